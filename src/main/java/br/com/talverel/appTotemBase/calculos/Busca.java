/*
 * Maps an accumulated distance onto the reference list held by LibERoadFacade and converts it to a
 * section index and apparent km. TrataBuscaAutomatica_DevolveRefDaVezx finds the reference whose
 * range contains the value, checking near a suggested index first and then the whole list.
 * AcumuladoParaTrechoEKm_ConhecoRefAtualx turns that index into section and km, and
 * KmAcumulado_From_RegTrcKmAparente goes the other way. Other helpers search forward or backward
 * for references of a given type, radar-zone starts or references flagged by isbZeramento.
 * Intermediate values sit in static fields shared by every caller.
 */
package br.com.talverel.appTotemBase.calculos;

import br.com.talverel.CronoDb.DBAppTotemUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.liberoad.EnumTipoDeRefDentroDaZonaDeRadar;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegTrc;
import br.com.talverel.roadBook.EnumRBEstado;

public class Busca
{

    /**
     * Scratch flags for the CTE_RECEPTIVA_SE_TEM_CONF_NAO_VALEx branch; they are static, so they
     * keep their values between calls.
     */
    private static boolean bDentroDaFaixa_Ant ;
    private static boolean bDentroDaFaixa_Vez ;
    private static boolean bDentroDaFaixa_Pos ;
    private static boolean bTemConferenciaValida_Ant ;
    private static boolean bTemConferenciaValida_Vez ;
    private static boolean bTemConferenciaValida_Pos ;

    /**
     * Signed distances from each candidate reference to the operation's accumulated value.
     */
    private static int iKmAcuDelta_Aux;
    private static int iKmAcuDelta_Ant;
    private static int iKmAcuDelta_Vez;
    private static int iKmAcuDelta_Pos;
    private static int iKmAcumuladoAnteriorTemp;
    private static int iIndRefAnterior;
    private static int lHodomAparente;

    private static UnitRegTrc RegTrcTemp = new UnitRegTrc();

    /**
     * A reference change made by the automatic search may redraw the screen only in the NAVEGACAO
     * state.
     */
    public static boolean  PermiteRefreshTelaQdoMudaRefAuto(EnumRBEstado mRBEstado )
    {
        return (mRBEstado.equals(EnumRBEstado.NAVEGACAO));
    }

    /**
     * Tries the suggested index, then a window of three entries on each side, then the whole list,
     * and falls back to the last index. For example, a suggestion of 10 in a 12-entry list scans 7
     * to 11.
     */
    public static synchronized int TrataBuscaAutomatica_DevolveRefDaVezx (int iAcumulado  , int iIndRefSugerida)
    {
        int iRetorno = 0;

        if (iAcumulado == 0)
            return iRetorno; // acumulado zero volta pro inicio do roadbook


        if (  EstaDentroDaFaixaDaRefIndx( iAcumulado , iIndRefSugerida ) )
            return iIndRefSugerida;


        int iIndiceBuscaInicio = iIndRefSugerida - 3;
        if (iIndiceBuscaInicio <0)
            iIndiceBuscaInicio=0;

        int iIndiceBusFim = iIndRefSugerida + 3;
        // Clamps the window end to the last valid index.
        if (iIndiceBusFim > (LibERoadFacade.getListaRegRefSize() - 1) )
            iIndiceBusFim = LibERoadFacade.getListaRegRefSize() - 1;

        iRetorno = TrataBuscaAutomatica_PorFaixax(iAcumulado,iIndiceBuscaInicio,iIndiceBusFim);

        if (iRetorno == -1)
        {
            // não encontrou perto... vai varrer geral
            // o iIndiceBuscaInicio ser maior que o final é visto pela funcao interna...
            iRetorno = TrataBuscaAutomatica_PorFaixax(iAcumulado,0,LibERoadFacade.getListaRegRefSize() - 1);
			if (iRetorno == -1)
			{
				// When no reference's range contains the value, the last entry is returned.
				iRetorno = LibERoadFacade.getListaRegRefSize() - 1;

			}
        }


        return iRetorno;
    }

