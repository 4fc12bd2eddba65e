package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.ImgBitmapPiscante;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vpb;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Holds the views of one screen and places each of them into the Rect it receives, setting size,
 * border, font and visibility.
 */
public class TelaUIRam
{
	public ImageView img_RadarVel;
    public Vtf mText_radar_de_fato;

	private Resources mResouces;
    /**
     * Inner margin unit. The isolated tulip image uses twice this value.
     */
    private int iFolgaEntreBordas;
	private int mIShapeLineEspessuraPx;  // espessura de linhas nas formas de retangulos etc, dos elementos da tela

    public  Vtf mText_BotaoPorcW,
            mText_BotaoAutoW,
            mText_BotaoAutoLap,
            mText_BotaoTxMsgTexto,
            mText_BotaoKmRegressivoxx,
            mText_BotaoDaVezLinha1,
            mText_BotaoDaVezLinha2;

    public ImageView img_BotaoAutoW,
            img_BotaoPorcW,
            img_BotaoAutoLap,
            img_BotaoTxMsgTexto,
            img_BotaoKmRegressivo,
            img_BotaoDaVezLinha1,
            img_BotaoDaVezLinha2;

	
	public  FrameLayout mFrame_Container_BotaoPorcW,
                        mFrame_Container_BotaoAutoW,
                        mFrame_Container_BotaoAutoLap,
                        mFrame_Container_BotaoTxMsgTexto,
                        mFrame_Container_BotaoKmRegressivoxx,
                        mFrame_Container_BotaoDaVezLinha1,
                        mFrame_Container_BotaoDaVezLinha2;

    /**
     * Needed by BtnUtil when it builds each button's image and label.
     */
    private Context mContext;
    public Vpb mProgressBar_RegrProxRefx;

    public Vtf mText_Radar_Km_Regressivo;
    public FrameLayout  mFrame_Container_Radar_Popup;
    public FrameLayout  mFrame_Container_IconDirecao_Tipo_Evoxx;

    public FrameLayout  mFrame_Container_TulipaIsolada;
    public ImageView img_TulipaIsoladax;

    public Vtf
                        mText_Relogio;

    public Vtf
                        mText_AvisoLargada_A,
                        mText_AvisoLargada_B,
                        mText_AvisoLargada_C,
                        mText_AvisoLargada_D;


    public View         mView_BordaAvisoDeLargada;


    public ImgBitmapPiscante    img_IconDirecao_Tipo_Evoxx;

    public FrameLayout
                        mFrame_Container_Campo_Futuro_D,
                        mFrame_Container_Campo_Futuro_E,
                        mFrame_Container_Campo_Futuro_B,
                        mFrame_Container_Campo_Futuro_C,
                        mFrame_Container_Limite_Max_Prova;


    /**
     * Margin fractions passed to calcRefitTextSize when fitting the clock and radar text.
     */
    public float fFolgaTextHorizontal;
    public float fFolgaTextVertical;

    private int iLegendaTextSize;
    private int iLegendaCorEscura;
    private int iLegendaCorClara;
    private int iLegendaFolga;
    /**
     * Applied only to the clock display.
     */
    private boolean bTemLegenda;

    /**
     * Background of the tulip frame in its normal state, rebuilt on each Resize_TulipaIsoladax.
     */
    public Drawable drawFundoTulipaIsolada_Normal;
    /**
     * Red border with three times the line thickness, kept ready for the transition state.
     */
    public Drawable drawFundoTulipaIsolada_Transicao;

    /**
     * Shared rounded border configuration, used by several elements. It must be set before any
     * Resize_ method that draws a border is called.
     */
    private TRegBordaCfg RegRoundRect_Default;


