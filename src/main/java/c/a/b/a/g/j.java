package c.a.b.a.g;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.wallpaper.AdManager;

/** Static helpers shared by the screens. */
public final class j {

    // pops a dialog's card in; callers set duration and interpolator, then start it
    public static AnimatorSet c(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        return animatorSet;
    }

    // the app's preferences ("night_mode" is kept here)
    public static SharedPreferences F(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // counts one step toward the interstitial
    public static void d(Context context) {
        AdManager.adState += 1;
        AdManager.showAdThenStartActivity((Activity) context, null, 0);
    }
}
