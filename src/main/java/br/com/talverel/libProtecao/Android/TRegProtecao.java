/*
 * Checks a set of protection dates against the device's current date and reports the result to an
 * OnRegProtecaoAndroid listener. Each setter stores a copy of its date with the time zeroed and
 * then reruns VerificaDatas. That method recomputes the days until expiry and then tests the dates
 * in a fixed order, stopping at the first problem. A date counts only when it is non-null and not
 * before 1 June 2014.
 */
package br.com.talverel.libProtecao.Android;

import android.content.Context;

import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;

import java.util.Calendar;

public class TRegProtecao
{
  private Calendar calDataExpiracaoPodridao;
  private Calendar calDataGPS;
  private Calendar calDataArqBin;
  private Calendar calDataUltimoUso;

  private Calendar cal_Hum_Jun_2014;

  private int iDiasParaApodrecer;

  private OnRegProtecaoAndroid listenerExterno;
  private Context mContext;

  public TRegProtecao(Context pContext
          , OnRegProtecaoAndroid pListenerExterno
  )
  {
    calDataExpiracaoPodridao = null;
    calDataGPS = null;
    calDataArqBin = null;
    calDataUltimoUso = null;

    listenerExterno = pListenerExterno;
    mContext = pContext;


    cal_Hum_Jun_2014 = Calendar.getInstance();
    cal_Hum_Jun_2014.set(2014, Calendar.JUNE, 1, 0, 0, 0);
  }

  /**
   * Cloning keeps later changes to the caller's Calendar out of this object, and zeroing the time
   * makes comparisons with today work in whole days.
   */
  public void SetaDataBin_ConfereSeOkx(Calendar cal)
  {
    calDataArqBin = (Calendar) cal.clone();
    CalendarUtilTotem.ZeraTime(calDataArqBin);

    VerificaDatas(EnumMotivoVerificaData.CTE_MOTIVO_VERIFICA_DATA_OUTRO);
  }

  public void SetaDataUltimoUso_ConfereSeOk(Calendar cal)
  {
    calDataUltimoUso = (Calendar) cal.clone();
    CalendarUtilTotem.ZeraTime(calDataUltimoUso);

    // Only this motive lets the last-use check ask the listener to save today or report a date
    // that was moved back.
    VerificaDatas(EnumMotivoVerificaData.CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO);
  }

  public void SetaDataExpiracaoPodridao_ConfereSeOk(Calendar cal)
  {
    calDataExpiracaoPodridao = (Calendar) cal.clone();
    CalendarUtilTotem.ZeraTime(calDataExpiracaoPodridao);

    VerificaDatas(EnumMotivoVerificaData.CTE_MOTIVO_VERIFICA_DATA_OUTRO);
  }

  private void AtualizaDiasParaApodrecer()
  {
    Calendar calLocalOS;

    calLocalOS = Calendar.getInstance();

    // ZERA para comparacao via dayofyrar CORRETA
    CalendarUtilTotem.ZeraTime(calLocalOS);
    CalendarUtilTotem.ZeraTime(calDataExpiracaoPodridao);

    // Recalculated at the start of every verification, even when the checks then return early, so
    // getiDiasParaApodrecer reflects the most recent call.
    iDiasParaApodrecer = CalendarUtilTotem.getDaysDifference(calLocalOS, calDataExpiracaoPodridao);
  }

  /**
   * Returns false for null or for any date before the reference built in the constructor.
   */
  public boolean CalDateValido(String zCad, Calendar cd)
  {
    if (cd == null)
      return (false);

    try
    {
      if (cd.compareTo(cal_Hum_Jun_2014) >= 0)
        return (true);
      else
        return (false);
    }
    catch (Exception e)
    {
      return (false);
    }
  }

  public void ForcaVerificacao()
  {
    VerificaDatas(EnumMotivoVerificaData.CTE_MOTIVO_VERIFICA_DATA_OUTRO);
  }

  private void VerificaDatas(EnumMotivoVerificaData opMotivo)
  {
    Calendar calLocalOS;

    calLocalOS = Calendar.getInstance();

    // ZERA para comparacao via dayofyrar CORRETA
    CalendarUtilTotem.ZeraTime(calLocalOS);

    AtualizaDiasParaApodrecer();

    // Fires only when all four dates fail CalDateValido; one null date alone does not trigger it.
    if ((!CalDateValido("calDataGPS", calDataGPS))
            && (!CalDateValido("calDataArqBin", calDataArqBin))
            && (!CalDateValido("calDataExpiracao", calDataExpiracaoPodridao))
            && (!CalDateValido("calDataUltimoUso", calDataUltimoUso))
            )
    {
      // Nenhuma data eh valida. Serve para aparecer na primeira vez
      listenerExterno.onAviso(EnumErroProtecaoAndroid.opErroProtAndroid_TodasDatasInvalidas);
      return;
    }

    // Today earlier than the binary file date fails; the same day passes.
    if (CalDateValido("calDataArqBin", calDataArqBin) &&
            (calLocalOS.compareTo(calDataArqBin) < 0))
    {
      listenerExterno.onAviso(EnumErroProtecaoAndroid.opErroProtAndroid_DataOS_Menor_DataArqBin);
      return;
    }

    // The test is strict: an expiry of 10 June passes on 10 June and fails on 11 June.
    if (CalDateValido("calDataExpiracao", calDataExpiracaoPodridao))
      if (calDataExpiracaoPodridao.compareTo(calLocalOS) < 0)
      {
        listenerExterno.onAviso(EnumErroProtecaoAndroid.opErroProtAndroid_DataExpiracaoPodridao_Menor_DataOS);
        return;
      }


    if (CalDateValido("calDataUltimoUso", calDataUltimoUso))
    {
      String xcc = "now=" + FormatCalendar.CalendarToStr(calLocalOS, EnumCalFormat.opCAL_DataHMS);
      xcc += "ultimo uso=" + FormatCalendar.CalendarToStr(calDataUltimoUso, EnumCalFormat.opCAL_DataHMS);

      // An earlier last use is the normal case and still ends with NoneOK; equal dates also reach
      // NoneOK.
      if (calDataUltimoUso.compareTo(calLocalOS) < 0)
      {
        // Coisa Normal, LastDateAccess Menor do que agora;

        if (opMotivo == EnumMotivoVerificaData.CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO)
          listenerExterno.onSalvarDataUltimoUso(calLocalOS);

      }
      else if (calDataUltimoUso.compareTo(calLocalOS) > 0)
      {
        // Este cai aqui quando o cara VOLTA a data
        // Data eh maior do que lastdate

        if (opMotivo == EnumMotivoVerificaData.CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO)
          listenerExterno.onVoltouDataUltimoUso(calLocalOS, calDataUltimoUso);

        // Returns without any onAviso, so with any motive other than SETADO_ULTIMO_USO the
        // listener hears nothing from this call.
        return;

      }
    }

    // Como ninguem avisou retorno OK
    listenerExterno.onAviso(EnumErroProtecaoAndroid.opErroProtAndroid_NoneOK);
  }

  public int getiDiasParaApodrecer()
  {
    return iDiasParaApodrecer;
  }
}
