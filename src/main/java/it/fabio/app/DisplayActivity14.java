/*
 * Lists the rows of the preventivi table and turns a tapped row into a PDF quote. Ten parallel
 * lists hold the columns, and every list index refers to the same row. displayData fills them on
 * each resume, and onItemSelected fills them with rows filtered by the spinner's choice. A tap
 * writes the quote for that index to pdfFile, using company details from the ditta table, then
 * offers to open it. A long press deletes the row by its id and reloads. pdfFile is set only when
 * onCreate finds external storage mounted and writable.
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
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Anchor;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.FontSelector;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemSelectedListener so that both spinner loaders can register the activity itself
 * as the listener for a chosen name or date.
 */
public class DisplayActivity14 extends Activity implements AdapterView.OnItemSelectedListener {
    ArrayAdapter<String> adapter;
    /**
     * The ten lists are cleared and appended together, one entry per cursor row, so they always
     * have equal length and the same order; every handler reads all of them with the clicked
     * position.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_data = new ArrayList<>();
    private ArrayList<String> user_nome = new ArrayList<>();
    private ArrayList<String> user_ogg = new ArrayList<>();
    private ArrayList<String> user_desc = new ArrayList<>();
    private ArrayList<String> user_materiali = new ArrayList<>();
    private ArrayList<String> user_quantita = new ArrayList<>();
    private ArrayList<String> user_prmateriali = new ArrayList<>();
    /**
     * Filled from the column "prezzo", not a column named after labour, and printed as the labour
     * price in the PDF.
     */
    private ArrayList<String> user_prmanodopera = new ArrayList<>();
    private ArrayList<String> user_totale = new ArrayList<>();

    /**
     * Shared by the print dialog and the delete dialog; each path creates a fresh builder before
     * using it.
     */
    private AlertDialog.Builder build;
    private DbHelper mHelper;
    /**
     * Reassigned by every query method; the delete handler uses whichever database handle was
     * opened last.
     */
    private SQLiteDatabase dataBase;
    private ListView userList;
    private TextView testocerca;
    private Spinner spinnercerca;
    private List<String> li;

    private static final String LOG_TAG= "GeneratePDF";
    private boolean externalStorageAvailable;
    private boolean externalStorageReadOnly;
    /**
     * Stays null when onCreate finds no writable storage; otherwise every tap writes to this same
     * file, replacing the previous quote.
     */
    private File pdfFile;

    /**
     * A fixed file name inside the "MyInvoices" folder, so only the latest generated quote is
     * kept.
     */
    private String filename= "Preventivi.pdf";
    private String filepath= "MyInvoices";
    /**
     * Set by initializeFonts and needed by every createHeadings call.
     */
    private BaseFont bfBold;

