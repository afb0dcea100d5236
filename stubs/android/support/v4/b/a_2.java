package android.support.v4.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** Stand-in for the support library's ContextCompat under its shipped name. */
public class a_2 {

    public static Drawable a(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
