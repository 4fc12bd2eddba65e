package br.com.talverel.libBlue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.media.ToneGenerator;
import android.os.Handler;

import br.com.talverel.libBlueOutros.EnumTipoDevice;
import br.com.talverel.libBlueProtocol.BufferProtocol_MODEM_SAT;
import br.com.talverel.libBlueProtocol.BufferProtocol_SENSOR_BLUE;
import br.com.talverel.packUtilsTotem.ByteArrayUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * This class drives one RFCOMM link, holding at most one accept, one connect and one connected
 * worker. Those fields change only under this instance's lock.
 */
class BluetoothChatService
{

    ////////////////////////////////////////////////////////////////////////////////
    // Variaveis uteis
    ////////////////////////////////////////////////////////////////////////////////
    private static final String CTE_ESPACO_DEBUG = "..........";
    // Obter adaptadorBT local
    private final BluetoothAdapter mAdapter;
    // Quem recebera as informacoes
    private final Handler mHandlerUpdateVidro;
    /**
     * This must be non-null, because setStateX calls it without checking.
     */
    private final OnBlueServiceListener listenerExterno;
    ////////////////////////////////////////////////////////////////////////////////

    // Nome do Servico de conexao seguro
    private static final String NAME_SECURE = "TotemBlueSeguro";
    // UUID do servico que hospedeiro e cliente enxergarao
    private static final UUID MY_UUID_SECURE_ANDROID_MUDADO = UUID.fromString("fa87c0d0-afac-11de-8a39-2200200c9a45");

    /**
     * Both ends must use this same UUID, one listening and one connecting.
     */
    private static final UUID MY_UUID_ANDROID = MY_UUID_SECURE_ANDROID_MUDADO;
    /**
     * This is the standard Serial Port Profile UUID. The remote side must offer this service for
     * the connection to succeed.
     */
    private static final UUID MY_UUID_EVO_LINKx = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // Protocolo de comunicacao com o device
    private final EnumTipoProtocolo mOpTipoProtocolo;
    // UUID (identificador universal unico) do aplicativo
    private UUID mUUID_Secure;
    // A comunicacao bluetooth possui os estados :
    //  1) NONE: Todas threads paradas
    //  2) LISTEN: Apenas thread hospedeira ligada para obter espera
    //              por conexoes de entrada.
    //  3) CONNECTING:
    //      3.a) Iniciando conexao SAINTE
    //      3.b) Conexao de entrada aceita
    //  4) CONNECTED: Linha de comunicacao bluetooth estabelecida
    //  5) FAILED / LOSTED: Falha ou perda da conexao
    private EnumBlueServiceState mOpState = EnumBlueServiceState.BLUE_SERVICE_STATE_INDEFINIDO;
    // Buffers de protocolo que recebem os bytes lidos
    private BufferProtocol_SENSOR_BLUE mBufferProtocol_SENSOR_BLUE;
    private BufferProtocol_MODEM_SAT mBufferProtocol_MODEM_SAT;
    // Preixo para nomes das threads
    private String mStrPrefixo;
    // Debug count
    private int iCntBytesRxTotem = 0;
    // Tamanho do buffer de entrada
    private static final int CTE_BUFFER_RECEPCAO = 230;
    /**
     * This is used as Message.what for each notification of a valid packet, with arg1 set to -1.
     */
    private final int mopMainUI_onPayloadValido;
    // Threads do servico ( ficam esperando ou ligando )
    private AcceptThread mSecureAcceptThread;                    // Thread hospedeira
    /**
     * This field is set and cleared only while holding this instance's lock.
     */
    private ConnectThread mConnect_TAR_Thread;                   // Thread cliente de saida
    private ConnectedThread mConnected_TADO_Thread;              // Thread quando conectado
    // Debug
    private ToneGenerator toneG;
    ////////////////////////////////////////////////////////////////////////////////
    // Constructor. Prepara uma nova chamada Servico Bluetooth ,
    // e inicializa um novo estado (state)
    ////////////////////////////////////////////////////////////////////////////////
    public BluetoothChatService(String strPrefixoDebug, BluetoothAdapter adapter, Handler handlerLoopUpdateVidro,
                                int opMainUI_onPayloadValido, EnumTipoDevice opTipoDevice,
                                EnumTipoProtocolo opTipoProtocolo , BufferProtocol_SENSOR_BLUE protocol_SENSOR_BLUE,
                                BufferProtocol_MODEM_SAT protocol_MODEM_SAT, OnBlueServiceListener listener )
    {
        // State is stored here without an event. The setStateX call further down fires
        // onStateNoneX, so the listener must be non-null and assigned before that call.
        mOpTipoProtocolo = opTipoProtocolo;
        mOpState = EnumBlueServiceState.BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED;
        mHandlerUpdateVidro = handlerLoopUpdateVidro;
        mopMainUI_onPayloadValido = opMainUI_onPayloadValido;

        // Obtendo o adaptador local da interface BT
        mAdapter =  adapter;
        // Listener do evento
        listenerExterno = listener;
        // Define ao iniciar que fica Parado
        setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED, null );
        // Only the buffer matching mOpTipoProtocolo is read.
        mBufferProtocol_SENSOR_BLUE = protocol_SENSOR_BLUE;
        mBufferProtocol_MODEM_SAT = protocol_MODEM_SAT;
        // Propriedade de nomear Threads para debug
        mStrPrefixo = strPrefixoDebug;

