/*
 * Static helpers for rally timing and odometer calibration: totals time and distance per stretch
 * type over the loaded stretch list, converts speed and distance into hundredths of a second, and
 * derives new calibration factors and metres-per-km errors from exact and measured distances.
 * CalculaDadosDaPerna is the main path: it measures a leg between two calibration records, rejects
 * malformed legs, then uses the ratio, factor and range helpers below to stamp the leg with a
 * type. VerificaSeDentroMKM picks which reference a capture is close to. The static strTemp is
 * shared by all calls of CorrigePontoDecimal_E_Separador.
 */
package br.com.talverel.appTotemBase.calculos;

import br.com.talverel.appTotemBase.afer.AferUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.hodom.AutoW.EnumTipoPernaAutoW;
import br.com.talverel.hodom.AutoW.TRegAutoW;
import br.com.talverel.hodom.AutoW.TelaELista.TRegUltimoPtoExato;
import br.com.talverel.hodom.bean.TRegBotaoECaptura;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.UnitRegTrc;
import br.com.talverel.packFormatacoes.ConversoesUtil;

public class TCalculoUtils {

	/**
	 * Sentinel for an unusable reference value, kept large enough to read as an overflow in
	 * hundredth-second deltas.
	 */
	final static public int CTE_REF_INVALIDO = 999999; // overflow pra delta cent

	public static final String CTE_STR_VEL_INVALIDA = "n.e";
	final static public int CTE_VEL_INVALIDA = -2;
	final public static int CTE_TRC_INVALIDO = 9999; // todo como long

	final static public int CTE_TEMPO_INFINITO = 86400 * 100; // em centésimos, 24h * 100

	final static public int CTE_TRECHO_AVISAR_NEUTRO_INVALIDO = -1;

	public static final int CTE_COXADA_DELAY_BLUE_SENSOR_BLUE_CENT = 11;
	public static final int CTE_COXADA_TNAV_CENT_PARA_SENSOR_BLUE = 0;
	public static final int CTE_COXADA_TNAV_CENT_PARA_DROID_PILOTO = 0;

	public static final int CTE_HORA_OU_CRONO_INVALIDO = -10;
	public static final int CTE_TNAV_FIM_PROVA = -6;
	public static final int CTE_TNAV_NAO_DISPONIVEL = -5;
	public static final int CTE_TNAV_SEM_NAVEGACAO = -7;
	public static final int CTE_W_SENSOR_BLUE_INVALIDO = 65000;
	final static public int CTE_KM_INVALIDO = 1000099;
	final static public int CTE_KM_REGRESSIVO_INVALIDO = 1000099;

	public static final int CTE_VALOR_DIG_NAO_EXISTE = -1;

	/**
	 * Returned instead of a ratio or metres-per-km value when a calculation fails; DoubleIguais
	 * checks against it let the sentinel pass through the conversion helpers unchanged.
	 */
	public static final double CTE_PORC_RAZAO_MPORKM_INVALIDO = 999999.99; // overflow
	/**
	 * Legs whose corrected measured distance is below this are stamped
	 * CTE_PERNA_INVALIDA_BAIXA_DIST by CalculaDadosDaPerna.
	 */
	public static final int CTE_DISTANCIA_MINIMA_PERNA = 30; // 30m
	/**
	 * Tolerance used by DoubleIguais, so values closer than this are treated as equal by every
	 * double comparison here.
	 */
	public static final double EPS = 0.00001; // calculos em metro
	public static final double CTE_QUIRELA_HODOM = 0.000005;
	public static final int CTE_GAMBI_AJUSTE_DELTA_CENT_ACERTO_RELOGIO = 20; // Soma gambi pra acomodar arredondamento no visual

