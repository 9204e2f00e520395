/*
 * Draws onto the given Graphicz; MischiefManaged calls it for the painter, then for the dialog.
 */
package com.ellavo.pan.mischief.manager.api;

import com.ellavo.pan.graphicz.Graphicz;

public interface Painter {

	void paint(Graphicz g);
}
