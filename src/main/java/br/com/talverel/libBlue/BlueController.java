/*
 * Manages one Bluetooth link for the app. The constructor copies the configuration and builds the
 * chat service, two protocol buffers, a pack-timeout timer, a retry timer and an alive sender,
 * then wires the service back through BlueServiceListener. Service state events and valid packets
 * update shared fields such as bAppUsaBlue, mbPayloadAtualizado and the retry and connection
 * counters. Each event ends in RecalculaBlueStatus, which turns hardware, flags and service state
 * into a status, colour and text, and can post them to the UI handler. Retries come from a timer.
 * A master reconnects to the stored address, and a slave restarts listen mode.
 */
package br.com.talverel.libBlue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;

import br.com.talverel.libAdapter.BlueAdapterController;
import br.com.talverel.libBlueOutros.EnumModelBlueDevice;
import br.com.talverel.libBlueOutros.EnumTipoBlackBox;
import br.com.talverel.libBlueOutros.EnumTipoDevice;
import br.com.talverel.libBlueOutros.RegCorStr;
import br.com.talverel.libBlueOutros.TRegBlueID;
import br.com.talverel.libBlueProtocol.BufferProtocol_MODEM_SAT;
import br.com.talverel.libBlueProtocol.BufferProtocol_SENSOR_BLUE;
import br.com.talverel.libBlueProtocol.FifoBlueRx;
import br.com.talverel.libBlueProtocol.OnBlueFastListener;
import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.OnTimerSimplesListener;
import br.com.talverel.libTimer.TimerThreadSimples;
import br.com.talverel.libTimer.TimerThreadTotem;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packUtilsTotem.BitByteUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

import java.util.Set;

public class BlueController
{
    private Context mContext = null;

    /**
     * Local configuration. The constructor and setBlueDadosELigaOuOFFInterno fill it through
     * CopiaValoresDe instead of keeping the caller's reference, so later reads here see only
     * values copied in.
     */
    private TRegCfgBlue RegCfgBlue = new TRegCfgBlue(-1);
    TRegBlueDevice mRegBlueDevice;

    private BlueAdapterController mBlueAdapterControl = null;

    /**
     * Returned by getVersionLib.
     */
    private static final int CTE_LIBBLUE_VERSAO                       = 18;

    private final static boolean DIRETIVA_AUTOMATIZA_PANE_MASTER      = true;
    private final static boolean DIRETIVA_AUTOMATIZA_PANE_SLAVE       = true;

    public final static boolean BEEP_TIMER_RETRY                      = false;

    public final static boolean LOG_CAT_TIMER_PACK_TIMEOUT            = false;

    public final static boolean DEBUG_PERMITE_DESABILITAR_ALIVE       = false;

    public final static boolean DEBUG_CANCELA_ALIVE_AUTOMATICO        = false;

    public final static boolean DEBUG_PACOTE_TX                       = false;

    public final static boolean PERMITE_BLUE_TESTE                    = false;

    /**
     * Number of retry-timer ticks without a prepared link before a retry fires. onConnectionLostX
     * sets the counter to 7 - 5 = 2, so the next retry comes 5 ticks later instead of 7.
     */
    private static    int  CTE_TIME_RETRY_SEG                         = 7;

    /**
     * Starts at -1, so the first countdown needs 8 ticks (-1 to 7). While the link is prepared,
     * the retry timer holds it at 0.
     */
    private           int   iCntTimerRetry                            = -1;

    public  static final boolean  DEBUG_CANCELA_BYTES_DUMMY_NO_PACK       = true;
    public  static final boolean  DEBUG_CANCELA_BYTES_DUMMY_NO_BLUE_ALIVE = true;

    /**
     * Counts onConnectionLostX calls. setbAppUsaBlue resets it when the app turns Bluetooth on or
     * off, and the status texts show it.
     */
    private int iCntConnectionLost = 0;
    public  int getiCntConnectionLost() {    return iCntConnectionLost;  }
    public  void setiCntConnectionLost(int iCntConnectionLost) {  this.iCntConnectionLost = iCntConnectionLost; }

    /**
     * Counts onConnectionFailedX calls, with the same reset as iCntConnectionLost.
     */
    private int iCntConnectionFail = 0;
    public  int getiCntConnectionFail() {  return iCntConnectionFail;  }
    public  void setiCntConnectionFail(int iCntConnectionFail) { this.iCntConnectionFail = iCntConnectionFail;  }

    /**
     * Counts connect commands from Dispara_Comando_Conexao. It wraps to 0 after passing 99, is
     * cleared on a physical connection and on any on/off change, and appears in the status texts.
     */
    private int     miCntRetryConnect = 0;
    /**
     * Master switch for the whole link. Retries, alive and the pack timer all check it, and
     * RecalculaBlueStatus reports it as disabled.
     */
    private boolean bAppUsaBlue       = false;

    private TimerThreadSimples mTimerRetryConnect = null;

    private EnumTipoProtocolo  mOpTipoProtocolo;

    /**
     * Message "what" codes posted to mHandlerUpdateVidro for status changes and for the
     * retry-count warning.
     */
    private int mopMainUI_onBlueStateChange          = -1;
    private int mopMainUI_onBlueDroidPilotoMaxRetry  = -1;

    /**
     * Receives every status message. A null handler is accepted, because both send helpers skip
     * posting when it is null.
     */
    private final Handler mHandlerUpdateVidro;

    private BluetoothChatService mBlueService = null;

    private BufferProtocol_SENSOR_BLUE mBufferProtocol_SENSOR_BLUE;
    private BufferProtocol_MODEM_SAT   mBufferProtocol_MODEM_SAT;

    /**
     * True once a valid pack has arrived since the last pack-timeout tick. The timeout listener
     * clears it on each tick. When no pack timeout is configured,
     * ResetaContadorTimeOutPack_SePrecisar sets it true.
     */
    private boolean mbPayloadAtualizado   = false;

    private boolean bVersaoCriptoParaNanoBoxGPS = false;

    /**
     * Name prefixes used to pick the paired device and to read the antenna type and number out of
     * the connected device name.
     */
    private String mPrefixoNomeAntenaOpcaoA = "";
    private String mPrefixoNomeAntenaOpcaoB = "";

    private BlueAlive mBlueAliveAndroidTxPIC = null;

    /**
     * Pack-timeout timer. Each firing runs listener_TimeOutPackValido, and restartTimer on every
     * valid pack pushes the next firing away.
     */
    private TimerThreadTotem mTimerOutPackValido = null;

    private int iQtdeDisconect = 0;

    //---------------------------------------------------------------------------------------------

