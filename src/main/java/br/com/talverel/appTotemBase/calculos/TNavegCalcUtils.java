/*
 * Turns clock and odometer readings into the navigation state of one TRegDados record: clock and
 * crono, the ideal km of the comparado, the current roadbook object and trecho, apparent km,
 * navigation time (TNav), distances and times still to go, reference transitions, voice bands and
 * the KmNav display value. Each of the four public RecalculaTudo_* entry points runs the same
 * three steps in a fixed order. First the clock is written into RegTime. Next the ideal km is
 * computed from that crono. Last, RecalculaTudo_GENERICO reads both. Intermediate values go
 * through instance scratch fields (iAuxTmp, the *_Temp records, the band lists), so the work is
 * serialised on the instance monitor. ProcuraFaixaPorDist/Tempo depend on the band list built by
 * the matching AtualizaLista* call.
 */
package br.com.talverel.appTotemBase.calculos;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.TelaUtil.TRegKmCompPulou;
import br.com.talverel.appTotemBase.TelaUtil.TRegKmCompRefresh;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.CalClock;
import br.com.talverel.appTotemBase.util.EnumOrigemDebugRecalcClock;
import br.com.talverel.appTotemBase.util.TRegTime;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.cteIniFile.EnumVozKmRegrTipo;
import br.com.talverel.hodom.TRegBlackBoxDadosClock;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegTrc;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;
import br.com.talverel.packUtilsTotem.EvoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One instance keeps scratch records, hysteresis gates and voice band lists from call to call, so
 * each caller needs the instance it used before. Two instances would track bands and hysteresis
 * separately.
 */
public class TNavegCalcUtils {

    // ---------------------------------------------------------------------------
    // Modo TNAV
    private final static int         CTE_HISTERESE_TNAV_MENOS_5_KM_HR         = 50;
    /**
     * Hysteresis delay in milliseconds for the TNav display when the instantaneous speed is above
     * 5 km/h; the constant above is used at 5 km/h or below.
     */
    private final static int         CTE_HISTERESE_TNAV_MAIS_5_KM_HR          = 100;
    private final static int         CTE_HISTERESE_TNAV_MENOS_5_KM_HR_EM_DEBUG = 5 ;
    private final static int         CTE_HISTERESE_TNAV_MAIS_5_KM_HR_EM_DEBUG  = 5  ;

    // ---------------------------------------------------------------------------
    // Temporarios
    private int          iCoxadaNoTNav    ;

    // Instante atual em milisegundos, usado nas histereses
    private long        lCalendarNow      ;

    // ---------------------------------------------------------------------------
    // Controle de voz
    private List<TRegFaixaDist>  listFaixaDist         = new ArrayList<>();
    /**
     * Enabled time bands for the current reference, built by AtualizaListaFaixaTempoFromMudouRef
     * and scanned by ProcuraFaixaPorTempo; the distance list above works the same way for distance
     * mode.
     */
    private List<TRegFaixaTempo> listFaixaTempox       = new ArrayList<>();

    /**
     * Receives the trecho index and apparent km from Recalcula_KmComparadoIdeal_DevolveAcumulado;
     * the same instance is reused on every call instead of being reallocated.
     */
    private TRegTrcKm            RegTrcKmComparadoTemp = new TRegTrcKm();

    // Local temporario - Utilitarios basicos
    private UnitRegTrc          RegTrcAtual_Temp  = new UnitRegTrc();
    /**
     * The next-trecho and previous-trecho holders are replaced with the results of
     * LibERoadFacade.getRegTrc during the TNav and ideal-km computations, so their initial objects
     * only matter before the first call.
     */
    private UnitRegTrc          RegTrcProximo_Temp= new UnitRegTrc();
    private UnitRegTrc          RegTrcAnterior_Temp= new UnitRegTrc();

    // Local temporario
    private TRegTrcKm           RegTrcKmAparenteTemp      = new TRegTrcKm();

    /**
     * Scratch integer reused by many steps (object indexes, clamped distances, rounded KmNav, tens
     * of metres); it carries no meaning from one step to the next.
     */
    private int                 iAuxTmp;

    /**
     * Gate that decides when the raw TNav is copied into the displayed HISTERESE record; its delay
     * is set from the speed before each use.
     */
    private TRegHisterese RegHisterese_TNav = new TRegHisterese( "TNAv",  200 , -10  );
    /**
     * Gate for the displayed KmNav value; its delay is set to 250 ms before each use.
     */
    private TRegHisterese RegHisterese_KmNav= new TRegHisterese( "KmNav", 200 , 1_000_099   );

    /**
     * Encoded TNav fed to the hysteresis gate: tenths of TNav times 10 plus 1 when late, so a
     * change of sign alone also counts as a new value. Example: 1234 cents on time gives
     * round(123.4) = 123, then 1230; when late it gives 1231.
     */
    private int iTNavDecimo_Atual;

    /**
     * Placeholder trecho (type 1, Ki 0, Kf 999_998) used as the current trecho in simple-odometer
     * mode and whenever the apparent trecho index is negative.
     */
    private UnitRegTrc  RegTrcHodom_0 = new UnitRegTrc();
    /**
     * Placeholder next trecho (type 2), used only in the simple-odometer short cut.
     */
    private UnitRegTrc  RegTrcHodom_1 ;

    /**
     * Roadbook object index the navigation held before this call; compared with iIndObj_NovaTemp
     * to detect reference changes and transitions.
     */
    private int iIndObj_Atual_Old_SugeridaTemp  ;
    /**
     * Object index found by this call. In conference mode it is read before being reassigned, so
     * the receptive-object search there starts from the previous call's result (0 on the first
     * call).
     */
    private int iIndObj_NovaTemp                ;

    /**
     * Ideal km measured from the trecho's Ki, before the accumulated km of the trecho is added.
     */
    private double      dAuxTemp        ;

    /**
     * Seconds field of the current clock, compared with the saved second to raise the per-second
     * flags.
     */
    private int iIDSec_Atual_Temp  ;

    private int iHodomTmp;

    // Kilometragem ideal acumulada do comparado, aceitando multiplos trechos
    private double dHodomAcumuladoComparadoTemp;

    /**
     * Set when the move from the old to the new object index is forward by one or two.
     */
    private boolean bPodeEntrarEmTransicao;
    /**
     * Set when a reference change forces all voice bands back to their initial state.
     */
    private boolean bForcaReinitVozTemp;

    /**
     * Prepares the two placeholder trechos; RegTrcHodom_1 gets only its type.
     */
    public TNavegCalcUtils() {

        // Type 1 with Ki 0 and Kf 999_998 makes the regressive km to the end of the trecho equal
        // to 999_998 minus the apparent km.
        RegTrcHodom_0.setTipo( (byte) 1 );
        RegTrcHodom_0.setKi(0);
        RegTrcHodom_0.setKf(999_998);

        RegTrcHodom_1 = new UnitRegTrc();
        RegTrcHodom_1.setTipo( (byte) 2 );

    }

    /**
     * Entry point for a reading that already carries the clock in hundredths of a second. The
     * start time passed in stands for the stored start time, and no Calendar is used. The clock
     * must be recalculated before the comparado km, because the km step reads bJaLargou and crono
     * from RegTime.
     */
    synchronized public void RecalculaTudo_DROID_PILOTO(
            EnumOrigemDebugRecalcClock opOrigem,
            TRegDados RegDadosDestino,
            double      dAtualizaHodometro_CentOpcional,
            int         iVelInstantanea,
            int         iAtualizaHoraRelogio_CentOpcional,
            int         iAtualizaEmTNAV_UltimaLargada_CentOpcional ) throws Exception {

        // Reset on every entry; this value is added to HP when TNav decides between early and
        // late.
        iCoxadaNoTNav = 0;

        // Relogio recebido diretamente; atualiza relogio e crono
        RecalculaRelogioRetornaEmRegTime_DROID_PILOTO(
                opOrigem,
                iAtualizaHoraRelogio_CentOpcional ,
                iAtualizaEmTNAV_UltimaLargada_CentOpcional,
                RegDadosDestino.getRegTime()
                );


        // Recalcula km ideal do comparado
        Calcula_KmIdeal_KmVeiculo_Comparado_SetaBitPulouMetro( opOrigem, RegDadosDestino );

        // Recalcula quase tudo
        RecalculaTudo_GENERICO(
                opOrigem,
                RegDadosDestino,
                dAtualizaHodometro_CentOpcional,
                iVelInstantanea,
                iAtualizaHoraRelogio_CentOpcional,
                null,
                iAtualizaEmTNAV_UltimaLargada_CentOpcional,
                EnumTipoCalculoNaveg.CTE_CALC_TIPO_DROID_PILOTO_RX_HODOM_VEL_HORACENT_LARGADA_OU_DALLAS_DO_SB );

    }

    /**
     * Entry point for comparado mode. The clock comes from the shared Android Calendar and the
     * stored start time, and the odometer fed to navigation is the comparado's own accumulated
     * ideal km. The speed passed is -1, so values computed inside GENERICO from getiVelInst see
     * -1; the speed is replaced afterwards from the current trecho.
     */
    public void RecalculaTudo_COMPARADO(
            TRegDados RegDadosDestino,
            Calendar  CalendarCompatilhado,
            EnumOrigemDebugRecalcClock opOrigem ) throws Exception {

        // The block covers the whole body, so it acts like the synchronized modifier on the other
        // entry points.
        synchronized (this) {

            iCoxadaNoTNav = 0;

            // Android clock path: the time comes from the Calendar, adjusted by the stored delta
            // and the calibration delta.
            RecalculaRelogioRetornaEmRegTime_SENSORBLUE( opOrigem, CalendarCompatilhado, Model.getPreferences().getlHoraLargadaCent(), RegDadosDestino.getRegTime() );

            // Recalcula km ideal do comparado
            Calcula_KmIdeal_KmVeiculo_Comparado_SetaBitPulouMetro(opOrigem, RegDadosDestino);

            // getdKmComparadoAcumulado holds the value just written by the call above when it
            // succeeded, and the previous value otherwise.
            RecalculaTudo_GENERICO(
                    opOrigem,
                    RegDadosDestino,
                    RegDadosDestino.getdKmComparadoAcumulado(),
                    -1,
                    0,
                    CalendarCompatilhado,
                    Model.getPreferences().getlHoraLargadaCent(),
                    EnumTipoCalculoNaveg.CTE_CALC_TIPO_SENSOR_BLUE
                    );

            // Speed shown for the comparado follows the trecho type. Type 1 truncates
            // dVel_DL_Vez10 / 10.0. Type 0 uses integer division, so 457 gives 45. Any other type
            // gets -10.
            if( RegDadosDestino.getRegTrcAtual().getTipo() == 1 )
                     RegDadosDestino.setiVelInst(   (int) (RegDadosDestino.getRegTrcAtual().getdVel_DL_Vez10() / 10.0) );
            else if( RegDadosDestino.getRegTrcAtual().getTipo() == 0 )
                     RegDadosDestino.setiVelInst(           RegDadosDestino.getRegTrcAtual().getVel_Vez10()  / 10)    ;
            else                                             RegDadosDestino.setiVelInst(-10);    // Informativo

        }

    }

