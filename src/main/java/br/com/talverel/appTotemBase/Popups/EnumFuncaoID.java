/*
 * Defines a fixed set of selectable functions. Each constant carries a numeric ID, a flag for
 * whether repeated firing is accepted, and two display strings (a description and a summary).
 * Callers turn stored integers back into constants through fromMenuID, which matches the numeric
 * ID, or fromIdx, which matches the declaration position (ordinal). Both scan values() linearly
 * and fall back to CTE_FUNCAO_ID_NONE when nothing matches. Because fromIdx depends on declaration
 * order, deleting or reordering constants changes which constant an index maps to, while the IDs
 * stay fixed.
 */
package br.com.talverel.appTotemBase.Popups;

/**
 * Constants need distinct IDs for fromMenuID to be unambiguous. Gaps in the numbering (406, 424,
 * 426, 428 and others) are valid and simply resolve to CTE_FUNCAO_ID_NONE.
 */
public enum EnumFuncaoID {
	// aqui sempre NUNCA DELETAR ! Reaproveitar ou criar novos !!! para nao da esbarrao
	
	CTE_FUNCAO_ID_NONE 								( 999,	false,      "None",										"None" ),
	/**
	 * ID 100 is the only value below the 400 block, and fromMenuID(100) returns this constant
	 * rather than the NONE fallback at 999.
	 */
	CTE_FUNCAO_ID_SEM_FUNCAO 						( 100,	false,      "Sem função",								"Sem função" ),
	
	// num 400 foi usado !
	
	CTE_FUNCAO_ID_ESC								( 400,	false,      "ESC (fecha menu)",							"ESC (fecha menu)" ),
	
	CTE_FUNCAO_ID_KM_REGRESSIVO						( 401,	false,      "Hodômetro Regressivo",						"Hodômetro Regressivo" ),
	CTE_FUNCAO_ID_RELOGIO							( 402,  false,      "Hora do Dia (Relógio)",					"Hora do Dia (Relógio)" ),
	
	CTE_FUNCAO_ID_ABRIR_ARQUIVO						( 403,  false,      "Abrir Arquivo LOCAL",						"Abrir Arquivo LOCAL" ),
	CTE_FUNCAO_ID_HORA_LARGADA						( 404,  false,      "Hora de Largada",							"Hora de Largada" ),
	CTE_FUNCAO_ID_LARGADA_MANUAL					( 405,  false,      "Largada Manual",							"Largada Manual" ),
	/**
	 * No constant uses 406, so fromMenuID(406) falls through the whole loop and returns
	 * CTE_FUNCAO_ID_NONE.
	 */
	CTE_FUNCAO_ID_OUTRAS_FUNCOES					( 407,  false,      "Outras Funções (lista)",					"Outras Funções (lista)" ),
	
	// ---- outras funcoes ----
	
	CTE_FUNCAO_ID_WIFITOTEM_NAO_EXISTE_MAIS			( 408,  false,      "Abrir Arquivo usando WIFI TOTEM",			"Abrir Arquivo usando WIFI TOTEM" ),
	
	CTE_FUNCAO_ID_SHARE_ROADBOOKxxxx				( 409,  false,      "Compartilhar arquivo Atual",				"Compartilhar arquivo Atual" ),
	
	CTE_FUNCAO_ID_AFERE								( 410,  false,      "Afere Hodômetro (digita)",					"Afere Hodômetro (digita)" ),
	
	CTE_FUNCAO_ID_MENU_NAVEGACAO					( 411,  false,      "Menu Navegação",							"Menu Navegação" ),
	
	CTE_FUNCAO_ID_WFINO								( 412,  false,      "W Fino ( %W )",							"W Fino ( %W )" ),
	CTE_FUNCAO_ID_TRECHO							( 413,  false,      "Trecho Disparar",							"Trecho Disparar" ),
	
	CTE_FUNCAO_ID_IR_PARA_REF 						( 414,  false,      "Ir Para Referência",						"Ir Para Referência" ),
	CTE_FUNCAO_ID_ZERAR_KM_CLICK					( 415,  false,      "Zerar Hodom (click)",						"Zerar Hodom (click)" ),
	CTE_FUNCAO_ID_AUTOLAP_CONCLUIR_ABRIR_CONFIRMACAO_SE_PRECISAR( 416,  false,      "Dummy AutoLap",		"Dummy AutoLap" ),
	
