/*
 * Edits the sheet of reference rows that LibERoadFacade holds in memory and RBEDBManager stores by
 * database id. It records a conference odometer on a row, creates a zeroing that shifts later
 * odometers, copies section data down, shifts a block's odometers, deletes a range and looks up
 * row indices. Each write uses update with a new TRegRBE carrying the changed fields. The
 * conference and zeroing paths then tell the external listener to requery or recalculate, and
 * their dialogs write only in callbacks, after the calling method has returned.
 */
package br.com.talverel.CronoDb;

import android.content.Context;
import android.database.Cursor;

import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.calculos.TRegDados;
import br.com.talverel.hodom.HodomController;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelDialogListener;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.libgps.R;
import br.com.talverel.packFormatacoes.FormatacoesUtils;

public class DBOperacaoUtils
{
	/**
	 * Used for the zeroing dialog and its colour; the conference path uses the context passed to
	 * it instead.
	 */
	final private Context mContext;
	/**
	 * Receives the requery, recalculation and odometer-correction callbacks; it is used without a
	 * null check.
	 */
	final private OnDBOperacaoUtilsListener listenerExterno;

	public DBOperacaoUtils(Context par_Context, OnDBOperacaoUtilsListener par_OnResultadoRBEListener)
    {
		this.mContext = par_Context;
		this.listenerExterno = par_OnResultadoRBEListener;
    }
	


	/**
	 * @param dKm_Aparente_Decimal Km aparente na hora
	 */
	public void SalvaNoBanco_Km_aparente_Decimal_RefIndex(final Context par_Context, boolean par_bJaPerguntou, final int iIndReceptivo, double dKm_Aparente_Decimal, final TRegDados par_aRegDados, final RBEDBManager parDbManagerRBE, HodomController par_HodomController)
	{
	    // The stored conference is an odometer, not the raw apparent km. For example, accumulated
	    // 9 800 and apparent 9 850 add 50 to the zero-corrected odometer, while a gap of zero or
	    // less is added to the plain odometer.
	    final double dHodom_Decimal = DBAppTotemUtils.Calcula_Hodom_Decimal(iIndReceptivo, dKm_Aparente_Decimal);
	    
		final TRegRBE RegRBEConf = new TRegRBE();
		RegRBEConf.dRBE_CONF_KM_APARENTE_DECIMAL = dHodom_Decimal;
		RegRBEConf.iVELO_INST = par_aRegDados.getiVelInst();
    
		DBAppTotemUtils.CapturaWpt(RegRBEConf, par_HodomController);
		
		Cursor Lcursor = null;
		final long lIdDoBancoRBE = LibERoadFacade.getRegRef(iIndReceptivo).getlIDBanco();
		try
		{
			// The cursor only proves the row exists and is closed at once. A thrown exception
			// leaves it null and leads to the error dialog.
			Lcursor =  parDbManagerRBE.getCursorFromIDBanco(lIdDoBancoRBE);
		}
		catch (Exception e)
		{
		}
			
		if (Lcursor != null)
			Lcursor.close();
		if (Lcursor == null)
			Dlgs.ShowErro(par_Context, "Não encontrou registro no banco", null);
		else
			if (TCalculoUtils.Double_A_Menor_B(LibERoadFacade.getRegRef(iIndReceptivo).getdRBE_CONF_KM_APARENTE_DECIMALx(), 999998))
			{
				// When par_bJaPerguntou is true the user must confirm the overwrite. When it is
				// false the row is overwritten at once and a toast reports the re-capture.
				if (par_bJaPerguntou)
				{
					Dlgs.DlgSimNaoColor(par_Context, "Conferência",
                                    "Já existe conferência na linha.\n"
                                  + "Sobrescreve os dados?",
                                    "SIM","Cancelar",
                                    par_Context.getResources().getColor(R.color.amarelo_1),
                                    new OnOkCancelDialogListener()
                    {
                        @Override
                        public void onOk()
                        {
                            LibERoadFacade.getRegRef(iIndReceptivo).setdRBE_CONF_KM_APARENTE_DECIMALx(RegRBEConf.dRBE_CONF_KM_APARENTE_DECIMAL);
                            parDbManagerRBE.update(lIdDoBancoRBE, RegRBEConf);
                            listenerExterno.onRequery_ComRefresh();
                        }

                        @Override
                        public void onCancel()
                        {
                        }
                    });
				}
				else
				{
                    SalvaHodomConfDeFato(parDbManagerRBE, iIndReceptivo, RegRBEConf, lIdDoBancoRBE);
		                                Dlgs.ToastShort("Hodômetro conferência Re-Capturado");
				}
			}
			else
                SalvaHodomConfDeFato(parDbManagerRBE, iIndReceptivo, RegRBEConf, lIdDoBancoRBE);            
    }
	


