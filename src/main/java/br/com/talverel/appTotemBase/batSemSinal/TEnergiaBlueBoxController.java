/*
 * Turns voltage readings of the external supply, in tenths of a volt, into an energy state with
 * hysteresis, alarm notifications, a peak value and two running averages, one for display and one
 * for logging. Readings reach the controller only through the record returned by
 * getRegBateriaLeituraAtual. DadoEnergiaBlueBoxRecebido then judges that reading against the
 * previous one's state, fires listener events on a transition, updates the peak and the averages
 * in the shared TRegBlueBoxEnergiaDados record, and finally copies the current reading over the
 * previous one. In autotest mode the listener gets a copy of that record, while the periodic log
 * report passes the record itself. The reset and click methods all rerun
 * DadoEnergiaBlueBoxRecebido so the listener sees the change at once.
 */
package br.com.talverel.appTotemBase.batSemSinal;

import br.com.talverel.appTotemBase.util.FlavorUtils;

import java.util.Calendar;

public class TEnergiaBlueBoxController
{

  /**
   * Hysteresis for the visual average when FlavorUtils.isSoftProducao() is true; an absolute
   * difference is never negative, so a threshold of -1 lets every new average through.
   */
  private static final int  CTE_HISTERESE_UMA_CASA_VOLTAGEM_ATUAL_PRODUCAO   = -1;

  /**
   * Visual-average hysteresis for the other flavors: the shown average only moves when the new one
   * differs from the saved value by 2 tenths (0.2 V) or more.
   */
  private static final int  CTE_HISTERESE_UMA_CASA_VOLTAGEM_ATUAL_COMPETIDOR = 2;

  // Soh para tela
  private static final int  CTE_TEMPO_MOSTRAR_MEDIA_10_HZ_PARA_VISUAL        = 5;                                                                            ;
  /**
   * Band around the threshold of 67: once powered, the state holds down to 64 (6.4 V); once
   * unpowered, it needs more than 70 (7.0 V) to come back, so a reading wobbling near 6.7 V does
   * not toggle the state.
   */
  private static final int  CTE_NIVEL_BAT_ALARME_HISTERESE                   = 3;

  // (a cada 3000, 5 Min)
  private static final int  CTE_TEMPO_MOSTRAR_MEDIA_10_HZ_PARA_LOGAR         = 300 * 10;                                           // = 3000 (3000 a 10HZ = 5M )

  /**
   * In tenths; the autotest flag bPicoOk is true only while the recorded maximum stays below this.
   */
  private static final int  CTE_PICO_AVISAR_PANE_VOLTAGEM_ALTA_DEMAIS        = 148;                                                // (14.8V)

  /**
   * Used unchanged only when the previous state is 0 (undefined), where the reading must exceed it
   * strictly.
   */
  private static final int  CTE_VOLTS_UMA_CASA_MINIMO_TEM_ENERGIA            = 67;                                                 // (6.7V)

  private static final int  CTE_TMP_MINIMO_REARMA_AVISO_12V_MS               = 30000;

  /**
   * Output record for the peak and both averages, created once and changed in place on each
   * evaluated reading.
   */
  private final TRegBlueBoxEnergiaDados                    RegBlueBoxEnergiaDadosxx;
  /**
   * Alarm record handed to onAlarmeChanged; this class only writes its opAlarmeBatAtivado and
   * bForcaHide.
   */
  private final TRegAlarmeStatusVisual                     RegAlarmeStatusVisual;

  /**
   * Record for the newest reading; this class computes its state field, but never sets its voltage
   * or validity flag.
   */
  private final TRegEnergiaBlueBoxInterno                  RegBateriaLeituraAtual;
  /**
   * Previous reading; both it and the current one must be flagged valid before any comparison
   * runs.
   */
  private final TRegEnergiaBlueBoxInterno                  RegBateriaLeituraAnterior_Old;

  /**
   * Last visual average reported in autotest mode, and -1 while none has been reported; the
   * hysteresis test measures against it.
   */
  private int                              iVoltsUmaCasaBlackBoxMediaVisual_SAVE;

  private OnEnergiaBlueBoxControllerListener                                   listenerExterno;

