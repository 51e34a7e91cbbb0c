/*
 * Manages the app's SQLite database through SQLiteOpenHelper: onCreate builds twelve tables,
 * onUpgrade adds missing columns to older files, and the getAll readers turn table columns into
 * lists of strings for display. The readers get the helper's database through getReadableDatabase,
 * which on first use runs onCreate or onUpgrade as needed. Every reader takes columns by position,
 * so it depends on the column order that onCreate writes. A separate read-only handle on
 * /sdcard/userdata is opened by openDataBase into a static field and released by close.
 * copyDataBase copies the app's userdata file byte for byte to a backup on external storage.
 */
package it.fabio.app;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Table and column names are constants so the SQL strings below are built from them, but the
 * readers still address columns by index, not by these names.
 */
public class DbHelper extends SQLiteOpenHelper {

/**
 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases. onUpgrade adds
 * whichever of the seven columns the tables lack.
 */
private static final int DATABASE_VERSION = 3;
/**
 * The numeric suffix of each table constant matches the suffix of its CREATE_TABLE string in
 * onCreate and of most reader methods, e.g. getAllNames9 reads interventi and getAllNames15 reads
 * fatture.
 */
public static final String TABLE_NAME = "clienti";
public static final String TABLE_NAME1 = "ditta";
public static final String TABLE_NAME2 = "fornitori";
public static final String TABLE_NAME3 = "operai";
public static final String TABLE_NAME4 = "cantieri";
public static final String TABLE_NAME9 = "interventi";
public static final String TABLE_NAME10 = "lavori";
public static final String TABLE_NAME11 = "rapporto";
public static final String TABLE_NAME12 = "materiali";
public static final String TABLE_NAME13 = "categorie";
public static final String TABLE_NAME14 = "preventivi";
public static final String TABLE_NAME15 = "fatture";
/**
 * The constructor sets this to "/sdcard/", giving the path "/sdcard/userdata" that checkDataBase
 * and openDataBase open; the helper's own database file does not use it.
 */
String DB_PATH = null;
/**
 * Passed to SQLiteOpenHelper, which keeps its file under the app's database directory; also
 * appended to DB_PATH for the external path.
 */
static String DATABASE_NAME = "userdata";
/**
 * Column names are shared across tables, and the same constant can sit at a different position in
 * each table, so a reader's index must be checked against that table's CREATE statement.
 */
public static final String KEY_ID = "id";
public static final String KEY_NOME = "nome";
public static final String KEY_NOME2 = "nome2";
public static final String KEY_NOMEOPER = "nomeoper";
public static final String KEY_IND = "indirizzo";
public static final String KEY_EMAIL = "email";
public static final String KEY_TEL = "telefono";
public static final String KEY_CELL = "cellulare";
public static final String KEY_PIVA = "piva";
public static final String KEY_BDA = "banca";
public static final String KEY_IBAN = "iban";
public static final String KEY_QUAL = "qualifica";
public static final String KEY_CO = "costo_orario";
public static final String KEY_DESC = "descrizione";
public static final String KEY_COM = "commessa";
public static final String KEY_DATA = "data";
public static final String KEY_ORE = "ore";
public static final String KEY_MAT = "materiali";
public static final String KEY_PRMAT = "prezzo_materiali";
public static final String KEY_TOTMAT = "tot_materiali";
public static final String KEY_TOT = "totale";
public static final String KEY_QTA = "quantita";
public static final String KEY_PREZZO = "prezzo";
public static final String KEY_PREZZO2 = "prezzo2";
public static final String KEY_PREZZO3 = "prezzo3";
public static final String KEY_PREZZO4 = "prezzo4";
public static final String KEY_OGG = "oggetto";
public static final String KEY_COD = "codice";
public static final String KEY_GIO = "giorno";
public static final String KEY_NOTE = "note";
public static final String KEY_IVA = "iva";
public static final String KEY_IVA2 = "iva2";
public static final String KEY_IVA3 = "iva3";
public static final String KEY_IVA4 = "iva4";
public static final String KEY_CAT = "categoria";
public static final String KEY_SCADE = "scade";
public static final String KEY_MET = "metodo";
public static final String KEY_ESENZ = "esenz";
/**
 * Used only for the BLOB column of ditta.
 */
private static final String KEY_IMAGE = "image";

/**
 * Kept for copyDataBase, which needs it to locate the app's database file.
 */
private final Context myContext;
/**
 * Static, so one handle is shared by every DbHelper instance: openDataBase on any instance sets it
 * and close on any instance closes it.
 */
private static SQLiteDatabase myDataBase;

private int somma;
private List<String> allNames;
private List<String> allNamesOp;
private List<String> prezzoOp;
private List<String> allData11;
private List<String> allNamesCant;
private List<String> today;

/**
* Constructor
* Takes and keeps a reference of the passed context.
* @param context the application context
*/
public DbHelper(Context context) {

	// Registers name and version only; no file is opened until getReadableDatabase or
	// getWritableDatabase is called, and that is when onCreate or onUpgrade runs.
	super(context, DATABASE_NAME, null, DATABASE_VERSION);
	this.myContext = context;
	this.DB_PATH = "/sdcard/";

}

public void createDataBase() throws IOException {

}

/**
* Checks whether the database at DB_PATH can be opened.
* @return true if it exists, false if it doesn't
*/
private boolean checkDataBase() {

	SQLiteDatabase checkDB = null;

	try {
		String myPath = DB_PATH + DATABASE_NAME;
		// A missing or unreadable file makes this throw SQLiteException, which leaves checkDB
		// null.
		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	} catch (SQLiteException e) {
		// database doesn't exist yet.
	}

	// The handle is only a probe and is closed at once, so a true result leaves nothing open.
	if (checkDB != null) {
		checkDB.close();
	}

	return checkDB != null ? true : false;
}

/**
* Copies the application database to a backup file on external storage.
* This is done by transferring byte stream.
* */
public void copyDataBase() throws IOException {

	// The copy goes through plain file streams, not through SQLite, so it is the raw bytes of the
	// file as they are at this moment.
	File currentDB  = myContext.getDatabasePath("/data/data/it.fabio.app/databases/userdata");
	FileInputStream myInput = new FileInputStream(currentDB);
	// The result is the external storage root with "/backupartigiani" appended. Opening the
	// stream truncates any existing backup.
	String sor = Environment.getExternalStorageDirectory() + "/backupartigiani";
	OutputStream myOutput = new FileOutputStream(sor);

	//transfer bytes from the inputfile to the outputfile
	byte[] buffer = new byte[1024];
	int length;
	// read returns -1 at end of file, which ends the loop, and each pass writes only the bytes
	// actually read: a 2500-byte file is copied in passes of 1024, 1024 and 452 bytes.
	while ((length = myInput.read(buffer))>0){
		myOutput.write(buffer, 0, length);
	}

	//Close the streams
	myOutput.flush();
	myOutput.close();
	myInput.close();

}

/**
 * Opens /sdcard/userdata read-only into the shared static handle and throws SQLException
 * (SQLiteException is a subclass) when the file cannot be opened; writes through that handle fail
 * because of the read-only flag.
 */
public void openDataBase() throws SQLException {

	//Open the database
	String myPath = DB_PATH + DATABASE_NAME;
	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

}

/**
 * Closes the external handle first, then lets SQLiteOpenHelper close its own database; the next
 * getReadableDatabase call opens the helper's file again.
 */
@Override
public synchronized void close() {

	if(myDataBase != null)
		myDataBase.close();

	super.close();

}

/**
 * Runs once, when the helper's database file does not exist yet. The column order written here is
 * what the readers' getString indices rely on, so inserting a column in the middle of a table
 * shifts every index after it.
 */
@Override
public void onCreate(SQLiteDatabase db) {

	// Table clienti
	String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_IND + " TEXT, "
				+ KEY_EMAIL + " TEXT, "
				+ KEY_TEL + " TEXT,"
				+ KEY_CELL + " TEXT, "
				+ KEY_PIVA + " TEXT, "
				+ KEY_BDA + " TEXT, "
				+ KEY_IBAN + " TEXT)";
				db.execSQL(CREATE_TABLE);

	// Table ditta
	String CREATE_TABLE1 = "CREATE TABLE " + TABLE_NAME1 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_IND + " TEXT, "
				+ KEY_EMAIL + " TEXT, "
				+ KEY_TEL + " TEXT,"
				+ KEY_CELL + " TEXT, "
				+ KEY_PIVA + " TEXT, "
				+ KEY_BDA + " TEXT, "
				+ KEY_IBAN + " TEXT, "
				+ KEY_IMAGE + " BLOB, "
				+ KEY_NOME2 + " TEXT)";
				// ditta is the only table with the image BLOB and the nome2 column.
				db.execSQL(CREATE_TABLE1);

	// Table fornitori
	String CREATE_TABLE2 = "CREATE TABLE " + TABLE_NAME2 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_IND + " TEXT, "
				+ KEY_EMAIL + " TEXT, "
				+ KEY_TEL + " TEXT,"
				+ KEY_CELL + " TEXT, "
				+ KEY_PIVA + " TEXT, "
				+ KEY_BDA + " TEXT, "
				+ KEY_IBAN + " TEXT)";
				db.execSQL(CREATE_TABLE2);

	// Table operai
	String CREATE_TABLE3 = "CREATE TABLE " + TABLE_NAME3 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_QUAL + " TEXT, "
				+ KEY_CO + " NUMERIC, "
				+ KEY_TEL + " TEXT)";
				// costo_orario has NUMERIC affinity, so SQLite stores numeric text such as "12.50"
				// as a number.
				db.execSQL(CREATE_TABLE3);

	//Table cantieri
	String CREATE_TABLE4 = "CREATE TABLE " + TABLE_NAME4 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_DESC + " TEXT, "
				+ KEY_CO + " NUMERIC, "
				+ KEY_COM + " NUMERIC)";
				// Fresh installs get the order id, nome, descrizione, costo_orario, commessa;
				// onUpgrade appends costo_orario after commessa instead, so only indices 0 to 2
				// match in both, and those are the ones the readers use.
				db.execSQL(CREATE_TABLE4);

	//Table interventi
	String CREATE_TABLE9 = "CREATE TABLE " + TABLE_NAME9 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_NOMEOPER + " TEXT, "
				+ KEY_IND + " TEXT, "
				+ KEY_DESC + " TEXT,"
				+ KEY_DATA + " TEXT, "
				+ KEY_CO + " NUMERIC, "
				+ KEY_ORE + " NUMERIC, "
				+ KEY_PREZZO + " NUMERIC,"
				+ KEY_MAT + " TEXT, "
				+ KEY_PRMAT + " NUMERIC, "
				+ KEY_QTA + " NUMERIC, "
				+ KEY_TOTMAT + " NUMERIC, "
				+ KEY_TOT + " NUMERIC)";
				// data is TEXT here, so dates are stored and grouped as the exact strings
				// inserted; getAllData9 reads it at index 5.
				db.execSQL(CREATE_TABLE9);

	//Table lavori
	String CREATE_TABLE10 = "CREATE TABLE " + TABLE_NAME10 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_IND + " TEXT,"
				+ KEY_DESC + " TEXT,"
				+ KEY_DATA + " NUMERIC,"
				+ KEY_ORE + " NUMERIC,"
				+ KEY_GIO + " TEXT,"
				+ KEY_NOTE + " TEXT)";
				// In lavori data has NUMERIC affinity, unlike the TEXT data column of the other
				// tables; getAllData10 reads it at index 4.
				db.execSQL(CREATE_TABLE10);

	//Table rapporto
	String CREATE_TABLE11 = "CREATE TABLE " + TABLE_NAME11 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_NOME + " TEXT, "
				+ KEY_NOMEOPER + " TEXT, "
				+ KEY_DESC + " TEXT,"
				+ KEY_DATA + " TEXT, "
				+ KEY_ORE + " NUMERIC, "
				+ KEY_MAT + " TEXT, "
				+ KEY_QTA + " NUMERIC)";
				// getAllData11 reads data at index 4 of this table.
				db.execSQL(CREATE_TABLE11);

	//Table materiali
	String CREATE_TABLE12 = "CREATE TABLE " + TABLE_NAME12 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_CAT + " TEXT, "
				+ KEY_COD + " NUMERIC, "
				+ KEY_DESC + " TEXT,"
				+ KEY_NOME + " TEXT,"
				+ KEY_PREZZO + " NUMERIC,"
				+ KEY_PRMAT + " NUMERIC)";
				// Unlike most tables, nome is not at index 1 here, because categoria, codice and
				// descrizione come first.
				db.execSQL(CREATE_TABLE12);

	//Table categorie
	String CREATE_TABLE13 = "CREATE TABLE " + TABLE_NAME13 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_CAT + " TEXT )";
				// categorie holds only id and categoria, which getAllNamesCat reads at index 1.
				db.execSQL(CREATE_TABLE13);

	//Table preventivi
	String CREATE_TABLE14 = "CREATE TABLE " + TABLE_NAME14 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_DATA + " TEXT, "
				+ KEY_NOME + " TEXT, "
				+ KEY_OGG + " TEXT, "
				+ KEY_DESC + " TEXT, "
				+ KEY_MAT + " TEXT, "
				+ KEY_QTA + " NUMERIC, "
				+ KEY_PRMAT + " NUMERIC, "
				+ KEY_PREZZO + " NUMERIC,"
				+ KEY_TOT + " NUMERIC)";
				// data comes before nome here, which is why getAllData14 reads index 1.
				db.execSQL(CREATE_TABLE14);

	//Table fatture
	String CREATE_TABLE15 = "CREATE TABLE " + TABLE_NAME15 + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY, "
				+ KEY_DATA + " TEXT, "
				+ KEY_NOME + " TEXT, "
				+ KEY_IND + " TEXT, "
				+ KEY_PIVA + " TEXT, "
				+ KEY_BDA + " TEXT, "
				+ KEY_IBAN + " TEXT, "
				+ KEY_DESC + " TEXT, "
				+ KEY_MET + " TEXT, "
				+ KEY_NOTE + " TEXT, "
				+ KEY_SCADE + " TEXT, "
				+ KEY_ESENZ + " TEXT, "
				+ KEY_PREZZO + " NUMERIC, "
				+ KEY_PREZZO2 + " NUMERIC, "
				+ KEY_PREZZO3 + " NUMERIC, "
				+ KEY_PREZZO4 + " NUMERIC, "
				+ KEY_IVA + " NUMERIC, "
				+ KEY_IVA2 + " NUMERIC, "
				+ KEY_IVA3 + " NUMERIC, "
				+ KEY_IVA4 + " NUMERIC, "
				+ KEY_TOT + " NUMERIC)";
				// Fresh installs get prezzo2 to prezzo4, iva3 and iva4 at these positions, while
				// onUpgrade appends them at the end, so positions after index 2 can differ between
				// the two; the fatture readers use only indices 0 to 2.
				db.execSQL(CREATE_TABLE15);

}

/**
 * Fresh installs get these columns from onCreate and never run this. Whatever oldVersion is, each
 * of the seven columns is added only where its table lacks it. ALTER TABLE appends at the end, so
 * the leading column indices the readers use stay the same in upgraded databases.
 */
@Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	// SQLiteOpenHelper calls onDowngrade, not onUpgrade, for a lower version, so this holds on
	// every call the helper makes.
	if (newVersion > oldVersion) {
		// Each check keeps ALTER TABLE from failing with a duplicate column error on a database
		// that already has that column.
		if (!hasColumn(db, TABLE_NAME1, KEY_NOME2))
			db.execSQL("ALTER TABLE " + TABLE_NAME1 + " ADD COLUMN " + KEY_NOME2 + " TEXT");
		if (!hasColumn(db, TABLE_NAME4, KEY_CO))
			db.execSQL("ALTER TABLE " + TABLE_NAME4 + " ADD COLUMN " + KEY_CO + " NUMERIC");
		if (!hasColumn(db, TABLE_NAME15, KEY_PREZZO2))
			db.execSQL("ALTER TABLE " + TABLE_NAME15 + " ADD COLUMN " + KEY_PREZZO2 + " NUMERIC");
		if (!hasColumn(db, TABLE_NAME15, KEY_PREZZO3))
			db.execSQL("ALTER TABLE " + TABLE_NAME15 + " ADD COLUMN " + KEY_PREZZO3 + " NUMERIC");
		if (!hasColumn(db, TABLE_NAME15, KEY_PREZZO4))
			db.execSQL("ALTER TABLE " + TABLE_NAME15 + " ADD COLUMN " + KEY_PREZZO4 + " NUMERIC");
		if (!hasColumn(db, TABLE_NAME15, KEY_IVA3))
			db.execSQL("ALTER TABLE " + TABLE_NAME15 + " ADD COLUMN " + KEY_IVA3 + " NUMERIC");
		if (!hasColumn(db, TABLE_NAME15, KEY_IVA4))
			db.execSQL("ALTER TABLE " + TABLE_NAME15 + " ADD COLUMN " + KEY_IVA4 + " NUMERIC");
	}

}

