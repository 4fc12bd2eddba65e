package br.com.talverel.wifitotem;

// Passos e resultados da DownloadFileThread
public enum DownloadReturnCode {
	START_THREAD,
	START_DOWNLOAD,
	LOOP_DOWNLOAD,
	DOWNLOAD_TEMP_OK,
	MD5_OK,
	MD5_ERROR,
	RENAME_ERROR,
	OK,
	NOK
}
