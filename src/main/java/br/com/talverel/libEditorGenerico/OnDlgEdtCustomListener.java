package br.com.talverel.libEditorGenerico;

import br.com.talverel.packBean.EnumOrigemBotaoClick;

public interface OnDlgEdtCustomListener {
    /** Enter: valor digitado (inteiro em ponto fixo, conforme a mascara), origem e objeto externo. */
    void onOk(int iValor, EnumOrigemBotaoClick opOrigem, Object objExterno);

    /** Editor fechado sem valor. */
    void onCancel(EnumEditorCancelOrigem opOrigem);

    /** Tecla Voltar: volta ao campo anterior. */
    void onVoltaCampo();

    /** No editor de espera, qualquer tecla ou texto tocado que nao fecha o editor. */
    void onClickEmAlgo(EnumTeclaEditor opTecla, EnumOrigemBotaoClick opOrigem);
}
