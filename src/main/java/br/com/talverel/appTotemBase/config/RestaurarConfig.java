/*
 * Resets the app's shared preferences to factory values while keeping a chosen set of calibration,
 * clock, Bluetooth, GPS, tip-message, Trux and HID remote-button settings. A yes/no dialog leads
 * to RestaurarFabricaDeFato_NaoSalva. That method copies the kept fields from
 * Model.getPreferences() into a new PreferencesBean held only in memory, reloads the preferences
 * through JsonConfigParaPreferences_Rev3 with an empty JSONObject, and then writes the kept fields
 * back. The backup must be taken before the reload because both steps work on the same shared
 * preferences object. Only the dialog's Ok path writes to storage, and it does so after the
 * restore.
 */
package br.com.talverel.appTotemBase.config;

import android.content.Context;
import android.graphics.Color;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.libdialogs.OnOkDialogListener;

import org.json.JSONObject;

/**
 * Holds no state of its own. The kept values live only in the PreferencesBean passed from the
 * backup method to the restore method, and everything else is read or written through
 * Model.getPreferences().
 */
public class RestaurarConfig
{
	/**
	 * Shows a yellow yes/no dialog. parListener is called only after Ok, once the restore and the
	 * save have both run, and it must be non-null for the Ok path to finish without throwing.
	 */
	public static void ShowSimNaoRestaurar( final Context parContext, final OnOkDialogListener parListener)
	{
		Dlgs.DlgSimNaoColor( parContext,
				 "Configuração de Fábrica",
				 "Restauração de configuração de fábrica.\n" +
				 "Todas as configurações serão perdidas.\n" +
				 "Confirma?",
				"Ok, restaurar", "Cancelar",
				Color.YELLOW, new OnOkCancelDialogListener() {

					@Override
					public void onOk()
					{
						// Changes the preferences in memory only, so the reset would not survive a
						// restart without the save on the next line.
						RestaurarFabricaDeFato_NaoSalva(parContext);
						Model.savePreferencesToHD( "RestaurarFabricaDeFato" );
						// Called last so the listener sees preferences that are already reset and
						// saved. A null parListener would throw here, after the save has already
						// happened.
						parListener.onOk();
					}

					// Cancel does nothing: no reset, no save and no callback to parListener.
					@Override
					public void onCancel()
					{
					}
					
				} );
	}
	
