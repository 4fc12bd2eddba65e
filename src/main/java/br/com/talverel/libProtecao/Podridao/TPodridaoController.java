/*
 * Ties the app's expiry and tamper checks to one OnPodridaoListener. A FakeBytes file store backs
 * a TRegFakeBytesRam record, TRegProtecao checks the rot date and the last-use date, and
 * TLicencaController judges the licence date; the answers from all three come out as onAviso,
 * onAvisoDebug or onFalhaGeral calls. The constructor runs start-up in a fixed order: initialise
 * the store, set the rot date, read the record from disk, pass the stored last-use date to the
 * date checker, then build the licence controller. Date faults go to
 * PanePorDataEncontrada_SalvaPodridao, which stores the current app version so that the version
 * check in RefreshStatusLePodridaoEmHDx rejects it from then on.
 */
package br.com.talverel.libProtecao.Podridao;

import android.content.Context;

import br.com.talverel.libFakeBytes.EnumErroFakeBytes;
import br.com.talverel.libFakeBytes.EnumTipoAppFake;
import br.com.talverel.libFakeBytes.FakeBytes;
import br.com.talverel.libFakeBytes.OnFakeBytesListener;
import br.com.talverel.libProtecao.Android.EnumErroProtecaoAndroid;
import br.com.talverel.libProtecao.Android.OnRegProtecaoAndroid;
import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;
import br.com.talverel.libProtecao.Android.TRegProtecao;
import br.com.talverel.libProtecao.Licenca.EnumMotivoGravarAviso;
import br.com.talverel.libProtecao.Licenca.LicencaDroidUtils;
import br.com.talverel.libProtecao.Licenca.OnLicencaControllerListener;
import br.com.talverel.libProtecao.Licenca.TLicencaController;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;

import java.util.Calendar;

public class TPodridaoController
{
    private final static boolean
            CTE_DEBUG_FORMATA_ARQUIVO_PODRE = true
                    ;

    //------------------------------------------------------------------------------------------------------------------
    private FakeBytes FakeBytesControl;

    /**
     * Version number of this build. It is compared with the stored rot version on each refresh,
     * and it is written into the record when a date fault is found.
     */
    private int mVersaoAtualDesteAPP;
    /**
     * Static, so every instance shares the last value passed to setaData_Licenca.
     */
    private static int mNS = 0;

    /**
     * When true, a record that fails to read is reformatted during a refresh, and Formata_Bytes
     * may format on demand in debug builds.
     */
    private boolean
            bFormataFakeBytesSeFalahaCheck;

    private TRegProtecao
            RegProtAndroid
            ;

    /**
     * Record shared by the date callbacks, the licence controller and the refresh and version
     * logic. Changes reach storage through Salva_RegFakeBytesRam_ToHD.
     */
    private TRegFakeBytesRam
            RegFakeBytesRamx
            ;

    private TLicencaController
            LicencaControl
            ;

    //------------------------------------------------------------------------------------------------------------------
    private OnPodridaoListener
            listenerExterno
            ;

    private Context mContext;
    private EnumTipoAppFake opTipoAppFake;

    //==================================================================================================================
    public TPodridaoController(
            Context pContext,
            boolean pbFormataFakeBytesSeFalahaCheck,
            int pVersaoAtualDesteAPP,
            int pDiaLicencaApodrece,
            int pMesLicencaApodrece,
            int pAnoLicencaApodrece,
            final boolean pExpirouInclusiveFolga,
            EnumTipoAppFake pOpTipoAppFake, OnPodridaoListener pListenerExterno
    )
    {
        super();

        opTipoAppFake = pOpTipoAppFake;

        listenerExterno = pListenerExterno;
        //--------------------------------------------------------------------------------------------------------------
        mContext = pContext;
        mVersaoAtualDesteAPP = pVersaoAtualDesteAPP;
        bFormataFakeBytesSeFalahaCheck = pbFormataFakeBytesSeFalahaCheck;

        //--------------------------------------------------------------------------------------------------------------
        FakeBytesControl = new FakeBytes(pContext, pOpTipoAppFake, new OnFakeBytesListener()
        {
            @Override
            public void onFalhaGeral(EnumErroFakeBytes pErro)
            {
                // A CTE_FAKE_ERROR_NONE report is filtered out, so a no-error result neither warns
                // the user nor signals failure.
                if (pErro != EnumErroFakeBytes.CTE_FAKE_ERROR_NONE)
                {
                    listenerExterno.onAviso(true, pErro.getStrDescricaoParaUser());
                    listenerExterno.onFalhaGeral();
                }
            }

            @Override
            public void onArquivoExistiaOk()
            {
                listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_ArquivoRegistroJahExistia.getItemDescricao());
            }

            @Override
            public void onCopyArquivo()
            {
                listenerExterno.onAviso(false, EnumAvisoProtecao.opAviso_ArquivoRegistroFoiCriado.getItemDescricao());
            }

            @Override
            public void onAviso(String pStrAviso)
            {
                listenerExterno.onAvisoDebug(false, "Aviso Debug PC=" + pStrAviso);
            }
        });
        // init runs before TRegFakeBytesRam is built on this store, so the record wrapper starts
        // from an initialised store.
        FakeBytesControl.init();

