package com.pelnetia.evviria.model

/******
Dosya yedeklemeyi geri yukleme ile ilgili islemler yapilirken dogru not yedekleme islemini ve yuklemede
basarisiz notlarin olup olmadigini kayit etmek için...
 ******/
class HataBasari {
    var _hataliIslemSayisi: Int = 0
    var _basariliIslemSayisi: Int = 0
}
