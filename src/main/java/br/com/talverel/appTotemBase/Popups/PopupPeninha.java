/*
 * Shows a full-screen chooser popup whose option buttons each play a key sound, close the popup
 * and call one method of a listener stored in a static field. Each call inflates a new layout and
 * creates a new PopupWindow sized from ScreenMetricsUtil.getVidroUtil. The view rects are computed
 * from the display metrics passed in: a header for the logo, a centre band for the intro text, an
 * options band split into ten equal rows, and a footer that takes the remaining height. The option
 * buttons all end up with the smallest font size fitted among them, while Cancel keeps its own.
 * Any exception while the popup is built is printed and the popup is then not shown.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

public class PopupPeninha {

    /**
     * Static, so it is shared by every popup shown and each showPopUp call overwrites it,
     * including with null.
     */
    private static OnPopupPeninhaListener listenerExterno;

    public static void showPopUp(Context context, DisplayMetrics mDisplayMetricsPadrao, OnPopupPeninhaListener listener) {
        // The listener is stored before the build starts, so it stays replaced even when the build
        // later fails and nothing is shown.
        PopupPeninha.listenerExterno = listener;
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Infla o layout do popup
            View popUpLayout = inflater.inflate(R.layout.popup_peninha,
                    (ViewGroup) ((Activity) context).findViewById(R.id.idPena_popup_root));

            Point tamVidro = ScreenMetricsUtil.getVidroUtil(context);

            // Creating the PopupWindow
            final PopupWindow popupWindow = new PopupWindow(popUpLayout, (int) (1.00f * tamVidro.x), (int) (1.00f * tamVidro.y), true);

            ImageView IvImage = (ImageView) popUpLayout.findViewById(R.id.idPena_LogoTotem);
            TextView Tv_plucaTotalDaVoltaPki = (TextView) popUpLayout.findViewById(R.id.idPena_text_apresentacao);
            TextView Tv_Rodape = (TextView) popUpLayout.findViewById(R.id.idPena_text_rodape);

            AutoSizeTextView mText_Dummy = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_dummy);

            AutoSizeTextView btn_SetupMitCupPiloto      = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_Regularidade_MitCup_Piloto);
            // Every option handler runs the same steps: play the key sound, dismiss, then call the
            // listener, so the listener runs after the window is closed.
            btn_SetupMitCupPiloto.setOnClickListener(new View.OnClickListener()
            {
                    @Override
                    public void onClick(View v) {
                        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                        popupWindow.dismiss();
                        if (listenerExterno != null) {
                            listenerExterno.onBotaoMitCupPiloto();
                        }

                    }
            });
            AutoSizeTextView btn_SetupMitCupNavegador      = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_Regularidade_MitCup_Navegador);
            btn_SetupMitCupNavegador.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoMitCupNavegador();
                    }

                }
            });

            AutoSizeTextView btn_SetupRCCCompleto       = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_RCC_Completo);
            btn_SetupRCCCompleto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoRccPILOTO();
                    }

                }
            });
            AutoSizeTextView btn_SetupRCCSimplificado   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_RCC_Simplificado);
            btn_SetupRCCSimplificado.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoRccSimplificado();
                    }

                }
            });
            AutoSizeTextView btn_SetupRegularidadeMoto  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_Regularidade_Motox);
            btn_SetupRegularidadeMoto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoRegularidadeMoto();
                    }
                }
            });

            AutoSizeTextView btn_SetupRegularidadeCarroNavegador  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_Regularidade_Carro_Navegador);
            btn_SetupRegularidadeCarroNavegador.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoRegularidadeCarroNavegador();
                    }
                }
            });

            AutoSizeTextView btn_SetupRegularidadeCarroPiloto  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_Regularidade_Carro_Piloto);
            btn_SetupRegularidadeCarroPiloto.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoRegularidadeCarroPiloto();
                    }
                }
            });

            AutoSizeTextView btn_SetupCancelar  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPena_btn_cancelar);
            btn_SetupCancelar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Cancel plays the failure sound instead of the plain key sound and reports
                    // onBotaoSair.
                    Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
                    popupWindow.dismiss();
                    if (listenerExterno != null) {
                        listenerExterno.onBotaoSair();
                    }
                }
            });

            // The rects are built from the passed display metrics, not from the getVidroUtil size
            // used for the window.
            Rect RctArea    = new Rect(0,0,mDisplayMetricsPadrao.widthPixels,mDisplayMetricsPadrao.heightPixels);

            // For a 1920 px tall display the header, centre and options bands are 153, 576 and 921
            // px, which is 86% of the height in total.
            int NivelReKonnect_HEADER_FOOTER = (int)(mDisplayMetricsPadrao.heightPixels * 0.08f);
            int Nivel_Center = (int)(mDisplayMetricsPadrao.heightPixels * 0.30f);
            int Nivel_Footer = (int)(mDisplayMetricsPadrao.heightPixels * 0.48f);

            int ConstantePadding_mm = PxDpUtil.convertMMToPx(2.3f,context).x;

            // Padding is removed from all four sides first, so the bands start below the top
            // padding.
            RectUtil.TiraTodosLados(RctArea, ConstantePadding_mm);

            Rect RctHeader   = new Rect(RctArea);
            Rect RctCentro   = new Rect(RctArea);
            Rect RctOpcoes   = new Rect(RctArea);
            Rect RctFooter   = new Rect(RctArea);

            RctHeader.bottom = RctHeader.top + NivelReKonnect_HEADER_FOOTER;

            RctCentro.top = RctHeader.bottom ;
            RctCentro.bottom = RctCentro.top + Nivel_Center;

            RctOpcoes.top = RctCentro.bottom ;
            RctOpcoes.bottom = RctOpcoes.top + Nivel_Footer;

            // The footer keeps the bottom of RctArea, so it gets whatever height the three upper
            // bands leave.
            RctFooter.top = RctOpcoes.bottom;

            // tira folga do fundo do centro e das opcoes
            RectUtil.TiraBaixo( RctCentro, ConstantePadding_mm);
            RectUtil.TiraBaixo( RctOpcoes, ConstantePadding_mm);

            // Area dos botoes
            Rect RctBotriaOpcoes = new Rect(RctOpcoes);

            // Ten equal rows: the seven options use rows 0 to 6 and Cancel uses row 8, which
            // leaves row 7 empty between them.
            int QtBotoes = 10;

            // Linhas
            ArrayList <Rect> RctObtidosBotoes = new ArrayList<>();

            RectUtil.DistribuiVertical_N(RctObtidosBotoes, QtBotoes, RctBotriaOpcoes, false);

            int FolgaBottoesPeninha_0p2 = PxDpUtil.convertMMToPx(0.2f,context).x;

            // A 0.2 mm strip is cut from the bottom of each option row, so stacked buttons have a
            // small gap between them.
            RectUtil.TiraBaixo( RctObtidosBotoes.get(0),FolgaBottoesPeninha_0p2-0);
            RectUtil.TiraBaixo( RctObtidosBotoes.get(1),FolgaBottoesPeninha_0p2);
            RectUtil.TiraBaixo( RctObtidosBotoes.get(2),FolgaBottoesPeninha_0p2);
            RectUtil.TiraBaixo( RctObtidosBotoes.get(3),FolgaBottoesPeninha_0p2);
            RectUtil.TiraBaixo( RctObtidosBotoes.get(4),FolgaBottoesPeninha_0p2);
            RectUtil.TiraBaixo( RctObtidosBotoes.get(5),FolgaBottoesPeninha_0p2);
            RectUtil.TiraBaixo( RctObtidosBotoes.get(6),FolgaBottoesPeninha_0p2);

            // 500 px is the starting cap; each Math.min below lowers it to the size the helper
            // returns, so the final value is the smallest fitted size.
            float FontSizeBotoes = 500;

            btn_SetupMitCupPiloto.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(6)));
            btn_SetupMitCupNavegador.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(5)));

            btn_SetupRCCCompleto.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(1)));
            btn_SetupRCCSimplificado.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(0)));

            btn_SetupRegularidadeMoto.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(2)));

            btn_SetupRegularidadeCarroNavegador.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(3)));
            btn_SetupRegularidadeCarroPiloto.setLayoutParams(LayoutUtil.NovoFrameLayout(RctObtidosBotoes.get(4)));

            // Esconde as opcoes nao usadas
            btn_SetupRegularidadeMoto.setVisibility(View.GONE);
            btn_SetupRegularidadeCarroNavegador.setVisibility(View.GONE);
            btn_SetupRegularidadeCarroPiloto.setVisibility(View.GONE);
            btn_SetupMitCupNavegador.setVisibility(View.GONE);
            btn_SetupMitCupPiloto.setVisibility(View.GONE);

            // Ajusta o tamanho das fontes dos botoes conforme texto
            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupRCCSimplificado       , "RALLY RAID - NAVEGADOR"           , RctObtidosBotoes.get(0),Color.BLACK));
            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupRCCCompleto           , "RALLY RAID - DROID PILOTO"            , RctObtidosBotoes.get(0),Color.BLACK));
            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupRegularidadeMoto      , "Regularidade - MOTO"               , RctObtidosBotoes.get(0),Color.BLACK));

            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupRegularidadeCarroNavegador       , "Regularidade - Carro - Navegador"                , RctObtidosBotoes.get(1),Color.BLACK));
            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupRegularidadeCarroPiloto       , "Regularidade - Carro - Piloto"                , RctObtidosBotoes.get(2),Color.BLACK));
            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupMitCupNavegador                 , "Mitsubishi CUP - Navegador"                      , RctObtidosBotoes.get(3),Color.BLACK));
            FontSizeBotoes = Math.min(FontSizeBotoes, BtnUtil.AjustaTextoBotao(btn_SetupMitCupPiloto                    , "Mitsubishi CUP - Piloto"                         , RctObtidosBotoes.get(4),Color.BLACK));

            Rect RctLogo = new Rect(RctArea);
            // The logo occupies the same rect as the header band.
            RctLogo.bottom= RctLogo.top + NivelReKonnect_HEADER_FOOTER;

            IvImage.setLayoutParams( LayoutUtil.NovoFrameLayout( RctLogo ) );

            // A copy of row 8 is made, so later changes to the Cancel rect do not alter the list
            // entry.
            Rect RctItemCancelar = new Rect(RctObtidosBotoes.get(8));

            btn_SetupCancelar.setLayoutParams( LayoutUtil.NovoFrameLayout( RctItemCancelar ) );

            // Cancel keeps the size fitted to its own label, since the shared size below is
            // applied only to the option buttons.
            BtnUtil.AjustaTextoBotao(btn_SetupCancelar, "Cancelar", RctItemCancelar,Color.BLACK);

            // Ajusta o tamanho de todos os fontes para o menor..
            btn_SetupRCCSimplificado.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);
            btn_SetupRCCCompleto.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);
            btn_SetupRegularidadeMoto.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);

            btn_SetupRegularidadeCarroNavegador.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);
            btn_SetupRegularidadeCarroPiloto.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);
            btn_SetupMitCupNavegador.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);
            btn_SetupMitCupPiloto.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);

            // Texto de apresentacao e rodape
            Tv_plucaTotalDaVoltaPki.setLayoutParams(LayoutUtil.NovoFrameLayout(RctCentro));

            Tv_Rodape.setLayoutParams(LayoutUtil.NovoFrameLayout(RctFooter));
            // This size is replaced further down by 0.8 of the centre text size.
            Tv_Rodape.setTextSize(TypedValue.COMPLEX_UNIT_PX,FontSizeBotoes);

            Tv_plucaTotalDaVoltaPki.setText("Gostariamos de ajud\u00e1-lo a configurar o App Norte num \u00fanico click.\nClique em uma das op\u00e7\u00f5es abaixo e o App estar\u00e1 pronto para uso.\nNo futuro, quando voc\u00ea estiver mais familiarizado com o App, poder\u00e1 alterar as configura\u00e7\u00f5es de acordo com seu estilo de navega\u00e7\u00e3o.");
            Tv_Rodape.setText("Para escolher um novo cen\u00e1rio no futuro acesse [ Configura\u00e7\u00e3o | Cen\u00e1rio Simplificado ].");

            // Tamanho do texto calculado sobre a area central
            float SizeTextoCentro = mText_Dummy.calcRefitTextSize("DummyPena","O App Norte tem uma infinidade de config",RctCentro.width () ,RctCentro.height() , 0, 0, 1000);
            Tv_plucaTotalDaVoltaPki.setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeTextoCentro);
            // The footer text is 80% of the centre size; for example, 40 px in the centre gives 32
            // px in the footer.
            Tv_Rodape.setTextSize(TypedValue.COMPLEX_UNIT_PX,SizeTextoCentro * 0.8f);

            popupWindow.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);

        } catch (Exception e) {
            // The failure is only printed, and no listener method is called for it.
            e.printStackTrace();

        }

    }

}
