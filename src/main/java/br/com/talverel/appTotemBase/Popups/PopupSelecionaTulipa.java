/*
 * Shows a full-screen popup that lets the user pick one tulipa image from the LibOrg library and
 * hands the picked image back to a caller through OnPopupSelecionaTulipaListener. The constructor
 * inflates the layout once, wires the filter images and footer buttons, and fills the grid with a
 * cursor ordered by usage count. showPopUp must come next: it stores the listener and the mode,
 * computes every layout rectangle in CalculaRects, shows the window and resets all filters. Each
 * filter tap changes one of four enum fields, which Tulipas_Filtra_Requery_Refresh turns into an
 * SQL condition before swapping the adapter's cursor. A tap on a grid cell copies that row's blobs
 * into a TRegEditaTulipaResult, bumps the row's usage counter, reports to the listener and
 * dismisses the window.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import br.com.talverel.CronoDb.LibOrgDBManager;
import br.com.talverel.CronoDb.ModOrgGridCustomCursorAdapter;
import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.CronoDb.TRegEditaTulipaResult;
import br.com.talverel.OrgFiltroLib.EnumFiltroModificadorTipo;
import br.com.talverel.OrgFiltroLib.EnumFiltroTulipaEstilo;
import br.com.talverel.OrgFiltroLib.EnumFiltroTulipaSentido;
import br.com.talverel.OrgFiltroLib.EnumFiltroTulipaTipo;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

//--------------------------------------------------------------------------------------------------
public class PopupSelecionaTulipa
//--------------------------------------------------------------------------------------------------
{
	/**
	 * Cast to Activity in the constructor to look up the popup root view, so the popup must be
	 * built with an Activity context.
	 */
	private Context mContext;

	    /**
	     * Built only in showPopUp; the BotaoExterno_* methods dereference it, so they need
	     * showPopUp to have run first.
	     */
	    private PopupUtils mPopupUtils;

	    /**
	     * The constructor's metrics size the PopupWindow once; showPopUp replaces this field, but
	     * only the layout rectangles follow the new values.
	     */
	    private DisplayMetrics mDisplayMetrics;
	    /**
	     * Created once in the constructor and reused on every showPopUp; dismissing it fires the
	     * OnDismissListener set there.
	     */
	    private PopupWindow PopupWindowGlobal;

	    /**
	     * Root of the inflated layout; every view below is found inside it.
	     */
	    private View popUpLayout; //local para inflate
	    /**
	     * Background view; showPopUp gives it the full-screen rectangle.
	     */
	    private View mFundoTela;

//Container container parent interno para efeito visual
	public FrameButton mFrame_Container_grupo_filtro_tulipa_tipo;

	/**
	 * All nine tipo images share ClickListener_Filtro_Tulipa_Tipo, which tells them apart by view
	 * id.
	 */
	public ImageView img_tipo_tulipa_a_reto;
	public ImageView img_tipo_tulipa_b_te;
	public ImageView img_tipo_tulipa_c_y;
	public ImageView img_tipo_tulipa_d_esse;
	public ImageView img_tipo_tulipa_e_curva;
	public ImageView img_tipo_tulipa_f_saida_90_graus;
	public ImageView img_tipo_tulipa_g_saida_inclinada_frente;
	public ImageView img_tipo_tulipa_h_saida_inclinada_tras;
	public ImageView img_tipo_tulipa_i_cruzamento;

	//FrameButton container parent interno para efeito visual
	    public FrameButton mFrame_Container_grupo_filtro_tulipa_sentido;
	    /**
	     * The three sentido images share ClickListener_Filtro_Tulipa_Sentido.
	     */
	    public ImageView img_tulipa_sentido_direita;
	    public ImageView img_tulipa_sentido_esquerda;
	    public ImageView img_tulipa_sentido_frente;

	//FrameButton container parent interno para efeito visual
	    public FrameButton mFrame_Container_grupo_filtro_tulipa_estilo;
	    /**
	     * The three estilo images share ClickListener_Filtro_Tulipa_estilo.
	     */
	    public ImageView img_tulipa_estilo_linhas_paralelas;
	    public ImageView img_tulipa_estilo_linhas_lisas;
	    public ImageView img_tulipa_estilo_linhas_tremidas;

	    //FrameButton container parent interno para efeito visual
	    private FrameButton mFrame_Container_grupo_filtro_grupo_modificador;
			/**
			 * The ten modificador images share ClickListener_Filtro_Modificador_Tipo.
			 */
			private ImageView img_tipo_modificador_a;
			private ImageView img_tipo_modificador_b;
			private ImageView img_tipo_modificador_c;
			private ImageView img_tipo_modificador_d;
			private ImageView img_tipo_modificador_e;
			private ImageView img_tipo_modificador_f;
			private ImageView img_tipo_modificador_g;
			private ImageView img_tipo_modificador_h;
			private ImageView img_tipo_modificador_i;
			private ImageView img_tipo_modificador_j;

	/**
	 * Footer and first-row buttons; each is hidden when CalculaRects leaves its rectangle empty.
	 */
	private AutoSizeTextView btn_Todosx;
	private AutoSizeTextView btn_Continua;
	private AutoSizeTextView btn_Cancela;
	
	    /**
	     * When true, CalculaRects splits the footer between Cancelar and Continua; when false
	     * Cancelar takes the whole footer and Continua's rectangle stays empty, so that button is
	     * hidden.
	     */
	    private boolean mbModoVariasTelasEmSequencia; //afeta botao cancelar e botao continua
	     
	    //Base de recursos
			private final RBEDBManager mDbManagerRBE;
	        /**
	         * Source of the tulipa rows and target of the usage-counter update.
	         */
	        private LibOrgDBManager mDbManagerLibOrg;
	    //Parametros de tela e fontes
			private final TelaUIRam mUiVw;

	    //Componentes visuais especificos 1
			private GridView gridTulipas;
	        /**
	         * Its cursor is replaced on every filter change by Tulipas_Filtra_Requery_Refresh.
	         */
	        private ModOrgGridCustomCursorAdapter customAdapterTulipa;
	
	    private PopupEditarHMS mRamPopupHMS;

	    //Resultado
	        private TRegEditaTulipaResult RegEditor;


	//inicializado em CalculaRects
		private Rect Rect_Grid_Tulipa;
		/**
		 * Every rectangle here is reset to zero at the start of CalculaRects, so one it does not
		 * assign stays empty.
		 */
		private Rect Rect_Filtro_Modx;
		private Rect Rect_Filtro_Tipo_Tulipa;
		private Rect Rect_Filtro_Sentido_Tulipa;
		private Rect Rect_Filtro_Estilo_Tulipa;
		private Rect Rect_Bot_Todosx;
		private Rect Rect_Bot_Continua;
		private Rect Rect_Bot_Cancelar;



	//contrato
		private OnPopupSelecionaTulipaListener listenerExterno;

	//Filtro
		private EnumFiltroModificadorTipo mOpFiltroTulipaGrupoModificador = EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS;
		private EnumFiltroTulipaTipo mOpFiltroTulipaTipo = EnumFiltroTulipaTipo.CTE_tipo_tulipa_TODOS;
		private EnumFiltroTulipaSentido mOpFiltroTulipaSentido = EnumFiltroTulipaSentido.CTE_tulipa_sentido_TODOS;
		private EnumFiltroTulipaEstilo mOpFiltroTulipaEstilo = EnumFiltroTulipaEstilo.CTE_tulipa_estilo_TODOS;