/**
 * True when the table already has the column: databases from older versions may hold some of
 * the columns onUpgrade adds.
 */
private boolean hasColumn(SQLiteDatabase db, String table, String column) {

	// LIMIT 0 fetches no rows, but the cursor still carries the table's column names, so an empty
	// table is checked as well as a full one.
	Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
	// getColumnIndex returns -1 for a name that is not in the result.
	boolean has = cursor.getColumnIndex(column) != -1;
	cursor.close();

	return has;

}

/**
 * Returns column 1 (nome) of every clienti row in cursor order, duplicates included; an empty
 * table gives an empty list.
 */
public List<String> getAllNames() {

	List<String> names1 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME ;

	// The first call opens the helper's file and runs onCreate or onUpgrade if needed; the
	// database then stays open for later calls.
	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				names1.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}

		cursor.close();

	return names1;
}

/**
 * Same as getAllNames, over fornitori, where index 1 is also nome.
 */
public List<String> getAllNamesForn() {

	List<String> names1 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME2 ;

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				names1.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}

		cursor.close();

	return names1;

}

/**
 * Same as getAllNames, over operai, where index 1 is also nome.
 */
public List<String> getAllNamesOp() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME3 ;

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				names2.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;
}

/**
 * GROUP BY nome returns one row per distinct nome, so duplicates collapse; HAVING count(*) >= 1 is
 * met by every group and removes nothing. With SELECT * the other columns come from one row of the
 * group. Example: rows named A, B, A give the two entries A and B.
 */
