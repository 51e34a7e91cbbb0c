/*
 * Shows one contact card passed in by the caller and lets the user dial its numbers. onCreate
 * copies eight string extras into the text fields, so the launching intent must carry extras or
 * getExtras() returns null and the reads throw. Tapping the landline or mobile field places a
 * call, and the save button closes the screen.
 */
package it.fabio.app;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SchedaActivity extends Activity implements View.OnClickListener  {
	
	private TextView edit_nome,edit_ind, edit_email,edit_tel,edit_cell, edit_piva,edit_bda,edit_iban;
	private String nome,ind, email,tel,cell, piva,bda,iban,id;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private boolean isUpdate;
	private Button btn_save;

	@Override
	public void onCreate(Bundle savedInstanceState) {     
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scheda_activity);
		
		 btn_save =  (Button)findViewById (R.id.save_btn);
		 edit_nome = (TextView)findViewById (R.id.nome_editTxt);
		 edit_ind= (TextView)findViewById (R.id.ind_editTxt);
		 edit_email = (TextView)findViewById (R.id.mail_editTxt);
		 edit_tel = (TextView)findViewById (R.id.tel_editTxt);
		 edit_cell = (TextView)findViewById (R.id.cell_editTxt);
		 edit_piva = (TextView)findViewById (R.id.piva_editTxt);
	 	 edit_bda = (TextView)findViewById (R.id.bda_editTxt);
	     edit_iban = (TextView)findViewById (R.id.iban_editTxt);
	     
	    Intent i = getIntent();
	    // ID is kept in the id field but not shown; a missing key gives null, while a missing
	    // bundle ends onCreate with an exception.
	    id = i.getExtras().getString("ID");
	    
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
	    edit_piva.setText(piva);;
	    edit_bda.setText(bda);
	    edit_iban.setText(iban); 
	    
	    // Same view as edit_tel, looked up again to attach the call listener.
	    TextView Fisso = (TextView) findViewById(R.id.tel_editTxt);
        Fisso.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	
            	   Intent sIntent = new Intent(Intent.ACTION_CALL);
                   // A plus is prefixed to the trimmed text, so "39 06 1234" becomes "tel:+39 06
                   // 1234"; ACTION_CALL dials at once and needs the CALL_PHONE permission.
                   sIntent.setData(Uri.parse("tel:" + "+"+edit_tel.getText().toString().trim()));
                   startActivity(sIntent);
            	
            }
        });
        

        TextView Cell = (TextView) findViewById(R.id.cell_editTxt);
        Cell.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	
            	
            	   Intent sIntent = new Intent(Intent.ACTION_CALL);
                   // Same dialing rule, applied to the mobile field.
                   sIntent.setData(Uri.parse("tel:" + "+"+edit_cell.getText().toString().trim()));
                   startActivity(sIntent);
            	
            }
        });
        
        // The activity itself is the listener, so the onClick below handles the save button.
        btn_save.setOnClickListener(SchedaActivity.this);
		
	}

	@Override
	public void onClick(View v) {
		// Ends the activity and returns to the caller.
		finish();
		
	}
	
	

}
