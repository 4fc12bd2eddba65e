/*
 * Runs a layout editor for the screen's display fields. Each EnumCampos constant gets one
 * TRegCampo holding its view, its rect and its orderZ; these entries are kept in a list in enum
 * order, and a copy of that list is sorted by orderZ. InitEditor builds the list from the current
 * TRegTelaRects, then lays over it the rects and orderZ values read from a JSON file, and rescales
 * them when the file's glass rect differs from the target glass. After that it shows the editor
 * container and notifies the listener. A move or resize goes through OnMoveOuZoomCampo, which
 * stores the rect, resizes the matching view and reports the change, and SaveListaCamposEmHD
 * writes the list back with the glass rect. Stacking uses orderZ, where a smaller value lies
 * higher and 1 marks the field just raised; AplicarZOrderAViews raises views from the deepest
 * field to the top one, then a fixed set of overlays, and last the editor container.
 */
package br.com.talverel.SelfDisplay;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import br.com.talverel.Sdl.EnumTipoClickCampo;
import br.com.talverel.Sdl.SelfDisplayCalc;
import br.com.talverel.Sdl.TRegCampo;
import br.com.talverel.Sdl.TRegClickCampo;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.TelaUtil.TRegTelaRects;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packIniJson.JsonFileUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;
import br.com.talverel.roadBook.AspectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * Every index-based method reads the shared list from getListCamposOrdemDoEnum, so
 * CriaEPreencheListaCampo must have filled it, directly or through InitEditor, before those calls.
 * On an empty list the get() fails: some methods swallow the failure, while OcultarCamposFromIndex
 * passes it on to the caller.
 */
public class SelfDisplayUtils
{
 /**
  * Holds the live views and their Resize_ methods; the editor moves and resizes these views
  * themselves.
  */
 private final TelaUIRam mUiVw;
 /**
  * Supplies each field's starting rect when the list is built; only getRectDaAplicacaoFromCampox
  * reads it.
  */
 private final TRegTelaRects mRc;
 /**
  * Receives onAvisaSelfIniciado once InitEditor finishes, and onMove after each successful move or
  * resize in OnMoveOuZoomCampo.
  */
 private final OnSelfDisplayUtilListener listenerExterno;

 /**
  * The entry at position i is looked up through a constant's getIdx(), so this only works while
  * each idx matches the constant's place in values(). CriaEPreencheListaCampo rebuilds the list,
  * and other methods change its entries in place.
  */
 private List<TRegCampo> listCamposOrdemDoEnum           = new ArrayList<>();  // ordenada como o Enum
 /**
  * Rebuilt from scratch by every CopiaListCampos... call, so it reflects the enum-ordered list
  * only as of the last re-sort.
  */
 private List<TRegCampo> listCamposOrdenados             = new ArrayList<>();  // Ordenada por orderZ maiorparamenor

 /**
  * Stays empty until InitEditor stores the name of the file being edited.
  */
 private String strNomeArquivoEmEdicao = "";


 // ------------------
 public SelfDisplayUtils(TelaUIRam mUiVw, TRegTelaRects mRc, OnSelfDisplayUtilListener listenerExterno)
 {
  // Only references are stored here; both lists stay empty until CriaEPreencheListaCampo runs.
  this.mUiVw            = mUiVw;
  this.mRc              = mRc;

  this.listenerExterno = listenerExterno;
 }

 //----------------------------------------------
 public String getStrNomeArquivoEmEdicao()
 {
  // Returns the last name passed to InitEditor, or the empty string before the first call.
  return strNomeArquivoEmEdicao;
 }

 //----------------------------------------------
 public void InitEditor(String strNomeArquivoEsteParaEdicao)
 {
  // The name is stored and the list rebuilt from the current layout rects, then the file gives back
  // each field's saved orderZ, before the container shows. The listener hears only after all.
  strNomeArquivoEmEdicao = strNomeArquivoEsteParaEdicao;

  // This must run first, because readListaCamposFromHD writes into list entries by index; on an
  // empty list it would fail, swallow the error and load nothing.
  CriaEPreencheListaCampo();
  // EditorUtils.RectVidro is the glass the fields must fit now. A file saved for a different glass
  // gets its rects rescaled to this one.
  readListaCamposFromHD(EditorUtils.RectVidro, strNomeArquivoEmEdicao);

  // Loading changes only the rects and orderZ values in the list; it does not resize the views
  // themselves.
  mUiVw.mFrame_Container_SelfDisplay.setVisibility(View.VISIBLE);

  // Alerta que Editor iniciou
  listenerExterno.onAvisaSelfIniciado();
 }

 //----------------------------------------------
 public void CloseEditor()
 {
  // Only hides the editor container and does not write the file, so edits stay in memory until
  // CriaEPreencheListaCampo rebuilds the list.
  mUiVw.mFrame_Container_SelfDisplay.setVisibility(View.GONE);

  SelfDisplayCalc.DebugListaCampos("CloseEditor", getListCamposOrdemDoEnum());
 }

 //-------------------------------------------------------------------------
 public boolean SaveListaCamposEmHD(Rect rectVais, String strNomeArquivo)
 {
  // Logged before anything is written, so the log shows the list exactly as it is about to be
  // saved.
  SelfDisplayCalc.DebugListaCampos("SaveLista " + FileUtilTotem.getNomeSemExtensao(strNomeArquivo), getListCamposOrdemDoEnum());

  try
  {
   // The glass rect goes first under key 9999 with the name "Vidro", then one record per enum
   // constant in enum order; readListaCamposFromHD looks the glass up by the same key. Any
   // exception ends the save and returns false, so the caller knows the file may be unwritten.
   JSONObject JSONPaiRegSelf = new JSONObject();

   // salvar um rect do tamanho do vidro
   SelfDisplaySave.RegSelfCfgToJson(JSONPaiRegSelf,
          null,
          9999,
          "Vidro",
          rectVais);

   // Each field record passes its TRegCampo and leaves the key, name and rect arguments empty (-1,
   // "", null), the reverse of the glass record above.
   for( EnumCampos enumCampos: EnumCampos.values())
    SelfDisplaySave.RegSelfCfgToJson(JSONPaiRegSelf,
               getListCamposOrdemDoEnum().get(enumCampos.getIdx()), -1, "", null);

   // The file is written only after the whole JSON object is built, so an exception while building
   // never reaches the file.
   JsonFileUtil.saveFileFisicamenteNoHD(JSONPaiRegSelf, strNomeArquivo);
  }
  catch( Exception ignored )
  {
   return false;
  }
  return true;
 }

