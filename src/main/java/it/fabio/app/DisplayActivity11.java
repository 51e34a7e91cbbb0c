/*
 * Shows the rows of the local SQLite table "rapporto" in a list. The user can filter them by
 * client or date, delete one with a long press, or tap one to render it as a PDF. displayData,
 * called from onResume and after a delete, refills eight parallel lists (one per column) that
 * share row positions. The adapter, the click handlers and the filter all index into those lists
 * by the same list position, so the lists must stay equal in length and order. A tap reads company
 * details from table "ditta", writes the PDF with iText into pdfFile, and offers a dialog to open
 * it.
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
 * Implementing OnItemSelectedListener lets both spinner loaders register this activity, so any
 * spinner choice lands in onItemSelected.
 */
public class DisplayActivity11 extends Activity implements AdapterView.OnItemSelectedListener{
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;
	private ListView userList;
	private Spinner spinnercerca;
	private TextView testocerca;
	private BaseFont bfBold;
	/**
	 * Parallel column lists: index i in each list belongs to the same rapporto row. userId keeps
	 * the id as text for the delete clause and the PDF title.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_nome = new ArrayList<String>();
	private ArrayList<String> user_nomeoper = new ArrayList<String>();
	private ArrayList<String> user_desc = new ArrayList<String>();
	private ArrayList<String> user_data = new ArrayList<String>();
	private ArrayList<String> user_ore = new ArrayList<String>();
	private ArrayList<String> user_materiali = new ArrayList<String>();
	private ArrayList<String> user_quantita = new ArrayList<String>();


	/**
	 * Stays null when external storage is not mounted writable; a later PDF attempt then throws
	 * inside the try, so the error is printed and no file is written.
	 */
	private File pdfFile;
	private boolean externalStorageAvailable;
	private boolean externalStorageReadOnly;
	private static final String LOG_TAG = "GeneratePDF";
	/**
	 * Shared by the PDF dialog and the delete dialog; each reassigns it before calling create().
	 */
	private AlertDialog.Builder build;
	/**
	 * A fixed name, so each export overwrites the previous PDF in the same folder.
	 */
	private String filename = "Rapporto Cantiere.pdf";
	private String filepath = "MyInvoices";
	List<String> li;
	ArrayAdapter<String> adapter;

