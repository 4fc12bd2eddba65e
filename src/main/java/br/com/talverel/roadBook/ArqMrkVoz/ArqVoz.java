/*
 * Keeps one voice-and-marking file per road book. The file holds a header with the version and the
 * mark count, four fixed tables with one entry per mark (audio pointer, packed flag long, color,
 * spare int), and then audio records appended at the end. AbreArqMarcacoesLoadPonteiros must run
 * first: through initRandom it opens the shared RandomAccessFile and either loads the tables into
 * the static arrays or writes a zeroed set of tables for a new file. The setters change the arrays
 * in RAM, and the salva... methods and writeRecAudioToHdFileUnico copy single entries back to
 * their fixed file offsets. All state is static, so only one file is open at a time.
 */
package br.com.talverel.roadBook.ArqMrkVoz;

import br.com.talverel.appTotemBase.util.ERoadFileUtil;
import br.com.talverel.packUtilsTotem.BitByteUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;


public class ArqVoz {

	// Bit positions inside the "Futuro A" long of each mark
	public static final byte CTE_BIT_TOOL_ESQUERDA = 0;
	public static final byte CTE_BIT_TOOL_DIREITA = 1;
	public static final byte CTE_BIT_TOOL_QUADRADO = 2;
	/**
	 * Bits 3..5 form one 3-bit gear field, read and written with the 3-bit helpers; these
	 * constants only name the bits it spans.
	 */
	public static final byte CTE_BIT_TOOL_MARCHAx = 3;
	public static final byte CTE_BIT_TOOL_MARCHA_Ax = 4;
	public static final byte CTE_BIT_TOOL_MARCHA_Bx = 5;
	public static final byte CTE_BIT_TOOL_MAIS_MENOS = 6;
	/**
	 * Bits 7..8 form one 2-bit click-count field; bit 6 holds its sign (true means "+").
	 */
	public static final byte CTE_BIT_TOOL_QTDE_MAIS_MENOS = 7;
	public static final byte CTE_BIT_TOOL_QTDE_MAIS_MENOS_Axxx = 8;
	public static final byte CTE_BIT_TIPO_MRK_GRUPO_PARCIAL = 9;
	public static final byte CTE_BIT_TIPO_MRK_GRUPO_PARCIALAxxx = 10;
	/**
	 * Bits 11..13 form one 3-bit fixed-sound code.
	 */
	public static final byte CTE_BIT_TOOL_AVISO_SOM_FIXO = 11;
	public static final byte CTE_BIT_TOOL_AVISO_SOM_FIX_Axxx = 12;
	public static final byte CTE_BIT_TOOL_AVISO_SOM_FIXO_Bxxx = 13;
	/**
	 * Bits 14..18 form one 5-bit speed tag.
	 */
	public static final byte CTE_BIT_TOOL_ZONARADAR_TAG_VEL = 14;
	public static final byte CTE_BIT_TOOL_ZONARADAR_TAG_VELAxxx = 15;
	public static final byte CTE_BIT_TOOL_ZONARADAR_TAG_VELBxxx = 16;
	public static final byte CTE_BIT_TOOL_ZONARADAR_TAG_VELCxxx = 17;
	public static final byte CTE_BIT_TOOL_ZONARADAR_TAG_VELDxxx = 18;

	private static final String MODE = "rw";
	/**
	 * Shared by every method; initRandom replaces it each time a file is opened.
	 */
	private static RandomAccessFile randomAccessFile;


	private static final int CTE_VERSAO_ARQ_MARCACOES = 1;

	// version byte + mark count int
	private static final int CTE_TAM_HEADER_ARQUIVO = 1
			+ Integer.SIZE / 8;


	/**
	 * 0 can mean "no audio" because offset 0 lies inside the header, so no appended audio record
	 * can start there.
	 */
	private static final long CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE = 0;

	private static byte versaoLidaHD;

