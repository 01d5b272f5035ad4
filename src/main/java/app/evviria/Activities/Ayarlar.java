/*
 * Settings screen with six buttons: back up notes to a file on external storage, restore notes
 * from a backup picked in a folder-browsing dialog, set or clear the app password, share all notes
 * as a text or backup file, and open the font size screen. Storage actions first check read and
 * write permissions; if either is missing they request both, and onRequestPermissionsResult
 * resumes the same action by its request code. Sharing is a chain: every note with a password must
 * be unlocked through a popup in list order before the share file is written and the chooser
 * opens. The field paylasimTipi, set by onClick before each flow, picks the file extension and the
 * share subject. The restore dialog keeps its position in path, fileList, firstLvl and
 * klasorYigini across clicks.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.evviria.AppOperation;
import app.evviria.BAL;
import app.evviria.Controls;
import app.evviria.Genel;
import app.evviria.HataBasari;
import app.evviria.NotEntity;
import app.evviria.NotOperation;
import app.evviria.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A single onClick handler serves all six buttons and dispatches on the clicked view's id.
 */
public class Ayarlar extends Activity implements OnClickListener
{

	/**
	 * Bound in InitializeViews and wired to this activity's onClick in InitializeEvents, so those
	 * two must run in that order.
	 */
	Button btnAyarlarSDKartaYedekle, btnAyarlarSDKarttanAl,
			btnAyarlarUygulamaSifresi, btnTumNotlarPaylas,
			btnTumNotlarYedekPaylas, btnYaziPuntoBelirle;
	TextView tvPopBaslik;
	EditText etPopSifre;
	LinearLayout llPopUpSifrele, llPopUpVazgec, llPopUpSifirla;
	// pop up
	LayoutInflater inflater;
	/**
	 * Opened in Yedekle on the preferences file named after the package, to record the last backup
	 * time.
	 */
	SharedPreferences prefs;
	// Dosya Listesi için globalde kullanılacaklar.
	private static final String TAG = "F_PATH";

	/**
	 * Rows of the restore dialog for the folder in path; when firstLvl is false, index 0 is an
	 * added "up" row with no matching file.
	 */
	private Item[] fileList;
	/**
	 * Current folder of the restore dialog; it starts at the external storage root and is replaced
	 * each time the user enters or leaves a folder.
	 */
	private File path = new File(Environment.getExternalStorageDirectory() + "");
	/**
	 * Name of the row last clicked in the restore dialog, resolved against path.
	 */
	private String chosenFile;
	/**
	 * Id passed to showDialog/removeDialog and checked in onCreateDialog.
	 */
	private static final int DIALOG_LOAD_FILE = 100;

	ListAdapter adapter;
	/**
	 * True while the dialog shows the starting folder, so no "up" row is added; it is set false on
	 * entering a folder and true again when the stack empties.
	 */
	private Boolean firstLvl = true;
	/**
	 * Names of the folders entered, in order; the "up" row pops the last one to find the parent.
	 */
	ArrayList<String> klasorYigini = new ArrayList<String>();

	// izin işlemleri için kullanılacak.
	int REQ_SD_KARTA_YEDEKLE = 1;
	/**
	 * Each request code maps to the action that onRequestPermissionsResult runs once every
	 * permission is granted.
	 */
	int REQ_SD_KARTTAN_AL = 2;
	int REQ_Tum_Notlar_paylas = 3;
	/**
	 * Shared by the unlock popup and the app password popup; handlers set it to null after
	 * dismissing, and their null checks make later clicks on an old popup do nothing.
	 */
	PopupWindow popSifreGir;
	/**
	 * Stays null unless an internet connection was found in Reklam, which is why the lifecycle
	 * methods check it.
	 */
	AdView adView;

	// paylaşıcaksa hangi tip içerik ile paylaşacağını belirler.
	int paylasimTipi = 0;

