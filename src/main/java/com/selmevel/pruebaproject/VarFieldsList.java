/*
 * A list row that inflates its own layout and shows a VarField's title as plain text and its
 * description rendered from HTML.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VarFieldsList extends LinearLayout {

	private VarField product;

	private TextView lblTitulo;
	private TextView lblDescripcion;
	private ImageView imagen;

	public VarFieldsList(Context context, VarField prod) {
		super( context );
		this.product = prod;
		inicializar();
	}

	private void inicializar() {

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li =  (LayoutInflater)getContext().getSystemService(infService);
		// Attaching to this LinearLayout lets findViewById on this view reach the inflated
		// widgets.
		li.inflate(R.layout.varfield_item_list, this, true);

		lblTitulo = (TextView)findViewById( R.id.titleVarField );
		lblDescripcion = (TextView)findViewById( R.id.contentVarField );

		// Unlike the description, the title is set as plain text, so any markup in it is shown as
		// written.
		lblTitulo.setText(product.getTitulo());
		lblDescripcion.setText(Html.fromHtml(product.getDescripcion()));
		
	}

}
