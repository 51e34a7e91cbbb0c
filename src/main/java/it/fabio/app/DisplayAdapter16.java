/*
 * Maps seven parallel string lists to rows inflated from the listcell10 layout, one row per index.
 * The id list gives the row count, and getView reads that index from each list, so the other lists
 * must be at least as long. No background colour is set. Any recycled view is reused whatever its
 * position, and its text views are taken from the Holder tag set when it was first inflated.
 */
package it.fabio.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DisplayAdapter16 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	private ArrayList<String> id, Nome, Luogo, Descrizione, Data, Ore, Giorno;

	public DisplayAdapter16(Context c, ArrayList<String> userId,ArrayList<String> user_nome,
			ArrayList<String> user_luogo ,ArrayList<String> user_desc,ArrayList<String> user_data,ArrayList<String> user_ore
			,ArrayList<String>  user_giorno) {
		mContext = c;
		id = userId;
		Nome = user_nome;
		Luogo = user_luogo ;
		Descrizione = user_desc;
		Data = user_data;
		Ore = user_ore;
		Giorno = user_giorno;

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
		// The layout is inflated only when no view is passed in, so exactly one Holder exists for
		// each inflated view.
		if (child == null) {
			layoutinflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			child = layoutinflater.inflate(R.layout.listcell10, null);
			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
			mHolder.txt_luogo  = (TextView) child.findViewById(R.id.txt_luogo );
			mHolder.txt_desc = (TextView) child.findViewById(R.id.txt_descrizione);
			mHolder.txt_data = (TextView) child.findViewById(R.id.txt_data);
			mHolder.txt_ore = (TextView) child.findViewById(R.id.txt_ore);
			mHolder.txt_giorno = (TextView) child.findViewById(R.id.txt_giorno);

			child.setTag(mHolder);

		} else {

			// This works only because every view this adapter returns was tagged with a Holder
			// when it was inflated.
			mHolder = (Holder) child.getTag();


		}

		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_luogo .setText(Luogo.get(pos) );
		mHolder.txt_desc.setText(Descrizione.get(pos));
		mHolder.txt_data.setText(Data.get(pos));
		mHolder.txt_ore.setText(Ore.get(pos));
		mHolder.txt_giorno.setText(Giorno.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_nome;
		TextView txt_luogo ;
		TextView txt_desc;
		TextView txt_data;
		TextView txt_ore;
		TextView txt_giorno;

	}

}