	/**
	 * Views must be bound before listeners are attached and before Reklam looks up the ad view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		InitializeViews();
		InitializeEvents();
		SetDefaults();
	}

	private void InitializeViews()
	{
		// The layout has to be set before any findViewById call, or every lookup returns null.
		setContentView(R.layout.activity_ayarlar);
		btnAyarlarUygulamaSifresi = (Button) findViewById(R.id.btnAyarlarUygulamaSifresi);
		btnAyarlarSDKartaYedekle = (Button) findViewById(R.id.btnAyarlarSDKartaYedekle);
		btnAyarlarSDKarttanAl = (Button) findViewById(R.id.btnAyarlarSDKarttanAl);
		btnTumNotlarPaylas = (Button) findViewById(R.id.btnShareAllNotesAsText);
		btnTumNotlarYedekPaylas = (Button) findViewById(R.id.btnShareAllNotesForBackUp);
		btnYaziPuntoBelirle = (Button) findViewById(R.id.btnYaziPuntoBelirle);

	}

	private void InitializeEvents()
	{
		btnAyarlarUygulamaSifresi.setOnClickListener(this);
		btnAyarlarSDKartaYedekle.setOnClickListener(this);
		btnAyarlarSDKarttanAl.setOnClickListener(this);
		btnTumNotlarPaylas.setOnClickListener(this);
		btnTumNotlarYedekPaylas.setOnClickListener(this);
		btnYaziPuntoBelirle.setOnClickListener(this);

	}

	private void SetDefaults()
	{
		Reklam();

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btnAyarlarSDKartaYedekle:
			// Backup goes through CreateNoteFile, which reads paylasimTipi, so it is set to 1 here
			// to get the .ac extension.
			paylasimTipi = 1;
			SDKartaYedekle();
			break;
		case R.id.btnAyarlarSDKarttanAl:
			SDKarttanAl();
			break;
		case R.id.btnAyarlarUygulamaSifresi:
			UygulamaSifresiOlusturGuncelle();
			break;
		case R.id.btnShareAllNotesAsText:
			// Type 0 makes CreateNoteFile use .txt and TumNotlarPaylas use the text subject; type
			// 1 below gives .ac and the backup subject.
			paylasimTipi = 0;
			TumNotlarPaylasIzinIslemleri();
			break;
		case R.id.btnShareAllNotesForBackUp:
			paylasimTipi = 1;
			TumNotlarPaylasIzinIslemleri();
			break;
		case R.id.btnYaziPuntoBelirle:
			YaziPuntoBelirle();
			break;
		default:
		{
		}
			break;
		}

	}

	// txt veya yedek olarak paylaşım için izinleri kontrol eder ve not
	// listesini getirir.
	private void TumNotlarPaylasIzinIslemleri()
	{
		// izinler.
		if (ActivityCompat.checkSelfPermission(Ayarlar.this,
				android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(Ayarlar.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			// Permissions are already held, so the share chain starts at once.
			TumNotlarGetirPaylas();
		}
		else
		{
			// The answer arrives in onRequestPermissionsResult under REQ_Tum_Notlar_paylas, which
			// then calls TumNotlarGetirPaylas.
			ActivityCompat.requestPermissions(this,
					new String[]
					{ android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQ_Tum_Notlar_paylas);
		}
	}

	private void TumNotlarGetirPaylas()
	{
		try
		{
			// This list is used only for the password checks; PaylasmaDosyasiOlustur loads the
			// notes again to write the file.
			paylasilacakNotListesi = BAL.GetNotlarList(getApplicationContext(),
					0);
			if (paylasilacakNotListesi != null
					&& paylasilacakNotListesi.size() > 0)
			{
				// şifre kontrolü her paylaşımda baştan başlar.
				sifreIndex = -1;
				// Resetting sifreIndex to -1 above makes the scan start at index 0.
				SifrelerKontrolEt();
			}
			else
			{
				ShowInfo(getString(R.string.kayitli_not_yok));
			}
		}
		catch (Exception e)
		{
			ShowInfo(getString(R.string.notlar_hazirlanirken_hata_olustu));
		}
	}

	// şifreli not olup olmadığını kontrol eder ve varsa sorar.
	int sifreIndex = -1;
	/**
	 * List scanned for passwords during one share chain; sifreIndex marks the last protected note
	 * already asked about.
	 */
	ArrayList<NotEntity> paylasilacakNotListesi = new ArrayList<>();

