/*
 * Loads a fixed set of sound resources into a SoundPool, plays them at the user's music-stream
 * volume, and tells a listener once every one has loaded. The constructor starts each load and
 * records its resource/sound ID pair, onLoadComplete marks entries loaded as the pool reports
 * them, and playSound skips entries not yet loaded.
 */
package com.ellavo.pan.squeaker;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ellavo.pan.squeaker.api.Squeak;
import com.ellavo.pan.squeaker.api.SqueakerLoadedListener;

public class Squeaker implements SoundPool.OnLoadCompleteListener {

    private final Activity activity;
    private final SqueakerLoadedListener squeakerLoadedListener;
    private final int resIdsLength;

    private SoundPool soundPool;

    private final SqueakCollection squeakCollection = new SqueakCollection();

    private int loadedCounter = 0;

    public Squeaker(Activity activity, SqueakerLoadedListener squeakerLoadedListener, Squeak... squeaks) {

        this.activity = activity;
        this.squeakerLoadedListener = squeakerLoadedListener;

        // Target for loadedCounter; also caps simultaneous streams in the pool.
        resIdsLength = squeaks.length;

        // Makes the hardware volume keys adjust the music stream these sounds play on.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        soundPool = new SoundPool(resIdsLength, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
        for (Squeak squeak : squeaks) {
            load(squeak.getResId());
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        // Nonzero status means the load failed, so the sound stays unloaded and uncounted.
        if (status != 0) {
            return;
        }

        squeakCollection.setLoaded(soundId);

        if (squeakerLoadedListener == null) {
            return;
        }

        // Counting runs only when a listener exists; it fires when the count reaches the number of
        // squeaks, e.g. the third success of three.
        loadedCounter++;
        if (loadedCounter != resIdsLength) {
            return;
        }

        squeakerLoadedListener.onSqueakerLoaded();
    }

    public void playSound(int resId) {
        SqueakEntity squeakEntity = squeakCollection.getByResId(resId);

        if (!squeakEntity.isLoaded()) {
            return;
        }

        // Getting the user sound settings
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales playback to the stream's relative level, e.g. volume 5 of 15 gives 0.33 on both
        // channels.
        float volume = actualVolume / maxVolume;

        // Play the sound with the correct volume
        soundPool.play(squeakEntity.getSoundId(), volume, volume, 1, 0, 1f);
    }

    private void load(int resId) {
        int soundId = soundPool.load(activity, resId, 1);
        squeakCollection.add(soundId, resId);
    }

    public void kill() {
        soundPool.release();
        soundPool = null;
    }
}
