package br.com.talverel.truxtools.libtrux;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import br.com.talverel.libLog.Lg;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Fluxo de facil uso ao operador/organizador:
 *
 *   RECEBER  -> baixarParaLocal : internet -> servidor -> pendrive local da APP
 *   PROGRAMAR -> enviarDoLocal  : pendrive -> BLE -> TRUX (SEM tocar internet)
 *   executar / executarPorNs    : RECEBER e ja PROGRAMAR em sequencia
 *
 * Assim, se cair a net entre o download e o envio, o arquivo JA ESTA aqui.
 *
 * Garante UM arquivo local por dia (apaga twd anterior da pasta).
 * Baixa ele como .tmp, checa, e so entao renomeia para o nome final.
 */
public class TruxTwdDownloadAndSend
{
    /**
     * Handler on the main looper; enviarDoLocalInterno posts the BLE send through it.
     */
    private static final Handler handlerMain = new Handler(Looper.getMainLooper());

    /** uma operacao por vez na APP inteira (download OU programacao) */
    private static final AtomicBoolean bOcupado = new AtomicBoolean(false);

    /** cancelamento cooperativo */
    private static volatile boolean bCancelado = false;

    /** controller do BLE em uso no envio corrente (null no download) */
    private static volatile TTruxBleController bleAtual = null;

    // subpasta local dos waypoints e sufixo do arquivo em download
    private static final String CTE_SUBPASTA_ARQWPT   = "arqwpt";
    private static final String CTE_SUFIXO_TMP        = ".tmp";


    /*O ORGANIZADOR PODE QUERER SABER QUAL É O ARQUIVO LOCAL
     * POR ISSO AS FUNCOES PARA ISSO
     * */
    /** pasta local de arqwpt do dia (cria se preciso). */
    public static File getPastaLocalArqWpt(Context ctx, String webId, int numDia)
    {
        File pastaDia = TTruxLocalRepository.criarPastaLocalTruxHdSeNaoExistir(ctx, webId, numDia);
        if (pastaDia==null) return null;
        File pasta = new File(pastaDia, CTE_SUBPASTA_ARQWPT);
        // exists is checked first because mkdirs returns false for a folder that is already there.
        if (!pasta.exists() && !pasta.mkdirs())
        {
            logE("nao criou pasta local "+pasta.getAbsolutePath());
            return null;
        }
        return pasta;
    }

    /** arquivo .twd local do dia (o mais recente), se ja baixado */
    public static File getArquivoLocal(Context ctx, String webId, int numDia)
    {
        // Days outside 1..31 and a blank webId give null, the same result as "not downloaded yet".
        if ((webId==null) || webId.trim().isEmpty() || numDia<1 || numDia>31) return null;
        File pastaDia = TTruxLocalRepository.getPastaLocalTruxHd(ctx, webId.trim(), numDia);
        if (pastaDia==null) return null;
        File pasta = new File(pastaDia, CTE_SUBPASTA_ARQWPT);
        // listFiles returns null when the folder does not exist or cannot be read.
        File[] arquivosPasta = pasta.listFiles();
        if (arquivosPasta==null) return null;
        File achado = null;
        for (File f : arquivosPasta)
        {
            if (f==null || !f.isFile()) continue;
            String nome = f.getName().toLowerCase(Locale.US);
            // Names ending in .twd.tmp fail this test, so an unfinished download is never chosen.
            if (!nome.endsWith(".twd")) continue;
            // When several .twd files are present, the most recently modified one wins.
            if (achado==null || f.lastModified()>achado.lastModified()) achado = f;
        }
        return achado;
    }

    /** resumo legivel do arquivo local do dia (ou aviso de "ainda nao baixado") */
    public static String resumoLocal(Context ctx, String webId, int numDia)
    {
        File arq = getArquivoLocal(ctx, webId, numDia);
        if (arq==null) return ("Dia "+numDia+": SEM waypoints locais. Segure PROGRAMAR para baixar.");
        try
        {
            // Any failure while opening or validating, including I/O errors, is reported as an
            // invalid local file.
            TruxUwdArquivo uwd = TruxUwdArquivo.abrir(arq);
            return ("Dia "+numDia+": "+uwd.resumo()+" (local)");
        }
        catch (Exception e)
        {
            return ("Dia "+numDia+": arquivo local INVALIDO ("+arq.getName()+"). Baixe de novo.");
        }
    }

