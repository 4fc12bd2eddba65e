/*
 * Loads two custom typefaces from encoded raw resources and picks a typeface for a configured font
 * option. Each loader has FontsCustom unpack its resource to a temporary file, builds the Typeface
 * from that file, then deletes the file. FontsCustom.Init must have been called first, or the
 * loaders leave the fields as they were. getFontFromOpConfig falls back to the bold default
 * whenever the chosen custom font was never loaded.
 */
package br.com.talverel.libfonts;

import android.graphics.Typeface;

import java.io.File;

public class libFont
{
	public static Typeface fontLed7SegEvo;
	public static Typeface fontLedMatrix6x8;
	
	
	
	public static void CriaFontEmRamLed7Seg() 
	{
		try
		{
			// Cria a fonte em RAM
	 	    File file = FontsCustom.createExternalStoragePrivateFile(R.raw.imgf_edla, "tmpA.jpg");
	 	    
 	    	if (file != null)
 	    	{
				fontLed7SegEvo = Typeface.createFromFile(file);
				// Delete must run right after create, while FontsCustom's remembered file name
				// still points at this file.
				FontsCustom.deleteExternalStoragePrivateFile();
 	    	}
 	     }
		catch (Exception e)
 	    {
			fontLed7SegEvo = null;
 	    }
	}

	
	public static void CriaFontEmRamLedMatrix6x8() 
	{
		try
		{
			// Cria a fonte em RAM
	 	    File file = FontsCustom.createExternalStoragePrivateFile(R.raw.imgf_spoa, "tmpB.jpg");
	 	    
 	    	if (file != null)
 	    	{
				fontLedMatrix6x8 = Typeface.createFromFile(file);
				FontsCustom.deleteExternalStoragePrivateFile();
 	    	}
 	     }
		catch (Exception e)
 	    {
			fontLedMatrix6x8 = null;
 	    }
	}

	public static Typeface getFontDefault()
	{
		return  Typeface.DEFAULT_BOLD;
	}
		
	public static Typeface getFontFromOpConfig(String pstrFontOpconfig, EnumFont pOpFonte)
    {
		Typeface typeFonte = null;
	
		switch (pOpFonte)
		{
			case opFontPadraoAndroid:
				typeFonte = Typeface.DEFAULT_BOLD;
				break;
			case opFontLed7Seg:
				typeFonte = fontLed7SegEvo;
				break;
			case opFontLedMatrix6x8:
				typeFonte = fontLedMatrix6x8;
				break;
		}
		
		// Se for NULA, devolve a fonte padrao do Android
		if (typeFonte == null)
		{
			typeFonte = Typeface.DEFAULT_BOLD;
		}
		
		return typeFonte;
    }
}
