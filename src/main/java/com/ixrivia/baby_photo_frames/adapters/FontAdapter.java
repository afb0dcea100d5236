/*
 * Binds a list of family names to TextViews built in code, each drawn in the typeface created from
 * its own name. A tap reads ManagaActivity's static textStickerView at that moment, so that view
 * must exist before any item is tapped. The row's typeface is applied only when the current
 * sticker is a j; no sticker, or one of another type, makes the tap do nothing.
 */
package com.ixrivia.baby_photo_frames.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivia.baby_photo_frames.ManagaActivity;
import com.xiaopo.flying.sticker.g;
import com.xiaopo.flying.sticker.j;

import java.util.ArrayList;

/**
 * The font list: each item shows its font name in that typeface. A tap sets the typeface on the
 * current text sticker of the editor's text sticker view.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    private final ArrayList<String> fontNames;
    private final Context mContext;

    public FontAdapter(ArrayList<String> fontNames, Context context) {
        this.fontNames = fontNames;
        mContext = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        ViewHolder(TextView nameText) {
            super(nameText);
            this.nameText = nameText;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView nameText = new TextView(mContext);
        // Each item is as wide as its name and as tall as the list.
        nameText.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        nameText.setGravity(Gravity.CENTER);
        // Raw pixels, not scaled by display density, unlike the 200 dp cell height in
        // FrameAdapter.
        nameText.setPadding(24, 0, 24, 0);
        nameText.setTextColor(Color.BLACK);
        return new ViewHolder(nameText);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Created once per bind and captured by the listener, so a tap applies exactly the
        // typeface its row is drawn in.
        final Typeface typeface = Typeface.create(fontNames.get(position), Typeface.NORMAL);
        holder.nameText.setText(fontNames.get(position));
        holder.nameText.setTypeface(typeface);
        // Set again on every bind because holders are recycled; a reused view would otherwise keep
        // an earlier row's typeface.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                g sticker = ManagaActivity.textStickerView.getCurrentSticker();
                if (sticker instanceof j) {
                    ((j) sticker).a(typeface);
                    ManagaActivity.textStickerView.c(sticker);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }
}
