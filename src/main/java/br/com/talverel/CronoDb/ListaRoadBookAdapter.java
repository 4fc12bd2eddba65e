/*
 * Builds each row of a road-book list from a reference bitmap plus a stack of overlay views whose
 * size, colour and visibility depend on the controller state, user preferences and the reference
 * record. getViewLocal inflates the row once and caches its views in a ViewHolder. It then loads
 * the bitmaps and computes nested row rectangles from the row width, margins and bitmap aspect.
 * Next it maps the file's layout regions (tulip, km column, progress, "estou aqui" area) from
 * bitmap pixels into those rectangles, and finally runs the RefreshRB_ methods that show, hide and
 * colour each overlay. Several scratch Rect fields and opRefPosicao are written early in a bind
 * and read by later refresh calls, so the order of steps inside getViewLocal matters. Row
 * positions and the row width come in through setters that must be called before the list binds
 * rows.
 */
package br.com.talverel.CronoDb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.talverel.VwCustom.PaintBorderView;
import br.com.talverel.VwCustom.LacoRefCurtaView;
import br.com.talverel.VwCustom.RetanguloComFuroView;
import br.com.talverel.VwCustom.TRegPaintBorder;
import br.com.talverel.VwCustom.vwCustomSeta;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TRegProgBarCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.ProgressBarView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.calculos.Busca;
import br.com.talverel.appTotemBase.constante.BmpCtes;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCorMarcadaOnde;
import br.com.talverel.cteIniFile.EnumCorQuaisRefsCorMarcada;
import br.com.talverel.cteIniFile.EnumIconeVozDirecao;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumMarkRefCurta;
import br.com.talverel.cteIniFile.EnumModoMarcacaoOpacidade;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libLog.Lg;
import br.com.talverel.liberoad.EnumGrupoDeArquivo;
import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.EnumTipoDeRefDentroDaZonaDeRadar;
import br.com.talverel.liberoad.EnumTipoLaco;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegDefLayout;
import br.com.talverel.libgps.R;
import br.com.talverel.packUtilsTotem.ColorUtilsTotem;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;
import br.com.talverel.roadBook.ArqMrkPaint.ArqPaint;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;
import br.com.talverel.roadBook.ArqMrkVoz.SomRefDir;
import br.com.talverel.roadBook.ArqMrkVoz.TRegMarcacaoManual;
import br.com.talverel.roadBook.AspectUtils;
import br.com.talverel.roadBook.Control.EnumRefPosicao;
import br.com.talverel.roadBook.Control.RoadBookController;
import br.com.talverel.roadBook.EnumRBEstado;
import br.com.talverel.roadBook.bmp.BmpRefUtil;
import br.com.talverel.roadBook.bmp.EnumErroBmpRB;
import br.com.talverel.roadBook.bmp.TRegBmp;
import br.com.talverel.roadBook.bmp.TopoUtils;
import br.com.talverel.roadBook.bufferBmpNew.BmpCreatorAux;

import java.util.ArrayList;

/**
 * Rows are indexed by the list position, which getViewLocal also uses as the index into
 * LibERoadFacade.getRegRef and the voice-marking store. The items given to ArrayAdapter and the
 * facade's reference list therefore have to stay aligned position by position.
 */
public class ListaRoadBookAdapter extends ArrayAdapter<TRegRef>
{
  private static final boolean CTE_DEBUG_MOSTRA_TEXT = false ;
  private static final boolean CTE_DEBUG_FORCA_COR   = false ;

  /**
   * Context used to read colour resources while binding. Each row rereads them on every bind
   * rather than caching them.
   */
  private final Context mContext;

  /**
   * Short and long click handlers for the "estou aqui" text button. The clicked view's Integer tag
   * carries the row index the handler should act on.
   */
  private final View.OnClickListener     ClickListener_EstouAqui_MAIS_Apontador_ClickCurto;
  private final View.OnLongClickListener ClickListener_EstouAqui_MAIS_Apontador_Longo ;


  /**
   * Click handler for the "afer aqui" button. Like the "estou aqui" handler, it receives the row
   * index through the view tag.
   */
  private final View.OnClickListener ClickListener_AfereAqui_ClickCurto;
  /**
   * Supplies the logo bitmap that replaces the reference image whenever loading or tulip cropping
   * fails. It also supplies the brush icon shown for references with a fixed colour.
   */
  private final BmpCtes              mBmpCtes ;
  /**
   * Source of the yellow, blue and green 3D button backgrounds for the "estou aqui" button.
   * SetPosConfig can replace it later.
   */
  private BtnBmp mBtnBmpLocalRoadBook ;
              
  /**
   * Controller queried on every bind for the current state, the current navigation index, the
   * pointed index, offsets and each row's position relative to the current reference.
   */
  private final RoadBookController                 RB ;
  /**
   * Notified when the current navigation reference refreshes its isolated tulip colour or its
   * direction icon.
   */
  private final OnListaRoadBookAdapterListener      listenerExterno;
  
  /**
   * Read mode passed to the bitmap loaders. A change made through setOpCripto only affects rows
   * bound afterwards.
   */
  private byte    opCripto ;

  /**
   * 1.2 mm in pixels, subtracted from the row width before any other layout step.
   */
  private int iFolgaScroll = 0;
  /**
   * 0.4 mm in pixels, never below 2 px. It is the inset from rect C to rect D and also widens the
   * expanded tulip by half its value on each side.
   */
  private int iEspessuraLinha = 0;
  /**
   * 0.7 mm in pixels. It is the inset from rect B to rect C and a stroke width for the loop
   * marking and the floating border.
   */
  private int iEspessuraForaLinha_Eh_Moldura = 0;

  /**
   * Progress-bar configuration shared by every row. The activated colour is reread from
   * preferences on each bind so that preference changes reach recycled rows.
   */
  private TRegProgBarCfg RegProgBarCfg ;
  /**
   * Gap below a reference whose record has a bottom divider line. It comes from a preference
   * stored in tenths of a millimetre.
   */
  private int             miFolgaEntreRefs ;
  /**
   * Taller gap placed below the reference just before the current one during NAVEGACAO.
   */
  private int             miFolgaEntreRefs_Dashboard ;

  private int iCorFundoMoldura_Tmp ;
  private int iCorFundoTulipa_Tmp ;
  private int iCorFundoUtilRef_Tmp ;
            
  int iPx10mm ;

  /**
   * Scratch border settings overwritten before every SetParameters call. The editor-open frame and
   * the floating "estou aqui" border share them within one bind.
   */
  TRegPaintBorder RegPbfBaixoTmp = new TRegPaintBorder();
  TRegPaintBorder RegPbfCimaTmp  = new TRegPaintBorder();
  
  // ** Rects temporarios usados no loop *************
  Rect                RectDelhi_RefBmpUtil =  new Rect(0,0,0,0);
  Rect                RectDelhi_RefBmpComMsgTopo =  new Rect(0,0,0,0);

  /**
   * Debug text area: the horizontal span of the "estou aqui" rect over the top quarter of rect D.
   */
  Rect                RectRBE_Debug =  new Rect(0,0,0,0);
  
  /**
   * Progress-bar rect in row coordinates. It is replaced only when the file layout is available,
   * so otherwise the previous row's value is reused.
   */
  Rect                RectDroid_Progress =  new Rect(0,0,0,0) ;

  /**
   * Bottom-right and bottom-left squares of the expanded tulip, each a quarter of its width. They
   * are shared by the marking, voice-icon and radar methods, and keep the last computed values
   * when the layout step is skipped.
   */
  Rect                RectTulipa_CantoDireitoBaixo =  new Rect(0,0,0,0);
  Rect                RectTulipa_CantoEsquerdoBaixo =  new Rect(0,0,0,0);

  Rect                RectIconeVoz_MargemDireita =  new Rect(0,0,0,0);
    
  Rect                RectDroid_RefBmpUtil =  new Rect(0,0,0,0);
  /**
   * Set to the row's rect D before the layout regions are converted, so conversions map bitmap
   * pixels into the usable bitmap area of the row.
   */
  Rect                RectDroid_RefBmpComMsgTopo =  new Rect(0,0,0,0);

  private int                iItemPosition_SelectedTotem = -1 ;
  /**
   * Index of the current reference as set by the owner, or -1. It decides whether a row counts as
   * past, current or future for margins and loop bites.
   */
  private int                iItemPosition_Obj_Da_Vez = -1 ;
  /**
   * Row that shows the pending-transition image over its "estou aqui" area. -1 means no row.
   */
  private int                iItemPosition_Em_Transicao = -1 ;
  /**
   * Row whose marking editor is open, or -1 when none is open. While one is open in
   * MARCACAO_SELECAO_VOZ, that row gets a frame and the other rows may be dimmed.
   */
  private int                iItemPosition_MarcacaoEditorAberto = -1 ;
  
  /**
   * Row that gets the red auto-lap border, or -1.
   */
  private int                iItemPosition_Borda_Auto_Lap = -1 ;

  /**
   * Row width in pixels. It defaults to 300 until setMiLarguraPixel_UpdateMargensx supplies the
   * real width and the matching margins.
   */
  private int             miLarguraPixel = 300 ;  // largura EM pixel da referencia
  /**
   * Total side margins for past rows, future rows and the "estou aqui" modes. Each is derived from
   * the row width by AdapterUtils and split half per side.
   */
  private int miFolgaLateralMargemTotalPx_Passada = 0 ;
  private int miFolgaLateralMargemTotalPx_Futura  = 0 ;
  private int miFolgaLateralMargemTotalPx_ModoEstouAqui = 0 ;

  /**
   * Alpha passed to ColorUtilsTotem.AplicaTransparenciaAlpha for the colours drawn above the
   * bitmap in NBP files. Those views sit over the image, so they need transparency to leave it
   * visible.
   */
  private final static int        CTE_ALHA_NBP = 30;
  
  /**
   * Built once in the constructor and set as a background on every row that needs it. The first is
   * the yellow radar-speed box and the second the red auto-lap frame.
   */
  private Drawable  drawBordaVelocidadeRadar ;
  private Drawable  drawBordaAutoLap ;
  
  /**
   * Position of the row being bound relative to iItemPosition_Obj_Da_Vez. getViewLocal sets it and
   * RefreshRB_GrupoParcialBaixa reads it later in the same bind.
   */
  private EnumRefPosicao opRefPosicao ;
  
  /**
   * Stores listeners and collaborators, converts fixed millimetre sizes to pixels and prebuilds
   * the two border drawables. It then runs SetPosConfig for the parts that depend on preferences.
   */
  public ListaRoadBookAdapter(Context context,
                              final ArrayList<TRegRef> objects,
                              TRegBordaCfg RegBordaBase,
                              BmpCtes imBmpCtes,
                              BtnBmp aBtnBmpLocalRoadBook,
                              final RoadBookController imRoadBookController,
                              View.OnClickListener EventoClickEstouAqui_MAIS_Apontador_ClickCurto,
                              View.OnLongClickListener EventoClickEstouAqui_MAIS_Apontador_Longo,
                              View.OnClickListener EventoClickBotaoAfereAqui,
                              OnListaRoadBookAdapterListener ArgListenerExterno)
  {
    // Resource id 0 is passed because getViewLocal inflates its own row layout instead of letting
    // ArrayAdapter do it.
    super(context, 0, objects);                                                       
            
    ClickListener_EstouAqui_MAIS_Apontador_ClickCurto = EventoClickEstouAqui_MAIS_Apontador_ClickCurto;
    ClickListener_EstouAqui_MAIS_Apontador_Longo      = EventoClickEstouAqui_MAIS_Apontador_Longo ;
    
    ClickListener_AfereAqui_ClickCurto = EventoClickBotaoAfereAqui ;
    
   	mBmpCtes = imBmpCtes ;
   	RB       = imRoadBookController;
   
   	listenerExterno = ArgListenerExterno;
   	
  	opCripto    = 0 ;
  	  	
   	mContext = context;
   	
    iFolgaScroll = PxDpUtil.convertMMToPx(1.2F,context).x ;
    iPx10mm      = PxDpUtil.convertMMToPx(10.0F,context).x ;  // 10mm
    
  	iEspessuraLinha = PxDpUtil.convertMMToPx(0.4F,context).x ;   // 0.4 milimetros
  	
  	// The 2 px floor keeps the inner line, and the rect D inset derived from it, visible on
  	// low-density screens.
  	iEspessuraLinha = Math.max(2,iEspessuraLinha);
  	  	
    TRegBordaCfg RegBordaVelocidadeRadar = new TRegBordaCfg();
    
    RegBordaVelocidadeRadar.setiCor_FundoShape(Color.YELLOW);
    RegBordaVelocidadeRadar.setiCor_BordaShape(Color.BLACK);
    // Radar-speed box border: half the default editor line width, never below 2 px.
    RegBordaVelocidadeRadar.setiShapeLineEspessuraPx( Math.max( (EditorUtils.RegRoundRect_Default.getiShapeLineEspessuraPx() / 2) , 2) );

   	drawBordaVelocidadeRadar = DrawUtils.RectRoundCorner(RegBordaVelocidadeRadar) ;
   	
    TRegBordaCfg RegBordaAutoLap = new TRegBordaCfg();

    RegBordaAutoLap.setiCor_FundoShape(Color.TRANSPARENT);
    RegBordaAutoLap.setiCor_BordaShape(Color.RED);
    // Auto-lap border: three times the default editor line width, drawn on a transparent fill so
    // the tulip stays visible.
    RegBordaAutoLap.setiShapeLineEspessuraPx( EditorUtils.RegRoundRect_Default.getiShapeLineEspessuraPx() * 3);

   	drawBordaAutoLap = DrawUtils.RectRoundCorner(RegBordaAutoLap) ;

    SetPosConfig(context,aBtnBmpLocalRoadBook);
  }

  /**
   * Rebuilds the progress-bar configuration and the reference gaps from the current preferences
   * and swaps the button bitmap source. Rows bound afterwards pick up the new object because
   * getViewLocal reapplies RegProgBarCfg on each bind.
   */
  public void SetPosConfig(Context context, BtnBmp aBtnBmpLocalRoadBook)
  {
    iEspessuraForaLinha_Eh_Moldura = PxDpUtil.convertMMToPx(0.7F,context).x ;    // 0.7 milimetros
    
    RegProgBarCfg = new TRegProgBarCfg();

    RegProgBarCfg.setiCorFundoShape( mContext.getResources().getColor(R.color.preto));
    RegProgBarCfg.setiCorFundoLinhaBorda( mContext.getResources().getColor(R.color.preto));

    RegProgBarCfg.setiCorElementoShape_Off( mContext.getResources().getColor(R.color.cinza_bem_escuro));
    RegProgBarCfg.setiCorElementoLinhaBorda_Off( mContext.getResources().getColor(R.color.cinza_medio));
    
    RegProgBarCfg.setiCorElementoShape_Ativado( Model.getPreferences().getiCorProgBarKmRegressivox());
    
    // The preference is in tenths of a millimetre: 25 becomes 2.5 mm, which is then converted to
    // pixels using the context's display metrics.
    miFolgaEntreRefs           = PxDpUtil.convertMMToPx( ((float)Model.getPreferences().getiDistaEntreGruposBaixoKm_x10_MMx()) / 10.0f ,mContext).x ;
    miFolgaEntreRefs_Dashboard = PxDpUtil.convertMMToPx( ((float)Model.getPreferences().getiAlturaDashBoard_x10_MM() ) / 10.0f ,mContext).x ;
    
    RegProgBarCfg.setiCorElementoLinhaBorda_Ativado( mContext.getResources().getColor(R.color.cinza_medio));

    RegProgBarCfg.setiMetadeFolgaEntreElementosPx( 0 );
    RegProgBarCfg.setiEspessuraLinhaBordaFundoPx( 0 );
    RegProgBarCfg.setiEspessuraLinhasPx( (int) PxDpUtil.convertDpToPixel(1.0f,mContext) );
        
    // Ten bar elements per progress view.
    RegProgBarCfg.setiQtdePalitos(10);
        
   	mBtnBmpLocalRoadBook = aBtnBmpLocalRoadBook ;
  }
  
