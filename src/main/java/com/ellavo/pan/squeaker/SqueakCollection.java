/*
 * Indexes sound entities by both resource ID and pool sound ID so load callbacks and playback
 * reach the same entity; all methods are synchronized.
 */
package com.ellavo.pan.squeaker;

import java.util.HashMap;
import java.util.Map;

class SqueakCollection {

    private Map<Integer, SqueakEntity> res = new HashMap<Integer, SqueakEntity>();
    private Map<Integer, SqueakEntity> sound = new HashMap<Integer, SqueakEntity>();

    public synchronized void add(int soundId, int resId) {
        SqueakEntity entity = new SqueakEntity(soundId);
        // One shared entity in both maps means a flag set through the sound ID shows up through
        // the resource ID; a repeated resource ID overwrites the earlier entry.
        res.put(resId, entity);
        sound.put(soundId, entity);
    }

    public synchronized void setLoaded(int soundId) {
        SqueakEntity squeakEntity = sound.get(soundId);
        if (squeakEntity == null) {
            throw new IllegalStateException("Unknown sample ID: " + soundId);
        }
        squeakEntity.setLoaded(true);
    }

    public synchronized SqueakEntity getByResId(int resId) {
        SqueakEntity squeakEntity = res.get(resId);
        if (squeakEntity == null) {
            throw new IllegalArgumentException("Unknown resource ID: " + resId);
        }
        return squeakEntity;
    }
}
