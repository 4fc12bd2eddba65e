/*
 * Catalogues alert and hardware events reported by the Trux device, each with a numeric code,
 * three category flags for SOS, VPLP and 3 Curecas, and long and short Portuguese texts. Codes run
 * 0 to 51 in declaration order, so a constant's valor equals its ordinal. fromValor looks up by
 * code and fromInt by position, and both fall back to CTE_LOG_TEMA_INVALIDO for unknown input.
 * Peripheral events get no flag in the constructor; isbEhPeriferico recognises them by the code
 * range bounded by the first and last peripheral constants. getItems exposes the long texts
 * indexed by position.
 */
package br.com.talverel.truxtools.libtrux;

public enum EnumTruxAlertasAndHardwareEvents
{
    // Motivos de DangerStop desligado / Interações do usuário
    CTE_LOG_TEMA_INVALIDO(                                0,false,false,false, "Tema inválido (cod 0)",              "Tema inválido (codigo 0)"),

    /**
     * Unlike the other Danger Stop entries from code 2 to 20, this one passes false for bEhVPLP,
     * so isbEhVPLP returns false for it.
     */
    CTE_LOG_DANGER_STOP_OFF_INDEFINIDO(                   1,false,false,false, "Danger Stop desligado por motivo indefinido", "Danger Stop OFF indefinido"),
    CTE_LOG_DANGER_STOP_OFF_TECLADO(                      2,false,true,false, "Danger Stop desligado pelo teclado", "Danger Stop OFF teclado"),
    CTE_LOG_DANGER_STOP_OFF_ANDOU(                        3,false,true,false, "Danger Stop desligado porque o veículo andou", "Danger Stop OFF andou"),
    CTE_LOG_DANGER_STOP_OFF_SOS_SOBREPOS(                 4,false,true,false, "Danger Stop substituído por SOS", "Danger Stop OFF SOS sobrepôs"),
    // ------ Recebeu confirmação por Satélite
    CTE_LOG_DANGER_STOP_RX_ACK_FROM_SAT(                  5,false,true,false, "Danger Stop confirmado pela central", "Danger Stop ACK satélite"),
    // ------ Acionamento / desligamento de Danger Stop
    CTE_LOG_DANGER_STOP_START_BOTOEIRA_MANUAL(            6,false,true,false, "Danger Stop acionado pela botoeira", "Danger Stop ON botoeira"),
    CTE_LOG_DANGER_STOP_START_BANDEIRA_AZUL(              7,false,true,false, "Danger Stop acionado por bandeira azul", "Danger Stop ON bandeira azul"),
    CTE_LOG_DANGER_STOP_START_FOGUETINHO_SAT(             8,false,true,false, "Danger Stop acionado por comando de satélite", "Danger Stop ON comando SAT"),
    CTE_LOG_DANGER_STOP_START_CAPOTAMENTO_NAO_EXISTE_AINDA( 9,false,true,false, "Danger Stop acionado por capotamento", "Danger Stop ON capotamento"),
    CTE_LOG_DANGER_STOP_OFF_FOGUETINHO_SAT_OFF(           10,false,true,false, "Danger Stop desligado por comando de satélite", "Danger Stop OFF comando SAT"),
    // ------
    CTE_LOG_DANGER_STOP_TROCOU_POR_OUTRO_MAIS_PROXIMO(    11,false,true,false, "Alerta trocado por outro veículo parado mais próximo", "Danger Stop trocou por mais próximo"),
    CTE_LOG_DANGER_STOP_VIROU_EMISSOR(                    12,false,true,false, "Alerta cancelado porque o próprio veículo passou a emitir alerta", "Danger Stop OFF virou emissor"),
    /**
     * Code 13 has a reserved description but keeps the VPLP flag of its group.
     */
    CTE_LOG_DANGER_STOP_DUMMY_D(                          13,false,true,false, "Tema reservado Danger Stop D", "Reservado"),

    // Motivos de "On" ou "Off" de Danger Stop Rápido

