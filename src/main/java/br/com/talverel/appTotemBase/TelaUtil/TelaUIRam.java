/*
 * Sizes, places, colours and styles the views of a dashboard screen of odometer, speed, time, GPS
 * and tool views, using rectangles that the caller computes, and updates some of those views as
 * live values arrive. The constructor converts spacings from dp, builds the shared border configs
 * and applies the white scheme through Seta_CoresDefault. The caller must assign the public view
 * fields before calling any Resize_ method. Most Resize_ methods place one element in a Rect,
 * apply the shared RegRoundRect_Default border, caption settings and colours, fit the font to a
 * sample string, and set visibility by whether RectUtil.Vazio_Dummy flags the rect. Refresh_
 * methods update content between resizes using state kept here: the last speed band, the GPS
 * arrow's accumulated rotation and first-reading flag, and the restart frame's radii, car bitmap
 * and GO flag. Resizing resets parts of that state, so the next refresh starts from scratch.
 */
package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.talverel.Sdl.SelfDisplayView;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwCustom.PaintBorderView;
import br.com.talverel.VwCustom.PaintCanvasView;
import br.com.talverel.VwCustom.ScrollDisabledListView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.EnumTNavEstado;
import br.com.talverel.VwTotLib.EnumTipoEstadoBlue;
import br.com.talverel.VwTotLib.ImgBitmapPiscante;
import br.com.talverel.VwTotLib.ImgStatusPiscante;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TRegProgBarCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AnimationComboView;
import br.com.talverel.VwTotLib.ProgressBarView;
import br.com.talverel.VwTotLib.DeviationGaugeView;
import br.com.talverel.VwTotLib.SignalBarsView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.VwTotLib.VehiclePositionView;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.bloqTela.ArrowUnlockView;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.cteIniFile.EnumMarkRBSize;
import br.com.talverel.cteIniFile.EnumMarkToolsPosition;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libfonts.libFont;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the references, colors, border settings and spacing used by one screen, and lays out its
 * views. Almost every field is public and not final, so any code holding the instance can read
 * or replace them. Object fields start null until something assigns them.
 *
 * Holds the screen's color scheme, spacings and border configs, and lays out the TNav, simulator,
 * microphone and PC views. The public view fields must be set before any Resize_ method is called.
 *
 * Holds the views of the RBD opening screen and lays them out. It never creates views: every
 * public view field must be assigned before Resize_AberturaRBD runs, because each one is
 * dereferenced there.
 *
 * Holds the marking-mode tools, status labels and buttons, and positions them from rectangles.
 * Every method dereferences these fields, so they must be non-null before any resize call.
 *
 * Owns the display fields of one screen and lays each out in a given rectangle. Every Resize_
 * method places its view from the rectangle, applies the shared border, legend settings and
 * colours, and fits the text size to a sample string. Visibility follows whether
 * RectUtil.Vazio_Dummy reports the rectangle, but the layout is applied in both cases.
 *
 * Holds the views of one screen and places each of them into the Rect it receives, setting size,
 * border, font and visibility.
 *
 * Holds the views of the screen's buttons and value fields and lays each one out from a Rect. Each
 * Resize_ method styles its view fully even when RectUtil.Vazio_Dummy flags the rect, and only the
 * final visibility call depends on that flag.
 */
public class TelaUIRam {


    private static final boolean CTE_GPS_SETA_INVERTE_SENTIDO = true;
    private static final boolean CTE_GPS_SETA_SEM_ANIMACAO = true;

    //Zeradometro Para Evento
    private static final int CTE_ZRT_RAIO_EXTERNO_METROS = 100;
    private static final int CTE_ZRT_FOLGA_METROS = 10;

    /** Imagem seta (tela normal) */
    private static  final float CTE_GPS_SETA_OFFSET_ARTE_GRAUS = 90F;
    /** A arte da seta fica ocupando 62% da circunferencia respeitando o
     * maior lado (caso do quadrado que utilizamos)
     */
    private static final float fPesoGpsSeta_AreaSeta   = 0.62F;
    /** Deve ser um valor pequeno aqui
     */
    private static final float fPesoGpsSeta_PaddingRot = 0.02F;
    private static final float fTextScaleCronoHora  = 1.10F;
    private static final float fTextScaleTNAV       = 1.20F;
    private static final float fTextScaleKmPrincipal= 1.30F;
    private static final float fTextScaleKmOutros   = 1.20F;
    private static final float fTextScaleVel        = 1.10F;

    /**
     * Receives the list resize callbacks from Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR and
     * Resize_Org_List_Lib_Tulipax. Both methods call it without checking for null, so it must be
     * set before either runs.
     */
    private OnTelaUIRamListener listenerExterno;

    /**
     * Keeping a Context here keeps it alive for as long as this instance is reachable.
     *
     * Read by the dp-to-pixel conversion in Resize_AberturaRBD, so it must be set before that
     * call.
     *
     * Needed by BtnUtil when it builds each button's image and label.
     */
    private Context mContext;
    /**
     * Resources used for most colour and drawable lookups in this class. It is set once in the
     * constructor, and Seta_CoresDefault reads it, so it must hold a value before that call at the
     * end of the constructor.
     */
    private Resources mResouces;
    /**
     * Final field that receives the same Resources object as mResouces in the constructor.
     */
    private final Resources mResource;

    // Sub ajustes = para minimizar repeticoes no codigo no codigo
    public int iCor_FundoTela, iCor_GPS_Pane, iCor_OutrosTextos, iCor_BordaShape, iCor_FundoShape, iCor_Xoxo, iCor_LetraBotoesCustom;

    /**
     * Grid spacings in pixels, converted in the constructor from 3 dp for both spacings, 5 dp for
     * the top and bottom gaps and 6 dp for the inner side gap. For example, if 1 dp converts to 2
     * px, they become 6, 6, 10, 10 and 12 px.
     */
    public int Grid_HorizontalSpacing, Grid_VerticalSpacing, Grid_Folga_Top, Grid_Folga_Bottom, Grid_FolgaDirEsqInterna;
    /**
     * Gap between borders. Resize_GpsSeta, Resize_ZrtRelargada and Resize_TulipaIsoladax double it
     * as an inner margin. After the constructor it holds EditorUtils.iFolgaEntreBordas, not the
     * constructor argument.
     */
    private int iFolgaEntreBordas;
    /**
     * Keeps the iFolgaEntreBordas argument given to the constructor, because the field above is
     * reassigned from EditorUtils later in the constructor.
     */
    private int mIFolgaEntreBordasTmp;
    /**
     * Whether fields show a caption. Each Resize_ method copies this flag into its view with
     * setbTemLegenda, so changing it through the setter affects a view only when that view is
     * resized again.
     */
    private boolean bTemLegenda;

    /**
     * Caption gap, taken from EditorUtils in the constructor and passed with the caption size to
     * every setLegendaFolgaAndSize call in this class.
     */
    private int iLegendaFolga;
    private int iLegendaTextSize;
    /**
     * Caption colours for the two navigator backgrounds. GetCorClaraEscura returns the light one
     * on a dark background and the dark one when the white background option is selected.
     */
    private int iLegendaCorClara;
    private int iLegendaCorEscura;

    // Ajustes de fonte
    /**
     * Every calcRefitTextSize call in Resize_AberturaRBD reads these two gaps, so set them before
     * resizing or the fitted fonts ignore them.
     *
     * These are the gaps passed to every text fit. Only the image overlays override the horizontal
     * one, with 0.
     *
     * Margin fractions passed to calcRefitTextSize when fitting the clock and radar text.
     *
     * Margins passed to calcRefitTextSize for every value field. Changing them resizes all value
     * texts the next time Resize_ is called.
     */
    public float fFolgaTextHorizontal, fFolgaTextVertical;

    /**
     * Signal bar view that Resize_GPSStatus places to the right of the GPS label, with the
     * scheme's text colour.
     */
    public SignalBarsView mVw_GPSSinal;
    // espessura de linhas nas formas de retangulos etc, dos elementos da tela
    private int         mIShapeLineEspessuraPx;
    /**
     * Corner radius in pixels; the line thickness above is also in pixels. Both come from the
     * constructor and are reused to build fresh border configs for the group backgrounds, the
     * chronometer borders and the fixed black-background config.
     */
    private int         mIShapeCornerRadiusPx;
    /**
     * The advanced, zeroed and late configs are the three TNav state backgrounds, and
     * RectsAdiantadoAtrasado_UpdateCores reloads their fills from preferences. The shadow config
     * has double line thickness. RegRoundRect_FundoPretoSempre gets only radius and thickness and
     * is the background of the three Bluetooth status fields.
     */
    public  TRegBordaCfg RegRoundRect_Adiantado, RegRoundRect_Zerado, RegRoundRect_Atrasadox, RegRoundRect_SombraEstouAqui, RegRoundRect_FundoPretoSempre;
    // Para uso dos objetos internos
    //
    /**
     * Every background here is built from this config, and both cronometro borders start as copies
     * of it.
     *
     * Shared rounded border configuration, used by several elements. It must be set before any
     * Resize_ method that draws a border is called.
     */
    private TRegBordaCfg RegRoundRect_Default;
    /**
     * Base for round buttons. It is copied from EditorUtils.RegRoundRect_Default and given a black
     * 2 dp border, an azul_claro_medio fill and a 1000 px corner radius. That radius rounds any
     * button that is shorter than 2000 px into a pill or a circle.
     */
    private TRegBordaCfg RegRoundCircle_Default;
    /**
     * Seta_CoresDefault resets RegRoundRect_Temp to the current radius, thickness and colours.
     * Resize_Alarme_SelfRallyAtivado replaces it with a black-filled copy of the default. The
     * editor config copies the default with a yellow fill and a black border.
     */
    public TRegBordaCfg RegRoundRect_Temp, RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM;

    /**
     * Segmented bar of the regressive combo. Resize_ComboRegrBarra configures it with ten elements
     * at position 50 of 0..100 and shows it only when the bar-type option selects it and its rect
     * is not empty.
     */
    public ProgressBarView mProgressBar_ComboRegressivoComBarrax;

    /**
     * Android progress bar used as the other combo bar type. Resize_ComboRegrBarra recolours it
     * through colorProgressBar with the fixed combo colour.
     */
    public ProgressBar mProgressBar_ComboRegressivoComBarraDroid;

    /**
     * Bluetooth status labels. The three Resize_BlueStatus_ methods lay them out over
     * RegRoundRect_FundoPretoSempre.
     */
    public TextView mText_BlueStatus_Ax, mText_BlueStatus_B, mText_BlueStatus_C_DroidB;

    /**
     * GPS label. Resize_GPSStatus sizes it for the text GPS with no margins and leaves it in
     * cinza_medio.
     */
    public AutoSizeTextView mText_GPSStatus;
    /**
     * Main chronometer. Refresh_LegendaCronometro sets its caption to CRONO plus the clock-origin
     * suffix from preferences.
     */
    public AutoSizeTextView mText_Cronometro;
    public AutoSizeTextView mText_CronometroResetavel;
    /**
     * Clock field. Refresh_LegendaRelogio builds its caption with the same clock-origin suffix
     * that the chronometer uses.
     */
    public AutoSizeTextView mText_Relogio;

    /**
     * Last speed band applied by Refresh_VelInst_CorFaixa, so a repeated call with the same band
     * does nothing. -1 means no band is applied. Resize_VelInstantanea resets it to -1 because it
     * replaces the background, which forces the next refresh to repaint.
     */
    private int iVelInst_FaixaAplicada = -1;

    // Zeradometro Para Evento
    // Bitmap do carro, decodificado sob demanda e reaproveitado.
    private  Bitmap mBmpCarroZrt = null;
    // Indica se o CRONO esta com o fundo de GO aplicado.
    private  boolean mbZrtFundoGO = false;
    // Raios (em metros) da Zona de Reset; se <= 0 o resize usa os defaults.
    private  int mIRaioExtWptFzrMetros = 0;
    /**
     * Inner zone radius. Refresh_ZrtRelargada_Quadro stores it together with the outer radius
     * whenever the outer radius is positive. A stored inner value of 0 or less still makes
     * Resize_ZrtRelargada fall back to 10 m.
     */
    private  int mIRaioIntWptFzrMetros = 0;
    /**
     * Animation of the regressive combo. Resize_ComboRegrBarra stops and re-places it, and shows
     * it only when the animated marking option is on and its rect is not empty.
     */
    public  AnimationComboView mAnima_Combo_RegressivoComBarra;
    /**
     * Scene of the restart frame. It gets radii and colour in Resize_ZrtRelargada, and a new
     * position and distance on each Refresh_ZrtRelargada_Quadro.
     */
    public VehiclePositionView mVw_ZrtCena;
    /**
     * Restart time cell. It shows GO or the elapsed time from getStrZrtCrono, and it has a green
     * background only while the GO state lasts.
     */
    public  AutoSizeTextView mText_Zrt_Crono;
    public  AutoSizeTextView mText_Zrt_VelInst;
    public  AutoSizeTextView mText_Zrt_DistFZR;
    /**
     * Warning that covers all three data cells of the restart frame. While it shows,
     * Refresh_ZrtRelargada_Quadro hides the speed and distance cells.
     */
    public  AutoSizeTextView mText_Zrt_AvisoPassou;

    /* Grupo KmXXXX */
    public AutoSizeTextView  mText_TNav;
    public AutoSizeTextView  mText_KmVeiculo;
    public AutoSizeTextView  mText_NumReferencia;
    public AutoSizeTextView  mText_TrechoComNumRef;
    public AutoSizeTextView  mText_KmRegrProxPC;
    public AutoSizeTextView  mText_KmRegrProxRefx;
    public AutoSizeTextView  mText_KmRegrProxTrc;
    /**
     * Progress bar placed by Resize_Progress_RegreProxRef, which sets only its layout and its
     * visibility.
     */
    public ProgressBarView   mProgressBar_RegrProxRefx;
    public AutoSizeTextView  mText_TmpRegrProxRef;
    public AutoSizeTextView  mText_TmpRegrProxTrcx;
    public AutoSizeTextView  mText_HodomRefDaVez;
    public AutoSizeTextView  mText_HodomGPS;
    public AutoSizeTextView  mText_KNav;
    public AutoSizeTextView  mText_TipoNumTrecho;
    public SelfDisplayView   mView_SelfDisplay;
    /**
     * Road book list. Ativa_e_Resize_Modo_Marcacao raises it in the z order and lays it out into
     * the editor frame.
     */
    public ScrollDisabledListView  listViewRoadBook;
    // Listviews
    public ListView          listViewLibOrg;

    /**
     * Speed text of the radar popup. Resize_RadarPopupVelx sizes it to fit three digits inside a
     * reduced copy of the popup rect.
     */
    public AutoSizeTextView  mText_radar_de_fato,
                             mText_radar_auxiliar;

    public ImageView         img_RadarVel;
    /**
     * Gauge whose line thickness is 5% of its rect width. Resize_TNavGraficox sets it up only when
     * it receives a non-empty rect.
     */
    public DeviationGaugeView TNavGraficox;

    public AutoSizeTextView mText_ErroKmConferencia;

    public ImageView img_TipoVelTrc;
    public ImageView img_TipoVelProximoTrecho;

    public Bitmap bmpTipoVelTrc_Normal;
    public Bitmap bmpTipoVelTrc_Invertido;


    // Distancia
    public  AutoSizeTextView mText_GpsSeta_Linha1, mText_GpsSeta_Linha2;
    /**
     * Frame that holds the arrow, the circle and the two text lines. Resize_GpsSeta places the
     * children in coordinates relative to this frame.
     */
    public  FrameLayout      mFrame_Container_GpsSeta;

    // Seta/Circulo deste FrameLayout
    // Seta GPS
    public  ImageView        img_GpsSeta_Circulo, img_GpsSeta_Ponteiro;

    // Estado da rotacao da seta do GPS
    /**
     * Conta em "rotacao acumulada" para nunca passar de +/-180 entre quadros.
     */
    private float            fGpsSeta_RotacaoAplicada = 0F;
    /**
     * The previous angle starts at 0F while the first-reading flag starts true. Until the flag is
     * cleared, that 0F is not a real earlier reading and should not be treated as one.
     *
     * Last normalized target, in 0..360, from which the next delta is taken.
     */
    private float            fGpsSeta_AnguloAnterior  = 0F;
    // Quadros GpsSeta
    private boolean          bGpsSeta_PrimeiraLeitura = true;


    /**
     * Stage value 4. Refresh_ZrtRelargada_Quadro compares the timer state against the literal 4,
     * which is the same number.
     */
    public static final int CTE_ZT_ESTAGIO_PARTINDO_MOSTRA_GO =  4;

    public  AutoSizeTextView mText_AvisoLargada_A;
    public  AutoSizeTextView mText_AvisoLargada_B;
    public  AutoSizeTextView mText_AvisoLargada_C;
    public  AutoSizeTextView mText_AvisoLargada_D;

    /**
     * Frame behind the four start-warning lines. Resize_AvisoLargada lays it out and leaves it
     * hidden, together with the lines.
     */
    public  View             mView_BordaAvisoDeLargada;

    /**
     * Border behind the combo animation. Resize_ComboRegrBarra shows it only when the marking
     * option places the marking below.
     */
    public  View             mView_Combo_Borda_Animacao;
    public  FrameLayout      mFrame_MainGeral;

    public AutoSizeTextView mText_SelfRallyStatus;
    public AutoSizeTextView mText_SelfRallyBtaoCheckin;


    public ImageView mBot_Paint_CorVermelhax, mBot_Paint_CorVerde, mBot_Paint_CorAzul, mBot_Paint_CorAmarela, mBot_Paint_CorBranca,
            mBot_Paint_CanetaFina, mBot_Paint_CanetaMedia, mBot_Paint_CanetaMarcador, mBot_Paint_LixeiraApagar;
    /**
     * Tool button frames of the marking dashboard. Resize_BotoesInternos_DashBoard gives each of
     * them two state drawables and a rect.
     */
    public FrameButton mFrame_Container_tools_caneta_cor;
    public FrameButton mFrame_Container_tools_caneta_espessura, mFrame_Container_tools_marcacao_outrosx;
    public FrameLayout mFrame_Container_EditorPaintMaoLivre;
    /**
     * Helper text view used only to measure the font for the plain TextView message of the opening
     * screen. Resize_AberturaRBD makes it visible for the measurement and hides it again later in
     * the same call.
     */
    public AutoSizeTextView vtf_Calculo_Size_Letra;

    public PaintBorderView vwBordaEditorPaint;

    public PaintCanvasView paintEditorView_TemFrame;

    /**
     * Fixed marking of the combo, with ok, pane and dead backgrounds. Its start state is pane when
     * the marking option allows blinking and ok otherwise.
     */
    public  ImgStatusPiscante img_Combo_Marcacao;
    // Quadro de relargada ZRT: cena do carro + textos VEL INST, CRONO, DIST FZR e aviso de "passou"
    public  FrameLayout       mFrame_Container_ZrtRelargada;

    /**
     * Square at the top centre of the speed images, 40% of their height. It is shown only when the
     * work mode has a zeroing image.
     */
    public ImageView     img_Zerar_No_Comparado;

    public ImageView     img_BotMark_ZonaDeRadar_Inicio,
                         img_BotMark_ZonaDeRadar_Fim,
                         img_BotMark_IrPara,
                         img_BotMark_ConfigModoMarcacaox,
                         img_BotMark_CorFixaPincel,
                         img_BotMark_ResizeRBx,
                         img_BotMark_Posicao_Tools;

    public ImageView     img_BotMark_Menos_isolado,
                         img_BotMark_Menos_encapsulado,
                         img_BotMark_Mais_isolado,
                         img_BotMark_Mais_encapsulado;
    /**
     * Frames for radar zone, voice direction, voice record and the two up/down groups. The radar
     * zone frame is hidden at the end of Resize_BotoesInternos_DashBoard. The isolated up/down
     * frame gets its visibility both from rect emptiness and from
     * Refresh_Visivel_Ou_Nao_Frame_Botoes_Isolados.
     */
    public FrameButton   mFrame_Container_tools_zona_de_radar,
                         mFrame_Container_tools_voz_direcaox,
                         mFrame_Container_tools_voz_gravar,
                         mFrame_Container_tools_sobe_desce_isolado,
                         mFrame_Container_tools_sobe_desce_encapsulado;
    /**
     * Pill-shaped recording label. Resize_BotoesInternos_DashBoard places it over the checklist
     * rect and leaves it hidden.
     */
    public AutoSizeTextView mText_Audio_Texto_Gravando;


    public ImageView     mText_BotMark_Atencaox,
                         mText_BotMark_EmFrente,
                         mText_BotMark_Esq,
                         mText_BotMark_Dir,
                         mText_BotMark_Perigo;

    public ImageView     mText_BotMark_Audio_Gravar,
                         mText_BotMark_Audio_Play,
                         mText_BotMark_Audio_Remover,
                         mText_BotMark_Audio_Silencio_Geral;

    /**
     * Text that Resize_RadarPopupVelx hides each time it lays out the popup.
     */
    public AutoSizeTextView mText_Radar_Km_Regressivo;
    /**
     * Square above the GPS label. Resize_GPSStatus lays it out and leaves it hidden.
     */
    public ImageView     img_Raster_Transfer;
    /**
     * Radar popup container. Its visibility comes from the flag passed to Resize_RadarPopupVelx,
     * not from the rect.
     */
    public FrameLayout   mFrame_Container_Radar_Popup;


    public ImageView     img_tipo_tulipa_a_reto, img_tipo_tulipa_b_te, img_tipo_tulipa_c_y, img_tipo_tulipa_d_esse, img_tipo_tulipa_e_curva,
                         img_tipo_tulipa_f_saida_90_graus,
                         img_tipo_tulipa_g_saida_inclinada_frente,
                         img_tipo_tulipa_h_saida_inclinada_tras,
                         img_tipo_tulipa_i_cruzamento;

    public FrameButton   mFrame_Container_grupo_filtro_tulipa_tipo,
                         mFrame_Container_grupo_filtro_tulipa_sentido;

    public ImageView     img_tulipa_sentido_esquerda,
                         img_tulipa_sentido_direita;
    public ImageView     img_tulipa_sentido_frente;


    /**
     * Outer frame of the marking tools. Ativa_e_Resize_Modo_Marcacao brings it to the front last,
     * so it draws above the road book and the paint editor.
     */
    public  FrameLayout      mFrame_DashBoard_Geral_TollsMarcacao;
    public  FrameLayout      mFrame_Container_IconDirecao_Tipo_Evoxx;
    public  FrameLayout      mFrame_Container_TulipaIsolada;

    /**
     * Ativa_e_Resize_Modo_Marcacao raises the isolation layer first, so every view raised after it
     * draws above it. The group views A, B and C are background panels filled with the group
     * colours from preferences.
     */
    public  View             mFundoGeral_LayerIsolamento_Marcacao, mViewFundoGrupo_A, mViewFundoGrupo_B, mViewFundoGrupo_C;
    public  ImgBitmapPiscante img_IconDirecao_Tipo_Evoxx;
    public  ImageView        img_TulipaIsoladax;

    /**
     * Normal and transition backgrounds of the isolated tulip frame. Resize_TulipaIsoladax
     * rebuilds both on each call and applies the normal one.
     */
    public  Drawable         drawFundoTulipaIsolada_Normal;
    public  Drawable         drawFundoTulipaIsolada_Transicao;

    public  Drawable         drawFundoZonaRadar;


    public  AutoSizeTextView mText_Aux_A,
                             mText_Aux_B,
                             mText_Aux_C,
                             mText_Aux_D,
                             mText_Aux_E;

    /**
     * Containers that the Resize_Trux_ methods only hide. mFrame_Container_ImgVels holds the two
     * speed images and their numbers.
     */
    public  FrameLayout      mFrame_Container_Campo_Futuro_B,
                             mFrame_Container_Campo_Futuro_C,
                             mFrame_Container_Campo_Futuro_D,
                             mFrame_Container_Campo_Futuro_E,
                             mFrame_Container_ImgVels;
    /**
     * Border over the whole speed-image container. Resize_ImagesVels sets it visible every time.
     */
    public  View             mView_BordaImgVelsx;

    public  ImageView        img_BotaoAutoW;

    /**
     * Slice images drawn behind the texts of the image-plus-text buttons through
     * BtnUtil.AjustaBotaoImageTexto. btn_Lap_MKM is styled differently, as a slice image button,
     * by Resize_BotaoLap_MKM.
     */
    public  ImageView img_BotaoKmRegressivo,
                      img_BotaoPorcW,
                      img_BotaoDaVezLinhaMudar,
                      img_BotaoDaVezLinha1,
                      img_BotaoDaVezLinha2,
                      img_BotaoDaVezLinha3,
                      img_BotaoMenuFlutuante,
                      img_BotaoMenuPerson,
                      img_BotaoMenuNavegacao,
                      img_BotaoMenuAuxiliar,
                      btn_Lap_MKM;

    /**
     * Text buttons styled by BtnUtil.AjustaTextoBotao with iCor_LetraBotoesCustom, which is black
     * in both colour schemes.
     */
    public AutoSizeTextView btn_Lap_Comum ;
    public AutoSizeTextView btn_Esc_Km_Regressivo ;
    public AutoSizeTextView btn_Esc_Km_Travaxxxxx ;

    /**
     * Two border settings, one for the standby state and one for the running state, so switching
     * state means swapping the reference rather than editing one shared setting.
     *
     * These are public and are replaced on each call to Resize_CronometroResetavel.
     */
    public TRegBordaCfg     RegRoundRect_Cronometro_Standby;
    public TRegBordaCfg     RegRoundRect_Cronometro_Running;

    /**
     * Image buttons styled by BtnUtil.AjustaImageViewBotaoSlice from the rect each one is placed
     * in.
     */
    public ImageView    btn_VelSimulador ;
    public ImageView    btn_ZerarKm_Click ;
    public ImageView    btn_ZerarKm_Long;

    public AutoSizeTextView mText_KmFinal ;
    public AutoSizeTextView mText_KmIdealx ;

    public AutoSizeTextView mText_KmLevantamento ;
    // Velocidade instantanea
    public AutoSizeTextView mText_VelInst ;
    public AutoSizeTextView mText_VelMediaMedida ;
    public AutoSizeTextView mText_KmAcumuldo ;

    /**
     * Plain TextView placed by Resize_VelInstantanea over the same rect as the instantaneous
     * speed.
     */
    public TextView     mText_VelSimulada_Alerta ;
    public ImageView    btn_MaisKm ;
    public ImageView    btn_MenosKm ;
    public ImageView    btn_Funcoes ;

    /**
     * Status icon placed by Resize_AberturaRBD at the right end of the status row of the opening
     * screen.
     */
    public ImgStatusPiscante imgIconStatusNET;

