package com.selmevel.pruebaproject;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

public class DataManager {
	
	private static final String LOGTAG = "DataManagerPuma";
	
	private DataManagerHelper mHelper = null;
	/**
	 * Stays null until open() runs, so calling any query or write before open() throws a
	 * NullPointerException.
	 */
	private SQLiteDatabase db = null;
	
    private static final String DATA_MANAGER_GETALL = "SELECT guiapasos.ident as _id, guiapasos.descripcion as descripcion " + 
										    "FROM guiafichas,guiapasos " + 
										    "WHERE guiafichas.inicio=guiapasos.ident " + 
										    "AND guiafichas.todosPasos LIKE '0#%' " + 
										    "AND guiapasos.idIdioma=1 " + 
										    "GROUP BY guiapasos.ident,guiapasos.descripcion " + 
										    "ORDER BY guiapasos.idPaso,guiapasos.descripcion";
	
	//nombre de la columna que se buscara para las consultas
    public static final String DATA_MANAGER_FIELD = "descripcion";
	
	//instanciamos el objeto para interactuar con la base de datos
	public DataManager(Context c){
		//inicializamos el objeto helper
		mHelper = new DataManagerHelper(c);
	}

	//funcion que abrirá la base de datos
	public DataManager open() throws IOException {
		Log.d(LOGTAG, "Abriendo la BD...");
		//obtenemos una instancia de la base de datos
		//si no existe la creará
		//si existe la abrirá
		mHelper.crearDataBase();
		// The one writable handle serves both the rawQuery reads and the insert, update and delete
		// methods below.
		db = mHelper.getWritableDatabase();
		
		// Returning this lets a caller chain construction and opening, as in new
		// DataManager(c).open().
		return this;
	}
	
	//función que cerrará la base de datos
	public void close(){
		// Before open() the null check makes this a no-op. After closing, the field still holds
		// the closed handle, so further queries need another open().
		Log.d(LOGTAG, "Cerrando la BD...");
		//si el objeto diferente de null cerramos la bd
		if(db != null)
			db.close();
	}
	
	public Cursor getAll() {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		 // Aliasing ident as _id supplies the column that Android's CursorAdapter requires.
		 return db.rawQuery(DATA_MANAGER_GETALL, null);
	}
	
	public Cursor getTodosPasos(long id){
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Wrapping the id in '#' on both sides matches it anywhere in the path without matching
		// other ids that contain the same digits. For id 7, "0#3#7#9#" matches but "0#17#" does
		// not.
		String query = "SELECT todosPasos FROM guiafichas WHERE todosPasos LIKE '%#" + id + "#%'";
		return db.rawQuery(query, null);
	}
	
