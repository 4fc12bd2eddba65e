/*
 * Shows a message box in a PopupWindow that covers the whole screen, with an optional black title
 * bar, the message text, a divider line and an OK button placed in fixed-position rects worked out
 * from the display size. The constructor inflates the layout and creates the window once, then
 * each show call reuses them. Every showPopUp overload hands off to showPopUp_GENERICO, which
 * stores the listener, runs CalculaRects, sizes and places each view, and then shows the window.
 * The message font size is measured on a hidden AutoSizeTextView and copied to the plain TextView.
 * The OK button and every BotaoExterno_ method close the window through ForcaHide_SemSom, and
 * closing the window forwards the event to the listener from the most recent show call.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packBean.TRegBotFundo;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class PopupMsgBoxCustom
{
    private Context mContext;

    private DisplayMetrics mDisplayMetrics;

    /**
     * Replaced on every show call, and the overloads that take no listener pass null, which clears
     * a listener left by an earlier call.
     */
    private OnPopupMsgBoxListener listenerExterno = null;

    private View mFundoTela;
    private AutoSizeTextView mText_Titulo;
    private AutoSizeTextView mText_DummyCalculo;
    private TextView mTexto_TextView;
    private View mView_LinhaDivisoria;

    private AutoSizeTextView btn_BotaoOk;

    private View popUpLayout;
    /**
     * Created once in the constructor with the full display size and reused for every show, so
     * only the layout params of its child views change between calls.
     */
    private PopupWindow PopupWindowGlobal;

    /**
     * These rects are rebuilt by each CalculaRects run, and RectTitulo stays 0,0,0,0 when no title
     * is given.
     */
    private Rect RectTitulo;
    private Rect Rect_TextoPrincipal;
    private Rect Rect_BotaoOk;
    private Rect RectFundoVisivel;
    private Rect Rect_LinhaDivisoria;

    public PopupMsgBoxCustom(Context context,  DisplayMetrics displayMetrics)
    {
        mContext = context;

        mDisplayMetrics = displayMetrics;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Infla o layout do popup
        popUpLayout = inflater.inflate(R.layout.popup_message_box_custom,
                (ViewGroup) ((Activity) mContext).findViewById(R.id.idPopMsg_popup_root));

        // Creating the PopupWindow
        PopupWindowGlobal = new PopupWindow(popUpLayout, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels, true);

        // Fires for every dismissal of the window, so the external listener sees OK clicks and
        // ForcaHide_SemSom calls alike.
        PopupWindowGlobal.setOnDismissListener( new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                if ( listenerExterno != null )
                {
                    listenerExterno.onDismiss();
                }
            }
        });

        // Referencia o fundo visivel
        mFundoTela = popUpLayout.findViewById(R.id.idPopMsg_viewFundo);

        // Referencio textos
        mText_Titulo = (AutoSizeTextView) popUpLayout.findViewById( R.id.idPopMsg_title );
        // This AutoSizeTextView only measures the font size later applied to the main TextView.
        mText_DummyCalculo = (AutoSizeTextView) popUpLayout.findViewById( R.id.idPopMsg_Dummy );
        mTexto_TextView = (TextView) popUpLayout.findViewById( R.id.idPopMsg_TextoPrincipal_TextView );
        mView_LinhaDivisoria = popUpLayout.findViewById( R.id.idPopMsg_viewLinhaDivisoria  );

        btn_BotaoOk = (AutoSizeTextView) popUpLayout.findViewById( R.id.idPopMsg_BotaoOK );

        // Ajusta click dos botoes
        btn_BotaoOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                ForcaHide_SemSom();
            }

        });

    }

    // ---------------------------------------------------------------
    public float FormataVtf( AutoSizeTextView vtf, Rect rctDest, String Legenda,
                             String Conteudo, int CorTexto, TRegBordaCfg vregCnf )
    {
        // Returns 0 without touching the view when the target rect is empty, so callers can pass
        // an empty rect for a slot that is hidden.
        float vtSizeActual = 0;

        // Evita calculos desnecessarios
        // se nao tem para onde ir nao faz coisa
        if ( RectUtil.Vazio_Dummy( rctDest ) ) return (float) 0;

        vtf.setbTemLegenda( !StringUtilTotem.StringVazia( Legenda ) );
        vtf.setLegendaColor( Color.WHITE );
        vtf.setLegendaText( Legenda );
        vtf.setLegendaFolgaAndSize( 8, 30 );

        vtf.setTextColor(CorTexto);
        vtf.setTextScaleX(1.2f);

        // Posiciona corretamente (por garantia)
        vtf.setLayoutParams( LayoutUtil.NovoFrameLayout( rctDest ) );

        // Calcula o tamanho de texto que cabe no rect
        vtSizeActual = vtf.calcRefitTextSize("",Conteudo,rctDest.width (),rctDest.height (),0.20f,0.10f,1000 );

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel unit later used for the
        // main TextView.
        vtf.setTextSize(0,vtSizeActual);
        vtf.setAutoSize(StringUtilTotem.StringVazia(Conteudo));

        // The text is cleared here, so callers must call setText after this method.
        vtf.setText( ""); // Zera o texto

        // Cuida dos fundos
        if ( vregCnf != null )
        {
            TRegBordaCfg regCnf = vregCnf;

            vtf.setBackgroundDrawable( DrawUtils.RectRoundCorner( regCnf ) );
        }
        else
        {
            // With no border config the background is magenta, and callers recolour it when they
            // need to, as the title does with black.
            vtf.setBackgroundColor( Color.MAGENTA );
        }

        return vtSizeActual;

    }

    // ---------------------------------------------------------------
    public void  showPopUp(DisplayMetrics displayMetrics, String Mensagem)
    {
        showPopUp_GENERICO(displayMetrics, "", Mensagem, Color.YELLOW, null);
    }

    public void showPopUp(DisplayMetrics displayMetrics, String Mensagem, int ColorFundo)
    {
        showPopUp_GENERICO(displayMetrics, "", Mensagem, ColorFundo, null);
    }


    public void showPopUp(DisplayMetrics displayMetrics, String Titulo, String Mensagem, int ColorFundo)
    {
        showPopUp_GENERICO(displayMetrics, Titulo, Mensagem, ColorFundo, null);
    }

    public void showPopUp(DisplayMetrics displayMetrics, String Titulo, String Mensagem, int ColorFundo, OnPopupMsgBoxListener listener )
    {
        showPopUp_GENERICO(displayMetrics, Titulo, Mensagem, ColorFundo, listener);
    }


        private void showPopUp_GENERICO(final DisplayMetrics displayMetrics, String Titulo, String Mensagem, int ColorFundo, OnPopupMsgBoxListener resultado)
    {
        // The metrics passed here replace the ones from the constructor, but the window size set
        // in the constructor stays the same.
        mDisplayMetrics = displayMetrics;

        listenerExterno = resultado;

        // Calcula-se os rects dentro da tela recebida
        CalculaRects( new Rect( 0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels ), !StringUtilTotem.StringVazia( Titulo ) );

        // Fundo visivel com a cor recebida
        mFundoTela.setLayoutParams( LayoutUtil.NovoFrameLayout( RectFundoVisivel ) );
        mFundoTela.setVisibility(View.VISIBLE);
        mFundoTela.setBackgroundColor( ColorFundo );

        FormataVtf(mText_Titulo, RectTitulo,"","",Color.WHITE,null);
        mText_Titulo.setBackgroundColor( Color.BLACK );
        mText_Titulo.setText( Titulo );

        // Calcula tamanho da folha de texto
        mText_DummyCalculo.setLayoutParams( LayoutUtil.NovoFrameLayout( Rect_TextoPrincipal ) );

        // Fitting the fixed sample "01234567890 01234567890" into the text rect gives one font
        // size per screen size, however long Mensagem is.
        float vtfSize = FormataVtf( mText_DummyCalculo, Rect_TextoPrincipal,
                "",
                "01234567890 01234567890",
                Color.BLACK,
                null );


        mText_DummyCalculo.setText( Mensagem );
        mText_DummyCalculo.setTextColor( Color.BLACK );

        // Texto principal com o tamanho calculado
        mTexto_TextView.setLayoutParams( LayoutUtil.NovoFrameLayout( Rect_TextoPrincipal ) );
        mTexto_TextView.setText(Mensagem);
        mTexto_TextView.setTextColor(Color.BLACK);
        mTexto_TextView.setVisibility(View.VISIBLE);
        // The TextView gets the measured size in pixels, so a long message wraps at that size
        // instead of shrinking.
        mTexto_TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, vtfSize);

        // Posiciona linha divisoria
        mView_LinhaDivisoria.setLayoutParams( LayoutUtil.NovoFrameLayout( Rect_LinhaDivisoria ) );

        // Posiciona botao
        btn_BotaoOk.setLayoutParams( LayoutUtil.NovoFrameLayout( Rect_BotaoOk ) );
        BtnUtil.AjustaTextoBotao( btn_BotaoOk, "OK", Rect_BotaoOk, Color.BLACK );

        // CalculaRects leaves the title rect empty when Titulo is empty, so the title is hidden
        // exactly when no title was given.
        mText_Titulo.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectTitulo ) ) );

        RefreshFundosDosBotoes();
        RefreshHelp();
        RefreshModo();

        // Gives the window a non-null, empty background drawable before it is shown.
        PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());

        // Overrides the focusable flag passed to the constructor, and it has to be set before
        // showAtLocation to take effect for this show.
        PopupWindowGlobal.setFocusable(false);

        PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0);

    }
    // ---------------------------------------------------------------------------------------
    // ---------------------------------------------------------------------------------------
    private void  CalculaRects( Rect rctRolo , boolean NarrowWidth_Divide_Mais_N_Screw)
    {
        // Only the x component of the converted point is used, and it serves as the unit for
        // vertical sizes too; 10 mm at 60 px per 10 mm gives a box 240 px tall.
        int Altura10Mm  = PxDpUtil.convertMMToPx(10,mContext).x;
        Rect RctEmulado = new Rect( rctRolo );

        // Area de 4 x 10 mm na base da tela
        RctEmulado.top = RctEmulado.bottom - ( Altura10Mm * 4 );

        // On a screen shorter than 40 mm the box falls back to the whole screen rect.
        if ( RctEmulado.top < 0 ) RctEmulado.set( rctRolo );

        // Tira folga dos lados e centraliza na vertical
        RectUtil.TiraDirEsq( RctEmulado, (int)( Altura10Mm * 0.3f  ));
        RectUtil.CentralizaVertical( RctEmulado, rctRolo );

        Rect RctFooter = new Rect();
        Rect RctSobra = new Rect();

        RectTitulo      = new Rect(0,0,0,0);

        Rect_BotaoOk     = new Rect(0,0,0,0);
        Rect_TextoPrincipal     = new Rect(0,0,0,0);
        Rect_LinhaDivisoria     = new Rect(0,0,0,0);


        RectFundoVisivel = new Rect(0,0,0,0);

        RectFundoVisivel.set( RctEmulado );

        int Padding     = (int)PxDpUtil.convertDpToPixel( 6 , mContext);

        Rect RctMiolo = new Rect( RctEmulado );

        // 1o Titulo

        if ( NarrowWidth_Divide_Mais_N_Screw ) // Tem Titulo
        {
            RectTitulo.set( RctEmulado );
            // The title band is half the 10 mm unit, for example 30 px when the unit is 60 px.
            RectTitulo.bottom = RectTitulo.top + (int)( Altura10Mm * 0.5 );

            RctMiolo.top = RectTitulo.bottom ;

            RectUtil.TiraCima( RctMiolo, Padding );
        }


        // Rodape com o botao
        RctFooter.set( RctMiolo );
        // The footer is 0.8 of the unit tall (48 px for 60 px) before Padding is trimmed from its
        // bottom.
        RctFooter.top = RctFooter.bottom- ((int)(Altura10Mm * 0.8f));

        RectUtil.TiraBaixo( RctFooter, Padding );

        // Texto principal acima do rodape
        Rect_TextoPrincipal.set( RctMiolo );
        // Three Padding gaps sit between the text and the footer; with Padding at 12 px the text
        // ends 36 px above the footer top.
        Rect_TextoPrincipal.bottom = RctFooter.top - Padding * 3;

        // Linha divisoria abaixo do texto
        Rect_LinhaDivisoria.set( RctMiolo );
        // The divider starts one Padding below the text and is one Padding tall, so it fills the
        // upper part of the gap that leaves room for it.
        Rect_LinhaDivisoria.top = Rect_TextoPrincipal.bottom + Padding;
        Rect_LinhaDivisoria.bottom = Rect_LinhaDivisoria.top + Padding;

        // Botao OK no meio do rodape
        RectUtil.DistribuiHorizontalTresPesoMeio(RctSobra, Rect_BotaoOk, 0.4f,RctSobra, RctFooter, 0f, true);

    }

    // ---------------------------------------------------------------
    public void setMainText(String txTexto)
    {
        mTexto_TextView.setText(txTexto);
    }
    // ---------------------------------------------------------------
    public void BotaoExterno_Incrementa()
    {
        ForcaHide_SemSom();
    }
    // ---------------------------------------------------------------
    public void BotaoExterno_Decrementa()
    {
        ForcaHide_SemSom();
    }
    // ---------------------------------------------------------------
    public void BotaoExterno_AUX()
    {
        // This entry point dismisses the window first and then calls RefreshHelp.
        ForcaHide_SemSom();

        RefreshHelp();
    }
    // ---------------------------------------------------------------
    public void BotaoExterno_AUX_2()
    {
        ForcaHide_SemSom();
    }
    // ---------------------------------------------------------------
    public void ForcaHide_SemSom()
    {
        PopupWindowGlobal.dismiss();
    }
    // ---------------------------------------------------------------
    private void IncDecIndice(boolean bIncrementa)
    {
        RefreshFundosDosBotoes();
    }
    // ---------------------------------------------------------------
    public void RefreshModo()
    {
    }
    // ---------------------------------------------------------------
    public void RefreshFundosDosBotoes()
    {
    }

    public void RefreshHelp()
    {
    }
    // ---------------------------------------------------------------
    private void SetaFundoDrawable( int i, TRegBotFundo regFundoPadrao, int rstNat6 ) throws Exception
    {
    }

    // ---------------------------------------------------------------
    public boolean isShowing()
    {
        // Returns false when the window is null or when the query throws.
        try
        {
            if (PopupWindowGlobal != null)
                return PopupWindowGlobal.isShowing();
        } catch (Exception e)
        {
        }

        return false;
    }
    // ---------------------------------------------------------------
}
