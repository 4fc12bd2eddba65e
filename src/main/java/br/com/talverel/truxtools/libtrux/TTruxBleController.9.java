package br.com.talverel.truxtools.libtrux;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import br.com.talverel.libLog.Lg;

public class TTruxBleController
{
    public enum EnumModoOperacao { NAVGPS, WORK_DOWNLOAD; }

    public interface OnTruxChatCmdListener
    {
        void onTruxProntoDownload(int iNumeroSerieTrux, boolean bAutoIniciado);

        /** CHAT LIBERA_BLE_TECNICO recebido; iSegundos vem do payload (30 se ausente). */
        void onTruxLiberaBleTecnico(int iNumeroSerieTrux, int iSegundos);

        /** Resposta do Trux a um CMD: iCmd = CMD ecoado, iStatus = status do Trux. */
        void onTruxRespostaCmd(int iNumeroSerieTrux, int iCmd, int iStatus);

        /** PACOTE_SAT recebido pelo BLE, ja com o prefixo sinMin. */
        default void onTruxPacoteSatRecebido(int iNumeroSerieTrux, byte[] rawSat) {}

        default void onTruxChatCmdConcluido(int iNumeroSerieTrux, int iCmd, boolean bSucesso) {}
    }

    private volatile OnTruxChatCmdListener chatCmdListener  = null;

    public interface OnTruxAutoTesteListener
    {
        void onTruxRespAutoTeste(TTruxAutoTeste.Status aStatus);
    }

    private volatile OnTruxAutoTesteListener autoTesteListener = null;

    private int iCntPacoteSatRx = 0;

    private volatile TruxFtpTxController ftpTx = null;  // envio FTP do Trux ativo (null = nenhum)
    private boolean bResetarTruxDepoisDownload = false;
    private int iAbrirGavetaTrux = 0;
    private volatile boolean bAutoIniciarDownloadNoPronto = false;


    /**
     * While true, the next PRONTO_DOWNLOAD sends START directly. It is cleared on that PRONTO or
     * when the Trux refuses START.
     */
    private volatile boolean bAguardandoProntoParaStart = false;

    private int chatSeqSobe = 0;        // 1..255, acima de 255 volta para 1

    /**
     * -1 can never equal a received seq, so the first downlink message is always delivered.
     */
    private int chatUltimoSeqDesceRecebido = -1;
    private boolean chatSobePendente = false;
    private int chatSobeSeqPendente = 0;

    private byte[] chatSobePayloadPendente = null;
    private long chatSobeCriacaoMs = 0;
    private long chatSobeUltimoEnvioMs = 0;

    // Tempo maximo de uma subida de CHAT pendente antes de desistir.
    private static final int CHAT_RETRY_INICIAL_MS = 50000;


    /**
     * Codes 20 and up mean Danger STOP with index i-20, for example 23 gives "RESP=Danger STOP 3".
     * Codes 6..19 and negative codes are unknown.
     */
    public static String getStringRespDialog(int i) {
        switch (i) {
            case 0:
                return "RESP=Não";
            case 1:
                return "RESP=Sim";
            case 2:
                return "RESP=OK";
            case 3:
                return "Pergunta enviada";

            case 5:
                return "RESP=Texto livre";
            case 4:
                return "RESP=Sem resposta";
            default:
                return (i >= 20) ? "RESP=Danger STOP " + (i - 20) : "Resposta desconhecida (" + i + ")";
        }
    }

