/*
 * Remembers the most recent 32 registered packets by first byte, length and CRC32, so a repeat
 * seen within 30 minutes is reported as a duplicate. registrar writes into the next slot
 * round-robin, overwriting the oldest. isDuplicado only looks and never records, so callers need
 * both calls. Times come from SystemClock.elapsedRealtime, which counts from boot, and a timestamp
 * of 0 marks an empty slot.
 */
package br.com.talverel.truxtools.libtrux;

import android.os.SystemClock;

import java.util.zip.CRC32;

public class TTruxDedupTablet {

    public static final int RING_SIZE = 32;

    /**
     * 30 minutes, that is 1,800,000 ms.
     */
    public static final long EXPIRA_MS = 30L * 60L * 1000L;

    private final Slot[] ring = new Slot[RING_SIZE];
    private int idxProx = 0;

    public volatile int iCntRegistrados = 0;
    public volatile int iCntDuplicados = 0;

    public TTruxDedupTablet() {
        for (int i = 0; i < RING_SIZE; i++) {
            ring[i] = new Slot();
        }
    }

    private static long crc32(byte[] p) {
        CRC32 crc = new CRC32();
        crc.update(p, 0, p.length);
        return crc.getValue();
    }

    public boolean isDuplicado(byte[] pacote) {
        if (pacote == null || pacote.length == 0)
            return false;

        long agoraMs = SystemClock.elapsedRealtime();
        long crcAtu = crc32(pacote);
        int tipoAtu = pacote[0] & 0xFF;
        int lenAtu = pacote.length;

        for (int i = 0; i < RING_SIZE; i++) {
            Slot s = ring[i];

            if (s.lMs == 0)
                continue;

            // Expired slots are emptied here as a side effect of the lookup, so getOcupados and
            // later lookups skip them.
            if ((agoraMs - s.lMs) > EXPIRA_MS) {
                s.lMs = 0;
                continue;
            }

            // Type, length and CRC must all match; two different packets of the same type and
            // length count as duplicates only if their CRC32 values are equal too.
            if (s.tipo == tipoAtu && s.len == lenAtu && s.crc == crcAtu) {
                iCntDuplicados++;
                return true;
            }
        }

        return false;
    }

    public void registrar(byte[] pacote) {
        if (pacote == null || pacote.length == 0)
            return;

        Slot s = ring[idxProx];
        idxProx = (idxProx + 1) % RING_SIZE;

        s.crc = crc32(pacote);
        s.tipo = pacote[0] & 0xFF;
        s.len = pacote.length;
        s.lMs = SystemClock.elapsedRealtime();

        iCntRegistrados++;
    }

    /**
     * Empties every slot and restarts writing at slot 0, but leaves the registration and duplicate
     * counters unchanged.
     */
    public void limpar() {
        for (Slot s : ring)
            s.lMs = 0;
        idxProx = 0;
    }

    public int getOcupados() {
        long agoraMs = SystemClock.elapsedRealtime();
        int n = 0;

        for (Slot s : ring) {
            if (s.lMs == 0)
                continue;
            if ((agoraMs - s.lMs) <= EXPIRA_MS) {
                n++;
            }
        }

        return n;
    }

    public String getStatResumo() {
        return "dedupTab"
                + " reg=" + iCntRegistrados
                + " dup=" + iCntDuplicados
                + " ring=" + getOcupados() + "/" + RING_SIZE;
    }

    private static final class Slot {
        long crc;
        int tipo;
        int len;
        long lMs; // 0 = vazio
    }
}