  /**
   * Readings counted toward the next visual average; the count and the sum below are reset
   * together after each average.
   */
  private int                              iCntMedia_ParaVisual;
  private int                              iAcumuladoVolts_ParaVisual;
  private int                              iAux_ParaVisual;

  /**
   * Count and sum for the log average, kept apart from the visual window so the two averages run
   * on different lengths.
   */
  private int                              iCntMedia_ParaLogar;
  private int                              iAcumuladoVolts_ParaLogar;

  private int                              iHistereeAux                             = 0;

  /**
   * When true, each finished visual average is also pushed to onBlueBoxVoltsAtual and stored in
   * the _SAVE field.
   */
  private boolean                          mbSendLeituraAtualDireto                 = false;

  /**
   * Time of the latest transition into state 1, replaced on each such transition.
   */
  private Calendar cal12VEntrou;

  /**
   * Last alarm value passed to setEnumAlarmeBatAtivado_SohQuandoMuda; starts at the dummy value.
   */
  private EnumAlarmeBatAtivado mOpAlarmeBatAtivalo_Saved;

  // *******************************************************************************************
  // Cosntrutor
  // *******************************************************************************************
  public TEnergiaBlueBoxController( OnEnergiaBlueBoxControllerListener pListener )
  {

    super();

    iAcumuladoVolts_ParaVisual = 0;
    iCntMedia_ParaVisual = 0;
    iVoltsUmaCasaBlackBoxMediaVisual_SAVE = -1;

    iAcumuladoVolts_ParaLogar = 0;
    iCntMedia_ParaLogar = 0;

    RegBlueBoxEnergiaDadosxx = new TRegBlueBoxEnergiaDados();
    RegAlarmeStatusVisual = new TRegAlarmeStatusVisual();

    cal12VEntrou = Calendar.getInstance();

    mOpAlarmeBatAtivalo_Saved = EnumAlarmeBatAtivado.CTE_BATALARME_INDEFINIDO_DUMMY;

    listenerExterno = pListener;

    RegBateriaLeituraAtual = new TRegEnergiaBlueBoxInterno();
    RegBateriaLeituraAnterior_Old = new TRegEnergiaBlueBoxInterno();

    mbSendLeituraAtualDireto = false;

    // Seeds the previous reading as a valid 0 V "no energy" sample, so the first valid reading is
    // judged by the stricter rule of more than 70.
    ForcaEstadoInicialEmPane();

  }

  // *******************************************************************************************
  // FIM Do Cosntrutor
  // *******************************************************************************************

  // *******************************************************************************************
  public void setSendLeituraAtualDireto( boolean bOp )
  // *******************************************************************************************
  {

    mbSendLeituraAtualDireto = bOp;

  }

  // *******************************************************************************************
  // Estados: 0 = indefinido, 1 = com energia, 2 = sem energia
  // *******************************************************************************************
  public void ForcaEstadoInicialEmPane()
  // *******************************************************************************************
  {

    // Marked valid with no real measurement, so the very first real reading can be compared at
    // once instead of only becoming a baseline.
    RegBateriaLeituraAnterior_Old.setbBat_Dado_Valido( true ); // ARTIGO DE FE

    RegBateriaLeituraAnterior_Old.setiVoltsUmaCasaBlackBox( 0 );
    RegBateriaLeituraAnterior_Old.setiEstadoEnergiaBlueBox( 2 );

    // The current state stays 0 until DadoEnergiaBlueBoxRecebido computes it; the current voltage
    // and validity flag are left as they are.
    RegBateriaLeituraAtual.setiEstadoEnergiaBlueBox( 0 );

  }

  // *******************************************************************************************
  public void ForcaRefresh()
  // *******************************************************************************************
  {

    // Re-evaluates the current reading, then sends the alarm record even without a transition, so
    // the listener always receives the present bForcaHide value.
    DadoEnergiaBlueBoxRecebido();
    listenerExterno.onAlarmeChanged( RegAlarmeStatusVisual );

  }