        RegFakeBytesRamx = new TRegFakeBytesRam(FakeBytesControl);

        //--------------------------------------------------------------------------------------------------------------
        RegProtAndroid = new TRegProtecao(pContext, new OnRegProtecaoAndroid()
        {
            @Override
            public void onVoltouDataUltimoUso(Calendar pDataVoltou, Calendar pDataAchada)
            {
                listenerExterno.onAviso(true,
                        EnumAvisoProtecao.opAviso_VoltarDataParte_Ax.getItemDescricao() + "\n" +
                        FormatCalendar.CalendarToStr(pDataAchada, EnumCalFormat.opCAL_Data)
                );
                listenerExterno.onFalhaGeral();
            }

            @Override
            public void onSalvarDataUltimoUso(Calendar pDataDeGravar)
            {
                listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_SalvarDataUltimoUso.getItemDescricao() + FormatCalendar.CalendarToStr(pDataDeGravar, EnumCalFormat.opCAL_DataHMS));

                // The last-use date is stored in the record as an int. The daily usage count is
                // reset to 0 and the record is written back in the same step, so each newly saved
                // last-use date starts with a zero daily count.
                int l = LicencaDroidUtils.Calendar_2_DataIntTotem(pDataDeGravar);
                RegFakeBytesRamx.setiDelta_Data_UltimoUso(l);

                RegFakeBytesRamx.setByQtdeUsoDiario((byte)0);
                RegFakeBytesRamx.Salva_RegFakeBytesRam_ToHD();
            }

            @Override
            public void onAviso(EnumErroProtecaoAndroid enumErroProtecaoAndroid)
            {
                // Only the two date-order faults mark this version rotten.
                // opErroProtAndroid_TodasDatasInvalidas is reported for debugging only and does
                // not fail, and any value not listed is ignored.
                switch (enumErroProtecaoAndroid)
                {
                    case opErroProtAndroid_NoneOK:
                        listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_DatasOk.getItemDescricao());
                        break;

                    case opErroProtAndroid_DataOS_Menor_DataArqBin:
                        listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_DataOS_Menor_DataArqBin.getItemDescricao());
                        PanePorDataEncontrada_SalvaPodridao(enumErroProtecaoAndroid.getStrErroDescricao());
                        break;

                    case opErroProtAndroid_TodasDatasInvalidas:
                        listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_TodasDatasInvalidas.getItemDescricao() + "\n" + enumErroProtecaoAndroid.getStrErroDescricao());
                        break;

