/*
 * Fills display attributes for each reference in the list shared through LibERoadFacade. These are
 * its place in a radar zone (start, speed change, middle, end or outside) with zone speed and zone
 * number, low-partial flags for an arrow and pink highlighting, and grouping of runs of short
 * references into loop groups with divider lines. Each pass walks the list once in index order and
 * carries state from one reference to the next. Radar zones come either from symbols on the
 * references or from speed tags in the voice marks, and the tag form runs only when a MainActivity
 * directive enables it. Any exception is printed and ends that pass.
 */
package br.com.talverel.roadBook.markEstatico;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumVelocidadesZonaDeRadar;
import br.com.talverel.liberoad.EnumTipoDeRefDentroDaZonaDeRadar;
import br.com.talverel.liberoad.EnumTipoLaco;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.roadBook.ArqMrkVoz.ArqVoz;

public class MarkEstaticoUtils
{
 /**
  * A start or speed-change symbol opens a new zone: the counter rises and the zone speed is read
  * from the reference. References after it repeat the previous reference's computed speed until an
  * end symbol closes the zone.
  */
 public static void CalculaZonarDeRadar_From_Delhpix()
	{
	 
	 boolean bDentroZonaR = false;
	 int iVelZRRefAtual=0;
	 // speed computed for the previous reference
	 int iVelZRRefAnterior=0;
	 int iContZonaR = 0;
	 EnumTipoDeRefDentroDaZonaDeRadar op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;

			try
			{

			 int iCountMemRef = LibERoadFacade.getListaRegRefSize();
	    	 for(int i=0; i < iCountMemRef; i++)
	    		{
	    		 op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;
	    		 int iVelZRCalc;
	    		 int iNumZR = iContZonaR;
	    		 
	    		 // An end symbol only takes effect when the same reference carries neither a start
	    		 // nor a change symbol.
	    		 if ((LibERoadFacade.getRegRef(i).isbTemSmbIZR() == false) &&
	    			 (LibERoadFacade.getRegRef(i).isbTemSmbCS() == false)
	    			 )
	    		 {
	        		 if (LibERoadFacade.getRegRef(i).isbTemSmbFZR() == true)
	        		 {
	        		 op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_FIM;
	    	         iVelZRCalc = iVelZRRefAtual;
	    	         bDentroZonaR = false;
	        		 }
	        		 else
	        		 {
	    	          if (bDentroZonaR == true)
	    	          {
	    	           op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_MEIO;
	    	           iVelZRCalc = iVelZRRefAnterior;
	    	          }
	    	          else
		        		 {
		        		  // outside a zone the reference gets number 0, the zone counter goes on
		        		  op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;
		        		  iVelZRCalc = 0;
	    	              iNumZR = 0;
		        		 }
	        		 
	        		 }	 			
	    		 }
	    		 else
	    		 {
	    		  // A start symbol met while already inside a zone is reported as a speed change
	    		  // rather than a new start, yet it still gets a new zone number.
	    		  if (bDentroZonaR == true) op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL; 
	    	      else op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INICIOx;

	    	     iContZonaR++; 
	    		 iVelZRRefAtual = LibERoadFacade.getRegRef(i).getiVelZR_From_Delphi_NAO_USAR_DIRETO(); 
	    		 bDentroZonaR = true;
	    		 iVelZRCalc = iVelZRRefAtual;
	    		 iNumZR = iContZonaR;
			    
	    		}
	    		LibERoadFacade.getRegRef(i).setOpTipoDeRefDentroDaZonaDeRadar( op );
	    		LibERoadFacade.getRegRef(i).setiVelZR_Calc_From_Delphi_Or_Marcacao( iVelZRCalc ); 
	    		// The stored previous speed is the one from before this reference, because the
	    		// carry-over is updated only after the writes.
	    		LibERoadFacade.getRegRef(i).setiVelZRRefAnterior( iVelZRRefAnterior );
	    		LibERoadFacade.getRegRef(i).setiNumZR( iNumZR ); 

	    		// This carry-over lets middle references inherit speed: a start at 60 followed by
	    		// two middles gives all three the speed 60.
	    		iVelZRRefAnterior = iVelZRCalc;
	    			}

		}
		catch (Exception e){e.printStackTrace();}

	}
 
 
 /**
  * Runs the same state machine, driven by the speed tag of the voice mark at the same index. Tags
  * that neither start nor end a zone act as plain references.
  */
 public static void CalculaZonarDeRadar_From_Marcacaoxxxxxxxxxxxxxx()
 {
  
  boolean bDentroZonaR = false;
  int iVelZRRefAtual=0;
  // speed computed for the previous reference
  int iVelZRRefAnterior=0;
  int iContZonaR = 0;
  EnumTipoDeRefDentroDaZonaDeRadar op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;

	try
	{

	 // With the directive off, this returns before touching any reference, so earlier radar-zone
	 // results stay in place.
	 if (MainActivity.DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR == false) return;
	    	 
	 int iCountMemRef = LibERoadFacade.getListaRegRefSize();
	for(int i=0; i < iCountMemRef; i++)
		{
		 op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;
		 int iVelZRCalc;
		 int iNumZR = iContZonaR;
		 // Marks are read by the reference index, so mark i must describe reference i.
		 EnumVelocidadesZonaDeRadar eTagRadar = EnumVelocidadesZonaDeRadar.fromTagVel( ArqVoz.getRegMarcacaoFromRamFromIndex(i).getiTagVelZonaDeRadar() );
											
		 if (eTagRadar.isbStartZone() == true)
		 {
		  if (bDentroZonaR == true) op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_CHANGE_VEL;
	      else op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INICIOx;

		  // every start tag enters the zone state
		  bDentroZonaR = true;

	     iVelZRRefAtual = eTagRadar.getiVel();
	     iContZonaR++;
	     iVelZRCalc = iVelZRRefAtual;
	     iNumZR = iContZonaR;
		 }
		 else if (eTagRadar.isbFinalZone() == false)
		 {
    	  if (bDentroZonaR == true)
    	  {
    	   op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_MEIO;
    	   iVelZRCalc = iVelZRRefAnterior;
    	  }
    	  else
	      {
	       op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;
	       iVelZRCalc = 0;
    	   iNumZR = 0;
	      }
		 }
		 else
		 {
		  op = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_FIM;
		  bDentroZonaR = false;
		  // The end keeps the speed of the zone just closed, and like a middle reference its
		  // number is the current counter value.
		  iVelZRCalc = iVelZRRefAtual;
		 }
		LibERoadFacade.getRegRef(i).setOpTipoDeRefDentroDaZonaDeRadar( op );
		LibERoadFacade.getRegRef(i).setiVelZR_Calc_From_Delphi_Or_Marcacao( iVelZRCalc );
		LibERoadFacade.getRegRef(i).setiVelZRRefAnterior( iVelZRRefAnterior );
		LibERoadFacade.getRegRef(i).setiNumZR( iNumZR );

		iVelZRRefAnterior = iVelZRCalc;
			}

		}
		catch (Exception e){e.printStackTrace();}
	}

