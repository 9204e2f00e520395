/*
 * Draws the main menu on the background colour, with the menu art centred horizontally and the
 * large sprite of the chosen bota on it, and maps taps to actions. Tap coordinates are divided by
 * ratio into design units and tested against the menu bounds: above MENU_TOP opens selection,
 * right of MENU_RIGHT resets the saved level to 0, the middle band starts the game, and the left
 * band does nothing. Back closes the activity.
 */
package com.ellavo.botaflip.mischief;

import android.app.Activity;
import android.view.MotionEvent;

import com.ellavo.botaflip.CommonRoom;
import com.ellavo.botaflip.graphicz.BotaFlipArtGallery;
import com.ellavo.botaflip.mischief.manager.MischiefManager;
import com.ellavo.pan.api.TouchListener;
import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.sprite.Texture;
import com.ellavo.pan.mischief.manager.api.DimensionChangeListener;
import com.ellavo.pan.mischief.manager.api.FullScreenPainter;

public class Menu implements FullScreenPainter, TouchListener, DimensionChangeListener {

    private final Activity activity;
    private final MischiefManager mischiefManager;

    private float ratio;
    private int leftSkip;

    public Menu(Activity activity, MischiefManager mischiefManager) {
        this.activity = activity;
        this.mischiefManager = mischiefManager;
    }

    @Override
    public void paint(Graphicz graphicz) {
        graphicz.clearBackground(
                CommonRoom.BACKGROUND_COLOR_RED,
                CommonRoom.BACKGROUND_COLOR_GREEN,
                CommonRoom.BACKGROUND_COLOR_BLUE);

        BotaFlipArtGallery a = mischiefManager.getArtGallery();

        graphicz.paintSprite(a.getMenu(), ratio, leftSkip, 0);

        Texture t = a.getBotaHuge(mischiefManager.getRemembrall().getBota());
        // Half of WIDTH, so the large bota is centred on the art with its bottom at MENU_PAGE_DOWN.
        graphicz.paintSprite(t, ratio, leftSkip + CommonRoom.WIDTH / 2 - t.getOriginalHalfWidth(), CommonRoom.MENU_PAGE_DOWN - t.getOriginalHeight());
    }

    @Override
    public void onBackPressed() {
        activity.finish();
    }

    @Override
    public void onTouchEvent(TouchEvent e) {
        // Only the release acts, so each tap triggers once.
        if (e.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        double x = e.getX() / ratio;
        double y = e.getY() / ratio;
        if (y < CommonRoom.MENU_TOP) {
            mischiefManager.teaseSelect();
        } else if (x > CommonRoom.MENU_RIGHT) {
            mischiefManager.getRemembrall().setLastLevel(0);
        } else if (x < CommonRoom.MENU_LEFT) {
            return;
        } else {
            mischiefManager.teaseGame();
        }
    }

    @Override
    public void onDimensionChange(TileDimension td) {
        ratio = (float) td.getHeight() / CommonRoom.HEIGHT;

        float screenWidth = td.getWidth() / ratio;

        // Example: a screen 2000 design units wide gives leftSkip (2000 - 1914) / 2 = 43; a
        // narrower screen gives a negative offset.
        leftSkip = (int) ((screenWidth - CommonRoom.WIDTH) / 2.0f);
    }
}