                    case opErroProtAndroid_DataExpiracaoPodridao_Menor_DataOS:
                        listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_DataExpiracaoPodridao_Menor_DataOS.getItemDescricao() + "\n" + enumErroProtecaoAndroid.getStrErroDescricao());
                        PanePorDataEncontrada_SalvaPodridao(enumErroProtecaoAndroid.getStrErroDescricao());
                        break;

                    default:
                        break;
                }
            }
        });

        Calendar lCalSaiAPP_Totem = Calendar.getInstance();
        // Calendar.set takes a zero-based month, so a pMesLicencaApodrece of 0 means January. This
        // call does not clear MILLISECOND, which keeps the value from the current instant.
        lCalSaiAPP_Totem.set(pAnoLicencaApodrece, pMesLicencaApodrece, pDiaLicencaApodrece, 0, 0, 0);

        listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_Apodrece_Em.getItemDescricao() + FormatCalendar.CalendarToStr(lCalSaiAPP_Totem, EnumCalFormat.opCAL_DataHMS));
        RegProtAndroid.SetaDataExpiracaoPodridao_ConfereSeOk(lCalSaiAPP_Totem);

        // The day count is read after the rot date is set, so it reflects lCalSaiAPP_Totem.
        listenerExterno.onDiasParaAdodrecer(RegProtAndroid.getiDiasParaApodrecer());

        //--------------------------------------------------------------------------------------------------------------
        RefreshStatusLePodridaoEmHDx(EnumMotivoRefreshPodridao.CTE_PODRIDAO_REFRESH_ON_CREATE);

        int lDataIntLida = RegFakeBytesRamx.getiDelta_Data_UltimoUso();
        Calendar lDataCal = LicencaDroidUtils.DataIntTotem_2_Calendar(lDataIntLida);

        listenerExterno.onAvisoDebug(false, EnumAvisoProtecao.opAviso_DataUltimoUsoLida.getItemDescricao() + "(" + lDataIntLida + ")" + FormatCalendar.CalendarToStr(lDataCal, EnumCalFormat.opCAL_DataHMS));
        // The int read from the record is turned back into a Calendar, using the same totem-date
        // format that onSalvarDataUltimoUso writes.
        RegProtAndroid.SetaDataUltimoUso_ConfereSeOk(lDataCal);

        //--------------------------------------------------------------------------------------------------------------
        LicencaControl = new TLicencaController(mContext, RegFakeBytesRamx, new OnLicencaControllerListener()
        {
            @Override
            public void onDiasParaExpirarLicenca(int pDiasVal, int pQtdeDeExecucoes)
            {
                // The execution count is dropped here; the listener receives only the number of
                // days.
                listenerExterno.onDiasParaExpirarLicenca(pDiasVal);
            }

            @Override
            public void onExpirouInclusiveFolga(int ns)
            {
                String lstrMsg =
                        EnumAvisoProtecao.opAviso_Licenca_FolgaExpirado.getItemDescricao()
                        + " (ns " + ns + ")";
                ;

                listenerExterno.onAviso(true, lstrMsg);
                listenerExterno.onFalhaGeral();
            }

            @Override
            public void onDentroDaFolga(int ns)
            {
                // Avisar que entrou na folga

                String lstrMsg =
                        EnumAvisoProtecao.opAvisoFolga_Licenca_Parte_A.getItemDescricao() +
                                EnumAvisoProtecao.opAvisoFolga_Licenca_Parte_B.getItemDescricao()
                                + " (ns " + ns + ")";
                listenerExterno.onAviso(true, lstrMsg);
            }

            @Override
            public void onUsoDiarioExpiradoDuranteFolga(int ns)
            {
                String lstrMsg =
                        EnumAvisoProtecao.opAviso_Licenca_UsoDiarioExpirado.getItemDescricao()
                                + " (ns " + ns + ")";

                listenerExterno.onAviso(true, lstrMsg);
                listenerExterno.onFalhaGeral();
            }

            @Override
            public void onSalvouDataAviso(EnumMotivoGravarAviso pMotivo, Calendar pDataLicenca, int ns)
            {
                // Both handled cases tell the user how long the app will keep working, by placing
                // the literal 5 between the Funcionara_Por parts. Any other motive produces no
                // message.
                switch (pMotivo)
                {
                    case CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL:
                    {
                        String lstrMsg =
                                EnumAvisoProtecao.opAviso_Licenca_Nao_Encontrada_Parte_A.getItemDescricao() +
                                        EnumAvisoProtecao.opAviso_Licenca_Funcionara_Por_Parte_A.getItemDescricao() + "5" +
                                        EnumAvisoProtecao.opAviso_Licenca_Funcionara_Por_Parte_B.getItemDescricao() +
                                        "(ns " + ns + ")"
                        ;

                        listenerExterno.onAviso(true, lstrMsg);
                    } break;

                    case CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA:
                    {
                        String lstrMsg =
                                EnumAvisoProtecao.opAviso_Licenca_Expirada_Parte_A.getItemDescricao() +
                                        FormatCalendar.CalendarToStr(pDataLicenca, EnumCalFormat.opCAL_Data) +
                                        EnumAvisoProtecao.opAviso_Licenca_Expirada_Parte_B.getItemDescricao() +
                                        EnumAvisoProtecao.opAviso_Licenca_Funcionara_Por_Parte_A.getItemDescricao() + "5" +
                                        EnumAvisoProtecao.opAviso_Licenca_Funcionara_Por_Parte_B.getItemDescricao()
                                        + " (ns " + ns + ")"
                        ;

                        listenerExterno.onAviso(true, lstrMsg);
                    } break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Formats the licence date held in the record for display. When the record has no licence
     * date, it returns the placeholder "x-x" instead.
     */
    public String getStrDataLicenca()
    {
        Calendar lCalLicenca = RegFakeBytesRamx.getCalDataLicensa_SOMENTE_RAM();

        if (lCalLicenca == null)
            return "x-x";

        return FormatCalendar.CalendarToStr(lCalLicenca, EnumCalFormat.opCAL_Data);
    }


    /**
     * Lets the caller report a licence that could not be found. The controller's answer comes back
     * through the listener set up in the constructor.
     */
    public void Licenca_Nula_Com_Problema()
    {
        LicencaControl.LicencaNaoEncontrada_Null();
    }

    /**
     * The number is saved in the static mNS first, then passed to the licence controller together
     * with the date that was read.
     */
    public void setaData_Licenca(Calendar pCalDataLida, int pns)
    {
        mNS = pns;
        LicencaControl.Verifica_Licenca(pCalDataLida, pns);
    }

    public void RefreshTesteDeDataRegProtAndroid_ForcaVerificacao()
    {
        // Forca uma nova passada por valores de datas
        RegProtAndroid.ForcaVerificacao();
    }



    //==================================================================================================================
    public void RefreshStatusLePodridaoEmHDx(EnumMotivoRefreshPodridao pOpMotivo)
    {
        // Every refresh is logged with its reason, so debug output shows whether the call came
        // from creation or from a later caller.
        listenerExterno.onAvisoDebug(false, "Refresh from " + pOpMotivo.getItemDescricao() );

        // A false result from the read is treated as a failed installation signature.
        if ( RegFakeBytesRamx.LeFromHD_RegFakeBytesRam() )
        {
            int lIntVersaoGravadaBin = RegFakeBytesRamx.getiVersaoPodreAteEstaInclusive();

            listenerExterno.onAvisoDebug(false, "Lido From Fake=" + RegFakeBytesRamx.ToStringTotem(""));

            // The stored value is the highest rotten version, inclusive. With 12 stored, version
            // 12 is disabled and version 13 passes.
            if (mVersaoAtualDesteAPP <= lIntVersaoGravadaBin)
            {
                listenerExterno.onAviso(true, "Esta versão está desativada.\n(VerMinima=" + lIntVersaoGravadaBin + ")\nAcesse o site www.produto.example e atualize a versão");
                listenerExterno.onFalhaGeral();
            }
        }
        else
        {
            // Registro nao confere: formata o arquivo se permitido e avisa a falha
            if (bFormataFakeBytesSeFalahaCheck)
            {
                // Formatting here depends only on the flag. Unlike Formata_Bytes, it does not
                // require a debug store type.
                listenerExterno.onAvisoDebug(true, EnumAvisoProtecao.opAviso_Formata_Fake.getItemDescricao());
                RegFakeBytesRamx.FormataArquivoComBytesPodridao();
            }

            // The warning and the failure are raised whether or not the file was reformatted.
            listenerExterno.onAviso(true, EnumAvisoProtecao.opAviso_Assinatura_Instalacao_Nao_Confere.getItemDescricao());
            listenerExterno.onFalhaGeral();
        }
    }

    public boolean Formata_Bytes()
    {
        // Formatting on demand needs both the flag and the CTE_FAKE_DEBUG store type. Otherwise
        // nothing is changed and false is returned.
        if (!bFormataFakeBytesSeFalahaCheck)
            return false;

        if (opTipoAppFake != EnumTipoAppFake.CTE_FAKE_DEBUG)
            return false;
        //-------------------------------------------------------------------------------------------------------------
        // Debug, Forçar format Bytes
        //-------------------------------------------------------------------------------------------------------------

        listenerExterno.onAvisoDebug(true, EnumAvisoProtecao.opAviso_Formata_Fake.getItemDescricao());

        RegFakeBytesRamx.FormataArquivoComBytesPodridao();


        // true means the format call was made, not that the stored data was checked afterwards.
        return true;
    }

    /**
     * Shared end point for both date faults found by TRegProtecao. It marks the installed version
     * rotten, saves the record, and then reports the failure with the reason it was given.
     */
    public void PanePorDataEncontrada_SalvaPodridao(String pMotivo)
    {
        // Versao Atual instalada neste Aplicativo
        RegFakeBytesRamx.setiVersaoPodreAteEstaInclusive(mVersaoAtualDesteAPP);
        // The record is saved at once so the rot version survives a restart. The next
        // RefreshStatusLePodridaoEmHDx then disables this version, because mVersaoAtualDesteAPP is
        // not greater than the stored value.
        RegFakeBytesRamx.Salva_RegFakeBytesRam_ToHD();

        listenerExterno.onAviso(true,
                EnumAvisoProtecao.opAviso_Aplicativo_Expirado_Podridao.getItemDescricao()
                + "\n"
                + pMotivo
                );
        // onFalhaGeral comes after the user message, the same order used on every other failure
        // path in this class.
        listenerExterno.onFalhaGeral();
    }
}
