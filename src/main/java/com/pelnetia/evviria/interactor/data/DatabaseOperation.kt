/*
 * Holds one lazily built open helper and the current database handle that every data object
 * shares; callers call open before using database and close afterwards.
 */
package com.pelnetia.evviria.interactor.data

import android.database.sqlite.SQLiteDatabase
import com.pelnetia.evviria.model.Constants

object DatabaseOperation {

    var databaseOpenHelper: DatabaseOpenHelper? = null
    private const val databaseName = "notDatabase"
    private const val databaseVersion = 7
    var database: SQLiteDatabase? = null

    fun open() 
    {
        if (databaseOpenHelper == null) 
        { 
            databaseOpenHelper = DatabaseOpenHelper(Constants.mainActivity, databaseName, null, databaseVersion)
        }
        database = databaseOpenHelper!!.writableDatabase
    }

    fun close() 
    {
        // The closed handle stays in database until the next open replaces it.
        database?.close()
    }

}
