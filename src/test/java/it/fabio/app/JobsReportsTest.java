/*
 * Drives the jobs and site-report screens from the main screen through their add forms. It then
 * checks the stored rows, the list counts, the PDF a tapped row writes, and the report search by
 * site. Each test starts from section, which seeds the tables the forms' spinners read and then
 * opens one section. addReport fills the report form the same way every time, so reports differ
 * only in site and description. PDF checks only look for each expected piece in the text read
 * back, so layout and order inside the PDF are not checked.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Jobs to do (Main's "lavori") and site reports (Main's "rapporto"): add, list, PDF, search. */
@RunWith(RobolectricTestRunner.class)
public class JobsReportsTest {

	private static <T extends Activity> ActivityController<T> section(int button) throws Exception {
		// PDFs are written under the app's external files directory, so storage is marked mounted
		// before any screen opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// One customer, two sites, one worker and a category with one material give every spinner
		// on the job and report forms something to pick.
		Ui.insert(main, "clienti", "nome", "Mario Rossi");
		Ui.insert(main, "cantieri", "nome", "Casa Bianchi", "descrizione", "Tetto");
		Ui.insert(main, "cantieri", "nome", "Villa Neri", "descrizione", "Bagno");
		Ui.insert(main, "operai", "nome", "Luca Verdi");
		Ui.insert(main, "categorie", "categoria", "Edile");
		Ui.insert(main, "materiali", "categoria", "Edile", "descrizione", "Tegole");
		Ui.click(main, button);
		return Ui.open(main);
	}

	private static void addReport(ActivityController<DisplayActivity11> reports, String site,
			String description) throws Exception {
		Ui.click(reports.get(), R.id.btnAdd11);
		Activity form = Ui.open(reports.get()).get();
		// Sites are picked by their spinner label: the name, a newline, then the description in
		// parentheses.
		Ui.select(form, R.id.spinner, site);
		Ui.pickDate(form, 2024, 2, 5);
		Ui.type(form, R.id.desc_editTxt, description);
		Ui.select(form, R.id.spinner2, "Luca Verdi");
		Ui.type(form, R.id.ore_editTxt, "8");
		// Worker and hours go in through their own add button before the material steps.
		// btn_Add_Mat2 copies the article from the chosen category, and btn_Add_Mat adds it with
		// the quantity typed after.
		Ui.click(form, R.id.btn_Add_Op);
		Ui.select(form, R.id.spinnermat, "Edile");
		Ui.select(form, R.id.spinnerart, "Tegole");
		Ui.click(form, R.id.btn_Add_Mat2);
		Ui.type(form, R.id.qta_editTxt, "120");
		Ui.click(form, R.id.btn_Add_Mat);
		Ui.click(form, R.id.save_btn);
		// Saving must close the form; the test stops here if it stays open.
		assertTrue(form.isFinishing());
		Ui.back(reports);
	}

