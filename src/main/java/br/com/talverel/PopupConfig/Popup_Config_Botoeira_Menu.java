/*
 * Builds and shows a full-screen configuration popup for the device's buttons and its four
 * configurable menus (navigation, auxiliary, floating and custom), then hands every choice
 * straight back into the PreferencesBean the caller supplied. The constructor inflates a generic
 * popup layout, fills its header, and appends group titles and option rows to one container in a
 * fixed order. Each row's callback writes the chosen value into that bean, and some callbacks then
 * rerun the visibility pass and highlight the row that changed. The visibility pass shows only the
 * menu buttons (5 to 10) that the selected button count allows, then applies a working-mode
 * bitmask filter. Call show() after construction to put the window on screen; closing it by the
 * header, the BACK key or any other dismissal notifies the optional external listener.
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
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumClickRBFuncao;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelItem;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelQtdeItens;
import br.com.talverel.cteIniFile.EnumMenuTamanho;
import br.com.talverel.cteIniFile.EnumSoftMenuPosicao;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance owns one PopupWindow and the rows inside it. The constructor does all the building
 * and show() only displays it, so each new opening of the screen needs a new instance built from
 * the current bean.
 */
public class Popup_Config_Botoeira_Menu {

  /**
   * Used to reach the inflater service, to load the header drawable, and to build the group title
   * rows. The option rows get the same context through the constructor's iContext parameter.
   */
  private final Context mContext;
  /**
   * Obtained from LAYOUT_INFLATER_SERVICE in the constructor. It is used only by inflate(), which
   * must therefore run after this assignment.
   */
  private LayoutInflater inflater;
  /**
   * Created once in the constructor at the size of the usable screen area. show() displays it, and
   * it is dismissed by a header tap or the BACK key. Its dismiss listener is the only place
   * listenerExterno is told that the screen closed.
   */
  private PopupWindow popupWindow;
  /**
   * Root of the inflated popup layout. It serves as the PopupWindow's content view, as the source
   * of every findViewById in the constructor, and as the anchor view given to showAtLocation in
   * show().
   */
  private View popUpLayout;

  /**
   * Built from the context before any row, because every row constructor receives it. It also
   * formats the header and supplies the default and last-changed background colours used by
   * LinearLayoutAlterado.
   */
  private ConfigUtilNovo Config;
  /**
   * The bean passed in by the caller. Every row callback writes into this object or into the menu
   * records it returns, and the visibility passes read it back. The caller's reference therefore
   * reflects each edit as it is made, and this class has no save or cancel step of its own.
   */
  private PreferencesBean configBeanTemp;

  /**
   * Optional. It may be null, and its only use is the onDismis call made from the popup's dismiss
   * listener.
   */
  private final OnPopupConfigGenericoListener listenerExterno;

  // Lista de itens ESCONDIDOS conforme o modo de trabalho
  private List<TRegItemCfg> mListGONE_HodomGPS = new ArrayList<TRegItemCfg>();

  /**
   * Kept as a field so its own callback can pass its row to LinearLayoutAlterado for highlighting.
   * It stays null when FlavorUtils.isSoftNavTotem_ParaSomente_Trux() is true, because the row is
   * not built then.
   */
  private View_Celula_Item_Escolha Celula_ClickBotaoMenuFuncao; // B. Menu Configurável
  /**
   * Same role as the field above for the road-book click option. It is built only outside the
   * Trux-only flavor, so it is null in that flavor.
   */
  private View_Celula_Item_Escolha Celula_ClickRBFuncao; // RB Clk Executa
  /**
   * Set only in the non-Trux branch of the constructor, where the checkbox that controls menu
   * titles is created and added to the container.
   */
  private View_Celula_CheckBox Celula_TemMenuTitulo = null;

  /**
   * These six fields hold rows 5 to 10 of the custom menu, matching their "Botão 5" to "Botão 10
   * (Personalizado)" labels. Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO shows or
   * hides them from that menu's button count. They stay null in the Trux-only flavor.
   */
  private View_Celula_Item_Escolha Celula_MenuItem_Personalizado_Oitavo_Mais_Segundo_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Personalizado_Setimo_Mais_Terceiro_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Personalizado_Quinto_Mais = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Personalizado_Decimo = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Personalizado_Nono = null;

  private View_Celula_Item_Escolha Celula_LongTNav = null;
  /**
   * Built only outside the Trux-only flavor. Its callback reads this field at click time to
   * highlight its own row, so the field must keep pointing at the row that was added to the
   * container.
   */
  private View_Celula_Item_Escolha Celula_ClickSimplesTNav = null;
  /**
   * Unlike the TNav row, this row is built in every flavor. Its callback also reruns the
   * visibility pass and highlights itself.
   */
  private View_Celula_Item_Escolha Celula_ClickSimplesHodom = null;

  /**
   * Rows 5 to 10 of the floating menu, following the same show-or-hide scheme as the custom menu
   * fields. They are null in the Trux-only flavor.
   */
  private View_Celula_Item_Escolha Celula_MenuItem_Flutuante_Setimo_Mais_Terceiro_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Flutuante_Oitavo_Mais_Segundo_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Flutuante_Quinto_Mais = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Flutuante_Decimo = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Flutuante_Nono = null;

  /**
   * Rows 5 to 10 of the navigation menu. They are assigned only in the non-Trux branch, and the
   * dependents pass toggles them from the navigation menu's button count.
   */
  private View_Celula_Item_Escolha Celula_MenuItem_Navegacao_Oitavo_Mais_Segundo_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Navegacao_Setimo_Mais_Terceiro_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Navegacao_Quinto_Mais = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Navegacao_Decimo = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Navegacao_Nono = null;

  /**
   * Rows 5 to 10 of the auxiliary menu. The null rule is the same as for the other three menus, so
   * any code that touches them must sit behind the same flavor check.
   */
  private View_Celula_Item_Escolha Celula_MenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Auxiliar_Quinto_Mais = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Auxiliar_Decimo = null;
  private View_Celula_Item_Escolha Celula_MenuItem_Auxiliar_Nono = null;

