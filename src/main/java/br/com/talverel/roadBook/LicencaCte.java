/*
 * Maps numeric licence error codes to user-facing messages by using each code 0 to 9 as an index
 * into a message array, with fixed fallback texts for codes outside it.
 */
package br.com.talverel.roadBook;

/**
 * Classe de dados que contêm possíveis erros
 * de licença da aplicação.
 */
public class LicencaCte {

	public static int ERRO_LICENCA_NONE_OK = 0;
	public static int ERRO_LICENCA_ERRO_CRIADO_VAZIO = 1;
	public static int ERRO_LICENCA_DELTA_DATA_FORA_RANGE = 2;
	public static int ERRO_LICENCA_NS_FABRICA_ZERADO = 3;
	public static int ERRO_LICENCA_FALHA_EEPROM = 4;
	public static int ERRO_LICENCA_NS_FAB_LICENCA_DIFERENTES = 5;
	public static int ERRO_LICENCA_FALHA_NS_ENGENHARIA = 6;
	public static int ERRO_LICENCA_DELTA_DATA_ATUAL_ZERADA = 7;
	public static int ERRO_LICENCA_DATA_ATUAL_SUSPEITA = 8;
	public static int ERRO_LICENCA_EXPIRADA = 9;
		
	/**
	 * Order must match the code values above, since a code is read directly as the index.
	 */
	private static String[] errorLicencaAviso={
		"Ok, sem erro",																				 //ERRO_LICENCA_NONE_OK
		"Erro 1 - Erro licença criado vazio!",														//ERRO_LICENCA_ERRO_CRIADO_VAZIO
		"Erro 2 - Delta Data licença fora do range!",												  //ERRO_LICENCA_DELTA_DATA_FORA_RANGE
		"Erro 3 - NS de fábrica está zerado!",//ERRO_LICENCA_NS_FABRICA_ZERADO
		"Erro 4 - Falha E2 interno!",//ERRO_LICENCA_FALHA_EEPROM
		"Erro 5 - NS Fabrica e NS Engenharia diferentes.",//ERRO_LICENCA_NS_FAB_LICENCA_DIFERENTES
		"Erro 6 - NS Engenharia zerado.",//ERRO_LICENCA_FALHA_NS_ENGENHARIA
		"Erro 7 - Data Atual zerada.",//ERRO_LICENCA_DELTA_DATA_ATUAL_ZERADA
		"Erro 8 - Falha data Android OS.",//ERRO_LICENCA_DATA_ATUAL_SUSPEITA
		"Erro 9 - Licença expirada."//ERRO_LICENCA_EXPIRADA
	};
	
	
	static public String getLicencaError(int iErro)
	{
		try
		{
			// Only the upper bound is checked; a negative code throws, and the catch returns the
			// exception text, while 10 or more falls through to the undefined text.
			if (iErro < errorLicencaAviso.length )
				return errorLicencaAviso[ iErro ]; 
		}
		catch(Exception ex)
		{return "Exceção Aviso Erro.";}
			
		return "Erro Licença indefinido";
	}
}
