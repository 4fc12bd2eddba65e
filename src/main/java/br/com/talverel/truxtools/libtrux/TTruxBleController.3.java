package br.com.talverel.truxtools.libtrux;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import br.com.talverel.libLog.Lg;

import java.io.File;
import java.util.Locale;

public class TTruxBleController {

    private static final String DTAG_TC_BLE = "FTP_TWD";

    private static final String TTAG_BLE_BAIXO = "truxresetBLE_RECON";

    private static final String TTAG_BLE_SCAN   = "truxresetBLE_SCAN";
    private static final String TTAG_BLE_TRUX   = "kkkBLE_TRUX";
    private static final String TTAG_BLE_GAVETA = "kkkBLE_GAVETA";

    private volatile File uwdPendenteArquivo = null;
    private volatile boolean uwdPendenteReset = false;
    private volatile TruxFtpTxController.Listener uwdPendenteListener = null;
    private volatile int uwdPendenteNs = 0;

    private volatile boolean bDesconectarAposUwd = false;

    public boolean enviarArquivoUwdPorNs(int ns, File arquivoWaypoints, boolean resetarTrux, TruxFtpTxController.Listener listener) {
        if (ns <= 0 || ns > 9999) { listener.onFalha("NS TRUX inv\u00e1lido: " + ns); return false; }
        if (arquivoWaypoints == null || !arquivoWaypoints.isFile()) { listener.onFalha("arquivo de waypoints n\u00e3o existe"); return false; }
        // Only one programming at a time, whether it is already transferring or still waiting for
        // its connection.
        if (ftpTx != null || uwdPendenteArquivo != null) { listener.onFalha("j\u00e1 existe uma programa\u00e7\u00e3o em andamento"); return false; }

        // Download de penais em andamento não pode ser interrompido
        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD && bleConnected) {
            listener.onFalha("download de penais em andamento"); return false;
        }

        // Já conectado no TRUX desse NS: envia direto, não desconecta depois
        if (isProntoParaEnviarUwd() && session != null && session.iNnumeroSerieTrux == ns) {
            Lg.LoggerCONTROL(true, 3, 2, DTAG_TC_BLE, "PROGRAMAR ns=" + ns + " ja conectado: envia direto");
            bDesconectarAposUwd = false;
            return enviarArquivoUwdParaTrux(arquivoWaypoints, resetarTrux, listener);
        }

        uwdPendenteArquivo = arquivoWaypoints;
        uwdPendenteReset = resetarTrux;
        uwdPendenteListener = listener;
        uwdPendenteNs = ns;
        // This connection exists only for the upload, so it is closed when the transfer ends.
        bDesconectarAposUwd = true;

        Lg.LoggerCONTROL(true, 3, 2, DTAG_TC_BLE, "PROGRAMAR ns=" + ns + ": conectando, arq=" + arquivoWaypoints.getName());
        listener.onPasso("Conectando TRUX " + ns + "...");

        // Removed before posting, so only one 25-second timeout is ever pending.
        handler.removeCallbacks(runTimeoutConectarUwd);
        handler.postDelayed(runTimeoutConectarUwd, 25000);

