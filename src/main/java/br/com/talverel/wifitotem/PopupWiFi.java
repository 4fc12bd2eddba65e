/*
 * Shows a full-screen popup that walks the user through getting WiFi on and connected to the
 * server's network, then downloads a JSON menu of files and lets the user download any listed file
 * with progress and a per-file status. ProcuraConexao chains the checks Dialogo_WiFiEnabled,
 * Dialogo_WiFiConectado and Dialogo_WifiEhTotem, then calls RefreshArquivosFromURL, which starts
 * readJSONThread. Its callback parses the text into listJSONArquivoCompleto, and a filter pass
 * copies the chosen entries into listJSONArquivoFiltrado, which the list adapter displays. Worker
 * callbacks reach the views through messages to mHandlerUpdateVidro, and static busy flags allow
 * one menu read and one file download at a time. Closing the popup unregisters the WiFi receiver
 * and turns WiFi off, forgetting the network if it is the server's.
 */
package br.com.talverel.wifitotem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.talverel.appTotemBase.Popups.EnumMenuWiFiTotem;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.libdialogs.OnOkDialogListener;
import br.com.talverel.libgps.R;
import br.com.talverel.packAndroidScreen.DeviceUtils;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.packWiFi.WiFiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one popup, but the busy flags, the SSID, the network id and the broadcast
 * flag are static, so they are shared by every instance.
 */
public class PopupWiFi
{
    /**
     * Only stores the mode and context; every view field is assigned in showPopUp, so that must
     * run before any method that touches views or lists.
     */
    public PopupWiFi( Context context, boolean bAcesso_Internet )
    {
        // True makes MontaEnderecoPastaURLBaseComBarra return the fixed internet base, and the
        // typed IP is then ignored for both the menu and the file downloads.
        mbAcessoInternet = bAcesso_Internet ;
        mContext = context;
    }

    /**
     * Gates the Log.i calls for the menu URL and for each parsed JSON entry.
     */
    public static final boolean is_Log = true;

    private static final int REQUEST_WIFI_SETTINGS = 1000;
    /**
     * Written by AtualizaTituloAPP and read by the warning shown while the popup is closing.
     */
    private static String strSSID = "x-x";
    /**
     * A value of -1 means no network id is known, and Esquece then does nothing.
     */
    private static int iNetworkId = -1;

    /**
     * Set in showPopUp and called with no null check by the dismiss path, the receiver hooks, the
     * settings request and the APK install, so showPopUp needs a non-null listener.
     */
    private OnPopupWiFiListener listenerExterno;

    /**
     * Default server IP. It is put into the edit field and strIPGlobal when the popup opens.
     */
    public static final String CTE_STR_IPx = "192.168.0.123";
    /**
     * MontaEnderecoPastaURLBaseComBarra joins the protocol, the IP, a colon, this port and
     * PATH_WEB into the base folder URL. The menu file and every downloaded file are fetched
     * relative to that base.
     */
    public static final String PORTA_SEM_DOISPONTOS = "8080";
    public static final String PROTOCOLO = "http://";
    public static final String PATH_WEB = "/DivulgacaoWiFi/";

    /**
     * Name of the menu file, appended to the base URL by DisparaLeituraJSONx.
     */
    public static final String ARQUIVO_JSON_WEB = "TotemMenuWiFi.txt";

    // Trecho procurado (sem diferenciar maiúsculas) no nome da rede WiFi do servidor
    public static  final String CTE_NOME_WIFI_NETWORK        = "toteM";

    
    
    /**
     * Armed when a dialog finds WiFi off or disconnected, and consumed once by
     * onReceiveWiFiBroiadcast, which reruns the check chain on the next WiFi event.
     */
    private static boolean bPermiteBuscaNo_OnWiFiEvent;
    /**
     * Type icons, decoded once in showPopUp and handed to the adapter, which picks one per row.
     */
    private  Bitmap bmpIconeNavTotem;
    private  Bitmap bmpIconePlanilha;
    private  Bitmap bmpIconeAPK;
    private  Bitmap bmpIconeMRK;
    private  Bitmap bmpIconePDFx;
    private  Bitmap bmpIconeOutros;

    /**
     * Status icons for the adapter, matching the EnumStatusDownload set on each record.
     */
    private  Bitmap bmpStatusOk;
    private  Bitmap bmpStatusEmExecucao;
    private  Bitmap bmpStatusFalha;

    private static boolean bLeuMenuOk;

    // ------------------------------------------------------
    // Mensagens tratadas pelo mHandlerUpdateVidro:
    // ------------------------------------------------------
    public static final int opMainUI_showProgressBar                 = 1;
    /**
     * Each code has a _ViaHandler method that sends it and an _ExecucaoDireta method that
     * mHandlerUpdateVidro runs for it. The values must stay distinct because they are switch
     * cases.
     */
    public static final int opMainUI_hideProgressBar                 = 2;
    public static final int opMainUI_AplicaFiltroNaLista             = 3;
    public static final int opMainUI_textViewManual_VISIVEL          = 4;
    public static final int opMainUI_LinearLayoutEdicao_GONE         = 5;
    public static final int opMainUI_LinearLayoutEdicao_VISIVEL      = 6;
    public static final int opMainUI_textViewManual_GONE             = 7;
    public static final int opMainUI_pergunta_instalar_apk           = 8;

    public static int  TIME_OUT      = 5000;
    /**
     * Final and fixed per instance; chooses between the internet base and the typed IP base.
     */
    private final boolean mbAcessoInternet;

    /**
     * Temporary file name reported by the download thread when it starts; here it is only stored
     * and logged.
     */
    private       String strNomeTemp;
    /**
     * IP passed to the check chain. It is set to the default in showPopUp, to the edit field text
     * on refresh, and it is shown in the title.
     */
    private       String strIPGlobal;
    /**
     * Set by DisparaLeituraJSONx just before the menu URL is built. File downloads build their
     * base from it too, so they use the IP of the last menu read.
     */
    public        String IPDigitado;

    /**
     * Green marks success messages and red marks failures in showMessageCor_ViaHandler.
     */
    private       int  		iCor_Verde;
    private       int  		iCor_Vermelho;
    
    private RadioButton rb_Planilha;
    private RadioButton rb_NavTotem;
    private RadioButton rb_Todos;
    
    private final Context   mContext; 
    /**
     * Used only to post progress updates from the LOOP_DOWNLOAD callback to the thread that owns
     * this handler.
     */
    private Handler progressBarHandler = new Handler();
    /**
     * A new dialog is created for each download by showProgressBar_ExecucaoDireta, and it is
     * cancelled by hideProgressBar_ExecucaoDireta.
     */
    ProgressDialog progressBar;

    private DisplayMetrics          displayMetrics;

    private       EditText          editTextIPNumber ;
    
    private       TextView          textViewTituloVersao;
    private       TextView          textRedeWiFi;
    private       TextView          textViewManual;
    private       View              ViewManualLinhaAbaixo;
    
    /**
     * Stays false until the first RefreshArquivosFromURL, so failed or corrupted menu reads stay
     * silent before the user has actually reached the menu step.
     */
    private       boolean           bLiberaAvisos = false;
    
    /**
     * Bound to listJSONArquivoFiltrado. ListViewDataChanged notifies it after the filtered list is
     * refilled.
     */
    private AdapterListRegArquivo   CustomAdapterListViewLogKm;

