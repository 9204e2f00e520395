package com.ellavo.botaflip;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ellavo.botaflip.enums.MusicWonderland;
import com.ellavo.pan.mischief.manager.MischiefManaged;
import com.ellavo.pan.squeaker.Squeaker;
import com.ellavo.stubs.GL10StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts Bota Flip and plays the phone's part from a play file, one step a line (see README.md):
 * mvn -q test -Dtest=BotaFlipStart [-Dplay=FILE]. The tests drive the game through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class BotaFlipStart {

    /**
     * These fields are public so callers can read what the last step drew and played.
     */
    public final GL10StandIn frame = new GL10StandIn();
    public final List<String> sounds = new ArrayList<>();
    public BotaFlipActivity activity;

    private ActivityController<BotaFlipActivity> controller;
    private View view;
    private GLSurfaceView.Renderer renderer;
    private ShadowSoundPool soundPool;
    /**
     * Records whether onSurfaceCreated has run for the current launch; width and height keep the
     * last size across relaunches.
     */
    private boolean surface;
    private int width;
    private int height;

    @Test
    public void play() throws Exception {
        launch();
        // Reads the file named by the play system property, else the bundled one. Blank lines and
        // lines starting with # are skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "src/test/resources/play.txt")))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                System.out.println(step(line));
            }
        }
    }

    /** Launches the activity; a relaunch gets a surface of the last size, as on a phone. */
    public BotaFlipStart launch() throws Exception {
        // setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(BotaFlipActivity.class).setup();
        activity = controller.get();
        // The content's first child is the view set in onCreate, and that view's first child is
        // the manager's GL view.
        view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Neither the renderer nor the pool is exposed, so both are read from private fields. The
        // pool is wrapped in its Robolectric shadow so steps can fire load callbacks and see what
        // was played.
        renderer = (GLSurfaceView.Renderer) field(view, GLSurfaceView.class, "mRenderer");
        Object squeaker = field(field(renderer, renderer.getClass(), "managed"), MischiefManaged.class, "squeaker");
        soundPool = shadowOf((SoundPool) field(squeaker, Squeaker.class, "soundPool"));
        // A new activity brings a new renderer whose surface must be created again, so after a
        // restart the last size is reapplied right away.
        surface = false;
        if (width > 0) {
            size(width, height);
        }
        return this;
    }

    /** Does one step of a play file, draws a frame and tells what it shows. */
    public String step(String line) throws Exception {
        // Each word after the first is parsed into n at the same index, and n[0] stays 0. A
        // non-number throws NumberFormatException, and a missing number throws
        // ArrayIndexOutOfBoundsException.
        String[] w = line.trim().split("\\s+");
        int[] n = new int[w.length];
        for (int i = 1; i < w.length; i++) {
            n[i] = Integer.parseInt(w[i]);
        }
        switch (w[0]) {
            case "size":
                size(n[1], n[2]);
                break;
            case "loaded":
                // Reports every sound as loaded successfully, which is what lets the splash show
                // the name.
                for (MusicWonderland sound : MusicWonderland.values()) {
                    soundPool.notifyResourceLoaded(sound.getResId(), true);
                }
                break;
            case "wait":
                // This is a real sleep: the game goes by the clock, so a wait has to cover the
                // pause it steps over.
                Thread.sleep(n[1]);
                break;
            case "tap":
                touch(MotionEvent.ACTION_DOWN, n[1], n[2]);
                touch(MotionEvent.ACTION_UP, n[1], n[2]);
                break;
            case "swipe":
                touch(MotionEvent.ACTION_DOWN, n[1], n[2]);
                // The move goes through the integer midpoint; for example, swipe 900 900 1500 495
                // passes (1200, 697).
                touch(MotionEvent.ACTION_MOVE, (n[1] + n[3]) / 2, (n[2] + n[4]) / 2);
                touch(MotionEvent.ACTION_UP, n[3], n[4]);
                break;
            case "back":
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "restart":
                // Takes the activity down to destroyed, then launches a new one that reads the
                // same preferences.
                controller.pause().stop().destroy();
                launch();
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + line);
        }
        // Until a size step creates the surface, nothing is drawn, so the frame stays empty.
        frame.newFrame();
        if (surface) {
            renderer.onDrawFrame(frame.gl);
        }
        // Lists only the sounds played during this step; clearPlayed empties the shadow's record
        // for the next step.
        sounds.clear();
        for (MusicWonderland sound : MusicWonderland.values()) {
            if (soundPool.wasResourcePlayed(sound.getResId())) {
                sounds.add(activity.getResources().getResourceEntryName(sound.getResId()));
            }
        }
        soundPool.clearPlayed();
        SharedPreferences saved = saved();
        // Keys that are missing print as 0.
        return line + "\n  " + frame.describe() + " | sounds " + sounds + " | saved lastLevel " + saved.getInt("lastLevel", 0)
                + " finishedCount " + saved.getLong("finishedCount", 0) + " bota " + saved.getInt("bota", 0)
                + (activity.isFinishing() ? " | activity finished" : "");
    }

    public SharedPreferences saved() {
        return activity.getPreferences(0);
    }

    /**
     * onSurfaceCreated runs once per launch, with no EGL config, before the first
     * onSurfaceChanged.
     */
    private void size(int w, int h) {
        if (!surface) {
            renderer.onSurfaceCreated(frame.gl, null);
            surface = true;
        }
        renderer.onSurfaceChanged(frame.gl, w, h);
        width = w;
        height = h;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Builds a one-pointer event with downTime and eventTime both set to now and no meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Looks the field up on the given class rather than the owner's runtime class, so a private
     * field of a superclass, such as GLSurfaceView's mRenderer, can be read. A wrong name throws
     * NoSuchFieldException.
     */
    public static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
