package br.com.talverel.roadBook;

/**
 * Classe que contêm dados sobre
 * velocidade e odômetro dos cop.
 */
public class DadosDinamicosBean {
	
	/**
	 * Acumulador de odômetro.
	 */
	private int lOdomAcumulado=CTE_ODOMACUMULADO_INVALIDO_FF;

	/**
	 * 16-bit all-ones value marking a track or speed kit reading as invalid.
	 */
	public static final int CTE_TRCKIT_INVALIDO_FF=0xffff;
	
	public static final int CTE_VELKIT_INVALIDO_FF=0xffff;

	
	/**
	 * 24-bit all-ones value marking an odometer reading as invalid; the accumulator starts at this
	 * value until setlOdomAcumulado is called.
	 */
	public static final int CTE_ODOMKIT_INVALIDO_FF=0xffffff;
	public static final int CTE_ODOMACUMULADO_INVALIDO_FF=0xffffff;

	public static final int CTE_ODOMREGRESSIVO_INVALIDO=0xffffff;
	public static final int CTE_ODOMETRO_QUALQUER_INVALIDO=0xffffff;
	
	public static final int CTE_IND_REGRESSIVO_INVALIDO=-1;
	
	public int getlOdomAcumulado() {
		return lOdomAcumulado;
	}
	public void setlOdomAcumulado(int lOdomAcumulado) {
		this.lOdomAcumulado = lOdomAcumulado;
	}

	/**
	 * Indica se há velocidade de seta.
	 */
	private boolean bTemVelSeta=false;
}
