/*
 * Copies the configuration folder of an earlier Totem install into this app's own Totem base
 * folder, and moves the ConfigTela subfolder between that base and Download/Totem/ConfigTela in
 * either direction. On Android 9 and below the old folder is found by probing fixed storage paths
 * and read with File. On newer versions the user picks it through the Storage Access Framework
 * picker, and the hosting activity must pass its activity result to tratarResultadoSeletorPasta.
 * Both routes empty and refill a temporary folder inside the base, then
 * finalizarImportacaoParaAppAtual copies ConfigTela and one .ini file into place and ends the
 * process. The base path comes from the static ConstFilePathExt state, which
 * getPastaBaseTotemOficial initializes on every call.
 */
package br.com.talverel.appTotemBase.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;

import br.com.talverel.libLog.Lg;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TImportaConfigTotemAntigo
{
    /**
     * Prefix written before every log message from this class, so all import and export lines can
     * be filtered together under the eeeIMP_CFG tag.
     */
    private static final String CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC = "CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC";
    /**
     * Name of the temporary folder. It sits inside the official base folder, next to the
     * ConfigTela and IniFile folders that the import finally writes to.
     */
    private static final String NOME_PASTA_TEMP_IMPORTACAO = "IMPORTACAO_TOTEM_ANTIGO";
    private static final String NOME_SUB_CONFIG_TELA = "ConfigTela";

    /**
     * Any exception thrown by the logger is swallowed, so a logging failure can never abort a copy
     * or delete that is in progress.
     */
    private static void logImpCfg(String msg) {
        try {
            Lg.LoggerCONTROL(true, 1, 2, "eeeIMP_CFG", (CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC + " :: " + msg));
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds the exception's simple class name and message to the log line. The stack trace is
     * printed even when the logger call itself failed.
     */
    private static void logImpCfgErro(String msg, Exception e) {
        try {
            Lg.LoggerCONTROL(true, 1, 2, "eeeIMP_CFG", (CTE_FUNCAO_ID_IMPORTAR_CONFIG_TELAS_NAV_TOTEM_RCC + " :: " + msg
                    + (e != null ? (" ERRO=" + e.getClass().getSimpleName() + " / " + e.getMessage()) : "")));
        } catch (Exception ignored) {
        }
        if (e != null)
            e.printStackTrace();
    }

    /**
     * Public entry point. On API 28 and below the whole import runs synchronously and ends the
     * process before this method can return. On newer versions it returns as soon as the picker is
     * launched, and the import resumes only when the result reaches tratarResultadoSeletorPasta.
     */
    public static void importarConfigTotemAntigoAuto(Activity act) {
        logImpCfg("importarConfigTotemAntigoAuto INI SDK=" + Build.VERSION.SDK_INT);

        if (act == null) {
            logImpCfg("importarConfigTotemAntigoAuto act NULL");
            return;
        }

        // API 28 is Android 9. From Android 10, scoped storage restricts plain File access to
        // shared storage, so newer devices use the picker instead.
        if (Build.VERSION.SDK_INT <= 28) {
            logImpCfg("Rota DIRETA por File (Android <= 9)");
            importarPastaTotemAntigaDireta(act);
            return;
        }

        logImpCfg("Rota SAF (Android >= 10)");
        abrirSeletorPastaTotemAntiga(act);
    }

    /**
     * Direct route. It finds the old Totem folder, empties and recreates the temp folder, copies
     * everything into it, then hands over to finalizarImportacaoParaAppAtual. Each failure shows a
     * Toast and stops before anything in the base is touched.
     */
    private static void importarPastaTotemAntigaDireta(Activity act) {
        logImpCfg("importarPastaTotemAntigaDireta INI");

        if (act == null) {
            logImpCfg("importarPastaTotemAntigaDireta act NULL");
            return;
        }

        File pastaOrigem = localizarPastaTotemRaiz();

        if (pastaOrigem == null || !pastaOrigem.exists() || !pastaOrigem.isDirectory()) {
            logImpCfg("Pasta Totem NAO encontrada na raiz do storage externo");
            Toast.makeText(act, "Pasta Totem nao encontrada no armazenamento.", Toast.LENGTH_LONG).show();
            return;
        }

        logImpCfg("pastaOrigem Totem=" + pastaOrigem.getAbsolutePath());

        File pastaTemp = getPastaTempImportacao(act);
        logImpCfg("pastaTemp=" + pastaTemp.getAbsolutePath());

        // The temp folder is deleted first so that files left by an earlier import cannot leak
        // into this one's ConfigTela merge.
        int qtdeApagados = apagarPastaRecursivoContando(pastaTemp);
        logImpCfg("pastaTemp apagada antes da nova importacao. qtdeItensApagados=" + qtdeApagados);

        // If the delete left the folder in place, mkdirs is skipped and the copy goes on top of
        // whatever remained. Only a missing folder, or a plain file at that path, stops the import
        // below.
        if (!pastaTemp.exists()) {
            logImpCfg("mkdir pastaTemp ok=" + pastaTemp.mkdirs());
        }

        if (!pastaTemp.exists() || !pastaTemp.isDirectory()) {
            logImpCfg("ERRO pastaTemp nao foi criada");
            Toast.makeText(act, "Erro criando pasta temporaria de importacao.", Toast.LENGTH_LONG).show();
            return;
        }

        // The count covers copied files only; directories created along the way are not counted.
        int qtdeArquivosCopiados = copiarFileRecursivo(pastaOrigem, pastaTemp);

        logImpCfg("qtdeArquivosCopiados=" + qtdeArquivosCopiados);

        Toast.makeText(act, "Arquivos copiados: " + qtdeArquivosCopiados, Toast.LENGTH_LONG).show();

        finalizarImportacaoParaAppAtual(act, pastaTemp);

        // This line is reached only when finalizarImportacaoParaAppAtual returned early, because a
        // completed import kills the process inside that call.
        logImpCfg("importarPastaTotemAntigaDireta FIM");
    }

    /**
     * Probes a fixed list of candidate paths in order and returns the first one that exists, is a
     * directory, is readable and can be listed. Every candidate is still probed and logged after a
     * match, so the log shows the state of all of them. Returns null when none qualifies.
     */
    private static File localizarPastaTotemRaiz() {
        logImpCfg("localizarPastaTotemRaiz INI ==============================");

        ArrayList<String> listaCaminhos = new ArrayList<>();

        try {
            File extRoot = Environment.getExternalStorageDirectory();
            if (extRoot != null) {
                // The path built from getExternalStorageDirectory goes in first, so it wins over
                // the hard-coded paths whenever it qualifies. Several of the fixed paths can point
                // to the same storage, and then the earliest one is chosen.
                listaCaminhos.add(new File(extRoot, "Totem").getAbsolutePath());
                logImpCfg("getExternalStorageDirectory=" + extRoot.getAbsolutePath());
            } else
                logImpCfg("getExternalStorageDirectory=NULL");
        } catch (Exception e) {
            logImpCfgErro("ERRO getExternalStorageDirectory", e);
        }

        listaCaminhos.add("/storage/emulated/0/Download/Totem");
        listaCaminhos.add("/sdcard/Download/Totem");
        listaCaminhos.add("/storage/emulated/0/Totem");
        listaCaminhos.add("/sdcard/Totem");
        listaCaminhos.add("/mnt/sdcard/Totem");
        listaCaminhos.add("/storage/sdcard0/Totem");
        listaCaminhos.add("/storage/self/primary/Totem");

        File pastaEscolhida = null;

        for (String caminho : listaCaminhos) {
            File pasta = new File(caminho);

            boolean existe = false;
            boolean ehDir = false;
            boolean podeLer = false;
            // A value of -1 means the folder was not listed or listFiles returned null. An empty
            // but listable folder gives 0 and is still accepted by the test below.
            int qtdeFilhos = -1;

            try {
                existe = pasta.exists();
                ehDir = pasta.isDirectory();
                podeLer = pasta.canRead();

                if (existe && ehDir) {
                    File[] filhos = pasta.listFiles();
                    qtdeFilhos = filhos != null ? filhos.length : -1;
                }
            } catch (Exception e) {
                logImpCfgErro("ERRO testando caminho=" + caminho, e);
            }

            logImpCfg("candidato=" + caminho
                    + " existe=" + existe
                    + " ehDir=" + ehDir
                    + " podeLer=" + podeLer
                    + " qtdeFilhos=" + qtdeFilhos);

            // The null check keeps the first match. For example, if both /storage/emulated/0/Totem
            // and /sdcard/Totem qualify, the former is returned.
            if (pastaEscolhida == null && existe && ehDir && podeLer && qtdeFilhos >= 0) {
                pastaEscolhida = pasta;
                logImpCfg(">>> PASTA TOTEM ESCOLHIDA=" + caminho);
            }
        }

        if (pastaEscolhida == null)
            logImpCfg(">>> NENHUMA pasta Totem valida encontrada");

        logImpCfg("localizarPastaTotemRaiz FIM ==============================");

        return pastaEscolhida;
    }

    /**
     * Builds Download/Totem/ConfigTela in public storage. This folder is the exchange point
     * between exportarConfigTela and importarConfigTela. It is not created here; only its
     * existence is logged.
     */
    private static File getPastaDownloadTotemConfigTela() {
        File pastaDownload = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        File pastaTotem = new File(pastaDownload, "Totem");
        File pastaConfigTela = new File(pastaTotem, NOME_SUB_CONFIG_TELA);

        logImpCfg("pastaDownloadTotemConfigTela=" + pastaConfigTela.getAbsolutePath()
                + " existe=" + pastaConfigTela.exists());

        return pastaConfigTela;
    }

    /**
     * Copies base/ConfigTela out to Download/Totem/ConfigTela. Returns -1 when the base path is
     * unset, the source is missing, or the destination cannot be made; otherwise it returns the
     * number of files copied, which is 0 for an empty source.
     */
    public static int exportarConfigTela(Activity act) {
        logImpCfg("exportarConfigTela INI");

        File pastaBase = getPastaBaseTotemOficial(act);

        if (pastaBase == null) {
            logImpCfg("ERRO base oficial NULL");
            return -1;
        }

        File pastaOrigem = new File(pastaBase, NOME_SUB_CONFIG_TELA);

        if (!pastaOrigem.exists() || !pastaOrigem.isDirectory()) {
            logImpCfg("origem invalida=" + pastaOrigem.getAbsolutePath());
            return -1;
        }

        File pastaDestino = getPastaDownloadTotemConfigTela();

        // An existing destination keeps the folder itself but loses all of its contents, so after
        // the copy it holds exactly the source's files rather than a merge with an older export.
        if (!pastaDestino.exists())
            logImpCfg("mkdir destino ok=" + pastaDestino.mkdirs());
        else {
            int qtdeApagados = apagarConteudoPasta(pastaDestino);
            logImpCfg("EXPORT destino limpo. qtdeApagados=" + qtdeApagados);
        }

        // Checked again because mkdirs can fail, and copying into a missing folder would otherwise
        // copy nothing while returning 0 as if it had worked.
        if (!pastaDestino.exists() || !pastaDestino.isDirectory()) {
            logImpCfg("ERRO destino nao existe=" + pastaDestino.getAbsolutePath());
            return -1;
        }

        debugListarPasta("EXPORT origem", pastaOrigem);

        int qtde = copiarFileRecursivo(pastaOrigem, pastaDestino);

        logImpCfg("exportarConfigTela FIM qtde=" + qtde);

        debugListarPasta("EXPORT destino", pastaDestino);

        return qtde;
    }

    /**
     * Reverse of exportarConfigTela: copies Download/Totem/ConfigTela into base/ConfigTela.
     * Returns -1 if the source is missing or the base path is unset, else the number of files
     * copied. The destination's old contents are removed first, so the result replaces the old
     * ConfigTela instead of merging into it as the old-install import does.
     */
    public static int importarConfigTela(Activity act) {
        logImpCfg("importarConfigTela INI");

        File pastaOrigem = getPastaDownloadTotemConfigTela();

        if (!pastaOrigem.exists() || !pastaOrigem.isDirectory()) {
            logImpCfg("origem invalida=" + pastaOrigem.getAbsolutePath());
            return -1;
        }

        File pastaBase = getPastaBaseTotemOficial(act);

        if (pastaBase == null) {
            logImpCfg("ERRO base oficial NULL");
            return -1;
        }

        File pastaDestino = new File(pastaBase, NOME_SUB_CONFIG_TELA);

        debugListarPasta("IMPORT destino ANTES", pastaDestino);

        if (!pastaDestino.exists())
            logImpCfg("mkdir destino ok=" + pastaDestino.mkdirs());
        else {
            int qtdeApagados = apagarConteudoPasta(pastaDestino);
            logImpCfg("IMPORT destino limpo. qtdeApagados=" + qtdeApagados);
        }

        int qtde = copiarFileRecursivo(pastaOrigem, pastaDestino);

        logImpCfg("importarConfigTela FIM qtde=" + qtde);

        debugListarPasta("IMPORT destino DEPOIS", pastaDestino);

        return qtde;
    }

    /**
     * Request code for the folder picker. The activity must pass its own activity result, with
     * this same code, to tratarResultadoSeletorPasta.
     */
    public static final int REQ_IMPORTAR_PASTA_TOTEM_ANTIGA = 7701;

    /**
     * Starts the document-tree picker. The result arrives asynchronously in the activity's
     * activity-result callback, not here. A launch failure only logs and shows a Toast.
     */
    public static void abrirSeletorPastaTotemAntiga(Activity act) {
        logImpCfg("abrirSeletorPastaTotemAntiga INI");

        if (act == null) {
            logImpCfg("abrirSeletorPastaTotemAntiga act NULL");
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);

            logImpCfg("startActivityForResult REQ=" + REQ_IMPORTAR_PASTA_TOTEM_ANTIGA);

            act.startActivityForResult(intent, REQ_IMPORTAR_PASTA_TOTEM_ANTIGA);

        } catch (Exception e) {
            logImpCfgErro("ERRO abrirSeletorPastaTotemAntiga", e);
            Toast.makeText(act, "Erro ao abrir seletor de pasta.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false only when the request code belongs to another request, so the caller can route
     * that result elsewhere. Any true return means the result was consumed, including cancel, a
     * null activity and a failed import.
     */
    public static boolean tratarResultadoSeletorPasta(Activity act, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQ_IMPORTAR_PASTA_TOTEM_ANTIGA)
            return false;

        logImpCfg("tratarResultadoSeletorPasta INI resultCode=" + resultCode);

        if (act == null) {
            logImpCfg("tratarResultadoSeletorPasta act NULL");
            return true;
        }

        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            logImpCfg("Importacao cancelada / data NULL");
            Toast.makeText(act, "Importação cancelada.", Toast.LENGTH_LONG).show();
            return true;
        }

        Uri treeUri = data.getData();

        logImpCfg("treeUri=" + treeUri);

        try {
            // Only the read and write bits of the returned flags are kept, because those are the
            // only ones takePersistableUriPermission accepts. A failure here is only logged, and
            // the import still runs with the access given by the picker result.
            int takeFlags = data.getFlags()
                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            act.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);

            logImpCfg("takePersistableUriPermission OK flags=" + takeFlags);
        } catch (Exception e) {
            logImpCfgErro("ERRO takePersistableUriPermission", e);
        }

        importarPastaTotemAntiga(act, treeUri);

        logImpCfg("tratarResultadoSeletorPasta FIM");

        return true;
    }

    /**
     * Picker route. It checks the chosen tree, then runs the same empty-temp, copy and finalize
     * sequence as the direct route, reading through DocumentFile and ContentResolver instead of
     * File.
     */
    private static void importarPastaTotemAntiga(Activity act, Uri treeUri) {
        logImpCfg("importarPastaTotemAntiga INI");

        if (act == null) {
            logImpCfg("importarPastaTotemAntiga act NULL");
            return;
        }

        if (treeUri == null) {
            logImpCfg("importarPastaTotemAntiga treeUri NULL");
            Toast.makeText(act, "Pasta inválida.", Toast.LENGTH_LONG).show();
            return;
        }

        DocumentFile origemDoc = null;

        try {
            origemDoc = DocumentFile.fromTreeUri(act, treeUri);
        } catch (Exception e) {
            logImpCfgErro("ERRO DocumentFile.fromTreeUri", e);
        }

        if (origemDoc == null || !origemDoc.isDirectory()) {
            logImpCfg("Pasta origem invalida ou nao eh diretorio");
            Toast.makeText(act, "Pasta inválida.", Toast.LENGTH_LONG).show();
            return;
        }

        String nomePasta = origemDoc.getName();

        logImpCfg("nomePastaSelecionada=" + nomePasta);

        // The name check ignores case, so "totem" or "TOTEM" is accepted. A parent folder that
        // merely contains Totem, or a folder such as "Totem2", is rejected.
        if (nomePasta == null || !nomePasta.equalsIgnoreCase("Totem")) {
            logImpCfg("Usuario selecionou pasta errada. Esperado=Totem / Selecionada=" + nomePasta);
            Toast.makeText(act, "Selecione a pasta Totem do app antigo.", Toast.LENGTH_LONG).show();
            return;
        }

        File pastaTemp = getPastaTempImportacao(act);
        logImpCfg("pastaTemp=" + pastaTemp.getAbsolutePath());

        int qtdeApagados = apagarPastaRecursivoContando(pastaTemp);
        logImpCfg("pastaTemp apagada antes da nova importacao. qtdeItensApagados=" + qtdeApagados);

        // A single extra delete pass is tried when the first one left the folder behind. Its count
        // is added to the first for the log only.
        if (pastaTemp.exists()) {
            logImpCfg("ATENCAO pastaTemp ainda existe apos apagar. Tentando apagar novamente.");
            int qtdeApagados2 = apagarPastaRecursivoContando(pastaTemp);
            logImpCfg("segunda tentativa apagar pastaTemp. totalItensApagados=" + (qtdeApagados + qtdeApagados2));
        }

        if (!pastaTemp.exists()) {
            logImpCfg("mkdir pastaTemp ok=" + pastaTemp.mkdirs());
        }

        if (!pastaTemp.exists() || !pastaTemp.isDirectory()) {
            logImpCfg("ERRO pastaTemp nao foi criada");
            Toast.makeText(act, "Erro criando pasta temporária de importação.", Toast.LENGTH_LONG).show();
            return;
        }

        int qtdeArquivosCopiados = copiarDocumentFileRecursivo(act, origemDoc, pastaTemp);

        logImpCfg("qtdeArquivosCopiados=" + qtdeArquivosCopiados);

        Toast.makeText(act, "Arquivos copiados: " + qtdeArquivosCopiados, Toast.LENGTH_LONG).show();

        finalizarImportacaoParaAppAtual(act, pastaTemp);

        logImpCfg("importarPastaTotemAntiga FIM");
    }

    /**
     * Calls ConstFilePathExt.Init on every call that has an activity, then reads the static root
     * path. Returns null when that path is null or empty. A missing folder is created, but the
     * File is returned even if mkdirs failed, so callers that need the folder check it themselves.
     */
    private static File getPastaBaseTotemOficial(Activity act) {
        if (act != null)
            ConstFilePathExt.Init(act);

        if (ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA == null
                || ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA.length() <= 0) {
            logImpCfg("ERRO PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA NULL. ConstFilePathExt.Init(context) nao foi chamado?");
            return null;
        }

        File dir = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA);

        if (!dir.exists())
            logImpCfg("mkdir pasta base Totem oficial dir=" + dir.getAbsolutePath()
                    + " ok=" + dir.mkdirs());

        return dir;
    }

    /**
     * When the base is null, the File(File, String) constructor treats the parent as absent and
     * yields just the bare relative name.
     */
    private static File getPastaTempImportacao(Activity act) {
        File pastaBase = getPastaBaseTotemOficial(act);
        return new File(pastaBase, NOME_PASTA_TEMP_IMPORTACAO);
    }

    /**
     * Walks a DocumentFile tree and mirrors it under destinoDir, returning the number of files
     * copied. Entries with a null name, or that are neither file nor directory, are skipped. An
     * exception stops the current level but keeps the count so far. For example, a tree with 3
     * files plus a subfolder of 2 files, one of which fails, returns 4.
     */
    private static int copiarDocumentFileRecursivo(Activity act, DocumentFile origem, File destinoDir) {
        if (act == null) {
            logImpCfg("copiarDocumentFileRecursivo act NULL");
            return 0;
        }

        if (origem == null) {
            logImpCfg("copiarDocumentFileRecursivo origem NULL");
            return 0;
        }

        if (destinoDir == null) {
            logImpCfg("copiarDocumentFileRecursivo destinoDir NULL");
            return 0;
        }

        int qtde = 0;

        try {
            if (!destinoDir.exists())
                logImpCfg("mkdir destinoDir=" + destinoDir.getAbsolutePath() + " ok=" + destinoDir.mkdirs());

            // For a tree URI this is a query to the document provider, so it can be slow on large
            // folders.
            DocumentFile[] filhos = origem.listFiles();

            if (filhos == null) {
                logImpCfg("origem.listFiles NULL origem=" + origem.getName());
                return qtde;
            }

            logImpCfg("copiarDocumentFileRecursivo origem=" + origem.getName()
                    + " destino=" + destinoDir.getAbsolutePath()
                    + " filhos=" + filhos.length);

            for (DocumentFile filho : filhos) {
                if (filho == null) {
                    logImpCfg("filho NULL ignorado");
                    continue;
                }

                String nome = filho.getName();

                if (nome == null) {
                    logImpCfg("filho sem nome ignorado");
                    continue;
                }

                if (filho.isDirectory()) {
                    File novaPasta = new File(destinoDir, nome);
                    logImpCfg("DIR " + nome + " -> " + novaPasta.getAbsolutePath());
                    qtde += copiarDocumentFileRecursivo(act, filho, novaPasta);
                } else if (filho.isFile()) {
                    File destinoArquivo = new File(destinoDir, nome);
                    boolean copiou = copiarArquivoDocumentFile(act, filho, destinoArquivo);
                    if (copiou)
                        qtde++;
                } else
                    logImpCfg("filho ignorado nao eh arquivo nem diretorio nome=" + nome);
            }
        } catch (Exception e) {
            logImpCfgErro("ERRO copiarDocumentFileRecursivo origem=" + origem.getName(), e);
        }

        return qtde;
    }

    /**
     * Copies one document into a local file through the ContentResolver, using an 8 KB buffer. An
     * existing destination is deleted first. Returns true only after every byte was written and
     * flushed; any exception returns false. Both streams are closed in finally on every path.
     */
    private static boolean copiarArquivoDocumentFile(Activity act, DocumentFile origem, File destino) {
        if (act == null || origem == null || destino == null) {
            logImpCfg("copiarArquivoDocumentFile parametro NULL");
            return false;
        }

        InputStream is = null;
        OutputStream os = null;

        String nome = "NULL";

        try {
            nome = origem.getName();

            logImpCfg("Copiando arquivo INI nome=" + nome
                    + " destino=" + destino.getAbsolutePath());

            is = act.getContentResolver().openInputStream(origem.getUri());

            if (is == null) {
                logImpCfg("openInputStream NULL arquivo=" + nome);
                return false;
            }

            File parent = destino.getParentFile();

            if (parent != null && !parent.exists())
                logImpCfg("mkdir parent=" + parent.getAbsolutePath() + " ok=" + parent.mkdirs());

            if (destino.exists())
                logImpCfg("destino ja existia. delete destino=" + destino.getAbsolutePath()
                        + " ok=" + destino.delete());

            os = new FileOutputStream(destino);

            byte[] buf = new byte[8192];
            int lidos;
            long bytesTotal = 0;

            // read returns -1 at end of stream, and never returns 0 for a non-empty buffer, so the
            // loop ends exactly at end of data.
            while ((lidos = is.read(buf)) > 0) {
                os.write(buf, 0, lidos);
                bytesTotal += lidos;
            }

            os.flush();

            logImpCfg("Arquivo copiado OK nome=" + nome + " bytes=" + bytesTotal);

            return true;

        } catch (Exception e) {
            logImpCfgErro("ERRO copiarArquivoDocumentFile arquivo=" + nome, e);
            return false;

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    logImpCfgErro("ERRO fechando InputStream arquivo=" + nome, e);
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    logImpCfgErro("ERRO fechando OutputStream arquivo=" + nome, e);
                }
            }
        }
    }

    /**
     * Counts regular files under a path recursively; directories add nothing. A missing path, or a
     * directory that cannot be listed, counts as 0.
     */
    private static int contarArquivosRecursivo(File origem) {
        if (origem == null || !origem.exists())
            return 0;

        if (origem.isFile())
            return 1;

        int qtde = 0;

        File[] filhos = origem.listFiles();

        if (filhos == null)
            return 0;

        for (File filho : filhos)
            qtde += contarArquivosRecursivo(filho);

        return qtde;
    }

    /**
     * Deletes depth-first, children before the parent, because File.delete fails on a non-empty
     * directory. Files and directories both add to the count. For example, a temp folder holding
     * ConfigTela with 2 files deletes 2 + 1 + 1 = 4 items. Returns 0 for a null or missing path.
     */
    private static int apagarPastaRecursivoContando(File dir) {
        if (dir == null)
            return 0;

        if (!dir.exists()) {
            logImpCfg("apagarPastaRecursivoContando nao existe=" + dir.getAbsolutePath());
            return 0;
        }

        int qtde = 0;

        if (dir.isDirectory()) {
            File[] filhos = dir.listFiles();
            if (filhos != null) {
                for (File filho : filhos)
                    qtde += apagarPastaRecursivoContando(filho);
            } else
                logImpCfg("listFiles NULL ao apagar dir=" + dir.getAbsolutePath());
        }

        try {
            // A failed delete is only logged and not counted, and the walk continues with the
            // remaining items.
            boolean ok = dir.delete();
            logImpCfg("delete file=" + dir.getAbsolutePath() + " ok=" + ok);
            if (ok)
                qtde++;
        } catch (Exception e) {
            logImpCfgErro("ERRO delete file=" + dir.getAbsolutePath(), e);
        }

        return qtde;
    }

    /**
     * Copies pastaTemp/nomeSub into destinoSub as a merge. Files of the same name are replaced,
     * and files present only in the destination are kept. Returns 0 when the subfolder is absent
     * from the import.
     */
    private static int copiarSubPastaImportada(File pastaTemp, String nomeSub, File destinoSub) {
        logImpCfg("copiarSubPastaImportada INI sub=" + nomeSub);

        if (pastaTemp == null || destinoSub == null || nomeSub == null) {
            logImpCfg("copiarSubPastaImportada parametro NULL");
            return 0;
        }

        File origemSub = new File(pastaTemp, nomeSub);

        if (!origemSub.exists() || !origemSub.isDirectory()) {
            logImpCfg("subpasta origem invalida=" + origemSub.getAbsolutePath());
            return 0;
        }

        return copiarFileRecursivo(origemSub, destinoSub);
    }

    /**
     * Mirrors a File tree under destinoDir and returns the number of files copied. Entries that
     * are neither a directory nor a regular file are skipped, and a failed file copy is not
     * counted.
     */
    private static int copiarFileRecursivo(File origem, File destinoDir) {
        if (origem == null || destinoDir == null)
            return 0;

        int qtde = 0;

        // Creating the folder here lets each recursive call create its own level. That is how
        // empty subfolders of the source also appear in the destination.
        if (!destinoDir.exists())
            logImpCfg("mkdir destinoDir=" + destinoDir.getAbsolutePath() + " ok=" + destinoDir.mkdirs());

        File[] filhos = origem.listFiles();

        if (filhos == null) {
            logImpCfg("listFiles NULL origem=" + origem.getAbsolutePath());
            return qtde;
        }

        for (File filho : filhos) {
            if (filho == null)
                continue;

            File dest = new File(destinoDir, filho.getName());

            if (filho.isDirectory())
                qtde += copiarFileRecursivo(filho, dest);
            else if (filho.isFile()) {
                boolean copiou = copiarUmArquivo(filho, dest);
                if (copiou)
                    qtde++;
            }
        }

        return qtde;
    }

    /**
     * Same copy as copiarArquivoDocumentFile, but it reads with FileInputStream. Missing parent
     * folders are created, an existing destination is deleted first, and errors while closing are
     * ignored.
     */
    private static boolean copiarUmArquivo(File origem, File destino) {
        InputStream is = null;
        OutputStream os = null;

        try {
            File parent = destino.getParentFile();
            if (parent != null && !parent.exists())
                parent.mkdirs();

            if (destino.exists())
                destino.delete();

            is = new FileInputStream(origem);
            os = new FileOutputStream(destino);

            byte[] buf = new byte[8192];
            int lidos;
            long bytesTotal = 0;

            while ((lidos = is.read(buf)) > 0) {
                os.write(buf, 0, lidos);
                bytesTotal += lidos;
            }

            os.flush();

            logImpCfg("copiado OK nome=" + origem.getName() + " bytes=" + bytesTotal);

            return true;
        } catch (Exception e) {
            logImpCfgErro("ERRO copiarUmArquivo=" + origem.getName(), e);
            return false;

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }

            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Logs the top-level entries of a folder (it does not recurse), with sizes for files and a tag
     * for names ending in .ini or .bck. It is used around each copy and delete to show before and
     * after states.
     */
    private static void debugListarPasta(String titulo, File dir) {
        logImpCfg("=== DEBUG LISTAR [" + titulo + "] dir=" + (dir == null ? "NULL" : dir.getAbsolutePath()));

        if (dir == null)
            return;

        if (!dir.exists()) {
            logImpCfg("=== DEBUG [" + titulo + "] PASTA NAO EXISTE");
            return;
        }

        if (!dir.isDirectory()) {
            logImpCfg("=== DEBUG [" + titulo + "] NAO EH DIRETORIO");
            return;
        }

        File[] filhos = dir.listFiles();

        if (filhos == null) {
            logImpCfg("=== DEBUG [" + titulo + "] listFiles NULL");
            return;
        }

        logImpCfg("=== DEBUG [" + titulo + "] qtdeItens=" + filhos.length);

        for (File f : filhos) {
            if (f == null)
                continue;

            String nome = f.getName();

            String marcacao = "";

            if (nome.toLowerCase().endsWith(".ini"))
                marcacao = " <<< INI ENCONTRADO";

            if (nome.toLowerCase().endsWith(".bck"))
                marcacao = " <<< BCK ENCONTRADO";

            logImpCfg("=== DEBUG [" + titulo + "] item=" + nome
                    + (f.isDirectory() ? " (DIR)" : (" (" + f.length() + " bytes)"))
                    + marcacao);
        }
    }

    /**
     * Copies the single file pastaTemp/nomeSub/nomeArquivo into destinoDir under the same name.
     * Returns false when any argument is null or the source is not a regular file; in that case
     * destinoDir is left unchanged.
     */
    private static boolean copiarUmArquivoDaSubPasta(File pastaTemp, String nomeSub, String nomeArquivo, File destinoDir) {
        if (pastaTemp == null || nomeSub == null || nomeArquivo == null || destinoDir == null) {
            logImpCfg("copiarUmArquivoDaSubPasta parametro NULL");
            return false;
        }

        File origem = new File(new File(pastaTemp, nomeSub), nomeArquivo);

        logImpCfg("copiarUmArquivoDaSubPasta origem=" + origem.getAbsolutePath()
                + " existe=" + origem.exists());

        if (!origem.exists() || !origem.isFile()) {
            logImpCfg("arquivo origem invalido=" + origem.getAbsolutePath());
            return false;
        }

        if (!destinoDir.exists())
            logImpCfg("mkdir destinoDir=" + destinoDir.getAbsolutePath() + " ok=" + destinoDir.mkdirs());

        File destino = new File(destinoDir, nomeArquivo);

        debugListarPasta("IniFile destino ANTES de apagar (" + nomeArquivo + ")", destinoDir);

        // The old file's size is logged before it is deleted. copiarUmArquivo would also replace
        // it, so this delete only gives the log a clear before state.
        if (destino.exists()) {
            logImpCfg("=== DEBUG DESTINO JA EXISTIA (pasta correta) destino="
                    + destino.getAbsolutePath() + " bytesAntigos=" + destino.length());
            logImpCfg("=== DEBUG apagado destino antigo ok=" + destino.delete());
        } else
            logImpCfg("=== DEBUG DESTINO NAO EXISTIA (arquivo novo ou pasta errada?) destino="
                    + destino.getAbsolutePath());

        boolean copiou = copiarUmArquivo(origem, destino);

        logImpCfg("=== DEBUG copia final destino=" + destino.getAbsolutePath()
                + " okCopia=" + copiou
                + " existeAgora=" + destino.exists()
                + " bytesAgora=" + (destino.exists() ? destino.length() : -1L));

        return copiou;
    }

    /**
     * Empties a folder but keeps the folder itself. The count includes both files and
     * subdirectories removed. Returns 0 for a null, missing, non-directory or unlistable path.
     */
    private static int apagarConteudoPasta(File dir) {
        logImpCfg("apagarConteudoPasta INI dir=" + (dir == null ? "NULL" : dir.getAbsolutePath()));

        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            logImpCfg("apagarConteudoPasta pasta invalida ou nao existe");
            return 0;
        }

        int qtde = 0;

        File[] filhos = dir.listFiles();

        if (filhos == null) {
            logImpCfg("apagarConteudoPasta listFiles NULL");
            return 0;
        }

        for (File f : filhos) {
            if (f == null)
                continue;

            qtde += apagarPastaRecursivoContando(f);
        }

        logImpCfg("apagarConteudoPasta FIM qtdeApagados=" + qtde);

        return qtde;
    }

    /**
     * Does nothing if pastaTemp is missing. ConfigTela is merged, while IniFile is emptied and
     * gets the one .ini file only when the import holds that file. After that the process is ended whatever the copy results
     * were.
     */
    private static void finalizarImportacaoParaAppAtual(Activity act, File pastaTemp) {
        logImpCfg("finalizarImportacaoParaAppAtual INI");

        if (act == null) {
            logImpCfg("finalizarImportacaoParaAppAtual act NULL");
            return;
        }

        if (pastaTemp == null) {
            logImpCfg("finalizarImportacaoParaAppAtual pastaTemp NULL");
            return;
        }

        if (!pastaTemp.exists()) {
            logImpCfg("finalizarImportacaoParaAppAtual pastaTemp NAO EXISTE");
            return;
        }

        logImpCfg("pastaTemp OK=" + pastaTemp.getAbsolutePath());

        // The same base folder that holds the temp folder is also the copy destination, so
        // pastaTemp and the targets below share one root.
        File pastaBaseDestino = getPastaBaseTotemOficial(act);

        if (pastaBaseDestino == null) {
            logImpCfg("ERRO base destino oficial NULL");
            Toast.makeText(act, "Erro obtendo pasta oficial do app.", Toast.LENGTH_LONG).show();
            return;
        }

        logImpCfg("=== DEBUG base destino OFICIAL Totem=" + pastaBaseDestino.getAbsolutePath());

        final String NOME_SUB_INI_FILE = "IniFile";

        File destinoConfigTela = new File(pastaBaseDestino, NOME_SUB_CONFIG_TELA);
        debugListarPasta(NOME_SUB_CONFIG_TELA + " ANTES", destinoConfigTela);
        // Returns 0 when the import has no ConfigTela subfolder, and the existing base/ConfigTela
        // is then left unchanged.
        int qtdeConfigTela = copiarSubPastaImportada(pastaTemp, NOME_SUB_CONFIG_TELA, destinoConfigTela);
        logImpCfg("qtdeConfigTelaCopiados=" + qtdeConfigTela);
        debugListarPasta(NOME_SUB_CONFIG_TELA + " DEPOIS", destinoConfigTela);

        File destinoIniFile = new File(pastaBaseDestino, NOME_SUB_INI_FILE);
        debugListarPasta(NOME_SUB_INI_FILE + " ANTES", destinoIniFile);

        final String NOME_ARQUIVO_de_ini_ant = "Cfg_RoadBook_NavTotemRCC_R3.ini";

        // When IniFile did not exist it is only created here, and it receives the .ini below if
        // the import holds one.
        if (!destinoIniFile.exists())
            logImpCfg(NOME_SUB_INI_FILE + " nao existia. mkdir ok=" + destinoIniFile.mkdirs());
        else if (new File(new File(pastaTemp, NOME_SUB_INI_FILE), NOME_ARQUIVO_de_ini_ant).isFile()) {
            // IniFile is emptied before the copy only when the import holds the .ini. Otherwise
            // IniFile is left as it was.
            int qtdeApagadosIni = apagarConteudoPasta(destinoIniFile);
            logImpCfg(NOME_SUB_INI_FILE + ": arquivos apagados antes de copiar=" + qtdeApagadosIni);
        }

        debugListarPasta(NOME_SUB_INI_FILE + " DEPOIS APAGAR", destinoIniFile);

        // Attempted on every run. When the import lacks the .ini this returns false, and IniFile
        // keeps whatever it had.
        boolean iniCopiado = copiarUmArquivoDaSubPasta(pastaTemp,
                NOME_SUB_INI_FILE,
                NOME_ARQUIVO_de_ini_ant,
                destinoIniFile);

        logImpCfg("copia IniFile .ini ok=" + iniCopiado + " .bck ok=" + true);

        debugListarPasta(NOME_SUB_INI_FILE + " DEPOIS", destinoIniFile);

        Toast.makeText(act, "Importacao concluida. ConfigTela=" + qtdeConfigTela
                + " / ini=" + iniCopiado
                + " / bck=" + true, Toast.LENGTH_LONG).show();

        logImpCfg("finalizarImportacaoParaAppAtual FIM - fechando app");

        // The process ends here even if nothing was copied, so no caller code runs after a
        // completed import.
        fecharApp(act);
    }

    /**
     * Closes every activity in the task with finishAffinity, then kills the process. A failure in
     * finishAffinity is logged and the kill still happens.
     */
    private static void fecharApp(Activity act) {
        if (act != null) {
            try {
                act.finishAffinity();
            } catch (Exception e) {
                logImpCfgErro("ERRO finishAffinity", e);
            }
        }

        // killProcess ends the process immediately; System.exit is still called after it.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
