/*
 * Row view that inflates its layout into itself and fills the title, HTML-rendered description and
 * image from a Producto. It keeps the Producto so click handlers can get it back from the view.
 */
package com.selmevel.pruebaproject;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view of a Producto: its title, its HTML description and its image.
 */
public class ProductItemList extends LinearLayout {

	private Producto product;

	private TextView lblTitulo;
	private TextView lblDescripcion;
	private ImageView imagen;

	public ProductItemList(Context context, Producto prod) {
		super( context );
		this.product = prod;
		inicializar();
	}

	private void inicializar() {

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li =  (LayoutInflater)getContext().getSystemService(infService);
		// attachToRoot is true, so the inflated children become this LinearLayout's own and the
		// findViewById calls below find them.
		li.inflate(R.layout.product_item_list, this, true);

		lblTitulo = (TextView)findViewById( R.id.titleProduct );
		lblDescripcion = (TextView)findViewById( R.id.contentProduct );
		imagen = (ImageView)findViewById( R.id.imageProduct );

		lblTitulo.setText(product.getTitulo());
		lblDescripcion.setText(Html.fromHtml(product.getDescripcion()));
		// Each new row starts its own download, and the launcher icon shows until that download
		// finishes.
		new ImageLoader(getContext()).DisplayImage(product.getImagenURL(), R.drawable.ic_launcher, imagen);

	}

	public Producto getProducto() {
		return product;
	}

}
