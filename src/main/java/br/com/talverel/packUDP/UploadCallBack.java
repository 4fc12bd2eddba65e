package br.com.talverel.packUDP;

// Retorno da UploadFileThreadUDP (chamado na thread do envio)
public interface UploadCallBack {
	void onUploadCallBack(UploadResult result, String strMsg);
}
