package br.com.talverel.cteIniFile;

import br.com.talverel.appTotemBase.calculos.EnumTipoAfericao;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.hodom.bean.EnumTipoHodomUpdate;
import br.com.talverel.libLog.Lg;

//------------------------------------------------------------------------------
//                   Origem do hodometro (Nano Box, GPS, simulador, TRUX)
//------------------------------------------------------------------------------

public enum EnumOrigemHodom {

	// parametros: validade nano Box GPS, validade nano Box dois sensores, validade sensor blue,
	// tag, mini legenda, descricao, legenda hodom, legenda vel, tipo update km, tipo afericao, validade TRUX

	opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS(true,false,false,5, "GPS NANO", "Nano Box GPS", "HODOM GPS NANO", "VEL GPS NANO", 
			EnumTipoHodomUpdate.CTE_KM_VALUE_FROM_ABSOLUTO, EnumTipoAfericao.CTE_AFER_W_SENSORBLUE,false),
	
	/**
	 * Tags are not ordinals: sensor A has tag 1 while the first constant has tag 5. fromTag and
	 * the isOrigem... checks compare tags, so each tag must stay unique.
	 */
	opHodom_FROM_NANO_BOX_SNS_A			   (true,true,true,1, "BOX A", "Nano Box - Pulso Sensor A", "HODOMETRO SENSOR BLUE A", "VEL SENSOR A", 
			EnumTipoHodomUpdate.CTE_KM_VALUE_FROM_ABSOLUTO, EnumTipoAfericao.CTE_AFER_W_SENSORBLUE,false),				// pega o sensor A
	
	opHodom_FROM_NANO_BOX_SNS_B			   (true,true,false,4, "BOX B", "Nano Box - Pulso Sensor B", "HODOMETRO SENSOR BLUE B", "VEL SENSOR B", 
			EnumTipoHodomUpdate.CTE_KM_VALUE_FROM_ABSOLUTO, EnumTipoAfericao.CTE_AFER_W_SENSORBLUE,false),				// pega o sensor B
	
	opHodom_FROM_ANTENA_GPS_DO_ANDROID	(true,true,true,2,"GPS", "GPS Interno do Android", "HODOMETRO GPS", "VEL GPS", 
			EnumTipoHodomUpdate.CTE_KM_VALUE_FROM_DELTA_INCREMENTO, EnumTipoAfericao.CTE_AFER_CAL_GPS,false),
	
	opHodom_FROM_SIMULADOR				(true,true,true,3,"SIMU", "Simulador", "HODOMETRO SIMULADOR", "VEL SIMULADOR", 
			EnumTipoHodomUpdate.CTE_KM_VALUE_FROM_DELTA_INCREMENTO, EnumTipoAfericao.CTE_AFER_CAL_GPS,true),
	
	/**
	 * The last argument is true only here and on the simulator, so the TRUX-only flavor term in
	 * isbValidoParaEsteFlavor admits just these two.
	 */
	opHodom_FROM_TRUXx					(true,true,true,6,"TRUX", "TRUX", "HODOM DO TRUX", "VEL TRUX", 
			EnumTipoHodomUpdate.CTE_KM_VALUE_FROM_ABSOLUTO, EnumTipoAfericao.CTE_AFER_CAL_GPS,true);
			
	public static final String CTE_NOME = "EnumOrigemHodom";
	/**
	 * Fallback returned by fromTag for a tag that no constant carries; for example, fromTag(9)
	 * gives the TRUX origin.
	 */
	public  static final EnumOrigemHodom CTE_VALOR_SEGURANCA = opHodom_FROM_TRUXx;

	private final String strOrigemDescricao;
	private final String strLegendaHodom;
   private final String strLegendaVel;
	private final EnumTipoHodomUpdate opTipoKmUpdate;
	private final EnumTipoAfericao opTipoAfericao;
	private final int    iTag;
	private final String strMiniLegenda;
	
	private final boolean bValidonanoBoxGPS;					// valido para este FlavorUtils
	private final boolean bValidonanoSensorBlue;				   // valido para este FlavorUtils
	private final boolean bValidoTrux;						// valido para este FlavorUtils
	
	private final boolean bValidonanoBoxDoisSensores;		// valido para este FlavorUtils
   
	//--------------------------------------------------------------------------
	EnumOrigemHodom (boolean bV1_Ok, boolean bV2_Ok, boolean bV3_Ok, int Tag, String miniLegenda, String strOrigemDescricao, String strLegendaHodom, String strLegendaVel, EnumTipoHodomUpdate opTipoKmUpdate, EnumTipoAfericao opTipoAfericao, boolean bV4_Ok) {

		// Argument order differs from field order. bV2_Ok is the two-sensor flag and bV3_Ok is the
		// Sensor Blue flag, as in the parameter list above the constants.
		this.strOrigemDescricao       = strOrigemDescricao;
		this.strLegendaHodom          = strLegendaHodom;
		this.strLegendaVel            = strLegendaVel;
		this.opTipoKmUpdate           = opTipoKmUpdate;
		this.opTipoAfericao           = opTipoAfericao;
		this.iTag                     = Tag;
		this.strMiniLegenda           = miniLegenda;
		this.bValidonanoBoxGPS        = bV1_Ok;
		this.bValidoTrux              = bV4_Ok;
		this.bValidonanoBoxDoisSensores     = bV2_Ok;
		this.bValidonanoSensorBlue          = bV3_Ok;
	}

