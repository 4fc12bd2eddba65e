package br.com.talverel.appTotemBase.batSemSinal;

/**
 * Alarm to draw and whether the user hid it with a click.
 */
public class TRegAlarmeStatusVisual
{
	public EnumAlarmeBatAtivado opAlarmeBatAtivado = EnumAlarmeBatAtivado.CTE_BATALARME_NENHUM;
	public boolean bForcaHide = false;
}
