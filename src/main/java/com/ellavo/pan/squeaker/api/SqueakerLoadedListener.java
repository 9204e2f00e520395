/*
 * Callback fired once all requested sounds have successfully loaded.
 */
package com.ellavo.pan.squeaker.api;

public interface SqueakerLoadedListener {

    public void onSqueakerLoaded();
}
