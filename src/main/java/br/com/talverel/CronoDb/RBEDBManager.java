/*
 * Reads and writes an organizer road book file through Android's SQLite API. It returns cursors
 * over table RBE in RBE_ORDER_ID order, updates parts of a row, inserts a row after a given order
 * and deletes rows by clause. TRegRBE and TRegEditaTulipaResult carry the values to write, and
 * ContentValuesFrom takes only the fields TRegRBE marks as set. CarregaRoadBookEmRam rebuilds the
 * reference and segment lists of LibERoadFacade from the rows, so those lists match the file only
 * as of the last load. The static readers decode columns of the row a cursor is on.
 */
package br.com.talverel.CronoDb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.RectF;

import br.com.talverel.libLog.Lg;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegTrc;

import java.io.ByteArrayOutputStream;

/**
 * Road book do organizador: levantamento (.rbl) e conferencia (.rbc), um arquivo SQLite com a
 * tabela RBE, uma linha por referencia (RBE_TIPO_REGISTRO 1) ou ponto de controle (2), na ordem
 * de RBE_ORDER_ID. Hodometros em metros; 999998 marca conferencia e waypoint ausentes.
 */
public class RBEDBManager
{
	public static final String TABELA_RBE = "RBE";

	/**
	 * Each of the three modifier slots A, B and C has its own image, vector, edge-fraction and
	 * zoom columns, and zoom defaults to 1. Columns a caller leaves unset take these defaults on
	 * insert.
	 */
	public static final String CTE_SQL_CREATE_RBE =
		"CREATE TABLE IF NOT EXISTS RBE ("
		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
		+ "RBE_ORDER_ID INTEGER, "
		+ "RBE_TIPO_REGISTRO INTEGER DEFAULT 1, "
		+ "RBE_REF_WIN_ID INTEGER DEFAULT 0, "
		+ "RBE_HODOMETRO INTEGER DEFAULT 0, "
		+ "RBE_ZERA_HODOM INTEGER DEFAULT 0, "
		+ "RBE_EH_AFER INTEGER DEFAULT 0, "
		+ "RBE_EH_INICIO_TRC INTEGER DEFAULT 0, "
		+ "RBE_TRC_TIPO INTEGER DEFAULT -1, "
		+ "RBE_TRC_TNT_TDL_CENT INTEGER DEFAULT 0, "
		+ "RBE_TRC_VEL_MEDIA_1_CASA INTEGER DEFAULT 0, "
		+ "RBE_HP_CENT INTEGER DEFAULT 0, "
		+ "RBE_NOME_REF TEXT DEFAULT '', "
		+ "RBE_OBS TEXT DEFAULT '', "
		+ "RBE_CURECA_QTDE INTEGER DEFAULT 0, "
		+ "RBE_PC_NUM_DIG INTEGER DEFAULT 0, "
		+ "RBE_PC_WPT_NUM_DIG INTEGER DEFAULT 0, "
		+ "RBE_VELO_INST INTEGER DEFAULT -1, "
		+ "RBE_WPT_LATITUDE REAL DEFAULT 999998, "
		+ "RBE_WPT_LONGITUDE REAL DEFAULT 999998, "
		+ "RBE_WPT_PRECISAO REAL DEFAULT 9999999, "
		+ "RBE_WPT_DATE_TIME INTEGER DEFAULT 0, "
		+ "RBE_CONF_HODOM_APARENTE_DECIMAL REAL DEFAULT 999998, "
		+ "RBE_TULIPA_IMG BLOB, "
		+ "RBE_TULIPA_IMG_VETOR BLOB, "
		+ "RBE_MOD_A_IMG BLOB, RBE_MOD_A_IMG_VETOR BLOB, RBE_MOD_A_ESQ REAL DEFAULT 0, RBE_MOD_A_TOPO REAL DEFAULT 0, RBE_MOD_A_DIR REAL DEFAULT 0, RBE_MOD_A_BASE REAL DEFAULT 0, RBE_MOD_A_ZOOM REAL DEFAULT 1, "
		+ "RBE_MOD_B_IMG BLOB, RBE_MOD_B_IMG_VETOR BLOB, RBE_MOD_B_ESQ REAL DEFAULT 0, RBE_MOD_B_TOPO REAL DEFAULT 0, RBE_MOD_B_DIR REAL DEFAULT 0, RBE_MOD_B_BASE REAL DEFAULT 0, RBE_MOD_B_ZOOM REAL DEFAULT 1, "
		+ "RBE_MOD_C_IMG BLOB, RBE_MOD_C_IMG_VETOR BLOB, RBE_MOD_C_ESQ REAL DEFAULT 0, RBE_MOD_C_TOPO REAL DEFAULT 0, RBE_MOD_C_DIR REAL DEFAULT 0, RBE_MOD_C_BASE REAL DEFAULT 0, RBE_MOD_C_ZOOM REAL DEFAULT 1, "
		+ "RBE_MAO_LIVRE_DESCARTE BLOB, "
		+ "RBE_MAO_LIVRE_VALIDA BLOB, "
		+ "RBE_MSG_VOZ BLOB, "
		+ "RBE_FOTO BLOB)";

