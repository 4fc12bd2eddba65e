package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import br.com.talverel.VwTotLib.ImgBitmapPiscante;
import br.com.talverel.VwTotLib.ImgStatusPiscante;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.AnimationComboView;
import br.com.talverel.VwTotLib.ProgressBarView;
import br.com.talverel.VwTotLib.DeviationGaugeView;
import br.com.talverel.VwTotLib.SignalBarsView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.VwTotLib.VehiclePositionView;
import br.com.talverel.appTotemBase.bloqTela.ArrowUnlockView;

/**
 * Holds the references, colors, border settings and spacing used by one screen, with no methods of
 * its own. Almost every field is public and not final, so any code holding the instance can read
 * or replace them. Object fields start null until something assigns them.
 */
public class TelaUIRam {


    /**
     * These are compile-time constants, so any branch that tests them is fixed when the code is
     * built, not at run time.
     */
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
    /**
     * Scale factors above 1 enlarge the text they apply to. For example, a 20 px size becomes 22
     * px at 1.10, 24 px at 1.20 and 26 px at 1.30. The main Km value gets the largest factor of
     * the group.
     */
    private static final float fTextScaleCronoHora  = 1.10F;
    private static final float fTextScaleTNAV       = 1.20F;
    private static final float fTextScaleKmPrincipal= 1.30F;
    private static final float fTextScaleKmOutros   = 1.20F;
    private static final float fTextScaleVel        = 1.10F;

    /**
     * One listener slot only: assigning a new listener replaces the previous one.
     */
    private OnTelaUIRamListener listenerExterno;

    /**
     * Keeping a Context here keeps it alive for as long as this instance is reachable.
     */
    private Context mContext;
    private Resources mResouces;
    /**
     * Being final, this must be assigned exactly once in every constructor. The similarly named
     * non-final mResouces is a separate field and is not kept in step with it.
     */
    private final Resources mResource;

    /**
     * On Android these color ints hold a packed ARGB value, so 0 is fully transparent black rather
     * than "no color".
     */
    public int iCor_FundoTela, iCor_GPS_Pane, iCor_OutrosTextos, iCor_BordaShape, iCor_FundoShape, iCor_Xoxo, iCor_LetraBotoesCustom;

    public int Grid_HorizontalSpacing, Grid_VerticalSpacing, Grid_Folga_Top, Grid_Folga_Bottom, Grid_FolgaDirEsqInterna;
    private int iFolgaEntreBordas;
    /**
     * Starts at 0, like every int field here, until something assigns it. It sits beside
     * iFolgaEntreBordas so that value can be held apart from a temporary one.
     */
    private int mIFolgaEntreBordasTmp;
    private boolean bTemLegenda;

    private int iLegendaFolga;
    private int iLegendaTextSize;
    private int iLegendaCorClara;
    private int iLegendaCorEscura;

    public float fFolgaTextHorizontal, fFolgaTextVertical;

    public SignalBarsView mVw_GPSSinal;
    private int         mIShapeLineEspessuraPx;
    private int         mIShapeCornerRadiusPx;
    public  TRegBordaCfg RegRoundRect_Adiantado, RegRoundRect_Zerado, RegRoundRect_Atrasadox, RegRoundRect_SombraEstouAqui, RegRoundRect_FundoPretoSempre;
    private TRegBordaCfg RegRoundRect_Default;
    private TRegBordaCfg RegRoundCircle_Default;
    public TRegBordaCfg RegRoundRect_Temp, RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM;

    public ProgressBarView mProgressBar_ComboRegressivoComBarrax;

    public ProgressBar mProgressBar_ComboRegressivoComBarraDroid;

    public TextView mText_BlueStatus_Ax, mText_BlueStatus_B, mText_BlueStatus_C_DroidB;

    public AutoSizeTextView mText_GPSStatus;
    public AutoSizeTextView mText_Cronometro;
    public AutoSizeTextView mText_CronometroResetavel;
    public AutoSizeTextView mText_Relogio;

    /**
     * Starts at -1 rather than 0, so it cannot match a band numbered from zero before any band has
     * been applied.
     */
    private int iVelInst_FaixaAplicada = -1;

    // Zeradometro Para Evento
    private  Bitmap mBmpCarroZrt = null;
    /**
     * Both radii start at 0. They do not pick up the 100 m and 10 m constants above unless code
     * assigns them.
     */
    private  boolean mbZrtFundoGO = false;
    private  int mIRaioExtWptFzrMetros = 0;
    private  int mIRaioIntWptFzrMetros = 0;
    public  AnimationComboView mAnima_Combo_RegressivoComBarra;
    public VehiclePositionView mVw_ZrtCena;
    public  AutoSizeTextView mText_Zrt_Crono;
    public  AutoSizeTextView mText_Zrt_VelInst;
    public  AutoSizeTextView mText_Zrt_DistFZR;
    public  AutoSizeTextView mText_Zrt_AvisoPassou;

