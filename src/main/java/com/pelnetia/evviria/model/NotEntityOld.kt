/*
 * Holds an older note record that adds a deletion flag, and converts itself to the current note
 * type.
 */
package com.pelnetia.evviria.model

import java.util.Date

class NotEntityOld {

    var notId: Int = 0

    var onemDerecesi: Int = 0
    var baslik: String? = null
    var icerik: String? = null
    var notSifre: String? = null
        set(value) {
            if(value == null)
                field = ""
            else
                field = value
        }

    var tarih: Date? = null
    var isDeleted: Boolean = false

    /**
     * Copies every field except isDeleted, which the new type lacks. A notSifre still at its
     * initial null becomes an empty string, because assigning it goes through the setter.
     */
    fun convertToNewNote(): NotEntity {
        val notEntity = NotEntity()
        notEntity.notId = this.notId
        notEntity.onemDerecesi = this.onemDerecesi
        notEntity.baslik = this.baslik
        notEntity.icerik = this.icerik
        notEntity.notSifre = this.notSifre
        notEntity.tarih = this.tarih

        return notEntity
    }
}
