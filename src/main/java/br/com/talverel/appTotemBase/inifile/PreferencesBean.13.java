package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCronoResetavelComoZerar;
import br.com.talverel.cteIniFile.EnumCronoResetavelFormatacao;
import br.com.talverel.cteIniFile.EnumModoMarcacaoOpacidade;
import br.com.talverel.cteIniFile.EnumMolduraEspessura;
import br.com.talverel.cteIniFile.EnumOrgFuncoesErroConfHodomCapt;
import br.com.talverel.cteIniFile.EnumOrgMediaAnteriorSugerida;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.cteIniFile.EnumOrgPmmMaisQualVel;
import br.com.talverel.cteIniFile.EnumPassoIncDecRelogio;

/**
 * Plain holder of user preferences with one field per setting. Setters store whatever they are
 * given, with no range, null or duplicate checks. Nothing here is synchronized, so sharing one
 * instance across threads needs outside coordination.
 */
public class PreferencesBean
{

    /**
     * The on flag, address and name are independent. Clearing the flag leaves the address and name
     * as they were, and an unset address or name reads back as null.
     */
    private boolean bBlue_I_On ;
    private String strBlue_I_DeviceAdress ;
    private String strBlue_I_DeviceName ;


    /**
     * Each group keeps its hideable flag and its colour int separately, so changing one group
     * never touches another.
     */
    private boolean bGrupoA_Ocultavel ;
    private int iColorGrupoA ;
    private boolean bGrupoB_Ocultavel ;
    private int iColorGrupoB ;
    private boolean bGrupoC_Ocultavel ;
    private int iColorGrupoC ;

    private boolean bAplicaMarcacaoMoveAuto ;

    private int iCorCrono_Standby_Fundo ;
    private int iCorCrono_Standby_Texto ;
    private int iCorCrono_Running_Fundo ;
    private int iCorCrono_Running_Texto ;

    /**
     * Enum fields start as null until their setter runs, as do the other enum fields below.
     * Switching on one before it is set throws a NullPointerException.
     */
    private EnumCronoResetavelFormatacao opCronoResetavelFormatacao ;
    private EnumCronoResetavelComoZerar   opCronoResetavelComoZerar ;
    
    /**
     * Every other field relies on the language default (false, 0 or null), so this starts in the
     * same state it would have without the initializer.
     */
    private boolean bRoadBookAvancoAutomatico = false;

    public EnumOrgMediaAnteriorSugerida getOpOrgMediaAnteriorSugerida() {
        return opOrgMediaAnteriorSugerida;
    }

    public void setOpOrgMediaAnteriorSugerida(EnumOrgMediaAnteriorSugerida opOrgMediaAnteriorSugerida) {
        this.opOrgMediaAnteriorSugerida = opOrgMediaAnteriorSugerida;
    }

    public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqBaixoVelLong() {
        return opFuncaoOrgEsqBaixoVelLong;
    }

    public void setOpFuncaoOrgEsqBaixoVelLong(EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelLong) {
        this.opFuncaoOrgEsqBaixoVelLong = opFuncaoOrgEsqBaixoVelLong;
    }


    public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqCimaCurecaLong() {
        return opFuncaoOrgEsqCimaCurecaLong;
    }

    public void setOpFuncaoOrgEsqCimaCurecaLong(EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaLong) {
        this.opFuncaoOrgEsqCimaCurecaLong = opFuncaoOrgEsqCimaCurecaLong;
    }


    public EnumOrgMenuConfiguravel getOpFuncaoOrgMenuPopupRefLong() {
        return opFuncaoOrgMenuPopupRefLong;
    }

    public void setOpFuncaoOrgMenuPopupRefLong(EnumOrgMenuConfiguravel opFuncaoOrgMenuPopupRefLong) {
        this.opFuncaoOrgMenuPopupRefLong = opFuncaoOrgMenuPopupRefLong;
    }


    public int getiCorQtdeColunaGridSigla() {
        return iCorQtdeColunaGridSigla;
    }

    public void setiCorQtdeColunaGridSigla(int iCorQtdeColunaGridSigla) {
        this.iCorQtdeColunaGridSigla = iCorQtdeColunaGridSigla;
    }


