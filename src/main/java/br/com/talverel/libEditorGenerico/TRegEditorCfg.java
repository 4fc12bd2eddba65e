/*
 * Holds the settings of a generic on-screen editor and keypad: the operation and layout to use,
 * the screen region for each keypad form, and the border, legend and text colors for the main,
 * secondary and tertiary texts. The constructor gives every field a default, sizing each region to
 * the full display from the given DisplayMetrics and reading gray tones from the Context's
 * resources. After that the class offers only get and set access with no checks. Getters return
 * the stored objects themselves, so a caller that edits a returned Rect or TRegBordaCfg changes
 * this configuration.
 */
package br.com.talverel.libEditorGenerico;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.packBean.TRegCfgLegenda;

public class TRegEditorCfg {

	private EnumEditorFuncEspecial opFuncEspecial;
	private DisplayMetrics  displayMetrics;
	private Context	ContextOndeShow;
	private EnumTipoEdicaoCustom opTipoEdicao;

	private EnumTipoOperacao opTipoOperacao;
	/**
	 * Starts at 0 in the constructor.
	 */
	private int iFolgaTopo;	// Pixels...

	private boolean bMostraTextoSecTerTecladoGrandeNumerico;

	// Regioes...
	private Rect RectTecladoNumericoPequeno;
	private Rect RectTecladoNumericoGrande;
	private Rect RectTeclado_Reduzido_E_Wait;
	private EnumOpcoesLayoutTeclado opOpcoesLayout;
	private EnumTipoLayoutEditor opTipoLayoutTecladoSimplesReduzido;

	
	// Textos do teclado...
	private TRegCfgLegenda RegCfgLegenda_Main;
	/**
	 * The three text border settings and the popup background have package access, so classes in
	 * this package can read or replace them without going through the accessors.
	 */
	TRegBordaCfg RegBordaCfgTextoMain;
	private int iTextoMainTextColor;

	private TRegCfgLegenda RegCfgLegenda_Secundario;
	TRegBordaCfg RegBordaCfgTextoSecundario;
	private int iTextoSecondTextColor;

	private TRegCfgLegenda RegCfgLegenda_Terciario;
	TRegBordaCfg RegBordaCfgTextoTerciario;
	private int iTextoTerciarioTextColor;

	private EnumTipoLayoutEditor	opTipoLayoutEdiWait;
	
	
	// Como ficará o fundo do popup genérico...
	TRegBordaCfg RegBordaCfgFundoDoPopup;

	/**
	 * mContextOndeShow must not be null, since its resources are read for the secondary and
	 * tertiary colors.
	 */
	public TRegEditorCfg( Context mContextOndeShow,
						  DisplayMetrics displayMetricsOndeShow)
	{
		Rect rectPartial;
		displayMetrics = displayMetricsOndeShow;
		ContextOndeShow = mContextOndeShow;
		
		opTipoEdicao = EnumTipoEdicaoCustom.CTE_EDIT_SIMPLES;
		opFuncEspecial = EnumEditorFuncEspecial.CTE_FUNC_NONE;
		
		iFolgaTopo = 0; // Pixels...
		
		opOpcoesLayout = EnumOpcoesLayoutTeclado.CTE_TEC_A_NUMGDE_B_NULL;

		opTipoOperacao = EnumTipoOperacao.CTE_OPERACAO_EDITOR_DE_NUMERO;
		opTipoLayoutEdiWait = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL;
		opTipoLayoutTecladoSimplesReduzido = EnumTipoLayoutEditor.CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx;
		bMostraTextoSecTerTecladoGrandeNumerico = false; // Se o editor de números grande mostra os textos secundário e terciário...

		// The popup background starts as a fresh TRegBordaCfg; no colors are set on it here.
		RegBordaCfgFundoDoPopup = new TRegBordaCfg();

		// A 1080 x 1920 display gives the rect (0,0)-(1080,1920), which is copied into all three
		// regions.
		rectPartial = new Rect(0,0, displayMetricsOndeShow.widthPixels, displayMetricsOndeShow.heightPixels);
		RectTecladoNumericoPequeno = new Rect(rectPartial);
		RectTecladoNumericoGrande = new Rect(rectPartial);
		RectTeclado_Reduzido_E_Wait = new Rect(rectPartial);
		
		RegCfgLegenda_Main = new  TRegCfgLegenda();
		RegCfgLegenda_Secundario = new  TRegCfgLegenda();
		RegCfgLegenda_Terciario = new  TRegCfgLegenda();
		
		RegBordaCfgTextoMain = new TRegBordaCfg();
		// Main text box: black border, green fill and black text; the secondary and tertiary boxes
		// share a dark gray border and a light gray fill taken from resources.
		RegBordaCfgTextoMain.setiCor_BordaShape(Color.BLACK);
		RegBordaCfgTextoMain.setiCor_FundoShape(Color.GREEN);
		iTextoMainTextColor = Color.BLACK;

		RegBordaCfgTextoSecundario = new TRegBordaCfg();
		// The colors are read once, here; a later setContextOndeShow does not read them again.
		RegBordaCfgTextoSecundario.setiCor_BordaShape( ContextOndeShow.getResources().getColor(R.color.cinza_bem_escuro));
		RegBordaCfgTextoSecundario.setiCor_FundoShape( ContextOndeShow.getResources().getColor(R.color.cinza_claro));
		iTextoSecondTextColor = Color.BLACK;
		
		RegBordaCfgTextoTerciario = new TRegBordaCfg();
		RegBordaCfgTextoTerciario.setiCor_BordaShape( ContextOndeShow.getResources().getColor(R.color.cinza_bem_escuro));
		RegBordaCfgTextoTerciario.setiCor_FundoShape( ContextOndeShow.getResources().getColor(R.color.cinza_claro));
		iTextoTerciarioTextColor = Color.BLACK;
	}

