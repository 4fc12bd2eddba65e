package br.com.talverel.truxtools.libtrux;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;
import br.com.talverel.libLog.Lg;

public class TTruxBleController {

    volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic rxChar;

    private volatile BluetoothGattCharacteristic workTxChar;

    private volatile BluetoothGattCharacteristic navTelemetryChar;
    private volatile BluetoothGattCharacteristic navEventChar;
    private volatile BluetoothGattCharacteristic navCmdAckChar;

    private volatile BluetoothGattCharacteristic navChatChar;

    /**
     * GATT that was asked to disconnect and still waits for close(). Set only by limparBleTotal
     * and cleared by fecharGattAgora.
     */
    private volatile BluetoothGatt gattFechando = null;

    /**
     * -1 means no chat sequence received since the last cleanup.
     */
    private volatile int chatCmdUltimoSeqRx = -1;
    private long luUltimoAvisoTentandoReconectarMs = 0L;

    private volatile boolean bConnecting = false;
    private String nomeBleAlvoExato = null;
    private volatile boolean bAguardandoProntoParaStart = false;
    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
    private int iUltimoNsNavGpsAlvo = 0;
    private boolean bAppEventoPendente = false;
    private boolean bAutoReconnectNavGps = true;
    private long luInicioScanMs = 0L;
    private long luInicioConnectMs = 0L;


    /**
     * Estado BLE visível para Service/Activity.
     *
     * isBLE_NAVGPS_Conectado_E_OnLine() valida conexão + assinatura + RX recente.
     */
    public enum EstadoBle {
        STS_BLE_DESCONECTADO,
        ESTS_BLE_SCANEANDO,
        STS_BLE_CONECTANDO,
        STS_BLE_DESCOBRINDO_SERVICOS,
        STS_BLE_CONECTADO_NAVGPS,
        STS_BLE_CONECTADO_WORK,
        STS_BLE_DOWNLOAD_PREPARANDO,
        STS_BLE_DOWNLOAD_EM_ANDAMENTO,
        STS_BLE_DOWNLOAD_FINALIZADO,
        STS_BLE_ERRO
    }

    public interface OnTruxAutoTesteListener {
        void onTruxRespAutoTeste(TTruxAutoTeste.Status status);

    }

    public interface OnTruxChatCmdListener {
        void onTruxRespostaCmd(int iCmd, int iNumeroBytes, int iResultado);


        void onTruxLiberaBleTecnico(int iComando, int iSeq);

        default void onTruxChatCmdConcluido(int iSeq, int iResultado, boolean ok) {
        }

        default void onTruxPacoteSatRecebido(int iSeq, byte[] bytesNpacotes) {
        }

        void onTruxProntoDownload(int iNumeroSerie, boolean bPacotes);


    }

    public enum EnumModoOperacao {
        NAVGPS,
        WORK_DOWNLOAD
    }

    public enum EnumStatusOnline {
        CTE_BLE_NAVGPS_RECONECTANDO,
        CTE_BLE_NAVGPS_AGUARDANDO_DADOS,
        CTE_BLE_NAVGPS_ONLINE,
        CTE_BLE_NAVGPS_INSTAVEL,
        CTE_BLE_NAVGPS_SEM_DADOS
    }

    private boolean bReconnectEmAndamento = false;
    private boolean bReconnectNavGpsEmAndamento = false;

    /**
     * Delayed reconnect and forced-close tasks run on the main thread.
     */
    private final android.os.Handler handlerBle = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * Characteristics still waiting to be subscribed. Emptied on every full cleanup.
     */
    private final java.util.ArrayDeque<BluetoothGattCharacteristic> filaAssinarNav = new java.util.ArrayDeque<>();

    volatile boolean bleConnected = false;
    volatile boolean bleReady = false;
    boolean scanning = false;

    private TTruxBleSession session = new TTruxBleSession();

