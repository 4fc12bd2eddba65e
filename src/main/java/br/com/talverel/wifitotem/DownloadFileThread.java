/*
 * Background thread that downloads one file named by a JSON record into a local folder. It writes
 * first to a temporary ".bix" file, optionally checks the record's MD5, then renames the file onto
 * the final name. Progress and outcome go to the listener as return codes, all on this worker
 * thread. A run normally starts with START_THREAD and START_DOWNLOAD, then sends LOOP_DOWNLOAD per
 * chunk and DOWNLOAD_TEMP_OK. It ends with one of OK, MD5_ERROR, RENAME_ERROR or NOK.
 */
package br.com.talverel.wifitotem;

import br.com.talverel.packCheckSum.md5Util;
import br.com.talverel.packFile.FileUtilTotem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class DownloadFileThread extends Thread implements Runnable {
 
	private final OnDownloadFileListener	callback;
	
	private final String strPastaLocalDestinoComBarra;
	private final String strNomeArquivoEExtensaoDestinoNaPastaTotem;
	
	private final String urlLocalOrigemx;
	private final String strMontaEnderecoPastaURLBaseComBarrax;
	
	private final String md5LocalFromJSON;
	
	private final long mFileSize;
	
	public DownloadFileThread(String strPastaLocalDestinoComBarra,
							  TRegArquivoDadosFromJSON txFileNameAndMD5,
							  String strNomeArquivoEExtensaoDestinoNaPastaTotem,
							  String strMontaEnderecoPastaURLBaseComBarrax,
							  OnDownloadFileListener callback) 
	{
		  this.callback = callback;
		  
		  // The record's file name is appended to the base URL to form the download address.
		  this.urlLocalOrigemx = txFileNameAndMD5.getStrSomenteNomeExtensao(); 
		  this.md5LocalFromJSON = txFileNameAndMD5.getStrMd5();
		  
		  // The expected size is taken from the JSON record, not from the server. It is used only
		  // to compute progress percentages.
		  this.mFileSize = txFileNameAndMD5.getFileSize();
		  
		  this.strPastaLocalDestinoComBarra = strPastaLocalDestinoComBarra;
		  this.strMontaEnderecoPastaURLBaseComBarrax = strMontaEnderecoPastaURLBaseComBarrax;
		  this.strNomeArquivoEExtensaoDestinoNaPastaTotem =  strNomeArquivoEExtensaoDestinoNaPastaTotem;
	}
	
    @Override
    public void run() 
    {      	    	
       int 	count=0; 
       long    fileProcessado;
       long    fileTotalBytes;       	       
 
       int  nPercent = 0;
       
       byte data[] = null;
       
       String   	strNomeArquivoNoCelularSomenteTempBIX = "";
       
       FileOutputStream     outputFile=null;
       InputStream 		    isIn=null;
      	   
       try 
       {       	    
       	 URL url = new URL( strMontaEnderecoPastaURLBaseComBarrax + urlLocalOrigemx );
     																	  
     	 String strNomeArquivoLocalCelular = this.strNomeArquivoEExtensaoDestinoNaPastaTotem;
     	 
     	 // O download vai primeiro para um arquivo temporario .bix, para evitar perder o arquivo local
      	   strNomeArquivoNoCelularSomenteTempBIX = FileUtilTotem.getNomeSemExtensao( url.getFile() ) 
												+ ".bix";	

       callback.onReturnCode( DownloadReturnCode.START_THREAD, this.strNomeArquivoEExtensaoDestinoNaPastaTotem  );
	     	 	 
	     // The temporary file is named after the URL path's name with ".bix" in place of its
	     // extension. The existing final file is left untouched until the download and MD5 check
	     // succeed.
	     File file_bix = new File( this.strPastaLocalDestinoComBarra + strNomeArquivoNoCelularSomenteTempBIX  ); 
	     File file_Final = new File ( this.strPastaLocalDestinoComBarra +  strNomeArquivoLocalCelular);
	     
	     // Removes a temporary file left by an earlier attempt before writing a new one.
	     if ( file_bix.exists() )
	     	    file_bix.delete();
	             	    	
         isIn =  url.openStream();

         outputFile =  new FileOutputStream( this.strPastaLocalDestinoComBarra + strNomeArquivoNoCelularSomenteTempBIX  );

   	     this.callback.onReturnCode( DownloadReturnCode.START_DOWNLOAD, strNomeArquivoNoCelularSomenteTempBIX );		          	    	 		  	     	    	
          
         data = new byte[4096];
         fileProcessado =0;	
         
         fileTotalBytes = mFileSize;

             // Reads in 4096-byte chunks. For example, with an expected size of 10000, the first
             // chunk gives round(40.96) = 41%. An expected size of 0 reports 100% from the first
             // chunk, and a size smaller than the real file can push the figure past 100.
             while ( ( count = isIn.read(data) ) != -1)
             {
               fileProcessado += count;
               
               if (fileTotalBytes==0)
            	 nPercent=100;
               else
                  nPercent = (int) Math.round( (fileProcessado * 100.0)/fileTotalBytes );

               // Progress is reported before the chunk is written, once per read, so the listener
               // may be called many times for a large file.
               callback.onReturnCode( DownloadReturnCode.LOOP_DOWNLOAD, "" + nPercent  );
               
               outputFile.write(data, 0, count);
             }

         isIn.close();

         outputFile.close();
         
	     // Temp Copy OK !!		   
         this.callback.onReturnCode( DownloadReturnCode.DOWNLOAD_TEMP_OK,  ""  );
	  				
		 // CHECK MD5         
		 if (md5LocalFromJSON.length() > 0) {
		 
			 String strMd5DoArquivoLocal = md5Util.md5StringFromFile( this.strPastaLocalDestinoComBarra + strNomeArquivoNoCelularSomenteTempBIX );
	 
			// When no MD5 can be computed, MD5_ERROR is reported but the rename still happens, so
			// the listener can receive MD5_ERROR followed by OK.
			if (strMd5DoArquivoLocal==null || strMd5DoArquivoLocal.length()==0) {		 
				// Sem MD5 calculado: avisa e segue para renomear
				this.callback.onReturnCode(DownloadReturnCode.MD5_ERROR,  ""  ); 						
			} else {
		 
				if ( !strMd5DoArquivoLocal.equalsIgnoreCase( this.md5LocalFromJSON ) ) 
				{
				   	// On a mismatch the run stops here: the final file is kept as it was and the
				   	// .bix file stays on disk.
				   	this.callback.onReturnCode( DownloadReturnCode.MD5_ERROR,  ""  ); 			   		
					return;
				}

				//Passou MD5
				this.callback.onReturnCode( DownloadReturnCode.MD5_OK,  strNomeArquivoNoCelularSomenteTempBIX  ); 
			}
		 }		    
	     	    		
		 // MOVE == Renomeia
		 if ( file_Final.exists() ) 
		 {
			 // The existing final file is deleted before the rename, because File.renameTo onto an
			 // existing file can fail depending on the platform. If the rename then fails, that
			 // earlier file is already gone.
			 file_Final.delete();
		 }
		    
		    if (file_bix.renameTo(file_Final)==false)
		    {
		    	this.callback.onReturnCode( DownloadReturnCode.RENAME_ERROR,  strNomeArquivoNoCelularSomenteTempBIX  ); 
		    	return;
		    }			    
			
		    this.callback.onReturnCode( DownloadReturnCode.OK,  ""  ); 
  			   		
			return;
		}
		catch(Exception e ) 
		{
			// Any exception, such as a bad URL, a network failure or a write error, closes
			// whichever streams were opened and reports NOK with the exception message.
			e.printStackTrace();
			try { if (isIn != null) isIn.close(); } catch (Exception ex) { }
			try { if (outputFile != null) outputFile.close(); } catch (Exception ex) { }
			this.callback.onReturnCode(DownloadReturnCode.NOK, e.getMessage());
		}
              
    }
}
