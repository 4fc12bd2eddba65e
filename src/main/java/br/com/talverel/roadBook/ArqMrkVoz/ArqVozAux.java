/*
 * Applies toolbar actions to one mark by editing the packed Futuro A bits and the color that
 * ArqVoz holds in RAM. Each edit is saved to that mark's slot in the file when asked, and always
 * for the plus/minus tool. It also builds a mark's short text label.
 */
package br.com.talverel.roadBook.ArqMrkVoz;

public class ArqVozAux {
	
	

	/**
	 * With neither side set the label starts with "x", with both "??", with only right "D" and
	 * with only left "E". A gear above 0 is appended next, followed by "+" or "-" repeated
	 * byQtdeClicks times. For example, left, gear 3, plus and 2 clicks give "E3++".
	 */
	public static String MontaStringMarkCupxxx(boolean bMrkCupEsquerdaParam,
			boolean bMrkCupDireitaParam, byte byMarcha, boolean bMais,
			byte byQtdeClicks) {


		String sMarca;

		boolean bQuadrado;

		bQuadrado = false;

		if (bMrkCupEsquerdaParam == false && bMrkCupDireitaParam == false) {
			bQuadrado = true;
		}
		else {
			bQuadrado = false;
		}

		sMarca = "";

		if (bQuadrado) {
			sMarca = sMarca + "x";
		}
		else {

			if (bMrkCupEsquerdaParam == true && bMrkCupDireitaParam == true) {
				sMarca = sMarca + "??";
			}
			else if (bMrkCupDireitaParam) {
				sMarca = sMarca + "D";
			}
			else{
				if (bMrkCupEsquerdaParam) {
					sMarca = sMarca + "E";
				}
			}

			
		}

		if (byMarcha > 0) {
			sMarca = sMarca + byMarcha;
		}

		String sChar = (bMais == true) ? "+" : "-";
		for (int i = 0; i < byQtdeClicks; i++)
			sMarca = sMarca + sChar;

		return sMarca;

	}



	
	

	
	/**
	 * Clicking the sign opposite to the stored one switches the sign and restarts the count at 1;
	 * clicking the same sign adds 1, capped at 2. A new mark (sign bit false, count 0) becomes "-"
	 * with 1 after a minus click. The result is always saved to disk.
	 */
	public static void ClickToolMaisMenos(boolean bClickMais, int marksIndex) {
		
		
		boolean bTemBitMais;
		byte byQtdeAtuaisxx;
		
		bTemBitMais = ArqVoz.read_bit_Futuro_A_FromRam(marksIndex, ArqVoz.CTE_BIT_TOOL_MAIS_MENOS);
		byQtdeAtuaisxx = ArqVoz.read_2bits_Futuro_A_FromRam(marksIndex, ArqVoz.CTE_BIT_TOOL_QTDE_MAIS_MENOS);

		
		
		
		if (!bClickMais) {
			
			
			
			if (bTemBitMais) {
				
				// switching from "+" to "-" restarts the count
				bTemBitMais = false;
				byQtdeAtuaisxx = 1;
				
			} else {
				
				byQtdeAtuaisxx = ++byQtdeAtuaisxx;
				
			}
			
		} else {
			
			
			if (!bTemBitMais) {
				
				// switching from "-" to "+" restarts the count
				bTemBitMais = true;
				byQtdeAtuaisxx = 1;
				
			} else {
				
				byQtdeAtuaisxx = ++byQtdeAtuaisxx;
				
			}
			
		}

		if (byQtdeAtuaisxx > 2) {
			byQtdeAtuaisxx = 2;
		}
		
			
		ArqVoz.write_bit_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_MAIS_MENOS , bTemBitMais);
		ArqVoz.write_2bits_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_QTDE_MAIS_MENOS , byQtdeAtuaisxx);
		
		ArqVoz.salvaFuturo_A_ByIndex_ToHD(marksIndex);
			
		
	}

	
	public static void ClickTool_CorFixa(int marksIndex, int iCorParam, boolean bSalvaNoHd) {
		
		
		
		ArqVoz.write_color_Array_Color_ToRam(marksIndex, iCorParam);
		
		if (bSalvaNoHd) {
			ArqVoz.salvaCorFixa_ByIndex_ToHD(marksIndex);
		}
		
		
		
	}


	public static void ClickTool_Som_Fixo(int marksIndex, byte bySom, boolean bSalvarNoHd) {

		
		
			ArqVoz.write_3bits_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_AVISO_SOM_FIXO , bySom);
		
			if (bSalvarNoHd) ArqVoz.salvaFuturo_A_ByIndex_ToHD(marksIndex);
		
		
		
	}
	

	/**
	 * Clears the gear and the click count but leaves the plus/minus sign bit as it is.
	 */
	public static void ClickToolED ( int marksIndex, boolean bEsquerda, boolean bDireita, boolean bSalvarNoHd) {




			ArqVoz.write_bit_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_ESQUERDA , bEsquerda);
			ArqVoz.write_bit_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_DIREITA , bDireita);

			ArqVoz.write_3bits_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_MARCHAx , (byte)0);

			ArqVoz.write_2bits_Futuro_A_ToRam(marksIndex, ArqVoz.CTE_BIT_TOOL_QTDE_MAIS_MENOS, (byte)0);

			if (bSalvarNoHd) ArqVoz.salvaFuturo_A_ByIndex_ToHD(marksIndex);



	}

	
	
	/**
	 * Setting a gear also resets the click count to 0; byNovaMarcha must fit in 3 bits.
	 */
	public static void ClickToolMarcha(int indexSelecionado, byte byNovaMarcha, boolean bSalvarNoHd) {



			ArqVoz.write_3bits_Futuro_A_ToRam(indexSelecionado, ArqVoz.CTE_BIT_TOOL_MARCHAx , byNovaMarcha);

			ArqVoz.write_2bits_Futuro_A_ToRam(indexSelecionado, ArqVoz.CTE_BIT_TOOL_QTDE_MAIS_MENOS, (byte)0);

			if (bSalvarNoHd) ArqVoz.salvaFuturo_A_ByIndex_ToHD(indexSelecionado);



	}
	
	
}
