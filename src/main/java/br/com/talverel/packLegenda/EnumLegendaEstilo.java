package br.com.talverel.packLegenda;

/** Onde fica a legenda de um campo em relacao ao texto principal. */
public enum EnumLegendaEstilo {
    CTE_LEGENDA_SEM_LEGENDA,
    CTE_LEGENDA_EMBAIXO_ENCAVALADA,
    CTE_LEGENDA_EMBAIXO_EXCLUSIVA,
    CTE_LEGENDA_EMCIMA_EXCLUSIVA,
    CTE_LEGENDA_EMCIMA_COM_BORDA,
    CTE_LEGENDA_EMBAIXO_COM_BORDA
}
