/*
 * Keeps what is known of one linked device in two groups, each with its own reset: the antenna
 * type and serial parsed from the device name, and the fields from the box's version reply. The
 * constructor runs both resets. Callers run one reset when its source changes and then refill that
 * group through the setters. The getters turn the stored bytes into a composite version number, a
 * sub-revision letter and text for display. Neither reset touches RegBlueID, so the name and
 * address survive a reset.
 */
package br.com.talverel.libBlue;

import br.com.talverel.libBlueOutros.EnumModelBlueDevice;
import br.com.talverel.libBlueOutros.EnumTipoBlackBox;
import br.com.talverel.libBlueOutros.TRegBlueID;

/**
 * What is known of the device on one link: its name and address, the antenna type and serial taken
 * from the name, and the version data of the box's version reply.
 */
public class TRegBlueDevice
{
	/**
	 * Final and created here. Name and address are changed through getRegBlueID, so every holder
	 * of this reference sees the change.
	 */
	private final TRegBlueID RegBlueID = new TRegBlueID();

	// Do nome da antena
	private EnumTipoBlueDevice byTipoAntenaA_B = EnumTipoBlueDevice.Tipo_Indefinido;
	/**
	 * 0 until a serial is set. ResetaDadosRxFromNomeAntena clears it together with
	 * byTipoAntenaA_B.
	 */
	private int iNSFromAntenaBlue = 0;

	// Da resposta de versao
	private byte byK22_Versao;
	private byte byK22_Rev;
	private byte byK22_VersaoSupervisor;
	private byte byK22_RevSupervisor;
	private byte byK22_SubRev;
	private int  iVersaoMinimaDoAndroidHost;
	private int  iNSCpuK22;
	private boolean bK22_TipoOrg;
	private boolean bK22_TipoDemo;
	private EnumModelBlueDevice opModelBlueDevice = EnumModelBlueDevice.CTE_MODEL_USUARIO;
	private EnumTipoBlackBox    opTipoBlackBox    = EnumTipoBlackBox.CTE_TIPO_BOX_INDEFINIDO;

	public TRegBlueDevice(String strOrigem)
	{
		ResetaDadosRxFromNomeAntena(strOrigem);
		ResetaDadosRxFromVersaoVindaDoBlackBoxTipoHardx(strOrigem);
	}

	public TRegBlueID getRegBlueID() { return RegBlueID; }

	/**
	 * Clears only the name group and leaves the version group as it is, so a new name does not
	 * drop a version reply already received.
	 */
	public void ResetaDadosRxFromNomeAntena(String strOrigem)
	{
		byTipoAntenaA_B   = EnumTipoBlueDevice.Tipo_Indefinido;
		iNSFromAntenaBlue = 0;
	}

	/**
	 * Returns every version field to its declared default, including model CTE_MODEL_USUARIO and
	 * box type CTE_TIPO_BOX_INDEFINIDO. Until new data arrives, getiVersaoComposta gives 0 and
	 * getiSubRevLetra gives "".
	 */
	public void ResetaDadosRxFromVersaoVindaDoBlackBoxTipoHardx(String strOrigem)
	{
		byK22_Versao = 0;
		byK22_Rev = 0;
		byK22_VersaoSupervisor = 0;
		byK22_RevSupervisor = 0;
		byK22_SubRev = 0;
		iVersaoMinimaDoAndroidHost = 0;
		iNSCpuK22 = 0;
		bK22_TipoOrg = false;
		bK22_TipoDemo = false;
		opModelBlueDevice = EnumModelBlueDevice.CTE_MODEL_USUARIO;
		opTipoBlackBox = EnumTipoBlackBox.CTE_TIPO_BOX_INDEFINIDO;
	}

	/**
	 * Main version and revision, then the supervisor's version, revision and sub-revision.
	 */
	public void setByK22_Versao_Revx(String strOrigem, byte byVersao, byte byRev, byte byVersaoSupervisor, byte byRevSupervisor, byte bySubRev)
	{
		byK22_Versao           = byVersao;
		byK22_Rev              = byRev;
		byK22_VersaoSupervisor = byVersaoSupervisor;
		byK22_RevSupervisor    = byRevSupervisor;
		byK22_SubRev           = bySubRev;
	}

