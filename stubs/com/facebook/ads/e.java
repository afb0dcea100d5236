package com.facebook.ads;

/** Ad network stand-in (an ad service: nothing is fetched): a banner size. */
public class e {

    public static final e c = new e(50);

    final int heightDp;

    private e(int heightDp) {
        this.heightDp = heightDp;
    }
}
