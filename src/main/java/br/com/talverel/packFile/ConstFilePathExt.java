/*
 * Builds a tree of folder and file paths under the app's external files directory and keeps them
 * in public static fields, next to a set of file-name extension constants. Init must run before
 * any path field is read, because every path field stays null until then. The extension constants
 * are plain literals and are ready as soon as the class loads. Each derived path is built by
 * string concatenation from a parent path assigned earlier in Init. The result is a tree rooted at
 * the directory returned by getExternalFilesDir(null).
 */
package br.com.talverel.packFile;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ConstFilePathExt {

    private final static boolean USA_STORAGE_PRIVADO = true; // usa a pasta privada do APP
    private final static String CTE_FIXA_PATH_ROOT_DOCUMENTS_SEM_BARRA ="" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    private static String PATH_ROOT_DOCUMENTS_SEM_BARRA;

    /**
     * Only this field and PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_COM_BARRA end with "/", so
     * a file name can be appended to them directly. Every other folder field ends without the
     * slash and needs "/" before a name.
     */
    public static String PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx;
    public static String PATH_ROOT_PASTA_DOWNLOAD_SEM_BARRA;
    public static String PATH_ROOT_PASTA_BLUETOOTH_SEM_BARRA;
    public static String PATH_ROOT_PASTA_WHATS_DOCUMENTS_SEM_BARRA;
    //////////////////////////////////////////////////////////////////////
    public static String PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_SELF_RALLY_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_CRONONOW_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_LOGS_HISTORICOS_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA;
    /**
     * Like PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL, PATH_ROOT_ARQUIVOS_TOTEM_TEMPOS_SIMULADOR
     * and PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_EXPORTACOES, this path has no trailing "/", even
     * though its name does not say SEM_BARRA.
     */
    public static String PATH_ROOT_ARQUIVOS_TOTEM_FOTOS;

    public static String PATH_ROOT_ARQUIVOS_TOTEM_LIB_TULIPAS_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_TEMPOS_SIMULADOR;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_EXPORTACOES;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_TOKEN_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_SEM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_COM_BARRA;
    public static String PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKVAZIO_SEM_BARRA;
    /**
     * These two hold full file paths, not folders. Both are assigned at the end of Init from
     * folder fields, so they are null until Init has run.
     */
    public static String ARQUIVO_ROADB_BOOK_VAZIOx;
    public static String ARQUIVO_CFG_SAMPLE_SEMPRE_NA_PASTA;

    /**
     * Set on the first Init call, after which later calls return at once. The paths therefore keep
     * the values derived from the first Context passed in.
     */
    static private boolean bInicializado=false;

    /////////////////////////////////////////////////////////////////////////////////
    // CONST notação
    // EXTENSAO_XXX sempre com o ponto antes
    public final static String EXTENSAO_VAZ =".vaz";
    public final static String EXTENSAO_TRACKLOG_SELF_RALLY_FILE_HD_FULL_RALLY =".sr6";
    public final static String EXTENSAO_TRACKLOG_SELF_RALLY_FILE_HD_SEGUNDO_PLANO =".sp6";

    /**
     * A complete file name rather than an extension; getExtensaoComPonto returns ".abt" for it,
     * which equals EXTENSAO_ABT.
     */
    public  final static String ARQUIVO_NOME_EXTENSAO_ABERTURA_RCC ="AberturaRCC_R2.abt";
    public final static String ARQUIVO_NOME_EXTENSAO_APP_PROIBIDO_RCCx ="ListaAppsProibidos.lap";
    public final static String ARQUIVO_NOME_EXTENSAO_CARTA_BRANCA_SENHA ="CartaBranca.cbt";

    public final static String EXTENSAO_RB2_ANTIGA =".rb2";
    public final static String EXTENSAO_RBT =".rb6";
    public final static String EXTENSAO_RBC =".rbc";
    public final static String EXTENSAO_RBL =".rbl";
    /**
     * Each journal extension is its base extension plus "-journal", so ".rbc" becomes
     * ".rbc-journal". A name like "x.rbc-journal" does not end with ".rbc", which keeps endsWith
     * filters for the two kinds apart.
     */
    public final static String EXTENSAO_RBC_JOURNAL =".rbc-journal";
    public final static String EXTENSAO_RBL_JOURNAL =".rbl-journal";

    public final static String EXTENSAO_TUL =".tul";
    public final static String EXTENSAO_TUL_JOURNAL =".tul-journal";

    public final static String EXTENSAO_TMP_TMP =".tmp";
    public final static String EXTENSAO_TMP_BIN =".bix";

    public final static String EXTENSAO_MARCACAO_VOZx =".mrk";
    public final static String EXTENSAO_MARCACAO_OLD_LIXO_xxxx =".mra";
    public final static String EXTENSAO_MARCACAO_PAINT =".mao";
    public final static String EXTENSAO_BIN =".bin";
    public final static String EXTENSAO_NBP =".nbp";
    public final static String EXTENSAO_PTO =".pto";
    public final static String EXTENSAO_PMM =".pmm"; // Pontos marcados manualmente no roadbok
    public final static String EXTENSAO_SITx =".sit";
    public final static String EXTENSAO_LYT =".lyt"; // Arquivo de Layout
    public final static String EXTENSAO_TPL =".tpl"; // Arquivo Template de organização para o RCC

    public final static String EXTENSAO_DATA_LOG =".lcf";   // Arquivos do TrackLog
    public final static String EXTENSAO_LOG_BIN =".lok";
    public final static String EXTENSAO_LOG_CORRECAO_LKM_VERSAO_01 =".lkm"; // Arquivo de log binário de correção (Versão 01)
    public final static String EXTENSAO_LOG_CORRECAO_LKM_VERSAO_02 =".lk2"; // Arquivo de log binário de correção (Versão 02)
    public final static String EXTENSAO_LOG_TNAV_LNV =".lnv";
    public final static String EXTENSAO_INI =".ini"; // arquivos .INI diversos para configuração
    public final static String EXTENSAO_USER_DIGITADO =".udg";
    public final static String EXTENSAO_NOW =".now"; // Arquivo CronoNow
    public final static String EXTENSAO_TOT =".tot";
    public final static String EXTENSAO_RB_SELF =".rbs"; // Arquivo para Self Rally
    public final static String EXTENSAO_LOG = ".log";

    public final static String EXTENSAO_TXT = ".txt"; // Texto Simples
    public final static String EXTENSAO_CSV = ".csv"; // Comma Separated Value
    public final static String EXTENSAO_BCK = ".bck";

    public final static String EXTENSAO_PDF = ".pdf";
    public final static String EXTENSAO_PNG = ".png"; // Arquivo de Imagem

    public final static String EXTENSAO_APK = ".apk"; // Arquivo Pacote Android

    public final static String EXTENSAO_ABT = ".abt"; // Arquivo "AberturaRCC_R2.abt"
    public final static String EXTENSAO_WHATS_ENC = ".enc";
    /**
     * getExtensaoComPonto returns exactly this value for a name that ends in a dot: "arquivo." has
     * its last dot at index 7, and substring(7) gives ".".
     */
    public final static String EXTENSAO_VAZIA = "."; // Para arquivos sem extensão
    public final static String EXTENSAO_NOW_JOURNAL = ".now-journal";

    //////////////////////////////////////////////////////////////////////
    public static void Init(Context context)
    {
        // This guard means only the first call reads the Context and assigns the fields; every
        // later call changes nothing.
        if( bInicializado )
            return;

        Log.e( "eeeMainActivity"," Init  Inicializapasta do APP OCULTA ##### INIT PATHS" );
        bInicializado = true;

        // pasta privada do APP
        File pastaBase = context.getExternalFilesDir( null );
        Log.e( "eeeMainActivity","Inicializapasta do APP OCULTA" );

        Log.e( "eeeMainActivity","pastaBase="+pastaBase);

        // The root of every derived path below. It is the app-specific external files directory
        // taken from the Context, not the public Documents directory, despite the field name.
        PATH_ROOT_DOCUMENTS_SEM_BARRA = pastaBase.getAbsolutePath();

        Log.e( "eeeMainActivity","USA_STORAGE_PRIVADO="+USA_STORAGE_PRIVADO);
        Log.e( "eeeMainActivity","PATH_ROOT_DOCUMENTS_SEM_BARRA="+PATH_ROOT_DOCUMENTS_SEM_BARRA);

        // The order of the assignments below matters, because each line reads a field set above
        // it. Java string concatenation turns a still-null field into the text "null", so moving a
        // child before its parent would produce paths such as "null/Tulipas".
        PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA				= PATH_ROOT_DOCUMENTS_SEM_BARRA + "/Totem";
        PATH_ROOT_ARQUIVOS_TOTEM_COM_BARRA				= PATH_ROOT_DOCUMENTS_SEM_BARRA + "/Totem/";
        PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx		= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/IniFile";
        // These three folders sit directly under the base folder, beside Totem rather than inside
        // it.
        PATH_ROOT_PASTA_DOWNLOAD_SEM_BARRA			    = PATH_ROOT_DOCUMENTS_SEM_BARRA + "/Download";
        PATH_ROOT_PASTA_BLUETOOTH_SEM_BARRA			    = PATH_ROOT_DOCUMENTS_SEM_BARRA + "/BLUETOOTH";
        PATH_ROOT_PASTA_WHATS_DOCUMENTS_SEM_BARRA	   	= PATH_ROOT_DOCUMENTS_SEM_BARRA + "/WhatsApp/Media/WhatsApp Documents";
        PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA		  	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/AudioTemp";
        PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA		  	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/Debug";
        PATH_ROOT_ARQUIVOS_TOTEM_SELF_RALLY_SEM_BARRA	   	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/SelfRallyTotem";
        PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA	   	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/ConfigTela";
        PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_CRONONOW_SEM_BARRA	   	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/ConfigTelaCronoNowR22";
        PATH_ROOT_ARQUIVOS_TOTEM_LOGS_HISTORICOS_SEM_BARRA    	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/LogsHistoricos";
        PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA	    	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/Organizador";
        // Nested under Organizador: with base folder B, this is B/Totem/Organizador/Tulipas.
        PATH_ROOT_ARQUIVOS_TOTEM_LIB_TULIPAS_SEM_BARRA	    	= PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA + "/Tulipas";
        PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKEDITAVEL	    	= PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA + "/RoadBookEditavel";
        PATH_ROOT_ARQUIVOS_TOTEM_ORG_TOKEN_SEM_BARRA 	    	= PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA + "/TokenSenhaOrg";
        // Built from the IniFile folder, giving B/Totem/IniFile/CfgExemplo, so it must come after
        // the IniFile assignment.
        PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA    	= PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx + "/CfgExemplo";
        PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_SEM_BARRA    	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/AberturaTemp";  // pasta TEMPORARIA
        PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_COM_BARRA    	= PATH_ROOT_ARQUIVOS_TOTEM_ABERTURA_TEMPORARIO_SEM_BARRA + "/";
        PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKVAZIO_SEM_BARRA 	   	= PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA + "/RoadBookVazio";
        PATH_ROOT_ARQUIVOS_TOTEM_FOTOS        	= PATH_ROOT_ARQUIVOS_TOTEM_ORGANIZADOR_SEM_BARRA + "/Fotos";

        // Root of the CronoNow subtree; the three lines below depend on this value.
        PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_SEM_BARRA     	= PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA + "/CronoNow";
        PATH_ROOT_ARQUIVOS_TOTEM_TEMPOS_SIMULADOR 	   	= PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_SEM_BARRA + "/TmpSimulador";
        PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_EXPORTACOES 	= PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_SEM_BARRA + "/Exportacoes";
        PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_TOKEN_SEM_BARRA 	   	= PATH_ROOT_ARQUIVOS_TOTEM_CRONONOW_SEM_BARRA + "/Token";

        ////////////////////////////////////////////////////////////
        // Arquivos importantes do Tablet
        ARQUIVO_ROADB_BOOK_VAZIOx				 = PATH_ROOT_ARQUIVOS_TOTEM_ROADBOOKVAZIO_SEM_BARRA+"/RoadBook_Levantamento_Vazio.bin";
        ARQUIVO_CFG_SAMPLE_SEMPRE_NA_PASTA       = PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_EXEMPLO_SEM_BARRA + "/Cfg_Ex_Moto_Simples_Com_Regressivo.ini";
    }

}
