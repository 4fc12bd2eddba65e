package br.com.talverel.roadBook;

/**
 * Estados do road book (RoadBookController.maquinaDeEstado).
 */
public enum EnumRBEstado
{
	NAVEGACAO                 (false),
	MOVE_MANUAL               (false),
	MARCACAO_SELECAO_VOZ      (false),
	REF_ONDE_ESTOU            (false),
	REF_PONTEIRO_BOTOEIRA     (false),
	AFERIR_BOTOES_TODAS_REFS  (true),
	AFERIR_PONTEIRO_BOTOEIRA  (true);

	private final boolean bTemBotaoAfere;

	EnumRBEstado(boolean bTemBotaoAfere) { this.bTemBotaoAfere = bTemBotaoAfere; }

	/** Estados de afericao visual: as referencias mostram "AFER AQUI". */
	public boolean isbTemBotaoAfere() { return bTemBotaoAfere; }
}
