/*
 * Keeps an ordered in-memory list of odometer correction records mirrored to a log file, and
 * derives corrections and per-leg figures from it.
 * setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW has to run first: it picks the file format,
 * opens the correction log and the navigation log, and loads the saved records.
 * Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar turns a typed distance against the odometer into
 * unit and pulse deltas. AddLogAutoWx then appends that record to the list and the file.
 * CalculaListaAutoW walks the list as legs between exact points, computing leg data and a
 * length-weighted average factor. Logging starts disabled, and debug text goes to the listener.
 */
package br.com.talverel.hodom.AutoW;

import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.EnumTipoAfericao;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.hodom.AutoW.TelaELista.TRegUltimoPtoExato;
import br.com.talverel.hodom.bean.TRegErroKmTodos;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

import java.io.File;
import java.util.ArrayList;

public class TAutoWController 
{
  /**
   * Null until the file base name is set; Add and the disk read do nothing while it is null.
   */
  private TDataLogAutoWController  RAF_AutoW; 
  /**
   * Null until the file base name is set, and AddLogTNavSomenteNoHDx skips writing while it is
   * null.
   */
  private TDataLogTnavController   RAF_TNav;
  
  /**
   * Left by CalculaListaAutoW pointing at the exact point that opened the last computed leg.
   */
  private TRegAutoW                RegAutoWAnteriorTempGlobalx;
  /**
   * Length-weighted average factor from the last CalculaListaAutoW run, 0 when no record
   * qualified.
   */
  private double                   dAfer_Magico;
  
  /**
   * Records in insertion order, loaded from disk and then appended to; the newest is at the end
   * and backward scans rely on that.
   */
  private ArrayList<TRegAutoW>     listAutoW;
  
  private ArrayList<TRegTNavLog>   listLogTNav;
  
  /**
   * One instance created with the controller and returned as-is by getRegTNavLogTempUsoExterno, so
   * every caller works on the same object.
   */
  private TRegTNavLog              RegTNavLogTempUsoExterno; 
  
  /**
   * Receives debug text from AddLogAutoWx, Add and AddLogTNavSomenteNoHDx, so it must be non-null
   * before those run.
   */
  private OnAutoWControllerListener listenerExterno;
  
  private boolean  bLogProibido;

  private EnumLogKmVersao opVersaoLogKm;
  
  /**
   * Both files stay unopened until the base name is set, and logging is forbidden until
   * setbLogProibido(false), so nothing is stored right after construction.
   */
  public TAutoWController( OnAutoWControllerListener listenerExtern )
  { dAfer_Magico  = 0;
    
    listAutoW = new ArrayList<TRegAutoW>();
    
    listLogTNav = new ArrayList<TRegTNavLog>();
    
    RegTNavLogTempUsoExterno = new TRegTNavLog(); 
    
    listenerExterno = listenerExtern;
    
    bLogProibido = true;

    // Default format reported until the file check replaces it.
    opVersaoLogKm = EnumLogKmVersao.CTE_LOGKM_VERSAO_02_EXT_LK2;
  }

	/**
	 * An existing legacy .lkm file wins and keeps its own path with version 01; otherwise the .lk2
	 * name and version 02 are used, whether or not that file exists yet. The navigation log always
	 * takes .lnv under the same root and base name.
	 */
	public EnumLogKmVersao setNomeArquivoBaseSemExtensao_LeArquivoListaAutoW( String sNomeBaseSemExtensao_POSTOSX )
	{String sNomeFullOldV1 = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA 
													 +"/"+sNomeBaseSemExtensao_POSTOSX+".lkm";

		File fOldV1 = new File(sNomeFullOldV1);
	  String sNomeFullNewV2;

	  if ( fOldV1.exists() )
	  { opVersaoLogKm = EnumLogKmVersao.CTE_LOGKM_VERSAO_01_FALTA_CORRECAO_EXT_LKM;
		  sNomeFullNewV2 = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA 
		                                       +"/"+sNomeBaseSemExtensao_POSTOSX+".lkm";
		}
	  else
	  { sNomeFullNewV2 = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA 
                                           +"/"+sNomeBaseSemExtensao_POSTOSX+".lk2";      
    	opVersaoLogKm = EnumLogKmVersao.CTE_LOGKM_VERSAO_02_EXT_LK2;
		}
	  
    RAF_AutoW = new TDataLogAutoWController( sNomeFullNewV2, opVersaoLogKm );

		String sNomeFull = ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA 
				                               +"/"+sNomeBaseSemExtensao_POSTOSX+".lnv";
		RAF_TNav = new TDataLogTnavController( sNomeFull );
    
		// Any read failure empties the list instead of keeping a partial load, and the chosen
		// version is still returned.
		try 
    {
      LerListaInteiraDoHD_AutoW();
    }
    catch (Exception e1) 
    { listAutoW.clear();
    }

		return( opVersaoLogKm );
  }

