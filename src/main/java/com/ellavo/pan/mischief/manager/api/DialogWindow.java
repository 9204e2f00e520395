/*
 * Overlay painted above the painter that takes touches, size changes and back presses.
 */
package com.ellavo.pan.mischief.manager.api;

import com.ellavo.pan.api.TouchListener;

public interface DialogWindow extends DimensionChangeListener, Painter,
		TouchListener, BackPressable {
}