    /**
     * Holds one record per JSON entry, in file order. Each record keeps its own index here, so a
     * row in the filtered list can map back to this list.
     */
    private ArrayList<TRegArquivoDadosFromJSON>  listJSONArquivoCompleto = new ArrayList<>();
    /**
     * The rows shown. It is only cleared and refilled in place, never reassigned, because the
     * adapter was built with this list.
     */
    private ArrayList<TRegArquivoDadosFromJSON>  listJSONArquivoFiltrado = new ArrayList<>();
    private       ListView                       	ListViewArquivos      = null;

    /**
     * Selected filter, read by AplicaFiltroNaLista_ExecucaoDireta; opFiltro_Todos keeps every
     * entry.
     */
    private EnumFiltro opFiltro ;

    private              LinearLayout      LinearLayoutEdicao;

    /**
     * Set when a file download starts and cleared in hideProgressBar_ExecucaoDireta or when
     * starting the thread fails; while set, clicks on other files are ignored.
     */
    private static       boolean           bOcupadoComDownload;
    /**
     * Set by readJSONThread and cleared by finalizaBaixarJson; while set, further menu reads
     * return at once.
     */
    private static       boolean           bOcupadoComDownloadJSON;
      

    /**
     * Reruns the checks after the system WiFi settings screen returns. With bExexutaProxPasso
     * false the dialog callbacks don't continue the chain, but if every check passes the nested
     * ifs in ProcuraConexao still read the menu.
     */
    public                            void onRetornouWiFiSettingsDoDroid()
    				                  {
    									  ProcuraConexao( false /*bExexutaProxPasso*/, strIPGlobal );
    				                  }