    private void logRecon(String sMetodo, String sMsg) {
        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON",
                "[RECON][" + sMetodo + "] " + sMsg
                        + " modo=" + opModoOperacaoAtual
                        + " ns=" + session.iNnumeroSerieTrux
                        + " auto=" + bAutoReconnectNavGps
                        + " connecting=" + bConnecting
                        + " connected=" + bleConnected
                        + " ready=" + bleReady
                        + " scanning=" + scanning
                        + " gatt=" + (gatt != null)
                        + " alvo=" + nomeBleAlvoExato);
    }

    private void logReturn(String sMetodo, String sMotivo) {
        logRecon(sMetodo, "RETURN: " + sMotivo);
    }

    private void logEnter(String sMetodo, String sMotivo) {
        logRecon(sMetodo, "ENTER: " + sMotivo);
    }

    private void logAction(String sMetodo, String sMotivo) {
        logRecon(sMetodo, "ACTION: " + sMotivo);
    }


    private String strUltimoMotivoReturnWatchdog = "";
    private long luUltimoLogReturnWatchdogMs = 0L;

    // Só loga quando o motivo muda ou após 3s com o mesmo motivo.
    private void logReturnWatchdog(String sMotivo) {
        // Both the last reason and the last log time are shared by every watchdog call, so
        // alternating reasons are logged on every call.
        long luAgoraMs = SystemClock.elapsedRealtime();
        boolean bMudouMotivo = !sMotivo.equals(strUltimoMotivoReturnWatchdog);
        boolean bPassouIntervalo = (luAgoraMs - luUltimoLogReturnWatchdogMs) >= 3000L;

        if (bMudouMotivo || bPassouIntervalo) {
            strUltimoMotivoReturnWatchdog = sMotivo;
            luUltimoLogReturnWatchdogMs = luAgoraMs;
            logReturn("processarWatchdogNavGps", sMotivo);
        }
    }

    /**
     * Full reset of the BLE state. Fields are cleared before the old GATT is disconnected, so new
     * operations never see it. A connected GATT is closed on its disconnect callback, or after 2 s
     * at the latest.
     */
    private void limparBleTotal(String sMotivo) {
        logEnter("limparBleTotal", sMotivo);

        try {
            pararScanAtual();
        } catch (Exception ex) {
            logAction("limparBleTotal", "ERRO pararScanAtual: " + ex.getMessage());
        }

        // Capture the old GATT and whether it was connected before the fields below are cleared;
        // every close decision after the reset depends on these two copies.
        final BluetoothGatt gattAntes = gatt;
        final boolean tinhaConectado = bleConnected;

        // Limpa ponteiros IMEDIATAMENTE — operações novas não veem GATT velho.
        gatt = null;

        bConnecting = false;
        luInicioConnectMs = 0L;
        bleConnected = false;
        bleReady = false;
        scanning = false;

        rxChar        = null;
        workTxChar    = null;
        navTelemetryChar = null;
        navEventChar     = null;
        navCmdAckChar    = null;
        navChatChar      = null;

        // Descarta UWD em curso.
        cancelarEnvioUwd("BLE desconectou");

        filaAssinarNav.clear();

        // Se tinha comando de APP pendurado, descarta.
        if(bAppEventoPendente) {
            limparAppEventoPendente("limparBleTotal descarta comando");
        }

        // Libera também o comando de chat pendente.
        limparChatCmdPendente("limparBleTotal");

        bAguardandoProntoParaStart = false;
        chatCmdUltimoSeqRx = -1;

        // Stops any receive window so data arriving after the reset is not taken as part of it.
        if (session != null) {
            session.windowReceiving = false;
        }

        if (gattAntes == null) {
            logReturn("limparBleTotal", "sem gatt");
            return;
        }

        // Se nunca conectou de verdade, não precisa esperar callback: fecha direto.
        if (!tinhaConectado) {
            // A GATT that never reached connected gets no STATE_DISCONNECTED to wait for, so it is
            // closed right away.
            fecharGattAgora(gattAntes, "nunca conectou");
            logReturn("limparBleTotal", "connect cancelado");
            return;
        }

        // Marca que precisamos esperar STATE_DISCONNECTED para chamar close().
        gattFechando = gattAntes;

        // If disconnect() throws, no callback will arrive, so close at once instead of waiting.
        try {
            logAction("limparBleTotal", "gatt.disconnect (aguarda callback para close)");
            gattAntes.disconnect();
        } catch (Exception ex) {
            fecharGattAgora(gattAntes, "disconnect exception " + ex.getMessage());
            logReturn("limparBleTotal", "disconnect falhou, close direto");
            return;
        }

        // Se STATE_DISCONNECTED não chegar em 2s, força close (nada faz se já foi fechado).
        handlerBle.postDelayed(() -> {
            // Identity check: if the callback or another path already closed this GATT, or a newer
            // GATT is now being closed, this timer does nothing.
            if (gattFechando == gattAntes) {
                fecharGattAgora(gattAntes, "sem STATE_DISCONNECTED em 2000 ms");
            }
        }, 2000L);

        logReturn("limparBleTotal", "disconnect pedido, aguardando callback");
    }

    private void fecharGattAgora(BluetoothGatt gattFechar, String sMotivo) {
        // Clear the marker only when it points to this GATT, so closing an older handle never
        // discards a newer one still waiting for its disconnect.
        if (gattFechando == gattFechar) {
            gattFechando = null;
        }
        logAction("fecharGattAgora", sMotivo);
        try {
            gattFechar.close();
        } catch (Exception ignored) {
        }
    }

    // Aviso limitado a um a cada 8s.
    private void emitirAvisoTentandoReconectarWdt(int iNsNavGps, String sMotivo) {
        long luAgoraMs = SystemClock.elapsedRealtime();
        if (luAgoraMs - luUltimoAvisoTentandoReconectarMs < 8000L) return;
        luUltimoAvisoTentandoReconectarMs = luAgoraMs;
        emitTentandoReconectarNavGps(iNsNavGps, sMotivo);
    }

    /**
     * Zero means no RX baseline yet. The watchdog and the status getters treat it as never
     * received.
     */
    private long luUltimoRxNavGpsMs = 0L;
    private long luUltimoWatchdogReconMs = 0L;

    /**
     * Guards run before any cleanup. Wrong mode, auto reconnect off, or no valid serial number
     * leave the current BLE state as it is. A missing adapter, Bluetooth off or missing permission
     * clean everything and do not schedule a reconnect.
     */
    private void forcarReconexaoNavGps(String sMotivo) {
        logEnter("forcarReconexaoNavGps", sMotivo);

        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
            logReturn("forcarReconexaoNavGps", "modo nao eh NAVGPS. Reconexao automatica proibida para " + opModoOperacaoAtual);
            return;
        }

        if (!bAutoReconnectNavGps) {
            logReturn("forcarReconexaoNavGps", "bAutoReconnectNavGps=false");
            return;
        }

        int iNsNavGpsParaReconectar = getNsNavGpsParaReconectar();

        if (iNsNavGpsParaReconectar <= 0) {
            logReturn(
                    "forcarReconexaoNavGps",
                    "NS TRUX invalido para reconexao. sessionNs=" + session.iNnumeroSerieTrux
                            + " ultimoNs=" + iUltimoNsNavGpsAlvo
                            + " alvo=" + nomeBleAlvoExato
            );
            emitErro("Reconexao NAVGPS sem NS TRUX");
            return;
        }

        emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, sMotivo);

        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            logAction("forcarReconexaoNavGps", "adapter null. Vai limpar BLE total");
            limparBleTotal("adapter null / " + sMotivo);
            emitErro("BluetoothAdapter indisponivel");
            logReturn("forcarReconexaoNavGps", "adapter null apos limpar BLE");
            return;
        }

        if (!adapter.isEnabled()) {
            logAction("forcarReconexaoNavGps", "Bluetooth desligado. Vai limpar BLE total");
            limparBleTotal("bluetooth desligado / " + sMotivo);
            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, "Bluetooth desligado");
            logReturn("forcarReconexaoNavGps", "Bluetooth desligado. Aguardando usuario/sistema religar");
            return;
        }

        if (!temPermissaoBLE()) {
            logAction("forcarReconexaoNavGps", "Sem permissao BLE. Vai limpar BLE total e pedir permissao");
            limparBleTotal("sem permissao BLE / " + sMotivo);
            pedirPermissoes();
            logReturn("forcarReconexaoNavGps", "Sem permissao BLE");
            return;
        }

        logAction("forcarReconexaoNavGps", "Vai limpar BLE total antes de reconectar");

        limparBleTotal(sMotivo);

        // Reset both stamps after the cleanup so the watchdog counts its 4 s no-data and 8 s
        // cooldown windows from this reconnect, not from old RX, and does not fire again at once.
        luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
        luUltimoWatchdogReconMs = SystemClock.elapsedRealtime();

        logAction(
                "forcarReconexaoNavGps",
                "Agendando conectarNavGpsPorNumeroSerie ns=" + iNsNavGpsParaReconectar + " delayMs=800"
        );

        // The 800 ms delay gives the stack time after disconnect/close. State may change
        // meanwhile, so the task checks mode and connection again before scanning.
        handlerBle.postDelayed(() -> {
            logEnter("forcarReconexaoNavGps.postDelayed", "tentando reconectar ns=" + iNsNavGpsParaReconectar);

            if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
                logReturn("forcarReconexaoNavGps.postDelayed", "modo mudou antes do reconnect. modo=" + opModoOperacaoAtual);
                return;
            }

            // Avoids a second scan when another path already started a connection during the
            // delay.
            if (bConnecting || bleConnected || bleReady) {
                logReturn("forcarReconexaoNavGps.postDelayed", "ja conectando/conectado. Nao inicia novo scan");
                return;
            }

            logAction("forcarReconexaoNavGps.postDelayed", "Chamando conectarNavGpsPorNumeroSerie ns=" + iNsNavGpsParaReconectar);
            // Within 8 s of the notice sent earlier in this method, the throttle drops this one.
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "scan reconexao NAVGPS");
            conectarNavGpsPorNumeroSerie(iNsNavGpsParaReconectar);
            logReturn("forcarReconexaoNavGps.postDelayed", "conectarNavGpsPorNumeroSerie chamado");
        }, 800);

        logReturn("forcarReconexaoNavGps", "reconnect agendado");
    }

    /**
     * Runs on each watchdog tick. Checks run in order: mode, auto flag, serial number, adapter,
     * healthy link, stuck connect, stuck subscription, RX timeout, then an already running scan.
     */
    private void processarWatchdogNavGps() {
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
            logReturnWatchdog("modo nao eh NAVGPS. modo=" + opModoOperacaoAtual);
            return;
        }

        if (!bAutoReconnectNavGps) {
            logReturnWatchdog("bAutoReconnectNavGps=false");
            return;
        }

        int iNsNavGpsParaReconectar = getNsNavGpsParaReconectar();

        if (iNsNavGpsParaReconectar <= 0) {
            logReturnWatchdog(
                    "NS TRUX invalido para reconnect. sessionNs="
                            + (session != null ? session.iNnumeroSerieTrux : -1)
                            + " ultimoNs=" + iUltimoNsNavGpsAlvo
                            + " alvo=" + nomeBleAlvoExato
            );
            return;
        }

        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "BluetoothAdapter null");
            emitBluetoothDesligadoPrecisaLigar(iNsNavGpsParaReconectar, "BluetoothAdapter null");
            logReturnWatchdog("BluetoothAdapter null ns=" + iNsNavGpsParaReconectar);
            return;
        }
        if (!adapter.isEnabled()) {
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "Bluetooth desligado");
            emitBluetoothDesligadoPrecisaLigar(iNsNavGpsParaReconectar, "Bluetooth desligado");
            logReturnWatchdog("Bluetooth desligado ns=" + iNsNavGpsParaReconectar);
            return;
        }

        // A healthy link clears any leftover reconnect or scan flags so later passes don't see a
        // reconnect in progress.
        if (bleConnected && bleReady && gatt != null) {
            if (scanning) {
                pararScanAtual();
            }

            bConnecting = false;
            scanning = false;
            bReconnectNavGpsEmAndamento = false;
            bReconnectEmAndamento = false;

            logReturnWatchdog("NAVGPS conectado OK. Nao avisa reconnect. ns=" + iNsNavGpsParaReconectar);
            return;
        }

        // A connect still pending after 15 s is torn down. luInicioConnectMs is zeroed first so
        // this branch cannot fire twice for the same attempt.
        if (bConnecting && luInicioConnectMs > 0) {
            long luConnectDecorridoMs = SystemClock.elapsedRealtime() - luInicioConnectMs;
            if (luConnectDecorridoMs > 15000L) {
                logAction("processarWatchdogNavGps", "CONNECT TRAVADO ha " + luConnectDecorridoMs + "ms. Vai limpar e reconectar.");
                luInicioConnectMs = 0;
                limparBleTotal("connect travado " + luConnectDecorridoMs + "ms");
                forcarReconexaoNavGps("connect travado");
                return;
            }
        }

        // Connected but not ready means subscription is still running. Time is measured from
        // luUltimoRxNavGpsMs, which forcarReconexaoNavGps set when the reconnect began, so the 15
        // s limit counts from that point.
        if (bleConnected && !bleReady && gatt != null) {
            long luAssinDecorridoMs = SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs;
            if (luAssinDecorridoMs > 15000L) {
                logAction("processarWatchdogNavGps", "ASSINATURA TRAVADA ha " + luAssinDecorridoMs + "ms. Vai limpar e reconectar.");
                forcarReconexaoNavGps("assinatura travada");
            } else {
                logReturnWatchdog("conectado, assinando ha " + luAssinDecorridoMs + "ms ns=" + iNsNavGpsParaReconectar);
            }
            return;
        }

        boolean bJaTentandoReconectar = bConnecting || scanning;

        if (!bJaTentandoReconectar) {
            long luAgoraMs = SystemClock.elapsedRealtime();

            // A zero stamp means no baseline yet. The first pass only sets it, so the timeout
            // never counts from boot time.
            if (luUltimoRxNavGpsMs <= 0) {
                luUltimoRxNavGpsMs = luAgoraMs;
                logReturnWatchdog("luUltimoRxNavGpsMs inicializado agora ns=" + iNsNavGpsParaReconectar);
                return;
            }

            long luSemDadosMs = luAgoraMs - luUltimoRxNavGpsMs;

            // The 4000 ms limit matches the offline point used by getStatusOnlineNavGps and
            // isBLE_NAVGPS_Conectado_E_OnLine.
            if (luSemDadosMs < 4000L) {
                logReturnWatchdog("OK aguardando timeout. semDadosMs=" + luSemDadosMs + " timeoutMs=4000 ns=" + iNsNavGpsParaReconectar);
                return;
            }

            // The user notice goes out even during the cooldown below. It has its own 8 s
            // throttle.
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "watchdog sem dados");

            // At most one forced reconnect every 8 s. Example: 5 s without data, last forced
            // reconnect 3 s ago: notice only, no reconnect.
            if (luAgoraMs - luUltimoWatchdogReconMs < 8000L) {
                logReturnWatchdog("timeout mas em cooldown. semDadosMs=" + luSemDadosMs + " ns=" + iNsNavGpsParaReconectar);
                return;
            }

            luUltimoWatchdogReconMs = luAgoraMs;

            logAction(
                    "processarWatchdogNavGps",
                    "TIMEOUT RX NAVGPS. Vai forcar reconexao."
                            + " semDadosMs=" + luSemDadosMs
                            + " ns=" + iNsNavGpsParaReconectar
                            + " connected=" + bleConnected
                            + " ready=" + bleReady
                            + " gatt=" + (gatt != null)
            );

            forcarReconexaoNavGps("watchdog sem dados " + luSemDadosMs + "ms");
            logReturn("processarWatchdogNavGps", "forcarReconexaoNavGps chamado por timeout");
            return;
        }

        // A zero scan start means the start time is unknown, so elapsed counts as 0 and no notice
        // is sent.
        long luScanDecorridoMs = (luInicioScanMs > 0) ? (SystemClock.elapsedRealtime() - luInicioScanMs) : 0L;
        if (luScanDecorridoMs >= 6000L) {
            emitirAvisoTentandoReconectarWdt(iNsNavGpsParaReconectar, "tentando reconectar");
        }
        logReturnWatchdog("ja tentando reconectar bConnecting=" + bConnecting + " scanning=" + scanning + " scanDecorridoMs=" + luScanDecorridoMs + " ns=" + iNsNavGpsParaReconectar);
    }


    public void onBluetoothLigadoPeloSistema() {
        logEnter("onBluetoothLigadoPeloSistema", "Bluetooth STATE_ON");

        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) {
            logReturn("onBluetoothLigadoPeloSistema", "modo nao eh NAVGPS. modo=" + opModoOperacaoAtual);
            return;
        }

        int iNsNavGpsParaReconectar = getNsNavGpsParaReconectar();
        if (iNsNavGpsParaReconectar <= 0) {
            logReturn("onBluetoothLigadoPeloSistema", "NS TRUX invalido para reconectar apos Bluetooth ON");
            return;
        }

        // This notice bypasses the 8 s throttle, so forcarReconexaoNavGps may send a second one
        // right after.
        emitTentandoReconectarNavGps(iNsNavGpsParaReconectar, "Bluetooth ligado");

        forcarReconexaoNavGps("Bluetooth STATE_ON");

        logReturn("onBluetoothLigadoPeloSistema", "forcarReconexaoNavGps chamado ns=" + iNsNavGpsParaReconectar);
    }

    public void onBluetoothDesligadoPeloSistema() {
        logEnter("onBluetoothDesligadoPeloSistema", "Bluetooth STATE_OFF");
        logAction("onBluetoothDesligadoPeloSistema", "Vai limpar BLE total");

        // Bluetooth caiu = radio morreu = sem reconexão possível. Não tenta de novo.
        // O reconnect acontece depois, quando onBluetoothLigadoPeloSistema disparar.
        limparBleTotal("Bluetooth STATE_OFF");
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, "Bluetooth desligado");
        logReturn("onBluetoothDesligadoPeloSistema", "BLE limpo apos Bluetooth desligado");
    }


    private void logNoLostView(String sTxt) {
        Lg.LoggerCONTROL(true, 0, 2, "truxresetBLE_PERF", "logNoLostView=" + sTxt);
        emitLogRaw(sTxt + "\n");
    }

    private void logBib(String sTxt) {
        Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX", "[logBIG]=" + sTxt);
    }

    public EnumStatusOnline getStatusOnlineNavGps() {
        // Outside NAVGPS mode this always reports reconnecting, whatever the link state.
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) return EnumStatusOnline.CTE_BLE_NAVGPS_RECONECTANDO;
        if (!bleConnected || !bleReady || gatt == null) return EnumStatusOnline.CTE_BLE_NAVGPS_RECONECTANDO;

        if (luUltimoRxNavGpsMs <= 0) return EnumStatusOnline.CTE_BLE_NAVGPS_AGUARDANDO_DADOS;

        long luSemDadosMs = SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs;

        // Bands: up to 1500 ms online, up to 4000 ms unstable, beyond that no data. Example: 2500
        // ms since the last RX gives INSTAVEL.
        if (luSemDadosMs <= 1500) return EnumStatusOnline.CTE_BLE_NAVGPS_ONLINE;
        if (luSemDadosMs <= 4000L) return EnumStatusOnline.CTE_BLE_NAVGPS_INSTAVEL;

        return EnumStatusOnline.CTE_BLE_NAVGPS_SEM_DADOS;
    }

    // Milissegundos desde o último pacote recebido do NAVGPS via BLE.
    // Retorna -1 se nunca houve RX.
    public long getMsDesdeUltimoRxNavGps() {
        if (luUltimoRxNavGpsMs <= 0) return -1;
        return SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs;
    }

    public boolean isBLE_NAVGPS_Conectado_E_OnLine() {
        if (opModoOperacaoAtual != EnumModoOperacao.NAVGPS) return false;
        if (!bleConnected || !bleReady || gatt == null) return false;
        if (luUltimoRxNavGpsMs <= 0) return false;
        // True for both the ONLINE and the INSTAVEL bands of getStatusOnlineNavGps.
        return (SystemClock.elapsedRealtime() - luUltimoRxNavGpsMs) <= 4000L;
    }

    /**
     * Estrutura interna para um registro de GPS log.
     */
    static class GpsLogRec {
        int dia, mes, ano;
        int hora, minuto, segundo;
        int lat_e7;
        int lon_e7;
        int epe_m;
        int sats;
        int speed_kmh;
        boolean aux1;
        boolean aux2;
        boolean gpsFix;
        int flags;
    }

    /**
     * Estrutura interna para registro de evento penal.
     */
    static class EventoPenalRec {
        byte[] raw;
    }

}