	CTE_FUNCAO_ID_REF_APONTA_BOTOEIRAx 				( 417,  false,     "Onde Estou (botoeira)",						"Onde Estou (botoeira)" ),
	
	CTE_FUNCAO_ID_ESTATISTICA						( 418,  false,     "Estatistica (Infos)",						"Estatistica (Infos)" ),
	
	/**
	 * Description and summary differ only in spacing here, so getStrItemDescricao and
	 * getStrItemSummary return different strings for this entry.
	 */
	CTE_FUNCAO_ID_REF_ONDE_ESTOU_VIDRO				( 419,  false,      "Onde Estou ( vidro )",						"Onde Estou (vidro)" ),
	CTE_FUNCAO_ID_MENU_AUXILIAR						( 420,  false,      "Menu Auxiliar",							"Menu Auxiliar" ),
	CTE_FUNCAO_ID_KM_REGRESSIVO_BOT_FIXO			( 421,  false,      "Dummy Regr",								"Dummy Regr" ),
	CTE_FUNCAO_ID_ESC_BOT_FIXO						( 422,  false,      "Dummy ESC FIXO",							"Dummy ESC FIXO" ),
	CTE_FUNCAO_ID_APONTADOR_BOT_FIXO				( 423,  false,      "Dummy AP BO FIXO",							"Dummy AP BO FIXO" ),
	CTE_FUNCAO_ID_LAP_COMUMx						( 425,  false,      "LAP Comum",								"LAP Comum" ),
	
	/**
	 * The embedded \n puts line breaks inside both strings, so any view that shows them gets a
	 * multi-line label.
	 */
	CTE_FUNCAO_ID_MENU_BOTOEIRA_COM_ESC				( 427,  false,      "Menu (Estou Aqui)+\n(Km Regressivo)",		"Menu (Estou Aqui)+\n(Km Regressivo)" ),

	/**
	 * This constant is declared out of numeric order, ahead of 429 to 431. Ordinal follows
	 * declaration position, not ID, so sorting by fromIdx and sorting by fromMenuID give different
	 * orders.
	 */
	CTE_FUNCAO_ID_MENU_RESETA_W_MAGICO				(  452,	false,      "W Magico - RESET",					"W Magico - RESET" ),

	/**
	 * These two constants are the only ones with the repetition flag set to true;
	 * isbAceitaRepetenciaMultipla returns false for every other constant.
	 */
	CTE_FUNCAO_ID_INC_HODOM							( 430,	true,       "Incrementa Hodom",							"Incrementa Hodom" ),
	CTE_FUNCAO_ID_DEC_HODOM							( 431,	true,       "Decrementa Hodom",							"Decrementa Hodom" ),

	CTE_FUNCAO_ID_MENU_W_MAGICO						( 429,  false,      "W Magico",									"W Magico" ),
	
	/**
	 * IDs 432 to 439 have no constant and resolve to NONE through fromMenuID.
	 */
	CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_TIPO_EDI_WAIT_NORMAL ( 440,  false,     "AUTO LAP (vidro)",					"AUTO LAP (vidro)" ),

	/**
	 * The summary lacks the first \n that the description has, so the two strings break into lines
	 * differently.
	 */
	CTE_FUNCAO_ID_AUTOLAP_INICIAR_ESPERA_ABRIR_MENU_FIXO_AUTO_LAP (  441,  false,     "Menu (Auto LAP)+\n(Estou Aqui)+\n(Km Regressivo)",		"Menu (Auto LAP)+(Estou Aqui)+\n(Km Regressivo)" ),
	
	CTE_FUNCAO_ID_MENU_PERSONALIZADO				(  442,  false,     "Menu Personalizado",		"Menu Personalizado" ),

	CTE_FUNCAO_ID_CONFIGURACAO_NEW					(  443,  false,     "Configuração",			"Configuração" ),
	
	CTE_FUNCAO_ID_FECHAR_APP						(  444,  false,     "Fechar App",				"Fechar App" ),
	
	CTE_FUNCAO_ID_MENU_FLUTUANTE					(  445,  false,     "Menu Flutuante",			"Menu Flutuante" ),
	CTE_FUNCAO_ID_MENU_INC_REF_DA_VEZ				(  446,  false,     "Ref da Vez - Mais",		"Ref da Vez - Mais" ),
	CTE_FUNCAO_ID_MENU_DEC_REF_DA_VEZ				(  447,  false,     "Ref da Vez - Menos",		"Ref da Vez - Menos" ),
	CTE_FUNCAO_ID_LAP_MKMx							(  448,  false,     "LAP MKM (com sugestão)",		"LAP MKM (com sugestão)" ),
	
