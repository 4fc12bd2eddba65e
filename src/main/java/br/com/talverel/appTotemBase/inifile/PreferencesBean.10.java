package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.cteIniFile.EnumCorMarcadaOnde;
import br.com.talverel.cteIniFile.EnumCorQuaisRefsCorMarcada;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumVozKmRegrQuaisRefs;
import br.com.talverel.packConst.EnumKmFormatComInteiro;

/**
 * Holds the user's configuration. Most members are plain accessors. getOpOrigemHodom and
 * getOpMarkAutoTrechoAfer apply build flavor overrides, and the hodometer source keeps one
 * previous value so a simulator choice can be undone.
 */
public class PreferencesBean {

    // Kernel Equipamento que o usuário deseja trabalhar
    private EnumCfg_KernelEqto opCfg_KernelEqto;
    private EnumCfg_OrigemDados opCfg_OrigemDados;
    /**
     * Current hodometer source. Read it through getOpOrigemHodom so the Trux-only flavor rule
     * applies. Converte_Config_OLD_To_Nova writes it directly, which leaves
     * opOrigemHodomAntesSimulador unchanged.
     */
    private EnumOrigemHodom opOrigemHodomx;
    /**
     * Value opOrigemHodomx had before the last setOpOrigemHodom call. Only one level is kept.
     */
    private EnumOrigemHodom opOrigemHodomAntesSimulador;

    private EnumKmFormatComInteiro opKmRegressivoFormat;

    // As cores dos marcadores
    private int iCorMarkDireita;
    private int iCorMarkEsquerda;
    private int iCorMarkPerigo;
    private int iCorMarkAtencao;
    private int iCorMarkEmFrente;

    // As cores das marcas dos dados da fase de aferição
    private int iCorMarkAutoRefAfer;
    private int iCorMarkAutoTrechoAfer;

    private int iCorMarkVozGravada;

    private boolean bMostrarMsgDicaDroidPrecisaArquivo;
    private boolean bMostrarMsgNaoPrecisaTrcZero;

    private String strNomeArquivoRBL;
    private String strNomeArquivoRBC;

    private boolean bVoz_Km_010_Msg;
    private boolean bVoz_Km_020_Msg;
    private boolean bVoz_Km_030_Msg;
    private boolean bVoz_Km_100_Msg;
    private boolean bVoz_Km_200_Msg;
    private boolean bVoz_Km_300_Msg;
    private boolean bVoz_Km_500_Msg;

    private boolean bVoz_Km_010_Dist;
    private boolean bVoz_Km_020_Dist;
    private boolean bVoz_Km_030_Dist;
    private boolean bVoz_Km_050_Dist;
    private boolean bVoz_Km_050_Msg;
    private boolean bVoz_Km_100_Dist;
    private boolean bVoz_Km_200_Dist;
    private boolean bVoz_Km_300_Dist;
    private boolean bVoz_Km_500_Dist;

    private boolean bVoz_Km_010_Afer;
    private boolean bVoz_Km_020_Afer;
    private boolean bVoz_Km_030_Afer;

    private EnumVozKmRegrQuaisRefs opVozKmRegrQuaisRefs;

    private int iRBTransicaoAvisarVozMetrosAntes;

    private EnumMarkAutoDL opMarkAutoRefAfer;
    private EnumMarkAutoDL opMarkAutoTrechoAfer;
    private int iFolgaObjReceptivoMetros;
    private int iCorPC;
    private int iCorPMM;
    private int iCorObjConferido;
    private EnumCorMarcadaOnde opCorMarcadaOnde;
    private EnumCorQuaisRefsCorMarcada opCorQuaisRefsCorMarcada;

    private boolean bModoSimulador;
    private boolean bSensorTresPontoHum;

    public void setOpVozKmRegrQuaisRefs(EnumVozKmRegrQuaisRefs opVozKmRegrQuaisRefs) {
        this.opVozKmRegrQuaisRefs = opVozKmRegrQuaisRefs;
    }

    public boolean isbSensorTresPontoHum() {
        return bSensorTresPontoHum;
    }

    public void setbSensorTresPontoHum(boolean bSensorTresPontoHum) {
        this.bSensorTresPontoHum = bSensorTresPontoHum;
    }

