/*
 * Sends one file over UDP on its own thread. It first builds a TRegUDPFileTxHeader with size,
 * name, MD5, device number and payload size. Files of up to 4001 bytes use single-send mode: the
 * whole file is appended after the header in one broadcast call packet. Larger files send only the
 * header in the call packet, then 4096-byte packets numbered from 0, each needing an ack with the
 * same number, then an end-of-file packet. Every send goes through writeAguardaAckR3 with
 * CTE_RETRY attempts. Progress and the final OK (with elapsed time) or NOK (with message) go to
 * the UploadCallBack. UDPUtils.Init must have run first.
 */
package br.com.talverel.packUDP;

import br.com.talverel.packCheckSum.md5Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class UploadFileThreadUDP extends Thread implements Runnable {

    private UploadCallBack callback;
    private String strFileNameComPath;
    private String strSohFileName;
    private int iNsDevice;
    /**
     * The receiver checks for 0x55 to know that the file bytes follow the header inside the call
     * packet.
     */
    private static byte CTE_TIPO_ENVIO_UNICO=(byte)0x55;
    private static byte CTE_TIPO_ENVIO_MULTIPLO=(byte)0XAA;
    
    /**
     * Attempts per packet. Each attempt drains pending datagrams, sends, then waits up to 1500 ms
     * for the matching ack.
     */
    private static final int CTE_RETRY=2;
    
    public UploadFileThreadUDP(UploadCallBack callback,
            String strPastaComBarra, // "file/"
            String strFileName, // "name.txt"
    		int iNsDevice)
    {
        this.callback = callback;
        // The folder is concatenated directly, so it should end with a separator.
        this.strFileNameComPath = strPastaComBarra + strFileName;
        this.strSohFileName=strFileName;
        this.iNsDevice=iNsDevice;
    }

    public void run() {

    	String strMsg="";
    	long startTime;
    	long endTime;
    	boolean blMontagenOk=false;
    	
        try {

        	callback.onUploadCallBack(UploadResult.START_THREAD, "");
        	
        	startTime = System.currentTimeMillis();
        	          
        	File file = new File(strFileNameComPath);
        	
        	callback.onUploadCallBack(UploadResult.MSG_STR, "File size =" + file.length());    	
        	
        	callback.onUploadCallBack(UploadResult.MSG_STR, "FileClientRxFile Vai criar socket Connecting...");        	
        	
            // Computed over the whole file before anything is sent, and carried in the header.
            String strMD5=md5Util.md5StringFromFile(strFileNameComPath);
            
            TRegUDPFileTxHeader Header = new TRegUDPFileTxHeader();
            
            Header.setiFileSize((int)file.length()); 
        	Header.setStrFileName50Char(strSohFileName);//aproveita no NameFile
        	Header.setStrMD532Char(strMD5);    	
        	Header.setiNsDevice(iNsDevice);
    	
        	Header.setiTamPayloadFileUtil(UDPUtils.PACK_UDP_SIZE_PAYLOAD);
        	
        	// Arquivo pequeno segue junto com o header num único pacote
    		if( 4001 >= file.length()){
    			// Small-file path: one call packet carries everything, and its ack completes the
    			// transfer.
    			Header.setByTipoEnvio(CTE_TIPO_ENVIO_UNICO);
    		}else{
    			Header.setByTipoEnvio(CTE_TIPO_ENVIO_MULTIPLO);	
    		}
        	// ++++++++++++++++++++++++++++++++++++
            // Envio header
        	// ++++++++++++++++++++++++++++++++++++
        	byte[] mBuffer=Header.ToByteArray();
        	
        	
        	boolean blRespOK;
        	
        	// ++++++++++++++++++++++++++++++++++++
        	// Assume que um pacote
        	// ++++++++++++++++++++++++++++++++++++
        	if (Header.getByTipoEnvio()==CTE_TIPO_ENVIO_UNICO){
        		
         		FileInputStream is = new FileInputStream(file);
        		BufferedInputStream bis = new BufferedInputStream(is);
        		
        		byte[] mArq=new byte[(int) file.length()];
        		
        		// Reads the whole file in a single call into a buffer sized to its length.
        		bis.read(mArq, 0, (int) file.length());
        		bis.close();
        		
        		// File bytes follow the serialized header directly; the receiver slices them using
        		// the header length and the declared size.
        		mBuffer= UDPUtils.concat(mBuffer, mArq, mArq.length);
            }
        	
        	// MontaPacote prefixes a 4-byte header (origin, type and a little-endian packet
        	// number, here 0); iSzPayLoad 0 means the whole buffer is used.
        	byte[] mDatagram=UDPUtils.MontaPacote(UDPUtils.com_Tipo_REQ_CHAMADA_FROM_CLIENT,(short)0,mBuffer,0);            		
        	
    		// The call is broadcast. The ack is accepted from any origin other than this device
    		// and with any packet number.
    		if (UDPUtils.writeAguardaAckR3(UDPUtils.myBcastIP, 
    											UDPUtils.com_Tipo_ACK_CHAMADA_FROM_CLIENT,
    											UDPUtils.mOrigemDesteDevice,
    											UDPUtils.com_CTE_VALE_QUALQUER_NUMPACK, 
    											mDatagram, 
    											null,
    											CTE_RETRY)){
    			callback.onUploadCallBack(UploadResult.MSG_STR, "Recebeu Ok do Servidor");
    			
    			blRespOK=true;
    			// In single-send mode the acked call is the whole transfer, so success is final
    			// here.
    			if (Header.getByTipoEnvio()==CTE_TIPO_ENVIO_UNICO){
    				callback.onUploadCallBack(UploadResult.OK_ENVIO_UNICO, "");
					blMontagenOk=true;
				}
    		}else{
    			strMsg=" Server não responde";
    			blRespOK=false;
    		}

    		// ******************************
    		// Vários pacotes: envia o arquivo em partes
    		// ******************************
    		if (blRespOK && Header.getByTipoEnvio()!=CTE_TIPO_ENVIO_UNICO){

                FileInputStream is = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
				// Used only for progress; 10000 bytes gives 2, so percentages are computed over 3.
				int iqdepacote = (int) (file.length() / UDPUtils.PACK_UDP_SIZE_PAYLOAD); //Contador de pacotes

				callback.onUploadCallBack(UploadResult.MSG_STR, "Sending...");

				// Reused on every read. MontaPacote copies only iLidox bytes, so leftovers from an
				// earlier, longer read are not sent.
				byte[] mPackFile= new byte[UDPUtils.PACK_UDP_SIZE_PAYLOAD];
				
				callback.onUploadCallBack(UploadResult.START_UPLOAD, "");

				// +++++++++++++++++++++++++++++++++++++++++
				// Faz o laco de envio
				// +++++++++++++++++++++++++++++++++++++++++
				short iNumPack = 0;
				boolean blEnvioOk;
				while (true) {

					// Each read becomes one packet, even when it returns fewer than 4096 bytes.
					// End of stream ends the loop as a success.
					int iLidox = bis.read(mPackFile, 0, UDPUtils.PACK_UDP_SIZE_PAYLOAD);
					if (iLidox <= 0) {
						blEnvioOk = true;
						break;
					}

					byte[] mBytePacote = UDPUtils.MontaPacote(UDPUtils.com_Tipo_SEND_FILE_PACK, iNumPack, mPackFile, iLidox);

					callback.onUploadCallBack(UploadResult.MSG_STR, "pacote  =" + (int) iNumPack + " qtde=" + iLidox);

					// A null address makes write broadcast. The ack must carry iNumPack, the same
					// number the receiver expects next.
					if (!UDPUtils.writeAguardaAckR3(null, UDPUtils.com_Tipo_ACK_SEND_FILE_PACK,
							UDPUtils.mOrigemDesteDevice, iNumPack, mBytePacote, CTE_RETRY)) {
						callback.onUploadCallBack(UploadResult.MSG_STR,
								"PANE pacote  =" + (int) iNumPack + "*******************");
						strMsg = "Falha no pacote intermediario n=" + (int) iNumPack;
						blEnvioOk = false;
						break;
					}

					// For 10000 bytes, packets 0, 1 and 2 carry 4096, 4096 and 1808 bytes, leaving
					// iNumPack at 3.
					iNumPack++;

					int iPercent = iNumPack * 100 / (iqdepacote + 1);
					callback.onUploadCallBack(UploadResult.LOOP_UPLOAD, "" + iPercent);
				}//while (true) {
				bis.close();

				// Último pacote sem dados avisa ao servidor o fim da transferência
				if (blEnvioOk) {
					// Carries no data. The receiver accepts it with any packet number.
					byte[] mBytePacote = UDPUtils.MontaPacote(UDPUtils.com_Tipo_SEND_FILE_FIM_ARQUIVO, iNumPack, new byte[0], 0);
					callback.onUploadCallBack(UploadResult.MSG_STR, "Fim do arqiovo");
					if (UDPUtils.writeAguardaAckR3(null, UDPUtils.com_Tipo_ACK_SEND_FILE_FIM_ARQUIVO,
							UDPUtils.mOrigemDesteDevice, UDPUtils.com_CTE_VALE_QUALQUER_NUMPACK, mBytePacote, CTE_RETRY)) {
						blMontagenOk = true;
					} else {
						callback.onUploadCallBack(UploadResult.MSG_STR,
								"PANE FIM ARQUIVO  =" + (int) iNumPack + "*******************");
						blMontagenOk = false;
						strMsg = "Falha no pacote de aviso de fim";
					}
				}

				callback.onUploadCallBack(UploadResult.MSG_STR, "Sending File ...");
    		}

			// Set only when no exception occurred; the catch below returns, so the final report
			// always has both times.
			endTime = System.currentTimeMillis();
        	
        } catch (Exception e) {
            e.printStackTrace();
            callback.onUploadCallBack(UploadResult.NOK, e.getMessage());
            return;
        }       
        
    	try {          
            // The outcome is reported once: OK with elapsed time, or NOK with elapsed time and
            // strMsg.
            if(blMontagenOk){
    		 callback.onUploadCallBack(UploadResult.OK, "time " + (endTime - startTime) + "ms");
    		}else{
            callback.onUploadCallBack(UploadResult.NOK, "time " + (endTime - startTime) + "ms\n" + strMsg);
    		}
            
    	}catch (Exception e) {
            e.printStackTrace();
            callback.onUploadCallBack(UploadResult.NOK, e.getMessage());
		}//catch (Exception e) {
    
    }
}