    /**
     * Entry point for the nanobox GPS. The clock comes from the black box hour in cents through
     * the direct-hour path, so regBlackBoxDadosSensorBlue must not be null. The Calendar reaches
     * GENERICO only as a parameter.
     */
    synchronized public void RecalculaTudo_NANOBOXGPS(
            EnumOrigemDebugRecalcClock opOrigem,
            TRegDados RegDadosDestino,
            TRegBlackBoxDadosClock        regBlackBoxDadosSensorBlue,
            double      dAtualizaHodometro_CentOpcional,
            int         iVelInstantaneaOpcional,
            Calendar  CalendarCompatilhado ) throws Exception {

        // Reset on every entry, as in the other entry points.
        iCoxadaNoTNav = 0;

        // Origem SENSOR BLUE RELOGIO
        RecalculaRelogioRetornaEmRegTime_SB_RELOGIO_DALLAS(
                opOrigem,
                regBlackBoxDadosSensorBlue.iHoraSensorBlueCent,
                Model.getPreferences().getlHoraLargadaCent(),
                RegDadosDestino.getRegTime() );

        // Recalcula km ideal do comparado
        Calcula_KmIdeal_KmVeiculo_Comparado_SetaBitPulouMetro(opOrigem, RegDadosDestino);

        RecalculaTudo_GENERICO(
                opOrigem,
                RegDadosDestino,
                dAtualizaHodometro_CentOpcional,
                iVelInstantaneaOpcional,
                0,
                CalendarCompatilhado,
                Model.getPreferences().getlHoraLargadaCent(),
                EnumTipoCalculoNaveg.CTE_CALC_TIPO_SENSOR_BLUE
                );
    }

    /**
     * Sensor Blue entry point that accepts a missing black-box record: with one, the box hour is
     * used directly; without one, the Android Calendar path is used.
     */
    synchronized public void RecalculaTudo_SENSORBLUE(
            EnumOrigemDebugRecalcClock opOrigem,
            TRegDados RegDadosDestino,
            TRegBlackBoxDadosClock        regBlackBoxDadosSensorBlue,
            double      dAtualizaHodometro_CentOpcional,
            int         iVelInstantaneaOpcional,
            Calendar  CalendarCompatilhado ) throws Exception {

        boolean bTemSensorBlueDados;

        // A null record selects the Android clock below.
        bTemSensorBlueDados = regBlackBoxDadosSensorBlue != null;

        if( bTemSensorBlueDados ) iCoxadaNoTNav = 0;
        else                      iCoxadaNoTNav = 0;

        // The two paths differ only in where the clock comes from; the km and generic steps after
        // this are the same.
        if( bTemSensorBlueDados )
            // Origem SENSOR BLUE RELOGIO
            RecalculaRelogioRetornaEmRegTime_SB_RELOGIO_DALLAS( opOrigem,
                regBlackBoxDadosSensorBlue.iHoraSensorBlueCent,
                Model.getPreferences().getlHoraLargadaCent(),
                RegDadosDestino.getRegTime() );
        else
            // Origem relogio do Android
            RecalculaRelogioRetornaEmRegTime_SENSORBLUE(
                opOrigem,
                CalendarCompatilhado,
                Model.getPreferences().getlHoraLargadaCent(),
                RegDadosDestino.getRegTime() );

        // Recalcula km ideal do comparado
        Calcula_KmIdeal_KmVeiculo_Comparado_SetaBitPulouMetro(opOrigem, RegDadosDestino);

        RecalculaTudo_GENERICO(
                opOrigem,
                RegDadosDestino,
                dAtualizaHodometro_CentOpcional,
                iVelInstantaneaOpcional,
                0,
                CalendarCompatilhado,
                Model.getPreferences().getlHoraLargadaCent(),
                EnumTipoCalculoNaveg.CTE_CALC_TIPO_SENSOR_BLUE);

    }

