/*
 * Shows a popup that is either a numeric keypad editor or a waiting panel with a few keys and
 * texts, configured on each call from a TRegEditorCfg. ShowEditor stores the configuration and
 * derives digit limits from a mask string. It then computes a rectangle for every view into the
 * shared RegRect, applies those rectangles as FrameLayout params and shows the popup; these steps
 * must run in that order because the apply and visibility steps read what the placement step
 * wrote. Keypad keys, text taps and the external button methods all go through
 * TrataDigitacao_ComSom, which edits the displayed text as a string and converts it to an integer
 * only on Enter or on plus/minus. Closing is reported to OnDlgEdtCustomListener through onOk,
 * onCancel or onVoltaCampo, and mMotivoDismiss tells the dismiss listener whether a key has
 * already reported the close.
 */
package br.com.talverel.libEditorGenerico;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

public class DlgEdtCustom {
    /**
     * Created once in the constructor and reused by every ShowEditor call. Its dismiss listener is
     * the one place where a close that no key explained is turned into a back-button cancel.
     */
    private PopupWindow PopupWindowGlobal;
    /**
     * Reset to false at the start of ShowEditor and set to true by the ESC keys. ShowEditor shows
     * the popup only while this is still false after the layout step.
     */
    private boolean bPediuFechamentoExterno = false;
    /**
     * True only while ShowEditor runs, so isShowing reports the editor as open before
     * showAtLocation has been reached. Both exits of ShowEditor, normal and exception, set it back
     * to false.
     */
    private boolean bEmCriacao = false;
    /**
     * The caller's ID for the edited item, stored on each show and returned by getiEditadoID. Here
     * it is used only in the "already open" error text.
     */
    private int iEditadoID;
    /**
     * Whether the mask holds a '.'. It is recomputed only for numeric editors. It decides whether
     * the point key works, whether values are split by the fractional digit count and which
     * point-key image is shown.
     */
    boolean bTemPontoDecimal;
    /**
     * Digit limits taken from the mask. For "999.99" the integer part allows 3 digits and the
     * fractional part 2. QtdeDigitosAdequado enforces both limits while typing, and EditorParaRAM
     * pads the fraction with zeros up to the fractional limit.
     */
    private int mMascMaximoDigParteInteira;
    private int mMascMaximoDigParteFrac;
    /**
     * Mask string. Only its length and the position of its '.' are used: for the digit limits, and
     * as the sample text when the main font size is fitted.
     */
    private String mStrMarcaraEditor;
    /**
     * Configuration of the current ShowEditor call. Most methods read it, so the key handlers and
     * layout methods need a ShowEditor call before they run.
     */
    TRegEditorCfg mRegEditorCfg;

    /**
     * Set from the edit type in ShowEditor for numeric editors. bTemBotaoVoltar enables the return
     * key and its "on" image. bTemBotaoIncDec adds a fifth keypad row in vertical mode, or
     * plus/minus keys beside the main text in horizontal mode.
     */
    boolean bTemBotaoVoltar;
    boolean bTemBotaoIncDec;

    /**
     * One drawable per view, so that each view can receive its own border configuration in
     * AplicaRectsNosFrameESetaVisibilidade. All four start from a default TRegBordaCfg.
     */
    private GradientDrawable drawFundoEditorCompleto;
    private GradientDrawable drawFundoText_Main;
    private GradientDrawable drawFundoText_Secundario;
    private GradientDrawable drawFundoText_Terciario;

    /**
     * Inflated once in the constructor. Every view field below is looked up inside it, and it is
     * set again as the popup content on each show.
     */
    private View popUpView = null;

    /**
     * Suggested value as an integer in the units the editor displays; in 10-metre mode it has
     * already been divided by 10. It is shown when the editor opens and is restored by a long
     * press on the main text.
     */
    private int mValorSugerido;
    /**
     * Why the popup closed. It is reset to INDEFINIDO before each show, and ESC, Enter and return
     * set it before calling dismiss. The dismiss listener therefore reports a cancel only when
     * nothing else already did.
     */
    private EnumMotivoDismiss mMotivoDismiss = EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;
    /**
     * Display size taken from the current configuration. Tela_Resize_Visibility uses it as the
     * full popup area and to decide the orientation.
     */
    private DisplayMetrics mDisplayMetricsX = null;

    /**
     * Background view. It is sized to the layout's base rect and sits behind the texts and keys.
     */
    private View mView_Fundo;
    private AutoSizeTextView mText_Main_E_Editor;
    private AutoSizeTextView mText_Secundario;
    private AutoSizeTextView mText_Terciario;


    private ImageView btn_Enter_Ok;
    private ImageView btn_Esc_Cancela;
    private ImageView btn_Volta_Campo;
    private ImageView btn_Mais;
    private ImageView btn_Menos;
    private ImageView btn_Zero;
    private ImageView btn_Hum;
    private ImageView btn_Dois;
    private ImageView btn_Tres;
    private ImageView btn_Quatro;
    private ImageView btn_Cinco;
    private ImageView btn_Seis;
    private ImageView btn_Sete;
    private ImageView btn_Oito;
    private ImageView btn_Nove;
    private ImageView btn_BackSpace;
    private ImageView btn_Ponto;

    /**
     * Shared rectangle record. The placement routines write one rect per view into it, and
     * AplicaRectsNosFrameESetaVisibilidade and setVisibilidade read those rects back.
     */
    private TRegRect RegRect;

    private Context mContext;

    //------------------------------------------------------------------------

    private static final String TAG_DIGITA = "DIGITA";

    private String mNomeEditor = "x-x";  //só para debug

    //----------------------------------------------------------------------------

    private class TRegConversao
    {
        /**
         * Result of converting the editor text. When bConversaoOk is false the text did not parse
         * and iValorConvertido stays 0.
         */
        public boolean bConversaoOk;
        public int iValorConvertido;
    }
    //----------------------------------------------------------------------
    private boolean bSelecionadoOpcao_A = true;
    //----------------------------------------------------------------------

    private OnDlgEdtCustomListener listenerExterno = null;

    //-----------------------------------------------------------------------

    private boolean isEditorDeNumero() {
        // True for numeric-entry configurations. Any other operation type is treated as a waiting
        // panel, which forwards most clicks to the listener instead of editing text.
        if (mRegEditorCfg.getOpTipoOperacao().equals(EnumTipoOperacao.CTE_OPERACAO_EDITOR_DE_NUMERO) ) {
            return true;
        } else {
            return false;
        }
    }

    //-------------------------------------------------------------------------

    private boolean bPrimeiraTecla = true;     //Ao ser exibido o campo de edição o valor é mostrado mas não é válido


    //===================================================================================================

    public  boolean  isUsaTeclasMaisEMenos()
    {
        // A numeric editor reports true whatever edit type ShowEditor picked. A waiting panel
        // reports the isbUsaMaisEMenos flag of its layout.
        if (isEditorDeNumero()) {
            return true;
        } else {
            if ( mRegEditorCfg.getOpTipoLayoutEdiWait().isbUsaMaisEMenos() == true) {
                return true;
            } //if ( mRegEditorCfg.getOpTipoLayoutEdiWait().isbUsaMaisEMenos() == true)
        } //if (isEditorDeNumero())

        return false;
    } //public  boolean  isUsaTeclasMaisEMenos()


    //====================================================================================================

