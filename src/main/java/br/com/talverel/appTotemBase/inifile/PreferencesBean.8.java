package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumAlertaDirecaoVoz;
import br.com.talverel.cteIniFile.EnumBarraGraficaTNav;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.cteIniFile.EnumDivVidroRBNaveg;
import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.cteIniFile.EnumIconeVozDirecao;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumProgBarKmRegressivo;
import br.com.talverel.cteIniFile.EnumSentidoSeletorRef;
import br.com.talverel.cteIniFile.EnumSomPulaRef;
import br.com.talverel.cteIniFile.EnumTNavCorVariavel;
import br.com.talverel.cteIniFile.EnumTNavFormatacao;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.libSom.EnumFoneBlueAcao;

/**
 * Holds the preference settings for the display and navigation screens.
 */
public class PreferencesBean {
    public EnumBarraGraficaTNav getOpBarraGraficaTNav() {
        return opBarraGraficaTNav;
    }

    public void setOpBarraGraficaTNav(EnumBarraGraficaTNav opBarraGraficaTNav) {
        this.opBarraGraficaTNav = opBarraGraficaTNav;
    }

    private EnumTNavFormatacao opTNavFormatacao;

    private boolean bMostrarMsgArquivoConvertido;

    public int getiCorCrono_CorClara() {
        return iCorCrono_CorClara;
    }

    public void setiCorCrono_CorClara(int iCorCrono_CorClara) {
        this.iCorCrono_CorClara = iCorCrono_CorClara;
    }

    public int getiCorCrono_CorEscura() {
        return iCorCrono_CorEscura;
    }

    public void setiCorCrono_CorEscura(int iCorCrono_CorEscura) {
        this.iCorCrono_CorEscura = iCorCrono_CorEscura;
    }

    public int getiCorRelogio_CorClarax() {
        return iCorRelogio_CorClarax;
    }

    public void setiCorRelogio_CorClarax(int iCorRelogio_CorClarax) {
        this.iCorRelogio_CorClarax = iCorRelogio_CorClarax;
    }

    public int getiCorRelogio_CorEscurax() {
        return iCorRelogio_CorEscurax;
    }

    public void setiCorRelogio_CorEscurax(int iCorRelogio_CorEscurax) {
        this.iCorRelogio_CorEscurax = iCorRelogio_CorEscurax;
    }

    public int getiCorKmIdeal_CorClara() {
        return iCorKmIdeal_CorClara;
    }

    public void setiCorKmIdeal_CorClara(int iCorKmIdeal_CorClara) {
        this.iCorKmIdeal_CorClara = iCorKmIdeal_CorClara;
    }

    private int iCorKmIdeal_CorClara;

    private int iCorMarkAutoNT;

    private int iCorMarkAutoZonaDeRadarInicio;

    private int iCorMarkAutoDL;

    /**
     * Returns the same field as getiDistaEntreGruposBaixoKm_x10_MM, so both getters always agree.
     */
    public int getiDistaEntreGruposBaixoKm_x10_MMx() {
        return iDistaEntreGruposBaixoKm_x10_MM;
    }

    public int getiDistaEntreGruposBaixoKm_x10_MM() {
        return iDistaEntreGruposBaixoKm_x10_MM;
    }

    public void setiDistaEntreGruposBaixoKm_x10_MM(int iDistaEntreGruposBaixoKm_x10_MM) {
        this.iDistaEntreGruposBaixoKm_x10_MM = iDistaEntreGruposBaixoKm_x10_MM;
    }

    public int getiCorMarkAutoZonaDeRadarInicio() {
        return iCorMarkAutoZonaDeRadarInicio;
    }

    public void setiCorMarkAutoZonaDeRadarInicio(int iCorMarkAutoZonaDeRadarInicio) {
        this.iCorMarkAutoZonaDeRadarInicio = iCorMarkAutoZonaDeRadarInicio;
    }

