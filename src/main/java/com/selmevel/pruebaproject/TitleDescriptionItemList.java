/*
 * A list row that inflates its layout into itself and shows a product's title and description,
 * both rendered from HTML.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleDescriptionItemList extends LinearLayout {

	private Producto product;

	private TextView lblTitulo;
	private TextView lblDescripcion;

	public TitleDescriptionItemList(Context context, Producto prod) {
		super( context );
		this.product = prod;
		inicializar();
	}

	private void inicializar() {

		
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li =  (LayoutInflater)getContext().getSystemService(infService);
		// Passing this as root with attachToRoot true makes the inflated widgets children of this
		// LinearLayout, so the findViewById calls below find them.
		li.inflate(R.layout.support_evaluations_item_list, this, true);
		 
		lblTitulo = (TextView)findViewById( R.id.titleEvaluations );
		lblDescripcion = (TextView)findViewById( R.id.contentEvaluations );

		// Both title and description are parsed as HTML, so markup in them is rendered, not shown
		// raw.
		lblTitulo.setText(Html.fromHtml(product.getTitulo()));
		lblDescripcion.setText(Html.fromHtml(product.getDescripcion()));
		
	}

}
