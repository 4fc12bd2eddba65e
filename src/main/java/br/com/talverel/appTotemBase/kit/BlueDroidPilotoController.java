/*
 * Wraps a BlueController link to a peer device and frames what travels over it by a leading tag
 * byte. Raw bytes go out tagged 100, and fixed-size data records built from a TRegKitPacote go out
 * tagged 102. TrataFIFO_ou_PAYLOAD drains the receive FIFO of the controller it is given and sends
 * each packet through TrataPayloadRxSerial. That method parses a correctly sized 102 packet into
 * the reused RegKitPacoteRx, stores the body of a 100 packet as the latest raw payload, and reads
 * a 176 packet without using its contents. The transmit and receive handlers are synchronized on
 * this object, so a send and FIFO processing never interleave.
 */
package br.com.talverel.appTotemBase.kit;

import android.content.Context;
import android.os.Handler;

import br.com.talverel.appTotemBase.blue.EnumResultTrataPayloadSerial;
import br.com.talverel.libAdapter.BlueAdapterController;
import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libBlue.BlueTx;
import br.com.talverel.libBlue.TRegCfgBlue;
import br.com.talverel.libLog.Lg;
import br.com.talverel.packUtilsTotem.ByteArrayUtils;

//-------------------------------------------------------------------------------------------------------------

public class BlueDroidPilotoController {

    private final Handler mHandlerUpdateVidro;

    /**
     * UI message codes received by the constructor and handed to BlueController along with the
     * handler.
     */
    private final int mopMainUI_DroidPiloto_A_on_Rx_Dado;
    private final int mopMainUI_DroidPiloto_A_onBlueStateChange;
    private final int mopMainUI_DroidPiloto_A_onBlueDroidPilotoMaxRetry;

    private BlueController BlueKit;

    /**
     * Latest payload from a 100-tagged packet with the tag stripped; null until the first such
     * packet arrives.
     */
    private byte [] vetTruxRawRx;

    /**
     * One instance is reused: each valid 102 packet overwrites its fields in place.
     */
    private TRegKitPacote RegKitPacoteRx = new TRegKitPacote();
    private TRegKitPacote RegKitPacote_Tx;

    // -------------------------------------------------------------------------------------------------------------
    public BlueDroidPilotoController(Context contextMaster,
                                     BlueAdapterController BTAdapter,
                                     Handler  handlerUpdateVidro,
                                     int mop_on_Rx_Dado,
                                     int mop_onBlueStateChange,
                                     int mop_onBlueDroidPilotoMaxRetry,
                                     TRegCfgBlue cfgBlue )
    {
        vetTruxRawRx = null;


        mHandlerUpdateVidro = handlerUpdateVidro;

        mopMainUI_DroidPiloto_A_on_Rx_Dado = mop_on_Rx_Dado;
        mopMainUI_DroidPiloto_A_onBlueStateChange = mop_onBlueStateChange;
        mopMainUI_DroidPiloto_A_onBlueDroidPilotoMaxRetry = mop_onBlueDroidPilotoMaxRetry;

        RegKitPacote_Tx = new TRegKitPacote();

        // The link is created with the same handler and message codes, so its events are reported
        // through that handler.
        BlueKit = new BlueController ( contextMaster,
                handlerUpdateVidro,
                mop_on_Rx_Dado,
                mop_onBlueStateChange,
                "x-x",
                mopMainUI_DroidPiloto_A_onBlueDroidPilotoMaxRetry,
                cfgBlue,
                "xyz",
                "abc",
                "xyz A",
                "xyz B",
                BTAdapter,
                true,
                null
        );

    }

    // -------------------------------------------------------------------------------------------------------------
    public byte[] getVetTruxRawRx() {
        // Returns the stored array itself; a later 100 packet replaces the reference instead of
        // changing this array.
        return vetTruxRawRx;
    }

    // -------------------------------------------------------------------------------------------------------------
    public synchronized void Dispara_TxTruxRawx( byte [] vetDadosOriginais)
    {
        if (vetDadosOriginais ==null)
            return;

        // Only bodies of 1 to 120 bytes are sent; for example, a 120-byte body becomes a 121-byte
        // frame. Other sizes are logged and dropped.
        if ((vetDadosOriginais.length == 0) || (vetDadosOriginais.length> 120))
        {
            Lg.LoggerCONTROL( false, 4,  2,"REFRESH_TUDO", "Tx Trux Raw tamanho invalido="+vetDadosOriginais.length);
            return ;
        }


        byte [] vetTx = new byte[vetDadosOriginais.length+1];

        // Tag 100 is the one TrataPayloadRxSerial strips on the receiving side before storing the
        // raw payload.
        vetTx[0] = 100;

        System.arraycopy( vetDadosOriginais,0, vetTx, 1,vetDadosOriginais.length );


        BlueTx.TxPacoteAndroidToAndroidx ( BlueKit,vetTx);
    };

