package br.com.talverel.appTotemBase.Popups;

/**
 * Items of PopupWiFi's "Menu WiFI" dialog, listed in declaration order.
 */
public enum EnumMenuWiFiTotem {
	CTE_MENU_DIGITAR_IP			( "Digitar IP do WiFi Totem" ),
	CTE_MENU_SELECIONAR_WIFI	( "Selecionar rede WiFi (Android)" );

	private final String strItemDescricao;

	private EnumMenuWiFiTotem( String strItemDescricao_Param ) {
		strItemDescricao = strItemDescricao_Param;
	}

	public String getItemDescricao() {
		return strItemDescricao;
	}
}
