/*
 * Serves a fixed array of three frame drawables to a GridView. Position doubles as the item id and
 * as the index into images, so editing or reordering the public array changes what each grid
 * position and each id extra selects.
 */
package com.ixrivia.baby_photo_frames.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixrivia.baby_photo_frames.R;

/**
 * Grid adapter over the frames. Both the frame gallery and the editor index images by grid
 * position.
 */
public class FrameAdapter extends BaseAdapter {

    private final Context mContext;

    public int[] images = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};

    public FrameAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id, boxed as an Integer.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its size and scale type, so only the image is reset when
        // convertView is reused.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(mContext);
            // 200 dp in pixels: at density 2.0 a cell is 400 px tall, and the cast drops any
            // fraction.
            int height = (int) (200 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