    /**
     * The _DasImgs speed texts sit inside the two speed images in Resize_ImagesVels. The _SohTexto
     * speed fields are standalone boxes with captions.
     */
    public AutoSizeTextView mText_KmParaFimDaProva;
    public AutoSizeTextView mText_VelTntAtual_DasImgs;
    public AutoSizeTextView mText_VelTntProximo_DasImgs;
    public AutoSizeTextView mText_VelTntAtual_SohTexto;
    public AutoSizeTextView mText_VelTntProximo_SohTexto;

    // Sem sinal
    public  AutoSizeTextView mText_AvisoSemSinal;
    public  AutoSizeTextView mText_Combo_RegressivoComBarra;
    public ImageView         img_BotaoTxMsgTexto;
    public ImageView         img_BotaoAutoLap;
    public ImageView         img_BotMicrofoneOrgx;
    /**
     * Help button. Resize_Botao_Help only places it and does not touch its visibility.
     */
    public ImgBitmapPiscante img_Botao_Help;
    public AutoSizeTextView  mText_BotaoTxMsgTexto;
    public AutoSizeTextView  mText_BotaoAutoLap;
    /**
     * Exit button that Resize_BotaoSairEstouAqui pins to the bottom-right corner of its rect.
     */
    public AutoSizeTextView  mText_BotaoExitAutoEstouAquix;
    public AutoSizeTextView  mText_BotaoDaVezLinha1;
    public AutoSizeTextView  mText_BotaoDaVezLinha2;
    public AutoSizeTextView  mText_BotaoDaVezLinha3;
    public AutoSizeTextView  mText_BotaoDaVezLinhaMudar;
    public AutoSizeTextView  mText_BotaoAutoW;
    public AutoSizeTextView  mText_BotaoPorcW;
    public AutoSizeTextView  mText_BotaoKmRegressivoxx;
    public AutoSizeTextView  mText_BotaoMenuFlutuante;
    public AutoSizeTextView  mText_BotaoMenuPerson;
    public AutoSizeTextView  mText_BotaoMenuNavegacao;
    public AutoSizeTextView  mText_BotaoMenuAuxiliar;


    public FrameLayout mFrame_Container_SelfDisplay;
    public FrameLayout mFrame_Container_SelfRallyAlarme;

    public FrameLayout mFrame_Container_BotaoTxMsgTexto;
    public FrameLayout mFrame_Container_BotaoAutoLap;
    public FrameLayout mFrame_Container_BotaoPorcW ;
    public FrameLayout mFrame_Container_BotaoKmRegressivoxx;
    public FrameLayout mFrame_Container_BotaoAutoW;
    public FrameLayout mFrame_Container_BotaoDaVezLinha1;
    public FrameLayout mFrame_Container_BotaoDaVezLinha2;
    public FrameLayout mFrame_Container_BotaoDaVezLinha3;
    public FrameLayout mFrame_Container_BotaoDaVezLinhaMudarx;
    public FrameLayout mFrame_Container_BotaoMenuFlutuante;
    // Info do Container
    public FrameLayout mFrame_Container_BotaoMenuPerson;
    public FrameLayout mFrame_Container_BotaoMenuNavegacao;
    public FrameLayout mFrame_Container_BotaoMenuAuxiliar;
    /**
     * Production buttons container. Resize_Producaox shows it only on production builds, whatever
     * rect it receives.
     */
    public FrameLayout mFrame_Container_Producaox;
    public FrameLayout mFrame_Container_GPSStatus;
    /**
     * Camera preview container. Resize_FrameContainer_CameraPreview_Obsoleto sets only its layout
     * and its visibility.
     */
    public FrameLayout mFrame_Container_Camera_Preview_Obsoleto;

    /**
     * Organizer text buttons with the fixed labels REF+, PMM+, LAP CONF and PC+, styled black by
     * BtnUtil.AjustaTextoBotao.
     */
    public AutoSizeTextView btn_Org_REFx;
    public AutoSizeTextView btn_Org_PMMx;
    public AutoSizeTextView btn_Org_Lap_Conferenciax;
    public AutoSizeTextView btn_Org_PC;
    // Botão
    public ImageView        btn_Org_DispararFoto_Obsoleto;

    public AutoSizeTextView btn_Producao_AutoTeste_Abrir_Relogio;
    public AutoSizeTextView btn_Producao_AutoTeste_Apre_Popupx;

    /**
     * Blinking border of the GPS status. Resize_GPSStatus gives it five state backgrounds and
     * places it over the whole interior rect.
     */
    public ImgStatusPiscante mView_BordaGPSStatus;

    /**
     * Alarm images. The self-rally one sits inside its alarm frame, and the power and battery ones
     * are placed and then hidden by their own Resize_ methods.
     */
    public ImgBitmapPiscante img_Alarme_SelfRallyOff;
    public ImgBitmapPiscante img_Alarme_Energia_BlueBox;
    // Imagem da bateria do dispositivo
    public ImgBitmapPiscante img_Alarme_Bateria_Droid;

    /**
     * Battery view group, created with the instance, unlike the other object fields.
     * Resize_Bateriax and set_Bateria_Imagens take a TRegBateriaViews argument, which may be this
     * one.
     */
    public TRegBateriaViews RegBateriaViews = new TRegBateriaViews();

    // Bloqueio de tela
    public ArrowUnlockView mView_BloqueioTelax;

    /**
     * Parent of every opening-screen view. Resize_AberturaRBD lays out its children in coordinates
     * relative to this frame.
     */
    public FrameLayout mFrame_Container_AberturaRBD;

    public ImageView mImage_AberturaRBD_LogoTotemx;
    public ImageView mImage_AberturaRBD_LogoSertoes;
    public ImageView mImage_AberturaRBD_LogoHora_Direito;
    public ImageView mImage_AberturaRBD_LogoHora_Esquerdo;
    public ImageView mImage_AberturaRBD_LogoLargada_Direito;
    public ImageView mImage_AberturaRBD_LogoLargada_Esquerdo;

    public AutoSizeTextView vtf_AberturaRBD_BotaoListasAppsProibidos;
    public AutoSizeTextView vtf_AberturaRBD_Botao_Atualizar;
    public AutoSizeTextView vtf_AberturaRBD_Botao_Menu;
    public AutoSizeTextView vtf_AberturaRBD_Categoria;
    public AutoSizeTextView vtf_AberturaRBD_Cmp;
    public AutoSizeTextView vtf_AberturaRBD_Dia_Da_Prova;
    public AutoSizeTextView vtf_AberturaRBD_HoraAbreRBD;
    public AutoSizeTextView vtf_AberturaRBD_HoraDoDia_Relogio;
    public AutoSizeTextView vtf_AberturaRBD_HoraLargada;
    public AutoSizeTextView vtf_AberturaRBD_VersaoArqAbertura;
    public AutoSizeTextView vtf_AberturaRBD_Versao_ArquivoPlanilha;
    public AutoSizeTextView vtf_AberturaRBD_nanoBoxNSx;

    public View vw_AberturaRBD_divisor_acima_versao_planilha;
    public View vw_AberturaRBD_divisor_cmp_texto_falta;
    public View vw_AberturaRBD_divisor_horadia_cmp;
    public View vw_AberturaRBD_divisor_largada_logo;
    public View vw_AberturaRBD_divisor_texto_falta_largada;
    public View vw_AberturaRBD_divisor_texto_para_dados_extras_NanoBoxID;

    public FrameLayout mFrame_Container_Combo_RegressivoComBarra;

    public FrameLayout mFrame_Container_Limite_Max_Prova;

    public FrameLayout mFrame_Container_BotoesDebug;
    public AutoSizeTextView mText_Debug_Na_Tela_A;
    public AutoSizeTextView mText_Debug_Na_Tela_B;
    public Button          mButton_Debug_Botao_Debug_A;
    public Button          mButton_Debug_Botao_Debug_B;
    public Button          mButton_Debug_Botao_Debug_C;
    public Button          mButton_Debug_Botao_Debug_D;
    public Button          mButton_Debug_Botao_Debug_E;


    /**
     * Plain TextView for the time-left message of the opening screen. It gets its font size from
     * the measurement made on vtf_Calculo_Size_Letra.
     */
    public TextView mtext_AberturaRBD_Mensagem_Falta;
	
