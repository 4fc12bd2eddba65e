/*
 * Decodes fixed-layout, little-endian event records of at least 24 bytes into TTruxEventoBase
 * objects. parseEventoGenerico checks the length and fills the common header: the type from byte
 * 0, the day from byte 1, and a copy of the bytes. It then switches on the type byte and calls one
 * layout parser, which fills a single sub-record of the base object. If anything is thrown while
 * decoding, it falls back to the unknown-event path. parseListaRaw runs this over a list of
 * received records, clearing and refilling the destination and logging each entry.
 */
package br.com.talverel.truxtools.libtrux;

import android.util.Log;

import java.util.ArrayList;

public class TTruxEventoParser
{
    private static final String TAG = "CONTROL_TRUX_PSR";

    /**
     * Masking drops the sign, so a byte 0xFF reads as 255 rather than -1.
     */
    private static int u8(byte[] b, int off)
    {
        return b[off] & 0xFF;
    }

    /**
     * Low byte comes first. For example, bytes 0x34,0x12 give 0x1234 = 4660. The result is always
     * in 0..65535.
     */
    private static int u16LE(byte[] b, int off)
    {
        return ((b[off] & 0xFF)) | ((b[off + 1] & 0xFF) << 8);
    }

    /**
     * The cast to short turns the top bit into a sign. For example, bytes 0xFE,0xFF give 0xFFFE,
     * which becomes -2.
     */
    private static int i16LE(byte[] b, int off)
    {
        return (short) u16LE(b, off);
    }

    /**
     * The result is a long so that values above 0x7FFFFFFF stay positive. Each byte is cast to
     * long before shifting, so the shift by 24 cannot sign-extend the way an int would.
     */
    private static long u32LE(byte[] b, int off)
    {
        return ((long) (b[off] & 0xFF)) |
                ((long) (b[off + 1] & 0xFF) << 8) |
                ((long) (b[off + 2] & 0xFF) << 16) |
                ((long) (b[off + 3] & 0xFF) << 24);
    }

    /**
     * Gives the same result as i16LE, computed inline instead of through u16LE.
     */
    private static int s16LE(byte[] b, int off)
    {
        return (short) ((b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8));
    }

    /**
     * Clones raw so that later writes to the caller's array do not change the stored copy. Every
     * layout parser calls this again, so the header is complete even when a parser is used on its
     * own.
     */
    private static void preencheBase(TTruxEventoBase base, byte[] raw)
    {
        base.raw = raw.clone();
        base.tipoEvento = u8(raw, 0);
        base.diaProva = u8(raw, 1);
        base.nomeEvento = TTruxEventoBase.getNomeEvento(base.tipoEvento);
        // Left empty here; only the unknown and invalid paths put a marker in obsInterna.
        base.obsInterna = "";
    }

    private static void parseWptPerdidos(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        // In byte 2, the low 7 bits are the fragment index and the high bit marks the last
        // fragment. For example, 0x83 gives index 3 and last = true.
        int byFlags = u8(raw, 2);
        base.RegTruxEventoWptPerdidos.indFragmento = byFlags & 0x7F;
        base.RegTruxEventoWptPerdidos.bUltimoFragmento = ((byFlags & 0x80) != 0);

        int qtdeNesteFragmento = u8(raw, 3);
        // The count is capped at 8 because only 8 reference slots exist, at bytes 8..23.
        if (qtdeNesteFragmento > 8)
        {
            qtdeNesteFragmento = 8;
        }

        base.RegTruxEventoWptPerdidos.qtdeNesteFragmento = qtdeNesteFragmento;
        base.RegTruxEventoWptPerdidos.timeStampMs = u32LE(raw, 4);

        // All 8 slots are read whatever the count is. Slot 7 ends at byte 23, which the 24-byte
        // minimum in parseEventoGenerico guarantees.
        for (int i = 0; i < 8; i++)
        {
            base.RegTruxEventoWptPerdidos.vetNumRef[i] = u16LE(raw, 8 + (i * 2));
        }
    }