    /** ha operacao de waypoints em andamento? */
    public static boolean isOcupado()
    {
        return bOcupado.get();
    }

    /** pede cancelamento (cooperativo); aborta envio se estiver enviando */
    public static void cancelar(String motivo)
    {
        // Does nothing when no operation is running, so a stray cancel cannot mark the next
        // operation as cancelled.
        if (bOcupado.get())
        {
            bCancelado = true;
            // The volatile field is read once, so the null check and the calls below use the same
            // controller even if liberar clears the field meanwhile.
            TTruxBleController bleTmp = bleAtual;
            // POR Ns? cancela a programacao; senao cancela o envio em andamento
            if (bleTmp!=null)
            {
                if (bleTmp.isProgramandoPorNs()) { bleTmp.cancelarProgramarPorNs(motivo);}
                else                             { if (bleTmp.isEnvioUwdEmAndamento()) { bleTmp.cancelarEnvioUwd(motivo);}}
            }
        }
    }

    // RECEBER = internet -> servidor -> pendrive local. NAO conecta o TRUX.

    /** baixa do servidor o .twd do dia para a pasta local (nao envia ao TRUX) */
    public static boolean baixarParaLocal(Context ctx, String webId, int numDia, final DownloadListener listener)
    {
        if ((webId==null) || webId.trim().isEmpty()) { listener.onFalha("WEB ID não configurado"); return false;}
        if (numDia<1 || numDia>31)                   { listener.onFalha("DIA inválido: "+numDia); return false;}

        // compareAndSet checks and claims the busy flag in one step, so two callers on different
        // threads cannot both start. Every path after this point must end in liberar(), directly
        // or through fimFalhaDown, or the app stays busy for good.
        if (!bOcupado.compareAndSet(false,true))
        {
            // quando ha um envio ou download em uso nao permite download
            // porque baixar poderia sobrepor arquivo
            listener.onFalha("Já existe uma operação de waypoints em andamento");
            return false;
        }
        bCancelado = false;
        // There is no BLE controller during a download, so cancelar only raises the flag and never
        // touches a Bluetooth transfer.
        bleAtual   = null;

        final File pastaLocal = getPastaLocalArqWpt(ctx, webId.trim(), numDia);
        if (pastaLocal==null)
        {
            fimFalhaDown(listener, "Não foi possível criar a pasta local do dia "+numDia);
            return false;
        }

        final String pathRelative = TTruxServerUploader.getPathRelativeTruxHd(webId.trim(),numDia)
                                  + "/"+CTE_SUBPASTA_ARQWPT;

        logW("BAIXAR webId="+webId.trim()+" dia="+numDia+" path="+pathRelative+" local="+pastaLocal.getAbsolutePath());
        listener.onPasso("Procurando waypoints do dia "+numDia+" no servidor...");

        // acha o(s) twd no servidor
        TTruxServerUploader uploader = new TTruxServerUploader();
        uploader.listarArquivosServidor(pathRelative, new TTruxServerUploader.OnTruxServerFileListListener()
        {
            @Override public void onErro(String msg) { fimFalhaDown(listener,"Erro listando servidor: "+msg); }

            @Override
            public void onResultadoServerUploader(boolean ok, String msg, ArrayList<String> lista, String dbg)
            {
                // The cancel flag is only checked when a server reply arrives; a listing already
                // in progress is not interrupted.
                if (bCancelado) { fimFalhaDown(listener,"cancelado"); return;}

                if (!ok || lista==null)
                {
                    fimFalhaDown(listener,"Servidor não listou "+pathRelative+"\n"+dbg);
                    return;
                }
                ArrayList<String> twds = filtraTwd(lista);
                logW("servidor: "+lista.size()+" arquivos, "+twds.size()+" .twd "+twds);

                if (twds.size()==0)
                {
                    // dia sem waypoints ainda
                    fimFalhaDown(listener,
                        "Nenhum arquivo de waypoints (.twd) no servidor para o dia "+numDia+".\n"+
                        "O Totem Planilha ainda não subiu.");
                    return;
                }
                // The rule is one .twd per day on the server. With two or more the code cannot
                // tell which to use, so it aborts instead of picking one.
                if (twds.size()>1)
                {
                    fimFalhaDown(listener,
                        twds.size()+" arquivos .twd no servidor para o dia "+numDia+
                        " — deveria haver só um. Refaça o upload no Totem Planilha.");
                    return;
                }

                baixarArquivo(pathRelative, twds.get(0), pastaLocal, listener);
            }
        });
        // True means the request was sent and the outcome arrives later through the listener.
        // False means onFalha was already called before returning.
        return true;
    }

