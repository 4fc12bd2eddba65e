/*
 * Classifies the change from one trc record to the next by the next record's tipo and, when both
 * are tipo 0, by comparing their Vel_Vez10 values.
 */
package br.com.talverel.libnaveroad;

import br.com.talverel.liberoad.UnitRegTrc;

public class TrcUtil 
{
	public static EnumPMMTransicao CalculaTipoTransicao( UnitRegTrc pTrc, UnitRegTrc pTrcProx)
	{
		 
		
        {
        	EnumPMMTransicao opPMM_Transicao = EnumPMMTransicao.opPMM_Outrox;
     
        	// A missing record gives opPMM_Outrox, as does a next tipo other than 0, 1 or 2, or a
        	// tipo 0 next after a non-zero current.
        	if( ( pTrc == null)
        		||
        		( pTrcProx == null)
        	  )
        	{
        		 opPMM_Transicao = EnumPMMTransicao.opPMM_Outrox;
        		 
        	} else
        	{
        		
	        	if( pTrcProx.getTipo() == 1)
	        	{
	        		opPMM_Transicao = EnumPMMTransicao.opPMM_Prox_Desloc;
	        	} else if( pTrcProx.getTipo() == 2)
	        	{
	        		opPMM_Transicao = EnumPMMTransicao.opPMM_Prox_Neutro;
	        	} else if( ( pTrcProx.getTipo() == 0) && ( pTrc.getTipo() == 0))
	        	{
	        		// Only a strictly greater next value gives Sobe: 450 after 400 is Sobe, while
	        		// 400 after 400 is Desce.
	        		if( pTrcProx.getVel_Vez10() > pTrc.getVel_Vez10())
	        			opPMM_Transicao = EnumPMMTransicao.opPMM_Sobe;
	        		else
	        			opPMM_Transicao = EnumPMMTransicao.opPMM_Desce;
	        	}
	        }
	        return opPMM_Transicao;        
		}
	}
}