    public BlueController(Context mContext, Handler mHandlerUpdateVidro, int iOpMainUI_BlueService, int mopMainUI_onBlueStateChange,
                          String strOrigem, int mopMainUI_onBlueDroidPilotoMaxRetry, TRegCfgBlue RegCfgBlueNovo,
                          String NomeDev, String AdrDev,
                          String mPrefixoNomeAntenaOpcaoA, String mPrefixoNomeAntenaOpcaoB, BlueAdapterController mBlueAdapterControl,
                          boolean bAppUsaBlueInicial, OnBlueFastListener listenerFast)
    {
        // Copied first, because every following step reads its settings from RegCfgBlue.
        RegCfgBlue.CopiaValoresDe(RegCfgBlueNovo);

        this.listenerFast             = listenerFast;
        this.mContext                 = mContext;
        this.mPrefixoNomeAntenaOpcaoA = mPrefixoNomeAntenaOpcaoA;
        this.mPrefixoNomeAntenaOpcaoB = mPrefixoNomeAntenaOpcaoB;
        this.mBlueAdapterControl      = mBlueAdapterControl;

        // The protocol is set only here, so getFifoBlueRx keeps this choice even if a later call
        // copies in a configuration with another protocol.
        mOpTipoProtocolo = RegCfgBlueNovo.getOpTipoProtocolo();

        this.mHandlerUpdateVidro                 = mHandlerUpdateVidro;
        this.mopMainUI_onBlueStateChange         = mopMainUI_onBlueStateChange;
        this.mopMainUI_onBlueDroidPilotoMaxRetry = mopMainUI_onBlueDroidPilotoMaxRetry;

        // Created before the service, because the service callbacks switch this alive timer on and
        // off.
        mBlueAliveAndroidTxPIC = new BlueAlive(this);

        mRegBlueDevice = new TRegBlueDevice("Create BlueController " + RegCfgBlueNovo.getStrPrefixo());
        mRegBlueDevice.getRegBlueID().setStrDeviceName   (NomeDev);
        mRegBlueDevice.getRegBlueID().setStrDeviceAdress ("BlueController CREATE", RegCfgBlue.getiBlueTAG(), AdrDev);

        // Uses listener_TimeOutPackValido, which is already set here because Java runs field
        // initializers before the constructor body. It gets half the pack timeout and the full
        // timeout, and its thread starts at once. setbAppUsaBlue below then restarts or pauses it.
        mTimerOutPackValido = new TimerThreadTotem(false, RegCfgBlue.getStrPrefixo() + "TimerOutPackValido",
                RegCfgBlue.getMiTimeOutPackMs() / 2, RegCfgBlue.getMiTimeOutPackMs(), true, listener_TimeOutPackValido);
        new Thread(mTimerOutPackValido).start();

        // Both protocol buffers are built whatever the configured protocol is. The service
        // receives both together with mOpTipoProtocolo.
        mBufferProtocol_SENSOR_BLUE = new BufferProtocol_SENSOR_BLUE(RegCfgBlue.getStrPrefixo() + "Protocol-",
                RegCfgBlue.getiBlueTAG(), RegCfgBlue.isbRxCheckXorMaisUm(), RegCfgBlue.getiTimeOutByte(),
                RegCfgBlue.getBy_Rx_STX_A(), RegCfgBlue.getBy_Rx_STX_B(), listenerFast);

        mBufferProtocol_MODEM_SAT = new BufferProtocol_MODEM_SAT(RegCfgBlue.getStrPrefixo() + "Protocol-",
                RegCfgBlue.getiBlueTAG(), RegCfgBlue.isbRxCheckXorMaisUm(), RegCfgBlue.getiTimeOutByte());

        // BlueServiceListener is a field initializer, so it is non-null when passed here. Every
        // state change of the service comes back through it.
        mBlueService = new BluetoothChatService(RegCfgBlue.getStrPrefixo(),
                this.mBlueAdapterControl.getmBluetoothAdapter(), mHandlerUpdateVidro, iOpMainUI_BlueService, RegCfgBlue.getOpTipoDevice(),
                mOpTipoProtocolo, mBufferProtocol_SENSOR_BLUE, mBufferProtocol_MODEM_SAT, BlueServiceListener);

        // Starts the retry timer thread. It checks bAppUsaBlue on each tick, so it does nothing
        // until the app turns the link on.
        TimerRetryConnect_Criar_E_Startar();

        // bAppUsaBlue is still false here, so a true argument takes the "turning on" path:
        // counters are reset and the no-hardware dialog may show.
        setbAppUsaBlue(bAppUsaBlueInicial);

        // Posts the first status to the UI so the display starts in step with the real state.
        RecalculaBlueStatus("on create", true, false);
    }

    public void Stop_BlueService(String strOrigem)
    {
        // Pauses the pack timer before the threads stop, so it is not left counting while no
        // connection exists.
        mTimerOutPackValido.PauseCntLoopTimer();

        if(mBlueService != null) mBlueService.stopAllThreads("Stop_BlueService");
    }

    public boolean isbVersaoCriptoParaNanoBoxGPS() { return bVersaoCriptoParaNanoBoxGPS; }