    //************************************************************
    // Aviso de largada
    //************************************************************
    public void Resize_AvisoLargada(boolean _bActivate, Rect pRect)
    {
        // The inner margin is 7% of the smaller side. For example, a 400x200 notice gives min(14,
        // 28) = 14 px, taken from every side before the four rows are split.
        int iFolgaTop;
        iFolgaTop = (int) (0.07F * (float) pRect.height());
        int iFolgaTopX = (int) (0.07F * (float) pRect.width());
        iFolgaTop = Math.min(iFolgaTop, iFolgaTopX);

        FrameLayout.LayoutParams layoutParams;

        // Moldura
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mView_BordaAvisoDeLargada.setLayoutParams(layoutParams);
        // The outer frame of the notice uses the shared rounded border, like the other elements.
        mView_BordaAvisoDeLargada.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default) );

        // Area de conteudo do aviso, dividida em 4 linhas de texto
        Rect rRectAux = new Rect(pRect);
        RectUtil.TiraTodosLados(rRectAux, iFolgaTop);

        int iTotalLinhas = 4;
        // Integer division already truncates, so the floor adds nothing, and any remainder below
        // the fourth row is left empty. For example, a content height of 173 gives four rows of 43
        // px with 1 px unused.
        int iAltText = (int) Math.floor( (int) rRectAux.height() / iTotalLinhas);

        Rect rRect1, rRect2, rRect3, rRect4;

        rRect1 = new Rect(rRectAux);
        rRect1.bottom = rRect1.top + iAltText;

        // Each row is a copy of the previous one moved down by one row height, so the rows stack
        // with no gap. Rows must be built in this order, because each starts from the one above.
        rRect2 = new Rect(rRect1);
        RectUtil.RectDesloca_Baixo(rRect2, iAltText);

        rRect3 = new Rect(rRect2);
        RectUtil.RectDesloca_Baixo(rRect3, iAltText);

        rRect4 = new Rect(rRect3);
        RectUtil.RectDesloca_Baixo(rRect4, iAltText);

        layoutParams = LayoutUtil.NovoFrameLayout(rRect1);
        mText_AvisoLargada_A.setLayoutParams(layoutParams);

        layoutParams = LayoutUtil.NovoFrameLayout(rRect2);
        mText_AvisoLargada_B.setLayoutParams(layoutParams);

        layoutParams = LayoutUtil.NovoFrameLayout(rRect3);
        mText_AvisoLargada_C.setLayoutParams(layoutParams);

        layoutParams = LayoutUtil.NovoFrameLayout(rRect4);
        mText_AvisoLargada_D.setLayoutParams(layoutParams);


        String strTxt;
        float fTamanhoFontTxtAvisos1, fTamanhoFontTxtAvisos2, fTamanhoFontTxtAvisos3,
                fTamanhoFontTxtAvisos4, fTamanhoFontTxtAvisosMin;

        // Fraction left free on each side of a row when fitting its text.
        float fPctg1 = 0.2F;

        strTxt = "LARGADA \u00c0S";
        // Each row is sized for the longest text it is expected to show (a label, a time, a word,
        // hours and minutes). All four are measured with the same view, and only the result is
        // kept here, not applied yet.
        fTamanhoFontTxtAvisos1 = mText_AvisoLargada_A.calcRefitTextSize("avs larg_A", strTxt, rRect1.width(), rRect1.height(), fPctg1, fPctg1, 1000);

        strTxt = "99:99:99";
        fTamanhoFontTxtAvisos2 = mText_AvisoLargada_A.calcRefitTextSize("avs larg_B", strTxt, rRect2.width(), rRect2.height(), fPctg1, fPctg1, 1000);
        strTxt = "AGUARDE";
        fTamanhoFontTxtAvisos3 = mText_AvisoLargada_A.calcRefitTextSize("avs larg_C", strTxt, rRect3.width(), rRect3.height(), fPctg1, fPctg1, 1000);
        strTxt = "23 HR 59 MIN";
        fTamanhoFontTxtAvisos4 = mText_AvisoLargada_A.calcRefitTextSize("avs larg_D", strTxt, rRect4.width(), rRect4.height(), fPctg1, fPctg1, 1000);

        // Pega o menor deles, todo mundo vai ficar do mesmo tamanho
        fTamanhoFontTxtAvisosMin = Math.min(fTamanhoFontTxtAvisos1, fTamanhoFontTxtAvisos2);
        fTamanhoFontTxtAvisosMin = Math.min(fTamanhoFontTxtAvisosMin, fTamanhoFontTxtAvisos3);
        fTamanhoFontTxtAvisosMin = Math.min(fTamanhoFontTxtAvisosMin, fTamanhoFontTxtAvisos4);

        mText_AvisoLargada_A.setTextSize( TypedValue.COMPLEX_UNIT_PX, fTamanhoFontTxtAvisosMin ) ; // Todos do mesmo tamanho
        mText_AvisoLargada_B.setTextSize( TypedValue.COMPLEX_UNIT_PX, fTamanhoFontTxtAvisosMin ) ; // Todos do mesmo tamanho
        mText_AvisoLargada_C.setTextSize( TypedValue.COMPLEX_UNIT_PX, fTamanhoFontTxtAvisosMin ) ; // Todos do mesmo tamanho
        mText_AvisoLargada_D.setTextSize( TypedValue.COMPLEX_UNIT_PX, fTamanhoFontTxtAvisosMin ) ; // Todos do mesmo tamanho

        // The notice always ends hidden, whatever the flag. This method only sets geometry and a
        // common font size, so something else has to make these views visible.
        mView_BordaAvisoDeLargada.setVisibility( View.GONE	) ;
        mText_AvisoLargada_A.setVisibility(      View.GONE	) ;
        mText_AvisoLargada_B.setVisibility(      View.GONE	) ;
        mText_AvisoLargada_C.setVisibility(      View.GONE	) ;
        mText_AvisoLargada_D.setVisibility(      View.GONE	) ;

    } // Resize_AvisoLargada

    //*************************************************************************************************************************************************
	public void Refresh_LegendaRelogio()
    {
        String saida;
        saida = "RELOGIO" + getRelogioCronoSufixo();
        mText_Relogio.setLegendaText(saida);

    }
    //*************************************************************************************************************************************************

    public void Resize_Relogio(Rect pRect)
    {
        // An empty or dummy rect hides the element, but the layout params are still applied from
        // that same rect.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);
        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mText_Relogio.setLayoutParams(layoutParams);

        // The legend text is refreshed on every resize, before the legend flag, colour and size
        // are applied.
        Refresh_LegendaRelogio();

        mText_Relogio.setbTemLegenda( bTemLegenda );
        mText_Relogio.setLegendaColor( this.GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_Relogio.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize );

        mText_Relogio.setTextScaleX(1.1F); // Alarga estica

        // Texto base usado para calcular o tamanho da fonte, conforme o formato configurado
        String strBase = Model.getPreferences().getOpRelogioFormat().getStrBaseDigitos();

        // The clock font is computed from the digit pattern of the configured format, not from the
        // current time. The size stays the same as the displayed digits change.
        float fTemp = mText_Relogio.calcRefitTextSize( "relogio", strBase, layoutParams.width, layoutParams.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);

        mText_Relogio.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTemp) ;

        mText_Relogio.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default) );

        int cor = this.GetCorClaraEscura(Model.getPreferences().getiCorRelogio_CorClarax(), Model.getPreferences().getiCorRelogio_CorEscurax() );
        mText_Relogio.setTextColor(cor);

        mText_Relogio.setVisibility( TelaAux.Visivel(bVisivel)	) ;
    }

    //*************************************************************************************************************************************************

    public void set_Bateria_Imagens(TRegBateriaViews pBateriaViews, Bitmap bmTot, Bitmap bmEnergex)
    {
        pBateriaViews.img_EnergiaExterna_Raio.setImageBitmap(bmEnergex);

        pBateriaViews.img_Bat_Fundo.setImageBitmap(bmTot);

    } // set_Bateria_Imagens

    //****************************************************************************************************************
    public void Resize_IconDirecao(Rect rect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( rect);

        FrameLayout.LayoutParams layoutParams;

        layoutParams = LayoutUtil.NovoFrameLayout(rect);
        mFrame_Container_IconDirecao_Tipo_Evoxx.setLayoutParams( layoutParams );
        mFrame_Container_IconDirecao_Tipo_Evoxx.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default) );

        // Child layout params are relative to their FrameLayout, so the child rect starts at 0,0
        // instead of at the container's screen position. It is then inset by the border line
        // thickness so the icon stays inside the drawn border. For example, 100x80 with 3 px lines
        // gives 94x74 at (3,3).
        Rect rIconDirecaoBase = new Rect(0, 0, (int) rect.width(), (int) rect.height());
        Rect rIconDirecao = new Rect(rIconDirecaoBase);
        RectUtil.TiraTodosLados(rIconDirecao, mIShapeLineEspessuraPx);

        layoutParams = LayoutUtil.NovoFrameLayout(rIconDirecao);
        img_IconDirecao_Tipo_Evoxx.setLayoutParams( layoutParams );
        img_IconDirecao_Tipo_Evoxx.setVisibility(View.VISIBLE);

        // Fully transparent, so the container's rounded border stays visible around the icon.
        img_IconDirecao_Tipo_Evoxx.setBackgroundColor(0x00000000);

        mFrame_Container_IconDirecao_Tipo_Evoxx.setVisibility( TelaAux.Visivel(bVisivel) );

    } // Resize_IconDirecao

    //*************************************************************************************************************************************************
    public void Resize_Trux_Limite_Max_Prova(Rect pRect)
    {
        // Only hides the container; the rectangle is not used.
        mFrame_Container_Limite_Max_Prova.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_B(Rect pRect, boolean bAtivo)
    {
        // Only hides the container; neither the rectangle nor the flag is used.
        mFrame_Container_Campo_Futuro_B.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_C(Rect pRect, boolean bAtivo)
    {
        // Only hides the container; neither the rectangle nor the flag is used.
        mFrame_Container_Campo_Futuro_C.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_D(Rect pRect, boolean bAtivo)
    {
        // Only hides the container; neither the rectangle nor the flag is used.
        mFrame_Container_Campo_Futuro_D.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_E(Rect pRect, boolean bAtivo)
    {
        // Only hides the container; neither the rectangle nor the flag is used.
        mFrame_Container_Campo_Futuro_E.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    //*************************************************************************************************************************************************
    public void Resize_RadarPopupVelx(Rect pRect, boolean bVisivel)
    {
        FrameLayout.LayoutParams layoutParams;

        // Container
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_Radar_Popup.setLayoutParams( layoutParams );

        // Opaque blue (ARGB) behind the radar popup.
        int iFundoContainerRadarx =  (int) 0xFF0000FF ;
        mFrame_Container_Radar_Popup.setBackgroundColor( (int) iFundoContainerRadarx );

        Rect rX = new Rect(pRect);
        // Moves the rect to the origin so the children below are placed in coordinates local to
        // the popup container.
        RectUtil.TopLeftZero(rX);

        Rect rRectConteudoContainer = new Rect(0, 0,(int) rX.width(), (int) rX.height());
        rRectConteudoContainer = new Rect(rX);

        // Imagem do radar ocupa todo o container
        layoutParams = LayoutUtil.NovoFrameLayout(rRectConteudoContainer);
        img_RadarVel.setLayoutParams( layoutParams );
        img_RadarVel.setVisibility(View.VISIBLE);
        img_RadarVel.setBackgroundColor( (int) 0x00000000 );  // todo transparente

        // The distance text is never shown inside the radar popup.
        mText_Radar_Km_Regressivo.setVisibility( View.GONE );

        // Texto da velocidade, reduzido dentro da imagem
        Rect rectX  = new Rect(rRectConteudoContainer);
        // The speed text uses a rect derived from the same local rect as the image, so it always
        // stays within the radar image.
        RectUtil.ReduzPercentual(rectX, 0.4F);

        FrameLayout.LayoutParams layoutParamsX = LayoutUtil.NovoFrameLayout(rectX);

        mText_radar_de_fato.setLayoutParams( layoutParamsX );
        mText_radar_de_fato.setVisibility( View.VISIBLE );
        mText_radar_de_fato.setTextColor( 0xFFFF0000 );
        mText_radar_de_fato.setBackgroundColor(0x00000000);

        mText_radar_de_fato.setbTemLegenda(false);

        // The font is sized for three digits, so any speed up to 999 fits in the reduced rect
        // without refitting.
        float fTemp = mText_radar_de_fato.calcRefitTextSize( "mText_radar_de_fato", "999", rectX.width(), rectX.height(), fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
        mText_radar_de_fato.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTemp) ;

        mText_radar_de_fato.setText( "" );
        mText_radar_de_fato.setAutoSize(true);

        mText_radar_de_fato.setText( "456" );

        mFrame_Container_Radar_Popup.setVisibility( TelaAux.Visivel( bVisivel )   );

    } // Resize_RadarPopupVelx

    public void Resize_TulipaIsoladax(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_TulipaIsolada.setLayoutParams( layoutParams );

        drawFundoTulipaIsolada_Normal = DrawUtils.RectRoundCorner(RegRoundRect_Default);
        // The transition border is built from a separate configuration object, so the default used
        // by every other element keeps its own colour and thickness.
        TRegBordaCfg bordaCfg = new TRegBordaCfg(RegRoundRect_Default);

        // Borda de transicao: vermelha e com o triplo da espessura
        bordaCfg.setiCor_BordaShape( 0xFFFF0000 );
        // Triples the thickness of the copied configuration. For example, 2 px becomes 6 px.
        bordaCfg.setiShapeLineEspessuraPx(bordaCfg.getiShapeLineEspessuraPx()*3);


        drawFundoTulipaIsolada_Transicao = DrawUtils.RectRoundCorner(bordaCfg);

        // The frame starts with the normal border. Both drawables are kept in public fields so the
        // frame can be switched to the red transition border later without rebuilding them.
        mFrame_Container_TulipaIsolada.setBackgroundDrawable(drawFundoTulipaIsolada_Normal );

        Rect rIconDirecao = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());

        rIconDirecao = new Rect(rIconDirecao);
        // For example, a folga of 4 px insets 8 px per side, so a 120x120 tulip area holds a
        // 104x104 image.
        RectUtil.TiraTodosLados(rIconDirecao, 2 * iFolgaEntreBordas);	// margem interna - dobro da folga entre bordas

        layoutParams = LayoutUtil.NovoFrameLayout(rIconDirecao);

        img_TulipaIsoladax.setLayoutParams( layoutParams );
        img_TulipaIsoladax.setVisibility(View.VISIBLE);

        // Opaque white behind the tulip image, inside the inset margin.
        img_TulipaIsoladax.setBackgroundColor(0xFFFFFFFF);

        mFrame_Container_TulipaIsolada.setVisibility( TelaAux.Visivel(bVisivel) );
    }
    //*************************************************************************************************************************************************
    public void Resize_Botao_PorcW(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoPorcW.setLayoutParams( layoutParams );

        // The button is laid out inside its container, so its rect starts at 0,0 and has the
        // container's size.
        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoPorcW.setText( "W FINO" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        // The helper fits the slice image and the label into the button rect. The last argument is
        // opaque black.
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoPorcW, img_BotaoPorcW, drawablex, "W FINO", rBotaoImage, 0xFF000000 );
        img_BotaoPorcW.setVisibility( View.VISIBLE );
        mText_BotaoPorcW.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoPorcW.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
	//****************************************************************************************************************
    public void Resize_Botao_AutoW(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoAutoW.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoAutoW.setText( "W MAGICO" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoAutoW, img_BotaoAutoW, drawablex, "W MAGICO", rBotaoImage, 0xFF000000 );
        img_BotaoAutoW.setVisibility( View.VISIBLE );
        mText_BotaoAutoW.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoAutoW.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
	//****************************************************************************************************************
    public void Resize_Botao_AutoLap(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoAutoLap.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoAutoLap.setText( "AUTO LAP" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoAutoLap, img_BotaoAutoLap, drawablex, "AUTO LAP", rBotaoImage, 0xFF000000 );
        img_BotaoAutoLap.setVisibility( View.VISIBLE );
        mText_BotaoAutoLap.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoAutoLap.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
    //****************************************************************************************************************
    public void Resize_Botao_Tx_Msg_Texto(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoTxMsgTexto.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoTxMsgTexto.setText( "TX MSG" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoTxMsgTexto, img_BotaoTxMsgTexto, drawablex, "TX MSG", rBotaoImage, 0xFF000000 );
        img_BotaoTxMsgTexto.setVisibility( View.VISIBLE );
        mText_BotaoTxMsgTexto.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoTxMsgTexto.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
    //****************************************************************************************************************
    public void Resize_Botao_KmRegressivoxx(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoKmRegressivoxx.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoKmRegressivoxx.setText( "KM REGR" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoKmRegressivoxx, img_BotaoKmRegressivo, drawablex, "KM REGR", rBotaoImage, 0xFF000000 );
        img_BotaoKmRegressivo.setVisibility( View.VISIBLE );
        mText_BotaoKmRegressivoxx.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoKmRegressivoxx.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
    //****************************************************************************************************************
    public void Resize_BotaoDaVezLinha1(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoDaVezLinha1.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoDaVezLinha1.setText( "LINHA 1" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoDaVezLinha1, img_BotaoDaVezLinha1, drawablex, "LINHA 1", rBotaoImage, 0xFF000000 );
        img_BotaoDaVezLinha1.setVisibility( View.VISIBLE );
        mText_BotaoDaVezLinha1.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoDaVezLinha1.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
    //****************************************************************************************************************
    public void Resize_Progress_RegreProxRef(Rect pRect)
    {
        // The progress bar is placed directly from pRect, without a container frame.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mProgressBar_RegrProxRefx.setLayoutParams( layoutParams );
        mProgressBar_RegrProxRefx.setVisibility( TelaAux.Visivel( bVisivel )   ) ;
    }
	//****************************************************************************************************************
    public void Resize_BotaoDaVezLinha2(Rect pRect)
    {
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoDaVezLinha2.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoDaVezLinha2.setText( "LINHA 2" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoDaVezLinha2, img_BotaoDaVezLinha2, drawablex, "LINHA 2", rBotaoImage, 0xFF000000 );
        img_BotaoDaVezLinha2.setVisibility( View.VISIBLE );
        mText_BotaoDaVezLinha2.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoDaVezLinha2.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
//****************************************************************************************************************

} // TelaUIRam
