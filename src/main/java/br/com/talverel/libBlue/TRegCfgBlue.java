/*
 * Holds one Bluetooth link configuration: role, auto-connect, security, alive flag, packet and
 * byte timeouts, retry count, receive start bytes and checksum mode, device type, protocol, tag
 * and pairing prefix. The int constructor fills a preset chosen by one of the CTE_RegCfg selector
 * constants, drawing values from the private constant table. Fields a preset does not touch keep
 * their declared initializers. CopiaValoresDe and ComparaTrueSeIgual walk the same fifteen fields,
 * so a new field must be added to both to keep copy and comparison consistent. ToStringTotem
 * prints only six of them.
 */
package br.com.talverel.libBlue;

import br.com.talverel.libBlueOutros.EnumTipoDevice;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

public class TRegCfgBlue
{
	/**
	 * Selector for the box preset. It must stay distinct from the other selectors (0x00, 0x01,
	 * 0x02, 0x04) for the constructor's switch to compile, and it resolves to the B constants,
	 * whose tag is 1, not 3.
	 */
	public final static int CTE_RegCfgBlueSNS = 3;

	/**
	 * Masters A and C start with alive transmission off, since the master controls it.
	 */
	private final static boolean MASTER_TEM_ALIVE_A = false;	// controlado pelo Master
	private final static int MASTER_TIME_OUT_PACK_MS_A = 5000;
	private final static int MASTER_QTDE_AVISO_RETRY_MAX_A = 15;	// TODO CONFIG: 15
	public final static String MASTER_CTE_PREFIXO_BLUE_A = "(DMA)-"; // Device Master Android
	public final static int MASTER_CTE_BLUE_TAG_A = 0; // Trocar este valor

	public final static int MASTER_CTE_BLUE_TAG_C = 0x00000002; // Trocar este valor
	private final static String MASTER_CTE_PREFIXO_BLUE_C = "(DMB)-"; // Device Master Android

	private final static boolean SLAVE_TEM_ALIVE_A = true;
	private final static int SLAVE_CTE_BLUE_TAG_A = 00000000;
	private final static String SLAVE_CTE_PREFIXO_BLUE_A = "(DS)-"; // Device Slave Android
	private final static int SLAVE_DELAY_PACK_TIMOUT_A = 4000;

	private final static boolean TEM_ALIVE_B = true;
	private final static EnumTipoDevice CTE_TIPO_DEVICE_B = EnumTipoDevice.opTipoDeviceBlue_EVOLINK;
	public final static int CTE_BLUE_TAG_B = 0x00000001;
	private final static String CTE_PREFIXO_BLUE_B = "(BOX)-";
	private final static boolean IS_MASTER_B = true;
	private final static int DELAY_PACK_TIMOUT_B = 4000;
	private final static boolean IS_AUTO_CONNECT_B = true;

	public final static int CTE_BLUE_TAG_D = 0x00000004;
	private final static String CTE_PREFIXO_BLUE_D = "(TRUX)-";
	private final static boolean TEM_ALIVE_D = true;
	private final static EnumTipoDevice CTE_TIPO_DEVICE_D = EnumTipoDevice.opTipoDeviceBlue_TRUX;
	private final static boolean IS_MASTER_D = true;
	private final static int DELAY_PACK_TIMOUT_D = 1000;
	private final static boolean IS_AUTO_CONNECT_D = true;

	private final static EnumTipoDevice MASTER_CTE_TIPO_DEVICE_A = EnumTipoDevice.opTipoDeviceBlue_ANDROID;
	private final static boolean MASTER_IS_MASTER_Ax = true;
	private final static boolean MASTER_IS_AUTO_CONNECT_A = true;

	private final static EnumTipoDevice MASTER_CTE_TIPO_DEVICE_C = MASTER_CTE_TIPO_DEVICE_A; // BLUE C
	private final static int MASTER_TIME_OUT_PACK_MS_C = 5000;
	private final static boolean MASTER_TEM_ALIVE_C = false; // controlado pelo Master
	private final static boolean MASTER_IS_MASTER_C = true;
	private final static boolean MASTER_IS_AUTO_CONNECT_C = true;
	private final static int MASTER_QTDE_AVISO_RETRY_MAX_C = 15;

