/*
 * Simulates a GPS receiver: a background thread builds a Location every SLEEP milliseconds and
 * posts it through a Handler to the listener given at construction. The simulator type fixed in
 * the constructor decides each fix's content: a constant placeholder point, a track moving from a
 * start point with adjustable speed and sideways drift, or a loop over the demo waypoints of
 * SimuladorWptController. While paused, each fix repeats the current position with zero speed.
 * start launches the thread; stop ends its loop after the current sleep.
 */
package br.com.talverel.libgps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;

import br.com.talverel.packFormatacoes.ConversoesUtil;

import java.util.Calendar;

public class SimuladorGPSHard
{
    public final static String CTE_SIMULADOR_GPS_PROVIDER_NAME = "SIMULA_GPS";

    // EPE
    private final static int CTE_EPE_ALTO = 55;
	private final static int CTE_EPE_BAIXO = 3;

    /**
     * One value serves both as the starting speed in km/h and as the starting interval between
     * fixes in ms.
     */
    private int CTE_VELOCIDADE_INICIAL = 1000;

	/**
	 * Volatile so that stop's write is seen by the worker thread; it is only ever cleared, so
	 * after stop this instance emits no more fixes, even if start is called again.
	 */
	private volatile boolean control = true;
    private double initLat = -23.527195;
    private double initLon = -46.2009926;

	private float  CTE_RUMO_DELTA = 25.0f;
	private int    SLEEP = CTE_VELOCIDADE_INICIAL;		// Intervalo entre posicoes, em ms
    /**
     * Together they convert metres to degrees: a step of v metres changes latitude by v ×
     * 0.0009991 / 111.1201, about 0.000009 degrees per metre.
     */
    private final double DELTA_BASE_ANGULO = 0.00099910;
    private final double DELTA_BASE_METROS = 111.1201;

	private Handler handler;
	private LocationListener locationListener;
    private final EnumGpsTipoSimulador opGpsTipoSimulador;
    private int iEPESimulado = 3;
    private int iErroRumoDelta = 0;
	
	// Usado na simulacao de trajeto por angulo
	private double currentLat = initLat;
	private double currentLon = initLon;

    // Desvio Xis
    private int iDesvioXis = 30;

    private boolean bSimuladorPausado = false;



    // Controle de velocidade do simulador
    private int iVelGPSSimuladorLatLon_KmHr = CTE_VELOCIDADE_INICIAL;


	// Contrutor
	public SimuladorGPSHard(LocationListener pListener, EnumGpsTipoSimulador popGpsTipoSimulador )
	{
		// The Handler below takes the Looper of the calling thread, so the simulator must be built
		// on a thread that has one, and the listener receives every fix on that thread.
		opGpsTipoSimulador = popGpsTipoSimulador;
		locationListener = pListener;
        currentLat = initLat;
        currentLon = initLon;
        // Desvio Xis
        iDesvioXis = 30;

        bSimuladorPausado = false;

        // Controle de Velocidade
        iVelGPSSimuladorLatLon_KmHr = CTE_VELOCIDADE_INICIAL;

		// init Handler
		handler = new Handler();

        switch (opGpsTipoSimulador)
        {
            case CTE_SIMU_GPS_GERADOR_WPT:
                mSimuladorWptControl = new SimuladorWptController() ;
                break;

            case CTE_SIMU_GPS_DESLIGADO_OFF:
            case CTE_SIMU_GPS_NORMAL_COMNTROLAVEL:
            default:
                break;
        }


	}
	
