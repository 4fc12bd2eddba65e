/*
 * Holds one diagnostic reply: the NS Trix and NS Sat counts, the vehicle and Li-ion voltages, and
 * four state enums. Every text method delegates to ToStringTotemFriendly, so all callers get the
 * same multi-line text. The default constructor zeroes the two counts. Java field defaults leave
 * the voltages at 0.0 and the state enums null until a caller assigns them.
 */
package br.com.talverel.packWebHttp;

public class TRegTruxPongDiagnostico 
{
	public int			        iNSSat;
    public float                fVoltExterno;
    public float                fVoltBatLiIon;
    public EnumTruxBatLiIonState opEstadoCarga;
    public EnumTruxGpsState     opGpsState;
    public EnumTruxRFState      opRfState;


    public int                  iNSTrix;
    public EnumTruxSatState     opSatState;

	// ----------------------------------------------------------------
	public TRegTruxPongDiagnostico()
	{
		// After LimpaDados, iNSSat and iNSTrix are 0.
		LimpaDados();
	}

    /**
     * Copies every field. The enum fields end up referring to the same constants as entrada, and
     * their only field is final. A null entrada throws NullPointerException at the first field
     * read.
     */
    public TRegTruxPongDiagnostico(TRegTruxPongDiagnostico entrada)			// Copy c'tor
    {
        LimpaDados();

        this.iNSSat  = entrada.iNSSat;

        this.fVoltExterno = entrada.fVoltExterno;
        this.fVoltBatLiIon  = entrada.fVoltBatLiIon;
        this.opEstadoCarga  = entrada.opEstadoCarga;
        this.opGpsState     = entrada.opGpsState;
        this.opRfState      = entrada.opRfState;

        this.iNSTrix = entrada.iNSTrix;
        this.opSatState     = entrada.opSatState;
    }

    // ----------------------------------------------------------------
    public String ToStringTotem()
    {
        // The totem, user and grid variants all return this same text, so changing
        // ToStringTotemFriendly changes all of them.
        return this.ToStringTotemFriendly();
    }

    // ----------------------------------------------------------------
    public String ToStringTotemParaUser()
    {
        return this.ToStringTotemFriendly();
    }

    // ----------------------------------------------------------------
    public String ToStringTotemParaUserPulalinha()
    {
        return this.ToStringTotemFriendly();
    }
    // ----------------------------------------------------------------
    public String ToStringTotemParaUserPulalinhaParaGridVisual(String pretexto)
    {
        return this.ToStringTotemFriendly();
    }

    /**
     * Gives eight lines. For a default instance the text starts "NS Trix = 0" then "NS Sat = 0 m",
     * and the voltages print as Java float text, such as "12.5 Volts".
     */
    public String ToStringTotemFriendly()
    {
        String strRet;
        // The four state enums are dereferenced here, and neither the constructor nor LimpaDados
        // assigns them. A state that is not set yet is shown as empty text.
        strRet = "NS Trix = "+iNSTrix+
                 "\nNS Sat = "+this.iNSSat +" m"+
                 "\nBat Veiculo = "+this.fVoltExterno+" Volts" +
                 "\nBat LiIon   = "+this.fVoltBatLiIon+" Volts" +
                 "\nCarga = "+(this.opEstadoCarga == null ? "" : this.opEstadoCarga.getItemDescricao()) +
                 "\nGPS = "+(this.opGpsState == null ? "" : this.opGpsState.getItemDescricao()) +
                 "\nRF = "+(this.opRfState == null ? "" : this.opRfState.getItemDescricao()) +
                 "\nSAT = "+(opSatState == null ? "" : opSatState.getItemDescricao());
        return strRet;
    }


	// ----------------------------------------------------------------
	private void LimpaDados()
	{
	    // Resets only the two counts. The voltage and state fields keep whatever they held before.
	    this.iNSSat = 0;
        this.iNSTrix = 0;
	}


}
