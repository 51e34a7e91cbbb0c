/*
 * Runs a form screen that creates or edits one row of the interventi table: a client, workers with
 * hours and hourly rates, materials with prices and quantities, place, description, date and money
 * totals. onCreate fills the fields from the launching Intent's extras and fills the spinners from
 * DbHelper. Spinner selections put names and unit prices into fields, and the add buttons append
 * entries to newline-joined lists while updating the labour, material and grand totals. The totals
 * are kept only as text in TextViews and are parsed again at each step. The save button checks
 * that every field is non-empty, then inserts or updates the row depending on the "Update" extra
 * and finishes the activity.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own listener for all four spinners (onItemSelected switches on the spinner
 * id) and for the save button (onClick). The section, worker and material buttons get their own
 * anonymous listeners instead.
 */
public class AddActivityInterventi extends Activity  implements AdapterView.OnItemSelectedListener,View.OnClickListener{

	private LinearLayout sectionPanel01;
	private LinearLayout sectionPanel02;
	private LinearLayout sectionPanel03;
	private LinearLayout sectionPanel04;
	private LinearLayout sectionPanel05;
	private LinearLayout sectionPanel06;
	private LinearLayout sectionPanel07;
	private LinearLayout sectionPanel08;
	private LinearLayout sectionPanel09;
	private LinearLayout sectionPanel10;
	private LinearLayout sectionPanel11;
	private LinearLayout sectionPanel12;
	private LinearLayout sectionPanel13;
	private Button btn_01, btn_02, btn_03, btn_04;
	private Spinner spinnerclienti;
	private Spinner spinneroper;
	private Spinner spinnermat;
	private Spinner spinnerart;
	private EditText extraEditText;
	private TextView edit_nome;	private TextView edit_oper;
	private TextView edit_oper2;	private EditText edit_luogo;
	private EditText edit_desc;
	/**
	 * These hold the result of the most recent rounded calculation. The value that matters is the
	 * one written back into a TextView, because every later step reads the totals from the views
	 * and not from these fields.
	 */
	private double tot_somma;
	private double tot_divisione;
	private double tot_moltiplicazione;
	private double tot_sottrazione;
	private EditText edit_tar;
	private TextView edit_tar2;
	private EditText edit_mat;
	private TextView edit_mat2;
	private EditText edit_prmat;
	private TextView edit_totmat;
	private TextView edit_costore;
	private EditText edit_qta;
	private TextView edit_qta2;
	private TextView edit_prmat2;
	private TextView edit_prmat3;
	private TextView edit_tot;
	private EditText edit_ore;
	private TextView edit_ore2;
	private TextView edit_prezzo;
	protected Cursor cursor;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	protected int mDay;
	protected int mMonth;
	protected int mYear;
	private TextView pDisplayDate;
	private TextView mDateDisplay;
	private Button pPickDate;
	private String nome;	private String nomeoper;
	private String ore;	private String costore;
	private String prezzo;
	private String desc;
	private String data;	private String luogo;
	private String materiali;
	private String prezzo_materiali;
	private String quantita;
	private String tot_materiali;
	private String totale;
	private String selectedItem;
	/**
	 * Scratch operands for the calculations. Each click handler reassigns them before use, so no
	 * value carries over between clicks.
	 */
	private double firstOperand;
	private double secondOperand;
	private double thirdOperand;
	private double fourthOperand;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private AlertDialog dialog;
	/**
	 * materialNames feeds the multi-line material list shown in edit_mat2. materialPrices is added
	 * to on each material add but is never read in this class.
	 */
	private List<String> materialNames;
	private List<String> materialPrices;
	private Context mContext;

	public static Double roundDueDecimali(Double d) {

		// d is first cut to the 15 significant digits a double holds, so half-way cases round
		// up: 2.675 becomes 2.68 and 1.5 * 10.03 = 15.044999999999998 becomes 15.05. A null
		// argument throws NullPointerException on unboxing.
		return BigDecimal.valueOf(d.doubleValue()).round(new MathContext(15)).setScale(2,
				BigDecimal.ROUND_HALF_UP).doubleValue();

	}

