package br.com.talverel.wifitotem;

// Filtro da lista de arquivos do PopupWiFi
public enum EnumFiltro {
	opFiltro_Todos,
	opFiltro_Planilha,
	opFiltro_NavTotem
}
