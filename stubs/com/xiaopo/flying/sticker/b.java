package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the sticker library (no registry serves it): an icon at one corner of the current
 * sticker (0 top left, 1 top right, 2 bottom left, 3 bottom right) with the event that its touches
 * go to.
 */
public class b {

    final Drawable drawable;
    final int corner;
    h event;

    public b(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void a(h event) {
        this.event = event;
    }
}
