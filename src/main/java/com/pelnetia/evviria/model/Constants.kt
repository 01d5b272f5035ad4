/*
 * Holds app-wide shared values: the main activity reference, a default password, preference keys
 * and an ad-loading flag.
 */
package com.pelnetia.evviria.model

import com.pelnetia.evviria.MainActivity

object Constants {

    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mainActivity: MainActivity
    val defaultPassword: String = "bxirs5myiolwltavh5"
    val SharedKeySonYedekTarihi: String = "app.evviria.sonyedektarihi"
    val SharedKeyReklamsizIndirUyar: String = "app.evviria.reklamsizIndirUyar"
    val SharedKeyYaziPunto: String = "app.evviria.yazipunto"
    var loadAd: Boolean = false
}
