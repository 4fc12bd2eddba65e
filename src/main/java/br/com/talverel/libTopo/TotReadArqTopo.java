package br.com.talverel.libTopo;

import br.com.talverel.libAux.LibUtil;
import br.com.talverel.libAux.TRegRetLerArqTxt;
import br.com.talverel.libTotTxtPmm.TRegRetLinhaConvertida;
import br.com.talverel.liberoad.EnumTipoSeta;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.liberoad.UnitRegTrc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class TotReadArqTopo {
	
	// ========================================================================
	// Metodo de FORA de leitura TPL
	public static TRegRetLerArqTxt LerArquivoTPLLocal(File parFileLocal,
			ArrayList<UnitRegTrc> parListTrechos, ArrayList<TRegRef> parListRefs,   ArrayList<TRegCamposTPL> parListRefsDesenhoExtra) {
		
		TRegRetLerArqTxt ret = new TRegRetLerArqTxt();
		ret.setbLeituraOk(false);
		
		try {
		
			String[] linhas = readArquivoTpl(parFileLocal);			
			LibUtil.LimpezaCaracteres(linhas);
			
			ArrayList<TRegCamposTPL> listaCamposTpls = new ArrayList<>();
			ret = ExtraiDadosParaListaRegSul(linhas, listaCamposTpls,parListRefsDesenhoExtra);
			
			if (ret.isbLeituraOk() == true) {
				// se foi ok popule a lista de trechos...	
				
				try {
					// Must run before the refs pass: it rewrites the last common record in
					// listaCamposTpls, and the refs pass reads those same objects.
					ret  = ExtraiListaTrechosFromListaCamposTLP(parListTrechos,listaCamposTpls);					
				}
				catch (Exception e3) {
					ret.setbLeituraOk(false);
					ret.setStrMsgErro("Exceção Leitura Trechos " + e3.getMessage());
					return ret;
				}
			}
			
			if (ret.isbLeituraOk()) {
				try {
					return ExtraiListaRefsFromListaCamposTLP(parListRefs,listaCamposTpls);
				}
				catch (Exception e4){
					ret.setbLeituraOk(false);
					ret.setStrMsgErro("Exceção Leitura Refs " + e4.getMessage());
					return ret;
					
				}
			}

			
		}
		catch (Exception e) {
			ret = new TRegRetLerArqTxt();
			ret.setStrMsgErro("Erro Geral LerArquivoTPL = " + e.getMessage());
		}
		return ret;
	}
	// ========================================================================

	// ========================================================================
	public static void Debug_ListaTPL (ArrayList<TRegCamposTPL> parList) {
		int i;
		
		for (i=0; i<parList.size();i++) {
		}

	}
	// ========================================================================
	

	// ***********************************************************************
	private static String[] readArquivoTpl(File parFileText) {

		List<java.lang.String> lines = new ArrayList<java.lang.String>();
		java.lang.String line = null;

		if (parFileText.exists() == false) return null;
		
		try (final BufferedReader br = new BufferedReader (new FileReader (parFileText))) {
				
			while ((line = br.readLine()) != null) {
				lines.add(line);
			}

			java.lang.String[] ListaTxt = new java.lang.String[lines.size()];
			lines.toArray(ListaTxt);

			return ListaTxt;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	
	// ***********************************************************************
	private static TRegRetLerArqTxt ExtraiListaRefsFromListaCamposTLP(ArrayList<TRegRef> parListRefsDestino,ArrayList<TRegCamposTPL> parListCamposTpl) {
		// tenho a lista de registros AFER + Refs
		// Identifico quais eh apenas Refs EXATAMENTE como estah no arquivo
		// da mesma maneira que estah no arquivo
	
		
		TRegRetLerArqTxt ret = new TRegRetLerArqTxt();
		ret.setbLeituraOk(false);
		
		ArrayList<TRegCamposTPL> lMinhaLista = new ArrayList<>();
		// tenho a lista de referencias com campos do arquivo tplc
		
		lMinhaLista.clear();
		
		for (int i =0; i< parListCamposTpl.size() ; i++) {
			
			TRegCamposTPL tpl  = parListCamposTpl.get(i);
			if (tpl.getOpTipoLinha().equals(EnumTipoLinhaTPL.CTE_LINHA_REF_COMUM) )
			{
				// ah comum
				TRegCamposTPL RefComum = new TRegCamposTPL();
				lMinhaLista.add(tpl);
			}
		}
		
		// COMO FAZER ISSO o trecho 7 comeca em um KM e para em outro...
		// 	qual eh o primeiro pai de um trecho
		// 
		
		TRegCamposTPL lCampoPai;
		TRegCamposTPL lCampoAtual;		
		TRegCamposTPL lCampoFilho;
		
		parListRefsDestino.clear();
		
		for (int i =0;i< lMinhaLista.size(); i++) {
			
			// sao funcoes ternarias  , melhor eh // a partir da segunda olho para o imediatamente anterior				
			if (i>0) lCampoPai = lMinhaLista.get(i-1); else lCampoPai = new TRegCamposTPL();
			
			lCampoAtual = lMinhaLista.get(i);
			
			
			if (i ==( lMinhaLista.size()-1)) lCampoFilho = new TRegCamposTPL();
			else
			lCampoFilho = lMinhaLista.get(i+1);
			 
			// posso pregar a bagaca   
			TRegRef regref = new TRegRef();
			
			// A reference starts a trecho when its trecho number differs from the previous
			// record's.
			if (lCampoAtual.getiTrcNum() != lCampoPai.getiTrcNum()) regref.setbInicioTrecho(true);
			else regref.setbInicioTrecho(false);			
			
			regref.setbAFER(false);			
			regref.setByCurecas((byte) 0);			
			regref.setbDadoValido(true);			
			regref.setOpTipoSeta(EnumTipoSeta.fromiCodSeta( lCampoAtual.getiSeta()));			
			regref.setlTrc(lCampoAtual.getiTrcNum());
			regref.setiNumRefDebug( (short) lCampoAtual.getiNumRef());
			
			if ( lCampoAtual.getTipoTrc() == 2) {
				
				// Type 2: the odometer is the previous record's Kf, and it zeros when the next
				// record's Ki is 0.
				regref.setlOdom(lCampoPai.getKf());
			    regref.setbZeramento(false);
			    if (lCampoFilho.getKi()==0) regref.setbZeramento(true);			
			}
			else {
				regref.setbZeramento(lCampoAtual.getKi()==0);
				    
				// Other types: a Ki of 0 marks a zeroing point whose odometer is the previous Kf
				// (0 for the first record); otherwise the odometer is Ki.
				if (lCampoAtual.getKi() ==0) {
					if (i==0) regref.setlOdom(0);
						else
					regref.setlOdom(lCampoPai.getKf());
				}
				else
				 regref.setlOdom(lCampoAtual.getKi());
								
			}
			
			
			parListRefsDestino.add(regref);
		} // fim do for
		
		
		
		//sucesso
		
		ret.setbLeituraOk(true);
		
		return ret;
	}
	
	// ***********************************************************************
	private static TRegRetLerArqTxt ExtraiListaTrechosFromListaCamposTLP(ArrayList<UnitRegTrc> parListTrechos,ArrayList<TRegCamposTPL> parListCamposTpl) {
		TRegRetLerArqTxt ret = new TRegRetLerArqTxt();
		ret.setbLeituraOk(false);
		
		
		ArrayList<TRegCamposTPL> lMinhaLista = new ArrayList<>();
		
		lMinhaLista.clear();
		
		for (int i =0; i< parListCamposTpl.size() ; i++) {
			
			TRegCamposTPL tpl  = parListCamposTpl.get(i);
			if (tpl.getOpTipoLinha().equals(EnumTipoLinhaTPL.CTE_LINHA_REF_COMUM) )
			{
				// ah comum
				lMinhaLista.add(parListCamposTpl.get(i))				;				
			}
		}
		
		// COMO FAZER ISSO o trecho 7 comeca em um KM e para em outro...
		// 	qual eh o primeiro pai de um trecho
		// 
		
		TRegCamposTPL lCampoPai;
		TRegCamposTPL lCampoAtual;		
		TRegCamposTPL lCampoFilho;
		
		boolean bEhUltimoRegistro;
		
		parListTrechos.clear();		
		
		for (int i =0;i< lMinhaLista.size(); i++) {
			
			// sao funcoes ternarias  , melhor eh // a partir da segunda olho para o imediatamente anterior				
			if (i>0) lCampoPai = lMinhaLista.get(i-1); else {
				lCampoPai = new TRegCamposTPL();
				// A number no real trecho has, so the first record always opens a trecho.
				lCampoPai.setiTrcNum(-1);  // para dar um reseta dando sussssso
			}
			
			lCampoAtual = lMinhaLista.get(i);
			
			// poderia ser o proprio   ,  o proximo registro nao abre outro trecho como eh o ultimo dai
			//   o kf esta certo eu nao abri outro trecho
			bEhUltimoRegistro = false;
			if (i ==( lMinhaLista.size()-1)) {
				lCampoFilho = new TRegCamposTPL();
				bEhUltimoRegistro = true;
			}
			else
			lCampoFilho = lMinhaLista.get(i+1);
			
			
			// agora trato o caso se for um trecho de veloc que eh o ultimo
			// sempre vai ter o kf comum chamado 
			if (bEhUltimoRegistro) {
				// The final record is forced to open a new type 2 trecho numbered one past the
				// previous record's. This gives the last trecho a closing entry.
				if ((lCampoAtual.getiTrcNum() == lCampoPai.getiTrcNum()) || (lCampoAtual.getTipoTrc()!= 2)  ) {
					lCampoAtual.setTipo((byte) 2);	// aqui não importa o que ponho			
					lCampoAtual.setTmp(0);
					// podia tambem ser velocidade
					lCampoAtual.setiTrcNum(lCampoPai.getiTrcNum()+1); // eu assumo eh um trecho ponderado novo
				}
			}
			
			
			if (lCampoAtual.getiTrcNum() != lCampoPai.getiTrcNum()) {		
									// e eh diferente eu fecho o anterior
									// tenho de fechar o ANTERIOR...pois n trecho constante o bicho muda duma ref comum para a outra
									// sendo pai e filho
				/////////////////
				// eu jah to em outro trecho  
				// tenho de apagar o Kf de algum trecho...  mas qual
				// preciso do Kf certo
				// vo procurar o trecho
				try
				{
					// Assumes trechos are numbered consecutively from 1, so trecho n sits at index
					// n-1. A record opening trecho 3 writes the previous record's Kf into index 1
					// (trecho 2). Type 2 trechos keep their own Kf.
					int iTrechoPai = lCampoAtual.getiTrcNum()-1;
					//   o trecho pai do trecho 1 eh o trecho 0
					//   lista 0 aponta para trecho 1
					
					if (iTrechoPai > 0) { // id trecho 0 eu nao dou pinta
						if (parListTrechos.get(iTrechoPai-1).getTipo()!=2) {
							parListTrechos.get(iTrechoPai-1).setKf(lCampoPai.getKf());
						}
					}
				}
				
				catch (Exception e5) {
					ret.setbLeituraOk(false);
					ret.setStrMsgErro("Exceçção falha no vinculo dos trechos");
					return ret;
				}
			
			if ( (lCampoAtual.getTipoTrc() == 1) || (lCampoAtual.getTipoTrc() == 2) || (lCampoAtual.getTipoTrc() == 0) ) {

				UnitRegTrc trc = new UnitRegTrc();
				
				trc.setHP(lCampoAtual.getHP());
				trc.setTipo(lCampoAtual.getTipoTrc());
				if (trc.getTipo() == 0)
				  trc.setVel_Vez10(lCampoAtual.getVel());
				  else
				  trc.setTmp(lCampoAtual.getTmp());
								
				if (trc.getTipo() == 2) {
					// A type 2 trecho takes Ki and Kf from the next record's Ki, or 0 when there
					// is none.
					if  ((!lCampoFilho.getOpTipoLinha().equals(EnumTipoLinhaTPL.CTE_LINHA_INDEFINIDO)) && (lCampoFilho.getKi()!=0)) {												
						trc.setKi(lCampoFilho.getKi());
						//assume intere ateh achar o pai
						trc.setKf(lCampoFilho.getKi());
					}
					else
					{
						trc.setKi(0);
						trc.setKf(0);
					}
				}
				else {		
					trc.setKi(lCampoAtual.getKi());
					// Stays -1 until the next trecho closes it.
					trc.setKf(-1);					
				}
				
				parListTrechos.add(trc);
				
			}
			}
		}
		
		
		// The last trecho is left open-ended.
		parListTrechos.get(parListTrechos.size()-1).setKf(999999);
		
		//sucesso
		ret.setbLeituraOk(true);
				
		return ret;
	}
	
    // ***********************************************************************
	private static TRegRetLerArqTxt ExtraiDadosParaListaRegSul(String[] parLinhas, ArrayList<TRegCamposTPL> parLista, ArrayList<TRegCamposTPL> parRefsDesenhoExtra) {
		TRegRetLerArqTxt ret = new TRegRetLerArqTxt();
		
		ret.setbLeituraOk(false);
		if (parLinhas == null) return ret;
 
		int i;

		parLista.clear();

		i = 0;
		while (i < parLinhas.length) {
			String[] vet = parLinhas[i].split(";");
			
			LibUtil.DumpVetString(vet,"=====");			
			i++; // numero da linha contado a partir de 1
			if (LinhaEhDadoTPL(vet, i)) {
				TRegCamposTPL x = new TRegCamposTPL();
				TRegRetLinhaConvertida retConv = Converte_Linha_DadoTPL(vet, x);

				if (retConv.isbConversaoOk()) {
					parLista.add(x);
					if (x.getOpTipoLinha().equals(EnumTipoLinhaTPL.CTE_LINHA_REF_DESENHO_EXTRA)) {
						parRefsDesenhoExtra.add(x);
					}
				} else {
					ret.setbLeituraOk(false);
					ret.setiNumLinhaErro(i);
					ret.setStrMsgErro("Falha conversão de dados");
					return ret;
				}

			}
		}

		ret.setbLeituraOk(true);
		return ret;
	}

	// ***********************************************************************
	private static TRegRetLinhaConvertida Converte_Linha_DadoTPL(String[] parVetLinhas, TRegCamposTPL PARreg) {
		TRegRetLinhaConvertida ret = new TRegRetLinhaConvertida();
		ret.setbConversaoOk(false);

		try {
           
			PARreg.setiNumLinhaDebug(LibUtil.Converte_NumInteiro(parVetLinhas[0]));			
			ret.setiNumLinha(PARreg.getiNumLinhaDebug());
			
			if (LibUtil.bConversaoOkGlobal == false) return ret;

			//  eh uma referencia com nome que estah
			if (LibUtil.EhStrNumInteiro(parVetLinhas[1]) == false) {
				PARreg.setOpTipoLinha(EnumTipoLinhaTPL.CTE_LINHA_REF_DESENHO_EXTRA);
				PARreg.setStrNomeRefExtrax(parVetLinhas[1]);
				ret.setbConversaoOk(true);
				return ret;
			} else
				PARreg.setOpTipoLinha(EnumTipoLinhaTPL.CTE_LINHA_REF_COMUM);


			PARreg.setiNumRef(LibUtil.Converte_NumInteiro(parVetLinhas[1]));
			if (LibUtil.bConversaoOkGlobal == false) return ret;

            PARreg.setiTrcNum(LibUtil.Converte_NumInteiro(parVetLinhas[6]));
			if (LibUtil.bConversaoOkGlobal == false) return ret;

			PARreg.setTipo(LibUtil.Converte_TipoTrc(parVetLinhas[2].charAt(0)));
			if (LibUtil.bConversaoOkGlobal == false) return ret;

			PARreg.setKi(LibUtil.Converte_KmTxt(parVetLinhas[3]));
			if (LibUtil.bConversaoOkGlobal == false) return ret;

			PARreg.setKf(LibUtil.Converte_KmTxt(parVetLinhas[7]));
			if (LibUtil.bConversaoOkGlobal == false) return ret;


			if (PARreg.getTipoTrc() == 0) {
			

				PARreg.setVel(LibUtil.Converte_Vel1Casa(parVetLinhas[4]));
				if (LibUtil.bConversaoOkGlobal == false) return ret;
			}
			else {
				PARreg.setTmp(LibUtil.Converte_TmpDLNT_To_TmpCent(parVetLinhas[4]));
				if (LibUtil.bConversaoOkGlobal == false) return ret;				
			}


			PARreg.setHP(LibUtil.Converte_HP(parVetLinhas[5]));
			if (LibUtil.bConversaoOkGlobal == false) return ret;

			PARreg.setiSeta(LibUtil.Converte_NumInteiro(parVetLinhas[8]));
			if (LibUtil.bConversaoOkGlobal == false) return ret;

			ret.setbConversaoOk(true);
			return ret;

		}

		catch (Exception e1) {
			ret.setbConversaoOk(false);
			return ret;
		}		
		
	}

	// ***********************************************************************
	private static boolean LinhaEhDadoTPL(String[] parVetLinhas, int parNumeroDaLinha) {

		try {
			if (LibUtil.EhStrNumInteiro(parVetLinhas[0]) == false)
				return false;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	
}// fim da classe
