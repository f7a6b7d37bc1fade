/*
 * Launches OpenGL0 under Robolectric and checks its controls: a vertical column with the eye text
 * and six buttons sits left of a MyGLView in a horizontal layout, and each button moves the
 * renderer's eye one unit along one axis. The static helpers launch, column and renderer find
 * views by child index and are shared with MyRendererTest, so reordering the layout breaks both
 * classes. Holding a button is played with raw touch events and by advancing the main looper's
 * clock.
 */
package com.example.openglsample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpenGL0Test {

	/** Starts OpenGL0 as Android does, from the manifest's launch intent. */
	static ActivityController<OpenGL0> launch() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("com.example.openglsample", app.getPackageName());
		// Starting from the launch intent the package manager resolves makes the test fail if the
		// manifest stops pointing at OpenGL0.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(OpenGL0.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(OpenGL0.class, intent).setup();
	}

	/** The column of the eye text and the six buttons, eyeX[+] at 1 to eyeZ[-] at 6. */
	static LinearLayout column(OpenGL0 activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame's first child is the horizontal main layout, and that layout's first
		// child is the column.
		return (LinearLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** The renderer of the GL view right of that column. */
	static MyRenderer renderer(LinearLayout column) {
		return ((MyGLView) ((ViewGroup) column.getParent()).getChildAt(1)).getMyRenderer();
	}

	private static String eyeText(LinearLayout column) {
		return ((TextView) column.getChildAt(0)).getText().toString();
	}

	@Test
	public void startsAndEachButtonMovesTheEyeOneUnit() {
		ActivityController<OpenGL0> controller = launch();
		LinearLayout column = column(controller.get());
		LinearLayout main = (LinearLayout) column.getParent();
		assertEquals(LinearLayout.HORIZONTAL, main.getOrientation());
		assertEquals(LinearLayout.VERTICAL, column.getOrientation());
		MyGLView glView = (MyGLView) main.getChildAt(1);
		assertTrue(column.getRight() > 0 && column.getRight() <= glView.getLeft());
		assertEquals("(0.0,0.0,10.0)", eyeText(column));

		column.getChildAt(1).performClick();
		// From (0,0,10), eyeX[+] adds 1 to x and eyeZ[-] takes 1 from z, giving (1,0,9).
		column.getChildAt(6).performClick();
		assertEquals("(1.0,0.0,9.0)", eyeText(column));
		MyRenderer renderer = glView.getMyRenderer();
		assertEquals(1f, renderer.getEyeX(), 0f);
		assertEquals(0f, renderer.getEyeY(), 0f);
		assertEquals(9f, renderer.getEyeZ(), 0f);

		// Each button in turn, eyeX[+] to eyeZ[-].
		String[] after = {"(2.0,0.0,9.0)", "(1.0,0.0,9.0)", "(1.0,1.0,9.0)", "(1.0,0.0,9.0)",
				"(1.0,0.0,10.0)", "(1.0,0.0,9.0)"};
		for (int i = 0; i < 6; i++) {
			column.getChildAt(i + 1).performClick();
			assertEquals(after[i], eyeText(column));
		}
		// Pausing and resuming runs the activity's lifecycle hooks with the GL view in place.
		controller.pause().resume();
	}

	@Test
	public void holdingAButtonRepeatsItsStepUntilRelease() {
		OpenGL0 activity = launch().get();
		LinearLayout column = column(activity);
		View eyeYPlus = column.getChildAt(3);
		MyRenderer renderer = renderer(column);

		touch(eyeYPlus, MotionEvent.ACTION_DOWN);
		// The press outlasts the long-press timeout by 500 ms, so the repeat that
		// LongClickRepeatAdapter posts has clicked several times; held above 1 proves more than
		// one step.
		idle(ViewConfiguration.getLongPressTimeout() + 500);
		touch(eyeYPlus, MotionEvent.ACTION_UP);
		float held = renderer.getEyeY();
		assertTrue("eyeY " + held, held > 1f);
		assertEquals("(0.0," + held + ",10.0)", eyeText(column));
		// Another second of idle after release must leave eyeY unchanged, showing the repeat was
		// removed.
		idle(1000);
		assertEquals(held, renderer.getEyeY(), 0f);

		touch(eyeYPlus, MotionEvent.ACTION_DOWN);
		// A quick tap, released before the long-press timeout, adds exactly one step.
		touch(eyeYPlus, MotionEvent.ACTION_UP);
		idle(1000);
		assertEquals(held + 1f, renderer.getEyeY(), 0f);
	}

	private static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// The event has equal down and event times, sits at (1,1) with no meta state, and goes
		// straight to the view's own touch handling.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
