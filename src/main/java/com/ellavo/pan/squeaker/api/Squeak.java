/*
 * Supplies the Android resource ID of one sound to load.
 */
package com.ellavo.pan.squeaker.api;

public interface Squeak {
    public int getResId();
}
