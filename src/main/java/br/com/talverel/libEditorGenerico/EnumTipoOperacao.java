package br.com.talverel.libEditorGenerico;

/** O editor digita um numero ou so espera uma tecla (EdiWait). */
public enum EnumTipoOperacao {
    CTE_OPERACAO_EDITOR_DE_NUMERO,
    CTE_OPERACAO_EDI_WAIT
}
