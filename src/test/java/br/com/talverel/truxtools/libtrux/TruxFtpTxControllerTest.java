/*
 * Tests the controller that uploads a waypoint file. A header frame (0xBD) goes first, then pack
 * frames (0xBE), each sent only after an 0xB2 ACK, and the run ends in the listener with an
 * integrity status or a failure. Frames land in enviados through the send callback and events in
 * eventos as strings, and resends or timeouts fire only while idle advances the main looper.
 */
package br.com.talverel.truxtools.libtrux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

@RunWith(RobolectricTestRunner.class)
public class TruxFtpTxControllerTest
{
    @Before public void log() { br.com.talverel.libLog.Lg.Init(true, false, false, false, false, "t"); }

    /** A waypoint file as the organiser's tool writes it: 62-byte header + n records of 56 bytes. */
    public static byte[] montarUwd(int n)
    {
        // For n = 6 the file is 62 + 336 = 398 bytes; byte 5 holds the record count that the
        // reader checks against the file size.
        byte[] d = new byte[62 + n * 56];
        d[0] = (byte) 0xBD; d[5] = (byte) n; d[7] = 2; d[19] = 3;
        System.arraycopy("WEB123".getBytes(), 0, d, 36, 6);
        CRC32 crc = new CRC32();
        for (int i = 0; i < n; i++)
        {
            int o = 62 + i * 56;
            // Each record gets a distinct first byte and its own index at byte 51, which the
            // reader expects to run 0, 1, 2 in order.
            d[o] = (byte) ('A' + i); d[o + 51] = (byte) i;
            // Byte 55 is the record's checksum over its first 55 bytes; the CRC then covers all 56
            // bytes, checksum included.
            d[o + 55] = TruxBytes.checksumXorMais1(d, o, 55);
            crc.update(d, o, 56);
        }
        // The CRC32 over all records is stored as two little-endian 16-bit halves, the low half at
        // 58 and the high half at 60.
        TruxBytes.putU16le(d, 58, (int) crc.getValue()); TruxBytes.putU16le(d, 60, (int) (crc.getValue() >>> 16));
        return d;
    }

    /**
     * An ACK is 0xB2 followed by the index in little-endian order, so ack(5555) gives B2 B3 15 00
     * 00.
     */
    static byte[] ack(long ind) { return new byte[]{(byte) 0xB2, (byte) ind, (byte) (ind >> 8), (byte) (ind >> 16), (byte) (ind >> 24)}; }

    final List<byte[]> enviados = new ArrayList<>();
    final List<String> eventos = new ArrayList<>();
    final TruxFtpTxController.Listener l = new TruxFtpTxController.Listener()
    {
        public void onPasso(String d) { }
        public void onProgresso(int e, int t) { eventos.add("prog " + e + "/" + t); }
        public void onConcluido(TruxUwdArquivo uwd, int st) { eventos.add("fim " + st); }
        public void onFalha(String m) { eventos.add("falha " + m); }
    };

    private void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test
    public void enviaCabecalhoEPacksComAckIgnorandoAckVelhoEConcluiPelaIntegridade() throws Exception
    {
        TruxFtpTxController f = new TruxFtpTxController(enviados::add, l, 450);
        f.iniciar(TruxUwdArquivo.abrir(montarUwd(6)), 9, true);
        assertEquals(0xBD, enviados.get(0)[0] & 0xFF);
        assertEquals(1, enviados.get(0)[20]);                  // reset the unit
        // An ACK with index 5555 is accepted for the header, and the first pack follows it.
        f.onPayloadRecebido(ack(5555)); idle(10);
        assertEquals(0xBE, enviados.get(1)[0] & 0xFF);
        f.onPayloadRecebido(ack(5555)); idle(10);              // late ACK of the header: ignored
        assertEquals(2, enviados.size());
        // Six records travel in two packs: ACKs 0 and 1 each report progress, and only the first
        // one triggers another pack.
        f.onPayloadRecebido(ack(0)); idle(10);
        f.onPayloadRecebido(ack(1)); idle(10);
        assertEquals(3, enviados.size());
        assertEquals("[prog 1/2, prog 2/2]", eventos.toString());
        // 0xD8 is the unit's integrity report; with a second byte of 0 the run ends as
        // INTEGRIDADE_FALHOU.
        f.onPayloadRecebido(new byte[]{(byte) 0xD8, 0}); idle(10);
        assertEquals("fim " + TruxFtpConst.INTEGRIDADE_FALHOU, eventos.get(2));
    }