 //------------------------------------------------------------------------
 public void readListaCamposFromHD(Rect rectPropostoUtilizar, String strNomeArquivo)
 {
  // Any exception is swallowed. Fields updated before it keep the file's values, later fields keep
  // what the list already held, and the glass conversion is skipped.
  try
  {
   JSONObject JSONPai = JsonFileUtil.readJsonFromHD(strNomeArquivo);

   // Key 9999 with no enum is where SaveListaCamposEmHD stores the glass rect; the copy taken
   // below is the glass size the saved fields were laid out for.
   TRegCampoFromJSON uiRegCampoVidro = SelfDisplaySave.RectFromJasonExterno(JSONPai,
                                                                            null,
                                                                            9999);
   // salvo no arquivo !!!!!!
   Rect rectDeOndeEstouConvertendo= new Rect(uiRegCampoVidro.getRectAplicacao());

   // Percorro todos os campos e vou procurados
   for( EnumCampos enumCampos: EnumCampos.values())
   {
    // Each constant is looked up again by its own tag, and a null result skips it, so only
    // constants that fromTag_NullSeNaoAcha resolves are read from the file.
    EnumCampos opEnumCampo = EnumCampos.fromTag_NullSeNaoAcha(enumCampos.getiTag());

    if( opEnumCampo != null )
    {
     TRegCampoFromJSON uiRegCampo = SelfDisplaySave.RectFromJasonExterno(JSONPai,
                                                                         opEnumCampo,
                                                                         -1);

     // set() copies the saved values into the existing Rect object, so anything else holding that
     // object sees the change as well.
     getListCamposOrdemDoEnum().get(opEnumCampo.getIdx()).getRectAplicacao().set(uiRegCampo.getRectAplicacao()); // volta no que esta no HD

     // An orderZ of 0 in the file counts as not stored, so the field keeps the orderZ it already
     // had, for example the enum's default.
     if( uiRegCampo.getiOrderZ() != 0 )
      getListCamposOrdemDoEnum().get(opEnumCampo.getIdx()).setiOrderZ(uiRegCampo.getiOrderZ());
    }
   }

   // Se o vidro gravado difere do vidro proposto, converte os rects
   if((rectDeOndeEstouConvertendo.top != rectPropostoUtilizar.top   ) ||
          (rectDeOndeEstouConvertendo.bottom != rectPropostoUtilizar.bottom)||
          (rectDeOndeEstouConvertendo.left != rectPropostoUtilizar.left  ) ||
          (rectDeOndeEstouConvertendo.right != rectPropostoUtilizar.right ))
   {
    // Somente se o rect do vidro gravado nao for vazio
    if( !RectUtil.Vazio_Dummy(rectDeOndeEstouConvertendo))
    {
     // Converto de TamHDVidro para Atual
     ConverteListaParaVidroDesteDevice(rectDeOndeEstouConvertendo,
              rectPropostoUtilizar);
    }
   }

  }
  catch( Exception ignored )
  {
  }

  // This logs even after a swallowed failure, so the log shows whatever mix of layout and file
  // values the list ended with.
  SelfDisplayCalc.DebugListaCampos("LeLista", getListCamposOrdemDoEnum());
 }

 //-----------------------------------------------------------------------------------------------------------------------------
 private void ConverteListaParaVidroDesteDevice(Rect rectVidroCelular,
                                                Rect rectVidroTablet)
 {

  // rectVidroCelular receives the saved glass and rectVidroTablet receives the target glass,
  // whatever devices they come from. An exception stops the loop and leaves the later fields
  // unconverted.
  try
  {

   // Percorra campo a campo procurando apenas o rect ...
   for( EnumCampos enumCampos: EnumCampos.values())
   {
    // As in readListaCamposFromHD, a constant that its own tag does not resolve keeps its rect
    // unconverted.
    EnumCampos opEnumCampo = EnumCampos.fromTag_NullSeNaoAcha(enumCampos.getiTag());

    if( opEnumCampo != null )
    {

     // Arguments go source glass, target glass, then the field rect; the values of the returned
     // Rect are then copied into the field's own rect.
     Rect rectCampooMemoriaParaConverter = AspectUtils.ConverteRectParaAndroidR3(rectVidroCelular,
                                                                                 rectVidroTablet,
                                                                                 getListCamposOrdemDoEnum().get(opEnumCampo.getIdx()).getRectAplicacao());

     // aplica o rect convertido
     getListCamposOrdemDoEnum().get(opEnumCampo.getIdx()). getRectAplicacao().set(rectCampooMemoriaParaConverter);
    }
   }

  }
  catch( Exception ignored )
  {
  }

  SelfDisplayCalc.DebugListaCampos("Pos conversao", getListCamposOrdemDoEnum());
 }


 //-----------------------------------------------------------------------------------------------------------------------------
 // Emula um clique no campo e o move/redimensiona para o rect novo
 public void setRectEEmulaObjetoClicado(Rect rectNovo, int intInterfaceDoEvento)
 {
  // The int is turned into a constant with EnumCampos.fromInt, and every step below uses its
  // getIdx(), so the value must name a real field.
  EnumCampos opEnumCampo = EnumCampos.fromInt(intInterfaceDoEvento);

  // The field is raised first, getting orderZ 1, before the editor view receives the emulated
  // touch.
  setBringToFront(opEnumCampo.getIdx());
  TRegClickCampo stRegClickCampo = new TRegClickCampo();

  // The record names the field and marks the click as a click on the object itself;
  // RespostaFromOnTouchDown receives it along with the new rect.
  stRegClickCampo.setOpCampoSelected(opEnumCampo);
  stRegClickCampo.setOpTipoClickCampo(EnumTipoClickCampo.CTE_CLICK_NO_OBJETO);

  mUiVw.mView_SelfDisplay.RespostaFromOnTouchDown(rectNovo,
                                                  stRegClickCampo);

  // Stores the new rect in the list, resizes the field's view and reports onMove to the listener.
  OnMoveOuZoomCampo(rectNovo,
                    opEnumCampo );

  // Made visible afterwards, so a field hidden with OcultarCamposFromIndex or setGoneFromIndex
  // shows again at the new rect.
  setVisivelFromIndex(opEnumCampo.getIdx());

  mUiVw.mView_SelfDisplay.invalidate();
 }

