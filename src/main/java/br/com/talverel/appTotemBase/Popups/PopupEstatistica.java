/*
 * Builds and shows a full-screen statistics panel in a PopupWindow, with each field placed by
 * Rects computed from the screen size. The constructor inflates the layout once, creates the
 * window at the display size, looks up every text field and the progress bar, and makes the exit
 * view dismiss the window. showPopUp must run before any other public method except isShowing. It
 * recomputes every Rect through CalculaRects, styles each field with FormataVtf, hides fields
 * whose Rect is empty or dummy, and builds a one-button PopupUtils before showing the window at
 * the origin. The BotaoExterno methods then move focus through that PopupUtils, and every
 * dismissal reaches the listener passed to the latest showPopUp.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TRegProgBarCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.ProgressBarView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packBean.EnumTipoBotao;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Full-screen statistics popup. Every field gets a Rect computed from the screen size on each
 * showPopUp, and fields whose Rect is empty or dummy are hidden. The public AutoSizeTextView fields are written
 * by the caller once the popup is shown.
 */
public class PopupEstatistica {

    // ------------- Rects dos campos ---
    private Rect RectBotaoSair;
    /**
     * Every Rect field is null until the first CalculaRects call, which replaces each one with a
     * fresh Rect on every showPopUp.
     */
    private Rect RectDesloc_Km;
    private Rect RectDesloc_Media;
    private Rect RectDesloc_Tempo;
    private Rect RectKmAcumulado;
    private Rect RectKmFalta;
    private Rect RectNaveg_Km;
    private Rect RectNaveg_Media;
    private Rect RectNaveg_Tempo;
    private Rect RectNeutro_Principal_Daqui_Dist;
    private Rect RectNeutro_Principal_Daqui_Tempo;
    private Rect RectNeutro_Principal_Tempo;
    private Rect RectNeutro_Tempo;
    private Rect RectNomeDaProva;
    private Rect RectProgressProvaPerc;
    private Rect RectProx_Neutro_Daqui_Dist;
    private Rect RectProx_Neutro_Daqui_Tempo;
    private Rect RectProx_Neutro_Tempo;
    private Rect RectQtde_Trc;
    private Rect RectTitulo;
    private Rect RectTotal_Km;
    private Rect RectTotal_Media;
    private Rect RectTotal_Tempo;

    // From activity
    private Context mContext;
    /**
     * Set by the constructor and overwritten by each showPopUp. The window keeps the size taken
     * from the constructor's metrics, while the field Rects follow the latest metrics.
     */
    private DisplayMetrics mDisplayMetrics;
    /**
     * Assigned only in showPopUp and may be null, so the dismiss callback checks it before use.
     */
    private OnPopupEstatisticaListener listenerExterno;

    /**
     * Root view inflated once in the constructor; every child view is looked up from it, and it is
     * reused on each showing.
     */
    private View popUpLayout;
    /**
     * Created once with the constructor's display size and reused for every show and dismiss.
     */
    private PopupWindow PopupWindowGlobal;

    // ------------- Layout do Popup ---
    private View mFundoTela;

    /**
     * Private, unlike the value fields: showPopUp writes its text and background itself.
     */
    private AutoSizeTextView mText_Titulo;
    /**
     * showPopUp gives each of these views only a size, legend, colour and empty text; it never
     * fills in a value.
     */
    public AutoSizeTextView mText_KmAcumulado;
    public AutoSizeTextView mText_KmFalta;
    public AutoSizeTextView mText_Total_Km;
    public AutoSizeTextView mText_Total_Media;
    public AutoSizeTextView mText_Total_Tempo;

    public AutoSizeTextView mText_Naveg_Km;
    public AutoSizeTextView mText_Naveg_Media;
    public AutoSizeTextView mText_Naveg_Tempo;

    public AutoSizeTextView mText_Desloc_Km;
    public AutoSizeTextView mText_Desloc_Media;
    public AutoSizeTextView mText_Desloc_Tempo;

    public AutoSizeTextView mText_Qtde_Trc;
    public AutoSizeTextView mText_Neutro_Tempo;
    public AutoSizeTextView mText_Prox_Neutro_Tempo;
    public AutoSizeTextView mText_Prox_Neutro_Daqui_Dist;
    public AutoSizeTextView mText_Prox_Neutro_Daqui_Tempo;

