package app.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.torrofen.nicyazz.R;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

/**
 * Manages interstitial ads and banner ads.
 * Failed interstitial loads are retried with exponential backoff.
 */

public class AdManager {

    /**
     * Shared by every caller. The listener callbacks and LoadAdRunnable always act on whichever
     * instance this field holds when they run.
     */
    public static MaxInterstitialAd interstitialAd;

    // Ad state: 1 = idle, 5 = should show ad before starting target activity
    public static int adState = 1;

    // Retry configuration
    private static final int MAX_RETRY_ATTEMPTS = 6; // caps the backoff exponent: 2s, 4s, ... up to 64s
    /**
     * Number of consecutive failed loads. It is reset to 0 on a successful load and sets the next
     * retry delay.
     */
    public static int retryCount;

    /**
     * Shows the interstitial ad if it is due (adState == 5) and ready.
     * Otherwise starts the target activity for a result.
     *
     * @param activity the current activity
     * @param target the target intent to start (can be null)
     * @param requestCode the request code for startActivityForResult
     */
    public static void showAdThenStartActivity(Activity activity, Intent target, int requestCode) {
        // If ad is due (adState == 5) and ready, show it instead of starting the activity
        if (adState == 5 && interstitialAd != null) {
            // When the ad is shown, the target activity is never started by this call.
            if (interstitialAd.isReady()) {
                adState = 1; // reset state
                interstitialAd.showAd();
                return;
            }
        }

        // The due state is cleared even when no ad was ready, so each due state gets one chance. A
        // later call starts the activity even if the ad has finished loading by then.
        if (adState == 5) {
            adState = 1; // reset state
        }
        // A null target only consumes the due state and starts nothing.
        if (target != null) {
            safedkStartActivityForResult(activity, target, requestCode);
        }
    }

    /**
     * Loads a banner ad into the specified view group.
     * The banner stays hidden until an ad has loaded.
     */
    public static void loadBannerAd(Activity activity, RelativeLayout layout) {
        // A fresh banner view is created and added on every call.
        MaxAdView adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
        // Hidden until onAdLoaded, so a failed load leaves no empty banner-sized gap.
        adView.setVisibility(View.GONE);
        adView.setListener(new MaxAdViewAdListener() {
            @Override public void onAdExpanded(MaxAd ad) {}
            @Override public void onAdCollapsed(MaxAd ad) {}
            @Override public void onAdLoaded(MaxAd ad) { adView.setVisibility(View.VISIBLE); }
            @Override public void onAdDisplayFailed(MaxAd ad, int errorCode) {}
            @Override public void onAdHidden(MaxAd ad) {}
            @Override public void onAdClicked(MaxAd ad) {}
            @Override public void onAdDisplayed(MaxAd ad) {}
            @Override public void onAdLoadFailed(String adUnitId, int errorCode) {}
        });

        // The height comes from a dimension resource, so it is in pixels for the current density.
        int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, height));
        adView.setBackgroundColor(activity.getResources().getColor(R.color.main_bg_color));

        layout.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads an interstitial ad unless one is already ready.
     * Implements exponential backoff retry for failed loads.
     */
    public static void loadInterstitialAd(Activity activity) {
        // An existing ready ad is kept. Otherwise the instance is replaced, which discards any
        // load still pending on the old one.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
            interstitialAd.setListener(new MaxAdViewAdListener() {
                @Override public void onAdExpanded(MaxAd ad) {}
                @Override public void onAdCollapsed(MaxAd ad) {}
                // A success ends the backoff sequence, so the next failure starts again at 2s.
                @Override public void onAdLoaded(MaxAd ad) { retryCount = 0; }
                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                    // After a failed display, a new ad is loaded into the same current instance.
                    interstitialAd.loadAd();
                }
                @Override
                public void onAdHidden(MaxAd ad) {
                    // After the ad is closed, the next one is preloaded so a later due state can
                    // show it.
                    interstitialAd.loadAd();
                }
                @Override public void onAdClicked(MaxAd ad) {}
                @Override public void onAdDisplayed(MaxAd ad) {}
                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    // Exponential backoff: 2s, 4s, 8s, 16s, 32s, then 64s
                    retryCount++;
                    // The retry count is capped at 6. Example: the 3rd failure gives 2^3 = 8s, and
                    // the 7th and later failures give 2^6 = 64s.
                    long delayMillis = TimeUnit.SECONDS.toMillis(
                        (long) Math.pow(2, Math.min(MAX_RETRY_ATTEMPTS, retryCount)));
                    // The Handler binds to the looper of the thread delivering this callback.
                    new Handler().postDelayed(LoadAdRunnable.instance, delayMillis);
                }
            });
            interstitialAd.loadAd();
        }
    }

    // Logs the call through SafeDK before starting the activity.
    public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
        // The log line is written even when the intent is null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is ignored silently, with no exception.
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