    /**
     * Core pipeline on a given odometer. It finds the roadbook object and trecho, the apparent km
     * and TNav, then the regressive distances and times, the transition state, the voice bands,
     * the per-object distances and KmNav. Events are only set to true here; this method does not
     * clear them. iAtualizaRelogio_CentOpcional and CalendarCompatilhado are accepted but do not
     * affect the result shown here.
     */
    private void RecalculaTudo_GENERICO(
            EnumOrigemDebugRecalcClock opOrigem,
            TRegDados RegDadosDestino,
            double      dAtualizaHodometro_CentOpcional,
            int         iVelInstantaneaOpcional,
            int         iAtualizaRelogio_CentOpcional,
            Calendar  CalendarCompatilhado,
            int         iAtualizaEmTNAV_UltimaLargada_CentOpcional,
            EnumTipoCalculoNaveg  opTipoCalculo) throws Exception  {

        // All scratch fields below are shared, so the whole pipeline runs under the instance lock.
        synchronized ( this ) {

            // Kilometragem recebida
            RegDadosDestino.setdHodomAcumulado( dAtualizaHodometro_CentOpcional );
            // Velocidade instantanea
            RegDadosDestino.setiVelInst( iVelInstantaneaOpcional );

            //*****************************************************************************************

            if( Model.getPreferences().getOpModoTrabalho().isbHodomDigitalSimples() ||
                    (    Model.getPreferences().getOpTipoProva().isbOrganizador()
                      && Model.getPreferences().getOpTipoProva().equals( EnumTipoProva.CTE_PROVA_ORG_LEVANTAMENTO ) )
                ) {
                // Simple-odometer mode and organiser survey (levantamento): the apparent km is the
                // truncated odometer in trecho 0 with the placeholder trechos, and the method
                // returns before objects, TNav, voice or KmNav are touched.
                RegTrcKmAparenteTemp.setiIndTrcAparente( 0 );
                RegTrcKmAparenteTemp.setiKmAparente( TCalculoUtils.TruncaHodometro(dAtualizaHodometro_CentOpcional) );
                RegDadosDestino.setRegTrcKmAparente_CopiaDados_From( RegTrcKmAparenteTemp );
                RegDadosDestino.setRegTrcAtual( RegTrcHodom_0);   // Apenas para completar
                RegDadosDestino.setRegTrcProx( RegTrcHodom_1);    // Apenas para completar

                // Early exit: the fields set later in this method keep their previous values in
                // this mode.
                return;
            }

            // Hodometro usado na navegacao (na conferencia vem do levantamento)
            double dHodomNavegTemp = dAtualizaHodometro_CentOpcional;

            // Organiser conference: the odometer is moved into survey terms by subtracting the
            // stored conference-to-real delta, clamped at 0. Example: 10 532 m with a delta of 120
            // gives 10 412, and that value replaces the raw odometer for navigation.
            if( Model.getPreferences().getOpTipoProva().isbOrganizador() &&
                Model.getPreferences().getOpTipoProva().equals( EnumTipoProva.CTE_PROVA_ORG_CONFERENCIA )  )   {
                int iHodomAtualizado = TCalculoUtils.TruncaHodometro(dAtualizaHodometro_CentOpcional) - RegDadosDestino.getiDeltaKmConf_x_KmReal();
                // Nao deixa ficar negativo
                if( iHodomAtualizado < 0 ) iHodomAtualizado = 0;

                // Hodometro no modelo do levantamento
                RegDadosDestino.setiHodomAcuLevantamento( iHodomAtualizado );

                // Calcula indice do objeto que a conferencia deve estar
                iAuxTmp = Busca.ProcuraIndiceObjfReceptiva( iIndObj_NovaTemp, RegDadosDestino.getiHodomAcuLevantamento(), Model.getPreferences().getiFolgaObjReceptivoMetros() );
                // The change flag is raised only when the receptive index differs from the stored
                // one; it is not cleared here.
                if(   RegDadosDestino.getRegDadosOrg().getiIndItem_Obj_Receptivo() !=  iAuxTmp )
                    RegDadosDestino.getRegDadosOrg().setbMudouIndObj_Receptivo( true );

                // Devolve indice do objeto Receptivo da vez
                RegDadosDestino.getRegDadosOrg().setiIndItem_Obj_Receptivo( iAuxTmp );
                // KM acumulado para calculos
                dHodomNavegTemp = RegDadosDestino.getiHodomAcuLevantamento();
            }

            // Acha indice da referencia com que estava trabalhando
            iIndObj_Atual_Old_SugeridaTemp  =  RegDadosDestino.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual();

            // Search for the object matching the truncated navigation odometer, starting from the
            // current object as a hint.
            iIndObj_NovaTemp = Busca.TrataBuscaAutomatica_DevolveRefDaVezx(
                                                                      TCalculoUtils.TruncaHodometro(dHodomNavegTemp),
                                                                      iIndObj_Atual_Old_SugeridaTemp );

            // Codigo e dados para organizador
            if( Model.getPreferences().getOpTipoProva().isbOrganizador() ) {
                // Organisers also get the trecho and km of the survey model, computed from the
                // navigation odometer cast to int.
                Busca.AcumuladoParaTrechoEKm_ConhecoRefAtualx(
                        iIndObj_NovaTemp,
                        (int) dHodomNavegTemp,
                        RegDadosDestino.getRegTrcKmAparenteLevantamento());
            }

            // Bit de evento de mudanca de objeto
            if( iIndObj_NovaTemp != iIndObj_Atual_Old_SugeridaTemp ) {

                // Seta evento de troca de referencia
                RegDadosDestino.getRegEventos().setbMudouRef( true );
                // The apparent km of the new reference comes from its zero-corrected odometer; any
                // failure in the lookup stores 0.
                try {
                    RegDadosDestino.setiRefDaVez_KmAparente(
                            LibERoadFacade.getRegRef( iIndObj_NovaTemp ).getlOdom_CorrigidoParaZero_SeZeramento() );
                } catch (Exception e) {
                    RegDadosDestino.setiRefDaVez_KmAparente( 0 );
                }

                // Trecho types of the old and new objects; a change into or out of type 3 raises
                // the matching entered or left event.
                byte bMeutTrcTipo_Atual = Busca.getTrcTipoFromIndRef(iIndObj_Atual_Old_SugeridaTemp) ;
                byte bMeutTrcTipo_Novo  = Busca.getTrcTipoFromIndRef(iIndObj_NovaTemp);

                // Tipo 3: trecho de afericao
                if (bMeutTrcTipo_Atual == 3 && bMeutTrcTipo_Novo != 3)
                    RegDadosDestino.getRegEventos().setbTrechoAfericao_Saiu( true );
                else  if (bMeutTrcTipo_Atual != 3 && bMeutTrcTipo_Novo == 3)
                    RegDadosDestino.getRegEventos().setbTrechoAfericao_Entrou( true );


                // Tipo 2: trecho neutro
                try {
                    // Neutral-trecho warning, by how far the index jumped. A jump of 1 warns only
                    // when the truncated odometer equals the new object's accumulated km exactly.
                    // A jump of 2 checks the old object's trecho, and a jump of 3 checks the
                    // object two before the new one (old 7, new 10 checks 8). Other jumps do not
                    // warn, and any exception skips the warning.
                    if( iIndObj_NovaTemp - iIndObj_Atual_Old_SugeridaTemp  == 1 ) {

                        // The truncated value is widened to double so it can be compared exactly
                        // with the accumulated km.
                        double dHodomAcu_Arredondado = TCalculoUtils.TruncaHodometro(dHodomNavegTemp);

                        // Chegou exatamente ao acumulado da nova referencia
                        if( dHodomAcu_Arredondado ==  LibERoadFacade.getRegRef( iIndObj_NovaTemp ).getiKmAcumulado() ) {
                            // Only a type 2 trecho produces a warning; the event stores that
                            // trecho's index.
                            if( Busca.getTrcTipoFromIndRef(iIndObj_Atual_Old_SugeridaTemp) == 2 )
                                RegDadosDestino.getRegEventos().setiIndTrechoAvisarNeutro( Busca.getTrcIndiceFromIndRef(iIndObj_Atual_Old_SugeridaTemp) );
                        }
                    }else
                    if( iIndObj_NovaTemp - iIndObj_Atual_Old_SugeridaTemp  == 2 ) {
                        // Virou duas
                        if( Busca.getTrcTipoFromIndRef(iIndObj_Atual_Old_SugeridaTemp) == 2 )
                            RegDadosDestino.getRegEventos().setiIndTrechoAvisarNeutro( Busca.getTrcIndiceFromIndRef(iIndObj_Atual_Old_SugeridaTemp) );
                    }else
                    if( iIndObj_NovaTemp - iIndObj_Atual_Old_SugeridaTemp  == 3 ) {
                        // Virou tres
                        if( Busca.getTrcTipoFromIndRef(iIndObj_NovaTemp-2) == 2 )
                            RegDadosDestino.getRegEventos().setiIndTrechoAvisarNeutro( Busca.getTrcIndiceFromIndRef(iIndObj_NovaTemp-2) );
                    }
                } catch (Exception e) {
                }
            }

            // Troca a referencia atual da navegacao
            if (Model.getPreferences().isbRoadBookAvancoAutomatico())
                RegDadosDestino.getRegRBIndice_NAVEGACAOx().setiIndiceObjAtual( iIndObj_NovaTemp );

            // The radar search starts from getiIndiceRefAtual, which still holds the previous
            // call's reference because it is updated just below.
            if (MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR) {
                try {
                    RegDadosDestino.setiIndiceProximoInicioRadar(
                            Busca.ProcuraIndiceProximoInicioDeRadarAPartirDeInclusive( RegDadosDestino.getiIndiceRefAtual() ));
                } catch (Exception e) {
                    // A failed radar search leaves the previous radar index in place.
                    e.printStackTrace();
                }
            }

            // Tipo de registro 1: referencia
            if( LibERoadFacade.getRegRef( iIndObj_NovaTemp ).getiTipoRegistro() ==  1 ) {
                // When the new object is itself a type 1 record it becomes the current reference.
                RegDadosDestino.setiIndiceRefAtual(                   iIndObj_NovaTemp    );
            }

            else {  // olho pra frente e pego a proxima do tipo 1
                // Otherwise the current reference is the next type 1 object after it, not counting
                // the object itself.
                RegDadosDestino.setiIndiceRefAtual( Busca.ProcuraIndiceProximoObjetoDoTipoXisAPartirDeExclusive(
                        iIndObj_NovaTemp, 1 ) );
            }

            // Tipo de registro 2: ponto de controle
            if( Model.getPreferences().getOpTipoProva().isbOrganizador() ) {
                // Organisers track the control point the same way with type 2: the object itself
                // when it is type 2, otherwise the next type 2 after it.
                if( LibERoadFacade.getRegRef( iIndObj_NovaTemp ).getiTipoRegistro() == 2)
                     RegDadosDestino.setiIndicePCAtualx(  iIndObj_NovaTemp    );
                else RegDadosDestino.setiIndicePCAtualx( Busca.ProcuraIndiceProximoObjetoDoTipoXisAPartirDeExclusive(
                        iIndObj_NovaTemp, 2 ) );
            }

            // Qual segmento estou
            if( Model.getPreferences().getOpTipoProva().isbOrganizador() ) {
                // For organisers the scratch record is replaced by the object the search returns,
                // fed from the raw odometer (not the conference-adjusted one). Other modes fill
                // the existing record in place from the odometer cast to int.
                RegTrcKmAparenteTemp =      Busca.BuscaTrcEKmAparenteFromAcumulado_ComSugestaoIndRef(
                                            TCalculoUtils.TruncaHodometro(dAtualizaHodometro_CentOpcional),
                                            iIndObj_NovaTemp);
            } else {
                Busca.AcumuladoParaTrechoEKm_ConhecoRefAtualx(
                        iIndObj_NovaTemp,
                        (int) dAtualizaHodometro_CentOpcional,
                        RegTrcKmAparenteTemp);
            }

            // A trecho change event is raised only while navigation is active, comparing the
            // stored trecho index with the new one.
            if( ! Model.getPreferences().isbNavegacaoCanceladaPeloUser() ) {
                if( RegDadosDestino.getRegTrcKmAparente().getiIndTrcAparente() != RegTrcKmAparenteTemp.getiIndTrcAparente() ) {
                    // Seta evento de troca de trecho - Navegador ou Comparado
                    RegDadosDestino.getRegEventos().setbMudouTrcNaveg_Ou_Comparado( true );
                }
            }

            // With navigation cancelled, the trecho index becomes -1 and the apparent km is the
            // navigation odometer minus the odometer of every zeroing (zeramento) reference passed
            // so far.
            if( Model.getPreferences().isbNavegacaoCanceladaPeloUser() ) {
                RegTrcKmAparenteTemp.setiIndTrcAparente(-1);
                RegTrcKmAparenteTemp.setiKmAparente(0);  // Igualar a zero

                // Object 0 has nothing before it, so its apparent km stays 0.
                if( iIndObj_NovaTemp == 0 ) {   // Primeiro objeto, tem Km 0 mesmo
                    RegTrcKmAparenteTemp.setiKmAparente( 0 );
                } else {
                    // Ultimo indice a considerar nos zeramentos
                    if( TCalculoUtils.TruncaHodometro(dHodomNavegTemp) == LibERoadFacade.getRegRef( iIndObj_NovaTemp ).getiKmAcumulado() ){
                        // The current object counts as passed only when the odometer sits exactly
                        // on its accumulated km; otherwise the count stops one object earlier.
                        iAuxTmp = iIndObj_NovaTemp;
                    } else {
                        iAuxTmp = iIndObj_NovaTemp - 1;
                    }

                    // Soma os zeramentos ja passados
                    int iTemKmcomZeramento = 0;
                    // Counting starts at index 1. Example: zeroings at 3 (5000) and 6 (2000), new
                    // index 7 with the odometer at 9400 and not on object 7, gives 9400 - 7000 =
                    // 2400.
                    for( int iIndTmp=1; iIndTmp<=iAuxTmp; iIndTmp++ ) {
                         if( LibERoadFacade.getRegRef(iIndTmp).isbZeramento() )
                             iTemKmcomZeramento += LibERoadFacade.getRegRef(iIndTmp).getlOdom() ;
                    }

                    // km aparente
                    iAuxTmp = TCalculoUtils.TruncaHodometro(dHodomNavegTemp) - iTemKmcomZeramento;
                    // A zeroing larger than the odometer would give a negative km, so it is
                    // clamped to 0.
                    if( iAuxTmp < 0 ) iAuxTmp = 0;
                    RegTrcKmAparenteTemp.setiKmAparente( iAuxTmp  );
                }

                // Navegacao cancelada - copia dados
                RegDadosDestino.setRegTrcKmAparente_CopiaDados_From( RegTrcKmAparenteTemp );
            } else {
                // Navegacao ativa
                RegDadosDestino.setRegTrcKmAparente_CopiaDados_From( RegTrcKmAparenteTemp );
            }

            // Transfere o trecho
            RegDadosDestino.setRegTrcAtual( RegTrcKmAparenteTemp .getiIndTrcAparente() < 0 ? RegTrcHodom_0 : LibERoadFacade.getRegTrc( RegTrcKmAparenteTemp .getiIndTrcAparente() )  );
            // The current trecho falls back to RegTrcHodom_0 when the index is negative. The next
            // trecho is index + 1, so a cancelled navigation (-1) gets trecho 0 as its next.
            RegDadosDestino.setRegTrcProx( LibERoadFacade.getRegTrc( RegTrcKmAparenteTemp .getiIndTrcAparente() + 1 )  );

            // ------------------------------------------------------------------------------------------------------------------------------
            // Recalcula tempo de navegacao
            Recalcula_TNav_DevolveEm_RegTnavCalcTemp(
                RegDadosDestino.getRegTNav_SECO(),
                iIndObj_NovaTemp,
                dHodomNavegTemp,
                RegDadosDestino.getRegTime().isbJaLargou(),
                RegDadosDestino.getRegTime().getiHoraRelogioCent(),
                RegDadosDestino.getHoraLargada() ,
                RegDadosDestino.getRegTime().getiCronoCent());

            // --------------------------------------------------------------------------------------
            // Atualizar Navegacao com histerese
            lCalendarNow = Calendar.getInstance().getTimeInMillis();

            // TNav in cents is rounded to tenths before the sign digit is appended below.
            iTNavDecimo_Atual = Math.round( (1.0F * RegDadosDestino.getRegTNav_SECO().getiTNavSemSinalCent() / 10.0F) );

            // Histerese de decimo, incluindo o sinal
            if( RegDadosDestino.getRegTNav_SECO().isbTNavAtrasado() )
                iTNavDecimo_Atual = (iTNavDecimo_Atual*10) + 1;
            else iTNavDecimo_Atual = (iTNavDecimo_Atual*10) + 0;

            // Above 5 km/h the longer delay is used; 5 km/h or below (including the -1 of
            // comparado mode) uses the shorter one.
            if( iVelInstantaneaOpcional > 5 )
                     RegHisterese_TNav.setlTmpHistereseMili(  CTE_HISTERESE_TNAV_MAIS_5_KM_HR );
            else     RegHisterese_TNav.setlTmpHistereseMili(  CTE_HISTERESE_TNAV_MENOS_5_KM_HR );

            // The raw TNav is copied into the displayed record only when the gate returns true for
            // the encoded value at the current time in milliseconds; otherwise the previous copy
            // stays.
            if( RegHisterese_TNav.isDeuHisterese( lCalendarNow , iTNavDecimo_Atual )  ) {
                RegDadosDestino.getRegTNav_HISTERESE().CopiaValoresFrom( RegDadosDestino.getRegTNav_SECO() );
            }

            // -------------
            // KmRegrFinalTRC
            iAuxTmp = RegDadosDestino.getRegTrcAtual().getKf() - RegDadosDestino.getRegTrcKmAparente().getiKmAparente();
            // Distance to the end of the trecho is Kf minus the apparent km, clamped at 0.
            // Example: Kf 12 000 with 11 650 apparent gives 350.
            if( iAuxTmp < 0 ) iAuxTmp = 0;
            RegDadosDestino.setiKmRegrFinalTRCx( iAuxTmp );

            // TmpRegrFinalTrcCent em tempo
            if( Model.getPreferences().getOpModoTrabalho().isbEhComparado() ) {
                  // Usando cronometro
                  RegDadosDestino.setiTmpRegrFinalTrcCent( Recalcula_TmpRegrFinalTrc_PARA_COMPARADO(
                          RegDadosDestino.getRegTime().getiCronoCent(),
                          RegDadosDestino.getRegTrcAtual(),
                          RegDadosDestino.getRegTrcProx() ) );
            } else {
                   // Usando velocidade
                  RegDadosDestino.setiTmpRegrFinalTrcCent( TCalculoUtils.CalculaTempoCentFromVelKm(
                          RegDadosDestino.getiVelInst(),
                          RegDadosDestino.getiKmRegrFinalTRC() ) );
            }

            // Km regressivo ate o objeto atual do roadbook
            iAuxTmp = LibERoadFacade.getRegRef(  RegDadosDestino.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() ).getiKmAcumulado() - (int) dHodomNavegTemp;
            // Distance to the roadbook object now selected for navigation, clamped at 0 once the
            // odometer passes it.
            if( iAuxTmp < 0 ) iAuxTmp = 0;
            RegDadosDestino.setiKmRegrProxObj( iAuxTmp );

            // Km regressivo ate a proxima referencia
            try {
                // The reference used depends on auto-advance: the current type 1 reference when
                // on, the manually selected object when off. A negative result and any Throwable
                // both store -1.
                iAuxTmp = LibERoadFacade.getRegRef(  Model.getPreferences().isbRoadBookAvancoAutomatico()?
                    RegDadosDestino.getiIndiceRefAtual() : RegDadosDestino.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() ).getiKmAcumulado() - (int) dHodomNavegTemp;
                if( iAuxTmp < 0 ) {
                        RegDadosDestino.setiKmRegrProxRef(-1);  // Informativo
                } else  RegDadosDestino.setiKmRegrProxRef( iAuxTmp);
            } catch (Throwable e) { RegDadosDestino.setiKmRegrProxRef(-1);  }  // Informativo

            // Km regressivo para o proximo ponto de controle
            iAuxTmp = LibERoadFacade.getRegRef(  RegDadosDestino.getiIndicePCAtual() ).getiKmAcumulado() - (int) dHodomNavegTemp;
            // Distance to the current control point, clamped at 0.
            if( iAuxTmp < 0 ) iAuxTmp = 0;
            RegDadosDestino.setiKmRegrProxPCx( iAuxTmp );

            // Km regressivo radar
            RegDadosDestino.setiKmRegrProximoRadar( 0 );
            if (MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR) {
                try {
                    // The radar distance is computed only for an index above 0; 0 and -1 leave the
                    // 0 set just above.
                    if( RegDadosDestino.getiIndiceProximoInicioRadar_PodeSerMenosHum()  > 0 ) {
                        iAuxTmp = LibERoadFacade.getRegRef(  RegDadosDestino.getiIndiceProximoInicioRadar_PodeSerMenosHum() ).getiKmAcumulado() - (int) dHodomNavegTemp;
                        if( iAuxTmp < 0 ) iAuxTmp = 0;
                        RegDadosDestino.setiKmRegrProximoRadar( iAuxTmp );
                    }
                } catch (Exception e) {
                    RegDadosDestino.setiKmRegrProximoRadar( 0 );
                }
            }

            // Tempo
            RegDadosDestino.setiTmpRegrProxRef(  TCalculoUtils.CalculaTempoCentFromVelKm(
                RegDadosDestino.getiVelInst(),
                RegDadosDestino.getiKmRegrProxRef() )  );


            // ----------------------------------------------------------------------
            // Transicao de referencia - feita depois do resto calculado
            if( iIndObj_NovaTemp != iIndObj_Atual_Old_SugeridaTemp ) {
                // The transition rules are applied only after everything above is computed.
                // Example: a move from 4 to 6 starts a transition; 4 to 8 and 4 to 3 do not.
                bPodeEntrarEmTransicao = true;
                if( iIndObj_NovaTemp < iIndObj_Atual_Old_SugeridaTemp ) {
                    bPodeEntrarEmTransicao = false;     // Voltou - Nao precisa transicao
                } else if( iIndObj_NovaTemp - iIndObj_Atual_Old_SugeridaTemp <= 2 ) {
                    bPodeEntrarEmTransicao = true;      // Andou 1 ou 2, tem transicao
                } else {
                    bPodeEntrarEmTransicao = false ;    // Andou mais que 2, nao tem transicao
                }

                if( bPodeEntrarEmTransicao ) {
                    // INICIA SITUACAO DE TRANSICAO
                    RegDadosDestino.getRegRefTransicao().setIIndRefEntrarEmTransicao(
                            iIndObj_Atual_Old_SugeridaTemp ,
                            RegDadosDestino.getRegTime().getiHoraRelogioCent() ,
                            RegDadosDestino.getiHodomAcumulado_Truncado() );
                    // Transition start is recorded with the old index, the clock and the truncated
                    // odometer.
                    RegDadosDestino.getRegEventos().setbRefTransicao_Iniciada( true );
                }
            } else {

                // Without a reference change, a pending transition is offered its clock, odometer
                // and distance to the reference, and may finish now.
                if( RegDadosDestino.getRegRefTransicao().isEmTransicao() ) {

                    if( RegDadosDestino.getRegRefTransicao().FinalizarTransicao_SePuder_True_Se_Finalizoux(
                            RegDadosDestino.getRegTime().getiHoraRelogioCent() ,
                            RegDadosDestino.getiHodomAcumulado_Truncado() ,
                            RegDadosDestino.getiKmRegrProxRef() ) ) {
                        RegDadosDestino.getRegEventos().setbRefTransicao_Finalizada( true );
                    }
                }
            }

            if( RegDadosDestino.isEmTransicao()  ) {}
            if( RegDadosDestino.getRegEventos().isbMudouRef()  ) {}
            if( RegDadosDestino.getRegEventos().isbRefTransicao_Iniciada()  ) {}
            if( RegDadosDestino.getRegEventos().isbRefTransicao_Finalizada()  ) {}

            // ----------------------------------------------------------------------
            // Faixas de voz
            bForcaReinitVozTemp = false;

            // Voices are reset only when the reference changed and the transition-aware reference
            // is not the one whose voices are already being handled.
            if( RegDadosDestino.getRegEventos().isbMudouRef() &&
                RegDadosDestino.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO() != RegDadosDestino.iIndRefProcessandoVoz ) {

                // Indica para a interface forcar reinit de todas as vozes e voltar ao estado inicial
                RegDadosDestino.opFaixaDistRefAtual  = EnumFaixaDist.CTE_FAIXA_MUDOU_REF_REINITx;
                RegDadosDestino.opFaixaTempoRefAtual = EnumFaixaTempo.CTE_FAIXA_MUDOU_REF_REINIT;

                bForcaReinitVozTemp = true ;

            }

            // The preference chooses whether bands are measured in distance or in time to the
            // reference.
            boolean bEhPorDistanciaTemp = Model.getPreferences().getOpVozKmRegrTipo().equals(EnumVozKmRegrTipo.CTE_KM_REGRE_POR_DISTANCIA);

            // Regressiva usada: distancia ou tempo
            int iUsaEstaKmRegrTemp = 0;
            // Distance mode uses metres to the next reference, time mode its time in cents.
            if( bEhPorDistanciaTemp )
                 iUsaEstaKmRegrTemp = RegDadosDestino.getiKmRegrProxRef();
            else iUsaEstaKmRegrTemp = RegDadosDestino.getiTmpRegrProxRef();

            // On a finished transition or a forced reset, the band list is rebuilt and the band is
            // looked up from scratch.
            if( RegDadosDestino.getRegEventos().isbRefTransicao_Finalizada() ||
                bForcaReinitVozTemp
                ) {
                int iKmRegrProx_MENORFAIXA_Temp = 0;
                boolean bFaixaValidaTemp;

                // Reinicia tudo
                if( bEhPorDistanciaTemp ) {
                    // A rebuilt list drops the handled marks from the previous reference; the
                    // lowest value is the top of the first listed band, or -1 when none is
                    // enabled.
                    AtualizaListaFaixaDistFromMudouRef(); // KM - Coloca faixas ativas
                    iKmRegrProx_MENORFAIXA_Temp = Busca_ParaDist_MenorValor_Faixa(); // KM

                    // The band found becomes the current band for the reference.
                    RegDadosDestino.opFaixaDistRefAtual =      ProcuraFaixaPorDist( iUsaEstaKmRegrTemp );
                    bFaixaValidaTemp = RegDadosDestino.opFaixaDistRefAtual .isbValida() ;
                } else {
                    AtualizaListaFaixaTempoFromMudouRef();
                    iKmRegrProx_MENORFAIXA_Temp = Busca_ParaTempo_MenorValor_Faixa();

                    RegDadosDestino.opFaixaTempoRefAtual =       ProcuraFaixaPorTempo( iUsaEstaKmRegrTemp );
                    bFaixaValidaTemp = RegDadosDestino.opFaixaTempoRefAtual.isbValida();
                }

                // Remembers which reference the voices now belong to, so the same reference change
                // does not reset them again.
                RegDadosDestino.iIndRefProcessandoVoz = RegDadosDestino.getIndiceRefAtual_NAVEGACAO_TRATA_TRANSICAO();

                // The band-entered event and the urgency check need a distance to the reference
                // other than 0 and a valid band; the distance is tested even in time mode.
                if( (RegDadosDestino.getiKmRegrProxRef() != 0)  &&
                    bFaixaValidaTemp ) {

                    RegDadosDestino.getRegEventos().setbFaixa_Menor_Do_Que_Minima_Dispara_Urgente( false );
                    // Urgent when the value is already below the lowest enabled band, as when the
                    // reference first appears closer than any band.
                    if( iKmRegrProx_MENORFAIXA_Temp != -1 ) {
                        if( iUsaEstaKmRegrTemp < iKmRegrProx_MENORFAIXA_Temp )
                            RegDadosDestino.getRegEventos().setbFaixa_Menor_Do_Que_Minima_Dispara_Urgente( true );
                    }

                    // Announces the band just entered for the active mode.
                    if( bEhPorDistanciaTemp )
                         RegDadosDestino.getRegEventos().setOpFaixaDistAcabouDeEntrar ( RegDadosDestino.opFaixaDistRefAtual  );
                    else RegDadosDestino.getRegEventos().setOpFaixaTempoAcabouDeEntrar( RegDadosDestino.opFaixaTempoRefAtual );
                }

            } else {
                // Recalcula faixa - olha se muda de faixa pra disparar voz
                if( bEhPorDistanciaTemp ) {
                    // During a transition both the distance and time bands are forced to the
                    // invalid marker, so no band event fires until it ends.
                    if( RegDadosDestino.isEmTransicao() ) {
                                                     RegDadosDestino.opFaixaDistRefAtual =  EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
                                                     RegDadosDestino.opFaixaTempoRefAtual = EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA;
                    } else {
                          EnumFaixaDist opFaixaSugeridaTmp = EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
                          boolean bFaixaSugeridaDentroDaRef = false;
                          boolean bSugestaoERepetida        = false;

                                                        // A band event fires only for a valid band that
                                                        // differs from the current one; the urgent flag is
                                                        // cleared when it fires.
                                                        opFaixaSugeridaTmp =  ProcuraFaixaPorDist            ( iUsaEstaKmRegrTemp );
                                                         bFaixaSugeridaDentroDaRef    = opFaixaSugeridaTmp.isbValida()      ;
                                                         bSugestaoERepetida           = opFaixaSugeridaTmp.equals( RegDadosDestino.opFaixaDistRefAtual );

                        if( bFaixaSugeridaDentroDaRef &&  ! bSugestaoERepetida ){
                              RegDadosDestino.getRegEventos().setOpFaixaDistAcabouDeEntrar(opFaixaSugeridaTmp);

                              RegDadosDestino.opFaixaDistRefAtual = opFaixaSugeridaTmp ;
                              RegDadosDestino.getRegEventos().setbFaixa_Menor_Do_Que_Minima_Dispara_Urgente( false );
                        }
                    }

                } else {

                    if( RegDadosDestino.isEmTransicao() ) {
                             RegDadosDestino.opFaixaDistRefAtual =  EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
                             RegDadosDestino.opFaixaTempoRefAtual = EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA;
                    } else {
                          EnumFaixaTempo opFaixaSugeridaTmp = EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA;
                          boolean bFaixaSugeridaDentroDaRef = false;
                          boolean bSugestaoERepetida        = false;
                                                        // Same rule for time bands: only a valid, different
                                                        // band is announced.
                                                        opFaixaSugeridaTmp =                   ProcuraFaixaPorTempo      ( iUsaEstaKmRegrTemp );
                                                          bFaixaSugeridaDentroDaRef   =  opFaixaSugeridaTmp.isbValida()       ;
                                                         bSugestaoERepetida           =  opFaixaSugeridaTmp.equals( RegDadosDestino.opFaixaTempoRefAtual );

                        if( bFaixaSugeridaDentroDaRef && ! bSugestaoERepetida  ) {
                            RegDadosDestino.getRegEventos().setOpFaixaTempoAcabouDeEntrar( opFaixaSugeridaTmp );
                            RegDadosDestino.opFaixaTempoRefAtual =  opFaixaSugeridaTmp ;
                            RegDadosDestino.getRegEventos().setbFaixa_Menor_Do_Que_Minima_Dispara_Urgente( false );
                        }
                    }
                }
            }

            // -----------------------------------------------------------------------------------------------------------------------------------------------
            // Carrega kilometragem regressiva dos objetos proximos (3 antes ate 9 depois do atual)
            for( int iAtualHum=0; iAtualHum<13; iAtualHum++  ) {

                // Window of 13 objects, from 3 before to 9 after the current object. Near the
                // start the indexes go below 0, and isbDadoValido on each entry decides what is
                // stored.
                int iIndTmpAtual = RegDadosDestino.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual()-3 + iAtualHum;

                TRegRef     tmpRegRef = LibERoadFacade.getRegRef( iIndTmpAtual );
                if( tmpRegRef.isbDadoValido() ) {
                    // Distance from the raw truncated odometer, not the conference-adjusted
                    // navigation odometer.
                    int iKmRegrProxObj =  LibERoadFacade.getRegRef( iIndTmpAtual ).getiKmAcumulado() - RegDadosDestino.getiHodomAcumulado_Truncado();
                    int iNovoValor = iKmRegrProxObj;
                    int iOldValor  = LibERoadFacade.getRegRef( iIndTmpAtual ).getiKmRegressivoParaEstaRef();

                    // Any change in a window distance raises one shared event.
                    if( iOldValor != iNovoValor )
                        RegDadosDestino.getRegEventos().setbMudouRegrProxRefx(true);

                    LibERoadFacade.getRegRef( iIndTmpAtual ).setiKmRegressivoParaEstaRef(iKmRegrProxObj);
                } else {
                    // Entries that are not valid get the fixed value 1_000_099 instead of a
                    // distance.
                    LibERoadFacade.getRegRef( iIndTmpAtual ).setiKmRegressivoParaEstaRef( 1_000_099 );
                }
            }

            // -----------------------------------------------------------------------------------------------------------------------------------------------
            // Histerese do Km Nav
            RegDadosDestino.setdKNav_Seco( RegDadosDestino.getdKmComparadoAcumulado() - dHodomNavegTemp );

            // KmNav is the comparado's accumulated km minus the navigation odometer, so a positive
            // value means the ideal position is ahead. Example: 5320.4 - 5300 = 20.4, rounded to
            // 20 for the gate.
            iAuxTmp = (int) Math.round( RegDadosDestino.getdKNav_Seco() );

            // The KmNav delay is fixed, unlike the speed-based TNav delay.
            RegHisterese_KmNav.setlTmpHistereseMili( 250 ); // Milisegundos

            // The displayed KmNav changes only when the gate reports true for the rounded value.
            if( RegHisterese_KmNav.isDeuHisterese( lCalendarNow , iAuxTmp )  )
                RegDadosDestino.setdKNav_Histerese( RegDadosDestino.getdKNav_Seco() );
        }
    }

