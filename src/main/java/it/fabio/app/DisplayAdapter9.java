/*
 * Feeds a list view from fourteen parallel string lists, one row per index, drawing each row in a
 * cell inflated from listcell9. getCount takes the row count from the id list alone. getView fills
 * fourteen TextViews with the strings at that position, caching the view lookups in a Holder that
 * is stored as the view's tag. Even rows, and rows with no recycled view, get a newly inflated
 * cell. Odd rows reuse a recycled view with a tinted background.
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

public class DisplayAdapter9 extends BaseAdapter  {
	private Context mContext;
	/**
	 * All fourteen lists are read at the same index, so each must be at least as long as id or
	 * getView throws IndexOutOfBoundsException.
	 */
	private ArrayList<String> id=new ArrayList<String>();
	private ArrayList<String> Nome=new ArrayList<String>();
	private ArrayList<String> Nomeoper=new ArrayList<String>();
	private ArrayList<String> Luogo=new ArrayList<String>();
	private ArrayList<String> Descrizione=new ArrayList<String>();
	private ArrayList<String> Data=new ArrayList<String>();
	private ArrayList<String> Costore=new ArrayList<String>();
	private ArrayList<String> Ore=new ArrayList<String>();
	private ArrayList<String> Prezzo=new ArrayList<String>();
	private ArrayList<String> Materiali=new ArrayList<String>();
	private ArrayList<String> Prmateriali=new ArrayList<String>();
	private ArrayList<String> Quantita=new ArrayList<String>();
	private ArrayList<String> Totmateriali=new ArrayList<String>();
	private ArrayList<String> Totale=new ArrayList<String>();

	/**
	 * The arguments are taken in this fixed order and kept by reference. Swapping two lists of the
	 * same type compiles, but it puts their values in the wrong columns.
	 */
	public DisplayAdapter9(Context c,ArrayList<String>id,ArrayList<String>Nome,ArrayList<String>Nomeoper,ArrayList<String>Luogo,ArrayList<String>Descrizione, ArrayList<String>Data,ArrayList<String>Costore,ArrayList<String>Ore, ArrayList<String>Prezzo,ArrayList<String>Materiali,ArrayList<String>Prmateriali, ArrayList<String>Quantita, ArrayList<String>Totmateriali,ArrayList<String>Totale) {
		mContext = c;
		this.id=id;
		this.Nome=Nome;
		this.Nomeoper=Nomeoper;
		this.Luogo=Luogo;
		this.Descrizione=Descrizione;
		this.Data=Data;
		this.Costore=Costore;
		this.Ore=Ore;
		this.Prezzo=Prezzo;
		this.Materiali=Materiali;
		this.Prmateriali=Prmateriali;
		this.Quantita=Quantita;
		this.Totmateriali=Totmateriali;
		this.Totale=Totale;
	}

	public int getCount() {
		// With an empty id list no rows are shown, and getView is never reached.
		return id.size();
    }

    /**
     * Each row reports a null item and an id of 0, whatever its position.
     */
    public Object getItem(int position) {
		return null;
    }

    public long getItemId(int position) {
		return 0;
    }

  // even rows, and rows without a recycled view, get a freshly inflated cell; odd rows reuse the given view with a tinted background
  public View getView(int pos, View child, ViewGroup parent) {
  	Holder mHolder;
	LayoutInflater layoutInflater;
	// For example, pos 6 always gets a new cell, while pos 7 gets one only when child is null.
	if(pos%2==0 || child == null)
	{
		layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		child = layoutInflater.inflate(R.layout.listcell9, null);
		// Only the odd, no-recycled-view case reaches the tinted branch of this choice.
		child.setBackgroundColor(Color.parseColor(pos % 2 == 0 ? "#ffffff" : "#BCF7F0"));
		mHolder = new Holder();
		
		// Each lookup needs the matching id in listcell9; a missing one leaves that Holder field
		// null and makes its setText below throw.
		mHolder.txt_id=(TextView)child.findViewById(R.id.txt_id);
		mHolder.txt_nome=(TextView)child.findViewById(R.id.txt_Nome);
		mHolder.txt_nomeoper=(TextView)child.findViewById(R.id.txt_nomeoper);
		mHolder.txt_luogo=(TextView)child.findViewById(R.id.txt_luogo);
		mHolder.txt_desc=(TextView)child.findViewById(R.id.txt_descrizione);
		mHolder.txt_data=(TextView)child.findViewById(R.id.txt_data);
		mHolder.txt_costore=(TextView)child.findViewById(R.id.txt_costore);
		mHolder.txt_ore=(TextView)child.findViewById(R.id.txt_ore);
		mHolder.txt_prezzo=(TextView)child.findViewById(R.id.txt_prezzo);
		mHolder.txt_materiali=(TextView)child.findViewById(R.id.txt_materiali);
		mHolder.txt_prmateriali=(TextView)child.findViewById(R.id.txt_prmateriali);
		mHolder.txt_quantita=(TextView)child.findViewById(R.id.txt_quantita);
		mHolder.txt_totmateriali=(TextView)child.findViewById(R.id.txt_totmateriali);
		mHolder.txt_totale=(TextView)child.findViewById(R.id.txt_totale);
		// The tag makes a later reuse of this view skip the fourteen findViewById calls.
		child.setTag(mHolder);
	}
	else
{
		 // The tint is set again because the recycled view may have been white from an even row.
		 child.setBackgroundColor(Color.parseColor("#BCF7F0"));
// This cast needs a view this adapter inflated, since only those carry a Holder tag.
mHolder = (Holder) child.getTag();

}
    
	// Every field is overwritten, so nothing from the view's earlier row stays visible.
	mHolder.txt_id.setText(id.get(pos));
	mHolder.txt_nome.setText(Nome.get(pos));
	mHolder.txt_nomeoper.setText(Nomeoper.get(pos));
	mHolder.txt_luogo.setText(Luogo.get(pos));
	mHolder.txt_desc.setText(Descrizione.get(pos));
	mHolder.txt_data.setText(Data.get(pos));
	mHolder.txt_costore.setText(Costore.get(pos));
	mHolder.txt_ore.setText(Ore.get(pos));
	mHolder.txt_prezzo.setText(Prezzo.get(pos));
	mHolder.txt_materiali.setText(Materiali.get(pos));
	mHolder.txt_prmateriali.setText(Prmateriali.get(pos));
	mHolder.txt_quantita.setText(Quantita.get(pos));
	mHolder.txt_totmateriali.setText(Totmateriali.get(pos));
	mHolder.txt_totale.setText(Totale.get(pos));
     
   return child;
	} 

  /**
   * The Holder has one field per displayed column, each set once when its cell is inflated.
   */
  public class Holder
 {
	TextView txt_id;
	TextView txt_nome;
	TextView txt_nomeoper;
	TextView txt_luogo;
	TextView txt_desc;
	TextView txt_data;
	TextView txt_costore;
	TextView txt_ore;
	TextView txt_prezzo;
	TextView txt_materiali;
	TextView txt_prmateriali;
	TextView txt_quantita;
	TextView txt_totmateriali;
	TextView txt_totale;
}
 }
