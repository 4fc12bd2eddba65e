package br.com.talverel.libBlueOutros;

/**
 * Kind of box, from the box type code 1..8 of its version reply (see
 * BlueController.TrataRxBTVersaoK22x), and whether it reads two wheel sensors (A and B).
 */
public enum EnumTipoBlackBox
{
	CTE_TIPO_BOX_INDEFINIDO                      (false),
	CTE_TIPO_BOX_EVO_LINK_STANDARD_HUM           (false),
	CTE_TIPO_BOX_EVO_LINK_PRO_DOIS               (true),
	CTE_TIPO_BOX_SENSOR_BLUE_PRETO_OLD_CON_8_VIAS(false),
	CTE_TIPO_BOX_SENSOR_BLUE_AMARELO_SIMPLES     (false),
	CTE_TIPO_BOX_SENSOR_BLUE_HPC_CLOCK           (false),
	CTE_TIPO_BOX_NANO_BOX                        (true);

	private final boolean bDoisSensores;

	EnumTipoBlackBox(boolean bDoisSensores)
	{
		this.bDoisSensores = bDoisSensores;
	}

	public boolean isbDoisSensores()
	{
		return bDoisSensores;
	}
}