        // Define a UUID do Device destino
        mUUID_Secure = MY_UUID_ANDROID;
        // Any other device type keeps the default Android UUID.
        switch( opTipoDevice )
        {
            case opTipoDeviceBlue_EVOLINK:
                mUUID_Secure = MY_UUID_EVO_LINKx;
                break;
            case opTipoDeviceBlue_ANDROID:
                mUUID_Secure = MY_UUID_ANDROID;
                break;
            default:
                break;
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
// seta prefixo de debug
    ////////////////////////////////////////////////////////////////////////////////
    public void setmStrPrefixo( String novo )
    {
        // This only affects threads created afterwards, since names are given when a thread is
        // built.
        mStrPrefixo = novo;
    }
    ////////////////////////////////////////////////////////////////////////////////
// seta estado (state) e informa o listener externo
    ////////////////////////////////////////////////////////////////////////////////
    private synchronized void setStateX( EnumBlueServiceState op, BluetoothDevice devAchado ){
        // Callbacks run while holding this instance's lock, on whichever thread changed the state,
        // which can be a worker thread. A listener that blocks, or waits on a thread needing this
        // lock, stalls every service method.
        mOpState = op;
        switch( mOpState )
        {
            ////////////////////////////////////////////////////////////////////////////////
            case BLUE_SERVICE_STATE_LISTEN:
                // Informa evento
                listenerExterno.onStateListenX( this );
                break;
            ////////////////////////////////////////////////////////////////////////////////
            case BLUE_SERVICE_STATE_CONNECTING:
                // Informa evento
                listenerExterno.onStateConnectingX( this );
                break;
            ////////////////////////////////////////////////////////////////////////////////
            case BLUE_SERVICE_STATE_CONNECTED:
                // Informa que o bluetooth esta ligado
                listenerExterno.onStateConnectedDeviceNameX(devAchado);
                break;
            ////////////////////////////////////////////////////////////////////////////////
            case BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED:
                // Informa evento
                listenerExterno.onStateNoneX( this );
                break;
            ////////////////////////////////////////////////////////////////////////////////
            case BLUE_SERVICE_STATE_FAILED:
                // Informa evento
                listenerExterno.onConnectionFailedX( this );
                break;
            ////////////////////////////////////////////////////////////////////////////////
            case BLUE_SERVICE_STATE_LOSTED:
                // Informa evento
                listenerExterno.onConnectionLostX( this );
                break;
            ////////////////////////////////////////////////////////////////////////////////
            default:
                // BLUE_SERVICE_STATE_INDEFINIDO and any other state are stored without an event.
                break;
        }
    }
    ////////////////////////////////////////////////////////////////////////////////
    // Obter estado (state)  da conexao
    public String getStrStateBlue(){ return mOpState.getStrItemMnemonico(); }
    ////////////////////////////////////////////////////////////////////////////////
    // Obter estado (state)  da conexao
    ////////////////////////////////////////////////////////////////////////////////
    public synchronized EnumBlueServiceState getOpState() {  return mOpState; }
    ////////////////////////////////////////////////////////////////////////////////
    // Iniciar thread para STATE_LISTEN modo (hospedeiro) do servico.
    //  1) Para as threads de conexao sainte e de conexao estabelecida
    //  2) Chama setState para definir o estado de LISTEN
    //  3) Inicia Thread AcceptThread para requisicoes cliente, se ainda nao existir
    ////////////////////////////////////////////////////////////////////////////////
    public synchronized void BT_DisparaModo_LISTEN_SeAindaNaoEstiverLigado()
    {
        // Cancele qualquer thread que tente fazer uma conexao SAINTE
        if (mConnect_TAR_Thread != null) { mConnect_TAR_Thread.cancel(); mConnect_TAR_Thread = null; }
        // Cancele qualquer thread ja conectada
        if (mConnected_TADO_Thread != null) { mConnected_TADO_Thread.cancel(); mConnected_TADO_Thread = null; }

        // Declara um novo estado
        setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_LISTEN , null);

        // Inicie a thread de hospedeiro (AcceptThread) para escutar um mUUID_Secure*SERVER SOCKET
        if( mSecureAcceptThread == null || !mSecureAcceptThread.isAlive() )
        {
            // A running AcceptThread is reused rather than restarted.
            mSecureAcceptThread = new AcceptThread();
            mSecureAcceptThread.setName(mStrPrefixo + "AcceptThread_Listen");
            mSecureAcceptThread.start();
        }
    }
////////////////////////////////////////////////////////////////////////////////
// Inicia ConnectThread para iniciar uma conexao SAINTE
// com um dispositivo hospedeiro ( Remote device )
////////////////////////////////////////////////////////////////////////////////
public synchronized void connect_Chamada_Externa_Unica_Forma_Dispara_Connect( String s, BluetoothDevice DeviceDestConect, boolean bChamadaBlueConnect )
{
    // Cancela a thread de escuta de conexoes entrantes
    if( mSecureAcceptThread != null  ) {mSecureAcceptThread.cancel(); mSecureAcceptThread = null;}
    // Cancela qualquer thread tentando fazer uma conexao SAINTE A PARTIR DESTE ENDPOINT
    if (mConnect_TAR_Thread != null) { mConnect_TAR_Thread.cancel(); mConnect_TAR_Thread = null; }
    // Cancela qualquer thread já ligada
    if (mConnected_TADO_Thread != null) {mConnected_TADO_Thread.cancel(); mConnected_TADO_Thread = null;}
    // Inicia a thread para conectar com o dev destino para /mUUID_Secure/ SERVER_SOCKET _Insecure
    mConnect_TAR_Thread = new ConnectThread( DeviceDestConect, bChamadaBlueConnect);
    // The thread is started before CONNECTING is set, but it cannot report first. connectionFailed
    // and connected_LigarThreadConecTADO both wait for this synchronized method to release the
    // lock, so CONNECTING is always reported before FAILED or CONNECTED.
    mConnect_TAR_Thread.setName(mStrPrefixo + "ConnectThread_ConecTAR");

    // Inicia a Thread
    mConnect_TAR_Thread.start();
    // Declara um novo estado
    setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTING , null);
}
////////////////////////////////////////////////////////////////////////////////
// Iniciar Thread ConnectedThread para start de gerenciamento de
// uma conexao Bluetooth (SAINTE/ENTRANTE)
// Inicializa a Thread e instancia na respectiva variavel
////////////////////////////////////////////////////////////////////////////////
private synchronized void connected_LigarThreadConecTADO( BluetoothSocket socket, BluetoothDevice device )
{
    // Cancela a thread que fez a conexao ( se houver )
    if (mConnect_TAR_Thread != null) { mConnect_TAR_Thread.cancel(); mConnect_TAR_Thread = null;}
    // Cancela qualquer conexao ja estabelecida
    if (mConnected_TADO_Thread != null) {mConnected_TADO_Thread.cancel(); mConnected_TADO_Thread = null;}
    // Cancela a thread de aceitar conexoes
    if (mSecureAcceptThread != null) {mSecureAcceptThread.cancel();  mSecureAcceptThread = null;}
    // Inicia a thread para gerenciar a conecao
    mConnected_TADO_Thread = new ConnectedThread(socket);
    mConnected_TADO_Thread.setName( mStrPrefixo + "ThreadConnected_ConecTADO");
    // Start e conexao completada
    mConnected_TADO_Thread.start();
    // Informa o dispositivo conectado
    setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED, device );
}
////////////////////////////////////////////////////////////////////////////////
// Interromper todas as threads
////////////////////////////////////////////////////////////////////////////////
public synchronized void stopAllThreads(String sOrigem)
{
    // Cancela as Threads Servicos de Accept que escuta conexoes entrantes
    if (mSecureAcceptThread != null) {mSecureAcceptThread.cancel();  mSecureAcceptThread = null;}
    // Cancela a Thread que esta tentando fazer uma SAINTE
    if (mConnect_TAR_Thread != null) { mConnect_TAR_Thread.cancel(); mConnect_TAR_Thread = null; }
    // Cancela qualquer thread ja conectada
    if (mConnected_TADO_Thread != null) {mConnected_TADO_Thread.cancel(); mConnected_TADO_Thread = null;}

    // Declara um novo estado
    setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED, null);
}
////////////////////////////////////////////////////////////////////////////////
// Escrever no ConnectedThread de forma sincronizada
////////////////////////////////////////////////////////////////////////////////
public void write(byte[] out) {
    // Bytes are dropped silently when not CONNECTED or when the write throws. The caller gets no
    // error.
    try
    {
        // Cria um objeto temporario
        if( ! mOpState.equals( EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED) )  return;
        ConnectedThread r;
        // Sincroniza uma copia da ConnectedThread
        synchronized (this)
        {
            // State is checked again under the lock. The first check is only a cheap early exit.
            // While CONNECTED, mConnected_TADO_Thread is non-null, because it is assigned before
            // the state in the same synchronized method.
            if( ! mOpState.equals( EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED) ) return;
            // A reference is taken so the blocking write runs outside the lock and cannot hold up
            // state changes.
            r = mConnected_TADO_Thread;
        }
        // Escreve os bytes fora do bloco sincronizado
        r.writeDaTheadConnected(out);
    } catch( Throwable e ){}

}
////////////////////////////////////////////////////////////////////////////////
// Empacota falha de conexao
////////////////////////////////////////////////////////////////////////////////
private void connectionFailed()
{
    // Declara um novo estado, apenas se a thread SAINTE ainda for a atual
    synchronized (this)
    {
        if( Thread.currentThread() == mConnect_TAR_Thread )
            setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_FAILED, null);
    }
}
////////////////////////////////////////////////////////////////////////////////
// Indicar que a conexao se foi
////////////////////////////////////////////////////////////////////////////////
private void connectionLost()
{
    // Declara um novo estado, apenas se a thread conectada ainda for a atual
    synchronized (this)
    {
        if( Thread.currentThread() == mConnected_TADO_Thread )
            setStateX( EnumBlueServiceState.BLUE_SERVICE_STATE_LOSTED, null);
    }
}
////////////////////////////////////////////////////////////////////////////////
// Zera o contador de bytes recebidos
////////////////////////////////////////////////////////////////////////////////
public void ZeraContadorBytesTotem()
{
    iCntBytesRxTotem = 0;
}
////////////////////////////////////////////////////////////////////////////////
// Esta thread  roda como um servidor SERVER_SOCKET enquanto espera e aceita
// conexoes entrantes ( HOSPEDEIRO SAI )
////////////////////////////////////////////////////////////////////////////////
private class AcceptThread extends Thread
{
private final BluetoothServerSocket mmServerSocket;

public AcceptThread() {
    // Use a variavel de server socket temporariamente

    BluetoothServerSocket tmp = null;
    // Cria um novo socket do hospedeiro
    try
    {
        // The server socket is created on the calling thread, inside the caller's synchronized
        // method. Any failure leaves it null.
        tmp = mAdapter.listenUsingRfcommWithServiceRecord( NAME_SECURE, mUUID_Secure );
    }
    catch (Throwable e) {}

    mmServerSocket = tmp;
}

public void run()
{
    // The server socket is null when listening could not be set up. The thread then ends at once
    // without any state event.
    if( mmServerSocket != null )
    {
        try
        {
            BluetoothSocket socket;
            // Esta  uma chamada bloqueante e ira retornar apenas
            // quando uma conexao for aceita ou uma exception for lancada
            do
            {
                // accept blocks and is retried only on a null return. A close from cancel makes it
                // throw and ends the thread with no state event. Only one connection is accepted
                // per thread.
                socket = mmServerSocket.accept();
            } while ( socket == null );

            // Conexao aceita, liga a thread conectada
            connected_LigarThreadConecTADO( socket, socket.getRemoteDevice() );

            // Fecha Server socket que nao e mais necesarioa
            mmServerSocket.close();
        } catch (Throwable e) {}
    }
}

/**
 * A null server socket throws here, and the catch absorbs it.
 */
public void cancel()
{
    try
    {
        mmServerSocket.close();
    } catch (Throwable e) {}
}
}
////////////////////////////////////////////////////////////////////////////////
//
// Thread ConnectThread
//
// Esta thread podera ser executada enquanto tentar fazer uma conexao SAINTE com um dispositivo
// Quando realizado: connected_LigarThreadConecTADO
////////////////////////////////////////////////////////////////////////////////
private class ConnectThread extends Thread
{
private BluetoothSocket mmSocket;
private final BluetoothDevice mmDevice;

public ConnectThread(BluetoothDevice device, boolean bChamadaBlueConnect)
{
    mmDevice = device;
    BluetoothSocket tmp = null;

    // Obter um socket bluetooth inseguro (via reflexao) para uma conexao
    // com o dev endereco do aparelho hospedeiro
    try
    {
        // Looked up by reflection. Any failure leaves the socket null, which run reports as a
        // failed connection.
        final Method m = device.getClass().getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class);
        tmp = (BluetoothSocket) m.invoke(device, mUUID_Secure);
    } catch (Throwable e) {}

