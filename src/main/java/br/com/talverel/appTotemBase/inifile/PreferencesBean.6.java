package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumAvisoAntecipado;
import br.com.talverel.cteIniFile.EnumAvisoCompact;
import br.com.talverel.cteIniFile.EnumAvisoPMM;
import br.com.talverel.cteIniFile.EnumContaRegQualTrc;
import br.com.talverel.cteIniFile.EnumFimTrcContagem;
import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;
import br.com.talverel.cteIniFile.EnumPaintCor;
import br.com.talverel.cteIniFile.EnumPaintPen;
import br.com.talverel.cteIniFile.EnumPassoKm;
import br.com.talverel.cteIniFile.EnumRegFimTrcTipoAviso;
import br.com.talverel.cteIniFile.EnumRegressivoLargada;
import br.com.talverel.cteIniFile.EnumSetaDeslizante;
import br.com.talverel.cteIniFile.EnumTelaOrientacao;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.cteIniFile.EnumTipoAvisoKm;
import br.com.talverel.libfonts.EnumFont;
import br.com.talverel.packConst.EnumKmFormat;

// Holds the user's preference values: display colours, fonts, formats,
// warning settings, calibration and the last opened file.
@SuppressWarnings("CanBeFinal")
public class PreferencesBean
{
    /**
     * Enum and String fields start null. Some getters put a default in place of null, and three of
     * them also store it; getters without that check, such as the paint, km format, GPS font,
     * orientation and count options, can return null.
     */
    private int iCorVelTrcAtual_CorClara, iCorVelTrcAtual_CorEscura;
    private int iCorVelTrcProx_CorClara, iCorVelTrcProx_CorEscura;
    private int iCorVelInst_CorClara, iCorVelInst_CorEscura;
    private EnumTempoFormat opCronoFormat;
    private EnumTempoFormat opRelogioFormat;
    private EnumTempoFormat opHoraIdealFormat;

    private  EnumKmFormat opKmIdealFormat;
    private  EnumKmFormat opKmVeiculoFormat;
    private  EnumKmFormat opKmGPSFormat;

    private  EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso;
    private  EnumFimTrcContagem opRegFimTrc_Contagem;
    private  EnumFont opFontKmGPS, opFontKmIdeal, opFontKmVeiculo;


    private boolean bMostrarMsgHodomNavegPiloto;

    // Calibracao das entradas dos sensores de Fisica Caract Fundamentais
    private int iCalMiliSegPorHora;
    private long lMiliCalendarOffSetCalClock;
    private boolean bMostrarMsgDesejaSimulacao;
    private double dAferCALKmVeiculo;

    private long lDeltaRelogioCent;
    private int iHoraLargadaCent;

    private EnumAvisoAntecipado opAvisoAntecipado;
    private EnumAvisoCompact opAvisoCompactAntecipado;
    private EnumAvisoCompact opAvisoCompactNoPMM;
    private EnumAvisoPMM opAvisoPMM;

    private EnumRegressivoLargada opRegressivoLargada;
    private double dVelAbaixoDeIndicaParouMetroSegundo;
    private  EnumSetaDeslizante opSetaDeslizante;
    private int iGPSAfastamento;
    private  double dAferCALGPS;
    private int iVolumePerc_0_100_VozFixa;
    private int iVolumePerc_0_100_VozGravada;
    private int iVolumePerc_0_100_BeepAlarme;
    private  EnumPaintPen opPaintTipoCaneta;
    private EnumPaintCor opPaintCor;

    private  EnumTipoAvisoKm opTipoAvisoKm;

    private  EnumPassoKm opPassoKm;

    private  EnumContaRegQualTrc opContaRegQualTrc;

    private  EnumTelaOrientacao opTelaOrientacao;
    private  boolean bDebugAlarmes, bDebugDeFabrica;
    private  String ultimoArquivoAberto;

    public EnumFont getOpFontKmIdeal() {
        // A null font is replaced by opFontLed7Seg and that default is written into the field, so
        // later calls return it without the check.
        EnumFont opFontKmIdeal_Internal = opFontKmIdeal;

        if(opFontKmIdeal_Internal == null)
        {
            opFontKmIdeal_Internal = EnumFont.opFontLed7Seg;
            opFontKmIdeal = opFontKmIdeal_Internal;
        }
        return opFontKmIdeal_Internal;
    }

    public void setOpFontKmIdeal(EnumFont opFontKmIdeal) {
        this.opFontKmIdeal = opFontKmIdeal;
    }