    public EnumCorMarcadaOnde getOpCorMarcadaOnde() {
        return opCorMarcadaOnde;
    }

    public void setOpCorMarcadaOnde(EnumCorMarcadaOnde opCorMarcadaOnde) {
        this.opCorMarcadaOnde = opCorMarcadaOnde;
    }

    public EnumCorQuaisRefsCorMarcada getOpCorQuaisRefsCorMarcada() {
        return opCorQuaisRefsCorMarcada;
    }

    public void setOpCorQuaisRefsCorMarcada(EnumCorQuaisRefsCorMarcada opCorQuaisRefsCorMarcada) {
        this.opCorQuaisRefsCorMarcada = opCorQuaisRefsCorMarcada;
    }

    public int getiCorMarkDireita() {
        return iCorMarkDireita;
    }

    public void setiCorMarkDireita(int iCorMarkDireita) {
        this.iCorMarkDireita = iCorMarkDireita;
    }

    public int getiCorMarkEsquerda() {
        return iCorMarkEsquerda;
    }

    public void setiCorMarkEsquerda(int iCorMarkEsquerda) {
        this.iCorMarkEsquerda = iCorMarkEsquerda;
    }

    public int getiCorMarkPerigo() {
        return iCorMarkPerigo;
    }

    public void setiCorMarkPerigo(int iCorMarkPerigo) {
        this.iCorMarkPerigo = iCorMarkPerigo;
    }

    public int getiCorMarkAtencao() {
        return iCorMarkAtencao;
    }

    public void setiCorMarkAtencao(int iCorMarkAtencao) {
        this.iCorMarkAtencao = iCorMarkAtencao;
    }

    public int getiCorMarkEmFrente() {
        return iCorMarkEmFrente;
    }

    public void setiCorMarkEmFrente(int iCorMarkEmFrente) {
        this.iCorMarkEmFrente = iCorMarkEmFrente;
    }

    public int getiCorMarkVozGravada() {
        return iCorMarkVozGravada;
    }

    public void setiCorMarkVozGravada(int iCorMarkVozGravada) {
        this.iCorMarkVozGravada = iCorMarkVozGravada;
    }

    public boolean isbMostrarMsgDicaDroidPrecisaArquivo() {
        return bMostrarMsgDicaDroidPrecisaArquivo;
    }

    public void setbMostrarMsgDicaDroidPrecisaArquivo(boolean bMostrarMsgDicaDroidPrecisaArquivo) {
        this.bMostrarMsgDicaDroidPrecisaArquivo = bMostrarMsgDicaDroidPrecisaArquivo;
    }

    public boolean isbMostrarMsgNaoPrecisaTrcZero() {
        return bMostrarMsgNaoPrecisaTrcZero;
    }

    public void setbMostrarMsgNaoPrecisaTrcZero(boolean bMostrarMsgNaoPrecisaTrcZero) {
        this.bMostrarMsgNaoPrecisaTrcZero = bMostrarMsgNaoPrecisaTrcZero;
    }

    public int getiRBTransicaoAvisarVozMetrosAntes() {
        return iRBTransicaoAvisarVozMetrosAntes;
    }

    public void setiRBTransicaoAvisarVozMetrosAntes(int iRBTransicaoAvisarVozMetrosAntes) {
        this.iRBTransicaoAvisarVozMetrosAntes = iRBTransicaoAvisarVozMetrosAntes;
    }

    public String getStrNomeArquivoRBC() {
        return strNomeArquivoRBC;
    }

    public void setStrNomeArquivoRBC(String strNomeArquivoRBC) {
        this.strNomeArquivoRBC = strNomeArquivoRBC;
    }

    public String getStrNomeArquivoRBL() {
        return strNomeArquivoRBL;
    }

    public void setStrNomeArquivoRBL(String strNomeArquivoRBL) {
        this.strNomeArquivoRBL = strNomeArquivoRBL;
    }

    public int getiFolgaObjReceptivoMetros() {
        return iFolgaObjReceptivoMetros;
    }

    public void setiFolgaObjReceptivoMetros(int iFolgaObjReceptivoMetros) {
        this.iFolgaObjReceptivoMetros = iFolgaObjReceptivoMetros;
    }

