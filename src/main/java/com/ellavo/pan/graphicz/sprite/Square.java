/*
 * Builds a unit square in the z = 0 plane from two triangles and draws it with OpenGL ES 1.0
 * vertex arrays. The constructor fills direct buffers once, and draw only points GL at them and
 * issues one indexed draw.
 */
package com.ellavo.pan.graphicz.sprite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Square {
    private final FloatBuffer mFVertexBuffer;
    private final ByteBuffer mIndexBuffer;

    public Square() {
        // Four corners with x and y each 0 or 1, three floats per vertex to match the size 3 given
        // to glVertexPointer.
        float vertices[] = { 0, 0, 0,
                             1, 0, 0,
                             0, 1, 0,
                             1, 1, 0, };
        mFVertexBuffer = makeFloatBuffer(vertices);

        // Splits the square along the diagonal between vertices 1 and 2; both triangles use the
        // same winding, so face culling treats them alike.
        byte indices[] = {
                0, 2, 1,
                1, 2, 3,
        };
        mIndexBuffer = ByteBuffer.allocateDirect(indices.length);
        mIndexBuffer.put(indices);
        // Rewinds after put so GL reads from the first index; single bytes need no byte order.
        mIndexBuffer.position(0);
    }

    /**
     * The draw method for the square with the GL context
     */
    public void draw(GL10 gl) {
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mFVertexBuffer);
        // The count 6 equals the index array length, and GL_UNSIGNED_BYTE matches the byte
        // indices.
        gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_BYTE, mIndexBuffer);
    }

    private static FloatBuffer makeFloatBuffer(float[] arr) {
        // Four bytes per float; native order is needed because GL reads the raw bytes, not Java
        // floats.
        ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(arr);
        fb.position(0);
        return fb;
    }
}
