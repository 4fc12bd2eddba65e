package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.packIniJson.JsonUtil;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds the user preferences as plain fields. PreferencesParaJSon_R3 turns them into one flat
 * JSONObject. The key strings in that object, not the field names, are what gets stored. Many keys
 * differ from their field names, so look up the key string in the method before renaming anything.
 */
public class PreferencesBean {

  /**
   * Unassigned flags are false and dAferCALGPS is 0.0 by language default. Those values are what
   * gets written if nothing sets them before PreferencesParaJSon_R3 runs.
   */
  private boolean bAplicaMarcacaoMoveAuto;
  private boolean bBlue_A_On;
  private boolean bBlue_B_Box_On;
  private boolean bBlue_C_On;
  private boolean bBlue_I_On;
  private boolean bBlue_Trux_Box_On;
  private boolean bConfEmCm;
  private boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
  private boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;
  private boolean bDebugAlarmes;
  private boolean bDebugDeFabrica;
  private boolean bDigitaLargadaCent;
  private boolean bFalarMetros;
  private boolean bGPSAlarmeFalha_Som;
  private boolean bGPSAlarmeFalha_Verbose;
  private boolean bGrupoA_Ocultavel;
  private boolean bGrupoB_Ocultavel;
  private boolean bGrupoC_Ocultavel;
  private boolean bHoraOficialCapturaCentesimo;
  private boolean bJahCriouArquivoAmostraR2;
  private boolean bLogTNav;
  private boolean bModoSimulador;
  private boolean bMostraBarraTNavGrafico;
  private boolean bMostraBotaoIsoladoSobeDesce;
  private boolean bMostraDialogErrosConferencia;
  private boolean bMostraLegenda;
  private boolean bMostraMenuTitulo;
  private boolean bMostraRefID;
  private boolean bMostraRefLatLon;
  private boolean bMostrarBotaoHelp;
  private boolean bMostrarMsgAcessarOutrasPastas;
  private boolean bMostrarMsgAdaptadorBotoeira;
  private boolean bMostrarMsgArquivoConvertido;
  private boolean bMostrarMsgCincoMilUsers;
  private boolean bMostrarMsgDesejaSimulacao;
  private boolean bMostrarMsgDicaApertaSeguraMenuClickLap;
  private boolean bMostrarMsgDicaCOnectarKit;
  private boolean bMostrarMsgDicaCadastroOrganizador;
  private boolean bMostrarMsgDicaDigitarHoraLargada;
  private boolean bMostrarMsgDicaDigitarHoraRelogio;
  private boolean bMostrarMsgDicaDroidPrecisaArquivo;
  private boolean bMostrarMsgDicaFonteCorHodometro;
  private boolean bMostrarMsgDicaLargada;
  private boolean bMostrarMsgDicaLogTNavDisable;
  private boolean bMostrarMsgHodomNavegPiloto;
  private boolean bMostrarMsgLeArquivoTotTxt;
  private boolean bMostrarMsgNaoPrecisaTrcZero;
  private boolean bMostrarMsgNavecaoDecimo;
  private boolean bMostrarMsgProibidoSairDoApproadBookDigital;
  private boolean bMostrarMsgRGPS_Comp_Free;
  private boolean bNumRefGrandeSeNaoTemTulipa;
  private boolean bPiscaMarcacaoFixa;
  private boolean bReceptivaBeep;
  private boolean bSelfRallyRastreamento;
  private boolean bSensorTresPontoHum;
  private boolean bSequenciaTelaAutoOrganizadorAtivada;
  private boolean bTeclaAtalhoTrecho;
  private boolean bTemAlarmeBateriaDroid;
  private boolean bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;
  private boolean bTemCorESetaParcialBaixaRccEstiloFia;
  private boolean bTemSetaParaParcialBaixa;
  private boolean bTemSomBloqueioTelaAtivado;
  private boolean bUser_Raster_Verbose;
  private boolean bVoz_Km_010_Afer;
  private boolean bVoz_Km_010_Dist;
  private boolean bVoz_Km_010_Msg;
  private boolean bVoz_Km_020_Afer;
  private boolean bVoz_Km_020_Dist;
  private boolean bVoz_Km_020_Msg;
  private boolean bVoz_Km_030_Afer;
  private boolean bVoz_Km_030_Dist;
  private boolean bVoz_Km_030_Msg;
  private boolean bVoz_Km_050_Afer;
  private boolean bVoz_Km_050_Dist;
  private boolean bVoz_Km_050_Msg;
  private boolean bVoz_Km_100_Afer;
  private boolean bVoz_Km_100_Dist;
  private boolean bVoz_Km_100_Msg;
  private boolean bVoz_Km_200_Afer;
  private boolean bVoz_Km_200_Dist;
  private boolean bVoz_Km_200_Msg;
  private boolean bVoz_Km_300_Afer;
  private boolean bVoz_Km_300_Dist;
  private boolean bVoz_Km_300_Msg;
  private boolean bVoz_Km_500_Afer;
  private boolean bVoz_Km_500_Dist;
  private boolean bVoz_Km_500_Msg;
  private boolean bVoz_Tempo_010_Afer;
  private boolean bVoz_Tempo_010_Msg;
  private boolean bVoz_Tempo_010_Tempo;
  private double dAferCALGPS;

