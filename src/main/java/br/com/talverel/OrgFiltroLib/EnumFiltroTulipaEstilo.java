package br.com.talverel.OrgFiltroLib;

import br.com.talverel.appTotemBase.R;

/**
 * Filtro de tulipas pelo estilo do traco.
 * O valor em banco eh o gravado na coluna LIB_TULIPA_ESTILO da biblioteca de tulipas (.tul); TODOS nao
 * filtra. Um id de botao desconhecido da TODOS.
 */
public enum EnumFiltroTulipaEstilo
{
	CTE_tulipa_estilo_TODOS (0),
	CTE_tulipa_estilo_linhas_paralelas (1),
	CTE_tulipa_estilo_linhas_lisas (2),
	CTE_tulipa_estilo_linhas_tremidas (3);

	private final int iValorEmBanco;

	EnumFiltroTulipaEstilo(int iValorEmBanco) { this.iValorEmBanco = iValorEmBanco; }

	public int getiValorEmBanco() { return iValorEmBanco; }

	public static EnumFiltroTulipaEstilo fromIDView_SeletorDeTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopSelectTulipa_img_tulipa_estilo_linhas_paralelas : return CTE_tulipa_estilo_linhas_paralelas;
			case R.id.idPopSelectTulipa_img_tulipa_estilo_linhas_lisas : return CTE_tulipa_estilo_linhas_lisas;
			case R.id.idPopSelectTulipa_img_tulipa_estilo_linhas_tremidas : return CTE_tulipa_estilo_linhas_tremidas;
			default : return CTE_tulipa_estilo_TODOS;
		}
	}

	public static EnumFiltroTulipaEstilo fromIDView_EditorTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopTulipa_img_tulipa_estilo_linhas_paralelas : return CTE_tulipa_estilo_linhas_paralelas;
			case R.id.idPopTulipa_img_tulipa_estilo_linhas_lisas : return CTE_tulipa_estilo_linhas_lisas;
			case R.id.idPopTulipa_img_tulipa_estilo_linhas_tremidas : return CTE_tulipa_estilo_linhas_tremidas;
			default : return CTE_tulipa_estilo_TODOS;
		}
	}
}