	/**
	 * The four arrays always have the same length, the mark count N; index i in each one describes
	 * mark i and maps to a fixed slot in the matching file table.
	 */
	private static long[] arrayPonteiros = new long[0];
	private static long[] arrayRegMarkFuturoA = new long[0];
	private static int[] arrayCorFixaB = new int[0];
	private static int[] arrayFuturoC = new int[0];

	
	/**
	 * Any failure is logged. If the file cannot be opened, the arrays are emptied so later calls
	 * find no markings instead of the previous book's.
	 */
	public static void AbreArqMarcacoesLoadPonteiros(int qtdeMarksPrevistas) {

		String s;

		// The path comes from ERoadFileUtil statics, which must already hold the current book's
		// location.
		s = ERoadFileUtil.completPath + ERoadFileUtil.fileNameMarcacaoVozxx;

		java.io.File file;
		file = new java.io.File(s);

		
		try {
			initRandom(file, qtdeMarksPrevistas);
		} catch (Throwable e) {
			e.printStackTrace();
			arrayPonteiros = new long[0];
			arrayRegMarkFuturoA = new long[0];
			arrayCorFixaB = new int[0];
			arrayFuturoC = new int[0];
		}

	}

	/**
	 * When the file exists, the count in its header replaces iQtdeMarksPrevistas, so the caller's
	 * estimate matters only for a new file; for example, a header saying 12 gives arrays of 12
	 * even if 50 were asked for.
	 */
	public static void initRandom(File file, int iQtdeMarksPrevistas) throws Throwable {


		boolean bExisteArquivo;

		bExisteArquivo = file.exists();
		randomAccessFile = new RandomAccessFile(file, MODE);


		if (bExisteArquivo) {
			iQtdeMarksPrevistas = lerHeaderArquivo();
		}
		else {
			versaoLidaHD = (byte) CTE_VERSAO_ARQ_MARCACOES;
		}

		// The arrays are sized before loading or writing because every read and write loop runs to
		// the array length.
		arrayPonteiros = new long[iQtdeMarksPrevistas];
		arrayRegMarkFuturoA = new long[iQtdeMarksPrevistas];
		arrayCorFixaB = new int[iQtdeMarksPrevistas];
		arrayFuturoC = new int[iQtdeMarksPrevistas];

		if (bExisteArquivo) {
			carregarPonteiros();

		}
		else {
			// For a new file the zero-filled arrays are written out, so every table slot exists on
			// disk before any by-index write seeks into it.
			gravarTrilhaZero();
		}

	}

	/**
	 * Reads the version byte and then the count int; an IOException yields 0, which leaves all
	 * arrays empty.
	 */
	private static int lerHeaderArquivo() {

		try {
			randomAccessFile.seek(0);
			versaoLidaHD = randomAccessFile.readByte();
			return randomAccessFile.readInt();
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}

	}

	private static void carregarPonteiros() throws Throwable {

		// Skips the 5-byte header. The four reads must run in file order: pointers, Futuro A,
		// color, Futuro C.
		randomAccessFile.seek(CTE_TAM_HEADER_ARQUIVO);

		leDoHd_ListaPonteiros_FromCurrentPointer();
		leDoHd_ListaFuturoA_FromCurrentPointer();
		leDoHd_ListaFuturo_CorFixa_FromCurrentPointer();
		leDoHd_ListaFuturoC_FromCurrentPointer();

	}

	/**
	 * Writes the header and all four tables from RAM starting at offset 0. For N marks the tables
	 * end at 5 + 24N; with N = 10 that is 245, where the first appended audio record of a new file
	 * starts.
	 */
	public static void gravarTrilhaZero() throws Throwable {

		randomAccessFile.seek(0);

		randomAccessFile.writeByte((byte) CTE_VERSAO_ARQ_MARCACOES);
		randomAccessFile.writeInt(arrayPonteiros.length);

		gravarNoHd_ListaPonteiros_FromCurrentPointer();
		gravarNoHd_ListaFuturoA_FromCurrentPointer();
		gravarNoHd_ListaCorFixa_FromCurrentPointer();
		gravarNoHd_ListaFuturoC_FromCurrentPointer();

	}

	private static void leDoHd_ListaPonteiros_FromCurrentPointer() throws Throwable {

		long lPonteiro;

		int p;

		for (p = 0; p < arrayPonteiros.length; p++) {
			lPonteiro = randomAccessFile.readLong();
			arrayPonteiros[p] = lPonteiro;
		}

	}

	private static void leDoHd_ListaFuturoA_FromCurrentPointer() throws Throwable {

		long lFuturoA;

		int p;

		for (p = 0; p < arrayRegMarkFuturoA.length; p++) {

			lFuturoA = randomAccessFile.readLong();

			arrayRegMarkFuturoA[p] = lFuturoA;

		}

	}

