/*
 * Holds the mutable navigation state for one run. This includes the GPS calendar, the current and
 * next trecho records, the TNav delay (raw and with hysteresis), the apparent-km records, the
 * remaining times and distances to upcoming events, and the current indices. Most members are
 * plain accessors. A few compute values: the measured average speed from hodometer and clock
 * offsets, the countdown and KNav display strings, the split of a signed TNav into magnitude plus
 * a late flag, and a reference index that accounts for transitions. ZeraVelMediaMedida must run
 * before CalculaVelMediaMedida so the speed covers only the interval since that reset.
 */
package br.com.talverel.appTotemBase.calculos;

import br.com.talverel.VwTotLib.TRegNavEstado;
import br.com.talverel.appTotemBase.TelaUtil.TRegKmCompPulou;
import br.com.talverel.appTotemBase.TelaUtil.TRegKmCompRefresh;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.TRegTime;
import br.com.talverel.liberoad.UnitRegTrc;
import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.roadBook.Control.TRegRBIndice;

import java.util.Calendar;

/**
 * Classe para dados de controle
 */

public class TRegDados {
        public int	iSvNumKmPercorrido = -1; // Numero de indices avacadados a cada troca de indice
        public int	iIndTrcUltimoTrechoNeutralizadoAvisado	= -1 ;
        public int	iSvIndTrcUltimoAvisoMediaAntecipado		= -1 ;	// No primeiro painel armazena o trecho atual para avisos fi
        public int	iSvIndRefMarcacaoPiscanteCarregada = -1;

        public TRegNavEstado  RegNavEstadoCorTNav = new TRegNavEstado("Cor");

        // Vel media medida
        // OBS: mais dados est√£o na TRegDadosOrg
        private int iVelMediaMedida = -1;
        /**
         * Clock value in hundredths and truncated hodometer captured by ZeraVelMediaMedida.
         * CalculaVelMediaMedida subtracts them from the current readings, so both start at 0 until
         * the first reset.
         */
        private int iVelMediaOffSet_HoraCent = 0;
        private int iVelMediaOffSet_HodomAcumulado = 0;


        // Dados GPS

        private final Calendar calDataHoraNanoBoxGPS_Local = Calendar.getInstance();

        /**
         * Returns the field's own Calendar instance, so a caller that changes it changes the state
         * held here.
         */
        public Calendar getCalDataHoraNanoBoxGPS_Localx() {
            return calDataHoraNanoBoxGPS_Local;
        }

        // Se retornou true a hora oficial (nanobox) ainda nem foi acertado
        public boolean isHrGpsNaoEstavel()
        {
            return (calDataHoraNanoBoxGPS_Local.getTimeInMillis() > 864000000L);
        }

        // -----------  Dados relacionados ao tempo
        private TRegTime RegTime = new TRegTime();

        // ---- Dados da TRC, ultimo e proximo trecho
        private UnitRegTrc  RegTrcAtual = new UnitRegTrc();
        private UnitRegTrc  RegTrcProx = new UnitRegTrc();

        // -----  TNav ( a soma ou subtracao de Hora Inicio - Hora Real do GPS )
        // - calculos em SECO ou com historese TNAV SECO pode sempre ter sinal negativo controlar lado adiantado ou atrasado
        // usado para exibir TNav realtime
        private TRegTNav RegTNav_SECO = new TRegTNav();
        private TRegTNav RegTNav_HISTERESE = new TRegTNav();

        // -----------  Dados relacionados a navegacao pelo roteiro
        private final TRegEventos RegEventos = new TRegEventos();

        // -- Km veiculo atual em relacao ao T ideal
        private TRegTrcKm RegTrcKmAparente = new TRegTrcKm();

        private TRegTrcKm RegTrcKmAparenteLevantamento = new TRegTrcKm();

        private double dKNav_Seco = 0;
        /**
         * Rounded and clamped by getStrKNav for display; the SECO value is not used there.
         */
        private double dKNav_Histerese = 0;
        private int iKmOriginalVeiculoAparente = 0; // em [metros]
        private double dKmComparadoAcumulado = 0; // kilometros comparados ao Orig do lev, nusado apra fazer o refresh durante a navegacao

        // -- Ultima alteracaoconhecida de faixas de tempo e distancia
        // para as referencias onde o KNav ref esta micado
        public EnumFaixaDist opFaixaDistRefAtual = EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
        public int iIndRefProcessandoVoz = -1;
        public EnumFaixaTempo opFaixaTempoRefAtual = EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA;

