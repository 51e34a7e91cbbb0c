/*
 * Checks the jobs search by weekday. Jobs are written straight into lavori with only a customer
 * and a date in the new-job form's format. The dialog item for a day must then list exactly that
 * day's job. The second test switches the default locale to one whose week starts on Sunday and
 * restores it afterwards.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Locale;

/** Jobs: the search by a weekday of this week lists that day's jobs. */
@RunWith(RobolectricTestRunner.class)
public class JobsWeekSearchTest {

	/**
	 * These are positions in the search dialog's item list for the named days, not Calendar
	 * constants.
	 */
	private static final int MONDAY = 2, THURSDAY = 5, SUNDAY = 8;

	/** A job on this week's day, its date written as the new-job form writes it. */
	private static void job(SQLiteDatabase db, String customer, int weekday) {
		Calendar c = Calendar.getInstance();
		// Setting DAY_OF_WEEK moves the date within the current week, as bounded by the default
		// locale's first weekday, so the job falls in this week.
		c.set(Calendar.DAY_OF_WEEK, weekday);
		job(db, customer, c);
	}

	private static void job(SQLiteDatabase db, String customer, Calendar c) {
		ContentValues v = new ContentValues();
		v.put("nome", customer);
		// Calendar.MONTH is zero-based, hence the plus one; the parts are joined with space,
		// slash, space.
		v.put("data", c.get(Calendar.DAY_OF_MONTH) + " / " + (c.get(Calendar.MONTH) + 1) + " / "
				+ c.get(Calendar.YEAR));
		db.insert("lavori", null, v);
	}

	private static String searchOnly(Activity jobs, int menuItem) {
		Ui.click(jobs, R.id.btncerca15);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(menuItem);
		Ui.idle();
		ListView list = jobs.findViewById(R.id.List10);
		// Exactly one row must remain; getView with a null convertView then builds a fresh row to
		// read its name from.
		assertEquals(1, list.getAdapter().getCount());
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_Nome)).getText()
				.toString();
	}

	@Test
	public void mondayThenThursdayListEachDaysJob() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
		job(db, "Bianchi", Calendar.MONDAY);
		job(db, "Verdi", Calendar.THURSDAY);
		Ui.click(main, R.id.btnlavori);
		Activity jobs = Ui.open(main).get();
		assertEquals("Bianchi", searchOnly(jobs, MONDAY));
		assertEquals("Verdi", searchOnly(jobs, THURSDAY));
	}

	@Test
	public void sundayIsTheOneTheMenuShowsWhereTheWeekStartsOnSunday() throws Exception {
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			Main main = Robolectric.buildActivity(Main.class).setup().get();
			SQLiteDatabase db = new DbHelper(main).getWritableDatabase();
			Calendar c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			// Under this locale, this week's Monday minus one day is the Sunday that opens the
			// week. Adding seven gives the following Sunday, and only that later job must be
			// listed.
			c.add(Calendar.DATE, -1);
			job(db, "Rossi", c);
			c.add(Calendar.DATE, 7);
			job(db, "Neri", c);
			Ui.click(main, R.id.btnlavori);
			Activity jobs = Ui.open(main).get();
			assertEquals("Neri", searchOnly(jobs, SUNDAY));
		} finally {
			Locale.setDefault(before);
		}
	}
}
