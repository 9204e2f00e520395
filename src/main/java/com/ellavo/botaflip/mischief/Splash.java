/*
 * Shows the app name as the first screen while the intro sound plays, then moves to the menu.
 * displayIntro starts the sound and a background thread that repaints once, waits four seconds and
 * switches to the menu, so the caller is not blocked during the wait. Back presses are ignored
 * while it shows.
 */
package com.ellavo.botaflip.mischief;

import android.content.Context;
import android.graphics.Color;

import com.ellavo.botaflip.R;
import com.ellavo.botaflip.enums.MusicWonderland;
import com.ellavo.botaflip.graphicz.BotaFlipArtGallery;
import com.ellavo.botaflip.mischief.manager.MischiefManager;
import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.mischief.manager.api.FullScreenPainter;

public class Splash implements FullScreenPainter {

    private final Context context;
    private final MischiefManager mischiefManager;

    public Splash(Context context, MischiefManager mischiefManager) {
        this.context = context;
        this.mischiefManager = mischiefManager;
    }

    @Override
    public void paint(Graphicz g) {
        BotaFlipArtGallery a = mischiefManager.getArtGallery();
        g.drawText(a.getFontTexture(), Color.BLACK, context.getString(R.string.app_name), 4, 7);
    }

    @Override
    public void onBackPressed() {
        // noop
    }

    public void displayIntro() {
        mischiefManager.playSound(MusicWonderland.INTRO);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        mischiefManager.repaint();
                        mischiefManager.sleep(4000);
                        mischiefManager.teaseMenu();
                    }
                }
        ).start();
    }
}
