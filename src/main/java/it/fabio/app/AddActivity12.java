package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

public class AddActivity12 extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener { private Button btn_save;
	private boolean isUpdate; private EditText edit_cat, edit_codice,edit_descr, edit_forn, edit_pra, edit_prv;
	private String id, codice, cate, descr, forn, pra, prv;
	private SQLiteDatabase dataBase;private DbHelper mHelper; // SPINNER
	private Spinner spinnerpr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity12);
		// Spinner
		spinnerpr = (Spinner) findViewById(R.id.spinnerpr); // Buttons
		btn_save = (Button) findViewById(R.id.save_btn);
		// TextViews
		edit_cat = (EditText) findViewById(R.id.cat_editTxt);
		edit_codice = (EditText) findViewById(R.id.codice_editTxt);
		edit_prv = (EditText) findViewById(R.id.prv_editTxt);
		edit_descr = (EditText) findViewById(R.id.descr_editTxt);
		edit_forn = (EditText) findViewById(R.id.forn_editTxt);
		edit_pra = (EditText) findViewById(R.id.pra_editTxt);
		// Spinner click listener
		spinnerpr.setOnItemSelectedListener(this); // Loading spinner
													// data from database
		loadSpinnerData();
		String message = getIntent().getStringExtra("cate");
		edit_cat.setText(message); // GET DATA PASSED WITH THE INTENT
		// getExtras() returns null when the starting intent carries no extras, so this line throws
		// unless the caller passes a Bundle. Missing keys just yield null, and the fields show as
		// empty.
		Intent i = getIntent();id = i.getExtras().getString("ID");
		isUpdate = getIntent().getBooleanExtra("Update", false);
		codice = getIntent().getExtras().getString("codice");
		cate = getIntent().getExtras().getString("cate");
		descr = getIntent().getExtras().getString("descrizione");
		forn = getIntent().getExtras().getString("nome");
		pra = getIntent().getExtras().getString("prezzo");
		prv = getIntent().getExtras().getString("prezzo_materiali"); 
		// Set into EditText
		edit_codice.setText(codice);
		edit_cat.setText(cate);
		edit_descr.setText(descr);
		edit_forn.setText (forn);
		edit_pra.setText(pra);
		edit_prv.setText(prv);
		// On edit the spinner starts on the material's supplier, which its first selection reports.
		if (forn != null)
			spinnerpr.setSelection(((ArrayAdapter<String>) spinnerpr.getAdapter()).getPosition(forn));

		btn_save.setOnClickListener(this);
		// INIT DATABASE CLASS
		mHelper = new DbHelper(this);
	}

	@Override
	public void onClick(View v) {
		// GET DATA FROM EDITTEXT
	
		codice = edit_codice.getText().toString().trim();
		cate = edit_cat.getText().toString().trim();
		descr = edit_descr.getText().toString().trim();
		forn = edit_forn.getText().toString().trim();
		pra = edit_pra.getText().toString().trim(); 
		// Fields are trimmed before the check below, so whitespace-only input counts as empty.
		// Prices are stored as the typed text, with no numeric check.
		prv = edit_prv.getText().toString().trim();

		// VALIDATE EDITTEXTBOX WIDTH.LENGTH()!=0 CONTINUE . ELSE ERROR

		if ((codice.length() > 0) && (cate.length() > 0) && (descr.length() > 0) && (forn.length() > 0) && (pra.length() > 0) && (prv.length() > 0)) {
			saveData(); } else {

			AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);

			// BUILD ALERT MESSAGE
			aBuilder.setTitle("Dato non valido");
			aBuilder.setMessage("Prego inserire un valore valido");
			aBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			// SHOW ALERT
			AlertDialog alert = aBuilder.create();
			alert.show();
		}
	}

	private void findViews() {
	}

	// INSERT OR UPDATE DATA IN THE DATABASE
	private void saveData() {
		// Writes one row of materiali, closes the database, then finish() returns to the caller.
		// The activity ends only on this path, never when validation fails.
		dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// PASSING VALUES
		values.put("categoria", cate);
		values.put("codice", codice);
		values.put("descrizione", descr);
		values.put("nome", forn);
		values.put("prezzo", pra);
		values.put("prezzo_materiali", prv);
		System.out.println(""); // CHECK FOR INSERT OR UPDATE
		if (isUpdate) {
			// WHERE CLAUSE
			String where = "id=" + id;
			dataBase.update("materiali", values, where, null);
		} else {
			dataBase.insert("materiali", null, values);
		} dataBase.close();
		finish();
	}

	/**
	 * Function to load the spinner data from SQLite database
	 */
	private void loadSpinnerData() {
		// Uses its own helper on the application context, because this runs before mHelper is
		// created at the end of onCreate.
		DbHelper db = new DbHelper(getApplicationContext()); // Spinner Drop
																// down elements
		List<String> lables = db.getAllNamesForn(); // Creating adapter for
													// spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, lables);
		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// attaching data adapter to spinner
		spinnerpr.setAdapter(dataAdapter);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// On selecting a spinner item
		parent.getId();
		String forn = parent.getItemAtPosition(position).toString();
		// Selecting a supplier always overwrites what was typed in the supplier field.
		edit_forn.setText(forn);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// This placeholder is not empty, so it passes the length check in onClick and would be
		// saved as the supplier name.
		edit_forn.setText("Seleziona");
		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	}
}
