/*
 * Shows a full-screen popup where the user picks a sigla from a database-backed grid or edits the
 * reference name of the record being edited, and reports the outcome to an
 * OnPopupSelecionaSiglaListener. The constructor inflates the layout, creates the PopupWindow,
 * binds the grid adapter and wires the clicks. showPopUp must run before any button is used,
 * because it creates RegEditor and stores the listener from a positioned cursor, then lays out the
 * views and shows the window. A sigla tap or an OK button reports RegEditor, while CONTINUA and
 * ESC report their own endings. Each of these endings dismisses the window, which then fires the
 * listener's onDismiss.
 */
package br.com.talverel.appTotemBase.Popups;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import br.com.talverel.CronoDb.DBAppTotemUtils;
import br.com.talverel.CronoDb.LibOrgDBManager;
import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.CronoDb.SiglaOrgGridCustomCursorAdapter;
import br.com.talverel.CronoDb.TRegEditaTulipaResult;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libSom.EnumTipoTeclado;
import br.com.talverel.libSom.Som;
import br.com.talverel.libSom.Sounds;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.libdialogs.OnOkCancelStringDialogListener;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.libgps.GPSUtil;
import br.com.talverel.packBean.EnumTipoBotao;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

public class PopupSelecionaSigla
{	
  /**
   * Result record, recreated on each showPopUp with the cursor's _id and RBE_NOME_REF; name edits
   * and the chosen sigla (in strObs) are written here, and the same object is handed to
   * onOkSelecionaSigla.
   */
  private TRegEditaTulipaResult RegEditor;
  private int miOrderIDREf;

  /**
   * Cursor position of the record being edited, used as the index into LibERoadFacade.getRegRef;
   * ListaNomeRef walks only the rows below it.
   */
  private int miTagPositionCursorEmEdicao;

  /**
   * When true, CalculaRects splits the bottom bar between ESC and CONTINUA, and PopupUtils gets
   * CONTINUA as a second, preselected button; when false, ESC fills the whole bar.
   */
  private boolean mbModoVariasTelasEmSequencia; 


   /**
    * Opens the distance suffix of each entry in the name list; the list's choice handler cuts the
    * entry at the first occurrence of this text to get the name back.
    */
   private static final String CTE_DIVISOR   = "("; 

   
	private View popUpLayout, mFundoTela;
	private PopupWindow PopupWindowGlobal;
	private AutoSizeTextView  btn_OK, btn_Cancela, btn_Continua; 
	private AutoSizeTextView mEditNomeReferencia; 
	private AutoSizeTextView  btn_Ok_Nome_Ref, btn_Lista_Nome_Refx; 
	
	
	private GridView gridSiglas; 
	/**
	 * Built once in the constructor with the two sigla click listeners; each showPopUp swaps in a
	 * freshly fetched cursor.
	 */
	private SiglaOrgGridCustomCursorAdapter customAdapterSigla;
	
	
	// RECTS diversos... 
	private Rect Rect_Bot_OK;
	private Rect Rect_Bot_Continua; 
	private Rect Rect_Bot_Cancelar; 
 
	
	/**
	 * All rects are rebuilt by CalculaRects on each showPopUp; any view whose rect
	 * RectUtil.Vazio_Dummy reports as empty is hidden.
	 */
	private Rect Rect_Grid_Sigla; 
	private Rect Rect_Editor_NomeRef; 
	private Rect Rect_Ok_Nome_Ref; 
	private Rect Rect_Lista_Nome_Refx; 
	
	/**
	 * Created anew in each showPopUp, so the BotaoExterno_* methods need showPopUp to have run
	 * first.
	 */
	private PopupUtils mPopupUtils; 	
	// DisplayMetrics tem informacoes atuais de tamanho da tela... 
	private DisplayMetrics mDisplayMetrics; 
	
	private final TelaUIRam mUiVw; 
	private final Context mContext; 
	private final RBEDBManager mDbManagerRBE;
	private LibOrgDBManager mDbManagerLibOrg; 
	
	/**
	 * Set by showPopUp; the Finaliza methods call it without a null check, while the dismiss
	 * listener does check.
	 */
	private OnPopupSelecionaSiglaListener listenerExterno; 