    // -------------------------------------------------------------------------------------------------------------
    public synchronized EnumResultTrataPayloadSerial TrataFIFO_ou_PAYLOAD( BlueController BlueKit)
    {
        EnumResultTrataPayloadSerial eRet= EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;

        int iQtdAcertoDanaoCarro = 0;

        // The count is taken once, so only packets already queued are handled in this call;
        // packets that arrive during the loop wait for the next call.
        int iQtdNoFifo = BlueKit.getFifoBlueRx().filaRxBlock.size();

        if (iQtdNoFifo > 0) // Usa mao PUXA cada pedaco para processar
        {
            // Uses the parameter, which hides the field of the same name, so whichever controller
            // the caller passes is the one drained.
            for (int i = 0; i < iQtdNoFifo; i++) {

                // Mao PUXA cada pedaco
                byte[] vetCorpoTmp = null;

                vetCorpoTmp = ByteArrayUtils.ClonarEste(BlueKit.getFifoBlueRx().fifoRX_Extract());

                if (vetCorpoTmp != null)
                    try {
                        eRet = TrataPayloadRxSerial(vetCorpoTmp);

                        if (eRet.equals(EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL)) {
                            iQtdAcertoDanaoCarro++;
                        }
                    } catch (Throwable e) {
                        // pacote invalido e descartado
                    }
            }
        }

        // If any packet in the batch was a main data packet, that result wins. Otherwise the
        // result of the last handled packet is returned; for example, a valid 102 followed by a
        // 100 still reports the data packet.
        if ( iQtdAcertoDanaoCarro > 0)
        {
            return EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL;
        } else
        {
            return eRet;
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    private synchronized EnumResultTrataPayloadSerial TrataPayloadRxSerial( byte[] vetCorpoTmp)
    {
        EnumResultTrataPayloadSerial eRet = EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_NONE;

        if ( vetCorpoTmp== null)
            return eRet;


        int iTamanhoCorpo = vetCorpoTmp.length;


        // An empty array throws here on index 0, and TrataFIFO_ou_PAYLOAD catches that and drops
        // the packet.
        switch (vetCorpoTmp[0])
        {

            case (byte) 102: // 'f' segue

                // Only an exact length of 29 (tag plus 28 data bytes) is parsed; any other length
                // leaves RegKitPacoteRx unchanged and returns NONE.
                if ( iTamanhoCorpo == TRegKitPacote.CTE_ARRAY_SIZEx + 1 )
                {
                    byte [] vetTxDadoEnviado = new byte[ iTamanhoCorpo -1];

                    System.arraycopy( vetCorpoTmp,1,vetTxDadoEnviado ,0, iTamanhoCorpo -1);

                    RegKitPacoteRx.setDadosFromByteArrayTotem ( vetTxDadoEnviado);

                    eRet = EnumResultTrataPayloadSerial.CTE_RESULT_PAYLOAD_RX_PACOTE_DEDADOS_PRINCIPAL;
                }
                break;
            // A 176 packet with no second byte throws on the read below, and the caller drops it.
            case (byte) 176:
                // reinicio do odometro Trux: byte lido mas ainda nao tratado
                byte byReiniciaOdometroTrux = vetCorpoTmp[1];
                break;

            case (byte) 100: // 'd'

                // A bare 100 tag with no body leaves the previous raw payload in place.
                if (iTamanhoCorpo >1) {

                    vetTruxRawRx = new byte [iTamanhoCorpo -1];
                    System.arraycopy( vetCorpoTmp,1,vetTruxRawRx ,0, vetTruxRawRx.length);
                }
                break;
        }

        return eRet;
    }

    // -------------------------------------------------------------------------------------------------------------
    public BlueController getBlueKit() {
        return BlueKit;
    }
    // -------------------------------------------------------------------------------------------------------------
    public TRegKitPacote getRegKitPacote_Tx() {
        return RegKitPacote_Tx;
    }
    // -------------------------------------------------------------------------------------------------------------
    public void  setRegKitPacote_Tx( TRegKitPacote regTxControl) {
        // Replaces the stored reference only; Dispara_TxDadox sends its argument, not this field.
        this.RegKitPacote_Tx = regTxControl;
    }
    // -------------------------------------------------------------------------------------------------------------
    // Usado para devolver o DADOSx Controle para o DROIDPILOTO
    // -------------------------------------------------------------------------------------------------------------
    public synchronized void Dispara_TxDadox( TRegKitPacote regTxControl) {

        // SEMPRE FIXO e 'f' preposto + TAMANHO do ARRAY CTE_ARRAY_SIZEx + 1;
        byte [] vetTxDadoEnviado = new byte[ TRegKitPacote.CTE_ARRAY_SIZEx +1];

        vetTxDadoEnviado[0] = (byte) 102;

        System.arraycopy( regTxControl.getByteArrayTotem(),0, vetTxDadoEnviado, 1,regTxControl.getByteArrayTotem().length );

        BlueTx.TxPacoteAndroidToAndroidx (BlueKit,vetTxDadoEnviado);
    }

    // -------------------------------------------------------------------------------------------------------------
    // --------------------- Parte referente ao que foi RECIBIDO -----------------------------------------------
    // -------------------------------------------------------------------------------------------------------------
    public TRegKitPacote getRegKitPacoteRx() {
        // The same instance is returned every time and is updated in place by each valid 102
        // packet.
        return RegKitPacoteRx;
    }
    // -------------------------------------------------------------------------------------------------------------
}
