/*
 * Exercises Main's options menu by item id. Menu.FIRST + 1 inserts the company row through
 * AddActivityDitta, + 2 edits it in AddActivity1, + 5 opens a chooser for an e-mail and + 6
 * finishes Main. It also checks MainActivity's sample PDF, written as Sample.pdf under the app's
 * external MyInvoices folder, with and without mounted storage.
 */
package it.fabio.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Main's options menu: own company data, contact the author, close; the sample form PDF. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDataTest {

	@Test
	public void companyDataIsInsertedThenEditedFromTheMenu() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		shadowOf(main).clickMenuItem(Menu.FIRST + 1);
		ActivityController<AddActivityDitta> insert = Ui.open(main);
		Ui.type(insert.get(), R.id.nome_editTxt, "Edil Rossi");
		Ui.type(insert.get(), R.id.nome2_editTxt, "di Mario Rossi");
		Ui.type(insert.get(), R.id.piva_editTxt, "01234567890");
		Ui.click(insert.get(), R.id.save_btn);
		// Saving finishes the insert form and returns to Main.
		assertTrue(insert.get().isFinishing());
		Ui.back(controller);

		shadowOf(main).clickMenuItem(Menu.FIRST + 2);
		Activity edit = Ui.open(main).get();
		// With a company row present, the edit item opens AddActivity1 filled from that row rather
		// than the insert form.
		assertEquals(AddActivity1.class, edit.getClass());
		assertEquals("Edil Rossi", Ui.text(edit, R.id.nome_editTxt));
		assertEquals("di Mario Rossi", Ui.text(edit, R.id.nome2_editTxt));
		assertEquals("01234567890", Ui.text(edit, R.id.piva_editTxt));
		Ui.type(edit, R.id.ind_editTxt, "Via Roma 5");
		Ui.click(edit, R.id.save_btn);
		// The edit touched only the address; the query below proves the other fields were kept and
		// no second row was added.
		Ui.back(controller);

		Cursor c = new DbHelper(main).getReadableDatabase()
				.rawQuery("SELECT nome, nome2, indirizzo, piva FROM ditta", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Edil Rossi", c.getString(0));
		assertEquals("di Mario Rossi", c.getString(1));
		assertEquals("Via Roma 5", c.getString(2));
		assertEquals("01234567890", c.getString(3));
		c.close();
	}

	@Test
	public void modifyWithoutCompanyDataDoesNothingAndAnAbandonedEditKeepsTheRow() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		shadowOf(main).clickMenuItem(Menu.FIRST + 2);
		// The MENU key is sent and button2 of the latest dialog is clicked; with no company row,
		// no activity may start.
		main.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		Ui.insert(main, "ditta", "nome", "Edil Rossi");
		Ui.back(controller);
		shadowOf(main).clickMenuItem(Menu.FIRST + 2);
		Ui.open(main);
		// The first edit is left with back, without saving.
		Ui.back(controller);
		// After button2 of the latest dialog is clicked, another activity is started, and it is
		// also left unsaved.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		Ui.open(main);
		Ui.back(controller);

		Cursor c = new DbHelper(main).getReadableDatabase().rawQuery("SELECT nome FROM ditta", null);
		// Unsaved edits must neither remove the row nor add one, and the name must stay as
		// inserted.
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Edil Rossi", c.getString(0));
		c.close();
	}

	@Test
	public void menuWritesToTheAuthorAndClosesTheApp() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The chooser wraps an ACTION_SEND of type message/rfc822, the e-mail MIME type, and
		// opening it must not finish Main.
		shadowOf(main).clickMenuItem(Menu.FIRST + 5);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("message/rfc822", email.getType());
		assertArrayEquals(new String[] { "support@mail.example" },
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertFalse(main.isFinishing());

		shadowOf(main).clickMenuItem(Menu.FIRST + 6);
		assertTrue(main.isFinishing());
	}

	@Test
	public void sampleFormPdfCarriesTheNameAndGoesToThePrintApp() throws Exception {
		// Storage is marked mounted so the PDF can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity form = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.type(form, R.id.preparedBy, "Luca Verdi");
		Ui.click(form, R.id.printPDF);

		// Ui.pdfText extracts the file's text so the title and the typed name can be searched for.
		File pdf = new File(form.getExternalFilesDir("MyInvoices"), "Sample.pdf");
		String text = Ui.pdfText(pdf);
		assertTrue(text, text.contains("MODULO INTERVENTI"));
		assertTrue(text, text.contains("Luca Verdi"));
		Intent print = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, print.getAction());
		// The print intent targets one print app's package and points at the written file.
		assertEquals("com.dynamixsoftware.printershare", print.getPackage());
		assertEquals("application/pdf", print.getType());
		assertEquals(Uri.fromFile(pdf), print.getData());
	}

	@Test
	public void sampleFormRowsShowTheirPrices() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity form = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.click(form, R.id.printPDF);
		String text = Ui.pdfText(new File(form.getExternalFilesDir("MyInvoices"), "Sample.pdf"));
		// The last two numbers are the unit price and the line total, which is the row number
		// times the price: row 15 gives 15 × 10.0 = 150.0.
		assertTrue(text, text.contains("1 ITEM1 Product Description - SIZE 1 10.0 10.0"));
		assertTrue(text, text.contains("15 ITEM15 Product Description - SIZE 15 10.0 150.0"));
	}

	@Test
	public void sampleFormWithoutStorageTellsAndOpensNothing() {
		// With storage removed, the PDF cannot be made, so the form shows an error toast and
		// starts no print app.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MainActivity form = Robolectric.buildActivity(MainActivity.class).setup().get();
		Ui.click(form, R.id.printPDF);
		assertEquals("Errore nella creazione del pdf", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}
}