  // *******************************************************************************************
  public void DadoEnergiaBlueBoxRecebido()
  // Observar MUITO aqui e comparar!
  // Observar MUITO aqui e comparar!
  // Observar MUITO aqui e comparar!
  // Observar MUITO aqui e comparar!
  // Observar MUITO aqui e comparar!
  // *******************************************************************************************
  {

    boolean bAux;

    // With either reading invalid, the state, alarms, peak and averages are all skipped; the copy
    // of the current record into the previous one at the end of the method runs in every case.
    if( ( RegBateriaLeituraAnterior_Old.isbBat_Dado_Valido() ) && ( RegBateriaLeituraAtual.isbBat_Dado_Valido() ) )
    { // tem dados anteriores? (posso fazer a comparacao)

      int iVoltagemAtualUmaCasaBlack_SAVE = RegBateriaLeituraAnterior_Old.getiVoltsUmaCasaBlackBox();

      // The threshold depends on the previous state: a reading of 69 stays in state 2 (needs more
      // than 70) but also stays in state 1 (needs 64 or more).
      switch( RegBateriaLeituraAnterior_Old.getiEstadoEnergiaBlueBox() )
      {

      case 0: // indefinido
        // Dificil, mas, sim, pode cair direto do "nao recebido" aqui.

        bAux = ( RegBateriaLeituraAtual.getiVoltsUmaCasaBlackBox() > CTE_VOLTS_UMA_CASA_MINIMO_TEM_ENERGIA );

        break;

      case 1: // com energia

        bAux = ( RegBateriaLeituraAtual.getiVoltsUmaCasaBlackBox() >= ( CTE_VOLTS_UMA_CASA_MINIMO_TEM_ENERGIA - CTE_NIVEL_BAT_ALARME_HISTERESE ) );

        break;

      case 2: // sem energia

        bAux = ( RegBateriaLeituraAtual.getiVoltsUmaCasaBlackBox() > ( CTE_VOLTS_UMA_CASA_MINIMO_TEM_ENERGIA + CTE_NIVEL_BAT_ALARME_HISTERESE ) );

        break;

      // Any other previous state counts as no energy.
      default:

        bAux = false;

        break;

      } // fim switch

      // Only 1 or 2 is stored here, so case 0 of the transition switch below is never reached from
      // this path.
      RegBateriaLeituraAtual.setiEstadoEnergiaBlueBox( bAux ? 1 : 2 );

      // -------------------------------------------------------------------------------------
      // DISPARA ALARME ESTADO ATUAL PRECISO (OU Nao) ---------------------------------------
      // -------------------------------------------------------------------------------------
      if( RegBateriaLeituraAnterior_Old.getiEstadoEnergiaBlueBox() != RegBateriaLeituraAtual.getiEstadoEnergiaBlueBox() )
      {
        // Houve alteração deste / para este
        switch( RegBateriaLeituraAtual.getiEstadoEnergiaBlueBox() )
        {
        case 0:
          break;

        case 1:

          // -------------------------------------------------------------------------------------
          cal12VEntrou = Calendar.getInstance(); // Para historia

          //---------------------------------------------------------------------------
          // ENTROU (12V) --> desarmado --------------------------------------------------
          // ENTROU (12V) --> desarmado --------------------------------------------------

          listenerExterno.onEntrouEnergiaExterna(); // LOG LOG LOG --> ENTROU

          // Clearing the alarm also resets bForcaHide to false and notifies the listener.
          setEnumAlarmeBatAtivado_SohQuandoMuda( EnumAlarmeBatAtivado.CTE_BATALARME_NENHUM ); // Pode desmarcado na mao
          break;

        // Reached from state 1 or from an undefined 0; right after ForcaEstadoInicialEmPane the
        // previous state is already 2, so a low first reading raises no FALHA_12V alarm.
        case 2:

          // -------------------------------------------------------------------------------------
          // FIM HISTERESE -->

          // -------------------------------------------------------------------------------------
          // CAIU (CAIU: 12V ault sem queda para zero) ---------------------------------------------------
          listenerExterno.onCaiuEnergiaExterna(); // LOG LOG LOG

          // Deve ASSUMIDO E RECONHECIDO
          setEnumAlarmeBatAtivado_SohQuandoMuda( EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_12V );
          break;

        } // fim do switch
      }

      // -------------------------------------------------------------------------------------
      // FILTROS DE CONVERSAO ---------------------------------------
      // -------------------------------------------------------------------------------------
      if( RegBateriaLeituraAnterior_Old.isbBat_Dado_Valido() )
      { // tem dados anteriores? (posso fazer a comparacao)
        // ............................
        // MAXIMO de todo o periodo --------------
        RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMaxima = Math.max( RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMaxima,
            RegBateriaLeituraAtual.getiVoltsUmaCasaBlackBox() );

        // ............................
        // MEDIA Bona para Mostrar ao Usuario --------------

        iAcumuladoVolts_ParaVisual += RegBateriaLeituraAtual.getiVoltsUmaCasaBlackBox();
        // The counter is tested with >, so each average covers 6 readings, not 5: 120, 121, 122,
        // 123, 124 and 125 sum to 735, and 735/6 = 122.5 becomes 122.
        iCntMedia_ParaVisual++;

        if( iCntMedia_ParaVisual > CTE_TEMPO_MOSTRAR_MEDIA_10_HZ_PARA_VISUAL )
        { // tem que ter cinco para tirar media

          // The cast truncates the float quotient toward zero.
          iAux_ParaVisual = (int)( (float)iAcumuladoVolts_ParaVisual * 1.0f / (float)iCntMedia_ParaVisual );

          // ajusta histerese
          iHistereeAux = CTE_HISTERESE_UMA_CASA_VOLTAGEM_ATUAL_COMPETIDOR;

          // The production flavor replaces the threshold of 2 tenths with -1.
          if( FlavorUtils.isSoftProducao() )
          {
            iHistereeAux = CTE_HISTERESE_UMA_CASA_VOLTAGEM_ATUAL_PRODUCAO;
          }

          // The reference is the _SAVE value, which only changes in autotest mode; outside that
          // mode it stays at -1 or at the last value reported in autotest.
          if( Math.abs( iAux_ParaVisual - iVoltsUmaCasaBlackBoxMediaVisual_SAVE ) >= iHistereeAux )
          {
            // SÓ MUDA SE >= HISTERESE --------------------
            RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMedia_Para_Visual = iAux_ParaVisual;
          }

          // no construtor, esta false!
          if( mbSendLeituraAtualDireto )
          {
            // MODO AUTOTESTE
            DisparaListenerDados_Para_Auto_Teste();
            // Stored only after a report, so the hysteresis measures the distance from what the
            // listener last received.
            iVoltsUmaCasaBlackBoxMediaVisual_SAVE = RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMedia_Para_Visual;
          }

          // Sum and count restart together, so each visual average uses a fresh window whether or
          // not it was published.
          iCntMedia_ParaVisual = 0;
          iAcumuladoVolts_ParaVisual = 0;

        }

        // ............................
        // MEDIA BOA PARA LOGAR --------------
        iAcumuladoVolts_ParaLogar += RegBateriaLeituraAtual.getiVoltsUmaCasaBlackBox();
        iCntMedia_ParaLogar++;

        // Also tested with >, so a log average spans 3001 readings.
        if( iCntMedia_ParaLogar > CTE_TEMPO_MOSTRAR_MEDIA_10_HZ_PARA_LOGAR )
        { // tem que ter cinco minutos para tirar media

          RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMedia_Para_Logar = (int)( (float)iAcumuladoVolts_ParaLogar * 1.0f / (float)iCntMedia_ParaLogar );
          // The shared record itself goes to the listener, so later readings keep changing the
          // object the listener holds.
          listenerExterno.onBlueBoxVoltsReports( RegBlueBoxEnergiaDadosxx ); // LOG LOG LOG ------------

          // MEDIA BOA PARA LOGAR ---------------------
          iCntMedia_ParaLogar = 0;
          iAcumuladoVolts_ParaLogar = 0;
          // MEDIA BOA PARA LOGAR ---------------------

        }

      }

    }

    // ATUALIZA LEITURA ------------------------------------------------
    RegBateriaLeituraAnterior_Old.CopiaValoresDe( RegBateriaLeituraAtual );

  }

