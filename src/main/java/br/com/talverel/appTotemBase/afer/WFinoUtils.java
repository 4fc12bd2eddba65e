/*
 * Turns a signed fine adjustment in metres per kilometre into a new calibration value, either the
 * sensor W or the GPS factor, and builds two status lines for display. The constructor reads the
 * saved value from the preferences once. The adjustment starts at zero and then moves in 0.1 or 1
 * steps, or is derived back from a value typed on screen. RefreshWFino recomputes the new value
 * from the saved one and the adjustment, then writes both texts into the caller's TRegTresTextos.
 */
package br.com.talverel.appTotemBase.afer;

import android.content.Context;
import android.util.DisplayMetrics;

import br.com.talverel.appTotemBase.calculos.EnumTipoAfericao;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumWFinoPrecisao;

public class WFinoUtils {
    // ** Fino ajuste

    private EnumWFinoPrecisao opWFinoPrecisao;

    /**
     * Baseline read once in the constructor; every recalculation starts from it, so adjustments
     * never compound across refreshes.
     */
    private double dW_Ou_FatorGPS_ATUAL_SALVO;
    /**
     * Holds Java's default 0.0 until RecalculaWFromMPorKm runs, so read it through the getter only
     * after RefreshWFino(true, ...) or ForcaValoresFrom_AferNova.
     */
    private double dW_Ou_FatorGPS_NOVO;

    /**
     * Picks the preference read in the constructor and the afericao type passed to the
     * calculation, and decides whether RefreshWFino shows an integer W or a formatted GPS factor.
     */
    private boolean mSensorBlueSelecionado;
    /**
     * Signed offset in metres per kilometre; a positive value means the exact distance is taken as
     * longer than the 1000 m measured.
     */
    private double dAjusteFinoValueMPorKm;

    public WFinoUtils(Context parentContext, DisplayMetrics displayMetrics,
                      boolean SensorBlueSelecionado, EnumWFinoPrecisao opWFinoPrecisaox ) {

        // carrega fator GPS ou W dos sensores atualmente usado e salva
        if (SensorBlueSelecionado) {
            dW_Ou_FatorGPS_ATUAL_SALVO = Model.getPreferences().getiWSensorBlue_Selecionado();
        } else { // GPS
            dW_Ou_FatorGPS_ATUAL_SALVO = Model.getPreferences().getdAferCALGPS();
        }

        opWFinoPrecisao     = opWFinoPrecisaox;

        mSensorBlueSelecionado = SensorBlueSelecionado;
        dAjusteFinoValueMPorKm = 0;
    }

    public double getdW_Ou_FatorGPS_NOVO() {
        return dW_Ou_FatorGPS_NOVO;
    }

    private String getLegenda(){
        return "m/Km";
    }

    /**
     * Treats the adjustment as a distance correction over one measured kilometre. With +2.5 m/Km
     * the exact distance passed is 1002.5 against 1000 measured, and with -1 it is 999 against
     * 1000; the saved baseline is always the starting value.
     */
    private void RecalculaWFromMPorKm(){
        dW_Ou_FatorGPS_NOVO = TCalculoUtils.Calcula_AFER_From_Perc_DExata_Sobre_DMedidax(
                mSensorBlueSelecionado ? EnumTipoAfericao.CTE_AFER_W_SENSORBLUE : EnumTipoAfericao.CTE_AFER_CAL_GPS,
                1000 + dAjusteFinoValueMPorKm,
                1000,  // Medido
                dW_Ou_FatorGPS_ATUAL_SALVO);
    }

// ----------------------------------

    public void ForcaValoresFrom_AferNova( EnumTipoAfericao opTipoAfer, double dW_Ou_FatorGPS_FROM_TELA, TRegTresTextos RegTresTextos_Caller ){
        // captura as alteracoes feitas do GPS ou sensor e restaura
        dAjusteFinoValueMPorKm = TCalculoUtils.MPorKmComSinal_From_AferANTIGO_Afer_Novo(opTipoAfer, dW_Ou_FatorGPS_ATUAL_SALVO, dW_Ou_FatorGPS_FROM_TELA);
        // The adjustment is derived first and the new value is then recomputed from it through
        // RecalculaWFromMPorKm, so dW_Ou_FatorGPS_NOVO is not copied from the screen value.
        RefreshWFino(true, RegTresTextos_Caller);
    }

    public EnumWFinoPrecisao getOpWFinoPrecisao() {
        return opWFinoPrecisao;
    }

