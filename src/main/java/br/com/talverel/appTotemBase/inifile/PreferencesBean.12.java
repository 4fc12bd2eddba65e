package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.config.TControleRemotoHidTeclaCfg;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumBotAuxFuncao;
import br.com.talverel.cteIniFile.EnumCapturaMaozinhaClickOuLong;
import br.com.talverel.cteIniFile.EnumClickRBFuncao;
import br.com.talverel.cteIniFile.EnumComboRegrTipoBarra;
import br.com.talverel.cteIniFile.EnumComboRegrTipoCorBarra;
import br.com.talverel.cteIniFile.EnumComboRegrTipoMarcacao;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.cteIniFile.EnumFaixaDistPiscarInicio;
import br.com.talverel.cteIniFile.EnumMarcacaoPiscanteOrigemCorFundo;
import br.com.talverel.cteIniFile.EnumMarkRBSize;
import br.com.talverel.cteIniFile.EnumMarkToolsPosition;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.cteIniFile.EnumOrgPassoTela;
import br.com.talverel.cteIniFile.EnumOrigemRelogio;
import br.com.talverel.cteIniFile.EnumTipoMoveConferencia;

/**
 * Holds the app's display and input preferences. Enum fields start as null, ints as 0 and booleans
 * as false until a setter runs. Several getters below return a flavor-dependent constant instead
 * of the stored value.
 */