 //----------------------------------------------------------------------
 private Rect getRectDaAplicacaoFromCampox(EnumCampos enumCampos)
 {
  // Stays null for any constant that has no case, and the TRegCampo is then built with a null
  // rect.
  Rect rectCampoTmp= null;

  switch( enumCampos )
  {
   case CTE_CAMPO_HODOMETRO:          rectCampoTmp = mRc.RectHodomGPS; break;
   case CTE_CAMPO_TNAV:               rectCampoTmp = mRc.RectTNav;     break;
   case CTE_CAMPO_ROADBOOK:           rectCampoTmp = mRc.RectRoadBook_Main; break;
   case CTE_CAMPO_VEL_INST:           rectCampoTmp = mRc.RectVelInst;  break;

                                      // -------------------------------------
                                      // Log medias vel registradas no Trecho da Vez
   case CTE_CAMPO_MEDIA_TRC_ATUAL:      rectCampoTmp= mRc.RectVelTntAtual_SohTexto;               break;

                                      // Medias VelDoRecord do STX Futuro
   case CTE_CAMPO_MEDIA_TRC_PROXIMOx:         rectCampoTmp= mRc.RectVelTntProximo_SohTexto; break;

   case CTE_CAMPO_KM_REGR_PROX_TRC:    rectCampoTmp = mRc.RectRegrProxTrc; break;

   case CTE_CAMPO_KM_REGR_PROX_REF:    rectCampoTmp = mRc.RectRegrProxRefx; break;
   case CTE_CAMPO_COMBO_KM_REGR_PROX_REF_MARCACAOx: rectCampoTmp= mRc.RectComboRegrProxRef; break;

                                      // botoes da esquerda do controle
   case CTE_CAMPO_BOTAO_LAP_COMUM:     rectCampoTmp = mRc.RectBotLapComum;    break;
   case CTE_CAMPO_BOTAO_LAP_MKM:       rectCampoTmp = mRc.RectBotLapMKM;      break;

   case CTE_CAMPO_TNAV_GRAFICO:        rectCampoTmp = mRc.RectTNavGrafico;   break;

                                      // botoes da base do controle
   case CTE_CAMPO_BOTAO_MAIS:          rectCampoTmp = mRc.RectBotMaisKm;      break;
   case CTE_CAMPO_BOTAO_MENOS:         rectCampoTmp = mRc.RectBotMenosKmx;     break;
   case CTE_CAMPO_BOTAO_ZERAR_KM_CLICK:rectCampoTmp = mRc.RectBotZerarKm_Click; break;
   case CTE_CAMPO_BOTAO_ZERAR_KM_LONG:rectCampoTmp = mRc.RectBotZerarKm_Long; break;

   case CTE_CAMPO_BOTAO_2NDFx:          rectCampoTmp = mRc.RectBot2ndF; break;

   case CTE_CAMPO_CRONOMETROx:           rectCampoTmp = mRc.RectCronometro; break;
   case CTE_CAMPO_CRONOMETRO_RESETAVELx:rectCampoTmp = mRc.RectCronometroResetavelx; break;
   case CTE_CAMPO_RELOGIO:              rectCampoTmp = mRc.RectRelogio; break;

                                      // Trecho Tipo e Numero ( A-123 )
   case CTE_CAMPO_TIPO_NUMTRECHO:rectCampoTmp = mRc.RectTrcTipo; break;

   case CTE_CAMPO_BATERIA_ICONE:     rectCampoTmp = mRc.RectBateria; break;

                                      // Velocimetro imagens
   case CTE_CAMPO_VELOS_IMAGENS:  rectCampoTmp= mRc.RectImgVels; break;

   case CTE_CAMPO_GPS_SINAL:       rectCampoTmp= mRc.RectStatus_GPS_Statusx; break;

   case CTE_CAMPO_TULIPA_GRANDEx:  rectCampoTmp= mRc.RectTulipaGrandeIsolada; break;

                                         // Icone de direcao
   case CTE_CAMPO_ICON_DIRECAO:              rectCampoTmp= mRc.RectIconDirecaox; break;

   case CTE_CAMPO_BOTAO_PORC_W:rectCampoTmp= mRc.RectBotaoPorcWx; break;


   case CTE_CAMPO_TRUX_VELOCIDADE_LIMITE_RADAR_OU_MAXx:  rectCampoTmp= mRc.Rect_Trux_Radar_VelDoRadarx; break;
   case CTE_CAMPO_TRUX_SETA_CAP:                      rectCampoTmp= mRc.Rect_Trux_SetaProxWptEspecial; break;
   case CTE_CAMPO_TRUX_TELA_RELARGADA_FZR:            rectCampoTmp= mRc.Rect_Trux_RadarRelargadaFZR; break;
   case CTE_CAMPO_TRUX_VMAX_PROVA:                    rectCampoTmp= mRc.Rect_Trux_RadarLimiteProva; break;

   case CTE_CAMPO_TRUX_ENVIAR_MSG_TEXTO: rectCampoTmp= mRc.Rect_Trux_BotaoTxMsgTexto; break;

   case CTE_CAMPO_TRUX_CAMPO_FUTURO_B:    rectCampoTmp= mRc.Rect_Trux_CampoFuturoB; break;
   case CTE_CAMPO_TRUX_CAMPO_FUTURO_C:    rectCampoTmp= mRc.Rect_Trux_CampoFuturoC; break;
   case CTE_CAMPO_TRUX_CAMPO_FUTURO_D:    rectCampoTmp= mRc.Rect_Trux_CampoFuturoD; break;
   case CTE_CAMPO_TRUX_CAMPO_FUTURO_E:    rectCampoTmp= mRc.Rect_Trux_CampoFuturoE; break;

   case CTE_CAMPO_BOTAO_KM_REGRESSIVO: rectCampoTmp= mRc.RectBotaoKmRegressivo; break;
   case CTE_CAMPO_BOTAO_AUTO_W:        rectCampoTmp= mRc.RectBotaoAutoW; break;
   case CTE_CAMPO_BOTAO_AUTO_LAP:      rectCampoTmp= mRc.RectBotaoAutoLap; break;

   case CTE_CAMPO_BLUE_STATUS_BLACKBOX_B:       rectCampoTmp= mRc.RectStatus_Blue_B_SensorBlue_EvoLink; break;
   case CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_Ax:rectCampoTmp= mRc.RectStatus_Blue_Ax; break;
   case CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_B:   rectCampoTmp= mRc.RectStatus_Blue_C_DroidB; break;

   case CTE_CAMPO_KM_COMPARADO_VEICULOx:rectCampoTmp = mRc.RectKmVeiculo; break;
   case CTE_CAMPO_KM_COMPARADO_IDEAL:  rectCampoTmp = mRc.RectKmIdeal; break;

   case CTE_CAMPO_K_NAV:             rectCampoTmp = mRc.RectKNav; break;


   case CTE_CAMPO_KM_FINAL_DO_TRC:    rectCampoTmp = mRc.RectKmFinaldoTrecho; break;
                                      // Temporizadores regressivos
   case CTE_CAMPO_TMP_REGR_FINAL_TRCx:    rectCampoTmp = mRc.RectTmpTestanteFinalTrcx; break;
   case CTE_CAMPO_TMP_REGR_PROX_REF:     rectCampoTmp = mRc.RectTmpProxRef; break;

   case CTE_CAMPO_GRUPO_DASH_A:         rectCampoTmp = mRc.RectGrupoDashA; break;
   case CTE_CAMPO_GRUPO_DASH_B:         rectCampoTmp = mRc.RectGrupoDashB; break;
   case CTE_CAMPO_GRUPO_DASH_C:         rectCampoTmp = mRc.RectGrupoDashC; break;

   case CTE_CAMPO_HODOMETRO_ACUMULADO: rectCampoTmp = mRc.RectKmAcumuldo; break;

                                       // bot da vez
   case CTE_CAMPO_DA_VEZ_LINHA_1:    rectCampoTmp = mRc.RectBotDaVez_Linha1; break;
   case CTE_CAMPO_DA_VEZ_LINHA_2:    rectCampoTmp = mRc.RectBotDaVez_Linha2; break;
   case CTE_CAMPO_DA_VEZ_LINHA_3:    rectCampoTmp = mRc.RectBotDaVez_Linha3; break;
   case CTE_CAMPO_DA_VEZ_MUDAx:      rectCampoTmp = mRc.RectBotDaVez_Mudarx; break;

                                     // Org - RoadBook editavel
   case CTE_CAMPO_ORG_ROAD_BOO_EDITAVELx:         rectCampoTmp= mRc.RectORG_ROAD_BOO_EDITAVEL; break;
   case CTE_CAMPO_ORG_LIB_TULIPAS:             rectCampoTmp= mRc.RectORG_LIB_TULIPAS; break;

   case CTE_CAMPO_ORG_BOTAO_CAPTURA_REFx:           rectCampoTmp= mRc.RectORG_BOTAO_CAPTURA_REF; break;
   case CTE_CAMPO_ORG_BOTAO_CAPTURA_PMMx:         rectCampoTmp= mRc.RectORG_BOTAO_CAPTURA_PMMx; break;
   case CTE_CAMPO_ORG_LAP_CONFERENCIAx: rectCampoTmp= mRc.RectORG_BOTAO_LAP_CONFERENCIA; break;

   case CTE_CAMPO_ORG_KM_REEGRESSIVO_PROX_PC:   rectCampoTmp= mRc.RectORG_KmRegrProxPC; break;

   case CTE_CAMPO_ORG_VEL_MEDIA_MEDIDA: rectCampoTmp= mRc.RectORG_VelMediaMedida; break;
   case CTE_CAMPO_ORG_ERRO_KM_CONFERENCIA:          rectCampoTmp= mRc.RectORG_ErroKmConferencia; break;
   case CTE_CAMPO_ORG_KM_LEVANTAMENTO:  rectCampoTmp= mRc.RectORG_KmLevantamento; break;
   case CTE_CAMPO_ORG_BOTAO_CAPTURA_PC:       rectCampoTmp= mRc.RectORG_BOTAO_CAPTURA_PC; break;

                                     // Org Filtros por sentido e Filtros por Tipo
   case CTE_CAMPO_ORG_FILTRO_SENTIDO:    rectCampoTmp= mRc.RectORG_FILTRO_SENTIDO; break;
   case CTE_CAMPO_ORG_FILTRO_TIPO_TULIPA:              rectCampoTmp= mRc.RectORG_FILTRO_TIPO_TULIPA; break;

   case CTE_CAMPO_ORG_MICROFONEx:   rectCampoTmp= mRc.RectORG_BotaoMicrofoneOrgx; break;
   // Both camera fields get a new zero rect instead of one from TRegTelaRects, so their entry
   // shares no Rect object with the layout.
   case CTE_CAMPO_ORG_BOTAO_CAMERAx:     rectCampoTmp = new Rect(0,0,0,0) ; break;
   case CTE_CAMPO_ORG_CAMERA_PREVIEWx: rectCampoTmp = new Rect(0,0,0,0) ; break;

   // --------------------------------------
   // Menus
   case CTE_CAMPO_MENU_PERSONALIZADOx:      rectCampoTmp= mRc.RectBotMenuPerson; break;
   case CTE_CAMPO_MENU_NAVEGACAO:           rectCampoTmp= mRc.RectBotMenuNavegacao; break;
   case CTE_CAMPO_MENU_AUXILIAR:          rectCampoTmp= mRc.RectBotMenuAuxiliar; break;
   case CTE_CAMPO_MENU_FLUTUANTE:           rectCampoTmp= mRc.RectBotMenuFlutuante; break;

   case CTE_CAMPO_HODOMETRO_DA_REF_DA_VEZ:           rectCampoTmp= mRc.RectHodomDaRefDaVez; break;

   case CTE_CAMPO_KM_REGR_PROX_REF_BARRA:     rectCampoTmp= mRc.RectRegrProxRefBarraGrafica; break;

  }

  // The Rect objects from mRc are returned as they are; this method does not copy them.
  return(rectCampoTmp);
 }