//edtCustom
		private DlgEdtCustom edtCustomMain = null;



//--------------------------------------------------------------------------------------------------	    
	public PopupSelecionaTulipa(
			Context Contexto, 
			LibOrgDBManager DbManagerLibOrg,
			RBEDBManager DbManagerRBE,
			DisplayMetrics DisplayMetrics,
			TelaUIRam UiParams
			)
//--------------------------------------------------------------------------------------------------
	{
		super();
		// Must be an Activity; the inflate call below casts it.
		mContext=Contexto;
        mDisplayMetrics = DisplayMetrics;
		mDbManagerRBE = DbManagerRBE;
		mDbManagerLibOrg = DbManagerLibOrg;
		mUiVw=UiParams;
	         
	    LayoutInflater 	  
	    	 layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 // The root passed to inflate is looked up in the Activity's current views by id.
			 popUpLayout = layoutInflater.inflate(
                     R.layout.popup_org_seleciona_tulipa,
                     (ViewGroup) (((Activity) mContext).findViewById(R.id.idPopSelectTulipa_popup_root)));

		// Sized from the constructor's metrics and created focusable; showPopUp later turns focus
		// off before showing.
		PopupWindowGlobal = new PopupWindow(
	                                 popUpLayout, 
	                                 mDisplayMetrics.widthPixels,
	                                 mDisplayMetrics.heightPixels,
	                                 true); //tem foco

		// Every dismiss, whichever button caused it, is forwarded as onDismiss after the specific
		// finish callback.
		PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			public void onDismiss() 
			{
				// Guarded because listenerExterno is only assigned in showPopUp.
				if ( listenerExterno != null )
					 listenerExterno.onDismiss();
			} 
		});
		
///////////////////////////////////////////////////////////////////
// Acha e carrega view	
		mFundoTela=popUpLayout.findViewById(R.id.idPopSelectTulipa_viewFundo);

