/*
 * Keeps the road book screen state: a current EnumRBEstado plus three index records (navigation
 * inside mRegDados, the pointer, and voice marking). Each record holds a current reference index
 * and a top index derived from it by subtracting a preference row offset. Gestures and back clicks
 * enter through maquinaDeEstado, which calls the Estado_INICIAR_/Estado_FINALIZAR_ methods; these
 * set the state through the notifying setter, move indices, and ask the listener to redraw. A
 * timer thread ticks once a second and counts down an auto-exit counter that every user action
 * resets; reaching zero returns to NAVEGACAO. New reference positions arrive from outside through
 * DisparaProcessamento_Atualizar_RegRBDados_Antes and NavegacaoManual_SetRefDaVez_Externamente.
 */
package br.com.talverel.roadBook.Control;

import br.com.talverel.appTotemBase.calculos.TRegDados;
import br.com.talverel.appTotemBase.constante.Evento;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.hodom.AutoW.TelaELista.TRegUltimoPtoExato;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libSom.EnumSoundPool;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.roadBook.EnumRBEstado;

public class RoadBookController
{
  /**
   * Receives every state change, back-button text or visibility change, and redraw request; it is
   * used already inside the constructor, so it must be set before the first state change there.
   */
  private OnRoadBookControllerListener listenerExterno;

  /**
   * Seconds left before automatic exit; 0 means no countdown is running, and then both the tick
   * callback and TimerSairEstouAqui_MexeuAlgo do nothing. Written by the timer thread as well as
   * by callers.
   */
  private int iTmrOutExitAutoEstouAqui_CONTADOR;
  /**
   * Value the counter is reset to on each user action; assigned only when a mode starts a
   * countdown that is not the disabled setting.
   */
  private int iTmrOutExitAutoEstouAqui_Limite_Secx;

  private TimerThreadTotem mTimerExitAutoEstouAqui;

  private TRegDados mRegDados;
  /**
   * Start-of-track point handed in when entering a pointer mode; null when the mode is entered
   * through Estado_INICIAR_REF_OnderEstou.
   */
  private TRegUltimoPtoExato RegUltimoPtoExatoInicioPista = null;

  /**
   * Index record for the pointer used in the REF_* and AFERIR_* states and in MOVE_MANUAL; its
   * start index is kept so getOffSetApontamento can measure how far the pointer moved.
   */
  private TRegRBIndice RegRBIndice_APONTADORx;
  /**
   * Index record for the voice marking selection; moved without redraw requests, so callers redraw
   * themselves.
   */
  private TRegRBIndice RegRBIndice_MARCACAO_VOZ;

  /**
   * Null until the constructor's first set, which is why the setter checks for null before
   * comparing.
   */
  private EnumRBEstado opRBEstadoAtual_SomenteViaGetSet;       // eu so ando por ele com o get e o set 

  /**
   * Used both as the timeout value that yields the plain "Voltar" text and as the voice marking
   * index that isModoMarcacao_TRAVADO treats as unlocked.
   */
  public static final int CTE_MODO_MARCACAO_DESTRAVADO_LIVRE = -1;
 

  public RoadBookController(TRegDados _mRegDados, OnRoadBookControllerListener _listenerExterno)
  {
    this.listenerExterno = _listenerExterno;
    this.mRegDados = _mRegDados;

    this.RegRBIndice_APONTADORx = new TRegRBIndice("Apontador");
    this.RegRBIndice_MARCACAO_VOZ = new TRegRBIndice("MarcacaoVoz");

    // The field is still null here, so the setter treats this as a change and the listener gets
    // onChangeRBEstado(NAVEGACAO) during construction.
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.NAVEGACAO);


