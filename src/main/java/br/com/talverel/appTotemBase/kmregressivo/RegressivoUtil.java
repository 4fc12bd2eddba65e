package br.com.talverel.appTotemBase.kmregressivo;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumRegCantado;
import br.com.talverel.cteIniFile.EnumTipoProgress;
import br.com.talverel.libSom.EnumSomPriority;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.roadBook.DadosDinamicosBean;
import br.com.talverel.roadBook.RegCtrlProgress;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers for the regressive distance steps, stored in RegCtrlProgress;
 * RecalculaDistanciaPulada chooses the step and plays its voice.
 */
public class RegressivoUtil {

	public static final int CTE_DISTPULADA_FORARANGE = -2;

	public static void Init( RegCtrlProgress oCtrl )
	{
		// -1 is never a chosen step, so the first in-range step counts as a change.
		oCtrl.setiDistPuladaOld(-1);
	}

	/**
	 * aqui toca o som, baseado na distância passada
	 * @param iValor
	 */
	public static void PlaySomRegressivoCantado( int iValor )
	{
		Som.playSoundSequence("ni", EnumSomPriority.CTE_SOM_PRIORIDADE_4, ListaSomRegressivoCantado(iValor));
	}

	/** The voice of the distance (empty without one), then "metros" with "Falar metros após a distância" (ALERTA SONORO). */
	public static List<Sounds> ListaSomRegressivoCantado( int iValor )
	{
		Sounds opVoz = null;
		// Values without a case, including step 0, play nothing.
		switch (iValor) {
		case 500:
			opVoz = Sounds.VOZ_500;
			break;
		case 300:
			opVoz = Sounds.VOZ_300;
			break;
		case 200:
			opVoz = Sounds.VOZ_200;
			break;
		case 100:
			opVoz = Sounds.VOZ_100;
			break;
		case 50:
			opVoz = Sounds.VOZ_50;
			break;
		case 30:
			opVoz = Sounds.VOZ_30;
			break;
		case 20:
			opVoz = Sounds.VOZ_20;
			break;
		case 10:
			opVoz = Sounds.VOZ_10;
			break;
		case 5:
			opVoz = Sounds.VOZ_5;
			break;

		default:
			break;
		}
		if (opVoz == null)
			return new ArrayList<Sounds>();
		return Model.getPreferences().isbFalarMetros() ? Arrays.asList(opVoz, Sounds.VOZ_METROS) : Arrays.asList(opVoz);
	}

	/**
	 * retorna TRUE se a distância é válida e maior que o range máximo do regressivo
	 * distância nula ou negativa retorna falso
	 * @param dist
	 * @param oCtrl
	 * @return
	 */
	public static boolean DistValidaEMaiorQueRangeRegressivoMaximo( int dist, RegCtrlProgress oCtrl )
	{
		boolean result;
		// True only above iDist_0, the largest step. With steps 100/50/20/0, 150 gives true and
		// 100, 0 and -1 give false.
		result = dist != -1  &&  dist > oCtrl.getiDist_0()  &&   dist > 0;
		return result;
	}


