package br.com.talverel.SelfRally;

import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

// Controla o arquivo de dados Log de um Evento... dos tempos dos Atletas
// no formato Self


public class TDataLogSelfRallyController
{
	
	/**
	 * Header size constant; the header written below actually takes 16 records, 640 bytes.
	 */
	private static final int CTE_TAM_HEADER_ARQUIVO = 32;
	
	/**
	 * Payload size per record: byte 0 is always the record type, so at most 30 data bytes follow
	 * it.
	 */
	private static final int CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1 = 31;
	
	/**
	 * Every record on disk is 40 bytes: 'T' at 0, the 31-byte payload at 1..31, zeros at 32..38
	 * and the checksum at 39. Record n therefore starts at offset n*40.
	 */
	private static final int CTE_TAM_BYTE_ARRAY_FISICO_HD = 40;
	
	/**
	 * Type codes stored in payload byte 0.
	 */
	private static final byte CTE_TIPO_DADO_CABECALHO = (byte) 'C';
	private static final byte CTE_TIPO_DADO_DUMMY = (byte) 'D';
	private static final byte CTE_TIPO_DADO_DPS_LAT_LON = (byte) 'G';
	private static final byte CTE_TIPO_DADO_LARGADA = (byte) 'L';
	private static final byte CTE_TIPO_DADO_GPSID = (byte) 'N';
	private static final byte CTE_TIPO_DADO_WEBID_PARTE_1 = (byte) '1';
	private static final byte CTE_TIPO_DADO_WEBID_PARTE_2 = (byte) '2';
	
	private static final int CTE_VERSAO_ATUAL_ARQUIVO = 1;
	
	// Eh uma referencia a um RAF, null se nao conseguir abrir...
	private RandomAccessFile  randomAccessFile =null;

	// Label do modo de trabalho
	private final String MODE ="rws";
	
	
	// a Versao byte lida do HD (Header)
	private byte byVersaoLidaHD =0;

	
	// Construtor a partir de um FileFullName=Path
	public TDataLogSelfRallyController(String FileFullNameTotal,String strHeaderTotal_1024,int iGPSID, int iLargadaEmSeg)
	{
		// Existence must be tested before opening, because mode "rws" creates the file and it
		// would then always exist.
		boolean bArquivoJahExistiaAntes =false;
		File oFile   = new File(FileFullNameTotal);
		if (oFile.exists())
		{
			bArquivoJahExistiaAntes =true;
		}
		
		// If opening fails, randomAccessFile stays null and later calls fail inside their own
		// catch, so getLength returns -1. The header is written only for a new file; reopening an
		// existing log appends after its old records.
		try
		{
			// rws = read write synchronized
			randomAccessFile = new RandomAccessFile(oFile, MODE);
			
			// arquivo novo: grava o header
			if (bArquivoJahExistiaAntes==false)
			{
				// Appends 16 records (640 bytes) to the empty file, starting at offset 0.
				gravaHeader_PosicionarFilePointerAntes(strHeaderTotal_1024,iGPSID,iLargadaEmSeg);
			}
			
		}
		catch (Exception e)
		{
			// Eita...
		}
		
	} // fim construtor
	
	
	// Quanto tamanho possui
	public long getLength()
	{
		long Retorno = -1;
		
		try
		{
			Retorno = randomAccessFile.length();
		}
		catch (Exception e)
		{
			Retorno = -1;
		}
		
		return Retorno;
		
	} // getLength

	
	
