/*
 * Tests the editor tab through the UI and checks stored notes through Presenter.getNotes, newest
 * first with no filter. A save keeps the title, text and password as typed. An empty save only
 * shows a toast, an empty title is built from the text, and closing with typed text asks first.
 */
package com.pelnetia.evviria

import com.pelnetia.evviria.model.OrderType
import com.pelnetia.evviria.presenter.Presenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 6: the new-note / edit tab. */
class NewNoteTest : AppTest() {

    private fun notes() = Presenter.getNotes(OrderType.FirstNew, "")

    @Test
    fun savesTitleTextAndPasswordAsTyped() {
        launch()
        saveNote("Gizli", "sır", password = "p1")
        val note = notes().single()
        assertEquals(listOf("Gizli", "sır", "p1"), listOf(note.baslik, note.icerik, note.notSifre))
    }

    @Test
    fun bothFieldsEmptySavesNothing() {
        launch()
        tab(1)
        editorButton(2)
        assertEquals(text(R.string.baslik_icerik_yazmadiginiz_icin_not_kaydedilmedi), ShadowToast.getTextOfLatestToast())
        assertTrue(notes().isEmpty())
    }

    @Test
    fun anEmptyTitleIsMadeFromTheTextsFirstTwentyCharacters() {
        launch()
        saveNote("", "Bugün pazara gidip elma aldım")
        // The first twenty characters of the text end in the e of elma.
        assertEquals("Bugün pazara gidip e", notes().single().baslik)
    }

    @Test
    fun closeAsksFirstWhenSomethingIsTyped() {
        launch()
        tab(1)
        type("Başlık", "Yarım")
        editorButton(1)
        assertTrue(shown(text(R.string.notu_kaydetmeden_cikmak_istiyor_musunuz)))
        // Confirming leaves the editor without saving, and the sort label shows that the notes tab
        // is back.
        click("Evet")
        assertTrue(shown("Önce en yeni"))
        assertTrue(notes().isEmpty())
    }
}
