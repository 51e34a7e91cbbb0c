/*
 * Checks Main's backup menu items. Backup writes a copy of the database named Artigiani at the
 * root of external storage. Restore replaces the live data from that copy, even when the copy
 * comes from an older schema version. The dialog shown after a backup can also hand the file on
 * through Main2.
 */
package it.fabio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Backup of the database to external storage, restore, and the Dropbox copy (Main2). */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	/**
	 * Item ids of Main's options menu, counted from Menu.FIRST.
	 */
	private static final int BACKUP = Menu.FIRST + 3;
	private static final int RESTORE = Menu.FIRST + 4;

	/**
	 * Counts customers through a fresh helper, so it sees what is on disk after a restore rather
	 * than what a list on screen shows.
	 */
	private static int customers(Activity a) {
		DbHelper db = new DbHelper(a);
		Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM clienti", null);
		int n = c.getCount();
		c.close();
		db.close();
		return n;
	}

	@Test
	public void backupThenRestoreBringsBackADeletedCustomer() throws Exception {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		Ui.click(main, R.id.btnclienti);
		ActivityController<DisplayActivity> list = Ui.open(main);
		Ui.click(list.get(), R.id.btnAdd);
		Activity form = Ui.open(list.get()).get();
		Ui.type(form, R.id.nome_editTxt, "Bianchi Mario");
		Ui.click(form, R.id.save_btn);
		Ui.back(list);

		shadowOf(main).clickMenuItem(BACKUP);
		File backup = new File(Environment.getExternalStorageDirectory(), "Artigiani");
		assertTrue(backup.exists());
		// The copy is opened read-only to prove that the customer saved through the form went into
		// the file.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(backup.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor c = copy.rawQuery("SELECT nome FROM clienti", null);
		assertTrue(c.moveToFirst());
		assertEquals("Bianchi Mario", c.getString(0));
		c.close();
		copy.close();
		// The negative button closes the post-backup dialog without the copy step.
		Ui.press(DialogInterface.BUTTON_NEGATIVE);

		// Deleting the only customer makes the restore observable: the count drops to 0 and then
		// returns to 1.
		Ui.longPress(list.get(), R.id.List1, 0);
		Ui.pressYes();
		assertEquals(0, customers(main));

		shadowOf(main).clickMenuItem(RESTORE);
		assertEquals(1, customers(main));
		// The list shown after going back must also show the restored row.
		assertEquals(1, Ui.rows(Ui.back(list), R.id.List1));
	}

	@Test
	public void restoringABackupOfAnOlderVersionOpensAndAddsTheMissingColumns() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(main).clickMenuItem(BACKUP);
		Ui.press(DialogInterface.BUTTON_NEGATIVE);
		// A version 2 backup: its tables hold some of the columns that version 3 adds, not all.
		File backup = new File(Environment.getExternalStorageDirectory(), "Artigiani");
		SQLiteDatabase old = SQLiteDatabase.openDatabase(backup.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// Dropping iva4 and setting user_version to 2 makes the file look like a version 2 backup.
		// After the restore, the helper has to bring that column back.
		old.execSQL("ALTER TABLE fatture DROP COLUMN iva4");
		old.setVersion(2);
		old.close();

		shadowOf(main).clickMenuItem(RESTORE);
		Ui.click(main, R.id.btnclienti);
		// The customer list opening with no rows shows that the restored database can be used.
		assertEquals(0, Ui.rows(Ui.open(main).get(), R.id.List1));
		DbHelper db = new DbHelper(main);
		Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM fatture", null);
		assertTrue(c.getColumnIndex("iva4") != -1);
		c.close();
		db.close();
	}

	@Test
	public void dropboxCopyHandsTheBackupToTheDropboxApp() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(main).clickMenuItem(BACKUP);
		Ui.press(DialogInterface.BUTTON_NEUTRAL);
		Intent toMain2 = shadowOf(main).getNextStartedActivity();
		Main2 main2 = Robolectric.buildActivity(Main2.class, toMain2).setup().get();
		Intent send = shadowOf(main2).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.dropbox.android", send.getPackage());
		// The stream is the backup's file URI, and Main2 finishes after handing it on.
		assertEquals(Uri.parse("file:///sdcard/Artigiani"), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(main2.isFinishing());
	}
}
