package br.com.talverel.packIniFileLib;

import java.util.Map;

/** Result of MapConfig.LeMapConfigFromHDx: the map read (null when none), how the read went and the exception's message. */
public class TRegIniFile {

	private Map<String,Object> mapConfig = null;
	private EnumMapFileIniError opErroLeitura;
	private String strMsgErro = "";

	public void setMapConfig(Map<String,Object> mapConfig) {
		this.mapConfig = mapConfig;
	}

	public void setOpErroLeitura(EnumMapFileIniError opErroLeitura) {
		this.opErroLeitura = opErroLeitura;
	}

	public void setStrMsgErro(String strMsgErro) {
		this.strMsgErro = strMsgErro;
	}

	public Map<String,Object> getMapConfig() {
		return mapConfig;
	}

	public EnumMapFileIniError getOpErroLeitura() {
		return opErroLeitura;
	}

	public String getStrMsgErro() {
		return strMsgErro;
	}
}
