/*
 * Plain holder for one variable field of a product, a title and its text, both null until set
 * through the setters.
 */
package com.selmevel.pruebaproject;

/**
 * A variable field of a product: its title and its text.
 */
public class VarField {

	private String titulo;
	private String descripcion;

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

}
