/*
 * Builds a full-screen popup for editing road book display settings, storing each edit in the
 * PreferencesBean the caller passes in. The constructor inflates a generic popup layout and fills
 * its header. It then adds one cell per option to a vertical container, grouped under title rows.
 * Each cell's callback writes its value straight into configBeanTemp; some callbacks also
 * recompute which cells are visible or highlight the changed row. Percentages are edited in a
 * DlgSlider from 0 to 100, other numbers in a Popup_Config_Editor_Utils editor, and the matching
 * summary text is then rebuilt from the bean. The object must be fully constructed before show()
 * is called, and dismissal only notifies the optional external listener.
 */
package br.com.talverel.PopupConfig;

import static br.com.talverel.appTotemBase.config.EnumTipoProximoItem.opProx_Grupo_Cabec;
import static br.com.talverel.appTotemBase.config.EnumTipoProximoItem.opProx_Nivel_0;
import static br.com.talverel.appTotemBase.constante.EnumConfigNivel.opCfgNivel_0;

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
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.colorpicker.builder.EnumPaletaDialogoCor;
import br.com.talverel.cteIniFile.EnumDivVidroRBNaveg;
import br.com.talverel.cteIniFile.EnumEstouAquiLongOuClick;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.cteIniFile.EnumLayoutTela;
import br.com.talverel.cteIniFile.EnumLinhaRefDaVez;
import br.com.talverel.cteIniFile.EnumProgBarKmRegressivo;
import br.com.talverel.cteIniFile.EnumSentidoSeletorRef;
import br.com.talverel.libEditorGenerico.DlgEdtCustom;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogslider.DlgSlider;
import br.com.talverel.libdialogslider.OnDlgSliderListener;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.PxDpUtil;

/**
 * Keeps every cell it creates in a field, so the visibility method and the summary refresh methods
 * can reach them after the constructor has finished.
 */
public class Popup_Config_RB_Geral {
    /**
     * Context used to get the inflater and to build every cell, slider and editor popup.
     */
    private final Context mContext;
    private LayoutInflater inflater;

    /**
     * Built from the context before any cell is created and passed to each of them; it also
     * supplies the default and last-changed row background colors and formats the header.
     */
    private ConfigUtilNovo Config;

    // Toda calibracao deste popup tem como base um display,
    // variavel abaixo guarda este display
    final DisplayMetrics displayMetrics;

    /**
     * Sized in the constructor to the width and height of displayMetrics; a header click, the back
     * key or any other dismiss path ends up in its dismiss listener.
     */
    private PopupWindow popupWindow;
    /**
     * Root view inflated from popup_config_generico; every findViewById lookup goes through it,
     * and show() uses it as the anchor for showAtLocation.
     */
    private View popUpLayout;
    /**
     * May be null; it is read only inside the dismiss listener, which checks for null first.
     */
    private final OnPopupConfigGenericoListener listenerExterno;

    // -------------------------------------------------------------------
    public LinearLayout LinearLayoutUltimoClicado;

    // Bean temporario com as opcoes editadas neste popup
    private PreferencesBean configBeanTemp;

    /**
     * Kept as a field because its own selection callback needs getLinearMain() to highlight the
     * row.
     */
    private View_Celula_Item_Escolha Celula_LinhaRefDaVez;

    /**
     * Slider cell for a 0 to 100 percentage; its summary shows the stored value followed by a
     * percent sign.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRB_ModoEstouAqui;
    /**
     * Summary view of the cell above; both the slider's OK handler and the click handler rewrite
     * it.
     */
    private TextView mTextSummaryPercRB_ModoEstouAqui;

    /**
     * Choice cell whose callback also reruns the visibility update.
     */
    private View_Celula_Item_Escolha Celula_EstouAquiLongOuClick;

    // Transicao
    private View_Celula_Titulo_Summary Celula_TransicaoAfastamento = null;
    /**
     * Built only when the Trux-only flavor check is false; otherwise it stays null.
     */
    private View_Celula_Titulo_Summary Celula_TransicaoTempoMaximoCent = null;
    /**
     * Built only outside the Trux-only flavor, like the other transition cells.
     */
    private View_Celula_Titulo_Summary Celula_RefTransicaoDistMinimaParaProxRef = null;

    /**
     * Shown only when getOpEstouAquiTipoVisual_FIXO() reports a colored border.
     */
    private View_Celula_Seletor_Cor Celula_CorBordaTulipaEstouAqui = null;
    /**
     * Shown only when getOpEstouAquiTipoVisual_FIXO() reports a painted background.
     */
    private View_Celula_Seletor_Cor Celula_CorFundoRefEstouAqui = null;
    /**
     * The visibility method never touches this cell, so it stays visible.
     */
    private View_Celula_Seletor_Cor Celula_CorBordaFundoGeralEstouAqui = null;

    /**
     * Visibility follows the border flag of getOpPonteiroTipoVisual_FIXO().
     */
    private View_Celula_Seletor_Cor Celula_CorBordaTulipaPonteiro = null;
    /**
     * Visibility follows the painted-background flag of getOpPonteiroTipoVisual_FIXO().
     */
    private View_Celula_Seletor_Cor Celula_CorFundoRefPonteiro = null;

    /**
     * Stays null when FlavorUtils.isSoftNavTotem_ParaSomente_Trux() is true; outside the
     * constructor only its own callback reads it.
     */
    private View_Celula_Item_Escolha Celula_ProgBarKmRegressivo = null;

    /**
     * Visible only when the screen layout is not CTE_LYT_TELA_CUSTOM_USER; its value picks between
     * the vertical and horizontal percentage groups.
     */
    private View_Celula_Item_Escolha Celula_DivVidroRBNaveg_OrientacaoPosicao = null;

    /**
     * Choice cell in the Estou Aqui group; its callback reruns the visibility update.
     */
    private View_Celula_Item_Escolha Celula_ExitAutoEstouAqui = null;
    /**
     * Choice cell whose callback reruns the visibility update.
     */
    private View_Celula_Item_Escolha Celula_SentidoSeletorRef = null;

    /**
     * First of four vertical-orientation percentage cells; all four are hidden unless the division
     * option reports vertical orientation, or the layout is custom.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRB_OrientacaoVert = null;
    private TextView mTextSummaryPercRB_OrientacaoVert;

    /**
     * Vertical general margin; hidden under the custom user layout.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert = null;
    private TextView mTextSummaryPercRBMargemGeral_OrientacaoVert;

    /**
     * Vertical past-reference reduction; this one also stays visible under the custom user layout.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert = null;
    private TextView mTextSummaryPercRBReducaoRefPassada_OrientacaoVert;

    /**
     * Vertical future-reference reduction; also visible under the custom user layout.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert = null;
    private TextView mTextSummaryPercRBMargemParcial_OrientacaoVert;

    /**
     * First of four horizontal-orientation cells; they appear only outside the custom layout and
     * when the division option is not vertical.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRB_OrientacaoHor = null;
    private TextView mTextSummaryPercRB_OrientacaoHor;

    /**
     * Horizontal general margin cell, shown together with the other three horizontal cells.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor = null;
    private TextView mTextSummaryPercRBMargemGeral_OrientacaoHor;

    /**
     * Horizontal past-reference reduction cell.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor = null;
    private TextView mTextSummaryPercRBReducaoRefPassada_OrientacaoHor;

    /**
     * Horizontal future-reference reduction cell.
     */
    private View_Celula_Titulo_Summary Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor = null;
    private TextView mTextSummaryPercRBMargemParcial_OrientacaoHor;

    /**
     * These three transition summary views stay null in the Trux-only flavor, because their cells
     * are not built there.
     */
    private TextView mTextSummaryTransicaoAfastamento;
    private TextView mTextSummaryTransicaoTempoMaximoCent;
    private TextView mTextSummaryRefTransicaoDistMinimaParaProxRef;
    // -------------------------------------------------------------------
    private View_Celula_Titulo_Summary Celula_KmValueInicialProgBarKmRegressivo = null;
    /**
     * Summary view for the distance before the reference; rewritten by
     * RefreshSummaryiKmValueInicialProgBarKmRegressivo.
     */
    private TextView mTextSummaryKmValueInicialProgBarKmRegressivo;

