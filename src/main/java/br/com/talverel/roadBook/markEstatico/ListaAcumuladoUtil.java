/*
 * Derives odometer and cumulative-distance data for the reference list shared through
 * LibERoadFacade. CriaListaRefFromListaTrechox rebuilds that list with one reference per segment
 * record and copies each segment's odometer into it. CalculaDadosRefEmRam walks the references in
 * index order. It numbers them per record type, computes each reference's partial from the
 * previous one and keeps a running total. At each segment start it also writes back into the
 * segment record the index of the reference that starts it.
 */
package br.com.talverel.roadBook.markEstatico;

import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegTrc;

public class ListaAcumuladoUtil
{

 /**
  * Clearing first means a second call replaces the list instead of appending to it. Entry i is
  * always marked valid and as a segment start, with segment number i+1.
  */
 public static void CriaListaRefFromListaTrechox()
 {
  LibERoadFacade.getListaRefs().clear();

  TRegRef rAux = null;
  for(int	 i=0; i < LibERoadFacade.getListaRegTrcSize(); i++)
  	{
  	    rAux = new TRegRef();
     	UnitRegTrc pr1 =  LibERoadFacade.getRegTrc(i);
     	UnitRegTrc pr2;
   	  if (i == 0) {
   		  				rAux.setbZeramento(true);
   		  				rAux.setlOdom( 0 );
   		  } else { 
   			  			  pr2 = LibERoadFacade.getRegTrc( i - 1 );
   			  
   			  			  // The zeroing flag is set from the current segment's Ki being 0, except
   			  			  // for type-2 segments, which leave it at its default.
   			  			  if (pr1.getTipo() == 2) rAux.setlOdom( pr2.getKf() );
   			  			  else rAux.setbZeramento( pr1.getKi() == 0 ) ;

   						  // This overwrites the odometer set just above in every case. For
   						  // example, if segment 1 has type 2, entry 2 takes segment 0's Kf and
   						  // skips the type-2 segment's own end.
   						  if (pr2.getTipo() == 2 && i > 1) rAux.setlOdom( LibERoadFacade.getRegTrc(i-2).getKf() );
   						  else rAux.setlOdom( pr2.getKf() ) ;
   		               }
   	  rAux.setbDadoValido( true );
      rAux.setbInicioTrecho( true ); 
   	  
      
      rAux.setlTrc( i+1 );
      
   	  LibERoadFacade.getListaRefs().add( rAux ); 
  		}
    }


 /**
  * Gives each reference a zero-based running index among references of the same record type. Types
  * other than 1 and 2 are left untouched, so record types 1, 2, 1 get indexes 0, 0, 1.
  */
 private static void CalculaIndicePorTipoRegistro()
 {
  int icBreadIndPontTipo1 = 0;
  int icBreadIndPontTipo2 = 0;
  
  for(int iIndPontDelphi4DaLista = 0; iIndPontDelphi4DaLista < LibERoadFacade.getListaRegRefSize(); iIndPontDelphi4DaLista++)
	{
	 switch (LibERoadFacade.getRegRef(iIndPontDelphi4DaLista).getiTipoRegistro())
			{
			 case 1: LibERoadFacade.getRegRef(iIndPontDelphi4DaLista).setiIndPorTipoRegistro( icBreadIndPontTipo1 );          icBreadIndPontTipo1++; break;
			 case 2: LibERoadFacade.getRegRef(iIndPontDelphi4DaLista).setiIndPorTipoRegistro( icBreadIndPontTipo2 );          icBreadIndPontTipo2++; break;
			 }
	}
  }
 
 

/**
 * The partial is this reference's odometer minus the previous one's, and the previous one counts
 * as 0 when it is a zeroing point. An invalid reference also contributes 0. For example, previous
 * 1200 and current 1500 give a partial of 300, but if the previous reference is a zeroing point
 * the partial is 1500.
 */
public static void CalculaDadosRefEmRam()
  	{
  	 CalculaIndicePorTipoRegistro();
  	 
     int ki_ref=0, kf_ref=0;
     int iKmAcuTrecho = 0, iKmAcuDoInicioDesteTrecho = 0;
     for(int	 i=0; i < LibERoadFacade.getListaRegRefSize(); i++)
     	{
     	 try
     	 	{
     		ki_ref = 0;
      		kf_ref = 0;
      		
      		int iVolta = i - 1;
      		
     		TRegRef rRef1 = LibERoadFacade.getRegRef(iVolta);
     		
      		if	(rRef1.isbDadoValido())
            	{
            	 kf_ref = rRef1.getlOdom();
            	 if	(rRef1.isbZeramento())
            	 	{
                     kf_ref = 0;
            	 	}
            	}

     		rRef1 = LibERoadFacade.getRegRef(i);
     		
            if	(rRef1.isbDadoValido())
               	{
            	 ki_ref = rRef1.getlOdom();
               	}
            // When the real segment number steps from 0 to 1 at a segment start, the previous
            // reference's total and partial each drop by 1. This reference's partial becomes 0
            // because ki is set equal to kf.
            if	((i > 0) && (rRef1.getTrcNumReal() == 1) &&
                	(rRef1.isbInicioTrecho()) &&
                    (LibERoadFacade.getRegRef(iVolta).getTrcNumReal() == 0))
                	{
                     LibERoadFacade.getRegRef(iVolta).setiKmAcumulado( LibERoadFacade.getRegRef(iVolta).getiKmAcumulado() - 1 );
                     LibERoadFacade.getRegRef(iVolta).setiParcialAntParaEstaRef( LibERoadFacade.getRegRef(iVolta).getiParcialAntParaEstaRef() - 1 );
                     ki_ref = kf_ref;
                	}
           
           
		     iKmAcuTrecho = iKmAcuTrecho + (ki_ref - kf_ref);

		     
		     LibERoadFacade.getRegRef(i).setiKmAcumulado( iKmAcuTrecho );
		     LibERoadFacade.getRegRef(i).setiParcialAntParaEstaRef( ki_ref - kf_ref );

             
		     // References inside a segment carry the running total as it stood at that segment's
		     // latest start. A start reference resets that baseline to the current total.
		     if	(!LibERoadFacade.getRegRef(i).isbInicioTrecho())
			     {
	              LibERoadFacade.getRegRef(i).setiKmAcuDoInicioDesteTrecho(iKmAcuDoInicioDesteTrecho);
	             }
	         else 
	             {
	              iKmAcuDoInicioDesteTrecho = iKmAcuTrecho;
	             
	              UnitRegTrc aT;
	              // Failures in this block, such as a segment index out of range, are swallowed so
	              // the loop goes on to the next reference.
	              try	{
	                     LibERoadFacade.getRegRef(i).setiKmAcuDoInicioDesteTrecho( iKmAcuDoInicioDesteTrecho ); 
	              		aT = LibERoadFacade.getRegTrc( LibERoadFacade.getRegRef(i).getTrcIndex() );
	              		aT.setiIndRef( i);
	              		}
	              catch (Exception e){ }
	              
	             }		     
		     
		 
 			 }
 		catch (Exception e)
 		  	{
 			 }
        }

    }

}
