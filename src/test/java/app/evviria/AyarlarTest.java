/*
 * Robolectric tests for the Ayarlar screen: saving, showing and clearing the app password, backing
 * notes up to external storage, restoring them from that backup and from a one-line SQL file, and
 * sharing all notes after a password check. Before every test, setUp empties the database, grants
 * storage access, mounts storage, adds two notes and builds the activity. The helpers act on
 * whichever popup window or AlertDialog the screen opened last.
 */
package app.evviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import app.evviria.Activities.Ayarlar;
import app.evviria.Activities.YaziPuntoBelirle;

import com.google.gson.GsonBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {

	private Ayarlar activity;

	@Before
	public void setUp() throws Exception {
		EskiTestYardim.sifirla();
		// Granting access and reporting storage as mounted lets the backup and share code reach
		// external storage under Robolectric.
		shadowOf(EskiTestYardim.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		EskiTestYardim.notEkle("Bir", "ilk not", "", 1_000_000_000L);
		// Times are epoch milliseconds, about 11.6 and 23.1 days after 1970; the assertions expect
		// the later, password-protected note İki first.
		EskiTestYardim.notEkle("İki", "gizli not", "77", 2_000_000_000L);
		activity = Robolectric.buildActivity(Ayarlar.class).setup().get();
	}

	/**
	 * Looked up on every call, so it returns the newest popup, not one opened earlier.
	 */
	private View popup() {
		return shadowOf(EskiTestYardim.app()).getLatestPopupWindow().getContentView();
	}

	private void sifreGir(String sifre) {
		((EditText) popup().findViewById(R.id.etPopSifre)).setText(sifre);
		popup().findViewById(R.id.llSifreGirSifrele).performClick();
	}

	/**
	 * Exactly one file with this ending may exist in EvviRia; if the folder is missing, listFiles
	 * returns null and the length check throws.
	 */
	private File yedekDosyasi(String uzanti) {
		File[] dosyalar = new File(Environment.getExternalStorageDirectory(), "EvviRia").listFiles((d, ad) -> ad.endsWith(uzanti));
		assertEquals(1, dosyalar.length);
		return dosyalar[0];
	}

	/**
	 * Clicks the item matching the name in the newest AlertDialog; opening a folder shows a new
	 * dialog, so each call searches the latest list, and a name that isn't found fails the test.
	 */
	private void dosyaSec(String ad) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Adapter adapter = shadowOf(dialog).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).toString().equals(ad)) {
				shadowOf(dialog).clickOnItem(i);
				return;
			}
		}
		throw new AssertionError(ad + " listede yok");
	}

	@Test
	public void uygulamaSifresiKaydedilirGosterilirVeKaldirilir() {
		activity.findViewById(R.id.btnAyarlarUygulamaSifresi).performClick();
		sifreGir("5555");
		assertEquals("5555", AppOperation.SifreGetir(EskiTestYardim.app()));

		activity.findViewById(R.id.btnAyarlarUygulamaSifresi).performClick();
		assertEquals("5555", ((EditText) popup().findViewById(R.id.etPopSifre)).getText().toString());
		popup().findViewById(R.id.llSifreGirVazgec).performClick();
		assertEquals("5555", AppOperation.SifreGetir(EskiTestYardim.app()));

		activity.findViewById(R.id.btnAyarlarUygulamaSifresi).performClick();
		popup().findViewById(R.id.llSifreGirSifreSifirla).performClick();
		assertNull(AppOperation.SifreGetir(EskiTestYardim.app()));

		activity.findViewById(R.id.btnYaziPuntoBelirle).performClick();
		assertEquals(YaziPuntoBelirle.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void yedeklerVeIkiBicimdenGeriYukler() throws Exception {
		activity.findViewById(R.id.btnAyarlarSDKartaYedekle).performClick();
		File yedek = yedekDosyasi(".ac");
		// The backup opens with the Kotlin model too.
		com.pelnetia.evviria.model.NotEntity[] yeniSurum = new GsonBuilder().setDateFormat("dd.MM.yyyy kk:mm").create()
				.fromJson(new String(Files.readAllBytes(yedek.toPath()), StandardCharsets.UTF_8), com.pelnetia.evviria.model.NotEntity[].class);
		assertEquals("İki", yeniSurum[0].getBaslik());
		assertEquals("77", yeniSurum[0].getNotSifre());

		// Deleting every note first means the final count of 3 is the two backup notes plus the
		// old file's one line.
		for (NotEntity not : EskiTestYardim.notlar())
			NotOperation.NotSilById(EskiTestYardim.app(), not);
		// A file at the storage root holding one SQL INSERT line, followed by the defaultSifre
		// string and a newline; its content value carries an apostrophe that must survive the
		// restore.
		Files.write(new File(Environment.getExternalStorageDirectory(), "eski.ac").toPath(),
				("INSERT INTO notlar (baslik, icerik, tarih, notSifre) VALUES ('Eski','Kitap'lar','01.02.2020 10:00','')"
						+ activity.getString(R.string.defaultSifre) + "\n").getBytes(StandardCharsets.UTF_8));

		activity.findViewById(R.id.btnAyarlarSDKarttanAl).performClick();
		dosyaSec("EvviRia");
		dosyaSec(yedek.getName());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(": 2"));
		// eski.ac lies at the storage root, one level above EvviRia.
		dosyaSec(activity.getString(R.string.yukari));
		dosyaSec("eski.ac");

		assertEquals(3, EskiTestYardim.notlar().size());
		// The 2020 note is far later than the 1970 test notes, so it comes first and İki second.
		NotEntity eski = EskiTestYardim.notlar().get(0);
		assertEquals("Eski", eski.getBaslik());
		assertEquals("Kitap'lar", eski.getIcerik());
		assertEquals("77", EskiTestYardim.notlar().get(1).getNotSifre());
	}

	@Test
	public void tumNotlarSifreSorularakPaylasilir() throws Exception {
		activity.findViewById(R.id.btnShareAllNotesAsText).performClick();
		assertEquals("İki", ((TextView) popup().findViewById(R.id.tvSifrePopupBaslik)).getText().toString());
		sifreGir("yanlis");
		assertEquals(activity.getString(R.string.gecersiz_sifre), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		sifreGir(activity.getString(R.string.defaultSifre));
		Intent secici = shadowOf(activity).getNextStartedActivity();
		Intent gonder = secici.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.not_defteri_text_paylasim_baslik), gonder.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text file lists each note as a Başlık line and an İçerik line plus a blank line,
		// newest first.
		assertEquals("Başlık: İki\nİçerik: gizli not\n\nBaşlık: Bir\nİçerik: ilk not\n\n",
				new String(Files.readAllBytes(yedekDosyasi(".txt").toPath()), StandardCharsets.UTF_8));

		activity.findViewById(R.id.btnShareAllNotesForBackUp).performClick();
		// Here the note's own password 77 is typed; the shared stream must point at the .ac
		// backup, which parses back into 2 notes.
		sifreGir("77");
		gonder = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(gonder.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(yedekDosyasi(".ac").getName()));
		assertEquals(2, BAL.JsonNotToNotArrayList(new String(Files.readAllBytes(yedekDosyasi(".ac").toPath()), StandardCharsets.UTF_8)).size());
	}
}