    /** baixa UM twd, valida integridade e o torna o unico local do dia */
    private static void baixarArquivo(final String pathRelative,
                                      final String nomeTwd,
                                      final File pastaLocal,
                                      final DownloadListener listener)
    {
        listener.onPasso("Baixando "+nomeTwd+"...");

        // The file is written under a .tmp name and only renamed after it opens as a valid
        // waypoint file. A broken or partial download therefore never replaces the file that
        // getArquivoLocal would pick.
        final File alvo = new File(pastaLocal, nomeTwd);
        final File tmp  = new File(pastaLocal, nomeTwd+CTE_SUFIXO_TMP);
        // Removes a leftover .tmp from an earlier aborted download so the new data is not mixed
        // with it.
        if (tmp.exists()) tmp.delete();

        TTruxServerUploader uploader = new TTruxServerUploader();
        uploader.baixarArquivoServidor(pathRelative, nomeTwd, tmp, new TTruxServerUploader.OnTruxDownloadListener()
        {
            @Override public void onProgresso(int pct) { listener.onProgresso(pct); }

            @Override
            public void onErro(String msg)
            {
                if (tmp.exists()) tmp.delete();
                fimFalhaDown(listener,"Falha baixando "+nomeTwd+"\n"+msg);
            }

            @Override
            public void onConcluido(File arquivoBaixado)
            {
                // A cancel during the transfer only takes effect here, after the whole file has
                // arrived; the received data is discarded.
                if (bCancelado) { if (tmp.exists()) tmp.delete(); fimFalhaDown(listener,"cancelado"); return;}

                // integridade ANTES de virar o arquivo final
                TruxUwdArquivo uwd;
                try   { uwd = TruxUwdArquivo.abrir(arquivoBaixado); }
                catch (Exception e)
                {
                    if (tmp.exists()) tmp.delete();
                    fimFalhaDown(listener,"Arquivo baixado é inválido: "+e.getMessage());
                    return;
                }

                // integra no repositorio local do dia:
                // apaga os twd antigos e renomeia o .tmp para o nome final
                apagaTwdsAntigos(pastaLocal, tmp);
                if (alvo.exists()) alvo.delete();
                // renameTo reports failure by returning false, not by throwing. At this point the
                // older .twd files are already deleted, so the day has no local file until the
                // next download.
                if (!arquivoBaixado.renameTo(alvo))
                {
                    if (tmp.exists()) tmp.delete();
                    fimFalhaDown(listener,"Não conseguiu gravar "+alvo.getName()+" no repositório local");
                    return;
                }

                logW("GRAVADO "+alvo.getAbsolutePath()+" "+uwd.resumo());
                listener.onPasso("Gravado localmente: "+alvo.getName()+" -> "+uwd.resumo());
                // The busy flag is released before onConcluido so the listener can start the next
                // operation from inside the callback, as executarInterno does.
                liberar();
                listener.onConcluido(alvo, uwd);
            }
        });
    }

    /**
     * Deletes every .twd and .twd.tmp file in the day folder except manter, ignoring case, which
     * keeps one file per day. A failed delete is only logged.
     */
    private static void apagaTwdsAntigos(File pastaLocal, File manter)
    {
        File[] arquivosPasta = pastaLocal.listFiles();
        if (arquivosPasta==null) return;
        for (File f : arquivosPasta)
        {
            if (f==null || !f.isFile() || f.equals(manter)) continue;
            String nome = f.getName().toLowerCase(Locale.US);
            if (nome.endsWith(".twd") || nome.endsWith(".twd"+CTE_SUFIXO_TMP))
                logW("apaga antigo "+f.getName()+" ok="+f.delete());
        }
    }

    // =======================================================================================
    // PROGRAMAR = pendrive -> BLE -> TRUX. SEM INTERNET.
    // =======================================================================================

    /** TRUX ja conectado em NAV. Se nao achar o twd local, avisa que precisa baixar antes.
     *  reset=true reseta o TRUX no fim. */
    public static boolean enviarDoLocal(Context ctx, String webId, int numDia,
                                        TTruxBleController bleController, boolean resetTrux,
                                        Listener listener)
    {
        return enviarDoLocalInterno(ctx, webId, numDia, 0, bleController, resetTrux, listener);
    }

