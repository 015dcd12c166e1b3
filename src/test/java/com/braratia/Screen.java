package com.braratia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Drives the app's screens as a user does: types, picks, clicks, reads, sends. */
final class Screen {

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the activity that the given one has just asked for, as Android would. */
	static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(classOf(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		idle();
	}

	static void pick(Activity screen, int id, int position) {
		((Spinner) screen.findViewById(id)).setSelection(position);
		idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Clicks Send in the options menu and returns the mail that the chooser was given. */
	static Intent mail(Activity screen) {
		shadowOf(screen).clickMenuItem(R.id.send);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Draws the screen for a second of frames, so that what slides in (the drawer) gets there. */
	static void animate(Activity screen) {
		Bitmap frame = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			screen.getWindow().getDecorView().draw(new Canvas(frame));
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