//Container container parent interno para efeito visual
		mFrame_Container_grupo_filtro_tulipa_tipo = (FrameButton)popUpLayout.findViewById(R.id.idPopSelectTulipa_grupo_filtro_tulipa_tipo);
				// Each find is cast directly; an id missing from the layout leaves a null that
				// fails at the setOnClickListener calls below.
				img_tipo_tulipa_a_reto = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_a_reto);
				img_tipo_tulipa_b_te = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_b_te);
				img_tipo_tulipa_c_y = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_c_y);
				img_tipo_tulipa_d_esse = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_d_esse);
				img_tipo_tulipa_e_curva= (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_e_curva);
				img_tipo_tulipa_f_saida_90_graus = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_f_saida_90_graus);
				img_tipo_tulipa_g_saida_inclinada_frente = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_g_saida_inclinada_frente);
				img_tipo_tulipa_h_saida_inclinada_tras = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_h_saida_inclinada_tras);
				img_tipo_tulipa_i_cruzamento = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_tulipa_i_cruzamento);

				// One shared listener per filter group; the enum's fromIDView_SeletorDeTulipa maps
				// the tapped view id to a filter value.
				img_tipo_tulipa_a_reto.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_b_te.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_c_y.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_d_esse.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_e_curva.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_f_saida_90_graus.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_g_saida_inclinada_frente.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_h_saida_inclinada_tras.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);
				img_tipo_tulipa_i_cruzamento.setOnClickListener(ClickListener_Filtro_Tulipa_Tipo);

		//FrameButton container parent interno para efeito visual
			mFrame_Container_grupo_filtro_tulipa_sentido = (FrameButton)popUpLayout.findViewById(R.id.idPopSelectTulipa_grupo_filtro_tulipa_sentido);
				// Sentido selector images, handled together by id in the sentido listener.
				img_tulipa_sentido_direita = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tulipa_sentido_direita);
				img_tulipa_sentido_esquerda = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tulipa_sentido_esquerda);
				img_tulipa_sentido_frente = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tulipa_sentido_frente);

				img_tulipa_sentido_direita.setOnClickListener(ClickListener_Filtro_Tulipa_Sentido);
				img_tulipa_sentido_esquerda.setOnClickListener(ClickListener_Filtro_Tulipa_Sentido);
				img_tulipa_sentido_frente.setOnClickListener(ClickListener_Filtro_Tulipa_Sentido);

		//FrameButton container parent interno para efeito visual
			mFrame_Container_grupo_filtro_tulipa_estilo = (FrameButton)popUpLayout.findViewById(R.id.idPopSelectTulipa_grupo_filtro_tulipa_estilo);
				// Estilo selector images, handled together by id in the estilo listener.
				img_tulipa_estilo_linhas_paralelas = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tulipa_estilo_linhas_paralelas);
				img_tulipa_estilo_linhas_lisas = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tulipa_estilo_linhas_lisas);
				img_tulipa_estilo_linhas_tremidas = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tulipa_estilo_linhas_tremidas);

				img_tulipa_estilo_linhas_paralelas.setOnClickListener(ClickListener_Filtro_Tulipa_estilo);
				img_tulipa_estilo_linhas_lisas.setOnClickListener(ClickListener_Filtro_Tulipa_estilo);
				img_tulipa_estilo_linhas_tremidas.setOnClickListener(ClickListener_Filtro_Tulipa_estilo);

		//mFrame_Container_grupo_filtro_grupo_modificador
			mFrame_Container_grupo_filtro_grupo_modificador = (FrameButton)popUpLayout.findViewById(R.id.idPopSelectTulipa_grupo_filtro_modificador);
				// Modificador selector images, handled together by id in the modificador listener.
				img_tipo_modificador_a = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_a);
				img_tipo_modificador_b = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_b);
				img_tipo_modificador_c = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_c);
				img_tipo_modificador_d = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_d);
				img_tipo_modificador_e = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_e);
				img_tipo_modificador_f = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_f);
				img_tipo_modificador_g = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_g);
				img_tipo_modificador_h = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_h);
				img_tipo_modificador_i = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_i);
				img_tipo_modificador_j = (ImageView)popUpLayout.findViewById(R.id.idPopSelectTulipa_img_tipo_modificador_j);
			
				img_tipo_modificador_a.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_b.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_c.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_d.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_e.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_f.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_g.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_h.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_i.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);
				img_tipo_modificador_j.setOnClickListener(ClickListener_Filtro_Modificador_Tipo);

		//Botoes de rodape
			btn_Todosx=(AutoSizeTextView)popUpLayout.findViewById(R.id.idPopSelectTulipa_Todos);
			// The footer buttons are AutoSizeTextView instances whose text is set per show by
			// BtnUtil.AjustaTextoBotao.
			btn_Continua=(AutoSizeTextView)popUpLayout.findViewById(R.id.idPopSelectTulipa_Continua);
			btn_Cancela=(AutoSizeTextView)popUpLayout.findViewById(R.id.idPopSelectTulipa_Botao_Cancelar);
				
	//////////////////////////////////
	// GRID Tulipas	
	//////////////////////////////////
			gridTulipas = (GridView) popUpLayout.findViewById(R.id.idPopSelectTulipa_grid_view_Tulipas);
		//cria cursor com os dados
			Cursor 	CursorTulipas = mDbManagerLibOrg.fetch_Tulipas_Order_ContadorUso_First();

		// adapter do grid com os listeners de clique nas imagens
			customAdapterTulipa 
					= new ModOrgGridCustomCursorAdapter(
							mContext, 
							CursorTulipas, 
							0,
							mUiVw,
							ClickListener_SIMPLES_IMAGEM_TULIPA,
						    ClickListener_LONG_IMAGEM_TULIPA 
							);

			// The initial cursor is unfiltered and lists the most used items first; the first
			// showPopUp replaces it when LimpaFiltros requeries.
			gridTulipas.setAdapter(customAdapterTulipa);			
			// Asks the grid to redraw from the newly attached cursor.
			customAdapterTulipa.notifyDataSetChanged();

			btn_Todosx.setOnClickListener(new View.OnClickListener() 
			{
		        public void onClick(View v) 
		        {
		    		Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
		    		LimpaFiltros();
		        }
		    });

			// Continua closes the popup through onFinalizouComContinua.
			btn_Continua.setOnClickListener(new View.OnClickListener() 
			{
		        public void onClick(View v) 
		        {
		    		Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
		    		FinalizaEFechaJanelaComContinua(); 
		        }
		    });
			
			// Cancel plays the cancel sound; the BotaoExterno paths reach the same finish without
			// any sound.
			btn_Cancela.setOnClickListener(new View.OnClickListener() 
			{
		        public void onClick(View v) 
		        {
		    		Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
		    		FinalizaEFechaJanelaComCancelar();
		        }
		    });
			
		 
	}//fim PopupSelecionaTulipa	

//--------------------------------------------------------------------------------------------------	    
    public  void showPopUp(DisplayMetrics DisplayMeticsAtual,
    		               boolean bModoVariasTelasEmSequencia,
    		               Cursor CursorAtual,
    		               OnPopupSelecionaTulipaListener ParseListener)
//--------------------------------------------------------------------------------------------------	    
    {
		// Only the layout rectangles use these metrics; the window keeps the size chosen in the
		// constructor.
		mDisplayMetrics = DisplayMeticsAtual;
		// Must be non-null: the finish methods call it without a check.
		listenerExterno = ParseListener;
		// Must be set before CalculaRects, which reads it to split the footer.
		mbModoVariasTelasEmSequencia = bModoVariasTelasEmSequencia;
		
	//Retorno para quem chamou
		RegEditor = new TRegEditaTulipaResult();

		// CursorAtual must already sit on a row with an "_id" column; that id goes back to the
		// caller in the result.
		RegEditor.lIDBanco 					  
				 = CursorAtual.getInt( CursorAtual.getColumnIndex("_id") );

// resources
        Drawable BashVerde = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_verde);
        // The white drawable is later handed to PopupUtils; the green, red and blue ones become
        // footer button backgrounds.
        Drawable BashBranco = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_branco);
        Drawable BashVermelho = mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_vermelho);
        Drawable BashAzul =  mContext.getResources().getDrawable(R.drawable.btn_slice_base_100_azul);
         
