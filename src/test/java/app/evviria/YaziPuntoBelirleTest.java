/*
 * Robolectric test that the YaziPuntoBelirle screen shows its sample at the stored size, and that
 * each plus or minus changes both the stored value and the shown size by one.
 */
package app.evviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import app.evviria.Activities.YaziPuntoBelirle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YaziPuntoBelirleTest {

	private int kayitliPunto() {
		// Reads the same private, package-named preferences; 0 comes back when the key is missing.
		return EskiTestYardim.app().getSharedPreferences(EskiTestYardim.app().getPackageName(), Context.MODE_PRIVATE).getInt(Genel.SharedKeyYaziPunto, 0);
	}

	@Test
	public void artiEksiKayitliPuntoyuDegistirirVeKapatir() {
		// commit writes synchronously, so the value 20 is in place before the activity reads it.
		EskiTestYardim.app().getSharedPreferences(EskiTestYardim.app().getPackageName(), Context.MODE_PRIVATE).edit().putInt(Genel.SharedKeyYaziPunto, 20).commit();
		YaziPuntoBelirle activity = Robolectric.buildActivity(YaziPuntoBelirle.class).setup().get();
		TextView ornek = activity.findViewById(R.id.tvYaziPuntoMetin);
		assertEquals(20f, ornek.getTextSize(), 0.01);

		EskiTestYardim.dokun(activity.findViewById(R.id.tvYaziPuntoArti));
		EskiTestYardim.dokun(activity.findViewById(R.id.tvYaziPuntoArti));
		assertEquals(22, kayitliPunto());
		assertEquals(22f, ornek.getTextSize(), 0.01);
		EskiTestYardim.dokun(activity.findViewById(R.id.tvYaziPuntoEksi));
		assertEquals(21, kayitliPunto());
		assertEquals(21f, ornek.getTextSize(), 0.01);

		activity.findViewById(R.id.btnYaziPuntoKapat).performClick();
		assertTrue(activity.isFinishing());
	}
}
