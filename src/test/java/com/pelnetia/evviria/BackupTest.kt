/*
 * Tests the backup action on the operations tab against the MediaFiles provider from FilesTest. A
 * backup is one inserted MediaStore row whose file holds the notes as JSON. The tests also check
 * the saved last-backup date, the password prompt when a note is locked, and the toast when there
 * is nothing to back up.
 */
package com.pelnetia.evviria

import android.content.Context
import com.pelnetia.evviria.model.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import kotlin.math.abs

class BackupTest : FilesTest() {

    @Test
    fun backupWritesAllNotesToDownloadsAndRecordsTheDate() {
        launch()
        saveNote("Alışveriş", "süt, ekmek")
        saveNote("Toplantı", "saat 10")
        tab(2)
        click(text(R.string.yedekle))

        assertEquals(1, media.rows.size)
        val values = media.rows.values.first().first
        assertEquals("Download/EvviRia/", values.getAsString("relative_path"))
        val name = media.name(0)
        // The name is notlar_ followed by year, month and day, two underscores, then hour and
        // minute, and ends in .ac.
        assertTrue(name, name.matches(Regex("notlar_\\d{4}_\\d{2}_\\d{2}__\\d{2}_\\d{2}\\.ac")))
        assertTrue(shown(text(R.string.yedekleme_aciklama).format(name)))
        val json = media.content(0)
        assertTrue(json, json.startsWith("[") && "\"Alışveriş\"" in json && "\"süt, ekmek\"" in json && "\"Toplantı\"" in json)

        val date = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            .getString(Constants.SharedKeySonYedekTarihi, null)!!
        // The stored date has the form day_month_year_hour_minute, where kk is the hour from 1 to
        // 24. It is accepted within three minutes of now, which leaves room for the dropped
        // seconds and the test's running time.
        val time = SimpleDateFormat("dd_MM_yyyy_kk_mm").parse(date)!!.time
        assertTrue(date, abs(System.currentTimeMillis() - time) < 3 * 60_000)
    }

    @Test
    fun lockedNotesAreBackedUpOnlyWithTheirPassword() {
        launch()
        saveNote("Gizli", "kasa kodu", password = "1234")
        tab(2)
        click(text(R.string.yedekle))
        // A wrong password shows the check message and inserts no row, so the backup is written
        // only after the correct password.
        notesPassword("0000")
        assertTrue(shown(text(R.string.sifre_kontrol)))
        assertEquals(0, media.rows.size)

        notesPassword("1234")
        assertTrue(shown(text(R.string.yedekleme_aciklama).format(media.name(0))))
        assertTrue("\"Gizli\"" in media.content(0))
    }

    @Test
    fun noNotesNoBackup() {
        launch()
        tab(2)
        click(text(R.string.yedekle))
        assertEquals(text(R.string.liste_bos_oldugundan_yedekleme_yapilmadi), ShadowToast.getTextOfLatestToast())
        assertEquals(0, media.rows.size)
    }
}
