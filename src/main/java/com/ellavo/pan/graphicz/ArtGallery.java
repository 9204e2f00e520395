package com.ellavo.pan.graphicz;

/**
 * Contract for a holder of graphics assets, which load fills.
 */
public interface ArtGallery {

    void load();

}
