/*
 * Form for creating or editing a row of the fornitori table with name, address, email, phone,
 * mobile, piva, bank and iban. onCreate reads every value and the ID from the intent extras into
 * fields and views, so the intent must carry an extras bundle even when adding. onClick trims the
 * fields and saves when the name is non-empty, otherwise it shows an alert. saveData updates the
 * row with the passed ID when the Update extra is true and inserts otherwise, then closes the
 * activity.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class AddActivity2 extends Activity implements View.OnClickListener{
	private EditText edit_nome;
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
	private String id,nome,ind,email,tel,cell,piva,bda,iban;
	private boolean isUpdate;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity);
				
		btn_save= (Button) findViewById(R.id.save_btn);
		edit_nome= (EditText) findViewById(R.id.nome_editTxt);
		edit_ind= (EditText) findViewById(R.id.ind_editTxt);
		edit_email= (EditText) findViewById(R.id.mail_editTxt);
		edit_tel= (EditText) findViewById(R.id.tel_editTxt);
		edit_cell= (EditText) findViewById(R.id.cell_editTxt);
		edit_piva= (EditText) findViewById(R.id.piva_editTxt);
		edit_bda= (EditText) findViewById(R.id.bda_editTxt);
		edit_iban= (EditText) findViewById(R.id.iban_editTxt);
		
		Intent i = getIntent();	
			
			// getExtras returns null for an intent without extras, and this call then throws; when
			// adding, the absent keys just give null strings and empty views.
			id = i.getExtras().getString("ID");
			// Only the Update flag chooses update versus insert; the ID is read either way but
			// used only on update.
			isUpdate = getIntent().getBooleanExtra("Update", false);
			nome = getIntent().getExtras().getString("nome");
			ind = getIntent().getExtras().getString("indirizzo");
			email = getIntent().getExtras().getString("email");
			tel = getIntent().getExtras().getString("telefono");
			cell = getIntent().getExtras().getString("cellulare");
			piva = getIntent().getExtras().getString("piva");
			bda = getIntent().getExtras().getString("banca");
			iban = getIntent().getExtras().getString("iban");
	        edit_nome.setText(nome);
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
		 ind = edit_ind.getText().toString().trim();
			email = edit_email.getText().toString().trim();
			tel = edit_tel.getText().toString().trim();
			cell = edit_cell.getText().toString().trim();
			piva = edit_piva.getText().toString().trim();
			bda = edit_bda.getText().toString().trim();
			iban = edit_iban.getText().toString().trim();
			
			// Only the name is required; the other columns may be saved as empty strings.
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
			values.put("indirizzo", ind);
			values.put("email", email);
			values.put("telefono", tel);
			values.put("cellulare", cell);
			values.put("piva", piva);
			// The bda field is stored under the banca column, matching the extra it was loaded
			// from.
			values.put("banca", bda);
			values.put("iban", iban);
			System.out.println("");
			if (isUpdate) {
				// Changes only rows whose id column equals the passed ID string.
				dataBase.update("fornitori", values, "id=?",
						new String[] { String.valueOf(id) });
			} else {
				dataBase.insert("fornitori", null, values);
			}

			// The handle is closed before finish, so each save opens and releases its own
			// connection.
			dataBase.close();
			finish();
		}

	
}
