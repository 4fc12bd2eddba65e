package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.afer.TRegAferDoisSns;
import br.com.talverel.appTotemBase.config.TControleRemotoHidTeclaCfg;
import br.com.talverel.appTotemBase.config.TRegConfigMenu;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.cteIniFile.EnumFimTrcContagem;
import br.com.talverel.cteIniFile.EnumMarcacaoPiscanteOrigemCorFundo;
import br.com.talverel.cteIniFile.EnumMarkAutoDL;
import br.com.talverel.cteIniFile.EnumMarkRBSize;
import br.com.talverel.cteIniFile.EnumMarkRefCurta;
import br.com.talverel.cteIniFile.EnumMarkToolsPosition;
import br.com.talverel.cteIniFile.EnumModoMarcacaoOpacidade;
import br.com.talverel.cteIniFile.EnumMolduraEspessura;
import br.com.talverel.cteIniFile.EnumOrgMediaAnteriorSugerida;
import br.com.talverel.cteIniFile.EnumOrgPassoTela;
import br.com.talverel.cteIniFile.EnumOrgPmmMaisQualVel;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumOrigemRelogio;
import br.com.talverel.cteIniFile.EnumPaintCor;
import br.com.talverel.cteIniFile.EnumPaintPen;
import br.com.talverel.cteIniFile.EnumPassoIncDecRelogio;
import br.com.talverel.cteIniFile.EnumPassoKm;
import br.com.talverel.cteIniFile.EnumPonteiroTipoVisual;
import br.com.talverel.cteIniFile.EnumProgBarKmRegressivo;
import br.com.talverel.cteIniFile.EnumRegFimTrcTipoAviso;
import br.com.talverel.cteIniFile.EnumRegressivoLargada;
import br.com.talverel.cteIniFile.EnumSentidoSeletorRef;
import br.com.talverel.cteIniFile.EnumSetaDeslizante;
import br.com.talverel.cteIniFile.EnumSoftMenuPosicao;
import br.com.talverel.cteIniFile.EnumSomDestino;
import br.com.talverel.cteIniFile.EnumSomPulaRef;
import br.com.talverel.cteIniFile.EnumTNavCorVariavel;
import br.com.talverel.cteIniFile.EnumTNavFormatacao;
import br.com.talverel.cteIniFile.EnumTNavUnidade;
import br.com.talverel.cteIniFile.EnumTelaOrientacao;
import br.com.talverel.cteIniFile.EnumTempoFormat;
import br.com.talverel.cteIniFile.EnumTipoAlertaAdianAtras;
import br.com.talverel.cteIniFile.EnumTipoAutoLapAutoCancel;
import br.com.talverel.cteIniFile.EnumTipoAvisoKm;
import br.com.talverel.cteIniFile.EnumTipoBloqueioTela;
import br.com.talverel.cteIniFile.EnumTipoConfirmarAfericao;
import br.com.talverel.cteIniFile.EnumTipoConfirmarCorrecao;
import br.com.talverel.cteIniFile.EnumTipoMoveConferencia;
import br.com.talverel.cteIniFile.EnumTipoProtecaoZeramento;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.cteIniFile.EnumTipoRefReceptiva;
import br.com.talverel.cteIniFile.EnumVozKmRegrQuaisRefs;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.cteIniFile.EnumWFinoPrecisao;
import br.com.talverel.cteIniFile.TRegLimitesAdianAtras;
import br.com.talverel.libBlueOutros.EnumTipoBlackBox;
import br.com.talverel.libEditorGenerico.EnumOpcoesLayoutTeclado;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libgps.EnumOrigemDadosGPS;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;

import java.io.File;

/**
 * Holds the options read from and written to the ini file. Record fields are created at
 * construction, so they are non-null until a setter replaces them; the option fields, names and
 * addresses stay null until assigned.
 */
public class PreferencesBean
{
     private EnumMarcacaoPiscanteOrigemCorFundo opMarcacaoPiscanteOrigemCorFundo;
     
     private EnumMarkAutoDL opMarkAutoDL;
     private EnumMarkAutoDL opMarkAutoInicioRadar;
     private EnumMarkAutoDL opMarkAutoNT;
     private EnumMarkAutoDL opMarkAutoRefAfer;
     private EnumMarkAutoDL opMarkAutoTrechoAfer;
     private EnumMarkRBSize opMarkRBSize;

     private EnumMarkToolsPosition  opMarkToolsPosition;
     private EnumModoMarcacaoOpacidade opModoMarcacaoOpacidade;
     private EnumMarkRefCurta opMarkRefCurta;
     private EnumMolduraEspessura opMolduraEspessura;
     private EnumOpcoesLayoutTeclado opOpcoesTecladoLap;
     
     private EnumOrgMediaAnteriorSugerida opOrgMediaAnteriorSugerida;
     private EnumOrgPmmMaisQualVel opOrgPmmMaisQualVel;
     private EnumOrigemDadosGPS opOrigemDadosGPS;
     private EnumOrigemHodom opOrigemHodomx;
     