 // ------------------------------------------------------------------------------------------------------------------------
 public void OcultarCamposFromIndex(int intIndex)
 {
  // formatar aRect com ZERO
  getListCamposOrdemDoEnum().get(intIndex).getRectAplicacao().set( 0,0,0,0);
  // The rect line above sits outside any try, so a bad index is thrown to the caller; a failure in
  // setGoneFromIndex, by contrast, is swallowed.
  setGoneFromIndex(intIndex);
 }

 // -------------------------------------------------------------------------------------------------------------------------
 public View getViewFromEnumCampo(EnumCampos enumCampos)
 {

  // Stays null for any constant that has no case. setVisivelFromIndex and setGoneFromIndex then
  // swallow the NullPointerException, but AplicarZOrderAViews does not.
  View view4Return = null;
  switch( enumCampos )
  {
   case CTE_CAMPO_HODOMETRO:                      view4Return = mUiVw.mText_HodomGPS; break;
   case CTE_CAMPO_TNAV:                           view4Return = mUiVw.mText_TNav; break;
   case CTE_CAMPO_ROADBOOK:                       view4Return = mUiVw.listViewRoadBook; break;
   case CTE_CAMPO_VEL_INST:                       view4Return = mUiVw.mText_VelInst; break;
                                                // -------------------------------------
                                                // Log medias vel registradas no Trecho da Vez
   case CTE_CAMPO_MEDIA_TRC_ATUAL:              view4Return = mUiVw.mText_VelTntAtual_SohTexto; break;

                                                // Medias VelDoRecord do STX Futuro
   case CTE_CAMPO_MEDIA_TRC_PROXIMOx:                 view4Return = mUiVw.mText_VelTntProximo_SohTexto; break;

   case CTE_CAMPO_KM_REGR_PROX_TRC:            view4Return =    mUiVw.mText_KmRegrProxTrc; break;

   case CTE_CAMPO_KM_REGR_PROX_REF:            view4Return =    mUiVw.mText_KmRegrProxRefx; break;
   case CTE_CAMPO_COMBO_KM_REGR_PROX_REF_MARCACAOx: view4Return =mUiVw.mFrame_Container_Combo_RegressivoComBarra; break;
                                                // botoes da esquerda do controle
   case CTE_CAMPO_BOTAO_LAP_COMUM:             view4Return =    mUiVw.btn_Lap_Comum; break;
   case CTE_CAMPO_BOTAO_LAP_MKM:               view4Return =    mUiVw.btn_Lap_MKM; break;

   case CTE_CAMPO_TNAV_GRAFICO:               view4Return =    mUiVw.TNavGraficox; break;

                                                // botoes da base do controle
   case CTE_CAMPO_BOTAO_MAIS:                  view4Return =    mUiVw.btn_MaisKm; break;
   case CTE_CAMPO_BOTAO_MENOS:                 view4Return =    mUiVw.btn_MenosKm; break;
   case CTE_CAMPO_BOTAO_ZERAR_KM_CLICK:        view4Return =    mUiVw.btn_ZerarKm_Click; break;
   case CTE_CAMPO_BOTAO_ZERAR_KM_LONG:        view4Return =    mUiVw.btn_ZerarKm_Long; break;

   case CTE_CAMPO_BOTAO_2NDFx:                   view4Return =    mUiVw.btn_Funcoes; break;

   case CTE_CAMPO_CRONOMETROx:                   view4Return =    mUiVw.mText_Cronometro; break;
   case CTE_CAMPO_CRONOMETRO_RESETAVELx:         view4Return =    mUiVw.mText_CronometroResetavel; break;
   case CTE_CAMPO_RELOGIO:                     view4Return =    mUiVw.mText_Relogio; break;

                                                // Trecho
   case CTE_CAMPO_TIPO_NUMTRECHO:                     view4Return = mUiVw.mText_TipoNumTrecho; break;
   case CTE_CAMPO_BATERIA_ICONE:                     view4Return = mUiVw.RegBateriaViews.mFrame_Container_BateriaIconex; break;

   case CTE_CAMPO_VELOS_IMAGENS:                      view4Return = mUiVw.mFrame_Container_ImgVels; break;
   case CTE_CAMPO_GPS_SINAL:                      view4Return = mUiVw.mFrame_Container_GPSStatus; break;

   case CTE_CAMPO_TULIPA_GRANDEx:     view4Return = mUiVw.mFrame_Container_TulipaIsolada; break;

                                                // Icone de direcao
   case CTE_CAMPO_ICON_DIRECAO:              view4Return = mUiVw.mFrame_Container_IconDirecao_Tipo_Evoxx; break;

   case CTE_CAMPO_BOTAO_PORC_W:                view4Return = mUiVw.mFrame_Container_BotaoPorcW; break;

   case CTE_CAMPO_TRUX_VELOCIDADE_LIMITE_RADAR_OU_MAXx:  view4Return = mUiVw.mFrame_Container_Radar_Popup; break;
   case CTE_CAMPO_TRUX_SETA_CAP:                      view4Return = mUiVw.mFrame_Container_GpsSeta; break;
   case CTE_CAMPO_TRUX_TELA_RELARGADA_FZR:            view4Return = mUiVw.mFrame_Container_ZrtRelargada; break;
   case CTE_CAMPO_TRUX_VMAX_PROVA:                    view4Return = mUiVw.mFrame_Container_Limite_Max_Prova; break;

   case CTE_CAMPO_TRUX_ENVIAR_MSG_TEXTO: view4Return = mUiVw.mFrame_Container_BotaoTxMsgTexto; break;

   case CTE_CAMPO_TRUX_CAMPO_FUTURO_B:    view4Return = mUiVw.mFrame_Container_Campo_Futuro_B; break;
   case CTE_CAMPO_TRUX_CAMPO_FUTURO_C:    view4Return = mUiVw.mFrame_Container_Campo_Futuro_C; break;
   case CTE_CAMPO_TRUX_CAMPO_FUTURO_D:    view4Return = mUiVw.mFrame_Container_Campo_Futuro_D; break;
   case CTE_CAMPO_TRUX_CAMPO_FUTURO_E:    view4Return = mUiVw.mFrame_Container_Campo_Futuro_E; break;

   case CTE_CAMPO_BOTAO_KM_REGRESSIVO: view4Return = mUiVw.mFrame_Container_BotaoKmRegressivoxx; break;
   case CTE_CAMPO_BOTAO_AUTO_W:              view4Return = mUiVw.mFrame_Container_BotaoAutoW; break;
   case CTE_CAMPO_BOTAO_AUTO_LAP:            view4Return = mUiVw.mFrame_Container_BotaoAutoLap; break;

   case CTE_CAMPO_BLUE_STATUS_BLACKBOX_B:       view4Return = mUiVw.mText_BlueStatus_B; break;
   case CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_Ax: view4Return = mUiVw.mText_BlueStatus_Ax; break;

   case CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_B:    view4Return = mUiVw.mText_BlueStatus_C_DroidB; break;

   case CTE_CAMPO_KM_COMPARADO_VEICULOx: view4Return = mUiVw.mText_KmVeiculo; break;
   case CTE_CAMPO_KM_COMPARADO_IDEAL:   view4Return = mUiVw.mText_KmIdealx; break;
   case CTE_CAMPO_K_NAV:                 view4Return = mUiVw.mText_KNav; break;

   case CTE_CAMPO_KM_FINAL_DO_TRC:    view4Return = mUiVw.mText_KmFinal; break;
                                                // Temporizadores regressivos
   case CTE_CAMPO_TMP_REGR_FINAL_TRCx:    view4Return = mUiVw.mText_TmpRegrProxTrcx; break;
   case CTE_CAMPO_TMP_REGR_PROX_REF:     view4Return = mUiVw.mText_TmpRegrProxRef; break;

   case CTE_CAMPO_GRUPO_DASH_A:   view4Return = mUiVw.mViewFundoGrupo_A; break;
   case CTE_CAMPO_GRUPO_DASH_B:   view4Return = mUiVw.mViewFundoGrupo_B; break;
   case CTE_CAMPO_GRUPO_DASH_C:   view4Return = mUiVw.mViewFundoGrupo_C; break;

   case CTE_CAMPO_HODOMETRO_ACUMULADO:    view4Return = mUiVw.mText_KmAcumuldo; break;

                         // Botoes da vez
   case CTE_CAMPO_DA_VEZ_LINHA_1:     view4Return = mUiVw.mFrame_Container_BotaoDaVezLinha1; break;
   case CTE_CAMPO_DA_VEZ_LINHA_2:     view4Return = mUiVw.mFrame_Container_BotaoDaVezLinha2; break;
   case CTE_CAMPO_DA_VEZ_LINHA_3:     view4Return = mUiVw.mFrame_Container_BotaoDaVezLinha3; break;

   case CTE_CAMPO_DA_VEZ_MUDAx:       view4Return = mUiVw.mFrame_Container_BotaoDaVezLinhaMudarx; break;

                         // Org - RoadBook editavel
   case CTE_CAMPO_ORG_ROAD_BOO_EDITAVELx:          view4Return = mUiVw.listViewRoadBook; break;
   case CTE_CAMPO_ORG_LIB_TULIPAS:          view4Return = mUiVw.listViewLibOrg; break;

   case CTE_CAMPO_ORG_BOTAO_CAPTURA_REFx:           view4Return = mUiVw.btn_Org_REFx; break;
   case CTE_CAMPO_ORG_BOTAO_CAPTURA_PMMx:          view4Return = mUiVw.btn_Org_PMMx; break;
   case CTE_CAMPO_ORG_LAP_CONFERENCIAx: view4Return = mUiVw.btn_Org_Lap_Conferenciax; break;

   case CTE_CAMPO_ORG_KM_REEGRESSIVO_PROX_PC:   view4Return = mUiVw.mText_KmRegrProxPC; break;

   case CTE_CAMPO_ORG_VEL_MEDIA_MEDIDA: view4Return = mUiVw.mText_VelMediaMedida; break;
   case CTE_CAMPO_ORG_ERRO_KM_CONFERENCIA:          view4Return = mUiVw.mText_ErroKmConferencia; break;
   case CTE_CAMPO_ORG_KM_LEVANTAMENTO:  view4Return = mUiVw.mText_KmLevantamento; break;

   case CTE_CAMPO_ORG_BOTAO_CAPTURA_PC:       view4Return = mUiVw.btn_Org_PC; break;

                                           // Org Filtros por sentido e Filtros por Tipo
   case CTE_CAMPO_ORG_FILTRO_SENTIDO:   view4Return = mUiVw.mFrame_Container_grupo_filtro_tulipa_sentido; break;
   case CTE_CAMPO_ORG_FILTRO_TIPO_TULIPA:            view4Return = mUiVw.mFrame_Container_grupo_filtro_tulipa_tipo; break;

   case CTE_CAMPO_ORG_MICROFONEx:  view4Return = mUiVw.img_BotMicrofoneOrgx; break;
   case CTE_CAMPO_ORG_BOTAO_CAMERAx:    view4Return = mUiVw.btn_Org_DispararFoto_Obsoleto; break;

   case CTE_CAMPO_ORG_CAMERA_PREVIEWx:  view4Return = mUiVw.mFrame_Container_Camera_Preview_Obsoleto; break;
   // ---------------------------------------
   // Menus
   case CTE_CAMPO_MENU_PERSONALIZADOx:     view4Return = mUiVw.mFrame_Container_BotaoMenuPerson; break;
   case CTE_CAMPO_MENU_NAVEGACAO:          view4Return = mUiVw.mFrame_Container_BotaoMenuNavegacao; break;
   case CTE_CAMPO_MENU_AUXILIAR:         view4Return = mUiVw.mFrame_Container_BotaoMenuAuxiliar; break;
   case CTE_CAMPO_MENU_FLUTUANTE:          view4Return = mUiVw.mFrame_Container_BotaoMenuFlutuante; break;

   case CTE_CAMPO_HODOMETRO_DA_REF_DA_VEZ:          view4Return = mUiVw.mText_HodomRefDaVez; break;

   case CTE_CAMPO_KM_REGR_PROX_REF_BARRA:  view4Return = mUiVw.mProgressBar_RegrProxRefx; break;
  }

  return( view4Return );
 }