    CTE_LOG_DANGER_STOP_RAPIDO_ON_DLR_BAIXO_MODO_SEGURANCA(14,false,true,false, "Alerta de veículo parado ligado por proximidade", "Alerta VPLP ON proximidade"),
    CTE_LOG_DANGER_STOP_RAPIDO_ON_POR_HODOM(              15,false,true,false, "Alerta de veículo parado ligado por hodômetro", "Alerta VPLP ON hodômetro"),

    CTE_LOG_DANGER_STOP_RAPIDO_OFF_PASSOU_PELO_PARADO(    16,false,true,false, "Passou pelo veículo parado", "Passou pelo parado"),
    CTE_LOG_DANGER_STOP_RAPIDO_OFF_VIA_TECLADO_ESTRANHO(  17,false,true,false, "Alerta de veículo parado cancelado pelo teclado", "Alerta VPLP OFF teclado"),

    CTE_LOG_DANGER_STOP_RAPIDO_OFF_TIMEOUT_SEM_RECEBER_DADO(18,false,true,false, "Alerta encerrado por perda de sinal RF", "Alerta VPLP OFF timeout RF"),
    CTE_LOG_DANGER_STOP_RAPIDO_OFF_SAIU_RAIO_EXTERNO(     19,false,true,false, "Saiu do raio do veículo parado", "Alerta VPLP OFF saiu raio"),
    CTE_LOG_DANGER_STOP_RAPIDO_OFF_OUTRO_VPLP_POR_CIMA(   20,false,true,false, "Alerta substituído por outro veículo parado", "Alerta VPLP OFF outro por cima"),

    // ==========  Parte II - Definições para SOS

    CTE_LOG_SOS_OFF_INDEFINIDO(                           21,false,false,false, "SOS desligado por motivo indefinido", "SOS OFF indefinido"),
    /**
     * Codes 21 to 40 repeat the reasons of codes 1 to 20 in the same order, offset by 20, with the
     * SOS flag in place of the VPLP flag; for example, 18 and 38 are both RF-timeout endings.
     */
    CTE_LOG_SOS_OFF_TECLADO(                              22,true,false,false, "SOS desligado pelo teclado", "SOS OFF teclado"),
    CTE_LOG_SOS_OFF_ANDOU(                                23,true,false,false, "SOS desligado porque o veículo andou", "SOS OFF andou"),
    CTE_LOG_SOS_OFF_SOBREPOSTO_POR_OUTRO(                 24,true,false,false, "SOS substituído por outro alerta", "SOS OFF sobreposto"),
    // ------ Confirmação de recebimento (ACK) por Satélite
    CTE_LOG_SOS_RX_ACK_FROM_SAT(                          25,true,false,false, "SOS confirmado pela central", "SOS ACK satélite"),
    // ------ Acionamento / desligamento de SOS
    CTE_LOG_SOS_START_BOTOEIRA_MANUAL(                    26,true,false,false, "SOS acionado pela botoeira", "SOS ON botoeira"),
    CTE_LOG_SOS_START_BANDEIRA_AZUL_NAO_EXISTE_AINDA(     27,true,false,false, "SOS acionado por bandeira azul", "SOS ON bandeira azul"),
    CTE_LOG_SOS_START_COMANDO_SAT(                        28,true,false,false, "SOS acionado por comando de satélite", "SOS ON comando SAT"),
    CTE_LOG_SOS_START_CAPOTAMENTO_NAO_EXISTE_AINDA(       29,true,false,false, "SOS acionado por capotamento", "SOS ON capotamento"),
    CTE_LOG_SOS_OFF_COMANDO_SAT(                          30,true,false,false, "SOS desligado por comando de satélite", "SOS OFF comando SAT"),
    // ------
    CTE_LOG_SOS_TROCOU_POR_OUTRO_MAIS_PROXIMO(            31,true,false,false, "Alerta de SOS trocado por outro veículo parado mais próximo", "SOS trocou por mais próximo"),
    CTE_LOG_SOS_VIROU_EMISSOR(                            32,true,false,false, "Alerta de SOS cancelado porque o próprio veículo passou a emitir alerta", "SOS OFF virou emissor"),
    CTE_LOG_SOS_DUMMY_D(                                  33,true,false,false, "Tema reservado SOS D", "Reservado"),