  /**
   * Any exception while binding is logged and then rethrown to the list with its cause attached.
   */
  @Override
  public View getView(final int position, View convertView, ViewGroup parent)
  {
    try
    {
      
      final View ViewRetorno = getViewLocal(position, convertView, parent) ;
      
     
      return ViewRetorno; 
    }
    catch (Exception e)
    {
      Lg.LoggerCONTROL(true, 4, 2, "LIST_VIEW_RRR", "getViewLocal pos=" + position + " EXCECAO " + e.toString());
      e.printStackTrace();
      throw new RuntimeException("getViewLocal pos=" + position, e);
    }
  }

	public byte getOpCripto() {
	  return opCripto;
  }
	
	public void setOpCripto(byte aopCripto) {
	  opCripto = aopCripto;
  }

  /**
   * Builds or recycles a row and configures it in a fixed order. It loads the bitmaps, computes
   * rects A to D, maps the file layout into them, runs the refresh methods that read those rects,
   * then applies layout params and visibility. The refresh calls depend on rects and scratch
   * corners written earlier in the same call.
   */
  public View getViewLocal(int position, View convertView, ViewGroup parent)
  {
    boolean bOnCreateFinalizado = MainActivity.bOnCreateFinalizado;
    Bitmap  bmpTulipaIsolada = null;

    // No row is built until MainActivity reports that its onCreate has finished.
    if (!bOnCreateFinalizado)
      return null;

    View       ViewRetorno;
    ViewHolder holder;

    // Inflation and view lookup happen only for new rows. Recycled rows reuse the ViewHolder
    // stored in the view tag, so every property set below must be reset on each bind.
    if (convertView == null)
    {
      ViewRetorno = LayoutInflater.from(getContext()).inflate(br.com.talverel.appTotemBase.R.layout.referencia_para_listview, parent, false);

      holder = new ViewHolder();

      holder.view_0_Folga_Entre_Ref_anterior = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_0_folga_entre_ref_anterior);
      holder.view_0_Folga_Entre_Ref_posteriorx = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_0_folga_entre_ref_posterior);
      holder.view_1_FundoRefTotal_Eh_Moldura = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_1_list_ViewFundoTotal_eh_moldura);
      holder.view_1_FundoRefTotal_Eh_Moldura.post(new Runnable()
      {
        @Override
        public void run() {}
      });
      holder.view_2_FundoRefCompleta_Eh_Borda = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_2_list_ViewRefCompleta_Eh_Borda);
      holder.view_3_FundoRefUtil_POR_BAIXO_TOTEM = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_3_list_ViewFundoRefUtil_POR_BAIXO_TOTEM);
      holder.view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_4_list_ViewFundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM);
      holder.view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_5_list_ViewFundoCorDirecaoAlerta_POR_BAIXO_TOTEM);
      holder.view_5A_FundoTulipa = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_5A_list_ViewFundoTulipa_POR_BAIXO_TOTEM);
      holder.view_6_MarcacaLacoRefCurta_POR_BAIXO_TOTEMx = (LacoRefCurtaView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_6_list_view_laco_ref_curta_POR_BAIXO_TOTEM);
      holder.view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx);
      holder.view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEM);
      holder.view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx);
      holder.view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM = (vwCustomSeta) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.dRef_view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM);
      holder.mText_7_Mark_DL_NT_POR_BAIXO_TOTEM = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_7_list_mText_Mark_NT_DL_POR_BAIXO_TOTEM);
      holder.mText_8_Mark_Afer = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_8_list_mText_Mark_Ref_Afer);
      holder.img_9_BmpReferencia = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_9_list_img_referencia);
      holder.vwRiscoRefPassada = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_9v5_list_risco_ref_passada);
      holder.mText_RBE_Debug = (TextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_Text_Debug);
      holder.mText_RBE_Debug.setVisibility(View.VISIBLE);
      holder.vwMaoLivre_Fundo_Borda = (RetanguloComFuroView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_mao_livre_sombra_editor2d);
      holder.vwBordaTracejadaModoMarcacaox = (PaintBorderView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_borda_modo_marcacao);
      holder.vwReferenciaNaoMarkOpaca = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_ViewRefForaDaMarcacaoOpaca);
      holder.viewFundoRefUtil_POR_CIMA_NBP = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_ViewFundoRefUtil_POR_CIMA_NBP);
      holder.viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP = ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_ViewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP);
      holder.imgBmpMaoLivrePaint = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_img_marcacao_paint);
      holder.mImgBordaAutoLap = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_img_borda_auto_lap);
      holder.imgTransicao = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_alerta_ref_pendente);
      holder.mText_Mark_DL_NT_POR_CIMA_NBP = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_mText_Mark_NT_DL_POR_CIMA_NBP);
      holder.mText_BtnSeletorEstouAquix = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_mText_btn_seletor_ref);
      holder.mText_BtnAfereAqui = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_mText_btn_afere_aqui);
      holder.mText_AfereInicio = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_mText_btn_afere_inicio);
      holder.vwMarcacaLacoRefCurta_POR_CIMA_NBP = (LacoRefCurtaView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_view_laco_ref_curta_POR_CIMA_NBP);
      holder.vwBordaFlutuante = (PaintBorderView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_borda_flutuante);
      holder.imgIconeVoz = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_img_ico_voz_direcao);
      holder.imgIconeCorFixa = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_img_ico_cor_fixa);
      holder.mText_marcacao_vel_radar_ao_lado_simbolo = (AutoSizeTextView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_marcacao_vel_radar_ao_lado_simbolo);
      holder.imgIconeZonaDeRadar_Esquerda_Simbolo = (ImageView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_marcacao_img_zona_de_radar_esquerda);
      holder.mVwProgress = (ProgressBarView) ViewRetorno.findViewById(br.com.talverel.appTotemBase.R.id.idRef_list_viewProgressBar);
      holder.mVwProgress.setParametersX(RegProgBarCfg);
      // The progress bar starts hidden, and nothing in this method ever shows it.
      holder.mVwProgress.setVisibility(View.GONE);

      holder.mText_BtnSeletorEstouAquix.setOnClickListener(ClickListener_EstouAqui_MAIS_Apontador_ClickCurto);
      holder.mText_BtnSeletorEstouAquix.setOnLongClickListener(ClickListener_EstouAqui_MAIS_Apontador_Longo);
      // The tag holds the row index used when the view was inflated.
      // RefreshRB_Apontador_EstouAqui_e_AFERE_AQUI overwrites it with the current index whenever
      // it shows the button.
      holder.mText_BtnSeletorEstouAquix.setTag(Integer.valueOf(position));

      holder.mText_BtnAfereAqui.setOnClickListener(ClickListener_AfereAqui_ClickCurto);
      holder.mText_BtnAfereAqui.setTag(Integer.valueOf(position));

      ViewRetorno.setTag(holder);
    }
    else
    {
      holder = (ViewHolder) convertView.getTag();
      ViewRetorno = convertView;
    }

    // NBP files draw their colour overlays above the bitmap with transparency, while other files
    // draw them beneath it.
    boolean isNBP = LibERoadFacade.isNBP();
    TRegBmp RegBmp = null;

    try
    {
      // LeBmp_Ref_e_Bmp_MaoLivre catches its own failures and substitutes the logo, so the
      // reference bitmap is normally present.
      RegBmp = LeBmp_Ref_e_Bmp_MaoLivre(position, opCripto, isNBP);
    }
    catch (Exception e) {}

    // Height divided by width: a 400x200 bitmap gives 0.5, which sets the usable height of the
    // row. Without a bitmap, 0.5 is assumed.
    double dAspectoHeightPorWidth = RegBmp.getBmpRef() != null ? RegBmp.getBmpRef().getHeight() * 1.0 / RegBmp.getBmpRef().getWidth() : 0.5;

    // Both bitmap-coordinate rects restart at full bitmap size because CalculaRects_Padrao_No_Bmp
    // may trim the top of RectDelhi_RefBmpUtil for this bitmap.
    RectDelhi_RefBmpComMsgTopo.set(0, 0, RegBmp.getBmpRef().getWidth(), RegBmp.getBmpRef().getHeight());
    RectDelhi_RefBmpUtil.set(RectDelhi_RefBmpComMsgTopo);

    // Only the current navigation reference gets an isolated tulip crop. It is later passed to the
    // listener with its background colour, and any failure falls back to the logo.
    if (position == RB.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO())
    {
      try
      {
        bmpTulipaIsolada = ExtraiTulipaIsolada(RegBmp.getBmpRef());
      }
      catch (Throwable e)
      {
        bmpTulipaIsolada = mBmpCtes.getBmpLogoTotemGPSTiming();
      }
    }

    opRefPosicao = AdapterUtils.getOpRefPosicaoPosVsIndDaVez(position, iItemPosition_Obj_Da_Vez);

    int iFolgaLateralMargemTotalPx ;

    // Past and future rows use their own side margins. The current reference, and any other
    // position, gets 0 and uses the full width.
    switch (opRefPosicao)
    {
      case CTE_REF_DA_FUTURA  : iFolgaLateralMargemTotalPx = miFolgaLateralMargemTotalPx_Futura ; break ;
      case CTE_REF_DA_PASSADA : iFolgaLateralMargemTotalPx = miFolgaLateralMargemTotalPx_Passada ; break ;
      default                 : iFolgaLateralMargemTotalPx = 0 ; break ;
    }

    // These states replace the position margin: the "estou aqui" and pointer modes use one common
    // margin, and the afer and voice-marking modes use the full width.
    switch (RB.getOpRBEstadoAtual())
    {
      case REF_PONTEIRO_BOTOEIRA :
      case REF_ONDE_ESTOU :
        iFolgaLateralMargemTotalPx = miFolgaLateralMargemTotalPx_ModoEstouAqui ;
        break ;
      case AFERIR_BOTOES_TODAS_REFS :
      case AFERIR_PONTEIRO_BOTOEIRA :
      case MARCACAO_SELECAO_VOZ :
        iFolgaLateralMargemTotalPx = 0 ;
        break ;
      default :
        break ;
    }

    // Fills holder rects A to D for this row's margin and aspect before anything is positioned.
    CalculaRects_Novo(iFolgaLateralMargemTotalPx, dAspectoHeightPorWidth, holder);

    RectRBE_Debug.set(holder.RectDroid_EstouAqui);
    RectRBE_Debug.top = holder.Rect_D_ViewFundoRefUtil.top;
    RectRBE_Debug.bottom = RectRBE_Debug.top + holder.Rect_D_ViewFundoRefUtil.height() / 4;

    int iFolgaEntreRefs ;

    // A gap below the row appears only when the record asks for a bottom divider and the state is
    // NAVEGACAO, MOVE_MANUAL or MARCACAO_SELECAO_VOZ. In every other case it is 0.
    if (LibERoadFacade.getRegRef(position).isbMarkTemLinhaDivisoriaBottom())
    {
      switch (RB.getOpRBEstadoAtual())
      {
        case NAVEGACAO :
        case MOVE_MANUAL :
        case MARCACAO_SELECAO_VOZ :
          iFolgaEntreRefs = miFolgaEntreRefs ;
          break ;
        default :
          iFolgaEntreRefs = 0 ;
          break ;
      }
    }
    else
      iFolgaEntreRefs = 0 ;

    // antes da ref da vez a folga abre espaco para o dashboard
    int iFolgaPosterior = RB.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO) && RB.isRefAnteriorARefDaVez(position)
                          ? miFolgaEntreRefs_Dashboard : iFolgaEntreRefs ;

    // The gap height goes into the parameter named for a margin. Inside the method it only sizes
    // the gap rect below rect A. This call also fills the tulip, km, progress and corner rects
    // that the refresh calls below read.
    CalculaRects_Padrao_No_Bmp(RegBmp.getOpErroBmp(), iFolgaPosterior, RegBmp.getBmpRef(), holder);

    // The reference record keeps the width of rect B, the row without its side margins.
    LibERoadFacade.getRegRef(position).setiLarguraRefNoVidro(holder.Rect_B_ListItemDisponivelSemMargem.width());

    // DL/NT marking runs on every flavour except the RCC NanoBox one, which gets it only when the
    // large radar zoom directive is on.
    if (!FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() || MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR)
    {
      RefreshRB_Marcacao_DL_NT_ANTIGO(position, isNBP, holder.mText_7_Mark_DL_NT_POR_BAIXO_TOTEM,
                                      holder.mText_Mark_DL_NT_POR_CIMA_NBP, holder);
    }

    RefreshRB_Marcacao_Ref_Afer(position, holder.mText_8_Mark_Afer, holder);

    if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
    {
      // The three RCC/FIA overlays are refreshed only on the RCC NanoBox flavour and are hidden
      // everywhere else.
      RefreshRB_FundoParcialBaixaRccFia(position, holder.view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx);
      RefreshRB_SetaParcialBaixaParaAProximaRccFia(position, holder.view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM);
      RefreshRB_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEM(position,
                                                           holder.view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx,
                                                           holder.view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx, holder);
    }
    else
    {
      holder.view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.GONE);
      holder.view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.setVisibility(View.GONE);
      holder.view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.GONE);
      holder.view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.GONE);
    }

    RefreshRB_GrupoParcialBaixa(position, isNBP, holder.view_6_MarcacaLacoRefCurta_POR_BAIXO_TOTEMx,
                                holder.vwMarcacaLacoRefCurta_POR_CIMA_NBP, holder);

    if (MainActivity.DIRETIVA_TEM_REFRESH_MARCACAO_NO_MODO_MARCACAO)
    {
      RefreshRB_Marcacao_ZonaDeRadar(position, holder.imgIconeZonaDeRadar_Esquerda_Simbolo,
                                     holder.mText_marcacao_vel_radar_ao_lado_simbolo);
    }

    // Must run before the background refresh because it notifies the listener about the direction
    // icon of the current reference.
    RefreshRB_Icone_Voz_Direcao_E_CorFixax(position, holder.imgIconeVoz, holder.imgIconeCorFixa);

    RefreshRB_Fundo_Referencia_Inteira_ANTIGO(position, isNBP, bmpTulipaIsolada, holder.view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM,
                                              holder.view_3_FundoRefUtil_POR_BAIXO_TOTEM, holder.viewFundoRefUtil_POR_CIMA_NBP);

    RefreshRB_Apontador_EstouAqui_e_AFERE_AQUI(position, isNBP, holder);

    holder.mVwProgress.setLayoutParams(LayoutUtil.NovoFrameLayout(RectDroid_Progress));
    // The activated colour is reread here so that a preference change reaches recycled rows
    // without a new configuration object.
    RegProgBarCfg.setiCorElementoShape_Ativado(Model.getPreferences().getiCorProgBarKmRegressivox());
    holder.mVwProgress.setParametersX(RegProgBarCfg);

    // Outside NAVEGACAO the bar is forced hidden. In NAVEGACAO its visibility is left as it was,
    // and the view is handed to the reference record below for updates made elsewhere.
    if (!RB.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO))
      holder.mVwProgress.setVisibility(View.GONE);

    LibERoadFacade.getRegRef(position).setProgBarView(holder.mVwProgress);

    Lg.LoggerCONTROL(true, 0, 2, "BORDA_AUTO_LAP",
                     "Loop position=" + position + " iItemPosition_Borda_Auto_Lap=" + iItemPosition_Borda_Auto_Lap);

    if (position == iItemPosition_Borda_Auto_Lap)
    {
      // The auto-lap frame surrounds the expanded tulip. When that rect has zero width or height,
      // the plain tulip rect is used instead.
      if (holder.RectDroid_TulipaExtandida.width() != 0 && holder.RectDroid_TulipaExtandida.height() != 0)
        holder.mImgBordaAutoLap.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_TulipaExtandida));
      else
        holder.mImgBordaAutoLap.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_Tulipax));

      Lg.LoggerCONTROL(true, 2, 2, "BORDA_AUTO_LAP",
                       "***DEU Loop position=" + position + " iItemPosition_Borda_Auto_Lap=" + iItemPosition_Borda_Auto_Lap);
      Lg.LoggerCONTROL(true, 2, 2, "BORDA_AUTO_LAP",
                       "***RectDroid_TulipaExtandida=" + RectUtil.ToString(holder.RectDroid_TulipaExtandida));
      Lg.LoggerCONTROL(true, 2, 2, "BORDA_AUTO_LAP",
                       "***RectDroid_Tulipax=" + RectUtil.ToString(holder.RectDroid_Tulipax));

      holder.mImgBordaAutoLap.setVisibility(View.VISIBLE);
      holder.mImgBordaAutoLap.setBackgroundDrawable(drawBordaAutoLap);
    }
    else
      holder.mImgBordaAutoLap.setVisibility(View.GONE);

    holder.view_1_FundoRefTotal_Eh_Moldura.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_B_ListItemDisponivelSemMargem));
    holder.view_2_FundoRefCompleta_Eh_Borda.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_C_view_2_FundoRefCompleta_Eh_Borda));
    holder.view_3_FundoRefUtil_POR_BAIXO_TOTEM.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));
    holder.viewFundoRefUtil_POR_CIMA_NBP.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));
    holder.view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));
    holder.viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));

    // In whole-reference colour mode the direction colour covers rect D. In tulip mode it covers
    // only the expanded tulip.
    if (Model.getPreferences().getOpCorMarcadaOnde().equals(EnumCorMarcadaOnde.CTE_MARCAR_REF_INTEIRA))
      holder.view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));
    else
      holder.view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_TulipaExtandida));

    holder.view_5A_FundoTulipa.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_TulipaExtandida));
    holder.view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_ColunaKm));

    // The strike view over the km column appears only on past references in NAVEGACAO or
    // MOVE_MANUAL, and only when the column rect is not empty.
    if (opRefPosicao.equals(EnumRefPosicao.CTE_REF_DA_PASSADA) &&
        (RB.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO) || RB.getOpRBEstadoAtual().equals(EnumRBEstado.MOVE_MANUAL)) &&
        !RectUtil.Vazio_Dummy(holder.RectDroid_ColunaKm))
    {
      holder.vwRiscoRefPassada.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_ColunaKm));
      holder.vwRiscoRefPassada.setVisibility(View.VISIBLE);
    }
    else
      holder.vwRiscoRefPassada.setVisibility(View.GONE);

    holder.view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_KmParcial));
    holder.view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_WptNome));
    holder.view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_SetaParcialBaixa));
    holder.img_9_BmpReferencia.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));
    holder.imgBmpMaoLivrePaint.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_D_ViewFundoRefUtil));
    holder.view_0_Folga_Entre_Ref_anterior.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectRef_folga_entre_ref_anterior));
    holder.view_0_Folga_Entre_Ref_posteriorx.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectRef_folga_entre_ref_posterior));
    holder.vwMaoLivre_Fundo_Borda.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_A_ListItemTotal));
    holder.vwBordaTracejadaModoMarcacaox.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_A_ListItemTotal));
    holder.vwReferenciaNaoMarkOpaca.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.Rect_A_ListItemTotal));

    // These calls hand the holder's own Rect objects to the reference record, which lets other
    // code locate the row's areas on screen.
    LibERoadFacade.getRegRef(position).setRect_A_ListItemTotal(holder.Rect_A_ListItemTotal);
    LibERoadFacade.getRegRef(position).setRect_D_ViewFundoRefUtil(holder.Rect_D_ViewFundoRefUtil);
    LibERoadFacade.getRegRef(position).setRectRef_folga_entre_ref_anterior(holder.RectRef_folga_entre_ref_anterior);
    LibERoadFacade.getRegRef(position).setRectRef_folga_entre_ref_posterior(holder.RectRef_folga_entre_ref_posterior);

    // All three marking-mode overlays are hidden first. The switch below turns them on only for
    // MARCACAO_SELECAO_VOZ.
    holder.vwMaoLivre_Fundo_Borda.setVisibility(View.GONE);
    holder.vwBordaTracejadaModoMarcacaox.setVisibility(View.GONE);
    holder.vwReferenciaNaoMarkOpaca.setVisibility(View.GONE);

    switch (RB.getOpRBEstadoAtual())
    {
      case MARCACAO_SELECAO_VOZ :
        if (getiItemPosition_MarcacaoEditorAberto() == position)
        {
          // The shadow thickness is half the width difference between rects A and D. For A=300 and
          // D=280 it is 10, which gives a radius of 17 and a dashed stroke of 5.
          int iEspessuraSombra = (holder.Rect_A_ListItemTotal.width() - holder.Rect_D_ViewFundoRefUtil.width()) / 2;
          int iRaioSombra      = (int) (iEspessuraSombra * 1.7F);

          holder.vwMaoLivre_Fundo_Borda.setParametros(iRaioSombra, Color.BLACK, iEspessuraSombra);
          holder.vwMaoLivre_Fundo_Borda.setVisibility(View.VISIBLE);

          int iStrokeTracejado = iEspessuraSombra / 2;

          RegPbfBaixoTmp.opTipoLinha = TRegPaintBorder.EnumTipoLinha.CTE_LINHA_SOLIDA;
          RegPbfBaixoTmp.iStrokeLinha = iEspessuraSombra;
          RegPbfBaixoTmp.iRaio = iRaioSombra;
          RegPbfBaixoTmp.iCorLinha = Color.DKGRAY;

          RegPbfCimaTmp.opTipoLinha = TRegPaintBorder.EnumTipoLinha.CTE_LINHA_TRACEJADA;
          RegPbfCimaTmp.opTipoTracejado = TRegPaintBorder.EnumTipoTracejado.CTE_TRACEJADO_B;
          RegPbfCimaTmp.iStrokeLinha = iStrokeTracejado;
          RegPbfCimaTmp.iRaio = 0;
          RegPbfCimaTmp.iCorLinha = Color.YELLOW;

          holder.vwBordaTracejadaModoMarcacaox.setBackgroundColor(Color.TRANSPARENT);
          holder.vwBordaTracejadaModoMarcacaox.SetParameters("Paint pos=" + position, RegPbfBaixoTmp, RegPbfCimaTmp);
          holder.vwBordaTracejadaModoMarcacaox.setVisibility(View.VISIBLE);
          holder.vwReferenciaNaoMarkOpaca.setVisibility(View.GONE);
        }
        else
        {
          holder.vwMaoLivre_Fundo_Borda.setVisibility(View.GONE);
          holder.vwBordaTracejadaModoMarcacaox.setVisibility(View.GONE);

          // While the editor is open on another row, the rows not being edited are dimmed with a
          // grey whose transparency follows the opacity preference.
          if (!Model.getPreferences().getOpModoMarcacaoOpacidade().equals(EnumModoMarcacaoOpacidade.CTE_MARK_OPACO_NADA) &&
              isEditorPaintAberto())
          {
            switch (Model.getPreferences().getOpModoMarcacaoOpacidade())
            {
              case CTE_MARK_OPACO_ALTA :
                holder.vwReferenciaNaoMarkOpaca.setVisibility(View.VISIBLE);
                holder.vwReferenciaNaoMarkOpaca.setBackgroundColor(mContext.getResources().getColor(R.color.paint_cinza_sombra_transparencia_baixa));
                break ;
              case CTE_MARK_OPACO_MEDIO :
                holder.vwReferenciaNaoMarkOpaca.setVisibility(View.VISIBLE);
                holder.vwReferenciaNaoMarkOpaca.setBackgroundColor(mContext.getResources().getColor(R.color.paint_cinza_sombra_transparencia_media));
                break ;
              case CTE_MARK_OPACO_BAIXO :
                holder.vwReferenciaNaoMarkOpaca.setVisibility(View.VISIBLE);
                holder.vwReferenciaNaoMarkOpaca.setBackgroundColor(mContext.getResources().getColor(R.color.paint_cinza_sombra_transparencia_alta));
                break ;
              default :
                holder.vwReferenciaNaoMarkOpaca.setVisibility(View.GONE);
                break ;
            }
          }
          else
            holder.vwReferenciaNaoMarkOpaca.setVisibility(View.GONE);
        }
        break ;

      default :
        holder.vwMaoLivre_Fundo_Borda.setVisibility(View.GONE);
        holder.vwBordaTracejadaModoMarcacaox.setVisibility(View.GONE);
        holder.vwReferenciaNaoMarkOpaca.setVisibility(View.GONE);
        break ;
    }

    holder.img_9_BmpReferencia.setImageBitmap(RegBmp.getBmpRef());

    // The freehand paint layer is shown only when a paint bitmap exists for this reference.
    if (RegBmp.getBmpMaoLivre() != null)
    {
      holder.imgBmpMaoLivrePaint.setImageBitmap(RegBmp.getBmpMaoLivre());
      holder.imgBmpMaoLivrePaint.setVisibility(View.VISIBLE);
    }
    else
      holder.imgBmpMaoLivrePaint.setVisibility(View.GONE);

    // Each base layer is shown only when its rect is not empty, so an earlier layout that produced
    // an empty rect simply hides that layer.
    holder.view_1_FundoRefTotal_Eh_Moldura.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(holder.Rect_B_ListItemDisponivelSemMargem)));
    holder.view_2_FundoRefCompleta_Eh_Borda.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(holder.Rect_C_view_2_FundoRefCompleta_Eh_Borda)));
    holder.img_9_BmpReferencia.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(holder.Rect_D_ViewFundoRefUtil)));
    holder.view_0_Folga_Entre_Ref_anterior.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(holder.RectRef_folga_entre_ref_anterior)));
    holder.view_0_Folga_Entre_Ref_posteriorx.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(holder.RectRef_folga_entre_ref_posterior)));

    // The pending-transition image sits over the "estou aqui" area of the row chosen by
    // setiItemPosition_Em_Transicao.
    if (position == iItemPosition_Em_Transicao)
    {
      holder.imgTransicao.setLayoutParams(LayoutUtil.NovoFrameLayout(holder.RectDroid_EstouAqui));
      holder.imgTransicao.setVisibility(View.VISIBLE);
    }
    else
      holder.imgTransicao.setVisibility(View.GONE);

    holder.mText_RBE_Debug.setLayoutParams(LayoutUtil.NovoFrameLayout(RectRBE_Debug));

    // Background colours are reset on every bind because a recycled row may still carry another
    // state's frame colour or tulip fill.
    holder.view_2_FundoRefCompleta_Eh_Borda.setBackgroundColor(mContext.getResources().getColor(R.color.preto));
    holder.view_5A_FundoTulipa.setVisibility(View.GONE);
    holder.view_1_FundoRefTotal_Eh_Moldura.setBackgroundColor(mContext.getResources().getColor(R.color.branco_gelo));

    switch (RB.getOpRBEstadoAtual())
    {
      case REF_PONTEIRO_BOTOEIRA :
      case REF_ONDE_ESTOU :
      case AFERIR_BOTOES_TODAS_REFS :
      case AFERIR_PONTEIRO_BOTOEIRA :
        // In the "estou aqui", pointer and afer modes the outer frame takes the preference colour
        // instead of the default off-white.
        holder.view_1_FundoRefTotal_Eh_Moldura.setBackgroundColor(Model.getPreferences().getiCorBordaFundoGeralEstouAqui());
        break ;
      default :
        break ;
    }

    // This runs last so that the RCC frame colour for safety and radar-zone references overrides
    // the frame colours set above.
    if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
      RefreshRB_Moldura_FIA_RCC(position, holder);

    return ViewRetorno;
  }

	private final class TRegCores
	{
	  public  int iCor_Fundo_Ref_Inteira ;         
	  public  int iCor_Fundo_Tulipa ;    
	  public  int iCor_Moldura ;
    public  int iCor_BASE ;
	  
	  public TRegCores()	
	  {
	    limpaCores() ;
	  }
	  
	  public void limpaCores()
	  {
      iCor_Moldura   = 0 ;
	    
      iCor_Fundo_Ref_Inteira = 0 ;         
      iCor_Fundo_Tulipa      = 0 ;     

      iCor_BASE              = 0 ;
	  }
	}
	
  /**
   * Per-row cache of the inflated views and of the rects computed for that row. A, B, C and D nest
   * inside one another, and the RectDroid_ fields are replaced by new Rect objects whenever the
   * file layout is converted.
   */
  private final class ViewHolder
	{
	  /**
	   * A is the whole row, B is A without its side margins, C is B minus the outer frame, and D
	   * is C minus the inner line and holds the bitmap.
	   */
	  public Rect                Rect_A_ListItemTotal = new Rect(0,0,0,0);
 	  public Rect                Rect_B_ListItemDisponivelSemMargem = new Rect(0,0,0,0);
 	  public Rect                Rect_C_view_2_FundoRefCompleta_Eh_Borda = new Rect(0,0,0,0);
 	  public Rect                Rect_D_ViewFundoRefUtil = new Rect(0,0,0,0);


 	  /**
 	   * File layout regions converted into row coordinates. They are reassigned only when a layout
 	   * exists and the bitmap loaded without error, so otherwise they keep values from an earlier
 	   * bind of this holder.
 	   */
 	  public Rect                RectDroid_BordaKm = new Rect(0,0,0,0);    
 	  public Rect                RectDroid_EstouAqui = new Rect(0,0,0,0);
 	  public Rect                RectDroid_WptNome = new Rect(0,0,0,0);
 	  public Rect                RectDroid_Tulipax = new Rect(0,0,0,0);
 	  
 	  public Rect                RectDroid_ColunaKm    = new Rect(0,0,0,0);
 	  public Rect                RectDroid_KmParcial   = new Rect(0,0,0,0);
 	  public Rect                RectDroid_SetaParcialBaixa   = new Rect(0,0,0,0);
 	  
 	  public Rect                RectDroid_TulipaExtandida = new Rect(0,0,0,0);
    /**
     * Expanded tulip grown outward by half the floating border's stroke; it positions that border.
     */
    public Rect                RectBordaFlutuante = new Rect(0,0,0,0);

 	  /**
 	   * Gaps above and below the row. They are cleared on each bind, and only the lower one is
 	   * ever set, and only when a gap height is given.
 	   */
 	  public Rect                RectRef_folga_entre_ref_anterior = new Rect(0,0,0,0);
 	  public Rect                RectRef_folga_entre_ref_posterior = new Rect(0,0,0,0);

 	  public View                view_0_Folga_Entre_Ref_anterior;
 	  public View                view_0_Folga_Entre_Ref_posteriorx;
 	  
	  public View                view_1_FundoRefTotal_Eh_Moldura;
	  public View                view_2_FundoRefCompleta_Eh_Borda;
	  public View                view_3_FundoRefUtil_POR_BAIXO_TOTEM;
	  public View                view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM;

	  public View                view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM;
	  
	  public View                view_5A_FundoTulipa;
	  public LacoRefCurtaView                 view_6_MarcacaLacoRefCurta_POR_BAIXO_TOTEMx;

	  public View                view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx ;
	  public View                view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx ;
	  public View                view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx ;

	  public vwCustomSeta        view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM ;
	  
	  public AutoSizeTextView                 mText_7_Mark_DL_NT_POR_BAIXO_TOTEM;
	  public AutoSizeTextView                 mText_8_Mark_Afer;
	  public ImageView           img_9_BmpReferencia;

	  public AutoSizeTextView                 mText_BtnSeletorEstouAquix;
	  public AutoSizeTextView                 mText_BtnAfereAqui;
	  public AutoSizeTextView                 mText_AfereInicio;
	  
	  public ProgressBarView                 mVwProgress ;
	  
	  public TextView            mText_RBE_Debug;
	  
	  public TRegCores           RegCorFixa = new TRegCores();

	  public TRegCores           RegCorMarcacaoVozSentido = new TRegCores();
	  public TRegCores           RegCorPosicao = new TRegCores();
	  public TRegCores           RegCorMark_DL_NT = new TRegCores();
	  public TRegCores           RegCorMark_AFER = new TRegCores();
	  public TRegCores           RegCorModoMarcacao = new TRegCores();
	  
	  public RetanguloComFuroView vwMaoLivre_Fundo_Borda ;
	  
	  public View                     vwReferenciaNaoMarkOpaca ;
	  
	  public PaintBorderView                      vwBordaTracejadaModoMarcacaox;
	  
	  public View                viewFundoRefUtil_POR_CIMA_NBP ;  
	  public LacoRefCurtaView                 vwMarcacaLacoRefCurta_POR_CIMA_NBP;          
	  public View                viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP ;    
	  public ImageView           imgBmpMaoLivrePaint ;
	  public ImageView           mImgBordaAutoLap;
	  public ImageView           imgTransicao;
	  public AutoSizeTextView                 mText_Mark_DL_NT_POR_CIMA_NBP;
	  public PaintBorderView                 vwBordaFlutuante ;
	  public View                vwRiscoRefPassada ;
	  public ImageView           imgIconeVoz ;
	  public ImageView           imgIconeCorFixa ;
	  public AutoSizeTextView                 mText_marcacao_vel_radar_ao_lado_simbolo ;
	  public ImageView           imgIconeZonaDeRadar_Esquerda_Simbolo ;
 	}
	
  /**
   * Clears B, C, D and both gap rects. A is always fully reset by CalculaRects_Novo, while the
   * RectDroid_ fields are left untouched.
   */
  private void LimpaRects(ViewHolder h)
  {
  	h.Rect_B_ListItemDisponivelSemMargem.set(0,0,0,0) ;
 	  h.Rect_C_view_2_FundoRefCompleta_Eh_Borda.set(0,0,0,0);
 	  h.Rect_D_ViewFundoRefUtil.set(0,0,0,0);
 	  
 	  h.RectRef_folga_entre_ref_anterior.set(0,0,0,0);
 	  h.RectRef_folga_entre_ref_posterior.set(0,0,0,0);
  }
  
  
  private void CalculaRects_Novo(int miFolgaLateralMargemTotalPx_Disponivel, double area_de_referencia_dAspectoHeightPorWidth, final ViewHolder h)
  {
  	int iLarguraUtil ;
  	int iAlturaUtil ;
  	int iAlturaTotal ;
    
  	LimpaRects(h) ;
  	  	
    iLarguraUtil = miLarguraPixel - iFolgaScroll ;
    
    // ** calcula espessura ****************************/

    iAlturaTotal = 
      iEspessuraForaLinha_Eh_Moldura +
      iEspessuraForaLinha_Eh_Moldura +
      iEspessuraLinha +
      iEspessuraLinha ;
      
    // Holds the width left for the bitmap, and it is multiplied by the aspect on the next line.
    iAlturaUtil = iLarguraUtil - miFolgaLateralMargemTotalPx_Disponivel - iAlturaTotal;  
    
    iAlturaTotal += (int)( ((double)iAlturaUtil) * area_de_referencia_dAspectoHeightPorWidth);  

    // ** Grande area maior **************************/

    h.Rect_A_ListItemTotal.set(0,0,iLarguraUtil,iAlturaTotal);
    
    // ** Area disponivel sem as margens **************/

    h.Rect_B_ListItemDisponivelSemMargem.set( h.Rect_A_ListItemTotal )  ;

  	// Half of the margin total comes off each side: a margin of 40 turns (0,0,292,133) into
  	// (20,0,272,133).
  	RectUtil.TiraDirEsq( h.Rect_B_ListItemDisponivelSemMargem, miFolgaLateralMargemTotalPx_Disponivel / 2 );

    // ** Fundo Borda ************************************
    
    h.Rect_C_view_2_FundoRefCompleta_Eh_Borda.set( h.Rect_B_ListItemDisponivelSemMargem);
    
  	RectUtil.TiraTodosLados(h.Rect_C_view_2_FundoRefCompleta_Eh_Borda, iEspessuraForaLinha_Eh_Moldura);

    // ** Area de impressao do bitmap **********************************
    
    h.Rect_D_ViewFundoRefUtil.set(h.Rect_C_view_2_FundoRefCompleta_Eh_Borda);
   	RectUtil.TiraTodosLados(h.Rect_D_ViewFundoRefUtil, iEspessuraLinha);
  }
  
  
  /**
   * Maps the file's layout regions from bitmap pixels into the holder's rects. A top bar taller
   * than the working reference height is first discarded from both coordinate systems. The third
   * argument is the gap height placed below rect A. When no layout exists or the bitmap reported
   * an error, only the gap stays cleared and the RectDroid_ rects keep their earlier values.
   */
  private void CalculaRects_Padrao_No_Bmp(EnumErroBmpRB oErroBMP, int miFolgaLateralMargemTotalPx_Disponivel, final Bitmap Ref, final ViewHolder h)
  {
    RectDroid_RefBmpComMsgTopo.set(h.Rect_D_ViewFundoRefUtil);  

    try
    {
      if ( LibERoadFacade.getRegDadosArquivo().getOpModeloArquivoAberto().equals( EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx) )
      {
        TopoUtils.GeraDadosRectsArquivo_SePrecisar(RectDelhi_RefBmpComMsgTopo);
      }

      final UnitRegDefLayout rdl = LibERoadFacade.getRegDefLayout();

      // A local copy, so the top trim applied to it does not change the shared destination rect.
      Rect RectDroid_RefBmpUtilLocal = new Rect(RectDroid_RefBmpComMsgTopo);

      if (rdl != null && oErroBMP == EnumErroBmpRB.CTE_ERRO_RB_BMP_NONE_OK)
      {
        int iAlturaBarraRemovida = 0 ;
        
        int iAlturaReferenciaTrabalho ;
        
        // ** Altura total da area "extraivel" da referencia
        
        if ( LibERoadFacade.getRegDadosArquivo().getOpModeloArquivoAberto().equals( EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_EXTENSAO_NBP_SULx) )
        	iAlturaReferenciaTrabalho = rdl.getiAlturaDefaultDaRef_Exclusivo_NBP();
        else
        	iAlturaReferenciaTrabalho = rdl.getRectTulipa().right - rdl.getRectTulipa().left;

        // Example: a bitmap 260 px high with a working height of 200 loses a 60 px top bar. That
        // count is converted to row pixels using the bitmap height and the row height before the
        // row rect is trimmed.
        if ( Ref.getHeight() > iAlturaReferenciaTrabalho  )
        {
          iAlturaBarraRemovida = Ref.getHeight()- iAlturaReferenciaTrabalho;
        }

        if (iAlturaBarraRemovida > 0)
        {
          RectUtil.TiraCima(RectDelhi_RefBmpUtil,iAlturaBarraRemovida);
          
          RectUtil.TiraCima(RectDroid_RefBmpUtilLocal, AspectUtils.pixelRealParaAndroidR3(RectDelhi_RefBmpComMsgTopo.height(),
                                                                                          RectDroid_RefBmpComMsgTopo.height(),
                                                                                          iAlturaBarraRemovida));
        }
        
        Rect RectDelphi_Conversao ;

        RectDelphi_Conversao = new Rect(rdl.getrectBordaOdom());
        h.RectDroid_BordaKm    = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);
        
        RectDelphi_Conversao = new Rect(rdl.getRectTulipa()); 
        h.RectDroid_Tulipax  = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);

        RectDelphi_Conversao = new Rect(rdl.getRectColunaKm()); 
        h.RectDroid_ColunaKm = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);

        RectDelphi_Conversao = new Rect(rdl.getRectKmParcial()); 
        h.RectDroid_KmParcial = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);

        RectDelphi_Conversao = new Rect(rdl.getRectSetaParcialBaixa()); 
        h.RectDroid_SetaParcialBaixa = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);
                        
        RectDelphi_Conversao = new Rect(rdl.getRectTulipaExpandidax()); 
        h.RectDroid_TulipaExtandida   = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);
        
        // The expanded tulip grows by half a line on each side so borders drawn on it overlap the
        // inner frame line.
        h.RectDroid_TulipaExtandida.left = h.RectDroid_TulipaExtandida.left - (iEspessuraLinha / 2) ;
        h.RectDroid_TulipaExtandida.right = h.RectDroid_TulipaExtandida.right + (iEspessuraLinha / 2) ;

        RectDelphi_Conversao = new Rect(rdl.getRectEstouAqui()); 
        h.RectDroid_EstouAqui = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);

        RectDelphi_Conversao = new Rect(rdl.getRectWptNome()); 
        h.RectDroid_WptNome   = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);

        RectDelphi_Conversao = new Rect(rdl.getRectProgress()); 
        // This writes the adapter-level progress rect, which getViewLocal then uses for the
        // current row's progress bar.
        RectDroid_Progress    = AspectUtils.ConverteRectParaAndroidR3(RectDelhi_RefBmpUtil, RectDroid_RefBmpUtilLocal, RectDelphi_Conversao);
        
        RectTulipa_CantoDireitoBaixo.set(h.RectDroid_TulipaExtandida);
        
        // The corner square's side is a quarter of the expanded tulip width: a 100 px wide tulip
        // gives a 25 px square at its bottom-right.
        int iMetadeTulipa = (int) ( ((float)h.RectDroid_TulipaExtandida.width()) * 0.25F);

        RectTulipa_CantoDireitoBaixo.left = RectTulipa_CantoDireitoBaixo.right - iMetadeTulipa ;
        RectTulipa_CantoDireitoBaixo.top  = RectTulipa_CantoDireitoBaixo.bottom - iMetadeTulipa ;
        
        RectUtil.RectDesloca_Esquerda(RectTulipa_CantoDireitoBaixo, 0);
        RectUtil.RectDesloca_Cima(RectTulipa_CantoDireitoBaixo, 0);

        RectTulipa_CantoEsquerdoBaixo.set(RectTulipa_CantoDireitoBaixo);
        // The left corner is the right corner shifted by the tulip width minus the square:
        // 100-25=75 px to the left.
        RectUtil.RectDesloca_Esquerda(RectTulipa_CantoEsquerdoBaixo, h.RectDroid_TulipaExtandida.width() - RectTulipa_CantoDireitoBaixo.width() );

        // ** folga abaixo da referencia
        if (miFolgaLateralMargemTotalPx_Disponivel > 0)
        {
          // The gap rect starts at the bottom of rect A and is as tall as the value passed in. It
          // shares A's horizontal extent.
          h.RectRef_folga_entre_ref_posterior.set(h.Rect_A_ListItemTotal);
          h.RectRef_folga_entre_ref_posterior.top = h.Rect_A_ListItemTotal.bottom;
          h.RectRef_folga_entre_ref_posterior.bottom += miFolgaLateralMargemTotalPx_Disponivel;
        }
      }
    }
    catch (Exception e) {}
  }

  /**
   * Crops the tulip region from the reference bitmap, anchored to its bottom edge. For a 400x300
   * bitmap and a tulip rect at left 10, 120 wide and 100 high, it takes 119x100 pixels starting at
   * (10,200). Any failure returns the logo bitmap instead.
   */
  private Bitmap ExtraiTulipaIsolada(Bitmap referencia) throws Throwable
  {
	  Bitmap    tulipaIsolada = null;
	  Rect      rectRef ;
	  Rect      rectTulipa ;
	  
    try
    {
      rectRef = new Rect(0,0, referencia.getWidth(), referencia.getHeight()) ;
    	rectTulipa = LibERoadFacade.getRegDefLayout().getRectTulipa();

      tulipaIsolada = Bitmap.createBitmap( referencia,
                                          rectTulipa.left,
                                          rectRef.height() - rectTulipa.height(),
                                          rectTulipa.width() - 1,
                                          rectTulipa.height());
    }
    catch (Exception e)
    {
      tulipaIsolada = mBmpCtes.getBmpLogoTotemGPSTiming() ;
    }
    
    return tulipaIsolada ;
  }
  
  /**
   * Returns the reference bitmap, an optional freehand paint bitmap and an error code. Normal
   * files are built by BmpCreatorAux, and NBP files are read from storage along with their paint
   * overlay. Every path that leaves the reference bitmap null substitutes the logo and records
   * why.
   */
  private TRegBmp     LeBmp_Ref_e_Bmp_MaoLivre(int indice, byte opCripto, boolean isNBP)
  {
	  TRegBmp RetornoBmps = new TRegBmp();
	  
	  Bitmap bitmap = null;
	  Bitmap bitMapMaoLivre = null;
	  boolean bEhNormal        ;
	  
	  bEhNormal = false == isNBP ;
	  
	  RetornoBmps.setOpErroBmp( EnumErroBmpRB.CTE_ERRO_RB_BMP_ERRO_INDEFINIDO ) ;
	  
    try
    {
			// Outside a work mode with a road book, nothing is loaded here. The null check below
			// then supplies the logo and a null-bitmap error code.
			if ( Model.getPreferences().getOpModoTrabalho().isbTemRoadBook() )
		    { 
          if ( LibERoadFacade.getRegDadosArquivo().getOpModeloArquivoAberto().getOpGrupoDoArquivoAberto().equals( EnumGrupoDeArquivo.CTE_GRUPO_ARQ_ROADBOOK) )
          {
           	if (bEhNormal)
            {
      	    	// The creator may return null. That is recorded as a null-record error and the
      	    	// logo is used, with no paint bitmap.
      	    	RetornoBmps = BmpCreatorAux.CriaRegBmpx("main idx=" + indice,indice, this.opCripto, mBmpCtes.getBmpLogoTotemGPSTiming(),bEhNormal);
      	    	
      	    	if ( RetornoBmps != null )
      	    	{
      	    		bitmap        = RetornoBmps.getBmpRef() ;
      	    		bitMapMaoLivre = RetornoBmps.getBmpMaoLivre() ;

      	    		RetornoBmps.setOpErroBmp( RetornoBmps.getOpErroBmp() );
      	    	}
      	    	else
      	    	{
      	    		RetornoBmps = new TRegBmp() ;
      	    		RetornoBmps.setOpErroBmp( EnumErroBmpRB.CTE_ERRO_RB_REG_BMP_NULO );  
      	    		
      	    		bitmap        = mBmpCtes.getBmpLogoTotemGPSTiming()  ;
              }
            }
            else
            {
      	    	bitmap        = BmpRefUtil.LeBitmapFromHD("List",indice, opCripto) ;
      	    	bitMapMaoLivre = ArqPaint.getBitMapMaoLivreFromHD_Null_SePane(indice);
      	    	
      	    	RetornoBmps.setOpErroBmp( EnumErroBmpRB.CTE_ERRO_RB_BMP_NONE_OK );
            }
         	}
         	else          
            {
            // A file open from another group gives a wrong-file-type code and the logo.
            RetornoBmps.setOpErroBmp( EnumErroBmpRB.CTE_ERRO_RB_BMP_TIPO_ARQUIVO_ERRADO ) ;
            
      			bitmap = mBmpCtes.getBmpLogoTotemGPSTiming();
         	}
		    }

      if (bitmap == null)
      {
        RetornoBmps.setOpErroBmp( EnumErroBmpRB.CTE_ERRO_RB_BMP_NULO_NO_MAINx );

        bitmap = mBmpCtes.getBmpLogoTotemGPSTiming();
      }
    }
    catch (Exception e)
    {
    	// An exception keeps whatever paint bitmap was read before the failure and replaces the
    	// reference bitmap with the logo.
    	RetornoBmps.setOpErroBmp( EnumErroBmpRB.CTE_ERRO_RB_EXCECAO_NO_MAINx );
    	
    	bitmap        = mBmpCtes.getBmpLogoTotemGPSTiming();
    }

    RetornoBmps.setBmpRef(bitmap) ;
    RetornoBmps.setBmpMaoLivre( bitMapMaoLivre ) ;
    
    return RetornoBmps;
 }

