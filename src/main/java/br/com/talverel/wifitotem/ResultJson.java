package br.com.talverel.wifitotem;

// A ordem vale: o PopupWiFi trata pelo ordinal (0=OK, 1=NOK, 2=START_THREAD)
public enum ResultJson {
	OK,
	NOK,
	START_THREAD
}
