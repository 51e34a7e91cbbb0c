/*
 * Serves as the app's start screen: each button in the main layout gives a 100 ms vibration and
 * then opens another screen. The same set of actions is reached two ways: through the options
 * menu, or through a custom dialog that the hardware menu key toggles. These actions are: enter or
 * edit the company record, copy the "userdata" database to or from a file named "Artigiani" at the
 * root of external storage, open an email chooser, and close the activity. onResume calls
 * displayData, which reloads every row of the "ditta" table into parallel lists. The edit action
 * then reads index 0 of those lists, so the data it sends is whatever the last resume loaded.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class Main extends Activity {
	
	
	/**
	 * Public cursor field; the query in displayData uses a local cursor instead, so this field is
	 * not assigned by the code here.
	 */
	public Cursor cur;
	 
	
	/**
	 * Button fields for the main layout; onCreate binds only clienti to its view, and the other
	 * buttons are looked up into local variables.
	 */
	Button clienti;
	Button btnoperai;
	Button btnpreventivi;
	Button btncommesse;
	Button btnrapporto;
	Button btnfattura;
	Button btnfornitori;
	Button btncantieri;
	Button btnlavori;
	Button btninterventi;
	Button btnscadenze;
	
	/**
	 * Parallel lists with one entry per "ditta" row. Position k in each list belongs to the same
	 * row. displayData clears and refills all ten together, so their sizes always match after it
	 * runs.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_nome = new ArrayList<String>();
	private ArrayList<String> user_nome2 = new ArrayList<String>();
	private ArrayList<String> user_ind = new ArrayList<String>();
	private ArrayList<String> user_email = new ArrayList<String>();
	private ArrayList<String> user_tel = new ArrayList<String>();
	private ArrayList<String> user_cell = new ArrayList<String>();
	private ArrayList<String> user_piva = new ArrayList<String>();
	private ArrayList<String> user_bda = new ArrayList<String>();
	private ArrayList<String> user_iban = new ArrayList<String>();

	Toast msg;
	/**
	 * Database helper made once in onCreate; displayData asks it for the database on every resume.
	 */
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;

	/**
	 * Created lazily on the first menu-key press and then reused, so later presses show the same
	 * dialog instance again.
	 */
	MenuDialog customMenuDialog;
	
	/**
	 * Menu.FIRST is 1, so these ids run from 2 (MENU_ITEM1) to 7 (MENU_ITEM6).
	 * onOptionsItemSelected matches on them.
	 */
	private static final int MENU_ITEM1 = Menu.FIRST + 1;
	private static final int MENU_ITEM2 = Menu.FIRST + 2;
	private static final int MENU_ITEM3 = Menu.FIRST + 3;
	private static final int MENU_ITEM4 = Menu.FIRST + 4;
	private static final int MENU_ITEM5 = Menu.FIRST + 5;
	private static final int MENU_ITEM6 = Menu.FIRST + 6;
	/**
	 * Shared builder for the "copy elsewhere" prompt. Both backup paths replace it with a fresh
	 * builder before use, so no settings carry over between backups.
	 */
	private AlertDialog.Builder build;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Only creates the helper; the database is first opened in displayData, which runs in
		// onResume after onCreate.
		mHelper = new DbHelper(this);
		clienti = (Button) findViewById(R.id.btnclienti);
		// Each launcher below follows one pattern: get the vibrator service, vibrate for 100 ms as
		// feedback, then start the target screen with an explicit intent built on the application
		// context.
		clienti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100); 
				Intent intent = new Intent(getApplicationContext(),DisplayActivity.class);
				startActivity(intent);

			}
		});
		// From here on, buttons are looked up into locals because the listener captures everything
		// it needs; the view ids must exist in R.layout.main, or findViewById returns null and
		// setOnClickListener throws.
		Button fornitori = (Button) findViewById(R.id.btnfornitori);
		fornitori.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100); 
				Intent intent = new Intent(getApplicationContext(),DisplayActivity2.class);
				startActivity(intent);
			}});
		Button operai = (Button) findViewById(R.id.btnoperai);
		operai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100); 
				Intent intent = new Intent(getApplicationContext(),DisplayActivity3.class);
				startActivity(intent);
			}
		});
		Button cantieri = (Button) findViewById(R.id.btncantieri);
		cantieri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity4.class);
				startActivity(intent); 
			}
		});
		
		Button interventi = (Button) findViewById(R.id.btninterventi);
		interventi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity9.class);
				startActivity(intent);
			}
		});
		Button lavori = (Button) findViewById(R.id.btnlavori);
		lavori.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity10.class);
				startActivity(intent);
			}
		});
		Button rapporto = (Button) findViewById(R.id.btnrapporto);
		rapporto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity11.class);
				startActivity(intent);
			}
		});
		// The "materiali" button has no matching field above; it exists only as this local.
		Button materiali = (Button) findViewById(R.id.btnmat);
		materiali.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity13.class);
				startActivity(intent);
			}
		});
		
		Button preventivi = (Button) findViewById(R.id.btnpreventivi);
		preventivi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity14.class);
				startActivity(intent);
			}
		});
		
		// This "commesse" button opens ActivityAlarm rather than a numbered display screen.
		Button commesse = (Button) findViewById(R.id.btncommesse);
		commesse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),ActivityAlarm.class);
				startActivity(intent);
			}
		});
		
		Button fatture = (Button) findViewById(R.id.btnfattura);
		fatture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Vibrator mVibrator;
				mVibrator = (Vibrator) Main.this.getSystemService(Context.VIBRATOR_SERVICE);
				mVibrator.vibrate(100);
				Intent intent = new Intent(getApplicationContext(),DisplayActivity15.class);
				startActivity(intent);
			}
		});
		
		
	   
	}
	/**
	 * Takes the menu key on release. Any other key goes to the default handling and its result is
	 * returned unchanged.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) { //Create method for handling keyCodes
		 
        boolean isKeyUpDone = false; //Store return result for true methods
 
        if (keyCode == KeyEvent.KEYCODE_MENU) { //If pressed keyCode is the MenuButton Keycode
            if (customMenuDialog == null) { //If object is null -> initialize new CustomMenuDialog
                customMenuDialog = new MenuDialog(this);
            }
             
            // The dialog's views are only in place once show() has built it. That is why the
            // findViewById calls below come after this line; placed before, they would return
            // null.
            customMenuDialog.show(); //Show dialog
            
            // Listeners are set again on every menu-key press. Each call replaces the previous
            // listener, so handlers do not pile up.
            Button select = (Button) customMenuDialog.findViewById(R.id.button6);
            
            select.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    						// Closes this activity, the same as MENU_ITEM6 in the options menu.
    						finish();
    			}});
            
            Button select0 = (Button) customMenuDialog.findViewById(R.id.button5);
            
            select0.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Builds an ACTION_SEND intent with the support address as the only recipient
    				// and shows it through a chooser titled in Italian.
    				String to = "support@mail.example";
    				Intent email = new Intent(Intent.ACTION_SEND);
    				email.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
    				 
    				//need this to prompts email client only
    				email.setType("message/rfc822");
    				 
    				startActivity(Intent.createChooser(email, "Seleziona un Email client :"));
    			}});
            Button select1 = (Button) customMenuDialog.findViewById(R.id.button4);
            
            // Restore: copies the external "Artigiani" file over the app's "userdata" database
            // file. This is the reverse direction of the backup handler below.
            select1.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				try {
    			        File sd = Environment.getExternalStorageDirectory();
    			        File data = Environment.getDataDirectory();

    			        // If external storage is not writable, the block is skipped with no toast
    			        // at all; only a thrown exception shows the failure message.
    			        if (sd.canWrite()) {
    			            String currentDBPath = "//data//it.example.app//databases//userdata";
    			            String backupDBPath = "Artigiani";
    			            // Names are crossed on purpose: backupDB is the destination (the live
    			            // database path) and currentDB is the source on external storage.
    			            File backupDB = getDatabasePath("userdata");
    			            File currentDB = new File(sd, backupDBPath);

    			            // Opening a FileOutputStream truncates the destination. The transfer
    			            // then writes src.size() bytes starting at position 0, replacing the
    			            // database contents with the file's contents.
    			            FileChannel src = new FileInputStream(currentDB).getChannel();
    			            FileChannel dst = new FileOutputStream(backupDB).getChannel();
    			            dst.transferFrom(src, 0, src.size());
    			            src.close();
    			            dst.close();
    			            
    			        Toast.makeText(getApplicationContext(), "Importato con successo", Toast.LENGTH_SHORT).show();
    			        }
    		    	} 
    			     catch (Exception e) {
    		    			// Any exception in the block lands here, for example a missing
    		    			// "Artigiani" file or an I/O error. The user sees only a generic
    		    			// failure toast.
    		    			Toast.makeText(getApplicationContext(), "Importazione fallita", Toast.LENGTH_SHORT).show();

    			    }
    			}
    		});
            Button select2 = (Button) customMenuDialog.findViewById(R.id.button3);
            select2.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				try {
    			        File sd = Environment.getExternalStorageDirectory();
    			        File data = Environment.getDataDirectory();

    			        if (sd.canWrite()) {
    			            String currentDBPath = "//data//it.example.app//databases//userdata";
    			            String backupDBPath = "Artigiani";
    			            // Backup direction: the source is the app's database path from
    			            // getDatabasePath("userdata"), and the destination is "Artigiani" at
    			            // the storage root, overwritten if present.
    			            File currentDB = getDatabasePath("userdata");
    			            File backupDB = new File(sd, backupDBPath);

    			            FileChannel src = new FileInputStream(currentDB).getChannel();
    			            FileChannel dst = new FileOutputStream(backupDB).getChannel();
    			            dst.transferFrom(src, 0, src.size());
    			            src.close();
    			            dst.close();
    			            
    			        
    			         // The success toast and the follow-up prompt run only after both channels
    			         // are closed, so the file is complete before it can be shared.
    			         Toast.makeText(getApplicationContext(), "Backup effettuato con successo", Toast.LENGTH_SHORT).show();
    			         build = new AlertDialog.Builder(Main.this);
    					 build.setTitle("Creare una copia anche su Dropbox?");
    					 build.setIcon(R.drawable.dropbox);
    					 build.setMessage("Salva una copia del database su Dropbox per avere sempre al sicuro i tuoi dati .Verra' creata una cartella dal nome backupFastworkimpresa dove al suo interno ci sara' il file denominato -Artigiani- ");
    					 build.setPositiveButton("Altro Cloud", new DialogInterface.OnClickListener()
    					 {
    						 public void onClick(DialogInterface dialog, int which) 
    						 {
    							 Intent shareIntent = new Intent(Intent.ACTION_SEND);
    							 shareIntent.setType("*/*");
    							 shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    							 Uri uri = Uri.parse("file:///sdcard/Artigiani");
    							 shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
    							 startActivity(Intent.createChooser(shareIntent, "Share via"));
    						 }});
    					 // Neutral button: hands the same file URI to Main2 as EXTRA_STREAM and
    					 // then cancels the prompt.
    					 build.setNeutralButton("Dropbox", new DialogInterface.OnClickListener() 
    					 {
    						 public void onClick(DialogInterface dialog, int id) 
    						 {
    							 Intent intent = new Intent(getApplicationContext(), Main2.class);
    							 intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Artigiani"));
    							 startActivity(intent);
    							 dialog.cancel();
    						 }});
    					 build.setNegativeButton("No", new DialogInterface.OnClickListener() 
    					 {
    						 public void onClick(DialogInterface dialog, int id)
    						 {
    							 dialog.cancel();
    					 }});
    					// create() followed by show() presents the three-way prompt. Choosing "No"
    					// only cancels it; the local backup file stays in place.
    					AlertDialog alert = build.create();
         			    alert.show();
    			    }}
    			        
    		    	 catch (Exception e) {
    		    			// Reached on any exception during the backup copy. In that case the
    		    			// cloud prompt is never built or shown.
    		    			Toast.makeText(getApplicationContext(), "Backup Fallito", Toast.LENGTH_SHORT).show();
    			}
    			}
    		});
            Button modditta = (Button) customMenuDialog.findViewById(R.id.button2);
            modditta.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Guard for when displayData found no "ditta" row: with empty lists, get(0)
    				// would throw IndexOutOfBoundsException, so the click does nothing.
    				if (userId.isEmpty()) return;
    				Intent i = new Intent(getApplicationContext(), AddActivity1.class);
					// Only row 0 is sent. With several "ditta" rows, the others are loaded into
					// the lists but never reach the edit screen.
					i.putExtra("nome", user_nome.get(0));
					i.putExtra("nome2", user_nome2.get(0));
					i.putExtra("indirizzo", user_ind.get(0));
					i.putExtra("email", user_email.get(0));
					i.putExtra("telefono", user_tel.get(0));
					i.putExtra("cellulare", user_cell.get(0));
					i.putExtra("piva", user_piva.get(0));
					i.putExtra("banca", user_bda.get(0));
					i.putExtra("iban", user_iban.get(0));
					i.putExtra("ID", userId.get(0));
					// The "Update" flag and "ID" are passed alongside the field values to
					// AddActivity1.
					i.putExtra("Update", true);
					i.putExtras(i);
					startActivity(i);
    			}
    		});
            Button insditta = (Button) customMenuDialog.findViewById(R.id.button);
            insditta.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// Opens the insert screen with no extras, unlike the edit action that sends
    				// the current row.
    				Intent intent = new Intent(getApplicationContext(),AddActivityDitta.class);
					startActivity(intent);
    			}
    		});
            // Reached only on the menu-key branch; returning true tells the framework the key was
            // consumed.
            isKeyUpDone = true;
        } else { //Not the MenuButton -> let the super class handle it
            return super.onKeyUp(keyCode, event);
        }
        return isKeyUpDone;
    }
	 /**
	  * Builds the options menu. All items are in group 0 with order 0, so they appear in the order
	  * they are added. The ids are the MENU_ITEMn constants.
	  */
	 public boolean onCreateOptionsMenu(Menu menu) 
		{
		
		menu.add(0,MENU_ITEM1, 0, "Inserimento propri dati Ditta/Impresa").setIcon(R.drawable.chiama);
		menu.add(0,MENU_ITEM2, 0, "Modifica propri dati Ditta/Impresa").setIcon(R.drawable.icon);
		menu.add(0,MENU_ITEM3, 0, "Backup database su sdcard").setIcon(R.drawable.delete);
		menu.add(0,MENU_ITEM4, 0, "Recupera database da sdcard").setIcon(R.drawable.chiama);
		menu.add(0,MENU_ITEM5, 0, "Contatta Autore").setIcon(R.drawable.icon);
		menu.add(0,MENU_ITEM6, 0, "Chiudi Applicazione").setIcon(R.drawable.delete);
		
		
		return super.onCreateOptionsMenu(menu);
		
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
		// Each case returns true once it handles its item. Ids that match no case fall through to
		// the default handling at the end.
		switch (item.getItemId()) 
		{
		case MENU_ITEM1:
			Intent intent = new Intent(getApplicationContext(),AddActivityDitta.class);
			startActivity(intent);
			return true;
		case MENU_ITEM2:
			// Same empty-list guard as the dialog's edit button. It still returns true, so the
			// item counts as handled even when nothing opens.
			if (userId.isEmpty()) return true;
			Intent i = new Intent(getApplicationContext(), AddActivity1.class);
			i.putExtra("nome", user_nome.get(0));
			i.putExtra("nome2", user_nome2.get(0));
			i.putExtra("indirizzo", user_ind.get(0));
			i.putExtra("email", user_email.get(0));
			i.putExtra("telefono", user_tel.get(0));
			i.putExtra("cellulare", user_cell.get(0));
			i.putExtra("piva", user_piva.get(0));
			i.putExtra("banca", user_bda.get(0));
			i.putExtra("iban", user_iban.get(0));
			i.putExtra("ID", userId.get(0));
			i.putExtra("Update", true);
			i.putExtras(i);
			startActivity(i);
			return true;
		case MENU_ITEM3:
			try {
		        File sd = Environment.getExternalStorageDirectory();
		        File data = Environment.getDataDirectory();

		        // Same backup copy as the dialog handler. The only difference is that the builder
		        // uses this, which is the activity, as its context.
		        if (sd.canWrite()) {
		            String currentDBPath = "//data//it.example.app//databases//userdata";
		            String backupDBPath = "Artigiani";
		            File currentDB = getDatabasePath("userdata");
		            File backupDB = new File(sd, backupDBPath);

		            // If this stream or the channel transfer throws, control jumps to the catch
		            // and only the failure toast is shown.
		            FileChannel src = new FileInputStream(currentDB).getChannel();
		            FileChannel dst = new FileOutputStream(backupDB).getChannel();
		            dst.transferFrom(src, 0, src.size());
		            src.close();
		            dst.close();
		            
		        
		         Toast.makeText(getApplicationContext(), "Backup effettuato con successo", Toast.LENGTH_SHORT).show();
		         build = new AlertDialog.Builder(this);
				 build.setTitle("Creare una copia anche su Dropbox?");
				 build.setIcon(R.drawable.dropbox);
				 build.setMessage("Salva una copia del database su Dropbox per avere sempre al sicuro i tuoi dati .Verra' creata una cartella dal nome backupFastworkimpresa dove al suo interno ci sara' il file denominato -Artigiani- ");
				 build.setPositiveButton("Altro Cloud", new DialogInterface.OnClickListener()
				 {
					 public void onClick(DialogInterface dialog, int which) 
					 {
						 Intent shareIntent = new Intent(Intent.ACTION_SEND);
						 shareIntent.setType("*/*");
						 shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						 Uri uri = Uri.parse("file:///sdcard/Artigiani");
						 shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						 startActivity(Intent.createChooser(shareIntent, "Share via"));
					 }});
				 build.setNeutralButton("Dropbox", new DialogInterface.OnClickListener() 
				 {
					 public void onClick(DialogInterface dialog, int id) 
					 {
						 Intent intent = new Intent(getApplicationContext(), Main2.class);
						 intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Artigiani"));
						 startActivity(intent);
						 dialog.cancel();
					 }});
				 build.setNegativeButton("No", new DialogInterface.OnClickListener() 
				 {
					 public void onClick(DialogInterface dialog, int id)
					 {
						 dialog.cancel();
				 }});
				AlertDialog alert = build.create();
			    alert.show();
		    }}
			 catch (Exception e) {
		    			Toast.makeText(getApplicationContext(), "Backup Fallito", Toast.LENGTH_SHORT).show();
		    			}
			// Returns true whether the backup succeeded, failed, or was skipped because storage
			// was not writable.
			return true;
			
		case MENU_ITEM4:
			try {
		        File sd = Environment.getExternalStorageDirectory();
		        File data = Environment.getDataDirectory();

		        // Restore, same as the dialog's restore button: the external "Artigiani" file is
		        // the source and the database path is the destination.
		        if (sd.canWrite()) {
		            String currentDBPath = "//data//it.example.app//databases//userdata";
		            String backupDBPath = "Artigiani";
		            File backupDB = getDatabasePath("userdata");
		            File currentDB = new File(sd, backupDBPath);

		            FileChannel src = new FileInputStream(currentDB).getChannel();
		            FileChannel dst = new FileOutputStream(backupDB).getChannel();
		            dst.transferFrom(src, 0, src.size());
		            src.close();
		            dst.close();
		            
		        Toast.makeText(getApplicationContext(), "Importato con successo", Toast.LENGTH_SHORT).show();
		        }
	    	} catch (Exception e) {

		        Toast.makeText(getApplicationContext(), "Importazione fallita", Toast.LENGTH_SHORT).show();

		    }
			return true;
		case MENU_ITEM5:
		
			String to = "support@mail.example";
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
			 
			//need this to prompts email client only
			email.setType("message/rfc822");
			 
			startActivity(Intent.createChooser(email, "Seleziona un Email client :"));
			return true;
		case MENU_ITEM6:
			// finish() ends only this activity; the system returns to whatever was beneath it on
			// the back stack.
			finish();
			return true;
		}		
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
		// Reloads the company data each time the screen returns to the foreground, for example
		// after AddActivity1 or AddActivityDitta close. The edit action then sees the saved
		// changes.
		displayData();
		super.onResume();
	}
	
	private void displayData() {
		
		// Opens, or reuses, the database through the helper on each call; the database is read
		// only through rawQuery here.
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM ditta", null);
		
		// All lists are cleared before refilling so that repeated resumes do not append duplicate
		// rows. If the table is empty, the lists stay empty.
		userId.clear();
		user_nome.clear();
		user_nome2.clear();
		user_ind.clear();
		user_email.clear();
		user_tel.clear();
		user_cell.clear();
		user_piva.clear();
		user_bda.clear();
		user_iban.clear();
		
		// moveToFirst returns false for an empty result, so the loop body never runs. Otherwise it
		// copies one row per pass until moveToNext returns false.
		if (mCursor.moveToFirst()) {
			do {
				// Columns are found by name on each row. The values are read as strings, so the id
				// goes into userId as text, for example "1".
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
				user_nome2.add(mCursor.getString(mCursor.getColumnIndex("nome2")));
				user_ind.add(mCursor.getString(mCursor.getColumnIndex("indirizzo")));
				user_email.add(mCursor.getString(mCursor.getColumnIndex("email")));
				user_tel.add(mCursor.getString(mCursor.getColumnIndex("telefono")));
				user_cell.add(mCursor.getString(mCursor.getColumnIndex("cellulare")));
				user_piva.add(mCursor.getString(mCursor.getColumnIndex("piva")));
				user_bda.add(mCursor.getString(mCursor.getColumnIndex("banca")));
				user_iban.add(mCursor.getString(mCursor.getColumnIndex("iban")));
				
			} while (mCursor.moveToNext());
		}
		
		// The cursor is closed once the lists hold copies of every value, so nothing later reads
		// from it.
		mCursor.close();
	}
	
	 /**
     * Custom menu dialog shown when the menu key is pressed.
     */
    private class MenuDialog extends AlertDialog {
 
        /**
         * Builds an AlertDialog whose whole body is the custom_menu layout. This layout holds the
         * button, button2 to button6 ids that Main.onKeyUp looks up after show().
         */
        public MenuDialog(Context context) {
            super(context);
 
            setTitle("Fastworkimpresa Menu");
            
            // The view is inflated with no parent because setView attaches it to the dialog's own
            // content area.
            View cus_menu = getLayoutInflater().inflate(R.layout.custom_menu, null); //Inflate the used layout into the var
 
            setView(cus_menu); //Use the inflated layout as the dialog content
        }
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) { //Implement onKeyUp method to handle keyCodes
            boolean isKeyUpDone = false; //Store return result for true methods
            // Pressing the menu key while the dialog is showing closes it. Together with
            // Main.onKeyUp opening it, the key acts as a show/hide toggle.
            if (keyCode == KeyEvent.KEYCODE_MENU) { //If keyCode is the MenuButton keyCode then
                dismiss(); //close the MenuDialog
                isKeyUpDone = true; //Set KeyUpDone true as we dismissed the dialog
            } else { //If other key than MenuButton pressed apply super methods
                isKeyUpDone = super.onKeyUp(keyCode, event);
            }
            return isKeyUpDone;
        }
    }
    }