	private final SQLiteDatabase db;

	/**
	 * Abre o arquivo .rbl/.rbc existente sem criar nem apagar nada: um arquivo que nao eh banco (ou
	 * sem a tabela RBE) da' excecao aqui ou na primeira leitura, e fica como estava.
	 */
	public RBEDBManager(String strFileNameCompleto)
	{
		// The file must already exist, since CREATE_IF_NECESSARY is not in the flags. Passing a
		// handler that only logs replaces SQLite's default corruption handling, which deletes the
		// file, so a damaged file stays on disk.
		db = SQLiteDatabase.openDatabase(strFileNameCompleto, null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS,
			dbCorrompido -> Lg.LoggerCONTROL(true, Lg.e, Lg.fab, "RBE_DB", "arquivo nao eh road book do organizador: " + strFileNameCompleto));
	}

	public void close() { db.close(); }

	/** Todas as linhas na ordem do road book. */
	public Cursor fetch()
	{
		// The order comes only from RBE_ORDER_ID, which insertDepoisDaOrdem shifts to make room
		// for new rows.
		return db.query(TABELA_RBE, null, null, null, null, null, "RBE_ORDER_ID");
	}

	/** Cursor ja na linha do _id pedido, ou null. */
	public Cursor getCursorFromIDBanco(long lIDBanco)
	{
		Cursor c = db.query(TABELA_RBE, null, "_id=?", new String[] { String.valueOf(lIDBanco) }, null, null, null);
		// The caller owns the returned cursor and must close it. When no row matches, the empty
		// cursor is closed here and null is returned.
		if (c.moveToFirst()) return c;
		c.close();
		return null;
	}

	/** Grava so os campos atribuidos em Reg (ver TRegRBE). Devolve quantas linhas mudaram. */
	public int update(long lIDBanco, TRegRBE Reg)
	{
		ContentValues cv = ContentValuesFrom(Reg);
		// With no field set, no UPDATE is sent and 0 is returned. This check also keeps
		// SQLiteDatabase.update from rejecting an empty set of values.
		if (cv.size() == 0) return 0;
		return db.update(TABELA_RBE, cv, "_id=?", new String[] { String.valueOf(lIDBanco) });
	}

