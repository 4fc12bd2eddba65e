package br.com.talverel.hodom;

import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

/**
 * Clock packet of the box (0xB6): captured time, aging, suggested pulse-sync time and status bits.
 * bForceEvent makes the next packet count as a change.
 */
public class TRegBlackBoxClockStatus
{
	public int     iHoraCentCapt;
	public int     iMiliCaptx;
	public byte    byAgingE2;
	public byte    byAgingDallas;
	public int     iHorSugSincPulsoCent;
	public byte    byOrigemComando;
	public EnumBlackBoxClkError opBlackBoxClkError;
	public boolean bCapturaTmpHabilitada;
	public boolean bModoAcertoClock;
	public boolean bCancelouSyncronismoPulso;
	public byte    byTmrPICDelayAndroid_Base61;
	public boolean bForceEvent = false;

	public TRegBlackBoxClockStatus()
	{
		LimpaDados();
	}

	/**
	 * Leaves bForceEvent as it is.
	 */
	public void LimpaDados()
	{
		iHoraCentCapt = 0;
		iMiliCaptx = 0;
		byAgingE2 = 0;
		byAgingDallas = 0;
		iHorSugSincPulsoCent = -1;
		byOrigemComando = 0;
		opBlackBoxClkError = EnumBlackBoxClkError.CTE_CLK_ERROR_INDEFINIDO;
		bCapturaTmpHabilitada = false;
		bModoAcertoClock = false;
		bCancelouSyncronismoPulso = false;
		byTmrPICDelayAndroid_Base61 = 0;
	}

	public String ToStringTotem()
	{
		return opBlackBoxClkError.getItemDescricao()
				+ " Capt=" + (bCapturaTmpHabilitada ? "on" : "off")
				+ " Sync=" + (bModoAcertoClock ? "on" : "off")
				+ " Hora=" + FormatacoesUtils.strHMSC(iHoraCentCapt, EnumHMSC.opHMSC)
				+ " Age=" + (int) byAgingDallas + "/" + (int) byAgingE2;
	}
}
