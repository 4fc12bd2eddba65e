package br.com.talverel.CronoDb;

/**
 * Campos de uma linha do road book do organizador a gravar com RBEDBManager.update. So os
 * campos atribuidos vao para o banco: os demais ficam no valor "nao altera".
 */
public class TRegRBE
{
	public static final int    CTE_NAO_ALTERA_INT    = Integer.MIN_VALUE;
	public static final long   CTE_NAO_ALTERA_LONG   = Long.MIN_VALUE;

	public int    iHODOM          = CTE_NAO_ALTERA_INT;   // RBE_HODOMETRO
	public int    iBooleanZera    = CTE_NAO_ALTERA_INT;   // RBE_ZERA_HODOM (0/1)
	public int    iTipoTrc        = CTE_NAO_ALTERA_INT;   // RBE_TRC_TIPO
	public int    iTdl_Tnt_Cent   = CTE_NAO_ALTERA_INT;   // RBE_TRC_TNT_TDL_CENT
	public int    iVelMedia_1Casa = CTE_NAO_ALTERA_INT;   // RBE_TRC_VEL_MEDIA_1_CASA
	public int    iVELO_INST      = CTE_NAO_ALTERA_INT;   // RBE_VELO_INST

	public double dRBE_CONF_KM_APARENTE_DECIMAL = Double.NaN;   // RBE_CONF_HODOM_APARENTE_DECIMAL
	public double dWPT_LATITUDE   = Double.NaN;                 // RBE_WPT_LATITUDE
	public double dWPT_LONGITUDE  = Double.NaN;                 // RBE_WPT_LONGITUDE
	public float  fWPT_PRECISAO   = Float.NaN;                  // RBE_WPT_PRECISAO
	public long   lWPT_DATE_TIME  = CTE_NAO_ALTERA_LONG;        // RBE_WPT_DATE_TIME

	/**
	 * Dados do trecho (tipo, tempo, velocidade) diferentes entre as duas linhas.
	 */
	public static boolean DadosDoTrechoDiferentes(TRegRBE RegA, TRegRBE RegB)
	{
		return (RegA.iTipoTrc != RegB.iTipoTrc)
			|| (RegA.iTdl_Tnt_Cent != RegB.iTdl_Tnt_Cent)
			|| (RegA.iVelMedia_1Casa != RegB.iVelMedia_1Casa);
	}
}
