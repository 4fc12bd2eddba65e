/*
 * Maps each auxiliary-button choice to a function ID from EnumFuncaoID and marks which choices
 * belong only to the organizer. The label, summary and numeric tag all come from that function ID,
 * and labels gain an "(N.D.)" prefix when isFuncaoProibidaTrux lists the entry. The three ParaCmp
 * builders count the entries isValidParaCmp keeps for a flag, size an array to that count, then
 * fill it by ordinal, so their output depends on declaration order. fromTag turns a tag back into
 * an entry, falling back to CTE_BOTAUX_NADA.
 */
package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;

public enum EnumBotAuxFuncao
{
						/**
						 * Declaration order matters: the ParaCmp builders write each kept entry at
						 * its ordinal into an array sized by the number of kept entries, which
						 * stays in range only while every entry flagged true comes after all
						 * entries flagged false.
						 */
						CTE_BOTAUX_NADA																										(EnumFuncaoID.CTE_FUNCAO_ID_SEM_FUNCAO,false		),
						CTE_BOTAUX_INCREMENTAx																							(EnumFuncaoID.CTE_FUNCAO_ID_INC_HODOM,false			),
						CTE_BOTAUX_DECREMENTA																							(EnumFuncaoID.CTE_FUNCAO_ID_DEC_HODOM,false			),
						CTE_BOTAUX_ONDE_ESTOU																							(EnumFuncaoID.CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO,false		),
						CTE_BOTAUX_MENU_OUTRAS_FUNCOES																			(EnumFuncaoID.CTE_FUNCAO_ID_OUTRAS_FUNCOES,false			),
						CTE_BOTAUX_IR_REF																													(EnumFuncaoID.CTE_FUNCAO_ID_IR_PARA_REF,false					),
						CTE_BOTAUX_ID_AVANCAR_ROAD_BOOK_MANUAL																(EnumFuncaoID.CTE_FUNCAO_ID_AVANCAR_ROAD_BOOK_MANUAL,false	),
						CTE_BOTAUX_ID_RETROCEDER_ROAD_BOOK_MANUAL														(EnumFuncaoID.CTE_FUNCAO_ID_RETROCEDER_ROAD_BOOK_MANUAL,false	),
						CTE_BOTAUX_MENU_NAVEGACAO																							(EnumFuncaoID.CTE_FUNCAO_ID_MENU_NAVEGACAO,false	),
						CTE_BOTAUX_MENU_AUXILIAR																						(EnumFuncaoID.CTE_FUNCAO_ID_MENU_AUXILIAR,false	),
						CTE_BOTAUX_MENU_PERSONALISADO																			(EnumFuncaoID.CTE_FUNCAO_ID_MENU_PERSONALIZADO,false	),
						CTE_BOTAUX_MENU_FLUTUANTE																					(EnumFuncaoID.CTE_FUNCAO_ID_MENU_FLUTUANTE,false	),
						CTE_BOTAUX_W_FINO																											(EnumFuncaoID.CTE_FUNCAO_ID_WFINO,false	),
						CTE_BOTAUX_AFERIR																											(EnumFuncaoID.CTE_FUNCAO_ID_AFERE,false	),
						CTE_BOTAUX_AFERE_VISUAL_VIDRO																	(EnumFuncaoID.CTE_FUNCAO_ID_AFERE_VISUAL_VIDROx,false	),
						CTE_BOTAUX_W_MAGICO																										(EnumFuncaoID.CTE_FUNCAO_ID_MENU_W_MAGICO,false	),
						CTE_BOTAUX_W_MAGICO_RESET																					(EnumFuncaoID.CTE_FUNCAO_ID_MENU_RESETA_W_MAGICO,false	),
						CTE_BOTAUX_AUTO_LAP_INICIAR																				(EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL,false	),
						CTE_BOTAUX_AUTOLAP_COM_BOTOESx																			(EnumFuncaoID.CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_ABRIR_MENU_FIXO_AUTO_LAP,false	),
						CTE_BOTAUX_ZERAR_KM_CLICK																					(EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_CLICK,false	),
						CTE_BOTAUX_ZERAR_KM_LONG																						(EnumFuncaoID.CTE_FUNCAO_ID_ZERAR_KM_LONG,false	),
						CTE_BOTAUX_KMREGRESSIVO																						(EnumFuncaoID.CTE_FUNCAO_ID_KM_REGRESSIVO,false	),
						CTE_BOTAUX_LAP_COMUM																								(EnumFuncaoID.CTE_FUNCAO_ID_LAP_COMUMx,false	),
						CTE_BOTAUX_LAP_MKM																									(EnumFuncaoID.CTE_FUNCAO_ID_LAP_MKMx,false	),
						CTE_BOTAUX_TRECHO																									(EnumFuncaoID.CTE_FUNCAO_ID_TRECHO,false	),
						CTE_BOTAUX_MARCAR_RB																								(EnumFuncaoID.CTE_FUNCAO_ID_MARCACAO,false	),
						CTE_BOTAUX_KEYHOLD_MENU_DE_BOTOEIRAx																(EnumFuncaoID.CTE_FUNCAO_ID_MENU_BOTOEIRA_COM_ESC,false	),
						CTE_BOTAUX_SELETOR_REFERENCIA																			(EnumFuncaoID.CTE_FUNCAO_ID_REF_APONTA_BOTOEIRAx,false	),
				