    // Starts at 0 so the timer's ticks are ignored until a mode begins a countdown.
    iTmrOutExitAutoEstouAqui_CONTADOR = 0;
    // * timer p/ eventos de tela (VoltarParaNavegacao)
    if (mTimerExitAutoEstouAqui != null)
    {
      mTimerExitAutoEstouAqui.stopDestroy();
      mTimerExitAutoEstouAqui = null;
    }
    // Fires every 1000 ms after a first 1000 ms delay; onTimer runs on the timer's own thread, not
    // the caller's, and errors reported through onError are ignored.
    mTimerExitAutoEstouAqui = new TimerThreadTotem(false, "mTimerExitAutoEstouAqui"
      , 1000, 1000, true
      , new OnTimerListener() {
          @Override
          public void onTimer()      { OnTimer_Listener_ExitAutoEstouAqui_A_CadaSegundo(); }
          @Override
          public void onError(String s) {} });
    // Started once here and kept for the controller's life; modes only pause or restart it.
    new Thread(mTimerExitAutoEstouAqui).start();

  } // fim  construtor RoadBookController

  public int getKmAcumuladoDaRefIndex(int ref_pos_asc)
  { 
    // When the record is flagged invalid the result is 0, the same value a valid reference at km 0
    // gives.
    TRegRef R = LibERoadFacade.getRegRef(ref_pos_asc);
    if (R.isbDadoValido())
      return R.getiKmAcumulado();
    else
      return 0;
  }

  private String SetaTexto_BotaoExitAutoEstouAqui_ChamarDeHandler(int time_out_segundos)
  {
    // -1 gives "Voltar"; any other value shows the seconds, e.g. 15 gives "Voltar 15s".
    String rst = "";
    if (time_out_segundos  == CTE_MODO_MARCACAO_DESTRAVADO_LIVRE)
      rst = "Voltar";
    else
      rst = "Voltar " + time_out_segundos + "s";

    return rst;
  }

  private void TimerSairEstouAqui_Inicia_SePrecisar(int time_out_segundos)
  {
    // The disabled setting zeroes the counter and pauses the timer, so no countdown text is shown.
    // Any other value loads both limit and counter and then restarts through MexeuAlgo. A value of
    // 0 or below that is not the disabled one leaves the counter at or under 0, so MexeuAlgo does
    // nothing and no countdown runs.
    if (time_out_segundos == EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getiTimeOutSec() )
    {
      iTmrOutExitAutoEstouAqui_CONTADOR = 0;
      mTimerExitAutoEstouAqui.PauseCntLoopTimer();
    } else
    {
      iTmrOutExitAutoEstouAqui_Limite_Secx = time_out_segundos;
      iTmrOutExitAutoEstouAqui_CONTADOR = time_out_segundos;
      TimerSairEstouAqui_MexeuAlgo();
    }
  }

  public void TimerSairEstouAqui_MexeuAlgo()
  {
    // Acts only while a countdown is running. Restarting the timer makes the next tick a full
    // second away, so a touch just before a tick doesn't lose a second. Example: limit 10, counter
    // 3 becomes 10 and the button shows "Voltar 10s".
    if (iTmrOutExitAutoEstouAqui_CONTADOR > 0)
    {
      mTimerExitAutoEstouAqui.restartTimer();
      iTmrOutExitAutoEstouAqui_CONTADOR = iTmrOutExitAutoEstouAqui_Limite_Secx;
      listenerExterno.onBotaoVoltar_DeuSec(SetaTexto_BotaoExitAutoEstouAqui_ChamarDeHandler(iTmrOutExitAutoEstouAqui_CONTADOR));
    }
  }

  //_#####################################################################################
  // ESTADOS - inicios


  public void Estado_INICIAR_NAVEGACAO()
  {
    Lg.LoggerCONTROL(
      true,
      1, 2, "RB_MANU",
      "Estado_INICIAR_NAVEGACAO" +
      "  auto=" + Model.getPreferences().isbRoadBookAvancoAutomatico() +
      " indAtual=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() +
      " indTopo=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo());

    // The state is set first so the listener sees NAVEGACAO before the top index is recomputed and
    // the redraw is requested.
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.NAVEGACAO);
    // Uses the transition-aware index when automatic advance is on, and the plain navigation index
    // otherwise.
    calcIndiceTopoFromRefAtual_NAVEGACAO();
    listenerExterno.onBotaoVoltar_Gone();
    listenerExterno.onEstado_IniciaDO_NAVEGACAO();
    RefreshRoadBookLahNoMai("IniNaveg");
  }

  public int getOffSetApontamento(int indice_APONTADO)
  {
    // Distance from where the pointer mode started; e.g. started at 12 and pointing at 15 gives 3,
    // and pointing above the start gives a negative value.
    return indice_APONTADO - RegRBIndice_APONTADORx.getiIndiceObjAtual_StartEstado();
  }

  public TRegRBIndice getRegRBIndice_APONTADOR()
  {
    return RegRBIndice_APONTADORx;
  }


  public void setaIndiceTopoModoManualOrganizador(int indice_TOPO)
  {
    // Moves only the visible window; the pointed index is left as it was.
    RegRBIndice_APONTADORx.setiIndiceTopo(indice_TOPO);
    RefreshRoadBookApontadorSeletor("setaIndiceTopoModoManualOrganizador");
  }
  

  public void Estado_INICIAR_MOVEMANUAL(int indice_APONTADO)
  {
    // Unlike the pointer modes, the top index is not recomputed here; the caller can set it
    // through setaIndiceTopoModoManualOrganizador.
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.MOVE_MANUAL);
    this.TimerSairEstouAqui_Inicia_SePrecisar(Model.getPreferences().getOpExitAutoEstouAqui().getiTimeOutSec());
    String txtBotao = SetaTexto_BotaoExitAutoEstouAqui_ChamarDeHandler(
      Model.getPreferences().getOpExitAutoEstouAqui().getiTimeOutSec());
    listenerExterno.onBotaoVoltar_Show(txtBotao);
    // Start and current are set to the same index, so getOffSetApontamento returns 0 until the
    // pointer moves.
    RegRBIndice_APONTADORx.setiIndiceObjAtual_StartEstado(indice_APONTADO);
    RegRBIndice_APONTADORx.setiIndiceObjAtual(indice_APONTADO);
    RefreshRoadBookApontadorSeletor("Estado_INICIAR_MOVEMANUAL");
  }


  // *** NAVEGACAO MANUAL inicio

  // notificacao externa de nova ref
 public void NavegacaoManual_SetRefDaVez_Externamente(int novoIndice_Max_Otimista, String origem)
  {  
   try 
    {
      // An empty list returns with nothing changed. Otherwise the index is clamped into range,
      // e.g. with 20 references 25 becomes 19 and -3 becomes 0.
      int tot = LibERoadFacade.getListaRegRefSize() ;
      if ( tot <= 0 ) return;      // lista vazia

      // limita o indice a faixa da lista
      int executor = novoIndice_Max_Otimista;
      if ( executor < 0 ) executor = 0;
      if ( executor >= tot ) executor = (tot-1);

      // Only the navigation index and its top change; the state is untouched and no redraw is
      // requested here. Any Throwable inside is caught, so the caller never sees it.
      TRegRBIndice R = mRegDados.getRegRBIndice_NAVEGACAOx();
      R.setiIndiceObjAtual(executor);
      this.calcIndiceTopoFromRefAtual_NAVEGACAO();
Lg.LoggerCONTROL( true, 1, 2, "RB_MANU",
  "NavegacaoManual_SetRefDaVez_Externamente" +
  "  origem=" + origem +
  " indNovo=" + executor +
  " indTopo=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo());
    } catch(Throwable j)
    {
Lg.LoggerCONTROL( true, 4, 2, "RB_MANU",
  "NavegacaoManual_SetRefDaVez_Externamente ERRO " + j.toString() );
    }
  } // fim  NavegacaoManual_SetRefDaVez_Externamente


  // *** NAVEGACAO MANUAL fim



  public void Estado_INICIAR_REF_OnderEstou()
  {                                                                   // sem apontador
    // Reuses the pointer mode setup with no start point and then overrides the state, so the
    // listener gets two onChangeRBEstado calls: REF_PONTEIRO_BOTOEIRA, then REF_ONDE_ESTOU. The
    // two AFERIR methods below follow the same sequence.
    Estado_INICIAR_REF_APontamento(null);
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.REF_ONDE_ESTOU);
  }

  public void Estado_INICIAR_AFERE_VISUAL_TODAS_REFS(TRegUltimoPtoExato RegUltimoPtoExatoInicioPista)
  {
    Estado_INICIAR_REF_APontamento(RegUltimoPtoExatoInicioPista);
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.AFERIR_BOTOES_TODAS_REFS);
  }

  public void Estado_INICIAR_AFERE_VISUAL_PONTEIROx(TRegUltimoPtoExato RegUltimoPtoExatoInicioPista)
  {
    Estado_INICIAR_REF_APontamento(RegUltimoPtoExatoInicioPista);
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA);
  }

  public void Estado_FINALIZAR_MOVE_MANUALxxxxxxxxxxxxxxxxxxxxxx()
  {
    // Pausing first keeps a pending tick from firing the timeout exit while navigation is being
    // restored.
    this.mTimerExitAutoEstouAqui.PauseCntLoopTimer();
    Estado_INICIAR_NAVEGACAO();
    listenerExterno.onBotaoVoltar_Gone();
  }

  public void SobeDesceApontadorEstouAqui(boolean sobe, String growl)
  {
    // Any move counts as activity and resets the countdown. At either end of the list the index
    // stays put, but the redraw is still requested.
    TimerSairEstouAqui_MexeuAlgo();
    TRegRBIndice R = RegRBIndice_APONTADORx;

    if (sobe == true)
    {
      if (R.getiIndiceObjAtual() < (LibERoadFacade.getListaRegRefSize()) - 1)
      {
        R.setiIndiceObjAtual(R.getiIndiceObjAtual() + 1);
        calcIndiceTopoFromApontador();
      }
    } else
    {
      if (R.getiIndiceObjAtual() > 0)
      {
        R.setiIndiceObjAtual(R.getiIndiceObjAtual() - 1);
        calcIndiceTopoFromApontador();
      }
    }
    RefreshRoadBookApontadorSeletor(growl);
  }


  public void Estado_INICIAR_REF_APontamento(TRegUltimoPtoExato RegUltimoPtoExatoInicioPista)
  {
    // Entering sets the state, stores the start point (null is allowed), starts the countdown,
    // shows the back button, and puts the pointer and its start on mRegDados.getiIndiceRefAtual().
    // The top index is computed before the listener is asked to redraw.
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.REF_PONTEIRO_BOTOEIRA);
    this.RegUltimoPtoExatoInicioPista = RegUltimoPtoExatoInicioPista;
    this.TimerSairEstouAqui_Inicia_SePrecisar(
      Model.getPreferences().getOpExitAutoEstouAqui().getiTimeOutSec());
    String txtBotao = SetaTexto_BotaoExitAutoEstouAqui_ChamarDeHandler(
          Model.getPreferences().getOpExitAutoEstouAqui().getiTimeOutSec());
    listenerExterno.onBotaoVoltar_Show(txtBotao);
    listenerExterno.onEstado_IniciaDO_OndeEstou();
    RegRBIndice_APONTADORx.setiIndiceObjAtual_StartEstado(mRegDados.getiIndiceRefAtual());
    RegRBIndice_APONTADORx.setiIndiceObjAtual(mRegDados.getiIndiceRefAtual());
    calcIndiceTopoFromApontador();
    listenerExterno.onRefreshRoadBookApontadorSeletor();
  }

  /**
   * Shared exit for the REF and AFERIR states, MOVE_MANUAL, the timeout, and events rejected by
   * the work mode; the listener gets onEstado_FinalizaDO_OndeEstou in all these cases.
   */
  public void Estado_FINALIZAR_OnderEstouComum_Ou_Apontador()
  {
    this.mTimerExitAutoEstouAqui.PauseCntLoopTimer();
    Estado_INICIAR_NAVEGACAO();
    listenerExterno.onBotaoVoltar_Gone();
    listenerExterno.onEstado_FinalizaDO_OndeEstou();
  }

