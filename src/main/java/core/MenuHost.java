package core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The sliding root layout: holds the menu, the MenuView over it and the root view on top.
 * Opening slides the root view aside by the max drag distance and transforms it; closing undoes it.
 */
public class MenuHost extends FrameLayout {

    // drag listeners and drag state listeners:
    public final List<i.e.a> l = new ArrayList<>();
    public final List<i.e.b> m = new ArrayList<>();
    // true while the menu is closed: MenuView then swallows the touches meant for the menu
    public boolean interceptTouches = true;

    public i.f.c_2 rootTransformation;
    public View rootView;
    public int maxDragDistance;
    public int gravity;
    public boolean contentClickableWhenMenuOpened;
    public boolean menuLocked;
    public float dragProgress;

    public MenuHost(Context context) {
        super(context);
    }

    public void setRootTransformation(i.f.c_2 transformation) {
        rootTransformation = transformation;
    }

    public void setMaxDragDistance(int distance) {
        maxDragDistance = distance;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View view) {
        rootView = view;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        contentClickableWhenMenuOpened = clickable;
    }

    public void setMenuLocked(boolean locked) {
        menuLocked = locked;
    }

    // opens the menu to the given progress
    public void b(boolean animated, float progress) {
        if (!animated) {
            setDragProgress(progress);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(dragProgress, progress);
        animator.addUpdateListener(animation -> setDragProgress((float) animation.getAnimatedValue()));
        animator.start();
    }

    // closes the menu, animated
    public void c() {
        b(true, 0);
    }

    public void setDragProgress(float progress) {
        dragProgress = progress;
        int direction = gravity == Gravity.RIGHT ? -1 : 1;
        rootView.setTranslationX(direction * maxDragDistance * progress);
        rootTransformation.a(progress, rootView);
        interceptTouches = progress == 0;
        for (i.e.a listener : l) {
            listener.a(progress);
        }
        if (progress == 0 || progress == 1) {
            for (i.e.b listener : m) {
                listener.b(progress == 1);
            }
        }
    }

    // While the menu is open, a tap on the root view closes it unless the content stays clickable.
    public boolean tapClosesMenu(MotionEvent event) {
        Rect bounds = new Rect();
        rootView.getHitRect(bounds);
        return !interceptTouches && !contentClickableWhenMenuOpened && !menuLocked
                && bounds.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return tapClosesMenu(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tapClosesMenu(event)) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            c();
        }
        return true;
    }
}
