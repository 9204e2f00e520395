/*
 * Immutable pixel rectangle that tests whether a touch's whole-pixel position falls between its
 * bounds on both axes.
 */
package com.ellavo.pan.graphicz;

/**
 * A rectangle in pixels; its edges count as inside.
 */
public class BoundingBox {

    private final int left;

    private final int top;

    private final int right;

    private final int bottom;

    public BoundingBox(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public boolean isInside(final TouchEvent touchEvent) {
        // Both comparisons are inclusive, so with left 90 and right 360, x 90 and x 360 count as
        // inside, while x 89 and x 361 do not.
        return touchEvent.getX() >= left && touchEvent.getX() <= right
                && touchEvent.getY() >= top && touchEvent.getY() <= bottom;
    }
}
