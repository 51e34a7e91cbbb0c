/*
 * Inserts two rows holding only a name straight into a table and opens the matching list from the
 * main screen. It checks that the adapter counts both rows and that each position draws its own
 * name, in insertion order.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each list screen shows its rows, the odd ones too, when first drawn. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	private static void showsTwoRows(int button, String table, int listId) throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		for (String name : new String[] { "Bianchi", "Verdi" }) {
			ContentValues row = new ContentValues();
			row.put("nome", name);
			// Only nome is set and every other column stays null, so each row has to draw with
			// those values empty.
			db.insert(table, null, row);
		}
		Ui.click(main, button);
		Activity screen = Ui.open(main).get();
		ListView list = screen.findViewById(listId);
		assertEquals(2, list.getAdapter().getCount());
		for (int pos = 0; pos < 2; pos++) {
			// A null convertView makes the adapter inflate a new row for each position, so both
			// positions are built from scratch.
			TextView name = list.getAdapter().getView(pos, null, list).findViewById(R.id.txt_Nome);
			assertEquals(pos == 0 ? "Bianchi" : "Verdi", name.getText().toString());
		}
	}

	@Test
	public void customersSuppliersSitesInterventionsAndJobsShowTwoRows() throws Exception {
		showsTwoRows(R.id.btnclienti, "clienti", R.id.List1);
		showsTwoRows(R.id.btnfornitori, "fornitori", R.id.List2);
		showsTwoRows(R.id.btncantieri, "cantieri", R.id.List4);
		showsTwoRows(R.id.btninterventi, "interventi", R.id.List9);
		showsTwoRows(R.id.btnlavori, "lavori", R.id.List10);
	}
}
