/*
 * Works out screen-dependent sizes once and builds editor configuration records for a
 * wait/confirmation popup and a numeric editor. Init_Captura fills the static fields: physical
 * size in mm, the pixel length of 10 mm, border sizes, legend sizes and two default border
 * records. getTipoTelaConfirmacao uses the width in mm and the requested screen kind to choose a
 * layout type and a strip anchored to the bottom of the screen. Both getCfg builders call it and
 * read the static fields. Init_Captura must run before them, because until then those fields are
 * zero or null.
 */
package br.com.talverel.editorrotinas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.libEditorGenerico.EnumEditorFuncEspecial;
import br.com.talverel.libEditorGenerico.EnumTipoEdicaoCustom;
import br.com.talverel.libEditorGenerico.EnumTipoLayoutEditor;
import br.com.talverel.libEditorGenerico.EnumTipoOperacao;
import br.com.talverel.libEditorGenerico.R;
import br.com.talverel.libEditorGenerico.TRegEditorCfg;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

public class EditorUtils
{
  /**
   * Full-screen rectangle in pixels, set by Init_Captura; the numeric editor passes this same
   * instance as its large keypad area.
   */
  static public Rect RectVidro = new Rect();
  /**
   * Physical screen size in mm; the width is compared against CTE_LARGURA_ESTREITA_MAXIMA_MM, 75
   * and 80 to choose layouts.
   */
  static public float fVidroLargMM, fVidroAltMM;

  /**
   * Pixel count of 10 mm on the x axis; panel heights are multiples of it, so 3.0 gives a 30 mm
   * panel.
   */
  static public int iPx10mm;
  /**
   * Border radius (4 dp), thickness (2 dp) and gap (3 dp) in pixels, truncated to int when
   * converted.
   */
  static public int iRaioBorda;
  static public int iEspessuraBorda;
  static public int iFolgaEntreBordas;

  /**
   * Legend gap and text size in pixels, chosen by the screen diagonal; in this class only the
   * numeric editor uses them.
   */
  static public int iLegendaFolga;
  static public int iLegendaTextSize;

  /**
   * Widths in mm above this count as wide and get the shorter, wide layouts.
   */
  static public final int CTE_LARGURA_ESTREITA_MAXIMA_MM = 120;

  /**
   * Built in Init_Captura and null before it; the builders take copies of the default through the
   * copy constructor.
   */
  static public TRegBordaCfg RegRoundRect_Default;
  /**
   * The numeric editor hands this instance itself to every config's main text, not a copy.
   */
  static public TRegBordaCfg RegRoundRect_Editor_Fundo_Verde;

  // =================================================
  public static void Init_Captura (Context C_, DisplayMetrics dm_)
  // =================================================
  {
    // If any conversion throws, the remaining assignments are skipped and those fields keep their
    // earlier values, which are zero or null on a first call.
    try
    {
      // --------------------------------------

      fVidroLargMM = PxDpUtil.convertPxToMM (dm_.widthPixels, C_ );
      // Uses the pixel counts from dm_, so the mm values and RectVidro describe the same
      // DisplayMetrics.
      fVidroAltMM = PxDpUtil.convertPxToMM (dm_.heightPixels, C_ );
      // -------------------------
      // por pratidade já deixamos o Rect pronto
      RectVidro.set (0, 0, dm_.widthPixels, dm_.heightPixels);
      // -------------------------

      Point TamMMTravaTecla =
          PxDpUtil.convertMMToPx (10, C_);
      // Only the x component is kept, so every later height in mm is scaled by the horizontal
      // density.
      iPx10mm = TamMMTravaTecla.x;

      // The dp values are cast to int, so fractional pixels are dropped.
      iRaioBorda =
          (int) PxDpUtil.convertDpToPixel (4, C_);
      iEspessuraBorda =
          (int) PxDpUtil.convertDpToPixel (2, C_);
      iFolgaEntreBordas =
          (int) PxDpUtil.convertDpToPixel (3, C_);

      // The default must be fully set before the green record copies it, so the copy inherits the
      // radius and thickness.
      RegRoundRect_Default = new TRegBordaCfg ();
      RegRoundRect_Default.setiShapeCornerRadiusPx (iRaioBorda);
      RegRoundRect_Default.setiShapeLineEspessuraPx (iEspessuraBorda);

        // Starts from the default's radius and thickness and changes only the fill and border
        // colours.
        RegRoundRect_Editor_Fundo_Verde = new TRegBordaCfg(RegRoundRect_Default);
        RegRoundRect_Editor_Fundo_Verde.setiCor_FundoShape(Color.GREEN);
        RegRoundRect_Editor_Fundo_Verde.setiCor_BordaShape(Color.BLACK);


      // Diagonal below the threshold gives a 0.5 mm gap and 2 mm text; otherwise 1.2 mm and 3.8
      // mm.
      double dDiagonalMilimetros =
          PxDpUtil.getScreenDiagonalMilimetros (C_);

      // -------------------------
      // em telas menores a legenda fica menor e mais próxima
      if (dDiagonalMilimetros < 160.01999999999998 )
      {
        iLegendaFolga =
            PxDpUtil.convertMMToPx (0.5f, C_).x;
        iLegendaTextSize =
            PxDpUtil.convertMMToPx (2.0f, C_).x;
      }
      else
      {
        iLegendaFolga =
            PxDpUtil.convertMMToPx (1.2f, C_).x;
        iLegendaTextSize =
            PxDpUtil.convertMMToPx (3.8f, C_).x;
      }

    } catch (Exception E)
    {
    }
  }

