/*
 * Feeds a list view from five parallel string lists, one row per index, drawing each row in a cell
 * inflated from listcell4. getCount takes the row count from the id list. getView fills a cell's
 * five TextViews with the strings at that position, caching the lookups in a Holder stored as the
 * view's tag. Even rows always get a freshly inflated white cell, while odd rows reuse a recycled
 * view when one is given.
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

public class DisplayAdapter4 extends BaseAdapter  {
	private Context mContext;
	/**
	 * The five lists are indexed together, so each must hold at least id.size() entries or getView
	 * throws IndexOutOfBoundsException.
	 */
	private ArrayList<String> id=new ArrayList<String>();
	private ArrayList<String> Nome=new ArrayList<String>();
	private ArrayList<String> Descrizione=new ArrayList<String>();
	private ArrayList<String> Commessa=new ArrayList<String>();
	private ArrayList<String> Costo=new ArrayList<String>();

	public DisplayAdapter4(Context c,ArrayList<String>id,ArrayList<String>Nome,ArrayList<String>Descrizione,ArrayList<String>Commessa,ArrayList<String>Costo) {
		mContext = c;
		// The caller's list objects are kept by reference, so later changes to them show on the
		// next getView.
		this.id=id;
		this.Nome=Nome;
		this.Descrizione=Descrizione;
		this.Commessa=Commessa;
		this.Costo=Costo;
	}

	public int getCount() {
		// Only id sets the row count; for example, with three ids, rows 0 to 2 read index 0 to 2
		// of every list.
		return id.size();
    }

    public Object getItem(int position) {
		// Every row reports a null item and an id of 0, so row data is reached only through the
		// lists.
		return null;
    }

    public long getItemId(int position) {
		return 0;
    }

  // even rows, and rows without a recycled view, get a freshly inflated cell; odd rows reuse the given view with a tinted background
  public View getView(int pos, View child, ViewGroup parent) {
  	Holder mHolder;
	LayoutInflater layoutInflater;
	if(pos%2==0 || child == null)
	{
		layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		child = layoutInflater.inflate(R.layout.listcell4, null);
		// For example, pos 4 gives 4%2==0 and white, while pos 3 with no recycled view gets the
		// tint.
		child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));
		mHolder = new Holder();
		mHolder.txt_id=(TextView)child.findViewById(R.id.txt_id);
		mHolder.txt_nome=(TextView)child.findViewById(R.id.txt_Nome);
		mHolder.txt_desc=(TextView)child.findViewById(R.id.txt_Desc);
		mHolder.txt_com=(TextView)child.findViewById(R.id.txt_Commessa);
		mHolder.txt_costo=(TextView)child.findViewById(R.id.txt_Costo);
		// The tag lets the reuse branch below get the TextViews without another findViewById.
		child.setTag(mHolder);
	}
	else
{
mHolder = (Holder) child.getTag();
		 // The tint is set again because the recycled view may last have been drawn white for an
		 // even row.
		 child.setBackgroundColor(Color.parseColor("#BCF7F0"));

}
    
	mHolder.txt_id.setText(id.get(pos));
	mHolder.txt_nome.setText(Nome.get(pos));
	mHolder.txt_desc.setText(Descrizione.get(pos));
	mHolder.txt_com.setText(Commessa.get(pos));
	mHolder.txt_costo.setText(Costo.get(pos));
     
   return child;
	} 

  public class Holder
 {
	TextView txt_id;
	TextView txt_nome;
	TextView txt_desc;
	TextView txt_com;
	TextView txt_costo;
}
 }
