/*
 * Drives the new-invoice form, reached from Main's fattura button through DisplayActivity15. Line
 * prices sum into the taxable amount. The chosen VAT rate then gives the VAT and the total,
 * rounded half up to cents. The payment method and the picked date give the due date. A saved
 * invoice appears in the list, and tapping it writes Fatture.pdf.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Invoices: the new-invoice form's figures and due dates, saved, listed and printed. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

	/**
	 * Controller of the invoice list, kept so a test can return to the list after saving.
	 */
	private ActivityController<DisplayActivity15> invoices;

	private Activity newInvoice() throws Exception {
		// Mounted storage lets the invoice PDF be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		ContentValues c = new ContentValues();
		c.put("nome", "Bianchi Mario");
		c.put("indirizzo", "Via Roma 1");
		c.put("piva", "01234567890");
		c.put("banca", "Banca Uno");
		c.put("iban", "IT60X0542811101000000123456");
		// The customer goes straight into the database, with bank data, so the form has someone to
		// bill.
		db.insert("clienti", null, c);
		Ui.click(main, R.id.btnfattura);
		invoices = Ui.open(main);
		Ui.click(invoices.get(), R.id.btnAdd15);
		return Ui.open(invoices.get()).get();
	}

	private static void line(Activity form, String description, String price) {
		Ui.type(form, R.id.desc_editTxt, description);
		Ui.type(form, R.id.prezzo_editTxt, price);
		Ui.click(form, R.id.btn_Add);
	}

	@Test
	public void invoiceWithTwoLinesAt22IsSavedListedAndPrinted() throws Exception {
		Activity form = newInvoice();
		line(form, "Posa impianto", "100");
		line(form, "Materiale", "12.75");
		Ui.click(form, R.id.radio22);
		// 100 + 12.75 = 112.75; 22% of that is 24.805, shown as 24.81, and 112.75 + 24.81 =
		// 137.56.
		assertEquals("112.75", Ui.text(form, R.id.impo_editTxt));
		assertEquals("24.81", Ui.text(form, R.id.iva_editTxt));
		assertEquals("137.56", Ui.text(form, R.id.totale_editTxt));
		Ui.select(form, R.id.spinner20, "Ricevuta bancaria 30 gg D.F.");
		Ui.pickDate(form, 2027, 2, 5);
		// Month index 2 is March, so day 5 plus 30 days lands on day 4 of April, shown
		// zero-padded.
		assertEquals("04/04/2027", Ui.text(form, R.id.scade_editTxt));
		Ui.click(form, R.id.save_btn);

		DisplayActivity15 list = Ui.back(invoices);
		assertEquals(1, Ui.rows(list, R.id.List15));
		Ui.tap(list, R.id.List15, 0);
		String pdf = Ui.pdfText(new File(list.getExternalFilesDir("MyInvoices"), "Fatture.pdf"));
		for (String s : new String[] { "Bianchi Mario", "Posa impianto", "Totale imponibile: 112.75",
				"24.81", "137.56", "Ricevuta bancaria 30 gg D.F.", "04/04/2027" }) {
			assertTrue(s + " in " + pdf, pdf.contains(s));
		}
	}

	@Test
	public void fineMeseDueDatesAreMonthEnds() throws Exception {
		Activity form = newInvoice();
		// Each label has to match a spinner entry exactly, including the trailing space on the
		// first one. Each expected date is the last day of the month that the added days reach:
		// month index 10 is November, and day 30 plus 30 days falls in December, giving 31/12.
		String[][] cases = { { "2026", "10", "30", "Ricevuta bancaria 30 gg D.F.fine mese ", "31/12/2026" },
				{ "2026", "10", "30", "Ricevuta bancaria 60 gg D.F.fine mese", "31/01/2027" },
				{ "2026", "3", "30", "Ricevuta bancaria 90 gg D.F.fine mese", "31/07/2026" } };
		for (String[] c : cases) {
			Ui.pickDate(form, Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]));
			Ui.select(form, R.id.spinner20, c[3]);
			assertEquals(c[3], c[4], Ui.text(form, R.id.scade_editTxt));
		}
	}

	@Test
	public void dueDateFollowsTheDatePickedAfterTheMethod() throws Exception {
		Activity form = newInvoice();
		Ui.pickDate(form, 2027, 0, 15);
		assertEquals("Rimessa Diretta Ricevimento Fattura", Ui.text(form, R.id.metodo_editTxt));
		// With no method chosen, the immediate-payment method applies and the due date is the
		// picked day itself; month 0 shows as 1, with no zero padding.
		assertEquals("15/1/2027", Ui.text(form, R.id.scade_editTxt));
	}

	@Test
	public void esenteAfter10ClearsTheOtherRates() throws Exception {
		Activity form = newInvoice();
		line(form, "Consulenza", "100");
		Ui.click(form, R.id.radio10);
		Ui.click(form, R.id.radio0);
		assertEquals("Esente", Ui.text(form, R.id.iva2_editTxt));
		for (int id : new int[] { R.id.impo2_editTxt, R.id.impo3_editTxt, R.id.impo4_editTxt,
				R.id.iva3_editTxt, R.id.iva4_editTxt }) {
			// Exempt shows Esente in the VAT field and a dash in the other rates' fields, so the
			// total equals the taxable 100.0.
			assertEquals("-", Ui.text(form, id));
		}
		assertEquals("100.0", Ui.text(form, R.id.totale_editTxt));
	}

	@Test
	public void vatOfAHalfCentRoundsUp() throws Exception {
		Activity form = newInvoice();
		line(form, "Riparazione", "17.15");
		Ui.click(form, R.id.radio10);
		// 10% of 17.15 is 1.715, which rounds half up to 1.72; 17.15 + 1.72 = 18.87.
		assertEquals("1.72", Ui.text(form, R.id.iva_editTxt));
		assertEquals("18.87", Ui.text(form, R.id.totale_editTxt));
	}

	@Test
	public void lineAddedAfterTheRateUpdatesVatAndTotal() throws Exception {
		Activity form = newInvoice();
		line(form, "Posa", "100");
		Ui.click(form, R.id.radio22);
		line(form, "Extra", "50");
		// The rate chosen before the second line still applies: 150 at 22% gives 33.0, for a total
		// of 183.0.
		assertEquals("150.0", Ui.text(form, R.id.impo_editTxt));
		assertEquals("33.0", Ui.text(form, R.id.iva_editTxt));
		assertEquals("183.0", Ui.text(form, R.id.totale_editTxt));
		assertEquals("150.0", Ui.text(form, R.id.impo2_editTxt));
	}

	@Test
	public void clearedPriceIsRefusedWithoutACrash() throws Exception {
		Activity form = newInvoice();
		line(form, "Posa", "");
		assertEquals("Dato non valido", ShadowToast.getTextOfLatestToast());
		// An empty price is refused with a toast and leaves the taxable amount at 0.
		assertEquals("0", Ui.text(form, R.id.impo_editTxt));
	}
}
