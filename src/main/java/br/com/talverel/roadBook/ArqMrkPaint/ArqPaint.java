package br.com.talverel.roadBook.ArqMrkPaint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import br.com.talverel.appTotemBase.util.ERoadFileUtil;
import br.com.talverel.packUtilsTotem.BitByteUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * Keeps one freehand bitmap and two 64-bit state words per marking in one random-access file. The
 * layout is a 1-byte version, a 4-byte count N, N 8-byte bitmap offsets, N 8-byte future A words,
 * N 8-byte future B words, then appended records of a 4-byte length plus PNG bytes. All state is
 * static, so initRandom must run before any other method.
 */
public class ArqPaint {

	private static byte versaoLidaHD;

    /**
     * "rw" creates the file when it is missing.
     */
    private static final String MODE = "rw";
    private static final int CTE_VERSAO_ARQ_MARCACOES = 1;
	/**
	 * The header is 1 version byte plus a 4-byte count; every fixed offset below depends on it.
	 */
	private static final int CTE_TAM_HEADER_ARQUIVO = 1 + 4; //versão e numero de seguintes
	/**
	 * Offset 0 can never start a bitmap record, because the header sits there.
	 */
	private static final long CTE_PONTEIRO_PARA_BITMAP_NAO_EXISTE = 0;
    
	public static final byte CTE_BIT_TOOL_QUADRADO = 2;
	
	public static final byte CTE_BIT_TOOL_MAIS_MENOS = 6;
	public static final byte CTE_BIT_TOOL_QTDE_MAIS_MENOS = 7;
	public static final byte CTE_BIT_TIPO_MRK_GRUPO_PARCIAL = 9;
	public static final byte CTE_BIT_TIPO_MRK_GRUPO_PARCIALAxxx = 10;
	
	public static final byte CTE_BIT_TOOL_QTDE_MAIS_MENOS_Axxx = 8;
	public static final byte CTE_BIT_TOOL_MARCHA = 3;
	public static final byte CTE_BIT_TOOL_MARCHA_Ax = 4;
	public static final byte CTE_BIT_TOOL_MARCHA_Bx = 5;
	
	public static final byte CTE_BIT_TOOL_ESQUERDA = 0;	
	public static final byte CTE_BIT_TOOL_DIREITA = 1;
	
    private static RandomAccessFile randomAccessFile;

    private static long[] arrayPonteiros;//Index é o numero da marcação
    
    //Estados de até 64 bits por marcação
    private static long[] arrayFuturoA;
    
    /**
     * Future B reaches the file only through gravarTrilhaZero, which rewrites every list.
     */
    private static long[] arrayFuturoB;

	/**
	 * Errors are logged; if opening fails, the static arrays are emptied so later calls find no
	 * markings instead of stale or null data.
	 */
	public static void AbreArqMarcacoesLoadPonteirosx(int maxCopsCarch) {
		String strArqMrkPinta = ERoadFileUtil.completPath + ERoadFileUtil.fileNameMarcacaoPaint;

		File f_ArqPaint = new File(strArqMrkPinta);
		
		try
		{
			initRandom(f_ArqPaint, maxCopsCarch);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			arrayPonteiros = new long[0];
			arrayFuturoA = new long[0];
			arrayFuturoB = new long[0];
		}
	}

	/**
     * Abre o arquivo; se existe, lê o header e os ponteiros,
     * senão cria o header e as listas zeradas.
     * @param f_ArqPaint arquivo de marcações
     * @param numerosPonteirosPaintVoz quantidade de ponteiros, usada se o arquivo não existe
     * @throws Throwable
     */
    public static void initRandom(File f_ArqPaint, int numerosPonteirosPaintVoz) throws Throwable
    {
        boolean boolExist = true;
    	
    	// Existence must be checked before opening, because "rw" mode creates an empty file.
    	if (!f_ArqPaint.exists()) {
            boolExist = false;
        }
    	randomAccessFile = new RandomAccessFile(f_ArqPaint, MODE);
    	
    	if (!boolExist)
    	{
    		//Não existe nada, será criado somente agora
    		//tamanho ponteiros é do parâmetro inicial.
    		versaoLidaHD = CTE_VERSAO_ARQ_MARCACOES;
    		
    	}
    	else
    	{
    		// For an existing file, the stored count replaces the parameter so the arrays match
    		// the file layout. A header read error gives 0 and empty arrays.
    		numerosPonteirosPaintVoz = lerHeaderArquivo();
    	}
    	
    	arrayPonteiros = new long[numerosPonteirosPaintVoz];
    	
    	arrayFuturoA = new long[numerosPonteirosPaintVoz];
    	arrayFuturoB = new long[numerosPonteirosPaintVoz];    	
    	
    	if (boolExist)
    	{
            carregarPonteirosx();
    	}
    	else
    	{
    		// A new file gets its header and all-zero lists written at once, so bitmaps appended
    		// later land after them.
    		gravarTrilhaZero();
    	}
    }

