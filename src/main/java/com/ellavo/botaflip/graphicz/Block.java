/*
 * A texture that also stores the height a bota stands at on it; the one-argument constructor uses
 * the image's own height for that.
 */
package com.ellavo.botaflip.graphicz;

import android.content.Context;

import com.ellavo.pan.graphicz.sprite.Texture;

public class Block extends Texture {

    private int botaHeight;

    public Block(Context context, int resId) {
        super(context, resId);
        botaHeight = getOriginalHeight();
    }

    public Block(Context context, int resId, int botaHeight) {
        super(context, resId);
        this.botaHeight = botaHeight;
    }

    public int getBotaHeight() {
        return botaHeight;
    }
}
