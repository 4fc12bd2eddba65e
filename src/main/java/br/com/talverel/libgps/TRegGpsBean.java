/*
 * Holds the latest GPS state for one receiver: current, previous and stop-point fixes, satellite
 * counts, counters, a moving/stopped flag with its reasons, an error code and the last NMEA text.
 * One dummy Location with accuracy 1000 stands in for any missing fix. The Location getters return
 * it when a field is null, the setters store it when given null, and the isLocation_*_Valid checks
 * treat that accuracy as no fix. The two Indica methods switch between moving and stopped and keep
 * the flag, both reasons and the stop point consistent.
 */
package br.com.talverel.libgps;

import android.location.Location;

public class TRegGpsBean
{
	/**
	 * Sentinel fix built in the constructor; all three waypoint slots share this one object when
	 * they hold no real fix.
	 */
	private Location Location_DUMMY = null;
	/**
	 * Accuracy that marks the sentinel; a real fix reporting exactly 1000 m also counts as invalid
	 * in the validity checks.
	 */
	private float    EPE_DUMMY = 1000;

	/**
	 * Starts as stopped, so the first IndicaGPSAndou call flips it and clears the stop point.
	 */
	private boolean bGPSParado = true;

	private Location  Location_WPT_Parado = null;

	private Location  Location_WPT_Last   = null;
	private Location  Location_WPT_Atual  = null;

	private int       iQtdeSatsInView = 0;
	private int       iQtdeSatsFix    = 0;
	private int       iCntStatus      = 0;
	private int       iCntLocChanged  = 0;


	private int       iVelMax = 0;


	public final static int  CTE_FREQ_INVALIDA = -1;
	private float     fVelMSegOriginalSemFiltrar;

	/**
	 * Stays at CTE_FREQ_INVALIDA (-1) until setiFreqHz is called.
	 */
	private int       iFreqHz = CTE_FREQ_INVALIDA;

	private EnumMotivoGPSParado opMotivoGPSParado = EnumMotivoGPSParado.opGpsParado_Indefinido;
	private EnumMotivoGPSAndou  opMotivoGPSAndou  = EnumMotivoGPSAndou.opGpsAndou_Indefinido;

	private EnumErroGPS opErroGPS;

	private String NMeaSentence;

	public String ToStringWptAtualTrackMaker( boolean pbSoStringApenas)
	{
		return GPSUtil.LocationToTrackMakerSentence( Location_WPT_Atual, pbSoStringApenas);
	}

	public String ToStringTotem()
	{
		String str;


		// The constructor sets opErroGPS to INDEFINIDO, so this works unless setErroGPSx was given
		// null.
		str = "Er=" +
				opErroGPS.getStrGpsErroAbreviado() +
				" Atu=" +
				GPSUtil.LocationValidToStringSimples( isLocation_ATUAL_Valid(), getLocation_WPT_Atual()) +
				" vel=" + getVelKmPorHrAtual() + "km/h";

		return str;
	}

	private int EPE_Double_To_Inteiro( Location pLocation)
	{
		double doubleAcc;

		// Rounds the accuracy down to whole metres, e.g. 4.7 becomes 4; the dummy fix gives 1000.
		doubleAcc = pLocation.getAccuracy();
		doubleAcc = Math.floor( doubleAcc);
		return (int)doubleAcc;
	}

	public float getfVelMSegOriginalSemFiltrar()
	{
		return fVelMSegOriginalSemFiltrar;
	}

	public void setfVelMSegOriginalSemFiltrar( float pfVelMSegOriginalSemFiltrar)
	{
		fVelMSegOriginalSemFiltrar = pfVelMSegOriginalSemFiltrar;
	}

	public int getEPEInteiro()
	{
		// Falls back to the dummy when there is no current fix, so the result is 1000 rather than
		// an exception.
		return EPE_Double_To_Inteiro( getLocation_WPT_Atual());
	}

