/*
 * Shows a full-screen modal popup where the user picks one of nine fixed danger-stop situations,
 * or opens a free-text chat instead, and reports the choice to a listener together with the
 * message id the popup answers. All state is static, so only one popup exists at a time: the
 * window, the current message id and the external listener. showDangerStop closes any open popup
 * and records the id and listener. It then inflates the layout and computes nested pixel
 * rectangles from millimetre sizes and the screen metrics: panel, frame, inner box, title, option
 * rows, divider and chat row. It configures each view, beeps and shows the window. Taps and the
 * back key go through AcionaOpcao or AcionaChatSat, which capture the id, close the window and
 * then notify the listener. fechaPorComandoTrux closes the popup from outside, but only when the
 * given id matches the one shown.
 */
package br.com.talverel.appTotemBase.Popups;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Every member is static, so the popup is a process-wide singleton and a second showDangerStop
 * replaces the first.
 */
public class PopupDangerStopTrux {

    /**
     * The window currently shown, or null when none. FechaSeAberto and fechaPorComandoTrux set it
     * back to null.
     */
    private static PopupWindow PopupWLocal;
    /**
     * Id of the message the open popup answers, or -1 when none. onDismiss resets it, so callers
     * must read it before dismissing.
     */
    private static long mMsgIdAtual = -1;
    /**
     * Set true just before fechaPorComandoTrux dismisses the window, and set false again on show
     * and in onDismiss.
     */
    private static boolean mFechandoPorComandoTrux = false;
    /**
     * Receives onDismiss, option and chat callbacks. Each use checks for null, so a null listener
     * just silences them.
     */
    private static OnPopupDangerStopTruxListener listenerExterno;

    /**
     * The array index is the option code passed to the listener. Index 0 is the cancel entry:
     * green button, OK icon, failure sound, and also the back key. Index 7 gets its own icon. The
     * length sets the row count and the array sizes, but the nine view ids below are listed by
     * hand, so the layout must have one row per entry.
     */
    private static final String[] MENU_DANGER_STOP = new String[]
            {
                    "TUDO BEM, CANCELAR",
                    "VEÍCULO QUEBRADO",
                    "PISTA OBSTRUÍDA",
                    "INCÊNDIO NO VEÍCULO",
                    "PERDIDO",
                    "ACIDENTE LEVE",
                    "SEM COMBUSTÍVEL",
                    "PRECISO DE RESGATE",
                    "ABANDONO"
            };