        // Switches to NAVGPS mode, targets this NS and reconnects after 800 ms.
        // dispararUwdPendenteSeHouver sends once that session matches.
        setNumeroSerieNavGpsEReconectar(ns);
        return true;
    }

    public void cancelarProgramarPorNs(String motivo) {
        // Read before limparUwdPendente nulls it, so the caller still gets onFalha.
        TruxFtpTxController.Listener l = uwdPendenteListener;

        // A non-null pending file means the TRUX is still connecting. Once sending has started,
        // cancelation goes through cancelarEnvioUwd instead.
        if (uwdPendenteArquivo != null) {
            limparUwdPendente();
            desconectarSemReconectar("PROGRAMAR cancelado: " + motivo);
            if (l != null) l.onFalha("cancelado");
            return;
        }

        cancelarEnvioUwd(motivo);
    }

    private void limparUwdPendente() {
        handler.removeCallbacks(runTimeoutConectarUwd);
        uwdPendenteArquivo = null;
        uwdPendenteListener = null;
    }

    private void dispararUwdPendenteSeHouver() {
        // Snapshot the volatile fields first, because limparUwdPendente below nulls the file and
        // listener. The inner listener must keep the captured reference.
        File arq = uwdPendenteArquivo;
        TruxFtpTxController.Listener listenerPendente = uwdPendenteListener;
        boolean reset = uwdPendenteReset;

        if (arq == null || listenerPendente == null) return;
        // Fires only once the session reports the same NS that was requested. A connection to any
        // other TRUX leaves the request pending.
        if (session == null || session.iNnumeroSerieTrux != uwdPendenteNs) return;

        // Cleared before sending, so a second trigger cannot start the same transfer twice. This
        // also cancels the connect timeout.
        limparUwdPendente();

        // Listener interno: termina conexão só quando a transferência termina de verdade
        TruxFtpTxController.Listener lInt = new TruxFtpTxController.Listener() {
            @Override public void onPasso(String msg) { listenerPendente.onPasso(msg); }
            @Override public void onProgresso(int atual, int total) { listenerPendente.onProgresso(atual, total); }
            @Override public void onConcluido(TruxUwdArquivo a, int r) {
                finalizarConexaoUwd("concluido r=" + r);
                listenerPendente.onConcluido(a, r);
            }
            @Override public void onFalha(String msg) {
                finalizarConexaoUwd("falha: " + msg);
                listenerPendente.onFalha(msg);
            }
        };

        // Still valid after limparUwdPendente, which clears only the file and listener, not
        // uwdPendenteNs.
        listenerPendente.onPasso("TRUX " + uwdPendenteNs + " conectado. Programando...");
        enviarArquivoUwdParaTrux(arq, reset, lInt);
    }

    private void finalizarConexaoUwd(String motivo) {
        // One-shot: only the first of onConcluido or onFalha disconnects. The direct-send path
        // sets the flag false, so a connection that already existed is kept.
        if (!bDesconectarAposUwd) return;
        bDesconectarAposUwd = false;

        // Deferred, so the caller's onConcluido or onFalha, called right after this, runs before
        // the link drops.
        handler.postDelayed(() -> desconectarSemReconectar("PROGRAMAR " + motivo), 500);
    }

    public void desconectarSemReconectar(String motivo) {
        Lg.LoggerCONTROL(true, 3, 2, DTAG_TC_BLE, "DESCONECTAR sem reconectar: " + motivo);

        // Auto-reconnect off and no target name, so nothing brings the link back up. The pending
        // 800 ms connect from setNumeroSerieNavGpsEReconectar is also removed.
        bAutoReconnectNavGps = false;
        nomeBleAlvoExato = null;
        handlerBle.removeCallbacksAndMessages(null);
        limparBleTotal(motivo);
        emitStatus("Desconectado");
    }

    public void destroy() {
        logEnter("destroy", "encerrando controller BLE");

        bTimerLoopAtivo = false;
        bAutoReconnectNavGps = false;

        // Each step has its own try, so one failure does not skip the remaining cleanup.
        try {
            handler.removeCallbacks(timerLoop);
        } catch (Exception e) {
            logAction("destroy", "erro removeCallbacks timerLoop: " + e.getMessage());
        }

        try {
            handlerBle.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            logAction("destroy", "erro removeCallbacksAndMessages handlerBle: " + e.getMessage());
        }

        try {
            pararScanAtual();
        } catch (Exception e) {
            logAction("destroy", "erro pararScanAtual: " + e.getMessage());
        }

        try {
            limparBleTotal("destroy");
        } catch (Exception e) {
            logAction("destroy", "erro limparBleTotal: " + e.getMessage());
        }

        logReturn("destroy", "controller encerrado");
        Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_BAIXO, "DESTROY inst=" + System.identityHashCode(this));
    }

    private final Context context;

    private volatile OnTruxBleControllerListener listener;

    BluetoothAdapter btAdapter;

    volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic rxChar;
    private volatile BluetoothGattCharacteristic workTxChar;

    volatile boolean bleConnected = false;
    volatile boolean bleReady = false;

    boolean scanning = false;

    Handler handler = new Handler(Looper.getMainLooper());

    private TTruxBleSession session = new TTruxBleSession();

    private volatile TruxFtpTxController ftpTx = null;

    private long luUltimoRxDownloadMs = 0L;

    private volatile String strMotivoAbortDownload = null;
    private long scanIdAtual = 0L;

    private boolean bResetarTruxDepoisDownload = false;
    private boolean bDesconectarAposDownload = false;

    private int iAbrirGavetaTrux = 0;

    private int modoVelocidadeAtual = 2;

    private String nomeBleAlvoExato = null;

    private long luUltimoRxNavGpsMs = 0;
    private long luUltimoWatchdogReconMs = 0;
    private volatile boolean bAguardandoProntoParaStart = false;

    private String strUltimoMotivoReturnWatchdog = "";

    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;

    private int iUltimoNsNavGpsAlvo = 0;

    private boolean bTimerLoopAtivo = false;

    private boolean bAutoReconnectNavGps = true;

    private final Handler handlerBle = new Handler(Looper.getMainLooper());

    private void abortarDownloadTruxTools(String motivo) {
        // Em modo download/TRUX Tools, erro deve virar abort, não reconexão
        if (opModoOperacaoAtual == EnumModoOperacao.WORK_DOWNLOAD && bDesconectarAposDownload) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_BAIXO, "ABORT TRUX TOOLS ns=" + session.iNnumeroSerieTrux + " motivo=" + motivo);

            // Both forced-close paths below clear the motive again, but only after emitErro.
            strMotivoAbortDownload = motivo;
            luUltimoRxDownloadMs = 0;

            session.windowReceiving = false;
            session.transferenciaFinalizada = true;

            // Keeps a local reference so the 2-second check below compares against the exact
            // object that was disconnected, not whatever gatt holds later.
            BluetoothGatt gattUsado = gatt;

            if (gattUsado == null) {
                limparBleTotal("abort sem gatt: " + motivo);
                emitErro(motivo);
                strMotivoAbortDownload = null;
                return;
            }

            try {
                gattUsado.disconnect();
            } catch (Exception ignored) { }

            // Se o callback de desconexão não chegar, força o fechamento
            handler.postDelayed(() -> {
                // Only forces the close if the connection being aborted is still the current one.
                // If the disconnect callback already cleared it, or a new connection replaced it,
                // this check keeps the delayed runnable from tearing that down or reporting the
                // error a second time.
                if (gatt == gattUsado) {
                    Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_BAIXO, "ABORT sem STATE_DISCONNECTED -> close forcado");
                    limparBleTotal("abort sem callback: " + motivo);
                    emitErro(motivo);
                    strMotivoAbortDownload = null;
                }
            }, 2000);

            return;
        }

        emitErro(motivo);
    }

    private int validarGavetaProtocolo(int gaveta) {
        // 0 means no drawer. Only 1..11 are passed through, and everything else becomes 0.
        if (gaveta <= 0) {
            return 0;
        }

        if (gaveta > 11) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_GAVETA, "GAVETA fora da faixa=" + gaveta + " -> desabilitada");
            return 0;
        }

        return gaveta;
    }

    public void setNumeroSerieNavGpsEReconectar(int nsTrux) {
        logEnter("setNumeroSerieNavGpsEReconectar", "nsTrux=" + nsTrux);

        if (nsTrux <= 0 || nsTrux > 9999) {
            logReturn("setNumeroSerieNavGpsEReconectar", "NS TRUX invalido nsTrux=" + nsTrux);
            emitErro("NS TRUX inv\u00e1lido: " + nsTrux);
            return;
        }

        opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
        bAutoReconnectNavGps = true;
        iUltimoNsNavGpsAlvo = nsTrux;
        // For example, ns 42 gives "TRUX_NAVGPS_0042". The 1..9999 check keeps it at four digits.
        nomeBleAlvoExato = String.format(Locale.US, "TRUX_NAVGPS_%04d", nsTrux);

        if (session != null) {
            session.iNnumeroSerieTrux = nsTrux;
        }

        logAction("setNumeroSerieNavGpsEReconectar",
                "Novo alvo NAVGPS=" + nomeBleAlvoExato + " ultimoNs=" + iUltimoNsNavGpsAlvo + " sessionNs=" + (session != null ? session.iNnumeroSerieTrux : -1));

        emitStatus("Conectando TRUX NAVGPS NS " + nsTrux);

        // Tears down the current link before the new target is tried.
        limparBleTotal("mudou NS NAVGPS para " + nsTrux);

        // Restarts the NAVGPS receive clock and the watchdog state, so time spent on the old
        // target does not count against the new one.
        luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();
        luUltimoWatchdogReconMs = 0;
        strUltimoMotivoReturnWatchdog = "";

        // Drops any connect already scheduled, so only the most recent NS is attempted.
        handlerBle.removeCallbacksAndMessages(null);

        handlerBle.postDelayed(() -> {
            logAction("setNumeroSerieNavGpsEReconectar", "Vai conectar no novo NS TRUX=" + nsTrux);
            conectarNavGpsPorNumeroSerie(nsTrux);
        }, 800);

        logReturn("setNumeroSerieNavGpsEReconectar", "reconexao agendada para novo NS");
    }

    public void iniciarNavGps(int nsTrux) {
        logEnter("iniciarNavGps", "nsTrux=" + nsTrux);
        setNumeroSerieNavGpsEReconectar(nsTrux);
        logReturn("iniciarNavGps", "setNumeroSerieNavGpsEReconectar chamado");
    }

    private void iniciarTimerLoop() {
        if (bTimerLoopAtivo) {
            return;
        }

        bTimerLoopAtivo = true;
        handler.postDelayed(timerLoop, 50);
    }

    public int getiUltimoNsNavGpsAlvo() {
        return iUltimoNsNavGpsAlvo;
    }

    private void pararScanAtual() {
        // Bumped on every stop, even when no scan is running, so any id taken earlier no longer
        // matches.
        scanIdAtual++;

        try {
            if (scanning && btAdapter != null && btAdapter.getBluetoothLeScanner() != null) {
                btAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                logNoLostView("Scan anterior parado");
            }
        } catch (Exception e) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_SCAN, "Erro parando scan atual e=" + e.getMessage());
        }

        // Cleared even if stopScan threw.
        scanning = false;
    }

    public void iniciarDownload(int modoVelocidade, boolean bJaConectado, boolean bResetarTruxDepoisDownload) {
        iniciarDownload(modoVelocidade, bJaConectado, bResetarTruxDepoisDownload, (byte) 0, false);
    }

    public void iniciarDownload(int modoVelocidade, boolean bJaConectado, boolean bResetarTruxDepoisDownload, byte iAbrirGavetaTrux) {
        iniciarDownload(modoVelocidade, bJaConectado, bResetarTruxDepoisDownload, iAbrirGavetaTrux, false);
    }

    public void iniciarDownload(int modoVelocidade,
                                boolean bJaConectado,
                                boolean bResetarTruxDepoisDownload,
                                byte iAbrirGavetaTrux,
                                boolean bDesconectarAposDownload) {

        iniciarDownloadInterno(modoVelocidade,
                bJaConectado,
                bResetarTruxDepoisDownload,
                iAbrirGavetaTrux,
                bDesconectarAposDownload,
                null);
    }

    public void iniciarDownloadPorNs(int nsTrux, int modoVelocidade, boolean bResetarDepois, byte gaveta) {
        if (nsTrux <= 0 || nsTrux > 9999) {
            emitErro("NS TRUX inv\u00e1lido: " + nsTrux);
            return;
        }

        String nomeBleExato = String.format(Locale.US, "%s%04d", "TRUX_NAVGPS_", nsTrux);

        iniciarDownloadInterno(modoVelocidade,
                false,
                bResetarDepois,
                gaveta,
                true,
                nomeBleExato);
    }

    private int extrairNsDoAlvo(String nomeBle) {
        try {
            // For example, "TRUX_NAVGPS_0042" gives 42. Any name that does not parse gives 0.
            return Integer.parseInt(nomeBle.replace("TRUX_NAVGPS_", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void iniciarDownloadInterno(int modoVelocidade,
                                        boolean bJaConectado,
                                        boolean bResetarTruxDepoisDownload,
                                        byte iAbrirGavetaTrux,
                                        boolean bDesconectarAposDownload,
                                        String nomeBleAlvoExato) {

        Lg.LoggerCONTROL(true, 1, 2, TTAG_BLE_TRUX, "iniciarDownload ENTROU" + " bJaConectado=" + bJaConectado + " resetDepois=" + bResetarTruxDepoisDownload + " desconectarApos=" + bDesconectarAposDownload + " alvo=" + nomeBleAlvoExato);

        this.bResetarTruxDepoisDownload = bResetarTruxDepoisDownload;
        this.bDesconectarAposDownload = bDesconectarAposDownload;
        // & 0xFF turns the signed byte into 0..255, so a value such as (byte)0xC8 becomes 200 and
        // is disabled as out of range instead of going negative.
        this.iAbrirGavetaTrux = validarGavetaProtocolo(iAbrirGavetaTrux & 0xFF);

        Lg.LoggerCONTROL(true, 3, 2, TTAG_BLE_GAVETA, "iniciarDownload gaveta=" + this.iAbrirGavetaTrux);

        // Stop any running scan before the target name and flags change.
        pararScanAtual();

        this.nomeBleAlvoExato = nomeBleAlvoExato;
        this.luUltimoRxDownloadMs = 0;
        this.bAguardandoProntoParaStart = false;
        this.strMotivoAbortDownload = null;

        if (context == null) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "context == null");
            return;
        }

        BluetoothAdapter adapter = getBluetoothAdapter();

        if (adapter == null) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "btAdapter == null");
            return;
        }

        if (!adapter.isEnabled()) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "Bluetooth desligado");
            return;
        }

        if (!temPermissaoBLE()) {
            pedirPermissoes();
            return;
        }

        this.modoVelocidadeAtual = modoVelocidade;

        logNoLostView("Iniciar download bJaConectado=" + bJaConectado + " alvo=" + nomeBleAlvoExato);
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_WORK,
                "Iniciar download bJaConectado");
        emitClearLog();

        initRecepcao();

        if (bJaConectado) {
            // A download on the existing link needs the WORK characteristics as well as the
            // connection.
            if (!bleConnected || !bleReady || gatt == null || rxChar == null || workTxChar == null) {
                emitErro("Download solicitado, mas BLE atual n\u00e3o est\u00e1 pronto (servico WORK ausente?)");
                logNoLostView("ERRO: bJaConectado=true mas BLE nao pronto." + " bleConnected=" + bleConnected + " bleReady=" + bleReady + " gatt=" + (gatt != null)
                        + " rxChar=" + (rxChar != null)
                        + " workTx=" + (workTxChar != null));
                return;
            }

            opModoOperacaoAtual = EnumModoOperacao.WORK_DOWNLOAD;
            this.nomeBleAlvoExato = nomeBleAlvoExato;

            logNoLostView("BLE ja conectado. Iniciando protocolo de download...");

            luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
            sendStartHeader(getModoVelocidadeSelecionado());
            return;
        }

        opModoOperacaoAtual = EnumModoOperacao.WORK_DOWNLOAD;
        this.nomeBleAlvoExato = nomeBleAlvoExato;

        if (adapter.getBluetoothLeScanner() == null) {
            Lg.LoggerCONTROL(true, 4, 2, TTAG_BLE_TRUX, "scanner == null");
            return;
        }

        if (bleConnected && bleReady && gatt != null && rxChar != null) {
            // A null target accepts whatever TRUX is connected. Otherwise the session NS must
            // match the one encoded in the target name.
            if (nomeBleAlvoExato == null || session.iNnumeroSerieTrux == extrairNsDoAlvo(nomeBleAlvoExato)) {
                logNoLostView("BLE j\u00e1 conectado. Reenviando START...");
                luUltimoRxDownloadMs = SystemClock.elapsedRealtime();
                sendStartHeader(getModoVelocidadeSelecionado());
                return;
            }

            logNoLostView("Conectado em outro TRUX (ns=" + session.iNnumeroSerieTrux + "). Desconectando para buscar " + nomeBleAlvoExato);
            // Connected to a different TRUX: drop it and scan for the requested one.
            limparBleTotal("troca de TRUX no download");
        }

        iniciarScan();
    }

    private void emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle pontoTelaBle, String chamador) {
        if (listener != null) {
            listener.onPontoTelaBle(pontoTelaBle, session.iNnumeroSerieTrux, chamador);
        }
    }

    private int getNsNavGpsParaReconectar() {
        // Order of preference: the last requested NAVGPS NS, then the session NS, then the NS
        // parsed from the target name. 0 means none is known.
        if (iUltimoNsNavGpsAlvo > 0) {
            return iUltimoNsNavGpsAlvo;
        }

        if (session != null && session.iNnumeroSerieTrux > 0) {
            return session.iNnumeroSerieTrux;
        }

        if (nomeBleAlvoExato != null && nomeBleAlvoExato.startsWith("TRUX_NAVGPS_")) {
            try {
                return Integer.parseInt(nomeBleAlvoExato.replace("TRUX_NAVGPS_", "").trim());
            } catch (Exception e) {
                return 0;
            }
        }

        return 0;
    }

    public enum EnumModoOperacao {
        NAVGPS, WORK_DOWNLOAD
    }
}
