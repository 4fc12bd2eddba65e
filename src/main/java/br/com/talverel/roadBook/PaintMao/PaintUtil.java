/*
 * Drives a freehand drawing editor laid over one roadbook list item, with a toolbar for pen width
 * and colour, and stores each drawing on disk per item index through ArqPaint. init must run
 * first, because every method reads the static view holder, controller and listener it sets.
 * Opening the editor for an item first saves and clears the drawing of the item edited before, and
 * closing does the same for the given index. Saving draws the new strokes over any image already
 * stored for that index, so drawings accumulate. Pen changes and clearing act only while the
 * controller is in MARCACAO_SELECAO_VOZ, and the chosen pen and colour live in Model preferences.
 */
package br.com.talverel.roadBook.PaintMao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.TelaUtil.TelaUIRam;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumPaintCor;
import br.com.talverel.cteIniFile.EnumPaintPen;
import br.com.talverel.liberoad.TRegRef;
import br.com.talverel.packBmp.BmpUtils;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;
import br.com.talverel.roadBook.ArqMrkPaint.ArqPaint;
import br.com.talverel.roadBook.Control.RoadBookController;
import br.com.talverel.roadBook.EnumRBEstado;

public class PaintUtil
{
    /**
     * Every method dereferences this holder, so calling any of them before init throws a
     * NullPointerException.
     */
    private static TelaUIRam 		UiVw;
    
    private static RoadBookController		RB;
    
    private static OnPaintUtilListener 		listenerExterno;
    
    private static int[] 				pens 						= new int[] { 
    														R.id.idNav_btn_paint_caneta_marcador,
    														R.id.idNav_btn_paint_caneta_media,
    														R.id.idNav_btn_paint_caneta_fina};
    private static int[] 				colors 						= new int[] { 
    														R.id.idNav_btn_paint_cor_azul, 
    														R.id.idNav_btn_paint_cor_amarela, 
    														R.id.idNav_btn_paint_cor_verde, 
    														R.id.idNav_btn_paint_cor_vermelha}; 

    public static void init(RoadBookController _RoadBookController, TelaUIRam _UiVw, OnPaintUtilListener _listenerExterno)
     {
    	UiVw = _UiVw;
        
    	RB = _RoadBookController;
    	
    	listenerExterno = _listenerExterno;
     }
    