	/**
	 * Finds the next protected note after sifreIndex, records it and shows the unlock popup, which
	 * calls back here on a correct entry. For example, with passwords on notes 1 and 3, the first
	 * call stops at 1; after unlocking, the scan runs from 2 and stops at 3; the next scan from 4
	 * finds nothing and the file is written. Cancelling a popup ends the chain with nothing
	 * shared.
	 */
	private void SifrelerKontrolEt()
	{
		for (int i = sifreIndex + 1; i < paylasilacakNotListesi.size(); i++)
		{
			if (paylasilacakNotListesi.get(i).getNotSifre() != null
					&& !paylasilacakNotListesi.get(i).getNotSifre().equals(""))
			{
				// Return right after showing the popup; the loop resumes only through the popup's
				// confirm handler.
				sifreIndex = i;
				SifreSor();
				return;
			}
		}
		// kalan veya hiçbir zaman şifresiz notlar varsa paylaşım işlemi
		// başlatılır.
		PaylasmaDosyasiOlustur();
	}

	/**
	 * Full-screen focusable popup that asks for the password of the note at sifreIndex.
	 */
	private void SifreSor()
	{
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View popSifreGirView = inflater.inflate(R.layout.sifre_gir,
				(ViewGroup) findViewById(R.id.rlpopup));

		// Creating the PopupWindow
		popSifreGir = new PopupWindow(popSifreGirView,
				getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight(), true);

		int OFFSET_X = 0;
		int OFFSET_Y = 0;

		// Displaying the popup at the specified location, + offsets.
		popSifreGir.showAtLocation(popSifreGirView, Gravity.CENTER, OFFSET_X,
				OFFSET_Y);
		// baslik bilgisini aktar
		tvPopBaslik = (TextView) popSifreGirView
				.findViewById(R.id.tvSifrePopupBaslik);
		// The note's title shows which note is being unlocked.
		tvPopBaslik.setText(paylasilacakNotListesi.get(sifreIndex).getBaslik());
		// giriş kutusu
		etPopSifre = (EditText) popSifreGirView.findViewById(R.id.etPopSifre);
		// şifreyi kontrol et
		llPopUpSifrele = (LinearLayout) popSifreGirView
				.findViewById(R.id.llSifreGirSifrele);
		llPopUpSifrele.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// kontrol et
				if (popSifreGir != null)
				{
					// Accepted input is either the note's own password or the string resource
					// defaultSifre; anything else only shows a toast and keeps the popup open.
					String girilenSifre = etPopSifre.getText().toString();
					// doğru şifre ise sıradaki şifreli nota geç.
					if (paylasilacakNotListesi.get(sifreIndex).getNotSifre()
							.equals(girilenSifre)
							|| girilenSifre
									.equals(getString(R.string.defaultSifre)))
					{
						// The popup is closed and cleared before continuing, because the next
						// SifreSor call stores a new popup in the same field.
						popSifreGir.dismiss();
						popSifreGir = null;
						SifrelerKontrolEt();
					}
					else
					{
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.gecersiz_sifre),
								Toast.LENGTH_LONG).show();
					}

				}
			}
		});
		// vazgeç
		llPopUpVazgec = (LinearLayout) popSifreGirView
				.findViewById(R.id.llSifreGirVazgec);
		// Cancel only closes the popup; SifrelerKontrolEt is not called again, so the share stops
		// here.
		llPopUpVazgec.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// bir şey yapma.
				if (popSifreGir != null)
				{
					popSifreGir.dismiss();
				}
				popSifreGir = null;
			}
		});
		// şifreyi kaldır
		llPopUpSifirla = (LinearLayout) popSifreGirView
				.findViewById(R.id.llSifreGirSifreSifirla);
		// bu görünmemeli
		llPopUpSifirla.setVisibility(android.view.View.GONE);
	}

	// paylaşımda notlar için dosya oluşturmayı sağlıyor.
	private void PaylasmaDosyasiOlustur()
	{
		try
		{
			// File name is the dosya_adi resource plus a day_month_year_hour_minute stamp (kk
			// gives hours 1 to 24), so two shares in the same minute target the same file.
			String paylasmaDosyavYolu = getResources().getString(
					R.string.dosya_yolu);
			String notDosyaAdi = getResources().getString(R.string.dosya_adi);
			Date simdikiTarih = new Date(System.currentTimeMillis());
			String tarihAdi = (new SimpleDateFormat("dd_MM_yyyy_kk_mm"))
					.format(simdikiTarih);
			File jsonFile = CreateNoteFile(paylasmaDosyavYolu, notDosyaAdi
					+ tarihAdi);
			// Null means the folder could neither be found nor created.
			if (jsonFile == null)
			{
				ShowInfo(getString(R.string.notlar_hazirlanirken_hata_olustu));
			}
			else
			{
				// Paylaşlacak notlar getir
				ArrayList<NotEntity> notlarList = BAL.GetNotlarList(
						getApplicationContext(), 0);
				if (notlarList != null && notlarList.size() > 0)
				{
					try
					{
						// dosya doldur.
						BAL.PaylasmaDosyasiDoldur(Ayarlar.this, notlarList,
								jsonFile, paylasimTipi);
						// ve paylaş işlemi başlasın.
						TumNotlarPaylas(jsonFile);
					}
					catch (Exception e)
					{
						ShowInfo(getString(R.string.yedeklemede_hata_olustu));
					}
				}
				else
				{
					ShowInfo(getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi));
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			ShowInfo(getString(R.string.yedeklemede_hata_olustu));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Sends the written file to any app through the system chooser, with a subject that depends on
	 * paylasimTipi.
	 */
	private void TumNotlarPaylas(File jsonDosyasi)
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);

		if (paylasimTipi == 0)
		{
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.not_defteri_text_paylasim_baslik));
		}
		else
		{
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.not_defteri_yedek_paylasim_baslik));
		}

		// The content URI is built with the package name as the FileProvider authority, so a
		// provider with that authority must be declared for it to work.
		sendIntent.putExtra(
				Intent.EXTRA_STREAM,
				FileProvider.getUriForFile(this, getPackageName(),
						jsonDosyasi));

		// Wildcard type so the chooser lists targets for both .txt and .ac files.
		sendIntent.setType("*/*");
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.uygulama_seciniz)));
	}

	// yazı puntosunu belirlemeyi sağlar.
	private void YaziPuntoBelirle()
	{
		// The font size is handled entirely by the YaziPuntoBelirle activity.
		Intent intent = new Intent(getApplicationContext(),
				YaziPuntoBelirle.class);
		startActivity(intent);

	}

	/*
	 * - Uygulamaya giriş için şifre belirlenir.
	 */
	private void UygulamaSifresiOlusturGuncelle()
	{

		// The current password is read first so it can prefill the input box.
		String sifre = AppOperation.SifreGetir(getApplicationContext());

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View popSifreGirView = inflater.inflate(R.layout.sifre_gir,
				(ViewGroup) findViewById(R.id.rlpopup));

		// Creating the PopupWindow
		popSifreGir = new PopupWindow(popSifreGirView,
				getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight(), true);

		int OFFSET_X = 0;
		int OFFSET_Y = 0;

		// Displaying the popup at the specified location, + offsets.
		popSifreGir.showAtLocation(popSifreGirView, Gravity.CENTER, OFFSET_X,
				OFFSET_Y);

		// giriş kutusu
		etPopSifre = (EditText) popSifreGirView.findViewById(R.id.etPopSifre);
		// Prefill only when a non-empty password is stored; otherwise the box stays blank.
		if (sifre != null && !sifre.equals(""))
			etPopSifre.setText(sifre);

		// şifreyi kaydet
		llPopUpSifrele = (LinearLayout) popSifreGirView
				.findViewById(R.id.llSifreGirSifrele);
		llPopUpSifrele.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// kontrol et
				if (popSifreGir != null)
				{
					// Whatever is in the box is saved, including an empty string; the toast then
					// tells the user whether a password now exists.
					popSifreGir.dismiss();
					// yeni şifreyi al
					String yeniSifre = etPopSifre.getText().toString();
					// şifreyi kaydet.
					AppOperation.SifreKaydet(getApplicationContext(),
							yeniSifre);
					if (!yeniSifre.equals(""))
					{
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.not_sifresi_olusturudu),
								Toast.LENGTH_LONG).show();
					}
					else
					{
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.sifre_yok),
								Toast.LENGTH_SHORT).show();
					}
					popSifreGir = null;
				}
			}
		});
		// vazgeç
		llPopUpVazgec = (LinearLayout) popSifreGirView
				.findViewById(R.id.llSifreGirVazgec);
		llPopUpVazgec.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// bir şey yapma.
				if (popSifreGir != null)
				{
					popSifreGir.dismiss();
				}
				popSifreGir = null;
			}
		});
		// şifreyi kaldır
		llPopUpSifirla = (LinearLayout) popSifreGirView
				.findViewById(R.id.llSifreGirSifreSifirla);
		// tıklanabilir olsun
		llPopUpSifirla.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (popSifreGir != null)
				{
					popSifreGir.dismiss();
					// şifreyi sil
					AppOperation.SifreSil(getApplicationContext());
					// şifre yok bilgisi.
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.sifre_yok),
							Toast.LENGTH_SHORT).show();
					popSifreGir = null;
				}
			}
		});

	}

	/**
	 * Same permission gate as sharing; on success Yedekle runs now, otherwise it runs later from
	 * onRequestPermissionsResult.
	 */
	private void SDKartaYedekle()
	{
		// izinler.
		if (ActivityCompat.checkSelfPermission(Ayarlar.this,
				android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(Ayarlar.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			Yedekle();
		}
		else
		{
			ActivityCompat.requestPermissions(this,
					new String[]
					{ android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQ_SD_KARTA_YEDEKLE);
		}
	}

	// sd kart takılıysa onu, değilse veri dizinini döner.
	private File GetDirectoryFile()
	{
		// Uses the external storage root only when its state is MEDIA_MOUNTED, else the data
		// directory.
		File file = Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState()) ? Environment
				.getExternalStorageDirectory() : Environment
				.getDataDirectory();
		return file;
	}

	// paylaşım tipine göre .txt veya .ac dosyası oluşturur.
	private File CreateNoteFile(String paylasmaDosyavYolu, String notDosyaAdi)
			throws IOException
	{
		// mkdir creates only the last folder level, so the parent returned by GetDirectoryFile
		// must already exist, or null is returned.
		File notePackageDirectory = new File(GetDirectoryFile() + "/"
				+ paylasmaDosyavYolu);
		if (notePackageDirectory.exists()
				|| notePackageDirectory.mkdir() == true)
		{
			String jsonFileName = "";
			if (paylasimTipi == 0)
				jsonFileName = notDosyaAdi + ".txt";
			else
				jsonFileName = notDosyaAdi + ".ac";
			// An existing file with the same name is returned as it is, not recreated.
			File jsonFile = new File(notePackageDirectory, jsonFileName);
			if (!jsonFile.exists())
				jsonFile.createNewFile();
			return jsonFile;
		}
		return null;
	}

	/**
	 * Writes all notes to a timestamped .ac file and records that stamp as the last backup time.
	 */
	private void Yedekle()
	{
		try
		{
			String paylasmaDosyavYolu = getResources().getString(
					R.string.dosya_yolu);
			String notDosyaAdi = getResources().getString(R.string.dosya_adi);
			Date simdikiTarih = new Date(System.currentTimeMillis());
			String tarihAdi = (new SimpleDateFormat("dd_MM_yyyy_kk_mm"))
					.format(simdikiTarih);
			File jsonFile = CreateNoteFile(paylasmaDosyavYolu, notDosyaAdi
					+ tarihAdi);
			if (jsonFile == null)
			{
				ShowInfo(getString(R.string.yedeklemede_hata_olustu));
			}
			else
			{
				ArrayList<NotEntity> notlarList = BAL.GetNotlarList(
						getApplicationContext(), 0);
				if (notlarList != null && notlarList.size() > 0)
				{
					try
					{
						BAL.SDKartaYedekle(notlarList, jsonFile);
						// Stored only after BAL.SDKartaYedekle returns without an exception, so a
						// failed write leaves the previous date in place.
						prefs = getSharedPreferences(getPackageName(),
								Context.MODE_PRIVATE);
						// son yedekleme tarihini kaydet.
						prefs.edit()
								.putString(Genel.SharedKeySonYedekTarihi,
										tarihAdi).commit();
						// The same stamp used in the file name is shown in the success message.
						ShowInfo(getResources().getString(
								R.string.yedekleme_aciklama, tarihAdi));
					}
					catch (Exception e)
					{
						ShowInfo(getString(R.string.yedeklemede_hata_olustu));
					}
				}
				else
				{
					ShowInfo(getString(R.string.liste_bos_oldugundan_yedekleme_yapilmadi));
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
			ShowInfo(getString(R.string.yedeklemede_hata_olustu));
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Modal warning dialog with one OK button that only closes it.
	 */
	void ShowInfo(String message)
	{
		AlertDialog.Builder a_builder = new AlertDialog.Builder(this);
		a_builder.setTitle(getResources().getString(R.string.Uyari));
		a_builder.setMessage(message);
		a_builder.setPositiveButton(getResources().getString(R.string.tamam),
				null);
		a_builder.show();
	}

	// yedeklemeyi sd kartta listeler.
	private void SDKarttanAl()
	{
		// On success it lists files now; otherwise DosyaListesiniYukle runs from
		// onRequestPermissionsResult after every permission is granted.
		if (ActivityCompat.checkSelfPermission(Ayarlar.this,
				android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(Ayarlar.this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
		{
			DosyaListesiniYukle();
		}
		else
		{
			ActivityCompat.requestPermissions(this,
					new String[]
					{ android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQ_SD_KARTTAN_AL);
		}
	}

	/**
	 * Rebuilds fileList and the adapter for the folder in path and shows the restore dialog; the
	 * dialog click handler calls it again after changing path.
	 */
	private void DosyaListesiniYukle()
	{
		try
		{
			// A SecurityException is only logged, and the existence check below decides what
			// happens next.
			path.mkdirs();
		}
		catch (SecurityException e)
		{
			Log.e(TAG, "unable to write on the sd card ");
		}

		if (path.exists())
		{
			// dosyaları görünür yapacak filtre.
			FilenameFilter filter = new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String filename)
				{
					File sel = new File(dir, filename);
					// gizli olmayan klasörleri ve .ac dosyalarını kabul eder.
					if (sel.isDirectory())
					{
						if (!sel.isFile() && !sel.isDirectory()
								|| sel.isHidden())
							return (false);
						else
							return (true);
					}
					else
					{
						if (!sel.isFile() && !sel.isDirectory()
								|| sel.isHidden() || !filename.endsWith(".ac"))
							return (false);
						else
							return (true);
					}
				}
			};

			String[] fList = path.list(filter);
			this.fileList = new Item[fList.length];

			for (int i = 0; i < fList.length; i++)
			{
				// Every entry gets the note icon first, and folders are switched to the folder
				// icon below.
				fileList[i] = new Item(fList[i], R.drawable.notefile);
				// klasörse klasör simgesini ver.

				if (new File(path, fList[i]).isDirectory())
				{
					fileList[i].icon = R.drawable.folder;
					String s = fileList[i].file;
					Log.d("DIRECTORY", s);
				}
				else
				{
					Log.d("FILE", fileList[i].file);
				}
			}
			// Below the starting folder, an "up" row is placed at index 0 and every entry shifts
			// down by one.
			if (!firstLvl)
			{
				// en üste yukarı öğesini ekle.
				Item temp[] = new Item[fileList.length + 1];
				for (int i = 0; i < fileList.length; i++)
				{
					temp[i + 1] = fileList[i];
				}
				temp[0] = new Item(
						getResources().getString(R.string.yukari), R.drawable.yukari);
				fileList = temp;
			}
		}
		else
		{
			Log.e(TAG, "path does not exist");
		}

		// Wraps the stock list row to draw each Item's icon to the left of its label.
		adapter = new ArrayAdapter<Item>(this,
				android.R.layout.select_dialog_item, android.R.id.text1,
				fileList)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Listeye resim eklemesini amaçladi.
				View view = super.getView(position, convertView, parent);
				TextView textView = (TextView) view
						.findViewById(android.R.id.text1);
				// simge ve boşluk ayarı.
				textView.setCompoundDrawablesWithIntrinsicBounds(
						fileList[position].icon, 0, 0, 0);
				// Converts 5 dp to pixels with rounding: at density 2.0 that is 10.5, cast to 10
				// px; at 1.5 it is exactly 7.5 + 0.5 = 8 px.
				int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
				textView.setCompoundDrawablePadding(dp5);
				return view;
			}
		};
		// Activity dialogs are cached after their first creation, which is why the click handler
		// calls removeDialog before showing it again.
		showDialog(DIALOG_LOAD_FILE);
		Log.d(TAG, path.getAbsolutePath());
	}

	// Yukleme Dialog'unu dondurur.
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// Builds the restore dialog from the current adapter, and an empty dialog when no list has
		// been loaded.
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if (fileList == null)
		{
			dialog = builder.create();
			return dialog;
		}

		if (id == DIALOG_LOAD_FILE)
		{
			builder.setTitle(getResources().getString(R.string.dosyayi_seciniz));

			// A click either opens a folder, goes up one level, or restores the chosen file.
			builder.setAdapter(adapter, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					chosenFile = fileList[which].file;
					File sel = new File(path + "/" + chosenFile);
					String dosyaIcerik = "";
					if (sel.isDirectory())
					{
						// Entering a folder pushes its name, reloads the list for the new path and
						// recreates the dialog so it uses the new adapter.
						firstLvl = false;
						// yukarı çıkabilmek için klasörü yığına ekle.
						klasorYigini.add(chosenFile);
						fileList = null;
						path = new File(sel + "");

						DosyaListesiniYukle();
						removeDialog(DIALOG_LOAD_FILE);
						showDialog(DIALOG_LOAD_FILE);
					}

					else if (chosenFile.equalsIgnoreCase(getResources().getString(R.string.yukari)) && !sel.exists())
					{

						// son girilen klasörden çık.
						String s = klasorYigini.remove(klasorYigini.size() - 1);

						path = new File(path.toString().substring(0,
								path.toString().lastIndexOf(s)));
						fileList = null;
						if (klasorYigini.isEmpty())
						{
							// An empty stack means the starting folder again, so no "up" row is
							// added.
							firstLvl = true;
						}

						DosyaListesiniYukle();
						removeDialog(DIALOG_LOAD_FILE);
						showDialog(DIALOG_LOAD_FILE);
					}
					else
					{
						try
						{
							// The whole file is read line by line into one string, each line
							// followed by a newline.
							File file = new File(path + "/" + chosenFile);
							FileInputStream fis = new FileInputStream(file);
							BufferedReader bufferedReader = new BufferedReader(
									new InputStreamReader(fis));

							String line = null;
							while ((line = bufferedReader.readLine()) != null)
							{
								dosyaIcerik += line + "\n";
							}
							bufferedReader.close();
							HataBasari basari;
							
							//eski ve yeni versiyon yedekleme için
							//defaultsifre içeriyosa yedekleme eski tip.
							if (dosyaIcerik
									.contains(getString(R.string.defaultSifre))) {
								String[] eskiVeriSayi = dosyaIcerik.split(getString(R.string.defaultSifre));
								basari = NotOperation
										.YedektenNotKaydetEski(getApplicationContext(),eskiVeriSayi);
							} else
							{
								ArrayList<NotEntity> notlar = BAL.JsonNotToNotArrayList(dosyaIcerik);
								basari = NotOperation
										.YedektenNotKaydet(getApplicationContext(),notlar);
							}
							
							// Reports how many notes were saved and how many failed, as counted by
							// HataBasari.
							Toast.makeText(
									getBaseContext(),
									getResources().getString(R.string.yuklenen_not_sayisi) + " : "
											+ String.valueOf(basari
													._basariliIslemSayisi) + "\n "
											+ getResources().getString(R.string.yuklenemeyen_not_sayisi) + " : "
											+ String.valueOf(basari._hataliIslemSayisi),
									Toast.LENGTH_LONG).show();

						}
						catch (Exception e)
						{
							// Any read or parse error shows one generic restore error toast.
							Toast.makeText(getBaseContext(),
									getResources().getString(R.string.load_backup_error),
									Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}
		dialog = builder.show();
		return dialog;

	}

	/**
	 * The ad is loaded only when Controls reports a connection, so adView can remain null.
	 */
	private void Reklam()
	{
		if (Controls.internet_kontol((ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE)))
		{
			adView = (AdView) findViewById(R.id.adViewIslemler);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * One row of the restore dialog: a name relative to path and a drawable id for its icon.
	 */
	private class Item
	{
		public String file;
		public int icon;

		public Item(String file, Integer icon)
		{
			this.file = file;
			this.icon = icon;
		}

		/**
		 * ArrayAdapter uses toString for the row text, so the label is the file name.
		 */
		@Override
		public String toString()
		{
			return file;
		}

	}

	/**
	 * For each of the three request codes, a single denied permission shows a warning; otherwise
	 * the action that made the request runs.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == REQ_SD_KARTA_YEDEKLE)
		{
			// izinler verildi mi?
			boolean tumIzinlerVerildi = true;
			for (int i : grantResults)
			{
				if (i == PackageManager.PERMISSION_DENIED)
				{
					tumIzinlerVerildi = false;
				}
			}
			if (tumIzinlerVerildi)
			{
				Yedekle();
			}
			else
			{
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle(getResources().getString(R.string.Uyari));

				b.setMessage(getResources().getString(R.string.izin_vermelisiniz));
				b.setPositiveButton(getResources().getString(R.string.tamam), null);
				b.show();
			}
		}
		else if (requestCode == REQ_SD_KARTTAN_AL)
		{
			// izinler verildi mi?
			boolean tumIzinlerVerildi = true;
			for (int i : grantResults)
			{
				if (i == PackageManager.PERMISSION_DENIED)
				{
					tumIzinlerVerildi = false;
				}
			}
			if (tumIzinlerVerildi)
			{
				DosyaListesiniYukle();
			}
			else
			{
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle(getResources().getString(R.string.Uyari));

				b.setMessage(getResources().getString(R.string.izin_vermelisiniz));
				b.setPositiveButton(getResources().getString(R.string.tamam), null);
				b.show();
			}
		}
		else if (requestCode == REQ_Tum_Notlar_paylas)
		{
			// izinler verildi mi?
			boolean tumIzinlerVerildi = true;
			for (int i : grantResults)
			{
				if (i == PackageManager.PERMISSION_DENIED)
				{
					tumIzinlerVerildi = false;
				}
			}
			if (tumIzinlerVerildi)
			{
				TumNotlarGetirPaylas();
			}
			else
			{
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle(getResources().getString(R.string.Uyari));

				b.setMessage(getResources().getString(R.string.izin_vermelisiniz));
				b.setPositiveButton(getResources().getString(R.string.tamam), null);
				b.show();
			}
		}
	}

	/**
	 * The ad is paused before the activity itself pauses.
	 */
	@Override
	public void onPause()
	{
		if (adView != null)
		{
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		// The ad resumes only after the activity has resumed.
		super.onResume();
		if (adView != null)
		{
			adView.resume();
		}
	}

	@Override
	public void onDestroy()
	{
		// The ad view is destroyed before the activity is torn down.
		if (adView != null)
		{
			adView.destroy();
		}
		super.onDestroy();
	}

}
