/*
 * Builds a full-screen popup that edits one PreferencesBean through rows of option lists,
 * checkboxes, numeric editors and colour pickers, grouped under titled headers. The constructor
 * inflates the layout, fills the container in display order and wires a callback into every row;
 * each callback writes straight into configBeanTemp, which is the same bean object the caller
 * passed in. Numeric rows then rebuild their summary text from that bean, and the auto-sequence
 * checkbox re-runs Lista_Atualiza_Visibility_FromModoTrabalho to show or hide the five step rows.
 * show() must be called after construction to display the window and trap the back key. Closing by
 * the back key or by tapping the title runs PopupWindow.dismiss, which notifies the external
 * listener.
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
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.cteIniFile.EnumCapturaMaozinhaClickOuLong;
import br.com.talverel.cteIniFile.EnumOrgFuncoesErroConfHodomCapt;
import br.com.talverel.cteIniFile.EnumOrgMediaAnteriorSugerida;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.cteIniFile.EnumOrgPassoTela;
import br.com.talverel.cteIniFile.EnumOrgPmmMaisQualVel;
import br.com.talverel.cteIniFile.EnumTipoRefReceptiva;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;

import java.util.ArrayList;
import java.util.List;

import static br.com.talverel.VwTotLib.TelaAux.Visivel;
import static br.com.talverel.appTotemBase.config.EnumTipoProximoItem.opProx_Grupo_Cabec;
import static br.com.talverel.appTotemBase.config.EnumTipoProximoItem.opProx_Nivel_0;
import static br.com.talverel.appTotemBase.config.EnumTipoProximoItem.opProx_Nivel_1;
import static br.com.talverel.appTotemBase.constante.EnumConfigNivel.opCfgNivel_0;
import static br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS;

/**
 * One instance owns one PopupWindow and its rows; the constructor does all building and show()
 * only displays it, so it cannot be rebuilt for another bean without creating a new instance.
 */
public class Popup_Config_Organizador
{
    /**
     * Kept for the numeric editor dialogs opened later from row clicks, after the constructor's
     * context parameter is out of scope.
     */
    final private Context mContext ;
    /**
     * Obtained from the context's system service before the first inflate call; inflate() depends
     * on it being set.
     */
    private LayoutInflater inflater;
    /**
     * Created once in the constructor at full display size; show() and both close paths act on
     * this same instance.
     */
    private PopupWindow popupWindow;
    /**
     * Root view of popup_config_generico; every findViewById in the constructor searches under it,
     * and it is also the content of popupWindow.
     */
    private View popUpLayout;

    /**
     * May be null; the dismiss listener checks it before calling onDismis.
     */
    final private OnPopupConfigGenericoListener listenerExterno ;
    /**
     * Holds the reference the constructor receives as configBean, not a copy, so every setter
     * called by a row callback changes the caller's bean at once, before the popup closes.
     */
    private PreferencesBean configBeanTemp;

    /**
     * Stored as a field because its own choice callback reads it back to highlight its row through
     * LinearLayoutAlterado.
     */
    private View_Celula_Item_Escolha Celula_TipoRefReceptiva;
    /**
     * Row for the tolerance in metres; its click highlights the row and opens the numeric editor.
     */
    private View_Celula_Titulo_Summary Celula_FolgaObjReceptivoMetros = null;
    /**
     * Summary TextView taken from the folga row; RefreshSummaryFolgaObjReceptivoMetros writes into
     * it, so it must be assigned before the first refresh.
     */
    private TextView mTextSummaryFolgaObjReceptivoMetros;

    /**
     * Colour picker rows; each callback stores the chosen colour int into the matching bean field.
     */
    private View_Celula_Seletor_Cor    Celula_CorObjReceptivo    = null;
    private View_Celula_Seletor_Cor    Celula_CorObjConferido    = null;
    private View_Celula_Seletor_Cor    Celula_CorPMM             = null;
    private View_Celula_Seletor_Cor    Celula_CorPC              = null;

    /**
     * Checkbox rows whose callbacks copy the final checked state into the bean; they are only read
     * while being built and added.
     */
    private View_Celula_CheckBox Celula_ReceptivaBeep;
    private View_Celula_CheckBox Celula_ConfEmCm;
    private View_Celula_CheckBox Celula_MostraRefID;
    private View_Celula_CheckBox Celula_MostraRefLatLon;
    private View_Celula_CheckBox Celula_MostraDialogErrosConferencia;

    /**
     * Summary views of the two column-count rows, rewritten by their Refresh methods after each
     * new value.
     */
    private TextView mTextSummaryQtdeColunaGridTulipa;
    private TextView mTextSummaryQtdeColunaGridSigla;

    /**
     * The five step rows are kept so Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO can
     * toggle their visibility from the auto-sequence flag.
     */
    private View_Celula_Item_Escolha  Celula_TelaPasso01;
    private View_Celula_Item_Escolha  Celula_TelaPasso02;
    private View_Celula_Item_Escolha  Celula_TelaPasso03;
    private View_Celula_Item_Escolha  Celula_TelaPasso04;
    private View_Celula_Item_Escolha  Celula_TelaPasso05;

