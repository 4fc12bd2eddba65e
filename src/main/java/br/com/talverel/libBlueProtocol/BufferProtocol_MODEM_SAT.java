/*
 * Rebuilds CR LF terminated lines from Bluetooth byte chunks and queues each line, without its
 * terminator, in a FifoBlueRx. AppendBytesRecebidosx passes each byte to the two-state machine in
 * TrataByteRx, which collects bytes in a shared buffer until a CR followed by an LF. A gap between
 * bytes longer than the configured timeout discards a partial line. Consumers read finished lines
 * through getmFifoBlueRx. Every method that touches the buffer or the state is synchronized on the
 * instance.
 */
package br.com.talverel.libBlueProtocol;

import br.com.talverel.packUtilsTotem.ByteArrayUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;


public class BufferProtocol_MODEM_SAT 
{

	public static final boolean CTE_DIRETIVA_LOGCAT_TIMER = false;
	public static final boolean CTE_DIRETIVA_USA_FIFO_MODEM_SAT = false;
	
    public static final char CTE_CR = 13;
    public static final char CTE_LF = 10;

    /**
     * IncluiByte stores at most 299 bytes per line and silently drops any further bytes, so longer
     * lines arrive cut short.
     */
    public static final int CTE_BUFFER_PAYLOAD_MODEM_SAT = 300;
  private static final byte CTE_0_MAQEST_AGUARDANDO_ETX_A_0D_CR = (byte)0;  
    private static final byte CTE_1_MAQEST_AGUARDANDO_ETX_B_0A_LF = (byte)1;
    
	private byte[]  vetBufferEntrada = null;
						    
	private int iQtdeByteBufTemp = 0;
    private byte byRxStateMachine;

    /**
     * Set while a line is in progress and cleared on reset, so the byte timeout only discards
     * partial lines and never measures the gap before a new line.
     */
    private boolean bTimeOutBiteAtivado = false;
    private final int  miTimeOutByte;

    private long lTimeMiliUltimoByteRx = 0;
    
    private final boolean   mbRxCheckXorMaisUm;
    
    private String  mStrPrefixo  ="";
    private int  mBlueTAG;
    
