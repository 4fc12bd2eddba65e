/*
 * Shows one-time tips, warnings and notices as dialogs built by Dlgs, and keeps the user's choice
 * to hide them in the preferences object from Model.getPreferences(). Many methods first read a
 * show flag and return at once when it is false. Their dialog callbacks then set that same flag to
 * false and call Model.savePreferencesToHD, but only when the box state passed back as marcado is
 * true. A tip hidden that way does not reopen on later calls. A few methods skip the flag and
 * instead pass the user's Ok to a listener supplied by the caller. The class has no fields; all
 * state lives in the preferences.
 */
package br.com.talverel.appTotemBase.msgNaoMostrar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelBoolResultDialogListener;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.libdialogs.OnOkDialogListener;

/**
 * Static helpers only; each method that builds a dialog uses its Context to read colors or images
 * from the app resources and hands it to Dlgs.
 */
public class MsgNaoMostrar {

	/**
	 * Shows the tip that TNav logging is off, but only while isbMostrarMsgDicaLogTNavDisable is
	 * true.
	 */
	public static void ShowDicaLogTNavDesabilitadox(Context oCtx)
	{
		// This early return stops the dialog from reopening once the user has asked not to see it;
		// without it every call would show it again.
		if (!Model.getPreferences().isbMostrarMsgDicaLogTNavDisable())
			return;

		Dlgs.DlgNaoMostrar( oCtx
				  , "Log de TNav"
				  , "O App pode gravar o valor do TNav à cada segundo em um arquivo. Chamamos este arquivo de Log de TNav.\n"
				  + "O Log de TNav é interessante para competidores que gostam de fazer uma análise pós-prova.\n"
			      + "Estes arquivos são bastante grandes e ocupam bastante espaço. À partir desta versão o Log de TNav está desabilitado.\n"
			      + "Para habilitá-lo entre em [ Configurações | Uso Avançado ]"
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_medio )				  
				  , new OnOkCancelBoolResultDialogListener() {
					// Ok and cancel both hide the tip for good when the box is ticked, so either
					// button can mean "don't show again"; with the box unticked the flag stays
					// true and the tip comes back on the next call.
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaLogTNavDisable(false);
							// The in-memory flag is changed before savePreferencesToHD runs, so a
							// save of the current preferences carries false.
							Model.savePreferencesToHD("setbMostrarMsgDicaLogTNavDisable");
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaLogTNavDisable(false);
							Model.savePreferencesToHD("setbMostrarMsgDicaLogTNavDisable");
						}
					}});
	}

	/**
	 * Same pattern as the TNav tip, driven by isbMostrarMsgNaoPrecisaTrcZero; it tells the user
	 * the zero stretch no longer has to be fired before calibrating.
	 */
	public static void ShowDicaNaoPrecisaTrechoZero( Context oCtx )
	{
		if (!Model.getPreferences().isbMostrarMsgNaoPrecisaTrcZero())
			return;

		Dlgs.DlgNaoMostrar( oCtx
				  , "Aferição com trecho disparado"
				  , "A partir desta versão você pode aferir com o trecho disparado, mesmo que haja algum zeramento durante o trajeto.\n"
				  + "Não é mais necessário disparar o Trecho ZERO (SNAV)."
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_medio )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgNaoPrecisaTrcZero(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgNaoPrecisaTrcZero(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * Organizer-mode notice, gated by isbMostrarMsgDicaCadastroOrganizador; the text asks the user
	 * to register a sensor before using that mode.
	 */
	public static void ShowDicaCadastroOrganizador( Context oCtx )
	{
		if (!Model.getPreferences().isbMostrarMsgDicaCadastroOrganizador())
			return;

		Dlgs.DlgNaoMostrar( oCtx
				  , "Uso modo Organizador"
				  , "Para usar o sistema no modo [ ORGANIZADOR ] é necessário cadastrar seu Sensor Blue.\n"
				  + "Favor entrar em contato pelo email vendas@empresa.example .\n"
				  + "Sugerimos ainda que você faça uma simulação de uso antes de usar o sistema em um trabalho real."
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_medio )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaCadastroOrganizador(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaCadastroOrganizador(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * Warns that the open file came from a conversion and is gated by
	 * isbMostrarMsgArquivoConvertido; it uses the laranja_dialog1 color, while most dialogs here
	 * use laranja_medio.
	 */
	public static void ShowAvisoArquivoConvertido_SePrecisar(Context oCtx)
	{
		if (!Model.getPreferences().isbMostrarMsgArquivoConvertido())
			return;

		Dlgs.DlgNaoMostrar( oCtx
				  , "Arquivo Convertido"
				  , "Este arquivo foi obtido através de conversão.\n"
				    + "Caso o layout (formato) do arquivo seja alterado durante a criação a conversão pára de funcionar.\n"
					+ "Não há garantias de que esta função funcionará para sempre.\n"
				    + "Confirme com o oeganizador se o arquivo está no formato nbp original."
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_dialog1 )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgArquivoConvertido(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgArquivoConvertido(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * Asks for confirmation before the road book demo; no preference is read or written, so it
	 * appears on every call.
	 */
	public static void ShowSimNaoModoRaodBookDemo(Context oCtx, final OnOkDialogListener oListener )
	{
		// DlgSimNaoColor gets two button labels and Color.YELLOW, a platform color constant rather
		// than an app resource.
		Dlgs.DlgSimNaoColor( oCtx
				 , "Road Book Demo"
				 , "O sistema vai alterar algumas configurações para demonstrar o Road Book Digital.\n"
                 + ":: Hora de largada será alterada.\n"
				 +  ":: Layout mudado para Simples.\n"
                 + ":: Modo Simulador Ligado.\n"
				 + ":: Abre arquivo de amostra.\n"
                 + "\n"
				 + "Preparado para a revolução?"
				 , "Ok,Demo", "Cancelar"
				 , Color.YELLOW
				 , new OnOkCancelDialogListener() {
					 // Only Ok reaches oListener; cancel calls nothing, so the caller learns of a
					 // refusal only by never being called back.
					 @Override
					 public void onOk() {
						 // oListener must be non-null, or pressing Ok throws NullPointerException
						 // here.
						 oListener.onOk();
					 }

					 @Override
					 public void onCancel() {
					 }
				 } );
	}

	/**
	 * This tip reads no flag before showing, so it opens on every call; ticking the box only sets
	 * isbMostrarMsgDicaLargada to false and saves it, which matters only to code that reads that
	 * flag.
	 */
	public static void DialogoDicaLargadaManual(Context oCtx)
	{
		Dlgs.DlgNaoMostrar( oCtx
				  , "Dica Largada Manual"
				  , "Não recomendamos Largada Manual pois você precisa clicar EXATAMENTE na hora de largada e há grande risco de erro!!! \n\n" +
		            "Indicamos Largada Automática!"
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_medio )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaLargada(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaLargada(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * Clock-sync tip gated by isbMostrarMsgDicaDigitarHoraRelogio; it also tells the user that
	 * tapping a number lets them type it.
	 */
	public static void ShowDicaDigitarHoraOficial_SePrecisar(Context oCtx)
	{
		if (!Model.getPreferences().isbMostrarMsgDicaDigitarHoraRelogio())
			return;

		Dlgs.DlgNaoMostrar( oCtx
				  , "Dica Hora Oficial"
				  , "Click em [ Confirma ] para sincronizar o relógio\n\n"
				  + "Dica: click em cima do número para digitá-lo."
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_medio )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaDigitarHoraRelogio(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaDigitarHoraRelogio(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * Start-time typing tip, gated by isbMostrarMsgDicaDigitarHoraLargada.
	 */
	public static void ShowDicaHoraLargadaSePrecisar( Context oCtx )
	{
		if (!Model.getPreferences().isbMostrarMsgDicaDigitarHoraLargada())
			return;

		Dlgs.DlgNaoMostrar( oCtx
				  , "Dica Digitar Largada"
				  , "Dica: click em cima do número para digitá-lo."
				  , "Ok", ""
				  , true
				  , null
				  , 0
				  , oCtx.getResources().getColor( R.color.laranja_medio )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgDicaDigitarHoraLargada(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					// Cancel leaves the flag untouched even with the box ticked, so only Ok with a
					// ticked box hides this tip.
					@Override
					public void onCancel(boolean marcado) {
					}});
	}

	/**
	 * Shows caller text with a caller bitmap. No flag is read or changed and both callbacks are
	 * empty, so the dialog only informs and appears on every call.
	 */
	public static void DialogMensagemImagemNBP( Context oCtx
			                                  , DisplayMetrics displayMetrics
			                                  , Bitmap bmp
	                                          , String texto )
	{
		// The image side is 25% of the shorter screen side, truncated to int. On a 1200 x 1920
		// screen the minimum is 1200, and times 0.25 that gives 300 pixels; on 1080 x 2340 it
		// gives 270.
		Dlgs.DlgNaoMostrar( oCtx
				  , ""
				  , texto
				  , "Ok", ""
				  , false
				  , bmp 
				  , (int) ( Math.min( displayMetrics.heightPixels, displayMetrics.widthPixels ) * 0.25f )  // 25% do menor lado da tela
				  , oCtx.getResources().getColor( R.color.laranja_medio )
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
					}

					@Override
					public void onCancel(boolean marcado) {
					}});
	}

	public static void DialogoDesejaSimulacao_SePrecisar( final Context oCtx
	   , final OnOkCancelBoolResultDialogListener listener )
	{
	}

	
	/**
	 * Points the user to the Bluetooth and Download folders; it is shown on every call, since no
	 * flag is checked first.
	 */
	public static void MensagemAcessarOutrasPastasx(Context context, DisplayMetrics displayMetrics, final OnOkCancelBoolResultDialogListener parListener )
	{
		Dlgs.DlgNaoMostrar(context  

				, "Acessar outras pastas" 
				, "Se arquivo foi recebido por transferência Bluetooth ou baixado da internet, pode ter sido salvo na pasta [ Bluetooth ] ou [ Download] do Android."
				, "Ok", "" 
				, true 
				, BitmapFactory.decodeResource( context.getResources(), R.drawable.img_msg_navtotem_acessar_outras_pastas ) 
				, ( int ) ( Math.min( displayMetrics.heightPixels, displayMetrics.widthPixels ) * 0.25f )  // 25% do menor lado da tela
				, context.getResources().getColor( R.color.laranja_medio )				  
				, new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgAcessarOutrasPastas(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
						
						// Ok is always forwarded to parListener with the box state, after the flag
						// is handled; parListener must be non-null, or this line throws
						// NullPointerException.
						parListener.onOk( marcado );
					}

					// Cancel does not reach parListener, so the caller hears only about Ok.
					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgAcessarOutrasPastas(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	
	public static void MensagemLeArquivoTot_E_Txt_SePrecisarxxxxxx(Context context, DisplayMetrics displayMetrics )
	{
	}

	public static void MensagemSensorBlueComoEvoLink_SePrecisarxxxxxx( Context context, DisplayMetrics displayMetrics )
	{
	}

	/**
	 * Shows release notes after an upgrade: the dialog opens only when the installed version code
	 * is strictly greater than the previous one.
	 */
	public static void MensagemNovidadeNaVersaoSePrecisar( final Context context
	                                                , int version_Code_EstaInstalacao
	                                                , int version_Code_InstalacaoAnterior
	                                                , String DESCR )
	{
		// Example: 45 installed over 44 shows the notes; 44 over 44 or 43 over 44 returns without
		// a dialog.
		if ( version_Code_EstaInstalacao <= version_Code_InstalacaoAnterior )
			return; 

  		int nColor = context.getResources().getColor( R.color.laranja_claro );
    
		// The title carries the new version code, e.g. "Novidades na versão 45"; DESCR is shown as
		// given, and the empty Ok callback means nothing runs after dismissal.
		Dlgs.ShowMessageTituloCor(context
				, "Novidades na versão " + version_Code_EstaInstalacao
                  , DESCR
                  , nColor
				  , new OnOkDialogListener() {
					@Override
					public void onOk() {
					}});
	}


	public static void MensagemAvisaPropagandaRoadBookComparadoEGPSGratisxxxxxxx(Context context, DisplayMetrics displayMetrics )
	{
	}

	/**
	 * Promotes the button adapter with a bundled image, gated by isbMostrarMsgAdaptadorBotoeira.
	 */
	public static void MensagemAdaptadorBotoeira_SePrecisar(Context context, DisplayMetrics displayMetrics )
	{
		if (!Model.getPreferences().isbMostrarMsgAdaptadorBotoeira())
			return;

		// The bitmap is decoded from resources on every call that passes the flag check, before
		// the dialog is built.
		Dlgs.DlgNaoMostrar(context  

				  , "Adaptador P2 para Botoeira" 
				  , "Com as botoeiras TOTEM você opera o App com muito mais precisão e conforto, já que faz correções de hodômetro sem colocar a mão no vidro."
				  , "Ok", ""
				  , true 
				  , BitmapFactory.decodeResource( context.getResources(), R.drawable.img_msg_botoeira_adaptador ) 
				  , ( int ) ( Math.min( displayMetrics.heightPixels, displayMetrics.widthPixels ) * 0.25f )  // 25% do menor lado da tela
				  , context.getResources().getColor( R.color.laranja_claro )				  
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgAdaptadorBotoeira(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgAdaptadorBotoeira(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * User-count notice gated by isbMostrarMsgCincoMilUsers; ticking the box with either button
	 * hides it for good.
	 */
	public static void MensagemCincoMIlUser(Context context, DisplayMetrics displayMetrics )
	{
		if (!Model.getPreferences().isbMostrarMsgCincoMilUsers())
			return;

		Dlgs.DlgNaoMostrar(context  

				  , "Somos mais de 10000 usuários!" 
				  , "Agradecemos seu interesse no app Totem Full Rally.\nSe possível deixe seu comentário no Google Play sobre sua experiência com o app."
				  , "Ok", ""
				  , true 
				  , BitmapFactory.decodeResource( context.getResources(), R.drawable.img_divulga_10000 ) 
				  , ( int ) ( Math.min( displayMetrics.heightPixels, displayMetrics.widthPixels ) * 0.25f )  // 25% do menor lado da tela
				  , context.getResources().getColor( R.color.azul_claro )				  
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgCincoMilUsers(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgCincoMilUsers(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	/**
	 * Reminds the user that the rules require the road book app to stay active and full screen;
	 * gated by isbMostrarMsgProibidoSairDoApproadBookDigital.
	 */
	public static void MensagemProibidoSairDoRoadBookDigital(Context context, DisplayMetrics displayMetrics )
	{
		if (!Model.getPreferences().isbMostrarMsgProibidoSairDoApproadBookDigital())
			return;

		// Uses vermelho_dialog_2 as its color, the only red dialog in this class; the hide logic
		// is the same as in the other gated tips.
		Dlgs.DlgNaoMostrar(context  

				  , "MANTER APP RBD ATIVO" 
				  , "De acordo com o REGULAMENTO o App Road Book Digital deve ser mantido ATIVO e em PRIMEIRO PLANO, ocupando toda a tela do Tablet.\n"
                  + "Este é um alerta para lembrá-lo deste ítem de regulamento.\n"
				  + "Vale ressaltar que há punições previstas em regulamento que podem culminar na DESCLASSIFICAÇÃO.\n"
                  + "Por gentileza assinale abaixo para indicar que está ciente."
				  , "Ok", ""
				  , true 
				  , BitmapFactory.decodeResource( context.getResources(), R.drawable.img_msg_roadbook_digital_plano_a ) 
				  , ( int ) ( Math.min( displayMetrics.heightPixels, displayMetrics.widthPixels ) * 0.25f )  // 25% do menor lado da tela
				  , context.getResources().getColor( R.color.vermelho_dialog_2 )				  
				  , new OnOkCancelBoolResultDialogListener() {
					@Override
					public void onOk(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgProibidoSairDoApproadBookDigital(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}

					@Override
					public void onCancel(boolean marcado) {
						if (marcado)
						{
							Model.getPreferences().setbMostrarMsgProibidoSairDoApproadBookDigital(false);
							Model.savePreferencesToHD( "Mensagem popup" );
						}
					}});
	}

	public static void ShowDicaConectarDroidPiloto( Context oCtx )
	{
	}

	public static void ShowDicaDroidPilotoPrecisaArquivo( Context oCtx )
	{
	}

	public static void ShowDicaPrecisaVersaoSB3_1_SEM_USO( Context oCtx )
	{
	}

	public static void ShowDicaTelaPerson( Context oCtx )
	{
	}

}