    /**
     * Uses the crono in RegTime to compute the comparado's ideal km and apparent trecho, starting
     * the trecho search from the last comparado trecho. The destination fields and the metre flags
     * are updated only when the result is above -1, so a failed computation keeps the previous
     * values.
     */
    synchronized private void Calcula_KmIdeal_KmVeiculo_Comparado_SetaBitPulouMetro(
            EnumOrigemDebugRecalcClock opOrigem,
            TRegDados RegDadosDestino) throws Exception {

            // Kilometragem ideal atual, devolvida em RegTrcKmComparadoTemp
            dHodomAcumuladoComparadoTemp = Recalcula_KmComparadoIdeal_DevolveAcumulado(
                RegTrcKmComparadoTemp ,
                RegDadosDestino.getRegTime().isbJaLargou() , RegDadosDestino.getRegTime().getiCronoCent() ,
                RegDadosDestino.getRegTrcKmAparenteNavegComparada().getiIndTrcAparente() );

            // ------------------------------
            if( dHodomAcumuladoComparadoTemp > - 1.0 ) { // Apenas se calculou

                RegTrcKmComparadoTemp.getiKmAparente()   ;

                // The scratch record is handed over as the new comparado trecho and apparent km.
                RegDadosDestino.setRegTrcKmAparenteNavegComparada( RegTrcKmComparadoTemp );
                RegDadosDestino.setdKmComparadoAcumulado( dHodomAcumuladoComparadoTemp );

                // Limpa bits de pulou
                RegDadosDestino.RegPulouKmIdeal.LimpaPulou();
                // Both jump flag sets are cleared on every successful computation, so they are
                // true only in the call where the km moved.
                RegDadosDestino.RegPulouKmVeiculo.LimpaPulou();

                // Ideal
                Seta_Pulou10m_PulouM(
                    RegDadosDestino.RegRefreshKmIdeal,
                    RegDadosDestino.RegPulouKmIdeal  ,
                    RegDadosDestino.getRegTrcKmAparenteNavegComparada().getiKmAparente() );

                // Veiculo / Aferido
                if(  Model.getPreferences().getOpModoTrabalho().isbTemTelaKmVeiculo() ) {
                    // Vehicle km is the ideal apparent km times the calibration factor, truncated
                    // and clamped at 0.
                    RegDadosDestino.setiKmOriginalVeiculoAparente(
                        CalculaKmComparadoVeiculo( RegTrcKmComparadoTemp.getiKmAparente() ) );

                    // The vehicle km gets its own saved values, so its jumps are detected apart
                    // from the ideal km.
                    Seta_Pulou10m_PulouM(
                        RegDadosDestino.RegRefreshKmVeiculo,
                        RegDadosDestino.RegPulouKmVeiculo,
                        RegDadosDestino.getiKmOriginalVeiculoAparente() );
                }
            }

    }

