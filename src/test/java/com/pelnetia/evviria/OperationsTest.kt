/*
 * Tests the operations tab's settings and links, plus the ad banners. The chosen text size is
 * stored in shared preferences and used by the editor, and the info screen shows its texts. The
 * apps link starts an activity only while a network is active, and banners appear only while
 * Constants.loadAd is true. The editor's font size is read from the text layout its semantics node
 * reports.
 */
package com.pelnetia.evviria

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.AdView
import com.pelnetia.evviria.model.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 12 to 15: text size, info, our apps, ads. */
class OperationsTest : AppTest() {

    /**
     * GetTextLayoutResult fills the list with the field's current layout, whose style holds the
     * size the text is drawn with.
     */
    private fun editorFontSize(): Float {
        val results = mutableListOf<TextLayoutResult>()
        compose.onNode(hasSetTextAction() and hasText("Note")).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.first().layoutInput.style.fontSize.value
    }

    @Test
    fun chosenTextSizeIsStoredAndUsedByTheEditor() {
        launch()
        tab(2)
        click(text(R.string.yazi_punto_belirle))
        click(text(R.string.buyuk))
        click(text(R.string.degistir))
        // Choosing büyük stores 14 under the yazipunto key, and 0 is returned if nothing was
        // stored.
        assertEquals(14, context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt("app.evviria.yazipunto", 0))
        tab(1)
        assertEquals(14.sp.value, editorFontSize())
        // A+ raises the editor's size by one, from 14 to 15. The size is read again after the lock
        // dialog is opened and cancelled.
        click("A+")
        editorButton(0)
        click(text(R.string.iptal))
        assertEquals(15.sp.value, editorFontSize())
    }

    @Test
    fun infoShowsTheAppsInfoAndContactText() {
        launch()
        tab(2)
        click(text(R.string.bilgi))
        assertTrue(shown(text(R.string.uygulama_bilgi)))
        assertTrue(shown(text(R.string.iletisim_metin)))
    }

    @Test
    fun ourAppsOpensTheStorePageOnlineAndExplainsOffline() {
        launch()
        tab(2)
        click(text(R.string.uygulamalarimiz))
        assertEquals(Uri.parse("market://developer?id=Example+Dev"), nextStartedActivity()!!.data)

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info the app starts no activity and shows the offline message
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        click(text(R.string.uygulamalarimiz))
        assertEquals(null, nextStartedActivity())
        assertTrue(shown(text(R.string.internet_baglantisi_olmadan_bu_sayfayi_goruntuleyemezsin)))
    }

    /**
     * Walks the view tree depth first and collects every AdView, since Compose hosts the banner as
     * an Android view.
     */
    private fun banners(view: View): List<AdView> = when (view) {
        is AdView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { banners(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bannersShowOnceAdsAreInitialisedAndTheAppRunsWithout() {
        val scenario = launch()
        // Waits until the app sets Constants.loadAd. MobileAds.initialize shown here calls its
        // listener at once, so the wait ends quickly.
        compose.waitUntil { Constants.loadAd }
        tab(2)
        // AdView.loadAd sets the text Reklam, so exactly one banner with that text shows that an
        // ad was requested.
        scenario.onActivity { assertEquals("Reklam", banners(it.window.decorView).single().text.toString()) }

        // With the flag cleared, the screens shown after switching tabs have no banner, and saving
        // a note still works.
        Constants.loadAd = false
        tab(0)
        saveNote("Reklamsız", "not")
        scenario.onActivity { assertTrue(banners(it.window.decorView).isEmpty()) }
        assertTrue(shown("Reklamsız"))
    }
}
