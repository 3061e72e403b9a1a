package i.f;

import android.view.View;

/** Stand-in for SlidingRootNav's elevation transformation: raises the root view up to the given px as the menu opens. */
public class b implements c_2 {
    public final float elevation;

    public b(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void a(float progress, View rootView) {
        rootView.setElevation(elevation * progress);
    }
}
