package br.com.talverel.appTotemBase.inifile;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.cteIniFile.EnumCfg_KernelEqto;
import br.com.talverel.cteIniFile.EnumCfg_OrigemDados;
import br.com.talverel.cteIniFile.EnumModoTrabalhoCompatibilidade;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.cteIniFile.EnumOrigemRelogio;
import br.com.talverel.cteIniFile.EnumTipoProva;
import br.com.talverel.cteIniFile.EnumTipoRefReceptiva;
import br.com.talverel.libgps.EnumOrigemDadosGPS;
import br.com.talverel.packConst.EnumKmFormatComInteiro;

//classe que armazena todos os dados do layout das preferencias e das prefes do configini
public class PreferencesBean
{
	/**
	 * Voice flags are grouped by the Km, Tempo, Msg and Afer suffixes. Like every boolean here,
	 * each starts false until its setter is called.
	 */
	private boolean	bVoz_Km_050_Afer;
	private boolean	bVoz_Km_100_Afer;
	private boolean	bVoz_Km_200_Afer;
	private boolean	bVoz_Km_300_Afer;
	private boolean	bVoz_Km_500_Afer;

	private boolean	bVoz_Tempo_010_Tempo;
	private boolean	bVoz_Tempo_020_Tempo;
	private boolean	bVoz_Tempo_030_Tempo;
	private boolean	bVoz_Tempo_050_Tempo;
	private boolean	bVoz_Tempo_100_Tempo;
	private boolean	bVoz_Tempo_200_Tempo;
	private boolean	bVoz_Tempo_300_Tempo;
	private boolean	bVoz_Tempo_20seg_Tempo;

	private boolean	bVoz_Tempo_010_Msg;
	private boolean	bVoz_Tempo_020_Msg;
	private boolean	bVoz_Tempo_030_Msg;
	private boolean	bVoz_Tempo_050_Msg;
	private boolean	bVoz_Tempo_100_Msg;
	private boolean	bVoz_Tempo_200_Msg;
	private boolean	bVoz_Tempo_300_Msg;
	private boolean	bVoz_Tempo_20seg_Msg;

	private boolean	bVoz_Tempo_010_Afer;
	private boolean	bVoz_Tempo_020_Afer;
	private boolean	bVoz_Tempo_030_Afer;
	private boolean	bVoz_Tempo_050_Afer;
	private boolean	bVoz_Tempo_100_Afer;
	private boolean	bVoz_Tempo_200_Afer;
	private boolean	bVoz_Tempo_300_Afer;
	private boolean	bVoz_Tempo_20seg_Afer;

	private boolean	bConfEmCm;
	public boolean isbVoz_Km_050_Afer() {
		return bVoz_Km_050_Afer;
	}

	public void setbVoz_Km_050_Afer(boolean bVoz_Km_050_Afer) {
		this.bVoz_Km_050_Afer = bVoz_Km_050_Afer;
	}

	public boolean isbVoz_Km_100_Afer() {
		return bVoz_Km_100_Afer;
	}

	public void setbVoz_Km_100_Afer(boolean bVoz_Km_100_Afer) {
		this.bVoz_Km_100_Afer = bVoz_Km_100_Afer;
	}

	public boolean isbVoz_Km_200_Afer() {
		return bVoz_Km_200_Afer;
	}

	public void setbVoz_Km_200_Afer(boolean bVoz_Km_200_Afer) {
		this.bVoz_Km_200_Afer = bVoz_Km_200_Afer;
	}

	public boolean isbVoz_Km_300_Afer() {
		return bVoz_Km_300_Afer;
	}

	public void setbVoz_Km_300_Afer(boolean bVoz_Km_300_Afer) {
		this.bVoz_Km_300_Afer = bVoz_Km_300_Afer;
	}

	public boolean isbVoz_Km_500_Afer() {
		return bVoz_Km_500_Afer;
	}

	public void setbVoz_Km_500_Afer(boolean bVoz_Km_500_Afer) {
		this.bVoz_Km_500_Afer = bVoz_Km_500_Afer;
	}

	public boolean isbVoz_Tempo_010_Tempo() {
		return bVoz_Tempo_010_Tempo;
	}

	public void setbVoz_Tempo_010_Tempo(boolean bVoz_Tempo_010_Tempo) {
		this.bVoz_Tempo_010_Tempo = bVoz_Tempo_010_Tempo;
	}

	public boolean isbVoz_Tempo_020_Tempo() {
		return bVoz_Tempo_020_Tempo;
	}

