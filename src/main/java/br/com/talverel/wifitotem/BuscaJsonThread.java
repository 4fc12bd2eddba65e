/*
 * Background thread that fetches a URL with an HTTP GET and hands the whole response body to a
 * callback as one string. The callback first receives START_THREAD, then exactly one of NOK with
 * the exception message or OK with the body. All calls run on this worker thread, not the UI
 * thread. Read and connect timeouts both use PopupWiFi.TIME_OUT.
 */
package br.com.talverel.wifitotem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class BuscaJsonThread extends Thread implements Runnable {

	private CallBackJson	callback;
	private String			url;
	
	public BuscaJsonThread(CallBackJson callback, String url) {
		  this.callback = callback;
		  this.url =  url;
	}

	@Override
	public void run() {
		
		StringBuilder	builder = new StringBuilder();
		BufferedReader	buff = null;
		String			sErrorMsg = "";
		
	    	callback.onCallBackJson( ResultJson.START_THREAD, "" );		    

		    try 
		    {
		        HttpURLConnection  con = (HttpURLConnection) new URL( url ).openConnection();
		        con.setRequestMethod("GET");		        
		        con.setReadTimeout( PopupWiFi.TIME_OUT ); 		 
		        con.setConnectTimeout( PopupWiFi.TIME_OUT );     		        
		       	// getInputStream sends the request. An error HTTP status or a timeout throws here
		       	// and ends in NOK.
		       	buff = new BufferedReader( new InputStreamReader( con.getInputStream() ) );
			}
		    catch (Exception e) 
		    {			    	
		    	sErrorMsg = e.getMessage();
				e.printStackTrace();
				try { buff.close(); } catch (Exception e1) { }	
				callback.onCallBackJson( ResultJson.NOK , sErrorMsg );								
				return;
			}
		    
		    try 
		    {
				// readLine drops line terminators, so a multi-line body arrives joined with no
				// newlines. For JSON, which ignores whitespace between tokens, this does not
				// change the parsed result.
				for (String line; ( line = buff.readLine() ) != null; ) 
				{
					builder.append(line);
				}	
			}
		    catch (Exception e) 
		    {
				sErrorMsg = e.getMessage();
				e.printStackTrace();
				try { buff.close(); } catch (Exception e1) { }	
				callback.onCallBackJson( ResultJson.NOK , sErrorMsg );								
				return;
			}  
		
		    try { buff.close(); } catch (Exception e) { }	
			
			callback.onCallBackJson( ResultJson.OK , builder.toString() );
	}	
}