  //############################################
	public TRegTNavLog getRegTNavLogTempUsoExterno()
  { return( RegTNavLogTempUsoExterno );
  }


  /**
   * Null until the file base name has been set.
   */
  public TDataLogTnavController getRAF_TNav() 
	{	return(RAF_TNav);
	}

	//############################################
  public ArrayList<TRegAutoW> getListAutoW()
  { return listAutoW;
  }


  /**
   * Returns the live list; AddLogTNavSomenteNoHDx writes to disk only and adds nothing here.
   */
  public ArrayList<TRegTNavLog> getListLogTNav()
  { return listLogTNav;
  }
  

  //############################################
  public boolean isTemPontoExatoMarcado()
  {return( getUltimoPontoFisico_NullSeNaoExiste() != null );
  }


  //############################################
  public TRegUltimoPtoExato getUltimoPontoFisico_NullSeNaoExiste()
  {TRegAutoW RegAutoWx;
   TRegUltimoPtoExato  Result;
   
   DebugListaAutoW( "getUltimoPontoFisico" );
   
   Result = null;
   
   if ( listAutoW.size() == 0 )
   { return( Result );
   }

   // Scans from the newest record backwards. Delta points add their applied correction to
   // dPernaAdd, a destroyer point met first ends with null, and the first exact point is returned
   // with the sum of the deltas after it. Example: exact, delta +0.3, delta -0.1 (newest) returns
   // that exact record with 0.2.
   double dPernaAdd = 0;
   
   try
   { for (int i=0; i < listAutoW.size(); )
     { RegAutoWx = listAutoW.get( listAutoW.size() - 1 - i++ );

       if ( RegAutoWx.getRegLogCorrecao().getOpTipoKmCorrecao().getOpTipoPtoFisico()
            .equals( EnumTipoPtoFisico.CTE_PTO_FISICO_DESTRUIDOR_PERNA ) )
       { return( null );
       }

       if ( RegAutoWx.getRegLogCorrecao().getOpTipoKmCorrecao().getOpTipoPtoFisico()
            .equals( EnumTipoPtoFisico.CTE_PTO_FISICO_APLICA_DELTA ) )
       { dPernaAdd +=   RegAutoWx.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal();
         continue;
       }

       if ( RegAutoWx.getRegLogCorrecao().getOpTipoKmCorrecao().getOpTipoPtoFisico()
            .equals( EnumTipoPtoFisico.CTE_PTO_FISICO_EXATO ) )
       {
        TRegUltimoPtoExato RegUltimoPtoExatoTemp = new TRegUltimoPtoExato(); 
        RegUltimoPtoExatoTemp.RegAutoW = RegAutoWx;
        RegUltimoPtoExatoTemp.dLoop_Soma_CORRECAO_Aplicada_NaPerna = dPernaAdd; 
        
        return( RegUltimoPtoExatoTemp );
      }

     }
   }catch (Exception e) 
   {
   }

   // Reached when no exact point exists, or when any access threw, since the exception is
   // swallowed.
   return Result;
  }


  //############################################
  public TRegAutoW getUltimoRegAutoW()
  { if ( listAutoW.size() == 0 )
    { return( new TRegAutoW() );
    }
    else
    { return( listAutoW.get(listAutoW.size()-1) );
    }
  }

  

