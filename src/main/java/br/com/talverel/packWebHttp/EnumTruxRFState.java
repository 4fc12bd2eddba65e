/*
 * Names the RF link conditions, each with a display text. The enum converts between a state and
 * its ordinal, and any number outside the declared range falls back to CTE_RF_STATE_NONE.
 */
package br.com.talverel.packWebHttp;

public enum EnumTruxRFState
{
    CTE_RF_STATE_NONE                  (  "INDEFINIDO"),

    CTE_RF_STATE_OK                    (  "OK"),
    CTE_RF_STATE_PANE_BAIXA_EFICIENCIA (  "BAIXA EFICIENCIA"),
    CTE_RF_STATE_PANE_DESCONECTADO     (  "DESCONECTADO"),
    CTE_RF_STATE_PANE_CABO_INVERTIDO   (  "CABO INVERTIDO")
    ;

    public static final String			CTE_NOME                                = "EnumTruxRFState";
    public static final EnumTruxRFState       CTE_VALOR_SEGURANCA     = CTE_RF_STATE_NONE;

    // ----------------------------------------------------------------------------------------------------------------
    private final String strItemDescricao;
    EnumTruxRFState(String ItemDescricao) { this.strItemDescricao = ItemDescricao;  }
    public String getItemDescricao() { return this.strItemDescricao;}
    public int    getIdx()            { return this.ordinal();      }
    // ----------------------------------------------------------------------------------------------------------------
    public static EnumTruxRFState fromInt(int i) 
    {
        // Compares each constant's ordinal with i, and the loop returns the first match. With five
        // states, fromInt(2) gives CTE_RF_STATE_PANE_BAIXA_EFICIENCIA, and fromInt(7) reaches
        // CTE_VALOR_SEGURANCA, which is CTE_RF_STATE_NONE.
        for (EnumTruxRFState opcao : EnumTruxRFState.values())
        {
            if (opcao.ordinal() == i)
                return opcao;
        }

        return CTE_VALOR_SEGURANCA;
    }    
    
}