	/**
	 * @param rodape
	 * @param menosDoTudo
	 * @param oCtrl
	 * @return TRUE se a distancia mudou
	 */
	public static boolean RecalculaDistanciaPulada( String rodape
			                                      , boolean menosDoTudo
			                                      , RegCtrlProgress oCtrl
			                                      , boolean bPrimVez )
	{
		boolean result = false;

		int iDistPuladaNovo = CTE_DISTPULADA_FORARANGE;
		int iDistMaxRegressivo = oCtrl.getlKmRegressivoContinuo();
		int i_Dist_0 = oCtrl.getiDist_0();

		// Só toca o som se o chamador permitir e o progress regressivo estiver setado
		boolean bStatusParadoOK = menosDoTudo
				                  && oCtrl.isbTemProgressReg_SetadoEsqueleto() 
				                  ;

		// Resetting the old step to -1 makes the first in-range step count as a change.
		if ( bPrimVez )
		{
			oCtrl.setbRegrCantadoAuxMudouEstado(true);
			oCtrl.setiDistPuladaOld(-1);

			// guarda se inicialmente a distancia está acima do range maximo
			if (DistValidaEMaiorQueRangeRegressivoMaximo( iDistMaxRegressivo, oCtrl ) )
				oCtrl.setbRegrCantadoAuxInicialAcimaDoRange(true);
			else
				oCtrl.setbRegrCantadoAuxInicialAcimaDoRange(false);

		}
		
		// Verifica se é uma distancia no range (calcula o iDistPuladaNovo)
		if ( iDistMaxRegressivo != -1  &&  iDistMaxRegressivo <= i_Dist_0  &&  iDistMaxRegressivo > 0 )
		{
			// descobre em que range estou
			if ( iDistMaxRegressivo < oCtrl.getiDist_1() )
			{
				if ( iDistMaxRegressivo < oCtrl.getiDist_2() )
				{
					if ( iDistMaxRegressivo < oCtrl.getiDist_3() )
					{
						iDistPuladaNovo = oCtrl.getiDist_3();
						oCtrl.getByQtdePassoNaoUsado();
					}
					else
					{
						iDistPuladaNovo = oCtrl.getiDist_2();
						oCtrl.getByQtdePassoNaoUsado();
					}
				}
				else
				{
					iDistPuladaNovo = oCtrl.getiDist_1();
					oCtrl.getByQtdePassoNaoUsado();
				}
			}
			else
			{
				iDistPuladaNovo = oCtrl.getiDist_0();
				oCtrl.getByQtdePassoNaoUsado();
			}

			// A step is announced only when it differs from the last in-range step. Leaving the
			// range does not reset iDistPuladaOld, so coming back to the same step stays silent.
			if ( iDistPuladaNovo != oCtrl.getiDistPuladaOld() )
			{   // Mudou ... guarda o novo valor e vê se pode TOCAR o SOM
				result = true;

				// Logo após mudar de estado só toca se inicialmente estava acima do range
				boolean bPodeTocar = true;
				// First change after bPrimVez: plays only if the start was above the range. A
				// start already inside the range does not announce its current step.
				if ( oCtrl.isbRegrCantadoAuxMudouEstado() )
				{
					oCtrl.setbRegrCantadoAuxMudouEstado(false);
					bPodeTocar = oCtrl.isbRegrCantadoAuxInicialAcimaDoRange();
				}

				if ( bPodeTocar && bStatusParadoOK )
				{
					PlaySomRegressivoCantado( iDistPuladaNovo );
				}

				oCtrl.setiDistPuladaOld(iDistPuladaNovo);
			}
			else
			{
				result = false;
			}

		}
		else
		{
			// fora do range: não atualiza iDistPuladaOld
			result = false;
		}

		// Written on every call, so outside the range this holds CTE_DISTPULADA_FORARANGE (-2).
		oCtrl.setlKmRegressivoCantadoTipoEvo( iDistPuladaNovo );

		return result;
	}

	public static void AtualizaStepsRamCantada(EnumRegCantado cantado
			                           , RegCtrlProgress oCtrl)
	{
		int i0;
		int i1;
		int i2;
		int i3;
		byte by_Qtde;

		// Steps must be strictly decreasing for RecalculaDistanciaPulada. A null cantado throws
		// NullPointerException from the enum switch.
		switch (cantado) {
		case opB_30_20_10:
			i0 = 30;
			i1 = 20;
			i2 = 10;
			i3 = 0;
			by_Qtde=2;
			break;

		case opC_50_30_10:
			i0 = 50;
			i1 = 30;
			i2 = 10;
			i3 = 0;
			by_Qtde=2;
			break;

		case opA_20_10_5:
			i0 = 20;
			i1 = 10;
			i2 = 5;
			i3 = 0;
			by_Qtde=2;
			break;

		case opE_200_100_50_20:
			i0 = 200;
			i1 = 100;
			i2 = 50;
			i3 = 20;
			by_Qtde=1;
			break;

		case opF_300_200_100_50:
			i0 = 300;
			i1 = 200;
			i2 = 100;
			i3 = 50;
			by_Qtde=1;
			break;

		case opG_500_300_100_50:
			i0 = 500;
			i1 = 300;
			i2 = 100;
			i3 = 50;
			by_Qtde=1;
			break;

		// Also taken by any enum value not listed above.
		default:    // opD_100_50_20_0   - default
			i0 = 100;
			i1 = 50;
			i2 = 20;
			i3 = 0;
			by_Qtde=2;
			break;
		}

		oCtrl.setiDist_0( i0 );
		oCtrl.setiDist_1( i1 );
		oCtrl.setiDist_2( i2 );
		oCtrl.setiDist_3( i3 );
		oCtrl.setiDist_4(0);

		oCtrl.setByQtdePassoNaoUsado( by_Qtde );

	}

	public static void SetaRegressivoInvalido( RegCtrlProgress oCtrl )
	{
		// Any value above 500, the largest iDist_0 set by AtualizaStepsRamCantada, fails the range
		// check, so RecalculaDistanciaPulada returns false and plays nothing.
		oCtrl.setlKmRegressivoContinuo(16777215);
		oCtrl.setiIndiceProgress(-1);
	}


	// Sempre retorna false
	public static boolean RecalculaRegressivoEProgress_PARA_REF_GAMBI( String txtNav_MaiorQue300
			                                             , EnumTipoProgress andando_parado_anim
			                                             , RegCtrlProgress oCtrl
			                                             , DadosDinamicosBean oDadosDinamDistNav)
	{
		return false;
	}

	// Sempre retorna false
	public static boolean RecalculaRegressivoEProgress_PARA_TRC_GAMBI( String txtNav_MaiorQue300
	                                             , EnumTipoProgress andando_parado_anim
	                                             , RegCtrlProgress oCtrl
	                                             , DadosDinamicosBean oDadosDinamDistNav)
	{
		return false;
	}

}