    private static void parseSohHora(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        // Byte 2 is mapped through EnumBLETruxEvent.fromValor. Byte 12 counts as true for any
        // nonzero value.
        base.RegTruxEventoSohHora.opEventHard_AndroidEvent = EnumBLETruxEvent.fromValor(u8(raw, 2));
        base.RegTruxEventoSohHora.byOrigemEventAndroidx = u8(raw, 3);
        base.RegTruxEventoSohHora.lTimeStampMs = u32LE(raw, 4);
        base.RegTruxEventoSohHora.luHodom = u32LE(raw, 8);
        base.RegTruxEventoSohHora.bDentroDaSS = u8(raw, 12) > 0;
    }

    private static void parseDeleteTudoIDDonoArquivo(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        // Layout: a 16-bit id at bytes 2..3, the timestamp at 4..7, and a 16-bit number at 8..9.
        base.RegTruxEventoDeleteTudoIDDonoArquivo.idDonoDoArquivo = u16LE(raw, 2);
        base.RegTruxEventoDeleteTudoIDDonoArquivo.timeStampMs = u32LE(raw, 4);
        base.RegTruxEventoDeleteTudoIDDonoArquivo.cmpNumDonoDoArquivo = u16LE(raw, 8);
    }

    private static void parseRecebeuListaWpt(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        base.RegTruxEventoRecebeuListaWpt.idCodigoDiaArquivo = u16LE(raw, 2);
        base.RegTruxEventoRecebeuListaWpt.timeStampMs = u32LE(raw, 4);
        base.RegTruxEventoRecebeuListaWpt.versaoArquivo = u16LE(raw, 8);
    }

    /**
     * This layout uses the whole 24-byte minimum, through byte 23.
     */
    private static void parsePenalUltra(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        base.RegTruxEventoPenalUltra.vel = u8(raw, 2);
        base.RegTruxEventoPenalUltra.motivoRecusa = u8(raw, 3);
        base.RegTruxEventoPenalUltra.timeStampMs = u32LE(raw, 4);
        base.RegTruxEventoPenalUltra.idRemetente = u16LE(raw, 8);
        base.RegTruxEventoPenalUltra.idDestino = u16LE(raw, 10);
        base.RegTruxEventoPenalUltra.hodom = u32LE(raw, 12);
        base.RegTruxEventoPenalUltra.cmpRapido = u16LE(raw, 16);
        base.RegTruxEventoPenalUltra.cmpAlcancado = u16LE(raw, 18);
        // The distance is read signed, so 0xFFFF gives -1 rather than 65535.
        base.RegTruxEventoPenalUltra.distMetros = i16LE(raw, 20);
        base.RegTruxEventoPenalUltra.tentativa = u8(raw, 22);
        // Byte 23 is stored halved, so the result is 0..510. For example, a byte of 30 gives 60.
        base.RegTruxEventoPenalUltra.iTmpSegRivotril = (u8(raw, 23)) * 2;
    }

    private static void parsePenalRadarVelocidade(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        base.RegTruxEventoPenalZRVelo.iIZR_NumRef = u16LE(raw, 2);
        base.RegTruxEventoPenalZRVelo.timeStampMs = u32LE(raw, 4);
        base.RegTruxEventoPenalZRVelo.hodom = u32LE(raw, 8);
        base.RegTruxEventoPenalZRVelo.qtdePulsos = u16LE(raw, 12);
        base.RegTruxEventoPenalZRVelo.velAtingida = u8(raw, 14);
        base.RegTruxEventoPenalZRVelo.velLimitePermitido = u8(raw, 15);
    }

    private static void parsePenalRadarTempo(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        // Four 32-bit values follow at bytes 4..19, then a second reference at 20..21 and two
        // single bytes at 22 and 23.
        base.RegTruxEventoPenalZRTempo.iFZR_NumRef = u16LE(raw, 2);
        base.RegTruxEventoPenalZRTempo.timeStampMs = u32LE(raw, 4);
        base.RegTruxEventoPenalZRTempo.horaInicialZonaMsx = u32LE(raw, 8);
        base.RegTruxEventoPenalZRTempo.horaFinalZonaMs = u32LE(raw, 12);
        base.RegTruxEventoPenalZRTempo.tempoRealMenorParaPenalMs = u32LE(raw, 16);
        base.RegTruxEventoPenalZRTempo.iIZR_NumRef = u16LE(raw, 20);
        base.RegTruxEventoPenalZRTempo.velLancadaNoFZR = u8(raw, 22);
        base.RegTruxEventoPenalZRTempo.motivoFechamento = u8(raw, 23);
    }

