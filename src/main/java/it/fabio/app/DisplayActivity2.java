/*
 * Shows the rows of the "fornitori" table in a list backed by nine parallel string lists, refilled
 * by displayData on every resume. Tapping a row opens a dialog with three choices. "Si" sends that
 * row's fields and id to AddActivity2, "Scheda" shows a fixed-size read-only card with the same
 * fields, and "Annulla" closes the dialog. A long press asks for confirmation, deletes the row by
 * id and reloads. The dataBase field opened by displayData is the one the delete uses.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DisplayActivity2 extends Activity  {

    /**
     * Built once in onCreate and used by displayData to open the database.
     */
    private DbHelper mHelper;
    /**
     * Set in displayData; the delete handler relies on it having been opened by an earlier load.
     */
    private SQLiteDatabase dataBase; 
    private ListView userList;
    /**
     * Parallel lists: the entries at one index across all nine describe one supplier row, so they
     * must always be cleared and filled together.
     */
    private ArrayList<String> userId = new ArrayList<String>();
    private ArrayList<String> user_nome = new ArrayList<String>();
    private ArrayList<String> user_ind = new ArrayList<String>();
    private ArrayList<String> user_email = new ArrayList<String>();
    private ArrayList<String> user_tel = new ArrayList<String>();
    private ArrayList<String> user_cell = new ArrayList<String>();
    private ArrayList<String> user_piva = new ArrayList<String>();
    /**
     * Filled from the "banca" column.
     */
    private ArrayList<String> user_bda = new ArrayList<String>();
    private ArrayList<String> user_iban = new ArrayList<String>();
    /**
     * Reused by both dialogs; each handler creates a fresh builder first.
     */
    private AlertDialog.Builder build;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity2);
         
        userList = (ListView) findViewById(R.id.List2);      
        mHelper = new DbHelper(this);        
        
        // Opens AddActivity2 for a new entry, sending update as false.
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) 
            {
                Intent i = new Intent(getApplicationContext(), AddActivity2.class);
                i.putExtra("update", false);
                startActivity(i);
            }
        }
        );
        
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	// arg2 is the tapped position and indexes every parallel list, valid because the
        	// adapter was built from them.
        	public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) 
        	{	  
         	 
        		   	build = new AlertDialog.Builder(DisplayActivity2.this);
        		   	build.setTitle("Opzioni");
        		   	build.setIcon(R.drawable.modifica);
        		   	build.setMessage("Modifica");
				    build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
        		   	
					   public void onClick(DialogInterface dialog, int which) {
                	     // Sends every field plus the id so AddActivity2 receives the existing
                	     // row, with the "Update" extra set to true.
                	     Intent i = new Intent(getApplicationContext(), AddActivity2.class);
                		   i.putExtra("nome", user_nome.get(arg2));
					       i.putExtra("indirizzo", user_ind.get(arg2));
					       i.putExtra("email", user_email.get(arg2));
					       i.putExtra("telefono", user_tel.get(arg2));
                		   i.putExtra("cellulare", user_cell.get(arg2));
                		   i.putExtra("piva", user_piva.get(arg2));
                		   i.putExtra("banca", user_bda.get(arg2));
                		   i.putExtra("iban", user_iban.get(arg2));
                		   i.putExtra("ID" , userId.get(arg2));
                		   i.putExtra("Update", true);
                		   i.putExtras(i);
                		   startActivity(i);	 
                		   }});  
        		   	
        		   	// The neutral "Scheda" button shows the row in a custom dialog instead of a
        		   	// new screen.
        		   	build.setNeutralButton("Scheda", new DialogInterface.OnClickListener() {
        		   	
                       public void onClick(DialogInterface dialog, int which) {
               		  Intent i = new Intent(getApplicationContext(), SchedaActivity.class);
               		 
                      final Dialog schedaDialog;
                 		  schedaDialog = new Dialog(DisplayActivity2.this);
                		  
                		  // A transparent window background lets the layout's own background
                		  // define the card's look.
                		  schedaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                		  // Must come before setContentView, because a window feature can't be
                		  // requested after content is added.
                		  schedaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
  
                		  schedaDialog.setContentView(R.layout.scheda_activity);
  
                		  Window dialogWindow = schedaDialog.getWindow();
                		  WindowManager.LayoutParams lp = dialogWindow.getAttributes();
  
                		  // Fixed width and height in pixels, applied through the window
                		  // attributes.
                		  lp.width = 500;
                		  lp.height = 560;
                		  dialogWindow.setAttributes(lp);
                		  
                		  i.putExtra("nome", user_nome.get(arg2));
                		  i.putExtra("indirizzo", user_ind.get(arg2));
                		  i.putExtra("email", user_email.get(arg2));
                		  i.putExtra("telefono", user_tel.get(arg2));
                		  i.putExtra("cellulare", user_cell.get(arg2));
                		  i.putExtra("piva", user_piva.get(arg2));
                		  i.putExtra("banca", user_bda.get(arg2));
                		  i.putExtra("iban", user_iban.get(arg2));
                		  i.putExtra("ID" , userId.get(arg2));
                		  i.putExtra("Update", true);
                		  i.putExtras(i);
                		  
                		  // The card's views come from setContentView above, so they can be found
                		  // and filled after the dialog is shown.
                		  schedaDialog.show();

                		  // Each field of the tapped row goes into its matching TextView in the
                		  // card layout.
                		  TextView nomet = (TextView) schedaDialog.findViewById(R.id.nome_editTxt);
                		  nomet.setText(user_nome.get(arg2));
                		  TextView indet = (TextView) schedaDialog.findViewById(R.id.ind_editTxt);
                		  indet.setText(user_ind.get(arg2));
                		  TextView maile = (TextView) schedaDialog.findViewById(R.id.mail_editTxt);
                		  maile.setText(user_email.get(arg2));
                		  TextView telet = (TextView) schedaDialog.findViewById(R.id.tel_editTxt);
                		  telet.setText(user_tel.get(arg2));
                		  TextView celli = (TextView) schedaDialog.findViewById(R.id.cell_editTxt);
                		  celli.setText(user_cell.get(arg2));
                		  TextView piv = (TextView) schedaDialog.findViewById(R.id.piva_editTxt);
                		  piv.setText(user_piva.get(arg2));
                		  TextView bd = (TextView) schedaDialog.findViewById(R.id.bda_editTxt);
                		  bd.setText(user_bda.get(arg2));
                		  TextView ib = (TextView) schedaDialog.findViewById(R.id.iban_editTxt);
                		  ib.setText(user_iban.get(arg2));
                					  
  
              		  // The save button only dismisses the card; nothing is written back.
              		  Button ok = (Button) schedaDialog.findViewById(R.id.save_btn);
              		  ok.setOnClickListener(new View.OnClickListener() {
  
              		     public void onClick(View v) {
              		    	 schedaDialog.dismiss();            		    
              		     }
              	    	 });            			   
                		 // Reloads the list while the card stays open.
                		 displayData();                 		   		                        	    		   		
                         }});  
        		   	  
        		   		// Cancel just closes the options dialog.
        		   		build.setNegativeButton("Annulla", new DialogInterface.OnClickListener() {
                  	    		   	public void onClick(DialogInterface dialog, int which) {
                  	    		  	dialog.cancel();                  	    		   		                        	    		   		                        	    		   		
                  	    		   	}});  
        		   		AlertDialog alert = build.create(); 
                        alert.show();	
        		   	                  
        }
        	  }      
       );
