package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library (no registry serves it): a view that draws its stickers, each
 * through its own matrix. A touch on a sticker makes it current and drags it; the current sticker
 * has a border and the icons at its corners, and a touch that starts on an icon goes to the icon's
 * event. A touch that hits no sticker and no icon is left to the views below.
 */
public class StickerView extends View {

    /** Listener: a added, b tapped, c deleted, d drag ended, e zoom ended, f flipped, g double-tapped. */
    public interface a {
        void a(g sticker);

        void b(g sticker);

        void c(g sticker);

        void d(g sticker);

        void e(g sticker);

        void f(g sticker);

        void g(g sticker);
    }

    private static final float ICON_RADIUS = 20;

    private final List<g> stickers = new ArrayList<>();
    private List<b> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private a listener;
    private g current;
    private b touchedIcon;
    private boolean showBorder = true;
    private boolean locked;
    private boolean moved;
    private float downX, downY;
    private g lastTapped;
    private long lastTapTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void setIcons(List<b> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /** Adds the sticker in the middle of the view, shrunk to fit it, and makes it current. */
    public void e(g sticker) {
        float width = sticker.width(), height = sticker.height();
        sticker.matrix.setTranslate((getWidth() - width) / 2, (getHeight() - height) / 2);
        float fit = Math.min(getWidth() / width, getHeight() / height);
        if (getWidth() > 0 && fit < 1) {
            sticker.matrix.postScale(fit, fit, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) listener.a(sticker);
    }

    /** Removes the current sticker; nothing is current afterwards. */
    public void e() {
        g removed = current;
        if (removed == null) return;
        stickers.remove(removed);
        current = null;
        invalidate();
        if (listener != null) listener.c(removed);
    }

    /** Flips the current sticker: 1 horizontally, 2 vertically. */
    public void a(int direction) {
        if (current == null) return;
        if (direction == 1) current.flippedHorizontally = !current.flippedHorizontally;
        if (direction == 2) current.flippedVertically = !current.flippedVertically;
        invalidate();
        if (listener != null) listener.f(current);
    }

    public g getCurrentSticker() {
        return current;
    }

    /** Makes the sticker current and redraws it. */
    public void c(g sticker) {
        current = sticker;
        invalidate();
    }

    /** Whether the current sticker shows its border and icons. */
    public void b(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** Locked: no border or icon is drawn or touched, as for a picture to save. */
    public void a(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean f() {
        return locked;
    }

    private boolean iconsShown() {
        return current != null && showBorder && !locked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (g sticker : stickers) sticker.draw(canvas);
        if (!iconsShown()) return;
        float[] p = current.corners();
        canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        for (b icon : icons) {
            int x = (int) p[2 * icon.corner], y = (int) p[2 * icon.corner + 1], r = (int) ICON_RADIUS;
            icon.drawable.setBounds(x - r, y - r, x + r, y + r);
            icon.drawable.draw(canvas);
        }
    }

    private b iconAt(float x, float y) {
        if (!iconsShown()) return null;
        float[] p = current.corners();
        for (b icon : icons) {
            if (Math.hypot(x - p[2 * icon.corner], y - p[2 * icon.corner + 1]) <= ICON_RADIUS) return icon;
        }
        return null;
    }

    private g stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Only one finger is followed here, and a second pointer is ignored. The sticker library's
        // view also zooms and rotates the current sticker with two fingers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = iconAt(x, y);
                if (touchedIcon == null) {
                    g touched = stickerAt(x, y);
                    if (touched == null) return false;
                    current = touched;
                }
                downX = x;
                downY = y;
                downMatrix.set(current.matrix);
                moved = false;
                if (touchedIcon != null && touchedIcon.event != null) touchedIcon.event.a(this, event);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    if (touchedIcon.event != null) touchedIcon.event.b(this, event);
                } else if (current != null) {
                    current.matrix.set(downMatrix);
                    current.matrix.postTranslate(x - downX, y - downY);
                    moved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    if (touchedIcon.event != null) touchedIcon.event.c(this, event);
                    touchedIcon = null;
                } else if (current != null && listener != null) {
                    if (moved) {
                        listener.d(current);
                    } else {
                        listener.b(current);
                        boolean doubleTap = current == lastTapped
                                && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout();
                        lastTapped = doubleTap ? null : current;
                        lastTapTime = event.getEventTime();
                        if (doubleTap) listener.g(current);
                    }
                }
                return true;
        }
        return true;
    }

    /** Scales and turns the current sticker about its centre so that the dragged icon follows the touch. */
    void zoomAndRotateCurrent(MotionEvent event) {
        if (current == null) return;
        current.matrix.set(downMatrix);
        float[] c = current.center();
        double from = Math.hypot(downX - c[0], downY - c[1]);
        double to = Math.hypot(event.getX() - c[0], event.getY() - c[1]);
        float scale = (float) (to / from);
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - c[1], event.getX() - c[0])
                - Math.atan2(downY - c[1], downX - c[0]));
        current.matrix.postScale(scale, scale, c[0], c[1]);
        current.matrix.postRotate(degrees, c[0], c[1]);
        invalidate();
    }

    void zoomEnded() {
        if (current != null && listener != null) listener.e(current);
    }
}
