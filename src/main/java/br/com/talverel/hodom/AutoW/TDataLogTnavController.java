package br.com.talverel.hodom.AutoW;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Same 16-byte header as the AutoW log. Each record is the capture block, an int (4 bytes), a
 * boolean (1 byte), then the dummy fields.
 */
public class TDataLogTnavController
{
	private static final int CTE_TAM_HEADER_ARQUIVO			= 32;
	private static final int CTE_VERSAO_ATUAL_ARQUIVO 		=  1;
	//
	private RandomAccessFile 	 	randomAccessFile 		= null;
	private final String     	MODE               			= "rw";	
	//
	private byte					byVersaoLidaHD = 0;

	/**
	 * Existence is checked before the "rw" open creates the file, so the header is written only
	 * for new files.
	 */
	public TDataLogTnavController(String sCaminhoArquivo)
	{
		File arqFisico 		= new File(sCaminhoArquivo);
		boolean bArquivoExistia = arqFisico.exists();
		
		try
		{
			randomAccessFile 	= new RandomAccessFile(arqFisico, MODE);
					
		    if (bArquivoExistia == false)
		    	criaArquivoComDummyValue(); 
		} catch (Exception e){};
	}
	//

//===== VERSÃO - HEADER	
	public void LeHeaderCompleto_JahApontaDepoisHeader()
	{
		try
		{
			// Callers must run this before the first readDataAtPonterPosition to skip the 16-byte
			// header.
			randomAccessFile.seek(0);
			
			byVersaoLidaHD = randomAccessFile.readByte();
			// campos reservados do header
			randomAccessFile.readByte();
			randomAccessFile.readByte();
			randomAccessFile.readByte();
			//
			randomAccessFile.readInt();
			randomAccessFile.readInt();
			randomAccessFile.readInt();
			
		} catch (Exception e) 
		{
			e.printStackTrace();
		}

	}
	//
	public RandomAccessFile	getRandomAccessFile()	{	return randomAccessFile;		}
	//
	private void gravaHeader()
	{
		try
		{
			randomAccessFile.seek(0);
			//
			randomAccessFile.writeByte(CTE_VERSAO_ATUAL_ARQUIVO);
			//
			randomAccessFile.writeByte(0);
			randomAccessFile.writeByte(0);
			randomAccessFile.writeByte(0);
			 //
			randomAccessFile.writeInt(0);
			randomAccessFile.writeInt(0);
			randomAccessFile.writeInt(0);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	//
	private void criaArquivoComDummyValue()
	{
		gravaHeader();
	}
	
	public void AppendaDado(TRegTNavLog	dataLogToInsert)
	{
	    long lPosInicio = -1;
	    try
	    {
	          lPosInicio = randomAccessFile.length();
	          randomAccessFile.seek(lPosInicio);
	          
	          // Field order here must match readDataAtPonterPosition.
	          dataLogToInsert.getRegCapture().writeToRandom(randomAccessFile);
	 
	          // - - - - - - - - - - 
	          randomAccessFile.writeInt(dataLogToInsert.getRegTNav().getiTNavSemSinalCent());
	          randomAccessFile.writeBoolean(dataLogToInsert.getRegTNav().isbTNavAtrasado());

	          dataLogToInsert.writeDummysToRandom(randomAccessFile);
	           
      } catch (Exception e) 
      {
    	  e.printStackTrace();
    	  // A partial record is cut off, so later reads stay aligned.
    	  try { if (lPosInicio >= 0) randomAccessFile.setLength(lPosInicio); } catch (Exception e2) { e2.printStackTrace(); }
      }
	}

	/**
	 * Reads from the current pointer without seeking, so each call advances one record.
	 */
	public TRegTNavLog	readDataAtPonterPosition()
	{
		TRegTNavLog regRetorno = new TRegTNavLog();

		try
		{
  		 	regRetorno.getRegCapture().readFromRandom(randomAccessFile);
 
  		 	regRetorno.getRegTNav().setiTNavSemSinalCent(randomAccessFile.readInt());
  		 	regRetorno.getRegTNav().setbTNavAtrasado(randomAccessFile.readBoolean());

		  	regRetorno.readDummysFromRandom(randomAccessFile);
		  	    	      	
 	    } catch (Exception e)
        {
	          e.printStackTrace();
	          // On failure the record is cleared and the pointer is not restored.
	          regRetorno.LimpaDados();
         }
		
  	return regRetorno;
	}	
	
	public void Close() 
	{
		try
		{
			randomAccessFile.close();
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
}
