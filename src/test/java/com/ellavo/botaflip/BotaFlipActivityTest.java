/*
 * Drives the real activity through BotaFlipStart's steps and checks several things after each
 * step: the frame's texts, sprites, dots and clear colour, the sounds played during that step, and
 * the values in the activity's preferences. Progress is seeded with save before the launch, and
 * most tests begin at the menu through menu. Taps are given as screen pixels of a 2400 by 1080
 * surface. Timing rests on real waits, so each wait has to outlast the splash, flight or pause it
 * steps over.
 */
package com.ellavo.botaflip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each job of Bota Flip, driven the way BotaFlipStart drives it on a 2400 by 1080 phone, where a
 * logical unit is 1080 / 865 pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class BotaFlipActivityTest {

    /**
     * These are the pixel spots the tests tap on the 2400 by 1080 menu. PLAY starts the saved
     * level, RESET sets lastLevel back to 0, and SELECT opens the bota pages.
     */
    private static final String PLAY = "tap 1186 936";
    private static final String RESET = "tap 1998 936";
    private static final String SELECT = "tap 1200 300";
    /**
     * Shows the menu frame as two sprites of {left, top, width, height}. The first is 2390 by 1080
     * px starting at x 5, and the second is 400 by 562 px at (1000, 62).
     */
    private static final String MENU_SPRITES = "[[5, 0, 2390, 1080], [1000, 62, 400, 562]]";

    /**
     * Launches a fresh activity and applies the steps in order; a failing step throws before any
     * later step runs.
     */
    private static BotaFlipStart phone(String... steps) throws Exception {
        BotaFlipStart phone = new BotaFlipStart().launch();
        for (String step : steps) {
            phone.step(step);
        }
        return phone;
    }

    /**
     * The name is still up 3500 ms after the sounds load and the menu is showing by 4300 ms, so
     * these three steps leave the menu on screen before the caller's steps run.
     */
    public static BotaFlipStart menu(String... steps) throws Exception {
        return phone(Stream.concat(Stream.of("size 2400 1080", "loaded", "wait 4300"), Stream.of(steps)).toArray(String[]::new));
    }

    /**
     * Writes to the file that Activity.getPreferences reads, which is named after the activity
     * class. commit is synchronous, so the values are in place before the launch reads them.
     */
    private static void save(int lastLevel, long finishedCount) {
        RuntimeEnvironment.getApplication().getSharedPreferences("BotaFlipActivity", 0).edit()
                .putInt("lastLevel", lastLevel).putLong("finishedCount", finishedCount).commit();
    }

    private static String sprites(BotaFlipStart phone) {
        return sprites(phone, phone.frame.sprites.size());
    }

    /**
     * Keeps only the first count sprites, each formatted by Arrays.toString, so a level's leading
     * blocks can be compared without the rest of the frame.
     */
    private static String sprites(BotaFlipStart phone, int count) {
        return phone.frame.sprites.stream().limit(count).map(Arrays::toString).collect(Collectors.toList()).toString();
    }

    @Test
    public void splashShowsTheNameWithTheIntroOnceTheSoundsLoadThenTheMenu() throws Exception {
        // No size step has run yet, so there is no surface and nothing is drawn.
        BotaFlipStart phone = phone("size 2400 1080");
        assertEquals(List.of(), phone.frame.texts);
        phone.step("loaded");
        assertEquals(List.of("Bota Flip"), phone.frame.texts);
        assertEquals(List.of("intro"), phone.sounds);
        phone.step("wait 3500");
        assertEquals(List.of("Bota Flip"), phone.frame.texts);
        // The name is still showing 3500 ms after loading; 800 ms later the menu has replaced it.
        phone.step("wait 800");
        assertEquals(List.of(), phone.frame.texts);
        assertEquals(MENU_SPRITES, sprites(phone));
    }

    @Test
    public void menuZonesOpenSelectResetOrPlayAndBackFinishes() throws Exception {
        // With lastLevel 4, Play starts at level 5, which the tap at logical x 1290 shows.
        save(4, 0);
        // Logical x 593 (left of 600) does nothing; logical y 617 (above 620) opens Select.
        BotaFlipStart phone = menu("tap 740 936");
        assertEquals(MENU_SPRITES, sprites(phone));
        assertEquals(4, phone.saved().getInt("lastLevel", -1));
        phone.step("tap 1610 770");
        assertEquals(List.of("dohrání", "5", "dohrání", "15", "dohrání", "30"), phone.frame.texts);
        phone.step("back");
        // Logical x 1290 still starts the game, 1311 resets.
        phone.step("tap 1610 936");
        assertEquals(List.of("level 5"), phone.frame.texts);
        phone.step("back");
        phone.step("tap 1636 936");
        assertEquals(0, phone.saved().getInt("lastLevel", -1));
        assertEquals(MENU_SPRITES, sprites(phone));
        phone.step(PLAY);
        assertEquals(List.of("level 1"), phone.frame.texts);
        // The first back only leaves the level for the menu; the activity finishes only on a back
        // pressed at the menu.
        phone.step("back");
        assertFalse(phone.activity.isFinishing());
        phone.step("back");
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void selectShowsPagesOfBotasUnlockedByFinishedGames() throws Exception {
        // Level 0 with 45 finishes, so what Select shows depends only on finishedCount.
        save(0, 45);
        BotaFlipStart phone = menu(SELECT);
        // From 45 finishes Select opens on page two, where 60, 75 and 100 are still locked.
        assertEquals(List.of("dohrání", "15", "dohrání", "30", "dohrání", "55"), phone.frame.texts);
        // The bottom-left tap turns to a page with no texts and nine sprites; the bottom-right tap
        // brings back a page of six texts.
        phone.step("tap 100 1000");
        assertEquals(List.of(), phone.frame.texts);
        assertEquals(9, phone.frame.sprites.size());
        phone.step("tap 2300 1000");
        assertEquals(6, phone.frame.texts.size());
        // This tap leaves the page as it was and stores no bota, so bota keeps its default.
        phone.step("tap 900 500");
        assertEquals(6, phone.frame.texts.size());
        assertEquals(0, phone.saved().getInt("bota", 0));
        phone.step("back");
        assertEquals(MENU_SPRITES, sprites(phone));
        phone.step(SELECT);
        // A pick here stores 4 as the bota and returns to the menu.
        phone.step("tap 300 500");
        assertEquals(4, phone.saved().getInt("bota", -1));
        assertEquals(MENU_SPRITES, sprites(phone));
    }

    @Test
    public void gameThrowsTheBotaAndLandingOrMissingDecidesTheLevel() throws Exception {
        // lastLevel counts levels already landed: 1 makes level 2 the one played, and landing it
        // saves 2.
        save(1, 0);
        BotaFlipStart phone = menu(PLAY);
        assertEquals(List.of("level 2"), phone.frame.texts);
        // Leftward and down: the height would pass, but a flight back to the left never lands.
        phone.step("swipe 1500 400 900 805");
        // A miss plays its sound within 2200 ms, and the same level stays up.
        phone.step("wait 2200");
        assertEquals(List.of("prrrrd"), phone.sounds);
        assertEquals(List.of("level 2"), phone.frame.texts);
        // Lands on the 300 px block from the 644 px one; the swipe while it flies changes nothing.
        phone.step("swipe 900 900 1500 495");
        phone.step("swipe 900 900 1000 850");
        // The landing sound comes within 1500 ms, but the next level only appears after the
        // further 3200 ms, with lastLevel then saved as 2.
        phone.step("wait 1500");
        assertEquals(List.of("jetotam"), phone.sounds);
        assertEquals(List.of("level 2"), phone.frame.texts);
        phone.step("wait 3200");
        assertEquals(List.of("level 3"), phone.frame.texts);
        assertEquals(2, phone.saved().getInt("lastLevel", -1));
        // A short throw misses on level 3, and lastLevel stays at 2.
        phone.step("swipe 900 900 1000 850");
        phone.step("wait 2200");
        assertEquals(List.of("prrrrd"), phone.sounds);
        assertEquals(List.of("level 3"), phone.frame.texts);
        assertEquals(2, phone.saved().getInt("lastLevel", -1));
        phone.step("back");
        assertEquals(MENU_SPRITES, sprites(phone));
    }

    @Test
    public void landingOnLevelThirtyCountsAFinishAndShowsTheEndUntilReset() throws Exception {
        save(29, 0);
        // Starting from lastLevel 29, a single landing finishes level 30.
        BotaFlipStart phone = menu(PLAY, "swipe 900 900 1500 445", "wait 4700");
        assertEquals(List.of("Vyhrál jsi!", "Hurá :-)"), phone.frame.texts);
        // The end screen paints untextured dots on a black clear colour and counts one finish.
        assertTrue(phone.frame.dots > 0);
        assertEquals("[0.0, 0.0, 0.0]", Arrays.toString(phone.frame.clearColor));
        assertEquals(1, phone.saved().getLong("finishedCount", -1));
        phone.step("back");
        assertEquals(MENU_SPRITES, sprites(phone));
        // After the end, Play shows the end screen again instead of a level. A tap on it returns
        // to the menu, and only Reset makes Play start at level 1 again.
        phone.step(PLAY);
        assertEquals(List.of("Vyhrál jsi!", "Hurá :-)"), phone.frame.texts);
        phone.step("tap 1200 500");
        assertEquals(MENU_SPRITES, sprites(phone));
        phone.step(RESET);
        phone.step(PLAY);
        assertEquals(List.of("level 1"), phone.frame.texts);
    }

    @Test
    public void progressComesBackAfterARelaunch() throws Exception {
        save(3, 7);
        // The tap at 900 500 stores bota 1. The restart destroys the activity, and the relaunch
        // reads all three values back.
        BotaFlipStart phone = menu(SELECT, "tap 900 500", "restart", "loaded", "wait 4300", PLAY);
        assertEquals(List.of("level 4"), phone.frame.texts);
        assertEquals(3, phone.saved().getInt("lastLevel", -1));
        assertEquals(7, phone.saved().getLong("finishedCount", -1));
        assertEquals(1, phone.saved().getInt("bota", -1));
    }

    @Test
    public void framesFollowANewSurfaceSize() throws Exception {
        // 791 624 is PLAY's 1186 936 scaled by 720/1080 and rounded, so the same spot starts the
        // game at the new size.
        BotaFlipStart phone = menu("size 1280 720");
        assertEquals("[[-156, 0, 1593, 720], [507, 42, 266, 375]]", sprites(phone));
        phone.step("tap 791 624");
        assertEquals(List.of("level 1"), phone.frame.texts);
        assertEquals("[[306, 554, 166, 166], [806, 184, 166, 536]]", sprites(phone, 2));
        // Both blocks stand on the bottom edge, since 554 + 166 and 184 + 536 equal 720. After the
        // resize, 830 + 250 and 276 + 804 equal 1080, with heights about 1.5 times as large.
        phone.step("size 2400 1080");
        assertEquals("[[700, 830, 250, 250], [1450, 276, 250, 804]]", sprites(phone, 2));
    }
}
