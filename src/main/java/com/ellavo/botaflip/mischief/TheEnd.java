/*
 * Runs the victory screen. paint clears to black, draws two gold lines of text and then every
 * firework in the list. A background thread started by startFireworks removes dead fireworks, adds
 * a new one at most once per FIREWORKS_DELAY ms and asks the manager to repaint. paint and
 * fireworksLoop are both synchronized on this object, so the list is not changed while paint
 * iterates it. onDimensionChange must run before painting, or every size is zero.
 */
package com.ellavo.botaflip.mischief;

import android.view.MotionEvent;

import com.ellavo.botaflip.CommonRoom;
import com.ellavo.botaflip.graphicz.BotaFlipArtGallery;
import com.ellavo.botaflip.mischief.fireworks.Fireworks;
import com.ellavo.botaflip.mischief.manager.MischiefManager;
import com.ellavo.pan.api.TouchListener;
import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.sprite.Texture;
import com.ellavo.pan.mischief.manager.api.DimensionChangeListener;
import com.ellavo.pan.mischief.manager.api.FullScreenPainter;

import java.util.ArrayList;
import java.util.List;

public class TheEnd implements FullScreenPainter, TouchListener, DimensionChangeListener {

    private final MischiefManager mischiefManager;

    private List<Fireworks> fireworksList = new ArrayList<Fireworks>();
    private int halfWidth;
    private int height;
    private boolean running;
    /**
     * Time in ms of the last added firework; because it starts at 0, the first loop adds one at
     * once.
     */
    private long lastFireworks;
    private int radius;
    private int dotSize;

    public TheEnd(MischiefManager mischiefManager) {
        this.mischiefManager = mischiefManager;
    }

    @Override
    public void onDimensionChange(TileDimension tileDimension) {
        halfWidth = tileDimension.getWidth() / 2;
        height = tileDimension.getHeight();
        // The explosion radius is a third of the height and a dot is an eightieth of it; for
        // example, height 800 gives radius 266 and dots 10 units wide.
        radius = height / 3;
        dotSize = height / 80;
    }

    @Override
    public synchronized void paint(Graphicz graphicz) {
        BotaFlipArtGallery artGallery = mischiefManager.getArtGallery();
        Texture fontTexture = artGallery.getFontTexture();
        graphicz.clearBackground(0, 0, 0);
        graphicz.drawText(fontTexture, CommonRoom.COLOR_GOLD, "Vyhrál jsi!", 3, 4);
        graphicz.drawText(fontTexture, CommonRoom.COLOR_GOLD, "Hurá :-)", 3, 10);
        long now = System.currentTimeMillis();
        for (Fireworks fireworks : fireworksList) {
            paintFireworks(graphicz, fireworks, now);
        }
    }

