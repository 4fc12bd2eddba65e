/*
 * Static helpers that clean text fields and convert them into scaled integers: thousandths,
 * tenths, hundredths of a second, or a small segment-type code. Each Converte_ method first sets
 * the shared static flag bConversaoOkGlobal to false, then sets it to true only on success, and
 * returns 0 (or -1 for an unknown type letter) on failure. The result alone cannot tell a real
 * zero from a failure. The caller must read the flag right after the call, before any other
 * conversion overwrites it. The flag is one field shared by all callers and threads.
 */
package br.com.talverel.libAux;

import android.text.TextUtils;

import br.com.talverel.packUtilsTotem.StringUtilTotem;

public class LibUtil
{
  /**
   * Outcome of the most recent Converte_ call from any caller; false until some conversion
   * succeeds.
   */
  public static boolean bConversaoOkGlobal = false;


  //--------------------------------------------------------------------------------------------------------
  public static boolean EhStrNumInteiro(String str)
  {
    if (null == str) return false;

    if( StringUtilTotem.StringVazia(str) )
    {
      return false;
    }

    // Accepts digit characters only, so a sign or decimal point is rejected; "-5" and "1.0" both
    // return false.
    return TextUtils.isDigitsOnly(str);  
  }

  //--------------------------------------------------------------------------------------------------------
  public static boolean EhCharNumInteiro(char str)
  {
    // Character.isDigit also accepts non-ASCII Unicode digits, not just '0' to '9'.
    return Character.isDigit(str);  
  }
  
  
  // percorre o vetor de entrada, se não nulo, sem efeito
  //--------------------------------------------------------------------- 
  public static void DumpVetString(String vetEntrada[], String tag)
  {
    if (vetEntrada != null)
    {
      for (int i = 0; i < vetEntrada.length; i++)
      {
      }
    }
  }
  
  
  /**
   * Changes the array in place. Every element must be non-null because trim is called on each one.
   */
  public static void LimpezaCaracteres(String vetTxt[])
  {

    if (vetTxt != null)
    {
      for (int i = 0; i < vetTxt.length; i++)
      {
        // Trims, turns tabs into spaces and commas into decimal points, then collapses runs of
        // spaces with passes from long to short. For example, "a\t\tb" becomes "a  b" and then "a
        // b". Because each pass replaces non-overlapping runs, a run of 18 spaces becomes 2 after
        // the nine-space pass and 1 after the final two-space pass.
        vetTxt[i] = vetTxt[i].trim().replace('\t', ' ')
                       .replace(',','.')
                       .replace("         ", " ")
                       .replace("        ", " ")
                       .replace("       ", " ")
                       .replace("      ", " ")
                       .replace("     ", " ")
                       .replace("    ", " ")
                       .replace("   ", " ")
                       .replace("   ", " ")
                       .replace("   ", " ")
                       .replace("  ", " ")
                       .replace("  ", " ");
      }
    }
  }
  
  //--------------------------------------------------------------------------------------------------------
  public static boolean LetraTipoTrechoValido( char letra )
  {
    letra = Character.toUpperCase(letra);  
    // Accepts D, N or V in either case; 'A', which Converte_TipoTrc maps to 3, is not accepted
    // here.
    return ((letra=='D')||(letra=='N')||(letra=='V'));
  }
  

  //--------------------------------------------------------------------------------------------------------
  public static int Converte_NumInteiro(String str)
  {
    int iRetorno=0;
    
    LibUtil.bConversaoOkGlobal = false;    
    try
    {
      // Rejects decimals, surrounding spaces and values outside int range; a null input throws and
      // also yields 0 with the flag false.
      iRetorno = Integer.parseInt(str);
      LibUtil.bConversaoOkGlobal = true;
    }
    catch(Exception e)
    {
      iRetorno=0;
      LibUtil.bConversaoOkGlobal = false;
    }
    
    return iRetorno;
  }

  //--------------------------------------------------------------------------------------------------------
  public static int Converte_KmTxt(String str)
  {
    int iRetorno=0;
    
    LibUtil.bConversaoOkGlobal = false;    
    try
    {
      // Scales to thousandths and rounds, so "12.5" gives 12500. Double.parseDouble needs a dot,
      // so text with a comma must first pass through LimpezaCaracteres ("2,5" becomes "2.5",
      // giving 2500).
      iRetorno = (int) Math.round( (Double.parseDouble(str)) * 1000.0);
      LibUtil.bConversaoOkGlobal = true;
    }
    catch(Exception e)
    {
      iRetorno=0;
      LibUtil.bConversaoOkGlobal = false;
    }
    
    return iRetorno;
  }

  //--------------------------------------------------------------------------------------------------------
  public static int Converte_Vel1Casa(String str)
  {
    int iRetorno=0;
    
    LibUtil.bConversaoOkGlobal = false;    
    try
    {
      // Scales to tenths and rounds; "80" gives 800 and "12.34" gives 123.
      iRetorno = (int) Math.round( (Double.parseDouble(str) )* 10.0);
      LibUtil.bConversaoOkGlobal = true;
    }
    catch(Exception e)
    {
      iRetorno=0;
      LibUtil.bConversaoOkGlobal = false;
    }
    
    return iRetorno;
  }