	CTE_FUNCAO_ID_ZERAR_KM_LONG						(  449,	false,      "Zerar Hodom (aperta e segura)",	"Zerar Hodom (aperta e segura)" ),
	
	CTE_FUNCAO_ID_MARCACAO							(  450,	false,      "Marcar Road Book",					"Marcar Road Book" ),
	
	CTE_FUNCAO_ID_BATERIA_CONSULTA					(  451,	false,      "Bateria (consultar)",				"Bateria (consultar)" ),
	
	CTE_FUNCAO_ID_AFERE_VISUAL_VIDROx				(  453,	false,      "Afere Visual (vidro)",				"Afere Visual (vidro)" ),
	CTE_FUNCAO_ID_AFERE_VISUAL_APONTA_BOTOEIRAx		(  454,	false,      "Afere Visual (botoeira)",			"Afere Visual (botoeira)" ),
	CTE_FUNCAO_ID_SOBREx							(  455,	false,      "Sobre este App e Box",				"Sobre este App e Box" ),
	CTE_FUNCAO_ID_CRIAR_ALTERAR_LAYOUT				(  456,	false,      "Criar/Alterar Layout Tela",		"Criar/Alterar Layout Tela" ),
	CTE_FUNCAO_ID_EXPORTAR_LOG						(  457,	false,      "Exportar Logs Txt",					"Exportar Logs Txt" ),
	CTE_FUNCAO_ID_LISTA_TRCS_CONFERENCIA					(  458,	false,      "Lista Trechos (conferência)",	"Lista Trechos (conferência)" ),
	CTE_FUNCAO_ID_RESTAURAR_CONFIG_FABRICA					(  459,	false,      "Configuração de Fábrica",		"Configuração de Fábrica" ),
	CTE_FUNCAO_ID_CALIBRAR_DROID_CLOC						(  460,	false,      "Calibrar Relogio do Droid",	"Calibrar Relogio do Droid" ),
	CTE_FUNCAO_ID_ROADBOOK_DEMO								(  461,	false,      "Road Book Demo",				"Road Book Demo" ),
	CTE_FUNCAO_ID_CENARIO_BASICO							(  462,	false,      "Cenário Pronto ( Config e Tela Prontos )",				"Cenário Pronto ( Config e Tela Prontos )" ),
	CTE_FUNCAO_ID_AUTO_TESTE								(  463,	false,      "Auto Teste ( Box )",				"Auto Teste ( Box )" ),
	CTE_FUNCAO_ID_MENU_ARQUIVOx								(  464,	false,      "Arquivo (Road Book)",		"Arquivo (Road Book)" ),
	CTE_FUNCAO_ID_BAIXAR_RBD_FROM_NET						(  465,  false,		"Baixar Road Book Das Nuvens",	"Baixar Road Book das Nuvens" ),
	CTE_FUNCAO_ID_BAIXAR_VARIOS_ARQUIVOS_FROM_NET			(  466,  false,		"Baixar vários arquivos da NET",	"Baixar vários arquivos da NET" ),
	CTE_FUNCAO_ID_WEBTOTEM_GET_VERSIONx						(  467,  false,		"Get WebTotem Version",	"Get WebTotem Version" ),
	CTE_FUNCAO_ID_WEBTOTEM_TESTE_CONEXAO					(  468,  false,		"Testar conexão NET",	"Testar conexão NET" ),
	
	CTE_FUNCAO_TRUX_CHAT_SAT								(  470,  false,      "ENVIAR MSG PARA ORG",		"ENVIAR MSG PARA ORG" ),		// sem implementação direto aqui !
	CTE_FUNCAO_BAIXAR_ABT_NUVENS							(  471,  false,      "Baixar Lista Abertura RBD",		"Baixar Lista Abertura RBD" ),		// sem implementação direto aqui !
	CTE_FUNCAO_ID_TX_ARQUIVO_WPTS_TWD_PARA_TRUX				(  472,  false,      "Transmite WPTs para Trux",		"Tx Lista WPts para Trux" ),		// sem implementação direto aqui !
	
	// - sequencia Self Rally ----------------------
	
	CTE_FUNCAO_ID_SELF_GRIDx						(  500,  false,		"Dummy1",		"Dummy1"),

