/*
 * Opens the quotes screen with two customers, one category and one material seeded by SQL, then
 * adds quotes through the form. It checks the totals the form computes, the stored row, the list,
 * the PDF a tapped row writes, and the search by customer or date. Two tests clear the number
 * fields or leave the article spinner empty, and expect a toast and unchanged fields instead of a
 * crash.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Quotes: from Main's "preventivi" button, add a quote (material, labour, totals), its PDF, search. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

	private static ActivityController<DisplayActivity14> openQuotes() throws Exception {
		// PDFs go under external files, so storage is marked mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		db.execSQL("INSERT INTO clienti (nome) VALUES ('Bianchi Mario'), ('Verdi Luca')");
		db.execSQL("INSERT INTO categorie (categoria) VALUES ('Elettrico')");
		// The material has two prices, 2.5 and 4.25; the quote totals below are computed from
		// 4.25, the prezzo_materiali column.
		db.execSQL("INSERT INTO materiali (categoria, codice, descrizione, nome, prezzo, prezzo_materiali)"
				+ " VALUES ('Elettrico', 101, 'Interruttore', 'Rossi forniture', 2.5, 4.25)");
		Ui.click(main, R.id.btnpreventivi);
		return Ui.open(main);
	}

	/** Adds a quote: 3 x Interruttore at 4.25 plus 50 of labour; returns the form's two totals. */
	private static String addQuote(ActivityController<DisplayActivity14> quotes, String customer, int day)
			throws Exception {
		Ui.click(quotes.get(), R.id.btnAdd15);
		Activity form = Ui.open(quotes.get()).get();
		Ui.pickDate(form, 2024, 2, day);
		Ui.select(form, R.id.spinner, customer);
		Ui.type(form, R.id.ogg_editTxt, "Impianto");
		Ui.type(form, R.id.desc_editTxt, "Rifacimento impianto elettrico");
		Ui.select(form, R.id.spinnermat, "Elettrico");
		Ui.select(form, R.id.spinnerart, "Interruttore");
		// Here the quantity is typed before btn_Add_Mat2 adds the article. btn_Add_Mat then adds
		// the labour typed in prman_editTxt.
		Ui.type(form, R.id.qta_editTxt, "3");
		Ui.click(form, R.id.btn_Add_Mat2);
		Ui.type(form, R.id.prman_editTxt, "50");
		Ui.click(form, R.id.btn_Add_Mat);
		// Totals are read before saving: 3 at 4.25 gives 12.75 for materials, and adding 50 of
		// labour gives 62.75 overall.
		String totals = Ui.text(form, R.id.prezzomat_editTxt) + " " + Ui.text(form, R.id.totale_editTxt);
		Ui.click(form, R.id.save_btn);
		Ui.back(quotes);
		return totals;
	}

	private static String nameAt(Activity a, int position) {
		ListView l = a.findViewById(R.id.List14);
		return ((TextView) l.getAdapter().getView(position, null, l).findViewById(R.id.txt_nome)).getText()
				.toString();
	}

	private static void search(Activity quotes, int kind, String value) {
		Ui.click(quotes, R.id.btncerca15);
		// kind is the dialog item position, used as 0 for customer and 1 for date; the value is
		// then chosen in spinnercerca2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
		Ui.idle();
		Ui.select(quotes, R.id.spinnercerca2, value);
	}

	@Test
	public void quoteTotalsAreSavedListedAndPrinted() throws Exception {
		ActivityController<DisplayActivity14> quotes = openQuotes();
		assertEquals("12.75 62.75", addQuote(quotes, "Bianchi Mario", 15));

		Cursor c = new DbHelper(quotes.get()).getReadableDatabase().rawQuery(
				"SELECT data, nome, materiali, prezzo_materiali, prezzo, totale FROM preventivi", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("15 / 3 / 2024|Bianchi Mario|Interruttore Q.ta' 3|12.75|50|62.75",
				c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|"
						+ c.getString(4) + "|" + c.getString(5));
		c.close();
		assertEquals(1, Ui.rows(quotes.get(), R.id.List14));

		Ui.tap(quotes.get(), R.id.List14, 0);
		String pdf = Ui.pdfText(new File(quotes.get().getExternalFilesDir("MyInvoices"), "Preventivi.pdf"));
		// The first quote in a freshly set up database is expected to print as number 1.
		for (String s : new String[] { "PREVENTIVO N° 1", "Data 15 / 3 / 2024", "Bianchi Mario",
				"Rifacimento impianto elettrico", "Interruttore Q.ta' 3", "50 euro", "12.75 euro", "62.75 euro" }) {
			// The message includes the PDF text, so a missing piece can be read from the failure.
			assertTrue(s + " missing in:\n" + pdf, pdf.contains(s));
		}
	}

	@Test
	public void searchListsOnlyTheMatchingQuote() throws Exception {
		ActivityController<DisplayActivity14> quotes = openQuotes();
		addQuote(quotes, "Bianchi Mario", 15);
		addQuote(quotes, "Verdi Luca", 20);
		assertEquals(2, Ui.rows(quotes.get(), R.id.List14));

		search(quotes.get(), 0, "Verdi Luca");
		assertEquals(1, Ui.rows(quotes.get(), R.id.List14));
		assertEquals("Verdi Luca", nameAt(quotes.get(), 0));

		// The first quote's date keeps only the first customer's quote, just as the second
		// customer's name kept only theirs.
		search(quotes.get(), 1, "15 / 3 / 2024");
		assertEquals(1, Ui.rows(quotes.get(), R.id.List14));
		assertEquals("Bianchi Mario", nameAt(quotes.get(), 0));
	}

	@Test
	public void clearedNumberFieldsAreRefusedWithoutACrash() throws Exception {
		ActivityController<DisplayActivity14> quotes = openQuotes();
		Ui.click(quotes.get(), R.id.btnAdd15);
		Activity form = Ui.open(quotes.get()).get();
		Ui.select(form, R.id.spinnerart, "Interruttore");
		// Each number field is cleared before its add button, so quantity, material price and
		// labour are each tried empty in turn.
		Ui.type(form, R.id.qta_editTxt, "");
		Ui.click(form, R.id.btn_Add_Mat2);
		Ui.type(form, R.id.prmat_editTxt, "");
		Ui.click(form, R.id.btn_Add_Mat);
		Ui.type(form, R.id.prman_editTxt, "");
		Ui.click(form, R.id.btn_Add_Man);
		// Only the latest toast is checked; the material line stays empty and the materials price
		// stays at 0.
		assertEquals("Dato non valido", ShadowToast.getTextOfLatestToast());
		assertEquals("", Ui.text(form, R.id.mat_editTxt2));
		assertEquals("0", Ui.text(form, R.id.prezzomat_editTxt));
	}

	@Test
	public void quantityWithACategoryWithoutArticlesIsRefusedWithoutACrash() throws Exception {
		ActivityController<DisplayActivity14> quotes = openQuotes();
		// A second category with no materials is added, so the article spinner has nothing to
		// select.
		new DbHelper(quotes.get()).getWritableDatabase()
				.execSQL("INSERT INTO categorie (categoria) VALUES ('Idraulico')");
		Ui.click(quotes.get(), R.id.btnAdd15);
		Activity form = Ui.open(quotes.get()).get();
		Ui.select(form, R.id.spinnermat, "Idraulico");
		Ui.type(form, R.id.qta_editTxt, "2");
		Ui.click(form, R.id.btn_Add_Mat2);
		assertEquals("Nessuna selezione", ShadowToast.getTextOfLatestToast());
		assertEquals("", Ui.text(form, R.id.mat_editTxt));
	}
}
