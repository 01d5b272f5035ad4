/*
 * Plain mutable note model. It is filled field by field from the note store's cursor and
 * serialized by Gson for backups, so the field names are the JSON keys. Fields stay 0 or null
 * until a setter runs.
 */
package app.evviria;

import java.util.Date;

public class NotEntity {

	// Alan adları Kotlin modeliyle (com.pelnetia.evviria.model.NotEntity) aynı: Gson yedekleri iki sürümde de açılır.
	private int notId;
	private String baslik;
	private String icerik;
	private String notSifre;
	private Date tarih;

	public int getNotId() {
		return notId;
	}

	public void setNotId(int notId) {
		this.notId = notId;
	}

	public String getBaslik() {
		return baslik;
	}

	public void setBaslik(String baslik) {
		this.baslik = baslik;
	}

	public String getIcerik() {
		return icerik;
	}

	public void setIcerik(String icerik) {
		this.icerik = icerik;
	}

	public String getNotSifre() {
		return notSifre;
	}

	public void setNotSifre(String notSifre) {
		this.notSifre = notSifre;
	}

	public Date getTarih() {
		return tarih;
	}

	public void setTarih(Date tarih) {
		this.tarih = tarih;
	}
}
