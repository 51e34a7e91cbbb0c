/*
 * Shows the rows of the fatture table in a list, and from that list lets the user add, search,
 * delete or export one invoice as a PDF. displayData and onItemSelected each clear and refill
 * twenty-one parallel lists, one per column, so that one index in every list is the same row and
 * equals its list position. The tap and long-press handlers rely on that by reading the lists by
 * position. A tap reads the company row with id 1 from ditta, draws the invoice with iText at
 * fixed page coordinates, and writes it over one file in the app's external files folder, while a
 * dialog offers to open it. A long press deletes the row and reloads the list. The search button
 * chooses a column, fills the spinner with that column's values, and onItemSelected filters the
 * table by the picked value.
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
 * The activity is also the spinner listener: each loadSpinnerData method registers this, so
 * picking a value runs onItemSelected and its filtered query.
 */
public class DisplayActivity15 extends Activity implements AdapterView.OnItemSelectedListener {

    private static Context mContext;

    private DbHelper mHelper;
    private ListView userList;

    private Spinner spinnercerca;//SPINNER CERCA
    private TextView testocerca;


   private SQLiteDatabase dataBase;


    private ProgressDialog pd;
    private AlertDialog.Builder build;

    ArrayAdapter<String> adapter;
    List<String> li;

    /**
     * One list per column of fatture, all indexed by list position. They must always be cleared
     * and refilled together, or a position would mix columns from different rows.
     */
    private ArrayList<String> userId = new ArrayList<>();
    private ArrayList<String> user_nome = new ArrayList<>();
    private ArrayList<String> user_ind = new ArrayList<>();
    private ArrayList<String> user_piva = new ArrayList<>();
    private ArrayList<String> user_banca = new ArrayList<>();
    private ArrayList<String> user_iban = new ArrayList<>();
    private ArrayList<String> user_desc = new ArrayList<>();
    private ArrayList<String> user_data = new ArrayList<>();
    private ArrayList<String> user_metodo= new ArrayList<>();
    private ArrayList<String> user_note = new ArrayList<>();
    private ArrayList<String> user_scade = new ArrayList<>();
    private ArrayList<String> user_esenz = new ArrayList<>();
    private ArrayList<String> user_prezzo = new ArrayList<>();
    private ArrayList<String> user_prezzo2 = new ArrayList<>();
    private ArrayList<String> user_prezzo3 = new ArrayList<>();
    private ArrayList<String> user_prezzo4 = new ArrayList<>();
    private ArrayList<String> user_iva   = new ArrayList<>();
    private ArrayList<String> user_iva2= new ArrayList<>();
    private ArrayList<String> user_iva3 = new ArrayList<>();
    private ArrayList<String> user_iva4 = new ArrayList<>();
    private ArrayList<String> user_totale = new ArrayList<>();


