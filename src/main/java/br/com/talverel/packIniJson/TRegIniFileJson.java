package br.com.talverel.packIniJson;

import org.json.JSONObject;

/** Result of JsonFileUtil.readConfig_E_Backup_SePrecisarJson: the JSON read (null when none) and how the read went. */
public class TRegIniFileJson {

	private JSONObject jsonConfig = null;
	private EnumJsonReadError opErroLeitura = EnumJsonReadError.CTE_READINIFILE_ERROR_PANE_NENHUM_ARQUIVO_FUNCIONOUx;

	public JSONObject getJsonConfig() {
		return jsonConfig;
	}

	public void setJsonConfig(JSONObject jsonConfig) {
		this.jsonConfig = jsonConfig;
	}

	public EnumJsonReadError getOpErroLeitura() {
		return opErroLeitura;
	}

	public void setOpErroLeitura(EnumJsonReadError opErroLeitura) {
		this.opErroLeitura = opErroLeitura;
	}
}