    public int getiCorQtdeColunaGridTulipa() {
        return iCorQtdeColunaGridTulipa;
    }

    public void setiCorQtdeColunaGridTulipa(int iCorQtdeColunaGridTulipa) {
        this.iCorQtdeColunaGridTulipa = iCorQtdeColunaGridTulipa;
    }


    /**
     * The Click and Long fields are separate slots even when they share a type. Setting one leaves
     * its partner unchanged.
     */
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgErroConfClick ;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgErroConfLong ;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgHodomConfClick ;
    private EnumOrgFuncoesErroConfHodomCapt opFuncaoOrgHodomConfLong ;
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelLong ;
    private EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaLong ;
    private EnumOrgMenuConfiguravel opFuncaoOrgMenuPopupRefLong ;

    private EnumOrgMediaAnteriorSugerida opOrgMediaAnteriorSugerida ;
    
    
    /**
     * Column counts are stored as given, so zero or negative values are accepted here and must be
     * handled where they are used.
     */
    private int iCorQtdeColunaGridSigla ;
    private int iCorQtdeColunaGridTulipa ;



    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgErroConfClick()
    {
        return opFuncaoOrgErroConfClick;
    }


    public void setOpFuncaoOrgErroConfClick(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgErroConfClick = one;
    }


    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgErroConfLong()
    {
        return opFuncaoOrgErroConfLong;
    }


    public void setOpFuncaoOrgErroConfLong(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgErroConfLong = one;
    }


    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgHodomConfClick()
    {
        return opFuncaoOrgHodomConfClick;
    }


    public void setOpFuncaoOrgHodomConfClick(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgHodomConfClick = one;
    }


    public EnumOrgFuncoesErroConfHodomCapt getOpFuncaoOrgHodomConfLong()
    {
        return opFuncaoOrgHodomConfLong;
    }


    public void setOpFuncaoOrgHodomConfLong(EnumOrgFuncoesErroConfHodomCapt one)
    {
        this.opFuncaoOrgHodomConfLong = one;
    }



    private boolean bLogTNav ;
    
    // Always off in the RCC NanoBox flavor
    public boolean isbLogTNavx()
    {
        // The flavor check runs on every read and overrides the stored value. The setter still
        // records what it is given, and that value comes back whenever the check is false.
        if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
            return false ;
        return bLogTNav;
    }


    public void setbLogTNav(boolean bLogTNav)
    {
        this.bLogTNav = bLogTNav;
    }



    /**
     * Defaults to false until set. The class itself never changes it after a read.
     */
    private boolean bPrimeiraInstalacao ;
    
    public boolean isbPrimeiraInstalacao()
    {
        return bPrimeiraInstalacao;
    }

    public void setbPrimeiraInstalacao(boolean bPrimeiraInstalacao)
    {
        this.bPrimeiraInstalacao = bPrimeiraInstalacao;
    }


    private int iCorRoadBookMoldura ;
    
    public int getiCorRoadBookMoldura()
    {
        return iCorRoadBookMoldura;
    }

    public void setiCorRoadBookMoldura(int iCorRoadBookMoldura)
    {
        this.iCorRoadBookMoldura = iCorRoadBookMoldura;
    }


    private EnumMolduraEspessura opMolduraEspessura ;
    
    public EnumMolduraEspessura getOpMolduraEspessura()
    {
        return opMolduraEspessura;
    }

    public void setOpMolduraEspessura(EnumMolduraEspessura opMolduraEspessura)
    {
        this.opMolduraEspessura = opMolduraEspessura;
    }




    private EnumPassoIncDecRelogio opPassoIncDecRelogio ;
    
    public EnumPassoIncDecRelogio getOpPassoIncDecRelogio()
    {
        return opPassoIncDecRelogio;
    }

    public void setOpPassoIncDecRelogio(EnumPassoIncDecRelogio opPassoIncDecRelogio)
    {
        this.opPassoIncDecRelogio = opPassoIncDecRelogio;
    }




    private boolean bHoraOficialCapturaCentesimo ;
    
    // Always off in the Trux flavor
    public boolean isbHoraOficialCapturaCentesimo()
    {
        // The flavor check runs before the field is read, so no stored value can turn this on in
        // that flavor. The setter below still keeps the value.
        if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
            return false ;
        return bHoraOficialCapturaCentesimo;
    }

