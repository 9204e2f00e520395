package com.ellavo.stubs;

import com.ellavo.pan.graphicz.FontMetricz;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES 1.0 driver, which is not rebuilt: it accepts every GL10
 * call and draws nothing. It keeps what one frame would show, read from the calls that Graphicz,
 * Texture and Square make: the texts (one glyph per quad drawn while colour writes are off, its
 * cell from the texture matrix), the on-screen rectangles of the textured quads (rotation left
 * aside), the number of untextured quads outside the stencil fill (dots), and the clear colour.
 */
public class GL10StandIn implements InvocationHandler {

    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);

    public final List<String> texts = new ArrayList<>();
    /** Each sprite as {left, top, width, height} in pixels. */
    public final List<int[]> sprites = new ArrayList<>();
    public int dots;
    public float[] clearColor = new float[3];

    private int matrixMode = GL10.GL_MODELVIEW;
    private boolean colorWrites = true;
    private boolean texturing;
    private boolean stencilTest;
    private float scaleX = 1, scaleY = 1, moveX, moveY;
    private float[] cell;

    /** Forgets the last frame's texts, sprites and dots; the clear colour stays, as in GL. */
    public void newFrame() {
        texts.clear();
        sprites.clear();
        dots = 0;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        switch (method.getName()) {
            case "glMatrixMode":
                matrixMode = (Integer) a[0];
                break;
            case "glLoadIdentity":
                if (matrixMode == GL10.GL_TEXTURE) {
                    cell = null;
                } else if (matrixMode == GL10.GL_MODELVIEW) {
                    scaleX = scaleY = 1;
                    moveX = moveY = 0;
                }
                break;
            case "glTranslatef":
                if (matrixMode == GL10.GL_TEXTURE && cell == null) {
                    cell = new float[]{(Float) a[0], (Float) a[1]};
                } else if (matrixMode == GL10.GL_MODELVIEW) {
                    moveX += scaleX * (Float) a[0];
                    moveY += scaleY * (Float) a[1];
                }
                break;
            case "glScalef":
                if (matrixMode == GL10.GL_MODELVIEW) {
                    scaleX *= (Float) a[0];
                    scaleY *= (Float) a[1];
                }
                break;
            case "glEnable":
            case "glDisable":
                boolean on = method.getName().equals("glEnable");
                if ((Integer) a[0] == GL10.GL_TEXTURE_2D) {
                    texturing = on;
                } else if ((Integer) a[0] == GL10.GL_STENCIL_TEST) {
                    stencilTest = on;
                }
                break;
            case "glColorMask":
                colorWrites = (Boolean) a[0];
                break;
            case "glClearColor":
                clearColor = new float[]{(Float) a[0], (Float) a[1], (Float) a[2]};
                break;
            case "glClear":
                if (((Integer) a[0] & GL10.GL_STENCIL_BUFFER_BIT) != 0) {
                    texts.add("");
                }
                break;
            case "glDrawElements":
                drawQuad();
                break;
            default:
                break;
        }
        return method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == boolean.class ? (Object) false : null;
    }

    private void drawQuad() {
        if (!colorWrites) {
            int index = Math.round(cell[1]) * FontMetricz.LETTERS_PER_TEXTURE + Math.round(cell[0]);
            texts.set(texts.size() - 1, texts.get(texts.size() - 1) + FontMetricz.ELLAVO_SCII.charAt(index));
        } else if (texturing) {
            sprites.add(new int[]{Math.round(moveX), Math.round(moveY), Math.round(scaleX), Math.round(scaleY)});
        } else if (!stencilTest) {
            dots++;
        }
    }

    /** One line of what the frame shows. */
    public String describe() {
        StringBuilder b = new StringBuilder("texts ").append(texts).append(" sprites [");
        for (int[] s : sprites) {
            b.append(b.charAt(b.length() - 1) == '[' ? "" : " ").append(s[0]).append(',').append(s[1]).append(' ').append(s[2]).append('x').append(s[3]);
        }
        return b.append("] dots ").append(dots).append(" clear ").append(Arrays.toString(clearColor)).toString();
    }
}
