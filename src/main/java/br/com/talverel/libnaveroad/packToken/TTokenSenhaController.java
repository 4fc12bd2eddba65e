/*
 * Keeps one activation token for the app and decides through isLiberadoOrganizadorx whether
 * organizer mode may be used. The token is stored as JSON holding the typed token string and the
 * device ANDROID_ID in hex display form. The constructor reads that file through JsonFileUtil into
 * a TRegTokenOrg. DialogoDigitarTokenAutorizacao prompts for a new token, decodes it into the same
 * record, checks it against a challenge number shown in the prompt, saves it and notifies the
 * listener. isLiberadoOrganizadorx runs an ordered chain of checks against that record, the
 * caller's flags, the Bluetooth controller and GPS, returning the first outcome that applies; its
 * one-shot notice flags, date-checked flag and bModoFullAtivado latch persist between calls until
 * LimpaChecagensFeitas resets them.
 */
package br.com.talverel.libnaveroad.packToken;

import android.content.Context;
import android.provider.Settings;

import br.com.talverel.libBlue.BlueController;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelStringDialogListener;
import br.com.talverel.libgps.EnumGPSNivel;
import br.com.talverel.libgps.GPSTotem;
import br.com.talverel.packFormatacoes.EnumCalFormat;
import br.com.talverel.packFormatacoes.FormatCalendar;
import br.com.talverel.packIniJson.EnumJsonReadError;
import br.com.talverel.packIniJson.EnumJsonSaveError;
import br.com.talverel.packIniJson.JsonFileUtil;
import br.com.talverel.packIniJson.TRegIniFileJson;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.packUtilsTotem.UIDUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TTokenSenhaController {
          // Esta estrutura deve controlar o uso do app liberando ou limitando seu uso. Todo arquivo relativo a senha de acompanhamento
      // (chave) deve estar implementada aqui, toda leitura, gravacao, checagens.
      // A implementacao nao deve estar espalhada em diversos pontos do sistema.

           private boolean bJaAvisouModoDemo;
       /**
        * bJaAvisouModoDemo and this flag each make their notice appear only once;
        * LimpaChecagensFeitas clears both, so the next check announces again.
        */
       private boolean bJaAvisouModoOrgFull;
       /**
        * Set when bProFull is passed or when the whole chain succeeds; while true,
        * isLiberadoOrganizadorx returns FULL_OK right after the FORCA, PERMITE and bProFull tests,
        * skipping the token, device, Bluetooth, GPS and date checks.
        */
       private boolean bModoFullAtivado;

      /**
       * Paths handed to JsonFileUtil: MAIN and BACKUP are read at construction, and all three are
       * passed on save and shown in the save error dialogs.
       */
      private final String FILE_TOKEN_MAIN;
       private final String FILE_TOKEN_TEMP;
       private final String FILE_TOKEN_BACKUP;

      private OnTokenSenhaControllerListener listenerExterno;
       /**
        * Set after the first missing-token message goes to the listener; later calls only show a
        * dialog. LimpaChecagensFeitas does not reset it, so the listener hears it once per
        * controller instance.
        */
       private boolean bJaAvisouPeirToken;

      private boolean bChecouDataDoPerfil;  // controla para depois fazer alerta de until expira X dias ( mostra 1 X inicio de uso).
      /**
       * Milliseconds left until calDataExpiracao, stored when the date test passes; it stays -1
       * until then and feeds the days count in the organizer-mode notice.
       */
      private long lMsParaExpirar = -1;

      private Context mContext;

      /**
       * Fixed at construction: FORCA_LIBERAR_MODO_ORGANIZADOR short-circuits every check,
       * PERMITE_USO_ORGANIZADOR off refuses every call that is not forced, and
       * DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS skips both Bluetooth requirements of the road book
       * maker profile.
       */
      private final boolean FORCA_LIBERAR_MODO_ORGANIZADOR;
       private final boolean PERMITE_USO_ORGANIZADOR;
       private final boolean DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS;

      /**
       * Chooses which checks apply: CTE_PROTECAO_ROAD_BOOK_MAKER turns on the Bluetooth checks,
       * and isbChecaDataGPS selects GPS fix time over the device clock for expiry.
       */
      private final EnumPerfilDeProtecao opPerfilDeProtecao;
       /**
        * Decoded token fields (iRandom, calDataExpiracao, strIMEI), filled by
        * ConverteTokenStringUnicaParaCampos, reset with Limpa and exposed through getRegTokenOrg.
        */
       private TRegTokenOrg RegTokenOrg = new TRegTokenOrg();

      /**
       * ANDROID_ID read once at construction; compared with the token's stored id when the caller
       * asks for the device check.
       */
      private String mStrImeiDesteDroid;
       private boolean bAvisouModoTeste;


          /**
           * mContext must be assigned before getIDDesteDevice runs, because it needs the content
           * resolver. The check flags are then reset and the stored token loaded, and a file that
           * is not accepted leaves RegTokenOrg cleared.
           */
          public TTokenSenhaController( final Context contextUI,
                                     final EnumPerfilDeProtecao opPerfilDeProtecao_Inicial,
                                     final String FILE_TOKEN_MAIN,
                                     final String FILE_TOKEN_TEMP,
                                     final String FILE_TOKEN_BACKUP,

                                    final boolean FORCA_LIBERAR_MODO_ORGANIZADOR,
                                     final boolean PERMITE_USO_ORGANIZADOR,
                                     final boolean DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS,

                                    final OnTokenSenhaControllerListener OnTokenSenhaControllerListenerParam
                                   )
                {
                   this.opPerfilDeProtecao = opPerfilDeProtecao_Inicial;

                this.FILE_TOKEN_MAIN = FILE_TOKEN_MAIN;
                 this.FILE_TOKEN_TEMP = FILE_TOKEN_TEMP;
                 this.FILE_TOKEN_BACKUP = FILE_TOKEN_BACKUP;

                this.listenerExterno = OnTokenSenhaControllerListenerParam;
                 this.mContext       = contextUI;

                this.FORCA_LIBERAR_MODO_ORGANIZADOR = FORCA_LIBERAR_MODO_ORGANIZADOR;
                 this.PERMITE_USO_ORGANIZADOR = PERMITE_USO_ORGANIZADOR;
                 this.DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS = DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS;

                mStrImeiDesteDroid = getIDDesteDevice();

                LimpaChecagensFeitas();

                // tenta recuperar o antigo
                        if  (   !   LeFileToken_DescompactaDados() )
                                RegTokenOrg.Limpa();
        }

      private String getIDDesteDevice()
        {
            return Settings.Secure.getString(mContext.getContentResolver(),
                                                               Settings.Secure.ANDROID_ID);
        }

      public boolean isbModoFullAtivado()
        {
            return bModoFullAtivado;
        }

      /**
       * TOKEN holds the string as typed and IDHEXA the device id in hex display form; both go
       * through ConverteTokenStringUnicaParaCampos. Fields are filled and true is returned only
       * when the read reports CTE_READINIFILE_ERROR_NONE_OK; any other status, or a missing key
       * raising JSONException in org.json, returns false.
       */
      private boolean LeFileToken_DescompactaDados ()
        {
            // tenta recuperar o antigo
            try
            {
                TRegIniFileJson RegArquivo = JsonFileUtil.readConfig_E_Backup_SePrecisarJson
                                                        (
                                                            FILE_TOKEN_MAIN,
                                                            FILE_TOKEN_BACKUP
                                                        );


                JSONObject JSONObject_Atual     = RegArquivo.getJsonConfig();
                String     mensagemErro;      // Arquivo ou erro na leitura

                switch ( RegArquivo.getOpErroLeitura() )
                            {
                             case CTE_READINIFILE_ERROR_NONE_OK: break;
                             case CTE_READINIFILE_ERROR_PANE_MAIN_BACKUP_OK_USA_BACKUP: break;

                            default:

                                    mensagemErro =  "Falha no arquivo de configuração.\n"+
                                                     "A configuração retornou para o padrão de fábrica.\n"+
                                                     "Erro="+ RegArquivo.getOpErroLeitura().getStrItemDescricaox();
                                    break;
                            } //end of switch case

         if (    RegArquivo.getOpErroLeitura().equals( EnumJsonReadError.CTE_READINIFILE_ERROR_NONE_OK )  ) // encontrou 1 arq completo ok
                    {

                            String s1 = JSONObject_Atual.getString("TOKEN");
                            String s2 = JSONObject_Atual.getString("IDHEXA");
                            ConverteTokenStringUnicaParaCampos( s1, s2 );

                            return true;
                        }

                return false;

           } catch ( JSONException e) { e.printStackTrace(); }

            return false;
        }

    /**
     * Persists the token exactly as typed together with the current ANDROID_ID in hex. Returns
     * true on a full save or when the stored content was already equal; otherwise it shows an
     * error dialog and returns false.
     */
    private boolean saveFileToken (String strDadosBase24)
    {
        try {
            JSONObject JSONObject_Atual    = new JSONObject();

                 JSONObject_Atual.put("TOKEN" , strDadosBase24);

                 // id do aparelho gravado em hexadecimal
                 JSONObject_Atual.put("IDHEXA", StringUtilTotem.StringToHexaDisplay(getIDDesteDevice()));
               

            EnumJsonSaveError opErro;
            try {
                opErro = JsonFileUtil.saveJsonConfig_E_JsonBackup_ToHD
                                                                         (
                                                                            JSONObject_Atual,
                                                                            FILE_TOKEN_MAIN,
                                                                            FILE_TOKEN_BACKUP,
                                                                            FILE_TOKEN_TEMP
                                                                         );
            }
            catch (Throwable t) {
                   // Any Throwable from the save is reported with its type, message and all three
                   // paths, then mapped to the grave-exception status so the test below also fails
                   // and returns false.
                   t.printStackTrace();
                           Dlgs.ShowErro(mContext, "Erro gravando senha\n\n"+
                                                               "Erro="+ t.getClass().getSimpleName() +"\n"+
                                                               "Msg="+ t.getMessage() +"\n\n"+
                                                               "MAIN="+ FILE_TOKEN_MAIN +"\n\n"+
                                                               "TEMP="+ FILE_TOKEN_TEMP +"\n\n"+
                                                               "BACKUP="+ FILE_TOKEN_BACKUP, null);
                       opErro = EnumJsonSaveError.CTE_JSONSAVE_ERROR_GRAVE_EXCECAO_NA_GRAVACAO;
                   }


            if  (       (   opErro.equals(EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_TUDO_SALVO_OK) )  ||
                        (   opErro.equals(EnumJsonSaveError.CTE_JSONSAVE_ERROR_NONE_ERAIGUAL_NAOSALVOU) ) )
                return true;
            else
                            Dlgs.ShowErro(   mContext,
                                    "Falha na gravacao da senha\n\n"+
                                            "Retorno="+ opErro+"\n\n"+
                                            "MAIN="+ FILE_TOKEN_MAIN +"\n\n"+
                                            "TEMP="+ FILE_TOKEN_TEMP  +"\n\n"+
                                            "BACKUP="+ FILE_TOKEN_BACKUP,
                                    null
                                   );
                }
        catch (JSONException e) {e.printStackTrace();}
        return false;
        }

      /**
       * Either string being empty clears the record. The device id is recovered from its hex form,
       * and the token is upper-cased before stringToNumberBase26_ARRUMADO turns it into a number
       * whose two 4-digit blocks then swap places.
       */
      private void ConverteTokenStringUnicaParaCampos(String strDadosBase24,  String strIdDeste_Hexa_DisplayNaoEncodificado)
        {
            if ( StringUtilTotem.StringVazia(strDadosBase24) )
            {
                RegTokenOrg.Limpa();
                return;
            }

            if ( StringUtilTotem.StringVazia(strIdDeste_Hexa_DisplayNaoEncodificado) )
            {
                RegTokenOrg.Limpa();
                return;
            }

          RegTokenOrg.strIMEI = StringUtilTotem.HexaDisplayToString(strIdDeste_Hexa_DisplayNaoEncodificado);

           // troca os dois blocos de 4 digitos de lugar
          long lResto = UIDUtil.stringToNumberBase26_ARRUMADO(strDadosBase24.toUpperCase() );

            // For example, 12345678 becomes 5678 * 10000 + 1234 = 56781234.
            lResto = ((lResto % 10000) * 10000) + (lResto / 10000);

            int iLixoFinal  = (int) lResto;

           // A swapped value below 10 is rejected and clears the record.
           if (lResto < 10) {
                RegTokenOrg.Limpa();
                return;
            }

          // The digits above the low six become iRandom, and the low six go to
          // getCalendarFromDateTotemDiasFrom1999: 56781234 gives iRandom 56 and 781234 for
          // calDataExpiracao.
          RegTokenOrg.iRandom = iLixoFinal / 1000000;
                            int iTemposDe1999   = iLixoFinal % 1000000;
          RegTokenOrg.calDataExpiracao = UIDUtil.getCalendarFromDateTotemDiasFrom1999(iTemposDe1999);

        }

      /**
       * Shows a prompt carrying a challenge number taken from the millisecond clock. The typed
       * token is accepted only when its decoded iRandom equals the challenge's last two digits; it
       * is then saved and the listener's OnTokenDigitado fires. A mismatch or a failed save clears
       * RegTokenOrg.
       */
      public void DialogoDigitarTokenAutorizacao()
        {
            int i4DigitosServicos_MAs_RandomGuardado = (int) (Calendar.getInstance().getTimeInMillis() % 10000l);

            // millis % 10000 gives 0..9999, and values below 100 are lifted into 100..199, so the
            // shown number has at least three digits while its last two digits stay the same: 57
            // shows as 157 and still expects 57.
            if (i4DigitosServicos_MAs_RandomGuardado < 100) i4DigitosServicos_MAs_RandomGuardado = i4DigitosServicos_MAs_RandomGuardado + 100;
          final int iRandom4DigitosFinal = i4DigitosServicos_MAs_RandomGuardado;

            Dlgs.EditTextPrompt (   this.mContext,
                    "Senha ativação ( Token="+ iRandom4DigitosFinal +")",
                    "",
                            new OnOkCancelStringDialogListener()
                    {

                            @Override
                            public void onOk(String valor2)
                        {
                           boolean b;
                           try {
                                   String s1 = getIDDesteDevice();
                                String s2 = StringUtilTotem.StringToHexaDisplay(s1);
                                ConverteTokenStringUnicaParaCampos(valor2, s2 );

                                    // With Token=4837 shown, only a token decoding to iRandom 37
                                    // passes.
                                    if  (   RegTokenOrg.iRandom != ( iRandom4DigitosFinal % 100 ) )
                                    {
                                        RegTokenOrg.Limpa();
                                        Dlgs.ShowErro("Senha digitada está corrompida");
                                return;
                            }

                               // The file is written only after the challenge matches, so a
                               // mismatching token never reaches disk from this dialog.
                               b = saveFileToken(valor2);
                           }
                           catch (Throwable t)
                                    { Dlgs.ShowErro(mContext, "Falha na geração do Token", null); return; }

                           // The listener call has its own try so an exception inside
                           // OnTokenDigitado ends in the same dialog instead of leaving the
                           // callback.
                           try {
                                   if (b) listenerExterno.OnTokenDigitado();
                           else {
                                    // saveFileToken has already shown its own dialog, so a failed
                                    // save produces two messages; the just-decoded record is
                                    // cleared.
                                    RegTokenOrg.Limpa();
                                    Dlgs.ShowErro("Falha na gravação da senha");
                               }
                           }
                           catch (Throwable t)
                                    { Dlgs.ShowErro(mContext, "Falha na geração do Token", null); }
                           }

                            @Override
                            public void onCancel()
                        {
                                Dlgs.ShowErro(mContext, "Operação cancelada!", null);
                            }
                    }

                                    );
        }

      private String getIDDesteDevicex()
        {
            return Settings.Secure.getString(mContext.getContentResolver(),
                                                               Settings.Secure.ANDROID_ID);
        }

      public TRegTokenOrg getRegTokenOrg() { return RegTokenOrg; }


      /**
       * Last four characters of the ANDROID_ID, or "" when it is null or shorter than four: an id
       * ending in "c3d4" yields "c3d4".
       */
      private String getIDDesteDevice_Com5Numeros()
        {
           String strTemp = getIDDesteDevicex();
            if (strTemp == null) return "";
            if (strTemp.length() >= 4) return strTemp.substring( strTemp.length() - 4, strTemp.length()); else return "";
       }

      /**
       * After this, the next isLiberadoOrganizadorx call repeats the date test, shows its one-shot
       * notices again and no longer has the full-mode latch; bJaAvisouPeirToken is left as is.
       */
      public void LimpaChecagensFeitas()
        {
            bChecouDataDoPerfil = false;
            bJaAvisouModoDemo = false;
            bJaAvisouModoOrgFull = false;

            bModoFullAtivado = false;
            bAvisouModoTeste = false;
        }

      /**
       * Called only when bTestarQuantidade is set, and its result ends isLiberadoOrganizadorx, so
       * that path skips the Bluetooth connection test and does not set bModoFullAtivado. Above 35
       * it reports the maximum reached; 35 or fewer gives DEMO_OK, with the notice shown once
       * until LimpaChecagensFeitas.
       */
      private EnumTipoProtecaoOrg TestaQuantidade(final boolean bMostrarErro, final int quantaFotosDemoRestantes)
        {
            if ( quantaFotosDemoRestantes  > 35)
            {
                   if (bMostrarErro) {
                    Dlgs.ShowErro( mContext,
                            StringUtilTotem.HexaDisplayToString(
                                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_DEMO_MAXIMO_ATINGIDO.getStrHexaDisplay()), null);
                 }
                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_DEMO_MAXIMO_ATINGIDO;
            }

          if (!bJaAvisouModoDemo) {
                   bJaAvisouModoDemo = true;
               Dlgs.ShowAviso(
                                    mContext,
                                    StringUtilTotem.HexaDisplayToString(
                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_DEMO_OK.getStrHexaDisplay()), null);
          }
            return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_DEMO_OK;
        } // end of function


      /**
       * Tests in a fixed order and returns the first outcome that applies: forced, not permitted,
       * bProFull, latch, not demo, no token, wrong device, Bluetooth inactive, GPS signal, expiry
       * date, quantity, Bluetooth connection, then FULL_OK. bMostrarErro gates the error dialogs,
       * and bOcultarAvisos affects only the final notice.
       */
      public EnumTipoProtecaoOrg isLiberadoOrganizadorx ( final String strNomePasta, final boolean bOcultarAvisos,
                                                            final EnumOrigemChecarModoNum opOrigemChecarModoNum,
                                                            final boolean bMostrarErro,
                                                            final int quantaFotosDemoRestantes,
                                                            final boolean bProFull,
                                                            final boolean bProDemo,
                                                            final boolean bSensorBlueAtivo,
                                                            final boolean bTestarQuantidade,
                                                            final BlueController blueController,
                                                            final boolean bChecarUseDesteDroidTokenSenha,
                                                            final GPSTotem gps  )
       {
           try {
               // Forced mode wins over every other setting and does not set bModoFullAtivado.
               if ( FORCA_LIBERAR_MODO_ORGANIZADOR )
               {
                   if (!bAvisouModoTeste)
                   {
                       bAvisouModoTeste = true;
                       Dlgs.ShowErro(mContext,
                               StringUtilTotem.HexaDisplayToString(
                                                                   EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_USO_FORCADO_DEBUG_LIVRE.getStrHexaDisplay())  , null);
                   }

                   // sair sem nada
                   return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_USO_FORCADO_DEBUG_LIVRE;
               }

              // Tested before bProFull, so with PERMITE off even a full configuration is refused.
              if  ( !  PERMITE_USO_ORGANIZADOR  )
              {
                  if ( bMostrarErro ) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                 EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_EXISTE_OPCAO.getStrHexaDisplay()), null);
                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_EXISTE_OPCAO;
              }

          else
          // Teste do modo de uso 1a
                  if  ( bProFull  )
                              {
                                    // bProFull alone is enough: the latch is set without any
                                    // token, device, GPS or date check.
                                    bModoFullAtivado = true;

                            if (!bJaAvisouModoOrgFull) {
                                                    bJaAvisouModoOrgFull = true;
                                    Dlgs.ShowAviso(
                                            mContext,
                                            StringUtilTotem.HexaDisplayToString(
                                                    EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_DEMO_OK.getStrHexaDisplay()), null);
                              }

                            return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_FULL_OK;
                          }


              else if  (  bModoFullAtivado )
              {  // nao esta no modo pro
                  // mas ja esta com modo pro ativado ( atendeu todos requisitos )
                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_FULL_OK;
              }

              else   if  ( !  bProDemo  )
                      {
                          // Reached when neither bProFull nor the latch is set; only a bProDemo
                          // configuration goes on to the token checks.
                          if (bMostrarErro) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                         EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_CONFIG_ERRADA_USAR_TIPO_OTGx.getStrHexaDisplay()), null);
                          return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_CONFIG_ERRADA_USAR_TIPO_OTGx;
                      }


              // testa se tem identificacao
              if    ( RegTokenOrg.iRandom == -1 )
              {
                  // An iRandom of -1 counts as no token. The first time, the message goes to the
                  // listener's onAvisoPedirToken instead of a dialog; later calls show a dialog
                  // only when bMostrarErro is set.
                  if  ( !bJaAvisouPeirToken  )
                      {
                  listenerExterno.onAvisoPedirToken( StringUtilTotem.HexaDisplayToString(
                                                         EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN.getStrHexaDisplay()) );
                          bJaAvisouPeirToken = true;
                      }
                  else if (bMostrarErro) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                           EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN.getStrHexaDisplay()), null);

                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_NAO_TEM_TOKEN;
              } // end of if token

           // The device check runs only when requested; the ANDROID_ID read at construction must
           // equal the id stored with the token.
           if (  ( bChecarUseDesteDroidTokenSenha ) && ( !  mStrImeiDesteDroid.equals(RegTokenOrg.strIMEI) )  )
              {
                  if (bMostrarErro) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_TOKEN_DE_OUTRO_DROIDx.getStrHexaDisplay()), null);
                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_TOKEN_DE_OUTRO_DROIDx;
              }

          // Testa config para uso do sensor Blue
             if  (
                     (  opPerfilDeProtecao.equals( EnumPerfilDeProtecao.CTE_PROTECAO_ROAD_BOOK_MAKER )  )
                                                   &&
          ( !  DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS  ) &&
          ( ! bSensorBlueAtivo  )
                 )
              {
                  // For the road book maker profile without the debug flag, the caller must report
                  // the Bluetooth sensor as active; the live connection is tested later, after the
                  // quantity step.
                  if (bMostrarErro) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_CONFIG_ERRADA_USAR_SENSOR_BLUE.getStrHexaDisplay()), null);
                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_CONFIG_ERRADA_USAR_SENSOR_BLUE;
              }

       if      ( opPerfilDeProtecao.isbChecaDataGPS() )
                      {
                          try {
                                  // With GPS dates, a missing GPS object or no-signal level fails
                                  // here, which also keeps gps non-null for the date test below;
                                  // any exception from the query becomes GPS_PANE.
                                  if  (   gps == null ||
                                              gps.getOpGPSNivel_ConsultaErroGPS().equals (
                                                                      EnumGPSNivel.CTE_GPS_NIVEL_SEMSINAL)   )
                                  {
                                      if  (bMostrarErro ) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                         EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_SEM_SINALx.getStrHexaDisplay())+
                                                                         "\nPosicione o Android com visada do céu para receber sinal de GPS.", null);
                                    return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_SEM_SINALx;
                                  }
                              }
                          catch (Exception e)
                                 {
                                     if  (bMostrarErro ) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                                 EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_PANE.getStrHexaDisplay()), null);
                                   return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_PANE;
                                 }

                          }

           // The expiry test runs once per LimpaChecagensFeitas cycle; once passed, later calls
           // skip it even as time moves on.
           if (   !  bChecouDataDoPerfil )
              { // nao tinha sido checado ainda a data
                          if  (       opPerfilDeProtecao.isbChecaDataGPS()   )
                          {
                              String s1;

                          Calendar MomentoAtualGPS = Calendar.getInstance();
                              MomentoAtualGPS.setTimeInMillis(gps.getRegGps().getLocation_WPT_Atual().getTime());

                              s1 = "GPS="+ (int) gps.getRegGps().getLocation_WPT_Atual().getAccuracy() +"m "+ 
                                  FormatCalendar.CalendarToStr( MomentoAtualGPS, EnumCalFormat.opCAL_DataHMS );

                              // The fix time is trusted only when isTemNoMinimoXisPalitoInclusive
                              // accepts level 1 for the current GPS state.
                              if   (   !  EnumGPSNivel.isTemNoMinimoXisPalitoInclusive
                                                (   gps.getOpGPSNivel_ConsultaErroGPS(),
                                                        1
                                                )
                                      )
                              {
                                  if  (bMostrarErro) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                    EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_EPE_ALTOx.getStrHexaDisplay()), null);
                              return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_EPE_ALTOx;
                              }

                           Long   lGPS_Location   = gps.getRegGps().getLocation_WPT_Atual().getTime();
                              Long   lDateExpira  = RegTokenOrg.calDataExpiracao.getTimeInMillis();

                          // A fix time at or past calDataExpiracao counts as expired, equality
                          // included.
                          if (lGPS_Location.compareTo(lDateExpira) >= 0)
                              {
                                  if  (bMostrarErro ) Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                 EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_DATA_FORA_LIMITE.getStrHexaDisplay()), null);
                                 return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_DATA_FORA_LIMITE;
                               }//end of if

                            // Marked as checked only after passing, so a failing date is retested
                            // on every call.
                            bChecouDataDoPerfil = true;

                            // guarda para no futuro mostrar numero de dias
                            lMsParaExpirar = lDateExpira - lGPS_Location;

                          }
                           else
                           {
                               // Without GPS dates, the device clock is used with the same
                               // at-or-past rule.
                               Long   lTime        = Calendar.getInstance().getTimeInMillis();
                              Long   lDateExpira  = RegTokenOrg.calDataExpiracao.getTimeInMillis();

                          if (lTime.compareTo( lDateExpira ) >= 0)
                              {
                                 if  (bMostrarErro )  Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                                 EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_DATA_FORA_LIMITE.getStrHexaDisplay()), null);
                              return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_GPS_DATA_FORA_LIMITE;
                              }

                              bChecouDataDoPerfil = true;

                          lMsParaExpirar = lDateExpira - lTime;

                           } // end of if else isbChecaDataGPS

                     } // end of if ! bChecouDataDoPerfil


       // testa quantidade
          if   ( bTestarQuantidade )
                  return TestaQuantidade ( bMostrarErro, quantaFotosDemoRestantes );

          // Testa conexão dos sensores
          if  (
                (    opPerfilDeProtecao.equals(EnumPerfilDeProtecao.CTE_PROTECAO_ROAD_BOOK_MAKER)  )
                                   &&
                ( !  DEBUG_LIBERA_USO_ORGANIZADOR_COM_GPS  ) &&
              ( !  blueController.isBlueTudoOkEConectado() )
              )
              {
                  if (bMostrarErro)
                                {
                              Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_COMO_ENTRAR_MODO_DEMO.getStrHexaDisplay()), null);

                              Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_SENSORBLUE_NAO_CONECTADO.getStrHexaDisplay()), null);
              }

                  // Same profile and debug condition as the earlier sensor test, now against the
                  // live connection; when bMostrarErro is set, two dialogs are shown in order. Any
                  // exception from the controller call is caught below and becomes ERRO_PANE.
                  return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_SENSORBLUE_NAO_CONECTADO;
              }

           // segue em frente e entra no modo organizador
          if  (       !  bJaAvisouModoOrgFull      )
                      {
                          // The flag is set even when bOcultarAvisos hides the notice, so a hidden
                          // first pass means no notice until LimpaChecagensFeitas.
                          bJaAvisouModoOrgFull = true;

              String s =      StringUtilTotem.HexaDisplayToString(
                                            EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_FULL_OK.getStrHexaDisplay());

                          // Days come from integer division: 277200000 ms (3 days 5 hours) shows
                          // 3.
                          if  (   !  bOcultarAvisos      ) Dlgs.ShowAviso(
                                                                  mContext,
                              s+
                              "\nA partir de agora o modo Organizador fica ativado mesmo que haja falha no sinal do GPS.\n\n"+
                              "\n*** Token ( senha de uso ) expira em "+ ( lMsParaExpirar / (1000 * 60 * 60 * 24) ) +" dias. ***",
                                                                  null
                                                                                                                              );

                      }

          // parece ok
          bModoFullAtivado = true;
          return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_MODO_FULL_OK;

              }

              catch ( Exception e)
                  {
                      // Any exception raised anywhere in the chain is reported with its message
                      // when bMostrarErro is set and returned as ERRO_PANE.
                      if  (   bMostrarErro      )
                          Dlgs.ShowErro( mContext, StringUtilTotem.HexaDisplayToString(
                                                EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_ERRO_PANE.getStrHexaDisplay())+
                                                "e="+  e.getLocalizedMessage(), null );
                      return EnumTipoProtecaoOrg.CTE_PROTECAO_ORG_ERRO_PANE;
                  } // end of try // catch

  } // end of function isLiberadoOrganizadorx
} // end of class
