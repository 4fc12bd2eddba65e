/*
 * Builds a full-screen calibration popup with two numeric cells: one for the odometer sensor's W
 * factor and one for the internal Android GPS factor. The constructor does all the setup. It
 * inflates the shared popup layout, makes the title bar close the popup, fills the container with
 * group titles and cells, and loads each cell's stored value through the shared AferUtils. Tapping
 * a cell opens an AferUtils value dialog; on OK the value is saved, written back into the cell and
 * logged through MainActivity's odometer control. show() displays the result, and every close
 * reports to the external listener's onDismis.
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
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.afer.AferUtils;
import br.com.talverel.appTotemBase.afer.EnumKmDigitadoNoAfer;
import br.com.talverel.appTotemBase.afer.EnumTipoAfer;
import br.com.talverel.appTotemBase.afer.OnAferDigitaFatorListener;
import br.com.talverel.appTotemBase.config.EnumTipoProximoItem;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.CteNavTotem;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.hodom.AutoW.EnumTipoKmCorrecao;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packUtilsTotem.PxDpUtil;

import java.util.ArrayList;
import java.util.List;

public class Popup_Config_Afericao {
    private final Context mContext;
    private ConfigUtilNovo Config;
    private PopupWindow popupWindow;
    private View popUpLayout;
    private LayoutInflater inflater;

    /**
     * Preferences copy handed in by the caller; the only thing read from it here is the work-mode
     * mask that decides which rows of mListGONE_HodomGPS stay visible.
     */
    private PreferencesBean configBeanTemp;
    /**
     * May be null; the dismiss handler checks it before calling onDismis.
     */
    private final OnPopupConfigGenericoListener listenerExterno;

    /**
     * Kept as fields because the OK callbacks created in the constructor must reach each cell's
     * value editor after the constructor has returned.
     */
    private View_Celula_Digita_Grande  Celula_Afer_A_Sensor_Blue     = null;
    private View_Celula_Digita_Grande  Celula_Afer_B_Sensor_Blue     = null;
    private View_Celula_Digita_Grande  Celula_Afer_GPS               = null;
    private View_Celula_Item_Escolha Celula_Divisor_Sensor_A = null;
    private View_Celula_CheckBox Celula_Ativa_Sensor_BACKUP ;


    /**
     * Rows whose visibility depends on the work mode; Lista_Atualiza_Visibility_FromModoTrabalho
     * shows all of them, then hides those whose mode bits do not match.
     */
    private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();
    /**
     * Static, so one AferUtils is shared by all instances: each construction replaces it, and the
     * cell callbacks read the field when tapped, so they use the one built by the most recent
     * popup.
     */
    private static AferUtils mAferUtils;


    /**
     * Row currently painted with the last-changed colour; LinearLayoutAlterado resets it to the
     * default before marking a new one.
     */
    public LinearLayout LinearLayoutUltimoClicado;

    public Popup_Config_Afericao(Context context, String pGrupoTitulo, Bitmap IconPopup, PreferencesBean pConfigBeanTemp, OnPopupConfigGenericoListener pListenerExterno) {
        this.mContext = context;

        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        // Inflate a custom View
        popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

        this.listenerExterno = pListenerExterno;
        this.configBeanTemp = pConfigBeanTemp ;

        Config = new ConfigUtilNovo(this.mContext) ;

        //---- Obtem o tamanho da tela para fins de setar os popups
        DisplayMetrics metrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;

        // Instancia uma popup window
        popupWindow = new PopupWindow(popUpLayout, deviceWidth, deviceHeight, true);

        // Runs on every kind of close, whether from the title strip or the BACK key, so the caller
        // hears about each dismissal the same way.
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

        // Built with the same truncated accumulated odometer for both distance arguments, a zero
        // value, the currently selected sensor and the GPS kilometre source; this object later
        // opens the dialogs and fills the editors.
        mAferUtils = new AferUtils(mContext,
                metrics,
                MainActivity.mHodomControl.getiHodomAcumuladoTruncado(),
                MainActivity.mHodomControl.getiHodomAcumuladoTruncado(),
                0.0,
                Model.getPreferences().getiWSensorBlue_Selecionado(),
                EnumKmDigitadoNoAfer.CTE_DIG_KM_GPS, null);



        // 23 mm converted to pixels for this screen; only the horizontal value is used, as the
        // image width given to each cell.
        int iWidthImgCfgPx = PxDpUtil.convertMMToPx(23.0f, mContext).x ;

        // Preenchimento da celulas
        ImageView IconeBotao     = ( ImageView )    popUpLayout.findViewById( R.id.popup_window_Imagem_Esq) ;
        ImageView IconeImgCentro = ( ImageView )    popUpLayout.findViewById( R.id.popup_window_Imagem_Centro) ;
        TextView  IconeTitulo    = ( TextView )     popUpLayout.findViewById( R.id.popup_window_Titulo);

        IconeBotao.setImageBitmap( BitmapFactory.decodeResource(mContext.getResources() , R.drawable.img_cfg_left_arrow_back_popup_branco )) ;
        IconeTitulo.setText(pGrupoTitulo);

        // With no icon, the centre image keeps whatever the layout defines.
        if (IconPopup != null )
            IconeImgCentro.setImageBitmap(IconPopup);

        LinearLayout linearToque = (LinearLayout) popUpLayout.findViewById( R.id.popup_window_linear_parte_texto);
        // The whole text strip of the title bar acts as the back button: a click plays the normal
        // key sound and closes the popup, which also fires the dismiss listener.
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
        // Cleared so that the container holds only the rows added below, in this order: sensor
        // title, sensor cell, GPS title, GPS cell.
        linearComposer.removeAllViews();

        //---------------------------------------------------------------

        String sTituloKmSensor;
        
        // With two sensors, the heading and both labels name sensor A; otherwise the same cell
        // stands for the single box sensor.
        if (Model.getPreferences().getOpTipoBlackBox_Copia_RAM().isbDoisSensores())
            sTituloKmSensor = "SENSOR A" ;
        else 
            sTituloKmSensor = "SENSOR";
        

        
        linearComposer.addView( new View_Celula_Titulo_Grupo(context, Config, sTituloKmSensor ));

        String temp_legenda_fator;
        String temp_legenda_afer;

        if (Model.getPreferences().getOpTipoBlackBox_Copia_RAM().isbDoisSensores() )
        {
             temp_legenda_fator = "FATOR W (A) Sensor";
             temp_legenda_afer = "Aferição (A) do Sensor";
        }
        else
        {
            temp_legenda_fator = "FATOR W do Box";
            temp_legenda_afer = "Aferição do Box";
        }
         
        

        // Uses the integer W mask, while the GPS cell below uses the factor mask, so the two
        // values are displayed with different masks.
        Celula_Afer_A_Sensor_Blue = new View_Celula_Digita_Grande(context, Config, metrics,
                EnumConfigNivel.opCfgNivel_0,
                EnumTipoProximoItem.opProx_Nivel_0,
                temp_legenda_fator,
                temp_legenda_afer,
                iWidthImgCfgPx,
                 0.4f,
                CteNavTotem.CTE_STR_MASC_EDITOR_W_INTEGER,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int posicao) {

                        mAferUtils.DialogoDigitaValor_FATOR_NS(EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A, new OnAferDigitaFatorListener() {
                            @Override
                            public void onOk(EnumTipoAfer pTipoAfer, double pValorFator) {

                                // The label is set back to the text chosen at construction before
                                // the new value is stored and shown.
                                Celula_Afer_A_Sensor_Blue.getmText_Valor().setLegendaText(temp_legenda_fator);
                                // Saves the typed factor for sensor A and writes it into this
                                // cell's editor; the next line then logs the change as a manual
                                // calibration change.
                                mAferUtils.SalvaEColocaNoEditor(EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A, pValorFator, Celula_Afer_A_Sensor_Blue.getmText_Valor());

                                MainActivity.mHodomControl.FUNC_CriaLogSimples("Cfg W A", EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE, EnumTipoKmCorrecao.CTE_KM_LOG_AFER_CHANGED_MANUAL);
                                return;
                            }
                        });

                        return;

                    }
                });


        // Fills the cell with the value stored now, so the popup opens showing the current factor
        // instead of an empty field.
        mAferUtils.ColocaWNoEditor(true,EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A, Celula_Afer_A_Sensor_Blue.getmText_Valor() );
        linearComposer.addView( Celula_Afer_A_Sensor_Blue );

        //-----------------------------------

        linearComposer.addView( new View_Celula_Titulo_Grupo(context, Config, "GPS"  ));

        Celula_Afer_GPS = new View_Celula_Digita_Grande(context, Config, metrics,
                EnumConfigNivel.opCfgNivel_0,
                EnumTipoProximoItem.opProx_Nivel_0,
                "FATOR GPS INTERNO ANDROID",
                "Aferição do GPS Interno Android",
                iWidthImgCfgPx,
                0.4f,
                CteNavTotem.CTE_STR_MASC_SHOW_FATORx,
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int posicao) {

                        mAferUtils.DialogoDigitaValor_FATOR_NS(EnumTipoAfer.CTE_AFER_KM_GPS, new OnAferDigitaFatorListener() {
                            @Override
                            public void onOk(EnumTipoAfer pTipoAfer, double pValorFator) {

                                // Same save-and-show step as for sensor A but for the GPS factor;
                                // here the label is left as it is.
                                mAferUtils.SalvaEColocaNoEditor(EnumTipoAfer.CTE_AFER_KM_GPS, pValorFator, Celula_Afer_GPS.getmText_Valor());

                                MainActivity.mHodomControl.FUNC_CriaLogSimples("Cfg GPS A", EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_NONE, EnumTipoKmCorrecao.CTE_KM_LOG_AFER_CHANGED_MANUAL);
                                return;
                            }
                        });

                        return;

                    }
                });

        // Initial fill for the GPS cell, done before it is added so it appears with its current
        // factor.
        mAferUtils.ColocaWNoEditor(true,EnumTipoAfer.CTE_AFER_KM_GPS, Celula_Afer_GPS.getmText_Valor());
        linearComposer.addView( Celula_Afer_GPS );

        // Applies the work-mode visibility once every row exists, so it has to run after the last
        // addView.
        Lista_Atualiza_Visibility_FromModoTrabalho();

        return;
    }

    /**
     * Exibe o pop up
     */
    public void show() {

        // Focus on the window plus touch-mode focus on its content are both needed for the key
        // listener below to receive the BACK key.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Acts only on the first press. Repeats and ACTION_UP are ignored, so one press
                // closes once. Every other key returns false and passes on.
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

        // Placed at the top-left corner with no gravity; because the window was created at full
        // screen size, it covers the whole display.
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
        // Inflated with no parent, so the root's layout parameters are not applied and the
        // PopupWindow size set in the constructor decides the dimensions.
        return inflater.inflate(layout, null);
    }

    //----------------------------------------------------------------------

    public void LinearLayoutAlterado(LinearLayout pModificado)
    {
        // On the first call there is no previous row to reset.
        if ( LinearLayoutUltimoClicado != null)
        {
            LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());
        }

        // Example: clicking row A then row B leaves A in the default colour and B in the
        // last-changed colour.
        pModificado.setBackgroundColor(Config.getCorFundo_UltimoAlterado());

        LinearLayoutUltimoClicado = pModificado ;

        return;
    }

    //----------------------------------------------------------------------

    public void Lista_Atualiza_Visibility_FromModoTrabalho()
    {
        // Every listed row is made visible first, so a row hidden under a previous mode comes back
        // if the new mode allows it.
        for (TRegItemCfg ListaItem:  mListGONE_HodomGPS)
        {
            ListaItem.getEsteLinearLayout().setVisibility(View.VISIBLE);
        }

        //==== Atualiza parcialmente ====
        Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();

        // decide sobre visibilidade
        for (TRegItemCfg ListaItem:  mListGONE_HodomGPS)
        {
            // A row stays visible when its active-mode bits and the current mode mask share at
            // least one bit. Bits 0b0110 with mask 0b0100 give 0b0100, so the row is visible. With
            // mask 0b0001 they give 0, so the row is set to GONE and takes no space.
            if (( ListaItem.getTipoLinear().getlBitModosAtivos() & configBeanTemp.getOpModoTrabalho().getlMaskBit() ) > 0)
                continue ; // OK - é visível

            ListaItem.getEsteLinearLayout().setVisibility(View.GONE);
        }

       // Runs after the mode pass, so it sees rows already hidden by mode.
       Lista_Atualiza_Visibility_MenusTipoTela();

        return;
    }

    //----------------------------------------------------------------------

    private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
    {
    }

    public void Lista_Atualiza_Visibility_MenusTipoTela()
    {
    }

    //----------------------------------------------------------------------
}