	public EnumTipoHodomUpdate getOpTipoKmUpdate() {return opTipoKmUpdate;}

	public boolean isbValidonanoBoxGPS() {return bValidonanoBoxGPS;}
	public boolean isbValidoTrux() {return bValidoTrux;}
	
	public boolean isbValidonanoBoxDoisSensores() {return bValidonanoBoxDoisSensores;}
	public boolean isbValidonanoSensorBlue() {return bValidonanoSensorBlue;}

	public boolean isbValidoparaTrux() {return (bValidoTrux);}

	
	// Filtragem que define os ARRAYS 'items' e 'tags' de acordo com o flavor compilado
   //
	public static boolean isbValidoParaEsteFlavor(EnumOrigemHodom parOrigem) {
   
      boolean fFlavorOk;
      boolean fOrigemOk;
      
      Lg.LoggerCONTROL(true, 4, 2, "oookkkREFRESH_NOVO_HHHH", " parOrigem.isbValidoTrux()=" + parOrigem.isbValidoTrux());
      Lg.LoggerCONTROL(true, 4, 2, "oookkkREFRESH_NOVO_HHHH", " parOrigem.isbValidoTrux()" +
      		"FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()=" + FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox());
      
      
      // One term is enough. The Organizador flavor accepts every origin; otherwise the origin's
      // flag must be set for a flavor that is active.
      fFlavorOk =
            (FlavorUtils.isSoftOrganizadorx()) ||
            ((parOrigem.isbValidonanoSensorBlue())   && (FlavorUtils.isSoftFullRally_EvoLink_SensorBlue_BlueBox()) )   ||
            ((parOrigem.isbValidonanoBoxDoisSensores())    && (FlavorUtils.isSoftNavTotem_NanoBox_ParaRegularidade()) )  ||
            ((parOrigem.isbValidoTrux())    && (FlavorUtils.isSoftNavTotem_ParaSomente_Trux()) )    
            ;

      
      // na versao somente RCC / Nano Box, so' valem as origens Box ou TRUX
      fOrigemOk = !(fFlavorOk) ||
    		  !(FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox()) ||  
            (parOrigem.isOrigemFromBoxx()) || (parOrigem.isOrigemFromTrux())   
            ;
      
      // Logged only when an origin passed the flavor test but was dropped by the RCC-only rule,
      // for example the Android GPS origin (tag 2).
      if (!(fOrigemOk) && fFlavorOk) {
      	Lg.LoggerCONTROL(true, 4, 2, "oookkkREFRESH_NOVO_HHHH", " FALSE POR VARSAO FINAL TRUX" + FlavorUtils.isSoftNavTotem_ParaSomenteRCC_NanoBox());
      }
      
      // Both tests must pass. Outside the RCC-only flavor, fOrigemOk is always true, so fFlavorOk
      // decides alone.
      return (fFlavorOk && fOrigemOk);
 	}

	// para este flavor, somente entregar o que for selecionavel
	public static CharSequence[] getItems() {

	   int iIdx;

		EnumOrigemHodom[] origens;
		
	   // The count comes first so the array is sized exactly. The fill loop below must use the
	   // same filter, or iIdx will not match this size.
	   int iValidosFinal = 0; //calcular a quant. valida
	   for (EnumOrigemHodom parOrigem : EnumOrigemHodom.values()) {
	   	if (EnumOrigemHodom.isbValidoParaEsteFlavor(parOrigem)) iValidosFinal++;
	   }
	
	   // Same filter and enum order as getTags, so items[i] is the label for the tag at tags[i].
	   String[] items = new String[iValidosFinal];

		origens = EnumOrigemHodom.values();
		iIdx = 0; // inicia preenchimento do array
		for (EnumOrigemHodom origem : origens) {
			Lg.LoggerCONTROL(true, 4, 2, "oookkkREFRESH_NOVO_HHHH", origem.getItemDescricao() + " Valido=" + EnumOrigemHodom.isbValidoParaEsteFlavor(origem));
			
			if (EnumOrigemHodom.isbValidoParaEsteFlavor(origem)) {
				// Sensor A gets a different label in the Sensor Blue flavor. Its tag is unchanged,
				// so getTags still reports 1 for this slot.
				if ((origem.iTag == EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A.iTag) && 
		                 (FlavorUtils.isSoftFullRally_EvoLink_SensorBlue_BlueBox()))
					{ items[iIdx] = "Sensor Blue / Blue Box";
					} else { items[iIdx] = origem.getItemDescricao();
					} iIdx++;
			} // controle de item valido
		} // percorre todo o enum para preencher o conteudo do array

		return items;
	}	// fim do getItems()