	/**
	 * Stores the context, resources and listener, converts spacings from dp, and builds every
	 * border config from the given radius and thickness. Seta_CoresDefault runs last because it
	 * writes into RegRoundRect_Default and RegRoundRect_Temp, which must already exist at that
	 * point.
	 */
	public TelaUIRam(Context context, Resources resources, int iShapeCornerRadiusPx, int iShapeLineEspessuraPx, int iFolgaEntreBordas, 
			OnTelaUIRamListener		ListenerExterno)
	{
		mContext 		= context;
		mResouces 		= resources;
		listenerExterno = ListenerExterno;
		
		Grid_HorizontalSpacing = (int) PxDpUtil.convertDpToPixel(3F, mContext);
		Grid_VerticalSpacing = (int) PxDpUtil.convertDpToPixel(3F, mContext);

		Grid_Folga_Top = (int) PxDpUtil.convertDpToPixel(5F, mContext);
		Grid_Folga_Bottom = (int) PxDpUtil.convertDpToPixel(5F, mContext);
		Grid_FolgaDirEsqInterna = (int) PxDpUtil.convertDpToPixel(6F, mContext);
		
		this.iFolgaEntreBordas = iFolgaEntreBordas;

		mResource = resources;

		mIShapeLineEspessuraPx = iShapeLineEspessuraPx;
		mIShapeCornerRadiusPx = iShapeCornerRadiusPx;
		mIFolgaEntreBordasTmp = iFolgaEntreBordas;

		bTemLegenda = false;
		// Caption gap and size come from EditorUtils, so every screen that uses these values
		// shares them.
		iLegendaFolga = EditorUtils.iLegendaFolga;
		iLegendaTextSize = EditorUtils.iLegendaTextSize;

		// Light and dark caption colours, chosen later by GetCorClaraEscura according to the
		// navigator background option.
		iLegendaCorClara = resources.getColor(R.color.branco_gelo);
		iLegendaCorEscura = resources.getColor(R.color.preto);

		// Default text margins: 10% horizontal and 20% vertical. Most calcRefitTextSize calls in
		// this class receive these two values.
		fFolgaTextHorizontal = .1f;
		fFolgaTextVertical 	 = .2f;

		// Overwrites the value stored from the parameter above, so from here on the gap equals
		// EditorUtils.iFolgaEntreBordas. Only mIFolgaEntreBordasTmp keeps the argument.
		this.iFolgaEntreBordas = EditorUtils.iFolgaEntreBordas;

		// The three TNav state configs start with laranja, yellow and green fills.
		// RectsAdiantadoAtrasado_UpdateCores later replaces these fills with the colours chosen in
		// preferences.
		RegRoundRect_Adiantado = new TRegBordaCfg();
		RegRoundRect_Adiantado.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_Adiantado.setiShapeLineEspessuraPx(iShapeLineEspessuraPx);
		RegRoundRect_Adiantado.setiCor_FundoShape(resources.getColor(R.color.laranja));

		RegRoundRect_Zerado = new TRegBordaCfg();
		RegRoundRect_Zerado.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_Zerado.setiShapeLineEspessuraPx(iShapeLineEspessuraPx);
		RegRoundRect_Zerado.setiCor_FundoShape(Color.YELLOW);

		RegRoundRect_Atrasadox = new TRegBordaCfg();
		RegRoundRect_Atrasadox.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_Atrasadox.setiShapeLineEspessuraPx(iShapeLineEspessuraPx);
		RegRoundRect_Atrasadox.setiCor_FundoShape(Color.GREEN);

		// The shadow config uses twice the line thickness, a vermelho_escuro border and a highly
		// transparent yellow fill.
		RegRoundRect_SombraEstouAqui = new TRegBordaCfg();
		RegRoundRect_SombraEstouAqui.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_SombraEstouAqui.setiShapeLineEspessuraPx(iShapeLineEspessuraPx*2);
		RegRoundRect_SombraEstouAqui.setiCor_BordaShape(resources.getColor(R.color.vermelho_escuro));
		RegRoundRect_SombraEstouAqui.setiCor_FundoShape(resources.getColor(R.color.sombra_amarela_transparencia_alta));

		// Starts from the editor's default config and gets a yellow border. Seta_CoresDefault then
		// sets its radius, thickness, fill and border before any resize uses it.
		RegRoundRect_Default = new TRegBordaCfg(EditorUtils.RegRoundRect_Default);
		RegRoundRect_Default.setiCor_BordaShape(Color.YELLOW);
		
		RegRoundRect_Temp = new TRegBordaCfg();
		
		// Only radius and thickness are set on this config, so its colours stay at whatever
		// TRegBordaCfg starts with.
		RegRoundRect_FundoPretoSempre = new TRegBordaCfg();
		RegRoundRect_FundoPretoSempre.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);		
		RegRoundRect_FundoPretoSempre.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);				
		
		RegRoundCircle_Default = new TRegBordaCfg(EditorUtils.RegRoundRect_Default);
		RegRoundCircle_Default.setiCor_BordaShape(Color.BLACK);
		RegRoundCircle_Default.setiShapeLineEspessuraPx((int) PxDpUtil.convertDpToPixel(2F, mContext));
		RegRoundCircle_Default.setiCor_FundoShape(resources.getColor(R.color.azul_claro_medio));
		// A radius this large makes DrawUtils shapes as round as their size allows, because a
		// GradientDrawable limits the corner radius to half the smaller side.
		RegRoundCircle_Default.setiShapeCornerRadiusPx(1000);
		
		// Editor config copied from the default while it still has its yellow border, then given a
		// yellow fill and a black border of its own.
		RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM = new TRegBordaCfg(RegRoundRect_Default);
		RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM.setiCor_FundoShape(Color.YELLOW);
		RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM.setiCor_BordaShape(Color.BLACK);

		// Applies the white scheme as the starting colours. To switch schemes, call
		// Seta_CoresDefault again and then resize the views, because the Resize_ methods bake
		// colours into new drawables.
		Seta_CoresDefault(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO);
	}

	/**
	 * Reloads the fills of the three TNav state configs from preferences. Views show the new
	 * colours only the next time a Seta_CorFundo method builds a drawable from these configs.
	 */
	public void RectsAdiantadoAtrasado_UpdateCores()
	{
		RegRoundRect_Adiantado.setiCor_FundoShape(Model.getPreferences().getiCorAdiantado_ParaFundo_Selecionada());
		RegRoundRect_Zerado.  setiCor_FundoShape(Model.getPreferences().getiCorZerado_ParaFundo_Selecionada());
		RegRoundRect_Atrasadox.setiCor_FundoShape(Model.getPreferences().getiCorAtrasado_ParaFundo_Selecionada());
	}

	
	/**
	 * Maps a correction value to a colour. Above 0.5 it returns laranja_claro, below -0.5
	 * verde_claro_medio, and otherwise amarelo_1. For example, 0.7 gives laranja_claro, -0.9 gives
	 * verde_claro_medio and 0.2 gives amarelo_1.
	 */
	public int getiColorCorrecaoAplicadaAbsoluto(double dCorrecao)
	{
		if (TCalculoUtils.Double_A_Maior_B(dCorrecao, 	0.5d))
			return mContext.getResources().getColor(R.color.laranja_claro);

		if (TCalculoUtils.Double_A_Menor_B(dCorrecao, -0.5d))
			return mContext.getResources().getColor(R.color.verde_claro_medio);
		
		return mContext.getResources().getColor(R.color.amarelo_1);
	}
	

	public boolean isbTemLegenda() {
		return bTemLegenda;
	}

	/**
	 * Takes effect on a view only when its Resize_ method runs again, because each resize copies
	 * the flag into its view.
	 */
	public void setbTemLegenda(boolean bTemLegenda) {
		this.bTemLegenda = bTemLegenda;
	}

	/**
	 * Returns iCorEscura when the navigator background option is white and iCorClara for any other
	 * option, so text contrasts with the background.
	 */
	public int GetCorClaraEscura(int iCorClara, int iCorEscura)
	{
		if (Model.getPreferences().getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO))
			return iCorEscura;

		return iCorClara;
	}

	/**
	 * Sets the seven scheme colours for the white or black navigator background. For any other
	 * option the colours stay unchanged.
	 */
	public void Seta_CoresDefault(EnumCorFundoNavegador OpCorFundoNavegador)
	{
		switch(OpCorFundoNavegador)
		{
		case CTE_COR_FUNDO_NAVEG_BRANCO:
			iCor_FundoTela = mResouces.getColor(R.color.cinza_pastel);
			iCor_FundoShape = mResouces.getColor(R.color.branco);
			iCor_BordaShape = mResouces.getColor(R.color.cinza_medio);
			iCor_OutrosTextos = mResouces.getColor(R.color.preto);
			iCor_Xoxo = mResouces.getColor(R.color.cinza_bem_escuro);
			iCor_GPS_Pane = mResouces.getColor(R.color.azul_bem_escuro);
			iCor_LetraBotoesCustom = mResouces.getColor(R.color.preto);

			break;

		case CTE_COR_FUNDO_NAVEG_PRETO:
			iCor_FundoTela = mResouces.getColor(R.color.preto);
			iCor_FundoShape = mResouces.getColor(R.color.preto);
			iCor_BordaShape = mResouces.getColor(R.color.cinza_escuro);
			iCor_OutrosTextos = mResouces.getColor(R.color.branco);
			iCor_Xoxo = mResouces.getColor(R.color.branco);
			iCor_GPS_Pane = mResouces.getColor(R.color.azul_bem_escuro);
			iCor_LetraBotoesCustom = mResouces.getColor(R.color.preto);

			break;

		default:
			break;
		}

		// Runs for every option, including unmatched ones, so the default and temp configs always
		// get the current radius, thickness, fill and border colours.
		RegRoundRect_Default.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);		
		RegRoundRect_Default.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		RegRoundRect_Default.setiCor_FundoShape(iCor_FundoShape);
		RegRoundRect_Default.setiCor_BordaShape(iCor_BordaShape);
		
		RegRoundRect_Temp.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);		
		RegRoundRect_Temp.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		RegRoundRect_Temp.setiCor_FundoShape(iCor_FundoShape);
		RegRoundRect_Temp.setiCor_BordaShape(iCor_BordaShape);
	}

	/**
	 * Sets the state background and black text for the three TNav states. Any other state leaves
	 * the view unchanged. Each call builds a new drawable from the state config as it is at that
	 * moment.
	 */
	public void Seta_CorFundo_Para_TextView_CorTNavVariavel(AutoSizeTextView AutoSizeTxtView, EnumTNavEstado TNavEstado)
	{
		switch (TNavEstado)
		{
		case CTE_TNAV_ADIANTADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Adiantado));
			AutoSizeTxtView.setTextColor(Color.BLACK);				
			break;

		case CTE_TNAV_ATRASADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Atrasadox));
			AutoSizeTxtView.setTextColor(Color.BLACK);				
			break;

		case CTE_TNAV_ZERADO_CENTRAL:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Zerado));
			AutoSizeTxtView.setTextColor(Color.BLACK);				
			break;

		default:
			break;
		}
	}

	/**
	 * Sets only the text colour for the three TNav states. Each colour comes from preferences and
	 * passes through GetCorClaraEscura, so it follows the navigator background.
	 */
	public void Seta_CorTexto_CorTNavVariavel(AutoSizeTextView AutoSizeTxtView, EnumTNavEstado TNavEstado)
	{
		//seta cor do texto
		switch (TNavEstado)
		{
		case CTE_TNAV_ADIANTADO:
			AutoSizeTxtView.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorAdiantado_CorClara(), Model.getPreferences().getiCorAdiantado_CorEscura()));				
			break;
		case CTE_TNAV_ATRASADO:
			AutoSizeTxtView.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorAtrasado_CorClara(), Model.getPreferences().getiCorAtrasado_CorEscura()));				
			break;
		case CTE_TNAV_ZERADO_CENTRAL:
			AutoSizeTxtView.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorZerado_CorClara(), Model.getPreferences().getiCorZerado_CorEscura()));				
			break;
		default:
			break;
		}
	}

	/**
	 * Sets only the background for the three TNav states and leaves the text colour as it was.
	 */
	public void Seta_CorFundo_CorTNavVariavel(AutoSizeTextView AutoSizeTxtView, EnumTNavEstado TNavEstado)
	{
		//seta fundo

		switch (TNavEstado)
		{
		case CTE_TNAV_ADIANTADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Adiantado));
			break;
		case CTE_TNAV_ATRASADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Atrasadox));
			break;
		case CTE_TNAV_ZERADO_CENTRAL:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Zerado));
			break;
		default:
			break;
		}
	}

	/**
	 * Places the TNav field with the default border, the scheme text colour and the TNAV caption.
	 * It fits the font to a long sample and shows or hides the field by whether the rect is empty.
	 */
	public void Resize_TNav(Rect RectPlace)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(RectPlace);

		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(RectPlace);
		mText_TNav.setLayoutParams(FrLayParam);

		//Seta cor fundo
    	mText_TNav.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
    	mText_TNav.setTextColor(iCor_OutrosTextos);

		mText_TNav.setTextScaleX(1.2f);

		{
    		mText_TNav.setLegendaText("TNAV");
    		mText_TNav.setbTemLegenda(bTemLegenda);
    		mText_TNav.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
    		mText_TNav.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		}

    	// The font is fitted to a 19-character sample, longer than the 13-character placeholder
    	// set next, so text up to that width fits at this size.
    	float fTextSize = mText_TNav.calcRefitTextSize("Tnav", "xxxxxxxxxxxxxxxxxxx", FrLayParam.width, FrLayParam.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);
    	mText_TNav.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
    	mText_TNav.setText("xxxxxxxxxxxxx");
    	
    	mText_TNav.setAutoSize(true);
    	mText_TNav.setbConfereSizePx(true);

    	mText_TNav.setVisibility(TelaAux.Visivel(bVisivel));
	}

	/**
	 * Places the simulator button and styles it as a slice image. Its visibility is left as it
	 * was, and the Vazio_Dummy result is not used.
	 */
	public void Resize_BotaoSimulador(boolean bVisivelx, Rect RectPlace)
	{
		RectUtil.Vazio_Dummy(RectPlace);
		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(RectPlace);
		btn_VelSimulador.setLayoutParams(FrLayParam);

		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_VelSimulador, RectPlace, true);
	}

	/**
	 * The microphone image fills a squared copy of the rect. Its visibility follows the original
	 * rect.
	 */
	public void Resize_Org_BotMicrofoneOrg(Rect RectPlace)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(RectPlace);

		Rect rTmp = new Rect(RectPlace);
		RectUtil.Enquadra(rTmp);
		
		int i;
		//Padding - em relacao ao Rect original
		{
			i = (int) PxDpUtil.convertDpToPixel(10F, mContext);
			// Padding is 10 dp plus 10% of the shorter side of the original rect. For example, a
			// 200x100 rect with 1 dp = 2 px gives 20 + 10 = 30 px on every side.
			i += (int) (Math.min(RectPlace.width(), RectPlace.height())*.1f);
			img_BotMicrofoneOrgx.setPadding(i,i,i,i);
		}

		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(rTmp);
		img_BotMicrofoneOrgx.setLayoutParams(FrLayParam);

		img_BotMicrofoneOrgx.setVisibility(TelaAux.Visivel(bVisivel));
	}

	/**
	 * Places the PC+ organizer button with black text and sets its visibility by whether the rect
	 * is empty.
	 */
	public void Resize_Org_BotaoPC(Rect RectPlace)
	{

		boolean bVisivel = !RectUtil.Vazio_Dummy(RectPlace);

		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(RectPlace);
		btn_Org_PC.setLayoutParams(FrLayParam);
		
		BtnUtil.AjustaTextoBotao(btn_Org_PC, "PC+", RectPlace, Color.BLACK );

		btn_Org_PC.setVisibility(TelaAux.Visivel(bVisivel));
	}



    /**
     * Lays out the whole opening screen inside one frame. The block is cut into 32 horizontal
     * slices grouped into bands, each band is split into columns, and every text field gets a font
     * fitted to a sample. Visibility comes only from bMostrando, not from rect emptiness. Every
     * view field used here must be non-null.
     */
    public void Resize_AberturaRBD (final Rect RectPai_NaoAlterado, final boolean bMostrando )
    {
        // The outer frame takes the parent coordinates. Everything after this works on a
        // zero-origin copy, because the children are positioned inside that frame.
        Rect RectBloco = new Rect( RectPai_NaoAlterado ) ;
        mFrame_Container_AberturaRBD.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBloco ) ) ;

        // Then use relative coordinates ahead
        RectUtil.TopLeftZero( RectBloco ) ;

        // Leave some margins
        Rect RectBlocoComMargem = new Rect( RectBloco ) ;
        // A 4 dp margin is taken from every side before the block is sliced.
        int iTamMargem = (int) PxDpUtil.convertDpToPixel( 4, mContext ) ;
        RectUtil.TiraTodosLados( RectBlocoComMargem, iTamMargem ) ;

        // This is where we will place the divisors later.
        ArrayList<Rect> aListaRects = new ArrayList<>() ;

        // Separate in vertical into many rows
        RectUtil.DistribuiVertical_N( aListaRects, 32, RectBlocoComMargem, false );

        // Put together what is needed
        Rect RectRelogio         = RectUtil.JuntaRect( aListaRects.get(0), aListaRects.get( 2) ) ;
        // Slice map: the clock takes slices 0-2. Single-slice dividers at 3, 6, 15, 18, 22 and 25
        // separate the number/category band (4-5), the message (7-14, the largest band), the
        // extra-data row (16-17), the start row (19-21), the status row (23-24) and the footer
        // (26-31). Every index from 0 to 31 is used once, so changing the count of 32 means
        // renumbering all of them.
        Rect RectDivisorHoraCmp  =                     aListaRects.get(3) ;
        Rect RectCmp_E_Cat       = RectUtil.JuntaRect( aListaRects.get(4), aListaRects.get( 5) ) ;
        Rect RectDivisorCmpFalta =                     aListaRects.get(6) ;
        Rect RectFalta           = RectUtil.JuntaRect( aListaRects.get(7), aListaRects.get(14) ) ;
        Rect RectDivisorFaltaLar =                     aListaRects.get(15) ;
        Rect RectDadosNANOE      = RectUtil.JuntaRect( aListaRects.get(16), aListaRects.get(17) ) ;
        Rect RectDivisorNANO     =                     aListaRects.get(18) ;
        Rect RectLargada         = RectUtil.JuntaRect( aListaRects.get(19), aListaRects.get(21) ) ;
        Rect RectDivisorLargAPP  =                     aListaRects.get(22) ;
        Rect RectStatusDiaBotoes = RectUtil.JuntaRect( aListaRects.get(23), aListaRects.get(24) ) ;
        Rect RectDivisorAplsAbreCat =                  aListaRects.get(25) ;
        Rect RectRodape          = RectUtil.JuntaRect( aListaRects.get(26), aListaRects.get(31) ) ;

        // -----------------------------------------------------------------------------------------
        // Split the new rects into even smaller ones (horizontally)
        // -----------------------------------------------------------------------------------------
        float fPropEsqDir = 0.7f ;

        // The clock row is split in three: a middle rect with weight 0.7 between two logos. Then
        // 10% of the middle width is cut from its sides so the time does not touch the logos.
        Rect RectLogoHoraEsq = new Rect() ;
        Rect RectHoraRelogio = new Rect() ;
        Rect RectLogoHoraDir = new Rect() ;
        RectUtil.DistribuiHorizontalTresPesoMeio( RectLogoHoraEsq, RectHoraRelogio, fPropEsqDir, RectLogoHoraDir, RectRelogio, 0.00f, true ) ;
        // Apply a margin to the text
        RectUtil.TiraDirEsq( RectHoraRelogio, (int) (RectHoraRelogio.width()*0.10f) ) ;

        // The number/category row puts the opening time on the left, the number in the middle with
        // weight 0.5 and the category on the right, with a 0.03 gap argument.
        Rect RectCmp       = new Rect() ;
        Rect RectHoraAbre  = new Rect() ;
        Rect RectCategoria = new Rect() ;
        RectUtil.DistribuiHorizontalTresPesoMeio( RectHoraAbre, RectCmp, 0.50f, RectCategoria, RectCmp_E_Cat, 0.03f, true ) ;

        // The extra-data row puts the device number on the left, the opening-file version in the
        // middle with weight 0.33 and the update button on the right. The version then loses 10%
        // of its width as side margin.
        Rect RectNanoBox            = new Rect() ;
        Rect RectVersaoArqAbertura  = new Rect() ;
        Rect RectBotaoAtualizar     = new Rect() ;
        RectUtil.DistribuiHorizontalTresPesoMeio( RectNanoBox, RectVersaoArqAbertura, 0.33f, RectBotaoAtualizar, RectDadosNANOE, 0.00f, true ) ;
        RectUtil.TiraDirEsq( RectVersaoArqAbertura, (int) (RectVersaoArqAbertura.width() *0.10f) ) ;     // Margin

        // The start row puts the start time between two logos, with weight 0.7. The same
        // start-time rect is also given to the app-list button further down.
        Rect RectLogoLarEsq = new Rect() ;
        Rect RectLarHora    = new Rect() ;
        Rect RectLogoLarDir = new Rect() ;
        RectUtil.DistribuiHorizontalTresPesoMeio( RectLogoLarEsq, RectLarHora, 0.70f, RectLogoLarDir, RectLargada, 0.00f, true ) ;
        // Side margin of the start-time field, 10% of its width.
        int iTamMargem_LarHora = (int) (RectLarHora.width() *0.10f) ;
        RectUtil.TiraDirEsq( RectLarHora, iTamMargem_LarHora ) ;

        // The status row is split twice. First come the day, a middle block with weight 0.7 and
        // the status icon. The middle block then splits into the sheet version (weight 0.54) and
        // the menu button, each narrowed a little.
        Rect RectDiaProva             = new Rect() ;
        Rect RectVersaoArqPlanilha    = new Rect() ;
        Rect RectIconeStatusNet       = new Rect() ;
        Rect RectBotao_AberturaMENU   = new Rect() ;

            Rect RectDiaProva_E_ArqVersão = new Rect() ;
            RectUtil.DistribuiHorizontalTresPesoMeio( RectDiaProva, RectDiaProva_E_ArqVersão, 0.7f, RectIconeStatusNet, RectStatusDiaBotoes, 0.00f , true ) ;
            RectUtil.DistribuiHorizontalPesoEsq( RectVersaoArqPlanilha,  0.54f, RectBotao_AberturaMENU, RectDiaProva_E_ArqVersão, 0.00f, true ) ;
                int iTamMargem_RotuloDir = (int) ( RectVersaoArqPlanilha.width() *0.10f) ;
            RectUtil.TiraDirEsq( RectVersaoArqPlanilha, iTamMargem_RotuloDir ) ;

            // Botao Menu
            RectUtil.TiraDirEsq( RectBotao_AberturaMENU, (int)(RectBotao_AberturaMENU.width()*0.05f) ) ;


        // The footer holds two logos side by side with a 0.10 gap argument. The second logo is
        // then shrunk by ReduzPercentual with 0.20.
        Rect RectLogoSertoes = new Rect() ;
        Rect RectLogoTotemx  = new Rect() ;
        RectUtil.DistribuiHorizontal( RectLogoSertoes, RectLogoTotemx, RectRodape, 0.10f, true ) ;
        RectUtil.ReduzPercentual( RectLogoTotemx, 0.20f ) ;





        // -----------------------------------------------------------------------------------------
        // Time for the logos to take what is theirs
        // -----------------------------------------------------------------------------------------
        // Left logo to the left of the hour
        mImage_AberturaRBD_LogoHora_Esquerdo.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoHoraEsq ) ) ;

        // The hour, between the two logos
        vtf_AberturaRBD_HoraDoDia_Relogio.setLayoutParams( LayoutUtil.NovoFrameLayout( RectHoraRelogio ) ) ;

        // Right logo to the right of the hour
        mImage_AberturaRBD_LogoHora_Direito.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoHoraDir ) );

            // Only the time-of-day field keeps autosize on. The other opening fields turn it off
            // and keep the size fitted here from their samples.
            float fSize = vtf_AberturaRBD_HoraDoDia_Relogio.calcRefitTextSize( "AbreDia", "19/08/2026 00:00:00",
                                                                               RectHoraRelogio.width(), RectHoraRelogio.height(),
                                                                               fFolgaTextVertical, fFolgaTextHorizontal, 1000 ) ;
            vtf_AberturaRBD_HoraDoDia_Relogio.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setText( "19/08/2026 12:34:56" ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setAutoSize( true ) ;
        // The caption is forced to show in black, independent of bTemLegenda, because the opening
        // screen always labels its fields.
        vtf_AberturaRBD_HoraDoDia_Relogio.setLegendaText( "HORA DO DIA ( TRUX )" ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setbTemLegenda( true ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;



        // -----------------------------------------------------------------------------------------
        // Dividers
        // -----------------------------------------------------------------------------------------
        int iTamDividerHorizontal = (int) (RectDivisorHoraCmp.height() *0.35f) ;
        int iTamDividerVerticalEsq = (int) (RectDivisorHoraCmp.width() *0.05f) ;

        RectUtil.TiraCimaBaixo( RectDivisorHoraCmp,   iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorCmpFalta,  iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorFaltaLar,  iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorNANO,      iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorLargAPP,   iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorAplsAbreCat,   iTamDividerHorizontal ) ;

        RectUtil.TiraDirEsq( RectDivisorHoraCmp,  iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorCmpFalta, iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorFaltaLar, iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorNANO,     iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorLargAPP,  iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorAplsAbreCat,  iTamDividerVerticalEsq ) ;

        // Each divider view takes its trimmed slice, which leaves a thin line between the bands it
        // separates.
        vw_AberturaRBD_divisor_horadia_cmp.setLayoutParams(    LayoutUtil.NovoFrameLayout( RectDivisorHoraCmp ) ) ;

        vw_AberturaRBD_divisor_cmp_texto_falta.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDivisorCmpFalta ) ) ;
        vw_AberturaRBD_divisor_texto_falta_largada.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDivisorFaltaLar ) ) ;

        vw_AberturaRBD_divisor_texto_para_dados_extras_NanoBoxID.setLayoutParams(LayoutUtil.NovoFrameLayout(RectDivisorNANO));

        vw_AberturaRBD_divisor_largada_logo.setLayoutParams(   LayoutUtil.NovoFrameLayout( RectDivisorLargAPP ) ) ;
        vw_AberturaRBD_divisor_acima_versao_planilha.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDivisorAplsAbreCat ) ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for Cmp
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Cmp.setLayoutParams( LayoutUtil.NovoFrameLayout( RectCmp ) ) ;
            // A three-digit sample fixes the font for this field. With autosize off, the size
            // stays as computed here.
            String sMaiorNomeCmp = "999" ;
            fSize = vtf_AberturaRBD_Cmp.calcRefitTextSize( "AbreCmp", sMaiorNomeCmp,
                                                                 RectCmp.width(), RectCmp.height(),
                                                                 fFolgaTextVertical, fFolgaTextHorizontal, 1000 ) ;
            vtf_AberturaRBD_Cmp.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_Cmp.setText( sMaiorNomeCmp ) ;
        vtf_AberturaRBD_Cmp.setAutoSize( false ) ;
        vtf_AberturaRBD_Cmp.setLegendaText( "NUM" ) ;
        vtf_AberturaRBD_Cmp.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Cmp.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Cmp.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Cmp.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for category
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Categoria.setLayoutParams( LayoutUtil.NovoFrameLayout( RectCategoria ) ) ;
            // The category font is fitted to a three-letter sample. The placeholder set after it
            // has the same length.
            String sMaiorNomeCat = "XXX" ;
            fSize = vtf_AberturaRBD_Categoria.calcRefitTextSize("AbreCt", sMaiorNomeCat,
                                                                            RectCategoria.width(), RectCategoria.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_Categoria.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;

        vtf_AberturaRBD_Categoria.setText( "XHY" ) ;
        vtf_AberturaRBD_Categoria.setAutoSize( false ) ;
        vtf_AberturaRBD_Categoria.setLegendaText( "CAT" ) ;
        vtf_AberturaRBD_Categoria.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Categoria.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Categoria.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Categoria.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;



        //----------------------------------------------------------------------------------------
        // Version of the opening file
        // -----------------------------------------------------------------------------------------


        vtf_AberturaRBD_VersaoArqAbertura.setLayoutParams( LayoutUtil.NovoFrameLayout( RectVersaoArqAbertura ) ) ;
            // A two-digit sample fixes the font of the opening-file version.
            String sMaiorVersao = "10" ;
            fSize = vtf_AberturaRBD_VersaoArqAbertura.calcRefitTextSize("AbreVerX", sMaiorVersao,
                                                                            RectVersaoArqAbertura.width(), RectVersaoArqAbertura.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_VersaoArqAbertura.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;

        vtf_AberturaRBD_VersaoArqAbertura.setText( "XHY" ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setAutoSize( false ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setLegendaText( "VERSAO DESTE" ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setbTemLegenda( true ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for NanoBoxID
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_nanoBoxNSx.setLayoutParams( LayoutUtil.NovoFrameLayout( RectNanoBox ) ) ;
            // A four-digit sample fixes the font of the device number field.
            String sMaiorNanoBox = "6999" ;
            fSize = vtf_AberturaRBD_nanoBoxNSx.calcRefitTextSize("Abrenano", sMaiorNanoBox,
                                                                            RectNanoBox.width(), RectNanoBox.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_nanoBoxNSx.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_nanoBoxNSx.setText( "XHY" ) ;
        vtf_AberturaRBD_nanoBoxNSx.setAutoSize( false ) ;
        // Only the caption changes with the build flavour; sizing and placement are the same in
        // both cases.
        if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == true )
            vtf_AberturaRBD_nanoBoxNSx.setLegendaText( "TRUX NS" );
        else
            vtf_AberturaRBD_nanoBoxNSx.setLegendaText( "NANO BOX" ) ;

        vtf_AberturaRBD_nanoBoxNSx.setbTemLegenda( true ) ;
        vtf_AberturaRBD_nanoBoxNSx.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_nanoBoxNSx.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_nanoBoxNSx.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // vtf_AberturaRBD_Botao_Atualizar
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Botao_Atualizar.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBotaoAtualizar ) ) ;

        // White label colour, reused below for the menu button.
        int             Cor_Branca      = 0xFFFFFFFF ;
        String          sTextoAtualizarBtn  = "ATUALIZAR" ;
        BtnUtil.AjustaTextoBotao( vtf_AberturaRBD_Botao_Atualizar, sTextoAtualizarBtn, RectBotaoAtualizar, Cor_Branca ) ;


        //----------------------------------------------------------------------------------------
        // vtf_AberturaRBD_BotaoListasAppsProibidos
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_BotaoListasAppsProibidos.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLarHora ) ) ;
        // Placed in RectLarHora, the same rect the start-time field receives below, so the two
        // views occupy the same area.
        sTextoAtualizarBtn  = "LISTA APPS" ;
        BtnUtil.AjustaTextoBotao( vtf_AberturaRBD_BotaoListasAppsProibidos, sTextoAtualizarBtn, RectLarHora, Color.YELLOW ) ;


        //----------------------------------------------------------------------------------------
        // Calculate size for vtf_AberturaRBD_HoraAbreRBD
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_HoraAbreRBD.setLayoutParams( LayoutUtil.NovoFrameLayout( RectHoraAbre ) ) ;
        // One sample string fixes the font of the opening time and also serves as its placeholder
        // text.
        String sMaiorHoraAbreRBD = "99/99/2000 11:45:23" ;
            fSize = vtf_AberturaRBD_HoraAbreRBD.calcRefitTextSize("AbreAbre", sMaiorHoraAbreRBD,
                                                                            RectHoraAbre.width(), RectHoraAbre.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_HoraAbreRBD.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_HoraAbreRBD.setText( sMaiorHoraAbreRBD ) ;
        vtf_AberturaRBD_HoraAbreRBD.setAutoSize( false ) ;
        vtf_AberturaRBD_HoraAbreRBD.setLegendaText( "ABRE RBD" ) ;
        vtf_AberturaRBD_HoraAbreRBD.setbTemLegenda( true ) ;
        vtf_AberturaRBD_HoraAbreRBD.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_HoraAbreRBD.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_HoraAbreRBD.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;


        //----------------------------------------------------------------------------------------
        // Logo de largada
        // -----------------------------------------------------------------------------------------
        mImage_AberturaRBD_LogoLargada_Esquerdo.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoLarEsq ) );

        //----------------------------------------------------------------------------------------
        // vtf_AberturaRBD_HoraLargada
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_HoraLargada.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLarHora ) ) ;
            // The start time is fitted to its own date-time sample, which has the same length as
            // the opening-time sample.
            String sMaiorHoraLargada = "99/99/2013 00:00:00" ;
            fSize = vtf_AberturaRBD_HoraLargada.calcRefitTextSize("AbreLarg", sMaiorHoraLargada,
                                                                            RectLarHora.width(), RectLarHora.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_HoraLargada.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_HoraLargada.setText( sMaiorHoraAbreRBD ) ;
        vtf_AberturaRBD_HoraLargada.setAutoSize( false ) ;
        vtf_AberturaRBD_HoraLargada.setLegendaText( "LARGADA" ) ;
        vtf_AberturaRBD_HoraLargada.setbTemLegenda( true ) ;
        vtf_AberturaRBD_HoraLargada.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_HoraLargada.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_HoraLargada.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        // Status - icone de status do sistemas
        imgIconStatusNET.setLayoutParams( LayoutUtil.NovoFrameLayout( RectIconeStatusNet ) ) ;

        // Botao de "abrir menu"
        vtf_AberturaRBD_Botao_Menu.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBotao_AberturaMENU ) ) ;
        // The menu button uses the same white label colour as the update button.
        BtnUtil.AjustaTextoBotao( vtf_AberturaRBD_Botao_Menu, "Menu", RectBotao_AberturaMENU, Cor_Branca ) ;


        //----------------------------------------------------------------------------------------
        // Calculate size for vtf_AberturaRBD_Versao_ArquivoPlanilha
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLayoutParams( LayoutUtil.NovoFrameLayout( RectVersaoArqPlanilha ) ) ;
        // A two-digit sample fixes the font of the sheet version field.
        String sMaiorVersaoRBD  = "00" ;
        fSize = vtf_AberturaRBD_Versao_ArquivoPlanilha.calcRefitTextSize("AbreLarg", sMaiorVersaoRBD,
                                                                            RectVersaoArqPlanilha.width(), RectVersaoArqPlanilha.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_Versao_ArquivoPlanilha.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setText( sMaiorVersaoRBD ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setAutoSize( false ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLegendaText( "VER RBD" ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for Dia da Prova
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Dia_Da_Prova.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDiaProva ) ) ;
            // A two-digit sample fixes the font of the day field.
            String sMaiorDiaProva = "00" ;
            fSize = vtf_AberturaRBD_Dia_Da_Prova.calcRefitTextSize("AbreLarg", sMaiorDiaProva,
                                                                            RectDiaProva.width(), RectDiaProva.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_Dia_Da_Prova.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setText( sMaiorDiaProva ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setAutoSize( false ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setLegendaText( "DIA" ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;


        // Right start logo, mirroring the left one placed earlier in the start row.
        mImage_AberturaRBD_LogoLargada_Direito.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoLarDir ) ) ;

        //----------------------------------------------------------------------------------------
        // The FALTA message
        // -----------------------------------------------------------------------------------------
        mtext_AberturaRBD_Mensagem_Falta.setLayoutParams( LayoutUtil.NovoFrameLayout( RectFalta ) ) ;

        // A helper view used only to measure the text size
        vtf_Calculo_Size_Letra.setVisibility( View.VISIBLE ) ;
        // mtext_AberturaRBD_Mensagem_Falta is a plain TextView, so a AutoSizeTextView is given the same rect
        // just to compute the font. The computed size is then copied to the TextView. The helper
        // is made visible only for this measurement.
        vtf_Calculo_Size_Letra.setLayoutParams( LayoutUtil.NovoFrameLayout( RectFalta ) ) ;
        // The sample includes padding words so that the fitted font leaves room around the real
        // time-left message.
        String sMaiorMsgFalta = "xxxxxx Faltam 23 min xxxxxxxx" ;
        fSize = vtf_Calculo_Size_Letra.calcRefitTextSize("AbreFalta", sMaiorMsgFalta,
                                                 RectFalta.width(), RectFalta.height(),
                fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
        // Copies the size measured on the helper into the plain TextView, which cannot fit itself.
        mtext_AberturaRBD_Mensagem_Falta.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;

        // --------------------------------------------
        mImage_AberturaRBD_LogoTotemx.setLayoutParams(  LayoutUtil.NovoFrameLayout( RectLogoTotemx  ) ) ;
        mImage_AberturaRBD_LogoSertoes.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoSertoes ) ) ;
        // Hides the helper again. It stays visible only from the measurement above until this
        // line, all within this call.
        vtf_Calculo_Size_Letra.setVisibility( View.GONE ) ;


        // -----------------------------------------------------------------------------------------
        // After adjusting and resizing, show or hide the container
        // -----------------------------------------------------------------------------------------
        mFrame_Container_AberturaRBD.setVisibility( TelaAux.Visivel( bMostrando ) ) ;
        // The message gets a short placeholder after its font size was set above.
        mtext_AberturaRBD_Mensagem_Falta.setText( "xxx" ) ;
    }

    // *************************************************************************************
    // Botões de produção: relogio em cima, auto teste embaixo
    public void Resize_Producaox(Rect rDesiredRect)
    {
        // Places the production container, then stacks the clock button above the self-test button
        // inside it. The container is shown only on production builds, whatever the rect.
        mFrame_Container_Producaox.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));

        Rect rBase = new Rect(rDesiredRect);
        RectUtil.TopLeftZero(rBase);
        // The margin is a tenth of the height. For example, a 200 px tall rect loses 20 px on each
        // side, top and bottom, leaving 160 px of height.
        int iFolga = rBase.height() / 10;
        RectUtil.TiraDirEsq(rBase, iFolga);
        RectUtil.TiraCimaBaixo(rBase, iFolga);

        Rect rRelogio   = new Rect(rBase);
        Rect rAutoTeste = new Rect(rBase);
        // Splits the inner rect in half, then takes half a margin from the facing edges. In the
        // example above, the buttons end up about 70 px tall with a 10 px gap between them.
        RectUtil.DistribuiVerticalPesoCima(rRelogio, 0.5F, rAutoTeste, rBase, true);

        int iMeiaFolga = iFolga / 2;
        RectUtil.TiraBaixo(rRelogio, iMeiaFolga);
        RectUtil.TiraCima(rAutoTeste, iMeiaFolga);

        btn_Producao_AutoTeste_Abrir_Relogio.setLayoutParams(LayoutUtil.NovoFrameLayout(rRelogio));
        BtnUtil.AjustaTextoBotao(btn_Producao_AutoTeste_Abrir_Relogio, "RELOGIO", rRelogio, Color.BLACK);

        btn_Producao_AutoTeste_Apre_Popupx.setLayoutParams(LayoutUtil.NovoFrameLayout(rAutoTeste));
        BtnUtil.AjustaTextoBotao(btn_Producao_AutoTeste_Apre_Popupx, "AUTO TESTE", rAutoTeste, Color.BLACK);

        mFrame_Container_Producaox.setVisibility(TelaAux.Visivel(FlavorUtils.isSoftProducao()));
    }

    // *************************************************************************************
    public void Resize_Org_Filtro_Sentido(Rect rDesiredRect)
    {
        // Places the direction filter group. It sets the layout, then the two state drawables,
        // then setRect with the parent-coordinate rect, and finally visibility by whether the rect
        // is empty.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        FrameLayout.LayoutParams lParams  =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        // Pré aplica
        mFrame_Container_grupo_filtro_tulipa_sentido.setLayoutParams(lParams);
        // Loads fresh drawables on every call, so this group does not share drawable instances
        // with the type filter below.
        Drawable DrawSolto = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        Drawable DrawApert = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);

        mFrame_Container_grupo_filtro_tulipa_sentido.setDrawSoltoApertado(DrawSolto, DrawApert);

        mFrame_Container_grupo_filtro_tulipa_sentido.setRect(rDesiredRect, true, 0.05F, 0.16F);


        mFrame_Container_grupo_filtro_tulipa_sentido.setVisibility(TelaAux.Visivel(bVisivel));

    }

    public void Resize_Org_Filtro_Tipo(Rect rDesiredRect)
    {
        // Same steps as the direction filter, applied to the type filter group with the same
        // drawables and setRect arguments.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        FrameLayout.LayoutParams lParams  =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        // Pré aplica
        mFrame_Container_grupo_filtro_tulipa_tipo.setLayoutParams(lParams);
        Drawable DrawSolto = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        Drawable DrawApert = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);

        mFrame_Container_grupo_filtro_tulipa_tipo.setDrawSoltoApertado(DrawSolto, DrawApert);
        mFrame_Container_grupo_filtro_tulipa_tipo.setRect(rDesiredRect, true, 0.05F, 0.16F);

        mFrame_Container_grupo_filtro_tulipa_tipo.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // *************************************************************************************
    public void Resize_VelInstantanea(Rect rDesiredRect)
    {
        // Places the instantaneous speed and its alert text over the same rect. It applies the
        // default background and the speed font, fits the size to three digits and clears the band
        // cache.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        FrameLayout.LayoutParams lParams = LayoutUtil.NovoFrameLayout(rDesiredRect);

        mText_VelInst.setLayoutParams(lParams);
        mText_VelSimulada_Alerta.setLayoutParams( LayoutUtil.NovoFrameLayout(rDesiredRect) );

        mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default));

        mText_VelInst.setLegendaText("VEL");
        mText_VelInst.setbTemLegenda(bTemLegenda);
        mText_VelInst.setLegendaColor(GetCorClaraEscura(iLegendaCorClara,iLegendaCorEscura));
        mText_VelInst.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        // The speed typeface follows the km GPS font option, through Font_Velocidades.
        mText_VelInst.setTypeface(Font_Velocidades("VelInst"));
        mText_VelInst.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorVelInst_CorClara(), Model.getPreferences().getiCorVelInst_CorEscura()));
        mText_VelInst.setTextScaleX((float)1.1);
        float fTextSize = mText_VelInst.calcRefitTextSize("VelGPS", "199", lParams.width, lParams.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        mText_VelInst.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
        mText_VelInst.setText("");

        mText_VelInst.setAutoSize(false);

        mText_VelInst.setVisibility(TelaAux.Visivel(bVisivel));
        // Forces the next Refresh_VelInst_CorFaixa to repaint, because the background was just
        // replaced with the default one.
        iVelInst_FaixaAplicada = -1;
    }

    // ============================================================================
    // Cor da velocidade instantanea conforme a faixa; só reaplica quando a faixa muda
    public void Refresh_VelInst_CorFaixa(int iFaixaIndex)
    {
        // Skips work when the band has not changed since the last call or resize.
        if (iFaixaIndex == iVelInst_FaixaAplicada ) return;
        iVelInst_FaixaAplicada = iFaixaIndex;

        // Each band builds a fresh copy of the default config, so changing the fill here never
        // alters RegRoundRect_Default.
        TRegBordaCfg Reg_RCT = new TRegBordaCfg(RegRoundRect_Default);

        // Bands 1 and 2 use verde_claro_medio, 3 uses amarelo_2 and 4 uses vermelho_claro, all
        // with black text. Any other value, such as 0, falls to the default background and the
        // scheme text colour.
        switch (iFaixaIndex)
        {
            case 1:
            case 2:     // Verde
                Reg_RCT.setiCor_FundoShape(mResouces.getColor(R.color.verde_claro_medio));
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
                mText_VelInst.setTextColor(Color.BLACK);
                break;

            case 3:     // Amarelo
                Reg_RCT.setiCor_FundoShape(mResouces.getColor(R.color.amarelo_2));
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
                mText_VelInst.setTextColor(Color.BLACK);
                break;

            case 4:     // VERMELHO
                Reg_RCT.setiCor_FundoShape(mResouces.getColor(R.color.vermelho_claro));
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
                mText_VelInst.setTextColor(Color.BLACK);
                break;

            default:
                mText_VelInst.setTextColor(iCor_OutrosTextos);
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
        }
        // Logs every band change so colour switches can be traced.
        Lg.LoggerCONTROL(true, 3,2,"kkkRX_RD_TRUX","VELINST cor aplicada faixa="+iFaixaIndex);
    }

    // ===========================================================================================
    public void Resize_BloqueioDeTela(boolean bTelaBloqueada, Rect rDesiredRect)
    {
        // An empty rect forces the lock view hidden, whatever the caller asked for.
        bTelaBloqueada =                    (!RectUtil.Vazio_Dummy(rDesiredRect)) ? bTelaBloqueada : false;

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        mView_BloqueioTelax.setLayoutParams(lParams);
        mView_BloqueioTelax.setVisibility(TelaAux.Visivel(bTelaBloqueada));
    }

    // ===========================================================================================
    public void Resize_KitAvisoSemSinal(boolean bMostrar, Rect rDesiredRect)
    {
        // The warning shows only if both the caller asks for it and the rect is not empty. Its
        // font is fitted to the full SEM SINAL BLUETOOTH label.
        bMostrar = (!RectUtil.Vazio_Dummy(rDesiredRect)) ? bMostrar : false;

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        mText_AvisoSemSinal.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(mText_AvisoSemSinal, "SEM SINAL BLUETOOTH", rDesiredRect, Color.YELLOW);
        mText_AvisoSemSinal.setAutoSize(true);
        mText_AvisoSemSinal.setVisibility(TelaAux.Visivel(bMostrar));
    }

    // ===========================================================================================
    // Botão de saida no canto inferior direito (10mm x 14mm)
    public void Resize_BotaoSairEstouAqui(boolean bMostrar, Rect rDesiredRect)
    {
        // An empty rect hides the exit button even when bMostrar is true.
        bMostrar = (!RectUtil.Vazio_Dummy(rDesiredRect)) ? bMostrar : false;

        // Both sizes are taken from the x component of convertMMToPx.
        int iAlturaPx  = PxDpUtil.convertMMToPx(10.0F, mContext).x;
        int iLarguraPx = PxDpUtil.convertMMToPx(14.0F, mContext).x;

        Rect rBotao = new Rect(rDesiredRect);
        // Anchors the button to the bottom-right corner of the rect. For example, if 10 mm is 63
        // px and 14 mm is 88 px, a rect ending at (1000, 600) gives a button from (912, 537) to
        // (1000, 600).
        rBotao.top  = rBotao.bottom - iAlturaPx;
        rBotao.left = rBotao.right - iLarguraPx;

        mText_BotaoExitAutoEstouAquix.setLayoutParams(LayoutUtil.NovoFrameLayout(rBotao));
        // The font is fitted to the longest label, SAIR (30s). The text is then replaced by a
        // placeholder, so later text changes are shown at that size.
        BtnUtil.AjustaTextoBotao(mText_BotaoExitAutoEstouAquix, "SAIR (30s)", rBotao, Color.YELLOW);
        mText_BotaoExitAutoEstouAquix.setAutoSize(true);
        mText_BotaoExitAutoEstouAquix.setText("xx");
        mText_BotaoExitAutoEstouAquix.setVisibility(TelaAux.Visivel(bMostrar));
    }

    // ===========================================================================================
    public void Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR(Rect rDesiredRect)
    {
        // Lays out the road book list, lets the listener react to the new rect before visibility
        // changes, and then shows or hides the list.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        listViewRoadBook.setLayoutParams(lParams);
        // No final
        listenerExterno.onResizeListRBE(rDesiredRect);
        listViewRoadBook.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_List_Lib_Tulipax(Rect rDesiredRect)
    {
        // Same order as the road book list: layout, then the listener callback, then visibility.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        listViewLibOrg.setLayoutParams(lParams);
        // No final
        listenerExterno.onResizeListLibOrg(rDesiredRect);
        listViewLibOrg.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_BotDisparaFoto(Rect rDesiredRect)
    {
        // Places the photo button as a slice image and sets its visibility by whether the rect is
        // empty.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        btn_Org_DispararFoto_Obsoleto.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));
        BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_Org_DispararFoto_Obsoleto, rDesiredRect, true);
        btn_Org_DispararFoto_Obsoleto.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_FrameContainer_CameraPreview_Obsoleto(Rect rDesiredRect)
    {
        // Sets only the layout and visibility of the camera preview container.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        mFrame_Container_Camera_Preview_Obsoleto.setLayoutParams(lParams);
        mFrame_Container_Camera_Preview_Obsoleto.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_BotaoREFx(Rect rDesiredRect)
    {
        FrameLayout.LayoutParams lParams;

        // Organizer text button with a fixed label and black text. The PMM+ and LAP CONF methods
        // below follow the same steps.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        this.btn_Org_REFx.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(btn_Org_REFx, "REF+",  rDesiredRect, Color.BLACK);
        btn_Org_REFx.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_BotaoPMMx(Rect rDesiredRect)
    {
        FrameLayout.LayoutParams lParams;
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        this.btn_Org_PMMx.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(btn_Org_PMMx, "PMM+",  rDesiredRect, Color.BLACK);
        btn_Org_PMMx.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_Botao_LapConferenciax(Rect rDesiredRect)
    {
        FrameLayout.LayoutParams lParams;
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        this.btn_Org_Lap_Conferenciax.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(btn_Org_Lap_Conferenciax, "LAP CONF",  rDesiredRect, Color.BLACK);
        btn_Org_Lap_Conferenciax.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    // Seta do GPS com duas linhas de texto
    public void Resize_GpsSeta(Rect rDesiredRect)
    {
        // Builds the GPS arrow frame: an arrow area and a two-line text area, laid out stacked in
        // portrait or side by side in landscape. It resets the arrow's first-reading flag, so the
        // next angle snaps into place instead of being taken as a turn.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        mFrame_Container_GpsSeta.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));
        // Frame background in branco_gelo behind the arrow and the texts.
        mFrame_Container_GpsSeta.setBackgroundColor(mContext.getResources().getColor(R.color.branco_gelo));

        // Determina internas
        Rect rBase = new Rect(rDesiredRect);
        RectUtil.TopLeftZero(rBase);
        // Works in frame-relative coordinates with an inner margin of twice the border gap.
        RectUtil.TiraTodosLados(rBase, iFolgaEntreBordas * 2);

        // Portrait means the inner rect is narrower than it is tall. A square counts as landscape.
        boolean bEmPe = (rBase.width() < rBase.height());

        Rect rSobra;

        // Quadros Texto = Metade inferior OU direita
        Rect rTextos_DropMenorQue  =  new Rect();
        Rect rSeta                 =  new Rect();

        // Cima (ou esquerda): Seta
        // Baixo (ou direita): Texto 2 linhas
        if ( bEmPe )
        {
            // Em pe
            RectUtil.DistribuiVerticalPesoCima(rSeta, (float)0.62, rTextos_DropMenorQue, rBase, true);
           } else
           {
               // Deitado
               RectUtil.DistribuiHorizontalPesoEsq(rSeta,(float) 0.62, rTextos_DropMenorQue, rBase, (float)0.0, true);
            }

        // Determina as 2 linhas dos textos: a 1 sobre a 2
        Rect rLinha1 = new Rect();
        Rect rLinha2 = new Rect();

        RectUtil.DistribuiVerticalPesoCima(rLinha1, (float)0.50, rLinha2, rTextos_DropMenorQue, true);

        // Seta enquadrada e centralizada no seu quadro
        rSobra = new Rect(rSeta);
        // The arrow rect is squared and centred in its area, so rotation does not distort it. For
        // example, a 300x310 area gives a 300x300 square with 5 px above and below.
        RectUtil.Enquadra(rSobra);
        RectUtil.CentralizaVertical_E_Horizontal(rSobra, rSeta);

        img_GpsSeta_Ponteiro.setLayoutParams(LayoutUtil.NovoFrameLayout(rSobra));
        // The pointer gets 2% padding. On a 300 px square that is 6 px.
        int iPad = (int)(rSobra.width() * 0.02F);
        img_GpsSeta_Ponteiro.setPadding(iPad, iPad, iPad, iPad);
        img_GpsSeta_Ponteiro.setBackgroundColor(Color.TRANSPARENT);

        img_GpsSeta_Circulo.setLayoutParams(LayoutUtil.NovoFrameLayout(rSobra));
        // The circle gets one sixth as padding, so it draws smaller than the pointer. On a 300 px
        // square that is 50 px per side.
        iPad = (int)(rSobra.width() * 0.1667F);
        img_GpsSeta_Circulo.setPadding(iPad, iPad, iPad, iPad);
        img_GpsSeta_Circulo.setBackgroundColor(Color.TRANSPARENT);

        mText_GpsSeta_Linha1.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinha1));
        mText_GpsSeta_Linha2.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinha2));

        // Each line is fitted to its own sample, a code and a distance.
        float fTextSize1 = mText_GpsSeta_Linha1.calcRefitTextSize("gpsseta1", "FTE-9999", rLinha1.width(), rLinha1.height(), fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        float fTextSize2 = mText_GpsSeta_Linha2.calcRefitTextSize("gpsseta2", "199.9Km", rLinha2.width(), rLinha2.height(), fFolgaTextVertical, fFolgaTextHorizontal, 1000);

        // Both lines use the smaller of the two fitted sizes, so they look the same.
        fTextSize1 = Math.min(fTextSize1, fTextSize2);

        mText_GpsSeta_Linha1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize1);
        mText_GpsSeta_Linha2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize1);

        // Geral dos textos
        mText_GpsSeta_Linha1.setTextScaleX((float)1.2);
        mText_GpsSeta_Linha2.setTextScaleX((float)1.2);
        mText_GpsSeta_Linha1.setTextColor(Color.BLACK);
        mText_GpsSeta_Linha2.setTextColor(Color.BLACK);
        // The two lines get different backgrounds: cinza_pastel on top and the marker yellow
        // below.
        mText_GpsSeta_Linha1.setBackgroundColor(mResouces.getColor(R.color.cinza_pastel));
        mText_GpsSeta_Linha2.setBackgroundColor(mResouces.getColor(R.color.paint_amarelo_marcador));
        mText_GpsSeta_Linha1.setText("");
        mText_GpsSeta_Linha2.setText("");

        mText_GpsSeta_Linha1.setbTemLegenda(false);
        mText_GpsSeta_Linha1.setLegendaColor(GetCorClaraEscura(iLegendaCorClara,iLegendaCorEscura));

        mText_GpsSeta_Linha1.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        mText_GpsSeta_Linha2.setbTemLegenda(false);
        img_GpsSeta_Ponteiro.setVisibility(View.VISIBLE);
        mText_GpsSeta_Linha1.setVisibility(View.VISIBLE);
        mText_GpsSeta_Linha2.setVisibility(View.VISIBLE);

        // Stops any running rotation animation and marks the next angle as the first reading, so
        // it is applied directly.
        img_GpsSeta_Ponteiro.animate().cancel();
        bGpsSeta_PrimeiraLeitura = true;

        mFrame_Container_GpsSeta.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_GrupoDashA(Rect rDesiredRect)
    {
        // Draws group A's background with the shared radius and thickness and the group A colour
        // from preferences.
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        mViewFundoGrupo_A.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));

        TRegBordaCfg Reg_RCT = new TRegBordaCfg();

        Reg_RCT.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);
        Reg_RCT.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
        Reg_RCT.setiCor_FundoShape(Model.getPreferences().getiColorGrupoA());

        mViewFundoGrupo_A.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT));
        mViewFundoGrupo_A.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // =======================================================================================================================================
    private String getStrGpsSeta_Distancia(int iLongeIntMetros)
    {
        String sReturn;

        // A negative distance means no GPS and gives an empty string. For example, -1 gives an
        // empty string, 999 gives 999m and 1500 gives 1.5Km.
        if (iLongeIntMetros < 0)
        {
            // Sem GPS
            sReturn = "";
        } else
        {
            // Locale.US keeps the decimal point as a dot whatever the device locale.
            sReturn = (iLongeIntMetros > 999) ?
                    String.format(Locale.US, "%.1fKm", (float) iLongeIntMetros / 1000) :
                    String.valueOf(iLongeIntMetros) + "m";
        }
        return sReturn;
    }

    // ======================================================================================================================
    public void Refresh_GpsSeta_Quadro(int Angulo_NaoAplicar, boolean GpsSeta_SemSinalAngulo, int dDistConsideradaRuim, String strGpsCampo1AExibir)
    {
        // 1) Seta gps fica: Ponteiro ou circulo
        img_GpsSeta_Ponteiro.setVisibility(!GpsSeta_SemSinalAngulo ? View.VISIBLE : View.GONE);
        // Shows the pointer when the angle is valid and the circle when it is not; the two are
        // never visible together.
        img_GpsSeta_Circulo.setVisibility(!GpsSeta_SemSinalAngulo ? View.GONE : View.VISIBLE);

        // 2) Angulação só com sinal
        if (!GpsSeta_SemSinalAngulo)
        {
            // Com sinal: aplica a angulação
            Refresh_GpsSeta_Angulo( Angulo_NaoAplicar);
        } else
        {
            // Sem sinal: Reseta e volta pra default
            img_GpsSeta_Ponteiro.animate().cancel();
            // Without an angle, the next valid angle is treated as a first reading and snaps
            // directly to its place.
            bGpsSeta_PrimeiraLeitura = true;
        }

        // 3) Textos
        Refresh_GpsSeta_Textos(
                strGpsCampo1AExibir,
                getStrGpsSeta_Distancia(dDistConsideradaRuim)
        );
        Refresh_GpsSeta_Textos(
                strGpsCampo1AExibir,
                getStrGpsSeta_Distancia(dDistConsideradaRuim)
        );
    }

    // ======================================================================================================================
    public void Refresh_GpsSeta_Textos(String sTop, String sBottom)
    {
        // A null argument becomes an empty line instead of being passed to setText.
        mText_GpsSeta_Linha1.setText((sTop != null) ? sTop : "");
        mText_GpsSeta_Linha2.setText((sBottom != null) ? sBottom : "");
    }

	/**
	 * Aplica o azimute (com sinal invertido) na rotacao da seta,
	 * pelo menor angulo desde a leitura anterior, com offset de +90 graus.
	 */
	public void Refresh_GpsSeta_Angulo(float fAzimutGraus)
	{
		// In Java the remainder keeps the sign of the dividend, so an azimuth of 10 gives -10. The
		// next line then adds 360 to make it 350.
		float fAlvo = (-fAzimutGraus) % 360f;
		if (fAlvo < 0f) fAlvo += 360f;

		// The first reading sets both the reference angle and the applied rotation to the target,
		// with no delta.
		if (bGpsSeta_PrimeiraLeitura)
		{
			bGpsSeta_PrimeiraLeitura = false;
			fGpsSeta_AnguloAnterior = fAlvo;
			fGpsSeta_RotacaoAplicada = fAlvo;
			img_GpsSeta_Ponteiro.animate().cancel();
			img_GpsSeta_Ponteiro.setRotation(fGpsSeta_RotacaoAplicada + 90f);
			return;
		}

		// Calcula delta minimo (-180 .. +180) entre angulo alvo e ultimo
		float fDelta = (fAlvo - fGpsSeta_AnguloAnterior);
		while (fDelta >  180f) fDelta -= 360f;
		while (fDelta < -180f) fDelta += 360f;

		// Wraps the delta into -180..180, so the arrow takes the short way. For example, going
		// from 350 to 10 gives a delta of -340, which becomes +20, and the applied rotation grows
		// by 20 instead of turning back 340.
		fGpsSeta_AnguloAnterior = fAlvo;
		fGpsSeta_RotacaoAplicada += fDelta;

		// The visible rotation adds the fixed 90 degree offset of the arrow artwork. The
		// accumulated value can go past 360 without harm.
		float fRotacaoVisivel = fGpsSeta_RotacaoAplicada + 90f;
		// Cancels any animation before setting the rotation directly, so an earlier animation
		// cannot overwrite the new angle.
		img_GpsSeta_Ponteiro.animate().cancel();
		img_GpsSeta_Ponteiro.setRotation(fRotacaoVisivel);
	}

	/**
	 * Monta o quadro de relargada ZRT: cena em cima e tres textos embaixo.
	 */
	public void Resize_ZrtRelargada(android.graphics.Rect TRect_In)
	{
		// Lays out the restart frame: the scene on top and three cells below, with a warning that
		// starts hidden. The Vazio_Dummy result is not used, and the container's own visibility is
		// not set here.
		RectUtil.Vazio_Dummy(TRect_In);

		mFrame_Container_ZrtRelargada.setLayoutParams(LayoutUtil.NovoFrameLayout(TRect_In));
        // The frame uses the shared default border as its background.
        mFrame_Container_ZrtRelargada.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

        Rect TRectInt = new Rect(TRect_In);
		RectUtil.TopLeftZero(TRectInt);
		// Children are placed in frame-relative coordinates, inset by twice the border gap.
		RectUtil.TiraTodosLados(TRectInt, 2 * iFolgaEntreBordas);

		Rect TRectAVC = new Rect();
		Rect TRectTdo = new Rect();
		// The scene takes weight 0.55 at the top, and the data cells share the rest.
		RectUtil.DistribuiVerticalPesoCima(TRectAVC, 0.55f, TRectTdo,  TRectInt, true);

		// Tres celulas de dados embaixo (VEL INST | CRONO | DIST FZR), folga horizontal de 3%.
		Rect TRectTHor1 = new Rect();
		Rect TRectTHor2 = new Rect();
		Rect TRectTHor3 = new Rect();
		// The bottom area splits into three cells with a 0.03 gap argument.
		RectUtil.DistribuiHorizontalTres(TRectTHor1, TRectTHor2, TRectTHor3,
		                                 TRectTdo, 0.03f, true);

		mVw_ZrtCena.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectAVC));
		// Raios externo e interno; sem valores validos usa 100m/10m.
		int iRaioExtEffective = (mIRaioExtWptFzrMetros > 0) ? mIRaioExtWptFzrMetros : 100;
		// The stored radii come from the last Refresh_ZrtRelargada_Quadro call. Before any such
		// call, or when the values are 0 or less, the defaults apply.
		int iRaioIntEffective = (mIRaioIntWptFzrMetros > 0) ? mIRaioIntWptFzrMetros : 10;
		// The scene draws with the scheme text colour, so it follows the navigator background.
		mVw_ZrtCena.setParameters(iRaioExtEffective, iRaioIntEffective, iCor_OutrosTextos);
		// Carrega a imagem do carro (cacheada).
		if (mBmpCarroZrt == null)
		{
			// The bitmap is decoded only on the first resize and kept in mBmpCarroZrt, so later
			// resizes reuse it.
			mBmpCarroZrt = android.graphics.BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.zrt_carro_rally);
		}
		mVw_ZrtCena.setBitmapCarro(mBmpCarroZrt, false);

		// VEL INST a esquerda
		Resize_Texto_Comum(TRectTHor1, mText_Zrt_VelInst, "VEL INST", "199", true);
		// Resize_Texto_Comum sets the caption, border and font first, and the horizontal scale is
		// applied after it.
		mText_Zrt_VelInst.setTextScaleX(1.1f);

		// CRONO no centro, sem legenda e com fundo transparente
		mText_Zrt_Crono.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectTHor2));
		// Transparent background, the same state the cell returns to when it leaves GO in
		// Refresh_ZrtRelargada_Quadro.
		mText_Zrt_Crono.setBackgroundColor(Color.TRANSPARENT);
		mText_Zrt_Crono.setbTemLegenda(false);
		mText_Zrt_Crono.setTextColor(iCor_OutrosTextos);
		mText_Zrt_Crono.setTextScaleX(1.1f);
		// The crono font is fitted to a five-character time sample, and autosize handles longer
		// strings.
		float fZrtCronoSize = mText_Zrt_Crono.calcRefitTextSize("zrtcrono", "00:00", TRectTHor2.width(),
		                                                         TRectTHor2.height(), fFolgaTextVertical,
		                                                         fFolgaTextHorizontal, 1000);
		mText_Zrt_Crono.setTextSize(TypedValue.COMPLEX_UNIT_PX, fZrtCronoSize);
		mText_Zrt_Crono.setText("");
		mText_Zrt_Crono.setAutoSize(true);

		// DIST FZR a direita
		Resize_Texto_Comum(TRectTHor3, mText_Zrt_DistFZR, "DIST FZR", "999m", true);
		mText_Zrt_DistFZR.setTextScaleX(1.2f);

		// Aviso de "passou" ocupa toda a area dos textos; comeca escondido.
		mText_Zrt_AvisoPassou.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectTdo));
		// The warning is sized as a yellow-text button over the whole data area, so it covers all
		// three cells when shown.
		BtnUtil.AjustaTextoBotao(mText_Zrt_AvisoPassou, "VOLTE UM POUCO", TRectTdo, Color.YELLOW);
		mText_Zrt_AvisoPassou.setAutoSize(true);
		mText_Zrt_AvisoPassou.setVisibility(View.GONE);

		// The scene and the three cells are set visible. Only the warning starts hidden.
		mVw_ZrtCena.setVisibility(View.VISIBLE);
		mText_Zrt_VelInst.setVisibility(View.VISIBLE);
		mText_Zrt_Crono.setVisibility(View.VISIBLE);
		mText_Zrt_DistFZR.setVisibility(View.VISIBLE);
	}

	/**
	 * Updates the restart frame from live values; nothing happens unless ZRT is active. It pushes
	 * valid radii and the car position to the scene, switches between the warning and the data
	 * cells, writes the texts, and changes the crono background only when GO starts or ends.
	 */
	public void Refresh_ZrtRelargada_Quadro(int iPosicaoMovel,
	                                        int iTimerState,
	                                        int iDistFinalMetros,
	                                        int iTempoRelargadaMs,
	                                        int iVelPzaNaGravMovel,
	                                        int iRaioExtMetros,
	                                        int iRaioIntMetros,
	                                        boolean bZrtAtivo)
	{
		// So atualiza quando o modo ZRT esta ativo.
		if (!bZrtAtivo) return;

		// Empurra os raios para o renderer somente quando validos.
		if (iRaioExtMetros > 0)
		{
			// Keeps the radii so that a later Resize_ZrtRelargada draws the scene with them
			// instead of the defaults.
			mIRaioExtWptFzrMetros = iRaioExtMetros;
			mIRaioIntWptFzrMetros = iRaioIntMetros;
			mVw_ZrtCena.setParameters(iRaioExtMetros, iRaioIntMetros, iCor_OutrosTextos);
		}
		// The position is pushed on every call, even when the radii were not valid.
		mVw_ZrtCena.setPosicao(iPosicaoMovel, iDistFinalMetros);

		// Timer state 4 means GO; it is the same value as CTE_ZT_ESTAGIO_PARTINDO_MOSTRA_GO.
		boolean bGo    = (iTimerState   == 4);
		// O aviso de "passou" so aparece fora do estado GO.
		boolean bAvisa = (iPosicaoMovel == 4) && !bGo;

		mText_Zrt_AvisoPassou.setVisibility(TelaAux.Visivel(bAvisa));

		// Enquanto o aviso esta ativo, VEL INST e DIST FZR ficam escondidos.
		mText_Zrt_VelInst.setVisibility(TelaAux.Visivel(!bAvisa));
		mText_Zrt_DistFZR.setVisibility(TelaAux.Visivel(!bAvisa));

		if (!bAvisa)
		{
		    mText_Zrt_VelInst.setText(String.valueOf(iVelPzaNaGravMovel));
		    // The distance is shown in whole metres with an m suffix. For example, 37 shows 37m.
		    mText_Zrt_DistFZR.setText(String.valueOf(iDistFinalMetros) + "m");
		}

		// CRONO: troca o fundo so na transicao de/para GO.
        mText_Zrt_Crono.setText((bGo) ? "GO" : getStrZrtCrono(iTempoRelargadaMs));

        // mbZrtFundoGO makes the background change only on the transition. While GO continues, no
        // new drawable is built on each call.
        if (bGo && !mbZrtFundoGO)
        {
            // CRONO entrando em GO: fundo verde com borda preta e texto preto
            float density = mText_Zrt_Crono.getResources().getDisplayMetrics().density;
            // The stroke is 2.5 dp and the radius 8 dp. For a density of 2.0 that gives a 5 px
            // stroke and a 16 px radius.
            int strokePx = Math.round(2.5f * density);
            int iCorFundoFacilLeitura = Color.BLACK;  //legibilidade fonte

            android.graphics.drawable.GradientDrawable goBg = new android.graphics.drawable.GradientDrawable();
            goBg.setColor(0xFF00DD00);           //Verde
            goBg.setCornerRadius(8f * density);
            goBg.setStroke(strokePx, iCorFundoFacilLeitura);
            mText_Zrt_Crono.setBackground(goBg);
            mText_Zrt_Crono.setTextColor(Color.BLACK);
            mbZrtFundoGO = true;

        }
        else if (!bGo && mbZrtFundoGO)
        {
            // ======= CRONO saindo de GO =======
            // Limpar drawable -> textview volta a ser transparente.
            mText_Zrt_Crono.setBackground(null);
            // Leaving GO restores the scheme text colour together with the transparent background.
            mText_Zrt_Crono.setTextColor(iCor_OutrosTextos);
            mbZrtFundoGO = false;
        }
	}

	/**
	 * Formata o tempo decorrido: "0s" se <= 0, "MM:SS" abaixo de 1h, "HhMM" a partir de 1h.
	 */
	private String getStrZrtCrono(int iTmpMillis)
	{
		// For example, 0 gives 0s, 125000 ms gives 02:05, and 3725000 ms gives 1h02.
		if (iTmpMillis <= 0) return "0s";
		int totSeg = iTmpMillis / 1000;
		// 3600000 ms is one hour. Below it the result is minutes and seconds; from it on, hours
		// and minutes.
		if (iTmpMillis < 3600000)
			return String.format(Locale.US, "%02d:%02d", totSeg / 60, totSeg % 60);
		int horas = totSeg / 3600;
		int minutos = (totSeg % 3600) / 60;
		// Seconds are dropped at this scale. For example, 3725 s gives 1 hour and 2 minutes.
		return String.format(Locale.US, "%dh%02d", horas, minutos);
	}

	// Grupos
	public void Resize_GrupoDashB(Rect TRectIn)
	{
		// Draws group B's background with a fresh config, the shared radius and thickness, and the
		// group B colour from preferences.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		// *********************************************************************
		// Desenha o retangulo arredondado de fundo B
		// *********************************************************************
		// Define o Draw Retangulo Arredondado
		TRegBordaCfg TRetRoundLocal = new TRegBordaCfg();
		// Parte Redonda
		TRetRoundLocal.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);

		// Altura da linha do desenho do Retangulo Arredondado
		TRetRoundLocal.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		// Cores de Fundo Arredondado do quadro inteiro
		TRetRoundLocal.setiCor_FundoShape(Model.getPreferences().getiColorGrupoB());

		mViewFundoGrupo_B.setLayoutParams(TRect_LayoutFrameLocal);
		mViewFundoGrupo_B.setBackgroundDrawable(DrawUtils.RectRoundCorner(TRetRoundLocal));
		mViewFundoGrupo_B.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_GrupoDashC(Rect TRectIn)
	{
		// Same steps as group B, using the group C colour.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		// *********************************************************************
		// Desenha o retangulo arredondado de fundo C
		// *********************************************************************
		// Define o Draw Retangulo Arredondado
		TRegBordaCfg TRetRoundLocal = new TRegBordaCfg();
		// Parte Redonda
		TRetRoundLocal.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);

		// Altura da linha do desenho do Retangulo Arredondado
		TRetRoundLocal.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		// Cores de Fundo Arredondado do quadro inteiro
		TRetRoundLocal.setiCor_FundoShape(Model.getPreferences().getiColorGrupoC());

		mViewFundoGrupo_C.setLayoutParams(TRect_LayoutFrameLocal);
		mViewFundoGrupo_C.setBackgroundDrawable(DrawUtils.RectRoundCorner(TRetRoundLocal));
		mViewFundoGrupo_C.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_KmDoFimTrecho(Rect TRectIn)
	{
		// Places the end-of-section km with the default border and caption. The font is fitted to
		// a five-character sample and the text starts empty.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		mText_KmFinal.setLayoutParams(TRect_LayoutFrameLocal);
		mText_KmFinal.setLegendaText("Km Final Trc");
		mText_KmFinal.setbTemLegenda(bTemLegenda);
		mText_KmFinal.setLegendaColor(GetCorClaraEscura(iLegendaCorClara , iLegendaCorEscura));
		mText_KmFinal.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		mText_KmFinal.setTextScaleX(1.2f);
		// The fit runs after setTextScaleX(1.2), so the scale is in effect when the sample is
		// measured.
		float iTam = mText_KmFinal.calcRefitTextSize("km final", "88.88", TRect_LayoutFrameLocal.width, TRect_LayoutFrameLocal.height,
				fFolgaTextVertical, fFolgaTextHorizontal, 1000);

		mText_KmFinal.setText("");
		mText_KmFinal.setTextColor(iCor_OutrosTextos);
		mText_KmFinal.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTam);

		mText_KmFinal.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_KmFinal.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_TmpRegressivoProxRef(Rect TRectIn)
	{
		// Places the time-to-next-reference field, with its font fitted to a time sample.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		mText_TmpRegrProxRef.setLayoutParams(TRect_LayoutFrameLocal);
		mText_TmpRegrProxRef.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_TmpRegrProxRef.setLegendaText("Tmp Prox Ref");
		mText_TmpRegrProxRef.setbTemLegenda(bTemLegenda);
		mText_TmpRegrProxRef.setLegendaColor(GetCorClaraEscura(iLegendaCorClara , iLegendaCorEscura));
		mText_TmpRegrProxRef.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		float iVTam = mText_TmpRegrProxRef.calcRefitTextSize("tmpregref", "88:88", TRect_LayoutFrameLocal.width, TRect_LayoutFrameLocal.height,
				fFolgaTextVertical, fFolgaTextHorizontal, 1000);
		mText_TmpRegrProxRef.setTextSize(TypedValue.COMPLEX_UNIT_PX, iVTam);

		mText_TmpRegrProxRef.setTextColor(iCor_OutrosTextos);
		mText_TmpRegrProxRef.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_TmpRegressivoFimTrechox(Rect TRectIn)
	{
		// Same steps as the time-to-next-reference field, for the time to the end of the section.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		mText_TmpRegrProxTrcx.setLayoutParams(TRect_LayoutFrameLocal);
		mText_TmpRegrProxTrcx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_TmpRegrProxTrcx.setLegendaText("Tmp Prox Trc");
		mText_TmpRegrProxTrcx.setbTemLegenda(bTemLegenda);
		mText_TmpRegrProxTrcx.setLegendaColor(GetCorClaraEscura(iLegendaCorClara , iLegendaCorEscura));
		mText_TmpRegrProxTrcx.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		float iVTam = mText_TmpRegrProxTrcx.calcRefitTextSize("tmpregress", "88:88", TRect_LayoutFrameLocal.width, TRect_LayoutFrameLocal.height,
				fFolgaTextVertical, fFolgaTextHorizontal, 1000);
		mText_TmpRegrProxTrcx.setTextSize(TypedValue.COMPLEX_UNIT_PX, iVTam);
		mText_TmpRegrProxTrcx.setTextColor(iCor_OutrosTextos);
		mText_TmpRegrProxTrcx.setVisibility(TelaAux.Visivel(bVisivel));
	}	

	// *********************************************************************
	/**
	 * Ajusta o Grafico de Sinal
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_TNavGraficox(Rect TRectIn)
	{
		// Lays out and configures the gauge only for a non-empty rect. For an empty rect it is
		// only hidden, and it keeps its earlier layout.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		if (bVisivel)
		{
			TNavGraficox.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));

			// The line thickness is 5% of the width. For example, a 200 px wide gauge gets 10 px
			// lines.
			int iEspessuraLinha = (int) (0.05f * TRectIn.width());
			TNavGraficox.setParameters(iEspessuraLinha, mResouces.getColor(R.color.cinza_escuro), mResouces.getColor(R.color.branco),
					Color.GREEN , Color.RED , mResouces.getColor(R.color.amarelo_1));
		}

		TNavGraficox.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_Alarme_Bateria_Droidx(Rect TRectIn)
	{
		// Places the device battery alarm and hides it.
		img_Alarme_Bateria_Droid.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));
		img_Alarme_Bateria_Droid.setVisibility(View.GONE);
	}

	public void Resize_Alarme_SelfRallyAtivado(Rect TRectIn)
	{
		//#1 Frame-Fundo que serve de base
		TRegBordaCfg RegRoundRect_SelfRallyAlarme = new TRegBordaCfg(RegRoundRect_Default);
		// Builds the self-rally alarm: an orange frame holding a status text, an image and a
		// check-in button stacked top to bottom. The frame ends hidden, while its children are set
		// visible.
		RegRoundRect_SelfRallyAlarme.setiCor_FundoShape(mResouces.getColor(R.color.laranja));
		mFrame_Container_SelfRallyAlarme.setBackground(DrawUtils.RectRoundCorner(RegRoundRect_SelfRallyAlarme));  //Tinta sempre igual fixo

		mFrame_Container_SelfRallyAlarme.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));

		Rect TRectInx = new Rect(TRectIn);
		RectUtil.TopLeftZero(TRectInx);
		// The inner margin is 3% of the width. For example, a 400 px wide frame gets 12 px on
		// every side.
		int iSobraLinear = (int) (TRectInx.width() * 0.03f);
		RectUtil.TiraTodosLados(TRectInx, iSobraLinear);

		Rect TRectTextStatus = new Rect();
		Rect TRectImagemOff = new Rect();
		Rect TRectBtnCheckin = new Rect();

		//Distribui os objetos
		RectUtil.DistribuiVerticalTresPesoMeio(TRectTextStatus, TRectImagemOff, 0.7f,
		                                       TRectBtnCheckin, TRectInx, true);

		//#2 Texto Instrutivo
		RegRoundRect_Temp = new TRegBordaCfg(RegRoundRect_Default);
		// Replaces the public RegRoundRect_Temp field with a black-filled copy of the default, so
		// any later reader of that field gets this config.
		RegRoundRect_Temp.setiCor_FundoShape(Color.BLACK);

		mText_SelfRallyStatus.setBackground(DrawUtils.RectRoundCorner(RegRoundRect_Temp));  //Tinta sempre igual fixo
		mText_SelfRallyStatus.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectTextStatus));
		// The fitted size is not applied here. The text relies on autosize, which is turned on
		// next.
		mText_SelfRallyStatus.calcRefitTextSize("self sts", "xxx", TRectTextStatus.width(), TRectTextStatus.height(),
				0.2f, 0.2f, 1000);
		mText_SelfRallyStatus.setAutoSize(true);
		mText_SelfRallyStatus.setText("xxyyzz");  //Apenas para inicializacao

		//#3 Imagens & Botao
		RectUtil.TiraTodosLados(TRectImagemOff, iSobraLinear);
		// The middle image is inset again and squared, so it keeps its aspect ratio.
		RectUtil.Enquadra(TRectImagemOff);
		img_Alarme_SelfRallyOff.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectImagemOff));

		mText_SelfRallyBtaoCheckin.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectBtnCheckin));
		// Check-in button with a black label.
		BtnUtil.AjustaTextoBotao(mText_SelfRallyBtaoCheckin, "WEB CHECKIN", TRectBtnCheckin, Color.BLACK);

		mText_SelfRallyStatus.setVisibility(View.VISIBLE);
		mText_SelfRallyBtaoCheckin.setVisibility(View.VISIBLE);
		img_Alarme_SelfRallyOff.setVisibility(View.VISIBLE);
		mFrame_Container_SelfRallyAlarme.setVisibility(View.GONE); // o alarme comeca escondido

	}

	public void Resize_Alarme_Energia_BlueBox(Rect TRectIn)
	{
		// Places the power alarm image and hides it.
		img_Alarme_Energia_BlueBox.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));
		img_Alarme_Energia_BlueBox.setVisibility(View.GONE);
	}

	public void Resize_Botao_Help(Rect TRectIn)
	{
		// Only the layout is set; the visibility stays as it was.
		img_Botao_Help.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));
	}

	// Refresh Botoes

	// *********************************************************************
	/**
	 * Resize botao mais.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotMais(Rect TRectIn)
	{
		// Places the plus button as a slice image and sets its visibility by whether the rect is
		// empty. The zero and minus buttons below follow the same steps.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_MaisKm.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_MaisKm, TRectIn, true);
		btn_MaisKm.setVisibility(TelaAux.Visivel(bVisivel));
	}

	// *********************************************************************
	/**
	 * Resize botao zerar click.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotZerarKm_Click(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_ZerarKm_Click.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_ZerarKm_Click, TRectIn, true);
		btn_ZerarKm_Click.setVisibility(TelaAux.Visivel(bVisivel));
	}
	
	// *********************************************************************
	/**
	 * Resize botao zerar long.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotZerarKm_Long(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_ZerarKm_Long.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_ZerarKm_Long, TRectIn, true);
		btn_ZerarKm_Long.setVisibility(TelaAux.Visivel(bVisivel));
	}
	
	// *********************************************************************
	/**
	 * Resize botao menos.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotMenos(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_MenosKm.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_MenosKm, TRectIn, true);
		btn_MenosKm.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Refresh_Visivel_Ou_Nao_Frame_Botoes_Isolados()
	{
		// Visibility here comes only from preferences, regardless of whether the button's rect is
		// empty.
		mFrame_Container_tools_sobe_desce_isolado.setVisibility(TelaAux.Visivel(Model.getPreferences().isbMostraBotaoIsoladoSobeDesce()));
	}

    /**
     * Enters marking mode. It splits the container into a road book area and a tools area
     * according to the tools position and the road book size option, orders the layers, and then
     * lays out the list and the tool dashboard.
     */
    public void Ativa_e_Resize_Modo_Marcacao(DisplayMetrics dm,
            EnumMarkToolsPosition MarkToolPosition, EnumMarkRBSize MarkRbSize,
            Rect rect_boundscontainer)
    {
        Rect    Rect_Botoes ;
        Rect    Rect_RBE ;
        Rect    Rect_Editor_FrameGeral ;

        // Largura dos botoes padrao
        int  toolsButtonwidth    = PxDpUtil.convertMMToPx(16, mContext).x ;
        // A tool button is 16 mm wide, and the auxiliary container holds two of them.
        int  toolsContainerWidth  = (int) (2 * toolsButtonwidth) ;

        Rect_Botoes = new Rect() ;
        Rect_RBE = new Rect() ;
        Rect_Editor_FrameGeral = new Rect(0, 0, 0, 0);

        Rect rect_ToolsAuxiliaresPadrao = new Rect( rect_boundscontainer );

        // Separacao entre as toolsButtons
        int iMargem = PxDpUtil.convertMMToPx(3, mContext).x ;

        // Nova area do checklist, recalculo por causa da paramentricidade do container.
        int iCheckListAltura = PxDpUtil.convertMMToPx(9, mContext).x ;

        // The checklist strip is 9 mm tall, with 3 mm trimmed from each side.
        Rect rect_CheckList = new Rect( rect_boundscontainer );

        // The top is two thirds of the container height, measured from 0 and not from the
        // container's top.
        rect_CheckList.top = rect_boundscontainer.height() * 2 / 3;
        rect_CheckList.bottom = rect_CheckList.top + iCheckListAltura ;
        // Moves the strip up by half its height, so it sits above the tool buttons.
        RectUtil.RectDesloca_Cima( rect_CheckList, iCheckListAltura / 2 ); // Colocado em cima do BarToolsButtons
        RectUtil.TiraDirEsq( rect_CheckList, iMargem );

        switch ( MarkToolPosition )
        {
            case CTE_TOOLS_EM_DIREITA:
                // Tools on the right: the road book takes weight 0.8 times the size option on the
                // left. For example, with an option of 1.0 the road book takes 0.8 and the tools
                // the rest.
                RectUtil.DistribuiHorizontalPesoEsq(Rect_RBE, 0.8f * MarkRbSize.getfPorcRB(),
                        Rect_Botoes, rect_boundscontainer,
                        0.0f, true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                // The auxiliary rect is one button tall, two buttons wide, at the bottom left.
                rect_ToolsAuxiliaresPadrao.top = rect_ToolsAuxiliaresPadrao.bottom - toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.right = rect_ToolsAuxiliaresPadrao.left + toolsContainerWidth ;

                break;

            case CTE_TOOLS_EM_ESQUERDA:
                // Tools on the left: the tools take weight 1 minus 0.8 times the size option, and
                // the road book the rest.
                RectUtil.DistribuiHorizontalPesoEsq(Rect_Botoes, 1.0f - (0.8f * MarkRbSize.getfPorcRB()),
                        Rect_RBE, rect_boundscontainer,
                        0.0f, true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                rect_ToolsAuxiliaresPadrao.top = rect_ToolsAuxiliaresPadrao.bottom - toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.left = rect_ToolsAuxiliaresPadrao.right - toolsContainerWidth ;

                break;

            case CTE_TOOLS_EM_CIMA:
                // Tools on top take weight 0.2, and the road book takes the 0.8 below.
                RectUtil.DistribuiVerticalPesoCima(Rect_Botoes, 1.0f - 0.8f,
                        Rect_RBE, rect_boundscontainer,
                        true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                // The road book is narrowed by the unused share of its width, split between the
                // sides. For example, a width of 1000 and an option of 0.9 give 100, so 50 px come
                // off each side.
                int iDesltra = (int) (Rect_RBE.width() * (1.0f - MarkRbSize.getfPorcRB()) );
                RectUtil.TiraDirEsq( Rect_Editor_FrameGeral, iDesltra / 2 );

                rect_ToolsAuxiliaresPadrao.top    = rect_ToolsAuxiliaresPadrao.bottom - toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.right = rect_ToolsAuxiliaresPadrao.left + toolsContainerWidth ;

                break;

            case CTE_TOOLS_EM_BAIXO:
                // Tools at the bottom: the road book takes weight 0.8 on top, and the auxiliary
                // rect sits at the top left.
                RectUtil.DistribuiVerticalPesoCima(Rect_RBE, 0.8f,
                        Rect_Botoes, rect_boundscontainer,
                        true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                iDesltra = (int) (Rect_RBE.width() * (1.0f - MarkRbSize.getfPorcRB()) );
                RectUtil.TiraDirEsq(Rect_Editor_FrameGeral, iDesltra / 2);

                rect_ToolsAuxiliaresPadrao.bottom    = rect_ToolsAuxiliaresPadrao.top + toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.right = rect_ToolsAuxiliaresPadrao.left + toolsContainerWidth ;

                break;

            // For any other position every rect stays zero, so the dashboard is hidden by the
            // empty-rect test.
            default:
                break;
        }

        // Usado para zerar Nvel Z da Tela geral, sempre em baixo das layersXoes
        mFundoGeral_LayerIsolamento_Marcacao.bringToFront( );
        mFundoGeral_LayerIsolamento_Marcacao.invalidate( );
        // The raise order sets the final stacking: isolation layer, then the road book list, then
        // the paint editor. Each later bringToFront puts its view above the ones raised before it.
        listViewRoadBook.bringToFront();
        listViewRoadBook.invalidate();
        mFrame_Container_EditorPaintMaoLivre.bringToFront();
        mFrame_Container_EditorPaintMaoLivre.invalidate();

        // Na frente para ter visibilidade
        mFrame_DashBoard_Geral_TollsMarcacao.bringToFront();
        // The tool dashboard is raised last, so it draws above everything raised before it.
        mFrame_DashBoard_Geral_TollsMarcacao.invalidate();

        // Ajusta layouts
        Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR( Rect_Editor_FrameGeral );

        // The list is resized before the dashboard, and the list's listener runs first.
        Resize_DashBoardBoardModoMarcacaoFrameExternoxx(true,
                Rect_Botoes, rect_ToolsAuxiliaresPadrao,
                rect_CheckList) ;
    }

    /**
     * Places and shows the marking dashboard only when asked to and its rect is not empty. The
     * auxiliary up/down frame follows the auxiliary rect. Then the inner buttons are laid out.
     */
    public void   Resize_DashBoardBoardModoMarcacaoFrameExternoxx(boolean bVisivel,
            Rect  rect_FrameEditorExterno, Rect rect_ToolsAuxiliaresPadrao,
            Rect mRectTextoGravarAudio )
    {
        bVisivel = bVisivel && ( ! RectUtil.Vazio_Dummy(rect_FrameEditorExterno ) );

        mFrame_DashBoard_Geral_TollsMarcacao.setLayoutParams( LayoutUtil.NovoFrameLayout(rect_FrameEditorExterno) );
        mFrame_DashBoard_Geral_TollsMarcacao.setVisibility( TelaAux.Visivel( bVisivel ) );

        // A hidden dashboard zeroes the auxiliary rect in place, which also changes the caller's
        // Rect object.
        if (!bVisivel )
            rect_ToolsAuxiliaresPadrao.set(0,0,0,0);

        // Previne uma captura XXXX, bug visual
        mFrame_Container_tools_sobe_desce_isolado.setVisibility(TelaAux.Visivel( ! RectUtil.Vazio_Dummy(rect_ToolsAuxiliaresPadrao) ) );

        // Visibility is set before the layout, so an empty auxiliary rect hides the frame before
        // it gets a zero-size layout.
        mFrame_Container_tools_sobe_desce_isolado.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rect_ToolsAuxiliaresPadrao) );

        // Texto grande 'Gravando Audio'
        Resize_BotoesInternos_DashBoard( rect_FrameEditorExterno,
                rect_ToolsAuxiliaresPadrao,
                mRectTextoGravarAudio ) ;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    // Posiciona e configura os botoes internos do dashboard de marcacao
    //
    ///////////////////////////////////////////////////////////////////////////////////////
    private void Resize_BotoesInternos_DashBoard( Rect rect_FrameDashBoard,
            Rect rect_BotoesAuxiliaresCima,
            Rect mRectTextoGravarAudio )
    {
        // Splits the dashboard into slices for the pen, voice and radar groups, assigns each tool
        // frame its rect, and gives each frame its drawables. Portrait dashboards slice top to
        // bottom and split each group left/right; landscape ones slice left to right and split
        // each group top/bottom.
        Rect rectconteiner = new Rect(rect_FrameDashBoard);

        boolean bFlipHorizontal ;
        // Portrait means the frame is narrower than it is tall.
        bFlipHorizontal = (rectconteiner.width() < rectconteiner.height() ) ;

         // Deixa no espaco relativo ao container
        RectUtil.TopLeftZero( rectconteiner );

        // Every rect starts as the full container. The layout below overwrites the ones that are
        // used.
        Rect rect01 = new Rect( rectconteiner ) ;
        Rect rect02 = new Rect( rectconteiner ) ;
        Rect rect03 = new Rect( rectconteiner ) ;
        Rect rect04 = new Rect( rectconteiner ) ;
        Rect rect05 = new Rect( rectconteiner ) ;
        Rect rect06 = new Rect( rectconteiner ) ;
        Rect rect07 = new Rect( rectconteiner ) ;
        Rect rect08 = new Rect( rectconteiner ) ;
        Rect rect09 = new Rect( rectconteiner ) ;
        Rect rect10 = new Rect(rectconteiner);
        Rect rect11 = new Rect( rectconteiner ) ;
        Rect rect12 = new Rect( rectconteiner ) ;
        Rect rect13 = new Rect( rectconteiner ) ;
        Rect rect14 = new Rect( rectconteiner ) ;

        Rect rect_Espessura_Caneta_andCor = new Rect( rectconteiner );
        Rect rect_ZonaRadar = new Rect(rectconteiner) ;
        Rect rect_CapturaVoz_GravaVoz = new Rect( rectconteiner );
        Rect rect_CapuraVoz_Direita = new Rect( rectconteiner );

        Rect rect_SobeDesceIsolado = new Rect( 0,0, 0,0 );

        if (bFlipHorizontal )
        {
            ArrayList<Rect> rect_VertVetor = new ArrayList<>();

            if ( MainActivity.DIRETIVA_TEM_ZONA_DE_RADAR)
            {
                // With the radar zone there are 15 slices: pen group 0-4, voice group 5-8, radar 9
                // and right voice group 10-14. Without it there are 14 slices, the radar rect is
                // empty, and the right voice group takes 9-13.
                RectUtil.DistribuiVertical_N(rect_VertVetor, 15, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get(4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get(8) )  ) ;
                rect_ZonaRadar               = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(9), rect_VertVetor.get(9) )  ) ;
                rect_CapuraVoz_Direita       = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(10), rect_VertVetor.get(14) )  ) ;
            }
            else
            {
                RectUtil.DistribuiVertical_N(rect_VertVetor, 14, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get( 4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get(8) )  ) ;
                rect_ZonaRadar               = new Rect(0,0,0,0) ;
                rect_CapuraVoz_Direita       = new Rect( RectUtil.JuntaRect(rect_VertVetor.get(9), rect_VertVetor.get(13)) );
            }

            // In portrait the pen group splits into rect11 and rect08, and the voice group into
            // rect09 and rect05. In landscape the roles of rect09 and rect11 are swapped.
            RectUtil.DistribuiHorizontal(rect11, rect08, rect_Espessura_Caneta_andCor, 0, true );
            RectUtil.DistribuiHorizontal( rect09, rect05, rect_CapturaVoz_GravaVoz, 0, true );

            // The radar frame takes the single radar slice, or an empty rect when there is no
            // radar zone.
            rect07.set(rect_ZonaRadar);

            RectUtil.DistribuiHorizontal( rect06, rect10, rect_CapuraVoz_Direita, 0, true );

        }
        else
        {
            ArrayList<Rect> rect_VertVetor = new ArrayList<>();

            if ( MainActivity.DIRETIVA_TEM_ZONA_DE_RADAR)
            {
                RectUtil.DistribuiHorizontal_N(rect_VertVetor, 15, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get(4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get( 8) )  ) ;
                rect_ZonaRadar    = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(9), rect_VertVetor.get( 9) )  ) ;
                rect_CapuraVoz_Direita          = new Rect( RectUtil.JuntaRect(rect_VertVetor.get(10), rect_VertVetor.get(14)) );
            }
            else
            {
                RectUtil.DistribuiHorizontal_N(rect_VertVetor, 14, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get(4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get(8 ) )  ) ;
                rect_ZonaRadar   = new Rect(0, 0, 0, 0) ;
                rect_CapuraVoz_Direita          = new Rect( RectUtil.JuntaRect(rect_VertVetor.get(9), rect_VertVetor.get(13)) ) ;
            }

            // In landscape each group splits top/bottom with weight 0.5, for example the pen group
            // into rect09 on top and rect08 below.
            RectUtil.DistribuiVerticalPesoCima( rect09, 0.5f, rect08, rect_Espessura_Caneta_andCor, true );
            RectUtil.DistribuiVerticalPesoCima( rect11, 0.5f, rect05, rect_CapturaVoz_GravaVoz, true );

            rect07.set(rect_ZonaRadar);

            RectUtil.DistribuiVerticalPesoCima( rect06, 0.5f, rect10, rect_CapuraVoz_Direita, true );

        }

        // Texto grande 'GRAVANDO VOZ...'
        mText_Audio_Texto_Gravando.setLayoutParams( LayoutUtil.NovoFrameLayout(mRectTextoGravarAudio) ) ;
        // The recording label is hidden during layout.
        mText_Audio_Texto_Gravando.setVisibility(View.GONE);

        // The fit uses a five-character sample with 20% margins. The real label is set after
        // autosize is turned on.
        float fDpTextLabelEnvioTexto = mText_Audio_Texto_Gravando.calcRefitTextSize(
                "grav", "xxxxx" , mRectTextoGravarAudio.width(),
                mRectTextoGravarAudio.height() , 0.2f, 0.2f, 1000);

        mText_Audio_Texto_Gravando.setTextSize( TypedValue.COMPLEX_UNIT_PX, fDpTextLabelEnvioTexto) ;

        mText_Audio_Texto_Gravando.setText("");
        mText_Audio_Texto_Gravando.setAutoSize(true);
        mText_Audio_Texto_Gravando.setText("GRAVANDO VOZ...");

        // Fundo arredondado azul escuro
        TRegBordaCfg RegRoundRect_Temp = new TRegBordaCfg( RegRoundCircle_Default );
        // This local config hides the field of the same name, so the shared RegRoundRect_Temp is
        // not changed here.
        RegRoundRect_Temp.setiCor_FundoShape( mContext.getResources().getColor(R.color.azul_bem_escuro));
        // A radius of half the height minus one gives round ends. For example, a 40 px tall label
        // gets a 19 px radius.
        RegRoundRect_Temp.setiShapeCornerRadiusPx( (mRectTextoGravarAudio.height() / 2 ) - 1 );

        GradientDrawable Grad_BackRectRoundRect = DrawUtils.RectRoundCorner(RegRoundRect_Temp);

        mText_Audio_Texto_Gravando.setBackgroundDrawable(Grad_BackRectRoundRect) ;
        mText_Audio_Texto_Gravando.setTextColor(mContext.getResources().getColor(R.color.branco_gelo));

        ///////////////////////////////////////////////
        ///////////////////////////////////////////////
        // Propriedades dos botoes
        ///////////////////////////////////////////////
        ///////////////////////////////////////////////

        // Posicionando os botoes na tela
        mFrame_Container_tools_caneta_espessura.setLayoutParams( LayoutUtil.NovoFrameLayout( rect09 ) );
        // Rect map: rect09 pen thickness, rect08 other markings, rect07 radar zone, rect05 voice
        // record, rect06 voice direction, rect10 pen colour and rect11 the wrapped up/down group.
        mFrame_Container_tools_marcacao_outrosx.setLayoutParams( LayoutUtil.NovoFrameLayout( rect08 ));

        mFrame_Container_tools_zona_de_radar.setLayoutParams( LayoutUtil.NovoFrameLayout( rect07 ) );

        mFrame_Container_tools_voz_gravar.setLayoutParams( LayoutUtil.NovoFrameLayout( rect05 ) );
        mFrame_Container_tools_voz_direcaox.setLayoutParams( LayoutUtil.NovoFrameLayout( rect06 ) );
        mFrame_Container_tools_caneta_cor.setLayoutParams( LayoutUtil.NovoFrameLayout( rect10 ) );

        mFrame_Container_tools_sobe_desce_encapsulado.setLayoutParams( LayoutUtil.NovoFrameLayout( rect11 ) );
        // The isolated up/down group uses the auxiliary rect computed by the caller, not a slice
        // of the dashboard.
        mFrame_Container_tools_sobe_desce_isolado.setLayoutParams( LayoutUtil.NovoFrameLayout( rect_BotoesAuxiliaresCima ) );

        TRegBordaCfg    PadrtRegTool ;

        // Fundo cinza do botao
        PadrtRegTool = new TRegBordaCfg( RegRoundCircle_Default );
        // A gray round fill is the first drawable of the pen-thickness button.
        PadrtRegTool.setiCor_FundoShape( Color.GRAY );

        Drawable dwFundo_1 ;
        Drawable dwFundo_2 ;
        Drawable dwBorda_1 ;

        GradientDrawable Grad_BackRoundRectTool = DrawUtils.RectRoundCorner( PadrtRegTool );

        // 2 dp, passed as the last setRect argument to every tool frame.
        int iTamPadrao = (int) PxDpUtil.convertDpToPixel(2, mContext);

        ////////////////////////////////////////////////
        // Insere a espessura caneta
        dwFundo_1 =  Grad_BackRoundRectTool ;
        // Each tool frame gets the same three calls in this order: setDrawSoltoApertado, setRect,
        // InitCorFundo.
        dwBorda_1 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_caneta_espessura.setDrawSoltoApertado(dwFundo_1, dwBorda_1 );

        mFrame_Container_tools_caneta_espessura.setRect(
                rect09, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_caneta_espessura.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere a cor caneta
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_claro);
        // The pen-colour button uses laranja_claro and branco_gelo circle drawables.
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_caneta_cor.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_caneta_cor.setRect(
                rect10, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_caneta_cor.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere a marcao outras
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_marcacao_outrosx.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_marcacao_outrosx.setRect(
                rect08, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_marcacao_outrosx.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere a zona de radar
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_zona_de_radar.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_zona_de_radar.setRect(
                rect07, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_zona_de_radar.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o LabelVoz-Gravar Voz
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        // The voice record button gets no second drawable.
        dwFundo_2 = null ;
        mFrame_Container_tools_voz_gravar.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_voz_gravar.setRect(
                rect05, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_voz_gravar.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o Label de voz na direita de captura
        PadrtRegTool = new TRegBordaCfg( RegRoundCircle_Default );
        // A new gray config, so this button does not share the drawable built for the
        // pen-thickness button.
        PadrtRegTool.setiCor_FundoShape( Color.GRAY );

        dwFundo_1 = DrawUtils.RectRoundCorner(PadrtRegTool);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_voz_direcaox.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_voz_direcaox.setRect(
                rect06, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_voz_direcaox.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o Label encapsulando o aumento de qtd. pontos e atualizacao da tela
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_cinza_medio);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_sobe_desce_encapsulado.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_sobe_desce_encapsulado.setRect(
                rect11, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_sobe_desce_encapsulado.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o sobe/desce isolado
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_preto_solto);
        // The isolated up/down group uses black drawables of its own.
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_preto_apertado);
        mFrame_Container_tools_sobe_desce_isolado.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        // Its setRect uses 0.1 and 0.15 instead of the 0.03 and 0.19 used for the other tools.
        mFrame_Container_tools_sobe_desce_isolado.setRect(
                rect_BotoesAuxiliaresCima, true, 0.1f, 0.15f,
                (int) iTamPadrao);

        mFrame_Container_tools_sobe_desce_isolado.InitCorFundo( );


        // Zona de radar sempre oculta
        mFrame_Container_tools_zona_de_radar.setVisibility(View.GONE);

    }

    public void Resize_BotaoEscKmRegressivox(boolean visible, Rect newarea)
    {
        // The button shows only if the caller asks for it and the rect is not empty.
        visible = visible && (! RectUtil.Vazio_Dummy(newarea) );

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);
        btn_Esc_Km_Regressivo.setLayoutParams(FrameBotao);
        BtnUtil.AjustaTextoBotao(
                btn_Esc_Km_Regressivo,"ESC REGR", newarea, iCor_LetraBotoesCustom);

        btn_Esc_Km_Regressivo.setVisibility(TelaAux.Visivel(visible));
    }


    public void Resize_BotaoLap_Comum(Rect newarea)
    {
        // LAP text button in the custom letter colour. Its visibility follows the rect.
        boolean visible = !RectUtil.Vazio_Dummy(newarea) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout( newarea );

        btn_Lap_Comum.setLayoutParams(FrameBotao);

        BtnUtil.AjustaTextoBotao(
                btn_Lap_Comum,"LAP", newarea, iCor_LetraBotoesCustom);

        btn_Lap_Comum.setVisibility( TelaAux.Visivel(visible) );
    }

    public void Resize_BotaoLap_MKM(Rect newarea)
    {
        // Places the MKM lap button as a slice image. Its visibility follows the rect.
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        btn_Lap_MKM.setLayoutParams(FrameBotao);

        BtnUtil.AjustaImageViewBotaoSlice(
                mContext, btn_Lap_MKM,
                newarea,true );

        btn_Lap_MKM.setVisibility(TelaAux.Visivel( visible) );
    }

    public void Resize_Botao2ndF(Rect newarea)
    {
        // Only vertical padding is set: 10% of the height, top and bottom. For example, a 60 px
        // tall button gets 6 px each.
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout( newarea);

        btn_Funcoes.setLayoutParams( FrameBotao );

        int iPadding = (int) ( newarea.height() * 0.10d );

        btn_Funcoes.setPadding(0, iPadding, 0, iPadding);

        btn_Funcoes.setVisibility( TelaAux.Visivel( visible)) ;
    }

    public void Resize_BlueStatus_Ax(Rect newarea)
    {
        // The last setVisibility call wins, so visibility follows the rect. The two other status
        // fields below follow the same steps.
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        mText_BlueStatus_Ax.setLayoutParams(FrameBotao);

        // Fundo preto sempre
        mText_BlueStatus_Ax.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(  RegRoundRect_FundoPretoSempre ) );

        mText_BlueStatus_Ax.setVisibility(View.VISIBLE );

        mText_BlueStatus_Ax.setVisibility( TelaAux.Visivel(visible) );
    }
    public void Resize_BlueStatus_C_Droid_B(Rect newarea)
    {
        // Same steps as the other status fields, for the combined Bluetooth and device status.
        boolean visible = !RectUtil.Vazio_Dummy(newarea) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        mText_BlueStatus_C_DroidB.setLayoutParams(FrameBotao);

        // Fundo preto sempre
        mText_BlueStatus_C_DroidB.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(  RegRoundRect_FundoPretoSempre ) );

        mText_BlueStatus_C_DroidB.setVisibility(View.VISIBLE );

        mText_BlueStatus_C_DroidB.setVisibility( TelaAux.Visivel(visible) );
    }

    public void Resize_BlueStatus_B(Rect newarea)
    {
        // Same steps, for the second Bluetooth status.
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        mText_BlueStatus_B.setLayoutParams( FrameBotao );

        // Fundo preto sempre
        mText_BlueStatus_B.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(  RegRoundRect_FundoPretoSempre ) );

        mText_BlueStatus_B.setVisibility(View.VISIBLE );

        mText_BlueStatus_B.setVisibility( TelaAux.Visivel(visible) );
    }

    ///////////////////////////////////////////////////////////////////////////////////////
   // Call setProgressDrawable(Drawable) and send it a LayerDrawable instead.
    ///////////////////////////////////////////////////////////////////////////////////////
    public void colorProgressBar(ProgressBar progressBar, int progressColor,
                                 int backgroundColor){
        // The cast requires the bar's progress drawable to be a LayerDrawable, otherwise a
        // ClassCastException is thrown.
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        // mutate gives this bar its own drawable state, so bars built from the same resource keep
        // their colours.
        layerDrawable.mutate( );
        float density = progressBar.getContext().getResources().getDisplayMetrics().densityDpi;
        // densityDpi divided by 160 is the density, so the radius is 4 dp. For example, 320 dpi
        // gives 8 px.
        float round = 4f * (density / 160f);
        float roundedCorners[] = new float[]{round, round, round, round, round, round, round, round};
        RoundRectShape roundRectShape = new RoundRectShape(roundedCorners, null, null);

        ShapeDrawable shapeDrawableBackground = new ShapeDrawable(roundRectShape);
        shapeDrawableBackground.getPaint().setColor(backgroundColor);
        // Replaces the layer with the background id by a rounded shape in the background colour.
        layerDrawable.setDrawableByLayerId(android.R.id.background, shapeDrawableBackground);

        roundRectShape = new RoundRectShape(roundedCorners, null, null);
        ShapeDrawable shapeDrawableProgress = new ShapeDrawable(roundRectShape);
        shapeDrawableProgress.getPaint().setColor(progressColor);
        // The progress layer is clipped from the left, so the coloured part grows from left to
        // right with the level.
        ClipDrawable clipProgress = new ClipDrawable(shapeDrawableProgress, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipProgress);
        progressBar.setProgressDrawable(layerDrawable);
    }


