/*
 * Binds each row of a cursor of road-book records to an inflated row layout. Each child view is
 * placed by pixel rectangles computed for that row and filled from cursor columns and from
 * per-position data fetched from LibERoadFacade. For every row, bindView_Local reads the test mode
 * and record type into fields, then CalculaRects_Novo lays out the rect fields for that mode and
 * type. The views then get layout params, text sizes and rect-driven visibility, and data-driven
 * checks finally override visibility, text and colours. Selected, due, receptive, transition and
 * Bloco positions live in fields that callers set and binding only reads. Every interactive view
 * gets a listener passed to the constructor and a tag holding its row's cursor position.
 */
package br.com.talverel.CronoDb;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.constante.BmpCtes;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.liberoad.EnumTipoRBErro;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.libgps.GPSUtil;
import br.com.talverel.libgps.R;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;
import br.com.talverel.roadBook.Control.RoadBookController;
import br.com.talverel.roadBook.EnumRBEstado;


/**
 * Most fields below are scratch state overwritten on every bind, so their values describe only the
 * row most recently bound, and the rect fields are shared by all rows.
 */
public class RBECustomCursorAdapter extends CursorAdapter {

	private static final boolean CTE_DEBUG_VIEW_ID_BANCO = false;
	private static final boolean DEBUG_NUM_REGISTRO_COR_PARA_CONFERIDO_NA_TELA = false;
	private static final boolean DEBUG_MEDIA_RAM_NA_TELA = false;
	private static final boolean DEBUG_ACUMULADO_LISTA_RAM = false;
	private static final boolean DEBUG_POSITION_NA_OBS_RBEDITAVEL = false;

	/**
	 * Supplies the road-book state; binding compares it with MOVE_MANUAL to drop the side margin
	 * and to choose the border colour used when no Bloco is marked.
	 */
	private RoadBookController RB;

	/**
	 * Source of the bitmaps for the menu, Bloco menu and manual capture buttons, applied during
	 * binding.
	 */
	private final BmpCtes mBmpCtes;
	
	/**
	 * Decoded once in the constructor and shared by every row; RBE_CURECA_QTDE values 1, 2 and 3
	 * pick one of these three, and any other value hides the image.
	 */
	private Bitmap bmpCurecaUma;
	private Bitmap bmpCurecaDuas;
	private Bitmap bmpCurecaTres;
	
	/**
	 * Placeholder set on the GIF image view when a row has no stored image; when this is null too,
	 * the view is hidden instead.
	 */
	private Bitmap bmpVazio;
	
	private LayoutInflater mInflater;

	/**
	 * Row width in pixels used by CalculaRects_Novo; it stays 300 until setMiLarguraPixelx is
	 * called, so the real list width must be set before rows are bound.
	 */
	private int miLarguraPixel = 300;

	/**
	 * Cursor position drawn with the selected border colour; -1 matches no bound row.
	 */
	private int iItemPosition_SelectedTotem = -1;

	/**
	 * Position of the row due; it switches that row's fill colours to the preference colour and is
	 * passed to the side-margin calculation.
	 */
	private int iItemPosition_Obj_Da_Vez = -1;
	/**
	 * Row whose tulip frame (bEhReferencia rows) or central PC area (other rows) gets the
	 * receptive colour.
	 */
	private int iItemPosition_Obj_Receptivo = -1;

	/**
	 * Row whose transition indicator is shown, and only while automatic road-book advance is
	 * enabled.
	 */
	private int iItemPosition_Em_Transicao = -1;

	private int iCorFundoPC_Normal;
	private int iCorFundoRef_Normal;
	
	/**
	 * Divider and border thicknesses in pixels, converted from millimetres in the constructor.
	 */
	private int iEspessuraLinha = 0;
	private int iEspessuraExtraForaLinha = 0;

	/**
	 * Width kept free beside the list; subtracted from miLarguraPixel before any layout.
	 */
	private int iFolgaScroll = 0;
	
	/**
	 * Pixels in 10 mm, used as a unit for button insets: iPx10mm / 20 is 0.5 mm and iPx10mm / 15
	 * about 0.67 mm.
	 */
	private int iPx10mm = 0;
	
	/**
	 * These rects are reused by every bind; LimpaRects zeroes most of them first, so a rect that
	 * the current layout branch leaves untouched stays empty and its view is hidden.
	 */
	private Rect Rect_Linha_A = new Rect(0, 0, 0, 0);
	private Rect Rect_Linha_B = new Rect(0, 0, 0, 0);
	private Rect Rect_Linha_C = new Rect(0, 0, 0, 0);
	private Rect Rect_Linha_D = new Rect(0, 0, 0, 0);
	private Rect Rect_Linha_E = new Rect(0, 0, 0, 0);
	private Rect Rect_Linha_F = new Rect(0, 0, 0, 0);

	/**
	 * Nested item rects: A is the whole row, B removes the side margin, C insets B by
	 * iEspessuraExtraForaLinha on every side, and D insets C by iEspessuraLinha.
	 */
	private Rect Rect_A_ListItemTotal = new Rect(0, 0, 0, 0);
	private Rect Rect_B_ListItemDisponivelSemMargem = new Rect(0, 0, 0, 0);
	private Rect Rect_C_ViewBordaRefCompletax = new Rect(0, 0, 0, 0);
	private Rect Rect_D_ViewFundoRefUtil = new Rect(0, 0, 0, 0);

	/**
	 * Touch areas over the halves of the left column and the top half of the right column in the
	 * bEhReferencia layout; the PC layout sets them empty.
	 */
	private Rect Rect_ParaClick_ColEsq_ParteCima = new Rect(0, 0, 0, 0);
	private Rect Rect_ParaClick_ColEsq_ParteBaixox = new Rect(0, 0, 0, 0);
	private Rect Rect_ParaClick_ColDir_ParteCima = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_TIPO_REGISTRO = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_WPT_NUM_DIGITADO = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_HODOM = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_ID_REF = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_WPT_LATITUDE = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_WPT_LONGITUDE = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_WPT_PRECISAO = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_ICONE_MSG_VOZ = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_ICONE_FOTO = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_OBSERVACAO = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_HP_CENT = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_VELO_INST = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_TULIPA_IMG = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_TRANSICAOx = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_ERRO_RB = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_NUMERO_REGISTRO = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_IMG_MENU_POPUP = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_IMG_POPUP_BLOCO = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_IMG_CAPTURA_MANUAL = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_NOME_REF = new Rect(0, 0, 0, 0);

	private Rect Rect_Fundo_PC = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_TRC_TIPO_E_VALOR = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_TRC_NUM = new Rect(0, 0, 0, 0);

	private Rect Rect_RBE_CURECA_QTDE = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_ZERA_HODOM = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_AFERx = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_CONF_HODOM_DECIMAL = new Rect(0, 0, 0, 0);
	private Rect Rect_RBE_CONF_ERRO_HODOM_DECIMAL = new Rect(0, 0, 0, 0);

	/**
	 * Inner area, split into the three-column region and, when bConferencia is set, an extra
	 * fourth column.
	 */
	private Rect RectDisponivel_Total = new Rect(0, 0, 0, 0);
	private Rect RectDisponivel_Obj_Normal = new Rect(0, 0, 0, 0);
	private Rect RectDisponivel_Extra_Conf_Coluna_4 = new Rect(0, 0, 0, 0);

	private Rect RectEsq = new Rect(0, 0, 0, 0);
	private Rect RectCentro = new Rect(0, 0, 0, 0);
	private Rect RectDir = new Rect(0, 0, 0, 0);

	/**
	 * Scratch slices overwritten by each successive Distribui call, so a slice must be copied into
	 * its named rect before the next split reuses it.
	 */
	private Rect parRectA = new Rect(0, 0, 0, 0);
	private Rect parRectB = new Rect(0, 0, 0, 0);
	private Rect parRectC = new Rect(0, 0, 0, 0);
	private Rect parRectD = new Rect(0, 0, 0, 0);

	private Rect Rect_ID_Banco_Debug = new Rect(0, 0, 0, 0);
	private Rect Rect_ID_Debug_Ram = new Rect(0, 0, 0, 0);

	private Rect parRectD_Esquerda = new Rect(0, 0, 0, 0);
	private Rect parRectD_Direita = new Rect(0, 0, 0, 0);
	private Rect parRect_C_Mais_D = new Rect(0, 0, 0, 0);

	/**
	 * Per-bind flags: bConferencia comes from the test-mode preference, bEhReferencia from the
	 * type column equalling 1; CalculaRects_Novo reads bEhReferencia, so it has to be set first.
	 */
	private boolean bConferencia;
	private boolean bEhReferencia;

	private boolean bAfer;
	private boolean bZera;
	private boolean bInicioTrecho;
	/**
	 * Set when the stored apparent reading passes isConferenciaValida; it shows the two reading
	 * fields, selects the conferido colour and hides the manual capture button.
	 */
	private boolean bConfErroVisivel;

	private int iCorTrecho;
	private int iCorBorda_Normal;
	private int iCorBorda_Selected;


	/**
	 * Listeners supplied by the owner; each bound view gets one of them plus its cursor position
	 * as tag, so a single listener instance serves every row.
	 */
	private View.OnClickListener ClickListener_SIMPLES_ICON_FOTO;
	private View.OnLongClickListener ClickListener_LONG_ICON_FOTO;

	private final View.OnClickListener ClickListener_SIMPLES_PC;
	private final View.OnLongClickListener ClickListener_LONG_PC;

	private final View.OnClickListener ClickListener_SIMPLES_ICONE_AUDIO;
	private final View.OnLongClickListener ClickListener_LONG_ICONE_AUDIO;

	private final View.OnClickListener ClickListener_SIMPLES_TULIPA;

	private final View.OnClickListener ClickListener_SIMPLES_FUNDO;

	private final View.OnClickListener ClickListener_SIMPLES_MENU_REF_POPUP;
	private final View.OnLongClickListener ClickListener_LONG_MENU_REF_POPUP;

	private final View.OnClickListener ClickListener_SIMPLES_ERRO_NA_REF;

	private final View.OnClickListener ClickListener_SIMPLES_POPUP_BLOCO;

	private final View.OnClickListener ClickListener_SIMPLES_CAPTURA_MANUAL;
	private final View.OnLongClickListener ClickListener_LONG_CAPTURA_MANUAL;

	private final View.OnClickListener ClickListener_SIMPLES_Campo_ID_REF;

	private final View.OnClickListener ClickListener_SIMPLES_ColEsq_ParteCima;
	private final View.OnClickListener ClickListener_SIMPLES_ColEsq_ParteBaixo;
	private final View.OnClickListener ClickListener_SIMPLES_Hodom_Conferencia;
	private final View.OnLongClickListener ClickListener_LONG_Hodom_Conferencia;
	private final View.OnClickListener ClickListener_SIMPLES_ColDir_ParteCima;

	private final View.OnClickListener ClickListener_SIMPLES_ERRO_CONFERENCIA;

	private final View.OnLongClickListener ClickListener_LONG_FUNDO;
	private final View.OnLongClickListener ClickListener_LONG_ERRO_CONFERENCIA;
	private final View.OnLongClickListener ClickListener_LONG_TULIPA;
	private final View.OnLongClickListener ClickListener_LONG_ColDir_ParteCimax;
	private final View.OnLongClickListener ClickListener_LONG_ColEsq_ParteCima;
	private final View.OnLongClickListener ClickListener_LONG_ColEsq_ParteBaixox;

	/**
	 * Colour for rows inside a marked Bloco, used for both border and fill.
	 */
	private int iCorBlocoSelecionado;

	/**
	 * Button shapes built from the constructor's pRegBordaCfg, each then given its own fill and
	 * border colour.
	 */
	private TRegBordaCfg mRegRoundRect_PopupMenu;	

	private TRegBordaCfg mRegRoundRect_CapturaManual;
	
	private TRegBordaCfg mRegRoundRect_PopupBloco;

	/**
	 * Modifier overlays read from the current row; each falls back to a blank TRegModificador when
	 * reading throws, so the later rect and bitmap calls still have an object.
	 */
	private TRegModificador RegMod_Ax;
	private TRegModificador RegMod_B;
	private TRegModificador RegMod_C;

	/**
	 * Built from EditorUtils.RegRoundRect_Default; serves as the template for the error-value
	 * background in binding.
	 */
	private TRegBordaCfg RegRoundRect_Aux;

	/**
	 * Scratch values of the row being bound; nothing in them carries meaning from one row to the
	 * next.
	 */
	private int iAux;
	private int iIndPorTipo;
	private int iHP;