    // Motivos de "On" ou "Off" de Alerta de SOS rápido

    CTE_LOG_SOS_RAPIDO_ON_DLR_BAIXO_MODO_SEGURANCA(       34,true,false,false, "Alerta de SOS ligado por proximidade", "Alerta SOS ON proximidade"),
    CTE_LOG_SOS_RAPIDO_ON_POR_HODOM(                      35,true,false,false, "Alerta de SOS ligado por hodômetro", "Alerta SOS ON hodômetro"),

    CTE_LOG_SOS_RAPIDO_OFF_PASSOU_PELO_PARADO(            36,true,false,false, "Passou pelo SOS", "Passou pelo SOS"),
    CTE_LOG_SOS_RAPIDO_OFF_VIA_TECLADO_ESTRANHO(          37,true,false,false, "Alerta de SOS cancelado pelo teclado", "Alerta SOS OFF teclado"),

    CTE_LOG_SOS_RAPIDO_OFF_TIMEOUT_SEM_RECEBER_DADO(      38,true,false,false, "Alerta de SOS encerrado por perda de sinal RF", "Alerta SOS OFF timeout RF"),
    CTE_LOG_SOS_RAPIDO_OFF_SAIU_RAIO_EXTERNO(             39,true,false,false, "Saiu do raio do veículo em SOS", "Alerta SOS OFF saiu raio"),
    CTE_LOG_SOS_RAPIDO_OFF_OUTRO_ALERTA_POR_CIMA(         40,true,false,false, "Alerta de SOS substituído por outro", "Alerta SOS OFF outro por cima"),

    // ========== Parte III - Definições para 3 Curecas

    CTE_LOG_3_CURECA_ON_DLR_BAIXO_MODO_SEGURANCA(         41,false,false,true, "Perigo 3 curecas iniciado pela distância em linha reta", "3 Curecas ON por DLR"),
    CTE_LOG_3_CURECA_ON_POR_HODOM(                        42,false,false,true, "Perigo 3 curecas iniciado pelo hodômetro", "3 Curecas ON por hodômetro"),

    CTE_LOG_3_CURECA_OFF_PASSOU_PELO_PONTO(               43,false,false,true, "Perigo 3 curecas encerrado na passagem pelo ponto", "3 Curecas OFF passou"),
    CTE_LOG_3_CURECA_OFF_SAIU_RAIO_EXTERNO(               44,false,false,true, "Perigo 3 curecas encerrado ao sair do raio externo", "3 Curecas OFF saiu raio"),
    CTE_LOG_3_CURECA_OFF_ABORTOU_TIMEOUT(                 45,false,false,true, "Perigo 3 curecas abortado por timeout de segurança", "3 Curecas OFF abortou timeout"),

    // ======= Parte IV - Periféricos
    // ----- Mudanças de estado
    CTE_LOG_PERIF_CABO_CONECTOU(                          46,false,false,false, "Periférico conectado", "Perif cabo conectou"),
    CTE_LOG_PERIF_CABO_DESCONECTOU(                       47,false,false,false, "Periférico desconectado", "Perif cabo desconectou"),
    CTE_LOG_PERIF_CABO_TROCADO_ERRADO(                    48,false,false,false, "Periférico trocado no conector errado", "Perif cabo trocado"),
    CTE_LOG_PERIF_NAO_DETECTADO_NO_BOOT(                  49,false,false,false, "Periférico não detectado no boot", "Perif ausente no boot"),
    CTE_LOG_PERIF_DADOS_PANE(                             50,false,false,false, "Periférico em pane de dados", "Perif dados em pane"),
    CTE_LOG_PERIF_DADOS_OK(                               51,false,false,false, "Periférico com dados OK", "Perif dados OK");


    // --------------------------------------------------------------------------- ---------------
    public static final String CTE_NOME = "EnumTruxAlertasAndHardwareEvents";
    /**
     * Returned by fromInt and fromValor on any unmatched number, such as fromValor(52) or
     * fromValor(-1). Because it is also the real code 0, callers cannot tell a miss from that code
     * by the result alone.
     */
    public static final EnumTruxAlertasAndHardwareEvents CTE_VALOR_SEGURANCA = CTE_LOG_TEMA_INVALIDO; // Em caso de valor inválido, atribuir este como valor de segurança!