	/**
	 * Builds one fix from the current mode and state and hands it to the listener on the Handler's
	 * thread, not on the worker thread that calls this method.
	 */
	private void action()
	{
		// Prepare Location
        Location location = new Location(CTE_SIMULADOR_GPS_PROVIDER_NAME);

        // Pausing freezes the track: the last position is repeated with zero speed, and none of
        // the per-mode code below advances anything.
        if (bSimuladorPausado)
        {
            location.setLatitude(currentLat);
            location.setLongitude(currentLon);
            location.setSpeed(0.0f);
            location.setAccuracy(iEPESimulado );
        }
        else
        {
            switch (opGpsTipoSimulador)
            {

                case CTE_SIMU_GPS_DESLIGADO_OFF:
                    location.setLatitude(1.23456);
                    location.setLongitude(7.89456);

                    location.setSpeed(0);
                    location.setAccuracy(999.f);

                    break;

                case CTE_SIMU_GPS_NORMAL_COMNTROLAVEL:
                {
                    double dVelocidadeMetroSeg = ConversoesUtil.KmHr_To_MetroSeg(iVelGPSSimuladorLatLon_KmHr);

                    if (iVelGPSSimuladorLatLon_KmHr != 0)
                    {
                        // If KmHr_To_MetroSeg gives 10 m/s, dDelta = 10 × 0.0009991 / 111.1201 ≈
                        // 0.0000899 degrees per tick; latitude grows by that much, moving north,
                        // and longitude by iDesvioXis percent of it, so 30 adds about 0.000027
                        // degrees east and a negative value moves west.
                        double dDelta = (dVelocidadeMetroSeg * DELTA_BASE_ANGULO) / DELTA_BASE_METROS;

                        // novo delta de distancia
                        currentLat += dDelta;

                        // Se houver desvio Xis, inclui aqui
                        if (iDesvioXis != 0) currentLon += (dDelta * iDesvioXis) / 100;
                    }

                    location.setLatitude(currentLat);

                    location.setLongitude(currentLon);
                    location.setAltitude(720);
                    location.setTime(Calendar.getInstance().getTimeInMillis());

                    // The float 25 is added with an implicit cast back to int, so the bearing runs
                    // 25, 50, ... 350, then 375 passes 359 and resets to 0.
                    iErroRumoDelta += CTE_RUMO_DELTA;
                    if (iErroRumoDelta > 359)
                        iErroRumoDelta = 0;

                    location.setBearing(iErroRumoDelta);

                    location.setSpeed((float) dVelocidadeMetroSeg);
                    location.setAccuracy(iEPESimulado);
                }
                break;


                case CTE_SIMU_GPS_GERADOR_WPT:
                {
                    TRegWptComNome alWpt;

                    alWpt = mSimuladorWptControl.getWpt_Inc_Indice();

                    location.setLatitude(alWpt.dLat_Y);
                    location.setLongitude(alWpt.dLon_X);
                    // guardo o indice em altitude
                    location.setAltitude(alWpt.iIndice);
                    location.setTime(Calendar.getInstance().getTimeInMillis());

                    location.setBearing(359);
                    location.setSpeed(11.f);
                    location.setAccuracy(iEPESimulado);
                }

                break;

            }
        }

		// Location changed
		handler.post(new Runnable(){

			@Override
			public void run() {
				locationListener.onLocationChanged(location);
			}
			
		});
	}
	

	// inner class
	private class Inner extends Thread
	{

		@Override
		public void run()
		{
			// One fix, then one sleep of SLEEP ms per pass, so about one fix per second at the
			// default 1000; an interrupt only cuts a sleep short, and the loop goes on while
			// control is true.
			while (control)
			{
				action();
				try {
					Thread.sleep(SLEEP);
				} catch (InterruptedException e)
				{
				}
			}
		}
	}

    public boolean isbSimuladorPausado()
    {
        return bSimuladorPausado;
    }

    public void setbSimuladorPausado(boolean bSimuladorPausado)
    {
        this.bSimuladorPausado = bSimuladorPausado;
    }

    public void start()
    {
		Inner inner = new Inner();
		inner.start();
	}
	
	public void stop()
    {
		control = false;
	}

	public void InverteEPE()
    {
    	// Starting from 3, the first call gives 55 and the next returns to 3.
    	if (iEPESimulado == CTE_EPE_ALTO)
    		iEPESimulado = CTE_EPE_BAIXO;
    	else
    		iEPESimulado = CTE_EPE_ALTO;
	}

    public void IncDesvioDireita()
    {
        // Each call moves the drift by 10 percent of the northward step, with no bound in either
        // direction.
        iDesvioXis += 10;
    }

    public void DecDesvioEsquerda()
    {
        iDesvioXis -= 10;
    }

    public int getiDesvioXis() {
        return iDesvioXis;
    }

    // define velocidade do GPS
    public void IncVel()
    {
        // Steps are 1 km/h below 5 and 3 km/h from 5 up, with no upper limit: 4 → 5 → 8.
        if (iVelGPSSimuladorLatLon_KmHr < 5) {
            iVelGPSSimuladorLatLon_KmHr += 1;
        } else {
            iVelGPSSimuladorLatLon_KmHr += 3;
        }

    }

    public void DecVel()
    {
        // Mirror of IncVel, clamped at 0: 6 → 3 → 2 → 1 → 0 → 0.
        if (iVelGPSSimuladorLatLon_KmHr < 5) {
            iVelGPSSimuladorLatLon_KmHr -= 1;
        } else {
            iVelGPSSimuladorLatLon_KmHr -= 3;
        }

        if (iVelGPSSimuladorLatLon_KmHr < 0)
            iVelGPSSimuladorLatLon_KmHr = 0;
    }

    public int getiVelGPSSimuladorLatLon_KmHr() {
        return iVelGPSSimuladorLatLon_KmHr;
    }

    // Controle do Wpt_demo
    private SimuladorWptController mSimuladorWptControl ;



}