/**
 * Decides whether this row gets the "estou aqui" / afer button, the floating tulip border and the
 * painted background. In REF_ONDE_ESTOU and AFERIR_BOTOES_TODAS_REFS every row qualifies. In the
 * pointer modes only the pointed index qualifies, and other states show none of them. Which
 * visuals appear comes from the fixed visual-type preference for each mode.
 */
private void RefreshRB_Apontador_EstouAqui_e_AFERE_AQUI(final int indice, boolean isNBP, final ViewHolder ArgHolder)
{
	int            iCorBordaTulipa       ;
	int            iCorFundoRef          ;
	int            iCorTextoEstouAqui    ;
	boolean        bTemBorcaCor          ;
	boolean        bTemFundoPintado      ;
	boolean        bTemBotaoEstouAqui    ;
	boolean        bEhApontamento        ;
	boolean        bInicieAfere          ;
	
	AutoSizeTextView            txtEstouAquiOuInicioAfere ;
	
	// Locks on the adapter, the same monitor the synchronized refresh methods use, so the shared
	// scratch border settings are not reused halfway through.
	synchronized (this) 
	{
	  try
	  {
	 	bInicieAfere=false ;
	
	  if (RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
	      RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) )
	  {
      bEhApontamento = (indice != -1) ; 
    
      // **** COR DE TUDO ***********
      bTemBorcaCor        = Model.getPreferences().getOpEstouAquiTipoVisual_FIXO().isbTemBorcaCor() ;
      bTemBotaoEstouAqui  = Model.getPreferences().getOpEstouAquiTipoVisual_FIXO().isbTemBotaoEstouAqui() ;
      bTemFundoPintado    = Model.getPreferences().getOpEstouAquiTipoVisual_FIXO().isbTemFundoPintado() ;
      
	    iCorFundoRef   = Model.getPreferences().getiCorFundoRefEstouAqui() ;
      iCorBordaTulipa = Model.getPreferences().getiCorBordaTulipaEstouAqui() ;
	  }
	  else if (RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA ) ||
         	   RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA ) )
	  {
      bEhApontamento = (indice == RB.getIndice_APONTADO_APONTADOR() && indice != -1) ; 

    	// **** COR DE TUDO ***********
    	bTemBorcaCor    = Model.getPreferences().getOpPonteiroTipoVisual_FIXO().isbTemBorcaCor() ;
      bTemBotaoEstouAqui  = Model.getPreferences().getOpPonteiroTipoVisual_FIXO().isbTemBotaoEstouAqui() ;
      bTemFundoPintado= Model.getPreferences().getOpPonteiroTipoVisual_FIXO().isbTemFundoPintado() ;

	    iCorFundoRef   = Model.getPreferences().getiCorFundoRefPonteiro() ;
      iCorBordaTulipa = Model.getPreferences().getiCorBordaTulipaPonteiro() ;
	  }
	  else
	  {
      bEhApontamento = false ;
      bTemBorcaCor=false;
      bTemBotaoEstouAqui=false;
      bTemFundoPintado = false;
	    iCorFundoRef  = -1 ;
    	iCorBordaTulipa = Color.BLACK ;
	  }
	  
	  try
	  {
	  	// In states with an afer button, the reference whose accumulated km equals the value typed
	  	// at the last exact track-start point becomes the "INI AFER" row. Earlier references lose
	  	// their button, and any exception leaves the flags as they were.
	  	if (RB.getOpRBEstadoAtual().isbTemBotaoAfere() &&
	  	    RB.getRegUltimoPtoExatoInicioPista() != null )
	  	{
	  		if ( LibERoadFacade.getRegRef(indice).getiKmAcumulado() == RB.getRegUltimoPtoExatoInicioPista().RegAutoW.getRegLogCorrecao().getiValorDigitadoAcumulado() )
	  		{
	  			bInicieAfere  = true ;
	  			bEhApontamento = true ;
	  		}
	  		else
	  		if ( LibERoadFacade.getRegRef(indice).getiKmAcumulado() < RB.getRegUltimoPtoExatoInicioPista().RegAutoW.getRegLogCorrecao().getiValorDigitadoAcumulado() )
	  			bEhApontamento = false ;
	  	}
	  }
	  catch (Exception e) {}
	  
	  // NBP rows without a painted background always get the coloured border instead.
	  if (isNBP && !bTemFundoPintado)
	  {
		 bTemBorcaCor = true ;
	  }

	  ArgHolder.mText_BtnSeletorEstouAquix.setVisibility(View.GONE);
	  ArgHolder.mText_BtnAfereAqui.setVisibility(View.GONE);

	  ArgHolder.mText_AfereInicio.setVisibility(View.GONE);
	  
	  // States with an afer button use the afer text view, and all other states use the "estou
	  // aqui" view. Its 3D background is yellow for the current reference, blue for past rows and
	  // green for future rows.
	  if ( RB.getOpRBEstadoAtual().isbTemBotaoAfere())
	  {
  	  if (bInicieAfere)
  	  {
  	    txtEstouAquiOuInicioAfere = ArgHolder.mText_AfereInicio ;
  	    iCorTextoEstouAqui        = Color.YELLOW ;
  	  }
  	  else
  	  {
  	    txtEstouAquiOuInicioAfere = ArgHolder.mText_BtnAfereAqui ;
  	    iCorTextoEstouAqui        = Color.WHITE;
 	    }
	  }
	  else
	  {
      txtEstouAquiOuInicioAfere = ArgHolder.mText_BtnSeletorEstouAquix ;
	    
	    if ( RB.isRefDaVez(indice))
	    {
	      txtEstouAquiOuInicioAfere.setBackground( mBtnBmpLocalRoadBook.getDrawBmpBtn3D_Amarelo()) ;
	    }
	    else
	    {
	      if (RB.getOpRefPosicao_TRATA_TRANSICAO(indice).equals( EnumRefPosicao.CTE_REF_DA_PASSADA  ) )
	      {
	        txtEstouAquiOuInicioAfere.setBackground( mBtnBmpLocalRoadBook.getDrawBmpBtn3D_Azul()) ;
	      }
		    else
	      {
	        txtEstouAquiOuInicioAfere.setBackground( mBtnBmpLocalRoadBook.getDrawBmpBtn3D_Verde()) ;
	      }
	    }
	    
	    iCorTextoEstouAqui = Color.BLACK ;
	  }

	  if (txtEstouAquiOuInicioAfere != null)
	  {
	    if (bTemBotaoEstouAqui && bEhApontamento)
	    {
		    txtEstouAquiOuInicioAfere.setLayoutParams( LayoutUtil.NovoFrameLayout(ArgHolder.RectDroid_EstouAqui));  
		  
        BtnUtil.AjustaTextoBotao(txtEstouAquiOuInicioAfere,
                                 "x-x", ArgHolder.RectDroid_EstouAqui, iCorTextoEstouAqui);

        txtEstouAquiOuInicioAfere.setAutoSize(true);

        int iIndiceOffset ;

        // In the pointer modes the offset is that of the pointed reference. Otherwise it is the
        // offset of this row.
        if ( !RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) &&
      	     !RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) )
          iIndiceOffset = indice ;
        else
    	    iIndiceOffset = RB.getIndice_APONTADO_APONTADOR() ;

        if ( RB.getOpRBEstadoAtual().isbTemBotaoAfere())
        {
   	      if (bInicieAfere)
   	  	    txtEstouAquiOuInicioAfere.setText("INI AFER");
   	      else
    	      txtEstouAquiOuInicioAfere.setText("AFER AQUI");
        }
        else
   	      txtEstouAquiOuInicioAfere.setText("ESTOU AQUI (" + ( (RB.getOffSetApontamento(iIndiceOffset) > 0) ? "+" : "") + RB.getOffSetApontamento(iIndiceOffset) + ")");

        // Refreshes the tag with the current index because the tag set at inflation goes stale
        // once the row is recycled.
        txtEstouAquiOuInicioAfere.setTag(Integer.valueOf(indice));
	      txtEstouAquiOuInicioAfere.setVisibility(View.VISIBLE);
      }
      else
      {
        txtEstouAquiOuInicioAfere.setVisibility(View.GONE);
      }
	  }
	  
	  // Two-layer border: a solid stroke of frame plus line width in the mode's colour, with a
	  // radius of 10% of the tulip width, under a dashed black stroke of frame width. The rect
	  // grows by half the solid stroke, so a stroke of 7 widens each side by 3.
	  if (bTemBorcaCor && bEhApontamento)
	  {
  	  RegPbfBaixoTmp.opTipoLinha = TRegPaintBorder.EnumTipoLinha.CTE_LINHA_SOLIDA;
   	  RegPbfBaixoTmp.iStrokeLinha = iEspessuraForaLinha_Eh_Moldura + iEspessuraLinha;
      RegPbfBaixoTmp.iRaio = (int) (ArgHolder.RectDroid_TulipaExtandida.width() * 0.1);
      RegPbfBaixoTmp.iCorLinha = iCorBordaTulipa;
      
      RegPbfCimaTmp.opTipoLinha = TRegPaintBorder.EnumTipoLinha.CTE_LINHA_TRACEJADA;
      RegPbfCimaTmp.iStrokeLinha = iEspessuraForaLinha_Eh_Moldura;
      RegPbfCimaTmp.iRaio = 0;
      RegPbfCimaTmp.iCorLinha = Color.BLACK ;

      ArgHolder.RectBordaFlutuante.set(ArgHolder.RectDroid_TulipaExtandida) ;

      RectUtil.TiraTodosLados(ArgHolder.RectBordaFlutuante, RegPbfBaixoTmp.iStrokeLinha / 2 * -1) ;

      ArgHolder.vwBordaFlutuante.SetParameters("i=" + indice,
                                               RegPbfBaixoTmp,
                                               RegPbfCimaTmp);
          
      ArgHolder.vwBordaFlutuante.setLayoutParams( LayoutUtil.NovoFrameLayout( ArgHolder.RectBordaFlutuante));  
      ArgHolder.vwBordaFlutuante.setVisibility(View.VISIBLE);
	  }
	  else
	  {
	    ArgHolder.vwBordaFlutuante.setLayoutParams(LayoutUtil.NovoFrameLayout(ArgHolder.RectDroid_TulipaExtandida));
	    ArgHolder.vwBordaFlutuante.setVisibility(View.GONE);
	  }
        	 	     		
	  if ( bTemFundoPintado && bEhApontamento )
	  {
	    // NBP draws the painted background above the bitmap with the NBP alpha. Other files draw
	    // it below the bitmap, opaque.
	    if (isNBP)
	    {
     	  iCorFundoRef = ColorUtilsTotem.AplicaTransparenciaAlpha(ListaRoadBookAdapter.CTE_ALHA_NBP, iCorFundoRef);

	      ArgHolder.view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM.setVisibility(View.GONE);   
    	  ArgHolder.viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP.setVisibility(View.VISIBLE);   
        ArgHolder.viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP.setBackgroundColor(iCorFundoRef);
	    }
	    else
	    {
		 	  ArgHolder.viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP.setVisibility(View.GONE);
		    ArgHolder.view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM.setVisibility(View.VISIBLE);  
        ArgHolder.view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM.setBackgroundColor(iCorFundoRef);
	    }
  	}
	  else
	  {
	    ArgHolder.view_4_FundoRefInteira_OndeEstou_Ponteiro_POR_BAIXO_TOTEM.setVisibility(View.GONE);
	    ArgHolder.viewFundoRefInteira_OndeEstou_Ponteiro_POR_CIMA_NBP.setVisibility(View.GONE);
	  }
	  }
	  catch (Exception e) {}
	}
}

