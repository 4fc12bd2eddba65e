/*
 * Each test builds payloads by hand, runs one static parser or builder, and checks the fields read
 * back, plus the message or the -1 type returned for bad input. Nothing is shared between the
 * tests.
 */
package br.com.talverel.truxtools.libtrux;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Parsers of what the unit and the server send: position, chat, events, satellite hex, server path. */
@RunWith(RobolectricTestRunner.class)
public class TruxPacotesTest
{
    @Before public void log() { br.com.talverel.libLog.Lg.Init(true, false, false, false, false, "t"); }

    @Test
    public void posicaoV1TemOsCamposNovosNoPadraoEAbaixoDoV1ERecusada() throws Exception
    {
        byte[] p = new byte[TTruxNavGpsPacket.TAM_PACKET_VERSAO_1];
        p[0] = (byte) 208; p[1] = 88;
        int lat = -235505200;
        // Latitude -235505200 is written little-endian at bytes 25 to 28 and read back as
        // -23.55052, which is the raw value divided by 10^7.
        for (int k = 0; k < 4; k++) p[25 + k] = (byte) (lat >> (8 * k));
        p[21] = (byte) 0x10; p[22] = 0x27;                  // odometer 10000 m
        TTruxNavGpsPacket g = TTruxNavGpsPacket.parseFromPayloadx(p);
        assertEquals(88, g.byVel);
        assertEquals(10000, g.lHodomAcumulado);
        assertEquals(-23.55052, g.fLat_From_Trux, 1e-7);
        // A payload only as long as version 1 still yields the later fields, set to their
        // defaults: no next waypoint and day 0.
        assertEquals(TTruxNavGpsPacket.CTE_WPT_TIPO_NENHUM, g.byTipoProxWpt);
        assertEquals(0, g.byDiaDeProva);
        // A 32-byte payload is refused with an exception whose message contains "pequeno".
        try { TTruxNavGpsPacket.parseFromPayloadx(new byte[32]); fail(); } catch (Exception e) { assertTrue(e.getMessage().contains("pequeno")); }
    }

    @Test
    public void chatSobeEDesce() throws Exception
    {
        // 3000000000 is above Integer.MAX_VALUE, so the round trip shows the distance is kept
        // beyond the signed int range.
        TTruxChatPacket s = TTruxChatPacket.parseFromPayload(TTruxChatPacket.montarMsgSubida(9, 1, 2, 3000000000L, 0, 22, "DANGER 2"));
        assertEquals("DANGER 2", s.texto);
        assertEquals(3000000000L, s.kmMetros);
        assertEquals(22, s.flagsMov);                        // the answer's type rides in the flags byte
        // Sequence 200 is above 127, so the round trip shows it is not read as a signed byte.
        TTruxChatPacket a = TTruxChatPacket.parseFromPayload(TTruxChatPacket.montarAck(200));
        assertEquals(TTruxChatPacket.CHAT_TIPO_ACK, a.tipo);
        assertEquals(200, a.seq);
        byte[] d = new byte[15 + 3];
        d[0] = (byte) 0xD5; d[3] = 5; d[6] = 2;              // says 5 letters, brings 3
        try { TTruxChatPacket.parseFromPayload(d); fail(); } catch (Exception e) { assertEquals("CHAT_MSG desce texto truncado", e.getMessage()); }
    }

    @Test
    public void eventoCurtoEInvalidoERadarDeVelocidadeLido()
    {
        // A 23-byte event is one byte short of the 24 used below and comes back with type -1
        // instead of throwing.
        assertEquals(-1, TTruxEventoParser.parseEventoGenerico(new byte[23]).tipoEvento);
        byte[] r = new byte[24];
        // Type 0x20 fills RegTruxEventoPenalZRVelo: byte 1 is the day, byte 2 the zone reference,
        // and bytes 14 and 15 the speed reached and the limit.
        r[0] = 0x20; r[1] = 2; r[2] = 7; r[14] = 95; r[15] = 80;
        TTruxEventoBase e = TTruxEventoParser.parseEventoGenerico(r);
        assertEquals(2, e.diaProva);
        assertEquals(7, e.RegTruxEventoPenalZRVelo.iIZR_NumRef);
        assertEquals(95, e.RegTruxEventoPenalZRVelo.velAtingida);
        assertEquals(80, e.RegTruxEventoPenalZRVelo.velLimitePermitido);
    }

    /** A download's event list with an empty record keeps the records after it. */
    @Test
    public void registroVazioNaListaDeEventosNaoPerdeOsSeguintes()
    {
        TTruxBleController.EventoPenalRec vazio = new TTruxBleController.EventoPenalRec();
        // An empty raw record is parsed to a type -1 entry rather than dropped, so the radar
        // record still lands at index 1.
        vazio.raw = new byte[0];
        TTruxBleController.EventoPenalRec radar = new TTruxBleController.EventoPenalRec();
        radar.raw = new byte[24];
        radar.raw[0] = 0x20; radar.raw[14] = 95;
        TTruxEventoListaParseada lista = new TTruxEventoListaParseada();
        TTruxEventoParser.parseListaRaw(new ArrayList<>(Arrays.asList(vazio, radar)), lista);
        assertEquals(2, lista.size());
        assertEquals(-1, lista.get(0).tipoEvento);
        assertEquals(95, lista.get(1).RegTruxEventoPenalZRVelo.velAtingida);
    }

    @Test
    public void hexDoSateliteEPastaNoServidor()
    {
        // Hex tokens are split on any run of spaces and may have one digit, so " A " gives 0x0A; a
        // four-digit token, a non-hex digit or only spaces give null.
        assertArrayEquals(new byte[]{(byte) 0x80, 2, 0x0A}, TTruxPayloadPoller.parseHexPayload(" 80 02  A "));
        assertNull(TTruxPayloadPoller.parseHexPayload("8002"));
        assertNull(TTruxPayloadPoller.parseHexPayload("80 0G"));
        assertNull(TTruxPayloadPoller.parseHexPayload("   "));
        // Spaces and slashes are stripped from the name, day index 0 becomes dia1, 40 is capped at
        // dia31, and a blank name gives an empty path.
        assertEquals("truxHD/WEB1/dia1", TTruxServerUploader.getPathRelativeTruxHd(" /WEB1/ ", 0));
        assertEquals("truxHD/WEB1/dia31", TTruxServerUploader.getPathRelativeTruxHd("WEB1", 40));
        assertEquals("", TTruxServerUploader.getPathRelativeTruxHd("  ", 3));
    }
}