	public void setbVoz_Tempo_020_Tempo(boolean bVoz_Tempo_020_Tempo) {
		this.bVoz_Tempo_020_Tempo = bVoz_Tempo_020_Tempo;
	}

	public boolean isbVoz_Tempo_030_Tempo() {
		return bVoz_Tempo_030_Tempo;
	}

	public void setbVoz_Tempo_030_Tempo(boolean bVoz_Tempo_030_Tempo) {
		this.bVoz_Tempo_030_Tempo = bVoz_Tempo_030_Tempo;
	}

	public boolean isbVoz_Tempo_050_Tempo() {
		return bVoz_Tempo_050_Tempo;
	}

	public void setbVoz_Tempo_050_Tempo(boolean bVoz_Tempo_050_Tempo) {
		this.bVoz_Tempo_050_Tempo = bVoz_Tempo_050_Tempo;
	}

	public boolean isbVoz_Tempo_100_Tempo() {
		return bVoz_Tempo_100_Tempo;
	}

	public void setbVoz_Tempo_100_Tempo(boolean bVoz_Tempo_100_Tempo) {
		this.bVoz_Tempo_100_Tempo = bVoz_Tempo_100_Tempo;
	}

	public boolean isbVoz_Tempo_200_Tempo() {
		return bVoz_Tempo_200_Tempo;
	}

	public void setbVoz_Tempo_200_Tempo(boolean bVoz_Tempo_200_Tempo) {
		this.bVoz_Tempo_200_Tempo = bVoz_Tempo_200_Tempo;
	}

	public boolean isbVoz_Tempo_300_Tempo() {
		return bVoz_Tempo_300_Tempo;
	}

	public void setbVoz_Tempo_300_Tempo(boolean bVoz_Tempo_300_Tempo) {
		this.bVoz_Tempo_300_Tempo = bVoz_Tempo_300_Tempo;
	}

	public boolean isbVoz_Tempo_20seg_Tempo() {
		return bVoz_Tempo_20seg_Tempo;
	}

	public void setbVoz_Tempo_20seg_Tempo(boolean bVoz_Tempo_20seg_Tempo) {
		this.bVoz_Tempo_20seg_Tempo = bVoz_Tempo_20seg_Tempo;
	}

	public boolean isbVoz_Tempo_010_Msg() {
		return bVoz_Tempo_010_Msg;
	}

	public void setbVoz_Tempo_010_Msg(boolean bVoz_Tempo_010_Msg) {
		this.bVoz_Tempo_010_Msg = bVoz_Tempo_010_Msg;
	}

	public boolean isbVoz_Tempo_020_Msg() {
		return bVoz_Tempo_020_Msg;
	}

	public void setbVoz_Tempo_020_Msg(boolean bVoz_Tempo_020_Msg) {
		this.bVoz_Tempo_020_Msg = bVoz_Tempo_020_Msg;
	}

	public boolean isbVoz_Tempo_030_Msg() {
		return bVoz_Tempo_030_Msg;
	}

	public void setbVoz_Tempo_030_Msg(boolean bVoz_Tempo_030_Msg) {
		this.bVoz_Tempo_030_Msg = bVoz_Tempo_030_Msg;
	}

	public boolean isbVoz_Tempo_050_Msg() {
		return bVoz_Tempo_050_Msg;
	}

	public void setbVoz_Tempo_050_Msg(boolean bVoz_Tempo_050_Msg) {
		this.bVoz_Tempo_050_Msg = bVoz_Tempo_050_Msg;
	}

	public boolean isbVoz_Tempo_100_Msg() {
		return bVoz_Tempo_100_Msg;
	}

	public void setbVoz_Tempo_100_Msg(boolean bVoz_Tempo_100_Msg) {
		this.bVoz_Tempo_100_Msg = bVoz_Tempo_100_Msg;
	}

	public boolean isbVoz_Tempo_200_Msg() {
		return bVoz_Tempo_200_Msg;
	}

	public void setbVoz_Tempo_200_Msg(boolean bVoz_Tempo_200_Msg) {
		this.bVoz_Tempo_200_Msg = bVoz_Tempo_200_Msg;
	}

	public boolean isbVoz_Tempo_300_Msg() {
		return bVoz_Tempo_300_Msg;
	}

	public void setbVoz_Tempo_300_Msg(boolean bVoz_Tempo_300_Msg) {
		this.bVoz_Tempo_300_Msg = bVoz_Tempo_300_Msg;
	}

