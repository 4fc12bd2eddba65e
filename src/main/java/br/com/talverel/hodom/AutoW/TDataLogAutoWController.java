/*
 * Keeps TRegAutoW records in a binary file opened read-write: a header whose first byte is a
 * format version, followed by records written back to back. The constructor opens the file and
 * writes the header if the file is new. LerListaInteiraDoHD_ListaAutoW reads the header and then
 * every record, and AppendaDado writes one record at the end. The record layout depends on the
 * EnumLogKmVersao given to the constructor, and the reader and writer mirror each other field by
 * field. One open file handle is shared by all methods until Close.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.packBean.EnumOrigemBotaoClick;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

public class TDataLogAutoWController
{
	private static final int CTE_TAM_HEADER_ARQUIVO			= 32;
	private static final int CTE_VERSAO_ATUAL_ARQUIVO 		=  1;
	//
	private RandomAccessFile 	 	randomAccessFile 		= null;
	private final String     	MODE               			= "rw";	
	//
	private final EnumLogKmVersao 	mOpVersaoArquivo;
	/**
	 * Filled from the first header byte each time the header is read.
	 */
	private byte					byVersaoLidaHD = 0;
	//
	public TDataLogAutoWController(String sCaminhoArquivo, EnumLogKmVersao opCfgVersaoArquivo)
	{
		mOpVersaoArquivo 	= opCfgVersaoArquivo; 
		File arqFisico 		= new File(sCaminhoArquivo);
		// Checked before opening, because mode "rw" creates a missing file and it would then
		// always exist.
		boolean bArquivoExistia = arqFisico.exists();
		
		try
		{
			randomAccessFile 	= new RandomAccessFile(arqFisico, MODE);
					
		    // A new file gets its header first, so the first appended record lands after it.
		    if (bArquivoExistia == false)
		    	criaArquivoComDummyValue(); 
		} catch (Exception e){};
	}
	//

//===== IMPORTAR - EXPORTAR
	public void LerListaInteiraDoHD_ListaAutoW(List<TRegAutoW> aListaDados) throws Exception
	{
		// Cleared first, so the list ends up holding only what the file contains.
		aListaDados.clear();
		// Leaves the pointer after 16 header bytes: four single bytes and three 4-byte ints.
		LeHeaderCompleto_JahApontaDepoisHeader();
		
		long lLength = randomAccessFile.length();
		long lAtPos  = randomAccessFile.getFilePointer();
		
		// Each record read advances the pointer by its own length, so the loop stops exactly at
		// the end of the file.
		while (lAtPos < lLength)
		{
			TRegAutoW reg = readDataAtPonterPosition();
			if (reg == null)
			{
				// A record cut short at the end of the file is dropped, so the next append
				// follows the last whole one.
				randomAccessFile.setLength(lAtPos);
				break;
			}
			aListaDados.add(reg);
			lAtPos  = randomAccessFile.getFilePointer();
		}
	}
	
	
