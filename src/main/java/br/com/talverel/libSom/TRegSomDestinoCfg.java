/*
 * Holds one audio-output routing setting: an AudioManager mode plus four on/off flags for
 * Bluetooth A2DP, Bluetooth SCO, speakerphone and wired headset. It has plain getters and setters
 * and a short text form built from these five values.
 */
package br.com.talverel.libSom;

import android.media.AudioManager;

public class TRegSomDestinoCfg

	{

	private int iMode ;



	private boolean bBluetoothA2dpOn ;

	private boolean bBluetoothScoOn	;

	private boolean bSpeakerphoneOn ;

	private boolean bWiredHeadsetOn ;





	public int getiMode() {

		return iMode;

		}

	public void setiMode(int iMode) {

		this.iMode = iMode;

		}



	public boolean isbBluetoothA2dpOn() {

		return bBluetoothA2dpOn;

		}

	public void setbBluetoothA2dpOn(boolean bBluetoothA2dpOn) {

		this.bBluetoothA2dpOn = bBluetoothA2dpOn;

		}



	public boolean isbBluetoothScoOn() {

		return bBluetoothScoOn;

		}

	public void setbBluetoothScoOn(boolean bBluetoothScoOn) {

		this.bBluetoothScoOn = bBluetoothScoOn;

		}



	public boolean isbSpeakerphoneOn() {

		return bSpeakerphoneOn;

		}

	public void setbSpeakerphoneOn(boolean bSpeakerphoneOn) {

		this.bSpeakerphoneOn = bSpeakerphoneOn;

		}



	public boolean isbWiredHeadsetOn() {

		return bWiredHeadsetOn;

		}

	public void setbWiredHeadsetOn(boolean bWiredHeadsetOn) {

		this.bWiredHeadsetOn = bWiredHeadsetOn;

		}







	/**
	 * Starts in AudioManager.MODE_NORMAL with every route flag off.
	 */
	public TRegSomDestinoCfg() {

		iMode=AudioManager.MODE_NORMAL ;

		bBluetoothA2dpOn=false ;

		bBluetoothScoOn=false ;

		bSpeakerphoneOn=false ;

		bWiredHeadsetOn=false ;

		}



	private String BoolToZero(boolean bFlag) {

		String strRet="";

		if(bFlag) {

			strRet="1" ;

			}

		else {

			strRet="0" ;

			} ;

		return(strRet) ;

		}



	/**
	 * Writes each flag as 1 or 0 through BoolToZero, with the wired headset before the
	 * speakerphone, so the defaults give "m=0 Ad=0 Sc=0 Wd=0 Sp=0" because MODE_NORMAL is 0.
	 */
	public String ToStringTotem() {

		String strRet=""

					+"m="+ this.iMode

					+" Ad="+BoolToZero(this.bBluetoothA2dpOn)

					+" Sc="+BoolToZero(this.bBluetoothScoOn)

					+" Wd="+BoolToZero(this.bWiredHeadsetOn)

					+" Sp="+BoolToZero(this.bSpeakerphoneOn)

			;

		return(strRet) ;

		}



	}
