/*
 * Seeds one site with an hourly cost, two materials and two reports for that site, then opens the
 * site's summary through the sites list. Under an Italian default locale it checks the hours, the
 * labour cost, the worker list and the one combined materials row. The last part restarts the
 * screen to check that the materials total is rebuilt with the row rather than added to.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/** Sites: "Situazione" opens the site summary built from the site's reports. */
@RunWith(RobolectricTestRunner.class)
public class SiteSummaryTest {

	/** A report as the report form saves it: one material and quantity per line. */
	private static void report(SQLiteDatabase db, String worker, int hours, String materials,
			String quantities) {
		ContentValues r = new ContentValues();
		// Reports refer to the site by its name, a newline, then the description in parentheses,
		// matching the site inserted below.
		r.put("nome", "Casa Rossi\n( tetto )");
		r.put("nomeoper", worker);
		r.put("ore", hours);
		r.put("materiali", materials);
		r.put("quantita", quantities);
		db.insert("rapporto", null, r);
	}

	private static View materialsRow(ActivitySit sit) {
		ListView materials = sit.findViewById(R.id.listSit1);
		return materials.getAdapter().getView(0, null, materials);
	}

	@Test
	public void situazioneShowsHoursLabourWorkersAndMaterialsInItalian() throws Exception {
		Locale before = Locale.getDefault();
		// The locale is swapped only for this test and restored in finally, so other tests keep
		// the default.
		Locale.setDefault(Locale.ITALY);
		try {
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
			ContentValues site = new ContentValues();
			site.put("nome", "Casa Rossi");
			site.put("descrizione", "tetto");
			site.put("costo_orario", "25");
			site.put("commessa", "7");
			db.insert("cantieri", null, site);
			ContentValues tile = new ContentValues();
			tile.put("categoria", "Edile");
			tile.put("descrizione", "Tegola");
			tile.put("prezzo_materiali", 2.5);
			db.insert("materiali", null, tile);
			tile.put("descrizione", "Coppo");
			tile.put("prezzo_materiali", 1.5);
			db.insert("materiali", null, tile);
			report(db, "Mario", 8, "Tegola", "10");
			// The second report lists two materials and their quantities on separate lines, in
			// matching order.
			report(db, "Luigi", 4, "Tegola\nCoppo", "10\n6");

			Ui.click(main, R.id.btncantieri);
			DisplayActivity4 sites = Ui.<DisplayActivity4>open(main).get();
			Ui.tap(sites, R.id.List4, 0);
			Ui.press(DialogInterface.BUTTON_NEUTRAL);
			ActivityController<ActivitySit> screen = Ui.open(sites);
			ActivitySit sit = screen.get();

			// Hours add up as 8 + 4 = 12; at 25 per hour the labour comes to 12 × 25 = 300.0.
			assertEquals("12", Ui.text(sit, R.id.textOre));
			assertEquals("25", Ui.text(sit, R.id.textCore));
			assertEquals("300.0", Ui.text(sit, R.id.textSomma));
			ListView workers = sit.findViewById(R.id.listSit);
			assertEquals(2, workers.getAdapter().getCount());
			String names = "";
			for (int i = 0; i < 2; i++) {
				names += ((TextView) workers.getAdapter().getView(i, null, workers)
						.findViewById(R.id.txt_nome)).getText() + ";";
			}
			// The expected order is not insertion order: the second report's worker comes first.
			assertEquals("Luigi;Mario;", names);

			View row = materialsRow(sit);
			// One row combines both materials: the description joins them with a comma, and the
			// price 4 is 2.5 + 1.5.
			assertEquals("Tegola, Coppo", ((TextView) row.findViewById(R.id.description)).getText().toString());
			assertEquals("4", ((TextView) row.findViewById(R.id.price)).getText().toString());
			((TextView) row.findViewById(R.id.quantity)).setText("3");
			// Typing quantity 3 recomputes the row as 4 × 3 = 12, shown after the Euro prefix, and
			// the materials total follows it.
			assertEquals("Euro12", ((TextView) row.findViewById(R.id.ext)).getText().toString());
			assertEquals("12", Ui.text(sit, R.id.textCmat));

			// Home and back: the row is built again and the total starts again with it.
			screen.pause().stop().restart().start().resume();
			((TextView) materialsRow(sit).findViewById(R.id.quantity)).setText("3");
			// Typing 3 into the rebuilt row must give 12 again, not 24 from adding to the value
			// from before the restart.
			assertEquals("12", Ui.text(sit, R.id.textCmat));
		} finally {
			Locale.setDefault(before);
		}
	}
}
