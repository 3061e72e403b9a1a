/*
 * Shrinks and fades ViewPager pages by their distance from the centre. At position 0.2, scale and
 * alpha are both 0.8. At 0.5, scale hits its 0.65 floor and alpha is 0.5. Pages beyond ±1 are
 * hidden.
 */
package app.wallpaper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || !(position <= 1)) {
            view.setAlpha(0);
        } else  {
            float s = Math.max(0.65f, 1 - Math.abs(position));
            view.setScaleX(s);
            view.setScaleY(s);
            view.setAlpha(Math.max(0.3f, 1 - Math.abs(position)));
        }
    }
}
