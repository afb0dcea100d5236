package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Stand-in for the sticker library (no registry serves it): what an icon does with the touch
 * that starts on it: a on touch down, b on each move, c on touch up.
 */
public interface h {

    void a(StickerView view, MotionEvent event);

    void b(StickerView view, MotionEvent event);

    void c(StickerView view, MotionEvent event);
}