 //-------------------------------------------------------------------------------------------------------------
 public void setVisivelFromIndex(int intIndex)
 {
  // Any failure is swallowed and nothing changes; this covers an index past the end of the list
  // and a field with a null view.
  try
  {
   getListCamposOrdemDoEnum().get(intIndex).getViewCampo().setVisibility(View.VISIBLE);
  }
  catch( Exception ignored )
  {
  }
 }

 //-------------------------------------------------------------------------------------------------------------
 public void setGoneFromIndex(int intIndex)
 {
  // Handles failures silently, the same way setVisivelFromIndex does. GONE also frees the view's
  // layout space, which INVISIBLE would keep.
  try
  {
   getListCamposOrdemDoEnum().get(intIndex).getViewCampo().setVisibility(View.GONE);
  }
  catch( Exception ignored )
  {
  }
 }

 //---------------------------------------------------------------------------------------
 public void AplicarZOrderAViews(boolean fCampoShow)
  throws Exception
 {
  // reaplica a ordem Z de todos os campos a partir da lista ordenada
  if( fCampoShow  )
  {

   // Re-sorted here so that the walk uses the current orderZ values, largest first. With
   // fCampoShow false the fields are not raised at all, and only the fixed overlays below are
   // raised.
   CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MaiorParaMenos();

   // Each bringToFront puts its view above its siblings, so the last view raised ends on top.
   // Example: orderZ 3, 1, 2 are raised in the order 3, 2, 1, which leaves 1 on top. Nothing here
   // catches, so a null view throws and the overlays below are not raised.
   for( int i = 0 ; i < getListCamposOrdenados().size() ; i++ )
    getListCamposOrdenados().get(i).getViewCampo().bringToFront();
  }

  // fixos

  // Popup do Radar
  mUiVw.mFrame_Container_Radar_Popup.bringToFront();

  // BT Radar Popup fechar
  mUiVw.mFrame_Container_Radar_Popup.invalidate();
  // The fixed views are raised after the fields so that no field can cover them; each one raised
  // later sits above the ones before it.
  mUiVw.mText_BotaoExitAutoEstouAquix.bringToFront();
  mUiVw.mText_BotaoExitAutoEstouAquix.invalidate();

  // Aviso sem sinal
  mUiVw.mText_AvisoSemSinal.bringToFront();
  mUiVw.mText_AvisoSemSinal.invalidate();

  // Botao Esc do regressivo
  mUiVw.btn_Esc_Km_Regressivo.bringToFront();
  mUiVw.btn_Esc_Km_Regressivo.invalidate();

  // Editor Paint Mao Livre
  mUiVw.mFrame_Container_EditorPaintMaoLivre.bringToFront();
  mUiVw.mFrame_Container_EditorPaintMaoLivre.invalidate();


  // marcacao de pedagios
  mUiVw.mFrame_DashBoard_Geral_TollsMarcacao.bringToFront();
  mUiVw.mFrame_DashBoard_Geral_TollsMarcacao.invalidate();


  // Alerta de velocidade simulada
  mUiVw.mText_VelSimulada_Alerta.bringToFront();
  mUiVw.mText_VelSimulada_Alerta.invalidate();

  // Botao Simulador de Velocidade
  mUiVw.btn_VelSimulador.bringToFront();
  mUiVw.btn_VelSimulador.invalidate();

  // Container Self
  mUiVw.mFrame_Container_SelfDisplay.bringToFront();
  mUiVw.mFrame_Container_SelfDisplay.invalidate();

  // The root frame is invalidated last so the whole stack redraws with the new order; the editor
  // container was raised just above as the topmost view.
  mUiVw.mFrame_MainGeral.invalidate();

 }