    public boolean enviarChatParaCentral_BLE_Android_Para_Trux(String strTexto, int iSubPacote, int iTipoMensagemResposta)
    {
        int lenTxt = (strTexto == null) ? 0 : strTexto.length();
        Lg.LoggerCONTROL(true, 1, 2, "incdecBLE_HQ","TENTA ENFILEIRA CHAT_SOBE ANDROID para TRUX seqAtual=" + chatSeqSobe + " subPack=" + iSubPacote + " byTipoResposta=" + getStringRespDialog(iTipoMensagemResposta) + " len=" + lenTxt + " txt=" + strTexto);
        // Only one uplink message can be pending at a time. The caller gets false and must try
        // again after the ACK or the timeout.
        if (chatSobePendente) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ","CHAT_SOBE ocupado: ja existe pendente seq=" + chatSobeSeqPendente);
            return false;
        }
        if (!bleReady || gatt == null || navChatChar == null) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "CHAT_SOBE nao enviado: BLE NAVGPS CHAT nao pronto");
            return false;
        }

        chatSeqSobe++;
        // seq runs 1..255 and never 0. For example 255 becomes 256 and then wraps to 1.
        if (chatSeqSobe <= 0 || chatSeqSobe > 255) chatSeqSobe = 1;

        byte[] pMsg = TTruxChatPacket.montarMsgSubida(chatSeqSobe, 0, 0, 0, 0, (iTipoMensagemResposta & 0xFF) ,strTexto);
        chatSobePendente = true;
        chatSobeSeqPendente = chatSeqSobe;
        chatSobePayloadPendente = pMsg;
        chatSobeCriacaoMs = SystemClock.elapsedRealtime();
        // 0 marks "never sent yet". The send routine reads it to log NEW versus RETRY, and the
        // retry check treats it as overdue.
        chatSobeUltimoEnvioMs = 0;


        Lg.LoggerCONTROL(true, 3, 2, "incdecBLE_HQ","CHAT_SOBE enfileirado seq=" + chatSobeSeqPendente + " tipoResposta=" + getStringRespDialog(iTipoMensagemResposta) + " bytesPayload=" + pMsg.length + " bytesPayload=" + chatSobePayloadPendente.length );
        // A false return here does not drop the message: it stays pending, and processarChatRetry
        // keeps resending it until an ACK arrives or 50 s pass since it was queued.
        return enviarChatSobePendenteAgora_Android_Para_Trux_TRUX_NAVGPS_CHAT_UUID();
    }

    private boolean enviarChatSobePendenteAgora_Android_Para_Trux_TRUX_NAVGPS_CHAT_UUID()
    {

        try {
            boolean bPrimeiroEnvio = (chatSobeUltimoEnvioMs == 0);
            long agora = SystemClock.elapsedRealtime();
            long idade = agora - chatSobeCriacaoMs;

            if (!chatSobePendente || chatSobePayloadPendente == null) {
                Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "Dados NULL to Trux A");
                return false;
            }
            if (!bleReady || gatt == null || navChatChar == null) {
                Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "Dados NULL BLE to Trux A");
                return false;
            }

            byte[] envelopado = enveloparTotem(chatSobePayloadPendente);
            // A write without response gives no delivery proof. Delivery counts only when a CHAT
            // ACK with the same seq comes back from the Trux, which is why the payload is kept
            // pending.
            navChatChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navChatChar.setValue(envelopado);
            boolean ok = gatt.writeCharacteristic(navChatChar);

            Lg.LoggerCONTROL(true, 1, 2, "incdecBLE_HQ",(bPrimeiroEnvio ? "CHAT_SOBE TX NOVO" : "CHAT_SOBE TX RETRY") + " seq=" + chatSobeSeqPendente + " idade=" + idade + "ms ok=" + ok + " bytes=" + envelopado.length);
            if (ok) {
                // The send time is stored only after a write is accepted. After a failed write it
                // stays 0 on the first try, so the next retry check sends again without the 300 ms
                // wait.
                chatSobeUltimoEnvioMs = SystemClock.elapsedRealtime();
            }
            Lg.LoggerCONTROL(true, 3, 2, "incdecBLE_HQ","CHAT_SOBE tx seq=" + chatSobeSeqPendente + " ok=" + ok + " bytes=" + envelopado.length);
            return ok;
        } catch (Exception e) {
            Lg.LoggerCONTROL(true, 4, 2, "incdecBLE_HQ", "Erro enviar CHAT_SOBE: " + e.getMessage());
            return false;
        }
    }

    private void processarChatRetry()
    {
        if (!chatSobePendente) return;
        long agora = SystemClock.elapsedRealtime();
        // The limit counts from creation, not from the last send, so a message lives 50000 ms in
        // total. At one send per 300 ms that is about 166 attempts.
        if (agora - chatSobeCriacaoMs >= CHAT_RETRY_INICIAL_MS) {
            int seq = chatSobeSeqPendente;
            chatSobePendente = false;
            chatSobePayloadPendente = null;
            logNoLostView("CHAT subida falhou por timeout seq=" + seq);
            if (listener != null) listener.onTruxChatMensagemFalhou(seq, "Timeout BLE 50s");
            return;
        }
        if (!bleReady || gatt == null || navChatChar == null) return;
        if ((agora - chatSobeUltimoEnvioMs) < 300) return; // reenvio no maximo a cada 300 ms
        enviarChatSobePendenteAgora_Android_Para_Trux_TRUX_NAVGPS_CHAT_UUID();
    }

    volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic navChatChar;
    private volatile BluetoothGattCharacteristic rxChar;
    /**
     * Posted tasks run on the main thread, in the order they were posted.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    volatile boolean bleReady = false;
    private TTruxBleSession session = new TTruxBleSession();

    private void despacharChatCmdTrux(int iCmd, byte[] payload)
    {
        // Without a session the serial number passed on is 0.
        int iNns = (session != null) ? session.iNnumeroSerieTrux : 0;
        // The volatile listener is read once, so it cannot become null between the check and the
        // call.
        OnTruxChatCmdListener l = chatCmdListener;

        switch (iCmd) {
            case 129: // PRONTO_DOWNLOAD
            {
                if (bAguardandoProntoParaStart) {
                    bAguardandoProntoParaStart = false;
                    Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                            "PRONTO_DOWNLOAD (Trux Tools) -> START reset=" + bResetarTruxDepoisDownload
                                    + " gaveta=" + iAbrirGavetaTrux);

                    // The state is checked again inside the main-thread task because mode,
                    // connection or header may change before it runs. A received header means
                    // START already went out, so none is sent twice.
                    handler.post(() -> {
                        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD
                                && bleReady && rxChar != null && gatt != null
                                && !session.headerRecebido) {
                            logNoLostView("TRUX pronto. Enviando START...");
                            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_ANDAMENTO, "Baixando...");
                            luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
                            sendStartHeader(getModoVelocidadeSelecionado());
                        } else {
                            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                                    "PRONTO (Trux Tools) ignorado: estado mudou");
                        }
                    });

                    // In this path the download is started by START, so it reports bAutoIniciado
                    // false.
                    if (l != null) l.onTruxProntoDownload(iNns, false);
                    break;
                }

                boolean bAuto = bAutoIniciarDownloadNoPronto;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "PRONTO_DOWNLOAD recebido auto=" + bAuto + " modo=" + opModoOperacaoAtual);

                if (bAuto) {
                    // Auto start runs on the main thread and is skipped if a download is already
                    // in WORK_DOWNLOAD.
                    handler.post(() -> {
                        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD) {
                            Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                                    "PRONTO_DOWNLOAD ignorado: ja em WORK_DOWNLOAD");
                            return;
                        }
                        Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                                "PRONTO_DOWNLOAD -> iniciarDownload automatico (START)");
                        iniciarDownload(0x02, true, false);
                    });
                }
                // A Activity sempre e avisada, tambem no modo automatico.
                if (l != null) l.onTruxProntoDownload(iNns, bAuto);
                break;
            }

            case 130: // LIBERA_BLE_TECNICO
            {
                // The payload byte is read unsigned, so the range is 0..255 seconds. An empty
                // payload gives 30.
                int iSegundos = (payload.length >= 1) ? (payload[0] & 0xFF) : 30;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "LIBERA_BLE_TECNICO recebido segundos=" + iSegundos
                                + " listener=" + (l != null));
                if (l != null)
                    l.onTruxLiberaBleTecnico(iNns, iSegundos);
                break;
            }

            case 131: // RESPOSTA_CMD
            {
                // payload: [0]=CMD ecoado, [1]=STATUS.
                int iCmdResp = (payload.length >= 1) ? (payload[0] & 0xFF) : 0;
                // A missing status defaults to 1, that is non-zero, so a short reply counts as
                // failure. A missing CMD defaults to 0.
                int iStatus  = (payload.length >= 2) ? (payload[1] & 0xFF) : 1;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "RESPOSTA_CMD recebida cmd=" + getNomeChatCmd(iCmdResp) + " status=" + iStatus
                                + " listener=" + (l != null));

                // START pendente recusado pelo TRUX (status != 0): aborta o download.
                if (bAguardandoProntoParaStart && iCmdResp == 2 && iStatus != 0) {
                    bAguardandoProntoParaStart = false;
                    String strMotivoAbortDownload = (iStatus == 2)
                            ? "TRUX em movimento"
                            : (iStatus == 3)
                            ? "TRUX ocupado"
                            : "falha no TRUX (" + iStatus + ")";
                    // The abort runs on the main thread like the START path.
                    handler.post(() -> abortarDownloadTruxTools("Download recusado: " + strMotivoAbortDownload));
                }

                if (l != null) l.onTruxRespostaCmd(iNns, iCmdResp, iStatus);
                break;
            }

            case 132: // PACOTE_SAT
            {
                // Repassa o pacote ao listener ja com o prefixo sinMin.
                iCntPacoteSatRx++;
                // -1 marks an empty payload. The log then shows FFFFFFFF as the hex value.
                int  ttSatmin = -1;
                if (payload.length >= 1)
                    ttSatmin = (payload[0] & 0xFF);
                byte[] rawGate= prefixarSinMin(payload);
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE","PACOTE_SAT RX #"+ iCntPacoteSatRx +" ns=" + iNns + " lenTrux=" + payload.length + " lenGateway=" + rawGate.length + " cmdSat=" + ttSatmin + " (0x"+Integer.toHexString(ttSatmin).toUpperCase()+")");
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE","PACOTE_SAT HEX TRUX   =" + bytesToHex(payload,payload.length));
                Lg.LoggerCONTROL(true, 3, 2, "STARLINK_BLE","PACOTE_SAT HEX GATEWAY=" + bytesToHex(rawGate,rawGate.length));
                if (l != null) l.onTruxPacoteSatRecebido(iNns, rawGate);
                else
                Lg.LoggerCONTROL(true, 4, 2, "STARLINK_BLE","PACOTE_SAT sem chatCmdListener: faltou setChatCmdListener na Activity");
                break;
            }

            default:
            {
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO", "CMD TRUX desconhecido " + getNomeChatCmd(iCmd));
                break;
            }
        }


    }

    /**
     * Dispatch order: 216 when no FTP is active, FTP payloads, 222 self test, 215 CMD, 216 CMD
     * ACK, then chat packets 214 ACK and 213 MSG. Any other type is dropped without notice.
     */
    private void tratarBytesChat(byte[] raw)
    {
        try
        {
            byte[] chatPayload = desenveloparTotem(raw);
            // Order matters: a 216 payload goes to the CMD ACK handler here only while no FTP
            // transfer runs. During a transfer, FTP payloads must first reach the FTP controller.
            if (chatPayload != null && chatPayload.length >= 1 && (chatPayload[0] & 0xFF) == 216 && ftpTx == null) {
                tratarChatCmdAck(chatPayload);
                return;
            }

            if (TruxFtpTxController.isPayloadFtp(chatPayload)) {
                TruxFtpTxController f = ftpTx;
                Lg.LoggerCONTROL(true, 1, 2, "FTP_TWD","RX na CHAT desviado p/ FTP ativo=" + (f!=null) + " hex=" + bytesToHex(chatPayload,8));
                if (f != null) f.onPayloadRecebido(chatPayload);
                else           logNoLostView("FTP resposta sem envio ativo: " + bytesToHex(chatPayload, 8));
                return;
            }

            // Resposta de auto teste
            if (chatPayload != null && chatPayload.length >= 1
                    && (chatPayload[0] & 0xFF) == 222) {
                OnTruxAutoTesteListener atl = autoTesteListener;
                int iNsAt = (session != null) ? session.iNnumeroSerieTrux : 0;
                Lg.LoggerCONTROL(true, 3, 2, "truxresetPENAL_AUTO",
                        "AUTO_TESTE RX len=" + chatPayload.length + " hex=" + bytesToHex(chatPayload, chatPayload.length) + " listener=" + (atl != null));
                TTruxAutoTeste.Status st = TTruxAutoTeste.registraResposta(iNsAt, chatPayload);
                if (st != null && atl != null) atl.onTruxRespAutoTeste(st);
                return;
            }

            if(chatPayload != null && chatPayload.length >= 1){
              int bTipo = (chatPayload[0] & 0xFF);
              if(bTipo == 215){
                  tratarChatCmdRx(chatPayload);
                  return;
              }
              if(bTipo == 216){
                 tratarChatCmdAck(chatPayload);
                  return;
              }
            }

            TTruxChatPacket packet = TTruxChatPacket.parseFromPayload(chatPayload);
            Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK"," Rx tratarBytesChat=" + packet.toLogString());

            if (packet.tipo == 214)
            {
                Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK","Rx CHAT_TIPO_ACK");
                tratarChatAckRecebido(packet);
                return;
            }

            if (packet.tipo == 213)
            {
                Lg.LoggerCONTROL(true, 0, 2, "incdecCHAT_RX_ACK","Rx CHAT_TIPO_MSG");
                tratarChatMsgRecebida(packet); return;
            }


        } catch (Exception e) {
            // Any error in parsing or dispatch is reported and logged here, never rethrown to the
            // BLE callback.
            emitErro("Erro CHAT BLE: " + e.getMessage());
            logNoLostView("Erro CHAT BLE: " + e.getMessage());
        }
    }

    private void tratarChatMsgRecebida(TTruxChatPacket packet)
    {
        Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX","RX MSG FROM TRUX="+ packet.toLogString());

        // sentido 0 = DESCE
        if (packet.sentido != 0)
        {
            logNoLostView("CHAT_MSG ignorada: sentido nao eh DESCE"); return;
        }
        // The ACK is sent before the duplicate check. A retransmit whose earlier ACK was lost is
        // acknowledged again, but it is not shown twice.
        enviarChatAck(packet.seq);
        Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX","Tx ACK to TRUX seq=" + packet.seq);
        Lg.LoggerCONTROL(true, 1,2 , "incdecCHAT_DUP","CHAT_MSG RX seq=" + packet.seq + " sentido=" + packet.sentido + " len=" + packet.lenTexto + " texto=[" + packet.texto + "]");
        // Only the last downlink seq is remembered, so only an immediate repeat counts as a
        // duplicate. A seq seen two messages ago is delivered again.
        if (packet.seq == chatUltimoSeqDesceRecebido) {
            Lg.LoggerCONTROL(true, 1,2 , "incdecCHAT_DUP","CHAT descida duplicado seq=" + packet.seq + " -> so ACK");
            return;
        }

        chatUltimoSeqDesceRecebido = packet.seq;

        Lg.LoggerCONTROL(true, 1,2 , "incdecCHAT_DUP","CHAT NOVO seq=" + packet.seq + " -> entrega para tela");

        if (listener != null) listener.onTruxChatMensagemRecebida(packet);
    }

    /**
     * Resets every pending field, so the next send starts with a fresh creation time and the
     * first-send mark.
     */
    private void limparChatSobePendente(String strMotivo)
    {
        Lg.LoggerCONTROL(true, 3, 2, "incdecCHAT_RX_ACK","limparChatSobePendente motivo=" + strMotivo
                        + " seq=" + chatSobeSeqPendente
                        + " pendente=" + chatSobePendente
        );

        chatSobePendente           = false;
        chatSobeSeqPendente        = 0;
        chatSobePayloadPendente    = null;
        chatSobeCriacaoMs          = 0;
        chatSobeUltimoEnvioMs      = 0;
    }

    private void tratarChatAckRecebido(TTruxChatPacket p)
    {
        if (p == null) return;

        Lg.LoggerCONTROL(true , 1 , 2 , "incdecCHAT_RX_ACK",
                "CHAT_ACK RX seq="          + p.seq +
                " ackStatus="               + p.ackStatus +
                " pendente="                + chatSobePendente +
                " seqPendente="             + chatSobeSeqPendente
        );

        if (!chatSobePendente) {
            Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK","CHAT_ACK sem pendente seq=" + p.seq);
            return;
        }

        // An ACK for a different seq, for example from an earlier message, must not clear the
        // current pending one.
        if (p.seq != chatSobeSeqPendente) {
            Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK",
                    "CHAT_ACK seq diferente rx="   + p.seq     +
                    " pendente="                   + chatSobeSeqPendente
            );
            return;
        }

        // An error status leaves the message pending, so it keeps being resent until a 0 status
        // arrives or the 50 s limit runs out.
        if (p.ackStatus != 0) {
            Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK","CHAT_ACK status erro seq=" + p.seq + " ackStatus=" + p.ackStatus);
            return;
        }

        // The RTT counts from queueing, so it includes every retry.
        long rttMs = SystemClock.elapsedRealtime() - chatSobeCriacaoMs;

        Lg.LoggerCONTROL(true , 3 , 2 , "incdecCHAT_RX_ACK","CHAT_ACK OK seq=" + p.seq + " rtt=" + rttMs + "ms -> limpa pendente");

        limparChatSobePendente("ACK_OK");
    }

    /**
     * The ACK is a single write, never tracked or retried. If it is lost, the Trux resends the
     * message and the duplicate path acknowledges it again.
     */
    private boolean enviarChatAck(int seq)
    {
        try {
            if (!bleReady || gatt == null || navChatChar == null) {
                Lg.LoggerCONTROL(true , 1 , 2 , "incdecCHAT_DUP","CHAT_ACK nao enviado: BLE nao pronto");
                return false;
            }

            byte[] pAck = TTruxChatPacket.montarAck(seq);
            byte[] envelopado = enveloparTotem(pAck);

            navChatChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            navChatChar.setValue(envelopado);
            boolean ok = gatt.writeCharacteristic(navChatChar);

            Lg.LoggerCONTROL(true, 1 , 2 , "incdecCHAT_DUP","CHAT_ACK tx seq=" + seq + " ok=" + ok);
            return ok;
        } catch (Exception e) {
            Lg.LoggerCONTROL(true , 1 , 2 , "incdecCHAT_DUP","Erro enviar CHAT_ACK: " + e.getMessage());
            return false;
        }
    }

    // ===== MODO OPERAÇÃO =====
    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;

    private volatile OnTruxBleControllerListener listener;

    private long luUltimoRxDownloadMs = 0;

}
