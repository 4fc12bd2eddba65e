package br.com.talverel.libBlue;

/**
 * Which action of the app issued a box command. The tag goes in byte [2] of the command payload
 * (see BlueTx.MontaPacoteComandoSensorBlue).
 */
public enum EnumOrigemCmdSns
{
	CTE_CMD_FROM_DIGITA_W_DEBUG                       ((byte) 1),
	CTE_CMD_FROM_SET_HODOM_A                          ((byte) 2),
	CTE_CMD_FROM_FIM_AFER                             ((byte) 3),
	CTE_CMD_FROM_BTN_INCREMENTA_VIDRO                 ((byte) 4),
	CTE_CMD_FROM_GET_W                                ((byte) 5),
	CTE_CMD_FROM_ACERTA_TRC_KM_FROM_TABLET_NO_POWER_UP((byte) 6),
	CTE_CMD_FROM_ESC_KM_REGRESSIVO                    ((byte) 7),
	CTE_CMD_FROM_INI_KM_REGRESSIVO                    ((byte) 8);

	private final byte byTag;

	EnumOrigemCmdSns(byte byTag)
	{
		this.byTag = byTag;
	}

	public byte getByTag()
	{
		return byTag;
	}
}