    // Verifica se pulou unidade de metro e de dez metros
    private void Seta_Pulou10m_PulouM(
            TRegKmCompRefresh regKeence,
            TRegKmCompPulou   regKeencePulou,
            int iSave_Km_Hum_Metro ) {

            // The tens-of-metres jump is checked only when the metre value changed. Example: 1239
            // to 1240 raises both flags (123 to 124); 1240 to 1241 raises only the metre flag.
            if( iSave_Km_Hum_Metro != regKeence.iSave_Km_Hum_Metro ) {
                regKeence.iSave_Km_Hum_Metro = iSave_Km_Hum_Metro;
                regKeencePulou.bKm_Pulou_Hum_Metro= true ;

                iAuxTmp = iSave_Km_Hum_Metro/10;
                if( iAuxTmp != regKeence.iSave_Km_DEZ_Metros ) {
                    regKeence.iSave_Km_DEZ_Metros             = iAuxTmp;
                    regKeencePulou.bKm_Pulou_DEZ_Metros  = true;
                }
            }
    }

    /**
     * Example: 1000 m with a factor of 1.015 gives 1015; a negative product returns 0.
     */
    synchronized private int CalculaKmComparadoVeiculo(
        int iKmComparado ) {

        int iKmVeic =
                (int) (iKmComparado * Model.getPreferences().getdAferCALKmVeiculo() );

        if( iKmVeic < 0 ) iKmVeic = 0;
        return iKmVeic;

    }

    /**
     * Android-clock path: the Calendar is converted and adjusted, and -1 is passed in place of a
     * direct hour.
     */
    public void RecalculaRelogioRetornaEmRegTime_SENSORBLUE(
            EnumOrigemDebugRecalcClock opOrigem,
            Calendar RelogioTemporario,
            int         iHoraLargadaCent,
            TRegTime RegistradorDestino
            ) {

        synchronized ( this ) {
            RecalculaRelogioRetornaEmRegTime_GENERICA(
                    "Sensor Blue",
                    opOrigem,
                    RelogioTemporario,
                    -1,
                    iHoraLargadaCent,
                    EnumTipoCalculoNaveg.CTE_CALC_TIPO_SENSOR_BLUE,
                    RegistradorDestino );
        }
    }

    /**
     * Direct-hour path: the given hundredths of a second become the clock, and no Calendar is
     * passed.
     */
    private void RecalculaRelogioRetornaEmRegTime_DROID_PILOTO(

        EnumOrigemDebugRecalcClock opOrigem,
        int  iOpSB_RELOGIO_DALLASOuOpDROID_PILOTO,
        int  iHoraLargadaCent,
        TRegTime RegistradorDestino
        ) {

        synchronized ( this ) {

            RecalculaRelogioRetornaEmRegTime_GENERICA(
                    "Droid Piloto",
                    opOrigem,
                    null,
                    iOpSB_RELOGIO_DALLASOuOpDROID_PILOTO,
                    iHoraLargadaCent,
                    EnumTipoCalculoNaveg.CTE_CALC_TIPO_DROID_PILOTO_RX_HODOM_VEL_HORACENT_LARGADA_OU_DALLAS_DO_SB,
                    RegistradorDestino
                    );

        }
    }

