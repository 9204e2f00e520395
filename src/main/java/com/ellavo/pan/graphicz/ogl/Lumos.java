package com.ellavo.pan.graphicz.ogl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.ellavo.pan.mischief.manager.MischiefManaged;

public class Lumos  extends GLSurfaceView {
    /**
     * Creates the surface view and registers a renderer for the given managed instance.
     *
     * @param activity
     * @param mischiefManaged
     */
    public Lumos(final Activity activity, final MischiefManaged mischiefManaged) {
        super(activity);
        // setup graphic context
        setEGLConfigChooser(8, 8, 8, 8, 8, 8);
        // create renderer
        setRenderer(new Nox(mischiefManaged));
        // Frames are drawn only when a render is requested or the surface changes, not
        // continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
