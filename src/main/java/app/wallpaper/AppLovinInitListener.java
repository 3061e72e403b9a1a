package app.wallpaper;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin SDK initialization listener that does nothing.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    /**
     * Completing initialization triggers no action here.
     */
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {}
}