    /**
     * e cuidado, pode estar null
     */
    public static Bitmap getBitMapMaoLivreFromHD_Null_SePane(int idMarcacao)
    {
    	Bitmap bitMapDaMarcacao = null;

        try {
			bitMapDaMarcacao = readObjectFromHd_Null_SePane(idMarcacao);
		} catch (Throwable e) {
			e.printStackTrace();
		}
        return bitMapDaMarcacao;
    }

    public static void removerMarcacaoFromHD(int idMarcacao)
    {
    	removeDataFromHD( idMarcacao );
    }
    
    /**
     * Write errors are discarded, and the RAM pointer may already differ from the file.
     */
    public static void SalvarBitmapPaintEmHD(int idMarcacao, Bitmap bitMapAtual) {
        try {
			writeBitmapDataLocal( idMarcacao, bitMapAtual);
		} catch (Throwable e) {
		}
	}
        
	/************** Metodos Privados *************/

    /**
     * Lê a versão do arquivo e a quantidade de ponteiros.
     * @return quantidade de ponteiros, 0 em caso de erro
     */
    private static int lerHeaderArquivo()
    {
    	// Returns 0 on any read error, even when the version byte was already read.
    	try{
    		randomAccessFile.seek(0);
    		versaoLidaHD = randomAccessFile.readByte();
	        return randomAccessFile.readInt();
    	} catch (Exception ex) {
    		ex.printStackTrace();
		}
    	return 0;
    }

    private static void carregarPonteirosx() throws Throwable
    {
        // The lists follow the header in the order pointers, A, B, and must be read in that order.
        randomAccessFile.seek(CTE_TAM_HEADER_ARQUIVO);
        leDoHd_ListaPonteiros_FromCurrentPointer();
        leDoHd_ListaFuturoA_FromCurrentPointer();
        leDoHd_ListaFuturoB_FromCurrentPointer();
    }
    
    
    /**
     * Grava o header e as listas de ponteiros e futuros a partir do início do arquivo.
     */
    public static void gravarTrilhaZero()
    {
    	try
    	{
	        // Rewrites the header and the three lists from RAM; appended bitmap records after them
	        // are not touched.
	        randomAccessFile.seek(0);
	        randomAccessFile.writeByte(CTE_VERSAO_ARQ_MARCACOES);
	        randomAccessFile.writeInt(arrayPonteiros.length);
	        //Lista ponteiros
	        gravarNoHd_ListaPonteiros_FromCurrentPointer();
	        //bit's futuros
	        gravarNoHd_ListaFuturoA_FromCurrentPointer();
	        gravarNoHd_ListaFuturoB_FromCurrentPointer();
			
    	} catch (Throwable t) {
			t.printStackTrace();
			return;
		}
    }

    private static void leDoHd_ListaPonteiros_FromCurrentPointer() throws Throwable{
        for(int i=0 ; i < arrayPonteiros.length; i++){
            long ponteiroCorrente = randomAccessFile.readLong();
            arrayPonteiros[i]=ponteiroCorrente;
        }
    }

    private static void leDoHd_ListaFuturoA_FromCurrentPointer() throws Throwable{
        for(int i=0 ; i < arrayFuturoA.length; i++){
            long ponteiroCorrente = randomAccessFile.readLong();
            arrayFuturoA[i]=ponteiroCorrente;
        }
    }

    private static void leDoHd_ListaFuturoB_FromCurrentPointer() throws Throwable{
        for(int i=0 ; i < arrayFuturoB.length; i++){
            long ponteiroCorrente = randomAccessFile.readLong();
            arrayFuturoB[i]=ponteiroCorrente;
        }
    }