    public void setbHoraOficialCapturaCentesimo(boolean bHoraOficialCapturaCentesimo)
    {
        this.bHoraOficialCapturaCentesimo = bHoraOficialCapturaCentesimo;
    }

    
    

    public boolean isbBlue_I_On()
    {
        return bBlue_I_On;
    }


    public void setbBlue_I_On(boolean bBlue_I_On)
    {
        this.bBlue_I_On = bBlue_I_On;
    }




    public String getStrBlue_I_DeviceAdress()
    {
        return strBlue_I_DeviceAdress;
    }


    public void setStrBlue_I_DeviceAdress(String strBlue_I_DeviceAdress)
    {
        this.strBlue_I_DeviceAdress = strBlue_I_DeviceAdress;
    }


    public String getStrBlue_I_DeviceName()
    {
        return strBlue_I_DeviceName;
    }


    public void setStrBlue_I_DeviceName(String strBlue_I_DeviceName)
    {
        this.strBlue_I_DeviceName = strBlue_I_DeviceName;
    }






    public boolean isbAplicaMarcacaoMoveAuto()
    {
        return bAplicaMarcacaoMoveAuto;
    }

    public void setbAplicaMarcacaoMoveAuto(boolean bAplicaMarcacaoMoveAuto)
    {
        this.bAplicaMarcacaoMoveAuto = bAplicaMarcacaoMoveAuto;
    }


    private boolean bMostraBotaoIsoladoSobeDesce ;
    public boolean isbMostraBotaoIsoladoSobeDesce()
    {
        return bMostraBotaoIsoladoSobeDesce ;
    }

    public void setbMostraBotaoIsoladoSobeDesce(boolean bMostraBotaoIsoladoSobeDesce)
    {
        this.bMostraBotaoIsoladoSobeDesce = bMostraBotaoIsoladoSobeDesce;
    }


    private int iCorMarcacaoCorFixa ;
    
    public int getiCorMarcacaoCorFixa()
    {
        return iCorMarcacaoCorFixa;
    }

    public void setiCorMarcacaoCorFixa(int iCorMarcacaoCorFixa)
    {
        this.iCorMarcacaoCorFixa = iCorMarcacaoCorFixa;
    }




    private EnumModoMarcacaoOpacidade opModoMarcacaoOpacidade ;
    
    public EnumModoMarcacaoOpacidade getOpModoMarcacaoOpacidade()
    {
        return opModoMarcacaoOpacidade;
    }

    public void setOpModoMarcacaoOpacidade(EnumModoMarcacaoOpacidade opModoMarcacaoOpacidade)
    {
        this.opModoMarcacaoOpacidade = opModoMarcacaoOpacidade;
    }


    /**
     * Stored without bounds, so a negative value or one past the end of a list is kept as given.
     */
    private int iMarkIndLinhaAbaixoDoTopo ;
    
    public int getiMarkIndLinhaAbaixoDoTopo()
    {
        return iMarkIndLinhaAbaixoDoTopo;
    }

    public void setiMarkIndLinhaAbaixoDoTopo(int iMarkIndLinhaAbaixoDoTopo)
    {
        this.iMarkIndLinhaAbaixoDoTopo = iMarkIndLinhaAbaixoDoTopo;
    }



    private EnumOrgPmmMaisQualVel opOrgPmmMaisQualVel ;
    public EnumOrgPmmMaisQualVel getOpOrgPmmMaisQualVel()
    {
        return opOrgPmmMaisQualVel;
    }

    public void setOpOrgPmmMaisQualVel(EnumOrgPmmMaisQualVel opOrgPmmMaisQualVel)
    {
        this.opOrgPmmMaisQualVel = opOrgPmmMaisQualVel;
    }



    private boolean bUser_Raster_Verbose ;

    public boolean isbUser_Raster_Verbosex()
    {
        return bUser_Raster_Verbose;
    }

    public void setbUser_Raster_Verbosex(boolean bUser_Raster_Verbose)
    {
        this.bUser_Raster_Verbose = bUser_Raster_Verbose;
    }




    
    private boolean bSelfRallyRastreamento ;
    