	public static final String CTE_STRING_PONTO_DECIMAL_PLANILHA_GOOGLEx = ".";
	public static final String CTE_STRING_PONTO_DECIMAL_EXCELx = ",";
	public static final String CTE_STRING_SEPARADOR_EXCELx = ";";
	public static final String CTE_STRING_SEPARADOR_PLANILHAS_GOOGLEx = ",";
	public static final String CTE_STRING_SEPARADOR_DEFAULT = "   ";


	/**
	 * Holds the working string of CorrigePontoDecimal_E_Separador between calls, so that method
	 * expects one caller at a time.
	 */
	static private String strTemp; // single thread

	/**
	 * Loops to size minus one, so the last stretch is read only as the "next" of its predecessor.
	 * Type 2 stretches add their own time; types 1 and 0 add the HP difference to the next stretch
	 * as time and Kf - Ki as distance. Totals sum all three times but only the distances of types
	 * 1 and 0.
	 */
	public static TRegEstatistica CalculaEstatistica(int iIndTrcFimArquivo) { // neutros so contam depois deste indice

		TRegEstatistica aStat = new TRegEstatistica();

		int tmpMax = 0;

		for (int iIndTrc = 0; iIndTrc < LibERoadFacade.getListaRegTrcSize() - 1; iIndTrc++)
		{
			UnitRegTrc trcAtual = LibERoadFacade.getRegTrc(iIndTrc);
			UnitRegTrc trcProximo = LibERoadFacade.getRegTrc(iIndTrc + 1);

			// Guard for a null next stretch: reusing the current one makes the HP difference zero
			// instead of failing.
			if (trcProximo == null)
			{ // ultimo trc : nao pode acessar trc_7 se tem so 7
				trcProximo = trcAtual;
			} // coloca o proprio, pra não dar pau


			if (trcAtual.getTipo() == 2) // trcAtual.Tipo = "N"
			{ // N

				// Strict greater-than keeps the first of several equally long neutrals. Neutrals
				// at or before iIndTrcFimArquivo are still added to the neutral time below.
				if (trcAtual.getTmp() > tmpMax && iIndTrc > iIndTrcFimArquivo)
				{
					aStat.setiIndTrc_NeutroPrincipal(iIndTrc);
					tmpMax = trcAtual.getTmp(); // melhor neutro
				}

				// Only the first neutral past iIndTrcFimArquivo is recorded, because the -1 test
				// fails once it has been set.
				if (aStat.getiIndTrc_ProxNeutro() == -1 && iIndTrc > iIndTrcFimArquivo)
				{
					aStat.setiIndTrc_ProxNeutro(iIndTrc); // pro pai avisar qq em negativo
				}

				aStat.getRegNeutro().AddTempo(trcAtual.getTmp());

			}
			else if (trcAtual.getTipo() == 1) // trcAtual.Tipo = "D"
			{ // D
				int iDelta_Km = trcAtual.getKf() - trcAtual.getKi();
				int iTempoCento = trcProximo.getHP() - trcAtual.getHP();

				aStat.getRegDesloc().AddTempo(iTempoCento); // em centessimo;
				aStat.getRegDesloc().AddKm(iDelta_Km);
			}
			else if (trcAtual.getTipo() == 0) // trcAtual.Tipo = "0"
			{ // 0 : TRECHOS DE NAVEGACAO
				int iDelta_Km = trcAtual.getKf() - trcAtual.getKi();
				int iTempoCento = trcProximo.getHP() - trcAtual.getHP();

				aStat.getRegNaveg().AddTempo(iTempoCento); // em centessimo;
				aStat.getRegNaveg().AddKm(iDelta_Km);
			}
		} // Fim do FOR


		aStat.getRegTotal().AddTempo(aStat.getRegNaveg().getiTmpCent());
		aStat.getRegTotal().AddTempo(aStat.getRegNeutro().getiTmpCent());
		aStat.getRegTotal().AddTempo(aStat.getRegDesloc().getiTmpCent());

		aStat.getRegTotal().AddKm(aStat.getRegDesloc().getdKm());
		aStat.getRegTotal().AddKm(aStat.getRegNaveg().getdKm());

		// Averages are computed only after all sums are complete, since each CalcVm reads the
		// accumulated time and distance.
		aStat.getRegTotal().CalcVm();
		aStat.getRegNaveg().CalcVm();
		aStat.getRegNeutro().CalcVm();
		aStat.getRegDesloc().CalcVm();

		return aStat;
	}


