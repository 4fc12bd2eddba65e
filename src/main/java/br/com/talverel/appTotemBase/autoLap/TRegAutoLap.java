/*
 * Holds the state of an auto-lap capture: a stage, the odometer, Trc index and reference index
 * seen when the capture was triggered, and the accumulated km to apply later. CapturaEAtivaAutoLap
 * fills these from the road-book controller and moves the stage to waiting for a click on the
 * reference. The remaining members are plain accessors and a debug text.
 */
package br.com.talverel.appTotemBase.autoLap;

import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.roadBook.Control.RoadBookController;

public class TRegAutoLap {

    private EnumTipoTelaEsperaAutoLap opTipoTelaEsperaAutoLap;

    private int iIdxRefBordaVisual;
    private int iIndexTrcVisual;
    private int iHodomVisual;

    private EnumAutoLapEstagio opEstagio;

    private int iHodomAcumuladoParaSetar;
    private int iIndexTrcParaSetarx;

    public TRegAutoLap() {
        // A new record starts disarmed, with an undefined waiting-screen type until a caller sets
        // one.
        opTipoTelaEsperaAutoLap = EnumTipoTelaEsperaAutoLap.CTE_AUTO_LAP_ESPERA_INDEFINIDOxxxxxx;
        opEstagio    = EnumAutoLapEstagio.CTE_AUTOLAP_DESARMADO_OFF;
    }

    /**
     * Joins all fields into three lines separated by newlines.
     */
    public String ToStringTotem() {
        String strResult = "";

        // Sempre mostra o estagio do AutoLap
        strResult = strResult + "opEstagio=" + opEstagio;

        strResult = strResult + "\n Visual Km=" + iHodomVisual + " TrcIdx=" + iIndexTrcVisual + " IdxRef=" + iIdxRefBordaVisual;
        strResult = strResult + "\n Para Set Km=" + iHodomAcumuladoParaSetar + " TrcIdx=" + iIndexTrcParaSetarx + " " +opTipoTelaEsperaAutoLap;

        return strResult;
    } // ToStringTotem

    // -----------------------------

    public EnumTipoTelaEsperaAutoLap getOpTipoTelaEsperaAutoLap() {
        return opTipoTelaEsperaAutoLap;
    }

    public void setOpTipoTelaEsperaAutoLap(EnumTipoTelaEsperaAutoLap opTipoTelaEsperaAutoLap) {
        this.opTipoTelaEsperaAutoLap = opTipoTelaEsperaAutoLap;
    }

    // ------------------------------

    // Captura dados atuais e prepara para aguardar nova borda
    public void CapturaEAtivaAutoLap(RoadBookController mRoadBookController) {
        TRegRef RegRefDaVez;
        RegRefDaVez = mRoadBookController.getReferenciaDaVez();

        // Capturing always arms the record, whatever stage it was in before.
        opEstagio = EnumAutoLapEstagio.CTE_AUTOLAP_AGUARDA_CLICK_NA_REF;

        iHodomVisual        = RegRefDaVez.getlOdom();
        iIndexTrcVisual     = RegRefDaVez.getTrcIndex();
        iIdxRefBordaVisual  = mRoadBookController.getIndiceRefAtual_NAVEGACAO_SECO();

        // -1 marks that no Trc index has been chosen yet, and the accumulated km defaults to that
        // of the current reference.
        iIndexTrcParaSetarx             = -1;
        iHodomAcumuladoParaSetar        = RegRefDaVez.getiKmAcumulado();

        // For a Trc of type 2 the km to set comes from the reference after the visual edge. With
        // iIdxRefBordaVisual at 7, reference 8 is read, and its accumulated km is used only if
        // isbDadoValido is true; otherwise the default above stays.
        if (LibERoadFacade.getRegTrc(iIndexTrcVisual).getTipo() == 2) {
            // Captura Km acumulado da Ref seguinte a borda visual
            TRegRef RegRefParaBordaVisual;

            int iIdx;
            iIdx    = iIdxRefBordaVisual;
            iIdx    = iIdx + 1;

            RegRefParaBordaVisual = LibERoadFacade.getRegRef(iIdx);

            if (RegRefParaBordaVisual.isbDadoValido()) iHodomAcumuladoParaSetar = RegRefParaBordaVisual.getiKmAcumulado();
        } else {
            RegRefDaVez.isbZeramento();
        }

        return;
    }  // CapturaEAtivaAutoLap

    public int getiIdxRefBordaVisual() {
        return iIdxRefBordaVisual;
    }

    public void setiIdxRefBordaVisual(int iIdxRefBordaVisualx) {
        this.iIdxRefBordaVisual = iIdxRefBordaVisualx;
    }

    public int getiIndexTrcVisual() {
        return iIndexTrcVisual;
    }

    public void setiIndexTrcVisual(int iIndexTrcVisualx) {
        this.iIndexTrcVisual = iIndexTrcVisualx;
    }

    public int getiHodomVisual() {
        return iHodomVisual;
    }

    public void setiHodomVisual(int iHodomVisualx) {
        this.iHodomVisual = iHodomVisualx;
    }

    public EnumAutoLapEstagio getOpEstagio() {
        return opEstagio;
    }

    public void setOpEstagio(EnumAutoLapEstagio opEstagiox) {
        this.opEstagio = opEstagiox;
    }

    public int getiHodomAcumuladoParaSetar() {
        return iHodomAcumuladoParaSetar;
    }

    public void setiHodomAcumuladoParaSetar(int iHodomAcumuladoParaSetar) {
        this.iHodomAcumuladoParaSetar = iHodomAcumuladoParaSetar;
    }

} // TRegAutoLap
