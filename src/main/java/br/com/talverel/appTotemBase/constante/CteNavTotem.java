package br.com.talverel.appTotemBase.constante;

/**
 * Constants of the aferition editors and displays. A correction factor is edited as an integer
 * scaled by CTE_MULT_EDITOR__FATOR, so it keeps CTE_CASAS_LIMITADAS_FATORx decimal places; a
 * Sensor Blue W is a plain integer. The masks are the editor masks ("9" a digit).
 */
public class CteNavTotem {

	public static final int    CTE_CASAS_LIMITADAS_FATORx              = 4;
	public static final int    CTE_MULT_EDITOR__FATOR                  = 10000;

	public static final String CTE_STR_MASC_EDITOR_FATORx              = "9.9999";
	public static final String CTE_STR_MASC_SHOW_FATORx                = "9.9999";
	public static final String CTE_STR_MASC_EDITOR_W_INTEGER           = "99999";
	public static final String CTE_STR_MASC_EDITOR_PRECISAO_W_OU_FATOR = "99999";
}
