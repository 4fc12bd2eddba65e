package stubs;

/*
 * Stand-in for the Bluetooth box (sensor box, NanoBox, EVO link; serial-port UUID), which can't
 * be had. It keeps its own odometer, state, W, clock and button count: a km packet (0xF3) every
 * 200 ms follows the speed it is given (protocol 1 open, or 5 as the NanoBox GPS sends it), it
 * says its version (0xA3) and W/config (0xB0/34) on connecting, answers the app's commands from
 * its state (0xB0 replies, 0xB6 clock status), sends button presses (0xF2 NanoBox, 0xB3 others)
 * and fault alerts (0xBB). Started by new CaixaBlueStandIn(...).Liga() in a test.
 */

import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public class CaixaBlueStandIn extends AparelhoBlueStandIn
{
    public static final String UUID_SPP = "00001101-0000-1000-8000-00805F9B34FB";

    public final int iTipo;            // box type in the version reply: 1..8, 8 = NanoBox
    public final int iProtocolo;       // km packet version: 1 or 5
    public final int iTag;             // origin in protocol 5: 0 sensor A, 1 sensor B, 2 GPS

    // what the box is given
    public volatile int iVelKmh;
    public volatile int iVoltsAD = 124;        // supply reading
    public volatile boolean bMudo;             // answers no command

    // its state
    private double dMetros;
    private long lUltimoMs;
    public volatile int iEstado;               // 0 normal, 1 km regressive
    public volatile int iWA = 10000, iWB = 10000, iDivisor = 1, iOrigem;
    private long lDeltaRelogioMs;              // box clock = phone clock + delta
    private boolean bCaptura, bSync;
    private int iHoraCapturadaCent;
    public volatile int iAging;
    private int iNumBotao;
    public volatile int iSessaoID, iSessaoAlertaRecebido;
    private final double dLat0 = -23.55052;
    public final CopyOnWriteArrayList<byte[]> listaComandos = new CopyOnWriteArrayList<>();

    public CaixaBlueStandIn(String strNome, String strEndereco, int iTipo, int iProtocolo, int iTag)
    {
        super(strNome, strEndereco, UUID_SPP);
        this.iTipo = iTipo;
        this.iProtocolo = iProtocolo;
        this.iTag = iTag;
    }

    public synchronized double getdMetros() { return dMetros; }

    public int getiHoraCent()
    {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + lDeltaRelogioMs);
        return ((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) * 60 + c.get(Calendar.SECOND)) * 100
                + c.get(Calendar.MILLISECOND) / 10;
    }

    /** A button on the box: 0xF0 inc, 0xF1 dec, 0xF2 aux, 0xF3 aux 2, 0xF4 panic; toque 0 single press. */
    public synchronized void Aperta(int iBotao, int iToque)
    {
        int iM = (int) dMetros;
        int iPul = (int) ((dMetros - iM) * iWA);
        Envia(ByteBuffer.allocate(12).put((byte) (iTipo == 8 ? 0xF2 : 0xB3)).put((byte) iBotao).put((byte) ++iNumBotao)
                .put((byte) iToque).put((byte) iVelKmh).putInt(iM).putShort((short) iPul).put((byte) (iOrigem == 0 ? 1 : 0)).array());
    }

    /** A fault the box reports: its retry count, the session and the two reset causes. */
    public void Pane(int iRetry, int iCausaCpu, int iCausaModulo)
    {
        Envia(ByteBuffer.allocate(8).put((byte) 0xBB).put((byte) iRetry).putInt(iSessaoID)
                .put((byte) iCausaCpu).put((byte) iCausaModulo).array());
    }

    @Override
    protected void OnConectou()
    {
        lUltimoMs = System.currentTimeMillis();
        Envia(new byte[]{ (byte) 0xA3, 4, 5, (byte) iTipo, 0x01, 0x2C, 0, 4, 0, 100, (byte) iConexoes, 5, 0 });
        ByteBuffer b = ByteBuffer.allocate(27).put((byte) 0xB0).put((byte) 34);
        b.position(15);
        b.putShort((short) iWA).put((byte) 0).put((byte) 1);
        b.position(23);
        b.putShort((short) iWB).put((byte) iOrigem).put((byte) iDivisor);
        Envia(b.array());
    }

    @Override
    protected synchronized void Periodico()
    {
        long lAgora = System.currentTimeMillis();
        dMetros += (iEstado == 1 ? -1 : 1) * iVelKmh / 3.6 * (lAgora - lUltimoMs) / 1000.0;
        if (dMetros < 0) dMetros = 0;
        lUltimoMs = lAgora;
        Envia(iProtocolo == 5 ? PacoteKmV5() : PacoteKmV1());
    }

    private byte[] PacoteKmV1()
    {
        int iM = (int) dMetros, iPul = (int) ((dMetros - iM) * (iOrigem == 1 ? iWB : iWA));
        int iCent = getiHoraCent();
        int iSeg = iCent / 100 % 60, iMin = iCent / 6000 % 60, iHora = iCent / 360000;
        int iFracao = (iCent % 100) * 1024 / 100;
        return new byte[]{ (byte) 0xF3, (byte) (0x10 | iEstado), (byte) (iM >> 16), (byte) (iM >> 8), (byte) iM,
                (byte) iVelKmh, (byte) (iPul >> 8), (byte) iPul, (byte) iVoltsAD,
                (byte) ((iHora << 2) | 2), (byte) (iSeg << 2), (byte) (iMin << 1), (byte) (iFracao >> 8), (byte) iFracao,
                (byte) ((bCaptura ? 0x80 : 0) | (bSync ? 0x40 : 0)) };
    }

    /** Protocol 5: the fields are masked with two keys the packet itself carries. */
    private byte[] PacoteKmV5()
    {
        int iM = (int) dMetros, iPul = (int) ((dMetros - iM) * 10000);
        int iLat = (int) Math.round((dLat0 + dMetros / 111320.0) * 1E7), iLon = -466333000;
        byte[] p = new byte[42];
        p[0] = (byte) 0xF3; p[1] = (byte) (0x50 | iEstado);
        p[2] = (byte) (iM >> 16); p[5] = (byte) (iM >> 8); p[7] = (byte) iM;
        p[4] = (byte) iVelKmh; p[6] = (byte) (iPul >> 8); p[10] = (byte) iPul;
        p[9] = (byte) iVoltsAD; p[11] = (byte) iTag; p[12] = 1; p[13] = 120;
        p[19] = (byte) 150; p[20] = 0;                        // EPE 1.50 m
        for (int i = 0; i < 4; i++) { p[21 + i] = (byte) (iLat >> (8 * i)); p[25 + i] = (byte) (iLon >> (8 * i)); }
        p[29] = 9; p[30] = 6;                                 // 9 sats, fix, date valid
        p[32] = (byte) (iVelKmh * 10); p[33] = (byte) ((iVelKmh * 10) >> 8);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        p[34] = (byte) c.get(Calendar.HOUR_OF_DAY); p[35] = (byte) c.get(Calendar.MINUTE); p[36] = (byte) c.get(Calendar.SECOND);
        p[39] = (byte) c.get(Calendar.DAY_OF_MONTH); p[40] = (byte) (c.get(Calendar.MONTH) + 1); p[41] = (byte) (c.get(Calendar.YEAR) - 2000);
        byte byA = (byte) (lUltimoMs * 7), byB = (byte) (lUltimoMs * 13);
        p[3] = (byte) (byA ^ 35); p[8] = (byte) (byB ^ 36);
        p[2] ^= byA; p[6] ^= byA; p[4] ^= byB; p[9] ^= byB; p[10] ^= byB;
        p[5] ^= (iVelKmh > 35 ? (byte) 0xAA : 0) ^ byB;
        p[7] ^= (iVelKmh > 58 ? 0x55 : (byte) 0xA4) ^ byB;
        for (int i = 15; i <= 18; i++) p[i] ^= (70 + i) ^ byB;
        p[19] ^= (byte) 0xAA ^ byB; p[20] ^= (byte) 0xAA ^ byB;
        for (int i = 21; i <= 24; i++) p[i] ^= 37 ^ byB;
        for (int i = 25; i <= 28; i++) p[i] ^= 53 ^ byB;
        p[29] ^= 85 ^ byB; p[31] ^= 51 ^ byB;
        for (int i = 34; i <= 41; i++) p[i] ^= (52 + i) ^ byB;
        return p;
    }

    @Override
    protected synchronized void TrataPayload(byte[] bs)
    {
        listaComandos.add(bs);
        if (bMudo || bs.length == 0) return;
        ByteBuffer b = ByteBuffer.wrap(bs);
        switch (bs[0])
        {
            case (byte) 0xBA: iSessaoID = b.getInt(1); return;
            case (byte) 0xBB: iSessaoAlertaRecebido = b.getInt(1); return;
            case 'i': Relogio(bs); return;
            default: break;
        }
        if (bs.length < 31) return;                         // alive and others: no answer
        byte byNum = bs[1];
        switch (bs[0])
        {
            case (byte) 0xA3:                               // set odometer
                dMetros = b.getInt(14);
                Responde(29, byNum);
                break;
            case (byte) 0xF3:                               // apply delta
                if (bs[30] == 1) dMetros = Math.floor(dMetros);
                dMetros = dMetros - b.getInt(18) + b.getInt(22) + b.getInt(26) / (double) (iOrigem == 1 ? iWB : iWA);
                if (dMetros < 0) dMetros = 0;
                Responde(36, byNum);
                break;
            case 0x41:                                      // box mode
                iEstado = bs[3];
                Responde(32, byNum);
                break;
            case (byte) 0xDF:                               // exit mode
                iEstado = 0;
                Responde(33, byNum);
                break;
            case (byte) 0xDE:                               // store W
                iWA = b.getInt(4);
                iWB = b.getInt(8);
                iOrigem = (bs[12] & 2) != 0 ? 2 : (bs[12] & 1);
                iDivisor = bs[13];
                int iW = iOrigem == 1 ? iWB : iWA;
                Envia(new byte[]{ (byte) 0xB0, 28, (byte) (iW >> 8), (byte) iW });
                break;
            case (byte) 0xF2:                               // get W
                Envia(ByteBuffer.allocate(14).put((byte) 0xB0).put((byte) 19).put((byte) 0).put((byte) 0).putShort((short) iWA)
                        .put(new byte[3]).put((byte) iOrigem).putInt(iWB).array());
                break;
            default:
                break;
        }
    }

    private void Responde(int iSub, byte byNum)
    {
        Envia(new byte[]{ (byte) 0xB0, (byte) iSub, byNum });
    }

    /** 'i' commands: 12 capture/sync flags, 7 set time, 5 (guard 0x55) aging; each answered by 0xB6. */
    private void Relogio(byte[] bs)
    {
        if (bs.length < 2) return;
        if (bs[1] == 12 && bs.length >= 8)
        {
            if (bs[5] == 1 && !bCaptura) iHoraCapturadaCent = getiHoraCent();
            bCaptura = bs[5] == 1;
            bSync = bs[6] == 1 && bs[7] == 0;
        }
        else if (bs[1] == 7 && bs.length >= 5)
        {
            int iNovoCent = ((bs[2] * 60 + bs[3]) * 60 + bs[4]) * 100;
            lDeltaRelogioMs += (iNovoCent - getiHoraCent()) * 10L;
        }
        else if (bs[1] == 5 && bs.length >= 4 && bs[2] == 0x55)
            iAging = bs[3];
        else
            return;
        int iCent = getiHoraCent();
        Envia(ByteBuffer.allocate(15).put((byte) 0xB6).putInt(iHoraCapturadaCent).putShort((short) ((iHoraCapturadaCent % 100) * 10))
                .put((byte) iAging).put((byte) iAging).put((byte) (iCent / 360000)).put((byte) (iCent / 6000 % 60))
                .put((byte) (iCent / 100 % 60)).put(bs[1]).put((byte) ((bCaptura ? 0x80 : 0) | (bSync ? 0x40 : 0) | 1))
                .put((byte) 0).array());
    }
}
