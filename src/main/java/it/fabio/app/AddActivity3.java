/*
 * Form for adding or editing a row of the operai table with name, qualifica, hourly cost and
 * phone. onCreate loads the values and the ID from the intent extras, which must be present, into
 * the fields. onClick requires name, qualifica and cost to be non-empty. saveData then updates the
 * row for that ID when Update is true or inserts one, and finishes.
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

public class AddActivity3 extends Activity implements View.OnClickListener{
	private EditText edit_nome;
	private EditText edit_qual;
	private EditText edit_costo;
	private EditText edit_tel;
	private Button btn_save;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private boolean isUpdate;
	private String id,nome,qual,costo, tel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_activity3);
				
		btn_save= (Button) findViewById(R.id.save_btn);
		edit_nome= (EditText) findViewById(R.id.nome_editTxt);
		edit_qual= (EditText) findViewById(R.id.qual_editTxt);
		edit_costo= (EditText) findViewById(R.id.costo_editTxt);
		edit_tel= (EditText) findViewById(R.id.tel_editTxt);
		
		Intent i = getIntent();	
		
		id = i.getExtras().getString("ID");
		isUpdate = getIntent().getBooleanExtra("Update", false);
		nome = getIntent().getExtras().getString("nome");
		qual = getIntent().getExtras().getString("qualifica");
		// The cost arrives in the prezzo extra but is saved to the costo_orario column, kept as
		// the entered text.
		costo = getIntent().getExtras().getString("prezzo");
		tel = getIntent().getExtras().getString("telefono");
		  edit_nome.setText(nome);
		    edit_qual.setText(qual);
		    edit_costo.setText(costo);
		    edit_tel.setText(tel);
		   
		    btn_save.setOnClickListener(this);
		    mHelper = new DbHelper(this);
			
	}
		public void onClick(View v) {
		 nome = edit_nome.getText().toString().trim();
		 qual= edit_qual.getText().toString().trim();
		 costo = edit_costo.getText().toString().trim();
		 // The phone is trimmed but optional: it is not part of the check below.
		 tel = edit_tel.getText().toString().trim();
		
		
			if (nome.length() > 0 && qual.length() > 0 && costo.length() > 0 ) {
				
				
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
			values.put("qualifica", qual);
			values.put("costo_orario", costo);
			values.put("telefono", tel);
			
			System.out.println("");
			// An update touches only the row whose id equals the ID extra; afterwards the handle
			// is closed and the activity ends.
			if (isUpdate) {
				dataBase.update("operai", values, "id=?",
						new String[] { String.valueOf(id) });
			} else {
				dataBase.insert("operai", null, values);
			}

			dataBase.close();
			finish();
			
		}

	
}