    mmSocket = tmp;
}

public void run()
{

    try
    {
        // Cancela a DISCOVERY porque atrapalha a conexao
        mAdapter.cancelDiscovery();

        if( mmSocket == null )
        {
            connectionFailed();
            return;
        }

        // Faz a conexao via socket bluettoth
        try
        {
            // connect blocks. Closing the socket from cancel makes it throw, so a cancelled
            // attempt also ends in connectionFailed.
            mmSocket.connect();
        } catch (Throwable e)
        {
            try
            {
                mmSocket.close();
            } catch (Throwable e2) {}
            connectionFailed();
            return;
        }
    }
    catch (Throwable e)
    {
        // This also covers cancelDiscovery throwing. mmSocket may be null here, and close then
        // throws into the inner catch.
        try
        {
            mmSocket.close();
        } catch (Throwable e2) {}
        connectionFailed();
        return;
    }

    // Reseta a thread do (SAINTE) ConnectThread
    synchronized (BluetoothChatService.this)
    {
        // This must be cleared before the handover. Otherwise connected_LigarThreadConecTADO would
        // cancel this very thread and close the socket it is about to pass on.
        if( mConnect_TAR_Thread != this )
        {
            try
            {
                mmSocket.close();
            } catch (Throwable e2) {}
            return;
        }
        mConnect_TAR_Thread = null;

        // Comecar thread que gerencia conexao Bluetooth
        connected_LigarThreadConecTADO( mmSocket, mmDevice );
    }
}

