/*
 * Lists preset configuration scenarios, each with a display label, a summary and the path of an
 * example .ini file built from a root constant plus a file name. getItems collects the labels in
 * ordinal order for a chooser. getIdx exposes an entry's ordinal, and fromIdx maps an index back
 * to its entry, falling back to CTE_CENARIO_NONE_NAO_MEXER when no entry matches. Because the
 * index is the ordinal, an entry's position is its identity across getIdx and fromIdx.
 */
package br.com.talverel.cteIniFile;

import br.com.talverel.packFile.ConstFilePathExt;

public enum EnumCenarioPadrao
{
		// Acrescentar somente no fim
		
	CTE_CENARIO_NONE_NAO_MEXER(
				"Manter o que está",
				"Manter o que está",
				""
				),
				
	/**
	 * Each path joins the root constant to a file name that begins with "/", so this entry points
	 * at Cfg_Ex_Carro_Light_Novato.ini directly under that root.
	 */
	CTE_CENARIO_CARRO_LIGHTx(
				"Carro - Novato - Light",
				"Carro - Novato - Light",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Light_Novato.ini"
				),

	/**
	 * Labels here embed a "\n" break between the vehicle group and the variant name.
	 */
	CTE_CENARIO_CARRO_DROID_PILOTO_DUPLO_PARTE_A(
				"Carro - DroidPiloto Duplo\nParte A",
				"Carro - DroidPiloto Duplo\nParte A",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Droid_Piloto_Duplo_ParteA.ini"
				),

	CTE_CENARIO_CARRO_DROID_PILOTO_DUPLO_PARTE_B(
				"Carro - DroidPiloto Duplo\nParte B",
				"Carro - DroidPiloto Duplo\nParte B",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Droid_Piloto_Duplo_ParteB.ini"
				),

	CTE_CENARIO_CARRO_DROID_PILOTO_UNICO_VERTICAL(
				"Carro - DroidPiloto Unico\nVertical",
				"Carro - DroidPiloto Unico\nVertical",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Droid_Piloto_Unico_Vertical.ini"
				),
	CTE_CENARIO_CARRO_DROID_PILOTO_UNICO_HORIZONTALx(
				"Carro - DroidPiloto Unico\nHorizontal",
				"Carro - DroidPiloto Unico\nHorizontal",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Droid_Piloto_Unico_Horizontal.ini"
				),

	CTE_CENARIO_MOTO_5POL(
				"Moto - Tela Simples",
				"Moto - Tela Simples",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Moto_Simples_Com_Regressivo.ini"
				),
	CTE_CENARIO_MOTO_AVANCADO(
				"Moto - Avançado",
				"Moto - Avançado",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Moto_Avancado_Com_Regressivo.ini"
				),
	CTE_CENARIO_CARRO_TELA_Minimalista(
				"Carro Avançado\nTela Minimalista",
				"Carro Avançado\nTela Minimalista",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Avancado_Tela_Minimalista.ini"
				),
	CTE_CENARIO_CARRO_TELA_Simples(
				"Carro Avançado\nTela Simples",
				"Carro Avançado\nTela Simples",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Avancado_Tela_Simples.ini"
				),
	CTE_CENARIO_CARRO_TELA_COMPLETA(
				"Carro Avançado\nTela Completa",
				"Carro Avançado\nTela Completa",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Avancado_Tela_Completa.ini"
				),
	
	CTE_CENARIO_CARRO_TELA_Trc_Km_Tnav(
				"Carro Avançado\nTela Trc,Km,Tnav",
				"Carro Avançado\nTela Trc,Km,Tnav",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Avancado_Tela_Trc_Km_Tnav.ini"
				),

	CTE_CENARIO_CARRO_TELA_Trc_Km_Tnav_Vi_Vtrc_Vprox(
				"Carro Avançado\nTela Trc,Km,Tnav,Vi,VTrc,Vprox",
				"Carro Avançado\nTela Tela Trc,Km,Tnav,Vi,VTrc,Vprox",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Avancado_Tela_Trc_Km_Tnav_Vi_VTrc_Vprox.ini"
				),

