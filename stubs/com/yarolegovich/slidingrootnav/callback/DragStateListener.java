package com.yarolegovich.slidingrootnav.callback;

/** Stand-in for SlidingRootNav's drag state listener: told when the menu has come to rest opened or closed. */
public interface DragStateListener {
    void onDragEnd(boolean isMenuOpened);
}
