/*
 * Sends one sensor command at a time through a retrying transmitter and tracks the packet number
 * it expects back. Dispara checks the link, destroys any earlier retry, derives a new packet
 * number from the stored one, marks the TRegPareSiga record as waiting for it, then builds the
 * packet and starts a BlueTxRetry whose outcome goes to the external listener. Responses reach the
 * retry through RxPacoteResposta, while received packet numbers go to Verifica_SeRecebeuFlagx,
 * which ends the wait on a match or after too many mismatches.
 */
package br.com.talverel.appTotemBase.blue;

import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libBlue.BlueTx;
import br.com.talverel.libBlue.EnumOrigemCmdSns;
import br.com.talverel.libBlue.TRegParSensor;
import br.com.talverel.libBlueRetry.BlueTxRetry;
import br.com.talverel.libBlueRetry.OnBlueTxRetryListener;
import br.com.talverel.libBlueRetry.TRegTxRetryResponse;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;

public class BlueRetryNumFlag
{

    private BlueController mBlueController;

    private int iTimeOut;

    private String strNome;

    private int iMaxTentativas;

    private OnBlueRetryNumFlagListener listenerExterno;

    private TRegPareSiga RegPareSiga;
    private BlueTxRetry mBlueRetry = null;

    private static final byte CTE_VALOR_INICIAL_DROID = 10;
    /**
     * Number of the last packet sent; each Dispara derives the next number from it, and ResetaFlag
     * restores the starting constant.
     */
    private byte byNumPacoteFlag = CTE_VALOR_INICIAL_DROID;



    public BlueRetryNumFlag(String sNome, BlueController pBlueController, int piTimeOut, int piMaxTentativas, OnBlueRetryNumFlagListener listenerExterno)
    {
        this.listenerExterno = listenerExterno;
        mBlueController = pBlueController;
        strNome = " (" + sNome +") ";
        iTimeOut = piTimeOut;
        iMaxTentativas = piMaxTentativas;
        RegPareSiga = new TRegPareSiga(strNome);
    }


    /**
     * Arms the wait record with the expected number and lowers the discard limit to 20, so the
     * 21st non-matching packet ends the wait anyway.
     */
    private void DesabilitaMudancaAuto_PorCausa_SetaIndTrc_Plus_Km(byte byNumPacote )
    {
        RegPareSiga.LimpaDados();
        RegPareSiga.setiNumPackBase(byNumPacote);
        RegPareSiga.setbDesabilitadoOFF(true);
        RegPareSiga.setiMaxPackDescartadoTimeout(20);
    }

    public void ResetaFlag()
    {
        byNumPacoteFlag = CTE_VALOR_INICIAL_DROID;
    }

    /**
     * Stays true from Dispara until the wait record sees the matching packet number or reaches its
     * discard limit.
     */
    public boolean isbAguardandoFlagFromBlackBox()
    {
        return RegPareSiga.isbDesabilitadoOFF();
    }

    /**
     * Delegates to the retry created by the latest Dispara, so it must be called only after
     * Dispara has run.
     */
    public void  RxPacoteResposta(final byte[] pacote)
    {
        mBlueRetry.RxPacoteResposta(pacote);
    }

    public void  Dispara(byte byCOmandoId, EnumOrigemCmdSns oriCmd, final TRegParSensor regSns )
    {
        // With no link, the listener gets onPaneConexao and nothing is armed, so the stored packet
        // number stays unchanged.
        if  (!mBlueController.isConectado_E_LinkOk())
        {
            String strNomeComAlgoMais = "Falha Conexão " + strNome;
            listenerExterno.onPaneConexao(strNomeComAlgoMais);
            return;
        }


        // Only one retry runs at a time, and the old one is destroyed before a new packet number
        // is taken.
        if (mBlueRetry != null)
        {
            mBlueRetry.ForcaDestroy();
        }

        final byte byNumPacote = BlueTx.DevolvePacoteIncrementado( byNumPacoteFlag );
        DesabilitaMudancaAuto_PorCausa_SetaIndTrc_Plus_Km(byNumPacote);
        // The same callback fires again from Verifica_SeRecebeuFlagx when the wait ends.
        listenerExterno.onChangeFlagPackRetorno (strNome );
        byNumPacoteFlag = byNumPacote;

        // o número do pacote é obrigatoriamente o mesmo do comando
        regSns.setByNumPacote( byNumPacote );
        byte[] pacoteRetorno = BlueTx.MontaPacoteComandoSensorBlue( byCOmandoId , oriCmd, regSns );



        // onOk only forwards the response, while onError also plays the failure sound and drops
        // the reference, so the next Dispara skips ForcaDestroy.
        mBlueRetry = new BlueTxRetry (strNome, mBlueController, pacoteRetorno , iTimeOut, iMaxTentativas, new OnBlueTxRetryListener()
        {

            @Override
            public void onTxDeFato(int iTentativa)
            {
            }


            @Override
            public void onOk  (TRegTxRetryResponse regResponse)
            {
                listenerExterno.onOk (regResponse);
            }

            @Override
            public void onError  (TRegTxRetryResponse regResponse)
            {
                Som.PlayEvento(EnumTipoTeclado.opFalhaOperacao);
                listenerExterno.onError (regResponse);
                mBlueRetry = null;
            }


        });

    }

    /**
     * The listener hears only when this packet number ends the wait, not on every call.
     */
    public void Verifica_SeRecebeuFlagx(byte byNumPacote )
    {
        if (RegPareSiga.VerificaLiberacaox(false,"DISPARA_PARE_SIGA", byNumPacote) )
        {
            listenerExterno.onChangeFlagPackRetorno(strNome );
        }
    }


}
