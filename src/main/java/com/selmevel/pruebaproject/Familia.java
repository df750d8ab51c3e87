/*
 * Represents a product family as an id and a display name. toString returns the name, so list
 * adapters show it. The id selects both a drawable icon name and a background colour through two
 * parallel switch tables.
 */
package com.selmevel.pruebaproject;

import android.graphics.Color;

public class Familia {
	
	/**
	 * Package-private, and shown as the row text by toString.
	 */
	String nombre;
	int id;
	
	public Familia(int ident, String nombre){
		id = ident;
		this.nombre = nombre;
	}
	
	@Override
	public String toString(){
		return nombre;
	}
	
	public int getId(){
		return id;
	}
	
	/**
	 * Maps each known family id to a drawable resource name. Any other id falls back to
	 * "iconPuma". The name is only a string here, and callers resolve it to a resource.
	 */
	public String getIconName(){
			String name;
			
			switch (id) {
			case 1: 
				name = "ic_adhesivos";
				break;
				
			case 2: 
				name = "ic_morteros_revestimiento";
				break;
				
			case 3: 
				name = "ic_aditivos";
				break;
				
			case 4: 
				name = "ic_asfalticos";
				break;
				
			case 5: 
				name = "ic_morteros_juntas";
				break;
				
			case 6: 
				name = "ic_morteros_especiales";
				break;
				
			case 7: 
				name = "ic_pinturas";
				break;
				
			case 8: 
				name = "ic_bricolaje";
				break;
				
			case 9: 
				name = "ic_morteros_monocapa";
				break;
				
			case 10: 
				name = "ic_linea_pavimentos";
				break;
				
			case 11: 
				name = "ic_caucho";
				break;
				
			case 62: 
				name = "ic_linea_rehabilitacion";
				break;
				
			case 106: 
				name = "ic_morteros_cal";
				break;
				
			case 110: 
				name = "ic_pavimentos_ligeros";
				break;
				
			case 58: 
				name = "ic_morteros_decoracion";
				break;
				
			case 46: 
				name = "ic_morteros_aislamiento";
				break;
				
			default:
				name = "iconPuma";
			}
			return name;
	}
	
	/**
	 * Uses the same ids as getIconName and parses each hex string with Color.parseColor. Unknown
	 * ids return 0, which as an Android colour int is fully transparent.
	 */
	public int getColor(){
		int color;
		
		switch (id) {

		case 1: 
			color=Color.parseColor("#e5352c");
			break;
			
		case 2: 
			color=Color.parseColor("#76ad1c");
			break;	
			
		case 3: 
			color=Color.parseColor("#6e90a6");
			break;	
			
		case 4: 
			color=Color.parseColor("#008b6c");
			break;
			
		case 5: 
			color=Color.parseColor("#009ee0");
			break;	
			
		case 6: 
			color=Color.parseColor("#6ec1b6");
			break;	
			
		case 7: 
			color=Color.parseColor("#f39910");
			break;	
			
		case 8: 
			color=Color.parseColor("#008ac9");
			break;		
			
		case 9: 
			color=Color.parseColor("#ca9c00");
			break;	
			
		case 10: 
			color=Color.parseColor("#9a9b9d");
			break;	
			
		case 11: 
			color=Color.parseColor("#e2007b");
			break;
			
		case 58: 
			color = Color.parseColor("#750d68");
			break;
			
		case 46: 
			color=Color.parseColor("#b10035");
			break;
			
		case 62: 
			color=Color.parseColor("#977500");
			break;
			
		case 110: 
			color=Color.parseColor("#A50544");
			break;
			
		case 106: 
			color=Color.parseColor("#ffffff");
			break;
			
		default:
			color=0;
		}
		
		return color;
	}
	
}