 //-------------------------------------------------------------------------------------------------------------------------
 private void BringToTras_AtalizaListaOrderZ_Nao_Chamar_Direto(int intIndex)
 {
  try
  {
   // Finds the largest orderZ in the list and gives the chosen field that value plus one, which
   // puts it below every other field. Example: orderZ 1, 2, 5 give a maximum of 5, so the field
   // becomes 6.
   Integer iOrderZMergire = -1;
   for(int i = 0; i < getListCamposOrdemDoEnum().size(); i++)
   {
    iOrderZMergire = Math.max(iOrderZMergire, getListCamposOrdemDoEnum().get(i).getiOrderZ() );
   }

   // Manda para tras: maior orderZ da lista + 1
//#######################
   getListCamposOrdemDoEnum().get(intIndex).setiOrderZ(1+iOrderZMergire);
   //#######################

   SelfDisplayCalc.DebugListaCampos("Pos Tras List Campos", getListCamposOrdemDoEnum());

   // Only the numbers change here; the views keep their old stacking until AplicarZOrderAViews
   // runs, which setBringToTras does next.
   CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MaiorParaMenos();

   SelfDisplayCalc.DebugListaCampos("Pos Tras ListOrdenada", getListCamposOrdemDoEnum());
  }
  catch( Exception ignored )
  {
  }
 }

 //-------------------------------------------------------------------------------------------------------------------------
 private void BringToFront_AtalizaListaOrderZ_Nao_Chamar_Direto(int intIndex)
 {
  try
  {
   int iOrderZ = getListCamposOrdemDoEnum().get(intIndex).getiOrderZ();

   // Every field, the chosen one included, moves one step deeper, which keeps the relative order
   // of the others; the chosen field is then set to 1. Example: A=1, B=2, C=3 with C chosen become
   // A=2, B=3, C=1. Gaps can appear, as when A is chosen: 1, 2, 3 become 1, 3, 4.
   for(int i = 0; i < getListCamposOrdemDoEnum().size(); i++ )
   {
    iOrderZ = getListCamposOrdemDoEnum().get(i).getiOrderZ();
    getListCamposOrdemDoEnum().get(i).setiOrderZ(1+getListCamposOrdemDoEnum().get(i).getiOrderZ());
   }

   // Puxe para zTop
//####################################
   getListCamposOrdemDoEnum().get(intIndex).setiOrderZ(1);
   //####################################

   SelfDisplayCalc.DebugListaCampos("PosBring List Camposo", getListCamposOrdemDoEnum());

   // As with the backward move, only the list changes here; setBringToFront raises the single view
   // itself.
   CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MaiorParaMenos();

   SelfDisplayCalc.DebugListaCampos("PosBring ListOrdenada", getListCamposOrdemDoEnum());
  }
  catch( Exception ignored )
  {
  }

 }

 //-------------------------------------------------------------------------------
 public void setBringToFront(int intIndex)
 {
  try
  {
   // A front move needs only this one view raised, since no other view changes place. If this line
   // throws, for example on a null view, the orderZ update below is skipped.
   getListCamposOrdemDoEnum().get(intIndex).getViewCampo().bringToFront();

   // atualizar a lista apos usar
   BringToFront_AtalizaListaOrderZ_Nao_Chamar_Direto(intIndex);

   // The editor container is raised again so the field just raised never covers it.
   mUiVw.mFrame_Container_SelfDisplay.bringToFront();
  }
  catch( Exception ignored )
  {
  }

 }

 //----------------------------------------------------------------------------------------------------
 public void setBringToTras(int intIndex)
 {
  try
  {
   // A backward move must put every other view above this one, so the whole order is reapplied
   // through AplicarZOrderAViews(true) instead of moving a single view. Its exceptions are
   // swallowed here.
   BringToTras_AtalizaListaOrderZ_Nao_Chamar_Direto(intIndex);

   AplicarZOrderAViews(true);

   mUiVw.mFrame_Container_SelfDisplay.bringToFront();
  }
  catch( Exception ignored )
  {
  }
 }

