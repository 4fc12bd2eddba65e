/*
 * Holds the priority levels for Som.playSound and playSoundSequence, each constant carrying the
 * number that getiSomPrioridade returns.
 */
package br.com.talverel.libSom;

//------------------------------------------------------------------------------
//      Prioridade de um som tocado por Som.playSound / playSoundSequence
//------------------------------------------------------------------------------

public enum EnumSomPriority
{
	/**
	 * The values are 0, 3 and 4, not the ordinals 0, 1 and 2, so callers must use
	 * getiSomPrioridade rather than ordinal().
	 */
	CTE_SOM_PRIORIDADE_0_BAIXISSIMA(0),
	CTE_SOM_PRIORIDADE_3(3),
	CTE_SOM_PRIORIDADE_4(4);

	private final int iSomPrioridade;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSomPriority(int iSomPrioridade)
	{
		this.iSomPrioridade = iSomPrioridade;
	}

	public int getiSomPrioridade()
	{
		return iSomPrioridade;
	}
}
