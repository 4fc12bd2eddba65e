/*
 * Shows a full-screen popup that edits one road-book reference row, read from the cursor given to
 * showPopUp, and returns the edited values in a TRegEditaTulipaResult. The constructor inflates
 * the layout once, finds every view, and wires its listeners and the two library grids. showPopUp
 * then builds a fresh record from the cursor, computes each control's Rect through CalculaRects
 * and CalculaRectsSeletorTulipa, applies those rects as layout params and opens the window. The
 * click handlers read and write that shared record, so none of them may run before showPopUp has
 * created it. OK first folds the freehand drawings and the modifier positions into the record and
 * then passes it to the listener; CONTINUA and ESC only notify the listener before dismissing.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import br.com.talverel.CronoDb.BlobImgUtils;
import br.com.talverel.CronoDb.DBAppTotemUtils;
import br.com.talverel.CronoDb.DBUtilsTotem;
import br.com.talverel.CronoDb.FormataCamposUtils;
import br.com.talverel.CronoDb.LibOrgDBManager;
import br.com.talverel.CronoDb.ModOrgGridCustomCursorAdapter;
import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.CronoDb.TRegEditaTulipaResult;
import br.com.talverel.CronoDb.TRegModificador;
import br.com.talverel.OrgFiltroLib.EnumFiltroModificadorTipo;
import br.com.talverel.OrgFiltroLib.EnumFiltroTulipaEstilo;
import br.com.talverel.OrgFiltroLib.EnumFiltroTulipaSentido;
import br.com.talverel.OrgFiltroLib.EnumFiltroTulipaTipo;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwCustom.ImageViewDobleTapMove;
import br.com.talverel.VwCustom.OnImageViewDobleTapMoveListener;
import br.com.talverel.VwCustom.PaintCanvasView;
import br.com.talverel.VwCustom.TRegFrameButtom;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumPaintCor;
import br.com.talverel.cteIniFile.EnumPaintPen;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libBotaoSlice.BtnBmp;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libEditorGenerico.EnumEditorCancelOrigem;
import br.com.talverel.libEditorGenerico.EnumOpcoesLayoutTeclado;
import br.com.talverel.libEditorGenerico.EnumTeclaEditor;
import br.com.talverel.libEditorGenerico.EnumTipoEdicaoCustom;
import br.com.talverel.libEditorGenerico.OnDlgEdtCustomListener;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelStringDialogListener;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packBmp.BmpUtils;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packFormatacoes.HoraHMSC;
import br.com.talverel.packUtilsTotem.EvoUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One instance is reused across sessions. Views and grid adapters are bound once in the
 * constructor, while the per-session state is replaced on each showPopUp call: the record, cursor,
 * listener, fixed drawings and layout rects.
 */
public class PopupEditaTulipa {

	private Context mContext;
	private DisplayMetrics mDisplayMetrics;
	/**
	 * Sized to the full display at construction and dismissed by every closing path. Its dismiss
	 * listener forwards to listenerExterno.onDismiss, so ESC, CONTINUA and OK each produce their
	 * own callback followed by onDismiss.
	 */
	private PopupWindow PopupWindowGlobal;
	private LibOrgDBManager mDbManagerLibOrg;
	private final RBEDBManager mDbManagerRBE;
	private final TelaUIRam mUiVw;
	private View popUpLayout;
	/**
	 * Set on each showPopUp call and read by CalculaRects. True lays out ESC, CONTINUA and OK
	 * across the bottom band; false lays out only ESC and OK, and the CONTINUA rect keeps its
	 * all-zero value.
	 */
	private boolean mbModoVariasTelasEmSequencia;
	
	/**
	 * Snapshot of RegEditor.iNumWPT, taken in showPopUp after the cursor fields are loaded.
	 * FechaJanelaComOk compares it with the final value so the listener learns whether the
	 * waypoint number was edited. For example, 120 at open and 121 at OK gives true.
	 */
	private int iNumWPT_EntrouNoEditor;
	
	/**
	 * Screen-space layout rects. CalculaRects rebuilds all of them on each showPopUp, and
	 * CalculaRectsSeletorTulipa fills the selector group, before any of them is applied as layout
	 * params. Rect_Imagem_GIF_Container is also the base against which the modifier fractions are
	 * converted to and from pixels.
	 */
	private Rect Rect_Imagem_GIF_Container;
	private Rect Rect_Fundo_Imagem_GIF;
	private Rect Rect_Filtro_Mod_dele_mesmo;
	private Rect Rect_Filtro_Tipo_Tulipa;
	private Rect Rect_Filtro_Sentido_Tulipa;
	private Rect Rect_Filtro_Estilo_Tulipa;
	private Rect Rect_Tools_Superior;
	private Rect Rect_Tools_Qual_Grid;
	private Rect Rect_Cor_Caneta;
	private Rect Rect_Grid_Mod;
	private Rect Rect_Editor_Obs_Referencia;
	private Rect Rect_Editor_Obs_PC;
	private Rect Rect_Editor_NomeRef;
	private Rect Rect_Editor_Wpt_PC_Num;
	private Rect Rect_Editor_PC_Num;
	private Rect Rect_Bot_Okx;
	private Rect Rect_Bot_Continua;
	private Rect Rect_Bot_Cancelar_Geral;
	private Rect Rect_Filtro_Mod_para_seletor_tulipa;
	private Rect Rect_Bot_Cancelar_Seletor_tulipa;
	private Rect Rect_Bot_Todos;
	private Rect Rect_Dados_vs_Tulipa;
	private Rect Rect_Frames_Tabs;
	private Rect Rect_Frames_Seletor_Tulipa;
	private Rect Rect_viewFundo_TipoTrc;
	private Rect Rect_grupo_tipo_trc;
	private Rect Rect_mEditVel_Tnt_Tdl;
	private Rect Rect_Edit_Hodom_REF;
	private Rect Rect_Edit_HodomConferencia_REF;
	private Rect Rect_Edit_Hodom_PC;
	private Rect Rect_Edit_HodomConferencia_PC;
	private Rect Rect_grupo_cureca;
	private Rect Rect_Grid_Tulipa;
	private Rect Rect_Afer;
	private Rect Rect_Zerar;
	
	private EnumFiltroModificadorTipo mOpFiltroModificadorTipo_dele_mesmo = EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS;
	private EnumFiltroTulipaTipo mOpFiltroTulipaTipo = EnumFiltroTulipaTipo.CTE_tipo_tulipa_TODOS;
	private EnumFiltroTulipaSentido mOpFiltroTulipaSentido = EnumFiltroTulipaSentido.CTE_tulipa_sentido_TODOS;
	private EnumFiltroModificadorTipo mOpFiltroModificadorTipo_para_seletor_tulipa = EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS;
	private EnumFiltroTulipaEstilo mOpFiltroTulipaEstilo = EnumFiltroTulipaEstilo.CTE_tulipa_estilo_TODOS;

	private View mFundoTela;
	private AutoSizeTextView mEditObsReferencia;
	// ---------------- Controles sobre o trecho
	private View viewFundo_TipoTrc;
	private AutoSizeTextView mEditObsPC;
	private AutoSizeTextView mEditPCNumero;
	private AutoSizeTextView mEditPCWpt;
	private AutoSizeTextView mEditNomeReferencia;
	private FrameButton mFrame_Container_grupo_tipo_trc;
	private ImageView img_trc_tipo_vel;
	private ImageView img_trc_tipo_desloc;
	private ImageView img_trc_tipo_neutro;
	private ImageView img_trc_tipo_a_definir;
	private ImageView img_trc_tipo_nao_eh_inicio;
	private AutoSizeTextView mTextDummy;
	
	// ---------------- Controles Velocidade vs Tempo / Distancia
	private AutoSizeTextView mEditVel_Tnt_Tdl;
	
	// ---------------- Controles sobre o Hodometro
	private AutoSizeTextView mEdit_Hodom_REF;
	private AutoSizeTextView mEdit_Hodom_PC;
	private AutoSizeTextView mEdit_HodomConferencia_REF;
	private AutoSizeTextView mEdit_HodomConferencia_PC;
	
	// ---------------- Controles sobre cureca
	private FrameButton mFrame_Container_grupo_cureca;
	private ImageView img_cureca_zero;
	private ImageView img_cureca_hum;
	private ImageView img_cureca_dois;
	private ImageView img_cureca_tres;
	
	private ToggleButton btn_Afer;
	private ToggleButton btn_Zerar;
	
	private FrameButton mFrame_Container_grupo_tools_superior;
	private FrameButton mFrame_Container_grupo_cor_caneta;
	private ImageView img_cor_caneta_vermelha;
	private ImageView img_cor_caneta_preta;
	private FrameButton mFrame_Container_grupo_qual_grid;
	private ImageView img_grid_tulipa;
	private ImageView img_grid_modificador;
	
	private ImageView img_botao_frame_tulipa;
	private ImageView img_botao_frame_dados;
	private ImageView img_botao_frame_pc;
	private ImageView img_botao_foto;
	private ImageView img_botao_audio;
	private ImageView img_botao_deletar;
	private FrameLayout mFrame_Container_Parte_Grafica;
	private FrameLayout mFrame_Container_Parte_Dados;
	private FrameLayout mFrame_Container_Parte_PC;
	private FrameLayout mFrame_Container_SeletorTulipa;
	private FrameButton mFrame_Container_dado_vs_tulipa;
	public FrameButton mFrame_Container_grupo_filtro_tulipa_tipo;
	public ImageView img_tipo_tulipa_a_reto;
	public ImageView img_tipo_tulipa_b_te;
	public ImageView img_tipo_tulipa_c_y;
	public ImageView img_tipo_tulipa_d_esse;
	public ImageView img_tipo_tulipa_e_curva;
	public ImageView img_tipo_tulipa_f_saida_90_graus;
	public ImageView img_tipo_tulipa_g_saida_inclinada_frente;
	public ImageView img_tipo_tulipa_h_saida_inclinada_tras;
	public ImageView img_tipo_tulipa_i_cruzamento;
	public FrameButton mFrame_Container_grupo_filtro_tulipa_sentido;
	public ImageView img_tulipa_sentido_direita;
	public ImageView img_tulipa_sentido_esquerda;
	public ImageView img_tulipa_sentido_frente;
	public FrameButton mFrame_Container_grupo_filtro_tulipa_estilo;
	public ImageView img_tulipa_estilo_linhas_paralelas;
	public ImageView img_tulipa_estilo_linhas_lisas;
	public ImageView img_tulipa_estilo_linhas_tremidas;
	private FrameButton mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa;
	private ImageView img_tipo_modificador_para_seletor_tulipa_a;
	private ImageView img_tipo_modificador_para_seletor_tulipa_b;
	private ImageView img_tipo_modificador_para_seletor_tulipa_c;
	private ImageView img_tipo_modificador_para_seletor_tulipa_d;
	private ImageView img_tipo_modificador_para_seletor_tulipa_e;
	private ImageView img_tipo_modificador_para_seletor_tulipa_f;
	private ImageView img_tipo_modificador_para_seletor_tulipa_g;
	private ImageView img_tipo_modificador_para_seletor_tulipa_h;
	private ImageView img_tipo_modificador_para_seletor_tulipa_i;
	private ImageView img_tipo_modificador_para_seletor_tulipa_j;
	private FrameButton mFrame_Container_grupo_filtro_modificador_dele_mesmo;
	private ImageView img_tipo_modificador_dele_mesmo_a;
	private ImageView img_tipo_modificador_dele_mesmo_b;
	private ImageView img_tipo_modificador_dele_mesmo_c;
	private ImageView img_tipo_modificador_dele_mesmo_d;
	private ImageView img_tipo_modificador_dele_mesmo_e;
	private ImageView img_tipo_modificador_dele_mesmo_f;
	private ImageView img_tipo_modificador_dele_mesmo_g;
	private ImageView img_tipo_modificador_dele_mesmo_h;
	private ImageView img_tipo_modificador_dele_mesmo_i;
	private ImageView img_tipo_modificador_dele_mesmo_j;
	private AutoSizeTextView btn_Ok;
	private AutoSizeTextView btn_Continua;
	private AutoSizeTextView btn_Cancela_Geral;
	private AutoSizeTextView btn_Todos;
	private AutoSizeTextView btn_Cancelar_para_seletor_tulipa;
	private View ViewFundoTulipa;
	/**
	 * Freehand layers already stored in the row, loaded in showPopUp. Each is null when the row
	 * has none or decoding failed. FinalizaECriaMarcacaoMaoLivre joins a new drawing over them,
	 * and DeletarCoisas sets them to null so a later OK joins nothing.
	 */
	private Bitmap bmpImg_MaoLivre_ALL_FIXA_Descarte;
	private Bitmap bmpImg_MaoLivre_ALL_FIXA_Valida;

	private FrameLayout mFrameEditorTulipa;
	private GridView gridModificadores;
	/**
	 * Both grids use the same adapter type. The modifier grid receives only a click listener; the
	 * tulip grid receives a click listener and a long-click listener. The requery methods replace
	 * their cursors through changeCursor.
	 */
	private ModOrgGridCustomCursorAdapter customAdapterMod;
	private GridView gridTulipas;
	private ModOrgGridCustomCursorAdapter customAdapterTulipa;
	
	private ImageView imgTulipaGIF;
	private ImageView imgTulipaMao_Livre_FIXA_Descarte;
	private ImageView imgTulipaMao_Livre_FIXA_Valida;
	private PaintCanvasView imgTulipaMao_Livre_EDITOR_Valida_Preta;
	private PaintCanvasView imgTulipaMao_Livre_EDITOR_Descarta_Vermelha;
	private ImageViewDobleTapMove imgModificador_A;
	private ImageViewDobleTapMove imgModificador_B;
	private ImageViewDobleTapMove imgModificador_C;

	/**
	 * Set on each showPopUp and used by every closing path and by the photo and audio buttons. The
	 * dismiss callback is the one place that checks it for null.
	 */
	private OnPopupEditaTulipaListener listenerExterno;

	private PopupUtils mPopupUtils;

	/**
	 * The row being edited, supplied by showPopUp. All initial values are read from it, and the
	 * photo and audio buttons hand it back to the listener.
	 */
	private Cursor mCursorTulipaSelected;

	/**
	 * Bitmap shown in the tulip ImageView when the record holds no valid tulip image blob.
	 */
	private Bitmap mBmpVazioFundoTulipa;

    /**
     * Working copy of the row. showPopUp creates a fresh one on each call, every editor and button
     * changes it, and OK hands it to onOkEditaTulipa. Handlers that dereference it rely on
     * showPopUp having already run.
     */
    private TRegEditaTulipaResult RegEditor;

    /**
     * Numeric keypad dialog created lazily by the first EDITA_* call and then reused by the
     * others. Each call passes its own config, sample mask and listener.
     */
    private DlgEdtCustom edtCustomMain = null;

	/**
	 * Replaced with a new time popup on every EDITA_HMS call.
	 */
	private PopupEditarHMS mRamPopupHMS;
	
