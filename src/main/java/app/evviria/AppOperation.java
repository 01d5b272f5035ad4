/*
 * Stores one app password in the uygulama table of the notDatabase SQLite file. A helper at schema
 * version 7 is created on first use and kept across calls, while each public method opens the
 * writable database, does its work and closes it again.
 */
package app.evviria;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class AppOperation
{
	private static DatabaseOpenHelper databaseOpenHelper= null;
	private static SQLiteDatabase database;
 
	private static String DATABASE_NAME = "notDatabase";
 
	public static void Open(Context context)
	{
		if(databaseOpenHelper == null)
		{
			databaseOpenHelper = new DatabaseOpenHelper(context, DATABASE_NAME, null,7);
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

	public static void SifreKaydet(Context context, String sifre)
	{
		// Clearing the table first leaves at most one password row, so SifreGetir reads the one
		// just saved.
		SifreSil(context);

		// CİHAZIN UYGULAMA ŞİFRESİNİ KAYDET
		ContentValues cv = new ContentValues();
		cv.put("sifre", sifre);

		Open(context);
		database.insert("uygulama", null, cv);
		Close();
	}
	
	public static  void SifreSil(Context context)
	{
		Open(context);
		database.delete("uygulama", null, null);
		Close();
	}
	
	public static String SifreGetir(Context context)
	{
		Open(context);
		
		Cursor cursor = database.query("uygulama", null, null, null, null, null, null);
		
		String sifre = null;
		
		// An empty table leaves sifre null.
		if(cursor.moveToFirst())
		{
			sifre = cursor.getString(cursor.getColumnIndex("sifre"));
		}
		cursor.close();
		Close();
		
		return sifre;
	}
}