    /**
     * An iLastIndiceMaoEditando of -1 means there is no previous item to save. Any other value has
     * its drawing saved and the editor cleared before the new item is prepared.
     */
    public static void Editor_Prepara_E_Abre(
    													  TRegRef _fiboGermaRefItem, 
    													  View _vwNovaVeioDoContextMenu,
    													  int iIndiceMao,
    													  int iLastIndiceMaoEditando)
    {
    	if(iLastIndiceMaoEditando != -1)
    	{
    		SalvarPaintNaMao_LimpaEditor(iLastIndiceMaoEditando);
    	}

    	// Pen, colour and size reduction are reapplied from preferences before clean(), so each
    	// opening starts blank with the current toolbar choices.
    	UiVw.paintEditorView_TemFrame.SetCorPen(		Model.getPreferences().getOpPaintCor(), 
    													Model.getPreferences().getOpPaintTipoCaneta());
        
    	UiVw.paintEditorView_TemFrame.clean();
        
        UiVw.paintEditorView_TemFrame.setReducaoPercentual(
        		Model.getPreferences().getOpMarkRBSize().getfPorcRB());

        UiVw.mFrame_Container_EditorPaintMaoLivre.setVisibility(View.VISIBLE);
        
        UiVw.paintEditorView_TemFrame.setVisibility(View.VISIBLE);
        
        UiVw.vwBordaEditorPaint.setVisibility(View.GONE);

        // The item view's bounds are relative to the list, so they are shifted down by the list's
        // top and right by its left. For example, a view at top 120 in a list whose top is 60 ends
        // at 180.
        Rect rectFysParaMao_Editor_INI = new Rect(
        		_vwNovaVeioDoContextMenu.getLeft(), _vwNovaVeioDoContextMenu.getTop(), 
        		_vwNovaVeioDoContextMenu.getLeft() + _vwNovaVeioDoContextMenu.getWidth(), 
        		_vwNovaVeioDoContextMenu.getTop()  + _vwNovaVeioDoContextMenu.getHeight() ); 
        RectUtil.RectDesloca_Baixo(
        		rectFysParaMao_Editor_INI, 
        		UiVw.listViewRoadBook.getTop());
        RectUtil.RectDesloca_Direita(
        		rectFysParaMao_Editor_INI, 
        		UiVw.listViewRoadBook.getLeft());
                
        Rect rectUtilParaMao_Editor = new Rect(rectFysParaMao_Editor_INI);
        
        // The item's full area, joined with the gap after it, is compared with the inner
        // background rect. Each side's difference is cut from the editor rect, so the editor
        // covers only the background area. For example, a container top of 180 with a background
        // top of 190 trims 10 from the top.
        Rect rectContainerFundoJaComSeuFrame 		= RectUtil.JuntaRect(
        		_fiboGermaRefItem.getRect_A_ListItemTotal(),
        		_fiboGermaRefItem.getRectRef_folga_entre_ref_posterior());
        
        RectUtil.TiraCima	(
	        		rectUtilParaMao_Editor, 
	        		_fiboGermaRefItem.getRect_D_ViewFundoRefUtil().top 	- rectContainerFundoJaComSeuFrame.top);
        
        RectUtil.TiraBaixo	(
	        		rectUtilParaMao_Editor, 
	        		rectContainerFundoJaComSeuFrame.bottom   			- _fiboGermaRefItem.getRect_D_ViewFundoRefUtil().bottom);
        
        RectUtil.TiraDir	(
	        		rectUtilParaMao_Editor, 
	        		rectContainerFundoJaComSeuFrame.right				- _fiboGermaRefItem.getRect_D_ViewFundoRefUtil().right);
        RectUtil.TiraEsq	(
	        		rectUtilParaMao_Editor, 
	        		_fiboGermaRefItem.getRect_D_ViewFundoRefUtil().left 	- rectContainerFundoJaComSeuFrame.left);

        
        UiVw.mFrame_Container_EditorPaintMaoLivre.setLayoutParams(
        		LayoutUtil.NovoFrameLayout(rectUtilParaMao_Editor));
        
        UiVw.mFrame_Container_EditorPaintMaoLivre.setBackgroundColor(Color.TRANSPARENT);
    }
    
    /**
     * An index of -1 skips saving. The container is hidden in every case, and no list refresh is
     * requested here.
     */
    public static void Editor_Fechar_E_Salvar_SePrecisar_Sem_Refresh(int iIndiceMao)
    {
    	if(iIndiceMao!=-1)
    	{
    		SalvarPaintNaMao_LimpaEditor(iIndiceMao);
		}
    	UiVw.mFrame_Container_EditorPaintMaoLivre.setVisibility(View.GONE);
    }    
    

    // For Editor toolbar
    
    public static void ModoMarcacao_Views_Iniciar()
    {
        // cor e caneta como preferencia
    	UiVw.mFrame_DashBoard_Geral_TollsMarcacao.setVisibility(View.VISIBLE);
        initTicks();
    }
    public static void ModoMarcacao_Views_Finalizar_SemRefresh(int iLastIndiceMaoEditando)
    {
    	UiVw.mFrame_DashBoard_Geral_TollsMarcacao.setVisibility(View.GONE);
    	Editor_Fechar_E_Salvar_SePrecisar_Sem_Refresh(iLastIndiceMaoEditando);
    }
   
