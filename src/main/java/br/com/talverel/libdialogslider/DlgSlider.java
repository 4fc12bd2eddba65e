/*
 * Builds and shows, from its constructor, a non-cancelable dialog for picking an integer in
 * iMin..iMax with a SeekBar and minus and plus buttons. The SeekBar stores the value as an offset
 * from iMin. getValor, setValor and MostraValor are the only places that convert that offset to
 * the value and display it. The mask only decides how many decimal places the shown number gets;
 * the value itself stays an integer. Every interaction is reported to the listener, which is
 * called with no null check.
 */
package br.com.talverel.libdialogslider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Dialogo com uma barra (iMin..iMax), teclas "-" e "+" e o valor mostrado conforme a mascara
 * ("999" inteiro, "99.9" uma casa decimal...). Abre ao ser criado; o valor vai ao listener no Ok.
 */
public class DlgSlider {

    private final int iMin;
    private final int iMax;
    private final int iCasasDecimais;
    private final TextView mText_Valor;
    private final SeekBar mSeekBar;

    public DlgSlider(Context context, String strTitulo, String strTexto, int iValorInicial, String strMascara,
                     int iMin, int iMax, final OnDlgSliderListener listener) {
        this.iMin = iMin;
        this.iMax = iMax;
        int iPonto = strMascara.indexOf('.');
        // Decimal places are the characters after the first dot: "99.9" gives 1, "9.99" gives 2
        // and "999" gives 0. strMascara must not be null.
        this.iCasasDecimais = (iPonto < 0) ? 0 : strMascara.length() - iPonto - 1;

        LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.VERTICAL);

        TextView text = new TextView(context);
        text.setText(strTexto);
        linear.addView(text);

        mText_Valor = new TextView(context);
        mText_Valor.setGravity(Gravity.CENTER);
        mText_Valor.setTextSize(32);
        linear.addView(mText_Valor);

        mSeekBar = new SeekBar(context);
        // A SeekBar range starts at 0, so the value is shifted. With iMin=10 and iMax=50 the max
        // is 40, and progress 15 means value 25.
        mSeekBar.setMax(iMax - iMin);
        linear.addView(mSeekBar);

        LinearLayout linearTeclas = new LinearLayout(context);
        Button btnMenos = new Button(context);
        btnMenos.setText("-");
        Button btnMais = new Button(context);
        btnMais.setText("+");
        // Width 0 with weight 1 splits the row equally between the two buttons.
        LinearLayout.LayoutParams lpTecla = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        linearTeclas.addView(btnMenos, lpTecla);
        linearTeclas.addView(btnMais, lpTecla);
        linear.addView(linearTeclas);

        // Runs before the SeekBar listener is attached, so the initial value is clamped and shown
        // without notifying the listener.
        setValor(iValorInicial);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for user drags and for setProgress calls made by setValor, so the
                // text follows both.
                MostraValor();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing a drag reports a value to the listener; the intermediate progress
                // changes are not sent.
                listener.onStopTrackingTouch(getValor());
            }
        });
        btnMenos.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // setValor clamps the value, so at iMin the minus button leaves it unchanged and
                // still calls onTecMenos with that same value.
                setValor(getValor() - 1);
                listener.onTecMenos(getValor());
            }
        });
        btnMais.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setValor(getValor() + 1);
                listener.onTecMais(getValor());
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(strTitulo);
        builder.setView(linear);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // The result is the raw integer; with the mask "99.9", a shown 12.5 arrives as
                // 125.
                listener.onOk(getValor());
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
        builder.show();
    }

    /** Valor atual, limitado a iMin..iMax. */
    private int getValor() {
        // Progress stays within 0..iMax-iMin, so the result stays within iMin..iMax.
        return iMin + mSeekBar.getProgress();
    }

    private void setValor(int iValor) {
        // Clamps before converting; with iMin=0 and iMax=100, 120 becomes 100 and -5 becomes 0.
        if (iValor < iMin) iValor = iMin;
        if (iValor > iMax) iValor = iMax;
        mSeekBar.setProgress(iValor - iMin);
        // The explicit refresh also covers setting the same progress again, which does not fire
        // onProgressChanged, and the call made before the listener exists.
        MostraValor();
    }

    private void MostraValor() {
        int iValor = getValor();
        if (iCasasDecimais == 0) {
            mText_Valor.setText(String.valueOf(iValor));
        } else {
            // The value is scaled for display only: 125 with one decimal place shows 12.5.
            // String.format uses the default locale, so the decimal separator may be a comma.
            double dDiv = Math.pow(10, iCasasDecimais);
            mText_Valor.setText(String.format("%." + iCasasDecimais + "f", iValor / dDiv));
        }
    }

    public void DummyFunction() {
    }
}