    /**
     * Starts empty; Lista_Atualiza_Visibility_FromModoTrabalho makes every item in it visible,
     * then hides those whose mode bits do not match the current work mode.
     */
    private List<TRegItemCfg> mListGONE_HodomGPS    = new ArrayList<>();

    /**
     * Shared formatting helper handed to every row and used for the title and the highlight
     * colours.
     */
    private ConfigUtilNovo Config;
    /**
     * Handed unchanged to each Popup_Config_Editor_Utils opened for the numeric fields.
     */
    private final DlgEdtCustom etdCustomConfig;
    /**
     * Public, and the row that currently carries the highlight colour; null until the first call
     * to LinearLayoutAlterado.
     */
    public LinearLayout LinearLayoutUltimoClicado ;

    /**
     * Order matters: the inflater must exist before inflate, each summary TextView before its
     * Refresh call, and all five step rows before the closing visibility pass. The bitmap is
     * optional, and listenerProc may be null.
     */
    public Popup_Config_Organizador(
            Context context,
            String titulo,
            Bitmap bitmap,
            DlgEdtCustom etdCustomConfig,
            PreferencesBean configBean,
            OnPopupConfigGenericoListener listenerProc )
    {
        mContext = context;
        this.etdCustomConfig = etdCustomConfig;
        // Fetched before inflate() because that method reads this field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The second argument is not used by inflate(), which inflates with no parent, so the size
        // of the view comes from the PopupWindow.
        popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

        listenerExterno = listenerProc;
        // Created before any row because every row constructor and the title formatting take it.
        Config = new ConfigUtilNovo( context );

        // ==================================================================

        final DisplayMetrics displayMetrics =
                ScreenMetricsUtil.getDisplayMetricsVidroUtil( mContext );

        // Width and height come from the display metrics, so the popup covers that area; the last
        // argument makes the window focusable so it can receive the back key.
        popupWindow = new PopupWindow(popUpLayout,
                displayMetrics.widthPixels,
                displayMetrics.heightPixels,
                true);

        // Both close paths (back key in show() and the title tap) call dismiss(), so this one
        // listener covers them and the external listener hears about every close.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
               {
                  @Override
                  public void onDismiss()
                  {
                    // The listener is optional; without this check a null listener would throw on
                    // every close.
                    if (listenerExterno!= null)
                    {
                      // ==============================
                      listenerExterno.onDismis();
                      // ==============================
                    }
                  }
               }); // dismis

        // Assigned here, after the window is built and before any row is created, because the row
        // callbacks and Refresh calls below all read configBeanTemp.
        configBeanTemp = configBean;  // PASSO PRO OBJETO TEMPORARIO
        // Converts 23 mm to pixels, takes the x component, scales by 0.3 and truncates; if the x
        // value were 145.2 px, 145.2 × 0.3 = 43.56 and the cast gives 43. The result is passed to
        // each colour picker row.
        int espessuraPx = (int)(PxDpUtil.convertMMToPx(23,context).x * 0.3f) ;