        public TRegKmCompPulou RegPulouKmIdeal = new TRegKmCompPulou();
        public TRegKmCompPulou RegPulouKmVeiculo = new TRegKmCompPulou();

        /**
         * Its transition flag decides whether getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO reports
         * the transition index or the navigation object index from RegRBIndice_NAVEGACAOx.
         */
        private TRegRefTransicao RegRefTransicao = new TRegRefTransicao();
        private TRegDadosOrg RegDadosOrg = new TRegDadosOrg();
        private TRegRBIndice RegRBIndice_NAVEGACAOx = new TRegRBIndice("NAVEG");

        // -- Km veiculo atual em relacao a TNAV IDEAL
        public TRegKmCompRefresh RegRefreshKmVeiculo = new TRegKmCompRefresh();
        public TRegKmCompRefresh RegRefreshKmIdeal = new TRegKmCompRefresh();

        // km do veiculo no instante atual para comparacao com o da tabela ideal
        private TRegTrcKm RegTrcKmAparenteNavegComparada = new TRegTrcKm();

        // ***************
        private double dHodomAcumulado = 0 ; // recebe a somatoria da distancia percorrida a cada evento do GPS
        private int iVelInst = 0;

        // -----
        // Dados configuracao
        // Refresh Vbn
        private int iHodomAcuLevantamento = 0;

        private int iDeltaKmConf_x_KmReal = 0 ; // delta do Km configurado em relacao do KmReal TRC0

        // ------ Dados auxiliares de calculo
        private int  iAux        ;

        // ----- Calculos dos proximos eventoes
        // Tempos que ser referem a TNAV estao em CENTESIMOS
        private int iTmpRegrFinalTrcCent = 0;
        /**
         * Hundredths of a second, like iTmpRegrFinalTrcCent; the value 8640000 makes the string
         * getters show "x-x" instead of a time.
         */
        private int iTmpRegrProxRef = 0 ;
        private int iKmRegrFinalTRC = 0;
        private int iKmRegrProxObj = 0;
        private int iKmRegrProxRef = 0;
        private int iKmRegrProxPC = 0;
        private int iKmRegrProximoRadar = 0;
        /**
         * Kept apart from RegRBIndice_NAVEGACAOx; setting it does not change the object index that
         * getiIndiceObjAtual reads.
         */
        private int iIndiceRefAtual = 0;
        private int iIndicePCAtual = 0;
        private int iIndiceProximoInicioRadar = 0;

    public TRegDados()
    {
        iSvIndRefMarcacaoPiscanteCarregada = -1;
    }

    /*------------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------------*/

    public boolean isEmTransicao()
    {
        return RegRefTransicao.isEmTransicao();
    }

    /*------------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------------*/

    // Em transicao retorna o indice da referencia em transicao, senao o indice do objeto atual
    public int getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO() {

        // During a transition the transition record's index wins, so callers keep pointing at the
        // reference being left rather than the newly advanced object.
        if (RegRefTransicao.isEmTransicao())
            return RegRefTransicao.getiIndRefEmTransicao();
        else
            return RegRBIndice_NAVEGACAOx.getiIndiceObjAtual();
    }

    /*------------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------------*/

    public void LimpaTodosEventos()
    {
        // Clears the shared event record, the two second-tick flags of RegTime and the organiser
        // data, so a new cycle starts with no pending events.
        RegEventos.LimpaTodos();
        RegTime.setbDeuSec(false);
        RegTime.setbDeuSecDroidInterno(false);
        RegDadosOrg.LimpaTodosEventos();
    }

    /*------------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------------*/

    // Copia os valores para o registro existente, sem trocar a referencia
    public void setRegTrcKmAparente_CopiaDados_From(TRegTrcKm regTrc) {
        // Copies only the km and trecho index into the existing record, so anyone holding the
        // reference from getRegTrcKmAparente sees the new values without re-fetching.
        this.RegTrcKmAparente.setiKmAparente(regTrc.getiKmAparente());
        this.RegTrcKmAparente.setiIndTrcAparente(regTrc.getiIndTrcAparente());
    }



