package android.support.v4.a;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** Stand-in for the support library's FragmentActivity under its shipped name. */
public class j extends FragmentActivity {

    /** The support FragmentManager. */
    public FragmentManager e() {
        return getSupportFragmentManager();
    }
}
