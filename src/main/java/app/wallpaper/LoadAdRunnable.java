package app.wallpaper;

/** Reloads the interstitial ad; posted as a delayed retry after a failed load. */
public final class LoadAdRunnable implements Runnable {
    /**
     * One shared instance, so every retry posts the same Runnable.
     */
    public static final LoadAdRunnable instance = new LoadAdRunnable();
    /**
     * Requires AdManager.interstitialAd to be non-null when it runs.
     */
    @Override public void run() { AdManager.interstitialAd.loadAd(); }
}
