/*
 * Tracks whether the device's Bluetooth adapter is on and tells the listener only when that state
 * changes. The constructor takes a snapshot of the current state. Each later call to
 * OnEvent_BlueStatusBoadCastReceiver compares the reported adapter state with the last one stored,
 * fires onBlueAdapterOn or onBlueAdapterOff on a real transition, and updates the snapshot.
 * LigaBlueSePossivelSeNecessario asks the adapter to switch on when hardware exists and it is off.
 */
package br.com.talverel.libAdapter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public class BlueAdapterController
{
  private final OnBlueAdapterControlListener listenerExterno;

  private boolean bBlueEnabledUltimoEstado;
  private final Context mContext;
  
  private BluetoothAdapter mBluetoothAdapter = null;

  public BlueAdapterController(Context qualContext, OnBlueAdapterControlListener listener)
  {
    // getDefaultAdapter returns null on devices without Bluetooth, and every check below treats
    // null as "no hardware".
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    listenerExterno = listener;
    mContext = qualContext;
    
    // Seeding the last state here means an event that only repeats the current state does not fire
    // a callback.
    bBlueEnabledUltimoEstado = isBT_HardExiste_And_Enable();
  }

  /**
   * Any state other than STATE_ON or STATE_OFF, such as a transitional one, also resets the stored
   * state to false. So if the adapter was on, then reports turning-off, then STATE_OFF,
   * onBlueAdapterOff is not fired; a later STATE_ON does fire onBlueAdapterOn.
   */
  public void OnEvent_BlueStatusBoadCastReceiver(int new_BlueAdapterstate_STATE_ON_OFF)
  {
    if (new_BlueAdapterstate_STATE_ON_OFF == BluetoothAdapter.STATE_ON)
    {
      if(!bBlueEnabledUltimoEstado)
      {
        listenerExterno.onBlueAdapterOn();
      }
      bBlueEnabledUltimoEstado = true;
    }
    else
    if (new_BlueAdapterstate_STATE_ON_OFF == BluetoothAdapter.STATE_OFF)
    {
      if(bBlueEnabledUltimoEstado)
      {
        listenerExterno.onBlueAdapterOff();
      }
      bBlueEnabledUltimoEstado = false;
    }
    else
    {
      // um estado não esperado
      bBlueEnabledUltimoEstado = false;
    }
  }

  
  public BluetoothAdapter getmBluetoothAdapter()
  {
    return mBluetoothAdapter;
  }
  

  //--------------------------------------------------------------------------------------------------------
  public boolean isBT_TemHardFisico()
  {
    return mBluetoothAdapter!=null;
  }

  
  //--------------------------------------------------------------------------------------------------------
  public boolean isBT_HardExiste_And_Enable()
  {
    return isBT_HardEnable();
  }

  //--------------------------------------------------------------------------------------------------------
  // BLUE_INIT
  //--------------------------------------------------------------------------------------------------------
  public boolean LigaBlueSePossivelSeNecessario(boolean uiFinal)
  {
    boolean bRetorno = false;
    
    if( isBT_TemHardFisico() )
    {
      if( !isBT_HardEnable() )
      {
        if(uiFinal)
        {
          // Returns true only here, meaning an enable request was made, not that the adapter is
          // already on. It returns false when there is no hardware, when the adapter is already
          // on, or when uiFinal is false.
          getmBluetoothAdapter().enable();
          bRetorno = true;
        }
      }
    }
    
    return bRetorno;
  }

  //--------------------------------------------------------------------------------------------------------
  public boolean isBT_HardEnable()
  {
    //falta bluetooth no Hardware
    if( !isBT_TemHardFisico() ) return false;
    
    // Reached only with a non-null adapter, because of the guard above.
    if( !mBluetoothAdapter.isEnabled() ) return false;
    
    return true;
  }
}