//_#####################################################################################
//      RoadBook

  /*####################################################################
  transicao
  */  
  private int getIndiceRefAtual_VISUAL_MANUAL_AUTO()
  {
    int refRst = 0;
    try 
    {
      // With automatic advance on, a reference in transition counts as the current one; if reading
      // the preference or the transition throws, the plain navigation index is used.
      if (Model.getPreferences().isbRoadBookAvancoAutomatico() == true)
        refRst = getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO();
      else
        refRst = getIndiceRefAtual_NAVEGACAO_SECO();
    } catch (Throwable j)
    {
      refRst = getIndiceRefAtual_NAVEGACAO_SECO();
    }
    return refRst;
  }

/*********************************************************************************/
//  NAVEGACAO
/*********************************************************************************/

  public void SobeDesceMarcacaoVoz_Sem_Refresh(boolean sobe, String growl)
  {
    // No redraw is requested, so the caller must redraw after moving; at the list ends the index
    // stays as it is.
    TimerSairEstouAqui_MexeuAlgo();

    TRegRBIndice R = RegRBIndice_MARCACAO_VOZ;

    if (sobe == true)
    {
      if (R.getiIndiceObjAtual() < (LibERoadFacade.getListaRegRefSize()) - 1)
      {
        R.setiIndiceObjAtual(R.getiIndiceObjAtual() + 1);
        calcIndiceTopoFromMarcacaoVoz();
      }
    } else
    {
      if (R.getiIndiceObjAtual() > 0)
      {
        R.setiIndiceObjAtual(R.getiIndiceObjAtual() - 1);
        calcIndiceTopoFromMarcacaoVoz();
      }
    }
  }


  public void Estado_INICIAR_MarcacaoVoz()
  {
    this.setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado.MARCACAO_SELECAO_VOZ);
    // Voice marking passes the disabled setting, so the counter is zeroed and the timer paused.
    // There is no countdown in this state, and the back button is not shown here.
    this.TimerSairEstouAqui_Inicia_SePrecisar(
      EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado.getiTimeOutSec() );
    // Start and current marking index begin at the current reference, and the top is derived with
    // the marking row offset.
    RegRBIndice_MARCACAO_VOZ.setiIndiceObjAtual_StartEstado(mRegDados.getiIndiceRefAtual());
    RegRBIndice_MARCACAO_VOZ.setiIndiceObjAtual(mRegDados.getiIndiceRefAtual());
    this.calcIndiceTopoFromMarcacaoVoz();
    RefreshRoadBookLahNoMai( "iniciarModoMarcacaoSelecao");
    listenerExterno.onEstado_IniciaDO_MarcacaoVoz_Need_Refresh();
  }

  private void Estado_FINALIZAR_MarcacaoVoz()
  {
    // Reached only from a back click in MARCACAO_SELECAO_VOZ; preferences are saved before
    // navigation is restored.
    this.mTimerExitAutoEstouAqui.PauseCntLoopTimer();
    Model.savePreferencesToHD("pait cor" );
    Estado_INICIAR_NAVEGACAO();
    listenerExterno.onBotaoVoltar_Gone();   // pode cair aqui com estado diferente de MarcacaoVoz ;
    listenerExterno.onEstado_FinalizaDO_MarcacaoVoz();
  }


  private void RefreshRoadBookLahNoMai(String growl)
  {
    // growl is passed on to the listener.
    listenerExterno.onRefreshRoadBook(growl);
  }

  private void RefreshRoadBookApontadorSeletor(String growl)
  {
    listenerExterno.onRefreshRoadBookApontadorSeletor();
  }
  

  /*
#####################################################################
MAQUINA de ESTADOS
*/

  public void maquinaDeEstado(Evento operationEvent)
  {
    // When the work mode rejects road book commands, any event forces the shared exit back to
    // NAVEGACAO, even when already navigating, and is not dispatched.
    if (Model.getPreferences().getOpModoTrabalho().isbAceitaComandosRB() == false)
    {
      this.Estado_FINALIZAR_OnderEstouComum_Ou_Apontador();
        return;
    }

    // Every accepted event resets the countdown before dispatch, including events that end up
    // ignored.
    this.TimerSairEstouAqui_MexeuAlgo();

    switch (operationEvent)
    {
      // In NAVEGACAO each of the four swipes enters REF_ONDE_ESTOU; this right swipe plays no
      // beep, while the other three do. In every other state swipes are ignored.
      case DESLIZAR_PARA_DIREITA:
      {
        switch (this.getOpRBEstadoAtual())
        {
          case NAVEGACAO:
          {
            this.Estado_INICIAR_REF_OnderEstou();
            return;
          }

          default:
          {
            return;
          }
        }
      }
      case DESLIZAR_PARA_ESQUERDA:
      {
        switch (this.getOpRBEstadoAtual())
        {
          case NAVEGACAO:
          {
            Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);

            this.Estado_INICIAR_REF_OnderEstou();
            return;
          }

          default:
          {
            return;
          }
        }
      }
      case DESLIZAR_PARA_BAIXO:
      {
        switch (this.getOpRBEstadoAtual())
        {
          case NAVEGACAO:
          {
            Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);
            this.Estado_INICIAR_REF_OnderEstou();
            return;
          }
          default:
          {
            return;
          }
        }
      }
      case DESLIZAR_PARA_CIMA:
      {
        switch (this.getOpRBEstadoAtual())
        {
          case NAVEGACAO:
          {
            Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);
            this.Estado_INICIAR_REF_OnderEstou();
            return;
          }
          default:
          {
            return;
          }
        }
      }
      // In NAVEGACAO the back click only beeps. The pointer states and MOVE_MANUAL use the shared
      // exit, and voice marking uses its own exit, which also saves preferences.
      case CLIQUE_BOTAO_VOLTAR:
      {
        switch (this.getOpRBEstadoAtual())
        {
          case NAVEGACAO:
          {
            Som.PlayFast(EnumSoundPool.BEEP_AGUDO_FAST);
            return;
          }
          case REF_PONTEIRO_BOTOEIRA:
          case REF_ONDE_ESTOU:
          case  AFERIR_BOTOES_TODAS_REFS: 
          case AFERIR_PONTEIRO_BOTOEIRA:
          {
            Som.playSound(Sounds.ALARME_D_2G);
            this.Estado_FINALIZAR_OnderEstouComum_Ou_Apontador();
            return;
          }
          case MOVE_MANUAL:
          {
            Som.playSound(Sounds.ALARME_D_2G);
            this.Estado_FINALIZAR_OnderEstouComum_Ou_Apontador();
            return;
          }
          case MARCACAO_SELECAO_VOZ:
          {
            Som.playSound(Sounds.ALARME_D_2G);
            this.Estado_FINALIZAR_MarcacaoVoz();
            return;
          }
          default:
          {
            return;
          }
        }
      }
      // Any other event is ignored, though the countdown was already reset above.
      default:
      {
        return;
      }
    }
  } // fim public void maquinaDeEstado

