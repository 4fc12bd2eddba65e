/*
 * Turns location fixes into odometer, position and status messages for a caller-supplied Handler.
 * It listens to the built-in Android GPS and also accepts fixes and satellite counts pushed from
 * external sources chosen by opOrigemDadosGPS. Each accepted fix goes through
 * onLocationChanged_RxDadoDeAlgumaOrigem, which updates the shared TRegGpsBean, decides stopped
 * versus moving, sends distance and speed, then recomputes signal bars and overall state. A 200 ms
 * timer thread sends zero-speed messages and raises timeout or GPS-off errors during silence. The
 * constructor registers everything, and GPS_Destroy must be called to unregister and stop the
 * timer and simulator.
 */
package br.com.talverel.libgps;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.ActivityCompat;

import br.com.talverel.libLog.Lg;
import br.com.talverel.libSom.EnumSomPriority;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.packFormatacoes.ConversoesUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Iterator;

public class GPSTotem extends Service implements LocationListener, GpsStatus.Listener 
{  
	private static final boolean	CTE_DIRETIVA_GPS_TEM_ONCHANGELOCATION	= true;
	private static final boolean	CTE_DIRETIVA_GPS_TEM_ONGPSSTATUS		= true;
	
	public static int CTE_EPE_MAXIMO_VALIDO						= 15;
	private static final boolean CTE_TEM_FILTRO_ANDOU_AFASTAMENTO	= true;
	private static final boolean CTE_TEM_FILTRO_ANDOU_VEL_ALTA		= true;
	private static final boolean CTE_TEM_FILTRO_PAROU_VEL_ZERADA	= true;
	private static final boolean CTE_TEM_FILTRO_PAROU_WPT_IGUAL		= true;

	/**
	 * Static and assigned nowhere in this class, so both keep Java's default of zero when passed
	 * to requestLocationUpdates.
	 */
	private static	float	MININO_GPS_DISTANCIA;
	private static	int		MININO_GPS_TIME;
		
	private LocationManager				mLocationManager		= null;
	private GnssStatus.Callback			mGnssStatusCallback		= null;
	/**
	 * Static, so one timer is shared by all instances; GPS_Create stops whichever timer is already
	 * running before starting its own.
	 */
	private static TimerThreadTotem		mTimerGPSTimeout		= null;

	public boolean						bSomGPSTeste			= false;
	/**
	 * Distance in metres from the stored stop waypoint, computed in Verifica_Se_Andou; cleared to
	 * 0 at the start of every fix, so a speed-triggered move with no stop waypoint reports a delta
	 * of 0.
	 */
	private float						fDoubleDeltaParado		= 0f;

	/**
	 * Timer ticks since the last fix got past the simulator check; once it passes
	 * CTE_TIMER_GPS_SEM_DADOS it raises a timeout or GPS-off error.
	 */
	private int iCntTimeOutParado	= 0;
	/**
	 * Consecutive fixes equal to the last waypoint while moving; two in a row mean stopped.
	 */
	private int iCntLatLonParado	= 0;
	/**
	 * Timer ticks since the last odometer message; SendMessageToHodomClass_RefreshVelKm clears it,
	 * so the fake zero-speed message only goes out while nothing real is being sent.
	 */
	private int iCntTimeOut_GPS_VAZIO	= 0;
	/**
	 * Consecutive fast fixes seen while stopped; two in a row mean moving.
	 */
	private int iCntVezAndou		= 0;
	/**
	 * Consecutive slow fixes seen while moving; two in a row mean stopped.
	 */
	private int iCntVelZerada		= 0;
	
	
	private static final int CTE_TIMER_GPS_SEM_DADOS			= 72;	// x 200 miliseg = 14,4 segundos
	private static final int CTE_TIMER_GPS_VAZIO				= 7;	// x 200 miliseg = 1,4 segundos fakezinho pra tirar velocidade

	private static final int DELAY_GPS_TIMERx					= 200; 
	private static final int PASSO_GPS_TIMERx					= 200;
	
	private final EnumGpsTipoSimulador 	opGpsTipoSimulador;
	/**
	 * Selects whose fixes are accepted: the internal GPS, the nano box or TRUX; fixes from the
	 * other sources are logged and dropped.
	 */
	private EnumOrigemDadosGPS			opOrigemDadosGPS		= null;
	
	private Context							mContext					= null;
	private SimuladorGPSHard 				mSimuladorGPS_Lat_Lon	= null;
	private final	Handler					mHandlerUpdateVidro;
	private final	int						iopMainUI_GpsTotem_onGPSRxLocationPosTotem;
	private final	int						iopMainUI_GpsTotem_onDeltaPulsoEVel;
	private final	int						iopMainUI_GpsTotem_onGpsStatusChangedxx;
	
	private int 								iCntLocationChanged				= 0;
	private int 								iCntStatusChanged				= 0; 

	private int									iCntLatLonIgualUltimo			= 0;
	private EnumGPSNivel 						mOpGPSNivel_Atual				= null;

	/**
	 * Wall-clock time of the last frequency sample; it starts at 0, so the first sample spans from
	 * the epoch and yields a frequency of 0.
	 */
	long						lRxGpsTimeMsSaved				= 0;
	int							iCntRxLatLonGpsHz 				= 0;
	private Calendar					calFixTime 						= null;

	private EnumGPSNivel 				mOpGPSNivel_Old					= null;
	public 	static	final int			MSG_GPS_TO_HODOMCONTROLxxxxx		= 1;

	/**
	 * Shared record read and written by every path here: current, last and stop waypoints, error,
	 * stopped flag, satellite counts and reception frequency.
	 */
	public	TRegGpsBean	RegGps		= new TRegGpsBean();
	private EnumGpsEstadoGeral 	opGpsEstadoGeral				= EnumGpsEstadoGeral.CTE_GPS_ESTADO_PANE;

	// Modos de DEBUG de alimentacao para o hodometro controlavel
	public	static	final int			DEBUG_MSG_TIPO_REFRESH_SOMENTE_VEL	= 100; 
	public	static	final int			DEBUG_MSG_TIPO_REFRESH_VEL_E_KMx	= 101; 
	
	/**
	 * Speed thresholds in m/s for the stop and move filters; the constructor defaults work out to
	 * about 1.6 km/h and 4.8 km/h, and setaFiltroGPSx replaces them.
	 */
	private double  dVelAbaixoDeIndicaParouMetroSegundo;
	private double  dVelAcimaDeIndicaAndouMetroSegundo;
	/**
	 * Distance in metres a stopped fix must move away from the stop waypoint to count as moving;
	 * defaults to 6.
	 */
	private int 	iGPSAfastamento; 
	