    public TRegTrcKm	getRegTrcKmAparenteNavegComparada() { return RegTrcKmAparenteNavegComparada; }
    /**
     * Unlike the copy method above, this replaces the reference; objects handed out earlier by the
     * getter are no longer the stored one.
     */
    public void			setRegTrcKmAparenteNavegComparada(TRegTrcKm RegTrcKmAparenteNavegComparada) {	this.RegTrcKmAparenteNavegComparada = RegTrcKmAparenteNavegComparada; }

    public String getStrTmpRegrProxRef()
    {
        String s = "";

        // The value 8640000 is treated as no value and becomes "x-x".
        if (getiTmpRegrProxRef() != 8640000)
        {
            // Below one hour (60*60*100 = 360000 hundredths) the text is rounded minutes and
            // seconds; from one hour up it is hours and minutes. For example, 125000 gives the
            // minutes-seconds form, and 400000 gives the hours-minutes form.
            if (getiTmpRegrProxRef()	< (60*60*100))
                s = FormatacoesUtils.strHMSC(getiTmpRegrProxRef(), EnumHMSC.opMS_Arred);
            else
                s = FormatacoesUtils.strHMSC(getiTmpRegrProxRef(), EnumHMSC.opHhMM);
        }
        else
            s = "x-x";

        return s;
    }

    public  String getStrTmpRegrFinalTrc()
    {
        String s = "";

        // Same rule as getStrTmpRegrProxRef, applied to the time left to the end of the trecho.
        if (getiTmpRegrFinalTrcCent() != 8640000)
        {
            if (getiTmpRegrFinalTrcCent() < (60*60*100))
                s = FormatacoesUtils.strHMSC(getiTmpRegrFinalTrcCent(), EnumHMSC.opMS_Arred);
            else
                s =  FormatacoesUtils.strHMSC(getiTmpRegrFinalTrcCent(), EnumHMSC.opHhMM);
        }
        else
            s = "x-x";

        return s;
    }

    // Retorna o valor defasagem com histerese
    public String getStrKNav()
    {
        // Retorna o km no valor string com sinal de + para referencias futuras
        iAux = (int) Math.round(dKNav_Histerese);
        // Values beyond ±99 after rounding are shown as "+mx" or "-mx" so the text stays short.
        // For example, 99.4 rounds to 99 and prints "+99", while 99.5 rounds to 100 and prints
        // "+mx".
        if (iAux > 99)
            return "+mx";

        if (iAux < -99)
            return "-mx";

        // Only positives get an explicit "+"; negatives carry their own sign and zero prints as
        // "0". For example, 2.6 gives "+3", -0.4 rounds to 0 and gives "0", and -3.7 gives "-4".
        if (iAux > 0)
            return "+" + iAux + "";
        else
            return iAux + "";
    }

    public void ZeraVelMediaMedida()
    {
        // Starts a new measurement window from the current clock and hodometer; the speed reads 0
        // rather than -1 until the next calculation.
        iVelMediaMedida = 0;
        iVelMediaOffSet_HoraCent = RegTime.getiHoraRelogioCent();
        iVelMediaOffSet_HodomAcumulado = getiHodomAcumulado_Truncado();
    }

    public void CalculaVelMediaMedida()
    {
        int hodom;
        int tempo;

        // Hodometer is in metres and time in hundredths. For example, 1000 m over 36000 hundredths
        // (6 minutes) gives 1000*360/36000 = 10 km/h.
        hodom = getiHodomAcumulado_Truncado() - iVelMediaOffSet_HodomAcumulado;
        tempo = RegTime.getiHoraRelogioCent() - iVelMediaOffSet_HoraCent;

        // If the hodometer went backwards since the reset, or no time has passed, the speed
        // becomes -1 and no division takes place.
        if ( (hodom >= 0) && (tempo > 0))
        {
            try
            {
                // Hodômetro em metros e tempo em centesimos: fator 360 para km/h
                iVelMediaMedida = Math.round( hodom * 360.0F / tempo );
            }
            catch(Exception e)
            {
                iVelMediaMedida = -1;
            }
        }
        else
        {
            iVelMediaMedida = -1;
        }
    }

    public String getStrVelMediaMedida()
    {
        return FormataNavTotem.getStrVelMediaMedida(iVelMediaMedida);
    }

    public boolean isVelMediaMedidaValida()
    {
        return FormataNavTotem.isVelMediaMedidaValida(iVelMediaMedida);
    }