    /**
     * The Dallas clock of the Sensor Blue is treated exactly like the Droid Piloto direct hour.
     */
    public synchronized void RecalculaRelogioRetornaEmRegTime_SB_RELOGIO_DALLAS(
        EnumOrigemDebugRecalcClock opOrigem,
        int  iOpSB_RELOGIO_DALLASOuOpDROID_PILOTO,
        int  iHoraLargadaCent,
        TRegTime RegistradorDestino
    ) {

        RecalculaRelogioRetornaEmRegTime_DROID_PILOTO(opOrigem, iOpSB_RELOGIO_DALLASOuOpDROID_PILOTO, iHoraLargadaCent, RegistradorDestino);

    }

    /**
     * Sets the clock for the chosen source, keeps it within a day, raises per-second flags and
     * derives crono and the started flag from the start time. Sources not in the switch leave the
     * clock as it was before the wrap and crono steps.
     */
    private synchronized void RecalculaRelogioRetornaEmRegTime_GENERICA(
        String      sNomeTipoEntrada ,
        EnumOrigemDebugRecalcClock opOrigem,
        Calendar  RelogioTemporario,
        int         iOpSB_RELOGIO_DALLASOuOpDROID_PILOTO,
        int         iHoraLargadaCent,
        EnumTipoCalculoNaveg  opTipo,
        TRegTime RegistradorDestino
        ) {

            // =================================================================
            switch ( opTipo ) {
                case CTE_CALC_TIPO_SENSOR_BLUE:
                    // The raw Android time in cents is saved before the clock deltas are applied.
                    RegistradorDestino.setiHoraOriginalANDROIDCent( CalendarUtilTotem.CalendarToHoraCent(RelogioTemporario) );
                    // Atualiza hora de calibracao
                    CalClock.RecalculaCalibracaoSePrecisar( RelogioTemporario );
                    // Progride relogio aplicando:
                    // Diferenca de tempo entre caixa PC e Android
                    // Diferenca de tempo por idade da calibracao
                    RegistradorDestino.setiHoraRelogioCent(
                            RegistradorDestino.getiHoraOriginalANDROIDCent() +
                            Model.getPreferences().getlDeltaRelogioCent() +
                            CalClock.getlDeltaCalibracaoCentAplicarNoRelogio(), 1  );
                // The clock is the Android time plus the stored delta and the calibration-age
                // delta, all in hundredths of a second.
                break;

                // Here the received value is the clock itself.
                case CTE_CALC_TIPO_DROID_PILOTO_RX_HODOM_VEL_HORACENT_LARGADA_OU_DALLAS_DO_SB:
                    // Hora recebida diretamente
                    RegistradorDestino.setiHoraRelogioCent( iOpSB_RELOGIO_DALLASOuOpDROID_PILOTO, 2  );

                break;
                // Outros - ainda nao faz
            } // FIM DO SWITCH

            // Mantem o relogio dentro de 24 horas
            if( RegistradorDestino.getiHoraRelogioCent() > 24 * 60 * 60 * 100 )
                RegistradorDestino.setiHoraRelogioCent(
                RegistradorDestino.getiHoraRelogioCent() - 24 * 60 * 60 * 100, 3  );

            // A single wrap is applied each way, so exactly 8 640 000 is left as it is.
            if( RegistradorDestino.getiHoraRelogioCent() < 0 )
                RegistradorDestino.setiHoraRelogioCent(
                RegistradorDestino.getiHoraRelogioCent() + 24 * 60 * 60 * 100 , 3 );

          // Segundo atual
          iIDSec_Atual_Temp = EvoUtils.CentToHMSC( RegistradorDestino.getiHoraRelogioCent(), false).getiSec() ;

          // The auto-reset flag is cleared on every call, so it is true only in the call where the
          // second changed; the other two flags are only set here.
          RegistradorDestino.setbDeuSec_AutoReset( false );

          // Mudou o segundo: dispara bits de segundo
          if( RegistradorDestino.getiIDSec_Saved_OLD() != iIDSec_Atual_Temp  ) {
                    RegistradorDestino.setiIDSec_Saved_OLD( iIDSec_Atual_Temp );
                    RegistradorDestino.setbDeuSec( true  );

                    RegistradorDestino.setbDeuSec_AutoReset( true );

                    RegistradorDestino.setbDeuSec_ParaHora( true );

          }

            // Crono = hora atual - largada, passando pela meia-noite se preciso
            int  crono = 0;
            // When clock and start are equal the else branch gives 8 640 000, which the 18-hour
            // rule below turns into 0 and not yet started.
            if( RegistradorDestino.getiHoraRelogioCent() > iHoraLargadaCent  ) {
                crono = RegistradorDestino.getiHoraRelogioCent() - iHoraLargadaCent;
            } else {
                  crono = RegistradorDestino.getiHoraRelogioCent() + 24 * 60 * 60 * 100
                        - iHoraLargadaCent;
            }
            RegistradorDestino.setbJaLargou( true );

            // Crono acima de 18 horas: ainda nao largou, conta o tempo que falta
            if( crono > (24-6) * 60 * 60 * 100 ) {
              // A crono above 18 hours means the start is still ahead, and crono becomes the time
              // left. Example: clock 07:50 (2 820 000), start 08:00 (2 880 000) gives 8 580 000,
              // so 60 000 (10 min) and not started.
              crono = 24*60*60*100 - crono;
              RegistradorDestino.setbJaLargou( false  );
            }

            RegistradorDestino.setiCronoCent( crono );
    }

    /**
     * Computes HP, the ideal time at the current odometer from the trecho of the reference before
     * the given one, and compares it with crono. The result is the absolute TNav in cents plus a
     * late flag. Negative markers (-7, -6) replace it when navigation is cancelled or the last
     * trecho is type 2.
     */
    private void Recalcula_TNav_DevolveEm_RegTnavCalcTemp(
        TRegTNav RegistradorDestinoAlteravel,      // Devolve os valores atualizados
        int      iIndRefCarInterfaceNESTAETAPA,
        double   dAtualizaHodometro_CentOpcional,
        boolean  bJaLargou,
        int      iHoraRelogioCent,
        int      iHoraLargadaCent,
        int      iCrono ) {

      synchronized ( this ) {
          if( Model.getPreferences().isbNavegacaoCanceladaPeloUser() ) {
              // The late flag is left untouched on this early return.
              RegistradorDestinoAlteravel.setiTNavSemSinalCent(  -7   );
              return;
          }

          // Trecho da referencia anterior
          int indRefAnterior_Temp       = iIndRefCarInterfaceNESTAETAPA - 1;
          // Uses the reference before the given index, so index 0 asks for reference -1.
          int indTrcAtual_Temp          = LibERoadFacade.getRegRef(indRefAnterior_Temp).getTrcIndex();
          int iKmAcuDoInicioDesteTrecho = LibERoadFacade.getRegRef(indRefAnterior_Temp).getiKmAcuDoInicioDesteTrecho();

          RegTrcAtual_Temp = LibERoadFacade.getRegTrc( indTrcAtual_Temp );
          // Se eh o ultimo trecho e ele eh do tipo 2, cancela calculo
          if( LibERoadFacade.EhUltimoTrecho(indTrcAtual_Temp) ) {
              // Only the last trecho of type 2 stops the calculation; other types continue.
              if( RegTrcAtual_Temp.getTipo() == 2 ) {
                  RegistradorDestinoAlteravel.setiTNavSemSinalCent(  -6   );
                  return;
              }
          }

          // Gerar HP para calculo final do tempo de navegacao
          int HP = 0;
          // A type 2 trecho takes the HP of the next trecho unchanged, whatever the odometer.
          if( RegTrcAtual_Temp.getTipo() == 2 ) {
              RegTrcProximo_Temp = LibERoadFacade.getRegTrc( indTrcAtual_Temp + 1 );
              HP = RegTrcProximo_Temp.getHP();
          }
          else
          if( RegTrcAtual_Temp.getTipo()   == 1 ) {
               // With speed in tenths of km/h, metres times 3600 over speed gives hundredths of a
               // second. Example: 2500 m at 600 gives 15 000 (150 s) added to the trecho HP; a
               // speed below 1e-05 uses 300.
               double dVel_DL_Vez10 = RegTrcAtual_Temp.getdVel_DL_Vez10();
               // Velocidade nula: usa 300
               if( TCalculoUtils.Double_A_Menor_B( dVel_DL_Vez10, 1e-05 ) ) dVel_DL_Vez10 = 300.0;
               HP = (int) ( ( dAtualizaHodometro_CentOpcional - iKmAcuDoInicioDesteTrecho * 1.0 ) * 3600.0 / dVel_DL_Vez10
                          + RegTrcAtual_Temp.getHP() );
          }
          else // Trecho normal
              HP = (int) ( ( dAtualizaHodometro_CentOpcional - iKmAcuDoInicioDesteTrecho ) * 3600.0 /
                           ( RegTrcAtual_Temp.getVel_Vez10() == 0? 300 : RegTrcAtual_Temp.getVel_Vez10() )
                         + RegTrcAtual_Temp.getHP() );

          // -------------------------------------------------------------------
          // Calcula o tempo a partir do HP
          if( ! bJaLargou ) {
              // Before the start, crono holds the time left, so TNav is HP plus that time and is
              // never marked late.
              RegistradorDestinoAlteravel.setiTNavSemSinalCent(  HP + iCrono  );
              RegistradorDestinoAlteravel.setbTNavAtrasado( false );

          } else
              // Adiantado
              if( iCrono < HP + iCoxadaNoTNav   ) {
                  // Early by the gap when crono is below HP; equal values fall into the late
                  // branch with TNav 0.
                  RegistradorDestinoAlteravel.setiTNavSemSinalCent(  ( HP + iCoxadaNoTNav   ) - iCrono   );
                  RegistradorDestinoAlteravel.setbTNavAtrasado( false );

            } else {
                  // Atrasado
                  RegistradorDestinoAlteravel.setiTNavSemSinalCent(  iCrono - ( HP + iCoxadaNoTNav )  );
                  RegistradorDestinoAlteravel.setbTNavAtrasado( true );
            }

        }

    }

    /**
     * Time left in the current trecho, counted against the next trecho's HP. Example: current HP
     * 30 000, next 45 000, crono 41 000 gives 4 000. Outside [current HP, next HP) or with no next
     * trecho it returns -1.
     */
    synchronized private int Recalcula_TmpRegrFinalTrc_PARA_COMPARADO(
        long iHoraSecoDecimo , UnitRegTrc t_Atual , UnitRegTrc t_Proximo ) {

          if( t_Proximo == null )                         return -1;

          if( iHoraSecoDecimo >= t_Atual.getHP() &&
              iHoraSecoDecimo  < t_Proximo.getHP()          // PROXIMO TRECHO
              ) {
                return (int) (t_Proximo.getHP() - iHoraSecoDecimo);
          } else {
              return -1;
          }

    }