/*********************************************************************************/
//    NAVEGACAO  TimeOutExitAutoEstouAqui
/*********************************************************************************/

  private void OnTimer_Listener_ExitAutoEstouAqui_A_CadaSegundo()
  {
    // Runs once a second on the timer thread. Example with counter 3: the ticks show "Voltar 2s"
    // and "Voltar 1s", and the third tick reaches 0, so the listener is told about the timeout and
    // the mode ends. The counter then stays at 0, so later ticks do nothing until a mode restarts
    // it.
    if (iTmrOutExitAutoEstouAqui_CONTADOR > 0)
    {
      --iTmrOutExitAutoEstouAqui_CONTADOR;

      if (iTmrOutExitAutoEstouAqui_CONTADOR <= 0)
      {
        // The listener is told about the timeout before the exit runs, so it sees the old state
        // first.
        listenerExterno.onExitAutoEstouAquiPorTimeOut();
        Estado_FINALIZAR_OnderEstouComum_Ou_Apontador();
      } else
      {
        listenerExterno.onBotaoVoltar_DeuSec(SetaTexto_BotaoExitAutoEstouAqui_ChamarDeHandler(iTmrOutExitAutoEstouAqui_CONTADOR));
      }
    }
  } // fim   private void OnTimer_Listener_ExitAutoEstouAqui_A_CadaSegundo()