    // get Hodometro truncado
    public int getiHodomAcumulado_Truncado() {
        // Integer form of the accumulated hodometer, used for the average-speed offsets and
        // differences.
        return TCalculoUtils.TruncaHodometro(dHodomAcumulado); }

    /*------------------------------------------------------------------------------*/
    /*------------------------------------------------------------------------------*/

    // -------------------------------------------------------------------
    // Getters e Setters certos
    // -------------------------------------------------------------------

    public double getdKNav_Seco() { return dKNav_Seco; }

    public void setdKNav_Seco(double dKNav_Seco) { this.dKNav_Seco = dKNav_Seco; }

    public double getdKNav_Histerese() { return dKNav_Histerese; }

    public void setdKNav_Histerese(double dKNav_Histerese) { this.dKNav_Histerese = dKNav_Histerese; }

    public int  getiKmOriginalVeiculoAparente()								{  return iKmOriginalVeiculoAparente;	}
    public void setiKmOriginalVeiculoAparente(int iKmOriginalVeiculoAparente){  this.iKmOriginalVeiculoAparente = iKmOriginalVeiculoAparente;	}

    public double getdKmComparadoAcumulado()								{  return dKmComparadoAcumulado;	}
    public void setdKmComparadoAcumulado(double dKmComparadoAcumulado)		{  this.dKmComparadoAcumulado = dKmComparadoAcumulado;	}

    public TRegTrcKm getRegTrcKmAparenteLevantamento()
    {	return RegTrcKmAparenteLevantamento;}
    public void setRegTrcKmAparenteLevantamento(TRegTrcKm regTrcKmAparenteLevantamento)
    {	this.RegTrcKmAparenteLevantamento = regTrcKmAparenteLevantamento; }

    public int getiKmRegrProximoRadar() { return iKmRegrProximoRadar; }
    public void setiKmRegrProximoRadar(int iKmRegrProximoRadar) { this.iKmRegrProximoRadar = iKmRegrProximoRadar; }

    public int getiTmpRegrFinalTrcCent()
    {	return iTmpRegrFinalTrcCent; }

    public void setiTmpRegrFinalTrcCent(int iTmpRegrFinalTrc)
    {
        this.iTmpRegrFinalTrcCent = iTmpRegrFinalTrc;
    }

    public UnitRegTrc	getRegTrcAtual()
    {
        return RegTrcAtual;
    }

    public int getiIndiceProximoInicioRadar_PodeSerMenosHum() { return iIndiceProximoInicioRadar; }
    public void setiIndiceProximoInicioRadar(int iIndiceProximoInicioRadar) { this.iIndiceProximoInicioRadar = iIndiceProximoInicioRadar; }

    /**
     * Replaces the held record; references obtained earlier from getRegTrcAtual keep pointing at
     * the old object.
     */
    public void setRegTrcAtual(UnitRegTrc regTrcAtual)
    {
        RegTrcAtual = regTrcAtual;
    }

    public UnitRegTrc getRegTrcProx() { return RegTrcProx; }
    public void setRegTrcProx(UnitRegTrc regTrcProx) { RegTrcProx = regTrcProx; }

    public double getdHodomAcumulado() { return dHodomAcumulado; }
    public void setdHodomAcumulado(double dHodomAcumulado) { this.dHodomAcumulado = dHodomAcumulado; }

    public int getiVelInst() { return iVelInst; }
    public void setiVelInst(int iVelInst) { this.iVelInst = iVelInst; }

    public TRegTrcKm getRegTrcKmAparente() { return RegTrcKmAparente; }

    public TRegRBIndice getRegRBIndice_NAVEGACAOx() { return RegRBIndice_NAVEGACAOx; }

    public TRegEventos getRegEventos() { return RegEventos; }
    public TRegTime getRegTime() { return RegTime; }

    public int getHoraLargada()
    {
        // Read from the preferences on each call, not cached here, so a changed start time is seen
        // immediately.
        return Model.getPreferences().getlHoraLargadaCent();
    }

    public void set_TNav_E_bAtrasado_SECO_From_TNavComSinal(int iTNavComSinal)
    {
        // Splits a signed TNav into magnitude and flag: negative means early, zero or positive
        // means late. For example, -150 stores 150 with the late flag false, and 0 stores 0 as
        // late. TRegTNav.getiTNavComSinalCent reverses this split.
        if (iTNavComSinal < 0)
        {
            // Adiantado
            RegTNav_SECO.setiTNavSemSinalCent(iTNavComSinal * -1);
            RegTNav_SECO.setbTNavAtrasado(false);
        }
        else
        {
            // Atrasado
            RegTNav_SECO.setiTNavSemSinalCent(iTNavComSinal);
            RegTNav_SECO.setbTNavAtrasado(true);
        }
    }