     private EnumOrigemHodom opOrigemHodomAntesSimulador;
     private EnumOrigemRelogio opOrigemRelogio;
     
     private EnumPaintCor opPaintCor;
     private EnumPaintPen opPaintTipoCaneta;
     private EnumPassoIncDecRelogio opPassoIncDecRelogio;
     private EnumTempoFormat opRelogioFormat;
     
     private EnumPonteiroTipoVisual opPonteiroTipoVisual;
     
     private EnumPassoKm opPassoKm;
     private EnumProgBarKmRegressivo opProgBarKmRegressivo;
     
     private EnumRegFimTrcTipoAviso opRegFimTrc_TipoAviso ;
     private EnumFimTrcContagem opRegFimTrc_Contagem ;
     
     private EnumRegressivoLargada opRegressivoLargada;

     private EnumSetaDeslizante opSetaDeslizante;
     private EnumSentidoSeletorRef opSentidoSeletorRef;
     private EnumSoftMenuPosicao opSoftMenuPosicao;
     
     private EnumSomDestino opSomDestino;
     private EnumSomPulaRef opSomPulaRef;
     
     private EnumTNavCorVariavel opTNavCorVariavel;
     
     private EnumTNavFormatacao opTNavFormatacao;
     
     private EnumTNavUnidade opTNavUnidade;
     
     private EnumTelaOrientacao opTelaOrientacao;
     
     /**
      * Five separate step slots of the same type. Each is stored and read on its own, not as a
      * list.
      */
     private EnumOrgPassoTela  opTelaPasso01;
     private EnumOrgPassoTela  opTelaPasso02;
     private EnumOrgPassoTela  opTelaPasso03;
     private EnumOrgPassoTela  opTelaPasso04;
     private EnumOrgPassoTela  opTelaPasso05;
     
     private EnumTipoAlertaAdianAtras opTipoAlertaAdianAtras;
     private EnumTipoAutoLapAutoCancel opTipoAutoLapAutoCancel;
     private EnumTipoAvisoKm  opTipoAvisoKm;
     private EnumTipoBloqueioTela opTipoBloqueioTela;
     private EnumTipoConfirmarAfericao opTipoConfirmarAfericao;
     private EnumTipoConfirmarCorrecao opTipoConfirmarCorrecao;
     private EnumTipoMoveConferencia opTipoMoveConferencia;
     private EnumTipoProtecaoZeramento opTipoProtecaoZeramento;
     private EnumTipoProva opTipoProva;
     private EnumTipoRefReceptiva  opTipoRefReceptiva;
     
     private EnumVozKmRegrQuaisRefs opVozKmRegrQuaisRefs;
     private EnumVozKmRegrTipo opVozKmRegrTipo;
     
     private EnumWFinoPrecisao opWFinoPrecisao;
    
     private String   strBlue_A_DeviceName;
     private String   strBlue_B_DeviceName;
     private String   strBlue_C_DeviceName;
     private String   strBlue_I_DeviceName;
     
     private String   strBlue_A_DeviceAdress;
     private String   strBlue_B_DeviceAdress;
     private String   strBlue_C_DeviceAdress;
     private String   strBlue_I_DeviceAdress;
     
     private String   strNomeArqCfgTela_Org_Levantamento;
     private String   strNomeArqCfgTela_Org_Conferencia;
     private String   strNomeArqCfgTelaCompetidor;
     private String   strNomeArquivoRBL;  // Nome Road Book Levantamento
     private String   strNomeArquivoRBC;  // Nome Road Book Conferencia
     private String   ultimoArquivoAberto;
     
     /**
      * The five remote-control key settings are created here, so code that reads them before any
      * load gets empty records rather than null.
      */
     private TControleRemotoHidTeclaCfg RegHidCfg_BotMais   = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotMenos  = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotAux    = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotAux2   = new TControleRemotoHidTeclaCfg();
     private TControleRemotoHidTeclaCfg RegHidCfg_BotAux3   = new TControleRemotoHidTeclaCfg();

     /**
      * Defaults to false until the preference is loaded or set.
      */
     private boolean bRoadBookAvancoAutomatico = false;

     // Configuracao dos menus
     private TRegConfigMenu RegCfgMenu_Personalizado  = new TRegConfigMenu();
     private TRegConfigMenu RegCfgMenu_Flutuante      = new TRegConfigMenu();
     private TRegConfigMenu RegCfgMenu_Navegacao      = new TRegConfigMenu();
     private TRegConfigMenu RegCfgMenu_Auxiliar       = new TRegConfigMenu();

     /**
      * Three independent limit sets, one each for the beep, the variable colour and the bar, each
      * holding its own values.
      */
     private TRegLimitesAdianAtras RegLimitesBipe   = new TRegLimitesAdianAtras();
     private TRegLimitesAdianAtras RegLimitesCorTNav   = new TRegLimitesAdianAtras();
     private TRegLimitesAdianAtras RegLimitesBarraTNav   = new TRegLimitesAdianAtras();

     /**
      * Starts undefined until a black box type is assigned, so readers must handle the undefined
      * value.
      */
     private EnumTipoBlackBox opTipoBlackBox_Copia_RAM = EnumTipoBlackBox.CTE_TIPO_BOX_INDEFINIDO;

