/*
 * Turns one automatic-W log record into a line of text by filling a layout of $TOKEN placeholders.
 * The record pairs a TRegCalcAutoW, which holds the current leg, with a TRegLogCorrecao, which
 * holds the capture, the applied correction and the calibration figures. ToTxt first lets the
 * capture fill the layout and then replaces the tokens named by the CTE_LYT constants. The static
 * ToTxtCabecalho replaces the same tokens with column titles, so a row and its header come from
 * one layout string. The two dummy methods keep a fixed-size gap in a random-access file record
 * and must be called at matching positions when writing and reading.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.packFormatacoes.ConversoesUtil;

import java.io.RandomAccessFile;

public class TRegAutoW
{
	/**
	 * Full debug layout, which getLayoutDebugTrue returns whenever the debug flag is set, whatever
	 * the version.
	 */
	public static final String CTE_LAYOUT_DEBUG_COMPLETOx =  "$LINHA   $CENT   $RELOGIO   $CRONO   $KM_ACUMULADO   $TRC_APARENTE   $HODOM_APARENTE   $VELOCIDADE   $ORIGEM_KM   $WATUAL   "
    		+ "$ORIGEM_CLICK   $TIPO_COMAND   $TIPO_PTO_FISICO   $COR_APP   $PTO_FISICO_EXATO   $ORIGEM_KM   $WATUAL   "
    		+ "$TIPO_PERNA   $LINHA_INICIO_PISTA   $COMP_PERNA_SECA_MEDIDA   $SOMA_CORRE_NA_PERNA   $COMP_PERNA_MEDIDA_FINAL   $COMP_PERNA_EXATA   $COMP_W_FINO_M_POR_KM_SUGERIDO   $COMP_W_FINO_PERC_CONTINUO_SUGERIDO   $COMP_W_SUGERIDO";

	public static final String CTE_LAYOUT_DEBUG_SUPER_SIMPLES =  "$TIPO_COMAND   $TIPO_PTO_FISICO   $KM_ACUMULADO"
			+ "   $PTO_FISICO_EXATO   $COMP_PERNA_MEDIDA_FINAL   $COMP_PERNA_EXATA   $COMP_W_FINO_M_POR_KM_SUGERIDO   $COMP_W_SUGERIDO";

	public static final String CTE_LAYOUT_PARA_DEBUG_LISTA_AUTO_W =  "$LINHA   $KM_ACUMULADO   $VELOCIDADE   $TIPO_COMAND   $TIPO_PTO_FISICO   $COMP_W_FINO_M_POR_KM_SUGERIDO   $COMP_W_FINO_PERC_CONTINUO_SUGERIDO"
			+ "   $COMP_W_SUGERIDO   $TIPO_PERNA   $LINHA_INICIO_PISTA   $COMP_PERNA_SECA_MEDIDA   $SOMA_CORRE_NA_PERNA"
			+ "   $COMP_PERNA_MEDIDA_FINAL   $COMP_PERNA_EXATA   ";
    
	 /**
	  * User layout for version two; unlike version one below, it adds the $COR_APP and
	  * $ORIGEM_CLICK columns.
	  */
	 public static final String CTE_LAYOUT_PARA_USER_VERSAO_DOIS =  "$CENT   $RELOGIO   $CRONO   $TRC_APARENTE   $HODOM_APARENTE   "
	    		+ "$TIPO_COMAND   $COR_APP   $COMP_W_FINO_M_POR_KM_SUGERIDO   $COMP_W_FINO_PERC_CONTINUO_SUGERIDO   $COMP_W_SUGERIDO   "
	    		+ "$ORIGEM_CLICK   $ORIGEM_KM   $WATUAL";

	 public static final String CTE_LAYOUT_PARA_USER_VERSAO_HUM =  "$CENT   $RELOGIO   $CRONO   $TRC_APARENTE   $HODOM_APARENTE   "
	    		+ "$TIPO_COMAND   $COMP_W_FINO_M_POR_KM_SUGERIDO   $COMP_W_FINO_PERC_CONTINUO_SUGERIDO   $COMP_W_SUGERIDO   "
	    		+ "$ORIGEM_KM   $WATUAL";

	 /**
	  * Tokens this class replaces in both ToTxt and ToTxtCabecalho; a token added here needs a
	  * replace call in both, or this class leaves it as raw text in the output.
	  */
	 public static final String CTE_LYT_COMANDO_EXECUTADO = "$TIPO_COMAND";
	 public static final String CTE_LYT_COMPRIMENTO_PERNA_EXATA = "$COMP_PERNA_EXATA";
	 public static final String CTE_LYT_COMPRIMENTO_PERNA_FINAL_CORRIGIDO = "$COMP_PERNA_MEDIDA_FINAL";
	 public static final String CTE_LYT_COMPRIMENTO_PERNA_SECA = "$COMP_PERNA_SECA_MEDIDA";
	 public static final String CTE_LYT_CORRECAO_APLICADA = "$COR_APP";
	 public static final String CTE_LYT_LINHA_INICIO_PISTA = "$LINHA_INICIO_PISTA";
	 public static final String CTE_LYT_ORIGEM_CLICK = "$ORIGEM_CLICK";
	 public static final String CTE_LYT_PTO_FISICO_EXATO_DIGITADO = "$PTO_FISICO_EXATO";
	 public static final String CTE_LYT_SOMA_CORRECOES_PERNA_MEDIDA = "$SOMA_CORRE_NA_PERNA";
	 public static final String CTE_LYT_TIPO_PERNA = "$TIPO_PERNA";
	 public static final String CTE_LYT_TIPO_PONTO_FISICO = "$TIPO_PTO_FISICO";
	 public static final String CTE_LYT_WFINO_MPORKM = "$COMP_W_FINO_M_POR_KM_SUGERIDO";
	 public static final String CTE_LYT_WFINO_PERCENTUAL_CONTINUO = "$COMP_W_FINO_PERC_CONTINUO_SUGERIDO";
	 public static final String CTE_LYT_W_SUGERIDO = "$COMP_W_SUGERIDO";

	 
    /**
     * Leg data that ToTxt reads only when the leg type supports a suggested W; the leg type itself
     * is kept inside RegLogCorrecao, not here.
     */
    private TRegCalcAutoW RegCalcAutoW;
    private TRegLogCorrecao RegLogCorrecao ;

    
    /**
     * Both parts are created here, so the getter chains used by ToTxt and ToStringTotem start from
     * non-null fields; the log starts with correction type CTE_KM_LOG_NONE.
     */
    public TRegAutoW()     
    {  	
    	RegCalcAutoW    = new TRegCalcAutoW();
    	RegLogCorrecao  = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_NONE );
    }

    
    /**
     * Clears the leg and the capture; this method does not touch the correction or calibration
     * objects, so the leg type set through setOpTipoPerna is not reset here.
     */
    public void LimpaDados()
    {
    	LimpaDadosDaPerna();
    	
    	RegLogCorrecao      .getRegPtoFisicoBotECapt().getRegCapture().LimpaDados();
    }
	
    
    /**
     * Clears only the leg held by RegCalcAutoW and leaves the capture in place.
     */
    public void LimpaDadosDaPerna()
    {
       	RegCalcAutoW.getRegPerna() .LimpaDados();    	
    }
    
   
    
    /**
     * Leg type is read from the calibration data inside RegLogCorrecao, so replacing that object
     * with setRegLogCorrecao also changes what this returns; ToTxt uses it to choose whether the
     * leg columns are filled.
     */
    public EnumTipoPernaAutoW getOpTipoPerna() 
	 {
		 return this.RegLogCorrecao.getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getOpTipoPerna(); 
	 }
	 public void setOpTipoPerna(EnumTipoPernaAutoW opTipoPerna)
	    { this.RegLogCorrecao.getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().setOpTipoPerna(opTipoPerna); }


	 
	 /**
	  * The debug flag wins over the version: with bLogKmDebug true the full layout comes back for
	  * any version; otherwise version 02 gives the version-two user layout and version 01 the
	  * version-one layout.
	  */
	 public static String getLayoutDebugTrue(boolean bLogKmDebug , EnumLogKmVersao opLKmVersao)
		    {
		    	if ( bLogKmDebug )
		    		return CTE_LAYOUT_DEBUG_COMPLETOx;

		    	switch ( opLKmVersao )
		    	{
		    	 case CTE_LOGKM_VERSAO_02_EXT_LK2:
		    		 return CTE_LAYOUT_PARA_USER_VERSAO_DOIS;

		    	 case CTE_LOGKM_VERSAO_01_FALTA_CORRECAO_EXT_LKM:
		    		 return CTE_LAYOUT_PARA_USER_VERSAO_HUM;
		    	}
		    	// Any other version falls through to this fixed text, which contains none of this
		    	// class's tokens.
		    	return "x??x";  
		    }

	 
 
    /**
     * One-line summary for the log: command abbreviation, physical point type, the capture's
     * accumulated odometer, the applied correction and the leg calculation's own summary.
     */
    public String ToStringTotem()
    {
    	String strLog= "RegAutoW "
                 +RegLogCorrecao.getOpTipoKmCorrecao().getStrItemAbreviado()
                 + " "
                 + RegLogCorrecao.getOpTipoKmCorrecao().getOpTipoPtoFisico()
                 + " AcuPtoFisico=" + RegLogCorrecao.getRegPtoFisicoBotECapt().getRegCapture().getdHodomAcumulado()
                 + " CorAp=" + RegLogCorrecao.getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal()
                 + " RegCalcAutoW ="+ RegCalcAutoW.ToStringTotem() ;
    
    	return strLog;
    }

    // espaco reservado no registro do arquivo
    public void  writeDummysToRandom( RandomAccessFile parquivo) throws Exception
	{
		int iItem;
		
		// Two zero ints, eight bytes, reserve space in each record; readDummysFromRandom must skip
		// the same count, or every later field is read from the wrong offset.
		for ( iItem=0;   iItem < 2 ;  iItem++ )
			parquivo.writeInt(0) ;
	}

   public void  readDummysFromRandom( RandomAccessFile parquivo) throws Exception
	{
		int iItem;
	
		// Reads and discards the same two ints that writeDummysToRandom writes.
		for ( iItem=0;   iItem < 2 ;  iItem++ )
			parquivo.readInt() ;
	}
	


     /**
      * Builds one row from strLayout; iTamnDaAba is only passed on to the capture's ToTxt, which
      * runs on the layout first.
      */
     public String ToTxt( String strLayout  , int iTamnDaAba)
     {
    	 String strChunck = RegLogCorrecao.getRegPtoFisicoBotECapt().getRegCapture().ToTxt( strLayout , iTamnDaAba);

    	 // Columns filled for every leg type: click origin, command, physical point type, the
    	 // applied correction with one decimal place and the typed exact accumulated point with
    	 // two.
    	 strChunck =  strChunck
                      .replace( CTE_LYT_ORIGEM_CLICK ,""+ getRegLogCorrecao().getRegPtoFisicoBotECapt().getOpOrigemBotaoClick().getStrItemSummary() )
                      .replace( CTE_LYT_COMANDO_EXECUTADO ,""+ getRegLogCorrecao().getOpTipoKmCorrecao().getStrItemAbreviado()  )
                      .replace( CTE_LYT_TIPO_PONTO_FISICO ,""+ getRegLogCorrecao().getOpTipoKmCorrecao().getOpTipoPtoFisico()  )
                      .replace( CTE_LYT_CORRECAO_APLICADA , "" +
                    		  FormataNavTotem.StrCorrecaoAbsolutaEmMetrosAplicada( getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal() ,
                                                         "" , EnumCasasDecimais.CTE_HUMA_CASA )
                            )
                      .replace( CTE_LYT_PTO_FISICO_EXATO_DIGITADO , "" + FormataNavTotem.strDecimal( getRegLogCorrecao().getiValorDigitadoAcumulado() , EnumCasasDecimais.CTE_DOIS_CASA,false )   )

                      ;


         // The leg type decides which branch below runs; $TIPO_PERNA itself is filled in both
         // cases.
         boolean  bTipoDePernaSuportaWSugerido =  this.getOpTipoPerna().isbTemWSugerido() ;


         strChunck =  strChunck
                      .replace( CTE_LYT_TIPO_PERNA ,""+ this.getOpTipoPerna().getStrItemAbreviado()  )
                ;         

         if ( bTipoDePernaSuportaWSugerido )
         {
           strChunck =  strChunck

                      .replace( CTE_LYT_LINHA_INICIO_PISTA ,"" + (1 + this.getRegCalcAutoW().getRegPerna().getiIndInicioDaPistaParaEstaPernaxx()) )
                      .replace( CTE_LYT_COMPRIMENTO_PERNA_SECA ,"" + ConversoesUtil.LimitaCasasAfer(this.getRegCalcAutoW().getRegPerna().getdComprimentoSeco()   , 2)   )
                      .replace( CTE_LYT_SOMA_CORRECOES_PERNA_MEDIDA , "" + ConversoesUtil.LimitaCasasAfer(this.getRegCalcAutoW().getRegPerna().getdSomaCorrAplicNoTrajetoSeco()    , 2)   )
                      .replace( CTE_LYT_COMPRIMENTO_PERNA_FINAL_CORRIGIDO , "" + ConversoesUtil.LimitaCasasAfer(this.getRegCalcAutoW().getRegPerna().getdDistMedidaFinalComCorrecoes()  , 2)   )
                      .replace( CTE_LYT_COMPRIMENTO_PERNA_EXATA , "" + ConversoesUtil.LimitaCasasAfer(this.getRegCalcAutoW().getRegPerna().getdComprimentoExato()   , 2)   )
                    ;

             // One exact-over-measured ratio feeds both the signed m/km text and the continuous
             // percentage with three decimals, so the two columns describe the same value.
             double dRazaoDExata_Por_DMedida = this.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getdRazaoDExata_Por_DMedida() ;

             String strMPorKm= "";
             strMPorKm =      FormataNavTotem.strMPorKmComSinal_TrataNDx(  TCalculoUtils.PorcContinuoToMPorKmComSinal( dRazaoDExata_Por_DMedida )  , EnumCasasDecimais.CTE_HUMA_CASA , "m/km" );

             String strPorcContinuo =  FormataNavTotem.strPorcContinua( dRazaoDExata_Por_DMedida
                                                            , EnumCasasDecimais.CTE_TRES_CASAS );
               
             
             // The suggested W text comes from getStrW_Ou_Fator_Sugerido, which also depends on
             // the calibration type of the capture's odometer origin.
             strChunck =  strChunck
                    .replace( CTE_LYT_WFINO_MPORKM , strMPorKm  )
                    .replace( CTE_LYT_WFINO_PERCENTUAL_CONTINUO , strPorcContinuo )
                    .replace( CTE_LYT_W_SUGERIDO , this.getStrW_Ou_Fator_Sugerido() )
                ;
         }//se bTipoDePernaSuportaWSugerido
         else  //forcando ausencia
         {
        	         // For leg types without a suggested W, every leg and W token becomes an empty
        	         // string, so those columns stay in the layout but print blank instead of
        	         // showing the raw token.
        	         strChunck =  strChunck

               .replace( CTE_LYT_LINHA_INICIO_PISTA ,""  )
               .replace( CTE_LYT_COMPRIMENTO_PERNA_SECA ,""  )
               .replace( CTE_LYT_SOMA_CORRECOES_PERNA_MEDIDA , ""  )
               .replace( CTE_LYT_COMPRIMENTO_PERNA_FINAL_CORRIGIDO ,""  )
               .replace( CTE_LYT_COMPRIMENTO_PERNA_EXATA ,  ""  )
               .replace( CTE_LYT_WFINO_MPORKM  ,  ""  )
               .replace( CTE_LYT_WFINO_PERCENTUAL_CONTINUO ,""   )
               .replace( CTE_LYT_W_SUGERIDO , ""  )
         ;
         }



     	 return strChunck;
     }
     
    /**
     * Pairs the new-or-suggested AFER value with the calibration type of the capture's odometer
     * origin and lets FormataNavTotem.strW_Ou_Fator format the two together.
     */
    public String getStrW_Ou_Fator_Sugerido()
    {
    	return FormataNavTotem.strW_Ou_Fator( this.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getdAFER_Novo_Ou_Sugerido() ,
    			this.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().getOpOrigemHodom().getOpTipoAfericao()        );
     }


   /**
    * Header counterpart of ToTxt: the capture's header is built first, then the same tokens get
    * fixed titles; being static, it has no leg type to check, so the leg columns get titles for
    * every layout.
    */
   static public String  ToTxtCabecalho( String strLayout)
   {
	   String strCabecalhox = TRegCapture.ToTxtCabecalho( strLayout);


	  strCabecalhox =  strCabecalhox
	    .replace( CTE_LYT_ORIGEM_CLICK ,  "Origem Click"  )
	    .replace( CTE_LYT_COMANDO_EXECUTADO ,  "Comando"  )
	    .replace( CTE_LYT_TIPO_PONTO_FISICO , "Tp Pto Fisico"  )
	    .replace( CTE_LYT_CORRECAO_APLICADA ,  "Correcao Aplicada (m)"  )
	    .replace( CTE_LYT_PTO_FISICO_EXATO_DIGITADO , "PtoFisico Acumulado Exato (m)"  )

	    .replace( CTE_LYT_TIPO_PERNA ,  "Tipo Perna"  )
	    .replace( CTE_LYT_LINHA_INICIO_PISTA , "Inicio Desta Perna (#Lin)"  )
	    .replace( CTE_LYT_COMPRIMENTO_PERNA_SECA ,  "Comp Perna Seca Medida (m)"   )
	    .replace( CTE_LYT_SOMA_CORRECOES_PERNA_MEDIDA , "Soma Correcoes Nesta Perna (m)"  )
	    .replace( CTE_LYT_COMPRIMENTO_PERNA_FINAL_CORRIGIDO , "Comp Total da Perna Medida com Corre\u00e7oes (m)"  )
	    .replace( CTE_LYT_COMPRIMENTO_PERNA_EXATA ,  "Comp. Perna Exata (m)"  )
	    

	    
	    .replace( CTE_LYT_WFINO_MPORKM , "W Fino Sugerido (m/km)"  )
	    .replace( CTE_LYT_WFINO_PERCENTUAL_CONTINUO , "Sugerido (%)"   )
	    .replace( CTE_LYT_W_SUGERIDO ,  "Afer Sugerido"  )
   ;
	   return strCabecalhox;
    }


	public TRegLogCorrecao getRegLogCorrecao() {
		return RegLogCorrecao;
	}


	/**
	 * Setters replace a part outright; getOpTipoPerna, ToTxt and LimpaDados then work on the new
	 * object.
	 */
	public void setRegLogCorrecao(TRegLogCorrecao regLogCorrecao) {
		RegLogCorrecao = regLogCorrecao;
	}


	public TRegCalcAutoW getRegCalcAutoW() {
		return RegCalcAutoW;
	}


	public void setRegCalcAutoW(TRegCalcAutoW regCalcAutoW) {
		RegCalcAutoW = regCalcAutoW;
	}


}
