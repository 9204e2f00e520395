/*
 * Screen content that MischiefManaged paints first and sends back presses to when no dialog is
 * open.
 */
package com.ellavo.pan.mischief.manager.api;

public interface FullScreenPainter extends Painter, BackPressable {
}