 //-----------------------------------------------------------------------------------------------------------------------------------------------------------
 public void OnMoveOuZoomCampo(Rect rectNovo, EnumCampos opEnumCampo )
 {
  // A null constant does nothing, and the listener is not called.
  if( opEnumCampo != null )
  {
   try
   {
    // The entry is fetched by getIdx(); on an empty list the exception is swallowed and nothing
    // else happens.
    TRegCampo mTRegCampo = getListCamposOrdemDoEnum().get(opEnumCampo.getIdx());

    // Atualize o Rect da Aplicacao ...
    mTRegCampo.getRectAplicacao().set(rectNovo);

    // The rect is stored before any resize. If a resize call below fails, the list still holds the
    // new rect but onMove is skipped. A constant with no case below is only stored and reported.
    FrameLayout.LayoutParams lpCampo  =  LayoutUtil.NovoFrameLayout(rectNovo );

    // Redimensiona a view do campo
    switch( opEnumCampo )
    {
                     case CTE_CAMPO_HODOMETRO:
                     case CTE_CAMPO_TNAV:
                     case CTE_CAMPO_VEL_INST:
                     case CTE_CAMPO_MEDIA_TRC_ATUAL:
                     case CTE_CAMPO_MEDIA_TRC_PROXIMOx:
                     case CTE_CAMPO_KM_REGR_PROX_TRC:
                     case CTE_CAMPO_KM_REGR_PROX_REF:
                     case CTE_CAMPO_TMP_REGR_FINAL_TRCx:
                     case CTE_CAMPO_TMP_REGR_PROX_REF:
                     case CTE_CAMPO_HODOMETRO_ACUMULADO:
                                  // These views are cast to AutoSizeTextView, so every constant in this group
                                  // must map to a AutoSizeTextView view, or the ClassCastException skips
                                  // onMove. lpCampo is used only here; the other views resize
                                  // through their own TelaUIRam methods.
                                  mTRegCampo.getViewCampo().setLayoutParams(lpCampo);
                                  ((AutoSizeTextView)mTRegCampo.getViewCampo()).RecalcTextSize( "Self"+opEnumCampo);
                                  break;

         case CTE_CAMPO_ORG_ROAD_BOO_EDITAVELx:
         // Both roadbook fields share one list view and use the same resize call.
         case CTE_CAMPO_ROADBOOK: mUiVw.Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR(rectNovo);
                               break;

      case CTE_CAMPO_COMBO_KM_REGR_PROX_REF_MARCACAOx: mUiVw.Resize_ComboRegrBarra(rectNovo); break;

      case CTE_CAMPO_BOTAO_LAP_COMUM: mUiVw.Resize_BotaoLap_Comum(rectNovo); break;
      case CTE_CAMPO_BOTAO_LAP_MKM:   mUiVw.Resize_BotaoLap_MKM(rectNovo); break;

         case CTE_CAMPO_TNAV_GRAFICO: mUiVw.Resize_TNavGraficox(rectNovo); break;
         case CTE_CAMPO_BOTAO_MAIS:          mUiVw.Resize_BotMais(rectNovo); break;
         case CTE_CAMPO_BOTAO_MENOS:         mUiVw.Resize_BotMenos(rectNovo); break;
      case CTE_CAMPO_BOTAO_ZERAR_KM_CLICK: mUiVw.Resize_BotZerarKm_Click(rectNovo); break;
      case CTE_CAMPO_BOTAO_ZERAR_KM_LONG:  mUiVw.Resize_BotZerarKm_Long(rectNovo); break;

      case CTE_CAMPO_BOTAO_2NDFx:           mUiVw.Resize_Botao2ndF(rectNovo); break;

      case CTE_CAMPO_CRONOMETROx:           mUiVw.Resize_Cronometrox(rectNovo); break;
      case CTE_CAMPO_CRONOMETRO_RESETAVELx: mUiVw.Resize_CronometroResetavel(rectNovo); break;

      case CTE_CAMPO_RELOGIO:             mUiVw.Resize_Relogio(rectNovo); break;

      case CTE_CAMPO_TIPO_NUMTRECHO:      mUiVw.Resize_TrcTipo(rectNovo); break;
      case CTE_CAMPO_BATERIA_ICONE:       mUiVw.Resize_Bateriax(rectNovo, mUiVw.RegBateriaViews) ;  break;

      case CTE_CAMPO_VELOS_IMAGENS:       mUiVw.Resize_ImagesVels(rectNovo); break;
      case CTE_CAMPO_GPS_SINAL:           mUiVw.Resize_GPSStatus(rectNovo); break;

      case CTE_CAMPO_TULIPA_GRANDEx:      mUiVw.Resize_TulipaIsoladax(rectNovo); break;

      case CTE_CAMPO_ICON_DIRECAO:        mUiVw.Resize_IconDirecao(rectNovo); break;

      case CTE_CAMPO_BOTAO_PORC_W:        mUiVw.Resize_Botao_PorcW(rectNovo); break;

      case CTE_CAMPO_TRUX_VELOCIDADE_LIMITE_RADAR_OU_MAXx: mUiVw.Resize_RadarPopupVelx(rectNovo, false); break;

      case CTE_CAMPO_TRUX_SETA_CAP:         mUiVw.Resize_GpsSeta(rectNovo); break;

      case CTE_CAMPO_TRUX_TELA_RELARGADA_FZR:  mUiVw.Resize_ZrtRelargada(rectNovo); break;

      case CTE_CAMPO_TRUX_VMAX_PROVA: mUiVw.Resize_Trux_Limite_Max_Prova(rectNovo); break;

      case CTE_CAMPO_TRUX_ENVIAR_MSG_TEXTO: mUiVw.Resize_Botao_Tx_Msg_Texto(rectNovo); break;

      case CTE_CAMPO_TRUX_CAMPO_FUTURO_B: mUiVw.Resize_Trux_Campo_Futuro_B(rectNovo, false); break;
      case CTE_CAMPO_TRUX_CAMPO_FUTURO_C: mUiVw.Resize_Trux_Campo_Futuro_C(rectNovo, false); break;
      case CTE_CAMPO_TRUX_CAMPO_FUTURO_D: mUiVw.Resize_Trux_Campo_Futuro_D(rectNovo, false); break;
      case CTE_CAMPO_TRUX_CAMPO_FUTURO_E: mUiVw.Resize_Trux_Campo_Futuro_E(rectNovo, false); break;

      case CTE_CAMPO_BOTAO_KM_REGRESSIVO: mUiVw.Resize_Botao_KmRegressivoxx(rectNovo); break;
      case CTE_CAMPO_BOTAO_AUTO_W:        mUiVw.Resize_Botao_AutoW(rectNovo); break;
      case CTE_CAMPO_BOTAO_AUTO_LAP:      mUiVw.Resize_Botao_AutoLap(rectNovo); break;

                               case CTE_CAMPO_BLUE_STATUS_BLACKBOX_B:       mUiVw.Resize_BlueStatus_B(rectNovo); break;
      case CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_Ax: mUiVw.Resize_BlueStatus_Ax(rectNovo); break;

         case CTE_CAMPO_BLUE_STATUS_DROIDPILOTO_B:   mUiVw.Resize_BlueStatus_C_Droid_B(rectNovo); break;


         case CTE_CAMPO_KM_COMPARADO_VEICULOx: mUiVw.Resize_KmVeiculo(rectNovo); break;
         case CTE_CAMPO_KM_COMPARADO_IDEAL:   mUiVw.Resize_KmIdeal(rectNovo); break;
         case CTE_CAMPO_K_NAV:               mUiVw.Resize_KNav(rectNovo); break;

         case CTE_CAMPO_KM_FINAL_DO_TRC:    mUiVw.Resize_KmDoFimTrecho(rectNovo); break;

      case CTE_CAMPO_GRUPO_DASH_A:   mUiVw.Resize_GrupoDashA(rectNovo); break;
      case CTE_CAMPO_GRUPO_DASH_B:   mUiVw.Resize_GrupoDashB(rectNovo); break;
      case CTE_CAMPO_GRUPO_DASH_C:   mUiVw.Resize_GrupoDashC(rectNovo); break;

      case CTE_CAMPO_DA_VEZ_LINHA_1: mUiVw.Resize_BotaoDaVezLinha1(rectNovo); break;
      case CTE_CAMPO_DA_VEZ_LINHA_2: mUiVw.Resize_BotaoDaVezLinha2(rectNovo); break;
      case CTE_CAMPO_DA_VEZ_LINHA_3: mUiVw.Resize_BotaoDaVezLinha3(rectNovo); break;
      case CTE_CAMPO_DA_VEZ_MUDAx:   mUiVw.Resize_BotaoDaVezLinhaMudarx(rectNovo); break;


      // Org
    case CTE_CAMPO_ORG_LIB_TULIPAS:   mUiVw.Resize_Org_List_Lib_Tulipax(rectNovo); break;
    case CTE_CAMPO_ORG_BOTAO_CAPTURA_REFx:    mUiVw.Resize_Org_BotaoREFx(rectNovo); break;
       case CTE_CAMPO_ORG_BOTAO_CAPTURA_PMMx:  mUiVw.Resize_Org_BotaoPMMx(rectNovo); break;
       case CTE_CAMPO_ORG_LAP_CONFERENCIAx: mUiVw.Resize_Org_Botao_LapConferenciax(rectNovo);break;

    case CTE_CAMPO_ORG_KM_REEGRESSIVO_PROX_PC: mUiVw.Resize_ORG_KmRegrProxPC(rectNovo); break;

    case CTE_CAMPO_ORG_VEL_MEDIA_MEDIDA: mUiVw.Resize_ORG_VelMediaMedida(rectNovo); break;
    case CTE_CAMPO_ORG_ERRO_KM_CONFERENCIA:   mUiVw.Resize_ORG_ErroConferencia(rectNovo); break;
       case CTE_CAMPO_ORG_KM_LEVANTAMENTO:      mUiVw.Resize_ORG_KmLevantamento(rectNovo); break;

       case CTE_CAMPO_ORG_BOTAO_CAPTURA_PC:    mUiVw.Resize_Org_BotaoPC(rectNovo); break;

       case CTE_CAMPO_ORG_FILTRO_SENTIDO:   mUiVw.Resize_Org_Filtro_Sentido(rectNovo); break;
    case CTE_CAMPO_ORG_FILTRO_TIPO_TULIPA:     mUiVw.Resize_Org_Filtro_Tipo(rectNovo); break;

      case CTE_CAMPO_ORG_MICROFONEx: mUiVw.Resize_Org_BotMicrofoneOrg(rectNovo); break;
       case CTE_CAMPO_ORG_BOTAO_CAMERAx: mUiVw.Resize_BotDisparaFoto(rectNovo); break;
      case CTE_CAMPO_ORG_CAMERA_PREVIEWx: mUiVw.Resize_FrameContainer_CameraPreview_Obsoleto(rectNovo); break;

    case CTE_CAMPO_MENU_PERSONALIZADOx: mUiVw.Resize_BotaoMenuPerson(rectNovo); break;
    case CTE_CAMPO_MENU_NAVEGACAO: mUiVw.Resize_BotaoMenuNavegacao(rectNovo); break;
    case CTE_CAMPO_MENU_AUXILIAR: mUiVw.Resize_BotaoMenuAuxiliar(rectNovo); break;
    case CTE_CAMPO_MENU_FLUTUANTE: mUiVw.Resize_BotaoMenuFlutuante(rectNovo);break;

    case CTE_CAMPO_HODOMETRO_DA_REF_DA_VEZ: mUiVw.Resize_KmRefDaVezx(rectNovo); break;
    case CTE_CAMPO_KM_REGR_PROX_REF_BARRA: mUiVw.Resize_Progress_RegreProxRef(rectNovo); break;

    }

    // --------
    listenerExterno.onMove(opEnumCampo, rectNovo);
   }
   catch( Exception ignored )
   {
   }

  }
 }

