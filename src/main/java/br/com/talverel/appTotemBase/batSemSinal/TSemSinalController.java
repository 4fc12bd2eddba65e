/*
 * Decides whether the Bluetooth no-signal warning is shown, and in which colour, from the working
 * mode in the preferences and the link state of the relevant Bluetooth device. Each call to
 * OnEventoAvaliarSemSinalBlueTooth checks three cases in order (slave, EVO kit, then a Bluetooth
 * sensor), and the first that applies decides the result. A healthy link clears the message; a
 * connected link with a fault shows the yellow drawable, any other state the red one, followed by
 * a refresh text with the device's abbreviated status. The listener is the only output, and the
 * constructor starts it with the message hidden.
 */
package br.com.talverel.appTotemBase.batSemSinal;

import android.graphics.drawable.Drawable;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.kit.BlueDroidPilotoController;
import br.com.talverel.hodom.HodomController;
import br.com.talverel.roadBook.Control.RoadBookController;
import br.com.talverel.roadBook.EnumRBEstado;

public class TSemSinalController
{

  /**
   * Link state comes from two places: the slave case reads the kit's BlueKit, while the EVO and
   * sensor cases read the odometer's BlueSNS.
   */
  private final HodomController mHodomControl;
  private final BlueDroidPilotoController mBlueKitControl;

  /**
   * Yellow for a connected link with a fault, red for any other unhealthy state; both go straight
   * to onMsgVisible.
   */
  private final Drawable                              DrawBmpBtn3D_ParaBlueSinal_Amarelo;
  private final Drawable                              DrawBmpBtn3D_ParaBlueSinal_Vermelho;

  /**
   * Read only in the sensor case, to check whether the road book is in NAVEGACAO.
   */
  private final RoadBookController RB;

  private OnSemSinalControllerListener listenerExterno;

  public TSemSinalController( HodomController pHodomControl,
                       BlueDroidPilotoController pBlueKitControl,

                       RoadBookController pRB,

                       Drawable pDrawBmpBtn3D_ParaBlueSinal_Amarelo,
                       Drawable pDrawBmpBtn3D_ParaBlueSinal_Vermelho,
                       OnSemSinalControllerListener pListener )
  {
    super();

    listenerExterno = pListener;

    mHodomControl = pHodomControl;
    mBlueKitControl = pBlueKitControl;

    DrawBmpBtn3D_ParaBlueSinal_Amarelo = pDrawBmpBtn3D_ParaBlueSinal_Amarelo;
    DrawBmpBtn3D_ParaBlueSinal_Vermelho = pDrawBmpBtn3D_ParaBlueSinal_Vermelho;

    RB = pRB;

    // Called on the parameter, the same object stored above, so the warning starts hidden.
    pListener.onMsgGone();

  }

