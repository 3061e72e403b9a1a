package i.f;

import android.view.View;

/** Stand-in for SlidingRootNav's root transformation: applies a drag progress, 0 closed .. 1 open, to the root view. */
public interface c_2 {
    void a(float progress, View rootView);
}
