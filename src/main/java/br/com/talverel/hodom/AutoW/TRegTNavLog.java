/*
 * Turns a capture paired with a TNav value into a text row by filling $TOKEN placeholders in a
 * layout string. ToTxt hands the layout to TRegCapture first and then replaces the two TNav
 * tokens; the static ToTxtCabecalho does the same with column titles. The value -10 marks a TNav
 * as not set: LimpaDados stores it, the constructor calls LimpaDados, and both TNav text getters
 * print "xtx" for it instead of formatting.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TRegTNav;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

import java.io.RandomAccessFile;

public class TRegTNavLog 
{
     public static final String CTE_LAYOUT_DEBUG_COMPLETOx =  "$LINHA   $CENT   $RELOGIO   $CRONO   $KM_ACUMULADO   $TRC_APARENTE   $HODOM_APARENTE   $VELOCIDADE   $ORIGEM_KM   $WATUAL   "
     		+ "$TNAV_COM_SEGUNDOS_UMA_CASA   $TNAV_CONFIG"
     		;

     public static final String CTE_LAYOUT_PARA_USERx =  "$CENT   $RELOGIO   $CRONO   $TRC_APARENTE   $HODOM_APARENTE   "
     		+ "$TNAV_COM_SEGUNDOS_UMA_CASA   $TNAV_CONFIG";
	 
     public static final  String CTE_LYT_TNAV_FORMAT_CONFIG =   "$TNAV_CONFIG"; 
     
     public static final  String CTE_LYT_TNAV_SEGUNDOS_UMA_CASA =   "$TNAV_COM_SEGUNDOS_UMA_CASA";     

    
    private TRegTNav RegTNav;
    private TRegCapture RegCapture;
 
  	
 public TRegTNavLog()
    {
    	RegTNav        = new TRegTNav();
    	RegCapture      = new TRegCapture(); 
    	
    	// Without this call a new record would start with whatever TNav TRegTNav holds, not the
    	// -10 marker.
    	this.LimpaDados();
    }
 
 /**
  * Debug picks the full layout, which adds line, accumulated km, speed, km origin and current W
  * columns; otherwise the shorter user layout is returned.
  */
 static public String  getLayoutDebugTrue(boolean bFaseDebug )
 {
	 if ( bFaseDebug )
		return 	CTE_LAYOUT_DEBUG_COMPLETOx ;  
	else
		 return CTE_LAYOUT_PARA_USERx;
 }
    
    public void LimpaDados()
    {
    	RegCapture .LimpaDados();
    	RegTNav .setiTNavSemSinalCent( -10 ); // -10 = TNav invalido
    }
    
	// espaco reservado no registro do arquivo
	public void  writeDummysToRandom( RandomAccessFile parquivo) throws Exception
	{
		int iItem;
		
		// One zero int, four bytes, is reserved per record; readDummysFromRandom must skip exactly
		// one int to stay aligned.
		for ( iItem=0;   iItem < 1 ;  iItem++ )
			parquivo.writeInt(0) ;
	}

   public void  readDummysFromRandom( RandomAccessFile parquivo) throws Exception
	{
		int iItem;
	
		for ( iItem=0;   iItem < 1 ;  iItem++ )
			parquivo.readInt() ;
	}
	
   public String ToStringTotem()
 {
 	String strLog= RegCapture.ToStringTotem()
 		                  + " TNav="
 						+ this.getStrTNav_As_Config();
 	return strLog;
 }
    
   public String ToStringTotemSimples()
   {
   	String strLog= "km=" 
                    + RegCapture.getStrHodomAcumulado()
                    + " TNav="
   		            + this.getStrTNav_As_Config() ;
     	return strLog;
   }
 
 /**
  * Checks the -10 marker before formatting, so an unset TNav never reaches FormataNavTotem.
  */
 public String getStrTNav_As_Config()
 {
 	if ( RegTNav.getiTNavSemSinalCent()  == -10 )
 		return "xtx"; 
 	return FormataNavTotem.strTNav_As_Config( RegTNav.getiTNavSemSinalCent(), RegTNav.isbTNavAtrasado()  );
 }
 public String getStrTNav_SedundoUmaCasa()
 {
 	String strRet;
 	
 	if ( RegTNav.getiTNavSemSinalCent()  == -10 )
 		return "xtx"; 
 	// The sign comes from the delayed flag, "+" when delayed and "-" otherwise, and is placed
 	// before the stored value formatted in seconds with one decimal place.
 	strRet = 
 	 RegTNav.isbTNavAtrasado() ? "+" : "-";
 	
 	strRet += 
 		 FormatacoesUtils.strHMSC(  RegTNav.getiTNavSemSinalCent(), EnumHMSC.opHMSC_EM_SEGUNDOS_HUMA_CASA ) ;

  	return strRet;
 }

 /**
  * RegCapture.ToTxt handles the layout first; only the two TNav tokens are replaced here, so an
  * unset TNav shows "xtx" in both columns.
  */
 public String ToTxt( String strLayout  , int iTamnDaAba)
  {
 	String strChunck = RegCapture.ToTxt( strLayout  , iTamnDaAba);

  strChunck =  strChunck
 	                 .replace( CTE_LYT_TNAV_FORMAT_CONFIG ,""+ getStrTNav_As_Config()  ) 
	                 .replace(  CTE_LYT_TNAV_SEGUNDOS_UMA_CASA  ,""+ getStrTNav_SedundoUmaCasa()  ) 
  ;
 	 return strChunck;
 }

  
  /**
   * Must replace the same two tokens as ToTxt, so that header and row columns line up.
   */
  static public String  ToTxtCabecalho( String texto) 
  {
   	texto =  TRegCapture.ToTxtCabecalho( texto );
   	
   	texto = texto.replace( CTE_LYT_TNAV_FORMAT_CONFIG , "TNav" )
		      .replace( CTE_LYT_TNAV_SEGUNDOS_UMA_CASA , "TNav (seg)" )
		 ;

  	return texto;
  }

  
	public TRegTNav getRegTNav() {
		return RegTNav;
	}

	public void setRegTNav(TRegTNav regTNav) {
		RegTNav = regTNav;
	}

	public TRegCapture getRegCapture() {
		return RegCapture;
	}

	public void setRegCapture(TRegCapture regCapture) {
		RegCapture = regCapture;
	}

	
	
}//fim de TRegTNavLog
