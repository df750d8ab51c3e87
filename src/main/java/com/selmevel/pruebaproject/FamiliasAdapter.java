/*
 * Builds one row view per Familia for a ListView. Each row shows the family name with a black text
 * shadow, uses the family's colour as its background and shows its icon when a drawable of that
 * name exists. Every row reports itself as enabled so it can be tapped.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedList;

public class FamiliasAdapter extends ArrayAdapter<Familia>{
	
	private final Context context;
	/**
	 * The same list is given to ArrayAdapter and used directly in getView, so both see the same
	 * contents.
	 */
	private final LinkedList<Familia> listaFamilias;
	
	private final String TAG = "AdaptadorFamiliasPuma";
	
	public FamiliasAdapter(Context context, LinkedList<Familia> values){
		super(context, R.layout.familia_single_row, values);
		listaFamilias = values;
		this.context = context;	
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		//obtenemos los objetos de la vista básica que se usará
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflates a new row on every call and does not reuse convertView.
		View rowView = inflater.inflate(R.layout.familia_single_row, parent, false);
		
		//obtenemos las referencias de los elementos visuales
		TextView textView = (TextView) rowView.findViewById(R.id.textViewNombreFamilia);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icoFamilia);
		
		//y los llenamos
		textView.setText(listaFamilias.get(position).toString());
		textView.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
		int colorValue = listaFamilias.get(position).getColor();
		Log.d(TAG, "ColorName:"+colorValue);
		// Families without a mapped colour return 0, which leaves the row background transparent.
		rowView.setBackgroundColor(colorValue);
		
		String icono = listaFamilias.get(position).getIconName();
		
		//solo se asigna el icono si existe el recurso
		if(context.getResources().getIdentifier(icono,"drawable", context.getPackageName()) != 0){
	        int icoId = context.getResources().getIdentifier(icono,"drawable", context.getPackageName());
	        imageView.setImageResource(icoId);
		}
		return rowView;
	}
	
	@Override
	public boolean areAllItemsEnabled(){
		return true;
	}
	
	@Override
    public boolean isEnabled(int position) {
        return true;//todos los items como hyperlink
    }	
}
