/*
 * Lists strings one per row, used by ActivitySit for operator names. getCount follows the size of
 * the given list, and getView writes each string into txt_nome of the listcellsit layout.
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

public class AdapterSit extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> id;
	/**
	 * Nome is kept by reference, not copied, so clearing or refilling it in the caller changes
	 * what this adapter reports.
	 */
	private ArrayList<String> Nome;

	public AdapterSit(Context c, ArrayList<String> nome) {
		mContext = c;
		this.Nome = nome;
	}

	public int getCount() {
		return Nome.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_nome;
		TextView txt_quantita;

	}

	@Override
	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutInflater;
		// even rows, and rows without a recycled view, get a freshly inflated layout
		if (pos % 2 == 0 || child == null) {
			layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			child = layoutInflater.inflate(R.layout.listcellsit, null);
			child.setBackgroundColor(Color.parseColor("#ffffff"));
			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_nome);
			child.setTag(mHolder);
		} else {
			// A recycled view carries the Holder set when it was inflated, so the child views are
			// not looked up by id again.
			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#ffffff"));

		}

		mHolder.txt_nome.setText((Nome.get(pos)));

		return child;
	}

}
