/*
 * Builds and shows a full-screen configuration menu whose rows either pick a value, toggle a flag,
 * choose a screen-layout file or open a further configuration popup. Choice rows write straight
 * into the PreferencesBean passed to the constructor, then mark their row as the last changed one
 * and rerun Lista_Atualiza_Visibility_FromModoTrabalho, which hides or shows rows from the new
 * values. Sub-popups are given Model.getPreferences() instead of that bean, and every command they
 * raise is forwarded to the external listener. The caller constructs the object and then calls
 * show(); closing it by title tap, back key or a close-all command from a sub-popup ends in the
 * listener's onDismis.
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

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.PopupFileDialog.OnPopupFileSelectListener;
import br.com.talverel.appTotemBase.PopupFileDialog.PopupFileSelect;
import br.com.talverel.appTotemBase.PopupFileDialog.TRegDialogFileSelect;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.afer.TRegAferDoisSns;
import br.com.talverel.appTotemBase.config.EnumGrupoModoTrabalho;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.BmpCtes;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.cteIniFile.EnumLayoutTela;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumOrigemRelogio;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libgps.EnumOrigemDadosGPS;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns one PopupWindow built once in the constructor; the cells, bitmaps and helper objects
 * created there live as long as this instance, so repeated show() calls reuse the same rows and
 * their current state.
 */
public class Popup_Config_Main {

////////////////////////////////////////////////////////////////////////////////////////////////////
// CONSTANTES e VARIAVEIS
////////////////////////////////////////////////////////////////////////////////////////////////////

    private final PreferencesBean configBeanTemp;

    /**
     * Context used to build every cell, every sub-popup and the failure toast in
     * RefreshPopupBluetooth.
     */
    private final Context mContext;
    /**
     * Source of the shared icons, read both while building rows and again each time some
     * sub-popups are opened.
     */
    private final BmpCtes mBmpCtes;
    /**
     * Editor handed unchanged to most sub-popups; the botoeira, sound and odometer calibration
     * popups are built without it.
     */
    private final DlgEdtCustom      etdCustomConfig;

    /**
     * Gets onDismis whenever the window closes, guarded by a null check, and every OnComando
     * raised by a sub-popup, with no null check, so a non-null listener is required as soon as any
     * sub-popup is opened.
     */
    private final OnPopupConfigGenericoListener listenerExterno;

    /**
     * Set in the constructor before the first inflate call, because inflate reads this field and
     * not a parameter.
     */
    private LayoutInflater inflater;
    /**
     * Root view of the popup content; every findViewById in the constructor searches inside it.
     */
    private View popUpLayout;
    /**
     * Full-screen window holding popUpLayout; its dismiss is reached from the title tap, the back
     * key and close-all commands of two sub-popups.
     */
    private PopupWindow     popupWindow;

    /**
     * Row currently painted with the last-changed colour; null until the first change, after which
     * exactly one row carries that colour.
     */
    public LinearLayout LinearLayoutUltimoClicado;

    /**
     * Formatting helper shared by every cell, and the source of the default and last-changed
     * background colours.
     */
    private ConfigUtilNovo      Config;
    /**
     * Visibility helper built over mListGONE_HodomGPS and configBeanTemp; the road book rows are
     * registered with it so its passes can act on them.
     */
    private ConfigVisibleUtils  CfgVis;

    /**
     * Choice cells; those created only for some flavors stay null otherwise, so any code that
     * touches them must be under the same flavor test used to create them.
     */
    private View_Celula_Item_Escolha             Celula_KernelEqto           = null;
    private View_Celula_Item_Escolha             Celula_OrigemHodom          = null;
    private View_Celula_Item_Escolha             Celula_OrigemRelogio        = null;
    private View_Celula_Item_Escolha             Celula_OrigemDadosGPS       = null;
    private View_Celula_Item_Escolha             Celula_OrigemDados          = null;
    /**
     * Test-type cell, created only outside the RCC NanoBox flavor and changed later under that
     * same test.
     */
    private View_Celula_Item_Escolha                    mCfg_OpTipoProva            = null;

    /**
     * Row showing the chosen screen-layout file;
     * Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO shows it only for the user-custom
     * screen layout.
     */
    private View_Celula_Titulo_Summary           Celula_NomeArquivoTelaConfig= null;

    /**
     * After the constructor this field refers to the botoeira row, since that row is assigned to
     * it after the colour row; the colour row remains in the container either way.
     */
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Cor_Formato          = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Organizador              = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_GPS                          = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Som                          = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_AlertaSonoro             = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Precisa_Digitacao        = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_RB_Cor_Marcacao          = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Modo_Marcacao            = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_RB_Geral                 = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Uso_Avancado             = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Cenario                  = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Bluetooth                = null;
    private View_Celula_Abre_Outra_Pagina        Celula_AbrePagina_Afericao                 = null;

    /**
     * Most recently opened Bluetooth popup, kept so RefreshPopupBluetooth can reach it; null until
     * that popup is first opened.
     */
    private Popup_Config_Bluetooth              mPopup_Bluetooth                  = null;

    /**
     * Created empty here and handed to CfgVis; the three road book rows are later added through
     * CfgVis.Lista_HodomGPS_Add.
     */
    private List<TRegItemCfg>                   mListGONE_HodomGPS;