    private static void parseObjEventoWptRoteiro(TTruxEventoBase base, byte[] raw)
    {
        preencheBase(base, raw);

        base.RegTruxEventoWptRoteiro.iWpt_NumRef = u16LE(raw, 2);
        base.RegTruxEventoWptRoteiro.timeStampMs = u32LE(raw, 4);
        base.RegTruxEventoWptRoteiro.hodom = u32LE(raw, 8);
        base.RegTruxEventoWptRoteiro.vel = u8(raw, 12);
        base.RegTruxEventoWptRoteiro.byTipoWpt = u8(raw, 13);
        // Signed, read the same way as distMetros in parsePenalUltra.
        base.RegTruxEventoWptRoteiro.distMetrosx = s16LE(raw, 14);
        // Byte 16 is mapped through EnumTruxAlertasAndHardwareEvents.fromValor. If the mapping
        // throws, the catch in parseEventoGenerico takes over.
        base.RegTruxEventoWptRoteiro.opTruxAlertasAndHardwareEvents =
                EnumTruxAlertasAndHardwareEvents.fromValor(u8(raw, 16));
        base.RegTruxEventoWptRoteiro.byPerifId = u8(raw, 17);
    }

    /**
     * Checks for null or fewer than 2 bytes on its own. Through parseEventoGenerico, raw always
     * has at least 24 bytes here. It sets only the header and the marker, so any sub-record fields
     * already written before a throw stay as they were.
     */
    private static void parseEventoDesconhecido(TTruxEventoBase base, byte[] raw)
    {
        if (raw == null || raw.length < 2)
        {
            base.tipoEvento = -1;
            base.diaProva = 0;
            base.nomeEvento = "EVENTO_INVALIDO_RAW";
            base.RegTruxEventoSohHora.lTimeStampMs = 0;
            // On the invalid path the caller's array is kept without cloning.
            base.raw = raw;
            base.obsInterna = " RAW invalido";
            return;
        }

        base.tipoEvento = u8(raw, 0);
        base.diaProva = u8(raw, 1);
        base.nomeEvento = TTruxEventoBase.getNomeEvento(base.tipoEvento);
        base.raw = raw.clone();
        base.obsInterna = "// Unknow";
    }

