package br.com.talverel.packsubmenu;

import br.com.talverel.packBean.EnumOrigemBotaoClick;

public interface OnDlgSubMenuListener {
    /** Botao iIndiceBotao (A=0 ... L=11) de id iID clicado, pela tela ou pela botoeira. */
    void onClick(int iIndiceBotao, int iID, EnumOrigemBotaoClick opOrigemClick, Object objExterno);

    /** Menu cancelado (back do Android ou botao do tipo cancela). */
    void onCancel(EnumSubMenuCancelOrigem opOrigem);
}
