/*
 * Reads a named column from the cursor's current row in one of several types. Each getter returns
 * a default (0, null or an empty string) when the column is missing or the read throws, so callers
 * never see an exception.
 */
package br.com.talverel.CronoDb;

import android.database.Cursor;

public class DBUtilsTotem
{
	public DBUtilsTotem()
	{
	}
	
    /**
     * Evita erro de getColumnIndex e retornando valor correto
     */
    public static int getIntNullProtected(Cursor Lcursor, String par_sColuna)
    {
    	int iRet;
    	try
    	{
    		// A missing column gives index -1 and so the default, without calling the getter.
    		int iIndiceColuna = Lcursor.getColumnIndex(par_sColuna);
    		if (iIndiceColuna == -1)
    			iRet = 0;
    		else
    			iRet = Lcursor.getInt(iIndiceColuna); 
    	}
    	catch (Exception e)
    	{
    		// Any Exception, such as a cursor not on a row, also yields 0. A default therefore
    		// cannot be told apart from a stored zero.
    		iRet = 0;
    	}
    	
    	return iRet;
    }

    public static long getLongNullProtected(Cursor Lcursor, String par_sColuna)
    {
    	long lRet;
    	try
    	{
    		int iIndiceColuna = Lcursor.getColumnIndex(par_sColuna);
    		if (iIndiceColuna == -1)
    			lRet = 0;
    		else
    			lRet = Lcursor.getLong(iIndiceColuna); 
    	}
    	catch (Exception e)
    	{
    		lRet = 0;
    	}
    	
    	return lRet;
    }
    
    /**
     * Unlike the numeric getters, this one returns null as its default.
     */
    public static byte[] getBlobNullProtected(Cursor Lcursor, String par_sColuna)
    {
    	byte[] aBlobRet;
    	try
    	{
    		int iIndiceColuna = Lcursor.getColumnIndex(par_sColuna);
    		if (iIndiceColuna == -1)
    			aBlobRet = null;
    		else
    			aBlobRet = Lcursor.getBlob(iIndiceColuna); 
    	}
    	catch (Exception e)
    	{
    		aBlobRet = null;
    	}
    	
    	return aBlobRet;
    }

    public static float getFloatNullProtected(Cursor Lcursor, String par_sColuna)
    {
    	float fRet;
    	try
    	{
    		int iIndiceColuna = Lcursor.getColumnIndex(par_sColuna);
    		if (iIndiceColuna == -1)
    			fRet = (float) 0.0;
    		else
    			fRet = Lcursor.getFloat(iIndiceColuna); 
    	}
    	catch (Exception e)
    	{
    		fRet = (float) 0.0;
    	}
    	
    	return fRet;
    }
    
    public static double getDoubleNullProtected(Cursor Lcursor, String par_sColuna)
    {
    	double dRet;
    	try
    	{
    		int iIndiceColuna = Lcursor.getColumnIndex(par_sColuna);
    		if (iIndiceColuna == -1)
    			dRet = 0;
    		else
    			dRet = Lcursor.getDouble(iIndiceColuna); 
    	}
    	catch (Exception e)
    	{
    		dRet = 0;
    	}
    	
    	return dRet;
    }
    
    /**
     * Missing columns and read errors both give an empty string.
     */
    public static String getStringNullProtected(Cursor Lcursor, String par_sColuna)
    {
    	String sRet;
    	try
    	{
    		int iIndiceColuna = Lcursor.getColumnIndex(par_sColuna);
    		if (iIndiceColuna == -1)
    			sRet = "";
    		else
    			sRet = Lcursor.getString(iIndiceColuna); 
    	}
    	catch (Exception e)
    	{
    		sRet = "";
    	}
    	
    	return sRet;
    }
   
}
