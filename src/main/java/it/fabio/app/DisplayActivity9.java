/*
 * Lists the records of the "interventi" table in a ListView, keeping each column in its own list
 * so that one index points to the same record in every list. Tapping a row draws a one-page PDF
 * with iText into a file under the app's external files directory, with rounded boxes at fixed
 * coordinates filled from the company row of the "ditta" table and from that record. Long-pressing
 * a row asks before deleting it. onResume calls displayData to reload everything, while the search
 * button fills a spinner whose selection filters the lists by the column name kept in testocerca.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
 * Implements OnItemSelectedListener so the activity itself can receive selections from
 * spinnercerca; loadSpinnerData and loadSpinnerData2 register it each time they load the spinner.
 */
public class DisplayActivity9 extends Activity implements
        AdapterView.OnItemSelectedListener{
    private ArrayList<String> userpiva = new ArrayList<>();
    /**
     * userId and the user_ lists below are parallel: displayData and onItemSelected clear them all
     * and append one value per cursor row in the same loop, so index i in every list belongs to
     * the same record. The click handlers read them by ListView position, which matches because
     * DisplayAdapter9 is built from these lists in this order.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_nome = new ArrayList<String>();
    private ArrayList<String> user_nomeoper= new ArrayList<String>();
    private ArrayList<String> user_luogo= new ArrayList<String>();
    private ArrayList<String> user_desc = new ArrayList<String>();
    private ArrayList<String> user_data= new ArrayList<String>();
    private ArrayList<String> user_costore= new ArrayList<String>();
    private ArrayList<String> user_ore= new ArrayList<String>();
    private ArrayList<String> user_prezzo= new ArrayList<String>();
    private ArrayList<String> user_materiali= new ArrayList<String>();
    private ArrayList<String> user_prmateriali= new ArrayList<String>();
    private ArrayList<String> user_quantita= new ArrayList<String>();
    private ArrayList<String> user_totmateriali= new ArrayList<String>();
    private ArrayList<String> user_totale= new ArrayList<String>();

    private ListView userList;

    /**
     * Shared handle, assigned by displayData, onItemSelected and the tap handler. The delete
     * dialog uses whatever was opened last, which onResume guarantees exists before the user can
     * touch the list.
     */
    private SQLiteDatabase dataBase;
    private DbHelper mHelper;
    /**
     * Reused by both the print dialog and the delete dialog, and rebuilt from scratch each time
     * either one is needed.
     */
    private AlertDialog.Builder build;
    private static Context mContext;
    private Context context;
    private Spinner spinnercerca;
    private TextView testocerca;
    ArrayAdapter<String> adapter;
    List<String> li;


// Impostazioni per stampa



    private BaseFont bfBold;
    private ProgressDialog pd;
    /**
     * Set only in onCreate when external storage is writable, otherwise it stays null. Every tap
     * writes to and opens this same file.
     */
    private File pdfFile;
    private boolean externalStorageAvailable;
    private boolean externalStorageReadOnly;
    /**
     * Name of the PDF, placed inside the filepath subdirectory of the app's external files dir, so
     * each new PDF replaces the previous one.
     */
    private String filename = "Interventi.pdf";
    private String filepath = "MyInvoices";
    private static final String LOG_TAG = "GeneratePDF";

    /**
     * Wires up the views and the add, tap and long-press handlers. The list is filled later, by
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity9);

        spinnercerca = (Spinner) findViewById(R.id.spinnercerca);

        testocerca = (TextView) findViewById(R.id.txtsearch2);

        userList = (ListView) findViewById(R.id.List9);

        // The list gets its real adapter in displayData, which onResume runs after onCreate.
        userList.setAdapter(adapter);
        mHelper = new DbHelper(this);

        // MEDIA_MOUNTED already means readable and writable. In any other state pdfFile stays
        // null, so the FileOutputStream in the tap handler throws a NullPointerException that
        // lands in its catch block.
        if(isExternalStorageAvailable() && !isExternalStorageReadOnly()){
            pdfFile = new File(getExternalFilesDir(filepath), filename);
        } else {
            Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");
        }

        /**
         * Apre la schermata per aggiungere un nuovo intervento
         * (update = false indica un nuovo inserimento)
         */
        findViewById(R.id.btnAdd9).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens AddActivity9 with update=false. When the user returns, onResume reloads
                // the list so the new record shows up.
                Intent i = new Intent(getApplicationContext(),
                        AddActivity9.class);
                i.putExtra("update", false);
                startActivity(i);
            }
        });

        /**
         * Genera il documento pdf dell'intervento selezionato
         */
        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position indexes the parallel lists. The PDF is built synchronously on the UI
            // thread, and generation ends before the handler returns.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {



                // Visualizza "Attendere' inizilizazione pdf
                Toast.makeText(DisplayActivity9.this.getBaseContext(),
                        "Attendere...Inizializazione documento pdf'",Toast.LENGTH_SHORT).show();
                Intent i = new Intent(getApplicationContext(),
                        DisplayActivity9.class);
                i.putExtra("nome",user_nome.get(position));
                i.putExtra("nomeoper",user_nomeoper.get(position));
                i.putExtra("luogo",user_luogo.get(position));
                i.putExtra("descrizione",user_desc.get(position));
                i.putExtra("data",user_data.get(position));
                i.putExtra("costore",user_costore.get(position));
                i.putExtra("ore",user_ore.get(position));
                i.putExtra("prezzo",user_prezzo.get(position));
                i.putExtra("materiali",user_materiali.get(position));
                i.putExtra("prezzo_materiali",user_prmateriali.get(position));
                i.putExtra("tot_materiali",user_totmateriali.get(position));
                i.putExtra("quantita",user_quantita.get(position));
                i.putExtra("totale",user_totale.get(position));
                i.putExtra("ID",userId.get(position));
                i.putExtra("update", false);

                //Inizio caricamento documento pdf

                Document document = new Document();
                try {

                    final List<String> ditta = new ArrayList<>();
                    final List<String> ditta2 = new ArrayList<>();
                    final List<String> ditta3 = new ArrayList<>();
                    final List<String> ditta4 = new ArrayList<>();
                    final List<String> ditta5 = new ArrayList<>();
                    // Reads the company details: columns 1 to 5 of the ditta row whose id is '1',
                    // taken by position, so the column order of that table matters and column 0 is
                    // skipped.
                    dataBase = mHelper.getWritableDatabase();
                    final Cursor mCursor = dataBase.rawQuery("SELECT * FROM ditta WHERE id ='1'", null);



                    // If no row matches, the five lists stay empty, and the company headings later
                    // print only their fixed prefixes. If several rows match, each list holds
                    // several values.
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



                    // The writer must be bound to the document before open(), and the direct
                    // content below can only be drawn on after open().
                    PdfWriter docWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                    document.open();

                    FontSelector selector = new FontSelector ();

                    // Add the fonts

                    Font f1 = FontFactory.getFont ( "Times-Roman", 12 );

                    f1.setColor ( BaseColor.BLUE );

                    Font f2 = FontFactory.getFont ( "MSung-Light",
                            "UniCNS-UCS2-H", false );
                    f2.setColor ( BaseColor.RED );

                    selector.addFont ( f1 );
                    selector.addFont ( f2 );

                    // The direct content layer draws at absolute page coordinates, independent of
                    // the paragraph flow that document.add uses.
                    PdfContentByte cb = docWriter.getDirectContent();


                    // Must run before any createHeadings call because it sets bfBold. It also
                    // shows the open/print dialog, but the dialog's buttons can only be pressed
                    // after this handler finishes and document.close() has run, since both happen
                    // on the UI thread.
                    initializeFonts();



                    //Intestazione modulo e link alla versione completa
                    Paragraph par = new Paragraph("MODULO INTERVENTI N° " +
                            userId.get(position) + " Data " + user_data.get(position));

                    // Changes the style of the paragraph's own font, so the whole header line,
                    // including the phrase and anchor added next, is bold.
                    par.getFont().setStyle ( Font.BOLD );

                    //Allinea sinistra, al centro con 1 e a destra con 2
                    par.setAlignment ( Element.ALIGN_RIGHT );

                    // Appends a plain phrase and then an anchor to the same right-aligned
                    // paragraph. The anchor's text and its reference are the same string, so the
                    // visible address is also the clickable link target in the PDF.
                    par.add (new Phrase ( "Acquista la versione completa cliccando qui " ) );

                    Anchor anchor = new Anchor ( "https://play.google.com/store/apps/details?id=it.example.app" );

                    anchor.setReference ("https://play.google.com/store/apps/details?id=it.example.app" );

                    par.add ( anchor );

                    // The three paragraphs flow from the top margin down, while the boxes and
                    // headings below are placed absolutely and may overlap them.
                    document.add(par);



                    //scrivere Documento non fiscale
                    Paragraph par1 = new Paragraph("Documento non Fiscale ");
                    par1.getFont().setStyle ( Font.NORMAL );

                    //Allinea sinistra, al centro con 1 e a destra con 2
                    par1.setAlignment ( Element.ALIGN_RIGHT );

                    document.add(par1);

                    // Each box below uses roundRectangle(x, y, width, height, radius) with (x, y)
                    // as the lower-left corner. For example, box 1 at (25, 680) sized 200×140
                    // spans x 25–225 and y 680–820, and box 3 at (20, 45) sized 550×780 frames
                    // almost the whole page.
                    cb.setLineWidth(1f);

                    //scrivere cliente
                    Paragraph par2 = new Paragraph("CLIENTE ");
                    par2.getFont().setStyle ( Font.BOLD );

                    //Allinea sinistra, al centro con 1 e a destra con 2
                    par2.setAlignment ( Element.ALIGN_CENTER );

                    document.add(par2);


                    //1 rettangolo dati ditta
                    cb.roundRectangle(25,  680, 200, 140, 10);
                    // Stroke
                    cb.stroke();

                    //2 rettangolo dati cliente
                    cb.roundRectangle(230,  680, 335, 85, 10);
                    // Stroke
                    cb.stroke();

                    //3 rettangolo bordo pagina
                    cb.roundRectangle(20,  45, 550, 780, 10);
                    // Stroke
                    cb.stroke();

                    //4 rettangolo dati operaio
                    cb.roundRectangle(25,  595, 540, 80, 10);
                    // Stroke
                    cb.stroke();

                    //5 rettangolo descrizione intervento
                    cb.roundRectangle(25, 510, 540, 80, 10);
                    // Stroke
                    cb.stroke();

                    //6 rettangolo materiali
                    cb.roundRectangle(25, 225, 540, 280, 10);
                    // Stroke
                    cb.stroke();

                    //7 rettangolo totale intervento
                    cb.roundRectangle(305, 180, 260, 40, 10);
                    // Stroke
                    cb.stroke();


                    // Crea label nello spazio 2
                    createHeadings(cb, 235, 725, " " + user_nome.get(position));
                    // Box 2 spans y 680–765, so the baselines at 725 and 700 put both lines inside
                    // it. The client name is passed with a leading space, but createHeadings trims
                    // it away.
                    createHeadings(cb, 235, 700, "Luogo dell'intervento: " + user_luogo.get(position));

                    // Crea label nello spazio 7 totale intervento
                    createHeadings(cb, 310, 200,
                            "Totale intervento esclusa IVA: " + user_totale.get(position) + " euro");





                    // Logo ditta se disponibile, altrimenti dati ditta

                        if(new File("sdcard/custom_logoo.jpg").exists()){

                            // Inserisci immagine logo ditta
                            Image companyLogo = com.itextpdf.text.Image.getInstance("sdcard/custom_logoo.jpg");
                            // The logo's lower-left corner sits on box 1's corner at (25, 680),
                            // and scalePercent(50) halves its natural size. Adding an image that
                            // has an absolute position places it there instead of in the flow.
                            companyLogo.setAbsolutePosition(25,  680);
                            companyLogo.scalePercent(50f);
                            document.add(companyLogo);}


                        else {

                    // Crea label nello spazio 1
                    createHeadings(cb, 40, 800, ditta.toString().replace("[","").replace("]","") );
                    // List.toString gives "[a]" for one value or "[a, b]" for two, so stripping
                    // the brackets prints "a" or "a, b". The baselines go down in steps of 15 from
                    // y 800 to 740, inside box 1 (680–820).
                    createHeadings(cb, 40, 785, ditta2.toString().replace("[","").replace("]","") );
                    createHeadings(cb, 40, 770, "Telefono +390 " + ditta4.toString().replace("[","").replace("]","") );
                    createHeadings(cb, 40, 755, "Mobile +39 " + ditta5.toString().replace("[","").replace("]","") );
                    createHeadings(cb, 40, 740, "Email "  + ditta3.toString().replace("[","").replace("]",""));
                        }



                    // Crea Tabelle
                    float[] columnWidths = {10};
                    // With one column, the single relative width of 10 just means that column
                    // takes the full 530-point total width, which writeSelectedRows needs to be
                    // set.
                    PdfPTable table = new PdfPTable(columnWidths);
                    // Imposta la larghezza del tavolo
                    table.setTotalWidth(530F);


                    //Scritta demo app ruotata
                    PdfPCell cell = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    // Each rotated cell becomes its own row, so this table has two stacked rows of
                    // the same rotated text.
                    cell.setRotation(90);
                    cell.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell);



                    PdfPCell cell1 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell1.setRotation(90);
                    cell1.setBorder(Rectangle.NO_BORDER);
                    table.addCell(cell1);

                    float[] columnWidths2 = new float[] {10};
                    // A one-column table with a bold heading row followed by the record's
                    // description, written later at y 590, the top of box 5 (510+80).
                    final PdfPTable table2 = new PdfPTable(columnWidths2);
                    // Imposta la larghezza del tavolo
                    table2.setTotalWidth(530F);


                    //Intestazione descrizione intervento
                    PdfPCell cell2 = new PdfPCell(new Phrase("Descrizione Intervento", FontFactory.getFont(FontFactory.TIMES_BOLD)));

                    cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell2.setBorder(Rectangle.NO_BORDER);
                    table2.addCell(cell2);

                    //Descrizione
                    PdfPCell cell22 = new PdfPCell(new Phrase(user_desc.get(position)));
                    cell22.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell22.setBorder(Rectangle.NO_BORDER);
                    table2.addCell(cell22);




                    //Tabella 1 dati operaio



                    float[] columnWidths3 = new float[] {2,2,3,2};
                    // Relative widths 2:2:3:2 split 530 points into nine parts of about 58.9,
                    // giving columns of about 117.8, 117.8, 176.7 and 117.8 points. The four bold
                    // header cells fill row one and the four values fill row two.
                    final PdfPTable table3 = new PdfPTable(columnWidths3);
                    // Imposta la larghezza del tavolo
                    table3.setTotalWidth(530F);
                    table3.setHorizontalAlignment(Element.ALIGN_LEFT);


                    PdfPCell cell3 = new PdfPCell(new Phrase("Operaio/Tecnico", FontFactory.getFont(FontFactory.TIMES_BOLD)));

                    cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell3.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell3);
                    PdfPCell cell31 = new PdfPCell(new Phrase("Ore", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell31.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell31.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell31);
                    PdfPCell cell32 = new PdfPCell(new Phrase("Costo orario", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell32.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell32.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell32);
                    PdfPCell cell33 = new PdfPCell(new Phrase("Totale", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell33.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell33.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell33);



                    //nome operaio
                    PdfPCell cell34 = new PdfPCell(new Phrase(user_nomeoper.get(position)));
                    cell34.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell34.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell34);

                    //Ore
                    PdfPCell cell35 = new PdfPCell(new Phrase(user_ore.get(position)));
                    cell35.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell35.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell35);



                    //Costo orario
                    PdfPCell cell36 = new PdfPCell(new Phrase(user_costore.get(position)));

                    Phrase.getInstance(String.valueOf(f1));

                    cell36.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell36.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell36);


                    //Testo totale euro
                    PdfPCell cell37 = new PdfPCell(new Phrase(" " + user_prezzo.get(position) + " euro"));
                    cell37.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell37.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell37);



                    //Tabella 2 materiali

                    float[] columnWidths4 = new float[] {8,2,2,2};
                    // Widths 8:2:2:2 split 530 points into fourteen parts of about 37.9, so the
                    // description column is about 302.9 points and the other three about 75.7
                    // each. The header row holds four cells and the single record row holds four
                    // more.
                    final PdfPTable table4 = new PdfPTable(columnWidths4);
                    // Imposta la larghezza del tavolo
                    table4.setTotalWidth(530F);


                    PdfPCell cell41 = new PdfPCell(new Phrase("Descrizione materiali utilizzati", FontFactory.getFont(FontFactory.TIMES_BOLD)));

                    cell41.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell41.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell41);
                    PdfPCell cell42 = new PdfPCell(new Phrase("Q.ta'", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell42.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell42.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell42);
                    PdfPCell cell43 = new PdfPCell(new Phrase("Prezzo", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell43.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell43.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell43);
                    PdfPCell cell44 = new PdfPCell(new Phrase("Totale", FontFactory.getFont(FontFactory.TIMES_BOLD)));
                    cell44.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell44.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell44);

                    //Descrizione materiali
                    PdfPCell cell45 = new PdfPCell(new Phrase(user_materiali.get(position)));
                    cell45.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell45.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell45);

                    //quantita materiali

                    PdfPCell cell46 = new PdfPCell(new Phrase(user_quantita.get(position)));
                    cell46.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell46.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell46);

                    //Prezzo materiali
                    PdfPCell cell47 = new PdfPCell(new Phrase(user_prmateriali.get(position)));
                    cell47.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell47.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell47);

                    //Testo totale euro

                    PdfPCell cell48 = new PdfPCell(new Phrase(user_totmateriali.get(position) + " euro"));
                    cell48.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell48.setBorder(Rectangle.NO_BORDER);
                    // Once this last cell is added, each table is drawn with writeSelectedRows(0,
                    // -1), meaning all rows, at x = leftMargin (36) and a fixed top y. Table3 at
                    // 675 is the top of box 4 (595+80), and table4 at 505 is the top of box 6
                    // (225+280). setHeaderRows(2) marks both rows of table4 as header rows.
                    table4.addCell(cell48);

                    // Righe di intestazione della tabella materiali
                    table4.setHeaderRows(2);


                    //riga scritta demo
                    table.writeSelectedRows(0, -1, document.leftMargin(), 780, docWriter.getDirectContent());

                    //riga descrizione intervento
                    table2.writeSelectedRows(0, -1, document.leftMargin(), 590,docWriter.getDirectContent());

                    //riga tabella operaio/costo/totale
                    table3.writeSelectedRows(0, -1, document.leftMargin(), 675,docWriter.getDirectContent());

                    //riga materiali utilizzati
                    table4.writeSelectedRows(0, -1, document.leftMargin(), 505,docWriter.getDirectContent());


                    // Crea Firma tecnico

                    createHeadings(cb, 400, 60,
                            "Firma del Tecnico ");

                    // Both signature labels sit at y 60, just above the bottom edge of the page
                    // border box at y 45.
                    createHeadings(cb, 80, 60,
                            "Firma del Cliente");



                    // Closing finishes the PDF and writes it out to pdfFile. The viewer launched
                    // from the dialog sees a complete file only after this point.
                    document.close();

                } catch (Exception e) {
                    // Any failure here, including a null pdfFile, only prints the stack trace. If
                    // initializeFonts already ran, its dialog still appears and can open whatever
                    // was written.
                    e.printStackTrace();
                }
            }




        // Scrive un testo in grassetto nella posizione indicata
        private void createHeadings(PdfContentByte cb, float x, float y, String text) {
            // Each call wraps one text object with beginText/endText and puts the baseline start
            // at (x, y) through the text matrix. It needs bfBold to have been set by
            // initializeFonts. trim() drops leading and trailing spaces, so " Name" is printed as
            // "Name".
            cb.beginText();
            cb.setFontAndSize(bfBold, 12);
            cb.setTextMatrix(x, y);
            cb.showText(text.trim());
            cb.endText();
        }

        // Carica il font e chiede se aprire o stampare il documento
        private void initializeFonts() {
            try {
                // Uses the standard Helvetica font with CP1252 encoding and does not embed it. If
                // this fails, the error is only printed and bfBold keeps its earlier value.
                bfBold = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {

                // Builds the dialog that offers to open the generated file. It is called from the
                // tap handler before the document is closed, but it only becomes usable after that
                // handler returns.
                build = new AlertDialog.Builder(DisplayActivity9.this);
                build.setTitle("Stampa ");

                // Icon Of Alert Dialog
                build.setIcon(R.drawable.icona_stampante);

                // Setting Dialog Message
                build.setMessage("Vuoi aprire o stampare il documento?");


                // Setting Positive "Yes" Btn
                build.setPositiveButton("Apri/Stampa",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which) {

                                // Apri File Dialog
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // Passes the file path and the PDF MIME type so the system can
                                // offer an installed app that views PDFs.
                                i.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                startActivity(i);

                            }


                        });



                // Setting Negative "NO" Btn
                build.setNegativeButton("No",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });

                // Visualizza Alert Dialog
                AlertDialog alert = build.create();
                alert.show();



                // The message appears as soon as the dialog is built, not when the user answers.
                Toast.makeText(getBaseContext(), "Inizializazione documento pdf completa'",Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                // Only the message text of the error is shown. bfBold errors from the first try
                // block never reach here.
                Toast.makeText(getBaseContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            }
        });

        /**
         * Elimina un singolo record dopo la conferma
         * */
        userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // Returning true consumes the long press, so the tap handler does not also build a PDF
            // for that row.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {


                // The title joins the record's fields. Operator name and place have no space
                // between them.
                build = new AlertDialog.Builder(DisplayActivity9.this);
                build.setTitle("Eliminare " + user_nome.get(position) + "  "
                        + user_nomeoper.get(position) + user_luogo.get(position)+ " "
                        + user_desc.get(position) + " "+ user_data.get(position));

                // Icon Of Alert Dialog
                build.setIcon(R.drawable.delete1);

                // Setting Dialog Message
                build.setMessage("Sicuro di voler eliminare ?");


                // Setting Positive "Yes" Btn
                build.setPositiveButton("Si",
                        new DialogInterface.OnClickListener()
                        {
                            // The toast and the delete both read the lists at this position, so
                            // they must run before displayData clears and refills them.
                            public void onClick(DialogInterface dialog, int which) {

                                //Visualizza conferma eliminazione
                                Toast.makeText(getApplicationContext(),
                                        user_nome.get(position) + " "
                                        + user_nomeoper.get(position) + " "
                                                + user_luogo.get(position) + " "
                                                + user_desc.get(position) + " "
                                                + user_data.get(position) + " e' stato eliminato."
                                        , Toast.LENGTH_LONG).show();

                                //Elimina record per id
                                dataBase.delete("interventi", "id=" + userId.get(position),null);
                                // The row is deleted by the id held in userId at this position.
                                // displayData then rereads the whole table so positions line up
                                // again, which also drops any search filter that was active.
                                displayData();
                                dialog.cancel();

                            }


                        });



                // Setting Negative "NO" Btn
                build.setNegativeButton("No",
                        new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                dialog.cancel();
                            }
                        });

                // Visualizza Alert Dialog
                AlertDialog alert = build.create();
                alert.show();

                return true;
            }
        });


    }


    @Override
    protected void onResume() {
        // Runs on the first display and after returning from AddActivity9 or a PDF viewer, so the
        // list always reflects the current table.
        displayData();
        super.onResume();
    }

    /**
     * Legge tutti gli interventi e imposta il pulsante di ricerca
     */
    private void displayData() {

        // Reloads every record with no filter.
        dataBase = mHelper.getWritableDatabase();
        String sql= "SELECT * FROM interventi";

        Cursor mCursor = dataBase.rawQuery(sql, null);

        // Clearing all fourteen lists before the loop keeps them the same length, which the
        // position-based handlers rely on.
        userId.clear();
        user_nome.clear();
        user_nomeoper.clear();
        user_luogo.clear();
        user_desc.clear();
        user_data.clear();
        user_costore.clear();
        user_ore.clear();
        user_prezzo.clear();
        user_materiali.clear();
        user_prmateriali.clear();
        user_quantita.clear();
        user_totmateriali.clear();

        user_totale.clear();



        if (mCursor.moveToFirst()) {
            do {
                // Columns are looked up by name, so unlike the ditta query, column order does not
                // matter here. The place value comes from the indirizzo column.
                userId.add(mCursor.getString(mCursor
                        .getColumnIndex("id")));
                user_nome.add(mCursor.getString(mCursor
                        .getColumnIndex("nome")));
                user_nomeoper.add(mCursor.getString(mCursor
                        .getColumnIndex("nomeoper")));
                user_luogo.add(mCursor.getString(mCursor
                        .getColumnIndex("indirizzo")));
                user_desc.add(mCursor.getString(mCursor
                        .getColumnIndex("descrizione")));
                user_data.add(mCursor.getString(mCursor
                        .getColumnIndex("data")));
                user_costore.add(mCursor.getString(mCursor
                        .getColumnIndex("costo_orario")));
                user_ore.add(mCursor.getString(mCursor
                        .getColumnIndex("ore")));
                user_prezzo.add(mCursor.getString(mCursor
                        .getColumnIndex("prezzo")));
                user_materiali.add(mCursor.getString(mCursor
                        .getColumnIndex("materiali")));
                user_prmateriali.add(mCursor.getString(mCursor
                        .getColumnIndex("prezzo_materiali")));
                user_totmateriali.add(mCursor.getString(mCursor
                        .getColumnIndex("tot_materiali")));
                user_quantita.add(mCursor.getString(mCursor
                        .getColumnIndex("quantita")));
                user_totale.add(mCursor.getString(mCursor
                        .getColumnIndex("totale")));


            } while (mCursor.moveToNext());
        }

        // The adapter receives these same list instances, and a new adapter replaces the old one
        // on every reload.
        DisplayAdapter9 disadpt = new DisplayAdapter9(this, userId, user_nome,
                user_nomeoper,user_luogo, user_desc, user_data, user_costore, user_ore, user_prezzo,
                user_materiali, user_prmateriali, user_quantita, user_totmateriali, user_totale);

        userList.setAdapter(disadpt);

        mCursor.close();
        // The search button's listener is set again on every reload, replacing the previous one.
        Button button02 = (Button) findViewById(R.id.btncerca);
        button02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DisplayActivity9.this);
                // Choice 0 loads the names and writes "nome" into testocerca, and choice 1 loads
                // the dates and writes "data". onItemSelected uses that text as the column to
                // filter on. The spinner's selection callback arrives after this handler returns,
                // so the column name is already set by then.
                String[] menuList = {"Tramite cliente", "Tramite data"};
                builder.setTitle("Scegliere il tipo di ricerca");
                builder.setItems(menuList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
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

            private void findViews() {
            }
        });
    }


    /**
     * Function caricare dati spinner clienti.
     * */
    private void loadSpinnerData() {
        // database handler
        DbHelper db = new DbHelper(
                getApplicationContext());
        // The names returned by DbHelper become the spinner entries, and a selected entry is
        // matched against the nome column.
        List<String> label1 = db.getAllNames9();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);
        // Setting a new adapter leads the spinner to select its first entry, which triggers
        // onItemSelected and filters the list straight away.
        spinnercerca.setOnItemSelectedListener(DisplayActivity9.this);

    }

    /**
     * Function caricare dati spinner data.
     * */
    private void loadSpinnerData2() {
        // database handler
        DbHelper db = new DbHelper(
                getApplicationContext());

        // Same as loadSpinnerData, but the entries come from getAllData9 and are matched against
        // the data column.
        List<String> label1 = db.getAllData9();

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);
        spinnercerca.setOnItemSelectedListener(DisplayActivity9.this);

    }

    /**
     * Builds "SELECT * FROM interventi WHERE <column> =?" with the column taken from testocerca
     * and the chosen entry bound as the parameter. For example, "data" plus the selected entry
     * gives only the records with that exact data value. It then refills the parallel lists and
     * the adapter just as displayData does.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // On selecting a spinner item
        final String stringItem = (String) parent.getItemAtPosition(position);
        final String usaSelezione = testocerca.getText().toString();

        dataBase = mHelper.getWritableDatabase();
        String sql= "SELECT  * FROM interventi WHERE " + usaSelezione
                + " =?";


        // The selected entry goes through the placeholder rather than being pasted into the SQL
        // text.
        Cursor mCursor = dataBase.rawQuery(sql, new String[] { String.valueOf(stringItem) });

        // All lists are cleared together so that any position in the filtered list still refers to
        // the same record in each one.
        userId.clear();
        user_nome.clear();
        user_nomeoper.clear();
        user_luogo.clear();
        user_desc.clear();
        user_data.clear();
        user_costore.clear();
        user_ore.clear();
        user_prezzo.clear();
        user_materiali.clear();
        user_prmateriali.clear();
        user_quantita.clear();
        user_totmateriali.clear();
        user_totale.clear();


        if (mCursor.moveToFirst()) {
            do {
                userId.add(mCursor.getString(mCursor
                        .getColumnIndex("id")));
                user_nome.add(mCursor.getString(mCursor
                        .getColumnIndex("nome")));
                user_nomeoper.add(mCursor.getString(mCursor
                        .getColumnIndex("nomeoper")));
                user_luogo.add(mCursor.getString(mCursor
                        .getColumnIndex("indirizzo")));
                user_desc.add(mCursor.getString(mCursor
                        .getColumnIndex("descrizione")));
                user_data.add(mCursor.getString(mCursor
                        .getColumnIndex("data")));
                user_costore.add(mCursor.getString(mCursor
                        .getColumnIndex("costo_orario")));
                user_ore.add(mCursor.getString(mCursor
                        .getColumnIndex("ore")));
                user_prezzo.add(mCursor.getString(mCursor
                        .getColumnIndex("prezzo")));
                user_materiali.add(mCursor.getString(mCursor
                        .getColumnIndex("materiali")));
                user_prmateriali.add(mCursor.getString(mCursor
                        .getColumnIndex("prezzo_materiali")));
                user_totmateriali.add(mCursor.getString(mCursor
                        .getColumnIndex("tot_materiali")));
                user_quantita.add(mCursor.getString(mCursor
                        .getColumnIndex("quantita")));
                user_totale.add(mCursor.getString(mCursor
                        .getColumnIndex("totale")));


            } while (mCursor.moveToNext());
        }

        // Because the lists now hold only the filtered rows, taps and long presses act on the
        // filtered records until the next displayData.
        DisplayAdapter9 disadpt = new DisplayAdapter9(this, userId, user_nome,
                user_nomeoper,user_luogo, user_desc, user_data, user_costore, user_ore, user_prezzo,
                user_materiali, user_prmateriali, user_quantita, user_totmateriali, user_totale);
        userList.setAdapter(disadpt);
        mCursor.close();

    }

    /**
     * Leaves the lists and the adapter as they are.
     */
    public void onNothingSelected(AdapterView<?> arg0) {

    }
    /**
     * True only when storage is mounted read-only.
     */
    private boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState);
    }

    /**
     * True only when storage is mounted with read and write access, which is the case onCreate
     * needs to create pdfFile.
     */
    private boolean isExternalStorageAvailable() {
        String extStorageState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(extStorageState);
    }






}
