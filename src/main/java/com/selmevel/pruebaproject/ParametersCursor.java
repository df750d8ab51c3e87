/*
 * Holds the request handed to JSONCursorManagerTask: the base URL plus a list of name/value pairs.
 * The task appends the pairs in list order as an encoded query string.
 */
package com.selmevel.pruebaproject;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * What a JSONCursorManagerTask requests: the URL, its parameters (null for none) and the kind of
 * call.
 */
public class ParametersCursor {

	private String url;
	private List<NameValuePair> params;
	private tipoProc tipo;

	public ParametersCursor(String url, List<NameValuePair> params, tipoProc tipo) {
		this.url = url;
		this.params = params;
		this.tipo = tipo;
	}

	public String getUrl() {
		return url;
	}

	public List<NameValuePair> getParams() {
		return params;
	}

}
