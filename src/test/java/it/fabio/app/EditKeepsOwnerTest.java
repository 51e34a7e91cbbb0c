/*
 * Edits existing rows through the list screens while leaving the owner spinner untouched. Each
 * test seeds two owners and one row with fixed id 4 tied to the second owner. It opens the edit
 * form once and leaves it, then opens it again and saves. only() then proves that exactly one row
 * remains, with the same owner and the same id.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Editing a site or a material keeps its customer or supplier when the spinner is not touched, and
 * saves the row in place by its id; leaving the form without saving keeps the row.
 */
@RunWith(RobolectricTestRunner.class)
public class EditKeepsOwnerTest {

	/**
	 * Fails unless the query returns exactly one row, then returns that row's first column.
	 */
	private static String only(SQLiteDatabase db, String sql) {
		Cursor c = db.rawQuery(sql, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		String s = c.getString(0);
		c.close();
		return s;
	}

	@Test
	public void editedSiteKeepsItsCustomer() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Ui.insert(main, "clienti", "nome", "Bianchi");
		Ui.insert(main, "clienti", "nome", "Verdi");
		// Verdi is the second customer, so a form that fell back to the first spinner entry would
		// save Bianchi instead.
		Ui.insert(main, "cantieri", "id", "4", "nome", "Verdi", "descrizione", "tetto", "costo_orario", "25",
				"commessa", "7");
		Ui.click(main, R.id.btncantieri);
		ActivityController<DisplayActivity4> sites = Ui.open(main);
		Ui.tap(sites.get(), R.id.List4, 0);
		// Confirming the dialog after a tap opens the edit form for that row.
		Ui.pressYes();
		Ui.open(sites.get());
		// An edit left without saving must not remove or duplicate the site.
		assertEquals(1, Ui.rows(Ui.back(sites), R.id.List4));
		Ui.tap(sites.get(), R.id.List4, 0);
		Ui.pressYes();
		Activity form = Ui.open(sites.get()).get();
		Ui.click(form, R.id.save_btn);
		assertEquals("Verdi", only(new DbHelper(main).getReadableDatabase(), "SELECT nome FROM cantieri"));
		// Id 4 still being present means the save updated the row instead of inserting a new one.
		assertEquals("4", only(new DbHelper(main).getReadableDatabase(), "SELECT id FROM cantieri"));
	}

	@Test
	public void editedMaterialKeepsItsSupplier() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Ui.insert(main, "fornitori", "nome", "Alfa");
		Ui.insert(main, "fornitori", "nome", "Beta");
		Ui.insert(main, "categorie", "categoria", "Edile");
		Ui.insert(main, "materiali", "id", "4", "categoria", "Edile", "codice", "1", "descrizione", "Tegola", "nome",
				"Beta", "prezzo", "1", "prezzo_materiali", "2");
		Ui.click(main, R.id.btnmat);
		Activity categories = Ui.open(main).get();
		// Tapping the category opens its materials in DisplayActivity12.
		Ui.tap(categories, R.id.List13, 0);
		ActivityController<DisplayActivity12> materials = Ui.open(categories);
		Ui.tap(materials.get(), R.id.List12, 0);
		Ui.pressYes();
		Ui.open(materials.get());
		assertEquals(1, Ui.rows(Ui.back(materials), R.id.List12));
		Ui.tap(materials.get(), R.id.List12, 0);
		Ui.pressYes();
		Activity form = Ui.open(materials.get()).get();
		Ui.click(form, R.id.save_btn);
		assertEquals("Beta", only(new DbHelper(main).getReadableDatabase(), "SELECT nome FROM materiali"));
		assertEquals("4", only(new DbHelper(main).getReadableDatabase(), "SELECT id FROM materiali"));
	}
}
