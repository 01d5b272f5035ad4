/*
 * Compose tests of the app password on an AppTest base. A password set on tab 2 must block the
 * next launch until it is entered correctly, resetting it must let the next launch straight
 * through, and cancelling the prompt must finish the activity.
 */
package com.pelnetia.evviria

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AppPasswordTest : AppTest() {

    /**
     * Exactly three tab nodes means the main screen is visible, which serves as the sign that the
     * lock has been passed.
     */
    private fun tabsShown() =
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).fetchSemanticsNodes().size == 3

    private fun setAppPassword(password: String) {
        tab(2)
        click(text(R.string.uygulama_sifresi_olustur))
        type(text(R.string.sifre_giriniz), password)
        click(text(R.string.tamam))
    }

    @Test
    fun theNextStartAsksForTheAppPassword() {
        val first = launch()
        setAppPassword("1234")
        assertEquals(text(R.string.uygulama_sifresi_olusturuldu), ShadowToast.getTextOfLatestToast())
        // Closing the first launch makes the next one a fresh start that reads the stored
        // password.
        first.close()

        launch()
        assertFalse(tabsShown())
        type(text(R.string.sifre_giriniz), "0000")
        click(text(R.string.tamam))
        assertTrue(shown(text(R.string.wrong_password)))
        assertFalse(tabsShown())

        replace(text(R.string.sifre_giriniz), "1234")
        click(text(R.string.tamam))
        assertTrue(tabsShown())
    }

    @Test
    fun resetRemovesTheAppPassword() {
        val first = launch()
        setAppPassword("1234")
        // Reopening the create option while a password exists offers sifirla.
        click(text(R.string.uygulama_sifresi_olustur))
        click(text(R.string.sifirla))
        assertEquals(text(R.string.uygulama_sifresi_kaldirildi), ShadowToast.getTextOfLatestToast())
        first.close()

        launch()
        assertTrue(tabsShown())
    }

    @Test
    fun cancellingThePasswordAtStartClosesTheApp() {
        launch().use { setAppPassword("1234") }
        val scenario = launch()
        click(text(R.string.iptal))
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