// calcula proporcoes iniciais
		Rect RectTela = new Rect(0,
								 0,
								 mDisplayMetrics.widthPixels,
								 mDisplayMetrics.heightPixels);

		// The background covers the whole screen rectangle.
		Rect RectFundo = new Rect(RectTela);

		// Fills every Rect_* field; everything below depends on it.
		CalculaRects(RectTela);

		// Each view receives a FrameLayout.LayoutParams built from its computed rectangle.
		FrameLayout.LayoutParams 
				 LpParamsFund = LayoutUtil.NovoFrameLayout(RectFundo);
         	mFundoTela.setLayoutParams(LpParamsFund);

    // botoes de rodape
		FrameLayout.LayoutParams 
				LpParamsTodosx = LayoutUtil.NovoFrameLayout(Rect_Bot_Todosx);
			btn_Todosx.setLayoutParams(LpParamsTodosx);
			btn_Todosx.setBackgroundDrawable(BashAzul);			
			// AjustaTextoBotao fits the label to the button's rectangle.
			String sTextoTodos = "TODOS";
			BtnUtil.AjustaTextoBotao(	btn_Todosx,
										sTextoTodos,
										Rect_Bot_Todosx, 
										Color.BLACK
										);			
		FrameLayout.LayoutParams 
				LpParamsBotContinua = LayoutUtil.NovoFrameLayout(Rect_Bot_Continua);
			btn_Continua.setLayoutParams(LpParamsBotContinua);	
			btn_Continua.setBackgroundDrawable(BashVerde);			
			// The label appears only when the popup runs in sequence mode, since Continua is
			// hidden otherwise.
			String sTextoContinua= "CONTINUA";
			BtnUtil.AjustaTextoBotao(	btn_Continua,
										sTextoContinua,
										Rect_Bot_Continua, 
										Color.BLACK
										);

		FrameLayout.LayoutParams
				LpParamsBotCancelar= LayoutUtil.NovoFrameLayout(Rect_Bot_Cancelar);
			btn_Cancela.setLayoutParams(LpParamsBotCancelar);	
			btn_Cancela.setBackgroundDrawable(BashVermelho);
			// The cancel button shows "ESC".
			String sTextoCancelar = "ESC";
			BtnUtil.AjustaTextoBotao(	btn_Cancela,
										sTextoCancelar,
										Rect_Bot_Cancelar, 
										Color.BLACK
										);
			
	////////////////////////////////////////////
	// ajusta o grid de tulipas
	////////////////////////////////////////////
 		int iQtdeColunas = Model.getPreferences().getiCorQtdeColunaGridTulipa();

		// The grid fills the area between the filter rows and the footer.
		FrameLayout.LayoutParams 
				LpParamsGridTulipa = LayoutUtil.NovoFrameLayout(Rect_Grid_Tulipa);
			gridTulipas.setLayoutParams(LpParamsGridTulipa);
			gridTulipas.setLayoutParams(LpParamsGridTulipa);
			// The column count comes from preferences and divides the grid width next, so it must
			// be at least 1; e.g. a 1000 px wide grid with 4 columns and Grid_FolgaDirEsqInterna
			// of 10 gives columns of 1000/4 − 10 = 240 px.
			gridTulipas.setNumColumns(iQtdeColunas); 
			
//descarta as bordas esquerda e direita para cada imagem não ficar espremida
			gridTulipas.setColumnWidth( (Rect_Grid_Tulipa.width()/iQtdeColunas ) - mUiVw.Grid_FolgaDirEsqInterna);
			
			// Vertical and horizontal gaps come from the screen parameters in mUiVw.
			gridTulipas.setVerticalSpacing(mUiVw.Grid_VerticalSpacing);
			gridTulipas.setHorizontalSpacing(mUiVw.Grid_HorizontalSpacing);

		// The adapter receives the same grid rectangle and column count used for the GridView.
		customAdapterTulipa.setmRectListView(Rect_Grid_Tulipa);
		customAdapterTulipa.setiQtdeColunas(iQtdeColunas);
		
			

//filtros
		Drawable BashLaranjaModificador = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
		// Each filter frame gets a pressed and a released drawable and its rectangle, with the
		// same two fractions for all four frames.
		Drawable BashFundoGelo = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);

		// The modificador frame goes in the third filter row.
		FrameLayout.LayoutParams 
		LpParamsFiltroModificador = LayoutUtil.NovoFrameLayout(Rect_Filtro_Modx);
		mFrame_Container_grupo_filtro_grupo_modificador.setLayoutParams(LpParamsFiltroModificador);
		mFrame_Container_grupo_filtro_grupo_modificador.setDrawSoltoApertado(BashLaranjaModificador,BashFundoGelo);
		mFrame_Container_grupo_filtro_grupo_modificador.setRect(Rect_Filtro_Modx,true,0.10f,0.17f);


			// Fresh Drawable objects are fetched for each frame instead of passing the same
			// instances to several frames.
			BashLaranjaModificador = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
			BashFundoGelo = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
			
			// The sentido frame goes on the right half of the first row's remainder.
			FrameLayout.LayoutParams 
			LpParamsFiltroSentido = LayoutUtil.NovoFrameLayout(Rect_Filtro_Sentido_Tulipa);
			mFrame_Container_grupo_filtro_tulipa_sentido.setLayoutParams(LpParamsFiltroSentido);
			mFrame_Container_grupo_filtro_tulipa_sentido.setDrawSoltoApertado(BashLaranjaModificador,BashFundoGelo);
			mFrame_Container_grupo_filtro_tulipa_sentido.setRect(Rect_Filtro_Sentido_Tulipa,true,0.10f,0.17f);

				// Estilo uses the yellow-line border instead of the dark orange one.
				Drawable BashEstiloTulipa = mContext.getResources().getDrawable(R.drawable.border_circle_amarelo_linha);
				BashFundoGelo = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
					
				// The estilo frame goes on the left half of the first row's remainder.
				FrameLayout.LayoutParams 
				LpParamsFiltro_Estilo_Tulipa = LayoutUtil.NovoFrameLayout(Rect_Filtro_Estilo_Tulipa);
				mFrame_Container_grupo_filtro_tulipa_estilo.setLayoutParams(LpParamsFiltro_Estilo_Tulipa);
				mFrame_Container_grupo_filtro_tulipa_estilo.setDrawSoltoApertado(BashEstiloTulipa,BashFundoGelo);
				mFrame_Container_grupo_filtro_tulipa_estilo.setRect(Rect_Filtro_Estilo_Tulipa,true,0.10f,0.17f);


					BashLaranjaModificador = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
					BashFundoGelo = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
						
					// The tipo frame takes the whole second filter row.
					FrameLayout.LayoutParams 
							LpParamsFiltro_Grupo_Tulipa = LayoutUtil.NovoFrameLayout(Rect_Filtro_Tipo_Tulipa);
					mFrame_Container_grupo_filtro_tulipa_tipo.setLayoutParams(LpParamsFiltro_Grupo_Tulipa);
					mFrame_Container_grupo_filtro_tulipa_tipo.setDrawSoltoApertado(BashLaranjaModificador,BashFundoGelo);
					mFrame_Container_grupo_filtro_tulipa_tipo.setRect(Rect_Filtro_Tipo_Tulipa,true,0.10f,0.17f);

	// botoes com rect vazio ficam escondidos
				btn_Todosx.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy(Rect_Bot_Todosx)));
				// In single-screen mode Continua's rectangle is still zero from CalculaRects, so
				// it is hidden here.
				btn_Continua.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy(Rect_Bot_Continua)));
				btn_Cancela.setVisibility(TelaAux.Visivel( !RectUtil.Vazio_Dummy(Rect_Bot_Cancelar)));
								
        // Rebuilt on every show; BotaoExterno_Incrementa, Decrementa and AUX drive its selected
        // index.
        mPopupUtils =
                new PopupUtils(mContext,BashBranco, 0);
		
                 // A background drawable is set before showing, and focus is switched off after
                 // the window was created focusable.
                 PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
		         PopupWindowGlobal.setFocusable(false);
		        
		         // Shown at the screen's top-left corner, matching the rectangles computed from
		         // origin (0,0).
		         PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
		         
	//refresh de dados
		LimpaFiltros();
		// Runs after LimpaFiltros, which already notified all four frames, so the modificador
		// frame is the one notified last.
		mFrame_Container_grupo_filtro_grupo_modificador.ClickAvisa(null); //força focus aparecendo
    }
    
