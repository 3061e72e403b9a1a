package com.applovin.sdk;

/** Stand-in for AppLovin's SDK settings: keeps the verbose logging flag. */
public class AppLovinSdkSettings {
    public boolean verboseLogging;

    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }
}
