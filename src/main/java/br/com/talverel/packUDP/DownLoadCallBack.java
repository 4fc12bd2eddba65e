package br.com.talverel.packUDP;

// Retorno da DownloadFileThreadUDP (chamado na thread do recebimento)
public interface DownLoadCallBack {
	void onDownloadCallBack(DownloadResult result, String strMsg);
}