//--------------------------------------------------------------------------------------------------	    
	private void LimpaFiltros()
//--------------------------------------------------------------------------------------------------	    
	{
		// LimpaFiltros resets both sides of the filters: the frames' visual selection with a null
		// view, then the four enum fields.
		mFrame_Container_grupo_filtro_grupo_modificador.ClickAvisa(null); //força focus aparecendo
		mFrame_Container_grupo_filtro_tulipa_sentido.ClickAvisa(null); //força focus aparecendo
		mFrame_Container_grupo_filtro_tulipa_tipo.ClickAvisa(null); //força focus aparecendo
		mFrame_Container_grupo_filtro_tulipa_estilo.ClickAvisa(null); //força focus aparecendo
		
		mOpFiltroTulipaGrupoModificador = EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS;
		mOpFiltroTulipaSentido = EnumFiltroTulipaSentido.CTE_tulipa_sentido_TODOS;
		mOpFiltroTulipaEstilo = EnumFiltroTulipaEstilo.CTE_tulipa_estilo_TODOS;
		
		mOpFiltroTulipaTipo = EnumFiltroTulipaTipo.CTE_tipo_tulipa_TODOS;
			
			// Passes the fields explicitly; the requery method's parameters share their names and
			// shadow them.
			Tulipas_Filtra_Requery_Refresh(mOpFiltroTulipaTipo,
										   mOpFiltroTulipaSentido,				
										   mOpFiltroTulipaGrupoModificador,
										   mOpFiltroTulipaEstilo);
	    
	}	    

//--------------------------------------------------------------------------------------------------	    
	private void CopiaImagemLibOrgParaRoadBook(int iLinha) throws Exception 
//--------------------------------------------------------------------------------------------------	    
	{
	        // For a cursor-backed grid the item at a position is the cursor moved to that row, so
	        // the reads below come from row iLinha.
	        Cursor CursorGrid = (Cursor)gridTulipas.getItemAtPosition(iLinha);		

//Image blob
	        byte[] ImgBlob = CursorGrid.getBlob(
	    				  		CursorGrid.getColumnIndex("LIB_TULIPA_IMG"));

	//Vetor da imagem
	        byte[] ImgBlobVetor = CursorGrid.getBlob(
  				  				CursorGrid.getColumnIndex("LIB_TULIPA_IMG_VETOR"));
	        

	//modifica ponteiros de todos no RegEditor
		RegEditor.vet_RBE_TULIPA_IMG_GIF_CRIPTO 
					= ImgBlob;
		// Both blobs go into the result that FinalizaComOk_ClickNaTulipa passes to the listener.
		RegEditor.vet_RBE_TULIPA_IMG_VETOR = ImgBlobVetor;
		

//Contador de uso do item/imagem	
	//Pega valor novo
		int iContadorUso= CursorGrid.getInt( CursorGrid.getColumnIndex("LIB_CONTADOR_USO") );
		// E.g. a stored count of 7 is written back as 8; since the grid lists by usage count
		// first, the item may sit in a different place on the next query.
		iContadorUso += 1;
	//pega id do item na tabela LIBOrg 
	    long lIDTabelaLibOrgSelecionado 
	        	= LibOrgDBManager.getIDBanco_Na_Tabela_Position_Atual(CursorGrid,"inc counter");

	    // The counter update happens before the listener is told, so a failure here keeps the
	    // popup open and shows the error dialog.
	    mDbManagerLibOrg.update_Contador(lIDTabelaLibOrgSelecionado,
	    									iContadorUso);
	}

//--------------------------------------------------------------------------------------------------	    
	private void FinalizaComOk_ClickNaTulipa()
//--------------------------------------------------------------------------------------------------	    
	{
		// Called before dismiss, so the listener sees onOkSelecionaTulipa and then onDismiss.
		listenerExterno.onOkSelecionaTulipa(RegEditor);

		    PopupWindowGlobal.dismiss();
	}

//--------------------------------------------------------------------------------------------------	    
	private void FinalizaEFechaJanelaComContinua()
//--------------------------------------------------------------------------------------------------	    
	{
		// Same order as the OK path: the specific callback first, then dismiss and onDismiss.
		listenerExterno.onFinalizouComContinua();
			
		    PopupWindowGlobal.dismiss();		    
	}

//--------------------------------------------------------------------------------------------------	    
	private void FinalizaEFechaJanelaComCancelar()
