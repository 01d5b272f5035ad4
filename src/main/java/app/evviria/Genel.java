/*
 * Holds in static fields the currently active note and three fixed key strings.
 */
package app.evviria;

public class Genel {

    public static NotEntity AktifNot;
    public static String SharedKeyYaziPunto = "app.evviria.yazipunto";
    public static String SharedKeySonYedekTarihi = "app.evviria.sonyedektarihi";
    public static String SharedKeyReklamsizIndirUyar = "app.evviria.reklamsizIndirUyar";

}