    private FifoBlueRx  mFifoBlueRx;
    

    
	public BufferProtocol_MODEM_SAT(String strPrefixo, int BlueTAG, boolean bRxCheckXorMaisUm, final int etimerBufferEntradaTimeOut  )
	{
		mFifoBlueRx = new FifoBlueRx( strPrefixo );
		mbRxCheckXorMaisUm = bRxCheckXorMaisUm;
		miTimeOutByte = etimerBufferEntradaTimeOut;
		
		this.vetBufferEntrada= new byte[CTE_BUFFER_PAYLOAD_MODEM_SAT];
		this.mStrPrefixo = strPrefixo;
		mBlueTAG = BlueTAG;
		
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
	 * Returns to waiting for CR, zeroes the buffer and stops the timeout; runs after each queued
	 * or discarded line and on timeout.
	 */
	private synchronized void resetBufferTmpStateMachine()
	{
	   byRxStateMachine = CTE_0_MAQEST_AGUARDANDO_ETX_A_0D_CR;
	   Arrays.fill(vetBufferEntrada, (byte) 0x00);
	iQtdeByteBufTemp = 0;
		
	   StopTimerTimeOut();  
	         
	}
	
	/**
	 * A throwable from TrataByteRx is swallowed, and the rest of the chunk is not processed.
	 */
	public synchronized void AppendBytesRecebidosx( byte[] RXbytes ) 
	{
		int iPosicao = 0;

		try
		{
			for( iPosicao = 0 ; iPosicao < RXbytes.length ; iPosicao ++ )
			{	
				TrataByteRx(  RXbytes[iPosicao] );
			}
		}
		catch (Throwable tr) 
		{
		      return;
		}
	}

	public synchronized void IncluiByte(byte bTemp)
	{
		if( iQtdeByteBufTemp < (CTE_BUFFER_PAYLOAD_MODEM_SAT-1) )
		{ 
			
			vetBufferEntrada[iQtdeByteBufTemp] = bTemp;  	
			iQtdeByteBufTemp++;
		}
	}
	
	// Lines end with CR LF; the terminator is stripped before the line is queued
	private synchronized void TrataByteRx(byte bTemp ) throws Throwable 
	{
		long lTimeMiliCorrente = System.currentTimeMillis(); 
		
		// A gap longer than miTimeOutByte milliseconds since the previous byte drops the partial
		// line before this byte is handled, so this byte starts a fresh line.
		if( bTimeOutBiteAtivado && ( lTimeMiliCorrente - lTimeMiliUltimoByteRx > miTimeOutByte ) )
			resetBufferTmpStateMachine();

		switch ( byRxStateMachine )
		{
		case CTE_0_MAQEST_AGUARDANDO_ETX_A_0D_CR: 
			IncluiByte( bTemp );
			
			DisparaTimerDeTimeOut();
			
		    if( bTemp == CTE_CR )
		    	byRxStateMachine = CTE_1_MAQEST_AGUARDANDO_ETX_B_0A_LF;
		    
		  break;
		  
		// Example: "OK" then CR LF holds 4 bytes when the LF arrives; both terminator bytes are
		// trimmed, and the 2 bytes "OK" are cloned and queued. A bare CR LF holds only 2 bytes and
		// is dropped. After a CR, another CR stays in state 1, and any other byte returns to state
		// 0 with the CR kept inside the line.
		case CTE_1_MAQEST_AGUARDANDO_ETX_B_0A_LF:
			IncluiByte( bTemp );
			DisparaTimerDeTimeOut();
			
		    if( bTemp == CTE_LF )
		    {
		    	if( iQtdeByteBufTemp > 2 )
		    	{
		    		if( vetBufferEntrada[iQtdeByteBufTemp -1] == CTE_LF )
		    			iQtdeByteBufTemp--;
		    		if( vetBufferEntrada[iQtdeByteBufTemp -1] == CTE_CR )
		    			iQtdeByteBufTemp--;
		    		
		    		byte[] byteArepassar= null;
					byteArepassar = ByteArrayUtils.ClonarEsteQtdeBytes( this.vetBufferEntrada, iQtdeByteBufTemp); 
					
					mFifoBlueRx.fifoRX_Add(byteArepassar );
					
					resetBufferTmpStateMachine();
					
		    	}
		    	else
		    	{
					resetBufferTmpStateMachine();
		    	}				
			}
		    else
		    	if( bTemp == CTE_CR )
		    		byRxStateMachine = CTE_1_MAQEST_AGUARDANDO_ETX_B_0A_LF;
		    else
		    	byRxStateMachine = CTE_0_MAQEST_AGUARDANDO_ETX_A_0D_CR;
		    
		  break;		  

		default:
			IncluiByte( bTemp );
			DisparaTimerDeTimeOut();
		  break;
		}
		

		// Recorded after handling, so the next byte's timeout is measured from this one.
		lTimeMiliUltimoByteRx = lTimeMiliCorrente;

	}
	
	/**
	 * XOR of the buffered bytes, plus one when mbRxCheckXorMaisUm is set; for example, bytes 0x01
	 * and 0x02 give 0x03, or 0x04 with the flag.
	 */
	private synchronized byte CheckSumPayload( )
	{
		byte bytTemp = 0;
		byte bChksumCalculado = 0;
		
  		for( bytTemp = 0 ; bytTemp <  iQtdeByteBufTemp ; bytTemp = (byte) (bytTemp + 1) )
		{
			bChksumCalculado = ( byte )( bChksumCalculado ^ vetBufferEntrada[ bytTemp ] );
		}
		if( mbRxCheckXorMaisUm )
			bChksumCalculado = ( byte ) ( bChksumCalculado + 1 );
		

		return( bChksumCalculado );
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
	
	public synchronized  String getmStrPrefixo()
	{
		return( mStrPrefixo );
	}
	public synchronized  int getmBlueTAG()
	{
		return( mBlueTAG );
	}
	
	public synchronized FifoBlueRx getmFifoBlueRx()
	{
		return( mFifoBlueRx );
	}
	
}
