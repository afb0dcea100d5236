package android.support.v4.a;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Stand-in for the support library's Fragment under its shipped name: the real Fragment's attach,
 * detach, start, stop and destroy callbacks run a(Activity), b(), c(), d() and q(), whose own
 * bodies hand on to the real ones, so a subclass's super call reaches them.
 */
public class i extends Fragment {

    @Override
    public void onAttach(Activity activity) {
        a(activity);
    }

    public void a(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        b();
    }

    public void b() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        c();
    }

    public void c() {
        super.onStart();
    }

    @Override
    public void onStop() {
        d();
    }

    public void d() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        q();
    }

    public void q() {
        super.onDestroy();
    }

    /** The host activity. */
    public j h() {
        return (j) getActivity();
    }
}
