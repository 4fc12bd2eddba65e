/*
 * Gives each beep and alarm that is preloaded into the SoundPool its raw clip id, a unique key for
 * the samples map, and a SoundPool priority. fromResID_Null_Nao_Achou goes the other way, from a
 * clip id to its constant. Beeps use priority 1, the crono ping and pong use 2, and the alarms and
 * explosion use 3.
 */
package br.com.talverel.libSom;

import br.com.talverel.libNomeConverter.NomeConverter;

//------------------------------------------------------------------------------
//      Beeps e alarmes pre-carregados no SoundPool (LibSoundPoolUtil)
//------------------------------------------------------------------------------

public enum EnumSoundPool
{
	//                            clip R.raw                                   indice  prioridade
	BEEP                        (NomeConverter.beep,                            1,   1),
	/**
	 * Keys run from 1 to 22 in declaration order with no repeats. A new entry needs an unused key,
	 * or two samples would overwrite each other in the map.
	 */
	BEEP_AGUDO_FAST             (NomeConverter.alarmeb_um_fino_fast,            2,   1),
	BEEP_AGUDO_NB               (NomeConverter.v_beep_agudo,                    3,   1),
	BEEP_MEME                   (NomeConverter.v_beep_meme,                     4,   1),
	BEEP_PIRI                   (NomeConverter.v_beep_piri,                     5,   1),
	BEEP_EVO_SIMPLES            (NomeConverter.v_beep_evo_simples_100_mais,     6,   1),
	BEEP_EVO_TRIPLO             (NomeConverter.v_beep_evo_triplo_100_mais,      7,   1),
	CANCELAR                    (NomeConverter.cancelar_a,                      8,   1),
	/**
	 * CRONO_PING and CRONO_PONG sit at priority 2, between the beeps at 1 and the alarms at 3.
	 */
	CRONO_PING                  (NomeConverter.crononow_ping,                   9,   2),
	CRONO_PONG                  (NomeConverter.crononow_pong,                  10,   2),
	ALARME_A_1G_2F              (NomeConverter.alarmea_um_grosso_dois_fino,    11,   3),
	ALARME_B_3F                 (NomeConverter.alarmeb_tres_fino_fast,         12,   3),
	ALARME_C_2MR                (NomeConverter.alarmec_dois_medio_fast,        13,   3),
	ALARME_D_2G                 (NomeConverter.alarmed_dois_grosso_low,        14,   3),
	ALARME_E_2F                 (NomeConverter.alarmee_dois_fino_fast,         15,   3),
	ALARME_F_1G                 (NomeConverter.alarmef_um_grosso,              16,   3),
	ALARMEPIUPIU                (NomeConverter.piupiu,                         17,   3),
	ALARMESININHOS_BLUE_CONNECT (NomeConverter.sininhos_bingo,                 18,   3),
	ALARMEWELWEL                (NomeConverter.alarm_wel_wel,                  19,   3),
	ALARME_POLICIA              (NomeConverter.alarme_policia_int,             20,   3),
	ALARME_POLICIA_TOM_TOM      (NomeConverter.ALARME_POLICIA_TOM_TOM,         21,   3),
	EXPLOSAO                    (NomeConverter.explosion,                      22,   3);

	private final int iResId;
	private final int iSomHashIndice;
	/**
	 * SoundPool priority: with two streams busy, a higher number (alarm) wins over a beep.
	 */
	private final int iPrioridade;

	//--------------------------------------------------------------------------
	// Construtor
	private EnumSoundPool(int iResId, int iSomHashIndice, int iPrioridade)
	{
		this.iResId = iResId;
		this.iSomHashIndice = iSomHashIndice;
		this.iPrioridade = iPrioridade;
	}

	public int getResId()
	{
		return iResId;
	}

	// chave unica no mapa de amostras do SoundPool
	public int getiSomHashIndice()
	{
		return iSomHashIndice;
	}

	public int getiPrioridade()
	{
		return iPrioridade;
	}

	// busca pelo clip R.raw; null quando o clip nao esta no SoundPool
	public static EnumSoundPool fromResID_Null_Nao_Achou(int iResIdParaLookup)
	{
		// The lookup is a linear scan over the 22 entries in declaration order, and the first
		// match wins. A clip that exists in Sounds but not here, such as alarme_pi_pi_pi_pi or
		// alarme_submarino, returns null, so the result must be checked before use.
		for (EnumSoundPool opSom : EnumSoundPool.values())
		{
			if (opSom.getResId() == iResIdParaLookup)
			{
				return opSom;
			}
		}
		return null;
	}
}
