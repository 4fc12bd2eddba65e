/*
 * Holds one stop or SOS position report: lat and lon, speed, heading, odometer in metres, a
 * message id, a count and an accuracy value. A copy constructor duplicates a report.
 * isAnalisaSeTemDado checks for data with the same rule as TRegGPSPosition. The text methods
 * format the report for different screens through GPSUtil and FormatacoesUtils.
 */
package br.com.talverel.packWebHttp;

import br.com.talverel.libgps.GPSUtil;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

/**
 * Has no validity flag, so whether a report holds data is judged only by isAnalisaSeTemDado.
 */
public class TRegTruxSOS_Parado 
{
	public float 		fLat;
	public float 		fLon; 
	public int	 		iVelKmHr; 
	public int 		    iRumo;
	public int          iHodometroMetro;
	public int          iMsgIdUnico;
	public int          iNSTrix;
	public float 		fWPT_PRECISAO;




	public TRegTruxSOS_Parado()
	{
		// Every field except fWPT_PRECISAO is zeroed here, and that field starts at Java's default
		// of 0.0.
		LimpaDados();
	}


	/**
	 * Copies all eight fields. A null entrada throws NullPointerException.
	 */
	public TRegTruxSOS_Parado(TRegTruxSOS_Parado entrada)			// constroi apartir do argumento
	{
		LimpaDados();

		fLat 			= entrada.fLat;
		fLon 			= entrada.fLon;
		iVelKmHr		= entrada.iVelKmHr;

		iRumo    		= entrada.iRumo;
		iHodometroMetro = entrada.iHodometroMetro;
		iMsgIdUnico     = entrada.iMsgIdUnico;
        iNSTrix         = entrada.iNSTrix;
        fWPT_PRECISAO   = entrada.fWPT_PRECISAO;
	}

    // ----------------------------------------------------------------
    public boolean isAnalisaSeTemDado()
    {
        // Assume que NAO sera um waypoint valido se
        // ambos lat e lon NAO tiver dados e velocidade tmb ZERO

        boolean bret = (((this.fLat!=0) || (this.fLon!=0) || (this.iVelKmHr != 0)    ));

        // Returns true if lat, lon or speed is nonzero. A report parked exactly at 0,0 with speed
        // 0 reads as empty.
        return bret;

    }

	private void LimpaDados()
	{
		// Zeroes every field except fWPT_PRECISAO.
		fLat 			= 0;
		fLon 			= 0; 
		iVelKmHr		= 0;
		iRumo    		= 0;
		iHodometroMetro = 0;
		iMsgIdUnico     = 0;
        iNSTrix         = 0;
	}


	public String ToStringTotem()
	{
		String strRet;
	    // Shows the odometer in raw metres. For example, 12345 prints as "Hodom=12345".
	    strRet = GPSUtil.WptToStr(fLat, fLon)+" V="+iVelKmHr +" Hodom="+iHodometroMetro;
		return  strRet;
	}


	public String ToStringTotemParaUser()
	{
		String strRet;
	    strRet = GPSUtil.WptToStr(fLat, fLon)+" V="+iVelKmHr +" Km/h Hodom="+iHodometroMetro;
		return strRet;
	}

    public String ToStringTotemFriendly()
    {
        String strRet;
        // The odometer goes through FormatacoesUtils.IntKmToStr with op2Casas_10m, followed by "
        // km". The accuracy is truncated to whole metres, so 7.9 prints as "EPE = 7 m".
        strRet = FormatacoesUtils.IntKmToStr(iHodometroMetro, EnumKmFormat.op2Casas_10m)+
                 " km\nNS Trix = "+iNSTrix+
                 "\nEPE = "+(int)this.fWPT_PRECISAO+" m"+
                 "\nRumo = "+iRumo+"   V="+iVelKmHr+" Km/h\n" +
                 "idMsgUnico="+iMsgIdUnico+"\n"+
                 "lat = "+GPSUtil.LatLonToStr(fLat, true)+"\n"+
                 "lon = "+GPSUtil.LatLonToStr(fLon, false);
        return strRet;
    }

	public String ToStringTotemParaUserPulalinha()
	{
		String strRet;
	    // Puts one value per line, with lat and lon first and the formatted odometer last.
	    strRet = "lat = "+GPSUtil.LatLonToStr(fLat, true)+"\n"+
	    		 "lon = "+GPSUtil.LatLonToStr(fLon, false)+"\n"+
	    		 "vel = "+iVelKmHr+" Km/h"+"\n"+
                 "NS Trix = "+iNSTrix+"\n"+
                 "EPE = "+(int)this.fWPT_PRECISAO+" m"+"\n"+
                 "Rumo = "+iRumo+
                 "\nidMsgUnico="+iMsgIdUnico +
	    		 "\n Hodom="+FormatacoesUtils.IntKmToStr(iHodometroMetro, EnumKmFormat.op2Casas_10m) ; 
		return strRet;
	}
	public String ToStringTotemParaUserPulalinhaParaGridVisual(String pretexto)
	{
		String strRet;
	    // Unlike the other multi-line formats, this appends the odometer as raw metres.
	    strRet = pretexto+
                 " vel = "+iVelKmHr +" Km/h"+"\n"+
	    		 "lat = "+GPSUtil.LatLonToStr(fLat, true)+"\n"+
	    		 "lon = "+GPSUtil.LatLonToStr(fLon, false)+
                 "\n Hodom="+iHodometroMetro;
		return strRet;
	}
	
}
