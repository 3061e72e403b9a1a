package i.f;

import android.view.View;

import java.util.List;

/** Stand-in for SlidingRootNav's composite transformation: applies each of a list in turn. */
public class a implements c_2 {
    public final List<c_2> transformations;

    public a(List<c_2> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void a(float progress, View rootView) {
        for (c_2 transformation : transformations) {
            transformation.a(progress, rootView);
        }
    }
}
