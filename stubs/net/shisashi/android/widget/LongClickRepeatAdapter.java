/*
 * Replacement of an outside helper that no package registry serves, written from its one
 * caller, OpenGL0.
 */
package net.shisashi.android.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Once a blessed view is long-pressed, it clicks again and again until the touch ends.
 */
public class LongClickRepeatAdapter {
	
	private static final long REPEAT_INTERVAL_MS = 100;

	public static void bless(final View view) {
		final Runnable repeat = new Runnable() {
			@Override
			public void run() {
				view.performClick();
				view.postDelayed(this, REPEAT_INTERVAL_MS);
			}
		};
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Handled, so the release after a long press adds no click of its own.
				view.post(repeat);
				return true;
			}
		});
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					view.removeCallbacks(repeat);
				}
				// The view still handles the touch itself: taps and long presses.
				return false;
			}
		});
	}
}
