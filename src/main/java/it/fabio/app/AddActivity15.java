/*
 * Screen for creating or editing one invoice row in the "fatture" table. Picking a customer fills
 * the header fields from the matching "clienti" row. Picking a payment method, or changing the
 * invoice date, sets the due date from that method's label text. Each Add press adds a price to
 * the taxable amount and a line to the description list, then re-runs the checked VAT radio
 * button's handler, which refills the rate columns and the total. Save copies every field into the
 * row, inserting it or updating it by id depending on the "Update" intent extra, and then closes
 * the screen.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own listener in two roles: onItemSelected serves both spinners, and onClick
 * serves only the save button. Every other button and radio button gets its own anonymous listener
 * inside onCreate.
 */
public class AddActivity15 extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{

	
	/**
	 * The widget fields are looked up once in onCreate. The handlers read their numbers back from
	 * the TextViews' text, so the screen itself is the only place the current amounts live.
	 */
	private EditText editor;
	/**
	 * Taken from the "Update" extra. It decides whether saveData updates the row whose key is id
	 * or inserts a new row.
	 */
	private boolean isUpdate;
	/**
	 * Each of these strings holds one column value. In update mode onCreate fills them from the
	 * intent, and onClick refills them from the trimmed widget text just before saving.
	 */
	private String id,nome,ind,piva,banca,iban,desc,data,scade,esenz,metodo,note,prezzo,prezzo2,prezzo3,prezzo4,iva,iva2,iva3,iva4,totale,selectedItem;
    EditText edit_desc,edit_esenz,edit_note,edit_prezzo;
    TextView edit_nome,edit_ind,edit_piva,edit_banca,edit_iban,edit_data,edit_metodo,prdesc_2,desc_2,edit_scadenza,edit_impo,edit_impo2,edit_impo3,edit_impo4,edit_iva,edit_iva2,edit_iva3,edit_iva4,edit_tot;
    Button mPickDate,pPickDate;
	private String[] array_spinner;
	Spinner spinnerclienti,spinnermetodo;
	/**
	 * firstOperand, secondOperand and the tot_somma fields are scratch values that every handler
	 * overwrites. The handlers run one at a time on the main thread.
	 */
	private double tot_somma, tot_somma2;
    protected Cursor cursor;
	private Button btn_Add,btn_01,btn_02,btn_03,btn_04,btn_save ;
    private LinearLayout L01,L02,L03,L04,L05,L06,L07,L08,L09,L10,L11,L12,L13;
	private DbHelper mHelper;
    private TextView mDateDisplay,pDisplayDate;
	private RadioGroup radioIvaGroup;
	private RadioButton  radioIvaButton22,radioIvaButton10,radioIvaButton4,radioIvaEsente;
	private Context mContext;
    private AlertDialog dialog,dialog2;
	private Context context;
    
    
    private double firstOperand,secondOperand;
    
    /**
     * Only priceLines and descriptionLines are ever added to. Each entry ends in "\n", so joining
     * them in order gives one line per Add press.
     */
    private List<String> priceLines,noteLines,totalLines,itemList,descriptionLines,taxLines,extraLines;
    
    /**
     * Passed to showDialog. onCreateDialog builds the same date picker whatever id it receives.
     */
    static final int CUSTOM_DIALOG = 0;
    
    protected int mYear;
	protected int mMonth;
	protected int mDay;
    
	/**
	 * The double is first cut to the 15 significant digits it holds, so halves round up: 24.805
	 * becomes 24.81 and 17.15 * 0.10 = 1.7149999999999999 becomes 1.72. A null argument throws
	 * on unboxing.
	 */
	public static Double roundDueDecimali(Double d) {
	    BigDecimal bd = BigDecimal.valueOf(d).round(new MathContext(15));
	    bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
	    return bd.doubleValue();
	}
    
	private SQLiteDatabase dataBase;

    /**
     * Today's date, taken in onCreate and used to open the date picker. The month is zero-based as
     * Calendar gives it, which is the form DatePickerDialog expects.
     */
    private int day;
    private int month;
    private int year;
    
