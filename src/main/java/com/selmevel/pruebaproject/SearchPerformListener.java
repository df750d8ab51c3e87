/*
 * Callback with one method that hands over a search string to act on.
 */
package com.selmevel.pruebaproject;

public interface SearchPerformListener {
	public void performSearch(String s);
}