    /**
     * Builds and shows the popup for message iMsgId, sized to dmTela. Any exception is printed and
     * swallowed, so the caller gets no error signal and the popup may simply not appear.
     */
    public static void showDangerStop(Context context, long iMsgId, DisplayMetrics dmTela,
                                      OnPopupDangerStopTruxListener listener)
    {
        try
        {
            // Closing first makes the previous window's onDismiss run while the old listener is
            // still stored. If the new id were stored before this call, that callback would reset
            // it to -1.
            FechaSeAberto();

            listenerExterno = listener;
            mMsgIdAtual = iMsgId;
            mFechandoPorComandoTrux = false;

            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View popupView = inflater.inflate(R.layout.popup_danger_stop_trux, null);

            // Full-screen size with focusable true, so this window takes all touches and key
            // events, including back.
            PopupWLocal = new PopupWindow(
                    popupView,
                    dmTela.widthPixels,
                    dmTela.heightPixels,
                    true
            );

            // Touches outside the window do not dismiss it. Since it covers the screen, dismissal
            // only happens through the handlers below or FechaSeAberto.
            PopupWLocal.setOutsideTouchable(false);
            PopupWLocal.setFocusable(true);

            // Runs on every dismissal: option, chat, command or replacement. In AcionaOpcao and
            // AcionaChatSat it therefore reaches the listener before the selection callback.
            PopupWLocal.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    if (listenerExterno != null)
                        listenerExterno.onDismiss();

                    mFechandoPorComandoTrux = false;
                    mMsgIdAtual = -1;
                }
            });

            // The root view must hold focus in touch mode, or the key listener below would not
            // receive the back key.
            popupView.setFocusableInTouchMode(true);
            popupView.requestFocus();

            popupView.setOnKeyListener(new View.OnKeyListener()
            {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event)
                {
                    // Every key event is consumed. Returning true for ACTION_DOWN as well keeps
                    // the system from handling back on its own.
                    if (event.getAction() != KeyEvent.ACTION_UP)
                        return true;

                    // Back acts as the cancel entry, option 0, with the same sound and listener
                    // call as tapping it.
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        AcionaOpcao(0);
                    }

                    return true;
                }
            });

            // Each view is found by id. A missing id gives a null that fails on first use and ends
            // in the outer catch.
            View viewFundo =
                    popupView.findViewById(R.id.idPopDangerStop_viewFundo);

            FrameLayout framePopupMoldura =
                    (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_frameMoldura);

            FrameLayout framePopupCaixa =
                    (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_frameCaixa);

            AutoSizeTextView vtfTitulo =
                    (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_txtTitulo);

            /*
             * AutoSizeTextView auxiliar oculto.
             * Usado só para medir o tamanho único da fonte dos itens.
             */
            AutoSizeTextView vtfAux = new AutoSizeTextView(context);
            // This view is never shown. It only exists so CalculaTamanhoUnicoFonteItens can call
            // calcRefitTextSize on it for each label.
            vtfAux.setVisibility(View.GONE);
            framePopupCaixa.addView(vtfAux);

            View viewDivisorChat =
                    popupView.findViewById(R.id.idPopDangerStop_divisorChat);

            // These three arrays are indexed like MENU_DANGER_STOP and filled by the explicit
            // lookups for ids btn0 to btn8.
            FrameLayout[] btnFundo =
                    new FrameLayout[MENU_DANGER_STOP.length];

            ImageView[] btnImg =
                    new ImageView[MENU_DANGER_STOP.length];

            AutoSizeTextView[] btnText =
                    new AutoSizeTextView[MENU_DANGER_STOP.length];

            btnFundo[0] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn0);
            btnFundo[1] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn1);
            btnFundo[2] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn2);
            btnFundo[3] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn3);
            btnFundo[4] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn4);
            btnFundo[5] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn5);
            btnFundo[6] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn6);
            btnFundo[7] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn7);
            btnFundo[8] = (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btn8);

            btnImg[0] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn0_img);
            btnImg[1] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn1_img);
            btnImg[2] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn2_img);
            btnImg[3] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn3_img);
            btnImg[4] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn4_img);
            btnImg[5] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn5_img);
            btnImg[6] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn6_img);
            btnImg[7] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn7_img);
            btnImg[8] = (ImageView) popupView.findViewById(R.id.idPopDangerStop_btn8_img);

            btnText[0] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn0_txt);
            btnText[1] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn1_txt);
            btnText[2] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn2_txt);
            btnText[3] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn3_txt);
            btnText[4] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn4_txt);
            btnText[5] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn5_txt);
            btnText[6] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn6_txt);
            btnText[7] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn7_txt);
            btnText[8] = (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btn8_txt);

            FrameLayout btnFChat =
                    (FrameLayout) popupView.findViewById(R.id.idPopDangerStop_btnChat);

            ImageView btnImgChat =
                    (ImageView) popupView.findViewById(R.id.idPopDangerStop_btnChat_img);

            AutoSizeTextView btnTextChat =
                    (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btnChat_txt);

            AutoSizeTextView btnTextLegendaChat =
                    (AutoSizeTextView) popupView.findViewById(R.id.idPopDangerStop_btnChat_legenda);

            // All geometry starts from the full-screen rectangle in pixels; millimetre sizes go
            // through PxDpUtil.convertMMToPx.
            Rect rTela =
                    new Rect(0, 0, dmTela.widthPixels, dmTela.heightPixels);

            // rAtivo is the screen rectangle passed through RectUtil.TiraDirEsq with the 2 mm
            // value MO. rPainel takes its left and right edges from it.
            int MO = PxDpUtil.convertMMToPx(2.0f, context).x;

            Rect rAtivo = new Rect(rTela);
            RectUtil.TiraDirEsq(rAtivo, MO);

            /*
             * Painel com 86% da altura da tela.
             */
            int iHAtivo = (int) (rTela.height() * 0.86f);
            // Example: a 1920 px tall screen with 2 mm converting to 12 px gives iHAtivo 1651,
            // panel top 1920-12-1651 = 257 and bottom 1908.
            int iMargemBaixo = PxDpUtil.convertMMToPx(2.0f, context).x;

            Rect rPainel = new Rect(rAtivo);
            rPainel.top    = rTela.bottom - iMargemBaixo - iHAtivo;
            rPainel.bottom = rTela.bottom - iMargemBaixo;

            // Example: an 800 px screen where 118 mm is 700 px gives 688 < 700, so top = max(0,
            // 788-700) = 88. On a 600 px screen the top clamps to 0 and the panel stays below the
            // minimum.
            int iMinPainel = PxDpUtil.convertMMToPx(118.0f, context).x;

            // The 118 mm minimum wins over the 86% rule. The top moves up but stays within the
            // screen, so on a short screen the panel is limited to the screen top.
            if (rPainel.height() < iMinPainel)
            {
                rPainel.top = Math.max(rTela.top, rPainel.bottom - iMinPainel);
            }

            /*
             * Fundo apagado só atrás do painel.
             * Sobe apenas um pouco, não cobrindo a tela toda.
             */
            int iRecuoFundo = (int) (rPainel.height() * 0.08f);

            Rect rFundo = new Rect(
                    rTela.left,
                    rPainel.top - iRecuoFundo,
                    rTela.right,
                    rTela.bottom
            );

            if (rFundo.top < rTela.top)
            {
                rFundo.top = rTela.top;
            }

            viewFundo.setLayoutParams(LayoutUtil.NovoFrameLayout(rFundo));
            // Black at alpha 205 of 255, so the screen behind shows through faintly.
            viewFundo.setBackgroundColor(Color.argb(205, 0, 0, 0));

            int nRaioPainel = PxDpUtil.convertMMToPx(3.0f, context).x;
            int nEspPainel  = PxDpUtil.convertMMToPx(0.5f, context).x;

            // The outer frame takes the panel rectangle in screen coordinates. The rectangles
            // built after it start at 0,0 and are local to their enclosing frame.
            framePopupMoldura.setLayoutParams(LayoutUtil.NovoFrameLayout(rPainel));

            framePopupMoldura.setBackgroundDrawable(
                    DrawUtils.RectRoundCorner(
                            Color.rgb(42, 42, 42),
                            Color.rgb(145, 145, 145),
                            nEspPainel,
                            nRaioPainel
                    )
            );

            // The inner box is the frame's own size inset 1.2 mm on every side. It gets a darker
            // fill and its own corner radius.
            Rect rInternoMoldura =
                    new Rect(0, 0, rPainel.width(), rPainel.height());

            int iEspessuraInternaMoldura =
                    PxDpUtil.convertMMToPx(1.2f, context).x;

            RectUtil.TiraTodosLados(rInternoMoldura, iEspessuraInternaMoldura);

            int nRaioInterno = PxDpUtil.convertMMToPx(2.5f, context).x;

            framePopupCaixa.setLayoutParams(LayoutUtil.NovoFrameLayout(rInternoMoldura));

            framePopupCaixa.setBackgroundDrawable(
                    DrawUtils.RectRoundCorner(
                            Color.rgb(28, 28, 28),
                            Color.rgb(85, 85, 85),
                            nEspPainel,
                            nRaioInterno
                    )
            );

            // Content area inside the inner box, inset a further 1.5 mm. The title, option rows
            // and chat row are all carved from it.
            Rect rAreaPainel =
                    new Rect(0, 0, rInternoMoldura.width(), rInternoMoldura.height());

            int iMargemInternaPainel =
                    PxDpUtil.convertMMToPx(1.5f, context).x;

            RectUtil.TiraTodosLados(rAreaPainel, iMargemInternaPainel);

            int iGapMenor =
                    PxDpUtil.convertMMToPx(0.8f, context).x;

            /*
             * Alturas do título e da linha do chat.
             */
            int iHTitulo =
                    (int) (rAreaPainel.height() * 0.085f);

            int iHLinhaChat =
                    (int) (rAreaPainel.height() * 0.105f);

            /*
             * Sobra entre as opções e o chat.
             * Aqui controla a folga do bloco.
             */
            int iHFolgaOpcoesChat =
                    PxDpUtil.convertMMToPx(6.0f,context).x;

            Rect rTitulo =
                    new Rect(rAreaPainel);

            rTitulo.bottom =
                    rTitulo.top + iHTitulo;

            // The chat button sits flush with the bottom of the content area.
            Rect rBtnChat =
                    new Rect(rAreaPainel);

            rBtnChat.top =
                    rAreaPainel.bottom - iHLinhaChat;

            rBtnChat.bottom =
                    rAreaPainel.bottom;

            // The divider strip runs from 6 mm above the chat row top down to 1.3 mm above it. It
            // must be computed before rAreaBotoes, which ends 1 mm above its top.
            Rect rLinhaChat =
                    new Rect(rAreaPainel);

            rLinhaChat.top =
                    rBtnChat.top - iHFolgaOpcoesChat;

            rLinhaChat.bottom =
                    rBtnChat.top - PxDpUtil.convertMMToPx(1.3f, context).x;

            // The option rows fill what is left between the title, plus 0.8 mm, and the divider.
            Rect rAreaBotoes =
                    new Rect(rAreaPainel);

            rAreaBotoes.top =
                    rTitulo.bottom + iGapMenor;

            rAreaBotoes.bottom =
                    rLinhaChat.top - PxDpUtil.convertMMToPx(1.0f,context).x;

            vtfTitulo.setLayoutParams(LayoutUtil.NovoFrameLayout(rTitulo));
            vtfTitulo.setTextColor(Color.WHITE);
            vtfTitulo.setTextScaleX(1.0f);
            vtfTitulo.setGravity(Gravity.CENTER);

            // The title is fitted to its own rectangle once. The size is applied in pixels before
            // the text is set.
            float fTxtTitulo =
                    vtfTitulo.calcRefitTextSize(
                            "PopDangerStopTitulo",
                            "QUAL A SITUAÇÃO?",
                            rTitulo.width(),
                            rTitulo.height(),
                            0.100f,
                            0.060f,
                            1000
                    );

            vtfTitulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTxtTitulo);
            vtfTitulo.setText("QUAL A SITUAÇÃO?");
            vtfTitulo.setAutoSize(false);

            // Goes after the rectangles because it needs rLinhaChat.
            ConfiguraDivisorChat(context, viewDivisorChat, rLinhaChat);

            // Supplies the 3D green and yellow backgrounds used for option 0 and the chat button.
            BtnBmp btnDrawMalloc =
                    new BtnBmp(context.getResources());

            // One instance is shared as the background of rows 1 to 8.
            GradientDrawable btnLiso =
                    DrawUtils.RectRoundCorner(
                            Color.WHITE,
                            Color.rgb(215, 215, 215),
                            PxDpUtil.convertMMToPx(0.45f, context).x,
                            PxDpUtil.convertMMToPx(1.60f, context).x
                    );

            int iGapItens =
                    PxDpUtil.convertMMToPx(0.75f, context).x;

            // Example: 1000 px of rows and a 5 px gap give (1000-40)/9 = 106 px per row. Integer
            // division leaves 6 px unused at the bottom.
            int iHItem =
                    (rAreaBotoes.height() - iGapItens * (MENU_DANGER_STOP.length - 1))
                            / MENU_DANGER_STOP.length;

            // One font size is computed for all labels before the loop, so every row uses the same
            // size.
            float tamUniFonte =
                    CalculaTamanhoUnicoFonteItens(
                            vtfAux,
                            rAreaBotoes,
                            iHItem,
                            context
                    );

            for (int i=0; i<MENU_DANGER_STOP.length; i++)
            {
                Rect rItem =
                        new Rect(rAreaBotoes);

                // Rows stack downward. Row i starts at top + i*(iHItem+iGapItens), so row 8 ends
                // at most at rAreaBotoes.bottom.
                rItem.top =
                        rAreaBotoes.top + (iHItem + iGapItens) * i;

                rItem.bottom =
                        rItem.top + iHItem;

                Drawable drawFundo =
                        btnLiso;

                int idImg =
                        R.drawable.img_alerta_exclamacao_vm_am_150px;

                // Option 0 gets the green 3D background and OK image. Option 7 keeps the white
                // background with the failure image, and the rest use the exclamation image.
                if (i == 0)
                {
                    drawFundo =
                            btnDrawMalloc.getDrawBmpBtn3D_Verde();

                    idImg =
                            R.drawable.img_down_ok_trux;
                }
                else if (i == 7)
                {
                    idImg =
                            R.drawable.img_down_falha_trux;
                }

                ConfiguraBotaoOpcao(
                        context,
                        i,
                        btnFundo[i],
                        btnImg[i],
                        btnText[i],
                        drawFundo,
                        rItem,
                        MENU_DANGER_STOP[i],
                        idImg,
                        tamUniFonte
                );
            }

            // The chat row uses the yellow 3D background.
            Drawable drawFundoChat =
                    btnDrawMalloc.getDrawBmpBtn3D_Amarelo();

            ConfiguraBotaoChat(
                    context,
                    drawFundoChat,
                    btnFChat,
                    btnImgChat,
                    btnTextChat,
                    btnTextLegendaChat,
                    rBtnChat,
                    "DIGITE MENSAGEM",
                    "DIGITE TEXTO LIVRE SE PREFERIR",
                    R.drawable.img_trux_chat
            );

            btnFChat.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AcionaChatSat();
                }
            });

            // The beep plays just before the window appears.
            TocaBeep();

            // The window is screen-sized, so a zero offset at centre covers the whole screen.
            PopupWLocal.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sizes and colours the divider strip. Fill and border are the same grey with zero border
     * width, giving a solid rounded bar. A null view is skipped.
     */
    private static void ConfiguraDivisorChat(
            Context context,
            View viewDivisor,
            Rect rLinha)
    {
        if (viewDivisor == null)
            return;

        viewDivisor.setVisibility(View.VISIBLE);

        viewDivisor.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinha));

        viewDivisor.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(
                        Color.rgb(145, 145, 145),
                        Color.rgb(145, 145, 145),
                        0,
                        PxDpUtil.convertMMToPx(0.40f,context).x
                )
        );
    }

    /**
     * True only when a popup exists and is showing. Any exception also yields false.
     */
    public static boolean isShowingAndNotNull()
    {
        try
        {
            if (PopupWLocal== null)
                return false;

            else
                return PopupWLocal.isShowing();

        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Finds the largest font size that fits every label. Each label is measured in the text width
     * the rows will have, and the smallest positive result is kept. Example: sizes 40, 32 and 36
     * give 32. The width and plate arithmetic repeats ConfiguraBotaoOpcao, so changing margins
     * there requires the same change here.
     */
    private static float CalculaTamanhoUnicoFonteItens(
            AutoSizeTextView vtfTeste,
            Rect rAreaBotoes,
            int iHItem,
            Context context)
    {
        float fMenor =
                Float.MAX_VALUE;

        try
        {
            int iMargemTxt =
                    PxDpUtil.convertMMToPx(1.30f, context).x;

            int iMargemCimaBaixo =
                    PxDpUtil.convertMMToPx(0.60f, context).x;

            int iMargemEsqPlaca =
                    PxDpUtil.convertMMToPx(1.80f, context).x;

            int iMargemDirPlaca =
                    PxDpUtil.convertMMToPx(1.80f, context).x;

            int iHPlaca =
                    (int) ((iHItem - iMargemCimaBaixo * 2) * 0.76f);

            int iWPlaca =
                    (int) (iHPlaca * 1.20f);

            // Row width minus 1.3 mm on both sides, 1.8 mm before the plate, the plate width and
            // 1.8 mm after it. This matches rTxt in ConfiguraBotaoOpcao.
            int iLargTxt =
                    rAreaBotoes.width()
                            - iMargemTxt * 2
                            - iMargemEsqPlaca
                            - iWPlaca
                            - iMargemDirPlaca;

            for (int i=0; i<MENU_DANGER_STOP.length; i++)
            {
                float fAtual =
                        vtfTeste.calcRefitTextSize(
                                "PopDangerStopItemMedidor_" + i,
                                MENU_DANGER_STOP[i],
                                iLargTxt,
                                iHItem,
                                0.080f,
                                0.050f,
                                1000
                        );

                // Zero or negative results are ignored. If a measurement throws, the smallest size
                // found so far is kept.
                if (fAtual > 0.0f && fAtual < fMenor)
                    fMenor = fAtual;
            }
        }
        catch (Throwable e)
        {
        }

        // When nothing valid was measured, a 5.5 mm size in pixels is used.
        if (fMenor == Float.MAX_VALUE)
        {
            fMenor =
                    PxDpUtil.convertMMToPx(5.50f, context).x;
        }

        return fMenor;
    }

    /**
     * Lays out one option row: background, icon plate at the left and label to its right, using
     * the shared font size. The click handler sends iOpcao. Rectangles inside the row are local to
     * it.
     */
    private static void ConfiguraBotaoOpcao(
            Context context,
            int iOpcao,
            FrameLayout fLayBtnFundo,
            ImageView vIvBtnImg,
            AutoSizeTextView vtfBtnTxt,
            Drawable drawBtnFundo,
            Rect rBtn,
            String sTexto,
            int imgRecursoId,
            float tamUniFonte)
    {
        fLayBtnFundo.setVisibility(View.VISIBLE);
        vIvBtnImg.setVisibility(View.VISIBLE);
        vtfBtnTxt.setVisibility(View.VISIBLE);

        fLayBtnFundo.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rBtn)
        );

        fLayBtnFundo.setBackgroundDrawable(drawBtnFundo);

        vIvBtnImg.setImageResource(imgRecursoId);
        vIvBtnImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        int iWBtn =
                rBtn.width();

        int iHBtn =
                rBtn.height();

        Rect rAux =
                new Rect(0, 0, iWBtn, iHBtn);

        int iMargemEsq =
                PxDpUtil.convertMMToPx(1.30f, context).x;

        int iMargemCimaBaixo =
                PxDpUtil.convertMMToPx(0.60f, context).x;

        RectUtil.TiraDirEsq(rAux, iMargemEsq);
        RectUtil.TiraCimaBaixo(rAux, iMargemCimaBaixo);

        // Example: a 106 px row inset 4 px top and bottom leaves 98 px, so the plate is 74 px tall
        // and 88 px wide.
        int iHPlaca =
                (int) (rAux.height() * 0.76f);

        int iWPlaca =
                (int) (iHPlaca * 1.20f);

        int iMargemEsqPlaca =
                PxDpUtil.convertMMToPx(1.80f, context).x;

        // The plate is centred vertically on the inset area. Halving an odd height drops one
        // pixel.
        Rect rPlaca =
                new Rect(
                        rAux.left + iMargemEsqPlaca,
                        rAux.centerY() - (iHPlaca / 2),
                        rAux.left + iMargemEsqPlaca + iWPlaca,
                        rAux.centerY() + (iHPlaca / 2)
                );

        vIvBtnImg.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rPlaca)
        );

        int iMargemEsqTxt =
                PxDpUtil.convertMMToPx(1.80f, context).x;

        // The label spans the full row height rather than the inset height, from 1.8 mm after the
        // plate to the inset right edge.
        Rect rTxt =
                new Rect(
                        rPlaca.right + iMargemEsqTxt,
                        0,
                        rAux.right,
                        rBtn.height()
                );

        vtfBtnTxt.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rTxt)
        );

        vtfBtnTxt.setTextColor(Color.BLACK);
        vtfBtnTxt.setGravity(Gravity.CENTER);
        vtfBtnTxt.setTextScaleX(1.0f);
        vtfBtnTxt.setIncludeFontPadding(false);

        vtfBtnTxt.calcRefitTextSize(
                "PopDangerStopItem_Prepara_" + iOpcao,
                "INCÊNDIO NO VEÍCULO",
                rTxt.width(),
                rTxt.height(),
                0.080f,
                0.050f,
                1000
        );

        vtfBtnTxt.setText("");

        // The size shown is always tamUniFonte, applied after the text is cleared and overriding
        // anything the call above set, so all rows match.
        vtfBtnTxt.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                tamUniFonte
        );

        vtfBtnTxt.setAutoSize(false);
        vtfBtnTxt.setText(sTexto);

        fLayBtnFundo.setOnClickListener(new View
                .OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // iOpcao is captured per row, so each click reports that row's index.
                AcionaOpcao(iOpcao);
            }
        });
    }

    /**
     * Finds the smallest positive current text size among the non-null views and applies it to all
     * of them, so they share one size. Null entries are skipped. If no size is found nothing
     * changes, and errors are swallowed.
     */
    private static void AjustaMesmoTamanhoFonteDosItens(
            AutoSizeTextView[] vtfTextos)
    {
        try
        {
            float fMenor =
                    Float.MAX_VALUE;

            for (int i=0; i<vtfTextos.length; i++)
            {
                AutoSizeTextView vtf =
                        vtfTextos[i];

                if (vtf== null)
                    continue;

                float fAtual =
                        vtf.getTextSize();

                if (fAtual > 0.0f && fAtual < fMenor)
                    fMenor = fAtual;
            }

            if (fMenor == Float.MAX_VALUE)
                return;

            for (int i=0; i<vtfTextos.length; i++)
            {
                AutoSizeTextView vtf =
                        vtfTextos[i];

                if (vtf== null)
                    continue;

                vtf.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        fMenor
                );
            }
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Lays out the chat button. The inset area is split into a message band (top 68%) and a
     * caption band (the rest). A square icon sits at the left of the message band, and the message
     * text starts 2 mm after it. Example: a 157 px row inset 6 px gives 145 px, split into a 98 px
     * message band and a 47 px caption band, with a 76 px icon.
     */
    private static void ConfiguraBotaoChat(
            Context context,
            Drawable drawBtnChat,
            FrameLayout fLayBtnChat,
            ImageView vIvBtnChatImg,
            AutoSizeTextView vtfBtnChatTxtMsg,
            AutoSizeTextView vtfBtnChatTxtLegenda,
            Rect rBtnChat,
            String sTxtMsg,
            String sTxtLegenda,
            int imgRecursoId)
    {
        fLayBtnChat.setVisibility(View.VISIBLE);
        vIvBtnChatImg.setVisibility(View.VISIBLE);
        vtfBtnChatTxtMsg.setVisibility(View.VISIBLE);
        vtfBtnChatTxtLegenda.setVisibility(View.VISIBLE);

        fLayBtnChat.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rBtnChat)
        );

        fLayBtnChat.setBackgroundDrawable(drawBtnChat);

        vIvBtnChatImg.setImageResource(imgRecursoId);
        vIvBtnChatImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Rect rAux =
                new Rect(
                        0,
                        0,
                        rBtnChat.width(),
                        rBtnChat.height()
                );

        int iMargemExterna =
                PxDpUtil.convertMMToPx(1.00f, context).x;

        RectUtil.TiraTodosLados(rAux, iMargemExterna);

        Rect rTxtMsg =
                new Rect(rAux);

        rTxtMsg.bottom =
                rAux.top + (int) (rAux.height() * 0.680f);

        Rect rTxtLegenda =
                new Rect(rAux);

        rTxtLegenda.top =
                rTxtMsg.bottom;

        rTxtLegenda.bottom =
                rAux.bottom;

        int iHPlacaChat =
                (int) (rTxtMsg.height() * 0.78f);

        // Uses rTxtMsg.left before it is moved right, so this must precede the reassignment below.
        Rect rPlacaChat =
                new Rect(
                        rTxtMsg.left + PxDpUtil.convertMMToPx(2.00f, context).x,
                        rTxtMsg.centerY() - (iHPlacaChat / 2),
                        rTxtMsg.left + PxDpUtil.convertMMToPx(2.00f, context).x + iHPlacaChat,
                        rTxtMsg.centerY() + (iHPlacaChat / 2)
                );

        rTxtMsg.left =
                rPlacaChat.right + PxDpUtil.convertMMToPx(2.00f, context).x;

        vIvBtnChatImg.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rPlacaChat)
        );

        vtfBtnChatTxtMsg.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rTxtMsg)
        );

        vtfBtnChatTxtMsg.setTextColor(Color.BLACK);
        vtfBtnChatTxtMsg.setGravity(Gravity.CENTER);
        vtfBtnChatTxtMsg.setTextScaleX(1.0f);

        float fTxtMsg =
                vtfBtnChatTxtMsg.calcRefitTextSize(
                        "PopDangerStopChatTxt",
                        sTxtMsg,
                        rTxtMsg.width(),
                        rTxtMsg.height(),
                        0.080f,
                        0.050f,
                        1000
                );

        vtfBtnChatTxtMsg.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                fTxtMsg
        );

        vtfBtnChatTxtMsg.setText(sTxtMsg);
        vtfBtnChatTxtMsg.setAutoSize(false);

        // The caption spans the full inset width, under the icon too, and is fitted separately
        // from the message.
        vtfBtnChatTxtLegenda.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rTxtLegenda)
        );

        vtfBtnChatTxtLegenda.setTextColor(Color.BLACK);
        vtfBtnChatTxtLegenda.setGravity(Gravity.CENTER);
        vtfBtnChatTxtLegenda.setTextScaleX(1.0f);

        float fTxtLegenda =
                vtfBtnChatTxtLegenda.calcRefitTextSize(
                        "PopDangerStopChatLegenda",
                        sTxtLegenda,
                        rTxtLegenda.width(),
                        rTxtLegenda.height(),
                        0.120f,
                        0.080f,
                        1000
                );

        vtfBtnChatTxtLegenda.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                fTxtLegenda
        );

        vtfBtnChatTxtLegenda.setText(sTxtLegenda);
        vtfBtnChatTxtLegenda.setAutoSize(false);
    }

    /**
     * Handles an option tap or back. The id is copied first because dismissing runs onDismiss,
     * which resets mMsgIdAtual to -1. The listener therefore gets onDismiss, then the selection
     * with the saved id.
     */
    private static void AcionaOpcao(int iOpcao)
    {
        long iMsgIdEnvio =
                mMsgIdAtual;

        // Cancel plays the failure sound; every other option plays the normal beep.
        if (iOpcao== 0)
        {
            TocaFalha();
        }
        else
        {
            TocaBeep();
        }

        FechaSeAberto();

        if (listenerExterno!= null)
        {
            listenerExterno.onDangerStopOpcaoSelecionada(
                    iMsgIdEnvio,
                    iOpcao
            );
        }
    }

    /**
     * Same order as AcionaOpcao: save the id, beep, close, then report the chat request with the
     * saved id.
     */
    private static void AcionaChatSat()
    {
        long iMsgIdEnvio =
                mMsgIdAtual;

        TocaBeep();
        FechaSeAberto();

        if (listenerExterno!= null)
        {
            listenerExterno.onDangerStartChatSat(
                    iMsgIdEnvio
            );
        }
    }

    /**
     * Closes the popup from outside only when it is showing and still answers iMsgIdFechar. A
     * stale command for an older message returns false and leaves it open. Returns true only when
     * it actually dismissed.
     */
    public static boolean fechaPorComandoTrux(long iMsgIdFechar)
    {
        try
        {
            if (PopupWLocal== null)
                return false;

            if (!PopupWLocal.isShowing())
                return false;

            if (mMsgIdAtual != iMsgIdFechar)
                return false;

            // Set before dismiss, which runs onDismiss synchronously and clears the flag again.
            mFechandoPorComandoTrux =
                    true;

            PopupWLocal.dismiss();
            PopupWLocal =
                    null;

            mMsgIdAtual =
                    -1;

            return true;
        }
        catch (Throwable e)
        {
            return false;
        }
    }

    /**
     * Dismisses the popup if showing, which fires the stored onDismiss. The reference is cleared
     * either way, and exceptions are ignored.
     */
    public static void FechaSeAberto()
    {
        try
        {
            if (PopupWLocal!= null && PopupWLocal.isShowing())
                PopupWLocal.dismiss();

            PopupWLocal =
                    null;
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Plays the common key sound. Failures are ignored so the popup flow never stops on audio.
     */
    private static void TocaBeep()
    {
        try
        {
            Som.PlayEvento(
                    EnumTipoTeclado.opTeclaComum
            );
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Plays the operation-failure sound used for cancel. Failures are ignored here too.
     */
    private static void TocaFalha()
    {
        try
        {
            Som.PlayEvento(
                    EnumTipoTeclado.opFalhaOperacao
            );
        }
        catch (Throwable e)
        {
        }
    }
}