	/**
	 * Defaults to CTE_LAYOUT_EDI_WAIT_HUM_TEXTO_QUATRO_TECLAS_WIDEx.
	 */
	public EnumTipoLayoutEditor getOpTipoLayoutTecladoSimplesReduzido() {
		return opTipoLayoutTecladoSimplesReduzido;
	}
	public boolean isbMostraTextoSecTerTecladoGrandeNumerico() {
		return bMostraTextoSecTerTecladoGrandeNumerico;
	}
	public void setbMostraTextoSecTerTecladoGrandeNumerico(boolean bMostraTextoSecTerTecladoGrandeNumerico) {
		this.bMostraTextoSecTerTecladoGrandeNumerico = bMostraTextoSecTerTecladoGrandeNumerico;
	}
	public void setOpTipoLayoutTecladoSimplesReduzido(EnumTipoLayoutEditor opTipoLayoutTecladoSimplesReduzido) {
		this.opTipoLayoutTecladoSimplesReduzido = opTipoLayoutTecladoSimplesReduzido;
	}
	public EnumTipoOperacao getOpTipoOperacao() {
		return opTipoOperacao;
	}
	public TRegBordaCfg getRegBordaCfgFundoDoPopup() {
		return RegBordaCfgFundoDoPopup;
	}
	/**
	 * Replaces the stored reference outright; passing null makes getRegBordaCfgFundoDoPopup return
	 * null.
	 */
	public void setRegBordaCfgFundoDoPopup(
			TRegBordaCfg regBordaCfgFundoDoPopup) {
		RegBordaCfgFundoDoPopup = regBordaCfgFundoDoPopup;
	}
	public void setOpTipoOperacao(EnumTipoOperacao opTipoOperacao) {
		this.opTipoOperacao = opTipoOperacao;
	}
	public int getiFolgaTopo() {
		return iFolgaTopo;
	}
	public void setiFolgaTopo(int iFolgaTopo) {
		this.iFolgaTopo = iFolgaTopo;
	}
	public EnumEditorFuncEspecial getOpFuncEspecial() {
		return opFuncEspecial;
	}
	public void setOpFuncEspecial(EnumEditorFuncEspecial opFuncEspecial) {
		this.opFuncEspecial = opFuncEspecial;
	}
	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}
	/**
	 * Replacing the metrics does not resize the three regions, which were computed from the
	 * metrics given to the constructor.
	 */
	public void setDisplayMetrics(DisplayMetrics displayMetrics) {
		this.displayMetrics = displayMetrics;
	}
	public Context getContextOndeShow() {
		return ContextOndeShow;
	}
	/**
	 * Colors already read from the earlier Context keep their values.
	 */
	public void setContextOndeShow(Context contextOndeShow) {
		ContextOndeShow = contextOndeShow;
	}
	public EnumTipoEdicaoCustom getOpTipoEdicao() {
		return opTipoEdicao;
	}
	public void setOpTipoEdicao(EnumTipoEdicaoCustom opTipoEdicao) {
		this.opTipoEdicao = opTipoEdicao;
	}
	public TRegCfgLegenda getRegCfgLegenda_Main() {
		return RegCfgLegenda_Main;
	}
	public void setRegCfgLegenda_Main(TRegCfgLegenda regCfgLegenda_Main) {
		RegCfgLegenda_Main = regCfgLegenda_Main;
	}
	public TRegCfgLegenda getRegCfgLegenda_Secundario() {
		return RegCfgLegenda_Secundario;
	}
	public void setRegCfgLegenda_Secundario(
			TRegCfgLegenda regCfgLegenda_Secundario) {
		RegCfgLegenda_Secundario = regCfgLegenda_Secundario;
	}
	public TRegCfgLegenda getRegCfgLegenda_Terciario() {
		return RegCfgLegenda_Terciario;
	}
	public void setRegCfgLegenda_Terciario(
			TRegCfgLegenda regCfgLegenda_Terciario) {
		RegCfgLegenda_Terciario = regCfgLegenda_Terciario;
	}
	public TRegBordaCfg getRegBordaCfgTextoMain() {
		return RegBordaCfgTextoMain;
	}
	public void setRegBordaCfgTextoMain(TRegBordaCfg regBordaCfgTextoMain) {
		RegBordaCfgTextoMain = regBordaCfgTextoMain;
	}
	public TRegBordaCfg getRegBordaCfgTextoSecundario() {
		return RegBordaCfgTextoSecundario;
	}
	public void setRegBordaCfgTextoSecundario(
			TRegBordaCfg regBordaCfgTextoSecundario) {
		RegBordaCfgTextoSecundario = regBordaCfgTextoSecundario;
	}
	public TRegBordaCfg getRegBordaCfgTextoTerciario() {
		return RegBordaCfgTextoTerciario;
	}
	public void setRegBordaCfgTextoTerciario(TRegBordaCfg regBordaCfgTextoTerciario) {
		RegBordaCfgTextoTerciario = regBordaCfgTextoTerciario;
	}
	public EnumOpcoesLayoutTeclado getOpOpcoesLayout() {
		return opOpcoesLayout;
	}
	public void setOpOpcoesLayout(EnumOpcoesLayoutTeclado opOpcoesLayout) {
		this.opOpcoesLayout = opOpcoesLayout;
	}
	/**
	 * Returns the stored Rect itself, so editing it resizes the region without calling the setter.
	 */
	public Rect getRectTecladoNumericoPequeno() {
		return RectTecladoNumericoPequeno;
	}
	/**
	 * Keeps the caller's Rect itself, so later edits the caller makes to it show through here.
	 */
	public void setRectTecladoNumericoPequeno(Rect rectTecladoNumericoPequeno) {
		RectTecladoNumericoPequeno = rectTecladoNumericoPequeno;
	}
	public Rect getRectTecladoNumericoGrande() {
		return RectTecladoNumericoGrande;
	}
	public void setRectTecladoNumericoGrande(Rect rectTecladoNumericoGrande) {
		RectTecladoNumericoGrande = rectTecladoNumericoGrande;
	}
	public Rect getRectTeclado_Reduzido_E_Wait() {
		return RectTeclado_Reduzido_E_Wait;
	}
	public void setRectTeclado_Reduzido_E_Wait(Rect rectTeclado_Reduzido_E_Wait) {
		RectTeclado_Reduzido_E_Wait = rectTeclado_Reduzido_E_Wait;
	}
	public int getiTextoSecondTextColor() {
		return iTextoSecondTextColor;
	}
	/**
	 * Changes only the text color; the border and fill colors live in RegBordaCfgTextoSecundario.
	 */
	public void setiTextoSecondTextColor(int iTextoSecondTextColor) {
		this.iTextoSecondTextColor = iTextoSecondTextColor;
	}
	public int getiTextoMainTextColor() {
		return iTextoMainTextColor;
	}
	public void setiTextoMainTextColor(int iTextoMainTextColor) {
		this.iTextoMainTextColor = iTextoMainTextColor;
	}
	public int getiTextoTerciarioTextColor() {
		return iTextoTerciarioTextColor;
	}
	public void setiTextoTerciarioTextColor(int iTextoTerciarioTextColor) {
		this.iTextoTerciarioTextColor = iTextoTerciarioTextColor;
	}
	/**
	 * Defaults to CTE_LAYOUT_EDI_WAIT_DOIS_TEXTOS_QUATRO_TECLAS_WIDE_HORIZONTAL.
	 */
	public EnumTipoLayoutEditor getOpTipoLayoutEdiWait() {
		return opTipoLayoutEdiWait;
	}
	public void setOpTipoLayoutEdiWait(EnumTipoLayoutEditor opTipoLayoutEdiWait) {
		this.opTipoLayoutEdiWait = opTipoLayoutEdiWait;
	}
	
	
}
