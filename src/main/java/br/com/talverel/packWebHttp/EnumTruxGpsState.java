/*
 * Names the GPS receiver conditions, each with a display text, and maps each to and from its
 * ordinal. CTE_GPS_STATE_NONE serves as the fallback for any out-of-range number.
 */
package br.com.talverel.packWebHttp;

public enum EnumTruxGpsState
{
    CTE_GPS_STATE_NONE                  (  "INDEFINIDO"),

    CTE_GPS_STATE_OK                    (  "OK COM SINAL"),
    CTE_GPS_STATE_PANE_SEM_SINAL        (  "SEM SINAL"),
    CTE_GPS_STATE_PANE_DESCONECTADO     (  "DESCONECTADO"),
    CTE_GPS_STATE_PANE_CABO_INVERTIDO   (  "CABO INVERTIDO")
    ;

    public static final String			CTE_NOME                                = "EnumTruxGpsState";
    public static final EnumTruxGpsState       CTE_VALOR_SEGURANCA     = CTE_GPS_STATE_NONE;

    // ----------------------------------------------------------------------------------------------------------------
    private final String strItemDescricao;
    EnumTruxGpsState(String ItemDescricao) { this.strItemDescricao = ItemDescricao;  }
    public String getItemDescricao() { return this.strItemDescricao;}
    public int    getIdx()            { return this.ordinal();      }
    // ----------------------------------------------------------------------------------------------------------------
    public static EnumTruxGpsState fromInt(int i) 
    {
        // A linear search over values() by ordinal. With five states, fromInt(4) gives
        // CTE_GPS_STATE_PANE_CABO_INVERTIDO, and fromInt(5) or fromInt(-1) gives
        // CTE_GPS_STATE_NONE. Appending a state widens the accepted range, but reordering states
        // changes which number maps to which state.
        for (EnumTruxGpsState opcao : EnumTruxGpsState.values())
        {
            if (opcao.ordinal() == i)
                return opcao;
        }

        return CTE_VALOR_SEGURANCA;
    }    
    
}
