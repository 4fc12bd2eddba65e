package br.com.talverel.CronoDb;

import android.database.Cursor;

import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.hodom.HodomController;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packConst.EnumKmFormat;

public class DBAppTotemUtils
{
    public DBAppTotemUtils()
    {
    }
	
    /**
     * Copies the current waypoint fix into the row. Without a valid fix (the getter hands the
     * placeholder then, never null), the coordinates get 999998,
     * which isWPTValido rejects, and lWPT_DATE_TIME is left untouched.
     */
    public static void CapturaWpt(TRegRBE ParLinhaNovoBanco, HodomController manHodom)
    {
    	if (!manHodom.getGpsTotem().getRegGps().isLocation_ATUAL_Valid())
    	{
    		ParLinhaNovoBanco.dWPT_LATITUDE = 999998;		//Força erro de latitude/Longitude para indicar que não existe
    		ParLinhaNovoBanco.dWPT_LONGITUDE = 999998;
    		ParLinhaNovoBanco.fWPT_PRECISAO = 9999999;
    		return;
    	}
    	
    	ParLinhaNovoBanco.dWPT_LATITUDE  = manHodom.getGpsTotem().getRegGps().getLocation_WPT_Atual().getLatitude();
    	ParLinhaNovoBanco.dWPT_LONGITUDE = manHodom.getGpsTotem().getRegGps().getLocation_WPT_Atual().getLongitude();
    	ParLinhaNovoBanco.fWPT_PRECISAO  = manHodom.getGpsTotem().getRegGps().getLocation_WPT_Atual().getAccuracy();

    	ParLinhaNovoBanco.lWPT_DATE_TIME = manHodom.getGpsTotem().getRegGps().getLocation_WPT_Atual().getTime();
    }


    /**
     * In conference mode the data comes from the reference list. Otherwise the hodometer is read
     * from the adapter's cursor at the same index, so adapter rows must line up with the reference
     * list.
     */
    public static String strDadosObjeto(RBECustomCursorAdapter crsrAdapter, int iRefInd)
    {
    	EnumTipoProva opTipoProva = Model.getPreferences().getOpTipoProva();
    	
    	if (opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA))
    	{
    		return FormataNavTotem.strTipoRegistro(LibERoadFacade.getRegRef(iRefInd).getiTipoRegistro())
    				   + " Trc " + LibERoadFacade.getRegRef(iRefInd).getlTrc()
    				   + " Hodom " + FormataNavTotem.strHodom(LibERoadFacade.getRegRef(iRefInd).getlOdom(), EnumKmFormat.op3Casa_1m);
    	}

    	Cursor c = (Cursor) crsrAdapter.getItem(iRefInd);
    	int iHodom_1m = c.getInt(c.getColumnIndex("RBE_HODOMETRO"));

    	return FormataNavTotem.strTipoRegistro(LibERoadFacade.getRegRef(iRefInd).getiTipoRegistro())
    				+ "  Hodom " + FormataNavTotem.strHodom(iHodom_1m, EnumKmFormat.op3Casa_1m);
    }

    // ----------------------------------------------------------------------------
    public static boolean isConferenciaValida(double dConfDecimal)
    {
    	// 999998 marks an absent conference; only values below it count as valid.
    	return TCalculoUtils.Double_A_Menor_B(dConfDecimal, 999998);
    }


    /**
     * Invalid values print as x-x instead of a number.
     */
    public static String strKm_Aparente_Decimal(double par_dKmAparenteDecimal)
    {
    	String sRet;
    	
        if (isConferenciaValida(par_dKmAparenteDecimal))
        	sRet = FormataNavTotem.strDecimal(par_dKmAparenteDecimal, EnumCasasDecimais.CTE_HUMA_CASA, false);
        else 
        	sRet = "x-x";

        return sRet;
    }


    /**
     * Soma ao hodômetro da referência a diferença entre o Km aparente e o Km acumulado da referência
     */
    public static double Calcula_Hodom_Decimal(int par_iIndReceptivo, double par_iKmAparente_Decimal)
    {
		// A positive difference is added to the odometer corrected for zeroing, a zero or negative
		// one to the raw odometer. Example: apparent 10.5 and accumulated 10.2 add 0.3.
		double iDifKmRefHodomAtualOuFuturo = par_iKmAparente_Decimal - LibERoadFacade.getRegRef(par_iIndReceptivo).getiKmAcumulado();

		double lOdom_padrao = 0;
		if (iDifKmRefHodomAtualOuFuturo > 0)
			lOdom_padrao = LibERoadFacade.getRegRef(par_iIndReceptivo).getlOdom_CorrigidoParaZero_SeZeramento();
		else
			lOdom_padrao = LibERoadFacade.getRegRef(par_iIndReceptivo).getlOdom();

		return lOdom_padrao + iDifKmRefHodomAtualOuFuturo;
    }    
    
    /**
     * Only when par_bConferir is set, a reading farther from the hodometer than the hodometer is
     * from zero counts as gross error, and the hodometer itself is returned. Example: hodometer 5
     * and reading 100 give 5; hodometer 100.0 and reading 98 give 2.0.
     */
    public static double CalculaErroConf_FORA(int par_iKmDecimalLido, double par_lHodom_Decimal, boolean par_bConferir)
    {
    	double dRetCorrecao;
    	boolean bErroGrosseiro = false;
    	if (par_bConferir)
    		bErroGrosseiro = TCalculoUtils.Double_A_Menor_B(Math.abs(par_lHodom_Decimal), Math.abs(par_lHodom_Decimal - par_iKmDecimalLido*1.0));
    
    	if (Model.getPreferences().isbConfEmCm())		//Retorno até em frações de cm
    	{
    		if (bErroGrosseiro)
    			dRetCorrecao = par_lHodom_Decimal;
    		else 
    			dRetCorrecao = par_lHodom_Decimal - par_iKmDecimalLido*1.0;
    	}
    	else     //Se a confêrencia for por inteiro (hodômetro, corrige até apenas a primeira casa
    	{   	 //Trunca o hodômetro a 1a casa e compara confêrencia com 1a casa
			int iHodom_TruncaUmaCasa = TCalculoUtils.TruncaHodometro(par_lHodom_Decimal); 
	    	
	    	int iErroTruncado;
	    	if (bErroGrosseiro)
	    		iErroTruncado = iHodom_TruncaUmaCasa; 
	    	else
	    		iErroTruncado = iHodom_TruncaUmaCasa - par_iKmDecimalLido;
	    	
			dRetCorrecao = iErroTruncado * 1.0;
    	}
    	
    	return dRetCorrecao;
    }

	/**
	 * Negative speed is invalid; zero is valid.
	 */
	public static boolean isVelInstValida(int par_iVel)
	{
		return 	(par_iVel >= 0);
	}


    /**
     * Latitude/longitude a partir de 999997 indicam ausência de localização (ver CapturaWpt)
     */
    public static boolean isWPTValido(double par_dWPT_LATITUDE, double par_dWPT_LONGITUDE)
    {
    	return  (par_dWPT_LATITUDE < 999997) && (par_dWPT_LONGITUDE < 999997);
    }

}
