/*
 * Shows every row of the operai table in a ListView and lets the user add, edit or delete entries.
 * displayData, run from onResume, reloads the table into five parallel string lists that share one
 * index per row and hands them to DisplayAdapter3. The click handlers read those same lists by
 * list position. A tap asks for confirmation and then opens AddActivity3 with the row's values as
 * extras. A long press asks for confirmation, deletes the row by id and reloads the list.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class DisplayActivity3 extends Activity {

	/**
	 * Opened by displayData and kept here for the delete handler, which can only run once rows
	 * have been loaded, so the field is set by then.
	 */
	private SQLiteDatabase dataBase;
	private ListView userList;
	private AlertDialog.Builder build;

	/**
	 * Parallel lists filled in cursor order: index i in every list describes the same row, so they
	 * are cleared and appended together.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_nome = new ArrayList<String>();
	private ArrayList<String> user_qual = new ArrayList<String>();
	private ArrayList<String> user_co = new ArrayList<String>();
	private ArrayList<String> user_tel = new ArrayList<String>();

	private DbHelper mHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.display_activity3);

		this.userList = findViewById(R.id.List3);
		mHelper = new DbHelper(this);

		// Opens the editor for a new entry; only the update flag is passed, with no row values.
		findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						AddActivity3.class);
				i.putExtra("update", false);
				startActivity(i);
			}
		});

		// ***RICHIAMA LA FINESTRA AddActivity3 X MODIFICARE***//
		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				build = new AlertDialog.Builder(DisplayActivity3.this);
				build.setTitle("Modifica");
				build.setIcon(R.drawable.modifica);
				build.setMessage("Sicuro di voler modificare ?");
				build.setPositiveButton("Si",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Carries the tapped row's values, read by position from the lists
								// as last loaded by displayData.
								Intent i = new Intent(getApplicationContext(),
										AddActivity3.class);
								i.putExtra("nome", user_nome.get(position));
								i.putExtra("qualifica", user_qual.get(position));
								i.putExtra("prezzo", user_co.get(position));
								i.putExtra("telefono", user_tel.get(position));
								i.putExtra("ID", userId.get(position));
								i.putExtra("Update", true);
								i.putExtras(i);
								startActivity(i);

							}
						});
				build.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				AlertDialog alert = build.create();
				alert.show();

			}
		});
		// ***FINE MODIFICA***//

		// ***ELIMINA DALLA LISTA***//
		userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

				build = new AlertDialog.Builder(DisplayActivity3.this);
				build.setTitle("Eliminare " + user_nome.get(position));
				build.setIcon(R.drawable.delete1);
				build.setMessage("Sicuro di voler eliminare ?");
				build.setPositiveButton("Si",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Toast toast = Toast.makeText(
										getApplicationContext(),
										user_nome.get(position)
												+ " e' stato eliminato.", Toast.LENGTH_LONG);
								toast.show();
								// The where clause is built from the stored id string. Calling
								// displayData afterwards rebuilds all lists and sets a new
								// adapter, so positions match the table again.
								dataBase.delete(
										"operai",
										"id="
												+ userId.get(position), null);
								displayData();
								dialog.cancel();
							}
						});
				build.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

				AlertDialog alert = build.create();
				alert.show();
				// Returning true consumes the long press, so the ordinary item click handler does
				// not also fire.
				return true;
			}
		});
		// ***FINE ELIMINA DALLA LISTA***//
	}

	protected void onResume() {
		// Reloading here, not only in onCreate, makes the list show rows added or changed in
		// AddActivity3 when the user comes back.
		displayData();
		super.onResume();
	}

	// ***DISPLAY DATI OPERAI IN LISTCELL3***//
	private void displayData() {

		dataBase = mHelper.getWritableDatabase();

		// SELECT * FROM operai.
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM operai", null);

		userId.clear();
		user_nome.clear();
		user_qual.clear();
		user_co.clear();
		user_tel.clear();

		// moveToFirst is false on an empty table, which leaves all lists empty and gives the
		// adapter zero rows.
		if (mCursor.moveToFirst()) {
			do {
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
				user_qual.add(mCursor.getString(mCursor
						.getColumnIndex("qualifica")));
				user_co.add(mCursor.getString(mCursor
						.getColumnIndex("costo_orario")));
				user_tel.add(mCursor.getString(mCursor
						.getColumnIndex("telefono")));

			} while (mCursor.moveToNext());
		}
		DisplayAdapter3 disadpt = new DisplayAdapter3(DisplayActivity3.this,
				userId, user_nome, user_qual, user_co, user_tel);
		userList.setAdapter(disadpt);
		// The lists already hold the row strings, so the cursor can be closed after the adapter is
		// set.
		mCursor.close();
	}
	// ***FINE DISPLAY DATI OPERAI IN LISTCELL3***//

}
