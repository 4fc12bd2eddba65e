/*
 * Turns a tapped tulip-shape button into the number stored for that shape. The selector screen and
 * the tulip editor each have their own button ids but share the same constants. The two steps go
 * together: the lookup maps an id to a constant, then getiValorEmBanco maps the constant to the
 * stored number.
 */
package br.com.talverel.OrgFiltroLib;

import br.com.talverel.appTotemBase.R;

/**
 * Filtro de tulipas pelo desenho (reta, te, y, esse, curva, saidas, cruzamento).
 * O valor em banco eh o gravado na coluna LIB_TULIPA_TIPO da biblioteca de tulipas (.tul); TODOS nao
 * filtra. Um id de botao desconhecido da TODOS.
 */
public enum EnumFiltroTulipaTipo
{
	/**
	 * Number 0 is returned for any id the lookups don't list, and it means no shape filter.
	 */
	CTE_tipo_tulipa_TODOS (0),
	/**
	 * Shapes a through i take stored numbers 1 through 9 in declaration order; because the numbers
	 * are explicit, moving a constant would not change its stored value.
	 */
	CTE_tipo_tulipa_a_reto (1),
	CTE_tipo_tulipa_b_te (2),
	CTE_tipo_tulipa_c_y (3),
	CTE_tipo_tulipa_d_esse (4),
	CTE_tipo_tulipa_e_curva (5),
	CTE_tipo_tulipa_f_saida_90_graus (6),
	CTE_tipo_tulipa_g_saida_inclinada_frente (7),
	CTE_tipo_tulipa_h_saida_inclinada_tras (8),
	CTE_tipo_tulipa_i_cruzamento (9);

	/**
	 * The number compared with the library column, set once per constant.
	 */
	private final int iValorEmBanco;

	EnumFiltroTulipaTipo(int iValorEmBanco) { this.iValorEmBanco = iValorEmBanco; }

	public int getiValorEmBanco() { return iValorEmBanco; }

	/**
	 * E.g. the selector's curve button gives CTE_tipo_tulipa_e_curva, which is stored as 5.
	 */
	public static EnumFiltroTulipaTipo fromIDView_SeletorDeTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopSelectTulipa_img_tipo_tulipa_a_reto : return CTE_tipo_tulipa_a_reto;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_b_te : return CTE_tipo_tulipa_b_te;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_c_y : return CTE_tipo_tulipa_c_y;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_d_esse : return CTE_tipo_tulipa_d_esse;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_e_curva : return CTE_tipo_tulipa_e_curva;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_f_saida_90_graus : return CTE_tipo_tulipa_f_saida_90_graus;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_g_saida_inclinada_frente : return CTE_tipo_tulipa_g_saida_inclinada_frente;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_h_saida_inclinada_tras : return CTE_tipo_tulipa_h_saida_inclinada_tras;
			case R.id.idPopSelectTulipa_img_tipo_tulipa_i_cruzamento : return CTE_tipo_tulipa_i_cruzamento;
			default : return CTE_tipo_tulipa_TODOS;
		}
	}

	public static EnumFiltroTulipaTipo fromIDView_EditorTulipa(int iIdView)
	{
		switch (iIdView)
		{
			case R.id.idPopTulipa_img_tipo_tulipa_a_reto : return CTE_tipo_tulipa_a_reto;
			case R.id.idPopTulipa_img_tipo_tulipa_b_te : return CTE_tipo_tulipa_b_te;
			case R.id.idPopTulipa_img_tipo_tulipa_c_y : return CTE_tipo_tulipa_c_y;
			case R.id.idPopTulipa_img_tipo_tulipa_d_esse : return CTE_tipo_tulipa_d_esse;
			case R.id.idPopTulipa_img_tipo_tulipa_e_curva : return CTE_tipo_tulipa_e_curva;
			case R.id.idPopTulipa_img_tipo_tulipa_f_saida_90_graus : return CTE_tipo_tulipa_f_saida_90_graus;
			case R.id.idPopTulipa_img_tipo_tulipa_g_saida_inclinada_frente : return CTE_tipo_tulipa_g_saida_inclinada_frente;
			case R.id.idPopTulipa_img_tipo_tulipa_h_saida_inclinada_tras : return CTE_tipo_tulipa_h_saida_inclinada_tras;
			case R.id.idPopTulipa_img_tipo_tulipa_i_cruzamento : return CTE_tipo_tulipa_i_cruzamento;
			default : return CTE_tipo_tulipa_TODOS;
		}
	}
}