  /**
   * Returns a layout type and a rectangle that keeps the screen's left, right and bottom and
   * raises the top to bottom minus N times iPx10mm. N depends on the case and on fVidroLargMM. The
   * rectangle comes from dm, but the width test uses the static value from Init_Captura, so both
   * must refer to the same screen. Example: 100 mm wide, one field with four keys: not above 120
   * but above 75, so N is 5.5, and with iPx10mm = 160 the top is bottom - 880.
   */
  public static TRegLayoutWaitRect getTipoTelaConfirmacao (DisplayMetrics dm,
                                                           EnumQtdeCamposTelaConfirmacao opTipoConfirmacao_)
  {
    // retorno
    TRegLayoutWaitRect Ret = new TRegLayoutWaitRect ();
    // Every listed case overwrites this; only the default branch keeps it.
    EnumTipoLayoutEditor OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_BOTAO_MAIS_MENOS_ALTO_EVITAR;

    // para que não haja modificação local
    Rect RectVidro = new Rect(0,0,dm.widthPixels, dm.heightPixels);

    // Copied so that changing top leaves the full-screen rectangle untouched.
    Rect RectLocalEditWait = new Rect (RectVidro);

    // ---------------------------------

    switch (opTipoConfirmacao_)
    {
      // ----------------------
      case CTE_TELA_EDITOR_SIMPLES_REDUZIDO_DOIS_CAMPOS_QUATRO_TECLAS:

        // vamos ver se a tela é muito larga ou se é estreita
        if (fVidroLargMM > CTE_LARGURA_ESTREITA_MAXIMA_MM)
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL;
          // The product is truncated by the int cast; with iPx10mm = 63 and N = 2.5, 157.5 becomes
          // 157.
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 3.0);
        }
        else
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_TODAS_EMBAIXO;
          // On narrow screens the strip is 50 mm, against 30 mm on wide ones.
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 5.0);
        }
        break;

      // ----------------------
      case CTE_TELA_EDITOR_SIMPLES_REDUZIDO_HUM_CAMPO_QUATRO_TECLAS:

        if (fVidroLargMM > CTE_LARGURA_ESTREITA_MAXIMA_MM)
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx;
          // Wide one-field screens get 25 mm.
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 2.5);
        }
        else
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_ESTREITO;
          // Narrow widths above 75 mm get a 55 mm strip; widths of 75 mm or less get 40 mm.
          if (fVidroLargMM > 75)
            RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 5.5);
          else
            RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 4.0);
        }
        break;

      // ----------------------
      case CTE_TELA_CONFIRMA_HUM_CAMPO_SOH_EDITOR_DUAS_TECLAS:

        if (fVidroLargMM > CTE_LARGURA_ESTREITA_MAXIMA_MM)
        {
          // Uses the same layout types as the one-field four-key case, but with shorter strips of
          // 20 mm or 25 mm.
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx;
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 2);
        }
        else
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_ESTREITO;
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 2.5);
        }
        break;

      // ----------------------
      case CTE_TELA_CONFIRMA_DOIS_CAMPOS_DUAS_TECLAS:
        if (fVidroLargMM > CTE_LARGURA_ESTREITA_MAXIMA_MM)
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_WIDE;
          // Two fields with two keys: 25 mm when wide, 35 mm when narrow.
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 2.5);
        }
        else
        {
          OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_DUAS_TECLAS_ESTREITO;
          RectLocalEditWait.top = RectLocalEditWait.bottom - (int)((double)iPx10mm * 3.5);
        }
        break;

      // ----------------------
      case CTE_TELA_CONFIRMA_TRES_CAMPOS_DUAS_TECLAS:

        if (fVidroLargMM > CTE_LARGURA_ESTREITA_MAXIMA_MM)
        {
          OpEnumEditorTela =
              EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_WIDE;
          // Three fields: 30 mm when wide, 45 mm when narrow.
          RectLocalEditWait.top =  RectLocalEditWait.bottom - (int)((double)iPx10mm * 3);
        }
        else
        {
          OpEnumEditorTela =
              EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_TRES_TEXTOS_DUAS_TECLAS_ESC_OK_ESTREITO;
          RectLocalEditWait.top =  RectLocalEditWait.bottom - (int)((double)iPx10mm * 4.5);
        }
        break;

      // ----------------------
      default:
        // Here top is never changed, so the rectangle stays the full screen height.
        OpEnumEditorTela = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_BOTAO_MAIS_MENOS_ALTO_EVITAR;
        break;
    }


    // ---------------------
    Ret.setOpTipoTela (OpEnumEditorTela);
    // A multiple taller than the screen would give a negative top, so it is clamped to the screen
    // edge.
    if (RectLocalEditWait.top < 0 )
      RectLocalEditWait.top = 0;
    // The rectangle is a new local object on each call, so callers do not share it.
    Ret.setRectEditorWait (RectLocalEditWait);

    // ---------------------
    return Ret;

  }



  /**
   * Delegates with three empty legend texts.
   */
  public static TRegEditorCfg getCfgEditorWaitTelaConfirmacao(Context C_, DisplayMetrics dm,
                                                              EnumQtdeCamposTelaConfirmacao TipoDeTelaPedida)
  {
    return getCfgEditorWaitTelaConfirmacao (C_, dm,
        TipoDeTelaPedida,
        "",
        "",
        "");
  }

  // =================================================
  public static TRegEditorCfg getCfgEditorWaitTelaConfirmacao(Context C_,
                                                              DisplayMetrics dm,
                                                              EnumQtdeCamposTelaConfirmacao TipoDeTelaPedida,
                                                              String sMain,
                                                              String sSecond,
                                                              String sTerciario)
  // =================================================
  {
    // Local legend sizes (0.6 mm gap, 2 mm text) that ignore the diagonal-based static ones, so
    // the wait popup keeps these on every screen.
    int iFolgaVerticalLegenda = PxDpUtil.convertMMToPx (0.6f, C_).x;
    int iTextSizeLegenda = PxDpUtil.convertMMToPx (2.0f, C_).x;

    // monta o nosso Registro de cada Editor
    TRegLayoutWaitRect Reg_LayoutWait = getTipoTelaConfirmacao (dm, TipoDeTelaPedida);


    // ---------------------------------

    TRegEditorCfg EdiExibe = new TRegEditorCfg (C_, dm);

    EdiExibe.setOpTipoOperacao (EnumTipoOperacao.CTE_OPERACAO_EDI_WAIT);

    // ---------------------
    // vamos ajustar algum detalhe do keypad
    EdiExibe.setiFolgaTopo(0);
    // The strip chosen by getTipoTelaConfirmacao becomes the area for the reduced and wait
    // keypads.
    EdiExibe.setRectTeclado_Reduzido_E_Wait (Reg_LayoutWait.getRectEditorWait());

    // ---------------------
    // ajustamos a cor de fundo
    TRegBordaCfg Reg = new TRegBordaCfg (RegRoundRect_Default);
    // Changes a copy of the default, so RegRoundRect_Default stays as it is for the text borders
    // below.
    Reg.setiCor_FundoShape (C_.getResources ().getColor (R.color.azul_bem_escuro));
    Reg.setiCor_BordaShape (C_.getResources ().getColor (R.color.amarelo_2));

    // The popup background gets twice the default radius and line thickness.
    Reg.setiShapeCornerRadiusPx (iRaioBorda * 2);
    Reg.setiShapeLineEspessuraPx (iEspessuraBorda * 2);
    EdiExibe.setRegBordaCfgFundoDoPopup (Reg);

    EdiExibe.setOpTipoLayoutEdiWait(Reg_LayoutWait.getOpTipoTela());

    // ---------------------
    EdiExibe.getRegCfgLegenda_Main ().setbTemLegenda(!StringUtilTotem.StringVazia (sMain));
    // The flag set just above follows StringVazia on this same text, so the flag and the text
    // always agree.
    EdiExibe.getRegCfgLegenda_Main ().setStrLegendaTexto (sMain);
    EdiExibe.getRegCfgLegenda_Main ().setiLegendaTextColor (Color.WHITE);
    EdiExibe.getRegCfgLegenda_Main ().setiLegendaFolgaVertical (iFolgaVerticalLegenda);
    EdiExibe.getRegCfgLegenda_Main ().setiLegendaTextSize (iTextSizeLegenda);

    // ----------------------
    // caso haja Legenda Second
    EdiExibe.getRegCfgLegenda_Secundario ().setbTemLegenda(!StringUtilTotem.StringVazia (sSecond));

    EdiExibe.getRegCfgLegenda_Secundario ().setStrLegendaTexto (sSecond);
    // Secondary and tertiary legends share the branco_gelo colour and the main legend's sizes.
    EdiExibe.getRegCfgLegenda_Secundario ().setiLegendaTextColor (C_.getResources ().getColor (R.color.branco_gelo));
    EdiExibe.getRegCfgLegenda_Secundario ().setiLegendaFolgaVertical (iFolgaVerticalLegenda);
    EdiExibe.getRegCfgLegenda_Secundario ().setiLegendaTextSize (iTextSizeLegenda);

    // ----------------------
    EdiExibe.getRegCfgLegenda_Terciario ().setbTemLegenda(!StringUtilTotem.StringVazia (sTerciario));

    EdiExibe.getRegCfgLegenda_Terciario ().setStrLegendaTexto (sTerciario);
    EdiExibe.getRegCfgLegenda_Terciario ().setiLegendaTextColor (C_.getResources ().getColor (R.color.branco_gelo));
    EdiExibe.getRegCfgLegenda_Terciario ().setiLegendaFolgaVertical (iFolgaVerticalLegenda);
    EdiExibe.getRegCfgLegenda_Terciario ().setiLegendaTextSize (iTextSizeLegenda);

    // ---------------------
    EdiExibe.setRegBordaCfgTextoMain (new TRegBordaCfg(RegRoundRect_Default));
    // Each text field gets its own copy of the default border.
    EdiExibe.setRegBordaCfgTextoSecundario (new TRegBordaCfg(RegRoundRect_Default));
    EdiExibe.setRegBordaCfgTextoTerciario (new TRegBordaCfg(RegRoundRect_Default));

    // Main text is white; secondary and tertiary use branco_gelo, matching their legends.
    EdiExibe.setiTextoMainTextColor (Color.WHITE);
    EdiExibe.setiTextoSecondTextColor (C_.getResources ().getColor (R.color.branco_gelo));
    EdiExibe.setiTextoTerciarioTextColor (C_.getResources ().getColor (R.color.branco_gelo));

    // ---------------------
    return EdiExibe;
  }

  
  /**
   * Builds a number-editor config: the large keypad covers the whole screen; the small keypad is a
   * bottom strip, 60 mm tall when either side is under 80 mm and 75 mm otherwise; the reduced
   * layout reuses the one-field four-key case of getTipoTelaConfirmacao.
   */
  public static TRegEditorCfg getCfgEditorNumerosPadrao (Context C_, DisplayMetrics dm,
                                                         String sTitulo_)
  {

    // Filled from RectVidro by set, so changing its top never alters RectVidro.
    Rect RectTempos = new Rect ();

    // ---------------------------------

    TRegEditorCfg EdiCfg = new TRegEditorCfg (C_, dm);

    EdiCfg.setOpTipoOperacao (EnumTipoOperacao.CTE_OPERACAO_EDITOR_DE_NUMERO);
    EdiCfg.setOpTipoEdicao (EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES);
    EdiCfg.setOpFuncEspecial (EnumEditorFuncEspecial.CTE_FUNC_NONE);

    // ---------------------
    // vamos ajustar algum detalhe do keypad
    EdiCfg.setiFolgaTopo(0);
    EdiCfg.setRectTecladoNumericoGrande  (RectVidro);



    // Example: a 70 x 120 mm screen has a width under 80, so it gets the 60 mm strip.
    if (fVidroLargMM < 80.0f ||
        fVidroAltMM < 80.0f )
    {
      // definimos que este é o espaço para as opções mais/menos
      // fica menos espaço para o keypad
      RectTempos.set(RectVidro);
      RectTempos.top = RectTempos.bottom - (int)((double)iPx10mm * 6.0);
      // Clamped at the screen edge when the strip is taller than the screen.
      if (RectTempos.top < 0)
        RectTempos.top = 0;
      EdiCfg.setRectTecladoNumericoPequeno (RectTempos);
    }

      else
        {
          // definimos que este é o espaço para as opções mais/menos
          // fica menos espaço para o keypad
          RectTempos.set(RectVidro);
          RectTempos.top = RectTempos.bottom - (int)((double)iPx10mm * 7.5);
          if (RectTempos.top < 0)
            RectTempos.top = 0;
          EdiCfg.setRectTecladoNumericoPequeno (RectTempos);
        }
    // --------------
    // vamos ao Layout Reduzido
    // ---------------------
    TRegLayoutWaitRect Reg_LayoutReduzido = getTipoTelaConfirmacao (dm,
        EnumQtdeCamposTelaConfirmacao.CTE_TELA_EDITOR_SIMPLES_REDUZIDO_HUM_CAMPO_QUATRO_TECLAS);
    // Same rectangle and layout choice a one-field four-key confirmation would get, traced by
    // width as in getTipoTelaConfirmacao.
    EdiCfg.setRectTeclado_Reduzido_E_Wait (Reg_LayoutReduzido.getRectEditorWait());

    EdiCfg.setOpTipoLayoutTecladoSimplesReduzido(Reg_LayoutReduzido.getOpTipoTela());

    // ---------------------
    TRegBordaCfg Reg = new TRegBordaCfg (RegRoundRect_Default);
    // Black background with a dark grey border, on a copy so the default is not changed.
    Reg.setiCor_FundoShape (C_.getResources ().getColor (R.color.preto));
    Reg.setiCor_BordaShape (C_.getResources ().getColor (R.color.cinza_escuro));

    // Doubled radius and thickness, as in the wait popup.
    Reg.setiShapeCornerRadiusPx (iRaioBorda * 2);
    Reg.setiShapeLineEspessuraPx (iEspessuraBorda * 2);
    EdiCfg.setRegBordaCfgFundoDoPopup (Reg);

    // ---------------------
    // sempre que tiver
    EdiCfg.getRegCfgLegenda_Main ().setbTemLegenda(!StringUtilTotem.StringVazia (sTitulo_));
    EdiCfg.getRegCfgLegenda_Main ().setStrLegendaTexto (sTitulo_);
    EdiCfg.getRegCfgLegenda_Main ().setiLegendaTextColor (Color.BLACK);
    // Uses the diagonal-based legend sizes from Init_Captura, unlike the wait popup.
    EdiCfg.getRegCfgLegenda_Main ().setiLegendaFolgaVertical (iLegendaFolga);
    EdiCfg.getRegCfgLegenda_Main ().setiLegendaTextSize (iLegendaTextSize);

    // ----------------------
    // nunca usa
    EdiCfg.getRegCfgLegenda_Secundario ().setbTemLegenda(false);
    // Secondary and tertiary legends are turned off, but their colour and sizes are still set.
    EdiCfg.getRegCfgLegenda_Secundario ().setStrLegendaTexto ("");
    EdiCfg.getRegCfgLegenda_Secundario ().setiLegendaTextColor (Color.WHITE);
    EdiCfg.getRegCfgLegenda_Secundario ().setiLegendaFolgaVertical (iLegendaFolga);
    EdiCfg.getRegCfgLegenda_Secundario ().setiLegendaTextSize (iLegendaTextSize);

    // ----------------------
    EdiCfg.getRegCfgLegenda_Terciario ().setbTemLegenda(false);
    EdiCfg.getRegCfgLegenda_Terciario ().setStrLegendaTexto ("");
    EdiCfg.getRegCfgLegenda_Terciario ().setiLegendaTextColor (Color.WHITE);
    EdiCfg.getRegCfgLegenda_Terciario ().setiLegendaFolgaVertical (iLegendaFolga);
    EdiCfg.getRegCfgLegenda_Terciario ().setiLegendaTextSize (iLegendaTextSize);

    // ---------------------
    EdiCfg.setRegBordaCfgTextoMain ((RegRoundRect_Editor_Fundo_Verde));
    // Secondary and tertiary get fresh copies of the default, while the main text above takes the
    // shared green instance.
    EdiCfg.setRegBordaCfgTextoSecundario (new TRegBordaCfg(RegRoundRect_Default));
    EdiCfg.setRegBordaCfgTextoTerciario (new TRegBordaCfg(RegRoundRect_Default));

    // Black main text on the green border fill; the other two texts are white.
    EdiCfg.setiTextoMainTextColor (Color.BLACK);
    EdiCfg.setiTextoSecondTextColor (Color.WHITE);
    EdiCfg.setiTextoTerciarioTextColor (Color.WHITE);

    // ---------------------
    return EdiCfg;
  }


}
