/*
 * Shows a status image whose background follows the current state: ok, searching, or a fault state
 * in which the background alternates every 500 ms. setOpTipoEstado and the setters for the ok,
 * fault and searching backgrounds each call AplicaEstado, which cancels any pending blink and
 * applies the background for the current state. In the fault state it also posts runPisca, which
 * keeps reposting itself on the view's queue until the state changes. onDetachedFromWindow cancels
 * it.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Imagem de status com um fundo por estado (ok, pane, pesquisando). No estado PANE o fundo pisca entre o de pane e o de ok.
 */
public class ImgStatusPiscante extends ImageView {

    private static final int CTE_PISCA_MS = 500;

    private Drawable drawFundoOk, drawFundoPane, drawFundoMorto, drawFundoPesquisando, drawFundoOff;
    private EnumTipoEstadoBlue opTipoEstado = EnumTipoEstadoBlue.CTE_ESTADO_OK;
    private boolean bFaseAcesa = false;

    /**
     * Each run flips the phase, shows the fault background when lit and the ok background
     * otherwise, then reposts itself; the state check ends the loop once the state is no longer
     * PANE.
     */
    private final Runnable runPisca = new Runnable() {
        @Override public void run() {
            if (opTipoEstado != EnumTipoEstadoBlue.CTE_ESTADO_PANE) return;
            bFaseAcesa = !bFaseAcesa;
            setBackgroundDrawable(bFaseAcesa ? drawFundoPane : drawFundoOk);
            postDelayed(this, CTE_PISCA_MS);
        }
    };

    public ImgStatusPiscante(Context context) {
        super(context);
    }

    public ImgStatusPiscante(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawFundoOk(Drawable draw) { drawFundoOk = draw; AplicaEstado(); }
    public void setDrawFundoPane(Drawable draw) { drawFundoPane = draw; AplicaEstado(); }
    public void setDrawFundoMorto(Drawable draw) { drawFundoMorto = draw; }
    public void setDrawFundoPesquisando(Drawable draw) { drawFundoPesquisando = draw; AplicaEstado(); }
    public void setDrawFundoOff(Drawable draw) { drawFundoOff = draw; }

    /** Enquadra: mantem a proporcao da imagem; senao ela estica ate ocupar a view. */
    public void setbEnquadra(boolean bEnquadra) {
        setScaleType(bEnquadra ? ScaleType.FIT_CENTER : ScaleType.FIT_XY);
    }

    public void setOpTipoEstado(EnumTipoEstadoBlue opTipoEstado) {
        this.opTipoEstado = opTipoEstado;
        AplicaEstado();
    }

    private void AplicaEstado() {
        // Removing first keeps a single blink loop pending even after repeated calls; the phase
        // starts lit, so the first run flips it to the ok background.
        removeCallbacks(runPisca);
        bFaseAcesa = true;
        if (opTipoEstado == EnumTipoEstadoBlue.CTE_ESTADO_PANE) {
            setBackgroundDrawable(drawFundoPane);
            postDelayed(runPisca, CTE_PISCA_MS);
        } else {
            setBackgroundDrawable(opTipoEstado == EnumTipoEstadoBlue.CTE_ESTADO_PESQUISANDO ? drawFundoPesquisando : drawFundoOk);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending blink so the runnable stops reposting once the view leaves the
        // window.
        removeCallbacks(runPisca);
        super.onDetachedFromWindow();
    }
}
