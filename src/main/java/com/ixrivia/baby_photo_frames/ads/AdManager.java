/*
 * Static holders shared across screens: loadInterstitial replaces any earlier interstitial with a
 * new one and starts loading it, and showInterstitial has an effect only after that.
 */
package com.ixrivia.baby_photo_frames.ads;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.AdView;

/** Holds the current banner and the interstitial that the saved screen loads and shows. */
public class AdManager {

    /**
     * Nothing in this class assigns it; other code sets and reads it.
     */
    public static AdView bannerAd;

    private static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context, String placementId) {
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.loadAd();
    }

    /** Shows the interstitial once it has loaded; does nothing before. */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
