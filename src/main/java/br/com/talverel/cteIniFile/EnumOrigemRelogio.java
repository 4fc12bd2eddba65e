/*
 * Lists the clock sources that can be chosen: internal Droid, Blue Box HPC, Nano Box GPS and TRUX
 * GPS. Each carries a description, a summary and a short legend. getItems returns the descriptions
 * in declaration order, so a choice's array position equals its ordinal. getIdx and fromInt turn
 * that position back into the constant, and fromInt falls back to the internal Droid clock for any
 * unknown index.
 */
package br.com.talverel.cteIniFile;

public enum EnumOrigemRelogio {

	CTE_CLK_ORIGEM_INTERNO_DROIDxx(	"Relógio Interno do Droid",
      		"Relógio Interno do Droid",
      		"DROID"),
      		
   CTE_CLK_ORIGEM_SENSOR_BLUE_HPCxx
		      ("Relógio do Blue Box HPC (alta precisão)",
      		   "Relógio do Blue Box HPC (alta precisão)",
      		   "BOX HPC"),
	CTE_CLK_ORIGEM_NANO_BOX_GPS
			      ("Nano Box GPS",
	      		   "Nano Box GPS",
	      		   "NANO"),
	
	CTE_CLK_ORIGEM_TRUX_GPS
	      (	"TRUX GPS",
		      "TRUX GPS",
		      "TRUX");
			
	public static final String CTE_NOME = "EnumOrigemRelogio";
	/**
	 * fromInt returns this when no constant has the requested index, for example -1 or 4.
	 */
	public  static final EnumOrigemRelogio CTE_VALOR_SEGURANCA = CTE_CLK_ORIGEM_INTERNO_DROIDxx;

	private final String strItemDescricao;
	private final String strItemSummary;
	private final String strLegenda;
	
	//--------------------------------------------------------------------------
	// Construtor
	private EnumOrigemRelogio (String strItemDescricao, String strItemSummary, String strLegenda) {

		this.strItemDescricao = strItemDescricao;
		this.strItemSummary   = strItemSummary;
		this.strLegenda       = strLegenda;
		}

	public String getItemDescricao() {
		return strItemDescricao;
		}

	public String getItemSummary() {
		return strItemSummary;
		}

	public String getStrLegenda() {
		return strLegenda;
		}
	
	public static CharSequence[] getItems() {
		String[] items = new String[EnumOrigemRelogio.values().length];
		for (EnumOrigemRelogio type : EnumOrigemRelogio.values()) {
		    // Writing each description at its ordinal rather than at a running counter keeps every
		    // slot aligned with the index that fromInt looks up.
		    items[type.ordinal()] =  type.getItemDescricao();
			}
		return items;
		}	// fim do 'getItems()'

	public int getIdx() {
		return (this.ordinal());
		}
	
	// busca pelo indice
   //
   public static EnumOrigemRelogio fromInt(int iIdx) {
       // pegar seu ENUM por indice
   	for (EnumOrigemRelogio parOrg : EnumOrigemRelogio.values()) {
           // Linear scan comparing ordinals, so fromInt(2) yields CTE_CLK_ORIGEM_NANO_BOX_GPS;
           // reordering the constants changes which source each index maps to.
           if (parOrg.getIdx() == iIdx) {
               return parOrg;
           	}
       	} return CTE_VALOR_SEGURANCA;
   	}
	
}
