package br.com.talverel.packUDP;

import android.content.Context;
import android.text.TextUtils;

import br.com.talverel.packWiFi.WiFiUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class UDPUtils {

	// Controle de pacote (Primeiro byte
	public final static byte com_ORIGEM_SERVERx='2';
	public final static byte com_ORIGEM_CLIENTx='3';	
	public final static byte com_ORIGEM_VALE_TODAS=100;	
	
	// Qual origem resposta
	public static byte mOrigemDesteDevice;
	

	// No meu controle O numeor 1 s˚ usei p/ testar no lixo
	public final static byte com_Tipo_TESTExx=1;  //˙til no Requester
	public final static byte com_Tipo_REQ_CHAMADA_FROM_CLIENT=2;	
	public final static byte com_Tipo_SEND_FILE_PACK=3;	
	public final static byte com_Tipo_SEND_FILE_FIM_ARQUIVO=4;	// Avisa o fim do arquivo
	public final static byte com_Tipo_ACK_TESTE=5;
	public final static byte com_Tipo_ACK_FROMSERVER=6;
		
	public final static byte com_Tipo_ACK_CHAMADA_FROM_CLIENT=7;	
	public final static byte com_Tipo_ACK_SEND_FILE_PACK=8;	
	public final static byte com_Tipo_ACK_SEND_FILE_FIM_ARQUIVO=9;
	
	
	// Quando quero aceitar qualquer tipo de pacote
	public final static byte com_Tipo_ACEITA_TODOS_TIPOS=-1;
	// Quando se deseja enviar n„o bloqueante
	public final static byte com_Tipo_NAO_USA_ACK=-1;
	public final static short com_CTE_VALE_QUALQUER_NUMPACK=-1;	
	
	public final static int CTE_TIMEOUT_SOCKET=700; //n˙mero de milisegudndos de espera no socket a partir de nada recebido.
	public final static int CTE_TIMEOUT_RX_ACK=1500; //n˙mero de milisegudndos de espera no socket a partir de nada recebido.
	
	public final static int CTE_TIMEOUT_LIMPA=1; //Tempo em millisegundo maximo para finalizar a limpeza dosocket na chamada
	
	// Variaveis internas 
	public static InetAddress myBcastIP;
	public static InetAddress myLocalIP;
	public static InetAddress myFixedIPDestinox;
	private static DatagramSocket mSocket;
	private static int mUDPPORT = 0; // Port no caso nunca deve mudar p/ esta App.
			
	
	public final static int BUFFERSIZE_RECEIVE_UDP = 86100; 
	public final static int BUFFERSIZE_SEND_UDP = 86100;
	
	// Este tamanho deve ser 1+1+2 = 4 bytes... s„o colocados na payload
	public final static int PACK_BUFRX_UDP_SIZE_COM_HEADER = 4100;
	// Tamanho m·x do payload sem header repassado na gravaÁ„o no UDP Write
	public final static int PACK_UDP_SIZE_PAYLOAD = 4096; 
	//NAO ADICIONAR AQUI O OVREHEAD QUE ELE J¡ colocado em PACK_BUFRX_UDP_SIZE_COM_HEADER
	public final static int PACK_MIN_SIZE_COMPLETA_COM_DUMMY=0; //1==conta o header que estÈ fora..


	
	private static String strErroInit = "";
	
	/**
	 * Close the socket.
	 */
	public static void Close() {
		if (mSocket != null) {
			mSocket.close();
		}
	}

	
	public static String PaneAbertura(){
		return strErroInit;
	}
	
	/**
	 * Init the UDP client.
	 * 
	 * @param _context
	 * @param ipToConnect
	 * @param port
	 * @param bConversorServer
	 */
	public static boolean Init(Context _context, String ipToConnect, int port, boolean bConversorServer) {
		mUDPPORT=port;
		
		WiFiUtils.InitSeNecessario(_context);
				
		if(bConversorServer) mOrigemDesteDevice= com_ORIGEM_SERVERx; else mOrigemDesteDevice= com_ORIGEM_CLIENTx; 
		myLocalIP = WiFiUtils.getLocalAddressFromWiFi();
		
		if (!TextUtils.isEmpty(ipToConnect)) {
			myFixedIPDestinox = null;
			try {
				myFixedIPDestinox = InetAddress.getByName(ipToConnect);
			} catch (Exception e) {
				myFixedIPDestinox = null;
			}
		}

		try {			
			myBcastIP=WiFiUtils.getBroadcastAddress();			
		} catch (Exception e1) {
			myBcastIP = null; 
		}
		
		
		boolean blErro = false;
		
		try {			
			// Escuta tanto ip broadca quanto ok
			mSocket = new DatagramSocket(mUDPPORT);
			mSocket.setSendBufferSize(BUFFERSIZE_SEND_UDP);
			mSocket.setReceiveBufferSize(BUFFERSIZE_RECEIVE_UDP);
		} catch (Exception e) {
			
			blErro = true;
			
			String strErro = e.getMessage();
			
			strErroInit=strErro;
		
		}return !blErro;
		
		
	}


	public static boolean writeAguardaAckR3(InetAddress ipServerPonto,
			byte byResponseTipoException, byte dyExeptionOrigem, short wNumPackException,
			byte[] mWriteBuffer, int iQtdeTentativas) {
		return writeAguardaAckR3(ipServerPonto, byResponseTipoException, dyExeptionOrigem, wNumPackException, mWriteBuffer, null, iQtdeTentativas) ;
	
	}
	
	/********************************************************************************************
	 * Envia o pacote e aguarda o ack, com até iQtdeTentativas tentativas
	 *******************************************************************************************/
	public static boolean writeAguardaAckR3(InetAddress ipServerPonto,
			byte byResponseTipoException, byte dyExeptionOrigem, short wNumPackException,
			byte[] mWriteBuffer, InetAddress ipAck,	int iQtdeTentativas) {

		for (int i = 1; i <= iQtdeTentativas; i++) {

			LimpaSocketx();
			if (write(ipServerPonto, mWriteBuffer)) {
					
				DatagramPacket dp = UDPUtils
						.ReceiveComTimeOutHeaderR3(CTE_TIMEOUT_RX_ACK,byResponseTipoException,dyExeptionOrigem, wNumPackException, com_Tipo_NAO_USA_ACK);
					
					
				if (dp != null) {

					InetAddress otIPV4TO = dp.getAddress();
					String strNameFile = new String(dp.getData(), 0,dp.getLength());

					return true;

				}
			}//if (write(mWriteBuffer)) {

			LimpaSocketx();
		}//for (int i = 1; i <= iQtdeTentativas; i++) {

		return false;
	}
	
	
	/********************************************************************************************
	 * Aguarda qualquer pacote até iTimeMSREceive ms
	 * 
	 * @param iTimeMSREceive
	 * @return
	 *******************************************************************************************/
	public static DatagramPacket ReceiveQualquerPack(int iTimeMSREceive) {
		byte[] mBufRx = new byte[PACK_BUFRX_UDP_SIZE_COM_HEADER];
		DatagramPacket mDatagramPacket = new DatagramPacket(mBufRx,
				mBufRx.length);

		boolean blAchei = false;

		long lTimeIni = Calendar.getInstance().getTimeInMillis();

		try {
			//Seta tempo aguardado x
			mSocket.setSoTimeout(iTimeMSREceive);
			try {
				mSocket.receive(mDatagramPacket);
				blAchei = true;
			} catch (SocketTimeoutException a1) {
			}

			if (blAchei) {
				if (mDatagramPacket.getAddress().equals(myLocalIP)) {

				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (blAchei) {
			return mDatagramPacket;
		}

		return null;
	}
	
	/********************************************************************************************
	 * Aguarda até CTE_TIMEOUT_RX ms um pacote com o tipo e o número de pacote desejados,
	 * vindo de origem diferente de dyOrigemReceive, e responde com o ack byReply
	 * quando este não for com_Tipo_NAO_USA_ACK.
	 * 
	 * @param CTE_TIMEOUT_RX
	 * @param byTiXception
	 * @param dyOrigemReceive
	 * @param wPackXception
	 * @param byReply
	 * @return
	 *******************************************************************************************/
	public static DatagramPacket ReceiveComTimeOutHeaderR3(int CTE_TIMEOUT_RX,
			byte byTiXception, byte dyOrigemReceive,
			short wPackXception, byte byReply) {
		byte[] mBufRx = new byte[PACK_BUFRX_UDP_SIZE_COM_HEADER];
		DatagramPacket mDatagramPacket = new DatagramPacket(mBufRx,
				mBufRx.length);
		
		// guarda inicio da Chamada de recebimento

		long lStartTime = Calendar.getInstance().getTimeInMillis();

		
		try {
		
		mSocket.setSoTimeout(UDPUtils.CTE_TIMEOUT_SOCKET);	
		
			while (true) {
				
				try {
					mSocket.receive(mDatagramPacket); //Espera 
								
				} catch (SocketTimeoutException a1) {
					// Nada recebido: só verifica o tempo total
					if ((Calendar.getInstance().getTimeInMillis() - lStartTime) > CTE_TIMEOUT_RX) {
						return null;
					}
					continue;
				}
			
				boolean blEnviouResposta = false;

				// Pego o ip...depois cai fora
				InetAddress OtherDevice = mDatagramPacket.getAddress();

				TRegPacote paquete = UDPUtils.DesmontaPacote(
						mDatagramPacket.getData(), mDatagramPacket.getLength());

				boolean blOK = (paquete != null);

				// Se ip local cai fora...
				if (OtherDevice.equals(myLocalIP)) {
					continue;
				}
				{
					String strMsg = new String(mDatagramPacket.getData());
				}

				// Descarta pacotes vindos da origem informada...
				// com_ORIGEM_VALE_TODAS == aceita todas
				if (dyOrigemReceive != UDPUtils.com_ORIGEM_VALE_TODAS) {
					blOK = false;
					try {
						if (paquete.getByOrigem() != dyOrigemReceive) {
							blOK = true;
						}
					}catch (Exception a1){
						blOK = false;
					
					}//catch (Exception a1){
				}//if (dyOrigemReceive != com_ORIGEM_VALE_TODAS) {

				// Verifica tipo exception desejado...

				if (blOK){
				
				 //devo atender so um tipo
					 if (byTiXception != UDPUtils.com_Tipo_ACEITA_TODOS_TIPOS) {
						 blOK = false;
					 			try {
					 				if(paquete.getByTipoPacote()==byTiXception)					 
					 					blOK = true;	
					 			}
					 			catch (Exception b2){
					 				blOK = false;									
								} 
					 			
							 
				 }//if (byTiXception != com_Tipo_ACEITA_TODOS_TIPOS) {
				}//if (blOK){
					 						
				short wNuPackRX = -1;
				if (blOK) {
					// Verifica numero do pacote desejado...
					wNuPackRX = paquete.getiNumPack();

					if (wPackXception != UDPUtils.com_CTE_VALE_QUALQUER_NUMPACK) {
						blOK = false;
						try {
							if (wNuPackRX == wPackXception) {
								blOK = true;
							}
						} catch (Exception c3) {
							blOK = false;
						}
					}
				}
				
				if (blOK)
				{
					if (byReply==com_Tipo_NAO_USA_ACK) {
						// SairIncondicional formando indicando que ok
						blEnviouResposta = true;
					}else{
						
					byte[] HeaderAnswer = UDPUtils.MontaPacote(byReply, wNuPackRX, new byte[0],0);
						
						
					if (UDPUtils.write(OtherDevice, HeaderAnswer)) {
						
						blEnviouResposta = true;
						blEnviouResposta = true;
					}										
					}	
					
				}
				
				// Só faz se sem erro
				if (blEnviouResposta) {
					return mDatagramPacket;
				}

				long lTimeCurrent = Calendar.getInstance().getTimeInMillis();

				if ((lTimeCurrent - lStartTime) > CTE_TIMEOUT_RX) {
					return null;
				}

			}//while(true){
						
		} catch (IOException e) {
			// Trace o Erro
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 
	 * @param addressx
	 * @param buffer
	 * @return
	 */
	public static boolean write(InetAddress addressx, byte[] buffer) {

		boolean bOK = false;
		
		try{
			String strMsg = new String(buffer);
DatagramPacket packet;

			if (addressx == null) {
				packet = new DatagramPacket(buffer, buffer.length,
						myBcastIP, mUDPPORT);
			} else {
				packet = new DatagramPacket(buffer, buffer.length,
						addressx, mUDPPORT);
			}

			mSocket.send(packet);

			bOK = true;		

		} catch (Exception e) {
			bOK = false;

		}

		return bOK;
	}

	
	/********************************************************************************************
	 * Descarta os pacotes pendentes no socket
	 *******************************************************************************************/
	public static void  LimpaSocketx( ) {
		byte[] mBufRx = new byte[PACK_BUFRX_UDP_SIZE_COM_HEADER];
		DatagramPacket mDatagramPacket = new DatagramPacket(mBufRx, mBufRx.length);

		try {

			mSocket.setSoTimeout(CTE_TIMEOUT_LIMPA);
			while(mSocket!=null){
				try {
					mSocket.receive(mDatagramPacket);
					
				}catch(Exception a2){
					  
					break;
				}

			}
					
				} catch (Exception a1) {
				}//Fiz nada.... 
	
		}

	/********************************************************************************************
	 * 
	 * @param byTipo
	 * @param wNuPack
	 * @param mBbPayLoad
	 * @param iSzPayLoad
	 * @return
	 *******************************************************************************************/
	public static byte[] MontaPacote(byte byTipo, short wNuPack, byte[] mBbPayLoad, int iSzPayLoad) {
		// Aloca numero o pacote nos meus dois bytes em little endian
		ByteBuffer b = ByteBuffer.allocate(2);
		// default is big endian. Let's switc to little-endian.
		b.order(ByteOrder.LITTLE_ENDIAN);

		b.rewind();
		b.putShort(wNuPack);
		byte[] mPacoteBuffer = b.array();

		byte[] Header = { UDPUtils.mOrigemDesteDevice, byTipo, mPacoteBuffer[0], mPacoteBuffer[1] };

		if (mBbPayLoad == null || mBbPayLoad.length > PACK_UDP_SIZE_PAYLOAD) {
			// Payload ausente ou acima do máximo: envia só o header
			return Header;
		} else
		// Sem payload envia só o header
		if (mBbPayLoad.length == 0) {
			return Header;
			// Se o payload for menor que o total do array cortar
		} else if(iSzPayLoad==0){
			return UDPUtils.concat(Header, mBbPayLoad, mBbPayLoad.length);
		}else{
			return UDPUtils.concat(Header, mBbPayLoad, iSzPayLoad); 
		}
	}

	/********************************************************************************************
	 * Desmonta o pacote recebido
	 *******************************************************************************************/
	public static TRegPacote DesmontaPacote(byte[] mBufRx, int iTamanhoRX) {

		// so pdrea ser menos assim...
		if (iTamanhoRX < 4) {
			return null;
		}
		TRegPacote mPacote = new TRegPacote();
		mPacote.setByOrigem(mBufRx[0]);
		mPacote.setByTipoPacote(mBufRx[1]);

		{
			ByteBuffer b = ByteBuffer.wrap(new byte[] { mBufRx[2], mBufRx[3] });
			b.order(ByteOrder.LITTLE_ENDIAN);
			b.rewind();
			mPacote.setiNumPack(b.getShort());

		}

		// Sem payload o buffer fica nulo
		mPacote.setBuffer(null);

		// Só atualiza no pacote quando ele tem realmente o payload
		if (iTamanhoRX > 4) {
			int iTamPayLoad = iTamanhoRX - 4;
			byte[] mByteTemp = new byte[iTamPayLoad];
			System.arraycopy(mBufRx, 4, mByteTemp, 0, iTamPayLoad);

			mPacote.setBuffer(mByteTemp);
		}

		return mPacote;
	}

	
	public static byte[] concat(byte[] a, byte[] b, int iLenB) {
        int aLen = a.length;
        byte[] c = new byte[aLen+iLenB];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, iLenB);
        return c;
    }

	
}