	public float getEPEFloat()
	{
		return getLocation_WPT_Atual().getAccuracy();
	}


	public String getStrLastLocationlatLon()
	{
		return "LAST = " +
				GPSUtil.LocationToString( getLocation_WPT_Last());
	}

	public String getStrAtualLocationlatLon()
	{
		return "ATUAL = " +
				GPSUtil.LocationToString( getLocation_WPT_Atual());
	}



	public int getVelKmPorHrAtual()
	{
		return GPSUtil.VelMs_To_VelInteiraKmHr( getLocation_WPT_Atual());
	}


	public TRegGpsBean()
	{
		// Dummy fix at 0,0 with zero speed, altitude and time; only its EPE_DUMMY accuracy marks
		// it invalid.
		Location_DUMMY = new Location( "");
		Location_DUMMY.setLatitude( 0);
		Location_DUMMY.setLongitude( 0);
		Location_DUMMY.setSpeed( 0);
		Location_DUMMY.setAccuracy( EPE_DUMMY);
		Location_DUMMY.setAltitude( 0);
		Location_DUMMY.setTime( 0);

		opErroGPS = EnumErroGPS.opGpsErro_INDEFINIDO;
	}


	public int getiCntStatus()
	{
		return iCntStatus;
	}
	public void setiCntStatus( int pVal)
	{
		iCntStatus = pVal;
	}

	public int getiCntLocChanged()
	{
		return iCntLocChanged;
	}
	public void setiCntLocChanged( int pVal)
	{
		iCntLocChanged = pVal;
	}

	public int getiVelMax()
	{
		return iVelMax;
	}
	public void setiVelMax( int pVal)
	{
		iVelMax = pVal;
	}





	public boolean isbGPSParado()
	{
		return bGPSParado;
	}
	public void setbGPSParado( boolean pbGPSParado)
	{
		bGPSParado = pbGPSParado;
	}

	public String getNMeaSentence()
	{
		return NMeaSentence;
	}
	public void setNMeaSentence( String pStrNMeaSentence)
	{
		NMeaSentence = pStrNMeaSentence;
	}

	public boolean isLocation_ATUAL_Valid()
	{
		if( Location_WPT_Atual == null)
			return false;

		// Compares accuracy, not identity, so the dummy stored by the null-substituting setters
		// also reads as invalid.
		return ( Location_WPT_Atual.getAccuracy() != EPE_DUMMY);
	}

	public boolean isLocation_LAST_Valid()
	{
		if( Location_WPT_Last == null)
			return false;

		return ( Location_WPT_Last.getAccuracy() != EPE_DUMMY);
	}

	public boolean isLocation_PARADO_Valid()
	{
		if( Location_WPT_Parado == null)
			return false;

		return ( Location_WPT_Parado.getAccuracy() != EPE_DUMMY);
	}

	public int getiQtdeSatsInView()
	{
		return iQtdeSatsInView;
	}
	public void setiQtdeSatsInView( int piQtdeSatsInView)
	{
		iQtdeSatsInView = piQtdeSatsInView;
	}

	public int getiQtdeSatsFix()
	{
		return iQtdeSatsFix;
	}
	public void setiQtdeSatsFix( int piQtdeSatsFix)
	{
		iQtdeSatsFix = piQtdeSatsFix;
	}

	public EnumErroGPS getErroGPS()
	{
		return opErroGPS;
	}

	public void setErroGPSx( EnumErroGPS popErroGPS)
	{
		opErroGPS = popErroGPS;
	}

	public EnumMotivoGPSParado getopMotivoGPSParado()
	{
		return opMotivoGPSParado;
	}


	/**
	 * Distance from the stored stop point to the given fix, truncated to whole units by the int
	 * cast.
	 */
	public int DistToParado( Location pLocationAtual)
	{
		return (int)GPSUtil.DistBetween( Location_WPT_Parado, pLocationAtual);
	}

