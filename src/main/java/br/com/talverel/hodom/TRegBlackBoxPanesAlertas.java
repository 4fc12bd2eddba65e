package br.com.talverel.hodom;

import br.com.talverel.libBlue.EnumBlackBoxResetCPU;
import br.com.talverel.libBlue.EnumBlackBoxResetModuloBlue;

/**
 * Last fault packet of the box (0xBB): its retry count, session id and reset causes. The app
 * acknowledges it with BlackBox_TxPacoteAvisaRecebiuAlertaPaneFromBlackBox(iIDSessao).
 */
public class TRegBlackBoxPanesAlertas
{
	public int iRetry = 0;
	public int iIDSessao = 0;
	public EnumBlackBoxResetCPU        opBlackBoxResetCPU        = EnumBlackBoxResetCPU.CTE_RESET_CPU_NENHUM;
	public EnumBlackBoxResetModuloBlue opBlackBoxResetModuloBlue = EnumBlackBoxResetModuloBlue.CTE_RESET_BLUE_NENHUM;
}