	private final static EnumTipoDevice SLAVE_CTE_TIPO_DEVICE_A = EnumTipoDevice.opTipoDeviceBlue_ANDROID;


	/**
	 * Values passed to the constructor, each matching one case of its switch.
	 */
	public final static int CTE_RegCfgBlue_DroidPiloto_A_Blue_A_Naveg_Master = 0x01;
	public final static int CTE_RegCfgBlue_DroidPiloto_B_Blue_C_Naveg_Master = 0x02;
	public final static int CTE_RegCfgBlue_DroidPiloto_A_Blue_A_Rx_Slave = 0x00;
	public final static int CTE_RegCfgBLE_Trux = 0x04;
	/**
	 * Matches no case, so the constructor sets nothing and every field keeps its initializer:
	 * flags false, timeout and tag 0, device type and prefix null, byte timeout 80, start bytes
	 * 'A' and 'B'.
	 */
	public final static int CTE_RegCfgBlue_QUALQUER_SEM_INIT = -1;

	private boolean bMaster;
	private boolean bTemAutoConnect;
	private boolean bTemTxBlueAlive;
	private boolean bSecure;
	
	private EnumTipoDevice opTipoDevice;
	
	/**
	 * Only masters A and C set this, both to 15; the slave and box presets leave it at 0.
	 */
	private int iQtdeAvisaRetry = 0; // Em caso de Blue Slave = Master Que Reseta
	private int miTimeOutPackMs;
	/**
	 * No preset sets this, so every constructed configuration has 80 until setiTimeOutByte or
	 * CopiaValoresDe changes it.
	 */
	private int iTimeOutByte = 80;

	/**
	 * Only the Trux preset turns this on.
	 */
	private boolean bRxCheckXorMaisUm = false;
	/**
	 * Receive start bytes, 'A' and 'B' by default; the Trux preset replaces them with 'K' and 'E'.
	 */
	private byte by_Rx_STX_A = 'A';
	private byte by_Rx_STX_B = 'B';
	
	private int iBlueTAG; // tag para identificar o equipamento blue 
	private String strPrefixo; // pra inicio do pairing

	/**
	 * No preset changes the protocol, so each constructed configuration uses this value until
	 * setOpTipoProtocolo is called.
	 */
	private EnumTipoProtocolo opTipoProtocolo = EnumTipoProtocolo.CTE_BLUE_PROTOCOLO_SENSOR_BLUE;
	
	/**
	 * Masters A and C and the slave set this true, while box and Trux set it false.
	 */
	private boolean bTxMesmoSemConexao = false; 
	
	
	public void setOpTipoProtocolo (EnumTipoProtocolo i_opTipoProtocolo)
		{ opTipoProtocolo = i_opTipoProtocolo;	}
	
	public EnumTipoProtocolo getOpTipoProtocolo()
	{
		return opTipoProtocolo;
	}


	public byte getBy_Rx_STX_A() {
		return by_Rx_STX_A;
	}

	public void setBy_Rx_STX_A(byte by_Rx_STX_A) {
		this.by_Rx_STX_A = by_Rx_STX_A;
	}

	public byte getBy_Rx_STX_B() {
		return by_Rx_STX_B;
	}

	public void setBy_Rx_STX_B(byte by_Rx_STX_B) {
		this.by_Rx_STX_B = by_Rx_STX_B;
	}

	public boolean isbMaster() {
		return bMaster;
	}

	public void setbMaster(boolean bMaster) {
		this.bMaster = bMaster;
	}

	public boolean isbTemAutoConnect() {
		return bTemAutoConnect;
	}

	public void setbTemAutoConnect(boolean bTemAutoConnect) {
		this.bTemAutoConnect = bTemAutoConnect;
	}

	public boolean isbTemTxBlueAlive() {
		return bTemTxBlueAlive;
	}

