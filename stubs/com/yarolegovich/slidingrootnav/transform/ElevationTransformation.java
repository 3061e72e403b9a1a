package com.yarolegovich.slidingrootnav.transform;

import android.view.View;

/** Stand-in for SlidingRootNav's elevation transformation: raises the root view up to the given px as the menu opens. */
public class ElevationTransformation implements RootTransformation {
    public final float elevation;

    public ElevationTransformation(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void transform(float dragProgress, View rootView) {
        rootView.setElevation(elevation * dragProgress);
    }
}