	private static void leDoHd_ListaFuturoC_FromCurrentPointer() throws Throwable {

		int p;
		int intFuturo;

		for (p = 0; p < arrayFuturoC.length; p++) {

			intFuturo = randomAccessFile.readInt();

			arrayFuturoC[p] = intFuturo;

		}

	}

	private static void leDoHd_ListaFuturo_CorFixa_FromCurrentPointer()
			throws Throwable {

		int p;
		int iCorFixa;

		for (p = 0; p < arrayCorFixaB.length; p++) {

			iCorFixa = randomAccessFile.readInt();
			arrayCorFixaB[p] = iCorFixa;

		}

	}

	private static void gravarNoHd_ListaPonteiros_FromCurrentPointer()
			throws Throwable {

		for (int i = 0; i < arrayPonteiros.length; i++) {
			randomAccessFile.writeLong(arrayPonteiros[i]);
		}

	}

	/**
	 * The offset is 5 + 8 × index, so index 2 is read at 21. The value comes from disk, not from
	 * arrayPonteiros, and the index is not range-checked.
	 */
	public static long lePonteiroFromHDByIndex(int indexParam) throws Throwable {

		long lPonteiro;
		
		int iPosicao;
		iPosicao = CTE_TAM_HEADER_ARQUIVO + 8 * indexParam;
		
		randomAccessFile.seek(iPosicao);
		lPonteiro = randomAccessFile.readLong();

		return lPonteiro;
	
	}


	/**
	 * Uses the same offset as lePonteiroFromHDByIndex, so the pointer on disk follows the value
	 * kept in arrayPonteiros.
	 */
	private static void writePonteiroFromHDByIndex(int indexParam, long lPonteiro) throws Throwable {

		int iPosicao;
		iPosicao = CTE_TAM_HEADER_ARQUIVO + 8 * indexParam;
		
		randomAccessFile.seek(iPosicao);
		randomAccessFile.writeLong(lPonteiro);


	}



	private static void gravarNoHd_ListaFuturoA_FromCurrentPointer()
			throws Throwable {

		for (int i = 0; i < arrayRegMarkFuturoA.length; i++) {
			randomAccessFile.writeLong(arrayRegMarkFuturoA[i]);
		}
	}
	
	private static void gravarNoHd_ListaFuturoC_FromCurrentPointer()
			throws Throwable {

		for (int i = 0; i < arrayFuturoC.length; i++) {
			randomAccessFile.writeInt(arrayFuturoC[i]);
		}
	}

	private static void gravarNoHd_ListaCorFixa_FromCurrentPointer()
			throws Throwable {

		for (int i = 0; i < arrayCorFixaB.length; i++) {
			randomAccessFile.writeInt(arrayCorFixaB[i]);
		}
	}

	/**
	 * Returns false only for an index outside 0..N-1 or when the pointer cannot be written to
	 * disk; a failed append still returns true, with the mark's pointer reset to 0.
	 */
	public static boolean writeRecAudioToHdFileUnico(int indexParam,
			byte[] buffParam, int duracaoParam) {

		if (indexParam < 0) {
			return false;
		}

		try {

			if ( indexParam > (arrayPonteiros.length-1) ) {
				return false;
			}

		} catch (Throwable e) {
			return false;
		}

		long lPonteiroAudio = 0;

		try {

			// A null buffer, an empty buffer and a zero duration all clear the mark's audio;
			// lPonteiroAudio stays 0, so 0 is also written to disk.
			if (buffParam == null) {
				arrayPonteiros[indexParam] = CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE;
			}
			else if (buffParam.length == 0) {
				arrayPonteiros[indexParam] = CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE;
			}
			else if (duracaoParam == 0) {
				arrayPonteiros[indexParam] = CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE;
			}
			else {

				// audio record is appended at the end: duration, size, data
				lPonteiroAudio = randomAccessFile.length();
				randomAccessFile.seek(lPonteiroAudio);

				randomAccessFile.writeInt(duracaoParam);
				randomAccessFile.writeInt(buffParam.length);
				randomAccessFile.write(buffParam);

				// Each recording is appended at the current end, so replacing a mark's audio
				// leaves the earlier bytes in place and the file only grows.
				arrayPonteiros[indexParam] = lPonteiroAudio;

			}

		} catch (Throwable e) {
			// On any append failure both the RAM pointer and the pointer written to disk become 0.
			arrayPonteiros[indexParam] = CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE;
			lPonteiroAudio = CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE;
		}

		try {
			writePonteiroFromHDByIndex(indexParam, lPonteiroAudio);
		} catch (Throwable e) {
			return false;
		}

		return true;
	}

