package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Stand-in for the sticker library (no registry serves it): a sticker that shows a drawable. */
public class d extends g {

    final Drawable drawable;

    public d(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, width(), height());
    }

    @Override
    int width() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    int height() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