/*----------------------------------------------------------------------------*/
	    private Typeface Font_BarraRegressiva(String s)
	            {
	    	  // The regressive fields use the font chosen for km GPS, the same option that
	    	  // Font_Velocidades reads.
	    	  return libFont.getFontFromOpConfig(s, Model.getPreferences().getOpFontKmGPS() );
	            }

/*----------------------------------------------------------------------------*/
	    private Typeface Font_Velocidades(String s)
	            {
	    	  return libFont.getFontFromOpConfig(s, Model.getPreferences().getOpFontKmGPS() );
	            }

/*----------------------------------------------------------------------------*/
public void Resize_ComboRegrBarra(Rect RectEncaixe)
            {
            // Lays out the regressive combo: text, two bar types, a fixed marking and an
            // animation. Their rects come from two preference switches, the bar position and the
            // marking position. Each part is shown only when its option is selected and its rect
            // is not empty.
            Rect RectInterior ;

            Rect Rect_Texto ;

            Rect RectBarraX ;
            Rect RectBarraDroid ;

            Rect RectMarcacao;
            Rect RectAnima;

            int iAuxEspacamento;

            Rect RectAuxBaixo;
            Rect RectAuxCima;

            // The container's own visibility follows its rect. The parts inside follow their
            // options.
            boolean bMostravel = ! RectUtil.Vazio_Dummy(RectEncaixe) ;

            mFrame_Container_Combo_RegressivoComBarra.setLayoutParams( LayoutUtil.NovoFrameLayout(RectEncaixe) );

            RectInterior = new Rect(RectEncaixe) ;
            RectUtil.TopLeftZero(RectInterior) ;

            Rect_Texto =  new Rect(RectInterior) ;

            RectBarraX = new Rect(0,0,0,0) ;
            RectBarraDroid = new Rect(0,0,0,0) ;

            RectMarcacao = new Rect(0,0,0,0) ;
            RectAnima = new Rect(0,0,0,0) ;

            RectAuxBaixo = new Rect(0,0,0,0) ;
            RectAuxCima = new Rect(RectInterior) ;

            // The bar position and type, and the marking position and kind, all come from
            // preferences on every resize.
            boolean bBarraEmCima = Model.getPreferences().getOpComboRegrTipoBarra().isbBarraEmCima() ;

            boolean bBarraDroid = Model.getPreferences().getOpComboRegrTipoBarra().isbBarraContinua();
            boolean bBarraX = Model.getPreferences().getOpComboRegrTipoBarra().isbBarraQuadradinho();

            boolean bMarcaEmBaixo = Model.getPreferences().getOpComboRegrTipoMarcacao().isbEmbaixo();
            boolean bMarcaFixa = Model.getPreferences().getOpComboRegrTipoMarcacao().isbFixa();
            boolean bMarcaAnima = Model.getPreferences().getOpComboRegrTipoMarcacao().isbAnimada();

            if( bBarraEmCima)
                {
                if( bMarcaEmBaixo)
                    {
                    // Bar on top and marking below: the bar takes weight 0.25, and the rest splits
                    // 0.60 text / 0.40 animation. Taking the weights as height shares, a 200 px
                    // interior gives about 50, 90 and 60 px.
                    RectUtil.DistribuiVerticalPesoCima(RectBarraX, 0.25F, RectAuxBaixo, RectAuxCima, true) ;

                    RectBarraDroid.set(RectBarraX) ;
                    RectUtil.DistribuiVerticalPesoCima(Rect_Texto, 0.60F, RectAnima, RectAuxBaixo, true) ;
                    }
                else
                    {
                    // Bar on top with no marking below: the bar takes 0.70 and the animation the
                    // rest. The text shares the bar's rect.
                    RectUtil.DistribuiVerticalPesoCima(RectBarraX, 0.70F, RectAnima, RectAuxCima, true) ;

                    RectBarraDroid.set(RectBarraX) ;
                    Rect_Texto.set(RectBarraX) ;
                    }
                }
            else
                {
                if( bMarcaEmBaixo )
                    {
                    // Bar not on top and marking below: the text takes 0.7 and the animation the
                    // rest. Both bars share the text's rect.
                    RectUtil.DistribuiVerticalPesoCima(Rect_Texto, 0.7F, RectAnima, RectAuxCima, true) ;

                    RectBarraDroid.set(Rect_Texto) ;
                    RectBarraX.set(Rect_Texto) ;
                    }
                else // !bMarcaEmBaixo
                    {
                    // Neither switch set: text, bars and animation all overlap the whole interior.
                    Rect_Texto.set(RectAuxCima) ;

                    RectBarraDroid.set(RectAuxCima) ;
                    RectBarraX.set(RectAuxCima) ;
                    RectAnima.set(RectAuxCima) ;
                    }
                }


            // The fixed marking takes the animation's place (the options choose one or the other).
            // If the animation is not chosen, its rectangle is zeroed. The visibility test below
            // then hides it, and its border view also gets a zero-size layout.
            RectMarcacao.set(RectAnima) ;
            if( ! bMarcaAnima )
                {
                RectAnima.set(0,0, 0,0) ;
                }

        // Borda comum do combo, da marcação, da animação e da barra
            TRegBordaCfg RegBordaDummy;

            // One copy of the default border is used for the container, the marking and, when
            // shown, the animation border and the bar.
            RegBordaDummy = new TRegBordaCfg(RegRoundRect_Default) ;

            mFrame_Container_Combo_RegressivoComBarra.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy ));



        // Marcação fixa ...

            this.img_Combo_Marcacao.setLayoutParams( LayoutUtil.NovoFrameLayout(RectMarcacao) );

            this.img_Combo_Marcacao.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy ));

            // Padding of twice the line thickness keeps the marking's image inside its border.
            iAuxEspacamento = 2*RegRoundRect_Default.getiShapeLineEspessuraPx() ;
            this.img_Combo_Marcacao.setPadding(iAuxEspacamento,iAuxEspacamento,iAuxEspacamento,iAuxEspacamento);



        // Fundos da marcação conforme o estado ...
            {
            TRegBordaCfg Marca_RegBordax ;

            // One config is recoloured between calls. Each drawable takes the colour that was set
            // just before its RectRoundCorner call.
            Marca_RegBordax= new TRegBordaCfg(RegRoundRect_Default) ;

            Marca_RegBordax.setiCor_FundoShape(iCor_FundoTela);

            this.img_Combo_Marcacao.setDrawFundoOk(
                DrawUtils.RectRoundCorner(Marca_RegBordax ));

            Marca_RegBordax.setiCor_FundoShape( mContext.getResources().getColor( R.color.vermelho_claro ));

            this.img_Combo_Marcacao.setDrawFundoPane(
                DrawUtils.RectRoundCorner(Marca_RegBordax ));

            Marca_RegBordax.setiCor_FundoShape( mContext.getResources().getColor( R.color.laranja_claro ));

            this.img_Combo_Marcacao.setDrawFundoMorto(
                DrawUtils.RectRoundCorner(Marca_RegBordax ));


            // When blinking is allowed the marking starts in the pane state, otherwise in the ok
            // state.
            if( Model.getPreferences().getOpComboRegrTipoMarcacao().isbPodePiscar() )
                {
                this.img_Combo_Marcacao.setOpTipoEstado(EnumTipoEstadoBlue.CTE_ESTADO_PANE);
                }
            else
                {
                this.img_Combo_Marcacao.setOpTipoEstado(EnumTipoEstadoBlue.CTE_ESTADO_OK);
                }

            }


        // Borda da animacao
            mView_Combo_Borda_Animacao.setLayoutParams( LayoutUtil.NovoFrameLayout(RectAnima) );

            // The animation padding is 8% of its height when the option places it behind, and
            // twice the line thickness otherwise.
            if( Model.getPreferences().getOpComboRegrTipoMarcacao().isbAtras() )
                {
                iAuxEspacamento = (int)(RectAnima.height()*0.08F) ;
                }
            else
                {
                iAuxEspacamento = 2*RegRoundRect_Default.getiShapeLineEspessuraPx() ;
                }

            mAnima_Combo_RegressivoComBarra.setPadding(iAuxEspacamento ,iAuxEspacamento,iAuxEspacamento,iAuxEspacamento );
            mAnima_Combo_RegressivoComBarra.setLayoutParams( LayoutUtil.NovoFrameLayout(RectAnima) );

            // Stops the animation before it is re-placed, so no frame runs against the old layout.
            mAnima_Combo_RegressivoComBarra.stopAnimation();
            mAnima_Combo_RegressivoComBarra.setBackgroundColor(0);

            mView_Combo_Borda_Animacao.setVisibility(View.GONE);

            if( Model.getPreferences().getOpComboRegrTipoMarcacao().isbEmbaixo() )
                {
                mView_Combo_Borda_Animacao.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy)) ;

                mView_Combo_Borda_Animacao.setVisibility(View.VISIBLE);
                }


        //// Barra do droid ...
            iAuxEspacamento  = RegRoundRect_Default.getiShapeLineEspessuraPx() ;
            // The Android bar is inset by the line thickness.
            mProgressBar_ComboRegressivoComBarraDroid.setPadding(iAuxEspacamento,iAuxEspacamento, iAuxEspacamento,iAuxEspacamento);

            mProgressBar_ComboRegressivoComBarraDroid.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBarraDroid) );

            // A fixed range of 0..100 at position 50 until the live value arrives.
            mProgressBar_ComboRegressivoComBarraDroid.setMax(100) ;
            mProgressBar_ComboRegressivoComBarraDroid.setProgress( 50 );
            mProgressBar_ComboRegressivoComBarraDroid.setBackgroundColor(0);

            // A background colour of 0 leaves the unfilled part transparent.
            colorProgressBar(mProgressBar_ComboRegressivoComBarraDroid, Model.getPreferences().getiCorComboBarraCorFixa(), 0) ;

            // The border is added only when the bar is on top. Otherwise the bar shares the text
            // rect and has no border of its own.
            if( Model.getPreferences().getOpComboRegrTipoBarra().isbBarraEmCima() )
                {
                mProgressBar_ComboRegressivoComBarraDroid.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy ));
                }


            // The segmented bar is inset by twice the line thickness, inside the border.
            RectUtil.TiraTodosLados(RectBarraX, 2*RegRoundRect_Default.getiShapeLineEspessuraPx() ) ;
            mProgressBar_ComboRegressivoComBarrax.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBarraX) );

            mProgressBar_ComboRegressivoComBarrax.setStrName("Pg Combo") ;

            {
            // Ten elements with no gap. Off elements use the fill colour, and active ones use the
            // fixed combo colour.
            TRegProgBarCfg TabCfg = new TRegProgBarCfg();

            TabCfg.setiCorFundoShape(iCor_FundoShape);
            TabCfg.setiCorFundoLinhaBorda(
                 mContext.getResources().getColor(R.color.azul_dialog2));

            TabCfg.setiCorElementoShape_Off(iCor_FundoShape);
            TabCfg.setiCorElementoLinhaBorda_Off(
                  mContext.getResources().getColor(R.color.cinza_medio));

            TabCfg.setiCorElementoShape_Ativado(Model.getPreferences().getiCorComboBarraCorFixa());
            TabCfg.setiCorElementoLinhaBorda_Ativado(
                     mContext.getResources().getColor(R.color.cinza_medio));

            TabCfg.setiMetadeFolgaEntreElementosPx(0);
            TabCfg.setiEspessuraLinhaBordaFundoPx(0);
            TabCfg.setiEspessuraLinhasPx(3);
            TabCfg.setiQtdePalitos(10);

            mProgressBar_ComboRegressivoComBarrax.setParametersX(TabCfg) ;
            mProgressBar_ComboRegressivoComBarrax.setPosition_E_Limites(50,0,100, true);
            }


        //// Texto da barra regressiva

            mText_Combo_RegressivoComBarra.setLayoutParams( LayoutUtil.NovoFrameLayout(Rect_Texto) );
            // The regressive text uses the same font option as the km GPS.
            mText_Combo_RegressivoComBarra.setTypeface(Font_BarraRegressiva("ComboKmRegProxRef"));

            mText_Combo_RegressivoComBarra.setTextColor(this.iCor_OutrosTextos);
            mText_Combo_RegressivoComBarra.setTextScaleX(1.2F);
            mText_Combo_RegressivoComBarra.setBackgroundColor(0);

        // Acerto do text, de acordo com a area que estou tomando
            {
            float fAux_TextSize;

            // The vertical margin is doubled for this text, leaving more room above and below the
            // sample.
            fAux_TextSize = mText_Combo_RegressivoComBarra.calcRefitTextSize("regrcombo",
                                                    "199.99",
                                                    Rect_Texto.width(), Rect_Texto.height(),
                                                    fFolgaTextVertical*2.0F, fFolgaTextHorizontal, 1000) ;

            mText_Combo_RegressivoComBarra.setTextSize(TypedValue.COMPLEX_UNIT_PX,fAux_TextSize);
            mText_Combo_RegressivoComBarra.setText("");
            mText_Combo_RegressivoComBarra.setAutoSize(true);
            mText_Combo_RegressivoComBarra.setVisibility(View.VISIBLE);
            }


        // Visibilidade conforme as opções e as areas calculadas
            mProgressBar_ComboRegressivoComBarrax.setVisibility(TelaAux.Visivel(bBarraX
                                                    && ! RectUtil.Vazio_Dummy(RectBarraX)));
            // Each part is checked against both its option and its own rect, because the case
            // logic above may hand it an empty rect.
            mProgressBar_ComboRegressivoComBarraDroid.setVisibility(TelaAux.Visivel(bBarraDroid
                                                    && ! RectUtil.Vazio_Dummy(RectBarraDroid)));

            mAnima_Combo_RegressivoComBarra.setVisibility(TelaAux.Visivel(bMarcaAnima
                                                    && ! RectUtil.Vazio_Dummy(RectAnima)));
            this.img_Combo_Marcacao.setVisibility(TelaAux.Visivel(bMarcaFixa
                                                    && ! RectUtil.Vazio_Dummy(RectMarcacao)));

            // The container follows only its outer rect.
            mFrame_Container_Combo_RegressivoComBarra.setVisibility(TelaAux.Visivel(bMostravel));
            }