    // bitmaps fornecidos para as paginas
    private Bitmap bmpBluetooth;
    /**
     * Icons decoded once in the constructor and reused as the header image of the matching
     * sub-popup each time it is opened.
     */
    private Bitmap bmpCores;
    private Bitmap bmpBotoeira;
    private Bitmap bmpAlertaSonoro;
    private Bitmap bmpRB_Cor_Marcacao;
    private Bitmap bmpGPS;
    private Bitmap bmpSom;
    private Bitmap bmpCenario;
    private Bitmap bmpUsoAvancado;

////////////////////////////////////////////////////////////////////////////////////////////////////
// INICIALIZA TELA e VARIAVEIS
////////////////////////////////////////////////////////////////////////////////////////////////////

    private View inflate( int layoutId , int rootId )
    {
        // Inflates with no parent, so the returned view is detached until the PopupWindow takes it
        // as its content.
        return inflater.inflate( layoutId, null );
    }

    /**
     * Reports false both when the window has not been created and when the query throws, so
     * callers never see an exception from it.
     */
    public boolean isShowing() {
        // Any exception is swallowed and the method falls through to the false result.
        try
        {
            if ( popupWindow != null )
                return popupWindow.isShowing();
        }
        catch ( Exception ignore ) {}

        return false;
    }

