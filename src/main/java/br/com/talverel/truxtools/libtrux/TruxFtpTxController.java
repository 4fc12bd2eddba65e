package br.com.talverel.truxtools.libtrux;

import android.os.Handler;
import android.os.Looper;

import br.com.talverel.libLog.Lg;

import java.io.IOException;

/**
 * Envio do arquivo da prova (.uwd/.twd) ao Trux pelo canal CHAT, pacote a pacote, com ACK:
 *
 *   CABECALHO 0xBD  -> ACK 0xB2 com indice ACK_IND_CABECALHO_EMULADO (5555)
 *   PACK 0xBE ind   -> ACK 0xB2 com indice ind, para ind = 0 .. qtdePacotes-1
 *   fim             -> aguarda o resultado da integridade 0xD8
 *
 * Cada pacote sem ACK em iTimeoutAckMs e reenviado, ate RETRY_MAX envios.
 * Roda na main looper: os callbacks do Listener chegam na thread principal.
 */
public final class TruxFtpTxController
{
    /** escreve um pacote FTP (ja montado) no canal do Trux */
    public interface Transporte
    {
        void enviar(byte[] aPacoteFtp) throws IOException;
    }

    public interface Listener
    {
        void onPasso(String descricao);
        void onProgresso(int enviados, int total);
        /** ftpStatus = TruxFtpConst.INTEGRIDADE_OK / _FALHOU / _NAO_RECEBIDA */
        void onConcluido(TruxUwdArquivo uwd, int ftpStatus);
        void onFalha(String motivo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Transporte transporte;
    private final Listener listener;
    private final int iTimeoutAckMs;

    private TruxUwdArquivo uwd;
    private int  iFuncaoOrigem;
    private boolean bResetarDestino;
    private int  iPackAtual;                    // -1 = cabecalho
    private int  iEnvios;
    private boolean bAguardandoIntegridade;
    private volatile boolean bAtivo = false;

    public TruxFtpTxController(Transporte transporte, Listener listener, int iTimeoutAckMs)
    {
        this.transporte = transporte;
        this.listener = listener;
        this.iTimeoutAckMs = iTimeoutAckMs;
    }

    /** ACK 0xB2 ou resultado 0xD8: respostas do Trux que pertencem ao FTP */
    public static boolean isPayloadFtp(byte[] payload)
    {
        if (payload == null || payload.length < 1) return false;
        int iCmd = payload[0] & 0xFF;
        return (iCmd == TruxFtpConst.COM_ACK) || (iCmd == TruxFtpConst.COM_FTP_CLOSE_POS_INTEGRIDADE);
    }

    public void iniciar(TruxUwdArquivo arquivo, int funcaoOrigem, boolean resetarDestino)
    {
        uwd = arquivo;
        iFuncaoOrigem = funcaoOrigem;
        bResetarDestino = resetarDestino;
        iPackAtual = -1;
        iEnvios = 0;
        bAguardandoIntegridade = false;
        bAtivo = true;
        listener.onPasso("Enviando cabeçalho (" + uwd.qtdePacotes() + " pacotes)");
        enviarAtual();
    }

    /** encerra o envio; o listener recebe onFalha */
    public void cancelar()
    {
        if (bAtivo) falhar("envio cancelado");
    }

    /** resposta FTP vinda do Trux (thread do BLE) */
    public void onPayloadRecebido(byte[] payload)
    {
        if (payload == null) return;
        final byte[] copia = payload.clone();
        handler.post(() -> tratarResposta(copia));
    }

    private void enviarAtual()
    {
        iEnvios++;
        byte[] pacote = (iPackAtual < 0)
                ? TruxFtpPacotes.cabecalho(uwd, iFuncaoOrigem, bResetarDestino)
                : TruxFtpPacotes.pack(uwd, iPackAtual);
        try
        {
            transporte.enviar(pacote);
        }
        catch (IOException e)
        {
            falhar(e.getMessage());
            return;
        }
        handler.postDelayed(runTimeoutAck, iTimeoutAckMs);
    }

    private final Runnable runTimeoutAck = new Runnable()
    {
        @Override
        public void run()
        {
            if (!bAtivo) return;
            if (iEnvios >= TruxFtpConst.RETRY_MAX)
            {
                falhar("sem ACK do " + ((iPackAtual < 0) ? "cabeçalho" : "pacote " + iPackAtual)
                        + " após " + iEnvios + " envios");
                return;
            }
            Lg.LoggerCONTROL(true, 3, 2, "FTP_TWD", "sem ACK, reenvia pack=" + iPackAtual + " envio=" + (iEnvios + 1));
            enviarAtual();
        }
    };

    private final Runnable runTimeoutIntegridade = new Runnable()
    {
        @Override
        public void run()
        {
            if (bAtivo) concluir(TruxFtpConst.INTEGRIDADE_NAO_RECEBIDA);
        }
    };

    private void tratarResposta(byte[] p)
    {
        if (!bAtivo) return;

        if (bAguardandoIntegridade)
        {
            int r = TruxFtpPacotes.resultadoIntegridade(p);
            if (r != TruxFtpConst.INTEGRIDADE_NAO_RECEBIDA) concluir(r);
            return;
        }

        // ACK de outro pacote (reenvio atrasado) e ignorado
        long iEsperado = (iPackAtual < 0) ? TruxFtpConst.ACK_IND_CABECALHO_EMULADO : iPackAtual;
        if (TruxFtpPacotes.indiceDoAck(p) != iEsperado) return;

        handler.removeCallbacks(runTimeoutAck);
        int iTotal = uwd.qtdePacotes();
        if (iPackAtual >= 0) listener.onProgresso(iPackAtual + 1, iTotal);
        iPackAtual++;
        iEnvios = 0;

        if (iPackAtual < iTotal)
        {
            enviarAtual();
            return;
        }
        bAguardandoIntegridade = true;
        listener.onPasso("Aguardando integridade do TRUX...");
        handler.postDelayed(runTimeoutIntegridade, TruxFtpConst.TIMEOUT_INTEGRIDADE_MS);
    }

    private void concluir(int ftpStatus)
    {
        bAtivo = false;
        handler.removeCallbacksAndMessages(null);
        Lg.LoggerCONTROL(true, 3, 2, "FTP_TWD", "FIM integridade=" + ftpStatus);
        listener.onConcluido(uwd, ftpStatus);
    }

    private void falhar(String motivo)
    {
        bAtivo = false;
        handler.removeCallbacksAndMessages(null);
        Lg.LoggerCONTROL(true, 4, 2, "FTP_TWD", "FALHA " + motivo);
        listener.onFalha(motivo);
    }
}
