package br.com.talverel.wifitotem;

// Estado de cada arquivo da lista do PopupWiFi
public enum EnumStatusDownload {
	DOWN_INDEFINIDO,
	DOWN_EM_EXECUCAO,
	DOWN_FALHA,
	DOWN_OK
}
