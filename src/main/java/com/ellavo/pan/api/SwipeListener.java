package com.ellavo.pan.api;

import com.ellavo.pan.enums.Direction;

/**
 * Callback that receives the direction of a recognised swipe.
 */
public interface SwipeListener {

    void onSwipeEvent(Direction pDirection);

}
