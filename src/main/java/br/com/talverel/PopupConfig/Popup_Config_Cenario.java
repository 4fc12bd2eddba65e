/*
 * Builds a full-screen popup for scenario and example-configuration actions and shows it through
 * show(). The constructor builds three rows. The first closes the popup and asks the caller to
 * change the scenario. The second opens a file chooser for an example .ini and forwards the chosen
 * path. The third asks the caller to save the current configuration as an example. Every action
 * leaves as a command through the external listener, which also receives onDismis on every close.
 * Work-mode visibility of rows is delegated to ConfigVisibleUtils, built from this popup's row
 * list and preferences copy.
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

import br.com.talverel.appTotemBase.PopupFileDialog.OnPopupFileSelectListener;
import br.com.talverel.appTotemBase.PopupFileDialog.PopupFileSelect;
import br.com.talverel.appTotemBase.PopupFileDialog.TRegDialogFileSelect;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumCenarioPadrao;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;

import java.util.ArrayList;
import java.util.List;

public class Popup_Config_Cenario  {
    private final Context mContext;
    private ConfigUtilNovo Config;
    /**
     * Created from the row list and the preferences copy;
     * Lista_Atualiza_Visibility_FromModoTrabalho uses it for the show-all, hide-by-mode and
     * screen-type passes.
     */
    private ConfigVisibleUtils CfgVis;

    private PopupWindow popupWindow;
    private View popUpLayout;
    private LayoutInflater inflater;

    /**
     * Caller's preferences copy: its config file name gives the example rows their initial text,
     * and it is handed to ConfigVisibleUtils for the mode mask.
     */
    private PreferencesBean configBeanTemp;
    private final OnPopupConfigGenericoListener listenerExterno;
    private final DlgEdtCustom etdCustomConfig;

    /**
     * Kept as fields because their own click handlers refer to them in order to highlight their
     * row.
     */
    private View_Celula_Titulo_Summary Celula_ExportarConfigExemplo = null;
    private View_Celula_Titulo_Summary Celula_ImportarConfigExemplo = null;

    private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();

    /**
     * Row currently painted with the last-changed colour, reset by LinearLayoutAlterado before
     * another row is marked.
     */
    public LinearLayout LinearLayoutUltimoClicado;

    public Popup_Config_Cenario(Context context, String pGrupoTitulo, Bitmap IconPopup, DlgEdtCustom pEtdCustomConfig,
                                PreferencesBean pConfigBeanTemp, OnPopupConfigGenericoListener pListenerExterno) {
        this.mContext = context;

        // Read first because the popup size below is taken from it.
        DisplayMetrics metrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);

        this.configBeanTemp = pConfigBeanTemp ;
        this.etdCustomConfig = pEtdCustomConfig;

        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        // Inflate a custom View
        popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

        this.listenerExterno = pListenerExterno;

        Config = new ConfigUtilNovo(this.mContext) ;
        // Must come after configBeanTemp is assigned, otherwise ConfigVisibleUtils would receive
        // null.
        CfgVis = new ConfigVisibleUtils(mListGONE_HodomGPS, this.configBeanTemp);

        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;

        // Instancia uma popup window
        popupWindow = new PopupWindow(popUpLayout, deviceWidth, deviceHeight, true);

        // Runs on every close, including those started by the row handlers, so the caller receives
        // onDismis on those paths as well.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (listenerExterno != null)
                {
                    listenerExterno.onDismis();
                }

                return;
            }
        });

        // Preenchimento da celulas
        ImageView IconeBotao     = ( ImageView )    popUpLayout.findViewById( R.id.popup_window_Imagem_Esq) ;
        ImageView IconeImgCentro = ( ImageView )    popUpLayout.findViewById( R.id.popup_window_Imagem_Centro) ;
        TextView  IconeTitulo    = ( TextView )     popUpLayout.findViewById( R.id.popup_window_Titulo);

        IconeBotao.setImageBitmap( BitmapFactory.decodeResource(mContext.getResources() , R.drawable.img_cfg_left_arrow_back_popup_branco )) ;
        IconeTitulo.setText(pGrupoTitulo);

        if (IconPopup != null )
            IconeImgCentro.setImageBitmap(IconPopup);

        LinearLayout linearToque = (LinearLayout) popUpLayout.findViewById( R.id.popup_window_linear_parte_texto);
        // The title text strip works as a back button: key sound, then close, which fires the
        // dismiss listener.
        linearToque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                popupWindow.dismiss();
                return;
            }
        });

        Config.FormatImagemTituloPopup(IconeBotao ,  IconeImgCentro, IconeTitulo);
        Config.FormatTituloPopupLinearLayout(linearToque);

        LinearLayout linearComposer = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_container);
        // Cleared so the container holds only the groups and rows added below, in order.
        linearComposer.removeAllViews();

        //-------------------------------------

        linearComposer.addView( new View_Celula_Titulo_Grupo(context, Config, "DEFINIÇÃO DE CENÁRIO" ));

        View_Celula_Titulo_Summary Celula_MudarCenario = new View_Celula_Titulo_Summary(context, Config,
                EnumConfigNivel.opCfgNivel_1,
                EnumTipoProximoItem.opProx_Nivel_1,
                "Cenário (clique aqui para mudar)",
                "x-setado-abaixo-x",
                null);

        Celula_MudarCenario.setListener(
            new OnCelulaClickComumListener()
            {
                @Override
                public void onClick(int posicao)
                {
                    // Closes this popup, then sends CTE_CMD_MUDAR_CENARIO with the scenario at
                    // index 0. Unlike the dismiss handler, this call needs a non-null listener.
                    popupWindow.dismiss();
                    listenerExterno.OnComando(EnumComandoConfigListener.CTE_CMD_MUDAR_CENARIO, EnumCenarioPadrao.fromIdx(0));
                    return;
                }
            } );

        // The summary given to the constructor is replaced by this guidance text before the row is
        // added.
        Celula_MudarCenario.getSummaryText().setText("Use o cenário para configurar tudo em poucos clicks");

        linearComposer.addView( Celula_MudarCenario );


        //-------------------------------------

        linearComposer.addView( new View_Celula_Titulo_Grupo(context, Config, "CONFIGURACAO EXEMPLO"  ));

        Celula_ImportarConfigExemplo = new View_Celula_Titulo_Summary(context, Config,
                                                                        EnumConfigNivel.opCfgNivel_1,
                                                                        EnumTipoProximoItem.opProx_Nivel_0,
                                                                        "Importar Configuração",
                                                                        FileUtilTotem.getNomeSemExtensao(this.configBeanTemp.getStrNomeArquivoCfgTelax()),
                                                                        null);

        Celula_ImportarConfigExemplo.setListener(
                new OnCelulaClickComumListener()
                {
                    @Override
                    public void onClick(int posicao )
                    {
                        // Marks this row as last changed, closes this popup and then opens the
                        // file chooser as a separate popup.
                        LinearLayoutAlterado(Celula_ImportarConfigExemplo.getLinearMain());
                        popupWindow.dismiss();
                        DialogFileSelect_AbrirConfigAmostra();
                        return;
                    }
                } );

        // Replaces the file-name text with an instruction line.
        Celula_ImportarConfigExemplo.getSummaryText().setText("Clique aqui para escolher uma config. exemplo");

        linearComposer.addView( Celula_ImportarConfigExemplo );

        Celula_ExportarConfigExemplo  = new View_Celula_Titulo_Summary(context, Config,
                                                                         EnumConfigNivel.opCfgNivel_1,
                                                                         EnumTipoProximoItem.opProx_Nivel_0,
                                                                         "Salvar Configuração Atual",
                                                                         FileUtilTotem.getNomeSemExtensao(this.configBeanTemp.getStrNomeArquivoCfgTelax()),
                                                                         null);

        Celula_ExportarConfigExemplo.setListener(
            new OnCelulaClickComumListener()
            {
                @Override
                public void onClick(int posicao )
                {
                    // Here the command is sent before the popup is dismissed, the reverse of the
                    // scenario row's order.
                    Popup_Config_Cenario.this.LinearLayoutAlterado(Celula_ExportarConfigExemplo.getLinearMain());

                    listenerExterno.OnComando(EnumComandoConfigListener.CTE_CMD_SALVAR_CONFIG_COMO_EXEMPLO_FECHAR_TODAS_CONFIG, null);

                    popupWindow.dismiss();
                    return;
                }
            } );

        // As with the import row, the file name is replaced by an instruction line.
        Celula_ExportarConfigExemplo.getSummaryText().setText("Clique aqui p/ salvar configuração atual como exemplo");

        linearComposer.addView( Celula_ExportarConfigExemplo );

        // The visibility pass runs once, after every row has been added.
        Lista_Atualiza_Visibility_FromModoTrabalho();

        return;
    }


    private void DialogFileSelect_AbrirConfigAmostra()
    {
        TRegDialogFileSelect RegTemp = new TRegDialogFileSelect();

        // The chooser starts in the example-config folder, lists only names ending in .ini and
        // does not allow a directory to be picked.
        RegTemp.strStartPath =   ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA ;

        RegTemp.iSelectionMode = 1;
        RegTemp.bForcaCopiarArquivoParaPastaTotem = false;

        RegTemp.bCanSelectDir = false ;
        RegTemp.vetFormatFilter = new String[] { ".ini" } ;

        PopupFileSelect PopupFileSelect = new PopupFileSelect(mContext, RegTemp) ;

        PopupFileSelect.showPopUp(mContext, new OnPopupFileSelectListener()
        {
            @Override
            public void onRESULT_PATH(boolean pbSelecionado, String pPath_Selecionado)
            {
                // A cancelled choice sends nothing; a selected path goes to the caller unchanged
                // with CTE_CMD_IMPORTAR_CONFIG_EXEMPLO.
                if (pbSelecionado)
                {
                    listenerExterno.OnComando(EnumComandoConfigListener.CTE_CMD_IMPORTAR_CONFIG_EXEMPLO, pPath_Selecionado);
                }

                return;
            }
        } );

    }
    //----------------------------------------------------------------------

    public void show() {

        // Window focus and touch-mode focus on the content are both needed for the key listener to
        // receive BACK.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Only the first ACTION_DOWN of BACK closes the popup; repeats, the release and
                // other keys return false and go on to other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK &&  keyEvent.getRepeatCount() == 0 &&
                        keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    /* key pressed */
                    Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    popupWindow.dismiss();

                    return true;
                }
                else
                    return false;
            }
        });

        // Shown at the top-left with no gravity; at full screen size it covers the display.
        popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);

        return;
    }

    /**
     * Procedimento intermediário para criar a view.
     *
     * @param layout - ID da view (arquivo xml).
     * @param viewGroup - ID do componente raiz da view.
     * @return View - super view.
     */
    private View inflate(int layout, int viewGroup) {
        // Inflated with no parent, so the root's layout parameters are dropped and the PopupWindow
        // size governs.
        return inflater.inflate(layout, null);
    }

//----------------------------------------------------------------------

    public void LinearLayoutAlterado(LinearLayout pModificado)
    {
        // The first call has no previously marked row to reset.
        if ( LinearLayoutUltimoClicado != null)
        {
            LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());
        }

        // Example: import row clicked then export row clicked leaves import in the default colour
        // and export highlighted.
        pModificado.setBackgroundColor(Config.getCorFundo_UltimoAlterado());

        LinearLayoutUltimoClicado = pModificado ;

        return;
    }

    //----------------------------------------------------------------------

    public void Lista_Atualiza_Visibility_FromModoTrabalho()
    {
        // Order matters: every row is shown first, then dependents are updated, rows outside the
        // current work mode are hidden, and the screen-type rules come last, so a mode change can
        // bring back a row hidden earlier.
        CfgVis.Lista_HodomGPS_Tudo_Visivel();
        //==== Atualiza parcialmente ====
        Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();

        CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();

        CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();

        return;
    }

    //----------------------------------------------------------------------

    private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
    {
        return;
    }
}
