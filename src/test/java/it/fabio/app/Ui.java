/*
 * Drives the app's activities in Robolectric tests the way a user would: it starts the screen
 * another one launched, types, clicks, chooses spinner items, presses dialog buttons, picks dates
 * and taps list rows. Clicks, selections, dialog presses, date picks and list actions end with
 * idle(), which runs queued main-thread work so the next check sees its effects. insert seeds the
 * database through DbHelper, and pdfText reads back every page of a generated PDF as text.
 */
package it.fabio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Drives the screens as a user does: the app's own intents, views and dialogs. */
final class Ui {

	private Ui() {
	}

	/** Opens the screen that {@code from} started last, with the intent it sent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
		// Robolectric removes this intent from the started queue, so two calls in a row open two
		// successive launches.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, so the returned screen
		// takes input at once.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Returns to a screen, as when the form above it finishes. */
	static <T extends Activity> T back(ActivityController<T> screen) {
		// Pausing and resuming runs onResume again, as when the screen comes back into view.
		return screen.pause().resume().get();
	}

	/** Inserts a row into the app's database from column and value pairs. */
	static void insert(Context c, String table, String... columnsAndValues) {
		ContentValues values = new ContentValues();
		// Arguments alternate column and value: ("name", "Rossi", "city", "Roma") makes two pairs;
		// an odd count fails at i + 1.
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			values.put(columnsAndValues[i], columnsAndValues[i + 1]);
		}
		// The row id returned by insert is ignored, so a failed insert (-1) goes unnoticed.
		new DbHelper(c).getWritableDatabase().insert(table, null, values);
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void select(Activity a, int spinnerId, String item) {
		Spinner s = a.findViewById(spinnerId);
		for (int i = 0; i < s.getCount(); i++) {
			// Matches on the item's toString, and the first match wins.
			if (item.equals(s.getItemAtPosition(i).toString())) {
				s.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	/** Presses a button (DialogInterface.BUTTON_...) of the last alert dialog shown. */
	static void press(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		idle();
	}

	static void pressYes() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Picks a date in the date dialog that {@code datedialog} opened. */
	static void pickDate(Activity a, int year, int month, int day) {
		a.findViewById(R.id.btnData).performClick();
		idle();
		// The cast holds only if the btnData click opened a DatePickerDialog as the latest dialog.
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month is zero-based as in DatePicker, so March is 2.
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static int rows(Activity a, int listId) {
		return ((ListView) a.findViewById(listId)).getAdapter().getCount();
	}

	static void tap(Activity a, int listId, int position) {
		ListView l = a.findViewById(listId);
		// The adapter builds the row view, and the position also serves as the row id.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
		idle();
	}

	static void longPress(Activity a, int listId, int position) {
		ListView l = a.findViewById(listId);
		// The listener is called directly with a null view, so it must not use that view.
		l.getOnItemLongClickListener().onItemLongClick(l, null, position, position);
		idle();
	}

	static String pdfText(File pdf) throws Exception {
		PdfReader reader = new PdfReader(pdf.getPath());
		StringBuilder text = new StringBuilder();
		// PDF pages are numbered from 1, up to and including the page count.
		for (int p = 1; p <= reader.getNumberOfPages(); p++) {
			text.append(PdfTextExtractor.getTextFromPage(reader, p)).append('\n');
		}
		reader.close();
		return text.toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