	/**
	 * Os ints sao os codigos (what) das mensagens enviadas ao handler
	 */
	public GPSTotem(Context parContext,  Handler parHandlerUpdateVidro, int iopCLASSE_GPSCLASS_onGPSRxLocationPosTotemxxxx, int iopCLASSE_GPSCLASS_onDeltaPulsoEVel, int iopCLASSE_GPSCLASS_onGPSStatusChangedxxxx, EnumGpsTipoSimulador opGpsTipoSimulador)
	{
		// The handler and message codes are assigned before GPS_Create because, without location
		// permission, GPS_Create already raises an error that sends a status message through the
		// handler.
		mContext								= parContext;
		mHandlerUpdateVidro						= parHandlerUpdateVidro;
		iopMainUI_GpsTotem_onGPSRxLocationPosTotem	= iopCLASSE_GPSCLASS_onGPSRxLocationPosTotemxxxx;
		iopMainUI_GpsTotem_onDeltaPulsoEVel	= iopCLASSE_GPSCLASS_onDeltaPulsoEVel;
		iopMainUI_GpsTotem_onGpsStatusChangedxx	= iopCLASSE_GPSCLASS_onGPSStatusChangedxxxx;

		this.opGpsTipoSimulador					= opGpsTipoSimulador;
		this.opOrigemDadosGPS					= EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO;

		// GPS_Create runs before the thresholds and signal levels below are set; its error path
		// reads only the error in RegGps, not the level fields.
		GPS_Create();
		iGPSAfastamento 						= 6;
		dVelAbaixoDeIndicaParouMetroSegundo 	= 0.4444444562182018;
		dVelAcimaDeIndicaAndouMetroSegundo		= 1.3333333686546052; 
		
		// Current starts as no signal and old as four bars, so the first computed level differs
		// from old unless it is four bars, which forces a status message or the SemSinal error.
		mOpGPSNivel_Atual						= EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL;			
		mOpGPSNivel_Old							= EnumGPSNivel.CTE_GPS_NIVEL_4_PALITO;			
		
		// In any simulator mode GPS_Create registered nothing with Android; the simulator receives
		// this instance and is started only after all fields are set.
		if (this.isSimuladorGPSQualquerOn())
		{
			Lg.LoggerCONTROL(true, 0, 2, "GPS_SIMU", "SIMUKLADOR ="+opGpsTipoSimulador);
			mSimuladorGPS_Lat_Lon	 = new SimuladorGPSHard( GPSTotem.this, opGpsTipoSimulador );
			mSimuladorGPS_Lat_Lon.start();
		}
	}

	//=============================
	// Gerenciamento - Inicio
	//=============================

	private	boolean isSIMULADOR_HARD_GPS_NORMAL_MODO_CONTROLAVEL()
	{
		return  (opGpsTipoSimulador.equals(EnumGpsTipoSimulador.CTE_SIMU_GPS_NORMAL_COMNTROLAVEL));
	}
	
	public boolean isSimuladorGPSQualquerOn()
	{
		// Any simulator type other than off counts as on; this skips Android registration and
		// restricts accepted fixes to the SIMULA_GPS provider.
		return !opGpsTipoSimulador.equals(EnumGpsTipoSimulador.CTE_SIMU_GPS_DESLIGADO_OFF);
	}

	public void setaOrigemDadosGPS(EnumOrigemDadosGPS parOrigemDadosGPS)
	{
		opOrigemDadosGPS = parOrigemDadosGPS; 
	}
	
	public	void	setaFiltroGPSx(int parMaxDistanciaAfast, double parVelPertoParadoEmMsegx, double parVelAndadoEmMsegx)
	{
		// Each filter reads these fields on every call, so new values take effect from the next
		// fix.
		iGPSAfastamento = parMaxDistanciaAfast;
		dVelAbaixoDeIndicaParouMetroSegundo	= parVelPertoParadoEmMsegx;
		dVelAcimaDeIndicaAndouMetroSegundo	= parVelAndadoEmMsegx; 
	}
	
	
	private final	int 		EPE_MAX_INCLUSIVE_1_PALITO_SINAL_BAIXO	= 25;
	private final	int 		EPE_MAX_INCLUSIVE_2_PALITO 				= EPE_MAX_INCLUSIVE_1_PALITO_SINAL_BAIXO-6;	// 19
	private final	int 		EPE_MAX_INCLUSIVE_3_PALITO	 			= EPE_MAX_INCLUSIVE_2_PALITO-6;				// 13
	private final	int 		EPE_MAX_INCLUSIVE_4_PALITO_CANO_CHEIO	= EPE_MAX_INCLUSIVE_3_PALITO-5;				// 8
	
	
	private	EnumGPSNivel getCalculaGPSNivelQuality()
	{

		EnumGPSNivel opGPSNivel_Temp				= EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL;
		int 		iEPE;

		Lg.LoggerCONTROL(true, 1, 2, "GPS_QUALY", "getCalculaGPSNivelQuality (inicio)");
		Lg.LoggerCONTROL(true, 0, 2, "GPS_QUALY", "EPE_MAX_INCLUSIVE_1_PALITO_SINAL_BAIXO ="+EPE_MAX_INCLUSIVE_1_PALITO_SINAL_BAIXO);
		Lg.LoggerCONTROL(true, 0, 2, "GPS_QUALY", "EPE_MAX_INCLUSIVE_2_PALITO ="+EPE_MAX_INCLUSIVE_2_PALITO);
		Lg.LoggerCONTROL(true, 0, 2, "GPS_QUALY", "EPE_MAX_INCLUSIVE_3_PALITO ="+EPE_MAX_INCLUSIVE_3_PALITO);
		Lg.LoggerCONTROL(true, 0, 2, "GPS_QUALY", "EPE_MAX_INCLUSIVE_4_PALITO_CANO_CHEIO ="+EPE_MAX_INCLUSIVE_4_PALITO_CANO_CHEIO);

		// The bars step down as EPE grows: for example 10 is above 8 but within 13, giving 3 bars,
		// and 30 is above 25, giving 0 bars.
		iEPE = RegGps.getEPEInteiro(); 

		// Any error, whatever the EPE, maps to no signal, which Calcula_Palitos then turns into
		// the SemSinal error.
		if (RegGps.getErroGPS().equals(EnumErroGPS.opGpsErro_OK_NONE))
		{
			// iEPE pode estar acima de 100, so estoura se estiver SemSinal
			if (iEPE <= EPE_MAX_INCLUSIVE_4_PALITO_CANO_CHEIO) 	opGPSNivel_Temp = EnumGPSNivel.CTE_GPS_NIVEL_4_PALITO;  
			else
		 	if (iEPE <= EPE_MAX_INCLUSIVE_3_PALITO) 			opGPSNivel_Temp = EnumGPSNivel.CTE_GPS_NIVEL_3_PALITO;
		 	else
	 		if (iEPE <= EPE_MAX_INCLUSIVE_2_PALITO)			opGPSNivel_Temp = EnumGPSNivel.CTE_GPS_NIVEL_2_PALITO;
	 		else
	 		if (iEPE <=	EPE_MAX_INCLUSIVE_1_PALITO_SINAL_BAIXO)	opGPSNivel_Temp = EnumGPSNivel.CTE_GPS_NIVEL_1_PALITO;
	 		else											opGPSNivel_Temp = EnumGPSNivel.CTE_GPS_NIVEL_0_PALITO;
		}
		else
		{
			opGPSNivel_Temp = EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL;
		}
			

		Lg.LoggerCONTROL(true, 3, 2, "GPS_QUALY", "EPE ="+iEPE+"Nivel="+opGPSNivel_Temp);
		
		Lg.LoggerCONTROL(true, 1, 2, "GPS_QUALY", "getCalculaGPSNivelQuality (fim)");


		return opGPSNivel_Temp;
	}


	public EnumGPSNivel getOpGPSNivel_Seco()
	{
	  return mOpGPSNivel_Atual;
	} 
	
	public EnumGPSNivel getOpGPSNivel_ConsultaErroGPS()
	{
		// Same as the stored level, except that any current error reports no signal.
		if (RegGps.getErroGPS().isOk())
			return mOpGPSNivel_Atual;  
		else
			return EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL;
	}

	
	public	TRegGpsBean getRegGps()
	{
		// In the controllable simulator mode every call overwrites the fix satellite count with 9,
		// so callers, including Calcula_Estado_Geral, see a full fix.
		if (this.isSIMULADOR_HARD_GPS_NORMAL_MODO_CONTROLAVEL())
		{
			RegGps.setiQtdeSatsFix(9); 
		}
		
		return RegGps;
	}

