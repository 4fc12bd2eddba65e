/*
 * Builds an AlertDialog around a ColorPickerView through chained setters. The setters only record
 * options; buildCreatebuilderDoAlertDialog reads them and creates the layout, the seek bars, the
 * listeners and the dialog, so it must run before showDialog, setLightnessValuex or
 * setAlphaValuex. The picker's change listener keeps the preview and the ARGB text in step with
 * the selection. A button click reads the picker's current colour through Clique, and a cancel
 * goes to both cancel listeners.
 */
package br.com.talverel.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import br.com.talverel.colorpicker.ColorPickerView;
import br.com.talverel.colorpicker.OnCancelListener;
import br.com.talverel.colorpicker.OnDlgCor_ParaPicker_Listener;

/**
 * Monta o dialogo de cor: ColorPickerView com a paleta, barras de luminosidade e opacidade,
 * previa da cor e, no modo flat, o valor ARGB em texto. Os botoes recebem a cor selecionada.
 */
public class ColorPickerDialogBuilder {

    private final Context mContext;
    private final DisplayMetrics mMetrics;
    /**
     * In flat mode, the ARGB text is added under the picker.
     */
    private final boolean bModoFlat;
    /**
     * When false, the initial colour is forced to fully opaque.
     */
    private final boolean bProcuraTransparencia;
    private final EnumPaletaDialogoCor opPaleta;
    private final int iCorInicial;
    /**
     * Only its onCancel is called here, from the dialog's cancel listener, so it must be non-null
     * by the time the dialog is cancelled.
     */
    private final OnDlgCor_ParaPicker_Listener listenerPicker;

    /**
     * Created in the constructor so that density() and the palette take effect before the layout
     * is built.
     */
    private final ColorPickerView mPickerView;
    private String strTitulo = "";
    private boolean bShowColorPreview = true;
    private boolean bShowAlphaSlider = false;
    private boolean bShowLightnessSlider = true;
    /**
     * 0 means no background colour is applied.
     */
    private int iCorFundoDialogo = 0;
    private String strPositivo, strNegativo;
    private ColorPickerClickListener listenerPositivo, listenerNegativo;
    private OnCancelListener listenerCancel;

    /**
     * Null until buildCreatebuilderDoAlertDialog runs; closeDialog checks for that, but showDialog
     * does not.
     */
    private AlertDialog mDialog;
    private SeekBar mSeekLightness, mSeekAlpha;

    private ColorPickerDialogBuilder(Context context, DisplayMetrics metrics, boolean bModoFlat, EnumTipoDialogCor opTipo,
                                     boolean bProcuraTransparencia, EnumPaletaDialogoCor opPaleta, int iCorInicial,
                                     OnDlgCor_ParaPicker_Listener listener) {
        this.mContext = context;
        this.mMetrics = metrics;
        this.bModoFlat = bModoFlat;
        this.bProcuraTransparencia = bProcuraTransparencia;
        this.opPaleta = opPaleta;
        this.iCorInicial = iCorInicial;
        this.listenerPicker = listener;

        mPickerView = new ColorPickerView(context);
        // The same palette array is read again in Clique to report all colours.
        mPickerView.setPaleta(opPaleta.getVetCores());
    }

    public static ColorPickerDialogBuilder with(Context context, DisplayMetrics metrics, boolean bModoFlat,
                                                EnumTipoDialogCor opTipo, boolean bProcuraTransparencia,
                                                EnumPaletaDialogoCor opPaleta, int iCorInicial,
                                                OnDlgCor_ParaPicker_Listener listener) {
        return new ColorPickerDialogBuilder(context, metrics, bModoFlat, opTipo, bProcuraTransparencia, opPaleta,
                                            iCorInicial, listener);
    }

    public ColorPickerDialogBuilder setTitle(String strTitulo) { this.strTitulo = strTitulo; return this; }

    /** So ha a roda FLOWER. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE tipo) { return this; }

    public ColorPickerDialogBuilder density(int iDensity) { mPickerView.setDensity(iDensity); return this; }
    public ColorPickerDialogBuilder showColorPreview(boolean b) { bShowColorPreview = b; return this; }
    public ColorPickerDialogBuilder showAlphaSlider(boolean b) { bShowAlphaSlider = b; return this; }
    public ColorPickerDialogBuilder showLightnessSlider(boolean b) { bShowLightnessSlider = b; return this; }

    /** Fundo do dialogo: id de um recurso de cor. */
    public ColorPickerDialogBuilder setDialogBackgroundColor(int iIdCor) {
        // A resource colour whose value is 0 is treated like no background at all.
        iCorFundoDialogo = mContext.getResources().getColor(iIdCor);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String strTexto, ColorPickerClickListener listener) {
        strPositivo = strTexto; listenerPositivo = listener; return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String strTexto, ColorPickerClickListener listener) {
        strNegativo = strTexto; listenerNegativo = listener; return this;
    }

    public ColorPickerDialogBuilder setOnCancelListener(OnCancelListener listener) {
        listenerCancel = listener; return this;
    }

