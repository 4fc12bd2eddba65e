package br.com.talverel.PopupConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;

/**
 * ClickableViewAccessibility is suppressed because the EditText touch listener never calls
 * performClick. Clicks still work, since that listener returns false.
 */
@SuppressLint({"ViewConstructor", "ClickableViewAccessibility"})
public class View_Celula_EditText_Comum   extends LinearLayout {
    private Context mContext;

    private TextView mTextTitulo;
    private TextView mTextSummary;
    private AutoSizeTextView mText_Valor;      // enquanto não estiver editando usar o mText_Valor
    private EditText mEdit_Valor;    // troca pelo edit text se necessário teclado
    private View mLinha;

    // controle de clicks e footer
    private LinearLayout mLinearComDivisoria;
    private LinearLayout mLinearSohTexto;

    private OnCelulaClickComumListener listenerExterno;
    private View vwBaseInflator;


    // entrada textos titulo e summary
    public View_Celula_EditText_Comum(Context context, ConfigUtilNovo cfg,
                                     DisplayMetrics metrics, EnumConfigNivel nivel,
                                     EnumTipoProximoItem enumProximo,
                                     String mTexto_Titulo, String mTexto_Summ,
                                     int mAltura, float fAltFatorDivisor,
                                     String mTextoMedio,
                                     OnCelulaClickComumListener listenerExterno) {
        super(context);
        mContext = context;
        this.listenerExterno = listenerExterno;

        LayoutInflater mInflator =
                (LayoutInflater) mContext.getSystemService(Context. LAYOUT_INFLATER_SERVICE);

        // Uses the same layout and ids as View_Celula_Digita_Grande. The AutoSizeTextView it holds is swapped
        // for an EditText at the end of the constructor.
        vwBaseInflator = mInflator.inflate(R.layout.celula_cfg_digita_num_grande, this, true);

        mTextTitulo = vwBaseInflator.findViewById(R.id.idCfg_DigGde_TextTitulo);
        mTextSummary = vwBaseInflator.findViewById(R.id.idCfg_DigGde_TextSummary);
        mLinha = vwBaseInflator.findViewById(R.id.idCfg_DigGde_Linha);

        mText_Valor = findViewById(R.id.idCfg_DigGde_mText_Valor);
        mText_Valor.setTextScaleX(1.1f);
        // The size is measured on the AutoSizeTextView and then passed to the EditText, so both show the same
        // font size.
        float fTamFonteMedida = mText_Valor.calcRefitTextSize("KmTecladoVirtual",
                mTextoMedio,
                mAltura,
                (int)(mAltura * fAltFatorDivisor),
                0.3f,
                0.2f,
                1000);
        mText_Valor.setTextSize(TypedValue.COMPLEX_UNIT_PX,   fTamFonteMedida);
        mText_Valor.setAutoSize(false);
        mLinearComDivisoria = vwBaseInflator.findViewById(R.id.idCfg_DigGde_linear_root);
        mLinearSohTexto = vwBaseInflator.findViewById(R.id.idCfg_DigGde_linear_parte_texto);
        // Clicks na celula comum
        mLinearComDivisoria.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                AbrirTecladoVirtual();
                if(View_Celula_EditText_Comum.this.listenerExterno != null)
                    View_Celula_EditText_Comum.this.listenerExterno.onClick(-1);
            }
        });

        cfg.FormatTitulo(mTextTitulo, nivel);
        cfg.FormatSummary(mContext, mTextSummary, nivel);
        cfg.FormatLayoutImagem(mContext, metrics, mLinearComDivisoria, mLinearSohTexto,
                mAltura, fAltFatorDivisor, mText_Valor, mLinha, nivel, enumProximo);


        // Deixa o AutoSizeTextView e substitui depois em runtime -------
        SubstituirVtfPorEditText(fTamFonteMedida);

        // preenche titulos ----------------------------------
        mTextTitulo.setText( mTexto_Titulo );
        mTextSummary.setText( mTexto_Summ );
    }

    // Puts an EditText into the AutoSizeTextView's exact slot in its parent. If the AutoSizeTextView has no parent, nothing
    // is swapped and mEdit_Valor stays null. In that case setTextValor and AbrirTecladoVirtual do
    // nothing.
    private void SubstituirVtfPorEditText(float TamanhoFonte) {

        ViewGroup mViewSubstituida = (ViewGroup) mText_Valor.getParent();
        if (mViewSubstituida == null)
            return;

        int nFilhoVtf = mViewSubstituida.indexOfChild(mText_Valor);
        // The same LayoutParams object is reused, so the EditText gets the AutoSizeTextView's size rules.
        ViewGroup.LayoutParams layoutOld = mText_Valor.getLayoutParams();

        mEdit_Valor = new EditText(mContext);
        mEdit_Valor.setLayoutParams(layoutOld);

        mEdit_Valor.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mEdit_Valor.setTextSize(TypedValue.COMPLEX_UNIT_PX,   TamanhoFonte);
        mEdit_Valor.setSingleLine(true);
        mEdit_Valor.setInputType(InputType.TYPE_CLASS_TEXT);
        mEdit_Valor.setHint("Toque");
        mEdit_Valor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus clears the current value so the user types a fresh one.
                if(hasFocus) {
                    mEdit_Valor.setText("");
                }
            }
        });
        mEdit_Valor.setSelectAllOnFocus(true);
        mEdit_Valor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit_Valor.setText("");
                AbrirTecladoVirtual();
            }
        });


        mEdit_Valor.setBackground(mText_Valor.getBackground());
        mEdit_Valor.setTextColor(mText_Valor.getTextColors());

        // Removing and then adding at the same index keeps the sibling order. The AutoSizeTextView stays
        // referenced in mText_Valor but is no longer shown.
        mViewSubstituida.removeViewAt(nFilhoVtf);
        mViewSubstituida.addView(mEdit_Valor, nFilhoVtf);

        mEdit_Valor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP)              {
                    AbrirTecladoVirtual();
                }
                // Returning false leaves the touch unconsumed, so the EditText's own focus and
                // click handling still run.
                return false;
            }
        });
    }


    // Focusability is set before requestFocus, since requestFocus fails on a view that cannot take
    // focus. Any error is caught and only printed, so a failed keyboard request never reaches the
    // caller.
    public void AbrirTecladoVirtual() {
        try {
            if (mEdit_Valor != null) {
                // 1. Garante que o EditText pode receber foco
                mEdit_Valor.setFocusable(true);
                mEdit_Valor.setFocusableInTouchMode(true);
                mEdit_Valor.requestFocus();

                // 2. Pede ao sistema para mostrar o teclado virtual
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Tenta forçar a abertura do teclado
                    imm.showSoftInput(mEdit_Valor, InputMethodManager.SHOW_FORCED);
                }
            }
        }
        catch (Throwable th){
            th.printStackTrace();
        }
    }



    // =======================================================================================
    // operacoes ------
    public void setTextValor(String strValor){
        // Writes only to the EditText. When the swap did not happen, the value is dropped.
        if(mEdit_Valor != null )
            mEdit_Valor.setText(strValor);
    }

    public void setListener(OnCelulaClickComumListener listener) {
        this.listenerExterno = listener;
    }


    // GETS e SETS =====================================================================
    public EditText getmEdit_Valor() {
        return mEdit_Valor;
    }
    public TextView getmTextSummary() {    return mTextSummary;    }
    public TextView getTextTitulo() {return mTextTitulo;        }
}
