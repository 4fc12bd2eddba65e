package br.com.talverel.truxtools.libtrux;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import br.com.talverel.libLog.Lg;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.zip.CRC32;

public class TTruxBleController
{
    public enum EnumModoOperacao { NAVGPS, WORK_DOWNLOAD }

    /**
     * One GPS log record, read from the 17-byte layout: date, time, lat/lon as int32, epe, speed
     * and a flags byte.
     */
    static class GpsLogRec
    {
        int dia;
        int mes;
        int ano;
        int hora;
        int minuto;
        int segundo;
        int lat_e7;
        int lon_e7;
        int epe_m;
        int speed_kmh;
        int flags;

        int sats;
        boolean gpsFix;
        boolean aux1;
        boolean aux2;
    }

    /**
     * One event record kept as raw bytes; its size comes from the HX header.
     */
    static class EventoPenalRec
    {
        byte[] raw;
    }

    volatile BluetoothGatt gatt;

    private String nomeBleAlvoExato = null;

    private volatile BluetoothGattCharacteristic rxChar;

    private volatile BluetoothGattCharacteristic navCmdAckChar;

    private volatile boolean bConnecting = false;

    private boolean bResetarTruxDepoisDownload = false;

    private int iAbrirGavetaTrux = 0;

    private int modoVelocidadeAtual = 2;

    private EnumModoOperacao opModoOperacaoAtual = EnumModoOperacao.NAVGPS;

    private int iUltimoNsNavGpsAlvo = 0;
    private boolean bAutoReconnectNavGps = true;

    private volatile BluetoothGattCharacteristic workTxChar;
    volatile boolean bleConnected = false;
    volatile boolean bleReady = false;

    private TTruxBleSession session = new TTruxBleSession();

    private volatile OnTruxBleControllerListener listener;

    public void conectarNavGpsPorNumeroSerie(int iNumeroSerieTruxParam)
    {
        logEnter("conectarNavGpsPorNumeroSerie", "nsTrux=" + iNumeroSerieTruxParam);

        // The range 1..9999 keeps the %04d name at four digits, e.g. 42 becomes TRUX_NAVGPS_0042.
        if (iNumeroSerieTruxParam <= 0 ||
                iNumeroSerieTruxParam > 9999)
        {
            logReturn("conectarNavGpsPorNumeroSerie",
                    "NS TRUX invalido nsTrux=" + iNumeroSerieTruxParam);

            emitErro("NS TRUX inválido: " + iNumeroSerieTruxParam);
            return;
        }

        this.iUltimoNsNavGpsAlvo = iNumeroSerieTruxParam;

        // The scan in progress is stopped before the target name and mode change.
        pararScanAtual();

        this.opModoOperacaoAtual = EnumModoOperacao.NAVGPS;
        this.bAutoReconnectNavGps = true;

        this.nomeBleAlvoExato =
                String.format(Locale.US, "TRUX_NAVGPS_%04d", iNumeroSerieTruxParam);

        this.session.iNnumeroSerieTrux = iNumeroSerieTruxParam;

        // The session is reset for the new target, and the serial number is written again
        // afterwards so it holds the new value.
        this.session.resetMantendoNumeroSerieEJanela();

        this.session.iNnumeroSerieTrux = iNumeroSerieTruxParam;

        logAction("conectarNavGpsPorNumeroSerie",
                "alvo=" + nomeBleAlvoExato
                        + " sessionNs=" + session.iNnumeroSerieTrux
                        + " ultimoNs=" + iUltimoNsNavGpsAlvo);

        emitStatus("Procurando " + nomeBleAlvoExato);
        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_SCAN_INICIADO, "SCAN");
        emitClearLog();

        emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle.STS_BLE_SCANEANDO,
                "Scaneando " + getPrefixoBleEsperado());

        iniciarScan();

        logReturn("conectarNavGpsPorNumeroSerie", "iniciarScan chamado");
    }

    public void cancelar()
    {

        // Each step has its own try block, so a failure while stopping the scan still lets the
        // GATT be closed, and the fields below are always cleared.
        try
        {
            this.nomeBleAlvoExato = null;
            bConnecting = false;

            pararScanAtual();

        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_SCAN", "Erro parando scan e=" + e.getMessage());
        }

        try
        {
            limparBleTotal("cancelar");
        }
        catch (Exception e)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_SCAN", "Erro fechando GATT e=" + e.getMessage());
        }

        bleConnected = false;
        bleReady = false;

        rxChar = null;
        workTxChar = null;
        gatt = null;

        session.windowReceiving = false;
        // Marks the transfer as finished so no window stays open after a cancel.
        session.transferenciaFinalizada = true;

    }

    private void emitTentandoReconectarNavGps(int iTentativa, String strPrm)
    {
        if (listener != null)
        {
            listener.onTruxBleTentandoReconectar(iTentativa, strPrm);
        }
    }

    private void emitEstadoBle(OnTruxBleControllerListener.EnumEstadoBle estado,
                               String detalhe)
    {
        if (listener != null)
            listener.onEstadoBle(estado, detalhe);
    }

    private void emitStatus(String status)
    {
        if (listener != null)
            listener.onStatus(status);
    }

    private void emitBluetoothDesligadoPrecisaLigar(int iTentativa, String strPrm)
    {
        if (listener != null)
            listener.onTruxBleBluetoothDesligadoPrecisaLigar(iTentativa, strPrm);
    }

    private void emitClearLog()
    {
        if (listener != null)
            listener.onClearLog();
    }

    private void emitLogRaw(String texto)
    {
        if (listener != null)
            listener.onLogRaw(texto);
    }

    private void emitUploadGps(boolean bChecked)
    {
        if (listener != null)
            listener.onUploadGpsCheckBoxStatus(bChecked);
    }

    private void emitUploadEventos(boolean bChecked)
    {
        if (listener != null)
            listener.onUploadEventosCheckBoxStatus(bChecked);
    }

    /**
     * Always logs, even with no listener, then reports through the error screen point.
     */
    private void emitErro(String msg)
    {
        Lg.LoggerCONTROL(true, 4, 2, "kkkBLE_TRUX",
                "emitErro=" + msg);

        emitPontoTelaBle(OnTruxBleControllerListener.EnumPontoTelaBle.PONTO_ERRO, msg);
    }

    private int readInt32LE(byte[] b, int off)
    {
        return ((b[off] & 0xFF)) |
                ((b[off + 1] & 0xFF) << 8) |
                ((b[off + 2] & 0xFF) << 16) |
                ((b[off + 3] & 0xFF) << 24);
    }

    /**
     * Returning a long keeps values of 2^31 and above positive, e.g. FF FF FF FF gives 4294967295
     * rather than -1.
     */
    private long readUint32LE(byte[] b, int off)
    {
        return ((long) (b[off] & 0xFF)) |
                ((long) (b[off + 1] & 0xFF) << 8) |
                ((long) (b[off + 2] & 0xFF) << 16) |
                ((long) (b[off + 3] & 0xFF) << 24);
    }

    private boolean checkPacketXor(byte[] pkt)
    {
        if (pkt == null || pkt.length != 240)
        {
            return false;
        }

        byte xor = 0;

        for (int i = 0; i < pkt.length; i++)
        {
            xor = (byte) (xor ^ pkt[i]);
        }

        return xor == 0;
    }

    /**
     * The short cast sign-extends the value, e.g. bytes FF FF give -1, which lets CX deltas move
     * in both directions.
     */
    private int readInt16LE(byte[] b, int off)
    {
        return (short) ((b[off] & 0xFF) |
                ((b[off + 1] & 0xFF) << 8));
    }

    /**
     * Seventeen 0xFF bytes mark a filler record, not a real fix.
     */
    private boolean isDummyFullRec(byte[] b, int off)
    {
        for (int k = 0; k < 17; k++)
        {
            if ((b[off + k] & 0xFF) != 0xFF)
            {
                return false;
            }
        }

        return true;
    }

    private boolean parseHeaderHX(byte[] pkt)
    {
        if (pkt == null)
        {
            return false;
        }

        if (pkt.length != 240)
        {
            return false;
        }

        if (pkt[0] != (byte) 0xA5 || pkt[1] != (byte) 0x01)
        {
            return false;
        }

        // The XOR over all 240 bytes must be zero, checked only after the A5 01 prefix matches.
        if (!checkPacketXor(pkt))
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_HEADER", "HX checksum XOR invalido");
            return false;
        }

        // The session is reset before the new totals are stored, so anything counted from an
        // earlier header is discarded.
        session.resetMantendoNumeroSerieEJanela();

        // Counts are read unsigned and then cast to int, so values of 2^31 and above come out
        // negative.
        session.headerTotalRegistros = (int) readUint32LE(pkt, 2);
        session.headerTotalBytes = (int) readUint32LE(pkt, 6);
        session.headerCrc32 = readUint32LE(pkt, 10);

        session.headerTotalEventos = (int) readUint32LE(pkt, 14);
        session.headerEventosBytes = (int) readUint32LE(pkt, 18);
        session.headerEventosCrc32 = readUint32LE(pkt, 22);

        session.headerRecebido = true;
        session.transferenciaInicioMs = SystemClock.elapsedRealtime();

        Lg.LoggerCONTROL(true, 3, 2,
                "truxresetBLE_HEADER",
                "HX recebido"
                        + " totalRegs=" + session.headerTotalRegistros
                        + " totalBytes=" + session.headerTotalBytes
                        + " crc32=0x" + Long.toHexString(session.headerCrc32).toUpperCase()
                        + " eventos=" + session.headerTotalEventos
                        + " eventosBytes=" + session.headerEventosBytes
                        + " eventosCrc32=0x" + Long.toHexString(session.headerEventosCrc32).toUpperCase());

        return true;
    }

    private byte calcXor(byte[] pkt, int tamanho)
    {
        byte xor = 0;

        for (int i = 0; i < tamanho; i++)
        {
            xor = (byte) (xor ^ pkt[i]);
        }

        return xor;
    }

    private void sendStartHeader(int modoVelocidadeSelecionado)
    {
        if (!bleReady || rxChar == null || gatt == null)
        {
            // Only sends when the link is ready and the write characteristic and GATT exist;
            // otherwise the START is dropped with just a log entry and nothing is retried.
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_START", "BLE ainda nao esta pronto para START");
            return;
        }

        int modo;
        int window;
        int delayPacote;
        int delayWindow;

        // Any mode other than 1 or 3 falls back to mode 2. The chosen window size is stored in the
        // session.
        switch (modoVelocidadeSelecionado)
        {
            case 1:
                modo = 1;
                window = 10;
                delayPacote = 8;
                delayWindow = 20;
                break;

            case 3:
                modo = 3;
                window = 30;
                delayPacote = 1;
                delayWindow = 0;
                break;

            default:
                modo = 2;
                window = 20;
                delayPacote = 3;
                delayWindow = 2;
                break;
        }

        session.windowSizeAtual = window;

        byte[] pkt = new byte[8];

        pkt[0] = (byte) 0xA5;
        pkt[1] = 0x20;
        pkt[2] = (byte) modo;
        pkt[3] = (byte) window;
        pkt[4] = (byte) delayPacote;
        pkt[5] = (byte) delayWindow;

        // bit0 = resetar depois do download, nibble alto = gaveta a abrir
        int flags = 0;

        if (bResetarTruxDepoisDownload)
        {
            flags |= 0x01;
        }
        int iGavetaValida = validarGavetaProtocolo(iAbrirGavetaTrux);
        // The drawer number goes in the high nibble and bit 0 is kept, e.g. drawer 3 with reset
        // gives 0x31; the 0xF0 mask drops anything above 4 bits.
        flags = (flags & ~0xF0) | ((iGavetaValida << 4) & 0xF0);
        pkt[6] = (byte) flags;

        // The last byte is the XOR of bytes 0..6, so XOR over all 8 bytes is zero.
        pkt[7] = calcXor(pkt, pkt.length - 1);

        rxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        rxChar.setValue(pkt);

        boolean ok = gatt.writeCharacteristic(rxChar);

        Lg.LoggerCONTROL(true, 3, 2,
                "truxresetBLE_START",
                "START enviado ok=" + ok
                        + " modo=" + modo
                        + " window=" + window
                        + " delayPkt=" + delayPacote
                        + " delayWin=" + delayWindow
                        + " flags=0x" + Integer.toHexString(flags & 0xFF).toUpperCase()
                        + " reset=" + bResetarTruxDepoisDownload
                        + " gaveta=" + iGavetaValida);

        if (!ok)
        {
            Lg.LoggerCONTROL(true, 4, 2,
                    "truxresetBLE_START", "RETRY para start - TENTA ");

            // Retries on the main looper after 300 ms, and only while still ready and before any
            // HX header has arrived. It reads the current speed mode again and repeats for as long
            // as the write keeps failing.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
            {
                if (!bleReady || rxChar == null || gatt == null)
                    return;

                if (session.headerRecebido)
                    return;

                Lg.LoggerCONTROL(true, 4, 2,
                        "truxresetBLE_START",
                        "Reenviando START apos falha writeCharacteristic");

                sendStartHeader(getModoVelocidadeSelecionado());

            }, 300);
        }
    }

    private GpsLogRec parseGpsRec(byte[] rec)
    {
        GpsLogRec r = new GpsLogRec();

        r.dia = rec[0] & 0xFF;
        r.mes = rec[1] & 0xFF;
        r.ano = rec[2] & 0xFF;

        r.hora = rec[3] & 0xFF;
        r.minuto = rec[4] & 0xFF;
        r.segundo = rec[5] & 0xFF;

        r.lat_e7 = readInt32LE(rec, 6);
        r.lon_e7 = readInt32LE(rec, 10);

        r.epe_m = rec[14] & 0xFF;
        r.speed_kmh = rec[15] & 0xFF;

        // flags: bits 0-4 satelites, bit5 aux2, bit6 fix GPS, bit7 aux1
        int flags = rec[16] & 0xFF;

        r.flags = flags;
        r.sats = flags & 0x1F;

        r.aux2 = (flags & 0x20) != 0;
        r.gpsFix = (flags & 0x40) != 0;
        r.aux1 = (flags & 0x80) != 0;

        r.sats = flags & 0x1F;

        r.aux2 = (flags & 0x20) != 0;
        r.gpsFix = (flags & 0x40) != 0;
        r.aux1 = (flags & 0x80) != 0;

        return r;
    }

    private int getModoVelocidadeSelecionado()
    {
        return modoVelocidadeAtual;
    }

    private void parseTXPacket(byte[] pkt)
    {
        int qtd = pkt[4] & 0xFF;

        int pos = 5;

        for (int i = 0; i < qtd; i++)
        {
            // Records are 17 bytes from offset 5, so at most 13 fit (5+13*17=226) even if the
            // count byte says up to 255.
            if (pos + 17 > 239)
                break;

            // A filler record is skipped but still uses its 17-byte slot.
            if (isDummyFullRec(pkt, pos))
            {
                Lg.LoggerCONTROL(true, 4, 2, "GPS_LOG",
                        "TX dummy descartado pos=" + pos);
                pos += 17;
                continue;
            }

            byte[] rec = new byte[17];
            System.arraycopy(pkt, pos, rec, 0, 17);

            GpsLogRec g = parseGpsRec(rec);
            session.gpsList.add(g);

            pos += 17;
        }
    }

    private void parseCXPacket(byte[] pkt)
    {
        int qtd = pkt[4] & 0xFF;

        if (qtd <= 0)
            return;

        // Deltas need the full base record, so a filler first record drops the whole packet.
        if (isDummyFullRec(pkt, 5))
        {
            Lg.LoggerCONTROL(true, 4, 2, "GPS_LOG",
                    "CX primeiro registro dummy, descartando pacote");
            return;
        }

        byte[] base = new byte[17];
        System.arraycopy(pkt, 5, base, 0, 17);

        GpsLogRec g0 = parseGpsRec(base);
        session.gpsList.add(g0);

        int latAcum = g0.lat_e7;
        int lonAcum = g0.lon_e7;

        int dt = g0.dia;
        int mt = g0.mes;
        int at = g0.ano;
        int ht = g0.hora;
        int mi = g0.minuto;
        int st = g0.segundo;

        int pos = 5 + 17;

        // demais registros: delta int16 de lat/lon, epe, velocidade e flags, um segundo apos o anterior
        for (int i = 1; i < qtd; i++)
        {
            // At most 31 deltas fit (the last starts at 232), so a CX packet yields at most 32
            // records; byte 239 is never read as record data.
            if (pos + 7 > 239)
                break;

            int dLat = readInt16LE(pkt, pos);
            int dLon = readInt16LE(pkt, pos + 2);

            GpsLogRec gr = new GpsLogRec();

            latAcum += dLat;
            lonAcum += dLon;

            gr.lat_e7 = latAcum;
            gr.lon_e7 = lonAcum;

            gr.epe_m = pkt[pos + 4] & 0xFF;
            gr.speed_kmh = pkt[pos + 5] & 0xFF;

            int flags = pkt[pos + 6] & 0xFF;

            gr.flags = flags;
            gr.sats = flags & 0x1F;
            gr.aux2 = (flags & 0x20) != 0;
            gr.gpsFix = (flags & 0x40) != 0;
            gr.aux1 = (flags & 0x80) != 0;

            pos += 7;

            // Time advances one second per record and wraps 23:59:59 to 00:00:00, but day, month
            // and year keep the base record's values.
            st++;
            if (st >= 60)
            {
                st = 0;
                mi++;
                if (mi >= 60)
                {
                    mi = 0;
                    ht++;
                    if (ht >= 24)
                        ht = 0;
                }
            }

            gr.dia = dt;
            gr.mes = mt;
            gr.ano = at;
            gr.hora = ht;
            gr.minuto = mi;
            gr.segundo = st;

            session.gpsList.add(gr);
        }
    }

    /**
     * The event record size is derived from the header, e.g. 120 bytes over 10 events gives 12. It
     * returns 0 when either total is not positive or does not divide evenly.
     */
    private int getEventoRecSizeFromHeader()
    {
        if (session.headerTotalEventos <= 0)
            return 0;

        if (session.headerEventosBytes <= 0)
            return 0;

        if ((session.headerEventosBytes % session.headerTotalEventos) != 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                    "Tamanho de eventos invalido. bytes="
                            + session.headerEventosBytes
                            + " qtd="
                            + session.headerTotalEventos);
            return 0;
        }

        return session.headerEventosBytes / session.headerTotalEventos;
    }

    private void parseEXPacket(byte[] pkt)
    {
        int qtd = pkt[4] & 0xFF;
        int evRecSize = getEventoRecSizeFromHeader();

        if (qtd <= 0)
            return;

        if (evRecSize <= 0)
        {
            Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                    "EX recebido, mas eventoRecSize invalido");
            return;
        }

        int pos = 5;

        for (int i = 0; i < qtd; i++)
        {
            // If the record size exceeds 234, no event fits and the packet adds nothing.
            if (pos + evRecSize > 239)
            {
                Lg.LoggerCONTROL(true, 4, 2, "EV_LOG",
                        "EX sem espaco no pacote. i="
                                + i
                                + " pos="
                                + pos
                                + " recSize="
                                + evRecSize);
                break;
            }

            EventoPenalRec ev = new EventoPenalRec();
            ev.raw = new byte[evRecSize];

            System.arraycopy(pkt, pos, ev.raw, 0, evRecSize);

            session.eventosList.add(ev);

            pos += evRecSize;
        }

        Lg.LoggerCONTROL(true, 1, 2, "EV_LOG",
        "EX parsed qtdPacote=" + qtd
                + " eventoRecSize=" + evRecSize
                + " session.eventosList=" + session.eventosList.size());
    }

    /**
     * Rebuilds the 17-byte layout that parseGpsRec reads. Records rebuilt from CX deltas are
     * hashed in this full form, not as the 7 bytes received.
     */
    byte[] gpsLogToBytesPacked(GpsLogRec g)
    {
        ByteBuffer bb = ByteBuffer.allocate(17);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        bb.put((byte) g.dia);
        bb.put((byte) g.mes);
        bb.put((byte) g.ano);

        bb.put((byte) g.hora);
        bb.put((byte) g.minuto);
        bb.put((byte) g.segundo);

        bb.putInt(g.lat_e7);
        bb.putInt(g.lon_e7);

        bb.put((byte) g.epe_m);
        bb.put((byte) g.speed_kmh);
        bb.put((byte) g.flags);

        return bb.array();
    }

    /**
     * The CRC depends on record order, so gpsList has to keep arrival order.
     */
    long calculaCrc32GpsList()
    {
        CRC32 crc = new CRC32();

        for (GpsLogRec rec : session.gpsList)
        {
            byte[] raw = gpsLogToBytesPacked(rec);
            crc.update(raw, 0, raw.length);
        }

        return crc.getValue();
    }

    long calculaCrc32EventosList()
    {
        CRC32 crc = new CRC32();

        // Events with null raw add nothing to the CRC, and the same holds for the byte count
        // below.
        for (EventoPenalRec ev : session.eventosList)
        {
            if (ev.raw != null)
                crc.update(ev.raw, 0, ev.raw.length);
        }

        return crc.getValue();
    }

    int calculaEventosBytesList()
    {
        int total = 0;

        for (EventoPenalRec ev : session.eventosList)
        {
            if (ev.raw != null)
                total += ev.raw.length;
        }

        return total;
    }

    public boolean isConectadoNavGps()
    {
        // The NAV GPS link also needs the command/ack characteristic, not just a ready GATT.
        return bleConnected
                && bleReady
                && gatt != null
                && navCmdAckChar != null;
    }
}