    // ----------------------------------------------------------------
    public void showPopUp( DisplayMetrics dMetrics
    					,  OnPopupWiFiListener onPopupWiFiListener )
    // ----------------------------------------------------------------
    {
        // Stored first because the dismiss listener and the receiver calls below use it.
        listenerExterno = onPopupWiFiListener;

        try
        {
    		// The context is cast to Activity to find the root view, so the popup must be created
    		// from an Activity.
    		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
    
    		View popupView = layoutInflater.inflate( br.com.talverel.appTotemBase.R.layout.popup_wifi
    											   , (ViewGroup) ((Activity )mContext).findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_popup_root ) );

    		// The popup takes the usable screen size from ScreenMetricsUtil; the 1.0 factor keeps
    		// it at full size.
    		Point ponto = ScreenMetricsUtil.getVidroUtil( mContext );
    
    		// Focusable is true so the IP edit field can take keyboard input inside the popup.
    		final PopupWindow PopupWLocal = new PopupWindow( popupView
    					  								   , (int) ( (float)ponto.x * 1.0F )
    					  								   , (int) ( (float)ponto.y * 1.0F )
    					  								   , true/*para recebe foco*/ );
    
			// Runs on every dismiss, whether from the Sair button or from the system. Cleanup
			// (receiver off, WiFi off) comes before the host is told.
			PopupWLocal.setOnDismissListener
			(
				new PopupWindow.OnDismissListener() 
	            {
					@Override
	                public void onDismiss() 
	                {
						AcoesEAvisosAntesDeFechar_Durante_OnDismiss();
	                    listenerExterno.onDismiss();
	                }
	            }
			);

            // Set before AtualizaTituloAPP so the title shows the IP that will be used.
            strIPGlobal = PopupWiFi.CTE_STR_IPx;
            
            // WiFiUtils must be initialised before the title, the dialogs and EhRedeTotem query
            // the WiFi state.
            WiFiUtils.Init( mContext );
    
    		iCor_Vermelho 			          = mContext.getResources().getColor( R.color.vermelho_claro );
            iCor_Verde             	      = mContext.getResources().getColor( R.color.verde_claro    );
    
            opFiltro = EnumFiltro.opFiltro_Todos;
            
            bmpIconeNavTotem = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.ic_launcher_navtotem );
            bmpIconePlanilha = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.ic_launcher_roadbooktotem );
            bmpIconeAPK      = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.ic_launcher_apk );
            bmpIconePDFx     = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.ic_launcher_pdf );
            bmpIconeMRK      = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.ic_launcher_audio );
            bmpIconeOutros   = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.ic_launcher_outros );
            
            bmpStatusOk        = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.img_down_ok );
            bmpStatusEmExecucao= BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.img_down_execucao );
            bmpStatusFalha     = BitmapFactory.decodeResource( mContext.getResources(), br.com.talverel.appTotemBase.R.drawable.img_down_falha );
            
            // --------------------
            // Pega Componentes:
            // --------------------
			LinearLayoutEdicao       = (LinearLayout) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_LinearLayoutEdicao     );
            editTextIPNumber         = (EditText)      popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_editIPNumber ); 
            // Pre-filled with the default IP; the refresh button reads whatever the user left
            // here.
            editTextIPNumber.setText( CTE_STR_IPx );
            textViewTituloVersao     = (TextView)      popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_textLegendaTituloVersao );
            textRedeWiFi             = (TextView)      popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_textRedeWiFi );
            textViewManual           = (TextView)      popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_TextViewManual );
            ViewManualLinhaAbaixo    =                 popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_ViewManualLinhaAbaixo );
            
            ImageView btnImage_Menu = (ImageView) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnImageMenu );
    	    // Opens the WiFi menu, whose options are typing an IP (which reveals the edit area) or
    	    // opening WiFi settings.
    	    btnImage_Menu.setOnClickListener( new View.OnClickListener()
    	    {
              public void onClick( View v )
              {
                  DialogoMenuWiFi();
              };
            });

            // ------------
            // BOTÕES
            // ------------
            Button btnRefreshArquivos  = (Button)  popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnRefreshArquivos );
            // Resets the filter to all, takes the IP from the edit field and runs the full chain
            // with continuation on. Checking rb_Todos fires its listener (a beep and a filter
            // pass) only if it was not already checked.
            btnRefreshArquivos.setOnClickListener( new View.OnClickListener()
    	    {
              public void onClick( View v )
              {
                  opFiltro = EnumFiltro.opFiltro_Todos;
                  rb_Todos.setChecked( true );
                  strIPGlobal = editTextIPNumber.getText().toString();
                  ProcuraConexao( true /*bExexutaProxPasso*/, strIPGlobal );
              };
            });

            // Dismissing triggers the OnDismissListener above, which does the WiFi cleanup.
            Button btnSair = (Button)  popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnSair );
            btnSair.setOnClickListener( new View.OnClickListener()
            {
              public void onClick( View v )
              {
                  PopupWLocal.dismiss();
              }
            });
            // Asks the host through the listener to open the system WiFi settings.
            Button btnDiagnostico = (Button)  popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnDiagnostico );
            btnDiagnostico.setOnClickListener( new View.OnClickListener()
            {
              public void onClick( View v )
              {
            	  openWifiSettings();
              }
            });
            
            // Each filter button sets opFiltro and then posts a filter pass, so the list is
            // rebuilt on the handler's thread.
            Button btnFiltraNavTotem = (Button)  popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnFiltraNavTotem );
            btnFiltraNavTotem.setOnClickListener( new View.OnClickListener()
            {
              public void onClick( View v )
              {
            	  opFiltro = EnumFiltro.opFiltro_NavTotem;
            	  AplicaFiltroNaLista_ViaHandler();
              }
            });
            
            Button btnFiltraPlanilha = (Button)  popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnFiltraPlanilha );
            btnFiltraPlanilha.setOnClickListener( new View.OnClickListener()
            {
              public void onClick( View v )
              {
            	  opFiltro = EnumFiltro.opFiltro_Planilha;
            	  AplicaFiltroNaLista_ViaHandler();
              }
            });
            
            Button btnFiltraTodos = (Button)  popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_btnFiltraTodos );
            btnFiltraTodos.setOnClickListener( new View.OnClickListener()
            {
              public void onClick( View v )
              {
            	  opFiltro = EnumFiltro.opFiltro_Todos;
            	  AplicaFiltroNaLista_ViaHandler();
              }
            });
            
            // -----------------------
            // Pega ListViews
            // -----------------------
            ListViewArquivos = (ListView) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_listViewKmLog );
            // The clicked row comes from the filtered list. Its stored index points into the
            // complete list, which is what downloadFileIndListaCompleta expects.
            ListViewArquivos.setOnItemClickListener
                (new AdapterView.OnItemClickListener() 
                    {
                       @Override
                       public void onItemClick( AdapterView<?> parent, View view, int position, long id) 
                       {
                          TRegArquivoDadosFromJSON log = (TRegArquivoDadosFromJSON) ListViewArquivos.getItemAtPosition( position );
                          
                          Log.i( "URL", "clicou. Vai ver=" + log.getAlias() );
                          
                          // Plays a click sound before the download starts.
                          SoundThreadProtegido( Sounds.ALARME_D_2G );
                          
                          downloadFileIndListaCompleta( log.getiIndiceListaCompleta() ); // de acordo com o indice do Json txt carregado
                       }
                    } 
                 );
            
            // Cria o Adapter para a Lista de Opções
            CustomAdapterListViewLogKm = new AdapterListRegArquivo( mContext
            														  , listJSONArquivoFiltrado
            														  , dMetrics
            														  , bmpIconeNavTotem
            														  , bmpIconePlanilha
            														  , bmpIconeAPK
            														  , bmpIconePDFx
            														  , bmpIconeMRK
            														  , bmpIconeOutros
            														  , bmpStatusOk
            														  , bmpStatusEmExecucao
            														  , bmpStatusFalha );
            
            // From here on, refreshes go through ListViewDataChanged, which needs this adapter and
            // list view set.
            ListViewArquivos.setAdapter( CustomAdapterListViewLogKm );
            
			
			// Filtros:
            LinearLayout ll_Fltro = (LinearLayout) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_LinearFiltro );
            // The filter row starts hidden; filtering still works through the buttons and radio
            // listeners.
            ll_Fltro.setVisibility( View.GONE );
            
			rb_Planilha = (RadioButton) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_rb_Planilha );
			rb_NavTotem = (RadioButton) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_rb_NavTotem );
			rb_Todos    = (RadioButton) popupView.findViewById( br.com.talverel.appTotemBase.R.id.mainWiFi_rb_Todos    );
			// Checked before any listener is attached, so startup causes no beep and no extra
			// filter pass.
			rb_Todos.setChecked( true );
			
			rb_Planilha.setOnCheckedChangeListener ( new CompoundButton.OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) 
				{
					Som.playSound( Sounds.BEEP );
					
					if ( isChecked )
					{
						opFiltro = EnumFiltro.opFiltro_Planilha;
						AplicaFiltroNaLista_ViaHandler();
					}
				}
			}); 
		
			rb_NavTotem.setOnCheckedChangeListener ( new CompoundButton.OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) 
				{
					Som.playSound( Sounds.BEEP );
					
					if ( isChecked )
					{
						opFiltro = EnumFiltro.opFiltro_NavTotem;
						AplicaFiltroNaLista_ViaHandler();
					}
				}
			}); 

			rb_Todos.setOnCheckedChangeListener ( new CompoundButton.OnCheckedChangeListener() 
			{
				@Override
				public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) 
				{
					Som.playSound( Sounds.BEEP );
					
					if ( isChecked )
					{
						opFiltro = EnumFiltro.opFiltro_Todos;
						AplicaFiltroNaLista_ViaHandler();
					}
				}
			}); 

            
            
            // Step-by-step instructions, shown while there is no menu and hidden once a menu
            // loads.
            textViewManual.setText( "1.Conecte-se à rede WiFi de nome [ TOTEM ] \n"
            		               +"2.Clique em [ Mostrar Arquivos Totem ]\n"
            		               +"3.Clique no arquivo de sua categoria\n"
            		               +"4.Os arquivos são gravados na pasta Totem\n\n"
            		               +"BOA PROVA !!"
            		               );
            
            // Fills in the version, the IP and the current SSID, and records the network id that
            // Esquece may remove later.
            AtualizaTituloAPP();
            // The host creates the WiFi receiver now; it is registered only after the popup is
            // shown.
            listenerExterno.onCriarWiFiReceiver();  // Make Receiver

            bPermiteBuscaNo_OnWiFiEvent = false; // para garantir que dispare soh uma vez o WEB Refresh
            // Runs the checks at open with continuation on. A failed step shows its dialog, and
            // the chain goes on from that dialog's buttons or from the next WiFi event.
            ProcuraConexao( true /*bExexutaProxPasso*/, strIPGlobal );
                           
            // Shown centred with no offset, at the full size set when the window was created.
            PopupWLocal.showAtLocation( popupView
                    				  , Gravity.CENTER
                    				  , 0
                    				  , 0 );
            
    		// From here, WiFi broadcasts reach onReceiveWiFiBroiadcast through the host; the
    		// receiver is unregistered again in AcoesEAvisosAntesDeFechar_Durante_OnDismiss.
    		listenerExterno.onWiFiReceifer_Register();

    		bLeuMenuOk = false;

        }
        catch ( Exception e )
        {
            // Any failure while building the popup is reported in an error dialog, and the popup
            // may not be shown.
            e.printStackTrace();
            Dlgs.ShowErro(  "Falha criação popup=" + e.getMessage() );
        }

        
    }
    

    /**
     * Called at open and before each menu read, so the title and SSID match the current
     * connection.
     */
    private void AtualizaTituloAPP()
    {
    	if ( mContext != null )
    	{
    		// Coloca o titulo na tela com a versão do APK e o IP
    		textViewTituloVersao.setText( "WiFi Totem v" + DeviceUtils.getAPKVersionCode( mContext ) + " ("+strIPGlobal+")" );

    		// Obtem o nome da rede WiFi
    		strSSID = WiFiUtils.getSSIDNameWiFi();
    		// Captured together with the SSID, so Esquece removes the network that was current
    		// when this last ran.
    		iNetworkId = WiFiUtils.getNetWorkIDWiFi();
    		
    		// An empty SSID hides the network label instead of showing a blank line.
    		if ( TextUtils.isEmpty( strSSID ) )
    			textRedeWiFi.setVisibility( View.GONE );
    		else
    		{
    			textRedeWiFi.setText( strSSID );
    			textRedeWiFi.setVisibility( View.VISIBLE );
    		}
    	}
    }
    
    /**
     * Both lists are cleared and the view refreshed first, so a stale menu is never shown while
     * the new checks run. Each Dialogo_ step returns the current state, and the first false stops
     * this chain after showing its dialog. For example, with WiFi connected to a network whose
     * name lacks the marker, the third step returns false and the menu is read only if the user
     * picks "Não, continuar".
     */
    private void ProcuraConexao( boolean bExexutaProxPasso, String IP )
    {
		listJSONArquivoCompleto .clear();
		listJSONArquivoFiltrado .clear();
	    ListViewDataChanged(); // Notifica FIM EDICAO
    	
    	if ( Dialogo_WiFiEnabled( bExexutaProxPasso, IP ) )
    		if ( Dialogo_WiFiConectado( bExexutaProxPasso, IP ) )
    			if ( Dialogo_WifiEhTotem( bExexutaProxPasso, IP ) )
    				RefreshArquivosFromURL( IP );
    }
    
	
    /**
     * Returns true only when the SSID contains CTE_NOME_WIFI_NETWORK, ignoring case. For example,
     * "Rede_TOTEM_1" matches and "CasaWiFi" does not. An empty SSID or any exception gives false.
     */
    private boolean EhRedeTotem()
    {
    	if ( mContext == null )
    		return false;
    	
        try 
        {
        	// --------------------------------
        	// Verifica se conectou na rede WiFi do servidor desejada
        	// --------------------------------
            String s = WiFiUtils.getSSIDNameWiFi(); 
            if ( TextUtils.isEmpty( s ) )
            	return false;
            
        	// Se a Rede está conectada, verifica se é a do Totem
        	if ( StringUtilTotem.IndexOfInsensitive( s, CTE_NOME_WIFI_NETWORK ) != -1 ) 
            	return true;
        }
        catch (Exception e) 
        {
        }
        
        return false;
    }


    /**
     * Reruns the whole chain with continuation on, using strIPGlobal.
     */
    private synchronized void onWiFiOn( String IP )
    {
        ProcuraConexao( true /*bExexutaProxPasso*/, strIPGlobal );
    }


    private boolean TudoConectadoOk()
    {
        if (  WiFiUtils.WiFiEnabled() )
        	if ( WiFiUtils.WiFiConectado() )
                if ( EhRedeTotem() )
                	return true;

        return false;
    }

    
    /**
     * Returns the state from before any action. When WiFi is off it turns the radio on but still
     * returns false, which stops ProcuraConexao. The next step then comes from this dialog's OK
     * (when continuation is on) or from the armed WiFi event.
     */
    private boolean Dialogo_WiFiEnabled( boolean parExexutaProxPasso, String parIP )
    {
    	boolean bWiFiEnabled = WiFiUtils.WiFiEnabled();
    	
		if ( mContext != null )
			if ( ! bWiFiEnabled )
			{
				WiFiUtils.WiFiAcao_WiFiRadioON();
				bPermiteBuscaNo_OnWiFiEvent = true;  // Sinaliza que vai permitir executar a busca WiFi, quando chegar o evento de WiFi
				Dlgs.ShowMessage( mContext, "WiFi estava desligado e foi ligado!", new OnOkDialogListener()
				{
				    @Override
				    public void onOk()
				    {
				        if ( parExexutaProxPasso )
				            Dialogo_WiFiConectado( parExexutaProxPasso, parIP );
				    }
				} );
			}
    	
        return bWiFiEnabled;
    }

    /**
     * Returns whether WiFi is connected. If it is not, it arms the WiFi event rerun and offers the
     * settings screen. "Não" moves on to the network-name check when continuation is on.
     */
    private boolean Dialogo_WiFiConectado( boolean parExexutaProxPasso, String parIP )
    {
    	boolean b = WiFiUtils.WiFiConectado();

        if ( mContext != null )
            if ( ! b )
            {
                bPermiteBuscaNo_OnWiFiEvent = true;

                // The dialog is asynchronous: this method returns false at once, and the buttons
                // decide what happens next.
                Dlgs.DlgSimNaoColor ( mContext, ""
                                           , "Rede WiFi não está conectada.\n\n"
                                           +  "Deseja abrir o [Seletor de Redes WiFi]?"
                                           , "Sim (Selecionar WiFi)"
                                           , "Não, continuar"
                                           , mContext.getResources().getColor( R.color.amarelo_1 )
                                           , new OnOkCancelDialogListener ()
                {
                  @Override
                  public void onOk()
                  { openWifiSettings(); }

                  @Override
                  public void onCancel()
                  {
                      if ( parExexutaProxPasso )
                          Dialogo_WifiEhTotem( parExexutaProxPasso, parIP );
                  };
                } );
            }
        return b;
    }

    
    /**
     * Returns whether the current network name matches. If it does not, the user can open
     * settings, or choose "Não" to read the menu from parIP anyway when continuation is on, which
     * allows a server on a network with another name.
     */
    private boolean Dialogo_WifiEhTotem( boolean parExexutaProxPasso, String parIP )
    {
    	boolean b = EhRedeTotem();
    	
        if ( mContext != null )
            if ( ! b )
            {
            	// Shows the actual SSID so the user can see which network they are on.
            	String strMsg = "Conectado à rede [ " + WiFiUtils.getSSIDNameWiFi() + " ]\n"
         			        	 +"Esta não é a rede correta.\n"
         			     		 +"Deseja abrir o [ Seletor de Redes WiFi ]?";

                Dlgs.DlgSimNaoColor ( mContext, ""
                                           , strMsg
                                           , "Sim (Selecionar WiFi)"
                                           , "Não, continuar"
                                           , mContext.getResources().getColor( R.color.amarelo_1 )
                                           , new OnOkCancelDialogListener ()
                {
                  @Override
                  public void onOk()
                  { openWifiSettings(); }

                  @Override
                  public void onCancel()
                  {
                      if ( parExexutaProxPasso )
                          RefreshArquivosFromURL( parIP );
                  };
                } );
            }

        return b;
    }

    
    /**
     * Removes the saved configuration for the network id captured by AtualizaTituloAPP; -1 means
     * none is known, and the call is skipped.
     */
    private void Esquece()
    {
    	if ( iNetworkId != -1 )
    		WiFiUtils.getWim().removeNetwork( iNetworkId );
    }
    
    //-----------------------------------------------------------------------
    public void onReceiveWiFiBroiadcast()
    //-----------------------------------------------------------------------    
    {
        // The flag is cleared before the rerun, so further broadcasts during the same chain don't
        // start a second run unless a dialog arms it again.
        if ( bPermiteBuscaNo_OnWiFiEvent )
        {
            bPermiteBuscaNo_OnWiFiEvent = false;
            onWiFiOn( strIPGlobal );
        }
    }
    
	/**
	 * Unregistering first means the WiFi-off change made below is not delivered back to this
	 * popup.
	 */
	private void AcoesEAvisosAntesDeFechar_Durante_OnDismiss()
	{
		listenerExterno.onWiFiReceifer_Un_register();

		// Antes de desligar o WiFi avisa...
		
    	if ( WiFiUtils.WiFiEnabled() )
    	{
    		// Whether the network is the server's is decided now and captured, so the forget step
    		// follows the network at close time rather than after the user answers.
    		final boolean bRedeTotem = EhRedeTotem();
        	// The message names the SSID recorded at the last title update, and mentions
        	// forgetting only when the current network is the server's.
        	String strMensagem = "WiFi desligado!" + (bRedeTotem? "\nRede " + strSSID + " esquecida."                                                        
                		                                          : "" ) ;
        	
        	Dlgs.ShowAviso ( mContext, strMensagem, new OnOkDialogListener ()
            {
            	@Override
                public void onOk()
                {
            		// Forgets the network only when it matched, then pauses 300 ms before turning
            		// the WiFi radio off.
            		if ( bRedeTotem )
            			Esquece();

                    SystemClock.sleep( 300 );
                    
                    WiFiUtils.WiFiAcao_WiFiRadioOFF();
                }
            } );
    	}
	}     
    
    /**
     * Notifies the adapter, forces the list view to redraw and relayout, and scrolls back to the
     * first row. Any exception here is ignored.
     */
    private void ListViewDataChanged() 
    {
    	try
    	{
    		CustomAdapterListViewLogKm.notifyDataSetChanged();
    		CustomAdapterListViewLogKm.notifyDataSetInvalidated();
        
            	ListViewArquivos.invalidate();
            	ListViewArquivos.invalidateViews();
            	ListViewArquivos.requestLayout();
                ListViewArquivos.smoothScrollToPosition(0);
    	}
    	catch(Exception e){}
    }
    
    
	/*-----------------------------------------------------------------------*/
    /*-----------------------------------------------------------------------*/
	private void DialogoMenuWiFi()
    /*-----------------------------------------------------------------------*/
    /*-----------------------------------------------------------------------*/
    {
    	// The options come from EnumMenuWiFiTotem.values() in declaration order. A parallel list
    	// maps the clicked index back to its enum value.
    	AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
    	builder.setTitle( "Menu WiFI" );
    	
    	builder.setNegativeButton( "Cancelar", null );
    	
        List<String> listaStringMostrarDialog       = new ArrayList<String>();    // Lista tipo String a mostrar no Dialogo
        final List<EnumMenuWiFiTotem> listaCopiaCamposMostrarDialog = new ArrayList<EnumMenuWiFiTotem>();  // Copia da LIstaSTring MAS TIPO ENUM do parâmetro com a qual estou trabalhando

        for ( EnumMenuWiFiTotem opcao : EnumMenuWiFiTotem.values() ) 
        {
        	listaStringMostrarDialog.add( opcao.getItemDescricao() );
        	listaCopiaCamposMostrarDialog.add( opcao );
        	
        }
        
        // -1 means no option starts selected. Picking an option closes the dialog at once, and
        // options not handled by the switch do nothing more.
        builder.setSingleChoiceItems( listaStringMostrarDialog.toArray( new CharSequence[listaStringMostrarDialog.size()] )
					                , -1
					                , new android.content.DialogInterface.OnClickListener() 
							          {
										 public void onClick( DialogInterface dialog, int item ) 
										 {
											 try
											 {
												EnumMenuWiFiTotem opcionalEnumSelecionado = listaCopiaCamposMostrarDialog.get( item );
												dialog.dismiss();
												
												switch ( opcionalEnumSelecionado )
												{
													case CTE_MENU_DIGITAR_IP:
														// Posted through the handler, so the IP edit area
														// becomes visible on the handler's thread.
														LinearLayoutEdicao_VISIVEL_ViaHandler();
														break;

													case CTE_MENU_SELECIONAR_WIFI:
														openWifiSettings();
														break;
												}
											 }
											 catch(Exception e){}
										 }
							          } );
        builder.show();
    }
    
    
    
    /*-----------------------------------------------------------------------*/
    private void RefreshArquivosFromURL( String IP )
    /*-----------------------------------------------------------------------*/
    {
		// From this point, menu read failures and corrupt menus are reported to the user.
		bLiberaAvisos = true;
		AtualizaTituloAPP();
    	
		// The instructions stay visible while the menu loads; a successful parse hides them.
		textViewManual_VISIVEL_ViaHandler();
    	
		// Records the IP and starts the background read of the menu file.
		DisparaLeituraJSONx(IP);
    }
    

    /**
     * Does nothing without a context; otherwise the host opens the system WiFi settings.
     */
    private void openWifiSettings() 
    {
    	if ( mContext == null )
    		return;

        listenerExterno.onAbrirWiFiSettingsDoDroid();
    }
    
    
    
    private void AplicaFiltroNaLista_ExecucaoDireta()
    {
    	if ( mContext != null )
    	{
    		this.listJSONArquivoFiltrado.clear();
    		
    		if ( listJSONArquivoCompleto != null )
    			if ( ! listJSONArquivoCompleto.isEmpty() )
    			{
    				for ( int i = 0; i < listJSONArquivoCompleto.size() ; i++ )
    				{
    					TRegArquivoDadosFromJSON arquivo = listJSONArquivoCompleto.get( i );
    					
    					String strExxtensao = FileUtilTotem.getExtensaoComPonto( arquivo.getStrSomenteNomeExtensao() );
    					
    					
    					if ( opFiltro == EnumFiltro.opFiltro_Planilha )
    					{
    						if (    ( strExxtensao.equalsIgnoreCase( ".rb6"  ) )
   								||  ( strExxtensao.equalsIgnoreCase( ".bin"  ) )
   								||  ( strExxtensao.equalsIgnoreCase( ".rbs"  ) )
   								)
   								this.listJSONArquivoFiltrado.add( arquivo );
    					}
    					else
    					if ( opFiltro == EnumFiltro.opFiltro_NavTotem )
    					{
    						if ( strExxtensao.equalsIgnoreCase( ".pmm"  ) )
   								this.listJSONArquivoFiltrado.add( arquivo );
    					}
    					else
    						this.listJSONArquivoFiltrado.add( arquivo );
    					
    				}
    				
    				// Notifies only after the whole list is rebuilt, so the adapter never sees a
    				// partly filled list.
    				ListViewDataChanged();
    			}
    	}
    }
    
    
    /**
     * The code goes in what, the value in arg1, and arg2 is -1. sendToTarget queues the message on
     * mHandlerUpdateVidro.
     */
    private void sendMsg_What_Tipo_ParaMainUI( int what, int arg1 ) 
    {
    	mHandlerUpdateVidro.obtainMessage( what, arg1, -1 ).sendToTarget();
    }

    /**
     * The payload goes in obj; the handler casts it according to the message code.
     */
    private void  sendMsg_What_Obj_ParaMainUI( int what, Object obj ) 
    {
    	mHandlerUpdateVidro.obtainMessage( what, obj  ).sendToTarget();
    }
    
    
    
	    // -----------------------------------------------------------------------
	    private final Handler mHandlerUpdateVidro = new Handler()      
	    // -----------------------------------------------------------------------
	    {
	        // Runs on the Looper of the thread that built this object. Every message code maps to
	        // one _ExecucaoDireta method, and any Throwable is swallowed so a failed UI step stops
	        // only that message.
	        @Override
	        public void handleMessage(Message msg) 
	        {
	            try
	            {
	                switch (msg.what) 
	                {
	                    case opMainUI_showProgressBar:
		                                 {
	                                         // The payload must be a String, here the file name
	                                         // shown in the progress dialog.
	                                         String str = (String) msg.obj;
	                                         showProgressBar_ExecucaoDireta( str );
		                                 }
	                		             break;

	                    case opMainUI_hideProgressBar:
	                                         hideProgressBar_ExecucaoDireta();
	                                         break;
	                                         
	                    case opMainUI_AplicaFiltroNaLista:
	                                         AplicaFiltroNaLista_ExecucaoDireta();
	                                         break;
	                    
	                    case opMainUI_textViewManual_VISIVEL:
	                    					 textViewManual_VISIVEL_ExecucaoDireta();
	                                         break;
	                    
	                    case opMainUI_LinearLayoutEdicao_GONE:
	                    					 LinearLayoutEdicao_GONE_ExecucaoDireta();
	                                         break;
	                    
	                    case opMainUI_LinearLayoutEdicao_VISIVEL:
	                    					 LinearLayoutEdicao_VISIVEL_ExecucaoDireta();
	                                         break;
	                    
	                    case opMainUI_textViewManual_GONE:
	                    					 textViewManual_GONE_ExecucaoDireta();
	                                         break;
	                    
	                    case opMainUI_pergunta_instalar_apk:
	                    					 String strMensagem;
	                    					 
	                    					 // The payload is the downloaded record. Choosing
	                    					 // "Sim" hands the local path, the files root plus the
	                    					 // file name, to the host for installation.
	                    					 final TRegArquivoDadosFromJSON RegArquivoDadosFromJSON = (TRegArquivoDadosFromJSON) msg.obj;
	                    					 
	                    					 strMensagem = "Instalador "+RegArquivoDadosFromJSON.getStrSomenteNomeExtensao()+" recebido Ok.\n\n"
	            					                       +"Deseja executar a instalação do aplicativo?\n\n"
	            					                       +":: em alguns casos é necessário desinstalar a versão antiga.\n"
	            					                       +":: se o Android solicitar confirmação, selecione a opção [Fontes Desconhecidas]";

					                     Dlgs.DlgSimNaoColor( mContext, "", strMensagem, "Sim (Instalar)", "Não"
					                                             , mContext.getResources().getColor( R.color.amarelo_1 )
					                                             , new OnOkCancelDialogListener()
					                                               {
					                                                   public void onOk()
					                                                   {
					                                	                   instalarAPK( ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA
					                                			             +RegArquivoDadosFromJSON.getStrSomenteNomeExtensao() );
					                                                   }

					                                                   public void onCancel()
					                                                   {
					                                                   }
					                                               } );
					                     break;
	                }
	            }
	            catch( Throwable e )
	            {
	            }
	        }
	
	    };


    // ---------------------------------------------------------------------
    public void DisparaLeituraJSONx( String IP )
    //---------------------------------------------------------------------
    {
    	// The IP is stored before the URL is built, because the non-internet base reads
    	// IPDigitado.
    	this.IPDigitado = IP;
    	// The menu URL is the base folder plus ARQUIVO_JSON_WEB.
    	String strURL = MontaEnderecoPastaURLBaseComBarra() + ARQUIVO_JSON_WEB;
    	
        if ( is_Log ) Log.i( "URL", strURL );

        readJSONThread( strURL );
    }


	    private void showProgressBar_ViaHandler( String str ) 
	    { sendMsg_What_Obj_ParaMainUI( opMainUI_showProgressBar, str ); }

	    /**
	     * Builds a fresh, non-cancellable horizontal dialog with range 0 to 100; LOOP_DOWNLOAD
	     * values are applied against this maximum.
	     */
	    private void showProgressBar_ExecucaoDireta( String parStrMensagem )
	    {
    	    progressBar = new ProgressDialog( mContext );
    	    
    	    progressBar.setCancelable( false );
    	    progressBar.setMessage( parStrMensagem );
    	    progressBar.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
    	    progressBar.setProgress( 0 );
    	    progressBar.setMax( 100 ); // Progress Dialog Max Value
    	    progressBar.show();
	    }
	
	
	    /**
	     * The -1 payload is not used by the handler.
	     */
	    private void hideProgressBar_ViaHandler()
	    { sendMsg_What_Obj_ParaMainUI( opMainUI_hideProgressBar, -1 ); }
	
	    /**
	     * This is where the download busy flag is released after a finished or failed download.
	     * Since it runs from a queued message, a click made before the message is handled is still
	     * ignored.
	     */
	    private void hideProgressBar_ExecucaoDireta()
	    {
		    try
		    {
		    	bOcupadoComDownload = false;
		    	
		    	// Cancel the Progress Dialog
		    	if ( progressBar != null )
		    		progressBar.cancel();
		    }
		    catch( Exception e ){}
	    }

	    /**
	     * The internet mode returns a fixed base. Otherwise the base is built from IPDigitado, so
	     * it reflects the last DisparaLeituraJSONx call.
	     */
	    private String MontaEnderecoPastaURLBaseComBarra()
	    {
	    	if ( mbAcessoInternet )
	    		return "http://servidor.example:12901/teste/"; 
	    	else
               return PROTOCOLO + IPDigitado + ":" + PORTA_SEM_DOISPONTOS + PATH_WEB;
	    }

	    
	    private void textViewManual_GONE_ViaHandler()
	    { sendMsg_What_Tipo_ParaMainUI( opMainUI_textViewManual_GONE, -1 ); }
		
		/**
		 * The instructions and the separator line under them are always hidden or shown together.
		 */
		private void textViewManual_GONE_ExecucaoDireta()
		{
        	if ( mContext == null ) return;
			
			textViewManual.setVisibility( View.GONE );
			ViewManualLinhaAbaixo.setVisibility( View.GONE );
		}

	    
	    private void LinearLayoutEdicao_VISIVEL_ViaHandler()
	    { sendMsg_What_Tipo_ParaMainUI( opMainUI_LinearLayoutEdicao_VISIVEL, -1 ); }
	
		/**
		 * Reveals the IP edit area chosen from the WiFi menu; a successful menu load hides it
		 * again.
		 */
		private void LinearLayoutEdicao_VISIVEL_ExecucaoDireta()
		{
        	if ( mContext == null ) return;
			
			LinearLayoutEdicao.setVisibility( View.VISIBLE );
		}
		
		
	    private void LinearLayoutEdicao_GONE_ViaHandler()
	    { sendMsg_What_Tipo_ParaMainUI( opMainUI_LinearLayoutEdicao_GONE , -1 ); }
		
		private void LinearLayoutEdicao_GONE_ExecucaoDireta()
		{
        	if ( mContext == null ) return;
			
			LinearLayoutEdicao.setVisibility( View.GONE );
		}
		

	    private void textViewManual_VISIVEL_ViaHandler()
	    { sendMsg_What_Tipo_ParaMainUI( opMainUI_textViewManual_VISIVEL , -1 ); }
		
		private void textViewManual_VISIVEL_ExecucaoDireta()
		{
        	if ( mContext == null ) return;
			
    		textViewManual.setVisibility( View.VISIBLE );
    		ViewManualLinhaAbaixo.setVisibility( View.VISIBLE );
		}
		

	    
	    
	    
	    // ---------------------------------------------------------------------
	    private void setNomeTemp( String strTemp )
	    // ---------------------------------------------------------------------
		{ 
			// Stores the temporary name reported by the download thread and writes it to the log.
			strNomeTemp = strTemp;
			Log.i( "MD5", "strNomeTemp = " + strNomeTemp ); 
		};
	
    
	// ---------------------------------------------------------------------
	private void finalizaBaixarJson()
	// ---------------------------------------------------------------------
	{
		// Releases the menu read lock, letting the next readJSONThread call start a read.
		bOcupadoComDownloadJSON = false;
	}
	
	
	
	// ---------------------------------------------------------------------
	private void readJSONThread( String parStrURL )
	// ---------------------------------------------------------------------
	{
		// A read already in progress makes this call return without touching the lists.
		if ( bOcupadoComDownloadJSON )
			return;
		
		bOcupadoComDownloadJSON = true;
		
		// The lists are cleared without a view notification; the parse or the next filter pass
		// refreshes the view.
		listJSONArquivoCompleto.clear();
		listJSONArquivoFiltrado.clear();
		
		BuscaJsonThread controlFile = new BuscaJsonThread( new CallBackJson()  
							                                  {
																  @Override
																  public void onCallBackJson( ResultJson result, Object objXXX )
																  {
																	   String strErro;
																	  
																	   // Branches on the ordinal. 0 carries the menu text,
																	   // 1 a failure with an optional error string, 2 does
																	   // nothing and leaves the lock set, and any other
																	   // value only releases the lock.
																	   switch( result.ordinal() )
																	   {
																		   case 0:   // download ok
																			   					       // The payload's string form is parsed as the JSON
																			   					       // menu; parsing also posts a filter pass.
																			   					       boolean bResultOK = ConverteTxtParaJsonJogaNaListaCompleta( objXXX.toString() );
																			   					       
																			   					      if ( bResultOK )
																			   					      {
																			   					    	  // On success the instructions and the IP edit area
																			   					    	  // are hidden, and another filter pass is posted.
																			   					    	  textViewManual_GONE_ViaHandler();
																			   					    	  LinearLayoutEdicao_GONE_ViaHandler();

																			   					    	  loadView();
																			   					      }
																							          else
																							          if ( PopupWiFi.this.bLiberaAvisos )
																										         showMessageCor_ViaHandler( "[ Menu de Arquivos ] do Servidor está corrompido!!"
																										                 					  , iCor_Vermelho );

																			   					       finalizaBaixarJson();
																			   					       break;
																		   
																		   case 1:   // download falhou
																			                           if ( PopupWiFi.this.bLiberaAvisos )
																								       {
																										   strErro = "";
																										   // The error detail is appended only when the payload
																										   // is a non-empty String; a failed cast leaves the
																										   // detail empty.
																										   try {if ( ! TextUtils.isEmpty( (String)objXXX ) )
																												  strErro = "\n" + (String)objXXX;
																										       }
																										   catch(Exception e){}
																										     
																										   showMessageCor_ViaHandler( "Falha download do Menu" + strErro
																												                    , iCor_Vermelho );
																								       }

																		                               finalizaBaixarJson();
																	                                   break;
																		   
																		   case 2:
																			                           break;
																		   
																		   default:
																			                           finalizaBaixarJson();
																			                           break;
																		   
																		   
																	   }
																  }
															   }
														   , parStrURL );
		// Starts the read on its own thread; results arrive through the callback above.
		controlFile.start();
	}
	
	
	


    /*-----------------------------------------------------------------------*/
	private void AtualizaStatusListaArquivosItem_Protegido( int iIndRegArquivo, EnumStatusDownload opStatus )
    /*-----------------------------------------------------------------------*/
    {
    	if ( mContext == null ) return;

    	// The index points into the complete list. The following filter pass copies the updated
    	// record into the visible list, so its status icon changes.
    	this.listJSONArquivoCompleto.get( iIndRegArquivo ).setOpStatus( opStatus );
    	
    	AplicaFiltroNaLista_ViaHandler();
    }
	
	/**
	 * Filter passes are always queued to the handler, so the filtered list and the adapter are
	 * updated on the handler's thread.
	 */
	private void AplicaFiltroNaLista_ViaHandler()
    { sendMsg_What_Obj_ParaMainUI( opMainUI_AplicaFiltroNaLista, -1 ); }
	
    

	/*-----------------------------------------------------------------------*/
    public synchronized void downloadFileIndListaCompleta(  final int iIndRegArquivo  )
  /*-----------------------------------------------------------------------*/
  {
      // The record is looked up before the busy check, so the index must be valid in the complete
      // list even when the click is then ignored.
      final TRegArquivoDadosFromJSON arquivo = listJSONArquivoCompleto.get( iIndRegArquivo );
	   
      
      // Evita entrar 2 vezes na mesma Thread de Download
      //
      // Controla uso simultaneo de bOcupadoComDownload
      if ( bOcupadoComDownload )
          return;
      
      // Released by hideProgressBar_ExecucaoDireta on any final result, or in the catch below if
      // starting the thread fails.
      bOcupadoComDownload = true;

      
	  // ------------------
	  // Parte do Download:
	  // ------------------
      String strURL_Base = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA;
     
      try
      {
          // The thread gets the local files root, the record, the file name and the server base
          // URL, and reports each stage through onReturnCode.
          DownloadFileThread downloadFile = new DownloadFileThread( strURL_Base
                                                                  , arquivo
                                                      	          , arquivo.getStrSomenteNomeExtensao()
                                                      	          , MontaEnderecoPastaURLBaseComBarra()
                                                      	          , new OnDownloadFileListener()
                                                      	            {
                                                      	                 public void onReturnCode( final DownloadReturnCode returnCode, Object obj )
                                                      	                 {
                                                                             String strExxtensao;

                                                      		                 switch ( returnCode )
                              	                                             {
                              	                                                // The payload is the temporary file name. The
                              	                                                // progress dialog is titled with the real file name,
                              	                                                // and the row is marked as in progress.
                              	                                                case START_THREAD:
                              	                                                	String strNomeArquivoTemp = (String) obj;      
                              	                                                	setNomeTemp( strNomeArquivoTemp );

                              	                                                	showProgressBar_ViaHandler( arquivo.getStrSomenteNomeExtensao() );
                              	                                                	
                              	                                                	AtualizaStatusListaArquivosItem_Protegido( iIndRegArquivo, EnumStatusDownload.DOWN_EM_EXECUCAO );
																					break;
				
                                                      		                    // The payload is a decimal string. It is parsed here
                                                      		                    // and applied through progressBarHandler to the
                                                      		                    // dialog created for START_THREAD.
                                                      		                    case  LOOP_DOWNLOAD: final int iProgressBarValue = Integer.parseInt( (String) obj );
			      				                                                                         progressBarHandler.post( new Runnable() 
																						                                     {
                                                      				                                 public void run() 
                                                      				                                 {
                                                      					                                     progressBar.setProgress( iProgressBarValue );
                                                      				                                 }
																						                                     } 
																						             );
				                                                                                     break;
				                    
                                                      		                    case OK:     
                                                      		                    	                 // Marks the row OK, plays the end sound and hides
                                                      		                    	                 // the progress dialog, which releases the busy flag.
                                                      		                    	                 // A ".apk" file then brings the install prompt; for
                                                      		                    	                 // example, "app.APK" prompts and "mapa.pmm" only
                                                      		                    	                 // gets the green success message.
                                                      		                    	                 AtualizaStatusListaArquivosItem_Protegido( iIndRegArquivo, EnumStatusDownload.DOWN_OK );

                                                      		                    	                 SoundThreadProtegido( Sounds.ALARMEPIUPIU ); // Sinaliza fim da Transferencia
                                                      		                    	                 
                                                      		                    	                 hideProgressBar_ViaHandler();
                                                      		                    	                 
                                                                                                     strExxtensao = FileUtilTotem.getExtensaoComPonto( arquivo.getStrSomenteNomeExtensao() );
                                                                                                     if ( strExxtensao.equalsIgnoreCase( ".apk" ) )
                                                                                                    	 sendMsg_What_Obj_ParaMainUI( opMainUI_pergunta_instalar_apk, arquivo );
                                                                                                     else
                                                                                                         showMessageCor_ViaHandler( "Arquivo salvo com Sucesso: \n\n"
                                                                                                		                          + arquivo.getStrSomenteNomeExtensao()
                                                                                                                                  , iCor_Verde );
                                                      		                    	                 break;
                                                      			                                         
                                                      		                    // Intermediate stages need no UI change, and the
                                                      		                    // progress dialog stays open.
                                                      		                    case MD5_OK:     
                                                      		                    case DOWNLOAD_TEMP_OK:
                                                      		                    case START_DOWNLOAD:
                                                      		                                      break;
                                                      		                                      
                                                      		                    // The payload is an error text added to the message.
                                                      		                    // As on every failure, the dialog is hidden and the
                                                      		                    // row is marked as failed.
                                                      		                    case NOK:                 
                                                      		                    	                 SoundThreadProtegido( Sounds.BEEP_MEME );
                                                      		                    	                 hideProgressBar_ViaHandler();
  			                    	                                                                 AtualizaStatusListaArquivosItem_Protegido( iIndRegArquivo, EnumStatusDownload.DOWN_FALHA );
                                                      		                    	                 
                                                      		                    	                 showMessageCor_ViaHandler( "Problemas ao baixar o Arquivo: \n"
                                                      		                    	                 						  + arquivo.getStrSomenteNomeExtensao()
                                                      		                    	                 						  
                                                      		                    	                 						  + "\n\nErro=" + (String) obj
                                                      		                    	                 		                  , iCor_Vermelho );
                                                      		                    	                 break;
                                                      		                    
                                                      		                    // Checksum mismatch reported by the thread; the row
                                                      		                    // is marked as failed and a red message names the
                                                      		                    // file.
                                                      		                    case MD5_ERROR:          
                                                      		                    	                 SoundThreadProtegido( Sounds.BEEP_MEME );
                                                      		                    	                 hideProgressBar_ViaHandler();
  			                    	                                                                 AtualizaStatusListaArquivosItem_Protegido( iIndRegArquivo, EnumStatusDownload.DOWN_FALHA );
                                                      		                    	                 
                                                      		                    	                 showMessageCor_ViaHandler( "Falha no MD5: \n"
                                                      		                    	                                          +arquivo.getStrSomenteNomeExtensao()
                                                      		                    	                 		                  , iCor_Vermelho );
                                                      		                    	                 break;
                                                      		                    
                                                      		                    // The thread could not rename its temporary file to
                                                      		                    // the final name; handled like other failures.
                                                      		                    case RENAME_ERROR:       
                                                      		                    	                 SoundThreadProtegido( Sounds.BEEP_MEME );
                                                      		                    	                 hideProgressBar_ViaHandler();
                                                      		                    	                 AtualizaStatusListaArquivosItem_Protegido( iIndRegArquivo, EnumStatusDownload.DOWN_FALHA );
                                                      		                    	                 
                                                      		                    	                 showMessageCor_ViaHandler( "Falha ao renomear arquivo: \n"
                                                      		                    	                 		                  + arquivo.getStrSomenteNomeExtensao()
                                                      		                    	                 		                  , iCor_Vermelho );
	                                                                                                 break;
	                    
                                                      		                    // Any other code is treated as a failure, so the
                                                      		                    // busy flag is still released through the hide
                                                      		                    // message.
                                                      		                    default:
                                                      		                    	                 SoundThreadProtegido( Sounds.BEEP_MEME );
                                                      		                    	                 hideProgressBar_ViaHandler();
                                                      		                    	                 AtualizaStatusListaArquivosItem_Protegido( iIndRegArquivo, EnumStatusDownload.DOWN_FALHA );
                                                      		                    	                 
                                                      		                    	                 showMessageCor_ViaHandler( "Erro Indefinido!!\n\n"
                                                      		                    	                 		                  + arquivo.getStrSomenteNomeExtensao() 
                                                      		                    	                 		                  , iCor_Vermelho );
                                                      		                    	                 break;
                                                      		                 }
                                                      	                 }
                                                      	             }
                                                         );
    
          downloadFile.start();
      }
      catch( Exception e )
      { 
          // When creating or starting the thread throws, the flag is cleared directly, because no
          // hide message from the thread will come.
          hideProgressBar_ViaHandler();
          
          bOcupadoComDownload = false;
      }
  }
  
  
  
  private void instalarAPK( String nomeAPK ) 
  {
	  // The host performs the install with the full local path.
	  listenerExterno.onInstallApk( nomeAPK );
  }


	/**
	 * Expects a top-level JSON array of objects with required "alias", "url" and "size" and an
	 * optional "md5". For example, [{"alias":"A","url":"a.pmm","size":10}] gives one record with
	 * md5 "", status DOWN_INDEFINIDO and index 0. A missing required field raises JSONException
	 * and returns false, and entries added before the failure stay in the complete list.
	 */
	private boolean ConverteTxtParaJsonJogaNaListaCompleta( String in )
	{
		
        listJSONArquivoCompleto.clear();
        listJSONArquivoFiltrado.clear();
        
        boolean bRetorno = false;
        try
        {
            JSONArray  arrayJson = new JSONArray( in );

            for ( int i = 0; i < arrayJson.length(); i ++ )
            {
            	JSONObject objJson = (JSONObject) arrayJson.get(i);
                
                
                String strAlias = objJson.getString( "alias" );
                String strUrl   = objJson.getString( "url"   );
                long   iSize    = objJson.getLong  ( "size"  );
                String strMD5   = "";
                
                try
                {
                	// A missing checksum only logs an error; the record keeps an empty md5.
                	strMD5 = objJson.getString( "md5" );
                }
                catch(Exception e) { Log.e( "JSON", "Não tem md5 no JSON" ); }
                
                if ( is_Log ) Log.i( "JSON",  strAlias + " " + iSize + " " + strUrl + "  "  + strMD5 );
                
                this.listJSONArquivoCompleto.add( new TRegArquivoDadosFromJSON( strAlias
                                                                              , strUrl
                                                                              , iSize
                                                                              , strMD5
                                                                              , EnumStatusDownload.DOWN_INDEFINIDO
                                                                              , i ) 
                		                        );
            }
            
            bRetorno = true;
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        
        // Posted whether or not parsing succeeded, so the view reflects whatever entries were
        // added.
        AplicaFiltroNaLista_ViaHandler();  // Atualiza a lista mostrada
        
        if ( bRetorno )
			bLeuMenuOk = true;
        
        return bRetorno;
	}


	private void loadView()
	{
		// Posts a filter pass, which rebuilds the visible rows and refreshes the list view.
		AplicaFiltroNaLista_ViaHandler(); // Atualiza o Grid
	}
	
	public void showMessageCor_ViaHandler( String str, int iCor )
	{
    	if ( mContext == null ) return;
		
    	// Posted to the same handler as the messages, so the dialog appears after earlier queued
    	// UI steps such as hiding the progress bar.
    	mHandlerUpdateVidro.post( () -> Dlgs.ShowMessageCor( mContext, str, iCor, null ) );
	}
	
    
	private void SoundThreadProtegido( final Sounds opAlarme )
	{
		// Delegates to Som.playSound with the given sound.
		Som.playSound( "", opAlarme );
	}


}/*Class*/
