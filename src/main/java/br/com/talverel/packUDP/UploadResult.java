package br.com.talverel.packUDP;

public enum UploadResult {
	START_THREAD,
	MSG_STR,		// só texto de acompanhamento
	START_UPLOAD,
	LOOP_UPLOAD,	// percentual enviado
	OK_ENVIO_UNICO,	// arquivo pequeno foi junto com o header
	OK,
	NOK
}