  //############################################
  public void AddLogAutoWx( TRegLogCorrecao RegLogCorrecaoI, String sObs )
  { TRegAutoW RegAutoWx;
    String sDebug1;
    String sDebug2;

    // A forbidden log drops the record silently, without any listener message.
    if ( bLogProibido )
      return;
    
    String sHODOM = RegLogCorrecaoI.getRegPtoFisicoBotECapt().getRegCapture().getStrHodomAcumulado();
    String sCORRECAO = FormataNavTotem.strDecimal(RegLogCorrecaoI.getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal(), EnumCasasDecimais.CTE_DOIS_CASA, false);
    
    sDebug1 = " PtoFis="+sHODOM+" CorApp="+sCORRECAO;

    sDebug2 = sDebug1 + " ("
               +RegLogCorrecaoI.getRegPtoFisicoBotECapt().getOpOrigemBotaoClick().getStrItemSummary()+")"
              +" Funcao(" + RegLogCorrecaoI.getOpTipoKmCorrecao().getStrItemAbreviado()  + ")"
             ;

    RegAutoWx = new TRegAutoW();

    RegAutoWx.setRegLogCorrecao( RegLogCorrecaoI );
   
    // Add stores the record only when the log file is open, so the list can still be empty
    // afterwards.
    Add( RegAutoWx );

    // An empty list here means nothing was stored because the correction log was never opened.
    if ( listAutoW.isEmpty() )
    { listenerExterno.onDebugMsg("Qt=0 "
                                 +sDebug1
                                 );
      return;
    }

    // The W reported comes from the newest record, the one just added, formatted for its odometer
    // source's measurement type.
    String sW   = FormataNavTotem.strW_Ou_Fator(listAutoW.get(listAutoW.size()-1).getRegLogCorrecao()
                                                               .getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getdAFER_Novo_Ou_Sugerido() 
                                                               ,listAutoW.get(listAutoW.size()-1).getRegLogCorrecao()
                                                               .getRegPtoFisicoBotECapt().getRegCapture().getOpOrigemHodom().getOpTipoAfericao()
                                               );
    
    listenerExterno.onDebugMsg("Qt="+listAutoW.size()
                               +" "+sDebug1                     
                               +" W="+sW
                               );
  }


 //############################################
 public void AddLogTNavSomenteNoHDx( TRegTNavLog RegTNavLogTemp )
 {
	   if (bLogProibido )
	     return;

	   if ( RAF_TNav == null ) 
	   	   return;
	   
	   // This preference switches the navigation log off independently of bLogProibido.
	   if ( Model.getPreferences().isbLogTNavx() == false )
			return;
		 
	   // Each record is written by a fresh thread, so the listener call below does not wait for
	   // the write, and quick successive calls can write concurrently.
	   new Thread(new TRunnableGravaLogTNav( RAF_TNav, RegTNavLogTemp )).start();
	   
     listenerExterno.onDebugTNav( RegTNavLogTemp.ToStringTotemSimples() );	 
 }


  //############################################
  private void Add( TRegAutoW pRegAutoWX )
  {
    // The record enters memory before the file append. If AppendaDado throws, the record stays in
    // listAutoW but not on disk, and the error text goes to the listener.
    try
    { if (RAF_AutoW != null)
      { listAutoW.add( pRegAutoWX );
        RAF_AutoW.AppendaDado( pRegAutoWX );
      }
    }
    catch (Exception e) 
    { listenerExterno.onDebugMsg("Erro ao gravar log: " + e.getMessage());
    }
  } 


  //############################################3
  private void LerListaInteiraDoHD_AutoW() throws Exception
  { if ( RAF_AutoW == null  )
      return; 
    
    // Fills the shared list in place; exceptions propagate to the caller, which clears the list.
    RAF_AutoW.LerListaInteiraDoHD_ListaAutoW( listAutoW );
    DebugListaAutoW("importacao");
  }


