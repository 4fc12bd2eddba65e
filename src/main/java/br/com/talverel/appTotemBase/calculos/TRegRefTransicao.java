package br.com.talverel.appTotemBase.calculos;

import br.com.talverel.appTotemBase.inifile.Model;

/**
 * Depois de passar uma referencia ela continua "da vez" (em transicao) ate se afastar dela, ate o
 * tempo maximo ou ate a proxima ficar perto, conforme as preferencias.
 */
public class TRegRefTransicao
{
	private boolean bEmTransicao = false;
	private int     iIndRefEmTransicao = -1;
	private int     iHoraCentInicio = 0;
	private int     iHodomInicio = 0;

	public boolean isEmTransicao() { return bEmTransicao; }

	public int getiIndRefEmTransicao() { return iIndRefEmTransicao; }

	public void setIIndRefEntrarEmTransicao(int iIndRef, int iHoraRelogioCent, int iHodomTruncado)
	{
		bEmTransicao = true;
		iIndRefEmTransicao = iIndRef;
		iHoraCentInicio = iHoraRelogioCent;
		iHodomInicio = iHodomTruncado;
	}

	/**
	 * Termina quando andou iRefTransicaoAfastamentoM desde o inicio, ou passou
	 * iRefTransicaoTempoMaximoCent, ou a proxima ref esta a menos de
	 * iRefTransicaoDistMinimaParaProxRef (-1 = ja passou, nao conta).
	 */
	public boolean FinalizarTransicao_SePuder_True_Se_Finalizoux(int iHoraRelogioCent, int iHodomTruncado, int iKmRegrProxRef)
	{
		if (!bEmTransicao) return false;

		int iTempo = iHoraRelogioCent - iHoraCentInicio;
		if (iTempo < 0) iTempo += 24 * 60 * 60 * 100;   // passou da meia-noite

		if ( (iHodomTruncado - iHodomInicio >= Model.getPreferences().getiRefTransicaoAfastamentoM()) ||
			 (iTempo >= Model.getPreferences().getiRefTransicaoTempoMaximoCentx()) ||
			 (iKmRegrProxRef >= 0 && iKmRegrProxRef < Model.getPreferences().getiRefTransicaoDistMinimaParaProxRef()) )
		{
			bEmTransicao = false;
			iIndRefEmTransicao = -1;
			return true;
		}
		return false;
	}
}
