/*
 * Shows the frames in a grid filled by FrameAdapter. Tapping one opens ManagaActivity with the
 * tapped grid position and closes the grid.
 */
package com.ixrivia.baby_photo_frames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixrivia.baby_photo_frames.adapters.FrameAdapter;

public class FrameSelectActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);
        GridView gridview = (GridView) findViewById(R.id.grid_view);
        gridview.setAdapter(new FrameAdapter(this));


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // ManagaActivity gets only the tapped position, as the integer "id" extra. With
                // CLEAR_TOP, an existing ManagaActivity in the task has the activities above it
                // closed. Finishing this screen keeps back from returning to the grid.
                Intent intent = new Intent(getApplicationContext(), ManagaActivity.class);
                intent.putExtra("id", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                FrameSelectActivity.this.finish();
            }
        });
    }

}
