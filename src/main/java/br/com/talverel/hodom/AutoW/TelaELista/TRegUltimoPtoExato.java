package br.com.talverel.hodom.AutoW.TelaELista;

import br.com.talverel.hodom.AutoW.TRegAutoW;

/**
 * The last exact point of the log and the corrections applied after it, where the open leg
 * starts.
 */
public class TRegUltimoPtoExato
{
	public TRegAutoW RegAutoW;
	public double dLoop_Soma_CORRECAO_Aplicada_NaPerna;
}