    public EnumCfg_KernelEqto getOpCfg_KernelEqto() {
        return opCfg_KernelEqto;
    }

    public void setOpCfg_KernelEqto(EnumCfg_KernelEqto opCfg_KernelEqto) {
        this.opCfg_KernelEqto = opCfg_KernelEqto;
    }

    public EnumCfg_OrigemDados getOpCfg_OrigemDados() {
        return opCfg_OrigemDados;
    }

    public void setOpCfg_OrigemDados(EnumCfg_OrigemDados opCfg_OrigemDados) {
        this.opCfg_OrigemDados = opCfg_OrigemDados;
    }

    /**
     * This is not a pure getter. In the Trux-only flavor it stores and returns opHodom_FROM_TRUXx
     * on every call, so any source set earlier, the simulator included, is replaced in the field
     * itself. In other flavors it returns the stored value, which is null until something sets it.
     */
    public EnumOrigemHodom getOpOrigemHodom() {

        if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
            {
            opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_TRUXx;
            }
        if ((FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) &&
            (!opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_TRUXx)) &&
            (!opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR)))
            {
            opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_TRUXx;
            }
        return opOrigemHodomx;
    }

    /**
     * Each call first moves the current value into opOrigemHodomAntesSimulador. Example: set GPS,
     * then SIMULADOR, and the previous value is GPS. A third call makes the previous value
     * SIMULADOR, and GPS is lost. The raw field is saved, not the flavor-forced value the getter
     * would return.
     */
    public void setOpOrigemHodom( EnumOrigemHodom opOrigemHodom )
        {
        opOrigemHodomAntesSimulador = opOrigemHodomx;
        opOrigemHodomx = opOrigemHodom;
        }

    /**
     * If the current source is the simulator, this restores the source that was active before it
     * and returns true. Otherwise it returns false and changes nothing. The restore goes through
     * setOpOrigemHodom, so afterwards the saved previous value is SIMULADOR and a second call
     * returns false. In the Trux-only flavor the getter never yields SIMULADOR, so this always
     * returns false there. In other flavors the source must be set before calling, because equals
     * is called on the getter's result.
     */
    public boolean CorrigeConfigSimuladorSeNecessariox()
        {
        if ( getOpOrigemHodom().equals( EnumOrigemHodom.opHodom_FROM_SIMULADOR ))
            {
            // Foi simulado, volta no config anterior
            setOpOrigemHodom( opOrigemHodomAntesSimulador );
            return true;
            }
        return false;
        }

    public int getiCorPMM() {
        return iCorPMM;
    }

    public void setiCorPMM(int iCorPMM) {
        this.iCorPMM = iCorPMM;
    }

    /**
     * Maps an old single work mode onto the kernel, the data origin and the hodometer source.
     * opModoORIGEM must not be null, since a switch on a null enum throws NullPointerException.
     * For modes not listed, the kernel is left as it was.
     */
    public void Converte_Config_OLD_To_Nova( EnumModoTrabalhoCompatibilidade opModoORIGEM )
        {
        // Defaults are set first. Cases that only set the kernel, such as the compared and Droid
        // modes, keep the OUTRO_DROIDx data origin and the NANO_BOX_SNS_A source.
        opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;
        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;

        // In every case that checks bModoSimulador, the simulator source takes precedence over the
        // real sensor or GPS.
        switch ( opModoORIGEM )
            {
            case opDroidPilotox:
                 opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO;
                 opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;
                 break;

            case opHodomNavegadorGpsComRoadBook:
            case opHodomDebugGPS:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                    else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID ;
                    }
                break;

            case opHodomNavegadorGps:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID ;
                    }
                break;

            case opHodomDigitalGPS:
            case opHodomDigitalSensor:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_HODOM_DIGITAL;
                // Both digital modes share the kernel and differ only in the source. The sensor
                // mode reads the nano box, and the GPS mode reads the Android antenna.
                if ( opModoORIGEM == EnumModoTrabalhoCompatibilidade.opHodomDigitalSensor )
                    {
                    if ( bModoSimulador )
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                        }
                    else
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                        }
                    }
                else
                    {
                    if ( bModoSimulador )
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                        }
                    else
                        {
                        opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID;
                        }
                    }
                break;

            case opHodomNavegadorSensorx:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                    }
                break;

            case opHodomNavegadorSensorRoadBookx:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK;
                if ( bModoSimulador )
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_SIMULADOR;
                    }
                else
                    {
                    opOrigemHodomx = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
                    }
                break;

            // These modes set only the kernel, so the source stays NANO_BOX_SNS_A from the
            // defaults above.
            case opComparadoOriginal:
            case opComparadoAferivel:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_NUMERO ;
                break;

            case opHodomComparadoComRoadBookx:
                 opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_ROADBOOK;
                 break;

            case opDroidPilotoRoadBook:
                 opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK;
                 opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx;
                 break;

            // This is the only mode that sets the Colosso Evo data origin.
            case opRoadBook_Com_ColossoEvo:
                opCfg_KernelEqto = EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK;
                opCfg_OrigemDados = EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_COLOSSO_EVO;
                break;
            default:
                break;
            }
        }

    public EnumMarkAutoDL getOpMarkAutoRefAfer() {
        return opMarkAutoRefAfer;
    }

    public void setOpMarkAutoRefAfer(EnumMarkAutoDL opMarkAutoRefAfer) {
        this.opMarkAutoRefAfer = opMarkAutoRefAfer;
    }

    /**
     * In the RCC NanoBox flavor this always returns NAOMARCAR, whatever setOpMarkAutoTrechoAfer
     * stored. The stored value is left as it is, unlike getOpOrigemHodom, which overwrites its
     * field.
     */
    public EnumMarkAutoDL getOpMarkAutoTrechoAfer() {

        if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
            return EnumMarkAutoDL.CTE_TIPOMRKNTDL_NAOMARCAR;

        return opMarkAutoTrechoAfer;
    }

    public void setOpMarkAutoTrechoAfer(EnumMarkAutoDL opMarkAutoTrechoAfer) {
        this.opMarkAutoTrechoAfer = opMarkAutoTrechoAfer;
    }

    public int getiCorMarkAutoTrechoAfer() {
        return iCorMarkAutoTrechoAfer;
    }

    public void setiCorMarkAutoTrechoAfer(int iCorMarkAutoTrechoAfer) {
        this.iCorMarkAutoTrechoAfer = iCorMarkAutoTrechoAfer;
    }

    public int getiCorMarkAutoRefAfer() {
        return iCorMarkAutoRefAfer;
    }

    public void setiCorMarkAutoRefAfer(int iCorMarkAutoRefAfer) {
        this.iCorMarkAutoRefAfer = iCorMarkAutoRefAfer;
    }

    public int getiCorPC() {
        return iCorPC;
    }

    public int getiCorObjConferido() {
        return iCorObjConferido;
    }

    public void setiCorObjConferido(int iCorObjConferido) {
        this.iCorObjConferido = iCorObjConferido;
    }

    public void setiCorPC(int iCorPC) {
        this.iCorPC = iCorPC;
    }

    public EnumKmFormatComInteiro getOpKmRegressivoFormat() {return opKmRegressivoFormat;}

    public boolean isbVoz_Km_010_Dist() {
        return bVoz_Km_010_Dist;
    }

    public void setbVoz_Km_010_Dist(boolean bVoz_Km_010_Dist) {
        this.bVoz_Km_010_Dist = bVoz_Km_010_Dist;
    }

    public boolean isbVoz_Km_020_Dist() {
        return bVoz_Km_020_Dist;
    }

    public void setbVoz_Km_020_Dist(boolean bVoz_Km_020_Dist) {
        this.bVoz_Km_020_Dist = bVoz_Km_020_Dist;
    }

    public boolean isbVoz_Km_030_Dist() {
        return bVoz_Km_030_Dist;
    }

    public void setbVoz_Km_030_Dist(boolean bVoz_Km_030_Dist) {
        this.bVoz_Km_030_Dist = bVoz_Km_030_Dist;
    }

    public boolean isbVoz_Km_050_Dist() {
        return bVoz_Km_050_Dist;
    }

    public void setbVoz_Km_050_Dist(boolean bVoz_Km_050_Dist) {
        this.bVoz_Km_050_Dist = bVoz_Km_050_Dist;
    }

    public boolean isbVoz_Km_050_Msg() {
        return bVoz_Km_050_Msg;
    }

    public void setbVoz_Km_050_Msg(boolean bVoz_Km_050_Msg) {
        this.bVoz_Km_050_Msg = bVoz_Km_050_Msg;
    }

    public boolean isbVoz_Km_100_Dist() {
        return bVoz_Km_100_Dist;
    }

    public void setbVoz_Km_100_Dist(boolean bVoz_Km_100_Dist) {
        this.bVoz_Km_100_Dist = bVoz_Km_100_Dist;
    }

    public boolean isbVoz_Km_200_Dist() {
        return bVoz_Km_200_Dist;
    }

    public void setbVoz_Km_200_Dist(boolean bVoz_Km_200_Dist) {
        this.bVoz_Km_200_Dist = bVoz_Km_200_Dist;
    }

    public boolean isbVoz_Km_300_Dist() {
        return bVoz_Km_300_Dist;
    }

    public void setbVoz_Km_300_Dist(boolean bVoz_Km_300_Dist) {
        this.bVoz_Km_300_Dist = bVoz_Km_300_Dist;
    }

    public boolean isbVoz_Km_500_Dist() {
        return bVoz_Km_500_Dist;
    }

    public void setbVoz_Km_500_Dist(boolean bVoz_Km_500_Dist) {
        this.bVoz_Km_500_Dist = bVoz_Km_500_Dist;
    }

    public boolean isbVoz_Km_010_Msg() {
        return bVoz_Km_010_Msg;
    }

    public void setbVoz_Km_010_Msg(boolean bVoz_Km_010_Msg) {
        this.bVoz_Km_010_Msg = bVoz_Km_010_Msg;
    }

    public boolean isbVoz_Km_020_Msg() {
        return bVoz_Km_020_Msg;
    }

    public void setbVoz_Km_020_Msg(boolean bVoz_Km_020_Msg) {
        this.bVoz_Km_020_Msg = bVoz_Km_020_Msg;
    }

    public boolean isbVoz_Km_030_Msg() {
        return bVoz_Km_030_Msg;
    }

    public void setbVoz_Km_030_Msg(boolean bVoz_Km_030_Msg) {
        this.bVoz_Km_030_Msg = bVoz_Km_030_Msg;
    }

    public boolean isbVoz_Km_100_Msg() {
        return bVoz_Km_100_Msg;
    }

    public void setbVoz_Km_100_Msg(boolean bVoz_Km_100_Msg) {
        this.bVoz_Km_100_Msg = bVoz_Km_100_Msg;
    }

    public boolean isbVoz_Km_200_Msg() {
        return bVoz_Km_200_Msg;
    }

    public void setbVoz_Km_200_Msg(boolean bVoz_Km_200_Msg) {
        this.bVoz_Km_200_Msg = bVoz_Km_200_Msg;
    }

    public boolean isbVoz_Km_300_Msg() {
        return bVoz_Km_300_Msg;
    }

    public void setbVoz_Km_300_Msg(boolean bVoz_Km_300_Msg) {
        this.bVoz_Km_300_Msg = bVoz_Km_300_Msg;
    }

    public boolean isbVoz_Km_500_Msg() {
        return bVoz_Km_500_Msg;
    }

    public void setbVoz_Km_500_Msg(boolean bVoz_Km_500_Msg) {
        this.bVoz_Km_500_Msg = bVoz_Km_500_Msg;
    }

    public boolean isbVoz_Km_010_Afer() {
        return bVoz_Km_010_Afer;
    }

    public void setbVoz_Km_010_Afer(boolean bVoz_Km_010_Afer) {
        this.bVoz_Km_010_Afer = bVoz_Km_010_Afer;
    }

    public boolean isbVoz_Km_020_Afer() {
        return bVoz_Km_020_Afer;
    }

    public void setbVoz_Km_020_Afer(boolean bVoz_Km_020_Afer) {
        this.bVoz_Km_020_Afer = bVoz_Km_020_Afer;
    }

    public boolean isbVoz_Km_030_Afer() {
        return bVoz_Km_030_Afer;
    }

    public void setbVoz_Km_030_Afer(boolean bVoz_Km_030_Afer) {
        this.bVoz_Km_030_Afer = bVoz_Km_030_Afer;
    }
}