  // *********************************************************************
  public void OnEventoAvaliarSemSinalBlueTooth( EnumOrigemEventoSemSinal pOrigem )
  // *********************************************************************
  {

    boolean bAux;

    // Any exception thrown during the checks is caught and dropped, leaving whatever message the
    // listener last received.
    try
    {

      // 3 CASOS -----------------------------------------------------------------

      if( Model.getPreferences().getOpModoTrabalho().isbEhBlueSlave() )
      {
        // ESCRAVO, RECEBE do mestre pelo blueTooth

        if( mBlueKitControl.getBlueKit().isConectado_E_LinkOk() )
        { // Tá ligado ao mestre

          // APAGA AVISO
          listenerExterno.onMsgGone();

          // A healthy link ends the evaluation; none of the later cases run.
          return;

        }

        // AVISO AMARELO ------------
        if( mBlueKitControl.getBlueKit().isEstado_Conectado_MasComPaneLink() )
        {
          // The yellow or red choice is made only after the healthy case has been ruled out.
          listenerExterno.onMsgVisible( DrawBmpBtn3D_ParaBlueSinal_Amarelo );
        }
        else
        {
          listenerExterno.onMsgVisible( DrawBmpBtn3D_ParaBlueSinal_Vermelho );
        }

        // The slave text wraps the status in parentheses; the EVO and sensor texts do not.
        listenerExterno.onNeedRefresh( "SEM SINAL (" + mBlueKitControl.getBlueKit().RefreshStatusBT().getStrMsgAbreviado() + ")" );
        // AVISO AMARELO ------------

        return;

      } // FIM DE "ESCRAVO, RECEBE do mestre pelo blueTooth

      // --------------------------------------------------------------------------

      if( Model.getPreferences().getOpModoTrabalho().isbEhKitPilotoColossoEvo() )
      {
        // --------------------------------------
        // EVO
        // --------------------------------------
        if( mHodomControl.getBlueSNS().isConectado_E_LinkOk() )
        {

          // Tá ligado ao sensor

          // APAGA AVISO
          listenerExterno.onMsgGone();
          return;

        }

        // AVISO AMARELO ------------
        if( mHodomControl.getBlueSNS().isEstado_Conectado_MasComPaneLink() )
        {
          listenerExterno.onMsgVisible( DrawBmpBtn3D_ParaBlueSinal_Amarelo );
        }
        else
        {
          listenerExterno.onMsgVisible( DrawBmpBtn3D_ParaBlueSinal_Vermelho );
        }

        // The same pattern as the slave case, but with the odometer's sensor instead of the kit.
        listenerExterno.onNeedRefresh( "SEM SINAL " + mHodomControl.getBlueSNS().RefreshStatusBT().getStrMsgAbreviado() );
        // AVISO AMARELO ------------

        return;

      } // FIM DE EVO

      // --------------------------------------------------------------------------

      // --------------------------------------
      if( !Model.getPreferences().getOpModoTrabalho().isbTemSensorBlue() )
      {
        // NAO TEM SENSOR BLUE

        // APAGA AVISO
        listenerExterno.onMsgGone();
        // Without a Bluetooth sensor, the remaining checks are skipped and no warning is shown.
        return; // sem resto !!!
      }

      // --------------------------------------
      bAux = false;

      // AVISA AMARELO ****************************************************
      // PARTE 0 ------------------------------
      if( !Model.getPreferences().getOpOrigemHodom().isOrigemFromBoxx() )
      {
        // Parts 0 to 2 form one if-else chain in which the first matching condition sets bAux, and
        // true means a warning is due; an odometer origin that is not from Boxx gives no warning.
        bAux = false;
      }
      else
      // PARTE 1 ------------------------------
      if( !Model.getPreferences().getOpModoTrabalho().isbTemRoadBook() )
      {
        // Without a road book, the warning shows whenever the sensor link is not ok.
        bAux = !mHodomControl.getBlueSNS().isConectado_E_LinkOk();
      }
      else
      // PARTE 2 ------------------------------
      if( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO ) )
      {
        // With a road book, only the NAVEGACAO state can warn: a road book in any other state with
        // a dead sensor leaves the message hidden.
        bAux = !mHodomControl.getBlueSNS().isConectado_E_LinkOk();
      }
      else
      {
        bAux = false;
      }

      // PARTE 3 fim ---------------------------------------------------------
      if( !bAux )
      {

        // APAGA AVISO
        listenerExterno.onMsgGone();

      }
      else
      {

        // AVISO AMARELO ------------
        if( mHodomControl.getBlueSNS().isEstado_Conectado_MasComPaneLink() )
        {
          listenerExterno.onMsgVisible( DrawBmpBtn3D_ParaBlueSinal_Amarelo );
        }
        else
        {
          listenerExterno.onMsgVisible( DrawBmpBtn3D_ParaBlueSinal_Vermelho );
        }

        // Same refresh text as the EVO case, from the same sensor.
        listenerExterno.onNeedRefresh( "SEM SINAL " + mHodomControl.getBlueSNS().RefreshStatusBT().getStrMsgAbreviado() );
        // AVISO AMARELO ------------

      }

    }
    catch( Exception e )
    {
      // falha na avaliacao eh ignorada
    }

  }

}