	/**
	 * Writes the conference into the in-memory reference, then into the database row with that id,
	 * then asks for a requery. The record also carries the velocity and fix fields filled by the
	 * caller.
	 */
	public void SalvaHodomConfDeFato(RBEDBManager parDbManagerRBE, int iIndReceptivo, TRegRBE RegRBEConf, long lIdDoBancoRBE)
	{
		LibERoadFacade.getRegRef(iIndReceptivo).setdRBE_CONF_KM_APARENTE_DECIMALx(RegRBEConf.dRBE_CONF_KM_APARENTE_DECIMAL);

		parDbManagerRBE.update(lIdDoBancoRBE, RegRBEConf);
		listenerExterno.onRequery_ComRefresh();


	}
    
    /**
     * Marks the row at iTagPosition as a zeroing and shifts the rows after it, up to and including
     * the next flagged row or the last row. Returns 0 when aborted before the dialog; otherwise
     * returns the delta while the dialog is still open, whatever the user then chooses.
     */
    public int CriarZeramentoNaPlanilha(RBECustomCursorAdapter crsrAdapter, final RBEDBManager dbManagerRBE, final int iTagPosition)
    {
    	// -----------------------------------------------------------------------------
		// Definir faixa de linhas nas planilhas
        // -----------------------------------------------------------------------------
    	// A primeira linha já está definida, a última é o próximo zeramento
    	// ou o fim da planilha
		// -----------------------------------------------------------------------------
    	int iD_HodomSomarNaRef;
    	final int iDeltaIni = -1;
    	// The delta is minus the selected odometer. For example, 12 500 gives -12 500, so later
    	// rows at 13 000 and 14 200 would become 500 and 1 700.
    	iD_HodomSomarNaRef = LibERoadFacade.getRegRef(iTagPosition).getlOdom() * iDeltaIni;
    	
    	int iIndFim = 0;
    	boolean bAchouZeramentoDaquiEmDiante = false;
    	for (int i = iTagPosition ; i < LibERoadFacade.getListaRegRefSize(); i++)
    	{
    		// This check runs before the end test, so the end row is checked too, and one failing
    		// row aborts with nothing written.
    		if (LibERoadFacade.getRegRef(i).getlOdom() + iD_HodomSomarNaRef < 0)
            {
                Dlgs.ShowErro("Hodômetro resultante de \n" +
                        DBAppTotemUtils.strDadosObjeto(crsrAdapter, i) + "\nseria negativo! Operação abortada!");
                return 0;
            }
    		
    		if (LibERoadFacade.getRegRef(i).isbZeramento() || i == LibERoadFacade.getListaRegRefSize()-1) //Finalizar no primeiro caso ou no último
    		{
    			bAchouZeramentoDaquiEmDiante = LibERoadFacade.getRegRef(i).isbZeramento();
    			iIndFim = i;
    			break;
    		}
    	}
    	
    	final int iIndFinalDoBlocoUsoAdiante = iIndFim;
    	int iQtd_linhas = iIndFinalDoBlocoUsoAdiante - iTagPosition;
    	iQtd_linhas++;
    	
    	String sOpera;
    	String sOperacaoSondaQtd_linhas;
    	if (iQtd_linhas == 0)
    	{
            Dlgs.ShowErro("Quantidade de linhas zerada. Operação abortada");
            return 0;
    	} 
    	else
    	{
            sOpera = getStrOperacao(iD_HodomSomarNaRef);
            String strFimPlanilha = bAchouZeramentoDaquiEmDiante ? " (é um zeramento)" : " (é fim de planilha)";
            sOperacaoSondaQtd_linhas = "Criar Zeramento em " + FormatacoesUtils.IntKmToStr3Casas(LibERoadFacade.getRegRef(iTagPosition).getlOdom())
                            + " até " + FormatacoesUtils.IntKmToStr3Casas(LibERoadFacade.getRegRef(iIndFinalDoBlocoUsoAdiante).getlOdom())
                        + strFimPlanilha + ".\n" +
                        iQtd_linhas + " linha(s) será(ão) " + sOpera + " " + Math.abs(iD_HodomSomarNaRef) + "m.\nContinua?";
    	}

    	// Copied into finals so the dialog callback can read them after this method has returned.
    	final boolean bAchouZeramentoDaquiEmDiante_Pass = bAchouZeramentoDaquiEmDiante;
    	
    	final int iDeltaRetorno = iD_HodomSomarNaRef;
    		Dlgs.DlgSimNaoColor(mContext,
                                "Criar Zeramento",
                                sOperacaoSondaQtd_linhas,
                                "OK", "Cancelar",
                                mContext.getResources().getColor(R.color.amarelo_1),
                                new OnOkCancelDialogListener()
                {

                    @Override
                    public void onOk()
                    {
                        // Marca a linha selecionada como zeramento e ajusta o hodômetro das seguintes até o fim do bloco
                        Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
                        for (int iIndAtual = iTagPosition; iIndAtual <= iIndFinalDoBlocoUsoAdiante; iIndAtual++)
                        {
                            long lID_DB = LibERoadFacade.getRegRef(iIndAtual).getlIDBanco();
                            TRegRBE RegRBEFull = new TRegRBE();

                            // The selected row gets only the zeroing flag; its stored odometer is
                            // not rewritten.
                            if (iIndAtual == iTagPosition)
                                    RegRBEFull.iBooleanZera = 1;
                            else        //Ajuste de hodômetro
                            {
                                // Every later row in the block is shifted, including the closing
                                // flagged row.
                                RegRBEFull.iHODOM = LibERoadFacade.getRegRef(iIndAtual).getlOdom() + iDeltaRetorno;
                                // Only a valid conference is shifted, so the 999998 markers stay
                                // as they are.
                                if (DBAppTotemUtils.isConferenciaValida(LibERoadFacade.getRegRef(iIndAtual).getdRBE_CONF_KM_APARENTE_DECIMALx()))
                                {
                                    RegRBEFull.dRBE_CONF_KM_APARENTE_DECIMAL = LibERoadFacade.getRegRef(iIndAtual).getdRBE_CONF_KM_APARENTE_DECIMALx() + iDeltaRetorno;
                                }
                            }

                            dbManagerRBE.update(lID_DB, RegRBEFull);
                        }
                        listenerExterno.onRecalculaPlanilha_ComRequery_ComRefresh();

                        // Se o bloco vai até o fim da planilha (sem zeramento adiante), condiciona correção do Hodom
                        if (!bAchouZeramentoDaquiEmDiante_Pass)
                            listenerExterno.onCorrigirHodomSePuder(iDeltaRetorno);
                    }

                    @Override
                    public void onCancel()
                    {
                        Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
                    }
                });


    	return iDeltaRetorno;
    }




    
	/**
	 * Only a negative delta reads as subtraction; zero reads as addition.
	 */
	public String getStrOperacao(int iDeltaRetorno)
	{
		String sOpera;
		if (iDeltaRetorno < 0)
			sOpera = "subtraídas de";
		else
			sOpera = "somadas com";
		
		return sOpera;
	}