    public int getiCorVelInst_CorClara() {
        return iCorVelInst_CorClara;
    }

    public void setiCorVelInst_CorClara(int iCorVelInst_CorClara) {
        this.iCorVelInst_CorClara = iCorVelInst_CorClara;
    }

    public int getiCorVelInst_CorEscura() {
        return iCorVelInst_CorEscura;
    }

    public void setiCorVelInst_CorEscura(int iCorVelInst_CorEscura) {
        this.iCorVelInst_CorEscura = iCorVelInst_CorEscura;
    }

    public int getiCorVelTrcProx_CorClara() {
        return iCorVelTrcProx_CorClara;
    }

    public void setiCorVelTrcProx_CorClara(int iCorVelTrcProx_CorClara) {
        this.iCorVelTrcProx_CorClara = iCorVelTrcProx_CorClara;
    }

    public int getiCorVelTrcProx_CorEscura() {
        return iCorVelTrcProx_CorEscura;
    }

    public void setiCorVelTrcProx_CorEscura(int iCorVelTrcProx_CorEscura) {
        this.iCorVelTrcProx_CorEscura = iCorVelTrcProx_CorEscura;
    }

    public int getiCorVelTrcAtual_CorClara() {
        return iCorVelTrcAtual_CorClara;
    }

    public void setiCorVelTrcAtual_CorClara(int iCorVelTrcAtual_CorClara) {
        this.iCorVelTrcAtual_CorClara = iCorVelTrcAtual_CorClara;
    }

    public int getiCorVelTrcAtual_CorEscura() {
        return iCorVelTrcAtual_CorEscura;
    }

    public void setiCorVelTrcAtual_CorEscura(int iCorVelTrcAtual_CorEscura) {
        this.iCorVelTrcAtual_CorEscura = iCorVelTrcAtual_CorEscura;
    }

    public EnumFont getOpFontKmVeiculo() {

        // Same lazy default as the ideal km font, here opFontPadraoAndroid, also written back into
        // the field.
        EnumFont opFontKmVeiculo_Internal = opFontKmVeiculo;

        if(opFontKmVeiculo_Internal == null)
        {
            opFontKmVeiculo_Internal = EnumFont.opFontPadraoAndroid;
            opFontKmVeiculo = opFontKmVeiculo_Internal;
        }
        return opFontKmVeiculo_Internal;
    }

    public void setOpFontKmVeiculo(EnumFont opFontKmVeiculo) {
        this.opFontKmVeiculo = opFontKmVeiculo;
    }

    public int getiCalMiliSegPorHora() {

        // On the Trux flavor this always reads 0, whatever the setter stored; the field keeps its
        // value.
        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return 0;
        }

