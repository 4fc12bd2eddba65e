package br.com.talverel.packsubmenu;

/**
 * Grade de botoes do DlgSubMenu: quantos botoes a selecao percorre e se as teclas externas
 * acionam botoes fixos (INC = A, ENTER = B, DEC = C) em vez de mover a selecao.
 */
public enum EnumTipoSubMenu {
    CTE_SUB_MENU_INDEFINIDO                                 ( 1, false),
    CTE_SUB_MENU_HUMA_LINHA_DUAS_COLUNAS                    ( 2, false),
    CTE_SUB_MENU_TRES_POSICOES_VERTICALx                    ( 3, false),
    CTE_SUB_MENU_TRES_POSICOES_VERTICAL_ACIONAMENTO_DIRETO  ( 3, true ),
    CTE_SUB_MENU_QUATRO_POSICOES_QUALQUER                   ( 4, false),
    CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTALx                ( 4, false),
    CTE_SUB_MENU_QUATRO_POSICOES_HORIZONTAL_ACIONAMENTO_DIRETO( 4, true ),
    CTE_SUB_MENU_SEIS_POSICOES                              ( 6, false),
    CTE_SUB_MENU_SEIS_POSICOES_HORIZONTAL                   ( 6, false),
    CTE_SUB_MENU_OITO_POSICOESx                             ( 8, false),
    CTE_SUB_MENU_OITO_POSICOES_HORIZONTAL                   ( 8, false),
    CTE_SUB_MENU_DEZ_POSICOES_AUTO                          (10, false),
    CTE_SUB_MENU_DOZE_POSICOES                              (12, false);

    private final int iQtdeBotoes;
    private final boolean bAcionamentoDireto;

    private EnumTipoSubMenu(int iQtdeBotoes, boolean bAcionamentoDireto) {
        this.iQtdeBotoes = iQtdeBotoes;
        this.bAcionamentoDireto = bAcionamentoDireto;
    }

    public int getiQtdeBotoes() {
        return iQtdeBotoes;
    }

    public boolean isbAcionamentoDireto() {
        return bAcionamentoDireto;
    }
}