	private final ClickListener_SIMPLES_IMAGEM_SIGLA ClickListener_SIMPLES_IMAGEM_SIGLA = new ClickListener_SIMPLES_IMAGEM_SIGLA(); 
	/**
	 * Handles a tap on a sigla cell; the cell's tag is read as its position in the grid.
	 */
	private class ClickListener_SIMPLES_IMAGEM_SIGLA implements View.OnClickListener
	{
		 public void onClick(View v)
		 {
			 try
			 {
			  Som.playSound(Sounds.ALARME_C_2MR);
			  int iTag = (Integer)v.getTag();
			  // The item of this cursor-backed adapter is the Cursor moved to that row, so the
			  // column read below comes from the tapped sigla.
			  Cursor cRegImagem = (Cursor)gridSiglas.getItemAtPosition(iTag);
		      
			  // The chosen sigla goes into strObs and the popup closes with OK at once.
			  RegEditor.strObs = cRegImagem.getString(cRegImagem.getColumnIndex("GLO_SIGLA"));
			      FinalizaComOk_ClickNaSigla_Ou_BotOK(); 
			 }
			 catch(Exception e)
			 {
			  // Reached on any failure above, e.g. a missing GLO_SIGLA column or a null listener.
			  Dlgs.ShowErro(mContext, "Falha na inserção da imagem e=" + e.getMessage(), null);
			 }
		  }
	 }

	
	private final ClickListener_LONG_IMAGEM_SIGLA ClickListener_LONG_IMAGEM_SIGLA = new ClickListener_LONG_IMAGEM_SIGLA(); 
	private class ClickListener_LONG_IMAGEM_SIGLA implements View.OnLongClickListener
	{
		 /**
		  * Returns true, which consumes the long press so no normal click is delivered after it;
		  * the sigla is not chosen.
		  */
		 public boolean onLongClick(View v)
		 {
		  int iTag = (Integer)v.getTag();

		  try
		  {
		      Dlgs.ShowErro("Long click não tem função");
		  } 
		  catch(Exception e)
		  {
		   Dlgs.ShowErro(mContext, "Falha na inserção da imagem", null);
		  }
		  return(true);
		 }
	 }

	
	/**
	 * Called after every change to strNomeRef, whether made by the list, the prompt or showPopUp,
	 * so the field always mirrors RegEditor.
	 */
	private void Refresh_Tela_FromRegEditor()
	{
    mEditNomeReferencia.setText(RegEditor.strNomeRef); 
   }; 