/*----------------------------------------------------------------------------*/
  public void Resize_GPSStatus(Rect rAux)
            {
            // Lays out the GPS status: a bordered interior, a status strip of at most 3.5 times
            // its height centred in it, and within the strip the GPS label at the bottom left, a
            // hidden square above it and signal bars to the right.
            Rect RectInterior ;

            Rect RectConteudo ;

            Rect RectRaster ;
            Rect RectStatus ;
            Rect Ret_Txt_GPS ;
            Rect RectSinal ;

            int iAux_Pix;
            int iAux_PixTxt;
            int iAux_Direita;
            boolean bMostravel = ! RectUtil.Vazio_Dummy(rAux) ;

            mFrame_Container_GPSStatus.setLayoutParams( LayoutUtil.NovoFrameLayout(rAux) );

            RectInterior = new Rect(rAux) ;
            RectUtil.TopLeftZero(RectInterior) ;

        // Ele não fica grudando na base
            RectUtil.TiraBaixo(RectInterior,  (int)(RegRoundRect_Default.getiShapeLineEspessuraPx()/2 + 1) ) ;

            // The interior was raised off the bottom by half a line plus one pixel. Here the
            // content is inset by the line thickness, then by 10% of its height.
            RectConteudo = new Rect(RectInterior) ;

            RectUtil.TiraTodosLados(RectConteudo, RegRoundRect_Default.getiShapeLineEspessuraPx()) ;
            RectUtil.TiraTodosLados(RectConteudo, (int)(RectConteudo.height()*0.10F)) ;

            // If 3.5 times the height fits the width, the strip gets that width and is centred.
            // For example, 400x40 content gives a 140 px strip shifted right by 130 px. Otherwise
            // the strip takes the full width.
            iAux_Pix = (int)(RectConteudo.height()*3.5F) ;
            if (iAux_Pix < RectConteudo.width())
                {
                iAux_Pix = RectConteudo.width() - iAux_Pix ;
                iAux_Direita = iAux_Pix / 2 ;

                iAux_Pix = RectConteudo.width() - iAux_Pix ;
                }
            else
                {
                iAux_Pix = RectConteudo.width() ;
                iAux_Direita = 0 ;
                }


            RectStatus = new Rect(RectConteudo) ;
            RectStatus.right = RectStatus.left + iAux_Pix ;

            RectUtil.RectDesloca_Direita(RectStatus, iAux_Direita);

        // Area de texto do GPS, com a area da imagem do raster ...
            iAux_PixTxt = (int)(RectStatus.width()*0.40F);

            // The label takes 40% of the strip width, and its height is 60% of that width, at the
            // bottom. In the example that is 56x33.
            Ret_Txt_GPS = new Rect(RectStatus);
            Ret_Txt_GPS.right = Ret_Txt_GPS.left + iAux_PixTxt ;
            Ret_Txt_GPS.top = Ret_Txt_GPS.bottom - (int)(iAux_PixTxt*0.60F) ;

            // The hidden square above the label spans from the content top down to the label,
            // squared.
            RectRaster = new Rect(Ret_Txt_GPS) ;
            RectRaster.top = RectConteudo.top ;
            RectRaster.bottom = Ret_Txt_GPS.top ;

            RectUtil.Enquadra(RectRaster) ;
            img_Raster_Transfer.setLayoutParams( LayoutUtil.NovoFrameLayout(RectRaster) );

            img_Raster_Transfer.setVisibility(View.GONE);

            RectSinal = new Rect(RectStatus);
            // The signal bars start 7% of the strip width to the right of the label. In the
            // example that is 9 px.
            RectSinal.left = Ret_Txt_GPS.right + (int)( (iAux_Pix)*0.07F) ;

            mView_BordaGPSStatus.setLayoutParams( LayoutUtil.NovoFrameLayout(RectInterior) );

            {
             // One copy of the default border is recoloured for the pane, ok, dead, searching and
             // off states. Each drawable takes the colour set just before it is built.
             TRegBordaCfg RegDummy = new TRegBordaCfg (RegRoundRect_Default) ;

             mView_BordaGPSStatus.setbEnquadra(false);

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.vermelho_claro ));
             mView_BordaGPSStatus.setDrawFundoPane(
                DrawUtils.RectRoundCorner(RegDummy ));

             RegDummy.setiCor_FundoShape(iCor_FundoTela);
             mView_BordaGPSStatus.setDrawFundoOk(
                    DrawUtils.RectRoundCorner(RegDummy));

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.cinza_pastel ));
             mView_BordaGPSStatus.setDrawFundoMorto(
                    DrawUtils.RectRoundCorner(RegDummy ));

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.amarelo ));
             mView_BordaGPSStatus.setDrawFundoPesquisando(
                    DrawUtils.RectRoundCorner(RegDummy ));

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.laranja_claro ));
             mView_BordaGPSStatus.setDrawFundoOff(
                    DrawUtils.RectRoundCorner(RegDummy ));
             }


            FrameLayout.LayoutParams v1_n1;
            v1_n1 =  LayoutUtil.NovoFrameLayout(RectSinal) ;

            mVw_GPSSinal.setLayoutParams(v1_n1);

            // The signal view gets zeros for its first two parameters and the scheme text colour.
            mVw_GPSSinal.setParameters(0,0, iCor_OutrosTextos) ;


            v1_n1 =  LayoutUtil.NovoFrameLayout(Ret_Txt_GPS) ;

            mText_GPSStatus.setLayoutParams(v1_n1);

            float fAux_TextSize;
            int iAux_Altura;

            iAux_Altura = Ret_Txt_GPS.height();
            // The label is fitted with no margins, so GPS fills its rect.
            fAux_TextSize = mText_GPSStatus.calcRefitTextSize("StatusGPS",
                                "GPS", Ret_Txt_GPS.width(), iAux_Altura, 0.0F, 0.0F,1000) ;

            mText_GPSStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,fAux_TextSize);
            mText_GPSStatus.setText("");
            mText_GPSStatus.setAutoSize(true);
            mText_GPSStatus.setTextColor(iCor_OutrosTextos);

            mText_GPSStatus.setText("GPS");
            // This overrides the colour set above, so the label ends in cinza_medio in both
            // schemes.
            mText_GPSStatus.setTextColor(
                mContext.getResources().getColor( R.color.cinza_medio ));


            // The parts are always set visible. The container decides what shows.
            mText_GPSStatus.setVisibility(View.VISIBLE) ;
            mVw_GPSSinal.setVisibility(View.VISIBLE) ;
            mView_BordaGPSStatus.setVisibility(View.VISIBLE) ;

            mFrame_Container_GPSStatus.setVisibility(TelaAux.Visivel(bMostravel));
            }


