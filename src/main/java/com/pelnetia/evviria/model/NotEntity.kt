/*
 * Holds a note: id, importance level, title, content, per-note password and date.
 */
package com.pelnetia.evviria.model

import java.util.Date

class NotEntity{

    var notId: Int = 0

    var onemDerecesi: Int = 0
    var baslik: String? = null
    var icerik: String? = null
    /**
     * Assigning null stores an empty string, though the field starts as null until first assigned.
     */
    var notSifre: String? = null
        set(value) {
            if(value == null)
                field = ""
            else
                field = value
        }

    var tarih: Date? = null
}