//===== VERSÃO - HEADER	
	private void LeHeaderCompleto_JahApontaDepoisHeader()
	{
		try
		{
			randomAccessFile.seek(0);
			
			// Only the version byte is kept; the remaining 15 header bytes are read just to skip
			// past them.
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
	private void gravaHeader()
	{
		try
		{
			// Always written at offset 0: version 1 followed by 15 zero bytes.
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


	
//===== LEITURA
	private TRegAutoW	readDataAtPonterPosition()
	{
		TRegAutoW regRetorno = new TRegAutoW();

		try
		{
  		 	// Each record starts with the capture block, then the fields for the configured
  		 	// version, then the dummy fields.
  		 	regRetorno.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().readFromRandom(randomAccessFile);
  		 	
			 switch (mOpVersaoArquivo)
			 {		
				   // Version 01 adds 10 bytes: an origin tag byte, a correction-type tag byte and
				   // a double for the accumulated typed value.
				   case CTE_LOGKM_VERSAO_01_FALTA_CORRECAO_EXT_LKM: 
  		          		final byte mPos01 = randomAccessFile.readByte();
  		          		regRetorno.getRegLogCorrecao().getRegPtoFisicoBotECapt().
  		          			setOpOrigemBotaoClick(EnumOrigemBotaoClick.fromTag(mPos01)); 

	    	        	final byte mPos02 = randomAccessFile.readByte();
	    	          	regRetorno.getRegLogCorrecao().setOpTipoKmCorrecao(EnumTipoKmCorrecao.fromTag(mPos02)); 

			          	regRetorno.getRegLogCorrecao().setdValorDigitadoAcumulado(randomAccessFile.readDouble());
			          	
			          	break;
	    			// Version 02 adds the same 10 bytes plus a double for the applied correction,
	    			// 18 in all; it then falls into default, which only breaks.
	    			case CTE_LOGKM_VERSAO_02_EXT_LK2: 
	
		      	          	final byte mPos03 = randomAccessFile.readByte();
		    	          	regRetorno.getRegLogCorrecao().getRegPtoFisicoBotECapt().setOpOrigemBotaoClick(EnumOrigemBotaoClick.fromTag(mPos03)); 
	
		      	    	    //----
		    	          	final byte mPos04 = randomAccessFile.readByte();
		    	          	regRetorno.getRegLogCorrecao().setOpTipoKmCorrecao(EnumTipoKmCorrecao.fromTag(mPos04)); 
		    	          		    	    	    
		    	          	regRetorno.getRegLogCorrecao().setdValorDigitadoAcumulado(randomAccessFile.readDouble());
		    	          	
		    	          	regRetorno.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().
		    	          		setdCorrecaoAplicadaMetroAbsolutoDecimal(randomAccessFile.readDouble());
		    		default:
		    				   break;
				}
			 
		  	// Trailing dummy fields are read for every version, matching writeDummysToRandom in
		  	// AppendaDado.
		  	regRetorno.readDummysFromRandom(randomAccessFile);
		  	    	      	
 	    } catch (Exception e)
        {
	          e.printStackTrace();
	          // A failed read returns no record.
	          return null;
         }
		
  	return regRetorno;
	}
	
//===== APENA
	public void AppendaDado(TRegAutoW	dataLogToInsert)
	{
	    // Stays -1 until the length is known, so the rollback below truncates only to a real start
	    // position.
	    long lPosInicio = -1;
	    try
	    {
	          lPosInicio = randomAccessFile.length();
	          // Seeks to the end, so the record is appended even if an earlier read left the
	          // pointer elsewhere.
	          randomAccessFile.seek(lPosInicio);
	          
	          dataLogToInsert.getRegLogCorrecao().
	          		getRegPtoFisicoBotECapt().getRegCapture().writeToRandom(randomAccessFile);
	          
	          
	          // Field order and sizes must match readDataAtPonterPosition for the same version, or
	          // later reads go out of step.
	          switch (mOpVersaoArquivo)
	          {
	          	case CTE_LOGKM_VERSAO_01_FALTA_CORRECAO_EXT_LKM:
	          			randomAccessFile.writeByte(dataLogToInsert.getRegLogCorrecao().
	          											getRegPtoFisicoBotECapt().
	          											getOpOrigemBotaoClick().getiTag());
	          			
  		          		randomAccessFile.writeByte(dataLogToInsert.getRegLogCorrecao().
  		          											getOpTipoKmCorrecao().getiTag());
		          	
	  		          	randomAccessFile.writeDouble(dataLogToInsert.getRegLogCorrecao().getdValorDigitadoAcumulado());

	          			break;
	          
	          	case CTE_LOGKM_VERSAO_02_EXT_LK2:
  		          		randomAccessFile.writeByte(dataLogToInsert.getRegLogCorrecao().getRegPtoFisicoBotECapt().getOpOrigemBotaoClick().getiTag());

		          		randomAccessFile.writeByte(dataLogToInsert.getRegLogCorrecao().getOpTipoKmCorrecao().getiTag());
			          	
	  		          	randomAccessFile.writeDouble(dataLogToInsert.getRegLogCorrecao().getdValorDigitadoAcumulado());

		          		randomAccessFile.writeDouble(dataLogToInsert.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal());
	    			    break;
	    			default: break;
	          }
	          dataLogToInsert.writeDummysToRandom(randomAccessFile);
	           
	      } catch (Exception e) 
	      {
	    	  e.printStackTrace();
	    	  try
	    	  {
	    		  // Truncating to the start position removes a partly written record before the
	    		  // error is rethrown to the caller.
	    		  if (lPosInicio >= 0)
	    			  randomAccessFile.setLength(lPosInicio);
	    	  } catch (Exception e2)
	    	  {
	    		  e2.printStackTrace();
	    	  }
	    	  throw new IllegalStateException(e);
	      }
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
