/*
 * Loads and saves the application's configuration as JSON in one static PreferencesBean, choosing
 * the file path from the build flavor. init_VerboseAvisoLeConfigFromHD must run first: it replaces
 * the bean, fills it from the main file or its ".bck" backup, and shows an error dialog when the
 * read reports a problem other than a first install. savePreferencesToHD converts the same bean
 * back to JSON and writes it along with ".bck" and ".tmp" paths derived from the main path. Until
 * init has run, getPreferences returns null, so CorrigeConfigSimuladorSeNecessario and
 * savePreferencesToHD depend on that call order.
 */
package br.com.talverel.appTotemBase.inifile;

import android.content.Context;
import android.content.res.Resources;

import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.packFile.FileUtilTotem;
import br.com.talverel.packIniJson.EnumJsonSaveError;
import br.com.talverel.packIniJson.JsonFileUtil;
import br.com.talverel.packIniJson.TRegIniFileJson;
import br.com.talverel.packUtilsTotem.StringUtilTotem;

public class Model {
	
    // ROTINA GERAL PARA LEITURA E GRAVACAO
    private static final String INIFILE_FULL_RALLY_JSON_REV3 = ConstFilePathExt. PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx + "/Cfg_FullTotem_R3.ini";

    /**
     * Flavor-specific config paths share the same root folder;
     * getINIFILE_PATH_NOME_Extensao_INI_From_Flavor picks exactly one of these four.
     */
    private static final String INIFILE_ORGANIZADOR_JSON_REV3 = ConstFilePathExt. PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx + "/Cfg_RoadBookMaker_R3.ini";
    private static final String INIFILE_PRODUCAO_JSON_REV3 = ConstFilePathExt. PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx + "/Cfg_RoadBook_Producao_R3.ini";

    private static final String INIFILE_NAVTOTEM_RCC_JSON_REV3 = ConstFilePathExt. PATH_ROOT_ARQUIVOS_TOTEM_INIFILE_SEM_BARRAx + "/Cfg_RoadBook_NavTotemRCC_R3.ini";


    /**
     * Shared by every static method here; it is replaced on each load, so references obtained
     * earlier keep pointing at the old bean.
     */
    private static PreferencesBean preferencesBean;                                       
    private static Context mContext;

    // -------------------------------------------------------------------------------
    static public void init_VerboseAvisoLeConfigFromHD (Context c, String TAG)
    {
    	// Uses the flavor-selected path, the same one the one-argument savePreferencesToHD writes
    	// to, so reads and writes hit the same file.
    	init_VerboseAvisoLeConfigFromHD (c, TAG, getINIFILE_PATH_NOME_Extensao_INI_From_Flavor()) ;
    };

    // -------------------------------------------------------------------------------
    static public void init_VerboseAvisoLeConfigFromHD (Context c, String TAG, String strInifile)
    {
        mContext = c;

        // An empty result means the read either succeeded or found a first install; any text is a
        // user-facing message.
        String sMsgErro = loadPreferencesFromHD( c, strInifile);

        // No dialog is shown on first install, because that case returns an empty message while
        // still marking the bean.
        if (StringUtilTotem.StringVazia(sMsgErro) == false)
        {
            // ********************* PANE: AVISO AO USUARIO BEM EVIDENTE *****************************
            Dlgs.ShowErro(c,sMsgErro,null);
        };
    }

    // -------------------------------------------------------------------------------
    static public String getINIFILE_PATH_NOME_Extensao_INI_From_Flavor()
    {
        // Checks run in a fixed order: production wins over organizer, organizer wins over
        // NavTotem RCC, and the full-rally file is the fallback when no flavor test matches.
        String strInifile = INIFILE_FULL_RALLY_JSON_REV3;

        if ( FlavorUtils.isSoftProducao())
        {
            strInifile = INIFILE_PRODUCAO_JSON_REV3;
        } else
        {
            if ( FlavorUtils.isSoftOrganizadorx())
            {
                strInifile = INIFILE_ORGANIZADOR_JSON_REV3;
            } else
            {
                if ( FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox())
                {
                    strInifile = INIFILE_NAVTOTEM_RCC_JSON_REV3;
                };
            };
        };

        return strInifile;
    }

    private static String get_TMP_FROM_INI (String tmp_traco_bck_inifile_path_file_extensao)
    {
        // The temporary path is the config path with its extension swapped for ".tmp"; it is only
        // handed to the JSON save routine.
        return FileUtilTotem.changeExtensao( tmp_traco_bck_inifile_path_file_extensao, ".tmp");
    };

    private static String get_BCK_FROM_INI (String tmp_traco_bck_inifile_path_file_extensao)
    {
        // The backup path is used both as the fallback when reading and as the second copy when
        // saving.
        return FileUtilTotem.changeExtensao( tmp_traco_bck_inifile_path_file_extensao, ".bck");
    };

    // ----------------------------------------------------------------------------------------------
    // MODO SIMULADOR NAV TOTEM CORRIGE VARIOS VALORE DEFAULT
    // ----------------------------------------------------------------------------------------------
    static public boolean CorrigeConfigSimuladorSeNecessario()
    {
        // Delegates to the loaded bean, so it requires init to have run first.
        return getPreferences().CorrigeConfigSimuladorSeNecessariox ();
    }
    // ----------------------------------------------------------------------------------------------

    private static String loadPreferencesFromHD(Context contextLcl, String strInifile)
    {
        // A fresh bean keeps values from an earlier load from leaking into this one; the JSON
        // conversion below fills it.
        preferencesBean = new PreferencesBean();

        return LePreferencesFromJson( contextLcl, strInifile);
    }

