package com.ellavo.botaflip.enums;

import com.ellavo.botaflip.R;
import com.ellavo.pan.squeaker.api.Squeak;

/**
 * Collection of all sounds we can use in Bota Flip.
 */
public enum MusicWonderland implements Squeak {
    INTRO(R.raw.intro),
    BEST(R.raw.jetotam),
    CRASH(R.raw.prrrrd);

    /**
     * Raw resource id handed to the sound player through getResId.
     */
    final int resId;

    MusicWonderland(int resId) {
        this.resId = resId;
    }

    @Override
    public int getResId() {
        return resId;
    }
}
