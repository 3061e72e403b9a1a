package com.applovin.mediation;

/** Stand-in for an ad that AppLovin MAX loaded; no ad network here, so none is ever made. */
public interface MaxAd {
}
