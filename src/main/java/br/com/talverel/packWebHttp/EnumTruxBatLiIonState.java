/*
 * Names three Li-ion battery charge states, each with a display text. It converts between a state
 * and its ordinal, and a number that matches no state falls back to CTE_BAT_LIION_STANDBY.
 */
package br.com.talverel.packWebHttp;

public enum EnumTruxBatLiIonState
{
    CTE_BAT_LIION_STANDBY("STANDBY"),

    CTE_BAT_LIION_CARGA        ("EM CARGA"),

    CTE_BAT_LIION_100_POR_CENTO("100% OK")
    ;

    public static final String			CTE_NOME                                = "EnumTruxBatLiIonState";
    public static final EnumTruxBatLiIonState CTE_VALOR_SEGURANCA     = CTE_BAT_LIION_STANDBY;

    // ----------------------------------------------------------------------------------------------------------------
    private final String strItemDescricao;
    EnumTruxBatLiIonState(String ItemDescricao) { this.strItemDescricao = ItemDescricao;  }
    public String getItemDescricao() { return this.strItemDescricao;}
    public int    getIdx()            { return this.ordinal();      }
    // ----------------------------------------------------------------------------------------------------------------
    public static EnumTruxBatLiIonState fromInt(int i) 
    {
        // Scans values() for a matching ordinal, so fromInt(x.getIdx()) returns x. With three
        // states, 2 gives CTE_BAT_LIION_100_POR_CENTO, while 3 or -1 gives CTE_VALOR_SEGURANCA.
        for (EnumTruxBatLiIonState opcao : EnumTruxBatLiIonState.values())
        {
            if (opcao.ordinal() == i)
                return opcao;
        }

        return CTE_VALOR_SEGURANCA;
    }    
    
}
