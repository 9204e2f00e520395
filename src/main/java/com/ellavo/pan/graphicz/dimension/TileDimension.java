/*
 * Fits a 12 by 20 grid of square cells into the screen and centers it using the leftover pixels.
 * It then maps cell coordinates to pixel boxes, GL transforms and TextDimension placements. The
 * constructor fixes the cell size and margins that every other method reads, so a new instance is
 * needed when the screen size changes. Text widths come from FontMetricz, scaled by the text size.
 */
package com.ellavo.pan.graphicz.dimension;

import com.ellavo.pan.graphicz.BoundingBox;
import com.ellavo.pan.graphicz.FontMetricz;

import javax.microedition.khronos.opengles.GL10;

public class TileDimension {

    private final int size;

    private final int height;

    private final int width;

    private final int widthRest;

    private final int heightRest;

    /**
     * The cell is the smaller of width/12 and height/20, so the grid fits both ways. Example: 1080
     * by 1920 gives 90 and 96, so the cell is 90 and the margins are 0 and (1920-1800)/2 = 60.
     */
    public TileDimension(final int width, final int height) {
        final int widthTest = width / 12;
        final int heightTest = height / 20;
        final int test = widthTest < heightTest ? widthTest : heightTest;
        final int actualWidth = test * 12;
        final int actualHeight = test * 20;
        this.width = width;
        this.height = height;
        this.size = test;
        this.widthRest = (width - actualWidth) / 2;
        this.heightRest = (height - actualHeight) / 2;
    }

    public int getSize() {
        return size;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void position(final GL10 gl, final int x, final int y) {
        gl.glTranslatef(x * size + widthRest, y * size + heightRest, 0);
        gl.glScalef(size, size, 1);
    }

    /**
     * Uses x cells as the text size and centers the text across the full screen width. The row
     * offset includes the top margin.
     */
    public TextDimension createTextDimension(final int x, final int y, final String text) {
        final int xx = x * size;
        final int yy = y * size + heightRest;
        final double computeTextWidth = FontMetricz.computeTextWidth(text);

        final int actualWidth = (int) (xx * computeTextWidth);
        final int widthRest = (width - actualWidth) / 2;

        return new TextDimension(xx, actualWidth, size, widthRest, yy);
    }

    public TextDimension createTextDimension(final double textWidth, final int y, final int factor, final String text) {
        final int textSize = (int) (size * textWidth);
        final int yy = y * size + heightRest;
        final double computeTextWidth = FontMetricz.computeTextWidth(text);

        final int actualWidth = (int) (textSize * computeTextWidth);
        // Centers the text within the first 2*factor-1 cells of the grid. Example: cell 90, factor
        // 3 and text 300 wide give (450-300)/2 = 75 pixels right of the grid's left edge.
        final int x = ((size * (factor * 2 - 1)) - actualWidth) / 2;
        final int widthRest = x + this.widthRest;

        return new TextDimension(textSize, actualWidth, size, widthRest, yy);
    }

    public TextDimension createTextDimensionPosition(final double textWidth, final int y, final int factor, final String text) {
        final int textSize = (int) (size * textWidth);
        final int yy = y * size + heightRest;
        final double computeTextWidth = FontMetricz.computeTextWidth(text);

        final int actualWidth = (int) (textSize * computeTextWidth);
        // The left edge sits at cell column factor, with no centering.
        final int xx = factor * size + widthRest;

        return new TextDimension(textSize, actualWidth, size, xx, yy);
    }

    public TextDimension createTextDimensionPositionAbsolute(final double textWidth, final int y, final int x, final String text) {
        final int textSize = (int) (size * textWidth);
        final int yy = y * size + heightRest;
        final double computeTextWidth = FontMetricz.computeTextWidth(text);

        final int actualWidth = (int) (textSize * computeTextWidth);
        // Here x is an absolute pixel center, so the left edge sits half the text width to its
        // left.
        final int xx = x - actualWidth / 2;

        return new TextDimension(textSize, actualWidth, size, xx, yy);
    }

    public BoundingBox createBoundingBox(final int x, final int y, final int factorX, final int factorY) {
        return new BoundingBox(
                x * size + widthRest,
                y * size + heightRest,
                (x + factorX) * size + widthRest,
                (y + factorY) * size + heightRest
        );
    }

    public void positionLogoTexture(final GL10 gl, final int x, final int y, final int xf, final int yf) {
        gl.glTranslatef(x * size + widthRest, y * size + heightRest, 0);
        gl.glScalef(size * xf, size * yf, 1);
    }

    /**
     * The parameter size is a cell count and shadows the field. The sign is size cells wide and
     * end-start+1 cells tall, centered on the 12 by 20 cell counts with no screen margin added.
     * Start 2, end 5 and size 6 give offsets of 3 and 8 cells.
     */
    public TextDimension createSignDimension(final int start, final int end, final int size) {
        final int usedSize = end - start + 1;
        return new TextDimension(this.size, this.size * size, this.size * usedSize, (12 - size) * this.size / 2, (20 - usedSize) * this.size / 2);
    }

    public TextDimension createCentralSignDimension(final int start, final int end) {
        final int usedSize = end - start + 1;
        // One cell wide, centered across the full screen width.
        return new TextDimension(size, size, size * usedSize, (width - size) / 2, (20 - usedSize) * size / 2);
    }
}