    private static void gravarNoHd_ListaPonteiros_FromCurrentPointer() throws Throwable{
        for(int i=0; i < arrayPonteiros.length;i++) {
        	randomAccessFile.writeLong(arrayPonteiros[i]);
        }
    }

    private static long lePonteiroFromHDByIndex(int indice) throws Throwable {
        long idx;

        // Offset is 5 + index*8: index 3 reads byte 29.
        randomAccessFile.seek( CTE_TAM_HEADER_ARQUIVO + indice * 8 ); // long eh 8 bytes
        idx = randomAccessFile.readLong();

        return idx;
    }
    
    private static void writePonteiroFromHDByIndex(int indice, long lPtr) throws Throwable {
        randomAccessFile.seek( CTE_TAM_HEADER_ARQUIVO + indice * 8 ); // long eh 8 bytes
        randomAccessFile.writeLong(lPtr);
    }
        
    private static void gravarNoHd_ListaFuturoA_FromCurrentPointer() throws Throwable{
        for(int i=0; i < arrayFuturoA.length;i++) {
        	randomAccessFile.writeLong(arrayFuturoA[i]);
        }
    }

    private static void gravarNoHd_ListaFuturoB_FromCurrentPointer() throws Throwable{
        for(int i=0; i < arrayFuturoB.length;i++) {
        	randomAccessFile.writeLong(arrayFuturoB[i]);
        }
    }

    /**
     * Grava o bitmap no fim do arquivo e atualiza o ponteiro da marcação.
     * 
     * Data format = (4 size, n bytes PNG)
     * @param idMarcacao
     * @param bitMapAtual null remove o ponteiro
     * @throws Throwable
     */
    private static void writeBitmapDataLocal(int idMarcacao, Bitmap bitMapAtual) throws Throwable {
    	
    	// Out-of-range ids are ignored without any error.
    	if (idMarcacao < 0)
    		return;
    	if (idMarcacao > arrayPonteiros.length - 1 )
    		return;
    	
    	long lPonteiroPrograma;
    	
    	// Null only clears the pointer; the old PNG record stays in the file.
    	if (bitMapAtual == null)
    	{
    		lPonteiroPrograma = CTE_PONTEIRO_PARA_BITMAP_NAO_EXISTE;
    		arrayPonteiros[idMarcacao] = lPonteiroPrograma;
    	}
    	else
    	{
			// fim do arquivo
	        lPonteiroPrograma = randomAccessFile.length();
	
			//salva bitmap como bytes para dentro do arquivo
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect.
			bitMapAtual.compress(Bitmap.CompressFormat.PNG, 100, bs);
			byte[] tmpBitmapData = bs.toByteArray();
	
	        // Each save appends a new record, so the file only grows; an earlier record for the
	        // same id is left unreferenced.
	        randomAccessFile.seek( lPonteiroPrograma ); // ponteiro para fim
	        // The 4-byte length comes before the PNG bytes; readBitmapLocal reads them in this
	        // order.
	        randomAccessFile.writeInt( tmpBitmapData.length ); // write bitmap size        
	        randomAccessFile.write( tmpBitmapData ); // write bitmap
	
			//Em RAM as arrays
	    	arrayPonteiros[idMarcacao] = lPonteiroPrograma;
    	}
    	
    	//Em header as arrays
    	writePonteiroFromHDByIndex(idMarcacao, lPonteiroPrograma);
    }

    public static boolean isTemImagemPaint(int idMarcacao)
    {
    	try
    	{
			if (idMarcacao < 0)
				return false;

	    	if (idMarcacao > arrayPonteiros.length - 1)
				return false;
	    	
			// Checks the RAM pointer only, not the file.
			return arrayPonteiros[idMarcacao] != CTE_PONTEIRO_PARA_BITMAP_NAO_EXISTE;
    	}
		catch (Exception ex)
		{
		}
		return false;
    }
    
    private static Bitmap readBitmapLocal(int idMarcacao) throws Throwable {

        if (idMarcacao < 0)
        	return null;
    	if (idMarcacao > arrayPonteiros.length - 1)
    		return null;
    	
        long ponteiroLinhaBitMap = arrayPonteiros[idMarcacao];
        if ( ponteiroLinhaBitMap == CTE_PONTEIRO_PARA_BITMAP_NAO_EXISTE )
        	return null;

        randomAccessFile.seek( ponteiroLinhaBitMap );
        // The length prefix written by writeBitmapDataLocal sizes the buffer.
        int sizeBitmap = randomAccessFile.readInt();
        byte[] bitmapData = new byte[sizeBitmap];
        randomAccessFile.readFully(bitmapData);

        // decodeStream returns null when the bytes do not form a valid image.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapData));
    }


