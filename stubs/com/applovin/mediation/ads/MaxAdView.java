package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAdViewAdListener;

/** Stand-in for AppLovin MAX's banner view: no ad network here, so every load answers that no ad was had. */
public class MaxAdView extends View {
    public static final int NO_FILL = 204;
    public final String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always fails; MAX requests an ad.
        listener.onAdLoadFailed(adUnitId, NO_FILL);
    }
}