public List<String> getAllNames9() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME9 + " GROUP BY nome HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		// moveToPosition(0) fails on an empty result just as moveToFirst does, so no rows means an
		// empty list.
		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(1));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;
}

/**
 * One entry per distinct data value of interventi, read at index 5.
 */
public List<String> getAllData9() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME9 + " GROUP BY data HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(5));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;
}

/**
 * One entry per distinct nome of fatture; nome is at index 2 because data comes before it.
 */
public List<String> getAllNames15() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME15 + " GROUP BY nome HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(2));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;
}

/**
 * One entry per distinct data value of fatture, at index 1.
 */
public List<String> getAllData15() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME15 + " GROUP BY data HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(1));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;
}

/**
 * id is the primary key, so each group holds one row and the list has one entry per fatture row,
 * its id as text: ids 1, 2 and 5 give "1", "2" and "5".
 */
public List<String> getAllNum15() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME15 + " GROUP BY id HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(0));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;
}

/**
 * One entry per distinct nome of lavori, at index 1.
 */
public List<String> getAllNames10() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME10 + " GROUP BY nome HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(1));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;

}

/**
 * data has NUMERIC affinity here, so getString returns the text form of the stored value; a date
 * stored as an integer comes back as its digits.
 */
public List<String> getAllData10() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME10 + " GROUP BY data HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(4));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;

}