	// Monta a lista das referencias anteriores com distancia acumulada e distancia GPS
	private void ListaNomeRef(boolean TBD)
	{
	 // Builds one entry for each earlier record with a non-empty name, nearest first: the name,
	 // the accumulated-km difference shown as "(Nm)", then the GPS distance or " (wpt vazio)".
	 try
	 {
    ArrayList<String> vetNomeRef = new ArrayList<String>(); 
		  
	  final ArrayList <String> vetNomeRefFinal; 
    String sTexto, sTextoAux, sDistGps; 
    int iValorAux;
    int iKmAcumuladoAtualRegCorrente;
    double dLat; 
    double dLon; 
    Location LocAtualCursorEmEdicao; 
    Location UltimaLocRef; 
    
	  // Example: if the edited record has accumulated 5300 and an earlier named record 4800, that
	  // entry shows "(500m)".
	  iKmAcumuladoAtualRegCorrente = LibERoadFacade.getRegRef(miTagPositionCursorEmEdicao).getiKmAcumulado();
	  
	  dLat = LibERoadFacade.getRegRef(miTagPositionCursorEmEdicao).getdLat(); 
	  dLon = LibERoadFacade.getRegRef(miTagPositionCursorEmEdicao).getdLon();
	  LocAtualCursorEmEdicao = new Location(""); 
	  LocAtualCursorEmEdicao.setLongitude(dLon);
	  LocAtualCursorEmEdicao.setLatitude(dLat);
	  
	  // A single Location is reused; its coordinates are overwritten for each named row before the
	  // distance is taken.
	  UltimaLocRef = new Location("");
	  	  
   // Counts down from the row just above the edited one; at position 0 the loop is skipped and the
   // dialog opens with no items.
   for (int iLinha = miTagPositionCursorEmEdicao - 1; iLinha >= 0; iLinha--)
   {
   	sTexto = LibERoadFacade.getRegRef(iLinha).getStrNomeRef();
   	if (StringUtilTotem.StringVazia(sTexto) == false)
   	{
   	  iValorAux = iKmAcumuladoAtualRegCorrente - LibERoadFacade.getRegRef(iLinha).getiKmAcumulado();
   	    	  
   	  dLat = LibERoadFacade.getRegRef(iLinha).getdLat(); 
   	  dLon = LibERoadFacade.getRegRef(iLinha).getdLon();
   	  UltimaLocRef.setLongitude(dLon); 
   	  UltimaLocRef.setLatitude(dLat);
   	  
   	  boolean wtpEhValido = DBAppTotemUtils.isWPTValido(dLat, dLon); 
   	  
   	  // Coordinates of exactly zero, or a point DBAppTotemUtils.isWPTValido rejects, get the text
   	  // marker instead of a distance.
   	  if ( (TCalculoUtils.DoubleIguais(0, dLat) && TCalculoUtils.DoubleIguais(0, dLon)) ||
   	   ( wtpEhValido == false)
   	  )
   	  {
   		  sDistGps = " (wpt vazio)"; 
   	  }
   	  else
   	  {
   	   // The distance between the edited record and this row is truncated to whole metres.
   	   sDistGps = " gps=" +  (int) GPSUtil.DistBetween(LocAtualCursorEmEdicao, UltimaLocRef);
   	   sDistGps += "m"; 
   	  }
   	  
   	  // The divider-plus-distance part is passed through ForcaTamString with 7 so the entries line
   	  // up.
   	  sTextoAux = sTexto + " "  + StringUtilTotem.ForcaTamString(CTE_DIVISOR + iValorAux + "m)", 7) + sDistGps; 
      
   	  vetNomeRef.add(sTextoAux); 
   	}
   }
	  vetNomeRefFinal = vetNomeRef; 
    AbreTelaNomes(vetNomeRefFinal); 
	 }
	 catch (Exception e)
	 {
		 // Any exception, e.g. from getRegRef, replaces the dialog with this message.
		 Dlgs.ShowErro("Falha criação lista de nome Ref");
	 }
	}

