/*
 * Builds engine objects directly wherever no live activity is needed and feeds them raw
 * MotionEvents. assertBox pins a box to exact pixel edges: both corners must be inside and each
 * pixel just past an edge must be outside. The dialog case plugs a recording proxy into the
 * running menu. The sound case uses a bare activity, so only the sound pool is involved.
 */
package com.ellavo.pan;

import android.app.Activity;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.ellavo.botaflip.BotaFlipActivity;
import com.ellavo.botaflip.BotaFlipActivityTest;
import com.ellavo.botaflip.BotaFlipStart;
import com.ellavo.botaflip.R;
import com.ellavo.botaflip.enums.MusicWonderland;
import com.ellavo.pan.enums.Direction;
import com.ellavo.pan.graphicz.BoundingBox;
import com.ellavo.pan.graphicz.TouchEvent;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.gui.TextLabel;
import com.ellavo.pan.graphicz.ogl.SwishAndFlick;
import com.ellavo.pan.mischief.manager.MischiefManaged;
import com.ellavo.pan.mischief.manager.api.DialogWindow;
import com.ellavo.pan.squeaker.Squeaker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The engine's rules that the game's jobs rest on: the tile grid and text placement, touches on
 * boxes and labels, swipe detection, dialogs taking touches, and sound loading.
 */
@RunWith(RobolectricTestRunner.class)
public class PanRulesTest {

