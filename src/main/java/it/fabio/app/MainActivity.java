/*
 * Builds a one-page PDF work sheet with iText from the name typed on the main screen, then hands
 * the file to an external viewer. onCreate binds the input field. When external storage is mounted
 * writable, it also fixes the target file in the app's external files folder. A click on the print
 * button reads the name and calls generatePDF. That method opens the document and loads the bold
 * font into the shared bfBold field through initializeFonts. It then places text and tables at
 * absolute page positions and closes the document, and only then starts the viewer intent.
 */
package it.fabio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity {
	
    private static final String LOG_TAG = "GeneratePDF";
    private EditText preparedBy;
    /**
     * Bold Helvetica shared between initializeFonts and createHeadings; it stays null until the
     * first generatePDF run.
     */
    private BaseFont bfBold;
    private static Context mContext;
    /**
     * Output file; it is left null when storage is not writable, which makes generatePDF fail into
     * its error toast.
     */
    private File pdfFile;
    private String filename = "Sample.pdf";
    private String filepath = "MyInvoices";
    
    
    
    /******* Called on Activity Start **************/
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        preparedBy = (EditText) findViewById(R.id.preparedBy);
        
        
        this.getResources().openRawResource(R.raw.itextkey);
    
        // Writing is attempted only when the state is exactly MEDIA_MOUNTED; a read-only or absent
        // card just logs and leaves pdfFile unset.
        if(!isExternalStorageAvailable() || isExternalStorageReadOnly()) {
            Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");
        } else {
            // getExternalFilesDir gives an app-specific folder named by filepath, so the file
            // becomes Sample.pdf inside MyInvoices there.
            pdfFile = new File(getExternalFilesDir(filepath), filename);
        }
    }

    /******* Handle Click Event **************/
    public void printPDF(View v) {
        // Only the print button's id triggers generation; any other view routed to this handler
        // does nothing.
        switch (v.getId()) {
            case R.id.printPDF:
                /******* Get text from fields **************/
                String personName = preparedBy.getText().toString();
                generatePDF(personName);
                break;

            default:
                break;
        }
    }


    /******* Call by View Click ***************/
    private void generatePDF(String personName) {
        Document document = null;
        PdfWriter docWriter = null;
        document = new Document();
        try {
 
            // With pdfFile null the stream constructor throws NullPointerException, which the
            // catch below turns into a toast.
            docWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();
            PdfContentByte cb = docWriter.getDirectContent();    // Holds the PDF
            // data 
            initializeFonts();
            Paragraph par = new Paragraph("MODULO INTERVENTI");
            par.getFont().setStyle(Font.BOLD);
            document.add(par);
            // Header lines sit at x 400 and step down 15 points each, from 780 to 720, in page
            // coordinates measured from the bottom-left corner.
            createHeadings(cb, 400,780, "Mario Rossi");
            createHeadings(cb, 400,765, "Via Esempio 1");
            createHeadings(cb, 400,750,"00000 Citta XX");
            createHeadings(cb, 400,735, "P.IVA 00000000000");
            createHeadings(cb, 400,720, "COD.FISC XXXXXX00X00X000X");
            float[] columnWidths3 = new float[]{30};
            PdfPTable table3 = new PdfPTable(columnWidths3);
            table3.setTotalWidth(500);
            PdfPCell cellBlw = new PdfPCell(new Phrase("ok"));
            cellBlw.setHorizontalAlignment(Element.ALIGN_LEFT);
            table3.addCell(cellBlw);
            
            float[] columnWidths2 = new float[]{10};
            PdfPTable table2 = new PdfPTable(columnWidths2);
            table2.setTotalWidth(500);
            PdfPCell cellBlw1 = new PdfPCell(new Phrase("Descrizione intervento"));
            cellBlw1.setHorizontalAlignment(Element.ALIGN_CENTER);
            table2.addCell(cellBlw1);
            
            float[] columnWidths1 = new float[]{10};
            PdfPTable table1 = new PdfPTable(columnWidths1);
            table1.setTotalWidth(500);
            PdfPCell cellBlw2 = new PdfPCell(new Phrase("Materiali installati"));
            cellBlw2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table1.addCell(cellBlw2);
            
            // Widths are relative and sum to 14, so on the 500-point table the description column
            // gets 500*5/14, about 179 points, and the quantity column about 36.
            float[] columnWidths = new float[]{1, 2, 5,3,3};
            PdfPTable table = new PdfPTable(columnWidths);

       // set table width in points
            table.setTotalWidth(500);
        
            PdfPCell cellHdr = new PdfPCell(new Phrase("Qt.a"));
            cellHdr.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cellHdr);
            cellHdr = new PdfPCell(new Phrase("Numero"));
            cellHdr.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cellHdr);
            cellHdr = new PdfPCell(new Phrase("Descrizione"));
            cellHdr.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cellHdr);
            cellHdr = new PdfPCell(new Phrase("Prezzo Unitario"));
            cellHdr.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cellHdr);
            cellHdr = new PdfPCell(new Phrase("Prezzo totale"));
            cellHdr.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cellHdr);
       // add header row
           table.setHeaderRows(2);
           // Fills 15 sample rows; for i=2 the row reads quantity 3 and total 10*3 = 30.0, since
           // String.valueOf on a double keeps the ".0".
           for(int i=0 ; i < 15; i++ ){
        	   double unit = 10;
        	   double tot = unit * (i+1d);
        	   table.addCell(String.valueOf(i+1));
               table.addCell("ITEM"+String.valueOf(i+1));
               table.addCell("Product Description - SIZE "+String.valueOf(i+1));
               table.addCell(String.valueOf(unit));
               table.addCell(String.valueOf(tot));
               
           }
           
            // writeSelectedRows draws rows 0 to the last at an absolute top y, outside the
            // document flow, so each table's placement comes only from the y given here.
            table.writeSelectedRows(0, -1, document.leftMargin(), 550, docWriter.getDirectContent());
            table1.writeSelectedRows(0, -1, document.leftMargin(), 570, docWriter.getDirectContent());
            table2.writeSelectedRows(0, -1, document.leftMargin(), 670, docWriter.getDirectContent());
            table3.writeSelectedRows(0, -1, document.leftMargin(), 650, docWriter.getDirectContent());
            
            // The typed name goes near the page bottom at (450,135); createHeadings trims
            // surrounding spaces first.
            createHeadings(cb, 450,135, personName);
            
            // Closing flushes and finishes the file; the viewer must start only after this, which
            // is why the intent follows the try block.
            document.close();  
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Errore nella creazione del pdf", Toast.LENGTH_LONG).show();
            // Returning here keeps a failed or partial file from being opened.
            return;
        }
    	Intent i = new Intent(Intent.ACTION_VIEW); 
    	// Restricts the intent to one external package; if that package is not installed,
    	// startActivity throws ActivityNotFoundException.
    	i.setPackage("com.dynamixsoftware.printershare"); 
    	i.setDataAndType(Uri.fromFile(pdfFile),"application/pdf");
    	startActivity(i);
        
        
    }
    
    private void createHeadings(PdfContentByte cb, float x, float y, String text){
	     
	    // Text operators must sit between beginText and endText, and the font has to be set inside
	    // the block before showText.
	    cb.beginText();  
	    cb.setFontAndSize(bfBold, 8);
	    // Sets the text origin at (x,y) in points from the page's bottom-left corner.
	    cb.setTextMatrix(x,y);
	    cb.showText(text.trim());
	    cb.endText();
	     
	    }
    
    /* Checks if external storage is mounted read-only */
    private static boolean isExternalStorageReadOnly() {
	    String extStorageState = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)) {
	        return true;
	    }
	    return false;
    	}

	/* Checks if external storage is available for read and write */
	    private static boolean isExternalStorageAvailable() {
	    String extStorageState = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
	        return true;
	    }
	    return false;
	}


    /************** Set Text Formatting *******************/
    private void initializeFonts(){
        try {
            // CP1252 encoding, not embedded; on failure only the stack trace is printed and bfBold
            // keeps its previous value.
            bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, false);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
}