	public boolean isbVoz_Tempo_20seg_Msg() {
		return bVoz_Tempo_20seg_Msg;
	}

	public void setbVoz_Tempo_20seg_Msg(boolean bVoz_Tempo_20seg_Msg) {
		this.bVoz_Tempo_20seg_Msg = bVoz_Tempo_20seg_Msg;
	}

	public boolean isbVoz_Tempo_010_Afer() {
		return bVoz_Tempo_010_Afer;
	}

	public void setbVoz_Tempo_010_Afer(boolean bVoz_Tempo_010_Afer) {
		this.bVoz_Tempo_010_Afer = bVoz_Tempo_010_Afer;
	}

	public boolean isbVoz_Tempo_020_Afer() {
		return bVoz_Tempo_020_Afer;
	}

	public void setbVoz_Tempo_020_Afer(boolean bVoz_Tempo_020_Afer) {
		this.bVoz_Tempo_020_Afer = bVoz_Tempo_020_Afer;
	}

	public boolean isbVoz_Tempo_030_Afer() {
		return bVoz_Tempo_030_Afer;
	}

	public void setbVoz_Tempo_030_Afer(boolean bVoz_Tempo_030_Afer) {
		this.bVoz_Tempo_030_Afer = bVoz_Tempo_030_Afer;
	}

	public boolean isbVoz_Tempo_050_Afer() {
		return bVoz_Tempo_050_Afer;
	}

	public void setbVoz_Tempo_050_Afer(boolean bVoz_Tempo_050_Afer) {
		this.bVoz_Tempo_050_Afer = bVoz_Tempo_050_Afer;
	}

	public boolean isbVoz_Tempo_100_Afer() {
		return bVoz_Tempo_100_Afer;
	}

	public void setbVoz_Tempo_100_Afer(boolean bVoz_Tempo_100_Afer) {
		this.bVoz_Tempo_100_Afer = bVoz_Tempo_100_Afer;
	}

	public boolean isbVoz_Tempo_200_Afer() {
		return bVoz_Tempo_200_Afer;
	}

	public void setbVoz_Tempo_200_Afer(boolean bVoz_Tempo_200_Afer) {
		this.bVoz_Tempo_200_Afer = bVoz_Tempo_200_Afer;
	}

	public boolean isbVoz_Tempo_300_Afer() {
		return bVoz_Tempo_300_Afer;
	}

	public void setbVoz_Tempo_300_Afer(boolean bVoz_Tempo_300_Afer) {
		this.bVoz_Tempo_300_Afer = bVoz_Tempo_300_Afer;
	}

	public boolean isbVoz_Tempo_20seg_Afer() {
		return bVoz_Tempo_20seg_Afer;
	}

	public void setbVoz_Tempo_20seg_Afer(boolean bVoz_Tempo_20seg_Afer) {
		this.bVoz_Tempo_20seg_Afer = bVoz_Tempo_20seg_Afer;
	}

	private boolean	bMostraRefLatLon;

	private boolean	bMostraDialogErrosConferencia;
	private boolean bMostrarMsgDicaCadastroOrganizador;

	private boolean bReceptivaBeep;

	private boolean bNumRefGrandeSeNaoTemTulipa;
	
	private EnumTipoRefReceptiva opTipoRefReceptiva;

	/**
	 * A plain counter with no bounds check in this class.
	 */
	private int	            iContadorDeUso;

	/**
	 * This must be set before Converte_Config_Nova_To_Old is called, because that method
	 * dereferences it unconditionally.
	 */
	private EnumCfg_KernelEqto   opCfg_KernelEqto;
	private EnumCfg_OrigemDados  opCfg_OrigemDados;

	/**
	 * This must be non-null before conversion or getOpOrigemDadosGPSx, which call equals on it,
	 * except in the Trux-only flavor path.
	 */
	private EnumOrigemHodom      opOrigemHodomx;
	private EnumOrigemRelogio    opOrigemRelogio;

	private EnumOrigemDadosGPS   opOrigemDadosGPS;

	private EnumKmFormatComInteiro opKmRegressivoFormat;
	/**
	 * The stored value is read nowhere in this class.
	 */
	public void setOpKmRegressivoFormat(EnumKmFormatComInteiro opKmRegressivoFormat) {		this.opKmRegressivoFormat = opKmRegressivoFormat;	}

	private boolean bModoSimulador;

