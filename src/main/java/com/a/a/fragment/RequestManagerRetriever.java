/*
 * A single shared instance looks up the root fragment by a fixed tag in the given FragmentManager
 * and adds one when absent, so calls on the same manager keep returning one fragment.
 */
package com.a.a.fragment;

import android.support.v4.app.FragmentManager;

/** Finds or adds the root RequestManagerFragment of an activity. */
public class RequestManagerRetriever {

    static final String FRAGMENT_TAG = "com.a.a.fragment.root";

    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

    public static RequestManagerRetriever get() {
        return INSTANCE;
    }

    /**
     * The fragment under FRAGMENT_TAG, else a new one added there at once. Throws
     * IllegalStateException when the manager cannot commit now.
     */
    RequestManagerFragment getRequestManagerFragment(FragmentManager fm) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new RequestManagerFragment();
            // commitNow runs the transaction before returning, so the next findFragmentByTag
            // already sees this fragment and no second root is added.
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitNow();
        }
        return current;
    }
}
