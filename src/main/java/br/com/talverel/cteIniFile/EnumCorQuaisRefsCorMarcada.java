/*
 * Selects which references get coloured, judged by each reference's position relative to the
 * current one. isPosicaoValidaParaColorir combines a chosen mode with an EnumRefPosicao to decide
 * whether that reference is coloured. getItems, getIdx and fromIdx convert between entries, their
 * ordinals and the display labels.
 */
package br.com.talverel.cteIniFile;

import br.com.talverel.roadBook.Control.EnumRefPosicao;

public enum EnumCorQuaisRefsCorMarcada
{
		// Acrescentar somente no fim
	CTE_COR_REF_OFF_NAO_MARCAR("Não colorir","Não colorir"),
	CTE_COR_REF_TODAS_REFS("Todas Refs. Marcadas","Todas Refs. Marcadas"),
	CTE_COR_REF_DA_VEZ("Somente Referência da Vez","Somente Referência da Vez"),
	CTE_COR_REF_DA_VEZ_E_PASSADA("Ref. da Vez e Passada","Ref. da Vez e Passada"),
	CTE_COR_REF_DA_VEZ_E_FUTURA("Ref. da Vez e Futura","Ref. da Vez e Futura");
	
	public static final String		CTE_NOME						= "EnumCorQuaisRefs";
	
	/**
	 * fromIdx falls back to CTE_COR_REF_TODAS_REFS rather than the off entry, so an unknown index
	 * colours every valid reference.
	 */
	public static final EnumCorQuaisRefsCorMarcada	CTE_VALOR_SEGURANCA	= CTE_COR_REF_TODAS_REFS;

	private final String strItemDescricao;
	private final String strItemSummary;
 	private EnumCorQuaisRefsCorMarcada(String strItemDescricao, String strItemSummary)
	{
		this.strItemDescricao					= strItemDescricao;
		this.strItemSummary						= strItemSummary;
	}
 
 	public String getItemDescricao()
	{
		return strItemDescricao;
	}

 	public String getItemSummary()
 	{
 		return strItemSummary;
 	}

 	/**
 	 * Position i holds the label of the entry with ordinal i, so a chosen position can be passed
 	 * straight to fromIdx.
 	 */
 	public static CharSequence[] getItems()
	{
		final CharSequence[] ITEM_DESCRICAO	= new String[values().length];

		for(EnumCorQuaisRefsCorMarcada valor : EnumCorQuaisRefsCorMarcada.values())
			ITEM_DESCRICAO[valor.ordinal()] = valor.getItemDescricao(); 
		
		return ITEM_DESCRICAO;
	}// public static CharSequence[] getItems()
 	
	 /**
	  * An invalid position is never coloured, whatever the mode. Both arguments must be non-null:
	  * a null mode fails in the switch, and a null position fails in equals.
	  */
	 public static boolean isPosicaoValidaParaColorir(EnumCorQuaisRefsCorMarcada opQuaisRefs, EnumRefPosicao opRefPosicao)
	 {
		 if(opRefPosicao.equals(EnumRefPosicao.CTE_REF_POSICAO_INVALIDA) == true)
			 return false;
		 
		 switch(opQuaisRefs)
		 {
		 case CTE_COR_REF_DA_VEZ_E_PASSADA:
				// Vez ou passada: tudo que nao for futura
				if(opRefPosicao.equals(EnumRefPosicao.CTE_REF_DA_FUTURA) == false)
					return true;
				
				return false;
		
		 case CTE_COR_REF_DA_VEZ_E_FUTURA:
				// Vez ou futura: tudo que nao for passada
				if(opRefPosicao.equals(EnumRefPosicao.CTE_REF_DA_PASSADA) == false)
					return true;
				
				return false;
		
		 case CTE_COR_REF_DA_VEZ:
				if(opRefPosicao.equals(EnumRefPosicao.CTE_REF_DA_VEZ) == true)
					return true;
				
				return false;
				
		 // Colours every position that passed the invalid check above.
		 case CTE_COR_REF_TODAS_REFS:
				return true;

		 case CTE_COR_REF_OFF_NAO_MARCAR:
		 // Any mode without its own case also returns false.
		 default:
				return false;
		 }// switch(opQuaisRefs)
	}// public static boolean isPosicaoValidaParaColorir(EnumCorQuaisRefsCorMarcada opQuaisRefs, EnumRefPosicao opRefPosicao)
	 
	 public int getIdx()
	 {
		 return ordinal();
	 }
	 
	 /**
	  * Returns the entry whose ordinal equals iIdx, so 2 gives CTE_COR_REF_DA_VEZ, while 5 or -1
	  * falls back to CTE_VALOR_SEGURANCA.
	  */
	 public static EnumCorQuaisRefsCorMarcada fromIdx(int iIdx)
	 {
		 for(EnumCorQuaisRefsCorMarcada valor : EnumCorQuaisRefsCorMarcada.values())
		 {
			 if(valor.ordinal() == iIdx)
				 return valor;
		 }

		 return CTE_VALOR_SEGURANCA;
	 }


}// public enum EnumCorQuaisRefsCorMarcada
