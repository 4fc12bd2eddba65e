/*
 * Shows a full-screen popup for marking-mode settings, built the same way as the other config
 * popups: generic layout, full-display PopupWindow, and a title bar that closes it. It adds three
 * single-choice cells backed by enums and two checkboxes. Each one writes its choice straight into
 * the caller's PreferencesBean. After the cells are added, the constructor runs one visibility
 * pass through ConfigVisibleUtils. show() must be called to make the window focusable, hook Back
 * and display it. The caller is told only through onDismis when the window closes.
 */
package br.com.talverel.PopupConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumMarkRBSize;
import br.com.talverel.cteIniFile.EnumMarkToolsPosition;
import br.com.talverel.cteIniFile.EnumModoMarcacaoOpacidade;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;

import java.util.ArrayList;
import java.util.List;

public class Popup_Config_Modo_Marcacao
{
private final Context			         	mContext;
private ConfigUtilNovo                      Config ;
/**
 * Built from the item list and the bean. The visibility pass at the end of the constructor
 * delegates to it.
 */
private ConfigVisibleUtils                  CfgVis ; // para esconder ou exibir opcoes
private PreferencesBean                    configBeanTemp;
private final DlgEdtCustom                 etdCustomConfig;

private final OnPopupConfigGenericoListener  listenerExterno;


/**
 * Handed by reference to ConfigVisibleUtils. This class adds no items to it itself.
 */
private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();

/**
 * mandatorios
 */
private PopupWindow 						popupWindow; // Janela popup
private LayoutInflater 						inflater; // Inflater
private View popUpLayout;

private View_Celula_Item_Escolha      Celula_MarkToolsPosition ;
//----
private View_Celula_Item_Escolha      Celula_MarkRBSize ;
//----
private View_Celula_Item_Escolha      Celula_ModoMarcacaoOpacidade ;
//----
private View_Celula_CheckBox          Celula_AplicaMarcacaoMoveAuto ;
//----
private View_Celula_CheckBox          Celula_MostraBotaoIsoladoSobeDesce ;
//----

public LinearLayout LinearLayoutUltimoClicado ;
/**
 * corpo do popup
 */


public Popup_Config_Modo_Marcacao(Context ctx, String strTitulo, Bitmap bmp,
					DlgEdtCustom cfgCustom,
					PreferencesBean cfgBean,
					OnPopupConfigGenericoListener cmdExterno )
{
mContext = ctx ;
etdCustomConfig = cfgCustom ;

// Obtenha o LayoutInflater para inflar o layout do popup
inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

// Inflar o layout do popup
popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

listenerExterno = cmdExterno ;

// The bean must be assigned before CfgVis is created on the following lines, or ConfigVisibleUtils
// would receive null.
configBeanTemp = cfgBean;

Config	= new ConfigUtilNovo( mContext );

CfgVis = new ConfigVisibleUtils( mListGONE_HodomGPS , configBeanTemp );


// Local here, because it is only needed to size the window.
DisplayMetrics displayMetrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil( mContext );

//	Cria a janela
popupWindow = new PopupWindow(
        popUpLayout ,
		displayMetrics.widthPixels ,
		displayMetrics.heightPixels ,
		true );
// Runs on every close path, including the title bar tap and Back in show(). A null listener is
// skipped.
popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
	@Override
	public void onDismiss() {
		// Método chamado quando a janela é fechada
		if( listenerExterno != null )
		{
			listenerExterno.onDismis();
		}
	}
});

int iPxMinhau10 = (int) PxDpUtil.convertMMToPx( 23.f , mContext ).x ;

/**
 * layout do popup ok, popula ele
 */
ImageView ImgEsq    = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
ImageView ImgCentro = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro );
TextView tTit = (TextView) popUpLayout.findViewById(R.id.popup_window_Titulo );


ImgEsq.setImageBitmap( BitmapFactory.decodeResource( mContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco ));

tTit.setText( strTitulo );

if( bmp != null ) ImgCentro.setImageBitmap( bmp );

LinearLayout linearPopup = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto );
// Tapping the title area plays the common key sound and closes the popup.
linearPopup.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Som.PlayEvento( EnumTipoTeclado.opTeclaComum );
				popupWindow.dismiss();
			}
		}
		);


Config.FormatImagemTituloPopup( ImgEsq , ImgCentro , tTit );
Config.FormatTituloPopupLinearLayout( linearPopup );

LinearLayout MainLinear = (LinearLayout)	popUpLayout.findViewById(R.id.popup_window_container);
// Removes any children from the generic layout, so the container holds exactly the cells added
// below, in this order.
MainLinear.removeAllViews();


//------------------------------------------------------------------------------------------------------
Celula_MarkToolsPosition = new View_Celula_Item_Escolha( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
		EnumTipoProximoItem.opProx_Nivel_0,
		"Posição dos botões ( ferramentas )",
		"Posição dos botões ( ferramentas )",
		configBeanTemp.getOpMarkToolsPosition().getIdx() ,
		EnumMarkToolsPosition.getItems(),
		EnumMarkToolsPosition.getItems() ,
		null ,
		new OnCelulaItemEscolhaListener()
		{
			public void onSingleChoice(int iIdxEscolhido)
			{
			configBeanTemp.setOpMarkToolsPosition( EnumMarkToolsPosition.fromInt( iIdxEscolhido ) );
			}
		}
);

MainLinear.addView(Celula_MarkToolsPosition);

