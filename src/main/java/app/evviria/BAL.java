/*
 * Static helpers for note data: reading and writing the stored text size, loading every note from
 * the note store into a list in the chosen order, and writing notes to a file as plain text or as
 * a JSON backup that JsonNotToNotArrayList can read back. One date pattern serves both cursor
 * parsing and the Gson backup, so dates survive a backup round trip at minute precision. The store
 * is opened before the cursor query and closed in a finally block.
 */
package app.evviria;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class BAL {

	/**
	 * The kk field is the 1–24 hour and there are no seconds, so two notes saved in the same
	 * minute get equal dates.
	 */
	private static final String TARIH_FORMATI = "dd.MM.yyyy kk:mm";

	// YaziPuntoYaz bağlam almadığı için YaziPuntoGetir'in açtığı ayarlar kullanılır.
	private static SharedPreferences prefs;

	/**
	 * Returns 0 when no size has been stored yet.
	 */
	public static int YaziPuntoGetir(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getInt(Genel.SharedKeyYaziPunto, 0);
	}

	public static void YaziPuntoYaz(int punto) {
		// Until YaziPuntoGetir has run once, prefs is null and the call stores nothing.
		if (prefs != null) {
			prefs.edit().putInt(Genel.SharedKeyYaziPunto, punto).commit();
		}
	}

	// siralamaKriteri: 0 önce en yeni, 1 önce en eski, 2 A-Z, 3 Z-A
	public static ArrayList<NotEntity> GetNotlarList(Context context, int siralamaKriteri) throws ParseException {
		ArrayList<NotEntity> notlar = new ArrayList<NotEntity>();
		SimpleDateFormat format = new SimpleDateFormat(TARIH_FORMATI);
		NotOperation.Open(context);
		try {
			Cursor cursor;
			if (siralamaKriteri == 2)
				cursor = NotOperation.TumNotlarGetirAZ();
			else if (siralamaKriteri == 3)
				cursor = NotOperation.TumNotlarGetirZA();
			else
				cursor = NotOperation.TumNotlarGetir();

			while (cursor.moveToNext()) {
				NotEntity not = new NotEntity();
				not.setNotId(cursor.getInt(cursor.getColumnIndex("notId")));
				not.setBaslik(cursor.getString(cursor.getColumnIndex("baslik")));
				not.setIcerik(cursor.getString(cursor.getColumnIndex("icerik")));
				String tarih = cursor.getString(cursor.getColumnIndex("tarih"));
				// A missing or blank date becomes the load time, so such notes count as the
				// newest. A date in any other format throws ParseException out of the method,
				// after the finally block has closed the store.
				not.setTarih(tarih == null || tarih.equals("") ? new Date(System.currentTimeMillis()) : format.parse(tarih));
				not.setNotSifre(cursor.getString(cursor.getColumnIndex("notSifre")));
				notlar.add(not);
			}
			cursor.close();
		} finally {
			NotOperation.Close();
		}

		// Criteria 2 and 3 keep the order of their own queries. Any value outside 0–3 uses
		// TumNotlarGetir and is not sorted. For 0, yon is -1, which flips compareTo so later dates
		// come first. Collections.sort is stable, so notes with equal dates keep their cursor
		// order.
		if (siralamaKriteri == 0 || siralamaKriteri == 1) {
			final int yon = siralamaKriteri == 0 ? -1 : 1;
			Collections.sort(notlar, new Comparator<NotEntity>() {
				@Override
				public int compare(NotEntity n1, NotEntity n2) {
					return yon * n1.getTarih().compareTo(n2.getTarih());
				}
			});
		}
		return notlar;
	}

	public static void SDKartaYedekle(ArrayList<NotEntity> notlar, File dosya) throws IOException {
		DosyayaYaz(dosya, GsonOlustur().toJson(notlar));
	}

	// tip 0: metin olarak, tip 1: yedek (json) olarak doldurur.
	public static void PaylasmaDosyasiDoldur(Context context, ArrayList<NotEntity> notlar, File dosya, int tip) throws IOException {
		// Any tip other than 0, not only 1, writes the JSON backup.
		if (tip == 0) {
			StringBuilder icerik = new StringBuilder();
			for (NotEntity not : notlar) {
				// A null title or body is written as empty after its localized label, and each
				// note ends with a blank line.
				icerik.append(context.getString(R.string.baslik)).append(": ").append(not.getBaslik() == null ? "" : not.getBaslik()).append("\n")
						.append(context.getString(R.string.icerik)).append(": ").append(not.getIcerik() == null ? "" : not.getIcerik()).append("\n\n");
			}
			DosyayaYaz(dosya, icerik.toString());
		} else {
			SDKartaYedekle(notlar, dosya);
		}
	}

	/**
	 * Returns an empty list, never null, when Gson yields null or throws on bad input.
	 */
	public static ArrayList<NotEntity> JsonNotToNotArrayList(String jsonNotlar) {
		ArrayList<NotEntity> notlar = new ArrayList<NotEntity>();
		try {
			ArrayList<NotEntity> okunan = GsonOlustur().fromJson(jsonNotlar, new TypeToken<ArrayList<NotEntity>>() {}.getType());
			if (okunan != null)
				notlar = okunan;
		} catch (Exception e) {
		}
		return notlar;
	}

	private static Gson GsonOlustur() {
		return new GsonBuilder().setDateFormat(TARIH_FORMATI).create();
	}

	private static void DosyayaYaz(File dosya, String icerik) throws IOException {
		// FileOutputStream replaces any existing file content, and the writer is closed even if
		// write throws.
		Writer writer = new OutputStreamWriter(new FileOutputStream(dosya), "UTF-8");
		try {
			writer.write(icerik);
		} finally {
			writer.close();
		}
	}
}