    // Devolve o km ideal acumulado (-1 se nao calculou) e o km aparente/trecho em RegTrecho
    synchronized private double Recalcula_KmComparadoIdeal_DevolveAcumulado(TRegTrcKm RegTrecho,
        boolean bJaLargou,
        int     iHoraCent,
        int     iIndiceInicioTracejamentoDica) {

        // Before the start these defaults stand: trecho 0, km 0 and an accumulated 0.0, which the
        // caller accepts because it is above -1.
        int    indTrecho   = 0;
        double dKmIdeal    = 0.0;   // Km ideal dentro do trecho
        double dKmIdealAcu = 0.0;   // Km ideal acumulado

        if( bJaLargou ) {
            // Acha trecho pelo tempo desde a largada
            indTrecho = BuscaIndTrecho(
                bJaLargou,
                iHoraCent,
                iIndiceInicioTracejamentoDica  );

            // The previous and next trechos are needed by the type 1 and type 2 cases and may be
            // null at the ends.
            RegTrcAnterior_Temp  = LibERoadFacade.getRegTrc( indTrecho - 1 );
            RegTrcAtual_Temp     = LibERoadFacade.getRegTrc( indTrecho );
            RegTrcProximo_Temp   = LibERoadFacade.getRegTrc( indTrecho + 1 );

            // Stays -1 unless a case computes it, which makes the caller skip the update.
            dKmIdealAcu = -1.0;
            // Km ideal assumido se o acumulado falhar
            double dKmIdealSeFalhar = 0.0;

            try {
                switch (  RegTrcAtual_Temp.getTipo() ) {

                    // Type 0: position from the trecho's own speed in tenths of km/h. Example: Ki
                    // 2000, speed 600, 15 000 cents since HP gives 2000 + 600*15000/3600 = 4500.
                    case 0: {
                        dKmIdeal = CalculaKmIdeal_Em_Trecho_DeVelocidade(
                            iHoraCent,
                            RegTrcAtual_Temp,
                            RegTrcAtual_Temp.getVel_Vez10() ,
                            10);
                        dKmIdealSeFalhar = dKmIdeal;

                        // The accumulated value is the distance into this trecho plus the
                        // accumulated km where the trecho starts.
                        dAuxTemp = dKmIdeal - RegTrcAtual_Temp.getKi();
                        dKmIdealAcu = dAuxTemp + Busca.KmAcumulado_From_IndTrc( indTrecho );
                        break;
                    }

                    case 1: {
                        // Without a following trecho the km is -1 and the accumulated value stays
                        // -1.
                        if( RegTrcProximo_Temp == null ) {
                            dKmIdeal = -1.0;
                            break;
                        }

                        // Type 1: average speed from distance and time, scaled by 360 000 and
                        // later divided by 1000*360. Example: 3000 m in 18 000 cents gives 60 000;
                        // 9000 cents in gives 1500 m, half the distance at half the time.
                        int iDistTrecho = RegTrcAtual_Temp.getKf() - RegTrcAtual_Temp.getKi();
                        int iTmpTrecho  = RegTrcAtual_Temp.getTmp();

                        // A zero trecho time leaves km -1 and accumulated -1 instead of dividing
                        // by zero.
                        if( iTmpTrecho != 0 ) {
                            // Velocidade media do trecho
                            int iVel = (int) ( iDistTrecho * 360_000L / iTmpTrecho );

                            dKmIdealSeFalhar = CalculaKmIdeal_Em_Trecho_DeVelocidade( iHoraCent, RegTrcAtual_Temp,
                                                      iVel , 1000 );

                            dAuxTemp   =  dKmIdealSeFalhar - RegTrcAtual_Temp.getKi();

                            dKmIdealAcu = Busca.KmAcumulado_From_IndTrc( indTrecho ) + dAuxTemp;
                            dKmIdeal    = dKmIdealSeFalhar;
                        } else {
                            dKmIdeal = -1.0;
                        }
                        break;
                    }

                    // Type 2: the ideal km stays at the previous trecho's Kf, set only when the
                    // next trecho's Ki is not 0 (otherwise 0.0). The accumulated value is where
                    // this trecho starts.
                    case 2: {
                        dKmIdealSeFalhar = -1.0;
                        if( RegTrcAnterior_Temp != null && RegTrcProximo_Temp != null ) {
                            if( RegTrcProximo_Temp.getKi() != 0 )
                                dKmIdeal = RegTrcAnterior_Temp.getKf();
                            dKmIdealSeFalhar = dKmIdeal;
                            dKmIdealAcu = Busca.KmAcumulado_From_IndTrc( indTrecho );
                        } else {
                            dKmIdeal = -1.0;
                        }
                        break;
                    }

                    // Other types give km -1 with the accumulated value still -1.
                    default:
                        dKmIdeal = -1.0;
                        break;
                }

            } catch(Exception e) {
                // On any exception the km falls back to the value saved so far; the accumulated
                // value keeps whatever was assigned before the failure.
                dKmIdeal = dKmIdealSeFalhar;
            }
        }

      // The apparent km is floored, so -1.0 stays -1 and 4500.7 becomes 4500.
      RegTrecho.setiKmAparente(  ((int) Math.floor( dKmIdeal )      )  );
      RegTrecho.setiIndTrcAparente( indTrecho  );

      return dKmIdealAcu;

    }

    /**
     * Km inside a speed trecho: Ki plus speed times time since the trecho's HP, divided by the
     * scale factor times 360. Returns -1 before the trecho starts. The elapsed time is cast to int
     * before the multiply.
     */
    private double CalculaKmIdeal_Em_Trecho_DeVelocidade(
        long       iTempoDecmosDesdeLargada                  ,
        UnitRegTrc TrechoCal                                ,
        int        iVelDoTrecho                             ,
        int        iMetrosDeVelocidadeTime                      ) {
        synchronized ( this ) {

            // Apenas se ja comecou o trecho
            if(  TrechoCal.getHP() <= iTempoDecmosDesdeLargada   ) {
                // Kilometragem ideal atual
                return TrechoCal.getKi() +
                    ( (double)         iVelDoTrecho *
                          (int) (        iTempoDecmosDesdeLargada -  TrechoCal.getHP()
                         )
                      ) / ( iMetrosDeVelocidadeTime * 360.0  );
            }
        }
        return -1.0;

    }

    /**
     * Trecho search in three steps: from the hint, then from 0, then the last trecho index when
     * both fail; any exception returns 0.
     */
    synchronized private int BuscaIndTrecho(
            boolean bJaLargou,
            int     iHoraSeco_Dezima,
            int     iIndiceInicioTracejamentoDica  ) {

        try {
            // Busca a partir da dica
            int iIndTest = BuscaTrechoPeloCrono(
                        bJaLargou,
                        iHoraSeco_Dezima,
                        iIndiceInicioTracejamentoDica ) ;

            // Nao achou: busca desde o inicio; nao achando, fica com o ultimo
            if( iIndTest == -1 ) {
                iIndTest = BuscaTrechoPeloCrono(
                    bJaLargou,
                    iHoraSeco_Dezima,
                    0 ) ;
                // The scan below stops before the last trecho, so a time past every boundary lands
                // here on the last index.
                if( iIndTest == -1 ) return LibERoadFacade.getListaRegTrcSize()-1;
                else                 return iIndTest;

            } else {
                return iIndTest;
            }


        } catch (Exception e) {
            return 0 ;
        }
    }

    // Retorna -1 quando nao achou, ou o indice do trecho que engloba o tempo
    private int BuscaTrechoPeloCrono(
            boolean bJaLargou,
            int     iHoraSeco_Dezima,
            int     iIndiceInicioTracejamentoDica  ){
        // Before the start the first trecho is returned without scanning.
        if( ! bJaLargou ) return 0;

        try {
            // Returns the first trecho whose HP <= time < next HP, scanning from the hint onward;
            // an exception gives -1 like no match.
            for( int iInd=iIndiceInicioTracejamentoDica; iInd < LibERoadFacade.getListaRegTrcSize(); iInd++  ) {
                if( LibERoadFacade.EhUltimoTrecho(iInd) ) break;
                UnitRegTrc RegTrcTmp         = LibERoadFacade.getRegTrc( iInd    );
                UnitRegTrc RegTrcTmpProximo  = LibERoadFacade.getRegTrc( iInd + 1);
                if(    iHoraSeco_Dezima >= RegTrcTmp.getHP() &&
                       iHoraSeco_Dezima < RegTrcTmpProximo.getHP()  ) {
                    return iInd;
                }

            }
        } catch (Exception e) {
            return  -1;
        }

        return -1;
    }

    /**
     * Rebuilds the distance bands with fresh entries, one for each band except the invalid marker
     * that has its voice or its message option on, in enum order. Handled marks from the previous
     * reference are therefore dropped.
     */
    public synchronized void AtualizaListaFaixaDistFromMudouRef() {
        listFaixaDist.clear();

        for( EnumFaixaDist iAtual : EnumFaixaDist.values()) {
            if( ! iAtual.equals(EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA) )
            if( FaixaDistAtivax( iAtual ) ) {
                TRegFaixaDist RegFaixaTmp = new TRegFaixaDist();
                RegFaixaTmp.setOpFaixaAssociada( iAtual );
                RegFaixaTmp.setiTopoDaFaixaExclusive( iAtual.getiMaximoDaFaixaExclusive());
                listFaixaDist.add(RegFaixaTmp);
            }
        }

        // For simples sem uso
        for( int iAtual= 0; iAtual <listFaixaDist.size(); iAtual++  ) {
        }

    }

    /**
     * Top of the first listed time band, or -1 when no time band is enabled.
     */
    private synchronized int Busca_ParaTempo_MenorValor_Faixa() { // Retorna o valor numerico da primeira faixa da lista, usado para disparar voz urgente
        if( listFaixaTempox.size() > 0 ) return listFaixaTempox.get(0).getiTopoDaFaixaExclusive();
        return -1;

    }

    /**
     * Top of the first listed distance band, or -1 when no distance band is enabled.
     */
    private synchronized int Busca_ParaDist_MenorValor_Faixa() { // Retorna o valor numerico da primeira faixa da lista, usado para disparar voz urgente
        if( listFaixaDist.size() > 0 ) return listFaixaDist.get(0).getiTopoDaFaixaExclusive();
        return -1;

    }

    /// DISTANCIA - Procura faixa pelo KM ate o objeto
    // requer AtualizaListaFaixaDistFromMudouRef();
    public EnumFaixaDist ProcuraFaixaPorDist( int iUsaEstaKmRegr ) {

        // Scans from the last entry back, stopping at the first entry not yet handled whose top is
        // not above the value. Handled entries and entries the value is below are kept as the
        // answer, and the latter are marked handled.
        synchronized ( this ) {
            EnumFaixaDist opRet = EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA;
            try {
            for( int iAtual= 0; iAtual <listFaixaDist.size(); iAtual++  ) {
                }

                // Procura do fim da lista para o inicio
                for( int iAtual= 0; iAtual <listFaixaDist.size(); iAtual++  ) {

                    // Example: tops 100, 300, 500 in that order and a value of 250 mark the 500
                    // and 300 entries and return the 300 band. A later value of 400 still returns
                    // 300, because marks persist until the list is rebuilt.
                    int iInd = listFaixaDist.size() - 1 - iAtual;

                    // se já tratou, fica com ela e segue
                    if( listFaixaDist.get(iInd).isbJahTratado() ) {
                        // An entry handled before stays the answer whatever the new value, so the
                        // band does not move back up.
                        opRet = listFaixaDist.get(iInd).getOpFaixaAssociada();
                        continue;
                    }

                    // Esta dentro da faixa: marca como tratada e segue
                    if( iUsaEstaKmRegr < listFaixaDist.get(iInd).getiTopoDaFaixaExclusive() ) {
                        // The value is inside this band; marking it keeps it as the answer from
                        // now on.
                        opRet = listFaixaDist.get(iInd).getOpFaixaAssociada();
                        listFaixaDist.get(iInd).setbJahTratado(true);
                        continue;
                    }

                    // Bateu num muro, sai fora
                    opRet.equals(EnumFaixaDist.CTE_FAIXA_ABAIXO_DE_INVALIDA);
                    // The first band the value is not below ends the scan; the answer is the last
                    // band kept, or the invalid marker.
                    break;
                }
            } catch (Exception e) {}

            return opRet;
        }

    }

