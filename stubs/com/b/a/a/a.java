package com.b.a.a;

import android.content.DialogInterface;

/** Stand-in for the colour picker library (no registry serves it): the OK button's listener. */
public interface a {

    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
