/*
 * Builds debug text from an Integer set, or from the keys of an Integer-keyed map of TRegBmp, with
 * each element followed by ", " and the caller's message in front.
 */
package br.com.talverel.roadBook.bufferBmpNew;

import br.com.talverel.roadBook.bmp.TRegBmp;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BufferRotAux
{


	public static void SetToStringAndLog(String sMens, String NomeSet,Set<Integer> Set1)
	{
	}

/**
 * Elements come out in the set's own iteration order: for {3, 7}, message "m" and name "S", the
 * result is "m S=3, 7, ". Any exception thrown while iterating returns the fixed text "pane"
 * instead.
 */
public static String SetToString(String sMens, String NomeSet,Set<Integer> Set1)
	{
	 String sMens1="";
	 try
		{
		  for(Iterator<Integer> it = Set1.iterator(); it.hasNext(); ) 
			{
			 Integer i = it.next();
			 
			 sMens1 = sMens1 + i + ", ";
			}					   	
		}
		catch (Exception e)
		  	{
			 return("pane");
			}
	  String sRet = sMens + " " + NomeSet + "=" + sMens1 ;
	  
	  return(sRet);
	}

	public static void MapToStringAndLog(String sMens, Map<Integer, TRegBmp> Map1)
	{
	}

	public static String MapToString(String sMens, Map<Integer, TRegBmp> Map1)
	{

	  String s = "";

	  for(Iterator<Integer> it = Map1.keySet().iterator(); it.hasNext(); )
		{
		 s = s + it.next() + ", ";
		}
	  
	  // An empty map gives the message followed by " MapIndexEmRam=" with nothing after it.
	  return(sMens+" MapIndexEmRam="+s);
	  
	}

}