	/*obtiene el paso ultimo para la lista principal y lo redirige a la ficha con la informacion*/
	public Cursor getFinal(long id) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Without the trailing %, the id must be the last step of the path. For id 7, "0#3#7#"
		// matches while "0#3#7#9#" does not, which gives the guide that ends at this step.
		String query = "SELECT todosPasos FROM guiafichas WHERE todosPasos LIKE '%#" + id + "#'";
		return db.rawQuery(query, null);
	}
	
	
	public Cursor getFichas(String tPasos) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// tPasos is appended after the table name exactly as given, so the caller supplies the
		// whole clause, such as a WHERE condition, including its leading keyword.
		String query = "SELECT ident as _id, descripcion FROM guiapasos " + tPasos;
		return db.rawQuery(query, null);
	}
	
	public Cursor getProductos(long idFicha) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Links products to guides through guiaproductosfichas and keeps the guides whose path
		// ends in idFicha, using the same anchor as getFinal. DISTINCT on ident removes a product
		// reached through more than one matching guide.
		String query = "select distinct(p.ident) as _id,p.nombre as nombre,p.descripcion as descripcion,p.activo as activo," +
				"p.idFamilia as idFamilia,p.idIdioma as idIdioma,p.destacado as destacado,p.novedad as novedad,p.asociar as asociar," +
				"p.slug as slug,p.revision as revision from guiafichas g, productos p, guiaproductosfichas pf where pf.idProducto = p.ident " +
				"AND g.ident = pf.idFicha " +
						"AND g.todosPasos like '%#" + idFicha + "#' "
						+ "ORDER BY p.orden";
		return db.rawQuery(query, null);
	}
	
	public Cursor getProductosCodigo(String codigo) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		String query = "select distinct(p.ident) as _id,p.nombre as nombre,p.descripcion as descripcion,p.activo as activo," +
				"p.idFamilia as idFamilia,p.idIdioma as idIdioma,p.destacado as destacado,p.novedad as novedad,p.asociar as asociar," +
				"p.slug as slug,p.revision as revision from productos p, productos_ean pe where p.ident = pe.ident AND p.idIdioma=1 " +
				"AND pe.idean = ? " +
						"ORDER BY p.orden";
		// The code is passed as a bound argument rather than concatenated into the SQL, so it is
		// matched literally against idean.
		return db.rawQuery(query, new String[] { String.valueOf(codigo) });
	}
	
	

	public Cursor getAllProductos(String textobusqueda,long familia) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		String query;
		String[] args = null;
		// Four queries are chosen by two inputs: whether the search text is non-empty and whether
		// familia is non-zero. A null text fails the equals test and takes the search branch,
		// where it becomes "%null%".
		if(!"".equals(textobusqueda)){
			if(familia!=0){
				query = "select distinct(p.ident) as _id,p.nombre as nombre," +
						"p.descripcion as descripcion,p.activo as activo," +
						"p.idFamilia as idFamilia,p.idIdioma as idIdioma," +
						"p.destacado as destacado,p.novedad as novedad," +
						"p.asociar as asociar,p.slug as slug,p.revision as revision " +
						"from productos p " +
						"WHERE p.idIdioma = 1 AND p.idFamilia = "+familia+
						" AND p.nombre LIKE ? ORDER BY p.orden";
			} else {
				query = "select distinct(p.ident) as _id,p.nombre as nombre,p.descripcion as descripcion,p.activo as activo," +
						"p.idFamilia as idFamilia,p.idIdioma as idIdioma,p.destacado as destacado,p.novedad as novedad," +
						"p.asociar as asociar,p.slug as slug,p.revision as revision from productos p " +
						"WHERE p.idIdioma = 1 " +
						"AND p.nombre LIKE ? ORDER BY p.orden";
			}
			// Wraps the text for a substring match on nombre. For "cola" the bound pattern is
			// "%cola%". Only the LIKE value is bound; familia is concatenated.
			args = new String[] { "%" + textobusqueda + "%" };
		}else{
			if(familia!=0){
				query = "select distinct(p.ident) as _id,p.nombre as nombre," +
						"p.descripcion as descripcion,p.activo as activo," +
						"p.idFamilia as idFamilia,p.idIdioma as idIdioma," +
						"p.destacado as destacado,p.novedad as novedad," +
						"p.asociar as asociar,p.slug as slug,p.revision as revision " +
						"from productos p " +
						"WHERE p.idIdioma = 1 AND p.idFamilia = "+familia+
						" ORDER BY p.orden";
			} else {
				// With no text and no family, the query filters on idFamilia = -1 instead of
				// listing every product.
				query = "select distinct(p.ident) as _id,p.nombre as nombre,p.descripcion as descripcion,p.activo as activo," +
						"p.idFamilia as idFamilia,p.idIdioma as idIdioma,p.destacado as destacado,p.novedad as novedad," +
						"p.asociar as asociar,p.slug as slug,p.revision as revision from productos p " +
						"WHERE p.idIdioma = 1 " +
						"AND p.idFamilia = -1 ORDER BY p.orden";
			}
		}

		return db.rawQuery(query, args);
	}
	

	public Cursor getFamilias() {
		Log.d(LOGTAG, "Obteniendo todas las familias");
		String query = "SELECT  ident _id, descripcion FROM tiposfamilias WHERE idIdioma= 1 ORDER BY orden";
		return db.rawQuery(query, null);
	}
	
	public Cursor getDocumentosAdjuntosProducto(long idRef) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Joins each attachment to its product and that product's family, returning both slug
		// columns, which share the name slug in the result.
		String query = "SELECT a.ident as _id, a.id_tipo,a.id_ref,a.descripcion,a.extension,p.slug,f.slug FROM adjuntos a,productos p, tiposfamilias f WHERE p.idFamilia = f.ident AND p.ident=a.id_ref AND id_ref="+idRef;
		return db.rawQuery(query, null);
	}
	
	
	public Cursor getDocumentosAdjuntosGeneral(long idRef) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// A document appears when its r_documentacion row has idFamilia 1, for any product. It
		// also appears when that row has idFamilia 0 and belongs to the requested product.
		String query = "SELECT a.ident as _id,a.id_tipo,a.id_ref,a.descripcion,a.extension,p.slug,f.slug" +
				" FROM adjuntos a,r_documentacion r, productos p, tiposfamilias f " +
				"where r.idAdjunto=a.ident AND p.idFamilia = f.ident AND r.idProducto=p.ident AND (r.idFamilia=1 OR (r.idFamilia=0 AND r.idProducto="+idRef+"))";

		return db.rawQuery(query, null);
	}
	
	public Cursor getProductDetails(long idRef) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		String query = "SELECT ident as _id,nombre,descripcion,activo,idFamilia,idIdioma,destacado,novedad,asociar,slug,revision FROM productos WHERE ident='"+idRef+"'";
		return db.rawQuery(query, null);
	}
	
	public Cursor getProductsCamposVariables(long idProducto) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Only fields with non-null text are returned, sorted by field description, with higher
		// idents first when descriptions tie.
		String query = "SELECT t1.ident as _id,t1.descripcion,t2.texto FROM camposVariablesProducto t1, datoscamposvarpro t2 WHERE t1.ident=t2.idCampo AND t2.idProducto="+idProducto+" AND t1.idIdioma = '1' AND t2.texto IS NOT NULL ORDER BY t1.descripcion ASC, t1.ident DESC";
		return db.rawQuery(query, null);
	}
	
	public Cursor getImagen(long idRef) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Restricts the result to images of type 3 for the given reference.
		String query = "SELECT ident as _id,id_tipo as tipo FROM imagenes WHERE id_ref="+idRef+" AND id_tipo=3";
		return db.rawQuery(query, null);
	}
	
	public Cursor getEvaluacionesEnt(String evaluaEnt) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// As in getFichas, evaluaEnt is the caller's complete clause appended after the table
		// name.
		String query = "SELECT ident as _id, nombre FROM guiaevaluacion "+evaluaEnt;
		return db.rawQuery(query, null);
	}
	
	public Cursor getPasosEvaluaciones(long idFicha) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		String query = "SELECT t1.ident as _id, t2.descripcion as descripcion, t1.numPaso as numPaso from guiaidpasosevaluacion t1, guiapasosevaluacion t2 WHERE t1.idPaso = t2.ident AND t1.idFicha="+idFicha;
		return db.rawQuery(query, null);
	}
	
	public Cursor getMetodosEnt(long idFicha) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		// Uses the same end-of-path match as getFinal to return the method ids linked to the guide
		// that finishes at idFicha.
		String query = "SELECT t1.ident as _id, t1.idMetodo FROM guiaproductosfichas t1, guiafichas t2 WHERE t1.idFicha = t2.ident AND t2.todosPasos LIKE '%#"+idFicha+"#'";
		return db.rawQuery(query, null);
	}
	
	public Cursor getPasosMetodos(long idFicha) {
		Log.d(LOGTAG, "consultando todos los datos de la BD");
		String query = "SELECT t1.ident as _id, t2.descripcion as descripcion, t1.numPaso as numPaso,t1.idImagen as imagen from guiaidpasosmetodos t1, guiapasosmetodos t2 WHERE t1.idPaso = t2.ident AND t1.idFicha="+idFicha;
		return db.rawQuery(query, null);
	}
	

	//insertar los datos a la tabla imagenes
	public void insertarImagen(int ident, int id_ref, int id_tipo,int idref2) {
        // The three numeric values are written as quoted SQL literals, while ident is left
        // unquoted.
        String sql = "INSERT INTO imagenes (ident, id_ref, id_tipo,idref2)  VALUES(" + ident
                + ", '" + id_ref + "', '" + id_tipo + "', '" + idref2 + "' ) ";
        db.execSQL(sql);
	}

	public void deleteAllImagenes() {
		// A null where clause makes SQLiteDatabase.delete remove every row in the table.
		db.delete("imagenes", null, null);
	}

	
	//insertar los adjuntos
	public void insertarAdjunto(int ident, int id_ref, int id_tipo,String descripcion,String extension,String fecha) {
        String sql = "INSERT INTO adjuntos (ident, id_ref, id_tipo,descripcion,extension,fecha)  VALUES(" + ident
                + ", '" + id_ref + "', '" + id_tipo + "', ?, ?, ?)";
        // The text columns go through bound arguments, in the order of the three ? placeholders.
        // The numbers are concatenated.
        db.execSQL(sql, new Object[] { descripcion, extension, fecha });
	}
	
	//borrar todos los adjuntos
	public void deleteAllAdjuntos() {
		db.delete("adjuntos", null, null);
	}
	
	/*actualizar productos*/
	public void actualizarProducto(int idProducto,String slug){
        // Only the slug is bound; the product id is concatenated into the WHERE clause.
        String sql = "UPDATE productos SET slug = ? " +
        "WHERE ident=" + idProducto;
        db.execSQL(sql, new Object[] { slug });
	}
	
	public void actualizarPasos(int ident,int idImagen){
        // Links a method step row to an image by writing the image id into idImagen.
        String sql = "UPDATE guiaidpasosmetodos SET idImagen = " + idImagen
        + " " +
        "WHERE ident=" + ident;
        db.execSQL(sql);
	}
	
}