    /**
     * Uses time zero and no meta state, since TouchEvent reads only the action and position.
     */
    private static MotionEvent motion(int action, int x, int y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    private static boolean inside(BoundingBox box, int x, int y) {
        return box.isInside(new TouchEvent(motion(MotionEvent.ACTION_UP, x, y)));
    }

    private static void assertBox(BoundingBox box, int left, int top, int right, int bottom) {
        assertTrue(inside(box, left, top) && inside(box, right, bottom));
        assertFalse(inside(box, left - 1, top) || inside(box, left, top - 1));
        assertFalse(inside(box, right + 1, bottom) || inside(box, right, bottom + 1));
    }

    @Test
    public void gridFitsTwelveByTwentyCellsAndPlacesTexts() {
        // 1080x1920: cells of 90, the grid 60 px down; 2400x1080: cells of 54, the grid 876 px in.
        TileDimension portrait = new TileDimension(1080, 1920);
        // 90 is 1080 / 12, because 1920 / 20 = 96 would overflow the width; 20 × 90 = 1800 leaves
        // 120 px, half of it above. In landscape, 1080 / 20 = 54 and 12 × 54 = 648, with half of
        // the remaining 1752 px on the left.
        assertEquals(90, portrait.getSize());
        // The arguments are cell x, y, width and height. Left is 1 × 90, top is 60 + 2 × 90 = 240,
        // right is 90 + 3 × 90 = 360, and bottom is 240 + 4 × 90 = 600.
        assertBox(portrait.createBoundingBox(1, 2, 3, 4), 90, 240, 360, 600);
        assertBox(new TileDimension(2400, 1080).createBoundingBox(0, 0, 12, 20), 876, 0, 1524, 1080);
        // "AB" is 1.328125 text sizes wide.
        assertBox(portrait.createTextDimension(2, 3, "AB").createBoundingBox(0), 420, 330, 659, 510);
        assertBox(portrait.createTextDimension(1.0, 3, 2, "AB").createBoundingBox(0), 75, 330, 194, 420);
        // A margin of 0.5 text size grows each side by 45 px, so 75 - 45 = 30 and 420 + 45 = 465.
        assertBox(portrait.createTextDimension(1.0, 3, 2, "AB").createBoundingBox(0.5), 30, 285, 239, 465);
        // At text size 0.5 the box is 45 px high and about 60 px wide, with its left edge at cell
        // 2, which is 180 px.
        assertBox(portrait.createTextDimensionPosition(0.5, 3, 2, "AB").createBoundingBox(0), 180, 330, 239, 375);
        // Here 500 is a pixel position, and the 119 px wide text spans 441 to 560 around it.
        assertBox(portrait.createTextDimensionPositionAbsolute(1.0, 3, 500, "AB").createBoundingBox(0), 441, 330, 560, 420);
        TextLabel label = new TextLabel(portrait, "AB", 1.0, 0.5, 3, 2);
        // The label's 0.5 margin makes (30, 465), the grown box's bottom-left corner, count as a
        // click. x 240 is one pixel past the right edge at 239.
        assertTrue(label.isClicked(new TouchEvent(motion(MotionEvent.ACTION_DOWN, 30, 465))));
        assertFalse(label.isClicked(new TouchEvent(motion(MotionEvent.ACTION_DOWN, 240, 465))));
    }

    @Test
    public void swipesFireOncePerDirectionPastHalfACell() {
        SwishAndFlick swishAndFlick = new SwishAndFlick();
        // Cells here are 100 px, from 1200 / 12 and 2000 / 20.
        swishAndFlick.onDimensionChange(new TileDimension(1200, 2000));
        List<Direction> swipes = new ArrayList<>();
        swishAndFlick.setSwipeListener(swipes::add);
        // The view argument is null, and these calls work without it.
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_DOWN, 100, 100));
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 120, 100));
        // 20 px is short of half a cell (50 px).
        assertEquals(List.of(), swipes);
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 160, 100));
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 200, 100));
        // Passing 50 px by x 160 fires RIGHT, and moving on to 200 does not fire it again.
        assertEquals(List.of(Direction.RIGHT), swipes);
        // The turn up restarts the measure at (200, 100): 30 px is short, 60 px is not.
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 200, 90));
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 200, 70));
        assertEquals(List.of(Direction.RIGHT), swipes);
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 200, 40));
        assertEquals(List.of(Direction.RIGHT, Direction.UP), swipes);

        List<Integer> touches = new ArrayList<>();
        // With a touch listener set, it receives DOWN and UP but no MOVE, and this 290 px drag
        // adds no swipe.
        swishAndFlick.setTouchListener(e -> touches.add(e.getAction()));
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_DOWN, 10, 10));
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_MOVE, 300, 10));
        swishAndFlick.onTouch(null, motion(MotionEvent.ACTION_UP, 300, 10));
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touches);
        assertEquals(2, swipes.size());
    }

    @Test
    public void aDialogTakesTouchesUntilItIsRemoved() throws Exception {
        BotaFlipStart phone = BotaFlipActivityTest.menu();
        // MischiefManager is used through its MischiefManaged type to add and remove dialogs.
        MischiefManaged managed = (MischiefManaged) BotaFlipStart.field(phone.activity, BotaFlipActivity.class, "mischiefManager");
        List<String> calls = new ArrayList<>();
        // Builds a DialogWindow that only records each method name and returns null.
        DialogWindow dialog = (DialogWindow) Proxy.newProxyInstance(DialogWindow.class.getClassLoader(),
                new Class<?>[]{DialogWindow.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        managed.addDialogWindow(dialog);
        // The top of the menu would open Select.
        phone.step("tap 1200 300");
        // While the dialog is up, the tap goes to it and the menu stays unchanged. Once the dialog
        // is removed, the same tap opens Select with its six texts.
        assertEquals(List.of(), phone.frame.texts);
        assertTrue(calls.contains("onTouchEvent"));
        managed.removeDialogWindow(dialog);
        phone.step("tap 1200 300");
        assertEquals(6, phone.frame.texts.size());
    }

    @Test
    public void aSoundThatFailedToLoadIsNeverPlayedNorCountedAsLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> loaded = new ArrayList<>();
        // The all-loaded callback must not run while one of the sounds has failed to load.
        Squeaker squeaker = new Squeaker(activity, () -> loaded.add("all"), MusicWonderland.values());
        ShadowSoundPool soundPool = shadowOf((SoundPool) BotaFlipStart.field(squeaker, Squeaker.class, "soundPool"));
        soundPool.notifyResourceLoaded(R.raw.intro, false);
        soundPool.notifyResourceLoaded(R.raw.jetotam, true);
        soundPool.notifyResourceLoaded(R.raw.prrrrd, true);
        assertEquals(List.of(), loaded);
        // The failed intro is skipped silently, the loaded jetotam plays, and an id outside the
        // pool's sounds throws IllegalArgumentException.
        squeaker.playSound(R.raw.intro);
        squeaker.playSound(R.raw.jetotam);
        assertFalse(soundPool.wasResourcePlayed(R.raw.intro));
        assertTrue(soundPool.wasResourcePlayed(R.raw.jetotam));
        assertThrows(IllegalArgumentException.class, () -> squeaker.playSound(R.string.app_name));
    }
}