    /** Monta o AlertDialog; mostrar e com showDialog. */
    public AlertDialog buildCreatebuilderDoAlertDialog() {
        LinearLayout linear = new LinearLayout(mContext);
        linear.setOrientation(LinearLayout.VERTICAL);
        if (iCorFundoDialogo != 0) linear.setBackgroundColor(iCorFundoDialogo);

        // The picker is square at 60% of the shorter screen side; a 1080x1920 screen gives 648 px.
        int iLado = (int) (Math.min(mMetrics.widthPixels, mMetrics.heightPixels) * 0.6f);
        linear.addView(mPickerView, new LinearLayout.LayoutParams(iLado, iLado));

        final View vwPrevia = new View(mContext);
        final TextView textArgb = new TextView(mContext);
        textArgb.setBackgroundColor(0xFFFFFFFF);
        // The listener is installed before the initial colour is set, so the preview and the text
        // are filled from the start.
        mPickerView.setListener(new ColorPickerView.OnCorMudouListener() {
            @Override public void onCorMudou(int iCor) {
                vwPrevia.setBackgroundColor(iCor);
                // %08X prints all four ARGB bytes; 0xFF00FF00 becomes #FF00FF00.
                textArgb.setText(String.format("#%08X", iCor));
            }
        });
        // Without transparency, the alpha is forced to FF; for example 0x0000FF00 becomes
        // 0xFF00FF00.
        mPickerView.setCorSelecionada(bProcuraTransparencia ? iCorInicial : (iCorInicial | 0xFF000000));

        // Both bars are always created, even when hidden, so setLightnessValuex and setAlphaValuex
        // always have a bar to move after the build.
        mSeekLightness = NovaBarra();
        mSeekLightness.setOnSeekBarChangeListener(new BarraListener() {
            // Progress 0–100 maps to 0–1. Only user moves change the selection; setProgress from
            // setLightnessValuex arrives with bUser false and is skipped.
            @Override public void onProgressChanged(SeekBar s, int i, boolean bUser) { if (bUser) mPickerView.setLightness(i / 100f, true); }
        });
        if (bShowLightnessSlider) linear.addView(mSeekLightness);

        mSeekAlpha = NovaBarra();
        mSeekAlpha.setOnSeekBarChangeListener(new BarraListener() {
            @Override public void onProgressChanged(SeekBar s, int i, boolean bUser) { if (bUser) mPickerView.setAlphaValue(i / 100f, true); }
        });
        if (bShowAlphaSlider) linear.addView(mSeekAlpha);

        // The preview strip is one eighth as tall as the picker is wide.
        if (bShowColorPreview) linear.addView(vwPrevia, new LinearLayout.LayoutParams(iLado, iLado / 8));
        if (bModoFlat) linear.addView(textArgb);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // An empty title sets no title on the dialog.
        if (strTitulo.length() > 0) builder.setTitle(strTitulo);
        builder.setView(linear);
        // A button is added only when its text was given; without a listener, Clique does nothing
        // and the dialog just closes.
        if (strPositivo != null) builder.setPositiveButton(strPositivo, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface d, int w) { Clique(d, listenerPositivo); }
        });
        if (strNegativo != null) builder.setNegativeButton(strNegativo, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface d, int w) { Clique(d, listenerNegativo); }
        });
        // A cancel (back button or touch outside) calls the optional cancel listener first and
        // then the picker listener.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface d) {
                if (listenerCancel != null) listenerCancel.onCancel();
                listenerPicker.onCancel();
            }
        });
        mDialog = builder.create();
        return mDialog;
    }

    /**
     * The palette is boxed into a new Integer array on every click, and the extra argument is
     * always null.
     */
    private void Clique(DialogInterface d, ColorPickerClickListener listener) {
        if (listener == null) return;
        int[] vet = opPaleta.getVetCores();
        Integer[] allColors = new Integer[vet.length];
        for (int i = 0; i < vet.length; i++) allColors[i] = vet[i];
        listener.onClick(d, mPickerView.getCorSelecionada(), allColors, null);
    }

    /**
     * The bar and the wheel follow the value, but the current selection is kept; 0.555 gives
     * progress 55.
     */
    public void setLightnessValuex(float fLightness) {
        mSeekLightness.setProgress((int) (fLightness * 100));
        mPickerView.setLightness(fLightness, false);
    }

    public void setAlphaValuex(float fAlpha) {
        mSeekAlpha.setProgress((int) (fAlpha * 100));
        mPickerView.setAlphaValue(fAlpha, false);
    }

    public void showDialog() {
        mDialog.show();
    }

    /**
     * Does nothing before the build or when the dialog is not showing.
     */
    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    private SeekBar NovaBarra() {
        SeekBar seek = new SeekBar(mContext);
        seek.setMax(100);
        return seek;
    }

    /**
     * Empty start and stop handlers let the bar listeners above implement only onProgressChanged.
     */
    private abstract static class BarraListener implements SeekBar.OnSeekBarChangeListener {
        @Override public void onStartTrackingTouch(SeekBar s) { }
        @Override public void onStopTrackingTouch(SeekBar s) { }
    }
}