    /** programa um TRUX especifico por Ns, a partir do pendrive local */
    public static boolean enviarDoLocalPorNs(Context ctx, String webId, int numDia, int numTrux,
                                             TTruxBleController bleController, boolean resetTrux,
                                             Listener listener)
    {
        // Ns must be in 1..9999; internally 0 means the TRUX that is already connected.
        if (numTrux<=0 || numTrux>9999) { listener.onFalha("NS TRUX inválido: "+numTrux); return false;}
        return enviarDoLocalInterno(ctx, webId, numDia, numTrux, bleController, resetTrux, listener);
    }

    private static boolean enviarDoLocalInterno(Context ctx, String webId, int numDia, int numTrux,
                                                TTruxBleController bleController, boolean resetTrux,
                                                Listener listener)
    {
        if ((webId==null) || webId.trim().isEmpty()) { listener.onFalha("WEB ID não configurado"); return false;}
        if (numDia<1 || numDia>31)                   { listener.onFalha("DIA inválido: "+numDia); return false;}
        if (bleController==null)                     { listener.onFalha("BLE não inicializado"); return false;}

        final File arquivo = getArquivoLocal(ctx, webId.trim(), numDia);
        if (arquivo==null)
        {
            listener.onFalha("Waypoints do dia "+numDia+" ainda não foram baixados.\n"+
                             "Segure PROGRAMAR (com internet) para baixar.");
            return false;
        }

        // The connected-unit path needs a link that is ready in NAV; the Ns path only needs the
        // controller to be idle. These checks run before the busy flag is claimed, so their
        // failures need no liberar.
        if ((numTrux==0) && !bleController.isProntoParaEnviarUwd())
        {
            listener.onFalha("TRUX não conectado (precisa estar em NAV)");
            return false;
        }
        if ((numTrux>0) && (bleController.isProgramandoPorNs() || bleController.isEnvioUwdEmAndamento()))
        {
            listener.onFalha("Já existe uma programação em andamento");
            return false;
        }
        if (!bOcupado.compareAndSet(false,true))
        {
            listener.onFalha("Já existe uma operação de waypoints em andamento");
            return false;
        }
        bCancelado = false;
        bleAtual   = bleController;

        logW("ENVIAR LOCAL "+arquivo.getAbsolutePath()+" ns="+numTrux+" reset="+resetTrux);

        // The send runs later on the main thread; this method returns true as soon as it is
        // queued.
        handlerMain.post(() -> enviarAoTrux(arquivo, numTrux, bleController, resetTrux, listener));
        return true;
    }

    /** manda o twd local ao TRUX (ao conectado se numTrux==0, por Ns se >0) */
    private static void enviarAoTrux(final File arquivo,
                                     final int numTrux,
                                     final TTruxBleController bleController,
                                     final boolean resetTrux,
                                     final Listener listener)
    {
        if (bCancelado) { fimFalha(listener,"cancelado"); return;}

        // Checked again because the link can drop between the check before posting and this run.
        if ((numTrux==0) && !bleController.isProntoParaEnviarUwd())
        {
            fimFalha(listener,"TRUX desconectou. Tente de novo.");
            return;
        }

        listener.onPasso("Enviando "+arquivo.getName()+" ao TRUX...");

        TruxFtpTxController.Listener txListener = new TruxFtpTxController.Listener()
        {
            @Override public void onPasso(String msg)             { listener.onPasso(msg); }
            @Override public void onProgresso(int at, int tot)    { listener.onProgressoTx(at,tot); }

            @Override
            public void onConcluido(TruxUwdArquivo uwd, int integridade)
            {
                logW("FIM TX "+arquivo.getName()+" integridade="+integridade);
                liberar();
                listener.onConcluido(uwd, integridade);
            }

            // Transfer failures go through fimFalha so the busy flag is released.
            @Override public void onFalha(String erro) { fimFalha(listener,erro); }
        };

        if (numTrux>0) bleController.enviarArquivoUwdPorNs(numTrux, arquivo, resetTrux, txListener);
        else           bleController.enviarArquivoUwdParaTrux(arquivo, resetTrux, txListener);
    }


    // =======================================================================================
    // COMBINADO = RECEBER e ja PROGRAMAR em sequencia.
    // =======================================================================================

    /** baixa do servidor e ja envia por BLE ao TRUX (que deve estar conectado em NAV) */
    public static boolean executar(final Context ctx,
                                   final String webId,
                                   final int numDia,
                                   final TTruxBleController bleController,
                                   final boolean resetTrux,
                                   final Listener listener)
    {
        return executarInterno(ctx, webId, numDia, 0, bleController, resetTrux, listener);
    }