    /**
     * Picks one of three phases from the firework's age: rising from the horizontal centre toward
     * its target, exploding with trails, or falling and fading. x in [-1, 1) spreads targets over
     * the full width and y in [0, 1) over the height.
     */
    private void paintFireworks(Graphicz graphicz, Fireworks fireworks, long now) {
        float x = fireworks.getX();
        float y = fireworks.getY();
        if (fireworks.isRunning(now)) {
            float runningTime = fireworks.getRunningTime(now);
            // While rising, runningTime t places the dot t of the way from (halfWidth, 0) to the
            // target; for example, x 0.5 and t 0.5 put it a quarter of halfWidth right of centre.
            paintDot(graphicz, halfWidth + x * runningTime * halfWidth, y * runningTime * height, 0, 0, fireworks, 1);
        } else if (fireworks.isExploding(now)) {
            float explodingTime = fireworks.getExplodingTime(now);
            float xFireworks = x * halfWidth + halfWidth;
            float yFireworks = y * height;
            // Trails are drawn from the current radius back to this time, so once the explosion
            // lasts longer than FIREWORKS_EXPLOSION_LENGTH the trail keeps that length instead of
            // reaching the centre.
            float deadlyExplodingTime = explodingTime < CommonRoom.FIREWORKS_EXPLOSION_LENGTH ? 0 : explodingTime - CommonRoom.FIREWORKS_EXPLOSION_LENGTH;
            for (int i = 0; i < CommonRoom.FIREWORKS_EXPLOSION_COUNT; i++) {
                // One spoke per index, spaced FIREWORKS_ANGLE degrees apart, with its head at
                // explodingTime times radius.
                paintDot(graphicz, xFireworks, yFireworks, CommonRoom.FIREWORKS_ANGLE * i, explodingTime * radius, fireworks, 1);
                float leftTime = explodingTime;
                while (leftTime > deadlyExplodingTime) {
                    paintDot(graphicz, xFireworks, yFireworks, CommonRoom.FIREWORKS_ANGLE * i, leftTime * radius, fireworks, 1);
                    leftTime -= CommonRoom.FIREWORKS_RADIUS_ADD;
                }
            }
        } else {
            float fallingTime = fireworks.getFallingTime(now);
            float xFireworks = x * halfWidth + halfWidth;
            float yFireworks = y * height;
            // While falling, the spread burst drops by half the radius per falling unit as alpha
            // goes from 1 toward 0; at fallingTime 0.5 it has dropped a quarter radius at alpha
            // 0.5.
            yFireworks -= radius * fallingTime * 0.5f;
            float alpha = 1 - fallingTime;
            for (int i = 0; i < CommonRoom.FIREWORKS_EXPLOSION_COUNT; i++) {
                paintDot(graphicz, xFireworks, yFireworks, CommonRoom.FIREWORKS_ANGLE * i, radius, fireworks, alpha);
                float leftTime = 1;
                // Here spokes keep their full length, running from the whole radius down to
                // FIREWORKS_MINIMAL_RADIUS in FIREWORKS_RADIUS_ADD steps.
                while (leftTime > CommonRoom.FIREWORKS_MINIMAL_RADIUS) {
                    paintDot(graphicz, xFireworks, yFireworks, CommonRoom.FIREWORKS_ANGLE * i, leftTime * radius, fireworks, alpha);
                    leftTime -= CommonRoom.FIREWORKS_RADIUS_ADD;
                }
            }
        }
    }

    private void paintDot(Graphicz graphicz, float x, float y, float angle, float offset, Fireworks fireworks, float alpha) {
        // Passes height - y, so the y computed above is counted from the opposite edge to the
        // drawing coordinates; rising increases it and falling lowers it.
        graphicz.paintDot(x, height - y, dotSize, angle, offset, fireworks.getR(), fireworks.getG(), fireworks.getB(), alpha);
    }

    public void startFireworks() {
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    fireworksLoop();
                    mischiefManager.sleep(CommonRoom.FIREWORKS_SLEEP);
                }
            }
        }).start();
    }

    private synchronized void fireworksLoop() {
        long now = System.currentTimeMillis();
        List<Fireworks> toRemove = new ArrayList<Fireworks>();
        for (Fireworks fireworks : fireworksList) {
            if (fireworks.isDead(now)) {
                toRemove.add(fireworks);
            }
        }
        fireworksList.removeAll(toRemove);
        if (now - lastFireworks > CommonRoom.FIREWORKS_DELAY) {
            lastFireworks = now;
            fireworksList.add(new Fireworks(now));
        }
        mischiefManager.repaint();
    }

    @Override
    public void onBackPressed() {
        makeItStop();
    }

    @Override
    public void onTouchEvent(TouchEvent touchEvent) {
        // Only the finger lift acts, so one tap leaves the screen once rather than on both down
        // and up.
        if (touchEvent.getAction() != MotionEvent.ACTION_UP) return;
        makeItStop();
    }

    private void makeItStop() {
        running = false;
        mischiefManager.teaseMenu();
    }
}
