package br.com.talverel.wifitotem;

// Acoes que o PopupWiFi pede a quem o abriu (a Activity)
public interface OnPopupWiFiListener {
	void onDismiss();
	void onInstallApk( String strNomeApkComPath );
	void onCriarWiFiReceiver();
	void onWiFiReceifer_Register();
	void onWiFiReceifer_Un_register();
	void onAbrirWiFiSettingsDoDroid();
}
