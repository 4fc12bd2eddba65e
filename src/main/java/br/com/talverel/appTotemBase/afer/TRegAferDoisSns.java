package br.com.talverel.appTotemBase.afer;

import br.com.talverel.cteIniFile.EnumSnsADivisor;

/**
 * W (pulsos por km) dos dois sensores blue e o divisor do sensor A.
 */
public class TRegAferDoisSns
{
	private int iW_A_SensorBlue = 10000;
	private int iW_B_SensorBlue = 5000;
	private EnumSnsADivisor opSnsADivisor = EnumSnsADivisor.CTE_DIVISOR_OFF_1;

	public int getiW_A_SensorBlue() { return iW_A_SensorBlue; }
	public void setiW_A_SensorBlue(int i) { iW_A_SensorBlue = i; }

	public int getiW_B_SensorBlue() { return iW_B_SensorBlue; }
	public void setiW_B_SensorBlue(int i) { iW_B_SensorBlue = i; }

	public EnumSnsADivisor getOpSnsADivisor() { return opSnsADivisor; }
	public void setOpSnsADivisor(EnumSnsADivisor op) { opSnsADivisor = op; }
}
