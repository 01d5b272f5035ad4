/*
 * Reads and writes notes in the notlar table through the shared DatabaseOperation handle, mapping
 * NotEntity fields to columns. Each writer builds ContentValues, opens the connection, runs one
 * insert, update or delete, and closes it. notListeKaydet instead keeps one connection for a whole
 * batch and tallies outcomes in a HataBasari. getNotes loads all or matching rows into NotEntity
 * objects and then sorts them in memory by title or date.
 */
package com.pelnetia.evviria.interactor.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.pelnetia.evviria.interactor.defaultValue
import com.pelnetia.evviria.interactor.toDate
import com.pelnetia.evviria.interactor.toFormattedString
import com.pelnetia.evviria.model.HataBasari
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType
import java.util.Date
import java.util.Locale

object NotOperation {

    fun notKaydet(not: NotEntity){
        // Null title or body becomes an empty string for the not null columns, and a null date is
        // stored as NULL. The key notsifre reaches the notSifre column because SQLite column names
        // are case-insensitive.
        val values = ContentValues().apply {
            put("baslik", not.baslik.defaultValue())
            put("icerik", not.icerik.defaultValue())
            put("tarih", not.tarih?.toFormattedString())
            put("notsifre", not.notSifre)
        }

        DatabaseOperation.open()
        DatabaseOperation.database?.insert("notlar", null, values)
        DatabaseOperation.close()
    }

    fun notListeKaydet(notlar: ArrayList<NotEntity>): HataBasari {
        val hataBasari = HataBasari()
        // One connection is opened for the whole batch rather than once per note.
        DatabaseOperation.open()

        for (item in notlar) {
            try {
                val values = ContentValues().apply {
                    put("baslik", item.baslik.defaultValue())
                    put("icerik", item.icerik.defaultValue())
                    put("tarih", item.tarih?.toFormattedString())
                    put("notsifre", item.notSifre)
                }
                DatabaseOperation.database?.insert("notlar", null, values)
                // Every insert call that does not throw counts as a success. For example, with
                // three notes where the second throws, the result holds 2 successes and 1 failure.
                hataBasari._basariliIslemSayisi += 1
            }
            catch (e: Exception) {
                hataBasari._hataliIslemSayisi += 1
            }
        }

        DatabaseOperation.close()

        return hataBasari
    }

    /**
     * Uses the caller's open database and leaves it open; the caller must close the returned
     * cursor.
     */
    fun getNotById(prmId: Int, database: SQLiteDatabase): Cursor{
        return database.query("notlar", null, "notId=$prmId", null, null, null, null)
    }

    fun deleteNote(not: NotEntity){
        DatabaseOperation.open()
        DatabaseOperation.database?.delete("notlar", "notId=" + not.notId, null)
        DatabaseOperation.close()
    }

    fun notGuncelleById(not: NotEntity) {
        // Overwrites title, body, date and note password of the row with this notId, and the id
        // itself is kept.
        val values = ContentValues().apply {
            put("baslik", not.baslik)
            put("icerik", not.icerik)
            put("tarih", not.tarih?.toFormattedString())
            put("notsifre", not.notSifre)
        }

        DatabaseOperation.open()
        DatabaseOperation.database?.update("notlar", values, "notId=" + not.notId, null)
        DatabaseOperation.close()
    }

    fun yedektenNotKaydet(notlar: ArrayList<NotEntity>): HataBasari {
        // An empty backup list returns a fresh HataBasari without opening the database.
        if (notlar.isEmpty()) {
            return HataBasari()
        }

        return notListeKaydet(notlar)
    }

    fun getNotes(orderType: OrderType, searchCriteria: String =""): List<NotEntity> {
        val notes = mutableListOf<NotEntity>()

        try {

            DatabaseOperation.open()
            DatabaseOperation.database?.let { database ->
                val cursor = if (searchCriteria.isNotBlank()) {
                    database.rawQuery(
                        "SELECT * FROM notlar where (baslik like ? or icerik like ?)",
                        arrayOf("%$searchCriteria%", "%$searchCriteria%")
                    )
                } else {
                    database.rawQuery("SELECT * FROM notlar", null)
                }

                if (cursor.moveToFirst()) {
                    do {
                        val note = NotEntity()
                        // A row without a notId column is skipped entirely; every other column is
                        // read only if present.
                        var indis = cursor.getColumnIndex("notId")
                        if (indis > -1) {
                            note.notId = cursor.getString(indis).toInt()

                            indis = cursor.getColumnIndex("baslik")
                            if (indis > -1) {
                                note.baslik = cursor.getString(indis)
                            }

                            indis = cursor.getColumnIndex("icerik")
                            if (indis > -1) {
                                note.icerik = cursor.getString(indis)
                            }

                            indis = cursor.getColumnIndex("tarih")
                            if (indis > -1) {
                                // An empty or NULL date becomes the current time. The text is then
                                // parsed with toDate's default pattern, and text that does not fit
                                // that pattern throws.
                                val tarih = cursor.getString(indis)?.takeIf { it.isNotEmpty() }
                                    ?: Date(System.currentTimeMillis()).toFormattedString()
                                note.tarih = tarih.toDate()
                            }

                            indis = cursor.getColumnIndex("notSifre")
                            if (indis > -1) {
                                note.notSifre = cursor.getString(indis)
                            }

                            notes.add(note)
                        }
                    } while (cursor.moveToNext())
                }
                // Titles compare lowercased with Locale.ROOT. compareValues ranks null before
                // non-null, so AZ and FirstOld put null titles or dates first, and ZA and FirstNew
                // put them last.
                if (notes.isNotEmpty()) {
                    when (orderType) {
                        // Example: titles b, A and null come out as null, A, b here and as b, A,
                        // null under ZA.
                        OrderType.AZ -> {
                            if (notes.size > 1) {
                                notes.sortWith { o1: NotEntity, o2: NotEntity ->
                                    compareValues(
                                        o1.baslik?.lowercase(Locale.ROOT),
                                        o2.baslik?.lowercase(Locale.ROOT)
                                    )
                                }
                            }
                        }
                        OrderType.ZA -> {
                            if (notes.size > 1) {
                                notes.sortWith { o1: NotEntity, o2: NotEntity ->
                                    compareValues(
                                        o2.baslik?.lowercase(Locale.ROOT),
                                        o1.baslik?.lowercase(Locale.ROOT)
                                    )
                                }
                            }
                        }
                        OrderType.FirstNew -> {
                            if (notes.size > 1) {
                                notes.sortWith { o1: NotEntity, o2: NotEntity ->
                                    compareValues(
                                        o2.tarih,
                                        o1.tarih
                                    )
                                }
                            }
                        }
                        OrderType.FirstOld -> {
                            if (notes.size > 1) {
                                notes.sortWith { o1: NotEntity, o2: NotEntity ->
                                    compareValues(
                                        o1.tarih,
                                        o2.tarih
                                    )
                                }
                            }
                        }
                    }
                }
                cursor.close()
            }
            DatabaseOperation.close()
        }
        catch (ex: Exception){
            // Any exception, such as a date that fails to parse, closes the connection and returns
            // the notes gathered before it, unsorted.
            DatabaseOperation.close()
        }

        return notes
    }

}
