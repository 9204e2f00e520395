package com.ellavo.pan.api;

import com.ellavo.pan.graphicz.TouchEvent;

/**
 * Callback through which the active screen receives touch events.
 */
public interface TouchListener {

    void onTouchEvent(TouchEvent pTouchEvent);

}