    // Always off in the Trux flavor
    public boolean isbSelfRallyRastreamentoxx()
    {
        {
            // The forced false applies only to this read. The field set through the setter below
            // is left untouched.
            if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
                return false ;

        }
        
        return bSelfRallyRastreamento;
    }


    public void setbSelfRallyRastreamentoxx(boolean bSelfRallyRastreamento)
    {
        this.bSelfRallyRastreamento = bSelfRallyRastreamento;
    }



    
    

    public int getiColorGrupoA()
    {
        return iColorGrupoA;
    }

    public void setiColorGrupoA(int iColorGrupoA)
    {
        this.iColorGrupoA = iColorGrupoA;
    }





    public int getiColorGrupoB()
    {
        return iColorGrupoB;
    }

    public void setiColorGrupoB(int iColorGrupoB)
    {
        this.iColorGrupoB = iColorGrupoB;
    }

    
    
    
    
    public int getiColorGrupoC()
    {
        return iColorGrupoC;
    }

    public void setiColorGrupoC(int iColorGrupoC)
    {
        this.iColorGrupoC = iColorGrupoC;
    }





    /**
     * Kept as a plain int with no scaling applied here. Readers must apply whatever unit the name
     * encodes.
     */
    private int iAlturaDashBoard_x10_MM ;
    
    public int getiAlturaDashBoard_x10_MM()
    {
        return iAlturaDashBoard_x10_MM;
    }

    public void setiAlturaDashBoard_x10_MM(int iAlturaDashBoard_x10_MM)
    {
        this.iAlturaDashBoard_x10_MM = iAlturaDashBoard_x10_MM;
    }





    private boolean bTemCorESetaParcialBaixaRccEstiloFia ;
    
    public boolean isbTemCorESetaParcialBaixaRccEstiloFia()
    {
        return bTemCorESetaParcialBaixaRccEstiloFia;
    }

    public void setbTemCorESetaParcialBaixaRccEstiloFia(boolean bTemCorESetaParcialBaixaRccEstiloFia)
    {
        this.bTemCorESetaParcialBaixaRccEstiloFia = bTemCorESetaParcialBaixaRccEstiloFia;
    }





    private boolean bTemCorESetaParcialBaixaNosValoresDaFia400MERosa ;
    
    public boolean isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa()
    {
        return bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;
    }

    public void setbTemCorESetaParcialBaixaNosValoresDaFia400MERosa(boolean bTemCorESetaParcialBaixaNosValoresDaFia400MERosa)
    {
        this.bTemCorESetaParcialBaixaNosValoresDaFia400MERosa = bTemCorESetaParcialBaixaNosValoresDaFia400MERosa;
    }




    private int iCorParaParcialBaixa_Fundo ;
    
    public int getiCorParaParcialBaixa_Fundo()
    {
        return iCorParaParcialBaixa_Fundo;
    }

    public void setiCorParaParcialBaixa_Fundo(int iCorParaParcialBaixa_Fundo)
    {
        this.iCorParaParcialBaixa_Fundo = iCorParaParcialBaixa_Fundo;
    }




    private int iCorParaParcialBaixa_Seta ;
    
    public int getiCorParaParcialBaixa_Seta()
    {
        return iCorParaParcialBaixa_Seta;
    }

    public void setiCorParaParcialBaixa_Seta(int iCorParaParcialBaixa_Seta)
    {
        this.iCorParaParcialBaixa_Seta = iCorParaParcialBaixa_Seta;
    }




    private boolean bTemSetaParaParcialBaixa ;
    
    public boolean isbTemSetaParaParcialBaixa()
    {
        return bTemSetaParaParcialBaixa;
    }

    public void setbTemSetaParaParcialBaixa(boolean bTemSetaParaParcialBaixa)
    {
        this.bTemSetaParaParcialBaixa = bTemSetaParaParcialBaixa;
    }



    /**
     * Accepts any int, including zero and negatives. No clamping happens in this class.
     */
    private int iDistanciaParcialSetadaPeloUser ;
    
    public int getiDistanciaParcialSetadaPeloUser()
    {
        return iDistanciaParcialSetadaPeloUser;
    }

