package com.facebook.ads;

/** Ad network stand-in (an ad service: nothing is fetched): a banner size. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