	/**
	 * Returns null for a bad index, for a mark with no audio or when the record cannot be read.
	 * The pointer comes from RAM, and the record is read in the writer's layout: duration int,
	 * size int, then the bytes.
	 */
	public static RAFBean readRegRecAudioFromHdFileUnico(int indexParam) {

		if (indexParam < 0) {
			return null;
		}

		try {

			if (indexParam > (arrayPonteiros.length-1) ) {
				return null;
			}

		} catch (Throwable e) {
			return null;
		}

		long lPonteiro = arrayPonteiros[indexParam];

		if (lPonteiro == CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE) {
			return null;
		}

		int iDuracao = 0;
		byte[] buffAudio;

		try {

			randomAccessFile.seek(lPonteiro);

			iDuracao = randomAccessFile.readInt();

			int iBufferSize;

			iBufferSize = randomAccessFile.readInt();

			// The buffer is sized from the stored length; a read past the end of the file throws
			// and returns null.
			buffAudio = new byte[iBufferSize];
			randomAccessFile.readFully(buffAudio);

		} catch (Exception e) {
			return null;
		}

		RAFBean RAFBeanObj = new RAFBean();

		RAFBeanObj.setIndex(indexParam);
		RAFBeanObj.setDuration(iDuracao);
		RAFBeanObj.setAudio(buffAudio);

		return RAFBeanObj;

	}

	/**
	 * Clears the pointer in RAM and on disk; the audio bytes stay in the file. A bad index throws
	 * inside the try block and is ignored.
	 */
	public static void RemovePonteiroAudioGravadoByIndex(int indexParam) {

		try {

			arrayPonteiros[indexParam] = CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE;
			writePonteiroFromHDByIndex(indexParam, CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE);

		} catch (Throwable e) {
		}

	}