/*----------------------------------------------------------------------------*/
 public void Resize_Status_Blue_GPS(TRegTelaRects ParaTodasTelas, Rect rAux, EnumOrigemHodom opOrigem)
            {
            // Writes the rects for the GPS and Bluetooth status areas into ParaTodasTelas instead
            // of laying out views. The split depends on the work mode and the odometer origin. A
            // gap argument of 0.02 is passed to every split.
            Rect Rect_This ;

            // The Vazio_Dummy result is not used here.
            RectUtil.Vazio_Dummy(rAux) ;

            Rect_This = new Rect(0,0, 0,0) ;

            // In pilot mode the B status takes the whole rect and the others get empty rects.
            if( Model.getPreferences().getOpModoTrabalho().isbEhDroidPiloto())
                {
                ParaTodasTelas.RectStatus_GPS_Statusx.set(Rect_This);
                ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(rAux)  ;
                ParaTodasTelas.RectStatus_Blue_Ax.set(Rect_This)  ;
                return ;
                }


            if( Model.getPreferences().getOpModoTrabalho().isbEhDroidPiloto())
                {
                Resize_GPSStatus(Rect_This);
                ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(Rect_This)  ;
                ParaTodasTelas.RectStatus_Blue_Ax.set(rAux)  ;
                return ;
                }


            // Origins not listed below leave the three target rects as they were.
            switch (opOrigem)
                {
             case opHodom_FROM_SIMULADOR:
                     {
                     ParaTodasTelas.RectStatus_GPS_Statusx.set(Rect_This);
                     ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(rAux)  ;
                     ParaTodasTelas.RectStatus_Blue_Ax.set(Rect_This)  ;
                     }
                     break ;

            // Android GPS: the rect splits in two, B status and GPS status, with no Ax area.
            case opHodom_FROM_ANTENA_GPS_DO_ANDROID:
                    {
                    Rect RectAux_B;
                    Rect RectAux_C;

                    RectAux_B = new Rect(rAux)  ;
                    RectAux_C = new Rect(rAux)  ;

                    RectUtil.DistribuiHorizontal(RectAux_B, RectAux_C, rAux, 0.02F) ;


                    ParaTodasTelas.RectStatus_GPS_Statusx.set(RectAux_C);
                    ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(RectAux_B)  ;
                    ParaTodasTelas.RectStatus_Blue_Ax.set(Rect_This)  ;
                    }

                break ;

            // Both of these origins split the rect in three: B, GPS and Ax.
            case opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS:
            case opHodom_FROM_TRUXx:
                    {
                    Rect RectAux_B;
                    Rect RectAux_C;
                    Rect RectAux_Ax;

                    RectAux_B = new Rect(rAux)  ;
                    RectAux_C = new Rect(rAux)  ;
                    RectAux_Ax = new Rect(rAux)  ;

                    RectUtil.DistribuiHorizontalTres(RectAux_B, RectAux_C, RectAux_Ax, rAux, 0.02F) ;


                    ParaTodasTelas.RectStatus_GPS_Statusx.set(RectAux_C);
                    ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(RectAux_B)  ;
                    ParaTodasTelas.RectStatus_Blue_Ax.set(RectAux_Ax)  ;
                    }

                break ;

            // Aqui potencialmente duas BLUE

            case opHodom_FROM_NANO_BOX_SNS_A:
            // Both sensor origins split the rect between the two Bluetooth statuses, and the GPS
            // status gets an empty rect.
            case opHodom_FROM_NANO_BOX_SNS_B:
                    {
                    Rect RectAux_B;
                    Rect RectAux_Ax;

                    RectAux_B = new Rect(rAux) ;
                    RectAux_Ax = new Rect(rAux) ;

                    RectUtil.DistribuiHorizontal(RectAux_B, RectAux_Ax, rAux, 0.02F) ;

                    ParaTodasTelas.RectStatus_GPS_Statusx.set(Rect_This);
                    ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(RectAux_B)  ;
                    ParaTodasTelas.RectStatus_Blue_Ax.set(RectAux_Ax)  ;
                    }

                }

          }

