/*
 * Feeds a ListView from nine parallel string lists, one row per index, using the listcell layout
 * with alternating white and green backgrounds. getCount follows the id list, so every other list
 * must be at least as long, because getView reads index pos from each. The lists are kept by
 * reference and read on each getView call, so changes the caller makes to them are what later rows
 * show.
 */
package it.fabio.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DisplayAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<String> id;
	private ArrayList<String> Nome;
	private ArrayList<String> Indirizzo;
	private ArrayList<String> EMail;
	private ArrayList<String> Telefono;
	private ArrayList<String> Cellulare;
	private ArrayList<String> Piva;
	private ArrayList<String> Banca;
	private ArrayList<String> Iban;

	/**
	 * Stores the caller's lists themselves; the order of the parameters decides which TextView
	 * shows which list.
	 */
	public DisplayAdapter(Context context, ArrayList<String> userId,
			ArrayList<String> user_nome, ArrayList<String> user_ind,
			ArrayList<String> user_email, ArrayList<String> user_tel,
			ArrayList<String> user_cell, ArrayList<String> user_piva,
			ArrayList<String> user_bda, ArrayList<String> user_iban) {

		mContext = context;
		this.id = userId;
		this.Nome = user_nome;
		this.Indirizzo = user_ind;
		this.EMail = user_email;
		this.Telefono = user_tel;
		this.Cellulare = user_cell;
		this.Piva = user_piva;
		this.Banca = user_bda;
		this.Iban = user_iban;
	}

	@Override
	public int getCount() {
		// The row count comes from id alone.
		return id.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position, so rows are identified
		// only by their position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	//distingue righe bianche/verdi.
	@Override
	public View getView(int pos, View child, ViewGroup parent) {
		Holder mHolder;
		LayoutInflater layoutInflater;
		// even rows, and rows without a recycled view, get a freshly inflated layout
		if (pos % 2 == 0 || child == null) {
			layoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			((Activity) mContext).getLayoutInflater();

			child = layoutInflater.inflate(R.layout.listcell, null);
			// Even positions get white and odd ones green. The choice is needed here because an
			// odd row also takes this branch when no recycled view is given.
			child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));
			mHolder = new Holder();
			mHolder.txt_id = (TextView) child.findViewById(R.id.txt_id);
			mHolder.txt_nome = (TextView) child.findViewById(R.id.txt_Nome);
			mHolder.txt_ind = (TextView) child.findViewById(R.id.txt_Indirizzo);
			mHolder.txt_email = (TextView) child.findViewById(R.id.txt_Email);
			mHolder.txt_tel = (TextView) child.findViewById(R.id.txt_Phone);
			mHolder.txt_cell = (TextView) child.findViewById(R.id.txt_Cell);
			mHolder.txt_piva = (TextView) child.findViewById(R.id.txt_Piva);
			mHolder.txt_bda = (TextView) child.findViewById(R.id.txt_Bda);
			mHolder.txt_iban = (TextView) child.findViewById(R.id.txt_Iban);
			// The holder caches the nine TextViews so a recycled view skips the findViewById
			// lookups.
			child.setTag(mHolder);

		} else { // Verde
			// Only odd positions with a recycled view reach this branch, so green is set whatever
			// color the reused view had.
			mHolder = (Holder) child.getTag();
			child.setBackgroundColor(Color.parseColor("#BCF7F0"));
		}

		// Every field is rewritten, so a recycled row keeps nothing from its previous position.
		mHolder.txt_id.setText(id.get(pos));
		mHolder.txt_nome.setText(Nome.get(pos));
		mHolder.txt_ind.setText(Indirizzo.get(pos));
		mHolder.txt_email.setText(EMail.get(pos));
		mHolder.txt_tel.setText(Telefono.get(pos));
		mHolder.txt_cell.setText(Cellulare.get(pos));
		mHolder.txt_piva.setText(Piva.get(pos));
		mHolder.txt_bda.setText(Banca.get(pos));
		mHolder.txt_iban.setText(Iban.get(pos));
		return child;

	}

	public class Holder {
		TextView txt_id;
		TextView txt_nome;
		TextView txt_ind;
		TextView txt_email;
		TextView txt_tel;
		TextView txt_cell;
		TextView txt_piva;
		TextView txt_bda;
		TextView txt_iban;
	}

}