	/** Grava o que o editor de tulipa devolveu (popups de tulipa, sigla e cureca). */
	public int updateFromEditaTulipa(TRegEditaTulipaResult RegEditor)
	{
		// Unlike update, every editor field is written, including null images, which store NULL
		// and clear the saved tulip and vector blobs.
		ContentValues cv = new ContentValues();
		cv.put("RBE_NOME_REF", RegEditor.strNomeRef);
		cv.put("RBE_OBS", RegEditor.strObs);
		cv.put("RBE_TRC_TIPO", RegEditor.iTipoTrc);
		cv.put("RBE_TRC_VEL_MEDIA_1_CASA", RegEditor.iVelMedia_1Casa);
		cv.put("RBE_TRC_TNT_TDL_CENT", RegEditor.iTdl_Tnt_Cent);
		cv.put("RBE_EH_AFER", RegEditor.bAfer ? 1 : 0);
		cv.put("RBE_ZERA_HODOM", RegEditor.bZera ? 1 : 0);
		cv.put("RBE_CURECA_QTDE", RegEditor.iCurecaQtde);
		cv.put("RBE_PC_NUM_DIG", RegEditor.iNumPC);
		cv.put("RBE_PC_WPT_NUM_DIG", RegEditor.iNumWPT);
		cv.put("RBE_TULIPA_IMG", RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO);
		cv.put("RBE_TULIPA_IMG_VETOR", RegEditor.vet_RBE_TULIPA_IMG_VETOR);
		PutModificador(cv, "A", RegEditor.REG_MODIFICADOR_A);
		PutModificador(cv, "B", RegEditor.REG_MODIFICADOR_B);
		PutModificador(cv, "C", RegEditor.REG_MODIFICADOR_C);
		// A freehand layer is written only when its bitmap exists or the editor erased things.
		// After erasing, a null bitmap stores NULL and clears the saved drawing; otherwise the old
		// drawing is kept.
		if (RegEditor.bmpFixaDescarte != null || RegEditor.bApagouCoisas)
			cv.put("RBE_MAO_LIVRE_DESCARTE", PngFromBitmap(RegEditor.bmpFixaDescarte));
		if (RegEditor.bmpFixaValida != null || RegEditor.bApagouCoisas)
			cv.put("RBE_MAO_LIVRE_VALIDA", PngFromBitmap(RegEditor.bmpFixaValida));

		return db.update(TABELA_RBE, cv, "_id=?", new String[] { String.valueOf(RegEditor.lIDBanco) });
	}

	/** Grava so as colunas dadas: os seletores de tulipa, sigla e cureca devolvem parte da linha. */
	public int updateColunas(long lIDBanco, ContentValues cv)
	{
		// Returns the number of rows changed, 0 for an unknown _id.
		return db.update(TABELA_RBE, cv, "_id=?", new String[] { String.valueOf(lIDBanco) });
	}

	/**
	 * Linha nova feita aqui (RBE_REF_WIN_ID -1) logo depois da de ordem iOrdemAnterior, com os
	 * campos atribuidos em Reg; as seguintes descem uma posicao.
	 */
	public long insertDepoisDaOrdem(int iOrdemAnterior, int iTipoRegistro, boolean bInicioTrc, TRegRBE Reg)
	{
		// Later rows move down first so that order iOrdemAnterior + 1 is free. Example: with
		// orders 1, 2 and 3 and iOrdemAnterior 1, rows 2 and 3 become 3 and 4, and the new row
		// takes 2.
		db.execSQL("UPDATE RBE SET RBE_ORDER_ID = RBE_ORDER_ID + 1 WHERE RBE_ORDER_ID > ?", new Object[] { iOrdemAnterior });
		// Fields that Reg leaves unset take the schema defaults, for example -1 for RBE_TRC_TIPO.
		ContentValues cv = ContentValuesFrom(Reg);
		cv.put("RBE_ORDER_ID", iOrdemAnterior + 1);
		cv.put("RBE_TIPO_REGISTRO", iTipoRegistro);
		cv.put("RBE_REF_WIN_ID", -1);
		cv.put("RBE_EH_INICIO_TRC", bInicioTrc ? 1 : 0);
		// Returns the new _id, or -1 when SQLiteDatabase.insert fails.
		return db.insert(TABELA_RBE, null, cv);
	}

	/** A clausula vem montada pelo chamador. */
	public int deleteFromClausulaWhere(String strWhere)
	{
		// No selection arguments are passed, so the clause must carry its values inline. A null
		// clause deletes every row. Returns the number of rows deleted.
		return db.delete(TABELA_RBE, strWhere, null);
	}

	public void DebugCursorValuesCuidadoAchoQueMudaPos(Cursor c, String strMsg)
	{
		Lg.LoggerCONTROL(true, 0, 2, "RBE_DB", strMsg + " pos=" + c.getPosition()
			+ " _id=" + DBUtilsTotem.getLongNullProtected(c, "_id")
			+ " ordem=" + DBUtilsTotem.getLongNullProtected(c, "RBE_ORDER_ID")
			+ " hodom=" + DBUtilsTotem.getIntNullProtected(c, "RBE_HODOMETRO"));
	}

