/*
 * Shows the GL view beside a vertical column that holds an eye-position label and six buttons.
 * Each button reads one eye coordinate from the renderer, moves it by one unit in its direction,
 * and refreshes the label. The buttons are passed to LongClickRepeatAdapter.bless after they get
 * their click listeners. The activity's pause and resume are forwarded to the GL view.
 */
package com.example.openglsample;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.shisashi.android.widget.LongClickRepeatAdapter;

public class OpenGL0 extends Activity {

	private MyGLView myGLView;
	private TextView eyeText;
	private Button eyeXPlusButton;
	private Button eyeXMinusButton;
	private Button eyeYPlusButton;
	private Button eyeYMinusButton;
	private Button eyeZPlusButton;
	private Button eyeZMinusButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The GL view must exist before updateEyeText runs, because that method reads the view's
		// renderer.
		myGLView = new MyGLView(this);
		eyeText = new TextView(this);
		// At start the label shows the renderer's initial eye, "(0.0,0.0,10.0)".
		updateEyeText();
		eyeXPlusButton = new Button(this);
		eyeXPlusButton.setText("eyeX[+]");
		eyeXPlusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads and then writes on the click thread, so one press moves eyeX by exactly 1,
				// for example 0.0 to 1.0.
				MyRenderer r = myGLView.getMyRenderer();
				r.setEyeX(r.getEyeX() + 1f);
				update();
			}
		});
		eyeXMinusButton = new Button(this);
		eyeXMinusButton.setText("eyeX[-]");
		eyeXMinusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyRenderer r = myGLView.getMyRenderer();
				r.setEyeX(r.getEyeX() - 1f);
				update();
			}
		});
		eyeYPlusButton = new Button(this);
		eyeYPlusButton.setText("eyeY[+]");
		eyeYPlusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyRenderer r = myGLView.getMyRenderer();
				r.setEyeY(r.getEyeY() + 1f);
				update();
			}
		});
		eyeYMinusButton = new Button(this);
		eyeYMinusButton.setText("eyeY[-]");
		eyeYMinusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyRenderer r = myGLView.getMyRenderer();
				r.setEyeY(r.getEyeY() - 1f);
				update();
			}
		});
		eyeZPlusButton = new Button(this);
		eyeZPlusButton.setText("eyeZ[+]");
		eyeZPlusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyRenderer r = myGLView.getMyRenderer();
				r.setEyeZ(r.getEyeZ() + 1f);
				update();
			}
		});
		eyeZMinusButton = new Button(this);
		eyeZMinusButton.setText("eyeZ[-]");
		eyeZMinusButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyRenderer r = myGLView.getMyRenderer();
				r.setEyeZ(r.getEyeZ() - 1f);
				update();
			}
		});
		
		LinearLayout sideLayout = new LinearLayout(this);
		sideLayout.setOrientation(LinearLayout.VERTICAL);
		sideLayout.addView(eyeText);
		sideLayout.addView(eyeXPlusButton);
		sideLayout.addView(eyeXMinusButton);
		sideLayout.addView(eyeYPlusButton);
		sideLayout.addView(eyeYMinusButton);
		sideLayout.addView(eyeZPlusButton);
		sideLayout.addView(eyeZMinusButton);
		// Each button is passed to bless only after its click listener has been set.
		LongClickRepeatAdapter.bless(eyeXPlusButton);
		LongClickRepeatAdapter.bless(eyeXMinusButton);
		LongClickRepeatAdapter.bless(eyeYPlusButton);
		LongClickRepeatAdapter.bless(eyeYMinusButton);
		LongClickRepeatAdapter.bless(eyeZPlusButton);
		LongClickRepeatAdapter.bless(eyeZMinusButton);
		
		LinearLayout mainLayout = new LinearLayout(this);
		// The horizontal layout puts the button column on the left and the GL view to its right.
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.addView(sideLayout);
		mainLayout.addView(myGLView);
		
		setContentView(mainLayout);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs the host activity's onResume and onPause forwarded so it can resume
		// and pause its rendering thread.
		myGLView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		myGLView.onPause();
	}
	
	/**
	 * Only the label is refreshed here, because the renderer picks up the new eye values on its
	 * next frame.
	 */
	private void update() {
		updateEyeText();
	}
	
	private void updateEyeText() {
		// Float concatenation gives text such as "(1.0,-2.0,10.0)".
		eyeText.setText("(" + myGLView.getMyRenderer().getEyeX() + ","
				+ myGLView.getMyRenderer().getEyeY() + ","
				+ myGLView.getMyRenderer().getEyeZ() + ")");
	}
}
