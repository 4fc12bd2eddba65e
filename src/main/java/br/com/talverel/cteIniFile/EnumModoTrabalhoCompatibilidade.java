package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.afer.EnumTipoAfer;

/**
 * The old single work mode. It is no longer stored: PreferencesBean derives it from the kernel,
 * the data origin and the odometer origin (Converte_Config_Nova_To_Old). Each mode owns one bit
 * (getlMaskBit) that the config pages match against EnumGrupoModoTrabalho to hide what does not
 * apply, and flags that say what the mode has.
 */
public enum EnumModoTrabalhoCompatibilidade {

	//                                  RoadBook Comparado HodomDig DroidPil Slave   Evo    Sensor  Simul  Afer
	opDroidPilotox                   ( false,  false,    false,   true,    true,   false, false,  false,  EnumTipoAfer.CTE_AFER_KM_GPS ),
	opHodomNavegadorGpsComRoadBook   ( true,   false,    false,   false,   false,  false, false,  true,  EnumTipoAfer.CTE_AFER_KM_GPS ),
	opHodomDebugGPS                  ( true,   false,    false,   false,   false,  false, false,  true,  EnumTipoAfer.CTE_AFER_KM_GPS ),
	opHodomNavegadorGps              ( false,  false,    false,   false,   false,  false, false,  true,  EnumTipoAfer.CTE_AFER_KM_GPS ),
	opHodomDigitalGPS                ( false,  false,    true,    false,   false,  false, false,  true,  EnumTipoAfer.CTE_AFER_KM_GPS ),
	opHodomDigitalSensor             ( false,  false,    true,    false,   false,  false, true,   true,  EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A ),
	opHodomNavegadorSensorx          ( false,  false,    false,   false,   false,  false, true,   true,  EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A ),
	opHodomNavegadorSensorRoadBookx  ( true,   false,    false,   false,   false,  false, true,   true,  EnumTipoAfer.CTE_AFER_KM_SENSORBLUE_A ),
	opComparadoOriginal              ( false,  true,     false,   false,   false,  false, true,   false,  EnumTipoAfer.CTE_AFER_KM_VEICULO ),
	opComparadoAferivel              ( false,  true,     false,   false,   false,  false, true,   false,  EnumTipoAfer.CTE_AFER_KM_VEICULO ),
	opHodomComparadoComRoadBookx     ( true,   true,     false,   false,   false,  false, true,   false,  EnumTipoAfer.CTE_AFER_KM_VEICULO ),
	opDroidPilotoRoadBook            ( true,   false,    false,   true,    true,   false, false,  false,  EnumTipoAfer.CTE_AFER_KM_GPS ),
	opRoadBook_Com_ColossoEvo        ( true,   false,    false,   true,    false,  true,  false,  false,  EnumTipoAfer.CTE_AFER_KM_GPS );

	private final boolean bTemRoadBook;
	private final boolean bEhComparado;
	private final boolean bHodomDigitalSimples;
	private final boolean bEhDroidPiloto;
	private final boolean bEhBlueSlave;
	private final boolean bEhKitPilotoColossoEvo;
	private final boolean bTemSensorBlue;
	private final boolean bTemSimuladorHodom;
	private final EnumTipoAfer opTipoAfer;

	private EnumModoTrabalhoCompatibilidade(boolean bTemRoadBook, boolean bEhComparado, boolean bHodomDigitalSimples,
			boolean bEhDroidPiloto, boolean bEhBlueSlave, boolean bEhKitPilotoColossoEvo, boolean bTemSensorBlue,
			boolean bTemSimuladorHodom, EnumTipoAfer opTipoAfer)
	{
		this.bTemRoadBook = bTemRoadBook;
		this.bEhComparado = bEhComparado;
		this.bHodomDigitalSimples = bHodomDigitalSimples;
		this.bEhDroidPiloto = bEhDroidPiloto;
		this.bEhBlueSlave = bEhBlueSlave;
		this.bEhKitPilotoColossoEvo = bEhKitPilotoColossoEvo;
		this.bTemSensorBlue = bTemSensorBlue;
		this.bTemSimuladorHodom = bTemSimuladorHodom;
		this.opTipoAfer = opTipoAfer;
	}

	// Um bit por modo: os grupos de EnumGrupoModoTrabalho sao a uniao dos bits dos seus modos
	public long getlMaskBit() { return 1L << ordinal(); }

	public boolean isbTemRoadBook() { return bTemRoadBook; }
	public boolean isbEhComparado() { return bEhComparado; }
	public boolean isbHodomDigitalSimples() { return bHodomDigitalSimples; }
	public boolean isbEhDroidPiloto() { return bEhDroidPiloto; }
	public boolean isbEhBlueSlave() { return bEhBlueSlave; }
	public boolean isbEhKitPilotoColossoEvo() { return bEhKitPilotoColossoEvo; }
	public boolean isbTemSensorBlue() { return bTemSensorBlue; }
	public boolean isbTemSimuladorHodom() { return bTemSimuladorHodom; }

	// Os comandos do Road Book valem nos modos que tem Road Book
	public boolean isbAceitaComandosRB() { return bTemRoadBook; }

	// O km do veiculo e a imagem de zeramento so' existem na comparada
	public boolean isbTemTelaKmVeiculo() { return bEhComparado; }
	public boolean isbTemImagemZeramento() { return bEhComparado; }

	public EnumTipoAfer getOpTipoAfer() { return opTipoAfer; }
}
