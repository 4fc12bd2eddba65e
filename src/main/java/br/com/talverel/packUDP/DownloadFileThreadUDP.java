/*
 * Receives one file over UDP on its own thread and stores it in the destination folder. It waits
 * for a client's call packet, reads a TRegUDPFileTxHeader from its payload and then takes one of
 * two paths. In single-send mode (type byte 0x55) the file bytes follow the header in that same
 * packet. Otherwise it receives numbered data packets in order until the declared size is reached,
 * and then an end-of-file packet. UDPUtils.ReceiveComTimeOutHeaderR3 acks every packet it accepts.
 * The callback gets START_THREAD, START_DOWNLOAD, LOOP_DOWNLOAD percentages and then OK or NOK.
 * UDPUtils.Init must already have opened the socket and set mOrigemDesteDevice.
 */
package br.com.talverel.packUDP;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.DatagramPacket;
import java.util.Arrays;


public class DownloadFileThreadUDP extends Thread implements Runnable {
	
	private static final String TAG="down";	
	/**
	 * Total wait in ms for each expected packet. The socket itself times out after 700 ms, which
	 * already exceeds this limit, so an empty wait returns null after about 700 ms.
	 */
	private static final int CTE_TIMEOUT_RX = 500;
	
	// CallBack
	private DownLoadCallBack callback;
	private String strFileNameComPath="";
	/**
	 * Concatenated directly with the file name, so it is expected to end with a path separator.
	 */
	private String strPastaDestinoComBarra;

	private static final boolean D = false;
	private static final String TESTE = "RXserver";//onde vai me avisar que ta testando

	public DownloadFileThreadUDP(DownLoadCallBack back, String PastaDestinoComBarra) {
		this.callback = back;
		this.strPastaDestinoComBarra=PastaDestinoComBarra; 
	}

