/*
 * Mutable holder for one list row: id, title, HTML description and image URL, all filled through
 * setters. Fields stay null, or 0 for the id, until they are set.
 */
package com.selmevel.pruebaproject;

/**
 * A row of the lists: a product, or a step of an evaluation or an application method.
 */
public class Producto {

	private int id;
	private String titulo;
	private String descripcion;
	private String imagenURL;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public String getImagenURL() {
		return imagenURL;
	}

	public void setImagenURL(String imagenURL) {
		this.imagenURL = imagenURL;
	}

}