/**
 * RCC frame colour: red for references with a safety symbol, orange for any other reference with a
 * defined radar-zone type. Indefinite references return early and leave both the frame colour and
 * the loop marking as they were. In the two border marking modes, the loop views are hidden for
 * coloured rows so the frame colour replaces them.
 */
private synchronized void RefreshRB_Moldura_FIA_RCC(int indice, ViewHolder ArgHolder)
{
  if (LibERoadFacade.getRegRef(indice).isbTemSmbSafety())
  {
    ArgHolder.view_1_FundoRefTotal_Eh_Moldura.setBackgroundColor( mContext.getResources().getColor(R.color.vermelho));
  }
  else
  if (LibERoadFacade.getRegRef(indice).getOpTipoDeRefDentroDaZonaDeRadar().equals( EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO))
  {
    return ;
  }
  else
  {
    ArgHolder.view_1_FundoRefTotal_Eh_Moldura.setBackgroundColor( mContext.getResources().getColor(R.color.laranja));
  }
  
  switch (Model.getPreferences().getOpMarkRefCurta()) 
  {
    case CTE_MARCAR_BORDA_TULIPA_E_FUNDO :
    case CTE_MARCAR_BORDA_REF_EXTERNA    :
      ArgHolder.view_6_MarcacaLacoRefCurta_POR_BAIXO_TOTEMx.setVisibility(View.GONE);   
      ArgHolder.vwMarcacaLacoRefCurta_POR_CIMA_NBP.setVisibility(View.GONE);  
      break;

    default         :
      break;
  }
}