    public int getiCorMarkAutoNT() {
        return iCorMarkAutoNT;
    }

    public void setiCorMarkAutoNT(int iCorMarkAutoNT) {
        this.iCorMarkAutoNT = iCorMarkAutoNT;
    }

    /**
     * On the RCC NanoBox flavor this always reports CTE_TIPOMRKNTDL_NAOMARCAR, whatever
     * setOpMarkAutoDL stored. The stored value is kept and returned again in other flavors.
     */
    public EnumMarkAutoDL getOpMarkAutoDL() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC: não marca
            return EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR;
        }
        return opMarkAutoDL;
    }

    public void setOpMarkAutoDL(EnumMarkAutoDL opMarkAutoDL) {
        this.opMarkAutoDL = opMarkAutoDL;
    }

    /**
     * On the RCC NanoBox flavor this always reports CTE_TIPOMRKNTDL_NAOMARCAR, the same forcing as
     * getOpMarkAutoDL.
     */
    public EnumMarkAutoDL getOpMarkAutoNT() {

        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC: não marca
            return EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR;
        }

        return opMarkAutoNT;
    }

    /**
     * Unlike the DL and NT getters, this one has no flavor check, so the start-of-radar-zone mode
     * is returned as stored on RCC too.
     */
    public EnumMarkAutoDL getOpMarkAutoInicioRadar() {

        return opMarkAutoInicioRadar;
    } // getOpMarkAutoInicioRadar()

    public void setOpMarkAutoInicioRadar(EnumMarkAutoDL opMarkAutoInicioRadar) {
        this.opMarkAutoInicioRadar = opMarkAutoInicioRadar;
    }

    public void setOpMarkAutoNT(EnumMarkAutoDL opMarkAutoNT) {
        this.opMarkAutoNT = opMarkAutoNT;
    }

    public int getiCorMarkAutoDL() {
        return iCorMarkAutoDL;
    }

    public void setiCorMarkAutoDL(int iCorMarkAutoDL) {
        this.iCorMarkAutoDL = iCorMarkAutoDL;

    }

    private int iTmrOutSegundosBloquear;



    private boolean bTemSomBloqueioTelaAtivado;

    public EnumSomPulaRef getOpSomPulaRef() {
        return opSomPulaRef;
    }

    /**
     * This is the only setter for opSomPulaRef, and it stores the value unchanged.
     */
    public void setOpSomPulaRefx(EnumSomPulaRef opSomPulaRef) {
        this.opSomPulaRef = opSomPulaRef;
    }

    private int iTmrOutSegundosHideSetaMovel;

    public int getiTmrOutSegundosHideSetaMovel() {
        return iTmrOutSegundosHideSetaMovel;
    }

    public void setiTmrOutSegundosHideSetaMovel(int iTmrOutSegundosHideSetaMovel) {
        this.iTmrOutSegundosHideSetaMovel = iTmrOutSegundosHideSetaMovel;
    }

    private EnumSomPulaRef opSomPulaRef;

    /**
     * The lock timeout in seconds is stored and returned unchanged. Zero and negative values are
     * accepted here.
     */
    public int getiTmrOutSegundosBloquear() {
        return iTmrOutSegundosBloquear;
    }

    public void setiTmrOutSegundosBloquear(int iTmrOutSegundosBloquear) {
        this.iTmrOutSegundosBloquear = iTmrOutSegundosBloquear;
    }

    public boolean isbTemSomBloqueioTelaAtivado() {
        return bTemSomBloqueioTelaAtivado;
    }

    public void setbTemSomBloqueioTelaAtivado(boolean bTemSomBloqueioTelaAtivado) {
        this.bTemSomBloqueioTelaAtivado = bTemSomBloqueioTelaAtivado;
    }

    public EnumTipoBloqueioTela getOpTipoBloqueioTela() {
        return opTipoBloqueioTela;
    }

    public void setOpTipoBloqueioTela(EnumTipoBloqueioTela opTipoBloqueioTela) {
        this.opTipoBloqueioTela = opTipoBloqueioTela;
    }

    /**
     * Enum fields in this bean are null until set, int fields are 0 and boolean fields are false.
     * Only the flavor-forced getters are sure to return non-null on their flavor.
     */
    private EnumTipoBloqueioTela opTipoBloqueioTela;

    /**
     * Tipo de Prova
     */
    private EnumTipoProva opTipoProva;


    private EnumMarkAutoDL opMarkAutoNT;

    public EnumSentidoSeletorRef getOpSentidoSeletorRef() {
        return opSentidoSeletorRef;
    }

    public void setOpSentidoSeletorRef(EnumSentidoSeletorRef opSentidoSeletorRef) {
        this.opSentidoSeletorRef = opSentidoSeletorRef;
    }

    private EnumMarkAutoDL opMarkAutoDL;

    private EnumMarkAutoDL opMarkAutoInicioRadar;

    /**
     * Tipo do ícone de voz direção
     */
    private EnumIconeVozDirecao opIconeVozDirecao;

    public EnumIconeVozDirecao getOpIconeVozDirecao() {
        return opIconeVozDirecao;
    }

    public void setOpIconeVozDirecao(EnumIconeVozDirecao opIconeVozDirecao) {
        this.opIconeVozDirecao = opIconeVozDirecao;
    }

    /**
     * Ação dos botões do fone Bluetooth
     */
    private EnumFoneBlueAcao opFoneBlueAcao;

    /**
     * Cor das quilometragens na Barra de Progresso Regressiva
     */
    private int iCorProgBarKmRegressivo;

    /**
     * Modo de exibição da Barra de Progresso Regressiva
     */
    private EnumProgBarKmRegressivo opProgBarKmRegressivo;

    /**
     * Quilometragem de início da barra de progresso regressiva
     */
    private int iKmValueInicialProgBarKmRegressivo;

    private EnumCorFundoNavegador opCorFundoNavegador;

    public EnumCorFundoNavegador getOpCorFundoNavegador() {
        return opCorFundoNavegador;
    }

    public void setOpCorFundoNavegador(EnumCorFundoNavegador opCorFundoNavegador) {
        this.opCorFundoNavegador = opCorFundoNavegador;
    }

    private EnumDivVidroRBNaveg opDivVidroRBNaveg_OrientacaoPosicao;

    public EnumDivVidroRBNaveg getOpDivVidroRBNaveg_OrientacaoPosicao() {
        return opDivVidroRBNaveg_OrientacaoPosicao;
    }

    public void setOpDivVidroRBNaveg_OrientacaoPosicao(EnumDivVidroRBNaveg opDivVidroRBNaveg_OrientacaoPosicao) {
        this.opDivVidroRBNaveg_OrientacaoPosicao = opDivVidroRBNaveg_OrientacaoPosicao;
    }

    /**
     * The 0_100 in these names marks a percentage, but none of the setters clamp or validate, so
     * out-of-range values are stored as given.
     */
    private int iPerc_0_100_PercRBMargemParcial_OrientacaoVert;

    private int iPerc_0_100_PercRBMargemGeral_OrientacaoVert;

    private int iPerc_0_100_PercRB_OrientacaoHor;

    private int iPerc_0_100_PercRBMargemParcial_OrientacaoHor;

    private int iPerc_0_100_PercRBMargemGeral_OrientacaoHor;

    public int getiPerc_0_100_PercRB_OrientacaoVert() {
        return iPerc_0_100_PercRB_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRB_OrientacaoVert(int iPerc_0_100_PercRB_OrientacaoVert) {
        this.iPerc_0_100_PercRB_OrientacaoVert = iPerc_0_100_PercRB_OrientacaoVert;
    }

    public int getiPerc_0_100_PercRBMargemParcial_OrientacaoVert() {
        return iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRBMargemParcial_OrientacaoVert(int iPerc_0_100_PercRBMargemParcial_OrientacaoVert) {
        this.iPerc_0_100_PercRBMargemParcial_OrientacaoVert = iPerc_0_100_PercRBMargemParcial_OrientacaoVert;
    }

    public int getiPerc_0_100_PercRBMargemGeral_OrientacaoVert() {
        return iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRBMargemGeral_OrientacaoVert(int iPerc_0_100_PercRBMargemGeral_OrientacaoVert) {
        this.iPerc_0_100_PercRBMargemGeral_OrientacaoVert = iPerc_0_100_PercRBMargemGeral_OrientacaoVert;
    }

    public int getiPerc_0_100_PercRB_OrientacaoHor() {
        return iPerc_0_100_PercRB_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRB_OrientacaoHor(int iPerc_0_100_PercRB_OrientacaoHor) {
        this.iPerc_0_100_PercRB_OrientacaoHor = iPerc_0_100_PercRB_OrientacaoHor;
    }

    public int getiPerc_0_100_PercRBMargemParcial_OrientacaoHor() {
        return iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRBMargemParcial_OrientacaoHor(int iPerc_0_100_PercRBMargemParcial_OrientacaoHor) {
        this.iPerc_0_100_PercRBMargemParcial_OrientacaoHor = iPerc_0_100_PercRBMargemParcial_OrientacaoHor;
    }

    public int getiPerc_0_100_PercRBMargemGeral_OrientacaoHor() {
        return iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRBMargemGeral_OrientacaoHor(int iPerc_0_100_PercRBMargemGeral_OrientacaoHor) {
        this.iPerc_0_100_PercRBMargemGeral_OrientacaoHor = iPerc_0_100_PercRBMargemGeral_OrientacaoHor;
    }

    private EnumBarraGraficaTNav opBarraGraficaTNav;

    private EnumExitAutoEstouAqui opExitAutoEstouAqui;

    public EnumExitAutoEstouAqui getOpExitAutoEstouAqui() {
        return opExitAutoEstouAqui;
    }

    public void setOpExitAutoEstouAqui(EnumExitAutoEstouAqui opExitAutoEstouAqui) {
        this.opExitAutoEstouAqui = opExitAutoEstouAqui;
    }

    private EnumTNavCorVariavel opTNavCorVariavel;

    /**
     * On the Trux flavor the regressive progress bar is always reported as
     * CTE_PROGBAR_KMREGRESS_NAOMOSTRAR, regardless of the stored mode.
     */
    public EnumProgBarKmRegressivo getOpProgBarKmRegressivo() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() ) {
            return EnumProgBarKmRegressivo.CTE_PROGBAR_KMREGRESS_NAOMOSTRAR;
        }


        return opProgBarKmRegressivo;
    }

    /**
     * No flavor check applies here, so the stored color is returned even when the Trux flavor
     * hides the bar.
     */
    public int getiCorProgBarKmRegressivox() {
        return iCorProgBarKmRegressivo;
    }

    public void setiCorProgBarKmRegressivo(int iCorProgBarKmRegressivoRaw) {
        this.iCorProgBarKmRegressivo = iCorProgBarKmRegressivoRaw;
    }

    public void setOpProgBarKmRegressivo(EnumProgBarKmRegressivo opProgBarKmRegressivo) {
        this.opProgBarKmRegressivo = opProgBarKmRegressivo;
    }

    public EnumTNavFormatacao getOpTNavFormatacao() {
        return opTNavFormatacao;
    }

    public void setOpTNavFormatacao(EnumTNavFormatacao opTNavFormatacao) {
        this.opTNavFormatacao = opTNavFormatacao;
    }

    /**
     * The flavor check runs on every call and is not cached, so the override depends on the
     * running flavor while the stored value stays as it was set.
     */
    public EnumTipoProva getOpTipoProva() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC: tipo de prova é Velocidade
            return EnumTipoProva.CTE_PROVA_VELO;

        }


        // In other flavors this returns the stored value, which is null until setOpTipoProva has
        // been called.
        return this.opTipoProva;
    }

    public void setOpTipoProva(EnumTipoProva opTipoProva) {
        this.opTipoProva = opTipoProva;
    }

    /**
     * The starting km value is returned as stored, also with no flavor check.
     */
    public int getiKmValueInicialProgBarKmRegressivo() {
        return iKmValueInicialProgBarKmRegressivo;
    }

    public void setiKmValueInicialProgBarKmRegressivo(int iKmValueInicialProgBarKmRegressivoRaw) {
        this.iKmValueInicialProgBarKmRegressivo = iKmValueInicialProgBarKmRegressivoRaw;
    }

    private int iPerc_0_100_PercRB_ModoEstouAqui;

    private int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert;

    /**
     * Cor de fundo do ponteiro de referência
     */
    private int iCorFundoRefPonteiro;

    /**
     * Cor da borda da tulipa do ponteiro de referência
     */
    private int iCorBordaTulipaPonteiro;

    public void setiCorBordaTulipaPonteiro(int iCorBordaTulipaPonteiro) {
        this.iCorBordaTulipaPonteiro = iCorBordaTulipaPonteiro;
    }

    public int getiCorFundoRefPonteiro() {
        return iCorFundoRefPonteiro;
    }

    public void setiCorFundoRefPonteiro(int iCorFundoRefPonteiroRaw) {
        this.iCorFundoRefPonteiro = iCorFundoRefPonteiroRaw;
    }

    private int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor;

    /**
     * Color fields are plain ints kept exactly as passed to their setters. No conversion is done
     * in this class.
     */
    private int iCorCrono_CorClara;

    private int iCorCrono_CorEscura;

    private int iCorRelogio_CorClarax;

    private int iCorRelogio_CorEscurax;

    private int iCorKmIdeal_CorEscura;

    private int iCorKmVeiculo_CorClara;

    private boolean bMostrarMsgDicaFonteCorHodometro;

    private boolean bMostrarMsgDicaApertaSeguraMenuClickLap;

    private int iPerc_0_100_PercRB_OrientacaoVert;

    private EnumSentidoSeletorRef opSentidoSeletorRef;

    private EnumAlertaDirecaoVoz opAlertaDirecaoVoz;

    private int iDistaEntreGruposBaixoKm_x10_MM;

    /**
     * These three names are chosen only by getStrNomeArquivoCfgTelax, according to opTipoProva.
     */
    private String strNomeArqCfgTelaCompetidor;

    private String strNomeArqCfgTela_Org_Conferencia;

    private String strNomeArqCfgTela_Org_Levantamento;

    public int getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert() {
        return iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert;
    }

    public void setiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert(int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVertRaw) {
        this.iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert = iPerc_0_100_PercRBReducaoRefPassada_OrientacaoVertRaw;
    }

    public int getiPerc_0_100_PercRB_ModoEstouAqui() {
        return iPerc_0_100_PercRB_ModoEstouAqui;
    }

    public void setiPerc_0_100_PercRB_ModoEstouAqui(int iPerc_0_100_PercRB_ModoEstouAqui) {
        this.iPerc_0_100_PercRB_ModoEstouAqui = iPerc_0_100_PercRB_ModoEstouAqui;
    }

    public int getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor() {
        return iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor;
    }

    public void setiPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor(int iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHorRaw) {
        this.iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHor = iPerc_0_100_PercRBReducaoRefPassada_OrientacaoHorRaw;
    }

    public int getiCorKmIdeal_CorEscura() {
        return iCorKmIdeal_CorEscura;
    }

    public void setiCorKmIdeal_CorEscura(int iCorKmIdeal_CorEscura) {
        this.iCorKmIdeal_CorEscura = iCorKmIdeal_CorEscura;
    }

    public boolean isbMostrarMsgArquivoConvertido() {
        return bMostrarMsgArquivoConvertido;
    }

    public void setbMostrarMsgArquivoConvertido(boolean bMostrarMsgArquivoConvertido) {
        this.bMostrarMsgArquivoConvertido = bMostrarMsgArquivoConvertido;
    }

    public int getiCorKmVeiculo_CorClara() {
        return iCorKmVeiculo_CorClara;
    }

    public void setiCorKmVeiculo_CorClara(int iCorKmVeiculo_CorClara) {
        this.iCorKmVeiculo_CorClara = iCorKmVeiculo_CorClara;
    }

    public EnumAlertaDirecaoVoz getOpAlertaDirecaoVozxx() {
        return opAlertaDirecaoVoz;
    }

    /**
     * Picks the screen configuration file for the stored race type. Organizer survey and organizer
     * checking each have their own file. Every other race type shares the competitor file.
     */
    public String getStrNomeArquivoCfgTelax() {
        // Each race type has its own screen configuration file
        String strCfgTela;
        // This reads the opTipoProva field, not getOpTipoProva(), so the RCC forcing to
        // CTE_PROVA_VELO does not change which file is chosen here. opTipoProva must be set before
        // this call, because equals is invoked on it.
        if( opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO)) {
            strCfgTela = strNomeArqCfgTela_Org_Levantamento;
        } else if( opTipoProva.equals(EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA)) {
            strCfgTela = strNomeArqCfgTela_Org_Conferencia;
        } else {
            // The competitor file is the fallback for any race type not matched above,
            // CTE_PROVA_VELO included.
            strCfgTela = strNomeArqCfgTelaCompetidor;
        }

        // The chosen name always goes through Corrige_Pasta_ConfigTela_Do_FileName_Completo before
        // it is returned, whichever branch picked it.
        return Corrige_Pasta_ConfigTela_Do_FileName_Completo( strCfgTela ) ;
    }

    public boolean isbMostrarMsgDicaFonteCorHodometro() {
        return bMostrarMsgDicaFonteCorHodometro;
    }

    public void setbMostrarMsgDicaFonteCorHodometro( boolean bMostrarMsgDicaFonteCorHodometro) {
        this.bMostrarMsgDicaFonteCorHodometro = bMostrarMsgDicaFonteCorHodometro;
    }

    public void setbMostrarMsgDicaApertaSeguraMenuClickLap(boolean bMostrarMsgDicaApertaSeguraMenuClickLapRaw) {
        this.bMostrarMsgDicaApertaSeguraMenuClickLap = bMostrarMsgDicaApertaSeguraMenuClickLapRaw;
    }

    public boolean isbMostrarMsgDicaApertaSeguraMenuClickLap() {
        return bMostrarMsgDicaApertaSeguraMenuClickLap;
    }

    /**
     * Retorna a cor variável; no RCC sempre CTE_COR_VARIAVEL_NAO_USAR.
     */
    public EnumTNavCorVariavel getOpTNavCorVariavel_RCC_SEM_USO() {
        if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // RCC
            return EnumTNavCorVariavel.CTE_COR_VARIAVEL_NAO_USAR;
        }

        // Outside RCC NanoBox the stored value is returned, which is null if setOpTNavCorVariavel
        // was never called.
        return opTNavCorVariavel;
    }

    public void setOpTNavCorVariavel(EnumTNavCorVariavel opTNavCorVariavel) {
        this.opTNavCorVariavel = opTNavCorVariavel;
    }

    public EnumFoneBlueAcao getOpFoneBlueAcao() {
        return opFoneBlueAcao;
    }

    public void setOpFoneBlueAcao(EnumFoneBlueAcao opFoneBlueAcao) {
        this.opFoneBlueAcao = opFoneBlueAcao;
    }

}
