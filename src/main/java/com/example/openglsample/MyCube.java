package com.example.openglsample;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A cube centred on its own origin with corners at ±1, drawn as 12 triangles that the light
 * shades face by face.
 */
public class MyCube {
	
	private static final int VERTEX_COUNT = 36;
	
	private FloatBuffer vertexBuffer = newFloatBuffer(VERTEX_COUNT * 3);
	private FloatBuffer normalBuffer = newFloatBuffer(VERTEX_COUNT * 3);

	public MyCube() {
		// Two triangles of a face, counter-clockwise in the plane of the two other axes.
		float[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, -1}, {1, 1}, {-1, 1}};
		for (int axis = 0; axis < 3; axis++) {
			for (int sign = -1; sign <= 1; sign += 2) {
				// The face at +1 or -1 on this axis, and its one normal.
				float[] normal = new float[3];
				normal[axis] = sign;
				for (float[] corner : corners) {
					float[] vertex = new float[3];
					vertex[axis] = sign;
					// Flipping one axis on the -1 face keeps its front facing outward.
					vertex[(axis + 1) % 3] = corner[0] * sign;
					vertex[(axis + 2) % 3] = corner[1];
					vertexBuffer.put(vertex);
					normalBuffer.put(normal);
				}
			}
		}
		vertexBuffer.position(0);
		normalBuffer.position(0);
	}
	
	private static FloatBuffer newFloatBuffer(int floats) {
		// GL reads client arrays directly, so they live outside the heap in native order.
		return ByteBuffer.allocateDirect(floats * Float.BYTES).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
	
	public void draw(GL10 gl) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, VERTEX_COUNT);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
