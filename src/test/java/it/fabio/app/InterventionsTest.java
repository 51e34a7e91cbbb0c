/*
 * Covers the interventions list (DisplayActivity9) and its AddActivityInterventi form. Labour is
 * hours times the worker's hourly cost, materials are quantity times the material's
 * prezzo_materiali, and the total is their sum. Tapping a saved row writes Interventi.pdf and
 * offers to open it. Other tests check half-cent rounding, when the add buttons appear, a form
 * opened for edit, and the search by customer.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Interventions from Main's "interventi" button: the form's totals, the PDF, the search. */
@RunWith(RobolectricTestRunner.class)
public class InterventionsTest {

	/**
	 * Starts Main and follows its interventi button, returning the list's controller so tests can
	 * go back to the list later.
	 */
	private static ActivityController<DisplayActivity9> openList() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Ui.click(main, R.id.btninterventi);
		return Ui.open(main);
	}

	private static boolean visible(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void formTotalsLabourAndMaterialsAndTapMakesPdf() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<DisplayActivity9> list = openList();
		Ui.insert(list.get(), "clienti", "nome", "Bianchi");
		Ui.insert(list.get(), "operai", "nome", "Mario", "costo_orario", "22.5");
		Ui.insert(list.get(), "categorie", "categoria", "Elettrico");
		Ui.insert(list.get(), "materiali", "categoria", "Elettrico", "codice", "101", "descrizione", "Cavo",
				"nome", "Rossi", "prezzo", "1.5", "prezzo_materiali", "2.35");

		Ui.click(list.get(), R.id.btnAdd9);
		Activity form = Ui.open(list.get()).get();
		// Idling lets pending main-looper work finish before the name field is read.
		Ui.idle();
		assertEquals("Bianchi", Ui.text(form, R.id.nome_editTxt));
		Ui.type(form, R.id.ore_editTxt, "3");
		assertTrue(visible(form, R.id.btn_Add_Op));
		Ui.click(form, R.id.btn_Add_Op);
		// 3 hours at 22.5 per hour gives 67.5.
		assertEquals("67.5", Ui.text(form, R.id.oreeuro__editTxt));

		// The category is chosen before the article within it.
		Ui.select(form, R.id.spinnermat, "Elettrico");
		Ui.select(form, R.id.spinnerart, "Cavo");
		Ui.type(form, R.id.qta_editTxt, "4");
		assertTrue(visible(form, R.id.btn_Add_Mat2));
		Ui.click(form, R.id.btn_Add_Mat2);
		assertTrue(visible(form, R.id.btn_Add_Mat));
		Ui.click(form, R.id.btn_Add_Mat);
		// The selling price prezzo_materiali is used, not the purchase price prezzo: 4 × 2.35 =
		// 9.4, and 67.5 + 9.4 = 76.9.
		assertEquals("9.4", Ui.text(form, R.id.prezzomat_editTxt));
		assertEquals("76.9", Ui.text(form, R.id.totale_editTxt));

		Ui.click(form, R.id.button04);
		Ui.type(form, R.id.luogo_editTxt, "Via Roma 1");
		Ui.type(form, R.id.desc_editTxt, "Nuova presa");
		Ui.pickDate(form, 2024, 4, 20);
		Ui.click(form, R.id.save_btn);
		assertTrue(form.isFinishing());

		Cursor c = new DbHelper(form).getReadableDatabase().rawQuery(
				"SELECT nome, nomeoper, materiali, prezzo, tot_materiali, totale FROM interventi", null);
		assertTrue(c.moveToFirst());
		// The saved row holds the same figures the form showed.
		assertEquals("Bianchi Mario Cavo 67.5 9.4 76.9", c.getString(0) + " " + c.getString(1) + " "
				+ c.getString(2) + " " + c.getString(3) + " " + c.getString(4) + " " + c.getString(5));
		c.close();

		Activity shown = Ui.back(list);
		assertEquals(1, Ui.rows(shown, R.id.List9));
		Ui.tap(shown, R.id.List9, 0);
		File pdf = new File(shown.getExternalFilesDir("MyInvoices"), "Interventi.pdf");
		String text = Ui.pdfText(pdf);
		assertTrue(text, text.contains("Bianchi") && text.contains("Mario") && text.contains("Cavo")
				&& text.contains("67.5 euro") && text.contains("9.4 euro")
				&& text.contains("Totale intervento esclusa IVA: 76.9 euro"));
		// Tapping the row writes the PDF first; the dialog titled Stampa then offers to view it.
		assertEquals("Stampa ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		Ui.press(DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		assertEquals(Uri.fromFile(pdf), view.getData());
	}

	@Test
	public void labourOfAHalfCentRoundsUp() throws Exception {
		ActivityController<DisplayActivity9> list = openList();
		Ui.insert(list.get(), "clienti", "nome", "Bianchi");
		Ui.insert(list.get(), "operai", "nome", "Mario", "costo_orario", "10.03");
		Ui.click(list.get(), R.id.btnAdd9);
		Activity form = Ui.open(list.get()).get();
		Ui.idle();
		Ui.type(form, R.id.ore_editTxt, "1.5");
		Ui.click(form, R.id.btn_Add_Op);
		// 1.5 × 10.03 = 15.045, which has to round half up to 15.05 rather than show the raw
		// double.
		assertEquals("15.05", Ui.text(form, R.id.oreeuro__editTxt));
	}

	@Test
	public void clearedHoursQuantityOrPriceHideTheirButtons() throws Exception {
		ActivityController<DisplayActivity9> list = openList();
		Ui.click(list.get(), R.id.btnAdd9);
		Activity form = Ui.open(list.get()).get();
		Ui.type(form, R.id.ore_editTxt, "3");
		// Clearing a field after typing must hide its button again, so an empty value cannot be
		// added.
		Ui.type(form, R.id.ore_editTxt, "");
		Ui.type(form, R.id.qta_editTxt, "");
		Ui.type(form, R.id.prezzo_editTxt, "");
		assertTrue(!visible(form, R.id.btn_Add_Op) && !visible(form, R.id.btn_Add_Mat2)
				&& !visible(form, R.id.btn_Add_Mat));
	}

	@Test
	public void calcolaWithNoArticleToChooseDoesNotCrash() throws Exception {
		ActivityController<DisplayActivity9> list = openList();
		Ui.click(list.get(), R.id.btnAdd9);
		Activity form = Ui.open(list.get()).get();
		// The same check runs on a new form and on one opened for edit, both with no materials in
		// the database.
		Activity other = Robolectric.buildActivity(AddActivityInterventi.class, editIntent(form)).setup().get();
		for (Activity a : new Activity[] { form, other }) {
			Ui.type(a, R.id.qta_editTxt, "2");
			Ui.click(a, R.id.btn_Add_Mat2);
			// With no article to pick, the material field stays empty instead of the form failing.
			assertEquals("", Ui.text(a, R.id.mat_editTxt));
		}
	}

	@Test
	public void interventiFormOpenedForEditUpdatesTheRow() throws Exception {
		ActivityController<DisplayActivity9> list = openList();
		Ui.insert(list.get(), "clienti", "nome", "Bianchi");
		// The edit intent names ID 1, the id expected for the first row inserted into an empty
		// table.
		Ui.insert(list.get(), "interventi", "nome", "Bianchi", "descrizione", "Guasto");
		Activity form = Robolectric.buildActivity(AddActivityInterventi.class, editIntent(list.get())).setup().get();
		Ui.idle();
		Ui.type(form, R.id.desc_editTxt, "Presa nuova");
		Ui.click(form, R.id.save_btn);
		Cursor c = new DbHelper(form).getReadableDatabase().rawQuery("SELECT descrizione FROM interventi", null);
		// One row after saving means the edit updated that row rather than inserting another.
		assertEquals(1, c.getCount());
		assertTrue(c.moveToFirst());
		assertEquals("Presa nuova", c.getString(0));
		c.close();
	}

	/**
	 * Builds the extras a list sends when it opens a row for edit: key and value pairs, all as
	 * strings, plus the boolean Update.
	 */
	private static Intent editIntent(Activity from) {
		Intent i = new Intent(from, AddActivityInterventi.class);
		String[] values = { "nome", "Bianchi", "nomeoper", "Mario", "luogo", "Via Roma 1", "descrizione", "Guasto",
				"data", "1 / 3 / 2024", "ore", "3", "costore", "22.5", "prezzo", "67.5", "materiali", "Cavo",
				"prezzo_materiali", "9.4", "quantita", "4", "tot_materiali", "9.4", "totale", "76.9", "ID", "1" };
		// Steps by two over the key and value pairs, so the array length has to stay even.
		for (int k = 0; k < values.length; k += 2) {
			i.putExtra(values[k], values[k + 1]);
		}
		i.putExtra("Update", true);
		return i;
	}

	@Test
	public void searchByCustomerListsItsInterventions() throws Exception {
		ActivityController<DisplayActivity9> list = openList();
		// Two rows share the name Verdi, so the search must return both of them, not just the
		// first match.
		for (String name : new String[] { "Verdi", "Bianchi", "Verdi" }) {
			Ui.insert(list.get(), "interventi", "nome", name, "nomeoper", "Mario", "indirizzo", "Via Po",
					"descrizione", "Guasto", "data", "1 / 3 / 2024", "totale", "50");
		}
		DisplayActivity9 shown = Ui.back(list);
		assertEquals(3, Ui.rows(shown, R.id.List9));

		Ui.click(shown, R.id.btncerca);
		// Item 0 of the search dialog picks search by customer, which brings up spinnercerca.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Ui.idle();
		Ui.select(shown, R.id.spinnercerca, "Verdi");
		ListView rows = shown.findViewById(R.id.List9);
		assertEquals(2, rows.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			// Each filtered row's name is read from a view that the adapter builds.
			View row = rows.getAdapter().getView(i, null, rows);
			assertEquals("Verdi", ((TextView) row.findViewById(R.id.txt_Nome)).getText().toString());
		}
	}
}
