package br.com.talverel.appTotemBase.blue;

/**
 * What a batch of received payloads held: nothing that changes the dashboard, or at least one main
 * data packet (km packet, pilot kit 'f' packet).
 */
public enum EnumResultTrataPayloadSerial
{
	CTE_RESULT_PAYLOAD_NONE,
	CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL
}
