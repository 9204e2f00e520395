/*
 * Routes raw touch events to the single listener that is set. A TouchListener gets press and
 * release as TouchEvents, and a SwipeListener gets directions derived from movement. Swipe
 * detection keeps a start point, the last point and the current direction between MOVE events. It
 * fires once a stroke in one direction exceeds half a tile cell, so onDimensionChange must set
 * that threshold first.
 */
package com.ellavo.pan.graphicz.ogl;

import android.view.MotionEvent;
import android.view.View;

import com.ellavo.pan.api.SwipeListener;
import com.ellavo.pan.api.TouchListener;
import com.ellavo.pan.enums.Direction;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.mischief.manager.api.DimensionChangeListener;

/**
 * Forwards touch events either to a touch listener or, as detected swipe directions, to a swipe listener.
 */
public class SwishAndFlick implements View.OnTouchListener,
        DimensionChangeListener {

    /**
     * At most one listener is non-null, because each setter clears both first.
     */
    private TouchListener touchListener;
    private SwipeListener swipeListener;

    public void setSwipeListener(SwipeListener swipeListener) {
        resetListener();
        this.swipeListener = swipeListener;
    }

    public void setTouchListener(TouchListener touchListener) {
        resetListener();
        this.touchListener = touchListener;
    }

    public void resetListener() {
        this.touchListener = null;
        this.swipeListener = null;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both DOWN and UP are passed to onTouchEvent. Other actions are ignored but still
        // consumed, because true is always returned.
        if (touchListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchListener.onTouchEvent(new TouchEvent(event));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchListener.onTouchEvent(new TouchEvent(event));
                return true;
            }
        } else if (swipeListener != null) {
            // Swipe detection receives every action, not just DOWN and UP.
            performSwipeEvent(event);
        }
        return true;
    }

    /**
     * Constructor
     */
    public SwishAndFlick() {
    }

    private float lastX;

    private float lastY;

    private float startX;

    private float startY;

    private Direction lastDirection;

    private Direction sentDirection;

    /**
     * Stays 0 until onDimensionChange runs, so until then any movement counts as a swipe.
     */
    private int threshold;

    @Override
    public void onDimensionChange(final TileDimension tileDimension) {
        // Half a cell: a 90-pixel cell needs a 45-pixel stroke.
        threshold = tileDimension.getSize() / 2;
    }

    private void performSwipeEvent(final MotionEvent event) {
        final int actionID = event.getAction();
        final float x = event.getX();
        final float y = event.getY();
        if (actionID == MotionEvent.ACTION_DOWN) {
            this.lastX = x;
            this.startX = x;
            this.lastY = y;
            this.startY = y;
            this.sentDirection = null;
            this.lastDirection = null;
        } else if (actionID == MotionEvent.ACTION_MOVE) {
            final float dx = x - lastX;
            final float dy = y - lastY;
            final Direction direction;
            // The larger axis wins and ties go vertical. Screen y grows downward, so a positive dy
            // means DOWN.
            if (Math.abs(dx) > Math.abs(dy)) {
                if (dx > 0) {
                    direction = Direction.RIGHT;
                } else {
                    direction = Direction.LEFT;
                }
            } else {
                if (dy > 0) {
                    direction = Direction.DOWN;
                } else {
                    direction = Direction.UP;
                }
            }
            // The first MOVE only adopts its direction, so it is not treated as a turn.
            if (lastDirection == null) {
                lastX = x;
                lastY = y;
                lastDirection = direction;
            }
            if (direction != lastDirection) {
                // A turn restarts the stroke at the previous point and waits for the next MOVE
                // before measuring.
                startX = lastX;
                startY = lastY;
                lastX = x;
                lastY = y;
                lastDirection = direction;
                return;
            }
            lastX = x;
            lastY = y;

            final float length = Math.max(Math.abs(x - startX), Math.abs(y - startY));
            if (length < threshold) {
                return;
            }
            // Blocks repeats: a direction fires once until DOWN or a different direction is sent.
            // Example with threshold 45: DOWN at 100,100 then MOVE to 150,108 sends RIGHT, and a
            // MOVE to 170,110 is skipped.
            if (sentDirection == lastDirection) {
                return;
            }
            sentDirection = direction;

            swipeListener.onSwipeEvent(direction);
        }
    }
}
