/*
 * Lists the rows of the "lavori" table and lets the user export, delete or filter them.
 * displayData reads every row into seven parallel string lists, where index i in each list
 * describes the same row. It runs on each resume and hands those lists to a DisplayAdapter16 for
 * the ListView. Tapping a row writes that row to a text file and offers to open it. A long press
 * confirms and then deletes the row by id and reloads. The search button writes a column name into
 * testocerca and fills the spinner with candidate values; picking one makes onItemSelected rebuild
 * the same lists with only the matching rows.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemSelectedListener so the activity itself can be registered as the spinner's
 * listener in both spinner loaders.
 */
public class DisplayActivity16 extends Activity  implements AdapterView.OnItemSelectedListener {

    /**
     * Created in onCreate; each query method asks it for a writable database.
     */
    private DbHelper mHelper;
    /**
     * Assigned in displayData and onItemSelected, and reused by the delete dialog, so a delete
     * always goes through the handle opened by the last load.
     */
    private SQLiteDatabase dataBase; 
    private ListView userList;
    /**
     * Row ids as strings; the delete query uses this list's entry at the touched position as the
     * row id.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_nome = new ArrayList<String>();
    /**
     * Filled from the "indirizzo" column, not a column of its own name.
     */
    private ArrayList<String> user_luogo = new ArrayList<String>();
    private ArrayList<String> user_desc = new ArrayList<String>();
    private ArrayList<String> user_data = new ArrayList<String>();
    private ArrayList<String> user_ore = new ArrayList<String>();
    private ArrayList<String> user_giorno = new ArrayList<String>();
    /**
     * Shared by the tap and long-press handlers; each handler makes a new builder before use, so
     * no settings carry over.
     */
    private AlertDialog.Builder build;
    private Spinner spinnercerca;
    /**
     * Holds the column name ("nome" or "data") chosen in the search menu; onItemSelected reads it
     * back as the WHERE column.
     */
    private TextView testocerca;
    List<String> li;
    ArrayAdapter<String> adapter;
     

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity10);
        spinnercerca = (Spinner) findViewById(R.id.spinnercerca2);
        testocerca = (TextView) findViewById(R.id.txtsearch);         
              
        userList = (ListView) findViewById(R.id.List10);  
        userList.setAdapter(adapter);
        mHelper = new DbHelper(this);                 
/*  
 * aggiuingio dati
*/
         
        findViewById(R.id.btnAdd15).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                Intent i = new Intent(getApplicationContext(), AddActivity10.class);
                i.putExtra("update", false);
                startActivity(i);
            }
        }
        );
        
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // The list position arg2 is used directly as an index into the parallel lists, which
            // is valid because the adapter is built from those same lists.
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) 
            {
               Intent i = new Intent(getApplicationContext(), DisplayActivity10.class);
               i.putExtra("nome", user_nome.get(arg2));
               i.putExtra("luogo", user_luogo.get(arg2));
               i.putExtra("descrizione", user_desc.get(arg2));
               i.putExtra("data", user_data.get(arg2));
               i.putExtra("ore", user_ore.get(arg2));
               i.putExtra("giorno", user_giorno.get(arg2));
               i.putExtra("ID" , userId.get(arg2));
               i.putExtra("update", false);
               /*
                *  Creo il file relativo ai lavori                          
                */
               try {
            	   
                  // The path is fixed, and FileOutputStream opens without append, so the file
                  // holds only the most recently tapped row; createNewFile does nothing if it
                  // already exists.
                  File myFile = new File("/sdcard/Lavori.txt");
                  myFile.createNewFile();
                  FileOutputStream fOut = new FileOutputStream(myFile);
                  OutputStreamWriter myOutWriter = 
                                          new OutputStreamWriter(fOut);                    
                  // Each line ends in CRLF, giving a header, a blank line, then client,
                  // date/day/time, place and description.
                  myOutWriter.append("LAVORI DA FARE   \r\n");                    
                  myOutWriter.append(" \r\n");             
                  myOutWriter.append("Lavoro da fare presso il cliente  " +user_nome.get(arg2)+"\r\n"); 
                  myOutWriter.append("Da fare il giorno " +user_data.get(arg2)+"  "+user_giorno.get(arg2)+"  alle ore  "
                                                                              +user_ore.get(arg2)+"\r\n");                                
                  myOutWriter.append("Luogo dell'intervento  " +user_luogo.get(arg2)+"\r\n");
                                    myOutWriter.append("Descrizione dell'intervento  " +user_desc.get(arg2)+"\r\n");
                  // The writer is closed before the dialog is built, so the text is flushed to
                  // disk before the user can choose to open it.
                  myOutWriter.close();                    
                  fOut.close();
                                    
                  /*
                  *  Messagio di conferma elenco                   
                  */
                                    
                             build = new AlertDialog.Builder(DisplayActivity16.this); 
                 	   		   	 // The open-or-print dialog is only reached if writing succeeded;
                 	   		   	 // any exception jumps to the catch and shows only a toast.
                 	   		   	 build.setTitle("Opzioni ");
                 	   		   	 build.setMessage("Vuoi aprire o stampare il documento?");
                 	   		   	 build.setPositiveButton("Apri/Stampa", new DialogInterface.OnClickListener() {
                  	    		   	public void onClick(DialogInterface dialog, int which) {                          	    		   		
                  	    		 	 // Points at the same path the file was just written to.
                  	    		 	 Uri printFileUri = Uri.parse("file:///sdcard/Lavori.txt");
                  	    		 	 // ACTION_VIEW with type text/plain lets the system pick an
                  	    		 	 // app able to show plain text.
                  	    		 	 Intent i = new Intent(Intent.ACTION_VIEW);
                                     i.setDataAndType(printFileUri, "text/plain");
                                     startActivity(i);
                  	    		   	}});   
                  	    		build.setNegativeButton("No", new DialogInterface.OnClickListener() {
                  	    		   	public void onClick(DialogInterface dialog, int which) {
                  	    		  	dialog.cancel();                  	    		   		                        	    		   		                        	    		   		
                  	    		   	}});  
                  	    		AlertDialog alert = build.create(); 
                              	alert.show();	 
                             // The toast appears at the same time as the dialog, not after the
                             // user's choice.
                             Toast.makeText(getBaseContext(),"Scrittura documento 'Lavori.txt'", 
                              Toast.LENGTH_SHORT).show();                     
                               } catch (Exception e) {
                               // Any exception from creating or writing the file ends up here and
                               // its message is shown as a short toast.
                               Toast.makeText(getBaseContext(), e.getMessage(), 
                               Toast.LENGTH_SHORT).show();
                          }
                                  
             }	
        }
        );          