/*********************************************************************************
#  Evento de entrada
#  DISPARA A CADA NOVA REFERENCIA
*********************************************************************************/

  public void DisparaProcessamento_Atualizar_RegRBDados_Antes(int nova_ref_asc)
  {

  // Exceptions from the processing are caught here, so a new reference never throws into the
  // caller.
  try
  {

    DisparaProcessamento_Local(nova_ref_asc);

  } catch(Exception k)
  {
  }
  } // fim DisparaProcessamento_Atualizar_RegRBDados_Antes


  private void DisparaProcessamento_Local(int nova_ref_ascx)
  {
  try 
  {

   mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();

    // In manual mode the incoming index is ignored and only the top is recomputed. In automatic
    // mode the navigation index takes the new value first. Neither path requests a redraw.
    if (Model.getPreferences().isbRoadBookAvancoAutomatico() == false)
    {      
      // apenas visual da referencia atual, nao altera contador
   calcIndiceTopoFromRefAtual_NAVEGACAO();

    } else      
     {
      mRegDados.getRegRBIndice_NAVEGACAOx().setiIndiceObjAtual(nova_ref_ascx);      
       calcIndiceTopoFromRefAtual_NAVEGACAO();
}
  } catch(Throwable j)
  {
  Lg.LoggerCONTROL( true, 4, 2, "RB_MANU",
  "DisparaProcessamento_Local ERRO " + j.toString() );
  }

  } // fim DisparaProcessamento_Local


  public void NavegacaoManual_SobeDesceRefDaVez(boolean sobe, String growl)
  {  
  try 
  {
    // Steps one reference at a time inside [0, total-1]. For example, with 5 references at index
    // 4, stepping up stays at 4, yet the top is still recomputed. An empty list returns before
    // anything changes.
    int totalRefs = LibERoadFacade.getListaRegRefSize();

  if( totalRefs <= 0 )
  {
    Lg.LoggerCONTROL(
      true,
      1, 2, "RB_MANU",
      "NavegacaoManual_SobeDesceRefDaVez SEM_REFS" +
      "  origem=" + growl +
      " totalRefs=" + totalRefs);
    return;
  }

  // nao trata transicao
  int indiceAtualVisual = mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();

   Lg.LoggerCONTROL(
  true,
  1, 2, "RB_MANU",
  "NavegacaoManual_SobeDesceRefDaVez INI" +
  "  origem=" + growl +
  " inc=" + sobe +
  " auto=" + Model.getPreferences().isbRoadBookAvancoAutomatico() +
  " indAtual=" + indiceAtualVisual +
  " totalRefs=" + totalRefs);

  int referenciaDaVezNova;

  if (sobe == true)
  {    
    if (indiceAtualVisual < totalRefs - 1)
    {
      referenciaDaVezNova = indiceAtualVisual + 1;
    } else
    {
      Lg.LoggerCONTROL(
        true,
        1, 2, "RB_MANU",
        "NavegacaoManual_SobeDesceRefDaVez JA_ESTA_NA_ULTIMA_REF" +
        "  indAtual=" + indiceAtualVisual +
        " totalRefs=" + totalRefs);
      referenciaDaVezNova = indiceAtualVisual;
    }
  } else
  { // desce
    if (indiceAtualVisual > 0)
    {
      referenciaDaVezNova = indiceAtualVisual - 1;
    } else
    {      
        Lg.LoggerCONTROL(
        true,
        1, 2, "RB_MANU",
        "NavegacaoManual_SobeDesceRefDaVez JA_ESTA_NA_PRIMEIRA_REF" +
        "  indAtual=" + indiceAtualVisual );
      referenciaDaVezNova = indiceAtualVisual;
    } 
  }

      // This works in any state and doesn't request a redraw; any Throwable is caught below.
      TRegRBIndice R = mRegDados.getRegRBIndice_NAVEGACAOx();
      R.setiIndiceObjAtual(referenciaDaVezNova);
      this.calcIndiceTopoFromRefAtual_NAVEGACAO();

Lg.LoggerCONTROL(
  true,
  1, 2, "RB_MANU",
  "NavegacaoManual_SobeDesceRefDaVez FIM" +
  "  origem=" + growl +
  " indAntes=" + indiceAtualVisual +
  " indNovo=" + referenciaDaVezNova +
  " indTopo=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo());

  } catch(Throwable j)
  {
  Lg.LoggerCONTROL( true, 4, 2, "RB_MANU",
  "NavegacaoManual_SobeDesceRefDaVez ERRO " + j.toString() );
  }
 
 
 } // fim  NavegacaoManual_SobeDesceRefDaVez


  public void ReiniciaModo_Manual_Auto_roadBook(String growl)
  {  
  try 
  {
  // Acts only in NAVEGACAO. Both modes recompute the top the same way, so the reference index
  // itself never changes here, and a redraw is then requested.
  int indiceAtualVisual = mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();

  Lg.LoggerCONTROL(
  true,
  1, 2, "RB_MANU",
  "ReiniciaModo_Manual_Auto_roadBook INI" +
  "  origem=" + growl +
  " auto=" + Model.getPreferences().isbRoadBookAvancoAutomatico() +
  " estado=" + getOpRBEstadoAtual() +
  " indAtual=" + indiceAtualVisual +
  " indTopo=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo());

  // Outside NAVEGACAO it returns without recomputing the top or redrawing.
  if (!getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO))
  {
Lg.LoggerCONTROL(
  true,
  1, 2, "RB_MANU",
  "ReiniciaModo_Manual_Auto_roadBook IGNORADO_ESTADO_NAO_NAVEGACAO" +
  "  estado=" + getOpRBEstadoAtual());
  return;
  }

  if ( Model.getPreferences().isbRoadBookAvancoAutomatico() == true)
  {
    // se estiver automatico nao mexe na referencia, o hodometro e quem avanca
    this.calcIndiceTopoFromRefAtual_NAVEGACAO();

    Lg.LoggerCONTROL(
  true,
  1, 2, "RB_MANU",
  "ReiniciaModo_Manual_Auto_roadBook MODO_AUTO_ATIVO_AGUARDA_HODOMETRO" +
  "  indAtual=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() +
  " indTopo=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo());
  } else
  {
    // deixa manual como esta
      this.calcIndiceTopoFromRefAtual_NAVEGACAO();

Lg.LoggerCONTROL(
  true,
  1, 2, "RB_MANU",
  "ReiniciaModo_Manual_Auto_roadBook MODO_MANUAL_ATIVO_MANTEVE_REF_ATUAL" +
  "  indAtual=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() +
  " indTopo=" + mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo());

  }

  RefreshRoadBookLahNoMai( "ReiniciaModo_Manual_Auto_roadBook " + growl );

  } catch(Throwable j)
  {
  Lg.LoggerCONTROL( true, 4, 2, "RB_MANU",
  "ReiniciaModo_Manual_Auto_roadBook ERRO " + j.toString() );
  }
  } // fim  ReiniciaModo_Manual_Auto_roadBook



//------------------------------------------------- IndiceTopo aka  aponta_indice

  public void calcIndiceTopoFromRefAtual_NAVEGACAO()
  {
    // Top = visible current reference minus the preference row index. For example, reference 10
    // with row index 2 gives top 8, so the current reference is drawn on the third row. Near the
    // start the top goes negative, e.g. reference 1 gives -1.
    mRegDados.getRegRBIndice_NAVEGACAOx().setiIndiceTopo(
        this.getIndiceRefAtual_VISUAL_MANUAL_AUTO()
            -       Model.getPreferences().getOpLinhaRefDaVez().getiIndexLinhaRefAtual()  //todo isso n pode ser fixo
    );
  }   

  public void calcIndiceTopoFromApontador()
  {
     // Same rule as navigation, applied to the pointed index.
     RegRBIndice_APONTADORx.setiIndiceTopo(
              RegRBIndice_APONTADORx.getiIndiceObjAtual()
            -   Model.getPreferences().getOpLinhaRefDaVez().getiIndexLinhaRefAtual()
    );
  }   
   
  public void calcIndiceTopoFromMarcacaoVoz()
  {
    // Uses a separate preference row offset for marking, so the marked line can sit on a different
    // row than the navigation one.
    RegRBIndice_MARCACAO_VOZ.setiIndiceTopo(   
        RegRBIndice_MARCACAO_VOZ.getiIndiceObjAtual() 
            - Model.getPreferences().getiMarkIndLinhaAbaixoDoTopo()
    );
  }   

  public void setaIndiceObjAtual_ModoMarcacaoVoz_Sem_Refresh(int indiceMarcacao)
  {
    // Index and top change together and no redraw is requested.
    RegRBIndice_MARCACAO_VOZ.setiIndiceObjAtual(indiceMarcacao);
    this.calcIndiceTopoFromMarcacaoVoz();
  }     


  public void setaIndiceTOPO_ModoMarcacaoVoz_Sem_Refresh(int topo)
  {
    // Sets only the top; it stays apart from the marking index until the next
    // calcIndiceTopoFromMarcacaoVoz call.
    RegRBIndice_MARCACAO_VOZ.setiIndiceTopo(topo);
  }     

  public boolean isModoMarcacao_TRAVADO() // nao permitir isso do mRegDados nos AbaXXX
  {
    // Locked whenever the marking index holds anything other than -1.
    return (this.getIndiceObjAtual_MARCACAO_VOZ() != CTE_MODO_MARCACAO_DESTRAVADO_LIVRE);
  }

  public int getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO()
  {
    // While a transition is active, the reference in transition replaces the navigation index.
    if (mRegDados.getRegRefTransicao().isEmTransicao())
      return mRegDados.getRegRefTransicao().getiIndRefEmTransicao();
    else
      return mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();
  }


  public int getIndiceRefAtual_NAVEGACAO_SECO()
  {
return mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();
  }



  public int getIndiceTopo_NAVEGACAOx()
  {
    return mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceTopo();
  }  

/*********************************************************************************/

  public boolean isRefDaVez(int _idref_asc)
  {
    // Negative indices never match; otherwise the index is compared with the transition-aware
    // current reference.
    if (_idref_asc < 0)                     return false;

    int j = getIndiceRefAtual_VISUAL_MANUAL_AUTO();

    return (_idref_asc == j);
  }

public boolean isRefAnteriorARefDaVez(int _idref_asc)
{
  if( _idref_asc < 0) return false;
  // True when the next index is the current reference, e.g. current 7 makes 6 true; index 0
  // matches -1 only if the current reference is -1.
  return (this.isRefDaVez(_idref_asc +1));
}

/******************************************************************************
*                      getOpRefPosicao_TRATA_TRANSICAO
*/
  public EnumRefPosicao getOpRefPosicao_TRATA_TRANSICAO(int _idref_asc)
  {
    // Compared with the transition-aware current reference j; for j = 5, 3 is past, 5 is current
    // and 8 is future, and negative indices are invalid.
    if (_idref_asc < 0)    return EnumRefPosicao.CTE_REF_POSICAO_INVALIDA;

    int j = getIndiceRefAtual_VISUAL_MANUAL_AUTO() ;

    if ( _idref_asc == j )
    {      
      return EnumRefPosicao.CTE_REF_DA_VEZ;
    } else
    {
      if ( _idref_asc < j )  // anterior
      {
        return EnumRefPosicao.CTE_REF_DA_PASSADA;
      } else
      {
        return EnumRefPosicao.CTE_REF_DA_FUTURA;
      }
    } 
  } // fim getOpRefPosicao_TRATA_TRANSICAO



 // APONTADOR
  public int getIndiceTopo_APONTADOR()
  {
    return this.RegRBIndice_APONTADORx.getiIndiceTopo();
  }


  // MARCACAO

  public int getIndiceTopo_MARCACAO_VOZ()
  {
    return this.RegRBIndice_MARCACAO_VOZ.getiIndiceTopo();
  }

  public int  getIndiceObjAtual_MARCACAO_VOZ()
  {
    return this.RegRBIndice_MARCACAO_VOZ.getiIndiceObjAtual();
  }

  public int getIndice_APONTADO_APONTADOR()
  {
    return this.RegRBIndice_APONTADORx.getiIndiceObjAtual();
  }

///////////////////////////////////////////////////////////////////
//
//  ESTADO RB
public EnumRBEstado getOpRBEstadoAtual()
  {
    return opRBEstadoAtual_SomenteViaGetSet;
  }

  public void  setOpRBEstadoAtual_DisparaListenerOnChangeEstado(EnumRBEstado opNovo)
  {
    // The listener fires only on a real change or on the very first set, when the field is still
    // null; setting the same state again is silent.
    boolean change = true;
    if ( this.opRBEstadoAtual_SomenteViaGetSet != null 
      && getOpRBEstadoAtual().equals(opNovo) ) change = false;
      
    this.opRBEstadoAtual_SomenteViaGetSet = opNovo;

    if( change )  this.listenerExterno.onChangeRBEstado(opNovo);
  }


  public TRegRef getReferenciaDaVez()
  {
    // Uses the plain navigation index, so a reference in transition is not taken into account
    // here.
    return LibERoadFacade.getRegRef(mRegDados.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual());
  }

  public TRegUltimoPtoExato getRegUltimoPtoExatoInicioPista()
  {
    return RegUltimoPtoExatoInicioPista;
  }

} // fim RoadBookController
