/*
 * Simulates vehicle motion: while running, a timer thread turns the current simulated speed in
 * km/h into metres travelled since the previous tick and posts speed and metres to a Handler. The
 * speed is set from outside through setiVelSimuladorKmHr and read on the timer thread.
 * LigaSimulador must be called before any message is sent; DesligaSimulador, also reached through
 * OnDestroyTotem, stops the timer and zeroes the speed.
 */
package br.com.talverel.hodom;

import android.os.Handler;

import br.com.talverel.libTimer.OnTimerSimplesListener;
import br.com.talverel.libTimer.TimerThreadSimples;

import java.util.Calendar;

public class SimuladorViaHandlerController {

    /**
     * Volatile because it is written by callers and read on the timer thread.
     */
    private volatile int iVelSimuladorKmHr = 0;
    /**
     * Timestamp of the previous tick in milliseconds; 0 means no baseline yet, so the next moving
     * tick reports 0 metres.
     */
    private long lSvCalendarSave = 0;
    private long  lNowAux = 0 ;
    private long  lDeltaMs = 0;

    private double dMetrosNestaInteracaoTmp;

    final private Handler mHandlerUpdateVidro;
    /**
     * Used as the message what code for every posted tick.
     */
    final private int mIDHandlerNoMain;

    private TimerThreadSimples mTimerSimulador = null;

    public SimuladorViaHandlerController(Handler mHandlerUpdateVidro, int mIDHandlerNoMain) {
            this.mHandlerUpdateVidro = mHandlerUpdateVidro;
            this.mIDHandlerNoMain   = mIDHandlerNoMain;
            }

    public void OnDestroyTotem()
           {
           try
              {
              DesligaSimulador();
              }
           catch (Exception e)
              {
              }
           }

    public boolean isSimuladorLigado()
           {
           return mTimerSimulador != null;
           }

    /**
     * Stops any running timer first so only one exists, and clears the baseline so the first
     * moving tick sends 0 metres.
     */
    public void LigaSimulador()
           {
           try
              {
              if (mTimerSimulador != null)
                 mTimerSimulador.stopDestroy();
              }
           catch (Exception e)
              {
              }
           lSvCalendarSave = 0;

           // The timer is built with interval argument 100 and runs on the new thread started
           // below.
           mTimerSimulador = new TimerThreadSimples("mTimerSimulador", 100, true, new OnTimerSimplesListener()
                 {
                      @Override
                      public void onTimer()
                             {
                             if (iVelSimuladorKmHr == 0)
                                {
                                dMetrosNestaInteracaoTmp = 0;
                                // stopped time is not counted at the next speed
                                lSvCalendarSave = Calendar.getInstance().getTimeInMillis();
                                }
                             else
                                 {
                                 lNowAux = Calendar.getInstance().getTimeInMillis();
                                 // Metres are ms times km/h divided by 3600, because 1 km/h is
                                 // 1000 m per 3,600,000 ms; 100 ms at 36 km/h gives 1.0 m.
                                 lDeltaMs = lNowAux  - lSvCalendarSave;

                                 if (lSvCalendarSave == 0)
                                    dMetrosNestaInteracaoTmp = 0;
                                 else
                                     dMetrosNestaInteracaoTmp = (1.0f * lDeltaMs * iVelSimuladorKmHr / 3600);

                                 lSvCalendarSave = lNowAux;
                                 }

                             // arg1 carries the speed, arg2 is fixed at -1, obj carries the metres
                             // as a boxed Double; sendToTarget hands the message to the Handler's
                             // thread.
                             sendMsg_What_Arg1_Arg2_Obj_ParaMainUI(mIDHandlerNoMain, iVelSimuladorKmHr, -1, dMetrosNestaInteracaoTmp);
                             }

                      @Override
                      public void onFinalizado()
                             {
                             }
                 });

           new Thread(mTimerSimulador).start();
           }

    private void sendMsg_What_Arg1_Arg2_Obj_ParaMainUI(int what, int arg1, int arg2, Object obj)
            {
            mHandlerUpdateVidro
                  .obtainMessage (what, arg1, arg2, obj)
                  .sendToTarget();
            }

    public void DesligaSimulador()
           {

           try
              {
              if (mTimerSimulador != null)
                 {
                 mTimerSimulador.stopDestroy();
                 mTimerSimulador = null;
                 }
              }
           catch (Exception e)
              {
              }

           // The speed is zeroed even if stopping threw, so the next LigaSimulador starts with the
           // vehicle stopped.
           iVelSimuladorKmHr = 0;
           }

    public int getiVelSimuladorKmHr()
           {
           return iVelSimuladorKmHr;
           }

    public void setiVelSimuladorKmHr(int iVelSimuladorKmHr)
           {
           this.iVelSimuladorKmHr = iVelSimuladorKmHr;
           }

    }
