package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.c_2;
import com.b.a.e;

/**
 * Stand-in for the colour picker library (no registry serves it): builds a dialog that offers the
 * initial colour and as many colours around the wheel as the density; a tap picks one.
 */
public class b {

    private final Context context;
    private final AlertDialog.Builder builder;
    private int selectedColor;
    private int density = 10;
    private e listener;
    private boolean showHex;
    private int hexTextColor = Color.BLACK;

    private b(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    public b a(int initialColor) {
        selectedColor = initialColor;
        return this;
    }

    /** The wheel has one look here, whichever is asked for. */
    public b a(c_2.a wheelType) {
        return this;
    }

    public b b(int density) {
        this.density = density;
        return this;
    }

    public b a(e listener) {
        this.listener = listener;
        return this;
    }

    public b a(String text, final a okListener) {
        builder.setPositiveButton(text, (dialog, which) ->
                okListener.a(dialog, selectedColor, new Integer[]{selectedColor}));
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener cancelListener) {
        builder.setNegativeButton(text, cancelListener);
        return this;
    }

    /** Whether a field shows the picked colour as hex. */
    public b a(boolean showHex) {
        this.showHex = showHex;
        return this;
    }

    public b c(int hexTextColor) {
        this.hexTextColor = hexTextColor;
        return this;
    }

    public AlertDialog a() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout swatches = new LinearLayout(context);
        content.addView(swatches, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        final TextView hex = new TextView(context);
        hex.setTextColor(hexTextColor);
        hex.setText(String.format("#%08X", selectedColor));
        if (showHex) content.addView(hex);
        for (int i = 0; i <= density; i++) {
            final int color = i == 0 ? selectedColor : Color.HSVToColor(new float[]{360f * (i - 1) / density, 1, 1});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                hex.setText(String.format("#%08X", color));
                if (listener != null) listener.a(color);
            });
            swatches.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        builder.setView(content);
        return builder.create();
    }
}