	/**
	 * Shows the built strings as a selectable list; item indexes match vetNomeRefFinal, so a
	 * chosen entry maps straight back to its string.
	 */
	private void AbreTelaNomes(final ArrayList <String> vetNomeRefFinal)
  {
   try
   {
    // AlertDialog.Builder.setItems takes a CharSequence array, hence the copy.
    CharSequence[] items = new CharSequence[vetNomeRefFinal.size()];
    for (int i = 0; i < vetNomeRefFinal.size(); i++)
    {
     items[i] = vetNomeRefFinal.get(i);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    
    builder.setTitle("Nome das referências");
    // Cancel only plays a sound; RegEditor keeps its name.
    builder.setNegativeButton("Cancelar", 
      new DialogInterface.OnClickListener() 
    		  {
	       public void onClick(DialogInterface dialog, int item) 
	       {
	        Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
	       }
	     });  // Cancelar

    builder.setItems(items, new DialogInterface.OnClickListener() {
     public void onClick(DialogInterface dialog, int item) {
      Som.PlayEvento(EnumTipoTeclado.opBeepCurto);
    	
      try
      { 
       Dlgs.ToastShort("escolheu = " + item + " " + vetNomeRefFinal.get(item)); 
       String sAux = vetNomeRefFinal.get(item); 
       // Example: if the divider sits at index 6 of "PONTE (...", substring(0, 5) keeps "PONTE"
       // and drops the space before the divider. With no divider, iPos is -1, substring throws,
       // and the toast below is shown instead.
       int iPos = StringUtilTotem.IndexOfInsensitive(sAux, CTE_DIVISOR); 
       sAux = sAux.substring(0, iPos-1); 
       RegEditor.strNomeRef = sAux;
       Refresh_Tela_FromRegEditor(); 
      }
      catch(Exception e)
      {
       Dlgs.ToastShort("Falha na conversao"); 
      }
     }
    });
    
    builder.show();
   }
   catch (Exception e)
   {
    Dlgs.ToastShort(mContext, "Erro menu Ref ="+e.getMessage());  
   }
  }

  /**
   * Opens a text prompt prefilled with the current name; OK stores whatever was typed, even empty
   * text, and Cancel leaves the name unchanged.
   */
  private void PedeNomeRef(String sTextoInicial)
  {
	  Dlgs.EditTextPrompt(mContext, "Nome Referência / Análise Balaio", sTextoInicial, 
			  new OnOkCancelStringDialogListener(){
       @Override
       public void onOk(String inputText)
       {
        RegEditor.strNomeRef = inputText;
        Refresh_Tela_FromRegEditor(); 
       }

       @Override
       public void onCancel()
       {
        Dlgs.ShowErro(mContext, "Operação cancelada!", null);
       }
      });
  }
		  
	
  /**
   * The Context must be an Activity, since it is cast to one to look up the root view for
   * inflation.
   */
  public PopupSelecionaSigla(Context context, LibOrgDBManager mDbManagerLibOrg, RBEDBManager mDbManagerRBE, DisplayMetrics mDisplayMetrics, TelaUIRam mUiVw)
	{
    this.mContext = context; 
    this.mDisplayMetrics = mDisplayMetrics; 
    this.mDbManagerRBE = mDbManagerRBE; 
    this.mDbManagerLibOrg = mDbManagerLibOrg; 
    this.mUiVw = mUiVw; 
    
    
    // Instancia o layout XML
   	LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   	popUpLayout = mLayoutInflater.inflate(R.layout.popup_org_seleciona_sigla, (ViewGroup) ((Activity)mContext).findViewById(R.id.idPopSelectSigla_popup_root));
    // Sized to the full display in pixels and created focusable; showPopUp later turns focus off.
    PopupWindowGlobal = new PopupWindow(popUpLayout, this.mDisplayMetrics.widthPixels, this.mDisplayMetrics.heightPixels,true);
    // Fires on every dismiss, including the three Finaliza paths, so the listener sees onDismiss
    // after their own callback.
    PopupWindowGlobal.setOnDismissListener(new PopupWindow.OnDismissListener() {
       @Override
       public void onDismiss()
       {
              	if (listenerExterno != null)
           	  listenerExterno.onDismiss(); 
       }});

    // Pega referencias dos objetos graficos
    mFundoTela = popUpLayout.findViewById(R.id.idPopSelectSigla_viewFundo);
    btn_Continua= (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopSelectSigla_Continua);
    btn_Cancela= (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopSelectSigla_Botao_Cancelar);
    btn_OK= (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopSelectSigla_Botao_OK);
    mEditNomeReferencia = (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopSelectSigla_EditNomeRef);
    btn_Lista_Nome_Refx= (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopSelectSigla_Botao_Lista_Nome_Ref);
    btn_Ok_Nome_Ref= (AutoSizeTextView) popUpLayout.findViewById(R.id.idPopSelectSigla_Botao_Ok_NomeRef);
    gridSiglas = (GridView) popUpLayout.findViewById(R.id.idPopSelectSigla_grid_view_Siglas);
    
    // **************************************************************************************
    // Monta o grid de siglas 
    // **************************************************************************************
   	    Cursor cursorSiglas = mDbManagerLibOrg.fetch_Siglas();
   	    
    	 customAdapterSigla = new SiglaOrgGridCustomCursorAdapter(mContext, cursorSiglas, 0, mUiVw,
   				ClickListener_SIMPLES_IMAGEM_SIGLA,
   				ClickListener_LONG_IMAGEM_SIGLA ); 
   	    (PopupSelecionaSigla.this.gridSiglas).setAdapter(customAdapterSigla);
   	 	 
   	 	 
   	    customAdapterSigla.notifyDataSetChanged(); 
 	    // **************************************************************************************
    // FIM grid de siglas 
    // **************************************************************************************
    
    btn_Continua.setOnClickListener(new View.OnClickListener() {
     public void onClick(View v) {
      Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      FinalizaEFechaJanelaComContinua(); 
      
     }});
    
    btn_Cancela.setOnClickListener(new View.OnClickListener() {
     public void onClick(View v) {
      Som.PlayEvento(EnumTipoTeclado.opTecCancelar);
      FinalizaEFechaJanelaComCancelar(); 
      
     }});

    btn_Lista_Nome_Refx.setOnClickListener(new View.OnClickListener() {
     public void onClick(View v) {
      Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      ListaNomeRef(false); 
      
     }});
    
    btn_Ok_Nome_Ref.setOnClickListener(new View.OnClickListener() {
     public void onClick(View v){
      Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      FinalizaComOk_ClickNaSigla_Ou_BotOK(); 
     }});
    
    btn_OK.setOnClickListener(new View.OnClickListener() {
     public void onClick(View v){
      Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      FinalizaComOk_ClickNaSigla_Ou_BotOK(); 
     }});
    
    // Tapping the name field opens the prompt with the current name, which needs RegEditor from
    // showPopUp.
    mEditNomeReferencia.setOnClickListener(new View.OnClickListener() {
     public void onClick(View v)
     {
      Som.PlayEvento(EnumTipoTeclado.opTeclaComum);
      PedeNomeRef(RegEditor.strNomeRef);
     }});
    
    }
    
	
	/**
	 * Sizes and styles one text view inside NovoRect: it returns at once on an empty rect, fits
	 * the text size to strLabel within the rect, and turns auto-size on only when the label is
	 * empty. The text is then cleared, and the view gets a rounded border from brdCfg or a magenta
	 * background when brdCfg is null.
	 */
	public void FormataVtf(AutoSizeTextView vtfObj, Rect NovoRect, String strLegenda, String strLabel, int ColorText,
	  TRegBordaCfg brdCfg)
	{
	 if (RectUtil.Vazio_Dummy(NovoRect))  return; 
	 
		vtfObj.setbTemLegenda((StringUtilTotem.StringVazia(strLegenda) == false));
		vtfObj.setLegendaColor(android.graphics.Color.WHITE);
		vtfObj.setLegendaText(strLegenda);
		vtfObj.setLegendaFolgaAndSize(8, 30);
		vtfObj.setTextColor(ColorText);
		vtfObj.setTextScaleX((float) 1.2); 
    
		vtfObj.setLayoutParams(LayoutUtil.NovoFrameLayout(NovoRect));
		vtfObj.setTextSize(TypedValue.COMPLEX_UNIT_PX, vtfObj.calcRefitTextSize("", strLabel, NovoRect.width(), NovoRect.height(), (float)0.45, (float)0.1, 1000));

		vtfObj.setAutoSize(StringUtilTotem.StringVazia(strLabel)); 
    vtfObj.setText("");
           
    if (brdCfg != null)
    {	
     vtfObj.setBackgroundDrawable(DrawUtils.RectRoundCorner(brdCfg));
    }
    else
    {
     vtfObj.setBackgroundColor(android.graphics.Color.MAGENTA); 
    }
	}
	
	
/**
 * Shared by the sigla tap and both OK buttons: it reports RegEditor before dismissing, so the
 * listener gets the record while the popup is still showing.
 */
private void FinalizaComOk_ClickNaSigla_Ou_BotOK()
{
	listenerExterno.onOkSelecionaSigla(RegEditor); 
	PopupWindowGlobal.dismiss(); 	
}

	  
	  private void FinalizaEFechaJanelaComContinua()
	  {
	 	listenerExterno.onFinalizouComContinua(); 
	 	PopupWindowGlobal.dismiss(); 	
	  }

	  
	  private void FinalizaEFechaJanelaComCancelar()
	  {
	 	listenerExterno.onFinalizouComCancela(); 
	 	PopupWindowGlobal.dismiss(); 	
	  }

	/**
	 * Splits mRectTotal into a top band (10% of the height) for the name editor, LISTA NOMES and
	 * name OK, a bottom bar 1.2 × 10 mm high for ESC/CONTINUA, and the grid between them.
	 */
	private void CalculaRects(Rect mRectTotal) 
	{
	 	// Folga base q vamos usar
	 	int iFolgaMM = PxDpUtil.convertMMToPx(10, mContext).x;	 	
	 	
	 	Rect_Grid_Sigla = new Rect(0, 0, 0, 0);
	 	Rect_Lista_Nome_Refx = new Rect(0, 0, 0, 0);
	 	Rect_Ok_Nome_Ref = new Rect(0, 0, 0, 0);
	 	Rect_Editor_NomeRef = new Rect(0, 0, 0, 0);
	 	
	 	Rect_Bot_Continua = new Rect(0, 0, 0, 0);
	 	Rect_Bot_Cancelar = new Rect(0, 0, 0, 0);

	 	Rect_Bot_OK = new Rect(0, 0, 0, 0);
	 	
	 	
	 	// Standard gap of 20% of 10 mm. Example: if 10 mm is 63 px, the gap is 12 px and the
	 	// bottom bar is 75 px; on an 800 px screen the top band is 0–80, the bar 725–800, and the
	 	// grid 92–713.
	 	int	iFolgaPadrao = (int) (iFolgaMM * 0.20f); 
	 	
	 	Rect RectTopo = new Rect(mRectTotal);
	 	RectTopo.bottom = RectTopo.top + (int) (mRectTotal.height() * 0.10); 

	 	Rect RectBase = new Rect(mRectTotal);
	 	RectBase.top = RectBase.bottom - (int) (iFolgaMM * 1.20f);
	 	
	 	// Only in sequence mode does Continua get any area; otherwise it stays at 0,0,0,0 and is
	 	// hidden later.
	 	if (mbModoVariasTelasEmSequencia)
	 	{	 		 	   
	 	 RectUtil.DistribuiHorizontalPesoEsq(Rect_Bot_Cancelar, 0.45f, Rect_Bot_Continua, RectBase, 0.0f, true); 
	 	 RectUtil.TiraDir(Rect_Bot_Cancelar, iFolgaPadrao);
	 	}
	 	else
	 	{
	 		Rect_Bot_Cancelar.set(RectBase); 
	 	}
	 	
	 	Rect_Grid_Sigla.set(mRectTotal); 
	 	Rect_Grid_Sigla.top = RectTopo.bottom;     // Topo comeca onde topo de todos acaba
	 	
	 	Rect_Grid_Sigla.bottom = RectBase.top;
	 	RectUtil.TiraCimaBaixo(Rect_Grid_Sigla, iFolgaPadrao);

	 	Rect RestoAutoAjustavel = new Rect(); 	
	 	
	 	// The top band is first divided between the name editor and a remainder, and the remainder
	 	// is then divided between LISTA NOMES and the name OK button.
	 	RectUtil.DistribuiHorizontalPesoEsq(
	 	  Rect_Editor_NomeRef, 
       0.45f, 
		 	  RestoAutoAjustavel, 
		 	  RectTopo, 
       0.0f, true);
	 	
	 	RectUtil.DistribuiHorizontalPesoEsq(
	 			Rect_Lista_Nome_Refx, 
	 			0.7f, 
	 			Rect_Ok_Nome_Ref, 
	 			RestoAutoAjustavel, 
     0.0f, true);
	 	
	 	// Corrige um pouco largura Ref e Lista 
	 	RectUtil.TiraEsq(Rect_Ok_Nome_Ref, iFolgaPadrao / 2); 
	 	RectUtil.TiraEsq(Rect_Lista_Nome_Refx, iFolgaPadrao / 2); 
	 	RectUtil.TiraEsq(Rect_Bot_OK,          iFolgaPadrao / 2); 
	}
	
	
	
	/**
	 * cRBECursor must already be positioned on the record to edit and have the _id, RBE_NOME_REF
	 * and RBE_ORDER_ID columns. The sequence flag is stored before CalculaRects because the layout
	 * depends on it.
	 */
	public void showPopUp(DisplayMetrics mDisplayMetrics, 
	   TRegBordaCfg RegCfgBordaGlobal, 
	  boolean ModoVariasTelasEmSequencia, 
	  Cursor cRBECursor, 	
	  final OnPopupSelecionaSiglaListener listenerExterno )
	{
  this.mDisplayMetrics = mDisplayMetrics; 
  this.listenerExterno = listenerExterno; 
  this.mbModoVariasTelasEmSequencia = ModoVariasTelasEmSequencia; 

  Drawable drawBotaoVerde = mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_verde );
  Drawable drawBotaoBranco = mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_branco );
  Drawable drawBotaoVermelho = mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_vermelho );
  Drawable drawBotaoAzul = mContext.getResources().getDrawable( R.drawable.btn_slice_base_100_azul );
  
  Rect RectWorking, RectTotal;
  
  
  RegEditor = new TRegEditaTulipaResult();
  RegEditor.lIDBanco = cRBECursor.getInt(cRBECursor.getColumnIndex("_id")); 
  RegEditor.strNomeRef = cRBECursor.getString(cRBECursor.getColumnIndex("RBE_NOME_REF"));
  miTagPositionCursorEmEdicao =   cRBECursor.getPosition(); 
  miOrderIDREf = cRBECursor.getInt(cRBECursor.getColumnIndex("RBE_ORDER_ID"));
  
  
  // Uses the metrics passed in here, not the ones from the constructor, so a changed screen size
  // is picked up on each show.
  RectTotal = new Rect(0,0, mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels); 
  RectWorking = new Rect(RectTotal); 	
  
  CalculaRects(RectWorking); 
  
  mFundoTela.setLayoutParams(LayoutUtil.NovoFrameLayout (RectTotal));

 
		mEditNomeReferencia.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Editor_NomeRef));
		FormataVtf(mEditNomeReferencia, Rect_Editor_NomeRef, "NOME DA REFERENCIA", "",  Color.WHITE, RegCfgBordaGlobal); 

		btn_Continua.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_Continua));
		btn_Continua.setBackgroundDrawable(drawBotaoVerde);
		BtnUtil.AjustaTextoBotao(btn_Continua, "CONTINUA", Rect_Bot_Continua, Color.BLACK);
		
		btn_Cancela.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_Cancelar));
		btn_Cancela.setBackgroundDrawable(drawBotaoVermelho); 
		BtnUtil.AjustaTextoBotao(btn_Cancela, "ESC", Rect_Bot_Cancelar, Color.BLACK);

		btn_OK.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Bot_OK));
		btn_OK.setBackgroundDrawable(drawBotaoVerde);  
		
		BtnUtil.AjustaTextoBotao(btn_OK, "OK", Rect_Bot_OK, Color.BLACK);

    btn_Lista_Nome_Refx.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Lista_Nome_Refx));
    btn_Lista_Nome_Refx.setBackgroundDrawable(drawBotaoAzul);
    BtnUtil.AjustaTextoBotao(btn_Lista_Nome_Refx, "LISTA NOMES", Rect_Lista_Nome_Refx, Color.BLACK);
		
    btn_Ok_Nome_Ref.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Ok_Nome_Ref));
    btn_Ok_Nome_Ref.setBackgroundDrawable(drawBotaoVerde); 
    BtnUtil.AjustaTextoBotao(btn_Ok_Nome_Ref, "OK", Rect_Ok_Nome_Ref, Color.BLACK);

    // Grid Options 
    int iQtdeColunasGridSigla = Model.getPreferences().getiCorQtdeColunaGridSigla();
    gridSiglas.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Grid_Sigla));
    gridSiglas.setLayoutParams(LayoutUtil.NovoFrameLayout(Rect_Grid_Sigla));
    gridSiglas.setNumColumns(iQtdeColunasGridSigla);
    // Example: a 1200 px grid with 4 columns and an inner gap of 10 gives columns of 290 px.
    gridSiglas.setColumnWidth(Rect_Grid_Sigla.width() / iQtdeColunasGridSigla - mUiVw.Grid_FolgaDirEsqInterna);
    gridSiglas.setVerticalSpacing(mUiVw.Grid_VerticalSpacing);
    gridSiglas.setHorizontalSpacing(mUiVw.Grid_HorizontalSpacing);
    customAdapterSigla.setmRectListView(Rect_Grid_Sigla); 
    customAdapterSigla.setiQtdeColunas(iQtdeColunasGridSigla);
    // FIM opcoes de grid 
    
    
    
		btn_Continua.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_Bot_Continua) == false));
		btn_Cancela.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_Bot_Cancelar) == false));
		btn_OK.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_Bot_OK) == false));
		btn_Ok_Nome_Ref.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_Ok_Nome_Ref) == false));
    btn_Lista_Nome_Refx.setVisibility(TelaAux.Visivel(RectUtil.Vazio_Dummy(Rect_Lista_Nome_Refx) == false));
		

		mPopupUtils = new PopupUtils(mContext, drawBotaoBranco,  0); 
         
		// The navigation list holds Cancela at index 0 and, only in sequence mode, Continua at
		// index 1; BotaoExterno_AUX relies on this order.
		mPopupUtils.getListaBotoes().clear(); 
        
		mPopupUtils.getListaBotoes().add(new TRegBotaoCfg(btn_Cancela, null, drawBotaoVermelho, EnumTipoBotao.CTE_BOTAO_SOMENTE_TEXTO, Color.BLACK, "CANCELA", Rect_Bot_Cancelar)); 
		
		if (mbModoVariasTelasEmSequencia)
		{
		 mPopupUtils.getListaBotoes().add(new TRegBotaoCfg(btn_Continua, null, drawBotaoVerde, EnumTipoBotao.CTE_BOTAO_SOMENTE_TEXTO, Color.BLACK, "CONTINUA", Rect_Bot_Continua));	
		}
		
		mPopupUtils.Init();
		
		// Cancela is selected by default; sequence mode moves the selection to Continua.
		mPopupUtils.setiIndSelected(0); 
		
		if (mbModoVariasTelasEmSequencia)
 		mPopupUtils.setiIndSelected(1);
 
		mPopupUtils.RefreshFundosDosBotoes();


  // Fetches the sigla cursor again on each show, so the grid reflects the current database.
  Siglas_Filtra_Requery_Refresh();
  Refresh_Tela_FromRegEditor(); 

    
    PopupWindowGlobal.setBackgroundDrawable(new BitmapDrawable());
    // A non-focusable PopupWindow does not take key focus, so hardware keys stay with the window
    // beneath; selection is driven through the BotaoExterno_* methods.
    PopupWindowGlobal.setFocusable(false);
    
    PopupWindowGlobal.showAtLocation(popUpLayout, Gravity.NO_GRAVITY, 0, 0);
   }

	// Cascata de botoes do popup 
	public void BotaoExterno_Incrementa()
	{
		// Moves the selected index without repainting, then redraws the button backgrounds so the
		// highlight follows.
		mPopupUtils.IncDecIndice_SemRefresh(true); 
		mPopupUtils.RefreshFundosDosBotoes();
	}

	public void BotaoExterno_Decrementa()
	{
		mPopupUtils.IncDecIndice_SemRefresh(false); 
		mPopupUtils.RefreshFundosDosBotoes();
	}
	
	/**
	 * Acts on the highlighted button: index 0 cancels and index 1 continues; any other index does
	 * nothing.
	 */
	public void BotaoExterno_AUX()
	{
		if (mPopupUtils.getiIndSelected() == 0)
			FinalizaEFechaJanelaComCancelar(); 
		else
			if (mPopupUtils.getiIndSelected() == 1)
				FinalizaEFechaJanelaComContinua(); 			
		
	}
	
	public void BotaoExterno_AUX_2()
	{
		ForcaHide_SemSom(); 
	}
	
	public void BotaoExterno_ESCAPE()
	{
		ForcaHide_SemSom(); 
	}
	

	/**
	 * Plays no sound itself but ends the popup through the cancel path, so the listener receives
	 * onFinalizouComCancela and then onDismiss.
	 */
	public void ForcaHide_SemSom()
	{
		FinalizaEFechaJanelaComCancelar();
	}
	
	
	/**
	 * Returns false when the window does not exist or the check throws.
	 */
	public boolean isShowing()
	{
		try
		{
		 if (PopupWindowGlobal != null)
		 {
		  return (PopupWindowGlobal.isShowing()); 
		 }
		}
		catch (Exception e)
		{
			
		}
		return(false);
	}	
	
	
	/**
	 * Refetches the siglas and hands them to changeCursor, which on a CursorAdapter closes the
	 * previous cursor, then scrolls back to the first cell and forces the grid to redraw.
	 */
	private void Siglas_Filtra_Requery_Refresh()
	{
	 Cursor cursor = mDbManagerLibOrg.fetch_Siglas();
	    
	 customAdapterSigla.changeCursor(cursor); 

	  gridSiglas.setSelection(0);
	  customAdapterSigla.notifyDataSetChanged();
	  customAdapterSigla.notifyDataSetInvalidated(); 	 
	}

}
