package br.com.talverel.CronoDb;

import br.com.talverel.packFormatacoes.EnumHMSC;
import br.com.talverel.packFormatacoes.FormatacoesUtils;
import br.com.talverel.packUtilsTotem.EvoUtils;

/**
 * Texto do tipo de trecho e do seu valor (velocidade media ou tempo TDL/TNT) no road book do
 * organizador. Tipos como EvoUtils: 0 velocidade, 1 deslocamento, 2 neutro, 3 afericao, 4 a
 * definir, -1 nenhum.
 */
public class FormataCamposUtils
{
	/** Valor com unidade: "45.0 km/h" ou "0:05:00"; vazio para os outros tipos. */
	public static String FormataVel_Tdl_Tnt_NovaUnidade(int iTipoTrc, int iVelMedia_1Casa, int iTdl_Tnt_Cent)
	{
		switch (iTipoTrc)
		{
			case EvoUtils.CTE_TIPO_VEL    : return FormatacoesUtils.IntVelToStr1Casa(iVelMedia_1Casa) + " km/h";
			case EvoUtils.CTE_TIPO_DESL   :
			case EvoUtils.CTE_TIPO_NEUTRO : return FormatacoesUtils.strHMSC(iTdl_Tnt_Cent, EnumHMSC.opHMS);
			default                       : return "";
		}
	}

	/** Na lista: a letra do tipo antes do valor, "V 45.0", "D 0:05:00". */
	public static String FormataVel_Tdl_Tnt_Para_Planilha(int iTipoTrc, int iVelMedia_1Casa, int iTdl_Tnt_Cent)
	{
		if (iTipoTrc == EvoUtils.CTE_TIPO_INDEFINIDO) return "";

		String strValor = FormataVel_Tdl_Tnt_NovaUnidade(iTipoTrc, iVelMedia_1Casa, iTdl_Tnt_Cent);
		if (iTipoTrc == EvoUtils.CTE_TIPO_VEL)
			strValor = FormatacoesUtils.IntVelToStr1Casa(iVelMedia_1Casa);

		return (EvoUtils.strTipoTrecho((byte) iTipoTrc) + " " + strValor).trim();
	}

	public static String FormataLegendaTipoTrc(int iTipoTrc)
	{
		switch (iTipoTrc)
		{
			case EvoUtils.CTE_TIPO_VEL                   : return "VELOCIDADE MÉDIA";
			case EvoUtils.CTE_TIPO_DESL                  : return "TEMPO DESLOCAMENTO";
			case EvoUtils.CTE_TIPO_NEUTRO                : return "TEMPO NEUTRO";
			case EvoUtils.CTE_TIPO_TRECHO_AFERICAO       : return "AFERIÇÃO";
			case EvoUtils.CTE_TIPO_LEVANTAMENTO_A_DEFINIR: return "A DEFINIR";
			default                                      : return "SEM TRECHO";
		}
	}

	/** So velocidade, deslocamento e neutro tem valor a editar. */
	public static boolean EditorVisivel(int iTipoTrc)
	{
		return iTipoTrc == EvoUtils.CTE_TIPO_VEL || iTipoTrc == EvoUtils.CTE_TIPO_DESL || iTipoTrc == EvoUtils.CTE_TIPO_NEUTRO;
	}
}
