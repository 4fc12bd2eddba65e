package br.com.talverel.libEditorGenerico;

/**
 * As duas opcoes de layout do editor de numero (A e B), trocadas com um toque no texto principal.
 * B nulo: so existe a opcao A.
 */
public enum EnumOpcoesLayoutTeclado {
    CTE_TEC_A_NUMGDE_B_NULL             (EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE, null),
    CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO  (EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE, EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_SIMPLIFICADO_REDUZIDO),
    CTE_TEC_A_SIMPLESREDUZIDO_B_NUMGDE  (EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_SIMPLIFICADO_REDUZIDO, EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE);

    /** fromInt devolve este valor para um indice fora da lista. */
    public static final EnumOpcoesLayoutTeclado CTE_VALOR_SEGURANCA = CTE_TEC_A_NUMGDE_B_NULL;

    private final EnumTipoLayoutEditor opLayout_A;
    private final EnumTipoLayoutEditor opLayout_B;

    private EnumOpcoesLayoutTeclado(EnumTipoLayoutEditor opLayout_A, EnumTipoLayoutEditor opLayout_B) {
        this.opLayout_A = opLayout_A;
        this.opLayout_B = opLayout_B;
    }

    /** Layout da opcao A (bOpcao_A true) ou da B; null quando a opcao nao existe. */
    public EnumTipoLayoutEditor getLayoutSelecionado(boolean bOpcao_A) {
        return bOpcao_A ? opLayout_A : opLayout_B;
    }

    public int getIdx() {
        return ordinal();
    }

    public static EnumOpcoesLayoutTeclado fromInt(int iIdx) {
        for (EnumOpcoesLayoutTeclado valor : values()) {
            if (valor.ordinal() == iIdx) return valor;
        }
        return CTE_VALOR_SEGURANCA;
    }
}