    /**
     * Shown and hidden together with the Km value cell, depending on whether the regressive bar
     * option is CTE_PROGBAR_KMREGRESS_NAOMOSTRAR.
     */
    private View_Celula_Seletor_Cor Celula_CorProgBarKmRegressivox = null;

    // -------------------------------------------------------------------
    private View_Celula_Titulo_Summary Celula_DistanciaDashBoard_x10_MM;
    /**
     * Summary view for the dashboard height; the stored value is in tenths of a millimetre, as the
     * x10_MM suffix and the "99.9" editor mask show.
     */
    private TextView mTextSummaryDistaDashboard_x10_MM;

    /**
     * Each group has a checkbox and a color cell; neither one highlights the row or changes
     * visibility, they only write to the bean.
     */
    private View_Celula_CheckBox Celula_Grupo_A_Ocultavel;
    private View_Celula_Seletor_Cor Celula_CorFundoGrupoA;
    private View_Celula_CheckBox Celula_Grupo_B_Ocultavel;
    private View_Celula_Seletor_Cor Celula_CorFundoGrupoB;
    private View_Celula_CheckBox Celula_Grupo_C_Ocultavel;
    private View_Celula_Seletor_Cor Celula_CorFundoGrupoC;

    /**
     * Editor configuration passed to every Popup_Config_Editor_Utils opened from this popup.
     */
    private final DlgEdtCustom etdCustomConfig;
    // --------------------------------------------------------------------------------------

    public Popup_Config_RB_Geral(final Context mContext, String strTituloAba, Bitmap Imagem,
                                 final DlgEdtCustom etdCustomConfig, PreferencesBean configBeanTemp,
                                 OnPopupConfigGenericoListener listenerExterno) {
        // Kept in a field because slider and editor callbacks created later reference it.
        this.mContext = mContext;
        // Read before popupWindow is built, because the window takes its width and height from
        // these metrics.
        this.displayMetrics = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);
        this.etdCustomConfig = etdCustomConfig;

        // Must be assigned before the inflate call on the next line, which reads this field.
        inflater = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Faco a troca de layout para o definido em popup_config_generico
        popUpLayout = inflate(R.layout.popup_config_generico, R.id.popup_window_root);

        this.listenerExterno = listenerExterno;

