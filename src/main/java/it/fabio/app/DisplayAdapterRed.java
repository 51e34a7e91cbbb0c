/*
 * Feeds a list view from eight parallel string lists, one row per index, drawing each row in a
 * cell inflated from listcell10. getCount uses the size of the id list. getView inflates a cell
 * only when no recycled view is given, caches its TextViews in a Holder tag, and copies the
 * strings at the position into them. On every call it then turns all fields except the id red and
 * sets them to size 20.
 */
package it.fabio.app;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DisplayAdapterRed extends BaseAdapter {
	private Context mContext;
	/**
	 * Every list is read at the same index as id, so each needs at least id.size() entries.
	 */
	private ArrayList<String> id = new ArrayList<String>();
	private ArrayList<String> Nome = new ArrayList<String>();
	private ArrayList<String> Luogo = new ArrayList<String>();
	private ArrayList<String> Descrizione = new ArrayList<String>();
	private ArrayList<String> Data = new ArrayList<String>();
	private ArrayList<String> Ore = new ArrayList<String>();
	private ArrayList<String> Giorno=new ArrayList<String>();
	private ArrayList<String> Note=new ArrayList<String>();

	/**
	 * Lists are kept by reference, in this parameter order, which must match the meaning of each
	 * column.
	 */
	public DisplayAdapterRed(Context c, ArrayList<String> id,
		ArrayList<String> Nome, ArrayList<String> Luogo,
		ArrayList<String> Descrizione, ArrayList<String> Data,
		ArrayList<String> Ore,ArrayList<String> Giorno,ArrayList<String> Note) {
	mContext = c;
	this.id = id;
	this.Nome = Nome;
	this.Luogo = Luogo;
	this.Descrizione = Descrizione;
	this.Data = Data;
	this.Ore = Ore;
	this.Giorno= Giorno;
	this.Note=Note;
}

public int getCount() {
	// An empty id list gives no rows.
	return id.size();
}

public Object getItem(int position) {
	// Every row reports a null item and id 0.
	return null;
}

public long getItemId(int position) {
	return 0;
}

// rows are shown in large red text
public View getView(int pos, View child, ViewGroup parent) {
	Holder mHolder;
	LayoutInflater layoutInflater;
	// Unlike the alternating adapters, any non-null recycled view is reused here, whatever its
	// position.
	if (child == null) {
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		child = layoutInflater.inflate(R.layout.listcell10, null);
		mHolder = new Holder();
		
		mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
		mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
		mHolder.txt_luogo = (TextView) child.findViewById(R.id.txt_luogo);
		mHolder.txt_desc = (TextView) child.findViewById(R.id.txt_descrizione);
		mHolder.txt_data = (TextView) child.findViewById(R.id.txt_data);
		mHolder.txt_ore = (TextView) child.findViewById(R.id.txt_ore);
		mHolder.txt_giorno = (TextView) child.findViewById(R.id.txt_giorno);
		mHolder.txt_note = (TextView) child.findViewById(R.id.txt_note);

		child.setTag(mHolder);

	} else {
		// The tag exists only on views inflated above, so the cast depends on recycled views
		// coming from this adapter.
		mHolder = (Holder) child.getTag();

	}

	mHolder.txt_id.setText(id.get(pos));
	mHolder.txt_nome.setText(Nome.get(pos));
	mHolder.txt_luogo.setText(Luogo.get(pos));
	mHolder.txt_desc.setText(Descrizione.get(pos));
	mHolder.txt_data.setText(Data.get(pos));
	mHolder.txt_ore.setText(Ore.get(pos));
	mHolder.txt_giorno.setText(Giorno.get(pos));
	// Text is replaced in all eight fields, clearing values left from the view's previous row.
	mHolder.txt_note.setText(Note.get(pos));
	
	// Colour is applied on every call, not only at inflation, so a reused view is red however it
	// was styled before; the id field keeps its layout colour.
	mHolder.txt_nome.setTextColor(Color.RED);
    mHolder.txt_luogo.setTextColor(Color.RED);
    mHolder.txt_desc.setTextColor(Color.RED);
    mHolder.txt_data.setTextColor(Color.RED);
    mHolder.txt_ore.setTextColor(Color.RED);
    mHolder.txt_giorno.setTextColor(Color.RED);
    mHolder.txt_note.setTextColor(Color.RED);
    
    // setTextSize(float) takes scaled pixels, so the text grows with the user's font-size setting.
    mHolder.txt_nome.setTextSize(20);
    mHolder.txt_luogo.setTextSize(20);
    mHolder.txt_desc.setTextSize(20);
    mHolder.txt_data.setTextSize(20);
    mHolder.txt_ore.setTextSize(20);
    mHolder.txt_giorno.setTextSize(20);
    mHolder.txt_note.setTextSize(20);

	return child;
} 


/**
 * The Holder has one field per column, filled once when a cell is inflated.
 */
public class Holder
{
	TextView txt_id;
	TextView txt_nome;
	TextView txt_luogo;
	TextView txt_desc;
	TextView txt_data;
	TextView txt_ore;
	TextView txt_giorno;
	TextView txt_note;
}
}
