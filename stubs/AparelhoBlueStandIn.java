package stubs;

/*
 * Base of the classic-Bluetooth stand-ins (the box, the second Android, the printer): a device
 * the app reaches over RFCOMM, which can't be had. Liga() pairs it with the phone (Robolectric's
 * bonded list) and makes its address reachable; the Shadow below hands every socket the app
 * creates for that address (createInsecureRfcommSocketToServiceRecord) to the device, which then
 * reads what the app writes (ShadowBluetoothSocket's output sink) and writes what the app reads
 * (its input feeder) on its own threads while the socket is connected. Framed devices speak
 * 'A' 'B' LEN payload CHK (CHK = XOR of the payload). Tests use @Config(shadows = Shadow.class).
 */

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class AparelhoBlueStandIn
{
    private static final Map<String, AparelhoBlueStandIn> mapaLigados = new ConcurrentHashMap<>();

    public final String strNome, strEndereco;
    private final UUID uuidServico;         // the RFCOMM service it offers
    public volatile int iConexoes;          // links made so far
    private volatile BluetoothSocket socketAtual;
    private final LinkedBlockingQueue<byte[]> filaTx = new LinkedBlockingQueue<>();
    private final byte[] vetQuadro = new byte[260];
    private int iPosQuadro;

    protected AparelhoBlueStandIn(String strNome, String strEndereco, String strUuidServico)
    {
        this.strNome = strNome;
        this.strEndereco = strEndereco;
        this.uuidServico = UUID.fromString(strUuidServico);
    }

    /** Paired with the phone and switched on: the app's next connect reaches it. */
    public void Liga()
    {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(strEndereco);
        ((ShadowBluetoothDevice) org.robolectric.shadow.api.Shadow.extract(device)).setName(strNome);
        Set<BluetoothDevice> pareados = new HashSet<>(adapter.getBondedDevices());
        pareados.add(device);
        ((ShadowBluetoothAdapter) org.robolectric.shadow.api.Shadow.extract(adapter)).setBondedDevices(pareados);
        mapaLigados.put(strEndereco, this);
    }

    /** Switched off: the link drops (the app's read fails once the device's thread ends). */
    public void Desliga()
    {
        mapaLigados.remove(strEndereco);
        socketAtual = null;
    }

    public boolean isConectado()
    {
        BluetoothSocket s = socketAtual;
        return s != null && s.isConnected();
    }

    /** Queues one framed payload for the app. */
    protected void Envia(byte[] vetPayload)
    {
        byte[] vetFrame = new byte[vetPayload.length + 4];
        vetFrame[0] = 'A';
        vetFrame[1] = 'B';
        vetFrame[2] = (byte) vetPayload.length;
        byte byChk = 0;
        for (int i = 0; i < vetPayload.length; i++)
        {
            vetFrame[3 + i] = vetPayload[i];
            byChk ^= vetPayload[i];
        }
        vetFrame[vetFrame.length - 1] = byChk;
        filaTx.add(vetFrame);
    }

    /** Raw bytes the app sent; framed devices cut them into payloads. */
    protected void Recebe(byte[] vetBytes)
    {
        for (byte b : vetBytes)
        {
            if (iPosQuadro == 0 && b != 'A') continue;
            if (iPosQuadro == 1 && b != 'B') { iPosQuadro = 0; continue; }
            vetQuadro[iPosQuadro++] = b;
            if (iPosQuadro < 3 || iPosQuadro < (vetQuadro[2] & 0xFF) + 4) continue;
            byte[] vetPayload = Arrays.copyOfRange(vetQuadro, 3, iPosQuadro - 1);
            byte byChk = 0;
            for (byte p : vetPayload) byChk ^= p;
            iPosQuadro = 0;
            if (byChk == vetQuadro[vetPayload.length + 3]) TrataPayload(vetPayload);
        }
    }

    protected abstract void TrataPayload(byte[] vetPayload);

    /** Just connected: what the device says first. */
    protected void OnConectou() {}

    /** Every PeriodoMs while connected (on the device's sending thread). */
    protected void Periodico() {}

    protected int PeriodoMs() { return 200; }

    private void Conecta(final BluetoothSocket socket)
    {
        socketAtual = socket;
        filaTx.clear();
        iPosQuadro = 0;
        Thread t = new Thread(new Runnable() { @Override public void run() { Roda(socket); } }, "StandIn-" + strNome);
        t.setDaemon(true);
        t.start();
    }

    private void Roda(final BluetoothSocket socket)
    {
        final ShadowBluetoothSocket sh = org.robolectric.shadow.api.Shadow.extract(socket);
        try
        {
            long lFim = System.currentTimeMillis() + 10000;
            while (!socket.isConnected())
            {
                if (socketAtual != socket || System.currentTimeMillis() > lFim) return;
                Thread.sleep(5);
            }
            iConexoes++;
            Thread leitor = new Thread(new Runnable() { @Override public void run() { Le(socket, sh.getOutputStreamSink()); } },
                    "StandIn-Rx-" + strNome);
            leitor.setDaemon(true);
            leitor.start();
            OnConectou();
            OutputStream out = sh.getInputStreamFeeder();
            long lProximo = 0;
            // This thread is the pipe's writer: when it ends, the app's read fails as a lost link.
            while (socketAtual == socket && socket.isConnected())
            {
                if (System.currentTimeMillis() >= lProximo)
                {
                    lProximo = System.currentTimeMillis() + PeriodoMs();
                    Periodico();
                }
                byte[] b = filaTx.poll(10, TimeUnit.MILLISECONDS);
                if (b != null) { out.write(b); out.flush(); }
            }
        }
        catch (Exception e)
        {
            // link gone
        }
    }

    private void Le(BluetoothSocket socket, InputStream in)
    {
        byte[] buf = new byte[256];
        while (socketAtual == socket && socket.isConnected())
        {
            try
            {
                // polled: the pipe wakes a blocked reader only on flush, which the app's write lacks
                int n = Math.min(in.available(), buf.length);
                if (n > 0) Recebe(Arrays.copyOf(buf, in.read(buf, 0, n)));
                else Thread.sleep(5);
            }
            catch (IOException | InterruptedException e)
            {
                return;
            }
        }
    }

    /** The phone's side of a paired device: sockets to a switched-on stand-in reach it. */
    @Implements(BluetoothDevice.class)
    public static class Shadow extends ShadowBluetoothDevice
    {
        @RealObject private BluetoothDevice realDevice;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException
        {
            BluetoothSocket socket = org.robolectric.shadow.api.Shadow.newInstanceOf(BluetoothSocket.class);
            AparelhoBlueStandIn aparelho = mapaLigados.get(realDevice.getAddress());
            if (aparelho == null || !aparelho.uuidServico.equals(uuid))
                ((ShadowBluetoothSocket) org.robolectric.shadow.api.Shadow.extract(socket)).setConnectException(new IOException("sem servico"));
            else
                aparelho.Conecta(socket);
            return socket;
        }
    }
}