	CTE_FUNCAO_ID_SELF_SALVAR_SAIR					(  501,  false,		"Dummy2",		"Dummy2"),
	
	CTE_FUNCAO_ID_SELF_OCULTAR						(  502,  false,		"Dummy3",		"Dummy3"),
	CTE_FUNCAO_ID_SELF_CAMPOS_INSERIR				(  503,  false,		"Dummy4",		"Dummy4"),
	CTE_FUNCAO_ID_SELF_CAMPOS_ATIVADOS				(  504,  false,		"Dummy5",		"Dummy5"),
	CTE_FUNCAO_ID_SELF_PARA_TRAS					(  505,  false,		"Dummy6",		"Dummy6"),
	CTE_FUNCAO_ID_SELF_PARA_FRENTE					(  506,  false,		"Dummy7",		"Dummy7"),

	// ---- atencao sequencia ----
	CTE_FUNCAO_ID_SELF_RALLY_INFOSx					(  507,  false,		"Self Rally - Informações",		"Self Rally - Informações"),
	
	CTE_FUNCAO_ID_SELF_RALLY_SYNC_GPS				(  508,  false,		"SINCRONIZAR COM GPS",		"SINCRONIZAR COM GPS"),
	CTE_FUNCAO_ID_SELF_RALLY_ABRIR_MENU				(  509,  false,		"Self Rally Menu",		"Self Rally Menu"),

	CTE_FUNCAO_ID_SELF_RALLY_APAGAR_SENHA			(  510,  false,		"Apagar Senha Self Rally",		"Apagar Senha Self Rally"),
	
	CTE_FUNCAO_ID_SELF_RALLY_WEBCHEKIN				(  511,  false,		"Web Checkin",		"Web Checkin"),
	
	CTE_FUNCAO_ID_SELF_RALLY_SERVER_TESTE_NET		(  512,  false,		"Teste Conexão Internet",		"Teste Conexão Internet"),
	
	CTE_FUNCAO_ID_SELF_RALLY_EXPORTAR_TRACK_LOG		(  513,  false,		"Compartilhar Track Log",		"Compartilhar Track Log"),

	CTE_FUNCAO_ID_SELF_RALLY_CONTATOS				(  514,  false,		"Self Rally - Contatos",		"Self Rally - Contatos"),
	
	// ------ alao sequencia ----------
	CTE_FUNCAO_ID_SELF_RALLY_MSG_RASTER_VOU_LARGARx	(  516,  false,		"Compartilhar link Rastreamento on-line",		"Compartilhar link Rastreamento on-line"),
	
	/**
	 * No constant uses 515, so fromMenuID(515) returns CTE_FUNCAO_ID_NONE.
	 */
	CTE_FUNCAO_ID_DESLIGAR_NANO_BOX_GPS				(  517,  false,		"Desligar Nano Box GPS",		"Desligar Nano Box GPS"),
	
	CTE_FUNCAO_ID_BAIXAR_ARQUIVOS_DA_NETx			(  518,  false,		"Baixar das NUVENS",		"Baixar das NUVENS"),
	
	CTE_FUNCAO_ID_BAIXAR_APK_DA_NET					(  519,  false,		"Baixar instalador APK",		"Baixar instalador APK"),
	
	CTE_FUNCAO_ID_BAIXAR_MRK_DA_NET					(  520,  false,		"Baixar Marcacao (MRK)",		"Baixar Marcacao (MRK)"),
	
	CTE_FUNCAO_ID_SYNC_COM_TRUX_PARA_DOWNLOADx		(  521,  false,		"Receber Eventos/Penais do TRUX",		"Receber Eventos/Penais do TRUX"),

	
	CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC	(  522,  false,		"Importar LAYOUTs DE TELA",		"Importar LAYOUTs DE TELA"),
	CTE_FUNCAO_ID_EXPORTAR_CONFIG_TELAS_NAV_TOTEM_RCCx	(  523,  false,		"Exportar LAYOUTs DE TELA e CONFIG",	"Exportar LAYOUTs DE TELA e CONFIG"),
	
