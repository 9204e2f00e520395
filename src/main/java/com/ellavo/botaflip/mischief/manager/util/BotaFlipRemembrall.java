/*
 * Keeps the last level, the finished count and the bota value in memory and persists them through
 * the base class's shared preferences. Each setter calls save immediately, which writes all three
 * values through saveValues. loadValues restores them under the same keys, and any missing value
 * defaults to 0.
 */
package com.ellavo.botaflip.mischief.manager.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.ellavo.pan.mischief.manager.util.Remembrall;

public class BotaFlipRemembrall extends Remembrall {

    private static final String LAST_LEVEL = "lastLevel";
    private static final String FINISHED_COUNT = "finishedCount";
    private static final String BOTA = "bota";
    private int lastLevel;
    private long finishedCount;
    private int bota;

    public BotaFlipRemembrall(Activity activity) {
        super(activity);
    }

    public int getLastLevel() {
        return lastLevel;
    }

    public void setLastLevel(int lastLevel) {
        this.lastLevel = lastLevel;
        save();
    }

    public long getFinishedCount() {
        return finishedCount;
    }

    /**
     * Stored as a long, so it is written with putLong and read with getLong, not with the int
     * calls.
     */
    public void increaseFinishedCount() {
        this.finishedCount++;
        save();
    }

    public int getBota() {
        return bota;
    }

    public void setBota(int bota) {
        this.bota = bota;
        save();
    }

    @Override
    protected void saveValues(SharedPreferences.Editor editor) {
        editor.putInt(LAST_LEVEL, lastLevel);
        editor.putLong(FINISHED_COUNT, finishedCount);
        editor.putInt(BOTA, bota);
    }

    @Override
    protected void loadValues(SharedPreferences preferences) {
        lastLevel = preferences.getInt(LAST_LEVEL, 0);
        finishedCount = preferences.getLong(FINISHED_COUNT, 0);
        bota = preferences.getInt(BOTA, 0);
    }

}
