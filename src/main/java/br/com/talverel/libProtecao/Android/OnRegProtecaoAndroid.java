package br.com.talverel.libProtecao.Android;

import java.util.Calendar;

/**
 * Outcomes of TRegProtecao's date checks: the clock was set back before the last use, a new
 * last-use date is to be saved, or the result of a check.
 */
public interface OnRegProtecaoAndroid
{
  void onVoltouDataUltimoUso(Calendar pDataVoltou, Calendar pDataAchada);

  void onSalvarDataUltimoUso(Calendar pDataDeGravar);

  void onAviso(EnumErroProtecaoAndroid enumErroProtecaoAndroid);
}
