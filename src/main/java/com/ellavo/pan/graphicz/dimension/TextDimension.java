/*
 * Describes where a run of text sits in pixels: font size, measured width and left and top
 * offsets. It turns that placement into a padded touch box, or into a GL translate-and-scale so a
 * unit quad lands on the text.
 */
package com.ellavo.pan.graphicz.dimension;

import com.ellavo.pan.graphicz.BoundingBox;

import javax.microedition.khronos.opengles.GL10;

public class TextDimension {

    private final int size;

    private final int width;

    private final int height;

    private final int widthRest;

    private final int heightRest;

    /**
     * Built by TileDimension's factory methods, which compute the offsets from the grid.
     */
    TextDimension(final int size, final int width, final int height, final int widthRest, final int heightRest) {
        this.size = size;
        this.width = width;
        this.height = height;
        this.widthRest = widthRest;
        this.heightRest = heightRest;
    }

    /**
     * Pads the text area on every side by factor times the size, and uses size, not height, as the
     * vertical extent. Example: size 40, factor 0.25, offsets 100 and 200, and width 120 give 90,
     * 190, 230, 250.
     */
    public BoundingBox createBoundingBox(final double factor) {
        final int borderInset = (int) (size * factor);

        return new BoundingBox(
                widthRest - borderInset,
                heightRest - borderInset,
                widthRest + width + borderInset,
                heightRest + size + borderInset
        );
    }

    /**
     * Translates to the text origin, shifted horizontally by factor times the text size,
     * and scales to the text size.
     */
    public void position(final GL10 gl, final double factor) {
        gl.glTranslatef((float) (widthRest + size * factor), heightRest, 0);
        gl.glScalef(size, size, 1.0f);
    }

    /**
     * Places a sprite at pixel offset x, y from the text origin, scaled to xs by ys pixels.
     */
    public void positionSignTexture(final GL10 gl, final int x, final int y, final int xs, final int ys) {
        gl.glTranslatef(widthRest + x, heightRest + y, 0);
        gl.glScalef(xs, ys, 1.0f);
    }

    public int getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
