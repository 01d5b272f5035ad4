/*
 * Robolectric tests for UygulamalarimizEsk: with a network it loads the uygulamalarimiz_url string
 * into its WebView and stays open, and without one it shows a toast and finishes.
 */
package app.evviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import app.evviria.Activities.UygulamalarimizEsk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UygulamalarimizEskTest {

	@Test
	public void cevrimiciSayfayiGosterir() {
		UygulamalarimizEsk activity = Robolectric.buildActivity(UygulamalarimizEsk.class).setup().get();
		WebView webView = activity.findViewById(R.id.wVUygulamalarimiz);
		assertEquals(activity.getString(R.string.uygulamalarimiz_url), shadowOf(webView).getLastLoadedUrl());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void cevrimdisiUyaripKapanir() {
		ConnectivityManager cm = (ConnectivityManager) EskiTestYardim.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Only onCreate runs here, so the screen must detect the missing network and finish during
		// creation.
		UygulamalarimizEsk activity = Robolectric.buildActivity(UygulamalarimizEsk.class).create().get();
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.internet_baglantisi_olmadan_bu_sayfayi_goruntuleyemezsin), ShadowToast.getTextOfLatestToast());
	}
}
