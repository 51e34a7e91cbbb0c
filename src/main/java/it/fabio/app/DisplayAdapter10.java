/*
 * Adapts eight parallel string lists to a ListView using the listcell10 layout, one row per index,
 * with white even rows and green odd rows. getCount uses the id list, so the other seven lists
 * must be at least as long as it, because getView reads index pos from each. A Holder stored in
 * each inflated view's tag caches the TextViews for reuse.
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

public class DisplayAdapter10 extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> id;
	private ArrayList<String> Nome;
	private ArrayList<String> Luogo;
	private ArrayList<String> Descrizione;
	private ArrayList<String> Data;
	private ArrayList<String> Ore;
	private ArrayList<String> Giorno;
	private ArrayList<String> Note;

	/**
	 * Keeps references to the caller's lists; the parameter order maps each list to its TextView.
	 */
	public DisplayAdapter10(Context c, ArrayList<String> userId, ArrayList<String> user_nome,
							ArrayList<String> user_luogo, ArrayList<String> user_desc, ArrayList<String> user_data,
							ArrayList<String> user_ore, ArrayList<String> user_giorno, ArrayList<String> user_note) {
		super();
		mContext = c;
		this.id = userId;
		this.Nome = user_nome;
		this.Luogo = user_luogo;
		this.Descrizione = user_desc;
		this.Data = user_data;
		this.Ore = user_ore;
		this.Giorno = user_giorno;
		this.Note = user_note;
	}

	public int getCount() {
		// The row count follows id only.
		return id.size();

	}

	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so callers work by
		// position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// distingue righe bianche/verdi
	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutInflater;
		// even rows, and rows without a recycled view, get a freshly inflated layout
		if (pos % 2 == 0 || child == null) {
			layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			child = layoutInflater.inflate(R.layout.listcell10, null);
			// Even rows are white and odd rows green. An odd row arrives here only when no
			// recycled view was passed.
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));
			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
			mHolder.txt_luogo = (TextView) child.findViewById(R.id.txt_luogo);
			mHolder.txt_desc = (TextView) child.findViewById(R.id.txt_descrizione);
			mHolder.txt_data = (TextView) child.findViewById(R.id.txt_data);
			mHolder.txt_ore = (TextView) child.findViewById(R.id.txt_ore);
			mHolder.txt_giorno = (TextView) child.findViewById(R.id.txt_giorno);
			mHolder.txt_note = (TextView) child.findViewById(R.id.txt_note);
			// Caching the eight TextViews lets the else branch skip findViewById on reuse.
			child.setTag(mHolder);

		} else {
			// This branch runs only for odd positions with a recycled view, so it always sets
			// green.
			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		// All eight fields are overwritten so a reused view shows only this position's data.
		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_luogo.setText(Luogo.get(pos));
		mHolder.txt_desc.setText(Descrizione.get(pos));
		mHolder.txt_data.setText(Data.get(pos));
		mHolder.txt_ore.setText(Ore.get(pos));
		mHolder.txt_giorno.setText(Giorno.get(pos));
		mHolder.txt_note.setText(Note.get(pos));
		return child;

	}

	public class Holder {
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