/**
 * One entry per distinct nome of preventivi.
 */
public List<String> getAllNames14() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME14 + " GROUP BY nome HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				// Index 2 is nome in preventivi (id, data, nome).
				names2.add(cursor.getString(2));
				} while (cursor.moveToNext());
		}

		cursor.close();

	return names2;

}

/**
 * One entry per distinct data value of preventivi, at index 1.
 */
public List<String> getAllData14() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME14 + " GROUP BY data HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				names2.add(cursor.getString(1));
				} while (cursor.moveToNext());
		}

		cursor.close();

	return names2;

}

public Cursor rawQuery(String sql, Object object) {
	return null;
}

/**
 * Builds one label per cantieri row, with no grouping: nome "Villa" and descrizione "roof" give
 * "Villa\n( roof )".
 */
public List<String> getAllNamesCant() {

	List<String> names1 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME4 ;

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				names1.add(cursor.getString(1) + "\n( " + cursor.getString(2) + " )");
			} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names1;

}

/**
 * One entry per distinct data value of rapporto, at index 4.
 */
public List<String> getAllData11() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME11 + " GROUP BY data HAVING count(*) >= 1";

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(4));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;

}

/**
 * Reads cantieri, not rapporto, and joins nome and descrizione with no separator: "Villa" and
 * "roof" give "Villaroof".
 */