	public void setbTemTxBlueAlive(boolean bTemTxBlueAlive) {
		this.bTemTxBlueAlive = bTemTxBlueAlive;
	}

	public EnumTipoDevice getOpTipoDevice() {
		return opTipoDevice;
	}

	public void setOpTipoDevice(EnumTipoDevice opTipoDevice) {
		this.opTipoDevice = opTipoDevice;
	}

	public int getiBlueTAG() {
		return iBlueTAG;
	}

	public void setiBlueTAG(int iBlueTAG) {
		this.iBlueTAG = iBlueTAG;
	}

	public String getStrPrefixo() {
		return strPrefixo;
		
	}

	public void setStrPrefixo(String strPrefixo) {
		this.strPrefixo = strPrefixo;
	}

	public int getMiTimeOutPackMs() {
		return miTimeOutPackMs;
	}

	public void setMiTimeOutPackMs(int miTimeOutPackMs) {
		this.miTimeOutPackMs = miTimeOutPackMs;
	}
	
	/** 
	 * Informa se usa o controle de Time_Out do frame mesmo que não tenha conecção com Master
	 */
	public boolean isbTxMesmoSemConexao() {
		return bTxMesmoSemConexao;
	}

	
	/** 
	 * Informa se usa o controle de Time_Out da Resposta mesmo que não tenha conecção com Master
	 */
	public void setbTxMesmoSemConexao(boolean bTxMesmoSemConexao) {
		this.bTxMesmoSemConexao = bTxMesmoSemConexao;
	}

	public void CopiaValoresDe( TRegCfgBlue pReg_SrcCfg )
	{
		// Copies all fifteen fields from the source, which must be non-null. The prefix String
		// reference is shared with the source rather than rebuilt.
		bMaster = pReg_SrcCfg.isbMaster() ;
		bTemAutoConnect = pReg_SrcCfg.isbTemAutoConnect();
		bSecure = pReg_SrcCfg.isbSecure();
		bTemTxBlueAlive = pReg_SrcCfg.isbTemTxBlueAlive();
		miTimeOutPackMs = pReg_SrcCfg.getMiTimeOutPackMs();
		iQtdeAvisaRetry = pReg_SrcCfg.getiQtdeAvisaRetry() ;
		bRxCheckXorMaisUm = pReg_SrcCfg.isbRxCheckXorMaisUm() ;
		iTimeOutByte = pReg_SrcCfg.getiTimeOutByte() ;
		iBlueTAG = pReg_SrcCfg.getiBlueTAG();
		strPrefixo = pReg_SrcCfg.getStrPrefixo();
		by_Rx_STX_A = pReg_SrcCfg.getBy_Rx_STX_A();
		by_Rx_STX_B = pReg_SrcCfg.getBy_Rx_STX_B();
		bTxMesmoSemConexao = pReg_SrcCfg.isbTxMesmoSemConexao();
		// Protocol and device type go through their setters, with the same effect as direct
		// assignment.
		setOpTipoProtocolo(pReg_SrcCfg.getOpTipoProtocolo());
		setOpTipoDevice(pReg_SrcCfg.getOpTipoDevice());	
	}
	
	
	/** 
	 * 
	 * @return true se for tudo igual
	 */
	public boolean ComparaTrueSeIgual( TRegCfgBlue pReg_Cand )
	{
		// Returns false at the first field that differs. It checks the same fields CopiaValoresDe
		// copies, so after a copy the two objects match on every field checked here.
		if (bMaster != pReg_Cand.isbMaster()) return false;
		if (bTemAutoConnect!= pReg_Cand.isbTemAutoConnect()) return false;
		if (bSecure!= pReg_Cand.isbSecure()) return false;
		if (bTemTxBlueAlive!= pReg_Cand.isbTemTxBlueAlive()) return false;
		if (iQtdeAvisaRetry!= pReg_Cand.getiQtdeAvisaRetry()) return false;
		if (this.isbRxCheckXorMaisUm() != pReg_Cand.isbRxCheckXorMaisUm()) return false;
		if (getiTimeOutByte()!= pReg_Cand.getiTimeOutByte()) return false;

		// Equals is called on this object's device type and protocol, so both must be non-null. A
		// configuration built with an unknown selector has a null device type.
		if (!getOpTipoDevice().equals(pReg_Cand.getOpTipoDevice())) return false;
		if (!getOpTipoProtocolo().equals(pReg_Cand.getOpTipoProtocolo())) return false;
		if (getiBlueTAG() != pReg_Cand.getiBlueTAG()) return false;
		if (getBy_Rx_STX_A()!= pReg_Cand.getBy_Rx_STX_A() ) return false;
		if (getBy_Rx_STX_B()!= pReg_Cand.getBy_Rx_STX_B()) return false;
		
		// The only field not compared exactly: the prefix goes through
		// StringUtilTotem.sameTextTotemCaseInsensitive instead of equals.
		if (!StringUtilTotem.sameTextTotemCaseInsensitive( strPrefixo , pReg_Cand.getStrPrefixo() )) return false;
		
		if (bTxMesmoSemConexao!= pReg_Cand.isbTxMesmoSemConexao()) return false;
		if (miTimeOutPackMs != pReg_Cand.getMiTimeOutPackMs() ) return false;
	
		return true; 
	}

