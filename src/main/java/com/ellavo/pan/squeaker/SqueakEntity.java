package com.ellavo.pan.squeaker;

/**
 * One sample of the pool. The load callback marks it loaded; playSound reads that on another
 * thread.
 */
class SqueakEntity {

    private final int soundId;

    private volatile boolean loaded;

    SqueakEntity(int soundId) {
        this.soundId = soundId;
    }

    public int getSoundId() {
        return soundId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