  //########################################################
  public void Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( TRegLogCorrecao RegLogCorrecaoI, boolean bModoInteiro )
  { 
    // A negative typed distance is treated as zero before the difference is taken, and the record
    // itself is changed.
    if ( TCalculoUtils.Double_A_Menor_B(RegLogCorrecaoI.getdValorDigitadoAcumulado(),0) )
    { RegLogCorrecaoI.setdValorDigitadoAcumulado(0.0);
    }

    TRegErroKmTodos RegErroKmX;
    
    double dKmDigitadoInicial         = RegLogCorrecaoI.getdValorDigitadoAcumulado();
    RegErroKmX                        = RegLogCorrecaoI.getRegErroKmTodos();
    
    try
    { 
      // Without a captured physical point nothing is computed or stored, though the clamp above
      // has already run.
      if ( RegLogCorrecaoI.getRegPtoFisicoBotECapt() != null )
      { 
        double dTotalHodomAcumulado_KM        = RegLogCorrecaoI.getRegPtoFisicoBotECapt().getRegCapture().getdHodomAcumulado(); 
        double dError = 5E-6;  // tolerancia de arredondamento
        // Positive when the odometer is short of the typed value. The small nudge lifts values
        // sitting just below a whole unit before floor is applied.
        double dDiferenca = (dKmDigitadoInicial  - dTotalHodomAcumulado_KM) + dError;
        double dW_Ou_FatorLocal = RegLogCorrecaoI.getRegPtoFisicoBotECapt().getRegCapture().getdW_Ou_FatorGPS();
        
        int  iMetro_Positivo = 0;
        int  iMetro_Negativo = 0;
        int  iPulAcu_Positivo = 0;
        boolean bZerarPulAcuLocal = false;
      
        double 	dAuxCorrecaoLegi;
        // A difference equal to zero within DoubleIguais leaves every delta at zero and requests
        // no pulse reset.
        if ( TCalculoUtils.DoubleIguais( dDiferenca, 0 ) ) //limpa tudo
        { iMetro_Negativo  = 0;
          iMetro_Positivo  = 0;
          iPulAcu_Positivo = 0;
          bZerarPulAcuLocal = false;
        }
        else
        { 
          // Any non-zero difference defaults to resetting the pulse accumulator. Only the
          // fractional branches clear that request again, so whole mode always resets.
          bZerarPulAcuLocal = true;
      
          if ( dDiferenca >= 0 )
          { 
            // In whole mode the unit count comes from the integer parts, less one when the typed
            // fraction is below the odometer's. Example: typed
            // 12.7, odometer 10.2 gives 12 - 10 = 2 units; the remainder 0.500005 times a factor
            // of 9800 gives 4900 pulses.
            if ( bModoInteiro )
            { 
              int iKmDigitadoInicial   = (int) Math.floor(dKmDigitadoInicial); 
              int iHodomEmKmInteiros   = (int) Math.floor(dTotalHodomAcumulado_KM);
              iMetro_Positivo          = iKmDigitadoInicial - iHodomEmKmInteiros;  
              dAuxCorrecaoLegi         = dDiferenca - iMetro_Positivo;
              // Example: typed 12.1 and odometer 10.2 give 2 units but a remainder of -0.099995,
              // so this becomes 1 unit and 0.900005, which with factor 9800 is 8820 pulses.
              if ( dAuxCorrecaoLegi < 0 )
              { iMetro_Positivo--;
                dAuxCorrecaoLegi += 1;
              }
              iPulAcu_Positivo         = (int) Math.floor( dAuxCorrecaoLegi * dW_Ou_FatorLocal);  
            }
            else
            { iMetro_Positivo  = (int) Math.floor( dDiferenca );  
              // Fractional mode splits the difference directly: 2.500005 gives 2 units and
              // floor(0.500005 * 9800) = 4900 pulses.
              dAuxCorrecaoLegi = dDiferenca - iMetro_Positivo;
              iPulAcu_Positivo = (int) Math.floor( dAuxCorrecaoLegi * dW_Ou_FatorLocal);          
              bZerarPulAcuLocal = false;
            }
          }
          else //dDiferenca < 0
          { 
            double dAuxUsoDif = Math.abs(dDiferenca);
            // Whole mode backs off only the whole units of the shortfall and adds no pulses, so
            // the fraction is dropped: -7.159995 becomes 7 units back.
            if ( bModoInteiro )
            { iMetro_Negativo  = (int) Math.floor( dAuxUsoDif ); 
              iPulAcu_Positivo = 0;
            }
            else
            { iMetro_Negativo    = (int) Math.floor( dAuxUsoDif ) + 1; 
              // Fractional mode goes one unit too far back and returns the complement forwards as
              // pulses. Example: typed 351 and odometer 358.16 give -7.159995, so 8 units back and
              // floor(0.840005 * 9800) = 8232 pulses forward.
              dAuxCorrecaoLegi   = (iMetro_Negativo) - dAuxUsoDif;
                
              iPulAcu_Positivo = (int) Math.floor( (dAuxCorrecaoLegi) * dW_Ou_FatorLocal);  
              bZerarPulAcuLocal = false;
            }                
          }
        }
        
        // pulsos acumulados acima de um fator completo viram metro positivo
        int  iPulAcu_PositivoAux  = iPulAcu_Positivo;          
        // Pulses reach a full factor when the complement is exactly 1. A shortfall of exactly 3.0
        // gives 4 back and 9800 pulses, which become 4 back, 1 forward and 0 pulses, so both unit
        // counts end up non-zero.
        if (  iPulAcu_PositivoAux >= dW_Ou_FatorLocal )
        {
          iMetro_Positivo++;
          iPulAcu_Positivo = (int) ( iPulAcu_PositivoAux - dW_Ou_FatorLocal);          
        }
           
        RegErroKmX.getRegDeltaAplicarBlackBox().setiDelta_Negativo_Metro(iMetro_Negativo);
        RegErroKmX.getRegDeltaAplicarBlackBox().setiDelta_Positivo_Metro(iMetro_Positivo);
        RegErroKmX.getRegDeltaAplicarBlackBox().setiPulAcu_Positivo( iPulAcu_Positivo );
        RegErroKmX.getRegDeltaAplicarBlackBox().setbZerarPulAcu( bZerarPulAcuLocal );
        
        // The stored correction is the signed difference including the tolerance;
        // getUltimoPontoFisico_NullSeNaoExiste and CalculaListaAutoW sum these values over a leg.
        RegErroKmX.getRegDadosCalc().setdCorrecaoAplicadaMetroAbsolutoDecimal( dDiferenca );
      }
    }catch (Exception e)
    { 
    }                                        
  }




