package br.com.talverel.appTotemBase.batSemSinal;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libSom.Som;

import java.util.Calendar;

/**
 * Follows phone battery readings and raises alarms for lost external power and for medium and
 * minimum levels. Each alarm has its own hide flag, set by a click.
 */
public class TBateriaDroidController {
    private static final int CTE_TMP_MINIMO_REARMA_AVISO_12V_MS = 30000;
    private static final int CTE_NIVEL_BAT_ALARME_HISTERESE = 10;

    private final TRegBateriaDroid RegBateriaLeituraAtual;
    private final TRegBateriaDroid RegBateriaLeituraAnterior_Old;

    private boolean bForcaHide_NIVEL_MEDIO_BATERIA = false;
    private boolean bForcaHide_NIVEL_MINIMO_BATERIA= false;
    private boolean bForcaHide_12V_EXTERNO         = false;

    private TRegAlarmeStatusVisual RegAlarmeStatusVisual = new TRegAlarmeStatusVisual();

    private Calendar cal12VEntrou = Calendar.getInstance(); // Ultima mudanca de energia externa. Serve para zerar ForcaHide_12V_EXTERNO

    /**
     * DUMMY start makes the first real alarm count as a change.
     */
    private EnumAlarmeBatAtivado mOpAlarmeBatAtivalo_Saved = EnumAlarmeBatAtivado.CTE_BATALARME_INDEFINIDO_DUMMY;

    private OnBateriaDroidControllerListener listenerExterno;

    // ------------------------------------

    public TBateriaDroidController(OnBateriaDroidControllerListener listenerx){
        listenerExterno = listenerx;
        RegBateriaLeituraAtual = new TRegBateriaDroid();
        RegBateriaLeituraAnterior_Old = new TRegBateriaDroid();
    }

    public void ForcaRefresh(){
        // Also used to push the current alarm state to listeners when there is no transition.
        DadoBateriaRecebidoDoOS();
        listenerExterno.onAlarmeChanged(RegAlarmeStatusVisual);
    }

    public void DadoBateriaRecebidoDoOS() {
        listenerExterno.onNeedRefresh();

        // So faz o teste se ha uma leitura REAL (nao dummy)
        if (RegBateriaLeituraAtual.isbBat_Dado_Valido()) {

            // For forcado a cessar 12V  eh zerado somente se 12V estiver de fato ligado
            // e se passadoo minimo tempo necessario acionada a 12V
            long lSegundosComEnergiaExterna = Calendar.getInstance().getTimeInMillis() - cal12VEntrou.getTimeInMillis();
                
            // The difference is in milliseconds. The 12V hide flag is cleared only while charging
            // and more than 30000 ms after the last change of external power.
            if (RegBateriaLeituraAtual.isbBat_Is_Charging() &&  lSegundosComEnergiaExterna > CTE_TMP_MINIMO_REARMA_AVISO_12V_MS   )
                 bForcaHide_12V_EXTERNO = false;

            // Forcado a nao informar alarme recebe reset se carregando ou se nivel esta 10 acima do limite
            if (RegBateriaLeituraAtual.isbBat_Is_Charging() || RegBateriaLeituraAtual.getiBat_BatteryLevel() > (Model.getPreferences().getiBatNivelPercMedio() + CTE_NIVEL_BAT_ALARME_HISTERESE ) )
                bForcaHide_NIVEL_MEDIO_BATERIA = false;

            // Hysteresis example: with the minimum at 15%, the hide flag clears only above 25% or
            // while charging, so a level hovering at the limit does not re-arm the alarm.
            if (RegBateriaLeituraAtual.isbBat_Is_Charging() || RegBateriaLeituraAtual.getiBat_BatteryLevel() > (Model.getPreferences().getiBatNivelPercMinimo() + CTE_NIVEL_BAT_ALARME_HISTERESE ) )
                bForcaHide_NIVEL_MINIMO_BATERIA = false;
        }

        // So trabalha se tem leitura anterior REAL (nao dummy)
        // So eventos de mudanca entre dado valido percebe
        // Sempre informa em uma mudanca / Status so eh apagado com click. 
        if (RegBateriaLeituraAnterior_Old.isbBat_Dado_Valido() && RegBateriaLeituraAtual.isbBat_Dado_Valido()) {

            // Minimum is tested before medium, so a level under both raises only the minimum
            // alarm. A level at or above both raises the 12V alarm.
            if (!RegBateriaLeituraAtual.isbBat_Is_Charging()) {
                // Caiu energia externa.
                if (RegBateriaLeituraAtual.getiBat_BatteryLevel() < Model.getPreferences().getiBatNivelPercMinimo()){
                    // A threshold of 0 means the alarm is turned off in the configuration.
                    if (Model.getPreferences().getiBatNivelPercMinimo() != 0)
                        setEnumAlarmeBatAtivado(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA);
                    // else --> Totem mandou por configuracao nao mostrar sinal
                } else
                if (RegBateriaLeituraAtual.getiBat_BatteryLevel() < Model.getPreferences().getiBatNivelPercMedio()) {
                    if (Model.getPreferences().getiBatNivelPercMedio() != 0)
                        setEnumAlarmeBatAtivado(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA);
                    // else --> Totem mandou por configuracao nao mostrar sinal
                }
                else
                    setEnumAlarmeBatAtivado(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_12V);

                // Foi detectado queda de energia externa
                if (RegBateriaLeituraAnterior_Old.isbBat_Is_Charging()){
                    // Fires only on the transition from charging to not charging. cal12VEntrou
                    // restarts on both transitions.
                    listenerExterno.onCaiuEnergiaExterna();
                    cal12VEntrou = Calendar.getInstance();
                }

            } else {
                // Entrou energia externa
                // Independente de qual estado atual do alarme o 12V corrige
                // Nao remove o alarme clicado
                setEnumAlarmeBatAtivado(EnumAlarmeBatAtivado.CTE_BATALARME_NENHUM);
                // Charging sets the alarm to NENHUM but leaves the hide flags, so an alarm hidden
                // by click stays hidden.
                if (!RegBateriaLeituraAnterior_Old.isbBat_Is_Charging()) {
                    cal12VEntrou = Calendar.getInstance();
                    listenerExterno.onEntrouEnergiaExterna();
                }
            }
        }

        // Must stay last so the checks above compare against the previous reading. The first valid
        // reading is only stored and raises no alarm.
        RegBateriaLeituraAnterior_Old.CopiaValoresDe(RegBateriaLeituraAtual);
    }

