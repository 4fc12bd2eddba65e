package br.com.talverel.CronoDb;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.roadBook.Control.EnumRefPosicao;

public class AdapterUtils
{
	public final static float CTE_FOLGA_SCROLL_MM = (float) 1.2;			//Para possivel desproporção entre valor programado (em mm) no XML e renderizao (em pixels)
	public final static float CTE_ESPESSURA_LINHAS_DIVISORIAS_MM = (float) 0.4;	//separa os tipos de linha
	public final static float CTE_BORDA_EXTERNA_MM_MOLDURA = (float) 0.7;			//Esquerda e direita

	/**
	 * Classifies a row against the current one: a negative index is invalid, equal is current,
	 * lower is past, higher is future.
	 */
	public static EnumRefPosicao getOpRefPosicaoPosVsIndDaVez(int iInd, int iIndDaVez)
	{
		// Checked first, so a negative index is never reported as past.
		if (iInd < 0)
			return EnumRefPosicao.CTE_REF_POSICAO_INVALIDA;
	
		if (iInd == iIndDaVez)
			return EnumRefPosicao.CTE_REF_DA_VEZ;

		if (iInd < iIndDaVez)
			return EnumRefPosicao.CTE_REF_DA_PASSADA;
		
		return EnumRefPosicao.CTE_REF_DA_FUTURA;
	}
	
	public static int getMargemLateralPx_ModoEstouAqui(int iLargura)
	{
		// The cast binds to the product, so the division by 100 truncates: 15% of width 333 gives
		// 4995 / 100 = 49 px.
		return (int) (Model.getPreferences().getiPerc_0_100_PercRB_ModoEstouAqui() * iLargura) / 100;
	}
	
	public static int getMargemLateralPx_Passada(int iLargura)
	{
		int iMargemParcialPerc0_100 = Model.getPreferences().getiPerc_0_100_PercRBMargemParcial_OrientacaoVert();
        int iLarguraReduzida_Perc0_100 = Model.getPreferences().getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert();

        // Aplica o percentual de redução da passada sobre a largura que sobra após a margem parcial
    	return (iLargura - iMargemParcialPerc0_100 * iLargura / 100)
	               * iLarguraReduzida_Perc0_100 / 100;
	}
	
	public static int getMargemLateralPx_Futura(int iLargura)
	{
		return (int) (Model.getPreferences().getiPerc_0_100_PercRBMargemParcial_OrientacaoVert() * iLargura) / 100;
	}
	
	/**
	 * The current row has no margin, past rows the reduced margin and future rows the partial
	 * margin. Example with width 1000, margin 10% and reduction 50%: future 100, past (1000 - 100)
	 * * 50 / 100 = 450.
	 */
	public static int getMargemLateral(int iLargura, int iInd, int iIndDaVez)
	{
		int iMargemParcialPerc0_100				= Model.getPreferences().getiPerc_0_100_PercRBMargemParcial_OrientacaoVert();
		int iLarguraReduzida_Perc0_100			= Model.getPreferences().getiPerc_0_100_PercRBReducaoRefPassada_OrientacaoVert();

		int iMargemEsqDireita					= (iMargemParcialPerc0_100 * iLargura) / 100;					//Margem default (corresponde a futura)
		int iMargemEsqDireitaReduzidaPassada	= (iLarguraReduzida_Perc0_100 * (iLargura - iMargemEsqDireita)) / 100;
	    int iMargemLateral = 0;
	    
	    if (iInd == iIndDaVez)
	        iMargemLateral = 0;
	    else
	    	if (iInd < iIndDaVez)
	            iMargemLateral = iMargemEsqDireitaReduzidaPassada;
		    else // Ind > Ind Da Vez (futura)
	    		iMargemLateral = iMargemEsqDireita;
	    return iMargemLateral;
	}
}