public class PreferencesBean
  {
  private EnumCapturaMaozinhaClickOuLong opCapturaMaozinhaClickOuLong;

  //--------------------------------------------------------------------------------
  //
  // Regras aplicadas nos Hologramas para melhor exibicao
  //
  //--------------------------------------------------------------------------------
  EnumComboRegrTipoMarcacao opComboRegrTipoMarcacao;
  EnumComboRegrTipoBarra opComboRegrTipoBarra;
  EnumComboRegrTipoCorBarra opComboRegrTipoCorBarra; // Tipo de cor da barra do Combo
  /**
   * Starts at 0 until set. Under the RCC NanoBox flavor, getOpComboRegrTipoCorBarra_RCC_SEM_USO
   * always reports fixed colour, so this value is the one that applies there.
   */
  private int iCorComboBarraCorFixa;        // Quando ComboRegrTipoCorBarra == CTE_COMBO_BARRA_COR_FIXA, usa essa cor

  private EnumMarcacaoPiscanteOrigemCorFundo opMarcacaoPiscanteOrigemCorFundo; // Se "Fixo" usa cor abaixo da propriedade, se por "Dinamico", pega a cor a cor do fundo do navegador
  /**
   * Under the RCC NanoBox flavor, getOpMarcacaoPiscanteOrigemCorFundo_RCC_SEM_USO always reports
   * the fixed origin, so this colour is the one used there.
   */
  private int iCorMarcacaoPiscanteCorFixa;    // Cor fixa da marcacao piscante

    //--------------------------------------------------------------------------------
  // Regras de Cores para Destacar KmRegressivo, Exibido no Controle ClockEx
  //--------------------------------------------------------------------------------
  private int iCorKmRegressivo_ProxRef_CorClara;
  private int iCorKmRegressivo_ProxRef_CorEscura;

  //--------------------------------------------------------------------------------
  // Regras de Cores para Destacar Adiantado, Atrasado, Zerado, Exibido no Controle ClockEx
  //
  // Pre definidas de acordo com a cor de fundo (para claro ou escuro)
  //--------------------------------------------------------------------------------
  private int iCorZerado_CorClara;
  /**
   * Each state (Zerado, Atrasado, Adiantado) keeps a light and a dark colour. The _ParaFundo_
   * getters return one of the pair and the _ParaTexto_ getters return the other, so both colours
   * of a pair need setting.
   */
  private int iCorZerado_CorEscura;

  private int iCorAtrasado_CorClara;
  private int iCorAtrasado_CorEscura;

  private int iCorAdiantado_CorClara;
  private int iCorAdiantado_CorEscura;

/**
 * The stored value can be masked: getOpClickRBFuncao returns CTE_BOTAUX_NADA under the Trux-only
 * flavor whatever was set here.
 */
private EnumClickRBFuncao opClickRBFuncao;
  private EnumFaixaDistPiscarInicio opFaixaDistPiscarInicio;  // Faixa de distancia em que comeca a piscar no ClockEx
  private int iCorFundoRefEstouAqui;
  private boolean bPiscaMarcacaoFixa;

  private int iTruxNs ;

  private EnumOrigemRelogio opOrigemRelogio; // Origem do Relogio ao lado do TNav

  private EnumBotAuxFuncao opClickSimplesTNav; //  Quando clica uma vez no TNav

  private EnumTipoMoveConferencia opTipoMoveConferencia; // Movimenta V/H setas ou Solta

  private EnumClickRBFuncao opClickBotaoMenuFuncao; // Menu Cabine Organized show... ou outra funcao

  private EnumMarkToolsPosition opMarkToolsPosition; // Esq Cima, Esq Baixo, Dir Cima, Dir Baixo
  private EnumMarkRBSize opMarkRBSize; // Tamanho dos botoes de marcacao
  
  private boolean bModoSimulador;
  private boolean bMostraBarraTNavGrafico;
  private boolean bMostraRefID;

  private boolean bMostrarBotaoHelp;
  private boolean bSequenciaTelaAutoOrganizadorAtivada; // Usar AutoSeq no Organizador

  private EnumOrgPassoTela opTelaPasso01;
  private EnumOrgPassoTela opTelaPasso02;
  private EnumOrgPassoTela opTelaPasso03;
  private EnumOrgPassoTela opTelaPasso04;
  private EnumOrgPassoTela opTelaPasso05;

  // --------------------------------------------------------------------------------------
  //
  // Organizador Tempo Atualizado, Menu Organizador Acessar Por Click ou LongClick
  //
  // --------------------------------------------------------------------------------------
  private EnumOrgMenuConfiguravel opFuncaoOrgTulipaClick; // Local que o Menu Configuravel vai mostrar
  private EnumOrgMenuConfiguravel opFuncaoOrgTulipaLong; // Local que o Menu Configuravel vai mostrar
  private EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaClick; // Local que o Menu Configuravel vai mostrar
  private EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelClick; // Local que o Menu Configuravel vai mostrar
  private EnumOrgMenuConfiguravel opFuncaoOrgDirCimaObsClick; // Local que o Menu Configuravel vai mostrar
  private EnumOrgMenuConfiguravel opFuncaoOrgDirCimaObsLong; // Local que o Menu Configuravel vai mostrar


  /**
   * Created with the bean and never replaced, since there are no setters. Callers change the key
   * settings by mutating the returned instance, and these getters never return null.
   */
  private TControleRemotoHidTeclaCfg RegHidCfg_BotMais = new TControleRemotoHidTeclaCfg();
  private TControleRemotoHidTeclaCfg RegHidCfg_BotMenos = new TControleRemotoHidTeclaCfg();
  private TControleRemotoHidTeclaCfg RegHidCfg_BotAux = new TControleRemotoHidTeclaCfg();
  private TControleRemotoHidTeclaCfg RegHidCfg_BotAux2 = new TControleRemotoHidTeclaCfg();
  private TControleRemotoHidTeclaCfg RegHidCfg_BotAux3 = new TControleRemotoHidTeclaCfg();

  private EnumBotAuxFuncao opClickSimplesHodom;

  /**
   * Under the Trux-only flavor this always returns CTE_BOTAUX_NADA, ignoring the stored value. The
   * setter still stores, so the saved choice shows up again whenever the flavor check is false.
   */
  public EnumBotAuxFuncao getOpClickSimplesTNav()
  {
      // Ocultado menu por so ter mesmo Trux!
      if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
       return EnumBotAuxFuncao.CTE_BOTAUX_NADA;

    return opClickSimplesTNav;
  }

  public void setOpClickSimplesTNav(EnumBotAuxFuncao opClickSimplesTNav)
  {
      this.opClickSimplesTNav = opClickSimplesTNav;
  }

  /**
   * Unlike the other masked getters, the Trux-only flavor forces CTE_BOTAUX_MENU_OUTRAS_FUNCOES
   * here rather than NADA, so this button still opens a menu.
   */
  public EnumClickRBFuncao getOpClickBotaoMenuFuncao() {

      // Ocultado menu por so ter mesmo Trux!
      if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
       return EnumClickRBFuncao.CTE_BOTAUX_MENU_OUTRAS_FUNCOES;

      return opClickBotaoMenuFuncao;
   }

  public void setOpClickBotaoMenuFuncao(EnumClickRBFuncao opClickBotaoMenuFuncao) {
    this.opClickBotaoMenuFuncao = opClickBotaoMenuFuncao;
  }

  /**
   * Under the Trux-only flavor this always returns CTE_BOTAUX_NADA. Otherwise it returns the
   * stored value, which may be null if never set.
   */
  public EnumClickRBFuncao getOpClickRBFuncao() {

      // Ocultado menu por so ter mesmo Trux!
      if( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() )
       return EnumClickRBFuncao.CTE_BOTAUX_NADA;

      return opClickRBFuncao;
    }

  public void setOpClickRBFuncao(EnumClickRBFuncao opClickRBFuncao) {
    this.opClickRBFuncao = opClickRBFuncao;
  }

  
  public EnumMarkToolsPosition getOpMarkToolsPosition() {
      return opMarkToolsPosition;
  }

  public void setOpMarkToolsPosition(EnumMarkToolsPosition opMarkToolsPosition) {
      this.opMarkToolsPosition = opMarkToolsPosition;
  }
  
  
  public EnumMarkRBSize getOpMarkRBSize() {
      return opMarkRBSize;
    }

  public void setOpMarkRBSize(EnumMarkRBSize opMarkRBSize) {
    this.opMarkRBSize = opMarkRBSize;
  }

  
  
  /**
   * Reads the same field that setbModoSimulador writes.
   */
  public boolean isbModoSimulador_Copiar_Em_Hodom_Control() {
    return bModoSimulador;
  }

  public void setbModoSimulador(boolean bModoSimulador) {
    this.bModoSimulador = bModoSimulador;
  }

  
  
   
  public int getiCorFundoRefEstouAqui() {
    return iCorFundoRefEstouAqui;
  }

  public void setiCorFundoRefEstouAqui(int iCorFundoRefEstouAqui) {
    this.iCorFundoRefEstouAqui = iCorFundoRefEstouAqui;
  }

  /**
   *
   * Mostrar, Omitir o Botao de Ajuda
   *
   */
  public boolean isbMostrarBotaoHelp() {
    return bMostrarBotaoHelp;
  }

  public void setbMostrarBotaoHelp(boolean bMostrarBotaoHelp) {
    this.bMostrarBotaoHelp = bMostrarBotaoHelp;
  }

  public int getiCorKmRegressivo_ProxRef_CorClara() {
    return iCorKmRegressivo_ProxRef_CorClara;
  }

  public void setiCorKmRegressivo_ProxRef_CorClara(int iCorKmRegressivo_ProxRef_CorClara) {
    this.iCorKmRegressivo_ProxRef_CorClara = iCorKmRegressivo_ProxRef_CorClara;
  }

  public int getiCorKmRegressivo_ProxRef_CorEscura() {
    return iCorKmRegressivo_ProxRef_CorEscura;
  }

  public void setiCorKmRegressivo_ProxRef_CorEscura(int iCorKmRegressivo_ProxRef_CorEscura) {
    this.iCorKmRegressivo_ProxRef_CorEscura = iCorKmRegressivo_ProxRef_CorEscura;
  }

  public void setbMostraBarraTNavGrafico(boolean bMostraBarraTNavGrafico) {
    this.bMostraBarraTNavGrafico = bMostraBarraTNavGrafico;
  }

  public boolean isbMostraRefID() {
    return bMostraRefID;
  }

  public void setbMostraRefID(boolean bMostraRefID) {
    this.bMostraRefID = bMostraRefID;
  }

  public EnumOrgMenuConfiguravel getOpFuncaoOrgTulipaClick() {
      return opFuncaoOrgTulipaClick;
    }

  public void setOpFuncaoOrgTulipaClick(EnumOrgMenuConfiguravel opFuncaoOrgTulipaClick) {
    this.opFuncaoOrgTulipaClick = opFuncaoOrgTulipaClick;
  }

  public EnumOrgMenuConfiguravel getOpFuncaoOrgTulipaLong() {
    return opFuncaoOrgTulipaLong;
  }

  public void setOpFuncaoOrgTulipaLong(EnumOrgMenuConfiguravel opFuncaoOrgTulipaLong) {
    this.opFuncaoOrgTulipaLong = opFuncaoOrgTulipaLong;
  }

  public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqCimaCurecaClick() {
      return opFuncaoOrgEsqCimaCurecaClick;
    }

  public void setOpFuncaoOrgEsqCimaCurecaClick(EnumOrgMenuConfiguravel opFuncaoOrgEsqCimaCurecaClick) {
    this.opFuncaoOrgEsqCimaCurecaClick = opFuncaoOrgEsqCimaCurecaClick;
  }

    public EnumOrgMenuConfiguravel getOpFuncaoOrgEsqBaixoVelClick() {
    return opFuncaoOrgEsqBaixoVelClick;
  }

  public void setOpFuncaoOrgEsqBaixoVelClick(EnumOrgMenuConfiguravel opFuncaoOrgEsqBaixoVelClick) {
    this.opFuncaoOrgEsqBaixoVelClick = opFuncaoOrgEsqBaixoVelClick;
  }

    public EnumOrgMenuConfiguravel getOpFuncaoOrgDirCimaObsClick() {
    return opFuncaoOrgDirCimaObsClick;
  }

  public void setOpFuncaoOrgDirCimaObsClick(EnumOrgMenuConfiguravel opFuncaoOrgDirCimaObsClick) {
    this.opFuncaoOrgDirCimaObsClick = opFuncaoOrgDirCimaObsClick;
  }

      public EnumOrgMenuConfiguravel getOpFuncaoOrgDirCimaObsLong() {
          return opFuncaoOrgDirCimaObsLong;
        }

  public void setOpFuncaoOrgDirCimaObsLong(EnumOrgMenuConfiguravel opFuncaoOrgDirCimaObsLong) {
    this.opFuncaoOrgDirCimaObsLong = opFuncaoOrgDirCimaObsLong;
  }

  public EnumCapturaMaozinhaClickOuLong getOpCapturaMaozinhaClickOuLong() {
      return opCapturaMaozinhaClickOuLong;
    }

  public void setOpCapturaMaozinhaClickOuLong(EnumCapturaMaozinhaClickOuLong opCapturaMaozinhaClickOuLong) {
    this.opCapturaMaozinhaClickOuLong = opCapturaMaozinhaClickOuLong;
  }

  
  public boolean isbSequenciaTelaAutoOrganizadorAtivada() {
      return bSequenciaTelaAutoOrganizadorAtivada;
    }

  public void setbSequenciaTelaAutoOrganizadorAtivada(boolean bSequenciaTelaAutoOrganizadorAtivada) {
    this.bSequenciaTelaAutoOrganizadorAtivada = bSequenciaTelaAutoOrganizadorAtivada;
  }

  public EnumOrgPassoTela getOpTelaPasso01() {
        return opTelaPasso01;
      }

  public void setOpTelaPasso01(EnumOrgPassoTela opTelaPasso01) {
    this.opTelaPasso01 = opTelaPasso01;
  }

  public EnumOrgPassoTela getOpTelaPasso02() {
      return opTelaPasso02;
    }

  public void setOpTelaPasso02(EnumOrgPassoTela opTelaPasso02) {
    this.opTelaPasso02 = opTelaPasso02;
  }

    public EnumOrgPassoTela getOpTelaPasso03() {
        return opTelaPasso03;
      }

  public void setOpTelaPasso03(EnumOrgPassoTela opTelaPasso03) {
    this.opTelaPasso03 = opTelaPasso03;
  }

    public EnumOrgPassoTela getOpTelaPasso04() {
        return opTelaPasso04;
      }

  public void setOpTelaPasso04(EnumOrgPassoTela opTelaPasso04) {
    this.opTelaPasso04 = opTelaPasso04;
  }

    public EnumOrgPassoTela getOpTelaPasso05() {
        return opTelaPasso05;
      }

  public void setOpTelaPasso05(EnumOrgPassoTela opTelaPasso05) {
    this.opTelaPasso05 = opTelaPasso05;
  }

public void setOpOrigemRelogio(EnumOrigemRelogio opOrigemRelogio) {
    this.opOrigemRelogio = opOrigemRelogio;
  }

  public EnumTipoMoveConferencia getOpTipoMoveConferencia()
  {
      return opTipoMoveConferencia;
  }

  public void setOpTipoMoveConferencia(EnumTipoMoveConferencia opTipoMoveConferencia)
  {
      this.opTipoMoveConferencia = opTipoMoveConferencia;
  }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotMais() {
           return RegHidCfg_BotMais;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotMenos() {
           return RegHidCfg_BotMenos;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotAux() {
           return RegHidCfg_BotAux;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotAux2() {
           return RegHidCfg_BotAux2;
   }

   public TControleRemotoHidTeclaCfg getRegHidCfg_BotAux3() {
           return RegHidCfg_BotAux3;
   }

   public int getiTruxNs() {
           return iTruxNs;
   }

       /**
      *
      * Devolve cor correta
      *
      */
    public int getiCorZerado_ParaFundo_Selecionada()
    {
     // Only CTE_COR_FUNDO_NAVEG_BRANCO selects the light colour. Every other background value
     // falls to the dark one. equals is called on the getOpCorFundoNavegador() result, so a null
     // there throws NullPointerException.
     if( getOpCorFundoNavegador() .equals( EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO ) )
       return iCorZerado_CorClara;
     else
        return iCorZerado_CorEscura;
    }


    /**
     *
     * Devolve Cor Correta
     *
     */
    public int getiCorAtrasado_ParaFundo_Selecionada()
    {
        // Same rule as the Zerado background colour: white background gives CorClara, any other
        // gives CorEscura.
        if( getOpCorFundoNavegador() .equals( EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO ) )
          return iCorAtrasado_CorClara;
        else
           return iCorAtrasado_CorEscura;
    }

    /**
     *
     * Devolve Cor Correta
     *
     */
    public int getiCorAdiantado_ParaFundo_Selecionada()
    {
        // Same rule as the Zerado background colour: white background gives CorClara, any other
        // gives CorEscura.
        if( getOpCorFundoNavegador() .equals( EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO ) )
          return iCorAdiantado_CorClara;
        else
           return iCorAdiantado_CorEscura;
    }

    /**
     *
     * Devolve Cor Correta para o TEXTO
     *
     */
    public int getiCorZerado_ParaTexto_Selecionada()
    {
      // Text takes the opposite colour of the pair to keep contrast. With a white background,
      // getiCorZerado_ParaFundo_Selecionada returns CorClara while this returns CorEscura, and the
      // reverse for any other background.
      if( getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO) )
       return iCorZerado_CorEscura;
     else
         return iCorZerado_CorClara;
    }


    /**
     *
     * Devolve Cor Correta para o TEXTO
     *
     */
    public int getiCorAtrasado_ParaTexto_Selecionada()
    {
        // Opposite of getiCorAtrasado_ParaFundo_Selecionada: a white background gives CorEscura,
        // any other gives CorClara.
        if( getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO) )
         return iCorAtrasado_CorEscura;
       else
           return iCorAtrasado_CorClara;
    }

    /**
     *
     * Devolve Cor Correta para o TEXTO
     *
     */
    public int getiCorAdiantado_ParaTexto_Selecionada()
    {
        // Opposite of getiCorAdiantado_ParaFundo_Selecionada: a white background gives CorEscura,
        // any other gives CorClara.
        if( getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO) )
         return iCorAdiantado_CorEscura;
       else
           return iCorAdiantado_CorClara;
    }

    public int getiCorZerado_CorClara()
    {
        return iCorZerado_CorClara;
    }

    public void setiTruxNs(int iTruxNs) {
        this.iTruxNs = iTruxNs;
    }

    public void setiCorZerado_CorClara(int iCor)
    {
        iCorZerado_CorClara = iCor;
    }

    public int getiCorAtrasado_CorClara()
    {
        return iCorAtrasado_CorClara;
    }

    public void setiCorAtrasado_CorClara(int iCor)
    {
        iCorAtrasado_CorClara = iCor;
    }

    public int getiCorAdiantado_CorClara()
    {
        return iCorAdiantado_CorClara;
    }

    public void setiCorAdiantado_CorClara(int iCor)
    {
        iCorAdiantado_CorClara = iCor;
    }


    public int getiCorZerado_CorEscura()
     {
         return iCorZerado_CorEscura;
     }

     public void setiCorZerado_CorEscura(int iCor)
     {
         iCorZerado_CorEscura = iCor;
     }

     public int getiCorAtrasado_CorEscura()
     {
         return iCorAtrasado_CorEscura;
     }

     public void setiCorAtrasado_CorEscura(int iCor)
     {
         iCorAtrasado_CorEscura = iCor;
     }

     public int getiCorAdiantado_CorEscura()
     {
         return iCorAdiantado_CorEscura;
     }

     public void setiCorAdiantado_CorEscura(int iCor)
     {
         iCorAdiantado_CorEscura = iCor;
     }




    public int getiCorMarcacaoPiscanteCorFixa()
    {
        return iCorMarcacaoPiscanteCorFixa;
    }

    public void setiCorMarcacaoPiscanteCorFixa(int iCor)
    {
        iCorMarcacaoPiscanteCorFixa = iCor;
    }

    /**
     * Under the RCC NanoBox flavor this always reports the fixed colour origin, so only
     * iCorMarcacaoPiscanteCorFixa matters there. Otherwise it returns the stored value, possibly
     * null.
     */
    public EnumMarcacaoPiscanteOrigemCorFundo getOpMarcacaoPiscanteOrigemCorFundo_RCC_SEM_USO() {

        // No RCC sempre usa cor fixa
        if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
          return EnumMarcacaoPiscanteOrigemCorFundo.CTE_COMBO_BARRA_COR_FIXA;
          else
           return opMarcacaoPiscanteOrigemCorFundo;

    }

    public void setOpMarcacaoPiscanteOrigemCorFundo(EnumMarcacaoPiscanteOrigemCorFundo opMarcacaoPiscanteOrigemCorFundo) {
      this.opMarcacaoPiscanteOrigemCorFundo = opMarcacaoPiscanteOrigemCorFundo;
    }

    public EnumBotAuxFuncao getOpClickSimplesHodom()
    {
        return opClickSimplesHodom;
    }

    public void setOpClickSimplesHodom(EnumBotAuxFuncao opClickSimplesHodom)
    {
        this.opClickSimplesHodom = opClickSimplesHodom;
    }

    public EnumFaixaDistPiscarInicio getOpFaixaDistPiscarInicio()
    {
        return opFaixaDistPiscarInicio;
    }

    public void setOpFaixaDistPiscarInicio(EnumFaixaDistPiscarInicio opFaixaDistPiscarInicio)
    {
        this.opFaixaDistPiscarInicio = opFaixaDistPiscarInicio;
    }

    
    public EnumComboRegrTipoBarra getOpComboRegrTipoBarra()
    {
        return opComboRegrTipoBarra;
    }

    public void setOpComboRegrTipoBarra(EnumComboRegrTipoBarra opComboRegrTipoBarra)
    {
        this.opComboRegrTipoBarra = opComboRegrTipoBarra;
    }

    public EnumComboRegrTipoMarcacao getOpComboRegrTipoMarcacao()
    {
        return opComboRegrTipoMarcacao;
    }

    public void setOpComboRegrTipoMarcacao(EnumComboRegrTipoMarcacao opComboRegrTipoMarcacao)
    {
        this.opComboRegrTipoMarcacao = opComboRegrTipoMarcacao;
    }

    /**
     * Under the RCC NanoBox flavor this always reports fixed bar colour, so iCorComboBarraCorFixa
     * is the colour used there. Otherwise it returns the stored value, possibly null.
     */
    public EnumComboRegrTipoCorBarra getOpComboRegrTipoCorBarra_RCC_SEM_USO()
    {

      if( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox() )
         return EnumComboRegrTipoCorBarra.CTE_COMBO_BARRA_COR_FIXA;
      else
          return opComboRegrTipoCorBarra;
    }

    public void setOpComboRegrTipoCorBarra(EnumComboRegrTipoCorBarra opComboRegrTipoCorBarra)
    {
        this.opComboRegrTipoCorBarra = opComboRegrTipoCorBarra;
    }

    /**
     *
     * Qual cor de fundo de barra para as Regras do Combo enquanto for Cor Fixa
     *
     */
    public int getiCorComboBarraCorFixa() {
        return iCorComboBarraCorFixa;
    }

    public void setiCorComboBarraCorFixa(int iCorComboBarraCorFixa) {
        this.iCorComboBarraCorFixa = iCorComboBarraCorFixa;
    }

    /**
     *
     * Se a marcacao piscante deve ficar fixa na tela
     *
     */
    public boolean isbPiscaMarcacaoFixa() {
        return bPiscaMarcacaoFixa;
    }

    public void setbPiscaMarcacaoFixa(boolean bPiscaMarcacaoFixa) {
        this.bPiscaMarcacaoFixa = bPiscaMarcacaoFixa;
    }

 }
