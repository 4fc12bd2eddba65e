package br.com.talverel.libnaveroad.packToken;

//------------------------------------------------------------------------------
//      Onde o momento atual cai em relacao a um periodo (checkin .. checkout)
//------------------------------------------------------------------------------

public enum EnumDatePeriodTimelineStatus
{
    CTE_TIMELINE_INDEFINIDO,
    CTE_TIMELINE_ERRO_FIM_MENOR_QUE_INICIO,
    CTE_TIMELINE_PERIODO_SERAH_FUTURO,
    CTE_TIMELINE_PERIODO_ATIVO,
    CTE_TIMELINE_PERIODO_JAFOI_PASSADO;
}
