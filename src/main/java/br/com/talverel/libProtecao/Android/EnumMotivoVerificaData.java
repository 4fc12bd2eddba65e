package br.com.talverel.libProtecao.Android;

//------------------------------------------------------------------------------
//      Por que TRegProtecao verifica as datas: so a data de ultimo uso recem
//      setada pode gravar o novo ultimo uso ou acusar a data voltada
//------------------------------------------------------------------------------

public enum EnumMotivoVerificaData
{
  CTE_MOTIVO_VERIFICA_DATA_OUTRO,
  CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO;
}
