/*
 * One shared listener whose onGlobalLayout has an empty body, so the layout passes it receives
 * change nothing.
 */
package app.wallpaper.ui;

import android.view.ViewTreeObserver;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final GlobalLayoutListener sharedInstance = new GlobalLayoutListener();

    @Override
    public final void onGlobalLayout() {
    }
}
