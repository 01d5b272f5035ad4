/*
 * Robolectric test of the three option rows on ReklamsizGir; each touch must finish the screen.
 * llReklamsizSimdiIndir opens the evviRiaProMarketLink string with ACTION_VIEW,
 * llReklamsizSonraHatirlat stores nothing, and llReklamsizGosterme saves the hayir string under
 * Genel.SharedKeyReklamsizIndirUyar.
 */
package app.evviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.evviria.Activities.ReklamsizGir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReklamsizGirTest {

	private SharedPreferences prefs() {
		// The assertions read the private preferences file named after the package, so the screen
		// must write its choice to this same file.
		return EskiTestYardim.app().getSharedPreferences(EskiTestYardim.app().getPackageName(), Context.MODE_PRIVATE);
	}

	@Test
	public void uyariSecenekleri() {
		ReklamsizGir activity = Robolectric.buildActivity(ReklamsizGir.class).setup().get();
		EskiTestYardim.dokun(activity.findViewById(R.id.llReklamsizSimdiIndir));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.evviRiaProMarketLink), intent.getDataString());
		assertTrue(activity.isFinishing());

		// Each option finishes its activity, so every case builds a fresh one.
		activity = Robolectric.buildActivity(ReklamsizGir.class).setup().get();
		EskiTestYardim.dokun(activity.findViewById(R.id.llReklamsizSonraHatirlat));
		assertTrue(activity.isFinishing());
		assertFalse(prefs().contains(Genel.SharedKeyReklamsizIndirUyar));
		assertNull(shadowOf(activity).getNextStartedActivity());

		activity = Robolectric.buildActivity(ReklamsizGir.class).setup().get();
		EskiTestYardim.dokun(activity.findViewById(R.id.llReklamsizGosterme));
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.hayir), prefs().getString(Genel.SharedKeyReklamsizIndirUyar, null));
	}
}
