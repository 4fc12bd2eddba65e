/*
 * Opens or creates a tulip library file, makes sure its LIB and GLO tables exist, and returns
 * cursors over them for the library grids. Tulips and modifiers share one table, told apart by
 * LIB_TIPO_IMAGEM. Both are listed in descending LIB_CONTADOR_USO order, and update_Contador
 * changes the count that sets that order. The static helpers read the _id and decode the image
 * blob of the row a cursor is on.
 */
package br.com.talverel.CronoDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

/**
 * Biblioteca de tulipas do organizador (.tul, SQLite): tabela LIB com as tulipas
 * (LIB_TIPO_IMAGEM 1) e os modificadores (2), e tabela GLO com as siglas. Listas ordenadas pelo
 * uso, as mais usadas primeiro.
 */
public class LibOrgDBManager
{
	public static final String TABELA_LIB = "LIB";
	public static final String TABELA_GLO = "GLO";

	public static final int CTE_TIPO_IMAGEM_TULIPA      = 1;
	public static final int CTE_TIPO_IMAGEM_MODIFICADOR = 2;

	private static final String CTE_ORDEM_USO = "LIB_CONTADOR_USO DESC";

	private final SQLiteDatabase db;

	public LibOrgDBManager(String strFileNameCompleto)
	{
		db = SQLiteDatabase.openOrCreateDatabase(strFileNameCompleto, null);
		// CREATE TABLE IF NOT EXISTS leaves an existing file's tables and rows untouched, so
		// opening an existing library keeps its contents; only a missing table is added, empty.
		db.execSQL("CREATE TABLE IF NOT EXISTS LIB ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "LIB_TIPO_IMAGEM INTEGER DEFAULT 1, "
				+ "LIB_TULIPA_TIPO INTEGER DEFAULT 0, "
				+ "LIB_TULIPA_SENTIDO INTEGER DEFAULT 0, "
				+ "LIB_TULIPA_ESTILO INTEGER DEFAULT 0, "
				+ "LIB_GRUPO_MODIFICADOR INTEGER DEFAULT 0, "
				+ "LIB_CONTADOR_USO INTEGER DEFAULT 0, "
				+ "LIB_TULIPA_IMG BLOB, "
				+ "LIB_TULIPA_IMG_VETOR BLOB)");
		db.execSQL("CREATE TABLE IF NOT EXISTS GLO ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "GLO_SIGLA TEXT)");
	}

	public Cursor fetch_Tulipas_Order_ContadorUso_First()
	{
		return fetch_Tulipas_Order_ContadorUso_First_Com_SQL("");
	}

	/** strFiltro: clausula montada pelos filtros da tela, ou vazia. */
	public Cursor fetch_Tulipas_Order_ContadorUso_First_Com_SQL(String strFiltro)
	{
		// The image type is always bound as a parameter. A null or blank strFiltro leaves only
		// that condition; otherwise the screen's clause is joined after it with "and".
		String strWhere = "LIB_TIPO_IMAGEM=?";
		if (strFiltro != null && strFiltro.trim().length() > 0)
			strWhere += " and " + strFiltro;
		return db.query(TABELA_LIB, null, strWhere, new String[] { String.valueOf(CTE_TIPO_IMAGEM_TULIPA) }, null, null, CTE_ORDEM_USO);
	}

	public Cursor fetch_Modificadores_Order_ContadorUso_First()
	{
		return db.query(TABELA_LIB, null, "LIB_TIPO_IMAGEM=?", new String[] { String.valueOf(CTE_TIPO_IMAGEM_MODIFICADOR) }, null, null, CTE_ORDEM_USO);
	}

	/** A clausula vem montada pelo chamador. */
	public Cursor QyeryFromWhere_Order_ContadorUso_First(String strWhere)
	{
		// No image-type condition is added here, so rows of both types come back unless strWhere
		// restricts them.
		return db.query(TABELA_LIB, null, strWhere, null, null, null, CTE_ORDEM_USO);
	}

	public Cursor fetch_Siglas()
	{
		return db.query(TABELA_GLO, null, null, null, null, null, "GLO_SIGLA");
	}

	public int update_Contador(long lIDBanco, int iContadorUso)
	{
		ContentValues cv = new ContentValues();
		cv.put("LIB_CONTADOR_USO", iContadorUso);
		// Returns the number of rows changed, 0 when no row has that _id.
		return db.update(TABELA_LIB, cv, "_id=?", new String[] { String.valueOf(lIDBanco) });
	}

	/** _id da linha em que o cursor esta. */
	public static long getIDBanco_Na_Tabela_Position_Atual(Cursor c, String strOrigemDebug)
	{
		// The cursor must already be on a row and must include the _id column; strOrigemDebug
		// plays no part in the result.
		return c.getLong(c.getColumnIndex("_id"));
	}

	public static Bitmap getBitmap_IMG_GIF(Cursor c, int iWidth, int iHeight) throws Throwable
	{
		byte[] vet = DBUtilsTotem.getBlobNullProtected(c, "LIB_TULIPA_IMG");
		// A null blob is passed on as null; otherwise the decoder gets a copy of the array rather
		// than the one read from the cursor.
		return BlobImgUtils.getBitmapFromByteArray(vet == null ? null : vet.clone(), iWidth, iHeight, true, false);
	}
}