	int listcounter = 0;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_activity11);

		spinnercerca = (Spinner) findViewById(R.id.spinnercerca3); 
		testocerca = (TextView) findViewById(R.id.txtsearch3);  
		userList =(ListView)findViewById(R.id.List11);
		userList.setAdapter(adapter);

		/**
		 * setup database
		 */	
		mHelper = new DbHelper(this);

		if(isExternalStorageAvailable() && !isExternalStorageReadOnly()){
			// getExternalFilesDir with "MyInvoices" gives an app-specific subfolder of external
			// storage, so the file lives under the app's own directory.
			pdfFile = new File(getExternalFilesDir(filepath), filename);
		} else {
			Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");
		}


		/**
		 * add user
		 */	
		findViewById(R.id.btnAdd11).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View v)
			{
				Intent i = new Intent(getApplicationContext()
						,AddActivity11.class);
				// Opens the add screen with the "update" flag set to true.
				i.putExtra("update", true);
				startActivity(i);
			}
		});


		userList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int arg2, long arg3) {

				// arg2 is the tapped position, used as the common index into every parallel column
				// list.
				Toast.makeText(getBaseContext(), "Attendere...Inizializazione documento pdf'", Toast.LENGTH_SHORT).show();	
				Intent i = new Intent(getApplicationContext(), DisplayActivity11.class);
				i.putExtra("nome", user_nome.get(arg2));
				i.putExtra("nomeoper", user_nomeoper.get(arg2));
				i.putExtra("descrizione", user_desc.get(arg2));
				i.putExtra("data", user_data.get(arg2));
				i.putExtra("ore", user_ore.get(arg2));
				i.putExtra("materiali", user_materiali.get(arg2));
				i.putExtra("quantita", user_quantita.get(arg2));
				i.putExtra("ID", userId.get(arg2));


				i.putExtra("update", true);


				Document document = new Document();

				try
				{
					List<String> ditta = new ArrayList<String>();
					List<String> ditta2 = new ArrayList<String>();
					List<String> ditta3 = new ArrayList<String>();
					List<String> ditta4 = new ArrayList<String>();
					List<String> ditta5 = new ArrayList<String>();





					// Reassigns the shared dataBase field, which the delete handler also relies
					// on.
					dataBase= mHelper.getWritableDatabase();
					// Reads only the company row with id 1, taking columns 1 to 5 by position
					// rather than by name. With no such row, the five lists stay empty and the
					// header lines print only their labels.
					String selectQuery = "SELECT * FROM ditta WHERE id ='1'";
					Cursor mCursor = dataBase.rawQuery(selectQuery, null);

					if (mCursor.moveToFirst())
					{
						do
						{

							ditta.add(mCursor.getString(1));
							ditta2.add(mCursor.getString(2));
							ditta3.add(mCursor.getString(3));
							ditta4.add(mCursor.getString(4));
							ditta5.add(mCursor.getString(5));
						}
						while (mCursor.moveToNext());
					}
					mCursor.close();


					//Associo a documento un file
					PdfWriter docWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));

					//Apro documento
					document.open();

					//imposto font
					FontSelector selector = new FontSelector();

					Font f1 = FontFactory.getFont("Times-Roman", 12);
					f1.setColor(BaseColor.BLUE);

					Font f2 = FontFactory.getFont("MSung-Light", "UniCNS-UCS2-H", false);
					f2.setColor(BaseColor.RED);
					selector.addFont(f1);
					selector.addFont(f2);

					// The direct content draws at absolute page coordinates in points, with the
					// origin at the bottom-left. iText's default Document page is A4, about 595 by
					// 842 points.
					PdfContentByte cb = docWriter.getDirectContent();





					// Must run before any createHeadings call because it sets bfBold. Its dialog
					// appears now, but everything runs on the UI thread, so its buttons can only
					// act after this handler returns and document.close() has finished the file.
					initializeFonts();

					//Inserisco intestazione

					Paragraph par = new Paragraph("MODULO RAPPORTO CANTIERE N° "+ userId.get(arg2));

					// Restyles the paragraph's own font, so the whole title line, including the
					// phrase and anchor added next, is set in bold.
					par.getFont().setStyle(Font.BOLD);
					par.setAlignment(Element.ALIGN_RIGHT);
					par.add(new Phrase("Acquista la versione completa cliccando qui ")); 
					Anchor anchor = new Anchor("https://play.google.com/store/apps/details?id=it.example.app"); 
					anchor.setReference("https://play.google.com/store/apps/details?id=it.example.app"); 
					par.add(anchor);



					document.add(par);

					Paragraph par1 = new Paragraph(" Data " + user_data.get(arg2));
					par1.getFont().setStyle(Font.NORMAL);
					par1.setAlignment(Element.ALIGN_RIGHT);

					document.add(par1);






					cb.setLineWidth(1f);	                
					Paragraph par2 = new Paragraph("CLIENTE ");
					par2.getFont().setStyle(Font.BOLD);
					par2.setAlignment(Element.ALIGN_CENTER);
					document.add(par2);
					Paragraph par3 = new Paragraph(user_nome.get(arg2));
					par3.getFont().setStyle(Font.NORMAL);
					par3.setAlignment(Element.ALIGN_RIGHT);
					document.add(par3);
					// roundRectangle takes x, y, width, height and corner radius. This box spans y
					// 680 to 820 and frames the company header drawn at y 740 to 800.
					cb.roundRectangle(25, 680, 200, 140, 10);
					cb.stroke();
                  
                       // The second box spans x 230 to 565 and y 680 to 765, beside the company
                       // box.
                       cb.roundRectangle( 230,680, 335, 85, 10);//larghezza-altezza-
                       cb.stroke();
                        
				
			       // Outer page border from (20,45) to (570,825); the signature label at y 60 sits
			       // inside it.
			       cb.roundRectangle( 20,45, 550, 780, 10); //larghezza-altezza-
				   cb.stroke();

				
				
				
					// Either a logo image or five company text lines fill the top-left box, never
					// both.
					if (new File("sdcard/custom_logo.jpgg").exists()){

						Image companyLogo = Image.getInstance("sdcard/custom_logoo.jpg");
						// Anchored at the same corner (25,680) as the company box, scaled to half
						// size.
						companyLogo.setAbsolutePosition(25f, 680f);
						companyLogo.scalePercent(50f);
						document.add(companyLogo);
					}
					else
					{				            
					
			// A list's toString gives "[value]", so stripping the brackets leaves the bare value;
			// for example ["abc"] becomes "abc". Column 3 is printed as email, column 4 as
			// telephone and column 5 as mobile.
			createHeadings(cb,40, 800, ""+ ditta.toString().replace("[", "").replace("]", ""));
			createHeadings(cb,40, 785, ""+ ditta2.toString().replace("[", "").replace("]", ""));
			createHeadings(cb,40, 770, "Telefono +390 "+ ditta4.toString().replace("[", "").replace("]", ""));
			createHeadings(cb,40, 755, "Mobile +39 "+ ditta5.toString().replace("[", "").replace("]", ""));
			createHeadings(cb,40, 740, "Email "+ ditta3.toString().replace("[", "").replace("]", ""));		            
			            
					}
					
	             // A one-column table 530 points wide holding two rotated watermark cells stacked
	             // vertically.
	             float[] columnWidths1 = {10f};
				 PdfPTable table1 = new PdfPTable(columnWidths1);
				 table1.setTotalWidth(530f);
				 
				 PdfPCell cell1 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA", FontFactory.getFont("Times-Bold")));
			 
                 cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
                 cell1.setRotation(90);
                 cell1.setBorder(Rectangle.NO_BORDER);					

                 table1.addCell(cell1);

                 PdfPCell cell11 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA", FontFactory.getFont("Times-Bold")));
                 cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
                 cell11.setRotation(90);
                 cell11.setBorder(Rectangle.NO_BORDER);					

                 table1.addCell(cell11);
								
				
				
				
				 // Relative widths 6:2 over 540 points give columns of 405 and 135 points. Cells
				 // fill row by row in pairs: heading, value, then two more heading and value
				 // pairs, six rows in all.
				 PdfPTable table4 = new PdfPTable(new float[] { 6, 2 });
				 table4.setTotalWidth(540f);

                 PdfPCell cell4 = new PdfPCell(new Phrase("Descrizione dei lavori"));
                 cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                 cell4.setBackgroundColor(BaseColor.LIGHT_GRAY);
                 table4.addCell(cell4);

                 PdfPCell cell41 = new PdfPCell(new Phrase(" "));
                 cell41.setHorizontalAlignment(Element.ALIGN_CENTER);
                 cell41.setBackgroundColor(BaseColor.LIGHT_GRAY);
                 table4.addCell(cell41);
				
                 PdfPCell cell42 = new PdfPCell(new Phrase(user_desc.get(arg2)));
                 cell42.setHorizontalAlignment(Element.ALIGN_LEFT);
                 table4.addCell(cell42);
				
                 PdfPCell cell43 = new PdfPCell(new Phrase(" "));
                 cell43.setHorizontalAlignment(Element.ALIGN_CENTER);
                 table4.addCell(cell43);
				
				
				PdfPCell cell44 = new PdfPCell(new Phrase("Operaio/Tecnico"));
                cell44.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell44.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table4.addCell(cell44);
				
                PdfPCell cell45 = new PdfPCell(new Phrase("Ore"));
                cell45.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell45.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table4.addCell(cell45);
				
				PdfPCell cell46 = new PdfPCell(new Phrase(user_nomeoper.get(arg2)));
                cell46.setHorizontalAlignment(Element.ALIGN_LEFT);
                table4.addCell(cell46);
				
				PdfPCell cell47 = new PdfPCell(new Phrase(user_ore.get(arg2)));
                cell47.setHorizontalAlignment(Element.ALIGN_LEFT);
                table4.addCell(cell47);
				
				PdfPCell cell48 = new PdfPCell(new Phrase("Descrizione materiali"));
                cell48.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell48.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table4.addCell(cell48);
				
                PdfPCell cell49 = new PdfPCell(new Phrase("Quantita"));
                cell49.setHorizontalAlignment(Element.ALIGN_LEFT);
                cell49.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table4.addCell(cell49);
				
				PdfPCell cell410 = new PdfPCell(new Phrase(user_materiali.get(arg2)));
                cell410.setHorizontalAlignment(Element.ALIGN_LEFT);
                table4.addCell(cell410);
				
				PdfPCell cell411 = new PdfPCell(new Phrase(user_quantita.get(arg2)));
                cell411.setHorizontalAlignment(Element.ALIGN_LEFT);
                table4.addCell(cell411);
				
				
                // Marks the first two rows, the work-description heading and its text, as header
                // rows.
                table4.setHeaderRows(2);
				
				
				                 
                 // writeSelectedRows(0, -1, ...) writes every row, with the y value as the table's
                 // top edge. The watermark starts at the left margin at y 780; the data table
                 // starts at y 675, just under the boxes that end at 680.
                 table1.writeSelectedRows(0, -1, document.leftMargin(), 780, docWriter.getDirectContent());
				 table4.writeSelectedRows(0, -1, 25, 675, docWriter.getDirectContent());

					// Drawn near the bottom of the page, above the outer border's lower edge at
					// 45.
					createHeadings(cb,400, 60, "Firma del capocantiere");
				
					// Completes and writes the PDF. If any earlier step throws, this is skipped
					// and the catch only prints the stack trace.
					document.close();
				}

				catch (Exception e)
				{
					e.printStackTrace();
				}

			}

			// Draws one line of text at an absolute position in bfBold at 12 points. The beginText
			// and endText pair must enclose the font, matrix and showText calls.
			private void createHeadings(PdfContentByte cb, float x, float y, String text){


				cb.beginText();
				cb.setFontAndSize(bfBold, 12);
				cb.setTextMatrix(x, y);
				cb.showText(text.trim());
				cb.endText();

			}
			private void initializeFonts(){
				try {
					// Built-in Helvetica with Windows-1252 encoding, not embedded. If creation
					// fails, bfBold keeps its previous value, which is null the first time.
					bfBold = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
				} catch (DocumentException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}


				try 
				{
					build = new AlertDialog.Builder(DisplayActivity11.this);
					build.setTitle("Stampa ");
					build.setIcon(R.drawable.icona_stampante);
					build.setMessage("Vuoi aprire o stampare il documento?");	
					build.setPositiveButton("Apri/Stampa", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,int which) {

							Intent intent = new Intent(Intent.ACTION_VIEW);
							// Uri.fromFile makes a file URI; the viewer is chosen by the
							// "application/pdf" MIME type.
							intent.setDataAndType(Uri.fromFile(pdfFile),
									"application/pdf");
							startActivity(intent);

						}
					});

					build.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							dialog.cancel();

						}
					});
					// create alert dialog
					AlertDialog alert = build.create();
					// show alert
					alert.show();

					Toast.makeText(getBaseContext(), "Inizializazione documento pdf completa", Toast.LENGTH_SHORT).show();	


				} catch (Exception e) {
					Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}

			}


		});
		userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, 
					View arg1, final int arg2, long arg3) {
				// The title joins name, operator, description and date; description and date have
				// no separator between them.
				build = new AlertDialog.Builder(DisplayActivity11.this);
				build.setTitle("Eliminare " + user_nome.get(arg2)+ "  " 
						+ user_nomeoper.get(arg2) + " "
						+ user_desc.get(arg2) + user_data.get(arg2) );	
				build.setIcon(R.drawable.delete1);
				build.setMessage("Sicuro di voler eliminare ?");
				build.setPositiveButton("Si", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,int which) {

						Toast.makeText(getApplicationContext(),
								user_nome.get(arg2) + " "
										+ user_nomeoper.get(arg2) + " "
										+ user_desc.get(arg2) + " "
										+ user_data.get(arg2) + " "
										+ user_ore.get(arg2) + " "
										+ user_materiali.get(arg2) + " "
										+ user_quantita.get(arg2)
										+ " e' stato eliminato.", 3000).show();

						// Deletes by the row's id, using dataBase from the last displayData,
						// filter or tap. Calling displayData then reloads every row, which drops
						// any active filter.
						dataBase.delete("rapporto", "id=" + userId.get(arg2), null);
						displayData();

						dialog.cancel();

					}
				});

				build.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						dialog.cancel();

					}
				});

				// create alert dialog
				AlertDialog alert = build.create();
				// show alert
				alert.show();

				// Returning true consumes the long press, so the item-click PDF handler does not
				// also fire.
				return true;
			}
		});


	}


	/**
	 * display data from SQLite database
	 */
	@Override
	protected void onResume() 
	{       
		// Reloading here refreshes the list each time the screen returns, for example after
		// AddActivity11 closes.
		displayData();
		super.onResume();
	}


	private void displayData()
	{

		// The query runs before the lists are cleared, and all eight lists are refilled together
		// so their indexes stay aligned.
		dataBase = mHelper.getWritableDatabase();

		Cursor mCursor = 
				dataBase.rawQuery("SELECT * FROM rapporto" , null);
		userId.clear();
		user_nome.clear();
		user_nomeoper.clear();
		user_desc.clear();
		user_data.clear();
		user_ore.clear();
		user_materiali.clear();
		user_quantita.clear();


		if (mCursor.moveToFirst())
		{
			do
			{
				// Columns are looked up by name here, so their order in the table does not matter,
				// unlike the positional reads from ditta.
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
				user_nomeoper.add(mCursor.getString(mCursor.getColumnIndex("nomeoper")));
				user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
				user_data.add(mCursor.getString(mCursor.getColumnIndex("data")));
				user_ore.add(mCursor.getString(mCursor.getColumnIndex("ore")));
				user_materiali.add(mCursor.getString(mCursor.getColumnIndex("materiali")));
				user_quantita.add(mCursor.getString(mCursor.getColumnIndex("quantita")));
			}
			while (mCursor.moveToNext());
		}
		// A new adapter over the refilled lists is set on each reload.
		DisplayAdapter11 disadpt = new DisplayAdapter11(DisplayActivity11.this, 
				userId, user_nome ,user_nomeoper,user_desc, user_data, user_ore, user_materiali, user_quantita);
		userList.setAdapter(disadpt);
		mCursor.close();

		// The listener is set again on every reload, replacing the previous one.
		Button button02=(Button)findViewById(R.id.btncerca11);
		button02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						DisplayActivity11.this);

				// Choice 0 puts the column name "nome" into testocerca and choice 1 puts "data";
				// onItemSelected reads that text as the column to filter on.
				String[] menuList = { "Tramite cliente/cantiere", "Tramite data"};

				builder.setTitle("Scegliere il tipo di ricerca");

				builder.setItems(menuList,new DialogInterface.OnClickListener() {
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
	 * Both loaders differ only in the DbHelper method that supplies the spinner values. Once a
	 * spinner has items it reports a selection after layout, so the list is filtered at once. That
	 * callback comes after the caller's setText, so testocerca already holds the matching column
	 * name.
	 */
	private void loadSpinnerData() {

		DbHelper db = new DbHelper(getApplicationContext());

		List<String> label1 = db.getAllNamesCant();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label1);


		// The dropdown uses the same built-in layout as the closed spinner.
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


		spinnercerca.setAdapter(dataAdapter);

		spinnercerca.setOnItemSelectedListener(this);    
	}

	private void loadSpinnerData2() {

		DbHelper db = new DbHelper(getApplicationContext());

		List<String> label1 = db.getAllData11();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label1);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnercerca.setAdapter(dataAdapter);

		spinnercerca.setOnItemSelectedListener(this);
	}





	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// On selecting a spinner item
		String stringItem = (String) parent.getItemAtPosition(position);
		// The column name comes from testocerca text and the value is bound through the ?
		// placeholder. For example, "data" gives "SELECT * FROM rapporto WHERE data =?" with the
		// chosen date as its argument.
		String usaSelezione = testocerca.getText().toString();
		dataBase = mHelper.getWritableDatabase();

		Cursor mCursor = 
				dataBase.rawQuery("SELECT  * FROM rapporto WHERE " + usaSelezione + " =?"
						, new String[] { String.valueOf(stringItem) });
		// Same refill as displayData, but only with matching rows; zero matches leave an empty
		// list.
		userId.clear();
		user_nome.clear();
		user_nomeoper.clear();
		user_desc.clear();
		user_data.clear();
		user_ore.clear();
		user_materiali.clear();
		user_quantita.clear();


		if (mCursor.moveToFirst())
		{
			do
			{
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_nome.add(mCursor.getString(mCursor.getColumnIndex("nome")));
				user_nomeoper.add(mCursor.getString(mCursor.getColumnIndex("nomeoper")));
				user_desc.add(mCursor.getString(mCursor.getColumnIndex("descrizione")));
				user_data.add(mCursor.getString(mCursor.getColumnIndex("data")));
				user_ore.add(mCursor.getString(mCursor.getColumnIndex("ore")));
				user_materiali.add(mCursor.getString(mCursor.getColumnIndex("materiali")));
				user_quantita.add(mCursor.getString(mCursor.getColumnIndex("quantita")));
			}
			while (mCursor.moveToNext());
		}
		DisplayAdapter11 disadpt = new DisplayAdapter11(DisplayActivity11.this, 
				userId, user_nome, user_nomeoper, user_desc, user_data, user_ore, user_materiali, user_quantita);
		userList.setAdapter(disadpt);
		mCursor.close();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	private boolean isExternalStorageReadOnly(){
		String extStorageState = Environment.getExternalStorageState();
		// True only for the read-only mounted state, so onCreate's check rejects media that can be
		// read but not written.
		if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)){
			return true;
		}
		return false;
	}

	private boolean isExternalStorageAvailable(){
		String extStorageState = Environment.getExternalStorageState();
		// True only when the state is MEDIA_MOUNTED; any other state, such as removed or
		// unmounted, leaves pdfFile null.
		if(Environment.MEDIA_MOUNTED.equals(extStorageState)){
			return true;
		}
		return false;
	}


}
