/*
 * Plays a TRUX unit for Robolectric tests. ligar makes it discoverable, and conectou takes over
 * the app's GATT connection: it publishes both services and wraps the app's callback so that each
 * write reaches recebeu through a Handler on the main Looper, after the write call has returned.
 * Replies and telemetry go out through notificar, which drops them while disconnected. Telemetry
 * repeats every 500 ms from connection until disconnection; on disconnection all pending posts and
 * any download in progress are discarded.
 */
package stubs;

/*
 * Stand-in for a TRUX unit on Bluetooth LE (the tracker can't be had): it advertises
 * TRUX_NAVGPS_%04d through Robolectric's ShadowBluetoothLeScanner and serves the GATT the app
 * looks for through ShadowBluetoothGatt (service 6E400101: 0102 telemetry, 0103 event, 0104
 * command/ACK, 0105 chat; service 6E400001: 0002 write, 0003 notify). It sends position packets
 * from the speed and the radar zone it is given, ACKs app events, answers chat messages and commands,
 * takes the waypoint file (FTP 0xBD/0xBE) and sends its own track log and events in the windowed
 * download (HX, TX, EX), all from its own records.
 */

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.CRC32;

public class TruxBleStandIn
{
    private static UUID u(String s) { return UUID.fromString("6E40" + s + "-B5A3-F393-E0A9-E50E24DCCA9E"); }
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final int ns;
    private final Handler h = new Handler(Looper.getMainLooper());
    private final BluetoothGattCharacteristic tel, ev, cmdAck, chat, rx, tx;
    private final BluetoothGattService svcNav, svcWork;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean bConectado;

    // what the unit is given, then its own place and state
    public volatile int iVelKmh;
    /** The radar zone it is in: stage (0 none, 1 approach, 2 slow down, 3 counting, 4 ended) and speed limit. */
    public volatile int iZrEstagio, iZrVelLimite;
    /** Its arrow to the next waypoint: angle (degrees) and distance (m). */
    public volatile int iSetaAngulo, iSetaDistMetros;
    /**
     * Position, satellite count and stage day are fixed, so the reported coordinates never move
     * however fast iVelKmh says the unit goes; only the odometer follows the speed.
     */
    private final int iLatE7 = -235505200, iLonE7 = -466333000, iDiaProva = 1, iSats = 9;
    private final int iStatusRf = 3;                // ST_2_PALITO: RF antenna answers
    private double dHodomMetros;
    // its records
    private final List<byte[]> gpsRegs = new ArrayList<>();      // 17 bytes each
    private final List<byte[]> eventoRegs = new ArrayList<>();   // 24 bytes each
    public final List<String> chatRecebido = new ArrayList<>(); // "tipoResposta|texto"
    public final List<int[]> appEventos = new ArrayList<>();    // {seq, evento, valor}
    public final List<byte[]> satRecebidos = new ArrayList<>();
    public final List<Integer> cmdsRecebidos = new ArrayList<>();
    public final List<Integer> chatAcksRecebidos = new ArrayList<>();
    public final List<byte[]> wptsProgramados = new ArrayList<>();
    public int iIntegridadeFtp = -1;
    private byte[] cabecalhoFtp;
    public int iStartFlags = -1;
    private int iSeqDesce, iSeqCmd;
    // download in course
    private List<byte[]> pacotes;
    private int iJanela;