	/**
	 * Hodometro em metros inteiros, truncado para zero; a quirela evita que 99.9999999 vire 99.
	 */
	public static int TruncaHodometro(double dHodom) {
		// Rounds away from zero by the small offset before the cast truncates: 99.9999999 becomes
		// 100.0000049 and then 100; -99.9999999 becomes -100.
		return (int) (dHodom + (dHodom < 0 ? -CTE_QUIRELA_HODOM : CTE_QUIRELA_HODOM));
	}


	/**
	 * Time in hundredths is distance * 360 / speed, e.g. 1000 at 36 gives 10000. Speeds below 3
	 * and results above 24 h both return the 8,640,000 cap.
	 */
	public static int CalculaTempoCentFromVelKm(int iVelkm, int iDistanciax) {
		final int CTE_NUNCA_CHEGA = 86400 * 100; // em centésimos
		int iTempoCent;

		if (iVelkm < 3)
		{
			iTempoCent = CTE_NUNCA_CHEGA; // Nunca chega (evita lixo)
		}
		else
		{
			iTempoCent = (int) (((iDistanciax * 1.00) * 360) / (iVelkm * 1.0));

			if (iTempoCent > CTE_NUNCA_CHEGA)
			{
				iTempoCent = CTE_NUNCA_CHEGA;
			}
		}

		return iTempoCent;
	}


	public static String CorrigePontoDecimal_E_Separador(String strTextoCandidato, boolean bEhVersaoExcel) {
		strTemp = strTextoCandidato;

		if (bEhVersaoExcel)
		{
			// Diabos do excel nao interpreta o ponto como decimal, entao...
			strTemp = strTextoCandidato.replace(CTE_STRING_PONTO_DECIMAL_PLANILHA_GOOGLEx, CTE_STRING_PONTO_DECIMAL_EXCELx);
			strTemp = strTemp.replace(CTE_STRING_SEPARADOR_PLANILHAS_GOOGLEx, CTE_STRING_PONTO_DECIMAL_EXCELx);
			// In the non-Excel branch the order matters: if the triple-space separator became a
			// comma before the comma-to-point step, that step would turn the new separators into
			// points.
			strTemp = strTemp.replace(CTE_STRING_SEPARADOR_DEFAULT, CTE_STRING_SEPARADOR_EXCELx); // sempre por ultimo
		}
		else
		{
			// Deixa pronto pras planilhas do google
			strTemp = strTextoCandidato.replace(CTE_STRING_PONTO_DECIMAL_PLANILHA_GOOGLEx, CTE_STRING_PONTO_DECIMAL_PLANILHA_GOOGLEx);
			strTemp = strTemp.replace(CTE_STRING_PONTO_DECIMAL_EXCELx, CTE_STRING_PONTO_DECIMAL_PLANILHA_GOOGLEx);
			strTemp = strTemp.replace(CTE_STRING_SEPARADOR_DEFAULT, CTE_STRING_SEPARADOR_PLANILHAS_GOOGLEx); // sempre por ultimo
		}

		return strTemp;
	}


