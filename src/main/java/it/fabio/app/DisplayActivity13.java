/*
 * Shows the categories stored in table categorie as a list and keeps it in step with the database.
 * displayData reads every row into two parallel lists, id and category name, and hands them to a
 * DisplayAdapter13. onResume calls it, so the list is rebuilt whenever the activity comes back to
 * the front, for example after the add form closes. A tap passes the row's name to
 * DisplayActivity12. A confirmed long press deletes the row by id through the database handle that
 * displayData last opened, then reloads the list.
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

/**
 * Lists the rows of table "categorie". A tap opens the materials of that category; a long press
 * asks whether to delete it.
 */
public class DisplayActivity13 extends Activity {

	private SQLiteDatabase dataBase;
	private ListView userList;
	private AlertDialog.Builder build;

	/**
	 * Parallel to user_cat: index i of both lists is the row shown at list position i, so the two
	 * are always cleared and filled together.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_cat = new ArrayList<String>();

	private DbHelper mHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_activity13);

		userList = findViewById(R.id.List13);
		mHelper = new DbHelper(this);

		findViewById(R.id.btnAdd13).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AddActivity13.class);
				i.putExtra("update", false);
				startActivity(i);
			}
		});

		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), DisplayActivity12.class);
				i.putExtra("message", user_cat.get(position));
				startActivity(i);
			}
		});

		userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				build = new AlertDialog.Builder(DisplayActivity13.this);
				build.setTitle("Eliminare " + user_cat.get(position));
				build.setIcon(R.drawable.delete1);
				build.setMessage("Sicuro di voler eliminare ?");
				build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(getApplicationContext(),
								user_cat.get(position) + " e' stato eliminato.", Toast.LENGTH_LONG).show();
						// The id is read at the tapped position before displayData clears the
						// lists. dataBase is the handle opened by the last displayData call, and
						// onResume has run one before any item can be pressed.
						dataBase.delete("categorie", "id=?", new String[] { userId.get(position) });
						// A dialog does not pause the activity, so onResume would not run here;
						// the list is reloaded explicitly to drop the deleted row.
						displayData();
						dialog.cancel();
					}
				});
				build.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog alert = build.create();
				alert.show();
				// Returning true consumes the long press, so the tap handler does not also open
				// the materials.
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		displayData();
		super.onResume();
	}

	private void displayData() {
		// The handle is kept in a field because the delete handler reuses it.
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM categorie", null);
		userId.clear();
		user_cat.clear();
		if (mCursor.moveToFirst()) {
			do {
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_cat.add(mCursor.getString(mCursor.getColumnIndex("categoria")));
			} while (mCursor.moveToNext());
		}
		// The adapter receives the already filled lists, not the cursor, so the cursor can be
		// closed right after.
		userList.setAdapter(new DisplayAdapter13(DisplayActivity13.this, userId, user_cat));
		mCursor.close();
	}
}