	public int DistToLast( Location pLocationAtual)
	{
		return (int)GPSUtil.DistBetween( Location_WPT_Last, pLocationAtual);
	}

	/**
	 * The reason is stored on every call, but only a stopped-to-moving change resets the stop
	 * reason and replaces the stop point with the dummy, making isLocation_PARADO_Valid false.
	 */
	public void IndicaGPSAndou_NAO_CHAMAR_DIRETO( EnumMotivoGPSAndou pMotivoGPSAndou)
	{
		opMotivoGPSAndou = pMotivoGPSAndou;
		if( bGPSParado)
		{
			bGPSParado = false;
			opMotivoGPSParado = EnumMotivoGPSParado.opGpsParado_Indefinido;
			setLocation_WPT_Parado( null);

		}
	}

	/**
	 * Updates the stop point only while stopped and returns whether it did.
	 */
	public boolean GravaPontoDeParada_SeParado( Location pLocation_NOVA)
	{
		if( bGPSParado)
		{
			GravaPontoDeParada( pLocation_NOVA);
			return true;
		}

		return false;
	}


	public void GravaPontoDeParada( Location pLocation_NOVA)
	{
		setLocation_WPT_Parado( pLocation_NOVA);
		return;


	}

	/**
	 * The reason is always stored; on a moving-to-stopped change the moving reason is reset and
	 * the current fix becomes the stop point (the dummy if there is none).
	 */
	public void IndicaGPSParado_NaoChamarDireto( EnumMotivoGPSParado pMotivoGPSParado)
	{
		opMotivoGPSParado = pMotivoGPSParado;
		if( bGPSParado == false)
		{
			bGPSParado = true;
			opMotivoGPSAndou = EnumMotivoGPSAndou.opGpsAndou_Indefinido;


			GravaPontoDeParada( Location_WPT_Atual);
		}
	}

	public EnumMotivoGPSAndou getopMotivoGPSAndou()
	{
		return opMotivoGPSAndou;
	}

	/**
	 * Never returns null, so callers need isLocation_PARADO_Valid to tell a real stop point from
	 * the dummy.
	 */
	public Location getLocation_WPT_Parado()
	{
		if( Location_WPT_Parado == null)
			return Location_DUMMY;
		else
			return Location_WPT_Parado;
	}
	/**
	 * Turning null into the dummy is how IndicaGPSAndou clears the stop point.
	 */
	public void setLocation_WPT_Parado( Location pLocation_WPT_Parado)
	{
		if( pLocation_WPT_Parado == null)
			Location_WPT_Parado = Location_DUMMY;
		else
			Location_WPT_Parado = pLocation_WPT_Parado;
	}

	public Location getLocation_WPT_Atual()
	{
		if( Location_WPT_Atual == null)
			return Location_DUMMY;
		else
			return Location_WPT_Atual;
	}
	public void setLocation_WPT_Atual( Location pLocation_WPT_Atual)
	{
		if( pLocation_WPT_Atual == null)
			Location_WPT_Atual = Location_DUMMY;
		else
			Location_WPT_Atual = pLocation_WPT_Atual;
	}

	public Location getLocation_WPT_Last()
	{
		if( Location_WPT_Last == null)
			return Location_DUMMY;
		else
			return Location_WPT_Last;
	}
	public void setLocation_WPT_Last( Location pLocation_WPT_Last)
	{
		if( pLocation_WPT_Last == null)
			Location_WPT_Last = Location_DUMMY;
		else
			Location_WPT_Last = pLocation_WPT_Last;
	}

	public int getiFreqHzx()
	{
		return iFreqHz;
	}

	public void setiFreqHz( int piFreqHz)
	{
		iFreqHz = piFreqHz;
	}



    public void OnResume()
    {
    }

    public void setopMotivoGPSAndou( EnumMotivoGPSAndou pMotivoGPSAndou)
    {
    }
}
