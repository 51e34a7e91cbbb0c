/*
 * Lists the rows of the SQLite table "lavori" and lets the user filter them through a spinner,
 * delete one with a long press, or turn one into a one-page PDF by tapping it. Eight parallel
 * lists hold one column each and are refilled from the same cursor in displayData and
 * onItemSelected, so a list position indexes all eight at once. onResume reloads every row and
 * rebinds the search button. The search menu fills the spinner and writes a column name into
 * testocerca, which onItemSelected then uses to rerun the query with a WHERE clause. The PDF goes
 * to a fixed file in the app's external files folder, and a dialog then offers to open it.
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
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is its own spinner listener, so each adapter set on spinnercerca below sends its
 * selections to onItemSelected.
 */
public class DisplayActivity10 extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * Index i in each of these eight lists belongs to the same table row. They are cleared and
	 * refilled together, so any change must keep their sizes equal, or the get(position) calls in
	 * the listeners go out of range.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_nome =new ArrayList<String>();
	private ArrayList<String> user_luogo =new ArrayList<String>();
	private ArrayList<String> user_desc =new ArrayList<String>();
	private ArrayList<String> user_data =new ArrayList<String>();
	private ArrayList<String> user_ore =new ArrayList<String>();
	private ArrayList<String> user_giorno =new ArrayList<String>();
	private ArrayList<String> user_note =new ArrayList<String>();

	private boolean externalStorageAvailable;
	private boolean externalStorageReadOnly; 
	/**
	 * Target of the PDF writer. It stays null when onCreate finds external storage missing or
	 * read-only.
	 */
	private File pdfFile;
	private static final String LOG_TAG = "GeneratePDF";
	/**
	 * Set by initializeFonts on every PDF build; createHeadings is the only method that draws with
	 * it.
	 */
	private BaseFont bfBold;
	/**
	 * The name is fixed, so each new PDF overwrites the previous one inside the filepath
	 * subfolder.
	 */
	private String filename = "Promemoria Lavori.pdf";
	private String filepath = "MyInvoices";

	ArrayAdapter<String> adapter;
	/**
	 * Shared by the print dialog and the delete dialog; each use assigns a new builder before
	 * configuring it.
	 */
	private AlertDialog.Builder build;
	/**
	 * Holds the column name, "nome" or "data", that onItemSelected puts into its WHERE clause; the
	 * search menu sets it.
	 */
	private TextView testocerca;
	private EditText preparedBy;
	/**
	 * Shows the last date a weekday loader computed, and the loaders read that text back to add it
	 * to their lists.
	 */
	private TextView testodate;
	private ListView userList;
	private Spinner spinnercerca;

	/**
	 * Opened by displayData and onItemSelected. The delete handler relies on it being open, and
	 * onResume runs displayData before the list can be long-pressed.
	 */
	private SQLiteDatabase dataBase;
	/**
	 * One list per weekday loader, each gaining one entry per pick: li is Monday, li2 Tuesday, li3
	 * Wednesday, li4 Friday, li5 Saturday, li6 Sunday, li7 Thursday.
	 */
	List<String> li,li2,li3,li4,li5,li6,li7;

	private DbHelper mHelper;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.display_activity10);

		spinnercerca = (Spinner) findViewById(R.id.spinnercerca2);
		testocerca = (TextView)findViewById(R.id.txtsearch15);
		testodate = (TextView)findViewById(R.id.txtdate);

		userList = (ListView)findViewById(R.id.List10);

		userList.setAdapter(adapter);
		mHelper = new DbHelper(this);
		
		
		li = new ArrayList<String>();
		li2 = new ArrayList<String>();
		li3 = new ArrayList<String>();
		li4 = new ArrayList<String>();
		li5 = new ArrayList<String>();
		li6 = new ArrayList<String>();
		li7 = new ArrayList<String>();

		loadId();
		// pdfFile is set only when external storage is mounted read-write; otherwise a log line is
		// the only record and pdfFile stays null.
		if(!isExternalStorageAvailable() || isExternalStorageReadOnly()){

			Log.v(LOG_TAG, "External Storage not available or you don't have permission to write");

		}else{

			// getExternalFilesDir creates the filepath subfolder in the app's own external
			// directory if it does not exist yet.
			pdfFile = new File(this.getExternalFilesDir(filepath), filename);
		}

		findViewById(R.id.btnAdd15).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The add form is started without expecting a result; when it closes, onResume
				// reloads the list so a new row shows up.
				Intent i = new Intent(getApplicationContext(),
						AddActivity10.class);
				i.putExtra("update", false);
				startActivity(i);

			}
		});
		userList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Builds the PDF for the tapped row synchronously on the UI thread, in this order:
			// open the document, set up fonts and the dialog, add flowing paragraphs, draw tables
			// at fixed positions, close.
			public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
				Toast.makeText(DisplayActivity10.this.getBaseContext(), "Attendere...Inizializazione documento pdf'", Toast.LENGTH_SHORT).show();
				Intent i = new Intent(getApplicationContext(),
						DisplayActivity10.class);
				i.putExtra("nome",  user_nome
						.get(position));
				i.putExtra("luogo",  user_luogo
						.get(position));
				i.putExtra("descrizione",  user_desc
						.get(position));
				i.putExtra("data",  user_data
						.get(position));
				i.putExtra("ore",  user_ore
						.get(position));
				i.putExtra("giorno",  user_giorno
						.get(position));
				i.putExtra("ID", userId
						.get(position));
				i.putExtra("note", user_note
						.get(position));

				i.putExtra("update", false); 
				Document document = new Document();

				try {
					// If pdfFile is null, the stream constructor throws and the catch at the end
					// only prints the trace, so no file is written and the dialog in
					// initializeFonts never appears.
					PdfWriter docWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
					document.open();

					PdfContentByte cb = docWriter.getDirectContent();

					// This call also builds and shows the open/print dialog. Its buttons can only
					// be tapped after this handler returns, and by then document.close has
					// finished the file.
					initializeFonts();

					// These paragraphs flow down from the top margin; the tables below are drawn
					// at fixed coordinates and take no part in that flow.
					Paragraph par = new Paragraph("PROMEMORIA LAVORI DA FARE");
					par.getFont().setStyle(Font.BOLD);

					par.add(new Phrase ("Acquista la versione completa cliccando qui "));
					Anchor anchor = new Anchor("https://play.google.com/store/apps/details?id=it.example.app");
					anchor.setReference("https://play.google.com/store/apps/details?id=it.example.app");
					par.add(anchor);
					document.add(par);


					//riga	vuota

					Paragraph par1 = new Paragraph(" ");
					par1.getFont().setStyle(Font.NORMAL);			
					document.add(par1);

					//normale
					Paragraph par2 = new Paragraph("Nome cliente "+user_nome.get(position));
					par2.getFont().setStyle(Font.NORMAL);
					document.add(par2);


					// riquadro arrotondato
					cb.roundRectangle(20, 45, 550, 780, 10);
					cb.stroke();


					// With a single column, the width value 10 only matters relative to itself, so
					// the column fills the whole 530-point total width.
					float[] columnWidths5 = new float[]{10f};
					PdfPTable table5 = new PdfPTable(columnWidths5);
					table5.setTotalWidth(530f);


					{
						
						// The two identical banner cells, in Times Bold, stack as two rows of the
						// one-column table; each is rotated 90 degrees and drawn without a border.
						PdfPCell cell5 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA",FontFactory.getFont(FontFactory.TIMES_BOLD)));

						cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell5.setRotation(90);
						cell5.setBorder(Rectangle.NO_BORDER);
						table5.addCell(cell5);

						
						PdfPCell cell51 = new PdfPCell(new Phrase("FAST WORK IMPRESA DEMO.....FAST WORK IMPRESA DEMO\nACQUISTA LA VERSIONE COMPLETA",FontFactory.getFont(FontFactory.TIMES_BOLD)));
						cell51.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell51.setRotation(90);
						cell51.setBorder(Rectangle.NO_BORDER);
						table5.addCell(cell51);


					}

					// TABELLONE 2
					float[] columnWidths2 = new float[]{10f};
					PdfPTable table2 = new PdfPTable(columnWidths2);
					// A grey label row, then the row's description. Cell height grows with the
					// text, so a long description extends downward from the top at y 620.
					table2.setTotalWidth(540f);	
					{
						PdfPCell cell2 = new PdfPCell(new Phrase("Descrizione intervento "+ " da eseguire" ));
						cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell2.setBackgroundColor(BaseColor.LIGHT_GRAY);
						table2.addCell(cell2);
					}

					{
						PdfPCell cell21 = new PdfPCell(new Phrase( user_desc.get(position)));
						cell21.setHorizontalAlignment(Element.ALIGN_LEFT);
						table2.addCell(cell21);
					}

					// TABELLONE 1
					float[] columnWidths1 = new float[]{10f};
					// The same label-then-value layout for the place column, read from user_luogo.
					PdfPTable table1 = new PdfPTable(columnWidths1);
					table1.setTotalWidth(540f);	
					{
						PdfPCell cell11 = new PdfPCell(new Phrase("Luogo dell intervento "));
						cell11.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell11.setBackgroundColor(BaseColor.LIGHT_GRAY);
						table1.addCell(cell11);
					}

					{
						PdfPCell cell12 = new PdfPCell(new Phrase(user_luogo.get(position)));
						cell12.setHorizontalAlignment(Element.ALIGN_LEFT);
						table1.addCell(cell12);
					}

					// TABELLONE 3
					float[] columnWidths3 = new float[]{10f};
					// The same label-then-value layout for the notes, drawn lowest on the page
					// with its top at y 440.
					PdfPTable table3 = new PdfPTable(columnWidths3);
					table3.setTotalWidth(540f);	
					{
						PdfPCell cell31 = new PdfPCell(new Phrase("Annotazioni "));
						cell31.setHorizontalAlignment(Element.ALIGN_CENTER);
						cell31.setBackgroundColor(BaseColor.LIGHT_GRAY);
						table3.addCell(cell31);
					}

					{
						PdfPCell cell32 = new PdfPCell(new Phrase(user_note.get(position)));
						cell32.setHorizontalAlignment(Element.ALIGN_LEFT);
						table3.addCell(cell32);
					}

					//TABELLONE 4
					float[] columnWidths4 = new float[]{5f,2f,3f};
					// Relative widths 5:2:3 split the 540-point width into 270, 108 and 162
					// points. Six cells fill two rows of three: the labels, then the row's date,
					// time and day.
					PdfPTable table4 = new PdfPTable(columnWidths4);
					table4.setTotalWidth(540f);
					{
						PdfPCell cell41 = new PdfPCell(new Phrase("Da fare il giorno " ));
						cell41.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell41.setBackgroundColor(BaseColor.LIGHT_GRAY);
						table4.addCell(cell41);

					}
					{
						PdfPCell cell42 = new PdfPCell(new Phrase("Orario"));
						cell42.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell42.setBackgroundColor(BaseColor.LIGHT_GRAY);
						table4.addCell(cell42);

					}
					{
						PdfPCell cell43 = new PdfPCell(new Phrase("Giorno " ));
						cell43.setHorizontalAlignment(Element.ALIGN_LEFT);
						cell43.setBackgroundColor(BaseColor.LIGHT_GRAY);
						table4.addCell(cell43);

					}
					{
						PdfPCell cell44 = new PdfPCell(new Phrase( user_data.get(position)));
						cell44.setHorizontalAlignment(Element.ALIGN_LEFT);
						table4.addCell(cell44);

					}
					{
						PdfPCell cell45 = new PdfPCell(new Phrase(user_ore.get(position)));
						cell45.setHorizontalAlignment(Element.ALIGN_LEFT);
						table4.addCell(cell45);

					}
					{
						PdfPCell cell46 = new PdfPCell(new Phrase(user_giorno.get(position)));
						cell46.setHorizontalAlignment(Element.ALIGN_LEFT);
						table4.addCell(cell46);

					}
					// Marks both rows as header rows; writeSelectedRows below still draws every
					// row.
					table4.setHeaderRows(2);




					// writeSelectedRows(0, -1, x, y) draws all rows with the table's top-left
					// corner at (x, y), with y counted up from the page bottom. Tops here: table1
					// at 700, table4 at 660, table2 at 620, table3 at 440, and the banner at 780
					// from the left margin, which is 36 points by default.
					table1.writeSelectedRows(0, -1, 25f,700f, docWriter.getDirectContent());
					table2.writeSelectedRows(0, -1, 25f,620f, docWriter.getDirectContent());
					table3.writeSelectedRows(0, -1, 25f,440f, docWriter.getDirectContent());
					table4.writeSelectedRows(0, -1, 25f,660f, docWriter.getDirectContent());
					table5.writeSelectedRows(0, -1, document.leftMargin(), 780f, docWriter.getDirectContent());

					// Closing writes out the file; an exception anywhere above skips this step.
					document.close();


				} catch (Exception e) {

					e.printStackTrace();
				}

			}


			// Draws one trimmed line of text in bfBold at 8 points, starting at (x, y) in page
			// coordinates. bfBold must already be set by initializeFonts.
			private void createHeadings(PdfContentByte cb, float x, float y, String text) {

				cb.beginText();
				cb.setFontAndSize(bfBold, 8);
				cb.setTextMatrix(x, y);
				cb.showText(text.trim());
				cb.endText();

			}

			// Loads the standard Helvetica Bold in CP1252 without embedding, then builds and shows
			// the open/print dialog. A font failure is only printed and does not stop the dialog.
			private void initializeFonts() {

				try {
					bfBold = BaseFont.createFont(BaseFont.HELVETICA_BOLD, BaseFont.CP1252, BaseFont.NOT_EMBEDDED);

				} catch (DocumentException e) {
					e.printStackTrace();

				} catch (IOException e) {

					e.printStackTrace();
				}


				try {
					build = new AlertDialog.Builder(
							DisplayActivity10.this);
					build.setTitle("Stampa ");
					build.setIcon(R.drawable.icona_stampante);
					build.setMessage("Vuoi aprire o stampare il documento?");
					build.setPositiveButton("Apri/Stampa",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {

									// Asks an installed viewer to open the file through its file
									// URI with the PDF MIME type.
									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
									startActivity(i);
								}
							});
					build.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

									dialog.cancel();
								}

							});
					AlertDialog alert = build.create();
					alert.show();

					Toast.makeText(getBaseContext(), "Inizializazione documento pdf completa", Toast.LENGTH_SHORT).show();
				}catch(Exception e){
					Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Returning true consumes the long press, so the plain click handler does not also fire
		// and build a PDF.
		userList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				build = new AlertDialog.Builder(
						DisplayActivity10.this);
				build.setTitle("Eliminare "+user_nome.get(position)+"  " +  user_luogo.get(position)+" " +  user_desc.get(position)+" " +  user_data.get(position));
				build.setIcon(R.drawable.delete1);
				build.setMessage("Sicuro di voler eliminare ?");
				build.setPositiveButton("Si", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(
								getApplicationContext(),
								user_nome.get(position) +" " +  user_luogo.get(position) +" " +  user_desc.get(position)+" " +  user_data.get(position) +" " +  user_ore.get(position) +" " +  user_giorno.get(position) +" " +user_note.get(position) + " e' stat"
								+ "liminato.", 3000).show();

						// Deletes by the row's id, which is concatenated into the WHERE clause.
						// displayData then rebuilds all eight lists so positions match the table
						// again.
						dataBase.delete("lavori",
								"id" + "=" + userId.get(position), null);
						displayData();
						dialog.cancel();
					}
				});
				build.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						dialog.cancel();
					}

				});
				AlertDialog alert = build.create();
				alert.show();
				return true;
			}
		});
	}

	private void loadId() {
	}
	@Override
	protected void onResume() {
		// Runs on every return to this screen, for example after the add form closes, and reloads
		// all rows, which also drops any spinner filter from the list.
		displayData();
		super.onResume();
	}
	/**
	 * Reads every row of lavori, rebuilds the eight lists in cursor order and binds a new
	 * DisplayAdapter10. An empty table gives empty lists and an empty list view.
	 */
	private void displayData(){
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM lavori", null);
		userId.clear();
		user_nome.clear();
		user_luogo.clear();
		user_desc.clear();
		user_data.clear();
		user_ore.clear();
		user_giorno.clear();
		user_note.clear();
		
		// moveToFirst is false for an empty result, so the do-while never reads a row that isn't
		// there.
		if (mCursor.moveToFirst()){
			do{
				userId.add(mCursor.getString(mCursor
						.getColumnIndex("id")));
				user_nome.add(mCursor.getString(mCursor
						.getColumnIndex("nome")));
				user_luogo.add(mCursor.getString(mCursor
						.getColumnIndex("indirizzo")));
				user_desc.add(mCursor.getString(mCursor
						.getColumnIndex("descrizione")));
				user_data.add(mCursor.getString(mCursor
						.getColumnIndex("data")));
				user_ore.add(mCursor.getString(mCursor
						.getColumnIndex("ore")));
				user_giorno.add(mCursor.getString(mCursor
						.getColumnIndex("giorno")));
				user_note.add(mCursor.getString(mCursor
						.getColumnIndex("note")));

			}while (mCursor.moveToNext());
		}
		DisplayAdapter10 disadpt = new DisplayAdapter10(
				DisplayActivity10.this, userId, user_nome, user_luogo, user_desc, user_data, user_ore, user_giorno, user_note);
		userList.setAdapter(disadpt);
		mCursor.close();

		
		// setOnClickListener replaces any earlier listener, so rebinding on every reload still
		// leaves one listener.
		Button button02 = (Button) findViewById(R.id.btncerca15);
	    button02.setOnClickListener(new View.OnClickListener(){
	    	@Override
	    	public void onClick(View v){
	    		AlertDialog.Builder  builder = new AlertDialog.Builder (DisplayActivity10.this);

				// Calendar per il calcolo
				Calendar calcola = Calendar.getInstance();
				// imposta il lunedi della settimana corrente
				calcola.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); 
				//formato stringa della data
				DateFormat formatovisualizza = new SimpleDateFormat("dd/MM/yyyy");

				// Each nested loop runs exactly once. Together they format Monday, then step one
				// day at a time to Sunday. Monday is taken within the current week as the default
				// locale defines it: with a Monday-first week, a Wednesday the 6th gives Monday
				// the 4th through Sunday the 10th; with a Sunday-first week, a Sunday the 10th
				// gives Monday the 11th.
				for ( int i = 0; i < 1; i++){
					String lunedi = formatovisualizza.format(calcola.getTime());

					calcola.add(Calendar.DATE, 1);

					for ( int i2 = 0; i2 < 1; i2++){
						String martedi = formatovisualizza.format(calcola.getTime());

						calcola.add(Calendar.DATE, 1);
						for ( int i3 = 0; i3 < 1; i3++){
							String mercoledi = formatovisualizza.format(calcola.getTime());

							calcola.add(Calendar.DATE, 1);
							for ( int i4 = 0; i4 < 1; i4++){
								String giovedi = formatovisualizza.format(calcola.getTime());

								calcola.add(Calendar.DATE, 1);
								for ( int i5 = 0; i5 < 1; i5++){
									String venerdi = formatovisualizza.format(calcola.getTime());

									calcola.add(Calendar.DATE, 1);
									for ( int i6 = 0; i6 < 1; i6++){
										String sabato = formatovisualizza.format(calcola.getTime());

										calcola.add(Calendar.DATE, 1);
										for ( int i7 = 0; i7 < 1; i7++){
											String domenica = formatovisualizza.format(calcola.getTime());
											calcola.add(Calendar.DATE, 1);
											// The item indices drive the switch below: 0 filters
											// by name, 1 by stored date, and 2 to 8 by this week's
											// Monday to Sunday.
											final String menuList[] = {"Tramite cliente","Tramite data","Lunedi "+lunedi,"Martedi "+martedi,"Mercoledi "+mercoledi,"Giovedi " +giovedi,"Venerdi "+venerdi,
													"Sabato "+sabato,"Domenica "+domenica};
											// alerdialog con tutti i giorni della settimana
											builder.setTitle("Scegliere il tipo di ricerca");
											builder.setIcon(R.drawable.icona_cerca);
											builder.setItems(menuList, new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface dialog, int item) {
													// Each case fills the spinner and sets testocerca to
													// the column that onItemSelected will match against.
													// All weekday cases match against the data column.
													switch(item){
													case  0:
														loadSpinnerData();
														testocerca.setText("nome");
														break;
													case 1:
														loadSpinnerData2();
														testocerca.setText("data");
														break;

													case 2:
														loadSpinnerLunedi();
														testocerca.setText("data");

														break;
													case 3:
														loadSpinnerMartedi();
														testocerca.setText("data");

														break;
													case 4:
														loadSpinnerMercoledi();
														testocerca.setText("data");

														break;
													case 5:
														loadSpinnerGiovedi();
														testocerca.setText("data");

														break;
													case 6:
														loadSpinnerVenerdi();
														testocerca.setText("data");

														break;
													case 7:
														loadSpinnerSabato();
														testocerca.setText("data");

														break;
													case 8:
														loadSpinnerDomenica();
														testocerca.setText("data");

														break;

													}


												}
											});
											AlertDialog alert = builder.create();
											alert.show();
										}
									}
								}
							}
						}
					}
				}
	    	}
	    private void findViews() {
		}
	});
	}

	/** 
	 * carica lo spinner di cerca con i nome clienti dal db
	 */
	private void loadSpinnerData() {

		// Fills the spinner with the list from DbHelper.getAllNames10. The menu sets testocerca to
		// "nome" right after this call, before any selection is handled.
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label1 = db.getAllNames10();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, label1);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnercerca.setAdapter(dataAdapter);
		// Whichever adapter is current, selections reach onItemSelected in this activity.
		spinnercerca.setOnItemSelectedListener(this);
	}

	/** 
	 * carica lo spinner data con le date
	 */
	private void loadSpinnerData2() {

		// Same as loadSpinnerData, but filled from getAllData10. The menu pairs it with the "data"
		// column.
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label1 = db.getAllData10();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, label1);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnercerca.setAdapter(dataAdapter);
		spinnercerca.setOnItemSelectedListener(this);
	}

		// aggiunge allo spinner la data del giorno della settimana corrente
		private void loadSpinnerLunedi() {
			Calendar calcola = Calendar.getInstance();
			// This is the same week rule as the search menu. The format "d / M / yyyy" turns the
			// 5th of March into "5 / 3 / " plus the year, the form the new-job form stores.
			calcola.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); 
			DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
			// The body runs once: the date is shown in testodate, read back, appended to li, and
			// li becomes the spinner's data source.
			for ( int i = 0; i < 1; i++){
				String lunedi = formatovisualizza.format(calcola.getTime());


				calcola.add(Calendar.DATE, 1);
				testodate.setText(lunedi);	
				// li is never cleared, so each Monday pick adds another entry and the spinner
				// lists all of them.
				li.add(testodate.getText().toString());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercerca.setAdapter(dataAdapter);	
				spinnercerca.setOnItemSelectedListener(this);

			}
		}
		private void loadSpinnerMartedi() {
			Calendar calcola = Calendar.getInstance();
			// Sets Tuesday of the current week directly. For Tuesday to Saturday this gives the
			// same day as the menu, which counts from Monday, in both Sunday-first and
			// Monday-first locales.
			calcola.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY); 
			DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
			for ( int i = 0; i < 1; i++){
				String martedi = formatovisualizza.format(calcola.getTime());


				calcola.add(Calendar.DATE, 1);
				testodate.setText(martedi);	
				li2.add(testodate.getText().toString());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li2);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercerca.setAdapter(dataAdapter);		
				spinnercerca.setOnItemSelectedListener(this);
			}
		}
		private void loadSpinnerMercoledi() {
			Calendar calcola = Calendar.getInstance();
			calcola.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY); 
			DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
			for ( int i = 0; i < 1; i++){
				String mercoledi = formatovisualizza.format(calcola.getTime());


				calcola.add(Calendar.DATE, 1);
				testodate.setText(mercoledi);	

				li3.add(testodate.getText().toString());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li3);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercerca.setAdapter(dataAdapter);	
				spinnercerca.setOnItemSelectedListener(this);

			}
		}
		/**
		 * Same pattern for Friday, collected in li4.
		 */
		private void loadSpinnerVenerdi() {
			Calendar calcola = Calendar.getInstance();
			calcola.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY); 
			DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
			for ( int i = 0; i < 1; i++){
				String venerdi = formatovisualizza.format(calcola.getTime());


				calcola.add(Calendar.DATE, 1);
				testodate.setText(venerdi);	
				li4.add(testodate.getText().toString());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li4);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercerca.setAdapter(dataAdapter);	
				spinnercerca.setOnItemSelectedListener(this);

			}
		}
		private void loadSpinnerSabato() {
			Calendar calcola = Calendar.getInstance();
			calcola.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY); 
			DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
			for ( int i = 0; i < 1; i++){
				String sabato = formatovisualizza.format(calcola.getTime());


				calcola.add(Calendar.DATE, 1);
				testodate.setText(sabato);	
				li5.add(testodate.getText().toString());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,li5 );
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercerca.setAdapter(dataAdapter);	
				spinnercerca.setOnItemSelectedListener(this);

			}
		}
		private void loadSpinnerDomenica() {
			Calendar calcola = Calendar.getInstance();
			// The Sunday the menu shows: this week's Monday plus six days.
			calcola.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			// Setting SUNDAY directly would give the week's first day in Sunday-first locales, six
			// days before the menu's Sunday. Counting from Monday keeps the two equal.
			calcola.add(Calendar.DATE, 6);
			DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
			for ( int i = 0; i < 1; i++){
				String domenica = formatovisualizza.format(calcola.getTime());


				calcola.add(Calendar.DATE, 1);
				testodate.setText(domenica);	
				li6.add(testodate.getText().toString());

				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li6);
				dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnercerca.setAdapter(dataAdapter);	
				spinnercerca.setOnItemSelectedListener(this);

			}}
			/**
			 * Same pattern for Thursday, collected in li7.
			 */
			private void loadSpinnerGiovedi() {
				Calendar calcola = Calendar.getInstance();
				calcola.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY); 
				DateFormat formatovisualizza = new SimpleDateFormat("d / M / yyyy");
				for ( int i = 0; i < 1; i++){
					String giovedi = formatovisualizza.format(calcola.getTime());


					calcola.add(Calendar.DATE, 1);
					testodate.setText(giovedi);	
					li7.add(testodate.getText().toString());

					ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, li7);
					dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnercerca.setAdapter(dataAdapter);	
					spinnercerca.setOnItemSelectedListener(this);

				}
			}

			/**
			 * Reruns the listing filtered on one column. The column name comes from testocerca,
			 * and the selected spinner text is bound as the ? parameter. Matching is exact text
			 * equality, so a weekday pick only finds rows whose data column holds the same "d / M
			 * / yyyy" string. No match empties the list.
			 */
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				String stringItem = (String) parent.getItemAtPosition(position);
				String usaSelezione = testocerca.getText().toString();

				dataBase = mHelper.getWritableDatabase();
				Cursor mCursor = dataBase.rawQuery(
						"SELECT * FROM lavori WHERE " + usaSelezione + " =?", new String[]{stringItem} );

				userId.clear();
				user_nome.clear();
				user_luogo.clear();
				user_desc.clear();
				user_data.clear();
				user_ore.clear();
				user_giorno.clear();
				user_note.clear();
	
				if (mCursor.moveToFirst()){
					do{
						userId.add(mCursor.getString(mCursor
								.getColumnIndex("id")));
						user_nome.add(mCursor.getString(mCursor
								.getColumnIndex("nome")));
						user_luogo.add(mCursor.getString(mCursor
								.getColumnIndex("indirizzo")));
						user_desc.add(mCursor.getString(mCursor
								.getColumnIndex("descrizione")));
						user_data.add(mCursor.getString(mCursor
								.getColumnIndex("data")));
						user_ore.add(mCursor.getString(mCursor
								.getColumnIndex("ore")));
						user_giorno.add(mCursor.getString(mCursor
								.getColumnIndex("giorno")));
						user_note.add(mCursor.getString(mCursor
								.getColumnIndex("note")));

					}while (mCursor.moveToNext());
				}
				DisplayAdapter10 disadpt = new DisplayAdapter10(
						DisplayActivity10.this, userId, user_nome, user_luogo,user_desc, user_data, user_ore,
						user_giorno,  user_note );
				userList.setAdapter(disadpt);
				mCursor.close();
			}
			/**
			 * Leaves the current list unchanged when the spinner loses its selection.
			 */
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
			//PER PDF
			/* Checks if external storage is mounted read-only */
			private boolean isExternalStorageReadOnly() {
				// True only for the read-only mounted state; any other state, including unmounted,
				// gives false.
				String extStorageState = Environment.getExternalStorageState();
				if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(extStorageState)){
					return true;
				}
				return false;
			}

			/* Checks if external storage is mounted for read and write */
			private boolean isExternalStorageAvailable() {
				// True only when storage is mounted read-write. onCreate sets pdfFile only when
				// this is true and the read-only check is false.
				String extStorageState = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(extStorageState)){
					return true;
				}
				return false;
			}

		
	}
