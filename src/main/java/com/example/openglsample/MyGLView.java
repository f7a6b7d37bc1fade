/*
 * Hosts a single renderer, created with the view and installed at construction, and hands it out
 * to callers.
 */
package com.example.openglsample;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class MyGLView extends GLSurfaceView {
	
	private MyRenderer myRenderer = new MyRenderer();

	public MyGLView(Context context) {
		super(context);
		this.setRenderer(myRenderer);
	}
	
	public MyRenderer getMyRenderer() {
		return myRenderer;
	}
}
