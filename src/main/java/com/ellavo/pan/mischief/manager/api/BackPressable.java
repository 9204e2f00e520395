/*
 * Receives a back key press, routed by MischiefManaged to a dialog or painter.
 */
package com.ellavo.pan.mischief.manager.api;

public interface BackPressable {

	void onBackPressed();

}
