/*
 * Shows a summary for one site whose name and hourly cost arrive as intent extras. onCreate sums
 * the hours stored in rapporto for that name and multiplies them by the rate, rounded to cents, to
 * get the total. onResume then rebuilds two lists: one of operator names through AdapterSit, and
 * one materials row through MyCustomAdapter. That row's quantity box is watched by MyTextWatcher,
 * which keeps orderTotal and textCmat in step. Every query is keyed on the text in textCant, so
 * onCreate must fill it before displayListView runs.
 */
package it.fabio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivitySit extends Activity {
	android.widget.ArrayAdapter<String> adapter;

	private TextView textOre;
	private TextView textCant;
	private TextView textCore;
	private TextView textSomma;
	private TextView textCmat;
	/**
	 * hours, hourlyRate and tot_somma hold the two factors of the site total and their product.
	 * They are set only when the hours query returns a row.
	 */
	private double hours;
	private double hourlyRate;
	private double tot_somma;
	private MyCustomAdapter dataAdapter = null;

	/**
	 * userId, user_mat and user_qta are parallel. Index i in each list belongs to the same
	 * rapporto row, and displayListView clears and refills them on every resume.
	 */
	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_nome = new ArrayList<String>();
	private ArrayList<String> user_desc = new ArrayList<String>();
	private ArrayList<String> user_com = new ArrayList<String>();
	private ArrayList<String> user_ore = new ArrayList<String>();
	private ArrayList<String> user_costore = new ArrayList<String>();
	private ArrayList<String> user_somma = new ArrayList<String>();
	private ArrayList<String> user_mat = new ArrayList<String>();
	private ArrayList<String> user_qta = new ArrayList<String>();
	/**
	 * orderTotal is the running sum of the price differences applied by MyTextWatcher.
	 * displayListView resets it to 0 whenever it builds a new Product.
	 */
	private Double orderTotal = 0.0;
	private ListView userList;
	private ListView userList1;
	private DbHelper mHelper;
	private SQLiteDatabase dataBase;

	/**
	 * The double is first cut to the 15 significant digits it holds before rounding half-up, so
	 * 1.5 * 10.03 = 15.044999999999998 becomes 15.05.
	 */
	public static Double roundDueDecimali(Double d) {
		BigDecimal bd = BigDecimal.valueOf(d).round(new MathContext(15));
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sit);
		textCant = (TextView) findViewById(R.id.textCant);
		textOre = (TextView) findViewById(R.id.textOre);
		textCore = (TextView) findViewById(R.id.textCore);
		textSomma = (TextView) findViewById(R.id.textSomma);
		textCmat = (TextView) findViewById(R.id.textCmat);
		userList = (ListView) findViewById(R.id.listSit);
		userList1 = (ListView) findViewById(R.id.listSit1);
		userList1.setAdapter(adapter);
		mHelper = new DbHelper(this);
		Intent intent = getIntent();

		// A missing extra comes back as null, and the TextView then shows empty text.
		String message = intent.getStringExtra("nomecantiere");
		String message1 = intent.getStringExtra("mediaore");

		textCant.setText(message);
		textCore.setText(message1);
		final List<String> ditta = new ArrayList<String>();
		final List<String> ditta2 = new ArrayList<String>();
		final List<String> ditta3 = new ArrayList<String>();
		final List<String> ditta4 = new ArrayList<String>();
		final List<String> ditta5 = new ArrayList<String>();
		final List<Integer> oreoper = new ArrayList<Integer>();
		final List<String> nomeoper = new ArrayList<String>();
		final List<String> nomeoperazione = new ArrayList<String>();
		final List<String> tipooperazione = new ArrayList<String>();
		final List<String> quantiteam = new ArrayList<String>();
		dataBase = mHelper.getWritableDatabase();

		// Loads columns 1 to 5 of the ditta row whose id is 1, the row that AddActivity1 writes.
		Cursor mCursor1 = dataBase.rawQuery("SELECT * FROM ditta" + " WHERE id ="
				+ "'1'", null);

		if (mCursor1.moveToFirst()) {
			do {

				ditta.add(mCursor1.getString(1));
				ditta2.add(mCursor1.getString(2));
				ditta3.add(mCursor1.getString(3));
				ditta4.add(mCursor1.getString(4));
				ditta5.add(mCursor1.getString(5));
			} while (mCursor1.moveToNext());
		}
		mCursor1.close();

		// SOMMA ORE DEL CANTIERE
		final String stringItem = textCant.getText().toString();
		dataBase = mHelper.getWritableDatabase();

		// SUM always yields one row, so the loop adds one value. The list prints as "[12]", and
		// stripping the brackets leaves "12".
		Cursor mCursor = dataBase.rawQuery("SELECT SUM (ore) FROM rapporto WHERE nome = ?",
				new String[] { stringItem });

		if (mCursor.moveToFirst()) {
			do {
				oreoper.add((mCursor.getInt(0)));

			} while (mCursor.moveToNext());
			mCursor.close();
			textOre
					.setText(oreoper.toString().replace("[", "")
							.replace("]", ""));
			// CALCOLO TOTALE
			hours = Double.parseDouble(textOre.getText().toString());
			hourlyRate = Double.parseDouble(textCore.getText().toString());
			tot_somma = roundDueDecimali(hours * hourlyRate);
			textSomma.setText(Double.toString(tot_somma));
		}

	}

	@Override
	protected void onResume() {
		// RIEMPI LISTA CON MATERIALE
		displayListView();
		super.onResume();
	}

	// LISTA MATERIALI
	private void displayListView() {
		final String stringItem1 = textCant.getText().toString();
		dataBase = mHelper.getWritableDatabase();
		// GROUP BY nomeoper returns one row per distinct nomeoper for this site, and HAVING
		// count(*) >= 1 keeps every group. Column 2 of each group row fills user_nome.
		Cursor mCursor1 = dataBase.rawQuery("SELECT * FROM rapporto WHERE nome = ?"
				+ " GROUP BY nomeoper HAVING count(*) >= 1", new String[] { stringItem1 });

		// Clearing first stops repeated resumes from appending duplicates, since user_nome is
		// passed to AdapterSit by reference.
		user_nome.clear();
		if (mCursor1.moveToPosition(0)) {
			do {

				user_nome.add(mCursor1.getString(2));
				int count = mCursor1.getCount();

			} while (mCursor1.moveToNext());
			mCursor1.close();
		}
		userList.setAdapter(new AdapterSit(this, user_nome));

		String stringItem = textCant.getText().toString();
		dataBase = mHelper.getWritableDatabase();
		Cursor mCursor = dataBase.rawQuery("SELECT * FROM rapporto WHERE nome = ?",
				new String[] { stringItem });

		userId.clear();
		user_mat.clear();
		user_qta.clear();
		if (mCursor.moveToPosition(0)) {
			do {

				// Columns are looked up by name, so this does not depend on the column order of
				// rapporto.
				userId.add(mCursor.getString(mCursor.getColumnIndex("id")));
				user_mat.add(mCursor.getString(mCursor.getColumnIndex("materiali")));
				user_qta.add(mCursor.getString(mCursor.getColumnIndex("quantita")));
				int count = mCursor.getCount();

			} while (mCursor.moveToNext());
			mCursor.close();
		}

		
		final List<Integer> quantita = new ArrayList<Integer>();
		stringItem = textCant.getText().toString();
		dataBase = mHelper.getWritableDatabase();
		// Sums quantity only for one fixed material name. The result goes to textCmat and is also
		// appended to user_qta, so user_qta ends one entry longer than userId and user_mat.
		Cursor mCursor2 = dataBase.rawQuery("SELECT SUM (quantita) FROM rapporto WHERE nome = ?"
				+ " AND materiali =  'Tubo corrugato del 25 mm2' ", new String[] { stringItem });

		if (mCursor2.moveToFirst()) {
			do {
				quantita.add((mCursor2.getInt(0)));
				int count = mCursor2.getCount();
			} while (mCursor2.moveToNext());
			mCursor2.close();
			user_qta.add(quantita.toString().replace("[", "").replace("]", ""));
			textCmat
					.setText(quantita.toString().replace("[", "").replace("]", ""));
		}

		// crea l'ArrayList di prodotti
		ArrayList<Product> productList = new ArrayList<Product>();
		// A single Product wraps all the parallel lists, so the adapter gets one item. Its new row
		// starts the materials total again.
		orderTotal = 0.0;
		Product product = new Product(this, userId, user_mat, user_qta);
		// aggiunge l'articolo appena creato
		productList.add(product);
		// crea l'adapter
		dataAdapter = new MyCustomAdapter(this, R.layout.my_row, productList);
		// associa l'adapter alla ListView
		userList1.setAdapter(dataAdapter);
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String item = (String) parent.getItemAtPosition(position);

	}

	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Wraps the Product list for the materials ListView. Each new row gets a MyTextWatcher that
	 * edits the product tagged on that row.
	 */
	private class MyCustomAdapter extends ArrayAdapter<Product> {

		private List<Product> productList = new ArrayList<Product>();

		public MyCustomAdapter(Context context, int textViewResourceId,

		ArrayList<Product> productList) {
			super(context, textViewResourceId, productList);
			// aggiunge un riferimento ad un ArrayList di prodotti
			this.productList.addAll(productList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// i decimali sono rappresentati con due cifre
			DecimalFormat df = new DecimalFormat("##.##");
			// prende un riferimento all'oggetto Product
			Product product = productList.get(position);
			View row = convertView;
			// Inflating and attaching the watcher happen only for a new row. A recycled row keeps
			// its single watcher instead of gaining another on each bind.
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.my_row, null);
				EditText qty = (EditText) row.findViewById(R.id.quantity);
				// The watcher holds the row, not the product, and finds the product through the
				// tag. A recycled row therefore edits whichever product it currently shows.
				qty.addTextChangedListener(new MyTextWatcher(row));
				// colore riga
				if (position % 2 == 0) {
					row.setBackgroundColor(Color.rgb(238, 233, 233));
				}

			}

			// utilizza un tag per assegnare l'articolo alla casella di testo
			EditText qty = (EditText) row.findViewById(R.id.quantity);
			// The tag must be set before the setText calls below, because setText fires the
			// watcher, which reads this tag.
			qty.setTag(product);

			// When the quantity is 0, writing "100" fires the watcher. The product becomes
			// quantity 100, ext becomes 100 × price, and orderTotal grows by that amount; at a
			// price of 2.5 that is 250. By the ext check below, the quantity is therefore already
			// non-zero.
			if (product.getQuantity() != 0) {
				qty.setText(String.valueOf(product.getQuantity()));
			} else {
				qty.setText("100");
			}
			TextView description = (TextView) row
					.findViewById(R.id.description);
			description.setText(product.getDescription());
			TextView price = (TextView) row.findViewById(R.id.price);
			price.setText(df.format(product.getPrice()));
			TextView ext = (TextView) row.findViewById(R.id.ext);
			if (product.getQuantity() != 0) {
				ext.setText("Euro" + df.format(product.getExt()));
			} else {
				ext.setText("");
			}
			return row;
		}
	}

	/**
	 * Recomputes a row's extended price when its quantity text changes, and shifts orderTotal by
	 * the difference so the total needs no full recount.
	 */
	private class MyTextWatcher implements TextWatcher {
		private View view;

		private MyTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			DecimalFormat df = new DecimalFormat("##.##");
			String qtyStr = s.toString().trim();
			// Empty or blank text counts as 0. Text that is not an integer makes Integer.valueOf
			// throw NumberFormatException.
			int qty = 0;
			if (qtyStr.equals("")) {
				qty = 0;
			} else {
				qty = Integer.valueOf(qtyStr);
			}

			EditText qtyTxt = (EditText) view.findViewById(R.id.quantity);
			Product product = (Product) qtyTxt.getTag();
			// Comparing with the stored quantity ends re-entry. The setText calls below fire this
			// method again with the same number, which then changes nothing; for example, clearing
			// the box stores 0, and the second call with "" finds 0 already stored.
			if (product.getQuantity() != qty) {
				Double currPrice = product.getExt();
				Double extPrice = qty * product.getPrice();
				// Only the change in ext is added. For example, at a price of 2 going from 3 to 5,
				// ext moves from 6 to 10 and orderTotal rises by 4.
				Double priceDiff = extPrice - currPrice;
				product.setQuantity(qty);
				product.setExt(extPrice);
				TextView extTxt = (TextView) view.findViewById(R.id.ext);
				if (product.getQuantity() != 0) {
					extTxt.setText("Euro" + df.format(product.getExt()));
				} else {
					extTxt.setText("");
				}
				if (product.getQuantity() != 0) {
					qtyTxt.setText(String.valueOf(product.getQuantity()));
				} else {
					qtyTxt.setText("");
				}
				orderTotal = orderTotal + priceDiff;
				// This overwrites textCmat, the same view that displayListView fills with the
				// summed tube quantity.
				TextView total = (TextView) findViewById(R.id.textCmat);
				total.setText(df.format(orderTotal));
			}
		}
	}
}
