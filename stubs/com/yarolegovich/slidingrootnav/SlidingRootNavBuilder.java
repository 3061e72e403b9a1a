package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for SlidingRootNav's builder: the settings MainActivity reads and writes. */
public class SlidingRootNavBuilder {
    /**
     * This stub has fields only: the library's fluent setters and inject(), which builds the
     * sliding layout, are absent.
     */
    public final Activity activity;
    public ViewGroup contentView;
    public View menuView;
    public int menuLayoutRes;
    public final List<RootTransformation> transformations = new ArrayList<>();
    public final List<DragListener> dragListeners = new ArrayList<>();
    public final List<DragStateListener> dragStateListeners = new ArrayList<>();
    public int dragDistance;
    public int gravity = Gravity.LEFT;
    public boolean isMenuOpened;
    public boolean isContentClickableWhenMenuOpened;
    public Bundle savedState;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        dragDistance = dpToPx(180);
    }

    public int dpToPx(int dp) {
        return Math.round(activity.getResources().getDisplayMetrics().density * dp);
    }
}