	/**
	 * An instance method, but it closes the static file shared by all callers.
	 */
	public void close() {
		try {
			randomAccessFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}







	/**
	 * An index outside the arrays is ignored. BitByteUtil sets or clears the bit at bitPosParam in
	 * the mark's long.
	 */
	public static void write_bit_Futuro_A_ToRam(int marksIndex, byte bitPosParam, boolean bState) {

		byte byMask;

		if (marksIndex < 0)
			return;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return;

		byMask = bitPosParam;

		arrayRegMarkFuturoA[marksIndex] = BitByteUtil.ReturnLongBitXis(
				arrayRegMarkFuturoA[marksIndex], byMask, bState);

	}

	/**
	 * Toggles the bit by reading its current state and writing the opposite; this changes RAM
	 * only.
	 */
	public static void inverte_bit_Futuro_A_ToRam(int marksIndex, byte bitPosParam) {

		boolean bStateActual;

		if (marksIndex < 0)
			return;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return;

		bStateActual = read_bit_Futuro_A_FromRam(marksIndex, bitPosParam);

		write_bit_Futuro_A_ToRam(marksIndex, bitPosParam, !bStateActual);


	}



	
	/**
	 * The catch makes an out-of-range index count as "no recorded voice".
	 */
	private static boolean isTemVozGravada_BuscaRam(int marksIndex) {

		try {

			if (arrayPonteiros[marksIndex] == CTE_PONTEIRO_PARA_SOM_GRAVADO_NAO_EXISTE)
				return false;
			else
				return true;

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Unpacks a mark's Futuro A long and its color into a new TRegMarcacaoManual; an out-of-range
	 * index returns the object unfilled.
	 */
	public static TRegMarcacaoManual getRegMarcacaoFromRamFromIndex(int marksIndex) {

		TRegMarcacaoManual RegObj;
		RegObj = new TRegMarcacaoManual();

		byte byMrkCupAux;
		boolean bCupEsquerda;
		boolean bCupDireita;

		byte byMarchaxxx;
		byte byTipoSomFixoxx;

		boolean bMaisRepeticoes;
		byte byQtdeClicks;

		int iTagVelocidadeSintonizada;

		if (marksIndex < 0)
			return RegObj;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return RegObj;

		byMrkCupAux = CTE_BIT_TOOL_ESQUERDA;
		bCupEsquerda = read_bit_Futuro_A_FromRam(marksIndex, byMrkCupAux);

		byMrkCupAux = CTE_BIT_TOOL_DIREITA;
		bCupDireita = read_bit_Futuro_A_FromRam(marksIndex, byMrkCupAux);

		byMarchaxxx = read_3bits_Futuro_A_FromRam(marksIndex,
				CTE_BIT_TOOL_MARCHAx);

		bMaisRepeticoes = read_bit_Futuro_A_FromRam(marksIndex,
				CTE_BIT_TOOL_MAIS_MENOS);
		byQtdeClicks = read_2bits_Futuro_A_FromRam(marksIndex,
				CTE_BIT_TOOL_QTDE_MAIS_MENOS);

		iTagVelocidadeSintonizada = read_5bits_Futuro_A_FromRam(marksIndex,
				CTE_BIT_TOOL_ZONARADAR_TAG_VEL);

		byTipoSomFixoxx = read_3bits_Futuro_A_FromRam(marksIndex,
				CTE_BIT_TOOL_AVISO_SOM_FIXO);

		RegObj.setiCorFixa( read_color_Array_Color(marksIndex) );

		RegObj.setbMrkCupEsquerda(bCupEsquerda);
		RegObj.setbMrkCupDireita(bCupDireita);
		RegObj.setByMarcha(byMarchaxxx);

		RegObj.setbMais(bMaisRepeticoes);
		RegObj.setByQtdeClicksx(byQtdeClicks);

		RegObj.setiTagVelZonaDeRadar(iTagVelocidadeSintonizada);

		// A recorded voice takes precedence: the fixed sound is reported as 0 and the type as a
		// user recording, even when bits 11..13 hold a code.
		if (isTemVozGravada_BuscaRam(marksIndex)) {


			RegObj.setByTipoSomFixox((byte) 0);
			RegObj.setOpTipoSomx(EnumTipoSom.CTE_TIPO_SOM_GRAVADO_USER);

		}
		else {

			RegObj.setByTipoSomFixox(byTipoSomFixoxx);
			RegObj.setOpTipoSomx(EnumTipoSom.CTE_TIPO_SOM_FIXO);

		}

		return RegObj;
	}

	/**
	 * Counts recorded voices and the fixed-sound codes 2, 5, 6, 4 and 7 under their labelled
	 * totals; any other code, including 0, is not counted. An exception stops the loop, and the
	 * counts gathered so far are returned.
	 */
	public static TRegQtdeMrk ContagemMarcacoesVoz() {


		TRegQtdeMrk RegQtdeObj = new TRegQtdeMrk();

		TRegMarcacaoManual Marcacao;

		EnumTipoSom opTipoSomx;
		byte byTipoSomFixox;

		try {

			for (int i = 0; i < arrayRegMarkFuturoA.length; i++) {

				Marcacao = getRegMarcacaoFromRamFromIndex(i);
				opTipoSomx = Marcacao.getOpTipoSomx();

				switch (opTipoSomx) {

				case CTE_TIPO_SOM_GRAVADO_USER:
					RegQtdeObj.setiQtde_SomGravadoUser(RegQtdeObj
							.getiQtde_SomGravadoUser() + 1);
					break;

				case CTE_TIPO_SOM_FIXO:

					byTipoSomFixox = Marcacao.getByTipoSomFixox();
					switch (byTipoSomFixox) {
					case 2: // esquerda
						RegQtdeObj
								.setiQtde_SomEsquerda(RegQtdeObj
										.getiQtde_SomEsquerda() + 1);
						break;
					case 5: // direita
						RegQtdeObj.setiQtde_SomDireita(RegQtdeObj
								.getiQtde_SomDireita() + 1);
						break;
					case 6: // em frente
						RegQtdeObj.setiQtde_SomEmFrente(RegQtdeObj
								.getiQtde_SomEmFrente() + 1);
						break;
					case 4: // perigo
						RegQtdeObj.setiQtde_SomPerigo(RegQtdeObj
								.getiQtde_SomPerigo() + 1);
						break;
					case 7: // atencao
						RegQtdeObj.setiQtde_SomAtencao(RegQtdeObj
								.getiQtde_SomAtencao() + 1);
						break;
					default:
						break;
					}

					break;

				default:
					break;
				}

			}

		} catch (Exception e) {
		}

		return RegQtdeObj;

	}

	/**
	 * No bounds check, so a bad index throws ArrayIndexOutOfBoundsException. This writes RAM only;
	 * salvaCorFixa_ByIndex_ToHD writes the value to the file.
	 */
	public static void write_color_Array_Color_ToRam(int marksIndex, int iColor) {
		arrayCorFixaB[marksIndex] = iColor;
	}
	
	public static void Debug_ListaMarcacao(String sTexto) {
	}
	
	/**
	 * Returns -1 for an index outside the color array.
	 */
	private static int read_color_Array_Color(int marksIndex) {
		
		int iCor;
		
		if (marksIndex < 0)
			return -1;

		if (marksIndex > (arrayCorFixaB.length - 1))
			return -1;

		iCor = arrayCorFixaB[marksIndex];

		// 0 (transparent) and -1 both mean no fixed color
		if (iCor == 0 || iCor == -1) {
			return -1;
		}

		return iCor;

	}
	/**
	 * Returns false for an index outside the arrays.
	 */
	public static boolean read_bit_Futuro_A_FromRam(int marksIndex, byte bitPosParam) {


		byte byMask;

		if (marksIndex < 0)
			return false;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return false;

		byMask = bitPosParam;

		return BitByteUtil.LongBitXisState(
				arrayRegMarkFuturoA[marksIndex], byMask);

	}

	/**
	 * Clears the two bits and then ORs in the value, which must be 0..3 because it is not masked.
	 * For example, writing 2 at bit 7 over 0x180 clears it to 0 and then ORs in 2 << 7 = 0x100.
	 */
	public static void write_2bits_Futuro_A_ToRam(int marksIndex, byte bitPosParam, byte byValor) {

		long lMasksControle;

		if (marksIndex < 0)
			return;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return;

		lMasksControle = 3L;

		arrayRegMarkFuturoA[marksIndex] = arrayRegMarkFuturoA[marksIndex]
				& (~(lMasksControle << bitPosParam));

		arrayRegMarkFuturoA[marksIndex] = arrayRegMarkFuturoA[marksIndex]
				| ((long) byValor << bitPosParam);

	}

	/**
	 * For example, 0x180 at bit 7 gives (0x180 & 0x180) >> 7 = 3. An index outside the arrays
	 * returns 0.
	 */
	public static byte read_2bits_Futuro_A_FromRam(int marksIndex, byte bitPosParam) {

		long lMasksControle;

		if (marksIndex < 0)
			return 0;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return 0;

		lMasksControle = 3L;

		return (byte) ((arrayRegMarkFuturoA[marksIndex] & (lMasksControle << bitPosParam)) >> bitPosParam);

	}

	/**
	 * Same clear-then-OR scheme with a 5-bit mask, so iValor must be 0..31; writing 20 at bit 14
	 * stores 20 << 14 = 327680.
	 */
	public static void write_5bits_Futuro_A_ToRam(int marksIndex, byte bitPosParam, int iValor) {

		long lMasksControle;

		if (marksIndex < 0)
			return;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return;

		lMasksControle = 31L;

		arrayRegMarkFuturoA[marksIndex] = arrayRegMarkFuturoA[marksIndex]
				& (~(lMasksControle << bitPosParam));

		arrayRegMarkFuturoA[marksIndex] = arrayRegMarkFuturoA[marksIndex]
				| ((long) iValor << bitPosParam);

	}

	/**
	 * 3-bit version of the clear-then-OR scheme; byValor must be 0..7.
	 */
	public static void write_3bits_Futuro_A_ToRam(int marksIndex, byte bitPosParam, byte byValor) {

		long lMasksControle;

		if (marksIndex < 0)
			return;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return;

		lMasksControle = 7L;

		arrayRegMarkFuturoA[marksIndex] = arrayRegMarkFuturoA[marksIndex]
				& (~(lMasksControle << bitPosParam));

		arrayRegMarkFuturoA[marksIndex] = arrayRegMarkFuturoA[marksIndex]
				| ((long) byValor << bitPosParam);

	}

	/**
	 * Returns 0 for an index outside the arrays; otherwise returns the three bits starting at
	 * bitPosParam.
	 */
	private static byte read_3bits_Futuro_A_FromRam(int marksIndex, byte bitPosParam) {

		long lMasksControle;

		if (marksIndex < 0)
			return 0;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return 0;

		lMasksControle = 7L;

		return (byte) ((arrayRegMarkFuturoA[marksIndex] & (lMasksControle << bitPosParam)) >> bitPosParam);

	}

	/**
	 * Returns 0 for an index outside the arrays; otherwise 327680 at bit 14 reads back as 20.
	 */
	private static int read_5bits_Futuro_A_FromRam(int marksIndex, byte bitPosParam) {

		long lMasksControle;

		if (marksIndex < 0)
			return 0;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return 0;

		lMasksControle = 31L;

		return (int) ((arrayRegMarkFuturoA[marksIndex] & (lMasksControle << bitPosParam)) >> bitPosParam);

	}

	/**
	 * A bad index returns 0, the same value as a mark with no flags set.
	 */
	public static long readLongFuturo_A_FromRam(int marksIndex) {


		if (marksIndex < 0)
			return 0;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return 0;

		return arrayRegMarkFuturoA[marksIndex];

	}

	private static void writeLongFuturo_A_ToRam(int marksIndex, long lValor) {


		if (marksIndex < 0)
			return;

		if (marksIndex > (arrayRegMarkFuturoA.length - 1))
			return;

		arrayRegMarkFuturoA[marksIndex] = lValor;

	}

	/**
	 * Any failure, including a bad index, is ignored.
	 */
	public static void salvaCorFixa_ByIndex_ToHD(int IndexTrilhaMark) {

		try {
			writeInt_ArrayCorFixa_ToHD_ByIndex(IndexTrilhaMark);
		} catch (Throwable e) {
		}

	}

	/**
	 * The array element is read before the call, so an out-of-range index throws here, and the
	 * catch ignores it.
	 */
	public static void salvaFuturo_A_ByIndex_ToHD(int IndexTrilhaMark) {

		try {
			writeLongFuturo_A_ToHD_ByIndex(IndexTrilhaMark,
					arrayRegMarkFuturoA[IndexTrilhaMark]);
		} catch (Throwable e) {
		}

	}

	/**
	 * Also stores lValor in RAM. The offset is 5 + 8N + 8 × index; with N = 10 and index 2 that is
	 * 5 + 80 + 16 = 101.
	 */
	private static void writeLongFuturo_A_ToHD_ByIndex(int marksIndexParam,
			long lValor) throws Throwable {


		if (marksIndexParam < 0)
			return;

		if (marksIndexParam > (arrayRegMarkFuturoA.length - 1))
			return;

		writeLongFuturo_A_ToRam(marksIndexParam, lValor);

		// header, then pointer list, then Futuro A list
		int iPosicao;
		iPosicao = CTE_TAM_HEADER_ARQUIVO + arrayPonteiros.length * 8
				+ marksIndexParam * 8;

		randomAccessFile.seek(iPosicao);
		randomAccessFile.writeLong(lValor);

	}

	/**
	 * Writes the value already held in RAM. The offset is 5 + 8N + 8N + 4 × index; with N = 10 and
	 * index 3 that is 5 + 80 + 80 + 12 = 177.
	 */
	private static void writeInt_ArrayCorFixa_ToHD_ByIndex(int marksIndexParam)
			throws Throwable {

		if (marksIndexParam < 0)
			return;

		if (marksIndexParam > (arrayCorFixaB.length - 1))
			return;



		// header, pointer list, Futuro A list, then color list
		int iPosicao;

		iPosicao = CTE_TAM_HEADER_ARQUIVO
				+ (arrayPonteiros.length * 8)
				+ (arrayRegMarkFuturoA.length * 8)
				+ (marksIndexParam * 4);

		randomAccessFile.seek(iPosicao);
		randomAccessFile.writeInt(arrayCorFixaB[marksIndexParam]);

	}

}
