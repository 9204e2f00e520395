package com.ellavo.pan.graphicz.ogl;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.ellavo.pan.graphicz.Graphicz;
import com.ellavo.pan.graphicz.dimension.TileDimension;
import com.ellavo.pan.graphicz.sprite.Square;
import com.ellavo.pan.mischief.manager.MischiefManaged;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

    class Nox implements GLSurfaceView.Renderer {

        Nox(final MischiefManaged managed) {
            this.managed = managed;
        }

        @Override
        public void onSurfaceCreated(final GL10 gl, final EGLConfig config) {
            // create vertices
            square = new Square();
            // The clear color is set once per surface creation, not every frame.
            gl.glClearColor(0.0f, 0.635294118f, 0.909803922f, 1.0f);
            // disable dither
            gl.glDisable(GL10.GL_DITHER);
            // hint perspective drawing
            gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
            // enable culling
            gl.glEnable(GL10.GL_CULL_FACE);
            // set edge orientation
            gl.glFrontFace(GL10.GL_CCW);
            // enable smooth shading
            gl.glShadeModel(GL10.GL_SMOOTH);
            // disable depth test (dt)
            gl.glDisable(GL10.GL_DEPTH_TEST);
        }

        @Override
        public void onDrawFrame(final GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

            // Enable vertex buffer
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

            // Enable texture coordinate buffer
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            // Enable Texture Mapping
            gl.glEnable(GL10.GL_TEXTURE_2D);

            gl.glEnable(GL10.GL_BLEND);
            // Standard alpha blending, so transparent texture pixels show what is underneath.
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

            // graphicz is built in onSurfaceChanged, which GLSurfaceView runs before the first
            // frame.
            graphicz.setGL10(gl);

            managed.paint(
                    graphicz
            );

            gl.glDisable(GL10.GL_TEXTURE_2D);

            // Disable the client state before leaving
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            // Disable the client state before leaving
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        }

        @Override
        public synchronized void onSurfaceChanged(final GL10 gl, final int width, final int height) {
            // Sets the current view port to the new size.
            // normalize to screen size
            gl.glMatrixMode(GL10.GL_PROJECTION);
            // switch to identity matrix
            gl.glLoadIdentity();
            // viewport transformation
            gl.glViewport(0, 0, width, height);
            // Together with the flip below, this puts the origin at the top left, with y growing
            // downward in pixels, as in touch coordinates.
            GLU.gluOrtho2D(gl, 0, width, -height, 0);
            gl.glScalef(1f, -1f, 1f);

            // The grid is recomputed on every size change. Listeners are told only after graphicz
            // uses the new grid.
            TileDimension tileDimension = new TileDimension(width, height);
            graphicz = new Graphicz(square, tileDimension);

            managed.onDimensionChange(tileDimension);
        }

        private Square square;

        private final MischiefManaged managed;

        private Graphicz graphicz;
    }