	public byte getByK22_Versao() { return byK22_Versao; }
	public byte getByK22_Rev()    { return byK22_Rev; }

	/**
	 * Sub-revision as a letter: 0 gives "", 1 gives "a", 2 gives "b".
	 */
	public String getiSubRevLetra()
	{
		// Zero and negative bytes give no letter; a sub-revision of 3 gives "c".
		if (byK22_SubRev <= 0) return "";
		// The int sum is cast back to char, so 'a' + 2 - 1 is 'b'.
		return String.valueOf((char) ('a' + byK22_SubRev - 1));
	}

	/**
	 * Version 4, revision 3 gives 403.
	 */
	public int getiVersaoComposta()
	{
		// Works on the signed byte values; version 12, revision 5 gives 1205.
		return byK22_Versao * 100 + byK22_Rev;
	}

	public void setiVersaoMinimaDoAndroidHost(int iVersaoMinimaDoAndroidHost) { this.iVersaoMinimaDoAndroidHost = iVersaoMinimaDoAndroidHost; }

	public int  getiNSCpuK22() { return iNSCpuK22; }
	public void setiNSCpuK22(int iNSCpuK22) { this.iNSCpuK22 = iNSCpuK22; }

	public void setbK22_TipoOrg(boolean bK22_TipoOrg)   { this.bK22_TipoOrg = bK22_TipoOrg; }
	public void setbK22_TipoDemo(boolean bK22_TipoDemo) { this.bK22_TipoDemo = bK22_TipoDemo; }

	public void setOpModelBlueDevice(EnumModelBlueDevice opModelBlueDevice) { this.opModelBlueDevice = opModelBlueDevice; }

	public EnumTipoBlackBox getOpTipoBlackBox() { return opTipoBlackBox; }
	public void setOpTipoBlackBox(EnumTipoBlackBox opTipoBlackBox) { this.opTipoBlackBox = opTipoBlackBox; }

	public EnumTipoBlueDevice getByTipoAntenaA_B() { return byTipoAntenaA_B; }
	public void setByTipoAntenaA_B(EnumTipoBlueDevice byTipoAntenaA_B) { this.byTipoAntenaA_B = byTipoAntenaA_B; }

	public int  getiNSFromAntenaBlue() { return iNSFromAntenaBlue; }
	public void setiNSFromAntenaBlue(int iNSFromAntenaBlue) { this.iNSFromAntenaBlue = iNSFromAntenaBlue; }

	/**
	 * bVersao adds the supervisor version, bMinimaAndroid the minimum host version the box asks for.
	 */
	public String ToStringVErsaoSupervisor(boolean bVersao, boolean bMinimaAndroid)
	{
		// With both flags false the result is the empty string. Each part starts with a space so
		// it can follow other text.
		String str = "";
		if (bVersao)
			str += " Sup=" + (int) byK22_VersaoSupervisor + "." + (int) byK22_RevSupervisor;
		if (bMinimaAndroid)
			str += " MinDroid=" + iVersaoMinimaDoAndroidHost;
		return str;
	}

	public String ToStringTotem_Soh_NS()
	{
		return "NS=" + iNSFromAntenaBlue + " NS_CPU=" + iNSCpuK22;
	}

	public String ToStringTotem()
	{
		// Four lines joined by \n, with enum fields printed as their constant names. Version 4,
		// revision 3, sub-revision 1 gives "Ver=4.3a" followed by both the supervisor text and the
		// minimum-host text.
		return "Nome=" + RegBlueID.getStrDeviceName()
				+ "\nAdr=" + RegBlueID.getStrDeviceAdress()
				+ "\nAntena=" + byTipoAntenaA_B + " " + ToStringTotem_Soh_NS()
				+ "\nVer=" + (int) byK22_Versao + "." + (int) byK22_Rev + getiSubRevLetra()
				+ ToStringVErsaoSupervisor(true, true)
				+ "\nBox=" + opTipoBlackBox + " Model=" + opModelBlueDevice
				+ " Org=" + bK22_TipoOrg + " Demo=" + bK22_TipoDemo;
	}
}