public List<String> getAllSit11() {

	List<String> names2 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME4;

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToPosition(0)) {
			do {
				names2.add(cursor.getString(1) + cursor.getString(2));
				cursor.getCount();
				} while (cursor.moveToNext());
		}
		
		cursor.close();

	return names2;

}

/**
 * Returns every categoria of categorie in cursor order, duplicates included.
 */
public List<String> getAllNamesCat() {

	List<String> names1 = new ArrayList<String>();

	String selectQuery = "SELECT * FROM " + TABLE_NAME13 ;

	Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				names1.add(cursor.getString(1));
			} while (cursor.moveToNext());
		}

		cursor.close();

	return names1;

}

public List<String> getWeek() {

// Pattern "w" is the week of the year, counted by the calendar rules of the Italian locale.
SimpleDateFormat sdfDate = new SimpleDateFormat("w", Locale.ITALY);
// java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it.
Date currentDate = new Date(System.currentTimeMillis());
String newtime = sdfDate.format(currentDate);
// The "w" output is digits only, e.g. "7" in the seventh week, so parseInt gets a plain number.
int date = Integer.parseInt(newtime);
// The week number only sets the list's initial capacity; the returned list holds no elements.
List<String> names2 = new ArrayList<String>(date);

	return names2;

}

}
