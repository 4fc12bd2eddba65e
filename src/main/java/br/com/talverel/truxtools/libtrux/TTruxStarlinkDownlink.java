package br.com.talverel.truxtools.libtrux;

import android.content.Context;
import android.os.SystemClock;

import br.com.talverel.libLog.Lg;

/**
 * Transport for the poller: each payload goes over BLE as command 0x04 and waits for its
 * RESPOSTA_CMD. Returning true takes the id off the queue; false keeps it for the next poll.
 */
public class TTruxStarlinkDownlink 
    implements TTruxPayloadPoller.Transporte {

    /** Limite de espera pela RESPOSTA_CMD do 0x04. */
    private static final long ESPERA_RESPOSTA_MS = 3000;

    /** Remetente gravado no ACK sintético. */
    private static final byte ACK_REMETENTE_LSB = 1;

    // ===================================================================
    // CHAVE DA GAMBI
    // false = só o ACK real (ou a RESPOSTA_CMD 0x04) confirma.
    // true  = SOS vira ACK sintético.
    // ===================================================================
    public static final boolean GAMBI_SOS_VIRA_ACK = false;

    // Offsets no pacote SOS
    private static final int SOS_TIPO = 0x25;       // 37
    private static final int SOS_IDX_NS = 13;
    private static final int SOS_IDX_MSGID = 16;
    /**
     * The MsgID takes bytes 16 and 17, so 18 is the shortest SOS that holds it. gambiSosParaAck
     * reads index 17 unchecked, so callers must check sos.length >= SOS_LEN_MIN first.
     */
    private static final int SOS_LEN_MIN = 18;      // menor SOS com o MsgID inteiro

    private static final byte ACK_TIPO = 0x06;

    /** Monta o ACK sintético (10 bytes) de um SOS. */
    private static byte[] gambiSosParaAck(byte[] sos) {
        // Layout: [0]=0x06, [1..2]=NS, [3..4]=NS again, [5]=sender, [6..7]=0, [8..9]=MsgID of the
        // SOS.
        byte[] ack = new byte[10];
        ack[0] = ACK_TIPO;
        ack[1] = sos[SOS_IDX_NS];       
        ack[2] = sos[SOS_IDX_NS + 1];
        ack[3] = sos[SOS_IDX_NS];       // ack = echo do NS
        ack[4] = sos[SOS_IDX_NS + 1];
        ack[5] = ACK_REMETENTE_LSB;     // remetente
        // ack[6..7] ficam 00 00
        ack[8] = sos[SOS_IDX_MSGID];    // MsgID do SOS
        ack[9] = sos[SOS_IDX_MSGID + 1];
        return ack;
    }


    /** Quantas vezes a gambi fabricou um ACK. */
    public volatile int iCntGambiAck = 0;

    private final TTruxBleController controller;
    private final TTruxPayloadPoller poller;
    private final NsProvider nsProvider;
    private final TTruxDedupTablet dedup = new TTruxDedupTablet();
    
    public TTruxStarlinkDownlink(
            Context context, TTruxBleController xController,
            String prefCoords,
            TTruxPayloadPoller.TokenProvider tokenProvider,
            NsProvider nsProv){
        this.controller = xController;
        this.nsProvider = nsProv;
        // Passa "this" como Transporte do poller
        this.poller = new TTruxPayloadPoller(
                context, prefCoords, tokenProvider, this);
    }

    public void start() { poller.start(); }
    public void stop()  { poller.stop(); }

    public boolean isRunning() { return poller.isRunning(); }

    public TTruxPayloadPoller getPoller() { return poller; }
    public TTruxDedupTablet getDedup() { return dedup; }
    
    /** Apaga a fila e a memória de duplicados. */
    public void limparTudo() {
        poller.limparFila();
        dedup.limpar();
        logFila(3, "de-dup do tablet LIMPO");
    }

    /** Stats: entregue, duplicado acusado pelo trux, rejeitado etc. */
    public volatile int iCntOk   = 0;
    public volatile int iCntDuplicado    = 0;
    public volatile int iCntRejeitado    = 0;
    public volatile int iCntSoAck= 0; // ACK sem RESPOSTA_CMD
    public volatile int iCntSemResposta  = 0; // sem resposta nem ACK
    public volatile int iCntSemSinMin   = 0;   // payload sem prefixo 80 02
    public volatile int iCntDupTablet      = 0;   // descartado pelo dedup do tablet

    public String getStatResumo() {
        return  "ok=" + iCntOk  +
                " dup=" + iCntDuplicado   +
                " rej=" + iCntRejeitado   +
                " soAck=" + iCntSoAck+
                " semResp=" + iCntSemResposta+
                " semSinMin=" + iCntSemSinMin  +
                " gambiAck=" + iCntGambiAck +
                " dupTab=" + iCntDupTablet +
                " | " + dedup.getStatResumo() +
                " | " + poller.getStatResumo() ;
    }

    public void logStatResumo() { logStat(3, getStatResumo()); }


    @Override
    public int getNsTrux() { return nsProvider.getNsTrux(); }

    @Override
    public boolean isPronto() {
        // Está conectado no navGPS
        return controller != null && controller.isConectadoNavGps();
    }

    // enviarEEsperar: faz o dedup, envia o pacote pelo BLE e
    // espera a RESPOSTA_CMD do 0x04 (só ACK -> entregue;
    // sem resposta nem ACK -> falha).

    // Estado compartilhado da espera (protegido por synchronized(lock)).
    private final Object lock = new Object();
    /**
     * This is one shared slot, so only one send can be pending at a time. Callbacks write here
     * only while aguardando is true, so a late reply to an earlier send is just logged.
     */
    private boolean  aguardando    = false;
    private boolean  respostaChegou = false;
    private boolean  ackChegou= false;
    private boolean  expirouSemAck = false;
    private int      ultimoStatus   = -1;
    
    
    @Override
    public boolean enviarEEsperar(long id, byte[] pacote) {
        // Reset before any early return. Each return path below must clear aguardando again.
        synchronized (lock) {
            aguardando = true;
            respostaChegou = false;
            ackChegou = false;
            expirouSemAck  = false;
            ultimoStatus = -1;
        }

        // Formato esperado: [80][02][dados]
        if (pacote.length <= 2
        || (pacote[0] & 0xFF) != 0x80
        || (pacote[1] & 0xFF) != 2) {
            // The length check also rejects a bare "80 02" with no data, which guarantees dados[0]
            // exists for sTipo. Returning true drops the bad payload so it cannot block the queue
            // forever.
            iCntSemSinMin ++;
            logPay(4, "id=" + id + " sem prefixo 80 02, DESCARTADO"
                    + " hex=" + TTruxPayloadPoller.bytesToHex(pacote));
            // DESCARTA a msg em vez de segurar a fila.
            synchronized (lock){ aguardando = false; }
            return true;
        }

        
        // Tira o prefixo 80 02.
        int iLenPacketDown = pacote.length - 2;
        byte[] dados = new byte[iLenPacketDown];
        System.arraycopy(pacote, 2, dados, 0, iLenPacketDown);

        String sTipo = "0x" + Integer.toHexString(dados[0] & 0xFF).toUpperCase();


        // Primeiro verifica no dedup do tablet.
        if (dedup.isDuplicado(dados)){
            iCntDupTablet ++;
            logFila(3,  "id=" + id +
                        " DUPLICADO no tablet, descartado tipo=" + sTipo +
                        " len=" + iLenPacketDown +
                        " hex=" + TTruxPayloadPoller.bytesToHex(dados) );
            // Nada a fazer depois.
            synchronized (lock){ aguardando = false; }
            return true;
        }
        

        // Não é duplicado: envia o pacote.
        logBleTx(3, "id=" + id +
                " TX CHAT_CMD 0x04 tipo=" + sTipo +
                " len=" + iLenPacketDown +
                " hex=" + TTruxPayloadPoller.bytesToHex(dados));
        
        // envia o 0x04 pelo canal BLE
        boolean transmitir = controller.enviarPacoteSatStarlinkParaTrux(dados);
        // false means nothing was sent. The poller keeps the id and tries again.
        if (!transmitir) {
            synchronized (lock)
            { aguardando = false;
            } logBleTx(3, "id=" + id + " nao enfileirou (BLE/ocupado/tamanho)");
            // 'false' == não enviado, a fila segura o id
            return false;
        }
        

        // Enviou a msg. Aguarda a RESPOSTA_CMD ou o fim do CHAT_CMD sem ACK.
        long tSend = SystemClock.elapsedRealtime();
        boolean bChegouRespCmd, bChegouAckOk;
        int iRespStatus;
        synchronized (lock) {
            // Remaining time is recomputed on every pass, so spurious wakeups do not extend the
            // total wait. A successful ACK sets no notify, so the wait goes on. For example, an
            // ACK at 200 ms with no response returns at about 3000 ms as soAck.
            while (!respostaChegou && !expirouSemAck) {
                long rest =
                          ESPERA_RESPOSTA_MS
                        - (SystemClock.elapsedRealtime() - tSend);
                if (rest <= 0) break; // timeout da resposta
                // An interrupt ends the wait early, and the verdict then uses whatever already
                // arrived.
                try { lock.wait(rest); } catch (InterruptedException e) { break; }
            }
            bChegouRespCmd = respostaChegou;
            bChegouAckOk= ackChegou;
            iRespStatus= ultimoStatus;
            // Cleared inside the same lock, so any callback after this point counts as out of
            // wait.
            aguardando = false;
        }
        long tCheg = SystemClock.elapsedRealtime() - tSend;

        
        
        /////////////////////////////////////////////////////////////////////
        // =========================== RESPOSTA ============================ // 
        /////////////////////////////////////////////////////////////////////
        if (bChegouRespCmd) {
            // Only statuses 0, 4 and 5 are counted. Every status, rejected included, still counts
            // as delivered and returns true.
            switch (iRespStatus) {
                case 0:
                    iCntOk ++;
                    break;
                case 4:
                    iCntDuplicado ++;   
                    break;
                case 5:
                    iCntRejeitado ++;
                    break;
                default:
                    break;
            }
            // Lembramos do pacote para no futuro
            // não decidirmos a mesma coisa.
            dedup.registrar(dados);
            logBleTx(3, "id=" + id
                     + " ENTREGUE tipo=" + sTipo
                     + " status=" + TTruxBleController.getNomeRespStatus(iRespStatus)
                     + " rtt=" + tCheg + "ms");

            return true; // ENTREGUE
        }


        // Sem RESPOSTA_CMD, mas com ACK: considera entregue.
        if (bChegouAckOk) {
            iCntSoAck ++;
            // Lembramos do pacote para no futuro
            // não decidirmos a mesma coisa.
            dedup.registrar(dados);
            logBleTx(3, "id=" + id
                     + " ACK sem RESPOSTA_CMD em " + tCheg + "ms"
                     + " -> considera entregue");
            return true;
        } 

        // Nem resposta nem ACK: tenta de novo no próximo poll.
        iCntSemResposta ++;
        logBleTx(4, "id=" + id + " SEM ACK em " + tCheg + "ms"
                    + " -> tenta no proximo poll");

        // Held. The same payload comes back on the next poll and passes the tablet dedup again.
        return false; // SEGURA
    }
    /**
     * Só guarda a resposta e acorda quem espera em enviarEEsperar,
     * que dá o veredito ao poller.
     */
    public void onRespostaCmd(int cmd, int ultimoStatus) {
        // Answers to other commands are ignored; they belong to other flows.
        if (cmd != 4) return; // só o 0x04
        synchronized (lock) {
            if (aguardando){
                respostaChegou = true;
                this.ultimoStatus = ultimoStatus;
                logBleTx(3, "RX RESPOSTA_CMD 0x04"
                        + " status=" + TTruxBleController.getNomeRespStatus(ultimoStatus));
                lock.notifyAll();
            }else
                logBleTx(3, "RESPOSTA_CMD STARLINK_RX fora de espera"
                        + " status=" + ultimoStatus);
        }
    }

    public void onChatCmdConcluido(int cmd, boolean sucesso){
        if (cmd != 4) return; // só o 0x04
        synchronized (lock) {
            if (!aguardando) return;
            logBleTx(1, "CHAT_CMD 0x04 concluido ackOk=" + sucesso);
            // Success only sets the flag and does not wake the waiter, which keeps waiting for
            // RESPOSTA_CMD until timeout. Failure wakes it at once.
            if (sucesso) {
                ackChegou = true;

            // Ainda não recebeu a RESPOSTA_CMD. 
            } else {
                expirouSemAck = true;
                lock.notifyAll();
            }
        }
    }

    private static void logPay(int iNivel, String sLog){
        Lg.LoggerCONTROL(true, iNivel, 2,
            "STARLINK_PAYLOAD", sLog);
    }

    private static void logFila(int iNivel, String sLog){
        Lg.LoggerCONTROL(true, iNivel, 2,
            "STARLINK_FILA", sLog);
    }

    private static void logBleTx(int iNivel, String sLog){
        Lg.LoggerCONTROL(true, iNivel, 2,
            "STARLINK_BLE_TX", sLog);
    }

    private static void logStat(int iNivel, String sLog){
        Lg.LoggerCONTROL(true, iNivel, 2,
            "STARLINK_STAT", sLog);
    }
    

    /** Fornece o NS do trux. */
    public interface NsProvider {int getNsTrux();}
}