    public DlgEdtCustom(Context pContext, DisplayMetrics pDisplayMetrics,String pNomeEditor){
        // ShowEditor later replaces this context with the one in the configuration. The one passed
        // here is used for inflation and must be an Activity because of the cast below.
        mContext = pContext;

        RegRect = new TRegRect();

        this.mNomeEditor = pNomeEditor;

        //Cria o conteúdo que será exibido no PopupWindow.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated only once. A later layout change moves, restyles and hides these
        // same views; it never inflates new ones.
        popUpView = inflater.inflate(R.layout.dialog_edicao_custom,
                (ViewGroup) ((Activity)mContext).findViewById(R.id.idEditorNum_popup_root) );


        // A default border config seeds all four drawables. The real colours and corners are
        // applied to them on each layout from mRegEditorCfg.
        TRegBordaCfg RegBordaCfg = new TRegBordaCfg();

        drawFundoEditorCompleto = DrawUtils.RectRoundCorner(RegBordaCfg);
        drawFundoText_Main = DrawUtils.RectRoundCorner(RegBordaCfg);
        drawFundoText_Secundario = DrawUtils.RectRoundCorner(RegBordaCfg);
        drawFundoText_Terciario = DrawUtils.RectRoundCorner(RegBordaCfg);

        //Inicializa o Popup.
        PopupWindowGlobal = new PopupWindow(mContext);
        // Runs on every dismiss, including the ones triggered by ESC, Enter and return. Those keys
        // set mMotivoDismiss first. Only a dismiss whose motive is still INDEFINIDO becomes
        // onCancel with the back-button origin, and the motive is changed at that point so the
        // same close is not reported twice. The cursor timer is stopped in every case.
        PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                mText_Main_E_Editor.Cursor_Gone();
                mText_Main_E_Editor.Cursor_Disable_DestroyTimer();
                if (listenerExterno != null) {
                    if (mMotivoDismiss == EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO) {
                        mMotivoDismiss = EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BACK_DO_DROID;
                        listenerExterno.onCancel(EnumEditorCancelOrigem.CTE_ESC_FROM_DROID_BACK_BUTTON);
                    }
                }
            }
        });


        mView_Fundo = (View) popUpView.findViewById(R.id.idEditorNum_mView_Fundo);
        mText_Main_E_Editor = (AutoSizeTextView) popUpView.findViewById(R.id.idEditorNum_TextMain_E_Editor);
        mText_Secundario = (AutoSizeTextView) popUpView.findViewById(R.id.idEditorNum_TextSecundario);

        // A tap on the secondary or tertiary text only beeps in a numeric editor. In a waiting
        // panel it is forwarded to the listener's onClickEmAlgo.
        mText_Secundario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_CLICK_TEXT_SEGUNDO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //mText_Secundario.setOnClickListener(new View.OnClickListener() {

        mText_Terciario = (AutoSizeTextView) popUpView.findViewById(R.id.idEditorNum_TextTerciario);
        mText_Terciario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_CLICK_TEXT_TERCEIRO, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //mText_Terciario.setOnClickListener(new View.OnClickListener() {


        // Every keypad view is wired the same way: a tap sends its key code to
        // TrataDigitacao_ComSom with the on-screen origin and no external object.
        btn_Enter_Ok = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Enter_Ok);
        btn_Enter_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_ENTER,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Enter_Ok.setOnClickListener(new View.OnClickListener() {

        btn_Esc_Cancela = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Esc_Cancela);
        btn_Esc_Cancela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_ESCx,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Esc_Cancela.setOnClickListener(new View.OnClickListener() {

        btn_Volta_Campo = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Volta_Campo);
        btn_Volta_Campo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_VOLTAR,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Volta_Campo.setOnClickListener(new View.OnClickListener() {

        btn_Mais = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Mais);
        btn_Mais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_BOTAO_MAIS,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Mais.setOnClickListener(new View.OnClickListener()

        btn_Menos= (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Menos);
        btn_Menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_BOTAO_MENOS,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Menos.setOnClickListener(new View.OnClickListener() {

        btn_Zero = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Zero);
        btn_Zero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_ZERO,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Zero.setOnClickListener(new View.OnClickListener() {

        btn_Hum = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Hum);
        btn_Hum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_HUM,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Hum.setOnClickListener(new View.OnClickListener() {

        btn_Dois = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Dois);
        btn_Dois.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_DOIS,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Dois.setOnClickListener(new View.OnClickListener() {

        btn_Tres = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Tres);
        btn_Tres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_TRES,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Tres.setOnClickListener(new View.OnClickListener() {

        btn_Quatro = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Quatro);
        btn_Quatro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_QUATRO,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Quatro.setOnClickListener(new View.OnClickListener() {

        btn_Cinco = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Cinco);
        btn_Cinco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_CINCO,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Cinco.setOnClickListener(new View.OnClickListener() {

        btn_Seis = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Seis);
        btn_Seis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_SEIS,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Seis.setOnClickListener(new View.OnClickListener() {

        btn_Sete = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Sete);
        btn_Sete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_SETE,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Sete.setOnClickListener(new View.OnClickListener() {

        btn_Oito = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Oito);
        btn_Oito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_OITO,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Oito.setOnClickListener(new View.OnClickListener() {

        btn_Nove = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Nove);
        btn_Nove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_NOVE,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Nove.setOnClickListener(new View.OnClickListener() {

        btn_BackSpace = (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_BackSpace);
        btn_BackSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_BACKSPACE,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_BackSpace.setOnClickListener(new View.OnClickListener() {

        btn_Ponto= (ImageView) popUpView.findViewById(R.id.idEditorNum_btn_Ponto);
        btn_Ponto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrataDigitacao_ComSom(EnumTeclaEditor.CTE_PONTO_DECIMAL,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
            } //public void onClick(View view)
        }); //btn_Ponto.setOnClickListener(new View.OnClickListener() {

    } //public DlgEdtCustom(Context pContext,DisplayMetrics pDisplayMetrics,String pNomeEditor)


    //===========================================================

    public boolean ShowEditor(int ValorSugerido, String pStrMarcaraEditor,

                              TRegEditorCfg pRegEditorCfg,

                              int pEditadoID,

                              OnDlgEdtCustomListener pListenerExterno
                              )
    {

        // Returns true when setup finished without an exception, even if an ESC stopped the popup
        // from being shown. On an exception it shows an error dialog and returns false.
        try {
            // An editor that is still open, or still being created, is dismissed first. This
            // happens before listenerExterno is replaced, so if the motive was still INDEFINIDO
            // the previous listener receives a back-button cancel.
            if ( isShowing() == true) {
                //Deixa isso como alerta por enquanto até ver como as coisas se estabilizam
                Dlgs.ShowErro(mContext, "Editor ID" + pEditadoID + " já estava aberto  e foi fechado",null);

                PopupWindowGlobal.dismiss();
            } //if ( isShowing() == true)

            bPediuFechamentoExterno = false;

            // From here until either return below, isShowing reports true regardless of the
            // popup's real state.
            bEmCriacao = true;

            //----------------------------------------------------

            iEditadoID = pEditadoID;
            // Resets the per-show state. The shown value counts as not yet typed over, and layout
            // option A is selected again.
            bPrimeiraTecla=true;
            mRegEditorCfg = pRegEditorCfg;
            // The configuration's context replaces the constructor's context, so the resources,
            // dialogs and toasts of this show use it.
            mContext = pRegEditorCfg.getContextOndeShow();
            mDisplayMetricsX = pRegEditorCfg.getDisplayMetrics();
            listenerExterno = pListenerExterno;
            mValorSugerido = ValorSugerido;
            mStrMarcaraEditor = pStrMarcaraEditor;
            bSelecionadoOpcao_A=true;

            //----------------------------------------------------
            if (isEditorDeNumero()) {

                //-------------------------------------------------
                switch (mRegEditorCfg.getOpFuncEspecial()) {
                    // In 10-metre mode the caller's value is in metres and is edited with two
                    // decimals. For example, 12345 is divided to 1234, which is then split into 12
                    // and 34 around the point; integer division drops the last metre digit.
                    case CTE_FUNC_EDICAOKM_10_METRO:
                        //Recebe os dados em metro e edita de 10 em 10 metros
                        mStrMarcaraEditor = "999.99";
                        mValorSugerido  = mValorSugerido / 10;
                        break;

                    // In 1-metre mode the metre value is kept and three decimals are used, so
                    // 12345 is split into 12 and 345 around the point.
                    case CTE_FUNC_EDICAOKM_1_METRO:
                        //Edita de metro em metro

                        mStrMarcaraEditor = "999.999";

                        break; //case CTE_FUNC_EDICAOKM_1_METRO:

                    default:
                        break; //default:
                } //switch (pRegEditorCfg.getOpFuncEspecial() )
                //-------------------------------------------------

                mMascMaximoDigParteInteira = CalcQtdeInt(mStrMarcaraEditor);
                mMascMaximoDigParteFrac = CalcQtdeFrac(mStrMarcaraEditor);

                bTemPontoDecimal = JahTemPonto(mStrMarcaraEditor);

                mText_Main_E_Editor.getText().toString();

                //-----------------

                bTemBotaoVoltar = false;
                bTemBotaoIncDec = false;
                switch (pRegEditorCfg.getOpTipoEdicao()) {
                    case CTE_EDIT_SIMPLES:
                        bTemBotaoVoltar = false;
                        bTemBotaoIncDec = false;
                        break;
                    case CTE_EDIT_SIMPLES_COM_INCDEC:
                        bTemBotaoVoltar = false;
                        bTemBotaoIncDec = true;
                        break;

                    case CTE_EDIT_COM_TEC_VOLTAR:
                        bTemBotaoVoltar = true;
                        bTemBotaoIncDec = false;
                        break;

                    case CTE_EDIT_COM_TEC_VOLTAR_COM_INCDEC:
                        bTemBotaoVoltar = true;
                        bTemBotaoIncDec = true;
                        break;

                    default:
                        break;
                } //switch (pRegEditorCfg.getOpTipoEdicao())

            } //if (isEditorDeNumero())

            //----------------------------------------------------


            Rect RectEditorCompleto = Tela_Resize_Visibility();

            // Skipped when an ESC was handled after the reset at the start of this method, so an
            // editor already closed is not opened again.
            if ( bPediuFechamentoExterno == false) {
                MostraTelaNoVidro_ShowPopup(RectEditorCompleto);

                if (isEditorDeNumero() == true)
                {
                    // The initial text is the suggested value formatted for the mask. Because
                    // bPrimeiraTecla is set, the first digit typed replaces this text instead of
                    // appending to it.
                    String lStringInicial = ValorParaEditorX(bTemPontoDecimal,mValorSugerido);
                    mText_Main_E_Editor.setText(lStringInicial);
                } else {
                    // Waiting panels show no cursor.
                    mText_Main_E_Editor.Cursor_Gone();
                }
            } //if ( bPediuFechamentoExterno == false)

        } catch (Exception e) {
            // Creation also ends on failure, so isShowing falls back to the popup's real state.
            bEmCriacao = false;
            Dlgs.ShowErro(mContext, "Falha na inicialização do editor.\n" + e.getMessage(),null);
            return false;
        }
        
        bEmCriacao = false;
        return true;
    } //public boolean ShowEditor()

    //===========================================================

    public int getiEditadoID() { return iEditadoID; }

    //===========================================================

    public void setTextMain_E_Editor(String pString) {
        // The main text is also what Enter and plus/minus convert in a numeric editor, so text set
        // here becomes the value that is confirmed.
        mText_Main_E_Editor.setText(pString);
    }

    /**
     * Secondary and tertiary texts are display-only; they never take part in the conversion.
     */
    public void setTextSegundo(String pString) {
        mText_Secundario.setText(pString);
    }

    public void setTextTerceiro(String pString) {
        mText_Terciario.setText(pString);
    }

    //==================================================

    private Rect Tela_Resize_Visibility() {
        // The popup area is the whole display. A square display counts as horizontal because the
        // check below is strictly height greater than width.
        Rect RectEditorCompleto = new Rect(0,0,mDisplayMetricsX.widthPixels,mDisplayMetricsX.heightPixels);

        EnumTipoLayoutEditor lTipoLayoutReal;

        //------------------------------------------------


        if (isEditorDeNumero())
        {
            // Numeric editors choose between the two configured layout options using
            // bSelecionadoOpcao_A. If the chosen option is missing, the large numeric keypad is
            // used and an error dialog is shown.
            lTipoLayoutReal = mRegEditorCfg.getOpOpcoesLayout().getLayoutSelecionado(bSelecionadoOpcao_A);
            if (lTipoLayoutReal == null ) {
                lTipoLayoutReal = EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE;
                Dlgs.ShowErro(mContext, "Falha seleção de tipo layout.",null );
            } //if (lTipoLayoutReal == null )
        } else {
            // Waiting panels always use the single waiting layout from the configuration.
            lTipoLayoutReal = mRegEditorCfg.getOpTipoLayoutEdiWait();
        } ///if (isEditorDeNumero()) {

        //------------------------------------------------

        boolean bVertical;
        if (RectEditorCompleto.height() > RectEditorCompleto.width() )
        {
            bVertical = true;
        } else {
            bVertical = false;
        } //if (RectEditorCompleto.height() > RectEditorCompleto.width() )

        //------------------------------------------------

        RegRect.LimpaRects();

        // RegRect is cleared before placement so that no rect from the previous layout survives.
        // The base rect starts as the whole display, and each layout case below replaces it with
        // the configured area for its size.
        RegRect.RectBaseUtil.set(RectEditorCompleto);

        //------------------------------------------------

        btn_Enter_Ok.setBackgroundColor(Color.TRANSPARENT);

        // This first pass only picks button images. Waiting layouts and the simplified one get a
        // blue slice behind an OK text image on Enter. Numeric keypads get Enter and backspace
        // images for the current orientation.
        switch (lTipoLayoutReal) {
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_BOTAO_MAIS_MENOS_ALTO_EVITAR:
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_WIDE:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_TODAS_EMBAIXO:
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_QUATRO_TECLAS_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_WIDE:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL:
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx:
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_DUAS_TECLAS_ESC_OK_ESTREITO_E_WIDE:
            case CTE_LAYOUT_EDITOR_SIMPLIFICADO_REDUZIDO:

                btn_Enter_Ok.setBackgroundResource(R.drawable.btn_slice_base_100_azul);
                btn_Enter_Ok.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_texto_ok));

                break;

            case CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE:
            case CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_REDUZIDO:

                if (bVertical == true) {

                    btn_Enter_Ok.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_tec_enter));
                    btn_BackSpace.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_tec_backspace));
                } else {

                    btn_Enter_Ok.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_tec_enter_hor));
                    btn_BackSpace.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_tec_backspace_hor));

                } //if (bVertical == true)
                break;

            default:
                break;
        } //switch (lTipoLayoutReal)

        //-----------------------------------------------------------------------------------------

        switch (lTipoLayoutReal) {
            // This second pass places the views. The two keypad sizes use the full keypad routine
            // inside their configured areas. The simplified layout and every waiting layout use
            // the waiting routine inside the reduced/wait area.
            case CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_REDUZIDO:
                RegRect.RectBaseUtil .set(mRegEditorCfg.getRectTecladoNumericoPequeno());
                Tela_Resize_Visibility_Teclado_COMPLETOx_NAO_CHAMAR_DIRETO(bVertical,lTipoLayoutReal,mContext);
                break;

            case CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE:
                RegRect.RectBaseUtil .set(mRegEditorCfg.getRectTecladoNumericoGrande());
                Tela_Resize_Visibility_Teclado_COMPLETOx_NAO_CHAMAR_DIRETO(bVertical, lTipoLayoutReal, mContext);
                break;

            case CTE_LAYOUT_EDITOR_SIMPLIFICADO_REDUZIDO:
                // Começamos com Wait!
                RegRect.RectBaseUtil .set(mRegEditorCfg.getRectTeclado_Reduzido_E_Wait());
                // The simplified layout is drawn with the waiting layout returned by
                // getOpTipoLayoutTecladoSimplesReduzido. If that returns one of the three keypad
                // layouts, the waiting routine only shows an error.
                Tela_Resize_Visibility_Teclado_WAIT(mContext, mRegEditorCfg.getOpTipoLayoutTecladoSimplesReduzido());
                break;


            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_DUAS_TECLAS_ESC_OK_ESTREITO_E_WIDE:
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_BOTAO_MAIS_MENOS_ALTO_EVITAR:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_TODAS_EMBAIXO:
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_WIDE:
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_QUATRO_TECLAS_ESTREITO:
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_WIDE:
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_ESTREITO:
                // Começamos com Wait!
                RegRect.RectBaseUtil .set(mRegEditorCfg.getRectTeclado_Reduzido_E_Wait());
                Tela_Resize_Visibility_Teclado_WAIT(mContext, lTipoLayoutReal);
                break;

            default:
                break;

        } //  switch (lTipoLayoutReal)

        //------------------------------------------------------------------
        //Aplicação de resultados do XXX_COMPLETO ou WAIT
        AplicaRectsNosFrameESetaVisibilidade(bVertical);

        return RectEditorCompleto;
    } //private Rect Tela_Resize_Visibility()

    //===================================================================================================

    private void AplicaRectsNosFrameESetaVisibilidade(boolean pbVertical) {

        // Turns each RegRect entry into FrameLayout params, styles the texts from mRegEditorCfg,
        // installs the main-text click behaviour for the editor kind and ends with
        // setVisibilidade. It only reads rects, so a placement routine must have filled RegRect
        // first.
        FrameLayout.LayoutParams newLayoutParams_FrameLayout    = LayoutUtil.NovoFrameLayout(RegRect.RectBaseUtil);
        mView_Fundo.setLayoutParams(newLayoutParams_FrameLayout);
        // A configured popup border takes priority. Without one, a plain dark grey background
        // colour is used.
        if (  mRegEditorCfg.getRegBordaCfgFundoDoPopup() != null) {
            DrawUtils.AplicaDadosDrawable(drawFundoEditorCompleto,mRegEditorCfg.getRegBordaCfgFundoDoPopup());
            mView_Fundo.setBackgroundDrawable(drawFundoEditorCompleto);
        } else {
            mView_Fundo.setBackgroundColor( mContext.getResources().getColor( R.color.cinza_bem_escuro));
        } //if ( mRegEditorCfg.getRegBordaCfgFundoDoPopup() != null)


        //-----------------------------

        FrameLayout.LayoutParams newLayoutParams_Main    = LayoutUtil.NovoFrameLayout(RegRect.RectTextMain_E_Edior);
        mText_Main_E_Editor.setLayoutParams(newLayoutParams_Main);
        DrawUtils.AplicaDadosDrawable(drawFundoText_Main,mRegEditorCfg.getRegBordaCfgTextoMain());
        mText_Main_E_Editor.setBackgroundDrawable( drawFundoText_Main );;
        mText_Main_E_Editor.setTextColor(mRegEditorCfg.getiTextoMainTextColor());
        mText_Main_E_Editor.setRegCgfLegenda(mRegEditorCfg.getRegCfgLegenda_Main() );
        mText_Main_E_Editor.setTextScaleX(1.3f);

        // The main font size is computed by calcRefitTextSize against the mask string and the box
        // size, so it depends on the length of the mask rather than on the current value.
        float ltamRet = mText_Main_E_Editor.calcRefitTextSize("Main",
                mStrMarcaraEditor,
                newLayoutParams_Main.width,
                newLayoutParams_Main.height,
                0.25f,
                0.15f,
                1000);
        mText_Main_E_Editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, ltamRet );

        // Numeric editors keep the fitted fixed size. Waiting panels start with an empty main text
        // and let the view size its text itself.
        if (isEditorDeNumero()) {
            mText_Main_E_Editor.setAutoSize(false);
        } else {
            mText_Main_E_Editor.setText("");
            mText_Main_E_Editor.setAutoSize(true);
        } //if (isEditorDeNumero())


        if (isEditorDeNumero()) {
            // In a numeric editor, a tap on the value switches between layout options A and B, and
            // a long press restores the suggested value.
            mText_Main_E_Editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                    MudaLayout_Resize();
                }
            }); //mText_Main_E_Editor.setOnClickListener(new View.OnClickListener() {


            mText_Main_E_Editor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    String lStringTratada;
                    //-----------------------------------
                    lStringTratada = ValorParaEditorX(bTemPontoDecimal,mValorSugerido);
                    mText_Main_E_Editor.setText(lStringTratada);
                    // Setting the first-key flag again makes the next digit replace the restored
                    // value instead of appending to it.
                    bPrimeiraTecla=true;

                    Dlgs.ToastLong(mContext, "Recuperou valor sugerido = " + lStringTratada);

                    Som.playSound(Sounds.ALARME_B_3F);

                    // Returning true consumes the long press, so the tap listener does not also
                    // switch the layout.
                    return true;
                } //public boolean onLongClick(View view)
            }); //mText_Main_E_Editor.setOnLongClickListener(new View.OnLongClickListener() {
        } else {
            // Waiting panels forward taps on the main text. The long-press listener is removed
            // because the same view may still hold the one installed by an earlier numeric show.
            mText_Main_E_Editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrataDigitacao_ComSom(EnumTeclaEditor.CTE_CLICK_TEXT_MAIN, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO,null);
                } //public void onClick(View view)
            }); //mText_Main_E_Editor.setOnClickListener(new View.OnClickListener() {

            mText_Main_E_Editor.setOnLongClickListener(null);

        } //if (isEditorDeNumero())


        //-----------------------------

        FrameLayout.LayoutParams newLayoutParams_Secundario    = LayoutUtil.NovoFrameLayout(RegRect.RectTextSecundario);
        mText_Secundario.setLayoutParams(newLayoutParams_Secundario);
        DrawUtils.AplicaDadosDrawable(drawFundoText_Secundario,mRegEditorCfg.getRegBordaCfgTextoSecundario());
        mText_Secundario.setBackgroundDrawable( drawFundoText_Secundario );
        mText_Secundario.setRegCgfLegenda( mRegEditorCfg.getRegCfgLegenda_Secundario() );

        mText_Secundario.setTextScaleX(1.3f);
        ltamRet = mText_Secundario.calcRefitTextSize("Secundario",
                "xxx",
                RegRect.RectTextSecundario.width(),
                RegRect.RectTextSecundario.height(),
                0.25f,
                0.15f,
                1000);
        mText_Secundario.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 );
        mText_Secundario.setText("");
        mText_Secundario.setAutoSize( true );
        mText_Secundario.setTextColor(mRegEditorCfg.getiTextoSecondTextColor());

        //-----------------------------

        FrameLayout.LayoutParams newLayoutParams_Terciario    = LayoutUtil.NovoFrameLayout(RegRect.RectTextTerciario);
        mText_Terciario.setLayoutParams(newLayoutParams_Terciario);
        DrawUtils.AplicaDadosDrawable(drawFundoText_Terciario,mRegEditorCfg.getRegBordaCfgTextoTerciario());
        mText_Terciario.setBackgroundDrawable( drawFundoText_Terciario );
        mText_Terciario.setRegCgfLegenda( mRegEditorCfg.getRegCfgLegenda_Terciario() );

        mText_Terciario.setTextScaleX(1.3f);
        ltamRet = mText_Terciario.calcRefitTextSize("Terciario",
                "xxx",
                newLayoutParams_Terciario.width,
                newLayoutParams_Terciario.height,
                0.25f,
                0.15f,
                1000);
        mText_Terciario.setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 );
        mText_Terciario.setText("");
        mText_Terciario.setAutoSize( true );
        mText_Terciario.setTextColor(mRegEditorCfg.getiTextoTerciarioTextColor());

        //-----------------------------

        FrameLayout.LayoutParams newLayoutParams_BtnErrerRet    = LayoutUtil.NovoFrameLayout(RegRect.RectTeclaMenosx);
        // Plus and minus are slice buttons; BtnUtil adjusts each one to its rect.
        btn_Menos.setLayoutParams(newLayoutParams_BtnErrerRet);

        FrameLayout.LayoutParams newLayoutBtnBtnOk    = LayoutUtil.NovoFrameLayout(RegRect.RectTeclaMais);
        btn_Mais.setLayoutParams(newLayoutBtnBtnOk);

        BtnUtil.AjustaImageViewBotaoSlice(mContext,btn_Mais,RegRect.RectTeclaMais,true);
        BtnUtil.AjustaImageViewBotaoSlice(mContext,btn_Menos,RegRect.RectTeclaMenosx,true);

        FrameLayout.LayoutParams newLayoutBtnEnterOk    = LayoutUtil.NovoFrameLayout(RegRect.RectTeclaEnter);
        btn_Enter_Ok.setLayoutParams(newLayoutBtnEnterOk);

        FrameLayout.LayoutParams newLayoutBtnEsc_Cancela    = LayoutUtil.NovoFrameLayout(RegRect.RectTeclaEsc_CANCELA);
        btn_Esc_Cancela.setLayoutParams(newLayoutBtnEsc_Cancela);

        //-----------------------------

        btn_Hum.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectHum));
        btn_Dois.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectDois));
        btn_Tres.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectTres));
        btn_Quatro.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectQuatro));
        btn_Cinco.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectCinco));
        btn_Seis.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectSeis));
        btn_Sete.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectSete));
        btn_Oito.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectOito));
        btn_Nove.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectNove));
        btn_Zero.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectZero));
        btn_Ponto.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectPonto));
        btn_Volta_Campo.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectVolta_Campo));
        btn_BackSpace.setLayoutParams(LayoutUtil.NovoFrameLayout(RegRect.RectBackSpace));


        //--------------------------------------------------------------------------------------
        // Reaplica os layouts dos textos

        FrameLayout.LayoutParams newLayoutParams_Main_MeioFill    = LayoutUtil.NovoFrameLayout(RegRect.RectTextMain_E_Edior);
        mText_Main_E_Editor.setLayoutParams(newLayoutParams_Main_MeioFill);

        FrameLayout.LayoutParams newLayoutParams_Second_MeioFill    = LayoutUtil.NovoFrameLayout(RegRect.RectTextSecundario);
        mText_Secundario.setLayoutParams(newLayoutParams_Second_MeioFill);

        FrameLayout.LayoutParams newLayoutParams_Terj_MeioFill    = LayoutUtil.NovoFrameLayout(RegRect.RectTextTerciario);
        mText_Terciario.setLayoutParams(newLayoutParams_Terj_MeioFill);

        //--------------------------------------------------------------------------------------
        //Regras para botão ESC
        btn_Esc_Cancela.setBackgroundResource(R.drawable.btn_slice_base_100_vermelho);
        btn_Esc_Cancela.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.img_texto_esc));

        setVisibilidade();

    } // private void AplicaRectsNosFrameESetaVisibilidade()

    /**
     * Each view is shown only when RectUtil.Vazio_Dummy does not flag its rect. Layouts leave a
     * control out by keeping its rect empty, as with the 0,0,0,0 plus/minus rects. This is the
     * only place in the class where these views' visibility is set.
     */
    private void setVisibilidade() {
        btn_Ponto.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectPonto) == false));
        btn_BackSpace.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectBackSpace) == false));
        btn_Esc_Cancela.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTeclaEsc_CANCELA) == false));
        btn_Volta_Campo.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectVolta_Campo) == false));
        btn_Enter_Ok.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTeclaEnter) == false));

        btn_Hum.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectHum) == false));
        btn_Dois.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectDois) == false));
        btn_Tres.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTres) == false));

        btn_Quatro.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectQuatro) == false));
        btn_Cinco.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectCinco) == false));
        btn_Seis.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectSeis) == false));

        btn_Sete.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectSete) == false));
        btn_Oito.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectOito) == false));
        btn_Nove.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectNove) == false));

        btn_Zero.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectZero) == false));

        btn_Mais.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTeclaMais) == false));
        btn_Menos.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTeclaMenosx) == false));

        mText_Main_E_Editor.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTextMain_E_Edior) == false));
        mText_Secundario.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTextSecundario) == false));
        mText_Terciario.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(RegRect.RectTextTerciario) == false));
    }

    //==================================================================================================

    private Rect getRectBotaoFrommArrayColuna(ArrayList<Rect> plLinhaBotoes , int piColuna, int piEspacoBotao)
    {

        // Returns a copy of the cell at piColuna, shrunk on every side by piEspacoBotao. When the
        // row has fewer cells it returns an empty 0,0,0,0 rect instead. Examples are columns 5 and
        // 6 of the four-column vertical grid, and any cell of a row list that was never filled.
        Rect lresultado = new Rect(0,0,0,0);
        Rect rectEscape;

        if (piColuna < plLinhaBotoes.size())
        {
            rectEscape = plLinhaBotoes.get(piColuna);
            lresultado.set(rectEscape);
            RectUtil.TiraTodosLados(lresultado,piEspacoBotao);
        } //if (piColuna < plLinhaBotoes.size() )

        return lresultado;
    } //private Rect getRectBotaoFrommArrayColuna(ArrayList<Rect> plLinhaBotoes , int iColuna, int iEspBotao)

    //==================================================================================================

    private void Tela_Resize_Visibility_Teclado_COMPLETOx_NAO_CHAMAR_DIRETO(
            boolean          pbVertical,
            EnumTipoLayoutEditor            pTipoLayout,
            Context          pContext) {

        // Works on a copy of the base area inset by 2 mm on every side. Writes the keypad, text
        // and plus/minus rects into RegRect.
        Rect RectEditorCompleto         = new Rect(RegRect.RectBaseUtil);

        Rect itemRect;

        // When false, the secondary and tertiary rects are never set and stay empty. In horizontal
        // mode they get zero height even when it is true.
        boolean lbMostraTextoSecTerTecladoGrandeNumerico = mRegEditorCfg.isbMostraTextoSecTerTecladoGrandeNumerico();

        RectUtil.TiraTodosLados(RectEditorCompleto,PxDpUtil.convertMMToPx(2.0f,pContext).x);

        //-------------------------------------
        int iAlturaLinha;
        int lalturaTextoMain;
        int lalturaTextoSecOuTerTeclado;
        float lfatorTextosHei;
        float lfatorTextoSec;
        float lfatorLinha;
        int liNumLinhas;
        int iAlturaTopoTeclado;
        //-------------------------------------

        int iTamEspacoVert=PxDpUtil.convertMMToPx(1.0f,pContext).x;

        // Vertical spacing is 3% of the area height, but at least 1 mm. The main text gets 2.7 row
        // heights on the reduced keypad and 1.35 on the large one. A fifth keypad row is added
        // when plus/minus are enabled.
        if (pbVertical == true) {

            iTamEspacoVert              = Math.max(
                    (int)(RectEditorCompleto.height() * 0.03f),iTamEspacoVert);

            if (pTipoLayout.equals(EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_REDUZIDO))
            {
                lfatorTextosHei = 2.7f;
            } else {
                lfatorTextosHei = 1.35f;
            } //if (pTipoLayout.equals(EnumTipoLayoutEditor.CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_REDUZIDO) )

            if (bTemBotaoIncDec == true) {
                liNumLinhas = 5;
            } else {
                liNumLinhas = 4;
            } //if (bTemBotaoIncDec == true)

            if (lbMostraTextoSecTerTecladoGrandeNumerico == false) {
                //O Textos serão ocultos
                lfatorTextoSec = 0.0f;
            } else {
                lfatorTextoSec = 1.4f;
            } //if (lbMostraTextoSecTerTecladoGrandeNumerico == false)

        } else {
            //-------------------------------------
            //Relativos ao Horizontal
            //-------------------------------------

            iTamEspacoVert              = PxDpUtil.convertMMToPx(0.6f,pContext).x;

            // Horizontal keypads always use three rows of six columns and 0.6 mm spacing. The main
            // text gets one row height and the other texts get none.
            lfatorLinha =1.0f;
            lfatorTextosHei = lfatorLinha;
            lfatorTextoSec = 0.0f;

            liNumLinhas = 3;
        } //if (pbVertical == true)


        //-------------------------------------

        int iEspacoDisponivelTotal = RectEditorCompleto.height() - iTamEspacoVert;
        float numeroTotalLinhas = (float)liNumLinhas * 1.0f;
        float numConsolidadoLinhas = numeroTotalLinhas + lfatorTextoSec + lfatorTextosHei;
        // Row height is the free height divided by the keypad rows plus the text factors. Example:
        // a 1000 px area with 30 px spacing, large keypad, 4 rows and texts shown gives 970 / 6.75
        // = 143 px. The main text then gets 193 px, the two other texts 200 px together, and the
        // keypad starts at 572 px.
        iAlturaLinha = (int)java.lang.Math.floor(iEspacoDisponivelTotal / (numConsolidadoLinhas) );

        //--------------------------------------------

        lalturaTextoMain = (int)Math.floor(iAlturaLinha * lfatorTextosHei);
        lalturaTextoSecOuTerTeclado = (int)Math.floor(iAlturaLinha * lfatorTextoSec);

        //-------------------------------------
        //Dados do Teclado Palpite Inicial
        int iAlturaTeclado = iAlturaLinha * liNumLinhas;

        int liNumColunas;
        if ( pbVertical == true) {
            liNumColunas = 4;
        } else {
            liNumColunas = 6;
        } //if ( pbVertical == true)


        Rect RectAreaTeclado = new Rect(RectEditorCompleto);
        RectAreaTeclado.bottom = RectAreaTeclado.top + iAlturaTeclado;

        // The target keypad shape is columns over rows: 1.0 for the 4x4 vertical grid, 0.8 for 4x5
        // with plus/minus, and 2.0 for the 6x3 horizontal grid.
        float laSelecionado = (float)(liNumColunas * 1.0f) / (float)(liNumLinhas * 1.0f);

        float fatTec;
        fatTec = (RectAreaTeclado.width() * 1.0f) / (((float)RectAreaTeclado.height() * 1.0f));

        Rect RectAjustadoCentralizado = new Rect(RectAreaTeclado);

        // An area narrower than the target keeps its width and is cut in height to width / ratio.
        // A wider area is cut in width to height * ratio and centred. Example: 600 x 572 with
        // ratio 1.0 gives fatTec 1.05, so the keypad becomes 572 wide and is centred.
        if (fatTec < laSelecionado) {

            // teclado espremido
            int itrun = (int)(RectEditorCompleto.width() / laSelecionado );

            RectAjustadoCentralizado.bottom = RectAjustadoCentralizado.top + itrun;

        } else { //if (fatTec < laSelecionado)

            int iw = (int)((float)RectAreaTeclado.height() * laSelecionado );
            RectAjustadoCentralizado.right = RectAjustadoCentralizado.left + iw;

            //---------------------
            //Vai ficar mais estreito
            RectUtil.CentralizaHorizontal(RectAjustadoCentralizado,RectEditorCompleto);

        } //if (fatTec < laSelecionado)

        //-------------------------------------
        // Espaço entre os botões
        int iTamEspBotao         = (int)((float)Math.min(
                RectAjustadoCentralizado.height(),
                RectAjustadoCentralizado.width() ) * 0.008f);

        // Leftover height after the texts, keypad and spacing. In the example, 1000 - 193 - 200 -
        // 572 - 30 = 5, and half of that (2) moves the main text down. When the leftover is
        // negative, the main text is shortened so the keypad keeps its computed height.
        int iEspLinhaTamDet     = RectEditorCompleto.height() -
                lalturaTextoMain -
                lalturaTextoSecOuTerTeclado -
                RectAjustadoCentralizado.height() -
                iTamEspacoVert;

        if (iEspLinhaTamDet < 0) {
            //Respeita o Teclado
            lalturaTextoMain = RectEditorCompleto.height() - RectAjustadoCentralizado.height() - iTamEspacoVert;
        } //if (iEspLinhaTamDet < 0)

        int iEspLinhaTamMeio = (int)(iEspLinhaTamDet / 2);

        //--------------------------------------------------------------------------------

        //Diz onde estará o TextoMain
        RegRect.RectTextMain_E_Edior.set(RectEditorCompleto);
        RegRect.RectTextMain_E_Edior.bottom = RegRect.RectTextMain_E_Edior.top + lalturaTextoMain;
        RectUtil.RectDesloca_Baixo(RegRect.RectTextMain_E_Edior,iEspLinhaTamMeio);

        //--------------------------------------------------------------------------------

        //Diz onde estará o Texto Secundário o Terciário
        int iPosicaoTopoTeclado;
        // With the extra texts enabled, the secondary and tertiary texts split a band under the
        // main text using weight 0.5, each trimmed by iTamEspBotao, and the keypad starts below
        // that band. Otherwise the keypad starts right under the main text. Either way,
        // iTamEspacoVert is then added as a gap above the keypad.
        if ( lbMostraTextoSecTerTecladoGrandeNumerico == true) {

            iPosicaoTopoTeclado = RegRect.RectTextMain_E_Edior.bottom;

            Rect RectEnqTextSecTer = new Rect(RectEditorCompleto);
            RectEnqTextSecTer.top = iPosicaoTopoTeclado;
            RectEnqTextSecTer.bottom = RectEnqTextSecTer.top + lalturaTextoSecOuTerTeclado;
            RectUtil.DistribuiVerticalPesoCima(RegRect.RectTextSecundario,0.5f,RegRect.RectTextTerciario,RectEnqTextSecTer,true);

            // Deixa um espaço entre cada texto
            RectUtil.TiraCima(RegRect.RectTextSecundario,iTamEspBotao);
            RectUtil.TiraCima(RegRect.RectTextTerciario,iTamEspBotao);

            iAlturaTopoTeclado = RegRect.RectTextMain_E_Edior.bottom + lalturaTextoSecOuTerTeclado;
        } else {

            // Representa a posição inicial para colocação do Teclado
            iPosicaoTopoTeclado = RegRect.RectTextMain_E_Edior.bottom;

            iAlturaTopoTeclado = iPosicaoTopoTeclado;
        } //if (lbMostraTextoSecTerTecladoGrandeNumerico == true)

        // Pontos de partida para colocação do Teclado

        iAlturaTopoTeclado = iAlturaTopoTeclado + iTamEspacoVert;

        //--------------------------------------------------------------------------------
        // Reposiciona o teclado
        RectUtil.TopLeftZero(RectAjustadoCentralizado);
        // The keypad rect is rebuilt from the origin so that it starts iAlturaTopoTeclado down and
        // is aligned and centred within the area.
        RectUtil.RectDesloca_Baixo(RectAjustadoCentralizado,iAlturaTopoTeclado);
        RectUtil.RectDesloca_Direita(RectAjustadoCentralizado,RectEditorCompleto.left);
        RectUtil.CentralizaHorizontal(RectAjustadoCentralizado,RectEditorCompleto);

        //-----------------------------

        ArrayList<Rect> lLinhaBotoes = new ArrayList<Rect>();

        //Começar por ajustar as linhas no Rect Total do Teclado
        RectUtil.DistribuiVertical_N( lLinhaBotoes, liNumLinhas ,RectAjustadoCentralizado, false);

        //-----------------------------

        ArrayList<Rect> lLinhaBotoesItens_L1 = new ArrayList<Rect>();
        // Each row is split into liNumColunas cells. Six cells are always read from rows 1 to 3,
        // and those past the column count come back as empty rects.
        RectUtil.DistribuiHorizontal_N(lLinhaBotoesItens_L1, liNumColunas, lLinhaBotoes.get(0), false);


        Rect rect_L1_C1 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L1 , 0, iTamEspBotao);
        Rect rect_L1_C2 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L1 , 1, iTamEspBotao);
        Rect rect_L1_C3 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L1 , 2, iTamEspBotao);
        Rect rect_L1_C4 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L1 , 3, iTamEspBotao);
        Rect rect_L1_C5 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L1 , 4, iTamEspBotao);
        Rect rect_L1_C6 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L1 , 5, iTamEspBotao);

        //-----------------------------

        ArrayList<Rect> lLinhaBotoesItens_L2 = new ArrayList<Rect>();
        RectUtil.DistribuiHorizontal_N(lLinhaBotoesItens_L2, liNumColunas, lLinhaBotoes.get(1), false);

        Rect rect_L2_C1 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L2 , 0, iTamEspBotao);
        Rect rect_L2_C2 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L2 , 1, iTamEspBotao);
        Rect rect_L2_C3 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L2 , 2, iTamEspBotao);
        Rect rect_L2_C4 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L2 , 3, iTamEspBotao);
        Rect rect_L2_C5 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L2 , 4, iTamEspBotao);
        Rect rect_L2_C6 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L2 , 5, iTamEspBotao);

        //-----------------------------

        ArrayList<Rect> lLinhaBotoesItens_L3 = new ArrayList<Rect>();
        RectUtil.DistribuiHorizontal_N(lLinhaBotoesItens_L3, liNumColunas, lLinhaBotoes.get(2), false);

        Rect rect_L3_C1 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L3 , 0, iTamEspBotao);
        Rect rect_L3_C2 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L3 , 1, iTamEspBotao);
        Rect rect_L3_C3 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L3 , 2, iTamEspBotao);
        Rect rect_L3_C4 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L3 , 3, iTamEspBotao);
        Rect rect_L3_C5 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L3 , 4, iTamEspBotao);
        Rect rect_L3_C6 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L3 , 5, iTamEspBotao);

        //-----------------------------

        ArrayList<Rect> lLinhaBotoesItens_L4 = new ArrayList<Rect>();
        // Rows 4 and 5 are split only when they exist. On a three-row horizontal keypad or a
        // four-row vertical one, the missing rows' lists stay empty, so every cell read from them
        // is an empty rect.
        if (liNumLinhas > 3) {
            RectUtil.DistribuiHorizontal_N(lLinhaBotoesItens_L4, liNumColunas, lLinhaBotoes.get(3), false);
        } //if (liNumLinhas > 3)

        Rect rect_L4_C1 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L4 , 0, iTamEspBotao);
        Rect rect_L4_C2 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L4 , 1, iTamEspBotao);
        Rect rect_L4_C3 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L4 , 2, iTamEspBotao);

        //-----------------------------

        ArrayList<Rect> lLinhaBotoesItens_L5 = new ArrayList<Rect>();
        if (liNumLinhas > 4) {
            RectUtil.DistribuiHorizontal_N(lLinhaBotoesItens_L5, liNumColunas, lLinhaBotoes.get(4), false);
        } //if (liNumLinhas > 4)

        Rect rect_L5_C1 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L5 , 0, iTamEspBotao);
        Rect rect_L5_C2 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L5 , 1, iTamEspBotao);
        Rect rect_L5_C3 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L5 , 2, iTamEspBotao);
        Rect rect_L5_C4 = getRectBotaoFrommArrayColuna(lLinhaBotoesItens_L5 , 3, iTamEspBotao);

        //-----------------------------

        //Já foi Resetado antes no chamador

        TRegRect TR = RegRect;

        // Vertical grid rows: 7 8 9 ESC / 4 5 6 Backspace / 1 2 3 Enter / 0, point, return. Enter
        // is stretched down over the fourth column of row 4, which is why that cell gets no key.
        if (pbVertical == true)
        {
            TR.RectSete.set(rect_L1_C1);
            TR.RectOito.set(rect_L1_C2);
            TR.RectNove.set(rect_L1_C3);
            TR.RectTeclaEsc_CANCELA.set(rect_L1_C4);

            TR.RectQuatro.set(rect_L2_C1);
            TR.RectCinco.set(rect_L2_C2);
                TR.RectSeis.set(rect_L2_C3);
            TR.RectBackSpace.set(rect_L2_C4);

                TR.RectHum.set(rect_L3_C1);
                TR.RectDois.set(rect_L3_C2);
                TR.RectTres.set(rect_L3_C3);
            // itemRect is the same object as rect_L3_C4, so stretching it changes that cell; the
            // cell is not read again afterwards.
            itemRect = rect_L3_C4;
            itemRect.bottom = itemRect.top + itemRect.height() * 2; //Enter ocupa duas linhas
                TR.RectTeclaEnter.set(itemRect);

            TR.RectZero.set(rect_L4_C1);
            TR.RectPonto.set(rect_L4_C2);
            TR.RectVolta_Campo.set(rect_L4_C3);

        } else  {
            // Horizontal grid of 6 columns: Esc 7 8 9 then Backspace over columns 5-6; Voltar 4 5
            // 6 then the point; 0 1 2 3 then Enter over columns 5-6 on the third row.
            TR.RectTeclaEsc_CANCELA.set(rect_L1_C1);

            TR.RectSete.set(rect_L1_C2);
            TR.RectOito.set(rect_L1_C3);
            TR.RectNove.set(rect_L1_C4);

            itemRect = rect_L1_C5;
            itemRect.right = itemRect.left + itemRect.width() * 2; //BackSpace ocupa duas colunas
            TR.RectBackSpace.set(itemRect);

                TR.RectVolta_Campo.set(rect_L2_C1);

            TR.RectQuatro.set(rect_L2_C2);
            TR.RectCinco.set(rect_L2_C3);
            TR.RectSeis.set(rect_L2_C4);

            TR.RectPonto.set(rect_L2_C5);
            TR.RectTeclaEnter.set(rect_L3_C5);
            // In horizontal mode Enter spans columns 5 and 6 of row 3, as Backspace does in row 1.
            // Column 6 of row 2 gets no key.
            TR.RectTeclaEnter.right = TR.RectTeclaEnter.left + rect_L3_C5.width() * 2;

            TR.RectZero.set(rect_L3_C1);
            TR.RectHum.set(rect_L3_C2);
            TR.RectDois.set(rect_L3_C3);
            TR.RectTres.set(rect_L3_C4);

        } //if (pbVertical == true)


        // Plus and minus are emptied first, so they stay hidden unless bTemBotaoIncDec places them
        // below.
        TR.RectTeclaMais.set(0,0,0,0);
        TR.RectTeclaMenosx.set(0,0,0,0);

        if (bTemBotaoIncDec == true) {
            if (pbVertical == true)
            {
                // Vertical mode: the fifth row holds minus across columns 1-2 and plus across
                // columns 3-4.
                TR.RectTeclaMais.set(RectUtil.JuntaRect(rect_L5_C3,rect_L5_C4) );
                TR.RectTeclaMenosx.set(RectUtil.JuntaRect(rect_L5_C1,rect_L5_C2) );

            } else {

                // Mais e Menos ficam nas laterais do texto principal
                int iEspBotao = (int)((float)TR.RectTextMain_E_Edior.width() *  0.20f);

                // Horizontal mode: each key takes 20% of the main text width on its own side, and
                // the main text is narrowed between them. Example: a 500 px main text gives two
                // 100 px keys and leaves the text 300 px wide, minus two gaps of iTamEspBotao.
                TR.RectTeclaMais.set(TR.RectTextMain_E_Edior);
                TR.RectTeclaMais.left = TR.RectTeclaMais.right - iEspBotao;

                TR.RectTeclaMenosx.set(TR.RectTextMain_E_Edior);
                TR.RectTeclaMenosx.right = TR.RectTeclaMenosx.left + iEspBotao;

                //----

                TR.RectTextMain_E_Edior.left = TR.RectTeclaMenosx.right + iTamEspBotao;
                TR.RectTextMain_E_Edior.right = TR.RectTeclaMais.left - iTamEspBotao;

            } //if (pbVertical == true)
        } //if (bTemBotaoIncDec == true)

        //-----------------------

        btn_Esc_Cancela.setBackgroundColor(Color.TRANSPARENT);
        btn_Esc_Cancela.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_escape));

        btn_Enter_Ok.setBackgroundColor(Color.TRANSPARENT);
        if (pbVertical == true)
        {
            btn_Enter_Ok.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_enter));
            btn_BackSpace.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_backspace));
        } else {
            btn_Enter_Ok.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_enter_hor));
            btn_BackSpace.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_backspace_hor));
        } //if (pbVertical == true)

        // The return and point keys stay visible but show an "on" or "off" image. When they are
        // not enabled, the key handlers refuse them with a failure beep.
        if (bTemBotaoVoltar == true)
        {
            btn_Volta_Campo.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_voltar_on));
        } else {
            btn_Volta_Campo.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_voltar_off));
        } //if (bTemBotaoVoltar == true)

        if (bTemPontoDecimal == true)
        {
            btn_Ponto.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_dp_on));
        } else {
            btn_Ponto.setImageBitmap(BitmapFactory.decodeResource(pContext.getResources(),R.drawable.img_tec_dp_off));

        } //if (bTemPontoDecimal == true)

    } // private void Tela_Resize_Visibility_Teclado_COMPLETOx_NAO_CHAMAR_DIRETO(



    //===================================================================================================

    private void Tela_Resize_Visibility_Teclado_WAIT(
            Context          pContext,
            EnumTipoLayoutEditor   pTipoLayout
    ) {

        // Waiting layouts divide the base area, inset by four times a 3 dp gap, among ESC, Enter,
        // optional plus/minus keys and one to three texts. rectA to rectG are scratch areas. Each
        // case writes only the RegRect entries it uses, and the rest stay as the caller cleared
        // them.
        int iTamEspBotao         = (int)PxDpUtil.convertDpToPixel(3.0f,pContext);

        Rect lRectBase = new Rect(RegRect.RectBaseUtil);

        RectUtil.TiraTodosLados(lRectBase,iTamEspBotao * 4 );

        Rect rectA = new Rect(lRectBase);
        Rect rectB = new Rect(lRectBase);
        Rect rectC = new Rect(lRectBase);
        Rect rectD = new Rect(lRectBase);
        Rect rectE = new Rect(lRectBase);
        Rect rectF = new Rect(lRectBase);
        Rect rectG = new Rect(lRectBase);

        switch (pTipoLayout) {

            case CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_REDUZIDO:
            case CTE_LAYOUT_EDITOR_TECLADO_NUMERICO_GRANDE:
            case CTE_LAYOUT_EDITOR_SIMPLIFICADO_REDUZIDO:
                // The keypad layouts belong to the full keypad routine. Reaching here with one of
                // them only shows an error and leaves the rects cleared.
                Dlgs.ShowErro(mContext, "Chamada Errada de layout",null);
                break;

            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL:

                // rectF, rectA and rectG are cut from lRectBase, with 0.5 given for rectA. rectF
                // is then shared by minus and ESC, rectG by Enter and plus, and rectA by the main
                // and secondary texts with 0.6 for the main text.
                RectUtil.DistribuiHorizontalTresPesoMeio(
                        rectF, //Max
                        rectA, // Max
                        0.5f,
                        rectG, // Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                RectUtil.DistribuiHorizontal(RegRect.RectTeclaMenosx,RegRect.RectTeclaEsc_CANCELA,rectF,0.0f,true);
                RectUtil.TiraDir(RegRect.RectTeclaMenosx,iTamEspBotao);

                RectUtil.DistribuiHorizontal(RegRect.RectTeclaEnter,RegRect.RectTeclaMais,rectG,0.0f,true);
                RectUtil.TiraEsq(RegRect.RectTeclaMais,iTamEspBotao);

                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTextMain_E_Edior,0.6f,RegRect.RectTextSecundario,rectA,true);
                RectUtil.TiraBaixo(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                break;


            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_BOTAO_MAIS_MENOS_ALTO_EVITAR:

                // The four keys and both texts start as copies of the base area before being cut.
                // The outer columns become minus and plus. The middle column is cut into a text
                // area (rectB, weight 0.6) and a key row (rectD), where ESC gets 0.4 against
                // Enter.
                RegRect.RectTeclaMenosx.set(lRectBase);
                RegRect.RectTeclaMais.set(lRectBase);
                RegRect.RectTeclaEnter.set(lRectBase);
                RegRect.RectTeclaEsc_CANCELA.set(lRectBase);
                RegRect.RectTextMain_E_Edior.set(lRectBase);
                RegRect.RectTextSecundario.set(lRectBase);

                // --------
                RectUtil.DistribuiHorizontalTresPesoMeio( RegRect.RectTeclaMenosx, //Max
                        rectA, // Max
                        0.6f,
                        RegRect.RectTeclaMais,// Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima(rectB,0.6f,rectD,rectA,true);
                RectUtil.TiraBaixo(rectB, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima(RegRect.RectTextMain_E_Edior,0.6f,RegRect.RectTextSecundario,rectB,true);
                RectUtil.TiraBaixo(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                // --------
                RectUtil.DistribuiHorizontalPesoEsq( RegRect.RectTeclaEsc_CANCELA,//esc
                        0.4f,RegRect.RectTeclaEnter,rectD,0.0f,true);
                RectUtil.TiraDir(RegRect.RectTeclaEsc_CANCELA,iTamEspBotao);

                break;

                // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_TODAS_EMBAIXO:

                // rectB (weight 0.6) takes the main and secondary texts. rectD is split into
                // minus, a middle column holding ESC and Enter, and plus.
                RegRect.RectTeclaMenosx.set(lRectBase);
                RegRect.RectTeclaMais.set(lRectBase);
                RegRect.RectTeclaEnter.set(lRectBase);
                RegRect.RectTeclaEsc_CANCELA.set(lRectBase);
                RegRect.RectTextMain_E_Edior.set(lRectBase);

                // --------
                RectUtil.DistribuiVerticalPesoCima(rectB,0.6f,rectD,lRectBase,true);
                RectUtil.TiraBaixo(rectB, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima(RegRect.RectTextMain_E_Edior,0.6f,RegRect.RectTextSecundario,rectB,true);
                RectUtil.TiraBaixo(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                // --------
                RectUtil.DistribuiHorizontalTresPesoMeio(RegRect.RectTeclaMenosx,
                        rectA, // Max
                        0.5f,
                        RegRect.RectTeclaMais,// Max
                        rectD,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTeclaEsc_CANCELA,0.5f,RegRect.RectTeclaEnter,rectA,true);
                RectUtil.TiraBaixo(RegRect.RectTeclaEnter, iTamEspBotao);

                break;

            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_ESTREITO:

                // A single text: the main text gets weight 0.5 against rectD, and rectD is split
                // into minus, a middle column and plus. The middle column holds ESC (0.4) and
                // Enter.
                RegRect.RectTeclaMenosx.set(lRectBase);
                RegRect.RectTeclaMais.set(lRectBase);
                RegRect.RectTeclaEnter.set(lRectBase);
                RegRect.RectTeclaEsc_CANCELA.set(lRectBase);
                RegRect.RectTextMain_E_Edior.set(lRectBase);

                // --------
                RectUtil.DistribuiVerticalPesoCima(RegRect.RectTextMain_E_Edior,0.5f,rectD,lRectBase,true);
                RectUtil.TiraBaixo(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                // --------
                RectUtil.DistribuiHorizontalTres( RegRect.RectTeclaMenosx,
                        rectA, // Max
                        RegRect.RectTeclaMais,
                        rectD,
                        0.0f,
                        true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTeclaEsc_CANCELA,0.4f,RegRect.RectTeclaEnter,rectA,true);
                RectUtil.TiraBaixo(RegRect.RectTeclaEnter, iTamEspBotao);


                break;

            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx:

                // Uses the same column split as the wide horizontal case, but the whole middle
                // column is the main text and no secondary text is placed.
                RectUtil.DistribuiHorizontalTresPesoMeio( rectF, //Max
                        rectA, // Max
                        0.5f,
                        rectG, // Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                RectUtil.DistribuiHorizontal(RegRect.RectTeclaMenosx, RegRect.RectTeclaEsc_CANCELA,rectF,0.0f,true);
                RectUtil.TiraDir(RegRect.RectTeclaMenosx,iTamEspBotao);

                RectUtil.DistribuiHorizontal(RegRect.RectTeclaEnter, RegRect.RectTeclaMais,rectG,0.0f,true);
                RectUtil.TiraEsq(RegRect.RectTeclaMais,iTamEspBotao);

                RegRect.RectTextMain_E_Edior.set(rectA);


                break;



            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_ESTREITO:
                // The two-key layouts empty plus and minus so setVisibilidade hides them. ESC and
                // Enter each take a whole side column, and 0.65 is given to the middle column,
                // which holds the texts.
                RegRect.RectTeclaMais.set(0,0,0,0);
                RegRect.RectTeclaMenosx.set(0,0,0,0);

                RectUtil.DistribuiHorizontalTresPesoMeio( rectF, //Max
                        rectA, // Max
                        0.65f,
                        rectG, // Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                RegRect.RectTeclaEsc_CANCELA.set(rectF);
                RectUtil.TiraDir(RegRect.RectTeclaEsc_CANCELA,iTamEspBotao);

                RegRect.RectTeclaEnter.set(rectG);
                RectUtil.TiraEsq(RegRect.RectTeclaEnter,iTamEspBotao);

                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTextMain_E_Edior,0.6f,RegRect.RectTextSecundario,rectA,true);
                RectUtil.TiraBaixo(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                break;


            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_WIDE:
                // Same keys as the narrow variant. Here the main and secondary texts share the
                // middle column, with 0.65 for the main text.
                RegRect.RectTeclaMais.set(0,0,0,0);
                RegRect.RectTeclaMenosx.set(0,0,0,0);

                RectUtil.DistribuiHorizontalTresPesoMeio( rectF, //Max
                        rectA, // Max
                        0.65f,
                        rectG, // Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                RegRect.RectTeclaEsc_CANCELA.set(rectF);
                RectUtil.TiraDir(RegRect.RectTeclaEsc_CANCELA,iTamEspBotao);

                RegRect.RectTeclaEnter.set(rectG);
                RectUtil.TiraEsq(RegRect.RectTeclaEnter,iTamEspBotao);

                RectUtil.DistribuiHorizontalPesoEsq( RegRect.RectTextMain_E_Edior,0.65f,RegRect.RectTextSecundario,rectA,0.0f,true);
                RectUtil.TiraDir(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                break;



            case CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_DUAS_TECLAS_ESC_OK_ESTREITO_E_WIDE:

                // Same keys again. Here the whole middle column is the main text.
                RegRect.RectTeclaMais.set(0,0,0,0);
                RegRect.RectTeclaMenosx.set(0,0,0,0);

                RectUtil.DistribuiHorizontalTresPesoMeio( rectF, //Max
                        rectA, // Max
                        0.65f,
                        rectG, // Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                RegRect.RectTeclaEsc_CANCELA.set(rectF);
                RectUtil.TiraDir(RegRect.RectTeclaEsc_CANCELA,iTamEspBotao);

                RegRect.RectTeclaEnter.set(rectG);
                RectUtil.TiraEsq(RegRect.RectTeclaEnter,iTamEspBotao);

                RegRect.RectTextMain_E_Edior.set(rectA);

                break;

            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_QUATRO_TECLAS_ESTREITO:

                // rectC (0.55) holds the main text (0.6) beside rectD, which is shared by the
                // secondary and tertiary texts. rectE holds minus, the ESC/Enter column and plus.
                RegRect.RectTeclaMenosx.set(lRectBase);
                RegRect.RectTeclaMais.set(lRectBase);
                RegRect.RectTeclaEnter.set(lRectBase);
                RegRect.RectTeclaEsc_CANCELA.set(lRectBase);
                RegRect.RectTextMain_E_Edior.set(lRectBase);

                // --------
                RectUtil.DistribuiVerticalPesoCima( rectC,
                        0.55f,
                        rectE,
                        lRectBase,true);
                RectUtil.TiraBaixo(rectC, iTamEspBotao);

                // --------
                RectUtil.DistribuiHorizontalPesoEsq( RegRect.RectTextMain_E_Edior,
                        0.6f,
                        rectD,rectC,
                        0.0f,true);
                RectUtil.TiraDir(RegRect.RectTextMain_E_Edior,iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTextSecundario,0.5f,RegRect.RectTextTerciario,rectD,true);
                RectUtil.TiraBaixo(RegRect.RectTextSecundario, iTamEspBotao);

                // --------
                RectUtil.DistribuiHorizontalTresPesoMeio( RegRect.RectTeclaMenosx,
                        rectA,
                        0.5f,
                        RegRect.RectTeclaMais,
                        rectE,
                        0.0f,true);
                RectUtil.TiraDirEsq(rectA,iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima(RegRect.RectTeclaEsc_CANCELA,0.5f, RegRect.RectTeclaEnter,rectA,true);
                RectUtil.TiraBaixo(RegRect.RectTeclaEnter,iTamEspBotao);

                break;


            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_WIDE:


                // Two keys with 0.75 given to the middle column. Plus and minus are emptied.
                RegRect.RectTeclaMais.set(0,0,0,0);
                RegRect.RectTeclaMenosx.set(0,0,0,0);

                // --------
                RectUtil.DistribuiHorizontalTresPesoMeio( rectF, //Max
                        rectA, // Max
                        0.75f,
                        rectG, // Max
                        lRectBase,
                        0.0f,true); //Fica para a próxima instrução
                RectUtil.TiraDirEsq(rectA, iTamEspBotao);

                RegRect.RectTeclaEsc_CANCELA.set(rectF);
                RectUtil.TiraDir(RegRect.RectTeclaEsc_CANCELA , iTamEspBotao);

                // RectTeclaEnter copies rectG here, so the next split can overwrite rectG and
                // reuse it as the area beside the main text that holds the secondary and tertiary
                // texts.
                RegRect.RectTeclaEnter.set(rectG);
                RectUtil.TiraEsq(RegRect.RectTeclaEnter , iTamEspBotao);

                // --------
                //Largura
                RectUtil.DistribuiHorizontalPesoEsq( RegRect.RectTextMain_E_Edior,
                        0.65f,
                        rectG,
                        rectA,
                        0.0f,true);
                RectUtil.TiraDir(RegRect.RectTextMain_E_Edior, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTextSecundario,0.6f,RegRect.RectTextTerciario,rectG,true);
                RectUtil.TiraBaixo(RegRect.RectTextSecundario, iTamEspBotao);

                break;


            // --------------------------------------------------------------------------------------
            case CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_ESTREITO:

                // rectC (0.75) holds rectF (0.4) beside the main text, and rectF is shared by the
                // secondary and tertiary texts. rectE holds ESC (0.4) and Enter. Plus and minus
                // are not placed here and keep the cleared value.
                RectUtil.DistribuiVerticalPesoCima( rectC,
                        0.75f,
                        rectE,
                        lRectBase,
                        true);
                RectUtil.TiraBaixo(rectC, iTamEspBotao);

                // --------
                //Largura
                RectUtil.DistribuiHorizontalPesoEsq( rectF,
                        0.4f,
                        RegRect.RectTextMain_E_Edior,
                        rectC,
                        0.0f,
                        true);
                RectUtil.TiraDir(rectF, iTamEspBotao);

                // --------
                RectUtil.DistribuiVerticalPesoCima( RegRect.RectTextSecundario,
                        0.5f,
                        RegRect.RectTextTerciario,
                        rectF,
                        true);
                RectUtil.TiraBaixo(RegRect.RectTextSecundario, iTamEspBotao);

                // --------
                RectUtil.DistribuiHorizontalPesoEsq( RegRect.RectTeclaEsc_CANCELA,
                        0.4f,
                        RegRect.RectTeclaEnter,
                        rectE,
                        0.0f,true);
                RectUtil.TiraEsq(RegRect.RectTeclaEnter, iTamEspBotao);


        } //switch (pTipoLayout)



    } //private void Tela_Resize_Visibility_Teclado_WAIT(


    //===============================================================================

    public void Destroy() {
        // Stops the cursor timer and drops the listener, so any later dismiss reports nothing to a
        // caller. It does not dismiss the popup.
        mText_Main_E_Editor.Cursor_Disable_DestroyTimer();

        popUpView.destroyDrawingCache();
        listenerExterno = null;

    } //public void Destroy()


    //===================================================================================================

    private void MostraTelaNoVidro_ShowPopup(Rect pRectpPopup) {

        // Resetting the motive here is what lets the dismiss listener tell a key-initiated close
        // from any other close during this show.
        mMotivoDismiss = EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_INDEFINIDO;

        PopupWindowGlobal.setContentView(popUpView);
        PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
        // Not focusable, so the popup does not take focus from the window below it.
        PopupWindowGlobal.setFocusable(false);
        PopupWindowGlobal.setWidth(pRectpPopup.width());
        PopupWindowGlobal.setHeight(pRectpPopup.height());

        // Centred on the screen and shifted vertically by the offset ScreenMetricsUtil returns for
        // the current context.
        PopupWindowGlobal.showAtLocation(popUpView, Gravity.CENTER,0,ScreenMetricsUtil.getOffsetCentroVidroUtil(mContext));

        mText_Main_E_Editor.Cursor_Gone();

        // The blinking-cursor timer runs only for numeric editors. It is stopped again on dismiss
        // and in Destroy.
        if (isEditorDeNumero() == true)
        {
            mText_Main_E_Editor.Cursor_Enable_CriaTimer();

            mText_Main_E_Editor.Cursor_Visivel();
        } //if (isEditorDeNumero() == true)

    } //private void MostraTelaNoVidro_ShowPopup()


    //==============================


    public boolean TrataPrimeiraTecla() {
        // Consumes the first-key flag. It returns true once after a show, a long press or a
        // plus/minus step, and false after that, so the caller can discard the displayed value
        // before the first typed character.
        if (bPrimeiraTecla == true) {
            bPrimeiraTecla = false;
            return true;
        } else {
            return false;
        }
    } //public boolean TrataPrimeiraTecla()


    //==============================

    public boolean QtdeDigitosAdequado(String pstringAtual) {

        //-------------------------------------------

        if ((bTemPontoDecimal == true)  &&
                (JahTemPonto(pstringAtual) == true)
                ) {
            // Tells whether one more digit may be appended. With a point already typed it counts
            // fractional digits; otherwise it counts integer digits, even when the mask allows a
            // point. For "999.99": "12.3" is accepted, "12.34" is refused, and "123" is refused.
            int iQtdeAtual = CalcQtdeFrac(pstringAtual);

            if (iQtdeAtual > (mMascMaximoDigParteFrac - 1) ) {
                return false;
            } //if (iQtdeAtual > (mMascMaximoDigParteFrac - 1) )
        } else {

            int iQtdeAtual = CalcQtdeInt(pstringAtual);

            if (iQtdeAtual > (mMascMaximoDigParteInteira -1) ) {
                return false;
            } //if (iQtdeAtual > (mMascMaximoDigParteInteira -1) )

        } //if (bTemPontoDecimal == true)

        //-------------------------------------------

        return true;
    } //public boolean QtdeDigitosAdequado(String pstringAtual)

    //===================================

    public void BotaoExterno_Incrementa() {
        // External buttons reuse the on-screen key path. Plus, minus and ESC report origin NONE,
        // and ESC uses the forced key so the listener gets the forced-external cancel origin.
        TrataDigitacao_ComSom(EnumTeclaEditor.CTE_BOTAO_MAIS,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE,null);
    } //public void BotaoExterno_Incrementa()

    public void BotaoExterno_Decrementa() {
        TrataDigitacao_ComSom(EnumTeclaEditor.CTE_BOTAO_MENOS,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE,null);
    } //public void BotaoExterno_Decrementa()



    /**
     * Enter passes the caller's origin and object through unchanged to onOk.
     */
    public void BotaoExterno_Enter(EnumOrigemBotaoClick pEnumOrigemBotaoClick,Object pObjetoExterno) {
        TrataDigitacao_ComSom(EnumTeclaEditor.CTE_ENTER,pEnumOrigemBotaoClick,pObjetoExterno);
    } //public void BotaoExterno_Enter(EnumOrigemBotaoClick pEnumOrigemBotaoClick,Object pObjetoExterno)

    public void BotaoExterno_ESC() {
        TrataDigitacao_ComSom(EnumTeclaEditor.CTE_ESC_FORCADO_EXTERNO,EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE,null);
    } //public void BotaoExterno_ESC()


    //===================================

    public void MudaLayout_Resize() {

        // Switches to the other layout option only when the configuration has one; otherwise it
        // plays a failure sound and shows a toast. The current text is saved before the relayout,
        // which re-applies the text views, and is restored afterwards.
        boolean lAuxBool = !bSelecionadoOpcao_A;

        if (mRegEditorCfg.getOpOpcoesLayout().getLayoutSelecionado( lAuxBool ) == null )
        {
            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
            if (mContext != null )
            {
                Dlgs.ToastLong(mContext,"Operação não permitida!");
            } //if (this.mContext != null )

            return;
        } //

        //------------------------------------

        String lStringTratada = new String((String)mText_Main_E_Editor.getText() );

        bSelecionadoOpcao_A = !bSelecionadoOpcao_A;

        Tela_Resize_Visibility();


        mText_Main_E_Editor.setText(lStringTratada);

    } //public void MudaLayout_Resize()

    //================================

    public boolean isShowing() {
        // True while ShowEditor is still running. Otherwise it returns the popup's own state, and
        // any exception is read as not showing.
        if ( bEmCriacao == true) {
            return true;
        } else {
            //---------------------------------------------------
            try {

                if (PopupWindowGlobal != null) {
                    return PopupWindowGlobal.isShowing();
                } else {
                    return false;
                }

                //---------------------------------------------------
            } catch (Exception e) {
                return false;
            } //try

        } //if ( bEmCriacao == true)
    } //public boolean isShowing()


    //================================

    private void TrataDigitacao_ComSom(EnumTeclaEditor mEnumTeclaEditor ,
                                       EnumOrigemBotaoClick pOrigem,
                                       Object pObjetoExterno
                                       ) {

        // Synchronized on this instance, so concurrent calls cannot interleave their read, edit
        // and write-back of the main text. The edited string is written back at the end unless the
        // key closed the editor.
        synchronized (this) {

            String lStringTratada = mText_Main_E_Editor.getText().toString();

            boolean bAtualizaOTexto = true;

            // Numeric editors handle every key in the switch below. Waiting panels enter the
            // switch only for ESC, forced ESC and Enter; their digits and text taps go to the else
            // branch.
            if (isEditorDeNumero() == true ||  //Nos primeiros é Digitação numérica
                    mEnumTeclaEditor.equals(EnumTeclaEditor.CTE_ESCx) ||   //Fecha o campo
                    mEnumTeclaEditor.equals(EnumTeclaEditor.CTE_ESC_FORCADO_EXTERNO) ||   //Fecha o campo
                    mEnumTeclaEditor.equals(EnumTeclaEditor.CTE_ENTER)     //Fecha o campo
            ) {

                switch (mEnumTeclaEditor) {

                    //--------------
                    case CTE_CLICK_TEXT_MAIN:
                        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                        break;

                    case CTE_CLICK_TEXT_SEGUNDO:
                        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                        break;

                    case CTE_CLICK_TEXT_TERCEIRO:
                        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                        break;

                    //--------------

                    case CTE_ESCx:
                    case CTE_ESC_FORCADO_EXTERNO:

                        // Esc pede saída, cancelando tudo, não atualiza o texto
                        Som.PlayEvento(EnumTipoTeclado.opTecCancelar);

                        // Marks the close so ShowEditor does not show the popup if this runs while
                        // it is laying out. The motive is set before dismiss so the dismiss
                        // listener does not add a back-button cancel.
                        bPediuFechamentoExterno = true;

                        mMotivoDismiss = EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_ESC;
                        mText_Main_E_Editor.Cursor_Gone();
                        PopupWindowGlobal.dismiss();
                        if (listenerExterno != null) {
                            if (mEnumTeclaEditor == EnumTeclaEditor.CTE_ESCx) {
                                listenerExterno.onCancel(EnumEditorCancelOrigem.CTE_ESC_FROM_TECLA_ESC_VIDRO);
                            } else {
                                listenerExterno.onCancel(EnumEditorCancelOrigem.CTE_ESC_FROM_FORCADO_EXTERNO);
                            } //if (mEnumTeclaEditor
                        } //if (listenerExterno != null)

                        bAtualizaOTexto = false;
                        break;

                    //----------------------------------------------------------

                    case CTE_VOLTAR:
                        // Return closes the editor only when the edit type enables it, and reports
                        // onVoltaCampo. Otherwise a failure beep plays and the text is left as it
                        // is.
                        if (bTemBotaoVoltar == true) {
                            Som.PlayEvento(EnumTipoTeclado.opBeepCurto);

                            mMotivoDismiss = EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_VOLTAR;
                            mText_Main_E_Editor.Cursor_Gone();
                            PopupWindowGlobal.dismiss();
                            if (listenerExterno != null) {
                                listenerExterno.onVoltaCampo();
                            } //if (listenerExterno != null)

                            bAtualizaOTexto = false;
                        } else {
                            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
                        } //if (bTemBotaoVoltar == true)
                        break;

                    //----------------------------------------------------------
                    // As informações iniciais são mostradas, mas elas não passam a valer até existir um toque

                    case CTE_ENTER:

                        //-----------
                        // Materializa os dados do editor em
                        // iValorConvertido e bConversaoOk
                        TRegConversao lRegConversao = new TRegConversao();

                        // A waiting panel has no value, so Enter always succeeds there and reports
                        // 0.
                        if (isEditorDeNumero() == true) {
                            EditorParaRAM(lRegConversao);
                        } else {
                            lRegConversao.bConversaoOk = true;
                            lRegConversao.iValorConvertido = 0;
                        } //if (isEditorDeNumero() == true)

                        //-----------

                        if (lRegConversao.bConversaoOk == true) {
                            Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                            mMotivoDismiss = EnumMotivoDismiss.CTE_MOTIVO_DISMISS_BOTAO_ENTER;
                            mText_Main_E_Editor.Cursor_Gone();
                            PopupWindowGlobal.dismiss();
                            if (listenerExterno != null) {
                                listenerExterno.onOk(lRegConversao.iValorConvertido, pOrigem, pObjetoExterno);
                            } //if (listenerExterno != null)

                            bAtualizaOTexto = false;
                        } else {
                            // On a failed conversion the popup stays open with its text unchanged.
                            // An empty field without a point mask is one such case, because
                            // Integer.parseInt rejects an empty string.
                            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
                            if (mContext != null) {
                                Dlgs.ToastLong(mContext, "Falha na digitação");
                            } //if (this.mContext != null)
                        } //if (lRegConversao.bConversaoOk == true)

                        break;

                    //----------------------------------------------------------

                    case CTE_ZERO:
                        // Digit keys append through TrataZero_Nove_ComSom, which clears the
                        // suggested value on the first key. The flag ends up false whether or not
                        // the digit was accepted.
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "0");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_HUM:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "1");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_DOIS:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "2");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_TRES:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "3");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_QUATRO:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "4");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_CINCO:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "5");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_SEIS:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "6");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_SETE:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "7");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_OITO:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "8");
                        bPrimeiraTecla = false;
                        break;

                    case CTE_NOVE:
                        lStringTratada = TrataZero_Nove_ComSom(lStringTratada, "9");
                        bPrimeiraTecla = false;
                        break;

                    //----------------------------------------------------------
                    case CTE_PONTO_DECIMAL:

                        // The flag is cleared only when a point is allowed. With no point in the
                        // mask the key is refused and the suggested value can still be replaced.
                        lStringTratada = TrataPontoDecimal_ComSom(lStringTratada);

                        if (bTemPontoDecimal == true) {
                            bPrimeiraTecla = false;
                        } //if (bTemPontoDecimal == true)
                        break;

                    case CTE_BOTAO_MAIS:

                        // Plus and minus set the first-key flag again, so a digit typed right
                        // after a step replaces the stepped value instead of appending to it.
                        bPrimeiraTecla = true;

                        lStringTratada = TrataIncDec_ComSom(lStringTratada, true);
                        break;

                    case CTE_BOTAO_MENOS:

                        bPrimeiraTecla = true;

                        lStringTratada = TrataIncDec_ComSom(lStringTratada, false);
                        break;

                    // Deletes the last character, the point included: "12.3" becomes "12." and
                    // then "12". It clears the first-key flag without clearing the text, so the
                    // suggested value can be trimmed instead of retyped.
                    case CTE_BACKSPACE:
                        if (TextUtils.isEmpty(lStringTratada) == false) {
                            Som.PlayEvento(EnumTipoTeclado.opBeepCurto);

                            lStringTratada = lStringTratada.substring(0, lStringTratada.length() - 1);
                        } else {
                            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
                        } //if (TextUtils.isEmpty(lStringTratada) == false)

                        bPrimeiraTecla = false;
                        break;

                }//switch (mEnumTeclaEditor )


                if (bAtualizaOTexto == true) {
                    mText_Main_E_Editor.setText(lStringTratada);
                } //if (bAtualizaOTexto == true)

            } else {
                //------------------------------------------------------
                //Editor de espera: repassa o clique
                //------------------------------------------------------

                Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                // Waiting panels report the key to the caller with origin NONE, even for taps made
                // on the screen.
                if (listenerExterno != null) {
                    listenerExterno.onClickEmAlgo(mEnumTeclaEditor, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE);
                } //if (listenerExterno != null)
            } //if (isEditorDeNumero() == true || ...)
        }//synchronized (this) {
    } //private void TrataDigitacao_ComSom(EnumTeclaEditor mEnumTeclaEditor, EnumOrigemBotaoClick pOrigem, Object pObjetoExterno)

    //--------------------------------------------------------------------------------------------------------

    private boolean JahTemPonto(String pString) {
        // True when the string contains a '.' anywhere. It is used both on the mask and on the
        // typed text.
        boolean bJahTemPontoDecimal = false;
        if (pString.indexOf(".") > -1) {
            bJahTemPontoDecimal = true;
        } //if (pString.indexOf(".") > -1)

        return bJahTemPontoDecimal;
    } //private boolean JahTemPonto()

    //---------------------------------------------------

    private int CalcQtdeInt(String pString) {
        // Counts the characters before the first '.', or the whole length when there is none:
        // "999.99" gives 3, "1234" gives 4, and "" gives 0.
        int iPosPonto = pString.indexOf(".");

        if (iPosPonto == -1) {
            return pString.length();
        } else {
            return iPosPonto;
        } //if (iPosPonto == -1)
    } //private int CalcQtdeInt(String pString)

    //---------------------------------------------------

    private int CalcQtdeFrac(String pString) {
        // Counts the characters after the first '.': "999.99" gives 2, "12." gives 0, and a string
        // with no point gives 0.
        int iPosPonto = pString.indexOf(".");

        if (iPosPonto == -1) {
            return 0;
        } else {
            return pString.length() - 1 - iPosPonto;
        } //if (iPosPonto == -1)
    } //private int CalcQtdeFrac(String pString)

    //---------------------------------------------------

    private String TrataPontoDecimal_ComSom(String pString) {

        // Adds the decimal point, or refuses it with a failure beep when the mask has no point or
        // the text already has one. The first key after a show clears the suggested value, and an
        // empty text gets a leading zero, so pressing the point first yields "0.".
        if (bTemPontoDecimal == false) {
            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
            return pString;
        } //if (bTemPontoDecimal == false)

        //--------------------------------------

        if (TrataPrimeiraTecla() == true) {
            pString = "";
        }

        //--------------------------------------

        if (JahTemPonto(pString) == true) {
            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
            return pString;
        } else {

            Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
            if (TextUtils.isEmpty(pString)) {
                pString = pString + "0";
            }
        } //if (JahTemPonto(pString) == true)

        pString = pString + ".";

        return pString;

    } //private String TrataPontoDecimal_ComSom (String pString)

    //---------------------------------------------------------------

    private String TrataIncDec_ComSom(String pStringTratada, boolean pbIncremento) {
        //---------------------------------------------------------

        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);

        // Steps the value by one unit of its last digit. It converts the text, turns 10-metre
        // results back into tens of metres, adds or subtracts one without going below 0, and
        // formats the result again. Example in 10-metre mode: "12.34" converts to 12340, goes back
        // to 1234, and plus gives 1235, split into 12 and 35.
        TRegConversao lRCcnv = new TRegConversao();
        EditorParaRAM(lRCcnv);


        if (lRCcnv.bConversaoOk == true) {

            if (mRegEditorCfg.getOpFuncEspecial() == EnumEditorFuncEspecial.CTE_FUNC_EDICAOKM_10_METRO)
            {
                lRCcnv.iValorConvertido = lRCcnv.iValorConvertido / 10;
            } //if (mRegEditorCfg.getOpFuncEspecial() == EnumEditorFuncEspecial.CTE_FUNC_EDICAOKM_10_METRO)

            if (pbIncremento == true) {
                lRCcnv.iValorConvertido = lRCcnv.iValorConvertido + 1;
            } else {
                lRCcnv.iValorConvertido = lRCcnv.iValorConvertido - 1;
                if (lRCcnv.iValorConvertido < 0) {
                    lRCcnv.iValorConvertido = 0;
                } //if (lRCcnv.iValorConvertido < 0)
            } //if (pbIncremento == true)

            return ValorParaEditorX(bTemPontoDecimal, lRCcnv.iValorConvertido);

        } else { //if (lRCcnv.bConversaoOk == true)
            // algum valor bem visivel de erro
            return "9999999";
        } //if (lRCcnv.bConversaoOk == true)

    } //private String TrataIncDec_ComSom(String pStringTratada, boolean pbIncremento)

    //---------------------------------------------------

    private void EditorParaRAM(TRegConversao lRCcnv) {

        // Converts the main text to an integer in the mask's smallest unit. With a point mask the
        // fraction is padded with zeros and the point is removed: for "999.99", "12.3" gives 1230,
        // "12" gives 1200, and an empty text becomes "00", which gives 0. In 10-metre mode the
        // result is multiplied by 10 to give metres. Without a point mask the trimmed text is
        // parsed directly.
        lRCcnv.bConversaoOk = true;
        lRCcnv.iValorConvertido = 0;

        try {
            if (bTemPontoDecimal == true) {

                AutoSizeTextView xQualEditor;

                xQualEditor = mText_Main_E_Editor;
                String lAuxTextm_Editor;

                lAuxTextm_Editor = xQualEditor.getText().toString();


                int i;
                int iQtdeFrac = CalcQtdeFrac(lAuxTextm_Editor);

                // Completa a parte fracionária com zeros
                for (i = iQtdeFrac; i < mMascMaximoDigParteFrac; i++) {
                    lAuxTextm_Editor = lAuxTextm_Editor + "0";
                } //for (i = iQtdeFrac; i < mMascMaximoDigParteFrac; i++)

                // Elimina o Ponto ASCII 46
                String lAux_S3;
                lAux_S3 = lAuxTextm_Editor.replace(".", "");
                lRCcnv.iValorConvertido = Integer.parseInt(lAux_S3);

                switch (mRegEditorCfg.getOpFuncEspecial() )
                {
                    case CTE_FUNC_EDICAOKM_10_METRO:
                        // Já sei que o resultado está em 10 metros
                        lRCcnv.iValorConvertido = lRCcnv.iValorConvertido * 10;
                        break;

                    default:
                        break;
                } //switch (mRegEditorCfg.getOpFuncEspecial() )
            } else {
                lRCcnv.iValorConvertido = Integer.parseInt(mText_Main_E_Editor.getText().toString().trim());
            } //if (bTemPontoDecimal == true)
        } catch (NumberFormatException e) {
            // Any text Integer.parseInt rejects, including values beyond the int range, leaves
            // bConversaoOk false and iValorConvertido at 0.
            lRCcnv.bConversaoOk = false;
            return;
        } //try

    } //private void EditorParaRAM()

    //----------------------------------

    public String InteiroDecimalParaEditor(
            int lInteiroEntrada
    ) {
        // Splits an integer in fractional units around the point, using 10 raised to the
        // fractional digit count. With 2 digits, 1234 gives 12 before the point and 34, which
        // sp_0ux formats with the digit count. With no fractional digits the power stays 1 and the
        // whole value goes before the point.
        int i;
        int lPotencia_de_10 = 1;
        for (i = 0; i < mMascMaximoDigParteFrac; i++) {
            lPotencia_de_10 = lPotencia_de_10 * 10;
        } //for (i = 0; i < mMascMaximoDigParteFrac; i++)
        //----------------------------------------
        int lParte3 = lInteiroEntrada / lPotencia_de_10;
        int lParte4 = lInteiroEntrada - (lPotencia_de_10 * lParte3);
        return "" + lParte3 + "." + FormatacoesUtils.sp_0ux(mMascMaximoDigParteFrac, lParte4);
    } //public String InteiroDecimalParaEditor(int lInteiroEntrada)

    /**
     * Returns the point form when the flag is set, otherwise the plain decimal number. The
     * parameter shadows the field of the same name, so the caller decides which flag applies.
     */
    private String ValorParaEditorX(boolean bTemPontoDecimal, int lAux_ValorInteiro) {
        String iRetorno;

        if (bTemPontoDecimal == true) {
            iRetorno = InteiroDecimalParaEditor(lAux_ValorInteiro);
        } else {
            iRetorno = "" + lAux_ValorInteiro;
        } //if (bTemPontoDecimal == true)

        return iRetorno;
    } //private String ValorParaEditorX(boolean bTemPontoDecimal, int lAux_ValorInteiro)

    //----------------------------------------------------------------------------------------------------

    private String TrataZero_Nove_ComSom(String lStringTratada, String pCaracterNum) {

        // Appends one digit. On the first key after a show, a long press or a plus/minus step, the
        // old text is dropped first, so the limit check runs on an empty string. A refused digit
        // plays the failure beep and leaves the text as it was at that point.
        if (TrataPrimeiraTecla() == true) {
            lStringTratada = "";
        } //if(TrataPrimeiraTecla() == true)
        //-----------------------------

        if (QtdeDigitosAdequado(lStringTratada) == true) {
            lStringTratada = lStringTratada + pCaracterNum;
            Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
        } else {
            Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
        } //if (QtdeDigitosAdequado(lStringTratada) == true)

        return lStringTratada;
    } //private String TrataZero_Nove_ComSom(String lStringTratada, String pCaracterNum)

    //-----------------------------------------------------------------------------------
} //class DlgEdtCustom
//=========================================================================