	/**
	 * Selects which of strNomeArquivoRBC or strNomeArquivoRBL the RBE name accessors read and
	 * write.
	 */
	private EnumTipoProva  opTipoProva;

	public boolean isbMostraDialogErrosConferencia() {		return bMostraDialogErrosConferencia;	}
	public boolean isbMostraRefLatLon() {		return bMostraRefLatLon;	}
	public void setbMostraRefLatLon(boolean bMostraRefLatLon_) {		this.bMostraRefLatLon = bMostraRefLatLon_;	}
	public void setbMostraDialogErrosConferencia(boolean bMostraDialogErrosConferencia) {		this.bMostraDialogErrosConferencia = bMostraDialogErrosConferencia;	}

	public boolean isbMostrarMsgDicaCadastroOrganizador() {		return bMostrarMsgDicaCadastroOrganizador;	}
	public void setbMostrarMsgDicaCadastroOrganizador(boolean bMostrarMsgDicaCadastroOrganizador) {		this.bMostrarMsgDicaCadastroOrganizador = bMostrarMsgDicaCadastroOrganizador;	}

	public boolean isbReceptivaBeep() {		return bReceptivaBeep;	}
	public void setbReceptivaBeep(boolean bReceptivaBeep) {		this.bReceptivaBeep = bReceptivaBeep;	}

	public boolean isbConfEmCm() {		return bConfEmCm;	}
	public void setbConfEmCm(boolean bConfEmCm) {		this.bConfEmCm = bConfEmCm;	}


	//-----------------------------------

	private String          strNomeArquivoRBC;
	/**
	 * RBC holds the conference name and RBL the survey name. Both are reached only through the RBE
	 * accessors, which pick one by opTipoProva.
	 */
	private String          strNomeArquivoRBL;

	public void setOpTipoRefReceptiva(EnumTipoRefReceptiva which)
	{
		opTipoRefReceptiva = which;
	}


	public EnumTipoRefReceptiva getOpTipoRefReceptiva()
	{
		return opTipoRefReceptiva;
	}


	public int getiContadorDeUso()
	{
		return iContadorDeUso;
	}


	public void setiContadorDeUso(int val)
	{
		iContadorDeUso = val;
	}