	/**
	 * Sensor factors are divided by the ratio and rounded; other factors are multiplied. With
	 * exact 1000 and measured 990 the ratio is 1.0101, so W 1000 becomes 990 and factor 1.0
	 * becomes 1.0101. A null type raises inside the try and returns the sentinel.
	 */
	public static double Calcula_AFER_From_Perc_DExata_Sobre_DMedidax(EnumTipoAfericao aTipoAfer, double dDistExata,
			double dDistMedida, double dW_old) {

		double dPerc;

		dPerc = RazaoDExata_Por_DMedida_FromDistancias(dDistExata, dDistMedida);

		try
		{

			if (aTipoAfer.equals(EnumTipoAfericao.CTE_AFER_W_SENSORBLUE))
			{
				return Math.round(((dW_old * 1.0) / dPerc));
				// exemplo, aferiu perfeito, sensor 100, gasto certinho
				// dPerc = Dexata/Dmedida
			}
			else
			{
				return dW_old * dPerc;
			}

		}
		catch (Exception e)
		{
			return CTE_PORC_RAZAO_MPORKM_INVALIDO;  // == overflow
		}
	}


	/**
	 * Same W formula as the sensor branch above, rounded to int, with CTE_W_SENSOR_BLUE_INVALIDO
	 * returned if an exception arises.
	 */
	public static int Calcula_AFER_W_From_Perc_WNew_Sobre_WOld(double dDistExata, double dDistMedida, double dW_old) {
		int iFloat_hodom_blue;

		// w_new :=  w_old / (Dexp / Dmedida)
		try
		{
			iFloat_hodom_blue = Converte_W_Double_To_Int((dW_old * 1.0) / ((dDistExata * 1.0) / dDistMedida));
		}
		catch (Exception e)
		{
			iFloat_hodom_blue = CTE_W_SENSOR_BLUE_INVALIDO;
		}

		return iFloat_hodom_blue;
	}


	/**
	 * Sensor factors move inversely to distance, so the ratio is old/new; other factors use
	 * new/old. For example, sensor old 1000 and new 990 give 1.0101, which is about +10.1 m/km.
	 */
	public static double MPorKmComSinal_From_AferANTIGO_Afer_Novo(EnumTipoAfericao aTipoAfer, double dAfer_ANTIGO,
			double dAfer_NOVO) {
		double dPorcRel;
		double dMPorKm;


		try
		{
			if (aTipoAfer.equals(EnumTipoAfericao.CTE_AFER_W_SENSORBLUE))
			{
				dPorcRel = (dAfer_ANTIGO * 1.0) / dAfer_NOVO;
			}
			else
			{
				dPorcRel = dAfer_NOVO / dAfer_ANTIGO;
			}
		}
		catch (Exception e)
		{
			return CTE_PORC_RAZAO_MPORKM_INVALIDO;  // overflow pra forcar erro, se quiser
		}


		dMPorKm = MPorKmComSinal_From_PorcCont_DExata_Sobre_DMedida(dPorcRel);

		return dMPorKm;
	}


	/**
	 * A ratio of 1.005 gives 5 and 0.995 gives -5; the value is returned unrounded.
	 */
	public static double MPorKmComSinal_From_PorcCont_DExata_Sobre_DMedida(double dPorcentagemContinua) {
		double dResposta;
		// Float pra nao machucar o arredondamento da porcentagem na formula
		dResposta = ((dPorcentagemContinua * 1000) - 1000);

		ConversoesUtil.LimitaCasasAfer(dResposta, 1);

		return dResposta;

	}


	public static double PorcContinuoToMPorKmComSinal(double dPorcentagemContinua) {
		if (TCalculoUtils.DoubleIguais(dPorcentagemContinua, CTE_PORC_RAZAO_MPORKM_INVALIDO))
		{
			return CTE_PORC_RAZAO_MPORKM_INVALIDO;
		}

		// Signed fraction times 1000, so 1.005 gives 5 m/km.
		return PorcContinuoToPorcComSinal(dPorcentagemContinua) * 1000;
	}


	/**
	 * Both non-sentinel branches give the ratio minus one, e.g. 1.02 gives 0.02 and 0.995 gives
	 * -0.005.
	 */
	public static double PorcContinuoToPorcComSinal(double dPorcentagemContinua) {
		double dResposta;
		if (TCalculoUtils.DoubleIguais(dPorcentagemContinua, CTE_PORC_RAZAO_MPORKM_INVALIDO))
		{
			dResposta = CTE_PORC_RAZAO_MPORKM_INVALIDO;
		}
		else if (dPorcentagemContinua >= 1)
		{
			dResposta = (dPorcentagemContinua - 1);
		}
		else
		{
			dResposta = (-1 * (1 - dPorcentagemContinua));
		}

		return dResposta;
	}


