/*
 * Holds the mutable state of one BLE download: header totals and CRCs for GPS records and events,
 * transfer timing, sliding-window receive tracking, counters, and the received GpsLogRec and
 * EventoPenalRec lists. All fields are public and are read and written by other classes. reset()
 * is the single place that sets defaults, and the constructor runs it, so a new session starts in
 * the same state as a reset one.
 */
package br.com.talverel.truxtools.libtrux;

import java.util.ArrayList;

public class TTruxBleSession {

    public boolean headerRecebido;

    public int headerTotalRegistros;
    public int headerTotalBytes;
    public long headerCrc32;

    public int headerTotalEventos;
    public int headerEventosBytes;
    public long headerEventosCrc32;

    public boolean transferenciaFinalizada;
    public long transferenciaInicioMs;
    public long transferenciaFimMs;
    public int iQtdeRx;

    public int windowStartSeqx;
    public int windowEndSeq;
    public int windowIDEmRx ;
    public int windowSizeAtual;
    public int expectedSeq;
    public boolean windowError;
    public int packetsInWindowComoEsperado;
    public int packetsSeenInWindow;
    public int lastSeqReceived;

    public long windowStartTimeMs;
    public boolean windowReceiving;

    public int totalPacotesTX;
    public int totalPacotesCX;
    public int totalPacotesEX;
    public int totalNacksEnviados;
    public int iNnumeroSerieTrux;

    public TTruxBleDownloadResult ultimoResultado;

    /**
     * Both lists are final, so reset empties them in place; any code holding a reference sees them
     * emptied, not replaced.
     */
    public final ArrayList<TTruxBleController.GpsLogRec> gpsList = new ArrayList<TTruxBleController.GpsLogRec>();
    public final ArrayList<TTruxBleController.EventoPenalRec> eventosList = new ArrayList<TTruxBleController.EventoPenalRec>();

    public long crcGpsAndroid;
    public long crcEventosAndroid;

    public int eventosBytesAndroid;
    public int eventoRecSize;

    public TTruxBleSession() {
        reset();
    }

    public void reset() {
        headerRecebido = false;
        headerTotalRegistros = 0;
        headerTotalBytes = 0;
        headerCrc32 = 0;

        headerTotalEventos = 0;
        headerEventosBytes = 0;
        headerEventosCrc32 = 0;

        transferenciaFinalizada = false;
        transferenciaInicioMs = 0;
        transferenciaFimMs = 0;
        iQtdeRx = 0;

        windowStartSeqx = 0;
        windowEndSeq = 0;
        windowIDEmRx = 0;
        // Default window size of 20, the value resetMantendoNumeroSerieEJanela protects from being
        // restored.
        windowSizeAtual = 20;
        expectedSeq = 0;
        windowError = false;
        packetsInWindowComoEsperado = 0;
        packetsSeenInWindow = 0;
        // Starts at -1 rather than 0 like the other counters, so it cannot be confused with a
        // received sequence 0.
        lastSeqReceived = -1;

        windowStartTimeMs = 0;
        windowReceiving = false;

        totalPacotesTX = 0;
        totalPacotesCX = 0;
        totalPacotesEX = 0;
        totalNacksEnviados = 0;
        iNnumeroSerieTrux = 0;

        // Unlike the lists, the result is replaced by a new object, so a reference taken before
        // reset keeps the previous result.
        ultimoResultado = new TTruxBleDownloadResult();

        crcGpsAndroid = 0;
        crcEventosAndroid = 0;

        eventosBytesAndroid = 0;
        eventoRecSize = 0;

        gpsList.clear();
        eventosList.clear();
    }

    /**
     * Saves the serial and the window size, runs the full reset, then puts both back; a window set
     * to 32 stays 32, where reset alone would set 20.
     */
    public void resetMantendoNumeroSerieEJanela() {
        int serie = iNnumeroSerieTrux;
        int win = windowSizeAtual;

        reset();

        iNnumeroSerieTrux = serie;
        windowSizeAtual = win;
    }
}
