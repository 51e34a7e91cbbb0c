/*
 * Shows five parallel string lists as rows of the listcell3 layout, one row per index, with the
 * row count taken from the id list. getView reads each index from all five lists, so the other
 * lists must be at least as long as id. Text views are cached in a Holder stored as the row's tag.
 * Even positions are always freshly inflated and painted white, while odd positions reuse a
 * recycled view when given one and are tinted.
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

public class DisplayAdapter3 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	private ArrayList<String> id, Nome, Qualifica, Costo, Telefono;

	public DisplayAdapter3(Context c, ArrayList<String> id,
			ArrayList<String> nome, ArrayList<String> qual,
			ArrayList<String> costo, ArrayList<String> tel) {
		mContext = c;
		this.id = id;
		Nome = nome;
		Qualifica = qual;
		Costo = costo;
		Telefono = tel;

	}

	@Override
	public int getCount() {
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
			child = layoutinflater.inflate(R.layout.listcell3, null);
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));

			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
			mHolder.txt_qual = (TextView) child.findViewById(R.id.txt_Qualifica);
			// The txt_co field is bound to the view with id txt_costo_orario, and it later
			// receives the Costo value.
			mHolder.txt_co = (TextView) child.findViewById(R.id.txt_costo_orario);
			mHolder.txt_tel = (TextView) child.findViewById(R.id.txt_Phone);
			child.setTag(mHolder);

		} else {

			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		// Values are fetched by position on each call. Nothing is cached per row beyond the
		// references to the views.
		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_qual.setText(Qualifica.get(pos));
		mHolder.txt_co.setText(Costo.get(pos));
		mHolder.txt_tel.setText(Telefono.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_nome;
		TextView txt_qual;
		TextView txt_co;
		TextView txt_tel;

	}

}
