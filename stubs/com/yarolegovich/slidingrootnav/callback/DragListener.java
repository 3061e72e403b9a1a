package com.yarolegovich.slidingrootnav.callback;

/** Stand-in for SlidingRootNav's drag listener: told each drag progress, 0 closed .. 1 open. */
public interface DragListener {
    void onDrag(float progress);
}
