/*
 * Collects a record from a form and writes it into the lavori table, either as a new row or as an
 * update of an existing one. onCreate binds the views, fills the client spinner from DbHelper and
 * the time spinner from a fixed array, and prefills the form from the Intent extras when Update is
 * true. The save button routes to onClick, which trims every field, checks the required ones and
 * calls saveData; saveData inserts or updates the row and then finishes the activity. Dates come
 * from a managed DatePickerDialog whose listener writes into the same text field that onClick
 * later reads as data.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

public class AddActivity10 extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {

	/**
	 * Id passed to showDialog; there is only one dialog id, so onCreateDialog does not look at its
	 * argument.
	 */
	static final int CUSTOM_DIALOG = 0;
	private EditText et;
	/**
	 * Today's date, captured once in onCreate and used as the date picker's starting date; month
	 * is the 0-based Calendar value.
	 */
	private int day;
	private int month;
	private int year;
	private Calendar cal;
	private Button btn_save;
	private Button btn_cliente;
	private EditText edit_nome;
	private EditText edit_luogo;
	private EditText edit_desc;
	
	private EditText edit_note;
	private EditText edit_data;
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	private Button mPickDate;
	private TextView mDateDisplay;
	private Button pPickDate;
	private TextView pDisplayDate;
	private String nome;
	private String nomeoper;
	private String luogo;
	private String desc;
	private String data;
	private String ore;
	private String giorno;
	private String note;
	private SQLiteDatabase dataBase;
	private String id;
	/**
	 * Set from the Update extra in onCreate; it makes saveData choose update over insert, and in
	 * that case id must hold the target row.
	 */
	private boolean isUpdate;
	public ArrayAdapter<String> adapter;
	protected Cursor cursor;
	private String[] array_spinner;
	private String selectedItem;

	private Spinner spinnerclienti;
	private Button btn_noty;
	private Spinner spinnergiorno;
	private EditText edit_ore;
	private Context mContext;
	private DbHelper mHelper;

	/**
	 * Writes the picked date into et as day / month / year. DatePicker months are 0-based, hence
	 * the +1: a picked month index of 2 is shown as 3. et and edit_data are the same view, so this
	 * text is what onClick saves as data.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// set selected date into the text field.
			et.setText(selectedDay + " / " + (selectedMonth + 1) + " / "
					+ selectedYear);
		}
	};

	private AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_activity10);

		// create a instance of calendar.
		cal = Calendar.getInstance();

		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		et = (EditText) findViewById(R.id.data_editTxt);
		btn_save = (Button) findViewById(R.id.save_btn);
		 btn_noty = (Button) findViewById(R.id.btn_noty);
		mPickDate = (Button) findViewById(R.id.btnData);
		spinnerclienti = (Spinner) findViewById(R.id.spinner);
		spinnergiorno = (Spinner) findViewById(R.id.spinner2);

		edit_nome = (EditText) findViewById(R.id.nome_editTxt);
		edit_luogo = (EditText) findViewById(R.id.luogo_editTxt);
		edit_desc = (EditText) findViewById(R.id.desc_editTxt);
		edit_note = (EditText) findViewById(R.id.note_editTxt);
		edit_data = (EditText) findViewById(R.id.data_editTxt);
		edit_ore = (EditText) findViewById(R.id.ore_editTxt);
		// et, edit_data and mDateDisplay all resolve to the same data_editTxt view.
		mDateDisplay = (TextView) findViewById(R.id.data_editTxt);
	

		btn_noty.setOnClickListener(this);
		// alarm btn
		Button button02 = (Button) findViewById(R.id.btn_noty);
		// Replaces the listener set just above, so a click on btn_noty only opens ActivityAlarm
		// and never reaches this class's onClick check.
		button02.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(),
						ActivityAlarm.class);
				startActivity(i);
			}
		});

		// dropdown tempo
		String[] tempo = { "Mattino", "Pomeriggio", "Sera" };
		// This local variable hides the field but finds the same view, so the adapter set below
		// also serves the field that onClick reads.
		Spinner spinnergiorno = (Spinner) findViewById(R.id.spinner2);

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, tempo);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnergiorno.setAdapter(spinnerArrayAdapter);

		// The activity listens to both spinners; onItemSelected tells them apart by view id.
		spinnerclienti.setOnItemSelectedListener(this);
		loadSpinnerData();

		spinnergiorno.setOnItemSelectedListener(this);
		loadSpinnerData2();

		isUpdate = getIntent().getBooleanExtra("Update", false);
		// Extras are read only in update mode, where id must name the row that saveData will
		// update.
		if (isUpdate == true) {
			id = this.getIntent().getExtras().getString("ID");
			nome = this.getIntent().getExtras().getString("nome");
			nomeoper = this.getIntent().getExtras().getString("nomeoper");
			luogo = this.getIntent().getExtras().getString("luogo");
			desc = this.getIntent().getExtras().getString("descrizione");
			data = this.getIntent().getExtras().getString("data");
			ore = this.getIntent().getExtras().getString("ore");
			giorno = this.getIntent().getExtras().getString("giorno");
			note = this.getIntent().getExtras().getString("note");
			edit_nome.setText(nome);
			edit_luogo.setText(luogo);
			edit_desc.setText(desc);
			edit_data.setText(data);
			edit_ore.setText(ore);
			edit_note.setText(note);
		}

		// Only btn_save reaches onClick, because btn_noty's listener was replaced above. mHelper
		// is created here, before any click can call saveData.
		btn_save.setOnClickListener(this);
		mHelper = new DbHelper(this);
	}

	@Override
	public void onClick(View v) {

		// Every field is trimmed before the check, so whitespace-only input counts as empty. note
		// may be empty; the other six values must not be, and giorno always comes from one of the
		// three fixed spinner entries.
		nome = edit_nome.getText().toString().trim();
		luogo = edit_luogo.getText().toString().trim();
		desc = edit_desc.getText().toString().trim();
		data = edit_data.getText().toString().trim();
		ore = edit_ore.getText().toString().trim();
		note = edit_note.getText().toString().trim();
		giorno = spinnergiorno.getSelectedItem().toString().trim();

		if (nome.length() > 0 && luogo.length() > 0 && desc.length() > 0
				&& data.length() > 0 && ore.length() > 0 && giorno.length() > 0) {
			saveData();

		} else {
			// On failure nothing is saved and the activity stays open.
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Dato non valido");
			alertBuilder.setMessage("Prego inserire un valore valido");
			alertBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertBuilder.create().show();
		}

	}

	/**
	 * Writes the values last read by onClick, storing luogo in the indirizzo column. In update
	 * mode the row is matched by id: an id of 7 gives the where clause id=7. Otherwise a new row
	 * is inserted. In both cases the database is closed and the activity finishes, returning to
	 * its caller.
	 */
	private void saveData() {
		dataBase = mHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("nome", nome);
		values.put("indirizzo", luogo);
		values.put("descrizione", desc);
		values.put("data", data);
		values.put("ore", ore);
		values.put("giorno", giorno);
		values.put("note", note);

		System.out.println("");

		if (isUpdate == true) {
			dataBase.update("lavori", values, "id" + "=" + id, null);
		} else {
			dataBase.insert("lavori", null, values);
		}
		dataBase.close();
		finish();
	}

	// Spinner Drop down elements

	private void loadSpinnerData2() {

	}

	private void loadSpinnerData() {
		// Fills the client spinner with the names from getAllNames, in the order returned; an
		// empty list leaves nothing to select.
		DbHelper db = new DbHelper(getApplicationContext());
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

	@Override
	public void onItemSelected(AdapterView<?> parent, android.view.View view,
			int position, long id) {

		// Choosing a client copies its label into edit_nome, overwriting what was typed. The time
		// spinner's choice is only read later, by onClick.
		switch (parent.getId()) {
		case R.id.spinner:
			String label = parent.getItemAtPosition(position).toString();

			edit_nome.setText(label);
			break;

		case R.id.spinner2:
			String stringItem = parent.getItemAtPosition(position).toString();

			findViews();
			break;

		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Runs when a spinner loses its selection and puts the Seleziona placeholder into
		// edit_nome.
		edit_nome.setText("Seleziona");
		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	}

	private void findViews() {
	}

	/**
	 * Opens the managed date dialog registered under CUSTOM_DIALOG.
	 */
	public void datedialog(View v) {
		showDialog(CUSTOM_DIALOG);
	}

	/**
	 * Managed dialogs are built once per id and reused. Later showDialog(CUSTOM_DIALOG) calls
	 * reopen the first dialog instead of recreating it at today's date.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {

		// Starts at the date captured in onCreate; the picked date reaches et through
		// datePickerListener.
		return new DatePickerDialog(this, datePickerListener, year, month, day);

	}

}
