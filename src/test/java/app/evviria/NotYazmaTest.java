/*
 * Robolectric tests for the NotYazma editor, which starts a new note when Genel.AktifNot is unset
 * and edits that note when it is set. The first test writes, resizes, locks and saves a note, then
 * reopens it to clear its password and title; the second covers saving nothing and leaving with
 * unsaved text.
 */
package app.evviria;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.evviria.Activities.NotYazma;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotYazmaTest {

	@Before
	public void setUp() throws Exception {
		EskiTestYardim.sifirla();
	}

	/**
	 * Touches ivNotYazSifrele and returns the newest popup's content.
	 */
	private View sifrePopup(NotYazma activity) {
		EskiTestYardim.dokun(activity.findViewById(R.id.ivNotYazSifrele));
		return shadowOf(EskiTestYardim.app()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void yazilanNotSifresiyleKaydedilirVeDuzeltilir() throws Exception {
		NotYazma activity = Robolectric.buildActivity(NotYazma.class).setup().get();
		EditText etIcerik = activity.findViewById(R.id.eTNyIcerik);
		((EditText) activity.findViewById(R.id.eTNyBaslik)).setText("Toplantı");
		etIcerik.setText("Saat 10'da\nsalonda");

		float punto = etIcerik.getTextSize();
		// tikla sends a full down, move, up sequence; each plus or minus changes the size by one
		// pixel.
		EskiTestYardim.tikla(activity.findViewById(R.id.tvNotYazmaArti));
		assertEquals(punto + 1, etIcerik.getTextSize(), 0.01);
		EskiTestYardim.tikla(activity.findViewById(R.id.tvNotYazmaEksi));
		assertEquals(punto, etIcerik.getTextSize(), 0.01);

		View popup = sifrePopup(activity);
		((EditText) popup.findViewById(R.id.etPopSifre)).setText("1234");
		popup.findViewById(R.id.llSifreGirSifrele).performClick();
		assertEquals(activity.getString(R.string.not_sifresi_olusturudu), ShadowToast.getTextOfLatestToast());
		popup = sifrePopup(activity);
		assertEquals("1234", ((EditText) popup.findViewById(R.id.etPopSifre)).getText().toString());
		((EditText) popup.findViewById(R.id.etPopSifre)).setText("9999");
		// Typing 9999 and then pressing llSifreGirVazgec must keep 1234, as the saved note shows
		// below.
		popup.findViewById(R.id.llSifreGirVazgec).performClick();

		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotYazmaKaydet));
		assertTrue(activity.isFinishing());
		NotEntity not = EskiTestYardim.notlar().get(0);
		assertEquals("Toplantı", not.getBaslik());
		assertEquals("Saat 10'da\nsalonda", not.getIcerik());
		assertEquals("1234", not.getNotSifre());

		// Opened again on the saved note: the password is reset and the edit updates the same row.
		Genel.AktifNot = not;
		// Reopening with AktifNot set fills the fields from the saved note.
		activity = Robolectric.buildActivity(NotYazma.class).setup().get();
		assertEquals("Toplantı", ((EditText) activity.findViewById(R.id.eTNyBaslik)).getText().toString());
		sifrePopup(activity).findViewById(R.id.llSifreGirSifreSifirla).performClick();
		((EditText) activity.findViewById(R.id.eTNyBaslik)).setText("");
		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotYazmaKaydet));
		// There is still one row, so saving an opened note updates it instead of adding a copy.
		assertEquals(1, EskiTestYardim.notlar().size());
		not = EskiTestYardim.notlar().get(0);
		// With the title left empty, it is taken from the content: the first 15 characters, with
		// the newline shown as a space.
		assertEquals("Saat 10'da salo", not.getBaslik());
		assertEquals("", not.getNotSifre());
	}

	@Test
	public void geriYazilanVarsaSorar() throws Exception {
		NotYazma activity = Robolectric.buildActivity(NotYazma.class).setup().get();
		// Saving with both title and content empty shows a toast and keeps the screen open.
		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotYazmaKaydet));
		assertEquals(activity.getString(R.string.baslik_icerik_yazmadiginiz_icin_not_kaydedilmedi), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		((EditText) activity.findViewById(R.id.eTNyIcerik)).setText("taslak");
		// With unsaved text, back asks first, and the negative button keeps the editor open.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.notu_kaydetmeden_cikmak_istiyor_musunuz), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		// Touching tvNotYazmaVagec also raises a dialog; its positive button closes the editor,
		// and nothing is stored.
		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotYazmaVagec));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(0, EskiTestYardim.notlar().size());
	}
}
