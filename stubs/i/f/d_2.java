package i.f;

import android.view.View;

/** Stand-in for SlidingRootNav's scale transformation: scales the root view down to the end scale as the menu opens. */
public class d_2 implements c_2 {
    public final float endScale;

    public d_2(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public void a(float progress, View rootView) {
        float scale = 1 - (1 - endScale) * progress;
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
