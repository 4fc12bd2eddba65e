package br.com.talverel.packBean;

/** Como um botao e montado: nao existe, so texto, so imagem ou texto com imagem. */
public enum EnumTipoBotao {
    CTE_BOTAO_NAO_EXISTE,
    CTE_BOTAO_SOMENTE_TEXTO,
    CTE_BOTAO_SOMENTE_IMAGEM,
    CTE_BOTAO_TEXTO_COM_IMAGEM
}
