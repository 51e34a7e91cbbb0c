/*
 * Presents ten parallel string lists as rows of the listcell14 layout, one row per index. The id
 * list sets the row count, and getView reads that index from all ten lists, so every list must be
 * at least as long as id. The text views found on inflation are cached in a Holder set as the
 * row's tag. Odd positions given a recycled view read that tag and skip the lookups. Backgrounds
 * alternate between white on even positions and tinted on odd ones.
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

public class DisplayAdapter14 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	/**
	 * These fields hold the caller's list objects directly. Additions or removals made through the
	 * caller's references change what the adapter shows on its next count or row request.
	 */
	private ArrayList<String> id, Data, Nome, Ogg, Descrizione, Materiali, Quantita, Prmateriali, Prmanodopera, Totale;

	public DisplayAdapter14(Context c, ArrayList<String> userId,ArrayList<String> user_data,
			ArrayList<String> user_nome,ArrayList<String> user_ogg,ArrayList<String> user_desc,
			ArrayList<String> user_materiali,ArrayList<String> user_quantita,ArrayList<String> user_prmateriali,ArrayList<String> user_prmanodopera
			,ArrayList<String>  user_totale) {
		mContext = c;
		id = userId;
		Data = user_data;
		Nome = user_nome;
		Ogg = user_ogg;
		Descrizione = user_desc;
		Materiali= user_materiali;
		Quantita = user_quantita;
		Prmateriali=user_prmateriali;
		Prmanodopera = user_prmanodopera;
		Totale= user_totale;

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
			child = layoutinflater.inflate(R.layout.listcell14, null);
			// Example: position 6 is even and always lands here, so its row is white. Position 5
			// lands here only when no recycled view was passed, and it gets the tint from the
			// ternary.
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));

			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_data = (TextView) child.findViewById(R.id.txt_data);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_nome);
			mHolder.txt_ogg = (TextView) child.findViewById(R.id.txt_ogg);
			mHolder.txt_desc = (TextView) child.findViewById(R.id.txt_descrizione);
			mHolder.txt_materiali = (TextView) child.findViewById(R.id.txt_materiali);
			mHolder.txt_quantita = (TextView) child.findViewById(R.id.txt_quantita);
			mHolder.txt_prmateriali = (TextView) child.findViewById(R.id.txt_prmateriali);
			mHolder.txt_prmanodopera= (TextView) child.findViewById(R.id.txt_prmanodopera);
			mHolder.txt_totale = (TextView) child.findViewById(R.id.txt_totale);

			child.setTag(mHolder);

		} else {

			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		// Each field is overwritten on every call, so a recycled row shows no text left over from
		// the position it showed before.
		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_data.setText(Data.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_ogg.setText(Ogg.get(pos));
		mHolder.txt_desc.setText(Descrizione.get(pos));
		mHolder.txt_materiali.setText(Materiali.get(pos));
		mHolder.txt_quantita.setText(Quantita.get(pos));
		mHolder.txt_prmateriali.setText(Prmateriali.get(pos));
		mHolder.txt_prmanodopera.setText(Prmanodopera.get(pos));
		mHolder.txt_totale.setText(Totale.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_id;
		TextView txt_data;
		TextView txt_nome;
		TextView txt_ogg;
		TextView txt_desc;
		TextView txt_materiali;
		TextView txt_quantita;
		TextView txt_prmateriali;
		TextView txt_prmanodopera;
		TextView txt_totale;
	}

}