	/**
	 * Carrega o banco em LibERoadFacade: uma TRegRef por linha, na ordem, e um trecho a cada
	 * linha com RBE_EH_INICIO_TRC (Ki no hodometro dela, 0 se ela zera; Kf no hodometro da linha
	 * que abre o proximo; o ultimo trecho fica aberto). Depois o chamador roda ListaAcumuladoUtil.
	 */
	public void CarregaRoadBookEmRam()
	{
		// Both shared lists are cleared first, so a reload replaces them instead of adding to
		// them. On an empty table they stay empty and no segment is opened.
		LibERoadFacade.getListaRefs().clear();
		LibERoadFacade.getListaTrc().clear();

		Cursor c = fetch();
		int iNumTrc = 0;
		UnitRegTrc TrcAberto = null;

		while (c.moveToNext())
		{
			TRegRef Ref = new TRegRef();
			int iHodom = DBUtilsTotem.getIntNullProtected(c, "RBE_HODOMETRO");
			boolean bInicioTrc = getBooleanFromBase(c, "RBE_EH_INICIO_TRC");

			if (bInicioTrc)
			{
				// A new segment start closes the previous segment at this row's raw odometer
				// before the new segment's Ki is set, even when this row zeroes and the new Ki
				// becomes 0. Example: starts at odometers 0, 1500 and 4200 with no zeroing give
				// segments 0-1500, 1500-4200 and 4200 to 999999.
				if (TrcAberto != null) TrcAberto.setKf(iHodom);
				iNumTrc++;
				TrcAberto = new UnitRegTrc();
				TrcAberto.setTipo((byte) DBUtilsTotem.getIntNullProtected(c, "RBE_TRC_TIPO"));
				TrcAberto.setKi(getBooleanFromBase(c, "RBE_ZERA_HODOM") ? 0 : iHodom);
				TrcAberto.setVel_Vez10(DBUtilsTotem.getIntNullProtected(c, "RBE_TRC_VEL_MEDIA_1_CASA"));
				TrcAberto.setTmp(DBUtilsTotem.getIntNullProtected(c, "RBE_TRC_TNT_TDL_CENT"));
				TrcAberto.setHP(DBUtilsTotem.getIntNullProtected(c, "RBE_HP_CENT"));
				LibERoadFacade.getListaTrc().add(TrcAberto);
			}

			Ref.setbDadoValido(true);
			Ref.setlIDBanco(DBUtilsTotem.getLongNullProtected(c, "_id"));
			Ref.setiTipoRegistro(DBUtilsTotem.getIntNullProtected(c, "RBE_TIPO_REGISTRO"));
			Ref.setlOdom(iHodom);
			Ref.setbZeramento(getBooleanFromBase(c, "RBE_ZERA_HODOM"));
			Ref.setbAFER(getBooleanFromBase(c, "RBE_EH_AFER"));
			Ref.setbInicioTrecho(bInicioTrc);
			// Rows before the first segment start get segment number 0 and type -1. From then on,
			// each row carries the number (counting from 1) and the type of the segment open at
			// that point.
			Ref.setlTrc(iNumTrc);
			Ref.setiTrcTipo(TrcAberto == null ? -1 : TrcAberto.getTipo());
			Ref.setiHP(DBUtilsTotem.getIntNullProtected(c, "RBE_HP_CENT"));
			Ref.setByCurecas((byte) DBUtilsTotem.getIntNullProtected(c, "RBE_CURECA_QTDE"));
			Ref.setStrNomeRef(DBUtilsTotem.getStringNullProtected(c, "RBE_NOME_REF"));
			Ref.setdLat(DBUtilsTotem.getDoubleNullProtected(c, "RBE_WPT_LATITUDE"));
			Ref.setdLon(DBUtilsTotem.getDoubleNullProtected(c, "RBE_WPT_LONGITUDE"));
			Ref.setdRBE_CONF_KM_APARENTE_DECIMALx(DBUtilsTotem.getDoubleNullProtected(c, "RBE_CONF_HODOM_APARENTE_DECIMAL"));
			LibERoadFacade.getListaRefs().add(Ref);
		}
		c.close();

		// The last segment has no later start to close it, so after the loop it gets Kf 999999.
		if (TrcAberto != null) TrcAberto.setKf(999999);
	}

