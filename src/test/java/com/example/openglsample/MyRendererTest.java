/*
 * Drives MyRenderer against a GL10 proxy that logs each call as its method name followed by its
 * arguments, then asserts on that log rather than on pixels. The renderer comes from a really
 * launched OpenGL0 through OpenGL0Test's helpers, so a button click changes the eye the frame is
 * drawn from.
 */
package com.example.openglsample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.opengl.Matrix;
import android.widget.LinearLayout;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRendererTest {

	/** Each GL call: its name, then its arguments. */
	private final List<Object[]> calls = new ArrayList<>();

	/** Plays the GPU, which Robolectric never creates: a GL10 that records its calls. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> {
				// Slot 0 holds the name, so argument k of the GL method sits at index k+1 of the
				// record.
				Object[] call = new Object[args == null ? 1 : args.length + 1];
				call[0] = method.getName();
				if (args != null) {
					System.arraycopy(args, 0, call, 1, args.length);
				}
				calls.add(call);
				return null;
			});

	/**
	 * Searches from the end, so the newest call of that name wins, such as the glViewport of the
	 * latest surface change.
	 */
	private Object[] last(String name) {
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i)[0].equals(name)) {
				return calls.get(i);
			}
		}
		throw new AssertionError("no " + name);
	}

	@Test
	public void drawsTheCubeFromTheEye() {
		LinearLayout column = OpenGL0Test.column(OpenGL0Test.launch().get());
		MyRenderer renderer = OpenGL0Test.renderer(column);
		renderer.onSurfaceCreated(gl, null);
		assertArrayEquals(new Object[] {"glEnable", GL10.GL_ALPHA_TEST}, calls.get(2));
		// A 1000 by 600 surface yields a viewport inset 30 on every side: 1000 - 60 = 940 wide,
		// 600 - 60 = 540 high.
		renderer.onSurfaceChanged(gl, 1000, 600);
		assertArrayEquals(new Object[] {"glViewport", 30, 30, 940, 540}, last("glViewport"));

		column.getChildAt(1).performClick();
		// The eyeX[+] click moves the eye from (0,0,10) to (1,0,10), and clearing the log leaves
		// only this frame's calls.
		calls.clear();
		renderer.onDrawFrame(gl);
		float[] lookAt = new float[16];
		Matrix.setLookAtM(lookAt, 0, 1, 0, 10, 0, 0, 0, 0, 1, 0);
		Object[] multiply = last("glMultMatrixf");
		// glMultMatrixf takes the array, then its offset, so the 16 floats compared start at that
		// offset.
		int offset = (Integer) multiply[2];
		assertArrayEquals(lookAt, Arrays.copyOfRange((float[]) multiply[1], offset, offset + 16), 1e-6f);

		assertArrayEquals(new Object[] {"glDrawArrays", GL10.GL_TRIANGLES, 0, 36}, last("glDrawArrays"));
		FloatBuffer vertices = (FloatBuffer) last("glVertexPointer")[4];
		float[] min = new float[3];
		float[] max = new float[3];
		// Min and max start at 0, which each axis of the cube spans, so they end at the extremes
		// of all 36 vertices.
		for (int i = 0; i < 36 * 3; i++) {
			min[i % 3] = Math.min(min[i % 3], vertices.get(i));
			max[i % 3] = Math.max(max[i % 3], vertices.get(i));
		}
		assertArrayEquals(new float[] {-1, -1, -1}, min, 0f);
		assertArrayEquals(new float[] {1, 1, 1}, max, 0f);
		// The light shades the faces apart by their normals.
		assertEquals(GL10.GL_FLOAT, last("glNormalPointer")[1]);
	}
}
