/*
 * Gives the outcome of reading a file that has a backup copy: read fine, main file corrupt so the
 * backup was used, both files corrupt, or no file on first install. Each outcome carries a
 * Portuguese description.
 */
package br.com.talverel.packIniJson;

public enum EnumJsonReadError {
	CTE_READINIFILE_ERROR_NONE_OK							("Arquivo lido com sucesso"),
	CTE_READINIFILE_ERROR_PANE_MAIN_BACKUP_OK_USA_BACKUP	("Arquivo principal corrompido, usada a cópia de segurança"),
	CTE_READINIFILE_ERROR_PANE_NENHUM_ARQUIVO_FUNCIONOUx	("Arquivo principal e cópia de segurança corrompidos"),
	CTE_READINIFILE_ERROR_PANE_PRIMEIRA_INSTALACAO			("Instalação inicial, sem arquivo");

	private final String strItemDescricaox;

	private EnumJsonReadError(String strItemDescricaox) {
		this.strItemDescricaox = strItemDescricaox;
	}

	public String getStrItemDescricaox() {
		return strItemDescricaox;
	}
}
