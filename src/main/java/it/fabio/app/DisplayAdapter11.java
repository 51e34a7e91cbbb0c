/*
 * Binds eight parallel string lists to rows of a list widget, one row per index. getCount takes
 * the row total from the id list, and getView reads the same index from every list, so all eight
 * lists must be at least as long as the id list. Rows inflated from listcell11 carry a Holder tag
 * that caches their eight text views. When an odd row is handed a recycled view, it reuses that
 * tag instead of looking the views up again. Backgrounds alternate: even positions are white and
 * odd positions are tinted.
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

public class DisplayAdapter11 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	/**
	 * These fields hold the caller's own list objects, not copies, so later edits to those lists
	 * show up the next time the list widget asks for a count or a row.
	 */
	private ArrayList<String> id, Nome, Nomeoper, Descrizione, Data, Ore,Materiali,Quantita;

	public DisplayAdapter11(Context c, ArrayList<String> userId,ArrayList<String> user_nome,
			ArrayList<String> user_nomeoper,ArrayList<String> user_desc,ArrayList<String> user_data,ArrayList<String> user_ore
			,ArrayList<String>  user_materiali,ArrayList<String> user_quantita) {
		mContext = c;
		id = userId;
		Nome = user_nome;
		Nomeoper = user_nomeoper;
		Descrizione = user_desc;
		Data = user_data;
		Ore = user_ore;
		Materiali = user_materiali;
		Quantita=user_quantita;

	}

	@Override
	public int getCount() {
		// The id list alone decides the row count. If a companion list is shorter, getView throws
		// IndexOutOfBoundsException at the first index it lacks.
		return id.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutinflater;
		// even rows, and rows without a recycled view, get a freshly inflated layout
		if (pos % 2 == 0 || child == null) {
			layoutinflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			child = layoutinflater.inflate(R.layout.listcell11, null);
			// Example: position 4 gives 4 % 2 == 0, so its row is white. Position 3 reaches this
			// line only when no recycled view was passed, and the ternary gives it the tint.
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));

			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
			mHolder.txt_nomeoper = (TextView) child.findViewById(R.id.txt_nomeoper);
			mHolder.txt_desc = (TextView) child.findViewById(R.id.txt_descrizione);
			mHolder.txt_data = (TextView) child.findViewById(R.id.txt_data);
			mHolder.txt_ore = (TextView) child.findViewById(R.id.txt_ore);
			mHolder.txt_materiali = (TextView) child.findViewById(R.id.txt_materiali);
			mHolder.txt_quantita = (TextView) child.findViewById(R.id.txt_quantita);

			child.setTag(mHolder);

		} else {

			// This cast assumes the recycled view came from this method, and so carries a Holder
			// tag.
			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_nomeoper.setText(Nomeoper.get(pos));
		mHolder.txt_desc.setText(Descrizione.get(pos));
		mHolder.txt_data.setText(Data.get(pos));
		mHolder.txt_ore.setText(Ore.get(pos));
		mHolder.txt_materiali.setText(Materiali.get(pos));
		mHolder.txt_quantita.setText(Quantita.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_nome;
		TextView txt_nomeoper;
		TextView txt_desc;
		TextView txt_data;
		TextView txt_ore;
		TextView txt_materiali;
		TextView txt_quantita;

	}

}
