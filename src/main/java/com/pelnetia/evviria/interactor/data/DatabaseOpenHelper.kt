/*
 * Builds and migrates the SQLite schema: the uygulama table holding a password text, and the
 * notlar table of notes with title, body, date text and two password columns.
 */
package com.pelnetia.evviria.interactor.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseOpenHelper(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name,factory, version) {
    override fun onCreate(db: SQLiteDatabase) {
        
        // A fresh install gets every column here at once, so onUpgrade only serves older database
        // files.
        db.execSQL("CREATE TABLE uygulama (sifre text not null);")
        db.execSQL("CREATE TABLE notlar (notId integer primary key autoincrement, baslik text not null, icerik text not null, tarih TEXT, notSifre TEXT, uygSifre TEXT);")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion : Int) {
        // Only oldVersion is matched and Kotlin's when does not fall through. From 1 it adds all
        // three notlar columns and uygulama, from 2 the two password columns and uygulama, and
        // from 3 or 4 only uygulama. Any other old version changes nothing.
        when (oldVersion) {
            1 -> {
                db.execSQL("ALTER TABLE notlar ADD COLUMN tarih TEXT;")
                db.execSQL("ALTER TABLE notlar ADD COLUMN notSifre TEXT;")
                db.execSQL("ALTER TABLE notlar ADD COLUMN uygSifre TEXT;")
                // IF NOT EXISTS lets this run whether or not the table is already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS uygulama (sifre text not null);")
            }
            2 -> {
                db.execSQL("ALTER TABLE notlar ADD COLUMN notSifre TEXT;")
                db.execSQL("ALTER TABLE notlar ADD COLUMN uygSifre TEXT;")
                db.execSQL("CREATE TABLE IF NOT EXISTS uygulama (sifre text not null);")
            }
            3 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS uygulama (sifre text not null);")
            }
            4 -> {
                db.execSQL("CREATE TABLE IF NOT EXISTS uygulama (sifre text not null);")
            }
        }
    }
}
