/*
 * Fills rows of the listcell15 layout from eleven parallel string lists, one row per index. The id
 * list is the seventh constructor argument, yet it alone sets the row count. getView reads that
 * index from all eleven lists, so each must be at least as long as id. Inflated rows cache their
 * text views in a Holder kept as the view's tag, and odd positions that get a recycled view reuse
 * it. Even positions are white and odd ones are tinted.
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

public class DisplayAdapter15 extends BaseAdapter {

	@SuppressWarnings("unused")
	private Context mContext;
	private ArrayList<String> Data, Nome, Ind, Piva, Banca, Iban, id, Descrizione, Prezzo, Iva, Totale;

	/**
	 * Arguments are matched by position, not by name. Swapping two lists of the same type still
	 * compiles, but puts their values under the wrong text views.
	 */
	public DisplayAdapter15(Context c, ArrayList<String> user_data,ArrayList<String>  user_nome,
			ArrayList<String> user_ind,ArrayList<String> user_piva,ArrayList<String> user_banca,
			ArrayList<String>  user_iban,ArrayList<String> userId,ArrayList<String> user_desc,ArrayList<String> user_prezzo,
			ArrayList<String> user_iva,ArrayList<String>  user_totale) {
		mContext = c;
		Data=user_data;
		Nome = user_nome;
		Ind= user_ind;
		Piva=user_piva;
		Banca=user_banca;
		Iban=user_iban;
		id=userId;
		Descrizione=user_desc;
		Prezzo= user_prezzo;
		Iva= user_iva;
		Totale=user_totale;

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
			child = layoutinflater.inflate(R.layout.listcell15, null);
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));

			mHolder = new Holder();

			mHolder.txt_data = (TextView) child.findViewById(R.id.txt_data);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
			mHolder.txt_ind = (TextView) child.findViewById(R.id.txt_Indirizzo);
			mHolder.txt_piva = (TextView) child.findViewById(R.id.txt_Piva);
			mHolder.txt_banca = (TextView) child.findViewById(R.id.txt_Banca);
			mHolder.txt_iban = (TextView) child.findViewById(R.id.txt_Iban);
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_desc= (TextView) child.findViewById(R.id.txt_descrizione);
			mHolder.txt_prezzo= (TextView) child.findViewById(R.id.txt_prezzo);
			mHolder.txt_iva= (TextView) child.findViewById(R.id.txt_iva);
			mHolder.txt_totale= (TextView) child.findViewById(R.id.txt_totale);

			child.setTag(mHolder);

		} else {
			// This branch handles an odd position with a recycled view. The tint is applied before
			// the Holder tag is read, and both steps act on the same view, so their order does not
			// change the result.
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
			mHolder = (Holder) child.getTag();
		}


		// Every Holder field is refilled on each call, so a reused row keeps nothing from the
		// position it showed before. A list shorter than id throws IndexOutOfBoundsException at
		// this point.
		mHolder.txt_data.setText(Data.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_ind.setText(Ind.get(pos));
		mHolder.txt_piva.setText(Piva.get(pos));
		mHolder.txt_banca.setText(Banca.get(pos));
		mHolder.txt_iban.setText(Iban.get(pos));
		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_desc.setText(Descrizione.get(pos));
		mHolder.txt_prezzo.setText(Prezzo.get(pos));
		mHolder.txt_iva.setText(Iva.get(pos));
		mHolder.txt_totale.setText(Totale.get(pos));
		return child;
	}

	public class Holder {
		TextView txt_data;
		TextView txt_nome;
		TextView txt_ind;
		TextView txt_piva;
		TextView txt_banca;
		TextView txt_iban;
		TextView txt_id;
		TextView txt_desc;
		TextView txt_prezzo;
		TextView txt_iva;
		TextView txt_totale;


	}

}
