/*
 * Shows a popup listing the phone's paired Bluetooth devices and reports the user's choice to an
 * OnListaDeviceBlueListener. showPopUp stores the listener, builds and fills the list, and shows
 * the window. The cancel button and a tap on a device row each call the listener and then dismiss
 * the window held in PopupWLocal. Each device row's text is the name and the address joined by a
 * newline, and the click handler splits that text apart again.
 */
package br.com.talverel.libBlueListaDevice;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.libBlue.R;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;

import java.util.Comparator;
import java.util.Set;

public class PopupListaDeviceBlue
{
	/**
	 * Rows shown in the list; a new adapter is created on each showPopUp call.
	 */
	private ArrayAdapter<String> mPairedDevicesArrayAdapter;
	private OnListaDeviceBlueListener listenerExterno = null;
	
	private BluetoothAdapter mBtAdapter;
	/**
	 * Window from the latest showPopUp call; a second call replaces it, and both dismiss paths
	 * then act on the newest window.
	 */
	private PopupWindow PopupWLocal = null;
	
	public PopupListaDeviceBlue()
	{
		
	}
	
	/**
	 * The context must be an Activity, since it is cast to one to find the root view. listenerNovo
	 * must be non-null, because the cancel and row handlers both call it without a check. Any
	 * exception while building is printed and shown through Dlgs.ShowErro, and the popup is then
	 * not shown.
	 */
	public void showPopUp( Context cContextNovo, OnListaDeviceBlueListener listenerNovo )
	{
		this.listenerExterno = listenerNovo;
		
		try
		{
			Point ptPopUpTela = ScreenMetricsUtil.getVidroUtil( cContextNovo );

			 LayoutInflater layoutInflater = (LayoutInflater) cContextNovo.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     View popUpView = layoutInflater.inflate( R.layout.popup_lista_device_blue, (ViewGroup) ((Activity)cContextNovo).findViewById( R.id.bluedl_popup_root )  );
		     
		     
		     // Multiplying by 1.0f leaves the size equal to the point from ScreenMetricsUtil; the
		     // final true makes the window focusable.
		     PopupWLocal = new PopupWindow( popUpView, 
	                   (int)(ptPopUpTela.x *1.0f) , 
	                   (int)(ptPopUpTela.y  *1.0f) , true );            
		     
		      Button btExitPopUp = (Button) popUpView.findViewById(R.id.bluedl_button_devicelist_cancel);
		      btExitPopUp.setOnClickListener(new View.OnClickListener() 
		      {
				@Override
		        public void onClick(View v)		
		        {					
		        	FinalizaCancelando();
		        }

		      });

		      mPairedDevicesArrayAdapter = new ArrayAdapter<String>(cContextNovo, R.layout.lib_device_name_celula);
		      
		      
		      ListView pairedListView = (ListView)popUpView.findViewById(R.id.bluedl_paired_devices);
		      pairedListView.setAdapter(mPairedDevicesArrayAdapter);
		      pairedListView.setOnItemClickListener(mDeviceClickListener);

		      mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		      // With Bluetooth off, a single text row is shown instead of devices, and the click
		      // handler ignores that row.
		      if( mBtAdapter.isEnabled() == true ) 
		      {
			      	Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
				      if (pairedDevices.size() > 0) 
				      {
				            popUpView.findViewById(R.id.bluedl_lib_title_paired_devices).setVisibility(View.VISIBLE);
				            for (BluetoothDevice device : pairedDevices) 
				            {
				            		mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress() );
				            }
				            
				            // Plain string ordering sorts rows by name, and by address when names
				            // are equal, because each row starts with the name.
				            mPairedDevicesArrayAdapter.sort( new Comparator<String>()
				            		{
								public int compare(String lhs, String rhs)
								{
									return lhs.compareTo(rhs);
								}
			            		}
				            );
				         
				      } 
				      else 
				      {
				    		String stradNoPairedDevices = cContextNovo.getResources().getText(R.string.lib_none_paired).toString();
				    		mPairedDevicesArrayAdapter.add(stradNoPairedDevices );
				      }
		      }
		      else
		      {
					mPairedDevicesArrayAdapter.add("Bluetooth desligado");
		      }
		      
		      
			PopupWLocal.showAtLocation(popUpView, Gravity.CENTER , 0, 0); 	        
		}
		catch( Exception e )
		{
			e.printStackTrace();
			Dlgs.ShowErro( "Falha criação popup="+ e.getMessage() );	
		}		
	}
	
	
	

	private void FinalizaCancelando()
	{
		listenerExterno.onBotaoSair();
		
		this.PopupWLocal.dismiss();
	}
	
	private AdapterView.OnItemClickListener mDeviceClickListener = new AdapterView.OnItemClickListener() 
	{
	        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) 
	        {
	        	
	        		try { Som.PlayEvento( EnumTipoTeclado.opBeepCurto );	} catch( Exception e ) {}	        	
	        	
	            // Each row is "name\naddress", the address being the last 17 characters
	            String info = ((TextView) v).getText().toString();
	            // Rows that do not end in a device address (the single text rows) are not devices
	            if( info.length() < 18 || !BluetoothAdapter.checkBluetoothAddress( info.substring(info.length() - 17) ) )
	            {
	            	return;
	            }
	            // Example: a row of "Printer", a newline and a 17-character address has length 25.
	            // The address is the substring from index 8, and the label below drops the last 18
	            // characters (the newline and the address), leaving "Printer".
	            String address = info.substring(info.length() - 17);

	            String strLabelDeviceSelecionado = info.substring(0, info.length() - 18);
	            
	            PopupWindow PopupLista = PopupWLocal; 

	    	    // The listener is called before the window is dismissed, in the same order as the
	    	    // cancel path.
	    	    listenerExterno.onOk(strLabelDeviceSelecionado, address );
	            
	            PopupLista.dismiss();
	        }
	    };

}