	/// ------------------------------------------------------------------------
	// Inicialiação
	// ------------------------------------------------------------------------
	public PopupEditaTulipa(Context context,
				LibOrgDBManager dbManagerLibOrg,
				RBEDBManager dbManagerRBE,
				DisplayMetrics dm,
				TelaUIRam UIVw) {

		// Binds views and listeners once per instance. The context is cast to Activity to find the
		// root view for inflation, so it must be an Activity. Both library grids get their first
		// cursors here, ordered by usage count, and later filters replace those cursors.
		mContext = context;
		mDisplayMetrics = dm;
		mDbManagerLibOrg = dbManagerLibOrg;
		mDbManagerRBE = dbManagerRBE;
		mUiVw = UIVw;

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popUpLayout = layoutInflater.inflate(R.layout.popup_org_edita_tulipa, (ViewGroup) ((Activity) mContext).findViewById(R.id.idPopTulipa_popup_root));

		// Created focusable, covering widthPixels by heightPixels of the metrics given here.
		// showPopUp turns focus off just before showing.
		PopupWindowGlobal = new PopupWindow(popUpLayout, mDisplayMetrics.widthPixels,
				mDisplayMetrics.heightPixels, true);

		PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			/**
			 * @category OnDismissListener
			 */
			@Override
			public void onDismiss() {
				// Fires on every dismiss path, including ForcaHide_SemSom, after any path-specific
				// callback has run.
				if (listenerExterno != null) {
					listenerExterno.onDismiss();
				}
			}
		});
			
		mFundoTela = (View) popUpLayout.findViewById(R.id.idPopTulipa_viewFundo);
		mEditObsReferencia = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditObs);
		
		// ---------------- Controles sobre o trecho Edição
		viewFundo_TipoTrc = (View) popUpLayout.findViewById(R.id.idPopTulipa_viewFundo_TipoTrc);
		mEditObsPC = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditObsPC);
		mEditPCNumero = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Edit_PC_Numero);
		mEditPCWpt = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Edit_PC_Wpt_Num);
		mEditNomeReferencia = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditNomeRef);
		
		mFrame_Container_grupo_tipo_trc = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_tipo_trc);
		img_trc_tipo_vel = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_trc_tipo_vel);
		img_trc_tipo_desloc = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_trc_tipo_desloc);
		img_trc_tipo_neutro = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_trc_tipo_neutro);
		img_trc_tipo_a_definir = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_trc_tipo_a_definir);
		img_trc_tipo_nao_eh_inicio = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_trc_tipo_nao_eh_inicio);
		
		// Each segment-type image writes its own code into RegEditor.iTipoTrc: 0 for vel, 1 for
		// desloc, 2 for neutro, 4 for a definir and -1 for nao eh inicio. The refresh right after
		// updates the value field's text, legend and visibility for the new type, and
		// EditaOqueTiverQueEditar later dispatches on the same codes.
		img_trc_tipo_vel.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_tipo_trc.ClickAvisa(v);
				RegEditor.iTipoTrc = 0;
				Refresh_EditVel_Tnt_Tdl();
				Abre_Editor_Instantaneo_Se_For_O_Caso_Vel_Tnt_Tdl();
			}
		});
		
		img_trc_tipo_desloc.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_tipo_trc.ClickAvisa(v);
				RegEditor.iTipoTrc = 1;
				Refresh_EditVel_Tnt_Tdl();
				Abre_Editor_Instantaneo_Se_For_O_Caso_Vel_Tnt_Tdl();
			}
		});
		
		img_trc_tipo_neutro.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_tipo_trc.ClickAvisa(v);
				RegEditor.iTipoTrc = 2;
				Refresh_EditVel_Tnt_Tdl();
				Abre_Editor_Instantaneo_Se_For_O_Caso_Vel_Tnt_Tdl();
			}
		});
		
		img_trc_tipo_a_definir.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_tipo_trc.ClickAvisa(v);
				RegEditor.iTipoTrc = 4;
				Refresh_EditVel_Tnt_Tdl();
				Abre_Editor_Instantaneo_Se_For_O_Caso_Vel_Tnt_Tdl();
			}
		});
		
		img_trc_tipo_nao_eh_inicio.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_tipo_trc.ClickAvisa(v);
				// -1 is also the code that the iTipoTrc switch in showPopUp maps back to this
				// button when the row is reopened.
				RegEditor.iTipoTrc = -1;
				Refresh_EditVel_Tnt_Tdl();
				Abre_Editor_Instantaneo_Se_For_O_Caso_Vel_Tnt_Tdl();
			}
		});
		
		// ---------------- Controles Velocidade vs Tempo / Distancia
		mTextDummy = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Text_DUMMY);
		mEditVel_Tnt_Tdl = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditVel_TNT_TDL);
		mEditVel_Tnt_Tdl.setOnClickListener(new View.OnClickListener() {

			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				EditaOqueTiverQueEditar();
			}
		});

		// ---------------- Controles sobre o Hodometro
		mEdit_Hodom_REF = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditKm_REF);
		// A short tap on any hodometer field only plays an alarm and shows a toast. The editor
		// opens only from the long-click listener, so a stray tap cannot change the value.
		mEdit_Hodom_REF.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.ALARME_D_2G);
				Dlgs.ToastLong(mContext, "EDITAR HODOM É ARRISCADO!!\nPara editar use click longo.");
			}
		});
		// Returning true consumes the long press, so the click listener does not also fire its
		// warning toast once the editor is open.
		mEdit_Hodom_REF.setOnLongClickListener(new View.OnLongClickListener() {
			
			/**
			 * @category OnLongClickListener
			 */
			@Override
			public boolean onLongClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				EDITA_HODOM();
				return true;
			}
		});
		mEdit_Hodom_PC = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditKm_PC);
		mEdit_Hodom_PC.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.ALARME_D_2G);
				Dlgs.ToastLong(mContext, "EDITAR HODOM É ARRISCADO!!\nPara editar use click longo.");
			}
		});
		mEdit_Hodom_PC.setOnLongClickListener(new View.OnLongClickListener() {
			
			/**
			 * @category OnLongClickListener
			 */
			@Override
			public boolean onLongClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				EDITA_HODOM();
				return true;
			}
		});
		
		mEdit_HodomConferencia_REF = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditKmConferencia_REF);
		mEdit_HodomConferencia_REF.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.ALARME_D_2G);
				Dlgs.ToastLong(mContext, "EDITAR HODOM DA CONFERENCIA É ARRISCADO!!\nPara editar use click longo.");
			}
		});
		// For the conference fields, the long press shows a caution message and then opens the
		// editor in the same call. The REF and PC tabs call the same EDITA_HODOM and
		// EDITA_HODOM_CONFERENCIA, so both tabs edit the same record values.
		mEdit_HodomConferencia_REF.setOnLongClickListener(new View.OnLongClickListener() {
			
			/**
			 * @category OnLongClickListener
			 */
			@Override
			public boolean onLongClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				Dlgs.ShowMessage(mContext,"Alterar o Hodometro da conferência é arriscado!\n" +
							"O waypoint marcada não estará casado com o hodômetro.\n"+
							"Use com cautela. O ideal é voltar e refazer a medição.",null);
				EDITA_HODOM_CONFERENCIA();
				return true;
			}
		});

		mEdit_HodomConferencia_PC = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditKmConferencia_PC);
		mEdit_HodomConferencia_PC.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.ALARME_D_2G);
				Dlgs.ToastLong(mContext, "EDITAR HODOM DA CONFERENCIA É ARRISCADO!!\nPara editar use click longo.");
			}
		});
		mEdit_HodomConferencia_PC.setOnLongClickListener(new View.OnLongClickListener() {
			
			/**
			 * @category OnLongClickListener
			 */
			@Override
			public boolean onLongClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				Dlgs.ShowMessage(mContext,"Alterar o Hodometro da conferência é arriscado!\n" +
						"O waypoint marcada não estará casado com o hodômetro.\n"+
						"Use com cautela. O ideal é voltar e refazer a medição.",null);
				EDITA_HODOM_CONFERENCIA();
				return true;
			}
		});
		
		// ---------------- Controles sobre o cureca
		mFrame_Container_grupo_cureca = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_cureca);
		img_cureca_zero = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_zero);
		img_cureca_hum = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_hum);
		img_cureca_dois = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_dois);
		img_cureca_tres = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_cureca_tres);
		// The cureca buttons store 0 to 3 in RegEditor.iCurecaQtde. showPopUp highlights the
		// matching button for those values and passes null to ClickAvisa for any other value. Only
		// the zero button plays the cancel key sound.
		img_cureca_zero.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
				mFrame_Container_grupo_cureca.ClickAvisa(v);
				RegEditor.iCurecaQtde = 0;
			}
		});
		img_cureca_hum.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_cureca.ClickAvisa(v);
				RegEditor.iCurecaQtde = 1;
			}
		});
		img_cureca_dois.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_cureca.ClickAvisa(v);
				RegEditor.iCurecaQtde = 2;
			}
		});
		img_cureca_tres.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				mFrame_Container_grupo_cureca.ClickAvisa(v);
				RegEditor.iCurecaQtde = 3;
			}
		});
		
		// -------------- Afer / Zerar
		btn_Afer = (ToggleButton) popUpLayout.findViewById(R.id.idPopTulipa_Afer);
		// CompoundButton flips its checked state before onClick runs, so the sound and
		// RegEditor.bAfer follow the new state: BEEP when switched on, alarm when switched off.
		// Zerar below follows the same pattern into RegEditor.bZera.
		btn_Afer.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				if (btn_Afer.isChecked()) {
					Som.playSound(Sounds.BEEP);
				} else {
					Som.playSound(Sounds.ALARME_D_2G);
				}
				RegEditor.bAfer = btn_Afer.isChecked();
			}
		});
		
		btn_Zerar = (ToggleButton) popUpLayout.findViewById(R.id.idPopTulipa_Zerar);
		btn_Zerar.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				if (btn_Zerar.isChecked()) {
					Som.playSound(Sounds.BEEP);
				} else {
					Som.playSound(Sounds.ALARME_D_2G);
				}
				RegEditor.bZera = btn_Zerar.isChecked();
			}
		});
		
		// -------------- observação
		mEditObsReferencia.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				PedeObservacaoReferencia();
			}
		});

		// -------------- Observação sobre o PC
		mEditObsPC.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				PedeObservacaoPC();
			}
		});

		// -------------- numero do PC
		mEditPCNumero.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				EDITA_PC_NUM();
			}
		});

		// -------------- Numero Wpt do PC
		mEditPCWpt.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				EDITA_WPT_PC_NUM();
			}
		});
		
		// -------------- Nome da referência
		mEditNomeReferencia.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
				PedeNomeRef();
			}
		});

		// TOOLS superior
		mFrame_Container_grupo_tools_superior = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_tools_superior);

		// tool - cor caneta
		mFrame_Container_grupo_cor_caneta = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_cor_caneta);
		img_cor_caneta_vermelha = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_caneta_vermelha);
		img_cor_caneta_preta = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_caneta_preta);
		mFrame_Container_grupo_qual_grid = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_qual_grid);
		img_grid_tulipa = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_grid_tulipa);
		img_grid_modificador = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_grid_modificador);
		img_botao_frame_tulipa = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_botao_frame_tulipa);
		img_botao_frame_dados = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_botao_frame_dados);
		img_botao_frame_pc = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_botao_frame_pc);
		img_botao_foto = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_botao_foto);
		// The photo and audio buttons pass the row cursor to the listener. showPopUp hides each
		// one when the row has no stored photo or voice message.
		img_botao_foto.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				listenerExterno.onClickFoto(mCursorTulipaSelected);
			}
		});
		img_botao_audio = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_botao_audio);
		img_botao_audio.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				listenerExterno.onClickAudio(mCursorTulipaSelected);
			}
		});
		img_botao_deletar = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_botao_deletar);
		img_botao_deletar.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				DeletarCoisas();
			}
		});

		img_grid_tulipa.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.BEEP);
				Click_Seletor_ENTRA_Seletor_Tulipa_Codigo();
			}
		});
		
		img_grid_modificador.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.BEEP);
				Click_Seletor_Mod_vs_Tulipa_Setado_Modificador_Codigo();
			}
		});
		
		// Both pen canvases fill the same frame. bringToFront moves a child to the end of its
		// FrameLayout, so the canvas raised last is drawn on top and receives touches first. Here
		// red is raised after black; the black listener does the reverse. The three modifier
		// images are then raised again so they stay above whichever canvas is active.
		img_cor_caneta_vermelha.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.BEEP);
				mFrame_Container_grupo_cor_caneta.ClickAvisa(v);
				imgTulipaMao_Livre_EDITOR_Valida_Preta.bringToFront();
				imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.bringToFront();
				imgModificador_A.bringToFront();
				imgModificador_B.bringToFront();
				imgModificador_C.bringToFront();
				mFrameEditorTulipa.invalidate();
			}
		});

		img_cor_caneta_preta.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.playSound(Sounds.BEEP);
				mFrame_Container_grupo_cor_caneta.ClickAvisa(v);
				imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.bringToFront();
				imgTulipaMao_Livre_EDITOR_Valida_Preta.bringToFront();
				imgModificador_A.bringToFront();
				imgModificador_B.bringToFront();
				imgModificador_C.bringToFront();
				mFrameEditorTulipa.invalidate();
			}
		});

		// 3 Containeres de Edição de Trecho (GRÁFICO / DADOS / PC)
		mFrame_Container_Parte_Grafica = (FrameLayout) popUpLayout.findViewById(R.id.idPopTulipa_Frame_Container_Tulipa_Grafica);
		mFrame_Container_Parte_Dados = (FrameLayout) popUpLayout.findViewById(R.id.idPopTulipa_Frame_Container_Dados);
		mFrame_Container_Parte_PC = (FrameLayout) popUpLayout.findViewById(R.id.idPopTulipa_Frame_Container_PC);
		mFrame_Container_SeletorTulipa = (FrameLayout) popUpLayout.findViewById(R.id.idPopTulipa_Frame_Container_Seletor_Tulipa);
		mFrame_Container_dado_vs_tulipa = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_tulipa_vs_dado);
		
		// The three tab images switch which container is visible. The PC tab button is shown only
		// when showPopUp gets abrePC, and in that case the other two tab buttons are hidden.
		img_botao_frame_tulipa.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
				Click_Seletor_Edicao_Tulipa_Codigo();
			}
		});
		
		img_botao_frame_dados.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
				Click_Seletor_Dados_Codigo();
			}
		});
		
		img_botao_frame_pc.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
				Click_Seletor_PC_Codigo();
			}
		});
		
		// Container Filtro Tulipa Tipo
		mFrame_Container_grupo_filtro_tulipa_tipo = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_filtro_tulipa_tipo);
		img_tipo_tulipa_a_reto = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_a_reto);
		img_tipo_tulipa_b_te = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_b_te);
		img_tipo_tulipa_c_y = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_c_y);
		img_tipo_tulipa_d_esse = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_d_esse);
		img_tipo_tulipa_e_curva = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_e_curva);
		img_tipo_tulipa_f_saida_90_graus = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_f_saida_90_graus);
		img_tipo_tulipa_g_saida_inclinada_frente = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_g_saida_inclinada_frente);
		img_tipo_tulipa_h_saida_inclinada_tras = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_h_saida_inclinada_tras);
		img_tipo_tulipa_i_cruzamento = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_tulipa_i_cruzamento);
		// All nine tipo images share one listener, which maps the clicked view id to an
		// EnumFiltroTulipaTipo. The sentido, estilo and both modifier filter groups below follow
		// the same pattern.
		img_tipo_tulipa_a_reto.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_b_te.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_c_y.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_d_esse.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_e_curva.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_f_saida_90_graus.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_g_saida_inclinada_frente.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_h_saida_inclinada_tras.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		img_tipo_tulipa_i_cruzamento.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
		
		// Container Filtro Tulipa Sentido
		mFrame_Container_grupo_filtro_tulipa_sentido = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_filtro_tulipa_sentido);
		img_tulipa_sentido_direita = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tulipa_sentido_direita);
		img_tulipa_sentido_esquerda = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tulipa_sentido_esquerda);
		img_tulipa_sentido_frente = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tulipa_sentido_frente);
		img_tulipa_sentido_direita.setOnClickListener(ClickListener_Filtro_Tulipa_Sentido);
		img_tulipa_sentido_esquerda.setOnClickListener(ClickListener_Filtro_Tulipa_Sentido);
		img_tulipa_sentido_frente.setOnClickListener(ClickListener_Filtro_Tulipa_Sentido);
		
		// Container Filtro Tulipa ESTILO
		mFrame_Container_grupo_filtro_tulipa_estilo = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_filtro_tulipa_estilo);
		img_tulipa_estilo_linhas_paralelas = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tulipa_estilo_linhas_paralelas);
		img_tulipa_estilo_linhas_lisas = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tulipa_estilo_linhas_lisas);
		img_tulipa_estilo_linhas_tremidas = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tulipa_estilo_linhas_tremidas);
		img_tulipa_estilo_linhas_paralelas.setOnClickListener(ClickListener_Filtro_Tulipa_estilo);
		img_tulipa_estilo_linhas_lisas.setOnClickListener(ClickListener_Filtro_Tulipa_estilo);
		img_tulipa_estilo_linhas_tremidas.setOnClickListener(ClickListener_Filtro_Tulipa_estilo);
		
		// Container Filtro Tulipa Modificador para seletor de tulipas
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa = (FrameButton) popUpLayout.findViewById(R.id.idPopTulipa_grupo_filtro_modificador_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_a = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_a);
		img_tipo_modificador_para_seletor_tulipa_b = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_b);
		img_tipo_modificador_para_seletor_tulipa_c = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_c);
		img_tipo_modificador_para_seletor_tulipa_d = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_d);
		img_tipo_modificador_para_seletor_tulipa_e = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_e);
		img_tipo_modificador_para_seletor_tulipa_f = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_f);
		img_tipo_modificador_para_seletor_tulipa_g = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_g);
		img_tipo_modificador_para_seletor_tulipa_h = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_h);
		img_tipo_modificador_para_seletor_tulipa_i = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_i);
		img_tipo_modificador_para_seletor_tulipa_j = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_j);
		img_tipo_modificador_para_seletor_tulipa_a.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_b.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_c.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_d.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_e.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_f.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_g.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_h.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_i.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		img_tipo_modificador_para_seletor_tulipa_j.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa);
		
		// Container Filtro Modificador Tipo
		mFrame_Container_grupo_filtro_modificador_dele_mesmo = (FrameButton) popUpLayout
				.findViewById(R.id.idPopTulipa_grupo_filtro_modificador);
		img_tipo_modificador_dele_mesmo_a = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_a);
		img_tipo_modificador_dele_mesmo_b = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_b);
		img_tipo_modificador_dele_mesmo_c = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_c);
		img_tipo_modificador_dele_mesmo_d = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_d);
		img_tipo_modificador_dele_mesmo_e = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_e);
		img_tipo_modificador_dele_mesmo_f = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_f);
		img_tipo_modificador_dele_mesmo_g = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_g);
		img_tipo_modificador_dele_mesmo_h = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_h);
		img_tipo_modificador_dele_mesmo_i = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_i);
		img_tipo_modificador_dele_mesmo_j = (ImageView) popUpLayout
				.findViewById(R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_j);
		img_tipo_modificador_dele_mesmo_a
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_b
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_c
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_d
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_e
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_f
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_g
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_h
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_i
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		img_tipo_modificador_dele_mesmo_j
				.setOnClickListener(ClickListener_Filtro_Modificador_Tipo_dele_mesmo);
		
		// botões
		btn_Ok = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Botao_OK);
		btn_Continua = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Botao_Continua);
		btn_Cancela_Geral = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Botao_Cancelar);
		btn_Todos = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Botao_Todos);
		btn_Cancelar_para_seletor_tulipa = (AutoSizeTextView) popUpLayout
				.findViewById(R.id.idPopTulipa_Botao_Cancelar_Seletor_Tulipas);
		ViewFundoTulipa = (View) popUpLayout.findViewById(R.id.idPopTulipa_viewFundoTulipaEditor);
		mFrameEditorTulipa = (FrameLayout) popUpLayout.findViewById(R.id.idPopTulipa_Frame_Container_TulipaEditor);
		gridModificadores = (GridView) popUpLayout.findViewById(R.id.idPopTulipa_grid_view_ModOrg);
		// Initial modifier grid contents, before any filter is applied. The first filter click
		// replaces this cursor through changeCursor.
		Cursor theCursor = mDbManagerLibOrg.fetch_Modificadores_Order_ContadorUso_First();

		customAdapterMod = new ModOrgGridCustomCursorAdapter(mContext, theCursor, 0,mUiVw,ClickListener_SIMPLES_IMAGEM_MODIFICADOR,null);
		gridModificadores.setAdapter(customAdapterMod);
		customAdapterMod.notifyDataSetChanged();

		gridTulipas = (GridView) popUpLayout.findViewById(R.id.idPopTulipa_grid_view_Tulipas);
		Cursor theCursor2 = mDbManagerLibOrg.fetch_Tulipas_Order_ContadorUso_First();

		// The tulip grid also gets the long-click listener, because a long press is the way to
		// replace a tulip the record already has.
		customAdapterTulipa = new ModOrgGridCustomCursorAdapter(mContext, theCursor2, 0,mUiVw,ClickListener_SIMPLES_IMAGEM_TULIPA,ClickListener_LONG_IMAGEM_TULIPA);
		gridTulipas.setAdapter(customAdapterTulipa);
		customAdapterTulipa.notifyDataSetChanged();

		imgTulipaGIF = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_Img_GIF);
		imgTulipaMao_Livre_FIXA_Descarte = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_Img_MaoLivre_Fixo_Descarte);
		imgTulipaMao_Livre_FIXA_Valida = (ImageView) popUpLayout.findViewById(R.id.idPopTulipa_Img_MaoLivre_Fixo_Valido);
		imgTulipaMao_Livre_EDITOR_Valida_Preta = (PaintCanvasView) popUpLayout.findViewById(R.id.idPopTulipa_Editor_Mao_Livre_VALIDO_PRETA);
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha = (PaintCanvasView) popUpLayout.findViewById(R.id.idPopTulipa_Editor_Mao_Livre_DESCARTE_VERMELHA);
		imgModificador_A = (ImageViewDobleTapMove) popUpLayout.findViewById(R.id.idPopTulipa_Img_Modificador_A);
		imgModificador_B = (ImageViewDobleTapMove) popUpLayout.findViewById(R.id.idPopTulipa_Img_Modificador_B);
		imgModificador_C = (ImageViewDobleTapMove) popUpLayout.findViewById(R.id.idPopTulipa_Img_Modificador_C);
		// Each double tap on a modifier image grows that record's zoom through
		// ChangeSizeModificador. The ImageView is then rebuilt from the record right away.
		imgModificador_A.setDoubleClickListener(new OnImageViewDobleTapMoveListener() {
			
			/**
			 * @category OnImageViewDobleTapMoveListener
			 */
			@Override
			public void onDoubleTap() {
				Som.playSound(Sounds.ALARME_E_2F);
				ChangeSizeModificador(RegEditor.REG_MODIFICADOR_A);
			}
		});
		imgModificador_B.setDoubleClickListener(new OnImageViewDobleTapMoveListener() {
			
			/**
			 * @category OnImageViewDobleTapMoveListener
			 */
			@Override
			public void onDoubleTap() {
				Som.playSound(Sounds.ALARME_E_2F);
				ChangeSizeModificador(RegEditor.REG_MODIFICADOR_B);
			}
		});
		imgModificador_C.setDoubleClickListener(new OnImageViewDobleTapMoveListener() {
			
			/**
			 * @category OnImageViewDobleTapMoveListener
			 */
			@Override
			public void onDoubleTap() {
				Som.playSound(Sounds.ALARME_E_2F);
				ChangeSizeModificador(RegEditor.REG_MODIFICADOR_C);
			}
		});
		
		// OK, CONTINUA and ESC are the three closing buttons. Only OK copies the drawings and
		// modifier positions into RegEditor before telling the listener.
		btn_Ok.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				FechaJanelaComOk();
			}
		});
		btn_Continua.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				FechaJanelaComContinua();
			}
		});
		// ESC reports onFinalizouComCancela before dismissing, so the listener sees the cancel
		// first and onDismiss second. RegEditor is left as it stands.
		btn_Cancela_Geral.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				listenerExterno.onFinalizouComCancela();
				PopupWindowGlobal.dismiss();
			}
		});
		btn_Todos.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
				LimpaFiltros();
			}
		});
		btn_Cancelar_para_seletor_tulipa.setOnClickListener(new View.OnClickListener() {
			
			/**
			 * @category OnClickListener
			 */
			@Override
			public void onClick(View v) {
				Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
				Click_Seletor_SAI_Seletor_Tulipa_Codigo();
			}
		});
	}/// -----------------------------------------------------------------------------------------------------

	private void LimpaFiltros() {
	
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa.ClickAvisa(null);
		mFrame_Container_grupo_filtro_tulipa_sentido.ClickAvisa(null);
		mFrame_Container_grupo_filtro_tulipa_tipo.ClickAvisa(null);
		mFrame_Container_grupo_filtro_tulipa_estilo.ClickAvisa(null);

		mOpFiltroModificadorTipo_para_seletor_tulipa= EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS;
		
		mOpFiltroTulipaSentido = EnumFiltroTulipaSentido.CTE_tulipa_sentido_TODOS;
		mOpFiltroTulipaTipo = EnumFiltroTulipaTipo.CTE_tipo_tulipa_TODOS;
		mOpFiltroTulipaEstilo = EnumFiltroTulipaEstilo.CTE_tulipa_estilo_TODOS;
		Tulipas_Filtra_Requery_Refresh(mOpFiltroTulipaTipo, mOpFiltroTulipaSentido, mOpFiltroModificadorTipo_para_seletor_tulipa, mOpFiltroTulipaEstilo);
	}
	
	// ----------------------------------------------------------------------------------
	// indica que seu objetivo é escolher uma TULIPA para ser o MAODELO
	// ----------------------------------------------------------------------------------
	private void Click_Seletor_ENTRA_Seletor_Tulipa_Codigo() {
		// Ta na parte grafica
		Click_Seletor_Edicao_Tulipa_Codigo();
		
		// Runs after the tulip tab has been selected, so the data and PC containers are already
		// hidden. The graphic container is then swapped for the selector container, and the grid
		// and its four filter groups replace the drawing area until the selector is left.
		mFrame_Container_Parte_Grafica.setVisibility(View.GONE);
		mFrame_Container_SeletorTulipa.setVisibility(View.VISIBLE);
		
		gridTulipas.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_tulipa_sentido.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_tulipa_tipo.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_tulipa_estilo.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Leaves the selector by showing the graphic container again and reselecting the modifier
	 * grid, which is the state the editor opens with.
	 */
	private void Click_Seletor_SAI_Seletor_Tulipa_Codigo() {
		// volta para a edicao da tulipa com a grade de MODIFICADORES
		Click_Seletor_Edicao_Tulipa_Codigo();
		Click_Seletor_Mod_vs_Tulipa_Setado_Modificador_Codigo();
	}
	
	private void Click_Seletor_Mod_vs_Tulipa_Setado_Tulipa_Codigoxxxx() {
		mFrame_Container_grupo_qual_grid.ClickAvisa(img_grid_tulipa);
		gridModificadores.setVisibility(View.GONE);
		mFrame_Container_grupo_filtro_modificador_dele_mesmo.setVisibility(View.GONE);

		mFrame_Container_SeletorTulipa.setVisibility(View.VISIBLE);
		gridTulipas.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_tulipa_sentido.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_tulipa_tipo.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_tulipa_estilo.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa
				.setVisibility(View.VISIBLE);
	}

	/**
	 * Highlights the tulip tab and shows only the graphic container. It also hides the selector,
	 * so callers that enter through it start from a known state.
	 */
	private void Click_Seletor_Edicao_Tulipa_Codigo() {
		// seta isso para a seleção da tulipa
		mFrame_Container_dado_vs_tulipa.ClickAvisa(img_botao_frame_tulipa);

		// deixa sos esses dois para que possa ser visto
		mFrame_Container_Parte_Dados.setVisibility(View.GONE);
		mFrame_Container_Parte_PC.setVisibility(View.GONE);
		mFrame_Container_Parte_Grafica.setVisibility(View.VISIBLE);
		
		mFrame_Container_SeletorTulipa.setVisibility(View.GONE);
	}

	/**
	 * Shows only the data container. Like the PC variant, it also hides the selector, so switching
	 * tabs always leaves selector mode.
	 */
	private void Click_Seletor_Dados_Codigo() {
		mFrame_Container_dado_vs_tulipa.ClickAvisa(img_botao_frame_dados);

		// deixa sos esses dois para que possa ser visto
		mFrame_Container_Parte_Dados.setVisibility(View.VISIBLE);
		mFrame_Container_Parte_PC.setVisibility(View.GONE);
		mFrame_Container_Parte_Grafica.setVisibility(View.GONE);
		mFrame_Container_SeletorTulipa.setVisibility(View.GONE);
	}

	private void Click_Seletor_PC_Codigo() {
		mFrame_Container_dado_vs_tulipa.ClickAvisa(img_botao_frame_pc);

		// deixa sos esses dois para que possa ser visto
		mFrame_Container_Parte_PC.setVisibility(View.VISIBLE);
		mFrame_Container_Parte_Dados.setVisibility(View.GONE);
		mFrame_Container_Parte_Grafica.setVisibility(View.GONE);
		mFrame_Container_SeletorTulipa.setVisibility(View.GONE);
	}

	// ----------------------------------------------------------------------------------
	// indica que seu objetivo é escolher um MODIFICADOR para ser utilizado na
	// composiçcao da TULIPA
	// ----------------------------------------------------------------------------------
	private void Click_Seletor_Mod_vs_Tulipa_Setado_Modificador_Codigo() {
		// Highlights the modifier button and shows the modifier grid with its filter row. The
		// selector is hidden, so this grid is the one seen in the graphic area.
		mFrame_Container_grupo_qual_grid.ClickAvisa(img_grid_modificador);
		gridModificadores.setVisibility(View.VISIBLE);
		mFrame_Container_grupo_filtro_modificador_dele_mesmo.setVisibility(View.VISIBLE);
		
		mFrame_Container_SeletorTulipa.setVisibility(View.GONE);
	}
	
	/**
	 * The clicked cell's tag is read as its grid position. The item at that position is cast to
	 * Cursor and read at its current row by CopiaFromLibModificadorParaTulipaEmEdicao. Any
	 * exception, including a tag that is not an Integer, ends in the error dialog.
	 */
	private View.OnClickListener ClickListener_SIMPLES_IMAGEM_MODIFICADOR = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			
			try {
				Som.playSound(Sounds.ALARME_E_2F);
				
				int qualLinha = (int) v.getTag();
				Cursor c = (Cursor) gridModificadores.getItemAtPosition(qualLinha);

				CopiaFromLibModificadorParaTulipaEmEdicao(c);
			} catch (Exception e) {
				Dlgs.ShowErro(mContext, "Falha. Não foi possível copiar imagem!", null);
			}
		}

	};
	
	/**
	 * A short tap copies the library tulip only when the record has none yet. On success the
	 * selector closes; on false, meaning an image is already present, it stays open so the user
	 * can long-press instead.
	 */
	private final View.OnClickListener ClickListener_SIMPLES_IMAGEM_TULIPA = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			
			int qualLinha = (int) v.getTag();
			
			try {
				if (CopiaImagemLibOrgParaRoadBook(false, qualLinha)) {
					Click_Seletor_SAI_Seletor_Tulipa_Codigo();
				}
			} catch (Exception e) {
				Dlgs.ShowErro(mContext, "Falha na inserção da imagem", null);
			}
		}

	};

	/**
	 * Same copy, but with replacement allowed. Returning true consumes the press so the
	 * short-click listener does not run as well.
	 */
	private final View.OnLongClickListener ClickListener_LONG_IMAGEM_TULIPA = new View.OnLongClickListener() {
		
		/**
		 * @category OnLongClickListener
		 */
		@Override
		public boolean onLongClick(View v) {
			
			int qualLinha = (int) v.getTag();
			
			try {
				if (CopiaImagemLibOrgParaRoadBook(true, qualLinha)) {
					Click_Seletor_SAI_Seletor_Tulipa_Codigo();
				}
			} catch (Exception e) {
				Dlgs.ShowErro(mContext, "Falha na inserção da imagem",null);
			}
			return true;
		}
	};

	private View.OnClickListener ClickListener_Filtro_Modificador_Tipo_dele_mesmo = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			mFrame_Container_grupo_filtro_modificador_dele_mesmo.ClickAvisa(v);
			// The view id selects the enum value, and that value alone drives the modifier grid
			// requery.
			mOpFiltroModificadorTipo_dele_mesmo = EnumFiltroModificadorTipo.fromIDView_EditorDeTulipa_SeletorModificador(v.getId());
			Modificador_Filtra_Requery_Refresh(mOpFiltroModificadorTipo_dele_mesmo);
		}
	};

	private View.OnClickListener ClickListener_Filtro_Modificador_Tipo_para_seletor_tulipa = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			ClickListener_Filtro_Tulipa_Modificador_Seletor_Tulipa(v);
		}
	};

	private View.OnClickListener ClickListener_Filtro_Tulipa_Tipo = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			ClickListener_Filtro_Tulipa_Tipo_Codigo(v);
		}
	};
	
	private View.OnClickListener ClickListener_Filtro_Tulipa_Sentido = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			ClickListener_Filtro_Tulipa_Sentido_Codigox(v);
		}
	};

	private View.OnClickListener ClickListener_Filtro_Tulipa_estilo = new View.OnClickListener() {
		
		/**
		 * @category OnClickListener
		 */
		@Override
		public void onClick(View v) {
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			ClickListener_Filtro_Tulipa_Estilo_Codigo(v);
		}
	};

	/**
	 * Multiplies the record's zoom by 1.25 per call and redraws it, so the size only grows: 1.0
	 * becomes 1.25, then 1.5625, then about 1.95 after a third tap.
	 */
	private void ChangeSizeModificador(TRegModificador reg) {
		reg.setdEscalaZoom(reg.getdEscalaZoom() * 1.25);
		RefreshImageViewFromRegModificador(reg);
	}

	/**
	 * Clears everything drawn over the tulip, but not the tulip image itself: both pen canvases,
	 * both fixed freehand layers and all three modifiers. The fixed bitmaps are nulled so a later
	 * OK joins nothing over the new drawing. Each modifier gets a new empty record bound to its
	 * existing ImageView, so refreshes and ProcuraModificadorVazio keep working.
	 */
	private void DeletarCoisas() {
		Som.playSound(Sounds.ALARME_D_2G);
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.clean();
		imgTulipaMao_Livre_EDITOR_Valida_Preta.clean();
		imgTulipaMao_Livre_FIXA_Descarte.setVisibility(View.GONE);
		bmpImg_MaoLivre_ALL_FIXA_Descarte = null;
		imgTulipaMao_Livre_FIXA_Valida.setVisibility(View.GONE);
		bmpImg_MaoLivre_ALL_FIXA_Valida = null;
	
		RegEditor.REG_MODIFICADOR_A = new TRegModificador();
		RegEditor.REG_MODIFICADOR_A.setImgModificador(imgModificador_A);
		RefreshImageViewFromRegModificador(RegEditor.REG_MODIFICADOR_A);
		
		RegEditor.REG_MODIFICADOR_B = new TRegModificador();
		RegEditor.REG_MODIFICADOR_B.setImgModificador(imgModificador_B);
		RefreshImageViewFromRegModificador(RegEditor.REG_MODIFICADOR_B);
		
		RegEditor.REG_MODIFICADOR_C = new TRegModificador();
		RegEditor.REG_MODIFICADOR_C.setImgModificador(imgModificador_C);
		RefreshImageViewFromRegModificador(RegEditor.REG_MODIFICADOR_C);
		
		// Flag handed to the listener inside the record on OK; nothing in this class reads it.
		RegEditor.bApagouCoisas = true;
	}

	/**
	 * Rebuilds the value field from the current type. FormataCamposUtils picks the speed or the
	 * time text according to iTipoTrc, supplies the matching legend and decides whether the field
	 * is visible for that type.
	 */
	private void Refresh_EditVel_Tnt_Tdl() {
		mEditVel_Tnt_Tdl.setText(FormataCamposUtils.FormataVel_Tdl_Tnt_NovaUnidade(
				RegEditor.iTipoTrc,
				RegEditor.iVelMedia_1Casa,
				RegEditor.iTdl_Tnt_Cent));
				
		mEditVel_Tnt_Tdl.setLegendaText(FormataCamposUtils.FormataLegendaTipoTrc(RegEditor.iTipoTrc));
		mEditVel_Tnt_Tdl.setVisibility(TelaAux.Visivel(FormataCamposUtils.EditorVisivel(RegEditor.iTipoTrc)));
	}

	private void Abre_Editor_Instantaneo_Se_For_O_Caso_Vel_Tnt_Tdl() {
		// NADA CONSTA!
	}

	/**
	 * Dispatches a tap on the value field by iTipoTrc. 0 edits the average speed. 1 and 2 edit
	 * time, with the type's legend as the editor title. -1, 3 and 4 ask the user to pick a type
	 * first, and any other code is reported as an error.
	 */
	private void EditaOqueTiverQueEditar() {

		switch (RegEditor.iTipoTrc) {

		case -1:
		case 3:
		case 4:
			
			Som.playSound(Sounds.ALARME_D_2G);
			Dlgs.ToastShort(mContext, "Indique tipo de trecho ");
			break;
			
		case 0:
			Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
			EDITA_VEL();
			break;

		case 1:
			Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
			EDITA_HMS(FormataCamposUtils.FormataLegendaTipoTrc(RegEditor.iTipoTrc));
			break;

		case 2:
			Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
			EDITA_HMS(FormataCamposUtils.FormataLegendaTipoTrc(RegEditor.iTipoTrc));
			break;

		default:
			Som.playSound(Sounds.EXPLOSAO);
			Dlgs.ToastShort(mContext, "Erro tipo de trecho");
			break;
		}
	}

	/**
	 * Writes every data-tab and PC-tab field from RegEditor, then decodes the tulip blob into the
	 * image view. The REF and PC tabs show the same hodometer and conference values, and both
	 * observation fields show RegEditor.strObs. It is called after each edit so the fields stay in
	 * step with the record.
	 */
	private void Refresh_Tela_FromRegEditor() {
		
		mEditObsReferencia.setText(RegEditor.strObs);
		Refresh_EditVel_Tnt_Tdl();
		
		btn_Afer.setChecked(RegEditor.bAfer);
		btn_Zerar.setChecked(RegEditor.bZera);
		
		mEditObsPC.setText(RegEditor.strObs);
		
		mEditPCNumero.setText("" + RegEditor.iNumPC);
		mEditPCWpt.setText("" + RegEditor.iNumWPT);

		// parte da refrencia
		mEditNomeReferencia.setText(RegEditor.strNomeRef);
		// iHodom is an int formatted with the op3Casa_1m option, while the conference value is a
		// double shown through its own formatter.
		mEdit_Hodom_REF.setText(FormataNavTotem.strHodom(RegEditor.iHodom,EnumKmFormat.op3Casa_1m));
		mEdit_HodomConferencia_REF.setText(DBAppTotemUtils.strKm_Aparente_Decimal(RegEditor.dRBE_CONF_KM_APARENTE_DECIMAL));
		
		// parte do PC
		mEdit_Hodom_PC.setText(FormataNavTotem.strHodom(RegEditor.iHodom,EnumKmFormat.op3Casa_1m));
		mEdit_HodomConferencia_PC.setText(DBAppTotemUtils.strKm_Aparente_Decimal(RegEditor.dRBE_CONF_KM_APARENTE_DECIMAL));

		// Aqui MOSTRA A TULIPA QUE JA EXISTIA NA REFERENCIA
		try {
			// When the blob is not a valid image, the tulip view falls back to the background
			// bitmap given to showPopUp. A decoding failure only shows an error dialog.
			if (BlobImgUtils.isByteArrayImagemValida(RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO)) {
				Bitmap bmp = BlobImgUtils.getBitmapFromByteArray(
						RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO,
						-1, -1,
						true, true);
				imgTulipaGIF.setImageBitmap(bmp);
				imgTulipaGIF.setVisibility(View.VISIBLE);
			} else {
				imgTulipaGIF.setImageBitmap(mBmpVazioFundoTulipa);
			}
		} catch (Throwable e) {
			Dlgs.ShowErro("Falha refresh imagem");
		}
	}

	/**
	 * Copies a library tulip into the record and returns true. It returns false with no change
	 * when the record already has a valid tulip and ApagaMarcacoes is false. The blobs and the
	 * usage counter are read from the grid's cursor before the requery at the end, because that
	 * requery swaps the adapter's cursor.
	 */
	private boolean CopiaImagemLibOrgParaRoadBook(boolean ApagaMarcacoes,
			int linhaClicada) throws Exception {
		
		Cursor cursorImagemSelecionada = (Cursor) gridTulipas.getItemAtPosition(linhaClicada);
		byte[] bArray_VetGIF = cursorImagemSelecionada.getBlob(cursorImagemSelecionada.getColumnIndex("LIB_TULIPA_IMG"));
		byte[] bArray_VetVetor = cursorImagemSelecionada.getBlob(cursorImagemSelecionada.getColumnIndex("LIB_TULIPA_IMG_VETOR"));

		try {
			// Any throwable while checking the existing blob is treated as no image yet, so the
			// copy goes ahead.
			if (BlobImgUtils.isByteArrayImagemValida(RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO)) {
				if (!ApagaMarcacoes) {
					Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
					// linhaClicada + 1 turns the zero-based grid position into the number shown;
					// position 0 reads as #1.
					Dlgs.ShowMessage("Já existe Tulipa na referência #" + (linhaClicada + 1) +
							"\nPara trocar a tulipa APERTE E SEGURE na tulipa da biblioteca.");
					return false;
				}
			}
		} catch (Throwable t) {
			// Nao tem imagem colocada
		}

		// Only the two image blobs change. The freehand layers and modifiers already in the editor
		// stay, even on a long press.
		RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO = bArray_VetGIF;
		RegEditor.vet_RBE_TULIPA_IMG_VETOR = bArray_VetVetor;

		Refresh_Tela_FromRegEditor();

		// Incremento o contador de uso
		int ContadorUso = cursorImagemSelecionada.getInt(cursorImagemSelecionada.getColumnIndex("LIB_CONTADOR_USO"));
		ContadorUso++;

		// The row id is taken from the cursor at its current position. Saving the incremented
		// count (for example 7 saved as 8) moves this tulip up in the usage ordering that the
		// requery below applies.
		long id_banco = LibOrgDBManager.getIDBanco_Na_Tabela_Position_Atual(cursorImagemSelecionada,"inc counter");
		mDbManagerLibOrg.update_Contador(id_banco, ContadorUso);

		// refresh do quantro das tulipas para separar por ordem de utilizaçcao
		Tulipas_Filtra_Requery_Refresh(	mOpFiltroTulipaTipo, 
										mOpFiltroTulipaSentido,
										mOpFiltroModificadorTipo_para_seletor_tulipa,
										mOpFiltroTulipaEstilo);

		Som.playSound(Sounds.ALARME_C_2MR);

		return true;
	}// --------------CopiaImagemLibOrgParaRoadBook--------------------

	/**
	 * Places a library modifier in the first free slot of three, starting near the lower-right of
	 * the drawing area, and increments its usage counter. When all three slots are taken it shows
	 * an error and changes nothing, not even the counter.
	 */
	private void CopiaFromLibModificadorParaTulipaEmEdicao(Cursor cursor) {
		
		byte[] BmpGIF = cursor.getBlob(cursor.getColumnIndex("LIB_TULIPA_IMG"));
		byte[] BmpVetorial = cursor.getBlob(cursor.getColumnIndex("LIB_TULIPA_IMG_VETOR"));

		// A decode failure leaves the opened bitmap null. The blobs are still stored, so the
		// record keeps the image data while the slot shows no picture.
		Bitmap bmpGIF_ABERTO = null;
		try {
			bmpGIF_ABERTO = LibOrgDBManager.getBitmap_IMG_GIF(cursor, 100, 100);
		} catch (Throwable e2) {
			// nada, não faz nada, fica com bmp vazio mesmo
		}

		TRegModificador reg = ProcuraModificadorVazio();
		if (reg == null) {
			
			Dlgs.ShowErro(mContext,
					"Desculpe, o sistema suporte até 3 modificadores!",
					null);
			return;
		}
		reg.setRectEscalaPorc(new RectF(0.6f, 0.6f, 0.98f, 0.98f)); // POSIÇÃO
																// INICIAL DO
																// MODIFICADOR
																// 60% ALTURA E
																// 60% LARGURA
		reg.setVetImgVetor(BmpVetorial);
		reg.setVetImgGifCripto(BmpGIF);
		reg.setBmpGIFAberta(bmpGIF_ABERTO);

		// The slot's view shows the bitmap at the pixel rect computed from these fractions, and
		// becomes visible once that rect is not empty.
		RefreshImageViewFromRegModificador(reg);

		// Incremento o contador
		int ContadorUso = cursor.getInt(cursor.getColumnIndex("LIB_CONTADOR_USO"));
		ContadorUso++;

		long id_banco = LibOrgDBManager.getIDBanco_Na_Tabela_Position_Atual(cursor, "inc mod count");
		mDbManagerLibOrg.update_Contador(id_banco, ContadorUso);

		// The requery with the current modifier filter reorders the grid by the new counts. It
		// comes after the counter read because it replaces the adapter's cursor.
		Modificador_Filtra_Requery_Refresh(mOpFiltroModificadorTipo_dele_mesmo);
	}// --------------CopiaFromLibModificadorParaTulipaEmEdicao--------------------

	/**
	 * Returns the first of A, B and C whose record reports it is not shown, so slots fill in that
	 * order; returns null when all three are in use.
	 */
	private TRegModificador ProcuraModificadorVazio() {
		
		if (!RegEditor.REG_MODIFICADOR_A.isPrintadoNaTela()) {
			return RegEditor.REG_MODIFICADOR_A;
		}
		if (!RegEditor.REG_MODIFICADOR_B.isPrintadoNaTela()) {
			return RegEditor.REG_MODIFICADOR_B;
		}
		if (!RegEditor.REG_MODIFICADOR_C.isPrintadoNaTela()) {
			return RegEditor.REG_MODIFICADOR_C;
		}
		return null;
	}

	/**
	 * Pushes a modifier record onto its ImageView: the bitmap, the pixel rect computed from the
	 * record's fractions and zoom against Rect_Imagem_GIF_Container, and a visibility taken from
	 * whether that rect is empty. CalculaRects must have run first, since the container rect is
	 * the base.
	 */
	private void RefreshImageViewFromRegModificador(TRegModificador reg) {
		reg.getImgModificador().setImageBitmap(reg.getBmpGIFAberta());

		reg.getImgModificador().setLayoutParams(
				LayoutUtil.NovoFrameLayout(reg.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)));

		reg.getImgModificador().setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(reg.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container))));

		reg.getImgModificador().invalidate();
	}

	/**
	 * Reads the ImageView's current frame layout params and stores them in the record as fractions
	 * of Rect_Imagem_GIF_Container. This is the reverse of the conversion used when the view is
	 * placed, so the saved position follows whatever params the view has at OK.
	 */
	private void ImageViewPositionToRegModificacao(ImageView img, TRegModificador reg) {
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
		
		Rect rect = LayoutUtil.RectFromFrameLayout(params);
		reg.setRectEscala_From_RectPixel_RectBasex(rect,Rect_Imagem_GIF_Container);
	}

	/**
	 * Reports CONTINUA and closes. On this path RegEditor does not receive the drawings or the
	 * modifier positions.
	 */
	private void FechaJanelaComContinua() {
		listenerExterno.onFinalizouComContinua();
		PopupWindowGlobal.dismiss();
	}

	/**
	 * The order matters here. The freehand bitmaps and modifier positions are copied into
	 * RegEditor before the listener receives it, and dismiss comes last so onDismiss follows
	 * onOkEditaTulipa. The second argument is true only when the waypoint number differs from the
	 * value loaded at open.
	 */
	private void FechaJanelaComOk() {
		
		Som.playSound(Sounds.ALARME_C_2MR);
		FinalizaECriaMarcacaoMaoLivre_SeTivelAlgoDesenhado();

		// Coisas do IMG MODIFICADOR A
		ImageViewPositionToRegModificacao(imgModificador_A,RegEditor.REG_MODIFICADOR_A);
		// Coisas do IMG MODIFICADOR B
		ImageViewPositionToRegModificacao(imgModificador_B,RegEditor.REG_MODIFICADOR_B);
		// Coisas do IMG MODIFICADOR C
		ImageViewPositionToRegModificacao(imgModificador_C,RegEditor.REG_MODIFICADOR_C);
		
		listenerExterno.onOkEditaTulipa(RegEditor,iNumWPT_EntrouNoEditor!=RegEditor.iNumWPT);
		PopupWindowGlobal.dismiss();
	}

	/**
	 * Builds the final freehand bitmap for each pen colour. The result is null when the canvas
	 * reports nothing drawn; otherwise it is the new drawing, joined over the fixed layer loaded
	 * from the row when one exists.
	 */
	private void FinalizaECriaMarcacaoMaoLivre_SeTivelAlgoDesenhado() {
		// ============DESCARTA
		Bitmap bmpImg_DESENHO_Descarte = imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.getBitmap();
		if (!imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.isbAlgoDesenhado()) {
			RegEditor.bmpFixaDescarte = null;
		} else {
			RegEditor.bmpFixaDescarte = bmpImg_DESENHO_Descarte;

			if (bmpImg_MaoLivre_ALL_FIXA_Descarte != null) {
				RegEditor.bmpFixaDescarte = BmpUtils.joinBitmaps(bmpImg_MaoLivre_ALL_FIXA_Descarte, bmpImg_DESENHO_Descarte);
			}
		}

		// Caso existam desenhos do Valido da Mao Livre
		Bitmap bmpImg_DESENHO_Valida = imgTulipaMao_Livre_EDITOR_Valida_Preta.getBitmap();
		if (!imgTulipaMao_Livre_EDITOR_Valida_Preta.isbAlgoDesenhado()) {
			RegEditor.bmpFixaValida = null;
		} else {
			// Atualiza a imagem VALIDO da mo livre com os dados dessa ultima
			// marcacao
			RegEditor.bmpFixaValida = bmpImg_DESENHO_Valida;

			if (bmpImg_MaoLivre_ALL_FIXA_Valida != null) {
				RegEditor.bmpFixaValida = BmpUtils.joinBitmaps(bmpImg_MaoLivre_ALL_FIXA_Valida, bmpImg_DESENHO_Valida);
			}
		}
	}

	/**
	 * Splits the screen rect into a rect for every control, for the current mode. Sizes are pixels
	 * derived from 10 mm and 3 dp; with 10 mm = 80 px, the bottom button band and the tab bar are
	 * each 64 px tall. Tab contents are computed from a copy moved to the tab frame's origin,
	 * since those views sit inside the tab containers. This must run after
	 * mbModoVariasTelasEmSequencia is set.
	 */
	private void CalculaRects(Rect RectTelaProporcional) {
		
		int altura_LOGICA10mm = PxDpUtil.convertMMToPx(10, mContext).x; // Aqui
																// SEMPRE é
																// largura
		int altura_TOTAL = RectTelaProporcional.height();
		int largura_TOTAL = RectTelaProporcional.width();

		// Grupos para auxilier o calculo geral
		Rect RectEsquerda = new Rect();
		Rect RectDireita = new Rect();
		Rect RectSuperior = new Rect();
		Rect RectMeio = new Rect();
		Rect RectInferior = new Rect();
		Rect RectInferior_Mod = new Rect();
		ArrayList<Rect> ListaRectsDistribuicao;

		// Every rect is recreated at all zeros. A rect that no layout branch fills keeps that
		// value, and showPopUp derives the matching view's visibility from it.
		Rect_Imagem_GIF_Container = new Rect(0, 0, 0, 0);
		Rect_Fundo_Imagem_GIF = new Rect(0, 0, 0, 0);
		Rect_Filtro_Mod_dele_mesmo = new Rect(0, 0, 0, 0);
		Rect_Filtro_Tipo_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Filtro_Sentido_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Filtro_Estilo_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Cor_Caneta = new Rect(0, 0, 0, 0);
		Rect_Grid_Mod = new Rect(0, 0, 0, 0);
		Rect_Grid_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Editor_Obs_Referencia = new Rect(0, 0, 0, 0);
		Rect_Editor_Obs_PC = new Rect(0, 0, 0, 0);
		Rect_Editor_NomeRef = new Rect(0, 0, 0, 0);
		Rect_Editor_Wpt_PC_Num = new Rect(0, 0, 0, 0);
		Rect_Editor_PC_Num = new Rect(0, 0, 0, 0);
		Rect_Bot_Okx = new Rect(0, 0, 0, 0);
		Rect_Bot_Continua = new Rect(0, 0, 0, 0);
		Rect_Bot_Cancelar_Geral = new Rect(0, 0, 0, 0);
		Rect_Filtro_Mod_para_seletor_tulipa = new Rect(0, 0, 0, 0);
		Rect_Bot_Cancelar_Seletor_tulipa = new Rect(0, 0, 0, 0);
		Rect_Bot_Todos = new Rect(0, 0, 0, 0);
		Rect_Tools_Superior = new Rect(0, 0, 0, 0);
		Rect_Tools_Qual_Grid = new Rect(0, 0, 0, 0);
		Rect_Dados_vs_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Frames_Tabs = new Rect(0, 0, 0, 0);
		Rect_Frames_Seletor_Tulipa = new Rect(0, 0, 0, 0);
		Rect_viewFundo_TipoTrc = new Rect(0, 0, 0, 0);
		Rect_grupo_tipo_trc = new Rect(0, 0, 0, 0);
		Rect_mEditVel_Tnt_Tdl = new Rect(0, 0, 0, 0);
		Rect_Edit_Hodom_REF = new Rect(0, 0, 0, 0);
		Rect_Edit_HodomConferencia_REF = new Rect(0, 0, 0, 0);
		Rect_Edit_Hodom_PC = new Rect(0, 0, 0, 0);
		Rect_Edit_HodomConferencia_PC = new Rect(0, 0, 0, 0);
		Rect_grupo_cureca = new Rect(0, 0, 0, 0);
		Rect_Afer = new Rect(0, 0, 0, 0);
		Rect_Zerar = new Rect(0, 0, 0, 0);

		// Gap of 3 dp between controls; at a density of 2.0 this is 6 px.
		int iFolga_Geral = (int) PxDpUtil.convertDpToPixel(3, mContext);

		// -------------------------------------------------------------------------------------------------------------
		// Calculando terco horizontal
		// -------------------------------------------------------------------------------------------------------------
		/***
		 ** @categoryButtom
		 */
		RectInferior.set(RectTelaProporcional);
		// Bottom band for the closing buttons, 0.8 of the 10 mm length (for example 64 of 80 px),
		// measured up from the screen bottom.
		RectInferior.top = RectInferior.bottom
				- (int) (altura_LOGICA10mm * 0.8f);

		// Tab bar at the top, also 0.8 × 10 mm high, then trimmed by the gap at its top edge.
		Rect_Dados_vs_Tulipa.set(RectTelaProporcional);
		Rect_Dados_vs_Tulipa.bottom = Rect_Dados_vs_Tulipa.top
				+ (int) (altura_LOGICA10mm * 0.8f);

		RectUtil.TiraCima(Rect_Dados_vs_Tulipa, iFolga_Geral);

		// Sequential mode splits the bottom band three ways, with 0.55 passed for CONTINUA in the
		// middle. Otherwise ESC and OK share the band, with 0.30 passed for ESC, and
		// Rect_Bot_Continua stays at zeros.
		if (mbModoVariasTelasEmSequencia) {
			RectUtil.DistribuiHorizontalTresPesoMeio(Rect_Bot_Cancelar_Geral,
					Rect_Bot_Continua, 0.55f, Rect_Bot_Okx, RectInferior, 0f,
					true);
			RectUtil.TiraDirEsq(Rect_Bot_Continua, iFolga_Geral);

		} else {
			RectUtil.DistribuiHorizontalPesoEsq(Rect_Bot_Cancelar_Geral, 0.30f,
					Rect_Bot_Okx, RectInferior, 0f, true);
			RectUtil.TiraEsq(Rect_Bot_Okx, iFolga_Geral);
		}

		// The tab content area runs from the tab bar's bottom to one gap above the button band.
		// The data, PC and graphic containers all use it.
		Rect_Frames_Tabs.set(RectTelaProporcional);
		Rect_Frames_Tabs.top = Rect_Dados_vs_Tulipa.bottom;
		Rect_Frames_Tabs.bottom = RectInferior.top - iFolga_Geral;

		// teclado
		RectSuperior.set(Rect_Frames_Tabs);
		// RectSuperior is a copy of the tab area moved to the origin and trimmed on all sides, so
		// the rects derived from it are relative to the tab containers.
		RectUtil.TopLeftZero(RectSuperior);
		RectUtil.TiraTodosLados(RectSuperior, iFolga_Geral);

		// The graphic tab is split from RectSuperior in two steps. First it becomes RectMeio and
		// RectInferior_Mod (0.55 passed); then RectMeio becomes the tulip background and
		// RectDireita (0.80 passed), which later holds the tool groups. RectInferior_Mod holds the
		// modifier filter row and the modifier grid.
		RectUtil.DistribuiVerticalPesoCima(RectMeio, 0.55f,
				RectInferior_Mod, RectSuperior, true);

		RectUtil.DistribuiVerticalPesoCima(Rect_Fundo_Imagem_GIF, 0.80f,
				RectDireita, RectMeio, true);

		RectUtil.TiraCimaBaixo(RectDireita, iFolga_Geral);
		// Enquadra is applied to the tulip background before the drawing container is derived from
		// it, so the container inherits the adjusted shape.
		RectUtil.Enquadra(Rect_Fundo_Imagem_GIF);

		Rect_Imagem_GIF_Container.set(Rect_Fundo_Imagem_GIF);
		// The drawing container sits one tenth of the 10 mm length inside the background, for
		// example 8 px when 10 mm is 80 px. Pen widths and modifier positions are measured against
		// this container.
		RectUtil.TiraTodosLados(Rect_Imagem_GIF_Container,
				altura_LOGICA10mm / 10);

		// Tools
		RectUtil.DistribuiHorizontalPesoEsq(Rect_Tools_Superior, 0.42857143f,
				RectEsquerda, RectDireita, 0f, true);

		// The 0.42857143 passed above is 3/7. The left part is then halved between the pen-colour
		// group and the grid chooser.
		RectUtil.DistribuiHorizontalPesoEsq(Rect_Cor_Caneta, 0.5f,
				Rect_Tools_Qual_Grid, RectEsquerda, 0f, true);

		// 0.18 is passed for the modifier filter row; the rest of RectInferior_Mod goes to the
		// modifier grid.
		RectUtil.DistribuiVerticalPesoCima(Rect_Filtro_Mod_dele_mesmo, 0.18f,
				Rect_Grid_Mod, RectInferior_Mod, true);

		RectUtil.TiraDir(Rect_Cor_Caneta, iFolga_Geral);
		RectUtil.TiraDir(Rect_Tools_Superior, iFolga_Geral);

		// Acha um cantinho para o seletor de tulipas
		Rect_Frames_Seletor_Tulipa.set(RectTelaProporcional);
		// The selector covers the whole screen rect rather than the tab area, and
		// CalculaRectsSeletorTulipa fills its rects.
		CalculaRectsSeletorTulipa(Rect_Frames_Seletor_Tulipa);

		// Nova área de edição
		// ---------------------------------------------------------------------------------------------------------------------
		
		Rect RectTipoTrc = new Rect();
		Rect RectVelTnt = new Rect();
		Rect RectHodom_REF_Tmp = new Rect();
		Rect RectAux11 = new Rect();
		Rect RectAux1 = new Rect();
		Rect RectAux2 = new Rect();
		Rect RectAux3 = new Rect();

		ListaRectsDistribuicao = new ArrayList<Rect>();
		// The data tab is cut into 7 rows: 0 and 1 hold the type group and value field, 2 cureca,
		// 3 Afer/Zerar, 4 the reference note, 5 the two hodometers and 6 the reference name.
		RectUtil.DistribuiVertical_N(ListaRectsDistribuicao, 7, RectSuperior, false);
		
		// --- c Tipo / Velocidade
		RectTipoTrc.set(ListaRectsDistribuicao.get(0));
		
		RectVelTnt.set(ListaRectsDistribuicao.get(1));
		Rect_viewFundo_TipoTrc.set(RectTipoTrc); 
		// The type background spans rows 0 and 1. Inside it, the type group and the value field
		// each get half.
		Rect_viewFundo_TipoTrc.bottom = RectVelTnt.bottom;
		
		RectAux11.set(Rect_viewFundo_TipoTrc);
		RectUtil.TiraTodosLados(RectAux11, iFolga_Geral);
		
		RectUtil.DistribuiVerticalPesoCima(Rect_grupo_tipo_trc, 0.5f,
				Rect_mEditVel_Tnt_Tdl, RectAux11, true);
		RectUtil.TiraCima(Rect_mEditVel_Tnt_Tdl, iFolga_Geral);
		
		// -- Cureca
		RectAux1.set(ListaRectsDistribuicao.get(2));
		Rect_grupo_cureca.set(RectAux1);
		RectUtil.TiraCima(Rect_grupo_cureca, iFolga_Geral);
		
		// -- Afer / Zerar
		RectAux2.set(ListaRectsDistribuicao.get(3));
		RectUtil.TiraCima(RectAux2, iFolga_Geral);
		
		// Afer and Zerar share row 3 evenly, with a gap trimmed from Afer's right side.
		RectUtil.DistribuiHorizontalPesoEsq(Rect_Afer, 0.5f,
									Rect_Zerar, RectAux2, 0f, true);
		RectUtil.TiraDir(Rect_Afer, iFolga_Geral);
		
		// -- Observacao da Referencia
		RectAux3.set(ListaRectsDistribuicao.get(4));
		Rect_Editor_Obs_Referencia.set(RectAux3);
		
		// --- Hodo Ref / Hodo Ref Aparente
		RectHodom_REF_Tmp.set(ListaRectsDistribuicao.get(5));
		RectUtil.TiraCima(RectHodom_REF_Tmp, iFolga_Geral);
		RectUtil.DistribuiHorizontal(Rect_Edit_Hodom_REF,
								Rect_Edit_HodomConferencia_REF, RectHodom_REF_Tmp, 0f, true);
		
		RectUtil.TiraEsq(Rect_Edit_HodomConferencia_REF, iFolga_Geral);
		
		// --- Nome Referencia
		RectAux3.set(ListaRectsDistribuicao.get(6));
		RectUtil.TiraCima(RectAux3, iFolga_Geral);
		Rect_Editor_NomeRef.set(RectAux3);
		
		// ---------------------------------------------------------------------------------------------------------------------
		// O resultado desta distribuicao nao e usado; a parte do PC usa a lista de 7
		RectUtil.DistribuiVertical_N(new ArrayList<Rect>(), 4, RectSuperior, false);

		// The PC tab reuses rows 0 to 2 of the same 7-row list: the note, then the PC number
		// beside the waypoint number, then the two PC hodometers. The PC and data containers are
		// never visible together, since each tab selector hides the other, so sharing row geometry
		// is harmless.
		Rect_Editor_Obs_PC.set(ListaRectsDistribuicao.get(0));
		RectUtil.DistribuiHorizontal(Rect_Editor_PC_Num,
				Rect_Editor_Wpt_PC_Num, ListaRectsDistribuicao.get(1), 0f, true);
		RectUtil.TiraCima(Rect_Editor_PC_Num, iFolga_Geral);
		RectUtil.TiraCima(Rect_Editor_Wpt_PC_Num, iFolga_Geral);
		RectUtil.TiraEsq(Rect_Editor_Wpt_PC_Num, iFolga_Geral);
		
		// Juncao de 2 controles
		RectUtil.DistribuiHorizontal(Rect_Edit_Hodom_PC,
				Rect_Edit_HodomConferencia_PC, ListaRectsDistribuicao.get(2),
				0f, true);
		RectUtil.TiraEsq(Rect_Edit_HodomConferencia_PC, iFolga_Geral);
		
	}// ----------fim calculos automaticos tamanho-------------------

	/**
	 * Lays out the selector within the given rect: a cancel band 1.2 × 10 mm high at the bottom, a
	 * filter block at the top whose height is 0.4 of the width, and the tulip grid between them.
	 * On an 800 × 1280 rect with 80 px per 10 mm, the cancel band is 96 px, the filter block 320
	 * px, and the grid runs from 320 to 1184 less 16 px.
	 */
	private void CalculaRectsSeletorTulipa(Rect RectTelaProporcional) {
	
		int altura_LOGICA10mm = PxDpUtil.convertMMToPx(10, mContext).x; // Aqui
																// SEMPRE é
																// largura
		
		Rect RectBaixo_Aux1 = new Rect(0, 0, 0, 0);
		// Grupos para auxilier o calculo geral
		Rect_Grid_Tulipa = new Rect(0, 0, 0, 0);

		Rect RectBaixo_Aux2 = new Rect(0, 0, 0, 0);
		Rect RectBaixo_Aux3 = new Rect(0, 0, 0, 0);
		Rect RectBaixo_Aux4 = new Rect(0, 0, 0, 0);
		Rect RectBaixo_Aux5 = new Rect(0, 0, 0, 0);

		Rect_Filtro_Mod_para_seletor_tulipa = new Rect(0, 0, 0, 0);
		Rect_Filtro_Tipo_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Filtro_Sentido_Tulipa = new Rect(0, 0, 0, 0);
		Rect_Bot_Todos = new Rect(0, 0, 0, 0);
		Rect_Bot_Cancelar_Seletor_tulipa = new Rect(0, 0, 0, 0);

		// Gap of one tenth of 10 mm (for example 8 px), trimmed from the filter rows.
		int GrossuraFolga =  (int) (altura_LOGICA10mm*0.1f );
		
		// baixo = distribuicao vertical AAA,BBB,CCC,DDD + ok
		RectBaixo_Aux2.set(RectTelaProporcional);
		RectBaixo_Aux2.top = RectBaixo_Aux2.bottom  - (int)(altura_LOGICA10mm*1.2f);
		Rect_Bot_Cancelar_Seletor_tulipa.set(RectBaixo_Aux2);
		
		RectBaixo_Aux1.set(RectTelaProporcional);
		RectBaixo_Aux1.bottom = RectTelaProporcional.top
				+ (int) (0.4f * RectTelaProporcional.width());

		Rect_Grid_Tulipa.set(RectTelaProporcional);
		Rect_Grid_Tulipa.top = RectBaixo_Aux1.bottom;
		Rect_Grid_Tulipa.bottom = RectBaixo_Aux2.top;
		RectUtil.TiraBaixo(Rect_Grid_Tulipa, (int) (altura_LOGICA10mm*0.2f));

		RectUtil.DistribuiVerticalTresPesoMeio(
									RectBaixo_Aux3, RectBaixo_Aux4, 0.33333f,
									RectBaixo_Aux5, RectBaixo_Aux1, true);
		
		
		RectUtil.TiraBaixo(RectBaixo_Aux3, GrossuraFolga);
		RectUtil.TiraBaixo(RectBaixo_Aux4, GrossuraFolga);
		RectUtil.TiraBaixo(RectBaixo_Aux5, GrossuraFolga);

		// Vai distribuir pelo menos AAA
		Rect RectAux6 = new Rect();
		RectUtil.DistribuiHorizontalPesoEsq(Rect_Bot_Todos, 0.35f, RectAux6, RectBaixo_Aux3, 0f, true);

		RectUtil.DistribuiHorizontalPesoEsq(	Rect_Filtro_Estilo_Tulipa, 0.5f, 
												Rect_Filtro_Sentido_Tulipa, 
												RectAux6, 0f, true);

		RectUtil.TiraDir(Rect_Bot_Todos, GrossuraFolga);
		RectUtil.TiraDir(Rect_Filtro_Estilo_Tulipa, GrossuraFolga);

		Rect_Filtro_Mod_para_seletor_tulipa.set(RectBaixo_Aux5); // CCC
		Rect_Filtro_Tipo_Tulipa.set(RectBaixo_Aux4); // BBB
	}// ----------fim calculos automaticos tamanho-------------------

	/**
	 * Prepares and opens the editor for one row. The order is load-bearing: state is stored, the
	 * record and its modifiers are built, CalculaRects runs, the rects are applied, the cursor
	 * values are read and shown, and the tab to open is chosen only after the window is shown.
	 */
	public void showPopUp(DisplayMetrics dm, TRegBordaCfg borderCfgDefaultWindows,
			Bitmap bmpBackGround, boolean abrePC,
			Cursor cursorTulipaSelecionada, boolean bModoVariasTelasEmSequencia,
			EnumComoAbreEditorTulipa comoAbre,
			OnPopupEditaTulipaListener listenerRetorno) {

		mDisplayMetrics = dm;
		listenerExterno = listenerRetorno;
		mCursorTulipaSelected = cursorTulipaSelecionada;
		mBmpVazioFundoTulipa = bmpBackGround;
		// Must be set before CalculaRects, which reads it to lay out the bottom buttons.
		mbModoVariasTelasEmSequencia = bModoVariasTelasEmSequencia;
		
		// A new record per call discards anything edited in an earlier session of this instance.
		RegEditor = new TRegEditaTulipaResult();

		// lIDBanco keeps the row id from the _id column, read through getInt.
		RegEditor.lIDBanco = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("_id"));

		Drawable bmp_botao_verde_auxx = mContext.getResources().getDrawable(
				R.drawable.btn_slice_base_100_verde);
		Drawable bmp_botao_branco_auxx = mContext.getResources().getDrawable(
				R.drawable.btn_slice_base_100_branco);
		Drawable bmp_botao_vermelho = mContext.getResources().getDrawable(
				R.drawable.btn_slice_base_100_vermelho);
		Drawable bmp_botao_azul_claro_auxx = mContext.getResources()
				.getDrawable(R.drawable.btn_slice_base_100_azul);

		Rect RectTelaProporcional = new Rect(0, 0, mDisplayMetrics.widthPixels,mDisplayMetrics.heightPixels);
		Rect RectQuadrado_TODO = new Rect(RectTelaProporcional);

		// Recupera os modificadores
		try {
			// Each modifier is read from the row at 100 × 100; on any throwable the slot gets an
			// empty record instead. Binding the ImageView to the record lets later refreshes reach
			// the view through the record.
			RegEditor.REG_MODIFICADOR_A = RBEDBManager.getRegModificador_A(mCursorTulipaSelected,100,100);
			RegEditor.REG_MODIFICADOR_A.setImgModificador(imgModificador_A);
		} catch (Throwable t) {
			RegEditor.REG_MODIFICADOR_A = new TRegModificador();
			RegEditor.REG_MODIFICADOR_A.setImgModificador(imgModificador_A);
		}
		
		try {
			RegEditor.REG_MODIFICADOR_B = RBEDBManager.getRegModificador_B(mCursorTulipaSelected,100,100);
			RegEditor.REG_MODIFICADOR_B.setImgModificador(imgModificador_B);
		} catch (Throwable t) {
			RegEditor.REG_MODIFICADOR_B = new TRegModificador();
			RegEditor.REG_MODIFICADOR_B.setImgModificador(imgModificador_B);
		}
		
		try {
			RegEditor.REG_MODIFICADOR_C = RBEDBManager.getRegModificador_C(mCursorTulipaSelected,100,100);
			RegEditor.REG_MODIFICADOR_C.setImgModificador(imgModificador_C);
		} catch (Throwable t) {
			RegEditor.REG_MODIFICADOR_C = new TRegModificador();
			RegEditor.REG_MODIFICADOR_C.setImgModificador(imgModificador_C);
		}

		// The rects must exist before any setLayoutParams below uses them.
		CalculaRects(RectTelaProporcional);

		FrameLayout.LayoutParams frame_Fundo_Tela = LayoutUtil
				.NovoFrameLayout(RectQuadrado_TODO);
		mFundoTela.setLayoutParams(frame_Fundo_Tela);
		
		btn_Ok.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_Okx));
		btn_Ok.setBackgroundDrawable(bmp_botao_verde_auxx);
		BtnUtil.AjustaTextoBotao(btn_Ok, "OK", Rect_Bot_Okx, Color.BLACK);
		
		btn_Continua.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Bot_Continua));
		btn_Continua.setBackgroundDrawable(bmp_botao_azul_claro_auxx);
		BtnUtil.AjustaTextoBotao(btn_Continua, "CONTINUA", Rect_Bot_Continua,
				Color.BLACK);
		
		btn_Cancela_Geral.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Bot_Cancelar_Geral));
		btn_Cancela_Geral.setBackgroundDrawable(bmp_botao_vermelho);
		BtnUtil.AjustaTextoBotao(btn_Cancela_Geral, "ESC",
				Rect_Bot_Cancelar_Geral, Color.BLACK);
		
		btn_Todos.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_Todos));
		btn_Todos.setBackgroundDrawable(bmp_botao_azul_claro_auxx);
		BtnUtil.AjustaTextoBotao(btn_Todos, "TODOS", Rect_Bot_Todos, Color.BLACK);
		
		btn_Cancelar_para_seletor_tulipa.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Bot_Cancelar_Seletor_tulipa));
		btn_Cancelar_para_seletor_tulipa.setBackgroundDrawable(bmp_botao_vermelho);
		BtnUtil.AjustaTextoBotao(btn_Cancelar_para_seletor_tulipa, "CANCELAR",
				Rect_Bot_Cancelar_Seletor_tulipa, Color.BLACK);

		ViewFundoTulipa.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Fundo_Imagem_GIF));

		mFrameEditorTulipa.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Imagem_GIF_Container));
		
		// Touch limit for the black pen and the three modifiers: the drawing container's size with
		// its origin at zero, so it is in the frame's own coordinates.
		Rect RectPHondre_Mao_Livre_LimiteToque = new Rect(Rect_Imagem_GIF_Container);
		RectUtil.TopLeftZero(RectPHondre_Mao_Livre_LimiteToque);
		imgTulipaMao_Livre_EDITOR_Valida_Preta.setRectLimiteToque(RectPHondre_Mao_Livre_LimiteToque);

		gridModificadores.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Grid_Mod));
		// The modifier grid has 5 columns. Each column is the grid width divided by 5, minus the
		// inner padding; for example 500 / 5 - 4 = 96 px. The tulip grid uses the same formula
		// with the column count read from preferences.
		int iQtdeColunas = 5;
		gridModificadores.setNumColumns(iQtdeColunas);
		int col_width = Rect_Grid_Mod.width() / iQtdeColunas
				- mUiVw.Grid_FolgaDirEsqInterna;
		gridModificadores.setColumnWidth(col_width);
		gridModificadores.setVerticalSpacing(mUiVw.Grid_VerticalSpacing);
		gridModificadores.setHorizontalSpacing(mUiVw.Grid_HorizontalSpacing);
		customAdapterMod.setmRectListView(Rect_Grid_Mod);
		customAdapterMod.setiQtdeColunas(iQtdeColunas);
		iQtdeColunas = Model.getPreferences().getiCorQtdeColunaGridTulipa();
		
		gridTulipas.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Grid_Tulipa));
		gridTulipas.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Grid_Tulipa));
		gridTulipas.setNumColumns(iQtdeColunas);
		
		col_width = Rect_Grid_Tulipa.width() / iQtdeColunas
		- mUiVw.Grid_FolgaDirEsqInterna;
		gridTulipas.setColumnWidth(col_width);
		gridTulipas.setVerticalSpacing(mUiVw.Grid_VerticalSpacing);
		gridTulipas.setHorizontalSpacing(mUiVw.Grid_HorizontalSpacing);
		customAdapterTulipa.setmRectListView(Rect_Grid_Tulipa);
		customAdapterTulipa.setiQtdeColunas(iQtdeColunas);

		// All three tab containers share Rect_Frames_Tabs and overlap, so visibility alone decides
		// which one is seen.
		mFrame_Container_Parte_Grafica.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Frames_Tabs));
		mFrame_Container_Parte_Dados.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Frames_Tabs));
		mFrame_Container_Parte_PC.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Frames_Tabs));

		mFrame_Container_SeletorTulipa.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Frames_Seletor_Tulipa));
		
		Drawable bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		Drawable bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		// Each filter group gets a released/pressed drawable pair, loaded again for each group
		// rather than shared between views.
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Filtro_Mod_para_seletor_tulipa));
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa
				.setDrawSoltoApertado(bmpImg_border_circle_soltoAux,bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa.setRect(
				Rect_Filtro_Mod_para_seletor_tulipa, true, 0.1f, 0.17f);

		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_filtro_modificador_dele_mesmo.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Filtro_Mod_dele_mesmo));
		mFrame_Container_grupo_filtro_modificador_dele_mesmo
				.setDrawSoltoApertado(bmpImg_border_circle_soltoAux,bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_filtro_modificador_dele_mesmo.setRect(
				Rect_Filtro_Mod_dele_mesmo, true, 0.1f, 0.17f);

		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_filtro_tulipa_sentido.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Filtro_Sentido_Tulipa));
		mFrame_Container_grupo_filtro_tulipa_sentido.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_filtro_tulipa_sentido.setRect(Rect_Filtro_Sentido_Tulipa, true,
				0.1f, 0.17f);

		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_amarelo_linha);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_filtro_tulipa_estilo.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Filtro_Estilo_Tulipa));
		mFrame_Container_grupo_filtro_tulipa_estilo.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_filtro_tulipa_estilo.setRect(Rect_Filtro_Estilo_Tulipa, true,
				0.1f, 0.17f);

		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_filtro_tulipa_tipo.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Filtro_Tipo_Tulipa));
		mFrame_Container_grupo_filtro_tulipa_tipo.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_filtro_tulipa_tipo.setRect(Rect_Filtro_Tipo_Tulipa, true, 0.1f,
				0.17f);

		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_tools_superior.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Tools_Superior));
		mFrame_Container_grupo_tools_superior.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_tools_superior.setRect(Rect_Tools_Superior, true, 0.1f, -1f);
		
		mFrame_Container_grupo_qual_grid.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Tools_Qual_Grid));
		mFrame_Container_grupo_qual_grid.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_qual_grid.setRect(Rect_Tools_Qual_Grid, true, 0.1f, 0.17f);

		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_cinza_medio);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_cor_caneta.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Cor_Caneta));
		mFrame_Container_grupo_cor_caneta.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		mFrame_Container_grupo_cor_caneta.setRect(Rect_Cor_Caneta, true, 0.1f, 0.17f);
		
		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_rect_top_round_cinza_medio);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_rect_top_round_branco);
		mFrame_Container_dado_vs_tulipa.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_Dados_vs_Tulipa));
		mFrame_Container_dado_vs_tulipa.setDrawSoltoApertado(
				bmpImg_border_circle_soltoAux,
				bmpImg_border_circle_100_press_Aux);
		TRegFrameButtom reg = new TRegFrameButtom();
		reg.setRectFrame(Rect_Dados_vs_Tulipa);
		reg.setbEnquadra(false);
		reg.setfMargemPorcTodosLados(0f);
		reg.setfPaddingPorc(-1.0f);
		reg.setfMargemEntreObjetos(0.2f);
		mFrame_Container_dado_vs_tulipa.setParametros(reg);
		
		
		
		viewFundo_TipoTrc.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_viewFundo_TipoTrc));
		
		mEditVel_Tnt_Tdl.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_mEditVel_Tnt_Tdl));
		// FormataVtf clears the text. The real values come from Refresh_Tela_FromRegEditor, which
		// runs later in this method.
		FormataVtf(mEditVel_Tnt_Tdl, Rect_mEditVel_Tnt_Tdl, "TMP DESLOC", "", Color.WHITE, borderCfgDefaultWindows);
		
		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
		mFrame_Container_grupo_tipo_trc.setLayoutParams(LayoutUtil
				.NovoFrameLayout(Rect_grupo_tipo_trc));
		mFrame_Container_grupo_tipo_trc.setDrawSoltoApertado(
											bmpImg_border_circle_soltoAux,
											bmpImg_border_circle_100_press_Aux);
		

		// Teoricamente esses numeros se alinham perfeitamente com a Imageview (ruim)
		mFrame_Container_grupo_tipo_trc.setRect(Rect_grupo_tipo_trc, true, 0.03f, -1.0f);

		// CURECA
		bmpImg_border_circle_soltoAux = mContext.getResources().getDrawable(R.drawable.border_rect_round_laranja_escuro);
		bmpImg_border_circle_100_press_Aux = mContext.getResources().getDrawable(R.drawable.border_rect_round_branco_gelo);
		mFrame_Container_grupo_cureca.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_grupo_cureca));
		mFrame_Container_grupo_cureca.setDrawSoltoApertado(
											bmpImg_border_circle_soltoAux,
											bmpImg_border_circle_100_press_Aux);
		
		// Teoricamente esses numeros se alinham perfeitamente com a Imageview (ruim)
		mFrame_Container_grupo_cureca.setRect(Rect_grupo_cureca, false, 0.06f, 0.05f);
		
		// Afer / Zerar
		btn_Afer.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Afer));
		
		btn_Zerar.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Zerar));
		
		// Do tamnho do fomt do afer / segue o do zerar 
		Rect rectDummy = new Rect(Rect_Afer);
		// A hidden AutoSizeTextView, sized to the top 30% of the Afer rect, is fitted to "SIM AFER". Both
		// toggles then take its pixel size, so their text matches. E.g. a 120 px high Afer rect
		// fits the text in a 36 px band.
		rectDummy.bottom = rectDummy.top + (int)(rectDummy.height()*0.3f);
		FormataVtf(mTextDummy, rectDummy, "SIM AFER", "SIM AFER", Color.WHITE, borderCfgDefaultWindows);
		float f = mTextDummy.getTextSize();
		
		btn_Afer.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
		btn_Zerar.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
		
		// Each sample string sets that field's font size, fitted so that a value like 999.999 fits
		// the rect.
		mEdit_Hodom_REF.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Edit_Hodom_REF));
		FormataVtf(mEdit_Hodom_REF, Rect_Edit_Hodom_REF, "HODOMETRO", "999.999", Color.WHITE, borderCfgDefaultWindows);
		
		mEdit_HodomConferencia_REF.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Edit_HodomConferencia_REF));
		FormataVtf(mEdit_HodomConferencia_REF, Rect_Edit_HodomConferencia_REF, "HODOM CONFERENCIA", "999.999", Color.YELLOW, borderCfgDefaultWindows);
		
		mEdit_Hodom_PC.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Edit_Hodom_PC));
		FormataVtf(mEdit_Hodom_PC, Rect_Edit_Hodom_PC, "PC HODOMETRO", "999.999", Color.WHITE, borderCfgDefaultWindows);
		
		mEdit_HodomConferencia_PC.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Edit_HodomConferencia_PC));
		FormataVtf(mEdit_HodomConferencia_PC, Rect_Edit_HodomConferencia_PC, "PC HODOM CONFERENCIA", "999.999", Color.YELLOW, borderCfgDefaultWindows);
		
		
		mEditObsReferencia.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Editor_Obs_Referencia));
		FormataVtf(mEditObsReferencia, Rect_Editor_Obs_Referencia,"Observação REF", "CUIDADO TRONCOS A DIREITA", Color.WHITE, borderCfgDefaultWindows);
		
		mEditObsPC.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Editor_Obs_PC));
		FormataVtf(mEditObsPC, Rect_Editor_Obs_PC,"OBSERVAÇÃO PC", "CUIDADO TRONCOS A DIREITA", Color.WHITE, borderCfgDefaultWindows);
		
		mEditPCNumero.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Editor_PC_Num));
		FormataVtf(mEditPCNumero, Rect_Editor_PC_Num,"NÚMERO PC", "999", Color.WHITE, borderCfgDefaultWindows);

		mEditPCWpt.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Editor_Wpt_PC_Num));
		FormataVtf(mEditPCWpt, Rect_Editor_Wpt_PC_Num,"NUMERO WPT", "9999", Color.WHITE, borderCfgDefaultWindows);
		
		mEditNomeReferencia.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Editor_NomeRef));
		FormataVtf(mEditNomeReferencia, Rect_Editor_NomeRef,"NOME DA REFERENCIA", "CUIDADO TRONCOS XXXA", Color.WHITE, borderCfgDefaultWindows);
		
		mEditObsPC = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditObsPC);
		mEditPCNumero = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Edit_PC_Numero);
		mEditPCWpt = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_Edit_PC_Wpt_Num);
		mEditNomeReferencia = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopTulipa_EditNomeRef);
		
		// Modifier views are placed from their records' fractions and zoom against the drawing
		// container. A slot whose computed rect is empty is hidden just below.
		imgModificador_A.setLayoutParams(LayoutUtil.NovoFrameLayout(RegEditor.REG_MODIFICADOR_A.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)));
		imgModificador_B.setLayoutParams(LayoutUtil.NovoFrameLayout(RegEditor.REG_MODIFICADOR_B.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)));
		imgModificador_C.setLayoutParams(LayoutUtil.NovoFrameLayout(RegEditor.REG_MODIFICADOR_C.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)));
			
		// Atualiza limite de toque para o modificador
		imgModificador_A.setRectLimiteToque(RectPHondre_Mao_Livre_LimiteToque);
		imgModificador_B.setRectLimiteToque(RectPHondre_Mao_Livre_LimiteToque);
		imgModificador_C.setRectLimiteToque(RectPHondre_Mao_Livre_LimiteToque);
		
		// Ajusta visibilidades
		imgModificador_A.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(RegEditor.REG_MODIFICADOR_A.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)))); 
		imgModificador_B.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(RegEditor.REG_MODIFICADOR_B.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)))); 
		imgModificador_C.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(RegEditor.REG_MODIFICADOR_C.getRectPixel_From_RectEscala_Zoom_RectBase(Rect_Imagem_GIF_Container)))); 

		// Views whose rect ended up empty are hidden. The bottom buttons depend on this in the
		// mode without CONTINUA.
		mEditObsReferencia.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Editor_Obs_Referencia))); 
		mEditObsPC.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Editor_Obs_PC))); 
		mEditPCNumero.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Editor_PC_Num))); 
		mEditPCWpt.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Editor_Wpt_PC_Num))); 
		mEditNomeReferencia.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Editor_NomeRef))); 
		
		ViewFundoTulipa.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Fundo_Imagem_GIF))); 
		mFrameEditorTulipa.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Imagem_GIF_Container))); 
		imgTulipaGIF.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Imagem_GIF_Container)));
		imgTulipaMao_Livre_FIXA_Valida.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Imagem_GIF_Container))); 
		imgTulipaMao_Livre_FIXA_Descarte.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Imagem_GIF_Container))); 
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Imagem_GIF_Container))); 
		imgTulipaMao_Livre_EDITOR_Valida_Preta.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Imagem_GIF_Container))); 

		btn_Ok.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Okx))); 
		btn_Continua.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Continua))); 
		btn_Cancela_Geral.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Cancelar_Geral))); 
		btn_Todos.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Todos))); 
		btn_Cancelar_para_seletor_tulipa.setVisibility(TelaAux.Visivel(!RectUtil.Vazio_Dummy(Rect_Bot_Cancelar_Seletor_tulipa))); 
		
		// em ultimo plano, imagens para o editfundo do imageviews
		imgModificador_A.setImageBitmap(RegEditor.REG_MODIFICADOR_A.getBmpGIFAberta());
		imgModificador_B.setImageBitmap(RegEditor.REG_MODIFICADOR_B.getBmpGIFAberta());
		imgModificador_C.setImageBitmap(RegEditor.REG_MODIFICADOR_C.getBmpGIFAberta());
		
		// Pen widths scale with the drawing container width: 3% (at least 2 px) for the black pen
		// and 4% (at least 4 px) for the red one. A container 400 px wide gives 12 px and 16 px.
		int grossuraCaneta_Mao_Descarte = (int) (Rect_Imagem_GIF_Container.width() * 0.03f);
		
		grossuraCaneta_Mao_Descarte = Math.max(grossuraCaneta_Mao_Descarte,
				2);
		
		// The drawing cache is enabled and each canvas is cleared, so nothing drawn in an earlier
		// session of this instance remains.
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.setDrawingCacheEnabled(true);
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.clean();
		
		imgTulipaMao_Livre_EDITOR_Valida_Preta.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_PRETO);
		imgTulipaMao_Livre_EDITOR_Valida_Preta.setPaintPen(EnumPaintPen.PAINT_PEN_CANETA_FINAx);
		imgTulipaMao_Livre_EDITOR_Valida_Preta.setEspessuraCanetaFinax(grossuraCaneta_Mao_Descarte);
		
		int grossuraCaneta_Mao_Livre = (int) (Rect_Imagem_GIF_Container.width() * 0.04f);
		grossuraCaneta_Mao_Livre = Math.max(grossuraCaneta_Mao_Livre,4);
		imgTulipaMao_Livre_EDITOR_Valida_Preta.setDrawingCacheEnabled(true);
		imgTulipaMao_Livre_EDITOR_Valida_Preta.clean();
		
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_VERMELHO);
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.setPaintPen(EnumPaintPen.PAINT_PEN_CANETA_MEDIAx);
		imgTulipaMao_Livre_EDITOR_Descarta_Vermelha.setEspessuraCanetaMediax(grossuraCaneta_Mao_Livre);

		// The row's current images replace the blobs in the fresh record, read through the
		// null-protected helper.
		RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO = DBUtilsTotem.getBlobNullProtected(mCursorTulipaSelected,"RBE_TULIPA_IMG");
		RegEditor.vet_RBE_TULIPA_IMG_VETOR = DBUtilsTotem.getBlobNullProtected(mCursorTulipaSelected,"RBE_TULIPA_IMG_VETOR");

		try {
			// The fixed freehand layers are loaded at natural size. When a layer is absent or
			// unreadable, the field is null and its view hidden, so FinalizaECriaMarcacaoMaoLivre
			// has nothing to join.
			bmpImg_MaoLivre_ALL_FIXA_Valida = RBEDBManager.getBitmap_MAO_LIVRE_VALIDA(mCursorTulipaSelected, -1, -1);
			if (bmpImg_MaoLivre_ALL_FIXA_Valida == null) {
				imgTulipaMao_Livre_FIXA_Valida.setVisibility(View.GONE);
				bmpImg_MaoLivre_ALL_FIXA_Valida = null; // entra como NULA no
														// editor, SEM
														// DESENHOS
			} else {
				imgTulipaMao_Livre_FIXA_Valida.setImageBitmap(bmpImg_MaoLivre_ALL_FIXA_Valida);
				imgTulipaMao_Livre_FIXA_Valida.setVisibility(View.VISIBLE);
			}
		} catch (Throwable t) {
			bmpImg_MaoLivre_ALL_FIXA_Valida = null;
			imgTulipaMao_Livre_FIXA_Valida.setVisibility(View.GONE);
		}

		try {
			bmpImg_MaoLivre_ALL_FIXA_Descarte = RBEDBManager.getBitmap_MAO_LIVRE_DESCARTE(mCursorTulipaSelected, -1, -1);
			if (bmpImg_MaoLivre_ALL_FIXA_Descarte == null) {
				imgTulipaMao_Livre_FIXA_Descarte.setVisibility(View.GONE);
				bmpImg_MaoLivre_ALL_FIXA_Descarte = null;
			} else {
				imgTulipaMao_Livre_FIXA_Descarte.setImageBitmap(bmpImg_MaoLivre_ALL_FIXA_Descarte);
				imgTulipaMao_Livre_FIXA_Descarte.setVisibility(View.VISIBLE);
			}
		} catch (Throwable t) {
			bmpImg_MaoLivre_ALL_FIXA_Descarte = null;
			imgTulipaMao_Livre_FIXA_Descarte.setVisibility(View.GONE);
		}
		
		// Cole dos dados
		RegEditor.strObs = mCursorTulipaSelected.getString(mCursorTulipaSelected.getColumnIndex("RBE_OBS"));

		// controles sobre o trecho
		RegEditor.iTipoTrc = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_TRC_TIPO"));
		// Time and speed are stored separately; which one the value field shows depends on
		// iTipoTrc.
		RegEditor.iTdl_Tnt_Cent = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_TRC_TNT_TDL_CENT"));	
		RegEditor.iVelMedia_1Casa = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_TRC_VEL_MEDIA_1_CASA"));
		
		// Cols da curaca
		RegEditor.iCurecaQtde = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_CURECA_QTDE"));

		// Controles do afer / zerar
		RegEditor.bAfer = RBEDBManager.getBooleanFromBase(mCursorTulipaSelected,"RBE_EH_AFER");
		RegEditor.bZera = RBEDBManager.getBooleanFromBase(mCursorTulipaSelected,"RBE_ZERA_HODOM");

		// Hodometro
		RegEditor.iHodom = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_HODOMETRO"));
		// The conference reading is a double, read through the null-protected helper.
		RegEditor.dRBE_CONF_KM_APARENTE_DECIMAL = DBUtilsTotem.getDoubleNullProtected(mCursorTulipaSelected,"RBE_CONF_HODOM_APARENTE_DECIMAL");

		// Nome da referencia
		RegEditor.strNomeRef = mCursorTulipaSelected.getString(mCursorTulipaSelected.getColumnIndex("RBE_NOME_REF"));
		
		
		// WPT do PC
		RegEditor.iNumPC = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_PC_NUM_DIG"));
		RegEditor.iNumWPT = mCursorTulipaSelected.getInt(mCursorTulipaSelected.getColumnIndex("RBE_PC_WPT_NUM_DIG"));

		iNumWPT_EntrouNoEditor = RegEditor.iNumWPT;
		
		// Refresha a tela com os dados do REGISTRO
		Refresh_Tela_FromRegEditor();

		// status do toggle button
		switch (RegEditor.iCurecaQtde) {
		case 0:
			mFrame_Container_grupo_cureca.ClickAvisa(img_cureca_zero);
			break;
		case 1:
			mFrame_Container_grupo_cureca.ClickAvisa(img_cureca_hum);
			break;
		case 2:
			mFrame_Container_grupo_cureca.ClickAvisa(img_cureca_dois);
			break;
		case 3:
			mFrame_Container_grupo_cureca.ClickAvisa(img_cureca_tres);
			break;
		default:
			mFrame_Container_grupo_cureca.ClickAvisa(null); // Nao faz
															// nada
		}
		
		// Codes 0, 1, 2, 4 and -1 highlight the matching type button. Code 3 and any other value
		// leave the group as it is, and for 3 EditaOqueTiverQueEditar asks for a type.
		switch (RegEditor.iTipoTrc) {
		case 0:
			mFrame_Container_grupo_tipo_trc.ClickAvisa(img_trc_tipo_vel);
			break;

		case 1:
			mFrame_Container_grupo_tipo_trc.ClickAvisa(img_trc_tipo_desloc);
			break;

		case 2:
			mFrame_Container_grupo_tipo_trc.ClickAvisa(img_trc_tipo_neutro);
			break;

		case 4:
			mFrame_Container_grupo_tipo_trc.ClickAvisa(img_trc_tipo_a_definir);
			break;

		case -1:
			mFrame_Container_grupo_tipo_trc.ClickAvisa(img_trc_tipo_nao_eh_inicio);
			break;
		}
		
		img_botao_audio.setVisibility(TelaAux.Visivel(RBEDBManager.RBE_MSG_VOZ_Exists(mCursorTulipaSelected)));

		img_botao_foto.setVisibility(TelaAux.Visivel(RBEDBManager.RBE_FOTO_Exists(mCursorTulipaSelected)));

		// IMPORTANTE!! para poder dar add das coisas
		mPopupUtils = new PopupUtils(mContext, bmp_botao_branco_auxx,0);

		// Zera a lista de botoes
		mPopupUtils.getListaBotoes().clear();

		// A background drawable is set before showing. Focus is turned off here even though the
		// window was created focusable.
		PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
		PopupWindowGlobal.setFocusable(false);

		// Shown at the top-left with no gravity; since the window is the display's size, it covers
		// the screen.
		PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);

		// The modifier filter highlight is passed null and the modifier grid is selected before
		// the tab choice, so the selector stays hidden unless comoAbre asks for it.
		mFrame_Container_grupo_filtro_modificador_dele_mesmo.ClickAvisa(null);
		Click_Seletor_Mod_vs_Tulipa_Setado_Modificador_Codigo();

		// With abrePC, only the PC tab and its button are shown, so that session cannot switch to
		// the data or tulip tabs. Otherwise comoAbre chooses the tab and the PC button is hidden.
		// A comoAbre value outside the three handled cases leaves the tab containers as they were.
		if (abrePC) {
			// abre mesmo
			Click_Seletor_PC_Codigo();
			img_botao_frame_tulipa.setVisibility(View.GONE);
			img_botao_frame_dados.setVisibility(View.GONE);
			img_botao_frame_pc.setVisibility(View.VISIBLE);

		} else {
			switch (comoAbre) {
			case CTE_EDITOR_TULIPA_ABRE_DADOS:
				Click_Seletor_Dados_Codigo();
				break;

			case CTE_EDITOR_TULIPA_ABRE_SELETOR_TULIPA:
				Click_Seletor_ENTRA_Seletor_Tulipa_Codigo();
				break;

			case CTE_EDITOR_TULIPA_ABRE_EDICAO_TULIPA:
				Click_Seletor_Edicao_Tulipa_Codigo();
				break;

			default:
				break;
			}

			img_botao_frame_tulipa.setVisibility(View.VISIBLE);
			img_botao_frame_dados.setVisibility(View.VISIBLE);
			img_botao_frame_pc.setVisibility(View.GONE);
		}

		// The pen-colour group shows black as selected at every open.
		mFrame_Container_grupo_cor_caneta.ClickAvisa(img_cor_caneta_preta);

	} // ------------------------------------------------

	/**
	 * These external-button methods delegate to mPopupUtils, which exists only after showPopUp;
	 * showPopUp also clears its button list.
	 */
	public void RefreshFundosDosBotoes() {
		
		mPopupUtils.RefreshFundosDosBotoes();
	}

	public void IncDecIndice_SemRefresh(boolean Incrementa) {
		
		mPopupUtils.IncDecIndice_SemRefresh(Incrementa);

	}

	/**
	 * Moves the external selection index by one step, then redraws the button backgrounds to
	 * match.
	 */
	public void BotaoExterno_Incrementa() {
		
		IncDecIndice_SemRefresh(true);
		RefreshFundosDosBotoes();
		RefreshHelp();
	}

	public void BotaoExterno_Decrementa() {
		IncDecIndice_SemRefresh(false);
		RefreshFundosDosBotoes();
		RefreshHelp();
	}

	public void BotaoExterno_AUX() {
		RefreshHelp();
	}

	public void BotaoExterno_AUX_2() {
		ForcaHide_SemSom();
	}

	/**
	 * Both escape buttons dismiss without the ESC callback, so the listener receives only
	 * onDismiss.
	 */
	public void BotaoExterno_ESCAPE() {
		ForcaHide_SemSom();
	}

	public void ForcaHide_SemSom() {
		PopupWindowGlobal.dismiss();
	}

	public void RefreshModo() {
	}

	/**
	 * Returns false when the window is null or the query throws.
	 */
	public boolean isShowing() {
		try {
			if (PopupWindowGlobal != null) {
				return PopupWindowGlobal.isShowing();
			}
		} catch (Exception e) {
		}
		return false;
	}

	public void RefreshHelp() {
	} // ----------------------------------------------------------------

	/**
	 * Prepares an AutoSizeTextView as a labelled field: legend text and colour, a font size fitted
	 * to strConteudo inside mRect, and a border built from bordaRect, or magenta when there is
	 * none. It does nothing when mRect is empty. The text is cleared, so the caller fills it
	 * afterwards.
	 */
	public void FormataVtf(AutoSizeTextView vtf, Rect mRect, String strLegenda, String strConteudo, int cor, TRegBordaCfg bordaRect) {

		if (RectUtil.Vazio_Dummy(mRect))return;

		// The legend is drawn only when strLegenda is not empty.
		vtf.setbTemLegenda(!StringUtilTotem.StringVazia(strLegenda));
		vtf.setLegendaColor(Color.WHITE);
		vtf.setLegendaText(strLegenda);
		vtf.setLegendaFolgaAndSize(8, 30);

		vtf.setTextColor(cor);
		vtf.setTextScaleX(1.2f);

		vtf.setLayoutParams(LayoutUtil.NovoFrameLayout(mRect));

		// Tamanho da fonte calculado pelo conteudo de exemplo que deve caber no mRect
		vtf.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				vtf.calcRefitTextSize("", strConteudo, mRect.width(), mRect.height(), 0.3f, 0.1f, 1000));
		// Auto sizing is turned on only when no sample content was given; with a sample, the fixed
		// size computed from it is kept.
		vtf.setAutoSize(StringUtilTotem.StringVazia(strConteudo));
		vtf.setText("");

		if (bordaRect != null) {
			vtf.setBackgroundDrawable(DrawUtils.RectRoundCorner(bordaRect));
		} else {
			vtf.setBackgroundColor(Color.MAGENTA);
		}
	}

	/**
	 * Opens a text prompt prefilled with the current note. OK stores the text, or an empty string
	 * when the input is empty, and refreshes the screen. Cancel leaves the record unchanged and
	 * shows a message.
	 */
	private void PedeObservacaoReferencia() {
		
		Dlgs.EditTextPrompt(mContext, "Observação REF",
				RegEditor.strObs,
				new OnOkCancelStringDialogListener() {

					/**
					 * @category OnOkCancelStringDialogListener
					 */
					@Override
					public void onOk(String strOk) {

						boolean bVazia = StringUtilTotem
								.StringVazia(strOk);

						if (bVazia) {
							RegEditor.strObs = "";
							Refresh_Tela_FromRegEditor();
						} else {
							RegEditor.strObs = strOk;
							Refresh_Tela_FromRegEditor();
						}
					}

					@Override
					public void onCancel() {
						
						Dlgs.ShowErro(mContext,"Operação cancelada!", null);
					}
				});
	}

	/**
	 * This prompt starts without a prefilled value and ignores empty input. Non-empty text is
	 * written to RegEditor.strObs, the same field the reference note uses, so both note fields
	 * show it after the refresh.
	 */
	private void PedeObservacaoPC() {
		
		Dlgs.EditTextPrompt(mContext, "Observação PC" ,
				new OnOkCancelStringDialogListener() {

			/**
			 * @category OnOkCancelStringDialogListener
			 */
			@Override
			public void onOk(String strOk) {
				
				if (StringUtilTotem.StringVazia(strOk)) {
					return;
				}
				RegEditor.strObs = strOk;
				Refresh_Tela_FromRegEditor();
			}

			@Override
			public void onCancel() {
				
				Dlgs.ShowErro(mContext,"Operação cancelada!", null);
			}
		});
	}

	/**
	 * Same pattern as the reference note, but writing RegEditor.strNomeRef; empty input clears the
	 * name.
	 */
	private void PedeNomeRef() {
		
		Dlgs.EditTextPrompt(mContext, "Nome Referência / Análise Balaio" ,
				new OnOkCancelStringDialogListener() {

			/**
			 * @category OnOkCancelStringDialogListener
			 */
			@Override
			public void onOk(String strOk) {
				
				boolean bVazia = StringUtilTotem
						.StringVazia(strOk);

				if (bVazia) {
					RegEditor.strNomeRef = "";
					Refresh_Tela_FromRegEditor();
				} else {
					RegEditor.strNomeRef = strOk;
					Refresh_Tela_FromRegEditor();
				}
			}

			@Override
			public void onCancel() {
				
				Dlgs.ShowErro(mContext,"Operação cancelada!", null);
			}
		});
	}

	/**
	 * Opens the shared numeric editor on iNumPC with a 999 mask. OK writes the number and
	 * refreshes; cancel keeps the old value.
	 */
	private void EDITA_PC_NUM() {
		
		if (edtCustomMain == null) {
			edtCustomMain = new DlgEdtCustom(mContext, mDisplayMetrics,
					"Editor Main");
		}
		int iAtual = RegEditor.iNumPC;
		// The config starts from EditorUtils' standard numeric preset and is switched to simple
		// editing with increment/decrement and the large-number keypad. The other numeric editors
		// use the same two settings.
		TRegEditorCfg mCfg = EditorUtils.getCfgEditorNumerosPadrao(mContext,
				mDisplayMetrics, "NUMERO DO PC");

		mCfg.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
		mCfg.setOpOpcoesLayout(EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

		edtCustomMain.ShowEditor(iAtual, "999", mCfg, -1,
				new OnDlgEdtCustomListener() {

					/**
					 * @category OnDlgEdtCustomListener
					 */
					@Override
					public void onOk(int iInteiro, EnumOrigemBotaoClick op,
							Object param) {
						RegEditor.iNumPC = iInteiro;
						Refresh_Tela_FromRegEditor();
					}

					@Override
					public void onCancel(EnumEditorCancelOrigem origem) {

					}

					@Override
					public void onClickEmAlgo(EnumTeclaEditor teclaClicada,EnumOrigemBotaoClick origemDoClick) {

					}

					@Override
					public void onVoltaCampo() {

					}
				});

	} // ---------------------------------------------------------
	
	/**
	 * Same flow for the waypoint number, with a 9999 mask. A change here is what makes
	 * FechaJanelaComOk report the waypoint as edited.
	 */
	private void EDITA_WPT_PC_NUM() {
		
		if (edtCustomMain == null) {
			edtCustomMain = new DlgEdtCustom(mContext, mDisplayMetrics,
					"Editor Main");
		}
		int iAtual = RegEditor.iNumWPT;

		TRegEditorCfg mCfg = EditorUtils.getCfgEditorNumerosPadrao(mContext,
				mDisplayMetrics, "WPT DO PC");

		mCfg.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
		mCfg.setOpOpcoesLayout(EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

		edtCustomMain.ShowEditor(iAtual, "9999", mCfg, -1, new OnDlgEdtCustomListener() {

			/**
			 * @category OnDlgEdtCustomListener
			 */
			@Override
			public void onOk(int iInteiro, EnumOrigemBotaoClick op,
					Object param) {
				RegEditor.iNumWPT = iInteiro;
				Refresh_Tela_FromRegEditor();
			}

			@Override
			public void onCancel(EnumEditorCancelOrigem origem) {

			}

			@Override
			public void onClickEmAlgo(EnumTeclaEditor teclaClicada,
					EnumOrigemBotaoClick origemDoClick) {

			}

			@Override
			public void onVoltaCampo() {

			}
		});

	} // ---------------------------------------------------------

	
	/**
	 * Suggests the existing conference value, truncated to an int, when it is valid. Otherwise it
	 * warns and suggests the survey hodometer. OK writes the int into the double field, so any
	 * fractional part is gone once the value has been edited.
	 */
	private void EDITA_HODOM_CONFERENCIA() {
		
		if (edtCustomMain == null) {
			edtCustomMain = new DlgEdtCustom(mContext, mDisplayMetrics,
					"Editor Main");
		}
		
		// é mantido em decimal
		int iAtual_Hodom =0;
		
		// Soh faz sentido sugerir se eh valido. Senoo vai ser lixo
		if (DBAppTotemUtils.isConferenciaValida(RegEditor.dRBE_CONF_KM_APARENTE_DECIMAL)) {
			// sugere a conferencia ja existente
			iAtual_Hodom =  TCalculoUtils.TruncaHodometro(RegEditor.dRBE_CONF_KM_APARENTE_DECIMAL);	
		} else {
			// Não há conferencia, sugere o hodometro do levantamento
			Dlgs.ShowAviso(mContext,"Não existia hodômetro de conferência e o valor sugerido é o hodômetro (do levantamento).",null);
			// Falls back to iHodom, the same int shown in the hodometer fields.
			iAtual_Hodom =  RegEditor.iHodom ;
		}
		
		
		TRegEditorCfg mCfg = EditorUtils.getCfgEditorNumerosPadrao(mContext,mDisplayMetrics, "HODÔMETRO CONFERÊNCIA");

		mCfg.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
		mCfg.setOpOpcoesLayout(EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

		// Edição do Hodometro detalhado
		edtCustomMain.ShowEditor(iAtual_Hodom, "999.999", mCfg, -1, new OnDlgEdtCustomListener() {

			/**
			 * @category OnDlgEdtCustomListener
			 */
			@Override
			public void onOk(int iInteiro, EnumOrigemBotaoClick op,
					Object param) {
				
				RegEditor.dRBE_CONF_KM_APARENTE_DECIMAL = iInteiro;
				Refresh_Tela_FromRegEditor();
			}

			@Override
			public void onCancel(EnumEditorCancelOrigem origem) {

			}

			@Override
			public void onClickEmAlgo(EnumTeclaEditor teclaClicada,
					EnumOrigemBotaoClick origemDoClick) {

			}

			@Override
			public void onVoltaCampo() {

			}
		});

	} // ----------------------
	

	
	/**
	 * Edits iHodom with a 999.999 mask. After the refresh, the same value appears in both the REF
	 * and PC hodometer fields.
	 */
	private void EDITA_HODOM() {
		
		if (edtCustomMain == null) {
			edtCustomMain = new DlgEdtCustom(mContext, mDisplayMetrics,
					"Editor Main");
		}
		int iAtual_Hodom = RegEditor.iHodom;

		TRegEditorCfg mCfg = EditorUtils.getCfgEditorNumerosPadrao(mContext,
				mDisplayMetrics, "HODOMETRO");

		mCfg.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
		mCfg.setOpOpcoesLayout(EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

		// Edição do Hodometro detalhado
		edtCustomMain.ShowEditor(iAtual_Hodom, "999.999", mCfg, -1, new OnDlgEdtCustomListener() {

			/**
			 * @category OnDlgEdtCustomListener
			 */
			@Override
			public void onOk(int iInteiro, EnumOrigemBotaoClick op,
					Object param) {
				
				RegEditor.iHodom = iInteiro;
				Refresh_Tela_FromRegEditor();
			}

			@Override
			public void onCancel(EnumEditorCancelOrigem origem) {

			}

			@Override
			public void onClickEmAlgo(EnumTeclaEditor teclaClicada,
					EnumOrigemBotaoClick origemDoClick) {

			}

			@Override
			public void onVoltaCampo() {

			}
		});

	} // ----------------------

	private void EDITA_VEL() {
		
		if (edtCustomMain == null) {
			edtCustomMain = new DlgEdtCustom(mContext, mDisplayMetrics,
					"Editor Main");
		}
		// iVelMedia_1Casa holds the speed times ten, and the integer division drops the decimal
		// for the editor. For example, 625 is shown as 62; OK keeps 625 unless a different value
		// is entered.
		final int iVelAtualInteira = RegEditor.iVelMedia_1Casa / 10;

		TRegEditorCfg mCfg = EditorUtils.getCfgEditorNumerosPadrao(mContext,
				mDisplayMetrics, "VELOCIDADE MEDIA");

		mCfg.setOpTipoEdicao(EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES_COM_INCDEC);
		mCfg.setOpOpcoesLayout(EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_SIMPLESREDUZIDO);

		// Edição da velocidade media
		edtCustomMain.ShowEditor(iVelAtualInteira, "999", mCfg, -1,
				new OnDlgEdtCustomListener() {

					/**
					 * @category OnDlgEdtCustomListener
					 */
					@Override
					public void onOk(int iInteiro, EnumOrigemBotaoClick op,
							Object param) {
						// The comparison is against the truncated value. An unchanged entry keeps
						// the stored decimal, while a new entry stores a multiple of ten, so 70
						// becomes 700.
						if (iInteiro != iVelAtualInteira) {
							RegEditor.iVelMedia_1Casa = iInteiro * 10;
						}
						// Only the value field is refreshed after a speed edit, not the whole
						// screen.
						Refresh_EditVel_Tnt_Tdl();
					}

					@Override
					public void onCancel(EnumEditorCancelOrigem origem) {
					}

					@Override
					public void onClickEmAlgo(EnumTeclaEditor teclaClicada,
							EnumOrigemBotaoClick origemDoClick) {

					}

					@Override
					public void onVoltaCampo() {

					}
				});

	} // ----------------------
	
	
	
	
	/**
	 * Converts the stored time to HoraHMSC and opens a new PopupEditarHMS, passing it the shared
	 * numeric editor. Only onBotaoConfirma writes back: it stores the confirmed value in
	 * iTdl_Tnt_Cent and refreshes the value field. The other callbacks do nothing.
	 */
	public void EDITA_HMS(String strTituloEditor) {
		
		BtnBmp BtnQuebraParaNaoReciclar = new BtnBmp(mContext.getResources());
		if (edtCustomMain == null) {
			edtCustomMain = new DlgEdtCustom(mContext, mDisplayMetrics,
					"Editor Main");
		}

		HoraHMSC hms = EvoUtils.CentToHMSC(RegEditor.iTdl_Tnt_Cent,true);
		
		mRamPopupHMS = new PopupEditarHMS(mContext, 
				mDisplayMetrics, 
				null,
				BtnQuebraParaNaoReciclar);
		
		mRamPopupHMS.showPopUp(mContext,
				mDisplayMetrics, 
				strTituloEditor,
				hms,
				true,
				edtCustomMain,
				false,
				false,
				true,
				"SINCRONIZA JÁ", 
				false,
				"",
				"",
				false,
				new OnPopupEditarHMSListener() {
	
				 /**
				 * @category OnPopupEditarHMSListener
				 */
				@Override
				public void onBotaoSair() {
				}
	
				@Override
				public void onDismissPopupHMS() {
				}
	
				@Override
				public void onEditorHMSChange(int iTdl_Tnt_Centx) {
				}
	
				/**
				 * @category OnPopupEditarHMSListener
				 */
				@Override
				public void onBotaoConfirma(int iTdl_Tnt_Centx,
						boolean MarcadoVermelho, boolean MarcadoVerde,
						Calendar mDataLocal) {
					RegEditor.iTdl_Tnt_Cent = iTdl_Tnt_Centx;
					Refresh_EditVel_Tnt_Tdl();
				}

				@Override
				public void onShowPopup() {
				}
			});

	} // --------------------------------------------------
	
	/**
	 * Highlights the tapped tipo button, maps its view id to the enum and requeries with all four
	 * filters, so tipo combines with the other current choices.
	 */
	private void ClickListener_Filtro_Tulipa_Tipo_Codigo(View v) {
		
		mFrame_Container_grupo_filtro_tulipa_tipo.ClickAvisa(v);
		
		mOpFiltroTulipaTipo = EnumFiltroTulipaTipo.fromIDView_EditorTulipa(v.getId());
		
		Tulipas_Filtra_Requery_Refresh(	mOpFiltroTulipaTipo,
											mOpFiltroTulipaSentido, 
											mOpFiltroModificadorTipo_para_seletor_tulipa,
											mOpFiltroTulipaEstilo);
	}
	
	private void ClickListener_Filtro_Tulipa_Modificador_Seletor_Tulipa(View v) {
		mFrame_Container_grupo_filtro_modificador_para_seletor_tulipa.ClickAvisa(v);
		mOpFiltroModificadorTipo_para_seletor_tulipa = EnumFiltroModificadorTipo
				.fromIDView_EditorDeTulipa_SeletorTulipa(v.getId());
		Tulipas_Filtra_Requery_Refresh(	mOpFiltroTulipaTipo,mOpFiltroTulipaSentido,
											mOpFiltroModificadorTipo_para_seletor_tulipa,
											mOpFiltroTulipaEstilo);
	}

	private void ClickListener_Filtro_Tulipa_Sentido_Codigox(View v) {
		
		mFrame_Container_grupo_filtro_tulipa_sentido.ClickAvisa(v);
		mOpFiltroTulipaSentido = EnumFiltroTulipaSentido.fromIDView_EditorTulipa(v.getId());
		Tulipas_Filtra_Requery_Refresh(	mOpFiltroTulipaTipo, 
										mOpFiltroTulipaSentido, 
										mOpFiltroModificadorTipo_para_seletor_tulipa,
										mOpFiltroTulipaEstilo);
	}
	
	private void ClickListener_Filtro_Tulipa_Estilo_Codigo(View v) {
		
		mFrame_Container_grupo_filtro_tulipa_estilo.ClickAvisa(v);
		
		mOpFiltroTulipaEstilo = EnumFiltroTulipaEstilo.fromIDView_EditorTulipa(v.getId());
		
		Tulipas_Filtra_Requery_Refresh(	mOpFiltroTulipaTipo, 
										mOpFiltroTulipaSentido, 
										mOpFiltroModificadorTipo_para_seletor_tulipa,
										mOpFiltroTulipaEstilo);
	}

	private void Tulipas_Filtra_Requery_Refresh(EnumFiltroTulipaTipo mOpFiltroTipo, EnumFiltroTulipaSentido mOpFiltroSentido,
													EnumFiltroModificadorTipo mOpFiltroModificador,
													EnumFiltroTulipaEstilo mOpFiltroEstilo) {
		
		String strAuxFiltro = "";
		
		// 1) Entra no DB para filtrar pelo TIPO
		if (!mOpFiltroTipo.equals(EnumFiltroTulipaTipo.CTE_tipo_tulipa_TODOS)) {
			strAuxFiltro += "(LIB_TULIPA_TIPO="+mOpFiltroTipo.getiValorEmBanco()+")"; 
			}
		
		// 2) Entra no DB para filtrar pelo SENTIDO
		if (!mOpFiltroSentido.equals(EnumFiltroTulipaSentido.CTE_tulipa_sentido_TODOS)) {
			// The separator is added only when the string already holds a condition, so the first
			// condition never starts with " and ".
			if (!StringUtilTotem.StringVazia(strAuxFiltro)) strAuxFiltro += " and ";	
			strAuxFiltro += "(LIB_TULIPA_SENTIDO="+mOpFiltroSentido.getiValorEmBanco()+")"; 
			}
		
		// 3) Entra no DB para filtrar pelo MODIFICADOR
		if (!mOpFiltroModificador.equals(EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS)) {
			if (!StringUtilTotem.StringVazia(strAuxFiltro)) strAuxFiltro += " and ";
			strAuxFiltro += "(LIB_GRUPO_MODIFICADOR="+mOpFiltroModificador.getiValorEmBanco()+")"; 
			}
		
		// 4) Entra no DB para filtrar pelo ESTILO
		if (!mOpFiltroEstilo.equals(EnumFiltroTulipaEstilo.CTE_tulipa_estilo_TODOS)) {
			if (!StringUtilTotem.StringVazia(strAuxFiltro)) strAuxFiltro += " and ";
			strAuxFiltro += "(LIB_TULIPA_ESTILO="+mOpFiltroEstilo.getiValorEmBanco()+")"; 
			}
		
		
		Cursor cursor = mDbManagerLibOrg
				.fetch_Tulipas_Order_ContadorUso_First_Com_SQL(strAuxFiltro);
		
		// The adapter's cursor is replaced here; any reads from the old cursor must be finished
		// before this call.
		customAdapterTulipa.changeCursor(cursor);
		
		// Scrolls the filtered grid back to its first item, the match with the highest usage
		// count.
		gridTulipas.setSelection(0);
		
		customAdapterTulipa.notifyDataSetChanged();
		customAdapterTulipa.notifyDataSetInvalidated();

	} // ----------------------------------------------------------------

	private void Modificador_Filtra_Requery_Refresh(EnumFiltroModificadorTipo Op) {

		Cursor cursor;

		if (Op.equals(EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS)) {
			cursor = mDbManagerLibOrg
					.fetch_Modificadores_Order_ContadorUso_First();
		} else {
			String strAuxFiltro = "(LIB_GRUPO_MODIFICADOR="+Op.getiValorEmBanco()+")";
			strAuxFiltro += " and (LIB_TIPO_IMAGEM=2)";
			
			cursor = mDbManagerLibOrg.QyeryFromWhere_Order_ContadorUso_First(strAuxFiltro);
		}

		// The modifier grid's cursor is replaced here, so reads from the old cursor must be
		// finished before this line.
		customAdapterMod.changeCursor(cursor);
		scrollMyListViewToTop_ComRefreshVidro();

	} // -------------------------------

	/**
	 * Posted to the grid's message queue, so the selection reset and the data-change notices run
	 * on a later pass of the UI thread, after the current click handling has finished.
	 */
	private void scrollMyListViewToTop_ComRefreshVidro() {
		gridModificadores.post(new Runnable() {
			@Override
			public void run() {

				gridModificadores.setSelection(0);
				// Refresh no vidro do GRID
				customAdapterMod.notifyDataSetChanged();
				customAdapterMod.notifyDataSetInvalidated();
			}
		});
	} // ----------------------------

}// -- fim da classe PopupEditaTulipa-------
