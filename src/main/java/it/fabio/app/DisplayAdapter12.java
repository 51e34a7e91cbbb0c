/*
 * Feeds a list widget from seven parallel string lists, building one row per index from the
 * listcell12 layout. The row count comes from the id list, and getView reads the same index from
 * the other six lists, so each must hold at least that many entries. A Holder, stored as the row's
 * tag, caches the seven text views. This lets a recycled view at an odd position be refilled
 * without new lookups. Even positions are painted white and odd ones are tinted.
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

public class DisplayAdapter12 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	/**
	 * The adapter keeps references to the caller's lists. Changes the caller makes to them appear
	 * on the next count or row request.
	 */
	private ArrayList<String> id, Codice, Cat, Descr, Forn, Pra,Prv;

	public DisplayAdapter12(Context c, ArrayList<String> id,
			ArrayList<String> codice,ArrayList<String> cat,
			ArrayList<String> descr,ArrayList<String> forn,ArrayList<String> pra,
			ArrayList<String>  prv) {
		mContext = c;
		this.id = id;
		Codice=codice;
		Cat = cat;
		Descr = descr;
		Forn=forn;
		Pra= pra;
		Prv=prv;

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
			child = layoutinflater.inflate(R.layout.listcell12, null);
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));

			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_codice = (TextView) child.findViewById(R.id.txt_Codice);
			mHolder.txt_cat = (TextView) child.findViewById(R.id.txt_Cat);
			mHolder.txt_descr = (TextView) child.findViewById(R.id.txt_Descr);
			mHolder.txt_forn = (TextView) child.findViewById(R.id.txt_Forn);
			mHolder.txt_pra = (TextView) child.findViewById(R.id.txt_Pra);
			mHolder.txt_prv = (TextView) child.findViewById(R.id.txt_Prv);
			child.setTag(mHolder);

		} else {

			// This branch is reached only for odd positions that come with a recycled view. That
			// view must have come from this method, so it carries a Holder tag.
			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_codice.setText(Codice.get(pos));
		mHolder.txt_cat.setText(Cat.get(pos));
		mHolder.txt_descr.setText(Descr.get(pos));
		mHolder.txt_forn.setText(Forn.get(pos));
		mHolder.txt_pra.setText(Pra.get(pos));
		mHolder.txt_prv.setText(Prv.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_codice;
		TextView txt_cat;
		TextView txt_descr;
		TextView txt_forn;
		TextView txt_pra;
		TextView txt_prv;

	}

}