    // ----------------------------------------------------------------------------------------------
    // USA SEMPRE JSON
    // retorna String mensagem de erro da op. ou vazia se passou tudo OK
    // ----------------------------------------------------------------------------------------------
    private static String LePreferencesFromJson( Context contextLcl, String strInifile)
    {
        String sMsgErro = "";

        Resources resCtx_Lcl;

        TRegIniFileJson regJSon;

        resCtx_Lcl = contextLcl.getResources();

        Lg.LoggerCONTROL( true, 3, 2, "eeeCFG_SAMPLE", "Vai ler LePreferencesFromJson INI = " + strInifile);
        Lg.LoggerCONTROL( true, 3, 2, "eeeCFG_SAMPLE", "Vai ler LePreferencesFromJson BCK = " + get_BCK_FROM_INI ( strInifile));

        // A single call reads the main file and falls back to the backup when needed, returning
        // both the JSON and an outcome code.
        regJSon = JsonFileUtil.readConfig_E_Backup_SePrecisarJson( strInifile,get_BCK_FROM_INI ( strInifile));

        // The bean is filled before the outcome is checked, so every outcome, including the error
        // ones, leaves it populated from whatever the read returned.
        preferencesBean.JsonConfigParaPreferences_Rev3 (resCtx_Lcl,regJSon.getJsonConfig() );

        // Cleared first so that only the first-install case below ends with the flag set.
        preferencesBean.setbPrimeiraInstalacao( false);
        switch ( regJSon.getOpErroLeitura() )
        {
            case CTE_READINIFILE_ERROR_NONE_OK:
                // Tudo OK
                Lg.LoggerCONTROL( true, 3, 2, "eeeCFG_SAMPLE", "CTE_READINIFILE_ERROR_NONE_OK");
                break;

            // The backup was used: the user is told to review the settings, but the returned
            // configuration is still applied.
            case CTE_READINIFILE_ERROR_PANE_MAIN_BACKUP_OK_USA_BACKUP:
                sMsgErro = "Arquivo de configuração principal está corrompido.\nO programa recuperou a configuração de uma cópia de segurança.\nFavor revisar a configuração!";
                break;


            case CTE_READINIFILE_ERROR_PANE_PRIMEIRA_INSTALACAO:
                sMsgErro=""; // NAO EXIBE NADA
                preferencesBean.setbPrimeiraInstalacao( true);

                break;

            // Every other outcome produces a message that includes the enum's description of the
            // read error.
            default:
                sMsgErro = "Falha no arquivo de configuração.\nA configuração retornou para o padrão de fábrica.\nErro=" + regJSon.getOpErroLeitura().getStrItemDescricaox();
                break;

            // ----------------------------------------------------------------------
        };

        return sMsgErro;
    }

    static public boolean savePreferencesToHD( String sLocal)
    {
        // Writes to the same flavor-chosen path that the one-argument init reads.
        return savePreferencesToHD( sLocal, getINIFILE_PATH_NOME_Extensao_INI_From_Flavor());
    };

    static public boolean savePreferencesToHD( String sLocal, String strInifile)
    {
        Lg.LoggerCONTROL( true, 1, 2, "CONFIG_ARQ_INI_FILE", "savePreferencesToHD (INICIO)"+ sLocal );
        Lg.LoggerCONTROL( true, 3, 2, "eeeCFG_SAMPLE", "Vai ler savePreferencesToHD INI = " + strInifile);
        Lg.LoggerCONTROL( true, 3, 2, "eeeCFG_SAMPLE", "Vai ler LePreferencesFromJson TMP = " + get_TMP_FROM_INI ( strInifile));
        Lg.LoggerCONTROL( true, 3, 2, "eeeCFG_SAMPLE", "Vai ler LePreferencesFromJson BCK = " + get_BCK_FROM_INI ( strInifile));

        EnumJsonSaveError eJsonError;
        String sExcecao = "";
        try {
            // Any Throwable, whether from the bean-to-JSON conversion or from the save itself, is
            // mapped to the grave-exception code, and its message is kept for the dialog.
            eJsonError = JsonFileUtil.saveJsonConfig_E_JsonBackup_ToHD(preferencesBean.PreferencesParaJSon_R3(), strInifile, get_BCK_FROM_INI ( strInifile), get_TMP_FROM_INI ( strInifile));
        } catch (Throwable e)
        {
            eJsonError= EnumJsonSaveError.CTE_JSONSAVE_ERROR_GRAVE_EXCECAO_NA_GRAVACAO;
            sExcecao = e.getMessage();
        }


        boolean bOpGravaOk;
        // Both "saved" and "identical, nothing written" count as success; every other code is a
        // failure.
        if ( (eJsonError.equals(EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_TUDO_SALVO_OK)) || (eJsonError.equals(EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_ERAIGUAL_NAOSALVOU) ))
        {
            bOpGravaOk = true;
            Lg.LoggerCONTROL( true, 3, 2, "CONFIG_ARQ_INI_FILE", "Operacao salvar OK (ou iguai ou salvou Ok)");
        } else
        {
            // sExcecao stays empty unless an exception was caught, so a plain error code shows
            // "e=" with nothing after it.
            Dlgs.ShowErro ("Falha na gravação da configuração\n"+eJsonError + "\ne="+sExcecao);
            Lg.LoggerCONTROL( true, 4, 2, "CONFIG_ARQ_INI_FILE", "Pane na hora de salvar");
            bOpGravaOk = false;
        }


        Lg.LoggerCONTROL( true, 1, 2, "CONFIG_ARQ_INI_FILE", "savePreferencesToHD (FIM)" + sLocal );
        return bOpGravaOk;
    }

    public static PreferencesBean getPreferences() {
        // Returns null until init_VerboseAvisoLeConfigFromHD has loaded the configuration.
        return preferencesBean;
    }

}