    /**
     * Reference i covers the half-open range (accumulated minus its partial, accumulated]. For
     * example, an accumulated value of 500 with a partial of 200 covers 301 to 500, while 300
     * belongs to the previous reference.
     */
    private  static   synchronized boolean EstaDentroDaFaixaDaRefIndx( int iAcumulado , int iIndxEmAnalise  )
    {
        iKmAcumuladoAnteriorTemp = LibERoadFacade.getRegRef(iIndxEmAnalise).getiKmAcumulado() - LibERoadFacade.getRegRef(iIndxEmAnalise).getiParcialAntParaEstaRef() ;


        if ( (iAcumulado      > LibERoadFacade.getRegRef(iIndxEmAnalise).getiKmAcumulado() ) ||
                (iAcumulado  < iKmAcumuladoAnteriorTemp) )
            return false;

        // exatamente sobre a referência: trecho do tipo 2 não pertence a esta faixa
        if (iAcumulado  == LibERoadFacade.getRegRef(iIndxEmAnalise).getiKmAcumulado()   )
        {
            // A type-2 section's reference does not claim its own end value.
            if ( getTrcTipoFromIndRef(iIndxEmAnalise) == 2)
                return false;
            else
                return  true;
        }


        // se igual é falso → estará na anterior
        if ( iAcumulado == iKmAcumuladoAnteriorTemp  )
            return false;

        // se chegou aqui, satisfaz as duas condicoes...
        return true;
    }

    /**
     * Returns the first matching index in the inclusive range; when the start is past the end, the
     * loop never runs and -1 is returned.
     */
    private synchronized  static int TrataBuscaAutomatica_PorFaixax (int iAcumuladoAnalise, int iIndxInicio, int iIndxFim)
    {
        for (int xCnt=iIndxInicio; xCnt <= iIndxFim ; xCnt++)
        {
            if( EstaDentroDaFaixaDaRefIndx(iAcumuladoAnalise , xCnt) )
            {
                return xCnt;
            }
        }

        return  -1;
    }

    /**
     * Index 0 gives section 0 and km 0. A value exactly on the reference gives that reference's
     * section and corrected odometer. Any other value is measured from the previous reference:
     * with that reference at 300 and odometer 1000, a value of 350 gives km 1050.
     */
    public   synchronized static void  AcumuladoParaTrechoEKm_ConhecoRefAtualx(int iIndRefAtual ,  int iAcumuladoParaAnalise , TRegTrcKm RegTrcKm_Destino )
    {
        if (iIndRefAtual == 0)
        {
            RegTrcKm_Destino.setiIndTrcAparente (0);
            RegTrcKm_Destino .setiKmAparente(0);
            return;
        }


        if (iAcumuladoParaAnalise == LibERoadFacade.getRegRef(iIndRefAtual).getiKmAcumulado())
        {
            RegTrcKm_Destino.setiIndTrcAparente( LibERoadFacade.getRegRef(iIndRefAtual).getTrcIndex() );
            RegTrcKm_Destino.setiKmAparente( LibERoadFacade.getRegRef(iIndRefAtual).getlOdom_CorrigidoParaZero_SeZeramento() );
        }
        else
        {
            // entre referências: trecho e km contados a partir da referência anterior
            iIndRefAnterior = (iIndRefAtual - 1);
            // Any exception while reading the previous reference sets both section and km to -1.
            try
            {
                RegTrcKm_Destino.setiIndTrcAparente( LibERoadFacade.getRegRef(iIndRefAnterior).getTrcIndex() );

                lHodomAparente = iAcumuladoParaAnalise - LibERoadFacade.getRegRef(iIndRefAnterior).getiKmAcumulado()+
                        LibERoadFacade.getRegRef(iIndRefAnterior).getlOdom_CorrigidoParaZero_SeZeramento();

                RegTrcKm_Destino.setiKmAparente( lHodomAparente );
            }
            catch (Exception ex )
            {
                RegTrcKm_Destino.setiIndTrcAparente( -1 );
                RegTrcKm_Destino.setiKmAparente( -1 );
            }
        }
    }