	// Debug dos equivalentes em bytes para o Delphi
	public void TesteBytesToDelphi()
	{
		double dLat = -23.123456789;
		// Builds little-endian byte arrays only for inspection while stepping through; nothing is
		// returned or kept.
		ByteBuffer bbLatitude = ByteBuffer.allocate(Double.SIZE / Byte.SIZE);
		byte bArray[];
		bbLatitude.order(ByteOrder.LITTLE_ENDIAN);
		bbLatitude.putDouble(dLat);
		bArray =bbLatitude.array();
		
		
		int iLat = -231234567;
		ByteBuffer bbLatitudeInt = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
		bbLatitudeInt.order(ByteOrder.LITTLE_ENDIAN);
		bbLatitudeInt.putInt(iLat);
		bArray =bbLatitudeInt.array();

		
		
		double dLon = -46.0123456789;
		ByteBuffer bbLongitude = ByteBuffer.allocate(Double.SIZE / Byte.SIZE);
		bbLongitude.order(ByteOrder.LITTLE_ENDIAN);
		bbLongitude.putDouble(dLon);
		bArray =bbLongitude.array();

		
		
		float fLat = -23.123456789f;
		ByteBuffer bbLatitudeFloat = ByteBuffer.allocate(Float.SIZE / Byte.SIZE);
		bbLatitudeFloat.order(ByteOrder.LITTLE_ENDIAN);
		bbLatitudeFloat.putFloat(fLat);
		bArray =bbLatitudeFloat.array();

		
		float fLon = -46.0123456789f;
		ByteBuffer bbLongitudeFloat = ByteBuffer.allocate(Float.SIZE / Byte.SIZE);
		bbLongitudeFloat.order(ByteOrder.LITTLE_ENDIAN);
		bbLongitudeFloat.putFloat(fLon);
		bArray =bbLongitudeFloat.array();

			
	} // TesteBytesToDelphi
	
	
	
	
	// le o HEADER e ja aponta depois do header
	public void LeHeaderCompleto_JahApontaDepoisHeader()
	{
		 	try
		    {
		    	// On any exception the trace is printed and byVersaoLidaHD keeps its previous
		    	// value.
		    	randomAccessFile.seek(2);
		        // Byte (1b) – Versão do arquivo
		    	this.byVersaoLidaHD = randomAccessFile.readByte();
		    	
		        // PULA bytes
		        byte byDUMMY0 = randomAccessFile.readByte();
		        byte byDUMMY1 = randomAccessFile.readByte();
		        byte byDUMMY2 = randomAccessFile.readByte();

		        // Latitude: 2 x 32 bits
		        int iNullLatitudeLSB = randomAccessFile.readInt();
		        int iNullLatitudeMSB = randomAccessFile.readInt();
		        
		        // Longitude
		        int iNullLongitudeLSB = randomAccessFile.readInt();
		        
		    }
		catch (Exception e)
		{
			e.printStackTrace();
		}

	} // LeHeaderCompleto_JahApontaDepoisHeader
	

	
	// Nao usar, usar unicamente para debug
	public RandomAccessFile getRandomAccessFile()
	{
		return this.randomAccessFile;
	}
	
	
	