    public TruxBleStandIn(int ns)
    {
        this.ns = ns;
        tel = notifica(u("0102")); ev = notifica(u("0103")); chat = notifica(u("0105")); tx = notifica(u("0003"));
        cmdAck = new BluetoothGattCharacteristic(u("0104"), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        rx = new BluetoothGattCharacteristic(u("0002"), BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        chat.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        svcNav = new BluetoothGattService(u("0101"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        svcNav.addCharacteristic(tel); svcNav.addCharacteristic(ev); svcNav.addCharacteristic(cmdAck); svcNav.addCharacteristic(chat);
        svcWork = new BluetoothGattService(u("0001"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        svcWork.addCharacteristic(rx); svcWork.addCharacteristic(tx);
    }

    private static BluetoothGattCharacteristic notifica(UUID id)
    {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(id,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** Switches the unit on: Bluetooth on, and its advertisement is seen by the next scan. */
    public TruxBleStandIn ligar()
    {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        String nome = String.format(Locale.US, "TRUX_NAVGPS_%04d", ns);
        BluetoothDevice dev = adapter.getRemoteDevice(String.format(Locale.US, "C0:FF:EE:00:%02X:%02X", (ns >> 8) & 0xFF, ns & 0xFF));
        ShadowBluetoothDevice sd = Shadow.extract(dev);
        sd.setName(nome);
        sd.setGattConnectionInterceptor(this::conectou);
        byte[] n = nome.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[n.length + 2];
        adv[0] = (byte) (n.length + 1); adv[1] = 0x09;
        System.arraycopy(n, 0, adv, 2, n.length);
        ShadowBluetoothLeScanner sc = Shadow.extract(adapter.getBluetoothLeScanner());
        sc.addScanResult(new ScanResult(dev, ScanRecord.parseFromBytes(adv), -50, 0));
        return this;
    }

    public boolean isConectado() { return bConectado; }

    private void conectou(BluetoothGatt g)
    {
        gatt = g;
        ShadowBluetoothGatt sg = Shadow.extract(g);
        app = sg.getGattCallback();
        sg.addDiscoverableService(svcNav);
        sg.addDiscoverableService(svcWork);
        for (BluetoothGattCharacteristic c : new BluetoothGattCharacteristic[]{tel, ev, chat, tx}) sg.allowCharacteristicNotification(c);
        sg.setGattCallback(new BluetoothGattCallback()
        {
            @Override public void onConnectionStateChange(BluetoothGatt g, int st, int novo)
            {
                bConectado = (novo == BluetoothProfile.STATE_CONNECTED);
                if (bConectado) h.postDelayed(telemetria, 500);
                else { h.removeCallbacksAndMessages(null); pacotes = null; }
                app.onConnectionStateChange(g, st, novo);
            }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu, int st) { app.onMtuChanged(g, mtu, st); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int st) { app.onServicesDiscovered(g, st); }
            @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int st) { app.onDescriptorWrite(g, d, st); }
            @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int st)
            {
                final byte[] v = c.getValue().clone();
                final UUID id = c.getUuid();
                h.post(() -> recebeu(id, v));     // the radio answers after the write returns
            }
        });
        h.post(() -> sg.notifyConnection(g.getDevice().getAddress()));
    }

    private void notificar(BluetoothGattCharacteristic c, byte[] v)
    {
        if (!bConectado) return;
        c.setValue(v);
        app.onCharacteristicChanged(gatt, c);
    }

    // ------------------------------------------------------------------ frames 'K' 'E' LEN payload XOR+1
    public static byte[] envelopar(byte[] p)
    {
        byte[] f = new byte[p.length + 4];
        f[0] = 'K'; f[1] = 'E'; f[2] = (byte) p.length;
        byte x = 0;
        for (int i = 0; i < p.length; i++) { f[3 + i] = p[i]; x ^= p[i]; }
        f[f.length - 1] = (byte) (x + 1);
        return f;
    }

    static byte[] desenvelopar(byte[] f)
    {
        if (f.length < 4 || f[0] != 'K' || f[1] != 'E') return null;
        int n = f[2] & 0xFF;
        if (n == 0 || f.length < n + 4) return null;
        byte x = 0;
        for (int i = 0; i < n; i++) x ^= f[3 + i];
        return ((byte) (x + 1) == f[3 + n]) ? Arrays.copyOfRange(f, 3, 3 + n) : null;
    }

    private static void le32(byte[] b, int o, long v) { for (int k = 0; k < 4; k++) b[o + k] = (byte) (v >> (8 * k)); }
    private static int u16(byte[] b, int o) { return (b[o] & 0xFF) | ((b[o + 1] & 0xFF) << 8); }
    private static byte xor(byte[] b, int n) { byte x = 0; for (int i = 0; i < n; i++) x ^= b[i]; return x; }

    // ------------------------------------------------------------------ telemetry: position packet 208 (v4, 74 bytes)
    private final Runnable telemetria = new Runnable()
    {
        @Override public void run()
        {
            // Each tick adds speed / 3.6 × 0.5 metres, so 72 km/h adds 10 m. The time and date
            // come from the host clock in UTC rather than from a satellite fix.
            dHodomMetros += iVelKmh / 3.6 * 0.5;
            java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            byte[] p = new byte[74];
            p[0] = (byte) 208; p[1] = (byte) iVelKmh; p[2] = 4; p[9] = (byte) iSats;
            // The accuracy byte stays the same whatever iSats or the speed is.
            p[10] = (byte) 150; // 1.50 m
            p[34] = (byte) (iZrEstagio > 0 ? 1 : 0); p[35] = (byte) iZrVelLimite; p[36] = (byte) (iZrVelLimite >> 8); p[37] = (byte) iZrEstagio;
            p[12] = (byte) c.get(java.util.Calendar.HOUR_OF_DAY); p[13] = (byte) c.get(java.util.Calendar.MINUTE);
            p[14] = (byte) c.get(java.util.Calendar.SECOND); p[17] = (byte) c.get(java.util.Calendar.DAY_OF_MONTH);
            p[18] = (byte) (c.get(java.util.Calendar.MONTH) + 1); p[19] = (byte) (c.get(java.util.Calendar.YEAR) - 2000);
            le32(p, 21, (long) dHodomMetros); le32(p, 25, iLatE7); le32(p, 29, iLonE7);
            le32(p, 57, iSetaDistMetros); p[66] = (byte) iSetaAngulo; p[67] = (byte) (iSetaAngulo >> 8);
            p[68] = (byte) iDiaProva; p[70] = (byte) 255; p[72] = (byte) ns; p[73] = (byte) (ns >> 8);
            notificar(tel, envelopar(p));
            if (bConectado) h.postDelayed(this, 500);
        }
    };

    public long getHodomMetros() { return (long) dHodomMetros; }

    // ------------------------------------------------------------------ what the app writes
    private void recebeu(UUID id, byte[] v)
    {
        if (id.equals(cmdAck.getUuid())) recebeuCmdAck(v);
        else if (id.equals(chat.getUuid())) { byte[] p = desenvelopar(v); if (p != null) recebeuChat(p); }
        else if (id.equals(rx.getUuid())) recebeuWork(v);
    }

    private void recebeuCmdAck(byte[] v)
    {
        if (v.length < 7 || (v[0] & 0xFF) != 50 || xor(v, v.length) != 0) return;
        if (v[1] != 3 || v.length < 21) return;
        int seq = u16(v, 2), evento = v[6] & 0xFF;
        long valor = (v[12] & 0xFFL) | ((v[13] & 0xFFL) << 8) | ((v[14] & 0xFFL) << 16) | ((v[15] & 0xFFL) << 24);
        boolean dup = false;
        for (int[] e : appEventos) dup |= (e[0] == seq);
        if (!dup) appEventos.add(new int[]{seq, evento, (int) valor});
        byte[] a = new byte[13];
        a[0] = 49; a[1] = 6; a[2] = v[2]; a[3] = v[3]; a[9] = 2; a[10] = (byte) evento; a[11] = (byte) (dup ? 1 : 0);
        a[12] = xor(a, 12);
        notificar(ev, a);
    }

    private void recebeuChat(byte[] p)
    {
        int tipo = p[0] & 0xFF;
        if (tipo == 0xD5 && p.length >= 26)             // message going up: ACK it
        {
            int len = p[3] & 0xFF;
            chatRecebido.add((p[17] & 0xFF) + "|" + new String(p, 26, Math.min(len, p.length - 26), StandardCharsets.US_ASCII));
            notificar(chat, envelopar(new byte[]{(byte) 0xD6, p[1], 0}));
        }
        else if (tipo == 0xD6) chatAcksRecebidos.add(p[1] & 0xFF);
        else if (tipo == 0xD7 && p.length >= 5) recebeuComando(p);
        else if (tipo == 0xBD) { cabecalhoFtp = p; wptsProgramados.clear(); iIntegridadeFtp = -1; ackFtp(5555); }
        else if (tipo == 0xBE && cabecalhoFtp != null) recebeuPackFtp(p);
    }

    private void recebeuComando(byte[] p)
    {
        int cmd = p[3] & 0xFF, len = p[4] & 0xFF;
        notificar(chat, envelopar(new byte[]{(byte) 0xD8, p[1], 1, 0}));
        byte[] dados = Arrays.copyOfRange(p, 5, 5 + len);
        cmdsRecebidos.add(cmd);
        if (cmd == 2)               // PEDE_DOWNLOAD: ready when standing, refused when moving
        {
            if (iVelKmh > 0) enviarComando(131, new byte[]{2, 2});
            else enviarComando(129, new byte[0]);
        }
        else if (cmd == 4)          // satellite packet for the unit
        {
            boolean dup = false;
            for (byte[] s : satRecebidos) dup |= Arrays.equals(s, dados);
            if (!dup) satRecebidos.add(dados);
            enviarComando(131, new byte[]{4, (byte) (dup ? 4 : 0)});
        }
    }

    private void ackFtp(long ind)
    {
        byte[] a = new byte[5];
        a[0] = (byte) 0xB2; le32(a, 1, ind);
        notificar(chat, envelopar(a));
    }

    private void recebeuPackFtp(byte[] p)
    {
        int ind = u16(p, 2), qtd = p[1] & 0xFF;
        if (ind * 4 == wptsProgramados.size())
            for (int k = 0; k < qtd; k++) wptsProgramados.add(Arrays.copyOfRange(p, 4 + k * 56, 4 + (k + 1) * 56));
        ackFtp(ind);
        if (ind + 1 == u16(cabecalhoFtp, 1))        // last pack: integrity of the points
        {
            CRC32 crc = new CRC32();
            for (byte[] w : wptsProgramados) crc.update(w);
            long esp = (cabecalhoFtp[58] & 0xFFL) | ((cabecalhoFtp[59] & 0xFFL) << 8) | ((cabecalhoFtp[60] & 0xFFL) << 16) | ((cabecalhoFtp[61] & 0xFFL) << 24);
            iIntegridadeFtp = (crc.getValue() == esp && wptsProgramados.size() == u16(cabecalhoFtp, 5)) ? 1 : 0;
            notificar(chat, envelopar(new byte[]{(byte) 0xD8, (byte) iIntegridadeFtp}));
        }
    }

    private void recebeuWork(byte[] v)
    {
        byte[] p = desenvelopar(v);
        if (p != null)
        {
            if ((p[0] & 0xFF) == 0xDE && p.length >= 6 && p[1] == 0)     // RF self-test
            {
                byte[] r = {(byte) 0xDE, 1, p[2], p[3], p[4], (byte) iStatusRf, (byte) ns, (byte) (ns >> 8), 1, (byte) 200, 12, 0};
                notificar(chat, envelopar(r));
            }
            return;
        }
        if (v.length == 8 && (v[0] & 0xFF) == 0xA5 && v[1] == 0x20 && xor(v, 8) == 0) iniciarDownload(v);
        else if (v.length == 4 && (v[0] & 0xFF) == 0xA5 && pacotes != null)
        {
            int jan = ((v[2] & 0xFF) << 8) | (v[3] & 0xFF);
            if (v[1] == 0x11) enviarJanela(jan);
            else if (v[1] == 0x10 && jan == iJanela)
            {
                if ((jan + 1) * tamJanela >= pacotes.size())
                {
                    pacotes = null;
                    if ((iStartFlags & 1) != 0) { gpsRegs.clear(); eventoRegs.clear(); }   // reset after download
                }
                else enviarJanela(jan + 1);
            }
        }
    }

    // ------------------------------------------------------------------ download: HX header, then TX/EX packets in windows
    private int tamJanela;

    private void iniciarDownload(byte[] start)
    {
        tamJanela = start[3] & 0xFF;
        iStartFlags = start[6] & 0xFF;
        pacotes = new ArrayList<>();
        ByteArrayOutputStream gps = new ByteArrayOutputStream(), evs = new ByteArrayOutputStream();
        for (byte[] r : gpsRegs) gps.write(r, 0, r.length);
        for (byte[] r : eventoRegs) evs.write(r, 0, r.length);
        CRC32 cg = new CRC32(); cg.update(gps.toByteArray());
        CRC32 ce = new CRC32(); ce.update(evs.toByteArray());
        for (int i = 0; i < gpsRegs.size() || (i == 0 && eventoRegs.isEmpty()); i += 13) pacotes.add(pacote(2, gpsRegs, i, 13));
        for (int i = 0; i < eventoRegs.size(); i += 9) pacotes.add(pacote(4, eventoRegs, i, 9));
        for (int s = 0; s < pacotes.size(); s++)
        {
            byte[] pk = pacotes.get(s);
            int seq = s | ((s == pacotes.size() - 1) ? 0x8000 : 0);
            pk[2] = (byte) (seq >> 8); pk[3] = (byte) seq;
            pk[239] = 0; pk[239] = xor(pk, 240);
        }
        byte[] hx = new byte[240];
        hx[0] = (byte) 0xA5; hx[1] = 1;
        le32(hx, 2, gpsRegs.size()); le32(hx, 6, gps.size()); le32(hx, 10, cg.getValue());
        le32(hx, 14, eventoRegs.size()); le32(hx, 18, evs.size()); le32(hx, 22, ce.getValue());
        hx[239] = xor(hx, 240);
        h.post(() -> notificar(tx, hx));
        enviarJanela(0);
    }

    private static byte[] pacote(int tipo, List<byte[]> regs, int de, int max)
    {
        byte[] pk = new byte[240];
        pk[0] = (byte) 0xA5; pk[1] = (byte) tipo;
        int pos = 5, n = 0;
        for (int i = de; i < regs.size() && n < max; i++, n++) { System.arraycopy(regs.get(i), 0, pk, pos, regs.get(i).length); pos += regs.get(i).length; }
        pk[4] = (byte) n;
        return pk;
    }

    private void enviarJanela(int jan)
    {
        iJanela = jan;
        for (int s = jan * tamJanela; s < Math.min(pacotes.size(), (jan + 1) * tamJanela); s++)
        {
            final byte[] pk = pacotes.get(s);
            h.post(() -> notificar(tx, pk));
        }
    }

    // ------------------------------------------------------------------ what the unit sends by itself
    /** A message from the organisation, shown on the tablet (tipo = EnumTipoMsgTrux byte). */
    public int enviarMensagem(int tipoMsg, String texto)
    {
        byte[] t = texto.getBytes(StandardCharsets.US_ASCII);
        byte[] p = new byte[15 + t.length];
        iSeqDesce = (iSeqDesce % 255) + 1;
        p[0] = (byte) 0xD5; p[1] = (byte) iSeqDesce; p[3] = (byte) t.length; p[6] = (byte) tipoMsg;
        System.arraycopy(t, 0, p, 15, t.length);
        notificar(chat, envelopar(p));
        return iSeqDesce;
    }

    /** A chat frame as the radio delivered it (it may arrive damaged). */
    public void enviarChatBruto(byte[] frame) { notificar(chat, frame); }

    /** A command from the unit to the app (129 ready, 130 technician, 131 answer, 132 satellite packet). */
    public void enviarComando(int cmd, byte[] dados)
    {
        iSeqCmd = (iSeqCmd % 255) + 1;
        byte[] p = new byte[5 + dados.length];
        p[0] = (byte) 0xD7; p[1] = (byte) iSeqCmd; p[3] = (byte) cmd; p[4] = (byte) dados.length;
        System.arraycopy(dados, 0, p, 5, dados.length);
        notificar(chat, envelopar(p));
    }

    /** Adds a track-log record (17 bytes, the layout of the unit's log) and an event record (24 bytes). */
    public void gravarPosicao(int dia, int mes, int ano, int hora, int min, int seg, int latE7, int lonE7, int vel)
    {
        byte[] r = new byte[17];
        r[0] = (byte) dia; r[1] = (byte) mes; r[2] = (byte) ano; r[3] = (byte) hora; r[4] = (byte) min; r[5] = (byte) seg;
        le32(r, 6, latE7); le32(r, 10, lonE7); r[14] = 2; r[15] = (byte) vel; r[16] = (byte) (0x40 | iSats);
        gpsRegs.add(r);
    }

    public void gravarEvento(byte[] reg24) { eventoRegs.add(Arrays.copyOf(reg24, 24)); }
}
