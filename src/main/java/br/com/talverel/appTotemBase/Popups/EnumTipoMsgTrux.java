package br.com.talverel.appTotemBase.Popups;

public enum EnumTipoMsgTrux {
	// aqui sempre NUNCA DELETAR ! Reaproveitar ou criar novos !!! para nao da esbarrao
	
	// VALOR 0 É PARA VALOR DESCONHECIDO
	
	CTE_Tipo_Temporaria( (byte)0 ),    // msg generica temporaria

	CTE_Tipo_OK( (byte)1 ),

	CTE_Tipo_SIMNAOx( (byte)2 ),
	
	CTE_Tipo_ALERTA( (byte)3 ),

	CTE_Tipo_MSG_SIMNAO_PARA_SOS( (byte)4 ),

	CTE_Tipo_MSG_FECHA_DIALOG( (byte)5 ),

	CTE_Tipo_MENU_DANGER_STOP( (byte)6 ),
	
	CTE_Tipo_MSG_LIVRE_EDITOR( (byte)7 ),

	CTE_Tipo_MSG_SIMNAO_MSG_LIVRE( (byte)8 );
	
	private final byte valor;
	
	private EnumTipoMsgTrux( byte valor_Param ) {
		valor = valor_Param;
	}

	public byte getByte() {
		return valor;
	}

	public int getInt() {
		// Masking turns the signed byte into 0–255; the codes declared here (0–8) come out
		// unchanged.
		return (0xff & valor);
	}


	public static EnumTipoMsgTrux fromByte( byte btTipoMsgTrux_Param ) {

		// Both sides are masked the same way, so byte values above 127 compare correctly.
		int iValorSemSinal = 0xff & btTipoMsgTrux_Param;
		
		for ( EnumTipoMsgTrux tipo : EnumTipoMsgTrux.values() ){
			
			if ( ( 0xff & tipo.valor) == iValorSemSinal ){
				
				// achou
				return tipo;
			}
		}
		
		// Unknown codes map to type 0, the value reserved for unknown.
		return CTE_Tipo_Temporaria;
	}
}
