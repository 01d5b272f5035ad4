/*
 * Keeps the app password as the sole row of the uygulama table. Each method opens the shared
 * DatabaseOperation connection, runs one statement and closes it. Reads report any failure as a
 * null result.
 */
package com.pelnetia.evviria.interactor.data

import android.content.ContentValues
import android.database.Cursor

object AppBaseOperation {

    fun sifreKaydet(sifre: String?)
    {
        // Deleting every row first keeps at most one row, which is the one sifreGetir reads; a
        // null password is stored as an empty string because the column is not null.
        sifreSil()

        val values = ContentValues().apply {
            put("sifre", sifre ?: "")
        }
        DatabaseOperation.open()
        DatabaseOperation.database?.insert("uygulama", null, values)
        DatabaseOperation.close()
    }

    fun sifreSil(){
        DatabaseOperation.open()
        DatabaseOperation.database?.delete("uygulama", null, null)
        DatabaseOperation.close()
    }

    fun sifreGetir(): String?{
        var sifre: String? = null

        try {
            DatabaseOperation.open()
            DatabaseOperation.database?.let { database ->
                val cursor: Cursor = database.query("uygulama", null, null, null, null, null, null)
                if (cursor.moveToFirst()) {
                    var indis = cursor.getColumnIndex("sifre")
                    if (indis > -1) {
                        sifre = cursor.getString(indis)
                    }
                }
                cursor.close()
            }
            DatabaseOperation.close()
        }
        catch(ex: Exception){
            // read failures leave the password as null
        }
        finally {
            DatabaseOperation.close()
        }

        return sifre
    }
}
