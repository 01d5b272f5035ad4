/*
 * Public fields pairing a full and a small Bitmap with two strings.
 */
package app.evviria;

import android.graphics.Bitmap;

public class ResimSet {

    public Bitmap TamResim;
    public Bitmap KucukResim;
    public String TamResimBase64;
    public String KucukResimBase64;

}
