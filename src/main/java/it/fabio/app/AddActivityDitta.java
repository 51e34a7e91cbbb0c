/*
 * Form that saves a row of the ditta table with two names, address, email, phone, mobile, piva,
 * bank and iban. The fields start empty, onClick trims them and requires only the first name, and
 * saveData writes them through DbHelper and closes the activity. isUpdate is never assigned in
 * this class, so it stays false and each save inserts a new row.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class AddActivityDitta extends Activity implements View.OnClickListener {
	private EditText edit_nome;
	private EditText edit_nome2;
	private EditText edit_ind;
	private EditText edit_email;
	private EditText edit_tel;
	private EditText edit_cell;
	private EditText edit_piva;
	private EditText edit_bda;
	private EditText edit_iban;
	private Button btn_save;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private String id, nome, nome2, ind, email, tel, cell, piva, bda, iban;
	private boolean isUpdate;
	private static final int SELECT_PICTURE = 1;
	private String selectedImagePath;
	private Button btnretrive=null;
	private ImageView imageview = null;
    private Button btninsert=null;
    private Cursor c=null;
    private byte img[]=null;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity1);

		btn_save = (Button) findViewById(R.id.save_btn);
		edit_nome = (EditText) findViewById(R.id.nome_editTxt);
		edit_nome2 = (EditText) findViewById(R.id.nome2_editTxt);
		edit_ind = (EditText) findViewById(R.id.ind_editTxt);
		edit_email = (EditText) findViewById(R.id.mail_editTxt);
		edit_tel = (EditText) findViewById(R.id.tel_editTxt);
		edit_cell = (EditText) findViewById(R.id.cell_editTxt);
		edit_piva = (EditText) findViewById(R.id.piva_editTxt);
		edit_bda = (EditText) findViewById(R.id.bda_editTxt);
		edit_iban = (EditText) findViewById(R.id.iban_editTxt);

		Intent i = getIntent();
		// The extras are fetched but not read, so the string fields are still null here and each
		// setText below leaves its view empty.
		i.getExtras();
		edit_nome.setText(nome);
		edit_nome2.setText(nome2);
		edit_ind.setText(ind);
		edit_email.setText(email);
		edit_tel.setText(tel);
		edit_cell.setText(cell);
		edit_piva.setText(piva);
		edit_bda.setText(bda);
		edit_iban.setText(iban);

		btn_save.setOnClickListener(this);

		mHelper = new DbHelper(this);

	}

	public void onClick(View v) {
		nome = edit_nome.getText().toString().trim();
		nome2 = edit_nome2.getText().toString().trim();
		ind = edit_ind.getText().toString().trim();
		email = edit_email.getText().toString().trim();
		tel = edit_tel.getText().toString().trim();
		cell = edit_cell.getText().toString().trim();
		piva = edit_piva.getText().toString().trim();
		bda = edit_bda.getText().toString().trim();
		iban = edit_iban.getText().toString().trim();
		
		

		// Only the first name is required; the other eight columns may be saved as empty strings.
		if (nome.length() > 0) {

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
		// Each field maps to its own column, and bda is stored under banca.
		values.put("nome2", nome2);
		values.put("indirizzo", ind);
		values.put("email", email);
		values.put("telefono", tel);
		values.put("cellulare", cell);
		values.put("piva", piva);
		values.put("banca", bda);
		values.put("iban", iban);
        
		System.out.println("");
		if (isUpdate) {
			dataBase.update("ditta", values, "id=?",
					new String[] { String.valueOf(id) });
		} else {
			dataBase.insert("ditta", null, values);
		}

		// The connection is closed before finish, so each save opens and releases its own handle.
		dataBase.close();
		finish();
	}
	

}