	/**
	 * Inverse of MPorKmComSinal_From_PorcCont_DExata_Sobre_DMedida.
	 */
	public static double PorcCont_DExata_Sobre_DMedida_From_MPorKmComSinal(double dMPorKm_com_sinal) {
		// - 5mpk = (0.995)      + 5mpk = (1.005)
		return (1000 + dMPorKm_com_sinal) / 1000;
	}


	public static double RazaoDExata_Por_DMedida_FromDistancias(double dDExata, double dDMedida) {
		return (dDExata / dDMedida);
	}


	public static int Converte_W_Double_To_Int(double dW) {
		return (int) Math.round(dW);
	}


	/**
	 * Values within EPS count as equal, so this returns false for them even when dA is slightly
	 * larger.
	 */
	public static boolean Double_A_Maior_B(double dA, double dB) {
		if (TCalculoUtils.DoubleIguais(dA, dB))
		{
			return false; // consideracao falsa, melhor comparar so com verdadeiro
		}

		return (dA > dB);
	}


	public static boolean Double_A_Menor_B(double dA, double dB) {
		if (TCalculoUtils.DoubleIguais(dA, dB))
		{
			return false; // consideracao falsa, melhor comparar so com verdadeiro
		}

		return (dA < dB);
	}


	/**
	 * Sensor W factors must lie between 500 and the AferUtils maximum; any other calibration type
	 * must lie between 0.2 and 5, inclusive.
	 */
	public static boolean isFatorRangeOk(EnumTipoAfericao aTipoAfer, double dFator) {

		if (aTipoAfer.equals(EnumTipoAfericao.CTE_AFER_W_SENSORBLUE))
		{
			return (dFator >= 500) &&
					(dFator <= AferUtils.getCTE_DOUBLE_W_MAXIMO());
		}
		else
		{
			return (dFator >= 0.200) &&
					(dFator <= 5);
		}
	}


	public static void CalculaAfericaoPelaPerna_Anterior_Atual(TRegUltimoPtoExato ptoRegistro,
			TRegAutoW regAtual) {
		// Treats the stored last exact point as the start of the leg and its accumulated loop
		// correction as the leg's correction sum.
		CalculaDadosDaPerna("CalculaAferPelaPerna", true, ptoRegistro.RegAutoW, regAtual,
				ptoRegistro.dLoop_Soma_CORRECAO_Aplicada_NaPerna, EnumTipoPernaAutoW.CTE_PERNA_NORMAL_OK);
	}


	public static boolean DoubleIguais(double a, double b) {
		return (Math.abs(a - b) < EPS);
	}


