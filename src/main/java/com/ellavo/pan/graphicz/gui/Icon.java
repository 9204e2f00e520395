/*
 * Records an element placed on the tile grid: a sign tile, its top-left cell and its extent in
 * cells. The pixel hit box is computed once, in the constructor, from the given TileDimension. It
 * therefore reflects the screen size at construction time.
 */
package com.ellavo.pan.graphicz.gui;

import com.ellavo.pan.graphicz.BoundingBox;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.dimension.propereties.TileSize;

public class Icon {

    final TileSize signTile;

    final int column;

    final int row;

    final int width;

    final int height;

    final BoundingBox boundingBox;

    public Icon(final TileDimension dimension, final TileSize signTile, final int column, final int row, final int width, final int height) {
        this.signTile = signTile;
        this.column = column;
        this.row = row;
        this.width = width;
        this.height = height;

        this.boundingBox = dimension.createBoundingBox(column, row, width, height);
    }

    public TileSize getSignTile() {
        return signTile;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