    public void TrocaPrecisao(){
        // Toggles between the two step sizes; any other precision value leaves it unchanged.
        switch (opWFinoPrecisao) {
            case CTE_WFINO_HUMA_CASA:
                opWFinoPrecisao = EnumWFinoPrecisao.CTE_WFINO_INTEIRO;
                break;
            case CTE_WFINO_INTEIRO:
                opWFinoPrecisao = EnumWFinoPrecisao.CTE_WFINO_HUMA_CASA;
                break;
        }
    } // TrocaPrecisao



    public void IncAjusteFinoValue(){
        // Only changes the offset and recalculates nothing, so call RefreshWFino(true, ...)
        // afterwards. Repeated 0.1 steps add binary floating-point error: three steps do not give
        // exactly 0.3.
        switch (opWFinoPrecisao) {
            case CTE_WFINO_HUMA_CASA:
                dAjusteFinoValueMPorKm = dAjusteFinoValueMPorKm + 0.1;
                break;
            case CTE_WFINO_INTEIRO:
                dAjusteFinoValueMPorKm = dAjusteFinoValueMPorKm + 1;
                break;
        }
    }

    /**
     * Mirror of IncAjusteFinoValue; the offset can go below zero, which RefreshWFino reports as
     * the Km marking less.
     */
    public void DecAjusteFinoValue (){
        switch (opWFinoPrecisao) {
            case CTE_WFINO_HUMA_CASA:
                dAjusteFinoValueMPorKm = dAjusteFinoValueMPorKm - 0.1;
                break;
            case CTE_WFINO_INTEIRO:
                dAjusteFinoValueMPorKm = dAjusteFinoValueMPorKm - 1;
                break;
        }
    }

    // String texto principal e secundario a partir do W ou AFER GPS
    public void RefreshWFino( boolean bRecalculaNecessario, TRegTresTextos RegTresTextos_Result ){
        String strTextoMain;
        String strTextoSegundo;

        String strFinoAjuste;

        // False is enough when only the formatting changed since the last recalculation, for
        // example after TrocaPrecisao, which alters the digits shown but not the value.
        if (bRecalculaNecessario) RecalculaWFromMPorKm();
        String strLegendaW = getLegenda();

        // The number of digits follows the current precision, so toggling the precision changes
        // this text without changing the offset.
        strFinoAjuste = FormataNavTotem.strDecimal(dAjusteFinoValueMPorKm, opWFinoPrecisao.getOpCasasDecimais(), true);

        // The second line depends on the sign of the offset. Zero shows the current value,
        // positive says the Km will mark more, and negative says it will mark less; the main line
        // is the same in every branch.
        if (mSensorBlueSelecionado){ // Sensor com W inteiro
            int iW = TCalculoUtils.Converte_W_Double_To_Int(dW_Ou_FatorGPS_NOVO);
            if (TCalculoUtils.DoubleIguais(dAjusteFinoValueMPorKm, 0))
            {
                strTextoMain = strFinoAjuste + " " + strLegendaW;
                strTextoSegundo = "( W atual = " + iW + " )";
            }
            else if (TCalculoUtils.Double_A_Maior_B(dAjusteFinoValueMPorKm, 0))
            {
                strTextoMain = strFinoAjuste + " " + strLegendaW;
                strTextoSegundo = "Km marcará mais ( W" + iW + " )";
            }
            else
            {
                strTextoMain = strFinoAjuste + " " + strLegendaW;
                strTextoSegundo = "Km marcará menos ( W" + iW + " )";
            }
        } else { // GPS
            if (TCalculoUtils.DoubleIguais(dAjusteFinoValueMPorKm, 0))
            {
                strTextoMain = strFinoAjuste + " " + strLegendaW;
                strTextoSegundo = "( Fator GPS atual = " + FormataNavTotem.FormataFator(dW_Ou_FatorGPS_NOVO) + " )";
            }
            else if (TCalculoUtils.Double_A_Maior_B(dAjusteFinoValueMPorKm, 0))
            {
                strTextoMain = strFinoAjuste + " " + strLegendaW;
                strTextoSegundo = "Km marcará mais ( GPS " + FormataNavTotem.FormataFator(dW_Ou_FatorGPS_NOVO) + " )";
            }
            else
            {
                strTextoMain = strFinoAjuste + " " + strLegendaW;
                strTextoSegundo = "Km marcará menos ( GPS " + FormataNavTotem.FormataFator(dW_Ou_FatorGPS_NOVO) + " )";
            }
        }

        // Results go back only through the caller's object, so RegTresTextos_Result must not be
        // null.
        RegTresTextos_Result.setStrTextMain(   strTextoMain     );
        RegTresTextos_Result.setStrTextSegundo( strTextoSegundo );
    } // RefreshWFino

}