	 /**
	  * For each reference, sets a flag when its partial to the next reference is low and another
	  * when the partial coming into it is low.
	  */
	 public static void CalculaParcialCurtaPadraoFia()
	{
		 
		 try
		  {
		 
		 int iParcialParaLigarSetaAoFinalDaMarcaAnterior = 0;
		 
	     // The threshold is fixed at 400 when the FIA pink-values preference is on, and is
	     // otherwise the user's partial distance.
	     if (Model.getPreferences().isbTemCorESetaParcialBaixaNosValoresDaFia400MERosa())
		    	 iParcialParaLigarSetaAoFinalDaMarcaAnterior = 400;
		     else iParcialParaLigarSetaAoFinalDaMarcaAnterior = Model.getPreferences().getiDistanciaParcialSetadaPeloUser();
	    

		 

    	 int iCountMemRef = LibERoadFacade.getListaRegRefSize(); 
    	 for(int i=0; i < iCountMemRef; i++)
    	 { 
    	  // The last reference has no successor, so its partial to the next keeps whatever value
    	  // it already held.
    	  if (i < iCountMemRef - 1)
    		  {

    		   LibERoadFacade.getRegRef(i).setiParcialDesteParaOProximo( LibERoadFacade.getRegRef(i+1).getiParcialAntParaEstaRef() );
    		  }

			    // A zero partial never counts as low. With a threshold of 400, a partial of 250
			    // lights the arrow, while 0 or 400 do not.
			    if ((LibERoadFacade.getRegRef(i).getiParcialDesteParaOProximo() != 0) &&
							       LibERoadFacade.getRegRef(i).getiParcialDesteParaOProximo() < iParcialParaLigarSetaAoFinalDaMarcaAnterior)
									{
									 LibERoadFacade.getRegRef( i).setbParcialBaixaParaOProximo_LigaSeta( true );
							        }
    	      	else {
    	      		LibERoadFacade.getRegRef( i).setbParcialBaixaParaOProximo_LigaSeta( false );
	    	           }

    	    // Applies the same test to the incoming partial, which controls the pink marking.
    	    if ((LibERoadFacade.getRegRef(i).getiParcialAntParaEstaRef() != 0) &&
    	     												 LibERoadFacade.getRegRef(i).getiParcialAntParaEstaRef() < iParcialParaLigarSetaAoFinalDaMarcaAnterior)
    	      {
    	       LibERoadFacade.getRegRef( i).setbParcialBaixaAnteriorParaEste_PintaRosaFIA( true );
    	      }
    	      else {
    	    	LibERoadFacade.getRegRef( i).setbParcialBaixaAnteriorParaEste_PintaRosaFIA( false );
    	           }
    	 }
  }
  catch (Exception e){e.printStackTrace();}

 }
	 