//--------------------------------------------------------------------------------------------------	    
	{
		// Shared by the cancel button, BotaoExterno_AUX and ForcaHide_SemSom.
		listenerExterno.onFinalizouComCancela();
			
		    PopupWindowGlobal.dismiss();
	}

	
//--------------------------------------------------------------------------------------------------	    
	private void CalculaRects(Rect RectPopup)
//--------------------------------------------------------------------------------------------------	    
	{
    	// Ten millimetres in pixels serve as the base unit for every margin and height; e.g. at 63
    	// px the footer is (int)(1.2·63) = 75 px, the H margin (int)(63·0.2) = 12 and the W margin
    	// (int)(63·0.1) = 6.
    	int MinimoContedor = PxDpUtil.convertMMToPx(10.0f, mContext).x;
    		
    	// RectTopoArea holds the three filter rows and RectAreaBotoes the footer; both are local.
    	Rect RectTopoArea   = new Rect(0,0,0,0);
    	// The fields are reset here so any rectangle left unassigned is empty and its view is
    	// hidden in showPopUp.
    	Rect_Grid_Tulipa = new Rect(0,0,0,0);
    	Rect RectAreaBotoes = new Rect(0,0,0,0);

    	Rect RectAreaLinha1BotoesFiltros = new Rect(0,0,0,0);
    	Rect RectAreaLinha2BotoesFiltros = new Rect(0,0,0,0);
    	Rect RectAreaLinha3BotoesFiltros = new Rect(0,0,0,0);
    	
    	Rect_Filtro_Modx= new Rect(0,0,0,0);
    	Rect_Filtro_Tipo_Tulipa= new Rect(0,0,0,0);
    	Rect_Filtro_Sentido_Tulipa= new Rect(0,0,0,0);
    	Rect_Filtro_Estilo_Tulipa= new Rect(0,0,0,0);

    	Rect_Bot_Todosx= new Rect(0,0,0,0);
    	Rect_Bot_Continua= new Rect(0,0,0,0);
    	Rect_Bot_Cancelar= new Rect(0,0,0,0);

    	// Scratch value holding the margin passed to each trimming call.
    	int iTreco;
    	// Used for trimming the grid bottom and the Cancelar right edge.
    	int iContornoHpixel = (int)(MinimoContedor * 0.2f);
    	int iContornoWpixel = (int)(MinimoContedor * 0.1f);
    	
//RectAreaBotoes
    	RectAreaBotoes.set(RectPopup);
    	// The footer is a full-width strip of 1.2 base units at the bottom of the popup.
    	RectAreaBotoes.top = RectAreaBotoes.bottom - (int) (1.2f * MinimoContedor);

    	// Sequence mode splits the footer between Cancelar (first output, weight 0.45) and
    	// Continua, then trims Cancelar's right edge to leave a gap.
    	if (mbModoVariasTelasEmSequencia ==  true)
    	{
    		RectUtil.DistribuiHorizontalPesoEsq(Rect_Bot_Cancelar,  //@out
					0.45f,    					//peso base da regiao
					Rect_Bot_Continua,
					RectAreaBotoes,  							//rect base
					0.0f,  true);//folga entre dois pares de areas
    		
    		iTreco = iContornoHpixel;
    		RectUtil.TiraDir(Rect_Bot_Cancelar, iTreco);
    		
    	}
    	else 
    		Rect_Bot_Cancelar.set(RectAreaBotoes);

/////RectAreaGrid
        RectTopoArea.set(RectPopup);
        // The filter area's height is 40% of the popup width, not its height; e.g. a 1080 px wide
        // screen gives a 432 px filter area.
        RectTopoArea.bottom = RectPopup.top + (int) (RectPopup.width()*0.4f);

        Rect_Grid_Tulipa.set(RectPopup);
        // The grid spans from below the filter area to the top of the footer, less a bottom
        // margin.
        Rect_Grid_Tulipa.top = RectTopoArea.bottom;
        Rect_Grid_Tulipa.bottom = RectAreaBotoes.top;
        
        iTreco = iContornoHpixel;
        RectUtil.TiraBaixo(Rect_Grid_Tulipa, iTreco);

//botoes de filtro
        RectUtil.DistribuiVerticalTresPesoMeio(
				  RectAreaLinha1BotoesFiltros,  //   @out
				  RectAreaLinha2BotoesFiltros,  //   @out
				  0.33333f,    					   	 //peso base da regiao MEIO	
				  RectAreaLinha3BotoesFiltros,  //   @out
				  RectTopoArea, 					 	 //rect base
				  true);

			// The three filter rows come from splitting the filter area with weight 0.33333 for
			// the middle one; each then loses a bottom margin.
			iTreco = iContornoWpixel;
	        RectUtil.TiraBaixo(RectAreaLinha1BotoesFiltros, iTreco);

			iTreco = iContornoWpixel;
	        RectUtil.TiraBaixo(RectAreaLinha2BotoesFiltros, iTreco);

			iTreco = iContornoWpixel;
	        RectUtil.TiraBaixo(RectAreaLinha3BotoesFiltros, iTreco);
	        
////distribui filtros  
			float fPesoSub = 0.35f;
			Rect RectRestoLinha1 = new Rect();
				
        	RectUtil.DistribuiHorizontalPesoEsq(
        			Rect_Bot_Todosx,  //@out
					fPesoSub,    					//peso base da regiao
					RectRestoLinha1,  //@out
        			RectAreaLinha1BotoesFiltros,   
        			0.0f,  
        			true);

        // The remainder is split evenly: estilo on one side, sentido on the other.
        RectUtil.DistribuiHorizontalPesoEsq(
    			Rect_Filtro_Estilo_Tulipa,  //@out
				0.5f,    					//peso base da regiao
				Rect_Filtro_Sentido_Tulipa,
    			RectRestoLinha1,  
    			0.0f,  
    			true);

			iTreco = iContornoWpixel;
        	RectUtil.TiraDir(Rect_Bot_Todosx, iTreco);
        
			iTreco = iContornoWpixel;
        	RectUtil.TiraDir(Rect_Filtro_Estilo_Tulipa, iTreco);

        	
        	/////Grupo modificador 
        	Rect_Filtro_Modx.set(RectAreaLinha3BotoesFiltros);
        	
        	///// tulipa tipo
        	Rect_Filtro_Tipo_Tulipa.set(RectAreaLinha2BotoesFiltros);
}

	
//--------------------------------------------------------------------------------------------------	    
	public void BotaoExterno_Incrementa()
