package app.evviria;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;

/** Shared set-up for the app.evviria screen tests: fresh database helpers and typed-in notes. */
final class EskiTestYardim {

	private EskiTestYardim() {
	}

	static Application app() {
		return ApplicationProvider.getApplicationContext();
	}

	/** The old helpers keep their database in statics; each test starts from its own empty database. */
	static void sifirla() throws Exception {
		for (Class<?> c : new Class<?>[] { NotOperation.class, AppOperation.class }) {
			Field f = c.getDeclaredField("databaseOpenHelper");
			f.setAccessible(true);
			f.set(null, null);
		}
		Genel.AktifNot = null;
		// As after the app's own start: the database already exists at the app's version 7.
		new DatabaseOpenHelper(app(), "notDatabase", null, 7).getWritableDatabase().close();
	}

	static void notEkle(String baslik, String icerik, String sifre, long zaman) {
		NotEntity not = new NotEntity();
		not.setBaslik(baslik);
		not.setIcerik(icerik);
		not.setNotSifre(sifre);
		not.setTarih(new Date(zaman));
		NotOperation.NotKaydet(app(), not);
	}

	static ArrayList<NotEntity> notlar() throws Exception {
		return BAL.GetNotlarList(app(), 0);
	}

	/** A finger's tap through the window: down, move and up, each routed as the screen routes it. */
	static void tikla(View view) {
		int[] yer = new int[2];
		view.getLocationInWindow(yer);
		float x = yer[0] + view.getWidth() / 2f, y = yer[1] + view.getHeight() / 2f;
		for (int eylem : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, eylem, x, y, 0));
		}
	}

	/** The old screens react to touches rather than clicks. */
	static void dokun(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}
}