        // ==================== FORMATACAO INICIAL TELA =================
        ImageView imgTitulo     = (ImageView)popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
        ImageView imgCentro     = (ImageView)popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
        TextView  txtTitulo     = (TextView )popUpLayout.findViewById(R.id.popup_window_Titulo);
        // ------------------
        imgTitulo.setImageBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco));
        // ------------------
        txtTitulo.setText( titulo );
        // With no bitmap the centre image keeps whatever the layout defines.
        if (bitmap != null)  // se tem icone pequeno
            imgCentro.setImageBitmap ( bitmap ) ;

        // The whole text part of the title bar acts as a close button.
        LinearLayout   mLinearTitulo  = (LinearLayout)popUpLayout.findViewById(R.id.popup_window_linear_parte_texto);

        mLinearTitulo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Plays the ordinary key sound here, while the back key in show() plays the cancel
                // sound; both then dismiss the same way.
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                popupWindow.dismiss();
            }
        });

        // Runs after the image and text are set, so formatting applies to the final content.
        Config.FormatImagemTituloPopup(imgTitulo, imgCentro, txtTitulo );
        Config.FormatTituloPopupLinearLayout( mLinearTitulo );

        // ==========================================================
        //                         CARREGA FORM
        // ==========================================================
        final LinearLayout mList = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_container);
        // Clears anything the layout declared in the container so that only the rows added below
        // appear, in this order.
        mList.removeAllViews();

        // Shared by almost every row; the column-count rows pass opCfgNivel_0 directly, which is
        // the same value.
        EnumConfigNivel nivel = opCfgNivel_0;

        // Group headers are plain views with no callback; they only separate the rows that follow.
        mList.addView(new View_Celula_Titulo_Grupo( context, Config, "CONFERENCIA" )) ;

        // The initial selection is the stored enum's getIdx(), and the same enum supplies the item
        // and summary arrays, so positions in the list line up with the enum's indexes.
        Celula_TipoRefReceptiva =  new View_Celula_Item_Escolha
                (context, Config, nivel,     opProx_Nivel_0,
                        "Funcionamento Ref Receptiva",
                        "Funcionamento Ref Receptiva",
                        configBean.getOpTipoRefReceptiva().getIdx(),
                        EnumTipoRefReceptiva.getItems(),
                        EnumTipoRefReceptiva.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                // Posicao_0 is the zero-based chosen position; fromIdx turns it
                                // back into the enum, so position 2 maps to the value whose
                                // getIdx() is 2.
                                configBeanTemp.setOpTipoRefReceptiva( // MONTA ENUMERADO
                                        EnumTipoRefReceptiva.fromIdx(Posicao_0) );

                                // Reads the field rather than a local, which works because the
                                // callback can only fire after the constructor has stored the row;
                                // this is one of the two rows in the popup that set the highlight.
                                LinearLayoutAlterado( Celula_TipoRefReceptiva.getLinearMain() );
                            }
                        });
        mList.addView(Celula_TipoRefReceptiva);

        // =============================================
        Celula_FolgaObjReceptivoMetros =  new View_Celula_Titulo_Summary
                (context, Config, nivel,      opProx_Nivel_0,
                        "Folga na FAIXA de conferência (metros)", "xxx", null);

        // "xxx" passed above is only the placeholder summary; the real text is set by the Refresh
        // call below.
        Celula_FolgaObjReceptivoMetros.setListener(new OnCelulaClickComumListener()
        {
            @Override
            public void onClick(int OptionalReference)
            {
                // The row is highlighted first, as soon as it is tapped, and only then is the
                // editor opened; the new value is written later, from the editor's callback.
                LinearLayoutAlterado(Celula_FolgaObjReceptivoMetros.getLinearMain());
                DialogFolgaObjReceptivoMetros(mContext, displayMetrics);
            }
        });

        // Must be taken before RefreshSummaryFolgaObjReceptivoMetros runs, since that method calls
        // setText on this field.
        mTextSummaryFolgaObjReceptivoMetros = Celula_FolgaObjReceptivoMetros.getSummaryText();
        // Replaces the "xxx" placeholder with text built from the bean's current value before the
        // row is shown.
        RefreshSummaryFolgaObjReceptivoMetros();

        mList.addView(Celula_FolgaObjReceptivoMetros);
        // =============================================


        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,            opProx_Nivel_0,
                        "Botão Captura Manual (mãozinha)",
                        "Botão Captura Manual (mãozinha)",
                        configBean.getOpCapturaMaozinhaClickOuLong().getIdx(),
                        EnumCapturaMaozinhaClickOuLong.getItems(),
                        EnumCapturaMaozinhaClickOuLong.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                // Unlike the first choice row, this one keeps no field and does
                                // not highlight its row; it only stores the enum.
                                configBeanTemp.setOpCapturaMaozinhaClickOuLong( // MONTA ENUMERADO
                                        EnumCapturaMaozinhaClickOuLong.fromIdx(Posicao_0) );
                            }
                        }));

        // =====================================================

        Celula_ReceptivaBeep =
                new View_Celula_CheckBox(context, Config, nivel, opProx_Nivel_1,
                        "Bipe quando ref ficar receptiva" ,
                        "", "",
                        configBean.isbReceptivaBeep(), new OnCelulaCheckListener()
                {
                    // The callback receives the state after the toggle, so the bean gets the value
                    // now shown and no inversion is needed.
                    @Override
                    public void onClickCheck(boolean bEstadoFinalChecked)
                    {
                       // Marca objeto de memória quando uma opção mudar
                       configBeanTemp.setbReceptivaBeep(bEstadoFinalChecked ) ;
                    }
                });
        // Added directly after construction so the rows keep the order written here.
        mList.addView(Celula_ReceptivaBeep);

        // =====================================================

        Celula_ConfEmCm =
                new View_Celula_CheckBox(context, Config, nivel, opProx_Nivel_0,
                        "Mostrar Erro em centímetro" ,
                        "", "",
                        configBean.isbConfEmCm(), new OnCelulaCheckListener()
                {
                    @Override
                    public void onClickCheck(boolean bEstadoFinalChecked)
                    {
                       // Marca objeto de memória quando uma opção mudar
                       configBeanTemp.setbConfEmCm(bEstadoFinalChecked ) ;
                    }
                });
        mList.addView(Celula_ConfEmCm);

        // =====================================================

        Celula_MostraRefID =
                new View_Celula_CheckBox(context, Config, nivel, opProx_Nivel_0,
                        "Mostra e Edita ID (num. único)" ,
                        "ID apresentado (somente conferência)", "",
                        configBean.isbMostraRefID(), new OnCelulaCheckListener()
                {
                    @Override
                    public void onClickCheck(boolean bEstadoFinalChecked)
                    {
                       // Marca objeto de memória quando uma opção mudar
                       configBeanTemp.setbMostraRefID(bEstadoFinalChecked ) ;
                    }
                });
        mList.addView(Celula_MostraRefID);

        // =====================================================

        Celula_MostraRefLatLon =
                new View_Celula_CheckBox(context, Config, nivel, opProx_Nivel_0,
                        "Mostra Lat,Lon na REF" ,
                        "", "",
                        configBean.isbMostraRefLatLon(), new OnCelulaCheckListener()
                {
                    @Override
                    public void onClickCheck(boolean bEstadoFinalChecked)
                    {
                       // Marca objeto de memória quando uma opção mudar
                       configBeanTemp.setbMostraRefLatLon(bEstadoFinalChecked ) ;
                    }
                });
        mList.addView(Celula_MostraRefLatLon);

        // =====================================================

        Celula_MostraDialogErrosConferencia =
                new View_Celula_CheckBox(context, Config, nivel, opProx_Nivel_0,
                        "Mostra Erros na conferência" ,
                        "", "",
                        configBean.isbMostraDialogErrosConferencia(), new OnCelulaCheckListener()
                {
                    @Override
                    public void onClickCheck(boolean bEstadoFinalChecked)
                    {
                       // Marca objeto de memória quando uma opção mudar
                       configBeanTemp.setbMostraDialogErrosConferencia(bEstadoFinalChecked ) ;
                    }
                });
        mList.addView(Celula_MostraDialogErrosConferencia);

        // =====================================================

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Sugestão na Média do Trc Anterior",
                        "Sugestão na Média do Trc Anterior",
                        configBean.getOpOrgMediaAnteriorSugerida().getIdx(),
                        EnumOrgMediaAnteriorSugerida.getItems(),
                        EnumOrgMediaAnteriorSugerida.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                // This row converts the position with fromInt, while the other
                                // choice rows use fromIdx; the initial selection still comes from
                                // getIdx().
                                configBeanTemp.setOpOrgMediaAnteriorSugerida( // MONTA ENUMERADO
                                        EnumOrgMediaAnteriorSugerida.fromInt(Posicao_0)) ;
                            }
                        }));

        // =====================================================

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "PMM+ usar qual velocidade",
                        "PMM+ usar qual velocidade",
                        configBean.getOpOrgPmmMaisQualVel().getIdx(),
                        EnumOrgPmmMaisQualVel.getItems(),
                        EnumOrgPmmMaisQualVel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpOrgPmmMaisQualVel( // MONTA ENUMERADO
                                        EnumOrgPmmMaisQualVel.fromIdx(Posicao_0)) ;
                            }
                        }));

        // =============================================
        View_Celula_Titulo_Summary Celula_QtdeColunaGridTulipa =  new View_Celula_Titulo_Summary
                (context, Config, opCfgNivel_0,      opProx_Nivel_0,
                        "Qtde de colunas no Seletor de Tulipa", "xxx", null);
        // This click opens the editor without highlighting the row, unlike the folga row.
        Celula_QtdeColunaGridTulipa.setListener(new OnCelulaClickComumListener()
        {
            @Override
            public void onClick(int OptionalReference)
            {
                DialogQtdeColunaGridTulipa(mContext, displayMetrics);
            }
        });
        // Assigned before RefreshSummaryQtdeColunaGridTulipa, which writes to it.
        mTextSummaryQtdeColunaGridTulipa = Celula_QtdeColunaGridTulipa.getSummaryText();
        RefreshSummaryQtdeColunaGridTulipa();
        mList.addView( Celula_QtdeColunaGridTulipa );
        // =============================================

        // =============================================
        View_Celula_Titulo_Summary Celula_QtdeColunaGridSigla =  new View_Celula_Titulo_Summary
                (context, Config, opCfgNivel_0,      opProx_Grupo_Cabec,
                        "Qtde de colunas no Seletor de Sigla", "xxx", null);
        Celula_QtdeColunaGridSigla.setListener(new OnCelulaClickComumListener()
        {
            @Override
            public void onClick(int OptionalReference)
            {
                DialogQtdeColunaGridSigla(mContext, displayMetrics);
            }
        });
        mTextSummaryQtdeColunaGridSigla = Celula_QtdeColunaGridSigla.getSummaryText();
        RefreshSummaryQtdeColunaGridSigla();
        mList.addView( Celula_QtdeColunaGridSigla );
        // =============================================

        mList.addView(new View_Celula_Titulo_Grupo( context, Config, "ATALHO PARA TELAS DE EDIÇÃO" )) ;

        // All the shortcut rows share EnumOrgMenuConfiguravel's items and summaries, so each click
        // or press-and-hold setting picks from the same list and stores its own bean field.
        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,             opProx_Nivel_0,
                        "Tulipa Click",
                        "Tulipa Click",
                        configBean.getOpFuncaoOrgTulipaClick().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgTulipaClick( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        // Press-and-hold variant of the row above; same option list, separate bean field.
        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,             opProx_Nivel_0,
                        "Tulipa Aperta e Segura",
                        "Tulipa Aperta e Segura",
                        configBean.getOpFuncaoOrgTulipaLong().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgTulipaLong( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,                 opProx_Nivel_0,
                        "Coluna Esquerda Cima (Cureca) Click",
                        "Coluna Esquerda Cima (Cureca) Click",
                        configBean.getOpFuncaoOrgEsqCimaCurecaClick().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgEsqCimaCurecaClick( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,                 opProx_Nivel_0,
                        "Col. Esq. Cima (Cureca) Aperta e Segura",
                        "Col. Esq. Cima (Cureca) Aperta e Segura",
                        configBean.getOpFuncaoOrgEsqCimaCurecaLong().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgEsqCimaCurecaLong( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Coluna Esquerda Baixo (Media) Click",
                        "Coluna Esquerda Baixo (Media) Click",
                        configBean.getOpFuncaoOrgEsqBaixoVelClick().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgEsqBaixoVelClick( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Col. Esq. Baixo (Media) Aperta e Segura",
                        "Col. Esq. Baixo (Media) Aperta e Segura",
                        configBean.getOpFuncaoOrgEsqBaixoVelLong().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgEsqBaixoVelLong( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Coluna Direita Cima (Obs) Click",
                        "Coluna Direita Cima (Obs) Click",
                        configBean.getOpFuncaoOrgDirCimaObsClick().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgDirCimaObsClick( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Col. Dir. Cima (Obs) Aperta e Segura",
                        "Col. Dir. Cima (Obs) Aperta e Segura",
                        configBean.getOpFuncaoOrgDirCimaObsLong().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgDirCimaObsLong( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        // The odometer and error rows use EnumOrgFuncoesErroConfHodomCapt, a different option list
        // from the other shortcuts, and pass opProx_Nivel_1.
        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,                  opProx_Nivel_1,
                        "Hodom Conferência Click",
                        "Hodom Conferência Click",
                        configBean.getOpFuncaoOrgHodomConfClick().getIdx(),
                        EnumOrgFuncoesErroConfHodomCapt.getItems(),
                        EnumOrgFuncoesErroConfHodomCapt.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgHodomConfClick( // MONTA ENUMERADO
                                        EnumOrgFuncoesErroConfHodomCapt.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,                  opProx_Nivel_1,
                        "Hodom Conferência Aperta e Segura",
                        "Hodom Conferência Aperta e Segura",
                        configBean.getOpFuncaoOrgHodomConfLong().getIdx(),
                        EnumOrgFuncoesErroConfHodomCapt.getItems(),
                        EnumOrgFuncoesErroConfHodomCapt.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgHodomConfLong( // MONTA ENUMERADO
                                        EnumOrgFuncoesErroConfHodomCapt.fromIdx(Posicao_0)) ;
                            }
                        }));

        // ====================================

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,                  opProx_Nivel_1,
                        "Erro Conferência Click",
                        "Erro Conferência Click",
                        configBean.getOpFuncaoOrgErroConfClick().getIdx(),
                        EnumOrgFuncoesErroConfHodomCapt.getItems(),
                        EnumOrgFuncoesErroConfHodomCapt.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgErroConfClick( // MONTA ENUMERADO
                                        EnumOrgFuncoesErroConfHodomCapt.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,                  opProx_Nivel_1,
                        "Erro Conferência Aperta e Segura",
                        "Erro Conferência Aperta e Segura",
                        configBean.getOpFuncaoOrgErroConfLong().getIdx(),
                        EnumOrgFuncoesErroConfHodomCapt.getItems(),
                        EnumOrgFuncoesErroConfHodomCapt.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgErroConfLong( // MONTA ENUMERADO
                                        EnumOrgFuncoesErroConfHodomCapt.fromIdx(Posicao_0)) ;
                            }
                        }));

        // ====================================

        mList.addView(new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Grupo_Cabec,
                        "Botão Menu na Ref (quadrado vermelho) Aperta e Segura",
                        "Botão Menu na Ref (quadrado vermelho) Aperta e Segura",
                        configBean.getOpFuncaoOrgMenuPopupRefLong().getIdx(),
                        EnumOrgMenuConfiguravel.getItems(),
                        EnumOrgMenuConfiguravel.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpFuncaoOrgMenuPopupRefLong( // MONTA ENUMERADO
                                        EnumOrgMenuConfiguravel.fromIdx(Posicao_0)) ;
                            }
                        }));

        mList.addView(new View_Celula_Titulo_Grupo( context, Config, "SEQUÊNCIA AUTO DE TELAS" )) ;

        // This checkbox is not kept in a field; its callback is the only place that reacts to it.
        mList.addView(new View_Celula_CheckBox(context, Config, nivel, opProx_Nivel_1,
                "Sequência automática de Telas" ,
                "Telas quando PMM+, REF+, PC+ ou LapCONF", "",
                configBean.isbSequenciaTelaAutoOrganizadorAtivada(), new OnCelulaCheckListener()
                {
                    @Override
                    public void onClickCheck(boolean bEstadoFinalChecked)
                    {
                        // Marca objeto de memória quando uma opção mudar
                        configBeanTemp.setbSequenciaTelaAutoOrganizadorAtivada(bEstadoFinalChecked);

                        // Runs after the bean is updated, because the visibility pass reads
                        // isbSequenciaTelaAutoOrganizadorAtivada from the bean; reversing the
                        // order would show the previous state.
                        Lista_Atualiza_Visibility_FromModoTrabalho(); // CHAMA ENABLES
                    }
                }));

        // Step rows are kept in fields so the visibility pass can hide them while the auto
        // sequence is off; each stores its own bean field from EnumOrgPassoTela.
        Celula_TelaPasso01  =  new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Tela Passo 01",
                        "Tela Passo 01",
                        configBean.getOpTelaPasso01().getIdx(),
                        EnumOrgPassoTela.getItems(),
                        EnumOrgPassoTela.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpTelaPasso01( // MONTA ENUMERADO
                                        EnumOrgPassoTela.fromIdx(Posicao_0)) ;
                            }
                        });
        mList.addView(Celula_TelaPasso01);

        // ====================================

        Celula_TelaPasso02  =  new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Tela Passo 02",
                        "Tela Passo 02",
                        configBean.getOpTelaPasso02().getIdx(),
                        EnumOrgPassoTela.getItems(),
                        EnumOrgPassoTela.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpTelaPasso02( // MONTA ENUMERADO
                                        EnumOrgPassoTela.fromIdx(Posicao_0)) ;
                            }
                        });
        mList.addView(Celula_TelaPasso02);

        // ====================================

        Celula_TelaPasso03  =  new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Tela Passo 03",
                        "Tela Passo 03",
                        configBean.getOpTelaPasso03().getIdx(),
                        EnumOrgPassoTela.getItems(),
                        EnumOrgPassoTela.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpTelaPasso03( // MONTA ENUMERADO
                                        EnumOrgPassoTela.fromIdx(Posicao_0)) ;
                            }
                        });
        mList.addView(Celula_TelaPasso03);

        // ====================================

        Celula_TelaPasso04  =  new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Nivel_0,
                        "Tela Passo 04",
                        "Tela Passo 04",
                        configBean.getOpTelaPasso04().getIdx(),
                        EnumOrgPassoTela.getItems(),
                        EnumOrgPassoTela.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpTelaPasso04( // MONTA ENUMERADO
                                        EnumOrgPassoTela.fromIdx(Posicao_0)) ;
                            }
                        });
        mList.addView(Celula_TelaPasso04);

        // ====================================

        Celula_TelaPasso05  =  new View_Celula_Item_Escolha
                (context, Config, nivel,              opProx_Grupo_Cabec,
                        "Tela Passo 05",
                        "Tela Passo 05",
                        configBean.getOpTelaPasso05().getIdx(),
                        EnumOrgPassoTela.getItems(),
                        EnumOrgPassoTela.getItemsSummary(),
                        null,
                        new OnCelulaItemEscolhaListener() {
                            @Override
                            public void onSingleChoice(int Posicao_0)
                            {
                                configBeanTemp.setOpTelaPasso05( // MONTA ENUMERADO
                                        EnumOrgPassoTela.fromIdx(Posicao_0)) ;
                            }
                        });
        // Step 05 closes the group with opProx_Grupo_Cabec, and the CORES header follows.
        mList.addView(Celula_TelaPasso05);


        // ===================================================


        // =============================================
        // CORES
        // =============================================

        mList.addView(new View_Celula_Titulo_Grupo( context, Config, "CORES" )) ;

        // The colour callback passes the chosen colour as OptionalReference, and it is stored
        // unchanged as an int in the bean.
        Celula_CorObjReceptivo =
                new View_Celula_Seletor_Cor(
                        true,
                        context, Config,  displayMetrics,
                        nivel,            opProx_Nivel_0,
                        "Linha Receptiva",
                        "Linha que recebe Lap Conferência",
                        espessuraPx,  configBean.getiCorRefReceptiva(),
                        CTE_PALETA_SOLIDA_CORES_CLARAS, // paleta clara
                        new OnCelulaClickComumListener()
                        {
                            @Override
                            public void onClick(int OptionalReference)
                            {
                                // No summary or highlight update happens here; the bean simply
                                // receives the new colour.
                                configBeanTemp.setiCorRefReceptiva(
                                        OptionalReference
                                );
                            }
                        });

        mList.addView(Celula_CorObjReceptivo);

        // Same palette and thickness as the receptive line row; only the title, initial colour and
        // bean field differ.
        Celula_CorObjConferido =
                new View_Celula_Seletor_Cor(
                        true,
                        context, Config,  displayMetrics,
                        nivel,            opProx_Nivel_0,
                        "Linha já Conferida", "", espessuraPx,
                        configBean.getiCorObjConferido(),
                        CTE_PALETA_SOLIDA_CORES_CLARAS,
                        new OnCelulaClickComumListener() {
                            @Override
                            public void onClick(int OptionalReference)
                            {
                                configBeanTemp.setiCorObjConferido(
                                        OptionalReference
                                );
                            }
                        });

        mList.addView(Celula_CorObjConferido);

        // ---------------------------------------------

        Celula_CorPMM =
                new View_Celula_Seletor_Cor(
                        true,
                        context, Config,  displayMetrics,
                        nivel,            opProx_Nivel_0,
                        "PMM (pto mudança de média)", "", espessuraPx,
                        configBean.getiCorPMM(),
                        CTE_PALETA_SOLIDA_CORES_CLARAS, // paleta clara
                        new OnCelulaClickComumListener()
                        {
                            @Override
                            public void onClick(int OptionalReference)
                            {
                                // Stores the picked PMM colour directly into the caller's bean.
                                configBeanTemp.setiCorPMM(
                                        OptionalReference
                                );
                            }
                        });

        mList.addView(Celula_CorPMM);

        // Last colour row; like the others it starts from the bean's stored colour.
        Celula_CorPC =
                new View_Celula_Seletor_Cor(
                        true,
                        context, Config,   displayMetrics,
                        nivel,             opProx_Nivel_0,
                        "PC (posto de cronometragem)", "", espessuraPx,
                        configBean.getiCorPC(),
                        CTE_PALETA_SOLIDA_CORES_CLARAS,
                        new OnCelulaClickComumListener()
                        {
                            @Override
                            public void onClick(int OptionalReference)
                            {
                                // The colour int from the picker goes straight into the bean
                                // without checks.
                                configBeanTemp.setiCorPC(OptionalReference);
                            }
                        });

        // After this last row comes the visibility pass, which must run only after all five step
        // rows exist, since it calls setVisibility on each.
        mList.addView(Celula_CorPC);

        // ===================================================

        Lista_Atualiza_Visibility_FromModoTrabalho(); // CHAMA ENABLES : tem interno dependente

    }

    // -----------------------------------------------------------------------------------------------------------------------

    public void show()
    {
        // The window is already focusable from its constructor; setting it again together with
        // focusable-in-touch-mode lets the content view receive key events.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        // Each call to show() installs a new listener on the content view, replacing the previous
        // one.
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent evt) {
                // Only the first key-down of the back key counts; repeats and key-up events fall
                // through and return false, so the popup is dismissed once per press.
                if (keyCode == KeyEvent.KEYCODE_BACK && evt.getRepeatCount() == 0
                        && evt.getAction() == KeyEvent.ACTION_DOWN) {
                    Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // NO_GRAVITY with offsets 0,0 places the full-size window at the top-left corner.
        popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    // -----------------------------------------------------------------------------------------------------------------------

    private View inflate(int layout, int res)
    {
        // Inflated with a null root, so layout parameters on the XML root are not applied; the
        // PopupWindow sets the size instead.
        return inflater.inflate(layout, null);
    }

    /**
     * Moves the highlight: the previous row goes back to the default colour and the new one gets
     * the "last changed" colour. Clicking A then B leaves only B highlighted; clicking A twice
     * resets it and sets it again, so A stays highlighted.
     */
    public void LinearLayoutAlterado( LinearLayout pLinearAlterado )
    {
        // Null on the first call, when no row has been highlighted yet.
        if( LinearLayoutUltimoClicado != null ) // zera ultimo
        {
            // Linear ÚLTIMO CLICADO
            LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());
        }

        // Linear ALTERADO
        pLinearAlterado.setBackgroundColor(Config.getCorFundo_UltimoAlterado());

        // Remembered so the next call can reset this row's colour.
        LinearLayoutUltimoClicado = pLinearAlterado ;

    }
    // ---------------------------------------------------------------------------------------------------------------------------
    private void DialogQtdeColunaGridTulipa(Context contexto, DisplayMetrics displayMetrics)
    {
       // Reads the value from configBeanTemp, not the original parameter, although both refer to
       // the same object; the editor opens on the value last stored.
       int iValorAtual = configBeanTemp.getiCorQtdeColunaGridTulipa() ;

       // The editor object is not kept; its only link back to this popup is the callback, which
       // supplies the new integer.
       new Popup_Config_Editor_Utils
                       (
                               mContext,
                               displayMetrics,
                               etdCustomConfig,
                               "Qtde coluna Seletor Tulipa",
                               iValorAtual, "99",
                               new OnCelulaClickComumListener()
                               {
                                   @Override
                                   public void onClick(int OptionalReference)
                                   {
                                       // recebe o novo valor
                                       configBeanTemp.setiCorQtdeColunaGridTulipa(OptionalReference) ;
                                       // Must come after the setter, since the summary is rebuilt
                                       // from the bean; otherwise it would show the old count.
                                       RefreshSummaryQtdeColunaGridTulipa();
                                   }
                               }
                       );
    }

    // -------------------------------------------

    public void RefreshSummaryQtdeColunaGridTulipa() // chama qdo ok e abre
    {
        // ATUALIZA SUMMARY
        String mSummary = "Grade do seletor de tulipas com "
                + configBeanTemp.getiCorQtdeColunaGridTulipa()
                + " colunas" ;

        // Text is built from the bean each time; with a stored value of 4 it reads "Grade do
        // seletor de tulipas com 4 colunas". Called once when the row is built and again after
        // each edit.
        mTextSummaryQtdeColunaGridTulipa.setText( mSummary );
    }
    // ---------------------------------------------------------------------------------------------------------------------------
    private void DialogQtdeColunaGridSigla(Context contexto, DisplayMetrics displayMetrics)
    {
       // Same flow as the tulipa dialog, using the sigla column-count field.
       int iValorAtual = configBeanTemp.getiCorQtdeColunaGridSigla() ;

       // Result comes back only through the callback below; nothing is read from the editor
       // afterwards.
       new Popup_Config_Editor_Utils
                       (
                               mContext,
                               displayMetrics,
                               etdCustomConfig,
                               "Qtde coluna Seletor Sigla",
                               iValorAtual, "99",
                               new OnCelulaClickComumListener()
                               {
                                   @Override
                                   public void onClick(int OptionalReference)
                                   {
                                       // recebe o novo valor
                                       configBeanTemp.setiCorQtdeColunaGridSigla(OptionalReference) ;
                                       // Refresh after the setter so the summary reflects the
                                       // value just entered.
                                       RefreshSummaryQtdeColunaGridSigla();
                                   }
                               }
                       );
    }

    // -------------------------------------------

    public void RefreshSummaryQtdeColunaGridSigla() // chama qdo ok e abre
    {
        // ATUALIZA SUMMARY
        String mSummary = "Grade do seletor de Siglas com "
                + configBeanTemp.getiCorQtdeColunaGridSigla()
                + " colunas" ;

        // Requires mTextSummaryQtdeColunaGridSigla to be set, which the constructor does before
        // its first call.
        mTextSummaryQtdeColunaGridSigla.setText( mSummary );
    }

    // -------------------------------------------------
    // -------------------------------------------------
    // -------------------------------------------------
    // -------------------------------------------------
    public void Lista_Atualiza_Visibility_FromModoTrabalho()
    {
        // VOLTA OS GONES

        for (TRegItemCfg mItem : mListGONE_HodomGPS )
        {
            // First restores every listed item to VISIBLE, so items hidden by an earlier pass can
            // come back when the mode changes.
            mItem.getEsteLinearLayout().setVisibility(View.VISIBLE); // retorno
        }

        // ATUALIZA OS DEPENDENTES

        Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();

        // POE GONE NO ITEM QUE NAO FUNCIONA OU ESTÁ DESLIGADO PRO MODO DE TRABALHO

        for (TRegItemCfg mItem : mListGONE_HodomGPS )
        {
            // Each item carries a bit set of the work modes in which it applies.
            long ModoAtivoI = mItem.getTipoLinear().getlBitModosAtivos()  ;

            // Kept visible when its bits share any bit with the current mode's mask; with bits
            // 0b0101 and mask 0b0100 the AND is 4, so it stays, while with mask 0b0010 the AND is
            // 0 and it is hidden.
            if ( (ModoAtivoI & configBeanTemp.getOpModoTrabalho().getlMaskBit()) > 0 )
                continue ; // ATUAL COMPATIVEL

            // GONE, not INVISIBLE, so the hidden row takes no space in the list.
            mItem.getEsteLinearLayout().setVisibility(View.GONE);

        }

        // Runs last, after both the dependent and the mode-based visibility steps.
        Lista_Atualiza_Visibility_MenusTipoTela();
    }
    /**
     * Meant to be run only from Lista_Atualiza_Visibility_FromModoTrabalho, where it sits between
     * restoring and hiding the listed items; it assumes all five step rows have been built.
     */
    private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO()
    {

        // Visivel turns the auto-sequence flag into the value passed to setVisibility; all five
        // step rows use the same flag, so they are shown or hidden together.
        Celula_TelaPasso01.setVisibility( Visivel( configBeanTemp.isbSequenciaTelaAutoOrganizadorAtivada() ) );
        Celula_TelaPasso02.setVisibility( Visivel( configBeanTemp.isbSequenciaTelaAutoOrganizadorAtivada() ) );
        Celula_TelaPasso03.setVisibility( Visivel( configBeanTemp.isbSequenciaTelaAutoOrganizadorAtivada() ) );
        Celula_TelaPasso04.setVisibility( Visivel( configBeanTemp.isbSequenciaTelaAutoOrganizadorAtivada() ) );
        Celula_TelaPasso05.setVisibility( Visivel( configBeanTemp.isbSequenciaTelaAutoOrganizadorAtivada() ) );

    }

    /**
     * Called when the row is built and after each edit; with a stored tolerance of 15 the text
     * ends "à menos de 15 m".
     */
    public void RefreshSummaryFolgaObjReceptivoMetros() // chama qdo ok e abre
    {
        // ATUALIZA SUMMARY
        String mSummary = "Referência recebe hodômetro capturado se estiver" +
                " à menos de " + configBeanTemp.getiFolgaObjReceptivoMetros()
                + " m" ;

        // Overwrites the "xxx" placeholder on the first call.
        mTextSummaryFolgaObjReceptivoMetros.setText( mSummary );
    }

    /**
     * The contexto parameter is not read; the editor is created with the mContext field.
     */
    private void DialogFolgaObjReceptivoMetros(Context contexto, DisplayMetrics displayMetrics)
    {
       // Value read just before the editor opens, so it is always the latest value stored in the
       // bean.
       int iValorAtual   = configBeanTemp.getiFolgaObjReceptivoMetros() ;

       // The editor takes the current value, a string argument and the shared DlgEdtCustom; the
       // new value arrives in the callback below.
       new Popup_Config_Editor_Utils
               (
               mContext,
               displayMetrics,
               etdCustomConfig,
               "Folga Faixa Conferência (m)",
               iValorAtual, "999",
               new OnCelulaClickComumListener()  // RETORNO AO SAIR
               {
                  @Override
                  public void onClick(int OptionalReference)
                  {
                      // recebe o novo valor
                      configBeanTemp.setiFolgaObjReceptivoMetros( OptionalReference );
                      // Follows the setter so the summary shows the value just entered.
                      RefreshSummaryFolgaObjReceptivoMetros();
                  }
               }
           );
    }

    /**
     * Called as the final step of every Lista_Atualiza_Visibility_FromModoTrabalho pass, so
     * anything it changes is applied after the mode-based hiding.
     */
    public void Lista_Atualiza_Visibility_MenusTipoTela()
    {
    }

}