	private int iTrc_Tipo;
	private int iTrc_Num;
	private int iTdl_Tnt_Cent;
	private int iVelMedia_1Casa;

	private int iVelInst;

	private int iHodom;

	private double dLatitudeTemp;
	private double dLongitudeTemp;
	private double fWptPrecisaoTemp;

	private double dConfErroMetros;
	private double dKmConfAparenteAux;

	private String strNomeRef = "";
	private String strObs = "";

	private String strTipoTrechoValor = "";

	private int iCorFundoPMM;

	private Drawable drawAux;

	/**
	 * Stores the listeners and collaborators, decodes the three shared bitmaps and converts the
	 * millimetre sizes to pixels once, so binding never decodes these or converts units for them.
	 */
	public RBECustomCursorAdapter(Context context, Cursor c, int flags,
			TRegBordaCfg pRegBordaCfg, BmpCtes pBmpCtes, Bitmap bmp_Vazio,
			RoadBookController pRB,

			View.OnClickListener pClickListener_SIMPLES_PC,
			View.OnLongClickListener pClick_LONG_PC,

			View.OnClickListener pClickListener_SIMPLES_ICONE_AUDIO,
			View.OnLongClickListener pClickListener_LONG_ICONE_AUDIO,

			View.OnClickListener pClickListener_SIMPLES_TULIPA,
			View.OnLongClickListener pClickListener_LONG_TULIPA,

			View.OnClickListener pClickListener_SIMPLES_ICON_FOTO,

			View.OnLongClickListener pClickListener_LONG_ICON_FOTO,

			View.OnLongClickListener pClickListener_onLongClickListener_ERRO_CONFERENCIA,

			View.OnClickListener pClickListener_SIMPLES_FUNDO,

			View.OnLongClickListener pClickListener_LONG_FUNDO,

			View.OnClickListener pClickListener_SIMPLES_MENU_REF_POPUP,
			View.OnLongClickListener pClickListener_LONG_MENU_REF_POPUP,

			View.OnClickListener pClickListener_SIMPLES_ERRO_NA_REF,
			
			View.OnClickListener pClickListener_SIMPLES_POPUP_BLOCO, 
		
			View.OnClickListener pClickListener_SIMPLES_CAPTURA_MANUAL,
		
			View.OnLongClickListener pClickListener_LONG_CAPTURA_MANUAL,
		
			View.OnClickListener pClickListener_SIMPLES_Campo_ID_REF,
			
			View.OnClickListener pClickListener_SIMPLES_ColEsq_ParteCima,
			View.OnClickListener pClickListener_SIMPLES_ColEsq_ParteBaixo,
			
			View.OnClickListener pClickListener_SIMPLES_Hodom_Conferencia,
			View.OnLongClickListener pClickListener_LONG_Hodom_Conferencia,
			
			View.OnClickListener pClickListener_SIMPLES_ColDir_ParteCima,
			
			View.OnLongClickListener pClickListener_LONG_ColDir_ParteCimax,
			
			View.OnClickListener pClickListener_SIMPLES_ERRO_CONFERENCIA,
			
			View.OnLongClickListener pClickListener_LONG_ColEsq_ParteBaixox,
			View.OnLongClickListener pClickListener_LONG_ColEsq_ParteCima) {

		super(context, c);

		bmpVazio = bmp_Vazio;

		RB = pRB;
		mBmpCtes = pBmpCtes;

		ClickListener_SIMPLES_ICONE_AUDIO = pClickListener_SIMPLES_ICONE_AUDIO;
		ClickListener_LONG_ICONE_AUDIO = pClickListener_LONG_ICONE_AUDIO;

		ClickListener_SIMPLES_TULIPA = pClickListener_SIMPLES_TULIPA;
		ClickListener_LONG_TULIPA = pClickListener_LONG_TULIPA;

		ClickListener_SIMPLES_PC = pClickListener_SIMPLES_PC;
		ClickListener_LONG_PC = pClick_LONG_PC;

		ClickListener_SIMPLES_ICON_FOTO = pClickListener_SIMPLES_ICON_FOTO;
		ClickListener_LONG_ICON_FOTO = pClickListener_LONG_ICON_FOTO;

		ClickListener_LONG_ERRO_CONFERENCIA = pClickListener_onLongClickListener_ERRO_CONFERENCIA;

		ClickListener_SIMPLES_FUNDO = pClickListener_SIMPLES_FUNDO;
		ClickListener_LONG_FUNDO = pClickListener_LONG_FUNDO;

		ClickListener_SIMPLES_MENU_REF_POPUP = pClickListener_SIMPLES_MENU_REF_POPUP;
		ClickListener_LONG_MENU_REF_POPUP = pClickListener_LONG_MENU_REF_POPUP;

		ClickListener_SIMPLES_ERRO_NA_REF = pClickListener_SIMPLES_ERRO_NA_REF;

		ClickListener_SIMPLES_POPUP_BLOCO = pClickListener_SIMPLES_POPUP_BLOCO;
		
		ClickListener_SIMPLES_CAPTURA_MANUAL = pClickListener_SIMPLES_CAPTURA_MANUAL;
		ClickListener_LONG_CAPTURA_MANUAL = pClickListener_LONG_CAPTURA_MANUAL;
		
		ClickListener_SIMPLES_Campo_ID_REF = pClickListener_SIMPLES_Campo_ID_REF;

		ClickListener_SIMPLES_ColEsq_ParteCima = pClickListener_SIMPLES_ColEsq_ParteCima;
		ClickListener_SIMPLES_ColEsq_ParteBaixo = pClickListener_SIMPLES_ColEsq_ParteBaixo;
		
		ClickListener_SIMPLES_Hodom_Conferencia = pClickListener_SIMPLES_Hodom_Conferencia;
		ClickListener_LONG_Hodom_Conferencia = pClickListener_LONG_Hodom_Conferencia;

		ClickListener_SIMPLES_ColDir_ParteCima = pClickListener_SIMPLES_ColDir_ParteCima;
		
		ClickListener_SIMPLES_ERRO_CONFERENCIA = pClickListener_SIMPLES_ERRO_CONFERENCIA;

		ClickListener_LONG_ColDir_ParteCimax = pClickListener_LONG_ColDir_ParteCimax;
		
		ClickListener_LONG_ColEsq_ParteBaixox = pClickListener_LONG_ColEsq_ParteBaixox;
		ClickListener_LONG_ColEsq_ParteCima = pClickListener_LONG_ColEsq_ParteCima;

		iCorBlocoSelecionado = context.getResources().getColor(R.color.azul_claro);

		bmpCurecaUma = BitmapFactory.decodeResource(context.getResources(),
				br.com.talverel.appTotemBase.R.drawable.img_1_cureca_100_35_4px);

		bmpCurecaDuas = BitmapFactory.decodeResource(context.getResources(),
				br.com.talverel.appTotemBase.R.drawable.img_2_cureca_200_70_4px);

		bmpCurecaTres = BitmapFactory.decodeResource(context.getResources(),
				br.com.talverel.appTotemBase.R.drawable.img_3_cureca_200_70_4px);

		RegRoundRect_Aux = new TRegBordaCfg(EditorUtils.RegRoundRect_Default);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 0.4 mm in pixels, raised to at least 2 pixels by the next line; a conversion giving 1
		// becomes 2.
		iEspessuraLinha = PxDpUtil.convertMMToPx((float) 0.4, context).x;
		iEspessuraLinha = Math.max(2, iEspessuraLinha);

		iEspessuraExtraForaLinha = PxDpUtil.convertMMToPx((float) 0.7, context).x;

		iFolgaScroll = PxDpUtil.convertMMToPx((float) 1.2, context).x;

		iPx10mm = PxDpUtil.convertMMToPx((float) 10.0, context).x;

		// Three button configs are built from pRegBordaCfg, each coloured from its own pair of
		// colour resources; binding only reads them afterwards.
		mRegRoundRect_PopupMenu = new TRegBordaCfg(pRegBordaCfg);

		mRegRoundRect_PopupMenu.setiCor_FundoShape(context.getResources()
				.getColor(R.color.vermelho_leve));
		mRegRoundRect_PopupMenu.setiCor_BordaShape(context.getResources()
				.getColor(R.color.azul_bem_escuro));

		mRegRoundRect_CapturaManual = new TRegBordaCfg(pRegBordaCfg);

		mRegRoundRect_CapturaManual.setiCor_FundoShape(context.getResources()
				.getColor(R.color.amarelo_claro_medio));
		mRegRoundRect_CapturaManual.setiCor_BordaShape(context.getResources()
				.getColor(R.color.preto));

		mRegRoundRect_PopupBloco = new TRegBordaCfg(pRegBordaCfg);

		mRegRoundRect_PopupBloco.setiCor_FundoShape(context.getResources()
				.getColor(R.color.verde_claro_medio));
		mRegRoundRect_PopupBloco.setiCor_BordaShape(context.getResources()
				.getColor(R.color.preto));
		
	}

	public int getiItemPosition_SelectedTotem() {
		return iItemPosition_SelectedTotem;
	}

	/**
	 * Only stores the position; rows pick up the new selection when they are next bound.
	 */
	public void setiItemPosition_SelectedTotem(
			int iItemPosition_SelectedTotemx, int pVert_Top) {
		this.iItemPosition_SelectedTotem = iItemPosition_SelectedTotemx;
	}

	/**
	 * -1 never equals the position of a bound row, so no row is drawn as selected afterwards.
	 */
	public void ocultaSelecao() {

		iItemPosition_SelectedTotem = -1;

	}

	/**
	 * Inclusive Bloco range; -1 in either end means no Bloco is marked.
	 */
	private int iItemPosition_Bloco_Inicio = -1;
	private int iItemPosition_Bloco_Fim = -1;

	/**
	 * A Bloco counts as marked only when both ends are set and the end is not before the start;
	 * for example 5..3 is not marked, while 4..4 is a one-row Bloco.
	 */
	public boolean isBlocoMarcado() {

		if (iItemPosition_Bloco_Inicio == -1 || iItemPosition_Bloco_Fim == -1)
			return false;

		if (iItemPosition_Bloco_Fim < iItemPosition_Bloco_Inicio)
			return false;

		return true;
	}

	/**
	 * Inclusive test that does not check isBlocoMarcado; binding calls isBlocoMarcado first, since
	 * with both ends at -1 a position of -1 would count as inside.
	 */
	public boolean isPositionInsideBloco(int pPositionToCheck) {

		if (pPositionToCheck >= iItemPosition_Bloco_Inicio
				&& pPositionToCheck <= iItemPosition_Bloco_Fim)
			return true;
		else
			return false;

	}

	/**
	 * Inclusive count: start 3 and end 7 give 5, a one-row Bloco gives 1, and an unmarked range
	 * gives 0.
	 */
	public int getQtdeBloco() {

		if (!isBlocoMarcado())
			return 0;

		return iItemPosition_Bloco_Fim - iItemPosition_Bloco_Inicio + 1;

	}


	public int getiItemPosition_Bloco_Inicio() {
		return iItemPosition_Bloco_Inicio;
	}

	public void setiItemPosition_Bloco_Inicio(int iItemPosition_Bloco_Inicio) {
		this.iItemPosition_Bloco_Inicio = iItemPosition_Bloco_Inicio;
	}

	public int getiItemPosition_Bloco_Fim() {
		return iItemPosition_Bloco_Fim;
	}

	public void setiItemPosition_Bloco_Fim(int iItemPosition_Bloco_Fim) {
		this.iItemPosition_Bloco_Fim = iItemPosition_Bloco_Fim;
	}

	/**
	 * Resets both ends to -1, after which isBlocoMarcado is false and no row gets the Bloco
	 * colours.
	 */
	public void DesmarcarBloco() {

		setiItemPosition_Bloco_Inicio(-1);
		setiItemPosition_Bloco_Fim(-1);

	}

	/**
	 * Treats null or an array of 20 bytes or fewer as holding no image; anything longer counts as
	 * valid without further checks.
	 */
	public boolean isByteArrayImagemValidaxx(byte[] pByteArrayImage) {

		if (pByteArrayImage == null)
			return false;

		if (pByteArrayImage.length <= 20)
			return false;

		return true;

	}


	public int getiItemPosition_Em_Transicao() {
		return iItemPosition_Em_Transicao;
	}

	public void setiItemPosition_Em_Transicao(int pItemPosition_Em_Transicao) {
		iItemPosition_Em_Transicao = pItemPosition_Em_Transicao;
	}

	public int getiItemPosition_Obj_Receptivo() {
		return iItemPosition_Obj_Receptivo;
	}

