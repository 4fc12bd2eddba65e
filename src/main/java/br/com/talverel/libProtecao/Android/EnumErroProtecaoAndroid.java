package br.com.talverel.libProtecao.Android;

//------------------------------------------------------------------------------
//      Resultado da verificacao das datas (TRegProtecao)
//------------------------------------------------------------------------------

public enum EnumErroProtecaoAndroid
{
  opErroProtAndroid_NoneOK,
  opErroProtAndroid_TodasDatasInvalidas,
  opErroProtAndroid_DataOS_Menor_DataArqBin,
  opErroProtAndroid_DataExpiracaoPodridao_Menor_DataOS;

  // Texto do motivo: so o codigo
  public String getStrErroDescricao()
  {
    return name();
  }
}
