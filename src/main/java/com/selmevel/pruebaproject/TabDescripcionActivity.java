/*
 * Fragment that shows a product's name, HTML description and thumbnail, plus a list of
 * downloadable documents, all read from the hosting ProductDetailsActivity. The first list entry
 * is the technical sheet URL from the host. Each attachment row from the API then adds a download
 * URL built from the family slug, product slug, key, document id, type and extension. Three
 * parallel lists hold the URL, title and label for each list position, and a tap opens
 * WebViewActivity with the chosen URL and title. onResume scrolls the page back to the top after
 * layout.
 */
package com.selmevel.pruebaproject;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabDescripcionActivity extends Fragment {
	
	private ListView list;
	private ScrollView sv;
	private DataManager DBManager=null;
    private ApiManager am=null;
    
    private long valorkey;
    
    private Cursor cursor = null;
    /**
     * listItems, listTitulo and listDescripciones stay aligned with the adapter rows by index.
     * listIds has no entry for the technical sheet, so its indices run one behind theirs.
     */
    private List<String> listItems = new ArrayList<String>();
    private List<Integer> listIds = new ArrayList<Integer>();
    private List<String>listDescripciones = new ArrayList<String>();
    private List<String> listTitulo = new ArrayList<String>();

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		LinearLayout ll;
		
		if (container == null) {
	        ll=null;
	    }else{

			try{
				ll = (LinearLayout)   inflater.inflate(R.layout.activity_tab_descripcion,
						container, false);
			
				TextView titleView = (TextView) ll.findViewById(R.id.titleProductDetails);
				TextView contentView = (TextView) ll.findViewById(R.id.contentProductDetails);
				
				list=(ListView)ll.findViewById(R.id.listDocumentsProduct);
				
				// These lists are fields that outlive the view, so they are emptied here to keep
				// entries from doubling when the view is recreated.
				listItems.clear();
				listIds.clear();
				listDescripciones.clear();
				listTitulo.clear();
				
				sv = (ScrollView)ll.findViewById(R.id.scrollView1);
				am = new ApiManager(getActivity());
				
	 	        int loader = R.drawable.ic_launcher;
				ImageView image = (ImageView) ll.findViewById(R.id.imageProductDetails);
		         
	            // The host must be a ProductDetailsActivity; otherwise this cast throws and the
	            // catch below returns a null view.
	            ProductDetailsActivity fa = (ProductDetailsActivity) getActivity();
	            valorkey=fa.getIdKey();
	    			
				titleView.setText(fa.getNombre());
				contentView.setText(Html.fromHtml(fa.getDescripcion()));
				
	              
	    	        	    	        
	                
		    		// A null cursor makes moveToFirst throw, which also ends in a null view.
		    		cursor=am.getDocumentosAdjuntosProducto(valorkey);
		    		
	    			String url = fa.getUrlPdfDoc();
	    			String descripcion = "Descargar Ficha T\u00e9cnica";
	    			
	                // Position 0 of all three lists is the technical sheet, so attachments start
	                // at position 1, matching i.
	                listTitulo.add("Ficha T\u00e9cnica");
	    			listItems.add(url);
	    			listDescripciones.add(descripcion);
	    			
	    			int i=1;
	    			if (cursor.moveToFirst()) {
	    				do {
	    					int index = cursor.getColumnIndex("iddocument");
	    			    	long id = cursor.getLong(index);
	    			    	index = cursor.getColumnIndex("document_type");
	    					long tipo  = cursor.getLong(index);
	    					index = cursor.getColumnIndex("description");
	    					descripcion  = cursor.getString(index);
	    					index = cursor.getColumnIndex("extension");
	    					String extension  = cursor.getString(index);
	    					
	    					String slugfamilia = fa.getFamilySlug();
	    					String slugproducto = fa.getSlug();
	    					
	    			    	// Drops the last three characters of the family slug, so "abcdef"
	    			    	// becomes "abc". A slug shorter than three characters throws and
	    			    	// yields a null view.
	    			    	slugfamilia=slugfamilia.substring(0,slugfamilia.length()-3);
	    			    	
	    					// Type 3 documents carry the product key in the file name, and other
	    					// types carry 0. For example, with key 12, id 5 and extension pdf,
	    					// type 3 gives bajarpdf-doc_12_5_3.pdf and type 2 gives
	    					// bajarpdf-doc_0_5_2.pdf.
	    					if(tipo==3){
		    					url= "http://www.catalogo.example/es/productos/"+slugfamilia+"/"+slugproducto+"/bajarpdf-doc_"+valorkey+"_"+id+"_"+tipo+"."+extension;
	    					}
	    					else{
	    						url= "http://www.catalogo.example/es/productos/"+slugfamilia+"/"+slugproducto+"/bajarpdf-doc_0_"+id+"_"+tipo+"."+extension;
	    					}
	    					
	    			    	// The title is stored before the label is prefixed, so the viewer gets
	    			    	// the plain description while the list shows "Descargar documento
	    			    	// adjunto (1):" followed by it.
	    			    	listTitulo.add(descripcion);
	    			    	
	    			    	descripcion = "Descargar documento adjunto ("+i+"):"+descripcion;

	    			    	
	    			    	
	    			    	listItems.add(url);
	    			    	listIds.add((int)id);
	    			    	listDescripciones.add(descripcion);
		    			    
		    			    i+=1;				        				
	    				} while (cursor.moveToNext());
	    			}
	    			cursor.close();
	    			
	    			ImageLoader imgLoader = new ImageLoader(ll.getContext());
	 	            String urlgif = fa.getThumbUrl();
	 	            imgLoader.DisplayImage(urlgif, loader, image);
	    	        
	    	        DocumentsAdapter adapter = new DocumentsAdapter(getActivity(), listDescripciones);	    	        	    	        
	    	        list.setAdapter(adapter);
	    	    			    	    			    	    			    	    					                    	           		
	                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        			public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
	        				
	        				// position indexes the same lists the adapter was built from, so entry
	        				// 0 opens the technical sheet.
	        				String url = listItems.get(position);
	        				String titulo = listTitulo.get(position);
	        				
	        				Intent myIntent = new Intent(getActivity().getBaseContext(), WebViewActivity.class);
	        				
	        				Bundle b = new Bundle();
	        				b.putInt("idkey", (int)valorkey);
	        				b.putString("url", url);
	        				b.putString("titulo", titulo);
	        				myIntent.putExtras(b);
	        				startActivity(myIntent);	        						
	        				}
	        		});
	                
					// The root and the scroll view are both reset to the top so that a recreated
					// view does not keep an old offset.
					ll.scrollTo(0, 0);
					sv.scrollTo(0, 0);
	                
				} catch (Exception e) {
					Log.d("ERROR", "ERROR IN CODE: " + e.toString());  
			        e.printStackTrace();  
			        ll=null;
				}
	    }
		return ll;
		
	}

		@Override
		public void onResume() {
			super.onResume();
			// Posting defers the scroll until after the pending layout pass, when the content
			// height is known.
			sv.post(new Runnable() {
	            @Override
	            public void run() {
	                sv.scrollTo(0, 0);
	            }
	        });
		}
	
}