  public EnumLogKmVersao getOpVersaoLogKm()
  { return( opVersaoLogKm );	
  }

  
  //###############################################################################
  public void CalculaListaAutoW( int iIndiceInicialI, String sOrigem )
  { TRegAutoW RegAutoWx;
    TRegAutoW RegAutoWAnteriorx;

    // Starting as invalid means the first exact point met from iIndiceInicialI only opens a leg;
    // leg data is computed from the second exact point on.
    EnumTipoPernaAutoW opPernaAnteriorx = EnumTipoPernaAutoW.CTE_PERNA_INVALIDA_PTO_DESTRUIDOR;
    
    {
      RegAutoWAnteriorx = new TRegAutoW();
      int iIndiceADDLapAnteriorx = 0;      
              
      double dLoop_Soma_CORRECAO_Aplicada_NaPerna = 0;      

      double dLoop_NonGPS_Soma_Kmtotal_DaPerna         = 0;
      double dLoop_NonGPS_Soma_KmtotalFator_DaPerna    = 0; 

      //#####################################################################
      //FAZ O LOOP
      //#####################################################################
     for (int i=iIndiceInicialI; i < listAutoW.size(); i++) //LOOP
     {
         RegAutoWx = listAutoW.get( i ); 
        
         switch ( RegAutoWx.getRegLogCorrecao().getOpTipoKmCorrecao().getOpTipoPtoFisico() )
         {
            // Inside a valid leg, a delta point adds its applied correction to the running sum and
            // marks the leg as corrected; outside one, the sum is reset.
            case CTE_PTO_FISICO_APLICA_DELTA:
                 if (  opPernaAnteriorx.equals( EnumTipoPernaAutoW.CTE_PERNA_NORMAL_OK ) 
                    || opPernaAnteriorx.equals( EnumTipoPernaAutoW.CTE_PERNA_OK_COM_CORRECAO )
                    )
                 { 
                   opPernaAnteriorx = EnumTipoPernaAutoW.CTE_PERNA_OK_COM_CORRECAO;
                   dLoop_Soma_CORRECAO_Aplicada_NaPerna +=   RegAutoWx.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal();
                 }
                 else
                 { dLoop_Soma_CORRECAO_Aplicada_NaPerna = 0;   
                 }
                 
                 break;
                 
             case CTE_PTO_FISICO_EXATO:
                 switch ( opPernaAnteriorx )
                 { 
                  case CTE_PERNA_NORMAL_OK:
                  case CTE_PERNA_OK_COM_CORRECAO:
                      // The previous exact point opens the leg and this one closes it, with the
                      // summed corrections of the deltas between them passed in.
                      RegAutoWAnteriorTempGlobalx = this.listAutoW.get( iIndiceADDLapAnteriorx );
                      TCalculoUtils.CalculaDadosDaPerna( "CalculaListaAutoW", false,  RegAutoWAnteriorTempGlobalx, RegAutoWx, dLoop_Soma_CORRECAO_Aplicada_NaPerna, opPernaAnteriorx); 
                      
                      RegAutoWx.getRegCalcAutoW().getRegPerna().setiIndInicioDaPistaParaEstaPernaxx(iIndiceADDLapAnteriorx);
                      break; 

                  default:
                     break;    
                 }                 
    
                 // Every exact point, whether or not it closed a valid leg, opens a new leg here
                 // with a zero correction sum.
                 opPernaAnteriorx = EnumTipoPernaAutoW.CTE_PERNA_NORMAL_OK; 
                 
                 iIndiceADDLapAnteriorx = i;
                 
                 dLoop_Soma_CORRECAO_Aplicada_NaPerna = 0;
                 break;

             // A destroyer point wipes its own leg data and invalidates the leg up to the next
             // exact point, so deltas in between are not summed.
             case CTE_PTO_FISICO_DESTRUIDOR_PERNA:
                  RegAutoWx.LimpaDadosDaPerna();
           
                  opPernaAnteriorx = EnumTipoPernaAutoW.CTE_PERNA_INVALIDA_PTO_DESTRUIDOR; //invalida a perna ate o proximo ponto exato
                  
                  dLoop_Soma_CORRECAO_Aplicada_NaPerna = 0;

                  break;                 
            }
            
            // Only the trailing unbroken run of records whose leg has a suggested W counts,
            // because any record without one resets both sums.
            if ( RegAutoWx.getOpTipoPerna().isbTemWSugerido() )
            { 
              // Example: dry lengths 2 and 3 with factors 9800 and 9900 give (19600 + 29700) / 5 =
              // 9860 as the average.
              dLoop_NonGPS_Soma_Kmtotal_DaPerna += RegAutoWx.getRegCalcAutoW().getRegPerna().getdComprimentoSeco();
              dLoop_NonGPS_Soma_KmtotalFator_DaPerna += RegAutoWx.getRegCalcAutoW().getRegPerna().getdComprimentoSeco() * RegAutoWx.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getdAFER_Novo_Ou_Sugerido();
            }
            else
            {
              dLoop_NonGPS_Soma_Kmtotal_DaPerna = 0; 
              dLoop_NonGPS_Soma_KmtotalFator_DaPerna = 0;
            }            
        }        
        
        // media do fator ponderada pelo comprimento das pernas
        if ( dLoop_NonGPS_Soma_Kmtotal_DaPerna > 0 )
          dAfer_Magico = dLoop_NonGPS_Soma_KmtotalFator_DaPerna /  dLoop_NonGPS_Soma_Kmtotal_DaPerna;
        else
          dAfer_Magico = 0;  
    }
  }

  
  //#############################################
  public boolean  isAfer_MagicoValido( EnumTipoAfericao  opTipoAfericaoI )
  { return TCalculoUtils.isFatorRangeOk( opTipoAfericaoI, dAfer_Magico );    	
  }

  
  //#############################################
  public double getdAfer_Magico()
  {
	return dAfer_Magico;
  }
  

