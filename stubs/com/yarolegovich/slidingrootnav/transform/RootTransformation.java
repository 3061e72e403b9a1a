package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

/** Stand-in for SlidingRootNav's root transformation: applies a drag progress, 0 closed .. 1 open, to the root view. */
public interface RootTransformation {
    void transform(float dragProgress, View rootView);
}
