/*
 * Builds a report from a form and stores it in the rapporto table, as a new row or as an update of
 * an existing one. onCreate binds the views, fills three spinners from DbHelper, prefills from the
 * Intent extras when Update is true, and wires the buttons and text watchers. Workers with their
 * hours, and materials with their quantities, are appended to in-memory lists. Their entries are
 * joined one per line into display views, and those views are what gets saved. Choosing a category
 * in spinnermat reloads spinnerart from the materiali table. The save button goes through
 * onClick's check to saveData, which writes the row and finishes the activity.
 */
package it.fabio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddActivity11 extends Activity implements AdapterView.OnItemSelectedListener,
		View.OnClickListener {

	/**
	 * L01 is made visible by the first worker add and L02 by the first material add.
	 */
	private LinearLayout L01;
	private LinearLayout L02;
	private EditText et;
	private int day;
	private int month;
	private int year;
	static final int CUSTOM_DIALOG = 0;
	private Calendar cal;
	private Button btn_save;

	private EditText edit_desc;
	private EditText edit_mat;
	private EditText edit_qta;
	
	private EditText edit_ore;
	private Button btn_mat;
	/**
	 * Display views that hold the joined lists; onClick reads edit_oper2, edit_ore2, edit_mat2 and
	 * edit_qta2 rather than the input fields, so only entries that were added get saved.
	 */
	private TextView edit_mat2;
	private TextView edit_oper2;
	private TextView edit_oper;
	private TextView edit_nome;
	private TextView edit_ore2;
	private TextView edit_qta2;
	private Button btn_mat2;

	private TextView edit_data;
	protected int mYear;
	protected int mMonth;
	protected int mDay;
	private Button mPickDate;
	private TextView mDateDisplay;
	private Button pPickDate;
	private TextView pDisplayDate;
	private String nome;
	private String desc;
	private String data;
	private String ore;
	private String nomeoper;
	
	private String materiali;
	private String quantita;
	
	private SQLiteDatabase dataBase;
	private String id;
	private boolean isUpdate;
	protected Cursor cursor;
	private String[] array_spinner;
	private String selectedItem;

	private Spinner spinnercantieri;
	private Spinner spinneroper;
	private Spinner spinnerart;
	private Spinner spinnermat;
	private Context mContext;
	private DbHelper mHelper;

	/**
	 * Writes day / month+1 / year into edit_data, which onClick saves as data; a picked month
	 * index of 11 shows as 12.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// set selected date into the text field.
			edit_data.setText(selectedDay + " / " + (selectedMonth + 1) + " / "
					+ selectedYear);
		}
	};

	private AlertDialog dialog;
	/**
	 * li holds worker names and li4 their hours, always appended together so equal positions pair
	 * up; li3 and li2 pair material names with quantities the same way. Each entry ends in a
	 * newline, so joining a list gives one line per entry.
	 */
	private List<String> li;
	private List<String> li2;
	private List<String> li3;
	private List<String> li4;
	private List<String> li5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		this.setContentView(R.layout.add_activity11);
		L01 = (LinearLayout) findViewById(R.id.L01);
		L02 = (LinearLayout) findViewById(R.id.L02);
		// create a instance of calendar.
		cal = Calendar.getInstance();

		day = cal.get(Calendar.DAY_OF_MONTH);
		month = cal.get(Calendar.MONTH);
		year = cal.get(Calendar.YEAR);

		
		btn_save = (Button) findViewById(R.id.save_btn);
		btn_operai = (Button) findViewById(R.id.btn_Add_Op);
		btn_mat = (Button) findViewById(R.id.btn_Add_Mat);
		btn_mat2 = (Button) findViewById(R.id.btn_Add_Mat2);
		mPickDate = (Button) findViewById(R.id.btnData);
		spinnercantieri = (Spinner) findViewById(R.id.spinner);
		spinneroper = (Spinner) findViewById(R.id.spinner2);
		spinnerart = (Spinner) findViewById(R.id.spinnerart);
		spinnermat = (Spinner) findViewById(R.id.spinnermat);
		edit_nome = (TextView) findViewById(R.id.nome_editTxt);
		edit_oper = (TextView) findViewById(R.id.oper_editTxt);
		edit_oper2 = (TextView) findViewById(R.id.oper_editTxt2);
		edit_mat = (EditText) findViewById(R.id.mat_editTxt);
		edit_mat2 = (TextView) findViewById(R.id.mat_editTxt2);
		edit_desc = (EditText) findViewById(R.id.desc_editTxt);
		edit_data = (TextView) findViewById(R.id.data_editTxt);
		edit_ore = (EditText) findViewById(R.id.ore_editTxt);
		edit_qta = (EditText) findViewById(R.id.qta_editTxt);
		edit_qta2 = (TextView) findViewById(R.id.qta_editTxt2);
		edit_ore2 = (TextView) findViewById(R.id.ore_editTxt2);
		mDateDisplay = (TextView) findViewById(R.id.data_editTxt);


		// The activity listens to all four spinners; onItemSelected tells them apart by view id,
		// and a pick in spinnermat repopulates spinnerart.
		spinnercantieri.setOnItemSelectedListener(this);
		loadSpinnerData();

		spinneroper.setOnItemSelectedListener(this);
		loadSpinnerData2();

		spinnermat.setOnItemSelectedListener(this);
		loadSpinnerData3();
		
		spinnerart.setOnItemSelectedListener(this);
		loadSpinnerData4();

		// The lists start empty even in update mode, so the first add replaces the prefilled text
		// in the matching display views with only the newly added entries.
		li = new ArrayList<String>();
		li2 = new ArrayList<String>();
		li3 = new ArrayList<String>();
		li4 = new ArrayList<String>();
		li5 = new ArrayList<String>();

		isUpdate = getIntent().getBooleanExtra("Update", false);
		// Prefills the display views straight from the extras; id must name the row that saveData
		// will update.
		if (isUpdate == true) {
			id = this.getIntent().getExtras().getString("ID");
			nome = this.getIntent().getExtras().getString("nome");
			nomeoper = this.getIntent().getExtras().getString("nomeoper");
			desc = this.getIntent().getExtras().getString("descrizione");
			data = this.getIntent().getExtras().getString("data");
			ore = this.getIntent().getExtras().getString("ore");
			materiali = this.getIntent().getExtras().getString("materiali");
			quantita = this.getIntent().getExtras().getString("quantita");

			edit_nome.setText(nome);
			edit_oper2.setText(nomeoper);
			edit_desc.setText(desc);
			edit_data.setText(data);
			edit_ore2.setText(ore);
			edit_mat2.setText(materiali);
			edit_qta2.setText(quantita);
			
		}

		// Appends the current worker and hours, then rebuilds both display texts from the full
		// lists. For example, adding A with 8 and then B with 4 shows A and B on two lines and 8
		// and 4 on two lines; onClick's trim drops the final newline, so A\nB is saved.
		btn_operai.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				li.add(edit_oper.getText() + "" + "\n");
				li4.add(edit_ore.getText() + "" + "\n");
				StringBuilder builder = new StringBuilder();

				for (String details : li) {
					builder.append(details);
				}

				edit_oper2.setText(builder.toString());
				StringBuilder builder2 = new StringBuilder();

				for (String details : li4) {
					builder2.append(details);
				}

				edit_ore2.setText(builder2.toString());
				// Setting "0" fires the hours watcher, which shows the button. The next line hides
				// it again, so it stays hidden until the hours are edited. Keep this order.
				edit_ore.setText("0");
				btn_operai.setVisibility(View.INVISIBLE);
				L01.setVisibility(View.VISIBLE);
				Toast.makeText(getApplicationContext(),
						"" + edit_oper2.getText() + " e' stato aggiunto.",
						3000).show();
				
			}
		});

		// afterTextChanged also runs for setText calls made by the code, not only for typing, so
		// any change to the hours shows the add-worker button again.
		edit_ore.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				btn_operai.setVisibility(View.VISIBLE);
			}
		});

		// Appends the current material and quantity and rebuilds both display texts, in the same
		// way as for workers.
		btn_mat.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				L02.setVisibility(View.VISIBLE);
				
				li3.add(edit_mat.getText() + "" + "\n");
				li2.add(edit_qta.getText() + "" + "\n");
				edit_mat.setText("");
				StringBuilder builder = new StringBuilder();

				for (String details : li3) {
					builder.append(details);
				}

				edit_mat2.setText(builder.toString());
				edit_mat.setText("");
				StringBuilder builder2 = new StringBuilder();

				for (String details : li2) {
					builder2.append(details);
				}

				edit_qta2.setText(builder2.toString());
				edit_qta.setText("0");
				// Clearing edit_mat and setting edit_qta to 0 fired the watchers that show these
				// two buttons. These hide calls must stay last so both buttons remain hidden until
				// the next edit.
				btn_mat2.setVisibility(View.INVISIBLE);
				btn_mat.setVisibility(View.INVISIBLE);
							}
		});
		
		
		// Copies the selected article into edit_mat, whose watcher then shows btn_mat so the
		// article can be added. spinnerart has no selection before any category is loaded or when
		// a category has no materials, hence the early return.
		btn_mat2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (spinnerart.getSelectedItem() == null) {
					return;
				}
				String stringItem = spinnerart.getSelectedItem().toString();

				edit_mat.setText(stringItem);
				btn_mat2.setVisibility(View.INVISIBLE);
			}
		});
		
		
		// Any quantity change shows btn_mat2, the button that takes the article from spinnerart.
		edit_qta.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				btn_mat2.setVisibility(View.VISIBLE);
			}
		});
		
		
		// Any change to the material name, whether typed or set by btn_mat2, shows btn_mat.
		edit_mat.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				btn_mat.setVisibility(View.VISIBLE);
			}
		});
		
		btn_save.setOnClickListener(this);
		mHelper = new DbHelper(this);

	}

	/**
	 * Declared after onCreate, but as a field it is still visible there; onCreate assigns it
	 * before setting its listener.
	 */
	private Button btn_operai;

	@Override
	public void onClick(View v) {

		// Reads the display views, so a worker counts only after being added with btn_operai.
		// nome, nomeoper, desc, data and ore are required; materiali and quantita are not checked
		// and may be saved empty.
		nome = edit_nome.getText().toString().trim();
		nomeoper = edit_oper2.getText().toString().trim();
		desc = edit_desc.getText().toString().trim();
		data = edit_data.getText().toString().trim();
		ore = edit_ore2.getText().toString().trim();
		materiali = edit_mat2.getText().toString().trim();
		quantita = edit_qta2.getText().toString().trim();

		if (nome.length() > 0 && nomeoper.length() > 0 && desc.length() > 0
				&& data.length() > 0 && ore.length() > 0) {
			saveData();

		} else 

			{
			// On failure nothing is saved and the activity stays open.
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setTitle("Dato non valido");
			alertBuilder.setIcon(R.drawable.warning);
			alertBuilder
					.setMessage("Prego compilare tutti i campi \n Nel caso di nessun materiale :\n "
							+ "scrivere null nel campo (Materiali installati)\n "
							+ "Oppure inserire manualmente il nome del materiale\n "
							+ " si attiva il pulsante + (Aggiungi)");
			alertBuilder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertBuilder.create().show();
		}

	}

	/**
	 * Writes the seven values into rapporto. In update mode the row with the given id is rewritten
	 * (an id of 7 gives the where clause id=7); otherwise a row is inserted. In both cases the
	 * database is closed and the activity finishes.
	 */
	private void saveData() {
		dataBase = mHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("nome", nome);
		values.put("nomeoper", nomeoper);
		values.put("descrizione", desc);
		values.put("data", data);
		values.put("ore", ore);
		values.put("materiali", materiali);
		values.put("quantita", quantita);
		

		System.out.println("");

		if (isUpdate == true) {
			dataBase.update("rapporto", values, "id" + "=" + id, null);
		} else {
			dataBase.insert("rapporto", null, values);
		}
		dataBase.close();
		finish();
	}

	// Spinner Drop down elements

	private void loadSpinnerData2() {

		// Fills spinneroper from getAllNamesOp; picking an entry copies it into edit_oper, the
		// input that btn_operai adds.
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label2 = db.getAllNamesOp();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label2);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		spinneroper.setAdapter(dataAdapter);

	}

	private void loadSpinnerData() {
		// Fills spinnercantieri from getAllNamesCant; a pick becomes nome through edit_nome.
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label1 = db.getAllNamesCant();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label1);

		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnercantieri.setAdapter(dataAdapter);
		
	}
	private void loadSpinnerData3() {
		// Fills spinnermat with categories from getAllNamesCat; a pick triggers the article query
		// in onItemSelected.
		DbHelper db = new DbHelper(getApplicationContext());
		List<String> label2 = db.getAllNamesCat();

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, label2);

		dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

		spinnermat.setAdapter(dataAdapter);
		
	}
	private void loadSpinnerData4() {
	
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, android.view.View view,
			int position, long id) {

		ArrayAdapter<String> my_array;

		// A pick in spinner sets edit_nome and a pick in spinner2 sets edit_oper; these are the
		// values that onClick and btn_operai read.
		switch (parent.getId()) {
		case R.id.spinner:
			String label = parent.getItemAtPosition(position).toString();

			edit_nome.setText(label);
			break;

		case R.id.spinner2:
			String stringItem = parent.getItemAtPosition(position).toString();

			edit_oper.setText(stringItem);
			
			findViews();
			break;
			
		case R.id.spinnermat:
			// fill the article spinner with the materials of the selected category
			String label2 = parent.getItemAtPosition(position).toString();
			 // Builds a fresh adapter for each pick, so spinnerart shows only the current
			 // category's articles. The category is bound as a query argument, and each matching
			 // row contributes its column at index 3.
			 my_array = new ArrayAdapter<String>(this, 
					android.R.layout.simple_spinner_dropdown_item);
					 // Uses mHelper, which is assigned at the end of onCreate; spinner selection
					 // callbacks are delivered during layout, after onCreate has returned.
					 dataBase = mHelper.getWritableDatabase();
				 final Cursor mCursor = dataBase.rawQuery("SELECT  * FROM materiali WHERE categoria =?",
				           new String[] { label2 });
				 
				 // When moveToFirst returns false there are no rows: spinnerart gets an empty
				 // adapter and btn_mat2 returns early.
				 if (mCursor.moveToFirst()) {
				        do {
				            my_array.add(mCursor.getString(3));
				        } while (mCursor.moveToNext());
				    }
				 mCursor.close();
				 spinnerart.setAdapter(my_array);
				
			
			break;
			
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Runs for any of the four spinners, and every time it resets edit_nome to the Seleziona
		// placeholder.
		edit_nome.setText("Seleziona");
		Toast.makeText(this, "Nessuna selezione", Toast.LENGTH_LONG).show();
	}

	private void findViews() {
	}

	/**
	 * Opens the managed date dialog registered under CUSTOM_DIALOG.
	 */
	public void datedialog(View v) {
		showDialog(CUSTOM_DIALOG);
	}

	/**
	 * Runs once for this id; later showDialog calls reuse the same dialog, so it keeps the last
	 * picked date rather than returning to today's.
	 */
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {

		// Starts at the date captured in onCreate; the result reaches edit_data through
		// datePickerListener.
		return new DatePickerDialog(this, datePickerListener, year, month, day);

	}

}