    /** versao por Ns: programa um TRUX especifico */
    public static boolean executarPorNs(final Context ctx,
                                        final String webId,
                                        final int numDia,
                                        final int numTrux,
                                        final TTruxBleController bleController,
                                        final boolean resetTrux,
                                        final Listener listener)
    {
        if (numTrux<=0 || numTrux>9999)
        {
            listener.onFalha("NS TRUX inválido: "+numTrux);
            return false;
        }
        return executarInterno(ctx, webId, numDia, numTrux, bleController, resetTrux, listener);
    }

    /**
     * Returns true only when the download has started. A later failure in either stage reaches
     * listener.onFalha, and the BLE stage starts only after the file is saved and validated.
     */
    private static boolean executarInterno(final Context ctx,
                                           final String webId,
                                           final int numDia,
                                           final int numTrux,
                                           final TTruxBleController bleController,
                                           final boolean resetTrux,
                                           final Listener listener)
    {
        // RECEBER primeiro (sempre atualiza o pendrive local) e depois PROGRAMAR
        return baixarParaLocal(ctx, webId, numDia, new DownloadListener()
        {
            @Override public void onPasso(String msg)             { listener.onPasso(msg); }
            @Override public void onProgresso(int p)              { listener.onProgressoDownload(p); }
            @Override public void onFalha(String erro)            { listener.onFalha(erro); }

            // By the time this runs, the download has already called liberar(), so the busy flag
            // is free again and enviarDoLocalInterno can take it. Its false result goes nowhere,
            // but it has already reported the reason through listener.onFalha.
            @Override
            public void onConcluido(File arquivo, TruxUwdArquivo uwd)
            {
                // baixado e validado (e agora gravado no pendrive local) -> envia
                enviarDoLocalInterno(ctx, webId, numDia, numTrux, bleController, resetTrux, listener);
            }
        });
    }


    // =======================================================================================
    // ======================= HELPERS =====================================
    // =======================================================================================

    private static ArrayList<String> filtraTwd(ArrayList<String> lista)
    {
        ArrayList<String> saida = new ArrayList<>();
        for (String nome : lista)
        {
            if (nome==null) continue;
            String nomeTmp = nome.trim();
            int barra = nomeTmp.lastIndexOf('/');
            // Keeps only the part after the last slash, so an entry listed with a path becomes the
            // bare name that baixarArquivo requests and saves.
            if (barra>=0) nomeTmp = nomeTmp.substring(barra+1);
            if (nomeTmp.toLowerCase(Locale.US).endsWith(".twd")) saida.add(nomeTmp);
        }
        return saida;
    }

    private static void fimFalha(Listener l, String msg)
    {
        logE("FALHA "+msg);
        liberar();
        l.onFalha(msg);
    }

    private static void fimFalhaDown(DownloadListener l, String msg)
    {
        logE("FALHA DOWN "+msg);
        liberar();
        l.onFalha(msg);
    }

    /**
     * liberar is called on every end path, success or failure. It clears the controller and the
     * cancel flag before releasing the busy flag, so the next operation to claim the flag finds
     * reset state.
     */
    private static void liberar()
    {
        bleAtual = null;
        bCancelado = false;
        bOcupado.set(false);
    }

    private static void logW(final String s) { Lg.LoggerCONTROL(true,3,2,"FTP_TWD", "[TWD] "+s); }
    private static void logE(final String s) { Lg.LoggerCONTROL(true,4,2,"FTP_TWD", "[TWD] "+s); }

    // ---------------------------------------------------------------------------------------
    // CALLBACKS
    // ---------------------------------------------------------------------------------------

    /** callback do RECEBER (internet -> servidor -> pendrive local) */
    public interface DownloadListener
    {
        void onPasso(String mensagem);
        void onProgresso(int percentual);
        void onFalha(String erro);
        void onConcluido(File arquivoLocal, TruxUwdArquivo uwd);
    }

    /** callback do PROGRAMAR/COMBINADO (pendrive -> BLE -> TRUX) */
    public interface Listener
    {
        void onPasso(String mensagem);
        void onProgressoDownload(int percentual);
        void onProgressoTx(int atual, int total);
        void onFalha(String erro);
        void onConcluido(TruxUwdArquivo uwd, int indiceIntegridade);
    }
}
