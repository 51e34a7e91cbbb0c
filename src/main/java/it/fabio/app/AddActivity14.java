/*
 * Builds a quote: a client, a date, a subject, a description, a list of material lines, their
 * summed price, labour and a grand total, saved as one row of "preventivi". Material lines come
 * from a fixed chain. Picking a category in spinnermat loads that category's articles from
 * "materiali" into spinnerart, and picking an article writes its unit price into edit_prmat2. A
 * quantity then lets btn_mat2 write the line text into edit_mat and the line price into
 * edit_prmat. btn_mat appends that line to the list and adds its price to the materials total and
 * the grand total. The handlers share scratch operand fields and pass values through the text
 * fields, so each step reads what the previous one wrote.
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
import java.util.List;

public class AddActivity14 extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	
	/**
	 * Created at the end of onCreate. saveData and the category and article branches of
	 * onItemSelected use it to open the database.
	 */
	private DbHelper mHelper;
	private Button btn_save, btn_mat, btn_mat2, btn_man;
	private Button mPickDate;
	private boolean isUpdate;
	private TextView edit_prman, edit_nome, edit_tot, edit_totmat, mDateDisplay, edit_mat2,
			edit_prmat2, edit_data;
	//
	private EditText edit_mat, edit_prmat, edit_qta, edit_desc, edit_ogg;
	/**
	 * Scratch values overwritten by each button handler before use. No handler reads a value left
	 * here by another.
	 */
	private double tot_somma, tot_moltiplicazione, tot_divisione, tot_sottrazione;
	private double firstOperand,  secondOperand, thirdOperand; 
	private String nome, ogg, desc, data, materiali, prezzo_manodopera,
			quantita, prezzo_materiali, totale, id, selectedItem;
	// SQLITE DATABASE
	private SQLiteDatabase dataBase;
	// DATE PICKER
	private int day, month, year;

	protected Cursor cursor;

	private LinearLayout firstRowLayout;
	private LinearLayout materialRowLayout;

	private Spinner spinnerclienti, spinnermat, spinnerart;
	private double spareTotal;
	// Calendar Object to get Current date.
	private Calendar cal;
	private String[] array_spinner;
	private EditText et;
	private AlertDialog dialog;
	private TextView pDisplayDate;
	private Button pPickDate;
	private List<String> artNames;
	private List<String> secondNames;
	
	private List<String> materialNames;
	private List<String> materialPrices;
	public static float[] colsWidth = { 4.0f, 18.0f, 4.5f, 4.5f, 4.0f,
			7.0f };
	// Initial Date
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	/**
	 * The id passed to showDialog. onCreateDialog ignores its argument and always builds the date
	 * picker.
	 */
	static final int CUSTOM_DIALOG = 0;
	// START ROUND
	public static Double roundDueDecimali(Double numero){
		// The double is first cut to the 15 significant digits it holds, so HALF_UP applies to
		// the decimal amount: 17.15 * 0.10 = 1.7149999999999999 becomes 1.72. A null argument
		// throws on unboxing.
		return BigDecimal.valueOf(numero).round(new MathContext(15)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();		
}
	// STOP ROUND
	private Context mContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		  setContentView(R.layout.add_activity14);
		  

		// Made visible once the first material line has been added.
		materialRowLayout = (LinearLayout) this.findViewById(R.id.L02);
		// Today's day, month and year become the date the picker starts on.
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR); // INITIAL VALUE OF Date When Program
										// Started.
		btn_save = (Button) findViewById(R.id.save_btn);
		btn_mat = (Button) findViewById(R.id.btn_Add_Mat);
		btn_mat2 = (Button) findViewById(R.id.btn_Add_Mat2);
		btn_man = (Button) findViewById(R.id.btn_Add_Man);
		mPickDate = (Button) findViewById(R.id.btnData);
		
		// SPINNER
		spinnerclienti = (Spinner) findViewById(R.id.spinner); 
		spinnermat = (Spinner) findViewById(R.id.spinnermat); 
		spinnerart = (Spinner) findViewById(R.id.spinnerart); 
		
		edit_nome = (TextView) findViewById(R.id.nome_editTxt);
		edit_mat = (EditText) findViewById(R.id.mat_editTxt);
		edit_mat2 = (TextView) findViewById(R.id.mat_editTxt2);
		edit_prmat = (EditText) findViewById(R.id.prmat_editTxt);
		edit_totmat = (TextView) findViewById(R.id.prezzomat_editTxt);
		edit_qta = (EditText) findViewById(R.id.qta_editTxt);
		edit_prmat2 = (EditText) findViewById(R.id.prmat2_editTxt);
		edit_desc = (EditText) findViewById(R.id.desc_editTxt); 
		edit_data = (TextView) findViewById(R.id.data_editTxt);
		edit_ogg = (EditText) findViewById(R.id.ogg_editTxt);
		edit_prman = (TextView) findViewById(R.id.prman_editTxt);
		edit_tot = (TextView) findViewById(R.id.totale_editTxt);
		mDateDisplay = (TextView) findViewById(R.id.data_editTxt);
		
		// SPINNER
		// OnItemSelectedListener
		spinnerclienti.setOnItemSelectedListener(this); // Loading spinner
														// data from database
		loadSpinnerData();
		// All three spinners share this activity as their listener, and onItemSelected tells them
		// apart by view id.
		spinnermat.setOnItemSelectedListener(this);
		loadSpinnerData3();
		spinnerart.setOnItemSelectedListener(this);
		loadSpinnerData4();
		
		artNames = new ArrayList<String>();
		secondNames = new ArrayList<String>();
		
		
		materialNames = new ArrayList<String>();
		materialPrices = new ArrayList<String>();
		// Extras are read only when editing. A new quote keeps the layout's initial field texts.
		isUpdate = getIntent().getBooleanExtra("Update", false);
		if (isUpdate) { id = getIntent().getExtras().getString("ID");
		data = getIntent().getExtras().getString("data");
		nome = getIntent().getExtras().getString("nome");
		ogg = getIntent().getExtras().getString("ogg");
		desc = getIntent().getExtras().getString("descrizione");
		materiali = getIntent().getExtras().getString("materiali");
		quantita = getIntent().getExtras().getString("quantita");
		prezzo_materiali = getIntent().getExtras().getString(
				"prezzo_materiali");
		prezzo_manodopera = getIntent().getExtras().getString(
				"prezzo_manodopera");
		totale = getIntent().getExtras().getString("totale");
		// Set into EditText
		edit_nome.setText(nome);
		edit_data.setText(data);
		edit_nome.setText(nome);
		edit_desc.setText(desc);
		edit_ogg.setText(ogg);
		edit_mat2.setText(materiali);
		edit_qta.setText(quantita);
		edit_totmat.setText(prezzo_materiali);
		edit_prman.setText(prezzo_manodopera);
		edit_tot.setText(totale); 
		}
	
		// INCREMENTO PRODOTTI IN MATERIALI
		btn_mat.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { 
				// edit_totmat is parsed below without this check, so it must already hold a
				// number.
				if (!isNumber(edit_prmat) || !isNumber(edit_prman)) {
					Toast.makeText(AddActivity14.this, "Dato non valido", Toast.LENGTH_LONG).show();
					return;
				}
				String name = edit_mat.getText().toString();
				// Every added line is kept. btn_mat2 ends each line with "\r\n", so the
				// concatenation in edit_mat2 shows one material per line.
				materialNames.add(name);
				
				StringBuilder textid = new StringBuilder();
				
				for (String details : materialNames) {
					textid.append(details);
				}
				 edit_mat.setText("");
				 edit_mat2.setText(textid.toString());
				 edit_mat.setText("");
				String names = edit_prmat.getText().toString();
				materialPrices.add(names);
				
				StringBuilder textmat = new StringBuilder();
				for (String details : materialPrices) {
					textmat.append(details);
				}
				 
				// Copies the line price before the fields are reset below.
				edit_prmat2.setText(edit_prmat.getText());
				
				//CALCOLO PRMATE QTE
				firstOperand = Double.parseDouble(edit_prmat.getText().toString());
				// edit_totmat holds the running materials total. A price of 12.5 with a total of
				// 30.0 gives 42.5.
				secondOperand = Double.parseDouble(edit_totmat.getText().toString());
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_totmat.setText(Double.toString(tot_somma));
				
				//CALCOLO TOTALE	
				firstOperand = Double.parseDouble(edit_prman.getText().toString());
				secondOperand = Double.parseDouble(edit_totmat.getText().toString());
				// The grand total is labour plus the new materials total, e.g. 20 + 42.5 = 62.5.
				tot_somma = roundDueDecimali(firstOperand + secondOperand);
				edit_tot.setText(Double.toString(tot_somma));			

				// These resets fire the text watchers, which make btn_mat and btn_mat2 visible
				// again. That is why the buttons are hidden only after the resets.
				edit_prmat.setText("0");
				edit_qta.setText("0");
				edit_prmat2.setText("0");
				
				btn_mat2.setVisibility(View.INVISIBLE);
				btn_mat.setVisibility(View.INVISIBLE);
				
				// The material row is shown only after the first line has been added.
				materialRowLayout.setVisibility(LinearLayout.VISIBLE);
			 
			}
		});
		// Any change to the line price, typed or set by btn_mat2, reveals the add button.
		edit_prmat.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) { 
				 btn_mat.setVisibility(View.VISIBLE);
				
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
		// QUANTITA'

		edit_qta.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

				 // Changing the quantity reveals btn_mat2, so the line price can be recalculated.
				 btn_mat2.setVisibility(View.VISIBLE);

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
				// getSelectedItem() is null while spinnerart has no entries. The line written into
				// edit_mat is later appended to the material list by btn_mat.
				if (spinnerart.getSelectedItem() == null) {
					Toast.makeText(AddActivity14.this, "Nessuna selezione", Toast.LENGTH_LONG).show();
					return;
				}
				// The unit price from the article lookup and the quantity must both parse before
				// they are multiplied.
				if (!isNumber(edit_prmat2) || !isNumber(edit_qta)) {
					Toast.makeText(AddActivity14.this, "Dato non valido", Toast.LENGTH_LONG).show();
					return;
				}
				String text = spinnerart.getSelectedItem().toString();
				// Builds the line text, e.g. the article name followed by " Q.ta' 3" and a line
				// break.
				edit_mat.setText(text + " Q.ta' " + edit_qta.getText() + "\r\n");
				
				//CALCOLO PER PREZZO MATERIALI DOPO INSERIMENTO QUANTITA'
				 firstOperand = Double.parseDouble(edit_prmat2.getText().toString());
				 secondOperand = Double.parseDouble(edit_qta.getText().toString());
				// Line price = unit price × quantity, rounded to two decimals, e.g. 2.5 × 3 = 7.5.
				tot_moltiplicazione = roundDueDecimali(firstOperand * secondOperand);
				// Setting the line price fires the watcher on edit_prmat, which shows btn_mat for
				// adding this line.
				edit_prmat.setText(Double.toString(tot_moltiplicazione));
				
				// Stays hidden until the quantity changes again.
				btn_mat2.setVisibility(View.INVISIBLE);
			}
		});
		btn_man.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the labour field is checked. The materials total is parsed as it stands.
				if (!isNumber(edit_prman)) {
					Toast.makeText(AddActivity14.this, "Dato non valido", Toast.LENGTH_LONG).show();
					return;
				}
				 firstOperand = Double.parseDouble(edit_prman.getText().toString());
				 secondOperand = Double.parseDouble(edit_totmat.getText().toString());
				// Recomputes the grand total as labour plus materials, e.g. 20 + 42.5 = 62.5,
				// without adding any material line.
				tot_moltiplicazione = roundDueDecimali(firstOperand + secondOperand);
				edit_tot.setText(Double.toString(tot_moltiplicazione));
			}
		});
		btn_save.setOnClickListener(this);
		mHelper = new DbHelper(this);

	}

	/**
	 * Save handler. It reads nine fields, trims them, and saves only when every one is non-empty.
	 */
	@Override
	public void onClick(View v) { 
		data = edit_data.getText().toString().trim();
		nome = edit_nome.getText().toString().trim();
		ogg = edit_ogg.getText().toString().trim();
		desc = edit_desc.getText().toString().trim();
		materiali = edit_mat2.getText().toString().trim();
		quantita = edit_qta.getText().toString().trim();
		prezzo_materiali = edit_totmat.getText().toString().trim();
		prezzo_manodopera = edit_prman.getText().toString().trim();
		totale = edit_tot.getText().toString().trim();
		// VALIDATE EDITTEXTBOX WIDTH.LENGTH()!=0 CONTINUE . ELSE ERROR
		if ((data.length() > 0) && (nome.length() > 0)
				&& (ogg.length() > 0) && (desc.length() > 0)
				&& (materiali.length() > 0) && (quantita.length() > 0)
				&& (prezzo_materiali.length() > 0)
				&& (prezzo_manodopera.length() > 0) && (totale.length() > 0)) {
			saveData();
		} else { 
			// The message tells the user how to fill the material fields when the quote has no
			// materials.
			AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);// BUILD ALERT MESSAGE
			aBuilder.setTitle("Dato non valido");
			aBuilder.setIcon(R.drawable.warning);
			aBuilder.setMessage("Prego compilare tutti i campi \n Nel caso di nessun materiale scrivere :\n null nel campo (Hai scelto)\n "
			+ "entrare nella casella a lato cancellare lo 0 e riscrivere 0\n"
			+ "Oppure inserire manualmente il nome del materiale  e nella casella a lato il prezzo\n si attiva il pulsante + (Aggiungi)");
			aBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}); // SHOW ALERT
			AlertDialog alert = aBuilder.create();
			alert.show();
		}
	}
	/**
	 * Inserts a new row into "preventivi", or updates the row whose id came with the intent. It
	 * then closes the database and ends the activity.
	 */
	private void saveData() {
		dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// PASSING VALUES
		values.put("data", data);
		values.put("nome", nome);
		values.put("oggetto", ogg);
		values.put("descrizione", desc);
		values.put("materiali", materiali);
		values.put("quantita", quantita);
		values.put("prezzo_materiali", prezzo_materiali);
		// The labour amount is stored under the column "prezzo".
		values.put("prezzo", prezzo_manodopera);
		values.put("totale", totale);
		System.out.println(""); // CHECK FOR INSERT OR UPDATE
		if (isUpdate) {
			// WHERE CLAUSE
			String where = "id=" + id;
			dataBase.update("preventivi", values, where, null);

		} else {
			dataBase.insert("preventivi", null, values);
		}
		dataBase.close();
		finish();
	}
	private void loadSpinnerData2() {
	}
	/** * Function to load the spinner data from SQLite database */
	private void loadSpinnerData() {
		// Fills spinnerclienti with the names getAllNames returns. Selecting one copies it into
		// edit_nome.
		DbHelper db = new DbHelper(getApplicationContext());
		// Spinner Drop down elements
		List<String> lables1 = db.getAllNames();// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, lables1);
		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		spinnerclienti.setAdapter(dataAdapter);
	}

	/**
	 * Fills spinnermat with the names getAllNamesCat returns. Selecting one loads spinnerart in
	 * onItemSelected.
	 */
	private void loadSpinnerData3() {
		DbHelper db = new DbHelper(getApplicationContext());
		// Spinner Drop down elements
		List<String> lables3 = db.getAllNamesCat();// Creating adapter for
													// spinner
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, lables3);
		// Drop down layout style
		dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		// attaching data adapter to spinner
		spinnermat.setAdapter(dataAdapter3);
	}

	private void loadSpinnerData4() {
	}


	/**
	 * Shared selection handler. The parent's view id decides which field or query it updates.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		int vId = parent.getId(); // On selecting a spinner item
		String item;
		String item3;
		
		switch (vId) {

		case R.id.spinner:
			item = parent.getItemAtPosition(position).toString();
			edit_nome.setText(item);
			break;
		case R.id.spinner2:
			parent.getItemAtPosition(position).toString();
			findViews();
			break;
		case R.id.spinnermat: 
			// load the articles of the selected category
			item3 = parent.getItemAtPosition(position).toString();
		// Articles of the chosen category. Each matching "materiali" row adds its column 3. Column
		// 6 is written to edit_prmat2 on every row, so the last row's value remains.
		ArrayAdapter<String> my_array3 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item);
			dataBase = mHelper.getWritableDatabase();
			final Cursor mCursor3 =dataBase .rawQuery("SELECT  * FROM materiali WHERE categoria =?", new String[] { item3 });

		// With no matching rows, spinnerart gets an empty adapter and its selected item is null,
		// which btn_mat2 checks for.
		if (mCursor3.moveToFirst()) {
			do { 
				my_array3.add(mCursor3.getString(3));
				edit_prmat2.setText(mCursor3.getString(6));
				} while (mCursor3.moveToNext());
			}

			mCursor3.close();spinnerart.setAdapter(my_array3);
			break;
		// Finds the chosen article by its "descrizione" and writes column 6 into edit_prmat2. If
		// several rows share that description, the last one wins.
		case R.id.spinnerart:
			// load the price of the selected article
			item3 = parent.getItemAtPosition(position).toString();
			ArrayAdapter<String> my_array2 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item); dataBase = mHelper.getWritableDatabase();

			final Cursor mCursor2 = dataBase
							.rawQuery("SELECT  * FROM materiali WHERE descrizione =?",
									new String[] { item3 });

			if (mCursor2.moveToFirst()) {
				do {
					my_array2.add(mCursor2.getString(3));
					edit_prmat2.setText(mCursor2.getString(6));
				} while (mCursor2.moveToNext());
			}

			mCursor2.close();
			break;


		default:
			break;
		}

	}

	private void addItemsOnspinnerart() {
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, artNames);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spinnerart.setAdapter(dataAdapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// The listener is shared, so only an empty client spinner resets the client name field to
		// this placeholder.
		if (parent.getId() == R.id.spinner)
			edit_nome.setText("Seleziona");
		
		// Shown for whichever spinner lost its selection, not only the client spinner.
		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();

	}

	private void findViews() {
	}

	// True when the field's text is a number that Double.parseDouble reads.
	private static boolean isNumber(TextView field) {
		try {
			// Leading and trailing spaces are accepted, so " 5 " counts, and so does "1e3". An
			// empty field throws and counts as not a number.
			Double.parseDouble(field.getText().toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Takes a View, matching the form of a click handler, and opens the date picker.
	 */
	public void datedialog(View v) {
		showDialog(CUSTOM_DIALOG);
	}

	/**
	 * Activity.showDialog keeps the dialog it creates for an id, so the picker is built once and
	 * starts on the date read in onCreate.
	 */
	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// it is the small dialog that will be shown on the screen
		return new DatePickerDialog(this, datePickerListener, year, month, day);
		
	}

	// shows the date chosen in the dialog in the date field
	private DatePickerDialog.OnDateSetListener datePickerListener = 
			new DatePickerDialog.OnDateSetListener() {
		@Override

		public void onDateSet(DatePicker view, int selectedYear,

				int selectedMonth, int selectedDay) {
			// The picker's month is zero-based, so month 0 is shown as 1. The field shows "day /
			// month / year".
			edit_data.setText(selectedDay + " / " + (selectedMonth + 1) + " / "
					+ selectedYear);

		}

	};

}
