/*
 * Drives the customer, supplier and worker lists from the main screen. It covers adding through
 * the form, editing from a tap, the card dialog, and deleting by long press with confirmation.
 * Every change is checked twice: as a row count on the list, and as the table's contents read back
 * through table. The edit checks show that an abandoned edit leaves the row alone and a saved one
 * keeps the row's id.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Customers, suppliers and workers: the lists reached from Main's buttons and their forms. */
@RunWith(RobolectricTestRunner.class)
public class RegistryTest {

	private static <T extends Activity> ActivityController<T> list(int button) throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Ui.click(main, button);
		return Ui.open(main);
	}

	/** Types into the form the list opened last (add or edit), saves it and goes back. */
	private static void save(ActivityController<?> list, int[] ids, String... values) throws Exception {
		// ids and values are parallel. Extra values beyond ids.length are ignored, while fewer
		// values than ids throws ArrayIndexOutOfBoundsException.
		Activity form = Ui.open(list.get()).get();
		for (int i = 0; i < ids.length; i++) {
			Ui.type(form, ids[i], values[i]);
		}
		Ui.click(form, R.id.save_btn);
		Ui.back(list);
	}

	private static String table(Activity a, String sql) {
		Cursor c = new DbHelper(a).getReadableDatabase().rawQuery(sql, null);
		StringBuilder rows = new StringBuilder();
		// Columns are joined with | and each row ends with ;, so two rows of two columns read
		// A|B;C|D;. A NULL column comes back from getString as null and is appended as the text
		// null.
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) {
				rows.append(i == 0 ? "" : "|").append(c.getString(i));
			}
			rows.append(';');
		}
		c.close();
		return rows.toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * Field ids in the order the contact saves pass their values: name, address, phone, IBAN.
	 */
	private static final int[] CONTACT = { R.id.nome_editTxt, R.id.ind_editTxt, R.id.tel_editTxt,
			R.id.iban_editTxt };

	@Test
	public void customersAreAddedEditedShownOnACardAndDeleted() throws Exception {
		ActivityController<DisplayActivity> customers = list(R.id.btnclienti);
		Activity a = customers.get();
		Ui.click(a, R.id.btnAdd);
		save(customers, CONTACT, "Bianchi Mario", "Via Po 1", "0612345", "IT60X0542811101000000123456");
		Ui.click(a, R.id.btnAdd);
		save(customers, CONTACT, "Neri Anna", "Via Tevere 2", "0698765", "");
		assertEquals(2, Ui.rows(a, R.id.List1));

		Ui.tap(a, R.id.List1, 0);
		// The positive answer opens the edit form; the count staying at 2 shows that opening it
		// removes nothing.
		Ui.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, Ui.rows(a, R.id.List1));
		// Only the address is retyped; the name is expected to stay as saved in the same row.
		save(customers, new int[] { R.id.ind_editTxt }, "Via Po 10");
		assertEquals("Bianchi Mario|Via Po 10;Neri Anna|Via Tevere 2;",
				table(a, "SELECT nome, indirizzo FROM clienti"));

		Ui.tap(a, R.id.List1, 0);
		// The neutral answer opens the card dialog, which must show every field saved so far and
		// close on its save button.
		Ui.press(DialogInterface.BUTTON_NEUTRAL);
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("Bianchi Mario", text(card, R.id.nome_editTxt));
		assertEquals("Via Po 10", text(card, R.id.ind_editTxt));
		assertEquals("0612345", text(card, R.id.tel_editTxt));
		assertEquals("IT60X0542811101000000123456", text(card, R.id.iban_editTxt));
		card.findViewById(R.id.save_btn).performClick();
		assertFalse(card.isShowing());

		// A long press on the second row, then confirming, deletes it and leaves only the first
		// customer.
		Ui.longPress(a, R.id.List1, 1);
		Ui.pressYes();
		assertEquals(1, Ui.rows(a, R.id.List1));
		assertEquals("Bianchi Mario;", table(a, "SELECT nome FROM clienti"));
	}

	/**
	 * Opens the edit form of the first of two rows and backs out, then edits it again and saves
	 * {@code values} in {@code ids}; returns the table's ids, names and phones.
	 */
	private static String editFirstRow(int button, int listId, String table, int[] ids, String... values)
			throws Exception {
		ActivityController<Activity> list = list(button);
		Activity a = list.get();
		for (String name : new String[] { "Bianchi", "Verdi" }) {
			Ui.insert(a, table, "nome", name);
		}
		Ui.back(list);
		// The first edit form is opened and left without saving; the list must still hold two
		// rows.
		Ui.tap(a, listId, 0);
		Ui.pressYes();
		Ui.open(a);
		Ui.back(list);
		assertEquals(2, Ui.rows(a, listId));
		Ui.tap(a, listId, 0);
		Ui.pressYes();
		save(list, ids, values);
		// Ids are read too: expected is 1|Bianchi|0612345;2|Verdi|null;, so the saved edit must
		// update row 1 in place, and the untouched row keeps its null phone.
		return table(a, "SELECT id, nome, telefono FROM " + table);
	}

	@Test
	public void anEditKeepsTheRowUntilSavedThenUpdatesItInPlace() throws Exception {
		int[] phone = { R.id.tel_editTxt };
		assertEquals("1|Bianchi|0612345;2|Verdi|null;",
				editFirstRow(R.id.btnclienti, R.id.List1, "clienti", phone, "0612345"));
		assertEquals("1|Bianchi|0612345;2|Verdi|null;",
				editFirstRow(R.id.btnfornitori, R.id.List2, "fornitori", phone, "0612345"));
		// Workers take qualification and hourly cost as well as the phone, typed in that order.
		assertEquals("1|Bianchi|0612345;2|Verdi|null;", editFirstRow(R.id.btnoperai, R.id.List3, "operai",
				new int[] { R.id.qual_editTxt, R.id.costo_editTxt, R.id.tel_editTxt }, "Muratore", "18", "0612345"));
	}

	@Test
	public void suppliersAreAddedAndDeleted() throws Exception {
		ActivityController<DisplayActivity2> suppliers = list(R.id.btnfornitori);
		Activity a = suppliers.get();
		Ui.click(a, R.id.btnAdd);
		save(suppliers, CONTACT, "Ferramenta Sud", "Via Etna 3", "0951234", "");
		Ui.click(a, R.id.btnAdd);
		save(suppliers, CONTACT, "Colori Srl", "Via Arno 4", "0559876", "");
		assertEquals(2, Ui.rows(a, R.id.List2));
		assertEquals("Ferramenta Sud|Via Etna 3;Colori Srl|Via Arno 4;",
				table(a, "SELECT nome, indirizzo FROM fornitori"));

		// Deleting the first supplier leaves only the second, in both the list and the table.
		Ui.longPress(a, R.id.List2, 0);
		Ui.pressYes();
		assertEquals(1, Ui.rows(a, R.id.List2));
		assertEquals("Colori Srl;", table(a, "SELECT nome FROM fornitori"));
	}

	@Test
	public void workersAreAddedEditedAndDeleted() throws Exception {
		int[] worker = { R.id.nome_editTxt, R.id.qual_editTxt, R.id.costo_editTxt, R.id.tel_editTxt };
		ActivityController<DisplayActivity3> workers = list(R.id.btnoperai);
		Activity a = workers.get();
		Ui.click(a, R.id.btnAdd);
		save(workers, worker, "Gialli Paolo", "Muratore", "18", "3331234567");
		Ui.click(a, R.id.btnAdd);
		save(workers, worker, "Blu Carlo", "Manovale", "12", "");
		assertEquals(2, Ui.rows(a, R.id.List3));

		Ui.tap(a, R.id.List3, 1);
		Ui.pressYes();
		// Tapping the second row and answering yes opens its edit form, filled with that row's
		// name, qualification and cost.
		Activity edit = Ui.open(a).get();
		assertEquals("Blu Carlo", Ui.text(edit, R.id.nome_editTxt));
		assertEquals("Manovale", Ui.text(edit, R.id.qual_editTxt));
		assertEquals("12", Ui.text(edit, R.id.costo_editTxt));
		// Only the cost changes, from 12 to 14, and the table must show it on the same row.
		Ui.type(edit, R.id.costo_editTxt, "14");
		Ui.click(edit, R.id.save_btn);
		Ui.back(workers);
		assertEquals("Gialli Paolo|Muratore|18;Blu Carlo|Manovale|14;",
				table(a, "SELECT nome, qualifica, costo_orario FROM operai"));

		Ui.longPress(a, R.id.List3, 0);
		Ui.pressYes();
		assertEquals(1, Ui.rows(a, R.id.List3));
		assertEquals("Blu Carlo;", table(a, "SELECT nome FROM operai"));
	}
}
