/*
 * Marks a position type without adding members beyond x and y.
 */
package com.ellavo.pan.graphicz.dimension.propereties;

public interface TileSize extends TilePosition {
}
