/*
 * Prompts the user about the ad-free version with three choices: open its store page, stop being
 * asked, or be asked later. Only the stop choice writes anything, a value in the app's private
 * preferences under Genel.SharedKeyReklamsizIndirUyar; the other two just close the screen.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.evviria.Genel;
import app.evviria.R;

public class ReklamsizGir extends Activity {
    LinearLayout llReklamsizGosterme;
    LinearLayout llReklamsizSonraHatirlat;
    LinearLayout llReklamsizSimdiIndir;

    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitializeViews();
        InitializeEvents();
    }

    private void InitializeViews() {
        setContentView(R.layout.reklamsiz_gir);
        llReklamsizGosterme = (LinearLayout) findViewById(R.id.llReklamsizGosterme);
        llReklamsizSonraHatirlat = (LinearLayout) findViewById(R.id.llReklamsizSonraHatirlat);
        llReklamsizSimdiIndir = (LinearLayout) findViewById(R.id.llReklamsizSimdiIndir);
    }

    private void InitializeEvents() {
        llReklamsizSimdiIndir.setOnTouchListener(SimdiIndir);
        llReklamsizGosterme.setOnTouchListener(BirDahaGosterme);
        llReklamsizSonraHatirlat.setOnTouchListener(SonraHatirlat);
    }


    // Opens the store page; falls back to the web link when no store app is present
    View.OnTouchListener SimdiIndir = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Both the store intent and the web fallback close this prompt once the page has
                // been handed off.
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.evviRiaProMarketLink))
                        )
                );
                finish();
            } catch (ActivityNotFoundException anfe) {
                startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.evviRiaProGooglePlayLink))
                        )
                );
                finish();
            }
            return false;
        }
    };

    View.OnTouchListener BirDahaGosterme = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Uses a private preferences file named after the package.
            prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Stores the localized "no" string as the flag; commit writes synchronously, so the
            // value is in place before the screen closes.
            editor.putString(Genel.SharedKeyReklamsizIndirUyar, getString(R.string.hayir)).commit();
            finish();
            return false;
        }
    };

    View.OnTouchListener SonraHatirlat = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Nothing is stored, so whatever shows this prompt can show it again later.
            finish();
            return false;
        }
    };

}