    /**
     * There is no range check here, so an out-of-range id throws. Removal rewrites the whole
     * header and all lists, which also writes any unsaved future A and B bits from RAM to the
     * file.
     */
    private static void removeData(int idMarcacao)
    {
    	arrayPonteiros[idMarcacao] = CTE_PONTEIRO_PARA_BITMAP_NAO_EXISTE;
        gravarTrilhaZero();
    }

    public static Bitmap readObjectFromHd_Null_SePane(final int idMarcacao) {
    	try {
			return readBitmapLocal( idMarcacao );
		} catch (Throwable e) {
    		return null;
    	}
    }

    /**
     * Remove a marcação, zerando seu ponteiro no arquivo.
     * @param idMarcacao
     */
    private static void removeDataFromHD(final int idMarcacao)
    {
        removeData(idMarcacao);
    }


    private void close() {
        try {
            randomAccessFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grava um bit em RAM,
     * não exporta nada para o HD.
     * @param numeroMarcacao
     * @param bitNumber
     * @param isSetTrue_false_clear
     */
    public static void write_bit_Futuro_A_ToRam(int numeroMarcacao, byte bitNumber, boolean isSetTrue_false_clear)
    {
    	if (numeroMarcacao < 0)
    		return;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return;

    	arrayFuturoA[numeroMarcacao] = BitByteUtil.ReturnLongBitXis(arrayFuturoA[numeroMarcacao], bitNumber, isSetTrue_false_clear);
    }

    public static void inverte_bit_Futuro_A_ToRam( int numeroMarcacao, byte N_bit )
    {
    	if (numeroMarcacao < 0)
			return;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
			return;

		// Toggles the bit by reading it and writing back the negated value.
		write_bit_Futuro_A_ToRam(
				numeroMarcacao,
				N_bit,
				!read_bit_Futuro_A_FromRam(numeroMarcacao,N_bit) );
    }
    
    /**
     * Lê o bit em RAM.
     * @param numeroMarcacao
     * @param N_bit
     * @return estado do bit
     */
    public static boolean read_bit_Futuro_A_FromRam(int numeroMarcacao, byte N_bit)
    {
    	if (numeroMarcacao < 0)
    		return false;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return false;

		return BitByteUtil.LongBitXisState(arrayFuturoA[numeroMarcacao], N_bit);
    }
    
    
    /**
     * Grava dois bits a partir de N_bit em RAM,
     * não exporta nada para o HD.
     * @param numeroMarcacao
     * @param N_bit
     * @param v2bits
     */
    public static void write_2bits_Futuro_A_ToRam( int numeroMarcacao, byte N_bit, byte v2bits )
    {
    	if (numeroMarcacao < 0)
    		return;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return;

    	// v2bits must be 0 to 3, since higher bits are not masked and would overwrite neighbours.
    	// N_bit=4 with v2bits=2 clears bits 4 and 5, then sets bit 5.
    	long lCamadaMascara = 3L << N_bit;
    	
    	//Zera os bits q serão pintados...
    	arrayFuturoA[numeroMarcacao] = arrayFuturoA[numeroMarcacao] & ~lCamadaMascara;
    	
    	//Agora bits estão zerados, seta de uma só vez...
    	arrayFuturoA[numeroMarcacao] = arrayFuturoA[numeroMarcacao] | ((long) v2bits << N_bit);
    	}
    
    /**
     * Lê em RAM o valor
     * dos dois bits a partir de N_bit.
     * @param numeroMarcacao
     * @param N_bit
     * @return valor dos dois bits
     */
    public static byte read_2bits_Futuro_A_FromRam( int numeroMarcacao, byte N_bit )
    {
    	if (numeroMarcacao < 0)
    		return 0;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return 0;
    	
    	long pincel = 3L;
    	
    	pincel = pincel << N_bit;
    	
    	long lRetorno = arrayFuturoA[numeroMarcacao];
    	
    	lRetorno = lRetorno & pincel;
    	
    	// The shift keeps the sign, so with N_bit 62 and bit 63 set the result is negative. Keep
    	// N_bit at 61 or lower.
    	lRetorno = lRetorno >> N_bit;
    	
    	return (byte)lRetorno;
    }


    /**
     * Grava três bits a partir de N_bit em RAM,
     * não exporta nada para o HD.
     * @param numeroMarcacao
     * @param N_bit
     * @param v3bits
     */
    public static void write_3bits_Futuro_A_ToRam( int numeroMarcacao, byte N_bit, byte v3bits )
    {
    	if (numeroMarcacao < 0)
    		return;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return;

    	// v3bits must be 0 to 7, since higher bits are not masked.
    	long lCamadaMascara = 7L << N_bit;
    	
    	//Zera os bits q serão pintados...
    	arrayFuturoA[numeroMarcacao] = arrayFuturoA[numeroMarcacao] & ~lCamadaMascara;
    	
    	//Agora bits estão zerados, seta de uma só vez...
    	arrayFuturoA[numeroMarcacao] = arrayFuturoA[numeroMarcacao] | ((long) v3bits << N_bit);
    	}
    
    /**
     * Lê em RAM o valor
     * dos 3 bits a partir de N_bit.
     * @param numeroMarcacao
     * @param N_bit
     * @return valor dos três bits
     */
    public static byte read_3bits_Futuro_A_FromRam( int numeroMarcacao, byte N_bit )
    {
    	if (numeroMarcacao < 0)
    		return 0;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return 0;
    	
    	long pincel = 7L;
    	
    	pincel = pincel << N_bit;
    	
    	long lRetorno = arrayFuturoA[numeroMarcacao];
    	
    	lRetorno = lRetorno & pincel;
    	
    	// The shift keeps the sign; keep N_bit at 60 or lower for a result in 0 to 7.
    	lRetorno = lRetorno >> N_bit;
    	
    	return (byte)lRetorno;
    }

    
    /**
     * Lê o long inteiro em RAM.
     * @param numeroMarcacao
     * @return valor do futuro A, 0 se fora da faixa
     */
    public static long readLongFuturo_A_FromRam(int numeroMarcacao)
    {
    	if (numeroMarcacao < 0)
    		return 0;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return 0;

    	// Out of range returns 0, the same value as all bits clear.
    	return arrayFuturoA[numeroMarcacao];
    }

    /**
     * Grava o long inteiro em RAM.
     * @param numeroMarcacao
     * @param conteudo
     */
    public static void writeLongFuturo_A_ToRam(int numeroMarcacao, long conteudo)
    {
    	if (numeroMarcacao < 0)
    		return;
    	
    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return;

    	arrayFuturoA[numeroMarcacao] = conteudo;
    }
    

    /**
     * Salva o valor em RAM do futuro A
     * da marcação no arquivo.
     */
    public static void salvaFuturo_A_ByIndex_ToHD(int numeroMarcacao)
    {
    	try
    	{
    		// The index is not checked here; an out-of-range id or an uninitialised array throws,
    		// and the error is discarded.
    		writeLongFuturo_A_ToHD_ByIndex(numeroMarcacao, arrayFuturoA[numeroMarcacao]);
		}
    	catch (Throwable t)
    	{}
    }

    /**
     * Grava o long em RAM e no arquivo.
     * @param numeroMarcacao
     * @param conteudo
     */
    private static void writeLongFuturo_A_ToHD_ByIndex(int numeroMarcacao, long conteudo) throws Throwable
    {
    	if (numeroMarcacao < 0)
    		return;

    	if (numeroMarcacao > arrayFuturoA.length - 1 )
    		return;

    	writeLongFuturo_A_ToRam(numeroMarcacao, conteudo);

    	// 64 bit eh 8 bytes
    	long lFilePointerFuturoA = 5;
    	
    	// Offset is 5 + N*8 + id*8, which skips the header and the pointer list: N=100 and id=2
    	// give 821. The 5 must stay equal to CTE_TAM_HEADER_ARQUIVO.
    	lFilePointerFuturoA = lFilePointerFuturoA + (arrayPonteiros.length * 8); //Passa ponteiros
    	
    	lFilePointerFuturoA = lFilePointerFuturoA + (numeroMarcacao * 8); //No ponteiro
    	
        randomAccessFile.seek(lFilePointerFuturoA);
        
        randomAccessFile.writeLong(conteudo);
    }
}