	public void gravaLargada( int SegundosDeJogo_LARGADA )
	{
		// grava em posicao fixa do arquivo,
		// nao precisa buscar o final
		try
		{
			// 200 = 5*40: the start record is the sixth record of the header (C, D, N, 1, 2, L),
			// so this overwrites it in place. It holds only for files whose header came from
			// gravaHeader_PosicionarFilePointerAntes.
			randomAccessFile.seek(200);
					
		    byte[]byaFuroDadosLargada =new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
			MontaLargadaNoVetor(SegundosDeJogo_LARGADA, byaFuroDadosLargada);
						        
			WriteDadoByteArray_Payload_31_AtFilePosition(byaFuroDadosLargada);
			        
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	} // fim gravaLargada
	
	
	
	
	
	// Monta o registro de largada: tipo, int (4 bytes) e o texto HMSC
	private void MontaLargadaNoVetor(int SegundosDeJogo_LARGADA, byte[]byaFuroDadosLargada)
	{
				
		// Primeiro byte o cabecalho...
		int iControleByte_ByteValido=0;

		// Layout: type at 0, the start seconds as a little-endian int at 1..4, and the HMSC text
		// from 5 on. The text must fit in 26 bytes, or the copy runs past the 31-byte array.
		byaFuroDadosLargada[iControleByte_ByteValido] =CTE_TIPO_DADO_LARGADA;
		
		
		// Int  ,4
		ByteBuffer bbLatitudeInt = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
		byte bArray[];
		bbLatitudeInt.order(ByteOrder.LITTLE_ENDIAN);
		bbLatitudeInt.putInt(SegundosDeJogo_LARGADA);
		bArray =bbLatitudeInt.array();
		for (int b=0; b<bArray.length; b=b+1)
		{
			iControleByte_ByteValido =iControleByte_ByteValido +1;
			byaFuroDadosLargada[iControleByte_ByteValido] =bArray[b];
		}

		
		// depois dos 4 bytes, a string
		String strHMSC = FormataNavTotem.strHMSC(SegundosDeJogo_LARGADA);
						
		byte bArrayString[]=StringUtilTotem.StringToByteArrayTamDefinido(strHMSC, strHMSC.length());
						
		for (int bStr=0; bStr<bArrayString.length; bStr++)
		{
			iControleByte_ByteValido =iControleByte_ByteValido +1;
			byaFuroDadosLargada[iControleByte_ByteValido] =bArrayString[bStr];
		}
		
	}
	
	
	
	
	
	
	/**
	 * Record order is fixed (C, D, N, 1, 2, L, then ten D) because gravaLargada depends on L being
	 * record 5. Each record is appended at the current end of file.
	 */
	private void gravaHeader_PosicionarFilePointerAntes( String strHeaderTotal_1024, int iGPSID, int iLargadaEmSeg)
	{
		// Registro de cabecalho com a versao
        byte abDadosCabecalho[] = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
	
        // Primeiro byte o cabecalho...
     	int iControleByte_ValidoAgora=0;
        abDadosCabecalho[iControleByte_ValidoAgora] =CTE_TIPO_DADO_CABECALHO;
														        
        // Inclui a versao agora...
        iControleByte_ValidoAgora++;
	    abDadosCabecalho[iControleByte_ValidoAgora] =(byte) CTE_VERSAO_ATUAL_ARQUIVO;
	    AppendaDadoByteArray_Payload_31(abDadosCabecalho);
        						        
        						        
        // Registro dummy com texto fixo
        byte[]byaFuroDadosWebId =new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
                
        String strFakeHead ="www.datalog.example";
	    byte bArrayString[]=StringUtilTotem.StringToByteArrayTamDefinido(strFakeHead, strFakeHead.length());
												 
        // montar a carga...
        // Primeiro byte o cabecalho...
        int iControleByte_ByteValido=0;
        byaFuroDadosWebId[iControleByte_ByteValido] =CTE_TIPO_DADO_DUMMY;
												        
        for (int bStr=0; bStr<bArrayString.length; bStr++)
        {
        	iControleByte_ByteValido =iControleByte_ByteValido +1;
        	byaFuroDadosWebId[iControleByte_ByteValido] =bArrayString[bStr];
        }
        AppendaDadoByteArray_Payload_31(byaFuroDadosWebId);
        						        
        						        
        // GPSID: tipo, hora atual em ms (long), GPSID (int), hora/753 (long)
        ByteBuffer bbLatitudeInt = ByteBuffer.allocate(CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1);
        byte bArray[];
		bbLatitudeInt.order(ByteOrder.LITTLE_ENDIAN);
			
		        
		long lngNowMs = Calendar.getInstance().getTimeInMillis();
						        
		bbLatitudeInt.put(CTE_TIPO_DADO_GPSID);
		bbLatitudeInt.putLong(lngNowMs);
		bbLatitudeInt.putInt(iGPSID );
		bbLatitudeInt.putLong(lngNowMs / 753L);
		abDadosCabecalho =bbLatitudeInt.array();
			        
		// ofusca o payload (todos menos o byte de tipo) com XOR 0x17
		for (int idxGPSIDEncoded=0; idxGPSIDEncoded<abDadosCabecalho.length-1; idxGPSIDEncoded++)
		{
			// Only indices 1..30 change, so byte 0 keeps 'N' and the zero tail is stored as 0x17.
			byte bByteKeyEncoded = (byte) 0x17;
			abDadosCabecalho[idxGPSIDEncoded +1] =(byte) (abDadosCabecalho[idxGPSIDEncoded+1] ^ bByteKeyEncoded);
		}
			        
		// e Dump
		AppendaDadoByteArray_Payload_31(abDadosCabecalho);
			        
			        
						        
		// WebId: completa com espacos ate 48 caracteres
		// e grava em duas partes
		String strWebIdComZero = strHeaderTotal_1024;
		// Shorter text is padded with spaces to 48 characters. Longer text is kept whole: part 2
		// then holds everything after character 24, but only 24 bytes of it are copied. A null
		// header throws here and is swallowed by the constructor.
		if (strWebIdComZero.length() < 48)
		{
			strWebIdComZero =  strWebIdComZero  + new String(new char[48 - strWebIdComZero.length()]).replace("\0", " ");
		}
													        
		// 24 e 24...
		String strWebIdParte1 = strWebIdComZero.substring(0,24);
		String strWebIdParte2 = strWebIdComZero.substring(24);
		abDadosCabecalho = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
		abDadosCabecalho[0] = CTE_TIPO_DADO_WEBID_PARTE_1;
		bArrayString=StringUtilTotem.StringToByteArrayComBytesEstranhos(strWebIdParte1);
						        
		// The converted part must yield at least 24 bytes.
		for (int bStr=0; bStr<24; bStr++)
		{
			abDadosCabecalho[bStr+1] =bArrayString[bStr];
		}
		AppendaDadoByteArray_Payload_31(abDadosCabecalho);   
		
		abDadosCabecalho = new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
		abDadosCabecalho[0] = CTE_TIPO_DADO_WEBID_PARTE_2;
		bArrayString=StringUtilTotem.StringToByteArrayComBytesEstranhos(strWebIdParte2);
						        
		for (int bStr=0; bStr<24; bStr++)
		{
			abDadosCabecalho[bStr+1] =bArrayString[bStr];
		}
		AppendaDadoByteArray_Payload_31(abDadosCabecalho);   
		 
		// Largada
		byte[] byaFuroDadosLargada =new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
		MontaLargadaNoVetor(iLargadaEmSeg, byaFuroDadosLargada);
		 
		// e dump
		AppendaDadoByteArray_Payload_31(byaFuroDadosLargada);              
		
		
		
		// append de 10 registros do tipo dummy
		for (int i=0; i<10; i++)
		{
			// Ten zero-filled D records; with the six records above, the header comes to 16*40 =
			// 640 bytes.
			byte [] byDummy =  new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
			byDummy[0] =CTE_TIPO_DADO_DUMMY;
			AppendaDadoByteArray_Payload_31(byDummy);
		}

			        
		} // fim gravaHeader_PosicionarFilePointerAntes

	
	
	
	public void AppendaDadoSelf( TRegLogSelfRally RegSelf,byte bySituacao4_SITUACAO_SR4 )
	{
		     
		    byte[]byaFuroDadosGPS_30 =new byte[CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1];
						        
		    // Primeiro byte o cabecalho...
		    int iControleByte_ByteValido=0;
		    byaFuroDadosGPS_30[iControleByte_ByteValido] =CTE_TIPO_DADO_DPS_LAT_LON;
				        
		    // The returned array must be at most 30 bytes to fit after the type byte. A shorter
		    // array leaves the rest of the payload zero.
		    byte by30ByteArrayDispFromRegDipos_sr4[] =RegSelf.getRegTRK().getByteArrayTotem_30_sr4( bySituacao4_SITUACAO_SR4);
		    for (int bBit=0; bBit<by30ByteArrayDispFromRegDipos_sr4.length; bBit++)
		    {
		    	iControleByte_ByteValido =iControleByte_ByteValido +1;
		        byaFuroDadosGPS_30[iControleByte_ByteValido] =by30ByteArrayDispFromRegDipos_sr4[bBit];
		    }

	        								        
	        // e dump
			AppendaDadoByteArray_Payload_31(byaFuroDadosGPS_30);
			
	
	} // AppendaDadoSelf

	
	// Grava no final do arquivo
	// No payload, sem checksum...ainda
	private boolean AppendaDadoByteArray_Payload_31( byte[] aby31BytesDadosEnquadrados)
	{
		boolean Retorno = false;
		
		try
		{
			// Seeking to the current length places each record after the last one, whatever the
			// pointer was before. Returns false and prints the trace on failure.
			randomAccessFile.seek(randomAccessFile.length());
			WriteDadoByteArray_Payload_31_AtFilePosition(aby31BytesDadosEnquadrados);
		        
		    Retorno = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return Retorno;

	} // fim AppendaDadoByteArray_Payload_31
	
	
	
	/**
	 * Checksum over bytes 0..38 of the 40-byte record, the 'T' included: XOR of all of them, then
	 * +1 with byte wraparound. The loop counter is a byte, so this only suits arrays of up to 128
	 * elements.
	 */
	private byte CheckSumPayload(byte[] byaPayload30om1)
	{
		byte byRetorno = 0;
		
		// ok, o checksum: XOR de todos menos o ultimo
		for (byte byEvento =0; byEvento<byaPayload30om1.length-1; byEvento++)
		{
			byRetorno =(byte) (byRetorno ^ byaPayload30om1[byEvento]);
		}
				    
		// no final soma 1
		byRetorno =(byte) (byRetorno +1);

		
		return byRetorno;
		
	} // CheckSumPayload
	
	
	

	
	
	private boolean WriteDadoByteArray_Payload_31_AtFilePosition( byte[] aby31BytesDadosEnquadrados)
	{
		boolean Retorno = false;
		
		try
		{
			
		    byte[]byaFuroDadosFisicoHD =new byte[CTE_TAM_BYTE_ARRAY_FISICO_HD];
		    
		    // "T" de preambulo  
		    byaFuroDadosFisicoHD[0] =(byte)'T';
		    
		    // Copies exactly 31 bytes, so the input must be at least 31 long; extra bytes are
		    // ignored.
		    for (byte bIdx=0; bIdx<CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1; bIdx++)
			{
				byaFuroDadosFisicoHD[bIdx+1] =aby31BytesDadosEnquadrados[bIdx];
			}

			
			    
			// ok, o checksum no ultimo byte
			byaFuroDadosFisicoHD[39] =CheckSumPayload(byaFuroDadosFisicoHD);
			
			
			// Grava na posicao atual
			randomAccessFile.write(byaFuroDadosFisicoHD);
		   
				     
			Retorno = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return Retorno;

	} // fim WriteDadoByteArray_Payload_31
	
	
	
	
	/**
	 * After this, every other method fails inside its catch.
	 */
	public void Close()
	{
		try
		{
			randomAccessFile.close();
		}
		catch (Exception e)
		{
			
			e.printStackTrace();
		}
			
	} // Close
	
	
	
	
	// DEBUGANDO SO
	public void Debug_Cria_Arquivo_Gigante()
	{
	    // Each call adds 1000 × 40 = 40,000 bytes. Payload byte 0 is set to 'T', so these records
	    // carry type 'T'.
	    byte[]byaFuroDadosGPS_30 =new byte[CTE_TAM_BYTE_ARRAY_FISICO_HD];
					        
	    for (int iByte=0; iByte<CTE_TAM_BYTE_ARRAY_PAYLOAD_VALIDO_30_Mais_1; iByte++)
	    {
	    	byaFuroDadosGPS_30[iByte] =(byte) (iByte);
	    }
	    byaFuroDadosGPS_30[0] = (byte) 'T';
			    
	    for (int i=0; i<1000; i++)
	    {
			// e dump
			try
			{
				AppendaDadoByteArray_Payload_31(byaFuroDadosGPS_30);
			}
			catch (Exception e)
			{
				
				e.printStackTrace();
			}
		}        								        

	
	} // Debug_Cria_Arquivo_Gigante

}
