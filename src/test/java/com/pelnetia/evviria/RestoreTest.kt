/*
 * Tests restoring notes from a backup file. Each case writes a file to the cache, answers the
 * document picker with it, and expects the success toast and the restored titles on the notes tab.
 * Three formats are read: the current JSON, an older JSON with isDeleted, and SQL INSERT
 * statements. A file with another name ending is refused.
 */
package com.pelnetia.evviria

import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class RestoreTest : FilesTest() {

    private fun restoreShows(content: String, vararg titles: String) {
        val scenario = launch()
        tab(2)
        restore(scenario, backupFile("yedek.ac", content))
        assertEquals(text(R.string.load_backup_success), ShadowToast.getTextOfLatestToast())
        tab(0)
        titles.forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun restoreAddsTheNotesOfABackupOfThisVersion() = restoreShows(
        """[{"notId":4,"onemDerecesi":0,"baslik":"Kitaplar","icerik":"Suç ve Ceza","notSifre":"","tarih":"01.02.2024 10:30"},
           {"notId":5,"onemDerecesi":0,"baslik":"Telefonlar","icerik":"annem","tarih":"03.02.2024 09:00"}]""",
        "Kitaplar", "Telefonlar"
    )

    @Test
    fun restoreReadsTheOlderJsonWithIsDeleted() = restoreShows(
        """[{"notId":7,"onemDerecesi":0,"baslik":"Eski liste","icerik":"un, şeker","notSifre":"","tarih":"05.06.2019 08:15","isDeleted":false}]""",
        "Eski liste"
    )

    @Test
    fun restoreRunsTheOldestSqlBackup() = restoreShows(
        "INSERT INTO notlar (baslik, icerik, tarih) VALUES ('Ali'nin notu','kalem, defter','01.01.2015 12:00')bxirs5myiolwltavh5" +
            "INSERT INTO notlar (baslik, icerik) VALUES ('Market','yumurta')bxirs5myiolwltavh5",
        "Ali'nin notu", "Market"
    )

    @Test
    fun restoreRefusesAnotherFileType() {
        val scenario = launch()
        tab(2)
        // The content is valid JSON yet is refused, so the refusal comes from the .txt file name.
        restore(scenario, backupFile("notlar.txt", """[{"baslik":"Metin","icerik":"x"}]"""))
        assertEquals(text(R.string.unSportedFileTypeError), ShadowToast.getTextOfLatestToast())
        tab(0)
        assertFalse(shown("Metin"))
    }

    @Test
    fun restoreAcceptsABackupAfterSharingNotesAsText() {
        val scenario = launch()
        saveNote("Var olan", "not")
        tab(2)
        // Sharing as text starts a chooser first, and the restore afterwards must still succeed.
        click(text(R.string.tum_notlar_paylas))
        assertTrue(nextStartedActivity() != null)
        restore(scenario, backupFile("yedek.ac", """[{"baslik":"Geri gelen","icerik":"y","tarih":"01.02.2024 10:30"}]"""))
        assertEquals(text(R.string.load_backup_success), ShadowToast.getTextOfLatestToast())
        tab(0)
        compose.onNodeWithText("Geri gelen").assertExists()
    }
}
