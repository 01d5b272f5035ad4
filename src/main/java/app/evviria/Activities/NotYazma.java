/*
 * Edits one note held in the shared Genel.AktifNot: GetNot loads it or creates a blank one, the
 * text fields are edited, and YeniNotEkle copies the fields back and inserts or updates it through
 * NotOperation. A zero note id marks a note that has never been saved, and it decides insert
 * versus update and which exit prompt Geri shows. The password popup and the size buttons change
 * only in-memory or on-screen state; nothing is persisted until Kaydet saves. Finish clears
 * Genel.AktifNot, so every way out leaves the next opening to start fresh. An ad banner is loaded
 * only when a connection check passes.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.evviria.BAL;
import app.evviria.Controls;
import app.evviria.Genel;
import app.evviria.NotEntity;
import app.evviria.NotOperation;
import app.evviria.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.sql.Date;

public class NotYazma extends Activity {
    private static final int FOTO_CEK = 122;
    private static final int GALERIDEN_RESIM_SEC = 123;

    EditText etBaslik;
    EditText etIcerik;

    LinearLayout llPopUpSifrele;
    LinearLayout llPopUpVazgec;
    LinearLayout llPopUpSifirla;
    LayoutInflater inflater;
    /**
     * The open password popup; every popup button sets it back to null after handling, so the null
     * checks in those listeners turn a repeated press into a no-op.
     */
    PopupWindow popSifreGir;
    EditText etPopSifre;

    ImageView ivNotYazSifrele;
    TextView tvNotYazmaKaydet;
    TextView tvNotYazmaVazgec;
    TextView tvNotYazmaArti;
    TextView tvNotYazmaEksi;
    /**
     * Stays null when the connection check in Reklam failed, which is why each lifecycle override
     * tests it before use.
     */
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound first, because the listeners and GetNot dereference the fields
        // InitializeViews fills.
        InitializeViews();
        InitializeEvents();
        SetDefaults();
    }

    private void InitializeViews() {
        setContentView(R.layout.activity_not_yazma);
        etBaslik =  (EditText) findViewById(R.id.eTNyBaslik);
        etIcerik =  (EditText) findViewById(R.id.eTNyIcerik);
        tvNotYazmaKaydet =  (TextView) findViewById(R.id.tvNotYazmaKaydet);
        tvNotYazmaVazgec =  (TextView) findViewById(R.id.tvNotYazmaVagec);
        tvNotYazmaArti =  (TextView) findViewById(R.id.tvNotYazmaArti);
        tvNotYazmaEksi =  (TextView) findViewById(R.id.tvNotYazmaEksi);
        ivNotYazSifrele = (ImageView) findViewById(R.id.ivNotYazSifrele);
    }

    private void InitializeEvents() {
        tvNotYazmaKaydet.setOnTouchListener(Kaydet);
        tvNotYazmaVazgec.setOnTouchListener(Vazgec);
        ivNotYazSifrele.setOnTouchListener(NotSifrele);
        tvNotYazmaArti.setOnTouchListener(Arti);
        tvNotYazmaEksi.setOnTouchListener(Eksi);
    }

    private void SetDefaults() {
        GetNot();
        Reklam();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a size saved on the size screen applies on
        // return; the stored value is used as pixels and only for the content field, e.g. a stored
        // 20 gives 20px content text.
        int yaziPunto = BAL.YaziPuntoGetir(this);
        // 0 means no saved size; keep the current one
        yaziPunto = yaziPunto == 0 ? (int)etIcerik.getTextSize() : yaziPunto;
        etIcerik.setTextSize(TypedValue.COMPLEX_UNIT_PX, yaziPunto);
    }

    private View.OnTouchListener Kaydet = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (YeniNotEkle())
                Finish();
            return false;
        }
    };

    private View.OnTouchListener Vazgec = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Geri();
            return false;
        }
    };

    private View.OnTouchListener Arti = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Grows title and content by one pixel each, e.g. 36px becomes 37px; the size is not
            // stored, so onStart puts the content back to the saved size later.
            float puntoBaslik = etBaslik.getTextSize() + 1;
            etBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, puntoBaslik);

            float puntoIcerik = etIcerik.getTextSize() + 1;
            etIcerik.setTextSize(TypedValue.COMPLEX_UNIT_PX, puntoIcerik);
            return false;
        }
    };

    private View.OnTouchListener Eksi = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Mirror of Arti: shrinks both fields by one pixel, on screen only, down to 1px.
            float puntoBaslik = Math.max(1, etBaslik.getTextSize() - 1);
            etBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, puntoBaslik);

            float puntoIcerik = Math.max(1, etIcerik.getTextSize() - 1);
            etIcerik.setTextSize(TypedValue.COMPLEX_UNIT_PX, puntoIcerik);
            return false;
        }
    };

    // Shows a full-screen popup to set or clear the note's password
    private View.OnTouchListener NotSifrele = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.sifre_gir, (ViewGroup) findViewById(R.id.rlpopup));
            // Sized to the full display and made focusable, so it covers the editor and its
            // password field can receive keyboard input.
            popSifreGir = new PopupWindow(popupView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), true);
            popSifreGir.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            etPopSifre = (EditText) popupView.findViewById(R.id.etPopSifre);
            // Prefills the note's current password so reopening the popup edits it rather than
            // starting empty.
            etPopSifre.setText(Genel.AktifNot.getNotSifre());

            llPopUpSifrele = (LinearLayout) popupView.findViewById(R.id.llSifreGirSifrele);
            llPopUpSifrele.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popSifreGir != null) {
                        popSifreGir.dismiss();

                        // The password lives only on Genel.AktifNot until Kaydet saves the note;
                        // leaving without saving drops it, and empty input leaves the note
                        // unprotected.
                        Genel.AktifNot.setNotSifre(etPopSifre.getText().toString());
                        if (!Genel.AktifNot.getNotSifre().equals(""))
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_sifresi_olusturudu), Toast.LENGTH_LONG).show();
                        else
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.sifre_yok), Toast.LENGTH_SHORT).show();
                        popSifreGir = null;
                    }
                }
            });

            llPopUpVazgec = (LinearLayout) popupView.findViewById(R.id.llSifreGirVazgec);
            llPopUpVazgec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popSifreGir != null) {
                        popSifreGir.dismiss();
                    }
                    // Cancel dismisses without touching the note's password.
                    popSifreGir = null;
                }
            });
            llPopUpSifirla = (LinearLayout) popupView.findViewById(R.id.llSifreGirSifreSifirla);
            llPopUpSifirla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popSifreGir != null) {
                        popSifreGir.dismiss();

                        // Reset clears the password on the in-memory note, again persisted only by
                        // a later save.
                        Genel.AktifNot.setNotSifre("");
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.sifre_yok), Toast.LENGTH_SHORT).show();
                        popSifreGir = null;
                    }
                }
            });
            return false;
        }
    };

    private void Finish() {
        // Clearing the shared note makes GetNot create a new NotEntity the next time this screen
        // opens.
        Genel.AktifNot = null;
        this.finish();
    }

    @Override
    public void onBackPressed() {
        Geri();
    }

    private void GetNot() {
        // A null Genel.AktifNot means a new note is wanted, so a blank entity is created for later
        // code to write into.
        if (Genel.AktifNot != null) {
            // Id 0 is an unsaved note, so the fields stay empty; only a stored note's title and
            // content are shown.
            if (Genel.AktifNot.getNotId() != 0) {
                etBaslik.setText(Genel.AktifNot.getBaslik());
                etIcerik.setText(Genel.AktifNot.getIcerik());
            }
        }
        else {
            Genel.AktifNot = new NotEntity();
        }
    }

    private boolean YeniNotEkle() {
        if (Genel.AktifNot == null )
            Genel.AktifNot = new NotEntity();

        Genel.AktifNot.setBaslik(etBaslik.getText().toString());
        Genel.AktifNot.setIcerik(etIcerik.getText().toString());

        // With both fields empty nothing is saved and false is returned, so Kaydet keeps the
        // screen open.
        if (Genel.AktifNot.getBaslik().length() == 0 && Genel.AktifNot.getIcerik().length() == 0) {
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.baslik_icerik_yazmadiginiz_icin_not_kaydedilmedi), Toast.LENGTH_LONG).show();
            return false;
        }

        // A note with content but no title gets one built from its content.
        if (Genel.AktifNot.getBaslik().equals(""))
            Genel.AktifNot.setBaslik(BaslikOlustur(Genel.AktifNot.getIcerik()));

        // The date is set to now on every save, so an update also refreshes it.
        Genel.AktifNot.setTarih(new Date(System.currentTimeMillis()));

        try {
            // Id 0 inserts a new row, any other id updates the stored one; both report RESULT_OK
            // to the launching activity.
            if (Genel.AktifNot.getNotId() == 0) {
                NotOperation.NotKaydet(getApplicationContext(), Genel.AktifNot);
                setResult(RESULT_OK);
            } else {
                NotOperation.notGuncelleById(getApplicationContext(), Genel.AktifNot);
                setResult(RESULT_OK);
            }
        }
        catch (Exception e) {
            // A failed save shows the error text and returns false, keeping the screen and its
            // edits so the user can retry.
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.yeni_not_eklenirken_hata_olustu) +" "+ e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
        Toast.makeText(getApplicationContext(),getResources().getString(R.string.not_kaydedildi), Toast.LENGTH_LONG).show();
        return true;
    }

    // Builds a title from the first 15 characters of the content
    private String BaslikOlustur(String icerik) {
        // Newlines become spaces first, e.g. "Buy milk\nand eggs today" gives "Buy milk and eg";
        // content shorter than 15 characters is used whole.
        String baslik = icerik.replace('\n', ' ');
        baslik = baslik.length() >= 15 ? baslik.substring(0, 15) : baslik;
        return baslik;
    }

    void Geri() {
        // Judges only the field text: with both empty the screen closes without asking, otherwise
        // a confirmation is shown.
        if (etBaslik.getText().toString().equals("") &&  etIcerik.getText().toString().equals("")) {
            Finish();        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.cikis));

            // The wording depends on whether the note was ever saved: losing a new note versus
            // losing changes to a stored one.
            if (Genel.AktifNot.getNotId() == 0)
                builder.setMessage(getResources().getString(R.string.notu_kaydetmeden_cikmak_istiyor_musunuz));
            else
                builder.setMessage(getResources().getString(R.string.degisiklikleri_kaydetmeden_cikmak_istiyor_musunuz));

            // A null listener makes No just close the dialog and stay on the editor.
            builder.setNegativeButton(getResources().getString(R.string.hayir), null);
            builder.setPositiveButton(getResources().getString(R.string.evet), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Finish();
                }
            });
            builder.create().show();
        }
    }

    private void Reklam() {
        // The banner is bound and loaded only when the connection check passes; otherwise adView
        // stays null.
        if (Controls.internet_kontol((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
            adView = (AdView) findViewById(R.id.adViewYeniNot);
            AdRequest adReq = new AdRequest.Builder().build();
            adView.loadAd(adReq);
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses, resumed after it resumes, and destroyed
        // before the activity is torn down.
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