/*----------------------------------------------------------------------------*/
    public void Resize_VelTntAtual_SohTexto(Rect rAux)
            {
            // Places the current-average speed box with the default border and the MEDIA caption.
            // The font is fitted to two digits and the preferred colour is applied.
            float fAux_TextSize;
            FrameLayout.LayoutParams v1_n1;

            boolean bMostravel = ! RectUtil.Vazio_Dummy(rAux) ;

            v1_n1 =  LayoutUtil.NovoFrameLayout(rAux) ;

            mText_VelTntAtual_SohTexto.setLayoutParams(v1_n1);

            mText_VelTntAtual_SohTexto.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default ));

            mText_VelTntAtual_SohTexto.setLegendaText("MEDIA");

            mText_VelTntAtual_SohTexto.setbTemLegenda( bTemLegenda );
            mText_VelTntAtual_SohTexto.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
            mText_VelTntAtual_SohTexto.setLegendaFolgaAndSize(iLegendaFolga,iLegendaTextSize);

            fAux_TextSize = mText_VelTntAtual_SohTexto.calcRefitTextSize(
                            "vel prox",
                            "99",
                            v1_n1.width, v1_n1.height, fFolgaTextVertical,fFolgaTextHorizontal,1000);

            mText_VelTntAtual_SohTexto.setTextSize(TypedValue.COMPLEX_UNIT_PX,fAux_TextSize);

            mText_VelTntAtual_SohTexto.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorVelTrcAtual_CorClara(), Model.getPreferences().getiCorVelTrcAtual_CorEscura()) );

            mText_VelTntAtual_SohTexto.setVisibility(TelaAux.Visivel(bMostravel));
            }

/*----------------------------------------------------------------------------*/
	
	
	public void Resize_VelTntProximo_SohTexto(Rect r_Desenho)
	{
		// Same steps as the current-average box, for the next section's speed with the PROXIMO
		// caption.
		boolean bShow=!RectUtil.Vazio_Dummy(r_Desenho);
			
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		
		mText_VelTntProximo_SohTexto.setLayoutParams( layparamsKNav );
		mText_VelTntProximo_SohTexto.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		
		mText_VelTntProximo_SohTexto.setLegendaText("PROXIMO");
		
		mText_VelTntProximo_SohTexto.setbTemLegenda( bTemLegenda );

		mText_VelTntProximo_SohTexto.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		
		mText_VelTntProximo_SohTexto.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		
		// Reajusta 
		final String sSampleTextVel="99";
		float FTextSize;
		
		float fTextHeight=mText_VelTntProximo_SohTexto.calcRefitTextSize("vel prox", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);				
		FTextSize=fTextHeight;					
		mText_VelTntProximo_SohTexto.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);		
		mText_VelTntProximo_SohTexto.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorVelTrcProx_CorClara(), Model.getPreferences().getiCorVelTrcProx_CorEscura()));

		mText_VelTntProximo_SohTexto.setVisibility(TelaAux.Visivel(bShow));
		
		
		}

	
	/**
	 * Each AUX field uses the common text layout with its own caption and a three-character
	 * sample.
	 */
	public void Resize_Aux_A(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_A, "AUX A", "xxx", true);}
	public void Resize_Aux_B(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_B, "AUX B", "xxx", true);}
	public void Resize_Aux_C(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_C, "AUX C", "xxx", true);}
	public void Resize_Aux_D(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_D, "AUX D", "xxx", true);}
	public void Resize_Aux_E(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_E, "AUX E", "xxx", true);}
	
	/**
	 * Section and reference together, fitted to their longest combined sample.
	 */
	public void Resize_TrechoComNumRef(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_TrechoComNumRef, "TRC e REF", "V999 / 1999", true);}
	
	/**
	 * The reference number turns autosize off and keeps the size fitted to four digits.
	 */
	public void Resize_NumReferencia(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_NumReferencia, "REFERENCIA", "1999", false);}
	
	public void Resize_KmAcumulado(Rect r_Desenho)
	{
		// The caption depends on whether the race type is organizer. The horizontal scale is
		// applied after the common layout.
		String strLegenda = Model.getPreferences().getOpTipoProva().isbOrganizador() ? "KM ACU CONF" : "KM ACUMULADO";
		Resize_Texto_Comum(r_Desenho, mText_KmAcumuldo, strLegenda, "199.99", true);
		mText_KmAcumuldo.setTextScaleX(1.3f);
	}
	
	public void Resize_ORG_KmRegrProxPC(Rect r_Desenho)
	{
		// The common layout runs first, then the horizontal scale of 1.2. The three organizer
		// fields below follow the same steps.
		Resize_Texto_Comum(r_Desenho, mText_KmRegrProxPC, "REGR PROX PC","199.99", true);
		mText_KmRegrProxPC.setTextScaleX(1.2f);			
	}
	
	
	
	public void Resize_ORG_VelMediaMedida(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_VelMediaMedida, "MEDIA MEDIDA", "999", true);
		mText_VelMediaMedida.setTextScaleX(1.2f);			
	}
	
	public void Resize_ORG_ErroConferencia(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_ErroKmConferencia, "ERRO/DELTA (m)", "99999", true);
		mText_ErroKmConferencia.setTextScaleX(1.2f);			
	}
	
	
	public void Resize_ORG_KmLevantamento(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_KmLevantamento, "Hodom Planilha", "999.999", true);
		mText_KmLevantamento.setTextScaleX(1.2f);			
	}

	public void Resize_KmRefDaVezx(Rect r_Desenho)
	{
		// KM DA VEZ field placed with the common layout and a five-character sample.
		Resize_Texto_Comum(r_Desenho, mText_HodomRefDaVez, "KM DA VEZ", "199.99", true);		
	}
	
	public void Resize_KmParaFimDaProvax(Rect r_Desenho)
	{
		// Remaining-distance field placed with the common layout and the same sample.
		Resize_Texto_Comum(r_Desenho, mText_KmParaFimDaProva, "REGR FIM PROVA", "199.99", true);		
	}
	
	private void Resize_Texto_Comum(Rect r_Desenho, AutoSizeTextView text_To_Write, String strLegenda, String sSampleTextVel, boolean bAutoSize)
	{
		// Common layout for simple value fields: rect, default border, caption settings, font
		// fitted to the given sample, empty text, scheme colour, autosize flag and visibility by
		// whether the rect is empty.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		text_To_Write.setLayoutParams(layparamsKNav);
		
		text_To_Write.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		
		
		text_To_Write.setLegendaText(strLegenda);
		text_To_Write.setbTemLegenda(bTemLegenda);
		text_To_Write.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		text_To_Write.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
				
		final int iMaxTextSize=1000;
		final String sSampleBaseTextoHeight="xxxx";
		// The first argument, xxxx, is the same for every field that uses this method. The second
		// is the field's own width sample.
		float fTextHeight = text_To_Write.calcRefitTextSize(sSampleBaseTextoHeight, sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, iMaxTextSize);				
		text_To_Write.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextHeight);
		text_To_Write.setText("");
		text_To_Write.setTextColor(iCor_OutrosTextos);

		// Autosize is turned on only after the empty text is set, and only when the caller asks
		// for it.
		text_To_Write.setAutoSize(bAutoSize);
		text_To_Write.setVisibility(TelaAux.Visivel(bVisible));
		
		}

	
	/** 
	 Resize_TrcTipo

	 <pre>
			Funcao utilizada, para resize dos parametros [TRC]
	 </pre>
 	**/
	public void Resize_TrcTipo(Rect r_Desenho)
	{
		// Places the section type field. Its caption is TRC for competitors and TRC CONF for
		// organizers, and the font is fitted to V999.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		mText_TipoNumTrecho.setLayoutParams(layparamsKNav);
		mText_TipoNumTrecho.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

		boolean bReal;
		bReal=!Model.getPreferences().getOpTipoProva().isbOrganizador();
		
		if (bReal)
		{
			mText_TipoNumTrecho.setLegendaText("TRC");
		} else
		{
			mText_TipoNumTrecho.setLegendaText("TRC CONF");
			}
			
			
		
		mText_TipoNumTrecho.setbTemLegenda(bTemLegenda);
		mText_TipoNumTrecho.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_TipoNumTrecho.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		
		// Reajusta 
		final String sSampleTextVel="V999";
		float FTextSize;
		
		float fTextHeight=mText_TipoNumTrecho.calcRefitTextSize("tp num trc", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);				
		FTextSize=fTextHeight;					
		mText_TipoNumTrecho.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);		
		mText_TipoNumTrecho.setTextColor(iCor_OutrosTextos);

		mText_TipoNumTrecho.setVisibility(TelaAux.Visivel(bVisible));
		}
	
	
	private String getRelogioCronoSufixo()
	{
		// For example, an origin whose legend is GPS gives the suffix " ( GPS )".
		return " ( " + Model.getPreferences().getOpOrigemRelogiox().getStrLegenda() + " )" ;
	}

	public void Refresh_LegendaCronometro()
	{
		// Only the caption changes; the layout stays as it is.
		mText_Cronometro.setLegendaText("CRONO" + getRelogioCronoSufixo() );
		}

	
	public void Resize_Cronometrox(Rect r_Desenho)
	{
		// Places the main chronometer. Its sample comes from the configured format, so a longer
		// format yields a smaller font.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);		
		mText_Cronometro.setLayoutParams(layparamsKNav);
		
		final String sSampleTextVel = Model.getPreferences().getOpCronoFormat().getStrBaseDigitos();
	
		mText_Cronometro.setTextScaleX(1.1f);

		// Updates the caption before the caption settings are applied.
		Refresh_LegendaCronometro();

		mText_Cronometro.setbTemLegenda(bTemLegenda);
			
		mText_Cronometro.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));		
		mText_Cronometro.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
				
		float fTextHeight = mText_Cronometro.calcRefitTextSize("crono", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);	
		
		// Autosize is turned off, so the size stays at the fit for the format sample.
		mText_Cronometro.setAutoSize(false);
		mText_Cronometro.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextHeight);
		
		// Cor do fundo
		mText_Cronometro.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_Cronometro.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorCrono_CorClara(), Model.getPreferences().getiCorCrono_CorEscura()));
		
		mText_Cronometro.setVisibility(TelaAux.Visivel(bVisible));
		}
	
	
	/**
	 Resize_CronometroResetavel	 */
	public void Resize_CronometroResetavel(Rect r_Desenho)
	{
		// Places the resettable chronometer and rebuilds its standby and running border configs
		// from the default.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);		
		mText_CronometroResetavel.setLayoutParams(layparamsKNav);
		
		final String sSampleTextVel = Model.getPreferences().getOpCronoResetavelFormatacao().getStrDigitos();
	
		mText_CronometroResetavel.setTextScaleX(1.1f);
		mText_CronometroResetavel.setLegendaText("CRONO");
		mText_CronometroResetavel.setbTemLegenda(bTemLegenda);
		mText_CronometroResetavel.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_CronometroResetavel.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		float fTextHeight = mText_CronometroResetavel.calcRefitTextSize("cronorst", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);				
		mText_CronometroResetavel.setAutoSize(false);
		mText_CronometroResetavel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextHeight);
		
		mText_CronometroResetavel.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorCrono_CorClara(), Model.getPreferences().getiCorCrono_CorEscura()));			
		
		
		// Recria as duas bordas (parado e rodando) a partir da borda padrao
		

		RegRoundRect_Cronometro_Standby = new TRegBordaCfg(RegRoundRect_Default);
		// Standby keeps the default border colour, doubles the line thickness and takes its fill
		// from preferences.
		RegRoundRect_Cronometro_Standby.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);
		RegRoundRect_Cronometro_Standby.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx * 2); // Linhas mais grossas.
		RegRoundRect_Cronometro_Standby.setiCor_FundoShape(Model.getPreferences().getiCorCrono_Standby_Fundo());

		// Running also doubles the line thickness but has a black border and its own fill from
		// preferences.
		RegRoundRect_Cronometro_Running = new TRegBordaCfg(RegRoundRect_Default);
		RegRoundRect_Cronometro_Running.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);
		RegRoundRect_Cronometro_Running.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx * 2); // Linhas mais grossas.
		RegRoundRect_Cronometro_Running.setiCor_BordaShape(Color.BLACK);
		RegRoundRect_Cronometro_Running.setiCor_FundoShape(Model.getPreferences().getiCorCrono_Running_Fundo());

		mText_CronometroResetavel.setVisibility(TelaAux.Visivel(bVisible));

		}
	
	public void Resize_KNav(Rect r_Desenho)
	{
		// Places the KNav field with the default border and caption. The font is fitted to a
		// signed two-digit sample.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
				
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		mText_KNav.setLayoutParams( layparamsKNav );
		mText_KNav.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

		mText_KNav.setTextColor(iCor_OutrosTextos);
		mText_KNav.setLegendaText("KNAV");		
		
		mText_KNav.setbTemLegenda(bTemLegenda);
		mText_KNav.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_KNav.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		mText_KNav.setTextScaleX(1.2f);
	
		// The sign is part of the sample, so signed values fit.
		final String sSampleTextVel="+99";
		float FTextSize;

		float fTextHeight=mText_KNav.calcRefitTextSize("km", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);										

		FTextSize=fTextHeight;					
		mText_KNav.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);
		mText_KNav.setText("");
		mText_KNav.setVisibility(TelaAux.Visivel(bVisible));
	
		}
	
	public void Resize_KmIdeal(Rect r_Desenho)
	{
		// Places the ideal km with its own font option, preferred colour, caption and a font
		// fitted to six characters.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);

		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		mText_KmIdealx.setLayoutParams( layparamsKNav );

		mText_KmIdealx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		// This field has its own font option, separate from the km GPS one.
		mText_KmIdealx.setTypeface(libFont.getFontFromOpConfig("KmIdel",Model.getPreferences().getOpFontKmIdeal()));
		mText_KmIdealx.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorKmIdeal_CorClara(), Model.getPreferences().getiCorKmIdeal_CorEscura()));		
		mText_KmIdealx.setLegendaText("KM IDEAL");		
			
		mText_KmIdealx.setbTemLegenda(bTemLegenda);
		mText_KmIdealx.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_KmIdealx.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		mText_KmIdealx.setTextScaleX(1.2f);
		
		final String sSampleTextVel="99.999";
		float FTextSize;

		float fTextHeight=mText_KmIdealx.calcRefitTextSize("km", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);										
		FTextSize=fTextHeight;					
		mText_KmIdealx.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);
		mText_KmIdealx.setText("");
		mText_KmIdealx.setAutoSize(true);
		mText_KmIdealx.setVisibility(TelaAux.Visivel(bVisible));
	
		}

	public void Resize_ImagesVels(Rect r_Desenho)
	{
		// Lays out the current and next speed images in the two halves of the container, each
		// squared to the height. Each has a number inside, and a zeroing square sits at the top
		// centre.
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsContainer=LayoutUtil.NovoFrameLayout(r_Desenho);
		mFrame_Container_ImgVels.setLayoutParams(layparamsContainer);
		
		// Aqui seriam as coordenadas relativas (partindo de Zero ...)
		Rect rRelativo=new Rect(0,0,r_Desenho.width(),r_Desenho.height());

		// Halves the width; the left half is the current section and the right half the next one.
		final int iMeio=rRelativo.width() / 2; 
		// ======================================================================
		Rect rImgTrecho = new Rect( rRelativo );					
		rImgTrecho.right = rImgTrecho.left + iMeio;

		Rect r_ImgProximoTrecho = new Rect( rRelativo );
		r_ImgProximoTrecho.left = rImgTrecho.right;									
		
		// Corrige os tamanhos ... Mantendo o quadrado
		if (rImgTrecho.width() > rImgTrecho.height())
			rImgTrecho.right = rImgTrecho.left + rImgTrecho.height();

		// A half wider than it is tall is squared. The left one keeps its left edge and the right
		// one its right edge. For example, a 200x120 half becomes 120x120.
		if (r_ImgProximoTrecho.width() > r_ImgProximoTrecho.height())
			r_ImgProximoTrecho.left = r_ImgProximoTrecho.right - r_ImgProximoTrecho.height();
		
	
		final FrameLayout.LayoutParams lparamsImgTrc=LayoutUtil.NovoFrameLayout(rImgTrecho);									
		img_TipoVelTrc.setLayoutParams(lparamsImgTrc);
	
				//======================================================================
				Rect r_AreaI = new Rect(rImgTrecho);
				
				{
				// The current number area is 40% of the image width high, centred vertically, with
				// 1/6 of the width as side margins. A 120 px square gives a 48 px tall area from
				// 20 to 100.
				int iDimNatural=(int)(r_AreaI.width() * 0.4); // So representa a diametro
				
				int iMargemCimaBaixo=(r_AreaI.height() - iDimNatural) / 2;
				int iMargemLateral=r_AreaI.width() / 6;
	
				r_AreaI.top += iMargemCimaBaixo; 
				r_AreaI.left += iMargemLateral; 
				r_AreaI.right -= iMargemLateral;
				r_AreaI.bottom = r_AreaI.top + iDimNatural;
					
				FrameLayout.LayoutParams layParamsTntAtual=LayoutUtil.NovoFrameLayout(r_AreaI);
				mText_VelTntAtual_DasImgs.setLayoutParams(layParamsTntAtual);

				mText_VelTntAtual_DasImgs.setTextScaleX(1.1f);

				// No horizontal margin is used, so the two digits use the full width of the area.
				float FTextSize=mText_VelTntAtual_DasImgs.calcRefitTextSize("vel", "99", layParamsTntAtual.width, layParamsTntAtual.height, fFolgaTextVertical, 0, 1000);									
				
				mText_VelTntAtual_DasImgs.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);
									
				mText_VelTntAtual_DasImgs.setTextColor(Color.BLACK);
				}
				