    /**
     * Outside MARCACAO_SELECAO_VOZ nothing happens. Inside that state, the editor is cleared and
     * the stored drawing for the index is removed. The list is refreshed through the listener only
     * when bInvalidate is true.
     */
    public static void paintLimparRam_ApagarHD_Ja_Dah_Refresh_Opcional(boolean bInvalidate, int iLastIndiceMaoEditando)
    {
    	if(RB.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ))
    	{	    		
    		UiVw.paintEditorView_TemFrame.clean();
    		ArqPaint.removerMarcacaoFromHD(iLastIndiceMaoEditando);
    		
    		if(bInvalidate)
    		{
    			listenerExterno.onRefreshList();
    		}    		
        }
    }

    public static void paintPenSelected(View view) 
    {
	    // Outside MARCACAO_SELECAO_VOZ the click is ignored and preferences stay untouched.
	    if(!RB.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ)) 	return ;
	    
	    switch (view.getId()) 
	    {
	        case R.id.idNav_btn_paint_caneta_media:
	        	Model.getPreferences().setOpPaintTipoCaneta(EnumPaintPen.PAINT_PEN_CANETA_MEDIAx);
	        	
	            break;
	        case R.id.idNav_btn_paint_caneta_fina:
	        	Model.getPreferences().setOpPaintTipoCaneta(EnumPaintPen.PAINT_PEN_CANETA_FINAx);
	        	
	            break;
	        case R.id.idNav_btn_paint_caneta_marcador:
	        	
	        	Model.getPreferences().setOpPaintTipoCaneta(EnumPaintPen.PAINT_PEN_MARCADORx);
	        	
	            break;
	        default:
	            break;
	    }
	    // Runs for any id, including unknown ones, so the editor is resynced with the stored pen
	    // and preferences are written to disk even when nothing changed.
	    UiVw.paintEditorView_TemFrame.setPaintPen(Model.getPreferences().getOpPaintTipoCaneta());
	    Model.savePreferencesToHD("paint pen");
    }
    public static void paintColorSelected(View view) 
    {
    	// The toolbar tick is updated before the state check, so it follows the click in any
    	// state. The editor colour and the preference change only in MARCACAO_SELECAO_VOZ.
    	UiVw.mFrame_Container_tools_caneta_cor.ClickAvisa(view);
        
       if(RB.getOpRBEstadoAtual().equals(EnumRBEstado.MARCACAO_SELECAO_VOZ)) 
       {
        switch (view.getId()) 
        {
            case R.id.idNav_btn_paint_cor_azul:
            	UiVw.paintEditorView_TemFrame.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_AZUL);
            	Model.getPreferences().setOpPaintCor(EnumPaintCor.PAINT_COR_AZUL);
            	break;
            case R.id.idNav_btn_paint_cor_amarela:
            	UiVw.paintEditorView_TemFrame.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_AMARELO);
            	Model.getPreferences().setOpPaintCor(EnumPaintCor.PAINT_COR_AMARELO);
            	break;
            case R.id.idNav_btn_paint_cor_verde:
            	UiVw.paintEditorView_TemFrame.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_VERDE);
            	Model.getPreferences().setOpPaintCor(EnumPaintCor.PAINT_COR_VERDE);
            	break;
            case R.id.idNav_btn_paint_cor_vermelha:
            	UiVw.paintEditorView_TemFrame.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_VERMELHO);
            	Model.getPreferences().setOpPaintCor(EnumPaintCor.PAINT_COR_VERMELHO);
            	break;
            case R.id.idNav_btn_paint_cor_branca:
            	UiVw.paintEditorView_TemFrame.setColorPaintPenFromEnumCor(EnumPaintCor.PAINT_COR_BRANCO);
            	Model.getPreferences().setOpPaintCor(EnumPaintCor.PAINT_COR_BRANCO);
            	break;
            default:
            	break;
            }
        }
    }
    

    /**
     * The drawing must be read from the editor before clean() wipes it, so the order of these two
     * calls matters.
     */
    private static void SalvarPaintNaMao_LimpaEditor(int iIndiceLista)
    {
    	salvarPaintoEmEdicaoNoHD_SeTivelAlgoDesenhado(iIndiceLista);
    	UiVw.paintEditorView_TemFrame.clean();
    }
    
	public static boolean isTemBitmapMaoLivreGravada(int iIndiceMao) 
	{		
		if(ArqPaint.isTemImagemPaint(iIndiceMao) == true) return true;
		
		return false;
	}
	public static boolean isTemAlgoEmEdicao()
	{
		// Returns true only when both views exist, the container is visible and the editor reports
		// strokes. A hidden editor that still holds strokes counts as nothing in edit.
		if(UiVw.paintEditorView_TemFrame == null) return false;
		
		if(UiVw.mFrame_Container_EditorPaintMaoLivre == null) return false;
		
		if(UiVw.mFrame_Container_EditorPaintMaoLivre.getVisibility() != View.VISIBLE)
		{
			return false;
		}
		if(UiVw.paintEditorView_TemFrame.isbAlgoDesenhado() == false) return false;
		
		return true;
	}
	private static boolean salvarPaintoEmEdicaoNoHD_SeTivelAlgoDesenhado(int iIndiceMao) 
	{
		// Returns false without writing when the editor is missing or has no strokes, so an opened
		// but untouched editor leaves the stored image as it is.
		if(UiVw.paintEditorView_TemFrame == null) return false;
		
		if(UiVw.paintEditorView_TemFrame.isbAlgoDesenhado() == false) return false;

		Bitmap bitmapParaSalvar = UiVw.paintEditorView_TemFrame.getBitmap();
		
		// When an image is stored, the new strokes are scaled to its width and drawn over it. If
		// that image reads back as null, the new strokes alone are passed to
		// SalvarBitmapPaintEmHD.
		if(ArqPaint.isTemImagemPaint(iIndiceMao) == true)
		{
			Bitmap bmpSourceFromHd					= ArqPaint.getBitMapMaoLivreFromHD_Null_SePane(iIndiceMao);
			
			Bitmap bmpScaledBruto_Atual = bitmapParaSalvar;
			// redimensiona o desenho atual para a largura da imagem gravada antes de juntar
			if(bmpSourceFromHd != null && bmpScaledBruto_Atual.getWidth() != bmpSourceFromHd.getWidth())
			{
				int iGuardaAlturaAnterior = bmpScaledBruto_Atual.getHeight();
				
				// Height scaled by the same ratio as the width, keeping the proportions. Example:
				// 300 * 480 / 400 = 360.
				float fAlturaAJustar = ( (			
						iGuardaAlturaAnterior * 1.0F) 
						* bmpSourceFromHd.getWidth()
						/ (						
								(bmpScaledBruto_Atual.getWidth()* 1.0F) ));
				
				bmpScaledBruto_Atual = Bitmap.createScaledBitmap(
						bmpScaledBruto_Atual, 
						bmpSourceFromHd.getWidth(),
						(int)fAlturaAJustar,
						true);
			}
			// The result takes the stored image's size, so scaled strokes taller than it are cut
			// off at its bottom edge.
			if(bmpSourceFromHd != null) bitmapParaSalvar = joinBitmaps(bmpSourceFromHd, bmpScaledBruto_Atual);
		}
		
		ArqPaint.SalvarBitmapPaintEmHD(
				iIndiceMao
				, bitmapParaSalvar);
		
		return true;
	}
	

	/**
	 * Creates a new bitmap with common's size and config, draws common with an identity matrix,
	 * then draws altCode at the origin on top. Neither input is modified. If drawing throws, the
	 * stack trace is printed and the bitmap is returned as drawn so far.
	 */
	public static Bitmap joinBitmaps(Bitmap common, Bitmap altCode){
		Bitmap canvasBackground = Bitmap.createBitmap(common.getWidth(),common.getHeight(),common.getConfig());
		Bitmap patchedImage = canvasBackground;
		try{
		  Canvas comboImage = new Canvas(patchedImage);  
		  comboImage.drawBitmap(common, new Matrix(), null);
		  comboImage.drawBitmap(altCode, 0, 0, null);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return patchedImage;
	}
	
    // FOR MARKER PEN COR E ESPESSURA
    
    public static void initTicks() 
    {
    	// The stored colour and pen are mapped to their toolbar button ids and passed to
    	// ClickAvisaViaID, so the ticks match the preferences. An unmatched colour falls back to
    	// blue, and an unmatched pen falls back to the medium pen.
    	EnumPaintCor corAtual = Model.getPreferences().getOpPaintCor();
    
    	int iViewToFakeClick = 0;
        if(corAtual.equals(EnumPaintCor.PAINT_COR_AZUL))
        {
        	iViewToFakeClick = R.id.idNav_btn_paint_cor_azul;
        }
        else if(corAtual.equals(EnumPaintCor.PAINT_COR_AMARELO))
        {
        	iViewToFakeClick = R.id.idNav_btn_paint_cor_amarela;
        }
        else if(corAtual.equals(EnumPaintCor.PAINT_COR_VERMELHO))
        {
        	iViewToFakeClick = R.id.idNav_btn_paint_cor_vermelha;
        }
        else if(corAtual.equals(EnumPaintCor.PAINT_COR_VERDE))
        {
        	iViewToFakeClick = R.id.idNav_btn_paint_cor_verde;
        }
        else if(corAtual.equals(EnumPaintCor.PAINT_COR_BRANCO))
        {
        	iViewToFakeClick = R.id.idNav_btn_paint_cor_branca;
        }
        else
        {
        	iViewToFakeClick = R.id.idNav_btn_paint_cor_azul;
        }
        UiVw.mFrame_Container_tools_caneta_cor.ClickAvisaViaID( iViewToFakeClick );
    	
    	EnumPaintPen canetaAtual = Model.getPreferences().getOpPaintTipoCaneta();
    	
    	if(canetaAtual.equals(EnumPaintPen.PAINT_PEN_MARCADORx))
    	{
    		iViewToFakeClick = R.id.idNav_btn_paint_caneta_marcador;
    	}
    	else if(canetaAtual.equals(EnumPaintPen.PAINT_PEN_CANETA_MEDIAx))
    	{
    		iViewToFakeClick = R.id.idNav_btn_paint_caneta_media;
    	}
    	else if(canetaAtual.equals(EnumPaintPen.PAINT_PEN_CANETA_FINAx))
    	{
    		iViewToFakeClick = R.id.idNav_btn_paint_caneta_fina;
    	}
    	else
    	{
    		iViewToFakeClick = R.id.idNav_btn_paint_caneta_media;
    	}
    	UiVw.mFrame_Container_tools_caneta_espessura.ClickAvisaViaID( iViewToFakeClick );
    	
    	// Paints the fixed-colour swatch from its own preference, which is separate from the pen
    	// colour.
    	SetaCorPincelCorFixa(Model.getPreferences().getiCorMarcacaoCorFixa());

    }

    /**
     * Builds a rounded shape from the default circle config, with iCor as the fill and a black
     * border, and sets it as the swatch background. Any exception is caught and ignored.
     */
    public static void SetaCorPincelCorFixa(int iCor) 
    {
    	try
    	{
	    	TRegBordaCfg border = new TRegBordaCfg(UiVw.getRegRoundCircle_Default());
	    	border.setiCor_FundoShape(iCor);
	    	border.setiCor_BordaShape(Color.BLACK);
	    	
			UiVw.img_BotMark_CorFixaPincel.setBackgroundDrawable(
					DrawUtils.RectRoundCorner(border)	);
    	}
    	catch (Exception e) {
		}
	 
	}

}
