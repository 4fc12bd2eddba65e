package br.com.talverel.appTotemBase.Popups;

/**
 * Which tab PopupEditaTulipa opens on when it is not opened on a PC.
 */
public enum EnumComoAbreEditorTulipa {
	CTE_EDITOR_TULIPA_ABRE_EDICAO_TULIPA,
	CTE_EDITOR_TULIPA_ABRE_DADOS,
	CTE_EDITOR_TULIPA_ABRE_SELETOR_TULIPA
}