        return iCalMiliSegPorHora;
    }

    public void setiCalMiliSegPorHora(int iCalMiliSegPorHora) {
        this.iCalMiliSegPorHora = iCalMiliSegPorHora;
    }

    public long getlMiliCalendarOffSetCalClock() {
        return lMiliCalendarOffSetCalClock;
    }

    public void setlMiliCalendarOffSetCalClock(long lMiliCalendarOffSetCalClock) {
        this.lMiliCalendarOffSetCalClock = lMiliCalendarOffSetCalClock;
    }

    public boolean isbMostrarMsgDesejaSimulacao() {
        return bMostrarMsgDesejaSimulacao;
    }

    public void setbMostrarMsgDesejaSimulacao(boolean bMostrarMsgDesejaSimulacao) {
        this.bMostrarMsgDesejaSimulacao = bMostrarMsgDesejaSimulacao;
    }

    public double getdAferCALKmVeiculo() {

        // On the Trux flavor the factor is always 1.0 and the stored value is neither read nor
        // changed.
        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return 1.0;
        }

        // Any value below 0.003, including zero and negatives, is replaced and the field itself is
        // set to 1.0, so the stored value stays changed after this read.
        if(dAferCALKmVeiculo < 0.003) {
            // Valor invalido: volta ao padrao 1.0
            dAferCALKmVeiculo = 1.0;
        }

        return dAferCALKmVeiculo;
    }

    public void setdAferCALKmVeiculo(double dAferCALKmVeiculo) {
        this.dAferCALKmVeiculo = dAferCALKmVeiculo;
    }


    // Fim Calibracao das entradas dos sensores de Fisica Caract Fundamentais
    public EnumSetaDeslizante getOpSetaDeslizante() {
        // Null becomes Aviso_NaoAvisar and is written back, unlike most getters here, which return
        // a default and leave the field null.
        EnumSetaDeslizante opSetaDeslizante_Intermed;

        opSetaDeslizante_Intermed = this.opSetaDeslizante;
        if(opSetaDeslizante_Intermed == null)
        {
            opSetaDeslizante_Intermed =  EnumSetaDeslizante.Aviso_NaoAvisar;
            opSetaDeslizante = opSetaDeslizante_Intermed;
        }

        return opSetaDeslizante_Intermed;
    }

    public void setOpSetaDeslizante(EnumSetaDeslizante opSetaDeslizante) {
        this.opSetaDeslizante = opSetaDeslizante;
    }

    /**
     * Null gives opSEGUNDO without storing it, so the field stays null until set.
     */
    public EnumTempoFormat getOpCronoFormat() {
        if(this.opCronoFormat == null) {
            return EnumTempoFormat.opSEGUNDO;
        }
        return opCronoFormat;
    }

    public EnumTempoFormat getOpRelogioFormat() {
        if(this.opRelogioFormat == null) {
            return EnumTempoFormat.opSEGUNDO;
        }
        return opRelogioFormat;
    }

    /**
     * The null check runs before the NanoBox check, but both give opSEGUNDO, so the order does not
     * change the result.
     */
    public EnumTempoFormat getOpHoraIdealFormat() {
        EnumTempoFormat opHoraIdealFormat_Memo = opHoraIdealFormat;
        if(opHoraIdealFormat_Memo == null) {
            return EnumTempoFormat.opSEGUNDO;
        }

        if(   FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            // NanoBox trabalha sempre em segundos
            return EnumTempoFormat.opSEGUNDO;
        }

        return opHoraIdealFormat;
    }

    public void setOpHoraIdealFormat(EnumTempoFormat opHoraIdealFormat) {
        this.opHoraIdealFormat = opHoraIdealFormat;
    }

    public EnumRegressivoLargada getOpRegressivoLargada() {

        // On NanoBox this always reads opReglarg_NaoAvisa, even when a value is stored; the field
        // is left as set.
        if (  FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()
           ) {
            return EnumRegressivoLargada.opReglarg_NaoAvisa;
        }

        EnumRegressivoLargada opRegressivoLargada_Memo = opRegressivoLargada;

        if(opRegressivoLargada_Memo == null) {
            return EnumRegressivoLargada.opReglarg_NaoAvisa;
        }

        return opRegressivoLargada_Memo;
    }

    public void setOpRegressivoLargada(EnumRegressivoLargada opRegressivoLargada) {
        this.opRegressivoLargada = opRegressivoLargada;
    }

    /**
     * Reads the same field as getOpRegFimTrc_TipoAviso, but a null comes back as
     * opRegFimTrc_NaoAvisar instead of null.
     */
    public EnumRegFimTrcTipoAviso getOpRegFimTrcTipoAvisoComparado() {
        EnumRegFimTrcTipoAviso opRegFimTrcTipoAviso_Memo = opRegFimTrc_TipoAviso;
        if(opRegFimTrcTipoAviso_Memo == null) {
            return EnumRegFimTrcTipoAviso.opRegFimTrc_NaoAvisar;
        }

        return opRegFimTrcTipoAviso_Memo;
    }

    /**
     * Writes the same field as setOpRegFimTrc_TipoAviso; the two setters are interchangeable.
     */
    public void setOpRegFimTrcTipoAviso(EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso) {
        this.opRegFimTrc_TipoAviso = opRegFimTrc_TipoAviso;
    }

    /**
     * Same field as getOpRegFimTrc_Contagem; only this getter maps null to
     * opFimTrcCont_15_10_5_4_3_2_1.
     */
    public EnumFimTrcContagem getOpRegFimTrcContagem() {
        EnumFimTrcContagem opRegFimTrc_Contagem_Memo = opRegFimTrc_Contagem;
        if(opRegFimTrc_Contagem_Memo == null) {
            return EnumFimTrcContagem.opFimTrcCont_15_10_5_4_3_2_1;
        }

        return opRegFimTrc_Contagem_Memo;
    }

    public void setOpRegFimTrcContagem(EnumFimTrcContagem opRegFimTrc_Contagem) {
        this.opRegFimTrc_Contagem = opRegFimTrc_Contagem;
    }

    /**
     * Both null and the NanoBox flavor give Aviso_NaoAvisar; otherwise the stored option is
     * returned.
     */
    public EnumAvisoAntecipado getOpAvisoAntecipado() {
        EnumAvisoAntecipado opAvisoAntecipado_Memo = opAvisoAntecipado;
        if(opAvisoAntecipado_Memo == null) {
            return EnumAvisoAntecipado.Aviso_NaoAvisar;
        }

        if(   FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            return EnumAvisoAntecipado.Aviso_NaoAvisar;
        }


        return opAvisoAntecipado_Memo;
    }

    public void setOpAvisoAntecipado(EnumAvisoAntecipado opAvisoAntecipado) {
        this.opAvisoAntecipado = opAvisoAntecipado;
    }

    /**
     * Null gives opMsg_CURTA; the field is not written.
     */
    public EnumAvisoCompact getOpAvisoCompactAntecipado() {
        EnumAvisoCompact opAvisoCompactAntecipado_Memo = this.opAvisoCompactAntecipado;
        if(opAvisoCompactAntecipado_Memo == null) {
            return EnumAvisoCompact.opMsg_CURTA;
        }

        return opAvisoCompactAntecipado_Memo;
    }

    public void setOpAvisoCompactAntecipado(EnumAvisoCompact opAvisoCompact) {
        this.opAvisoCompactAntecipado = opAvisoCompact;
    }

    /**
     * Null gives opMsg_CURTA; the field is not written.
     */
    public EnumAvisoCompact getOpAvisoCompactNoPMM() {
        EnumAvisoCompact opAvisoCompactNoPMM_Memo = this.opAvisoCompactNoPMM;
        if(opAvisoCompactNoPMM_Memo == null) {
            return EnumAvisoCompact.opMsg_CURTA;
        }

        return opAvisoCompactNoPMM_Memo;
    }

    public void setOpAvisoCompactNoPMM(EnumAvisoCompact opAvisoCompact_NoPMM) {
        this.opAvisoCompactNoPMM = opAvisoCompact_NoPMM;
    }

    /**
     * Both null and the NanoBox flavor give Aviso_NaoAvisar; the field is never written here.
     */
    public EnumAvisoPMM getOpAvisoPMM() {

        EnumAvisoPMM opAvisoPMM_Intermed;
        opAvisoPMM_Intermed = this.opAvisoPMM;
        if(opAvisoPMM_Intermed == null)
        {
            return EnumAvisoPMM.Aviso_NaoAvisar;
        }

        if(   FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() ) {
            return EnumAvisoPMM.Aviso_NaoAvisar;
        }

        return opAvisoPMM_Intermed;
    }

    public void setOpAvisoPMM(EnumAvisoPMM opAvisoPMM) {
        this.opAvisoPMM = opAvisoPMM;
    }

    public EnumPaintPen getOpPaintTipoCaneta() {
        return opPaintTipoCaneta;
    }

    public void setOpPaintTipoCaneta(EnumPaintPen opPaintTipoCaneta) {
        this.opPaintTipoCaneta = opPaintTipoCaneta;
    }

    public EnumPaintCor getOpPaintCor() {
        return opPaintCor;
    }

    public void setOpPaintCor(EnumPaintCor opPaintCor) {
        this.opPaintCor = opPaintCor;
    }

    /**
     * Narrowing to int keeps only the low 32 bits, so a stored value beyond the int range wraps;
     * 2147483648 reads back as -2147483648.
     */
    public int getlDeltaRelogioCent() {
        return (int)lDeltaRelogioCent;
    }

    public void setlDeltaRelogioCent(long lDeltaRelogioCent) {
        this.lDeltaRelogioCent = lDeltaRelogioCent;
    }

    /**
     * Reads iHoraLargadaCent, which is written by setiHoraLargadaCent.
     */
    public int getlHoraLargadaCent() {
        return iHoraLargadaCent;
    }

    public void setiHoraLargadaCent(int iHoraLargadaCent) {
        this.iHoraLargadaCent = iHoraLargadaCent;
    }

    /**
     * Null gives TipoAvisoKm_NaoAvisar; the field is not written.
     */
    public EnumTipoAvisoKm getOpTipoAvisoKm() {
        EnumTipoAvisoKm opTipoAvisoKm_Memo = opTipoAvisoKm;
        if(opTipoAvisoKm_Memo == null)
        {
            return EnumTipoAvisoKm.TipoAvisoKm_NaoAvisar;
        }
        return opTipoAvisoKm_Memo;
    }

    public void setOpTipoAvisoKm(EnumTipoAvisoKm opTipoAvisoKm) {
        this.opTipoAvisoKm = opTipoAvisoKm;
    }

    /**
     * Null gives PassoKm_100m; the field is not written.
     */
    public EnumPassoKm getOpPassoKm() {
        EnumPassoKm opPassoKm_Memo = opPassoKm;
        if(opPassoKm_Memo == null)
        {
            return EnumPassoKm.PassoKm_100m;
        }
        return opPassoKm_Memo;
    }

    public void setOpPassoKm(EnumPassoKm opPassoKm) {
        this.opPassoKm = opPassoKm;
    }

    public EnumContaRegQualTrc getOpContaRegQualTrc() {
        return opContaRegQualTrc;
    }

    public void setOpContaRegQualTrc(EnumContaRegQualTrc opContaRegQualTrc) {
        this.opContaRegQualTrc = opContaRegQualTrc;
    }

    public EnumTelaOrientacao getOpTelaOrientacao() {
        return opTelaOrientacao;
    }

    /**
     * Each read converts through Converte_Config_Nova_To_Old, so the result follows the current
     * values it reads.
     */
    public EnumModoTrabalhoCompatibilidade getOpModoTrabalho() {
        return Converte_Config_Nova_To_Old();
    }

    /**
     * The value is handed to Converte_Config_OLD_To_Nova; this setter assigns no field itself.
     */
    public void setOpModoTrabalhox(EnumModoTrabalhoCompatibilidade opModoTrabalho) {
        Converte_Config_OLD_To_Nova( opModoTrabalho);
    }

    public void setOpTelaOrientacao(EnumTelaOrientacao opTelaOrientacao) {
        this.opTelaOrientacao = opTelaOrientacao;
    }

    /**
     * On the Trux flavor this is always false, whatever was set.
     */
    public boolean isbDebugAlarmes() {

        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return false;
        }

        return bDebugAlarmes;
    }

    public void setbDebugAlarmes(boolean bDebugAlarmes) {
        this.bDebugAlarmes = bDebugAlarmes;
    }

    /**
     * Reads bDebugDeFabrica; on the Trux flavor it is always false.
     */
    public boolean isDebugSilencioso() {
        if(   FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) {
            return false;
        }

        return bDebugDeFabrica;
    }

    public void setDebugSilencioso(boolean bDebugDeFabrica) {
        this.bDebugDeFabrica = bDebugDeFabrica;
    }

    /**
     * The stored name is trimmed and written back on every call, and a name with none of the
     * listed extensions is cleared to null for good, so a later call returns null too. A null name
     * stays null, and an empty one matches nothing and is cleared.
     */
    public String getUltimoArquivoAberto_Somente_Ext_Validas() {

        // Pegando apenas as extensões válidas
        final String strExtPlanoDeMissaoMonitoracao=".pmm".toUpperCase();
        final String strExtArquivoSitVeiculo=".sit".toUpperCase();
        final String strExtProvaEtapaTot=".bin".toUpperCase();
        final String strExtProvaEtapaTotInSD=".tot".toUpperCase();
        final String  strArquivoTXT = ".txt".toUpperCase();
        final String strExtProvaEtapaGNSSLOGGERNMEA = ".nbp".toUpperCase();
        final String strExtProvaEtapaVAZ = ".vaz".toUpperCase();
        final String strExtProvaEtapaCRU=".rbs".toUpperCase();
        final String strExtProvaEtapaCRUA=".rb6".toUpperCase();

        if(ultimoArquivoAberto!=null) {
            String strInt;

            strInt = ultimoArquivoAberto.trim();
            ultimoArquivoAberto = strInt;
            strInt = strInt.toUpperCase();

            // indexOf matches the extension anywhere in the name, not only at the end, so
            // "rota.txt.old" and "a.bin/b" are both kept. Both sides are upper-cased, so ".Pmm"
            // and ".PMM" match alike.
            if(     (strInt.indexOf( strExtPlanoDeMissaoMonitoracao) > -1)
                 ||
                     (strInt.indexOf( strExtArquivoSitVeiculo) > -1)
                 ||
                     (strInt.indexOf( strExtProvaEtapaTot) > -1)
                 ||
                     (strInt.indexOf( strExtProvaEtapaTotInSD) > -1)
                 ||
                     (strInt.indexOf( strArquivoTXT) > -1)
                 ||
                 (    (strInt.indexOf( strExtProvaEtapaGNSSLOGGERNMEA) > -1)
                )
                 ||
                 (    (strInt.indexOf( strExtProvaEtapaVAZ) > -1)
                 )
                 ||
                     (strInt.indexOf( strExtProvaEtapaCRU) > -1)
                 ||
                     (strInt.indexOf( strExtProvaEtapaCRUA) > -1)
               )
            {

                // Ok, a extensão é válida

            }
            else
            {
                ultimoArquivoAberto=null;
            }
        }

        return ultimoArquivoAberto;
    }

    public void setUltimoArquivoAberto(String ultimoArquivoAberto) {
        this.ultimoArquivoAberto = ultimoArquivoAberto;
    }

    public void removeUltimoArquivoAberto() {
        ultimoArquivoAberto=null;
    }

    /**
     * True when any one of the three volumes is above zero; all at zero or below gives false.
     * Volumes 0, 0 and 5 give true.
     */
    public boolean isbSomGeral() {
        return ( (iVolumePerc_0_100_BeepAlarme > 0)
            || (iVolumePerc_0_100_VozFixa > 0)
                || (iVolumePerc_0_100_VozGravada > 0)
               );
    }

    public EnumKmFormat getOpKmIdealFormat() {
        return opKmIdealFormat;
    }

    public void setOpKmIdealFormat(EnumKmFormat opKmIdealFormat) {
        this.opKmIdealFormat = opKmIdealFormat;
    }

    public EnumKmFormat getOpKmVeiculoFormat() {
        return opKmVeiculoFormat;
    }

    public void setOpKmVeiculoFormat(EnumKmFormat opKmVeiculoFormat) {
        this.opKmVeiculoFormat = opKmVeiculoFormat;
    }

    public EnumKmFormat getOpKmGPSFormat() {
        return opKmGPSFormat;
    }

    public void setOpKmGPSFormat(EnumKmFormat opKmGPSFormat) {
        this.opKmGPSFormat = opKmGPSFormat;
    }

    /**
     * Raw read of the field: may return null, where getOpRegFimTrcTipoAvisoComparado returns
     * opRegFimTrc_NaoAvisar.
     */
    public EnumRegFimTrcTipoAviso getOpRegFimTrc_TipoAviso() {
        return opRegFimTrc_TipoAviso;
    }

    public void setOpRegFimTrc_TipoAviso(EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso) {
        this.opRegFimTrc_TipoAviso = opRegFimTrc_TipoAviso;
    }

    /**
     * Raw read: may return null, unlike getOpRegFimTrcContagem.
     */
    public EnumFimTrcContagem getOpRegFimTrc_Contagem() {
        return opRegFimTrc_Contagem;
    }

    public void setOpRegFimTrc_Contagem(EnumFimTrcContagem opRegFimTrc_Contagem) {
        this.opRegFimTrc_Contagem = opRegFimTrc_Contagem;
    }

    public EnumFont getOpFontKmGPS() {
        return opFontKmGPS;
    }

    public void setOpFontKmGPS(EnumFont opFontKmGPS) {
        this.opFontKmGPS = opFontKmGPS;
    }

    public boolean isbMostrarMsgHodomNavegPiloto() {
        return bMostrarMsgHodomNavegPiloto;
    }

    public void setbMostrarMsgHodomNavegPiloto(boolean bMostrarMsgHodomNavegPiloto) {
        this.bMostrarMsgHodomNavegPiloto = bMostrarMsgHodomNavegPiloto;
    }

    public double getdAferCALGPS() {
        return dAferCALGPS;
    }

    public void setdAferCALGPS(double dAferCALGPS) {
        this.dAferCALGPS = dAferCALGPS;
    }

    public int getiGPSAfastamento() {
        return iGPSAfastamento;
    }

    public void setiGPSAfastamento(int iGPSAfastamento) {
        this.iGPSAfastamento = iGPSAfastamento;
    }

    public double getdVelAbaixoDeIndicaParouMetroSegundo() {
        return dVelAbaixoDeIndicaParouMetroSegundo;
    }

    public void setdVelAbaixoDeIndicaParouMetroSegundo(double dVelAbaixoDeIndicaParouMetroSegundo) {
        this.dVelAbaixoDeIndicaParouMetroSegundo = dVelAbaixoDeIndicaParouMetroSegundo;
    }

}
