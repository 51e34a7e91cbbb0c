/*
 * Lists the rows of the cantieri table and offers per-row edit, report and delete actions.
 * displayData, called from onResume, loads each row's id, name, description, commessa and hourly
 * cost into parallel lists, and the dialogs read them back by list position. A tap offers three
 * choices: open AddActivity4 with the row's values, open ActivitySit with a combined site label
 * and the cost, or cancel. A long press confirms and then deletes the row by id. onCreate also
 * resolves a PDF file path in the app's external storage when that storage is mounted writable.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.itextpdf.text.pdf.BaseFont;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DisplayActivity4 extends Activity implements AdapterView.OnItemSelectedListener {

	private SQLiteDatabase dataBase;
	private ListView userList;
	private AlertDialog.Builder build;

	/**
	 * Parallel lists indexed by list position; only the five filled in displayData carry data in
	 * the code shown.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_nome = new ArrayList<String>();
	private ArrayList<String> user_desc = new ArrayList<String>();
	private ArrayList<String> user_com = new ArrayList<String>();
	private ArrayList<String> user_ore = new ArrayList<String>();
	private ArrayList<String> user_costore = new ArrayList<String>();
	private ArrayList<String> user_somma =new ArrayList<String>();

	private ArrayList<String> user_mat =new ArrayList<String>();
	private ArrayList<String> user_qta =new ArrayList<String>();
	private double subtotalHours;
	private double subtotalAmount;
	private double tot_somma;
	private boolean externalStorageAvailable;
	private boolean externalStorageReadOnly;
	/**
	 * Set in onCreate only when external storage is mounted and writable; otherwise it stays null.
	 */
	private File pdfFile;

	Context ctx = null;
	private String filename = "Situazione Cantiere.pdf";
	private String filepath = "MyInvoices";

	private DbHelper mHelper;
	private static final String LOG_TAG = "GeneratePDF";

	/**
	 * Rounds half-up to two decimals; for example, 1.125 becomes 1.13 and 1.124 becomes 1.12. The
	 * argument must not be null, since it is unboxed for the BigDecimal constructor.
	 */
	public static Double roundDueDecimali(Double r){
	    return new BigDecimal(r).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();	
	   	}
	
	
	private BaseFont bfBold;
	ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.display_activity4);

		userList = findViewById(R.id.List4);
		mHelper = new DbHelper(this);

		// Both checks read Environment.getExternalStorageState. The file is set up only in the
		// MEDIA_MOUNTED state, which already excludes the read-only state.
		if (!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
			Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");
		} else {
			// getExternalFilesDir resolves the filepath subfolder in the app's own external
			// storage area. The File only names filename inside it and does not create anything on
			// disk.
			pdfFile = new File(getExternalFilesDir(filepath), filename);

		}

		findViewById(R.id.btnAdd4).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), AddActivity4.class);
				i.putExtra("update", false);
				startActivity(i);
			}
		});

		// ***RICHIAMA LA FINESTRA AddActivity4 X MODIFICARE LA COMMESSA***//
		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				build = new AlertDialog.Builder(DisplayActivity4.this);
				build.setTitle("Opzioni");
				build.setIcon(R.drawable.modifica);
				build.setMessage("Visualizza il PDF della situazione del cantiere o apporta modifiche");

				// Modifica passes the row's name, description, commessa and hourly cost plus its
				// id, all taken at the tapped position.
				build.setPositiveButton("Modifica", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent i = new Intent(getApplicationContext(), AddActivity4.class);
						i.putExtra("nome", user_nome.get(position));
						i.putExtra("descrizione", user_desc.get(position));
						i.putExtra("commessa", user_com.get(position));
						i.putExtra("costo", user_costore.get(position));
						i.putExtra("ID", userId.get(position));
						i.putExtra("Update", true);
						i.putExtras(i);
						startActivity(i);
					}
				});

				build.setNeutralButton("Situazione", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The site reports store the site as DbHelper.getAllNamesCant names it.
						Intent i = new Intent(getApplicationContext(), ActivitySit.class);
						// The label puts the name, a newline and the description in brackets; for
						// example, Scuola and Tetto give "Scuola", newline, "( Tetto )".
						i.putExtra("nomecantiere", user_nome.get(position) + "\n( " + user_desc.get(position) + " )");
						// The hourly cost string from costo_orario is sent under the mediaore key.
						i.putExtra("mediaore", user_costore.get(position));
						startActivity(i);
				}
				});

				build.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

				AlertDialog alert = build.create();
				alert.show();

			}
		});
		// ***FINE MODIFICA***//

		// ***ELIMINA COMMESSA DALLA LISTA***//
		userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
										   long id) {

				build = new AlertDialog.Builder(DisplayActivity4.this);
				build.setTitle("Eliminare " + user_nome.get(position) + " " + user_desc.get(position) + " "
						+ user_com.get(position));
				build.setIcon(R.drawable.delete1);
				build.setMessage("Sicuro di voler eliminare ?");
				build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Toast toast = Toast.makeText(getApplicationContext(), user_nome.get(position) + " "
								+ user_desc.get(position) + " " + user_com.get(position) + " "
								+ user_costore.get(position) + " e' stato eliminato.", Toast.LENGTH_LONG);
						toast.show();
						// Deletes by the id at the pressed position. displayData then rebuilds the
						// lists, so later rows shift down one position to match the table.
						dataBase.delete("cantieri", "id=" + userId.get(position), null);
						displayData();
						dialog.cancel();
					}
				});
				build.setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

				AlertDialog alert = build.create();
				alert.show();
				// Returning true consumes the long press, so the tap dialog is not opened as well.
				return true;
			}
		});
		// ***FINE ELIMINA COMMESSA DALLA LISTA***//

	}

	protected void onResume() {
		// Reloads before the screen resumes, so edits made in AddActivity4 appear on return.
		displayData();
		super.onResume();
	}

	// ***DISPLAY COMMESSE IN LISTCELL4***//
	private void displayData() {

		dataBase = mHelper.getWritableDatabase();

		// SELECT * FROM cantieri.
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM cantieri", null);

		// Only the five lists read from cantieri are cleared and refilled here.
		userId.clear();
		user_nome.clear();
		user_desc.clear();
		user_com.clear();
		user_costore.clear();
		// On an empty table moveToFirst is false and the adapter receives empty lists.
		if (mCursor.moveToFirst()) {
			do {
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
				user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
				user_com.add(mCursor.getString(mCursor.getColumnIndex("commessa")));
				user_costore.add(mCursor.getString(mCursor.getColumnIndex("costo_orario")));
			} while (mCursor.moveToNext());
		}
		DisplayAdapter4 disadpt = new DisplayAdapter4(DisplayActivity4.this, userId, user_nome, user_desc,
				user_com, user_costore);
		userList.setAdapter(disadpt);
		mCursor.close();
	}
	// ***FINE DISPLAY COMMESSE IN LISTCELL4***//

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	}

	/**
	 * Empty, like onItemSelected above; selection events change nothing in this activity.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * True only for MEDIA_MOUNTED, the state in which external storage can be both read and
	 * written.
	 */
	public boolean isExternalStorageAvailable() {
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
			return true;
		}
		return false;
	}

	/**
	 * True only for MEDIA_MOUNTED_READ_ONLY. onCreate checks it after isExternalStorageAvailable,
	 * which already returns false for this state.
	 */
	public boolean isExternalStorageReadOnly() {
		String extStorageState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
			return true;
		}
		return false;
	}
}
