/*
 * Draws one cube as seen from a movable eye point. Surface creation turns on depth testing, alpha
 * blending, alpha testing and one diffuse light. Each frame clears the buffers, rebuilds the
 * projection from the inset viewport and the current eye coordinates, and then places and draws
 * the cube. The eye fields are volatile so that values set from click handlers are visible to the
 * rendering thread.
 */
package com.example.openglsample;

import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements GLSurfaceView.Renderer {
	
	private MyCube cube = new MyCube();
	
	private volatile float eyeX = 0f;
	private volatile float eyeY = 0f;
	private volatile float eyeZ = 10f;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);
		// Red diffuse light with alpha 0.5, which the enabled blend function uses when mixing
		// colors.
		float[] diffuseLightColor = {1f, 0f, 0f, 0.5f};
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuseLightColor, 0);
		gl.glDepthFunc(GL10.GL_LEQUAL);
	}
	
	private int viewportWidth;
	private int viewportHeight;

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Insets the viewport by 30 pixels on every side, so an 800x480 surface gives a 740x420
		// viewport at (30,30).
		int border = 30;
		viewportWidth = width - border * 2;
		viewportHeight = height - border * 2;
		gl.glViewport(border, border, viewportWidth, viewportHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// This projection uses the whole surface's aspect ratio, but onDrawFrame loads a new
		// projection on every frame.
		GLU.gluPerspective(gl, 45.0f, (float) width / (float) height,
				1.0f, 50.0f);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClearColor(0.5f, 1f, 1f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// The projection is reloaded each frame with the viewport's aspect ratio (740/420 ≈ 1.76
		// in the example), and gluLookAt multiplies the eye transform into that same projection
		// matrix.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 45.0f,
				(float) viewportWidth / (float) viewportHeight,
				0.01f, 100.0f);
		
		float atx = 0f;
		float aty = 0f;
		float atz = 0f;
		float upx = 0f;
		float upy = 1f;
		float upz = 0f;
		GLU.gluLookAt(gl, eyeX, eyeY, eyeZ, atx, aty, atz, upx, upy, upz);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Resetting the modelview each frame stops the translation and rotation from building up
		// across frames.
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, -3.0f);
		gl.glRotatef(30, 0.8f, 1.0f, 0.0f);
		cube.draw(gl);
	}

	public float getEyeX() {
		return eyeX;
	}

	public void setEyeX(float eyeX) {
		this.eyeX = eyeX;
	}

	public float getEyeY() {
		return eyeY;
	}

	public void setEyeY(float eyeY) {
		this.eyeY = eyeY;
	}

	public float getEyeZ() {
		return eyeZ;
	}

	public void setEyeZ(float eyeZ) {
		this.eyeZ = eyeZ;
	}
}