  /**
   * iTitulo is the header text and iImagem is an optional centre image. ilpConfigBeanTemp must not
   * be null, since every row reads its initial value from it. lpListener may be null.
   */
  public Popup_Config_Botoeira_Menu(Context iContext, String iTitulo, Bitmap iImagem, PreferencesBean ilpConfigBeanTemp, OnPopupConfigGenericoListener lpListener) {

    this.mContext = iContext;
    // Must run before inflate() on the next line, because inflate() uses this field.
    this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The layout is inflated with no parent, before the PopupWindow is created, because the window
    // constructor needs this view as its content.
    this.popUpLayout = inflate (R.layout.popup_config_generico, R.id.popup_window_root);
    this.listenerExterno = lpListener;

    // Created before any row is built, because every View_Celula_* constructor receives Config.
    Config = new ConfigUtilNovo(mContext);

    // The popup is sized from the width and height that ScreenMetricsUtil returns, not from the
    // full display.
    final DisplayMetrics dm = ScreenMetricsUtil.getDisplayMetricsVidroUtil(mContext);
    // cria o popup do tamanho da area util da tela
    this.popupWindow = new PopupWindow (popUpLayout, dm.widthPixels, dm.heightPixels, true);
    // PopupWindow calls this once for any dismissal: the header tap, the BACK handler in show(),
    // or a dismiss made from outside. Each of these paths therefore reaches the external listener.
    this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // The null check lets callers pass no listener. In that case closing has no effect outside
        // this class.
        if (listenerExterno != null) { listenerExterno.onDismis(); }
      }
    });

    // Must be assigned before the first row below reads getOpSoftMenuPosicao(). Moving this line
    // after the row construction would throw a NullPointerException.
    this.configBeanTemp = ilpConfigBeanTemp;

    // These three header views are expected in popup_config_generico. If an id is missing,
    // findViewById returns null and the first setter on that view fails.
    ImageView popup_window_Img_Esq = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Esq);
    ImageView popup_window_Img_Centro = (ImageView) popUpLayout.findViewById(R.id.popup_window_Imagem_Centro);
    TextView popup_window_Titulo = (TextView) popUpLayout.findViewById(R.id.popup_window_Titulo);
    // The back-arrow bitmap is decoded from resources on every construction and placed in the left
    // header image.
    popup_window_Img_Esq.setImageBitmap( BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_cfg_left_arrow_back_popup_branco) );
    popup_window_Titulo.setText(iTitulo);

    // With a null image the centre ImageView keeps whatever the layout defines. Only a non-null
    // bitmap replaces it.
    if (iImagem != null) {
      popup_window_Img_Centro.setImageBitmap( iImagem );
    }

    LinearLayout lLinearPtTxt = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_linear_parte_texto);
    // Tapping the title area behaves like a back button. It plays the common key sound and then
    // dismisses, and the dismissal in turn reaches listenerExterno through the dismiss listener.
    lLinearPtTxt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
        popupWindow.dismiss();
      }
    });

    // Formatting is applied after the images and title are set, so Config works on the final
    // header content.
    Config.FormatImagemTituloPopup(popup_window_Img_Esq, popup_window_Img_Centro, popup_window_Titulo);
    Config.FormatTituloPopupLinearLayout(lLinearPtTxt);

    LinearLayout lLinearMain;
    // All rows go into this one container and appear in the order they are added. removeAllViews
    // first clears any children the layout file may have placed there.
    LinearLayout lLinearPersonalizado = (LinearLayout) popUpLayout.findViewById(R.id.popup_window_container);
    lLinearPersonalizado.removeAllViews();

    // Group title rows take no callback. They only separate the list into sections.
    lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "BOTAO MENU SUSPENSO") );

    // Shown in every flavor. This row uses plain indices: the initial selection comes from
    // getIdx(), the tags argument is null, and the callback value goes through fromIdx().
    lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
      "Botão de Menu suspenso temporário", "Botão de Menu suspenso temporário",
      configBeanTemp.getOpSoftMenuPosicao().getIdx(), EnumSoftMenuPosicao.getItems(), EnumSoftMenuPosicao.getItems(), null,
      new OnCelulaItemEscolhaListener() {
        @Override
        public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpSoftMenuPosicao(EnumSoftMenuPosicao.fromIdx(lpiIdxEscolhido)); }
      });
    lLinearPersonalizado.addView( lLinearMain );

    // In the Trux-only flavor this block adds nothing, and Celula_ClickBotaoMenuFuncao stays null.
    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {

      // Botao Menu Droid
      {
        // Unlike the index-based rows, this one passes a tags array. The initial selection is
        // given as getiTag(), and the callback value is converted with fromTag(), so the int it
        // receives is a tag and not a list position. It uses the same EnumClickRBFuncao lists as
        // the road-book row.
        Celula_ClickBotaoMenuFuncao = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec,
          "Botão Menu Droid / Menu Suspenso", "Botão Menu Droid / Menu Suspenso",
          configBeanTemp.getOpClickBotaoMenuFuncao().getiTag(), EnumClickRBFuncao.getItems(), EnumClickRBFuncao.getItemsSummary(), EnumClickRBFuncao.getTags(),
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) {
              // Order matters here. The bean is written first so that the visibility pass on the
              // next line reads the new value, and the row is highlighted last.
              configBeanTemp.setOpClickBotaoMenuFuncao( EnumClickRBFuncao.fromTag( lpiIdxEscolhido ));
              Lista_Atualiza_Visibility_FromModoTrabalho(); // trabalho dependente
              // Reads the field rather than a captured local. This works because the callback can
              // only fire after the assignment above has finished.
              LinearLayoutAlterado(Celula_ClickBotaoMenuFuncao.getLinearMain());
            }
          });

        lLinearPersonalizado.addView( Celula_ClickBotaoMenuFuncao );
      }

    }

    // Starts the click and shortcut section. The hodometer row after it is built in every flavor,
    // while the others are flavor-dependent.
    lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "CLICK E TECLAS DE ATALHO") );

    // Tecla Atalho ( Trecho )
    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {
      // Checkbox rows take a title, a subtitle, a third string (empty here) and the initial
      // boolean. The callback stores the new checked state directly in the bean.
      lLinearMain = new View_Celula_CheckBox(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
        "Tecla Atalho ( Trecho )", "Click no campo Trecho abre editor",
        "", configBeanTemp.isbTeclaAtalhoTrecho(), new OnCelulaCheckListener() {
          @Override
          public void onClickCheck(boolean lpbCheck) { configBeanTemp.setbTeclaAtalhoTrecho( lpbCheck ); }
        });
      lLinearPersonalizado.addView(lLinearMain);
    }

    // Click Simples Hodom
    Celula_ClickSimplesHodom = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
      "Click Simples no Hodômetro", "Click Simples no Hodômetro",
      configBeanTemp.getOpClickSimplesHodom().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      new OnCelulaItemEscolhaListener() {
        // Like the other EnumBotAuxFuncao rows, this one gets its items, summaries and tags from
        // three calls with the same isSoftCompetidor_Ou_Producao() flag. The three lists must line
        // up element by element for fromTag to map a pick back to the right value.
        @Override
        public void onSingleChoice(int lpiIdxEscolhido) {
          // The chosen tag is turned back into an EnumBotAuxFuncao. The visibility pass and the
          // highlight of this row then follow, in the same order as the menu-button callback.
          configBeanTemp.setOpClickSimplesHodom(EnumBotAuxFuncao.fromTag(lpiIdxEscolhido));
          Lista_Atualiza_Visibility_FromModoTrabalho();
          LinearLayoutAlterado(Celula_ClickSimplesHodom.getLinearMain());
        }
      });

    // Added before the TNav and road-book rows, so this row keeps its position in every flavor.
    lLinearPersonalizado.addView( Celula_ClickSimplesHodom );

    // Click Simples TNav
    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
    } else {
      // Built only outside the Trux-only flavor, with the same tag-based EnumBotAuxFuncao lists as
      // the hodometer row.
      Celula_ClickSimplesTNav = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
        "Click simples no TNav", "Click simples no TNav",
        configBeanTemp.getOpClickSimplesTNav().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
        EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
        new OnCelulaItemEscolhaListener() {
          @Override
          public void onSingleChoice(int lpiIdxEscolhido) {
            // The blank line before the refresh has no effect. The steps are the same as in the
            // other self-highlighting rows: write the value, recompute visibility, then highlight.
            configBeanTemp.setOpClickSimplesTNav( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) );

            Lista_Atualiza_Visibility_FromModoTrabalho();
            LinearLayoutAlterado (Celula_ClickSimplesTNav.getLinearMain());

          }
        });
      lLinearPersonalizado.addView( Celula_ClickSimplesTNav );
    }

    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {
      // RB Click Executa
      Celula_ClickRBFuncao = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec,
        "Click no Road Book executa", "Click no Road Book executa",
        configBeanTemp.getOpClickRBFuncao().getiTag(), EnumClickRBFuncao.getItems(), EnumClickRBFuncao.getItemsSummary(), EnumClickRBFuncao.getTags(),
        new OnCelulaItemEscolhaListener() {
          // Same tag mapping as the menu-button row. The value passed in is a tag from
          // EnumClickRBFuncao.getTags(), not a position in the list.
          @Override
          public void onSingleChoice(int lpiIdxEscolhido) {
            // Writes the road-book click action, then reruns the visibility pass and highlights
            // this row.
            configBeanTemp.setOpClickRBFuncao( EnumClickRBFuncao.fromTag( lpiIdxEscolhido ));
            Lista_Atualiza_Visibility_FromModoTrabalho(); // trabalho dependente
            LinearLayoutAlterado(Celula_ClickRBFuncao.getLinearMain());
          }
        });

      lLinearPersonalizado.addView( Celula_ClickRBFuncao );

    }

    // Starts the button-box section. The click rows here are built in every flavor, and each
    // press-and-hold row is built only outside the Trux-only flavor.
    lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "BOTOEIRA") );

    // Boteira e ou outro Teclado Adaptado
    lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
      "Botão AUX (Click)", "Botão AUX (Click)",
      configBeanTemp.getOpBotAuxToqueSeco().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), new OnCelulaItemEscolhaListener() {
        // A plain setter callback. It does not refresh visibility or highlight the row, so
        // changing this option leaves the list layout and the last highlighted row as they were.
        @Override
        public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotAuxToqueSeco( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); }
      });
    // The shared lLinearMain variable is reused for each row that needs no later access, so
    // nothing keeps a reference to this row after it is added.
    lLinearPersonalizado.addView( lLinearMain );

        // The press-and-hold variant of AUX exists only outside the Trux-only flavor. In that
        // flavor only the click variant remains.
        if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

        } else {
          // Reads and writes getOpBotAuxKeyHold with the same three competitor-or-production lists
          // as the click row above.
          lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
            "Botão AUX (Aperta e Segura)", "Botão AUX (Aperta e Segura)",
            configBeanTemp.getOpBotAuxKeyHold().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
            EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
            new OnCelulaItemEscolhaListener() {
              @Override
              public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotAuxKeyHold( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); }
            });
          lLinearPersonalizado.addView(lLinearMain);
        }

    // The second AUX button's click action. It uses the same item set and tag mapping as the
    // first.
    lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
      "Botão AUX DOIS (Click)", "Botão AUX DOIS (Click)",
      configBeanTemp.getOpBotAuxDoisToqueSeco().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      new OnCelulaItemEscolhaListener() {
        @Override
        public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotAuxDoisToqueSeco(EnumBotAuxFuncao.fromTag(lpiIdxEscolhido)); } });
    lLinearPersonalizado.addView( lLinearMain );

    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {
      // Press-and-hold for the second AUX button, skipped in the Trux-only flavor like the other
      // hold rows.
      lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
        "Botão AUX DOIS (Aperta e Segura)", "Botão AUX DOIS (Aperta e Segura)",
        configBeanTemp.getOpBotAuxDoisKeyHold().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
        EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
        new OnCelulaItemEscolhaListener() {
          @Override
          public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotAuxDoisKeyHold( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); }
        });
      lLinearPersonalizado.addView(lLinearMain);
    }

    // Click action of the MINUS button, shown in every flavor.
    lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
      "Botão MENOS (Click)", "Botão MENOS (Click)",
      configBeanTemp.getOpBotMenosToqueSeco().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      new OnCelulaItemEscolhaListener() {
        @Override
        public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotMenosToqueSeco( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); } });
    lLinearPersonalizado.addView(lLinearMain);

    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {
      // Press-and-hold action of the MINUS button, built only outside the Trux-only flavor.
      lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
        "Botão MENOS (Aperta e Segura)", "Botão MENOS (Aperta e Segura)",
        configBeanTemp.getOpBotMenosKeyHold().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao()),
        EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao()), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao()),
        new OnCelulaItemEscolhaListener() {
          @Override
          public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotMenosKeyHold( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); }
        });
      lLinearPersonalizado.addView(lLinearMain);
    }

    // Click action of the PLUS button, with the same tag-based lists and a plain setter callback.
    lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
      "Botão MAIS (Click)", "Botão MAIS (Click)",
      configBeanTemp.getOpBotMaisToqueSeco().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
      new OnCelulaItemEscolhaListener() {
        @Override
        public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotMaisToqueSeco( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); } });
    lLinearPersonalizado.addView(lLinearMain);

    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {
      // Press-and-hold action of the PLUS button. Unlike the other hold rows, it passes
      // opProx_Grupo_Cabec as its next-item type.
      lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec,
        "Botão MAIS (Aperta e Segura)", "Botão MAIS (Aperta e Segura)",
        configBeanTemp.getOpBotMaisKeyHold().getiTag(), EnumBotAuxFuncao.getItemsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
        EnumBotAuxFuncao.getItemsSummaryParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ), EnumBotAuxFuncao.getTagsParaCmp( FlavorUtils.isSoftCompetidor_Ou_Producao() ),
        new OnCelulaItemEscolhaListener() {
          @Override
          public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.setOpBotMaisKeyHold( EnumBotAuxFuncao.fromTag(lpiIdxEscolhido) ); }
        });
      lLinearPersonalizado.addView(lLinearMain);
    }

    // Every menu row from here to the end of the constructor exists only outside the Trux-only
    // flavor. This is why all the Celula_MenuItem_* fields are null in that flavor.
    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {

    } else {

        // MENU NAV ---------------- ---------------- ----------------
        lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "MENU TITULO / NOME") );

        // The title checkbox is stored in a field and added right after. Its callback only writes
        // isbMostraMenuTitulo to the bean.
        Celula_TemMenuTitulo = new View_Celula_CheckBox(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Grupo_Cabec,
                      "Mostrar Título dos Menus", "", "",
                               configBeanTemp.isbMostraMenuTitulo(),
                      new OnCelulaCheckListener() {
                        @Override
                        public void onClickCheck(boolean lpbCheck) { configBeanTemp.setbMostraMenuTitulo( lpbCheck ); }} );
        lLinearPersonalizado.addView( Celula_TemMenuTitulo );

        lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "MENU NAVEGAÇÃO") );

        // The navigation menu's button count. Its callback reruns the visibility pass so that rows
        // 5 to 10 of this menu appear or disappear at once. It uses index mapping through
        // getIdx/fromIdx.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Quantidade de botões no menu", "Quantidade de botões",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuQtdeItens.getIdx(), EnumMenuConfiguravelQtdeItens.getItems(), EnumMenuConfiguravelQtdeItens.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            // The record returned by getRegCfgMenu_Navegacao() is changed in place through its
            // public field. The pass that follows reads that same field to decide which rows to
            // show.
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuQtdeItens = EnumMenuConfiguravelQtdeItens.fromIdx( lpiIdxEscolhido ); Lista_Atualiza_Visibility_FromModoTrabalho(); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Menu size is stored only, with no visibility effect. It uses the index-based
        // EnumMenuTamanho lists.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Tamanho do Menu", "Tamanho do Menu",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuTamanho.getIdx(), EnumMenuTamanho.getItems(), EnumMenuTamanho.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) {  configBeanTemp.getRegCfgMenu_Navegacao().opMenuTamanho = EnumMenuTamanho.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain);

        // The hide-menu option, stored as an EnumExitAutoEstouAqui selected by index. The callback
        // only writes the value.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Ocultar menu", "Voltar para Navegação",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuExitAuto.getIdx(), EnumExitAutoEstouAqui.getItems(), EnumExitAutoEstouAqui.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuExitAuto = EnumExitAutoEstouAqui.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Buttons 1 to 4 go into the shared variable because no count option ever hides them. The
        // dependents pass touches only buttons 5 to 10.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 1 (Navegacao)", "Botão 1 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Primeiro_Inicial.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Primeiro_Inicial = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 2 of the navigation menu uses the same EnumMenuConfiguravelItem lists and index
        // mapping as every menu button row.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 2 (Navegacao)", "Botão 2 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Segundo_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Segundo_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 3 of the navigation menu, always visible.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 3 (Navegacao)", "Botão 3 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Terceiro_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Terceiro_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 4 of the navigation menu, the last one outside the count-driven show and hide.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 4 (Navegacao)", "Botão 4 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Quarto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Quarto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );


        // From button 5 on, each row is kept in a field so the dependents pass can hide it. Button
        // 5 is visible for the six, eight and ten counts.
        Celula_MenuItem_Navegacao_Quinto_Mais = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 5 (Navegacao)", "Botão 5 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Quinto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Quinto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Navegacao_Quinto_Mais );

        // Button 6 shares its visibility with button 5. Both appear together for any count of six
        // or more.
        Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 6 (Navegacao)", "Botão 6 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Sexto_Mais_Quarto_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Sexto_Mais_Quarto_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos );

        // Button 7 is visible only for the eight and ten counts.
        Celula_MenuItem_Navegacao_Setimo_Mais_Terceiro_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 7 (Navegacao)", "Botão 7 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Setimo_Mais_Terceiro_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Setimo_Mais_Terceiro_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Navegacao_Setimo_Mais_Terceiro_Menos );

        // Button 8 is paired with button 7 and is visible for the eight and ten counts.
        Celula_MenuItem_Navegacao_Oitavo_Mais_Segundo_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 8 (Navegacao)", "Botão 8 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Oitavo_Mais_Segundo_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Oitavo_Mais_Segundo_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Navegacao_Oitavo_Mais_Segundo_Menos );

        // Button 9 is visible only for the ten count.
        Celula_MenuItem_Navegacao_Nono = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 9 (Navegacao)", "Botão 9 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Nono.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Nono = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Navegacao_Nono );

        // Button 10 is paired with button 9 and is visible only for the ten count.
        Celula_MenuItem_Navegacao_Decimo = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 10 (Navegacao)", "Botão 10 (Navegacao)",
          configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Decimo.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Navegacao().opMenuItem_Decimo = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Navegacao_Decimo );

        // MENU AUXILIAR ---------------- ---------------- ----------------
        lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "MENU AUXILIAR") );

        // The auxiliary menu's count row. It works like the navigation one, but reads and writes
        // getRegCfgMenu_Auxiliar(), and its callback reruns the full visibility pass.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Quantidade de botões no menu", "Quantidade de botões",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuQtdeItens.getIdx(), EnumMenuConfiguravelQtdeItens.getItems(), EnumMenuConfiguravelQtdeItens.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            // The pass recomputes all four menus, not just the auxiliary one. A change here
            // therefore also resets the other menus' rows to their own counts, which leaves them
            // unchanged in effect.
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuQtdeItens = EnumMenuConfiguravelQtdeItens.fromIdx( lpiIdxEscolhido ); Lista_Atualiza_Visibility_FromModoTrabalho(); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // The auxiliary menu's size is stored by index and has no visibility effect.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Tamanho do Menu", "Tamanho do Menu",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuTamanho.getIdx(), EnumMenuTamanho.getItems(), EnumMenuTamanho.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuTamanho = EnumMenuTamanho.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // The auxiliary menu's hide-menu choice is written straight into its record.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Ocultar menu", "Voltar para Navegação",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuExitAuto.getIdx(), EnumExitAutoEstouAqui.getItems(), EnumExitAutoEstouAqui.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuExitAuto = EnumExitAutoEstouAqui.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Auxiliary buttons 1 to 4 are never hidden, so they use the shared variable.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 1 (Auxiliar)", "Botão 1 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Primeiro_Inicial.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Primeiro_Inicial = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 2 of the auxiliary menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 2 (Auxiliar)", "Botão 2 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Segundo_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Segundo_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 3 of the auxiliary menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 3 (Auxiliar)", "Botão 3 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Terceiro_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Terceiro_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 4 of the auxiliary menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 4 (Auxiliar)", "Botão 4 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Quarto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Quarto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );


        // Auxiliary buttons 5 to 10 are kept in fields for the dependents pass. Button 5 appears
        // for six or more.
        Celula_MenuItem_Auxiliar_Quinto_Mais = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 5 (Auxiliar)", "Botão 5 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Quinto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Quinto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Auxiliar_Quinto_Mais );

        // Auxiliary button 6 appears together with button 5.
        Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 6 (Auxiliar)", "Botão 6 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Sexto_Mais_Quarto_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Sexto_Mais_Quarto_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos );

        // Auxiliary button 7 appears for the eight and ten counts.
        Celula_MenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 7 (Auxiliar)", "Botão 7 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Setimo_Mais_Terceiro_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Setimo_Mais_Terceiro_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos );

        // Auxiliary button 8 is paired with button 7.
        Celula_MenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 8 (Auxiliar)", "Botão 8 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Oitavo_Mais_Segundo_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Oitavo_Mais_Segundo_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos );

        // Auxiliary button 9 appears only for ten.
        Celula_MenuItem_Auxiliar_Nono = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 9 (Auxiliar)", "Botão 9 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Nono.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Nono = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Auxiliar_Nono );

        // Auxiliary button 10 is paired with button 9.
        Celula_MenuItem_Auxiliar_Decimo = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 10 (Auxiliar)", "Botão 10 (Auxiliar)",
          configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Decimo.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Auxiliar().opMenuItem_Decimo = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Auxiliar_Decimo );

        // MENU FLUTUANTE  ---------------- ---------------- ----------------
        lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "MENU FLUTUANTE") );

        // The floating menu's count row. Its callback writes
        // getRegCfgMenu_Flutuante().opMenuQtdeItens and then reruns the visibility pass.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Quantidade de botões no menu", "Quantidade de botões",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuQtdeItens.getIdx(), EnumMenuConfiguravelQtdeItens.getItems(), EnumMenuConfiguravelQtdeItens.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuQtdeItens = EnumMenuConfiguravelQtdeItens.fromIdx( lpiIdxEscolhido ); Lista_Atualiza_Visibility_FromModoTrabalho(); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // The floating menu's size is stored by index only.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Tamanho do Menu", "Tamanho do Menu",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuTamanho.getIdx(), EnumMenuTamanho.getItems(), EnumMenuTamanho.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuTamanho = EnumMenuTamanho.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // The floating menu's hide-menu choice, stored with no other effect.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Ocultar menu", "Voltar para Navegação",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuExitAuto.getIdx(), EnumExitAutoEstouAqui.getItems(), EnumExitAutoEstouAqui.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuExitAuto = EnumExitAutoEstouAqui.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Floating buttons 1 to 4 are always visible, so no field is kept for them.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 1 (Flutuante)", "Botão 1 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Primeiro_Inicial.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Primeiro_Inicial = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 2 of the floating menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 2 (Flutuante)", "Botão 2 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Segundo_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Segundo_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 3 of the floating menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 3 (Flutuante)", "Botão 3 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Terceiro_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Terceiro_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 4 of the floating menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 4 (Flutuante)", "Botão 4 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Quarto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Quarto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Floating buttons 5 to 10 are kept in fields. Button 5 appears for six or more.
        Celula_MenuItem_Flutuante_Quinto_Mais = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 5 (Flutuante)", "Botão 5 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Quinto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Quinto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Flutuante_Quinto_Mais );

        // Floating button 6 appears with button 5.
        Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 6 (Flutuante)", "Botão 6 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Sexto_Mais_Quarto_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Sexto_Mais_Quarto_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos );

        // Floating button 7 appears for eight or ten.
        Celula_MenuItem_Flutuante_Setimo_Mais_Terceiro_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 7 (Flutuante)", "Botão 7 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Setimo_Mais_Terceiro_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Setimo_Mais_Terceiro_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Flutuante_Setimo_Mais_Terceiro_Menos );

        // Floating button 8 is paired with button 7.
        Celula_MenuItem_Flutuante_Oitavo_Mais_Segundo_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 8 (Flutuante)", "Botão 8 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Oitavo_Mais_Segundo_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Oitavo_Mais_Segundo_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Flutuante_Oitavo_Mais_Segundo_Menos );

        // Floating button 9 appears only for ten.
        Celula_MenuItem_Flutuante_Nono = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 9 (Flutuante)", "Botão 9 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Nono.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Nono = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Flutuante_Nono );

        // Floating button 10 is paired with button 9.
        Celula_MenuItem_Flutuante_Decimo = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 10 (Flutuante)", "Botão 10 (Flutuante)",
          configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Decimo.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Flutuante().opMenuItem_Decimo = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Flutuante_Decimo );


        // MENU PERSONALIZADO  ---------------- ---------------- ----------------
        lLinearPersonalizado.addView( new View_Celula_Titulo_Grupo (mContext, Config, "MENU PERSONALIZADO") );

        // The custom menu's count row, last of the four menus. Its callback also reruns the
        // visibility pass.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Quantidade de botões no menu", "Quantidade de botões",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuQtdeItens.getIdx(), EnumMenuConfiguravelQtdeItens.getItems(), EnumMenuConfiguravelQtdeItens.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuQtdeItens = EnumMenuConfiguravelQtdeItens.fromIdx( lpiIdxEscolhido ); Lista_Atualiza_Visibility_FromModoTrabalho(); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // The custom menu's size is stored by index.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Tamanho do Menu", "Tamanho do Menu",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuTamanho.getIdx(), EnumMenuTamanho.getItems(), EnumMenuTamanho.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuTamanho = EnumMenuTamanho.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // The custom menu's hide-menu choice is written into its record.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Ocultar menu", "Voltar para Navegação",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuExitAuto.getIdx(), EnumExitAutoEstouAqui.getItems(), EnumExitAutoEstouAqui.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuExitAuto = EnumExitAutoEstouAqui.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );


        // Custom buttons 1 to 4 are always visible.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 1 (Personalizado)", "Botão 1 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Primeiro_Inicial.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Primeiro_Inicial = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 2 of the custom menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 2 (Personalizado)", "Botão 2 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Segundo_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Segundo_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 3 of the custom menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 3 (Personalizado)", "Botão 3 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Terceiro_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Terceiro_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Button 4 of the custom menu.
        lLinearMain = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 4 (Personalizado)", "Botão 4 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Quarto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Quarto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( lLinearMain );

        // Custom buttons 5 to 10 are kept in fields. Button 5 appears for six or more.
        Celula_MenuItem_Personalizado_Quinto_Mais = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 5 (Personalizado)", "Botão 5 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Quinto_Mais.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Quinto_Mais = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Personalizado_Quinto_Mais );

        // Custom button 6 appears with button 5.
        Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 6 (Personalizado)", "Botão 6 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Sexto_Mais_Quarto_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Sexto_Mais_Quarto_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos );

        // Custom button 7 appears for eight or ten.
        Celula_MenuItem_Personalizado_Setimo_Mais_Terceiro_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 7 (Personalizado)", "Botão 7 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Setimo_Mais_Terceiro_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Setimo_Mais_Terceiro_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Personalizado_Setimo_Mais_Terceiro_Menos );

        // Custom button 8 is paired with button 7.
        Celula_MenuItem_Personalizado_Oitavo_Mais_Segundo_Menos = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 8 (Personalizado)", "Botão 8 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Oitavo_Mais_Segundo_Menos.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Oitavo_Mais_Segundo_Menos = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Personalizado_Oitavo_Mais_Segundo_Menos );

        // Custom button 9 appears only for ten.
        Celula_MenuItem_Personalizado_Nono = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 9 (Personalizado)", "Botão 9 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Nono.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Nono = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Personalizado_Nono );

        // Custom button 10 is the last row built. The visibility pass that follows the closing
        // brace needs every cell field to be set already, so it must remain the constructor's
        // final step.
        Celula_MenuItem_Personalizado_Decimo = new View_Celula_Item_Escolha(iContext, Config, EnumConfigNivel.opCfgNivel_0, EnumTipoProximoItem.opProx_Nivel_0,
          "Botão 10 (Personalizado)", "Botão 10 (Personalizado)",
          configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Decimo.getIdx(), EnumMenuConfiguravelItem.getItems(), EnumMenuConfiguravelItem.getItemsSummary(), null,
          new OnCelulaItemEscolhaListener() {
            @Override
            public void onSingleChoice(int lpiIdxEscolhido) { configBeanTemp.getRegCfgMenu_Personalizado().opMenuItem_Decimo = EnumMenuConfiguravelItem.fromIdx( lpiIdxEscolhido ); }
          });
        lLinearPersonalizado.addView( Celula_MenuItem_Personalizado_Decimo );

    }

    // ---- ---- ---- Atualiza Celulas dependentes !

    Lista_Atualiza_Visibility_FromModoTrabalho();

  }

  /**
   * Call this once after construction. It enables key handling and puts the window at the top-left
   * corner of the screen.
   */
  public void show() {
    // PopupWindow applies focusability when the window is shown, so this must be set before
    // showAtLocation for the window to receive the BACK key.
    popupWindow.setFocusable(true);
    // Makes the content view able to take focus in touch mode. Without it the key listener below
    // would not receive events on a touch device.
    popupWindow.getContentView().setFocusableInTouchMode(true);
    // The key listener is attached in show() rather than in the constructor, so it is set only
    // when the window is actually displayed.
    popupWindow.getContentView().setOnKeyListener( new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only BACK is handled here. Any other key reaches the final return false and is left to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          // Acts only on the first ACTION_DOWN. For example, holding BACK sends repeats with count
          // 1, 2 and so on, and then ACTION_UP, and all of these return false. This way one press
          // dismisses once and plays the sound once.
          if ((event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The cancel sound is played before dismissing, so it starts while the popup is still
            // on screen.
            Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
            popupWindow.dismiss();
            return true;
          }
        }
        // Returning false for unhandled events lets the system process them as usual.
        return false;
      }
    });
    // With NO_GRAVITY and offsets 0,0, the window's top-left corner sits at the screen's top-left.
    // Its size comes from the constructor's display metrics.
    popupWindow.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
  }

  /**
   * Inflates the resource with a null parent, so the returned view is not attached to any
   * hierarchy.
   */
  private View inflate(int resource, int viewRoot) {
    return this.inflater.inflate(resource, null);
  }

  /**
   * Holds the row painted in the last-changed colour, or null before the first change. It is
   * public, so code outside this class can see or replace it.
   */
  public LinearLayout LinearLayoutUltimoClicado;
  /**
   * Moves the highlight to the given row, which must not be null. For example, after changing the
   * hodometer row and then the TNav row, the hodometer row is set back to the default colour and
   * the TNav row takes the last-changed colour.
   */
  public void LinearLayoutAlterado(LinearLayout lpLLinearClicado) {
    // Resetting the previous row first keeps at most one row highlighted. If the same row is
    // passed twice in a row, it is reset and then repainted at once, so it stays highlighted.
    if ( LinearLayoutUltimoClicado != null ) { LinearLayoutUltimoClicado.setBackgroundColor(Config.getCorFundo_Default() ); }

    // The colour comes from Config at call time, so any colour Config reports now is applied.
    lpLLinearClicado.setBackgroundColor(Config.getCorFundo_UltimoAlterado());
    // Recorded last so the next call knows which row to reset.
    LinearLayoutUltimoClicado = lpLLinearClicado;
  }

  /**
   * The single public visibility refresh, called by the constructor and by every callback that
   * changes a count or a click action. It runs four steps in a fixed order: make the registered
   * rows visible, apply the menu counts, hide rows outside the working mode, then run the
   * screen-type pass.
   */
  public void Lista_Atualiza_Visibility_FromModoTrabalho() {

    // - Primeiro deixa todos visiveis
    for (TRegItemCfg lRegTemp : mListGONE_HodomGPS) {
      // Every registered row is first made visible. A row hidden by an earlier mode therefore
      // comes back when the mode changes, before the filter below decides again.
      lRegTemp.getEsteLinearLayout().setVisibility(View.VISIBLE);
    }

    // The menu-count rules run between the reset and the mode filter. The filter therefore gets
    // the final say over any row that is both count-driven and in the registered list.
    Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO();

    // A row stays visible only if its active-modes bitmask shares at least one bit with the
    // current working mode's mask. For example, 0b0110 & 0b0100 = 4 > 0 keeps the row, while
    // 0b0011 & 0b0100 = 0 hides it.
    for (TRegItemCfg lRegTemp : mListGONE_HodomGPS) {

      // - iguala com modoTrab atual?
      if ( (lRegTemp.getTipoLinear().getlBitModosAtivos() &
            configBeanTemp.getOpModoTrabalho().getlMaskBit()) > 0) { continue;
      } else {
        // GONE rather than INVISIBLE, so a hidden row takes no space and the rows below close the
        // gap.
        lRegTemp.getEsteLinearLayout().setVisibility(View.GONE);
      }
    }

    // Runs last, after the mode filter, so any change it makes to visibility would take precedence
    // over the earlier steps.
    Lista_Atualiza_Visibility_MenusTipoTela();
  }

  /**
   * Private helper. Call it only through Lista_Atualiza_Visibility_FromModoTrabalho so the reset
   * and the mode filter wrap it in the right order. For each of the four menus it hides buttons 5
   * to 10 and then shows as many of them as that menu's count selects.
   */
  private void Lista_Atualiza_Todos_Dependentes_LOCAL_NAO_CHAMAR_DIRETO() {
    // As celulas dos menus so existem fora do modo somente Trux
    if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
      // In the Trux-only flavor none of the Celula_MenuItem_* fields is assigned. Returning here
      // is what keeps the setVisibility calls below from dereferencing null.
      return;
    }

    // Personalizado
    {
      // Hiding all six first means a count with no matching case leaves only buttons 1 to 4
      // visible. It also means that lowering a count, for example from ten to six, hides buttons 7
      // to 10 without needing a separate step.
      Celula_MenuItem_Personalizado_Quinto_Mais.setVisibility(View.GONE);
      Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Personalizado_Setimo_Mais_Terceiro_Menos.setVisibility(View.GONE);
      Celula_MenuItem_Personalizado_Oitavo_Mais_Segundo_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Personalizado_Nono.setVisibility(View.GONE);
      Celula_MenuItem_Personalizado_Decimo.setVisibility(View.GONE);

      // The switch reads the custom menu's count as the callback just wrote it, because that
      // callback stores the value in the bean before it calls the refresh.
      switch (configBeanTemp.getRegCfgMenu_Personalizado().opMenuQtdeItens) {
        // Both six-button layouts, horizontal and two rows by three columns, reveal only buttons 5
        // and 6.
        case CTE_MENU_USER_SEIS_OPCOES_HOR:
        case CTE_MENU_USER_SEIS_OPCOES_2L_3C:
          Celula_MenuItem_Personalizado_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);
          break;

        // Both eight-button layouts reveal buttons 5 to 8. Buttons 9 and 10 stay hidden from the
        // reset above.
        case CTE_MENU_USER_OITO_OPCOES_2L_4C:
        case CTE_MENU_USER_OITO_OPCOES_HOR:
          Celula_MenuItem_Personalizado_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Personalizado_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Personalizado_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          break;

        // The ten-button count reveals all six count-driven rows, so all ten buttons of the custom
        // menu are listed.
        case CTE_MENU_USER_DEZ_OPCOES:
          Celula_MenuItem_Personalizado_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Personalizado_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Personalizado_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Personalizado_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Personalizado_Nono.setVisibility(View.VISIBLE);
          Celula_MenuItem_Personalizado_Decimo.setVisibility(View.VISIBLE);

          break;
        // Any other count value keeps the reset state: buttons 5 to 10 stay hidden.
        default: break;
      }
    }

    // Flutuante
    {
      // The floating menu uses the same rules. Every block hides its six rows first so the switch
      // only has to turn rows on.
      Celula_MenuItem_Flutuante_Quinto_Mais.setVisibility(View.GONE);
      Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Flutuante_Setimo_Mais_Terceiro_Menos.setVisibility(View.GONE);
      Celula_MenuItem_Flutuante_Oitavo_Mais_Segundo_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Flutuante_Nono.setVisibility(View.GONE);
      Celula_MenuItem_Flutuante_Decimo.setVisibility(View.GONE);



      // The cases are the same as in the custom block, but the count is read from the floating
      // menu's record.
      switch (configBeanTemp.getRegCfgMenu_Flutuante().opMenuQtdeItens) {
        case CTE_MENU_USER_SEIS_OPCOES_HOR:
        case CTE_MENU_USER_SEIS_OPCOES_2L_3C:
          Celula_MenuItem_Flutuante_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);
          break;

        case CTE_MENU_USER_OITO_OPCOES_2L_4C:
        case CTE_MENU_USER_OITO_OPCOES_HOR:
          Celula_MenuItem_Flutuante_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Flutuante_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Flutuante_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          break;

        case CTE_MENU_USER_DEZ_OPCOES:
          Celula_MenuItem_Flutuante_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Flutuante_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Flutuante_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Flutuante_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Flutuante_Nono.setVisibility(View.VISIBLE);
          Celula_MenuItem_Flutuante_Decimo.setVisibility(View.VISIBLE);

          break;
        default: break;
      }
    }

    // Auxiliar
    {
      // The same rules apply to the auxiliary menu's rows 5 to 10.
      Celula_MenuItem_Auxiliar_Quinto_Mais.setVisibility(View.GONE);
      Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos.setVisibility(View.GONE);
      Celula_MenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Auxiliar_Nono.setVisibility(View.GONE);
      Celula_MenuItem_Auxiliar_Decimo.setVisibility(View.GONE);

      // The switch uses the auxiliary record's count. For example, CTE_MENU_USER_OITO_OPCOES_2L_4C
      // shows auxiliary buttons 5 to 8 and leaves 9 and 10 hidden.
      switch (configBeanTemp.getRegCfgMenu_Auxiliar().opMenuQtdeItens) {
        case CTE_MENU_USER_SEIS_OPCOES_HOR:
        case CTE_MENU_USER_SEIS_OPCOES_2L_3C:
          Celula_MenuItem_Auxiliar_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);
          break;

        case CTE_MENU_USER_OITO_OPCOES_2L_4C:
        case CTE_MENU_USER_OITO_OPCOES_HOR:
          Celula_MenuItem_Auxiliar_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          break;

        case CTE_MENU_USER_DEZ_OPCOES:
          Celula_MenuItem_Auxiliar_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Auxiliar_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Auxiliar_Nono.setVisibility(View.VISIBLE);
          Celula_MenuItem_Auxiliar_Decimo.setVisibility(View.VISIBLE);

          break;
        default: break;
      }
    }

    // Navegacao
    {

      // The navigation menu comes last. The four blocks are independent, so their order does not
      // affect the result.
      Celula_MenuItem_Navegacao_Quinto_Mais.setVisibility(View.GONE);
      Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Navegacao_Setimo_Mais_Terceiro_Menos.setVisibility(View.GONE);
      Celula_MenuItem_Navegacao_Oitavo_Mais_Segundo_Menos.setVisibility(View.GONE);

      Celula_MenuItem_Navegacao_Nono.setVisibility(View.GONE);
      Celula_MenuItem_Navegacao_Decimo.setVisibility(View.GONE);

      // For example, with CTE_MENU_USER_SEIS_OPCOES_HOR the navigation menu lists buttons 1 to 6
      // and hides 7 to 10.
      switch (configBeanTemp.getRegCfgMenu_Navegacao().opMenuQtdeItens) {
        case CTE_MENU_USER_SEIS_OPCOES_HOR:
        case CTE_MENU_USER_SEIS_OPCOES_2L_3C:
          Celula_MenuItem_Navegacao_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);
          break;

        case CTE_MENU_USER_OITO_OPCOES_2L_4C:
        case CTE_MENU_USER_OITO_OPCOES_HOR:
          Celula_MenuItem_Navegacao_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Navegacao_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Navegacao_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          break;

        case CTE_MENU_USER_DEZ_OPCOES:
          Celula_MenuItem_Navegacao_Quinto_Mais.setVisibility(View.VISIBLE);
          Celula_MenuItem_Navegacao_Sexto_Mais_Quarto_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Navegacao_Setimo_Mais_Terceiro_Menos.setVisibility(View.VISIBLE);
          Celula_MenuItem_Navegacao_Oitavo_Mais_Segundo_Menos.setVisibility(View.VISIBLE);

          Celula_MenuItem_Navegacao_Nono.setVisibility(View.VISIBLE);
          Celula_MenuItem_Navegacao_Decimo.setVisibility(View.VISIBLE);

          break;
        default: break;
      }
    }
  }

  /**
   * Public, and called at the end of Lista_Atualiza_Visibility_FromModoTrabalho after the mode
   * filter, so it runs on every visibility refresh.
   */
  public void Lista_Atualiza_Visibility_MenusTipoTela() {

  }

}