    /**
     * Never returns null. A bad input gives an object with tipoEvento -1 instead.
     */
    public static TTruxEventoBase parseEventoGenerico(byte[] raw)
    {
        TTruxEventoBase base = new TTruxEventoBase();

        // 24 is the minimum because the longest layouts read through byte 23. Shorter or null
        // input skips all decoding.
        if (raw == null || raw.length < 24)
        {
            base.tipoEvento = -1;
            base.diaProva = 0;
            base.nomeEvento = "EVENTO_INVALIDO_RAW";
            base.raw = raw;
            base.obsInterna = " RAW invalido";
            return base;
        }

        preencheBase(base, raw);

        try
        {
            // tipoEvento comes from u8, so it is always 0..255, and case 0xFA can be reached.
            switch (base.tipoEvento)
            {
                // Decimal 44 and 45 (0x2C and 0x2D) share the waypoint-fragment layout.
                case 44:
                case 45:
                    parseWptPerdidos(base, raw);
                    break;

                case 0x28:
                    parseRecebeuListaWpt(base, raw);
                    break;

                case 0x15:
                    parseDeleteTudoIDDonoArquivo(base, raw);
                    break;

                // These types get only the header plus the "Unknow" marker, the same as the
                // default case.
                case 0x04:
                case 0x05:
                case 0x06:
                case 0x08:
                case 0x09:
                case 0x0A:
                case 0x0B:
                case 0x0C:
                case 0x0E:
                case 0x0F:
                case 0x10:
                case 0x11:
                case 0x12:
                case 0x13:
                case 0x18:
                case 0x1C:
                    parseEventoDesconhecido(base, raw);
                    break;

                case 0x03:
                case 0x0D:
                case 0x19:
                case 0x1A:
                case 0x24:
                case 0x25:
                case 0x2A:
                case 0x2B:
                    parsePenalUltra(base, raw);
                    break;

                case 0x07:
                case 0x20:
                    parsePenalRadarVelocidade(base, raw);
                    break;

                case 0x21:
                    parsePenalRadarTempo(base, raw);
                    break;

                case 0x01:
                case 0x02:
                case 0x14:
                case 0x17:
                case 0x1D:
                case 0x1E:
                case 0x1F:
                case 0x22:
                case 0x23:
                case 0x29:
                    parseObjEventoWptRoteiro(base, raw);
                    break;

                case 0x00:
                    parseEventoDesconhecido(base, raw);
                    break;

                case 0x16:
                case 0x1B:
                case 0x26:
                case 0x27:
                case 0xFA:
                    parseSohHora(base, raw);
                    break;

                default:
                    parseEventoDesconhecido(base, raw);
                    break;
            }
        }
        catch (Throwable e)
        {
            // Also catches Errors. The unknown path resets the name, which is then replaced. For
            // example, a throw on type 33 gives "EVENTO_PARSE_ERRO_33".
            parseEventoDesconhecido(base, raw);
            base.nomeEvento = "EVENTO_PARSE_ERRO_" + base.tipoEvento;
        }

        return base;
    }

    public static void parseListaRaw(ArrayList<TTruxBleController.EventoPenalRec> rawList,
                                     TTruxEventoListaParseada destino)
    {
        // A null destination returns before anything is cleared.
        if (destino == null)
        {
            Log.e(TAG, "parseListaRaw destino == null");
            return;
        }

        // The destination is cleared before the rawList null check, so a null list leaves it
        // empty.
        destino.clear();

        if (rawList == null)
        {
            Log.w(TAG, "parseListaRaw rawList == null");
            return;
        }

        int idx = 0;
        for (TTruxBleController.EventoPenalRec rec : rawList)
        {
            // Null records and null byte arrays are logged and skipped without adding anything.
            // Because of this, positions in destino can fall behind idx.
            if (rec != null && rec.raw != null)
            {
                // The raw type byte is taken separately so the log can compare it with the parsed
                // type, which is -1 when the record is shorter than 24 bytes.
                int tipoRaw = (rec.raw.length > 0) ? u8(rec.raw, 0) : -1;

                TTruxEventoBase ev = parseEventoGenerico(rec.raw);
                if (ev != null)
                {
                    destino.add(ev);

                    // Only the first 24 bytes are logged in hex, which covers the fixed layout.
                    Log.d(TAG,
                            "idx=" + idx +
                                    " tipoRaw=" + tipoRaw +
                                    " tipoParse=" + ev.tipoEvento +
                                    " nome=" + ev.nomeEvento +
                                    " classe=" + ev.getClass().getSimpleName() +
                                    " raw=" + bytesToHex(rec.raw, 24));
                }
                else
                {
                    Log.e(TAG,
                            "idx=" + idx +
                                    " tipoRaw=" + tipoRaw +
                                    " parse retornou null raw=" + bytesToHex(rec.raw, 24));
                }
            }
            else
            {
                Log.w(TAG, "idx=" + idx + " raw=null");
            }

            idx++;
        }
    }

    /**
     * Caps the output at maxBytes and puts one space only between bytes. For example, {0x0A, 0xFF}
     * gives "0A FF", and an empty array gives "".
     */
    private static String bytesToHex(byte[] data, int maxBytes)
    {
        if (data == null)
        {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        int max = Math.min(data.length, maxBytes);

        for (int i = 0; i < max; i++)
        {
            sb.append(String.format("%02X", data[i] & 0xFF));
            if (i < max - 1)
            {
                sb.append(" ");
            }
        }

        return sb.toString();
    }
}