	/**
	 * Copies each kept preference into pB by value. Any preference not copied here is lost on a
	 * factory reset. This list is paired by hand with Config_RestaurarDadosFrom_BackupRAM, so a
	 * setting added to one must be added to the other to survive the reset.
	 */
	public static void Config_SalvarDadosFromPreferences_NesteBackupRAM( PreferencesBean pB )
	{
		pB.setUltimoArquivoAberto(    Model.getPreferences().getUltimoArquivoAberto_Somente_Ext_Validas() );
		pB.setiHoraLargadaCent(       Model.getPreferences().getlHoraLargadaCent() );
		pB.setlDeltaRelogioCent(      Model.getPreferences().getlDeltaRelogioCent() );
		pB.setdAferCALKmVeiculo(      Model.getPreferences().getdAferCALKmVeiculo() );
		pB.setdAferCALGPS(            Model.getPreferences().getdAferCALGPS() );
		pB.setiCalMiliSegPorHora(     Model.getPreferences().getiCalMiliSegPorHora() );
		pB.setlMiliCalendarOffSetCalClock( Model.getPreferences().getlMiliCalendarOffSetCalClock() );
		pB.setOpCfg_KernelEqto(       Model.getPreferences().getOpCfg_KernelEqto() );
		pB.setOpOrigemHodom(          Model.getPreferences().getOpOrigemHodom() );
		pB.setOpCfg_OrigemDados(      Model.getPreferences().getOpCfg_OrigemDados() ); 
		// Reads through getOpOrigemRelogiox. The restore side later reads the same getter on the
		// bean, so the clock source comes back unchanged.
		pB.setOpOrigemRelogio(        Model.getPreferences().getOpOrigemRelogiox() );
		pB.setRegAferDoisSns(		  Model.getPreferences().getRegAferDoisSns() );
		pB.setbMostrarBotaoHelp(	  Model.getPreferences().isbMostrarBotaoHelp() );
		pB.setbBlue_A_On( Model.getPreferences().isbBlue_A_On() );
		pB.setStrBlue_A_DeviceAdress( Model.getPreferences().getStrBlue_A_DeviceAdress() );
		pB.setStrBlue_A_DeviceName(   Model.getPreferences().getStrBlue_A_DeviceName() ); 
		pB.setbBlue_B_Box_On( Model.getPreferences().isbBlue_B_Box_On() );
		pB.setStrBlue_B_DeviceAdress( Model.getPreferences().getStrBlue_B_DeviceAdress() );
		pB.setStrBlue_B_DeviceName(   Model.getPreferences().getStrBlue_B_DeviceName() );
		pB.setbBlue_C_On( Model.getPreferences().isbBlue_C_On() );
		pB.setStrBlue_C_DeviceAdress( Model.getPreferences().getStrBlue_C_DeviceAdress() );
		pB.setStrBlue_C_DeviceName(   Model.getPreferences().getStrBlue_C_DeviceName() );
		pB.setiGPSAfastamento( Model.getPreferences().getiGPSAfastamento() );
		pB.setdVelAbaixoDeIndicaParouMetroSegundo( Model.getPreferences().getdVelAbaixoDeIndicaParouMetroSegundo() );
		pB.setdVelAcimaDeIndicaAndouMetroSegundo( Model.getPreferences().getdVelAcimaDeIndicaAndouMetroSegundo() );
		pB.setbGPSAlarmeFalha_Som( Model.getPreferences().isbGPSAlarmeFalha_Som() );
		pB.setbGPSAlarmeFalha_Verbose( Model.getPreferences().isbGPSAlarmeFalha_Verbose() );
		pB.setbMostrarMsgDicaLargada( Model.getPreferences().isbMostrarMsgDicaLargada() );
		pB.setbMostrarMsgDicaDigitarHoraRelogio( Model.getPreferences().isbMostrarMsgDicaDigitarHoraRelogio() );
		pB.setbMostrarMsgDicaDigitarHoraLargada( Model.getPreferences().isbMostrarMsgDicaDigitarHoraLargada() );
		pB.setbMostrarMsgAcessarOutrasPastas( Model.getPreferences().isbMostrarMsgAcessarOutrasPastas() );
		pB.setbMostrarMsgNavecaoDecimo( Model.getPreferences().isbMostrarMsgNavecaoDecimo() );
		pB.setbMostrarMsgAdaptadorBotoeira( Model.getPreferences().isbMostrarMsgAdaptadorBotoeira() );
		pB.setbMostrarMsgCincoMilUsers( Model.getPreferences().isbMostrarMsgCincoMilUsers() );
		pB.setbMostrarMsgHodomNavegPiloto( Model.getPreferences().isbMostrarMsgHodomNavegPiloto() );
		pB.setbMostrarMsgDesejaSimulacao( Model.getPreferences().isbMostrarMsgDesejaSimulacao() );
		pB.setbMostrarMsgDicaFonteCorHodometro( Model.getPreferences().isbMostrarMsgDicaFonteCorHodometro());
		pB.setbMostrarMsgLeArquivoTotTxt( Model.getPreferences().isbMostrarMsgLeArquivoTotTxt() );
		pB.setbMostrarMsgRGPS_Comp_Free( Model.getPreferences().isbMostrarMsgRGPS_Comp_Free() );
		pB.setbMostrarMsgDicaApertaSeguraMenuClickLap( Model.getPreferences().isbMostrarMsgDicaApertaSeguraMenuClickLap() );
		pB.setbMostrarMsgArquivoConvertido( Model.getPreferences().isbMostrarMsgArquivoConvertido() );
		pB.setbMostrarMsgDicaCOnectarKit( Model.getPreferences().isbMostrarMsgDicaCOnectarKit() );
		pB.setbMostrarMsgDicaDroidPrecisaArquivo( Model.getPreferences().isbMostrarMsgDicaDroidPrecisaArquivo() );
		pB.setbSensorTresPontoHum( Model.getPreferences().isbSensorTresPontoHum() );
		pB.setbMostrarMsgNaoPrecisaTrcZero( Model.getPreferences().isbMostrarMsgNaoPrecisaTrcZero() );
		pB.setbMostrarMsgDicaCadastroOrganizador( Model.getPreferences().isbMostrarMsgDicaCadastroOrganizador() );
		pB.setiTruxNs(							Model.getPreferences().getiTruxNs() );
		pB.setbBlue_Trux_Box_On(		Model.getPreferences().isbBlue_Trux_Box_On());

		// ----
		// Config dos botões de controle remoto HID
		// ----

		copiaRegHidCfg( pB.getRegHidCfg_BotMais(),        Model.getPreferences().getRegHidCfg_BotMais());
		// The values go into the HID objects the bean already holds, so a new PreferencesBean must
		// supply all five. If either getter returns null, copiaRegHidCfg skips that button and it
		// keeps whatever value the reload gives it.
		copiaRegHidCfg( pB.getRegHidCfg_BotMenos(),       Model.getPreferences().getRegHidCfg_BotMenos());
		copiaRegHidCfg( pB.getRegHidCfg_BotAux(),         Model.getPreferences().getRegHidCfg_BotAux());
		copiaRegHidCfg( pB.getRegHidCfg_BotAux2(),        Model.getPreferences().getRegHidCfg_BotAux2());
		copiaRegHidCfg( pB.getRegHidCfg_BotAux3(),        Model.getPreferences().getRegHidCfg_BotAux3());

	}

