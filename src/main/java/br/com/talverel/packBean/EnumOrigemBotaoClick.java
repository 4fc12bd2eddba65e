package br.com.talverel.packBean;

/**
 * De onde veio o clique de um botao: nenhum, tela (vidro) ou botoeira externa (blackbox). A tag
 * vai gravada em um byte nos logs de correcao de km.
 */
public enum EnumOrigemBotaoClick {
    CTE_ORIGEM_CLICK_NONE       (0, "Nenhum"),
    CTE_ORIGEM_CLICK_VIDRO      (1, "Tela"),
    CTE_ORIGEM_CLICK_BLACKBOX   (2, "Botoeira");

    /** fromTag devolve este valor quando nenhuma tag confere. */
    public static final EnumOrigemBotaoClick CTE_VALOR_SEGURANCA = CTE_ORIGEM_CLICK_NONE;

    private final int iTag;
    private final String strItemSummary;

    private EnumOrigemBotaoClick(int iTag, String strItemSummary) {
        this.iTag = iTag;
        this.strItemSummary = strItemSummary;
    }

    public int getiTag() {
        return iTag;
    }

    public String getStrItemSummary() {
        return strItemSummary;
    }

    public static EnumOrigemBotaoClick fromTag(int iTag) {
        for (EnumOrigemBotaoClick valor : values()) {
            if (valor.iTag == iTag) return valor;
        }
        return CTE_VALOR_SEGURANCA;
    }
}