    public void OnClickAlarme() {
        // Hides the alarm last set. For any other value no flag changes, but listeners are still
        // notified again.
        setForcaHide(mOpAlarmeBatAtivalo_Saved,true);
    }

    // captura forcaHide de acordo com alarme bateria
    private boolean isForcaHide(EnumAlarmeBatAtivado opAlarmeBatAtivadox) {

        switch (opAlarmeBatAtivadox) {
            case CTE_BATALARME_FALHA_12V:
                return bForcaHide_12V_EXTERNO;
            case CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA:
                return bForcaHide_NIVEL_MEDIO_BATERIA;
            case CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA:
                return bForcaHide_NIVEL_MINIMO_BATERIA;
        }

        // Alarms other than the three failures are never hidden.
        return false;
    }

    private void setForcaHide(EnumAlarmeBatAtivado opAlarmeBatClicado , boolean bForcaHide) {
        switch (opAlarmeBatClicado) {
            case CTE_BATALARME_FALHA_12V:
                bForcaHide_12V_EXTERNO   = bForcaHide;
                listenerExterno.onToastUser("Alarme Carga Externa OCULTADO !");
                break;
            case CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA:
                bForcaHide_NIVEL_MEDIO_BATERIA = bForcaHide;
                listenerExterno.onToastUser("Alarme Bateria Média OCULTADO !");
                break;
            case CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA:
                bForcaHide_NIVEL_MINIMO_BATERIA   = bForcaHide;
                listenerExterno.onToastUser("Alarme Bateria Minimo OCULTADO !");
                break;
        }
        setEnumAlarmeBatAtivado(opAlarmeBatClicado);
    }

    // Control do DRAW
    private void setEnumAlarmeBatAtivado(EnumAlarmeBatAtivado opAlarmeBatAtivadox) {

        // Listeners are notified on every call. Sound and toast happen only when the alarm differs
        // from the last one and is not hidden, so repeated readings and the re-set after a click
        // stay silent.
        RegAlarmeStatusVisual.opAlarmeBatAtivado = opAlarmeBatAtivadox;
        RegAlarmeStatusVisual.bForcaHide = isForcaHide(opAlarmeBatAtivadox);
        listenerExterno.onAlarmeChanged(RegAlarmeStatusVisual);

        // Se diferente do ultimo e nao estiver em status hide , dispara som
        if (!opAlarmeBatAtivadox.equals(mOpAlarmeBatAtivalo_Saved)
                && !isForcaHide(opAlarmeBatAtivadox)
                && ( opAlarmeBatAtivadox.equals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_12V) ||
                         (  opAlarmeBatAtivadox.equals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA)
                         || opAlarmeBatAtivadox.equals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA))
                )
            )
            {
                if (Model.getPreferences().isbTemAlarmeBateriaDroid())  Som.playSound(Som.CTE_SOM_FALHA_ALIMENTACAO);

            if (opAlarmeBatAtivadox.equals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MEDIO_BATERIA)) {
                listenerExterno.onToastUser("Bateria abaixo de " + Model.getPreferences().getiBatNivelPercMedio() + "%");
            } else if (opAlarmeBatAtivadox.equals(EnumAlarmeBatAtivado.CTE_BATALARME_FALHA_NIVEL_MINIMO_BATERIA))
                listenerExterno.onToastUser("Bateria abaixo de " + Model.getPreferences().getiBatNivelPercMinimo() + "%");

        }
        // Updated after the check so that change detection compares with the previous alarm.
        mOpAlarmeBatAtivalo_Saved = opAlarmeBatAtivadox;
    }

    public TRegBateriaDroid getRegBateriaLeituraAtual() {
        return RegBateriaLeituraAtual;
    }
}