	//#############################################
  public String strAfer_Magico( EnumTipoAfericao  opTipoAfericaoI   )
  {	String sFatorMagico;
	
		// ND is returned whenever the average fails the range check for the given measurement
		// type.
		sFatorMagico = "ND";
		
		if ( isAfer_MagicoValido( opTipoAfericaoI ) )
		{
		 sFatorMagico = FormataNavTotem.strW_Ou_Fator(  getdAfer_Magico(), opTipoAfericaoI );
		}
		
		return( sFatorMagico );
	}


  //########################################################################
  public void DebugListaAutoW( String sOrigem )
  { for (int i=0; i < listAutoW.size(); i++)
    { 
    }
  }

 
  //########################################################################
  public void DebugListaAutoW_Co0mpleto( String sOrigem )
  { for (int i=0; i < listAutoW.size(); i++ )
    {
    }
  } 


  
  //####################################################
  public void CriaListaGigante()
  { double dKmFicticio;
    
    EnumOrigemHodom opHodom = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;
    // Builds 3000 records 10 km apart, each with an integer typed value 10 above its odometer
    // reading and factor 9800, in fractional mode; they pass through AddLogAutoWx, so the same
    // logging guards apply.
    for ( int i=0; i < 3000; i++ )
    { dKmFicticio = 10 * i;
      TRegLogCorrecao RegLogCorrecaoTemp;
      
    	RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_AUTO_LAPx ); 
    	RegLogCorrecaoTemp.setiValorDigitadoAcumulado( (int)dKmFicticio + 10 );
    	 
    	RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
    	RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado( dKmFicticio );
      RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS( 9800.0 );	
    	RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom( opHodom );
      
      Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( RegLogCorrecaoTemp, false );
      
      AddLogAutoWx( RegLogCorrecaoTemp, "" );
    }
  }


  //####################################################
  public void CriaListaFicticia( String sOrigemI )
  { if ( true )
    { 
      EnumOrigemHodom opHodom = EnumOrigemHodom.opHodom_FROM_NANO_BOX_SNS_A;

      // Builds five sample records at fixed odometer readings (two static increments at zero, two
      // normal laps and one dynamic decrement), each computed in fractional mode and handed to
      // AddLogAutoWx.
      TRegLogCorrecao RegLogCorrecaoTemp ;
      if ( true )
      { 
        RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_NONE ); 
        RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_INCREMENTA_ESTATICO );
        RegLogCorrecaoTemp.setiValorDigitadoAcumulado( Integer.valueOf( 10 ) );
      	
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado( 0 );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS( 9800.0 );	
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom( opHodom );	
        
        Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( RegLogCorrecaoTemp, false );
        
        AddLogAutoWx( RegLogCorrecaoTemp, "" );
        
        RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_INCREMENTA_ESTATICO );
        RegLogCorrecaoTemp.setiValorDigitadoAcumulado( Integer.valueOf( 0 ) );        
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado( 0 );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS( 9800.0 );	
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom( opHodom );	
        
        Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( RegLogCorrecaoTemp, false );
    	  
        AddLogAutoWx( RegLogCorrecaoTemp, "" );
      }
          
      if ( true )
      { 
        RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_LAP_NORMAL );
        RegLogCorrecaoTemp.setiValorDigitadoAcumulado( Integer.valueOf( 351 ) );
        
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado( 358.16 );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS( 9800.0 );	
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom( opHodom );	
        
        Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( RegLogCorrecaoTemp, false );
        
        AddLogAutoWx( RegLogCorrecaoTemp, "" );
      }
      
      if( true )
      {        
        RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_LAP_NORMAL );
        RegLogCorrecaoTemp.setiValorDigitadoAcumulado( Integer.valueOf( 942 ) );
        
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado( 954.060 );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS( 9800.0 );	
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom( opHodom );	
        
        Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( RegLogCorrecaoTemp, false );
        
        AddLogAutoWx( RegLogCorrecaoTemp, "" );
      }

      if( true )
      {        
        RegLogCorrecaoTemp = new TRegLogCorrecao( EnumTipoKmCorrecao.CTE_KM_LOG_DECREMENTA_DINAMICO );
        RegLogCorrecaoTemp.setiValorDigitadoAcumulado( Integer.valueOf( 1232 ) );
        
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().setOpOrigemBotaoClick( EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdHodomAcumulado( 1254.060 );
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setdW_Ou_FatorGPS( 9800.0 );	
        RegLogCorrecaoTemp.getRegPtoFisicoBotECapt().getRegCapture().setOpOrigemHodom( opHodom );	
        
        Calcula_ESalvaDentro_ErroVisivel_E_CorrAplicar( RegLogCorrecaoTemp, false );
        
        AddLogAutoWx( RegLogCorrecaoTemp, "" );
      }
    }
    
    DebugListaAutoW("criacao");
  } 

  
  
  public boolean isbLogProibido()
  { return bLogProibido;
  }


  /**
   * Must be set to false before AddLogAutoWx or AddLogTNavSomenteNoHDx store anything.
   */
  public void setbLogProibido(boolean bLogProibido)
  { this.bLogProibido = bLogProibido;
  }

  
  
}
