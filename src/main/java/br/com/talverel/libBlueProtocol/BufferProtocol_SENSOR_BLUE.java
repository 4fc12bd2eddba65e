/*
 * Rebuilds framed sensor packets from Bluetooth byte chunks and queues each checked payload in a
 * FifoBlueRx. AppendBytesRecebidos_AchouPeloMenosUmPckValido passes each byte to the five-state
 * machine in TrataByteRx. A packet is the two start bytes given to the constructor, a length byte,
 * that many payload bytes, and a checksum byte that is compared with CheckSumPayload. A wrong
 * second start byte, a wrong checksum, or a gap between bytes longer than the timeout resets the
 * machine. The optional OnBlueFastListener hears of beep packets as soon as their first payload
 * byte arrives.
 */
package br.com.talverel.libBlueProtocol;

import br.com.talverel.packUtilsTotem.ByteArrayUtils;
import br.com.talverel.packUtilsTotem.UnsignedUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class BufferProtocol_SENSOR_BLUE 
{ 
	public static final boolean CTE_DIRETIVA_LOGCAT_TIMER = false;

	
    /**
     * May be null; it is checked before each call.
     */
    private final OnBlueFastListener listenerFast;
	
	private String  mStrPrefixo;
    private int  mBlueTAG;
    private final boolean   mbRxCheckXorMaisUm;
    
    private final byte mbyCTE_STXA;
    private final byte mbyCTE_STXB;
    
    private static final byte CTE_0_MAQEST_AGUARDANDO_STXA = (byte)0;  
   private static final byte CTE_1_MAQEST_AGUARDANDO_STXB = (byte)1;
   private static final byte CTE_2_MAQEST_AGUARDANDO_QTDE = (byte)2;
    private static final byte CTE_3_MAQEST_RECEBENDOPAYLOAD = (byte)3;  
    private static final byte CTE_4_MAQEST_AGUARDANDO_CHKSUM = (byte) 4;
    
	public static final int   CTE_BUFFER_PAYLOAD_SENSOR_BLUE = 300;

	
	private  byte[]  vetBufferEntrada = null;
						    
	private int iQtdeByteBufTemp; 
	/**
	 * Payload length from the packet's length byte, read as unsigned, 0 to 255.
	 */
	private int iQtdeBytesIndicadoAReceberNoPayload;
    private byte byRxStateMachine;

    private boolean bTimeOutBiteAtivado = false;
    private final int  miTimeOutByte;

    private long lTimeMiliUltimoByteRx = 0;
    
    private final FifoBlueRx  mFifoBlueRx;
    
    
    
	public BufferProtocol_SENSOR_BLUE(String strPrefixo, int BlueTAG, boolean bRxCheckXorMaisUm, final int etimerBufferEntradaTimeOut, final byte eCTE_STXA, final byte eCTE_STXB, final OnBlueFastListener el )
	{
		byRxStateMachine = CTE_0_MAQEST_AGUARDANDO_STXA;
		mStrPrefixo = strPrefixo;
		
		listenerFast =el;
		
		mFifoBlueRx = new FifoBlueRx( strPrefixo );
		mbRxCheckXorMaisUm = bRxCheckXorMaisUm;
		miTimeOutByte = etimerBufferEntradaTimeOut;
		mbyCTE_STXA = eCTE_STXA;
		mbyCTE_STXB = eCTE_STXB;
		
		
		this.vetBufferEntrada= new byte[CTE_BUFFER_PAYLOAD_SENSOR_BLUE];
		this.mStrPrefixo = strPrefixo;
		mBlueTAG = BlueTAG;

		resetPayloadReal();
		
		resetBufferTmpStateMachine();
		
	}
	
	private synchronized void DisparaTimerDeTimeOut()
	{
		bTimeOutBiteAtivado = true;
	}
	
	private synchronized void StopTimerTimeOut()
	{
		bTimeOutBiteAtivado = false;
	}

	/**
	 * Besides returning to waiting for STXA, clears the expected length and stops the timeout, so
	 * bytes between packets are not timed.
	 */
	private synchronized void resetBufferTmpStateMachine()
	{
	   byRxStateMachine = CTE_0_MAQEST_AGUARDANDO_STXA;
	   Arrays.fill(vetBufferEntrada, (byte) 0x00);
	iQtdeByteBufTemp = 0;
	iQtdeBytesIndicadoAReceberNoPayload = 0;
		
		StopTimerTimeOut();  
	         
	}

	private synchronized void resetPayloadReal()
	{
	}
	
	public synchronized void AppendBytesRecebidos_AchouPeloMenosUmPckValido(byte[] RXbytes)
	{
		int iPosicao = 0;
		
		try
		{
			for( iPosicao = 0 ; iPosicao < RXbytes.length ; iPosicao ++ )
			{	
				TrataByteRx(  RXbytes[iPosicao], "" );
			}
		}
		catch (Throwable tr) 
		{
		      return;
		}
	}


	public synchronized void IncluiByte( byte bTemp)
	{
		if( iQtdeByteBufTemp < (CTE_BUFFER_PAYLOAD_SENSOR_BLUE-1) )
		{
			vetBufferEntrada[iQtdeByteBufTemp] = bTemp;  	
			iQtdeByteBufTemp++;
		}
	}
	
	
	// Packet layout: STXA, STXB, payload length, payload, checksum
	private synchronized void TrataByteRx(byte bTemp,  String strPrefixoSensorBlue) throws Throwable 
	{
		long lTimeMiliCorrente = System.currentTimeMillis(); 
		
		if( bTimeOutBiteAtivado && ( lTimeMiliCorrente - lTimeMiliUltimoByteRx > miTimeOutByte ) )
			resetBufferTmpStateMachine();
		
		switch ( byRxStateMachine )
		{

		case CTE_0_MAQEST_AGUARDANDO_STXA: 
		    // Bytes other than STXA are skipped without starting the timeout, so bytes between
		    // packets are ignored.
		    if( bTemp == mbyCTE_STXA )
		    	{
		    	byRxStateMachine = CTE_1_MAQEST_AGUARDANDO_STXB;
		    	DisparaTimerDeTimeOut();
		    	}
		    ;break;
		case CTE_1_MAQEST_AGUARDANDO_STXB:
		    // A byte other than STXB restarts the search, and that byte is not checked again as a
		    // possible STXA.
		    if( bTemp == mbyCTE_STXB )
		    	{
		    	byRxStateMachine = CTE_2_MAQEST_AGUARDANDO_QTDE;
				DisparaTimerDeTimeOut();
		    	}
		    else
		    	resetBufferTmpStateMachine();
		    ;break;		    
		case CTE_2_MAQEST_AGUARDANDO_QTDE:
			iQtdeBytesIndicadoAReceberNoPayload = UnsignedUtils.unsignedByteToUnsignedInt( bTemp );
			byRxStateMachine = CTE_3_MAQEST_RECEBENDOPAYLOAD;
			// A zero length goes straight to the checksum, whose expected value is then 0, or 1
			// with mbRxCheckXorMaisUm set.
			if( iQtdeBytesIndicadoAReceberNoPayload == 0 )
				byRxStateMachine = CTE_4_MAQEST_AGUARDANDO_CHKSUM;
			DisparaTimerDeTimeOut();
			
			if( iQtdeBytesIndicadoAReceberNoPayload > CTE_BUFFER_PAYLOAD_SENSOR_BLUE )
				resetBufferTmpStateMachine();

		;break;
		case CTE_3_MAQEST_RECEBENDOPAYLOAD:
			IncluiByte( bTemp );

			// A payload starting with 0xB8 or 0xB9 is a beep packet, reported right away
			if( iQtdeByteBufTemp == 1 )
				if( (bTemp == (byte)184) || (bTemp == (byte)185) )
				{
					// This fires before the checksum is checked, so a beep is reported even if the
					// packet is later dropped.
					if( listenerFast != null )
						listenerFast.onBlue_Rx_PacoteBeep();
				}
			
			DisparaTimerDeTimeOut();
			
			// Example: a length byte of 3 moves to the checksum state after the third payload
			// byte.
			if( iQtdeByteBufTemp == iQtdeBytesIndicadoAReceberNoPayload )
				byRxStateMachine = CTE_4_MAQEST_AGUARDANDO_CHKSUM;
		    ;break;
		case CTE_4_MAQEST_AGUARDANDO_CHKSUM:
			{
		    	// Example: payload 0x01, 0x02 expects checksum 0x03, or 0x04 with
		    	// mbRxCheckXorMaisUm. A match queues a copy of the payload alone, without the
		    	// start, length or checksum bytes; in either case the machine resets for the next
		    	// packet.
		    	if( bTemp == CheckSumPayload() )
				{
					byte[] byteArepassar= null;
					byteArepassar = ByteArrayUtils.ClonarEsteQtdeBytes( this.vetBufferEntrada, iQtdeByteBufTemp);
					
					DumpPayloadRealx( iQtdeByteBufTemp );

					mFifoBlueRx.fifoRX_Add(byteArepassar );
				}
				
				resetBufferTmpStateMachine();
				
			}
		}
		
		lTimeMiliUltimoByteRx = lTimeMiliCorrente;
			
	}
	
	/**
	 * XOR over the stored payload bytes, plus one afterwards when mbRxCheckXorMaisUm is set; byte
	 * arithmetic wraps, so 0xFF plus one gives 0x00.
	 */
	private synchronized byte CheckSumPayload( )
	{
		int bytTemp = 0;
		byte bChksumCalculado = 0;
		
  		for( bytTemp = 0 ; bytTemp <  iQtdeByteBufTemp ; bytTemp++ )
		{
			bChksumCalculado = ( byte )( bChksumCalculado ^ vetBufferEntrada[ bytTemp ] );
		}
		if( mbRxCheckXorMaisUm )
			bChksumCalculado = ( byte ) ( bChksumCalculado + 1 );
		
		return bChksumCalculado;
	}

	
	private synchronized void DumpPayloadRealx( int IndicesSizeBuffer )
	{
	}
	
	public synchronized String ByteArrayToString(byte[] buffer)
	{

			String str = new String(buffer);

			return str;
	}
	
	public synchronized byte[] StringToBytearray(String str)
	{
		byte[] bytes = str.getBytes();
		return bytes;
	}

	/**
	 * Joins every line of the stream with its line breaks removed, then closes the stream.
	 */
	public synchronized String convertStreamToString(InputStream is) throws Exception {		
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = reader.readLine()) != null) {
	      sb.append(line);
	    }
	    is.close();
	 
	    return sb.toString();
	}

	public String getmStrPrefixo()
	{
		return( mStrPrefixo );
	}
	public int getmBlueTAG()
	{
		return( mBlueTAG );
	}
	
	public FifoBlueRx getmFifoBlueRx()
	{
		return( mFifoBlueRx );
	}
	
}
