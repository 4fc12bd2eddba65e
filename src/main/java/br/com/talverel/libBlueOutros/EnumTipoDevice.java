/*
 * Names the kinds of Bluetooth device the library tells apart.
 */
package br.com.talverel.libBlueOutros;


public enum EnumTipoDevice
{
	
	opTipoDeviceBlue_ANDROID,
	opTipoDeviceBlue_EVOLINK,
	opTipoDeviceBlue_PRINTER,

	opTipoDeviceBlue_TRUX,
	
}