        // Created before the popup and the cells, since every cell constructor and the header
        // formatting receive it.
        Config = new ConfigUtilNovo(mContext);
        // The last argument makes the window focusable, which the back-key handling in show()
        // relies on to receive key events.
        popupWindow = new PopupWindow(popUpLayout, displayMetrics.widthPixels,
                displayMetrics.heightPixels, true);
        // Runs on every dismissal, whether from the header click, the back key or elsewhere; its
        // only job is to notify the external listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A null listener is allowed; in that case dismissal has no external effect.
                if (listenerExterno == null) {
                    return;
                }
                listenerExterno.onDismis();
            }
        });

        // --------------------------------------------------------
        // *** CABECALHO ***
        this.configBeanTemp = configBeanTemp;

        // Title margin in pixels: 23 mm converted to pixels along x, then scaled down. For
        // example, at 10 px per mm that is 230 px, and 230 × 0.30 = 69 px.
        float iMargem = PxDpUtil.convertMMToPx(23, mContext).x;
        // Reduzindo o tamanho original por estarmos utilizando pixels
        iMargem = iMargem * 0.30F; // Reducao
        // The cast drops the fraction, so 69.9 becomes 69; this value is passed to every color
        // cell.
        int iMargemTitulo = (int) iMargem;

        // --------------------------------------------------------
        // Imagens e titulo do cabecalho
        ImageView imageViewEsq = popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
        ImageView imageViewCentro = popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
        TextView textViewTitulo = popUpLayout.findViewById(R.id.popup_window_Titulo);

        Bitmap BitMapBranca;
        // The fixed white back-arrow image for the left side of the header.
        BitMapBranca = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.img_cfg_left_arrow_back_popup_branco);

        imageViewEsq.setImageBitmap(BitMapBranca);
        textViewTitulo.setText(strTituloAba);

        // When no image is supplied, the center ImageView keeps whatever the layout defines.
        if (Imagem != null)
            imageViewCentro.setImageBitmap(Imagem);

        // Clique no cabecalho fecha o popup
        LinearLayout Cabecalho_Linear = popUpLayout.findViewById(R.id.popup_window_linear_parte_texto);
        // The whole text area of the header acts as a close button: it plays the common key sound
        // and dismisses, which in turn fires the dismiss listener.
        Cabecalho_Linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sound plays before dismiss, so it is heard even though the window closes
                // right away.
                Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
                // Finalizando apos um click
                popupWindow.dismiss();
            }
        });

        // Runs after the images and title are set, so the formatting applies to the final content.
        Config.FormatImagemTituloPopup(imageViewEsq, imageViewCentro, textViewTitulo);
        Config.FormatTituloPopupLinearLayout(Cabecalho_Linear);

        // *** CELULAS ***
        // --------------------------------------------------------
        // Lista
        LinearLayout containerListaCelulas = popUpLayout.findViewById(R.id.popup_window_container);
        // garantindo a limpeza antes de adicionar items aa lista
        containerListaCelulas.removeAllViews();

        // --------------------------------------------------------
        // GERAL

        // Linha da Ref da VEZ
        Celula_LinhaRefDaVez = new View_Celula_Item_Escolha(mContext, Config, opCfgNivel_0,
                opProx_Grupo_Cabec, "Linha da Refer\u00eancia DA VEZ", "Linha da Ref. DA VEZ",
                configBeanTemp.getOpLinhaRefDaVez().getIdx(), EnumLinhaRefDaVez.getItems(),
                EnumLinhaRefDaVez.getItemsSummary(), null,
                new OnCelulaItemEscolhaListener() {
                    // The cell starts on getIdx() of the stored enum and reports the chosen
                    // position as which. That position is turned back into an enum by fromIdx, so
                    // getItems order must match the fromIdx mapping.
                    @Override
                    public void onSingleChoice(int which) {
                        // Only the temporary bean changes here; nothing else is written.
                        configBeanTemp.setOpLinhaRefDaVez(EnumLinhaRefDaVez.fromIdx(which));

                        // Atualizando cor de ultima selecao
                        LinearLayoutAlterado(Celula_LinhaRefDaVez.getLinearMain());
                    }
                });

        // Adicionando na lista
        containerListaCelulas.addView(Celula_LinhaRefDaVez);

        // -----------------------------------
        // MODO ESTOU AQUI
        containerListaCelulas.addView(new View_Celula_Titulo_Grupo(mContext, Config, "MODO ESTOU AQUI"));

        // Celula_ExitAutoEstouAqui
        Celula_ExitAutoEstouAqui = new View_Celula_Item_Escolha(mContext, Config, opCfgNivel_0,
                opProx_Nivel_0, "Voltar para Navega\u00e7\u00e3o (travar Road Book)", "Voltar para Navega\u00e7\u00e3o",
                configBeanTemp.getOpExitAutoEstouAqui().getIdx(), EnumExitAutoEstouAqui.getItems(),
                EnumExitAutoEstouAqui.getItemsSummary(), null,
                new OnCelulaItemEscolhaListener() {
                    // Stores the choice, reruns the visibility update, then highlights this row.
                    @Override
                    public void onSingleChoice(int which) {
                        // Converted through fromIdx, the same way as the other choice cells.
                        configBeanTemp.setOpExitAutoEstouAqui(EnumExitAutoEstouAqui.fromIdx(which));

                        // Recomputes the visibility of dependent cells from the whole bean, not
                        // only from this option.
                        Lista_Atualiza_Visibility_FromModoTrabalho();
                        // Atualizando cor de ultima selecao
                        LinearLayoutAlterado(Celula_ExitAutoEstouAqui.getLinearMain());
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_ExitAutoEstouAqui);

        // Reducao Ref Modo Estou Aqui
        Celula_Perc_0_100_PercRB_ModoEstouAqui = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
                "Redu\u00e7\u00e3o Ref Modo Estou Aqui", "x-seta-depois-x", null);

        // The listener is set before mTextSummaryPercRB_ModoEstouAqui is assigned below; this
        // works because the field is read only when the cell is tapped.
        Celula_Perc_0_100_PercRB_ModoEstouAqui.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                // Opens a slider with the title, the caption, the current bean value, the "999"
                // mask and the 0 to 100 range.
                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref Modo Estou Aqui",
                        "Redu\u00e7\u00e3o Ref Modo Estou Aqui", configBeanTemp.getiPerc_0_100_PercRB_ModoEstouAqui(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            // Cancel leaves the bean and the summary unchanged.
                            public void onCancel() {
                            }

                            // Only OK writes the bean; the value is stored first, then read back
                            // to build the summary, for example 40 becomes "40%".
                            public void onOk(int NovoValor) {
                                // Written to configBeanTemp only; this popup never saves it
                                // anywhere else.
                                configBeanTemp.setiPerc_0_100_PercRB_ModoEstouAqui(NovoValor);
                                String Summary = configBeanTemp.getiPerc_0_100_PercRB_ModoEstouAqui() +
                                        "%";
                                mTextSummaryPercRB_ModoEstouAqui.setText(Summary);

                            }

                            // Dragging and the plus and minus keys are ignored here, so
                            // intermediate slider positions never reach the bean.
                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Called right after the slider is built; the summary is then rewritten from the
                // bean's current value.
                dlgSlider.DummyFunction();
                // Uses whatever the bean holds at this moment; the onOk handler rewrites the
                // summary again once a new value is stored.
                String Summary = configBeanTemp.getiPerc_0_100_PercRB_ModoEstouAqui() +
                        "%";
                mTextSummaryPercRB_ModoEstouAqui.setText(Summary);
            }
        });

        // Assigned only here, after the cell exists, and before the first summary text is set.
        mTextSummaryPercRB_ModoEstouAqui = Celula_Perc_0_100_PercRB_ModoEstouAqui.getSummaryText();
        String Summary = configBeanTemp.getiPerc_0_100_PercRB_ModoEstouAqui() +
                "%";
        // Initial summary from the passed bean, for example 25 gives "25%".
        mTextSummaryPercRB_ModoEstouAqui.setText(Summary);

        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRB_ModoEstouAqui);

        // Celula_EstouAquiLongOuClick
        Celula_EstouAquiLongOuClick = new View_Celula_Item_Escolha(mContext, Config, opCfgNivel_0,
                opProx_Nivel_0, "Bot\u00e3o [ Estou AQUI ]", "Bot\u00e3o [ Estou AQUI ]",
                configBeanTemp.getOpEstouAquiLongOuClick().getIdx(),
                EnumEstouAquiLongOuClick.getItems(), EnumEstouAquiLongOuClick.getItemsSummary(), null,
                new OnCelulaItemEscolhaListener() {
                    // Same pattern as the other choice cells: convert, store, recompute
                    // visibility, highlight.
                    @Override
                    public void onSingleChoice(int which) {
                        // Stores how the Estou Aqui button is triggered, as chosen from
                        // EnumEstouAquiLongOuClick.
                        configBeanTemp.setOpEstouAquiLongOuClick(EnumEstouAquiLongOuClick.fromIdx(which));

                        // Recomputes visibility before highlighting, so the highlight lands on a
                        // row that is already laid out.
                        Lista_Atualiza_Visibility_FromModoTrabalho();
                        // Atualizando cor de ultima selecao
                        LinearLayoutAlterado(Celula_EstouAquiLongOuClick.getLinearMain());
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_EstouAquiLongOuClick);

        // Celula_CorBordaFundoGeralEstouAqui
        Celula_CorBordaFundoGeralEstouAqui = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Nivel_0,
                "Borda na Ref inteira no [ Estou Aqui ]", "",
                iMargemTitulo,
                this.configBeanTemp.getiCorBordaFundoGeralEstouAqui(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Color cells store the int they report directly, without highlighting the row
                    // or changing visibility.
                    @Override
                    public void onClick(int Position) {
                        // Written into the temporary bean only.
                        configBeanTemp.setiCorBordaFundoGeralEstouAqui(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorBordaFundoGeralEstouAqui);


        // Celula_CorBordaTulipaEstouAqui
        Celula_CorBordaTulipaEstouAqui = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Grupo_Cabec,
                "Borda na tulipa no [ Estou Aqui ]", "",
                iMargemTitulo,
                this.configBeanTemp.getiCorBordaTulipaEstouAqui(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Stores the tulip border color for Estou Aqui; whether this cell is shown
                    // depends on the fixed visual type, not on this value.
                    @Override
                    public void onClick(int Position) {
                        // Written into the temporary bean only.
                        configBeanTemp.setiCorBordaTulipaEstouAqui(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorBordaTulipaEstouAqui);
        // Celula_CorFundoRef
        Celula_CorFundoRefEstouAqui = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Grupo_Cabec,
                "Cor do Fundo ref [ Estou Aqui ]", "",
                iMargemTitulo,
                this.configBeanTemp.getiCorFundoRefEstouAqui(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Stores the reference background color for Estou Aqui; visibility depends on
                    // the painted-background flag.
                    @Override
                    public void onClick(int Position) {
                        // Written into the temporary bean only.
                        configBeanTemp.setiCorFundoRefEstouAqui(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorFundoRefEstouAqui);

        // --------------------------------------------------------
        // MODO ESTOU AQUI PONTEIRO
        containerListaCelulas.addView(
                new View_Celula_Titulo_Grupo(mContext, Config, "MODO ESTOU AQUI (BOTOEIRA)"));

        // SENTIDO SeletorRef
        Celula_SentidoSeletorRef = new View_Celula_Item_Escolha(
                mContext, Config, opCfgNivel_0,
                opProx_Nivel_0,
                "Sentido Apontador de Refs (botoeira)", "Sentido Apontador Refs",
                configBeanTemp.getOpSentidoSeletorRef().getIdx(),
                EnumSentidoSeletorRef.getItems(),
                EnumSentidoSeletorRef.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
                    // Stores the pointer direction and reruns the visibility update before
                    // highlighting the row.
                    @Override
                    public void onSingleChoice(int which) {
                        // Same fromIdx conversion as the other choice cells.
                        configBeanTemp.setOpSentidoSeletorRef(EnumSentidoSeletorRef.fromIdx(which));
                        // Runs the full visibility update over every dependent cell.
                        Lista_Atualiza_Visibility_FromModoTrabalho();

                        // Atualizando cor de ultima selecao
                        LinearLayoutAlterado(Celula_SentidoSeletorRef.getLinearMain());
                    }
                });

        // Adicionando na lista
        containerListaCelulas.addView(Celula_SentidoSeletorRef);

        // ----------------------------------------------------------------------
        // Celula_CorBordaTulipa Ponteiro
        Celula_CorBordaTulipaPonteiro = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Grupo_Cabec,
                "Borda na tulipa no [ PONTEIRO ]", "",
                iMargemTitulo,
                this.configBeanTemp.getiCorBordaTulipaPonteiro(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Stores the pointer tulip border color; visibility depends on the border flag
                    // of the pointer visual type.
                    @Override
                    public void onClick(int Position) {
                        // Written into the temporary bean only.
                        configBeanTemp.setiCorBordaTulipaPonteiro(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorBordaTulipaPonteiro);
        // ----------------------------------------------------------------------
        // Celula_CorFundoRef
        Celula_CorFundoRefPonteiro = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Grupo_Cabec,
                "Cor do Fundo ref [ PONTEIRO ]", "",
                iMargemTitulo,
                this.configBeanTemp.getiCorFundoRefPonteiro(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Stores the pointer reference background color.
                    @Override
                    public void onClick(int Position) {
                        // Written into the temporary bean only.
                        configBeanTemp.setiCorFundoRefPonteiro(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorFundoRefPonteiro);


        // --------------------------------------------------------
        // REDUCAO / ZOOM REFS
        containerListaCelulas.addView(
                new View_Celula_Titulo_Grupo(mContext, Config, "REDU\u00c7\u00c3O / ZOOM REFS"));



        // Divisao Vidro Navegador x Ref
        Celula_DivVidroRBNaveg_OrientacaoPosicao = new View_Celula_Item_Escolha(
                mContext, Config, opCfgNivel_0,
                opProx_Nivel_0,
                "Navegador x Road Book", "Navegador x Road Book",
                configBeanTemp.getOpDivVidroRBNaveg_OrientacaoPosicao().getIdx(),
                       EnumDivVidroRBNaveg.getItems(),
                       EnumDivVidroRBNaveg.getItemsSummary(),
                null,
                new OnCelulaItemEscolhaListener() {
                    // This choice decides which percentage group is visible: vertical orientation
                    // shows the four Vert cells, otherwise the four Hor cells.
                    @Override
                    public void onSingleChoice(int which) {
                        // Stored before the visibility update on the next line, which reads it
                        // back from the bean.
                        configBeanTemp.setOpDivVidroRBNaveg_OrientacaoPosicao(EnumDivVidroRBNaveg.fromIdx(which));
                        // Must follow the store above; otherwise the visibility update would use
                        // the previous orientation.
                        Lista_Atualiza_Visibility_FromModoTrabalho();

                        // Atualizando cor de ultima selecao
                        LinearLayoutAlterado(Celula_DivVidroRBNaveg_OrientacaoPosicao.getLinearMain());
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_DivVidroRBNaveg_OrientacaoPosicao);


        // Espaco para o Road Book (vert)
        Celula_Perc_0_100_PercRB_OrientacaoVert = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
                "Espa\u00e7o para Road Book (vert)", "x-seta-depois-x", null);

        // Same slider flow as the Estou Aqui reduction, bound to the vertical road book space
        // value.
        Celula_Perc_0_100_PercRB_OrientacaoVert.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                // Range 0 to 100, starting from the current vertical space percentage.
                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Passada (vert)",
                        "Redu\u00e7\u00e3o Ref. Passada (vert)", configBeanTemp.getiPerc_0_100_PercRB_OrientacaoVert(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            public void onCancel() {
                            }

                            // Stores the new percentage, then shows it with a percent sign.
                            public void onOk(int NovoValor) {
                                configBeanTemp.setiPerc_0_100_PercRB_OrientacaoVert(NovoValor);

                                String Summary = configBeanTemp.getiPerc_0_100_PercRB_OrientacaoVert() +
                                        "%";
                                mTextSummaryPercRB_OrientacaoVert.setText(Summary);
                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();
                String Summary = configBeanTemp.getiPerc_0_100_PercRB_OrientacaoVert() +
                        "%";
                mTextSummaryPercRB_OrientacaoVert.setText(Summary);

            }
        });

        // Assigned after the listener, which reads it only when tapped.
        mTextSummaryPercRB_OrientacaoVert = Celula_Perc_0_100_PercRB_OrientacaoVert.getSummaryText();
        String Summary_PercRB_OrientacaoVert = configBeanTemp.getiPerc_0_100_PercRB_OrientacaoVert() +
                "%";
        // Initial summary, for example 60 shows as "60%".
        mTextSummaryPercRB_OrientacaoVert.setText(Summary_PercRB_OrientacaoVert);

        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRB_OrientacaoVert);


        // Margem Geral (todas as Refs)
        Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
                "Margem Geral (todas Refs) (vert)", "x-seta-depois-x", null);

        // Slider for the vertical general margin, with the same 0 to 100 range and the "999" mask.
        Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Passada (vert)",
                        "Redu\u00e7\u00e3o Ref. Passada (vert)", configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoVert(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            public void onCancel() {
                            }

                            public void onOk(int NovoValor) {
                                // Only OK changes the bean; cancel and intermediate positions are
                                // ignored.
                                configBeanTemp.setiPerc_0_100_PercRBMargemGeral_OrientacaoVert(NovoValor);
                                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoVert() +
                                        "%";
                                mTextSummaryPercRBMargemGeral_OrientacaoVert.setText(Summary);
                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Followed by a summary refresh from the bean's current value.
                dlgSlider.DummyFunction();

                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoVert() +
                "%";
                mTextSummaryPercRBMargemGeral_OrientacaoVert.setText(Summary);

            }
        });

        // Summary view fetched once and kept for both handlers.
        mTextSummaryPercRBMargemGeral_OrientacaoVert = Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert.getSummaryText();
        String Summary_iMargemGeral_P0_OrientacaoVert = configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoVert() +
                "%";
        mTextSummaryPercRBMargemGeral_OrientacaoVert.setText(Summary_iMargemGeral_P0_OrientacaoVert);

        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert);

        // Encolhe a Ref passada
        Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0,
                opProx_Nivel_0, "Redu\u00e7\u00e3o Ref Passada (vert)", "x-seta-depois-x", null);

        // Slider for the vertical past-reference reduction.
        Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Passada (vert)",
                        "Redu\u00e7\u00e3o Ref. Passada (vert)", configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {
                            public void onCancel() {
                            }

                            public void onOk(int NovoValor) {
                                // Stores the value, then rebuilds its summary.
                                configBeanTemp.setiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert(NovoValor);

                                String Summary = configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert() +
                                        "%";
                                mTextSummaryPercRBReducaoRefPassada_OrientacaoVert.setText(Summary);
                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });

                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();
                String Summary = configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert() +
                        "%";
                mTextSummaryPercRBReducaoRefPassada_OrientacaoVert.setText(Summary);

            }
        });

        // Fetched after setListener, which reads it only when tapped.
        mTextSummaryPercRBReducaoRefPassada_OrientacaoVert = Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert.getSummaryText();
        String Summary_iRefReducaoPassada_P3 = configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert() +
                "%";
        mTextSummaryPercRBReducaoRefPassada_OrientacaoVert.setText(Summary_iRefReducaoPassada_P3);
        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert);

        // MargemParcial (Encolhe a ref futura)
        Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Grupo_Cabec,
                "Redu\u00e7\u00e3o Refs Futuras (vert)", "x-seta-depois-x", null);

        // Slider for the vertical future-reference reduction; this cell is built with
        // opProx_Grupo_Cabec instead of opProx_Nivel_0.
        Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Futura (vert)",
                        "Redu\u00e7\u00e3o Ref. Futura (vert)", configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoVert(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {
                            public void onCancel() {
                            }

                            public void onOk(int NovoValor) {
                                // Stores the value, then rebuilds its summary.
                                configBeanTemp.setiPerc_0_100_PercRBMargemParcial_OrientacaoVert(NovoValor);

                                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoVert() +
                                        "%";
                                mTextSummaryPercRBMargemParcial_OrientacaoVert.setText(Summary);
                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();
                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoVert() +
                        "%";
                mTextSummaryPercRBMargemParcial_OrientacaoVert.setText(Summary);
            }
        });

        // Initial summary taken from the passed bean.
        mTextSummaryPercRBMargemParcial_OrientacaoVert = Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert.getSummaryText();
        String Summary_iMargemParcial_P2_OrientacaoVert = configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoVert() +
                "%";
        mTextSummaryPercRBMargemParcial_OrientacaoVert.setText(
                Summary_iMargemParcial_P2_OrientacaoVert);

        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert);

        //---------------------------------------------------------------------------
        // Espaco para o Road Book (Hor)
        Celula_Perc_0_100_PercRB_OrientacaoHor = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
                "Espa\u00e7o para Road Book (Hor)", "x-seta-depois-x", null);

        // Horizontal counterpart of the vertical space slider, with the same 0 to 100 range.
        Celula_Perc_0_100_PercRB_OrientacaoHor.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Passada (Hor)",
                        "Redu\u00e7\u00e3o Ref. Passada (Hor)", configBeanTemp.getiPerc_0_100_PercRB_OrientacaoHor(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            public void onCancel() {
                            }

                            // Stores the horizontal percentage, then writes its summary.
                            public void onOk(int NovoValor) {
                                configBeanTemp.setiPerc_0_100_PercRB_OrientacaoHor(NovoValor);
                                String Summary = configBeanTemp.getiPerc_0_100_PercRB_OrientacaoHor() +
                                        "%";
                                mTextSummaryPercRB_OrientacaoHor.setText(Summary);
                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();
                String Summary = configBeanTemp.getiPerc_0_100_PercRB_OrientacaoHor() +
                        "%";
                mTextSummaryPercRB_OrientacaoHor.setText(Summary);
            }
        });

        // Summary view of the horizontal space cell.
        mTextSummaryPercRB_OrientacaoHor = Celula_Perc_0_100_PercRB_OrientacaoHor.getSummaryText();
        String Summary1 = configBeanTemp.getiPerc_0_100_PercRB_OrientacaoHor() +
                "%";
        mTextSummaryPercRB_OrientacaoHor.setText(Summary1);

        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRB_OrientacaoHor);


        // Margem Geral (todas as Refs)
        Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor =
                new View_Celula_Titulo_Summary(mContext, Config,
                        opCfgNivel_0, opProx_Nivel_0,
                "Margem Geral (todas Refs) (hor)", "x-seta-depois-x", null);

        // Slider for the horizontal general margin.
        Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Passada (Hor)",
                        "Redu\u00e7\u00e3o Ref. Passada (Hor)", configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoHor(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            public void onCancel() {
                            }

                            public void onOk(int NovoValor) {
                                // Stores the value, then rebuilds its summary.
                                configBeanTemp.setiPerc_0_100_PercRBMargemGeral_OrientacaoHor(NovoValor);
                                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoHor() +
                                        "%";
                                mTextSummaryPercRBMargemGeral_OrientacaoHor.setText(Summary);
                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });

                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();
                String Summary_iMargemGeral_P0_OrientacaoHor = configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoHor() +
                        "%";
                mTextSummaryPercRBMargemGeral_OrientacaoHor.setText(Summary_iMargemGeral_P0_OrientacaoHor);

            }
        });

        // Initial summary taken from the passed bean.
        mTextSummaryPercRBMargemGeral_OrientacaoHor = Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor.getSummaryText();
        String Summary_iMargemGeral_P0_OrientacaoHor = configBeanTemp.getiPerc_0_100_PercRBMargemGeral_OrientacaoHor() +
                "%";
        mTextSummaryPercRBMargemGeral_OrientacaoHor.setText(Summary_iMargemGeral_P0_OrientacaoHor);

        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor);

        // Encolhe a Ref passada
        Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor =
                new View_Celula_Titulo_Summary(mContext, Config,
                        opCfgNivel_0, opProx_Nivel_0,
                "Redu\u00e7\u00e3o Ref Passada (hor)", "x-seta-depois-x", null);

        // Slider for the horizontal past-reference reduction.
        Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Passada (Hor)",
                        "Redu\u00e7\u00e3o Ref. Passada (Hor)", configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            public void onCancel() {
                            }

                            public void onOk(int NovoValor) {
                                // Stores the value, then rebuilds its summary.
                                configBeanTemp.setiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor(NovoValor);
                                String Summary = configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor() +
                                        "%";
                                mTextSummaryPercRBReducaoRefPassada_OrientacaoHor.setText(Summary);

                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();
                String Summary = configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor() +
                        "%";
                mTextSummaryPercRBReducaoRefPassada_OrientacaoHor.setText(Summary);
            }
        });

        // Initial summary taken from the passed bean.
        mTextSummaryPercRBReducaoRefPassada_OrientacaoHor = Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor.getSummaryText();
        String Summary_iRefReducaoPassada_P3_OrientacaoHor = configBeanTemp.getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor() +
                "%";
        mTextSummaryPercRBReducaoRefPassada_OrientacaoHor.setText(Summary_iRefReducaoPassada_P3_OrientacaoHor);
        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor);

        // MargemParcial ( Encolhe a ref futura )
        Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor =
                new View_Celula_Titulo_Summary(mContext, Config,
                        opCfgNivel_0, opProx_Grupo_Cabec,
                "Redu\u00e7\u00e3o Refs Futuras (hor)", "x-seta-depois-x", null);

        // Slider for the horizontal future-reference reduction; like its vertical twin, it is
        // built with opProx_Grupo_Cabec.
        Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                DlgSlider dlgSlider = new DlgSlider(mContext, "Redu\u00e7\u00e3o Ref. Futura (Hor)",
                        "Redu\u00e7\u00e3o Ref. Futura (Hor)", configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoHor(),
                        "999",
                        0, 100,
                        new OnDlgSliderListener() {

                            public void onCancel() {
                            }

                            public void onOk(int NovoValor) {
                                // Stores the value, then rebuilds its summary.
                                configBeanTemp.setiPerc_0_100_PercRBMargemParcial_OrientacaoHor(NovoValor);
                                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoHor() +
                                        "%";
                                mTextSummaryPercRBMargemParcial_OrientacaoHor.setText(Summary);

                            }

                            public void onStopTrackingTouch(int i) {
                            }
                            public void onTecMais(int i) {
                            }
                            public void onTecMenos(int i) {
                            }
                        });
                // Refreshes the summary from the bean right after the slider is built.
                dlgSlider.DummyFunction();

                String Summary = configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoHor() +
                        "%";
                mTextSummaryPercRBMargemParcial_OrientacaoHor.setText(Summary);
            }
        });

        // Initial summary taken from the passed bean.
        mTextSummaryPercRBMargemParcial_OrientacaoHor = Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor.getSummaryText();
        String Summary_iMargemParcial_P2_OrientacaoHor = configBeanTemp.getiPerc_0_100_PercRBMargemParcial_OrientacaoHor() +
                "%";
        mTextSummaryPercRBMargemParcial_OrientacaoHor.setText(Summary_iMargemParcial_P2_OrientacaoHor);
        // Adicionando na lista
        containerListaCelulas.addView(Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor);


       // In the Trux-only flavor the whole transition group is skipped, so its three cells and
       // their summary views stay null.
       if ( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

           // --------------------------------------------------------
           // *** CELULAS ***
           // Transicao
           containerListaCelulas.addView(
                   new View_Celula_Titulo_Grupo(mContext, Config, "ROAD BOOK REF TRANSICAO"));

           // Saindo Ref por Afastamento
           Celula_TransicaoAfastamento = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
                   "Fim por AFASTAMENTO", "xxx", null);

           // A tap first highlights the row, then opens the distance editor; the editor's callback
           // refreshes the summary.
           Celula_TransicaoAfastamento.setListener(new OnCelulaClickComumListener() {
               @Override
               public void onClick(int valor) {
                   // atualizando o fundo
                   LinearLayoutAlterado(Celula_TransicaoAfastamento.getLinearMain());

                   // Acionando
                   DialogRefTransicaoAfastamentoM(mContext, displayMetrics);
               }
           });
           // Summary
           mTextSummaryTransicaoAfastamento = Celula_TransicaoAfastamento.getSummaryText();
           // Must run after the summary view is assigned on the line above, because it writes into
           // that view.
           RefreshSummaryRefTransicaoAfastamento();
           // Adicionando na lista
           containerListaCelulas.addView(Celula_TransicaoAfastamento);

           // ----------------
           // Tempo Maximo
           Celula_TransicaoTempoMaximoCent = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
                   "Fim por TEMPO", "xxx", null);

           // A tap highlights the row and opens the time editor, which works in seconds.
           Celula_TransicaoTempoMaximoCent.setListener(new OnCelulaClickComumListener() {
               @Override
               public void onClick(int valor) {

                   // atualizando o fundo
                   LinearLayoutAlterado(Celula_TransicaoTempoMaximoCent.getLinearMain());
                   // acionando o dialogo
                   DialogoRefTransicaoTempoMaximoCent(mContext, displayMetrics);
               }
           });

           // Assigned before the refresh below, which writes into it.
           mTextSummaryTransicaoTempoMaximoCent = Celula_TransicaoTempoMaximoCent.getSummaryText();
           // Shows the stored hundredths of a second as whole seconds.
           RefreshSummaryRefTransicaoTempoMaximoCent();
           // Adicionando na lista
           containerListaCelulas.addView(Celula_TransicaoTempoMaximoCent);

           // ----------------
           // Distancia minima para a proxima Ref
           Celula_RefTransicaoDistMinimaParaProxRef = new View_Celula_Titulo_Summary(mContext, Config,
                   opCfgNivel_0, opProx_Grupo_Cabec,
                   "Fim por proximidade prox. Ref.", "xxx", null);

           // A tap highlights the row and opens the minimum-distance editor.
           Celula_RefTransicaoDistMinimaParaProxRef.setListener(new OnCelulaClickComumListener() {
               @Override
               public void onClick(int valor) {

                   // atualizando o fundo
                   LinearLayoutAlterado(Celula_RefTransicaoDistMinimaParaProxRef.getLinearMain());
                   // acionando
                   DialogRefTransicaoDistMinimaParaProxRef(mContext, displayMetrics);
               }
           });

           // Assigned before the refresh below, which writes into it.
           mTextSummaryRefTransicaoDistMinimaParaProxRef = Celula_RefTransicaoDistMinimaParaProxRef.getSummaryText();
           // Fills the summary with the stored distance in metres.
           RefreshSummaryRefTransicaoDistMinimaParaProxRef();
           // Adicionando na lista
           containerListaCelulas.addView(Celula_RefTransicaoDistMinimaParaProxRef);

       }


        // A second flavor check; in the Trux-only flavor the regressive bar choice cell is not
        // built, while the Km value and color cells below still are.
        if ( ! FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            // --------------------------------------------------------
            // *** CELULAS ***
            // KmRegressivo
            containerListaCelulas.addView(
                    new View_Celula_Titulo_Grupo(mContext, Config, "HODOMETRO REGRESSIVO NA REF"));

            // Barra de Km regressivo
            Celula_ProgBarKmRegressivo = new View_Celula_Item_Escolha(mContext, Config, opCfgNivel_0,
                    opProx_Nivel_0,
                    "Barra Hod\u00f4metro Regressivo", "Barra Hod\u00f4metro Regressivo",
                    configBeanTemp.getOpProgBarKmRegressivo().getIdx(),
                    EnumProgBarKmRegressivo.getItems(),
                    EnumProgBarKmRegressivo.getItemsSummary(),
                    null,
                    new OnCelulaItemEscolhaListener() {
                        // Storing this choice and rerunning the visibility update shows or hides
                        // the Km value and color cells.
                        @Override
                        public void onSingleChoice(int which) {
                            // Stored before the visibility update, which reads it back.
                            configBeanTemp.setOpProgBarKmRegressivo(EnumProgBarKmRegressivo.fromIdx(which));
                            // Runs the full visibility update after the store above.
                            Lista_Atualiza_Visibility_FromModoTrabalho();
                            // Atualizando cor de ultima selecao
                            LinearLayoutAlterado(Celula_ProgBarKmRegressivo.getLinearMain());
                        }
                    });
            // Adicionando na lista
            containerListaCelulas.addView(Celula_ProgBarKmRegressivo);
        }


        // Built in every flavor; the visibility method dereferences this cell together with the
        // bar color cell.
        Celula_KmValueInicialProgBarKmRegressivo = new View_Celula_Titulo_Summary(mContext, Config,
                opCfgNivel_0, opProx_Nivel_0,
                "Mostrar Barra Km Regressivo", "x_depois_x", null);

        // A tap highlights the row, then opens the metres editor.
        Celula_KmValueInicialProgBarKmRegressivo.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                // atualizando o fundo
                LinearLayoutAlterado(Celula_KmValueInicialProgBarKmRegressivo.getLinearMain());
                // acionando
                DialogKmValueInicialProgBarKmRegressivo(mContext, displayMetrics);
            }
        });

        // Assigned before the refresh on the next line, which writes into it.
        mTextSummaryKmValueInicialProgBarKmRegressivo = Celula_KmValueInicialProgBarKmRegressivo.getSummaryText();
        // Initial text, for example 500 gives "Mostrar 500 metros antes da referência".
        RefreshSummaryiKmValueInicialProgBarKmRegressivo();
        // Adicionando na lista
        containerListaCelulas.addView(Celula_KmValueInicialProgBarKmRegressivo);

        // Cor da barra de progresso KmRegessivo
        Celula_CorProgBarKmRegressivox = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Grupo_Cabec,
                "Barra Km Regressivo", "",
                iMargemTitulo,
                this.configBeanTemp.getiCorProgBarKmRegressivox(),
                EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // The value is read through getiCorProgBarKmRegressivox but written through
                    // setiCorProgBarKmRegressivo.
                    @Override
                    public void onClick(int Position) {
                        // Written into the temporary bean only.
                        configBeanTemp.setiCorProgBarKmRegressivo(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorProgBarKmRegressivox);



        // --------------------------------------------------------
        // *** CELULAS ***
        // Distancia dash
        containerListaCelulas.addView(
                new View_Celula_Titulo_Grupo(mContext, Config, "PAINEL DE INSTRUMENTOS"));

        // Alterando a altura do DASH ate a REF da VEZ
        Celula_DistanciaDashBoard_x10_MM = new View_Celula_Titulo_Summary(mContext, Config, opCfgNivel_0, opProx_Nivel_0,
            "Altura do Painel", "x-setado-abaixo-x", null);

        // A tap highlights the row, then opens the dashboard height editor.
        Celula_DistanciaDashBoard_x10_MM.setListener(new OnCelulaClickComumListener() {
            @Override
            public void onClick(int valor) {

                // atualizando o fundo
                LinearLayoutAlterado(Celula_DistanciaDashBoard_x10_MM.getLinearMain());
                // Ok Dialog
                DialogDistDashboard(displayMetrics);
            }
        });
        // Summary
        mTextSummaryDistaDashboard_x10_MM = Celula_DistanciaDashBoard_x10_MM.getSummaryText();
        // Must follow the assignment of the summary view above.
        RefreshSummaryDistaDashboard();
        // Adicionando na lista
        containerListaCelulas.addView(Celula_DistanciaDashBoard_x10_MM);

        // ---------------------------
        Celula_Grupo_A_Ocultavel = new View_Celula_CheckBox(mContext, Config,
                opCfgNivel_0, opProx_Nivel_0,
                "Campo [ Grupo A ] ocult\u00e1vel fora da naveg", "[ Grupo A ] desaparece fora da navega\u00e7\u00e3o",
                "[ Grupo A ] sempre visivel",
                configBeanTemp.isbGrupoA_Ocultavel(),
                new OnCelulaCheckListener() {
                    // A checkbox writes its boolean directly, with no highlight and no visibility
                    // update.
                    @Override
                    public void onClickCheck(boolean isChecked) {
                        // Written into the temporary bean only.
                        configBeanTemp.setbGrupoA_Ocultavel(isChecked);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_Grupo_A_Ocultavel);

        // Celula_CorFundo
        Celula_CorFundoGrupoA = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Nivel_0,
                "Cor Grupo A", "",
                iMargemTitulo,
                this.configBeanTemp.getiColorGrupoA(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Stores the Group A color.
                    @Override
                    public void onClick(int Position) {
                        configBeanTemp.setiColorGrupoA(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorFundoGrupoA);

        // ---------------------------
        Celula_Grupo_B_Ocultavel = new View_Celula_CheckBox(mContext, Config,
                opCfgNivel_0, opProx_Nivel_0,
                "Campo [ Grupo B ] ocult\u00e1vel fora da naveg", "[ Grupo B ] desaparece fora da navega\u00e7\u00e3o",
                "[ Grupo B ] sempre visivel",
                configBeanTemp.isbGrupoB_Ocultavel(),
                new OnCelulaCheckListener() {
                    // Stores the Group B hideable flag.
                    @Override
                    public void onClickCheck(boolean isChecked) {
                        configBeanTemp.setbGrupoB_Ocultavel(isChecked);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_Grupo_B_Ocultavel);

        // Celula_CorFundo
        Celula_CorFundoGrupoB = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Nivel_0,
                "Cor Grupo B", "",
                iMargemTitulo,
                this.configBeanTemp.getiColorGrupoB(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Stores the Group B color.
                    @Override
                    public void onClick(int Position) {
                        configBeanTemp.setiColorGrupoB(Position);

                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorFundoGrupoB);

        // ---------------------------
        Celula_Grupo_C_Ocultavel = new View_Celula_CheckBox(mContext, Config,
                opCfgNivel_0, opProx_Nivel_0,
                "Campo [ Grupo C ] ocult\u00e1vel fora da naveg", "[ Grupo C ] desaparece fora da navega\u00e7\u00e3o",
                "[ Grupo C ] sempre visivel",
                configBeanTemp.isbGrupoC_Ocultavel(),
                new OnCelulaCheckListener() {
                    // Stores the Group C hideable flag.
                    @Override
                    public void onClickCheck(boolean isChecked) {
                        configBeanTemp.setbGrupoC_Ocultavel(isChecked);

                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_Grupo_C_Ocultavel);

        // Celula_CorFundo
        Celula_CorFundoGrupoC = new View_Celula_Seletor_Cor(
                true, mContext, Config,
                displayMetrics, opCfgNivel_0,
                opProx_Nivel_0,
                "Cor Grupo C", "",
                iMargemTitulo,
                this.configBeanTemp.getiColorGrupoC(), EnumPaletaDialogoCor.CTE_PALETA_SOLIDA_CORES_CLARAS,
                new OnCelulaClickComumListener() {
                    // Last cell added; after this, the constructor runs the visibility update
                    // once, so the initial visibility matches the passed bean.
                    @Override
                    public void onClick(int Position) {
                        configBeanTemp.setiColorGrupoC(Position);
                    }
                });
        // Adicionando na lista
        containerListaCelulas.addView(Celula_CorFundoGrupoC);


        // ---------------------------
        // Finalizado
        Lista_Atualiza_Visibility_FromModoTrabalho();
    }

    // metodo show para mostrar o popup
    public void show() {
        // Makes sure the window takes focus before the key listener below is attached.
        popupWindow.setFocusable(true);
        // The content view must be focusable in touch mode to receive key events, and the back-key
        // handling depends on that.
        popupWindow.getContentView().setFocusableInTouchMode(true);

        // -------------------------------------------------------------------------------------
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            // Only the first back-key press is handled: repeat count 0 and ACTION_DOWN. Holding
            // the key or releasing it does not trigger a second dismissal.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Tecla voltar fecha o popup
                if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                        (event.getRepeatCount() == 0) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Acionando Som
                    Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    // Dismissal here also runs the dismiss listener set in the constructor.
                    popupWindow.dismiss();
                    // true eh ok
                    return true;
                } else {
                    // Any other key is left unhandled so normal processing continues.
                    return false;
                }
            }
        });

        // Mostrando na posicao 0,0 sem gravidade
        popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
    }
    // -----------------------------------------------------------------

    // container nao eh utilizado, o layout eh inflado sem pai
    private View inflate(int layout, int container) {
        // With a null parent the layout_* attributes of the XML root are not applied; the window
        // size comes from the explicit width and height given to PopupWindow.
        return inflater.inflate(layout, null);
    }

    // -----------------------------------------------------------------
    private void LinearLayoutAlterado(LinearLayout Linear) {
        // Desmarcando o antigo
        if (LinearLayoutUltimoClicado != null) {
            // Puts the previously highlighted row back to the default background; on the first
            // call there is none.
            LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default());
        }

        // Highlights the row that was just changed.
        Linear.setBackgroundColor(Config.getCorFundo_UltimoAlterado());
        // Remembers this row so the next call can clear it; tapping the same row twice just sets
        // the same color again.
        LinearLayoutUltimoClicado = Linear;
    }

    /**
     * Recomputes visibility from the temporary bean. It dereferences the color cells, the Km value
     * cell and all percentage cells, so it must run only after the constructor has built them all;
     * the constructor calls it last, and choice callbacks call it afterwards.
     */
    private void Lista_Atualiza_Visibility_FromModoTrabalho() {

        // The bar color and the Km value cell are hidden only when the bar option is
        // CTE_PROGBAR_KMREGRESS_NAOMOSTRAR.
        if ( configBeanTemp.getOpProgBarKmRegressivo().equals(EnumProgBarKmRegressivo.CTE_PROGBAR_KMREGRESS_NAOMOSTRAR)) {
            // GONE removes the row from the layout, so the list closes the gap.
            Celula_CorProgBarKmRegressivox.setVisibility(View.GONE);
            Celula_KmValueInicialProgBarKmRegressivo.setVisibility(View.GONE);
        } else {
            Celula_CorProgBarKmRegressivox.setVisibility(View.VISIBLE);
            Celula_KmValueInicialProgBarKmRegressivo.setVisibility(View.VISIBLE);
        }


        // Ocultando tudo antes de decidir o que mostrar
        Celula_DivVidroRBNaveg_OrientacaoPosicao.setVisibility(View.GONE);

        // Every orientation cell is first set to GONE; the branches below turn visible only the
        // set for the current mode, so no cell from a previous mode stays shown.
        Celula_Perc_0_100_PercRB_OrientacaoVert.setVisibility(View.GONE);
        Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert.setVisibility(View.GONE);
        Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert.setVisibility(View.GONE);
        Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert.setVisibility(View.GONE);

        Celula_Perc_0_100_PercRB_OrientacaoHor.setVisibility(View.GONE);

        Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor.setVisibility(View.GONE);

        Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor.setVisibility(View.GONE);

        Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor.setVisibility(View.GONE);

        // Custom user layout: the division cell stays hidden and only the vertical past and future
        // reduction cells are shown. For example, switching from vertical mode leaves two visible
        // rows instead of four.
        if (configBeanTemp.getOpLayoutTela().equals(EnumLayoutTela.CTE_LYT_TELA_CUSTOM_USER)) {
            // Apenas em OrientacaoVert
            Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert.setVisibility(View.VISIBLE);
            // Only these two, plus the one above, are turned visible under the custom user layout.
            Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert.setVisibility(View.VISIBLE);

        } else {


            // divisao visivel fora do layout customizado
            Celula_DivVidroRBNaveg_OrientacaoPosicao.setVisibility(View.VISIBLE);

            // Outside the custom layout, a vertical division shows the four Vert cells and
            // anything else shows the four Hor cells, so exactly one group of four is visible.
            if (configBeanTemp.getOpDivVidroRBNaveg_OrientacaoPosicao().isbOrientacaoVertical()) {
                // Ativando as opcoes para orientacao na vertical
                Celula_Perc_0_100_PercRB_OrientacaoVert.setVisibility(View.VISIBLE);
                Celula_Perc_0_100_PercRBMargemGeral_OrientacaoVert.setVisibility(View.VISIBLE);
                Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoVert.setVisibility(View.VISIBLE);
                Celula_Perc_0_100_PercRBMargemParcial_OrientacaoVert.setVisibility(View.VISIBLE);


            } else {
                // Ativando as opcoes para orientacao na Hor
                Celula_Perc_0_100_PercRB_OrientacaoHor.setVisibility(View.VISIBLE);
                // Horizontal group; the Vert cells stay GONE from the reset above.
                Celula_Perc_0_100_PercRBMargemGeral_OrientacaoHor.setVisibility(View.VISIBLE);
                Celula_Perc_0_100_PercRBReducaoRefPassada_OrientacaoHor.setVisibility(View.VISIBLE);
                Celula_Perc_0_100_PercRBMargemParcial_OrientacaoHor.setVisibility(View.VISIBLE);
            }
        }


        // ocultando a borda
        // Borda na tulipa no [ Estou Aqui ]
        if (configBeanTemp.getOpEstouAquiTipoVisual_FIXO().isbTemBorcaCor()) {
            // The border color cell appears only when the fixed Estou Aqui visual type has a
            // colored border.
            Celula_CorBordaTulipaEstouAqui.setVisibility(View.VISIBLE);
        } else {
            Celula_CorBordaTulipaEstouAqui.setVisibility(View.GONE);
        }
        // ocultando Cor do Fundo ref [ Estou Aqui ]
        if (configBeanTemp.getOpEstouAquiTipoVisual_FIXO().isbTemFundoPintado()) {
            // The background color cell appears only when that visual type paints the background.
            Celula_CorFundoRefEstouAqui.setVisibility(View.VISIBLE);
        } else {
            Celula_CorFundoRefEstouAqui.setVisibility(View.GONE);
        }



        // ocultando a borda para no [ PONTEIRO ]
        // Borda na tulipa no [ PONTEIRO ]
        if (configBeanTemp.getOpPonteiroTipoVisual_FIXO().isbTemBorcaCor()) {
            // Same border rule, applied to the pointer visual type.
            Celula_CorBordaTulipaPonteiro.setVisibility(View.VISIBLE);
        } else {
            Celula_CorBordaTulipaPonteiro.setVisibility(View.GONE);
        }
        // ocultando Cor do Fundo ref [ PONTEIRO ]
        if (configBeanTemp.getOpPonteiroTipoVisual_FIXO().isbTemFundoPintado()) {
            // Same background rule, applied to the pointer visual type.
            Celula_CorFundoRefPonteiro.setVisibility(View.VISIBLE);
        } else {
            Celula_CorFundoRefPonteiro.setVisibility(View.GONE);
        }

    }

    // -----------------------------------------------------------------

    private void DialogoRefTransicaoTempoMaximoCent(final Context mContext, DisplayMetrics displayMetrics) {

        // Editado em segundos, guardado em centesimos
        int iRefTransicaoTempoMaximoCentxS = this.configBeanTemp.getiRefTransicaoTempoMaximoCentx() / 100;
        // Integer division drops the hundredths: 1550 becomes 15 seconds, and saving 15 stores
        // 1500, so sub-second parts are lost once this editor confirms.
        new Popup_Config_Editor_Utils(mContext, displayMetrics, this.etdCustomConfig,
                "Transi\u00e7\u00e3o Ref Atraso (seg)", iRefTransicaoTempoMaximoCentxS,
                "99", new OnCelulaClickComumListener() {
            @Override
            public void onClick(int Dados) {
                // Converts the edited seconds back to hundredths before storing, for example 20
                // becomes 2000.
                configBeanTemp.setiRefTransicaoTempoMaximoCent(Dados * 100);
                RefreshSummaryRefTransicaoTempoMaximoCent();
            }
        });
    }

    // Dialog
    private void DialogRefTransicaoAfastamentoM(final Context mContext, DisplayMetrics displayMetrics) {

        // This local named R hides the generated resource class R inside this method.
        int R = configBeanTemp.getiRefTransicaoAfastamentoM();
        // Edits whole metres with the "99" mask, starting from the stored value.
        new Popup_Config_Editor_Utils(mContext, displayMetrics,
                this.etdCustomConfig, "Afastamento (m)", R, "99",
                new OnCelulaClickComumListener() {
            @Override
            public void onClick(int Dados) {
                // Stores the metres as entered, then rebuilds the summary.
                configBeanTemp.setiRefTransicaoAfastamentoM(Dados);
                RefreshSummaryRefTransicaoAfastamento();
            }
        });
    }

    // Dialog
    private void DialogRefTransicaoDistMinimaParaProxRef(final Context mContext, DisplayMetrics displayMetrics) {

        // Current minimum distance in metres, used as the editor's starting value.
        int R = configBeanTemp.getiRefTransicaoDistMinimaParaProxRef();
        new Popup_Config_Editor_Utils(mContext, displayMetrics,
                this.etdCustomConfig, "Minimo Km para Prox (metros)", R, "99",
                new OnCelulaClickComumListener() {
            @Override
            public void onClick(int Dados) {
                // Stores the value, then refreshes the summary from the bean.
                configBeanTemp.setiRefTransicaoDistMinimaParaProxRef(Dados);
                RefreshSummaryRefTransicaoDistMinimaParaProxRef();
            }
        });
    }

    // Resumo
    public void RefreshSummaryRefTransicaoAfastamento() {
        // Builds the sentence around the stored metres, for example 30 gives "...pelo menos 30
        // metros.".
        String sTraco = "Ref da VEZ mant\u00e9m-se em transi\u00e7\u00e3o at\u00e9 que voc\u00ea se afaste dela pelo menos " +
                this.configBeanTemp.getiRefTransicaoAfastamentoM() + " metros.";

        mTextSummaryTransicaoAfastamento.setText(sTraco);
    }
    // Resumo
    public void RefreshSummaryRefTransicaoTempoMaximoCent() {
        // Shows hundredths as whole seconds, for example 1599 gives 15.
        int iSegundos = this.configBeanTemp.getiRefTransicaoTempoMaximoCentx()/100;
        String sTraco = "Ref da VEZ mant\u00e9m-se em transi\u00e7\u00e3o at\u00e9 no m\u00e1ximo " + iSegundos + " segundos.";

        mTextSummaryTransicaoTempoMaximoCent.setText(sTraco);
    }

    // Resumo
    public void RefreshSummaryRefTransicaoDistMinimaParaProxRef() {
        // Builds the sentence around the stored metres, without a trailing period.
        String sTraco = "Interrompe transi\u00e7\u00e3o se pr\u00f3xima refer\u00eancia estiver \u00e0 menos de " +
                this.configBeanTemp.getiRefTransicaoDistMinimaParaProxRef() + " metros";

        mTextSummaryRefTransicaoDistMinimaParaProxRef.setText(sTraco);
    }

    // Resumo
    public void RefreshSummaryiKmValueInicialProgBarKmRegressivo() {
        // Builds the sentence around the stored metres value.
        String sTraco = "Mostrar " + this.configBeanTemp.getiKmValueInicialProgBarKmRegressivo() +
                " metros antes da refer\u00eancia";

        mTextSummaryKmValueInicialProgBarKmRegressivo.setText(sTraco);
    }

    private void DialogKmValueInicialProgBarKmRegressivo(final Context mContext, DisplayMetrics displayMetrics) {

        // Starting value taken from the temporary bean.
        int R = configBeanTemp.getiKmValueInicialProgBarKmRegressivo();

        // The "999" mask is used for this metres value.
        new Popup_Config_Editor_Utils(mContext, displayMetrics,
                this.etdCustomConfig, "Barra de Km Regressivo (metros)", R, "999",
                new OnCelulaClickComumListener() {
            @Override
            public void onClick(int Dados) {
                // Stores the value, then rewrites the summary.
                configBeanTemp.setiKmValueInicialProgBarKmRegressivo(Dados);
                RefreshSummaryiKmValueInicialProgBarKmRegressivo();

            }
        });
    }

    /**
     * Writes the dashboard summary, with a special text for zero.
     */
    public void RefreshSummaryDistaDashboard() {
        String sTraco = "";

        // Zero is treated as no dashboard and gets the "desabilitado" text instead of a height.
        if (this.configBeanTemp.getiAlturaDashBoard_x10_MM() == 0) {
            sTraco = "desabilitado (sem painel de instrumentos).";
        } else {
            sTraco = "Altura do Painel de Instrumentos " +
                    FormatacoesUtils.IntVelToStr1Casa(this.configBeanTemp.getiAlturaDashBoard_x10_MM()) +
                    " mm antes da Ref da Vez.";
        }
        // The only place this summary view is written.
        mTextSummaryDistaDashboard_x10_MM.setText(sTraco);
    }

    /**
     * Editor for the dashboard height, in tenths of a millimetre.
     */
    private void DialogDistDashboard(DisplayMetrics displayMetrics) {
        // Valor inicial lido das preferencias em uso
        int Inicial = Math.round(Model.getPreferences().getiAlturaDashBoard_x10_MM());
        // The "99.9" mask shows one decimal place for the value stored as tenths of a millimetre.
        new Popup_Config_Editor_Utils(mContext, displayMetrics,
                this.etdCustomConfig, "Dist\u00e2ncia Painel de Instrumentos (milimetro)", Inicial, "99.9",
                new OnCelulaClickComumListener() {
                    @Override
                    public void onClick(int Dados) {
                            // Stores the edited value, then rebuilds the summary, which handles
                            // zero separately.
                            configBeanTemp.setiAlturaDashBoard_x10_MM(Dados);
                            RefreshSummaryDistaDashboard();
                    }
                });
    }

}
