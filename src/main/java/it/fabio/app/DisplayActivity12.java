/*
 * Shows the rows of the materiali table whose categoria equals the text passed in the launching
 * intent's "message" extra, and lets the user add, edit or delete them. onCreate binds the views
 * and installs the button and list listeners, while onResume calls displayData to reload the rows
 * into seven parallel lists and rebuild the list adapter. The list therefore refreshes each time
 * the activity returns to the foreground, for example after AddActivity12 closes. The click
 * handlers read those lists by the clicked position, and the delete handler uses the database
 * handle that displayData opens.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DisplayActivity12 extends Activity {

    private TextView edit_ctr;
    private EditText edit_cat, edit_codice, edit_descr, edit_forn, edit_pra, edit_prv;
    private SQLiteDatabase dataBase;
    /**
     * userId and the user_* lists are parallel: index n of each holds one column of the n-th row
     * read by displayData, and both the adapter and the click handlers index them by list
     * position.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private String id, cate, codice, descr, forn, pra, prv, piva;
    private ArrayList<String> user_cat = new ArrayList<>();
    private ArrayList<String> user_codice = new ArrayList<>();
    private ArrayList<String> user_descr = new ArrayList<>();
    private ArrayList<String> user_forn = new ArrayList<>();
    private ArrayList<String> user_pra = new ArrayList<>();
    private ArrayList<String> user_prv = new ArrayList<>();

    private DbHelper mHelper;
    private ListView userList;
    /**
     * Shared by both click handlers; each click replaces it with a fresh builder for its own
     * dialog.
     */
    private AlertDialog.Builder build;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity12);

        edit_ctr = findViewById(R.id.textViewCat);
        edit_cat = findViewById(R.id.cat_editTxt);
        edit_codice = findViewById(R.id.codice_editTxt);
        edit_descr = findViewById(R.id.descr_editTxt);
        edit_forn = findViewById(R.id.forn_editTxt);
        edit_pra = findViewById(R.id.pra_editTxt);
        edit_prv = findViewById(R.id.prv_editTxt);
        userList = findViewById(R.id.List12);
        mHelper = new DbHelper(this);

        Intent i = getIntent();
        String message = i.getStringExtra("message");
        // The category shown here is the filter displayData queries on, and it is forwarded to
        // AddActivity12 when adding a new row.
        edit_ctr.setText(message);

        findViewById(R.id.btnAdd12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AddActivity12.class);
                // Add mode passes only the current category and update=false, with no row data.
                i.putExtra("cate", edit_ctr.getText());
                i.putExtra("update", false);
                startActivity(i);
            }
        });

        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long rowId) {
                build = new AlertDialog.Builder(DisplayActivity12.this);
                build.setTitle("Modifica");
                build.setIcon(R.drawable.modifica);
                // The description of the clicked row is appended so the user can see which entry
                // will be edited.
                build.setMessage("Sicuro di voler modificare ?" + user_descr.get(position));
                build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(getApplicationContext(), AddActivity12.class);
                        // Edit mode passes every column of the clicked row plus its id, all taken
                        // from the same position in the parallel lists.
                        i.putExtra("codice", user_codice.get(position));
                        i.putExtra("cate", user_cat.get(position));
                        i.putExtra("descrizione", user_descr.get(position));
                        i.putExtra("nome", user_forn.get(position));
                        i.putExtra("prezzo", user_pra.get(position));
                        i.putExtra("prezzo_materiali", user_prv.get(position));
                        i.putExtra("ID", userId.get(position));
                        i.putExtra("Update", true);
                        i.putExtras(i);
                        startActivity(i);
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
            }
        });

        userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long rowId) {
                build = new AlertDialog.Builder(DisplayActivity12.this);
                build.setTitle("Eliminare " + user_codice.get(position) + " " + user_cat.get(position));
                build.setIcon(R.drawable.delete1);
                build.setMessage("Sicuro di voler eliminare ?");
                build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(getApplicationContext(), user_codice.get(position) + " "
                                + user_cat.get(position) + " e' stato eliminato.", Toast.LENGTH_LONG).show();
                        // Deletes by the id stored at the clicked position; if position 2 holds id
                        // "15", the where clause becomes id=15. displayData then reloads so list
                        // positions match the table again.
                        dataBase.delete("materiali", "id=" + userId.get(position), null);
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
                // Returning true consumes the long press, so the ordinary click listener does not
                // also open the edit dialog.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the activity. List items only exist after
        // this call, so dataBase is already set whenever the delete handler runs.
        displayData();
        super.onResume();
    }

    private void displayData() {
        String usaSelezione = edit_ctr.getText().toString();
        dataBase = mHelper.getWritableDatabase();
        // The category is bound through the ? placeholder rather than built into the SQL text.
        Cursor mCursor = dataBase.rawQuery("SELECT  * FROM materiali WHERE categoria" +
                " =?", new String[]{usaSelezione});
        // Clearing first keeps repeated reloads from appending the same rows again and keeps all
        // seven lists the same length.
        userId.clear();
        user_codice.clear();
        user_cat.clear();
        user_descr.clear();
        user_forn.clear();
        user_pra.clear();
        user_prv.clear();

        // On an empty result moveToFirst returns false, so the lists stay empty and the adapter
        // shows no rows.
        if (mCursor.moveToFirst()) {
            do {
                // Each column is looked up by name, so the order of columns in the table does not
                // matter here.
                userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                user_codice.add(mCursor.getString(mCursor.getColumnIndex("codice")));
                user_cat.add(mCursor.getString(mCursor.getColumnIndex("categoria")));
                user_descr.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
                user_forn.add(mCursor.getString(mCursor.getColumnIndex("nome")));
                user_pra.add(mCursor.getString(mCursor.getColumnIndex("prezzo")));
                user_prv.add(mCursor.getString(mCursor.getColumnIndex("prezzo_materiali")));
            } while (mCursor.moveToNext());
        }

        // A new adapter is built on every reload from the same list objects the click handlers
        // read.
        DisplayAdapter12 disadpt = new DisplayAdapter12(DisplayActivity12.this, userId, user_codice,
                user_cat, user_descr, user_forn, user_pra, user_prv);
        userList.setAdapter(disadpt);
        // The cursor is closed only after all values have been copied into the lists.
        mCursor.close();
    }
}
