/*
 * Lists the rows of the "clienti" SQLite table and lets the user add, edit, view or delete them.
 * displayData reads every row into parallel string lists (one per column, all indexed by the same
 * row position) and hands them to a DisplayAdapter for the ListView. A tap opens an options
 * dialog: edit passes that row's values to AddActivity, while view shows them in a custom dialog.
 * A long press asks for confirmation and deletes by id. onResume reloads the lists, and the delete
 * handler depends on that, because displayData is also what opens the database handle.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public class DisplayActivity extends Activity {
    /**
     * Assigned only inside displayData, so it stays null until onResume has run. The delete
     * handler uses it without reopening it.
     */
    private SQLiteDatabase dataBase;
    private DbHelper mHelper;
    private ListView userList;
    /**
     * These ten lists run in parallel: entry k of each one comes from the k-th cursor row. A
     * ListView position therefore picks the same record in every list. displayData clears and
     * refills all of them together to keep that true.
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
    /**
     * Shared by the tap and long-press handlers, and replaced with a new builder on each event.
     */
    private AlertDialog.Builder build;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity);
        userList = (ListView) findViewById(R.id.List1);
        // Only the helper is created here; the database itself is opened later in displayData.
        mHelper = new DbHelper(this);
        // Opens AddActivity in insert mode. The new row shows up when onResume reloads the list on
        // return.
        findViewById(R.id.btnAdd).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	Intent i = new Intent(getApplicationContext(),
                                AddActivity.class);
                        i.putExtra("update", false);
                        startActivity(i);
                    }
                });

        // position is declared final so the dialog button listeners below can read it after this
        // method returns. It indexes the parallel lists as they stood when the dialog was built.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                build = new AlertDialog.Builder(DisplayActivity.this);

                build.setTitle("Opzioni");
                build.setIcon(R.drawable.modifica);
                build.setMessage(user_nome.get(position));
                build.setPositiveButton("Modifica",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Copies every column of the tapped row, plus its id, into extras
                                // so AddActivity can prefill and update that record.
                                Intent i = new Intent(getApplicationContext(),
                                        AddActivity.class);
                                i.putExtra("nome", user_nome.get(position));
                                i.putExtra("nome2", user_nome2.get(position));
                                i.putExtra("indirizzo", user_ind.get(position));
                                i.putExtra("email", user_email.get(position));
                                i.putExtra("telefono", user_tel.get(position));
                                i.putExtra("cellulare", user_cell.get(position));
                                i.putExtra("piva", user_piva.get(position));
                                i.putExtra("banca", user_bda.get(position));
                                i.putExtra("iban", user_iban.get(position));
                                i.putExtra("ID", userId.get(position));
                                i.putExtra("Update", true);
                                i.putExtras(i);
                                startActivity(i);

                            }
                        });
                build.setNeutralButton("Scheda",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent i = new Intent(getApplicationContext(),
                                        SchedaActivity.class);
                        // Builds a second, custom dialog that shows the record read-only, on top
                        // of the options dialog's click.
                        final Dialog schedaDialog = new Dialog(
                                        DisplayActivity.this);

                                // The transparent window background lets the scheda_activity
                                // layout draw its own frame, with no default dialog box behind it.
                                schedaDialog.getWindow().setBackgroundDrawable(
                                        new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                // requestWindowFeature must come before setContentView, or Android
                                // throws an AndroidRuntimeException. That is why the title is
                                // removed first.
                                schedaDialog
                                        .requestWindowFeature(Window.FEATURE_NO_TITLE);
                                schedaDialog
                                        .setContentView(R.layout.scheda_activity);

                        Window window = schedaDialog.getWindow();
                        WindowManager.LayoutParams wlp = window
                                        .getAttributes();

                                // WindowManager.LayoutParams sizes are raw pixels, so this window
                                // is 500 by 560 pixels whatever the screen density.
                                wlp.width = 500;
                                wlp.height = 560;
                        window.setAttributes(wlp);
                                i.putExtra("nome", user_nome.get(position));
                                i.putExtra("nome2", user_nome2.get(position));
                                i.putExtra("indirizzo", user_ind.get(position));
                                i.putExtra("email", user_email.get(position));
                                i.putExtra("telefono", user_tel.get(position));
                                i.putExtra("cellulare", user_cell.get(position));
                                i.putExtra("piva", user_piva.get(position));
                                i.putExtra("banca", user_bda.get(position));
                                i.putExtra("iban", user_iban.get(position));
                                i.putExtra("ID", userId.get(position));
                                i.putExtra("Update", true);
                                i.putExtras(i);

                                schedaDialog.show();

                                // Each view is looked up in the dialog's own layout, not the
                                // activity's, and filled from the same position used for the
                                // options dialog.
                                TextView nomet = (TextView) schedaDialog.findViewById(R.id.nome_editTxt);
                                nomet.setText(user_nome.get(position));
                
                                TextView nome2t = (TextView) schedaDialog.findViewById(R.id.nome_editTxt);
                                nome2t.setText(user_nome2.get(position));

                                TextView indet = (TextView) schedaDialog.findViewById(R.id.ind_editTxt);
                                indet.setText(user_ind.get(position));

                                TextView maile = (TextView) schedaDialog.findViewById(R.id.mail_editTxt);
                                maile.setText(user_email.get(position));

                                TextView telet = (TextView) schedaDialog.findViewById(R.id.tel_editTxt);
                                telet.setText(user_tel.get(position));

                                TextView celli = (TextView) schedaDialog.findViewById(R.id.cell_editTxt);
                                celli.setText(user_cell.get(position));


                                TextView piv = (TextView) schedaDialog.findViewById(R.id.piva_editTxt);
                                piv.setText(user_piva.get(position));

                                TextView bd = (TextView) schedaDialog.findViewById(R.id.bda_editTxt);
                                bd.setText(user_bda.get(position));

                                TextView ib = (TextView) schedaDialog.findViewById(R.id.iban_editTxt);
                                ib.setText(user_iban.get(position));

                        // The save button only closes the dialog. No value typed into these fields
                        // is written back to the database.
                        Button ok = (Button)schedaDialog.findViewById(R.id.save_btn);
                        ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        schedaDialog.dismiss();
                                    }
                            });

                                // Reloads the lists from the database right after the dialog is
                                // shown. Positions stay valid only if the table has not changed in
                                // between.
                                displayData();
                            }

                        });
                // Cancelling just closes the options dialog and leaves the list and database
                // untouched.
                build.setNegativeButton("Annulla",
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

        // A long press starts the delete flow, so deleting never goes through the options dialog.
        userList
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent,
                                                   View view, final int position, long id) {
                        build = new AlertDialog.Builder(DisplayActivity.this);
                        build.setTitle("Eliminare " + user_nome.get(position));
                        build.setIcon(R.drawable.delete1);
                        build.setMessage("Sicuro di voler eliminare ?");
                        build.setPositiveButton("Si",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // The toast reads the name before displayData rebuilds the
                                        // lists, so it still matches the chosen position.
                                        Toast.makeText(
                                                getApplicationContext(),
                                                user_nome.get(position)
                                                        + " e' stato eliminato.",
                                                Toast.LENGTH_LONG).show();
                                        // The WHERE clause is built by string concatenation with
                                        // no whereArgs. For an id of "7" it becomes "id=7". This
                                        // relies on dataBase having been opened by an earlier
                                        // displayData call.
                                        dataBase.delete("clienti",
                                                "id="
                                                        + userId.get(position),
                                                null);
                                        // Reloading right away makes list positions match the
                                        // table again, so a later tap cannot pick a row shifted by
                                        // the deletion.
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
                        // Returning true consumes the long press, so the item click listener does
                        // not also open the options dialog.
                        return true;
                    }
                });
    }

    @Override
    protected void onResume() {
        // Runs on first start and again on returning from AddActivity, so inserts and edits made
        // there appear in the list.
        displayData();
        super.onResume();
    }

    /**
     * Reopens the database, reads all rows of "clienti", rebuilds the parallel lists and sets a
     * fresh adapter on the ListView. Every tap and long press depends on these lists, and delete
     * depends on the dataBase field set here.
     */
    private void displayData() {
        dataBase = mHelper.getWritableDatabase();
        String selectQuery = "SELECT * FROM clienti";
        Cursor mCursor = dataBase.rawQuery(selectQuery, null);

        // Clearing first means repeated calls, such as onResume plus a delete, replace the rows
        // instead of appending duplicates.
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

        // On an empty table moveToFirst returns false, so every list stays empty and the adapter
        // shows no rows.
        if (mCursor.moveToFirst()) {
            do {
                // Each column is found by name on every row. Each list gets exactly one entry per
                // row, which keeps the lists the same length. For three rows, every list ends with
                // size 3, and position 2 refers to the third row in all of them.
                userId.add(mCursor.getString(mCursor
                        .getColumnIndex("id")));
                user_nome.add(mCursor.getString(mCursor
                        .getColumnIndex("nome")));
                user_nome2.add(mCursor.getString(mCursor
                        .getColumnIndex("nome")));
                user_ind.add(mCursor.getString(mCursor
                        .getColumnIndex("indirizzo")));
                user_email.add(mCursor.getString(mCursor
                        .getColumnIndex("email")));
                user_tel.add(mCursor.getString(mCursor
                        .getColumnIndex("telefono")));
                user_cell.add(mCursor.getString(mCursor
                        .getColumnIndex("cellulare")));

                user_piva.add(mCursor.getString(mCursor
                        .getColumnIndex("piva")));
                user_bda.add(mCursor.getString(mCursor
                        .getColumnIndex("banca")));
                user_iban.add(mCursor.getString(mCursor
                        .getColumnIndex("iban")));
            } while (mCursor.moveToNext());
        }
        // The adapter gets nine of the lists, in this order; user_nome2 is not passed. A new
        // adapter is set on every reload instead of notifying the old one.
        DisplayAdapter disadpt = new DisplayAdapter(DisplayActivity.this,
                userId, user_nome, user_ind, user_email, user_tel, user_cell, user_piva, user_bda, user_iban);
        userList.setAdapter(disadpt);
        // The cursor is closed only after every value has been copied into the lists, so the
        // adapter never reads from it.
        mCursor.close();
    }

}