//--------------------------------------------------------------------------------------------------	    
	{
		// Moves the PopupUtils selection forward and then repaints the button backgrounds.
		mPopupUtils.IncDecIndice_SemRefresh(true);
		mPopupUtils.RefreshFundosDosBotoes();			
	}    
	
//--------------------------------------------------------------------------------------------------	    
	public void BotaoExterno_Decrementa()
//--------------------------------------------------------------------------------------------------	    
	{
		// Moves the PopupUtils selection back and then repaints the button backgrounds.
		mPopupUtils.IncDecIndice_SemRefresh(false);
		mPopupUtils.RefreshFundosDosBotoes();			
	}    
	
//--------------------------------------------------------------------------------------------------	    
	public void BotaoExterno_AUX()
//--------------------------------------------------------------------------------------------------	    
	{
		// Index 0 cancels and index 1 continues; any other index does nothing.
		if (mPopupUtils.getiIndSelected()==0)
		{
			FinalizaEFechaJanelaComCancelar();
		}
		else if (mPopupUtils.getiIndSelected()==1) 
			FinalizaEFechaJanelaComContinua();
	}

//--------------------------------------------------------------------------------------------------	    
	public void BotaoExterno_AUX_2()
//--------------------------------------------------------------------------------------------------	    
	{
		// Same path as ESCAPE: closes through the cancel callback.
		ForcaHide_SemSom();
	}
	
//--------------------------------------------------------------------------------------------------	    
	public void BotaoExterno_ESCAPE()
//--------------------------------------------------------------------------------------------------	    
	{
		// Escape closes through the cancel callback, without the button sound.
		ForcaHide_SemSom();
	} 

//--------------------------------------------------------------------------------------------------	    
	public void ForcaHide_SemSom()
//--------------------------------------------------------------------------------------------------	    
	{	 
		// Despite the name, this reports onFinalizouComCancela to the listener before dismissing.
		FinalizaEFechaJanelaComCancelar();
	} 

//--------------------------------------------------------------------------------------------------	    
	public boolean isShowing()
//--------------------------------------------------------------------------------------------------	    
	{
		// Returns false when the window was never created or when the check throws.
		boolean bretorno = false;
			
				try
				{
					if (PopupWindowGlobal!=null)
						bretorno = PopupWindowGlobal.isShowing();
				}
				catch (Exception e)
				{
					//faz nada
				}
		return bretorno;
	} 
	
//listeners
//--------------------------------------------------------------------------------------------------
	private final View.OnClickListener ClickListener_SIMPLES_IMAGEM_TULIPA
			= new View.OnClickListener() 
//--------------------------------------------------------------------------------------------------	
	{
		  // Grid cell tap: plays a sound, copies the row into the result, then reports OK and
		  // closes; any exception shows an error dialog and leaves the popup open.
		  @Override
		  public void onClick(View v) 
		  {
			  	// The row position is read from the view's tag; this runs outside the try, so a
			  	// missing tag is not caught here.
			  	int iLinha = (Integer)v.getTag();
	 			try
				{	 				
					// The sound plays before the copy, so it sounds even when the copy then fails.
					Som.playSound(Sounds.ALARME_C_2MR);
					
	   				CopiaImagemLibOrgParaRoadBook(iLinha);

					FinalizaComOk_ClickNaTulipa();
	   				
		    	}
		    	catch (Exception e) 
		    	{
		    		Dlgs.ShowErro(
		    				mContext,
		    				"Falha na inserção da imagem e="+e.getMessage(),
		    				null);
		    		return;
		    	}
		  }

	};

//--------------------------------------------------------------------------------------------------
	private final View.OnLongClickListener ClickListener_LONG_IMAGEM_TULIPA = new View.OnLongClickListener() 
//--------------------------------------------------------------------------------------------------	
	{
		  // Long press only shows a message and returns true, consuming the event so no normal
		  // click follows.
		  @Override
		  public boolean onLongClick(View v) 
		  {
			int iLinha = (Integer)v.getTag();
			try
			{
				Dlgs.ShowErro("Long click não tem função");
			}
	    	catch (Exception e) 
	    	{
	    		Dlgs.ShowErro(
	    				mContext,
	    				"Falha na inserção da imagem",
	    				null);
	    		return true;
	    	}
	        return true;
		  }
	};
//--------------------------------------------------------------------------------------------------
	private View.OnClickListener ClickListener_Filtro_Modificador_Tipo 
			= new View.OnClickListener() 
//--------------------------------------------------------------------------------------------------	
    {
      // Each filter listener plays the common key sound, then hands the tapped view to its group's
      // shared code.
      @Override
      public void onClick(View v) 
      {
		Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
  		ClickListener_Filtro_Tulipa_Grupo_Modificador_Codigo_Comum(v);
      }
 
    };
    
//--------------------------------------------------------------------------------------------------
	private View.OnClickListener ClickListener_Filtro_Tulipa_Tipo 
			= new View.OnClickListener() 
//--------------------------------------------------------------------------------------------------	
    {
      // Tipo images route here.
      @Override
      public void onClick(View v) 
      {
		Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
		ClickListener_Filtro_Tulipa_Tipo_Codigo_Comum(v);
      }
    };
    
//--------------------------------------------------------------------------------------------------
	private View.OnClickListener ClickListener_Filtro_Tulipa_Sentido 
		= new View.OnClickListener() 
//--------------------------------------------------------------------------------------------------	
	{
		// Sentido images route here.
		@Override
		public void onClick(View v) 
		{
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			ClickListener_Filtro_Tulipa_Sentido_Codigo_Comum(v);
		}
	};
	
//--------------------------------------------------------------------------------------------------
	private View.OnClickListener ClickListener_Filtro_Tulipa_estilo 
				= new View.OnClickListener() 