  /**
   * Transforma em JSON a configuração completa desta classe, incluindo RegCfgMenus
   *
   */
  public JSONObject PreferencesParaJSon_R3(){
    // Builds one flat object. Nested records (RegHidCfg_*, RegCfgMenu_*, RegLimites*,
    // RegAferDoisSns) are spread into prefixed or suffixed top-level keys, not nested objects.
    // Every op*, Reg* and RegCfgMenu_* reference used outside the try block below must be non-null
    // when this runs. A null one throws NullPointerException out of the method, and no object is
    // returned at all.
    JSONObject var = new JSONObject();

    JsonUtil.PutBoolean(var, "bConfEmCm", bConfEmCm);
    JsonUtil.PutBoolean(var, "bMostraRefID", bMostraRefID);
    // The key carries a suffix the field does not have; the same holds at many lines below. The
    // key string is what is stored. Renaming the field changes nothing in the output. Renaming the
    // key means values saved under the old key are not found by name under the new one.
    JsonUtil.PutBoolean(var, "bSelfRallyRastreamentoR3", bSelfRallyRastreamento);


    JsonUtil.PutInt(var, "iAlturaDashBoard_x10_MM", iAlturaDashBoard_x10_MM);
    JsonUtil.PutInt(var, "iColorGrupoA", iColorGrupoA);
    JsonUtil.PutInt(var, "iColorGrupoB", iColorGrupoB);
    JsonUtil.PutInt(var, "iColorGrupoC", iColorGrupoC);
    JsonUtil.PutBoolean(var, "bGrupoA_Ocultavel", bGrupoA_Ocultavel);
    JsonUtil.PutBoolean(var, "bGrupoB_Ocultavel", bGrupoB_Ocultavel);
    JsonUtil.PutBoolean(var, "bGrupoC_Ocultavel", bGrupoC_Ocultavel);
    JsonUtil.PutBoolean(var, "bRoadBookAvancoAutomatico", bRoadBookAvancoAutomatico);
    JsonUtil.PutBoolean(var, "bZoomVelZonaRadar", bZoomVelZonaRadar);
    JsonUtil.PutBoolean(var, "bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA", bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA);
    JsonUtil.PutBoolean(var, "bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA", bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA);
    JsonUtil.PutBoolean(var, "bTemCorESetaParcialBaixaRccEstiloFia", this.bTemCorESetaParcialBaixaRccEstiloFia);
    JsonUtil.PutBoolean(var, "bTemCorESetaParcialBaixaNosValoresDaFia400MERosa", this.bTemCorESetaParcialBaixaNosValoresDaFia400MERosa);
    JsonUtil.PutBoolean(var, "bTemSetaParaParcialBaixa", bTemSetaParaParcialBaixa);
    // The fill color key carries "_R2". The arrow color key on the next line does not.
    JsonUtil.PutInt(var, "iCorParaParcialBaixa_Fundo_R2", iCorParaParcialBaixa_Fundo);
    JsonUtil.PutInt(var, "iCorParaParcialBaixa_Seta", iCorParaParcialBaixa_Seta);
    JsonUtil.PutInt(var, "iDistanciaParcialSetadaPeloUser", iDistanciaParcialSetadaPeloUser);

    JsonUtil.PutBoolean(var, "bUser_Raster_VerboseR2", bUser_Raster_Verbose);
    // This key carries "_R8", while neighbouring help and dialog keys carry "R2" or nothing.
    JsonUtil.PutBoolean(var, "bMostrarBotaoHelp_R8", bMostrarBotaoHelp);
    JsonUtil.PutBoolean(var, "bMostraDialogErrosConferencia", bMostraDialogErrosConferencia);


    JsonUtil.PutBoolean(var, "bNumRefGrandeSeNaoTemTulipa", bNumRefGrandeSeNaoTemTulipa);
    JsonUtil.PutBoolean(var, "bMostraRefLatLon", bMostraRefLatLon);


    JsonUtil.PutBoolean(var, "bReceptivaBeep", bReceptivaBeep);

    // Voice flags by distance come in three groups of eight, one key per step: Dist, Msg and Afer.
    // The step keys match the field names exactly.
    JsonUtil.PutBoolean(var, "bVoz_Km_010_Dist", this.bVoz_Km_010_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_020_Dist", this.bVoz_Km_020_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_030_Dist", this.bVoz_Km_030_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_050_Dist", this.bVoz_Km_050_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_100_Dist", this.bVoz_Km_100_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_200_Dist", this.bVoz_Km_200_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_300_Dist", this.bVoz_Km_300_Dist);
    JsonUtil.PutBoolean(var, "bVoz_Km_500_Dist", this.bVoz_Km_500_Dist);

    JsonUtil.PutBoolean(var, "bVoz_Km_010_Msg", this.bVoz_Km_010_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_020_Msg", this.bVoz_Km_020_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_030_Msg", this.bVoz_Km_030_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_050_Msg", this.bVoz_Km_050_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_100_Msg", this.bVoz_Km_100_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_200_Msg", this.bVoz_Km_200_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_300_Msg", this.bVoz_Km_300_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Km_500_Msg", this.bVoz_Km_500_Msg);

    JsonUtil.PutBoolean(var, "bVoz_Km_010_Afer", this.bVoz_Km_010_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_020_Afer", this.bVoz_Km_020_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_030_Afer", this.bVoz_Km_030_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_050_Afer", this.bVoz_Km_050_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_100_Afer", this.bVoz_Km_100_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_200_Afer", this.bVoz_Km_200_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_300_Afer", this.bVoz_Km_300_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Km_500_Afer", this.bVoz_Km_500_Afer);

    // The time groups also hold eight keys each, but the last step is "20seg" where the distance
    // groups use "500".
    JsonUtil.PutBoolean(var, "bVoz_Tempo_010_Tempo", this.bVoz_Tempo_010_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_020_Tempo", this.bVoz_Tempo_020_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_030_Tempo", this.bVoz_Tempo_030_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_050_Tempo", this.bVoz_Tempo_050_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_100_Tempo", this.bVoz_Tempo_100_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_200_Tempo", this.bVoz_Tempo_200_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_300_Tempo", this.bVoz_Tempo_300_Tempo);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_20seg_Tempo", this.bVoz_Tempo_20seg_Tempo);

    JsonUtil.PutBoolean(var, "bVoz_Tempo_010_Msg", this.bVoz_Tempo_010_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_020_Msg", this.bVoz_Tempo_020_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_030_Msg", this.bVoz_Tempo_030_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_050_Msg", this.bVoz_Tempo_050_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_100_Msg", this.bVoz_Tempo_100_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_200_Msg", this.bVoz_Tempo_200_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_300_Msg", this.bVoz_Tempo_300_Msg);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_20seg_Msg", this.bVoz_Tempo_20seg_Msg);

    JsonUtil.PutBoolean(var, "bVoz_Tempo_010_Afer", this.bVoz_Tempo_010_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_020_Afer", this.bVoz_Tempo_020_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_030_Afer", this.bVoz_Tempo_030_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_050_Afer", this.bVoz_Tempo_050_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_100_Afer", this.bVoz_Tempo_100_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_200_Afer", this.bVoz_Tempo_200_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_300_Afer", this.bVoz_Tempo_300_Afer);
    JsonUtil.PutBoolean(var, "bVoz_Tempo_20seg_Afer", this.bVoz_Tempo_20seg_Afer);


    JsonUtil.PutBoolean(var, "bDebugDeFabricaR2", bDebugDeFabrica);
    JsonUtil.PutBoolean(var, "bDebugAlarmes", bDebugAlarmes);
    JsonUtil.PutBoolean(var, "bJahCriouArquivoAmostraR2", bJahCriouArquivoAmostraR2);
    JsonUtil.PutBoolean(var, "bMostraLegendaR2", bMostraLegenda);
    JsonUtil.PutBoolean(var, "bMostraMenuTitulo", bMostraMenuTitulo);



    JsonUtil.PutString(var, "ultimoArquivoAberto", ultimoArquivoAberto);
    // The field strNomeArqCfgTelaCompetidor is stored under "strNomeArqCfgTela_NavegadorComRB".
    // The organizer screen names below keep their field names as keys.
    JsonUtil.PutString(var, "strNomeArqCfgTela_NavegadorComRB", strNomeArqCfgTelaCompetidor);
    JsonUtil.PutString(var, "strNomeArqCfgTela_Org_Levantamento", strNomeArqCfgTela_Org_Levantamento);
    JsonUtil.PutString(var, "strNomeArqCfgTela_Org_Conferencia", strNomeArqCfgTela_Org_Conferencia);

    JsonUtil.PutString(var, "strNomeArquivoRBL", strNomeArquivoRBL);
    JsonUtil.PutString(var, "strNomeArquivoRBC", strNomeArquivoRBC);


    // Volumes are written as held, with no clamping to 0..100.
    JsonUtil.PutInt(var, "iVolumePerc_0_100_VozFixa", iVolumePerc_0_100_VozFixa);
    JsonUtil.PutInt(var, "iVolumePerc_0_100_BeepAlarme", iVolumePerc_0_100_BeepAlarme);
    JsonUtil.PutInt(var, "iVolumePerc_0_100_VozGravada", iVolumePerc_0_100_VozGravada);
    // The last opened version is stored under a key ending in "R2". The minimum versions below
    // keep their field names.
    JsonUtil.PutInt(var, "iUltimaVersaoAbertaR2", iUltimaVersaoAberta);

    JsonUtil.PutInt(var, "iSavedHD_VersaoMinimaFromServerNavTotemRCC", iSavedHD_VersaoMinimaFromServerNavTotemRCC);
    JsonUtil.PutInt(var, "iSavedHD_VersaoMinimaFromServerFullRally", iSavedHD_VersaoMinimaFromServerFullRally);
    JsonUtil.PutInt(var, "iSavedHD_VersaoMinimaFromServerNavTotemRegularidade", iSavedHD_VersaoMinimaFromServerNavTotemRegularidade);



    // Option fields are stored as the int returned by getIdx(), not as a name. Anything that
    // changes which int an option returns changes what existing saved numbers select.
    JsonUtil.PutInt(var, "opCorQuaisRefsCorMarcada_Idx", opCorQuaisRefsCorMarcada.getIdx());
    JsonUtil.PutInt(var, "opCorMarcadaOnde_Idx", opCorMarcadaOnde.getIdx());

    JsonUtil.PutInt(var, "opMarkRefCurta_Idx", opMarkRefCurta.getIdx());
    JsonUtil.PutInt(var, "iCorMarkRefCurta_Borda", iCorMarkRefCurta_Borda);
    JsonUtil.PutInt(var, "iCorMarkDireita", iCorMarkDireita);
    JsonUtil.PutInt(var, "iCorMarkAtencao", iCorMarkAtencao);
    JsonUtil.PutInt(var, "iCorMarkEmFrente", iCorMarkEmFrente);
    JsonUtil.PutInt(var, "iCorMarkEsquerda", iCorMarkEsquerda);
    JsonUtil.PutInt(var, "iCorMarkPerigo", iCorMarkPerigo);
    JsonUtil.PutInt(var, "iCorMarkVozGravada", iCorMarkVozGravada);
    JsonUtil.PutInt(var, "iCorMarkRefCurta_Fundo", iCorMarkRefCurta_Fundo);
    JsonUtil.PutInt(var, "iMarkRefCurtaKm", iMarkRefCurtaKm);

    JsonUtil.PutInt(var, "iCorDetetorRefs", iCorDetetorRefs);
    JsonUtil.PutInt(var, "iCfgDetetorRefsMetros", iCfgDetetorRefsMetros);

    JsonUtil.PutInt(var, "iCorMarkAutoDL", iCorMarkAutoDL);
    // The field iCorMarkAutoNT is stored under "iCorMarkNeutro", not under a name with "Auto" like
    // its neighbours.
    JsonUtil.PutInt(var, "iCorMarkNeutro", iCorMarkAutoNT);
    JsonUtil.PutInt(var, "iCorMarkAutoTrechoAfer", iCorMarkAutoTrechoAfer);
    JsonUtil.PutInt(var, "iCorMarkAutoZonaDeRadarInicio", iCorMarkAutoZonaDeRadarInicio);
    JsonUtil.PutInt(var, "iCorMarkAutoRefAfer", iCorMarkAutoRefAfer);

    JsonUtil.PutInt(var, "opMarkAutoRefAfer_Idx", opMarkAutoRefAfer.getIdx());

    // This key carries "_R2" and the field does not.
    JsonUtil.PutInt(var, "iDistaEntreGruposBaixoKm_x10_MM_R2", iDistaEntreGruposBaixoKm_x10_MM);
    JsonUtil.PutInt(var, "iCorPMM", iCorPMM);
    JsonUtil.PutInt(var, "opMarkAutoDL_Idx", opMarkAutoDL.getIdx());
    JsonUtil.PutInt(var, "opMarkAutoNT_Idx", opMarkAutoNT.getIdx());
    JsonUtil.PutInt(var, "opMarkAutoInicioRadar_Idx", opMarkAutoInicioRadar.getIdx());
    JsonUtil.PutInt(var, "opMarkAutoTrechoAfer_Idx", opMarkAutoTrechoAfer.getIdx());

    JsonUtil.PutInt(var, "opTipoMoveConferencia_Idx", opTipoMoveConferencia.getIdx());


    JsonUtil.PutInt(var, "iCorRoadBookMoldura", iCorRoadBookMoldura);
    JsonUtil.PutInt(var, "opMolduraEspessura_Idx", opMolduraEspessura.getIdx());

    // These keys end in "_Idx" but store getiFuncaoID(), the function ID of the selected item, not
    // getIdx(). Reading them back must resolve the number as a function ID. The same holds for the
    // screen step options and every menu item below.
    JsonUtil.PutInt(var, "opFuncaoOrgTulipaClick_IdxR2", opFuncaoOrgTulipaClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgTulipaLong_Idx", opFuncaoOrgTulipaLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgMenuPopupRefLong_Idx", opFuncaoOrgMenuPopupRefLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgEsqCimaCurecaClick_Idx", opFuncaoOrgEsqCimaCurecaClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgEsqBaixoVelClick_Idx", opFuncaoOrgEsqBaixoVelClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgDirCimaObsClick_Idx", opFuncaoOrgDirCimaObsClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opOrgPmmMaisQualVel_Idx", opOrgPmmMaisQualVel.getIdx());

    JsonUtil.PutInt(var, "opFuncaoOrgDirCimaObsLong_Idx", opFuncaoOrgDirCimaObsLong.getiFuncaoID());

    JsonUtil.PutInt(var, "opFuncaoOrgHodomConfClick_Idx_R3", opFuncaoOrgHodomConfClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgHodomConfLong_Idx_R3", opFuncaoOrgHodomConfLong.getiFuncaoID());

    JsonUtil.PutInt(var, "opFuncaoOrgErroConfClick_Idx_R3", opFuncaoOrgErroConfClick.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgErroConfLong_Idx_R3", opFuncaoOrgErroConfLong.getiFuncaoID());

    JsonUtil.PutInt(var, "opFuncaoOrgEsqBaixoVelLong_Idx", opFuncaoOrgEsqBaixoVelLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opFuncaoOrgEsqCimaCurecaLong_Idx", opFuncaoOrgEsqCimaCurecaLong.getiFuncaoID());
    JsonUtil.PutInt(var, "opCapturaMaozinhaClickOuLong_Idx", opCapturaMaozinhaClickOuLong.getIdx());


    JsonUtil.PutBoolean(var, "bSequenciaTelaAutoOrganizadorAtivada", bSequenciaTelaAutoOrganizadorAtivada);

    // The five screen steps are stored as function IDs under their own keys. The on/off flag above
    // is a separate key, so the steps are kept even while the sequence is off.
    JsonUtil.PutInt(var, "opTelaPasso_R3_01_Idx", opTelaPasso01.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_02_Idx", opTelaPasso02.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_03_Idx", opTelaPasso03.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_04_Idx", opTelaPasso04.getiFuncaoID());
    JsonUtil.PutInt(var, "opTelaPasso_R3_05_Idx", opTelaPasso05.getiFuncaoID());


    JsonUtil.PutInt(var, "opOrgMediaAnteriorSugerida_Idx", opOrgMediaAnteriorSugerida.getIdx());
    JsonUtil.PutInt(var, "opMarkToolsPosition_Idx", opMarkToolsPosition.getIdx());
    JsonUtil.PutInt(var, "opModoMarcacaoOpacidade_Idx", opModoMarcacaoOpacidade.getIdx());
    JsonUtil.PutInt(var, "iMarkIndLinhaAbaixoDoTopo", iMarkIndLinhaAbaixoDoTopo);
    JsonUtil.PutInt(var, "opMarkRBSize_Idx_R2", opMarkRBSize.getIdx());
    JsonUtil.PutBoolean(var, "bAplicaMarcacaoMoveAuto", bAplicaMarcacaoMoveAuto);
    JsonUtil.PutBoolean(var, "bMostraBotaoIsoladoSobeDesce", bMostraBotaoIsoladoSobeDesce);

    JsonUtil.PutInt(var, "opTipoProtecaoZeramento_Idx", opTipoProtecaoZeramento.getIdx());
    JsonUtil.PutInt(var, "iDistProtecaoZeramento", iDistProtecaoZeramento);
    JsonUtil.PutInt(var, "iFolgaObjReceptivoMetros", this.iFolgaObjReceptivoMetros);
    JsonUtil.PutInt(var, "opLinhaRefDaVez_Idx", opLinhaRefDaVez.getIdx());
    JsonUtil.PutInt(var, "opExitAutoEstouAqui_Idx", opExitAutoEstouAqui.getIdx());
    JsonUtil.PutInt(var, "opSentidoSeletorRef_Idx", opSentidoSeletorRef.getIdx());
    JsonUtil.PutInt(var, "opEstouAquiLongOuClick_Idx", opEstouAquiLongOuClick.getIdx());
    JsonUtil.PutInt(var, "iCorBordaFundoGeralEstouAqui", iCorBordaFundoGeralEstouAqui);
    JsonUtil.PutInt(var, "opEstouAquiTipoVisual_Idx", opEstouAquiTipoVisual.getIdx());
    JsonUtil.PutInt(var, "iCorFundoRefEstouAqui", iCorFundoRefEstouAqui);
    JsonUtil.PutInt(var, "iCorBordaTulipaEstouAqui_r2", iCorBordaTulipaEstouAqui);
    JsonUtil.PutInt(var, "opPonteiroTipoVisual_Idx", opPonteiroTipoVisual.getIdx());
    JsonUtil.PutInt(var, "iCorFundoRefPonteiro", iCorFundoRefPonteiro);
    JsonUtil.PutInt(var, "iCorBordaTulipaPonteiro_r2", iCorBordaTulipaPonteiro);
    JsonUtil.PutInt(var, "iCorRefPassada", iCorRefPassada);
    JsonUtil.PutInt(var, "iCorRefDaVez", iCorRefDaVez);
    JsonUtil.PutInt(var, "iCorRefReceptiva", iCorRefReceptiva);
    JsonUtil.PutInt(var, "iCorObjConferido", iCorObjConferido);
    JsonUtil.PutInt(var, "iCorQtdeColunaGridSigla", iCorQtdeColunaGridSigla);
    JsonUtil.PutInt(var, "iCorQtdeColunaGridTulipa", iCorQtdeColunaGridTulipa);
    JsonUtil.PutInt(var, "iCorPC", iCorPC);


    // The dark colors for zeroed, late and early carry "R2" in the key but not in the field. The
    // light ones further down follow the same form.
    JsonUtil.PutInt(var, "iCorZerado_CorEscuraR2", iCorZerado_CorEscura);
    JsonUtil.PutInt(var, "iCorAtrasado_CorEscuraR2", iCorAtrasado_CorEscura);
    JsonUtil.PutInt(var, "iCorAdiantado_CorEscuraR2", iCorAdiantado_CorEscura);


    // Each hardware button record is stored as four keys with the record name as prefix:
    // configured flag, key code, scan code and name. Adding a button means adding all four keys
    // for it under a new prefix.
    JsonUtil.PutBoolean(var, "RegHidCfg_BotMais_configurado", RegHidCfg_BotMais.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotMais_keyCode", RegHidCfg_BotMais.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotMais_scanCode", RegHidCfg_BotMais.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotMais_strNome", RegHidCfg_BotMais.strNome);

    JsonUtil.PutBoolean(var, "RegHidCfg_BotMenos_configurado", RegHidCfg_BotMenos.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotMenos_keyCode", RegHidCfg_BotMenos.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotMenos_scanCode", RegHidCfg_BotMenos.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotMenos_strNome", RegHidCfg_BotMenos.strNome);


    JsonUtil.PutBoolean(var, "RegHidCfg_BotAux_configurado", RegHidCfg_BotAux.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux_keyCode", RegHidCfg_BotAux.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux_scanCode", RegHidCfg_BotAux.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotAux_strNome", RegHidCfg_BotAux.strNome);

    JsonUtil.PutBoolean(var, "RegHidCfg_BotAux2_configurado", RegHidCfg_BotAux2.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux2_keyCode", RegHidCfg_BotAux2.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux2_scanCode", RegHidCfg_BotAux2.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotAux2_strNome", RegHidCfg_BotAux2.strNome);

    JsonUtil.PutBoolean(var, "RegHidCfg_BotAux3_configurado", RegHidCfg_BotAux3.bConfigurado);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux3_keyCode", RegHidCfg_BotAux3.iKeyCode);
    JsonUtil.PutInt(var, "RegHidCfg_BotAux3_scanCode", RegHidCfg_BotAux3.iScanCode);
    JsonUtil.PutString(var, "RegHidCfg_BotAux3_strNome", RegHidCfg_BotAux3.strNome);

    JsonUtil.PutInt(var, "iTruxNs", iTruxNs);


    JsonUtil.PutInt(var, "iCorZerado_CorClaraR2", iCorZerado_CorClara);
    JsonUtil.PutInt(var, "iCorAtrasado_CorClaraR2", iCorAtrasado_CorClara);
    JsonUtil.PutInt(var, "iCorAdiantado_CorClaraR2", iCorAdiantado_CorClara);
    JsonUtil.PutInt(var, "iCorRefFutura", iCorRefFutura);
    JsonUtil.PutInt(var, "iCorRBFundo", iCorRBFundo);
    JsonUtil.PutInt(var, "iContadorDeUso", iContadorDeUso);
    JsonUtil.PutInt(var, "opDivVidroRBNaveg_OrientacaoPosicao_Idx", opDivVidroRBNaveg_OrientacaoPosicao.getIdx());
    // Percentages are written as held. Nothing here keeps them within the 0..100 range the names
    // state.
    JsonUtil.PutInt(var, "iPerc_0_100_PercRB_OrientacaoVert", iPerc_0_100_PercRB_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemParcial_OrientacaoVert", iPerc_0_100_PercRBMargemParcial_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemGeral_OrientacaoVert", iPerc_0_100_PercRBMargemGeral_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert", iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRB_OrientacaoHor", iPerc_0_100_PercRB_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemParcial_OrientacaoHor", iPerc_0_100_PercRBMargemParcial_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBMargemGeral_OrientacaoHor", iPerc_0_100_PercRBMargemGeral_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor", iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor);
    JsonUtil.PutInt(var, "iPerc_0_100_PercRB_ModoEstouAqui", iPerc_0_100_PercRB_ModoEstouAqui);

    JsonUtil.PutInt(var, "opIconeVozDirecao_Idx", opIconeVozDirecao.getIdx());
    JsonUtil.PutInt(var, "opAlertaDirecaoVoz_Idx", opAlertaDirecaoVoz.getIdx());
    JsonUtil.PutInt(var, "opSomPulaRef_Idx", opSomPulaRef.getIdx());


    JsonUtil.PutInt(var, "opCronoResetavelFormatacao_Idx", opCronoResetavelFormatacao.getIdx());
    // This key starts with "Enum" rather than "op". The format option on the line above keeps
    // "op".
    JsonUtil.PutInt(var, "EnumCronoResetavelComoZerar_Idx", opCronoResetavelComoZerar.getIdx());
    JsonUtil.PutInt(var, "iCorCrono_Standby_Fundo", iCorCrono_Standby_Fundo);
    JsonUtil.PutInt(var, "iCorCrono_Standby_Texto", iCorCrono_Standby_Texto);
    JsonUtil.PutInt(var, "iCorCrono_Running_Fundo", iCorCrono_Running_Fundo);
    JsonUtil.PutInt(var, "iCorCrono_Running_Texto", iCorCrono_Running_Texto);


    // Button actions store getTag(). The click options further down store getiTag(), and the
    // hodometer origins store getiTagSeco(). Each option kind keeps its own id getter, and each
    // key must be read back through the same kind.
    JsonUtil.PutInt(var, "opBotAuxKeyHold_Idx", opBotAuxKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotAuxToqueSeco_Idx", opBotAuxToqueSeco.getTag());

    JsonUtil.PutInt(var, "opBotAuxDoisKeyHold_Idx", opBotAuxDoisKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotAuxDoisToqueSeco_Idx", opBotAuxDoisToqueSeco.getTag());

    JsonUtil.PutInt(var, "opBotMaisKeyHold_Idx", opBotMaisKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotMaisToqueSeco_Idx", opBotMaisToqueSeco.getTag());

    JsonUtil.PutInt(var, "opBotMenosKeyHold_Idx", opBotMenosKeyHold.getTag());
    JsonUtil.PutInt(var, "opBotMenosToqueSeco_Idx", opBotMenosToqueSeco.getTag());



    JsonUtil.PutInt(var, "iSugestaoMkmAntes", iSugestaoMkmAntes);
    JsonUtil.PutInt(var, "iSugestaoMkmDepois", iSugestaoMkmDepois);


    // The first menu's keys name no menu except the ninth and tenth items, which carry
    // "Personalizado". The other menus put their name in every key. Size, item count and exit
    // option store getIdx(), while the items store function IDs.
    JsonUtil.PutInt(var, "opMenuTamanho_Idx", RegCfgMenu_Personalizado.opMenuTamanho.getIdx());
    JsonUtil.PutInt(var, "opMenuUserQtdeItens_Idx", RegCfgMenu_Personalizado.opMenuQtdeItens.getIdx());
    JsonUtil.PutInt(var, "opMenuUserExitAuto_Idx", RegCfgMenu_Personalizado.opMenuExitAuto.getIdx());
    JsonUtil.PutInt(var, "opMenuItem_Primeiro_Inicial_Idx", RegCfgMenu_Personalizado.opMenuItem_Primeiro_Inicial.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Segundo_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Segundo_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Terceiro_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Terceiro_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Quarto_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Quarto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Quinto_Mais_Idx", RegCfgMenu_Personalizado.opMenuItem_Quinto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Personalizado.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Personalizado.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Personalizado.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Personalizado_Nono_Idx", RegCfgMenu_Personalizado.opMenuItem_Nono.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Personalizado_Decimo_Idx", RegCfgMenu_Personalizado.opMenuItem_Decimo.getiFuncaoID());



    // Only the item count key of this menu carries the "_R2" suffix; the rest of its keys do not.
    JsonUtil.PutInt(var, "opMenuFlutuanteTamanho_Idx", RegCfgMenu_Flutuante.opMenuTamanho.getIdx());
    JsonUtil.PutInt(var, "opMenuFlutuanteQtdeItens_Idx_R2", RegCfgMenu_Flutuante.opMenuQtdeItens.getIdx());
    JsonUtil.PutInt(var, "opMenuFlutuanteExitAuto_Idx", RegCfgMenu_Flutuante.opMenuExitAuto.getIdx());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Primeiro_Inicial_Idx", RegCfgMenu_Flutuante.opMenuItem_Primeiro_Inicial.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Segundo_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Segundo_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Terceiro_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Terceiro_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Quarto_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Quarto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Quinto_Mais_Idx", RegCfgMenu_Flutuante.opMenuItem_Quinto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Flutuante.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Flutuante.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Flutuante.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Nono_Idx", RegCfgMenu_Flutuante.opMenuItem_Nono.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Flutuante_Decimo_Idx", RegCfgMenu_Flutuante.opMenuItem_Decimo.getiFuncaoID());





    // The navigation menu is a single record, but it is written under one of two separate key sets
    // chosen by build flavor. Competitor and production builds write the plain keys. Every other
    // build writes the keys ending in "_org_R1". An object built by one kind of build therefore
    // holds no navigation menu values under the other kind's keys. A key change must be made in
    // the matching branch only.
    if (FlavorUtils.isSoftCompetidor_Ou_Producao() == true) {
      // Softs Competidor e Producao

      JsonUtil.PutInt(var, "opMenuNavegacaoTamanho_Idx_R2", RegCfgMenu_Navegacao.opMenuTamanho.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoQtdeItens_Idx", RegCfgMenu_Navegacao.opMenuQtdeItens.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoExitAuto_Idx", RegCfgMenu_Navegacao.opMenuExitAuto.getIdx());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Primeiro_Inicial_Idx", RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Segundo_Mais_Idx", RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Terceiro_Mais_Idx", RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quarto_Mais_Idx_R2", RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quinto_Mais_Idx", RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Nono_Idx", RegCfgMenu_Navegacao.opMenuItem_Nono.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Decimo_Idx", RegCfgMenu_Navegacao.opMenuItem_Decimo.getiFuncaoID());

    } else {

      JsonUtil.PutInt(var, "opMenuNavegacaoTamanho_Idx_org_R1", RegCfgMenu_Navegacao.opMenuTamanho.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoQtdeItens_Idx_org_R1", RegCfgMenu_Navegacao.opMenuQtdeItens.getIdx());
      JsonUtil.PutInt(var, "opMenuNavegacaoExitAuto_Idx_org_R1", RegCfgMenu_Navegacao.opMenuExitAuto.getIdx());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Primeiro_Inicial_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Primeiro_Inicial.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Segundo_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Segundo_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Terceiro_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Terceiro_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quarto_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Quarto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Quinto_Mais_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Quinto_Mais.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Oitavo_Mais_Segundo_Menos_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Setimo_Mais_Terceiro_Menos_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Sexto_Mais_Quarto_Menos_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Nono_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Nono.getiFuncaoID());
      JsonUtil.PutInt(var, "opMenuItem_Navegacao_Decimo_Idx_org_R1", RegCfgMenu_Navegacao.opMenuItem_Decimo.getiFuncaoID());

    }

    // The auxiliary menu is written under the same keys in every build, unlike the navigation menu
    // above. Its size key carries "_R2" and its other keys do not.
    JsonUtil.PutInt(var, "opMenuAuxiliarTamanho_Idx_R2", RegCfgMenu_Auxiliar.opMenuTamanho.getIdx());
    JsonUtil.PutInt(var, "opMenuAuxiliarQtdeItens_Idx", RegCfgMenu_Auxiliar.opMenuQtdeItens.getIdx());
    JsonUtil.PutInt(var, "opMenuAuxiliarExitAuto_Idx", RegCfgMenu_Auxiliar.opMenuExitAuto.getIdx());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Primeiro_Inicial_Idx", RegCfgMenu_Auxiliar.opMenuItem_Primeiro_Inicial.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Segundo_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Segundo_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Terceiro_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Terceiro_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Quarto_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Quarto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Quinto_Mais_Idx", RegCfgMenu_Auxiliar.opMenuItem_Quinto_Mais.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Oitavo_Mais_Segundo_Menos_Idx", RegCfgMenu_Auxiliar.opMenuItem_Oitavo_Mais_Segundo_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Setimo_Mais_Terceiro_Menos_Idx", RegCfgMenu_Auxiliar.opMenuItem_Setimo_Mais_Terceiro_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Sexto_Mais_Quarto_Menos_Idx", RegCfgMenu_Auxiliar.opMenuItem_Sexto_Mais_Quarto_Menos.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Nono_Idx", RegCfgMenu_Auxiliar.opMenuItem_Nono.getiFuncaoID());
    JsonUtil.PutInt(var, "opMenuItem_Auxiliar_Decimo_Idx", RegCfgMenu_Auxiliar.opMenuItem_Decimo.getiFuncaoID());

    JsonUtil.PutInt(var, "opTipoConfirmarCorrecao_Idx", opTipoConfirmarCorrecao.getIdx());
    JsonUtil.PutInt(var, "opTipoConfirmarAfericao_Idx", opTipoConfirmarAfericao.getIdx());
    JsonUtil.PutInt(var, "iRBTransicaoAvisarVozMetrosAntes", iRBTransicaoAvisarVozMetrosAntes);

    JsonUtil.PutInt(var, "iRefTransicaoDistMinimaParaProxRef", iRefTransicaoDistMinimaParaProxRef);
    JsonUtil.PutInt(var, "iRefTransicaoTempoMaximoCent_R2", iRefTransicaoTempoMaximoCent);
    JsonUtil.PutInt(var, "iRefTransicaoAfastamentoM_R2", iRefTransicaoAfastamentoM);


    JsonUtil.PutInt(var, "opComboRegrTipoBarra_Idx", opComboRegrTipoBarra.getIdx());
    JsonUtil.PutInt(var, "opComboRegrTipoMarcacao_Idx", opComboRegrTipoMarcacao.getIdx());
    JsonUtil.PutInt(var, "opComboRegrTipoCorBarra_Idx", opComboRegrTipoCorBarra.getIdx());
    JsonUtil.PutInt(var, "iCorComboBarraCorFixa", iCorComboBarraCorFixa);
    JsonUtil.PutBoolean(var, "bPiscaMarcacaoFixa", bPiscaMarcacaoFixa);
    JsonUtil.PutInt(var, "iCorMarcacaoPiscanteCorFixa", iCorMarcacaoPiscanteCorFixa);
    JsonUtil.PutInt(var, "opMarcacaoPiscanteOrigemCorFundo_Idx_R2", opMarcacaoPiscanteOrigemCorFundo.getIdx());

    JsonUtil.PutInt(var, "opFaixaDistPiscarInicio_Idx", opFaixaDistPiscarInicio.getIdx());

    JsonUtil.PutInt(var, "opClickRBFuncao_Idx_R2", opClickRBFuncao.getiTag());
    JsonUtil.PutInt(var, "opClickBotaoMenuFuncao_Idx", opClickBotaoMenuFuncao.getiTag());
    JsonUtil.PutInt(var, "opClickSimplesHodom_Idx", opClickSimplesHodom.getiTag());
    JsonUtil.PutInt(var, "opClickSimplesTNav_Idx_R2", opClickSimplesTNav.getiTag());
    JsonUtil.PutBoolean(var, "bMostraBarraTNavGrafico", bMostraBarraTNavGrafico);
    JsonUtil.PutInt(var, "opFoneBlueAcao_Idx", opFoneBlueAcao.getIdx());
    JsonUtil.PutInt(var, "opProgBarKmRegressivo_Idx_R2", opProgBarKmRegressivo.getIdx());
    JsonUtil.PutInt(var, "iCorProgBarKmRegressivo", iCorProgBarKmRegressivo);
    JsonUtil.PutInt(var, "iKmValueInicialProgBarKmRegressivo", iKmValueInicialProgBarKmRegressivo);


    JsonUtil.PutBoolean(var, "bBlue_Trux_Box_On", bBlue_Trux_Box_On);

    JsonUtil.PutString(var, "strBlue_A_DeviceAdress", strBlue_A_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_A_DeviceName", strBlue_A_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_A_On", bBlue_A_On);

    JsonUtil.PutString(var, "strBlue_C_DeviceAdress", strBlue_C_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_C_DeviceName", strBlue_C_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_C_On", bBlue_C_On);

    JsonUtil.PutString(var, "strBlue_I_DeviceAdress", strBlue_I_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_I_DeviceName", strBlue_I_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_I_On", bBlue_I_On);

    JsonUtil.PutString(var, "strBlue_B_DeviceAdress", strBlue_B_DeviceAdress);
    JsonUtil.PutString(var, "strBlue_B_DeviceName", strBlue_B_DeviceName);
    JsonUtil.PutBoolean(var, "bBlue_B_Box_On", bBlue_B_Box_On);


    // Stored with PutLong under an "l" key even though the field name starts with "i". The delta
    // below is also stored as a long.
    JsonUtil.PutLong(var, "lHoraLargadaCent", iHoraLargadaCent);
    JsonUtil.PutLong(var, "lDeltaRelogioCent", lDeltaRelogioCent);

    JsonUtil.PutBoolean(var, "bDigitaLargadaCent", bDigitaLargadaCent);
    JsonUtil.PutBoolean(var, "bLogTNav_R2", bLogTNav);

    JsonUtil.PutInt(var, "opTelaOrientacao_Idx", opTelaOrientacao.getIdx());
    JsonUtil.PutInt(var, "opSoftMenuPosicao_Idx", opSoftMenuPosicao.getIdx());
    JsonUtil.PutInt(var, "opTipoRefReceptiva_Idx_R2", opTipoRefReceptiva.getIdx());
    // The field opLayoutTela is stored under "opLayoutEqtoNavegador_Idx".
    JsonUtil.PutInt(var, "opLayoutEqtoNavegador_Idx", opLayoutTela.getIdx());
    // The same key is already written above from the same field, so both writes carry the same
    // value. A change to the key name or to the source field has to be made at both places.
    // Otherwise the two writes end up under different names or with different values.
    JsonUtil.PutInt(var, "opTipoConfirmarCorrecao_Idx", opTipoConfirmarCorrecao.getIdx());
    JsonUtil.PutInt(var, "opTNavCorVariavel_Idx", opTNavCorVariavel.getIdx());
    JsonUtil.PutInt(var, "opCorFundoNavegador_Idx", opCorFundoNavegador.getIdx());


    // Inside this block, a failure in any call, such as a null option field, stops the block at
    // that line. The keys after it in the block are left out, the exception is dropped, and the
    // method goes on with the keys below. Moving a put into this block turns a failure from losing
    // the whole object into losing only the rest of this group. Moving one out does the reverse.
    try {
      JsonUtil.PutInt(var, "opTipoProva_Idx", opTipoProva.getiTag());
      // These two keys have no "op" prefix, unlike the field they come from.
      JsonUtil.PutInt(var, "VozKmRegrTipo_Idx", opVozKmRegrTipo.getIdx());
      JsonUtil.PutInt(var, "VozKmRegrQuaisRefs_Idx", opVozKmRegrQuaisRefs.getIdx());
      JsonUtil.PutBoolean(var, "bFalarMetros", bFalarMetros);

      // The field bTemAlarmeBateriaDroid is stored under "bTemAlarmeBateria". The two battery
      // levels after it are written as held.
      JsonUtil.PutBoolean(var, "bTemAlarmeBateria", bTemAlarmeBateriaDroid);
      JsonUtil.PutInt(var, "iBatNivelPercMedio", iBatNivelPercMedio);
      JsonUtil.PutInt(var, "iBatNivelPercMinimo", iBatNivelPercMinimo);

      JsonUtil.PutInt(var, "opTipoBloqueioTela_Idx", opTipoBloqueioTela.getIdx());
      JsonUtil.PutBoolean(var, "bTemSomBloqueioTelaAtivado", bTemSomBloqueioTelaAtivado);

      JsonUtil.PutInt(var, "opTipoAutoLapAutoCancel_Idx", opTipoAutoLapAutoCancel.getIdx());
      JsonUtil.PutInt(var, "opPaintTipoCaneta_Idx", opPaintTipoCaneta.getIdx());
      JsonUtil.PutInt(var, "opPaintCor_Idx", opPaintCor.getIdx());

      JsonUtil.PutInt(var, "iCorMarcacaoCorFixa", iCorMarcacaoCorFixa);
      JsonUtil.PutInt(var, "opSomDestino_Idx_R2", opSomDestino.getIdx());
      JsonUtil.PutInt(var, "opWFinoPrecisao_Idx", opWFinoPrecisao.getIdx());

      JsonUtil.PutInt(var, "iKmCancelAutoLap", iKmCancelAutoLap);

    } catch (Exception e) {
    }

    JsonUtil.PutInt(var, "iTmrOutSegundosBloquear", iTmrOutSegundosBloquear);
    JsonUtil.PutInt(var, "iTmrOutSegundosHideSetaMovel", iTmrOutSegundosHideSetaMovel);

    JsonUtil.PutInt(var, "opKmIdealFormat_Idx", opKmIdealFormat.getIdx());
    JsonUtil.PutInt(var, "opKmVeiculoFormat_Idx", opKmVeiculoFormat.getIdx());
    JsonUtil.PutInt(var, "opKmRegressivoFormat_Idx", opKmRegressivoFormat.getIdx());
    JsonUtil.PutInt(var, "opOpcoesTecladoLap_Idx", opOpcoesTecladoLap.getIdx());

    JsonUtil.PutInt(var, "opKmGPSFormat_Idx", opKmGPSFormat.getIdx());
    JsonUtil.PutInt(var, "opTNavUnidade_Idx", opTNavUnidade.getIdx());
    JsonUtil.PutInt(var, "opPassoIncDecRelogio_Idx", opPassoIncDecRelogio.getIdx());
    JsonUtil.PutBoolean(var, "bHoraOficialCapturaCentesimo", bHoraOficialCapturaCentesimo);
    JsonUtil.PutInt(var, "opTNavFormatacao_Idx", opTNavFormatacao.getIdx());
    JsonUtil.PutInt(var, "opTipoAlertaAdianAtras_Idx", opTipoAlertaAdianAtras.getIdx());

    // The three limit records share field names. Each record gets its own key wording so the three
    // stay apart in the single flat object. RegLimitesCorTNav ends in "CorTNav" and
    // RegLimitesBarraTNav in "TNavBarra". A new record of this kind needs keys that match none of
    // these, since one key holds one value.
    JsonUtil.PutInt(var, "iIniAdianDecimoCorTNav", RegLimitesCorTNav.iIniAdianDecimo);
    JsonUtil.PutInt(var, "iIniAtrasDecimoCorTNav", RegLimitesCorTNav.iIniAtrasDecimo);

    JsonUtil.PutInt(var, "iIniAdianDecimoTNavBarra", RegLimitesBarraTNav.iIniAdianDecimo);
    JsonUtil.PutInt(var, "iIniAtrasDecimoTNavBarra", RegLimitesBarraTNav.iIniAtrasDecimo);
    JsonUtil.PutInt(var, "iFimAdianDecimoTNavBarra", RegLimitesBarraTNav.iFimAdianDecimo);
    JsonUtil.PutInt(var, "iFimAtrasDecimoTNavBarra", RegLimitesBarraTNav.iFimAtrasDecimo);
    JsonUtil.PutInt(var, "iToleranciaBarraDecimo", iToleranciaBarraDecimo);

    // RegLimitesBipe uses the bare key names. Only the other two records' keys carry a suffix.
    JsonUtil.PutInt(var, "iIniAdianDecimo", RegLimitesBipe.iIniAdianDecimo);
    JsonUtil.PutInt(var, "iIniAtrasDecimo", RegLimitesBipe.iIniAtrasDecimo);
    JsonUtil.PutInt(var, "iFimAdianDecimo", RegLimitesBipe.iFimAdianDecimo);
    JsonUtil.PutInt(var, "iFimAtrasDecimo", RegLimitesBipe.iFimAtrasDecimo);

    JsonUtil.PutInt(var, "opCronoFormat_Idx", opCronoFormat.getIdx());
    JsonUtil.PutInt(var, "opRelogioFormat_Idx", opRelogioFormat.getIdx());
    JsonUtil.PutInt(var, "opHoraIdealFormat_Idx", opHoraIdealFormat.getIdx());
    JsonUtil.PutInt(var, "opOrigemRelogio_Idx", opOrigemRelogio.getIdx());
    JsonUtil.PutInt(var, "opOrigemDadosGPS_Idx", opOrigemDadosGPS.getIdx());

    JsonUtil.PutInt(var, "opCfg_KernelEqto_Idx", opCfg_KernelEqto.getiTag());
    JsonUtil.PutInt(var, "opCfg_OrigemDados_Idx", opCfg_OrigemDados.getiTag());

    // Both the current origin and the one kept for before simulator mode go through getiTagSeco(),
    // so both keys hold the same kind of id. The key drops the trailing "x" of opOrigemHodomx.
    JsonUtil.PutInt(var, "opOrigemHodom_Idx", opOrigemHodomx.getiTagSeco());
    JsonUtil.PutInt(var, "opOrigemHodomAntesSimulador_Idx", opOrigemHodomAntesSimulador.getiTagSeco());


    JsonUtil.PutInt(var, "opRegressivoLargada_Idx", opRegressivoLargada.getIdx());
    JsonUtil.PutInt(var, "opDigitarKmCasas_Idx", opDigitarKmCasas.getIdx());
    JsonUtil.PutInt(var, "opBotoeiraIncDec_Idx", opBotoeiraIncDec.getIdx());


    JsonUtil.PutInt(var, "opRegFimTrc_TipoAviso_Idx", opRegFimTrc_TipoAviso.getIdx());
    JsonUtil.PutInt(var, "opRegFimTrc_Contagem_Idx", opRegFimTrc_Contagem.getIdx());

    JsonUtil.PutInt(var, "opContaRegQualTrc_Idx", opContaRegQualTrc.getIdx());


    JsonUtil.PutInt(var, "opAvisoAntecipado_Idx", opAvisoAntecipado.getIdx());
    JsonUtil.PutInt(var, "opAvisoCompactAntecipado_Idx", opAvisoCompactAntecipado.getIdx());
    JsonUtil.PutInt(var, "opAvisoPMM_Idx", opAvisoPMM.getIdx());
    JsonUtil.PutInt(var, "opAvisoCompactNoPMM_Idx", opAvisoCompactNoPMM.getIdx());
    JsonUtil.PutInt(var, "opSetaDeslizante_Idx", opSetaDeslizante.getIdx());

    JsonUtil.PutInt(var, "opTipoAvisoKm_Idx", opTipoAvisoKm.getIdx());
    JsonUtil.PutInt(var, "opPassoKm_Idx", opPassoKm.getIdx());

    JsonUtil.PutBoolean(var, "bModoSimulador", this.bModoSimulador);
    JsonUtil.PutBoolean(var, "bTeclaAtalhoTrecho", this.bTeclaAtalhoTrecho);


    JsonUtil.PutBoolean(var, "bMostrarMsgHodomNavegPiloto", bMostrarMsgHodomNavegPiloto);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaLargada", bMostrarMsgDicaLargada);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaLogTNavDisable", bMostrarMsgDicaLogTNavDisable);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaDigitarHoraLargada", bMostrarMsgDicaDigitarHoraLargada);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaDigitarHoraRelogio", bMostrarMsgDicaDigitarHoraRelogio);
    JsonUtil.PutBoolean(var, "bMostrarMsgAcessarOutrasPastas", bMostrarMsgAcessarOutrasPastas);

    JsonUtil.PutBoolean(var, "bMostrarMsgNavecaoDecimo", bMostrarMsgNavecaoDecimo);
    JsonUtil.PutBoolean(var, "bMostrarMsgDesejaSimulacao", bMostrarMsgDesejaSimulacao);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaFonteCorHodometro", bMostrarMsgDicaFonteCorHodometro);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaApertaSeguraMenuClickLap", bMostrarMsgDicaApertaSeguraMenuClickLap);
    JsonUtil.PutBoolean(var, "bMostrarMsgAdaptadorBotoeira", bMostrarMsgAdaptadorBotoeira);

    JsonUtil.PutBoolean(var, "bMostrarMsgCincoMilUsersR2", bMostrarMsgCincoMilUsers);

    JsonUtil.PutBoolean(var, "bMostrarMsgProibidoSairDoApproadBookDigital", bMostrarMsgProibidoSairDoApproadBookDigital);
    JsonUtil.PutBoolean(var, "bMostrarMsgNaoPrecisaTrcZero", bMostrarMsgNaoPrecisaTrcZero);

    JsonUtil.PutBoolean(var, "bMostrarMsgDicaCadastroOrganizador", bMostrarMsgDicaCadastroOrganizador);

    JsonUtil.PutBoolean(var, "bMostrarMsgArquivoConvertido", bMostrarMsgArquivoConvertido);

    JsonUtil.PutBoolean(var, "bMostrarMsgDicaCOnectarKit", bMostrarMsgDicaCOnectarKit);
    JsonUtil.PutBoolean(var, "bMostrarMsgDicaDroidPrecisaArquivo", bMostrarMsgDicaDroidPrecisaArquivo);
    JsonUtil.PutBoolean(var, "bSensorTresPontoHum", bSensorTresPontoHum);
    JsonUtil.PutBoolean(var, "bMostrarMsgLeArquivoTotTxt", bMostrarMsgLeArquivoTotTxt);


    JsonUtil.PutBoolean(var, "bMostrarMsgRGPS_Comp_Free", bMostrarMsgRGPS_Comp_Free);


    // The vehicle calibration factor dAferCALKmVeiculo goes under the shorter key "dAferCAL". The
    // GPS factor goes under its own full name on the next line.
    JsonUtil.PutDouble(var, "dAferCAL", dAferCALKmVeiculo);
    JsonUtil.PutDouble(var, "dAferCALGPS", dAferCALGPS);

    // Sensor A's value goes under "iWSensorBlue" with no letter, and sensor B's under
    // "iW_B_SensorBlue". The divisor is stored by index from the same RegAferDoisSns.
    JsonUtil.PutInt(var, "iWSensorBlue", RegAferDoisSns.getiW_A_SensorBlue());
    JsonUtil.PutInt(var, "iW_B_SensorBlue", RegAferDoisSns.getiW_B_SensorBlue());
    JsonUtil.PutInt(var, "opSnsADivisor_Idx", RegAferDoisSns.getOpSnsADivisor().getIdx());

    JsonUtil.PutDouble(var, "dVelAbaixoDeIndicaParouMetroSegundo", dVelAbaixoDeIndicaParouMetroSegundo);
    JsonUtil.PutInt(var, "iGPSAfastamento", iGPSAfastamento);
    JsonUtil.PutDouble(var, "dVelAcimaDeIndicaAndouMetroSegundo", dVelAcimaDeIndicaAndouMetroSegundo);
    JsonUtil.PutBoolean(var, "bGPSAlarmeFalha_Som", bGPSAlarmeFalha_Som);
    JsonUtil.PutBoolean(var, "bGPSAlarmeFalha_Verbose", bGPSAlarmeFalha_Verbose);


    JsonUtil.PutInt(var, "iCorKmIdeal_CorClara", iCorKmIdeal_CorClara);
    JsonUtil.PutInt(var, "iCorKmVeiculo_CorClara", iCorKmVeiculo_CorClara);
    JsonUtil.PutInt(var, "iCorKmGPS_CorClara", iCorKmGPS_CorClara);

    JsonUtil.PutInt(var, "iCorCrono_CorClara", iCorCrono_CorClara);
    // The field name ends in "x" but the key does not; the same holds for the dark clock color
    // below.
    JsonUtil.PutInt(var, "iCorRelogio_CorClara", iCorRelogio_CorClarax);

    JsonUtil.PutInt(var, "iCorVelInst_CorClara", iCorVelInst_CorClara);
    JsonUtil.PutInt(var, "iCorVelTrcAtual_CorClara", iCorVelTrcAtual_CorClara);
    JsonUtil.PutInt(var, "iCorVelTrcProx_CorClara", iCorVelTrcProx_CorClara);

    JsonUtil.PutInt(var, "iCorKmIdeal_CorEscura", iCorKmIdeal_CorEscura);
    JsonUtil.PutInt(var, "iCorKmVeiculo_CorEscura", iCorKmVeiculo_CorEscura);
    JsonUtil.PutInt(var, "iCorKmGPS_CorEscura", iCorKmGPS_CorEscura);

    JsonUtil.PutInt(var, "iCorCrono_CorEscura", iCorCrono_CorEscura);
    JsonUtil.PutInt(var, "iCorRelogio_CorEscura", iCorRelogio_CorEscurax);

    // The dark speed color keys carry "R2" while the light ones above do not. Each key must keep
    // the exact form it has here.
    JsonUtil.PutInt(var, "iCorVelInst_CorEscuraR2", iCorVelInst_CorEscura);
    JsonUtil.PutInt(var, "iCorVelTrcAtual_CorEscuraR2", iCorVelTrcAtual_CorEscura);

    JsonUtil.PutInt(var, "iCorVelTrcProx_CorEscuraR2", iCorVelTrcProx_CorEscura);

    JsonUtil.PutInt(var, "iCorKmRegressivo_ProxRef_CorClara", iCorKmRegressivo_ProxRef_CorClara);
    JsonUtil.PutInt(var, "iCorKmRegressivo_ProxRef_CorEscura", iCorKmRegressivo_ProxRef_CorEscura);


    JsonUtil.PutInt(var, "opFontKmIdeal_Idx", this.opFontKmIdeal.getIdx());
    JsonUtil.PutInt(var, "opFontKmVeiculo_Idx", this.opFontKmVeiculo.getIdx());
    JsonUtil.PutInt(var, "opFontKmGPS_Idx", this.opFontKmGPS.getIdx());


    // The clock calibration is stored as an int rate plus a long offset. The offset goes through
    // PutLong so it keeps the full long range.
    JsonUtil.PutInt(var, "iCalMiliSegPorHora", iCalMiliSegPorHora);
    JsonUtil.PutLong(var, "lMiliCalendarOffSetCalClock", lMiliCalendarOffSetCalClock);

    return var;
  }

  public Map<String, Object> PreferencesParaMapConfig_Com_Enums_R1(){
    HashMap<String, Object> var = new HashMap<>();

    return var;
  }



}