	public String ToStringTotem()
	{
		// Builds newline-separated name=value lines for six fields, with no newline after the
		// last. For example, the box preset ends with "miTimeOutPackMs=4000" then
		// "iQtdeAvisaRetry=0".
		StringBuilder sb = new StringBuilder(); 	
		sb.append("bMaster=").append(bMaster).append("\n");
		sb.append("bTemAutoConnect=").append(bTemAutoConnect).append("\n");
		sb.append("bSecure=").append(bSecure).append("\n");
		sb.append("bTemTxBlueAlive=").append(bTemTxBlueAlive).append("\n");
		sb.append("miTimeOutPackMs=").append(miTimeOutPackMs).append("\n");
		sb.append("iQtdeAvisaRetry=").append(iQtdeAvisaRetry);
		return sb.toString();
	}
	
	
	public TRegCfgBlue(int i_CASO)
	{
		// Each case sets only its own subset of fields, so anything a case skips keeps its
		// declared initializer.
		switch(i_CASO)
		{
		// Master A gets tag 0, prefix "(DMA)-", a 5000 ms packet timeout, 15 retries and alive
		// off.
		case CTE_RegCfgBlue_DroidPiloto_A_Blue_A_Naveg_Master:
			setbMaster(MASTER_IS_MASTER_Ax);
			setbTemAutoConnect(MASTER_IS_AUTO_CONNECT_A);
			setbSecure(true);
			setbTemTxBlueAlive(MASTER_TEM_ALIVE_A);
			setMiTimeOutPackMs(MASTER_TIME_OUT_PACK_MS_A);
			setiQtdeAvisaRetry(MASTER_QTDE_AVISO_RETRY_MAX_A);
			setOpTipoDevice(MASTER_CTE_TIPO_DEVICE_A);
			setiBlueTAG(MASTER_CTE_BLUE_TAG_A);
			setStrPrefixo(MASTER_CTE_PREFIXO_BLUE_A);
			setbTxMesmoSemConexao(true);
			break;

		
		// Master C gets the same device type and values as master A, but tag 2 and prefix
		// "(DMB)-".
		case CTE_RegCfgBlue_DroidPiloto_B_Blue_C_Naveg_Master:
			setbMaster(MASTER_IS_MASTER_C);
			setbTemAutoConnect(MASTER_IS_AUTO_CONNECT_C);
			setbSecure(true);
			setbTemTxBlueAlive(MASTER_TEM_ALIVE_C);
			setMiTimeOutPackMs(MASTER_TIME_OUT_PACK_MS_C);
			setiQtdeAvisaRetry(MASTER_QTDE_AVISO_RETRY_MAX_C);
			setOpTipoDevice(MASTER_CTE_TIPO_DEVICE_C);
			setiBlueTAG(MASTER_CTE_BLUE_TAG_C);
			setStrPrefixo(MASTER_CTE_PREFIXO_BLUE_C);
			setbTxMesmoSemConexao(true);
			break;

		// The slave is not master and has alive on, a 4000 ms timeout, tag 0 (the same tag as
		// master A) and prefix "(DS)-". Its retry count stays 0.
		case CTE_RegCfgBlue_DroidPiloto_A_Blue_A_Rx_Slave:
			setbMaster(false);
			setbTemAutoConnect(true);
			setbSecure(true);
			setMiTimeOutPackMs(SLAVE_DELAY_PACK_TIMOUT_A);
			setOpTipoDevice(SLAVE_CTE_TIPO_DEVICE_A);
			setiBlueTAG(SLAVE_CTE_BLUE_TAG_A);
			setStrPrefixo(SLAVE_CTE_PREFIXO_BLUE_A);
			setbTemTxBlueAlive(SLAVE_TEM_ALIVE_A);
			setbTxMesmoSemConexao(true);
			break;

			
		// The box is master with alive on, a 4000 ms timeout, tag 1 and prefix "(BOX)-", and it
		// has no timeout control without a connection.
		case CTE_RegCfgBlueSNS:
			setbMaster(IS_MASTER_B);
			setbTemAutoConnect(IS_AUTO_CONNECT_B);
			setbSecure(true);
			setbTemTxBlueAlive(TEM_ALIVE_B);
			setMiTimeOutPackMs(DELAY_PACK_TIMOUT_B); 
			setbTxMesmoSemConexao(false);
			setOpTipoDevice(CTE_TIPO_DEVICE_B);
			setiBlueTAG(CTE_BLUE_TAG_B); 
			setStrPrefixo(CTE_PREFIXO_BLUE_B);
			break;
		
		// Trux matches the box except for a 1000 ms timeout, tag 4, prefix "(TRUX)-", the checksum
		// flag and its own start bytes.
		case CTE_RegCfgBLE_Trux:
			setbMaster(IS_MASTER_D);
			setbTemAutoConnect(IS_AUTO_CONNECT_D);
			setbSecure(true);
			setbTemTxBlueAlive(TEM_ALIVE_D);
			setMiTimeOutPackMs(DELAY_PACK_TIMOUT_D); 
			setbTxMesmoSemConexao(false);
			// Assigned directly instead of through the setter, with the same effect.
			bRxCheckXorMaisUm = true;
			setOpTipoDevice(CTE_TIPO_DEVICE_D);
			setiBlueTAG(CTE_BLUE_TAG_D); 
			setStrPrefixo(CTE_PREFIXO_BLUE_D);
			// These start bytes override the 'A' and 'B' defaults for this preset only.
			by_Rx_STX_A = 'K';
			by_Rx_STX_B = 'E';
			break;

			
		// Unknown selectors, including CTE_RegCfgBlue_QUALQUER_SEM_INIT, land here with no fields
		// set.
		default:
			// TODO avisar deu erro
			break;
		} // switch(i_CASO)
	
	}

	public int getiQtdeAvisaRetry() {
		return iQtdeAvisaRetry;
	}

	public void setiQtdeAvisaRetry(int iQtdeAvisaRetry) {
		this.iQtdeAvisaRetry = iQtdeAvisaRetry;
	}


	public boolean isbRxCheckXorMaisUm() {
		return bRxCheckXorMaisUm;
	}


	public void setbRxCheckXorMaisUm(boolean bRxCheckXorMaisUm) {
		this.bRxCheckXorMaisUm = bRxCheckXorMaisUm;
	}

	public int getiTimeOutByte() {
		return iTimeOutByte;
	}

	public void setiTimeOutByte(int iTimeOutByte) {
		this.iTimeOutByte = iTimeOutByte;
	}

	public boolean isbSecure() {
		return bSecure;
	}

	public void setbSecure(boolean bSecure) {
		this.bSecure = bSecure;
	}
	
	
}
