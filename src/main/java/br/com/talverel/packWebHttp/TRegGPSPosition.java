/*
 * Holds one GPS fix as plain public fields. It is filled from an android Location or copied from
 * another instance, then rendered as text through GPSUtil. The validity flag is set by
 * CopiaValoresFromLocation and carried over by the copy constructor. isAnalisaSeTemDado judges
 * data presence from the numbers instead, so the two checks can disagree.
 */
package br.com.talverel.packWebHttp;

import android.location.Location;

import br.com.talverel.libgps.GPSUtil;

// Registro que contem informações estruturadas do GPS


public class TRegGPSPosition 
{
	public float 	fLat;	
	public float	fLon;
	public int 		iVelKmHr;
	public int 		iRumo;
    public float    fWPT_PRECISAO;
    public int      iAltitude;

	/**
	 * True only after a successful CopiaValoresFromLocation, or when it is copied from an instance
	 * where it was true. LimpaDados sets it false.
	 */
	public boolean 	bDadoValido_NotNull_NotVazio;

	public int		iEqtoRemetenteCriador_Repetidoxxxxxx;


	// ----------------------------------------------------------------
	public TRegGPSPosition()
	{
		// Fields not touched by LimpaDados keep Java's default of zero.
		LimpaDados();
	}

	
	// ----------------------------------------------------------------
	public TRegGPSPosition(TRegGPSPosition entrada)			// constroi apartir do argumento
	{
		LimpaDados();

		fLat 						= entrada.fLat;
		fLon 						= entrada.fLon;
		iVelKmHr					= entrada.iVelKmHr;
		iRumo    					= entrada.iRumo;
		fWPT_PRECISAO				= entrada.fWPT_PRECISAO;
		iAltitude					= entrada.iAltitude;
		bDadoValido_NotNull_NotVazio= entrada.bDadoValido_NotNull_NotVazio;
	}


	// ----------------------------------------------
	public boolean CopiaValoresFromLocation(Location entrada)
	{
		// A null Location returns false before LimpaDados runs, so the fields keep their previous
		// values.
		if (entrada == null)
			return false;

		LimpaDados();

		// The cast from double to float keeps about seven significant digits. Near 23 degrees the
		// float step is 2^-19, about 1.9e-6 degrees.
		this.fLat                   = (float)entrada.getLatitude();
		this.fLon                   = (float)entrada.getLongitude();
		this.iVelKmHr               = GPSUtil.VelMs_To_VelInteiraKmHr(entrada);
		this.iAltitude              = (int)entrada.getAltitude();
		// The int casts truncate toward zero. A bearing of 359.7 becomes 359, and an altitude of
		// -3.8 becomes -3.
		this.iRumo                  = (int)entrada.getBearing();
        this.fWPT_PRECISAO          = entrada.getAccuracy();

		this.bDadoValido_NotNull_NotVazio = true;
		
		return true;
	}
    
    // ----------------------------------------------------------------
    public boolean isAnalisaSeTemDado()
    {
        // Assume que NAO sera um waypoint valido se
        // ambos lat e lon NAO tiver dados e velocidade tmb ZERO 

        boolean bret = (((this.fLat!=0) || (this.fLon!=0) || (this.iVelKmHr != 0)    ));
                      
        // Returns true if any one of lat, lon or speed is nonzero. A fix at lat 0, lon 0 with
        // speed 0 counts as no data even when the validity flag is true.
        return bret;
        
    }

	// ----------------------------------------------------------------
	private void LimpaDados()
	{
		// Called first by both constructors and by CopiaValoresFromLocation, so each starts from
		// zeroed position, speed and heading and from a false flag.
		fLat 						= 0;
		fLon 						= 0;

		iVelKmHr					= 0;
		iRumo    					= 0;
		bDadoValido_NotNull_NotVazio= false;
	}


	// ----------------------------------------------------------------
	public String ToStringTotem()
	{
		String strRet;
	    // Produces the waypoint text from GPSUtil followed by " V=" and the speed. For example, a
	    // speed of 42 ends the text with "V=42".
	    strRet = GPSUtil.WptToStr(fLat, fLon)+" V="+iVelKmHr;	
		return strRet;
	}

	// ----------------------------------------------------------------
	public String ToStringTotemParaUser()
	{
		String strRet;
	    strRet = GPSUtil.WptToStr(fLat, fLon)+" V="+iVelKmHr+" Km/h";
		return strRet; 
	}

	// ----------------------------------------------------------------
	public String ToStringTotemParaUserPulalinha()
	{
		String strRet;
	    strRet = "lat = "+GPSUtil.LatLonToStr(fLat, true)+"\n"+
	    		 "lon = "+GPSUtil.LatLonToStr(fLon, false)+"\n"+
	    		 "vel = "+iVelKmHr+" Km/h";
		return strRet; 
	}
	public String ToStringTotemParaUserPulalinhaParaGridVisual(String pretexto)
	{
		String strRet;
	    // The prefix and the speed share the first line, and lat and lon follow on separate lines,
	    // with no line break after lon.
	    strRet = pretexto   +
                " vel = "+iVelKmHr +" Km/h"+"\n"+
	    		 "lat = "+GPSUtil.LatLonToStr(fLat, true)+"\n"+
	    		 "lon = "+GPSUtil.LatLonToStr(fLon, false);
		return strRet; 
	}
	
	
}
