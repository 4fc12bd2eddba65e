package br.com.talverel.cteIniFile;

/**
 * Start and end of the early and late bands, in tenths of a second. Read and written field by
 * field by PreferencesBean and the config pages.
 */
public class TRegLimitesAdianAtras
{
	public int iIniAdianDecimo = 30;
	public int iFimAdianDecimo = 100;
	public int iIniAtrasDecimo = 30;
	public int iFimAtrasDecimo = 100;
}