    /* Grupo KmXXXX */
    public AutoSizeTextView  mText_TNav;
    public AutoSizeTextView  mText_KmVeiculo;
    public AutoSizeTextView  mText_NumReferencia;
    public AutoSizeTextView  mText_TrechoComNumRef;
    public AutoSizeTextView  mText_KmRegrProxPC;
    public AutoSizeTextView  mText_KmRegrProxRefx;
    public AutoSizeTextView  mText_KmRegrProxTrc;
    public ProgressBarView   mProgressBar_RegrProxRefx;
    public AutoSizeTextView  mText_TmpRegrProxRef;
    public AutoSizeTextView  mText_TmpRegrProxTrcx;
    public AutoSizeTextView  mText_HodomRefDaVez;
    public AutoSizeTextView  mText_HodomGPS;
    public AutoSizeTextView  mText_KNav;
    public AutoSizeTextView  mText_TipoNumTrecho;
    public SelfDisplayView   mView_SelfDisplay;
    public ScrollDisabledListView  listViewRoadBook;
    public ListView          listViewLibOrg;

    public AutoSizeTextView  mText_radar_de_fato,
                             mText_radar_auxiliar;

    public ImageView         img_RadarVel;
    public DeviationGaugeView TNavGraficox;

    public AutoSizeTextView mText_ErroKmConferencia;

    public ImageView img_TipoVelTrc;
    public ImageView img_TipoVelProximoTrecho;

    public Bitmap bmpTipoVelTrc_Normal;
    public Bitmap bmpTipoVelTrc_Invertido;


    /**
     * The two text lines and the circle and pointer images belong to the same arrow container
     * declared next to them.
     */
    public  AutoSizeTextView mText_GpsSeta_Linha1, mText_GpsSeta_Linha2;
    public  FrameLayout      mFrame_Container_GpsSeta;

    // Seta/Circulo deste FrameLayout
    public  ImageView        img_GpsSeta_Circulo, img_GpsSeta_Ponteiro;

    // Estado da rotacao da seta do GPS
    private float            fGpsSeta_RotacaoAplicada = 0F;
    /**
     * The previous angle starts at 0F while the first-reading flag starts true. Until the flag is
     * cleared, that 0F is not a real earlier reading and should not be treated as one.
     */
    private float            fGpsSeta_AnguloAnterior  = 0F;
    private boolean          bGpsSeta_PrimeiraLeitura = true;


    /**
     * Public compile-time constant: other classes get the value 4 copied in when they are built.
     * Changing it means rebuilding every class that uses it.
     */
    public static final int CTE_ZT_ESTAGIO_PARTINDO_MOSTRA_GO =  4;

    public  AutoSizeTextView mText_AvisoLargada_A;
    public  AutoSizeTextView mText_AvisoLargada_B;
    public  AutoSizeTextView mText_AvisoLargada_C;
    public  AutoSizeTextView mText_AvisoLargada_D;

    public  View             mView_BordaAvisoDeLargada;

    public  View             mView_Combo_Borda_Animacao;
    public  FrameLayout      mFrame_MainGeral;

    public AutoSizeTextView mText_SelfRallyStatus;
    public AutoSizeTextView mText_SelfRallyBtaoCheckin;


    public ImageView mBot_Paint_CorVermelhax, mBot_Paint_CorVerde, mBot_Paint_CorAzul, mBot_Paint_CorAmarela, mBot_Paint_CorBranca,
            mBot_Paint_CanetaFina, mBot_Paint_CanetaMedia, mBot_Paint_CanetaMarcador, mBot_Paint_LixeiraApagar;
    public FrameButton mFrame_Container_tools_caneta_cor;
    public FrameButton mFrame_Container_tools_caneta_espessura, mFrame_Container_tools_marcacao_outrosx;
    public FrameLayout mFrame_Container_EditorPaintMaoLivre;
    public AutoSizeTextView vtf_Calculo_Size_Letra;

    public PaintBorderView vwBordaEditorPaint;

    public PaintCanvasView paintEditorView_TemFrame;

    public  ImgStatusPiscante img_Combo_Marcacao;
    public  FrameLayout       mFrame_Container_ZrtRelargada;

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
    public FrameButton   mFrame_Container_tools_zona_de_radar,
                         mFrame_Container_tools_voz_direcaox,
                         mFrame_Container_tools_voz_gravar,
                         mFrame_Container_tools_sobe_desce_isolado,
                         mFrame_Container_tools_sobe_desce_encapsulado;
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

    public AutoSizeTextView mText_Radar_Km_Regressivo;
    public ImageView     img_Raster_Transfer;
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


    public  FrameLayout      mFrame_DashBoard_Geral_TollsMarcacao;
    public  FrameLayout      mFrame_Container_IconDirecao_Tipo_Evoxx;
    public  FrameLayout      mFrame_Container_TulipaIsolada;

