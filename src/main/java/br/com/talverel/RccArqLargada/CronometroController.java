/*
 * Runs a resettable stopwatch that is driven by single-click and long-press events. The state
 * lives in a TRegCronoResetavel record, which holds the start instant and the state enum. From
 * standby, either gesture starts counting. While it runs, the reset mode stored in the preferences
 * decides which gesture zeroes it, either at once or through a confirmation screen whose outcome
 * comes back through onConfirmaZeramento or onCancelZeramento. The external listener is told of
 * each state change so it can redraw.
 */
package br.com.talverel.RccArqLargada;

import br.com.talverel.appTotemBase.bean.TRegCronoResetavel;
import br.com.talverel.appTotemBase.inifile.Model;

import java.util.Calendar;

public class CronometroController {

    private OnCronometroControlerListener listenerExterno;

    TRegCronoResetavel RegCronoResetavel;

    public CronometroController(OnCronometroControlerListener listenerCatch) {
        listenerExterno = listenerCatch;
        RegCronoResetavel = new TRegCronoResetavel();
    }

    /**
     * Taking a new start instant is what zeroes the count, because getCronoCent measures from
     * calCronoStart.
     */
    private void ResetaCronometro_Dispara_ColocaEmRunning() {

        RegCronoResetavel.calCronoStart = Calendar.getInstance(); // Resseta o cronometro e inicia
        RegCronoResetavel.opCronometroEstado = EnumCronometroEstado.CTE_CRONO_RUNNING;

        listenerExterno.onChangeCronoStatus();

    }

    /**
     * calCronoStart is left untouched, since the standby state alone makes getCronoCent report 0.
     */
    private void ResetaCronometro_Coloca_Em_Standby() {


        RegCronoResetavel.opCronometroEstado = EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx;
        listenerExterno.onChangeCronoStatus();
        listenerExterno.onZerouCronometro();

    }

    /**
     * Only records when the reset was asked for. The state stays RUNNING, so the count keeps going
     * until onConfirmaZeramento puts it in standby.
     */
    private void SalvaCronoZeramento_Aguarda_Confirmacao() {

        RegCronoResetavel.calCronoStart_Saved = Calendar.getInstance();

    }

    public void onConfirmaZeramento() {

        ResetaCronometro_Coloca_Em_Standby();

    }

    /**
     * Nothing changes, so the stopwatch keeps running from its original start.
     */
    public void onCancelZeramento() {
    }

    /**
     * Elapsed time in hundredths of a second, for example 12345 ms since the start gives 1234.
     */
    public int getCronoCent() {

        // Every other state, including RUNNING, computes the value from calCronoStart.
        if (RegCronoResetavel.opCronometroEstado.equals(EnumCronometroEstado.CTE_CRONO_STANDBY_ZERADOx))
            return 0;

        Calendar cal = Calendar.getInstance();
        long lDiffMilis = cal.getTimeInMillis()-RegCronoResetavel.calCronoStart.getTimeInMillis();
        return (int)lDiffMilis/10;

    }

    /**
     * Long press starts the stopwatch from standby. While it runs, only the two HOLD reset modes
     * react; the click modes ignore it.
     */
    public void onLongClickApertaESeguraCrono() {

        switch (RegCronoResetavel.opCronometroEstado) {
            case CTE_CRONO_STANDBY_ZERADOx:
                ResetaCronometro_Dispara_ColocaEmRunning();
                break;
            case CTE_CRONO_RUNNING:

                switch (Model.getPreferences().getOpCronoResetavelComoZerar()) {
                    case CTE_CRONO_HOLD:
                        ResetaCronometro_Coloca_Em_Standby();
                        break;
                    case CTE_CRONO_HOLD_MAIS_CONFIRMACAO:
                        SalvaCronoZeramento_Aguarda_Confirmacao();
                        listenerExterno.onAbrirTelaConfirmacao();
                        break;
                    case CTE_CRONO_CLICK_SIMPLES:
                    case CTE_CRONO_CLICK_SIMPLES_MAIS_CONFIRMACAO:
                    default:
                        break;
                }

                break;
            default:
                break;

        }

    }

    /**
     * Mirror of onLongClickApertaESeguraCrono: a single click starts from standby, but only the
     * CLICK_SIMPLES modes reset while running.
     */
    public void onClickSimplesCrono() {


        switch (RegCronoResetavel.opCronometroEstado) {
            case CTE_CRONO_STANDBY_ZERADOx:
                ResetaCronometro_Dispara_ColocaEmRunning();
                break;
            case CTE_CRONO_RUNNING:
                switch (Model.getPreferences().getOpCronoResetavelComoZerar()) {
                    case CTE_CRONO_CLICK_SIMPLES:
                        ResetaCronometro_Coloca_Em_Standby();
                        break;
                    case CTE_CRONO_CLICK_SIMPLES_MAIS_CONFIRMACAO:
                        SalvaCronoZeramento_Aguarda_Confirmacao();
                        listenerExterno.onAbrirTelaConfirmacao();
                        break;
                    case CTE_CRONO_HOLD:
                    case CTE_CRONO_HOLD_MAIS_CONFIRMACAO:
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    public TRegCronoResetavel getRegCronoResetavel() {
        return RegCronoResetavel;
    }

    /**
     * Replaces the whole record, state included, without notifying the listener.
     */
    public  void setRegCronoResetavel(TRegCronoResetavel regCrono) {
        RegCronoResetavel = regCrono;

    }

}
