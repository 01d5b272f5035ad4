/*
 * Robolectric tests for the NotGoster screen, which shows the note held in Genel.AktifNot, so
 * setUp saves one note, reads it back and assigns it before building the activity. The first test
 * covers display, text size, copying a selection, sharing and editing; the second covers confirmed
 * deletion.
 */
package app.evviria;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import app.evviria.Activities.NotGoster;
import app.evviria.Activities.NotYazma;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotGosterTest {

	private NotGoster activity;

	@Before
	public void setUp() throws Exception {
		EskiTestYardim.sifirla();
		// Built from the same pattern and text the screen is expected to show further down.
		EskiTestYardim.notEkle("Tarif", "Un, şeker, yumurta", "", new java.text.SimpleDateFormat("dd.MM.yyyy kk:mm").parse("05.03.2024 14:30").getTime());
		Genel.AktifNot = EskiTestYardim.notlar().get(0);
		activity = Robolectric.buildActivity(NotGoster.class).setup().get();
	}

	@Test
	public void notuTarihiyleGosterirBuyutupKopyalarVePaylasir() {
		TextView tvIcerik = activity.findViewById(R.id.tvNgIcerik);
		assertEquals("Tarif", ((TextView) activity.findViewById(R.id.tvNgBaslik)).getText().toString());
		assertEquals("Un, şeker, yumurta", tvIcerik.getText().toString());
		assertEquals("05.03.2024 14:30", ((TextView) activity.findViewById(R.id.tVGosterTarih)).getText().toString());

		float punto = tvIcerik.getTextSize();
		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotGosterArti));
		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotGosterArti));
		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotGosterEksi));
		// Two plus touches and one minus touch leave the size one pixel above where it started.
		assertEquals(punto + 1, tvIcerik.getTextSize(), 0.01);

		// Characters 4 to 9 of the content are şeker.
		Selection.setSelection((Spannable) tvIcerik.getText(), 4, 9);
		tvIcerik.performLongClick();
		ClipboardManager pano = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("şeker", pano.getPrimaryClip().getItemAt(0).getText().toString());
		// A reversed selection, anchor 18 and focus 11, must still copy yumurta, characters 11 to
		// 18.
		Selection.setSelection((Spannable) tvIcerik.getText(), 18, 11);
		tvIcerik.performLongClick();
		assertEquals("yumurta", pano.getPrimaryClip().getItemAt(0).getText().toString());

		EskiTestYardim.dokun(activity.findViewById(R.id.iVNotGosterPaylas));
		Intent gonder = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Tarif", gonder.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Un, şeker, yumurta", gonder.getStringExtra(Intent.EXTRA_TEXT));

		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotGosterDuzelt));
		assertEquals(NotYazma.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Editing hands the same note on through Genel.AktifNot.
		assertEquals("Tarif", Genel.AktifNot.getBaslik());
	}

	@Test
	public void silmeOnaylanincaNotSilinir() throws Exception {
		EskiTestYardim.dokun(activity.findViewById(R.id.ivNotGosterSil));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the dialog click queued on the main thread before
		// the checks.
		shadowOf(getMainLooper()).idle();
		assertEquals(0, EskiTestYardim.notlar().size());
		assertTrue(activity.isFinishing());
		// Deleting must also clear the shared active note.
		assertNull(Genel.AktifNot);
	}
}