	/**
	 * When the two records differ in section data, copies RegRBENiterioi's section type,
	 * Tdl_Tnt_Cent and average speed into the rows after iInd, up to the next section start.
	 * Returns the number of rows written, or 0 when nothing differs.
	 */
	public int CopiaDadosParaBaixoSePrecisar(RBEDBManager dbManagerRBE, TRegRBE RegRBEIni, TRegRBE RegRBENiterioi, int iInd)
	{
		int iRet = 0;

        if (TRegRBE.DadosDoTrechoDiferentes(RegRBEIni, RegRBENiterioi))
    	{
    		TRegRBE RegRBEFull = new TRegRBE();
    		RegRBEFull.iTipoTrc = RegRBENiterioi.iTipoTrc;
       		RegRBEFull.iTdl_Tnt_Cent = RegRBENiterioi.iTdl_Tnt_Cent;
    		RegRBEFull.iVelMedia_1Casa = RegRBENiterioi.iVelMedia_1Casa;
    		
    		int iIndAtual_pass = iInd;
    		while (true)
    		{
    			iIndAtual_pass++;
    			// The last list row is never written. For example, with 10 rows, iInd 6 and no
    			// section start, rows 7 and 8 are written and 2 is returned.
    			if (iIndAtual_pass >= LibERoadFacade.getListaRegRefSize()-1)
    				break;

    			if (LibERoadFacade.getRegRef(iIndAtual_pass).isbInicioTrecho())
    				break;
                
    			iRet++;

    			long lID_DB = LibERoadFacade.getRegRef(iIndAtual_pass).getlIDBanco();
    			dbManagerRBE.update(lID_DB, RegRBEFull);
    		}
    	}
		return iRet;
	}



