/*
 * Sends a keep-alive packet over Bluetooth at a fixed interval through BlueTx, using a
 * TimerThreadSimples run on its own thread. Timer_ON builds a new timer from the current delay,
 * replacing any existing one. Timer_OFF and setTimerAndStop discard it, and setTimerAndStop also
 * changes the delay used by the next Timer_ON. On each tick a packet is sent only while the
 * controller reports it can transmit and this object is enabled. The crypto-version flag is passed
 * with every packet.
 */
package br.com.talverel.libBlue;

import br.com.talverel.libTimer.OnTimerSimplesListener;
import br.com.talverel.libTimer.TimerThreadSimples;

public class BlueAlive
{
  private boolean bHabilitado;
  private BlueController mBlueControl;
  private TimerThreadSimples mTimerKeepAlive = null;
  /**
   * Interval between keep-alive ticks in milliseconds, 10 seconds by default. It is read only when
   * a timer is created.
   */
  private int miDelayAliveMs = 10000;

  /**
   * Read on every tick, so changing it while the timer runs affects the next packet sent.
   */
  private boolean bVersaoCriptoParaNanoBoxGPS = false;
  
  //----------------------------------------------------------------------------------
  public static final boolean LOG_CAT_TIMER_ALIVE = false;

  
  //----------------------------------------------------------------------------------
  public BlueAlive(BlueController blueControl)
  {
    super();
    mBlueControl = blueControl;
    bHabilitado = true;
  }

  
  //--------------------------------------------------------------------------------------------------------
  private void DestroiTimerSePrecisar()
  {
    if ( mTimerKeepAlive != null ) 
    { 
      mTimerKeepAlive.stopDestroy();
      mTimerKeepAlive = null;
    }
  }
  
 
//---------------------------------------------------------
public boolean isbVersaoCriptoParaNanoBoxGPS()
{
  return bVersaoCriptoParaNanoBoxGPS;
}

//---------------------------------------------------------
public void setbVersaoCriptoParaNanoBoxGPS(boolean bVersaoCriptoParaNanoBoxGPS)
{
  this.bVersaoCriptoParaNanoBoxGPS = bVersaoCriptoParaNanoBoxGPS;
}
 
  
  //--------------------------------------------------------------------------------------------------------
  private void CriaEStartaTimer()
  {
    // Drops any previous timer first so repeated Timer_ON calls never leave this object holding
    // two.
    DestroiTimerSePrecisar();
    
    // The timer name is built from the controller's prefix, so several controllers get
    // distinguishable timer names.
    mTimerKeepAlive = new TimerThreadSimples(mBlueControl.getmPrefixo() + "timerAlive", miDelayAliveMs, true, new OnTimerSimplesListener() 
    {
      @Override 
      public void onTimer()
      {
        // Checked on each tick rather than once at start, so ticks while transmission is not
        // allowed are skipped and the timer keeps running.
        if(mBlueControl.isPodeTxViaBlue() && bHabilitado)
        {
          BlueTx.TxPacoteBlueAlivex( mBlueControl, bVersaoCriptoParaNanoBoxGPS );
        }
      }

      @Override 
      public void onFinalizado()
      {
      }
    });

    new Thread(mTimerKeepAlive).start();
  }

  
  //--------------------------------------------------------------------------------------------------------
  public void setTimerAndStop(int msDelay)
  {
    DestroiTimerSePrecisar();
    // Leaves the keep-alive stopped; the new delay takes effect only when Timer_ON is called
    // again.
    miDelayAliveMs = msDelay;
  }

  //--------------------------------------------------------------------------------------------------------
  public void Timer_ON()
  {
    CriaEStartaTimer();
  }

  //--------------------------------------------------------------------------------------------------------
  public void Timer_OFF(String msg)
  {
    DestroiTimerSePrecisar();
  }

  //--------------------------------------------------------------------------------------------------------
  public void HabilitaAlive_SE_EM_MODO_DEBUG()
  {
    // sem efeito
  }

  //--------------------------------------------------------------------------------------------------------
  public void DesabilitaAlive_SE_EM_MODO_DEBUG()
  {
    // sem efeito
  }
}
