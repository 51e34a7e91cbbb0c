/*
 * Collects one intervention record and stores it in the interventi table, either as a new row or,
 * when the Update extra is true, by rewriting the row named by the ID extra after pre-filling the
 * views from the intent. Four spinners, filled from DbHelper lists or from queries on materiali,
 * copy the chosen text into fields that the add buttons read. The worker button looks up
 * costo_orario in operai, multiplies it by the hours and adds the result into the labour price and
 * the grand total. The article and material buttons turn price times quantity into a line amount
 * and add it into the materials total and the grand total. Each add appends to in-memory lists
 * whose newline-joined contents fill the summary views, and those views' text is what the save
 * button checks and writes. Running totals live only as view text, parsed back to doubles at every
 * step, so each step needs those views to already hold numbers.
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
import java.util.Iterator;
import java.util.List;

public class AddActivity9 extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	/**
	 * Every computed amount in this class goes through here before it is shown, so displayed
	 * totals carry at most two decimals, rounded half up; the boxed result unboxes into the double
	 * fields that receive it.
	 */
	public static Double roundDueDecimali(Double d) {
		// d is first cut to the 15 significant digits a double holds, so half-way cases round
		// up: 1.5 * 10.03 = 15.044999999999998 comes out as 15.05. A null d throws
		// NullPointerException.
		BigDecimal bd = BigDecimal.valueOf(d.doubleValue()).round(new MathContext(15));
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return new Double(bd.doubleValue());
	}

	/**
	 * The only dialog id passed by datedialog; onCreateDialog returns the date picker whatever id
	 * it is given.
	 */
	static final int CUSTOM_DIALOG = 0;
	private LinearLayout L01, L02, L03, L04, L05, L06, L07, L08, L09, L10, L11, L12,
			L13;
	protected int mDay;
	protected int mMonth;
	protected int mYear;
	private Button btn_01, btn_02, btn_03, btn_04, btn_save, btn_operai,
			btn_mat, btn_mat2, mPickDate;
	private Spinner spinnerclienti, spinnerart, spinneroper, spinnermat;
	private TextView edit_nome, edit_oper, edit_oper2, edit_oper3, edit_mat2,
			edit_prezzo, edit_costore, edit_tar2, edit_totmat, edit_prmat2,
			edit_prmat3, edit_qta2, edit_ore2, edit_tot, edit_data,
			mDateDisplay, pDisplayDate;
	private Button pPickDate;
	private EditText edit_tar, edit_mat, edit_qta, edit_ore, edit_prmat,
			edit_luogo, edit_desc;
	/**
	 * Set from the Update extra in onCreate; saveData uses it to choose between updating the row
	 * with id and inserting a new one.
	 */
	private boolean isUpdate;
	/**
	 * li gathers worker names, li5 hours and li2 hourly rates, one entry per worker add, each
	 * ending in a newline so the joined text shows one per line; li3, li6 and li7 do the same for
	 * material names, amounts and quantities.
	 */
	private List<String> li;
	private List<String> li2;
	private List<String> li3;
	private List<String> li4;
	private List<String> li5;
	private List<String> li6;
	private List<String> li7;
	/**
	 * Scratch operands shared by every calculation; each handler overwrites them before use, so no
	 * value carries over between clicks.
	 */
	private double firstOperand, secondOperand;
	private String selectedItem;
	/**
	 * Hold intermediate results only; the lasting totals are the text of edit_costore,
	 * edit_prezzo, edit_totmat and edit_tot.
	 */
	private double tot_sottrazione, tot_moltiplicazione, tot_somma,
			tot_divisione;
	private Calendar cal;
	/**
	 * Today's date, captured once in onCreate, seeds the date picker whenever onCreateDialog
	 * builds it.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * Text of the record being saved: filled from extras in update mode, then overwritten from the
	 * views in onClick before saveData writes it.
	 */
	private String id, nome, luogo, nomeoper, desc, data, ore, costore, prezzo,
			materiali, prezzo_materiali, quantita, totale, tot_materiali;

	private AlertDialog dialog;
	private EditText et;
	private Context mContext;
	protected Cursor cursor;
	// cursor di interrogazione al db
	private SQLiteDatabase dataBase;
	// crea database
	private DbHelper mHelper;
	private double thirdOperand;
	private double fourthOperand;
	private String[] array_spinner;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_activity9);

		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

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
		edit_oper3 = (TextView) findViewById(R.id.costo_txtV);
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
		mDateDisplay = (TextView) findViewById(R.id.data_editTxt);

		// Every spinner gets this activity as its listener, and onItemSelected tells them apart by
		// view id.
		spinnerclienti.setOnItemSelectedListener(this);
		loadSpinnerData();
		spinneroper.setOnItemSelectedListener(this);
		loadSpinnerData2();
		spinnermat.setOnItemSelectedListener(this);
		loadSpinnerData3();
		spinnerart.setOnItemSelectedListener(this);
		loadSpinnerData4();

		// The lists start empty even in update mode, so the first add after opening a saved record
		// replaces the loaded multi-line text in the summary views instead of extending it, while
		// edit_prezzo, edit_totmat and edit_tot keep accumulating from the loaded values.
		li = new ArrayList<String>();
		li2 = new ArrayList<String>();
		li3 = new ArrayList<String>();
		li4 = new ArrayList<String>();
		li5 = new ArrayList<String>();
		li6 = new ArrayList<String>();
		li7 = new ArrayList<String>();

		// Without the extra this is a new record; id then stays null, and saveData reads it only
		// in update mode.
		isUpdate = getIntent().getBooleanExtra("Update", false);
		// in modifica carichiamo i dati ricevuti dall'intent
		if (isUpdate) {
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

		}

		btn_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each section button switches its rows between GONE and VISIBLE; a row left
				// INVISIBLE matches neither case and stays as it is.
				switch (L02.getVisibility()) {
				case View.GONE:
					L02.setVisibility(View.VISIBLE);
					break;
				case View.VISIBLE:
					L02.setVisibility(View.GONE);

					break;
				}
			}
		});

		btn_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (L04.getVisibility()) {
				case View.GONE:
					L04.setVisibility(View.VISIBLE);
					L05.setVisibility(View.VISIBLE);
					break;

				case View.VISIBLE:
					L04.setVisibility(View.GONE);
					L05.setVisibility(View.GONE);
					break;
				}
			}
		});

		btn_03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (L06.getVisibility()) {
				case View.GONE:
					L06.setVisibility(View.VISIBLE);
					L07.setVisibility(View.VISIBLE);
					L08.setVisibility(View.VISIBLE);
					break;
				case View.VISIBLE:
					L06.setVisibility(View.GONE);
					L07.setVisibility(View.GONE);
					L08.setVisibility(View.GONE);
					break;
				}
			}
		});

		btn_04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				switch (L09.getVisibility()) {
				case View.GONE:
					L09.setVisibility(View.VISIBLE);
					L10.setVisibility(View.VISIBLE);
					L11.setVisibility(View.VISIBLE);
					break;
				case View.VISIBLE:
					L09.setVisibility(View.GONE);
					L10.setVisibility(View.GONE);
					L11.setVisibility(View.GONE);
					break;
				}
			}

		});

		// bottone per inserire dati rivolto al lavoratore
		btn_operai.setOnClickListener(new View.OnClickListener() {
			// The button shows only while edit_ore is non-empty, because of the watcher below, and
			// is hidden again here, so it stays hidden until the hours text changes again.
			public void onClick(View v) {
				// aggiungiamo alla lista (li) quello che abbiamo scritto
				// all'interno di edit_oper, seguito da un a capo
				li.add(edit_oper.getText().toString() + "\n");
				li5.add(edit_ore.getText().toString() + "\n");

				// La classe StringBuilder permette di concatenare
				// carateri ed è più veloce rispetto alla classe String
				StringBuilder b = new StringBuilder();

				// istanzio l'iterator sugli elementi della lista li
				Iterator<String> str = li.iterator();

				while (str.hasNext()) {// prende tutto il contenuto e lo fa uno
										// dopo l'altro
					String details = str.next();
					// va all'interno del builder che appende l'elemento
					// successivo
					b.append(details);
				}

				edit_oper2.setText(b.toString());

				// Only the latest worker is shown here, followed by a space.
				edit_oper3.setText(edit_oper.getText() + " ");

				StringBuilder b5 = new StringBuilder();
				Iterator<String> str5 = li5.iterator();

				while (str5.hasNext()) {
					String details = str5.next();
					b5.append(details);
				}
				edit_ore2.setText(b5.toString());

				btn_operai.setVisibility(View.INVISIBLE);

				Toast toast = Toast.makeText(getApplicationContext(), edit_oper2.getText() + " e' stato aggiunto.",
						Toast.LENGTH_LONG);
				toast.show();

				// Estraiamo nel database il valore di costo orario a seconda del
				// lavoratore che avevamo selezionato
				String usaSelezione = edit_oper.getText().toString();
				// The rate is looked up by the exact name text. With several matches the last
				// row's costo_orario wins; with none, edit_tar keeps whatever it held, and that
				// text feeds the calculation below.
				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery("SELECT  * FROM operai WHERE nome = ?",
						new String[] { usaSelezione });

				if (mCursor.moveToFirst()) {
					do {
						edit_tar.setText(mCursor.getString(mCursor.getColumnIndex("costo_orario")));
					} while (mCursor.moveToNext());
				}
				mCursor.close();

				li2.add(edit_tar.getText().toString() + "\n");
				StringBuilder b2 = new StringBuilder();
				Iterator<String> str2 = li2.iterator();

				while (str2.hasNext()) {
					String details = str2.next();
					b2.append(details);
				}
				edit_tar2.setText(b2.toString());

				// sta moltiplicando tariffa_oraria * ore lavorate
				firstOperand = Double.parseDouble(edit_tar.getText().toString());
				secondOperand = Double.parseDouble(edit_ore.getText().toString());

				tot_somma = roundDueDecimali(firstOperand * secondOperand);
				edit_costore.setText(Double.toString(tot_somma));

				firstOperand = Double.parseDouble(edit_costore.getText().toString());
				secondOperand = Double.parseDouble(edit_prezzo.getText().toString());

				// edit_prezzo accumulates labour across adds: each worker's cost is added to what
				// it already shows.
				tot_divisione = roundDueDecimali(firstOperand + secondOperand);
				edit_prezzo.setText(Double.toString(tot_divisione));

				firstOperand = Double.parseDouble(edit_prezzo.getText().toString());
				secondOperand = Double.parseDouble(edit_totmat.getText().toString());

				// Both add handlers recompute the grand total as edit_prezzo plus edit_totmat
				// rather than adding to it.
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_tot.setText(Double.toString(tot_somma));

				btn_operai.setVisibility(View.INVISIBLE);

			}
		});

		// bottone aggiunralista materiali
		btn_mat.setOnClickListener(new View.OnClickListener() {
			// Appends the material in edit_mat with the amount in edit_prmat, which btn_mat2
			// leaves as unit price times quantity, and adds that amount into edit_totmat.
			public void onClick(View v) {
				li3.add(edit_mat.getText().toString() + "\n");
				StringBuilder b3 = new StringBuilder();
				Iterator<String> str3 = li3.iterator();

				while (str3.hasNext()) {
					String details = str3.next();
					b3.append(details);
				}
				edit_mat.setText("");
				edit_mat2.setText(b3.toString());

				edit_mat.setText("");
				li4.add(edit_prmat.getText().toString());

				// quantità
				li6.add(edit_prmat.getText().toString() + "\n");
				li7.add(edit_qta.getText().toString() + "\n");
				// edit_prmat2 carries this line's amount so it can be parsed below; it is set back
				// to 0 at the end.
				edit_prmat2.setText(edit_prmat.getText());

				StringBuilder b6 = new StringBuilder();
				Iterator<String> str6 = li6.iterator();

				while (str6.hasNext()) {
					String details = str6.next();
					b6.append(details);
				}
				// stampa su edit_prmat3
				edit_prmat3.setText(b6.toString());

				StringBuilder b7 = new StringBuilder();
				Iterator<String> str7 = li7.iterator();

				while (str7.hasNext()) {
					String details = str7.next();
					b7.append(details);
				}
				// stampa su edit_qta2
				edit_qta2.setText(b7.toString());

				// edit prmat2 + edit totmat
				firstOperand = Double.parseDouble(edit_prmat2.getText().toString());
				secondOperand = Double.parseDouble(edit_totmat.getText()
						.toString());
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_totmat.setText(Double.toString(tot_somma));

				// edit totmat + edit prezzo
				firstOperand = Double.parseDouble(edit_prezzo.getText().toString());
				secondOperand = Double.parseDouble(edit_totmat.getText()
						.toString());
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_tot.setText(Double.toString(tot_somma));

				// azzeriamo le edit prezzo e edit quantita
				edit_prmat.setText("0   ");
				edit_qta.setText("0   ");
				edit_prmat2.setText("0");
				btn_mat2.setVisibility(View.INVISIBLE);
				btn_mat.setVisibility(View.INVISIBLE);

			}
		});

		edit_prmat.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty text, even only spaces, shows the button; emptying the field hides
				// it.
				btn_mat.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}

		});

		edit_qta.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				btn_mat2.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}

		});

		// bottone per selezionare l'articolo scelto dall'interno dello spinner
		btn_mat2.setOnClickListener(new View.OnClickListener() {
			// Turns the selected article into a line amount: its name goes to edit_mat, and
			// edit_prmat becomes the value left in edit_prmat2 by the last spinner query times
			// edit_qta, so 12.5 and 4 give 50.0. Writing edit_prmat fires its watcher, which shows
			// btn_mat for the next step.
			public void onClick(View v) {

				// With an empty article spinner nothing is selected and nothing is computed.
				if (spinnerart.getSelectedItem() == null) {
					return;
				}
				String tomat = spinnerart.getSelectedItem().toString();
				edit_mat.setText(tomat);
				edit_prmat.setText(edit_prmat2.getText());

				// Both fields must hold numbers or parseDouble throws. After each material add,
				// edit_prmat2 stays at 0 until a category or article selection writes a value into
				// it again.
				firstOperand = Double
						.parseDouble(edit_prmat.getText().toString());
				secondOperand = Double
						.parseDouble(edit_qta.getText().toString());

				tot_moltiplicazione = roundDueDecimali(firstOperand
						* secondOperand);
				edit_prmat.setText(Double.toString(tot_moltiplicazione));

				btn_mat2.setVisibility(View.INVISIBLE);

			}
		});

		edit_ore.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The hours text controls the worker button, so a worker can be added only after
				// hours are typed.
				btn_operai.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}

		});

		/*
		 * bottone che per salvare il tutto
		 */
		btn_save.setOnClickListener(this);

		// Assigned last; the click handlers above read mHelper only when pressed, which happens
		// after onCreate returns.
		mHelper = new DbHelper(this);

	}

	/**
	 * The save handler needs all thirteen summary texts to be non-empty after trimming, so
	 * whitespace alone counts as empty. Otherwise it shows a dialog explaining how to fill the
	 * materials part, and nothing is written.
	 */
	@Override
	public void onClick(View v) {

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

		if (nome.length() > 0 && nomeoper.length() > 0 && luogo.length() > 0
				&& desc.length() > 0 && data.length() > 0
				&& costore.length() > 0 && ore.length() > 0
				&& prezzo.length() > 0 && materiali.length() > 0
				&& prezzo_materiali.length() > 0 && quantita.length() > 0
				&& tot_materiali.length() > 0 && totale.length() > 0) {
			saveData();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Dato non valido");
			builder.setIcon(R.drawable.warning);
			builder.setMessage("Prego compilare tutti i campi"
					+ "\n Nel caso di nessun materiale :"
					+ "\n scrivere null nel campo (Materiali installati) "
					+ "\n entrare nella casella prezzo cancellare lo 0 e riscrivere 0"
					+ "\nOppure inserire manualmente il nome del materiale "
					+ " e nella casella a lato il prezzo\n"
					+ " si attiva il pulsante + (Aggiungi)");
			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			AlertDialog alert = builder.create();
			alert.show();

		} // end if check valore

	} // end onClick()

	/**
	 * Writes the thirteen values as text columns of interventi, with luogo going to the indirizzo
	 * column. It then closes the shared handle and finishes the activity, so nothing else on this
	 * screen runs after a save.
	 */
	private void saveData() {

		dataBase = mHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("nome", nome);
		cv.put("nomeoper", nomeoper);
		cv.put("indirizzo", luogo);
		cv.put("descrizione", desc);
		cv.put("data", data);
		cv.put("costo_orario", costore);
		cv.put("ore", ore);
		cv.put("prezzo", prezzo);
		cv.put("materiali", materiali);
		cv.put("prezzo_materiali", prezzo_materiali);
		cv.put("quantita", quantita);
		cv.put("tot_materiali", tot_materiali);
		cv.put("totale", totale);
		System.out.println("");

		if (isUpdate) {
			dataBase.update("interventi", cv, "id=" + id, null);
		} else {
			dataBase.insert("interventi", null, cv);

		}

		dataBase.close();
		finish();

	}

	/**
	 * Each loader opens its own DbHelper on the application context and wraps the returned list in
	 * an adapter, so the list's order is the spinner's order.
	 */
	private void loadSpinnerData2() {
		// con questo getApplicationContext accedo al database
		DbHelper db = new DbHelper(getApplicationContext());
		// nomi degli operai da mostrare dentro allo spinner
		List<String> label2 = db.getAllNamesOp();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label2);

		// Stile del drop down spinner
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Ho agganciato dataAdapter allo spinner degli operai
		spinneroper.setAdapter(dataAdapter);

	}

	// carica i nomi dei clienti nello spinner
	private void loadSpinnerData() {

		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label1 = db.getAllNames();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label1);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerclienti.setAdapter(dataAdapter);

	}

	private void loadSpinnerData3() {
		// con questo getApplicationContext accedo al database
		DbHelper db = new DbHelper(getApplicationContext());
		// categorie dei materiali da mostrare dentro allo spinner
		List<String> label2 = db.getAllNamesCat();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label2);

		// Stile del drop down spinner
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		// Ho agganciato dataAdapter allo spinner delle categorie
		spinnermat.setAdapter(dataAdapter);

	}

	private void loadSpinnerData4() {
	}

	/**
	 * Dispatches by view id: the customer and worker spinners only copy text into a field, while
	 * the category and article spinners query materiali.
	 */
	@Override
	public void onItemSelected(AdapterView<?> spinner, View container,
			int position, long id) {

		switch (spinner.getId()) {
		case R.id.spinner:
			String label = spinner.getItemAtPosition(position).toString();
			edit_nome.setText(label);

			break;

		case R.id.spinner2:
			String config = spinner.getItemAtPosition(position).toString();

			// edit_oper is the name btn_operai later looks up in operai, so this selection decides
			// which hourly rate is used.
			edit_oper.setText(config);
			findViews();
			break;

		case R.id.spinnermat:
			String label2 = spinner.getItemAtPosition(position).toString();

			// Rebuilds the article spinner from every materiali row of the chosen category, using
			// column 3 as the label. edit_prmat2 ends with column 6 of the last row, the value
			// btn_mat2 later multiplies by the quantity.
			ArrayAdapter<String> my_array = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor = dataBase
					.rawQuery(
							"SELECT  * FROM materiali WHERE categoria = ?",
							new String[] { label2 });
			if (mCursor.moveToFirst()) {
				do {
					my_array.add(mCursor.getString(3));

					edit_prmat2.setText(mCursor.getString(6));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			spinnerart.setAdapter(my_array);
			break;

		case R.id.spinnerart:
			// Looks the article up by its shown text, so duplicate names leave the last matching
			// row's column 6 in edit_prmat2.
			String label3 = spinner.getItemAtPosition(position).toString();

			ArrayAdapter<String> my_array2 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item);
			dataBase = mHelper.getWritableDatabase();
			Cursor mCursor2 = dataBase
					.rawQuery(
							"SELECT  * FROM materiali WHERE descrizione = ?",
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
				android.R.layout.simple_dropdown_item_1line, li);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spinnerart.setAdapter(dataAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Runs for any of the four spinners; only the customer spinner resets the customer name
		// field.
		if (arg0.getId() == R.id.spinner) {
			edit_nome.setText("Seleziona");
		}

		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	}

	private void findViews() {
	}

	/**
	 * Opens the managed date dialog; Activity.showDialog builds it through onCreateDialog on first
	 * use and reuses it afterwards.
	 */
	public void datedialog(View v) {
		showDialog(CUSTOM_DIALOG);

	}

	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			// selectedMonth is zero-based, hence the +1; the spaced day / month / year text is
			// only checked for being non-empty when saving.
			edit_data.setText(selectedDay + " / " + (selectedMonth + 1) + " / "
					+ selectedYear);
		}

	};

	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// Starts at the day captured in onCreate, not at any date already shown in edit_data.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}

}