	/**
	 * Walks back from iInd-1 to find a type 1 row that starts a section of section type 0 or 4.
	 * Returns its list index, or -1, which is always the result when iInd is 0.
	 */
	public int ProcuraIndTrechoVelAnterior(int iInd)
	{
		int iAchou = -1;


        LibERoadFacade.Debug_ListaRef("Debug ProcuraIndTrechoVelAnterior");

		
		
		for (int i = iInd-1; i >= 0 ; i --)
		{
			if (LibERoadFacade.getRegRef(i).getiTipoRegistro() == 1)		//registro do tipo referência
			{
				if ( LibERoadFacade.getRegRef(i).isbInicioTrecho() )
				{
					if ((LibERoadFacade.getRegRef(i).getiTrcTipo() == 0)
					    || (LibERoadFacade.getRegRef(i).getiTrcTipo() == 4))
					{
						iAchou = i;
						break;
					}
				}
			}
		}
		return iAchou;
	}
	
	/**
	 * Returns the per-type number of the last type 1 row, not its list index, or -1 when there is
	 * none.
	 */
	public int ProcuraUltimaIndiceNumReferencia()
	{
		int iRet = -1;
		for (int i = LibERoadFacade.getListaRegRefSize()-1; i >= 0 ; i--)
			if (LibERoadFacade.getRegRef(i).getiTipoRegistro() == 1)		//registro do tipo referência
			{
				iRet = LibERoadFacade.getRegRef(i).getiIndPorTipoRegistro();
				break;
			}
		return iRet;
	}
	
	/**
	 * Returns the list index of the type 1 row with the given per-type number, or -1. The early
	 * exit assumes those numbers rise along the list.
	 */
	public int ProcuraIndLinhaDaRefInd(int iIndReferencia)
	{
		for (int i = 0; i < LibERoadFacade.getListaRegRefSize(); i++)
			if (LibERoadFacade.getRegRef(i).getiTipoRegistro() == 1)		//registro do tipo referência
				if (LibERoadFacade.getRegRef(i).getiIndPorTipoRegistro() == iIndReferencia)
				{
					return i;
				}
				else
					if (LibERoadFacade.getRegRef(i).getiIndPorTipoRegistro() > iIndReferencia)
						return -1;
		return -1;
	}
	
