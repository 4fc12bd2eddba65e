/*
 * Enumerates the modes of the regressive-km voice alert: by distance, by time, or off. Each mode
 * holds a description and a summary. getItems and getItemsSummary return these as parallel arrays,
 * both filled at each constant's ordinal, so the same position names the same mode in both arrays.
 * fromIdx maps a position back to its constant and returns CTE_KM_REGRE_POR_NENHUMA (alert off)
 * when nothing matches.
 */
package br.com.talverel.cteIniFile;

//------------------------------------------------------------------------------
//                   Tipo do alerta de voz do km regressivo
//------------------------------------------------------------------------------

public enum EnumVozKmRegrTipo {

			CTE_KM_REGRE_POR_DISTANCIA
			("Alerta voz baseado na DISTÂNCIA", "Alerta voz baseado na DISTÂNCIA"),
			
			CTE_KM_REGRE_POR_TEMPO
			("Alerta voz baseado no TEMPO", "Alerta voz baseado no TEMPO"),
		
			CTE_KM_REGRE_POR_NENHUMA
			("Desligar alerta de voz", "Desligar alerta de voz");		
		
	public static final String CTE_NOME = "EnumVozKmRegrTipo";
	/**
	 * Because the fallback is alert off, an out-of-range index such as 3 or -1 silences the voice
	 * alert instead of picking a mode.
	 */
	public  static final EnumVozKmRegrTipo CTE_VALOR_SEGURANCA = CTE_KM_REGRE_POR_NENHUMA;

	private final String strItemDescricao;
	private final String strItemSummary;
	
	//--------------------------------------------------------------------------
	// Construtor
	private EnumVozKmRegrTipo (String strItemDescricao, String strItemSummary) {
		
		this.strItemDescricao = strItemDescricao;
		this.strItemSummary   = strItemSummary;
		}
	
	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public static CharSequence[] getItems() {
		String[] items = new String[EnumVozKmRegrTipo.values().length];
		for (EnumVozKmRegrTipo type : EnumVozKmRegrTipo.values()) {
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public static CharSequence[] getItemsSummary() {
		String[] items = new String[EnumVozKmRegrTipo.values().length];
		for (EnumVozKmRegrTipo type : EnumVozKmRegrTipo.values()) {
	 		    items[type.ordinal()] =  type.getItemSummary();
			}
		return items;
		}	// fim do 'getItemsSummary()'

	public int getIdx() {
		return (this.ordinal());
		}

	// busca pelo indice
	// 
	public static EnumVozKmRegrTipo fromIdx(int itagParaLoockup) {
		// Compares against the ordinal, so fromIdx(1) returns CTE_KM_REGRE_POR_TEMPO; reordering
		// the constants changes which mode each index maps to.
		for (EnumVozKmRegrTipo parOrg : EnumVozKmRegrTipo.values()) {
	        if (parOrg.getIdx() == itagParaLoockup) {
	            return parOrg;
	        	}
	    	} return CTE_VALOR_SEGURANCA;
		}	
	}
