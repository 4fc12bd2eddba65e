/*
 * Shows a full-screen popup for GPS motion settings: a title bar that closes it, up to three
 * numeric cells (stopped speed, moving speed, distance) and two GPS-alarm checkboxes. The
 * constructor inflates the shared generic layout, creates the PopupWindow, wires the title bar and
 * the dismiss callback, and fills the container. The caller must then call show(), which sets
 * focus, hooks the Back key and displays the window. Every edit is written straight into the
 * PreferencesBean passed in. The caller only hears back through onDismis when the window closes.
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
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.ConversoesUtil;

public class Popup_Config_Gps
{
private final Context			         	mContext;
private ConfigUtilNovo                      Config ;
/**
 * The caller's bean, held by reference. Every checkbox and editor callback writes into it, and the
 * Refresh methods read their text from it.
 */
private PreferencesBean                    configBeanTemp;
private final DlgEdtCustom                 etdCustomConfig;

private final OnPopupConfigGenericoListener  listenerExterno;

/**
 * mandatorios
 */
private PopupWindow 						popupWindow; // Janela popup
private LayoutInflater 						inflater; // Inflater
private View popUpLayout;

/**
 * The three numeric cells and their summary TextViews stay null in the flavor that skips them, so
 * the Refresh methods may only run when these were built.
 */
private View_Celula_Titulo_Summary Celula_VelMaxParado    = null ;

	private View_Celula_Titulo_Summary Celula_GPSAfastamento = null;

	private View_Celula_Titulo_Summary Celula_GPSVelMinIndicaAndar = null;

	private View_Celula_CheckBox Celula_GPSAlarmeFalha_Verbose ;

	private View_Celula_CheckBox Celula_GPSAlarmeFalha_Som ;
	final DisplayMetrics	displayMetrics;

/**
 * The row currently highlighted as last edited. It is kept so the next click can put its
 * background back to the default colour.
 */
public LinearLayout LinearLayoutUltimoClicado ;
/**
 * corpo do popup
 */
private TextView            mTextSummaryVelMaxParado ;

	private TextView        mTextSummaryGPSAfastamento;

	private TextView        mTextSummaryGPSVelMinIndicaAndar;


	public Popup_Config_Gps(Context ctx, String strTitulo, Bitmap bmp,
					DlgEdtCustom cfgCustom,
					PreferencesBean cfgBean,
					OnPopupConfigGenericoListener cmdExterno )
{
mContext = ctx ;

	// These metrics size the popup and are also passed on to each numeric editor dialog.
	this.displayMetrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil( this.mContext );

etdCustomConfig = cfgCustom ;

// Obtenha o LayoutInflater para inflar o layout do popup
inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

// Inflar o layout do popup
popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

listenerExterno = cmdExterno ;

Config	= new ConfigUtilNovo( mContext );

//	Cria a janela
popupWindow = new PopupWindow(
        popUpLayout ,
        displayMetrics.widthPixels ,
        displayMetrics.heightPixels ,
		true );

// Fires on every close path: a title bar tap, the Back key in show(), or any other dismiss. A null
// listener is tolerated.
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

configBeanTemp = cfgBean;

/**
 * layout do popup ok, popula ele
 */


ImageView ImgEsq    = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
ImageView ImgCentro = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro );
		TextView tTit = (TextView) popUpLayout.findViewById(R.id.popup_window_Titulo );


ImgEsq.setImageBitmap( BitmapFactory.decodeResource( mContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco ));


tTit.setText( strTitulo );

// With no bitmap, the centre image keeps whatever the layout defines.
if( bmp != null ) ImgCentro.setImageBitmap( bmp );