 //-----------------------------------------------------------------------------------------------------------------
 public EnumCampos ProcuraPrimeiroCampoVisivel_PodeSerNull()
 {
  // Walks in enum declaration order, not by orderZ, and returns the first field whose rect fails
  // the RectUtil.Vazio_Dummy test. Views are not checked, so a field hidden only with
  // setGoneFromIndex still counts.
  for( EnumCampos enumCampos: EnumCampos.values())
  {
   if( !RectUtil.Vazio_Dummy(getListCamposOrdemDoEnum().get(enumCampos.getIdx()).getRectAplicacao()))
    return(enumCampos);
  }

  // Nenhum campo visivel: retorna nulo
  return( null );
 }

 //-------------------------------------------------------------------------------------------
 // Se nao tiver medidas entenda que esta desabilitado
 public void  CriaEPreencheListaCampo()
 {
  // Clearing first lets a repeat call start over, dropping earlier edits and orderZ changes.
  getListCamposOrdemDoEnum().clear();

  for( EnumCampos oord:     EnumCampos.values())
  {
   // Each entry takes its view, its starting rect from TRegTelaRects and the default orderZ from
   // the enum. Entries are added in values() order, the position that getIdx() is later used to
   // look up.
   TRegCampo fieldsFromEnuns = new TRegCampo( // Ordenada pelo Enum
          oord,
          getViewFromEnumCampo(oord),
          getRectDaAplicacaoFromCampox(oord),
          oord.getiOrdemZx());
   getListCamposOrdemDoEnum().add( fieldsFromEnuns );
  }

  SelfDisplayCalc.DebugListaCampos("PosCriacao", getListCamposOrdemDoEnum());

  // The sorted copy is built straight away so that getListCamposOrdenados matches the new list.
  CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MaiorParaMenos();
  SelfDisplayCalc.DebugListaCampos("PosCriacao_ORDENADO", getListCamposOrdenados());
 }

 //------------------
 public List<TRegCampo> getListCamposOrdenados()
 {
  // Returns the live list, not a copy; the next re-sort replaces its contents.
  return listCamposOrdenados;
 }

 //--------------------------------------------------
 public void CopiaListaAParaB(List<TRegCampo> listSource,
                              List<TRegCampo> listDestino)
 {
  // Always rebuilds listCamposOrdenados from the enum-ordered list, one new TRegCampo per entry,
  // so sorting the result never reorders the enum-ordered list.
  listCamposOrdenados.clear();

  for( int i = 0; i < getListCamposOrdemDoEnum().size() ; i++)
  {
   TRegCampo p = new TRegCampo( getListCamposOrdemDoEnum().get(i));

   listCamposOrdenados.add( p );
  }
 }

 //----------------------------------------------------------------------------
 public void CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MaiorParaMenos()
 {
  CopiaListaAParaB(getListCamposOrdemDoEnum(), getListCamposOrdenados());

  SelfDisplayCalc.DebugListaCampos("Antes Ordenar", getListCamposOrdenados());

  //Descending Order:
  Collections.sort(getListCamposOrdenados(), new Comparator<Object>()
  {
   @Override
   public int compare(Object a, Object b)
   {
    // A larger orderZ sorts first, so the deepest field comes first. Collections.sort is stable,
    // so fields with equal orderZ stay in enum order.
    if(((TRegCampo)a).getiOrderZ()  >  ((TRegCampo)b).getiOrderZ() )
     return -1;
    else if(((TRegCampo)a).getiOrderZ()  <   ((TRegCampo)b).getiOrderZ() )
     return 1;
    else
     return 0;
   }
  });

  SelfDisplayCalc.DebugListaCampos("POS Ordenar", getListCamposOrdenados());
 }

 //------------------------------------------------------------------------------
 public void CopiaListCamposEOrdenarListaCamposOrdenados_OrderZ_MenorParaMaior()
 {
  // Builds the same copy but puts the smallest orderZ first, which replaces the descending order
  // that getListCamposOrdenados callers see until the next descending sort.
  CopiaListaAParaB(getListCamposOrdemDoEnum(), getListCamposOrdenados());

  SelfDisplayCalc.DebugListaCampos("Antes Ordenar", getListCamposOrdenados());

  //Ascending Order:
  Collections.sort(getListCamposOrdenados(), new Comparator<Object>()
  {
   @Override
   public int compare(Object a, Object b)
   {
    // Collections.sort uses only the sign of the result, so this comparator orders ascending by
    // orderZ.
    if(((TRegCampo)a).getiOrderZ()  >  ((TRegCampo)b).getiOrderZ() )
     return 1;
    else if(((TRegCampo)a).getiOrderZ()  <   ((TRegCampo)b).getiOrderZ() )
     return -11;
    else
     return 0;
   }
  });

  SelfDisplayCalc.DebugListaCampos("POS Ordenar", getListCamposOrdenados());
 }

 //------------------------------------------------------------------------------
 public void CopiaListCamposEOrdenarListaCamposOrdenados_TAGZ_MenorParaMaior_PARA_DEBUG()
 {
  // Sorts by each constant's tag in ascending order instead of by orderZ, and leaves
  // listCamposOrdenados that way until the next re-sort.
  CopiaListaAParaB(getListCamposOrdemDoEnum(), getListCamposOrdenados());

  SelfDisplayCalc.DebugListaCampos("Antes Ordenar", getListCamposOrdenados());

  // Ordem crescente por TAG
  Collections.sort(getListCamposOrdenados(), new Comparator<Object>()
  {
   @Override
   public int compare(Object a, Object b)
   {
    if(((TRegCampo )a).getOpEnumCampo().getiTag() >  ((TRegCampo)b).getOpEnumCampo().getiTag() )
     return 1;
    else if(((TRegCampo)a).getOpEnumCampo().getiTag()  <   ((TRegCampo)b).getOpEnumCampo().getiTag() )
     return -11;
    else
     return 0;
   }
  });

  SelfDisplayCalc.DebugListaCampos("POS Ordenar - TAG ", getListCamposOrdenados());
 }

 //-------------------------------------------------------------------------------
 public List<TRegCampo> getListCamposOrdemDoEnum()
 {
  // Returns the live list. Adding or removing entries would break the rule, used by every
  // index-based method, that position equals getIdx().
  return listCamposOrdemDoEnum;
 }

}