  // *******************************************************************************************
  // MODO AUTOTESTE --------------------
  // *******************************************************************************************
  private synchronized void DisparaListenerDados_Para_Auto_Teste()
  // *******************************************************************************************
  {

    // True only in state 1; a state still at 0 reads as false.
    RegBlueBoxEnergiaDadosxx.bVoltsMinimoOk = RegBateriaLeituraAtual.getiEstadoEnergiaBlueBox() == 1;
    // The maximum starts at -1 and ZeraVoltsPico sets it to 0, both below 148, so an unset peak
    // reports as ok.
    RegBlueBoxEnergiaDadosxx.bPicoOk = RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMaxima < CTE_PICO_AVISAR_PANE_VOLTAGEM_ALTA_DEMAIS;

    // REMOVE USO DIRETO
    TRegBlueBoxEnergiaDados RegEnergiaBlueBoxDadosInstUltimosAux;

    // Snapshot, so later readings do not change the object the listener receives.
    RegEnergiaBlueBoxDadosInstUltimosAux = new TRegBlueBoxEnergiaDados();
    RegEnergiaBlueBoxDadosInstUltimosAux.CopiaDadosDe( RegBlueBoxEnergiaDadosxx );

    listenerExterno.onBlueBoxVoltsAtual( RegEnergiaBlueBoxDadosInstUltimosAux );

  }