	CTE_FUNCAO_ID_AVANCAR_ROAD_BOOK_MANUAL			(  524,  false,		"AVANCAR Road Book Manualmente",	"AVANCAR Road Book Manualmente"),
	CTE_FUNCAO_ID_RETROCEDER_ROAD_BOOK_MANUAL		(  525,  false,		"RETROCEDER Road Book Manualmente", "RETROCEDER Road Book Manualmente"),

	
	// - sequencia ORGANIZADOR OrgOnLine ----------------------
	CTE_FUNCAO_ID_ORG_CRIA_REF 						( 50000,	false,   "(org) Cria Referência (REF+)",			"(org) Cria Referência  (REF+)" ),
	/**
	 * The summary differs in wording from the description (it adds "Captura/"), so which getter a
	 * caller uses changes the label shown.
	 */
	CTE_FUNCAO_ID_ORG_CAPTURA_PC					( 50001, false,   "(org) Cria PC",			"(org) Captura/Cria PC" ),
	
	CTE_FUNCAO_ID_ORG_MICROFONE_ORG					( 50002, false,   "(org) Inicia/Finaliza gravação Voz",	"(org) Inicia/Finaliza gravação Voz" ),
	CTE_FUNCAO_ID_ORG_TIRAR_FOTO					( 50003, false,   "(org) Tirar foto",					"(org) Tirar Foto" ),
	CTE_FUNCAO_ID_ORG_CAPTURA_PMM					( 50004, false,   "(org) Cria PMM (Ref+PMM)",			"(org) Cria PMM (Ref+PMM)" ),
	
	CTE_FUNCAO_ID_ORG_ENTRA_MENU_ORG				( 50005, false,  "Menu Organizador",					"Menu Organizador" ),

	CTE_FUNCAO_ID_ORG_ABRIR_ARQUIVOx				( 50006, false,  "Dummy9",								"Dummy9"),
	CTE_FUNCAO_ID_ORG_SALVAR_COMO					( 50007, false,  "Dummy10",								"Dummy10"),
	CTE_FUNCAO_ID_ORG_CRIA_NOVO_ARQUIVO				( 50008, false,  "Dummy11",								"Dummy11"),
	
	CTE_FUNCAO_ID_ORG_LAP_CONFERENCIA				( 50009 ,  false,    "(org) LAP Conferência",				"(org) LAP Conferência" ),
	CTE_FUNCAO_ID_ORG_RECALCULA_PLANILHA			( 50010 ,  false,    "Dummy12",								"Dummy12" ),
	
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NA_EDICAO_TULIPA	 ( 50011,   false,    "(org) Editor Completo (ini Edição Tulipa)",				"(org) Editor Completo (ini Edição Tulipa)" ),
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NOS_DADOS			 ( 50012,   false,    "(org) Editor Completo (ini Edição Dados)",				"(org) Editor Completo (ini Edição Dados)" ),
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_CURECA						 ( 50013,   false,    "(org) Editor Curecas",									"(org) Editor Curecas" ),
	CTE_FUNCAO_ID_ORG_ABRIR_SELETOR_TULIPA						 ( 50014,   false,    "(org) Seletor de Tulipa",									"(org) Seletor de Tulipa" ),
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC					 ( 50015,   false,    "(org) Editor Média do Trecho",							"(org) Editor Média do Trecho" ),
	
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR			 (50016 ,   false,    "(org) Editor Média do Trc Anterior",						"(org) Editor Média do Trc Anterior" ),
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_OBS_SIGLA						 (50017 ,   false,    "(org) Editor Obs / Sigla",								"(org) Editor Obs / Sigla" ),
	
	CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA							(50018 ,    false,    "(org) Zerar Média Medida",								"(org) Zerar Média Medida" ),
	CTE_FUNCAO_ID_ORG_INICAR_SEQUENCIA_AUTO						( 50019 ,   false,    "(org) Inicar Sequencia Automatica",						"(org) Inicar Sequencia Automatica" ),
	
	/**
	 * IDs jump from 50019 to 50050 and then step by 10 up to 50100; only the exact listed values
	 * resolve through fromMenuID.
	 */
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_COMPLETO_NO_SELETOR_TULIPA	 ( 50050,   false,    "(org) Editor Completo (ini Seleção Tulipa)",				"(org) Editor Completo (ini Seleção Tulipa)" ),
	
	CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO	( 50060,   false,    "(org) Editor Hodom Conferência ( capturado )",			"(org) Editor Hodom Conferência ( capturado )" ),
	CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO		( 50070,   false,    "(org) Recaptura Hodom Conferência (direto)",				"(org) Recaptura Hodom Conferência (direto)" ),
	CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO(50080,	false, "(org) Recaptura Hodom Conferência (com confirmação)",		"(org) Recaptura Hodom Conferência (com confirmação)" ),
	CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_DIRETO			(50090,    false, "(org) Apaga Hodom Conferência (direto)",					"(org) Apaga Hodom Conferência (direto)"),
	CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_COM_CONFIRMACAO	(50100,    false, "(org) Apaga Hodom Conferência (com confirmação)",		 "(org) Apaga Hodom Conferência (com confirmação)" ),
	
