package it.fabio.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing a site or a material keeps its customer or supplier when the spinner is not touched. */
@RunWith(RobolectricTestRunner.class)
public class EditKeepsOwnerTest {

	private static void insert(SQLiteDatabase db, String table, String... pairs) {
		ContentValues v = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			v.put(pairs[i], pairs[i + 1]);
		}
		db.insert(table, null, v);
	}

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
		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		insert(db, "clienti", "nome", "Bianchi");
		insert(db, "clienti", "nome", "Verdi");
		insert(db, "cantieri", "nome", "Verdi", "descrizione", "tetto", "costo_orario", "25", "commessa", "7");
		Ui.click(main, R.id.btncantieri);
		Activity sites = Ui.open(main).get();
		Ui.tap(sites, R.id.List4, 0);
		Ui.pressYes();
		Activity form = Ui.open(sites).get();
		Ui.click(form, R.id.save_btn);
		assertEquals("Verdi", only(new DbHelper(main).getReadableDatabase(), "SELECT nome FROM cantieri"));
	}

	@Test
	public void editedMaterialKeepsItsSupplier() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		insert(db, "fornitori", "nome", "Alfa");
		insert(db, "fornitori", "nome", "Beta");
		insert(db, "categorie", "categoria", "Edile");
		insert(db, "materiali", "categoria", "Edile", "codice", "1", "descrizione", "Tegola", "nome", "Beta",
				"prezzo", "1", "prezzo_materiali", "2");
		Ui.click(main, R.id.btnmat);
		Activity categories = Ui.open(main).get();
		Ui.tap(categories, R.id.List13, 0);
		Activity materials = Ui.open(categories).get();
		Ui.tap(materials, R.id.List12, 0);
		Ui.pressYes();
		Activity form = Ui.open(materials).get();
		Ui.click(form, R.id.save_btn);
		assertEquals("Beta", only(new DbHelper(main).getReadableDatabase(), "SELECT nome FROM materiali"));
	}
}