	// retorna as Tags dos itens validos
	public static int[] getTags() {

		EnumOrigemHodom[] origens;
	   int iValidosFinal = 0; //calcular a quant. valida
	   for (EnumOrigemHodom parOrigem : EnumOrigemHodom.values()) {
	   	if (EnumOrigemHodom.isbValidoParaEsteFlavor(parOrigem)) iValidosFinal++;
	   }
	
	   int[] tagsValidas = new int[iValidosFinal];

		origens = EnumOrigemHodom.values();
		// The counter is reset and reused as the write index.
		iValidosFinal = 0; // inicia preenchimento do array
		for (EnumOrigemHodom origem : origens) {
			if (EnumOrigemHodom.isbValidoParaEsteFlavor(origem)) {
				tagsValidas[iValidosFinal] = origem.getiTagSeco();
				iValidosFinal++;
			} // controle de item valido
		} // percorre todo o enum para preencher o conteudo do array

		return tagsValidas;
	}	// fim do getTags()
	
	//--------------------------------------------------------------------------
	public static EnumOrigemHodom getOrigemFromBooleansx(boolean fSensorGPS_B, boolean sensorM2) {
	
		// The GPS flag wins: (true, true) gives Nano Box GPS, not sensor B.
		if (fSensorGPS_B) return EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS;

      if ((sensorM2)) { return EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_B;
      } else { return EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;}
   }
	
	public static EnumOrigemHodom getOrigemFromTagIdNanoBoxGPS(byte byTagSensor) {
		
		EnumOrigemHodom origemNovaDados;
		
		// 0 = sensor A, 1 = sensor B, demais = GPS do Nano Box
		origemNovaDados = EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS;
		// Any other byte, including negative ones, keeps the Nano Box GPS default.
		switch (byTagSensor) {
		   
	      case 0x00: {
	      	origemNovaDados = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A; break;
	      		}

	      case 0x01: {
	      	origemNovaDados = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_B; break;
	      		}

		} // fim do 'switch'

		return origemNovaDados;
	} // fim do  getOrigemFromTagIdNanoBoxGPS
	
	public int getiTagSeco() {return iTag;}

	public boolean isOrigemFromBoxx() {
		// True for the three Nano Box origins (tags 1, 4 and 5). The RCC-only rule in
		// isbValidoParaEsteFlavor depends on this set.
		return (	(iTag == EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A.getiTagSeco()) // Box Sensor A
					|  (iTag == EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_B.getiTagSeco()) // Box Sensor B
					|  (iTag == EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS.getiTagSeco()) // Box GPS
	      )
	      ;
	} // fim do isOrigemFromBoxx

	public boolean isOrigemFromTrux() {return (iTag == EnumOrigemHodom.opHodom_FROM_TRUXx.getiTagSeco());} // TRUX

	public boolean isOrigemSensorA() {return (iTag == EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A.getiTagSeco());} // SENSOR A

	public boolean isOrigemSensorB() {return (iTag == EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_B.getiTagSeco());} // SENSOR B
	
	public boolean isOrigemGPSDoHanoBoxGPSxx() {return (iTag == EnumOrigemHodom.opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS.getiTagSeco());} // GPS NANO BOX
	
	/**
	 * True for tags 5 and 6 only. Android GPS (tag 2) is not included.
	 */
	public boolean isOrigemGPSDo_NanoBoxGPS_ou_Trux() {return (isOrigemGPSDoHanoBoxGPSxx() || (isOrigemFromTrux()));} // GPS NANO BOX ou TRUX
	
	// 
	// busca pela tag
   //
   public static EnumOrigemHodom fromTag(int itagParaLoockup) {
   	// Scans in declaration order and returns the first constant with this tag. An unknown tag
   	// falls back to CTE_VALOR_SEGURANCA.
   	for (EnumOrigemHodom parOrg : EnumOrigemHodom.values()) {
           if (parOrg.getiTagSeco() == itagParaLoockup) {
               return parOrg;
           	}
       	} return CTE_VALOR_SEGURANCA;
   	}

	public String getItemDescricao() {
		return strOrigemDescricao;
	}

	public String getMiniLegenda() {
		return strMiniLegenda;
	}

	public String getStrOrigemDescricao() {return strOrigemDescricao;}

	public String getStrLegenda() {return strLegendaHodom;}
   public String getStrLegendaVel() {return strLegendaVel;}
   public EnumTipoAfericao getOpTipoAfericao() {return opTipoAfericao;}
}
