package br.com.talverel.libBlue;

/**
 * How received bytes are split into packets: framed STX A, STX B, length, payload, checksum
 * (BufferProtocol_SENSOR_BLUE) or lines ended by CR LF (BufferProtocol_MODEM_SAT).
 */
public enum EnumTipoProtocolo
{
	CTE_BLUE_PROTOCOLO_SENSOR_BLUE,
	CTE_BLUE_PROTOCOLO_MODEM_SAT
}
