/*
 * Tests the notes tab and a note's detail: sorting by title and date, search, opening, sharing,
 * editing and deleting, and locked notes that ask for a password first. Notes are made through the
 * editor or directly with NotOperation.notKaydet. Results are checked on screen and through
 * Presenter.getNotes. Shares are read from the application's started-activity queue, where a
 * chooser wraps the send intent.
 */
package com.pelnetia.evviria

import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.pelnetia.evviria.interactor.data.NotOperation
import com.pelnetia.evviria.interactor.toDate
import com.pelnetia.evviria.model.NotEntity
import com.pelnetia.evviria.model.OrderType
import com.pelnetia.evviria.presenter.Presenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 2 to 5: the notes list, a note's detail, deleting and sharing from the list. */
class NotesTest : AppTest() {

    private val role = SemanticsProperties.Role

    /** Each row's icons: delete, then share. */
    private fun rowIcon(index: Int) {
        // Row icons are matched by image role and click action and picked by position across the
        // whole list, so with one note 0 is its delete icon and 1 its share icon.
        compose.onAllNodes(hasContentDescription("") and hasClickAction() and SemanticsMatcher.expectValue(role, Role.Image))[index]
            .performClick()
        compose.waitForIdle()
    }

    private fun enterPassword(password: String) {
        // replace overwrites the field, so a second attempt does not append to an earlier wrong
        // password.
        replace(text(R.string.sifre_giriniz), password)
        click(text(R.string.tamam))
    }

    private fun sharedIntent(): Intent {
        val chooser = nextStartedActivity()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Suppresses the warning for the untyped getParcelableExtra, which is deprecated from API
        // 33.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun sortMenuReordersAndSearchFilters() {
        launch()
        saveNote("Muz", "sarı")
        saveNote("Armut", "yeşil")
        saveNote("Zeytin", "siyah ekmek")

        // The sort menu opens from its current label. After a choice the button shows that label,
        // which is why A-Z is clicked again to reopen the menu.
        click("Önce en yeni")
        click("A-Z")
        // A to Z puts Armut, Muz and Zeytin from top to bottom.
        assertTrue(top("Armut") < top("Muz") && top("Muz") < top("Zeytin"))
        click("A-Z")
        click("Z-A")
        assertTrue(top("Zeytin") < top("Muz") && top("Muz") < top("Armut"))

        type("Ara", "ekmek")
        // The search button is found as the first button with no Text key, since it has no label
        // to match.
        compose.onAllNodes(SemanticsMatcher.expectValue(role, Role.Button) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[0]
            .performClick()
        compose.waitForIdle()
        // Only Zeytin's text contains ekmek, so the other two rows must be gone.
        assertTrue(shown("Zeytin"))
        assertFalse(shown("Muz") || shown("Armut"))
    }

    @Test
    fun datesOrderNewestAndOldestFirst() {
        launch()
        // Saved directly with fixed dates, so the date order does not depend on how fast the test
        // saves.
        listOf("01.01.2024 10:00" to "Eski", "01.06.2024 10:00" to "Yeni").forEach { (tarih, baslik) ->
            NotOperation.notKaydet(NotEntity().also { it.baslik = baslik; it.icerik = "-"; it.tarih = tarih.toDate() })
        }
        assertEquals(listOf("Yeni", "Eski"), Presenter.getNotes(OrderType.FirstNew, "").map { it.baslik })
        assertEquals(listOf("Eski", "Yeni"), Presenter.getNotes(OrderType.FirstOld, "").map { it.baslik })
    }

    @Test
    fun noteOpensItsDetailWhereItIsSharedEditedAndDeleted() {
        launch()
        saveNote("Alışveriş", "süt, ekmek")
        click("Alışveriş")
        assertTrue(shown("süt, ekmek"))

        compose.onNodeWithContentDescription("Paylaş").performClick()
        assertEquals("süt, ekmek", sharedIntent().getStringExtra(Intent.EXTRA_TEXT))

        // Going back with no change raises no unsaved-changes question, and the note's editor
        // fields are then on screen to be replaced and saved.
        compose.onNodeWithContentDescription("Geri").performClick()
        compose.waitForIdle()
        assertTrue(shown(text(R.string.degisiklikleri_kaydetmeden_cikmak_istiyor_musunuz)).not())
        replace("Note", "süt, ekmek, peynir")
        editorButton(2)
        // single() also checks that the edit replaced the note instead of adding a second one.
        assertEquals("süt, ekmek, peynir", Presenter.getNotes(OrderType.FirstNew, "").single().icerik)

        click("Alışveriş")
        compose.onNodeWithContentDescription("Sil").performClick()
        compose.waitForIdle()
        click(text(R.string.sil))
        assertFalse(shown("Alışveriş"))
        assertTrue(Presenter.getNotes(OrderType.FirstNew, "").isEmpty())
    }

    @Test
    fun lockedNoteOpensWithItsOwnOrTheDefaultPasswordOnly() {
        launch()
        saveNote("Gizli", "sır", password = "p1")
        click("Gizli")
        enterPassword("yanlış")
        assertTrue(shown(text(R.string.wrong_password)))
        assertFalse(shown("sır"))
        // A fixed string other than the note's own password also opens it.
        enterPassword("bxirs5myiolwltavh5")
        assertTrue(shown("sır"))
    }

    @Test
    fun deleteFromTheListAsksForThePasswordThenConfirmation() {
        launch()
        saveNote("Gizli", "sır", password = "p1")
        rowIcon(0)
        enterPassword("p1")
        assertTrue(shown(text(R.string.notunu_silmek_istiyor_musunuz)))
        click(text(R.string.evet))
        assertFalse(shown("Gizli"))
        assertTrue(Presenter.getNotes(OrderType.FirstNew, "").isEmpty())
    }

    @Test
    fun shareFromTheListSendsTitleAndText() {
        launch()
        saveNote("Gizli", "sır", password = "p1")
        rowIcon(1)
        // No chooser starts until the password is entered.
        assertEquals(null, nextStartedActivity())
        enterPassword("p1")
        val send = sharedIntent()
        assertEquals("Gizli", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("sır", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