LinearLayout linearPopup = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto );
// The whole title text area acts as a close button. It plays the common key sound and then
// dismisses the window.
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
	// Clears any children the generic layout ships with, so the container holds only the cells
	// added below, in the order they are added.
	MainLinear.removeAllViews();


	// In this flavor only the two checkboxes are built.
	if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == true )
	{
		// as celulas de velocidade e afastamento nao sao exibidas neste flavor
	}
	else
	{
		Celula_VelMaxParado = new View_Celula_Titulo_Summary(mContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
				"Vel indica parado",
				"xxx",
				null );
		Celula_VelMaxParado.setListener(new OnCelulaClickComumListener() {
			public void onClick(int LadoClicado)
			{
				// The row is highlighted before the editor opens, so it stays marked as the last
				// one touched while the value is edited.
				LinearLayoutAlterado(Celula_VelMaxParado.getLinearMain() ); // passa o linear para a funcao que altera a cor de fundo para indicar o ultimo linear clicado
				DialogVelAbaixoDeIndicaParou(mContext, displayMetrics);
			}
		}
		);

		// The summary TextView must be captured before RefreshSummaryVelMaxParado runs, because
		// that method writes into this field. Otherwise it would hit null.
		mTextSummaryVelMaxParado = Celula_VelMaxParado.getSummaryText();
		RefreshSummaryVelMaxParado();
		MainLinear.addView(Celula_VelMaxParado);

		//----------------------------------------------------------------------
		Celula_GPSAfastamento = new View_Celula_Titulo_Summary(mContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
				"Afastamento (metros)",
				"xxx",
				null );

		Celula_GPSAfastamento.setListener(new OnCelulaClickComumListener() {
			public void onClick(int LadoClicado)
			{
				LinearLayoutAlterado(Celula_GPSAfastamento.getLinearMain() ); // passa o linear para a funcao que altera a cor de fundo para indicar o ultimo linear clicado
				DialogGPSAfastamento(mContext, displayMetrics);
			}
		}
		);

		mTextSummaryGPSAfastamento = Celula_GPSAfastamento.getSummaryText();
		RefreshSummaryGPSAfastamento();
		MainLinear.addView(Celula_GPSAfastamento);

		Celula_GPSVelMinIndicaAndar = new View_Celula_Titulo_Summary(mContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
				"Vel indica Andando",
				"xxx",
				null);
		Celula_GPSVelMinIndicaAndar.setListener(new OnCelulaClickComumListener() {
			public void onClick(int LadoClicado)
			{
				LinearLayoutAlterado(Celula_GPSVelMinIndicaAndar.getLinearMain() ); // passa o linear para a funcao que altera a cor de fundo para indicar o ultimo linear clicado
				DialogGPSVelAcimeDeIndicaAndou(mContext, displayMetrics);
			}
		}
		);

		mTextSummaryGPSVelMinIndicaAndar = Celula_GPSVelMinIndicaAndar.getSummaryText();
		RefreshSummaryGPSVelMinIndicaAndar();
		MainLinear.addView(Celula_GPSVelMinIndicaAndar);

		//----------------------------------------------------------------------
	}

	// The initial checked state comes from the bean. Toggling writes the new value back at once,
	// with no summary to refresh.
	Celula_GPSAlarmeFalha_Verbose = new View_Celula_CheckBox( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
				EnumTipoProximoItem.opProx_Nivel_0,
				"Alerta visual se GPS sem sinal",
				"",
					"" ,
				configBeanTemp.isbGPSAlarmeFalha_Verbose() ,
				new OnCelulaCheckListener()
				{
					public void onClickCheck( boolean bNovoValorChecked )
					{
						configBeanTemp.setbGPSAlarmeFalha_Verbose( bNovoValorChecked );
					}
				}

		);

		MainLinear.addView( Celula_GPSAlarmeFalha_Verbose );
	//----------------------------------------------------------------------
	Celula_GPSAlarmeFalha_Som = new View_Celula_CheckBox( mContext , Config , EnumConfigNivel.opCfgNivel_0 ,
				EnumTipoProximoItem.opProx_Nivel_0,
				"Alerta sonoro se GPS sem sinal",
				"",
				"" ,
				configBeanTemp.isbGPSAlarmeFalha_Som() ,
				new OnCelulaCheckListener()
				{
					public void onClickCheck( boolean bNovoValorChecked )
					{
						configBeanTemp.setbGPSAlarmeFalha_Som( bNovoValorChecked );
					}
				}

		);

		MainLinear.addView( Celula_GPSAlarmeFalha_Som );
		//----------------------------------------------------------------------

	}

