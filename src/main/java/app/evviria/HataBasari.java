/*
 * Success and failure counters that NotOperation's batch imports fill and return.
 */
package app.evviria;

public class HataBasari {

    public int _basariliIslemSayisi;
    public int _hataliIslemSayisi;

}
