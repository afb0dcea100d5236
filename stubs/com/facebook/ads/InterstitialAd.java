package com.facebook.ads;

import android.content.Context;

/**
 * Ad network stand-in (an ad service: nothing is fetched): an interstitial that is loaded as soon
 * as it is asked to load, and whose showing puts nothing on the screen.
 */
public class InterstitialAd {

    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
    }
}
