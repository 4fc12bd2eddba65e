package br.com.talverel.truxtools.libtrux;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import br.com.talverel.libBlue.TRegCfgBlue;
import br.com.talverel.libLog.Lg;
import java.util.Locale;

public class TTruxBleController
{
    private volatile OnTruxBleControllerListener listener;
    BluetoothAdapter btAdapter;
    volatile boolean bleReady = false;
    private volatile boolean bConnecting = false;
    volatile BluetoothGatt gatt;
    private volatile BluetoothGattCharacteristic rxChar;
    volatile boolean bleConnected = false;
    Handler handler = new Handler(Looper.getMainLooper());
    boolean scanning = false;
    private long scanIdAtual = 0;
    private final Context context;

    private boolean bDesconectarAposDownload = false;
    private String nomeBleAlvoExato = null;
    private TRegCfgBlue RegCfgBlueTrux;

    private long luUltimoRxNavGpsMs = 0;

    private volatile boolean bAguardandoProntoParaStart = false;

    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
    private volatile boolean bDownloadConcluidoOk = false;

    private long luUltimoRxDownloadMs = 0;

    private int iUltimoNsNavGpsAlvo = 0;

    private TTruxBleSession session = new TTruxBleSession();

    private long luInicioScanMs = 0;

    private void finalizarRecepcao(boolean desconectarAposDownload)
    {
        Lg.LoggerCONTROL(true, 1, 2, "EV_LOG","Recepcao finalizada. Pacotes="+session.iQtdeRx);

        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_DOWNLOAD_FINALIZADO, "Download finalizado");

        Lg.LoggerCONTROL(true, 4, 2, "GPS_LOG","Total registros="+session.gpsList.size());

        long luCrcGpsAndroid    = calculaCrc32GpsList();
        long luCrcEventosAndroid = calculaCrc32EventosList();

        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG","CRC32 GPS LIST ANDROID=0x"+Long.toHexString(luCrcGpsAndroid).toUpperCase()+" header=0x"+Long.toHexString(session.headerCrc32).toUpperCase());
        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG","CRC32 EVENTOS LIST ANDROID=0x"+Long.toHexString(luCrcEventosAndroid).toUpperCase()+" header=0x"+Long.toHexString(session.headerEventosCrc32).toUpperCase()+" eventos="+session.eventosList.size()+" bytes="+calculaEventosBytesList());

