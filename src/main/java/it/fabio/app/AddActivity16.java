/*
 * Lets the user create or edit a row of the lavori table from a form holding name, place,
 * description, date, hours and part of day. onCreate wires the views and fills the name spinner
 * from DbHelper.getAllNames. It fills the part-of-day spinner with three fixed choices and, when
 * the intent's Update extra is true, copies the passed values into the fields. The date button
 * opens a DatePickerDialog whose callback writes into the same view that is read as the date.
 * onClick checks that every field is non-empty, then saveData updates the row matching the passed
 * ID or inserts a new one and closes the activity.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

public class AddActivity16 extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	private EditText edit_luogo;
	private EditText edit_nome;
	private EditText edit_desc;
	private EditText edit_data;
	private EditText edit_ore;
	private Button btn_save;
	private Button btn_cliente;
	/**
	 * Dialog id passed to showDialog by datedialog; onCreateDialog ignores the id and always
	 * builds the date picker.
	 */
	static final int CUSTOM_DIALOG = 0;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private String id;
	/**
	 * Set from the Update extra in onCreate; saveData uses it to choose between updating the row
	 * whose key is id and inserting a new row.
	 */
	private boolean isUpdate;
	private Spinner spinnerclienti;
	private Spinner spinnergiorno;
	public ArrayAdapter<String> adapter;
	private Context mContext;
	protected Cursor cursor;
	private String selectedItem,luogo ,desc,data,ore,giorno,nome,nomeoper;
	private AlertDialog dialog;
	private TextView pDisplayDate;
	private Button pPickDate;
	private TextView mDateDisplay;
	private Button mPickDate;
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	private Calendar cal;
	private int day;
	private int month;
	private int year;
	private String[] array_spinner;
	private EditText et;
  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity10);
       
		// Today's date is captured once to seed the date picker; month comes from Calendar.MONTH,
		// so it is zero-based (January is 0).
		cal = Calendar.getInstance();
		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);
		// et, edit_data and mDateDisplay all look up the same view, so the picked date lands in
		// the field that onClick reads as data.
		et = (EditText) findViewById(R.id.data_editTxt);
		 		
		btn_save = (Button) findViewById(R.id.save_btn);
		mPickDate = (Button) findViewById(R.id.btnData);
		spinnerclienti = (Spinner) findViewById(R.id.spinner);
		spinnergiorno = (Spinner) findViewById(R.id.spinner2);
		edit_nome= (EditText) findViewById(R.id.nome_editTxt);
		edit_luogo= (EditText) findViewById(R.id.luogo_editTxt);
		edit_desc= (EditText) findViewById(R.id.desc_editTxt);
		edit_data= (EditText) findViewById(R.id.data_editTxt);
		edit_ore= (EditText) findViewById(R.id.ore_editTxt);
		mDateDisplay = (TextView) findViewById(R.id.data_editTxt);
		
		String[] tempo = { "Mattino", "Pomeriggio", "Sera"};
		// This local looks up the same view as the field, so the adapter set here is the one
		// onClick later reads the selection from.
		Spinner spinnergiorno = (Spinner) findViewById(R.id.spinner2);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, tempo);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnergiorno.setAdapter(spinnerArrayAdapter);
		// Each selection on the name spinner, once its data is loaded, is copied into edit_nome by
		// onItemSelected.
		spinnerclienti.setOnItemSelectedListener(this);
		loadSpinnerData();
		spinnergiorno.setOnItemSelectedListener(this);
		loadSpinnerData2();
		// With Update true the extras bundle must exist. Its ID picks the row saveData will
		// update, and its text values prefill the fields. The part-of-day spinner is not preset
		// and keeps its first choice.
		isUpdate = getIntent().getBooleanExtra("Update", false);
		if (isUpdate) {
			id = getIntent().getExtras().getString("ID");
			nome = getIntent().getExtras().getString("nome");
			nomeoper = getIntent().getExtras().getString("nomeoper");
			luogo = getIntent().getExtras().getString("luogo");
			desc = getIntent().getExtras().getString("descrizione");
			data = getIntent().getExtras().getString("data");
			ore = getIntent().getExtras().getString("ore");
			giorno = getIntent().getExtras().getString("giorno");
			edit_nome.setText(nome);
			edit_luogo.setText(luogo);
			edit_desc.setText(desc);
			edit_data.setText(data);
			edit_ore.setText(ore);
			}
		btn_save.setOnClickListener(this);	
		mHelper = new DbHelper(this);
		
		
	}
	
	/****giorno****/
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// selectedMonth is zero-based, hence the +1: day 5 with month index 2 gives text
			// beginning "5 / 3 / ".
			et.setText(selectedDay + " / " + (selectedMonth + 1) + " / "
					+ selectedYear);
		}

		
	};
	/****fine giorno****/
	
	@Override
	public void onClick(View v) {
		nome = edit_nome.getText().toString().trim();
		luogo = edit_luogo.getText().toString().trim();
		desc = edit_desc.getText().toString().trim();
		data = edit_data.getText().toString().trim();
		ore = edit_ore.getText().toString().trim();
		// The selected item is one of the three fixed labels, so this value always passes the
		// length check below.
		giorno = spinnergiorno.getSelectedItem().toString().trim();;
		
	
		// Every field must be non-empty after trimming; otherwise a one-button alert is shown and
		// nothing is written.
		if (nome.length() > 0 && luogo.length() > 0 && desc.length() > 0 && data.length() > 0 && ore.length() > 0 && giorno.length() > 0) {
			saveData();
		} else {
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Dato non valido");
			alertBuilder.setMessage("Prego inserire un valore valido");
			alertBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			AlertDialog alert = alertBuilder.create();
			alert.show();
		}
	}
	
	private void saveData() {
		// A writable handle is opened on each call and closed before finish, so no handle outlives
		// a save.
		dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
	
		values.put("nome", nome);
		// The place text is stored under the indirizzo column.
		values.put("indirizzo", luogo);
		values.put("descrizione", desc);
		values.put("data", data);
		values.put("ore", ore);
		values.put("giorno", giorno);
		
		System.out.println("");
		// id comes from the intent's ID extra; on update only rows whose id column equals it
		// change.
		if (isUpdate) {
			dataBase.update("lavori", values, "id=?",
					new String[] { String.valueOf(id) });
		} else {
			dataBase.insert("lavori", null, values);
		}

		dataBase.close();
		finish();
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Both spinners share this listener, so the view id tells them apart; only the name
		// spinner changes a field.
		switch (parent.getId()) {
		case R.id.spinner:
			// On seleciting a spinner item
			String label = parent.getItemAtPosition(position).toString();
			edit_nome.setText(label);
			break;
		case R.id.spinner2:
			String label1 = parent.getItemAtPosition(position).toString();
			// The part-of-day choice is not stored here; onClick reads it later through
			// getSelectedItem.
			findViews();
			break;
		default:
			break;
		}
		
	}
	

	private void loadSpinnerData2() {
	}

	/**
	 * Builds a fresh DbHelper on the application context and shows the getAllNames list in the
	 * name spinner, using the dropdown layout for both the closed and the open views.
	 */
	private void loadSpinnerData() {
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label = db.getAllNames();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item,
				label);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerclienti.setAdapter(dataAdapter);
		
	}

	public void onNothingSelected(AdapterView<?> parent) {
		// Puts the placeholder text into the name field and shows a long toast.
		edit_nome.setText("Seleziona");
		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * showDialog calls onCreateDialog only the first time for this id and then shows that same
	 * dialog again, so later opens keep the picker's last date rather than resetting to today.
	 */
	public void datedialog(View v) {
		showDialog(CUSTOM_DIALOG);
	}

	@Deprecated
	protected Dialog onCreateDialog(int id) {
		// The picker starts at the date captured in onCreate; the chosen date reaches the form
		// through datePickerListener.
		return new DatePickerDialog(this, datePickerListener, year, month, day);
	}
	private void findViews() {
	
}
}
