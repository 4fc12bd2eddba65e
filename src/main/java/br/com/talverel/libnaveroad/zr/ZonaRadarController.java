/*
 * Turns a speed reading into a 0 to 100 percentage of the way between a minimum and a maximum,
 * passes the updated TRegZonaRadar to the listener, and uses that percentage to set how often a
 * timer callback beeps. Each setter writes into the shared mRegZR record. UpdateStatus then
 * recomputes the percentage, calls onRefresh and resets the beep limit that the timer callback
 * reads on every tick. Destroy stops the timer.
 */
package br.com.talverel.libnaveroad.zr;

import android.content.Context;

import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;

public class ZonaRadarController
{
  private Context mContext;

  private OnZonaRadarListener           listenerExterno;
  private TRegZonaRadar                 mRegZR;
  private TimerThreadTotem              mTimerZR;

  private final int       CTE_CNT_ALARME_BASE      = 10;
  private final int       CNT_TIMER_PASSO          = 100;
  private final int       CNT_TIMER_TEMPO          = 100;

  private int       iCntAlarm_Contagem       = 0;
  private int       iCntAlarm_LIMITE         = CTE_CNT_ALARME_BASE;
  private int       iCntTeste                = 0;

  public ZonaRadarController(Context parContext, OnZonaRadarListener pParListener)
  {
    listenerExterno = pParListener;

    mRegZR = new TRegZonaRadar();

    if (null != mTimerZR)
    {
      mTimerZR.stopDestroy();
      mTimerZR = null;
    }

    mTimerZR = new TimerThreadTotem( false,
        "mTimerZR",
        CNT_TIMER_TEMPO,
        CNT_TIMER_PASSO,
        true, new OnTimerListener()
    {
      @Override
      public void onTimer()
      {
        // Bipa a cada iCntAlarm_LIMITE ciclos do timer
        iCntAlarm_Contagem++;
        // The counter must exceed the limit, so a beep fires every iCntAlarm_LIMITE + 1 ticks: a
        // limit of 10 gives one beep per 11 ticks, and a limit of 0 gives one beep per tick.
        if( iCntAlarm_Contagem > iCntAlarm_LIMITE )
        {
          iCntAlarm_Contagem = 0;
          listenerExterno.onBipe();
        }
      }

      @Override
      public void onError(String erro)
      {

      }
    });
    new Thread(mTimerZR).start();

    mTimerZR.restartTimer();
  }


  /**
   * Maps 0 percent to a limit of 10 and 100 percent to a limit of 0. At 75 percent, 25 * 10 / 100
   * = 2.5, which truncates to 2.
   */
  private void UpdateTimerBipe()
  {
    // Quanto mais perto do limite, menor o intervalo entre bipes
    iCntAlarm_LIMITE = (int)( ( 100 - mRegZR.getiPercentLimite() ) * 1.0f * CTE_CNT_ALARME_BASE/100 );
  }

  private void UpdateStatus()
  {
    int iVelAtual = mRegZR.getiVel_Position();
    int iPercentLimite = PorcIntFrom_Min_Max_Pos( mRegZR.getiVel_Min(), mRegZR.getiVel_Max(), iVelAtual);
    mRegZR.setiPercentLimite(iPercentLimite);

    listenerExterno.onRefresh(mRegZR);

    UpdateTimerBipe();
  }

  public void setVel_Position(int parVelPosition)
  {
    mRegZR.setiVel_Position(parVelPosition);
    UpdateStatus();
  }

  public void setVelMin_Max(int parVelMin, int parVelMax)
  {
    mRegZR.setiVel_Min(parVelMin);
    mRegZR.setiVel_Max(parVelMax);
    UpdateStatus();
  }

  public void Destroy()
  {
    mTimerZR.stopDestroy();
  }

  private int PorcIntFrom_Min_Max_Pos( int parLimite_Min, int parLimite_Max, int parPosition )
  {
    if( parPosition >= parLimite_Max )
    {
      return 100;
    }
    else if( parPosition <= parLimite_Min )
    {
      return 0;
    }
    else
    {
      // This is only reached when min < position < max, so the width is positive and never zero.
      // For example, min 40, max 80 and position 50 give 10 * 100 / 40 = 25.
      float fLarg = parLimite_Max - parLimite_Min;
      float fPosAbs = parPosition - parLimite_Min;
      fLarg = fPosAbs * 100.0f / fLarg;
      return (int)fLarg;
    }
  }

}