	@Test
	public void jobIsListedAndTapMakesReminderPdf() throws Exception {
		ActivityController<DisplayActivity10> jobs = section(R.id.btnlavori);
		Ui.click(jobs.get(), R.id.btnAdd15);
		Activity form = Ui.open(jobs.get()).get();
		Ui.select(form, R.id.spinner, "Mario Rossi");
		// Picking a customer in the spinner fills the name field as well.
		assertEquals("Mario Rossi", Ui.text(form, R.id.nome_editTxt));
		Ui.type(form, R.id.luogo_editTxt, "Via Roma 1");
		Ui.type(form, R.id.desc_editTxt, "Sostituire caldaia");
		Ui.pickDate(form, 2024, 2, 5);
		Ui.type(form, R.id.ore_editTxt, "9");
		Ui.select(form, R.id.spinner2, "Pomeriggio");
		Ui.type(form, R.id.note_editTxt, "Portare scala");
		Ui.click(form, R.id.save_btn);
		assertTrue(form.isFinishing());

		DisplayActivity10 list = Ui.back(jobs);
		Cursor c = new DbHelper(list).getReadableDatabase()
				.rawQuery("SELECT nome, indirizzo, data, giorno FROM lavori", null);
		assertTrue(c.moveToFirst());
		// Four columns are joined with | so one assertion covers them; the expected month is one
		// above the month passed to the date step.
		assertEquals("Mario Rossi|Via Roma 1|5 / 3 / 2024|Pomeriggio",
				c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
		c.close();
		assertEquals(1, Ui.rows(list, R.id.List10));

		Ui.tap(list, R.id.List10, 0);
		// Tapping the row writes the reminder PDF under MyInvoices in external files, and its text
		// is then read back.
		String pdf = Ui.pdfText(new File(list.getExternalFilesDir("MyInvoices"), "Promemoria Lavori.pdf"));
		for (String s : new String[] { "PROMEMORIA LAVORI", "Nome cliente Mario Rossi", "Via Roma 1",
				"Sostituire caldaia", "5 / 3 / 2024", "Pomeriggio", "Portare scala" }) {
			// The message carries the whole PDF text, so a failure shows what was printed instead.
			assertTrue(s + " in " + pdf, pdf.contains(s));
		}
	}

	@Test
	public void reportIsListedAndTapMakesSitePdf() throws Exception {
		ActivityController<DisplayActivity11> reports = section(R.id.btnrapporto);
		addReport(reports, "Casa Bianchi\n( Tetto )", "Rifacimento tetto");
		Cursor c = new DbHelper(reports.get()).getReadableDatabase()
				.rawQuery("SELECT nomeoper, ore, materiali, quantita FROM rapporto", null);
		assertTrue(c.moveToFirst());
		// Operator, hours, material and quantity from the single report each land in their own
		// column as typed.
		assertEquals("Luca Verdi|8|Tegole|120",
				c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
		c.close();
		assertEquals(1, Ui.rows(reports.get(), R.id.List11));

		Ui.tap(reports.get(), R.id.List11, 0);
		String pdf = Ui.pdfText(new File(reports.get().getExternalFilesDir("MyInvoices"), "Rapporto Cantiere.pdf"));
		for (String s : new String[] { "RAPPORTO CANTIERE", "Data 5 / 3 / 2024", "Casa Bianchi",
				"Rifacimento tetto", "Luca Verdi", "Tegole", "120" }) {
			assertTrue(s + " in " + pdf, pdf.contains(s));
		}
	}

	@Test
	public void articleCopyFromACategoryWithoutMaterialsLeavesTheFieldEmpty() throws Exception {
		ActivityController<DisplayActivity11> reports = section(R.id.btnrapporto);
		// The new category has no materials, unlike the seeded one, so the article copy has
		// nothing to take.
		Ui.insert(reports.get(), "categorie", "categoria", "Idraulica");
		Ui.click(reports.get(), R.id.btnAdd11);
		Activity form = Ui.open(reports.get()).get();
		Ui.select(form, R.id.spinnermat, "Idraulica");
		Ui.click(form, R.id.btn_Add_Mat2);
		assertEquals("", Ui.text(form, R.id.mat_editTxt));
	}

	@Test
	public void searchBySiteListsOnlyItsReports() throws Exception {
		ActivityController<DisplayActivity11> reports = section(R.id.btnrapporto);
		addReport(reports, "Casa Bianchi\n( Tetto )", "Rifacimento tetto");
		addReport(reports, "Villa Neri\n( Bagno )", "Piastrelle bagno");
		addReport(reports, "Casa Bianchi\n( Tetto )", "Grondaie");
		assertEquals(3, Ui.rows(reports.get(), R.id.List11));

		Ui.click(reports.get(), R.id.btncerca11);
		// The search dialog's first item is chosen, then the site spinner filters the list: the
		// second site's one report gives 1 row, the first site's two reports give 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Ui.idle();
		Ui.select(reports.get(), R.id.spinnercerca3, "Villa Neri\n( Bagno )");
		assertEquals(1, Ui.rows(reports.get(), R.id.List11));
		Ui.select(reports.get(), R.id.spinnercerca3, "Casa Bianchi\n( Tetto )");
		assertEquals(2, Ui.rows(reports.get(), R.id.List11));
	}
}