	/**
	 * Compares the captured truncated odometer with the accumulated km of the new reference and of
	 * the one before it. With a "before" window of 50, an "after" window of 30 and refs at 1000
	 * and 1200: odometer 1180 suggests the current ref with its raw odometer; 1020 suggests the
	 * previous ref with the corrected odometer; 1100 is outside both and leaves the flag false.
	 */
	public static void VerificaSeDentroMKM_RetornoNoRegMKM(TRegBotaoECaptura regCapture,
			int iIndNovoRef, TRegMkmStatus regRetornoMKM) {

		int iDeltaAnterior;
		int iDeltaAtual;
		int iNovaSugestao;
		boolean bSugestaoAnterior = false;
		boolean bOdomCorrigido = false;

		// Cleared first so every early return reports "not inside".
		regRetornoMKM.setbPontoDentroDoMKM(false); // volta como falso, de qualquer jeito :)

		int iHodom_Integer_Sem_Estorinho = regCapture.getRegCapture().getiHodomAcumulado_Truncado();

		if (iIndNovoRef == 0)
		{
			return; // a primeira ref nao tem anterior
		}


		int iInd_RegRefAnterior = iIndNovoRef - 1;
		int iHodomAcumulado_Anterior = LibERoadFacade.getRegRef(iInd_RegRefAnterior).getiKmAcumulado();
		int iHodomAcumulado_Atual = LibERoadFacade.getRegRef(iIndNovoRef).getiKmAcumulado();

		iDeltaAnterior = Math.abs(iHodomAcumulado_Anterior - iHodom_Integer_Sem_Estorinho);
		iDeltaAtual = Math.abs(iHodomAcumulado_Atual - iHodom_Integer_Sem_Estorinho);

		if (iDeltaAtual == 0)
		{ // exatamente sobre a ref atual: sugere a atual, com o odom corrigido
			bOdomCorrigido = true;
		}
		else if (iDeltaAtual >= Model.getPreferences().getiSugestaoMkmAntes())
		{ // Se entrou aqui eh pq a MinhaAtual > 0
			if (iDeltaAnterior >= Model.getPreferences().getiSugestaoMkmDepois())
			{ // Longe de ambas as refs, neutro grande por exemplo
				return;    // chegou aqui, eh porque nao tem previsao para ponto ! entao sair logo
			}
			else
			{ // Fica soh com a ref anterior
				bSugestaoAnterior = true;
				bOdomCorrigido = true;
			}
		}

		regRetornoMKM.setbPontoDentroDoMKM(true);

		//  Preenche a sugestao com o MKM mais proximo
		if (bSugestaoAnterior)
		{
			iNovaSugestao = iInd_RegRefAnterior;
		}
		else
		{
			iNovaSugestao = iIndNovoRef;
		}


		if (bOdomCorrigido)
		{
			regRetornoMKM.setiHodomAparenteSugerido(LibERoadFacade.getRegRef(iNovaSugestao).
					getlOdom_CorrigidoParaZero_SeZeramento());
		}
		else
		{
			regRetornoMKM.setiHodomAparenteSugerido(LibERoadFacade.getRegRef(iNovaSugestao).getlOdom());
		}


		regRetornoMKM.setiHodomAcumuladoSugerido(LibERoadFacade.getRegRef(iNovaSugestao).getiKmAcumulado());

		regRetornoMKM.setiIndRefSugerida(iNovaSugestao);

		return;
	}



