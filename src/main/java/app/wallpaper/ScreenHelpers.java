package app.wallpaper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Static helpers shared by the screens. */
public final class ScreenHelpers {

    // pops a dialog's card in; callers set duration and interpolator, then start it
    public static AnimatorSet popInAnimator(View view) {
        // Scale from half size and alpha from invisible run together, so the card grows and fades
        // in at once.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        return animatorSet;
    }

    // counts one step toward the interstitial
    public static void countTowardInterstitial(Context context) {
        // The count goes up before the check, so this step is included; with a null intent nothing
        // is started after the ad.
        AdManager.adState += 1;
        AdManager.showAdThenStartActivity((Activity) context, null, 0);
    }
}