	/**
	 * Maps the kernel and data-origin settings to the single compatibility mode. Each call resets
	 * bModoSimulador, and only the simulator-origin branches set it back to true. opCfg_KernelEqto
	 * must be non-null, or the first equals throws NullPointerException. The same applies to
	 * opCfg_OrigemDados and opOrigemHodomx in the branches that read them.
	 */
	public EnumModoTrabalhoCompatibilidade Converte_Config_Nova_To_Old()
	{
        EnumModoTrabalhoCompatibilidade opHodomDebugGPS = EnumModoTrabalhoCompatibilidade.opHodomDebugGPS;
        // The reset comes before the branches, so the flag reflects only the most recent
        // conversion, never an earlier one.
        bModoSimulador = false;

		if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_NUMERO))
			return EnumModoTrabalhoCompatibilidade.opComparadoAferivel;

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_COMPARADA_ROADBOOK))
		{
			return EnumModoTrabalhoCompatibilidade.opHodomComparadoComRoadBookx;
		}

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_DROID_NUMERO))
			return EnumModoTrabalhoCompatibilidade.opDroidPilotox;

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_DROID_ROADBOOK))
		{
			// If neither data origin matches, control leaves this branch and falls to the
			// opHodomDebugGPS default below.
			if (opCfg_OrigemDados.equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_OUTRO_DROIDx))
				return EnumModoTrabalhoCompatibilidade.opDroidPilotoRoadBook;

			else if (opCfg_OrigemDados.equals(EnumCfg_OrigemDados.CTE_CFG_ORIGEM_DADOS_COLOSSO_EVO))
				return EnumModoTrabalhoCompatibilidade.opRoadBook_Com_ColossoEvo;
		}

		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_HODOM_DIGITAL))
		{
            if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalGPS;
            }
            else if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_TRUXx))
            {
                // This is tested before isOrigemFromBoxx, so a TRUX origin takes the GPS mode even
                // if that later test would also match.
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalGPS;

            }
            else if ( opOrigemHodomx.isOrigemFromBoxx() )
            {
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalSensor;
            }
            else if ( opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR) )
            {
                // The simulator reuses the sensor mode. bModoSimulador is the only thing that
                // marks it as simulated.
                bModoSimulador = true;
                return EnumModoTrabalhoCompatibilidade.opHodomDigitalSensor;
            }
		}


		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_NUMERO))
		{
            if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorGps;
            }
            else if ( opOrigemHodomx.isOrigemFromBoxx() )
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorSensorx;
            }
            else if ( opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR) )
            {
                bModoSimulador = true;
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorSensorx;
            }
        }
		else if (opCfg_KernelEqto.equals(EnumCfg_KernelEqto.CTE_KERNEL_NAVEGADOR_ROADBOOK))
        {
            if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_ANTENA_GPS_DO_ANDROID))
            {
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorGpsComRoadBook;
            }
            else if (opOrigemHodomx.isOrigemGPSDo_NanoBoxGPS_ou_Trux())
            {
                // This branch uses isOrigemGPSDo_NanoBoxGPS_ou_Trux rather than isOrigemFromBoxx,
                // unlike the two kernels above.
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorSensorRoadBookx;
            }
            else if ( opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_SIMULADOR) )
            {
                // With the roadbook navigator, the simulator maps to the GPS-with-roadbook mode,
                // not the sensor mode used by the other kernels.
                bModoSimulador = true;
                return EnumModoTrabalhoCompatibilidade.opHodomNavegadorGpsComRoadBook;
            }
        }


		// Reached by any combination no branch returns for, such as a roadbook Droid kernel with
		// some other data origin. It is also reached by an unlisted kernel or hodometer origin.
		return opHodomDebugGPS;
	}


	// grava no arquivo da conferencia ou do levantamento, conforme o tipo de prova
	public void setStrNomeArquivoRBE(String value)
	{
		// The target field depends on opTipoProva at call time. If the test type is neither
		// conference nor survey, the value is dropped.
		if (EnumTipoProva.isbConferencia(opTipoProva))
			strNomeArquivoRBC = value;
		else if (EnumTipoProva.isbLevantamento(opTipoProva))
			strNomeArquivoRBL = value;
	}


	public String getStrNomeArquivoRBE()
	{
		// Reads whichever field matches the current opTipoProva, so changing the test type
		// switches the name returned. It can return null if that field was never set.
		if (EnumTipoProva.isbConferencia(opTipoProva))
			return strNomeArquivoRBC;
		else if (EnumTipoProva.isbLevantamento(opTipoProva))
			return strNomeArquivoRBL;

		// An empty string, never null, for a test type that is neither conference nor survey.
		return "";
	}


	public boolean isbNumRefGrandeSeNaoTemTulipa()
	{
		return bNumRefGrandeSeNaoTemTulipa;
	}


	public void setbNumRefGrandeSeNaoTemTulipa(boolean val)
	{
		bNumRefGrandeSeNaoTemTulipa = val;
	}


	/**
	 * The result is derived from the build flavor and opOrigemHodomx, not from the value stored by
	 * setOpOrigemDadosGPS.
	 */
	public EnumOrigemDadosGPS getOpOrigemDadosGPSx()
    {
        // The flavor check runs first, so Trux-only builds return TRUX even when opOrigemHodomx is
        // null. Otherwise a null opOrigemHodomx throws on the next line.
        if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
            return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX;

        if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS))
            return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_NANO_BOX_GPSx;

        else if (opOrigemHodomx.equals(EnumOrigemHodom.opHodom_FROM_TRUXx))
            return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_TRUX;

        // Every hodometer origin other than the NanoBox GPS and TRUX falls back to the internal
        // GPS.
        return EnumOrigemDadosGPS.CTE_GPS_ORIGEM_DADOS_GPS_INTERNO;
    }


	public void setOpOrigemDadosGPS(EnumOrigemDadosGPS opOrigemDadosGPS)
	{
		this.opOrigemDadosGPS = opOrigemDadosGPS;
	}


	/**
	 * The flavor overrides the stored clock origin. The RCC NanoBox flavor is tested first, so it
	 * wins if both flavor checks are true.
	 */
	public EnumOrigemRelogio getOpOrigemRelogiox()
	{
		if (FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
			return EnumOrigemRelogio.CTE_CLK_ORIGEM_NANO_BOX_GPS;

		if (FlavorUtils.isSoftNavTotem_ParaSomente_Trux())
			return EnumOrigemRelogio.CTE_CLK_ORIGEM_TRUX_GPS;

		// Only reached when neither flavor applies. This may be null if the setting was never
		// assigned.
		return opOrigemRelogio;
	}
} // PreferencesBean