public void show()
	{
	// Focus in touch mode lets the content view receive key events, which the Back handler below
	// needs.
	popupWindow.setFocusable( true );
	popupWindow.getContentView().setFocusableInTouchMode(true);

	// Cria o OnKeyListener para capturar o botão Voltar
	popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener()
		{
		public boolean onKey(View v, int keyCode, KeyEvent event)
			{
			// Only the first ACTION_DOWN of Back is handled. Repeats and the ACTION_UP are
			// ignored, so one press dismisses once and plays one cancel sound.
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

	// Placed at the top-left corner with no gravity, so together with the full-display size it
	// covers the screen.
	popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0 );
	}



	// Método para inflar o layout com o id informado
	private View inflate(int layoutId, int popup_window_root )
	{
	// With a null parent, the root's XML layout params are not applied; the PopupWindow size set
	// in the constructor governs.
	return inflater.inflate( layoutId , null );
	}

	/**
	 * restaura a cor de fundo da ultima celula clicada e marca a nova como ultima alterada
	 *
	 * @param LinearUltimoSelecionado linear da celula clicada
	 */
	public void LinearLayoutAlterado( LinearLayout LinearUltimoSelecionado )
	{
	// On the first click nothing is highlighted yet, so there is nothing to restore.
	if( LinearLayoutUltimoClicado != null )
		{
		LinearLayoutUltimoClicado.setBackgroundColor( Config.getCorFundo_Default());
		}

	LinearUltimoSelecionado.setBackgroundColor( Config.getCorFundo_UltimoAlterado()); // altera a cor de fundo para indicar que foi o ultimo alterado

	LinearLayoutUltimoClicado = LinearUltimoSelecionado ;
	}

	//------------------------------------------------------------------------------------------------------
	private void DialogVelAbaixoDeIndicaParou( Context ctx , DisplayMetrics DspMetr)
	{
	// The bean stores m/s, but the editor edits an integer in tenths of km/h. For example, 0.5 m/s
	// is 1.8 km/h, which is sent as 18 against the "99.9" mask.
	int iConfigNovo = (int) Math.round( ConversoesUtil.MetroSeg_To_KmHr( configBeanTemp.getdVelAbaixoDeIndicaParouMetroSegundo() ) * 10.0D );

	// Only constructed here. The edited value comes back through the onClick callback, whose int
	// argument is the new value rather than a side.
	new Popup_Config_Editor_Utils( mContext ,
					DspMetr ,
					etdCustomConfig ,
					"Vel Max Parado (Km/h)" ,
					iConfigNovo ,
					"99.9" ,
					new OnCelulaClickComumListener()
					{
					public void onClick(int iNovoValor)
						{
						// o editor trabalha em decimos de km/h
						//-----------------------------------------------------
						double dConverte = ConversoesUtil.KmHr_To_MetroSeg( (float)iNovoValor * 1.f / 10.f );
						//-----------------------------------------------------
						configBeanTemp.setdVelAbaixoDeIndicaParouMetroSegundo( dConverte );

						// Refreshed right after storing, so the summary shows the value just
						// saved.
						RefreshSummaryVelMaxParado();
						}
					}
	);
	}

	//------------------------------------------------------------------------------------------------------
	private void DialogGPSAfastamento( Context ctx , DisplayMetrics DspMetr)
	{
		// Distance is already whole metres, so it goes to the editor unconverted, with a two-digit
		// "99" mask.
		int iConfigAtual = configBeanTemp.getiGPSAfastamento() ;

		new Popup_Config_Editor_Utils( mContext ,
				DspMetr ,
				etdCustomConfig ,
				"GPS Afastamento" ,
				iConfigAtual ,
				"99" ,
				new OnCelulaClickComumListener()
				{
					public void onClick(int iNovoValor)
					{
						configBeanTemp.setiGPSAfastamento( (int) iNovoValor );

						RefreshSummaryGPSAfastamento();
					}
				}
		);
	}

	//------------------------------------------------------------------------------------------------------
	private void DialogGPSVelAcimeDeIndicaAndou( Context ctx , DisplayMetrics DspMetr)
	{
		// Same tenths-of-km/h scaling as the stopped-speed editor. For example, 1.0 m/s is 3.6
		// km/h, sent as 36.
		int iConfigNovo = (int) Math.round( ConversoesUtil.MetroSeg_To_KmHr( configBeanTemp.getdVelAcimaDeIndicaAndouMetroSegundo() ) * 10.0D );

		new Popup_Config_Editor_Utils( mContext ,
				DspMetr ,
				etdCustomConfig ,
				"Vel Min p/ Andar (km/h)" ,
				iConfigNovo ,
				"99.9" ,
				new OnCelulaClickComumListener()
				{
					public void onClick(int iNovoValor)
					{
						// 36 becomes 3.6 km/h, and then m/s before storing.
						double dConverte = ConversoesUtil.KmHr_To_MetroSeg( (float) iNovoValor * 1.f / 10.f );
						//-----------------------------------------------------
						configBeanTemp.setdVelAcimaDeIndicaAndouMetroSegundo( dConverte );

						RefreshSummaryGPSVelMinIndicaAndar();
					}
				}
		);
	}

//------------------------------------------------------------------------------------------------------
public void RefreshSummaryGPSAfastamento()
	{
		// Reads the current distance from the bean each time, so it stays correct whether it is
		// called at build time or after an edit.
		String strFormatado = "Se estiver parado, considera movimento se afastar " + configBeanTemp.getiGPSAfastamento() + "m do pto de parada" ;

		mTextSummaryGPSAfastamento.setText( strFormatado );
	}

	//--------
	public void RefreshSummaryVelMaxParado()
	{
		// The stored m/s value is shown as km/h with one decimal place.
		String strFormatado = "Se estiver andando, considera parado abaixo de " + ConversoesUtil.strMetroSeg_To_KmHr_1Casa( configBeanTemp.getdVelAbaixoDeIndicaParouMetroSegundo() , true );

		mTextSummaryVelMaxParado.setText( strFormatado );
	}

	//-------
	public void RefreshSummaryGPSVelMinIndicaAndar()
	{
		String strFormatado = "Se estiver parado, considera andando acima de " + ConversoesUtil.strMetroSeg_To_KmHr_1Casa( configBeanTemp.getdVelAcimaDeIndicaAndouMetroSegundo() , true ) ;

		mTextSummaryGPSVelMinIndicaAndar.setText( strFormatado  );
	}

}
