/*
 * Decides what happens when a license is checked: it counts the days left on a valid license, or
 * starts and then enforces a grace period after expiry or a missing license. State is kept in the
 * shared TRegFakeBytesRam record: the day the warning was recorded, as a day-count integer, a
 * reason code and a daily use counter. Results reach the caller only through the listener
 * callbacks. Verifica_Licenca sets the serial that later callbacks report, so it is expected to
 * run before LicencaNaoEncontrada_Null.
 */
package br.com.talverel.libProtecao.Licenca;

import android.content.Context;

import br.com.talverel.libProtecao.Android.TRegFakeBytesRam;
import br.com.talverel.packUtilsTotem.CalendarUtilTotem;

import java.util.Calendar;

public class TLicencaController {
    /**
     * Because the counter is raised before it is compared, the fifth call during the grace period
     * is the first to exceed this limit.
     */
    public static final int CTE_MAXIMO_USO_DIARIO_DURANTE_FOLGA=4;
    /**
     * The grace period lasts while the days since the recorded warning are at most this value.
     */
    public static final int CTE_DIAS_FUNCIONAR_POS_AVISOx=5;
  	
    private OnLicencaControllerListener listenerExterno;
    private Context mContext;
    private TRegFakeBytesRam mRegFakeBytesRam;
    /**
     * Stays 0 until Verifica_Licenca stores a serial.
     */
    private int mNSLicencaController;
    
    public TLicencaController(Context ctxContext, TRegFakeBytesRam regFakeBytesRam, OnLicencaControllerListener onLicencaControllerListener) {
    	super();
    	this.listenerExterno = onLicencaControllerListener; 
    	this.mContext = ctxContext;
    	this.mRegFakeBytesRam = regFakeBytesRam;
    }
    
    public  void Trata_Condicao_Folga_Ativada() {

    	Calendar calHoje = Calendar.getInstance();
		CalendarUtilTotem.ZeraTime(calHoje);
		
	  //adiciona uso no dia
	  mRegFakeBytesRam.setByQtdeUsoDiario( (byte) (mRegFakeBytesRam.getByQtdeUsoDiario() + 1));		    
	  // Each call counts as one use and is saved before any check.
	  mRegFakeBytesRam.Salva_RegFakeBytesRam_ToHD();

       // Rebuilds the day the warning was recorded from its stored day-count integer.
       Calendar calExpirou = LicencaDroidUtils.DataIntTotem_2_Calendar(mRegFakeBytesRam.getiDelta_Data_AvisoPaneLicenca());

		//verifica se venceu a folga
	    int iDiasFolgaExtra = CalendarUtilTotem.getDaysDifference(calExpirou, calHoje);
		// For example, a warning recorded 7 days ago gives 7, which is more than 5, so the license
		// is reported as expired even counting the grace period.
		if (iDiasFolgaExtra>CTE_DIAS_FUNCIONAR_POS_AVISOx) {
			//avisa que está parado
			listenerExterno.onExpirouInclusiveFolga(mNSLicencaController);
			return;
    } //if		
		
		
		//verifica qtde de avisos diarios
		int iTesteDiario = mRegFakeBytesRam.getByQtdeUsoDiario();
	    if (iTesteDiario > CTE_MAXIMO_USO_DIARIO_DURANTE_FOLGA) {
	    	listenerExterno.onUsoDiarioExpiradoDuranteFolga(mNSLicencaController);
			return;
	    }
			 
		//ta dentro da folga		    
		listenerExterno.onDentroDaFolga(mNSLicencaController);    	 
		return;
    } //Trata_Condicao_Folga_Ativada


    
    /**
     * Normalizes both dates to midnight so that the comparison and the day count use whole days
     * only.
     */
    public void Verifica_Licenca(Calendar calExpiration, int iNumberSerialLicenca) {
    
    	mNSLicencaController = iNumberSerialLicenca;
    	
        Calendar calDia = Calendar.getInstance();
        CalendarUtilTotem.ZeraTime(calDia);
    	CalendarUtilTotem.ZeraTime(calExpiration);

    	//Armazena data da licença (somente RAM)
        mRegFakeBytesRam.setCalDataLicensa_SOMENTE_RAM(calExpiration);

        // Expiry today still counts as valid; only a date strictly before today is treated as
        // expired.
        if (calExpiration.compareTo(calDia) < 0) {
        	// ########### Data licença expirada
        	
        	//Verifica se existe aviso gravado
        	if (mRegFakeBytesRam.getiDelta_Data_AvisoPaneLicenca() != 0) {
        		// A warning already stored means the grace period has started, so no new warning
        		// is recorded.
        		Trata_Condicao_Folga_Ativada();
        		 return;
        	} //if
        	
        	GravaDataAviso_Se_Precisar(EnumMotivoGravarAviso.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA);   
        
        	listenerExterno.onSalvouDataAviso(EnumMotivoGravarAviso.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA, calExpiration, mNSLicencaController);
        	
        } else {
			// ########### Data Válida, quantifica dias de uso
      int iDiasParaExpirarLicenca = CalendarUtilTotem.getDaysDifference(calDia, calExpiration);

      //armazena concedido
      mRegFakeBytesRam.setiDiasParaExpirarLicenca_SOMENTE_RAM(iDiasParaExpirarLicenca);
      
			 
			listenerExterno.onDiasParaExpirarLicenca(iDiasParaExpirarLicenca, mNSLicencaController);
			
			//Limpa dados armazenados caso haja
        	if (mRegFakeBytesRam.getiDelta_Data_AvisoPaneLicenca() != 0) {
        		  mRegFakeBytesRam.setiDelta_Data_AvisoPaneLicenca(0); //reseta dado
        		  mRegFakeBytesRam.setByCodMotivoAvisoPane((byte)0);
        		  mRegFakeBytesRam.setByQtdeUsoDiario( (byte) 0);		    
        	} //if	
			
		} //else
        
    } //Verifica_Licenca


	/**
	 * Handles a missing license like an expired one, but it notifies the listener before the
	 * warning is written, and it reports a null date.
	 */
	public void LicencaNaoEncontrada_Null() {

    	if (mRegFakeBytesRam.getiDelta_Data_AvisoPaneLicenca() != 0) {
    		Trata_Condicao_Folga_Ativada();
        		 return;
    	} //if
    	
    	listenerExterno.onSalvouDataAviso(EnumMotivoGravarAviso.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL, null, mNSLicencaController);

    	GravaDataAviso_Se_Precisar(EnumMotivoGravarAviso.CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL);
	} //LicencaNaoEncontrada_Null
	
	
    private void GravaDataAviso_Se_Precisar(EnumMotivoGravarAviso enumMotivoGravarAviso) {
   	
    	// Keeps the first warning day, so repeated expiries do not restart the grace period.
    	if (mRegFakeBytesRam.getiDelta_Data_AvisoPaneLicenca()  != 0)
    		 return;
    	
      // On or before the base day this yields 0, which the other checks read as no warning stored.
      int iData = LicencaDroidUtils.Calendar_2_DataIntTotem(Calendar.getInstance()); 

      mRegFakeBytesRam.setiDelta_Data_AvisoPaneLicenca(iData);   //ref data
      mRegFakeBytesRam.setByCodMotivoAvisoPane((byte)enumMotivoGravarAviso.getiErrorCode()); 
      mRegFakeBytesRam.setByQtdeUsoDiario((byte) 0);
    	
      // Written to storage so the grace period persists across runs.
      mRegFakeBytesRam.Salva_RegFakeBytesRam_ToHD();
    } //GravaDataAviso_Se_Precisar


} //class
