/*
 * A plain view that hands touch handling to an attached MenuHost, whose interceptTouches flag
 * decides whether touches are consumed.
 */
package ui.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import core.MenuHost;

public class MenuView extends View {

    public MenuHost menuHost;

    public MenuView(Context context) {
        super(context);
    }

    // Touches are consumed only while the host asks for them.
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // setMenuHost must run before the first touch arrives, since menuHost starts null.
        return menuHost.interceptTouches;
    }

    public void setMenuHost(MenuHost host) {
        this.menuHost = host;
    }
}