	/**
	 * This semicolon ends the constant list. Java accepts the trailing comma on the last constant,
	 * so new constants can be added just above it. Adding them here leaves every existing ordinal
	 * unchanged.
	 */
	;
	
	public static final String CTE_NOME = "EnumTNavFormatacao";
	/**
	 * Fallback returned by fromMenuID and fromIdx on a miss. Since it is CTE_FUNCAO_ID_NONE (ID
	 * 999), a caller cannot tell a failed lookup from a real lookup of ID 999 or of ordinal 0.
	 */
	public static final EnumFuncaoID CTE_VALOR_SEGURANCA = CTE_FUNCAO_ID_NONE;
	
	/**
	 * Numeric ID matched by fromMenuID. Uniqueness is not checked, so if two constants shared a
	 * value, the one declared earlier would always be returned.
	 */
	private final int iFuncaoID;
	/**
	 * Repetition flag, true only for CTE_FUNCAO_ID_INC_HODOM and CTE_FUNCAO_ID_DEC_HODOM.
	 */
	private final boolean bAceitaRepetenciaMultipla;
	/**
	 * Two display strings. Most constants pass identical text for both, but a few differ in
	 * spacing, line breaks or wording.
	 */
	private final String strItemDescricao;
	private final String strItemSummary;
	
	
	/**
	 * Runs once per constant during enum initialisation. All four fields are final and are
	 * assigned only here, so a constant's data never changes after loading.
	 */
	private EnumFuncaoID( int iFuncaoID_Param, boolean bAceitaRepetenciaMultipla_Param, String strItemDescricao_Param, String strItemSummary_Param ) {
		
		iFuncaoID = iFuncaoID_Param;
		bAceitaRepetenciaMultipla = bAceitaRepetenciaMultipla_Param;
		
		strItemDescricao = strItemDescricao_Param;
		strItemSummary = strItemSummary_Param;
	}
	
	public boolean isbAceitaRepetenciaMultipla() {
		return bAceitaRepetenciaMultipla;
	}

	public int getiFuncaoID() {
		return iFuncaoID;
	}

	/**
	 * Linear search by numeric ID: iterates values() in declaration order and returns the first
	 * constant whose getiFuncaoID equals iMenuID. For example, fromMenuID(430) returns
	 * CTE_FUNCAO_ID_INC_HODOM, while fromMenuID(406) or any negative value matches nothing and
	 * returns CTE_VALOR_SEGURANCA.
	 */
	public static EnumFuncaoID fromMenuID( int iMenuID ) {
		
		// values() builds a new array on each call, so each lookup costs an array copy plus a scan
		// over all constants.
		for ( EnumFuncaoID numTNavFormatacao : EnumFuncaoID.values() ){
			
			if ( numTNavFormatacao.getiFuncaoID() == iMenuID ){
				
				// achou
				return numTNavFormatacao;
			}
		}
		
		// Reached only when no constant carries iMenuID.
		return CTE_VALOR_SEGURANCA;
	}
	

	/**
	 * Lookup by declaration position: returns the constant whose ordinal equals iIdx, the same as
	 * values()[iIdx] for 0 up to the count minus one. Out-of-range input does not throw;
	 * fromIdx(-1) or fromIdx(values().length) returns CTE_VALOR_SEGURANCA, while fromIdx(1)
	 * returns CTE_FUNCAO_ID_SEM_FUNCAO (ID 100).
	 */
	public static EnumFuncaoID fromIdx( int iIdx ) {
		
		for ( EnumFuncaoID numTNavFormatacao : EnumFuncaoID.values() ){
			
			if ( numTNavFormatacao.ordinal() == iIdx ){
				
				// achou
				return numTNavFormatacao;
			}
		}
		
		// Also the result of fromIdx(0), because CTE_FUNCAO_ID_NONE is declared first and has
		// ordinal 0.
		return CTE_VALOR_SEGURANCA;
	}

	/**
	 * Returns the description string, which matches getStrItemSummary for most but not all
	 * constants.
	 */
	public String getStrItemDescricao() {
		return strItemDescricao;
	}

	public String getStrItemSummary() { return strItemSummary; }
}