	CTE_CENARIO_CARRO_TELA_Trc_Km_Tnav_Vi_VTrc_RegrProx_Crono(
				"Carro Avançado\nTela Trc,Km,Tnav,Vi,VTrc,RegrProx,Crono",
				"Carro Avançado\nTela Trc,Km,Tnav,Vi,VTrc,RegrProx,Crono",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Carro_Avancado_Tela_Trc_Km_Tnav_Vi_VTrc_RegrProx_Crono.ini"
				),

	/**
	 * From here on, each summary keeps only the short name after the line break in the label, for
	 * example "Mit CUP Navegador".
	 */
	CTE_CENARIO_MITCUP_NAVEGADOR(
				"Mitsubishi CUP Navegador\nMit CUP Navegador",
				"Mit CUP Navegador",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_MitCup_Navegador.ini"
				),
				
	CTE_CENARIO_MITCUP_PILOTO(
				"Mitsubishi CUP Piloto\nMit CUP Piloto",
				"Mit CUP Piloto",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Droid_Piloto_MitCup.ini"
				),

	CTE_CENARIO_RCC_SIMPLIFICADO(
				"RCC Simplificado\nRCC Simplificado",
				"RCC Simplificado",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_RCC_Trux_Simples_Funcional_R5.ini"
				),

	CTE_CENARIO_RCC_PILOTO(
				"RCC KIT PILOTO\nRCC KIT PILOTO",
				"RCC KIT PILOTO",
				ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_RCC_Cfg_Trux_Kit_Piloto_NavTotemRCC_R5.ini"
				);



	
	public static final String				CTE_NOME							= "EnumCenarioPadrao";
	
	/**
	 * Result of fromIdx for any index below 0 or at or above the number of entries.
	 */
	public static final EnumCenarioPadrao	CTE_VALOR_SEGURANCA	= CTE_CENARIO_NONE_NAO_MEXER;

	private final String strItemDescricao;
	private final String strItemSummary;
	/**
	 * Empty for CTE_CENARIO_NONE_NAO_MEXER; for every other entry, the full example file path as
	 * built in the constant list.
	 */
	private final String strNomeArqConfigExemplo;
	
 	private EnumCenarioPadrao(String strItemDescricao, String strItemSummary, String strNomeArqConfigExemplo)
	{
		this.strItemDescricao							= strItemDescricao;
		this.strItemSummary								= strItemSummary;
		this.strNomeArqConfigExemplo			= strNomeArqConfigExemplo;
	}
 
	
 	public String getItemDescricao()
	{
		return strItemDescricao;
	}

 	public String getStrNomeArqConfigExemplo()
	{
		return strNomeArqConfigExemplo;
	}
 	
 	public String getItemSummary()
 	{
 		return strItemSummary;
 	}

 	/**
 	 * The array is sized to values().length, so every ordinal is in range. Position i holds the
 	 * label of the entry that fromIdx(i) returns.
 	 */
 	public static CharSequence[] getItems()
	{
		final CharSequence[] ITEM_DESCRICAO	= new String[values().length];

		for(EnumCenarioPadrao valor : EnumCenarioPadrao.values())
			ITEM_DESCRICAO[valor.ordinal()] = valor.getItemDescricao(); 
		
		return ITEM_DESCRICAO;
	}// public static CharSequence[] getItems()
 	
	 /**
	  * This is the same number fromIdx accepts. Appending entries keeps earlier indices valid, but
	  * inserting or reordering would make an index from getIdx resolve to a different entry.
	  */
	 public int getIdx()
	 {
		 return ordinal();
	 }
	 
	 /**
	  * Scans the values for an equal ordinal. For example, fromIdx(2) gives
	  * CTE_CENARIO_CARRO_DROID_PILOTO_DUPLO_PARTE_A, while -1 or any value from the entry count
	  * upward gives CTE_CENARIO_NONE_NAO_MEXER.
	  */
	 public static EnumCenarioPadrao fromIdx(int iIdx)
	 {
		 for(EnumCenarioPadrao valor : EnumCenarioPadrao.values())
		 {
			 if(valor.ordinal() == iIdx)
				 return valor;
		 }

		 return CTE_VALOR_SEGURANCA;
	 }


}// public enum EnumCenarioPadrao
