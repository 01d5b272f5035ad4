/*
 * Defines the SQLite schema: a uygulama table with a single password column and a notlar table of
 * notes keyed by an autoincrement id. SQLiteOpenHelper calls onCreate for a new file and onUpgrade
 * when the stored version is older than the requested one.
 */
package app.evviria;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper
{
	public DatabaseOpenHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE uygulama (sifre text not null);");
		db.execSQL("CREATE TABLE notlar (" +
				"notId integer primary key autoincrement, " +
				"baslik text not null, " +
				"icerik text not null, " +
				"tarih TEXT, " +
				"notSifre TEXT, " +
				"uygSifre TEXT" +
				");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Only old versions 1 to 3 change anything: each branch adds the notlar columns that
		// version lacked and creates uygulama, and from 4 upward nothing runs.
		if (oldVersion == 1) {
			db.execSQL("ALTER TABLE notlar ADD COLUMN tarih TEXT;");
			db.execSQL("ALTER TABLE notlar ADD COLUMN notSifre TEXT;");
			db.execSQL("ALTER TABLE notlar ADD COLUMN uygSifre TEXT;");
			db.execSQL("CREATE TABLE uygulama (sifre text not null);");
		} else if (oldVersion == 2) {
			db.execSQL("ALTER TABLE notlar ADD COLUMN notSifre TEXT;");
			db.execSQL("ALTER TABLE notlar ADD COLUMN uygSifre TEXT;");
			db.execSQL("CREATE TABLE uygulama (sifre text not null);");
		} else if (oldVersion == 3) {
			db.execSQL("CREATE TABLE uygulama (sifre text not null);");
		}
	}
}
