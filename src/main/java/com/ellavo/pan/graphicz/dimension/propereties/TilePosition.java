/*
 * Exposes an x and y coordinate pair.
 */
package com.ellavo.pan.graphicz.dimension.propereties;

public interface TilePosition {
    int getX();

    int getY();
}