    /**
     * Stores the flag and forwards it to the alive sender. Any exception from the forward is only
     * printed, and the local flag stays set.
     */
    public void setbVersaoCriptoParaNanoBoxGPS(boolean bVersaoCriptoParaNanoBoxGPS)
    {
        this.bVersaoCriptoParaNanoBoxGPS = bVersaoCriptoParaNanoBoxGPS;
        try
        {
            mBlueAliveAndroidTxPIC.setbVersaoCriptoParaNanoBoxGPS(bVersaoCriptoParaNanoBoxGPS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setBlueDadosELigaOuOFFSePrecisar(boolean bForcado, boolean bUsaCfgA, TRegCfgBlue RegCfgA, TRegCfgBlue RegCfgB,
                                                 boolean bAppUsaBlueNovo, String NovoNome, String NovoAdress)
    {
        // bUsaCfgA picks configuration A, otherwise configuration B.
        TRegCfgBlue RegNovo = RegCfgA;
        if(!bUsaCfgA) RegNovo = RegCfgB;

        // Applies the new data when forced, when the app wants Bluetooth but the link is not both
        // connected and fed with packs, or when anything differs. For example, a connected link
        // whose packs timed out fails isConectado_E_LinkOk, so the same data is applied again.
        if(bForcado
                || (bAppUsaBlueNovo && !isConectado_E_LinkOk())
                || MudouAlgumDado(bAppUsaBlueNovo, NovoNome, NovoAdress, RegNovo))
        {
            setBlueDadosELigaOuOFFInterno(bAppUsaBlueNovo, NovoNome, NovoAdress, RegNovo);
        }
    }

    public int getmBlueTAG() {    return RegCfgBlue.getiBlueTAG();   };
    public TRegBlueID getmRegBlueID()   {  return mRegBlueDevice.getRegBlueID();  }

    public boolean isbAppUsaBlue() { return bAppUsaBlue; }

    public String  getmPrefixo()  { return RegCfgBlue.getStrPrefixo ();   }

    public String  getDeviceAdress() { return mRegBlueDevice.getRegBlueID().getStrDeviceAdress(); }
    public String  getDeviceName()   { return mRegBlueDevice.getRegBlueID().getStrDeviceName();   }

    public TRegCfgBlue getRegCfgBlue() {  return RegCfgBlue; }

    public TRegBlueDevice getmRegBlueDevice() { return mRegBlueDevice; }

    public EnumTipoDevice getmTipoDevice() { return RegCfgBlue.getOpTipoDevice(); }

    public boolean MudouAlgumDado(boolean bAppUsaBlueNovo, String NovoNome, String NovoAdress, TRegCfgBlue RegNovo)
    {
        // Returns true at the first difference: configuration, on/off flag, then address and name
        // through the StringUtilTotem comparison.
        if(!RegCfgBlue.ComparaTrueSeIgual(RegNovo)) return true;
        if(bAppUsaBlueNovo != bAppUsaBlue)          return true;

        if(!StringUtilTotem.sameTextTotemCaseInsensitive(NovoAdress,getDeviceAdress())) return true;
        if(!StringUtilTotem.sameTextTotemCaseInsensitive(NovoNome  ,getDeviceName  ())) return true;

        return false;
    }

    public String TipoBlueChangeParaMsgLogUserX()
    {
        // getBlueStatus recomputes the status without notifying the UI. Statuses not listed here,
        // such as hardware off or disabled, fall to the default text.
        switch (getBlueStatus())
        {
            case CTE_BLUE_STATUS_RADIO_ON_LISTEN:
                return "( BlueBox ) = ( r\u00e1dio escuta )";
            case CTE_BLUE_STATUS_PESQUISANDO_CONNECTING:
                return "( BlueBox ) = ( connectando... )";
            case CTE_BLUE_STATUS_CONECTADO_E_LINK_OK:
                return "( BlueBox ) = conectado a :" + getDeviceName();
            case CTE_BLUE_STATUS_PANE_NO_LINK_TIME_OUT_PACK:
                return "( BlueBox ) = ( pane no link )";
            case CTE_BLUE_STATUS_PANE_LOST:
                return "( BlueBox ) = conex\u00e3o perdida :" + getDeviceName() + " qtFail=" + getiCntConnectionFail()
                        + " qtLost=" + getiCntConnectionLost();
            case CTE_BLUE_STATUS_PANE_FAILED:
                return "( BlueBox ) = falha conex\u00e3o :" + getDeviceName() + " qtFail=" + getiCntConnectionFail()
                        + " qtLost=" + getiCntConnectionLost();
            default:
                return "( BlueBox ) = ( erro desconhecido )";
        }
    }

    public void TESTE_FUNCTION_LIGA_ACCEPTxxxxxx()
    {
        mBlueService.BT_DisparaModo_LISTEN_SeAindaNaoEstiverLigado();
    }

    // Devolve o unico dispositivo pareado cujo nome contem o prefixo da antena; null se nenhum ou mais de um
    public BluetoothDevice DevolveBlueDeviceSeTiverSóHumEForDaTotem()
    {
        // A disabled adapter gives null before the bonded list is read.
        if(!mBlueAdapterControl.getmBluetoothAdapter().isEnabled()) return null;

        Set<BluetoothDevice> pairedDevices = mBlueAdapterControl.getmBluetoothAdapter().getBondedDevices();
        if(pairedDevices == null) return null;

        if(pairedDevices.size() > 0)
        {
            int iQtdeTotem = 0;
            BluetoothDevice DeviceTotem = null;
            for (BluetoothDevice device : pairedDevices)
            {
                // Only prefix A is matched here; prefix B is not considered.
                if(StringUtilTotem.IndexOfInsensitive(device.getName(), mPrefixoNomeAntenaOpcaoA) > -1)
                {
                    iQtdeTotem++;
                    // A second match ends the search at once, so two or more matching devices give
                    // null.
                    if(iQtdeTotem > 1) return null;
                    DeviceTotem = device;
                }
            }
            if(iQtdeTotem == 1) return DeviceTotem;
        }
        return null;
    }

    public boolean isDeviceAdressOkx()
    {
        // An address counts as valid only when it is longer than 4 characters, so an empty address
        // fails.
        if(mRegBlueDevice.getRegBlueID().getStrDeviceAdress().length() > 4) return true;
        return false;
    }

    public void OnResume()
    {
    }

    public void  Reconectar_Master_Ou_Slave_Forcado_NaoResetaServices(String strOrigemMsg)
    {
        // bForcado true makes the attempt even while connected, and bResetaService false means a
        // master does not stop the service before connecting.
        DeuPane_TentaReconectar_NAO_CHAMAR_DIRETOx(true, false, strOrigemMsg + "+ResetaBlueServiceForcado_Master_E_Slave");
    }

    public boolean OnRequestBlueDeviceListOk(String strOrigem, String NomeDev, String AdrDev)
    {
        // The new name and address are stored before reconnecting, because the reconnect reads the
        // address from mRegBlueDevice. The method always returns true.
        mRegBlueDevice.getRegBlueID().setStrDeviceName   (NomeDev);
        mRegBlueDevice.getRegBlueID().setStrDeviceAdress ("OnRequestBlueDeviceListOk+"+strOrigem, RegCfgBlue.getiBlueTAG(), AdrDev);

        Reconectar_Master_Ou_Slave_Forcado_NaoResetaServices("OnRequestBlueDeviceListOk");

        return true;
    }

    public void DesabilitaAlive_SE_EM_MODO_DEBUG()
    {
    }

    public void HabilitaAlive_SE_EM_MODO_DEBUG()
    {
    }

    public void ResetaBlueServiceSePrecisarSeForSlavePosOnOffBlue(String strOrigem)
    {
        // Only a slave is restarted, because its recovery is to go back to listen mode.
        if(RegCfgBlue.isbMaster()) return;

        Stop_BlueService(strOrigem + "+ResetaBlueServiceSePrecisarSeForSlaveExterno (M002)");
        // Start_ModoAccept_LISTEN_SePrecisar only starts listening when the service state is
        // NONE_ALL_THREAD_STOPED, so it depends on the stop above leaving that state.
        Start_ModoAccept_LISTEN_SePrecisar();
    }

    private void Start_ModoAccept_LISTEN_SePrecisar()
    {
        // Listening needs hardware present and enabled.
        if(!mBlueAdapterControl.isBT_HardExiste_And_Enable()) return;
        // Only an idle service with all threads stopped is put into listen mode. Any other state
        // is left alone.
        if(!getOpState_ProtegidoContraNull().equals(EnumBlueServiceState.BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED)) return;

        mBlueService.BT_DisparaModo_LISTEN_SeAindaNaoEstiverLigado();
    }

    public boolean isConectado_E_LinkOk()
    {
        if(!isBlueTudoOkEConectado()) return false;
        // Connected counts as link OK when no pack timeout is configured, or when a valid pack
        // arrived since the last timeout tick. For example, with a 3000 ms timeout and no pack
        // since the last tick, this returns false.
        return !isTemTimeOutPack() || mbPayloadAtualizado;
    }

    public boolean isEstado_Conectado_MasComPaneLink()
    {
        if(!isBlueTudoOkEConectado()) return false;
        // The complement of the pack condition in isConectado_E_LinkOk, limited to a connected
        // service.
        return isTemTimeOutPack() && !mbPayloadAtualizado;
    }

    public RegCorStr RefreshStatusBT()
    {
        return RecalculaBlueStatus("RefreshStatusBT", false, false);
    }

    public String ToStringTotem()
    {
        return mRegBlueDevice.ToStringTotem() +
               "\nmPrefixoNomeAntenaA=" + mPrefixoNomeAntenaOpcaoA +
               "\nmPrefixoNomeAntenaB=" + mPrefixoNomeAntenaOpcaoB +
               "\nRegCfgBlue.isbTemAutoConnect()=" + RegCfgBlue.isbTemAutoConnect() +
               "\nmTipoDevice=" + RegCfgBlue.getOpTipoDevice() + "\n" +
               RegCfgBlue.ToStringTotem();
    }

    public synchronized void writeToBT(byte[] buffer)
    {
        // Synchronized, so writes from different threads do not interleave. When sending is not
        // allowed, the buffer is dropped without notice.
        if(isPodeTxViaBlue()) mBlueService.write(buffer);
    }

    public boolean isPodeTxViaBlue()
    {
        // isbTxMesmoSemConexao lets the caller send even when the service is not connected.
        return RegCfgBlue.isbTxMesmoSemConexao() || isBlueTudoOkEConectado();
    }

    public boolean isBlueTudoOkEConectado()
    {
        // Checks run from cheapest to service state. Any failure means not connected.
        if(mBlueService == null)                        return false;
        if(!mBlueAdapterControl.isBT_TemHardFisico())   return false;
        if(!mBlueAdapterControl.isBT_HardEnable())      return false;
        if(!getOpState_ProtegidoContraNull().equals(EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED)) return false;

        return true;
    }

    public void TesteExterno_A()
    {
        Stop_BlueService("TesteExterno_A");
    }

    public void TesteExterno_E_DisparaConecao()
    {
        // Needs a stored address of more than 4 characters. It connects with the secure flag set
        // to true.
        if(!isDeviceAdressOkx()) return;

        String address = mRegBlueDevice.getRegBlueID().getStrDeviceAdress();
        BluetoothDevice device = mBlueAdapterControl.getmBluetoothAdapter().getRemoteDevice(address);
        mBlueService.connect_Chamada_Externa_Unica_Forma_Dispara_Connect("Click TesteExterno_E_DisparaConecao", device, true);
    }

    public void TesteExterno_B()
    {
        DeuPane_TentaReconectar_NAO_CHAMAR_DIRETOx(true, false, "TesteExterno_B");
    }

    public void TesteExterno_C()
    {
        DeuPane_TentaReconectar_NAO_CHAMAR_DIRETOx(false, false, "TesteExterno_C");
    }

    public void TesteExterno_D()
    {
    }

    public void TesteExterno_E()
    {
        EventoPane_Inicio_Timer_Retry_Dispara_E_Se_Vira("TesteExterno_E");
    }

    private void setBlueDadosELigaOuOFFInterno(boolean bAppUsaBlueNovo, String NovoNome, String NovoAdress, TRegCfgBlue RegNovo)
    {
        // Returns early without storing anything, so a later call with the same data still finds
        // differences in MudouAlgumDado and applies them.
        if(!mBlueAdapterControl.isBT_HardExiste_And_Enable()) return;

        // The address is stored with the new configuration's tag before that configuration is
        // copied in.
        getmRegBlueID().setStrDeviceAdress("setBlueDadosELigaOuOFFInterno", RegNovo.getiBlueTAG(), NovoAdress);
        getmRegBlueID().setStrDeviceName(NovoNome);

        RegCfgBlue.CopiaValoresDe(RegNovo);

        // The prefix may have changed, so the service and timer identifiers are renamed to match.
        mBlueService.setmStrPrefixo(RegCfgBlue.getStrPrefixo());
        mTimerOutPackValido.setStrID(RegCfgBlue.getStrPrefixo() + "TimerOutPackValido");

        // The timer is changed only when the configured timeout differs from its current count.
        if(mTimerOutPackValido.getTmrCountMs() != RegCfgBlue.getMiTimeOutPackMs())
            mTimerOutPackValido.SetaNovoTimeoutPause(RegCfgBlue.getMiTimeOutPackMs());

        // Runs after the new configuration is copied, so the pack timer decision in setbAppUsaBlue
        // uses the new timeout.
        setbAppUsaBlue(bAppUsaBlueNovo);

        // Does nothing while the app has Bluetooth off. Otherwise it starts a retry that is not
        // forced.
        EventoPane_Inicio_Timer_Retry_Dispara_E_Se_Vira("setBlueDadosELigaOuOFFInterno");
    }

    private void setbAppUsaBlue(boolean bAppUsaBlue)
    {
        boolean bAppUsaBlueAnterior = this.bAppUsaBlue;

        // Acts only on real transitions. A call with the same value skips both blocks and only
        // updates the pack timer.
        if(bAppUsaBlueAnterior && !bAppUsaBlue)
        {
            // Desligando
            iQtdeDisconect     = 0;
            iCntConnectionLost = 0;
            iCntConnectionFail = 0;
            miCntRetryConnect  = 0;

            // Turning off stops the pack timer and alive before the service, so neither keeps
            // running against a stopped link.
            mTimerOutPackValido.PauseCntLoopTimer();
            mBlueAliveAndroidTxPIC.Timer_OFF("setbAppUsaBlue");
            Stop_BlueService("setbAppUsaBlue (m003)");
        }
        else if(!bAppUsaBlueAnterior && bAppUsaBlue)
        {
            // Ligando
            iQtdeDisconect     = 0;
            iCntConnectionLost = 0;
            iCntConnectionFail = 0;
            miCntRetryConnect  = 0;

            // Turning on still goes ahead without hardware. The user only sees an error dialog.
            if(!mBlueAdapterControl.isBT_TemHardFisico())
                Dlgs.ShowErro(mContext, "Este equipamento n\u00e3o possui Bluetooth!", null);
        }

        // Runs on every call. For example, with Bluetooth on and a 3000 ms timeout the timer
        // restarts, and with a timeout of 0 it stays paused.
        if(bAppUsaBlue && isTemTimeOutPack()) mTimerOutPackValido.restartTimer();
        else                                  mTimerOutPackValido.PauseCntLoopTimer();

        // Assigned last, so everything above, including Stop_BlueService, runs while the field
        // still holds the old value.
        this.bAppUsaBlue = bAppUsaBlue;
    }

    public String getStrVerTipoHard()
    {
        return " NS_CPU="+ mRegBlueDevice.getiNSCpuK22()+
               " Ver="+Integer.toString((int)mRegBlueDevice.getByK22_Versao())+"."+Integer.toString((int)mRegBlueDevice.getByK22_Rev())+
               "-"+mRegBlueDevice.getiSubRevLetra()+

               mRegBlueDevice.ToStringVErsaoSupervisor(true, true);
    }

    public void TrataRxBTVersaoK22x(byte[] DadosRx)
    {
        // Uses the same monitor as writeToBT and Dispara_Comando_Conexao, so parsing never
        // overlaps a write or a connect command.
        synchronized(this)
        {
            // Clears the earlier values first, so fields a short packet does not carry end up
            // reset instead of stale.
            mRegBlueDevice.ResetaDadosRxFromVersaoVindaDoBlackBoxTipoHardx("rx dados bluetooth");

            // The packet length chooses how much is read. Bytes 1, 2 and 7 go to
            // setByK22_Versao_Revx, bytes 8 and 9 form the minimum host version, and bytes 10 to
            // 12 hold the revision parts.
            if (DadosRx.length >= 13)
            {
                byte bySubRevK22    = DadosRx[12];
                byte byRevK22       = DadosRx[11];
                byte byPrincipalK22 = DadosRx[10];

                mRegBlueDevice.setByK22_Versao_Revx("TrataBtRxBlue", DadosRx[1], DadosRx[2], DadosRx[7], byRevK22, bySubRevK22);
                mRegBlueDevice.setiVersaoMinimaDoAndroidHost(BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, DadosRx[8], DadosRx[9]));
            } else if (DadosRx.length >= 12)
            {
                byte byRevK22 = DadosRx[10];

                mRegBlueDevice.setByK22_Versao_Revx("TrataBtRxBlue", DadosRx[1], DadosRx[2], DadosRx[7], byRevK22, (byte) 0);
                mRegBlueDevice.setiVersaoMinimaDoAndroidHost(BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, DadosRx[8], DadosRx[9]));
            } else if (DadosRx.length > 7)
            {
                mRegBlueDevice.setByK22_Versao_Revx("TrataBtRxBlue", DadosRx[1], DadosRx[2], DadosRx[7], (byte) 0, (byte) 0);
                // With 8 or 9 bytes the minimum version is 0, and with 10 or 11 bytes it is built
                // from bytes 8 and 9.
                mRegBlueDevice.setiVersaoMinimaDoAndroidHost(DadosRx.length > 9 ? BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, DadosRx[8], DadosRx[9]) : 0);
            } else
            {
                // The shortest path still reads bytes 1 to 3, so the packet must have at least 4
                // bytes or an index exception is thrown.
                mRegBlueDevice.setByK22_Versao_Revx("TrataBtRxBlue", DadosRx[1], DadosRx[2], (byte) 0, (byte) 0, (byte) 0);
                mRegBlueDevice.setiVersaoMinimaDoAndroidHost(0);
            }

            byte byTipoBox = DadosRx[3];
            int iNSCpuK22 = 0;
            // The serial number comes from bytes 4 and 5, passed as the low two bytes with zero
            // high bytes. A packet of 6 bytes or fewer leaves it at 0.
            if (DadosRx.length > 5)
                iNSCpuK22 = BitByteUtil.Quatro_Bytes_To_Int_MSB_LSB((byte) 0, (byte) 0, DadosRx[4], DadosRx[5]);

            mRegBlueDevice.setiNSCpuK22(iNSCpuK22);

            //------------------------------------------------------------
            if (DadosRx.length > 6)
                mRegBlueDevice.setOpModelBlueDevice(EnumModelBlueDevice.fromTagCodSerial(DadosRx[6]));
            else
                mRegBlueDevice.setOpModelBlueDevice(EnumModelBlueDevice.CTE_MODEL_USUARIO);

            //------------------------------------------------------------
            EnumTipoBlackBox OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_INDEFINIDO;

            // Type byte mapping: 1 is standard; 2, 3 and 4 are PRO_DOIS, where 3 sets demo and 4
            // sets org; 5 to 8 are the sensor and nano boxes. Any other value stays INDEFINIDO,
            // and the org and demo flags are not set.
            if(byTipoBox == 1)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_EVO_LINK_STANDARD_HUM;
            }
            else if(byTipoBox == 2)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_EVO_LINK_PRO_DOIS;
            }
            else if(byTipoBox == 3)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(true);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_EVO_LINK_PRO_DOIS;
            }
            else if(byTipoBox == 4)
            {
                mRegBlueDevice.setbK22_TipoOrg(true);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_EVO_LINK_PRO_DOIS;
            }
            else if(byTipoBox == 5)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_SENSOR_BLUE_PRETO_OLD_CON_8_VIAS;
            }
            else if(byTipoBox == 6)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_SENSOR_BLUE_AMARELO_SIMPLES;
            }
            else if(byTipoBox == 7)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_SENSOR_BLUE_HPC_CLOCK;
            }
            else if(byTipoBox == 8)
            {
                mRegBlueDevice.setbK22_TipoOrg(false);
                mRegBlueDevice.setbK22_TipoDemo(false);

                OpTipo = EnumTipoBlackBox.CTE_TIPO_BOX_NANO_BOX;
            }

            mRegBlueDevice.setOpTipoBlackBox(OpTipo);
        }
    }

    private void DescobreTipoTabletFromNomeDaAntena()
    {
        // The name is read before the reset, so parsing uses the current connected name.
        String NomeTablet = mRegBlueDevice.getRegBlueID().getStrDeviceName();

        mRegBlueDevice.ResetaDadosRxFromNomeAntena("DescobreTipoTabletFromNomeDaAntena");

        // An Android peer is typed directly, and its name is not parsed.
        if(RegCfgBlue.getOpTipoDevice() == EnumTipoDevice.opTipoDeviceBlue_ANDROID)
        {
            mRegBlueDevice.setByTipoAntenaA_B(EnumTipoBlueDevice.Tipo_Tablet_Android);
            return;
        }

        // An empty name stops here, so the serial number is not set after the reset.
        if(TextUtils.isEmpty(NomeTablet)) return;

        //-----------------------------------------------------------------------------------------
        String             strSoNumAux      = "0";
        int                iNSTablet        = 0;

        try
        {
            String StrPrefixoAntenaMaiuscO = mPrefixoNomeAntenaOpcaoA.toUpperCase();
            String StrPrefixoAntenaMaiuscF = mPrefixoNomeAntenaOpcaoB.toUpperCase();

            String StrAtualMaiusc      = NomeTablet.toUpperCase();
            String StrParteUtil        = "";

            // Prefix A is tried first and then prefix B. A name with neither returns before the
            // serial number is set.
            int iPosPrefixoNoAtual = StrAtualMaiusc.indexOf(StrPrefixoAntenaMaiuscO);
            if(iPosPrefixoNoAtual > -1) StrParteUtil = StrAtualMaiusc.replaceAll(StrPrefixoAntenaMaiuscO,"");
            else
            {
                iPosPrefixoNoAtual = StrAtualMaiusc.indexOf(StrPrefixoAntenaMaiuscF);
                if(iPosPrefixoNoAtual > -1) StrParteUtil = StrAtualMaiusc.replaceAll(StrPrefixoAntenaMaiuscF,"");
                else return;
            }

            // Example with prefix "TOT" and name "tot12a": the upper-case form "TOT12A" becomes
            // "12A", the type becomes Ax, and "12" parses to 12. With neither A nor B, the text
            // stays "0" and the number is 0.
            if(StrParteUtil.indexOf("A") > -1)
            {
               mRegBlueDevice.setByTipoAntenaA_B(EnumTipoBlueDevice.Tipo_Tablet_Ax);
               strSoNumAux          = StrParteUtil.replaceAll("A","");
            }
            else if(StrParteUtil.indexOf("B") > -1)
            {
               mRegBlueDevice.setByTipoAntenaA_B(EnumTipoBlueDevice.Tipo_Tablet_B);
               strSoNumAux          = StrParteUtil.replaceAll("B","");
            }

            // A parse failure is caught, so the number stays 0 even if the antenna type was
            // already set.
            iNSTablet        = Integer.parseInt(strSoNumAux);
        }
        catch (Exception e)
        {
        }

        mRegBlueDevice.setiNSFromAntenaBlue(iNSTablet);
    }

    public FifoBlueRx getFifoBlueRx()
    {
        // Follows the protocol chosen in the constructor.
        if(mOpTipoProtocolo.equals(EnumTipoProtocolo.CTE_BLUE_PROTOCOLO_SENSOR_BLUE)) return mBufferProtocol_SENSOR_BLUE.getmFifoBlueRx();
        else                                                                          return mBufferProtocol_MODEM_SAT  .getmFifoBlueRx();
    }

    public int getVersionLib()
    {
        return CTE_LIBBLUE_VERSAO;
    }

    private void sendMsg_What_Tipo_ParaMainUI(int What, int ObjParam)
    {
        if(mHandlerUpdateVidro != null)
        {
            // Sends ObjParam as arg1 and -1 as arg2.
            mHandlerUpdateVidro.obtainMessage(What, ObjParam, -1)
                    .sendToTarget();
        }
    }

    private void sendMsg_What_Obj_ParaMainUI(int What, Object Obj)
    {
        if(mHandlerUpdateVidro != null)
        {
            mHandlerUpdateVidro.obtainMessage(What, Obj)
                    .sendToTarget();
        }
    }

    private final OnBlueServiceListener BlueServiceListener = new OnBlueServiceListener()
    {
        @Override
        public void 	       onRxPackValido  ()
        {
            // Every valid pack restarts the pack-timeout countdown and may switch the status back
            // to link OK.
            ResetaContadorTimeOutPack_SePrecisar("onRxPackValido pay valido");
        }

        @Override
        public void 	       onStateListenX(BluetoothChatService mBlueService)
        {
           // Alive is stopped whenever the service is not connected. Only the connected callback
           // turns it on again.
           mBlueAliveAndroidTxPIC.Timer_OFF("onStateListen");
           RecalculaBlueStatus  ("onStateListenX", true, true);
        }

        @Override
        public void 	       onStateConnectingX(BluetoothChatService mBlueService)
        {
            mBlueAliveAndroidTxPIC.Timer_OFF("onStateConnecting");
            RecalculaBlueStatus  ("onStateConnectingX", true, true);
        }

        @Override
        public void 	       onStateConnectedDeviceNameX(BluetoothDevice mConnectedDevice)
        {
            try
            {
                // Stores the name the remote device reports. If reading it throws, the name
                // becomes "indef".
                mRegBlueDevice.getRegBlueID().setStrDeviceName(mConnectedDevice.getName());
            }
            catch (Exception e)
            {
                mRegBlueDevice.getRegBlueID().setStrDeviceName("indef");
            }

            // Must run before the alive setup, because the alive delay comes from the antenna type
            // this parsing sets.
            DescobreTipoTabletFromNomeDaAntena ();

            RecalculaTimeoutBlueAlive_LigaAlive_Se_Configurado(mRegBlueDevice);
            // A successful connection clears the retry count, so the status texts and the
            // max-retry warning start over.
            miCntRetryConnect = 0;

            //---------------------------------------------------------------------------------------------------
            // Liga TimeOut Pack
            if(isTemTimeOutPack()) ResetaContadorTimeOutPack_SePrecisar("on conected");

            // The normal status post comes first, then a second message whose change record marks
            // the physical connection.
            RecalculaBlueStatus(               "onStateConnectedDeviceNameX", true, true);

            TRegBlueStatusChange mRegBlueStatusChange = new TRegBlueStatusChange(true);
            mRegBlueStatusChange.bAcabouDe_CONECTAR_FISICO = true;
            sendMsg_What_Obj_ParaMainUI(mopMainUI_onBlueStateChange, mRegBlueStatusChange);
        }

        @Override
        public void 	       onStateNoneX(BluetoothChatService mBlueService)
        {
            mBlueAliveAndroidTxPIC.Timer_OFF("onStateNone");

            // A slave starts a retry at once. A master waits for the retry timer.
            if(!RegCfgBlue.isbMaster ()) EventoPane_Inicio_Timer_Retry_Dispara_E_Se_Vira("SLAVE em IDLE");

            RecalculaBlueStatus("onStateNoneX", true, true);
        }

        @Override
        public void 	       onConnectionFailedX(BluetoothChatService mBlueService)
        {
            // After a failure no packs can arrive, so the pack timer is paused to avoid a false
            // "no data" tick.
            mTimerOutPackValido.PauseCntLoopTimer();
            mBlueAliveAndroidTxPIC.Timer_OFF("onConnectionFailed");

            // The count appears in the failure and lost status texts.
            iCntConnectionFail++;
            RecalculaBlueStatus("onConnectionFailedX", true, true);
        }

        @Override
        public void 	       onConnectionLostX(BluetoothChatService mBlueService)
        {
            mBlueAliveAndroidTxPIC.Timer_OFF("onConnectionLost");
            mTimerOutPackValido.PauseCntLoopTimer();

            //---------------------------------------------------------------------------------------------------
            // Antecipa o proximo disparo do timer de retry
            iCntTimerRetry = CTE_TIME_RETRY_SEG - 5;

            // The count appears in the lost and failure status texts until Bluetooth is turned off
            // or on again.
            iCntConnectionLost++;

            // Only a slave stops the service here, which leaves it idle so the retry path can
            // restart listen mode.
            if(!RegCfgBlue.isbMaster ()) Stop_BlueService("onConnectionLostX SLAVE");

            RecalculaBlueStatus("onConnectionLostX", true, true);
        }
    };

    /**
     * Recalcula o tempo Timeout Alive para a antena em foco e liga o alive se configurado.
     *
     * @param BlueDevice
     */
    public void RecalculaTimeoutBlueAlive_LigaAlive_Se_Configurado(TRegBlueDevice BlueDevice)
    {
        // Sets the antenna-specific delay and stops the alive timer in every case. It restarts
        // only when alive is configured and the app uses Bluetooth.
        mBlueAliveAndroidTxPIC.setTimerAndStop(BlueDevice.getByTipoAntenaA_B().getiDelayBlueAliveMs());

        if(!RegCfgBlue.isbTemTxBlueAlive()) return;
        if(!bAppUsaBlue                   ) return;

        mBlueAliveAndroidTxPIC.Timer_ON();
    }

    //---------------------------------------------------------------------------------------------
    private void ResetaContadorTimeOutPack_SePrecisar(String StrOrigem)
    {
        // With no pack timeout, any connection counts as having data, so the flag is set and no
        // timer is involved.
        if(!isTemTimeOutPack())
        {
            mbPayloadAtualizado = true;
            return;
        }

        // The UI is notified only on the change from no data to data, not on every pack.
        if(!mbPayloadAtualizado)
             RecalculaBlueStatus ("ResetaContadorTimeOutPack_SePrecisar_BBB", true, true);

        mbPayloadAtualizado = true;
        // Restarting the timer makes the timeout count from the last valid pack.
        mTimerOutPackValido.restartTimer();
    }
    //---------------------------------------------------------------------------------------------
    private final OnBlueFastListener listenerFast;
    private final OnTimerListener listener_TimeOutPackValido = new OnTimerListener() {
        @Override
        public void onTimer()
        {
            // Each firing takes a snapshot of the flag and clears it. A pack must arrive before
            // the next firing, or the link shows "Sem Dados".
            boolean bPayloadAtualizadoEstado = mbPayloadAtualizado;
            mbPayloadAtualizado = false;

            // The old flag decides whether the UI is notified. The first tick after data stops
            // posts the status, and later ticks without data do not post again.
            RecalculaBlueStatus("onTimerTimeOut", bPayloadAtualizadoEstado, false);
            // Clears the service's byte counter at each timeout period.
            mBlueService.ZeraContadorBytesTotem();
        }

        @Override
        public void onError(String StrMsg) {}
    };

    //---------------------------------------------------------------------------------------------
    public EnumBlueStatus getBlueStatus()
    {
        // Builds a new status without notifying the UI, so it can be called freely.
        RegCorStr RegStatus = RecalculaBlueStatus("getBlue",false, false);
        return RegStatus.getOpBlueStatus();
    }

    public EnumBlueServiceState getBlueServiceState()
    {
        try
        {
            // Any Throwable while reading the state gives INDEFINIDO instead of reaching the
            // caller.
            return getOpState_ProtegidoContraNull();
        }
        catch(Throwable T)
        {
            return EnumBlueServiceState.BLUE_SERVICE_STATE_INDEFINIDO;
        }
    }

    private EnumBlueServiceState getOpState_ProtegidoContraNull()
    {
        if(mBlueService == null) return EnumBlueServiceState.BLUE_SERVICE_STATE_INDEFINIDO;
        return mBlueService.getOpState();
    }

    private RegCorStr  RecalculaBlueStatus(String OrigemPrincipal, boolean bnotificaUI, boolean bAcaboudeDoidar)
    {
        // A fresh record on each call. It starts as INDEFINIDO and red, and the branches below
        // change only what they set.
        RegCorStr Reg = new RegCorStr();
        Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_INDEFINIDO);
        String StrMsg      = "";
        String StrMsgShort = "";
        int int_Cor = Color.RED;

        // Checked in priority order: missing hardware, hardware off, app disabled, a master
        // without an address, a null service, then the service state.
        if (!mBlueAdapterControl.isBT_TemHardFisico())
        {
            Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_HARD_FISICO_NAO_EXISTE);
            StrMsg = "no hard";
            StrMsgShort = StrMsg;
        }
        else if (!mBlueAdapterControl.isBT_HardEnable())
        {
            Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_HARD_OFF);
            StrMsg = "bluetooth off";
            StrMsgShort = "bluetooth Off";
        }
        else if (!bAppUsaBlue)
        {
            Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_BLUE_DISABLE);
            StrMsg = "bluetooth desativado";
            StrMsgShort = "desativado";
            int_Cor = Color.YELLOW;
        }
        else if (RegCfgBlue.isbMaster() && (!isDeviceAdressOkx()))
        {
            Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_FALTA_ADRESS);
            StrMsg = "no adr(1)";
            StrMsgShort = "no adr(2)";
        }
        else if (mBlueService == null)
        {
            Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_SERVICE_NULL);
            StrMsg = "null";
            StrMsgShort = StrMsg;
        }
        else
        {
            String strAutoRetry = "";
            // The retry prefix is shown only in listen mode. For example, a master on its 3rd
            // retry shows "(3) radio on".
            if ((RegCfgBlue.isbMaster()) && (miCntRetryConnect > 0))
                strAutoRetry = "(" + Integer.toString(miCntRetryConnect) + ") ";

            switch (getOpState_ProtegidoContraNull())
            {
                case BLUE_SERVICE_STATE_LOSTED:
                    int_Cor = mContext.getResources().getColor(R.color.laranja_claro);
                    StrMsg = "Pesquisando " + Integer.toString(miCntRetryConnect) + " (" + mRegBlueDevice.getRegBlueID().getStrDeviceName() + ")...";
                    StrMsgShort = "Pq(" + Integer.toString(miCntRetryConnect) + ")" + mRegBlueDevice.getRegBlueID().getStrDeviceName();

                    Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_PANE_LOST);
                    break;
                case BLUE_SERVICE_STATE_CONNECTING:
                    int_Cor = mContext.getResources().getColor(R.color.amarelo);

                    StrMsg = "pesquisando " + Integer.toString(miCntRetryConnect) + " (" + mRegBlueDevice.getRegBlueID().getStrDeviceName() + ")...";
                    StrMsgShort = "Pq(" + Integer.toString(miCntRetryConnect) + ")" + mRegBlueDevice.getRegBlueID().getStrDeviceName();

                    Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_PESQUISANDO_CONNECTING);
                    break;

                case BLUE_SERVICE_STATE_CONNECTED:

                    // The condition reduces to a configured pack timeout with no valid pack since
                    // the last tick.
                    if(isTemTimeOutPack() && (!mbPayloadAtualizado || (!isTemTimeOutPack())))
                    {
                        StrMsg = mRegBlueDevice.getRegBlueID().getStrDeviceName() + " Sem Dados.";
                        StrMsgShort = "Sem Dados";

                        Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_PANE_NO_LINK_TIME_OUT_PACK);
                    }
                    else
                    {
                        StrMsg = mRegBlueDevice.getRegBlueID().getStrDeviceName() + " OK";
                        Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_CONECTADO_E_LINK_OK);
                        int_Cor = Color.GREEN;
                        StrMsgShort = "Ok";
                    }
                    break;

                case BLUE_SERVICE_STATE_FAILED:
                    int_Cor = mContext.getResources().getColor(R.color.laranja_escuro);

                    StrMsg = "Pesquisando " + Integer.toString(miCntRetryConnect) + " (" + mRegBlueDevice.getRegBlueID().getStrDeviceName() + ")...";
                    StrMsgShort = "Pq(" + Integer.toString(miCntRetryConnect) + ")" + mRegBlueDevice.getRegBlueID().getStrDeviceName();

                    Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_PANE_FAILED);
                    break;

                case BLUE_SERVICE_STATE_LISTEN:
                    StrMsg = strAutoRetry + "radio on";
                    StrMsgShort = strAutoRetry + "RdOn";

                    Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_RADIO_ON_LISTEN);
                    int_Cor = Color.YELLOW;
                    break;

                case BLUE_SERVICE_STATE_NONE_ALL_THREAD_STOPED:

                    StrMsg = "idle rst";
                    StrMsgShort = "Rst";

                    Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_STATE_NONE_ALL_THREAD_STOPED);
                    int_Cor = Color.MAGENTA;
                    break;
                default:
                    StrMsg = "x-x";
                    StrMsgShort = "x-x";
                    Reg.setOpBlueStatus(EnumBlueStatus.CTE_BLUE_STATUS_NAO_IDENTIFICADO);
                    int_Cor = Color.MAGENTA;
                    break;
            }
        }

        Reg.setiColor(int_Cor);
        Reg.setStrMsg     (StrMsg);
        Reg.setStrMsgAbreviado(StrMsgShort);

        // bAcaboudeDoidar is passed into the change record so the UI can tell event-driven updates
        // from others.
        if(bnotificaUI)
        {
            TRegBlueStatusChange mBlueStatusChange = new TRegBlueStatusChange(bAcaboudeDoidar);
            sendMsg_What_Obj_ParaMainUI(mopMainUI_onBlueStateChange, mBlueStatusChange);
        }

        return Reg;
    }

    //---------------------------------------------------------------------------------------------
    private boolean isTemTimeOutPack()
    {
        // Zero or a negative value turns pack timeout checks off.
        if(RegCfgBlue.getMiTimeOutPackMs() > 0) return true;
        return false;
    }

    private boolean isExclusivo_TemPaneNoLink_ComPane()
    {
        // True only when a pack timeout is configured and no valid pack arrived since the last
        // tick.
        if(isTemTimeOutPack()) return !mbPayloadAtualizado;
        return false;
    }

    private void EventoPane_Inicio_Timer_Retry_Dispara_E_Se_Vira(String strOrigem)
    {
        // Never runs while the app has Bluetooth off. A master is not forced, so a connected link
        // is left alone.
        if(bAppUsaBlue) DisparaRetry_SePuder_Master_Ou_Slave(false, "EventoPane_Inicio_Timer_Retry_Dispara_E_Se_Vira");
    }

    private boolean isPreparadoParaConexaoOuConectado()
    {
        if(!bAppUsaBlue) return false;

        // A master is ready only when connected. A slave is also ready while it listens.
        if(RegCfgBlue.isbMaster())
            return getOpState_ProtegidoContraNull().equals(EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED);

        return getOpState_ProtegidoContraNull().equals(EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED)
            || getOpState_ProtegidoContraNull().equals(EnumBlueServiceState.BLUE_SERVICE_STATE_LISTEN);
    }

    private void TimerRetryConnect_Criar_E_Startar()
    {
        // Creates the timer only once, so a second call starts no second thread.
        if(mTimerRetryConnect != null) return;

        mTimerRetryConnect = new TimerThreadSimples(true, 1000, getmPrefixo() + "TimerRetryConnect", 1000, true,
                new OnTimerSimplesListener()
        {
            @Override
            public void onTimer()
            {
                if(!bAppUsaBlue) return;

                // While the link is ready the counter stays at 0, so the countdown starts fresh
                // whenever the link drops.
                if(isPreparadoParaConexaoOuConectado())
                {
                    iCntTimerRetry = 0;
                    return;
                }

                iCntTimerRetry++;
                // With CTE_TIME_RETRY_SEG at 7 and the counter starting from 0, the 7th tick in a
                // row without a ready link fires a retry and resets the counter.
                if(iCntTimerRetry >= CTE_TIME_RETRY_SEG)
                {
                    iCntTimerRetry = 0;
                    DisparaRetry_SePuder_Master_Ou_Slave(false, "TimerRetryConnect_Criar_E_Startar_SenaoExiste");
                }
            }

            @Override
            public void onFinalizado() {}
        });
        new Thread(mTimerRetryConnect).start();
    }

    private void DisparaRetry_SePuder_Master_Ou_Slave(boolean bForcado, String strOrigem)
    {
        // A master respects bForcado. Both roles ask for a service reset.
        if(RegCfgBlue.isbMaster())
        {
            DeuPane_TentaReconectar_NAO_CHAMAR_DIRETOx(bForcado, true, strOrigem + "DisparaRetry_SePuder__Master_Ou_Slave");
            return;
        }
        // A slave is always forced. Its path only restarts listen mode when the service is idle.
        DeuPane_TentaReconectar_NAO_CHAMAR_DIRETOx(true, true, strOrigem + "DisparaRetry_SePuder__Master_Ou_Slave");
    }

    private void DeuPane_TentaReconectar_NAO_CHAMAR_DIRETOx(boolean bForcado, boolean bResetaService, String strOrigem)
    {
        try
        {
            // Without hardware present and enabled the attempt ends. Any exception below also ends
            // it without notice.
            if(!mBlueAdapterControl.isBT_HardExiste_And_Enable()) return;

            boolean bConectado = getOpState_ProtegidoContraNull().equals(EnumBlueServiceState.BLUE_SERVICE_STATE_CONNECTED);
            // A call that is not forced leaves a connected link alone. A forced call goes on even
            // while connected.
            if(!bForcado && bConectado) return;

            if(RegCfgBlue.isbMaster())
            {
                // A master reconnects only while the app uses Bluetooth and auto-connect is on in
                // the local configuration.
                if(bAppUsaBlue && RegCfgBlue.isbTemAutoConnect())
                {
                    // The service is stopped before connecting only when asked, as in timer
                    // retries.
                    if(bResetaService) Stop_BlueService(strOrigem + "+DeuPane_TentaReconectar MASTER (m004)");

                    if(isDeviceAdressOkx())
                    {
                        String address = mRegBlueDevice.getRegBlueID().getStrDeviceAdress();
                        Dispara_Comando_Conexao(mBlueAdapterControl.getmBluetoothAdapter().getRemoteDevice(address),
                                RegCfgBlue.isbSecure(), "autoConnect+" + strOrigem);
                    }
                }
            }
            else
            {
                Start_ModoAccept_LISTEN_SePrecisar();
            }
        }
        catch (Exception e)
        {
        }
    }

    private synchronized void Dispara_Comando_Conexao(BluetoothDevice device, boolean bSecure, String strOrigem)
    {
        try
        {
            // Each connect command adds one to the count before being sent.
            miCntRetryConnect++;

            // The warning goes out only when the count equals the configured value. For example,
            // with 5 it is sent on the 5th attempt, and again after the count wraps past 99.
            if((RegCfgBlue.getiQtdeAvisaRetry() > 0) && (miCntRetryConnect == RegCfgBlue.getiQtdeAvisaRetry()))
                sendMsg_What_Tipo_ParaMainUI(mopMainUI_onBlueDroidPilotoMaxRetry, -1);

            // The count goes from 100 back to 0, so displayed counts never pass 99.
            if(miCntRetryConnect > 99) miCntRetryConnect = 0;

            // Keeps auto-connect on in the local configuration, which later retries require before
            // they connect.
            RegCfgBlue.setbTemAutoConnect(true);

            // Every controller-started connection goes through this single service entry point,
            // with its origin added to the tag.
            mBlueService.connect_Chamada_Externa_Unica_Forma_Dispara_Connect("Controller Dispara__Comando_Conexao(" + strOrigem + ")", device, bSecure);
        }
        catch (Exception e)
        {
        }
    }
}