    /// TEMPO - Procura faixa pelo TEMPO ate o objeto
    // requer AtualizaListaFaixaTempoFromMudouRef();
    public EnumFaixaTempo ProcuraFaixaPorTempo( int iUsaEstaKmRegr ) {
        // Same backward scan as the distance version, over the time bands and with time in cents.
        synchronized ( this ) {

            EnumFaixaTempo opRet = EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA;
            try {
                for( int iAtual= 0; iAtual <listFaixaTempox.size(); iAtual++  ) {
                    listFaixaTempox.size();
                }

                // Procura do fim da lista para o inicio
                for( int iAtual= 0; iAtual <listFaixaTempox.size(); iAtual++  ) {

                    int iInd = listFaixaTempox.size() - 1 - iAtual;

                    // se já tratou, fica com ela e segue
                    if( listFaixaTempox.get(iInd).isbJahTratado() ) {
                        opRet = listFaixaTempox.get(iInd).getOpFaixaAssociada();
                        continue;
                    }


                    // Esta dentro da faixa: marca como tratada e segue
                    if( iUsaEstaKmRegr < listFaixaTempox.get(iInd).getiTopoDaFaixaExclusive() ) {
                        opRet = listFaixaTempox.get(iInd).getOpFaixaAssociada();
                        listFaixaTempox.get(iInd).setbJahTratado(true);
                        continue;
                    }

                    // Bateu num muro, sai fora
                    opRet.equals(EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA);
                    break;
                }
            }catch (Exception e ) {}

            return opRet;
        }

    }

    // Monta lista com faixas de tempo habilitadas
    public synchronized void AtualizaListaFaixaTempoFromMudouRef() {
        // Rebuilds the time bands with fresh entries for each enabled band except the invalid
        // marker, in enum order.
        listFaixaTempox.clear();

        for( EnumFaixaTempo iAtual : EnumFaixaTempo.values()) {
            if( ! iAtual.equals( EnumFaixaTempo.CTE_FAIXA_ABAIXO_DE_INVALIDA ) )
              if( FaixaTempoAtiva( iAtual ) ) {
                  TRegFaixaTempo RegFaixaTmp = new TRegFaixaTempo();
                  RegFaixaTmp.setOpFaixaAssociada( iAtual );
                  RegFaixaTmp.setiTopoDaFaixaExclusive( iAtual.getiMaximoDaFaixaExclusive());
                  listFaixaTempox.add(RegFaixaTmp);
              }
        }

        // For simples sem uso
        for( int iAtual= 0; iAtual <listFaixaTempox.size(); iAtual++  ) {
        }
    }

    // Devolve se faixa de tempo esta habilitada
    public  synchronized boolean FaixaTempoAtiva( EnumFaixaTempo opFaixa ) {
        // A time band is enabled when either its time-announcement option or its message option is
        // on.
        return  FaixaPorTempoAtiva_Tempo(opFaixa) || FaixaPorTempoAtiva_Msg(opFaixa);
    }

    // Devolve se faixa esta habilitada
    public  synchronized boolean FaixaDistAtivax( EnumFaixaDist opFaixa ) {
        // A distance band is enabled when either its distance-announcement option or its message
        // option is on.
        return  FaixaPorDistAtiva_Dist( opFaixa ) || FaixaPorDistAtiva_Msg( opFaixa );
    }

    /**
     * Each distance band maps to one preference flag; bands not listed, including the invalid
     * marker, return false.
     */
    public synchronized boolean FaixaPorDistAtiva_Dist( EnumFaixaDist opFaixa ) {

        switch ( opFaixa ) {
            case CTE_FAIXA_ABAIXO_DE_500m : if( Model.getPreferences().isbVoz_Km_500_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_300m : if( Model.getPreferences().isbVoz_Km_300_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_200m : if( Model.getPreferences().isbVoz_Km_200_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_100m : if( Model.getPreferences().isbVoz_Km_100_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_050m : if( Model.getPreferences().isbVoz_Km_050_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_030m : if( Model.getPreferences().isbVoz_Km_030_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_020m : if( Model.getPreferences().isbVoz_Km_020_Dist() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_010m : if( Model.getPreferences().isbVoz_Km_010_Dist() ) return true; break;
        }
        return false;

    }

    /**
     * Same mapping as above, read from the Afer set of preference flags.
     */
    public synchronized boolean FaixaPorDistAtiva_Afer( EnumFaixaDist opFaixa ) {

        switch ( opFaixa ) {
            case CTE_FAIXA_ABAIXO_DE_500m : if( Model.getPreferences().isbVoz_Km_500_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_300m : if( Model.getPreferences().isbVoz_Km_300_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_200m : if( Model.getPreferences().isbVoz_Km_200_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_100m : if( Model.getPreferences().isbVoz_Km_100_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_050m : if( Model.getPreferences().isbVoz_Km_050_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_030m : if( Model.getPreferences().isbVoz_Km_030_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_020m : if( Model.getPreferences().isbVoz_Km_020_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_010m : if( Model.getPreferences().isbVoz_Km_010_Afer() ) return true; break;
        }
        return false;

    }


    /**
     * Each time band maps to one message preference flag, in the order listed; bands not listed
     * return false.
     */
    public synchronized boolean FaixaPorTempoAtiva_Msg( EnumFaixaTempo opFaixa ) {

        switch ( opFaixa ) {
            case CTE_FAIXA_ABAIXO_DE_20seg  : if( Model.getPreferences().isbVoz_Tempo_20seg_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_15seg  : if( Model.getPreferences().isbVoz_Tempo_300_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_10seg  : if( Model.getPreferences().isbVoz_Tempo_200_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_08seg  : if( Model.getPreferences().isbVoz_Tempo_100_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_05seg  : if( Model.getPreferences().isbVoz_Tempo_050_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_04seg  : if( Model.getPreferences().isbVoz_Tempo_030_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_03seg  : if( Model.getPreferences().isbVoz_Tempo_020_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_02seg  : if( Model.getPreferences().isbVoz_Tempo_010_Msg() ) return true; break;

        }
        return false;
    }

    /**
     * Each time band maps to one time-announcement preference flag, in the same order as the
     * message mapping.
     */
    public synchronized boolean FaixaPorTempoAtiva_Tempo( EnumFaixaTempo opFaixa ) {

        switch ( opFaixa ) {
            case CTE_FAIXA_ABAIXO_DE_20seg  : if( Model.getPreferences().isbVoz_Tempo_20seg_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_15seg  : if( Model.getPreferences().isbVoz_Tempo_300_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_10seg  : if( Model.getPreferences().isbVoz_Tempo_200_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_08seg  : if( Model.getPreferences().isbVoz_Tempo_100_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_05seg  : if( Model.getPreferences().isbVoz_Tempo_050_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_04seg  : if( Model.getPreferences().isbVoz_Tempo_030_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_03seg  : if( Model.getPreferences().isbVoz_Tempo_020_Tempo() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_02seg  : if( Model.getPreferences().isbVoz_Tempo_010_Tempo() ) return true; break;

        }
        return false;
    }


    /**
     * Same mapping, read from the Afer set of time preference flags.
     */
    public synchronized boolean FaixaPorTempoAtiva_Afer( EnumFaixaTempo opFaixa ) {

        switch ( opFaixa ) {
            case CTE_FAIXA_ABAIXO_DE_20seg  : if( Model.getPreferences().isbVoz_Tempo_20seg_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_15seg  : if( Model.getPreferences().isbVoz_Tempo_300_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_10seg  : if( Model.getPreferences().isbVoz_Tempo_200_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_08seg  : if( Model.getPreferences().isbVoz_Tempo_100_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_05seg  : if( Model.getPreferences().isbVoz_Tempo_050_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_04seg  : if( Model.getPreferences().isbVoz_Tempo_030_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_03seg  : if( Model.getPreferences().isbVoz_Tempo_020_Afer() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_02seg  : if( Model.getPreferences().isbVoz_Tempo_010_Afer() ) return true; break;

        }
        return false;
    }

    /**
     * Each distance band maps to one message preference flag; bands not listed return false.
     */
    public synchronized boolean FaixaPorDistAtiva_Msg( EnumFaixaDist opFaixa ) {

        switch ( opFaixa ) {
            case CTE_FAIXA_ABAIXO_DE_500m : if( Model.getPreferences().isbVoz_Km_500_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_300m : if( Model.getPreferences().isbVoz_Km_300_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_200m : if( Model.getPreferences().isbVoz_Km_200_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_100m : if( Model.getPreferences().isbVoz_Km_100_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_050m : if( Model.getPreferences().isbVoz_Km_050_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_030m : if( Model.getPreferences().isbVoz_Km_030_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_020m : if( Model.getPreferences().isbVoz_Km_020_Msg() ) return true; break;
            case CTE_FAIXA_ABAIXO_DE_010m : if( Model.getPreferences().isbVoz_Km_010_Msg() ) return true; break;
        }
        return false;
    }

    /**
     * Manual-advance distance to the selected roadbook object: accumulated km minus the truncated
     * odometer, for example 8000 - 7450 = 550. A null record or auto-advance does nothing. A
     * missing or invalid object, a negative distance or any Throwable stores -1.
     */
    private static void AtualizaKmRegrProxRef_Manual(
            TRegDados      RegDadosDestino,
            double         dAtualizaHodometro_CentOpcional
    ) {

        try {
            if ( RegDadosDestino == null || Model.getPreferences().isbRoadBookAvancoAutomatico() )
            return;

            TRegRef tmpRegRef = LibERoadFacade.getRegRef( RegDadosDestino.getRegRBIndice_NAVEGACAOx().getiIndiceObjAtual() );
            if (tmpRegRef == null) {
                RegDadosDestino.setiKmRegrProxRef(-1);  // Informativo
                return;
            } else {
                if (!tmpRegRef.isbDadoValido()) {
                    RegDadosDestino.setiKmRegrProxRef(-1);  // Informativo
                    return;
                } else {
                    int iTmpHodomUoD = TCalculoUtils.TruncaHodometro(dAtualizaHodometro_CentOpcional) ;
                    int iKmRegr = tmpRegRef.getiKmAcumulado() - iTmpHodomUoD;
                    if (iKmRegr < 0) {
                        RegDadosDestino.setiKmRegrProxRef(-1);  // Informativo
                        return;
                    }
                    RegDadosDestino.setiKmRegrProxRef(iKmRegr);

                }
            }

        }
        // Qualquer coisa joga -1
        catch (Throwable t) {
            try {
                RegDadosDestino.setiKmRegrProxRef(-1);  // Informativo
            } catch (Throwable e) {}
        }
    }
}
