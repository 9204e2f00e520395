/*
 * Runs the play screen: two blocks side by side, the chosen bota standing on the left one, and a
 * swipe that launches it. While WAITING, touch down and touch up record the swipe; releasing
 * switches to MOVING and starts a worker thread that animates the jump by writing currX, currY and
 * rotation and requesting repaints, which paint then reads. The outcome is fixed before the
 * animation: success plays a sound, saves progress and advances, failure plays a crash and
 * rebuilds the same level.
 */
package com.ellavo.botaflip.mischief;

import android.graphics.Color;
import android.view.MotionEvent;

import com.ellavo.botaflip.CommonRoom;
import com.ellavo.botaflip.enums.GameState;
import com.ellavo.botaflip.enums.MusicWonderland;
import com.ellavo.botaflip.graphicz.Block;
import com.ellavo.botaflip.graphicz.BotaFlipArtGallery;
import com.ellavo.botaflip.mischief.manager.MischiefManager;
import com.ellavo.pan.api.TouchListener;
import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.sprite.Texture;
import com.ellavo.pan.mischief.manager.api.DimensionChangeListener;
import com.ellavo.pan.mischief.manager.api.FullScreenPainter;

public class Game implements FullScreenPainter, TouchListener, DimensionChangeListener {

    private final MischiefManager mischiefManager;

    /**
     * Screen pixels per design unit; positions are kept in the 865-unit-high design space and
     * scaled by ratio when painted.
     */
    private float ratio;

    private int positionLeft;
    private int positionRight;
    private GameState gameState;
    /**
     * After nextLevel it is one past the index of the block the bota stands on.
     */
    private int levelNumber;
    /**
     * Design-space y of the bota's feet on the standing block; destination is the same for the
     * target block.
     */
    private int baseY;
    private int destination;

    private int currX;
    private int currY;
    private int rotation;

    private int startX;
    private int startY;
    private int endX;
    private int endY;

    public Game(MischiefManager mischiefManager) {
        this.mischiefManager = mischiefManager;
    }

    /**
     * nextLevel increments the saved value, so a saved 0 starts on blocks 0 and 1.
     */
    public void startGame() {
        levelNumber = mischiefManager.getRemembrall().getLastLevel();
        nextLevel();
    }

    @Override
    public void paint(Graphicz g) {
        BotaFlipArtGallery a = mischiefManager.getArtGallery();

        Block sprite = a.getSprite(levelNumber - 1);
        g.paintSprite(sprite, ratio, positionLeft - sprite.getOriginalHalfWidth(), CommonRoom.HEIGHT - sprite.getOriginalHeight());

        sprite = a.getSprite(levelNumber);
        g.paintSprite(sprite, ratio, positionRight - sprite.getOriginalHalfWidth(), CommonRoom.HEIGHT - sprite.getOriginalHeight());

        Texture t = a.getBota(mischiefManager.getRemembrall().getBota());
        g.paintSprite(t, ratio, currX - t.getOriginalHalfWidth(), currY - t.getOriginalHeight(), rotation);

        g.drawTextPosition(a.getFontTexture(), Color.BLACK, "level " + levelNumber, 1, 1, -10);
    }

    @Override
    public void onDimensionChange(TileDimension td) {
        // Example: a 1730-pixel-high, 3828-pixel-wide screen gives ratio 2 and half 957, so the
        // blocks sit at x 657 and 1257.
        ratio = (float) td.getHeight() / CommonRoom.HEIGHT;
        int half = (int) (td.getWidth() / ratio / 2.0f);
        positionLeft = half - CommonRoom.POSITION_DIFF;
        positionRight = half + CommonRoom.POSITION_DIFF;
    }

    @Override
    public void onBackPressed() {
        mischiefManager.teaseMenu();
    }

