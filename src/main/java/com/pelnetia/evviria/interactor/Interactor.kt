/*
 * Reads back what FileInteractor writes. It checks whether the last recorded backup is older than
 * 30 days and restores notes from a chosen backup file. saveBackupFileNotes reads the whole file,
 * then sends text containing Constants.defaultPassword to yedektenNotKaydetEski, which runs raw
 * SQL statements. All other text is parsed as JSON and saved with NotOperation.yedektenNotKaydet.
 * Both restore paths return a HataBasari with their counts.
 */
package com.pelnetia.evviria.interactor

import android.content.Context
import android.net.Uri
import com.pelnetia.evviria.interactor.data.DatabaseOperation
import com.pelnetia.evviria.interactor.data.NotOperation
import com.pelnetia.evviria.model.Constants
import com.pelnetia.evviria.model.HataBasari
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.NotEntityOld
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

object Interactor {

    /**
     * A missing key, an unparsable date or any exception all give false. toDays truncates, so an
     * age of 30 days and 23 hours counts as 30 and is not delayed, while 31 days is.
     */
    fun isBackupDelayed(): Boolean {
        val sharedPreferences = Constants.mainActivity
            .getSharedPreferences(Constants.mainActivity.packageName, Context.MODE_PRIVATE)

        return sharedPreferences?.let {
            try {
                val sonYedekTarihi = it.getString(Constants.SharedKeySonYedekTarihi, null)
                sonYedekTarihi?.let {
                    val date = sonYedekTarihi.toDate("dd_MM_yyyy_kk_mm")
                    date?.let {
                        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time)
                        // This return leaves isBackupDelayed itself from inside the lambdas.
                        return days > 30
                    }
                }
            } catch (e: Exception) {
                println(e.message)
            }
            false
        } ?: false
    }

    /**
     * Each string is one SQL statement from the old backup format, run on an opened database. A
     * statement that throws adds one to the error count, and the loop goes on with the next one.
     */
    fun yedektenNotKaydetEski(notlar: Array<String>): HataBasari {
        val basari = HataBasari()
        if (notlar.isNotEmpty()) {
            DatabaseOperation.open()
            val islemSayisi = notlar.size
            for (i in 0 until (islemSayisi - 1)) {
                try {
                    var islem = notlar[i]
                    // The quote delimiters are masked with & markers, the remaining quotes are
                    // doubled, and then the markers are restored. For example, ('it's') becomes
                    // (&it's&), then (&it''s&), then ('it''s').
                    if (islem.contains("'")) islem = islem.replace("','", "&,&")
                        .replace("('", "(&")
                        .replace("')", "&)")
                        .replace("'", "''")
                        .replace("&,&", "','")
                        .replace("(&", "('")
                        .replace("&)", "')")
                    DatabaseOperation.database?.execSQL(islem)
                    basari._basariliIslemSayisi += 1

                } catch (e: Exception) {
                    basari._hataliIslemSayisi += 1
                }

            }
            DatabaseOperation.close()

        }
        return basari
    }

    /**
     * If no file descriptor can be obtained, the method returns a HataBasari with no counts
     * instead of throwing.
     */
    fun saveBackupFileNotes(fileUri: Uri): HataBasari {
        val parcelFileDescriptor = Constants.mainActivity.contentResolver.openFileDescriptor(fileUri, "r")
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        val inputStream = fileDescriptor?.let { FileInputStream(it) } ?: return HataBasari()
        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = StringBuilder()

        // The file is rejoined line by line with \n, so its line endings are normalised before
        // format detection and splitting.
        reader.use { it.readLines() }.forEach {
            stringBuilder.append(it).append("\n")
        }

        parcelFileDescriptor?.close()
        val text = stringBuilder.toString()
        return if (text.contains(Constants.defaultPassword)) {
            //Eski yedek dosyası
            val islemNotlari = text.split(Constants.defaultPassword).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            yedektenNotKaydetEski(islemNotlari)
        } else {
            // Yeni yedek dosyası
            val notlar = jsonNotToNotArrayList(text)
            NotOperation.yedektenNotKaydet(notlar)
        }
    }

    private fun jsonNotToNotArrayList(jsonNotlar: String): ArrayList<NotEntity> {
        var notlar = ArrayList<NotEntity>()
        // Bozuk yedek dosyası: Gson'un hatası, yüklemeyi başlatana iletilir.
        val gson = GsonBuilder().setDateFormat("dd.MM.yyyy kk:mm").create()
        // The presence of an isDeleted field marks the older JSON schema, whose entries are
        // converted one by one into the current NotEntity.
        if (jsonNotlar.contains("isDeleted")) {
            val listType =
                object : TypeToken<ArrayList<NotEntityOld>>() {}.type
            val eskiNot: ArrayList<NotEntityOld> =
                gson.fromJson(jsonNotlar, listType)
            eskiNot.forEach {
                notlar.add(it.convertToNewNote())
            }
        } else {
            val listType =
                object : TypeToken<ArrayList<NotEntity>>() {}.type
            notlar = gson.fromJson(jsonNotlar, listType)
        }
        return notlar
    }
}
