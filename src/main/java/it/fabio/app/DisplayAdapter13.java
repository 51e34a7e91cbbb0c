/*
 * Shows two parallel string lists, the ids and the values held in Cat, as rows of the listcell13
 * layout. getCount uses the size of the id list, and getView reads the same index from both lists,
 * so Cat needs at least as many entries. Even positions always get a newly inflated white row. Odd
 * positions reuse a recycled view's Holder tag when one is given, and are tinted either way.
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

public class DisplayAdapter13 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	private ArrayList<String> id, Cat;

	public DisplayAdapter13(Context c, ArrayList<String> id,
			ArrayList<String> nome) {
		mContext = c;
		this.id = id;
		Cat = nome;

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
			child = layoutinflater.inflate(R.layout.listcell13, null);
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));

			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);

			child.setTag(mHolder);

		} else {

			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		mHolder.txt_id.setText(id.get(pos));
		// Cat is filled from the constructor's nome argument and is shown in the txt_Nome view.
		mHolder.txt_nome.setText(Cat.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_nome;

	}

}
