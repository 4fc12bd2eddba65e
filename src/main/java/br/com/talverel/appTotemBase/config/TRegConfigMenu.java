package br.com.talverel.appTotemBase.config;

import br.com.talverel.cteIniFile.EnumExitAutoEstouAqui;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelItem;
import br.com.talverel.cteIniFile.EnumMenuConfiguravelQtdeItens;
import br.com.talverel.cteIniFile.EnumMenuTamanho;

/**
 * Settings of one configurable menu (personal, floating, navigation, auxiliary): size, button
 * count, automatic exit and the function of each button. PreferencesBean loads and saves the
 * fields one by one; the defaults are the load defaults of the personal menu.
 */
public class TRegConfigMenu {

	public EnumMenuTamanho               opMenuTamanho   = EnumMenuTamanho.CTE_MENU_TAMANHO_SUFICIENTE;
	public EnumMenuConfiguravelQtdeItens opMenuQtdeItens = EnumMenuConfiguravelQtdeItens.CTE_MENU_USER_SEIS_OPCOES_2L_3C;
	public EnumExitAutoEstouAqui         opMenuExitAuto  = EnumExitAutoEstouAqui.CTE_ExitAuto_Desabilitado;

	public EnumMenuConfiguravelItem opMenuItem_Primeiro_Inicial           = EnumMenuConfiguravelItem.CTE_MENU_ITEM_AUTOLAP_INICIAR;
	public EnumMenuConfiguravelItem opMenuItem_Segundo_Mais               = EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO;
	public EnumMenuConfiguravelItem opMenuItem_Terceiro_Mais              = EnumMenuConfiguravelItem.CTE_MENU_ITEM_ONDE_ESTOU;
	public EnumMenuConfiguravelItem opMenuItem_Quarto_Mais                = EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESC;
	public EnumMenuConfiguravelItem opMenuItem_Quinto_Mais                = EnumMenuConfiguravelItem.CTE_MENU_ITEM_WFINO;
	public EnumMenuConfiguravelItem opMenuItem_Sexto_Mais_Quarto_Menos    = EnumMenuConfiguravelItem.CTE_MENU_ITEM_TRECHO;
	public EnumMenuConfiguravelItem opMenuItem_Setimo_Mais_Terceiro_Menos = EnumMenuConfiguravelItem.CTE_MENU_ITEM_ESTATISTICA;
	public EnumMenuConfiguravelItem opMenuItem_Oitavo_Mais_Segundo_Menos  = EnumMenuConfiguravelItem.CTE_MENU_ITEM_KM_REGRESSIVO;
	public EnumMenuConfiguravelItem opMenuItem_Nono                       = EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM;
	public EnumMenuConfiguravelItem opMenuItem_Decimo                     = EnumMenuConfiguravelItem.CTE_MENU_ITEM_LAP_COMUM;
}