						// Funcoes exclusivas do organizador
						CTE_BOTAUX_ORG_CRIA_REF																								(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CRIA_REF,true	),
						CTE_BOTAUX_ORG_CRIA_PMM																								(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PMM,true	),
						CTE_BOTAUX_ORG_CRIA_PC																									(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PC,true	),
						CTE_BOTAUX_ORG_INI_FIM_MICROFONEx																			(EnumFuncaoID.CTE_FUNCAO_ID_ORG_MICROFONE_ORG,true	),
						CTE_BOTAUX_ORG_TIRA_FOTO																								(EnumFuncaoID.CTE_FUNCAO_ID_ORG_TIRAR_FOTO,true	),
						/**
						 * With the flag true these six entries are dropped, and because they come
						 * last the kept entries hold ordinals 0 to 27, exactly filling an array of
						 * 28.
						 */
						CTE_BOTAUX_ORG_LAP_CONFERENCIA																					(EnumFuncaoID.CTE_FUNCAO_ID_ORG_LAP_CONFERENCIA,true	);

	public static final String		CTE_NOME																			= "EnumBotAuxKeyHold";
	/**
	 * Returned by fromTag when no entry carries the requested tag.
	 */
	public static final EnumBotAuxFuncao	CTE_VALOR_SEGURANCA	= CTE_BOTAUX_NADA;

	private final EnumFuncaoID	opFuncaoID;
	/**
	 * True only for the organizer block; isValidParaCmp reads it to filter the lists.
	 */
	private final boolean bExclusivoOrg;
	private EnumBotAuxFuncao(EnumFuncaoID opFuncaoID, boolean bExclusivoOrg)
	{
		this.opFuncaoID = opFuncaoID;
		this.bExclusivoOrg = bExclusivoOrg;
	}

	public EnumFuncaoID getOpFuncaoID()
	{
		return opFuncaoID;
	}
	
	/**
	 * Appends the function ID's description to "(N.D.)", with no space between them, when
	 * isFuncaoProibidaTrux lists this entry. For example, CTE_BOTAUX_W_FINO yields "(N.D.)"
	 * followed by the WFINO description, while CTE_BOTAUX_DECREMENTA gets no prefix.
	 */
	public String getItemDescricao()
	{
		String strPrefixo = "";
		
		// Funcoes proibidas no Trux recebem o prefixo "(N.D.)"
		if(EnumBotAuxFuncao.isFuncaoProibidaTrux(this) )
			strPrefixo = "(N.D.)";
		
		return new StringBuilder(strPrefixo).append(opFuncaoID.getStrItemDescricao()).toString();
	}// public String getItemDescricao()

	/**
	 * Same prefix rule as getItemDescricao, applied to the function ID's summary text.
	 */
	public String getItemSummary()
	{
		String strPrefixo = "";
		// Funcoes proibidas no Trux recebem o prefixo "(N.D.)"
		if(EnumBotAuxFuncao.isFuncaoProibidaTrux(this) )
			strPrefixo = "(N.D.)";		

		return new StringBuilder(strPrefixo).append(opFuncaoID.getStrItemSummary()).toString();
	}// public String getItemSummary()


	/**
	 * With bOrg true, keeps only entries not exclusive to the organizer; with bOrg false, keeps
	 * every entry.
	 */
	private static boolean isValidParaCmp(boolean bOrg, EnumBotAuxFuncao funcao)
	{
		if(bOrg == true)
		{
			if(funcao.bExclusivoOrg == false)
				return true;
		}
		else
			return true;
		
		return false;
	}

	
	/**
	 * Gives callers the array size: 28 when bOrg is true, 34 when it is false.
	 */
	private static int getQtdeItensValidos(boolean bOrg)
	{
		int	iQtde					= 0;
		
		for(EnumBotAuxFuncao funcao : EnumBotAuxFuncao.values())
		{
			if(isValidParaCmp(bOrg, funcao) == true)
					iQtde++;
		}

		return iQtde;
	}
	