    /**
     * The order of steps matters: fields and helpers must exist before any cell is built, every
     * cell must exist before the final visibility pass, and the file-name cell must exist before
     * Refresh_NomeArquivoTelaConfig runs.
     */
    public Popup_Config_Main( Context       parContext
                            , String        parStrTitulo 
                            , BmpCtes parBmpCtes
                            , boolean       parSelfRally
                            , DlgEdtCustom  parEtdCustomConfig
                            , PreferencesBean parConfigBeanTemp
                            , OnPopupConfigGenericoListener parListenerExterno
                            )
    {
        mContext            = parContext;
        mBmpCtes  = parBmpCtes;
        etdCustomConfig     = parEtdCustomConfig;

        // Must precede inflate(), which uses this field.
        inflater    = (LayoutInflater) parContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popUpLayout = inflate( R.layout.popup_config_generico, R.id.popup_window_root);

        listenerExterno     = parListenerExterno;

        // Created before CfgVis so the helper gets the list it will be asked to fill during row
        // creation.
        mListGONE_HodomGPS = new ArrayList<>();

        configBeanTemp = parConfigBeanTemp;

        // Both helpers are passed to every cell or take part in row visibility, so they are built
        // before the first cell.
        Config = new ConfigUtilNovo(mContext);
        CfgVis = new ConfigVisibleUtils(mListGONE_HodomGPS, configBeanTemp);

        // The popup takes the width and height given by ScreenMetricsUtil, and the focusable flag
        // lets it take key and touch focus.
        DisplayMetrics metrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil( parContext );

        popupWindow  = new PopupWindow ( popUpLayout
                                       , metrics.widthPixels
                                       , metrics.heightPixels
                                       , true
                                       );

        // Every way of closing funnels through this listener, so the external onDismis runs once
        // per dismissal when a listener is set.
        popupWindow.setOnDismissListener( new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if ( listenerExterno != null)
                    listenerExterno.onDismis();
            }
        });

        // procura os objetos de tela
        ImageView img_Esq = popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
        ImageView img_Centro = popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
        TextView etd_titulo = popUpLayout.findViewById(R.id.popup_window_Titulo);

        // atualiza os objetos de tela
        img_Esq.setImageBitmap( BitmapFactory.decodeResource( parContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco) );
        etd_titulo.setText( parStrTitulo );
        img_Centro.setImageBitmap( parBmpCtes.getBmpImgmenu_100_preto_config() );

        LinearLayout linear = popUpLayout.findViewById(R.id.popup_window_linear_parte_texto );
        // The whole title text area acts as a close button; it plays the ordinary key sound,
        // unlike the back key in show(), which plays the cancel sound.
        linear.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                popupWindow.dismiss();
            }
        });

        // e formata
        Config.FormatImagemTituloPopup            ( img_Esq, img_Centro, etd_titulo );
        Config.FormatTituloPopupLinearLayout      ( linear );

        LinearLayout LinearContainerView = popUpLayout.findViewById(R.id.popup_window_container);
        // Clears any children in the container so the rows appear in exactly the order of the
        // addView calls below.
        LinearContainerView.removeAllViews();

        // The initial selection is the current kernel's tag, and the tags array maps each list
        // position to a tag, so onSingleChoice receives a tag that EnumCfg_KernelEqto.fromTag
        // turns back into the enum.
        Celula_KernelEqto = new View_Celula_Item_Escolha(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "Tipo de equipamento",
                "Tipo de equipamento",
                configBeanTemp.getOpCfg_KernelEqto().getiTag(), // iniciado aqui
                EnumCfg_KernelEqto.getItems(),
                EnumCfg_KernelEqto.getItems(),
                EnumCfg_KernelEqto.getTags(),
                new OnCelulaItemEscolhaListener()
                {
                    @Override
                    public void onSingleChoice( int iTagNovo ) {
                        // The bean is updated first and converted to its old-format fields, and
                        // only then is the visibility pass run, because that pass reads the kernel
                        // from the bean and would otherwise decide from the previous value.
                        configBeanTemp.setOpCfg_KernelEqto( EnumCfg_KernelEqto.fromTag(iTagNovo) );// atualiza antes do destino do Notify
                        configBeanTemp.Converte_Config_Nova_To_Old();
                        // Highlights this row and restores the default colour on whichever row was
                        // highlighted before.
                        LinearLayoutAlterado( Celula_KernelEqto.getLinearMain() );
                        Lista_Atualiza_Visibility_FromModoTrabalho();
                    }
                }
                );
        LinearContainerView.addView( Celula_KernelEqto );

        // Not created for the Trux-only flavor; the field then stays null and the visibility pass
        // skips it through its null check.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux() ) {
            Celula_OrigemHodom = new View_Celula_Item_Escolha(
                    mContext,
                    Config,
                    EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                    "Origem Hodômetro",
                    "Origem Hodômetro",
                    configBeanTemp.getOpOrigemHodom().getiTagSeco(), // INICIADO AQUI  // TAG APENAS DA SECO !
                    EnumOrigemHodom.getItems(),
                    EnumOrigemHodom.getItems(),
                    EnumOrigemHodom.getTags(),
                    new OnCelulaItemEscolhaListener() {
                        @Override
                        public void onSingleChoice(int iTagNovo) {
                            // The listener gets a tag, and EnumOrigemHodom.fromTag maps it back to
                            // the enum before Converte_Config_Nova_To_Old updates the dependent
                            // old-format fields.
                            configBeanTemp.setOpOrigemHodom(EnumOrigemHodom.fromTag(iTagNovo));// atualiza antes do destino do Notify
                            configBeanTemp.Converte_Config_Nova_To_Old();
                            // Only when the new odometer source comes from the box: the two
                            // blue-sensor weights and the divisor are copied from
                            // Model.getPreferences(), not from configBeanTemp, into a new record,
                            // and that record is sent to the hodometer control along with two
                            // flags also read from Model.getPreferences().
                            if (configBeanTemp.getOpOrigemHodom().isOrigemFromBoxx()) {
                                // passando valores que podem nao ter sido salvos
                                TRegAferDoisSns spParamFerifSns = new TRegAferDoisSns();
                                spParamFerifSns.setiW_A_SensorBlue( Model.getPreferences().getRegAferDoisSns().getiW_A_SensorBlue() );
                                spParamFerifSns.setiW_B_SensorBlue( Model.getPreferences().getRegAferDoisSns().getiW_B_SensorBlue() );
                                spParamFerifSns.setOpSnsADivisor( Model.getPreferences().getRegAferDoisSns().getOpSnsADivisor());
                                MainActivity.mHodomControl.SetaWSensorBlue_SalvaHd_SalvaCaixinhax(
                                        spParamFerifSns,
                                        Model.getPreferences().getOpOrigemHodom().isOrigemGPSDoHanoBoxGPSxx(),
                                        Model.getPreferences().getOpOrigemHodom().isOrigemSensorB()
                                );
                            }
                            // Highlighting and the visibility pass run for every choice, whether
                            // or not the box branch above ran.
                            LinearLayoutAlterado( Celula_OrigemHodom.getLinearMain() );
                            Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                    }
            );
            LinearContainerView.addView(Celula_OrigemHodom);
        }

        // Clock-source cell exists only outside the RCC NanoBox flavor; the clock-row code in
        // Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO uses the identical test, and
        // the two must stay identical because that code dereferences this field without a null
        // check.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // No tags array is passed, so the selection is an index: getIdx gives the start
            // position and fromInt maps the chosen position back.
            Celula_OrigemRelogio = new View_Celula_Item_Escolha(
                    mContext,
                    Config,
                    EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                    "Origem do Relógio",
                    "Origem do Relógio",
                    configBeanTemp.getOpOrigemRelogiox().getIdx(), // INICIADO AQUI
                    EnumOrigemRelogio.getItems(),
                    EnumOrigemRelogio.getItems(),
                    null,
                    new OnCelulaItemEscolhaListener() {
                        @Override
                        public void onSingleChoice(int iTagNovo) {
                            configBeanTemp.setOpOrigemRelogio(EnumOrigemRelogio.fromInt(iTagNovo));// atualiza antes do destino do Notify
                            LinearLayoutAlterado(Celula_OrigemRelogio.getLinearMain());
                            Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                    }
            );
            LinearContainerView.addView(Celula_OrigemRelogio);
        }

        // Shown outside the RCC NanoBox flavor, or inside it when the organizer flavor is also
        // active; apart from its own handler this field is not read elsewhere in this class.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() || FlavorUtils.isSoftOrganizadorx() ) {
            // As with the clock source, the value is positional: getIdx in,
            // EnumOrigemDadosGPS.fromInt out.
            Celula_OrigemDadosGPS = new View_Celula_Item_Escolha(
                    mContext,
                    Config,
                    EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                    "Origem Dados GPS",
                    "Origem Dados GPS",
                    configBeanTemp.getOpOrigemDadosGPSx().getIdx(), // INICIADO AQUI
                    EnumOrigemDadosGPS.getItems(),
                    EnumOrigemDadosGPS.getItems(),
                    null,
                    new OnCelulaItemEscolhaListener() {
                        @Override
                        public void onSingleChoice(int iTagNovo) {
                            configBeanTemp.setOpOrigemDadosGPS(EnumOrigemDadosGPS.fromInt(iTagNovo));// atualiza antes do destino do Notify
                            LinearLayoutAlterado(Celula_OrigemDadosGPS.getLinearMain());
                            Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                    }
            );
            LinearContainerView.addView(Celula_OrigemDadosGPS);
        }

        // Built in every flavor; whether it shows is decided only by the kernel switch in the
        // visibility pass.
        Celula_OrigemDados = new View_Celula_Item_Escolha(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "Origem dos Dados (Droid Piloto)",
                "Origem dos Dados",
                configBeanTemp.getOpCfg_OrigemDados().getiTag(), // INICIADO AQUI
                EnumCfg_OrigemDados.getItems(),
                EnumCfg_OrigemDados.getItems(),
                EnumCfg_OrigemDados.getTags(),
                new OnCelulaItemEscolhaListener()
                {
                    @Override
                    public void onSingleChoice( int iTagNovo ) {
                        // Like the kernel and odometer handlers, this one converts the bean to its
                        // old-format fields before recomputing visibility.
                        configBeanTemp.setOpCfg_OrigemDados( EnumCfg_OrigemDados.fromTag(iTagNovo));// atualiza antes do destino do Notify
                        configBeanTemp.Converte_Config_Nova_To_Old();
                        LinearLayoutAlterado( Celula_OrigemDados.getLinearMain() );
                        Lista_Atualiza_Visibility_FromModoTrabalho();
                    }
                }
                );
        LinearContainerView.addView(Celula_OrigemDados);

        // Guarded by the same NanoBox test as the test-type switch in the visibility pass, which
        // calls mCfg_OpTipoProva.setVisibility with no null check; the two tests must change
        // together.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // Items and tags come from the flavor-specific lists, so the tag passed to fromTag is
            // always one of the tags this flavor offers.
            mCfg_OpTipoProva = new View_Celula_Item_Escolha(
                    mContext,
                    Config,
                    EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                    "Tipo de Prova",
                    "Tipo de Prova",
                    configBeanTemp.getOpTipoProva().getiTag(), // INICIADO AQUI
                    EnumTipoProva.getItemsFromFlavor(),
                    EnumTipoProva.getItemsFromFlavor(),
                    EnumTipoProva.getTagsFromFlavor(),
                    new OnCelulaItemEscolhaListener() {
                        @Override
                        public void onSingleChoice(int iTagNovo) {
                            configBeanTemp.setOpTipoProva(EnumTipoProva.fromTag(iTagNovo));// atualiza antes do destino do Notify
                            LinearLayoutAlterado( mCfg_OpTipoProva.getLinearMain() );
                            Lista_Atualiza_Visibility_FromModoTrabalho();
                        }
                    }
            );
            LinearContainerView.addView( mCfg_OpTipoProva );
        }

        // The summary given here is replaced almost at once by Refresh_NomeArquivoTelaConfig,
        // which adds the "Arquivo : " prefix.
        Celula_NomeArquivoTelaConfig = new View_Celula_Titulo_Summary(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "Arquivo de Definição de Tela",
                FileUtilTotem.getNomeSemExtensao( configBeanTemp.getStrNomeArquivoCfgTelax() ), null
        );
        // A click highlights the row and opens the file chooser; the bean and summary change only
        // if a file is actually chosen.
        Celula_NomeArquivoTelaConfig.setListener( new OnCelulaClickComumListener() {
            @Override
            public void onClick(int iTag) {
                LinearLayoutAlterado( Celula_NomeArquivoTelaConfig.getLinearMain() );
                DialogFileSelect_ConfigLayoutDeTela();
            }
        });
        // Needs the cell to exist, so it runs after the constructor call above and before the row
        // is added.
        Refresh_NomeArquivoTelaConfig();
        LinearContainerView.addView( Celula_NomeArquivoTelaConfig );

        // Not kept in a field: the checkbox writes its new state straight into the bean and does
        // not start a visibility pass, since no row depends on this flag.
        LinearContainerView.addView( new View_Celula_CheckBox(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "Road Book tipo de AVANÇO",
                "AVANÇO AUTOMÁTICO baseado no hodômetro",
                "AVANÇO MANUAL de cada Referência",
                configBeanTemp.isbRoadBookAvancoAutomatico(),
                new OnCelulaCheckListener()
                {
                    @Override
                    public void onClickCheck(boolean marcadoNovo) {
                        configBeanTemp.setbRoadBookAvancoAutomatico(marcadoNovo);
                    }
                }
                ));








        // The bitmap is kept in a field so the Bluetooth popup opened later can show the same icon
        // without decoding it again.
        bmpBluetooth = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.img_cfg_bluetooth_50_50_4px );
        Celula_AbrePagina_Bluetooth = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "BLUETOOTH E BOTOES P2",
                bmpBluetooth,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Bluetooth();
                    }       // Popup_bluetooth
                });
        LinearContainerView.addView( Celula_AbrePagina_Bluetooth );
        
        // Only this row gets a border drawable; the visibility pass shows it only when the
        // selected test type is an organizer one.
        Celula_AbrePagina_Organizador = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "ORGANIZADOR",
                parBmpCtes.getBitmapNotepad(),
                parContext.getResources().getDrawable( R.drawable.border_rect_round_2dp_azul_claro ), // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Organizador();
                    }
                });
        LinearContainerView.addView( Celula_AbrePagina_Organizador );

        // Calibration row, left out for the Trux-only flavor just like the odometer-source row.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux() ) {
            Celula_AbrePagina_Afericao = new View_Celula_Abre_Outra_Pagina(
                    mContext,
                    Config,
                    EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                    "AFERIÇÃO DO HODÔMETRO",
                    parBmpCtes.getBmpImgmenu_100_preto_auto_w(),
                    null, // parDrawable,
                    new OnCelulaClickComumListener() {
                        @Override
                        public void onClick(int iTag) {
                            AbrirPopup_Afericao();
                        }
                    });
            LinearContainerView.addView( Celula_AbrePagina_Afericao );
        }

        bmpCores = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.ic_menu_100_preto_cor_fixa_b_1px );
        Celula_AbrePagina_Cor_Formato = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "TELA, COR E FORMATO" ,
                bmpCores,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Cores_Formatos();
                    }
                }
                );
        LinearContainerView.addView( Celula_AbrePagina_Cor_Formato );

        Celula_AbrePagina_Precisa_Digitacao = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "PRECISÃO E DIGITAÇÃO",
                parBmpCtes.getBmpImgmenu_100_preto_afere(),
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Precisao_Digitacao();
                    }       // Popup_Precisao_Digitacao
                }
                );
        LinearContainerView.addView( Celula_AbrePagina_Precisa_Digitacao );

        bmpBotoeira = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.img_cfg_botoeira_50_50_4px );
        // Assigning to Celula_AbrePagina_Cor_Formato replaces the reference to the colour row;
        // both rows are still added to the container and both work through their own listeners.
        Celula_AbrePagina_Cor_Formato = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "BOTOEIRA, MENU E ATALHOS" ,
                bmpBotoeira,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Botoeira();
                    }       // Popup_Config_Botoeira_Menu
                }
        );
        LinearContainerView.addView( Celula_AbrePagina_Cor_Formato );

        bmpAlertaSonoro = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.img_cfg_alarme_sonoro_50_50_4px );
        Celula_AbrePagina_AlertaSonoro = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "ALERTA SONORO E VOZ",
                bmpAlertaSonoro,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_AlertaSonoro();
                    }       // Popup_AlertaSonoro
                }
        );
        LinearContainerView.addView( Celula_AbrePagina_AlertaSonoro );

        Celula_AbrePagina_RB_Geral = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "ROAD BOOK - GERAL" ,
                parBmpCtes.getBmpImgmenu_100_preto_ir_ref(),
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_RB_Geral();
                    }
                }
                );
        // Registers this row's main layout with CfgVis under the road-book-only group, so the
        // work-mode passes in Lista_Atualiza_Visibility_FromModoTrabalho can hide or show it; the
        // row is added to the container separately below.
        CfgVis.Lista_HodomGPS_Add( Celula_AbrePagina_RB_Geral.getLinearMain(),
                "Celula_AbrePagina_RB_Geral",
                EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
                null,
                "null");
        LinearContainerView.addView( Celula_AbrePagina_RB_Geral );

        bmpRB_Cor_Marcacao = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.ic_menu_100_preto_cor_fixa_a_1px );
        Celula_AbrePagina_RB_Cor_Marcacao = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "RB - COR E MARCAÇÃO",
                bmpRB_Cor_Marcacao,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_RB_Cor_Marcacao();
                    }
                }
                );
        CfgVis.Lista_HodomGPS_Add( Celula_AbrePagina_RB_Cor_Marcacao.getLinearMain(),
                "Celula_AbrePagina_RB_Cor_Marcacao",
                EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
                null,
                "null");
        LinearContainerView.addView( Celula_AbrePagina_RB_Cor_Marcacao );

        // Shares the RB colour bitmap as its icon, and the same bitmap is passed to its sub-popup.
        Celula_AbrePagina_Modo_Marcacao = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "MODO MARCAÇÃO",
                bmpRB_Cor_Marcacao,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Modo_Marcacao();
                    }
                }
                );
        CfgVis.Lista_HodomGPS_Add( Celula_AbrePagina_Modo_Marcacao.getLinearMain(),
                "Celula_AbrePagina_Modo_Marcacao",
                EnumGrupoModoTrabalho.EnumExclusivo_TemRoadBook,
                null,
                "null");
        LinearContainerView.addView( Celula_AbrePagina_Modo_Marcacao );

        // The GPS row title follows the flavor: the Trux-only build names the Trux GPS, every
        // other build names the Android internal GPS.
        String strTituloGPS = FlavorUtils.isSoftNavTotem_ParaSomente_Trux() ? "GPS DO TRUX" : "GPS INTERNO DO ANDROID" ;
        bmpGPS = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.img_cfg_gps_50_50_4px );
        Celula_AbrePagina_GPS = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                strTituloGPS,
                bmpGPS,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_GPS();
                    }
                }
                );
        LinearContainerView.addView( Celula_AbrePagina_GPS );

        bmpSom = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.ico_voz_som_gravado_1px );
        Celula_AbrePagina_Som = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "SOM VOLUME" ,
                bmpSom,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Som();
                    }
                }
                );
        LinearContainerView.addView( Celula_AbrePagina_Som );

        bmpCenario = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.img_notepad_100_100_4px );
        Celula_AbrePagina_Cenario = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "CENARIO / CONFIG EXEMPLO",
                bmpCenario,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        AbrirPopup_Cenario();
                    }
                }
        );
        LinearContainerView.addView( Celula_AbrePagina_Cenario );

        bmpUsoAvancado = BitmapFactory.decodeResource( parContext.getResources(), R.drawable.bloqueio_cadeado_1px );
        Celula_AbrePagina_Uso_Avancado = new View_Celula_Abre_Outra_Pagina(
                mContext,
                Config,
                EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
                "USO AVANÇADO",
                bmpUsoAvancado,
                null, // parDrawable,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int iTag) {
                        // parSelfRally is captured from the constructor argument, so every opening
                        // of the advanced popup uses the value fixed at construction.
                        AbrirPopup_Uso_Avancado( parSelfRally );
                    }
                }
                );
        LinearContainerView.addView( Celula_AbrePagina_Uso_Avancado );

        // Runs last because it dereferences the organizer row, the file-name row and the
        // flavor-gated cells, all of which must already exist; it sets the first visibility state
        // before show().
        Lista_Atualiza_Visibility_FromModoTrabalho();
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
// Posiciona a "Linha do Tipo em Modificação" após criação e após mudança de config
////////////////////////////////////////////////////////////////////////////////////////////////////

    public void LinearLayoutAlterado( LinearLayout newLinearLayout ) {
        // restaura a cor do último clicado
        if ( LinearLayoutUltimoClicado != null ) {
            // Returns the previous row to the default background so only the newest change stays
            // highlighted; for example, choosing a kernel and then a test type leaves only the
            // test-type row coloured.
            LinearLayoutUltimoClicado.setBackgroundColor( Config.getCorFundo_Default() );
        }
        newLinearLayout.setBackgroundColor( Config.getCorFundo_UltimoAlterado() );
        // guarda o último clicado
        LinearLayoutUltimoClicado = newLinearLayout;
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  SUBTELAS
////////////////////////////////////////////////////////////////////////////////////////////////////

    private void AbrirPopup_Cores_Formatos() {
        // Gets the live preferences from Model.getPreferences() rather than configBeanTemp, so
        // what it edits does not pass through the bean this popup edits.
        Popup_Config_Tela_Cor_Formato popCfg_CoresFormatos = new Popup_Config_Tela_Cor_Formato(
                mContext,
                "CORES E FORMATOS",
                bmpCores,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener() {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        // Every command is passed on unchanged; this sub-popup's own dismissal is
                        // ignored, so the main popup stays open under it.
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {
                    }
                }
        );
        popCfg_CoresFormatos.show();
    }

    private void AbrirPopup_Botoeira() {
        // Built without the custom editor, unlike most sub-popups here.
        Popup_Config_Botoeira_Menu popCfg_Botoeira = new Popup_Config_Botoeira_Menu(
                mContext,
                "BOTOEIRA E MENU",
                bmpBotoeira,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener() {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {
                    }
                }
        );
        popCfg_Botoeira.show();
    }

    /**
     * Does nothing until the Bluetooth popup has been opened at least once; after that it
     * refreshes the last one opened even if it is closed, and any exception becomes a long toast
     * instead of reaching the caller.
     */
    public void RefreshPopupBluetooth() {
        try {
            if ( mPopup_Bluetooth != null )
                mPopup_Bluetooth.RefreshExterno();
        }
        catch ( Exception e ) { Dlgs.ToastLong( mContext, " RefreshPopupBluetooth Falha!");}
    }

    private void DialogFileSelect_ConfigLayoutDeTela() {
        // Chooser setup: starts in the screen-config folder, lists only .lyt files, cannot pick
        // folders and does not copy the file into the totem folder.
        TRegDialogFileSelect spDialogFileSelect = new TRegDialogFileSelect();
        spDialogFileSelect.strStartPath                 = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA;
        spDialogFileSelect.iSelectionMode               = 1;
        spDialogFileSelect.bForcaCopiarArquivoParaPastaTotem = false;
        spDialogFileSelect.bCanSelectDir                = false;
        spDialogFileSelect.vetFormatFilter              = new String[]{".lyt"};

        PopupFileSelect popupChooseFile = new PopupFileSelect(mContext, spDialogFileSelect );
        // The result comes back asynchronously through the listener, so this method returns before
        // any file is chosen.
        popupChooseFile.showPopUp(mContext, new OnPopupFileSelectListener() {
            @Override
            public void onRESULT_PATH(boolean sucesso, String caminho) {
                // On failure or cancel the bean and summary are left as they were; on success the
                // full returned path is stored and the row relabelled from it.
                if ( sucesso ) {
                    configBeanTemp.setStrNomeArquivoCfgTela( caminho );
                    Refresh_NomeArquivoTelaConfig();
                }
            }
        });
    }

    private void AbrirPopup_Som() {
        // Built without the custom editor; commands are forwarded and its dismissal is ignored
        // like the other sub-popups.
        Popup_Config_Som popCfg_tmpSom = new Popup_Config_Som(
                mContext,
                "Som",
                bmpSom,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_tmpSom.show();
    }

    private void AbrirPopup_RB_Geral() {
        // Reads its header icon from mBmpCtes each time it opens instead of using a cached field.
        Popup_Config_RB_Geral popCfg_tmpRoadBookGeral = new Popup_Config_RB_Geral(
                mContext,
                "ROAD BOOK - GERAL",
                mBmpCtes.getBmpImgmenu_100_preto_ir_ref(),
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_tmpRoadBookGeral.show();
    }

    private void AbrirPopup_GPS() {
        // The GPS sub-popup reuses the icon decoded for the GPS row, whichever title that row
        // received.
        Popup_Config_Gps popCfg_tmpGps = new Popup_Config_Gps(
                mContext,
                "GPS",
                bmpGPS,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener() {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_tmpGps.show();
    }

    private void AbrirPopup_Organizador() {
        // The organizer sub-popup is reached only through its row, which the visibility pass shows
        // only for organizer test types.
        Popup_Config_Organizador popCfg_tmpOrganizador = new Popup_Config_Organizador(
                mContext,
                "Organizador",
                mBmpCtes.getBitmapNotepad(),
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_tmpOrganizador.show();
    }


    private void AbrirPopup_Bluetooth() {
        // Stored in mPopup_Bluetooth rather than a local so RefreshPopupBluetooth can reach it;
        // each opening replaces the previous reference.
        mPopup_Bluetooth = new Popup_Config_Bluetooth(
                mContext,
                "BLUETOOTH",
                bmpBluetooth,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        mPopup_Bluetooth.show();
    }

    private void AbrirPopup_Afericao() {
        // Built without the custom editor, and its row exists only outside the Trux-only flavor.
        Popup_Config_Afericao  mPopupAfericao_Manual_Auto = new Popup_Config_Afericao(
                mContext,
                "AFERIÇÃO HODÔMETRO",
                mBmpCtes.getBmpImgmenu_100_preto_auto_w(),
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        mPopupAfericao_Manual_Auto.show();
    }

    private void AbrirPopup_Uso_Avancado( boolean parSelfRally ) {
        // The only sub-popup that receives parSelfRally.
        Popup_Config_Uso_Avancado popCfg_Uso_AVANCADO = new Popup_Config_Uso_Avancado(
                mContext,
                "USO AVANÇADO",
                bmpUsoAvancado,
                parSelfRally,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        // When the command asks to close every popup, this window is dismissed
                        // first, which runs the constructor's dismiss listener, and only then is
                        // the command forwarded.
                        if ( opComando.isbFechaTodosPopus() )
                            popupWindow.dismiss();
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() { }
                }
        );
        popCfg_Uso_AVANCADO.show();
    }

    private void AbrirPopup_Cenario() {
        Popup_Config_Cenario  mPopup_Config_Cenario = new Popup_Config_Cenario(
                mContext,
                "CENARIO / CONFIG. EXEMPLO",
                bmpCenario,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        // Same close-all handling as the advanced popup: dismiss this window, then
                        // forward the command.
                        if ( opComando.isbFechaTodosPopus() )
                            popupWindow.dismiss();
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        mPopup_Config_Cenario.show();
    }

    private void AbrirPopup_AlertaSonoro() {
        // The sound-alert sub-popup forwards its commands and ignores its own dismissal, like most
        // of the others.
        Popup_Config_AlertaSonoro mPopup_Config_AlertaSonoro = new Popup_Config_AlertaSonoro(
                mContext,
                "ALERTA SONORO",
                bmpAlertaSonoro,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        mPopup_Config_AlertaSonoro.show();

    }

    private void AbrirPopup_Precisao_Digitacao() {
        // Header icon comes from mBmpCtes, the same bitmap used for the precision row.
        Popup_Config_Precisao_Digitacao popCfg_Precisao_Digitacao = new Popup_Config_Precisao_Digitacao(
                mContext,
                "PRECISÃO E DIGITAÇÃO",
                mBmpCtes.getBmpImgmenu_100_preto_afere(),
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_Precisao_Digitacao.show();
    }


    private void AbrirPopup_RB_Cor_Marcacao() {
        // Passes a fixed true to this sub-popup's constructor, the only sub-popup given that extra
        // argument.
        Popup_Config_RB_Cor_Marcacao popCfg_RB_Cor_Marcacao = new Popup_Config_RB_Cor_Marcacao(
                mContext,
                "RB - COR E MARCAÇÃO",
                bmpRB_Cor_Marcacao,
                etdCustomConfig,
                true ,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_RB_Cor_Marcacao.show();
    }

    private void AbrirPopup_Modo_Marcacao() {
        // Shares the RB colour bitmap with the RB colour popup and with its own row.
        Popup_Config_Modo_Marcacao popCfg_Modo_Marcacao = new Popup_Config_Modo_Marcacao(
                mContext,
                "MODO MARCAÇÃO",
                bmpRB_Cor_Marcacao,
                etdCustomConfig,
                Model.getPreferences(),
                new OnPopupConfigGenericoListener()
                {
                    @Override
                    public void OnComando(EnumComandoConfigListener opComando, Object yyy) {
                        listenerExterno.OnComando( opComando, yyy);
                    }
                    @Override
                    public void onDismis() {}
                }
        );
        popCfg_Modo_Marcacao.show();
    }


    private void Refresh_NomeArquivoTelaConfig() {
        // Reads the file name from the bean each time, so it reflects both a new choice and the
        // stored value; if getNomeSemExtensao returns "corrida", the summary reads "Arquivo :
        // corrida".
        String nomeArquivoSemExtensao = FileUtilTotem.getNomeSemExtensao( configBeanTemp.getStrNomeArquivoCfgTelax() );
        Celula_NomeArquivoTelaConfig.getSummaryText().setText( "Arquivo : " + nomeArquivoSemExtensao  );
    }

    /**
     * Order matters: the registered rows are first made visible, the dependent rows are set from
     * the bean, and then CfgVis applies its work-mode and screen-type passes, so a row that only
     * those passes hide returns as soon as its condition no longer holds.
     */
    public void Lista_Atualiza_Visibility_FromModoTrabalho() {
        CfgVis.Lista_HodomGPS_Tudo_Visivel();
        Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();
        CfgVis.Lista_HodomGPS_Gone_Por_ModoTRabalho();
        CfgVis.Lista_Atualiza_Visibility_MenusTipoTela();
    }

////////////////////////////////////////////////////////////////////////////////////////////////////
//  outros
////////////////////////////////////////////////////////////////////////////////////////////////////

    private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO() {
        // Refreshes the file summary on every pass, so a name changed outside this popup shows
        // here too.
        Refresh_NomeArquivoTelaConfig();

        // Organizer row is visible exactly when the selected test type reports itself as
        // organizer, and hidden otherwise.
        boolean ehOrganizador = configBeanTemp.getOpTipoProva().isbOrganizador();
        if ( ! ehOrganizador )
            Celula_AbrePagina_Organizador.getLinearMain().setVisibility( View.GONE );
        else
            Celula_AbrePagina_Organizador.getLinearMain().setVisibility( View.VISIBLE);

        // Under the same flavor test as the clock cell's creation; the clock row is shown only
        // when the odometer source comes from the box, read from the bean even when the odometer
        // cell itself was not created.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            boolean bOrigemHodomBox = configBeanTemp.getOpOrigemHodom().isOrigemFromBoxx();
            if ( bOrigemHodomBox )
                Celula_OrigemRelogio.getLinearMain().setVisibility(View.VISIBLE);
            else
                Celula_OrigemRelogio.getLinearMain().setVisibility(View.GONE);
        }

        // Kernel rules for the data-source row: shown only for the two Droid kernels, hidden for
        // navigator, digital odometer and compared kernels; any other kernel leaves its visibility
        // as it was.
        if ( Celula_OrigemDados != null) {
            switch (configBeanTemp.getOpCfg_KernelEqto()) {
                case CTE_KERNEL_DROID_NUMERO:
                case CTE_KERNEL_DROID_ROADBOOK:
                    Celula_OrigemDados.setVisibility(View.VISIBLE);
                    break;

                case CTE_KERNEL_NAVEGADOR_NUMERO:
                case CTE_KERNEL_NAVEGADOR_ROADBOOK:
                    Celula_OrigemDados.setVisibility(View.GONE);
                    break;

                case CTE_KERNEL_HODOM_DIGITAL:
                    Celula_OrigemDados.setVisibility(View.GONE);
                    break;

                case CTE_KERNEL_COMPARADA_NUMERO:
                case CTE_KERNEL_COMPARADA_ROADBOOK:
                    Celula_OrigemDados.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }

        // Kernel rules for the odometer-source row: shown for the navigator and digital odometer
        // kernels, hidden for Droid and compared; the null check covers the Trux-only flavor,
        // where the cell is never built.
        if ( Celula_OrigemHodom != null) {
            switch (configBeanTemp.getOpCfg_KernelEqto()) {
                case CTE_KERNEL_DROID_NUMERO:
                case CTE_KERNEL_DROID_ROADBOOK:
                    Celula_OrigemHodom.setVisibility(View.GONE);
                    break;

                case CTE_KERNEL_NAVEGADOR_NUMERO:
                case CTE_KERNEL_NAVEGADOR_ROADBOOK:
                    Celula_OrigemHodom.setVisibility(View.VISIBLE);
                    break;

                case CTE_KERNEL_HODOM_DIGITAL:
                    Celula_OrigemHodom.setVisibility(View.VISIBLE);
                    break;

                case CTE_KERNEL_COMPARADA_NUMERO:
                case CTE_KERNEL_COMPARADA_ROADBOOK:
                    Celula_OrigemHodom.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }


        // Kernel rules for the test-type row: shown only for the navigator kernels and hidden for
        // Droid, digital odometer and compared; the flavor test must match the one used when the
        // cell was built.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            switch ( configBeanTemp.getOpCfg_KernelEqto() ) {
                case CTE_KERNEL_DROID_NUMERO:
                case CTE_KERNEL_DROID_ROADBOOK:
                    mCfg_OpTipoProva.setVisibility( View.GONE );
                    break;

                case CTE_KERNEL_NAVEGADOR_NUMERO:
                case CTE_KERNEL_NAVEGADOR_ROADBOOK:
                    mCfg_OpTipoProva.setVisibility( View.VISIBLE );
                    break;

                case CTE_KERNEL_HODOM_DIGITAL:
                    mCfg_OpTipoProva.setVisibility( View.GONE );
                    break;

                case CTE_KERNEL_COMPARADA_NUMERO:
                case CTE_KERNEL_COMPARADA_ROADBOOK:
                    mCfg_OpTipoProva.setVisibility( View.GONE );
                    break;

                default:
                    break;
            }
        }

        // arquivo de tela so aparece no layout de tela custom do usuario
        Celula_NomeArquivoTelaConfig.setVisibility( View.GONE );
        // The file row is hidden first and shown again only for the user-custom screen layout, so
        // every other layout hides it; getOpLayoutTela must not return null here.
        if ( configBeanTemp.getOpLayoutTela().equals( EnumLayoutTela.CTE_LYT_TELA_CUSTOM_USER ) )
            Celula_NomeArquivoTelaConfig.setVisibility( View.VISIBLE );
    }

    public void show(){
        // Focus in touch mode lets the content view receive key events, which the back-key
        // listener below needs.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);


        // Each show() installs a new key listener in place of the previous one, so repeated calls
        // do not stack handlers.
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first press of back is handled: auto-repeats and the key-up event
                // return false and are passed on, so a held back key closes the popup only once.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Som.PlayEvento( EnumTipoTeclado.opTecCancelar ) ;
                    popupWindow.dismiss();
                    return true;
                } else
                    return false;
            }
        });

        // Placed at the top-left corner with no gravity; together with the full-screen size set in
        // the constructor it covers the whole display area.
        popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
    }

}
