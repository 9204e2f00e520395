/*
 * Loads an image resource into an OpenGL texture and provides texture coordinates for drawing the
 * whole image or one cell of a 16 by 16 sprite grid. The constructor decodes, uploads and
 * configures the texture, then builds two coordinate buffers. The bindTexture variants bind the
 * texture name and one of those buffers. The grid variants also multiply transforms onto whichever
 * GL matrix the caller has made current, so the caller decides the matrix mode and must save and
 * restore it.
 */
package com.ellavo.pan.graphicz.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import com.ellavo.pan.enums.Direction;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
    private final int originalWidth;
    private final int originalHeight;
    
    /**
     * One grid cell as a fraction of the texture, 1/16, so 16 cells per axis.
     */
    private static final float TEXTURE_SPRITE_SIZE = 0.0625f;
    /**
     * 0.5, used to map the -1..1 coordinate range onto one cell width.
     */
    private static final float TEXTURE_HALF_SIZE = TEXTURE_SPRITE_SIZE * 8;
    /**
     * 0.984375: coordinates slightly short of ±1 inset each sampled cell by 1/128 of a cell per
     * side, so linear filtering blends less with neighbouring cells.
     */
    private static final float TEXTURE_PIXEL_FIX = (1 - TEXTURE_SPRITE_SIZE / 4);
    
    private int textureId = -1;
    private FloatBuffer textureBuffer = null;
    private FloatBuffer simpleBuffer = null;
    private final int originalHalfWidth;

    /**
     * GLES10 calls act on the context current on the calling thread, so construction must run
     * where that context is current.
     */
    public Texture(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Disables density scaling so the bitmap keeps the image's pixel size.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        originalHeight = bitmap.getHeight();
        originalWidth = bitmap.getWidth();
        originalHalfWidth = originalWidth / 2;
        textureId = newTextureID();
        GLES10.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // The bitmap pixels are no longer needed once texImage2D has copied them into the texture.
        bitmap.recycle();
        buildTextureMapping();
    }

    public int getOriginalHeight() {
		return originalHeight;
	}

	public int getOriginalWidth() {
		return originalWidth;
	}

	public int getOriginalHalfWidth() {
		return originalHalfWidth;
	}

	private static int newTextureID() {
        int[] temp = new int[1];
        GLES10.glGenTextures(1, temp, 0);
        return temp[0];
    }

    public void destroy() {
        GLES10.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = -1;
    }

    /**
     * textureBuffer holds the inset square for grid cells; simpleBuffer maps 0..1 across the full
     * image.
     */
    private void buildTextureMapping() {
        float texturei[] = {
        		-TEXTURE_PIXEL_FIX, -TEXTURE_PIXEL_FIX,
                 TEXTURE_PIXEL_FIX, -TEXTURE_PIXEL_FIX,
        		-TEXTURE_PIXEL_FIX,  TEXTURE_PIXEL_FIX,
                 TEXTURE_PIXEL_FIX,  TEXTURE_PIXEL_FIX
        };

        ByteBuffer textureIBuffer = ByteBuffer.allocateDirect(texturei.length * 4);
        textureIBuffer.order(ByteOrder.nativeOrder());
        textureBuffer = textureIBuffer.asFloatBuffer();
        textureBuffer.put(texturei);
        textureBuffer.position(0);
        
        float texture[] = {
                0, 0,
                1, 0,
                0, 1,
                1, 1
        };

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        simpleBuffer = byteBuffer.asFloatBuffer();
        simpleBuffer.put(texture);
        simpleBuffer.position(0);
    }

    public void bindTexture(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, simpleBuffer);
    }
    
    public void bindTexture(GL10 gl, int dx, int dy) {
    	bindTexture(gl, dx, dy, 1, 1);
    }
    
    /**
     * GL applies the last multiplied transform first. Trace for a coordinate c with dx = 3, w = 1:
     * c + 1 lies in 0.015625..1.984375, times 0.5 gives 0.0078125..0.9921875, plus 3 and divided
     * by 16 gives u from 3.0078/16 to 3.9922/16, inside cell 3.
     */
    public void bindTexture(GL10 gl, int dx, int dy, int wMultiplier, int hMultiplier) {
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glScalef(TEXTURE_SPRITE_SIZE, TEXTURE_SPRITE_SIZE, 1.0f);
        gl.glTranslatef(dx, dy, 0);
        gl.glScalef(wMultiplier, hMultiplier, 1.0f);
        
        gl.glScalef(TEXTURE_HALF_SIZE, TEXTURE_HALF_SIZE, 1.0f);
        gl.glTranslatef(1, 1, 0);
    }

	/**
	 * The flip or rotation is multiplied after the cell transform, so it acts first on the ±0.98
	 * coordinates and turns the image about the cell centre. LEFT mirrors horizontally, RIGHT
	 * keeps the image as is, and UP and DOWN rotate by ±90 degrees.
	 */
	public void bindTexture(GL10 gl, int i, int j, Direction direction) {
		bindTexture(gl, i, j);
		switch (direction) {
		case LEFT:
			gl.glScalef(-1, 1, 1);
			break;
		case RIGHT:
			break;
		case UP:
			gl.glRotatef(90, 0, 0, 1);
			break;
		case DOWN:
			gl.glRotatef(-90, 0, 0, 1);
		default:
			break;
		}
	}
}
