package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Ad network stand-in (an ad service: nothing is fetched): a banner that shows a plain "Ad" strip. */
public class AdView extends TextView {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setMinHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Ad");
    }

    /** Loads the banner: nothing to fetch. */
    public void loadAd() {
    }
}