	// ------------------------------------------------------------------------------
	// Leitura de colunas do cursor (linha atual)

	public static boolean getBooleanFromBase(Cursor c, String strColuna)
	{
		// Any nonzero integer counts as true.
		return DBUtilsTotem.getIntNullProtected(c, strColuna) != 0;
	}

	public static boolean RBE_MSG_VOZ_Exists(Cursor c)
	{
		byte[] vet = DBUtilsTotem.getBlobNullProtected(c, "RBE_MSG_VOZ");
		// A voice message counts as present only when the blob holds more than 10 bytes; null and
		// shorter blobs count as absent.
		return vet != null && vet.length > 10;
	}

	public static boolean RBE_FOTO_Exists(Cursor c)
	{
		return BlobImgUtils.isByteArrayImagemValida(DBUtilsTotem.getBlobNullProtected(c, "RBE_FOTO"));
	}

	/** Tulipa gravada como na biblioteca (GIF com cabecalho trocado). */
	public static Bitmap getBitmap_Tulipa_IMG_GIF(Cursor c, int iWidth, int iHeight) throws Throwable
	{
		return BlobImgUtils.getBitmapFromByteArray(DBUtilsTotem.getBlobNullProtected(c, "RBE_TULIPA_IMG"), iWidth, iHeight, true, false);
	}

	public static Bitmap getBitmap_FOTO(Cursor c, int iWidth, int iHeight) throws Throwable
	{
		return BlobImgUtils.getBitmapFromByteArray(DBUtilsTotem.getBlobNullProtected(c, "RBE_FOTO"), iWidth, iHeight, false, false);
	}

	public static Bitmap getBitmap_MAO_LIVRE_DESCARTE(Cursor c, int iWidth, int iHeight) throws Throwable
	{
		return BlobImgUtils.getBitmapFromByteArray(DBUtilsTotem.getBlobNullProtected(c, "RBE_MAO_LIVRE_DESCARTE"), iWidth, iHeight, false, false);
	}

	public static Bitmap getBitmap_MAO_LIVRE_VALIDA(Cursor c, int iWidth, int iHeight) throws Throwable
	{
		return BlobImgUtils.getBitmapFromByteArray(DBUtilsTotem.getBlobNullProtected(c, "RBE_MAO_LIVRE_VALIDA"), iWidth, iHeight, false, false);
	}

	public static TRegModificador getRegModificador_A(Cursor c, int iWidth, int iHeight) throws Throwable { return getRegModificador(c, "A", iWidth, iHeight); }
	public static TRegModificador getRegModificador_B(Cursor c, int iWidth, int iHeight) throws Throwable { return getRegModificador(c, "B", iWidth, iHeight); }
	public static TRegModificador getRegModificador_C(Cursor c, int iWidth, int iHeight) throws Throwable { return getRegModificador(c, "C", iWidth, iHeight); }

	/**
	 * Column names are built from the slot letter: "B" reads RBE_MOD_B_IMG through RBE_MOD_B_ZOOM,
	 * the same names that PutModificador writes.
	 */
	private static TRegModificador getRegModificador(Cursor c, String strLetra, int iWidth, int iHeight) throws Throwable
	{
		String strPre = "RBE_MOD_" + strLetra + "_";
		TRegModificador Reg = new TRegModificador();
		Reg.setVetImgGifCripto(DBUtilsTotem.getBlobNullProtected(c, strPre + "IMG"));
		Reg.setVetImgVetor(DBUtilsTotem.getBlobNullProtected(c, strPre + "IMG_VETOR"));
		Reg.setRectEscalaPorc(new RectF(DBUtilsTotem.getFloatNullProtected(c, strPre + "ESQ"),
										DBUtilsTotem.getFloatNullProtected(c, strPre + "TOPO"),
										DBUtilsTotem.getFloatNullProtected(c, strPre + "DIR"),
										DBUtilsTotem.getFloatNullProtected(c, strPre + "BASE")));
		double dZoom = DBUtilsTotem.getDoubleNullProtected(c, strPre + "ZOOM");
		// A zoom of zero or less falls back to 1.0, the schema default.
		Reg.setdEscalaZoom(dZoom > 0 ? dZoom : 1.0);
		// The bitmap is decoded only when the slot holds a valid image, and from a copy of the
		// blob; an empty slot keeps a null bitmap.
		if (Reg.isPrintadoNaTela())
			Reg.setBmpGIFAberta(BlobImgUtils.getBitmapFromByteArray(Reg.getVetImgGifCripto().clone(), iWidth, iHeight, true, false));
		return Reg;
	}