    public  View             mFundoGeral_LayerIsolamento_Marcacao, mViewFundoGrupo_A, mViewFundoGrupo_B, mViewFundoGrupo_C;
    public  ImgBitmapPiscante img_IconDirecao_Tipo_Evoxx;
    public  ImageView        img_TulipaIsoladax;

    public  Drawable         drawFundoTulipaIsolada_Normal;
    public  Drawable         drawFundoTulipaIsolada_Transicao;

    public  Drawable         drawFundoZonaRadar;


    public  AutoSizeTextView mText_Aux_A,
                             mText_Aux_B,
                             mText_Aux_C,
                             mText_Aux_D,
                             mText_Aux_E;

    public  FrameLayout      mFrame_Container_Campo_Futuro_B,
                             mFrame_Container_Campo_Futuro_C,
                             mFrame_Container_Campo_Futuro_D,
                             mFrame_Container_Campo_Futuro_E,
                             mFrame_Container_ImgVels;
    public  View             mView_BordaImgVelsx;

    public  ImageView        img_BotaoAutoW;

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

    public AutoSizeTextView btn_Lap_Comum ;
    public AutoSizeTextView btn_Esc_Km_Regressivo ;
    public AutoSizeTextView btn_Esc_Km_Travaxxxxx ;

    /**
     * Two border settings, one for the standby state and one for the running state, so switching
     * state means swapping the reference rather than editing one shared setting.
     */
    public TRegBordaCfg     RegRoundRect_Cronometro_Standby;
    public TRegBordaCfg     RegRoundRect_Cronometro_Running;

    public ImageView    btn_VelSimulador ;
    public ImageView    btn_ZerarKm_Click ;
    public ImageView    btn_ZerarKm_Long;

    public AutoSizeTextView mText_KmFinal ;
    public AutoSizeTextView mText_KmIdealx ;

    public AutoSizeTextView mText_KmLevantamento ;
    public AutoSizeTextView mText_VelInst ;
    public AutoSizeTextView mText_VelMediaMedida ;
    public AutoSizeTextView mText_KmAcumuldo ;

    public TextView     mText_VelSimulada_Alerta ;
    public ImageView    btn_MaisKm ;
    public ImageView    btn_MenosKm ;
    public ImageView    btn_Funcoes ;

    public ImgStatusPiscante imgIconStatusNET;

    public AutoSizeTextView mText_KmParaFimDaProva;
    public AutoSizeTextView mText_VelTntAtual_DasImgs;
    public AutoSizeTextView mText_VelTntProximo_DasImgs;
    public AutoSizeTextView mText_VelTntAtual_SohTexto;
    public AutoSizeTextView mText_VelTntProximo_SohTexto;

    public  AutoSizeTextView mText_AvisoSemSinal;
    public  AutoSizeTextView mText_Combo_RegressivoComBarra;
    public ImageView         img_BotaoTxMsgTexto;
    public ImageView         img_BotaoAutoLap;
    public ImageView         img_BotMicrofoneOrgx;
    public ImgBitmapPiscante img_Botao_Help;
    public AutoSizeTextView  mText_BotaoTxMsgTexto;
    public AutoSizeTextView  mText_BotaoAutoLap;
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
    public FrameLayout mFrame_Container_BotaoMenuPerson;
    public FrameLayout mFrame_Container_BotaoMenuNavegacao;
    public FrameLayout mFrame_Container_BotaoMenuAuxiliar;
    public FrameLayout mFrame_Container_Producaox;
    public FrameLayout mFrame_Container_GPSStatus;
    public FrameLayout mFrame_Container_Camera_Preview_Obsoleto;

    public AutoSizeTextView btn_Org_REFx;
    public AutoSizeTextView btn_Org_PMMx;
    public AutoSizeTextView btn_Org_Lap_Conferenciax;
    public AutoSizeTextView btn_Org_PC;
    public ImageView        btn_Org_DispararFoto_Obsoleto;

    public AutoSizeTextView btn_Producao_AutoTeste_Abrir_Relogio;
    public AutoSizeTextView btn_Producao_AutoTeste_Apre_Popupx;

    public ImgStatusPiscante mView_BordaGPSStatus;

    public ImgBitmapPiscante img_Alarme_SelfRallyOff;
    public ImgBitmapPiscante img_Alarme_Energia_BlueBox;
    public ImgBitmapPiscante img_Alarme_Bateria_Droid;

    /**
     * Created with the instance, unlike the other view fields, so it is not null right after
     * construction. Because the field is public and not final, it can still be replaced later.
     */
    public TRegBateriaViews RegBateriaViews = new TRegBateriaViews();

    /**
     * Only one lock view is held, so attaching a second one replaces this reference.
     */
    public ArrowUnlockView mView_BloqueioTelax;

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


    public TextView mtext_AberturaRBD_Mensagem_Falta;

}
