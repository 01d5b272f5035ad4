/*
 * Reads and writes notes in the notlar table of the notDatabase SQLite file. Save, update, delete
 * and batch methods open the database through a helper created on first use, do their work, then
 * close it. The query methods instead use the handle left by the last Open, so callers must call
 * Open first and close only after they finish with the returned cursor. Batch imports report their
 * counts in a HataBasari.
 */
package app.evviria;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class NotOperation
{
	private static DatabaseOpenHelper databaseOpenHelper= null;

	private static SQLiteDatabase database;

	private static String DATABASE_NAME = "notDatabase";

	public static void Open(Context context)
	{
		if(databaseOpenHelper == null)
		{
			databaseOpenHelper = new DatabaseOpenHelper(context, DATABASE_NAME,null,7);
		}

		database = databaseOpenHelper.getWritableDatabase();

	}

	public static void Close()
	{
		if(database != null)
		{
			database.close();
		}
	}

	public static void NotKaydet(Context context,NotEntity notEntity)
	{
		ContentValues cv =new ContentValues();
		cv.put("baslik", notEntity.getBaslik());
		cv.put("icerik", notEntity.getIcerik());
		// Dates are stored as text in day.month.year hour:minute form with a 24-hour clock.
		cv.put("tarih",new SimpleDateFormat("dd.MM.yyyy HH:mm").format(notEntity.getTarih()));
		cv.put("notsifre",notEntity.getNotSifre());

		Open(context);

		database.insert("notlar", null, cv);
		Close();
	}

	public static HataBasari NotListeKaydet(Context context, ArrayList<NotEntity> notListesi) {
		HataBasari islemSayisi = new HataBasari();
		// One Open covers the whole list; insertOrThrow makes a failing row throw, so each note
		// counts as either a success or a failure and the rest still run.
		Open(context);
		for (NotEntity gelenNot : notListesi) {
			try {
				ContentValues cv = new ContentValues();
				cv.put("baslik", gelenNot.getBaslik());
				cv.put("icerik", gelenNot.getIcerik());
				cv.put("tarih", TarihFormatla(gelenNot.getTarih()));
				cv.put("notsifre", gelenNot.getNotSifre());
				database.insertOrThrow("notlar", null, cv);
				islemSayisi._basariliIslemSayisi++;
			} catch (Exception e) {
				islemSayisi._hataliIslemSayisi++;
			}
		}
		Close();
		return islemSayisi;
	}

	private static String TarihFormatla(Date d) {
		return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(d);
	}

	public static Cursor TumNotlarGetirAZ()
	{
		// COLLATE LOCALIZED sorts titles by the device locale's rules rather than raw byte order.
		Cursor cursor = database.rawQuery("SELECT * FROM notlar ORDER BY baslik COLLATE LOCALIZED ASC",null);

		return cursor;
	}

	public static Cursor TumNotlarGetirZA()
	{
		Cursor cursor = database.rawQuery("SELECT * FROM notlar ORDER BY baslik COLLATE LOCALIZED DESC",null);

		return cursor;
	}

	public static Cursor TumNotlarGetir()
	{
		Cursor cursor = database.query("notlar", null, null, null, null, null, null);

		return cursor;
	}

	public static Cursor getNotById(int notId)
	{
		// notId is an int, so the concatenated selection holds only digits.
		return database.query("notlar", null, "notId=" + notId, null, null, null, null);
	}
    
    public static void NotSilById(Context context,NotEntity notEntity)
    {
    	Open(context);

    	database.delete("notlar", "notId=" + notEntity.getNotId(), null);

		Close();
    }
    
    public static void notGuncelleById(Context context,NotEntity notEntity)
    {
        ContentValues cv =new ContentValues();
        cv.put("baslik", notEntity.getBaslik());
        cv.put("icerik", notEntity.getIcerik());
		cv.put("tarih",new SimpleDateFormat("dd.MM.yyyy HH:mm").format(notEntity.getTarih()));
		cv.put("notsifre",notEntity.getNotSifre());

		Open(context);
        
    	database.update("notlar", cv, "notId=" + notEntity.getNotId(), null);
		
    	Close();
    }

	public static HataBasari YedektenNotKaydet(Context context,ArrayList<NotEntity> gelenNotlar)
	{
		// A null or empty list returns null instead of a zero count.
		if(gelenNotlar != null && gelenNotlar.size()>0)
		{
			return NotListeKaydet(context,gelenNotlar);
		}

		return null;
	}

	public static HataBasari YedektenNotKaydetEski(Context context,String[] sorgular)
	{
		HataBasari islemSayisi = new HataBasari();
		if(sorgular.length > 0)
		{
			Open(context);

			// The loop stops before the last array entry, so that entry never runs.
			for (int i = 0; i < sorgular.length-1; i++) {
				String sorgu = sorgular[i];
				try {
					// Escape quotes inside values while keeping the value delimiters intact
					if (sorgu.contains("'")) {
						// Example: VALUES('a','it's') shields its delimiters as &,& and (& and &),
						// doubles the lone quote, then restores them, giving VALUES('a','it''s').
						sorgu = sorgu.replace("','", "&,&")
								.replace("('", "(&")
								.replace("')", "&)")
								.replace("'", "''")
								.replace("&,&", "','")
								.replace("(&", "('")
								.replace("&)", "')")
						;
					}

					database.execSQL(sorgu);
					islemSayisi._basariliIslemSayisi++;
				}
				catch (Exception e){
					// A failing statement is counted and the rest still run.
					islemSayisi._hataliIslemSayisi++;
				}
			}

			Close();
		}

		return islemSayisi;
	}
}