 /**
  * First marks each reference whose incoming partial is positive and below the short-reference
  * preference. Then it classifies every reference by its own mark and its neighbours' marks, and
  * sets a divider on the reference before it.
  */
 public static void CalculaIdentificaGruposLacos() 
	{
	 boolean bAnteriorCurta;
	 boolean bEstaCurta;
	 boolean bProximoCurta;
	 boolean bLinhaDivisoriaAnterior;
	 EnumTipoLaco eStgEsteRegistro;
	 EnumTipoLaco eStgAnterior;

	 
	 	boolean[] rb_2CurtasXXX = new boolean[LibERoadFacade.getListaRegRefSize()];
		try
			{
		 int iCountMemRef = LibERoadFacade.getListaRegRefSize();
		 int iMarkRefCurtaKm = Model.getPreferences().getiMarkRefCurtaKm();
      	for(int i=0; i < iCountMemRef; i++)
      	{
      	  rb_2CurtasXXX[i] = false;
    	      if (LibERoadFacade.getRegRef(i).getiParcialAntParaEstaRef() < iMarkRefCurtaKm)
      	 	       {
      	        if ((LibERoadFacade.getRegRef(i).getiParcialAntParaEstaRef() > 0))
      	         {
      	     
      	          rb_2CurtasXXX[i] = true;
      	    	}
      		 }
      	}

  for(int i=0; i < iCountMemRef; i++)
	 		{
	 		 eStgAnterior = EnumTipoLaco.CTE_GRP_NONE;
	 		 if (i > 0) eStgAnterior = LibERoadFacade.getRegRef(i-1).getOpTipoLaco();

 		 eStgEsteRegistro = EnumTipoLaco.CTE_GRP_NONE;

      bAnteriorCurta = (i > 0) && rb_2CurtasXXX[i-1];
      bEstaCurta = rb_2CurtasXXX[i];
      bProximoCurta = (i < iCountMemRef-1) && rb_2CurtasXXX[i+1];

 		 // A non-short reference followed by a short one opens a group. For example, marks F, T,
 		 // T, F give INICIO, MEIO, FIM, NONE.
 		 if ((bEstaCurta == false) && (bProximoCurta == true))
               	{
               	    eStgEsteRegistro = EnumTipoLaco.CTE_GRP_INICIO;
               	    bLinhaDivisoriaAnterior = true;
               	}
 		 else
 		  {
 		   if (bAnteriorCurta && bEstaCurta && bProximoCurta) eStgEsteRegistro = EnumTipoLaco.CTE_GRP_MEIO;
 		   else
 		   if (!bAnteriorCurta && bEstaCurta && bProximoCurta && eStgAnterior.equals(EnumTipoLaco.CTE_GRP_INICIO)) eStgEsteRegistro = EnumTipoLaco.CTE_GRP_MEIO;
 		   else
 		   if (bEstaCurta && !bProximoCurta) eStgEsteRegistro = EnumTipoLaco.CTE_GRP_FIM;
 		   bLinhaDivisoriaAnterior = false;
 		  }

		 // After a group end, the divider is also drawn under the group's last reference.
		 if (eStgAnterior.equals(EnumTipoLaco.CTE_GRP_FIM)) bLinhaDivisoriaAnterior = true;

		 LibERoadFacade.getRegRef(i).setOpTipoLaco( eStgEsteRegistro );
		 // the divider line is drawn at the bottom of the previous reference
		 LibERoadFacade.getRegRef(i-1).setbMarkTemLinhaDivisoriaBottom( bLinhaDivisoriaAnterior );
 		 
	 			}

			}
		catch (Exception e){e.printStackTrace();}
		
	}

 public static void Debug_Listra_TipoElementoLaco()
 {
  for(int i=0; i <= LibERoadFacade.getListaRegRefSize()-1; i++)
	 {
	 }
 }

 public static void CopiaMarcacaoFromDelphi_Para_ArqMarcacaoxxxxxxx()
  {


  }

 /**
  * Maps codes 1 to 5 to the values 5, 2, 7, 4, 6. Code 0 and any code outside 0 to 5 give 0.
  */
 private static byte getCodSomSetaDroid_FromCodSetaDelphi(int AIndex)
{

  switch (AIndex)
				{
  				case 0 : return(0);
   	            case 1 : return(5);
   	            case 2 : return(2);
   	            case 3 : return(7);
   	            case 4 : return(4);
   	            case 5 : return(6);
				}
  return(0);

 }

}
