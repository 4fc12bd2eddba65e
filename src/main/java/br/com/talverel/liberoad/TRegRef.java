/*
 * Holds one road book reference: its trecho and odometer reading, derived distances, radar-zone
 * and grouping markers, data from the organizer database, and the rectangles used to draw it in
 * the list. It is a data holder; apart from a few derived getters it computes nothing, and other
 * code fills and reads the fields. The field defaults matter because a record that was never
 * filled is handed to callers as is. Rect setters store a copy, while Rect getters return the
 * stored object.
 */
package br.com.talverel.liberoad;

import android.graphics.Rect;

import br.com.talverel.VwTotLib.ProgressBarView;

/**
 * Uma referencia do road book. Distancias em metros. Um registro novo tem bDadoValido false: eh o
 * que LibERoadFacade.getRegRef devolve fora da lista.
 */
public class TRegRef
{
	/**
	 * This is the only flag that tells a real reference from the placeholder record, so check it
	 * before relying on the other fields.
	 */
	private boolean bDadoValido = false;
	private boolean bInicioTrecho = false;
	/**
	 * When true, getlOdom_CorrigidoParaZero_SeZeramento reports 0 instead of lOdom.
	 */
	private boolean bZeramento = false;
	private boolean bAFER = false;
	private byte    byCurecas = 0;
	/**
	 * Stored as a short, so the debug number cannot go above 32767.
	 */
	private short   iNumRefDebug = 0;

	private int     lTrc = 0;                 // numero real do trecho (base 1; 0 = afericao)
	private int     lOdom = 0;                // hodometro da referencia como esta na planilha
	private int     iTipoRegistro = 1;        // 1 = referencia, 2 = ponto de controle
	private int     iIndPorTipoRegistro = 0;
	private int     iHP = 0;
	private int     iTrcTipo = 0;

	/**
	 * These derived distances are stored exactly as set by other code; nothing in this class keeps
	 * them consistent with lOdom or with each other.
	 */
	private int     iKmAcumulado = 0;
	private int     iParcialAntParaEstaRef = 0;
	private int     iParcialDesteParaOProximo = 0;
	private int     iKmAcuDoInicioDesteTrecho = 0;
	private int     iKmRegressivoParaEstaRef = 0;

	private EnumTipoSeta    opTipoSeta = EnumTipoSeta.CTE_SETA_NENHUMA;
	private EnumTipoSimbolo opTipoSimboloPrincipal = EnumTipoSimbolo.CTE_WPT_TIPO_REF_COMUM;

	/**
	 * The radar-zone role, the two zone speeds, the previous reference's speed and the zone number
	 * all start undefined or at 0 until other code marks the zone.
	 */
	private EnumTipoDeRefDentroDaZonaDeRadar opTipoDeRefDentroDaZonaDeRadar = EnumTipoDeRefDentroDaZonaDeRadar.CTE_ZR_REF_INDEFINIDO;
	private int     iVelZR_From_Delphi = 0;
	private int     iVelZR_Calc_From_Delphi_Or_Marcacao = 0;
	private int     iVelZRRefAnterior = 0;
	private int     iNumZR = 0;

	/**
	 * The display flags and the loop position are set by other code and only stored here; the
	 * defaults mean no arrow, no highlight, no group and no divider line.
	 */
	private boolean bParcialBaixaParaOProximo_LigaSeta = false;
	private boolean bParcialBaixaAnteriorParaEste_PintaRosaFIA = false;
	private EnumTipoLaco opTipoLaco = EnumTipoLaco.CTE_GRP_NONE;
	private boolean bMarkTemLinhaDivisoriaBottom = false;

	// Dados do banco do organizador (.rbl/.rbc)
	private long    lIDBanco = -1;
	/**
	 * The database fields start at 999998 rather than 0, and a record not loaded from the database
	 * keeps that value.
	 */
	private double  dRBE_CONF_KM_APARENTE_DECIMAL = 999998;
	private double  dLat = 999998;
	private double  dLon = 999998;
	private String  strNomeRef = "";
	/**
	 * Final and created together with the record, so getRegErroRB never returns null and the error
	 * is changed in place through setOpErro.
	 */
	private final TRegErroRB RegErroRB = new TRegErroRB();

	// Desenho na lista
	private int     iLarguraRefNoVidro = 0;
	/**
	 * Each Rect starts as an empty rectangle at the origin and is replaced by a copy on each set.
	 */
	private Rect    Rect_A_ListItemTotal = new Rect(0,0,0,0);
	private Rect    Rect_D_ViewFundoRefUtil = new Rect(0,0,0,0);
	private Rect    RectRef_folga_entre_ref_anterior = new Rect(0,0,0,0);
	private Rect    RectRef_folga_entre_ref_posterior = new Rect(0,0,0,0);
	/**
	 * A view reference kept on the record; it is null until setProgBarView is called.
	 */
	private ProgressBarView     ProgBarView = null;

