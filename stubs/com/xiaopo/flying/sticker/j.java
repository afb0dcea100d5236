package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Stand-in for the sticker library (no registry serves it): a text sticker, laid out in its
 * colour, alignment and typeface.
 */
public class j extends g {

    final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout layout;

    public j(Context context) {
        paint.setTextSize(32 * context.getResources().getDisplayMetrics().scaledDensity);
        b();
    }

    public void a(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }

    public void a(int color) {
        paint.setColor(color);
    }

    public void a(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** Sets the typeface and fits the sticker to the text again. */
    public void a(Typeface typeface) {
        paint.setTypeface(typeface);
        b();
    }

    /** Lays the text out and fits the sticker to it. */
    public void b() {
        int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, paint)));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
    }

    @Override
    int width() {
        return layout.getWidth();
    }

    @Override
    int height() {
        return layout.getHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        layout.draw(canvas);
    }
}