//--------------------------------------------------------------------------------------------------
	{
		// Estilo images route here.
		@Override
		public void onClick(View v) 
		{
			Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
			ClickListener_Filtro_Tulipa_Estilo_Codigo_Comum(v);
		}
	};	


//--------------------------------------------------------------------------------------------------
	private void ClickListener_Filtro_Tulipa_Tipo_Codigo_Comum(View v) 
//--------------------------------------------------------------------------------------------------
	{
		// Tells the frame which child was tapped, then maps that child's id to a filter value and
		// reloads with all four current filters.
		mFrame_Container_grupo_filtro_tulipa_tipo.ClickAvisa(v);

		mOpFiltroTulipaTipo 
					= EnumFiltroTulipaTipo.fromIDView_SeletorDeTulipa(v.getId());
		
		Tulipas_Filtra_Requery_Refresh(mOpFiltroTulipaTipo,
									   mOpFiltroTulipaSentido,
									   mOpFiltroTulipaGrupoModificador,
									   mOpFiltroTulipaEstilo);
	}
		
    
//--------------------------------------------------------------------------------------------------
    private void ClickListener_Filtro_Tulipa_Grupo_Modificador_Codigo_Comum(View v) 
//--------------------------------------------------------------------------------------------------
    {
    	// Same pattern for the modificador group; the other three filters keep their values.
    	mFrame_Container_grupo_filtro_grupo_modificador.ClickAvisa(v);

		mOpFiltroTulipaGrupoModificador = EnumFiltroModificadorTipo.fromIDView_SeletorDeTulipa(v.getId());

		Tulipas_Filtra_Requery_Refresh(mOpFiltroTulipaTipo,
									   mOpFiltroTulipaSentido,
									   mOpFiltroTulipaGrupoModificador,
									   mOpFiltroTulipaEstilo);
    }
    
//--------------------------------------------------------------------------------------------------
    private void ClickListener_Filtro_Tulipa_Sentido_Codigo_Comum(View v) 
//--------------------------------------------------------------------------------------------------
    {
    	// Same pattern for the sentido group.
    	mFrame_Container_grupo_filtro_tulipa_sentido.ClickAvisa(v);
    	
		mOpFiltroTulipaSentido = EnumFiltroTulipaSentido.fromIDView_SeletorDeTulipa(v.getId());

		Tulipas_Filtra_Requery_Refresh(mOpFiltroTulipaTipo,
									   mOpFiltroTulipaSentido,
									   mOpFiltroTulipaGrupoModificador,
									   mOpFiltroTulipaEstilo);
    }

//--------------------------------------------------------------------------------------------------
    private void ClickListener_Filtro_Tulipa_Estilo_Codigo_Comum(View v) 
//--------------------------------------------------------------------------------------------------
    {
    	// Same pattern for the estilo group.
    	mFrame_Container_grupo_filtro_tulipa_estilo.ClickAvisa(v);

		mOpFiltroTulipaEstilo = EnumFiltroTulipaEstilo.fromIDView_SeletorDeTulipa(v.getId());

		Tulipas_Filtra_Requery_Refresh(mOpFiltroTulipaTipo,
									   mOpFiltroTulipaSentido,
									   mOpFiltroTulipaGrupoModificador,
									   mOpFiltroTulipaEstilo);
    }

    
//--------------------------------------------------------------------------------------------------
	private void Tulipas_Filtra_Requery_Refresh(EnumFiltroTulipaTipo         mOpFiltroTulipaTipo, 
												EnumFiltroTulipaSentido      mOpFiltroTulipaSentido, 
												EnumFiltroModificadorTipo    mOpFiltroTulipaGrupoModificador,
												EnumFiltroTulipaEstilo    	 mOpFiltroTulipaEstilo)
//--------------------------------------------------------------------------------------------------	    
	{
   	//monta string SQL
		String sSQL = "";
			
		if (mOpFiltroTulipaTipo.equals(EnumFiltroTulipaTipo.CTE_tipo_tulipa_TODOS))
		{
		}
		else
		{
			sSQL = "(LIB_TULIPA_TIPO="+mOpFiltroTulipaTipo.getiValorEmBanco()+")";
		}
			
		if (! mOpFiltroTulipaSentido.equals(EnumFiltroTulipaSentido.CTE_tulipa_sentido_TODOS))
		{
			// " and " is added only when an earlier condition already exists, so the text never
			// starts with a connector.
			if (StringUtilTotem.StringVazia(sSQL))
			{
			}
			else
				sSQL += " and ";

			sSQL += "(LIB_TULIPA_SENTIDO="+mOpFiltroTulipaSentido.getiValorEmBanco()+")";
		}
			
		if (! mOpFiltroTulipaGrupoModificador.equals(EnumFiltroModificadorTipo.CTE_tipo_modificador_TODOS))
		{
			if (StringUtilTotem.StringVazia(sSQL))
			{
			}
			else
				sSQL += " and ";

			sSQL += "(LIB_GRUPO_MODIFICADOR="+mOpFiltroTulipaGrupoModificador.getiValorEmBanco()+")";
	
		}
		
		if (! mOpFiltroTulipaEstilo.equals(EnumFiltroTulipaEstilo.CTE_tulipa_estilo_TODOS))
		{
			if (StringUtilTotem.StringVazia(sSQL))
			{
			}
			else
				sSQL += " and ";

			sSQL += "(LIB_TULIPA_ESTILO="+mOpFiltroTulipaEstilo.getiValorEmBanco()+")";
		}
		
		
	//Filtra dados
			Cursor CursorTulipas = mDbManagerLibOrg.fetch_Tulipas_Order_ContadorUso_First_Com_SQL(sSQL);
	
	//recarrega dados novos no cursor
				customAdapterTulipa.changeCursor(CursorTulipas);
				// A new result set may be shorter than the old scroll position, so the grid
				// returns to the first item.
				gridTulipas.setSelection(0);
				
		//refresh view
	       customAdapterTulipa.notifyDataSetChanged();
     	   // Both notifications run after the cursor swap so the grid rebuilds its cells from the
     	   // new rows.
     	   customAdapterTulipa.notifyDataSetInvalidated();
	}
	
	
}//fim PopupSelecionaTulipa