	// --------------------------------------------------------------------
	// Copia defensiva entre duas instâncias de TControleRemotoHidTeclaCfg.
	// Usada para preservar os botões do controle remoto na restauração
	// da configuração de fábrica.
	// --------------------------------------------------------------------
	private static void copiaRegHidCfg( TControleRemotoHidTeclaCfg dst,
										TControleRemotoHidTeclaCfg src )
	{
		// A null on either side skips the whole copy instead of throwing, leaving dst as it was.
		if( dst == null || src == null ) return;
		// Fields are copied one by one instead of sharing the object. This keeps the backup intact
		// even if the reload changes the preferences' button objects in place.
		dst.bConfigurado = src.bConfigurado;
		dst.iKeyCode     = src.iKeyCode;
		dst.iScanCode    = src.iScanCode;
		dst.strNome      = src.strNome;
	}
	
	/**
	 * Writes the values saved in pB back into Model.getPreferences(), overwriting what the reload
	 * set. pB should be filled by Config_SalvarDadosFromPreferences_NesteBackupRAM first.
	 * Otherwise every field listed here is overwritten with whatever a fresh PreferencesBean
	 * holds.
	 */
	public static void Config_RestaurarDadosFrom_BackupRAM( PreferencesBean pB )
	{
		Model.getPreferences().setUltimoArquivoAberto( pB.getUltimoArquivoAberto_Somente_Ext_Validas() );
		Model.getPreferences().setiHoraLargadaCent( pB.getlHoraLargadaCent() );
		Model.getPreferences().setlDeltaRelogioCent( pB.getlDeltaRelogioCent() );
		Model.getPreferences().setdAferCALKmVeiculo( pB.getdAferCALKmVeiculo() );
		Model.getPreferences().setdAferCALGPS( pB.getdAferCALGPS() );
		Model.getPreferences().setiCalMiliSegPorHora( pB.getiCalMiliSegPorHora() );
		Model.getPreferences().setlMiliCalendarOffSetCalClock( pB.getlMiliCalendarOffSetCalClock() );
		Model.getPreferences().setRegAferDoisSns( pB.getRegAferDoisSns() );
		Model.getPreferences().setbBlue_A_On( pB.isbBlue_A_On() );
		Model.getPreferences().setStrBlue_A_DeviceAdress( pB.getStrBlue_A_DeviceAdress() );
		Model.getPreferences().setStrBlue_A_DeviceName(   pB.getStrBlue_A_DeviceName()    );
		Model.getPreferences().setbBlue_B_Box_On( pB.isbBlue_B_Box_On() );
		Model.getPreferences().setStrBlue_B_DeviceAdress( pB.getStrBlue_B_DeviceAdress()  );
		Model.getPreferences().setStrBlue_B_DeviceName(   pB.getStrBlue_B_DeviceName()    );
		Model.getPreferences().setbBlue_C_On( pB.isbBlue_C_On() );
		Model.getPreferences().setStrBlue_C_DeviceAdress( pB.getStrBlue_C_DeviceAdress()  );
		Model.getPreferences().setStrBlue_C_DeviceName( pB.getStrBlue_C_DeviceName() );
		Model.getPreferences().setbMostrarBotaoHelp( pB.isbMostrarBotaoHelp() );
		Model.getPreferences().setiGPSAfastamento( pB.getiGPSAfastamento() );
		Model.getPreferences().setdVelAbaixoDeIndicaParouMetroSegundo( pB.getdVelAbaixoDeIndicaParouMetroSegundo() );
		Model.getPreferences().setdVelAcimaDeIndicaAndouMetroSegundo( pB.getdVelAcimaDeIndicaAndouMetroSegundo() );
		Model.getPreferences().setbGPSAlarmeFalha_Som( pB.isbGPSAlarmeFalha_Som() );
		Model.getPreferences().setbGPSAlarmeFalha_Verbose( pB.isbGPSAlarmeFalha_Verbose() );
		Model.getPreferences().setbMostrarMsgDicaLargada( pB.isbMostrarMsgDicaLargada() );
		Model.getPreferences().setbMostrarMsgDicaDigitarHoraRelogio( pB.isbMostrarMsgDicaDigitarHoraRelogio() );
		Model.getPreferences().setbMostrarMsgDicaDigitarHoraLargada( pB.isbMostrarMsgDicaDigitarHoraLargada() );
		Model.getPreferences().setbMostrarMsgAcessarOutrasPastas( pB.isbMostrarMsgAcessarOutrasPastas() );
		Model.getPreferences().setbMostrarMsgNavecaoDecimo( pB.isbMostrarMsgNavecaoDecimo() );
		Model.getPreferences().setbMostrarMsgAdaptadorBotoeira( pB.isbMostrarMsgAdaptadorBotoeira() );
		Model.getPreferences().setbMostrarMsgCincoMilUsers( pB.isbMostrarMsgCincoMilUsers() );
		Model.getPreferences().setbMostrarMsgHodomNavegPiloto( pB.isbMostrarMsgHodomNavegPiloto() );
		Model.getPreferences().setbMostrarMsgDesejaSimulacao( pB.isbMostrarMsgDesejaSimulacao() );
		Model.getPreferences().setbMostrarMsgDicaFonteCorHodometro( pB.isbMostrarMsgDicaFonteCorHodometro());
		Model.getPreferences().setbMostrarMsgLeArquivoTotTxt( pB.isbMostrarMsgLeArquivoTotTxt() );
		Model.getPreferences().setbMostrarMsgRGPS_Comp_Free( pB.isbMostrarMsgRGPS_Comp_Free() );
		Model.getPreferences().setbMostrarMsgDicaApertaSeguraMenuClickLap( pB.isbMostrarMsgDicaApertaSeguraMenuClickLap() );
		Model.getPreferences().setbMostrarMsgArquivoConvertido( pB.isbMostrarMsgArquivoConvertido() );
		Model.getPreferences().setbMostrarMsgDicaCOnectarKit( pB.isbMostrarMsgDicaCOnectarKit() );
		Model.getPreferences().setbMostrarMsgDicaDroidPrecisaArquivo( pB.isbMostrarMsgDicaDroidPrecisaArquivo() );
		Model.getPreferences().setbSensorTresPontoHum( pB.isbSensorTresPontoHum() );
		Model.getPreferences().setbMostrarMsgNaoPrecisaTrcZero( pB.isbMostrarMsgNaoPrecisaTrcZero() );
		Model.getPreferences().setbMostrarMsgDicaCadastroOrganizador(pB.isbMostrarMsgDicaCadastroOrganizador());

		Model.getPreferences().setiTruxNs( pB.getiTruxNs() );
		Model.getPreferences().setbBlue_Trux_Box_On( pB.isbBlue_Trux_Box_On() );

		// ----
		// Controle remoto HID - restaura os 5 botões.
		// ----

		Model.getPreferences().getRegHidCfg_BotMais().bConfigurado = pB.getRegHidCfg_BotMais().bConfigurado;
		// These direct assignments call each getter without a null check. Both the preferences and
		// the bean must therefore hold all five button objects, or this block throws before the
		// null-checked copies further down run.
		Model.getPreferences().getRegHidCfg_BotMais().iKeyCode     = pB.getRegHidCfg_BotMais().iKeyCode;
		Model.getPreferences().getRegHidCfg_BotMais().iScanCode    = pB.getRegHidCfg_BotMais().iScanCode;
		Model.getPreferences().getRegHidCfg_BotMais().strNome      = pB.getRegHidCfg_BotMais().strNome;

		Model.getPreferences().getRegHidCfg_BotMenos().bConfigurado = pB.getRegHidCfg_BotMenos().bConfigurado;
		Model.getPreferences().getRegHidCfg_BotMenos().iKeyCode     = pB.getRegHidCfg_BotMenos().iKeyCode;
		Model.getPreferences().getRegHidCfg_BotMenos().iScanCode    = pB.getRegHidCfg_BotMenos().iScanCode;
		Model.getPreferences().getRegHidCfg_BotMenos().strNome      = pB.getRegHidCfg_BotMenos().strNome;

		Model.getPreferences().getRegHidCfg_BotAux().bConfigurado = pB.getRegHidCfg_BotAux().bConfigurado;
		Model.getPreferences().getRegHidCfg_BotAux().iKeyCode     = pB.getRegHidCfg_BotAux().iKeyCode;
		Model.getPreferences().getRegHidCfg_BotAux().iScanCode    = pB.getRegHidCfg_BotAux().iScanCode;
		Model.getPreferences().getRegHidCfg_BotAux().strNome      = pB.getRegHidCfg_BotAux().strNome;

		Model.getPreferences().getRegHidCfg_BotAux2().bConfigurado = pB.getRegHidCfg_BotAux2().bConfigurado;
		Model.getPreferences().getRegHidCfg_BotAux2().iKeyCode     = pB.getRegHidCfg_BotAux2().iKeyCode;
		Model.getPreferences().getRegHidCfg_BotAux2().iScanCode    = pB.getRegHidCfg_BotAux2().iScanCode;
		Model.getPreferences().getRegHidCfg_BotAux2().strNome      = pB.getRegHidCfg_BotAux2().strNome;

		Model.getPreferences().getRegHidCfg_BotAux3().bConfigurado = pB.getRegHidCfg_BotAux3().bConfigurado;
		Model.getPreferences().getRegHidCfg_BotAux3().iKeyCode     = pB.getRegHidCfg_BotAux3().iKeyCode;
		Model.getPreferences().getRegHidCfg_BotAux3().iScanCode    = pB.getRegHidCfg_BotAux3().iScanCode;
		Model.getPreferences().getRegHidCfg_BotAux3().strNome      = pB.getRegHidCfg_BotAux3().strNome;

		Model.getPreferences().setiTruxNs( pB.getiTruxNs() );
		Model.getPreferences().setbBlue_Trux_Box_On( pB.isbBlue_Trux_Box_On() );

		copiaRegHidCfg( Model.getPreferences().getRegHidCfg_BotMais(),  pB.getRegHidCfg_BotMais() );
		copiaRegHidCfg( Model.getPreferences().getRegHidCfg_BotMenos(), pB.getRegHidCfg_BotMenos() );
		copiaRegHidCfg( Model.getPreferences().getRegHidCfg_BotAux(),   pB.getRegHidCfg_BotAux() );
		copiaRegHidCfg( Model.getPreferences().getRegHidCfg_BotAux2(),  pB.getRegHidCfg_BotAux2() );
		copiaRegHidCfg( Model.getPreferences().getRegHidCfg_BotAux3(),  pB.getRegHidCfg_BotAux3() );

		// ----------------------------------------------------------------------------
		// Origem do hodômetro e do relógio
		// ----------------------------------------------------------------------------

		// OpCfg_KernelEqto e OpCfg_OrigemDados não são restaurados.

		Model.getPreferences().setOpOrigemHodom( pB.getOpOrigemHodom() );
		// Hodometer and clock sources are written back last, after all the other kept fields.
		Model.getPreferences().setOpOrigemRelogio( pB.getOpOrigemRelogiox() );

	}
	
