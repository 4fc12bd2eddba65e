package stubs;

/*
 * Stand-in for the other tablet of the UDP file transfer (packUDP). Both peers own the same port,
 * which two sockets on one machine can't, so this tablet sends from its own socket on 127.0.0.2
 * to the app's port, and what the app sends reaches it through the app's socket: conectar() puts
 * a DatagramSocket in UDPUtils' socket field that receives through the app's own socket and hands
 * each sent datagram to this peer (the "wire"). As a receiver it ACKs the call, the packs and the
 * end, and stores the file in its folder if the MD5 of the header matches; as a sender it sends
 * the call (with the file when it fits), the packs and the end, each resent until its ACK comes.
 */

import br.com.talverel.packUDP.TRegUDPFileTxHeader;
import br.com.talverel.packUDP.UDPUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UdpPeerStandIn
{
    public final File pasta;
    private final int porta;
    private final DatagramSocket sock;
    private final LinkedBlockingQueue<byte[]> acks = new LinkedBlockingQueue<>();
    private byte[] cabecalho;
    private ByteArrayOutputStream recebendo;
    private int iProxPack;
    /** files stored ("name") or refused by their MD5 ("name:MD5") */
    public final List<String> recebidos = new ArrayList<>();
    public volatile String strResultadoEnvio;

    public UdpPeerStandIn(File pasta, int porta) throws IOException
    {
        this.pasta = pasta;
        this.porta = porta;
        sock = new DatagramSocket(new InetSocketAddress("127.0.0.2", 0));
    }

    /** After UDPUtils.Init: the app's datagrams come to this peer, the app still receives on its socket. */
    public void conectar() throws Exception
    {
        Field f = UDPUtils.class.getDeclaredField("mSocket");
        f.setAccessible(true);
        final DatagramSocket real = (DatagramSocket) f.get(null);
        f.set(null, new DatagramSocket((SocketAddress) null)
        {
            @Override public void send(DatagramPacket p) { recebeu(Arrays.copyOfRange(p.getData(), p.getOffset(), p.getOffset() + p.getLength())); }
            @Override public void receive(DatagramPacket p) throws IOException { real.receive(p); }
            @Override public void setSoTimeout(int t) throws SocketException { real.setSoTimeout(t); }
            @Override public void close() { real.close(); super.close(); }
        });
    }

    private void responder(byte origemApp, int tipo, byte[] num) throws IOException
    {
        byte[] a = {(byte) (origemApp == '3' ? '2' : '3'), (byte) tipo, num[0], num[1]};
        sock.send(new DatagramPacket(a, 4, InetAddress.getLoopbackAddress(), porta));
    }

    private synchronized void recebeu(byte[] pk)
    {
        try
        {
            int tipo = pk[1];
            byte[] num = {pk[2], pk[3]};
            if (tipo >= 7) { acks.offer(pk); return; }
            if (tipo == UDPUtils.com_Tipo_REQ_CHAMADA_FROM_CLIENT)
            {
                cabecalho = Arrays.copyOfRange(pk, 4, 4 + 95);
                recebendo = new ByteArrayOutputStream();
                iProxPack = 0;
                responder(pk[0], UDPUtils.com_Tipo_ACK_CHAMADA_FROM_CLIENT, num);
                if (cabecalho[94] == 0x55) { recebendo.write(pk, 4 + 95, pk.length - 4 - 95); guardar(); }
            }
            else if (tipo == UDPUtils.com_Tipo_SEND_FILE_PACK && recebendo != null)
            {
                int n = (pk[2] & 0xFF) | ((pk[3] & 0xFF) << 8);
                if (n == iProxPack) { recebendo.write(pk, 4, pk.length - 4); iProxPack++; }
                if (n < iProxPack) responder(pk[0], UDPUtils.com_Tipo_ACK_SEND_FILE_PACK, num);
            }
            else if (tipo == UDPUtils.com_Tipo_SEND_FILE_FIM_ARQUIVO && recebendo != null)
            {
                responder(pk[0], UDPUtils.com_Tipo_ACK_SEND_FILE_FIM_ARQUIVO, num);
                guardar();
            }
        }
        catch (Exception e) { recebidos.add("erro:" + e.getMessage()); }
    }

    private static String md5(byte[] b) throws Exception
    {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
    }

    private void guardar() throws Exception
    {
        String nome = new String(cabecalho, 4, 50, "ISO-8859-1").trim();
        byte[] b = recebendo.toByteArray();
        recebendo = null;
        if (!md5(b).equalsIgnoreCase(new String(cabecalho, 54, 32, "ISO-8859-1"))) { recebidos.add(nome + ":MD5"); return; }
        Files.write(new File(pasta, nome).toPath(), b);
        recebidos.add(nome);
    }

    /** Sends a file to the app, which waits with DownloadFileThreadUDP (strResultadoEnvio: OK or what failed). */
    public void enviar(File arq, int iNs)
    {
        new Thread(() ->
        {
            try
            {
                byte[] b = Files.readAllBytes(arq.toPath());
                TRegUDPFileTxHeader h = new TRegUDPFileTxHeader();
                h.setiFileSize(b.length);
                h.setStrFileName50Char(arq.getName());
                h.setStrMD532Char(md5(b));
                h.setiNsDevice(iNs);
                h.setiTamPayloadFileUtil(UDPUtils.PACK_UDP_SIZE_PAYLOAD);
                boolean bUnico = b.length <= 4001;
                h.setByTipoEnvio(bUnico ? (byte) 0x55 : (byte) 0xAA);
                byte[] req = bUnico ? UDPUtils.concat(h.ToByteArray(), b, b.length) : h.ToByteArray();
                String r = enviarEsperar(UDPUtils.com_Tipo_REQ_CHAMADA_FROM_CLIENT, 0, req);
                for (int n = 0; r == null && !bUnico && n * 4096 < b.length; n++)
                    r = enviarEsperar(UDPUtils.com_Tipo_SEND_FILE_PACK, n, Arrays.copyOfRange(b, n * 4096, Math.min(b.length, (n + 1) * 4096)));
                if (r == null && !bUnico) r = enviarEsperar(UDPUtils.com_Tipo_SEND_FILE_FIM_ARQUIVO, b.length / 4096 + 1, new byte[0]);
                strResultadoEnvio = (r == null) ? "OK" : r;
            }
            catch (Exception e) { strResultadoEnvio = e.getMessage(); }
        }).start();
    }

    private String enviarEsperar(int tipo, int num, byte[] payload) throws Exception
    {
        byte[] pk = new byte[4 + payload.length];
        pk[0] = UDPUtils.com_ORIGEM_CLIENTx; pk[1] = (byte) tipo; pk[2] = (byte) num; pk[3] = (byte) (num >> 8);
        System.arraycopy(payload, 0, pk, 4, payload.length);
        for (int i = 0; i < 3; i++)
        {
            acks.clear();
            sock.send(new DatagramPacket(pk, pk.length, InetAddress.getLoopbackAddress(), porta));
            byte[] a;
            while ((a = acks.poll(1500, TimeUnit.MILLISECONDS)) != null)
                if (a[1] == tipo + 5 && (tipo == UDPUtils.com_Tipo_SEND_FILE_FIM_ARQUIVO || (a[2] == pk[2] && a[3] == pk[3]))) return null;
        }
        return "sem ACK do tipo " + tipo + " pacote " + num;
    }
}
