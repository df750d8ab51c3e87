/*
 * Plain bean that pairs a product's integer identifier, exposed through the IdProducto accessors,
 * with a text slug.
 */
package com.selmevel.pruebaproject;

public class ProductoDB {
	
	private int ident;
	private String slug;
	
	public int getIdProducto() {
		return ident;
	}
	
	public void setIdProducto(int ident) {
		this.ident = ident;
	}
	
	public String getSlug() {
		return slug;
	}
	
	public void setSlug(String slug) {
		this.slug = slug;
	}

	

}
