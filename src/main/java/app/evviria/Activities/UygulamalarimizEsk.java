/*
 * Shows a web page of the publisher's apps in a WebView with a banner ad below, only when a
 * connection check passes. Without a connection the screen closes at once and explains why in a
 * toast.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.evviria.Controls;
import app.evviria.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class UygulamalarimizEsk extends Activity {
    WebView wVUygulamalarimiz;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uygulamalarimiz);
        wVUygulamalarimiz = (WebView) findViewById(R.id.wVUygulamalarimiz);

        if (Controls.internet_kontol((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            // A plain WebViewClient keeps followed links inside this WebView instead of handing
            // them to a browser app.
            wVUygulamalarimiz.setWebViewClient(new WebViewClient());
            wVUygulamalarimiz.getSettings().setJavaScriptEnabled(true);
            wVUygulamalarimiz.loadUrl(getResources().getString(R.string.uygulamalarimiz_url));
        }
        else {
            // The toast still shows after finish because it is bound to the application context,
            // not this activity.
            finish();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_baglantisi_olmadan_bu_sayfayi_goruntuleyemezsin), Toast.LENGTH_LONG).show();
        }

        // Reklam repeats the connection check, so offline adView stays null and the lifecycle
        // overrides skip it.
        Reklam();
    }

    private void Reklam() {
        if (Controls.internet_kontol((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            adView = (AdView) findViewById(R.id.adViewUygulamalarimiz);
            AdRequest adReq = new AdRequest.Builder().build();
            adView.loadAd(adReq);
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