    @Override
    public void onTouchEvent(TouchEvent e) {
        // Ignoring touches during a jump keeps a second swipe from starting a second animation
        // thread.
        if (gameState != GameState.WAITING) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            startX = e.getX();
            startY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            endX = e.getX();
            endY = e.getY();
            startJump();
        }
    }

    private void startJump() {
        gameState = GameState.MOVING;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        jumpLoop();
                    }
                }
        ).start();
    }

    private void jumpLoop() {
        int diffX = endX - startX;
        int diffY = endY - startY;

        // Swipe deltas are screen pixels; dividing by ratio keeps speed independent of screen
        // size, in design units per millisecond.
        double vx = diffX * CommonRoom.RATIO_X / ratio;
        double vy = diffY * CommonRoom.RATIO_Y / ratio;

        long duration = CommonRoom.FAIL_RUN_TIME;
        boolean success = false;

        // time needed to fly from the left block to the right one
        double t_const = 2 * CommonRoom.POSITION_DIFF / vx;

        // The outcome is decided up front from the landing height at t_const. On success the
        // animation runs exactly t_const ms and stops on the block. A leftward swipe makes t_const
        // negative and a purely vertical one makes it infinite; neither passes.
        if (t_const > 0 && Math.abs((int) (baseY + t_const * (vy + t_const * CommonRoom.GRAVITY)) - destination) < CommonRoom.TOLERANCE) {
            duration = (long) t_const;
            success = true;
        }

        long past = System.currentTimeMillis();

        while (true) {
            // Elapsed milliseconds, the same unit as t_const and duration.
            long t = System.currentTimeMillis() - past;
            if (t >= duration) {
                break;
            }

            double distanceX = t * vx;
            currX = (int) (positionLeft + distanceX);
            // y grows downward, so an upward swipe gives negative vy and the GRAVITY term bends
            // the path back down.
            currY = (int) (baseY + t * (vy + t * CommonRoom.GRAVITY));

            rotation = (int) (distanceX * CommonRoom.ROTATION_SPEED);

            mischiefManager.repaint();

            // A failed jump stops early once the bota is more than BOTA_SIZE off screen instead of
            // running the full FAIL_RUN_TIME.
            if (currY > CommonRoom.HEIGHT + CommonRoom.BOTA_SIZE
                    || currX > CommonRoom.WIDTH + CommonRoom.BOTA_SIZE
                    || currX < -CommonRoom.BOTA_SIZE) {
                break;
            }
        }

        if (success) {

            mischiefManager.playSound(MusicWonderland.BEST);
            mischiefManager.sleep(CommonRoom.SUCCESS_WAIT_TIME);
            // The target block becomes the standing block, so saving levelNumber lets startGame
            // resume from it.
            mischiefManager.getRemembrall().setLastLevel(levelNumber);

            // True only at level 30; one more finished run is counted before nextLevel switches to
            // the end screen.
            if (levelNumber + 1 > CommonRoom.HIGHEST_LEVEL) {
                mischiefManager.getRemembrall().increaseFinishedCount();
            }

            nextLevel();
        } else {

            mischiefManager.playSound(MusicWonderland.CRASH);
            mischiefManager.sleep(CommonRoom.CRASH_WAIT_TIME);

            replayLevel();
        }
    }

    /**
     * Stepping back one lets nextLevel rebuild the same pair of blocks.
     */
    private void replayLevel() {
        --levelNumber;
        nextLevel();
    }

    private void nextLevel() {
        // After passing level 30 this shows the end screen rather than reading past the last
        // block.
        if (levelNumber >= CommonRoom.HIGHEST_LEVEL) {
            mischiefManager.teaseTheEnd();
            return;
        }
        BotaFlipArtGallery a = mischiefManager.getArtGallery();
        Block lastSprite = a.getSprite(levelNumber);
        baseY = CommonRoom.HEIGHT - lastSprite.getBotaHeight();

        Block nextSprite = a.getSprite(levelNumber + 1);
        destination = CommonRoom.HEIGHT - nextSprite.getBotaHeight();

        currX = positionLeft;
        currY = baseY;
        rotation = 0;

        ++levelNumber;
        mischiefManager.repaint();

        // Set last, so no swipe can start before the new positions are in place.
        gameState = GameState.WAITING;
    }
}
