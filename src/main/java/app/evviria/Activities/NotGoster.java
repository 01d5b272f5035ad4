/*
 * Shows the note held in the shared static Genel.AktifNot, with its title, body and formatted
 * timestamp, and lets the user resize the text, share, edit, delete, or copy a selection. onCreate
 * inflates the layout, wires the touch and long-click listeners, and loads an ad only when
 * Controls reports connectivity. onStart then applies the stored font size and fills the views
 * from Genel.AktifNot, so that field must be set before this activity starts. Deleting goes
 * through a confirmation dialog and NotOperation, then clears Genel.AktifNot. Editing opens
 * NotYazma and leaves the field set. The ad view follows the activity's pause, resume and destroy.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.evviria.BAL;
import app.evviria.Controls;
import app.evviria.Genel;
import app.evviria.NotOperation;
import app.evviria.R;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotGoster extends Activity {
    //region Reklam
    AdView adView;
    //endregion

    TextView tvBaslik;
    TextView tvIcerik;
    TextView tvTarih;
    /**
     * Body text size in pixels, from BAL or, when BAL returns 0, from the body view's current
     * size; the title is set three pixels larger.
     */
    int _yaziPunto;
    TextView tvNotGosterArti;
    TextView tvNotGosterEksi;
    TextView tvNotGosterDuzelt;
    ImageView _iVNotGosterPaylas;
    ImageView _ivNotGosterSil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InitializeViews must run before InitializeEvents, because the listeners are attached to
        // the views it looks up; in the other order the fields would still be null.
        InitializeViews();
        InitializeEvents();
        SetDefaults();
    }



    private void InitializeViews() {
        setContentView(R.layout.activity_not_goster);

        tvBaslik = (TextView) findViewById(R.id.tvNgBaslik);
        tvIcerik = (TextView) findViewById(R.id.tvNgIcerik);
        tvTarih = (TextView) findViewById(R.id.tVGosterTarih);
        tvNotGosterArti = (TextView) findViewById(R.id.tvNotGosterArti);
        tvNotGosterEksi = (TextView) findViewById(R.id.tvNotGosterEksi);
        tvNotGosterDuzelt = (TextView) findViewById(R.id.tvNotGosterDuzelt);
        _iVNotGosterPaylas = (ImageView) findViewById(R.id.iVNotGosterPaylas);
        _ivNotGosterSil = (ImageView) findViewById(R.id.ivNotGosterSil);
    }


    private void InitializeEvents(){
        tvNotGosterArti.setOnTouchListener(Arti);
        tvNotGosterEksi.setOnTouchListener(Eksi);
        _iVNotGosterPaylas.setOnTouchListener(Paylas);
        tvNotGosterDuzelt.setOnTouchListener(Duzelt);
        _ivNotGosterSil.setOnTouchListener(Sil);

        tvIcerik.setOnLongClickListener(Tv_Long_Click);
        tvBaslik.setOnLongClickListener(Tv_Long_Click);
    }

    private void SetDefaults(){
        Reklam();
    }



    // Copies the selected text to the clipboard
    View.OnLongClickListener Tv_Long_Click = new View.OnLongClickListener() {
        public boolean onLongClick(View view) {
            TextView TV = (TextView) view;
            // The selection ends may come in either order when it is dragged backward, so min and
            // max put them in order. Math.max(0, ...) turns -1 (no selection) into 0. For example,
            // start 7 and end 3 give substring(3, 7), and no selection gives substring(0, 0), an
            // empty string.
            int bas = Math.max(0, Math.min(TV.getSelectionStart(), TV.getSelectionEnd()));
            int son = Math.max(0, Math.max(TV.getSelectionStart(), TV.getSelectionEnd()));
            String SelectedText = TV.getText().toString().substring(bas, son) ;
            // Below API 11 only the older android.text clipboard exists, which takes plain text
            // instead of a ClipData.
            if (android.os.Build.VERSION.SDK_INT < 11) {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(SelectedText);
            }
            else
            {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text",SelectedText);
                clipboard.setPrimaryClip(clip);
            }
            Toast.makeText(getApplicationContext(), getString(R.string.kopyalandi), Toast.LENGTH_SHORT).show();
            // Returning false leaves the long click unconsumed, so the view's own long-press
            // handling still runs after the copy.
            return false;
        };
    };

    @Override
    protected void onStart() {
        super.onStart();
        _yaziPunto = BAL.YaziPuntoGetir(this);
        // getTextSize reports pixels, which matches the COMPLEX_UNIT_PX calls below. For example,
        // if BAL returns 0 and the body is 42px, the body stays at 42px and the title becomes
        // 45px.
        _yaziPunto = (_yaziPunto == 0) ? (int) tvIcerik.getTextSize() : _yaziPunto;
        tvBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, _yaziPunto+3);
        tvIcerik.setTextSize(TypedValue.COMPLEX_UNIT_PX, _yaziPunto);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs in onStart, so the note is read from Genel.AktifNot again each time the activity
        // becomes visible.
        GetNot();
    }


    private View.OnTouchListener Duzelt = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            NotDuzelt();
            return false;
        }
    };

    private View.OnTouchListener Sil = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            NotSil();
            return false;
        }
    };

    private View.OnTouchListener Arti = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Grows each view from its current size, not from _yaziPunto, so the title keeps its
            // offset. The change is not stored, and the next onStart resets both views to the
            // stored size.
            float sp = tvBaslik.getTextSize() + 1;
            tvBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
            sp = tvIcerik.getTextSize() + 1;
            tvIcerik.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
            return false;
        }
    };

    private View.OnTouchListener Eksi = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Shrinks each view by one pixel, but never below 1px. For example, 1.5px becomes
            // max(1, 0.5) = 1px.
            float sp = Math.max(1, tvBaslik.getTextSize() - 1);
            tvBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
            sp = Math.max(1, tvIcerik.getTextSize() - 1);
            tvIcerik.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
            return false;
        }
    };

    private View.OnTouchListener Paylas = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Sends the title as the subject and the body as the text through a chooser, so the
            // user picks the receiving app.
            String shareSubject=Genel.AktifNot.getBaslik();
            String shareBody=Genel.AktifNot.getIcerik();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            sendIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.uygulama_seciniz)));
            return false;
        }
    };

    private void NotSil(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.silme));
        builder.setMessage(Genel.AktifNot.getBaslik() + "\n" + getResources().getString(R.string.notunu_silmek_istiyor_musunuz));
        builder.setNegativeButton(getResources().getString(R.string.hayir), null);
        // Only the positive button deletes; the null negative listener just dismisses the dialog.
        builder.setPositiveButton(getResources().getString(R.string.evet), SatirSil());
        builder.create().show();
    }

    private DialogInterface.OnClickListener SatirSil(){
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deletes the note by the shared Genel.AktifNot, then Finish clears that field and
                // closes this screen.
                NotOperation.NotSilById(getApplicationContext() , Genel.AktifNot);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_silindi), Toast.LENGTH_SHORT).show();
                Finish();
            }
        };
    }

    private void GetNot() {
        tvBaslik.setText(Genel.AktifNot.getBaslik());
        tvIcerik.setText(Genel.AktifNot.getIcerik());
        tvTarih.setText(TarihFormatla(Genel.AktifNot.getTarih()));
    }

    private void NotDuzelt() {
        // NotYazma is started while Genel.AktifNot is still set, and this screen is finished so it
        // is not left on the back stack.
        startActivity(new Intent(NotGoster.this, NotYazma.class));
        finish();
    }

    private void Finish() {
        // Clears the shared note before closing, because the note it refers to has been deleted.
        Genel.AktifNot = null;
        finish();
    }


    private static String TarihFormatla(Date date) {
        // Day.month.year with a 24-hour clock, using the device's default locale.
        SimpleDateFormat dtFrmt = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        String sonuc = dtFrmt.format(date);
        return sonuc;
    }

    private void Reklam(){
        // The ad is looked up and loaded only when connected; otherwise adView stays null, which
        // is why the lifecycle methods below check it.
        if(Controls.internet_kontol((ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE))){
            adView = (AdView) findViewById(R.id.adViewNotGoster);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    //region Reklam ------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume.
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
            // Releases the ad view's resources before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }
    //endregion ----------------------------------------------------------------------------------------

}