    /**
     * Returns a new record each call; a value of 0 always resolves to reference 0, and so to
     * section 0 and km 0.
     */
    public   synchronized static TRegTrcKm BuscaTrcEKmAparenteFromAcumulado_ComSugestaoIndRef(int iAcumulado , int iIndRefSugerida)
    {
        TRegTrcKm RetornoTemp3 = new TRegTrcKm();
        int iLixo = Busca.TrataBuscaAutomatica_DevolveRefDaVezx (iAcumulado, iIndRefSugerida );
        Busca.AcumuladoParaTrechoEKm_ConhecoRefAtualx(iLixo, iAcumulado , RetornoTemp3);

        return RetornoTemp3;
    }



    /**
     * Compares the references at index-1, index and index+1 with the operation value. The sentinel
     * 1000009 keeps an invalid entry out of range for any smaller tolerance.
     */
    public static int ProcuraIndiceObjfReceptiva(int iIndiceOuLixo, int iKmAcumuladoOperacao , int iDistToleranciaAceita)
    {
        // devolve -1 se nenhuma referência servir dentro da tolerância


        iKmAcuDelta_Ant = 1000009;
        iKmAcuDelta_Vez = 1000009;
        iKmAcuDelta_Pos = 1000009;
        int iIndiceEscolhidoTmp ;

        switch (Model.getPreferences().getOpTipoRefReceptiva() )
        {
            case CTE_RECEPTIVA_SOMENTE_KM:
                // Picks the smallest absolute distance, with ties going to previous, then current,
                // then next. For example, with the value at 1000, references at 990, 1010 and 1030
                // and tolerance 20, the deltas are -10, 10 and 30, so index-1 wins.
                iIndiceEscolhidoTmp = iIndiceOuLixo - 1;
                if (LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).isbDadoValido())
                    iKmAcuDelta_Ant = LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).getiKmAcumulado() - iKmAcumuladoOperacao;

