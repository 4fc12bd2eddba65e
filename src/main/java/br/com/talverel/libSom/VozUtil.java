/*
 * Builds the inputs for spoken-number playback with static helpers that share no state and do not
 * call one another. They turn a volume percentage into a 0 to 1 player gain on a log curve, append
 * one Sounds list to another, map a number to its single voice clip, and split a number into
 * place-value parts.
 */
package br.com.talverel.libSom;

import java.util.ArrayList;
import java.util.List;

public class VozUtil
	{
		
	// Entrada de um volume em percentual, convertido em escala logarítmica
	// Retorna um número em 0_1F (para usar de controle em MediaPlayer)
	public static float CalcVolumeLog_0_1F(int iNewVolumePercentual) 
		{
		float ret = 1.0f;
		try
			{
		    // Maps p to 1 - ln(100-p)/ln(100): p=0 gives 0, p=50 gives 1-0.849, about 0.151, p=90
		    // gives 1-ln10/ln100 = 0.5, and p=99 gives 1-0 = 1, so the gain stays low for most of
		    // the range and climbs steeply near 100.
		    ret = (float) (1.0 - (Math.log(100 - iNewVolumePercentual) / Math.log(100))) ;
		    
		    // Clamping covers the ends: p=100 makes ln(0) negative infinity, so ret becomes
		    // positive infinity and is cut to 1.0; a negative p makes the log ratio exceed 1, so
		    // ret falls below zero and is raised to 0.0.
		    if ( ret < 0.0f )
		    	{ ret=0.0f ;
		    	} ;
		    if ( ret > 1.0f )
		    	{ ret=1.0f ;
		    	} ;
			}
		catch (Exception exx)
			{
			}
	    return ret;
		}
	
	
	/**
	 * Appends each element of the origin list to the end of the destination list itself, so the
	 * caller's destination list changes and that same object is returned; if either argument is
	 * null, nothing changes and null is returned.
	 */
	public static List<Sounds> JoinListaDestinoOrigem(List<Sounds> listaSomsVozDestino, List<Sounds> listaSomsVozOrigem) {
		List<Sounds> listaRet= null;

		if (listaSomsVozDestino==null) {
			return(listaRet) ;
			} ;

		List<Sounds> listaOrigemLoc= listaSomsVozOrigem;

		if (listaOrigemLoc==null) {
			return(listaRet) ;
			} ;

		// Agora sabe que nenhum é nulo
		listaRet= listaSomsVozDestino;

		try
			{
			int i=0 ;
			while (i< listaOrigemLoc.size()) {
				listaRet.add(listaOrigemLoc.get(i)) ;
				i++ ;
				} ;
			}
		catch (Exception eVozUtil_JoinListaSomsMoeda) { // Qualquer coisa errada retorna nulo para ninguém usar no playlist
			// If an add throws, for example on a list that does not support add, null is returned,
			// but any elements already appended stay in the destination list.
			listaRet= null;
			};

		return(listaRet) ;
		} ;




	// Retorna a voz do número (1 a 100); fora dessa faixa usa o som de explosão
	public static List<Sounds> ListaVozNumeroJuntado( int iNumeroLocal)

		{

		// Always holds exactly one element, in a new ArrayList for each call.
		List<Sounds>  listaRet=new ArrayList<Sounds>() ;



		try

			{

				switch ( iNumeroLocal ) {

					// Zero has no voice clip of its own and gets EXPLOSAO, the same clip the
					// default case uses.
					case    0: listaRet.add(Sounds.EXPLOSAO); break ;

					case    1: listaRet.add(Sounds.VOZ_1); break ;

					case    2: listaRet.add(Sounds.VOZ_2); break ;

					case    3: listaRet.add(Sounds.VOZ_3)  ; break ;

					case    4: listaRet.add(Sounds.VOZ_4)  ; break ;

					case    5: listaRet.add(Sounds.VOZ_5)  ; break ;

					case    6: listaRet.add(Sounds.VOZ_6)  ; break ;

					case    7: listaRet.add(Sounds.VOZ_7)  ; break ;

					case    8: listaRet.add(Sounds.VOZ_8)  ; break ;

					case    9: listaRet.add(Sounds.VOZ_9)  ; break ;



					case   10: listaRet.add( Sounds.VOZ_10) ; break ;

					case   11: listaRet.add( Sounds.VOZ_11) ; break ;

					case   12: listaRet.add( Sounds.VOZ_12) ; break ;

					case   13: listaRet.add( Sounds.VOZ_13) ; break ;

					case   14: listaRet.add( Sounds.VOZ_14) ; break ;

					case   15: listaRet.add( Sounds.VOZ_15) ; break ;

					case   16: listaRet.add( Sounds.VOZ_16) ; break ;

					case   17: listaRet.add( Sounds.VOZ_17) ; break ;

					case   18: listaRet.add( Sounds.VOZ_18) ; break ;

					case   19: listaRet.add( Sounds.VOZ_19) ; break ;

					case   20: listaRet.add( Sounds.VOZ_20) ; break ;



					case   21: listaRet.add( Sounds.VOZ_21) ; break ;

					case   22: listaRet.add( Sounds.VOZ_22) ; break ;

					case   23: listaRet.add( Sounds.VOZ_23) ; break ;

					case   24: listaRet.add( Sounds.VOZ_24) ; break ;

					case   25: listaRet.add( Sounds.VOZ_25) ; break ;

					case   26: listaRet.add( Sounds.VOZ_26) ; break ;

					case   27: listaRet.add( Sounds.VOZ_27) ; break ;

					case   28: listaRet.add( Sounds.VOZ_28) ; break ;

					case   29: listaRet.add( Sounds.VOZ_29) ; break ;



					case   30: listaRet.add( Sounds.VOZ_30) ; break ;

					case   31: listaRet.add( Sounds.VOZ_31) ; break ;

					case   32: listaRet.add( Sounds.VOZ_32) ; break ;

					case   33: listaRet.add( Sounds.VOZ_33) ; break ;

					case   34: listaRet.add( Sounds.VOZ_34) ; break ;

					case   35: listaRet.add( Sounds.VOZ_35) ; break ;

					case   36: listaRet.add( Sounds.VOZ_36) ; break ;

					case   37: listaRet.add( Sounds.VOZ_37) ; break ;

					case   38: listaRet.add( Sounds.VOZ_38) ; break ;

					case   39: listaRet.add( Sounds.VOZ_39) ; break ;



					case   40: listaRet.add( Sounds.VOZ_40) ; break ;

					case   41: listaRet.add( Sounds.VOZ_41) ; break ;

					case   42: listaRet.add( Sounds.VOZ_42) ; break ;

					case   43: listaRet.add( Sounds.VOZ_43) ; break ;

					case   44: listaRet.add( Sounds.VOZ_44) ; break ;

					case   45: listaRet.add( Sounds.VOZ_45) ; break ;

					case   46: listaRet.add( Sounds.VOZ_46) ; break ;

					case   47: listaRet.add( Sounds.VOZ_47) ; break ;

					case   48: listaRet.add( Sounds.VOZ_48) ; break ;

					case   49: listaRet.add( Sounds.VOZ_49) ; break ;



					case   50: listaRet.add( Sounds.VOZ_50) ; break ;

					case   51: listaRet.add( Sounds.VOZ_51) ; break ;

					case   52: listaRet.add( Sounds.VOZ_52) ; break ;

					case   53: listaRet.add( Sounds.VOZ_53) ; break ;

					case   54: listaRet.add( Sounds.VOZ_54) ; break ;

					case   55: listaRet.add( Sounds.VOZ_55) ; break ;

					case   56: listaRet.add( Sounds.VOZ_56) ; break ;

					case   57: listaRet.add( Sounds.VOZ_57) ; break ;

					case   58: listaRet.add( Sounds.VOZ_58) ; break ;

					case   59: listaRet.add( Sounds.VOZ_59) ; break ;



					case   60: listaRet.add( Sounds.VOZ_60) ; break ;

					case   61: listaRet.add( Sounds.VOZ_61) ; break ;

					case   62: listaRet.add( Sounds.VOZ_62) ; break ;

					case   63: listaRet.add( Sounds.VOZ_63) ; break ;

					case   64: listaRet.add( Sounds.VOZ_64) ; break ;

					case   65: listaRet.add( Sounds.VOZ_65) ; break ;

					case   66: listaRet.add( Sounds.VOZ_66) ; break ;

					case   67: listaRet.add( Sounds.VOZ_67) ; break ;

					case   68: listaRet.add( Sounds.VOZ_68) ; break ;

					case   69: listaRet.add( Sounds.VOZ_69) ; break ;



					case   70: listaRet.add( Sounds.VOZ_70) ; break ;

					case   71: listaRet.add( Sounds.VOZ_71) ; break ;

					case   72: listaRet.add( Sounds.VOZ_72) ; break ;

					case   73: listaRet.add( Sounds.VOZ_73) ; break ;

					case   74: listaRet.add( Sounds.VOZ_74) ; break ;

					case   75: listaRet.add( Sounds.VOZ_75) ; break ;

					case   76: listaRet.add( Sounds.VOZ_76) ; break ;

					case   77: listaRet.add( Sounds.VOZ_77) ; break ;

					case   78: listaRet.add( Sounds.VOZ_78) ; break ;

					case   79: listaRet.add( Sounds.VOZ_79) ; break ;



					case   80: listaRet.add( Sounds.VOZ_80) ; break ;

					case   81: listaRet.add( Sounds.VOZ_81) ; break ;

					case   82: listaRet.add( Sounds.VOZ_82) ; break ;

					case   83: listaRet.add( Sounds.VOZ_83) ; break ;

					case   84: listaRet.add( Sounds.VOZ_84) ; break ;

					case   85: listaRet.add( Sounds.VOZ_85) ; break ;

					case   86: listaRet.add( Sounds.VOZ_86) ; break ;

					case   87: listaRet.add( Sounds.VOZ_87) ; break ;

					case   88: listaRet.add( Sounds.VOZ_88) ; break ;

					case   89: listaRet.add( Sounds.VOZ_89) ; break ;



					case   90: listaRet.add( Sounds.VOZ_90) ; break ;

					case   91: listaRet.add( Sounds.VOZ_91) ; break ;

					case   92: listaRet.add( Sounds.VOZ_92) ; break ;

					case   93: listaRet.add( Sounds.VOZ_93) ; break ;

					case   94: listaRet.add( Sounds.VOZ_94) ; break ;

					case   95: listaRet.add( Sounds.VOZ_95) ; break ;

					case   96: listaRet.add( Sounds.VOZ_96) ; break ;

					case   97: listaRet.add( Sounds.VOZ_97) ; break ;

					case   98: listaRet.add( Sounds.VOZ_98) ; break ;

					case   99: listaRet.add( Sounds.VOZ_99) ; break ;

					case  100: listaRet.add( Sounds.VOZ_100); break ;



					default: listaRet.add(Sounds.EXPLOSAO); break ;

					} ;

				return(listaRet) ;

			}

		catch ( Exception eTtsNumeroJuntado)

			{

			return(null);

			}

		}



	// Decompõe o número em parcelas por casa decimal, da mais alta para a mais baixa (ex.: 345 -> 300, 40, 5),
	// sem as parcelas zero das casas mais baixas. Até 20 retorna o próprio número
	public static int[] PicotaDigitos(int iNumeroLocal) {

		// Ten slots hold the place-value parts from units upward, one for each decimal digit an
		// int can have.
		int[] arrNumeros=new int[10] ;



		try

			{

			int i=0;

			int iFator_10=10;



			// Anything up to 20 comes back whole as a one-element array, including 0 and
			// negatives: 17 gives {17} and -5 gives {-5}.
			if (iNumeroLocal <= 20 )

				{

				return(new int[]{iNumeroLocal}) ;

				} ;



			int iNumeroLocalRestante=iNumeroLocal;

			int iQtdePosicoes=0 ;



			i=0 ;

			while (i<10 )

				{

				// Each pass keeps the part of the remainder below the next power of ten: for 345
				// the passes store 5, then 340%100=40, then 300%1000=300, and the remainder drops
				// to 340, 300 and 0.
				int iNoDaVez = iNumeroLocalRestante % iFator_10 ; // COloca o modulo

				arrNumeros[i]= iNoDaVez ;



				iNumeroLocalRestante -= iNoDaVez ; // Reduz o número restante

				iFator_10=iFator_10*10 ; // Vai para a proxima: uni, de zenas, centenas, milhares etc

				iQtdePosicoes++ ;



				// Stopping once nothing is left makes iQtdePosicoes count the places up to the
				// highest nonzero one, 3 for 345 and 4 for 1020.
				if (iNumeroLocalRestante ==0) // Avisa não tem nada restante

					{

					break ;

					} ;



				i++ ;

				} ;



			// Passa o resultado, do mais significativo para o menos, sem os zeros das casas mais baixas

			if (iQtdePosicoes> 0) {

				i=0 ; // Procura o primeiro diferente de zero

				// Skips zero parts from the units upward: 300 stores 0, 0, 300, so i stops at 2
				// and only one part remains.
				while ( ( i < iQtdePosicoes ) && ( arrNumeros[i]==0 ) )

					{ i++ ;

					} ;

				if (i >= iQtdePosicoes) {

					i=0 ;

					} ;



				// Only zeros below the lowest nonzero part are dropped, and inner zeros stay: 1020
				// stores 0, 20, 0, 1000, i stops at 1, and the result is {1000, 0, 20}.
				int iQtdeUsar=iQtdePosicoes-i ;

				int[] arrNumeros2=new int[iQtdeUsar] ;



				int j=0 ;

				while (j<iQtdeUsar)

					{

					// Reads the stored parts from the highest place down, reversing the storage
					// order, so 345 becomes {300, 40, 5}.
					arrNumeros2[j]=arrNumeros[iQtdePosicoes-j-1] ;

					j++ ;

					}  ;

				return(arrNumeros2) ;

			} ;



			return(null) ;

			}

		catch (Exception eArrNumeros)

			{

			return(new int[]{-1}) ; // Marca que deu erro

			}



		}



	}