    @Test
    public void semAckReenviaAteTresVezesEFalhaSemIntegridadeDaNaoRecebida() throws Exception
    {
        TruxFtpTxController f = new TruxFtpTxController(enviados::add, l, 450);
        f.iniciar(TruxUwdArquivo.abrir(montarUwd(1)), 9, false);
        // With no ACK, the header is sent three times within 2 s of looper time and then the run
        // fails.
        idle(2000);
        assertEquals(3, enviados.size());
        assertTrue(eventos.get(0).startsWith("falha sem ACK do cabeçalho"));

        eventos.clear(); enviados.clear();
        TruxFtpTxController g = new TruxFtpTxController(enviados::add, l, 450);
        g.iniciar(TruxUwdArquivo.abrir(montarUwd(1)), 9, false);
        g.onPayloadRecebido(ack(5555)); idle(10);
        // After the last pack's ACK, no integrity report arrives, so the run ends as not received
        // only after more than 7 s and within 8.1 s.
        g.onPayloadRecebido(ack(0)); idle(7000);
        assertEquals("[prog 1/1]", eventos.toString());
        idle(1100);
        assertEquals("fim " + TruxFtpConst.INTEGRIDADE_NAO_RECEBIDA, eventos.get(1));
    }

    @Test
    public void cancelarEFalhaDeEscritaEncerramComFalha() throws Exception
    {
        TruxFtpTxController f = new TruxFtpTxController(enviados::add, l, 450);
        f.iniciar(TruxUwdArquivo.abrir(montarUwd(1)), 9, false);
        // Cancelling right after the header stops all resends, so 2 s later only that one frame
        // exists.
        f.cancelar();
        idle(2000);
        assertEquals(1, enviados.size());
        assertEquals("[falha envio cancelado]", eventos.toString());

        eventos.clear();
        // A send that throws fails the run at once, before any idle, and passes on the exception's
        // message.
        new TruxFtpTxController(p -> { throw new IOException("BLE caiu"); }, l, 450).iniciar(TruxUwdArquivo.abrir(montarUwd(1)), 9, false);
        assertEquals("[falha BLE caiu]", eventos.toString());
    }

    @Test
    public void arquivoDeWaypointsInvalidoERecusado()
    {
        String[] erros = new String[4];
        // The fourth case cuts the file to 128 bytes, which is not a whole number of 56-byte
        // records after the header.
        byte[][] casos = {montarUwd(2), montarUwd(2), montarUwd(2), java.util.Arrays.copyOf(montarUwd(2), 62 + 56 + 10)};
        casos[0][62 + 3] ^= 1;                  // record checksum
        casos[1][62 + 56 + 51] = 5;             // record index out of order (checksum fixed below)
        // Recomputing the checksum leaves the bad index as the only fault.
        casos[1][62 + 56 + 55] = TruxBytes.checksumXorMais1(casos[1], 62 + 56, 55);
        casos[2][5] = 3;                        // header count
        for (int i = 0; i < casos.length; i++)
            try { TruxUwdArquivo.abrir(casos[i]); } catch (TruxUwdArquivo.UwdInvalidoException e) { erros[i] = e.getMessage(); }
        assertEquals("checksum do registro 0 invalido", erros[0]);
        assertEquals("registro 1 tem indice 5", erros[1]);
        assertEquals("cabecalho diz 3 regs, arquivo tem 2", erros[2]);
        assertTrue(erros[3].contains("nao eh 62 + N*56"));
    }
}