    /**
     * Set once in onCreate and stays null when storage is not mounted writable. Every export
     * writes to this same path, so each tap overwrites the previous PDF.
     */
    private File pdfFile;
    private String filename = "Fatture.pdf";
    private String filepath = "MyInvoices";
    private static final String LOG_TAG = "GeneratePDF";
    private Context context;
    private boolean externalStorageAvailable;
    private boolean externalStorageReadOnly;
    /**
     * Assigned by initializeFonts and read by createHeadings, so it must be set before the first
     * heading is drawn.
     */
    private BaseFont bfBold;



    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.display_activity15);

        spinnercerca = (Spinner) findViewById(R.id.spinnercerca15);
        testocerca = (TextView) findViewById(R.id.txtsearch15);

        userList = (ListView) findViewById(R.id.List15);
        // The list's real adapter is attached by displayData, which onResume calls after onCreate.
        userList.setAdapter(adapter);
        mHelper = new DbHelper(this);

        // The file is prepared only when the state is MEDIA_MOUNTED. A read-only or missing medium
        // leaves pdfFile null.
        if (isExternalStorageAvailable() && ! isExternalStorageReadOnly()) {
            pdfFile = new File(getExternalFilesDir(filepath), filename);
        } else {
            Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");
        }


        findViewById(R.id.btnAdd15).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AddActivity15.class);
                i.putExtra("update", false);
                startActivity(i);

            }
        });

        userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The whole export runs synchronously inside this handler, so the notice is queued
                // before the work starts.
                Toast.makeText(getBaseContext(), "Attendere...Inizializazione documento pdf'", Toast.LENGTH_SHORT).show();

                Intent i = new Intent(getApplicationContext(), DisplayActivity15.class);
                i.putExtra("nome", user_nome.get(position));
                i.putExtra("ind", user_ind.get(position));
                i.putExtra("piva", user_piva.get(position));
                i.putExtra("banca", user_banca.get(position));
                i.putExtra("iban", user_iban.get(position));

                i.putExtra("descrizione", user_desc.get(position));
                i.putExtra("data", user_data.get(position));
                i.putExtra("metodo", user_metodo.get(position));
                i.putExtra("note", user_note.get(position));

                i.putExtra("scadenza", user_scade.get(position));
                i.putExtra("esenz", user_esenz.get(position));
                i.putExtra("prezzo", user_prezzo.get(position));
                i.putExtra("prezzo2", user_prezzo2.get(position));
                i.putExtra("prezzo3", user_prezzo3.get(position));
                i.putExtra("prezzo4", user_prezzo4.get(position));
                i.putExtra("iva", user_iva.get(position));
                i.putExtra("iva2", user_iva2.get(position));
                i.putExtra("iva3", user_iva3.get(position));
                i.putExtra("iva4", user_iva4.get(position));
                i.putExtra("totale", user_totale.get(position));
                i.putExtra("ID", userId.get(position));
                i.putExtra("update", false);


                Document document = new Document();

                try {

                    // One list per company field. The query can return zero rows or one row per
                    // matching id, and the lists are flattened to text further down.
                    List<String> ditta = new ArrayList<String>();
                    List<String> ditta1 = new ArrayList<String>();
                    List<String> ditta2 = new ArrayList<String>();
                    List<String> ditta3 = new ArrayList<String>();
                    List<String> ditta4 = new ArrayList<String>();
                    List<String> ditta5 = new ArrayList<String>();
                    List<String> ditta6 = new ArrayList<String>();
                    List<String> ditta7 = new ArrayList<String>();
                    List<String> ditta8 = new ArrayList<String>();


                    dataBase = mHelper.getWritableDatabase();
                    // Only the company row with id 1 is read. If it is missing, every list stays
                    // empty and the company lines print as blank text.
                    Cursor mCursor = dataBase.rawQuery("SELECT * FROM ditta WHERE id ='1'", null);

                    if (mCursor.moveToFirst()) {

                        do {
                            // Columns are read by position, not by name, so these indices follow
                            // the column order of the ditta table. Column 10 becomes the second
                            // line, and column 9 is never read.
                            ditta.add(mCursor.getString(1));   //nome ditta
                            ditta1.add(mCursor.getString(10)); //mansione ditta
                            ditta2.add(mCursor.getString(2));//ind
                            ditta3.add(mCursor.getString(3));//email
                            ditta4.add(mCursor.getString(4));//tel
                            ditta5.add(mCursor.getString(5));//cell
                            ditta6.add(mCursor.getString(6));//piva
                            ditta7.add(mCursor.getString(7));//banca
                            ditta8.add(mCursor.getString(8));//iban


                        } while (mCursor.moveToNext());
                    }
                    mCursor.close();


                    // The writer must be bound before open(). If pdfFile is null, the stream
                    // constructor throws, the catch below only prints it, and neither the PDF nor
                    // the dialog appears.
                    PdfWriter docWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
                    document.open();

                    FontSelector selector = new FontSelector();
                    Font f1 = FontFactory.getFont(FontFactory.TIMES_ROMAN, 12);
                    f1.setColor(BaseColor.BLUE);
                    Font f2 = FontFactory.getFont("MSung-Light", "UniCNS-UCS2-H", false);
                    f2.setColor(BaseColor.RED);

                    selector.addFont(f1);
                    selector.addFont(f2);

                    // The direct content is an absolute drawing layer with its origin at the
                    // bottom-left of the page. The default Document page is A4, 595 by 842 points,
                    // which is what the coordinates below fit.
                    PdfContentByte cb = docWriter.getDirectContent();
                    // Must come before any createHeadings call, since it sets bfBold. It also
                    // builds and shows the print dialog. show() does not block, so the rest of
                    // this handler keeps drawing and closes the document while the dialog is up.
                    initializeFonts();



                    // For id "7" the heading reads "FATTURA N° 7/15 Data " followed by the stored
                    // date string, right-aligned at the top of the flowing content.
                    Paragraph par = new Paragraph("FATTURA N\u00b0 " + userId.get(position) + "/15" + " Data " + user_data.get(position));
                    par.getFont().setStyle(Font.BOLD);
                    par.setAlignment(Element.ALIGN_RIGHT);
                    Phrase mylist = new Phrase("Acquista la versione completa cliccando qui ");
                    par.add(mylist);
                    // The anchor text doubles as its link target and is appended to the same
                    // right-aligned paragraph after the phrase.
                    Anchor anchor = new Anchor("https://play.google.com/store/apps/details?id=it.example.app");
                    anchor.setReference("https://play.google.com/store/apps/details?id=it.example.app");
                    par.add(anchor);
                    document.add(par);

                    cb.setLineWidth(1f); // Line width


                    Paragraph par2 = new Paragraph("Spett.le:  ");
                    par2.getFont().setStyle(Font.BOLD);
                    par2.setAlignment(Element.ALIGN_CENTER);
                    document.add(par2);


                    // roundRectangle takes x, y, width, height and corner radius, with y at the
                    // bottom edge. This box spans x 25 to 225 and y 685 to 825. Each path is
                    // painted only by the stroke() that follows it.
                    cb.roundRectangle(25f, 685f, 200f, 140f, 10f);
                    cb.stroke();

                    cb.roundRectangle(230f, 635f, 335f, 145f, 10f);
                    cb.stroke();

                    // The outer frame, from 20 to 570 horizontally and 20 to 830 vertically,
                    // encloses all the other boxes.
                    cb.roundRectangle(20f, 20f, 550f, 810f, 10f);
                    cb.stroke();

                    cb.roundRectangle(470f, 340f, 95f, 290f, 10f);
                    cb.stroke();

                    cb.roundRectangle(25f, 635f, 200f, 45f, 10f);
                    cb.stroke();

                    cb.roundRectangle(25f, 340f, 440f, 290f, 10f);
                    cb.stroke();

                    cb.roundRectangle(25f, 175f, 540f, 160f, 10f);
                    cb.stroke();

                    cb.roundRectangle(25f, 25f, 540f, 145f, 10f);
                    cb.stroke();

                    cb.roundRectangle(360f, 30f, 200f, 135f, 10f);
                    cb.stroke();


                    // Customer lines go inside the box at x 230 to 565, y 635 to 780, one every 25
                    // points from 750 down to 650.
                    createHeadings(cb, 235f, 750f,  " " + user_nome.get(position));
                    createHeadings(cb, 235f, 725f,  "" + user_ind.get(position));
                    createHeadings(cb, 235f, 700f,  "" + user_piva.get(position));
                    createHeadings(cb, 235f, 675f,  "" + user_banca.get(position));
                    createHeadings(cb, 235f, 650f,  "" + user_iban.get(position));

                    // The three totals sit inside the inner box at x 360 to 560, y 30 to 165, at
                    // heights 150, 105 and 60.
                    createHeadings(cb, 380f, 150f,  "Totale imponibile: "+ user_prezzo.get(position) + " euro");
                    createHeadings(cb, 380f, 105f,  "Totale IVA:            "+ user_iva.get(position) + " euro");
                    createHeadings(cb, 380f, 60f,   "Totale fattura :      "+ user_totale.get(position) + " euro");

                    // A small grid: columns at x 40, 160 and 260 hold rate, taxable amount and
                    // tax. The header is at y 150 and the rows are at 120, 90 and 60.
                    createHeadings(cb, 40f, 150f, "C.IVA ");
                    createHeadings(cb, 160f, 150f, "Imponibile ");
                    createHeadings(cb, 260f, 150f, "Imposta");

                    createHeadings(cb, 40f, 120f, "Aliquota IVA 22 %");
                    createHeadings(cb, 40f, 90f, "Aliquota IVA 10 %");
                    createHeadings(cb, 40f, 60f, "Aliquota IVA 4 % R.A.");


                    // Each taxable amount and tax shares its y with the rate label on the left, so
                    // prezzo2 and iva2 pair with the 22 % row, and so on.
                    createHeadings(cb, 160f, 120f,  ""+ user_prezzo2.get(position));
                    createHeadings(cb, 160f, 90f,  ""+ user_prezzo3.get(position));
                    createHeadings(cb, 160f, 60f,  ""+ user_prezzo4.get(position));

                    createHeadings(cb, 260f, 120f,  ""+ user_iva2.get(position));
                    createHeadings(cb, 260f, 90f,  ""+ user_iva3.get(position));
                    createHeadings(cb, 260f, 60f,  ""+ user_iva4.get(position));


                    // Company logo if present, otherwise the company details
                    if (new File("sdcard/customLogo.jpg").exists()) {

                        // Loaded from the same relative path the exists() check tested.
                        Image companyLogo = Image.getInstance("sdcard/customLogo.jpg");
                        // With an absolute position, document.add places the image at that
                        // bottom-left corner instead of in the text flow. It is drawn at half its
                        // pixel size.
                        companyLogo.setAbsolutePosition(25, 680); //Logo position in PDF document
                        companyLogo.scalePercent(50f); // Change image's size.
                        document.add(companyLogo);

                        // With a logo, only bank and IBAN are printed, inside the small box at y
                        // 635 to 680 below it.
                        createHeadings(cb, 30f, 660f,  ditta7.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 30f, 645f,  ditta8.toString().replace("[", "").replace("]", ""));

                    }

                    else {

                        // Without a logo, the company block runs down from y 800 in 15-point
                        // steps, then 705 for the VAT number. Stripping the brackets turns a
                        // one-element list "[X]" into "X", two rows into "X, Y", and an empty list
                        // into "".
                        createHeadings(cb, 40f, 800f,  ditta.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 40f, 785f,  ditta1.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 40f, 770f,  ditta2.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 40f, 755f,  "Telefono +390 " +ditta4.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 40f, 740f,  "Mobile +39 " +ditta5.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 40f, 725f,  "Email " +ditta3.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 40f, 705f,  "P.IVA " +ditta6.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 30f, 660f,  ditta7.toString().replace("[", "").replace("]", ""));
                        createHeadings(cb, 30f, 645f,  ditta8.toString().replace("[", "").replace("]", ""));

                    }


                    //TABELLA PRIMA BORDO DESTRO SCRITTA
                    float[] columnWidths1 = new float[]{10};
                    // A single column, so each added cell becomes its own row. A total width is
                    // required for writeSelectedRows to lay the table out.
                    PdfPTable table1 = new PdfPTable(columnWidths1);
                    table1.setTotalWidth(530);

                    PdfPCell cell1 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA",
                            FontFactory.getFont("Times-Bold")));
                    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);//set horizontal alignment
                    // Turns the cell content by 90 degrees, so the text runs vertically.
                    cell1.setRotation(90);
                    cell1.setBorder(Rectangle.NO_BORDER);
                    table1.addCell(cell1);
                    PdfPCell cell11 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA",
                            FontFactory.getFont("Times-Bold")));
                    cell11.setHorizontalAlignment(Element.ALIGN_CENTER);//set horizontal alignment
                    cell11.setRotation(90);
                    cell11.setBorder(Rectangle.NO_BORDER);
                    table1.addCell(cell11);


                    //TABELLA RIEPILOGHI
                    float[] columnWidths3 = new float[]{2, 2, 3, 2};
                    // Widths are relative: 530 points split 2:2:3:2 gives about 117.8, 117.8,
                    // 176.7 and 117.8 points.
                    PdfPTable table3 = new PdfPTable(columnWidths3);
                    table3.setTotalWidth(530);
                    table3.setHorizontalAlignment(Element.ALIGN_LEFT);
                    PdfPCell cell3;

                    cell3 = new PdfPCell(new Phrase(" "+ user_prezzo.get(position) + " euro"));
                    cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
                    cell3.setBorder(Rectangle.NO_BORDER);
                    table3.addCell(cell3);



                    //TABELLA DESCRIZIONE-IMPONIBILE
                    float[] columnWidths2 = new float[]{10, 2};
                    // 530 points split 10:2 gives about 441.7 for the description and 88.3 for the
                    // amount. Cells fill row by row, so the first two form the header and the next
                    // two the data.
                    PdfPTable table2 = new PdfPTable(columnWidths2);
                    table2.setTotalWidth(530);


                    PdfPCell cell21 = new PdfPCell(new Phrase("Descrizione ", FontFactory.getFont("Times-Bold")));
                    cell21.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell21.setBorder(Rectangle.NO_BORDER);
                    table2.addCell(cell21);
                    PdfPCell cell22 = new PdfPCell(new Phrase("Imponibile", FontFactory.getFont("Times-Bold")));
                    cell22.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell22.setBorder(Rectangle.NO_BORDER);
                    table2.addCell(cell22);

                    PdfPCell cell23 = new PdfPCell(new Phrase(user_desc.get(position)));
                    cell23.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell23.setBorder(Rectangle.NO_BORDER);
                    table2.addCell(cell23);
                    PdfPCell cell24 = new PdfPCell(new Phrase(" "+ user_prezzo.get(position) + " euro"));
                    cell24.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell24.setBorder(Rectangle.NO_BORDER);
                    table2.addCell(cell24);


                    //MODALITA PAGAMENTO
                    float[] columnWidths4 = new float[]{8};
                    // One column of 500 points, so the six cells stack as six rows: label, value,
                    // label, value, label, value.
                    PdfPTable table4 = new PdfPTable(columnWidths4);

                    table4.setTotalWidth(500);


                    PdfPCell cell41 = new PdfPCell(new Phrase("Modalit\u00e0 di pagamento: ", FontFactory.getFont("Times-Bold")));
                    cell41.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell41.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell41);
                    PdfPCell cell42 = new PdfPCell(new Phrase(" " + user_metodo.get(position)));
                    cell42.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell42.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell42);
                    PdfPCell cell43 = new PdfPCell(new Phrase("Scadenze: ", FontFactory.getFont("Times-Bold")));
                    cell43.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell43.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell43);
                    PdfPCell cell44 = new PdfPCell(new Phrase(" "+
                            user_scade.get(position)));
                    cell44.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell44.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell44);

                    PdfPCell cell45 = new PdfPCell(new Phrase("Annotazioni varie: ", FontFactory.getFont("Times-Bold")));
                    cell45.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell45.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell45);
                    PdfPCell cell46 = new PdfPCell(new Phrase(" "+ user_note.get(position)));
                    cell46.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell46.setBorder(Rectangle.NO_BORDER);
                    table4.addCell(cell46);

                    // Marks the first two rows, the payment label and its value, as header rows.
                    table4.setHeaderRows(2);

                    //ESENZIONI:

                    float[] columnWidths5 = new float[]{2, 8};
                    // 500 points split 2:8 gives 100 for the label and 400 for the exemption text.
                    PdfPTable table5 = new PdfPTable(columnWidths5);

                    table5.setTotalWidth(500);


                    PdfPCell cell51 = new PdfPCell(new Phrase("Esenzione:", FontFactory.getFont("Times-Bold")));
                    cell51.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell51.setBorder(Rectangle.NO_BORDER);
                    table5.addCell(cell51);
                    PdfPCell cell52 = new PdfPCell(new Phrase("" + user_esenz.get(position)));
                    cell52.setHorizontalAlignment(Element.ALIGN_LEFT);//set horizontal alignment
                    cell52.setBorder(Rectangle.NO_BORDER);
                    table5.addCell(cell52);

                    table5.setHeaderRows(2);








                    // Rows 0 to -1 means every row. Each table is drawn with its top-left corner
                    // at the left margin, 36 points by default, and the given y. These positions
                    // are absolute and ignore the text flow, so they do not push other content
                    // down.
                    table1.writeSelectedRows(0, -1, document.leftMargin(), 780, docWriter.getDirectContent());
                    table3.writeSelectedRows(0, -1, document.leftMargin(), 675, docWriter.getDirectContent());
                    table2.writeSelectedRows(0, -1, document.leftMargin(), 620, docWriter.getDirectContent());
                    table4.writeSelectedRows(0, -1, document.leftMargin(), 320, docWriter.getDirectContent());
                    table5.writeSelectedRows(0, -1, document.leftMargin(), 45, docWriter.getDirectContent());
                    // Closing writes the end of the PDF and the file stream. If an exception skips
                    // this step, the file is left incomplete.
                    document.close();

                } catch (Exception e) {
                    // Any failure during export is only printed. The user gets no message, and the
                    // dialog may already be open.
                    e.printStackTrace();
                }
            }

            // Draws one line of text at absolute point (x, y) in bfBold at 10 points, between the
            // required beginText and endText. Trimming removes padding, so " " + a null name
            // becomes " null" and prints as "null".
            private void createHeadings(PdfContentByte cb, float x, float y, String text) {
                cb.beginText();
                cb.setFontAndSize(bfBold, 10f);
                cb.setTextMatrix(x, y);
                cb.showText(text.trim());
                cb.endText();
            }

            private void initializeFonts() {
                try {
                    // Uses the built-in Helvetica with Cp1252 encoding, not embedded. If creation
                    // fails, the error is only printed and bfBold keeps its earlier value.
                    bfBold = BaseFont.createFont("Helvetica", "Cp1252", false);
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }



                //FINESTRINA 2
                try {

                    // The print dialog is created here, so every tap reaches it only after the
                    // writer opened successfully.
                    build = new AlertDialog.Builder(DisplayActivity15.this);
                    build.setTitle("Stampa ");
                    build.setIcon(R.drawable.icona_stampante);
                    build.setMessage("Vuoi aprire o stampare il documento?");



                    build.setPositiveButton("Apri/Stampa", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            {
                                // Asks any installed app that handles application/pdf to show the
                                // file. It relies on pdfFile having been written by the time the
                                // button is pressed.
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                startActivity(i);

                            }
                        }
                    });

                    build.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // NON FARE NIENTE
                            dialog.cancel();
                        }
                    });
                    AlertDialog alert = build.create();
                    alert.show();
                    Toast.makeText(getBaseContext(), "Inizializazione documento pdf completa'", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            // position is final because the dialog's button listener reads it later.
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {


                //FINESTRINA 1 CANCELLA
                build = new AlertDialog.Builder(DisplayActivity15.this);
                // The title names the row by customer, description and date, all taken from the
                // lists at this position.
                build.setTitle("Eliminare " + user_nome.get(position) + "  " + user_desc.get(position) + " " + user_data.get(position));
                build.setIcon(R.drawable.delete1);
                build.setMessage("Sicuro di voler eliminare ?");
                build.setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        {
                            Toast.makeText(getApplicationContext(), "Fattura n° " + userId.get(position)+" del "+user_data.get(position)+" e' stata eliminata.", 3000).show();
                            // Deletes by the id at this position, then reloads. dataBase was
                            // opened by displayData in onResume before any long press is possible.
                            // After the reload the full table is shown, so an active search filter
                            // is dropped.
                            dataBase.delete("fatture", "id=" + userId.get(position), null);

                            displayData();
                            dialog.cancel();

                        }
                    }
                });

                build.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // NON FARE NIENTE
                        dialog.cancel();
                    }
                });
                AlertDialog alert = build.create();
                alert.show();
                // Returning true consumes the long press, so the normal tap export does not also
                // run.
                return true;
            }

        });

    }
    @Override
    protected void onResume() {
        // Reloads every time the activity returns to the front, for example after AddActivity15
        // closes, so new rows appear.
        displayData();
        super.onResume();
    }
    //STAMPA UTENTE
    private void displayData() {
        dataBase = mHelper.getWritableDatabase();
        // Reads every invoice with no filter or ordering. List position follows the cursor's row
        // order.
        Cursor mCursor = dataBase.rawQuery("SELECT * FROM fatture", null);
        // All twenty-one lists are emptied before refilling, so stale rows from an earlier load or
        // search never remain.
        userId.clear();
        user_nome.clear();
        user_ind.clear();
        user_piva.clear();
        user_banca.clear();
        user_iban.clear();
        user_desc.clear();
        user_data.clear();
        user_metodo.clear();
        user_note.clear();
        user_scade.clear();
        user_esenz.clear();
        user_prezzo.clear();
        user_prezzo2.clear();
        user_prezzo3.clear();
        user_prezzo4.clear();
        user_iva.clear();
        user_iva2.clear();
        user_iva3.clear();
        user_iva4.clear();
        user_totale.clear();

        if (mCursor.moveToFirst()) {
            do {
                // Columns here are looked up by name, so the order of columns in fatture does not
                // matter, unlike the positional reads from ditta.
                userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
                user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
                user_ind.add(mCursor.getString(mCursor.getColumnIndex("indirizzo")));
                user_piva.add(mCursor.getString(mCursor.getColumnIndex("piva")));
                user_banca.add(mCursor.getString(mCursor.getColumnIndex("banca")));
                user_iban.add(mCursor.getString(mCursor.getColumnIndex("iban")));
                user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
                user_data.add(mCursor.getString(mCursor.getColumnIndex("data")));
                user_metodo.add(mCursor.getString(mCursor.getColumnIndex("metodo")));
                user_note.add(mCursor.getString(mCursor.getColumnIndex("note")));
                user_scade.add(mCursor.getString(mCursor.getColumnIndex("scade")));
                user_esenz.add(mCursor.getString(mCursor.getColumnIndex("esenz")));
                user_prezzo.add(mCursor.getString(mCursor.getColumnIndex("prezzo")));
                user_prezzo2.add(mCursor.getString(mCursor.getColumnIndex("prezzo2")));
                user_prezzo3.add(mCursor.getString(mCursor.getColumnIndex("prezzo3")));
                user_prezzo4.add(mCursor.getString(mCursor.getColumnIndex("prezzo4")));
                user_iva.add(mCursor.getString(mCursor.getColumnIndex("iva")));
                user_iva2.add(mCursor.getString(mCursor.getColumnIndex("iva2")));
                user_iva3.add(mCursor.getString(mCursor.getColumnIndex("iva3")));
                user_iva4.add(mCursor.getString(mCursor.getColumnIndex("iva4")));
                user_totale.add(mCursor.getString(mCursor.getColumnIndex("totale")));
            } while (mCursor.moveToNext());
        }
        // The adapter receives eleven of the lists. The other ten are used only by the tap handler
        // when building the PDF.
        DisplayAdapter15 disadpt = new DisplayAdapter15(DisplayActivity15.this, user_data, user_nome, user_ind, user_piva, user_banca, user_iban, userId, user_desc, user_prezzo, user_iva, user_totale);
        userList.setAdapter(disadpt);
        // The cursor can be closed here because the lists already hold copies of the strings and
        // the adapter reads the lists.
        mCursor.close();


//PULSANTE CERCA
        Button button02 = (Button) findViewById(R.id.btncerca15);

        // Registered again on every displayData call, which replaces the previous listener, so
        // only one stays active.
        button02.setOnClickListener(new View.OnClickListener() {
            private void findViews() {
            }

            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(DisplayActivity15.this);

                String[] menuList = new String[]{
                        "Tramite cliente",
                        "Tramite data",
                        "Tramite numero fattura"
                };

                builder.setTitle("Scegliere il tipo di ricerca");
                // item is the index into menuList. Each choice loads the spinner from the matching
                // column and writes the column name into testocerca for onItemSelected to read.
                builder.setItems(menuList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {


                        // Doing something, When menu item click:
                        switch (item) {
                            case 0:
                                loadSpinnerData();
                                //CERCA TRAMITE CAMPI
                                testocerca.setText("nome");
                                break;
                            case 1:
                                loadSpinnerData2();
                                testocerca.setText("data");
                                break;
                            case 2:
                                loadSpinnerData3();
                                testocerca.setText("id");
                                break;
                        }
                    }
                });

                // And then displaying the builder as popup menu with the below code
                AlertDialog menuDrop = builder.create();
                menuDrop.show();
            }
        });
    }//DISPLAY DATA



    /**
     * Fills the spinner with db.getAllNames15() and makes this activity its selection listener.
     * The listener is attached only after testocerca has been given a column name.
     */
    private void loadSpinnerData() {
        // database handler
        DbHelper db = new DbHelper(getApplicationContext());
        //NOME DA DB
        List<String> label1 = db.getAllNames15();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);

        //selezione spinner items
        spinnercerca.setOnItemSelectedListener(this);

    }
    /**
     * Same as loadSpinnerData, but with the values from db.getAllData15().
     */
    private void loadSpinnerData2() {
        // database handler
        DbHelper db = new DbHelper(getApplicationContext());
        //DATE DA DB
        List<String> label1 = db.getAllData15();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);

        //selezione spinner items
        spinnercerca.setOnItemSelectedListener(this);

    }private void loadSpinnerData3() {
        // database handler
        DbHelper db = new DbHelper(getApplicationContext());
        //NUMERI FATTURA DA DB
        List<String> label1 = db.getAllNum15();
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, label1);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinnercerca.setAdapter(dataAdapter);

        //selezione spinner items
        spinnercerca.setOnItemSelectedListener(this);

    }

    //SPINNER CERCA
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The spinner holds plain strings, so the picked item is cast directly.
        String stringItem = (String) parent.getItemAtPosition(position);


        // The column to filter on is whatever the search menu wrote: nome, data or id.
        String usaSelezione = testocerca.getText().toString();
        dataBase = mHelper.getWritableDatabase();


        // The column name is joined into the SQL and the value is bound to the ? parameter. For
        // "data" the text becomes "SELECT  * FROM fatture WHERE data =?", with the picked date as
        // the argument.
        Cursor mCursor = dataBase.rawQuery("SELECT  * FROM fatture" + " WHERE " + usaSelezione + " =?", new String[]{String.valueOf(stringItem)});


        // Same clear and refill as displayData, so list positions still match rows for the tap and
        // long-press handlers after filtering.
        userId.clear();
        user_nome.clear();
        user_ind.clear();
        user_piva.clear();
        user_banca.clear();
        user_iban.clear();
        user_desc.clear();
        user_data.clear();
        user_metodo.clear();
        user_note.clear();
        user_scade.clear();
        user_esenz.clear();
        user_prezzo.clear();
        user_prezzo2.clear();
        user_prezzo3.clear();
        user_prezzo4.clear();
        user_iva.clear();
        user_iva2.clear();
        user_iva3.clear();
        user_iva4.clear();
        user_totale.clear();

        if (mCursor.moveToFirst()) {
            do {

                userId.add(mCursor.getString(mCursor.getColumnIndex("id")));

                user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));

                user_ind.add(mCursor.getString(mCursor.getColumnIndex("indirizzo")));
                user_piva.add(mCursor.getString(mCursor.getColumnIndex("piva")));
                user_banca.add(mCursor.getString(mCursor.getColumnIndex("banca")));
                user_iban.add(mCursor.getString(mCursor.getColumnIndex("iban")));

                user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
                user_data.add(mCursor.getString(mCursor.getColumnIndex("data")));
                user_metodo.add(mCursor.getString(mCursor.getColumnIndex("metodo")));
                user_note.add(mCursor.getString(mCursor.getColumnIndex("note")));

                user_scade.add(mCursor.getString(mCursor.getColumnIndex("scade")));
                user_esenz.add(mCursor.getString(mCursor.getColumnIndex("esenz")));
                user_prezzo.add(mCursor.getString(mCursor.getColumnIndex("prezzo")));
                user_prezzo2.add(mCursor.getString(mCursor.getColumnIndex("prezzo2")));
                user_prezzo3.add(mCursor.getString(mCursor.getColumnIndex("prezzo3")));
                user_prezzo4.add(mCursor.getString(mCursor.getColumnIndex("prezzo4")));
                user_iva.add(mCursor.getString(mCursor.getColumnIndex("iva")));
                user_iva2.add(mCursor.getString(mCursor.getColumnIndex("iva2")));
                user_iva3.add(mCursor.getString(mCursor.getColumnIndex("iva3")));
                user_iva4.add(mCursor.getString(mCursor.getColumnIndex("iva4")));
                user_totale.add(mCursor.getString(mCursor.getColumnIndex("totale")));

            } while (mCursor.moveToNext());
        }

        DisplayAdapter15 disadpt = new DisplayAdapter15(DisplayActivity15.this, user_data, user_nome, user_ind, user_piva, user_banca, user_iban, userId, user_desc, user_prezzo, user_iva, user_totale);
        userList.setAdapter(disadpt);

        mCursor.close();
    }

    /**
     * Leaves the current list as it is.
     */
    public void onNothingSelected(AdapterView<?> arg0) {
    }


    /**
     * True only for a medium mounted read-only. Any other state, including unmounted, counts as
     * not read-only.
     */
    private boolean isExternalStorageReadOnly() {
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
            return true;
        }
        return false;
    }

    /* Checks if external storage is mounted */
    private boolean isExternalStorageAvailable() {
        // True only in the MEDIA_MOUNTED state, which is mounted with read and write access.
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            return true;
        }
        return false;
    }
}