//======================================================================
				
				{						
				Rect r_AreaProximo=new Rect(r_ImgProximoTrecho);
				
				FrameLayout.LayoutParams paramsLinImgProx=LayoutUtil.NovoFrameLayout(r_AreaProximo);
				
				img_TipoVelProximoTrecho.setLayoutParams(paramsLinImgProx);
				
				// The next image gets padding of 10% of its shorter side, so it draws smaller than
				// the current one.
				int iMargemPadraoImg=(int)( Math.min(r_AreaProximo.width(), r_AreaProximo.height()) * 0.1f);
				
				img_TipoVelProximoTrecho.setPadding(iMargemPadraoImg, iMargemPadraoImg, iMargemPadraoImg, iMargemPadraoImg);
	
				//======================================================================
				int iDimNatural=(int)(r_AreaProximo.width() * 0.3);

				// The next number area is 30% of the width high. On a 120 px square that is 36 px.
				int iMargemCimaBaixo=(r_AreaProximo.height() - iDimNatural) / 2;
				int iMargemLateral=r_AreaProximo.width() / 6;
				
				r_AreaProximo.top += iMargemCimaBaixo; 
				r_AreaProximo.left += iMargemLateral; 
				r_AreaProximo.right -= iMargemLateral;
				r_AreaProximo.bottom = r_AreaProximo.top + iDimNatural;
			
				FrameLayout.LayoutParams layParamsProximoTnt=LayoutUtil.NovoFrameLayout(r_AreaProximo);
				
				mText_VelTntProximo_DasImgs.setLayoutParams(layParamsProximoTnt);
	
				float FTextSize2=mText_VelTntProximo_DasImgs.calcRefitTextSize("velprox", "99", layParamsProximoTnt.width, layParamsProximoTnt.height, fFolgaTextVertical, 0, 1000);									
				mText_VelTntProximo_DasImgs.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize2);
				
				mText_VelTntProximo_DasImgs.setTextColor(Color.BLACK);
		
				// The square is 40% of the container height, centred horizontally at the top. For
				// example, a 400x120 container gives a 48 px square from x 176 to 224.
				Rect rZerarComp = new Rect();
				{

				// Quadrado centralizado no topo, com 40% da altura
				int iZerar_No_Comparado_Size=(int)(rRelativo.height() * 0.4f);

				rZerarComp.top=rRelativo.top;

				rZerarComp.left=rRelativo.centerX() - (iZerar_No_Comparado_Size / 2);					
				rZerarComp.right=rRelativo.centerX() + (iZerar_No_Comparado_Size / 2);

				rZerarComp.bottom = rRelativo.top+iZerar_No_Comparado_Size;
				
				{
				final FrameLayout.LayoutParams lparamsImgZerarNoComp=LayoutUtil.NovoFrameLayout(rZerarComp);
				img_Zerar_No_Comparado.setLayoutParams(lparamsImgZerarNoComp);
				}

				}
			
			// The last visibility call for this image below uses the same preference, so that call
			// decides.
			if (!Model.getPreferences().getOpModoTrabalho().isbTemImagemZeramento())
			{
				img_Zerar_No_Comparado.setVisibility(View.GONE); 
				}
			
			final FrameLayout.LayoutParams lparamsBorda=LayoutUtil.NovoFrameLayout(rRelativo);			

			mView_BordaImgVelsx.setLayoutParams(lparamsBorda);
			
			mView_BordaImgVelsx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));						
				}
		
				
			

			// The border and both image-and-number pairs are always set visible. The container's
			// visibility follows the rect.
			mView_BordaImgVelsx.setVisibility(View.VISIBLE);
			img_Zerar_No_Comparado.setVisibility(TelaAux.Visivel(Model.getPreferences().getOpModoTrabalho().isbTemImagemZeramento()));		
			mText_VelTntProximo_DasImgs.setVisibility(View.VISIBLE);	
			img_TipoVelProximoTrecho.setVisibility(View.VISIBLE);	
			mText_VelTntAtual_DasImgs.setVisibility(View.VISIBLE);							
			img_TipoVelTrc.setVisibility(View.VISIBLE);		
			
			mFrame_Container_ImgVels.setVisibility(TelaAux.Visivel(bVisible));
		
	
		}


    //************************************************************
    // Aviso de largada
    //************************************************************
    public void Resize_AvisoLargada(boolean _bActivate, Rect pRect)
    {
        // Lays out the start warning as a border and four equal text lines, all with one shared
        // font size, and leaves everything hidden.
        int iFolgaTop;
        iFolgaTop = (int) (0.07F * (float) pRect.height());
        int iFolgaTopX = (int) (0.07F * (float) pRect.width());
        // The margin is 7% of the smaller side. For example, a 400x300 rect gives min(21, 28) = 21
        // px.
        iFolgaTop = Math.min(iFolgaTop, iFolgaTopX);

        FrameLayout.LayoutParams layoutParams;

        // Moldura
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mView_BordaAvisoDeLargada.setLayoutParams(layoutParams);
        mView_BordaAvisoDeLargada.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default) );

        // Area de conteudo do aviso, dividida em 4 linhas de texto
        Rect rRectAux = new Rect(pRect);
        RectUtil.TiraTodosLados(rRectAux, iFolgaTop);

        int iTotalLinhas = 4;
        // Four equal lines. In that example the content is 258 px tall, so each line is 64 px.
        int iAltText = (int) Math.floor( (int) rRectAux.height() / iTotalLinhas);

        Rect rRect1, rRect2, rRect3, rRect4;

        rRect1 = new Rect(rRectAux);
        rRect1.bottom = rRect1.top + iAltText;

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

        float fPctg1 = 0.2F;

        strTxt = "LARGADA \u00c0S";
        // All four samples are measured on view A with each line's own rect. The smallest fit
        // becomes the size for all four lines.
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

        // Everything starts hidden regardless of the flag and the rect.
        mView_BordaAvisoDeLargada.setVisibility( View.GONE	) ;
        mText_AvisoLargada_A.setVisibility(      View.GONE	) ;
        mText_AvisoLargada_B.setVisibility(      View.GONE	) ;
        mText_AvisoLargada_C.setVisibility(      View.GONE	) ;
        mText_AvisoLargada_D.setVisibility(      View.GONE	) ;

    } // Resize_AvisoLargada

    //*************************************************************************************************************************************************
	public void Refresh_LegendaRelogio()
    {
        // Rebuilds the clock caption: RELOGIO followed by the origin suffix.
        String saida;
        saida = "RELOGIO" + getRelogioCronoSufixo();
        mText_Relogio.setLegendaText(saida);

    }
    //*************************************************************************************************************************************************

    public void Resize_Relogio(Rect pRect)
    {
        // Places the clock. The caption is refreshed, the font is fitted to the configured format
        // sample, and the preferred colour is applied.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);
        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mText_Relogio.setLayoutParams(layoutParams);

        Refresh_LegendaRelogio();

        mText_Relogio.setbTemLegenda( bTemLegenda );
        mText_Relogio.setLegendaColor( this.GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_Relogio.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize );

        mText_Relogio.setTextScaleX(1.1F); // Alarga estica

        // Texto base usado para calcular o tamanho da fonte, conforme o formato configurado
        String strBase = Model.getPreferences().getOpRelogioFormat().getStrBaseDigitos();

        // The sample depends on the clock format, so a format with more digits yields a smaller
        // font.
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
        // Sets the lightning and battery background bitmaps of the given view group. Both views
        // must be non-null.
        pBateriaViews.img_EnergiaExterna_Raio.setImageBitmap(bmEnergex);

        pBateriaViews.img_Bat_Fundo.setImageBitmap(bmTot);

    } // set_Bateria_Imagens

    //****************************************************************************************************************
    public void Resize_IconDirecao(Rect rect)
    {
        // Places the direction icon frame with the default border and the icon inside it.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( rect);

        FrameLayout.LayoutParams layoutParams;

        layoutParams = LayoutUtil.NovoFrameLayout(rect);
        mFrame_Container_IconDirecao_Tipo_Evoxx.setLayoutParams( layoutParams );
        mFrame_Container_IconDirecao_Tipo_Evoxx.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default) );

        Rect rIconDirecaoBase = new Rect(0, 0, (int) rect.width(), (int) rect.height());
        Rect rIconDirecao = new Rect(rIconDirecaoBase);
        // The icon is inset by the line thickness, so it does not cover the border.
        RectUtil.TiraTodosLados(rIconDirecao, mIShapeLineEspessuraPx);

        layoutParams = LayoutUtil.NovoFrameLayout(rIconDirecao);
        img_IconDirecao_Tipo_Evoxx.setLayoutParams( layoutParams );
        img_IconDirecao_Tipo_Evoxx.setVisibility(View.VISIBLE);

        // A transparent background lets the frame's border show around the icon.
        img_IconDirecao_Tipo_Evoxx.setBackgroundColor(0x00000000);

        mFrame_Container_IconDirecao_Tipo_Evoxx.setVisibility( TelaAux.Visivel(bVisivel) );

    } // Resize_IconDirecao

    //*************************************************************************************************************************************************
    public void Resize_Trux_Limite_Max_Prova(Rect pRect)
    {
        // Only hides the container. The rect is not used.
        mFrame_Container_Limite_Max_Prova.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_B(Rect pRect, boolean bAtivo)
    {
        // Only hides this container. The same holds for C, D and E below.
        mFrame_Container_Campo_Futuro_B.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_C(Rect pRect, boolean bAtivo)
    {
        mFrame_Container_Campo_Futuro_C.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_D(Rect pRect, boolean bAtivo)
    {
        mFrame_Container_Campo_Futuro_D.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    public void Resize_Trux_Campo_Futuro_E(Rect pRect, boolean bAtivo)
    {
        mFrame_Container_Campo_Futuro_E.setVisibility(View.GONE);
    }

    //*************************************************************************************************************************************************
    //*************************************************************************************************************************************************
    public void Resize_RadarPopupVelx(Rect pRect, boolean bVisivel)
    {
        // Lays out the radar popup: the radar image over the whole container, the speed text in a
        // reduced rect inside it, and the kilometre text hidden. Visibility follows the flag, not
        // the rect.
        FrameLayout.LayoutParams layoutParams;

        // Container
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_Radar_Popup.setLayoutParams( layoutParams );

        int iFundoContainerRadarx =  (int) 0xFF0000FF ;
        // A fixed opaque background colour for the popup.
        mFrame_Container_Radar_Popup.setBackgroundColor( (int) iFundoContainerRadarx );

        Rect rX = new Rect(pRect);
        RectUtil.TopLeftZero(rX);

        Rect rRectConteudoContainer = new Rect(0, 0,(int) rX.width(), (int) rX.height());
        // The content rect is the frame-relative copy of the popup rect.
        rRectConteudoContainer = new Rect(rX);

        // Imagem do radar ocupa todo o container
        layoutParams = LayoutUtil.NovoFrameLayout(rRectConteudoContainer);
        img_RadarVel.setLayoutParams( layoutParams );
        img_RadarVel.setVisibility(View.VISIBLE);
        img_RadarVel.setBackgroundColor( (int) 0x00000000 );  // todo transparente

        mText_Radar_Km_Regressivo.setVisibility( View.GONE );

        // Texto da velocidade, reduzido dentro da imagem
        Rect rectX  = new Rect(rRectConteudoContainer);
        // The speed text area is reduced with ReduzPercentual and 0.4 inside the image.
        RectUtil.ReduzPercentual(rectX, 0.4F);

        FrameLayout.LayoutParams layoutParamsX = LayoutUtil.NovoFrameLayout(rectX);

        mText_radar_de_fato.setLayoutParams( layoutParamsX );
        mText_radar_de_fato.setVisibility( View.VISIBLE );
        mText_radar_de_fato.setTextColor( 0xFFFF0000 );
        mText_radar_de_fato.setBackgroundColor(0x00000000);

        mText_radar_de_fato.setbTemLegenda(false);

        // The font is fitted to three digits, then autosize is turned on and a placeholder is set.
        float fTemp = mText_radar_de_fato.calcRefitTextSize( "mText_radar_de_fato", "999", rectX.width(), rectX.height(), fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
        mText_radar_de_fato.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTemp) ;

        mText_radar_de_fato.setText( "" );
        mText_radar_de_fato.setAutoSize(true);

        mText_radar_de_fato.setText( "456" );

        mFrame_Container_Radar_Popup.setVisibility( TelaAux.Visivel( bVisivel )   );

    } // Resize_RadarPopupVelx

    public void Resize_TulipaIsoladax(Rect pRect)
    {
        // Places the isolated tulip frame, builds its normal and transition backgrounds, and
        // insets the white image by twice the border gap.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_TulipaIsolada.setLayoutParams( layoutParams );

        // Both drawables are built on every resize. The frame starts with the normal one.
        drawFundoTulipaIsolada_Normal = DrawUtils.RectRoundCorner(RegRoundRect_Default);
        TRegBordaCfg bordaCfg = new TRegBordaCfg(RegRoundRect_Default);

        // Borda de transicao: vermelha e com o triplo da espessura
        bordaCfg.setiCor_BordaShape( 0xFFFF0000 );
        // The transition border is red and three times as thick as the default.
        bordaCfg.setiShapeLineEspessuraPx(bordaCfg.getiShapeLineEspessuraPx()*3);


        drawFundoTulipaIsolada_Transicao = DrawUtils.RectRoundCorner(bordaCfg);

        mFrame_Container_TulipaIsolada.setBackgroundDrawable(drawFundoTulipaIsolada_Normal );

        Rect rIconDirecao = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());

        rIconDirecao = new Rect(rIconDirecao);
        RectUtil.TiraTodosLados(rIconDirecao, 2 * iFolgaEntreBordas);	// margem interna - dobro da folga entre bordas

        layoutParams = LayoutUtil.NovoFrameLayout(rIconDirecao);

        img_TulipaIsoladax.setLayoutParams( layoutParams );
        img_TulipaIsoladax.setVisibility(View.VISIBLE);

        // The image gets an opaque white background inside the bordered frame.
        img_TulipaIsoladax.setBackgroundColor(0xFFFFFFFF);

        mFrame_Container_TulipaIsolada.setVisibility( TelaAux.Visivel(bVisivel) );
    }
    //*************************************************************************************************************************************************
    public void Resize_Botao_PorcW(Rect pRect)
    {
        // Image-and-text button: the container takes the rect, and BtnUtil lays out the slice
        // image and the label in container-relative coordinates. The parts are always visible, and
        // the container's visibility follows the rect.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mFrame_Container_BotaoPorcW.setLayoutParams( layoutParams );

        Rect rBotaoImage = new Rect(0, 0, (int) pRect.width(), (int) pRect.height());
        mText_BotaoPorcW.setText( "W FINO" );
        Drawable drawable = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo);
        Drawable drawablex = drawable;
        // The label is passed both through setText above and to BtnUtil, with black as the last
        // argument.
        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoPorcW, img_BotaoPorcW, drawablex, "W FINO", rBotaoImage, 0xFF000000 );
        img_BotaoPorcW.setVisibility( View.VISIBLE );
        mText_BotaoPorcW.setVisibility( View.VISIBLE );

        mFrame_Container_BotaoPorcW.setVisibility( TelaAux.Visivel( bVisivel )   ) ;

    }
	//****************************************************************************************************************
    public void Resize_Botao_AutoW(Rect pRect)
    {
        // Same steps as W FINO, with the W MAGICO label.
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
        // Same steps, with the AUTO LAP label.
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
        // Same steps, with the TX MSG label.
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
        // Same steps, with the KM REGR label.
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
        // Same steps, with the LINHA 1 label.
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
        // Only places the progress bar and sets its visibility by whether the rect is empty.
        boolean bVisivel	= ! RectUtil.Vazio_Dummy( pRect);

        FrameLayout.LayoutParams layoutParams;
        layoutParams = LayoutUtil.NovoFrameLayout(pRect);
        mProgressBar_RegrProxRefx.setLayoutParams( layoutParams );
        mProgressBar_RegrProxRefx.setVisibility( TelaAux.Visivel( bVisivel )   ) ;
    }
	//****************************************************************************************************************
    public void Resize_BotaoDaVezLinha2(Rect pRect)
    {
        // Same steps as LINHA 1, with the LINHA 2 label.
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

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public TRegBordaCfg getRegRoundRect_Default() {
        // Returns the shared config itself, so changes made through it affect every resize that
        // runs afterwards.
        return RegRoundRect_Default;
    }

    /**
     * Returns the shared round-button config itself, not a copy.
     */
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
        // Places the vehicle km with its own font option, preferred colour, caption and a font
        // fitted to 199.99.
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectPainelInfo)) bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_KmVeiculo.setLayoutParams(Lp);
        mText_KmVeiculo.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

        mText_KmVeiculo.setLegendaText("KM VEICULO");
        mText_KmVeiculo.setbTemLegenda( bTemLegenda );
        mText_KmVeiculo.setLegendaColor( GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_KmVeiculo.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
        // Set visible first, then the final call sets visibility by whether the rect is empty.
        mText_KmVeiculo.setVisibility(View.VISIBLE);
        // The vehicle km has its own font option, separate from the km GPS one.
        mText_KmVeiculo.setTypeface(libFont.getFontFromOpConfig( "KmVeiculo" ,
                                                                 Model.getPreferences().getOpFontKmVeiculo()) );
        mText_KmVeiculo.setTextColor( GetCorClaraEscura( Model.getPreferences().getiCorKmVeiculo_CorClara(),
                                                         Model.getPreferences().getiCorKmVeiculo_CorEscura()) );
        mText_KmVeiculo.setTextScaleX( 1.2f );

        float fTextSideSize = mText_KmVeiculo.calcRefitTextSize("km", "199.99", Lp.width, Lp.height,
                fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        mText_KmVeiculo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSideSize);
        mText_KmVeiculo.setText("");
        mText_KmVeiculo.setAutoSize(true) ;
        mText_KmVeiculo.setVisibility(TelaAux.Visivel(bVisivel));

    }

    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Resize_KmRegrProxTrc(Rect RectPainelInfo)
    {
        // Places the km to the next section with the regressive font and the scheme colour. It is
        // the same layout as the km to the next reference below, but without a preferred colour.
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectPainelInfo)) {
            bVisivel = false;
        }

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_KmRegrProxTrc.setLayoutParams(Lp);
        mText_KmRegrProxTrc.setVisibility(View.VISIBLE);
        // Uses the font of the regressive bar, which is the km GPS option.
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
        // Places the km to the next reference with the regressive font, a preferred colour, a
        // caption and a font fitted to 199.99.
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

        // This second call replaces the scheme colour set just above with the preferred colour.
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
        // Organizer mode shows HODOM CONFERENCIA or HODOM LEVANTAMENTO plus the origin. Otherwise
        // it shows HODOM with the origin and (TrackLog) when a track log exists, or HODOMETRO with
        // the origin when none exists, for example HODOMETRO (GPS).
        String sOrigem = " (" + Model.getPreferences().getOpOrigemHodom().getMiniLegenda() + ")" ;
        String sHodomGPS = "HODOM" ;
        String sSufixo = "" ;

        if (bTemTrkLog)
            sSufixo = " (TrackLog)" ;
        else
            sHodomGPS = "HODOMETRO" ;

        // Organizer mode ignores the track-log flag.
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
        // Places the odometer. The Vazio_Dummy result is not used, and the view is set visible
        // whatever the rect.
        RectUtil.Vazio_Dummy(RectPainelInfo);

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectPainelInfo);
        mText_HodomGPS.setLayoutParams(Lp);

        mText_HodomGPS.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

        // Updates the caption before the caption settings are applied.
        Refresh_LegendaHodometro( bTemTrkLog );

        mText_HodomGPS.setbTemLegenda(bTemLegenda);
        mText_HodomGPS.setLegendaColor( GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura) );
        mText_HodomGPS.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        // Always visible; this method has no rect-based visibility step.
        mText_HodomGPS.setVisibility(View.VISIBLE);
        mText_HodomGPS.setTypeface(libFont.getFontFromOpConfig( "HodomGPS" ,
                                                                Model.getPreferences().getOpFontKmGPS()));
        mText_HodomGPS.setTextColor( GetCorClaraEscura(Model.getPreferences().getiCorKmGPS_CorClara(),
                                                       Model.getPreferences().getiCorKmGPS_CorEscura()) );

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
        // Same image-and-text button steps, with the LINHA 3 label.
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        mFrame_Container_BotaoDaVezLinha3.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBotoes = new Rect(0,0, RectResize.width(), RectResize.height());
        // ---

        mText_BotaoDaVezLinha3.setText("LINHA 3" );
        Drawable Df = mResouces.getDrawable(R.drawable.btn_slice_base_100_amarelo) ;

        // Black is the last argument to BtnUtil, as in the other image-and-text buttons.
        int iCorFundo_Debug = Color.BLACK ;

        BtnUtil.AjustaBotaoImageTexto(mContext, mText_BotaoDaVezLinha3, img_BotaoDaVezLinha3, Df, "LINHA 3", FrameAjustaBotoes, iCorFundo_Debug);
        img_BotaoDaVezLinha3.setVisibility(View.VISIBLE);
        mText_BotaoDaVezLinha3.setVisibility(View.VISIBLE);

        mFrame_Container_BotaoDaVezLinha3.setVisibility(TelaAux.Visivel(bVisivel));

    }


    // -----------------------------------------------------------------------------
    // -----------------------------------------------------------------------------

    public void Resize_BotaoDaVezLinhaMudarx(Rect RectResize)
    {
        // Same steps, with the TROCAR label.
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
        // Same steps, with the MENU PERSON label.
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
        // Same steps, with the MENU NAV label and a green slice image.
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
        // Same steps, with the MENU AUX label and a blue slice image.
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
        // Same steps, with the FLUTUA label and a gray slice image.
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
        // Lays out a battery icon in the given view group: the background over the whole frame, a
        // ten-element charge bar inside it, and lightning and wall-plug images that start hidden.
        boolean bVisivel = true;

        if (RectUtil.Vazio_Dummy(RectResize))  bVisivel = false ;

        // ----------------------------------

        FrameLayout.LayoutParams Lp = LayoutUtil.NovoFrameLayout(RectResize);
        BateriaViews.mFrame_Container_BateriaIconex.setLayoutParams(Lp);
        // ---
        Rect FrameAjustaBateria = new Rect(0, 0, RectResize.width(), RectResize.height());
        Rect RectFundoBateria = new Rect(FrameAjustaBateria);
        Rect RectBarraBateria = new Rect(FrameAjustaBateria);

        // The bar gets a 6% margin on the left, 10% on the right and 70% of the height, centred
        // vertically. For example, a 100x50 frame gives a bar 84 px wide and 35 px tall starting
        // at x 6.
        int iFolgaEsquerda = (int) (RectBarraBateria.width() * 0.06f);
        int iFolgaDireita = (int) (RectBarraBateria.width() * 0.10f);

        int iLarguraBarra = RectBarraBateria.width() - iFolgaDireita - iFolgaEsquerda;
        int iALturaBarra = (int) (RectBarraBateria.height() * 0.7f);

        RectBarraBateria.left = RectBarraBateria.left + iFolgaEsquerda;
        RectBarraBateria.right = RectBarraBateria.left + iLarguraBarra;
        RectBarraBateria.bottom = RectBarraBateria.top + iALturaBarra;
        // Centres the bar vertically in the frame.
        RectUtil.CentralizaVertical(RectBarraBateria, FrameAjustaBateria);

        // -----

        Rect RectRaio = new Rect(FrameAjustaBateria);
        // The lightning is 65% of the width and 80% of the bar height, centred. In the example
        // that is 65x28.
        int iMargemRaio = (int)(RectRaio.width() * 0.65f);
        RectRaio.right = RectRaio.left + iMargemRaio ;
        RectRaio.bottom = RectRaio.top + (int)(iALturaBarra * 0.80f) ;
        RectUtil.CentralizaVertical_E_Horizontal(RectRaio, FrameAjustaBateria);

        Lp = LayoutUtil.NovoFrameLayout(RectRaio);
        BateriaViews.img_EnergiaExterna_Raio.setLayoutParams(Lp);

        Rect RectFonte = new Rect(RectRaio);
        // The wall plug takes a squared copy of the lightning rect.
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


        // Ten elements with 1 dp lines. Active elements are verde_claro_medio, and off ones
        // cinza_bem_escuro.
        TRegProgBarCfg CfgBat = new TRegProgBarCfg();
        CfgBat.setiCorFundoShape(mContext.getResources().getColor(R.color.preto) );
        CfgBat.setiCorFundoLinhaBorda(mContext.getResources().getColor(R.color.preto) );

        CfgBat.setiCorElementoShape_Off(mContext.getResources().getColor(R.color.cinza_bem_escuro) );
        CfgBat.setiCorElementoLinhaBorda_Off(mContext.getResources().getColor(R.color.cinza_medio) );

        CfgBat.setiCorElementoShape_Ativado(mContext.getResources().getColor(R.color.verde_claro_medio) );
        CfgBat.setiCorElementoLinhaBorda_Ativado(mContext.getResources().getColor(R.color.cinza_medio) );

        CfgBat.setiMetadeFolgaEntreElementosPx(0);

        CfgBat.setiEspessuraLinhaBordaFundoPx(0);
        CfgBat.setiEspessuraLinhasPx((int) PxDpUtil.convertDpToPixel(1,mContext));
        CfgBat.setiQtdePalitos(10);

        BateriaViews.mVwProgress_BatProgress.setParametersX(CfgBat);
        // The charge starts at 0 of 0..100 until a live value arrives.
        BateriaViews.mVwProgress_BatProgress.setPosition_E_Limites(0,0,100,true);

        // ---

        BateriaViews.img_Bat_Fundo.setVisibility(View.VISIBLE);

        // Both external-power images start hidden. The bar and the background are visible.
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
        // The caption size is 90% of the box height, rounded. For example, a 30 px box gives 27.
        return (int) Math.round(rectBox.height() * 0.9);
    }

    // Calcula o retangulo onde fica o texto da legenda
    public Rect CalcRectLegenda( Rect rectBox )
    {
        // The caption rect is 8% of the box height, placed near the bottom and raised by 90% of
        // its own height plus 5 dp. For example, a box from 0 to 200 gives a 16 px height and a 14
        // px gap; with 5 dp = 10 px the rect runs from 176 to 192.
        Rect rectLegenda = new Rect(rectBox);

        int RectLegenda_Altura = Math.round( rectBox.height() * 0.08f );

        int iFolga = (int) Math.round(RectLegenda_Altura*0.9) ;
        float fSobe = PxDpUtil.convertDpToPixel(5, mContext);

        rectLegenda.top = Math.round( rectBox.top + rectBox.height() - iFolga - fSobe  ) ;

        rectLegenda.bottom = rectLegenda.top + RectLegenda_Altura ;

        return rectLegenda ;
    }

    // Calcula o tamanho do texto da legenda pequena no campo (topo e altura)
    public int CalcLegendaPequenaTextSize( Rect rectBox )
    {
        // The small caption is 15% of the box height, but never less than 10 dp. For example, a
        // 100 px box gives 15, but with 1 dp = 2 px the minimum of 20 applies.
        int iTextSizeMin = (int) PxDpUtil.convertDpToPixel(10, mContext);
        int iTextHeigth = (int) (rectBox.height() * 0.15f);

        if (iTextHeigth < iTextSizeMin) return iTextSizeMin ;

        return iTextHeigth ;
    }

    // Calcula o retangulo onde fica o texto da legenda pequena no campo (topo e altura)
    public Rect CalcLegendaRectPequena( Rect rectBox )
    {
        // The small caption rect is the top strip of the box, as tall as
        // CalcLegendaPequenaTextSize returns.
        Rect rectLegenda = new Rect(rectBox);

        int iTextHeigth = (int) CalcLegendaPequenaTextSize(rectBox);
        rectLegenda.bottom = rectLegenda.top + iTextHeigth ;

        return rectLegenda ;
    }

    // O retangulo da legenda pequena fixa a altura onde fica o texto.
    // Abaixo fica a parte util do campo para posicionar o texto que mostra o valor
    public Rect CalcParteUtilTexto( Rect rectBox, Rect rectBoxLegenda )
    {
        // The usable value area starts below the caption rect plus a 2 dp gap and keeps the box's
        // other edges.
        Rect rectParteUtil = new Rect(rectBox);
        int iFolga = (int) PxDpUtil.convertDpToPixel(2, mContext);
        rectParteUtil.top = rectParteUtil.top + rectBoxLegenda.height() + iFolga ;
        return rectParteUtil ;
    }

}
