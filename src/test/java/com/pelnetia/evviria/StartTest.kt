/*
 * Tests behaviour around start-up: a saved note shows on the notes tab, back asks before closing,
 * and the backup reminder appears. The reminder depends on the last-backup date in shared
 * preferences, written here in the same dd_MM_yyyy_kk_mm form that BackupTest reads back.
 */
package com.pelnetia.evviria

import android.content.Context
import android.content.DialogInterface
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.test.espresso.Espresso
import com.pelnetia.evviria.interactor.toFormattedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

class StartTest : AppTest() {

    @Test
    fun notesTabShowsANoteSavedThroughTheNewNoteTab() {
        launch()
        saveNote("Alışveriş", "süt, ekmek")
        compose.onNodeWithText("Alışveriş").assertIsDisplayed()
        assertTrue(shown("Önce en yeni"))
    }

    @Test
    fun backAsksBeforeClosing() {
        val scenario = launch()
        Espresso.pressBack()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals(text(R.string.uygulamadan_cikmak_istiyor_musunuz), shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun remindsToBackUpOnlyWhenTheLastBackupIsOverThirtyDaysOld() {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        prefs.edit().putString("app.evviria.sonyedektarihi", Date().toFormattedString("dd_MM_yyyy_kk_mm")).commit()
        // With a date of now no toast is shown. close() ends this launch so the next one is
        // checked on its own.
        launch().close()
        assertEquals(0, ShadowToast.shownToastCount())

        // 31 days is 31 × 24 × 60 × 60 × 1000 = 2,678,400,000 ms, just past thirty days. 31L keeps
        // the product a Long, since it is above the Int limit of 2,147,483,647.
        val old = Date(System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000)
        prefs.edit().putString("app.evviria.sonyedektarihi", old.toFormattedString("dd_MM_yyyy_kk_mm")).commit()
        launch()
        compose.waitForIdle()
        assertEquals(text(R.string.yedeklemelisiniz), ShadowToast.getTextOfLatestToast())
    }
}
