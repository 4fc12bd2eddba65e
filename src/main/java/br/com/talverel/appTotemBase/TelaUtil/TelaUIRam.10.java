package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TRegProgBarCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libfonts.libFont;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Holds the views of the screen's buttons and value fields and lays each one out from a Rect. Each
 * Resize_ method styles its view fully even when RectUtil.Vazio_Dummy flags the rect, and only the
 * final visibility call depends on that flag.
 */
public class TelaUIRam {

    // Info do Container

    public FrameLayout  mFrame_Container_BotaoMenuPerson,
                        mFrame_Container_BotaoMenuNavegacao,
                        mFrame_Container_BotaoMenuAuxiliar,
                        mFrame_Container_BotaoMenuFlutuante,
                        mFrame_Container_BotaoDaVezLinhaMudarx,
                        mFrame_Container_BotaoDaVezLinha3 ;

    public ImageView    img_BotaoMenuPerson,
                        img_BotaoMenuNavegacao,
                        img_BotaoMenuAuxiliar,
                        img_BotaoMenuFlutuante,
                        img_BotaoDaVezLinha3,
                        img_BotaoDaVezLinhaMudar ;

    public Vtf          mText_BotaoMenuPerson,
                        mText_BotaoMenuNavegacao,
                        mText_BotaoMenuAuxiliar,
                        mText_BotaoMenuFlutuante,
                        mText_BotaoDaVezLinha3,
                        mText_BotaoDaVezLinhaMudar,
                        mText_KmVeiculo,
                        mText_KmRegrProxTrc,
                        mText_KmRegrProxRefx,
                        mText_HodomGPS;

    // -----------------------------------------------------------------------------

    private Context   mContext;
    private Resources mResouces;
    // -----------------------------------------------------------------------------
    // Para uso dos objetos internos
    //
    private TRegBordaCfg RegRoundRect_Default;
    private TRegBordaCfg RegRoundCircle_Default;

    private boolean bTemLegenda;
    private int     iLegendaFolga;
    private int     iLegendaTextSize;
    private int     iLegendaCorClara, iLegendaCorEscura;
    public int iCor_OutrosTextos;

    /**
     * Margins passed to calcRefitTextSize for every value field. Changing them resizes all value
     * texts the next time Resize_ is called.
     */
    public float fFolgaTextVertical ;
    public float fFolgaTextHorizontal ;

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public TRegBordaCfg getRegRoundRect_Default() {
        return RegRoundRect_Default;
    }

    public TRegBordaCfg getRegRoundCircle_Default() {
        return RegRoundCircle_Default;
    }

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------
    //
    // ------  Ateções e Regressivos

    public void Resize_KmVeiculo(Rect RectPainelInfo)
    {
        boolean bVisivel = true;

        // Only the final setVisibility reads this flag. Layout params, drawable and text size are
        // still applied, so a hidden field keeps a consistent setup if it is shown later.
        if (RectUtil.Vazio_Dummy(RectPainelInfo)) bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_KmVeiculo.setLayoutParams(Lp);
        mText_KmVeiculo.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

        mText_KmVeiculo.setLegendaText("KM VEICULO");
        mText_KmVeiculo.setbTemLegenda( bTemLegenda );
        mText_KmVeiculo.setLegendaColor( GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_KmVeiculo.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
        mText_KmVeiculo.setVisibility(View.VISIBLE);
        mText_KmVeiculo.setTypeface(libFont.getFontFromOpConfig( "KmVeiculo" ,
                                                                 Model.getPreferences().getOpFontKmVeiculo()) );
        mText_KmVeiculo.setTextColor( GetCorClaraEscura( Model.getPreferences().getiCorKmVeiculo_CorClara(),
                                                         Model.getPreferences().getiCorKmVeiculo_CorEscura()) );
        mText_KmVeiculo.setTextScaleX( 1.2f );

        // The size is fitted to the sample "199.99" inside Lp.width by Lp.height minus the
        // fFolgaText margins. This relies on scale and typeface being set beforehand, so keep
        // those calls above this one.
        float fTextSideSize = mText_KmVeiculo.calcRefitTextSize("km", "199.99", Lp.width, Lp.height,
                fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        mText_KmVeiculo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSideSize);
        // The sample string is only used for measuring. The field starts empty, and auto size
        // takes over once real values arrive.
        mText_KmVeiculo.setText("");
        mText_KmVeiculo.setAutoSize(true) ;
        // This overrides the VISIBLE set earlier, so it must stay the last visibility call.
        mText_KmVeiculo.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Resize_KmRegrProxTrc(Rect RectPainelInfo)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectPainelInfo)) {
            bVisivel = false;
        }

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_KmRegrProxTrc.setLayoutParams(Lp);
        mText_KmRegrProxTrc.setVisibility(View.VISIBLE);
        mText_KmRegrProxTrc.setTypeface(Font_BarraRegressiva("KmRegProxTrc"));
        mText_KmRegrProxTrc.setTextColor(iCor_OutrosTextos);
        mText_KmRegrProxTrc.setTextScaleX(1.2f) ;

