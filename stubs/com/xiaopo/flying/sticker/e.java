package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for the sticker library (no registry serves it): the icon event that flips. */
public class e implements h {

    @Override
    public void a(StickerView view, MotionEvent event) {
    }

    @Override
    public void b(StickerView view, MotionEvent event) {
    }

    @Override
    public void c(StickerView view, MotionEvent event) {
        view.a(1);
    }
}
