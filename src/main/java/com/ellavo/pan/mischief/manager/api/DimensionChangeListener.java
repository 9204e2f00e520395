/*
 * Receives a new tile dimension, which MischiefManaged passes on to its listeners and dialog.
 */
package com.ellavo.pan.mischief.manager.api;

import com.ellavo.pan.graphicz.dimension.TileDimension;

public interface DimensionChangeListener {

	void onDimensionChange(TileDimension tileDimension);

}