/**
 * Pink or user-coloured background over the partial-km area, shown only when the FIA style option
 * is on and the record says the partial drop leads into this reference.
 */
private synchronized void RefreshRB_FundoParcialBaixaRccFia(int indice, View view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx)
{
  view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.GONE);

  if (Model.getPreferences().isbTemCorESetaParcialBaixaRccEstiloFia() &&
      LibERoadFacade.getRegRef(indice).isbParcialBaixaAnteriorParaEste_PintaRosaFIA())   
  {
    view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
      
    if ( Model.getPreferences().isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa())
      view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemRosaFiaParcialBaixax) );
    else
      view_6v7_FundoColorParcialBaixa_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( Model.getPreferences().getiCorParaParcialBaixa_Fundo());
  }
}

/**
 * The arrow toward the next reference requires the FIA style option and either the pink FIA values
 * or the arrow preference. When the record turns the arrow on, it is fuchsia with FIA values and
 * the user's arrow colour otherwise.
 */
private synchronized void RefreshRB_SetaParcialBaixaParaAProximaRccFia(int indice, vwCustomSeta view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM)
{
  view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.setVisibility(View.GONE);

  if (Model.getPreferences().isbTemCorESetaParcialBaixaRccEstiloFia())  
  {
    if ( 
         Model.getPreferences().isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa()
         ||
             ( 
               !Model.getPreferences().isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa()
                   &&
               Model.getPreferences().isbTemSetaParaParcialBaixa()
             ) 
       ) 
    {            
      if ( LibERoadFacade.getRegRef(indice).isbParcialBaixaParaOProximo_LigaSeta())
      {
      view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.setVisibility(View.VISIBLE);
      view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.setBackgroundColor( Color.TRANSPARENT);
    
      if ( Model.getPreferences().isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa())
        view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.SetParameters("teste", mContext.getResources().getColor(R.color.clTotemRosaFushia), 0 );
      else      
        view_9v4_SetaParcialBaixa_ParaProx_RCC_Fia_POR_Cima_TOTEM.SetParameters("teste", Model.getPreferences().getiCorParaParcialBaixa_Seta(), 0 );
      }
    }
  }
}

/**
 * Colours the km column and waypoint-name background by the main symbol type, hiding both first.
 * Zone start, speed change and zone end are coloured only when their FIA preference is set. Other
 * references inside a radar zone colour only the km column, and only when that preference is set.
 */
private synchronized void RefreshRB_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEM(int indice, View view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx, View view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx, ViewHolder ArgHolder)
{
        view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.GONE);
        view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.GONE);
        
        switch( LibERoadFacade.getRegRef(indice).getOpTipoSimboloPrincipal() )
       	{
       	    case CTE_WPT_TIPO_3_CURECASxx        :
      	    case CTE_WPT_TIPO_SAFETY_PERIGOxx    :
      	        view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemVermelhinhoFiaBoxHodomx) );
      	        view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
      	    
      	        view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemVermelhinhoFiaBoxHodomx) );
      	        view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
      	        break;
            
      	    case CTE_WPT_TIPO_FTE                 :
      	    case CTE_WPT_TIPO_ITE                 :
              view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.cinza_claro) );
              view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
            
              view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.cinza_claro) );
              view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
              break;
            
      	    case CTE_WPT_TIPO_ROTEIROx            :
  	            view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemAzulClarinhoFiaBoxHodom) );
  	            view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
  	            
                view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemAzulClarinhoFiaBoxHodom) );
                view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
  	            break;
  	            
      	    case CTE_WPT_TIPO_FOTO                :
  	            view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemAzulClarinhoFiaBoxHodom) );
  	            view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
  	            
                view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemAzulClarinhoFiaBoxHodom) );
                view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
  	            break;

        	case CTE_WPT_TIPO_CARIMBOxx          :
    	            view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemRosaFiaParcialBaixax) );
    	            view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
    	            
                    view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemRosaFiaParcialBaixax) );
                    view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
      	            break;
            
        	case CTE_WPT_TIPO_IZRxx               :
        	case CTE_WPT_TIPO_MUDANCA_VEL_ZONA_RADARxx      :
            case CTE_WPT_TIPO_FZRx                :
        		if ( Model.getPreferences().isbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA())
        		{
    	              view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemLaranjaClarinhoFiaZonaRadar) );
        	          view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
                    
                    view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.clTotemLaranjaClarinhoFiaZonaRadar) );
                    view_6v7_FundoWptNome_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
        		}
        		
        	  	break;

        	default :
        	    if ( LibERoadFacade.getRegRef(indice).getOpTipoDeRefDentroDaZonaDeRadar().equals( EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_MEIO) &&
        	         Model.getPreferences().isbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA())
        	    {
        	      view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setBackgroundColor( mContext.getResources().getColor(R.color.laranja_pastel) );
        	      view_6v5_FundoColorColunaKm_RCC_Fia_POR_BAIXO_TOTEMx.setVisibility(View.VISIBLE);
        	    }

  	        break;
        	      
        }
}

