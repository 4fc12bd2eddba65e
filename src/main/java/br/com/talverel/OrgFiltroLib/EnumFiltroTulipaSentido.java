package br.com.talverel.OrgFiltroLib;

import br.com.talverel.appTotemBase.R;

/**
 * Filtro de tulipas pelo sentido da saida.
 * O valor em banco eh o gravado na coluna LIB_TULIPA_SENTIDO da biblioteca de tulipas (.tul); TODOS nao
 * filtra. Um id de botao desconhecido da TODOS.
 */
public enum EnumFiltroTulipaSentido
{
	CTE_tulipa_sentido_TODOS (0),
	CTE_tulipa_sentido_direita (1),
	CTE_tulipa_sentido_esquerda (2),
	CTE_tulipa_sentido_frente (3);

	private final int iValorEmBanco;

	EnumFiltroTulipaSentido(int iValorEmBanco) { this.iValorEmBanco = iValorEmBanco; }

	public int getiValorEmBanco() { return iValorEmBanco; }

	public static EnumFiltroTulipaSentido fromIDView_SeletorDeTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopSelectTulipa_img_tulipa_sentido_direita : return CTE_tulipa_sentido_direita;
			case R.id.idPopSelectTulipa_img_tulipa_sentido_esquerda : return CTE_tulipa_sentido_esquerda;
			case R.id.idPopSelectTulipa_img_tulipa_sentido_frente : return CTE_tulipa_sentido_frente;
			default : return CTE_tulipa_sentido_TODOS;
		}
	}

	public static EnumFiltroTulipaSentido fromIDView_EditorTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopTulipa_img_tulipa_sentido_direita : return CTE_tulipa_sentido_direita;
			case R.id.idPopTulipa_img_tulipa_sentido_esquerda : return CTE_tulipa_sentido_esquerda;
			case R.id.idPopTulipa_img_tulipa_sentido_frente : return CTE_tulipa_sentido_frente;
			default : return CTE_tulipa_sentido_TODOS;
		}
	}
}
