package com.ellavo.botaflip;

/**
 * Common room not only was it for generous litter-box of Hermione Granger, but it was also a common room for
 * all saved constants.
 */
public class CommonRoom {

    /**
     * Platform specific constants to reduce need for scaling.
     */
    public static final int WIDTH = 1914;
    /**
     * Menu hit zones in logical units: Menu checks MENU_TOP first, then MENU_RIGHT, then
     * MENU_LEFT. Select places its right arrow at MENU_RIGHT - 120.
     */
    public static final int MENU_LEFT = 600;
    public static final int MENU_RIGHT = 1300;
    public static final int MENU_TOP = 620;
    /**
     * Logical screen height. Each screen's ratio is real height / HEIGHT, so a 1730 px tall
     * display gives ratio 2.0.
     */
    public static final int HEIGHT = 865;
    public static final int MENU_PAGE_DOWN = 500;
    public static final int BOTA_SIZE = 250;

    /**
     * Number of botas shown on one page of the select screen.
     */
    public static final int BOTA_SELECT_COUNT = 4;

    /**
     * Number of levels in game.
     */
    public static final int HIGHEST_LEVEL = 30;

    public static final int HEIGHT_COUNT = 20;
    public static final int WIDTH_COUNT = 12;

    /**
     * Jump physics constants.
     */
    public static final double RATIO_X = 0.001;
    /**
     * Game multiplies swipe pixels by these and divides by ratio, giving logical pixels per
     * millisecond. GRAVITY is applied to t squared.
     */
    public static final double RATIO_Y = 0.003;
    public static final double GRAVITY = 0.001;
    public static final double ROTATION_SPEED = 1.2;

    /**
     * Allowed distance from the destination height for a successful landing.
     */
    public static final int TOLERANCE = 100;

    /**
     * Horizontal distance of each block from the screen center.
     */
    public static final int POSITION_DIFF = 300;
    private static final int ROTATION_COUNT = 2;

    /**
     * Sleep times before switching to new game status, also used on time to crash the game.
     */
    public static final int SPLASH_WAIT_TIME = 2000;
    /**
     * Milliseconds a failed jump animates before it is cut off.
     */
    public static final int FAIL_RUN_TIME = 2000;
    public static final int CRASH_WAIT_TIME = 1000;
    public static final int SUCCESS_WAIT_TIME = 3000;

    /**
     * We make obligatory boring palette of blueish to bluish colors.
     */
    public static final float BACKGROUND_COLOR_RED = 0.0f;
    /**
     * Components are in the 0..1 range, so byte values are divided by 255; 162 / 255 is about
     * 0.635.
     */
    public static final float BACKGROUND_COLOR_GREEN = 162.f / 255.f;
    public static final float BACKGROUND_COLOR_BLUE = 232.0f / 255.f;

    /**
     * Gold colour as ARGB.
     */
    public static final int COLOR_GOLD = 0xffffD700;


    /**
     * Fireworks timing and geometry.
     */
    public static final long FIREWORKS_RUNNING_TIME = 1500;
    /**
     * Derived values: delay is 300 ms and lifespan is 5000 ms.
     */
    public static final long FIREWORKS_DELAY = FIREWORKS_RUNNING_TIME / 5;
    public static final long FIREWORKS_LIFESPAN = FIREWORKS_RUNNING_TIME + 3500;
    public static final long FIREWORKS_EXPLODING_TIME = 2000;
    public static final int FIREWORKS_SLEEP = 10;
    public static final int FIREWORKS_EXPLOSION_COUNT = 12;
    public static final float FIREWORKS_MINIMAL_RADIUS = 0.2F;
    public static final float FIREWORKS_EXPLOSION_LENGTH = 0.8F;
    public static final float FIREWORKS_RADIUS_ADD = 0.1F;
    public static final float FIREWORKS_ANGLE = 30;
}
