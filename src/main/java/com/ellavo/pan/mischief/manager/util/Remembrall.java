package com.ellavo.pan.mischief.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the state of various fields so the next time you open the activity it's just how you left it.
 */
public abstract class Remembrall {
    private final Activity activity;

    public Remembrall(Activity activity) {
        this.activity = activity;
        // Runs loadValues before subclass field initializers, so subclass fields set there must
        // not have initial values.
        load();
    }

    public void kill() {
        save();
    }

    protected void save() {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        saveValues(editor);
        // commit writes synchronously, so values are stored before kill returns.
        editor.commit();
    }

    private void load() {
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        loadValues(prefs);
    }

    abstract protected void loadValues(SharedPreferences prefs);

    abstract protected void saveValues(SharedPreferences.Editor editor);
}
