package br.com.talverel.wifitotem;

// Chamado na thread do download
public interface OnDownloadFileListener {
	void onReturnCode( DownloadReturnCode returnCode, Object obj );
}
