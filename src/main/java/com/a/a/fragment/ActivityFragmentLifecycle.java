/*
 * Two flags set through package-private callbacks: onStart and onStop toggle started, while
 * onDestroy sets destroyed, which nothing here ever clears.
 */
package com.a.a.fragment;

/** The lifecycle state that a RequestManagerFragment reports. */
public class ActivityFragmentLifecycle {

    private boolean started;
    private boolean destroyed;

    void onStart() {
        started = true;
    }

    void onStop() {
        started = false;
    }

    void onDestroy() {
        destroyed = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