    public TRegTNav getRegTNav_SECO() { return RegTNav_SECO; }
    public void setRegTNav_SECO(TRegTNav regTNav_SECO) { RegTNav_SECO = regTNav_SECO; }

    public TRegTNav getRegTNav_HISTERESE() {	return RegTNav_HISTERESE; }
    public void		 setRegTNav_HISTERESE(TRegTNav regTNav_HISTERESE)	{ RegTNav_HISTERESE = regTNav_HISTERESE; }


    public TRegRefTransicao getRegRefTransicao() { return RegRefTransicao; }

    public void setRegRefTransicao(TRegRefTransicao regRefTransicao) { RegRefTransicao = regRefTransicao; }

    public int getiTmpRegrProxRef() { return iTmpRegrProxRef; }

    public void setiTmpRegrProxRef(int iTmpRegrProxRef)
    {
        this.iTmpRegrProxRef = iTmpRegrProxRef;
    }

    public int getiRefDaVez_KmAparentex() { return iRefDaVez_KmAparente; }
    public void setiRefDaVez_KmAparente(int iRefDaVez_KmAparente) {this.iRefDaVez_KmAparente = iRefDaVez_KmAparente;	}

    private int iRefDaVez_KmAparente = 0 ;

    public TRegDadosOrg getRegDadosOrg() { return RegDadosOrg; }

    public void setRegDadosOrg(TRegDadosOrg RegDadosOrg) { this.RegDadosOrg = RegDadosOrg; }

    public int getiKmRegrProxObj() { return iKmRegrProxObj; }

    public void setiKmRegrProxObj(int iKmRegrProxObj) { this.iKmRegrProxObj = iKmRegrProxObj; }

    public int getiKmRegrFinalTRC() { return iKmRegrFinalTRC; }

    public void 	setiKmRegrFinalTRCx(int iKmRegrFinalTRCx) { this.iKmRegrFinalTRC = iKmRegrFinalTRCx; }

    public int getiKmRegrProxRef() { return iKmRegrProxRef; }

    public void setiKmRegrProxRef(int iKmRegrProxRef) {	this.iKmRegrProxRef = iKmRegrProxRef; }

    public int getiKmRegrProxPC() { return iKmRegrProxPC; }

    public void setiKmRegrProxPCx(int iKmRegrProxPC)
    {
        this.iKmRegrProxPC = iKmRegrProxPC;
    }

    public int getiIndiceRefAtual() { return iIndiceRefAtual;	}
    /**
     * Delegates to the navigation index record and ignores iIndiceRefAtual and the transition
     * state.
     */
    public int getiIndiceObjAtual() {
        return RegRBIndice_NAVEGACAOx.getiIndiceObjAtual();
    }

    public void		setiIndiceRefAtual(int iIndiceRefAtual) {
        // Only the local field changes; RegRBIndice_NAVEGACAOx keeps its own object index.
        this.iIndiceRefAtual = iIndiceRefAtual;	 // Ver o encapculamento de indiceObj
    }

    public int getiIndicePCAtual() { return iIndicePCAtual; }

    public void setiIndicePCAtualx(int iIndicePCAtualx)
    {
        this.iIndicePCAtual = iIndicePCAtualx;
    }

    public int getiHodomAcuLevantamento() {
        return iHodomAcuLevantamento;
    }

    public void setiHodomAcuLevantamento(int iHodomAcuLevantamento) {
        this.iHodomAcuLevantamento = iHodomAcuLevantamento;
    }

    public int getiDeltaKmConf_x_KmReal() {
        return iDeltaKmConf_x_KmReal;
    }

    public void setiDeltaKmConf_x_KmReal(int iDeltaKmConf_x_KmReal) {
        this.iDeltaKmConf_x_KmReal = iDeltaKmConf_x_KmReal;
    }

    /**
     * -1 before the first valid calculation or after an invalid interval; 0 right after
     * ZeraVelMediaMedida.
     */
    public int getiVelMediaMedida() {
        return iVelMediaMedida;
    }
  
}