/*
 * Eliminare I dati
*/
        userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
        {
        	// Long press asks for confirmation before deleting; returning true consumes the event,
        	// so the tap handler does not also run.
        	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2,long arg3) 
        	{  
            build = new AlertDialog.Builder(DisplayActivity16.this);
            // The title joins all six fields, with description, date, time and day concatenated
            // without separators.
            build.setTitle("Eliminare "+user_nome.get(arg2) + "  " + user_luogo.get(arg2)
                           	+ " " + user_desc.get(arg2) + user_data.get(arg2) +user_ore.get(arg2)
                           	+user_giorno.get(arg2));
            build.setMessage("Sicuro di voler eliminare ?");
            build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
        		   	
                             public void onClick(DialogInterface dialog, int which) {
                                 Toast.makeText(getApplicationContext(),
                                         user_nome.get(arg2)+" "   + user_luogo.get(arg2) + " "
                                                                   + user_desc.get(arg2) + " "   
                                                                   + user_data.get(arg2) +" " 
                                                                   + user_ore.get(arg2) +" " 
                                                                   + user_giorno.get(arg2) 
                                                                   +" e' statliminato.", 3000).show();
                                 // Deletes by the row's id, then displayData reloads the lists so
                                 // positions match the table again before another gesture can use
                                 // them.
                                 dataBase.delete("lavori","id="+ userId.get(arg2),null);
                                 displayData();
                                 dialog.cancel();     		   		                        	    		   		                        	    		   		
                              	    		   	}});   
                              	    		build.setNegativeButton("No", new DialogInterface.OnClickListener() {
                              	    		   	public void onClick(DialogInterface dialog, int which) {
                              	    		  	dialog.cancel();                        	    		   		                        	    		   		                        	    		   		
                              	    		   	}});  
                              	    		AlertDialog alert = build.create(); 
                                          	alert.show();	
                              	    		// Consumes the long press.
                              	    		return true;
                              	    		}
                             	});
	}
	@Override
     protected void onResume()
     {
          // Reloading on every resume makes changes made on other screens appear when the user
          // comes back. It also clears any search filter that was active.
          displayData();
          super.onResume();
     }
   private void displayData() 
   {
          // Stores the handle in the field because the delete dialog uses it later.
          dataBase = mHelper.getWritableDatabase();
          // Selects all columns and all rows with no ORDER BY, so the list order is whatever
          // SQLite returns.
          Cursor mCursor = dataBase.rawQuery("SELECT * FROM " + "lavori", null);
          // Clearing all seven lists first keeps repeated loads from appending duplicates and
          // keeps the lists the same length.
          userId.clear();
          user_nome.clear();
          user_luogo.clear();
          user_desc.clear();
          user_data.clear();
          user_ore.clear();
          user_giorno.clear();
         
          // On an empty table moveToFirst is false, the lists stay empty and the adapter shows no
          // rows.
          if (mCursor.moveToFirst()) {
               do {
                    userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                    user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
                    user_luogo.add(mCursor.getString(mCursor.getColumnIndex("indirizzo")));
                    user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
                    user_data.add(mCursor.getString(mCursor.getColumnIndex("data")));
                    user_ore.add(mCursor.getString(mCursor.getColumnIndex("ore")));
                    user_giorno.add(mCursor.getString(mCursor.getColumnIndex("giorno")));
                   } while (mCursor.moveToNext());
              }
          // A new adapter is built each time over the same list objects.
          DisplayAdapter16 disadpt = new DisplayAdapter16(this, userId, user_nome, user_luogo,
        		                                          user_desc,user_data,user_ore,user_giorno);
          userList.setAdapter(disadpt);
          mCursor.close();
          
 /*
  * Ricerca dati come bottone pulsante
  * 
  */   
          Button button02 = (Button) findViewById(R.id.btncerca10);
          // This listener is set again on every load; each call replaces the previous one on the
          // same button.
          button02.setOnClickListener(new View.OnClickListener() {    		   		   
       	   
       	   private void findViews() {
			}

			// Search is two-step: first choose which column to search by, then pick a value from
			// the spinner.
			public void onClick(View v) {
 
       		   		  AlertDialog.Builder builder = new AlertDialog.Builder(DisplayActivity16.this);
       		   		  String[] menuList = { "Tramite cliente", "Tramite data" };       	
       		   		  builder.setTitle("Scegliere il tipo di ricerca");
       		   	      builder.setItems(menuList, new DialogInterface.OnClickListener() {
       		   	    	   
       		   		     public void onClick(DialogInterface dialog, int item) {
       		   		    	 
       		   		     // The item index follows menuList order. 0 means search by client and
       		   		     // fills the spinner with names; 1 means search by date and fills it with
       		   		     // dates. Each case also stores the matching column name.
       		   		     switch (item) {
       		   		     case 0:
       		   		    	     loadSpinnerData();
       		   		    	     testocerca.setText("nome");
       		   		    	     break;
       		   		     case 1:
       		   		    	     loadSpinnerData2();
       		   		    	     testocerca.setText("data");
       		   		    	     break;
       	       			     }		  
       		   		  }			
       		   		});
                AlertDialog menuDrop = builder.create();
                menuDrop.show();
       		  }	  		   		   
       	   });	           	      
}
	/**
	 * programmazione sql per riempire Spinner per nome
    */
    private void loadSpinnerData() {
      // Uses a separate DbHelper on the application context to fetch the name values for the
      // spinner.
      DbHelper db = new DbHelper(getApplicationContext());
      List<String> label1 = db.getAllNames10();
      ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
      android.R.layout.simple_spinner_dropdown_item, label1);
      dataAdapter
      .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      // Replacing the adapter swaps the spinner's choices; the activity receives the selection.
      spinnercerca.setAdapter(dataAdapter);
      spinnercerca.setOnItemSelectedListener(this);   
      }
    /**
 	 * programmazione sql per riempire Spinner per data
     */
    private void loadSpinnerData2() {
      DbHelper db = new DbHelper(getApplicationContext());
      // Same as the name loader, but the values come from getAllData10.
      List<String> label1 = db.getAllData10();
      ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
      android.R.layout.simple_spinner_dropdown_item, label1);
      dataAdapter
      .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      spinnercerca.setAdapter(dataAdapter);
      spinnercerca.setOnItemSelectedListener(this);   
      }
    /*
     *    Metodi sql per suddividere i dati
     *    
     *    
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      /*  
       * on selecting a spinner item
    */
    	
    	
          String stringItem = (String) parent.getItemAtPosition(position);  
          // The column name comes from testocerca and is concatenated into the SQL, while the
          // picked value is bound as a parameter. For example, after "Tramite data" and picking a
          // date, the query becomes "SELECT * FROM lavori WHERE data = ?" with that date.
          String usaSelezione = testocerca.getText().toString();
          
          dataBase = mHelper.getWritableDatabase();
          // il valore selezionato viene passato come parametro
          Cursor mCursor = dataBase.rawQuery("SELECT * FROM lavori WHERE" +" "+ usaSelezione + " = ?",
                  new String[] { String.valueOf(stringItem) });
          // The same clear-and-refill as displayData, but limited to matching rows, so taps and
          // deletes then index into the filtered lists.
          userId.clear();
          user_nome.clear();
          user_luogo.clear();
          user_desc.clear();
          user_data.clear();
          user_ore.clear();
          user_giorno.clear();
          
          if (mCursor.moveToFirst()) {
               do {
                    userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                    user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
                    user_luogo.add(mCursor.getString(mCursor.getColumnIndex("indirizzo")));
                    user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
                    user_data.add(mCursor.getString(mCursor.getColumnIndex("data")));
                    user_ore.add(mCursor.getString(mCursor.getColumnIndex("ore")));
                    user_giorno.add(mCursor.getString(mCursor.getColumnIndex("giorno")));
                   } while (mCursor.moveToNext());
              }
          DisplayAdapter16 disadpt = new DisplayAdapter16(this, userId, user_nome, user_luogo,
                        user_desc,user_data,user_ore,user_giorno);
          // Showing the filtered adapter; the next onResume replaces it with all rows again.
          userList.setAdapter(disadpt);
          mCursor.close();		    
    	    
    	    
          }
     /**
      * Leaves the current list unchanged when nothing is selected.
      */
     public void onNothingSelected(AdapterView<?> arg0) {
    	 }
    
 }
