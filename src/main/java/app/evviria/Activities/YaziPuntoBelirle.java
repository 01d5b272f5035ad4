/*
 * Lets the user pick the editor font size on a sample text. Each plus or minus touch writes the
 * current size plus or minus one through BAL, then reads the stored value back and applies it to
 * the sample in pixels. Because yaziPunto is always refreshed from storage, the screen shows what
 * NotYazma will pick up in its onStart.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.evviria.BAL;
import app.evviria.R;

public class YaziPuntoBelirle extends Activity implements View.OnClickListener, View.OnTouchListener {
    TextView tvYaziPuntoMetin;
    TextView tvYaziPuntoArti;
    TextView tvYaziPuntoEksi;
    Button btnYaziPuntoKapat;

    /**
     * Default only until onStart replaces it with the stored size or, if none is stored, the
     * sample's current pixel size.
     */
    int yaziPunto = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitializeViews();
        InitializeEvents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        yaziPunto = BAL.YaziPuntoGetir(this);
        yaziPunto = yaziPunto == 0 ? (int)tvYaziPuntoMetin.getTextSize() : yaziPunto;
        tvYaziPuntoMetin.setTextSize(TypedValue.COMPLEX_UNIT_PX, yaziPunto);
    }

    private void InitializeViews() {
        setContentView(R.layout.activity_yazi_punto_belirle);
        tvYaziPuntoMetin = (TextView) findViewById(R.id.tvYaziPuntoMetin);
        tvYaziPuntoArti = (TextView) findViewById(R.id.tvYaziPuntoArti);
        tvYaziPuntoEksi = (TextView) findViewById(R.id.tvYaziPuntoEksi);
        btnYaziPuntoKapat = (Button) findViewById(R.id.btnYaziPuntoKapat);
    }

    private void InitializeEvents() {
        tvYaziPuntoArti.setOnTouchListener(this);
        tvYaziPuntoEksi.setOnTouchListener(this);

        btnYaziPuntoKapat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYaziPuntoKapat :
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.tvYaziPuntoArti :
                YaziPuntoArttir();
                break;
            case R.id.tvYaziPuntoEksi :
                YaziPuntoAzalt();
                break;
        }
        // Returning false leaves the touch unconsumed by this handler.
        return false;
    }

    private void YaziPuntoAzalt() {
        // Writes one less than the shown size, then rereads it, e.g. a stored 18 is saved as 17
        // and the sample becomes 17px.
        BAL.YaziPuntoYaz(yaziPunto - 1);
        YaziPuntoGetir();
    }

    private void YaziPuntoArttir() {
        // Writes one more than the shown size, then rereads it, e.g. 18 becomes 19 and the sample
        // is redrawn at 19px.
        BAL.YaziPuntoYaz(yaziPunto + 1);
        YaziPuntoGetir();
    }

    // Reloads the saved size; 0 means none saved, so the current size is kept
    void YaziPuntoGetir() {
        yaziPunto = BAL.YaziPuntoGetir(this);
        yaziPunto = yaziPunto == 0 ? (int)tvYaziPuntoMetin.getTextSize() : yaziPunto;
        tvYaziPuntoMetin.setTextSize(TypedValue.COMPLEX_UNIT_PX, yaziPunto);
    }
}
