package br.com.talverel.packUDP;

public enum DownloadResult {
	START_THREAD,
	MSG_STR,						// só texto de acompanhamento
	RECEIVE_CHAMADA_FROM_CLIENTE,	// nome do arquivo que vai chegar
	START_DOWNLOAD,
	LOOP_DOWNLOAD,					// percentual recebido
	OK,
	NOK
}