/**
 * Shows the "A" mark for AFER references in NAVEGACAO, MOVE_MANUAL and MARCACAO_SELECAO_VOZ. Its
 * place and style follow the AFER marking preference: a corner, the whole tulip, or a plain colour
 * fill of the tulip.
 */
private synchronized void RefreshRB_Marcacao_Ref_Afer(int indice, AutoSizeTextView view_8_Mark_Afer, ViewHolder ArgHolder)
{
  try
  {
    int                    iCorMarkAutoRefAfer ;
    Rect                   RectMarca ;
    EnumMarkAutoDL        EditorMarcacao;
    boolean                bOk ;

    RectMarca = null ;
    EditorMarcacao = Model.getPreferences().getOpMarkAutoRefAfer();
    iCorMarkAutoRefAfer = Model.getPreferences().getiCorMarkAutoRefAfer();
    
    bOk = true ;    
    
    if ( !LibERoadFacade.getRegRef(indice).isbAFER() )
      bOk = false ;
    else if (EditorMarcacao.equals( EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR)  )
      bOk = false ;
    else if (indice == -1)
      bOk = false ;
    else if (
      !(
          ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ) ||
          ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.MOVE_MANUAL)) ||
          ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) )
      ))
      bOk = false ;

    if (bOk)
    {
      String sTexto = "A" ;
  
      // ** Define e posiciona ****************
      switch (EditorMarcacao)
      {
        // Watermark modes reuse the tulip corner squares that CalculaRects_Padrao_No_Bmp computed
        // for this bind.
        case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO       : 
          RectMarca = RectTulipa_CantoDireitoBaixo ;                                        
          break ;
    	case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO      :
    	  RectMarca = RectTulipa_CantoEsquerdoBaixo ;
    	  break ;
    	case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA             : 
    	  RectMarca = ArgHolder.RectDroid_TulipaExtandida ; 
    	  break ;
    	case CTE_TIPOMRKNTDL_MARCAR_FUNDOTULIPA                    :
    	  RectMarca = ArgHolder.RectDroid_TulipaExtandida ; 
    	  sTexto = "" ;
    	  break ;
    	default                                                    :
    	  RectMarca = new Rect(0,0,0,0) ;
    	  sTexto = "" ;
    	  break ;
      }                       

      view_8_Mark_Afer.setLayoutParams(LayoutUtil.NovoFrameLayout(RectMarca));
      
      if (!sTexto.equals("") )
      {
        view_8_Mark_Afer.setBackgroundColor(Color.TRANSPARENT);    
    		view_8_Mark_Afer.setTextColor(iCorMarkAutoRefAfer);
    	  view_8_Mark_Afer.setTextScaleX(1.3f);
    		// Text size is fitted to the mark rect using "DLNT" and "X" as samples. That keeps the
    		// letter the same size whichever letter is shown.
    		view_8_Mark_Afer.setTextSize(0,view_8_Mark_Afer.calcRefitTextSize("DLNT","X", 
                                                                    RectMarca.width(),
                                                                    RectMarca.height(),
                                              0.3f, 0.2f, 1000));
    		view_8_Mark_Afer.setText(sTexto);
      }
      else
      {
      	view_8_Mark_Afer.setBackgroundColor(iCorMarkAutoRefAfer);
      	view_8_Mark_Afer.setText("");
      }
    }
    
    if (bOk)
      view_8_Mark_Afer.setVisibility(View.VISIBLE);
    else
      view_8_Mark_Afer.setVisibility(View.GONE);
  }
  catch(Exception e) {}
}

private synchronized void RefreshRB_Marcacao_DL_NT_NOVAS_CORES(int indice, boolean isNBP, ViewHolder ArgHolder)
{
  try
  {
    ArgHolder.RegCorMark_DL_NT.limpaCores();

    String                            sTexto = "" ;
    EnumMarkAutoDL                    EditorMarcacao = EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR ;
    EnumTipoDeRefDentroDaZonaDeRadar  zr = LibERoadFacade.getRegRef(indice).getOpTipoDeRefDentroDaZonaDeRadar() ;
    boolean                           bEhRccNanoBox = FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ;
    boolean                           bComTexto = true ;
    int                               iCorTag ;
    boolean                           bTemMarcacao ;
    boolean                           bOk ;

    if (bEhRccNanoBox && MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR)
    {
      EditorMarcacao = Model.getPreferences().getOpMarkAutoInicioRadar();
      iCorTag        = Model.getPreferences().getiCorMarkAutoZonaDeRadarInicio();
      sTexto         = zr.equals( EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL) ? "C" : "R" ;
      bTemMarcacao   = true ;
    }
    else
    {
      byte trcTipo = Busca.getTrcTipoFromIndRef(indice);

      if (trcTipo == 1)
      {
        EditorMarcacao = Model.getPreferences().getOpMarkAutoDL();
        iCorTag        = Model.getPreferences().getiCorMarkAutoDL();
        sTexto         = "D" ;
        bTemMarcacao   = true ;
      }
      else if (trcTipo == 2)
      {
        EditorMarcacao = Model.getPreferences().getOpMarkAutoNT();
        iCorTag        = Model.getPreferences().getiCorMarkAutoNT();
        sTexto         = "N" ;
        bTemMarcacao   = true ;
      }
      else if (trcTipo == 3)
      {
        EditorMarcacao = Model.getPreferences().getOpMarkAutoTrechoAfer();
        iCorTag        = Model.getPreferences().getiCorMarkAutoTrechoAfer();
        sTexto         = "F" ;
        bTemMarcacao   = true ;
      }
      else
      {
        iCorTag      = 0 ;
        bTemMarcacao = false ;
      }
    }

    if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() && MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR)
      bOk = bTemMarcacao &&
            !zr.equals( EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO) &&
            indice != -1 &&
            ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MOVE_MANUAL) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) );
    else
      bOk = bTemMarcacao &&
            !EditorMarcacao.equals( EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR) &&
            indice != -1 &&
            ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MOVE_MANUAL) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) );

    if (bOk)
    {
      Rect RectMarca = new Rect();
      AutoSizeTextView  ViewEscolhida ;

      if (isNBP)
      {
        ViewEscolhida = ArgHolder.mText_Mark_DL_NT_POR_CIMA_NBP ;
        ArgHolder.mText_7_Mark_DL_NT_POR_BAIXO_TOTEM.setVisibility(View.GONE);
      }
      else
      {
        ViewEscolhida = ArgHolder.mText_7_Mark_DL_NT_POR_BAIXO_TOTEM ;
        ArgHolder.mText_Mark_DL_NT_POR_CIMA_NBP.setVisibility(View.GONE);
      }

      if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
      {
        RectMarca.set(ArgHolder.RectDroid_Tulipax);
      }
      else
      {
        switch (EditorMarcacao)
        {
          case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO  : RectMarca.set(RectTulipa_CantoDireitoBaixo); break ;
          case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO : RectMarca.set(RectTulipa_CantoEsquerdoBaixo); break ;
          case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA        : RectMarca.set(ArgHolder.RectDroid_Tulipax); break ;
          case CTE_TIPOMRKNTDL_MARCAR_FUNDOTULIPA               : RectMarca.set(ArgHolder.RectDroid_Tulipax); bComTexto = false ; break ;
          default                                               : RectMarca.set(0,0,0,0); bComTexto = false ; break ;
        }
      }

      ViewEscolhida.setLayoutParams(LayoutUtil.NovoFrameLayout(RectMarca));

      if (bComTexto)
      {
        ViewEscolhida.setBackgroundColor(Color.TRANSPARENT);
        ViewEscolhida.setTextColor(iCorTag);
        ViewEscolhida.setTextScaleX(1.3f);
        ViewEscolhida.setTextSize(0,ViewEscolhida.calcRefitTextSize("DLNT","X",
                                                                    RectMarca.width(), RectMarca.height(),
                                                                    0.3f, 0.2f, 1000));
        ViewEscolhida.setText(sTexto);
        ViewEscolhida.setVisibility(View.VISIBLE);
      }
      else
      {
        ArgHolder.RegCorMark_DL_NT.iCor_Fundo_Tulipa = iCorTag ;
        ArgHolder.mText_7_Mark_DL_NT_POR_BAIXO_TOTEM.setVisibility(View.GONE);
        ArgHolder.mText_Mark_DL_NT_POR_CIMA_NBP.setVisibility(View.GONE);
      }

      ViewEscolhida.setVisibility(View.VISIBLE);
    }
    else
    {
      ArgHolder.mText_7_Mark_DL_NT_POR_BAIXO_TOTEM.setVisibility(View.GONE);
      ArgHolder.mText_Mark_DL_NT_POR_CIMA_NBP.setVisibility(View.GONE);
    }
  }
  catch (Exception e) {}
}

/**
 * Chooses the DL/NT/AFER-section letter and colour: trecho types 1, 2 and 3 give "D", "N" and "F".
 * With the RCC radar zoom, the radar-start setting applies instead and the letter is "C" for
 * speed-change references and "R" otherwise. The mark goes below the bitmap for normal files and
 * above it for NBP. Fill-tulip mode paints the colour without text.
 */
private synchronized void RefreshRB_Marcacao_DL_NT_ANTIGO(int indice, boolean isNBP, AutoSizeTextView ViewMarcacao_Baixo, AutoSizeTextView ViewMarcacao_Cima, ViewHolder ArgHolder)
{
  AutoSizeTextView ViewEscolhida = ViewMarcacao_Baixo ;

  try
  {
    String                            sTexto = "" ;
    EnumMarkAutoDL                    EditorMarcacao = EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR ;
    EnumTipoDeRefDentroDaZonaDeRadar  zr = LibERoadFacade.getRegRef(indice).getOpTipoDeRefDentroDaZonaDeRadar() ;
    boolean                           bEhRccNanoBox = FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ;
    boolean                           bComTexto = true ;
    int                               iCorTag ;
    boolean                           bTemMarcacao ;
    boolean                           bOk ;

    if (bEhRccNanoBox && MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR)
    {
      EditorMarcacao = Model.getPreferences().getOpMarkAutoInicioRadar();
      iCorTag        = Model.getPreferences().getiCorMarkAutoZonaDeRadarInicio();
      sTexto         = zr.equals( EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL) ? "C" : "R" ;
      bTemMarcacao   = true ;
    }
    else
    {
      byte trcTipo = Busca.getTrcTipoFromIndRef(indice);

      if (trcTipo == 1)
      {
        EditorMarcacao = Model.getPreferences().getOpMarkAutoDL();
        iCorTag        = Model.getPreferences().getiCorMarkAutoDL();
        sTexto         = "D" ;
        bTemMarcacao   = true ;
      }
      else if (trcTipo == 2)
      {
        EditorMarcacao = Model.getPreferences().getOpMarkAutoNT();
        iCorTag        = Model.getPreferences().getiCorMarkAutoNT();
        sTexto         = "N" ;
        bTemMarcacao   = true ;
      }
      else if (trcTipo == 3)
      {
        EditorMarcacao = Model.getPreferences().getOpMarkAutoTrechoAfer();
        iCorTag        = Model.getPreferences().getiCorMarkAutoTrechoAfer();
        sTexto         = "F" ;
        bTemMarcacao   = true ;
      }
      else
      {
        iCorTag      = 0 ;
        bTemMarcacao = false ;
      }
    }

    // With the RCC radar zoom, the row must have a defined radar-zone type and the "do not mark"
    // setting is not checked, and the afer states are excluded. Otherwise the marking setting must
    // not be "do not mark", and all seven states are accepted.
    if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() && MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR)
      bOk = bTemMarcacao &&
            !zr.equals( EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO) &&
            indice != -1 &&
            ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MOVE_MANUAL) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) );
    else
      bOk = bTemMarcacao &&
            !EditorMarcacao.equals( EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR) &&
            indice != -1 &&
            ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MOVE_MANUAL) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) ||
              RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) );

    if (bOk)
    {
      Rect RectMarca = new Rect();

      if (isNBP)
      {
        ViewMarcacao_Baixo.setVisibility(View.GONE);
        ViewEscolhida = ViewMarcacao_Cima ;
      }
      else
      {
        ViewMarcacao_Cima.setVisibility(View.GONE);
      }

      switch (EditorMarcacao)
      {
        case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO  : RectMarca.set(RectTulipa_CantoDireitoBaixo); break ;
        case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_ESQUERDO : RectMarca.set(RectTulipa_CantoEsquerdoBaixo); break ;
        case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA        : RectMarca.set(ArgHolder.RectDroid_Tulipax); break ;
        case CTE_TIPOMRKNTDL_MARCAR_FUNDOTULIPA               : RectMarca.set(ArgHolder.RectDroid_Tulipax); bComTexto = false ; break ;
        default                                               : RectMarca.set(0,0,0,0); bComTexto = false ; break ;
      }

      ViewEscolhida.setLayoutParams(LayoutUtil.NovoFrameLayout(RectMarca));

      if (bComTexto)
      {
        ViewEscolhida.setBackgroundColor(Color.TRANSPARENT);
        ViewEscolhida.setTextColor(iCorTag);
        ViewEscolhida.setTextScaleX(1.3f);
        ViewEscolhida.setTextSize(0,ViewEscolhida.calcRefitTextSize("DLNT","X",
                                                                    RectMarca.width(), RectMarca.height(),
                                                                    0.3f, 0.2f, 1000));
        ViewEscolhida.setText(sTexto);
      }
      else
      {
        ViewEscolhida.setBackgroundColor(iCorTag);
        ViewEscolhida.setText("");
      }

      ViewEscolhida.setVisibility(View.VISIBLE);
    }
    else
    {
      ViewMarcacao_Baixo.setVisibility(View.GONE);
      ViewMarcacao_Cima.setVisibility(View.GONE);
    }
  }
  catch (Exception e) {}
}
  
/**
 * Shown only in MARCACAO_SELECAO_VOZ: the zone icon sits one corner width to the left of the
 * tulip's bottom-right square, and the speed box sits on that square. Zone start, speed change and
 * end show both. Mid-zone references show only the speed, and all others show neither. Without a
 * corner square, both are hidden.
 */