	/**
	 * Runs the backup, the reload and the restore in that order, touching only memory.
	 * ShowSimNaoRestaurar saves the result right after calling this, so any other caller must save
	 * it itself.
	 */
	public static void RestaurarFabricaDeFato_NaoSalva( Context parContext )
	{
       // The notice is raised before any of the work below, so it has already been shown even if a
       // later step throws.
       Dlgs.ShowAviso( parContext, "Configuração restaurada !", null);
       
       // ----
       // Backup em memória da configuração atual
       // ----
       
       PreferencesBean pB = new PreferencesBean();
       
       // Must run before the reload below. Taken afterwards, it would capture reloaded values, and
       // none of the user's settings would survive.
       Config_SalvarDadosFromPreferences_NesteBackupRAM( pB );
       
       // ----
       // Valores de fabrica
       // ----
       JSONObject jopCliente = new JSONObject();
       
       // Rebuilds the preferences from the app's resources and an empty client JSON object.
       // parContext must be non-null for getResources() to succeed.
       Model.getPreferences().JsonConfigParaPreferences_Rev3( parContext.getResources(), jopCliente);
       
       // ----
       // Restaura dados que devem ser mantidos
       // ----
       
       Config_RestaurarDadosFrom_BackupRAM( pB );
	}

	
}
