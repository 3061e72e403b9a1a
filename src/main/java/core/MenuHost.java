package core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;
import com.yarolegovich.slidingrootnav.transform.RootTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * The sliding root layout: holds the menu, the MenuView over it and the root view on top.
 * Opening slides the root view aside by the max drag distance and transforms it; closing undoes it.
 */
public class MenuHost extends FrameLayout {

    // drag listeners and drag state listeners:
    public final List<DragListener> dragListeners = new ArrayList<>();
    public final List<DragStateListener> dragStateListeners = new ArrayList<>();
    // true while the menu is closed: MenuView then swallows the touches meant for the menu
    public boolean interceptTouches = true;

    /**
     * rootView and rootTransformation must be set before any setDragProgress call, which uses
     * both.
     */
    public RootTransformation rootTransformation;
    public View rootView;
    public int maxDragDistance;
    public int gravity;
    public boolean contentClickableWhenMenuOpened;
    public boolean menuLocked;
    public float dragProgress;

    public MenuHost(Context context) {
        super(context);
    }

    public void setRootTransformation(RootTransformation transformation) {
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
    public void changeMenuVisibility(boolean animated, float progress) {
        // Without animation the progress jumps and the listeners fire once.
        if (!animated) {
            setDragProgress(progress);
            return;
        }
        // Starts from the current progress, so the root view moves on from where it is.
        ValueAnimator animator = ValueAnimator.ofFloat(dragProgress, progress);
        animator.addUpdateListener(animation -> setDragProgress((float) animation.getAnimatedValue()));
        animator.start();
    }

    // closes the menu, animated
    public void closeMenu() {
        changeMenuVisibility(true, 0);
    }

    public void setDragProgress(float progress) {
        dragProgress = progress;
        // Only Gravity.RIGHT slides the root left; any other value, Gravity.END included, slides
        // it right. Example: distance 600, progress 0.5 and RIGHT give translationX -300.
        int direction = gravity == Gravity.RIGHT ? -1 : 1;
        rootView.setTranslationX(direction * maxDragDistance * progress);
        rootTransformation.transform(progress, rootView);
        // Any progress above 0 counts as open, so a tap can close a half-open menu.
        interceptTouches = progress == 0;
        for (DragListener listener : dragListeners) {
            listener.onDrag(progress);
        }
        // Drag end fires only at exactly 0 or 1, with true meaning fully open; the frames between
        // reach onDrag only.
        if (progress == 0 || progress == 1) {
            for (DragStateListener listener : dragStateListeners) {
                listener.onDragEnd(progress == 1);
            }
        }
    }

    // While the menu is open, a tap on the root view closes it unless the content stays clickable.
    public boolean tapClosesMenu(MotionEvent event) {
        Rect bounds = new Rect();
        // The hit rect includes the translation, so it matches where the slid root view is now.
        rootView.getHitRect(bounds);
        return !interceptTouches && !contentClickableWhenMenuOpened && !menuLocked
                && bounds.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes the gesture from the children only when a tap would close the menu.
        return tapClosesMenu(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tapClosesMenu(event)) {
            return false;
        }
        // The whole gesture is consumed, DOWN included, so the UP arrives here; the menu closes on
        // UP only.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            closeMenu();
        }
        return true;
    }
}