        mText_KmRegrProxTrc.setLegendaText( "REGR PROX TRC" );
        mText_KmRegrProxTrc.setbTemLegenda(bTemLegenda);
        mText_KmRegrProxTrc.setLegendaColor( GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_KmRegrProxTrc.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        float fTextSideSize = mText_KmRegrProxTrc.calcRefitTextSize("kmProxTrc", "199.99", Lp.width, Lp.height,
                fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        mText_KmRegrProxTrc.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSideSize);
        mText_KmRegrProxTrc.setText("");
        mText_KmRegrProxTrc.setAutoSize(true);

        mText_KmRegrProxTrc.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
        mText_KmRegrProxTrc.setVisibility(TelaAux.Visivel(bVisivel));

    }
    // -----------------------------------------------------------------------------

    public void Resize_KmRegrProxRefx(Rect RectPainelInfo)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectPainelInfo)) {
            bVisivel = false;
        }

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_KmRegrProxRefx.setLayoutParams(Lp);
        mText_KmRegrProxRefx.setVisibility(View.VISIBLE);
        mText_KmRegrProxRefx.setTypeface(Font_BarraRegressiva("KmRegProxRef"));
        mText_KmRegrProxRefx.setTextColor(iCor_OutrosTextos);

        mText_KmRegrProxRefx.setTextColor( GetCorClaraEscura(
                Model.getPreferences().getiCorKmRegressivo_ProxRef_CorClara(),
                Model.getPreferences().getiCorKmRegressivo_ProxRef_CorEscura()) );

        mText_KmRegrProxRefx.setTextScaleX(1.2f) ;

        mText_KmRegrProxRefx.setLegendaText( "REGR PROX REF" );
        mText_KmRegrProxRefx.setbTemLegenda(bTemLegenda);
        mText_KmRegrProxRefx.setLegendaColor( GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_KmRegrProxRefx.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        float fTextSideSize = mText_KmRegrProxRefx.calcRefitTextSize("kmProxRef", "199.99",
                                                                     Lp.width, Lp.height,
                                                                     fFolgaTextVertical, fFolgaTextHorizontal, 1000);

        mText_KmRegrProxRefx.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSideSize);
        mText_KmRegrProxRefx.setText("");
        mText_KmRegrProxRefx.setAutoSize(true);

        mText_KmRegrProxRefx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
        mText_KmRegrProxRefx.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Refresh_LegendaHodometro( boolean bTemTrkLog )
    {
        // Legend examples, with origem "X": track log on gives "HODOM (X) (TrackLog)", off gives
        // "HODOMETRO (X)". An organizer prova gives "HODOM CONFERENCIA (X)" or "HODOM LEVANTAMENTO
        // (X)", with no TrackLog suffix in either case.
        String sOrigem = " (" + Model.getPreferences().getOpOrigemHodom().getMiniLegenda() + ")" ;
        String sHodomGPS = "HODOM" ;
        String sSufixo = "" ;

        if (bTemTrkLog)
            sSufixo = " (TrackLog)" ;
        else
            sHodomGPS = "HODOMETRO" ;

        if (Model.getPreferences().getOpTipoProva().isbOrganizador())
        {
            if (EnumTipoProva.isbConferencia(Model.getPreferences().getOpTipoProva()))
                mText_HodomGPS.setLegendaText("HODOM CONFERENCIA" + sOrigem);
            else
                mText_HodomGPS.setLegendaText("HODOM LEVANTAMENTO" + sOrigem);
        }
        else
            mText_HodomGPS.setLegendaText(sHodomGPS + sOrigem + sSufixo );

    }

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Resize_HodomGPS(Rect RectPainelInfo, String sTextoDebug, boolean bTemTrkLog )
    {
        RectUtil.Vazio_Dummy(RectPainelInfo);

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_HodomGPS.setLayoutParams(Lp);

        mText_HodomGPS.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

        // The legend text is set here, and the legend style follows it. This method can also be
        // called on its own to change only the legend text.
        Refresh_LegendaHodometro( bTemTrkLog );

        mText_HodomGPS.setbTemLegenda(bTemLegenda);
        mText_HodomGPS.setLegendaColor( GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_HodomGPS.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        // Unlike the other Resize_ methods, this field never ends hidden. Nothing later in this
        // method changes its visibility.
        mText_HodomGPS.setVisibility(View.VISIBLE);
        mText_HodomGPS.setTypeface(libFont.getFontFromOpConfig( "HodomGPS" ,
                                                                Model.getPreferences().getOpFontKmGPS()));
        mText_HodomGPS.setTextColor( GetCorClaraEscura(Model.getPreferences().getiCorKmGPS_CorClara(),
                                                       Model.getPreferences().getiCorKmGPS_CorEscura()) );

        // HodomGPS is stretched wider than the other value fields, which use 1.2. The fit below is
        // measured after this scale is set.
        mText_HodomGPS.setTextScaleX(1.3f) ;

        float fTextSideSize = mText_HodomGPS.calcRefitTextSize("km","199.99", Lp.width, Lp.height,
                                                                fFolgaTextVertical, fFolgaTextHorizontal, 1000);

        mText_HodomGPS.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSideSize);


        mText_HodomGPS.setText("");
        mText_HodomGPS.setAutoSize(true) ;

    }

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Resize_BotaoDaVezLinha3(Rect RectResize)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        // The container gets the screen rect. Its image and text are then fitted to a rect of the
        // same size at origin 0,0, which is the container's own coordinate space.
        mFrame_Container_BotaoDaVezLinha3.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoDaVezLinha3.setText("LINHA 3" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo) ;

        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoDaVezLinha3, img_BotaoDaVezLinha3, Df, "LINHA 3", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoDaVezLinha3.setVisibility(View.VISIBLE);
        mText_BotaoDaVezLinha3.setVisibility(View.VISIBLE);

        // Image and text are always made visible. Hiding is done only through the container, so
        // both children follow it together.
        mFrame_Container_BotaoDaVezLinha3.setVisibility(TelaAux.Visivel(bVisivel));

    }


    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Resize_BotaoDaVezLinhaMudarx(Rect RectResize)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        mFrame_Container_BotaoDaVezLinhaMudarx.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoDaVezLinhaMudar.setText("TROCAR" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo) ;

        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoDaVezLinhaMudar, img_BotaoDaVezLinhaMudar, Df, "TROCAR", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoDaVezLinhaMudar.setVisibility(View.VISIBLE);
        mText_BotaoDaVezLinhaMudar.setVisibility(View.VISIBLE);

        mFrame_Container_BotaoDaVezLinhaMudarx.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------

    public void Resize_BotaoMenuPerson(Rect RectResize)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        mFrame_Container_BotaoMenuPerson.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoMenuPerson.setText("MENU PERSON" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo) ;

        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoMenuPerson, img_BotaoMenuPerson, Df, "MENU PERSON", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoMenuPerson.setVisibility(View.VISIBLE);
        mText_BotaoMenuPerson.setVisibility(View.VISIBLE);

        mFrame_Container_BotaoMenuPerson.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------

    public void Resize_BotaoMenuNavegacao(Rect RectResize)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        mFrame_Container_BotaoMenuNavegacao.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoMenuNavegacao.setText("MENU NAV" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_verde) ;

        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoMenuNavegacao, img_BotaoMenuNavegacao, Df, "MENU NAV", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoMenuNavegacao.setVisibility(View.VISIBLE);
        mText_BotaoMenuNavegacao.setVisibility(View.VISIBLE);

        mFrame_Container_BotaoMenuNavegacao.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------

    public void Resize_BotaoMenuAuxiliar(Rect RectResize)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        mFrame_Container_BotaoMenuAuxiliar.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoMenuAuxiliar.setText("MENU AUX" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_azul) ;

        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoMenuAuxiliar, img_BotaoMenuAuxiliar, Df, "MENU AUX", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoMenuAuxiliar.setVisibility(View.VISIBLE);
        mText_BotaoMenuAuxiliar.setVisibility(View.VISIBLE);

        mFrame_Container_BotaoMenuAuxiliar.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------

    public void Resize_BotaoMenuFlutuante(Rect RectResize)
    {
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        mFrame_Container_BotaoMenuFlutuante.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoMenuFlutuante.setText("FLUTUA" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_cinza) ;

        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoMenuFlutuante, img_BotaoMenuFlutuante, Df, "FLUTUA", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoMenuFlutuante.setVisibility(View.VISIBLE);
        mText_BotaoMenuFlutuante.setVisibility(View.VISIBLE);

        mFrame_Container_BotaoMenuFlutuante.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------

    public void Resize_Bateriax(Rect RectResize, TRegBateriaViews BateriaViews)
    {
        // Same visibility rule as the buttons: the whole battery container is shown or hidden at
        // the end, and the children inside it are laid out regardless.
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        BateriaViews.mFrame_Container_BateriaIconex.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBateria = new Rect(0, 0, RectResize.width(), RectResize.height());
        // The background spans the whole frame, while the bar is cut down from a copy of the frame
        // below.
        Rect RectFundoBateria = new Rect(FrameAjustaBateria);
        Rect RectBarraBateria = new Rect(FrameAjustaBateria);

        // Example, with a 100 x 40 frame: the left gap is 6, the right gap is 10, and the bar is
        // 84 wide and 28 high. After vertical centring the bar spans 6..90 horizontally and 6..34
        // vertically.
        int iFolgaEsquerda = (int) (RectBarraBateria.width() * 0.06f);
        int iFolgaDireita = (int) (RectBarraBateria.width() * 0.10f);

        int iLarguraBarra = RectBarraBateria.width() - iFolgaDireita - iFolgaEsquerda;
        int iALturaBarra = (int) (RectBarraBateria.height() * 0.7f);

        RectBarraBateria.left = RectBarraBateria.left + iFolgaEsquerda;
        RectBarraBateria.right = RectBarraBateria.left + iLarguraBarra;
        RectBarraBateria.bottom = RectBarraBateria.top + iALturaBarra;
        RectUtil.CentralizaVertical(RectBarraBateria, FrameAjustaBateria);

        // -----

        Rect RectRaio = new Rect(FrameAjustaBateria);
        // Continuing the 100 x 40 example: the raio rect is 65 wide and (int)(28 * 0.8) = 22 high,
        // then centred both ways in the frame. Its height follows the bar height, not the frame
        // height.
        int iMargemRaio = (int)(RectRaio.width() * 0.65f);
        RectRaio.right = RectRaio.left + iMargemRaio ;
        RectRaio.bottom = RectRaio.top + (int)(iALturaBarra * 0.80f) ;
        RectUtil.CentralizaVertical_E_Horizontal(RectRaio, FrameAjustaBateria);

        Lp = LayoutUtil.NovoFrameLayout(RectRaio);
        BateriaViews.img_EnergiaExterna_Raio.setLayoutParams(Lp);

        // The wall-plug icon starts from the raio rect before RectUtil.Enquadra is applied, so
        // both icons share the same centre area.
        Rect RectFonte = new Rect(RectRaio);
        RectUtil.Enquadra(RectFonte);
        Lp = LayoutUtil.NovoFrameLayout(RectFonte);
        BateriaViews.img_EnergiaExterna_FonteParede.setLayoutParams(Lp);

        // ---

        Lp = LayoutUtil.NovoFrameLayout(RectFundoBateria);
        BateriaViews.img_Bat_Fundo.setLayoutParams(Lp);

        // ---

        Lp = LayoutUtil.NovoFrameLayout(RectBarraBateria);
        BateriaViews.mVwProgress_BatProgress.setLayoutParams(Lp);

        BateriaViews.mVwProgress_BatProgress.setStrName("Pg Bat");


        TRegProgBarCfg CfgBat = new TRegProgBarCfg();
        CfgBat.setiCorFundoShape(mContext.getResources().getColor(R.color.preto) );
        CfgBat.setiCorFundoLinhaBorda(mContext.getResources().getColor(R.color.preto) );

        CfgBat.setiCorElementoShape_Off(mContext.getResources().getColor(R.color.cinza_bem_escuro) );
        CfgBat.setiCorElementoLinhaBorda_Off(mContext.getResources().getColor(R.color.cinza_medio) );

        CfgBat.setiCorElementoShape_Ativado(mContext.getResources().getColor(R.color.verde_claro_medio) );
        CfgBat.setiCorElementoLinhaBorda_Ativado(mContext.getResources().getColor(R.color.cinza_medio) );

        // Ten elements with no gap between them and 1dp lines. The background border thickness is
        // zero, so the bar fills its rect.
        CfgBat.setiMetadeFolgaEntreElementosPx(0);

        CfgBat.setiEspessuraLinhaBordaFundoPx(0);
        CfgBat.setiEspessuraLinhasPx((int) PxDpUtil.convertDpToPixel(1,mContext));
        CfgBat.setiQtdePalitos(10);

        BateriaViews.mVwProgress_BatProgress.setParametersX(CfgBat);
        BateriaViews.mVwProgress_BatProgress.setPosition_E_Limites(0,0,100,true);

        // ---

        BateriaViews.img_Bat_Fundo.setVisibility(View.VISIBLE);

        // Both external-power icons start as GONE, so they take no layout space until some other
        // code shows them.
        BateriaViews.img_EnergiaExterna_FonteParede.setVisibility(View.GONE);
        BateriaViews.img_EnergiaExterna_Raio.setVisibility(View.GONE);

        BateriaViews.mVwProgress_BatProgress.setVisibility(View.VISIBLE);

        // ---

        BateriaViews.mFrame_Container_BateriaIconex.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // ------------------------------------------------------------------------------------
    // ------------------------------------------------------------------------------------


    // Calcula o tamanho do texto da legenda (alturana vertcal)
    public int CalcLegendaTextSize( Rect rectBox )
    {
        // 90% of the box height, rounded. For example, a height of 20 gives 18.
        return (int) Math.round(rectBox.height() * 0.9);
    }

    // Calcula o retangulo onde fica o texto da legenda
    public Rect CalcRectLegenda( Rect rectBox )
    {
        Rect rectLegenda = new Rect(rectBox);

        // Example, with a box at top 0 and height 200, at 2 px per dp: the legend height is 16,
        // the folga is round(14.4) = 14, and fSobe is 10. That gives top = 200 - 14 - 10 = 176 and
        // bottom = 192. Left and right stay as in the box.
        int RectLegenda_Altura = Math.round( rectBox.height() * 0.08f );

        int iFolga = (int) Math.round(RectLegenda_Altura*0.9) ;
        float fSobe = PxDpUtil.convertDpToPixel(5, mContext);

        // The legend is placed near the bottom of the box and raised by 5dp. Its vertical position
        // depends on screen density as well as on box height.
        rectLegenda.top = Math.round( rectBox.top + rectBox.height() - iFolga - fSobe  ) ;

        rectLegenda.bottom = rectLegenda.top + RectLegenda_Altura ;

        return rectLegenda ;
    }

    // Calcula o tamanho do texto da legenda pequena no campo (topo e altura)
    public int CalcLegendaPequenaTextSize( Rect rectBox )
    {
        // The minimum of 10dp is in pixels after conversion. At 2 px per dp, a 100 px box gives
        // 15, which is below the floor of 20, so 20 is returned.
        int iTextSizeMin = (int) PxDpUtil.convertDpToPixel(10, mContext);
        int iTextHeigth = (int) (rectBox.height() * 0.15f);

        // Small boxes never get a legend text smaller than 10dp, even when that exceeds 15% of the
        // box.
        if (iTextHeigth < iTextSizeMin) return iTextSizeMin ;

        return iTextHeigth ;
    }

    // Calcula o retangulo onde fica o texto da legenda pequena no campo (topo e altura)
    public Rect CalcLegendaRectPequena( Rect rectBox )
    {
        Rect rectLegenda = new Rect(rectBox);

        // The rect height equals the text size, so the 10dp floor also applies here. The legend
        // strip can take a large share of a very short box.
        int iTextHeigth = (int) CalcLegendaPequenaTextSize(rectBox);
        rectLegenda.bottom = rectLegenda.top + iTextHeigth ;

        return rectLegenda ;
    }

    // O retangulo da legenda pequena fixa a altura onde fica o texto.
    // Abaixo fica a parte util do campo para posicionar o texto que mostra o valor
    public Rect CalcParteUtilTexto( Rect rectBox, Rect rectBoxLegenda )
    {
        Rect rectParteUtil = new Rect(rectBox);
        int iFolga = (int) PxDpUtil.convertDpToPixel(2, mContext);
        // Example, with a box spanning 0..100, a legend 20 high and 2 px per dp: the usable part
        // starts at 24. Left, right and bottom are unchanged from rectBox.
        rectParteUtil.top = rectParteUtil.top + rectBoxLegenda.height() + iFolga ;
        return rectParteUtil ;
    }

}