/**
 * This is also called while connect is blocked. A null socket throws inside the try.
 */
public void cancel() {
    try
    {
        mmSocket.close();
    } catch (Throwable e) {}
}
}
////////////////////////////////////////////////////////////////////////////////
//
//  Thread ConnectedThread
//
//  Recebe o socket conectado e obtem:
//      mmInStream = socket.getInputStream();
//      mmOutStream = socket.getOutputStream();
////////////////////////////////////////////////////////////////////////////////
private class ConnectedThread extends Thread {

    private final BluetoothSocket mmSocket;
    private final InputStream mmInStream;
    private final OutputStream mmOutStream;

    public ConnectedThread(BluetoothSocket socket) {
        mmSocket = socket;
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // Obter os inputs streams dos sockets
        try
        {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (Throwable e) {}

        // If the streams could not be obtained they stay null. The first read then throws and the
        // thread goes straight to connectionLost.
        mmInStream = tmpIn;
        mmOutStream = tmpOut;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // ConnectedThread - recepcao
    // Leitura das mensagens de ENTRADA na Thread Connected
    //
    public void run()
    {
        // Buffer para stream de entrada
        byte[] buffer = new byte[CTE_BUFFER_RECEPCAO];
        // Each read returns at most 230 bytes. Packets can span reads, so the protocol buffers
        // accumulate the copies.
        int bytes;

        // Fica ouvindo enquanto tiver entradas
        while (true)
        {
            try
            {
                // Le a entrada
                if( (bytes = mmInStream.read(buffer))  > 0 )
                {
                    // buffer is reused on every read, so only the first "bytes" entries are valid
                    // and exactly that many are copied on. A read of 17 bytes passes a 17 byte
                    // array, and the other 213 positions hold older data.
                    iCntBytesRxTotem = iCntBytesRxTotem + bytes;

                    // Clona este valor real que chegou
                    byte[] arCloned = ByteArrayUtils.ClonarEsteQtdeBytes(buffer, bytes  );

                    // Every protocol other than SENSOR_BLUE goes to the MODEM_SAT buffer. Only the
                    // buffer matching mOpTipoProtocolo has to be non-null.
                    if( mOpTipoProtocolo.equals(EnumTipoProtocolo.CTE_BLUE_PROTOCOLO_SENSOR_BLUE) )
                    {
                        // Anexa
                     mBufferProtocol_SENSOR_BLUE.AppendBytesRecebidos_AchouPeloMenosUmPckValido( arCloned );

                        // Se ha pacotes na fila, avisa para outra thread ler
                        if (mBufferProtocol_SENSOR_BLUE.getmFifoBlueRx().filaRxBlock.size() > 0)
                        {
                            // This fires after every read while the queue is non-empty, so the
                            // same pending packet can be notified several times. The listener runs
                            // on this receive thread, and the handler message goes to the
                            // handler's own thread.
                            listenerExterno.onRxPackValido(  );
                            sendMsg_What_Tipo_ParaMainUI( mopMainUI_onPayloadValido, -1 );
                        }
                    }
                    else
                    {
                        // Anexa NA FIFO
                     mBufferProtocol_MODEM_SAT.AppendBytesRecebidosx( arCloned );

                        // Se ha pacotes na fila, avisa para outra thread ler
                        if (mBufferProtocol_MODEM_SAT.getmFifoBlueRx().filaRxBlock.size() > 0)
                        {
                            listenerExterno.onRxPackValido(  );
                            sendMsg_What_Tipo_ParaMainUI( mopMainUI_onPayloadValido, -1 );
                        }
                    }
                }
            } catch (Throwable e) {break;}
        }

        // This is reached on any exception, including the socket being closed by cancel. LOSTED
        // is reported only while this thread is still the current connected thread, so a
        // deliberate stop reports nothing here.
        connectionLost();
    }
    ////////////////////////////////////////////////////////////////////////////////
    // Envia msg para main ativity
    ////////////////////////////////////////////////////////////////////////////////
    private void sendMsg_What_Tipo_ParaMainUI( int whatTipo, int parametro )
    {
        // Envia a msg para o handler da interface
        if( mHandlerUpdateVidro != null )
            mHandlerUpdateVidro.obtainMessage( whatTipo , parametro , -1).sendToTarget();
    }
    ////////////////////////////////////////////////////////////////////////////////
    // Escrever pela thread CONNECTED ( THREAD JA CONECTADA )
    ////////////////////////////////////////////////////////////////////////////////
    public void writeDaTheadConnected(byte[] buffer)
    {
        try
        {
            // This blocks on the caller's thread. Failures and a null stream are swallowed.
            mmOutStream.write(buffer);
        } catch (Throwable e) {}
    }

    // Cancela conexao
    public void cancel() { try{ mmSocket.close(); } catch (Throwable e){}  }
}
}