    private EditText preparedBy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity14);
        spinnercerca = (Spinner) findViewById(R.id.spinnercerca2);
        testocerca = (TextView) findViewById(R.id.txtsearch15);
        userList = (ListView) findViewById(R.id.List14);
        userList.setAdapter(adapter);
        // Must exist before onResume calls displayData, which onCreate guarantees because it runs
        // first.
        mHelper = new DbHelper(this);

        // Check if external storage is available and writable.
        if ( !isExternalStorageAvailable() || isExternalStorageReadOnly() )
        {
            // With storage missing or read-only, pdfFile remains null; the later FileOutputStream
            // then throws inside the tap handler, and the exception is only printed.
            Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");
        }
        else
        {
            // Get location of external storage.
            pdfFile= new File(getExternalFilesDir(filepath), filename);
        }
        // Pulsante AGGIUNGI
        findViewById(R.id.btnAdd15).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the add screen in create mode; when it returns, onResume reloads the list
                // so the new row appears.
                Intent i = new Intent(getApplicationContext(), AddActivity14.class);
                i.putExtra("update", false);
                startActivity(i);
            }
        });

        // A tap builds the whole PDF synchronously on the UI thread for the tapped position arg2.
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                try {
                    Toast.makeText(getBaseContext(), "Attendere...Inizializazione documento pdf'", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(getApplicationContext(), DisplayActivity14.class);
                    i.putExtra("data", user_data.get(arg2));
                    i.putExtra("nome", user_nome.get(arg2));
                    i.putExtra("ogg", user_ogg.get(arg2));
                    i.putExtra("descrizione", user_desc.get(arg2));
                    i.putExtra("materiali", user_materiali.get(arg2));
                    i.putExtra("quantita", user_quantita.get(arg2));
                    i.putExtra("prezzo_materiali", user_prmateriali.get(arg2));
                    i.putExtra("prezzo_manodopera", user_prmanodopera.get(arg2));
                    i.putExtra("totale", user_totale.get(arg2));
                    i.putExtra("ID", userId.get(arg2));
                    i.putExtra("update", true);
                    // step 1: PDF
                    Document document = new Document();
                    try {
                        // ditta
                        List<String> ditta = new ArrayList<String>();
                        List<String> ditta2= new ArrayList<String>();
                        List<String> ditta3= new ArrayList<String>();
                        List<String> ditta4= new ArrayList<String>();
                        List<String> ditta5= new ArrayList<String>();
                        dataBase= mHelper.getWritableDatabase();
                        // Columns are read by position, 1 to 5, and column 0 is skipped. By their
                        // later use, these columns supply the first heading line, the second line,
                        // the email, the phone and the mobile number.
                        Cursor mCursor = dataBase.rawQuery("SELECT * FROM ditta WHERE id ='1'" , null);
                        if (mCursor.moveToFirst()) {
                            do {
                                ditta.add(mCursor.getString(1));
                                ditta2.add(mCursor.getString(2));
                                ditta3.add(mCursor.getString(3));
                                ditta4.add(mCursor.getString(4));
                                ditta5.add(mCursor.getString(5));
                            } while (mCursor.moveToNext());
                        }
                        mCursor.close();
                        // PDF
                        PdfWriter docWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                        document.open();
                        FontSelector selector = new FontSelector();
                        Font f1 = FontFactory.getFont(FontFactory.TIMES_ROMAN, 12);
                        f1.setColor(BaseColor.BLUE);
                        Font f2 = FontFactory.getFont("MSung-Light", "UniCNS-UCS2-H", false);
                        f2.setColor(BaseColor.RED);
                        selector.addFont(f1);
                        selector.addFont(f2);
                        // cb draws at absolute coordinates in points, with the origin at the
                        // bottom-left of the page. iText's default page is A4, 595 by 842 points.
                        PdfContentByte cb = docWriter.getDirectContent();
                        // Calling the method to initialize font and set it
                        initializeFonts();

                        //---------- Intestazione  pdf-------------------//
                        Paragraph par = new Paragraph("PREVENTIVO N° "+userId.get(arg2));
                        //inserisco l'id della riga nell'intestazione//
                        par.getFont().setStyle(Font.BOLD);
                        par.setAlignment(Element.ALIGN_RIGHT);
                        // Adds a phrase and then an anchor whose visible text is the same address
                        // it links to.
                        par.add(new Phrase("Acquista la versione completa cliccando qui "));
                        Anchor anchor = new Anchor("https://play.google.com/store/apps/details?id=it.example.app");
                        anchor.setReference("https://play.google.com/store/apps/details?id=it.example.app");
                        par.add(anchor);
                        document.add(par);
                        Paragraph par1 = new Paragraph(" Data "+user_data.get(arg2));
                        par1.getFont().setStyle(Font.NORMAL);
                        par1.setAlignment(Element.ALIGN_RIGHT);
                        document.add(par1);
                        // Applies a 1-point width to the three strokes below.
                        cb.setLineWidth(1f);
                        //-----------Intestazione Cliente-----------//
                        Paragraph par2 = new Paragraph("CLIENTE ");
                        par2.getFont().setStyle(Font.BOLD);
                        par2.setAlignment(Element.ALIGN_CENTER);
                        document.add(par2);
                        //configura il colpo dei rettangoli arrotondati
                        cb.roundRectangle(
                                25, 680, 200, 140, 10);
                        cb.stroke();
                        // Spans x 230–565 and y 680–765 and frames the client name drawn at y 725.
                        cb.roundRectangle(
                                230, 680, 335, 85, 10);
                        cb.stroke();
                        // Spans x 20–570 and y 45–825 as a page border; the signature labels at y
                        // 60 sit just inside its bottom edge.
                        cb.roundRectangle(
                                20, 45, 550, 780, 10);
                        cb.stroke();
                        // I print the cliente name on the invoice..
                        createHeadings(cb, 235, 725," " + user_nome.get(arg2));
                        // An existing logo file replaces the company text block. It is scaled to
                        // half size with its lower-left corner at the first box's corner.
                        if(new File("sdcard/custom_logoo.jpg").exists())
                        {
                            Image companyLogo = Image.getInstance("sdcard/custom_logoo.jpg");
                            companyLogo.setAbsolutePosition(25,680);
                            companyLogo.scalePercent(50f);

                            document.add(companyLogo);
                        }
                        else {

                            // Here i write the company name on the top of the invoice..
                            createHeadings(cb, 40, 800, ""+ditta.toString().replace("[", "").replace("]", ""));
                            createHeadings(cb, 40, 785, ""+ditta2.toString().replace("[", "").replace("]", ""));
                            createHeadings(cb, 40, 770, "Telefono +390 "+ ditta4.toString().replace("[", "").replace("]", ""));
                            createHeadings(cb, 40, 755, "Mobile +39 "+ditta5.toString().replace("[", "").replace("]", ""));
                            createHeadings(cb, 40, 740, "Email "+ditta3.toString().replace("[", "").replace("]", ""));
                        }
                        // WATERMARK
                        float[] columnWidths1 = {10f};
                        PdfPTable table1 = new PdfPTable(columnWidths1);
                        table1.setTotalWidth(530);
                        PdfPCell cell1 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell1.setRotation(90);
                        cell1.setBorder(Rectangle.NO_BORDER);
                        table1.addCell(cell1);
                        PdfPCell cell11 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                        cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell11.setRotation(90);
                        cell11.setBorder(Rectangle.NO_BORDER);
                        table1.addCell(cell11);
                        // TABELLA PREVENTIVO//
                        float[] columnWidths = {6f,2f};
                        PdfPTable table6=new PdfPTable(columnWidths);
                        // An absolute total width is required for writeSelectedRows to lay out the
                        // columns.
                        table6.setTotalWidth(540);
                        // Cells fill rows left to right, so these twelve cells form six rows:
                        // title, description, item header, labour, materials and total.
                        PdfPCell cell6 =new PdfPCell(new Phrase("Descrizione preventivo"));
                        cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell6.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table6.addCell(cell6);

                        // Empty cells keep each row at two cells so that the following cells stay
                        // in the right column.
                        PdfPCell cell61 =new PdfPCell(new Phrase(""));
                        cell61.setHorizontalAlignment(Element.ALIGN_CENTER);
                        cell61.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table6.addCell(cell61);

                        PdfPCell cell62 =new PdfPCell(new Phrase(user_desc.get(arg2)));
                        cell62.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell62);

                        PdfPCell cell63 =new PdfPCell(new Phrase(""));
                        cell63.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell63);

                        PdfPCell cell64 =new PdfPCell(new Phrase("Voci del preventivo"));
                        cell64.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell64.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table6.addCell(cell64);

                        PdfPCell cell65 =new PdfPCell(new Phrase("Prezzo"));
                        cell65.setHorizontalAlignment(Element.ALIGN_LEFT);
                        cell65.setBackgroundColor(BaseColor.LIGHT_GRAY);
                        table6.addCell(cell65);

                        PdfPCell cell66 =new PdfPCell(new Phrase("Manodopera "));
                        cell66.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell66);

                        // Amounts are the stored strings with " euro" appended; no number
                        // formatting is applied.
                        PdfPCell cell67 =new PdfPCell(new Phrase(user_prmanodopera.get(arg2)+" euro"));
                        cell67.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell67);

                        PdfPCell cell68 =new PdfPCell(new Phrase(user_materiali.get(arg2)));
                        cell68.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell68);

                        PdfPCell cell69 =new PdfPCell(new Phrase(user_prmateriali.get(arg2)+" euro"));
                        cell69.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell69);

                        PdfPCell cell610 =new PdfPCell(new Phrase("Totale esclusa Iva "));
                        cell610.setHorizontalAlignment(Element.ALIGN_RIGHT);
                        table6.addCell(cell610);

                        PdfPCell cell611 =new PdfPCell(new Phrase(user_totale.get(arg2)+" euro"));
                        cell611.setHorizontalAlignment(Element.ALIGN_LEFT);
                        table6.addCell(cell611);

                        // Marks the title and description rows as header rows of table6.
                        table6.setHeaderRows(2);

                        // writeSelectedRows(0, -1, ...) draws every row with its top-left at the
                        // given point, outside the document flow. table6 therefore starts at y
                        // 660, just below the boxes whose bottom edge is at y 680.
                        table1.writeSelectedRows(0, -1, document.leftMargin(), 780,docWriter.getDirectContent());
                        table6.writeSelectedRows(0, -1, 25, 660,docWriter.getDirectContent());
                        createHeadings(cb, 400, 60, "Firma dell'impresa");
                        createHeadings(cb, 100, 60, "Firma del cliente per accettazzione");

                        // Closing flushes the PDF to pdfFile. Any exception earlier skips this
                        // call and is only printed, with no message to the user.
                        document.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Draws one line of trimmed text at absolute point (x, y) in bfBold at 12 points.
            // beginText and endText must bracket the font, position and text calls.
            private void createHeadings(PdfContentByte cb, float x, float y, String text){

                cb.beginText();
                cb.setFontAndSize(bfBold, 12);
                cb.setTextMatrix(x, y);
                cb.showText(text.trim());
                cb.endText();

            }

            // Creates Helvetica with the CP1252 encoding and without embedding it, then builds and
            // shows the open/print dialog for pdfFile.
            private void initializeFonts() {
                try {
                    bfBold = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    build = new AlertDialog.Builder(DisplayActivity14.this);
                    build.setTitle("Stampa ");
                    build.setIcon(R.drawable.icona_stampante);
                    build.setMessage("Vuoi aprire o stampare il documento?");
                    build.setPositiveButton("Apri/Stampa",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // ACTION_VIEW with a file URI and the PDF MIME type hands the
                                    // file to whichever installed app handles PDFs.
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                    startActivity(i);

                                }
                            });
                    build.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert = build.create();
                    alert.show();
                    Toast.makeText(getBaseContext(), "Inizializazione documento pdf completa", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // A failure while building or showing the dialog is reported only as a toast
                    // with the exception message.
                    Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });

        userList.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    //this is when you hold down on a listitem
                    public boolean onItemLongClick(AdapterView<?> arg0,
                                                   View arg1, final int arg2, long arg3) {



                        build = new AlertDialog.Builder(DisplayActivity14.this);
                        // The title names the row to be deleted by its date, client and object,
                        // read from the same position arg2.
                        build.setTitle("Eliminare " + user_data.get(arg2)+ "  "+ user_nome.get(arg2) +" "+ user_ogg.get(arg2));
                        build.setIcon(R.drawable.delete1);
                        build.setMessage("Sicuro di voler eliminare ?");
                        build.setPositiveButton("Si",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Toast
                                                .makeText(getApplicationContext(),user_data.get(arg2)+ " " + user_nome.get(arg2) +" " + user_ogg.get(arg2) + " e' statliminato.",3000)
                                                .show();
                                        // Deletes the row whose id is stored at this position.
                                        // displayData then rebuilds all lists, since they still
                                        // hold the deleted row and the positions would no longer
                                        // match.
                                        dataBase.delete("preventivi","id="+userId.get(arg2), null);
                                        displayData();
                                        dialog.cancel();

                                    }
                                });

                        build.setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alert = build.create();
                        alert.show();
                        // Returning true consumes the long press, so the tap handler does not also
                        // generate a PDF.
                        return true;
                    }
                });

    }

    @Override
    protected void onResume() {
        // Runs on first start and on each return to the screen, for example after AddActivity14.
        // This reloads every row and drops any active spinner filter.
        displayData();

        super.onResume();
    }
    /**
     * Reloads every row of preventivi into the parallel lists and installs a new DisplayAdapter14.
     * It also re-attaches the search button listener, which replaces the previous one each time.
     */
    private void displayData(){

        dataBase = mHelper.getWritableDatabase();
        Cursor cursor = dataBase.rawQuery("SELECT * FROM preventivi", null);
        // Clearing first keeps reloads from appending duplicates of rows already listed.
        userId.clear();
        user_data.clear();
        user_nome.clear();
        user_ogg.clear();
        user_desc.clear();
        user_materiali.clear();
        user_quantita.clear();
        user_prmateriali.clear();
        user_prmanodopera.clear();
        user_totale.clear();

        // On an empty table moveToFirst returns false, so the lists stay empty and the list view
        // shows no rows.
        if (cursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so the result does not depend on the table's
                // column order.
                userId.add(cursor.getString(cursor.getColumnIndex("id")));
                user_data.add(cursor.getString(cursor.getColumnIndex("data")));
                user_nome.add(cursor.getString(cursor.getColumnIndex("nome")));
                user_ogg.add(cursor.getString(cursor.getColumnIndex("oggetto")));
                user_desc.add(cursor.getString(cursor.getColumnIndex("descrizione")));
                user_materiali.add(cursor.getString(cursor.getColumnIndex("materiali")));
                user_quantita.add(cursor.getString(cursor.getColumnIndex("quantita")));
                user_prmateriali.add(cursor.getString(cursor.getColumnIndex("prezzo_materiali")));
                user_prmanodopera.add(cursor.getString(cursor.getColumnIndex("prezzo")));
                user_totale.add(cursor.getString(cursor.getColumnIndex("totale")));
            } while (cursor.moveToNext());
        }
        // The adapter receives the same list instances that later clears and refills modify.
        DisplayAdapter14 disadpt = new DisplayAdapter14(DisplayActivity14.this, userId, user_data, user_nome, user_ogg, user_desc, user_materiali, user_quantita, user_prmateriali, user_prmanodopera, user_totale);
        userList.setAdapter(disadpt);
        cursor.close();
        // ricerca per cliente o per data
        Button button02 = (Button) findViewById(R.id.btncerca15);
        button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DisplayActivity14.this);
                // Item 0 searches by client name and item 1 by date, matching the switch cases
                // below.
                final String menuList[] = {"Tramite cliente","Tramite data"};



                builder.setTitle("Scegliere il tipo di ricerca");

                builder.setItems(menuList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item)
                        {
                            case 0:
                                loadSpinnerData();
                                // onItemSelected reads this text as the column for its WHERE
                                // clause, so "nome" and "data" must be columns of preventivi.
                                testocerca.setText("nome");

                                break;
                            case 1:
                                loadSpinnerData2();
                                testocerca.setText("data");

                                break;

                            default:
                                break;

                        }

                    }
                });
                AlertDialog menuDrop = builder.create();
                menuDrop.show();
            }

            private void findViews() {

            }});
    }


    /**
     * Fills the spinner with the names from getAllNames14 and registers this activity for
     * selections. A Spinner also reports its initial selection, so the list is filtered by the
     * first entry once the adapter is set.
     */
    private void loadSpinnerData() {
        // database handler
        DbHelper db = new DbHelper(
                getApplicationContext());

        // Spinner Drop down elements
        List<String> label1 = db.getAllNames14();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);
        spinnercerca.setOnItemSelectedListener(this);
    }

    //Spinner DATA//
    private void loadSpinnerData2() {
        // database handler
        DbHelper db = new DbHelper(
                getApplicationContext());

        // Spinner Drop down elements
        List<String> label1 = db.getAllData14();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);
        spinnercerca.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        String stringItem = (String) parent.getItemAtPosition(position);
        // column name chosen in the search dialog
        final String usaSelezione = testocerca.getText().toString();
        dataBase= mHelper.getWritableDatabase();
        // The column comes from testocerca and the chosen value is bound as the ? argument. For
        // example, "nome" and "abc" give SELECT * FROM preventivi WHERE nome = ? with "abc".
        Cursor cursor = dataBase.rawQuery("SELECT * FROM preventivi WHERE " + usaSelezione + " = ?", new String[]{String.valueOf(stringItem)});
        // Refills the shared lists with only the matching rows, so taps and long presses
        // afterwards act on the filtered positions.
        userId.clear();
        user_data.clear();
        user_nome.clear();
        user_ogg.clear();
        user_desc.clear();
        user_materiali.clear();
        user_quantita.clear();
        user_prmateriali.clear();
        user_prmanodopera.clear();
        user_totale.clear();
        if (cursor.moveToFirst()) {
            do {
                userId.add(cursor.getString(cursor.getColumnIndex("id")));
                user_data.add(cursor.getString(cursor.getColumnIndex("data")));
                user_nome.add(cursor.getString(cursor.getColumnIndex("nome")));
                user_ogg.add(cursor.getString(cursor.getColumnIndex("oggetto")));
                user_desc.add(cursor.getString(cursor.getColumnIndex("descrizione")));
                user_materiali.add(cursor.getString(cursor.getColumnIndex("materiali")));
                user_quantita.add(cursor.getString(cursor.getColumnIndex("quantita")));
                user_prmateriali.add(cursor.getString(cursor.getColumnIndex("prezzo_materiali")));
                user_prmanodopera.add(cursor.getString(cursor.getColumnIndex("prezzo")));
                user_totale.add(cursor.getString(cursor.getColumnIndex("totale")));
            } while (cursor.moveToNext());
        }
        DisplayAdapter14 disadpt = new DisplayAdapter14(DisplayActivity14.this, userId,user_data,user_nome, user_ogg,user_desc,user_materiali,user_quantita,user_prmateriali, user_prmanodopera,user_totale);
        userList.setAdapter(disadpt);
        cursor.close();
    }

    /**
     * Deliberately empty; with nothing selected, the current list stays as it is.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    //method to check if external storage is read-only.
    private boolean isExternalStorageReadOnly()
    {
        // True only for a read-only mount; any other state, including unmounted, returns false.
        String extStorageState = Environment.getExternalStorageState();
        if ( Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState) )
        {
            return true;
        }
        return false;
    }

    //method to check if external storage is available.
    private boolean isExternalStorageAvailable()
    {
        String extStorageState = Environment.getExternalStorageState();
        // True only when storage is mounted writable. onCreate combines this with the read-only
        // check, so both a missing mount and a read-only mount leave pdfFile null.
        if ( Environment.MEDIA_MOUNTED.equals(extStorageState) )
        {
            return true;
        }
        return false;
    }

    }
