package com.pelnetia.evviria;

public final class R {
    private R() {
    }

    public static final class array {
        public static int SiralamaKriterleri = 2130903040;

        private array() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;
        public static int file_provider_paths = 2131820546;

        private xml() {
        }
    }

    public static final class string {
        public static int Sirala = 2131623936;
        public static int Uyari = 2131623937;
        public static int action_settings = 2131623965;
        public static int ana_sayfa_banner = 2131623966;
        public static int app_name = 2131623968;
        public static int apply = 2131623969;
        public static int baslik = 2131623970;
        public static int baslik_giriniz = 2131623971;
        public static int baslik_icerik_yazmadiginiz_icin_not_kaydedilmedi = 2131623972;
        public static int bilgi = 2131623973;
        public static int bir_daha_gosterme = 2131623974;
        public static int bunu_mu_demek_istediniz = 2131623975;
        public static int cikis = 2131623983;
        public static int daha_sonra_hatirlat = 2131624005;
        public static int degisiklikleri_kaydetmeden_cikmak_istiyor_musunuz = 2131624008;
        public static int dosya_adi = 2131624009;
        public static int dosya_yolu = 2131624010;
        public static int dosyayi_seciniz = 2131624011;
        public static int duzelt = 2131624013;
        public static int empty_title = 2131624014;
        public static int evet = 2131624015;
        public static int gecersiz_sifre = 2131624019;
        public static int giris_hata = 2131624020;
        public static int goto_settings = 2131624021;
        public static int guncelle = 2131624022;
        public static int hata = 2131624023;
        public static int hayir = 2131624024;
        public static int icerik = 2131624025;
        public static int iletisim = 2131624026;
        public static int iletisim_metin = 2131624027;
        public static int ilgilenmiyorum = 2131624028;
        public static int ilk_acilis_notu = 2131624029;
        public static int internet_baglantisi_olmadan_bu_sayfayi_goruntuleyemezsin = 2131624032;
        public static int islemler = 2131624033;
        public static int izin_vermelisiniz = 2131624034;
        public static int izin_vermelisiniz_manage = 2131624035;
        public static int kayitli_not_yok = 2131624036;
        public static int kopyalandi = 2131624037;
        public static int liste_bos_oldugundan_yedekleme_yapilmadi = 2131624038;
        public static int liste_bos_oldugundan_yedekten_alinmadi = 2131624039;
        public static int load_backup_error = 2131624040;
        public static int load_backup_success = 2131624041;
        public static int not_ara = 2131624102;
        public static int not_defteri_text_paylasim_baslik = 2131624103;
        public static int not_defteri_yedek_paylasim_baslik = 2131624104;
        public static int not_kaydedildi = 2131624105;
        public static int not_sifre_gir = 2131624107;
        public static int not_sifresi_olusturudu = 2131624108;
        public static int not_silindi = 2131624109;
        public static int notlar_hazirlanirken_hata_olustu = 2131624113;
        public static int notlarim = 2131624114;
        public static int notu_kaydetmeden_cikmak_istiyor_musunuz = 2131624115;
        public static int notunu_silmek_istiyor_musunuz = 2131624116;
        public static int password_list_title = 2131624125;
        public static int paylas = 2131624126;
        public static int random_note_password_info = 2131624127;
        public static int reklamsiz_uyar = 2131624130;
        public static int resim_isleme_devam_ediyor = 2131624131;
        public static int secenek_bulunamadi = 2131624140;
        public static int sifirla = 2131624142;
        public static int sifre_gir = 2131624143;
        public static int sifre_olustur_guncelle = 2131624144;
        public static int sifre_yok = 2131624145;
        public static int sifrele = 2131624146;
        public static int sil = 2131624147;
        public static int silme = 2131624148;
        public static int simdi_indir = 2131624149;
        public static int tamam = 2131624156;
        public static int tarih = 2131624157;
        public static int telif = 2131624158;
        public static int tum_notlar = 2131624162;
        public static int tum_notlar_paylas = 2131624163;
        public static int tum_notlar_yedek_paylas = 2131624164;
        public static int unSportedFileTypeError = 2131624165;
        public static int uygulama_bilgi = 2131624166;
        public static int uygulama_seciniz = 2131624167;
        public static int uygulama_sifre_gir = 2131624168;
        public static int uygulama_sifresi_kaldirildi = 2131624169;
        public static int uygulama_sifresi_olustur = 2131624170;
        public static int uygulama_sifresi_olusturuldu = 2131624171;
        public static int uygulama_sifresi_yok = 2131624172;
        public static int uygulamadan_cikmak_istiyor_musunuz = 2131624173;
        public static int uygulamalarimiz = 2131624174;
        public static int uygulamalarimiz_banner = 2131624175;
        public static int uygulamalarimiz_url = 2131624176;
        public static int vazgec = 2131624177;
        public static int wrong_password = 2131624179;
        public static int yazi_punto_belirle = 2131624180;
        public static int yazi_punto_yazi = 2131624181;
        public static int yedekle = 2131624182;
        public static int yedekleme_aciklama = 2131624183;
        public static int yedeklemede_hata_olustu = 2131624184;
        public static int yedeklemelisiniz = 2131624185;
        public static int yedekten_al = 2131624186;
        public static int yeni_not = 2131624187;
        public static int yeni_not_ekle = 2131624188;
        public static int yeni_not_eklenirken_hata_olustu = 2131624189;
        public static int yukari = 2131624190;
        public static int yuklenemeyen_not_sayisi = 2131624191;
        public static int yuklenen_not_sayisi = 2131624192;

        private string() {
        }
    }

    public static final class color {
        public static int arkaplan = 2131099677;
        public static int ayarlar_menu_arkaplan = 2131099678;
        public static int beyaz = 2131099683;
        public static int border = 2131099684;
        public static int bottom_navigation_bar = 2131099685;
        public static int bottom_navigation_selected_bg = 2131099686;
        public static int bottom_navigation_selected_icon_color = 2131099687;
        public static int bottom_navigation_unselected_icon_color = 2131099688;
        public static int dark_text = 2131099714;
        public static int ic_launcher_background = 2131099725;
        public static int liste_0 = 2131099726;
        public static int liste_1 = 2131099727;
        public static int liste_2 = 2131099728;
        public static int liste_3 = 2131099729;
        public static int liste_4 = 2131099730;
        public static int liste_5 = 2131099731;
        public static int liste_6 = 2131099732;
        public static int liste_7 = 2131099733;
        public static int liste_8 = 2131099734;
        public static int liste_9 = 2131099735;
        public static int siyah = 2131099764;
        public static int transparent = 2131099773;
        public static int ust_bar_arkaplan = 2131099774;
        public static int ust_cizgi = 2131099775;
        public static int white = 2131099778;

        private color() {
        }
    }

    public static final class drawable {
        public static int bn_applications = 2131230803;
        public static int bn_info = 2131230804;
        public static int bn_newnote = 2131230805;
        public static int bn_notes = 2131230806;
        public static int bn_operations = 2131230807;
        public static int ic_launcher_background = 2131230843;
        public static int ic_launcher_foreground = 2131230844;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Theme_EvviRia = 2131689742;

        private style() {
        }
    }
}
