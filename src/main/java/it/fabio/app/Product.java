package it.fabio.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * One row of the site summary standing for the site's materials: the materials recorded in its
 * reports, one per line of each report's text, and their unit selling price (prezzo_materiali)
 * from the material list.
 */
public class Product {

	private String description;
	private double price;
	private int quantity;
	private double ext;

	public Product(Context context, ArrayList<String> ids, ArrayList<String> materials,
			ArrayList<String> quantities) {
		LinkedHashSet<String> names = new LinkedHashSet<String>();
		for (String m : materials) {
			for (String line : m == null ? new String[0] : m.split("\n")) {
				if (line.length() > 0) {
					names.add(line);
				}
			}
		}
		description = String.join(", ", names);
		SQLiteDatabase db = new DbHelper(context).getReadableDatabase();
		for (String name : names) {
			Cursor c = db.rawQuery("SELECT prezzo_materiali FROM materiali WHERE descrizione = ?",
					new String[] { name });
			if (c.moveToFirst()) {
				price += c.getDouble(0);
			}
			c.close();
		}
	}

	public String getDescription() {
		return description;
	}

	public double getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Double getExt() {
		return ext;
	}

	public void setExt(Double ext) {
		this.ext = ext;
	}
}
