package com.applovin.mediation;

/** Stand-in for AppLovin MAX's ad listener: the callbacks AdManager overrides. */
public interface MaxAdViewAdListener {
    void onAdExpanded(MaxAd ad);
    void onAdCollapsed(MaxAd ad);
    void onAdLoaded(MaxAd ad);
    void onAdDisplayFailed(MaxAd ad, int errorCode);
    void onAdHidden(MaxAd ad);
    void onAdClicked(MaxAd ad);
    void onAdDisplayed(MaxAd ad);
    void onAdLoadFailed(String adUnitId, int errorCode);
}