     private TRegAferDoisSns RegAferDoisSns  = new TRegAferDoisSns();

    // Troca a pasta do nome de arquivo pela pasta dos arquivos ini, mantendo nome e extensao
    public String Corrige_Pasta_IniFile_Do_FileName_Completox(String parStrFileName)
    {
      String strPastaDeTroca = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx;
      
      // These log lines run on every call, and the name is extracted a second time just for
      // logging.
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "NTES corrigir=" + parStrFileName);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "strPastaDeTroca=" + strPastaDeTroca);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "FileUtilTotem.getNomeEExtensao(parStrFileName)=" + FileUtilTotem.getNomeEExtensao(parStrFileName) );                                
      
      // Only the name and extension of the input survive; any folder it carried is dropped. For
      // example "a/b/rb01.txt" becomes the ini folder, then File.separator, then "rb01.txt". The
      // separator is added here, so a folder constant ending in a separator would give a doubled
      // one.
      String strNomeCorrigido = strPastaDeTroca + File.separator + FileUtilTotem.getNomeEExtensao(parStrFileName);
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "Nome DEPOIS corrigir=" + strNomeCorrigido);                                
        
      return strNomeCorrigido;
    }


    // Troca a pasta do nome de arquivo pela pasta de configuracao de tela
    public String Corrige_Pasta_ConfigTela_Do_FileName_Completo(String parStrFileName)
    {
      String strPastaDeTroca = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA;
      
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "NTES corrigir=" + parStrFileName);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "strPastaDeTroca=" + strPastaDeTroca);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "FileUtilTotem.getNomeEExtensao(parStrFileName)=" + FileUtilTotem.getNomeEExtensao(parStrFileName) );                                
      
      // Same rule as the ini variant, but the target is the screen configuration folder. Files
      // from different folders with the same name map to the same path.
      String strNomeCorrigido = strPastaDeTroca + File.separator + FileUtilTotem.getNomeEExtensao(parStrFileName);
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "Nome DEPOIS corrigir=" + strNomeCorrigido);                                
        
      return strNomeCorrigido;
    }

    
    // Troca a pasta do nome de arquivo pela pasta raiz dos arquivos
    public String Corrige_Pasta_ArquivosRoadBook_Do_FileName_Completo(String parStrFileName)
    {
      String strPastaDeTroca = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA;
      
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "NTES corrigir=" + parStrFileName);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "strPastaDeTroca=" + strPastaDeTroca);                                
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "FileUtilTotem.getNomeEExtensao(parStrFileName)=" + FileUtilTotem.getNomeEExtensao(parStrFileName) );                                
      
      // Same rule again, with the root files folder as the target. The result is built from the
      // constant and never checked on disk.
      String strNomeCorrigido = strPastaDeTroca + File.separator + FileUtilTotem.getNomeEExtensao(parStrFileName);
      Lg.LoggerCONTROL(true, 1, 2, "eeeSELF_ARQUIVO_XYZ", "Nome DEPOIS corrigir=" + strNomeCorrigido);                                
        
      return strNomeCorrigido;
    }

    
    public boolean isOrigemClock_SnsBlueHPS_PRECISO_Cfg()
    {
      // The clock option counts only when the odometer origin also comes from the box. With any
      // other odometer origin this returns false whatever clock is chosen.
      boolean result  = getOpOrigemHodom().isOrigemFromBoxx()
                          && getOpOrigemRelogiox() 
                          .equals(EnumOrigemRelogio.CTE_CLK_ORIGEM_SENSOR_BLUE_HPCxx) ;

      return result;
    }
    
    public boolean isOrigemClock_NanoBoxGPS()
    {
      // Same rule as the HPC check: the odometer must come from the box. Only then is the clock
      // origin compared, against the nano box GPS constant.
      boolean result  = getOpOrigemHodom().isOrigemFromBoxx()
                          && getOpOrigemRelogiox() 
                          .equals(EnumOrigemRelogio.CTE_CLK_ORIGEM_NANO_BOX_GPS) ;

      return result;
    }
    
    public boolean isOrigemClock_AlgumaFonteExterna_HPC_Ou_NanoBoxGPS()
    {
      // At most one side can be true, since the clock origin equals only one constant. Both sides
      // already require the odometer origin to come from the box.
      boolean result  = isOrigemClock_SnsBlueHPS_PRECISO_Cfg() || isOrigemClock_NanoBoxGPS() ;

      return result;
    }
    
    
    public boolean isDroidPiloto_RB_ou_NUM_Com_Origem_Outro_Android_Cfg()
    {
      // The kernel must be one of the two droid kernels, and the data origin must be the
      // other-droid option. If either getter returns null, equals throws NullPointerException
      // instead of returning false.
      boolean result  = (    getOpCfg_KernelEqto().equals( EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO) 
                          || getOpCfg_KernelEqto().equals( EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK)
                        )
                          &&
                         (  getOpCfg_OrigemDados()
                          .equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx) ) ;

      return result;
    }
    
     
}