    public AutoSizeTextView mText_Neutro_Principal_Tempo;
    public AutoSizeTextView mText_Neutro_Principal_Daqui_Dist;
    public AutoSizeTextView mText_Neutro_Principal_Daqui_Tempo;

    public AutoSizeTextView mText_NomeDaProva;
    /**
     * showPopUp reconfigures this bar on every call as a 25-element bar and places it in
     * RectProgressProvaPerc.
     */
    public ProgressBarView mPb_ProvaPorc;

    /**
     * An AutoSizeTextView that acts as the exit button. It is also registered in PopupUtils so it
     * can take focus through the BotaoExterno methods.
     */
    private AutoSizeTextView btn_Sair;

    // Popup para gerenciar o menu de botões
    private PopupUtils mPopupUtils;

    // ============================================================================
    // ============================================================================
    // ============================================================================
    public PopupEstatistica( Context pContext, DisplayMetrics pDisplayMetrics)
    {

        // ------------------------------------------------------------------------
        mContext = pContext;
        // ----------------------------------------------------------------------------
        mDisplayMetrics = pDisplayMetrics;


        //  Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //  Inflate the custom layout/view
        popUpLayout = inflater.inflate(
                R.layout.popup_estatistica,
                (ViewGroup) ((Activity) mContext).findViewById(R.id.idPopEstat_popup_root) );

        // The window is sized to the full display in pixels. The focusable flag passed here is
        // overridden in showPopUp before the window is shown.
        PopupWindowGlobal = new PopupWindow(
                popUpLayout,
                mDisplayMetrics.widthPixels,
                mDisplayMetrics.heightPixels,
                true);

        /*
         * if the PopupWindow is dismissed by clicking outside its area or via Back button,
         * the OnDismissListener instance is called allowing us to add something on this event.
         */
        PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Runs on any dismissal, including ForcaHide_SemSom, and forwards it to the caller's
            // listener.
            @Override public void onDismiss() {
                // The check is needed because a dismissal is possible before showPopUp has stored
                // a listener.
                if (listenerExterno != null) {
                    listenerExterno.onDismiss();
                };
            };
        });

        // Full-screen background view; showPopUp sizes it to the whole screen and colours it.
        mFundoTela = popUpLayout.findViewById(R.id.idPopEstat_viewFundo);

        // Each cast requires the ID to exist in popup_estatistica as an AutoSizeTextView. A
        // missing ID yields null, and the first call on that view in showPopUp then fails.
        mText_Titulo                  = (AutoSizeTextView) popUpLayout.findViewById( R.id.idPopEstat_title);

        mText_KmAcumulado             = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Km_Acumulado);
        mText_KmFalta                 = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Km_Falta);

        mText_Total_Km                = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Total_Km);
        mText_Total_Media             = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Total_Media);
        mText_Total_Tempo             = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Total_Tempo);

        mText_Naveg_Km                = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Naveg_Km);
        mText_Naveg_Media             = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Naveg_Media);
        mText_Naveg_Tempo             = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Naveg_Tempo);

        mText_Desloc_Km               = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Desloc_Km);
        mText_Desloc_Media            = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Desloc_Media);
        mText_Desloc_Tempo            = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Desloc_Tempo);

        mText_Qtde_Trc                = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Qtde_Trc);
        mText_Neutro_Tempo            = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Neutro_Tempo);
        mText_Prox_Neutro_Tempo       = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Prox_Neutro_Tempo);
        mText_Prox_Neutro_Daqui_Dist  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Prox_Neutro_Daqui_Dist);
        mText_Prox_Neutro_Daqui_Tempo = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Prox_Neutro_Daqui_Tempo);

        mText_Neutro_Principal_Tempo        = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Neutro_Principal_Tempo);
        mText_Neutro_Principal_Daqui_Dist   = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Neutro_Principal_Daqui_Dist);
        mText_Neutro_Principal_Daqui_Tempo  = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_Neutro_Principal_Daqui_Tempo);

        mText_NomeDaProva             = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Text_NomeDaProva);
        // Looked up in the same inflated layout as the text fields, and cast to ProgressBarView.
        mPb_ProvaPorc                 = (ProgressBarView) popUpLayout.findViewById( R.id.idNav_ProgressBar_ProvaPorc);

        // ---------------------------------------------------------------------------------------
        btn_Sair = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopEstat_Botao_Sair);

        // A tap on the exit view closes the popup directly, without going through PopupUtils focus
        // handling.
        btn_Sair.setOnClickListener( new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The dismiss call inside triggers the OnDismissListener above, so the caller is
                // notified here too.
                ForcaHide_SemSom();
            }
        } );
    }

    // ============================================================================
    public void FormataVtf( AutoSizeTextView pVtf,
                            Rect pRect,
                            String pLegenda,
                            String pValorExemplo,
                            int pCor,
                            TRegBordaCfg pRegBordaCfg
    )
    {
        // Returns before touching the view when the Rect is empty or dummy. showPopUp hides views
        // by the same test, so a skipped view is never displayed unformatted.
        if ( RectUtil.Vazio_Dummy( pRect))
            return;

        // The legend is enabled only for a non-empty label. The title and NomeDaProva pass "", so
        // they get no legend.
        pVtf.setbTemLegenda( !StringUtilTotem.StringVazia( pLegenda ) );
        pVtf.setLegendaColor( Color.WHITE);
        pVtf.setLegendaText( pLegenda);
        // Every field gets the same legend spacing and size; only the label, sample and colour
        // differ between calls.
        pVtf.setLegendaFolgaAndSize(8, 30);
        pVtf.setTextColor(pCor );
        pVtf.setTextScaleX( 1.2f);
        // Places the view inside its FrameLayout parent at the Rect's position and size.
        pVtf.setLayoutParams(LayoutUtil.NovoFrameLayout( pRect) );

        // --------------------------------------------------------------------
        // Para funcionar o AutoSize, primeiro tem que fixar o tamanho
        float iSzTxt = pVtf.calcRefitTextSize ( "", pValorExemplo,
                pRect.width(),
                pRect.height(),
                0.35f,
                0.10f, 1000);
        // The pixel size is computed from the sample value, not the real one, fitted to the Rect's
        // width and height with 0.35f, 0.10f and 1000 passed through. For example, all km fields
        // size to "999.999", so a field keeps its font size as later values are written.
        pVtf.setTextSize( TypedValue.COMPLEX_UNIT_PX, iSzTxt );

        // Auto-size is switched on only when no sample is given, which here means the title and
        // NomeDaProva. Every other field keeps the fixed size just computed.
        pVtf.setAutoSize( StringUtilTotem.StringVazia( pValorExemplo ) );
        // --------------------------------------------------------------------
        pVtf.setText( "");

        // With no border config the view gets a magenta background. showPopUp passes null only for
        // the title and then overrides that colour with orange.
        if ( pRegBordaCfg != null)
            pVtf.setBackgroundDrawable( DrawUtils.RectRoundCorner( pRegBordaCfg) );
        else
            pVtf.setBackgroundColor( Color.MAGENTA );

    } // FormataVtf

    // =================================================================
    public void showPopUp( DisplayMetrics pDisplayMetrics,
                           TRegBordaCfg pRegBordaCfgVtf,
                           String pNumeroText,
                           OnPopupEstatisticaListener pListenerRetorno
    )
    {
        // Rects are recomputed from these new metrics, but the PopupWindow was sized in the
        // constructor and is not resized here.
        mDisplayMetrics = pDisplayMetrics;
        // Replaces any listener from an earlier showing, so only the latest caller hears the next
        // dismissal.
        this.listenerExterno = pListenerRetorno;

        // These three drawables are loaded on every call. The green one becomes the exit entry's
        // drawable in PopupUtils, the white one the PopupUtils base, and the yellow one the exit
        // button's background.
        Drawable drawableSlice100Verde  = mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_verde  );
        Drawable drawableSlice100Branco = mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_branco );
        Drawable drawableSlice100Amarelo= mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_amarelo);

        // ----------------------------------------------------------------------
        Rect rectSuperiorSpinner = new Rect( 0, 0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
        // A separate copy for the background, so the background Rect does not share an object with
        // the Rect handed to CalculaRects.
        Rect rectFundoTela       = new Rect( rectSuperiorSpinner);

        // ---------------------- Prepara campos e botoes, adapta aos parametros fornecidos
        CalculaRects( rectSuperiorSpinner );

        // The background view takes the full screen Rect, from (0,0) to the display width and
        // height.
        FrameLayout.LayoutParams lp_semeadura = LayoutUtil.NovoFrameLayout( rectFundoTela);
        mFundoTela.setLayoutParams( lp_semeadura );
        mFundoTela.setBackgroundColor( mContext.getResources().getColor( R.color.azul_bem_escuro) );

        // ------------------------------ Formata Valued TextFields
        FormataVtf( mText_Titulo, RectTitulo, "", "", Color.BLACK, null );
        // Replaces the magenta that FormataVtf applied because the title had no border config.
        mText_Titulo.setBackgroundColor( mContext.getResources().getColor( R.color.laranja_medio) );
        // The number text is appended with no separator, so " 2" gives "ESTATISTICA 2" and ""
        // gives "ESTATISTICA".
        mText_Titulo.setText( "ESTATISTICA" + pNumeroText );

        // The exit button is laid out directly from its Rect rather than through FormataVtf, and
        // its "SAIR" text is fitted by BtnUtil.
        btn_Sair.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBotaoSair) );
        btn_Sair.setBackgroundDrawable( drawableSlice100Amarelo );
        BtnUtil.AjustaTextoBotao( btn_Sair, "SAIR", RectBotaoSair, Color.BLACK);

        // -----------------------------------------------------------------------------
        TRegBordaCfg lRegBordaVtf = new TRegBordaCfg( pRegBordaCfgVtf);

        // One TRegBordaCfg built from the caller's config is shared by every value field. Sample
        // widths are "999.999" for distances, "999.9" for averages and "00:00:00" for times.
        FormataVtf( mText_KmAcumulado, RectKmAcumulado    , "Acumulado", "999.999", Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_KmFalta, RectKmFalta            , "Para Fim" , "999.999", Color.WHITE, lRegBordaVtf );

        FormataVtf( mText_Total_Km, RectTotal_Km          , "Total Km"           , "999.999" , Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Total_Media, RectTotal_Media    , "M\u00e9dia"         , "999.9"   , Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Total_Tempo, RectTotal_Tempo    , "Total Tempo"        , "00:00:00", Color.WHITE, lRegBordaVtf );

        FormataVtf( mText_Naveg_Km, RectNaveg_Km          , "Naveg Km"           , "999.999" , Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Naveg_Media, RectNaveg_Media    , "M\u00e9dia"         , "999.9"   , Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Naveg_Tempo, RectNaveg_Tempo    , "Naveg Tempo"        , "00:00:00", Color.WHITE, lRegBordaVtf );

        FormataVtf( mText_Desloc_Km, RectDesloc_Km        , "Desloc Km"           , "999.999" , Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Desloc_Media, RectDesloc_Media  , "M\u00e9dia"          , "999.9"   , Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Desloc_Tempo, RectDesloc_Tempo  , "Desloc Tempo"        , "00:00:00", Color.WHITE, lRegBordaVtf );

        // The "Daqui" time fields use the shorter sample "0h:00", so their font is sized for that
        // width.
        FormataVtf( mText_Prox_Neutro_Tempo, RectProx_Neutro_Tempo              , "Prox. Neutro"    , "00:00:00", Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Prox_Neutro_Daqui_Dist, RectProx_Neutro_Daqui_Dist    , "Daqui (Km)"      , "999.999", Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Prox_Neutro_Daqui_Tempo, RectProx_Neutro_Daqui_Tempo  , "Daqui"           , "0h:00", Color.WHITE, lRegBordaVtf );

        FormataVtf( mText_Neutro_Principal_Tempo, RectNeutro_Principal_Tempo    , "NT PRINCIPAL"    , "00:00:00", Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Neutro_Principal_Daqui_Dist, RectNeutro_Principal_Daqui_Dist , "Daqui (Km)"   , "999.999", Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Neutro_Principal_Daqui_Tempo, RectNeutro_Principal_Daqui_Tempo, "Daqui"       , "0h:00",   Color.WHITE, lRegBordaVtf );

        // The count field is sized for three digits via the sample "999".
        FormataVtf( mText_Qtde_Trc, RectQtde_Trc          , "Qt Trcs"           ,    "999", Color.WHITE, lRegBordaVtf );
        FormataVtf( mText_Neutro_Tempo, RectNeutro_Tempo  , "Total NT"           ,"00:00:00", Color.WHITE, lRegBordaVtf );

        // No legend and no sample, so this field is auto-sized to whatever text the caller writes.
        FormataVtf( mText_NomeDaProva, RectNomeDaProva    , "", ""                   , Color.WHITE, lRegBordaVtf );

        // ------------
        TRegProgBarCfg lRegProgBarCfg = new TRegProgBarCfg();

        // Colour scheme: black background, dark-grey elements with mid-grey borders when off, and
        // yellow elements when active.
        lRegProgBarCfg.setiCorFundoShape( mContext.getResources().getColor( R.color.preto) );
        lRegProgBarCfg.setiCorFundoLinhaBorda( mContext.getResources().getColor( R.color.preto) );

        lRegProgBarCfg.setiCorElementoShape_Off( mContext.getResources().getColor( R.color.cinza_bem_escuro) );
        lRegProgBarCfg.setiCorElementoLinhaBorda_Off( mContext.getResources().getColor( R.color.cinza_medio) );

        lRegProgBarCfg.setiCorElementoShape_Ativado( Color.YELLOW);
        lRegProgBarCfg.setiCorElementoLinhaBorda_Ativado( mContext.getResources().getColor( R.color.cinza_medio));

        // A 1 dp value is converted to pixels for both the half gap between elements and the line
        // thickness; the background border thickness is 0.
        lRegProgBarCfg.setiMetadeFolgaEntreElementosPx( (int)PxDpUtil.convertDpToPixel( 1.0f, mContext));
        lRegProgBarCfg.setiEspessuraLinhaBordaFundoPx(0);
        lRegProgBarCfg.setiEspessuraLinhasPx( (int)PxDpUtil.convertDpToPixel( 1.0f, mContext));

        // The bar is drawn as 25 separate elements.
        lRegProgBarCfg.setiQtdePalitos( 25);

        mPb_ProvaPorc.setParametersX( lRegProgBarCfg);
        // The lp_semeadura variable is reused; the progress bar gets new params built from its own
        // Rect.
        lp_semeadura = LayoutUtil.NovoFrameLayout( RectProgressProvaPerc);
        mPb_ProvaPorc.setLayoutParams( lp_semeadura);

        // ----------------------- Só mostra o que tem Rect definido
        btn_Sair.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectBotaoSair) ) );

        // Each view is shown only when its Rect is neither empty nor dummy, the same test
        // FormataVtf uses to skip formatting.
        mText_KmAcumulado.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectKmAcumulado) ) );
        mText_KmFalta.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectKmFalta) ) );

        mText_Total_Km.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectTotal_Km) ) );
        mText_Total_Media.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectTotal_Media) ) );
        mText_Total_Tempo.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectTotal_Tempo) ) );

        mText_Naveg_Km.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNaveg_Km) ) );
        mText_Naveg_Media.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNaveg_Media) ) );
        mText_Naveg_Tempo.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNaveg_Tempo) ) );

        mText_Desloc_Km.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectDesloc_Km) ) );
        mText_Desloc_Media.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectDesloc_Media) ) );
        mText_Desloc_Tempo.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectDesloc_Tempo) ) );

        mText_Qtde_Trc.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectQtde_Trc) ) );
        mText_Neutro_Tempo.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNeutro_Tempo) ) );

        mText_Prox_Neutro_Tempo.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectProx_Neutro_Tempo) ) );
        mText_Prox_Neutro_Daqui_Dist.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectProx_Neutro_Daqui_Dist) ) );
        mText_Prox_Neutro_Daqui_Tempo.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectProx_Neutro_Daqui_Tempo) ) );

        mText_Neutro_Principal_Tempo.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNeutro_Principal_Tempo) ) );
        mText_Neutro_Principal_Daqui_Dist.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNeutro_Principal_Daqui_Dist) ) );
        mText_Neutro_Principal_Daqui_Tempo.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNeutro_Principal_Daqui_Tempo) ) );

        mText_NomeDaProva.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectNomeDaProva) ) );
        mPb_ProvaPorc.setVisibility( TelaAux.Visivel( !RectUtil.Vazio_Dummy( RectProgressProvaPerc) ) );

        // -----------------------------------------------------------
        mPopupUtils = new PopupUtils( mContext, drawableSlice100Branco, 0);

        // A new PopupUtils is created on every showPopUp, so focus and button state from a
        // previous showing do not carry over.
        mPopupUtils.getListaBotoes().clear(); // Garante lista vazia

        // ---------- Sair
        TRegBotaoCfg lRegBotaoSair = new TRegBotaoCfg( btn_Sair, null,
                drawableSlice100Verde,
                EnumTipoBotao.CTE_BOTAO_SOMENTE_TEXTO,
                Color.BLACK,
                "SAIR",
                RectBotaoSair);
        // The exit button is the only entry, so focus moves from the BotaoExterno methods act on a
        // one-entry list.
        mPopupUtils.getListaBotoes().add( lRegBotaoSair);

        // --------------------------------------------------------------------------
        mPopupUtils.Init();

        // --------------------------------------------------------------------------
        RefreshFundosDosBotoes();
        // RefreshHelp and RefreshModo have empty bodies in this class, so only the button
        // backgrounds are actually refreshed here.
        RefreshHelp();
        RefreshModo();

        PopupWindowGlobal.setBackgroundDrawable( new BitmapDrawable() );

        // This overrides the focusable flag given in the constructor. It is set before
        // showAtLocation so that it applies to this showing.
        PopupWindowGlobal.setFocusable(false);
        // The window is placed at the screen's top-left, which matches the field Rects, all
        // computed from (0,0).
        PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0 , 0 );

    } // showPopUp

    // ============================================================================
    private void CalculaRects( Rect pRectTela)
    {
        // 10 mm is converted to pixels and its x component used as the unit. The title is half of
        // it, so if 10 mm is 160 px the title is 80 px tall.
        int iTaman10mm = PxDpUtil.convertMMToPx( 10.0f, mContext).x;

        // Scratch Rects that the RectUtil distribution calls fill as the work area is split into
        // successively smaller regions.
        Rect lRectA = new Rect();
        Rect lRectB = new Rect();
        Rect lRectC = new Rect();
        Rect lRectD = new Rect();
        Rect lRectE = new Rect();

        Rect lRectF = new Rect();
        Rect lRectG = new Rect();
        Rect lRectH = new Rect();

        Rect lRectRodaPe_Esq = new Rect();
        Rect lRectRodaPe_Mei = new Rect();
        Rect lRectRodaPe_Dir = new Rect();

        Rect lRectLinhaSair              = new Rect();
        Rect lRectLinhaProxNeutro        = new Rect();
        Rect lRectLinhaNeutroPrincipal   = new Rect();
        Rect lRectLinhaNomeDaProva       = new Rect();

        // Fresh Rects drop every value from an earlier screen size. A field Rect that no
        // distribution call fills stays empty, and that field is then hidden.
        RectTitulo                 = new Rect();
        RectKmAcumulado            = new Rect();
        RectKmFalta                = new Rect();
        RectTotal_Km               = new Rect();
        RectTotal_Media            = new Rect();
        RectTotal_Tempo            = new Rect();
        RectNaveg_Km               = new Rect();
        RectNaveg_Media            = new Rect();
        RectNaveg_Tempo            = new Rect();
        RectDesloc_Km              = new Rect();
        RectDesloc_Media           = new Rect();
        RectDesloc_Tempo           = new Rect();
        RectQtde_Trc               = new Rect();
        RectNeutro_Tempo           = new Rect();
        RectProx_Neutro_Tempo      = new Rect();
        RectProx_Neutro_Daqui_Dist = new Rect();
        RectProx_Neutro_Daqui_Tempo= new Rect();
        RectNeutro_Principal_Tempo = new Rect();
        RectNeutro_Principal_Daqui_Dist = new Rect();
        RectNeutro_Principal_Daqui_Tempo= new Rect();
        RectNomeDaProva            = new Rect();
        RectBotaoSair              = new Rect();
        RectProgressProvaPerc      = new Rect();

        // Gap of 6 dp in pixels, trimmed from region edges to separate neighbouring fields.
        int lFolga = (int)PxDpUtil.convertDpToPixel( 6.0f, mContext);

        RectTitulo.set( pRectTela);
        // The title takes a strip across the top of the screen; everything else is laid out below
        // it.
        RectTitulo.bottom = RectTitulo.top + (int)( 0.5f*iTaman10mm );
        Rect lRectTrabalha = new Rect( pRectTela);
        // The working area starts under the title, and a further gap is trimmed from its top.
        lRectTrabalha.top = RectTitulo.bottom;
        RectUtil.TiraCima( lRectTrabalha, lFolga);

        // ----------------------------------- Altera escala conforme horizontal/vertical
        if ( pRectTela.height() > pRectTela.width())
            RectUtil.DistribuiVerticalPesoCima( lRectB, 0.55f, lRectA, lRectTrabalha,
                    true);
        else
        {
            // Divisao vertical
            RectUtil.DistribuiHorizontal( lRectB, lRectA, lRectTrabalha, 0.0f, true);
            // Only screens taller than wide use the vertical split with weight 0.55 for B; a
            // square screen falls into this horizontal branch. Here a gap is trimmed from A's left
            // side and from B's right side.
            RectUtil.TiraEsq( lRectA, lFolga);
            RectUtil.TiraDir( lRectB, lFolga);
        }

        // -----------------------------------
        RectUtil.DistribuiVerticalPesoCima( lRectC, 0.5f, lRectD, lRectA, true);
        // A is split at 0.5 into C and D, and B is split at 0.28 into the footer region H and the
        // region E.
        RectUtil.DistribuiVerticalPesoCima( lRectH, 0.28f, lRectE, lRectB, true); // Rodape
        RectUtil.TiraBaixo( lRectH, lFolga);

        // ===================== Subáreas da propria proximidade
        RectUtil.TiraBaixo( lRectE, lFolga);

        // E is divided into three Rects with weight 0.38 for the middle one; they feed the Total,
        // Naveg and Desloc groups below.
        RectUtil.DistribuiVerticalTresPesoMeio( lRectRodaPe_Esq, lRectRodaPe_Mei, 0.38f, lRectRodaPe_Dir,lRectE, true);
        // Trimming the gap from the middle Rect's top and bottom separates it from both
        // neighbours.
        RectUtil.TiraCimaBaixo( lRectRodaPe_Mei, lFolga);

        // === Linhas de C e D
        RectUtil.DistribuiVerticalPesoCima( lRectLinhaNomeDaProva, 0.5f, lRectLinhaProxNeutro, lRectC, true);
        RectUtil.TiraBaixo( lRectLinhaSair, lFolga);
        RectUtil.TiraBaixo( lRectLinhaProxNeutro, lFolga);
        // D is split at 0.5 into the NeutroPrincipal line and the line holding the exit button; C
        // was split the same way into the NomeDaProva and ProxNeutro lines.
        RectUtil.DistribuiVerticalPesoCima( lRectLinhaNeutroPrincipal, 0.5f, lRectLinhaSair, lRectD, true);
        RectUtil.TiraBaixo( lRectLinhaNeutroPrincipal, lFolga);
        RectUtil.TiraBaixo( lRectLinhaNomeDaProva, lFolga);

        // === Rodape
        RectUtil.DistribuiVerticalPesoCima( lRectF, 0.8f, lRectG, lRectH, true);
        // The footer is split at 0.8: F holds the accumulated and remaining km fields, and G holds
        // the progress bar.
        RectUtil.TiraBaixo( lRectF, lFolga);

        // ===================== Amarra campos texto
        RectUtil.DistribuiHorizontalPesoEsq( RectKmAcumulado, 0.5f, RectKmFalta, lRectF, 0.0f, true);
        // F is halved, and the gap is trimmed only from the right side of Acumulado, which
        // separates the two fields.
        RectUtil.TiraDir( RectKmAcumulado, lFolga);

        RectProgressProvaPerc.set( lRectG); // Se quiser um offset, não há problema
        // Removes 3 gaps, 18 dp, from each side of the bar. At a density of 2 that is 12 px × 3 =
        // 36 px per side.
        RectUtil.TiraDirEsq( RectProgressProvaPerc, 3*lFolga); // Evita bordas da largura

        // Each footer group is split into Km, Media and Tempo with weight 0.25 for the middle one,
        // and the gap is trimmed from both sides of that middle field.
        RectUtil.DistribuiHorizontalTresPesoMeio( RectTotal_Km, RectTotal_Media, 0.25f, RectTotal_Tempo, lRectRodaPe_Esq, 0.0f, true);
        RectUtil.TiraDirEsq( RectTotal_Media, lFolga);

        RectUtil.DistribuiHorizontalTresPesoMeio( RectNaveg_Km, RectNaveg_Media, 0.25f, RectNaveg_Tempo, lRectRodaPe_Mei, 0.0f, true);
        RectUtil.TiraDirEsq( RectNaveg_Media, lFolga);

        RectUtil.DistribuiHorizontalTresPesoMeio( RectDesloc_Km, RectDesloc_Media, 0.25f, RectDesloc_Tempo, lRectRodaPe_Dir, 0.0f, true);
        RectUtil.TiraDirEsq( RectDesloc_Media, lFolga);

        // The event name takes its whole line unchanged.
        RectNomeDaProva.set( lRectLinhaNomeDaProva);

        // The exit button's line is split into the button, the count and the total neutral time,
        // with weight 0.33 for the middle count field.
        RectUtil.DistribuiHorizontalTresPesoMeio(RectBotaoSair, RectQtde_Trc, 0.33f, RectNeutro_Tempo, lRectLinhaSair, 0.0f, true);
        RectUtil.TiraDirEsq( RectQtde_Trc, lFolga);

        // The ProxNeutro line is split the same way, with the distance in the middle and trimmed
        // on both sides.
        RectUtil.DistribuiHorizontalTresPesoMeio(RectProx_Neutro_Tempo, RectProx_Neutro_Daqui_Dist, 0.33f, RectProx_Neutro_Daqui_Tempo, lRectLinhaProxNeutro, 0.0f, true);
        RectUtil.TiraDirEsq( RectProx_Neutro_Daqui_Dist, lFolga);

        // The NeutroPrincipal line repeats the same three-way split as the ProxNeutro line.
        RectUtil.DistribuiHorizontalTresPesoMeio(RectNeutro_Principal_Tempo, RectNeutro_Principal_Daqui_Dist, 0.33f, RectNeutro_Principal_Daqui_Tempo, lRectLinhaNeutroPrincipal, 0.0f, true);
        RectUtil.TiraDirEsq( RectNeutro_Principal_Daqui_Dist, lFolga);


    } // CalculaRects

    // ================================
    public void RefreshFundosDosBotoes()
    {
        // Requires showPopUp to have run, because mPopupUtils is created there and is null before
        // that.
        mPopupUtils.RefreshFundosDosBotoes();
    }
    /**
     * Empty body; it is still called after every focus change and on each showing.
     */
    public void RefreshHelp()
    {
    }

    // ============================================================================
    // Incrementa botão do foco, se aplicável
    // ---------------------------------------------------------------------------
    public void IncDecIndice_SemRefresh( boolean pbDireita)
    {
        // Moves the focus index in PopupUtils without redrawing. A caller must then call
        // RefreshFundosDosBotoes, as both BotaoExterno methods do.
        mPopupUtils.IncDecIndice_SemRefresh( pbDireita);
    }

    /**
     * Empty body, called once per showPopUp.
     */
    public void RefreshModo(){}

    /**
     * The order matters: the index moves first, then the backgrounds are redrawn so the newly
     * focused button shows, then help is refreshed.
     */
    public void BotaoExterno_Incrementa()
    {
        IncDecIndice_SemRefresh( true);
        RefreshFundosDosBotoes();
        RefreshHelp();
    }

    public void BotaoExterno_Decrementa()
    {
        // Same sequence as BotaoExterno_Incrementa, with the focus moving in the other direction.
        IncDecIndice_SemRefresh( false);
        RefreshFundosDosBotoes();
        RefreshHelp();
    }

    public void BotaoExterno_AUX()
    {
        // RefreshHelp is empty, so this call has no visible effect.
        RefreshHelp();
    }

    public void BotaoExterno_AUX_2()
    {
        // Closes the popup, exactly as tapping the exit button does.
        ForcaHide_SemSom();
    }


    public void ForcaHide_SemSom()
    {
        // Dismissing fires the OnDismissListener set in the constructor, which forwards to
        // listenerExterno when it is set.
        PopupWindowGlobal.dismiss();
    }


    public boolean isShowing()
    {
        // Returns true only when the window exists and reports that it is showing. A null window
        // or any exception gives false.
        try
        {
            if ( PopupWindowGlobal != null)
                return PopupWindowGlobal.isShowing();
        }
        catch (Exception e)
        {
        }

        return false;
    }

}