	// ------------------------------------------------------------------------------

	private static ContentValues ContentValuesFrom(TRegRBE Reg)
	{
		ContentValues cv = new ContentValues();
		// Each field goes in only when it differs from its "not set" marker: Integer.MIN_VALUE or
		// Long.MIN_VALUE for integers, NaN for floating values. Example: a TRegRBE with only
		// iHODOM = 1200 gives exactly one column, RBE_HODOMETRO.
		if (Reg.iHODOM          != TRegRBE.CTE_NAO_ALTERA_INT) cv.put("RBE_HODOMETRO", Reg.iHODOM);
		if (Reg.iBooleanZera    != TRegRBE.CTE_NAO_ALTERA_INT) cv.put("RBE_ZERA_HODOM", Reg.iBooleanZera);
		if (Reg.iTipoTrc        != TRegRBE.CTE_NAO_ALTERA_INT) cv.put("RBE_TRC_TIPO", Reg.iTipoTrc);
		if (Reg.iTdl_Tnt_Cent   != TRegRBE.CTE_NAO_ALTERA_INT) cv.put("RBE_TRC_TNT_TDL_CENT", Reg.iTdl_Tnt_Cent);
		if (Reg.iVelMedia_1Casa != TRegRBE.CTE_NAO_ALTERA_INT) cv.put("RBE_TRC_VEL_MEDIA_1_CASA", Reg.iVelMedia_1Casa);
		if (Reg.iVELO_INST      != TRegRBE.CTE_NAO_ALTERA_INT) cv.put("RBE_VELO_INST", Reg.iVELO_INST);
		// The floating fields are checked with isNaN because NaN never compares equal to itself.
		if (!Double.isNaN(Reg.dRBE_CONF_KM_APARENTE_DECIMAL)) cv.put("RBE_CONF_HODOM_APARENTE_DECIMAL", Reg.dRBE_CONF_KM_APARENTE_DECIMAL);
		if (!Double.isNaN(Reg.dWPT_LATITUDE))  cv.put("RBE_WPT_LATITUDE", Reg.dWPT_LATITUDE);
		if (!Double.isNaN(Reg.dWPT_LONGITUDE)) cv.put("RBE_WPT_LONGITUDE", Reg.dWPT_LONGITUDE);
		if (!Float.isNaN(Reg.fWPT_PRECISAO))   cv.put("RBE_WPT_PRECISAO", Reg.fWPT_PRECISAO);
		if (Reg.lWPT_DATE_TIME != TRegRBE.CTE_NAO_ALTERA_LONG) cv.put("RBE_WPT_DATE_TIME", Reg.lWPT_DATE_TIME);
		return cv;
	}

	private static void PutModificador(ContentValues cv, String strLetra, TRegModificador Reg)
	{
		String strPre = "RBE_MOD_" + strLetra + "_";
		// All seven columns of the slot are written, so an empty modifier stores null blobs along
		// with its current rectangle and zoom.
		cv.put(strPre + "IMG", Reg.getVetImgGifCripto());
		cv.put(strPre + "IMG_VETOR", Reg.getVetImgVetor());
		cv.put(strPre + "ESQ", Reg.getRectEscalaPorc().left);
		cv.put(strPre + "TOPO", Reg.getRectEscalaPorc().top);
		cv.put(strPre + "DIR", Reg.getRectEscalaPorc().right);
		cv.put(strPre + "BASE", Reg.getRectEscalaPorc().bottom);
		cv.put(strPre + "ZOOM", Reg.getdEscalaZoom());
	}

	private static byte[] PngFromBitmap(Bitmap bmp)
	{
		// Null gives null, which is stored as SQL NULL. Otherwise the bitmap is encoded as PNG, a
		// lossless format that ignores the quality value of 100.
		if (bmp == null) return null;
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		return os.toByteArray();
	}
}
