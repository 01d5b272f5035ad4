/*
 * Shows the saved notes in a list and lets the user search them by title, add a note, and open,
 * edit, delete or share one. AsenkronListe loads the notes off the UI thread, using the sort order
 * picked in the spinner. Each load replaces alNotlar, rebuilds the distinct-title suggestions and
 * reapplies any search text still in the field. Every row action first stores the chosen note in
 * Genel.AktifNot, and the later steps (password check, delete confirmation, sharing) read it from
 * there. A note with a non-empty password is opened, edited, deleted or shared only after a
 * full-screen password window accepts the typed text. A banner ad is loaded when a connection is
 * available and follows the activity's pause, resume and destroy calls.
 */
package app.evviria.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.evviria.ActionItem;
import app.evviria.BAL;
import app.evviria.Controls;
import app.evviria.Genel;
import app.evviria.NotEntity;
import app.evviria.NotOperation;
import app.evviria.QuickAction;
import app.evviria.QuickAction.OnActionItemClickListener;
import app.evviria.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NotListeleme  extends Activity {
	
	TextView tvNotListelemeYeniNot;
	TextView tvBilgiMetin;
	Spinner spListele;
	ListView _lvNotlar;
	ImageView ivAra;
	ImageView ivAraVazgec;
	ArrayList<NotEntity> alNotlar;
	ArrayList<String> alBaslik;
	AutoCompleteTextView aCTvAra;
	int _yaziPunto;
	AdView adView;
	/**
	 * Ten row background colours, filled by RenkDoldur in onStart; getView picks one by row
	 * position modulo 10.
	 */
	int[] renkler = new int[10];
	
	/**
	 * The open password window, or null when none is showing; NotSil and NotPaylas skip the
	 * password prompt while it is non-null, so every close path sets it back to null.
	 */
	PopupWindow popSifreGir;
	LinearLayout llPopUpSifrele;
	LinearLayout llPopUpVazgec;
	LinearLayout llPopUpSifirla;
	EditText etPopSifre;
	LayoutInflater inflater;
	// Geri tuşuyla kapanan şifre penceresi de alanı boşaltır; yoksa şifreli not şifresiz silinir/paylaşılır.
	PopupWindow.OnDismissListener popSifreGirKapandi = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			popSifreGir = null;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be looked up first, because InitializeEvents attaches listeners to the fields
		// filled here.
		InitializeViews();
		InitializeEvents();
		SetDefaults();
	}
	
	private void InitializeViews() {
		setContentView(R.layout.activity_not_listele);
		_lvNotlar = (ListView)findViewById(R.id.lvNotListesi);
		ivAra = (ImageView)findViewById(R.id.iVAra);
		ivAraVazgec = (ImageView)findViewById(R.id.ivAraVazgec);
		aCTvAra = (AutoCompleteTextView)findViewById(R.id.aCTVAra);
		tvNotListelemeYeniNot = (TextView) findViewById(R.id.tvNotListelemeYeniNot);
		tvBilgiMetin = (TextView)findViewById(R.id.tvBilgiMetin);
		spListele = (Spinner)findViewById(R.id.spNotListeleSirala);
		
	}

	private void InitializeEvents() {
		ivAra.setOnClickListener(Ara);
		ivAraVazgec.setOnClickListener(AraVazgec);
		tvNotListelemeYeniNot.setOnTouchListener(YeniEkle);
		aCTvAra.setOnItemClickListener(aranacakSec);
		spListele.setOnItemSelectedListener(spListele_ItemSelected);
	}

	private void SetDefaults() {
		String [] SiralamaKriterleri = getResources().getStringArray(R.array.SiralamaKriterleri);
		// The spinner position chosen from these criteria is what AsenkronListe passes to
		// BAL.GetNotlarList as the sort criterion.
		ArrayAdapter<String> adapterSiralamaKriterleri = new ArrayAdapter<String>(this,R.layout.spinner_item, SiralamaKriterleri);
		spListele.setAdapter(adapterSiralamaKriterleri);
		Reklam() ;
	}

	protected void onStart() {
		super.onStart();
		// A stored size of 0 falls back to tvBilgiMetin's current size; getTextSize reports
		// pixels, and rows apply _yaziPunto with COMPLEX_UNIT_PX.
		_yaziPunto = BAL.YaziPuntoGetir(this); 
		if(_yaziPunto==0) _yaziPunto = (int)tvBilgiMetin.getTextSize();
		// onStart also runs on return from NotYazma or NotGoster, so the list is reloaded each
		// time the screen comes back.
		SetArrayList();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, alBaslik);
        aCTvAra.setAdapter(adapter);
        aCTvAra.clearFocus() ;
        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // focusable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        RenkDoldur();
        // Resets the search bar to its closed state and empties the text, so the AranacakDoldur
        // call after the reload does not filter the list.
        tvBilgiMetin.setVisibility(View.VISIBLE);
        ivAra.setVisibility(View.VISIBLE);
        aCTvAra.setVisibility(View.INVISIBLE);
        ivAraVazgec.setVisibility(View.INVISIBLE);
        aCTvAra.setText("");
	}
	
	/**
	 * Loads the ten list colours from resources; rows are built only after the asynchronous load
	 * finishes, by which time this array is filled.
	 */
	private void RenkDoldur() {
		renkler[0] = getResources().getColor(R.color.liste_0);
		renkler[1] = getResources().getColor(R.color.liste_1);
		renkler[2] = getResources().getColor(R.color.liste_2);
		renkler[3] = getResources().getColor(R.color.liste_3);
		renkler[4] = getResources().getColor(R.color.liste_4);
		renkler[5] = getResources().getColor(R.color.liste_5);
		renkler[6] = getResources().getColor(R.color.liste_6);
		renkler[7] = getResources().getColor(R.color.liste_7);
		renkler[8] = getResources().getColor(R.color.liste_8);
		renkler[9] = getResources().getColor(R.color.liste_9);
		}
	
	
	/**
	 * Creates a formatter on each call, using the default locale; TarihKes relies on this exact
	 * 16-character layout.
	 */
	private static String TarihFormatla(Date dt)
    {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        return format.format(dt);
    }

    /**
     * Picking another sort criterion reloads the notes in that order.
     */
    OnItemSelectedListener spListele_ItemSelected = new OnItemSelectedListener() {

    	@Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
    		SetArrayList();
        }

    	@Override
        public void onNothingSelected(AdapterView<?> arg0) {}
    };
    
    /**
     * Choosing a suggested title applies the search at once.
     */
    OnItemClickListener aranacakSec = new OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long arg3) {
			AranacakDoldur();
		} 
    	
    };
    
    /**
     * Filters alNotlar to the notes whose title contains the typed text, case-sensitively, and
     * shows them through a new NotAdapter. With an empty field it does nothing, leaving whatever
     * adapter is already set. Example: with titles "Market", "Market list" and "Work", typing
     * "Market" shows the first two.
     */
    private void AranacakDoldur()
    { 	  
    	ArrayList<NotEntity> list = new ArrayList<NotEntity>();  
    	String aranan = aCTvAra.getText().toString();  
    	if(aranan.length()>0) {	
    		for(NotEntity ne : alNotlar){
    			if(ne.getBaslik().contains(aranan)){  
    				list.add(ne);  
    			} 
    		}  
    		_lvNotlar.setAdapter(new NotAdapter(this, R.layout.row, list));  
    	} 
    }  
    
    
	/**
	 * Loads the notes in the background and, on the UI thread, updates the list, the suggestions
	 * and the current search.
	 */
	public class AsenkronListe extends AsyncTask<Void, Void, ArrayList<NotEntity>>{

		@Override
		protected ArrayList<NotEntity> doInBackground(Void... params) {
			try{ 
				// getSelectedItemPosition returns -1 when nothing is selected, so the criterion is
				// clamped to 0, the first sort option.
				int siralama_kriteri = spListele.getSelectedItemPosition() < 0 ? 0 : spListele.getSelectedItemPosition();   
				alNotlar = BAL.GetNotlarList(getApplicationContext(), siralama_kriteri);
			}   
			catch(Exception ex){ return null; }   
			
			return alNotlar;
		} 		
		
		@Override
	    protected void onPostExecute(ArrayList<NotEntity> result) { 
			super.onPostExecute(result);
			if(result!=null) {   
				// The first load creates the adapter; later loads refill it in place. That
				// includes an adapter AranacakDoldur made for a filtered list, which shows the
				// full list until the call below filters it again.
				if(_lvNotlar.getAdapter()==null){  
					_lvNotlar.setAdapter(new NotAdapter(NotListeleme.this, R.layout.row, result));   
				} else {
					((NotAdapter)_lvNotlar.getAdapter()).refill(result);   
				}
				alNotlar = result; 	
				// Must run after alNotlar is updated, since both the suggestions and the search
				// filter read it.
				BaslikDoldur();
				AranacakDoldur();
			} 
		}
	}
    
    /**
     * Starts a new load; an exception while starting the task shows a toast with the hata text.
     * Errors inside the load itself are handled in doInBackground.
     */
    private void SetArrayList(){
		try {
			new AsenkronListe().execute();
		} catch (Exception e) {
			Toast.makeText(NotListeleme.this, getResources().getString(R.string.hata)+ " "+e.getMessage(), Toast.LENGTH_LONG).show();
		}
	
    }
    
    /**
     * Builds the suggestion list from distinct titles in first-seen order, e.g. titles A, B, A
     * give [A, B]. Any error is shown as a toast.
     */
    private void BaslikDoldur(){
    	try { 
    		alBaslik = new ArrayList<String>();   
    		for(NotEntity ne : alNotlar){    
    			if(!alBaslik.contains(ne.getBaslik())){    
    				alBaslik.add(ne.getBaslik());    
    			} 
    		}
    		ArrayAdapter<String> adapterBaslik = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, alBaslik);  
    		aCTvAra.setAdapter(adapterBaslik);  
    		}  
    		catch (Exception ex) {
    			Toast.makeText(this,getResources().getString(R.string.hata) + " "+ex.getMessage(), Toast.LENGTH_LONG).show();
    		}
    }
	
	/**
	 * Returns false, so the touch is not consumed and the view still gets its own handling of the
	 * event.
	 */
	private OnTouchListener YeniEkle = new OnTouchListener() {	
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			YeniNotEkle();
			return false;
		}
	};
	
	/**
	 * Opens the search bar: hides the info text and the search icon and shows the input and its
	 * cancel icon.
	 */
	OnClickListener Ara = new OnClickListener() { 
		@Override
		public void onClick(View v) {
			tvBilgiMetin.setVisibility(View.INVISIBLE);
			aCTvAra.setVisibility(View.VISIBLE);
			ivAraVazgec.setVisibility(View.VISIBLE);
			ivAra.setVisibility(View.INVISIBLE);
		}		
	};
	
	/**
	 * Closes the search bar and clears the text, then reloads so the full list replaces a filtered
	 * one.
	 */
	OnClickListener AraVazgec = new OnClickListener() { 
		@Override
		public void onClick(View v) {
			tvBilgiMetin.setVisibility(View.VISIBLE);
			aCTvAra.setVisibility(View.INVISIBLE);
			aCTvAra.setText("");
			ivAraVazgec.setVisibility(View.INVISIBLE);
			ivAra.setVisibility(View.VISIBLE);
			SetArrayList();
		}		
	};	
	
	/**
	 * Clears AktifNot before starting NotYazma with request code 1, so no previously chosen note
	 * is left in it.
	 */
	private void YeniNotEkle(){
		Genel.AktifNot = null;
		Intent yeninot = new Intent(NotListeleme.this, NotYazma.class);
		startActivityForResult(yeninot, 1);	
	}
	
	/**
	 * Shows a full-screen, focusable password window and starts intent with requestCode only if
	 * the typed text passes the check. Used for opening and editing protected notes.
	 */
	void SifreGir(final Intent intent, final int requestCode){
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
		View layout = inflater.inflate(R.layout.sifre_gir, (ViewGroup) findViewById(R.id.rlpopup)); 
		popSifreGir = new PopupWindow(layout, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), true);  
		popSifreGir.showAtLocation(layout, Gravity.CENTER, 0, 0);    
		popSifreGir.setOnDismissListener(popSifreGirKapandi);
		etPopSifre = (EditText)layout.findViewById(R.id.etPopSifre);  
		llPopUpSifrele = (LinearLayout)layout.findViewById(R.id.llSifreGirSifrele);  
		llPopUpSifrele.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) { 
		    	if(popSifreGir != null){    
		    		String SifreStr = etPopSifre.getText().toString();   
		    		// Accepts the text if it equals the note's password or the defaultSifre
		    		// resource string; otherwise it shows gecersiz_sifre. Either way the window is
		    		// closed.
		    		if(!Genel.AktifNot.getNotSifre().equals(SifreStr) && !SifreStr.equals(getString(R.string.defaultSifre))){    
		    			Toast.makeText(getApplicationContext(),getResources().getString(R.string.gecersiz_sifre), Toast.LENGTH_LONG).show();    
		    		} else {     
		    			startActivityForResult(intent, requestCode);    
		    		}    
		    		// dismiss also runs popSifreGirKapandi, which clears the field too.
		    		popSifreGir.dismiss();    
		    		popSifreGir = null;   
		    	}  
		    }
		});  
		
		llPopUpVazgec = (LinearLayout)layout.findViewById(R.id.llSifreGirVazgec);  
		llPopUpVazgec.setOnClickListener(new View.OnClickListener() { 
			
			@Override
		    public void onClick(View v) {
				if(popSifreGir != null){
			 		popSifreGir.dismiss();
			 		} 
				popSifreGir= null; 
				// Cancelling here also clears AktifNot, so nothing still refers to the note that
				// was not opened.
				Genel.AktifNot = null; 
			}
		});
		
		llPopUpSifirla = (LinearLayout)layout.findViewById(R.id.llSifreGirSifreSifirla);  
		// The password-reset option of the shared sifre_gir layout is hidden on this screen.
		llPopUpSifirla.setVisibility(View.GONE);
	}
	
	/**
	 * Editing opens NotYazma with request code 2, directly when the password is null or empty,
	 * otherwise through SifreGir.
	 */
	private void NotDuzelt(NotEntity ne){  
		final Intent noteditdetailact = new Intent(NotListeleme.this, NotYazma.class);  
		Genel.AktifNot = ne;   
		if (Genel.AktifNot.getNotSifre() == null || Genel.AktifNot.getNotSifre().equals("")) {    
			startActivityForResult(noteditdetailact, 2); 
		} else {
			SifreGir(noteditdetailact, 2);
		}
	}
	
	/**
	 * Asks for confirmation with the note title in the message. The No button has no listener and
	 * only closes the dialog; Yes runs SatirSil.
	 */
	void AktifNotSil(){   
		AlertDialog.Builder builder = new AlertDialog.Builder(this);   
		builder.setTitle(getResources().getString(R.string.silme));   
		builder.setMessage(Genel.AktifNot.getBaslik() + " \n"+ getResources().getString(R.string.notunu_silmek_istiyor_musunuz));   
		builder.setNegativeButton(getResources().getString(R.string.hayir),null);   
		builder.setPositiveButton(getResources().getString(R.string.evet), SatirSil());   
		AlertDialog alert = builder.create();  
		alert.show();  
	} 
	
	    /**
	     * Deletes by way of a confirmation dialog, asking for the password first when the note has
	     * one. It builds its own copy of the SifreGir window because on success it calls
	     * AktifNotSil rather than starting an activity.
	     */
	    private void NotSil(NotEntity ne) { 
		Genel.AktifNot = ne;  
		if (Genel.AktifNot.getNotSifre() == null || Genel.AktifNot.getNotSifre().equals("") || popSifreGir != null) { 
			AktifNotSil();  
		} else { 			
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
			View layout = inflater.inflate(R.layout.sifre_gir, (ViewGroup) findViewById(R.id.rlpopup));  
			popSifreGir = new PopupWindow(layout,getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight(), true);   
			popSifreGir.showAtLocation(layout, Gravity.CENTER, 0, 0);   
			popSifreGir.setOnDismissListener(popSifreGirKapandi);
			etPopSifre = (EditText) layout.findViewById(R.id.etPopSifre);   
			llPopUpSifrele = (LinearLayout) layout.findViewById(R.id.llSifreGirSifrele);   
			llPopUpSifrele.setOnClickListener(new View.OnClickListener() {   
				@Override    
				public void onClick(View v) {      
					if (popSifreGir != null) {       
						String SifreStr = etPopSifre.getText().toString();       
						if (SifreStr.equals(Genel.AktifNot.getNotSifre()) || SifreStr.equals(getString(R.string.defaultSifre))) {        
							// A correct password only leads to the confirmation dialog; the note
							// is removed only if the user then presses Yes.
							AktifNotSil();       
						} else {        
							Toast.makeText(getApplicationContext(),getResources().getString(R.string.gecersiz_sifre), Toast.LENGTH_LONG).show();       
						}       
						popSifreGir.dismiss();       
						popSifreGir = null;      
						}     
					}    
				});   
			llPopUpVazgec = (LinearLayout) layout.findViewById(R.id.llSifreGirVazgec);   
			llPopUpVazgec.setOnClickListener(new View.OnClickListener() {   
				@Override    
				public void onClick(View v) {     
					if (popSifreGir != null) {      
						popSifreGir.dismiss();     
						}     
					popSifreGir = null;    
					}   
				});   
			llPopUpSifirla = (LinearLayout) layout.findViewById(R.id.llSifreGirSifreSifirla);   
			llPopUpSifirla.setVisibility(View.GONE);  
		 }  
	    }
	
	/**
	 * Sends the active note's title as subject and its content as body through a plain-text share
	 * chooser.
	 */
	void AktifNotPaylas(){   
		final String baslik = Genel.AktifNot.getBaslik();  
		final String icerik = Genel.AktifNot.getIcerik();   
		Intent ia = new Intent(); 
		ia.setAction(Intent.ACTION_SEND);  
		ia.putExtra(Intent.EXTRA_SUBJECT, baslik);  
		ia.putExtra(Intent.EXTRA_TEXT, icerik);  
		ia.setType("text/plain");  
		startActivity(Intent.createChooser(ia, getString(R.string.uygulama_seciniz))); 
	}
	
	/**
	 * Same password flow as NotSil, but a successful check shares the note instead of deleting it.
	 */
	private void NotPaylas(NotEntity ne) { 
		Genel.AktifNot = ne;  
		if (Genel.AktifNot.getNotSifre() == null || Genel.AktifNot.getNotSifre().equals("") || popSifreGir != null) { 
			AktifNotPaylas();  
		} else {  
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE); 
			View layout = inflater.inflate(R.layout.sifre_gir, (ViewGroup) findViewById(R.id.rlpopup)); 
			popSifreGir = new PopupWindow(layout, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight(), true);  
			popSifreGir.showAtLocation(layout, Gravity.CENTER, 0, 0);    
			popSifreGir.setOnDismissListener(popSifreGirKapandi);
			etPopSifre = (EditText) layout.findViewById(R.id.etPopSifre);    
			llPopUpSifrele = (LinearLayout) layout.findViewById(R.id.llSifreGirSifrele);    
			llPopUpSifrele.setOnClickListener(new View.OnClickListener() {   
				@Override    
				public void onClick(View v) {      
					if (popSifreGir != null) {       
						String SifreStr = etPopSifre.getText().toString();       
						if (SifreStr.equals(Genel.AktifNot.getNotSifre()) || SifreStr.equals(getString(R.string.defaultSifre))) {        
							AktifNotPaylas();       
						} else {        
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.gecersiz_sifre),Toast.LENGTH_LONG).show();       
						}       
						popSifreGir.dismiss();       
						popSifreGir = null;      
					}     
				}    
			});    
			llPopUpVazgec = (LinearLayout) layout.findViewById(R.id.llSifreGirVazgec);   
			llPopUpVazgec.setOnClickListener(new View.OnClickListener() {   
				@Override    
				public void onClick(View v) {     
					if (popSifreGir != null) {      
						popSifreGir.dismiss();     
					}     
					popSifreGir = null;    
				}   
			});   
			llPopUpSifirla = (LinearLayout) layout.findViewById(R.id.llSifreGirSifreSifirla);   
			llPopUpSifirla.setVisibility(View.GONE);  
		}
	}    
	    
	/**
	 * Deletes whatever Genel.AktifNot holds when Yes is pressed, shows not_silindi and reloads the
	 * list.
	 */
	private DialogInterface.OnClickListener SatirSil(){ 
		return new DialogInterface.OnClickListener(){
			@Override  
			public void onClick(DialogInterface dialog, int which) {    
				NotOperation.NotSilById(getApplicationContext(), Genel.AktifNot);   
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.not_silindi), Toast.LENGTH_SHORT).show();  
				SetArrayList();
				}
		};
	}
	  
	/**
	 * The static fields hold the views of the most recently built row only, and each getView call
	 * overwrites them. The three IDs are the action ids of the row menu.
	 */
	static class viewHolder { 
		public static RelativeLayout rlRowArkaplan;  
		public static TextView tVRowBaslik;  
		public static TextView tvRowTarih;
		public static TextView tvRowSiraNo; 
		public static ImageView iVRowSecenekler; 
		private static final int ID_DUZELT = 1; 
		private static final int ID_SIL = 2;
		private static final int ID_SHARE = 3;
		} 
	  
	/**
	 * Adapter for the notes list, building each row with its colour, title, date, number, options
	 * menu and click handling.
	 */
	class NotAdapter extends ArrayAdapter<NotEntity> {
		ArrayList<NotEntity> alAdapNotlar;   
		
		NotAdapter(Context context, int textViewResourceId, List<NotEntity> objects) { 
			super(context, textViewResourceId, objects);    
			// The cast needs an ArrayList, and both callers pass one. This is the same list object
			// ArrayAdapter reads its items from, so refill's changes show up in getCount.
			alAdapNotlar = (ArrayList<NotEntity>)objects; 
		}   
		
		@Override  
		public View getView(int position, View convertView, ViewGroup parent) { 
			// Inflates a fresh row on each call and wires its listeners to notEn, the note at this
			// position.
			final NotEntity notEn = alAdapNotlar.get(position);  
			LayoutInflater inflater = getLayoutInflater();  
			View rowView = inflater.inflate(R.layout.row, parent, false);	 	
			viewHolder.rlRowArkaplan = (RelativeLayout)rowView.findViewById(R.id.rlRowArkaplan); 
			// Colours repeat every ten rows; for example, position 13 uses renkler[3].
			viewHolder.rlRowArkaplan.setBackgroundColor(renkler[position%10]); 
			
			viewHolder.tVRowBaslik = (TextView)rowView.findViewById(R.id.tVRowBaslik);   
			String baslikStr = notEn.getBaslik(); 
			viewHolder.tVRowBaslik.setText(baslikStr);  
			viewHolder.tVRowBaslik.setTextSize(TypedValue.COMPLEX_UNIT_PX, _yaziPunto);   
			
			viewHolder.tvRowTarih = (TextView)rowView.findViewById(R.id.tVRowTarih); 
			// Shows the date on one line and the time on the next, via TarihFormatla then
			// TarihKes.
			viewHolder.tvRowTarih.setText(TarihKes(TarihFormatla(notEn.getTarih()))); 
			
			viewHolder.tvRowSiraNo = (TextView)rowView.findViewById(R.id.tvRowSiraNo);  
			// Row numbers are 1-based, so position 0 shows "1".
			viewHolder.tvRowSiraNo.setText(String.valueOf(position+1));
			
			viewHolder.iVRowSecenekler = (ImageView)rowView.findViewById(R.id.iVRowNot);   
			
	 		final ActionItem duzelt = new ActionItem(viewHolder.ID_DUZELT, getResources().getString(R.string.duzelt), getResources().getDrawable(R.drawable.rowduzelt45));
	 		final ActionItem sil= new ActionItem(viewHolder.ID_SIL, getResources().getString(R.string.sil), getResources().getDrawable(R.drawable.trash45));
	 		final ActionItem shareIntent= new ActionItem(viewHolder.ID_SHARE, getResources().getString(R.string.paylas), getResources().getDrawable(R.drawable.paylas45));
			
			// Each row gets its own menu with edit, delete and share entries, dispatched by action
			// id below.
			final QuickAction quickAction = new QuickAction(getApplicationContext(), 0);
			quickAction.addActionItem(duzelt);  
			quickAction.addActionItem(sil);  
			quickAction.addActionItem(shareIntent);  
			 
			quickAction.setOnActionItemClickListener(new OnActionItemClickListener() {   
				@Override  
				public void onItemClick(QuickAction source, int pos,int actionId) {     
					quickAction.getActionItem(pos);     
				        switch (actionId) {      
				        case viewHolder.ID_DUZELT:       
				        	NotDuzelt(notEn);       
				        	break;      
				        case viewHolder.ID_SIL:       
				        	NotSil(notEn);       
				        	break;      
				        case viewHolder.ID_SHARE:       
				        	NotPaylas(notEn);       
				        	break;      
				        	}     
					
				    	}   
				});
			
			// Tapping the options icon shows this row's menu.
			viewHolder.iVRowSecenekler.setOnClickListener(new OnClickListener() 
		    {
		       @Override
			   public void onClick(View arg0)
		       { 
		           quickAction.show(arg0); 
		       }
		    });   
			
			// Tapping the row opens NotGoster with request code 1, going through SifreGir first
			// when the note has a password.
			viewHolder.rlRowArkaplan.setOnClickListener(new View.OnClickListener() {  
				
				@Override
				public void onClick(View v) { 
					Genel.AktifNot = notEn;   
					final Intent i = new Intent(NotListeleme.this, NotGoster.class);    
					if (Genel.AktifNot.getNotSifre() == null || Genel.AktifNot.getNotSifre().equals("")) {     
						startActivityForResult(i,1);    
					} else {
						SifreGir(i, 1);
				}  
			}
			});

	        // Tags the row with its note id.
	        rowView.setTag(notEn.getNotId());	
			return rowView;
		}

        /**
         * Replaces the adapter's items in place with results and redraws the list.
         */
        public void refill(ArrayList<NotEntity> results) { 
        	alAdapNotlar.clear();        
        	alAdapNotlar.addAll(results);   
        	notifyDataSetChanged();  
        } 
        
        /**
         * Splits the 16-character "dd.MM.yyyy HH:mm" text: characters 0 to 9 are the date, index
         * 10 is the space that is dropped, and 11 to 15 are the time.
         */
        String TarihKes(String Tarih){ 
        	String sonuc = Tarih.substring(0, 10) + "\n" + Tarih.substring(11, 16); 
        	return sonuc; 
    	}
	}
	 
	/**
	 * Loads the banner only when Controls.internet_kontol reports a connection; otherwise adView
	 * stays null and the lifecycle methods below skip it.
	 */
	private void Reklam(){
		if(Controls.internet_kontol((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE))){
			//Baslangic Reklam
			adView = (AdView) this.findViewById(R.id.adViewTumNotlar);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
			//Baslangic Reklam End
		}
	}
	
	@Override
	public void onPause() {
		// The ad is paused before super.onPause and resumed after super.onResume, and is destroyed
		// with the activity.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
