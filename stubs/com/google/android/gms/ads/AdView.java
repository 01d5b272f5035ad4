/*
 * Stand-in for the ads service's banner view (no ads SDK is served here): a plain text view,
 * also inflatable from a layout, that shows a placeholder banner once an ad is requested.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(adSize.height);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setGravity(Gravity.CENTER);
        setText("Reklam");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
