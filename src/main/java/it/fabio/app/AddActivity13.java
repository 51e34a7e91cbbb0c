/*
 * Edits one category name and saves it to the "categorie" table. onCreate reads the intent extras:
 * "ID" and the "Update" flag pick the row to change, and "categoria" fills the text field. The
 * save button calls onClick, which checks that the trimmed text is not empty. If it is, an alert
 * is shown and nothing is written. Otherwise saveData updates the row with that id when isUpdate
 * is true, or inserts a new row, and then closes the activity.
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

public class AddActivity13 extends Activity implements View.OnClickListener {private Button btn_save; private boolean isUpdate;
	private EditText edit_cat; private DbHelper mHelper;
	private SQLiteDatabase dataBase; private String id, cat;@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); setContentView(R.layout.add_activity13);
		// Buttons
		btn_save = (Button) findViewById(R.id.save_btn); // save button
		// TextViews
		edit_cat = (EditText) findViewById(R.id.cat_editTxt);
		Intent i = getIntent();
		// The id is only used in saveData's where clause, and only when isUpdate is true.
		id = i.getExtras().getString("ID");
		isUpdate = getIntent().getBooleanExtra("Update", false);
		cat = getIntent().getExtras().getString("categoria");
		// Set into EditText
		edit_cat.setText(cat);
		btn_save.setOnClickListener(this);
		// INIT DATABASE CLASS
		mHelper = new DbHelper(this);
	}@Override public void onClick(View v) {
		// GET DATA FROM EDITTEXT
		cat = edit_cat.getText(). toString().trim();
		// VALIDATE EDITTEXTBOX WIDTH.LENGTH()!=0 CONTINUE . ELSE ERROR
		if ((cat.length() > 0)) {
			saveData();
		} else {
			// Text made only of spaces is trimmed to empty, so it also reaches this alert.
			AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);
			// BUILD ALERT MESSAGE
			aBuilder.setTitle("Dato non valido"); aBuilder.setMessage("Prego inserire un valore valido");
			aBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			// SHOW ALERT
			AlertDialog alert = aBuilder.create(); alert.show();}
	} 
	
/**
 * A writable database is opened on each save and closed right after the write. finish() then ends
 * the activity, so one valid click saves exactly once.
 */
private void saveData() { dataBase = mHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// PASSING VALUES
		values.put("categoria", cat);
		System.out.println(""); // CHECK FOR INSERT OR UPDATE
		if (isUpdate) {
			// WHERE CLAUSE
			String where = "id=" + id;
			dataBase.update("categorie", values, where, null); } 
		else { dataBase.insert("categorie", null, values);
		} dataBase.close(); finish();
	}
}