    /**
     * Explicit event code; fromValor and the peripheral range test use it rather than ordinal,
     * though here both match.
     */
    private final int     valor;

    /**
     * Category flags set per constant and read back through their isbEh getters; the peripheral
     * category has no flag of its own.
     */
    private final boolean bEhSOS;
    private final boolean bEhVPLP;
    private final boolean bEh3Cureca;

    private final String  strItemDescricao; // Mensagem maior para o usuário ler, exemplo: Passou pelo veículo parado
    private final String  strItemSummary;   // Mensagem curta, exemplo: Passou pelo parado

    // --------------------------------------------------------------------------- ---------------
    EnumTruxAlertasAndHardwareEvents(int     valor,
                                     boolean bEhSOS,
                                     boolean bEhVPLP,
                                     boolean bEh3Cureca,
                                     String  strItemDescricao,
                                     String  strItemSummary)
    {
        this.valor            = valor;
        this.bEhSOS           = bEhSOS;
        this.bEhVPLP          = bEhVPLP;
        this.bEh3Cureca       = bEh3Cureca;
        this.strItemDescricao = strItemDescricao;
        this.strItemSummary   = strItemSummary;
    }

    public boolean isbEhSOS()        { return bEhSOS;             }
    public boolean isbEhVPLP()       { return bEhVPLP;            }
    public boolean isbEh3Cureca()    { return bEh3Cureca;         }
    /**
     * Inclusive range test over codes 46 to 51: CTE_LOG_PERIF_DADOS_PANE (50) yields true, while
     * CTE_LOG_3_CURECA_OFF_ABORTOU_TIMEOUT (45) yields false.
     */
    public boolean isbEhPeriferico() { return (valor >= CTE_LOG_PERIF_CABO_CONECTOU.valor) && (valor <= CTE_LOG_PERIF_DADOS_OK.valor); }

    public int     getValor()        { return valor;              }
    /**
     * Narrowing cast to the low 8 bits; codes 0..51 fit unchanged, but a code above 127 would come
     * out negative.
     */
    public byte    getValorByte()    { return (byte) valor;       }
    public String  getItemDescricao() { return strItemDescricao; }
    public String  getItemSummary()   { return strItemSummary;   }

    // --------------------------------------------------------------------------- ---------------
    public static CharSequence[] getItems()
    {
        // Array length equals the constant count (52), and each description goes to its ordinal
        // slot. So result[16] is "Passou pelo veículo parado", and index i converts back via
        // fromInt(i).
        String[] result = new String[EnumTruxAlertasAndHardwareEvents.values().length];
        for (EnumTruxAlertasAndHardwareEvents x : EnumTruxAlertasAndHardwareEvents.values())
            result[x.ordinal()] = x.getItemDescricao();
        return result;
    }

    // --------------------------------------------------------------------------- ---------------
    public int getIdx()
    {
        // Position in declaration order, which shifts if constants are inserted or reordered,
        // unlike valor.
        return this.ordinal();
    }

    // --------------------------------------------------------------------------- ---------------
    public static EnumTruxAlertasAndHardwareEvents fromInt(int idx)
    {
        // Linear scan over values() comparing ordinal; a negative index, or one of 52 or more,
        // finds no match.
        for (EnumTruxAlertasAndHardwareEvents opt : EnumTruxAlertasAndHardwareEvents.values())
            if (opt.ordinal() == idx)
                return opt;
        return CTE_VALOR_SEGURANCA;
    }

    // --------------------------------------------------------------------------- ---------------
    public static EnumTruxAlertasAndHardwareEvents fromValor(int valor)
    {
        // Linear scan comparing the explicit code; the first matching constant wins, and codes are
        // distinct here, so at most one matches.
        for (EnumTruxAlertasAndHardwareEvents opt : EnumTruxAlertasAndHardwareEvents.values())
            if (opt.valor == valor)
                return opt;
        return CTE_VALOR_SEGURANCA;
    }

} //public enum EnumTruxAlertasAndHardwareEvents