  //--------------------------------------------------------------------------------------------------------
  public static int Converte_HP(String str)
  {
    int iRetorno = 0;
  
    LibUtil.bConversaoOkGlobal = false;    

    try
    {
      str = str.replace('.', ':');  // padronizacao de . e :

      String[] vetHH_mm = str.split(":");
      if (vetHH_mm.length == 4)
      {
        if( LibUtil.EhStrNumInteiro(vetHH_mm[0]) && LibUtil.EhStrNumInteiro(vetHH_mm[1]) && LibUtil.EhStrNumInteiro(vetHH_mm[2]) && LibUtil.EhStrNumInteiro(vetHH_mm[3]) )
        {
          // Result is in hundredths of a second. "01:02:03:45" gives 360000 + 12000 + 300 + 45 =
          // 372345. Fields are not range-checked, so a minute value of 75 is accepted as is.
          iRetorno = Integer.parseInt(vetHH_mm[0]) * 100 * 60 * 60; //HH em centesimos de segundo
          iRetorno = iRetorno + (Integer.parseInt(vetHH_mm[1]) * 100) * 60; //mm em centesimos de segundo
          iRetorno = iRetorno + Integer.parseInt(vetHH_mm[2]) * 100; //ss em centesimos de segundo
          iRetorno = iRetorno + Integer.parseInt(vetHH_mm[3]); //centesimos de segundo
          
          LibUtil.bConversaoOkGlobal = true;
        }
        else
          LibUtil.bConversaoOkGlobal = false;
      }
      else
        LibUtil.bConversaoOkGlobal = false;
    }
    catch(Exception ex)  // não fez conversao OK, assume 0
    {
      iRetorno = 0;
      LibUtil.bConversaoOkGlobal = false;
    }
    
    return iRetorno;
  }
  

  //--------------------------------------------------------------------------------------------------------
  public static int Converte_TmpDLNT_To_TmpCent(String tempoHHMMSS)
  {  
    int iHH;
    int iMM;
    int iSS;
    int nSegundosTotais;
    int nCentTempoTotal;
    
    LibUtil.bConversaoOkGlobal = false;
    
    //00:00:00
    try
    {
      // Only colons separate fields here, and exactly three are required. "01:30:15" gives 1*3600
      // + 30*60 + 15 = 5415 seconds, then 541500 hundredths. String.split drops trailing empty
      // fields, so "01:30:" has two fields and fails.
      String[] vetHH_mm_sd = tempoHHMMSS.split(":");
      if (vetHH_mm_sd.length == 3)
      {
        if( LibUtil.EhStrNumInteiro(vetHH_mm_sd[0]) &&
            LibUtil.EhStrNumInteiro(vetHH_mm_sd[1]) &&
            LibUtil.EhStrNumInteiro(vetHH_mm_sd[2]) )
        {
          iHH = Integer.parseInt(vetHH_mm_sd[0]);
          iMM = Integer.parseInt(vetHH_mm_sd[1]);
          iSS = Integer.parseInt(vetHH_mm_sd[2]);
          
          nSegundosTotais = iHH * 3600 + iMM * 60 + iSS;
          
          nCentTempoTotal = nSegundosTotais * 100;
            
          LibUtil.bConversaoOkGlobal = true;
        }
        else
        {
          LibUtil.bConversaoOkGlobal = false;
          nCentTempoTotal = 0;
        }
      }
      else
      {
        LibUtil.bConversaoOkGlobal = false;
        nCentTempoTotal = 0;
       }
    }
    catch(Exception ex)  // não fez conversao OK, assume 0
    {
      LibUtil.bConversaoOkGlobal = false;
      nCentTempoTotal = 0;
    }

    return nCentTempoTotal;
  }


  //--------------------------------------------------------------------------------------------------------
  public static byte Converte_TipoTrc(char letra)
  {
    byte tipoTrc=0;
    
    LibUtil.bConversaoOkGlobal = false;
    
    try
    {
      // Mapping is case-insensitive: V gives 0, D gives 1, N gives 2, A gives 3. Any other letter
      // returns -1 with the flag false.
      switch(Character.toUpperCase(letra))
      {
        case 'V':
          tipoTrc = 0;
          LibUtil.bConversaoOkGlobal = true;
        break;
        
        case 'D':
          tipoTrc = 1;
          LibUtil.bConversaoOkGlobal = true;
        break;
      
        case 'N':
          tipoTrc = 2;
          LibUtil.bConversaoOkGlobal = true;
        break;
      
        case 'A':
          tipoTrc = 3;
          LibUtil.bConversaoOkGlobal = true;
        break;
        
        default:
        {
          tipoTrc = -1;
          LibUtil.bConversaoOkGlobal = false;
        }
      }
    }
    catch(Exception ex)
    {
      tipoTrc=0;
      LibUtil.bConversaoOkGlobal = false;
    }
      
    return tipoTrc;
  }
}