	public String ToStringTotem()
	{
		// One-line dump for logs, used by LibERoadFacade.Debug_ListaRef; it covers only the
		// validity, position and distance fields.
		return "Ref Valida=" + bDadoValido + " Trc=" + lTrc + " Odom=" + lOdom + " Zera=" + bZeramento
			 + " IniTrc=" + bInicioTrecho + " Acu=" + iKmAcumulado + " Parcial=" + iParcialAntParaEstaRef
			 + " Tipo=" + iTipoRegistro + " IndTipo=" + iIndPorTipoRegistro;
	}

	/**
	 * False on a new record until a reader marks it valid.
	 */
	public boolean isbDadoValido() { return bDadoValido; }
	public void setbDadoValido(boolean b) { bDadoValido = b; }

	public boolean isbInicioTrecho() { return bInicioTrecho; }
	public void setbInicioTrecho(boolean b) { bInicioTrecho = b; }

	public boolean isbZeramento() { return bZeramento; }
	public void setbZeramento(boolean b) { bZeramento = b; }

	public boolean isbAFER() { return bAFER; }
	public void setbAFER(boolean b) { bAFER = b; }

	public void setByCurecas(byte by) { byCurecas = by; }

	public void setiNumRefDebug(short i) { iNumRefDebug = i; }

	/**
	 * Same field as getTrcNumReal; getTrcIndex derives the list index from it.
	 */
	public int getlTrc() { return lTrc; }
	public void setlTrc(int i) { lTrc = i; }

	/** Numero do trecho como esta no arquivo (0 = trecho de afericao). */
	public int getTrcNumReal() { return lTrc; }

	/**
	 * Indice do trecho na lista de trechos: o trecho 1 esta no indice 0. O trecho 0 (afericao) nao
	 * entra na lista; suas referencias, e o registro invalido, ficam com o primeiro trecho.
	 */
	public int getTrcIndex() { return lTrc > 0 ? lTrc - 1 : 0; }

	/**
	 * The raw reading as it appears in the file; at a zeramento, callers wanting the apparent
	 * value use the corrected getter below.
	 */
	public int getlOdom() { return lOdom; }
	public void setlOdom(int i) { lOdom = i; }

	/** Num zeramento o hodometro aparente volta a 0. */
	public int getlOdom_CorrigidoParaZero_SeZeramento() { return bZeramento ? 0 : lOdom; }

	/**
	 * Starts at 1, so the placeholder record also reports type 1; only bDadoValido tells it apart.
	 */
	public int getiTipoRegistro() { return iTipoRegistro; }
	public void setiTipoRegistro(int i) { iTipoRegistro = i; }

	public int getiIndPorTipoRegistro() { return iIndPorTipoRegistro; }
	public void setiIndPorTipoRegistro(int i) { iIndPorTipoRegistro = i; }

	public int getiHP() { return iHP; }
	public void setiHP(int i) { iHP = i; }

	public int getiTrcTipo() { return iTrcTipo; }
	public void setiTrcTipo(int i) { iTrcTipo = i; }

	/**
	 * Returned as stored; nothing here recomputes it when lOdom or bZeramento change.
	 */
	public int getiKmAcumulado() { return iKmAcumulado; }
	public void setiKmAcumulado(int i) { iKmAcumulado = i; }

	public int getiParcialAntParaEstaRef() { return iParcialAntParaEstaRef; }
	public void setiParcialAntParaEstaRef(int i) { iParcialAntParaEstaRef = i; }

	public int getiParcialDesteParaOProximo() { return iParcialDesteParaOProximo; }
	public void setiParcialDesteParaOProximo(int i) { iParcialDesteParaOProximo = i; }

	public int getiKmAcuDoInicioDesteTrecho() { return iKmAcuDoInicioDesteTrecho; }
	public void setiKmAcuDoInicioDesteTrecho(int i) { iKmAcuDoInicioDesteTrecho = i; }

	public int getiKmRegressivoParaEstaRef() { return iKmRegressivoParaEstaRef; }
	public void setiKmRegressivoParaEstaRef(int i) { iKmRegressivoParaEstaRef = i; }

	public void setOpTipoSeta(EnumTipoSeta op) { opTipoSeta = op; }

	public EnumTipoSimbolo getOpTipoSimboloPrincipal() { return opTipoSimboloPrincipal; }
	public void setOpTipoSimboloPrincipal(EnumTipoSimbolo op) { opTipoSimboloPrincipal = op; }

	/**
	 * Each of these four checks compares the single main-symbol field with one value, so at most
	 * one of them is true at a time.
	 */
	public boolean isbTemSmbIZR()    { return opTipoSimboloPrincipal.equals(EnumTipoSimbolo.CTE_WPT_TIPO_IZRxx); }
	public boolean isbTemSmbCS()     { return opTipoSimboloPrincipal.equals(EnumTipoSimbolo.CTE_WPT_TIPO_MUDANCA_VEL_ZONA_RADARxx); }
	public boolean isbTemSmbFZR()    { return opTipoSimboloPrincipal.equals(EnumTipoSimbolo.CTE_WPT_TIPO_FZRx); }
	public boolean isbTemSmbSafety() { return opTipoSimboloPrincipal.equals(EnumTipoSimbolo.CTE_WPT_TIPO_SAFETY_PERIGOxx); }

