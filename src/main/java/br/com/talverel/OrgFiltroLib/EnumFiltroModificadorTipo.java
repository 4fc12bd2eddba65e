/*
 * Turns a tapped modifier-group button into the number stored for that group in the tulip library,
 * so the filter can be compared against the database column. Three screens have their own button
 * sets: the tulip selector, and in the tulip editor one set that picks which tulips to list and
 * one that sets the item's own group. Each set has its own lookup method, and all three end on the
 * same constants. After the lookup, callers read the stored number through getiValorEmBanco.
 */
package br.com.talverel.OrgFiltroLib;

import br.com.talverel.appTotemBase.R;

/**
 * Filtro pelo grupo de modificador (a a j).
 * O valor em banco eh o gravado na coluna LIB_GRUPO_MODIFICADOR da biblioteca de tulipas (.tul); TODOS nao
 * filtra. Um id de botao desconhecido da TODOS.
 */
public enum EnumFiltroModificadorTipo
{
	/**
	 * Value 0 is the fallback of all three lookups, so any id they don't list quietly turns the
	 * filter off instead of failing.
	 */
	CTE_tipo_modificador_TODOS (0),
	/**
	 * Stored numbers are given explicitly, with a through j running 1 to 10. Reordering or
	 * inserting constants leaves getiValorEmBanco unchanged, while ordinal() would shift.
	 */
	CTE_tipo_modificador_a (1),
	CTE_tipo_modificador_b (2),
	CTE_tipo_modificador_c (3),
	CTE_tipo_modificador_d (4),
	CTE_tipo_modificador_e (5),
	CTE_tipo_modificador_f (6),
	CTE_tipo_modificador_g (7),
	CTE_tipo_modificador_h (8),
	CTE_tipo_modificador_i (9),
	CTE_tipo_modificador_j (10);

	/**
	 * Fixed per constant at construction; this number, not ordinal(), is what must match the
	 * stored column.
	 */
	private final int iValorEmBanco;

	EnumFiltroModificadorTipo(int iValorEmBanco) { this.iValorEmBanco = iValorEmBanco; }

	public int getiValorEmBanco() { return iValorEmBanco; }

	/**
	 * Maps the tulip selector's buttons; e.g. the button for group c yields
	 * CTE_tipo_modificador_c, whose getiValorEmBanco is 3.
	 */
	public static EnumFiltroModificadorTipo fromIDView_SeletorDeTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopSelectTulipa_img_tipo_modificador_a : return CTE_tipo_modificador_a;
			case R.id.idPopSelectTulipa_img_tipo_modificador_b : return CTE_tipo_modificador_b;
			case R.id.idPopSelectTulipa_img_tipo_modificador_c : return CTE_tipo_modificador_c;
			case R.id.idPopSelectTulipa_img_tipo_modificador_d : return CTE_tipo_modificador_d;
			case R.id.idPopSelectTulipa_img_tipo_modificador_e : return CTE_tipo_modificador_e;
			case R.id.idPopSelectTulipa_img_tipo_modificador_f : return CTE_tipo_modificador_f;
			case R.id.idPopSelectTulipa_img_tipo_modificador_g : return CTE_tipo_modificador_g;
			case R.id.idPopSelectTulipa_img_tipo_modificador_h : return CTE_tipo_modificador_h;
			case R.id.idPopSelectTulipa_img_tipo_modificador_i : return CTE_tipo_modificador_i;
			case R.id.idPopSelectTulipa_img_tipo_modificador_j : return CTE_tipo_modificador_j;
			default : return CTE_tipo_modificador_TODOS;
		}
	}

	public static EnumFiltroModificadorTipo fromIDView_EditorDeTulipa_SeletorTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_a : return CTE_tipo_modificador_a;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_b : return CTE_tipo_modificador_b;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_c : return CTE_tipo_modificador_c;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_d : return CTE_tipo_modificador_d;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_e : return CTE_tipo_modificador_e;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_f : return CTE_tipo_modificador_f;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_g : return CTE_tipo_modificador_g;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_h : return CTE_tipo_modificador_h;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_i : return CTE_tipo_modificador_i;
			case R.id.idPopTulipa_img_tipo_modificador_para_seletor_tulipa_j : return CTE_tipo_modificador_j;
			default : return CTE_tipo_modificador_TODOS;
		}
	}

	public static EnumFiltroModificadorTipo fromIDView_EditorDeTulipa_SeletorModificador(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_a : return CTE_tipo_modificador_a;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_b : return CTE_tipo_modificador_b;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_c : return CTE_tipo_modificador_c;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_d : return CTE_tipo_modificador_d;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_e : return CTE_tipo_modificador_e;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_f : return CTE_tipo_modificador_f;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_g : return CTE_tipo_modificador_g;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_h : return CTE_tipo_modificador_h;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_i : return CTE_tipo_modificador_i;
			case R.id.idPopTulipa_img_tipo_modificador_dele_mesmo_j : return CTE_tipo_modificador_j;
			default : return CTE_tipo_modificador_TODOS;
		}
	}
}
