package br.com.talverel.truxtools.libtrux;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import br.com.talverel.libBlueProtocol.BufferProtocol_SENSOR_BLUE;
import br.com.talverel.libLog.Lg;
import java.util.ArrayDeque;
import java.util.UUID;

/**
 * Holds the BLE link to the Trux device in two modes. NAVGPS parses telemetry notifications, and
 * WORK_DOWNLOAD receives a windowed transfer with per-window ACK/NAK and a final CRC check.
 */
public class TTruxBleController {


    // =================  BLE UUID =================================

    // WORK = Canal principal download App TrUXTools
    private static final UUID SERVICE_UUID =
            UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    // WORK RX
    private static final UUID RX_UUID =
            UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    // WORK TX
    private static final UUID TX_UUID =
            UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");
    /**
     * This is the standard Client Characteristic Configuration Descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it makes the peripheral start sending notifications.
     */
    private static final UUID CCCD_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // NAVGPS SERVICE    6E400101-B5A3-F393-E0A9-E50E24DCCA9E
    private static final UUID NAVGPS_SERVICE_UUID =
            UUID.fromString("6E400101-B5A3-F393-E0A9-E50E24DCCA9E");

    private static final UUID NAVGPS_TELEMETRY_UUID =
            UUID.fromString("6E400102-B5A3-F393-E0A9-E50E24DCCA9E"); // SUBSCRIBE
    private static final UUID NAVGPS_EVENT_UUID =
            UUID.fromString("6E400103-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NAVGPS_CMD_ACK_UUID =
            UUID.fromString("6E400104-B5A3-F393-E0A9-E50E24DCCA9E");
    private static final UUID NAVGPS_CHAT_UUID =
            UUID.fromString("6E400105-B5A3-F393-E0A9-E50E24DCCA9E");



    // =================  LISTENER =================================

    private volatile OnTruxBleControllerListener listener;

    // =================  PRIVADO/PROTEGIDO =================================

    public enum EnumModoOperacao { NAVGPS, WORK_DOWNLOAD }
    /**
     * Starts in NAVGPS mode, so download frames are ignored until the mode changes.
     */
    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;

    private volatile BluetoothGattCharacteristic rxChar;
    private volatile BluetoothGattCharacteristic workTxChar;

    private volatile BluetoothGattCharacteristic navTelemetryChar;
    private volatile BluetoothGattCharacteristic navEventChar;
    private volatile BluetoothGattCharacteristic navCmdAckChar;
    private volatile BluetoothGattCharacteristic navChatChar;

    volatile boolean bleConnected = false;
    volatile boolean bleReady = false;

    private long luUltimoRxDownloadMs = 0;

    private BufferProtocol_SENSOR_BLUE mBufferProtocolNavGps;
    private int dbgTlmCount = 0;
    private long dbgTlmUltimoStatMs = 0L;


    // ================= CONTROLE DOWNLOAD =================


    private final ArrayDeque<BluetoothGattCharacteristic> filaAssinarNav = new ArrayDeque<>();
    private boolean bDesconectarAposDownload = false;
    private TTruxBleSession session = new TTruxBleSession();
    private volatile boolean bDownloadConcluidoOk = false;



    // ================= PARSER =================


    private void tratarPayloadNavGpsPosicao(byte[] payload) {

        // Any parse failure is logged with a hex dump and swallowed, and the listener is not
        // called for that payload.
        try {

            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", " vai parseFromPayloadx AAA");
            TTruxNavGpsPacket pkt =
                    TTruxNavGpsPacket.parseFromPayloadx(payload);
            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", "tratarPayloadNavGpsPosicao=" + pkt.toLogString());

            if (listener != null) {
                listener.onTruxNavGpsPacket(pkt);
            }

        } catch (Exception e) {

            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK",
                    "Erro parse NAVGPS: " + e.getMessage());

            Lg.LoggerCONTROL(
                    true, 4, 2, "kkkrodaBLE_PCK",
                    "Erro parse NAVGPS len=" +
                            (payload == null ? -1 : payload.length) +
                            " hex=" + bytesToHex(payload, 64));
        }
    }

