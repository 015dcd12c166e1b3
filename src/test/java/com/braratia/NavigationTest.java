/*
 * Checks that the app starts on the home screen with its three buttons and its drawer. It also
 * checks that each of the three menu screens opens every screen behind its buttons. opensAll walks
 * one menu: the home button opens the menu screen, then each menu button is clicked in turn from
 * that same menu screen. The class of the started screen is compared with the expected class at
 * the same index. No locale qualifier is set here, so the French button texts are expected under
 * the default configuration.
 */
package com.braratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts, and every button of the home and menu screens opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void homeShowsItsButtonsAndOpensTheDrawer() {
		MainActivity home = Screen.open(MainActivity.class);
		assertEquals("Travaux intérieurs", ((Button) home.findViewById(R.id.button28)).getText().toString());
		assertEquals("Travaux extérieurs", ((Button) home.findViewById(R.id.button27)).getText().toString());
		assertEquals("Les outils", ((Button) home.findViewById(R.id.button29)).getText().toString());
		// android.R.id.home is the action bar's home item, which opens the drawer. The animation
		// is run before the drawer is checked.
		shadowOf(home).clickMenuItem(android.R.id.home);
		Screen.animate(home);
		assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
	}

	@Test
	public void interiorMenuOpensItsTwelveScreens() {
		opensAll(R.id.button28, Travaux_Interieur.class, new int[]{R.id.button, R.id.button2, R.id.button3,
				R.id.button23, R.id.button19, R.id.button24, R.id.button25, R.id.button26, R.id.button20,
				R.id.button22, R.id.button5, R.id.button30}, new Class<?>[]{plafond_placostil.class,
				cloison_alveolaire.class, cloison_placostil.class, carreauplatre.class, placomur.class,
				peinture.class, carrelage.class, papier_peint.class, doublage_placostil.class,
				system_optima.class, climatisation.class, chauffage.class});
	}

	@Test
	public void exteriorMenuOpensItsNineScreens() {
		opensAll(R.id.button27, Travaux_Exterieur.class, new int[]{R.id.button6, R.id.button8, R.id.button21,
				R.id.button14, R.id.button15, R.id.button17, R.id.button9, R.id.button16, R.id.button10},
				new Class<?>[]{dallebeton.class, parpaing.class, les_mortiers.class, les_betons.class,
				briques.class, planche_terrasse.class, beton_cellulaire.class, pilier_beton.class,
				Grillage.class});
	}

	@Test
	public void toolsMenuOpensItsThreeScreens() {
		opensAll(R.id.button29, les_outils.class, new int[]{R.id.button7, R.id.button11, R.id.button12},
				new Class<?>[]{volume.class, Surface.class, convert_plumbing.class});
	}

	/**
	 * buttons and screens are paired by index and must be the same length. The loop runs over
	 * buttons, so a shorter screens array fails with an index error.
	 */
	private static void opensAll(int homeButton, Class<?> menu, int[] buttons, Class<?>[] screens) {
		MainActivity home = Screen.open(MainActivity.class);
		Screen.click(home, homeButton);
		Activity menuScreen = Screen.next(home);
		assertEquals(menu, menuScreen.getClass());
		for (int i = 0; i < buttons.length; i++) {
			Screen.click(menuScreen, buttons[i]);
			Activity screen = Screen.next(menuScreen);
			assertEquals(screens[i], screen.getClass());
			// isShown requires the new screen's window view to be visible on screen, not merely
			// created.
			assertTrue(screen.getWindow().getDecorView().isShown());
		}
	}
}
