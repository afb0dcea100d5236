package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Stand-in for the sticker library (no registry serves it): a sticker, drawn through its own
 * matrix, and flipped in place about its centre.
 */
public abstract class g {

    final Matrix matrix = new Matrix();
    boolean flippedHorizontally;
    boolean flippedVertically;

    abstract int width();

    abstract int height();

    abstract void drawContent(Canvas canvas);

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, width() / 2f, height() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    /** The corners on the view: top left, top right, bottom left, bottom right, as x, y pairs. */
    float[] corners() {
        float[] points = {0, 0, width(), 0, 0, height(), width(), height()};
        matrix.mapPoints(points);
        return points;
    }

    float[] center() {
        float[] point = {width() / 2f, height() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width() && point[1] >= 0 && point[1] <= height();
    }
}