/*
 * Eliminare I dati
*/
        userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
        {
        	// Returning true consumes the long press so the tap dialog does not open as well.
        	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2,long arg3) 
        	{  
            build = new AlertDialog.Builder(DisplayActivity2.this);
            build.setTitle("Eliminare "+user_nome.get(arg2));
            build.setIcon(R.drawable.delete1);
            build.setMessage("Sicuro di voler eliminare ?");
            build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
        		   	
                             public void onClick(DialogInterface dialog, int which) {
                                 Toast.makeText(getApplicationContext(),
                                         user_nome.get(arg2) + " e' stato eliminato.", Toast.LENGTH_LONG).show();
                                 // Deletes by id from the row's position, then displayData
                                 // rebuilds the lists so positions match the table again.
                                 dataBase.delete("fornitori","id="+ userId.get(arg2),null);
                                 displayData();
                                 dialog.cancel();     		   		                        	    		   		                        	    		   		
                              	    		   	}});   
                              	    		build.setNegativeButton("No", new DialogInterface.OnClickListener() {
                              	    		   	public void onClick(DialogInterface dialog, int which) {
                              	    		  	dialog.cancel();                        	    		   		                        	    		   		                        	    		   		
                              	    		   	}});  
                              	    		AlertDialog alert = build.create(); 
                                          	alert.show();	
                              	    		return true;
                              	    		}
                             	});
	}
	 @Override
     protected void onResume()
     {
          // Reloading on every resume shows changes made in AddActivity2 once the user returns.
          displayData();
          super.onResume();
     }
   private void displayData() 
   {
          // Keeps the handle in the field for later deletes.
          dataBase = mHelper.getWritableDatabase();
          // Reads every column of every row with no ORDER BY.
          Cursor mCursor = dataBase.rawQuery("SELECT * FROM " + "fornitori", null);
          // Clearing first prevents duplicates when the method runs again.
          userId.clear();
          user_nome.clear();
          user_ind.clear();
          user_email.clear();
          user_tel.clear();
          user_cell.clear();
          user_piva.clear();
          user_bda.clear();
          user_iban.clear();
          
          // With no rows moveToFirst is false and all lists stay empty.
          if (mCursor.moveToFirst()) {
    	  
               do {
            	   
                    userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                    user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
                    user_ind.add(mCursor.getString(mCursor.getColumnIndex("indirizzo")));
                    user_email.add(mCursor.getString(mCursor.getColumnIndex("email")));
                    user_tel.add(mCursor.getString(mCursor.getColumnIndex("telefono")));
                    user_cell.add(mCursor.getString(mCursor.getColumnIndex("cellulare")));
                    user_piva.add(mCursor.getString(mCursor.getColumnIndex("piva")));
                    user_bda.add(mCursor.getString(mCursor.getColumnIndex("banca")));
                    user_iban.add(mCursor.getString(mCursor.getColumnIndex("iban")));                
               } while (mCursor.moveToNext());
              }
          // A new adapter over the same list objects replaces the old one on each load.
          DisplayAdapter disadpt = new DisplayAdapter(this, userId, user_nome, user_ind, user_email,
        		                                      user_tel, user_cell, user_piva, user_bda, user_iban);
          userList.setAdapter(disadpt);
          
          mCursor.close();
      	    }
      	      
 }
