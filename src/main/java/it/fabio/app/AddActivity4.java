/*
 * Form for adding or editing a row of the cantieri table with a customer name, description,
 * commessa and cost. The name can be typed or chosen from a spinner filled from
 * DbHelper.getAllNames, and each spinner selection replaces the name field and shows a toast.
 * onCreate reads the extras, which must exist, prefills the fields and, when a name was passed,
 * moves the spinner to it. onClick requires all four fields. saveData then updates the row with
 * the passed ID when Update is true or inserts one, and finishes.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

public class AddActivity4 extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {
	private EditText edit_com;
	private EditText edit_nome;
	private EditText edit_desc;
	private EditText edit_costo;

	private Button btn_save;
	private Button btn_cliente;
	static final int CUSTOM_DIALOG = 0;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private String id;
	private boolean isUpdate;
	private Spinner spinnerclienti;
	public ArrayAdapter<String> adapter;
	private Context mContext;
	protected Cursor cursor;
	private String selectedItem;
	private AlertDialog dialog;
	private String[] array_spinner;
	private String nome, desc, com, costo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity4);

		btn_save = (Button) findViewById(R.id.save_btn);
		spinnerclienti = (Spinner) findViewById(R.id.spinner);

		edit_nome = (EditText) findViewById(R.id.nome_editTxt);
		edit_desc = (EditText) findViewById(R.id.desc_editTxt);
		edit_com = (EditText) findViewById(R.id.com_editTxt);
		edit_costo = (EditText) findViewById(R.id.costo_editTxt);

		// Every selection, including the spinner's own first one, overwrites edit_nome: on edit the
		// spinner starts on the site's customer.
		spinnerclienti.setOnItemSelectedListener(this);
		loadSpinnerData();

		Intent i = getIntent();
		id = i.getExtras().getString("ID");
		isUpdate = getIntent().getBooleanExtra("Update", false);

		nome = getIntent().getExtras().getString("nome");
		desc = getIntent().getExtras().getString("descrizione");
		com = getIntent().getExtras().getString("commessa");
		costo = getIntent().getExtras().getString("costo");
		edit_nome.setText(nome);
		edit_desc.setText(desc);
		edit_com.setText(com);
		edit_costo.setText(costo);
		// The cast holds because loadSpinnerData has just installed an ArrayAdapter<String>;
		// getPosition gives -1 when the name is not among its entries.
		if (nome != null)
			spinnerclienti.setSelection(((ArrayAdapter<String>) spinnerclienti.getAdapter()).getPosition(nome));

		btn_save.setOnClickListener(this);

		mHelper = new DbHelper(this);

	}

	public void onClick(View v) {
		nome = edit_nome.getText().toString().trim();
		desc = edit_desc.getText().toString().trim();
		com = edit_com.getText().toString().trim();
		costo = edit_costo.getText().toString().trim();

		// All four trimmed fields must be non-empty; otherwise only the alert is shown and nothing
		// is written.
		if (nome.length() > 0 && desc.length() > 0 && costo.length() > 0
				&& com.length() > 0) {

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
		dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("nome", nome);
		values.put("descrizione", desc);
		values.put("commessa", com);
		// The cost text is stored under costo_orario.
		values.put("costo_orario", costo);
		System.out.println("");
		if (isUpdate) {
			// id is the ID extra; only the matching row changes.
			dataBase.update("cantieri", values, "id=?",
					new String[] { String.valueOf(id) });
		} else {
			dataBase.insert("cantieri", null, values);
		}

		dataBase.close();
		finish();

	}

	/**
	 * A separate DbHelper on the application context supplies the names; the dropdown layout is
	 * used for both the closed and the open spinner.
	 */
	private void loadSpinnerData() {
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label = db.getAllNames();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerclienti.setAdapter(dataAdapter);

	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		// Replaces whatever was typed in the name field with the chosen entry.
		String label = parent.getItemAtPosition(position).toString();
		edit_nome.setText(label);
		Toast.makeText(parent.getContext(), "Hai selezionato" + label,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Nothing changes when the selection is cleared; the name field keeps its text.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