	public void run() {
	

	try {
		callback.onDownloadCallBack(DownloadResult.START_THREAD, "");
		callback.onDownloadCallBack(DownloadResult.MSG_STR,"DownloadFileThreadUDP Vai aguardar client...");
		
		callback.onDownloadCallBack(DownloadResult.MSG_STR,"DownloadFileThreadUDP aguarda client...");
		
		String strMsg="";
		boolean blDownOk = false;
		{
			// Aguarda RX até pegar.
			DatagramPacket mPacoteRX=null;			
			// Accepts a call packet of any packet number whose origin byte differs from this
			// device's, and answers with ACK_CHAMADA. A null result means nothing matching arrived
			// in time.
			mPacoteRX = UDPUtils.ReceiveComTimeOutHeaderR3(CTE_TIMEOUT_RX, UDPUtils.com_Tipo_REQ_CHAMADA_FROM_CLIENT,UDPUtils.mOrigemDesteDevice ,UDPUtils.com_CTE_VALE_QUALQUER_NUMPACK, UDPUtils.com_Tipo_ACK_CHAMADA_FROM_CLIENT);
			
			TRegUDPFileTxHeader Header=null;
			boolean blRXOk=false;
			int iTamFileRX=-1;
			byte[] mArqEnvioUnico=null;

			if(mPacoteRX!=null){
				// The payload of the call packet starts with the serialized header.
				TRegPacote RxPack=UDPUtils.DesmontaPacote(mPacoteRX.getData(), mPacoteRX.getLength());
				
				Header = new TRegUDPFileTxHeader();
				Header.FromByteArray(RxPack.getBuffer());
							
				callback.onDownloadCallBack(DownloadResult.RECEIVE_CHAMADA_FROM_CLIENTE, Header.getStrFileName50Char());
				
				// Only the base name of the sender's name is kept, so "a/b.txt" is saved as
				// "b.txt" inside the destination folder.
				strFileNameComPath=strPastaDestinoComBarra + new File(Header.getStrFileName50Char()).getName();		
								
				// The declared size sets both the slice taken in single-send mode and the loop end
				// in multi-packet mode.
				iTamFileRX=Header.getiFileSize();
				// Envio único (0x55): o arquivo veio no próprio pacote, logo após o header
				if(Header.getByTipoEnvio()==(byte)0x55) mArqEnvioUnico=Arrays.copyOfRange(RxPack.getBuffer(), Header.ToByteArray().length, Header.ToByteArray().length+iTamFileRX);
				blRXOk=true;
							
			}else{			
				strMsg="Nada recebido";
			}
			
			
			
			// ******************************
			// Agora se veio a chamada vai baixar o arquivo
			// ******************************
			//se tem nome do arquivo. 
			if(blRXOk) {
				callback.onDownloadCallBack(DownloadResult.START_DOWNLOAD, "xx");
				
				boolean blLoop =false;
				
				File FileFinal = new File(strFileNameComPath);
								
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
				// Used only for progress; integer division, so 10000 bytes gives 10000/4096 = 2.
				int iqdepacote=(int) iTamFileRX/UDPUtils.PACK_UDP_SIZE_PAYLOAD;
								
								
				blDownOk=false;
				blLoop=false;
				int iQtdeBytesRX = 0;
				if(mArqEnvioUnico!=null){
					baos.write(mArqEnvioUnico); iQtdeBytesRX=mArqEnvioUnico.length; blDownOk=true;
				}else{
					blLoop=true;
					// Must equal the sender's packet number, which starts at 0. Packets carrying
					// another number are skipped without an ack.
					short iPackIndex=0;
					while(iQtdeBytesRX < iTamFileRX){										
														
						mPacoteRX = UDPUtils.ReceiveComTimeOutHeaderR3(CTE_TIMEOUT_RX, UDPUtils.com_Tipo_SEND_FILE_PACK, UDPUtils.mOrigemDesteDevice,  iPackIndex, UDPUtils.com_Tipo_ACK_SEND_FILE_PACK);
						
						if(mPacoteRX!=null){
							TRegPacote RxPack=UDPUtils.DesmontaPacote(mPacoteRX.getData(), mPacoteRX.getLength());
							
							// For 10000 bytes, packets of 4096, 4096 and 1808 bytes reach exactly
							// 10000, which ends the loop.
							iQtdeBytesRX += RxPack.getBuffer().length; 
							baos.write( RxPack.getBuffer()); //Funciona direto.
							callback.onDownloadCallBack(DownloadResult.MSG_STR,"Recebei Pacote : " + iPackIndex + " qtde=" + RxPack.getBuffer().length);
						}else{ 
							//falha: encerra o laço.
							{
								blLoop=false;
								
								blDownOk=false;
								strMsg="Pacote intermeriario não recebido Recebido=" + iQtdeBytesRX;
								callback.onDownloadCallBack(DownloadResult.MSG_STR,"UDP Rx Ack vazio pau " );
								break;
							}							
						}
						
						iPackIndex++;
						
						// After packet 0 of a 10000-byte file, 1*100/(2+1) gives 33.
						int iPercent=iPackIndex*100/(iqdepacote+1);
						
						callback.onDownloadCallBack(DownloadResult.LOOP_DOWNLOAD,""+ iPercent);											
						
						
					}//while(iQtdeBytesRX < iTamFileRX){
					// blLoop is still true only when the loop ended on size, so the end-of-file
					// packet must also arrive and be acked.
					if(blLoop){
						mPacoteRX = UDPUtils.ReceiveComTimeOutHeaderR3(CTE_TIMEOUT_RX, UDPUtils.com_Tipo_SEND_FILE_FIM_ARQUIVO, UDPUtils.mOrigemDesteDevice,  UDPUtils.com_CTE_VALE_QUALQUER_NUMPACK, UDPUtils.com_Tipo_ACK_SEND_FILE_FIM_ARQUIVO);
						
						if(mPacoteRX!=null){
							blDownOk=true;
						}else{ 
							//pau
							blDownOk=false;
							strMsg="Falha Rx aviso fim";
							callback.onDownloadCallBack(DownloadResult.MSG_STR,"UDP Rx Ack vazio pau " );							
						}	
						
					}//if(blLoop){
				}
							
				// The file is touched only after full success, so a failed transfer leaves any
				// existing file in place.
				if(blDownOk){
					if(FileFinal.exists()) {
						FileFinal.delete();
						callback.onDownloadCallBack(DownloadResult.MSG_STR,"FileFinal.delete()");
						Log.d("down","FileFinal.delete()");
					}
					
					FileOutputStream fos = new FileOutputStream(FileFinal);
					BufferedOutputStream out = new BufferedOutputStream(fos);
					try {
						out.write(baos.toByteArray(), 0, iQtdeBytesRX);
						out.flush();
					} finally {
						out.close();
					}
					callback.onDownloadCallBack(DownloadResult.OK,"");
				}
			}//if(blRXOk) {			
		}
		
		// A failure is reported once with strMsg; success was already reported as OK.
		if(!blDownOk) {
			callback.onDownloadCallBack(DownloadResult.NOK, strMsg);
		}	
	}catch(Exception e){
		// Exceptions, such as a failing file write, end the thread as NOK with the exception
		// message.
		callback.onDownloadCallBack(DownloadResult.NOK, "e=" + e.getMessage());
	}//try
		
	}//public void run() {
}//public class DownloadFileThreadUDP extends Thread implements Runnable {
