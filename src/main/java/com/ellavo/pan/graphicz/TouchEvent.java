package com.ellavo.pan.graphicz;

import android.view.MotionEvent;

/**
 * The action and position of one touch, the position in whole pixels.
 */
public class TouchEvent {

    private final int action;

    private final int x;

    private final int y;

    public TouchEvent(final MotionEvent event) {
        this.action = event.getAction();
        this.x = (int) event.getX();
        this.y = (int) event.getY();
    }

    public int getAction() {
        return action;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
