/*
 * Holds one firework's start time, its random target and its colour, and reports its phase from
 * elapsed ms: running, then exploding, then falling, then dead. Callers must test isRunning before
 * isExploding, because isExploding is also true during the running phase.
 */
package com.ellavo.botaflip.mischief.fireworks;

import com.ellavo.botaflip.CommonRoom;

public class Fireworks {

    private final long startTime;

    private final float x, y, r, g, b;

    public Fireworks(long startTime) {
        this.startTime = startTime;
        // x falls in [-1, 1); y and the colour channels fall in [0, 1).
        x = ((float) Math.random()) * 2 - 1;
        y = (float) Math.random();
        r = (float) Math.random();
        g = (float) Math.random();
        b = (float) Math.random();
    }

    public boolean isDead(long now) {
        return now - startTime > CommonRoom.FIREWORKS_LIFESPAN;
    }

    public boolean isRunning(long now) {
        return now - startTime < CommonRoom.FIREWORKS_RUNNING_TIME;
    }

    public float getRunningTime(long now) {
        return (now - startTime) / 1500f;
    }

    public boolean isExploding(long now) {
        return now - startTime < CommonRoom.FIREWORKS_EXPLODING_TIME;
    }

    public float getExplodingTime(long now) {
        // Counted from the end of the running phase, so it starts near 0 when isRunning turns
        // false.
        return (now - startTime - CommonRoom.FIREWORKS_RUNNING_TIME) / 500f;
    }

    public float getFallingTime(long now) {
        return (now - startTime - CommonRoom.FIREWORKS_EXPLODING_TIME) / 3000f;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }
}