	/**
	 * The label at array index i belongs to the entry with ordinal i, and getTagsParaCmp uses the
	 * same placement, so labels and tags line up position by position.
	 */
	public static CharSequence[] getItemsParaCmp(boolean bOrg)
	{
		int	iQtdeItensValidos	= getQtdeItensValidos(bOrg);		
		
		final String ITEM_DESCRICAO[]	= new String[iQtdeItensValidos];

		for(EnumBotAuxFuncao valor : EnumBotAuxFuncao.values())
		{
			if(isValidParaCmp(bOrg, valor) == true)
				ITEM_DESCRICAO[valor.ordinal()] = valor.getItemDescricao(); 
		}
		
		return ITEM_DESCRICAO;
	}// public static CharSequence[] getItemsParaCmp(boolean bOrg)

	/**
	 * Summary counterpart of getItemsParaCmp, with the same sizing and ordinal placement.
	 */
	public static CharSequence[] getItemsSummaryParaCmp(boolean bOrg)
	{
		int iQtdeItensValidos	= getQtdeItensValidos(bOrg);

		final String ITEM_DESCRICAO[]	= new String[iQtdeItensValidos];
		
		for(EnumBotAuxFuncao valor : EnumBotAuxFuncao.values())
		{
			if(isValidParaCmp(bOrg, valor) == true)
				ITEM_DESCRICAO[valor.ordinal()] = valor.getItemSummary(); 
		}
		return ITEM_DESCRICAO;
	}// public static CharSequence[] getItemsSummaryParaCmp(boolean bOrg)

	/**
	 * For the same bOrg, index i here holds the function ID of the entry whose label sits at index
	 * i in getItemsParaCmp.
	 */
	public static int[] getTagsParaCmp(boolean bOrg)
	{
		int iQtdeItensValidos		= getQtdeItensValidos(bOrg);
		
		final int ITEM_TAG[]	= new int[iQtdeItensValidos];
		
		for(EnumBotAuxFuncao valor : EnumBotAuxFuncao.values())
		{
			if(isValidParaCmp(bOrg, valor) == true)
				ITEM_TAG[valor.ordinal()] = valor.getiTag(); 
		}

		return ITEM_TAG;
	}// public static int[] getTagsParaCmp(boolean bOrg)

	public int getiTag()
	{
		return opFuncaoID.getiFuncaoID();
	}
	
	/**
	 * Returns the same function ID as getiTag.
	 */
	public int getTag()
	{
		return opFuncaoID.getiFuncaoID();
	}

	/**
	 * Scans in declaration order and returns the first entry whose function ID equals iTag; an
	 * unmatched tag yields CTE_BOTAUX_NADA rather than null.
	 */
	public static EnumBotAuxFuncao fromTag(int iTag)
	{
		for(EnumBotAuxFuncao valor : EnumBotAuxFuncao.values())
		{
			if(valor.getiTag() == iTag)
				return valor;
		}
		return CTE_VALOR_SEGURANCA;
	}

	/**
	 * Returns true for a fixed set of entries, such as CTE_BOTAUX_AFERIR or CTE_BOTAUX_IR_REF. It
	 * returns false for the others, including increment, decrement, the manual road-book steps and
	 * every organizer entry. A null argument throws NullPointerException at the first equals call.
	 */
	public static boolean isFuncaoProibidaTrux(EnumBotAuxFuncao opFuncao)
	{
		if( opFuncao.equals(CTE_BOTAUX_AFERE_VISUAL_VIDRO)			||
				opFuncao.equals(CTE_BOTAUX_AFERIR)								||
				opFuncao.equals(CTE_BOTAUX_AUTO_LAP_INICIAR)			||
				opFuncao.equals(CTE_BOTAUX_AUTOLAP_COM_BOTOESx)			||
				opFuncao.equals(CTE_BOTAUX_KMREGRESSIVO)					||
				opFuncao.equals(CTE_BOTAUX_LAP_COMUM)						||
				opFuncao.equals(CTE_BOTAUX_TRECHO)								||
				opFuncao.equals(CTE_BOTAUX_W_FINO)								||
				opFuncao.equals(CTE_BOTAUX_W_MAGICO)						 	||
				opFuncao.equals(CTE_BOTAUX_W_MAGICO_RESET)				||
				opFuncao.equals(CTE_BOTAUX_KEYHOLD_MENU_DE_BOTOEIRAx)					||
				opFuncao.equals(CTE_BOTAUX_LAP_MKM)							||
				opFuncao.equals(CTE_BOTAUX_MENU_NAVEGACAO)				||
				opFuncao.equals(CTE_BOTAUX_MARCAR_RB)						||
				opFuncao.equals(CTE_BOTAUX_MENU_AUXILIAR)	||
				opFuncao.equals(CTE_BOTAUX_MENU_FLUTUANTE)	||
				opFuncao.equals(CTE_BOTAUX_ZERAR_KM_LONG)				||
				opFuncao.equals(CTE_BOTAUX_ZERAR_KM_CLICK)				||
				opFuncao.equals(CTE_BOTAUX_IR_REF)				||
				opFuncao.equals(CTE_BOTAUX_MENU_PERSONALISADO))
			return true;

	
		return false;
	}
}//end public enum EnumBotAuxFuncao
