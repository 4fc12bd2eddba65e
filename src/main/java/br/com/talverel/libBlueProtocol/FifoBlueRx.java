/*
 * Holds received payloads in first-in, first-out order between the protocol parsers that add them
 * and the code that extracts them.
 */
package br.com.talverel.libBlueProtocol;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FifoBlueRx 
{
	public Queue<byte[]> filaRxBlock = new ConcurrentLinkedQueue<byte[]>();
    private boolean bOcupado_Add = false, bOcupado_Extract = false;
    private String mStrPrefixo;
    
	public FifoBlueRx( String strPrefixo )
	{
		mStrPrefixo = strPrefixo;
	}
    /**
     * Returns the result of offer, which is always true for this unbounded queue.
     */
    public synchronized boolean fifoRX_Add( byte[] el) 
	{
		boolean bTemp = false;

        if( bOcupado_Extract )
         while ( bOcupado_Extract )
         {
        	 ;
         }
              
        bOcupado_Add = true; 
        
       	bTemp = filaRxBlock.offer(el);

		bOcupado_Add = false;                  

	    return ( bTemp );
	}	
		
	/**
	 * Removes and returns the oldest payload, or returns null when the queue is empty.
	 */
	public synchronized byte[] fifoRX_Extract( )
    {
		byte[] byListaTemp = null;
                   
        bOcupado_Extract = true;  
       			
   		if( bOcupado_Add )
            while ( bOcupado_Add );

   		synchronized( filaRxBlock )
   		{
	   		if( filaRxBlock.size() > 0 )
	   		{ 
	   			byListaTemp = filaRxBlock.poll();
	   		}
   		}
   		
        bOcupado_Extract = false;        
    
	   	return ( byListaTemp );
    }
		
	public void testeFIFO()
	{
	}
	
}