  // ******************************************************************************************
  // ZERA VALOR PICO EM TELA
  // ******************************************************************************************
  public void ZeraVoltsPico()
  // ******************************************************************************************
  {
    // Cleared to 0 and then refreshed; if the current reading is valid, Math.max puts it straight
    // back as the new peak before the autotest report.
    RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMaxima = 0;

    DadoEnergiaBlueBoxRecebido(); // forca refresh

    // JA VEM LOCK!
    DisparaListenerDados_Para_Auto_Teste();

  }

  // ******************************************************************************************
  // RESET MEDIA DE VOLTS
  // ******************************************************************************************
  public void ZeraVoltsMediaVisual()
  // ******************************************************************************************
  {

    // The shown value goes to 0, _SAVE goes to -1, and the partial window is dropped, so the next
    // visual average is built only from new readings.
    RegBlueBoxEnergiaDadosxx.iVoltsUmaCasaBlackBoxMedia_Para_Visual = 0;
    iVoltsUmaCasaBlackBoxMediaVisual_SAVE = -1;

    iAcumuladoVolts_ParaVisual = 0;
    iCntMedia_ParaVisual = 0;

    DadoEnergiaBlueBoxRecebido(); // forca refresh

    // JA VEM LOCK!
    DisparaListenerDados_Para_Auto_Teste();

  }

  // *********************************************************************
  public void OnClickAlarme()
  // *********************************************************************
  {

    RegAlarmeStatusVisual.bForcaHide = true;
    // The refresh may find a state transition; setEnumAlarmeBatAtivado_SohQuandoMuda then sets
    // bForcaHide back to false before onAlarmeChanged is sent.
    ForcaRefresh(); // vai para o listener disparar

  }

  // *********************************************************************
  private void setEnumAlarmeBatAtivado_SohQuandoMuda( EnumAlarmeBatAtivado opAlarmeBatAtivado )
  // *********************************************************************
  {

    // AVISA... esta em pane, e quer eco.
    // Pe força refresh tambem... pois mexe em algo que entra no refresh
    RegAlarmeStatusVisual.opAlarmeBatAtivado = opAlarmeBatAtivado;

    RegAlarmeStatusVisual.bForcaHide = false; // sempre vai mostrar de novo p avisar

    // Sent on every call, with no comparison against the saved alarm; its callers in
    // DadoEnergiaBlueBoxRecebido only invoke it on a state transition.
    listenerExterno.onAlarmeChanged( RegAlarmeStatusVisual );

    mOpAlarmeBatAtivalo_Saved = opAlarmeBatAtivado;

  }

  // *******************************************************************************************
  public TRegEnergiaBlueBoxInterno getRegBateriaLeituraAtual()
  // *******************************************************************************************
  {

    // Returns the live record, not a copy; this getter is the only member that exposes it, so
    // writes through it are what DadoEnergiaBlueBoxRecebido evaluates.
    return RegBateriaLeituraAtual;
  }

}