	/**
	 * The raw measured length is the captured accumulated odometer minus the previous record's
	 * typed accumulated value, and the exact length is the difference of the two typed values.
	 * Corrections made inside the leg are subtracted before the checks. Example: raw 1010,
	 * corrections 10, exact 1000 gives measured 1000 and ratio 1.0.
	 */
	public static void CalculaDadosDaPerna(String strOrigem, boolean bDisparaThreadEventos,
			TRegAutoW regAferAnterior, TRegAutoW regAtual,
			double dDelta_SOMADECORRECOES_Anterior_E_AtualNaPerna,
			EnumTipoPernaAutoW pOrigem_ATUAL_Normal_OK) {

		double dDistMedidapelasoma;
		double dDistExata;
		double dDistMedidaPura_SEMCORRECOES;
		EnumOrigemHodom iOrigemHodomTudo;
		double dRazao;
		double dAfer_Novo;


		// NAO ARREDONDA   (so o MPK), pro acumulado ficar bem certinho

		dDistMedidaPura_SEMCORRECOES = (regAtual.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().getdHodomAcumulado() -
				regAferAnterior.getRegLogCorrecao().getiValorDigitadoAcumulado());

		dDistExata = (regAtual.getRegLogCorrecao().getiValorDigitadoAcumulado() -
				regAferAnterior.getRegLogCorrecao().getiValorDigitadoAcumulado());

		// Set before the checks so a leg that passes them all stays marked with the caller's type;
		// each failed check overwrites it and returns.
		regAtual.setOpTipoPerna(pOrigem_ATUAL_Normal_OK); // parte do principio que a perna eh valida

		regAtual.getRegCalcAutoW().getRegPerna().setdComprimentoSeco(dDistMedidaPura_SEMCORRECOES);
		regAtual.getRegCalcAutoW().getRegPerna().setdSomaCorrAplicNoTrajetoSecox(dDelta_SOMADECORRECOES_Anterior_E_AtualNaPerna);

		dDistMedidapelasoma = dDistMedidaPura_SEMCORRECOES - dDelta_SOMADECORRECOES_Anterior_E_AtualNaPerna;
		regAtual.getRegCalcAutoW().getRegPerna().setdDistMedidaFinalComCorrecoes(dDistMedidapelasoma);

		regAtual.getRegCalcAutoW().getRegPerna().setdComprimentoExato(dDistExata);

		iOrigemHodomTudo = regAtual.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().getOpOrigemHodom();


		// Checked before the minimum-distance test so a zero length gets its own code, and before
		// the division that builds the ratio.
		if (TCalculoUtils.DoubleIguais(regAtual.getRegCalcAutoW().getRegPerna().getdDistMedidaFinalComCorrecoes(), 0))
		{
			// distancia medida zerada: carimba como erro

			regAtual.setOpTipoPerna(EnumTipoPernaAutoW.CTE_PERNA_INVALIDA_DIST_PISTA_AFERICAO_ZERADA);

			return;
		}


		// Looks at the current record's typed accumulated value, not at the leg's exact length.
		if (regAtual.getRegLogCorrecao().getiValorDigitadoAcumulado() < 1)
		{
			// Perna inválida: km digitado zerado

			regAtual.setOpTipoPerna(EnumTipoPernaAutoW.CTE_PERNA_INVALIDA_DIGITADO_ZERADO);

			return;
		}


		// Also rejects negative corrected lengths, since they are below 30.
		if (regAtual.getRegCalcAutoW().getRegPerna().getdDistMedidaFinalComCorrecoes() <
				CTE_DISTANCIA_MINIMA_PERNA)
		{
			// Perna inválida

			regAtual.setOpTipoPerna(EnumTipoPernaAutoW.CTE_PERNA_INVALIDA_BAIXA_DIST);

			return;
		}


		try
		{
			// A PERNA SE ENCONTRA BEM FORMADA

			// DISTANCIA DIGITADA DIVIDIDA PELA MEDIDA (principal do sistema)
			dRazao = RazaoDExata_Por_DMedida_FromDistancias(dDistExata, dDistMedidapelasoma);

			// The ratio and the suggested factor are stored before the range check, so an
			// out-of-range leg still keeps them for display.
			regAtual.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().setdRazaoDExata_Por_DMedida(dRazao);

			dAfer_Novo = Calcula_AFER_From_Perc_DExata_Sobre_DMedidax(regAtual.getRegLogCorrecao().getRegPtoFisicoBotECapt().
					getRegCapture().getOpOrigemHodom().getOpTipoAfericao(), dDistExata,
					dDistMedidapelasoma, regAtual.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().getdW_Ou_FatorGPS());

			regAtual.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().setdAFER_Novo_Ou_Sugerido(dAfer_Novo);


			// The range is chosen by the same capture's calibration type that produced dAfer_Novo.
			if (!isFatorRangeOk(iOrigemHodomTudo.getOpTipoAfericao(), dAfer_Novo))
			{
				// Razao desproporcional

				regAtual.setOpTipoPerna(EnumTipoPernaAutoW.CTE_AFER_OUT_RANGE);

				return;
			}
		}
		catch (Exception e)
		{
			// Any exception in the ratio or factor steps marks the leg as a calculation failure
			// instead of propagating.
			regAtual.setOpTipoPerna(EnumTipoPernaAutoW.CTE_PERNA_PANE_CALCULO);

			return;
		}

	}




}