        // Store the CRCs, the event byte count and the record size in the session before onFinish,
        // so the listener receives them filled in.
        session.crcGpsAndroid    = luCrcGpsAndroid;
        session.crcEventosAndroid = luCrcEventosAndroid;
        session.eventosBytesAndroid = calculaEventosBytesList();
        session.eventoRecSize    = getEventoRecSizeFromHeader();

        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG",
                         "VAI SALVAR ns=" + session.iNnumeroSerieTrux
                         + " gpsList=" + session.gpsList.size()
                         + " headerGps=" + session.headerTotalRegistros
                         + " eventosList=" + session.eventosList.size()
                         + " headerEventos=" + session.headerTotalEventos
                         + " crcGpsAndroid=0x" + Long.toHexString(session.crcGpsAndroid).toUpperCase()
                         + " crcGpsHeader=0x" + Long.toHexString(session.headerCrc32).toUpperCase()
                         + " crcEventosAndroid=0x" + Long.toHexString(session.crcEventosAndroid).toUpperCase()
                         + " crcEventosHeader=0x" + Long.toHexString(session.headerEventosCrc32).toUpperCase()
        );

        // A serial number of zero or less discards the whole download. It returns before
        // listener.onFinish, so the session is never delivered and bDownloadConcluidoOk stays
        // false.
        if(session.iNnumeroSerieTrux <= 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                             "ERRO GRAVE: NS TRUX zerado. Download descartado."
            );

            abortarDownloadTruxTools("NS TRUX zerado. Download descartado.");

            return;
        } // if(session.iNnumeroSerieTrux <= 0)

        if(listener != null)
            listener.onFinish(session);

        Lg.LoggerCONTROL(true, 3, 2, "EV_LOG",
                         "CRC32 FINAL GPS=0x" + Long.toHexString(luCrcGpsAndroid).toUpperCase()
                         + " EVENTOS=0x" + Long.toHexString(luCrcEventosAndroid).toUpperCase()
        );

        // Either keep the link and fall back to NAVGPS, restarting the NAVGPS receive clock, or
        // tear the link down and clear every BLE reference.
        if(!desconectarAposDownload)
        {
            opModoOperacaoAtual   = EnumModoOperacao.NAVGPS;
            luUltimoRxDownloadMs = 0;
            luUltimoRxNavGpsMs   = SystemClock.elapsedRealtime();

            logNoLostView("Download finalizado. Mantendo BLE conectado e voltando para NAVGPS.");
        }
        else
        {
            logNoLostView("Download finalizado. desconectarApos=true -> desconectando.");

            try
            {
                if(gatt != null)
                {
                    // Keep a local copy of the handle. The field is set to null a few lines below,
                    // but the delayed close still needs this same object.
                    BluetoothGatt gatt = this.gatt;

                    gatt.disconnect();

                    // Disconnect now and close 500 ms later on the main looper, so the disconnect
                    // can go out before the handle is released. Any exception from close is
                    // swallowed.
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> {
                                try
                                {
                                    gatt.close();
                                }
                                catch(Exception ignored)
                                {
                                } // catch(Exception ignored)
                            },
                            500
                    );
                } // if(gatt != null)
            }
            catch(Exception e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "EV_LOG","Erro desconectando e="+e.getMessage());
            } // catch(Exception e)

            bleConnected = false;
            bleReady     = false;
            rxChar       = null;
            gatt         = null;

            luUltimoRxDownloadMs = 0;
        } // else - if(!desconectarAposDownload)

        emitClearLog();

        session.transferenciaFimMs = SystemClock.elapsedRealtime();

        double dTransferenciaTotalSeg = (session.transferenciaFimMs - session.transferenciaInicioMs) / 1000.0;

        int iRegistrosGps = session.gpsList.size();
        int iEventos = session.eventosList.size();
        // Each GPS record is counted as 17 bytes. For example, 3600 records give 61200 bytes.
        int iBytesGps = iRegistrosGps * 17;
        int iBytesEventos = calculaEventosBytesList();
        int iBytesTotais = iBytesGps + iBytesEventos;

        // One GPS record is counted as one second of log. For example, 7200 records give 2.00 h;
        // if that took 90 s, "1 hora de GPS" prints 45.0 s.
        double dHorasGps = (double) iRegistrosGps / 3600.0;
        // A zero or negative duration yields 0.0 instead of dividing by zero.
        double dTaxaGps = dTransferenciaTotalSeg > 0 ? (double) iBytesGps / dTransferenciaTotalSeg : 0.0;
        double dTaxaEventos = dTransferenciaTotalSeg > 0 ? (double) iBytesEventos / dTransferenciaTotalSeg : 0.0;
        double dTaxaTotal = dTransferenciaTotalSeg > 0 ? (double) iBytesTotais / dTransferenciaTotalSeg : 0.0;
        double dSegundosParaCada1HoraGps = dHorasGps > 0 ? dTransferenciaTotalSeg / dHorasGps : 0.0;

        int iPacotesTotais = session.totalPacotesTX + session.totalPacotesCX + session.totalPacotesEX;

        // All percentages use TX+CX+EX as the base, and the GPS share includes both TX and CX.
        // With no packets at all, every percentage prints 0.0.
        double dPctCx = iPacotesTotais > 0 ? ((double) session.totalPacotesCX * 100.0 / (double) iPacotesTotais) : 0.0;
        double dPctGps =
                iPacotesTotais > 0
                        ? (((double) session.totalPacotesTX + (double) session.totalPacotesCX) * 100.0 / (double) iPacotesTotais)
                        : 0.0;
        double dPctEventos = iPacotesTotais > 0 ? ((double) session.totalPacotesEX * 100.0 / (double) iPacotesTotais) : 0.0;

        // This is set only on the successful path, after onFinish and the disconnect handling.
        bDownloadConcluidoOk = true;

        emitLogRaw("Recepção finalizada\n");
        emitLogRaw("TRUX NS: " + session.iNnumeroSerieTrux + "\n");
        emitLogRaw(String.format("Tempo total: %.1f s\n", dTransferenciaTotalSeg));

        emitLogRaw("\nGPS Track Log:\n");
        emitLogRaw("Registros GPS: " + iRegistrosGps + "\n");
        emitLogRaw(String.format("Horas de log GPS: %.2f h\n", dHorasGps));
        emitLogRaw("Bytes GPS: " + iBytesGps + "\n");
        emitLogRaw(String.format("Taxa GPS: %.1f bytes/s\n", dTaxaGps));
        emitLogRaw(String.format("1 hora de GPS em %.1f s\n", dSegundosParaCada1HoraGps));

        emitLogRaw("\nEventos/Penais:\n");
        emitLogRaw("Eventos recebidos: " + iEventos + "\n");
        emitLogRaw("Bytes eventos: " + iBytesEventos + "\n");
        emitLogRaw("Bytes por evento: " + getEventoRecSizeFromHeader() + "\n");
        emitLogRaw(String.format("Taxa eventos: %.1f bytes/s\n", dTaxaEventos));

        emitLogRaw("\nTotal GPS + Eventos:\n");
        emitLogRaw("Bytes total: " + iBytesTotais + "\n");
        emitLogRaw(String.format("Taxa total: %.1f bytes/s\n", dTaxaTotal));

        emitLogRaw("\nPacotes BLE:\n");
        emitLogRaw("TX full GPS: " + session.totalPacotesTX + "\n");
        emitLogRaw("CX compactado GPS: " + session.totalPacotesCX + "\n");
        emitLogRaw("EX eventos/penais: " + session.totalPacotesEX + "\n");
        emitLogRaw("Pacotes total: " + iPacotesTotais + "\n");
        emitLogRaw(String.format("Pacotes GPS: %.1f%%\n", dPctGps));
        emitLogRaw(String.format("Pacotes eventos: %.1f%%\n", dPctEventos));
        emitLogRaw(String.format("CX sobre total: %.1f%%\n", dPctCx));

        emitLogRaw("NACK enviados/retries: " + session.totalNacksEnviados + "\n");

        Lg.LoggerCONTROL(true, 1, 2, "EV_LOG",
                         "Registros GPS montados=" + session.gpsList.size()
        );
    } // private void finalizarRecepcao(boolean desconectarAposDownload)

    private String bytesToHex(byte[] a, int len) {
        // A null array prints "null", and len is clipped to the array length.
        if (a == null) return "null";
        StringBuilder sb = new StringBuilder();
        int n = Math.min(a.length, len);
        for (int i = 0; i < n; i++) {
            sb.append(String.format("%02X", a[i] & 0xFF));
            if (i < n - 1) sb.append(" ");
        }
        return sb.toString();
    }

    private void processarTimeoutDownloadConexaoAtual()
    {
        // Timeouts apply only while in WORK_DOWNLOAD mode.
        if(opModoOperacaoAtual != EnumModoOperacao.WORK_DOWNLOAD)
            return;

        if(bDesconectarAposDownload)
        {
            // In disconnect-after-download mode, nothing is timed until a download RX timestamp
            // exists, and nothing is timed while a scan is running.
            if (luUltimoRxDownloadMs <= 0 || scanning)
                return;

            long luAgora = SystemClock.elapsedRealtime();
            // Aguardando o TRUX ficar pronto tem prazo maior
            long luTimeout = bAguardandoProntoParaStart ? 30000 : 15000;

            // Within the timeout measured from the last download RX, nothing happens. For example,
            // 20 s of silence aborts only when not waiting for READY (15 s limit); the 30 s limit
            // applies while waiting.
            if (luAgora - luUltimoRxDownloadMs < luTimeout)
                return;

            String strMotivoAbortDownload = "Download sem resposta: ";

            // The abort reason is chosen by how far the exchange got: link not ready, then waiting
            // for READY, then header already received, then no answer to START.
            if(!bleReady)
                strMotivoAbortDownload += "conexão travada";
            else if(bAguardandoProntoParaStart)
                strMotivoAbortDownload += "TRUX não ficou pronto";
            else if(session.headerRecebido)
                strMotivoAbortDownload += "parou no meio";
            else
                strMotivoAbortDownload += "TRUX não respondeu ao START";

            abortarDownloadTruxTools(strMotivoAbortDownload);

            return;
        } // if(bDesconectarAposDownload)

        // In keep-connection mode, 6 s without download RX ends the download and returns to NAVGPS
        // without touching the BLE link.
        if(luUltimoRxDownloadMs <= 0)
        return;

        long luTempoSemRxMs = SystemClock.elapsedRealtime() - luUltimoRxDownloadMs;

        if(luTempoSemRxMs < 6000)
            return;

        Lg.LoggerCONTROL(true, 3, 2, "truxresetBLE_RECON","DOWNLOAD TIMEOUT sem RX ha "+luTempoSemRxMs+"ms header="+session.headerRecebido+" -> volta NAVGPS sem desconectar");

        // Mark the session window as stopped and the transfer as ended, so the session no longer
        // counts as receiving.
        session.windowReceiving     = false;
        session.transferenciaFinalizada = true;
        // Manter o BLE vivo
        opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
        luUltimoRxDownloadMs = 0;
        luUltimoRxNavGpsMs = SystemClock.elapsedRealtime();

        emitErro("Download sem resposta do TRUX. Voltando para navegação.");
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_CONECTADO_NAVGPS, "NAV");
    } // private void processarTimeoutDownloadConexaoAtual()

    private void calcStartEndSeqInWindow(int iWindowIDRecebido)
    {
        // Window bounds follow from the window size. For example, size 32 and window 3 give
        // sequences 96 to 127.
        session.windowStartSeqx = session.windowSizeAtual * iWindowIDRecebido;
        session.windowEndSeq = session.windowStartSeqx + (session.windowSizeAtual - 1);
    } // private void calcStartEndSeqInWindow(int iWindowIDRecebido)

    private int calcWindowDestaSeqStartSeqWindowAnteriorAEstaDoParametro(int iWindowIDRecebido)
    {
        // This is the first sequence of the window before the given one. For example, size 32 and
        // id 3 give 64; id 0 gives -32.
        return (session.windowSizeAtual * (iWindowIDRecebido - 1));
    } // private int calcWindowDestaSeqStartSeqWindowAnteriorAEstaDoParametro(int iWindowIDRecebido)

    private int calcWindowDestaSeq(int iSeqRecebido)
    {
        // Integer division maps a sequence to its window. For example, seq 100 with size 32 gives
        // window 3. A window size of 0 would throw ArithmeticException.
        return (iSeqRecebido / session.windowSizeAtual);
    } // private int calcWindowDestaSeq(int iSeqRecebido)

    private void initRxWindow()
    {
        session.packetsInWindowComoEsperado = 0;
        session.windowError         = false;
        // -1 means no packet has been received yet in this window.
        session.lastSeqReceived     = -1;
        session.packetsSeenInWindow = 0;
        // Must run after calcStartEndSeqInWindow, because it copies windowStartSeqx.
        session.expectedSeq         = session.windowStartSeqx;
    } // private void initRxWindow()

    private void initRecepcao()
    {
        // Capture the serial before the session is replaced, since the new session starts without
        // it. If none was known, fall back to the last NAVGPS target.
        int iNsTruxCapturado = session.iNnumeroSerieTrux;

        if(iNsTruxCapturado <= 0)
            iNsTruxCapturado = iUltimoNsNavGpsAlvo;

        session = new TTruxBleSession();
        session.iNnumeroSerieTrux = iNsTruxCapturado;

        emitUploadGps(false);
        emitUploadEventos(false);
        bDownloadConcluidoOk = false;
        // Uses the fresh session's window id and size; initRxWindow below depends on the start
        // sequence computed here.
        calcStartEndSeqInWindow(session.windowIDEmRx);
        initRxWindow();
    } // private void initRecepcao()

    private void pedirPermissoes()
    {
        // From Android 12 (API 31, VERSION_CODES.S) the BLE runtime permissions are required;
        // earlier versions need only location.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
        {
            emitErro("Permissão BLE ausente. Solicite a permissão na camada de interface antes de iniciar o download.");
            return;
        } // if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)

        emitErro("Permissão de localização ausente. Solicite a permissão na camada de interface antes de iniciar o download.");
    } // private void pedirPermissoes()

    private boolean temPermissaoBLE()
    {
        int sdk = Build.VERSION.SDK_INT;

        // On API 31+, SCAN, CONNECT and FINE_LOCATION must all be granted. Below 31, FINE_LOCATION
        // alone is checked.
        if(sdk >= 31)
        {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                   && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                   && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } // if(sdk >= 31)

        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    } // private boolean temPermissaoBLE()

    private String montarNomeBleEsperado(int iNsTrux, EnumModoOperacao opModoOperacao)
    {
        // Nome BLE: TRUX_NAVGPS_#### para qualquer modo
        return String.format(Locale.US, "TRUX_NAVGPS_%04d", iNsTrux);
    } // private String montarNomeBleEsperado(int iNsTrux, EnumModoOperacao opModoOperacao)

    private String getPrefixoBleEsperado()
    {
        // Nome BLE: TRUX_NAVGPS_xxxx
        return "TRUX_NAVGPS_";
    } // private String getPrefixoBleEsperado()

    private String getNomeBleEsperado(int iNsAdvertise)
    {
        return String.format(Locale.US, "%s%04d", getPrefixoBleEsperado(), iNsAdvertise);
    } // private String getNomeBleEsperado(int iNsAdvertise)

    private boolean isNomeTruxValidoParaModoAtual(String strBleName)
    {
        if(strBleName == null)
            return false;

        // Only the prefix is checked. The mode and the serial digits are not validated here.
        return strBleName.startsWith(getPrefixoBleEsperado());
    } // private boolean isNomeTruxValidoParaModoAtual(String strBleName)

    private int extrairNsDoNomeBle(String strBleName) throws Exception
    {
        // Every occurrence of the prefix is removed before parsing. For example, TRUX_NAVGPS_0042
        // gives 42; a non-numeric remainder throws NumberFormatException.
        String strNs = strBleName.replace(getPrefixoBleEsperado(), "").trim();

        return Integer.parseInt(strNs);
    } // private int extrairNsDoNomeBle(String strBleName) throws Exception

    @SuppressLint("MissingPermission")
    private void iniciarScan()
    {
        // Não iniciar novo scan enquanto conectando ou conectado
        if(bConnecting || bleConnected || gatt != null)
        {
            logNoLostView("Scan ignorado: ja conectando/conectado");

            return;
        } // if(bConnecting || bleConnected || gatt != null)

        if(!temPermissaoBLE())
        {
            logNoLostView("Sem permissão BLE");

            pedirPermissoes();

            return;
        } // if(!temPermissaoBLE())

        if(btAdapter == null || !btAdapter.isEnabled())
        {
            logNoLostView("Bluetooth desligado");

            return;
        } // if(btAdapter == null || !btAdapter.isEnabled())

        BluetoothLeScanner scannerBle = btAdapter.getBluetoothLeScanner();

        if(scannerBle == null)
        {
            emitErro("BLE scanner indisponível");

            return;
        } // if(scannerBle == null)

        if(scanning)
        {
            // Scan ativo: para e reinicia em seguida
            logNoLostView("Scan ja estava ativo. Reiniciando...");
            pararScanAtual();

            // The retry after 300 ms re-enters iniciarScan, so every precondition is checked
            // again.
            handler.postDelayed( ()->iniciarScan(), 300);

            return;
        } // if(scanning)

        // Each scan gets a new id, so the timeout of an earlier scan can recognise itself as
        // stale.
        final long ssidIdAtual = ++scanIdAtual;

        try
        {
            // Set before startScan. Both catch blocks reset it, so a failed start does not leave
            // the flag stuck.
            scanning = true;

            luInicioScanMs = SystemClock.elapsedRealtime();

            emitStatus("Scaneando " + getPrefixoBleEsperado());

            emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_SCAN_INICIADO, "SCAN");

            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","startScan modo=" + opModoOperacaoAtual + " prefixo=" + getPrefixoBleEsperado() +" alvoExato=" + nomeBleAlvoExato);

            // --------------------------------------------------------------------
            // Log técnico:
            try
            {
                Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","START SCAN sdk=" + Build.VERSION.SDK_INT+ " btLigado=" + (btAdapter != null && btAdapter.isEnabled())+ " permissaoScan=" + (Build.VERSION.SDK_INT < 31 || context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)+ " permissaoConnect=" + (Build.VERSION.SDK_INT < 31 || context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED));
            }
            catch(SecurityException e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","START SCAN SecurityException: " + e.getMessage());
            }
            catch (Exception e)
            {
                Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","START SCAN Exception: " + e.getMessage());
            }

            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Package="+context.getPackageName());
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","SDK aparelho="+Build.VERSION.SDK_INT);
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Target SDK app="+context.getApplicationInfo().targetSdkVersion);
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Bluetooth adapter state="+btAdapter.getState());
            Lg.LoggerCONTROL(true, 3, 2, "kkkBLE_TRUX","Scanner null="+(scannerBle==null));
            // --------------------------------------------------------------------

            //---- Scan em baixa latência, sem atraso de report -------------
            ScanSettings optionsScanBle =
                    new ScanSettings.Builder()
                            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setReportDelay(0L)
                            .build();

            // Passing no filters means every advertiser is reported to scanCallback.
            scannerBle.startScan(null, optionsScanBle, scanCallback);
            //----------------------------------------------------------------------

            logNoLostView("Scan iniciado modo=" + opModoOperacaoAtual + " prefixo=" + getPrefixoBleEsperado() + " alvo=" + nomeBleAlvoExato);
        }
        catch(SecurityException e)
        {
            scanning = false;

            emitErro("Sem permissão para iniciar scan BLE");
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","SecurityException startScan: " + e.getMessage());

            return;
        }
        catch(Exception ex)
        {
            scanning = false;

            emitErro("Erro iniciando scan BLE: " + ex.getMessage());
            Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX","Erro startScan: " + ex.getMessage());

            return;
        }

        // The 10 s timeout is scheduled only when startScan did not throw.
        handler.postDelayed(
                () ->
                {
                    // A newer scan has started since this timeout was posted, so it must not stop
                    // that scan.
                    if(ssidIdAtual != scanIdAtual)
                    {
                        logNoLostView("Timeout de scan antigo ignorado id=" + ssidIdAtual);
                        return;
                    } // if(ssidIdAtual != scanIdAtual)

                    if(scanning)
                    {
                        pararScanAtual();

                        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_TRUX_NAO_ENCONTRADO, "TRUX não encontrado");

                        logNoLostView("Scan finalizado por timeout");

                        emitStatus("TRUX não encontrado");

                        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_TRUX_NAO_ENCONTRADO, "NADA");
                    } // if(scanning)
                },
                10000
        );
    } // private void iniciarScan()

    /**
     * public boolean enviarPayloadTotemParaTrux(byte[] by_ArrPayLoad)
     * Envia o payload em um frame com STX_A, STX_B, LEN e CHK
     */
    @SuppressLint("MissingPermission")
    public boolean enviarPayloadTotemParaTrux(byte[] by_ArrPayLoad)
    {
        // Sending needs the ready flag, the RX characteristic and the GATT handle; otherwise it
        // returns false and nothing is written.
        if(!bleReady || rxChar == null || gatt == null)
        {
            logNoLostView("TX TRUX ignorado: BLE nao pronto");
            return false;
        } // if(!bleReady || rxChar == null || gatt == null)

        if(by_ArrPayLoad == null || by_ArrPayLoad.length == 0)
        {
            logNoLostView("TX TRUX ignorado: payload vazio");
            return false;
        } // if(by_ArrPayLoad == null || by_ArrPayLoad.length == 0)

        // LEN is a single byte, so payloads are limited to 1..255 bytes.
        if(by_ArrPayLoad.length > 255)
        {
            logNoLostView("TX TRUX erro: payload maior que 255 bytes");
            return false;
        } // if(by_ArrPayLoad.length > 255)

        // Formato do frame:
        // STX_A, STX_B, LEN, PAYLOAD..., CHK
        byte[] by_ArrTxFrame = new byte[by_ArrPayLoad.length + 4];

        byte by_Chk = 0;

        by_ArrTxFrame[0] = RegCfgBlueTrux.getBy_Rx_STX_A();
        by_ArrTxFrame[1] = RegCfgBlueTrux.getBy_Rx_STX_B();
        by_ArrTxFrame[2] = (byte) by_ArrPayLoad.length;

        for(int i = 0; i < by_ArrPayLoad.length; i++)
        {
            // The checksum XORs only the payload bytes; STX_A, STX_B and LEN are not included.
            by_Chk ^= by_ArrPayLoad[i];

            by_ArrTxFrame[3 + i] = by_ArrPayLoad[i];
        } // for(int i = 0; i < by_ArrPayLoad.length; i++)

        if(RegCfgBlueTrux.isbRxCheckXorMaisUm())
            by_Chk = (byte)(by_Chk + 1);

        by_ArrTxFrame[3 + by_ArrPayLoad.length] = by_Chk;

        // Write without response: true only means the write was accepted for sending, not that the
        // TRUX received it.
        rxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        rxChar.setValue(by_ArrTxFrame);

        boolean bOk = gatt.writeCharacteristic(rxChar);

        // The hex dump shows at most the first 64 bytes of the frame.
        Lg.LoggerCONTROL(true, 3, 2, "yyyTRUX_DLG","TX Android->TRUX ok=" + bOk+ " payloadLen=" + by_ArrPayLoad.length+ " totalLen=" + by_ArrTxFrame.length+ " hex=" + bytesToHex(by_ArrTxFrame, 64));

        return bOk;
    } // public boolean enviarPayloadTotemParaTrux(byte[] by_ArrPayLoad)

    public enum EnumModoOperacao
    {
        NAVGPS,
        WORK_DOWNLOAD
    } // public enum EnumModoOperacao
}