	// spinner data
	private String[] array_spinner;
	/**
	 * Dialog id passed to showDialog; onCreateDialog ignores the id and always builds the date
	 * picker.
	 */
	static final int CUSTOM_DIALOG = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_activity9);

		// Today's day, month (zero-based) and year, captured once here, become the date the picker
		// first opens on.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		sectionPanel02 = (LinearLayout) findViewById(R.id.L02);
		sectionPanel03 = (LinearLayout) findViewById(R.id.L03);
		sectionPanel04 = (LinearLayout) findViewById(R.id.L04);
		sectionPanel05 = (LinearLayout) findViewById(R.id.L05);
		sectionPanel06 = (LinearLayout) findViewById(R.id.L06);
		sectionPanel07 = (LinearLayout) findViewById(R.id.L07);
		sectionPanel08 = (LinearLayout) findViewById(R.id.L08);
		sectionPanel09 = (LinearLayout) findViewById(R.id.L09);
		sectionPanel10 = (LinearLayout) findViewById(R.id.L10);
		sectionPanel11 = (LinearLayout) findViewById(R.id.L11);

		btn_01 = (Button) findViewById(R.id.button01);
		btn_02 = (Button) findViewById(R.id.button02);
		btn_03 = (Button) findViewById(R.id.button03);
		btn_04 = (Button) findViewById(R.id.button04);
		btn_save = (Button) findViewById(R.id.save_btn);
		btn_operai = (Button) findViewById(R.id.btn_Add_Op);
		btn_mat = (Button) findViewById(R.id.btn_Add_Mat);
		btn_mat2 = (Button) findViewById(R.id.btn_Add_Mat2);
		mPickDate = (Button) findViewById(R.id.btnData);
		spinnerclienti = (Spinner) findViewById(R.id.spinner);
		spinneroper = (Spinner) findViewById(R.id.spinner2);
		spinnermat = (Spinner) findViewById(R.id.spinnermat);
		spinnerart = (Spinner) findViewById(R.id.spinnerart);

		edit_nome = (TextView) findViewById(R.id.nome_editTxt);
		edit_oper = (TextView) findViewById(R.id.oper_editTxt);
		edit_oper2 = (TextView) findViewById(R.id.oper_editTxt2);
		oper3 = (TextView) findViewById(R.id.costo_txtV);
		edit_mat = (EditText) findViewById(R.id.mat_editTxt);
		edit_mat2 = (TextView) findViewById(R.id.mat_editTxt2);
		edit_prmat = (EditText) findViewById(R.id.prezzo_editTxt);
		edit_totmat = (TextView) findViewById(R.id.prezzomat_editTxt);
		edit_qta = (EditText) findViewById(R.id.qta_editTxt);	
		edit_prmat2 = (EditText) findViewById(R.id.prmat2_editTxt);
		edit_luogo = (EditText) findViewById(R.id.luogo_editTxt);
		edit_desc = (EditText) findViewById(R.id.desc_editTxt);		
		edit_data = (TextView) findViewById(R.id.data_editTxt);
		edit_ore = (EditText) findViewById(R.id.ore_editTxt);
		edit_ore2 = (TextView) findViewById(R.id.ore_editTxt4);
		edit_qta2 = (TextView) findViewById(R.id.qta_editTxt2);
		edit_prezzo = (TextView) findViewById(R.id.oreeuro__editTxt);
		edit_costore = (TextView) findViewById(R.id.costora_editTxt);
		edit_tar = (EditText) findViewById(R.id.tar_editTxt);
		edit_tar2 = (TextView) findViewById(R.id.tar_editTxt2);
		edit_prmat3 = (TextView) findViewById(R.id.prmat_editTxt3);
		edit_tot = (TextView) findViewById(R.id.totale_editTxt);

		// mDateDisplay and edit_data are looked up from the same view id, so both refer to one
		// TextView.
		mDateDisplay = (TextView) findViewById(R.id.data_editTxt);

		// Each spinner gets the listener first and its adapter second. Selection callbacks
		// dispatch on the spinner's id in onItemSelected.
		spinnerclienti.setOnItemSelectedListener(this);
		loadSpinnerData();

		spinneroper.setOnItemSelectedListener(this);
		loadSpinnerData2();

		spinnermat.setOnItemSelectedListener(this);
		loadSpinnerData3();

		spinnerart.setOnItemSelectedListener(this);
		loadSpinnerData4();

		// The accumulating lists start empty on every launch. In edit mode, the first add
		// therefore replaces the saved multi-line text with just the new entry, while the numeric
		// totals keep building on the saved values.
		operaiNames = new ArrayList<String>();
		matcostoOrarioList = new ArrayList<String>();
		materialNames = new ArrayList<String>();
		materialPrices = new ArrayList<String>();
		oreList = new ArrayList<String>();
		mprezzoList = new ArrayList<String>();
		quantitaList = new ArrayList<String>();

		Intent intent = getIntent();
		intent.getExtras();
		// Every extra is read through getExtras(), which is null when the Intent carries no
		// extras. The activity must therefore be started with a Bundle, even for a new record.
		id = getIntent().getExtras().getString("ID");
		nome = getIntent().getExtras().getString("nome");
		nomeoper = getIntent().getExtras().getString("nomeoper");
		luogo = getIntent().getExtras().getString("luogo");
		desc = getIntent().getExtras().getString("descrizione");
		data = getIntent().getExtras().getString("data");
		ore = getIntent().getExtras().getString("ore");
		costore = getIntent().getExtras().getString("costore");
		prezzo = getIntent().getExtras().getString("prezzo");
		materiali = getIntent().getExtras().getString("materiali");
		prezzo_materiali = getIntent().getExtras().getString(
				"prezzo_materiali");
		tot_materiali = getIntent().getExtras().getString("tot_materiali");
		quantita = getIntent().getExtras().getString("quantita");
		totale = getIntent().getExtras().getString("totale");
		// Picks the save path in saveData: true updates the row whose id is the "ID" extra, false
		// (the default) inserts a new row.
		isUpdate = getIntent().getBooleanExtra("Update", false);

		// Prefills the form. edit_prezzo, edit_totmat and edit_tot must end up holding numbers,
		// because the add handlers parse them as running totals.
		edit_nome.setText(nome);
		edit_oper2.setText(nomeoper);
		edit_luogo.setText(luogo);
		edit_desc.setText(desc);
		edit_data.setText(data);
		edit_tar2.setText(costore);
		edit_ore2.setText(ore);		
		edit_prezzo.setText(prezzo);
		edit_mat2.setText(materiali);
		edit_prmat3.setText(prezzo_materiali);
		edit_qta2.setText(quantita);
		edit_totmat.setText(tot_materiali);
		edit_tot.setText(totale);

		// Each of the four section buttons shows or hides a group of panels, deciding by the first
		// panel of the group.
		btn_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only VISIBLE and GONE are handled. If the first panel were INVISIBLE, a click
				// would change nothing.
				switch (sectionPanel02.getVisibility()) {
				case View.VISIBLE:
					sectionPanel02.setVisibility(View.GONE);
					sectionPanel03.setVisibility(View.GONE);
					break;
				case View.GONE:
					sectionPanel02.setVisibility(View.VISIBLE);
					sectionPanel03.setVisibility(View.VISIBLE);
					break;
				}
			}
		});

		btn_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (sectionPanel04.getVisibility()) {
				case View.VISIBLE:
					sectionPanel04.setVisibility(View.GONE);
					sectionPanel05.setVisibility(View.GONE);
					break;
				case View.GONE:
					sectionPanel04.setVisibility(View.VISIBLE);
					sectionPanel05.setVisibility(View.VISIBLE);
					break;
				}
			}
		});

		btn_03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (sectionPanel06.getVisibility()) {
				case View.VISIBLE:

					sectionPanel06.setVisibility(View.GONE);
					sectionPanel07.setVisibility(View.GONE);
					sectionPanel08.setVisibility(View.GONE);
					break;
				case View.GONE:
					sectionPanel06.setVisibility(View.VISIBLE);
					sectionPanel07.setVisibility(View.VISIBLE);
					sectionPanel08.setVisibility(View.VISIBLE);
					break;
				}
			}

		});

		btn_04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (sectionPanel09.getVisibility()) {
				case View.VISIBLE:

					sectionPanel09.setVisibility(View.GONE);
					sectionPanel10.setVisibility(View.GONE);
					sectionPanel11.setVisibility(View.GONE);

					break;
				case View.GONE:

					sectionPanel09.setVisibility(View.VISIBLE);
					sectionPanel10.setVisibility(View.VISIBLE);
					sectionPanel11.setVisibility(View.VISIBLE);
					break;
				}
			}

		});

		// Adds one worker. It reads the name last picked in the operator spinner and the hours
		// typed, looks up that worker's hourly rate, and adds rate × hours to the labour total and
		// then to the grand total.
		btn_operai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each entry ends with "\n", so concatenating the list gives one line per worker
				// in edit_oper2. edit_ore2 and edit_tar2 are built the same way, so their lines
				// stay aligned.
				operaiNames.add(edit_oper.getText().toString() + "\n");
				oreList.add(edit_ore.getText().toString() + "\n");
				StringBuilder builder = new StringBuilder();
				for (String details : operaiNames) {
					builder.append(details);

				}
				edit_oper2.setText(builder.toString());
				oper3.setText(edit_oper.getText()+ " ");

				StringBuilder builder2 = new StringBuilder();
				for (String details : oreList) {
					builder2.append(details);

				}

				edit_ore2.setText(builder2.toString());
				 btn_operai.setVisibility(View.INVISIBLE);
				Toast.makeText(getApplicationContext(),
						edit_oper2.getText() + " e' stato aggiunto.", Toast.LENGTH_LONG)
						.show();				

				// database select costo orario
				String usaSelezione =edit_oper.getText().toString();
				// Looks the rate up by exact name in the operai table. When several rows match,
				// the loop leaves the last row's costo_orario in edit_tar. When none match,
				// edit_tar keeps whatever it held before.
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery(
						"SELECT  * FROM operai WHERE nome =?",
						new String[] { usaSelezione });
				if (mCursor.moveToFirst()) {
					do {	
						edit_tar.setText(mCursor.getString(mCursor
								.getColumnIndex("costo_orario")));
					} while (mCursor.moveToNext());
				}
				mCursor.close();
				// The rate is recorded after the lookup so that edit_tar2 lists one rate line per
				// worker line.
				matcostoOrarioList.add(edit_tar.getText().toString() +"\n");
				StringBuilder builder3 = new StringBuilder();
				for (String details : matcostoOrarioList) {
					
					builder3.append(details);

				}

				edit_tar2.setText(builder3.toString());
				// Double.parseDouble throws NumberFormatException on empty or non-numeric text.
				// edit_tar, edit_ore, edit_prezzo and edit_totmat must all hold numbers here, or
				// the click crashes.
				firstOperand = Double.parseDouble(edit_tar.getText()
						.toString());
				secondOperand = Double.parseDouble(edit_ore.getText()
						.toString());
				// Example: rate 25.5 and 3 hours give 76.5 in edit_costore. If edit_prezzo held
				// 100, it becomes 176.5. With edit_totmat at 40, edit_tot becomes 216.5.
				tot_somma = roundDueDecimali(firstOperand * secondOperand);
				edit_costore.setText((Double.toString(tot_somma)));
				firstOperand = Double.parseDouble(edit_costore.getText()
						.toString());
				secondOperand = Double.parseDouble(edit_prezzo.getText()
						.toString());
				tot_divisione = roundDueDecimali(firstOperand + secondOperand);				
				edit_prezzo.setText((Double.toString(tot_divisione)));
				firstOperand = Double.parseDouble(edit_prezzo.getText()
						.toString());
				secondOperand = Double.parseDouble(edit_totmat.getText()
						.toString());
				// The grand total is always recomputed as labour total plus material total, not
				// added to incrementally.
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_tot.setText((Double.toString(tot_somma)));

                // Hiding the button after the computation means another worker can be added only
                // after the hours field is edited again, because the watcher on edit_ore is what
                // shows it.
                btn_operai.setVisibility(View.INVISIBLE);

			}

		});

		// add material name + price
		btn_mat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Adds the pending material line. It relies on btn_mat2 having already put the
				// article name in edit_mat and the line amount (price × quantity) in edit_prmat.
				materialNames.add(edit_mat.getText().toString() + "\n");
				StringBuilder builder = new StringBuilder();

				for (String details : materialNames) {
					builder.append(details);

				}

				edit_mat.setText("");
				edit_mat2.setText(builder.toString());

				edit_mat.setText("");
				// The amount and quantity are recorded with the same "\n" layout as the names, so
				// edit_mat2, edit_prmat3 and edit_qta2 show one aligned line per material.
				materialPrices.add(edit_prmat.getText().toString() );
				mprezzoList.add(edit_prmat.getText().toString() + "\n");
				quantitaList.add(edit_qta.getText().toString() + "\n");
				edit_prmat2.setText(edit_prmat.getText());

				StringBuilder builder2 = new StringBuilder();
				for (String details : mprezzoList) {
					builder2.append(details);

				}
				edit_prmat3.setText(builder2.toString());
				StringBuilder builder3 = new StringBuilder();
				for (String details : quantitaList) {
					builder3.append(details);

				}
				edit_qta2.setText(builder3.toString());
				// edit_prmat2 was just set to the line amount, so this adds the amount to the
				// material total and then rebuilds the grand total from labour plus materials.
				firstOperand = Double.parseDouble(edit_prmat2.getText()
						.toString());
				secondOperand = Double.parseDouble(edit_totmat.getText()
						.toString());
				// Example: a line amount of 50.0 on a material total of 30 gives 80.0. With labour
				// at 176.5, the grand total becomes 256.5.
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_totmat.setText((Double.toString(tot_somma)));
				firstOperand = Double.parseDouble(edit_prezzo.getText()
						.toString());
				secondOperand = Double.parseDouble(edit_totmat.getText()
						.toString());
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_tot.setText((Double.toString(tot_somma)));

				// Double.parseDouble ignores surrounding whitespace, so "0   " still parses as 0.
				// These setText calls fire the two TextWatchers, which make btn_mat and btn_mat2
				// visible again.
				edit_prmat.setText("0   ");
				edit_qta.setText("0   ");

				edit_prmat2.setText("0");
							
                // This must come after the resets above. Otherwise the watchers fired by those
                // resets would leave both buttons showing.
                btn_mat2.setVisibility(View.INVISIBLE);
                btn_mat.setVisibility(View.INVISIBLE);


			}
		});

		// nascondo il pulsante se non si inserisce il prezzo
		edit_prmat.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable edit_prmat2) {
				// The add button appears only while the price or amount field holds text. Any
				// setText on edit_prmat, including from btn_mat2, runs this watcher.
				btn_mat.setVisibility(edit_prmat2.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		// nascondo il pulsante se non si inserisce la quantita
		edit_qta.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable edit_prmat2) {
				// The compute button appears only while a quantity is typed.
				btn_mat2.setVisibility(edit_prmat2.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
		
		btn_mat2.setOnClickListener(new View.OnClickListener() {			

			@Override
			public void onClick(View v) {
								
				// An empty article spinner has no selected item, so nothing is computed.
				if (spinnerart.getSelectedItem() == null) {
					return;
				}
				// Uses the chosen article's label as the material name. The unit price comes from
				// edit_prmat2, which onItemSelected filled from the database.
				String usaSelezione = spinnerart.getSelectedItem().toString();
				edit_mat.setText(usaSelezione);
				// Writing edit_prmat here fires its watcher and reveals btn_mat, so the add step
				// becomes available once a price is present.
				edit_prmat.setText(edit_prmat2.getText());
				
				firstOperand = Double.parseDouble(edit_prmat.getText()
						.toString());
				secondOperand = Double.parseDouble(edit_qta.getText()
						.toString());
				// Example: unit price 12.5 and quantity 4 give 50.0, which replaces the unit price
				// in edit_prmat as the line amount.
				tot_moltiplicazione=roundDueDecimali(firstOperand * secondOperand);				
				edit_prmat.setText((Double.toString(tot_moltiplicazione)));
                btn_mat2.setVisibility(View.INVISIBLE);
             				
			}
		});
		// nascondo il pulsante se non si inserisce ore
				edit_ore.addTextChangedListener(new TextWatcher() {
					@Override
					public void afterTextChanged(Editable text) {
						// The add-worker button appears only while hours are typed.
						btn_operai.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before,
							int count) {

					}
				});

		btn_save.setOnClickListener(this);
		// mHelper is created last. The click handlers that query through it run only after
		// onCreate returns.
		mHelper = new DbHelper(this);

	}

	@Override
	public void onClick(View view) {
		// Reads every field, trimmed, so text made only of spaces counts as empty.
		nome = edit_nome.getText().toString().trim();
		nomeoper = edit_oper2.getText().toString().trim();
		luogo = edit_luogo.getText().toString().trim();		
		desc = edit_desc.getText().toString().trim();
		data = edit_data.getText().toString().trim();		
		costore = edit_tar2.getText().toString().trim();
		ore = edit_ore2.getText().toString().trim();	
		prezzo = edit_prezzo.getText().toString().trim();
		materiali = edit_mat2.getText().toString().trim();
		prezzo_materiali = edit_prmat3.getText().toString().trim();
		quantita = edit_qta2.getText().toString().trim();
		tot_materiali = edit_totmat.getText().toString().trim();
		totale = edit_tot.getText().toString().trim();

		// Every one of the thirteen values must be non-empty. Only the length is checked, not
		// whether the numeric fields parse.
		if (nome.length() > 0 
				&& nomeoper.length() > 0
				&& luogo.length() > 0
				&& desc.length() > 0
				&& data.length() > 0
				&& costore.length() > 0
				&& ore.length() > 0
				&& prezzo.length() > 0
				&& materiali.length() > 0
				&& prezzo_materiali.length() > 0
				&& quantita.length() > 0
				&& tot_materiali.length() > 0
				&& totale.length() > 0 )  {
			saveData();
		}else{				 
			// The message tells the user how to pass the check when there are no materials: type
			// text into the materials field and re-enter 0 as the price.
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Dato non valido");
			alertBuilder.setIcon(R.drawable.warning);
			alertBuilder.setMessage(
							"Prego compilare tutti i campi\n Nel caso di nessun materiale :\n scrivere null nel campo (Materiali installati) \n entrare nella casella prezzo cancellare lo 0 e riscrivere 0\nOppure inserire manualmente il nome del materiale  e nella casella a lato il prezzo\n si attiva il pulsante + (Aggiungi)");
	
			alertBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Close dialog
							dialog.cancel();
						}
					});
			alertBuilder.create().show();

		}
	}

	/**
	 * Maps the form values to the interventi columns. One ContentValues object serves both the
	 * insert and the update path.
	 */
	private void saveData() {
		dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("nome", nome);
		values.put("nomeoper", nomeoper);
		// The place entered in edit_luogo is stored in the indirizzo column.
		values.put("indirizzo", luogo);
		values.put("descrizione", desc);
		values.put("data", data);
		values.put("costo_orario", costore);
		values.put("ore", ore);		
		values.put("prezzo", prezzo);
		values.put("materiali", materiali);
		values.put("prezzo_materiali", prezzo_materiali);
		values.put("quantita", quantita);
		values.put("tot_materiali", tot_materiali);		
		values.put("totale", totale);
		System.out.println("");

		// The id text is joined directly into the where clause. For example, "7" gives "id=7",
		// which updates only that row.
		if (isUpdate) {
			dataBase.update("interventi", values, "id"
					+ "="
					+ id, null);
		} else {
			dataBase.insert("interventi", null, values);

		}		
		// close database instance
		dataBase.close();
		// Closing the database and finishing the activity on both paths returns the user to the
		// previous screen after each save.
		finish();
		
	}

	/**
	 * Fills the operator spinner with the names returned by getAllNamesOp. Picking one puts the
	 * name into edit_oper for the rate lookup in btn_operai.
	 */
	private void loadSpinnerData2() {
		// database handler
		DbHelper db = new DbHelper(getApplicationContext());
		// Spinner Drop down elements
		List<String> label2 = db.getAllNamesOp();
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label2);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinneroper.setAdapter(dataAdapter);
	}

	/**
	 * Fills the client spinner with the names returned by getAllNames. Picking one copies the name
	 * into edit_nome.
	 */
	private void loadSpinnerData() {
		// database handler
		DbHelper db = new DbHelper(getApplicationContext());
		// Spinner Drop down elements
		List<String> label1 = db.getAllNames();
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label1);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinnerclienti.setAdapter(dataAdapter);
	
	}
    // Spinner categoria
	private void loadSpinnerData3() {
		// database handler
		DbHelper db = new DbHelper(getApplicationContext());
		// Spinner Drop down elements
		List<String> label2 = db.getAllNamesCat();
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label2);

		// Drop down layout style - single line list
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		// attaching data adapter to spinner
		spinnermat.setAdapter(dataAdapter);
	}
	private void loadSpinnerData4() {
		

	
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// One listener serves all four spinners, so the case is chosen by which spinner fired.
		switch (parent.getId()) {
		case R.id.spinner:
			String label = parent.getItemAtPosition(position).toString();
			edit_nome.setText("" + label);
			break;

		// Only records the operator name. The rate is fetched later, when the worker is added.
		case R.id.spinner2:
			String stringItem = parent.getItemAtPosition(position).toString();
			edit_oper.setText("" + stringItem);
			findViews();
			break;

		// Choosing a category rebuilds the article spinner from every materiali row in that
		// category, taking column 3 of each row.
		case R.id.spinnermat:
			String label2 = parent.getItemAtPosition(position).toString();
			
			ArrayAdapter <String> my_array = new ArrayAdapter <String> (this,
					android.R.layout.simple_spinner_dropdown_item);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase.rawQuery(
					"SELECT  * FROM materiali WHERE categoria =?",
					new String[] { label2 });
			// Columns are read by position in the SELECT * result, so the table's column order
			// matters. edit_prmat2 ends up holding column 6 of the last matching row.
			if (mCursor.moveToFirst()) {
				do {
					
				my_array.add(mCursor.getString(3));
				edit_prmat2.setText(mCursor.getString(6));
				

				} while (mCursor.moveToNext());
			}

			mCursor.close();		
			// Installing the new adapter gives the article spinner a fresh list. Its own selection
			// then sets edit_prmat2 again through the spinnerart case.
			spinnerart.setAdapter(my_array);
			
			break;

			// Looks up rows whose descrizione equals the chosen article label. edit_prmat2 gets
			// column 6 of the last match, which btn_mat2 uses as the unit price.
			case R.id.spinnerart:
				String label3 = parent.getItemAtPosition(position).toString();				
				ArrayAdapter <String> my_array2 = new ArrayAdapter <String> (this,
						android.R.layout.simple_spinner_dropdown_item);
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor2 = dataBase.rawQuery(
						"SELECT  * FROM materiali WHERE descrizione =?",
						new String[] { label3 });
				if (mCursor2.moveToFirst()) {
					do {						
					my_array2.add(mCursor2.getString(3));
					edit_prmat2.setText(mCursor2.getString(6));
					} while (mCursor2.moveToNext());
				}
	
				mCursor2.close();
				
				break;

		}
	}

	private void addItemsOnspinnerart() {

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, operaiNames);

		// Drop down layout style - single line list
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		// attaching data adapter to spinner
		spinnerart.setAdapter(dataAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// This runs for any of the spinners; only the client spinner resets the client name field.
		if (arg0.getId() == R.id.spinner) {
			edit_nome.setText("Seleziona");
		}
		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	}

	private void findViews() {

	}

	/**
	 * Takes a View so it can act as a click handler. It shows the dialog built by onCreateDialog.
	 */
	public void datedialog(View DateButton) {
		showDialog(CUSTOM_DIALOG);
	}

	@Deprecated
	@Override
	protected Dialog onCreateDialog(int id) {
		// The framework calls this on the first showDialog for an id and reuses that dialog
		// afterwards, so year, month and day matter only the first time.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		// called when a date is chosen in the dialog
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// DatePicker months are zero-based, hence the +1. For example, selectedMonth 0 is
			// shown as 1, and the result is text such as "5 / 1 / <year>".
			edit_data.setText(selectedDay + " / " + (selectedMonth + 1)
					+ " / " + selectedYear);

		}
	};
	/**
	 * Shows the name of the most recently added worker, followed by a space.
	 */
	private TextView oper3;
	private TextView edit_data;
	/**
	 * One "\n"-terminated entry per added worker. The lists are built in the same click, so their
	 * lines correspond by position.
	 */
	private List<String> operaiNames;
	private List<String> oreList;
	private boolean isUpdate;
	/**
	 * Primary key of the row being edited, taken from the "ID" extra. It is used only when
	 * isUpdate is true.
	 */
	private String id;
	private Button btn_save;
	private Button btn_operai;
	private Button btn_mat;
	private Button btn_mat2;
	private Button mPickDate;
	private List<String> mprezzoList;
	private List<String> quantitaList;
	private List<String> matcostoOrarioList;

}