    private Calendar cal;




	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_activity15);
        
        // The picker's starting date is fixed here, so it opens on the date the screen was
        // created, not on the date already in edit_data.
        cal = Calendar.getInstance();
        day     = cal.get(Calendar.DATE);
        month   = cal.get(Calendar.MONTH);
        year    = cal.get(Calendar.YEAR);
        
        L02 = (LinearLayout) findViewById(R.id.L02);
        L03 = (LinearLayout) findViewById(R.id.L03);
        L04 = (LinearLayout) findViewById(R.id.L04);
        L05 = (LinearLayout) findViewById(R.id.L05);
        L06 = (LinearLayout) findViewById(R.id.L06);
        L07 = (LinearLayout) findViewById(R.id.L07);
        L08 = (LinearLayout) findViewById(R.id.L08);
        L09 = (LinearLayout) findViewById(R.id.L09);
        L10 = (LinearLayout) findViewById(R.id.L10);
        L11 = (LinearLayout) findViewById(R.id.L11);

        btn_01 = (Button) findViewById(R.id.button01);
        btn_02 = (Button) findViewById(R.id.button02);
        btn_03 = (Button) findViewById(R.id.button03);
        btn_04 = (Button) findViewById(R.id.button04);
        btn_save = (Button) findViewById(R.id.save_btn);
        btn_Add = (Button) findViewById(R.id.btn_Add);
        
        radioIvaGroup = (RadioGroup) findViewById(R.id.radioIva);
        radioIvaButton22 = (RadioButton) findViewById(R.id.radio22);
        radioIvaButton10 = (RadioButton) findViewById(R.id.radio10);
        radioIvaButton4  = (RadioButton) findViewById(R.id.radio4);
        radioIvaEsente = (RadioButton) findViewById(R.id.radio0);
        
        mPickDate = (Button) findViewById(R.id.btnData);
        edit_data = (TextView) findViewById(R.id.data_editTxt);

        spinnermetodo = (Spinner)findViewById(R.id.spinner20);
        spinnerclienti = (Spinner)findViewById(R.id.spinner10);
        edit_nome = (TextView) findViewById(R.id.nome_editTxt);
        edit_ind = (TextView) findViewById(R.id.ind_editTxt);
        edit_piva = (TextView) findViewById(R.id.piva_editTxt);
        edit_banca = (TextView) findViewById(R.id.bda_editTxt);
        edit_iban = (TextView) findViewById(R.id.iban_editTxt);
        edit_desc = (EditText) findViewById(R.id.desc_editTxt);
        edit_esenz = (EditText) findViewById(R.id.esenzione_editTxt);
        edit_note = (EditText) findViewById(R.id.note_editTxt);
        desc_2 = (TextView) findViewById(R.id.desc_editTxt2);
        edit_scadenza = (TextView) findViewById(R.id.scade_editTxt);
        edit_metodo = (TextView) findViewById(R.id.metodo_editTxt);
        prdesc_2 = (TextView) findViewById(R.id.prdesc_editTxt); 
        edit_prezzo = (EditText) findViewById(R.id.prezzo_editTxt);
        
        
        edit_impo = (TextView) findViewById(R.id.impo_editTxt);
        edit_impo2 = (TextView) findViewById(R.id.impo2_editTxt);
        edit_impo3 = (TextView) findViewById(R.id.impo3_editTxt);
        edit_impo4 = (TextView) findViewById(R.id.impo4_editTxt);
        
        edit_iva = (TextView) findViewById(R.id.iva_editTxt);
        edit_iva2 = (TextView) findViewById(R.id.iva2_editTxt);
        edit_iva3 = (TextView) findViewById(R.id.iva3_editTxt);
        edit_iva4 = (TextView) findViewById(R.id.iva4_editTxt);
        
        edit_tot = (TextView) findViewById(R.id.totale_editTxt);
        mDateDisplay = (TextView) findViewById(R.id.data_editTxt);
        

        
        // The listener is set before the adapter, so it receives the spinner's initial selection.
        // That callback comes after onCreate has returned, when mHelper has been assigned, and the
        // customer branch of onItemSelected depends on mHelper.
        spinnerclienti.setOnItemSelectedListener(this); 
        loadSpinnerData();
        

        spinnermetodo.setOnItemSelectedListener(this);
        loadSpinnerMet();
        
        //carico i listitem
        itemList  = new ArrayList<String>();
        descriptionLines = new ArrayList<String>();
        priceLines  = new ArrayList<String>();
        extraLines  = new ArrayList<String>();
        noteLines  = new ArrayList<String>();
        taxLines  = new ArrayList<String>();
        totalLines  = new ArrayList<String>();

   
        // When "Update" is true the extras bundle exists, so getExtras() is non-null in this
        // block. A key that is absent gives null, which setText shows as an empty field.
        isUpdate = getIntent().getBooleanExtra("Update", false);
        if(isUpdate){
        	id = getIntent().getExtras().getString("ID");
        	nome = getIntent().getExtras().getString("nome");
        	ind = getIntent().getExtras().getString("ind");
        	piva= getIntent().getExtras().getString("piva");
        	banca= getIntent().getExtras().getString("banca");
        	iban= getIntent().getExtras().getString("iban");
        	desc= getIntent().getExtras().getString("descrizione");
        	data= getIntent().getExtras().getString("data");
        	metodo= getIntent().getExtras().getString("metodo");
        	note= getIntent().getExtras().getString("note");
        	scade= getIntent().getExtras().getString("scade");
        	esenz= getIntent().getExtras().getString("esenz");
        	prezzo= getIntent().getExtras().getString("prezzo");
        	prezzo2= getIntent().getExtras().getString("prezzo2");
        	prezzo3= getIntent().getExtras().getString("prezzo3");
        	prezzo4= getIntent().getExtras().getString("prezzo4");
        	iva= getIntent().getExtras().getString("iva");
        	iva2= getIntent().getExtras().getString("iva2");
        	iva3= getIntent().getExtras().getString("iva3");
        	iva4= getIntent().getExtras().getString("iva4");
        	totale= getIntent().getExtras().getString("totale");
        
        	
        	// The stored description goes to desc_2, the joined-lines view, not to the edit_desc
        	// input. The stored taxable amount goes to edit_impo, the base that Add and the radio
        	// handlers work from.
        	edit_nome.setText(nome);
        	edit_ind.setText(ind);
            edit_piva.setText(piva);
            edit_banca.setText(banca);
            edit_iban.setText(iban);
            desc_2.setText(desc);
            edit_data.setText(data);
            edit_metodo.setText(metodo);
            edit_note.setText(note);
            edit_scadenza.setText(scade);
            edit_esenz.setText(esenz);
            edit_impo.setText(prezzo);
            edit_impo2.setText(prezzo2);
            edit_impo3.setText(prezzo3);
            edit_impo4.setText(prezzo4);
            edit_iva.setText(iva);
            edit_iva2.setText(iva2);
            edit_iva3.setText(iva3);
            edit_iva4.setText(iva4);
	
            edit_tot.setText(totale);
        
        }
        
        
        
        
        
        
        
        // For the 22% rate, edit_impo must hold a number or parseDouble throws. Example: impo 100
        // gives iva 22.0, so column 2 gets 100 and 22.0, and the total is 100 + 22.0 = 122.0.
        // Double.toString prints at least one decimal and switches to exponent form from 10
        // million upward, as in 1.2345678E7.
        radioIvaButton22.setOnClickListener(new  RadioButton.OnClickListener() {@Override public void onClick(View v) {   

        	firstOperand = Double.parseDouble(edit_impo.getText().toString());
            secondOperand = Double.parseDouble("0.22");
            tot_somma = roundDueDecimali(firstOperand * secondOperand);
            edit_iva.setText(Double.toString(tot_somma));
            
            // Column 2 is set before it is parsed back two steps later. This order lets the total
            // be computed from the column-2 texts.
            edit_iva2.setText(edit_iva.getText());
            edit_iva3.setText("-");
            edit_iva4.setText("-");
            
            edit_impo2.setText(edit_impo.getText());
            edit_impo3.setText("-");
            edit_impo4.setText("-");
            
            firstOperand = Double.parseDouble(edit_impo2.getText().toString());
            secondOperand = Double.parseDouble(edit_iva2.getText().toString());
            tot_somma = roundDueDecimali(firstOperand + secondOperand);
            edit_tot.setText(Double.toString(tot_somma)); 
           
            // The switch has no default, so it only acts when L07 is VISIBLE. Leaving a taxed rate
            // hides the exemption row and clears its text, so no stale exemption reason is saved.
            switch (L07.getVisibility()) {
            case View.VISIBLE:
            	L07.setVisibility(View.GONE); 
            	edit_esenz.setText("");
                break;}
        }
    });
        
        // For the 10% rate, the result goes in column 3. Example: impo 50 gives iva 5.0, and the
        // total is 50 + 5.0 = 55.0.
        radioIvaButton10.setOnClickListener(new  RadioButton.OnClickListener() {@Override public void onClick(View v) {
        	firstOperand = Double.parseDouble(edit_impo.getText().toString());
            secondOperand = Double.parseDouble("0.10");
            tot_somma = roundDueDecimali(firstOperand * secondOperand);
            edit_iva.setText(Double.toString(tot_somma));
            
            edit_iva3.setText(edit_iva.getText());
            edit_iva2.setText("-");
            edit_iva4.setText("-");
            
            edit_impo3.setText(edit_impo.getText());
            edit_impo2.setText("-");
            edit_impo4.setText("-");
            
            firstOperand = Double.parseDouble(edit_impo3.getText().toString());
            secondOperand = Double.parseDouble(edit_iva3.getText().toString());
            tot_somma = roundDueDecimali(firstOperand + secondOperand);
            edit_tot.setText(Double.toString(tot_somma));
            
            switch (L07.getVisibility()) {
            case View.VISIBLE:
            	L07.setVisibility(View.GONE);
            	edit_esenz.setText("");
                break;}
        }
    });
        
        // This handler first fills column 3 and the total the same way the 10% handler does. It
        // then writes a 4% share into column 4.
        radioIvaButton4.setOnClickListener(new  RadioButton.OnClickListener() {@Override public void onClick(View v) {
        	firstOperand = Double.parseDouble(edit_impo.getText().toString());
            secondOperand = Double.parseDouble("0.10");
            tot_somma = roundDueDecimali(firstOperand * secondOperand);
            edit_iva.setText(Double.toString(tot_somma));
            
            edit_iva3.setText(edit_iva.getText());
            edit_iva2.setText("-");
            edit_iva4.setText("-");
            
            edit_impo3.setText(edit_impo.getText());
            edit_impo2.setText("-");
            edit_impo4.setText("-");
            
            firstOperand = Double.parseDouble(edit_impo3.getText().toString());
            secondOperand = Double.parseDouble(edit_iva3.getText().toString());
            tot_somma = roundDueDecimali(firstOperand + secondOperand);
            edit_tot.setText(Double.toString(tot_somma));
            
            // Column 4 gets impo * 0.04 as its VAT and impo minus that as its amount. That same
            // share is then taken off the total computed just above. Example: impo 100 gives iva4
            // 4.0 and impo4 96.0.
            firstOperand = Double.parseDouble(edit_impo.getText().toString());
            secondOperand = Double.parseDouble("0.04");
            tot_somma = roundDueDecimali(firstOperand * secondOperand);
            edit_iva4.setText(Double.toString(tot_somma));
            
            firstOperand = Double.parseDouble(edit_impo.getText().toString());
        	secondOperand = Double.parseDouble(edit_iva4.getText().toString());
            tot_somma2 = roundDueDecimali(firstOperand - secondOperand);
            edit_impo4.setText(Double.toString(tot_somma2)); 
            
            firstOperand = Double.parseDouble(edit_tot.getText().toString());
        	secondOperand = Double.parseDouble(edit_iva4.getText().toString());
            tot_somma2 = roundDueDecimali(firstOperand - secondOperand);
            edit_tot.setText(Double.toString(tot_somma2));
            
            switch (L07.getVisibility()) {
            case View.VISIBLE:
            	L07.setVisibility(View.GONE); 
            	edit_esenz.setText("");
                break;}
        }
    });
        
        // Picking exemption shows L07 so the user can enter the exemption reason, which is saved
        // in the "esenz" column. Column 2 shows "Esente" instead of a number.
        radioIvaEsente.setOnClickListener(new  RadioButton.OnClickListener() {@Override public void onClick(View v) {
        	// With rate 0, iva is 0.0 and the total equals the taxable amount. The other rates'
        	// columns are cleared to "-".
        	firstOperand = Double.parseDouble(edit_impo.getText().toString());
            secondOperand = Double.parseDouble("0");
            tot_somma = roundDueDecimali(firstOperand * secondOperand);
            edit_iva.setText(Double.toString(tot_somma));
            
            edit_iva2.setText("Esente");
            edit_iva3.setText("-");
            edit_iva4.setText("-");
            edit_impo2.setText("-");
            edit_impo3.setText("-");
            edit_impo4.setText("-");
            
            firstOperand = Double.parseDouble(edit_impo.getText().toString());
            secondOperand = Double.parseDouble(edit_iva.getText().toString());
            tot_somma = roundDueDecimali(firstOperand + secondOperand);
            edit_tot.setText(Double.toString(tot_somma)); 
            
            // Only the GONE case is handled. If L07 is already visible, or INVISIBLE, nothing
            // changes.
            switch (L07.getVisibility()) {
            case View.GONE:
            	L07.setVisibility(View.VISIBLE); 
            	
                break;}
            
        }
    });
  
        
        
        
        // Toggles the L02/L03 pair based on L02's state alone, so the two rows stay in step. If
        // L02 were INVISIBLE, the default case would leave both rows as they are.
        btn_01.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {   
            switch(L02.getVisibility()) { 
            case View.VISIBLE: 
            	L02.setVisibility(View.GONE);  
            	L03.setVisibility(View.GONE);  
                break;
            case View.GONE:  
            	L02.setVisibility(View.VISIBLE); 
            	L03.setVisibility(View.VISIBLE); 
               
            	
                break;
                
            default: 
                break;
        }

        }

    });   
    
    // Shows or hides the L04–L08 and L10 rows together, keyed on L04. This also moves L07, which
    // the VAT radio buttons show and hide on their own.
    btn_02.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {   
        switch(L04.getVisibility()) { 
        case View.VISIBLE: 
        	L04.setVisibility(View.GONE);  
        	L05.setVisibility(View.GONE);
        	L06.setVisibility(View.GONE);
        	L07.setVisibility(View.GONE);
        	L08.setVisibility(View.GONE);
        	L10.setVisibility(View.GONE);
            break;
        case View.GONE:  
        	L04.setVisibility(View.VISIBLE);  
        	L05.setVisibility(View.VISIBLE); 
        	L06.setVisibility(View.VISIBLE); 
        	L07.setVisibility(View.VISIBLE); 
        	L08.setVisibility(View.VISIBLE);
        	L10.setVisibility(View.VISIBLE);
            break;
            
        default: 
            break;
    }
}

});  

    // Toggles only L09. As with the other toggles, the INVISIBLE state falls through to default
    // and is ignored.
    btn_03.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View view) {   
        switch(L09.getVisibility()) { 
        case View.VISIBLE:  
        	L09.setVisibility(View.GONE);  
            break;
        case View.GONE:  
        	L09.setVisibility(View.VISIBLE);  
            break;
            
        default: 
            break;
    }
}

});  


        
            btn_Add.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
             // isNumber rejects empty text and comma decimals such as "10,5". Nothing is appended
             // until the price is known to parse.
             if (!isNumber(edit_prezzo)) {
            	 Toast.makeText(AddActivity15.this, "Dato non valido", Toast.LENGTH_LONG).show();
            	 return;
             }
            
        	 // The raw text is stored as typed, not the parsed value, so prdesc_2 shows "10.50"
        	 // rather than 10.5.
        	 priceLines.add(edit_prezzo.getText().toString() + "\n");
   
        	 StringBuilder prezzi = new StringBuilder();
             for (String prezzo : priceLines) {
            	 prezzi.append(prezzo);}   	
             
             // edit_prezzo and edit_impo must both hold numbers before the first press. Each price
             // is added to the running taxable amount: starting from 0, adding 10.5 and then 4.25
             // gives 14.75. The chosen rate then recomputes VAT and total.
             firstOperand = Double.parseDouble(edit_prezzo.getText().toString());
             secondOperand = Double.parseDouble(edit_impo.getText().toString());
             tot_somma = roundDueDecimali(firstOperand + secondOperand);
             edit_impo.setText(Double.toString(tot_somma));
             // callOnClick runs the checked rate's handler again against the new edit_impo. If no
             // rate is checked, edit_iva and edit_tot keep their earlier values.
             for (RadioButton r : new RadioButton[] { radioIvaButton22, radioIvaButton10, radioIvaButton4, radioIvaEsente })
            	 if (r.isChecked()) r.callOnClick();
             edit_prezzo.setText("");
              
             prdesc_2.setText(prezzi.toString());	
             
             // The price field ends each press holding "0". That passes isNumber, so pressing Add
             // again without typing adds a "0" price line and another description line.
             edit_prezzo.setText("0");
             
             
             // The description is appended even when empty, which shows up as a blank line in
             // desc_2.
             descriptionLines.add(edit_desc.getText().toString() + "\n");  
             StringBuilder descrizioni = new StringBuilder();
             for (String descrizione : descriptionLines) {
            	 descrizioni.append(descrizione);}
           	
           	edit_desc.setText("");
            
             desc_2.setText(descrizioni.toString()); 
             
             edit_desc.setText("");
           
          	}
            });
            
        
      
        btn_save.setOnClickListener(this);  

		mHelper = new DbHelper(this);

	}

    
    /**
     * Save handler. The fields are re-read from the screen here, so values changed by the
     * spinners, the radio buttons or Add since onCreate are the ones stored.
     */
    public void onClick(View v) {
    	nome = edit_nome.getText().toString().trim();
    	ind = edit_ind.getText().toString().trim();
    	piva = edit_piva.getText().toString().trim();
    	banca = edit_banca.getText().toString().trim();
    	iban = edit_iban.getText().toString().trim();
    	desc = desc_2.getText().toString().trim();
    	data = edit_data.getText().toString().trim();
    	metodo = edit_metodo.getText().toString().trim();
    	note = edit_note.getText().toString().trim();
    	scade = edit_scadenza.getText().toString().trim();
    	esenz = edit_esenz.getText().toString().trim();
    	prezzo = edit_impo.getText().toString().trim();
    	prezzo2 = edit_impo2.getText().toString().trim();
    	prezzo3 = edit_impo3.getText().toString().trim();
    	prezzo4 = edit_impo4.getText().toString().trim();
    	iva = edit_iva.getText().toString().trim();
    	iva2 = edit_iva2.getText().toString().trim();
    	iva3 = edit_iva3.getText().toString().trim();
    	iva4 = edit_iva4.getText().toString().trim();
    	totale = edit_tot.getText().toString().trim();
    	
    	// Only nine fields are required. Bank, IBAN, notes, due date, exemption text and the
    	// columns 2–4 amounts and VAT may be empty. Note that edit_piva is never empty once a
    	// customer is picked, because of its "P.IVA/COD.FISC. " prefix.
    	if(nome.length() > 0 && ind.length() > 0 && piva.length() > 0 && desc.length() > 0 && data.length() > 0 && metodo.length() > 0 && prezzo.length() > 0 && iva.length() > 0 && totale.length() > 0  ){
    		saveData();
    	}
    	else{
    		// On failure the fields keep their text and the screen stays open. The dialog's Ok
    		// button only dismisses it.
    		AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("Dato non valido");
			ad.setIcon(R.drawable.warning);
			ad.setMessage("Prego compilare tutti i campi");
			ad.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
			});
			
			AlertDialog alertDialog = ad.create();
			alertDialog.show();
    	}
   
    } // end of onClick() method




	/**
	 * All values are stored as text exactly as shown, including "-" and "Esente" placeholders.
	 */
	private void saveData() {
		
		dataBase = mHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("nome",nome);
        values.put("indirizzo", ind);
        values.put("piva", piva);
        values.put("banca", banca);
        values.put("iban", iban);
        values.put("descrizione", desc);
        values.put("data", data);
        values.put("metodo", metodo);
        values.put("note", note);
        values.put("scade", scade);
        values.put("esenz", esenz);
        values.put("prezzo", prezzo);
        values.put("prezzo2", prezzo2);
        values.put("prezzo3", prezzo3);
        values.put("prezzo4", prezzo4);
        values.put("iva", iva);
        values.put("iva2", iva2);
        values.put("iva3", iva3);
        values.put("iva4", iva4);
        values.put("totale", totale);
        System.out.println("");
        
        if(isUpdate){
        	// In update mode the row is picked by the id string taken from the intent in onCreate.
        	// A new row is inserted otherwise.
        	dataBase.update("fatture", values, "id"+"="+id, null);
        }
        else{
        	dataBase.insert("fatture", null, values);
        }
        
        // The database is closed and the activity finishes right after the write, which returns
        // the user to the previous screen whether or not a row was changed.
        dataBase.close();
        finish();

	} // end of saveData() method


	 /**
	  * The label text is the rule. onItemSelected picks the due-date offset by substring matches
	  * on these exact strings, so rewording a label changes or drops its due-date calculation.
	  */
	 private void loadSpinnerMet() {
	        // Spinner Drop down elements
	        List<String> lables = new ArrayList<String>();
	        lables.add("Rimessa Diretta Ricevimento Fattura");
	        lables.add("Rimessa Diretta 30 gg D.F.");
	        lables.add("Ricevuta bancaria 30 gg D.F.");
	        lables.add("Ricevuta bancaria 60 gg D.F.");
	        lables.add("Ricevuta bancaria 90 gg D.F.");
	        lables.add("Ricevuta bancaria 30 gg D.F.fine mese ");
	        lables.add("Ricevuta bancaria 60 gg D.F.fine mese");
	        lables.add("Ricevuta bancaria 90 gg D.F.fine mese");
	        lables.add("Bonifico bancario"); 
	        lables.add("Bonifico bancario 30 gg D.F.");

	        // Creating adapter for spinner
	        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_dropdown_item, lables);

	        // Drop down layout style
	        dataAdapter1
	                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	        // attaching data adapter to spinner
	        spinnermetodo.setAdapter(dataAdapter1);
	 }
	 
	 
	 /**
	  * The customer list comes from db.getAllNames(). Selecting an entry looks up the "clienti"
	  * row with that nome.
	  */
	 private void loadSpinnerData() {
	        // database handler
	        DbHelper db = new DbHelper(getApplicationContext());

	        // Spinner Drop down elements
	        List<String> lables = db.getAllNames();	 	          
	       
	        // Creating adapter for spinner
	        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_dropdown_item, lables);
	       
	        // Drop down layout style
	        dataAdapter
	                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

	        // attaching data adapter to spinner
	        spinnerclienti.setAdapter(dataAdapter);
	    }

	 /**
	  * Both spinners share this listener, and the case is chosen by the view id of the spinner
	  * that fired. datePickerListener also calls it directly with a null view, which is safe here
	  * because view is never read.
	  */
	 public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		 
		    switch (parent.getId()){
	         
	    
	        case R.id.spinner10:
	        	// On selecting a spinner item
	        	String label = parent.getItemAtPosition(position).toString();
	        	edit_nome.setText(label);
	        	
	        	String mSpinnerLabel = (String) parent.getItemAtPosition(position);
	  			String usaSelezione = "nome";
	  			 
	  			dataBase = mHelper.getWritableDatabase();
	  			 
	  			// the selected name is bound as a parameter, not concatenated
	  			Cursor mCursor = dataBase.rawQuery("SELECT  * FROM " + "clienti"+ " WHERE "
	  							+ usaSelezione + " =?", new String[] { mSpinnerLabel });

	  			// If no row matches, moveToPosition(0) is false and the header fields keep their
	  			// previous text. If several rows match, the loop leaves the last row's values on
	  			// screen. The columns are read by index, so their order in "clienti" must stay as
	  			// it is.
	  			if (mCursor.moveToPosition(0)) {
	  			 
	  				do {
	  					edit_nome.setText(mCursor.getString(1));
	  					edit_ind.setText(mCursor.getString(2));
	  					// The prefixes become part of the saved text, so the stored piva and iban
	  					// values include these labels.
	  					edit_piva.setText("P.IVA/COD.FISC. "+mCursor.getString(6));
	  					edit_banca.setText(mCursor.getString(7));
						edit_iban.setText("IBAN "+mCursor.getString(8));
						int count = mCursor.getCount();
						
	  				} while (mCursor.moveToNext());
	  			}
	  			
	  			mCursor.close();
		        
		        break;
	        // The branches below are independent ifs, not else-ifs, and a longer label can contain
	        // a shorter one. So "Bonifico bancario 30 gg D.F." also matches "Bonifico bancario",
	        // and each "fine mese" label also matches its plain counterpart. The later block runs
	        // last, so its due date wins.
	        case R.id.spinner20:
	        	// On selecting a spinner item
	        	String label2 = parent.getItemAtPosition(position).toString();
	        	edit_metodo.setText(label2);
	        	// Immediate payment: the due date is the invoice date, copied as text. If no date
	        	// is set yet, the due date is empty too.
	        	if (label2.contains("Rimessa Diretta Ricevimento Fattura")){
	        		
	        		String dt = String.valueOf(edit_data.getText());
	       			edit_scadenza.setText(dt);
	        	}

	        	if (label2.contains("Bonifico bancario")){
	        		String dt = String.valueOf(edit_data.getText());
	       			edit_scadenza.setText(dt);
	        	}
	        		
	        	if (label2.contains("Bonifico bancario 30 gg D.F.")){
	        		String dt = String.valueOf(edit_data.getText());
	       			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	       		 // Just parse it         
	       		    Calendar c = Calendar.getInstance();
	       		    // If edit_data doesn't parse, for example because it is still empty, the
	       		    // exception is only printed. c then keeps the current time, so the due date
	       		    // counts 30 days from today.
	       		    try {
	       			    c.setTime(sdf.parse(dt));
	       		    } catch (ParseException e) {
	       			    e.printStackTrace();
	       		    }             
	       		                 
	       		    // Adding to DATE carries into the month and year. For example, day 20 plus 30
	       		    // lands in the next month, on day 19 or 20 depending on that month's length.
	       		    c.add(Calendar.DATE, 30);
		       		dt = sdf.format(c.getTime());
	       			edit_scadenza.setText(dt);
	        	}
	        	if (label2.contains("Rimessa Diretta 30 gg D.F.")){
	        		String dt = String.valueOf(edit_data.getText());
	       			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	       		 // Just parse it         
	       		    Calendar c = Calendar.getInstance();
	       		    try {
	       			    c.setTime(sdf.parse(dt));
	       		    } catch (ParseException e) {
	       			    e.printStackTrace();
	       		    }             
	       		                 
	       		    c.add(Calendar.DATE, 30);
		       		dt = sdf.format(c.getTime());
	       			edit_scadenza.setText(dt);
	        	}
	        	if (label2.contains("Ricevuta bancaria 30 gg D.F.")){
	        		String dt = String.valueOf(edit_data.getText());
		       		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	 			 // Just parse it         
	 			    Calendar c = Calendar.getInstance();
	 			    try {
	 				    c.setTime(sdf.parse(dt));
	 			    } catch (ParseException e) {
	 				    e.printStackTrace();
	 			    }             
	 			                 
	 			    c.add(Calendar.DATE, 30);
		       		dt = sdf.format(c.getTime());
		       		edit_scadenza.setText(dt);
	        	}
	        	if (label2.contains("Ricevuta bancaria 60 gg D.F.")){
	        		String dt = String.valueOf(edit_data.getText());
		       		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	 			 // Just parse it         
	 			    Calendar c = Calendar.getInstance();
	 			    try {
	 				    c.setTime(sdf.parse(dt));
	 			    } catch (ParseException e) {
	 				    e.printStackTrace();
	 			    }             
	 			                 
	 			    c.add(Calendar.DATE, 60);
		       		dt = sdf.format(c.getTime());
		       		edit_scadenza.setText(dt);   
	        	}
	        	if (label2.contains("Ricevuta bancaria 90 gg D.F.")){
	        		String dt = String.valueOf(edit_data.getText());
		       		Calendar c = Calendar.getInstance();
		       		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	 			 // Just parse it      
	 			    try {
	 				    c.setTime(sdf.parse(dt));
	 			    } catch (ParseException e) {
	 				    e.printStackTrace();
	 			    }             
	 			                 
	 			    c.add(Calendar.DATE, 90);
		       		dt = sdf.format(c.getTime());
		       		edit_scadenza.setText(dt);	
	        	}
	        	if (label2.contains("Ricevuta bancaria 30 gg D.F.fine mese")){
	        		String dt = String.valueOf(edit_data.getText());
		       		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	 			 // Just parse it         
	 			    Calendar c = Calendar.getInstance();
	 			    try {
	 				    c.setTime(sdf.parse(dt));
	 			    } catch (ParseException e) {
	 				    e.printStackTrace();
	 			    }             
	 			                 
	 			    // move forward by months, then to the last day of that month
	 			    c.add(Calendar.MONTH, +1);
	 			    int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	 			    c.set(Calendar.DAY_OF_MONTH, lastDay);
		       		dt = sdf.format(c.getTime());
		       		edit_scadenza.setText(dt);	
	        	}
	        	if (label2.contains("Ricevuta bancaria 60 gg D.F.fine mese")){
	        		String dt = String.valueOf(edit_data.getText());
		       		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	 			 // Just parse it         
	 			    Calendar c = Calendar.getInstance();
	 			    try {
	 				    c.setTime(sdf.parse(dt));
	 			    } catch (ParseException e) {
	 				    e.printStackTrace();
	 			    }             
	 			                 
	 			    // Same month-end rule as above, two months ahead. It runs after the plain
	 			    // 60-day block, so it overwrites that block's result.
	 			    c.add(Calendar.MONTH, +2);
	 			    int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	 			    c.set(Calendar.DAY_OF_MONTH, lastDay);
		       		dt = sdf.format(c.getTime());
		       		edit_scadenza.setText(dt);	
	        	}
	        	if (label2.contains("Ricevuta bancaria 90 gg D.F.fine mese")){
	        		String dt = String.valueOf(edit_data.getText());
		       		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	 			 // Just parse it         
	 			    Calendar c = Calendar.getInstance();
	 			    try {
	 				    c.setTime(sdf.parse(dt));
	 			    } catch (ParseException e) {
	 				    e.printStackTrace();
	 			    }             
	 			                 
	 			    // Three months ahead and then to month end, again replacing the plain 90-day
	 			    // result set just before.
	 			    c.add(Calendar.MONTH, +3);
	 			    int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
	 			    c.set(Calendar.DAY_OF_MONTH, lastDay);
		       		dt = sdf.format(c.getTime());
		       		edit_scadenza.setText(dt);	
	        	}
	           
	 		       break;
		    }

	    }

	    /**
	     * The placeholder goes only into edit_nome. The other customer fields keep whatever they
	     * held.
	     */
	    public void onNothingSelected(AdapterView<?> parent) {
	    	edit_nome.setText("Seleziona");
	    	Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	    }
	 
	    /**
	     * Shows the date picker. The Activity keeps the dialog after its first creation, so
	     * onCreateDialog runs only once per screen.
	     */
	    public void datedialog(View v) {                                
	          showDialog(CUSTOM_DIALOG);                                              
	    }           

	    // True when the field's text is a number that Double.parseDouble reads.
	    private static boolean isNumber(TextView field) {
	    	try {
	    		// Double.parseDouble also accepts surrounding spaces and forms such as "NaN",
	    		// "Infinity" and "1e3". It throws on empty text, which is then reported as false.
	    		Double.parseDouble(field.getText().toString());
	    		return true;
	    	} catch (NumberFormatException e) {
	    		return false;
	    	}
	    }
	 
	    /**
	     * The picker's month is zero-based, hence the +1. Day and month are written without zero
	     * padding, so the 5th of March is written "5/3/" followed by the year.
	     */
	    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				int month = selectedMonth +1;
				edit_data.setText(new StringBuilder().append(selectedDay).append("/").append(month).append("/").append(selectedYear));
				// the due date follows the invoice date under the chosen payment method
				onItemSelected(spinnermetodo, null, spinnermetodo.getSelectedItemPosition(), 0);
			}			
	 	};
	    /**
	     * The id is ignored. The picker always opens on the year, month and day stored in
	     * onCreate.
	     */
	    @Override
		@Deprecated
		protected Dialog onCreateDialog(int id) {		
			return new DatePickerDialog(this, datePickerListener,year,month,day);
		}
}
