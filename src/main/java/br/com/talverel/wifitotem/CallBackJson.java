package br.com.talverel.wifitotem;

// Retorno da BuscaJsonThread: START_THREAD, depois OK (obj = texto lido) ou NOK (obj = erro)
public interface CallBackJson {
	void onCallBackJson( ResultJson result, Object obj );
}