private synchronized void RefreshRB_Marcacao_ZonaDeRadar(int indice,  ImageView imgIconeZonaDeRadar_Esquerda_Simbolo, AutoSizeTextView mText_marcacao_vel_radar_ao_lado_simbolo)
{
  try
  {
    Bitmap bmpIconeZonaDeRadar ;
    
    boolean     bMostraIcone ;
    boolean     bMostraVelocidade ;
    
    if ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) )
    {
      Rect RectCanto = RectTulipa_CantoDireitoBaixo ;

      if (RectUtil.Vazio_Dummy(RectCanto))
      {
    	  mText_marcacao_vel_radar_ao_lado_simbolo.setVisibility(View.GONE);
        imgIconeZonaDeRadar_Esquerda_Simbolo.setVisibility(View.GONE);
          
        return ;
      }
      
      Rect RectDestinoLateral = new Rect(RectCanto) ;
      
      RectUtil.RectDesloca_Esquerda(RectDestinoLateral, RectCanto.width());  // para "o lado" do canto direito
      
      imgIconeZonaDeRadar_Esquerda_Simbolo.setLayoutParams(LayoutUtil.NovoFrameLayout(RectDestinoLateral));
      
      final EnumTipoDeRefDentroDaZonaDeRadar    zr  = LibERoadFacade.getRegRef(indice).getOpTipoDeRefDentroDaZonaDeRadar() ;
      int                         iVelocidade = LibERoadFacade.getRegRef(indice).getiVelZR_Calc_From_Delphi_Or_Marcacao() ;
  
      switch (zr)
      {
        case CTE_ZR_REF_INICIOx      :
          // The icon bitmap is decoded from resources on each bind of a matching row.
          bmpIconeZonaDeRadar = BitmapFactory.decodeResource(mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.botao_sz);
          bMostraIcone = true ;
          bMostraVelocidade = true ;
          break ;
        case CTE_ZR_REF_CHANGE_VEL   :
          bmpIconeZonaDeRadar = BitmapFactory.decodeResource(mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.botao_cs);
          bMostraIcone = true ;
          bMostraVelocidade = true ;
          break ;
        case CTE_ZR_REF_MEIO         :
          bmpIconeZonaDeRadar = null ;
          bMostraIcone = false ;
          bMostraVelocidade = true ;
          break ;
        case CTE_ZR_REF_FIM          :
          bmpIconeZonaDeRadar = BitmapFactory.decodeResource(mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.botao_fz);
          bMostraIcone = true ;
          bMostraVelocidade = true ;
          break ;
        default                      :
          bmpIconeZonaDeRadar = null ;
          bMostraIcone = false ;
          bMostraVelocidade = false ;
          break ;
      }
      
      mText_marcacao_vel_radar_ao_lado_simbolo.setVisibility( View.GONE ) ;
        
      imgIconeZonaDeRadar_Esquerda_Simbolo.setVisibility( View.GONE );
      
      if (bMostraIcone)        
      {
        imgIconeZonaDeRadar_Esquerda_Simbolo.setVisibility(View.VISIBLE);
        imgIconeZonaDeRadar_Esquerda_Simbolo.setImageBitmap( bmpIconeZonaDeRadar );
      }

      if (bMostraVelocidade)
      {
        mText_marcacao_vel_radar_ao_lado_simbolo.setLayoutParams(LayoutUtil.NovoFrameLayout(RectCanto));
        
        mText_marcacao_vel_radar_ao_lado_simbolo.setBackgroundDrawable( drawBordaVelocidadeRadar ) ;
  
        mText_marcacao_vel_radar_ao_lado_simbolo.setTextColor(Color.RED);
        
        mText_marcacao_vel_radar_ao_lado_simbolo.setTextScaleX(1.1f);
          
        mText_marcacao_vel_radar_ao_lado_simbolo.setTextSize(0,mText_marcacao_vel_radar_ao_lado_simbolo.calcRefitTextSize("DLNT","123", 
                                                    RectCanto.width(),RectCanto.height(),
                                                    0.3f,0.3f, 1000));
                                      
        mText_marcacao_vel_radar_ao_lado_simbolo.setAutoSize(true) ;
          
        // The text is cleared before the view is made visible and then set to the speed, for
        // example "60" for a speed of 60.
        mText_marcacao_vel_radar_ao_lado_simbolo.setText("");
          
        mText_marcacao_vel_radar_ao_lado_simbolo.setVisibility(View.VISIBLE);
        mText_marcacao_vel_radar_ao_lado_simbolo.setText("" + iVelocidade);
      }
    }
    else
    {
      mText_marcacao_vel_radar_ao_lado_simbolo.setVisibility( View.GONE ) ;
            
      imgIconeZonaDeRadar_Esquerda_Simbolo.setVisibility( View.GONE );
    }
  }
  catch (Exception e) {}
}

/**
 * Draws the short-reference loop for rows in a loop group during NAVEGACAO and
 * MARCACAO_SELECAO_VOZ when loop marking is not off. The view is above the bitmap with a
 * translucent fill for NBP and below it otherwise. It receives every row rect plus left and right
 * margin widths that the loop may cut into.
 */
private synchronized void RefreshRB_GrupoParcialBaixa(int indice, boolean isNBP, LacoRefCurtaView vwMarcacaLacoRefCurta_POR_BAIXO_TOTEM, LacoRefCurtaView vwMarcacaLacoRefCurta_POR_CIMA_NBP, ViewHolder ArgHolder)
{
  try
  {
    final EnumTipoLaco          TipoLacoX ;
    boolean                     bOk1 ;
    LacoRefCurtaView                         vwMarcacaLacoRefCurta;
    int                         iCorFundo      ;
    int                         iCorBorda      ;

    TipoLacoX = LibERoadFacade.getRegRef(indice).getOpTipoLaco() ;

    bOk1 = indice != -1 &&
           !TipoLacoX.equals( EnumTipoLaco.CTE_GRP_NONE) &&
           !Model.getPreferences().getOpMarkRefCurta().equals( EnumMarkRefCurta.CTE_MARCAR_OFF_NONE) &&
           ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
             RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) );

    // The debug text is hidden on every bind here, even though the holder makes it visible when
    // the row is created.
    ArgHolder.mText_RBE_Debug.setVisibility(View.GONE);
  
    if (bOk1)
    {
  	  if (isNBP)
  		  vwMarcacaLacoRefCurta = vwMarcacaLacoRefCurta_POR_CIMA_NBP;
  	  else
  		  vwMarcacaLacoRefCurta = vwMarcacaLacoRefCurta_POR_BAIXO_TOTEM;
  	
      vwMarcacaLacoRefCurta.setLayoutParams( LayoutUtil.NovoFrameLayout(ArgHolder.Rect_A_ListItemTotal));

      iCorBorda = Model.getPreferences().getiCorMarkRefCurta_Borda();
      iCorFundo = Model.getPreferences().getiCorMarkRefCurta_Fundo();

      int iEsquerdaBite ;
      int iDireitaBite ;

      // vizinha imediata da ref da vez fica sem margem do lado que encosta nela
      switch (opRefPosicao)
      {
        case CTE_REF_DA_FUTURA   :
          iEsquerdaBite = (indice - iItemPosition_Obj_Da_Vez == 1) ? 0 : miFolgaLateralMargemTotalPx_Futura ;
          iDireitaBite  = miFolgaLateralMargemTotalPx_Futura ;
          break ;
        case CTE_REF_DA_PASSADA  :
          iDireitaBite  = (iItemPosition_Obj_Da_Vez - indice == 1) ? 0 : miFolgaLateralMargemTotalPx_Passada ;
          iEsquerdaBite = miFolgaLateralMargemTotalPx_Passada ;
          break ;
        case CTE_REF_DA_VEZ      :
          iEsquerdaBite = miFolgaLateralMargemTotalPx_Passada ;
          iDireitaBite  = miFolgaLateralMargemTotalPx_Futura ;
          break ;
        default                  :
          iEsquerdaBite = 0 ;
          iDireitaBite  = 0 ;
          break ;
      }

      if ( isNBP )
      {
    	  iCorFundo = ColorUtilsTotem.AplicaTransparenciaAlpha(CTE_ALHA_NBP, iCorFundo) ;
    	
    	  vwMarcacaLacoRefCurta_POR_BAIXO_TOTEM.setVisibility(View.GONE) ;
      }
      else
      {
    	  vwMarcacaLacoRefCurta_POR_CIMA_NBP.setVisibility(View.GONE) ;
      }
    
      vwMarcacaLacoRefCurta.SetaParametros("RefInd="+indice,
    		                       LibERoadFacade.getRegRef(indice).getlOdom(),
    		                       Model.getPreferences().getOpMarkRefCurta(),
                               ArgHolder.Rect_A_ListItemTotal,
                               ArgHolder.Rect_B_ListItemDisponivelSemMargem,
                               ArgHolder.Rect_C_view_2_FundoRefCompleta_Eh_Borda,
                               ArgHolder.Rect_D_ViewFundoRefUtil,
                               ArgHolder.RectDroid_TulipaExtandida,
                               ArgHolder.RectDroid_BordaKm,
                               iEsquerdaBite,
                               iDireitaBite,
                               TipoLacoX,
                               iCorBorda,
                               iCorFundo,
                               Model.getPreferences().getiCorRBFundo(),
                               iEspessuraForaLinha_Eh_Moldura,
                               LibERoadFacade.getRegRef(indice).isbMarkTemLinhaDivisoriaBottom());
    
      vwMarcacaLacoRefCurta.setVisibility(View.VISIBLE);
    }
    else
    {
  	  vwMarcacaLacoRefCurta_POR_BAIXO_TOTEM.setVisibility(View.GONE) ;
  	  vwMarcacaLacoRefCurta_POR_CIMA_NBP.setVisibility(View.GONE) ;
    }
  }
  catch (Exception e) {}
}

/**
 * The direction icon is drawn on a rounded box filled with the direction colour. It shows in
 * MARCACAO_SELECAO_VOZ, or in NAVEGACAO and REF_ONDE_ESTOU when the icon preference is not "do not
 * show" and the row's position qualifies for colouring. In marking mode a fixed-colour brush icon
 * is also shown, one square above the direction icon when that icon is visible.
 */
private  synchronized void RefreshRB_Icone_Voz_Direcao_E_CorFixax(int indice, ImageView imgIconeVoz, ImageView imgIconeCorFixa)
{
  try
  {
    boolean                     bPintarSentido ;
    TRegMarcacaoManual          aReg             ;
	  EnumIconeVozDirecao         OpIconeVozDirecao ;
	  Rect                        RectBotoes ;
	  Bitmap                      bmpBotao ;
	  int                         iCorSentido  ;

	  final boolean marcacaoSelecaoVoz = RB.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ);
	  
	  final boolean bPosicaoValidaParaColorir = EnumCorQuaisRefsCorMarcada.isPosicaoValidaParaColorir( Model.getPreferences().getOpCorQuaisRefsCorMarcada(),
	                                                                                                  RB.getOpRefPosicao_TRATA_TRANSICAO(indice));

    bPintarSentido = ( !Model.getPreferences().getOpIconeVozDirecao().equals(EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_NAOMOSTRAR) &&
                       bPosicaoValidaParaColorir &&
                       ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
                         RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ) ) ||
                     RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ;

    aReg = ArqVoz.getRegMarcacaoFromRamFromIndex(indice);

    OpIconeVozDirecao = Model.getPreferences().getOpIconeVozDirecao();

    // Marking mode, or an icon preference of "do not show", places the icons in the lower-left
    // corner. That way marking mode always has a place for them.
    if (RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ||
        Model.getPreferences().getOpIconeVozDirecao().equals(EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_NAOMOSTRAR))
      OpIconeVozDirecao = EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_CANTOESQUERDOINFERIOR ;

    if (bPintarSentido)
    {
      bmpBotao = SomRefDir.BmpFromTipoSomRefFixox(indice, aReg, mBmpCtes, false) ;
        
      if (bmpBotao ==  null)
    	  imgIconeVoz.setVisibility(View.GONE);
      else
      {
        switch (OpIconeVozDirecao)
        {
          case CTE_ICO_VOZ_DIRECAO_CANTOESQUERDOINFERIOR    : RectBotoes = RectTulipa_CantoEsquerdoBaixo ; break ;
          case CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR     : RectBotoes = RectTulipa_CantoDireitoBaixo ; break ;
          default           : RectBotoes = new Rect(0,0,0,0) ; break ;
        }

        if (RectUtil.Vazio_Dummy(RectBotoes))
          imgIconeVoz.setVisibility(View.GONE);
        else
        {
          imgIconeVoz.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBotoes));

          iCorSentido = SomRefDir.CorFromTipoSomRefFixo( aReg );
            
          TRegBordaCfg RegBorda ;
          
          RegBorda = new TRegBordaCfg();
          
          RegBorda.setiCor_FundoShape(iCorSentido);
          RegBorda.setiCor_BordaShape(Color.BLACK);
          RegBorda.setiShapeLineEspessuraPx(2);
            
          imgIconeVoz.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegBorda));
            
          int Espacinho2 = (int) (RectBotoes.width() * 0.1F);
          
          imgIconeVoz.setPadding( Espacinho2,  Espacinho2,  Espacinho2,  Espacinho2 );

          imgIconeVoz.setImageBitmap(bmpBotao);
              
          imgIconeVoz.setVisibility(View.VISIBLE);
        }
      }
    }
    else
    {
      imgIconeVoz.setVisibility(View.GONE);
    }

    if (marcacaoSelecaoVoz && aReg.isbTemCorFixa())
    {
      bmpBotao = mBmpCtes.getBitmapPincelCorFixa();
                              
      switch (OpIconeVozDirecao)
      {
        case CTE_ICO_VOZ_DIRECAO_CANTOESQUERDOINFERIOR    : RectBotoes = new Rect(RectTulipa_CantoEsquerdoBaixo) ; break ;
        case CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR     : RectBotoes = new Rect(RectTulipa_CantoDireitoBaixo) ; break ;
        default           : RectBotoes = new Rect(0,0,0,0) ; break ;
      }
                                
      if (!RectUtil.Vazio_Dummy(RectBotoes) && imgIconeVoz.getVisibility() == View.VISIBLE)
        RectUtil.RectDesloca_Cima(RectBotoes, RectBotoes.height());
                                
      imgIconeCorFixa.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBotoes));
          
          
      TRegBordaCfg RegBorda ;
          
      RegBorda = new TRegBordaCfg();
          
      RegBorda.setiCor_FundoShape(Color.WHITE);
      RegBorda.setiCor_BordaShape(Color.BLACK);
      RegBorda.setiShapeLineEspessuraPx(2);
            
      imgIconeCorFixa.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegBorda));
          
      int Espacinho2 = (int) (RectBotoes.width() * 0.1F);
          
      imgIconeCorFixa.setPadding( Espacinho2,  Espacinho2,  Espacinho2,  Espacinho2 );

      imgIconeCorFixa.setImageBitmap(bmpBotao);
              
      imgIconeCorFixa.setVisibility(View.VISIBLE);
    }
    else 
    {
      imgIconeCorFixa.setVisibility(View.GONE);
    }

	  // The listener hears about the current navigation reference on every bind of that row,
	  // whether or not an icon was shown.
	  if (indice == RB.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO())
	    listenerExterno.onRefreshIconeDirecaoNoMain(indice);
  }
  catch (Exception e) 
  {}
}