	public void setiItemPosition_Obj_Receptivo(int pItemPosition_Obj_Receptivo) {
		this.iItemPosition_Obj_Receptivo = pItemPosition_Obj_Receptivo;
	}

	public int getiItemPosition_Obj_Da_Vez() {
		return iItemPosition_Obj_Da_Vez;
	}

	/**
	 * Like the other position setters, this takes effect only when the affected rows are next
	 * bound.
	 */
	public void setiItemPosition_Obj_Da_Vezx(int pItemPosition_Obj_Da_Vez) {
		this.iItemPosition_Obj_Da_Vez = pItemPosition_Obj_Da_Vez;
	}

	/**
	 * Inflates a fresh row without attaching it to the parent; all sizing and content happen in
	 * bindView, so new and recycled rows take the same path.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		View vw = mInflater.inflate(
				br.com.talverel.appTotemBase.R.layout.row_list_road_book_editavel, parent, false);
				
		return vw;
	}

	/**
	 * List width in pixels; CalculaRects_Novo subtracts iFolgaScroll from it before laying out the
	 * row.
	 */
	public void setMiLarguraPixelx(int pWidth) {
		miLarguraPixel = pWidth;
	}

	/**
	 * Any throwable from binding is caught so that one bad record cannot break the list; the row
	 * then shows the debug field with its cursor position, for example "Pane ind=12". Views
	 * already changed before the failure keep that partial state.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		try {

			bindView_Local(view, context, cursor);

		} catch (Throwable e) {
		
			// Shows the failing position in the debug field instead of crashing the list
			TextView vw_Banco = (TextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ID_Banco);
			
			vw_Banco.setVisibility(View.VISIBLE);
			vw_Banco.setText("Pane ind=" + cursor.getPosition() );
			
			return;
			
		}

	}

	/**
	 * Binds one row in a fixed order: flags, view lookup, listeners, rects, layout params and text
	 * sizes, rect-driven visibility, then data values that may override that visibility. A
	 * data-driven visibility change moved above the rect pass would be overwritten by it.
	 */
	@SuppressWarnings("deprecation")
	private void bindView_Local(View view, Context context, Cursor cursor)
			throws Throwable {

		// The mode is read on every bind, so a preference change applies at the next rebind
		// without recreating the adapter.
		bConferencia = Model
				.getPreferences()
				.getOpTipoProva()
				.equals(EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA);


		// Type 1 selects the bEhReferencia layout; every other value, including 0, is laid out as
		// a PC row.
		bEhReferencia = (cursor.getInt(cursor
				.getColumnIndex("RBE_TIPO_REGISTRO")) == 1);

		// Both debug fields start hidden on every bind; bindView's failure handler reveals
		// idRBE_ID_Banco again.
		TextView vw_Banco = (TextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ID_Banco);
		vw_Banco.setVisibility(View.GONE);

		TextView vw_Debug_Ram = (TextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Debug_Ram);
		vw_Debug_Ram.setVisibility(View.GONE);

		View vw_A = view.findViewById(br.com.talverel.appTotemBase.R.id.idNav_ViewFundoTotal);
		View vw_B = view.findViewById(br.com.talverel.appTotemBase.R.id.idNav_ViewBordaRefCompleta);
		View vw_C = view.findViewById(br.com.talverel.appTotemBase.R.id.idNav_ViewFundoRefUtil);
		View vw_D_Coluna_0 = view.findViewById(br.com.talverel.appTotemBase.R.id.idNav_ViewParaClick_ColEsq_ParteCima);
		View vw_E_Coluna_0 = view.findViewById(br.com.talverel.appTotemBase.R.id.idNav_ViewParaClick_ColEsq_ParteBaixo);
		View vw_F_Coluna_3 = view.findViewById(br.com.talverel.appTotemBase.R.id.idNav_ViewParaClick_ColDir_ParteCima);

		View vw_Linha_A = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Linha_DivisorA);
		View vw_Linha_B = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Linha_DivisorB);
		View vw_Linha_C = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Linha_DivisorC);
		View vw_Linha_D = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Linha_DivisorD);
		View vw_Linha_E = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Linha_DivisorE);
		View vw_Linha_F = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Linha_DivisorF);

		ImageView vw_ImgErro = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ImgErro);
		ImageView vw_D = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_alerta_ref_pendentex);
		ImageView vw_Img_GIF = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_GIF);
		ImageView vw_Img_i1 = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Icone_MSG_VOZ);
		ImageView vw_Img_i2 = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Icone_FOTO);
		ImageView vw_Img_Cureca = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_Cureca);
		ImageView vw_Img_Maozinha_Descarte = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_MaoLivre_BitmapFixo_Descarte);
		ImageView vw_Img_Maozinha_Valido = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_MaoLivre_BitmapFixo_Valido);
		ImageView vw_ImgMenuPopup = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ImgMenuPopup);
		ImageView vw_ImgCapturaManual = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ImgCapturaManual);
		ImageView vw_ImgPopupBloco = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ImgPopupBloco);
		ImageView vw_Mod_A = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_Modificador_A);
		ImageView vw_Mod_B = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_Modificador_B);
		ImageView vw_Mod_C = (ImageView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Img_Modificador_C);

		FrameLayout vw_Fr_Tela_Tulipa = (FrameLayout) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_Frame_Container_Fundo_Tulipa);
		View vw_Fundo_PC = view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_viewFundoCentralPC);

		AutoSizeTextView vw_TipoRegistro = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_TipoRegistro);
		AutoSizeTextView vw_WPTDigitado = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_WPT_NUM_DIGITADO);
		AutoSizeTextView vw_Referencia_ID = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idReferencia_ID);
		AutoSizeTextView vw_HodomO = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_HodomO);
		AutoSizeTextView vw_Wpt_Latitude = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_WPT_LATITUDE);
		AutoSizeTextView vw_Wpt_Longitude = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_WPT_LONGITUDE);
		AutoSizeTextView vw_Wpt_Precisao = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_WPT_PRECISAO);
		AutoSizeTextView vw_Obs = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_OBSERVACAO);
		AutoSizeTextView vw_HPCent = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_HP_CENT);
		AutoSizeTextView vw_VeloInst = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_VELO_INST);
		AutoSizeTextView vw_NumeroRegistro = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_NumeroRegistro);
		AutoSizeTextView vw_AFER = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_AFER);
		AutoSizeTextView vw_Zera = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_ZERA);
		AutoSizeTextView vw_TipoTrcValor = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_TIPO_TRC_VALOR);
		AutoSizeTextView vw_TrcNum = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_TRC_NUM);
		AutoSizeTextView vw_NomeRef = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_NOME_REF);
		AutoSizeTextView vw_Conf_Hodom_Decimal = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_CONF_HODOM_DECIMAL);
		AutoSizeTextView vw_Conf_Hodom_Decimal_Erro = (AutoSizeTextView) view.findViewById(br.com.talverel.appTotemBase.R.id.idRBE_CONF_ERRO_HODOM_DECIMAL);



		// Tags are reset on every bind because row views are recycled; a listener reads the tag to
		// learn which cursor position was touched.
		vw_Img_i1.setOnClickListener(ClickListener_SIMPLES_ICONE_AUDIO);
		vw_Img_i1.setOnLongClickListener(ClickListener_LONG_ICONE_AUDIO);
		vw_Img_i1.setTag(cursor.getPosition());

		vw_Fr_Tela_Tulipa.setOnClickListener(ClickListener_SIMPLES_TULIPA);
		vw_Fr_Tela_Tulipa.setOnLongClickListener(ClickListener_LONG_TULIPA);
		vw_Fr_Tela_Tulipa.setTag(cursor.getPosition());


		vw_Fundo_PC.setOnClickListener(ClickListener_SIMPLES_PC);
		vw_Fundo_PC.setOnLongClickListener(ClickListener_LONG_PC);
		vw_Fundo_PC.setTag(cursor.getPosition());

		vw_Img_i2.setOnClickListener(ClickListener_SIMPLES_ICON_FOTO);
		vw_Img_i2.setOnLongClickListener(ClickListener_LONG_ICON_FOTO);
		vw_Img_i2.setTag(cursor.getPosition());

		vw_Conf_Hodom_Decimal_Erro.setOnClickListener(ClickListener_SIMPLES_ERRO_CONFERENCIA);
		vw_Conf_Hodom_Decimal_Erro.setOnLongClickListener(ClickListener_LONG_ERRO_CONFERENCIA);
		vw_Conf_Hodom_Decimal_Erro.setTag(cursor.getPosition());

		vw_C.setOnClickListener(ClickListener_SIMPLES_FUNDO);
		vw_C.setOnLongClickListener(ClickListener_LONG_FUNDO);
		vw_C.setTag(cursor.getPosition());

		vw_ImgMenuPopup.setOnClickListener(ClickListener_SIMPLES_MENU_REF_POPUP);
		vw_ImgMenuPopup.setOnLongClickListener(ClickListener_LONG_MENU_REF_POPUP);
		vw_ImgMenuPopup.setTag(cursor.getPosition());
		
		vw_ImgCapturaManual.setOnClickListener(ClickListener_SIMPLES_CAPTURA_MANUAL);
		vw_ImgCapturaManual.setOnLongClickListener(ClickListener_LONG_CAPTURA_MANUAL);
		vw_ImgCapturaManual.setTag(cursor.getPosition());

		vw_Referencia_ID.setOnClickListener(ClickListener_SIMPLES_Campo_ID_REF);
		vw_Referencia_ID.setTag(cursor.getPosition());

		vw_ImgErro.setOnClickListener(ClickListener_SIMPLES_ERRO_NA_REF);
		vw_ImgErro.setTag(cursor.getPosition());

		vw_ImgPopupBloco.setOnClickListener(ClickListener_SIMPLES_POPUP_BLOCO);
		vw_ImgPopupBloco.setTag(cursor.getPosition());
		
		vw_D_Coluna_0.setOnClickListener(ClickListener_SIMPLES_ColEsq_ParteCima);
		vw_D_Coluna_0.setOnLongClickListener(ClickListener_LONG_ColEsq_ParteCima);
		vw_D_Coluna_0.setTag(cursor.getPosition());
		
		vw_E_Coluna_0.setOnClickListener(ClickListener_SIMPLES_ColEsq_ParteBaixo);
		vw_E_Coluna_0.setOnLongClickListener(ClickListener_LONG_ColEsq_ParteBaixox);
		vw_E_Coluna_0.setTag(cursor.getPosition());

		vw_F_Coluna_3.setOnLongClickListener(ClickListener_LONG_ColDir_ParteCimax);
		vw_F_Coluna_3.setOnClickListener(ClickListener_SIMPLES_ColDir_ParteCima);
		vw_F_Coluna_3.setTag(cursor.getPosition());

		vw_Conf_Hodom_Decimal.setOnClickListener(ClickListener_SIMPLES_Hodom_Conferencia);
		vw_Conf_Hodom_Decimal.setOnLongClickListener(ClickListener_LONG_Hodom_Conferencia);
		vw_Conf_Hodom_Decimal.setTag(cursor.getPosition());
		
		// The margin comes from AdapterUtils, given the width left beside iFolgaScroll, this row's
		// position and the due row. It is forced to 0 when bConferencia is false or during manual
		// move, so those rows use the full width.
		int iMargemLateral = AdapterUtils.getMargemLateral(
				miLarguraPixel - iFolgaScroll, cursor.getPosition(),
				iItemPosition_Obj_Da_Vez);

		// The side margin only applies in conference mode outside of manual move
		if (!bConferencia || RB.getOpRBEstadoAtual().equals(EnumRBEstado.MOVE_MANUAL))
			iMargemLateral = 0;


		// Must run after bEhReferencia and the margin are known and before any view reads the rect
		// fields.
		CalculaRects_Novo(iMargemLateral);
		
		// Each modifier is read in its own try, so a failure in A does not stop B or C from
		// loading.
		try {
			RegMod_Ax = RBEDBManager.getRegModificador_A(cursor, 50, 50);
		} catch (Throwable e) {
			RegMod_Ax = new TRegModificador();
		}
		
		try {
			RegMod_B = RBEDBManager.getRegModificador_B(cursor, 50, 50);
		} catch (Throwable e) {
			RegMod_B = new TRegModificador();
		}
		
		try {
			RegMod_C = RBEDBManager.getRegModificador_C(cursor, 50, 50);
		} catch (Throwable e) {
			RegMod_C = new TRegModificador();
		}
		
		// Modifier rects are derived from the tulip rect just computed, so the overlays follow the
		// tulip area's position and size.
		Rect rectPixel_From_RectEscala_Zoom_RectBase_Ax = RegMod_Ax.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_RBE_TULIPA_IMG);
		Rect rectPixel_From_RectEscala_Zoom_RectBase_B = RegMod_B.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_RBE_TULIPA_IMG);
		Rect rectPixel_From_RectEscala_Zoom_RectBase_C = RegMod_C.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_RBE_TULIPA_IMG);

		// vw_A later receives the border colour and vw_C the fill colour; vw_C's rect sits inside
		// vw_A's by both border widths.
		vw_A.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_B_ListItemDisponivelSemMargem));
		vw_B.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_C_ViewBordaRefCompletax));
		vw_C.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_D_ViewFundoRefUtil));
		vw_D_Coluna_0.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_ParaClick_ColEsq_ParteCima));
		vw_E_Coluna_0.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_ParaClick_ColEsq_ParteBaixox));
		vw_F_Coluna_3.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_ParaClick_ColDir_ParteCima));

		vw_Linha_A.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Linha_A));
		vw_Linha_B.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Linha_B));
		vw_Linha_C.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Linha_C));
		vw_Linha_D.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Linha_D));
		vw_Linha_E.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Linha_E));
		vw_Linha_F.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Linha_F));

		
		
		vw_Banco.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_ID_Banco_Debug));

		vw_Debug_Ram.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_ID_Debug_Ram));
		
		
		vw_Fr_Tela_Tulipa.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_TULIPA_IMG));


		vw_D.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_TRANSICAOx));
		vw_ImgErro.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_ERRO_RB));
		vw_Fundo_PC.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Fundo_PC));


		vw_Mod_A.setLayoutParams(LayoutUtil.NovoFrameLayout(rectPixel_From_RectEscala_Zoom_RectBase_Ax));

		vw_Mod_B.setLayoutParams(LayoutUtil.NovoFrameLayout(rectPixel_From_RectEscala_Zoom_RectBase_B));

		vw_Mod_C.setLayoutParams(LayoutUtil.NovoFrameLayout(rectPixel_From_RectEscala_Zoom_RectBase_C));
		
		vw_ImgCapturaManual.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_IMG_CAPTURA_MANUAL));

		vw_ImgPopupBloco.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_IMG_POPUP_BLOCO));
		
		vw_Img_i1.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_ICONE_MSG_VOZ));


		// Audio icon padding is an eighth of its width and photo icon padding a sixth; a 96 px
		// icon gets 12 px and 16 px respectively.
		iAux = (Rect_RBE_ICONE_MSG_VOZ.width() / 8);
		vw_Img_i1.setPadding(iAux, iAux, iAux, iAux);

		vw_Img_i2.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_ICONE_FOTO));

		iAux = (Rect_RBE_ICONE_FOTO.width() / 6);
		vw_Img_i2.setPadding(iAux, iAux, iAux, iAux);

		vw_Img_Cureca.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_CURECA_QTDE));

		vw_TipoRegistro.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_TIPO_REGISTRO));
		// Each text size is computed from the field's rect and a sample string shaped like its
		// expected content; texts are cleared so a recycled row never shows the previous row's
		// values.
		vw_TipoRegistro.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_TipoRegistro
				.calcRefitTextSize("xxxx", "PC",
						Rect_RBE_TIPO_REGISTRO.width(),
						Rect_RBE_TIPO_REGISTRO.height(), (float) 0.3,
						(float) 0.3, 1000));
		vw_TipoRegistro.setText("");
		vw_TipoRegistro.setTextColor(Color.BLACK);
		vw_TipoRegistro.setAutoSize(false);

		// The type label always reads PC; on bEhReferencia rows its rect is left empty, so the
		// rect pass hides it.
		vw_TipoRegistro.setText("PC");

		vw_Referencia_ID.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_ID_REF));
		vw_Referencia_ID.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_Referencia_ID
				.calcRefitTextSize("xxxx", "x-x", Rect_RBE_ID_REF.width(),
						Rect_RBE_ID_REF.height(), (float) 0.1, (float) 0.1,
						1000));

		vw_Referencia_ID.setText("");
		vw_Referencia_ID.setTextColor(Color.BLACK);
		vw_Referencia_ID.setAutoSize(true);

		vw_WPTDigitado.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_WPT_NUM_DIGITADO));
		vw_WPTDigitado.setTextSize(TypedValue.COMPLEX_UNIT_PX,vw_WPTDigitado.calcRefitTextSize("xxxx", "WPT 0000",
						Rect_RBE_WPT_NUM_DIGITADO.width(),
						Rect_RBE_WPT_NUM_DIGITADO.height(), (float) 0.1,
						(float) 0.2, 1000));
		vw_WPTDigitado.setText("");
		vw_WPTDigitado.setTextColor(Color.BLACK);

		vw_WPTDigitado.setAutoSize(false);
		vw_HodomO.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_HODOM));
		vw_HodomO.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_HodomO
				.calcRefitTextSize("xxxx", "999.999", Rect_RBE_HODOM.width(),
						Rect_RBE_HODOM.height(), (float) 0.1, (float) 0.2, 1000));

		vw_HodomO.setText("");
		vw_HodomO.setTextColor(Color.BLACK);
		vw_HodomO.setAutoSize(true);

		vw_Wpt_Latitude.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_WPT_LATITUDE));
		vw_Wpt_Latitude.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_Wpt_Latitude
				.calcRefitTextSize("xxxx", "-99.1234567",
						Rect_RBE_WPT_LATITUDE.width(),
						Rect_RBE_WPT_LATITUDE.height(), (float) 0.1,
						(float) 0.3, 1000));
		vw_Wpt_Latitude.setText("");
		vw_Wpt_Latitude.setTextColor(Color.BLACK);
		vw_Wpt_Latitude.setAutoSize(true);

		vw_Wpt_Longitude.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_WPT_LONGITUDE));
		vw_Wpt_Longitude.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_Wpt_Longitude
				.calcRefitTextSize("xxxx", "-99.1234567",
						Rect_RBE_WPT_LONGITUDE.width(),
						Rect_RBE_WPT_LONGITUDE.height(), (float) 0.1,
						(float) 0.3, 1000));

		vw_Wpt_Longitude.setText("");
		vw_Wpt_Longitude.setTextColor(Color.BLACK);
		vw_Wpt_Longitude.setAutoSize(true);

		vw_Wpt_Precisao.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_WPT_PRECISAO));
		vw_Wpt_Precisao.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_Wpt_Precisao
				.calcRefitTextSize("xxxx", "EPE=9999.9m",
						Rect_RBE_WPT_PRECISAO.width(),
						Rect_RBE_WPT_PRECISAO.height(), (float) 0.1,
						(float) 0.3, 1000));
		vw_Wpt_Precisao.setText("");
		vw_Wpt_Precisao.setTextColor(Color.BLACK);
		vw_Wpt_Precisao.setAutoSize(false);


		vw_VeloInst.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_VELO_INST));
		vw_VeloInst.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_VeloInst
				.calcRefitTextSize("xxxx", "i199", Rect_RBE_VELO_INST.width(),
						Rect_RBE_VELO_INST.height(), (float) 0.1, (float) 0.1,
						1000));

		vw_VeloInst.setText("");
		vw_VeloInst.setTextColor(Color.BLACK);
		vw_VeloInst.setAutoSize(false);



		vw_AFER.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_AFERx));
		vw_AFER.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_AFER
				.calcRefitTextSize("xxxx", "AFER", Rect_RBE_AFERx.width(),
						Rect_RBE_AFERx.height(), (float) 0.1, (float) 0.3,
						1000));
		vw_AFER.setText("");
		vw_AFER.setTextColor(Color.YELLOW);

		vw_AFER.setAutoSize(false);


		vw_Conf_Hodom_Decimal.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_CONF_HODOM_DECIMAL));
		vw_Conf_Hodom_Decimal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				vw_Conf_Hodom_Decimal.calcRefitTextSize("xxxx", "xxxxx",
						Rect_RBE_CONF_HODOM_DECIMAL.width(), Rect_RBE_CONF_HODOM_DECIMAL.height(), (float) 0.1, (float) 0.2,1000));
		vw_Conf_Hodom_Decimal.setText("");
		vw_Conf_Hodom_Decimal.setTextColor(Color.BLACK);
		vw_Conf_Hodom_Decimal.setAutoSize(true);

		vw_Conf_Hodom_Decimal_Erro.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_CONF_ERRO_HODOM_DECIMAL));
		vw_Conf_Hodom_Decimal_Erro.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				vw_Conf_Hodom_Decimal_Erro.calcRefitTextSize("xxxx", "xxxxx",
						Rect_RBE_CONF_ERRO_HODOM_DECIMAL.width(), Rect_RBE_CONF_ERRO_HODOM_DECIMAL.height(),(float) 0.2, (float) 0.3, 1000));
		vw_Conf_Hodom_Decimal_Erro.setText("");
		vw_Conf_Hodom_Decimal_Erro.setTextColor(Color.BLACK);
		vw_Conf_Hodom_Decimal_Erro.setAutoSize(true);

		vw_Zera.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_ZERA_HODOM));
		vw_Zera.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_Zera
				.calcRefitTextSize("xxxx", "0.00", Rect_RBE_ZERA_HODOM.width(),
						Rect_RBE_ZERA_HODOM.height(), (float) 0.1, (float) 0.3,
						1000));
		vw_Zera.setText("");
		vw_Zera.setTextColor(Color.YELLOW);

		vw_Zera.setAutoSize(false);


		vw_TipoTrcValor.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_TRC_TIPO_E_VALOR));
		vw_TipoTrcValor.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_TipoTrcValor
				.calcRefitTextSize("xxxx", "xxxxx",
						Rect_RBE_TRC_TIPO_E_VALOR.width(),
						Rect_RBE_TRC_TIPO_E_VALOR.height(), (float) 0.3,
						(float) 0.3, 1000));
		vw_TipoTrcValor.setText("");
		vw_TipoTrcValor.setTextColor(Color.BLACK);

		vw_TipoTrcValor.setAutoSize(true);

		vw_TrcNum.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_TRC_NUM));
		vw_TrcNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_TrcNum
				.calcRefitTextSize("xxxx", "T999", Rect_RBE_TRC_NUM.width(),
						Rect_RBE_TRC_NUM.height(), (float) 0.3, (float) 0.3,
						1000));

		vw_TrcNum.setText("");
		vw_TrcNum.setAutoSize(false);

		vw_Obs.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_OBSERVACAO));
		vw_Obs.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_Obs.calcRefitTextSize(
				"", "xxx9", Rect_RBE_OBSERVACAO.width(),
				Rect_RBE_OBSERVACAO.height(), (float) 0.2, (float) 0.1, 1000));
		vw_Obs.setText("");
		vw_Obs.setTextColor(Color.BLACK);

		vw_Obs.setAutoSize(true);

		vw_HPCent.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_HP_CENT));
		vw_HPCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, vw_HPCent
				.calcRefitTextSize("", "00:00:00.99", Rect_RBE_HP_CENT.width(),
						Rect_RBE_HP_CENT.height(), (float) 0.1, (float) 0.1,
						1000));
		vw_HPCent.setText("");
		vw_HPCent.setTextColor(Color.BLACK);

		vw_HPCent.setAutoSize(false);


		vw_NomeRef.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_NOME_REF));
		vw_NomeRef.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				vw_NomeRef.calcRefitTextSize("xxxx", "xxx9",
						Rect_RBE_NOME_REF.width(), Rect_RBE_NOME_REF.height(),
						(float) 0.3, (float) 0.1, 1000));
		vw_NomeRef.setText("");
		vw_NomeRef.setTextColor(Color.YELLOW);

		vw_NomeRef.setBackgroundColor(Color.BLACK);
		vw_NomeRef.setAutoSize(true);


		vw_NumeroRegistro.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_NUMERO_REGISTRO));

		vw_NumeroRegistro.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				vw_NumeroRegistro.calcRefitTextSize("xxxx", "999",
						Rect_RBE_NUMERO_REGISTRO.width(),
						Rect_RBE_NUMERO_REGISTRO.height(), (float) 0.1,
						(float) 0.2, 1000));
		vw_NumeroRegistro.setText("");
		vw_NumeroRegistro.setTextColor(Color.BLACK);

		vw_NumeroRegistro.setAutoSize(false);

		// First visibility pass: a view is shown only when CalculaRects_Novo gave its rect a size;
		// the data steps below refine this per row.
		vw_Fr_Tela_Tulipa.setVisibility(TelaAux.Visivel(!RectUtil
				.Vazio_Dummy(Rect_RBE_TULIPA_IMG)));
		vw_Fundo_PC.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Fundo_PC)));

		vw_D_Coluna_0.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_ParaClick_ColEsq_ParteCima)));
		vw_E_Coluna_0.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_ParaClick_ColEsq_ParteBaixox)));
		vw_F_Coluna_3.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_ParaClick_ColDir_ParteCima)));

		vw_Img_GIF.setVisibility(TelaAux.Visivel(!RectUtil
				.Vazio_Dummy(Rect_RBE_TULIPA_IMG)));
		vw_Img_Maozinha_Valido.setVisibility(TelaAux.Visivel(!RectUtil
				.Vazio_Dummy(Rect_RBE_TULIPA_IMG)));
		vw_Img_Maozinha_Descarte.setVisibility(TelaAux.Visivel(!RectUtil
				.Vazio_Dummy(Rect_RBE_TULIPA_IMG)));

		vw_Mod_A.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectPixel_From_RectEscala_Zoom_RectBase_Ax)));

		vw_Mod_B.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectPixel_From_RectEscala_Zoom_RectBase_B)));

		vw_Mod_C.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(rectPixel_From_RectEscala_Zoom_RectBase_C)));

		vw_D.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_TRANSICAOx)));
		vw_ImgErro.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_ERRO_RB)));


		vw_Img_i2.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_ICONE_FOTO)));

		vw_Img_i1.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_ICONE_MSG_VOZ)));

		vw_TipoRegistro.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_TIPO_REGISTRO)));

		vw_WPTDigitado.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_WPT_NUM_DIGITADO)));
		vw_HodomO.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_HODOM)));
		vw_Wpt_Latitude.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_WPT_LATITUDE)));
		vw_Wpt_Longitude.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_WPT_LONGITUDE)));
		vw_Wpt_Precisao.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_WPT_PRECISAO)));

		vw_Obs.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_OBSERVACAO)));
		vw_HPCent.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_HP_CENT)));
		vw_VeloInst.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_VELO_INST)));

		vw_B.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_C_ViewBordaRefCompletax)));

		vw_Linha_A.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Linha_A)));
		vw_Linha_B.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Linha_B)));
		vw_Linha_C.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Linha_C)));
		vw_Linha_D.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Linha_D)));
		vw_Linha_E.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Linha_E)));
		vw_Linha_F.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Linha_F)));

		vw_C.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_D_ViewFundoRefUtil)));
		vw_NumeroRegistro.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_NUMERO_REGISTRO)));

		vw_Img_Cureca.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_CURECA_QTDE)));

		vw_AFER.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_AFERx)));

		vw_AFER.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_AFERx)));
		vw_Conf_Hodom_Decimal.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_CONF_HODOM_DECIMAL)));
		vw_Conf_Hodom_Decimal_Erro.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_CONF_ERRO_HODOM_DECIMAL)));
		vw_Zera.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_ZERA_HODOM)));

		vw_TipoTrcValor.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_TRC_TIPO_E_VALOR)));
		vw_TrcNum.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_RBE_TRC_NUM)));


		String sKm;
		// The hodometer column is an integer, formatted with op3Casa_1m for display.
		iHodom = cursor.getInt(cursor.getColumnIndex("RBE_HODOMETRO"));

		sKm = FormatacoesUtils.IntKmToStr(iHodom, EnumKmFormat.op3Casa_1m);


		vw_HodomO.setText(sKm);

		strObs = DBUtilsTotem.getStringNullProtected(cursor, "RBE_OBS");
		vw_Obs.setText(strObs);


		// The record number is the per-type index from LibERoadFacade at this cursor position plus
		// one, so index 0 shows 1; a failed lookup shows xx. The facade is indexed by cursor
		// position, so its entries must line up with cursor rows.
		try {

			iIndPorTipo = LibERoadFacade.getRegRef(cursor.getPosition())
					.getiIndPorTipoRegistro();
			vw_NumeroRegistro.setText("" + (iIndPorTipo + 1));

		} catch (Exception e) {

			vw_NumeroRegistro.setText("xx");
		}


		// The AFER and zero-hodometer labels get fixed text only when their flag column is set;
		// bZera is also passed to the error calculation further down.
		bAfer = RBEDBManager.getBooleanFromBase(cursor, "RBE_EH_AFER");

		if (bAfer) {
			vw_AFER.setVisibility(View.VISIBLE);
			vw_AFER.setText("AFER");
		} else
			vw_AFER.setVisibility(View.INVISIBLE);

		bZera = RBEDBManager.getBooleanFromBase(cursor, "RBE_ZERA_HODOM");


		if (bZera) {

			vw_Zera.setVisibility(View.VISIBLE);
			vw_Zera.setText("0.00");
		} else
			vw_Zera.setVisibility(View.INVISIBLE);

		// Only positive numbers are shown, for example 17 gives "WPT 17"; 0 or a negative value
		// shows xx.
		iAux = DBUtilsTotem.getIntNullProtected(cursor, "RBE_PC_WPT_NUM_DIG");
		if (iAux > 0)
			vw_WPTDigitado.setText("WPT " + iAux);
		else
			vw_WPTDigitado.setText("xx");


		// Counts 1 to 3 pick one of the shared bitmaps; 0 or any value above 3 hides the image.
		int iCureca = cursor.getInt(cursor.getColumnIndex("RBE_CURECA_QTDE"));

		switch (iCureca) {
		case 1:
			vw_Img_Cureca.setVisibility(View.VISIBLE);
			vw_Img_Cureca.setImageBitmap(bmpCurecaUma);
			break;

		case 2:
			vw_Img_Cureca.setVisibility(View.VISIBLE);
			vw_Img_Cureca.setImageBitmap(bmpCurecaDuas);
			break;

		case 3:
			vw_Img_Cureca.setVisibility(View.VISIBLE);
			vw_Img_Cureca.setImageBitmap(bmpCurecaTres);
			break;

		default:
			vw_Img_Cureca.setVisibility(View.GONE);
			break;
		}

		// Not guarded here: if this lookup throws, bindView's handler shows the failure text for
		// the row.
		iHP = LibERoadFacade.getRegRef(cursor.getPosition()).getiHP();

		// With bConferencia, the Trc number, start flag and type come from LibERoadFacade for this
		// position. Otherwise type and start flag come from the row's columns and the number is
		// -2, which never appears because vw_TrcNum is hidden when bConferencia is false.
		if (bConferencia) {
			iTrc_Num = LibERoadFacade.getRegRef(cursor.getPosition()).getlTrc();
			bInicioTrecho = LibERoadFacade.getRegRef(cursor.getPosition()).isbInicioTrecho();
			iTrc_Tipo = LibERoadFacade.getRegRef(cursor.getPosition()).getiTrcTipo();
		} else {

			iTrc_Tipo = DBUtilsTotem.getIntNullProtected(cursor,
					"RBE_TRC_TIPO");
			bInicioTrecho = RBEDBManager.getBooleanFromBase(cursor,
					"RBE_EH_INICIO_TRC");

			iTrc_Num = -2;
			
		}
		
		// The Trc value text is built from the type and the two stored value columns;
		// FormataVel_Tdl_Tnt_Para_Planilha decides how they are rendered.
		iTdl_Tnt_Cent = cursor.getInt(cursor.getColumnIndex("RBE_TRC_TNT_TDL_CENT"));
		iVelMedia_1Casa = cursor.getInt(cursor.getColumnIndex("RBE_TRC_VEL_MEDIA_1_CASA"));

		strTipoTrechoValor = FormataCamposUtils.FormataVel_Tdl_Tnt_Para_Planilha(iTrc_Tipo, iVelMedia_1Casa, iTdl_Tnt_Cent);

		vw_TipoTrcValor.setText(strTipoTrechoValor);

		
		// A reference without a Windows id was inserted locally
		if (DBUtilsTotem.getIntNullProtected(cursor, "RBE_REF_WIN_ID") == -1) {
			vw_HPCent.setText("INSERIDO");
			vw_HPCent.setBackgroundColor(Color.YELLOW);

		} else {
			// The transparent background here clears the yellow that a recycled row may have kept
			// from the INSERIDO case.
			vw_HPCent.setText(FormataNavTotem.strHMSC(iHP));
			vw_HPCent.setBackgroundColor(Color.TRANSPARENT);
		}

		
		// The PMM colour marks only rows that start a Trc of type 0, 1, 2 or 4 when bConferencia
		// is set; every other row keeps white, which is drawn as transparent below. A PMM
		// preference equal to white therefore also comes out transparent.
		iCorFundoPMM = Color.WHITE;
		
		if (bConferencia) {

			if (bInicioTrecho) {

				switch (iTrc_Tipo) {
				
				case 0:
				case 1:
				case 2:
				case 4:
					iCorFundoPMM = Model.getPreferences().getiCorPMM();
					break;

				}

			}
		}	

		
		// The Trc number is shown as T followed by sp_0ux(3, iTrc_Num), in a view sized from the
		// sample T999.
		if (bConferencia) {
			vw_TrcNum.setText("T" + FormatacoesUtils.sp_0ux(3, iTrc_Num));
			vw_TrcNum.setVisibility(View.VISIBLE);

			if (iCorFundoPMM == Color.WHITE) {
				vw_TrcNum.setBackgroundColor(Color.TRANSPARENT);
				vw_TipoTrcValor.setBackgroundColor(Color.TRANSPARENT);
			} else {

				vw_TrcNum.setBackgroundColor(iCorFundoPMM);
				vw_TipoTrcValor.setBackgroundColor(iCorFundoPMM);
			}

		} else {
			vw_TrcNum.setVisibility(View.GONE);
		}


		// In CTE_PROVA_ORG_LEVANTAMENTO mode, the Trc value background is coloured by type 0, 1, 2
		// or 4, and any other type leaves it transparent.
		iCorTrecho = Color.TRANSPARENT;
		
		if(Model.getPreferences().getOpTipoProva().equals(EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO))
		{
			switch (iTrc_Tipo)
			{
				case 1:
					iCorTrecho = context.getResources().getColor(R.color.verde_dialog_2);
					break;

				case 0:
					iCorTrecho = context.getResources().getColor(R.color.amarelo);
					break;

				case 2:
					iCorTrecho = context.getResources().getColor(R.color.rosa_claro);
					break;

				case 4:
					iCorTrecho = context.getResources().getColor(R.color.vermelho_dialog_1);
					break;
			}
			
			vw_TipoTrcValor.setBackgroundColor(iCorTrecho);
		}	
		
		iVelInst = cursor.getInt(cursor.getColumnIndex("RBE_VELO_INST"));



		// Instant speed shows as i followed by the value, for example "i87", only when
		// isVelInstValida accepts it; otherwise the text is cleared.
		boolean bVeloInstValida = DBAppTotemUtils.isVelInstValida(iVelInst);
		if (bVeloInstValida) {
			vw_VeloInst.setText("i" + iVelInst);
		} else {
			vw_VeloInst.setText("");
		}

		// The ID field needs both the preference and bConferencia; otherwise GONE overrides the
		// rect pass.
		if (Model.getPreferences().isbMostraRefID() && bConferencia) {
			vw_Referencia_ID.setText("ID "+ DBUtilsTotem.getIntNullProtected(cursor, "RBE_ORDER_ID"));
			vw_Referencia_ID.setVisibility(View.VISIBLE);

		} else {

			vw_Referencia_ID.setVisibility(View.GONE);
		}

		// An empty name hides the view, so its black background is not drawn as an empty bar.
		strNomeRef = DBUtilsTotem.getStringNullProtected(cursor, "RBE_NOME_REF");

		if (StringUtilTotem.StringVazia(strNomeRef)) {
			vw_NomeRef.setVisibility(View.GONE);
		} else {
			vw_NomeRef.setVisibility(View.VISIBLE);
			vw_NomeRef.setText(strNomeRef);
		}


		dLatitudeTemp = DBUtilsTotem.getDoubleNullProtected(cursor,	"RBE_WPT_LATITUDE");
		dLongitudeTemp = DBUtilsTotem.getDoubleNullProtected(cursor, "RBE_WPT_LONGITUDE");
		fWptPrecisaoTemp = DBUtilsTotem.getDoubleNullProtected(cursor,"RBE_WPT_PRECISAO");


		// Coordinates are formatted only when isWPTValido accepts the pair; a formatting error
		// leaves "pane" in the latitude field.
		if (DBAppTotemUtils.isWPTValido(dLatitudeTemp, dLongitudeTemp)) {

			try {

				String strAuxLat = GPSUtil.LatLonToStr(dLatitudeTemp, true);
				vw_Wpt_Latitude.setText(strAuxLat);

				String strAuxLon = GPSUtil.LatLonToStr(dLongitudeTemp, false);
				vw_Wpt_Longitude.setText(strAuxLon);


				String strWPT_Precisao = FormataNavTotem.strDecimal(fWptPrecisaoTemp, EnumCasasDecimais.CTE_HUMA_CASA, false);

				vw_Wpt_Precisao.setText("Epe=" + strWPT_Precisao + "m");

			} catch (Exception e) {

				vw_Wpt_Latitude.setText("pane");
			}

		} else {

			// Without a valid waypoint, only the latitude field is kept, forced visible and
			// carrying "wpt vazio".
			vw_Wpt_Latitude.setVisibility(View.VISIBLE);
			vw_Wpt_Latitude.setText("wpt vazio");

			vw_Wpt_Longitude.setVisibility(View.GONE);
			vw_Wpt_Precisao.setVisibility(View.GONE);
		}

		// The Bloco button appears only on rows inside a marked Bloco. setBackgroundDrawable
		// replaces the magenta colour set just before it with the Bloco shape.
		if(isBlocoMarcado()){ 
		
			if(isPositionInsideBloco(cursor.getPosition())){
				
				vw_ImgPopupBloco.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_IMG_POPUP_BLOCO));
				vw_ImgPopupBloco.setBackgroundColor(Color.MAGENTA);

				vw_ImgPopupBloco.setImageBitmap(mBmpCtes.getBmpImgmenu_100_preto_menu_principal());
				
				vw_ImgPopupBloco.setBackgroundDrawable(DrawUtils.RectRoundCorner(mRegRoundRect_PopupBloco));				
				
				vw_ImgPopupBloco.setVisibility(View.VISIBLE);
				
			}
			else{
				
				vw_ImgPopupBloco.setVisibility(View.GONE);
				
			}
			
		}
		else{

			vw_ImgPopupBloco.setVisibility(View.GONE);
			
		}
		
		// Reset for every row, so neither a PC row nor a row bound without bConferencia inherits
		// the previous row's state.
		bConfErroVisivel = false;
		
		if(bConferencia)
		{	
			dKmConfAparenteAux = DBUtilsTotem.getDoubleNullProtected(cursor, "RBE_CONF_HODOM_APARENTE_DECIMAL");
			
			
			bConfErroVisivel = DBAppTotemUtils.isConferenciaValida(dKmConfAparenteAux); 
			
			// The error is computed from the hodometer, the apparent reading and bZera even when
			// the reading is invalid; it is only displayed when the reading is valid.
			dConfErroMetros = DBAppTotemUtils.CalculaErroConf_FORA(iHodom, dKmConfAparenteAux, bZera);

			if(bConfErroVisivel)
			{
				// With isbConfEmCm, both values are shown with one decimal and the error is
				// signed. Otherwise both pass through TruncaHodometro: the reading is formatted
				// like the hodometer and the error by strNumComSinal.
				boolean bAux = Model.getPreferences().isbConfEmCm();
				if(bAux)	{
					vw_Conf_Hodom_Decimal.setText(FormataNavTotem.strDecimal(dKmConfAparenteAux, EnumCasasDecimais.CTE_HUMA_CASA, false));
					
					vw_Conf_Hodom_Decimal_Erro.setText(FormataNavTotem.strDecimal(dConfErroMetros, EnumCasasDecimais.CTE_HUMA_CASA, true));
				}
				else {
					
					vw_Conf_Hodom_Decimal.setText(FormatacoesUtils.IntKmToStr( TCalculoUtils.TruncaHodometro(dKmConfAparenteAux), 
																				EnumKmFormat.op3Casa_1m));
					
					vw_Conf_Hodom_Decimal_Erro.setText(FormataNavTotem.strNumComSinal(TCalculoUtils.TruncaHodometro(dConfErroMetros)));
				}
				
				
				GradientDrawable drReturn;
				TRegBordaCfg RegBordaCfg_Local;

				// Background by error band: above 0.5 uses the laranja_claro resource, below -0.5
				// green, anything between yellow; 1.2 gives laranja_claro, -0.9 green and 0.3
				// yellow. Each band builds a new config from RegRoundRect_Aux and colours that new
				// object, not the template.
				if( TCalculoUtils.Double_A_Maior_B(dConfErroMetros, 0.5))
				{
					RegBordaCfg_Local = new TRegBordaCfg(RegRoundRect_Aux);
						
					RegBordaCfg_Local.setiCor_FundoShape(context.getResources().getColor(R.color.laranja_claro));
					RegBordaCfg_Local.setiCor_BordaShape(Color.BLACK);
					drReturn = DrawUtils.RectRoundCorner(RegBordaCfg_Local);
					drawAux = drReturn;
					
				}	
				else if( TCalculoUtils.Double_A_Menor_B(dConfErroMetros, -0.5))
				{
					RegBordaCfg_Local = new TRegBordaCfg(RegRoundRect_Aux);
						
					RegBordaCfg_Local.setiCor_FundoShape(Color.GREEN);
					RegBordaCfg_Local.setiCor_BordaShape(Color.BLACK);
					drReturn = DrawUtils.RectRoundCorner(RegBordaCfg_Local);
					drawAux = drReturn;
					
				}	
				else
				{
					RegBordaCfg_Local = new TRegBordaCfg(RegRoundRect_Aux);
						
					RegBordaCfg_Local.setiCor_FundoShape(Color.YELLOW);
					RegBordaCfg_Local.setiCor_BordaShape(Color.BLACK);
					drReturn = DrawUtils.RectRoundCorner(RegBordaCfg_Local);
					drawAux = drReturn;
				}
				
				
				vw_Conf_Hodom_Decimal_Erro.setBackgroundDrawable(drReturn);
			} 
		}	
		
		// Both fields share bConfErroVisivel, so they are shown or hidden together, and they are
		// hidden on every row bound without bConferencia, where the flag stays false.
		vw_Conf_Hodom_Decimal.setVisibility(TelaAux.Visivel(bConfErroVisivel));
		vw_Conf_Hodom_Decimal_Erro.setVisibility(TelaAux.Visivel(bConfErroVisivel));

		// The capture button is the complement: it shows only with bConferencia, when no valid
		// reading exists yet, and when the capture preference asks for a button. Its rect overlaps
		// the two reading fields, which are hidden in exactly that case.
		if(bConferencia == false || bConfErroVisivel == true || !Model.getPreferences().getOpCapturaMaozinhaClickOuLong().isShowBotao())
		{
			vw_ImgCapturaManual.setVisibility(View.GONE);
		}	
		else
		{
			vw_ImgCapturaManual.setVisibility(View.VISIBLE);

			vw_ImgCapturaManual.setBackgroundDrawable(DrawUtils.RectRoundCorner(mRegRoundRect_CapturaManual));
			vw_ImgCapturaManual.setImageBitmap(mBmpCtes.getBmpImgmenu_100_preto_largada_manual());
			
			// Padding is twice the line thickness of the popup menu config, the same value the
			// menu button uses below.
			iAux = mRegRoundRect_PopupMenu.getiShapeLineEspessuraPx() * 2;
			vw_ImgCapturaManual.setPadding(iAux, iAux, iAux, iAux);
			
		}	
		
		
		// A null modifier bitmap hides its overlay; a throwable here is ignored and leaves the
		// view as the rect pass set it.
		try {
			Bitmap bmpModificadorAux_Local;
			
			bmpModificadorAux_Local = RegMod_Ax.getBmpGIFAberta();

			if (bmpModificadorAux_Local == null)
				vw_Mod_A.setVisibility(View.GONE);
			else {
				vw_Mod_A.setImageBitmap(bmpModificadorAux_Local);
				vw_Mod_A.setVisibility(View.VISIBLE);
			}

		} catch (Throwable e) {
			
			
		}
		
		try {
			
			Bitmap bmpModificadorAux_Local_B;
			
			
			bmpModificadorAux_Local_B = RegMod_B.getBmpGIFAberta();

			if (bmpModificadorAux_Local_B == null)
				vw_Mod_B.setVisibility(View.GONE);
			else {
				vw_Mod_B.setImageBitmap(bmpModificadorAux_Local_B);
				vw_Mod_B.setVisibility(View.VISIBLE);
			}

		} catch (Throwable e) {
			
			
		}
		
		
		try {
			
			Bitmap bmpModificadorAux_Local_C;
			
			
			bmpModificadorAux_Local_C = RegMod_C.getBmpGIFAberta();

			if (bmpModificadorAux_Local_C == null)
				vw_Mod_C.setVisibility(View.GONE);
			else {
				vw_Mod_C.setImageBitmap(bmpModificadorAux_Local_C);
				vw_Mod_C.setVisibility(View.VISIBLE);
			}

		} catch (Throwable e) {
			
			
		}
		
		Bitmap bmpAux_Local;
		
		try {

			// The tulip image uses the stored bitmap first, then the placeholder bmpVazio, and
			// otherwise hides the view; the two hand images below follow the same null check
			// without a placeholder.
			bmpAux_Local = RBEDBManager.getBitmap_Tulipa_IMG_GIF(cursor, 100, 100);

			if (bmpAux_Local == null) {
				
				if(bmpVazio == null)
					vw_Img_GIF.setVisibility(View.GONE);
				else
					vw_Img_GIF.setImageBitmap(bmpVazio);									
				
			}
			else {
				vw_Img_GIF.setImageBitmap(bmpAux_Local);
				vw_Img_GIF.setVisibility(View.VISIBLE);
			
			}
			
		} catch (Throwable e) {
			
			
		}
		

		try {

			bmpAux_Local = RBEDBManager.getBitmap_MAO_LIVRE_DESCARTE(cursor, 100, 100);

			if (bmpAux_Local == null) {
				vw_Img_Maozinha_Descarte.setVisibility(View.GONE);
				
			}
			else {
				vw_Img_Maozinha_Descarte.setImageBitmap(bmpAux_Local);
				vw_Img_Maozinha_Descarte.setVisibility(View.VISIBLE);
			}

		} catch (Throwable e) {
			
			
		}

		try {

			bmpAux_Local = RBEDBManager.getBitmap_MAO_LIVRE_VALIDA(cursor, 100, 100);

			if (bmpAux_Local == null) {
				vw_Img_Maozinha_Valido.setVisibility(View.GONE);
				
			}
			else {
				vw_Img_Maozinha_Valido.setImageBitmap(bmpAux_Local);
				vw_Img_Maozinha_Valido.setVisibility(View.VISIBLE);
			}

		} catch (Throwable e) {
			
			
		}		
		
		// The photo icon ends hidden on every row here, whatever its rect.
		vw_Img_i2.setVisibility(View.GONE);
	
		// The menu button is laid out again and shown on every row that reaches this point; both
		// layout branches give its rect a size.
		vw_ImgMenuPopup.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_RBE_IMG_MENU_POPUP));
		vw_ImgMenuPopup.setVisibility(View.VISIBLE);

		vw_ImgMenuPopup.setBackgroundDrawable(DrawUtils.RectRoundCorner(mRegRoundRect_PopupMenu));
				
		vw_ImgMenuPopup.setImageBitmap(mBmpCtes.getBmpImgmenu_100_preto_menu_auxiliar());
		
		iAux = mRegRoundRect_PopupMenu.getiShapeLineEspessuraPx() * 2;
		vw_ImgMenuPopup.setPadding(iAux, iAux, iAux, iAux);

		// The audio icon shows only when the voice blob has more than 10 bytes; null or shorter
		// blobs hide it, and a read error leaves the rect-pass result.
		try {

			byte[] byArrayAux = cursor.getBlob(cursor.getColumnIndex("RBE_MSG_VOZ"));

			if (byArrayAux == null)
				vw_Img_i1.setVisibility(View.GONE);
			else if (byArrayAux.length <= 10)
				vw_Img_i1.setVisibility(View.GONE);
			else {
				vw_Img_i1.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {

		}
		
		// The transition indicator needs automatic advance enabled and this row at
		// iItemPosition_Em_Transicao.
		if (Model.getPreferences().isbRoadBookAvancoAutomatico()) {

			if (cursor.getPosition() == iItemPosition_Em_Transicao)
				vw_D.setVisibility(View.VISIBLE);
			else
				vw_D.setVisibility(View.GONE);

		} else
			vw_D.setVisibility(View.GONE);

		// The error icon shows whenever the facade's error for this position is anything but
		// CTE_RBERRO_NONE_OK; a failed lookup hides it.
		try {
			boolean bOk = LibERoadFacade.getRegRef(cursor.getPosition())
					.getRegErroRB().getOpErro()
					.equals(EnumTipoRBErro.CTE_RBERRO_NONE_OK);

			if (bOk)
				vw_ImgErro.setVisibility(View.GONE);
			else
				vw_ImgErro.setVisibility(View.VISIBLE);

		} catch (Exception e) {

			vw_ImgErro.setVisibility(View.GONE);
		}



		// Border precedence: the selected position wins; otherwise Bloco membership decides (Bloco
		// colour inside, branco outside), then the manual-move colour when no Bloco is marked,
		// else branco. bEhReferencia and PC rows apply the same rule.
		iCorBorda_Normal = context.getResources().getColor(R.color.branco);

		iCorBorda_Selected = context.getResources().getColor(R.color.vermelho_dialog_3);

		if (isBlocoMarcado()) {


			if (isPositionInsideBloco(cursor.getPosition())) {


				iCorBorda_Normal = iCorBlocoSelecionado;

			} else {


				iCorBorda_Normal = context.getResources().getColor(R.color.branco);
			}

		} else {
			if (RB.getOpRBEstadoAtual().equals(EnumRBEstado.MOVE_MANUAL)) {
				iCorBorda_Normal = context.getResources().getColor(R.color.verde_claro_medio);
			}
		}

		if (bEhReferencia) {
			if (cursor.getPosition() == iItemPosition_SelectedTotem) {
				vw_A.setBackgroundColor(iCorBorda_Selected);
			} else {
				vw_A.setBackgroundColor(iCorBorda_Normal);
			}

		} else {
			if (cursor.getPosition() == iItemPosition_SelectedTotem) {
				vw_A.setBackgroundColor(iCorBorda_Selected);
			} else {
				vw_A.setBackgroundColor(iCorBorda_Normal);
			}

		}


		// Fill precedence: Bloco membership overrides the due-row colour, which overrides the
		// defaults (white for bEhReferencia rows, the PC preference colour for others). While a
		// Bloco is marked, rows outside it lose even the due-row colour and turn branco.
		iCorFundoRef_Normal = Color.WHITE;
		iCorFundoPC_Normal = Model.getPreferences().getiCorPC();

		if (cursor.getPosition() == iItemPosition_Obj_Da_Vez) {

			iCorFundoRef_Normal = Model.getPreferences().getiCorRefDaVez();
			iCorFundoPC_Normal = Model.getPreferences().getiCorRefDaVez();

		}
		
		if (isBlocoMarcado()) {
			
			if(isPositionInsideBloco(cursor.getPosition())){

				iCorFundoPC_Normal = iCorBlocoSelecionado;
				iCorFundoRef_Normal = iCorBlocoSelecionado;

			}
			else{
				
				iCorFundoRef_Normal = context.getResources().getColor(R.color.branco);
				iCorFundoPC_Normal = context.getResources().getColor(R.color.branco);
				
			}
			
		}	
		
		// bEhReferencia rows paint the fill and the three touch areas with the reference colour;
		// PC rows use the PC colour, though their touch-area rects are empty and those views
		// hidden.
		if (bEhReferencia) {
			
			vw_C.setBackgroundColor(iCorFundoRef_Normal);
			vw_D_Coluna_0.setBackgroundColor(iCorFundoRef_Normal);
			vw_E_Coluna_0.setBackgroundColor(iCorFundoRef_Normal);
			vw_F_Coluna_3.setBackgroundColor(iCorFundoRef_Normal);
			
		}
		else {
			
			vw_C.setBackgroundColor(iCorFundoPC_Normal);

			vw_D_Coluna_0.setBackgroundColor(iCorFundoPC_Normal);
			vw_E_Coluna_0.setBackgroundColor(iCorFundoPC_Normal);

			vw_F_Coluna_3.setBackgroundColor(iCorFundoPC_Normal);
		}
		

		// Tulip frame or PC centre background: the receptive colour wins, then the conferido
		// colour when a valid reading is shown, otherwise the row's fill colour.
		if (cursor.getPosition() == iItemPosition_Obj_Receptivo && bEhReferencia) {
			
			vw_Fr_Tela_Tulipa.setBackgroundColor(Model.getPreferences().getiCorRefReceptiva());

		} else if (cursor.getPosition() == iItemPosition_Obj_Receptivo && !bEhReferencia) {
			
			vw_Fundo_PC.setBackgroundColor(Model.getPreferences()
					.getiCorRefReceptiva());

		} else {

			if (bEhReferencia) {
				if (bConfErroVisivel)
					vw_Fr_Tela_Tulipa.setBackgroundColor(Model
							.getPreferences().getiCorObjConferido());
				else
					vw_Fr_Tela_Tulipa.setBackgroundColor(iCorFundoRef_Normal);
			} else {
				if (bConfErroVisivel)
					vw_Fundo_PC.setBackgroundColor(Model.getPreferences()
							.getiCorObjConferido());
				else
					vw_Fundo_PC.setBackgroundColor(iCorFundoPC_Normal);
			}

		}
		
	}

	
	/**
	 * Zeroes the rects that only some layout branches fill, so a rect from the previously bound
	 * row cannot leak into this one. The touch-area rects, the photo icon rect and the column
	 * rects are not cleared here, because every call sets them in both branches.
	 */
	private void LimpaRects(){
		
		Rect_ID_Banco_Debug.set(0, 0, 0, 0);
		Rect_ID_Debug_Ram.set(0, 0, 0, 0);
		
		Rect_RBE_TRC_TIPO_E_VALOR.set(0, 0, 0, 0);
		Rect_RBE_TRC_NUM.set(0, 0, 0, 0);

		Rect_RBE_CURECA_QTDE.set(0, 0, 0, 0);
		Rect_RBE_ZERA_HODOM.set(0, 0, 0, 0);
		Rect_RBE_AFERx.set(0, 0, 0, 0);
		Rect_RBE_CONF_HODOM_DECIMAL.set(0, 0, 0, 0);
		Rect_RBE_CONF_ERRO_HODOM_DECIMAL.set(0, 0, 0, 0);

		Rect_RBE_ID_REF.set(0, 0, 0, 0);

		Rect_RBE_TIPO_REGISTRO.set(0, 0, 0, 0);
		Rect_RBE_WPT_NUM_DIGITADO.set(0, 0, 0, 0);
		Rect_RBE_HODOM.set(0, 0, 0, 0);
		
		Rect_RBE_WPT_LATITUDE.set(0, 0, 0, 0);
		Rect_RBE_WPT_LONGITUDE.set(0, 0, 0, 0);
		Rect_RBE_WPT_PRECISAO.set(0, 0, 0, 0);

		Rect_RBE_ICONE_MSG_VOZ.set(0, 0, 0, 0);
		Rect_RBE_OBSERVACAO.set(0, 0, 0, 0);
		Rect_RBE_HP_CENT.set(0, 0, 0, 0);
		Rect_RBE_NOME_REF.set(0, 0, 0, 0);

		Rect_RBE_TRANSICAOx.set(0, 0, 0, 0);
		Rect_RBE_ERRO_RB.set(0, 0, 0, 0);

		Rect_RBE_VELO_INST.set(0, 0, 0, 0);
		Rect_RBE_TULIPA_IMG.set(0, 0, 0, 0);
		Rect_Fundo_PC.set(0, 0, 0, 0);
		Rect_RBE_IMG_MENU_POPUP.set(0, 0, 0, 0);

		Rect_RBE_IMG_CAPTURA_MANUAL.set(0, 0, 0, 0);

		Rect_RBE_IMG_POPUP_BLOCO.set(0, 0, 0, 0);
		
		Rect_C_ViewBordaRefCompletax.set(0, 0, 0, 0);
		Rect_Linha_A.set(0, 0, 0, 0);
		Rect_Linha_B.set(0, 0, 0, 0);
		Rect_Linha_C.set(0, 0, 0, 0);
		Rect_Linha_D.set(0, 0, 0, 0);
		Rect_Linha_E.set(0, 0, 0, 0);
		Rect_Linha_F.set(0, 0, 0, 0);

		Rect_D_ViewFundoRefUtil.set(0, 0, 0, 0);
		Rect_RBE_NUMERO_REGISTRO.set(0, 0, 0, 0);

	}	

	/**
	 * Computes every rect for the row from miLarguraPixel, the test mode, the margin and
	 * bEhReferencia. It only writes fields, which binding reads right after the call.
	 */
	private void CalculaRects_Novo(int iMargemLateral){
		
		LimpaRects(); 
		
		
		int iTipo;
		int iLarguraDentroScroll = miLarguraPixel - iFolgaScroll; 

		// CTE_PROVA_ORG_CONFERENCIA gives layout type 1, and every other mode gives type 0; for
		// CTE_PROVA_ORG_LEVANTAMENTO the margin is zeroed here as well as in bindView_Local.
		switch (Model.getPreferences().getOpTipoProva()) {
	
			case CTE_PROVA_ORG_LEVANTAMENTO:
				
				iTipo = 0;
				iMargemLateral = 0;
			
				break;
				
			case CTE_PROVA_ORG_CONFERENCIA:
				
				iTipo = 1;
					
				break;
				
			default:

				iTipo = 0;
				
		}

		int iLarguraUtil = iLarguraDentroScroll - iMargemLateral;
		
		int iAltura;

		// Height follows the width after the margin: 4/12 (one third) for type 1 and 4/9
		// otherwise, truncated by integer division; a usable width of 1080 px gives 360 px and 480
		// px.
		if (iTipo == 1)

			iAltura = iLarguraUtil * 4 / 12;
		else
			iAltura = iLarguraUtil * 4 / 9;

	
		
		// bEhReferencia rows take the full height; PC rows are shorter, 75% for type 1 and 60%
		// otherwise, so 480 × 0.60 gives 288 px. The width always stays the full in-scroll width.
		if (bEhReferencia)
			Rect_A_ListItemTotal.set(0, 0, iLarguraDentroScroll, iAltura);
		else {
			

		if (iTipo == 1) {
				Rect_A_ListItemTotal.set(0, 0, iLarguraDentroScroll,  (int) (iAltura * 0.75));	
		}
		else {
				Rect_A_ListItemTotal.set(0, 0, iLarguraDentroScroll,  (int) (iAltura * 0.60));					
		}
							
		}
			
		Rect_B_ListItemDisponivelSemMargem.set(Rect_A_ListItemTotal);

		// Half the margin is passed, matching iLarguraUtil, which subtracted the whole margin
		// once; a margin of 40 passes 20.
		RectUtil.TiraDirEsq(Rect_B_ListItemDisponivelSemMargem, iMargemLateral / 2);

		Rect_C_ViewBordaRefCompletax.set(Rect_B_ListItemDisponivelSemMargem);
		RectUtil.TiraTodosLados(Rect_C_ViewBordaRefCompletax, iEspessuraExtraForaLinha);

		Rect_D_ViewFundoRefUtil.set(Rect_C_ViewBordaRefCompletax);
		RectUtil.TiraTodosLados(Rect_D_ViewFundoRefUtil, iEspessuraLinha);

		RectDisponivel_Total.set(Rect_D_ViewFundoRefUtil);

		// Type 1 splits the inner area with weight 0.75 for the main region, and the rest becomes
		// the extra column. Type 0 uses the whole area and leaves the extra column empty, so its
		// fields stay hidden.
		if (iTipo == 1) {
			RectUtil.DistribuiHorizontalPesoEsq(RectDisponivel_Obj_Normal, (float) 0.75, RectDisponivel_Extra_Conf_Coluna_4, RectDisponivel_Total, 0, true);
		} else {
			RectDisponivel_Extra_Conf_Coluna_4.set(0, 0, 0, 0);
			RectDisponivel_Obj_Normal.set(RectDisponivel_Total);
		}

		if (bEhReferencia) {
			
			// bEhReferencia layout: three columns; the left column's halves become touch areas
			// before it is split further.
			RectUtil.DistribuiHorizontalTres(RectEsq, RectCentro, RectDir,RectDisponivel_Obj_Normal, (float) 0.0, true);
			
			RectUtil.DistribuiVerticalPesoCima(Rect_ParaClick_ColEsq_ParteCima, (float) 0.5, Rect_ParaClick_ColEsq_ParteBaixox,  RectEsq, true);

			
			// Only the upper half of the right column becomes a touch area; the lower half goes
			// into this throwaway rect.
			Rect rectColDirAux = new Rect();
			
			RectUtil.DistribuiVerticalPesoCima(Rect_ParaClick_ColDir_ParteCima, (float) 0.5, rectColDirAux, RectDir, true);

			
			// Divider A takes iEspessuraLinha pixels at the left column's right edge and divider B
			// the same at the right column's left edge; TiraDir and TiraEsq get the same width so
			// the content areas start past the dividers.
			Rect_Linha_A.set(RectEsq);
			Rect_Linha_A.left = RectEsq.right - iEspessuraLinha;
			RectUtil.TiraDir(RectEsq, iEspessuraLinha);

			Rect_Linha_B.set(RectDir);
			Rect_Linha_B.right = RectDir.left + iEspessuraLinha;
			RectUtil.TiraEsq(RectDir, iEspessuraLinha);

			
			
			// Left column quarters: hodometer, cureca image, AFER and ZERA side by side, then the
			// Trc value.
			RectUtil.DistribuiVerticalQuatro(parRectA, parRectB, parRectC,
					parRectD, RectEsq);

			Rect_RBE_HODOM.set(parRectA);
			Rect_RBE_CURECA_QTDE.set(parRectB); 
			
			RectUtil.DistribuiHorizontal(Rect_RBE_AFERx, Rect_RBE_ZERA_HODOM, parRectC, (float) 0.0, true);
			
			Rect_RBE_TRC_TIPO_E_VALOR.set(parRectD);

			RectUtil.DistribuiVerticalQuatro(parRectA, parRectB, parRectC, parRectD, RectCentro);

			// The tulip spans the top three quarters of the centre column (top of A to bottom of
			// C). The record number sits in its bottom-right corner, 32% wide and 25% high; a 300
			// × 200 tulip gives a 96 × 50 corner.
			Rect_RBE_TULIPA_IMG.set(parRectA);
			Rect_RBE_TULIPA_IMG.bottom = parRectC.bottom;
					
			Rect_RBE_NUMERO_REGISTRO.set(Rect_RBE_TULIPA_IMG);
			
			Rect_RBE_NUMERO_REGISTRO.left = Rect_RBE_NUMERO_REGISTRO.right - (int) (Rect_RBE_TULIPA_IMG.width() * (float) 0.32);
			Rect_RBE_NUMERO_REGISTRO.top = Rect_RBE_NUMERO_REGISTRO.bottom - (int) (Rect_RBE_TULIPA_IMG.height() * (float) 0.25);						


			// Last centre quarter: a horizontal divider along its top, then instant speed (weight
			// 0.4) beside the Trc number, with a vertical divider at the end of the speed rect.
			Rect_Linha_C.set(parRectD);
			Rect_Linha_C.bottom = Rect_Linha_C.top + iEspessuraLinha;
			RectUtil.TiraCima(parRectD, iEspessuraLinha);
			
			RectUtil.DistribuiHorizontalPesoEsq(
					Rect_RBE_VELO_INST, (float) 0.4, 
					Rect_RBE_TRC_NUM, parRectD, (float) 0.0, true);
			
			// The debug rects reuse existing areas; their views stay hidden unless the failure
			// handler reveals idRBE_ID_Banco.
			Rect_ID_Banco_Debug.set(parRectD);
			Rect_ID_Debug_Ram.set(parRectA);
			
			Rect_Linha_D.set(Rect_RBE_VELO_INST);
			Rect_Linha_D.left = Rect_Linha_D.right - iEspessuraLinha;
			RectUtil.TiraDir(Rect_RBE_VELO_INST, iEspessuraLinha);
			
			// Right column quarters: observation and name, with the lower two joined into one area
			// shared by the Bloco button and, side by side, the photo and audio icons.
			RectUtil.DistribuiVerticalQuatro(parRectA, parRectB, parRectC, parRectD, RectDir);

			Rect_RBE_OBSERVACAO.set(parRectA);
			Rect_RBE_NOME_REF.set(parRectB);

			parRect_C_Mais_D.set(parRectC);
			parRect_C_Mais_D.bottom = parRectD.bottom;

			Rect_RBE_IMG_POPUP_BLOCO.set(parRect_C_Mais_D);
			RectUtil.TiraTodosLados(Rect_RBE_IMG_POPUP_BLOCO, iPx10mm / 20);
		
			RectUtil.DistribuiHorizontal(Rect_RBE_ICONE_FOTO, Rect_RBE_ICONE_MSG_VOZ, parRect_C_Mais_D, (float) 0.0, true);
			
			RectUtil.Enquadra(Rect_RBE_ICONE_MSG_VOZ);
			RectUtil.Enquadra(Rect_RBE_ICONE_FOTO);


			// Latitude and longitude reuse the second and third slices only when the preference
			// asks; otherwise their rects stay empty from LimpaRects. Precision is never laid out
			// for bEhReferencia rows.
			if (Model.getPreferences().isbMostraRefLatLon()) {
			
				Rect_RBE_WPT_LATITUDE.set(parRectB);
				Rect_RBE_WPT_LONGITUDE.set(parRectC);
			
			}
			
			// The menu button takes the left half of the last slice, stretched up to the top of
			// the third slice and inset by 0.5 mm; the ID rect fills the whole last slice.
			RectUtil.DistribuiHorizontal(parRectD_Esquerda, parRectD_Direita,  parRectD, (float) 0.0, true);
			
			Rect_RBE_IMG_MENU_POPUP.set(parRectD_Esquerda);
			Rect_RBE_IMG_MENU_POPUP.top = parRectC.top;
			RectUtil.TiraTodosLados(Rect_RBE_IMG_MENU_POPUP,  iPx10mm / 20);	
			
			Rect_RBE_ID_REF.set(parRectD);
			
		}
		else {


			// PC layout: the same three columns and dividers, but all three touch areas are
			// emptied.
			RectUtil.DistribuiHorizontalTres(RectEsq, RectCentro, RectDir, RectDisponivel_Obj_Normal, (float) 0.0, true);

			
			
			Rect_ParaClick_ColEsq_ParteCima.set(0, 0, 0,0);
			
			Rect_ParaClick_ColEsq_ParteBaixox.set(0, 0, 0,0);
			
			Rect_ParaClick_ColDir_ParteCima.set(0 ,0, 0, 0);
			
			Rect_Linha_A.set(RectEsq);
			Rect_Linha_A.left = RectEsq.right - iEspessuraLinha;
			RectUtil.TiraDir(RectEsq, iEspessuraLinha);

			Rect_Linha_B.set(RectDir);
			Rect_Linha_B.right = RectDir.left + iEspessuraLinha;
			RectUtil.TiraEsq(RectDir, iEspessuraLinha);

			// Left column: the top 33% holds the hodometer, and the rest (parRectD) is split into
			// three slices for latitude, longitude and precision.
			RectUtil.DistribuiVerticalPesoCima(
					parRectA, (float) 0.33, 
					parRectD, RectEsq, true);

			Rect_RBE_HODOM.set(parRectA); 

			
			RectUtil.DistribuiVerticalTresPesoMeio( 
					parRectA,
					parRectB,
					(float) 0.33, 
					parRectC,
					parRectD,
					true);  

			Rect_RBE_WPT_LATITUDE.set(parRectA);
			Rect_RBE_WPT_LONGITUDE.set(parRectB);
			Rect_RBE_WPT_PRECISAO.set(parRectC);			
			

			
			
			// Centre column: the top 70% holds the type label and the whole column serves as the
			// PC background; the bottom part gets a top divider, then the typed waypoint number
			// (weight 0.6) beside the record number.
			RectUtil.DistribuiVerticalPesoCima(
					parRectA, (float) 0.7, 
					parRectB, RectCentro, true);
			
			Rect_Fundo_PC.set(RectCentro);

			Rect_RBE_TIPO_REGISTRO.set(parRectA);

			Rect_Linha_C.set(parRectB);
			Rect_Linha_C.bottom = Rect_Linha_C.top + iEspessuraLinha;
			RectUtil.TiraCima(parRectB, iEspessuraLinha);

			RectUtil.DistribuiHorizontalPesoEsq(
					Rect_RBE_WPT_NUM_DIGITADO, (float) 0.6, 
					Rect_RBE_NUMERO_REGISTRO, parRectB, (float) 0.0, true); 

			Rect_Linha_D.set(Rect_RBE_WPT_NUM_DIGITADO);
			Rect_Linha_D.left = Rect_Linha_D.right - iEspessuraLinha;
			RectUtil.TiraDir(Rect_RBE_WPT_NUM_DIGITADO, iEspessuraLinha);			
			
			// Right column: the top 30% holds the observation. A separate split at 0.55 puts the
			// menu and Bloco buttons side by side in the lower part, each inset by 0.5 mm.
			RectUtil.DistribuiVerticalPesoCima(parRectA, (float) 0.3, parRectB,
					RectDir, true);

			Rect_RBE_OBSERVACAO.set(parRectA); 
			
			Rect rectColDirAux = new Rect();
			Rect rectDirBase_Aux = new Rect();
			
			RectUtil.DistribuiVerticalPesoCima(rectColDirAux, (float) 0.55, rectDirBase_Aux, RectDir, true);

			RectUtil.DistribuiHorizontal(Rect_RBE_IMG_MENU_POPUP, Rect_RBE_IMG_POPUP_BLOCO, rectDirBase_Aux, (float)0.0,
			true);

			RectUtil.TiraTodosLados(Rect_RBE_IMG_MENU_POPUP, iPx10mm / 20);			
			RectUtil.TiraTodosLados(Rect_RBE_IMG_POPUP_BLOCO, iPx10mm / 20);			

			// The lower 70% (parRectB) is split for photo and audio icons, but the photo rect is
			// then emptied; the ID rect takes the lower half of that same area.
			RectUtil.DistribuiHorizontal(Rect_RBE_ICONE_FOTO, Rect_RBE_ICONE_MSG_VOZ, parRectB, (float) 0.0, true);

			RectUtil.Enquadra(Rect_RBE_ICONE_MSG_VOZ);

			Rect_RBE_ICONE_FOTO.set(0, 0, 0, 0);
			
			RectUtil.DistribuiVerticalPesoCima(rectColDirAux, (float) 0.5, 
					Rect_RBE_ID_REF, parRectB, true); 
			
		}	

		// Extra column (type 1 only): quarters A and B together hold the error value, inset by
		// iPx10mm / 15; C holds the apparent reading, and D is shared by HP and the transition
		// icon. Manual capture spans A to C, inset by iPx10mm / 20; with iPx10mm = 160 the insets
		// are 10 px and 8 px.
		if (iTipo == 1) {


			RectUtil.DistribuiVerticalQuatro(parRectA, parRectB, parRectC, parRectD, RectDisponivel_Extra_Conf_Coluna_4);

			Rect_RBE_CONF_ERRO_HODOM_DECIMAL.set(RectUtil.JuntaRect(parRectA, parRectB));
			RectUtil.TiraTodosLados(Rect_RBE_CONF_ERRO_HODOM_DECIMAL, iPx10mm / 15);
			
			// The error icon uses the tulip rect (bEhReferencia) or the type-label rect, passing
			// half the width to TiraDir and half the height to TiraCima; with layout type 0 its
			// rect stays empty.
			if (bEhReferencia) {
				Rect_RBE_ERRO_RB.set(Rect_RBE_TULIPA_IMG);
				RectUtil.TiraDir(Rect_RBE_ERRO_RB, Rect_RBE_TULIPA_IMG.width() / 2);
				RectUtil.TiraCima(Rect_RBE_ERRO_RB, Rect_RBE_TULIPA_IMG.height() / 2);
			} 
			else
			{
				Rect_RBE_ERRO_RB.set(Rect_RBE_TIPO_REGISTRO);
				
				RectUtil.TiraDir(Rect_RBE_ERRO_RB, Rect_RBE_TIPO_REGISTRO.width() / 2);
				RectUtil.TiraCima(Rect_RBE_ERRO_RB, Rect_RBE_TIPO_REGISTRO.height() / 2);
			}

			Rect_RBE_CONF_HODOM_DECIMAL.set(parRectC);

			Rect_RBE_HP_CENT.set(parRectD);
			Rect_RBE_TRANSICAOx.set(parRectD);

			Rect_RBE_IMG_CAPTURA_MANUAL.set(RectUtil.JuntaRect(parRectA, parRectB));
			
			Rect_RBE_IMG_CAPTURA_MANUAL.set(RectUtil.JuntaRect(Rect_RBE_IMG_CAPTURA_MANUAL, parRectC));
			
			RectUtil.TiraTodosLados(Rect_RBE_IMG_CAPTURA_MANUAL, iPx10mm / 20);			
			
		}
		
	}
	
}
