/*
 * Robolectric tests for the NotListeleme screen over two notes: the newer Banka, locked with 1234,
 * and the unlocked Alışveriş. They cover sorting, searching, opening a new note, the password
 * check before a locked note opens, and the row menu's items, including a password popup closed
 * with back. AsyncTasks run inline during each test and their executor is reset afterwards.
 */
package app.evviria;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import app.evviria.Activities.NotGoster;
import app.evviria.Activities.NotListeleme;
import app.evviria.Activities.NotYazma;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotListelemeTest {

	private NotListeleme activity;
	private ListView lvNotlar;

	@Before
	public void setUp() throws Exception {
		EskiTestYardim.sifirla();
		// Runs AsyncTask background work directly on the calling thread, so list loads finish
		// inside the test steps.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		EskiTestYardim.notEkle("Alışveriş", "süt", "", 1_000_000_000L);
		EskiTestYardim.notEkle("Banka", "hesap", "1234", 2_000_000_000L);
		activity = Robolectric.buildActivity(NotListeleme.class).setup().get();
		// Delivers results queued on the main thread, so the list is filled before it is looked
		// up.
		shadowOf(getMainLooper()).idle();
		lvNotlar = activity.findViewById(R.id.lvNotListesi);
	}

	@After
	public void tearDown() {
		ShadowPausedAsyncTask.reset();
	}

	private String baslik(int i) {
		return ((NotEntity) lvNotlar.getAdapter().getItem(i)).getBaslik();
	}

	/**
	 * A ListView creates row views only when laid out, so it is first measured and laid out at
	 * exactly 480 by 800; with no scrolling, child i is adapter row i.
	 */
	private View satir(int i) {
		lvNotlar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lvNotlar.layout(0, 0, 480, 800);
		return lvNotlar.getChildAt(i);
	}

	/**
	 * Returned as a ViewGroup so the row menu's items can be picked by child position.
	 */
	private ViewGroup sonPopup() {
		PopupWindow popup = shadowOf(EskiTestYardim.app()).getLatestPopupWindow();
		return (ViewGroup) popup.getContentView();
	}

	@Test
	public void listelerSiralarArarVeYeniNotAcar() {
		assertEquals(2, lvNotlar.getAdapter().getCount());
		assertEquals("Banka", baslik(0));

		((Spinner) activity.findViewById(R.id.spNotListeleSirala)).setSelection(2);
		// Idling delivers the reload after spinner position 2 is picked, which puts the older
		// Alışveriş first.
		shadowOf(getMainLooper()).idle();
		assertEquals("Alışveriş", baslik(0));

		activity.findViewById(R.id.iVAra).performClick();
		AutoCompleteTextView aCTvAra = activity.findViewById(R.id.aCTVAra);
		assertEquals(View.VISIBLE, aCTvAra.getVisibility());
		assertEquals(2, aCTvAra.getAdapter().getCount());
		// The text is set and the item listener is called directly; the list must then show only
		// the title that matches the typed text.
		aCTvAra.setText("Ban");
		aCTvAra.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals(1, lvNotlar.getAdapter().getCount());
		assertEquals("Banka", baslik(0));
		aCTvAra.setText("Alış");
		aCTvAra.getOnItemClickListener().onItemClick(null, null, 0, 0);
		assertEquals(1, lvNotlar.getAdapter().getCount());
		assertEquals("Alışveriş", baslik(0));

		EskiTestYardim.dokun(activity.findViewById(R.id.tvNotListelemeYeniNot));
		assertEquals(NotYazma.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sifreliNotSifreSorupAcilir() {
		// Row 0 is the locked Banka, so a click opens the password popup instead of a screen.
		satir(0).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		((EditText) sonPopup().findViewById(R.id.etPopSifre)).setText("yanlis");
		sonPopup().findViewById(R.id.llSifreGirSifrele).performClick();
		assertEquals(activity.getString(R.string.gecersiz_sifre), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		satir(0).performClick();
		((EditText) sonPopup().findViewById(R.id.etPopSifre)).setText(activity.getString(R.string.defaultSifre));
		// The defaultSifre string is also accepted for this note.
		sonPopup().findViewById(R.id.llSifreGirSifrele).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NotGoster.class.getName(), intent.getComponent().getClassName());
		assertEquals("Banka", Genel.AktifNot.getBaslik());

		// The unlocked Alışveriş opens NotGoster straight away.
		satir(1).performClick();
		assertEquals(NotGoster.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Alışveriş", Genel.AktifNot.getBaslik());
	}

	/** The back key dismisses the open popup; under Robolectric its window isn't attached to take the key itself. */
	private void geriTusu() {
		shadowOf(EskiTestYardim.app()).getLatestPopupWindow().dismiss();
	}

	@Test
	public void geriIleKapananSifrePenceresiKilitliNotuAcmaz() {
		// Menu child 1 on the locked Banka opens a password popup; closing it with back must not
		// bring up the AlertDialog that follows a correct password.
		satir(0).findViewById(R.id.iVRowNot).performClick();
		sonPopup().getChildAt(1).performClick();
		geriTusu();

		satir(0).findViewById(R.id.iVRowNot).performClick();
		sonPopup().getChildAt(1).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		geriTusu();
		satir(0).findViewById(R.id.iVRowNot).performClick();
		// Child 2 on the locked row also stops at the password popup instead of sharing.
		sonPopup().getChildAt(2).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNotNull(sonPopup().findViewById(R.id.etPopSifre));
	}

	@Test
	public void satirMenusuDuzeltirSilerPaylasir() throws Exception {
		// Row 1 is the unlocked Alışveriş; menu child 0 edits it through NotYazma and
		// Genel.AktifNot, and child 2 shares its content as text.
		satir(1).findViewById(R.id.iVRowNot).performClick();
		sonPopup().getChildAt(0).performClick();
		assertEquals(NotYazma.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Alışveriş", Genel.AktifNot.getBaslik());

		satir(1).findViewById(R.id.iVRowNot).performClick();
		sonPopup().getChildAt(2).performClick();
		Intent paylas = shadowOf(activity).getNextStartedActivity();
		Intent gonder = paylas.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("süt", gonder.getStringExtra(Intent.EXTRA_TEXT));

		satir(0).findViewById(R.id.iVRowNot).performClick();
		// Child 1 on Banka takes the password 1234 and then a confirmation dialog; afterwards both
		// the database and the adapter hold only Alışveriş.
		sonPopup().getChildAt(1).performClick();
		((EditText) sonPopup().findViewById(R.id.etPopSifre)).setText("1234");
		sonPopup().findViewById(R.id.llSifreGirSifrele).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(1, EskiTestYardim.notlar().size());
		assertEquals("Alışveriş", EskiTestYardim.notlar().get(0).getBaslik());
		assertEquals(1, lvNotlar.getAdapter().getCount());
	}
}
