/*
 * An entry is fixed once built, except opStatus, which setOpStatus changes. The JSON "url" is kept
 * as strSomenteNomeExtensao, and iIndiceListaCompleta keeps the entry's position in the full JSON
 * list.
 */
package br.com.talverel.wifitotem;

// Um arquivo do menu JSON do servidor WiFi: {"alias","url","size","md5"}
public class TRegArquivoDadosFromJSON {

	private final String	strAlias;
	private final String	strSomenteNomeExtensao;	// "url" do JSON
	private final long		fileSize;
	private final String	strMd5;
	private EnumStatusDownload	opStatus;
	private final int		iIndiceListaCompleta;	// posicao no JSON

	/**
	 * Nothing is checked, so null or empty strings and any size are stored as given; strUrl is the
	 * value read back through getStrSomenteNomeExtensao.
	 */
	public TRegArquivoDadosFromJSON( String strAlias, String strUrl, long fileSize, String strMd5,
									 EnumStatusDownload opStatus, int iIndiceListaCompleta ) {
		this.strAlias = strAlias;
		this.strSomenteNomeExtensao = strUrl;
		this.fileSize = fileSize;
		this.strMd5 = strMd5;
		this.opStatus = opStatus;
		this.iIndiceListaCompleta = iIndiceListaCompleta;
	}

	public String getAlias() { return strAlias; }
	public String getStrSomenteNomeExtensao() { return strSomenteNomeExtensao; }
	public long getFileSize() { return fileSize; }
	public String getStrMd5() { return strMd5; }
	public EnumStatusDownload getOpStatus() { return opStatus; }
	public void setOpStatus( EnumStatusDownload opStatus ) { this.opStatus = opStatus; }
	public int getiIndiceListaCompleta() { return iIndiceListaCompleta; }
}
