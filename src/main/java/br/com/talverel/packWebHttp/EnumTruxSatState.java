/*
 * Names the satellite link conditions, each with a display text. The enum converts between a state
 * and its ordinal, and numbers with no matching state fall back to CTE_SAT_STATE_NONE.
 */
package br.com.talverel.packWebHttp;

public enum EnumTruxSatState
{
    CTE_SAT_STATE_NONE                  (  "INDEFINIDO"),

    CTE_SAT_STATE_OK                    (  "OK PRONTO"),
    CTE_SAT_STATE_PANE_DESCONECTADO     (  "DESCONECTADO"),
    CTE_SAT_STATE_SEM_SINAL             (  "SEM SINAL")
    ;

    public static final String			    CTE_NOME                = "EnumTruxSatState";
    public static final EnumTruxSatState    CTE_VALOR_SEGURANCA     = CTE_SAT_STATE_NONE;

    // ----------------------------------------------------------------------------------------------------------------
    private final String strItemDescricao;
    EnumTruxSatState(String ItemDescricao) { this.strItemDescricao = ItemDescricao;  }
    public String getItemDescricao() { return this.strItemDescricao;}
    public int    getIdx()            { return this.ordinal();      }
    // ----------------------------------------------------------------------------------------------------------------
    public static EnumTruxSatState fromInt(int i) 
    {
        // Searches values() by ordinal. With four states, fromInt(3) gives
        // CTE_SAT_STATE_SEM_SINAL, while 4 or any negative number gives CTE_SAT_STATE_NONE, so
        // fromInt(x.getIdx()) returns x.
        for (EnumTruxSatState opcao : EnumTruxSatState.values())
        {
            if (opcao.ordinal() == i)
                return opcao;
        }

        return CTE_VALOR_SEGURANCA;
    }    
    
}
