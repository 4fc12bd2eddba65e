/*
 * Checks, with plain JUnit and no Android runtime, the byte form of the UDP file transfer header
 * and UDPUtils' packet framing.
 */
package br.com.talverel.packUDP;

import static org.junit.Assert.*;

import org.junit.Test;

public class UDPUtilsTest
{
    @Test
    public void headerDoArquivoVaiEVoltaComONomeCortadoEm50()
    {
        TRegUDPFileTxHeader h = new TRegUDPFileTxHeader();
        h.setiFileSize(123456);
        // A 73-character name, longer than the header's 50-character field.
        String nome = "roadbook_" + "x".repeat(60) + ".rb6";
        h.setStrFileName50Char(nome);
        h.setStrMD532Char("0123456789abcdef0123456789abcdef");
        h.setiNsDevice(77);
        h.setiTamPayloadFileUtil(UDPUtils.PACK_UDP_SIZE_PAYLOAD);
        h.setByTipoEnvio((byte) 0xAA);
        byte[] b = h.ToByteArray();
        assertEquals(UDPUtils.PACK_UDP_SIZE_PAYLOAD, b.length + 4001);
        TRegUDPFileTxHeader r = new TRegUDPFileTxHeader();
        r.FromByteArray(UDPUtils.concat(b, new byte[]{9, 9, 9}, 3));     // a single send carries the file after it
        assertEquals(123456, r.getiFileSize());
        assertEquals(nome.substring(0, 50), r.getStrFileName50Char());
        assertEquals((byte) 0xAA, r.getByTipoEnvio());
        // Reserialising the parsed header gives back the original bytes, unaffected by the file
        // bytes that followed it.
        assertArrayEquals(b, r.ToByteArray());
    }

    @Test
    public void pacoteMontadoEDesmontado()
    {
        UDPUtils.mOrigemDesteDevice = UDPUtils.com_ORIGEM_CLIENTx;
        // Four header bytes (origin, type, then the pack number low byte first, so 0x0102 gives 2
        // and 1), followed by only the first 2 payload bytes, as the length asks.
        byte[] p = UDPUtils.MontaPacote(UDPUtils.com_Tipo_SEND_FILE_PACK, (short) 0x0102, new byte[]{5, 6, 7}, 2);
        assertArrayEquals(new byte[]{'3', 3, 2, 1, 5, 6}, p);
        TRegPacote t = UDPUtils.DesmontaPacote(p, p.length);
        assertEquals('3', t.getByOrigem());
        assertEquals(0x0102, t.getiNumPack());
        assertArrayEquals(new byte[]{5, 6}, t.getBuffer());
        assertNull(UDPUtils.DesmontaPacote(p, 4).getBuffer());           // header only: an ACK
        // Fewer than four bytes is not a packet at all.
        assertNull(UDPUtils.DesmontaPacote(p, 3));
        // A payload over the maximum, sent with length 0, gives a header-only packet.
        assertEquals(4, UDPUtils.MontaPacote((byte) 3, (short) 0, new byte[UDPUtils.PACK_UDP_SIZE_PAYLOAD + 1], 0).length);
        // A null payload also gives just the header; pack number -1 comes out as two 0xFF bytes.
        assertArrayEquals(new byte[]{'3', 8, -1, -1}, UDPUtils.MontaPacote((byte) 8, (short) -1, null, 0));
    }
}