	public boolean GPSTudoOk()
	{
		return (RegGps.getErroGPS() == EnumErroGPS.opGpsErro_OK_NONE);
	}

	public int getiCntLocationChanged()
	{
		return iCntLocationChanged;
	}	

	
	public int getiCntStatusChanged()
	{
		return iCntStatusChanged;
	}	
	
	
	
	// Gerenciamento -- Se Ligou ou se Desligou GPS
	//
	public boolean isGPS_Especificamente_Do_Android_Ligado()
	{
		if (mLocationManager == null)
			return false;
		else
			return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public boolean isGPSAndroidLigado_NanoBoxGPS_SempreLigado()
	{
		
		// The nano box and TRUX sources are reported as always on, so the timer raises Timeout
		// instead of GPSOFF for them and no enable dialog is offered.
		if (opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx) || opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX)  )
		{
			/// NanoBoxGPS não morre nunca
			return true;
		}
		else
		{
			boolean bResultado = false;
			
			if (mLocationManager==null)
			{
				Lg.LoggerCONTROL(false, 4, 2, "GPSOFF", "isGPSAndroidLigado = locationManager == null. SOFT RESPONDE DESLIGADO");
			}
			else
				bResultado = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			
			Lg.LoggerCONTROL(false, 4, 2, "GPSOFF", "isGPSAndroidLigado = "+bResultado);
			return bResultado;
		}
	}
	
	public LocationManager getLocationManager()
	{
		return mLocationManager;
	}
	
	
	public void PerguntaSeQuerLigarGPS_SeGPSOFF_NaoChamarDiretox()
	{
		Lg.LoggerCONTROL(false, 2, 2, "GPS_FLUXO_GPSOFF", "PerguntaSeQuerLigarGPSx (INICIO)");
		Lg.LoggerCONTROL(false, 2, 2, "GPS_CRIACAO_GPSOFF", "PerguntaSeQuerLigarGPSx (INICIO)");

		// The dialog is offered only when the built-in provider is off under the internal source;
		// choosing yes opens the system location settings.
		if (! this.isGPSAndroidLigado_NanoBoxGPS_SempreLigado())
		{
			Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "Vai abrir dialogo para ligar GPS");

		    Dlgs.DlgSimNaoColor(
				mContext,
				"Ligar Antena GPS", 
				"A antena de GPS está desligada.\nPor favor habilite (ligue) o GPS na tela que vai aparecer em seguida.\nEscolha a opção [ Somente GPS ]. Evite a opção [ Alta Precisão ] pois o consumo aumenta.",
				"Sim, ligar GPS", 
				"Cancelar",
				-256,  
				new OnOkCancelDialogListener() 
				{
					@Override
					public void onOk() 
					{
						ShowDialogAndroidSetGPSx();
					}
					
					@Override
					public void onCancel() 
					{
					}
				});
		}
		else
		{
			Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS jah estava ligado");
			Lg.LoggerCONTROL(false, 2, 2, "GPS_FLUXO_GPSOFF", "GPS jah estava ligado");
		}

		Lg.LoggerCONTROL(false, 2, 2, "GPS_CRIACAO_GPSOFF", "PerguntaSeQuerLigarGPSx (INICIO)");
		Lg.LoggerCONTROL(false, 2, 2, "GPS_FLUXO_GPSOFF", "PerguntaSeQuerLigarGPSx (INICIO)");
	} 
	
	
	private void GPS_Create()
	{
		try
		{
			Lg.LoggerCONTROL(false, 2, 2, "GPS_CRIACAO_GPSOFF", "GPS_Criacao (INICIO)");

			// The manager is fetched only when not already set.
			if (mLocationManager == null)
			{
				Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS_Create  locationManager = NULL - RECRIA locationManager");
				mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			}

			else
				Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "Esperava se mLocationManager NULO mas já existia");

			if (mLocationManager != null)
			{
				if (!isSimuladorGPSQualquerOn())
				{ 
					// Without permission this flags GPSOFF and returns before the timer is
					// created, so no timeout or zero-speed messages will follow.
					if (!hasLocationPermission()) {
						Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("GPS_Create sem permissao", EnumErroGPS.opGpsErro_GPSOFF);
						return;
					}
					Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS_Create cria requestLocationUpdatese");
				  
					try {
						// Fixes are delivered to this object's onLocationChanged.
						mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MININO_GPS_TIME, MININO_GPS_DISTANCIA, this);
					} catch (SecurityException eSec) {
						Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("requestLocationUpdates sem permissao", EnumErroGPS.opGpsErro_GPSOFF);
						return;
					}

					Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS Liga requestLocationUpdates");

					// Created once and kept so GPS_Destroy can unregister the same instance.
					if (mGnssStatusCallback == null)
					{
						mGnssStatusCallback = new GnssStatus.Callback()
						{
							@Override
							public void onSatelliteStatusChanged(GnssStatus status)
							{
								updateSatCountFromGnssStatus(status);
							}
						};
					}

					// The satellite callback runs on the main looper and only refreshes the
					// satellite counts in RegGps; a failure here also returns before the timer is
					// set up.
					try {
						mLocationManager.registerGnssStatusCallback(mGnssStatusCallback, new Handler(mContext.getMainLooper()));
					} catch (SecurityException eSec) {
						Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("registerGnssStatusCallback sem permissao", EnumErroGPS.opGpsErro_GPSOFF);
						return;
					}

					Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS Liga addGpsStatusListener");	
				}
				else
					Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "Modo SIMULADOR_GPS_LAT_LON não ativa requests");				
			} 		
			else
			{
				Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "GPS_Criacao  requestLocationUpdates locationManager = NULL (não poderia)");				
			}

			// Timer timeout
			
			if ( mTimerGPSTimeout != null)
			{
				mTimerGPSTimeout.stopDestroy();
				mTimerGPSTimeout = null; 
			}

			mTimerGPSTimeout =
					new TimerThreadTotem(
							false, 
							"gps timer", 
							DELAY_GPS_TIMERx, 
							PASSO_GPS_TIMERx,
							true, 
							new OnTimerListener()
							{

								@Override	public void onError(String msgErro) {}
								@Override	public void onTimer()
								{

									// Counts up on every tick and is cleared by each odometer
									// message; once it passes 7, on the eighth quiet tick, it
									// sends speed 0 with distance 0.0 in the same layout as a real
									// odometer message and starts over.
									iCntTimeOut_GPS_VAZIO++;
									if (iCntTimeOut_GPS_VAZIO > CTE_TIMER_GPS_VAZIO)
									{
										iCntTimeOut_GPS_VAZIO = 0;
										Lg.LoggerCONTROL(true, 3, 2, "kkk$$$ORIGEM_GPS"," **** FAKE ***** Tx From Gps Totem Class " + "parVel=0" + " parPulsoMetro=0");
										sendMsg_What_Arg1_Arg2_Obj_ParaMainUI(iopMainUI_GpsTotem_onDeltaPulsoEVel, 0, -1, (double) 0);
									}

									// Cleared by each fix that gets past the simulator check;
									// after 73 quiet ticks the error becomes GPSOFF if the
									// internal provider is off and Timeout otherwise. A status
									// message follows only when the error actually changes, so
									// repeated timeouts stay quiet.
									iCntTimeOutParado++;
									
									if (iCntTimeOutParado > CTE_TIMER_GPS_SEM_DADOS)
									{
										iCntTimeOutParado = 0;
										if (bSomGPSTeste) Som.playSound("stop", EnumSomPriority.CTE_SOM_PRIORIDADE_4 , Sounds.VOZ_GPS_NOGPS);

										if (! isGPSAndroidLigado_NanoBoxGPS_SempreLigado())
										{
											Lg.LoggerCONTROL(false, 1, 2, "EVENTO_GPS", "Seta EnumErroGPS.opGpsErro_GPSOFF");
											Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("Timeout opGpsErro_GPSOFF",EnumErroGPS.opGpsErro_GPSOFF);
										}
										else
										{
											Lg.LoggerCONTROL(false, 1, 2, "EVENTO_GPS", "Seta EnumErroGPS.opGpsErro_Timeout");
											Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("Timeout opGpsErro_Timeout",EnumErroGPS.opGpsErro_Timeout);
										} 
									} 
								}
							});

			// The timer runs on its own thread, so onTimer and the location callbacks both touch
			// the counters and RegGps.
			new Thread(mTimerGPSTimeout).start();
			mTimerGPSTimeout.restartTimer();
		} 					
		catch(Exception e)
		{
			Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "GPS_Criacao Exceção e="+e.getMessage());
			Dlgs.ShowErro(mContext, "Falha grave no GPS. Reiniciar aplicativo", null);
		}

		Lg.LoggerCONTROL(false, 2, 2, "GPS_CRIACAO_GPSOFF", "GPS_Criacao (FIM)");
	}

	private boolean hasLocationPermission()
	{
		int fine = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
		int coarse = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
		// Either fine or coarse permission is enough to go ahead with registration.
		return (fine == PackageManager.PERMISSION_GRANTED) || (coarse == PackageManager.PERMISSION_GRANTED);
	} 

	public void GPS_Destroy()
	{
		Lg.LoggerCONTROL(false, 2, 2, "GPS_CRIACAO_GPSOFF", "GPS_Destroy (INICIO)");

		// Unregistering and stopping the timer and simulator sit in separate try blocks, so a
		// failure while unregistering still lets the timer and simulator stop.
		try
		{
			if (mLocationManager != null)
			{
				mLocationManager.removeUpdates(this);
				Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS OFF requestLocationUpdates");

				if (mGnssStatusCallback != null)
				{
					mLocationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
				}
				Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "GPS OFF removeGpsStatusListener");	
			}
			else
			Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "GPS_Destruicao  locationManager = NULL (não deveria ser null)");			
		}
		catch(Exception e)
		{
			Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "GPS_Destruicao this.mLocationManager Exceção e="+e.getMessage());
		}
		
		try
		{
			if (mTimerGPSTimeout != null)
			{
				Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "StopTimer="+mTimerGPSTimeout.getStrID());
				mTimerGPSTimeout.stopDestroy();
			}

			if (isSimuladorGPSQualquerOn())
			{
				Lg.LoggerCONTROL(false, 1, 2, "GPS_CRIACAO_GPSOFF", "mSimuladorGPS_Lat_Lon.stop()");

				if (mSimuladorGPS_Lat_Lon != null)
					mSimuladorGPS_Lat_Lon.stop();				
			}
		}
		catch(Exception e)
		{
			Lg.LoggerCONTROL(false, 4, 2, "GPS_CRIACAO_GPSOFF", "GPS_Destruicao Outros  Exceção e="+e.getMessage());							
		}

		Lg.LoggerCONTROL(false, 2, 2, "GPS_CRIACAO_GPSOFF", "GPS_Destroy (FIM)");
	} 


	private void SendMessageToHodomClass_RefreshVelKm(int parIntTipoControlaProbleVellDelta, int parVel, double parPulsoEmMetros)
	{		
		Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "Ori="+opOrigemDadosGPS+" Tx From Gps Totem Class " + "parVel=" + parVel + " parPulsoMetro=" + parPulsoEmMetros);
		Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_MSG_BAS_GGG", " >> SendMessageToHodomClass_RefreshVelKm="+parIntTipoControlaProbleVellDelta+" parVel=" + parVel + " p=" + parPulsoEmMetros);
		
		// Clearing this counter keeps the timer's fake zero-speed message from following a real
		// one.
		iCntTimeOut_GPS_VAZIO = 0;
		// Layout: what is the odometer code, arg1 the speed in whole km/h, arg2 -1, and obj a
		// Double distance in metres; the first parameter only reaches the log.
		sendMsg_What_Arg1_Arg2_Obj_ParaMainUI(iopMainUI_GpsTotem_onDeltaPulsoEVel, parVel, -1, (double) parPulsoEmMetros);
	}
	

	private void sendMsg_What_Arg1_Arg2_Obj_ParaMainUI(final int parWhat, final int parArg1, final int parArg2, final Object parObject)
	{
		// obtainMessage plus sendToTarget posts to the handler's own looper, so the receiver runs
		// on that thread rather than on the caller's.
		mHandlerUpdateVidro.obtainMessage(parWhat, parArg1, parArg2, parObject).sendToTarget();
	}

	
	public boolean Speed_METRO_SEG_ZERADA_INDICA_PARADO(Location sLoc)
	{
		// Strictly below the stop threshold counts as stopped; with the default of about 0.444
		// m/s, 0.4 m/s is stopped and 0.5 m/s is not.
		if (sLoc.getSpeed() < dVelAbaixoDeIndicaParouMetroSegundo)
		{
			// Parado
			return true;
		}
		
		// na duvida andou
		return false;
	}

	public boolean Speed_METRO_SEG_ABSOLUTO_INDICA_ANDANDO(Location sLoc)
	{
		// Strictly above the move threshold; a speed between the two thresholds counts as neither,
		// and it clears the pending counter of whichever filter runs.
		if (sLoc.getSpeed() > dVelAcimaDeIndicaAndouMetroSegundo)
		{
			// Andou
			return true;
		}
		
		// na duvida parado 
		return false;
	}

	
	public  void	Calcula_Palitos_VerificaErro_AvisaMain_SePrecisar()
	{		
		mOpGPSNivel_Atual = getCalculaGPSNivelQuality();

		// Messages go out only when the level changes: a drop to no signal becomes the SemSinal
		// error, and any other change becomes a status message without alarm.
		if (! mOpGPSNivel_Atual.equals(mOpGPSNivel_Old))
		{
			if (mOpGPSNivel_Atual.equals(EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL)) 
			 			Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("Calcula Palito", EnumErroGPS.opGpsErro_SemSinal);
			else  	Dispara_OnGpsStatusChanged("Calculo Palito",false);
		}
		
		// Old is updated even when nothing was sent, so the next change is measured from this
		// level.
		mOpGPSNivel_Old = mOpGPSNivel_Atual;
	}

	
	/**
	 * Seta o erro do GPS e, se mudou, avisa a Main.
	 * Dispara alarme somente quando passa de OK para erro.
	 * @param aMotivo
	 * @param parErroGPS
	 */
	public void	Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar(String aMotivo, EnumErroGPS parErroGPS)
	{
		try
		{
			boolean bOkOld;
			boolean bMesmoErro;

			// Any error first forces the stopped state, which also clears the move counter, and
			// zeroes the current waypoint's speed.
			if (parErroGPS.isOk() == false ) {
				IndicaGPSParado(EnumMotivoGPSParado.opGpsParado_PaneGPSSinal);
				RegGps.getLocation_WPT_Atual().setSpeed((float)0);
			}
			
			Lg.LoggerCONTROL(true, 2, 2, "kkkGPS__STATUS", "Calcula_Erro_Pane_ OLD="+RegGps.getErroGPS()+" NOVO ="+parErroGPS);
			// Both the old OK flag and the sameness test are read before the new error is stored.
			// OK to Timeout sends alarm true, Timeout to GPSOFF and GPSOFF to OK send false, and
			// OK to OK sends nothing.
			bOkOld	= RegGps.getErroGPS().isOk();

			bMesmoErro		= RegGps.getErroGPS().equals(parErroGPS);

			Lg.LoggerCONTROL(true, 2, 2, "kkkGPS__STATUS", "Seta_Pane_DadoGPS_AvisaMain Erro="+parErroGPS.getStrGpsErro());
			RegGps.setErroGPSx(parErroGPS);
			
			if (!bMesmoErro)
			{
				Lg.LoggerCONTROL(true, 2, 2, "kkkGPS__STATUS", "SIM Mudou dispara alarme ?= "+(bOkOld && ! parErroGPS.isOk()) );
				Dispara_OnGpsStatusChanged("No Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar ("+aMotivo+")", bOkOld && ! parErroGPS.isOk()); 
			}

		}
		catch(Exception e)
		{
			Lg.LoggerCONTROL(true, 4, 2, "kkkGPS__STATUS", "Excecao Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar e="+e.getMessage());
		}
	}
	
	
	
	/**
	* Indica PARADO e zera o trigger de andou
	* @param parMotivo
	*/
    public	void	IndicaGPSParado(EnumMotivoGPSParado parMotivo)
	{
    	// Marks the record stopped, then clears the move counter so a move needs two fresh fast
    	// fixes.
    	try {
			RegGps.IndicaGPSParado_NaoChamarDireto(parMotivo);
			ResetaTriggers_GPSParado_VerificaAndou();
		}
    	catch(Exception e) {
    		Lg.LoggerCONTROL(true, 4, 2, "kkkGPS_SEPAROU", "Excecao IndicaGPSParado e="+e.getMessage());
    	}
    }
		 
	
	public void ResetaTriggers_GPSAndando_VerificaParou()
	{
		// Runs on every move decision so both stop filters start counting from zero.
		iCntVelZerada		= 0;
		iCntLatLonParado	= 0;
	}

	
	public boolean Verifica_Se_Parou(Location aWPTRx)
	{
		boolean bResult = false;

		Lg.LoggerCONTROL(true, 2, 2, "kkkGPS_SEPAROU", "---- ANDANDO --- Verifica_Se_Parou (inicio))");
		
		// Two consecutive slow fixes mark stopped; a fix at or above the threshold clears the
		// count.
		if ( CTE_TEM_FILTRO_PAROU_VEL_ZERADA && Speed_METRO_SEG_ZERADA_INDICA_PARADO(aWPTRx)) 
		{
			if (bSomGPSTeste) Som.playSound("zerar", Sounds.VOZ_BAIXAR);

			iCntVelZerada++;
			if (iCntVelZerada >= 2) 
			{ 
				iCntVelZerada = 0;
				IndicaGPSParado(EnumMotivoGPSParado.opGpsParado_VelZerada);
				Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEPAROU", "INICIO PAROU opGpsParado_VelZerada");

				bResult = true;
			}
		}
		else
			iCntVelZerada = 0;


		// Once stopped by speed, the waypoint test is skipped for this fix and its counter keeps
		// its value.
		if (bResult) return bResult;

		// Second test: two consecutive fixes that GPSUtil.WptsIguais finds equal to the last
		// waypoint also mark stopped.
		if (CTE_TEM_FILTRO_PAROU_WPT_IGUAL)
		{
			// Se algum diferente Reseta
			if ( GPSUtil.WptsIguais(aWPTRx, RegGps.getLocation_WPT_Last()))
			{
				if (bSomGPSTeste) Som.playSound("zerar", Sounds.VOZ_GPS_IGUAL);
				
				iCntLatLonParado++;
				if (iCntLatLonParado >= 2)
				{
					iCntLatLonParado = 0;
					Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEPAROU", "INICIO PAROU  WPT iguais Dados="+RegGps.getStrAtualLocationlatLon()+"  "+RegGps.getStrLastLocationlatLon());
					IndicaGPSParado(EnumMotivoGPSParado.opGpsParado_WptIguais);
					bResult = true;
				}
			}
			else iCntLatLonParado = 0;
		}

		Lg.LoggerCONTROL(true, 2, 2, "kkkGPS_SEPAROU", "------- Verifica_Se_Parou (fim) bResult="+bResult);
		return bResult;
	}
	

	public void        ResetaTriggers_GPSParado_VerificaAndou()
	{
		iCntVezAndou = 0;
	}
	
	
	/**
	 * Indica ANDOU e zera os triggers de parou
	 */
	public void        IndicaGPSAndou(EnumMotivoGPSAndou parMotivoAndou)
	{
		RegGps.IndicaGPSAndou_NAO_CHAMAR_DIRETO(parMotivoAndou);
		ResetaTriggers_GPSAndando_VerificaParou(); 
	}	
	
	
	/**
	* Quer indicar e comecar a contar Andou
	* @param aWPT
	*/
    public boolean Verifica_Se_Andou_SOMENTE_GPS_INTERNO(Location aWPT)
	{
		boolean bResultado = false;
		
		Lg.LoggerCONTROL(true, 2, 2, "kkkGPS_SEANDOU", "--- PARADO ---- Verifica_Se_Andou(inicio)");

		// With a valid stop waypoint, moving more than iGPSAfastamento metres from it marks moving
		// and sends that distance; with the default 6, a fix 7.2 m away sends 7.2 and one 5 m away
		// is discarded.
		if (RegGps.isLocation_PARADO_Valid())
		{
			fDoubleDeltaParado = GPSUtil.DistBetween( aWPT,RegGps.getLocation_WPT_Parado());
			
			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEANDOU",
					"    :: ("+RegGps.getiCntLocChanged()+")onLocationChanged; PARADO "+
					"fDoubleDeltaParado = "+		GPSUtil.round(fDoubleDeltaParado, 3, BigDecimal.ROUND_HALF_UP)+
					"; vel="+						GPSUtil.round((RegGps.getLocation_WPT_Atual().getSpeed() * 3.6),2,BigDecimal.ROUND_HALF_UP) + 
					"; EPE="+						aWPT.getAccuracy() +
					"; Sat="+RegGps.getiQtdeSatsInView()+"/"+RegGps.getiQtdeSatsFix() 
					);

			if (fDoubleDeltaParado > iGPSAfastamento)
			{
				if (bSomGPSTeste) Som.playSound("andou", EnumSomPriority.CTE_SOM_PRIORIDADE_4, Sounds.VOZ_GPS_ANDOU_AFASTA);
	
				IndicaGPSAndou(EnumMotivoGPSAndou.opGpsAndou_AfastouDoWptDeParada);
				ResetaTriggers_GPSParado_VerificaAndou();
				double dEventualDelta = fDoubleDeltaParado;
				
				Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEANDOU", "INICIO ANDOU motivo = opGpsAndou_AfastouDoWptDeParada");
				Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEANDOU", "INICIO ANDOU AFASTOU ("+RegGps.getiCntLocChanged()+") fDelta USADO = "+GPSUtil.round(dEventualDelta, 3, BigDecimal.ROUND_HALF_UP));
								
				SendMessageToHodomClass_RefreshVelKm(GPSTotem.DEBUG_MSG_TIPO_REFRESH_VEL_E_KMx, GPSUtil.VelMs_To_VelInteiraKmHr(aWPT), dEventualDelta);
				bResultado = true;
			}
			else Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEANDOU", "    :: Descartou (PERTO)");
		}
		else
		{
			// With no valid stop waypoint the record is marked moving without any odometer
			// message, leaving fDoubleDeltaParado at 0.
			if (bSomGPSTeste) Som.playSound("andou", EnumSomPriority.CTE_SOM_PRIORIDADE_4, Sounds.VOZ_GPS_ANDOUx);
			
			IndicaGPSAndou(EnumMotivoGPSAndou.opGpsAndou_FalhaLocationParadoNull);
			Lg.LoggerCONTROL(true, 4, 2, "kkkGPS_SEANDOU", "Andou motivo = opGpsAndou_FalhaLocationParadoNull");
		}
		
		// Depois pois se o ANDOU, o Cnt é zerado pelo GPSAndou resetaTriggers
		if (CTE_TEM_FILTRO_ANDOU_VEL_ALTA )
		{
			// Seta somente se ANDOU
			if (Speed_METRO_SEG_ABSOLUTO_INDICA_ANDANDO(aWPT))
			{
				if (bSomGPSTeste) Som.playSound("andar", Sounds.VOZ_SUBIR);

				// If the distance test already fired, its reset keeps this counter from reaching 2
				// in the same call, so one fix sends at most one odometer message.
				iCntVezAndou++;
				if (iCntVezAndou >= 2)
				{
					iCntVezAndou = 0;
					if (bSomGPSTeste) Som.playSound("andou vel", EnumSomPriority.CTE_SOM_PRIORIDADE_4, Sounds.VOZ_GPS_ANDOU_VEL);
	
					IndicaGPSAndou(EnumMotivoGPSAndou.opGpsAndou_VelsIndicamAndando);
					bResultado = true;
	
					// Because the distance test did not fire, this is at most iGPSAfastamento
					// metres, or 0 with no stop waypoint.
					double dEventualDelta = fDoubleDeltaParado;
					Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_SEANDOU", "INICIO ANDOU motivo = opGpsAndou_VelsIndicamAndando");
					
					SendMessageToHodomClass_RefreshVelKm(GPSTotem.DEBUG_MSG_TIPO_REFRESH_VEL_E_KMx, GPSUtil.VelMs_To_VelInteiraKmHr(aWPT), dEventualDelta);
					
				}
			}
			else 
			{
				iCntVezAndou = 0;
			}
		}

		Lg.LoggerCONTROL(true, 2, 2, "kkkGPS_SEANDOU", "-------Verifica_Se_Andou(fim) Result= "+bResultado);
		return bResultado;
	}

	public void onLocationChangedFromGpsNanoBox(Location coordenadasNanoGps)
	{
		Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", 
				"onLocationChangedFromGpsNanoBox opOrigemDadosGPS="+opOrigemDadosGPS);
		
		// Pushed fixes are forwarded with the configured external source as their origin; under
		// the internal source they are dropped.
		boolean bEhDadoNanoBox = opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx);
		
		if (bEhDadoNanoBox)
		{
			Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", 
					"Ori="+opOrigemDadosGPS+" onLocationChangedFromGpsNanoBox = "+GPSUtil.LocationToStringSimples(coordenadasNanoGps));

			onLocationChanged_RxDadoDeAlgumaOrigem(coordenadasNanoGps, EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx);
		} 
		else	
		{
			bEhDadoNanoBox= opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX);
			
			if (bEhDadoNanoBox)
			{
				Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "Ori="+opOrigemDadosGPS+" onLocationChangedFromGpsNanoBox = "+GPSUtil.LocationToStringSimples(coordenadasNanoGps));
				onLocationChanged_RxDadoDeAlgumaOrigem(coordenadasNanoGps, EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX); 
			}
			else
				Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "DESCARTA DADOS GPS NANO BOX - CONFIGURADO GPS INTERNO ");
		}
	}
	
	
	public @Override void onLocationChanged(Location aWPT)
	{ 
		Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "Ori="+opOrigemDadosGPS+" onLocationChanged = "+GPSUtil.LocationToStringSimples(aWPT));
		
		// Android fixes are used only when the internal source is selected.
		boolean bEhDadoGPSInternoValido = opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO);
		if (bEhDadoGPSInternoValido)
			onLocationChanged_RxDadoDeAlgumaOrigem(aWPT, EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO);
		else
			Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "DESCARTA DADOS GPS INTERNO - CONFIGURADO DO NANO BOX ");
	}
	
	/**
	 * Verifica posicao
	 * Quem chama depois verifica status de erro e dispara alarme se mudou 
	 * @param aWPT
	 */
	public void	onLocationChanged_RxDadoDeAlgumaOrigem(Location aWPT, EnumOrigemDadosGPS opOrigemDado)
	{
		boolean bEnviouHodom	= false;

		Lg.LoggerCONTROL(true, 3, 2, "kkk$$$ORIGEM_GPS", "onLocationChanged_RxDadoDeAlgumaOrigem Ori="+opOrigemDado);

		// Preenche a tabela com os dados chegando 
		iCntLocationChanged++;
		// Cleared per fix so a distance measured for an earlier fix is never reused.
		fDoubleDeltaParado		= 0;

		try
		{
    		RegGps.setfVelMSegOriginalSemFiltrar(aWPT.getSpeed());
			RegGps.setLocation_WPT_Atual(aWPT);

			// Frequencia (Hz) de recepcao medida a cada 20 dados
			iCntRxLatLonGpsHz++;
			Lg.LoggerCONTROL(false, 1, 2, "GPS_HZ", "iCntRxLatLonGpsHz="+iCntRxLatLonGpsHz);
			TRegGpsBean pr = RegGps;
			
			// Every 20 fixes the rate is 20000 divided by the elapsed ms: 20 fixes over 10000 ms
			// give 2.0 Hz, stored as 2; results of 0.8 Hz or less store 0.
			if (iCntRxLatLonGpsHz >= 20)
			{
				iCntRxLatLonGpsHz	= 0;
				
				long lAgoraMs 		= Calendar.getInstance().getTimeInMillis();
				long lDeltaGPS 		= (lAgoraMs - lRxGpsTimeMsSaved);
				
				lRxGpsTimeMsSaved	= lAgoraMs;
				float fDeltaTimeSeg	= (float)(lDeltaGPS *1.0);
				float fDelta		= (float)(20000f / fDeltaTimeSeg);

				Lg.LoggerCONTROL(false, 2, 2, "GPS_HZ", "fDelta="+fDelta);
				if (fDelta > 0.8f)	pr.setiFreqHz( Math.round(fDelta) );
				else  				pr.setiFreqHz( 0 );

				Lg.LoggerCONTROL(false, 2, 2, "GPS_HZ", "lDeltaGPS="+lDeltaGPS);
				Lg.LoggerCONTROL(false, 2, 2, "GPS_HZ", "iFrezHz="+RegGps.getiFreqHzx());
			}
			
			Lg.LoggerCONTROL(true, 0, 2, "WPT", " WPT atual "+GPSUtil.LocationToString(aWPT)+" / opGPSNivel="+mOpGPSNivel_Atual);

			Lg.LoggerCONTROL(true, 2, 2, "kkkGPS____DADO","=====================onLocationChanged Provider="+aWPT.getProvider()+"=====================");
			// While a simulator mode is on, fixes whose provider is not SIMULA_GPS, compared
			// case-insensitively, are dropped here; they have already replaced the current
			// waypoint and speed but do not clear the timeout counter or send any message.
			if (this.isSimuladorGPSQualquerOn() )
			{
				if ( ! StringUtilTotem.sameTextTotemCaseInsensitive("SIMULA_GPS", aWPT.getProvider()) )
				{
					Lg.LoggerCONTROL(true, 4, 2, "kkkGPS____DADO","onLocationChanged MODO SIMULADOR_GPS_LAT_LON / DESCARTADO Provider="+aWPT.getProvider());
					return;
				}
			}

			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO"," vel m/s="+aWPT.getSpeed()+" vel Km/h="+ConversoesUtil.MetroSeg_To_KmHr(aWPT.getSpeed()));
			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO", " WPT atual "+GPSUtil.LocationToString(aWPT));
			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO", " WPT LAST  "+GPSUtil.LocationToString(RegGps.getLocation_WPT_Last()));
			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO", " dist to last="+ RegGps.DistToLast(aWPT));
			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO", " dist to parado ="+	RegGps.DistToParado(aWPT));
			Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO", "Sat="+RegGps.getiQtdeSatsInView()+"/"+RegGps.getiQtdeSatsFix());
			
			// Verifica se erroGPS era diferente
			Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("onLocationChanged Comum",EnumErroGPS.opGpsErro_OK_NONE);
			
			RegGps.setiCntLocChanged(RegGps.getiCntLocChanged()+1);
		}
		catch(Exception e)
		{
			Lg.LoggerCONTROL(true, 4, 2, "kkkGPS____DADO", "onLocationChanged Exception="+e.getMessage());
		}

		// Placed after the try, so a fix that got this far resets the timeout even if the record
		// or logging threw.
		iCntTimeOutParado = 0;
		
		// Calculo do hodometro somente com dados do GPS interno ou do TRUX
		if (opOrigemDado.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO)
			|| opOrigemDado.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX))
		{
			try
			{
			    // primeiro entra (OnLocationChanged) uma vez sem valor de Last
			    if (!(RegGps.isLocation_LAST_Valid()))
			    {
			    	Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO","onLocationChanged / lastLocation = NULL");
			    }
			    else
			    {
			    	try
			    	{
			    		double dDelta;
			    	
						// Verifica PARADO antes de ANDOU
						if (   RegGps.isbGPSParado() 
							&& Verifica_Se_Andou_SOMENTE_GPS_INTERNO(aWPT)
						   )
						{
							// This fix is stored as Last before returning, but no position or
							// status message is sent for it. The odometer message for this fix was
							// already sent inside Verifica_Se_Andou.
							RegGps.setLocation_WPT_Last(aWPT);
							return;
						}		

						
						// Only a moving record is tested for stopping; a stopped record already
						// went through the move test above.
						if ( ! RegGps.isbGPSParado() ) Verifica_Se_Parou(aWPT);
						
						// Still or newly stopped: the current waypoint's speed is zeroed and speed
						// 0 with distance 0 is sent, so no distance accumulates while stopped.
						if ( RegGps.isbGPSParado() ) 
						{
							// Pois pode estar instavel no modo parado 
							// ou estava no modo andando
							Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO"," >> TRATO COMO PARADO");
							bEnviouHodom	= true;
							
							RegGps.getLocation_WPT_Atual().setSpeed((float)0);
							
							// Forcando velocidade zerada
							SendMessageToHodomClass_RefreshVelKm(GPSTotem.DEBUG_MSG_TIPO_REFRESH_SOMENTE_VEL, 0, 0);
						}
						else	
						{
							if (bSomGPSTeste) Som.playSound("zerar", Sounds.BEEP_PIRI);
							Lg.LoggerCONTROL(true, 1, 2, "kkkGPS____DADO"," >> TRATO COMO ANDANDO");
						
						
							Calcula_Erro_Pane_DadoGPS_AvisaMain_SePrecisar("Calc Hodom Andando",EnumErroGPS.opGpsErro_OK_NONE);
		
							// Still moving: the distance from the last stored waypoint is sent
							// with the speed as whole km/h from GPSUtil.
							dDelta 	= GPSUtil.DistBetween( (Location) aWPT, (Location) RegGps.getLocation_WPT_Last());
							
							int arg2 = GPSUtil.VelMs_To_VelInteiraKmHr(aWPT);
							
							// Manda o hodometro calcular
							Lg.LoggerCONTROL(true, 3, 2, "kkkGPS____DADO", "ANDOU NORMAL EMPURRA v= v="+ arg2+ " p="+ dDelta);
							bEnviouHodom	= true;
							SendMessageToHodomClass_RefreshVelKm(GPSTotem.DEBUG_MSG_TIPO_REFRESH_VEL_E_KMx, arg2, (double) dDelta); 
						}
					}
					catch (Exception e)
					{
						Lg.LoggerCONTROL(true, 4, 2, "kkkGPS____DADO", "onLocationChanged Depois EXCEÇÂO especifica ="+e.getMessage());
					}
				}

				// aWPT Virou last	
				RegGps.setLocation_WPT_Last(aWPT); 
				Lg.LoggerCONTROL(true, 2, 2, "kkkGPS____DADO", "onLocationChanged (FIM)");

				// Zeroes the speed again to cover paths that skipped the filters, such as a first
				// fix with no last waypoint.
				if (RegGps.isbGPSParado())
				{ 
					RegGps.getLocation_WPT_Atual().setSpeed((float) 0);

					Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_MSG_BAS_GGG", " >> GPS Totem PARADO ("+RegGps.getopMotivoGPSParado());
				} 
				else
				{
					Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_MSG_BAS_GGG", " >> GPS Totem ANDANDO ("+RegGps.getopMotivoGPSAndou());
				} 


				Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_MSG_BAS_GGG", " >> iopMainUI_GpsTotem_onGPSRxLocationPosTotem location speed ="+aWPT.getSpeed()+"/ VelOrigi="+RegGps.getfVelMSegOriginalSemFiltrar());

			}
			catch (Exception e)
			{
				Lg.LoggerCONTROL(true, 4, 2, "kkkGPS____DADO", "onLocationChanged Exception="+e.getMessage());
			}
		}
		else Lg.LoggerCONTROL(true, 3, 2, "kkk$$$ORIGEM_GPS", "DESCARTA calculo de hodometro"); 
		
		// Every fix that got this far, including nano box fixes kept out of the odometer, sends
		// the position message with arg1 and arg2 of -1 and then updates the signal bars.
		try
		{
			sendMsg_What_Tipo_ParaMainUI(iopMainUI_GpsTotem_onGPSRxLocationPosTotem, -1);
					
			Calcula_Palitos_VerificaErro_AvisaMain_SePrecisar();

			// A status message goes out when no odometer message did, for example for nano box
			// fixes or a first fix with no last waypoint.
			if (! bEnviouHodom) Dispara_OnGpsStatusChanged("Não mandou dado no OnLocation",false);
		}
		catch (Exception e)
		{
			Lg.LoggerCONTROL(true, 4, 2, "kkkGPS____DADO", "onLocationChanged Exception="+e.getMessage());
		}

	}

	private void sendMsg_What_Obj_ParaMainUI(final int parWhat, final Object parObject)
	{
		mHandlerUpdateVidro.obtainMessage(parWhat, parObject).sendToTarget();
	}

	private void  sendMsg_What_Tipo_ParaMainUI(final int parWhat, final int parTipo)
	{
		// Position and status messages carry parTipo in arg1 and -1 in arg2.
		mHandlerUpdateVidro.obtainMessage(parWhat, parTipo, -1).sendToTarget();
	}

	public void 	ShowDialogAndroidSetGPSx()
	{
		// Opens the system location-source settings screen so the user can switch the provider on.
		Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		mContext.startActivity(intent);
	}

	
	/**
	 * Calcula o estado geral resumido do GPS (pane, pesquisando ou ok)
	 */
	private void Calcula_Estado_Geral()
	{
		// Checked in order: any error gives pane, a level with the same bar count as no signal
		// gives searching, and anything else gives OK; the controllable simulator then forces OK
		// regardless.
		if (! getRegGps().getErroGPS().isOk())
		{
			opGpsEstadoGeral = EnumGpsEstadoGeral.CTE_GPS_ESTADO_PANE;
		}
		else
		if (getOpGPSNivel_ConsultaErroGPS().getiQtdePalito() == EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL.getiQtdePalito())
		{
			opGpsEstadoGeral = EnumGpsEstadoGeral.CTE_GPS_ESTADO_PESQUISANDO;
		}
		else
		{
			opGpsEstadoGeral = EnumGpsEstadoGeral.CTE_GPS_ESTADO_OK;
		}
		
		if ( this.isSIMULADOR_HARD_GPS_NORMAL_MODO_CONTROLAVEL())
		{ 
			opGpsEstadoGeral = EnumGpsEstadoGeral.CTE_GPS_ESTADO_OK;
		}
		
		
		Lg.LoggerCONTROL(true, 1, 2, "kkkGPS__STATUS",
				"opGpsEstadoGeral="+opGpsEstadoGeral+" / "+opGpsEstadoGeral.getStrDescricaoAbreviado());
	}

	public EnumGpsEstadoGeral getOpGpsEstadoGeral()
	{
		return opGpsEstadoGeral;
	}

	
	private 
	void	Dispara_OnGpsStatusChanged(String aMotivo, boolean parAlarmePane)
	{
		Lg.LoggerCONTROL(true, 0, 2, "kkkGPS__STATUS",
				"Dispara_OnGpsStatusChanged / "+aMotivo+" parAlarmePane="+parAlarmePane); 			
		
		Lg.LoggerCONTROL(true, 1, 2, "kkkGPS__STATUS","Dispara_OnGpsStatusChangedx="+parAlarmePane);

		// Every status message first recomputes the general state, so getOpGpsEstadoGeral matches
		// what the receiver is told; arg1 is 1 only for an OK-to-error alarm.
		iCntStatusChanged++;
		Calcula_Estado_Geral();
		 
		Lg.LoggerCONTROL(true, 1, 2, "kkkGPS_MSG_BAS_GGG", " >> iopMainUI_GpsTotem_onGpsStatusChanged");
		sendMsg_What_Tipo_ParaMainUI(iopMainUI_GpsTotem_onGpsStatusChangedxx, (parAlarmePane)?1:0 );
	}
	
    @Override
	public void onProviderEnabled(String provider) {}

    @Override
	public void onProviderDisabled(String provider) {}

    @Override 
    public void onStatusChanged(String provider, int status, Bundle extras)
	{
	    try
		{ 
		    // Provider status is only logged; it never changes the error or state here.
		    switch (status)
		    {
		        case LocationProvider.AVAILABLE:
		        	Lg.LoggerCONTROL(false, 1, 2, "GPS_STS__CHG", "onStatusChanged AVAILABLE");
		            break;
		        case LocationProvider.OUT_OF_SERVICE:
		        	Lg.LoggerCONTROL(false, 1, 2, "GPS_STS__CHG", "onStatusChanged OUT_OF_SERVICE");
		            break;
		        case LocationProvider.TEMPORARILY_UNAVAILABLE:
		        	Lg.LoggerCONTROL(false, 1, 2, "GPS_STS__CHG", "onStatusChanged TEMPORARILY_UNAVAILABLE");
		            break;
		    }
		}
	    catch(Exception e)
		{
	    	Lg.LoggerCONTROL(false, 4, 2, "GPS_STS__CHG", "onStatusChanged Exceção="+e.getMessage());
		}
	}

    
    public void onGpsStatusChanged_FromGPSNanoBox(int iQtdeSat)
    {
		// External satellite counts are used only when an external source is selected; the single
		// count is stored as both in view and in fix.
		if (opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO))
		{
			Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "Ori="+opOrigemDadosGPS+" DESCARTA onGpsStatusChanged_FromGPSNanoBox FORAO");
		}
    	else
    	{
    		RegGps.setiQtdeSatsInView(iQtdeSat);
			RegGps.setiQtdeSatsFix(iQtdeSat);
			RegGps.setiCntStatus(RegGps.getiCntStatus()+1);
    	}
   	}
    
    
	// Chamado sempre que o status do GPS muda
	public @Override void onGpsStatusChanged(int event) 
	{
		Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "Ori="+opOrigemDadosGPS+" onGpsStatusChanged GPS INTERNO");
		
		// Internal satellite events are used unless an external source is selected.
		boolean bEhDadoGPSInternoValido = !(opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx) || opOrigemDadosGPS.equals(EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX));
		
		if (!bEhDadoGPSInternoValido)
			Lg.LoggerCONTROL(true, 1, 2, "kkk$$$ORIGEM_GPS", "Ori="+opOrigemDadosGPS+" onGpsStatusChanged FORAO");
		else
		{
			switch (event)
			{
				case GpsStatus.GPS_EVENT_STOPPED:
					try
					{
						if (bSomGPSTeste) Som.playSound("sat", Sounds.CANCELAR);
					}
					catch(Exception e)
					{
					}
				    break;
				case GpsStatus.GPS_EVENT_FIRST_FIX:
					try
					{
						if (bSomGPSTeste) Som.playSound("sat", Sounds.ALARME_F_1G);
					}
					catch(Exception e)
					{
					}
				    break;
				case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					try {
						// Returns quietly when there is no manager, leaving the counts as they
						// were.
						if (mLocationManager == null) return;

						// All reported satellites count as in view, and those flagged usedInFix
						// also count as in fix.
						Iterator<GpsSatellite> iterator = mLocationManager.getGpsStatus(null).getSatellites().iterator();
						int iCntInView = 0;
						int iCntInFix = 0;

						while (iterator.hasNext()) {
							GpsSatellite sat = iterator.next();
							if (sat.usedInFix()) iCntInFix++;
							iCntInView++;
						}

						RegGps.setiQtdeSatsInView(iCntInView);
						RegGps.setiQtdeSatsFix(iCntInFix);
						RegGps.setiCntStatus(RegGps.getiCntStatus()+1);
					} catch (Exception e) {
					}
				    break;
			}
		}
		
	}			

	private void updateSatCountFromGnssStatus(GnssStatus status)
	{
		// Counts satellites used in the fix out of those reported: 12 reported with 7 used stores
		// 12 in view and 7 in fix, and the status counter goes up by one.
		if (status == null) return;

		int inView = status.getSatelliteCount();
		int inFix = 0;

		for (int i = 0; i < inView; i++)
		{
			if (status.usedInFix(i))
			{
				inFix++;
			}
		}

		RegGps.setiQtdeSatsInView(inView);
		RegGps.setiQtdeSatsFix(inFix);
		RegGps.setiCntStatus(RegGps.getiCntStatus()+1);
	}

    
	/**
	 * Binding returns null, so the object is used only through direct calls.
	 */
	@Override
	public IBinder onBind(Intent intent) {return null;}

	public void 	setbSomGPSTeste(boolean bSomGPSTeste) {
		this.bSomGPSTeste = bSomGPSTeste;
	}

	public boolean 	isbSomGPSTeste() {
		return bSomGPSTeste;
	}

	public float getfDoubleDeltaParado() {
		return fDoubleDeltaParado;
	}


	public SimuladorGPSHard getSimuladorGPS_Lat_Lon() {
		return mSimuladorGPS_Lat_Lon;
	}

}