    private void tratarBytesNavGps_From_Trux(byte[] bytes) {

        // Empty notifications return before the per-second counter is touched.
        if( (bytes == null) || (bytes.length <= 0) )
        {
            Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK", "tratarBytesNavGps // DADOS VAZIOS");
            return;
        }

        Lg.LoggerCONTROL(true, 0, 2, "kkkrodaBLE_PCK", "Canal NAVGPS_TELEMETRY_UUID PTO A");

        dbgTlmCount++;

        // elapsedRealtime is monotonic, so changing the wall clock does not disturb the
        // once-per-second rate log.
        long now = android.os.SystemClock.elapsedRealtime();
        // Logs the notification rate at most once per second and then resets the count.
        if (now - dbgTlmUltimoStatMs >= 1000L) {
            dbgTlmUltimoStatMs = now;

            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK",
                    "rx=" + dbgTlmCount
                            + "/s conn=" + bleConnected
                            + " ready=" + bleReady);

            dbgTlmCount = 0;
        }

        logNoLostView(
                "NAVGPS RX len=" + bytes.length +
                        " hex=" + bytesToHex(bytes, 32));


        mBufferProtocolNavGps.AppendBytesRecebidos_AchouPeloMenosUmPckValido(bytes);

        // trata um payload valido por chamada
        if( !mBufferProtocolNavGps.getmFifoBlueRx().filaRxBlock.isEmpty())
        {

            // Payloads still in the queue are left for the next notification.
            byte[] payload = mBufferProtocolNavGps.getmFifoBlueRx().fifoRX_Extract();

            if (listener != null) {
                listener.onTruxNavGpsRaw(payload);   // debugBytes util
            }

            // The first payload byte selects the handler. Types 208 to 212 are known, and anything
            // else is only logged.
            int tipoPacote = payload[0] & 0xFF;
            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", "PAYLOAD BLE VALIDO tipoPacote=" + tipoPacote);
            Lg.LoggerCONTROL(true, 1, 2, "kkkrodaBLE_PCK", "BlueTx.TRUX_NAVGPS_PKT_POSICAO=209");
            switch (tipoPacote) {

                case 208:
                    tratarPayloadNavGpsPosicao(payload);

                    break;

                case 209:

                    Lg.LoggerCONTROL(true, 4, 2, "kkkrodaBLE_PCK", "ERRADO POIS DIALOGS FOI PARA CANAL CHAT EX COM_CUBEBOX_PACK_TRUX_PACKS");
                    tratarPayloadTruxPacks(payload);
                    return;

                case 210:
                    tratarPacoteMovimento(payload);
                    return;

                case 211:
                    tratarPacoteStatus(payload);
                    return;

                case 212:
                    tratarPacoteLayout(payload);
                    break;

                default:
                    logNoLostView("NAVGPS pacote desconhecido tipo=0x" +
                            Integer.toHexString(tipoPacote).toUpperCase() +
                            " / len=" + payload.length +
                            " hex=" + bytesToHex(payload, 64));
                    return;
            }
        }
    }

    private void tratarBytesDownload(BluetoothGatt gatt, byte[] bytes) {

        // Download frames are dropped unless the mode is WORK_DOWNLOAD, which is not the default.
        if (opModoOperacaoAtual != EnumModoOperacao.WORK_DOWNLOAD) { Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "Pacote download ignorado porque modo atual=" + opModoOperacaoAtual); return; }

        if(session.transferenciaFinalizada)
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_HEX","session.transferenciaFinalizada descartou PACOTE" );
            return;
        }

        // Download frames are fixed at 240 bytes, and any other length is discarded silently apart
        // from the log.
        if ( (bytes == null) || (bytes.length != 240))
        {
            Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_HEX","Pacote tamanho errado len=" + ((bytes == null) ? -1 : bytes.length));
            return;
        }

        // byte de sincronismo 0xA5
        if ( ((int) bytes[0] & 0xFF) != 0xA5)
        {
            return;
        }


        // The first accepted frame must be the HX header (type 1). Any other type gets a NAK for
        // the current window before a header exists.
        if (!session.headerRecebido)
        {

            // tipo 1 = HX
            if (((int) bytes[1] & 0xFF) != 1) {
                Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEADER","Recebeu dados antes do HX" );
                sendNak(gatt, session.windowIDEmRx);
                return;
            }

            // The listener is only told the download is starting when the header parses
            // successfully.
            if ( parseHeaderHX(bytes) && (listener != null) ) { listener.onTruxDownloadVaiIniciar(); }

            return;

        } // if (!session.headerRecebido)


        // tipos: 3 = CX, 2 = TX, 4 = EX
        int tipoPacote = bytes[1] & 0xFF;
        boolean bPacketCX =  ( tipoPacote == 3 );
        boolean bPacketTX =  ( tipoPacote == 2 );
        boolean bPacketEX =  ( tipoPacote == 4 );
        if ( !bPacketCX && !bPacketTX &&  !bPacketEX ) { return; }

        boolean bChecksumErro = !checkPacketXor(bytes);
        if ( bChecksumErro ) { Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX","CHECKSUM ERRO"); }

        // bit 15 da sequencia indica o ultimo pacote
        int seqRx = ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        boolean last = (seqRx & 0x8000) != 0;
        seqRx &= 0x7FFF;
        // The top bit of the 16-bit sequence marks the final packet and the low 15 bits are the
        // sequence number. For example, bytes 0x80 0x05 give seqRx 5 with last true.
        int qtd = bytes[4] & 0xFF;

         Lg.LoggerCONTROL(true, 0, 2, "truxresetBLE_HEX",
                 "tipo=" + (bytes[1] & 0xFF) +
                         " seqRx=" + seqRx +
                         " last=" + last +
                         " qtd=" + qtd +
                         " expected=" + session.expectedSeq);

        if (!session.windowReceiving) {
            session.windowReceiving = true;
        }

        // The window start time is refreshed on every recognised packet, including ones rejected
        // below for checksum or sequence.
        session.windowStartTimeMs = android.os.SystemClock.elapsedRealtime();
        session.packetsSeenInWindow++;

        // This returns before expectedSeq advances, so later packets with higher sequence numbers
        // fail the sequence check below and keep windowError set.
        if (bChecksumErro) { session.windowError = true; Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX",  "ERRO CHECKSUM");  return; }

        if (seqRx != session.expectedSeq)
        {
            // seq errada (duplicado / perdido)

            session.windowError = true;
            Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX", "SEQ ERRADA expected=" + session.expectedSeq + " recebido=" + seqRx);
            return;
        }

        if (bPacketCX) { parseCXPacket(bytes); session.totalPacotesCX++; }
        else if ( bPacketTX ) { parseTXPacket(bytes); session.totalPacotesTX++; }
        else { parseEXPacket(bytes); session.totalPacotesEX++; }

        session.iQtdeRx++;
        session.packetsInWindowComoEsperado++;
        session.expectedSeq++;


        int iTotalPct = session.headerTotalBytes + session.headerEventosBytes;
        if ( iTotalPct > 0)
        {
            // Progress counts each GPS record as 17 bytes, plus the event bytes. For example, 100
            // records (1700 bytes) against a total of 3400 gives 50%.
            int iTamRxAcumulado = (session.gpsList.size() * 17) + calculaEventosBytesList();
            // The multiplication is done in long so that large totals times 100 cannot overflow
            // int. The result is clamped below because the running total can exceed the header
            // values.
            int iPct = (int) ((iTamRxAcumulado * 100L) / iTotalPct);
            if( iPct > 100) { iPct = 100; }
            if (listener != null) {
                listener.onTruxProgressPorcentagem(session.iNnumeroSerieTrux, iPct);
            }
        }


        if (last)
        {
            // CRC global
            long gpsCRC = calculaCrc32GpsList();
            long evCRC = calculaCrc32EventosList();
            int eventosBytes = calculaEventosBytesList();

            boolean qtdOkGps = session.gpsList.size() == session.headerTotalRegistros;
            // The mask compares both CRCs as unsigned 32-bit values.
            boolean crcOkGps = (gpsCRC & 0xFFFFFFFFL) == (session.headerCrc32 & 0xFFFFFFFFL);

            boolean qtdOkEventos = session.eventosList.size() == session.headerTotalEventos;
            boolean bytesOkEventos = eventosBytes == session.headerEventosBytes;
            boolean crcOkEventos = (evCRC & 0xFFFFFFFFL) == (session.headerEventosCrc32 & 0xFFFFFFFFL);

            Lg.LoggerCONTROL(true, 1, 2, "jjjTRUX_FINAL",
                    "FINAL seq=" + seqRx +
                            " gps=" + session.gpsList.size() +
                            "/" + session.headerTotalRegistros +
                            " eventos=" + session.eventosList.size() +
                            "/" + session.headerTotalEventos +
                            " crcGpsOk=" + crcOkGps +
                            " crcEventosOk=" + crcOkEventos);

            // All five checks must pass. Otherwise the current window is NAKed and reset, and
            // transferenciaFinalizada stays false, so packets are still accepted.
            if (!qtdOkGps || !crcOkGps || !qtdOkEventos || !bytesOkEventos || !crcOkEventos)
            {
                Lg.LoggerCONTROL(true, 4, 2, "jjjTRUX_FINAL",  "CRC/QTD FINAL ERRO");
                sendNak(gatt, session.windowIDEmRx);
                session.windowReceiving = false;
                initRxWindow();
                return;
            }

            // Set before the ACK so that any frame arriving afterwards is dropped by the
            // transferenciaFinalizada check at the top.
            session.transferenciaFinalizada = true;

            // Window index of the final packet. For example, seq 37 with a window size of 16 gives
            // window 2.
            int windowFinal = seqRx / session.windowSizeAtual;


            Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FINAL", "ACK FINAL window=" + windowFinal);

            sendAck(gatt, windowFinal);

            session.windowReceiving = false;

            // guarda a sessao atual: o Handler so finaliza se ela nao tiver sido trocada
            final TTruxBleSession sessionAtual = session;
            bDownloadConcluidoOk = true;
            luUltimoRxDownloadMs = 0;
            // The flag is captured now so that later changes to bDesconectarAposDownload do not
            // affect this delayed save.
            final boolean bDesconectarAposSave = bDesconectarAposDownload;

            // finalizarRecepcao runs on the main thread 1000 ms after the final ACK, not on the
            // GATT callback thread.
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .postDelayed(() -> {

                        // This is a reference comparison, so any replacement of session during the
                        // delay cancels the save.
                        if (session != sessionAtual) {
                            Lg.LoggerCONTROL(
                                    true,
                                    4,
                                    2,
                                    "jjjTRUX_FINAL",
                                    "ABORTOU finalizarRecepcao: session mudou antes do save"
                            );
                            return;
                        }

                        Lg.LoggerCONTROL(true, 3, 2, "jjjTRUX_FINAL", "Finalizando recepcao");
                        finalizarRecepcao(bDesconectarAposSave);

                    }, 1000);

            return;
        }


        // janela completa
        if ( (session.packetsInWindowComoEsperado == session.windowSizeAtual))
        {

            if ( !session.windowError)
            {
                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_HEX", "ACK Window=" + session.windowIDEmRx);
                sendAck(gatt, session.windowIDEmRx);
                session.windowIDEmRx++;
                calcStartEndSeqInWindow(session.windowIDEmRx);
                initRxWindow();

                Lg.LoggerCONTROL(true, 1, 2, "truxresetBLE_HEX", "Nova session.windowIDEmRx=" + session.windowIDEmRx + " expected=" + session.expectedSeq);
            }
            else
            {
                Lg.LoggerCONTROL(true, 4, 2, "truxresetBLE_HEX", "NACK window=" + session.windowIDEmRx);
                sendNak(gatt, session.windowIDEmRx);
            }

            session.windowReceiving = false;
        }

    }

    // ================= CHECKSUM TOTEM =================

    /**
     * Envolve um payload já serializado em um pacote Totem.
     * [STX1 'K'][STX2 'E'][LEN][PAYLOAD][CHECKSUM = XOR + 1]
     */
    private byte[] enveloparTotem(byte[] dados) throws Exception {

        if (dados == null) {
            throw new Exception("Payload null");
        }

        // The length must fit the single LEN byte, from 1 to 255.
        if ((dados.length <= 0) || (dados.length > 255)) {
            throw new Exception("Payload tamanho invalido=" + dados.length);
        }

        // Four extra bytes hold the two STX bytes, LEN and the checksum. For example, payload
        // {1,2} gives XOR 3, checksum 4, and the frame 'K','E',2,1,2,4.
        byte[] saida = new byte[dados.length + 4];

        saida[0] = 75;
        saida[1] = 69;
        saida[2] = (byte) dados.length;

        byte xor = 0;

        for (int i = 0; i < dados.length; i++) {
            saida[3 + i] = dados[i];
            xor ^= dados[i];
        }

        // Byte arithmetic wraps, so an XOR of 0xFF gives a checksum of 0x00.
        saida[saida.length - 1] = (byte) (xor + 1);

        return saida;
    }

    /**
     * Desenvelopa um pacote Totem validado por XOR.
     * [STX1 'K'][STX2 'E'][LEN][PAYLOAD][CHECKSUM = XOR + 1]
     */
    private byte[] desenveloparTotem(byte[] pacote) throws Exception {

        if ((pacote == null) || (pacote.length < 4)) {
            throw new Exception("Frame Totem pequeno");
        }

        if (((int) pacote[0] & 0xFF) != 75) {
            throw new Exception("STX Totem invalido");
        }

        if (((int) pacote[1] & 0xFF) != 69) {
            throw new Exception("STX Totem invalido");
        }

        int tamanhoPayload = ((int) pacote[2] & 0xFF);

        // Bytes beyond LEN+4 are ignored, so a longer buffer still validates.
        if ((tamanhoPayload <= 0) || (pacote.length < (tamanhoPayload + 4))) {
            throw new Exception(
                    "Len Totem invalido len="
                            + tamanhoPayload
                            + " frame="
                            + pacote.length
            );
        }

        byte xor = 0;

        for (int i = 0; i < tamanhoPayload; i++) {
            xor ^= pacote[3 + i];
        }

        byte checksum = (byte) (xor + 1);
        byte checksumRecebido = pacote[3 + tamanhoPayload];

        // Both values are signed bytes built the same way, so the comparison is exact.
        if (checksum != checksumRecebido) {
            throw new Exception("Checksum Totem erro");
        }

        byte[] dados = new byte[tamanhoPayload];
        System.arraycopy(pacote, 3, dados, 0, tamanhoPayload);

        return dados;
    }


    // ================= SERVICE DISCOVERY =================

    private void descobrirServicosDownload(BluetoothGatt gatt) {

        BluetoothGattService svc = gatt.getService(SERVICE_UUID);
        if (svc == null) { logNoLostView("Servico UART nao encontrado"); return;  }

        rxChar = svc.getCharacteristic(RX_UUID);
        BluetoothGattCharacteristic txChar = svc.getCharacteristic(TX_UUID);

        if (rxChar == null) { logNoLostView("RX_UUID nao encontrado"); return; }
        if (txChar == null) { logNoLostView("TX_UUID nao encontrado"); return; }

        // This only enables local delivery of callbacks. The CCCD write below is still needed for
        // the device to send anything.
        boolean notif = gatt.setCharacteristicNotification(txChar, true);

        logNoLostView("setCharacteristicNotification=" + notif);

        BluetoothGattDescriptor cccd = txChar.getDescriptor(CCCD_UUID);

        if (cccd == null) { logNoLostView("CCCD nao encontrado"); return; }

        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The write is asynchronous, so true only means the request was queued.
        boolean writeDesc = gatt.writeDescriptor(cccd);

        logNoLostView("writeDescriptor=" + writeDesc);

    }

    private void descobrirServicosNavGps(BluetoothGatt gatt) {

        BluetoothGattService navSvc =
                gatt.getService(NAVGPS_SERVICE_UUID);

        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON", "descobrirServicosNavGps ENTROU svc=" + (navSvc != null) );

        if (navSvc == null) {
            logNoLostView("Servico NAVGPS (6E400101) nao encontrado");

            abortarDownloadTruxTools(
                    "Service NAVGPS nao encontrado"
            );

            return;
        }

        navTelemetryChar =
                navSvc.getCharacteristic(
                        NAVGPS_TELEMETRY_UUID
                );

        navEventChar =
                navSvc.getCharacteristic(
                        NAVGPS_EVENT_UUID
                );

        navCmdAckChar =
                navSvc.getCharacteristic(
                        NAVGPS_CMD_ACK_UUID
                );

        navChatChar =
                navSvc.getCharacteristic(NAVGPS_CHAT_UUID);

        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                "CHARS ATRIBUIDAS tel=" + (navTelemetryChar != null) +
                        " ev=" + (navEventChar != null) +
                        " ack=" + (navCmdAckChar != null) +
                        " chat=" + (navChatChar != null));

        // All four NAVGPS characteristics are required, and a missing one aborts instead of
        // running partly subscribed.
        if (
                (navTelemetryChar == null) ||
                        (navEventChar == null) ||
                        (navCmdAckChar == null) ||
                        (navChatChar == null)
        ) {
            logNoLostView(
                    "Characteristics NAVGPS faltando " +
                            " tel=" + (navTelemetryChar != null) +
                            " ev=" + (navEventChar != null) +
                            " ack=" + (navCmdAckChar != null) +
                            " chat=" + (navChatChar != null)
            );

            abortarDownloadTruxTools(
                    "Characteristics NAVGPS incompletas"
            );

            return;
        }

        // ponteiros WORK buscados no mesmo BLE
        rxChar = null;
        workTxChar = null;

        BluetoothGattService svcWork;
        svcWork = gatt.getService(SERVICE_UUID);
        if (svcWork != null) {
            rxChar = svcWork.getCharacteristic(RX_UUID);
            workTxChar = svcWork.getCharacteristic(TX_UUID);
        }
        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                "WORK no mesmo BLE svc=" + (svcWork != null)
                        + " rx002=" + (rxChar != null)
                        + " tx003=" + (workTxChar != null));


        // Cleared before refilling so that a repeated discovery does not queue duplicates.
        filaAssinarNav.clear();

        // NAVGPS (6E400101) sempre
        filaAssinarNav.add(navTelemetryChar);

        filaAssinarNav.add(navEventChar);

        filaAssinarNav.add(navChatChar);

        // The subscription order is telemetry, event, chat, then WORK TX when present. CMD_ACK is
        // not subscribed.
        if (workTxChar != null) { filaAssinarNav.add(workTxChar); }  // WORK 003 condicional

         // Android's GATT client rejects a new descriptor write while one is pending, so the
         // subscriptions are queued and started one at a time from here.
         assinarProximaNav(gatt);
    }



}
