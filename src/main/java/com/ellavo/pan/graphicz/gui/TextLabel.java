/*
 * Pairs a text string with its pixel placement and a padded touch box, both computed at
 * construction. It reports whether a touch falls inside that box.
 */
package com.ellavo.pan.graphicz.gui;

import com.ellavo.pan.graphicz.BoundingBox;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TextDimension;
import com.ellavo.pan.graphicz.dimension.TileDimension;

public class TextLabel {

    private final String text;

    private final TextDimension textDimension;

    private final BoundingBox boundingBox;

    public TextLabel(final TileDimension tileDimension, final String text, final double size, final double boundingBoxScale, final int y, final int x) {
        this.text = text;
        // x is passed as the factor, so the text is centered within the first 2x-1 grid cells on
        // row y.
        this.textDimension = tileDimension.createTextDimension(size, y, x, text);
        this.boundingBox = textDimension.createBoundingBox(boundingBoxScale);
    }

    public String getText() {
        return text;
    }

    public TextDimension getTextDimension() {
        return textDimension;
    }

    public boolean isClicked(final TouchEvent touchEvent) {
        return boundingBox.isInside(touchEvent);
    }
}
