package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdViewAdListener;

/** Stand-in for AppLovin MAX's interstitial: no ad network here, so a load answers that no ad was had and none is ever ready. */
public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoadFailed(adUnitId, MaxAdView.NO_FILL);
    }

    /**
     * Always false; MAX reports true once loaded.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
        listener.onAdDisplayFailed(null, MaxAdView.NO_FILL);
    }
}