	public EnumTipoDeRefDentroDaZonaDeRadar getOpTipoDeRefDentroDaZonaDeRadar() { return opTipoDeRefDentroDaZonaDeRadar; }
	public void setOpTipoDeRefDentroDaZonaDeRadar(EnumTipoDeRefDentroDaZonaDeRadar op) { opTipoDeRefDentroDaZonaDeRadar = op; }

	/** Velocidade da zona como veio no arquivo; a navegacao usa a calculada. */
	public int getiVelZR_From_Delphi_NAO_USAR_DIRETO() { return iVelZR_From_Delphi; }
	/**
	 * Stores the speed as read from the file; the computed speed is kept separately below.
	 */
	public void setiVelZR_From_Delphi(int i) { iVelZR_From_Delphi = i; }

	/**
	 * The computed zone speed; it is 0 until set, which is also what the placeholder record
	 * reports.
	 */
	public int getiVelZR_Calc_From_Delphi_Or_Marcacao() { return iVelZR_Calc_From_Delphi_Or_Marcacao; }
	public void setiVelZR_Calc_From_Delphi_Or_Marcacao(int i) { iVelZR_Calc_From_Delphi_Or_Marcacao = i; }

	public void setiVelZRRefAnterior(int i) { iVelZRRefAnterior = i; }

	public void setiNumZR(int i) { iNumZR = i; }

	public boolean isbParcialBaixaParaOProximo_LigaSeta() { return bParcialBaixaParaOProximo_LigaSeta; }
	public void setbParcialBaixaParaOProximo_LigaSeta(boolean b) { bParcialBaixaParaOProximo_LigaSeta = b; }

	public boolean isbParcialBaixaAnteriorParaEste_PintaRosaFIA() { return bParcialBaixaAnteriorParaEste_PintaRosaFIA; }
	public void setbParcialBaixaAnteriorParaEste_PintaRosaFIA(boolean b) { bParcialBaixaAnteriorParaEste_PintaRosaFIA = b; }

	public EnumTipoLaco getOpTipoLaco() { return opTipoLaco; }
	public void setOpTipoLaco(EnumTipoLaco op) { opTipoLaco = op; }

	public boolean isbMarkTemLinhaDivisoriaBottom() { return bMarkTemLinhaDivisoriaBottom; }
	public void setbMarkTemLinhaDivisoriaBottom(boolean b) { bMarkTemLinhaDivisoriaBottom = b; }

	/**
	 * -1 by default, so a record not loaded from the database reports -1.
	 */
	public long getlIDBanco() { return lIDBanco; }
	public void setlIDBanco(long l) { lIDBanco = l; }

	/**
	 * These getter and setter names end in x while the field name does not; both reach the same
	 * field.
	 */
	public double getdRBE_CONF_KM_APARENTE_DECIMALx() { return dRBE_CONF_KM_APARENTE_DECIMAL; }
	public void setdRBE_CONF_KM_APARENTE_DECIMALx(double d) { dRBE_CONF_KM_APARENTE_DECIMAL = d; }

	public double getdLat() { return dLat; }
	public void setdLat(double d) { dLat = d; }

	public double getdLon() { return dLon; }
	public void setdLon(double d) { dLon = d; }

	public String getStrNomeRef() { return strNomeRef; }
	public void setStrNomeRef(String s) { strNomeRef = s; }

	/**
	 * Returns the owned error object itself; changes made through it stay on this record.
	 */
	public TRegErroRB getRegErroRB() { return RegErroRB; }

	public void setiLarguraRefNoVidro(int i) { iLarguraRefNoVidro = i; }

	/**
	 * Returns the stored object, not a copy, so changing it changes this record; the setter, by
	 * contrast, copies its argument.
	 */
	public Rect getRect_A_ListItemTotal() { return Rect_A_ListItemTotal; }
	public void setRect_A_ListItemTotal(Rect r) { Rect_A_ListItemTotal = new Rect(r); }

	public Rect getRect_D_ViewFundoRefUtil() { return Rect_D_ViewFundoRefUtil; }
	public void setRect_D_ViewFundoRefUtil(Rect r) { Rect_D_ViewFundoRefUtil = new Rect(r); }

	public void setRectRef_folga_entre_ref_anterior(Rect r) { RectRef_folga_entre_ref_anterior = new Rect(r); }

	/**
	 * Returns the stored Rect itself, like getRect_A_ListItemTotal.
	 */
	public Rect getRectRef_folga_entre_ref_posterior() { return RectRef_folga_entre_ref_posterior; }
	public void setRectRef_folga_entre_ref_posterior(Rect r) { RectRef_folga_entre_ref_posterior = new Rect(r); }

	/**
	 * Keeps the reference as given; nothing here creates or releases the view.
	 */
	public void setProgBarView(ProgressBarView vw) { ProgBarView = vw; }
}