private  synchronized void RefreshRB_Icone_Voz_Direcao(int indice, ImageView imgIconeVoz)
{
  try
  {
    boolean                     bPintarSentido ;
    TRegMarcacaoManual          aReg             ;
	  Rect                        RectBotoes ;
	  Bitmap                      bmpBotao ;
	  int                         iCorSentido  ;

	  final boolean bPosicaoValidaParaColorir = EnumCorQuaisRefsCorMarcada.isPosicaoValidaParaColorir( Model.getPreferences().getOpCorQuaisRefsCorMarcada(),
	                                                                                                  RB.getOpRefPosicao_TRATA_TRANSICAO(indice));

    bPintarSentido = ( !Model.getPreferences().getOpIconeVozDirecao().equals(EnumIconeVozDirecao.CTE_ICO_VOZ_DIRECAO_NAOMOSTRAR) &&
                       bPosicaoValidaParaColorir &&
                       ( RB.getOpRBEstadoAtual().equals( EnumRBEstado.NAVEGACAO) ||
                         RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ) ) ||
                     RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) ;

    aReg = ArqVoz.getRegMarcacaoFromRamFromIndex(indice);

    if (bPintarSentido)
    {
      bmpBotao = SomRefDir.BmpFromTipoSomRefFixox(indice, aReg, mBmpCtes, false) ;
        
      if (bmpBotao ==  null)
    	  imgIconeVoz.setVisibility(View.GONE);
      else
      {
        switch (Model.getPreferences().getOpIconeVozDirecao())
        {
          case CTE_ICO_VOZ_DIRECAO_CANTOESQUERDOINFERIOR    : RectBotoes = RectTulipa_CantoEsquerdoBaixo ; break ;
          case CTE_ICO_VOZ_DIRECAO_CANTODIREITOINFERIOR     : RectBotoes = RectTulipa_CantoDireitoBaixo ; break ;
          default           : RectBotoes = new Rect(0,0,0,0) ; break ;
        }

        imgIconeVoz.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBotoes));

        if (RectUtil.Vazio_Dummy(RectBotoes))
          imgIconeVoz.setVisibility(View.GONE);
        else
        {
          iCorSentido = SomRefDir.CorFromTipoSomRefFixo( aReg );
            
          TRegBordaCfg RegBorda ;
          
          RegBorda = new TRegBordaCfg();
          
          RegBorda.setiCor_FundoShape(iCorSentido);
          RegBorda.setiCor_BordaShape(Color.BLACK);
          RegBorda.setiShapeLineEspessuraPx(2);
            
          imgIconeVoz.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegBorda));
            
          int Espacinho2 = (int) (RectBotoes.width() * 0.1F);
          
          imgIconeVoz.setPadding( Espacinho2,  Espacinho2,  Espacinho2,  Espacinho2 );

          imgIconeVoz.setImageBitmap(bmpBotao);
              
          imgIconeVoz.setVisibility(View.VISIBLE);
        }
      }
    }
    else
    {
      imgIconeVoz.setVisibility(View.GONE);
    }

	  if (indice == RB.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO())
	    listenerExterno.onRefreshIconeDirecaoNoMain(indice);
  }
  catch (Exception e) 
  {}
}

  private synchronized boolean     RefreshRB_Fundo_Referencia_Inteira_NOVAS_CORES( final ViewHolder h, int indice, final Bitmap aBmpRef)
  {
  	// retorna se eh a ref da vez
    boolean        bEhRefDaVez = false ;
    int            PrioridadeCorDirecao ;

    try
    {    
      h.RegCorFixa.limpaCores();
      h.RegCorMarcacaoVozSentido.limpaCores();
      h.RegCorPosicao.limpaCores();
      h.RegCorModoMarcacao.limpaCores();      
      h.RegCorMark_AFER.limpaCores();
      h.RegCorMark_DL_NT.limpaCores() ;      

      if (RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
          RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) ||
      	  RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) ||
      	  RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) )
      {
      	return false;
      }

      boolean bPosicaoValidaParaColorir = EnumCorQuaisRefsCorMarcada.isPosicaoValidaParaColorir( Model.getPreferences().getOpCorQuaisRefsCorMarcada(),
                                                                                                 RB.getOpRefPosicao_TRATA_TRANSICAO(indice));

      PrioridadeCorDirecao = -1 ;
      
      if ( bPosicaoValidaParaColorir || RB.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ) )
      {
        TRegMarcacaoManual aReg = ArqVoz.getRegMarcacaoFromRamFromIndex(indice);

  	    int iFundoFixo = aReg.getiCorFixa();
                  
        if (iFundoFixo == -1 )
          h.RegCorFixa.iCor_BASE = 0 ;
        else
    	    h.RegCorFixa.iCor_BASE = iFundoFixo ;

        int iCorFundoReferenciaUtil = SomRefDir.CorFromTipoSomRefFixo(aReg) ; 

        if (iCorFundoReferenciaUtil  == -1 )
          h.RegCorMarcacaoVozSentido.iCor_BASE = 0 ;
        else
    	    h.RegCorMarcacaoVozSentido.iCor_BASE = iCorFundoReferenciaUtil ;
      }

      if ( RB.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO) ||
        	 RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
        	 RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) ||
        	 RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) ||
        	 RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) )
      {
        switch (RB.getOpRefPosicao_TRATA_TRANSICAO(indice))
        {
          case CTE_REF_DA_FUTURA   : bEhRefDaVez = false ; h.RegCorPosicao.iCor_BASE = Model.getPreferences().getiCorRefFutura() ; break;
          case CTE_REF_DA_PASSADA  : bEhRefDaVez = false ; h.RegCorPosicao.iCor_BASE = Model.getPreferences().getiCorRefPassada() ; break ;
          case CTE_REF_DA_VEZ      : bEhRefDaVez = true ;  h.RegCorPosicao.iCor_BASE = Model.getPreferences().getiCorRefDaVez() ; break ;
          default                  : bEhRefDaVez = false ; break ;
        }
      }
      else
        bEhRefDaVez = false ;
    }
    catch(Exception e)
    {
      return ( bEhRefDaVez );
    }

    try
    {
     	if (     RB.getOpRBEstadoAtual().equals( EnumRBEstado.MARCACAO_SELECAO_VOZ) &&
    	         getiItemPosition_MarcacaoEditorAberto() == indice )
        h.RegCorModoMarcacao.iCor_Fundo_Ref_Inteira = mContext.getResources().getColor(R.color.cinza_ultra_pastel);
    	else 
        h.RegCorModoMarcacao.iCor_Fundo_Ref_Inteira  = Color.TRANSPARENT ;

      switch (Model.getPreferences().getOpCorMarcadaOnde())
      {
        case CTE_MARCAR_TULIPA   :  
      		h.RegCorFixa.iCor_Fundo_Tulipa = h.RegCorFixa.iCor_BASE ;
      		h.RegCorMarcacaoVozSentido.iCor_Fundo_Tulipa = h.RegCorMarcacaoVozSentido.iCor_BASE ;
          break;
        case CTE_MARCAR_REF_INTEIRA  : 
      		h.RegCorFixa.iCor_Fundo_Ref_Inteira = h.RegCorFixa.iCor_BASE ;
      		h.RegCorMarcacaoVozSentido.iCor_Fundo_Ref_Inteira = h.RegCorMarcacaoVozSentido.iCor_BASE ;
      		break ;
        default :
          break ;
      }
        
      h.RegCorPosicao.iCor_Fundo_Ref_Inteira = h.RegCorPosicao.iCor_BASE ;
        
      if (indice == RB.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO())
      {
        if (h.RegCorFixa.iCor_Fundo_Tulipa != 0)
          PrioridadeCorDirecao = h.RegCorFixa.iCor_Fundo_Tulipa ;
        else
        if (h.RegCorMarcacaoVozSentido.iCor_Fundo_Tulipa != 0)
          PrioridadeCorDirecao = h.RegCorMarcacaoVozSentido.iCor_Fundo_Tulipa ;

        listenerExterno.onRefreshFundoTulipaIsolada(indice, PrioridadeCorDirecao, aBmpRef);
      }
    }
    catch(Exception e) {}

    return ( bEhRefDaVez );
  }

  private synchronized void RefreshRB_Fundo_Referencia_Inteira_NOVAS_CORESxxxxx(final ViewHolder ArgHolder, int indice, boolean bEhRefDaVez, final Bitmap aBmpRef)
  {
  }

  /**
   * Colours the area beneath the bitmap. In the four "estou aqui", pointer and afer states it is
   * plain white with both coloured layers hidden. Otherwise a fixed colour beats the direction
   * colour, which beats the position colour, and -1 means no colour. In tulip mode the direction
   * colour moves onto the tulip layer, and the whole reference then uses the fixed colour or,
   * failing that, the position colour.
   */
  private synchronized void RefreshRB_Fundo_Referencia_Inteira_ANTIGO(int indice, boolean isNBP, final Bitmap aBmpRef, View view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM, 
                                                                      View view_3_FundoRefUtil_POR_BAIXO_TOTEM, View viewFundoRefUtil_POR_CIMA_NBP)
  {
    try
    {
      if (RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
      	  RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) ||
      	  RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) ||
        	RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) )
      {
        view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setVisibility(View.GONE);
        viewFundoRefUtil_POR_CIMA_NBP.setVisibility(View.GONE);
          
        view_3_FundoRefUtil_POR_BAIXO_TOTEM.setBackgroundColor(Color.WHITE);
        view_3_FundoRefUtil_POR_BAIXO_TOTEM.setVisibility(View.VISIBLE);
      	
      	return;
      }
      
      view_3_FundoRefUtil_POR_BAIXO_TOTEM.setVisibility(View.VISIBLE);
    
      TRegMarcacaoManual aReg ;

      int iCorMarcacaoFIA             ;
      int iCorMarcacaoFundoReferencia ;
      int iCorRefDaVez                ;
      int iCorTulipa                  ;

      aReg = ArqVoz.getRegMarcacaoFromRamFromIndex(indice);

      // Rows whose position does not qualify for colouring get no marking colour, except in
      // marking mode, where every row is coloured.
      if ( !EnumCorQuaisRefsCorMarcada.isPosicaoValidaParaColorir( Model.getPreferences().getOpCorQuaisRefsCorMarcada(), RB.getOpRefPosicao_TRATA_TRANSICAO(indice)) &&
    		   !RB.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ))
      {
        iCorMarcacaoFIA = -1;
        iCorMarcacaoFundoReferencia = -1;
      }
      else
      {
        // When no fixed colour is set (-1), the direction colour from the voice marking is used
        // instead.
        iCorMarcacaoFIA = SomRefDir.CorFromTipoSomRefFixo_e_CorMarcacao( aReg, aReg.getiCorFixa() ) ;  
        
        iCorMarcacaoFundoReferencia = aReg.getiCorFixa();  
        
        if (iCorMarcacaoFundoReferencia == -1 )
          iCorMarcacaoFIA = SomRefDir.CorFromTipoSomRefFixo ( aReg ) ; 
      }
      
      if ( RB.getOpRBEstadoAtual().equals(EnumRBEstado.NAVEGACAO) ||
    		  RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_ONDE_ESTOU) ||
    		  RB.getOpRBEstadoAtual().equals( EnumRBEstado.REF_PONTEIRO_BOTOEIRA) ||
    		  RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_BOTOES_TODAS_REFS) ||
    		  RB.getOpRBEstadoAtual().equals( EnumRBEstado.AFERIR_PONTEIRO_BOTOEIRA) )
      {
        switch (RB.getOpRefPosicao_TRATA_TRANSICAO(indice))
        {
          case CTE_REF_DA_FUTURA   : iCorRefDaVez = Model.getPreferences().getiCorRefFutura() ; break;
          case CTE_REF_DA_PASSADA  : iCorRefDaVez = Model.getPreferences().getiCorRefPassada() ; break ;
          case CTE_REF_DA_VEZ      : iCorRefDaVez = Model.getPreferences().getiCorRefDaVez() ; break ;
          default          		  : iCorRefDaVez = -1 ; break;
        }
      }
      else
        iCorRefDaVez = -1 ;

      // Example in tulip mode with a direction colour and no fixed colour: the tulip layer gets
      // the direction colour. The whole-reference candidate is cleared, so rect D falls back to
      // the past, current or future position colour.
      if ( Model.getPreferences().getOpCorMarcadaOnde().equals( EnumCorMarcadaOnde.CTE_MARCAR_TULIPA ) )
      {
        if (iCorMarcacaoFundoReferencia != -1)
          iCorMarcacaoFIA = iCorMarcacaoFundoReferencia ;
        
        if (iCorMarcacaoFIA == -1)
          view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setVisibility(View.GONE);
        else
        {
          view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setVisibility(View.VISIBLE);
          view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setBackgroundColor(iCorMarcacaoFIA);
        }

        iCorTulipa = iCorMarcacaoFIA ;
        iCorMarcacaoFIA = -1 ;
      }
      else
      {
        view_5_FundoCorDirecaoAlerta_POR_BAIXO_TOTEM.setVisibility(View.GONE);
        iCorTulipa = -1 ;
      }

      if (iCorMarcacaoFundoReferencia != -1)
        iCorMarcacaoFIA = iCorMarcacaoFundoReferencia ;
      else if (iCorMarcacaoFIA != -1)
        iCorMarcacaoFundoReferencia = iCorMarcacaoFIA ;
      else
      {
        iCorMarcacaoFundoReferencia = iCorRefDaVez ;
        iCorMarcacaoFIA = -1 ;
      }

      // -1 passed as an ARGB int is opaque white. For normal files, a row with no colour at all
      // therefore shows a white area beneath the bitmap.
      view_3_FundoRefUtil_POR_BAIXO_TOTEM.setBackgroundColor(iCorMarcacaoFundoReferencia);

      if (isNBP)
      {
        view_3_FundoRefUtil_POR_BAIXO_TOTEM.setVisibility(View.GONE);

        if (iCorMarcacaoFundoReferencia != -1)
        {
          viewFundoRefUtil_POR_CIMA_NBP.setBackgroundColor(ColorUtilsTotem.AplicaTransparenciaAlpha(CTE_ALHA_NBP, iCorMarcacaoFundoReferencia));
          viewFundoRefUtil_POR_CIMA_NBP.setVisibility(View.VISIBLE);
        }
        else
          viewFundoRefUtil_POR_CIMA_NBP.setVisibility(View.GONE);
      }
      else
      {
        view_3_FundoRefUtil_POR_BAIXO_TOTEM.setVisibility(View.VISIBLE);
        viewFundoRefUtil_POR_CIMA_NBP.setVisibility(View.GONE);
      }

      if (indice == RB.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO())
      {
        // The isolated tulip sent to the listener uses the whole-reference marking colour when one
        // remains, otherwise the tulip colour. Either may be -1.
        int iCorTulipaIsolada = iCorMarcacaoFIA != -1 ? iCorMarcacaoFIA : iCorTulipa ;

        listenerExterno.onRefreshFundoTulipaIsolada(indice, iCorTulipaIsolada, aBmpRef);
      }
    }		
    catch(Exception e) {}
}  
  
    
public int getMiLarguraPixel()
{
	return miLarguraPixel;
}

/**
 * Must be called before rows are bound, and again whenever the row width changes. It recomputes
 * the three side-margin totals from the new width, and that width becomes the base of every row's
 * height calculation.
 */
public void setMiLarguraPixel_UpdateMargensx(int aLarguraRefsEmPixel)
{
  miFolgaLateralMargemTotalPx_Passada     = AdapterUtils.getMargemLateralPx_Passada(aLarguraRefsEmPixel) ;        
  miFolgaLateralMargemTotalPx_Futura      = AdapterUtils.getMargemLateralPx_Futura(aLarguraRefsEmPixel) ;
  miFolgaLateralMargemTotalPx_ModoEstouAqui = AdapterUtils.getMargemLateralPx_ModoEstouAqui(aLarguraRefsEmPixel) ;

  miLarguraPixel = aLarguraRefsEmPixel;
}

public int getiEspessuraLinha()
{
	return iEspessuraLinha;
}

public int getiEspessuraForaLinha_Eh_Moldura()
{
	return iEspessuraForaLinha_Eh_Moldura;
}


public int getiItemPosition_SelectedTotem() {
	return iItemPosition_SelectedTotem;
}


/**
 * Only stores the value; binding never reads it.
 */
public void setiItemPosition_SelectedTotem(int iItemPosition_SelectedTotem) {
	this.iItemPosition_SelectedTotem = iItemPosition_SelectedTotem;
}

public int getiItemPosition_Obj_Da_Vez()
{
	return iItemPosition_Obj_Da_Vez;
}

/**
 * Changes which rows count as past, current or future for margins and loop bites. Already bound
 * rows change only when the list rebinds them.
 */
public void setiItemPosition_Obj_Da_Vez(int iItemPosition_Obj_Da_Vez) {
	this.iItemPosition_Obj_Da_Vez = iItemPosition_Obj_Da_Vez;
}

public int getiItemPosition_Em_Transicao() {
	return iItemPosition_Em_Transicao;
}

public void setiItemPosition_Em_Transicao(int iItemPosition_Em_Transicao) {
	this.iItemPosition_Em_Transicao = iItemPosition_Em_Transicao;
}

public int getiItemPosition_Borda_Auto_Lap() {
  return iItemPosition_Borda_Auto_Lap;
}

/**
 * Pass -1 to remove the auto-lap border from every row on the next bind.
 */
public void setiItemPosition_Borda_Auto_Lap(int aiItemPosition_Borda_Auto_Lap) {
  iItemPosition_Borda_Auto_Lap = aiItemPosition_Borda_Auto_Lap;
}

private int getiItemPosition_MarcacaoEditorAberto() {
  return iItemPosition_MarcacaoEditorAberto;
}

/**
 * The editor counts as open whenever any row index other than -1 has been set.
 */
private boolean isEditorPaintAberto()
{
	return ( getiItemPosition_MarcacaoEditorAberto() != -1 ) ;
}

/**
 * Set -1 when the editor closes, so that rows stop being dimmed and lose the editor frame.
 */
public void setiItemPosition_MarcacaoEditorAberto(int iItemPosition_MarcacaoEditorAberto)
{
	this.iItemPosition_MarcacaoEditorAberto = iItemPosition_MarcacaoEditorAberto;
}
}
