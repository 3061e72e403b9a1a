package com.applovin.sdk;

import android.content.Context;

/** Stand-in for AppLovin's SDK entry point: no ad network here; initializing answers at once with an empty configuration. */
public class AppLovinSdk {
    private static AppLovinSdk instance;
    public final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    public String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * The listener is called before this returns; the real AppLovin SDK reports only after its
     * initialization finishes.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
