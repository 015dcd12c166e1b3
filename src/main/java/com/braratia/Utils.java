/*
 * Stores a theme number shared by the whole process and restarts an activity to apply it, then
 * maps the number to one of six styles when the new instance starts.
 */
package com.braratia;

import android.app.Activity;
import android.content.Intent;

public class Utils {

	// Setting Some Theme Which We Can Use From All Across The Application
	public final static int THEME_DEFAUT = 0;
	public final static int THEME_WHITE = 1;
	public final static int THEME_PASTEL = 2;
	public final static int THEME_BLACK = 3;
	public final static int THEME_BOIS = 4;
	public final static int THEME_DESERT = 5;

	/**
	 * Starts at 0 and lives only in memory, so a new process begins with the default theme.
	 */
	private static int sTheme;

	// Changer Theme
	public static void changeToTheme(Activity activity, int theme) {
		sTheme = theme;
		// The new instance shows the stored theme only if it calls onActivityCreateSetTheme before
		// setContentView.
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
		activity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	// Setting Main Activities Theme With SwitchCase(Style)
	public static void onActivityCreateSetTheme(Activity activity) {
		switch (sTheme) {
		// default falls through to THEME_DEFAUT, so unknown numbers get Theme_DEFAULT.
		default:
		case THEME_DEFAUT:
			activity.setTheme(R.style.Theme_DEFAULT);
			break;

		case THEME_WHITE:
			activity.setTheme(R.style.Theme_white);
			break;

		case THEME_PASTEL:
			activity.setTheme(R.style.Theme_pastel);
			break;

		case THEME_BLACK:
			activity.setTheme(R.style.Theme_black);
			break;

		case THEME_BOIS:
			activity.setTheme(R.style.Theme_bois);
			break;

		case THEME_DESERT:
			activity.setTheme(R.style.Theme_desert);
			break;
		}
	}

}