	/**
	 * Deletes every row whose RBE_ORDER_ID lies between the values at the two cursor positions,
	 * both ends included. Returns the delete count, or 0 when any step throws.
	 */
	public int ApagarBloco(RBEDBManager dbManagerRBE, Cursor cFromAll, int iTagPosition, int iIndFinalDoBlocoUsoAdiante)
	{
		int iQtd = 0;
		try
		{
    		long lOrderIdInicio = 0;
    		cFromAll.moveToPosition(iTagPosition);
    		int iIndColuma = cFromAll.getColumnIndex("RBE_ORDER_ID");
    		lOrderIdInicio = cFromAll.getInt(iIndColuma);
	
    		long lOrderIdFim = 0;
    		cFromAll.moveToPosition(iIndFinalDoBlocoUsoAdiante);
    		iIndColuma = cFromAll.getColumnIndex("RBE_ORDER_ID");
    		lOrderIdFim = cFromAll.getInt(iIndColuma);
		
			iQtd = dbManagerRBE.deleteFromClausulaWhere("(RBE_ORDER_ID >= " + lOrderIdInicio + ")" +
												   " and (RBE_ORDER_ID <= " + lOrderIdFim + ")");
		}
		catch (Exception e)
		{
			iQtd = 0;
		}
		return iQtd;
	}

	/**
	 * Compares each row's _id with lID_DB, starting from the first row. On a match the cursor
	 * stays on that row and true is returned; an empty cursor or no match gives false.
	 */
	public  boolean PosicionaCursorFromIDBanco(RBEDBManager dbManagerRBE, Cursor cFromAll, long lID_DB)
	{
		int iInteracao = 0;

		if (cFromAll.moveToFirst())
		{
    		do
    		{
    			dbManagerRBE.DebugCursorValuesCuidadoAchoQueMudaPos(cFromAll, " Interação = " + iInteracao);
    			iInteracao++;
    		
    			int iIndColuna = cFromAll.getColumnIndex("_id");
    			if (cFromAll.getInt(iIndColuna) == lID_DB)
    				return true;
    		}
    		while (cFromAll.moveToNext());
		}
		return false;
	}
	
	
	/**
	 * Lógica já tem a verificação de hodômetro negativo resultante (cancela tudo)
	 */
	public void SomaHodomNoBloco(RBECustomCursorAdapter crsrAdapter, RBEDBManager dbManagerRBE, int iIndDe, int iIndAte, int iDelta)
	{
		// Verifica se soma resulta em Hodom negativo ---> e recusa a operação
		for (int i = iIndDe; i <=iIndAte; i++)
			if (LibERoadFacade.getRegRef(i).getlOdom() + iDelta < 0)
			{
				// The check runs over the whole block before any write, so a rejected delta leaves
				// every row unchanged. For example, delta -300 on a row at 250 stops everything.
				Dlgs.ShowErro("Hodômetro resultante de \n" +
                                DBAppTotemUtils.strDadosObjeto(crsrAdapter, i) +
                        "\nseria negativo! Operação abortada!");
				return;
			}

		int iIndInic = iIndDe;
		int iIndFim = iIndAte;
		
		// One record is reused for all rows, and only iHODOM is set, once per pass.
		TRegRBE RegRBEHodom = new TRegRBE();
		for (int i = iIndInic; i <= iIndFim; i++)
		{
			RegRBEHodom.iHODOM = LibERoadFacade.getRegRef(i).getlOdom() + iDelta;
			dbManagerRBE.update(LibERoadFacade.getRegRef(i).getlIDBanco(), RegRBEHodom);
		}
	}
}
