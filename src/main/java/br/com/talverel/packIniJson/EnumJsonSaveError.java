package br.com.talverel.packIniJson;

/** Outcome of JsonFileUtil.saveJsonConfig_E_JsonBackup_ToHD (printed by its callers' error dialogs). */
public enum EnumJsonSaveError {
	CTE_JSONSAVE_ERROR_INDEFINIDO,
	CTE_JSONSAVE_ERROR_NONE_TUDO_SALVO_OK,
	CTE_JSONSAVE_ERROR_NONE_ERAIGUAL_NAOSALVOU,
	CTE_JSONSAVE_ERROR_NONE_PANE_GERAL_NAO_CONSEGUIU_SALVAR,
	CTE_JSONSAVE_ERROR_GRAVE_EXCECAO_NA_GRAVACAO
}
