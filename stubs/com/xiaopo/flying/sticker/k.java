package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker library (no registry serves it): the icon event that zooms and rotates
 * the current sticker about its centre as the icon is dragged.
 */
public class k implements h {

    @Override
    public void a(StickerView view, MotionEvent event) {
    }

    @Override
    public void b(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrent(event);
    }

    @Override
    public void c(StickerView view, MotionEvent event) {
        view.zoomEnded();
    }
}