                iIndiceEscolhidoTmp = iIndiceOuLixo;
                if (LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).isbDadoValido())
                    iKmAcuDelta_Vez = LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).getiKmAcumulado() - iKmAcumuladoOperacao;

                iIndiceEscolhidoTmp = iIndiceOuLixo + 1;
                if (LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).isbDadoValido())
                    iKmAcuDelta_Pos = LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).getiKmAcumulado() - iKmAcumuladoOperacao;

                iKmAcuDelta_Aux = Math.min((Math.abs(iKmAcuDelta_Ant)) , Math.min(Math.abs(iKmAcuDelta_Vez), Math.abs(iKmAcuDelta_Pos)));


                // não estava dentro da faixa... devolve -1
                if (iKmAcuDelta_Aux > iDistToleranciaAceita)
                    return -1;


                if (iKmAcuDelta_Aux == Math.abs(iKmAcuDelta_Ant))
                {
                    iIndiceEscolhidoTmp = iIndiceOuLixo - 1;
                    return iIndiceEscolhidoTmp;
                }


                if (iKmAcuDelta_Aux == Math.abs(iKmAcuDelta_Vez))
                {
                    iIndiceEscolhidoTmp = iIndiceOuLixo;
                    return iIndiceEscolhidoTmp;
                }


                if (iKmAcuDelta_Aux == Math.abs(iKmAcuDelta_Pos))
                {
                    iIndiceEscolhidoTmp = iIndiceOuLixo + 1;
                    return iIndiceEscolhidoTmp;
                }



                break;
            // Among the references within tolerance, returns the first without a valid conference,
            // checking previous, current, then next. If every in-range reference has one, the
            // result is -1.
            case CTE_RECEPTIVA_SE_TEM_CONF_NAO_VALEx:

                iIndiceEscolhidoTmp = iIndiceOuLixo - 1;
                if (LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).isbDadoValido())
                    iKmAcuDelta_Ant = LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).getiKmAcumulado() - iKmAcumuladoOperacao;

                iIndiceEscolhidoTmp = iIndiceOuLixo;
                if (LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).isbDadoValido())
                    iKmAcuDelta_Vez = LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).getiKmAcumulado() - iKmAcumuladoOperacao;

                iIndiceEscolhidoTmp = iIndiceOuLixo + 1;
                if (LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).isbDadoValido())
                    iKmAcuDelta_Pos = LibERoadFacade.getRegRef(iIndiceEscolhidoTmp).getiKmAcumulado() - iKmAcumuladoOperacao;

                bDentroDaFaixa_Ant = Math.abs(iKmAcuDelta_Ant) <= iDistToleranciaAceita;
                bDentroDaFaixa_Vez = Math.abs(iKmAcuDelta_Vez) <= iDistToleranciaAceita;
                bDentroDaFaixa_Pos = Math.abs(iKmAcuDelta_Pos) <= iDistToleranciaAceita;

                    // Conference validity is read for all three references, whether or not their
                    // data is valid.
                    bTemConferenciaValida_Ant = DBAppTotemUtils.isConferenciaValida(LibERoadFacade.getRegRef(iIndiceOuLixo - 1).getdRBE_CONF_KM_APARENTE_DECIMALx());
                    bTemConferenciaValida_Vez = DBAppTotemUtils.isConferenciaValida(LibERoadFacade.getRegRef(iIndiceOuLixo    ).getdRBE_CONF_KM_APARENTE_DECIMALx());
                    bTemConferenciaValida_Pos  = DBAppTotemUtils.isConferenciaValida(LibERoadFacade.getRegRef(iIndiceOuLixo + 1).getdRBE_CONF_KM_APARENTE_DECIMALx());

                // não estava dentro da faixa...
                if (!bDentroDaFaixa_Ant && !bDentroDaFaixa_Vez && !bDentroDaFaixa_Pos)
                    return -1;

                    // referências sem conferência válida têm prioridade
                    if (bDentroDaFaixa_Ant && !bTemConferenciaValida_Ant)
                        return (iIndiceOuLixo - 1);

                    if (bDentroDaFaixa_Vez && !bTemConferenciaValida_Vez )
                        return iIndiceOuLixo;


                    if (bDentroDaFaixa_Pos && !bTemConferenciaValida_Pos  )
                        return (iIndiceOuLixo + 1);

                break;


        }

        // Reached by the fall-through cases and by any other preference value.
        return -1;
    }


    /**
     * The search starts after iIndiceOuLixo and runs to the last list entry.
     */
    public static int ProcuraIndiceProximoObjetoDoTipoXisAPartirDeExclusive(int iIndiceOuLixo, int qualTipoProcuro)
    {
        // devolve -1 se não houver o tipo de objeto

        iIndiceOuLixo++;
        // Scans from the entry after the start, so a start of -1 searches from index 0. It returns
        // the first entry whose record type equals the one requested.
        while (iIndiceOuLixo < LibERoadFacade.getListaRegRefSize() )
        {
            if (LibERoadFacade.getRegRef(iIndiceOuLixo).getiTipoRegistro() == qualTipoProcuro)
                return iIndiceOuLixo;

            iIndiceOuLixo++;
        }

        // não achou...
        return -1;
    }

    /**
     * The start index is included. As above, the search runs to the last list entry.
     */
    public static int ProcuraIndiceProximoInicioDeRadarAPartirDeInclusive(int iIndiceOuLixo)
    {
        // início de zona de radar ou mudança de velocidade dentro dela
        while (iIndiceOuLixo < LibERoadFacade.getListaRegRefSize() )
        {
            // Both the start of a radar zone and a speed change inside one count as a match.
            if ((LibERoadFacade.getRegRef(iIndiceOuLixo).getOpTipoDeRefDentroDaZonaDeRadar().equals(EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INICIOx)) ||
                    (LibERoadFacade.getRegRef(iIndiceOuLixo).getOpTipoDeRefDentroDaZonaDeRadar().equals(EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL)) )
            {
                return iIndiceOuLixo;
            }
            iIndiceOuLixo++;
        }

        return -1;

    }



    /**
     * True when reference 0 resolves to type 3, either because its real section number is 0 or
     * because its section's type is 3.
     */
    public static boolean isTemTrechoAfericao()
    {
        return (Busca.getTrcTipoFromIndRef(0) == 3);
    }

    /**
     * Returns -1 for an invalid entry or any exception, 3 when the real section number is 0, and
     * otherwise the section's own type.
     */
    public synchronized static byte getTrcTipoFromIndRef(int iIndRef)
    {
        try
        {
            TRegRef RegRefTemp = LibERoadFacade.getRegRef(iIndRef);
            if (RegRefTemp.isbDadoValido())
            {

                if ( RegRefTemp.getTrcNumReal() == 0 )
                {
                    return 3;
                }
                else
                {
                    return LibERoadFacade.getRegTrc(LibERoadFacade.getRegRef(iIndRef).getTrcIndex() ).getTipo();
                }
            }
            else {
                return -1;
            }
        }
        catch ( Exception e1 )
        {
            return -1;
        }
    }
    public static int getTrcIndiceFromIndRef(int iIndRef)
    {
        try
        {
            return  LibERoadFacade.getRegRef(iIndRef).getTrcIndex() ;
        }
        catch ( Exception e1 )
        {
            return -1;
        }
    }

    /**
     * On any exception this returns 0, not -1, so callers cannot tell a failure from a distance of
     * 0.
     */
    public synchronized static int KmAcumulado_From_IndTrc(int iIndTrc)
    {
        try
        {
            return LibERoadFacade.getRegRef( LibERoadFacade.getRegTrc(iIndTrc).getiIndRef() ).getiKmAcumulado();
        }
        catch ( Exception e1 )
        {
            return 0;
        }
    }

    /**
     * Inverse of the section-and-km mapping. With the section's reference at 5000 and Ki at 200,
     * an apparent km of 350 gives 5150, while 150 gives -1 because it falls before the section
     * start.
     */
    public synchronized static int KmAcumulado_From_RegTrcKmAparente(TRegTrcKm RegTrcKmAparente)
    {
        try
        {
            RegTrcTemp = LibERoadFacade.getRegTrc( RegTrcKmAparente.getiIndTrcAparente() );
            if ( RegTrcTemp == null )
                return -1;

            int iAcumulado = LibERoadFacade.getRegRef( RegTrcTemp.getiIndRef() ).getiKmAcumulado();

            int iDelta  = RegTrcKmAparente.getiKmAparente() - RegTrcTemp.getKi();
            if (iDelta >= 0)
                return iAcumulado + iDelta;

        }
        catch ( Exception e3 )
        {
            return -1;
        }

        return  -1; // km aparente antes do inicio do trecho
    }


    /**
     * Walks forward from the reference found for the value and returns the first one flagged by
     * isbZeramento whose distance ahead is at least 0 and under iDistMetros. With a value of 1000
     * and a limit of 300, a reference at 1299 qualifies but one at 1300 stops the walk.
     */
    public synchronized static  int getiIndRef_ComZeramento_ProximosXisMetros_FromAcumulado_IndRefSugerida( int iKmAcumulado , int iDistMetros,  int iIndRefSugerida)
    {
        int iIndRefDaVez = Busca.TrataBuscaAutomatica_DevolveRefDaVezx(iKmAcumulado,iIndRefSugerida);


        for (int xView=iIndRefDaVez; xView < LibERoadFacade.getListaRegRefSize(); xView++)
        {
            TRegRef RegRefTmSub = LibERoadFacade.getRegRef(xView);
            if (!RegRefTmSub.isbDadoValido())
                break;
            int rDistacia =   LibERoadFacade.getRegRef(xView).getiKmAcumulado()  - iKmAcumulado;

            if (rDistacia < 0)
                break;

            if (rDistacia >= iDistMetros)
                break;

            if (RegRefTmSub.isbZeramento())
            {
                return xView;
            }
        }

        // não achou dentro da distancia pedida


        return -1;
    }







    /**
     * The starting index is included only when TCalculoUtils.TruncaHodometro of the position
     * equals its accumulated value; otherwise the search starts one entry back. It returns 0 when
     * no flagged reference is found.
     */
    public static int  BuscaIndRef_ParaTras_Zeramento_IncluiRefSeEmCima (int iIndRefIniLixo , double HodometroPosGPS)
    {

        // só inclui a referência inicial se o hodômetro estiver exatamente em cima dela
        if (TCalculoUtils.TruncaHodometro (HodometroPosGPS) != LibERoadFacade.getRegRef(iIndRefIniLixo).getiKmAcumulado() )
        {
            iIndRefIniLixo--;
        }


        while (iIndRefIniLixo >= 0)
        {
            if (LibERoadFacade.getRegRef(iIndRefIniLixo).isbZeramento()  )
            {
                return iIndRefIniLixo;
            }
            else {
                iIndRefIniLixo--;
            }
        }


        return 0;

    }






}
