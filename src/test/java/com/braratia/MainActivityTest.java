/*
 * Exercises the home screen's navigation drawer. Each drawer item opens a dialog, taken as the
 * latest dialog once queued work has run, and the tests check its content or what its buttons
 * store and start. Theme and language picks write shared preferences and finish the screen. The
 * restarted screen is then fetched as the next started activity, to check the new colour or
 * locale. The Quit menu item opens a rate dialog, and Back closes an open drawer.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Locale;

/** The home screen's drawer dialogs, its Quit item and Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class MainActivityTest {

	/**
	 * Fires the drawer item and lets queued work run so the dialog appears, then returns the
	 * latest dialog. The assertion fails the test right away if no dialog is showing.
	 */
	private static Dialog pick(MainActivity home, int item) {
		((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
		Screen.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Searches the dialog's whole view tree for views whose text contains the given string, so the
	 * text may sit in any child view.
	 */
	private static boolean shows(Dialog dialog, String text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	@Test
	public void infosShowsTheVersionName() {
		Dialog dialog = pick(Screen.open(MainActivity.class), R.id.infos);
		assertEquals("Version : 1.0", ((TextView) dialog.findViewById(R.id.versionText)).getText().toString());
	}

	@Test
	public void reglesShowsThePrivacyRules() {
		Dialog dialog = pick(Screen.open(MainActivity.class), R.id.regles);
		assertTrue(shows(dialog, "Cette application ne collecte aucune donnée personnelle."));
	}

	@Test
	public void contactSendsTheSubjectAndMessageByMail() {
		MainActivity home = Screen.open(MainActivity.class);
		Dialog dialog = pick(home, R.id.mail);
		((EditText) dialog.findViewById(R.id.sujet)).setText("Question");
		((EditText) dialog.findViewById(R.id.msg)).setText("Bonjour");
		dialog.findViewById(R.id.dialogButton4).performClick();
		// The started intent carries the mail intent under EXTRA_INTENT, as a chooser does, so the
		// subject and text are read from that inner intent.
		Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Calculs Bâtiment \nQuestion", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Bonjour", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void eachThemeIsStoredAndRestartsTheScreensUnderIt() {
		int[] radios = {R.id.RB1, R.id.RB2, R.id.RB3, R.id.RB4, R.id.RB5, R.id.RB6};
		// primary holds the expected colorPrimary for each radio, in the same order as radios.
		int[] primary = {0xFF3F51B5, 0xFFFFFFFF, 0xFFF48FB1, 0xFF212121, 0xFF795548, 0xFFC19A6B};
		MainActivity home = Screen.open(MainActivity.class);
		for (int t = 0; t < radios.length; t++) {
			pick(home, R.id.choix_theme).findViewById(radios[t]).performClick();
			// A stored index can never be -1, so the default tells "nothing stored" apart from
			// index 0 for the first radio.
			assertEquals(t, home.getSharedPreferences("theme", Context.MODE_PRIVATE).getInt("theme", -1));
			assertTrue(home.isFinishing());
			// The theme pick finishes home, so the loop carries on with the restarted screen.
			// Clicking button29 then checks that a screen opened from it keeps the same theme.
			home = (MainActivity) Screen.next(home);
			assertEquals(primary[t], colorPrimary(home));
			Screen.click(home, R.id.button29);
			assertEquals(primary[t], colorPrimary(Screen.next(home)));
		}
	}

	/**
	 * Passing true resolves references, so value.data holds the colour itself rather than a
	 * resource id.
	 */
	private static int colorPrimary(Activity screen) {
		TypedValue value = new TypedValue();
		screen.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
		return value.data;
	}

	@Test
	public void languageIsPrecheckedAndAPickRestartsTheScreenInIt() {
		// commit writes synchronously before the screen opens, so the dialog reads es and
		// prechecks RB_lang2.
		RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE)
				.edit().putString("Language", "es").commit();
		MainActivity home = Screen.open(MainActivity.class);
		Dialog dialog = pick(home, R.id.choix_language);
		assertTrue(((RadioButton) dialog.findViewById(R.id.RB_lang2)).isChecked());
		assertFalse(((RadioButton) dialog.findViewById(R.id.RB_lang1)).isChecked());
		dialog.findViewById(R.id.RB_lang1).performClick();
		assertEquals("en", home.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
		Activity restarted = Screen.next(home);
		assertEquals("en", restarted.getResources().getConfiguration().locale.getLanguage());
		// A tool screen opened after the pick must show its result with a dot, even though the
		// class runs under the fr qualifier.
		volume tool = Screen.open(volume.class);
		Screen.pick(tool, R.id.spinner, 1);
		Screen.type(tool, R.id.editText1, "1,5");
		assertEquals("3.38 M³", Screen.text(tool, R.id.textView18));
	}

	@Test
	public void quitOpensTheRateDialog() {
		MainActivity home = Screen.open(MainActivity.class);
		shadowOf(home).clickMenuItem(R.id.quitter);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertEquals("Calcules du bâtiment", shadowOf(rate).getTitle().toString());
		// button1 starts a store-page ACTION_VIEW intent and closes the dialog. On a second
		// opening, button2 only closes it.
		rate.findViewById(R.id.button1).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.braratia", store.getDataString());
		assertFalse(rate.isShowing());

		shadowOf(home).clickMenuItem(R.id.quitter);
		rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.button2).performClick();
		assertFalse(rate.isShowing());
	}

	@Test
	public void backClosesTheOpenDrawer() {
		MainActivity home = Screen.open(MainActivity.class);
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		shadowOf(home).clickMenuItem(android.R.id.home);
		// Lets the drawer animation finish before the drawer state is read, both after opening and
		// after Back.
		Screen.animate(home);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		home.onBackPressed();
		Screen.animate(home);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
	}
}
