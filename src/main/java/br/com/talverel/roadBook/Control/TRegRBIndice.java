/*
 * Keeps a named set of list positions (a top index, a current-object index and a saved start
 * value) and moves them by steps. All three start at -1. Each move is clamped against zero or
 * against the list size, which is read from LibERoadFacade.getListaRegRefSize() on every call. The
 * boolean step methods return false when a limit stopped or capped the move.
 */
package br.com.talverel.roadBook.Control;

import br.com.talverel.liberoad.LibERoadFacade;

public class TRegRBIndice {

	private String mStrNome;

	private int iIndiceTopo = -1;
	private int iIndiceObjAtual_StartEstado = -1;
	private int iIndiceObjAtual 			= -1;
	
	public TRegRBIndice(String mStrNome)
	{
		this.mStrNome = mStrNome;
	}
	
	public String ToStringTotem()
	{
		return ( mStrNome 
				+ " Topo=" + iIndiceTopo 
				+ " ObjfAtual=" + iIndiceObjAtual 
				+ " NoStart=" + iIndiceObjAtual_StartEstado);
	}
	

	public int getiIndiceTopo() {
		return iIndiceTopo;
	}
	public void setiIndiceTopo(int iIndiceTopo) {
		// Negative values are stored as 0, so -1 can only remain as the initial value and is never
		// set back through this setter.
		this.iIndiceTopo = iIndiceTopo < 0 ? 0:iIndiceTopo ;
	}
	
	public void CalculaDeltaTopoRefAtualsssssssssssssss() 
	{
	}
	public void CalculaRefAtualFromTopoDeltaxxxxx() {
	}
	public int getiDeltaTopoRefAtualxxxxxxxxx() {
		return 0;
	}
	public void setiDeltaTopoRefAtualxxxxxxxxxxxxxxxx(
			int _iDeltaTopoRefAtual) {
	}
	
	

	public boolean incIndiceRefAtualxxxxxxxxxxxxxxxxxx(int inc)
	{
		iIndiceObjAtual += inc;
		
		// The cap is the last valid index, size - 1. With 10 items, current 8 and inc 3, the index
		// reaches 11, is set to 9 and false is returned. With an empty list the cap is -1.
		if (iIndiceObjAtual > (LibERoadFacade.getListaRegRefSize() - 1))
		{
			iIndiceObjAtual = ( LibERoadFacade.getListaRegRefSize() - 1);
			return false;
		}

		return true;
	}
	public int getiIndiceObjAtual_StartEstado() {
		return iIndiceObjAtual_StartEstado;
	}
	public void setiIndiceObjAtual_StartEstado(int iIndiceObjAtual_StartEstado) {
		this.iIndiceObjAtual_StartEstado = iIndiceObjAtual_StartEstado;
	}
	public int getiIndiceObjAtual() {
		return iIndiceObjAtual;
	}
	public void setiIndiceObjAtual(int iIndiceObjAtual) {
		this.iIndiceObjAtual = iIndiceObjAtual;
	}
	
	
	public boolean deccIndiceRefAtualxxxxx(int inc)
	{
		iIndiceObjAtual -= inc;

		if (iIndiceObjAtual < 0)
		{
			iIndiceObjAtual = 0;
			return false;
		}

		return true;
	}
	public boolean incIndiceTopo_False_SeLimitouxxx(int inc, int quantidadeVisivel_size) 
	{	
		// Refuses the move when the last visible index, top + visible - 1, already reaches the
		// list size. For example, top 5 with 4 visible and 8 items gives 8 >= 8, so the method
		// returns false and top stays 5.
		if(    (iIndiceTopo + quantidadeVisivel_size - 1)  
			>= LibERoadFacade.getListaRegRefSize())
		{
			return false;
		}
		
		iIndiceTopo += inc ;
		
		return true;
	}

	public boolean decIndiceTopo_False_SeLimitouxxxxx(int inc, int quantidadeVisivel_size) 
	{
		if(iIndiceTopo <= 0) return false; // jah estah zero: sem jeito
		
		iIndiceTopo -= inc ;
		if (iIndiceTopo < 0) iIndiceTopo = 0;
		
		return true;
	}
	
}