//------------------------------------------------------------------------------------------------------
Celula_MarkRBSize = new View_Celula_Item_Escolha( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
		EnumTipoProximoItem.opProx_Nivel_0,
		"Tamanho do Road Book",
		"Tamanho do Road Book",
		configBeanTemp.getOpMarkRBSize().getIdx() ,
		EnumMarkRBSize.getItems() ,
		EnumMarkRBSize.getItems() ,
		null ,
		new OnCelulaItemEscolhaListener()
		{
			// The selection is stored immediately, with no summary line to refresh.
			public void onSingleChoice(int iIdxEscolhido)
			{
				configBeanTemp.setOpMarkRBSize( EnumMarkRBSize.fromInt( iIdxEscolhido ) );
			}
		}
);

MainLinear.addView(Celula_MarkRBSize);

//------------------------------------------------------------------------------------------------------
Celula_ModoMarcacaoOpacidade = new View_Celula_Item_Escolha( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
		EnumTipoProximoItem.opProx_Nivel_0,
		"Refs sem uso / Opacidade",
		"Refs sem uso / Opacidade",
		configBeanTemp.getOpModoMarcacaoOpacidade().getIdx() ,
		EnumModoMarcacaoOpacidade.getItems() ,
		EnumModoMarcacaoOpacidade.getItems() ,
		null ,
		new OnCelulaItemEscolhaListener()
		{
			public void onSingleChoice(int iIdxEscolhido)
			{
				// This enum maps the chosen index back through fromIdx instead of fromInt.
				configBeanTemp.setOpModoMarcacaoOpacidade( EnumModoMarcacaoOpacidade.fromIdx( iIdxEscolhido ) );
			}
		}
);

MainLinear.addView(Celula_ModoMarcacaoOpacidade);

//------------------------------------------------------------------------------------------------------
Celula_AplicaMarcacaoMoveAuto = new View_Celula_CheckBox( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
		EnumTipoProximoItem.opProx_Nivel_0,
		"Move automático ao Marcar",
		"",
		"" ,
		configBeanTemp.isbAplicaMarcacaoMoveAuto() ,
		new OnCelulaCheckListener()
		{
			public void onClickCheck( boolean bNovoValorChecked )
			{
				configBeanTemp.setbAplicaMarcacaoMoveAuto( bNovoValorChecked );
			}
		}

);

MainLinear.addView( Celula_AplicaMarcacaoMoveAuto );
//------------------------------------------------------------------------------------------------------
Celula_MostraBotaoIsoladoSobeDesce = new View_Celula_CheckBox( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
		EnumTipoProximoItem.opProx_Nivel_0,
		"Mostra Botão Sobe/Desce isolado",
		"",
		"" ,
		configBeanTemp.isbMostraBotaoIsoladoSobeDesce() ,
		new OnCelulaCheckListener()
		{
			public void onClickCheck( boolean bNovoValorChecked )
			{
				configBeanTemp.setbMostraBotaoIsoladoSobeDesce( bNovoValorChecked );
			}
		}

);

MainLinear.addView( Celula_MostraBotaoIsoladoSobeDesce );
//------------------------------------------------------------------------------------------------------

	Lista_Atualiza_Visibility_FromModoTrabalho();


}

public void show()
	{
	popupWindow.setFocusable( true );
	// Lets the content view take key events, which the Back handler needs.
	popupWindow.getContentView().setFocusableInTouchMode(true);

	// Cria o OnKeyListener para capturar o botão Voltar
	popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
		{
		public boolean onKey(View v, int keyCode, KeyEvent event)
			{
			// Only the first ACTION_DOWN of Back is handled. Repeats and releases fall through, so
			// a held key dismisses once.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN )
			{
			// Lógica personalizada a ser executada ao pressionar o botão "Voltar"
				Som.PlayEvento( EnumTipoTeclado.opTecCancelar );
				popupWindow.dismiss();
				return true; // Indica que você processou o evento
			}
			return false; // Outros eventos de tecla serão tratados normalmente
			}
		});

	// Top-left with no gravity, full-display size, so the popup covers the screen.
	popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0 );
	}

	// Método para inflar o layout com o id informado
	private View inflate(int layoutId, int popup_window_root )
	{
	// The second argument is ignored. A null parent means the root's XML layout params are not
	// applied.
	return inflater.inflate( layoutId , null );
	}

	/**
	 * restaura a cor de fundo da ultima celula clicada e marca a nova como ultima alterada
	 *
	 * @param LinearUltimoSelecionado linear da celula clicada
	 */
	public void LinearLayoutAlterado( LinearLayout LinearUltimoSelecionado )
	{
	// Nothing is highlighted before the first click, so the restore step is skipped.
	if( LinearLayoutUltimoClicado != null )
		{
		LinearLayoutUltimoClicado.setBackgroundColor( Config.getCorFundo_Default());
		}

	LinearUltimoSelecionado.setBackgroundColor( Config.getCorFundo_UltimoAlterado());

	LinearLayoutUltimoClicado = LinearUltimoSelecionado ;
	}

	//------------------------------------------------------------------------------------------------------
	//   Atualiza visibilidades e englobados

	public void Lista_Atualiza_Visibility_FromModoTrabalho()
	{
	// First makes the whole list visible and then lets the mode and screen-type passes hide
	// entries. Each call therefore starts from a full list rather than from the previous result.
	CfgVis.Lista_HodomGPS_Tudo_Visivel();
	Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();

	CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();

	CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();
	}

	private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
	{

	}

	public void Lista_Atualiza_Visibility_MenusTipoTela()
	{

	}

//------------------------------------------------------------------------------------------------------

}