    public void setiDistanciaParcialSetadaPeloUser(int iDistanciaParcialSetadaPeloUser)
    {
        this.iDistanciaParcialSetadaPeloUser = iDistanciaParcialSetadaPeloUser;
    }








    // =---------------- Cor da Coluna
    private boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA ;
    
    public boolean isbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA()
    {
        return bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    }

    public void setbCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA(boolean bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA)
    {
        this.bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA = bCorFundoColunaKmNos_IZR_CS_FZR_Padrao_FIA;
    }




    private boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA ;
    
    public boolean isbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA()
    {
        return bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;
    }

    public void setbCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA(boolean bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA)
    {
        this.bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA = bCorFundoColunaKmNos_Meio_De_ZR_Padrao_FIA;
    }




    private boolean bZoomVelZonaRadar ;
    
    // Always off in the Trux flavor
    public boolean isbZoomVelZonaRadarx()
    {
        {
            // As with the other flavor-gated getters, only the read is forced to false.
            // setbZoomVelZonaRadar still stores its argument.
            if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
                return false ;
        }

        return bZoomVelZonaRadar ;
    }

    public boolean isbRoadBookAvancoAutomatico() {
        return bRoadBookAvancoAutomatico;
    }

    public void setbRoadBookAvancoAutomatico(boolean bRoadBookAvancoAutomatico) {
        this.bRoadBookAvancoAutomatico = bRoadBookAvancoAutomatico;
    }


    public void setbZoomVelZonaRadar(boolean bZoomVelZonaRadar)
    {
        this.bZoomVelZonaRadar = bZoomVelZonaRadar;
    }





    public boolean isbGrupoA_Ocultavel()
    {
        return bGrupoA_Ocultavel;
    }

    public void setbGrupoA_Ocultavel(boolean bGrupoA_Ocultavel)
    {
        this.bGrupoA_Ocultavel = bGrupoA_Ocultavel;
    }

    public boolean isbGrupoB_Ocultavel()
    {
        return bGrupoB_Ocultavel;
    }

    public void setbGrupoB_Ocultavel(boolean bGrupoB_Ocultavel)
    {
        this.bGrupoB_Ocultavel = bGrupoB_Ocultavel;
    }

    public boolean isbGrupoC_Ocultavel()
    {
        return bGrupoC_Ocultavel;
    }

    public void setbGrupoC_Ocultavel(boolean bGrupoC_Ocultavel)
    {
        this.bGrupoC_Ocultavel = bGrupoC_Ocultavel;
    }





    public int getiCorCrono_Standby_Fundo()
    {
        return iCorCrono_Standby_Fundo;
    }
    public void setiCorCrono_Standby_Fundo(int iVal)
    {
        this.iCorCrono_Standby_Fundo = iVal ;
    }


    public int getiCorCrono_Standby_Texto()
    {
        return iCorCrono_Standby_Texto;
    }
    public void setiCorCrono_Standby_Texto(int iVal)
    {
        this.iCorCrono_Standby_Texto = iVal ;
    }


    public int getiCorCrono_Running_Fundo()
    {
        return iCorCrono_Running_Fundo;
    }
    public void setiCorCrono_Running_Fundo(int iVal)
    {
        this.iCorCrono_Running_Fundo = iVal ;
    }


    public int getiCorCrono_Running_Texto()
    {
        return iCorCrono_Running_Texto;
    }
    public void setiCorCrono_Running_Texto(int iVal)
    {
        this.iCorCrono_Running_Texto = iVal ;
    }


    public EnumCronoResetavelFormatacao getOpCronoResetavelFormatacao()
    {
        return opCronoResetavelFormatacao ;
    }
    public void setOpCronoResetavelFormatacao(EnumCronoResetavelFormatacao opVal)
    {
        this.opCronoResetavelFormatacao = opVal ;
    }


    public EnumCronoResetavelComoZerar getOpCronoResetavelComoZerar()
    {
        return opCronoResetavelComoZerar ;
    }
    public void setOpCronoResetavelComoZerar(EnumCronoResetavelComoZerar opVal)
    {
        this.opCronoResetavelComoZerar = opVal ;
    }


    // Always enabled
    public boolean isbTemAlarmeEnergiaBlueBox()
    {
        // No field or setter backs this result, so no stored preference or flavor can change it.
        return true ;
    }


}
