/*
 * Tests the two share-all actions on the operations tab. With a locked note present, nothing
 * starts until the notes password is entered. Then a chooser sends a file that is also inserted
 * into MediaStore: plain text with Başlık and İçerik lines in a .txt, or JSON in an .ac file.
 */
package com.pelnetia.evviria

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ShareAllTest : FilesTest() {

    @Test
    fun shareAllAsTextSendsTitlesAndContentsAfterThePassword() {
        launch()
        saveNote("Alışveriş", "süt, ekmek")
        saveNote("Gizli", "kasa kodu", password = "1234")
        tab(2)
        click(text(R.string.tum_notlar_paylas))
        assertNull(nextStartedActivity())

        notesPassword("1234")
        val txt = sharedText(nextStartedActivity()!!, "text/plain")
        assertTrue(txt, "Başlık: Alışveriş\nİçerik: süt, ekmek\n" in txt && "Başlık: Gizli\nİçerik: kasa kodu\n" in txt)
        assertTrue(media.name(0).endsWith(".txt"))
    }

    @Test
    fun shareAllAsBackupSendsTheAcFile() {
        launch()
        saveNote("Alışveriş", "süt, ekmek")
        saveNote("Gizli", "kasa kodu", password = "k1")
        tab(2)
        click(text(R.string.tum_notlar_yedek_paylas))
        assertNull(nextStartedActivity())

        notesPassword("k1")
        val json = sharedText(nextStartedActivity()!!, "*/*")
        assertTrue(json, json.startsWith("[") && "\"baslik\":\"Alışveriş\"" in json && "\"icerik\":\"süt, ekmek\"" in json)
        assertTrue(json, "\"baslik\":\"Gizli\"" in json && "\"icerik\":\"kasa kodu\"" in json)
        assertTrue(media.name(0).endsWith(".ac"))
    }
}
