package br.com.talverel.appTotemBase.TelaUtil;

import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libfonts.libFont;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Owns the display fields of one screen and lays each out in a given rectangle. Every Resize_
 * method places its view from the rectangle, applies the shared border, legend settings and
 * colours, and fits the text size to a sample string. Visibility follows whether
 * RectUtil.Vazio_Dummy reports the rectangle, but the layout is applied in both cases.
 */
public class TelaUIRam {

	
	/**
	 * These are used only when the cronometro borders are built.
	 */
	private int mIShapeCornerRadiusPx;
	private int mIShapeLineEspessuraPx;
	
	
	private boolean bTemLegenda;

	private int iLegendaFolga;
	private int iLegendaCorClara;
	private int iLegendaCorEscura;
	
	private int iLegendaTextSize;
	
	

	/**
	 * Every background here is built from this config, and both cronometro borders start as copies
	 * of it.
	 */
	private TRegBordaCfg RegRoundRect_Default;
	
	
	/**
	 * These are public and are replaced on each call to Resize_CronometroResetavel.
	 */
	public TRegBordaCfg RegRoundRect_Cronometro_Standby;
	public TRegBordaCfg RegRoundRect_Cronometro_Running;
	
	public int iCor_OutrosTextos;

	
	/**
	 * These are the gaps passed to every text fit. Only the image overlays override the horizontal
	 * one, with 0.
	 */
	public float fFolgaTextHorizontal;
	public float fFolgaTextVertical;
	
	

	public Vtf mText_Aux_A;
	public Vtf mText_Aux_B;
	public Vtf mText_Aux_C;
	public Vtf mText_Aux_D;
	public Vtf mText_Aux_E;
	
	
	public Vtf mText_TrechoComNumRef;
	public Vtf mText_NumReferencia;
	
	public Vtf mText_TipoNumTrecho;
		
	public Vtf mText_KmAcumuldo;
	
	public Vtf mText_KmRegrProxPC;
	
	public Vtf mText_VelMediaMedida;
	public Vtf mText_ErroKmConferencia;
	
	public Vtf mText_KmLevantamento;
	
	public Vtf mText_HodomRefDaVez;
	
	public Vtf mText_KmParaFimDaProva;
	
	public Vtf mText_Cronometro;
	public Vtf mText_CronometroResetavel;
	
	public Vtf mText_VelTntProximo_SohTexto;
	
	
	public void Resize_VelTntProximo_SohTexto(Rect r_Desenho)
	{
		boolean bShow=!RectUtil.Vazio_Dummy(r_Desenho);
			
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		
		mText_VelTntProximo_SohTexto.setLayoutParams( layparamsKNav );
		mText_VelTntProximo_SohTexto.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		
		mText_VelTntProximo_SohTexto.setLegendaText("PROXIMO");
		
		mText_VelTntProximo_SohTexto.setbTemLegenda( bTemLegenda );

		mText_VelTntProximo_SohTexto.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		
		mText_VelTntProximo_SohTexto.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		
		// Reajusta 
		final String sSampleTextVel="99";
		float FTextSize;
		
		// The size is fitted so that "99" fills the box within the gap fields, up to a limit of
		// 1000 px.
		float fTextHeight=mText_VelTntProximo_SohTexto.calcRefitTextSize("vel prox", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);				
		FTextSize=fTextHeight;					
		mText_VelTntProximo_SohTexto.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);		
		mText_VelTntProximo_SohTexto.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorVelTrcProx_CorClara(), Model.getPreferences().getiCorVelTrcProx_CorEscura()));

		mText_VelTntProximo_SohTexto.setVisibility(TelaAux.Visivel(bShow));
		
		
		}

	
	/**
	 * The auxiliary fields share the sample "xxx" for fitting, with auto size on.
	 */
	public void Resize_Aux_A(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_A, "AUX A", "xxx", true);}
	public void Resize_Aux_B(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_B, "AUX B", "xxx", true);}
	public void Resize_Aux_C(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_C, "AUX C", "xxx", true);}
	public void Resize_Aux_D(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_D, "AUX D", "xxx", true);}
	public void Resize_Aux_E(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_Aux_E, "AUX E", "xxx", true);}
	
	public void Resize_TrechoComNumRef(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_TrechoComNumRef, "TRC e REF", "V999 / 1999", true);}
	
	public void Resize_NumReferencia(Rect r_Desenho) {Resize_Texto_Comum(r_Desenho, mText_NumReferencia, "REFERENCIA", "1999", false);}
	
	public void Resize_KmAcumulado(Rect r_Desenho)
	{
		// The legend depends on the organizer mode read at resize time. Changing the mode needs
		// another resize for the legend to follow.
		String strLegenda = Model.getPreferences().getOpTipoProva().isbOrganizador() ? "KM ACU CONF" : "KM ACUMULADO";
		Resize_Texto_Comum(r_Desenho, mText_KmAcumuldo, strLegenda, "199.99", true);
		// The horizontal stretch is applied after Resize_Texto_Comum has already computed the
		// size.
		mText_KmAcumuldo.setTextScaleX(1.3f);
	}
	
	public void Resize_ORG_KmRegrProxPC(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_KmRegrProxPC, "REGR PROX PC","199.99", true);
		mText_KmRegrProxPC.setTextScaleX(1.2f);			
	}
	
	
	
	public void Resize_ORG_VelMediaMedida(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_VelMediaMedida, "MEDIA MEDIDA", "999", true);
		mText_VelMediaMedida.setTextScaleX(1.2f);			
	}
	
	public void Resize_ORG_ErroConferencia(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_ErroKmConferencia, "ERRO/DELTA (m)", "99999", true);
		mText_ErroKmConferencia.setTextScaleX(1.2f);			
	}
	
	
	public void Resize_ORG_KmLevantamento(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_KmLevantamento, "Hodom Planilha", "999.999", true);
		mText_KmLevantamento.setTextScaleX(1.2f);			
	}

	public void Resize_KmRefDaVezx(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_HodomRefDaVez, "KM DA VEZ", "199.99", true);		
	}
	
	public void Resize_KmParaFimDaProvax(Rect r_Desenho)
	{
		Resize_Texto_Comum(r_Desenho, mText_KmParaFimDaProva, "REGR FIM PROVA", "199.99", true);		
	}
	
	/**
	 * This is the shared layout for the plain numeric fields. The text is fitted to sSampleTextVel
	 * with an upper limit of 1000 px, and then the shown text is cleared.
	 */
	private void Resize_Texto_Comum(Rect r_Desenho, Vtf text_To_Write, String strLegenda, String sSampleTextVel, boolean bAutoSize)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		text_To_Write.setLayoutParams(layparamsKNav);
		
		text_To_Write.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		
		
		text_To_Write.setLegendaText(strLegenda);
		text_To_Write.setbTemLegenda(bTemLegenda);
		text_To_Write.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		text_To_Write.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
				
		final int iMaxTextSize=1000;
		final String sSampleBaseTextoHeight="xxxx";
		float fTextHeight = text_To_Write.calcRefitTextSize(sSampleBaseTextoHeight, sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, iMaxTextSize);				
		text_To_Write.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextHeight);
		// The field stays empty after a resize until its value is written again.
		text_To_Write.setText("");
		text_To_Write.setTextColor(iCor_OutrosTextos);

		// Of the callers, only Resize_NumReferencia passes false.
		text_To_Write.setAutoSize(bAutoSize);
		text_To_Write.setVisibility(TelaAux.Visivel(bVisible));
		
		}

	
	/** 
	 Resize_TrcTipo

	 <pre>
			Funcao utilizada, para resize dos parametros [TRC]
	 </pre>
 	**/
	public void Resize_TrcTipo(Rect r_Desenho)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		mText_TipoNumTrecho.setLayoutParams(layparamsKNav);
		mText_TipoNumTrecho.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

		boolean bReal;
		// bReal is true outside organizer mode. Organizer mode gets the "TRC CONF" legend.
		bReal=!Model.getPreferences().getOpTipoProva().isbOrganizador();
		
		if (bReal)
		{
			mText_TipoNumTrecho.setLegendaText("TRC");
		} else
		{
			mText_TipoNumTrecho.setLegendaText("TRC CONF");
			}
			
			
		
		mText_TipoNumTrecho.setbTemLegenda(bTemLegenda);
		mText_TipoNumTrecho.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_TipoNumTrecho.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		
		// Reajusta 
		final String sSampleTextVel="V999";
		float FTextSize;
		
		float fTextHeight=mText_TipoNumTrecho.calcRefitTextSize("tp num trc", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);				
		FTextSize=fTextHeight;					
		mText_TipoNumTrecho.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);		
		mText_TipoNumTrecho.setTextColor(iCor_OutrosTextos);

		mText_TipoNumTrecho.setVisibility(TelaAux.Visivel(bVisible));
		}
	
	
	private String getRelogioCronoSufixo()
	{
		// This gives a suffix such as " ( X )", where X is the legend of the selected clock
		// origin.
		return " ( " + Model.getPreferences().getOpOrigemRelogiox().getStrLegenda() + " )" ;
	}

	public void Refresh_LegendaCronometro()
	{
		mText_Cronometro.setLegendaText("CRONO" + getRelogioCronoSufixo() );
		}

	
	public void Resize_Cronometrox(Rect r_Desenho)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);		
		mText_Cronometro.setLayoutParams(layparamsKNav);
		
		// The sample digits come from the chosen format preference. After the format changes, this
		// method must run again for the text to fit.
		final String sSampleTextVel = Model.getPreferences().getOpCronoFormat().getStrBaseDigitos();
	
		mText_Cronometro.setTextScaleX(1.1f);

		// Refresh_LegendaCronometro is public and changes only the legend text. It can refresh the
		// clock-origin suffix without a new layout.
		Refresh_LegendaCronometro();

		mText_Cronometro.setbTemLegenda(bTemLegenda);
			
		mText_Cronometro.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));		
		mText_Cronometro.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
				
		float fTextHeight = mText_Cronometro.calcRefitTextSize("crono", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);	
		
		// Auto size is turned off so the size fitted to the format sample is kept.
		mText_Cronometro.setAutoSize(false);
		mText_Cronometro.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextHeight);
		
		// Cor do fundo
		mText_Cronometro.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_Cronometro.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorCrono_CorClara(), Model.getPreferences().getiCorCrono_CorEscura()));
		
		mText_Cronometro.setVisibility(TelaAux.Visivel(bVisible));
		}
	
	
	/**
	 Resize_CronometroResetavel	 */
	public void Resize_CronometroResetavel(Rect r_Desenho)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);		
		mText_CronometroResetavel.setLayoutParams(layparamsKNav);
		
		final String sSampleTextVel = Model.getPreferences().getOpCronoResetavelFormatacao().getStrDigitos();
	
		mText_CronometroResetavel.setTextScaleX(1.1f);
		mText_CronometroResetavel.setLegendaText("CRONO");
		mText_CronometroResetavel.setbTemLegenda(bTemLegenda);
		mText_CronometroResetavel.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_CronometroResetavel.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		float fTextHeight = mText_CronometroResetavel.calcRefitTextSize("cronorst", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);				
		mText_CronometroResetavel.setAutoSize(false);
		mText_CronometroResetavel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextHeight);
		
		mText_CronometroResetavel.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorCrono_CorClara(), Model.getPreferences().getiCorCrono_CorEscura()));			
		
		
		// Recria as duas bordas (parado e rodando) a partir da borda padrao
		

		RegRoundRect_Cronometro_Standby = new TRegBordaCfg(RegRoundRect_Default);
		RegRoundRect_Cronometro_Standby.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);
		// This doubles the default line thickness, e.g. 3 px becomes 6 px.
		RegRoundRect_Cronometro_Standby.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx * 2); // Linhas mais grossas.
		RegRoundRect_Cronometro_Standby.setiCor_FundoShape(Model.getPreferences().getiCorCrono_Standby_Fundo());

		// Both cronometro borders are rebuilt as new copies of the default on every call, so any
		// reference taken earlier keeps the old configuration. Running differs from Standby only
		// by its black border.
		RegRoundRect_Cronometro_Running = new TRegBordaCfg(RegRoundRect_Default);
		RegRoundRect_Cronometro_Running.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);
		RegRoundRect_Cronometro_Running.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx * 2); // Linhas mais grossas.
		RegRoundRect_Cronometro_Running.setiCor_BordaShape(Color.BLACK);
		RegRoundRect_Cronometro_Running.setiCor_FundoShape(Model.getPreferences().getiCorCrono_Running_Fundo());

		mText_CronometroResetavel.setVisibility(TelaAux.Visivel(bVisible));

		}
	

	public Vtf mText_KNav;
	
	public void Resize_KNav(Rect r_Desenho)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
				
		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		mText_KNav.setLayoutParams( layparamsKNav );
		mText_KNav.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

		mText_KNav.setTextColor(iCor_OutrosTextos);
		mText_KNav.setLegendaText("KNAV");		
		
		mText_KNav.setbTemLegenda(bTemLegenda);
		mText_KNav.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_KNav.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		mText_KNav.setTextScaleX(1.2f);
	
		final String sSampleTextVel="+99";
		float FTextSize;

		float fTextHeight=mText_KNav.calcRefitTextSize("km", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);										

		FTextSize=fTextHeight;					
		mText_KNav.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);
		mText_KNav.setText("");
		mText_KNav.setVisibility(TelaAux.Visivel(bVisible));
	
		}
		

	public Vtf mText_KmIdealx;
	
	public void Resize_KmIdeal(Rect r_Desenho)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);

		FrameLayout.LayoutParams layparamsKNav=LayoutUtil.NovoFrameLayout(r_Desenho);
		mText_KmIdealx.setLayoutParams( layparamsKNav );

		mText_KmIdealx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_KmIdealx.setTypeface(libFont.getFontFromOpConfig("KmIdel",Model.getPreferences().getOpFontKmIdeal()));
		mText_KmIdealx.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorKmIdeal_CorClara(), Model.getPreferences().getiCorKmIdeal_CorEscura()));		
		mText_KmIdealx.setLegendaText("KM IDEAL");		
			
		mText_KmIdealx.setbTemLegenda(bTemLegenda);
		mText_KmIdealx.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
		mText_KmIdealx.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		mText_KmIdealx.setTextScaleX(1.2f);
		
		final String sSampleTextVel="99.999";
		float FTextSize;

		float fTextHeight=mText_KmIdealx.calcRefitTextSize("km", sSampleTextVel, layparamsKNav.width, layparamsKNav.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);										
		FTextSize=fTextHeight;					
		mText_KmIdealx.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);
		mText_KmIdealx.setText("");
		mText_KmIdealx.setAutoSize(true);
		mText_KmIdealx.setVisibility(TelaAux.Visivel(bVisible));
	
		}
		

	
	public FrameLayout mFrame_Container_ImgVels;
	
	public ImageView img_TipoVelTrc;
	public Vtf mText_VelTntAtual_DasImgs;
	
	public ImageView img_TipoVelProximoTrecho;
	public Vtf mText_VelTntProximo_DasImgs;
	
	public View mView_BordaImgVelsx;
	public ImageView img_Zerar_No_Comparado;

	public void Resize_ImagesVels(Rect r_Desenho)
	{
		boolean bVisible=!RectUtil.Vazio_Dummy(r_Desenho);
		
		FrameLayout.LayoutParams layparamsContainer=LayoutUtil.NovoFrameLayout(r_Desenho);
		// The container takes the full rectangle, and the borders and images inside it use
		// coordinates relative to the container.
		mFrame_Container_ImgVels.setLayoutParams(layparamsContainer);
		
		// Aqui seriam as coordenadas relativas (partindo de Zero ...)
		Rect rRelativo=new Rect(0,0,r_Desenho.width(),r_Desenho.height());

		// Children of the container are placed relative to the container, which itself sits at
		// r_Desenho, so their coordinates start at zero. Half the width is used, e.g. 150 for a
		// width of 300.
		final int iMeio=rRelativo.width() / 2; 
		// ======================================================================
		Rect rImgTrecho = new Rect( rRelativo );					
		rImgTrecho.right = rImgTrecho.left + iMeio;

		Rect r_ImgProximoTrecho = new Rect( rRelativo );
		r_ImgProximoTrecho.left = rImgTrecho.right;									
		
		// Corrige os tamanhos ... Mantendo o quadrado
		if (rImgTrecho.width() > rImgTrecho.height())
			rImgTrecho.right = rImgTrecho.left + rImgTrecho.height();

		// Both halves are trimmed to squares. The left half keeps its left edge and the right half
		// keeps its right edge, so the two images sit at the outer ends. For example, 300x100
		// gives halves 0..150 and 150..300, which become 0..100 and 200..300.
		if (r_ImgProximoTrecho.width() > r_ImgProximoTrecho.height())
			r_ImgProximoTrecho.left = r_ImgProximoTrecho.right - r_ImgProximoTrecho.height();
		
	
		final FrameLayout.LayoutParams lparamsImgTrc=LayoutUtil.NovoFrameLayout(rImgTrecho);									
		img_TipoVelTrc.setLayoutParams(lparamsImgTrc);
	
				//======================================================================
				Rect r_AreaI = new Rect(rImgTrecho);
				
				{
				// Because the half is now a square, or taller than wide, 40% of the width is never
				// more than the height, so the top/bottom margin is never negative. For example, a
				// 100x100 square gives a diameter of 40, a vertical margin of 30 and a side margin
				// of 16, so the text area is 16..84 by 30..70.
				int iDimNatural=(int)(r_AreaI.width() * 0.4); // So representa a diametro
				
				int iMargemCimaBaixo=(r_AreaI.height() - iDimNatural) / 2;
				int iMargemLateral=r_AreaI.width() / 6;
	
				r_AreaI.top += iMargemCimaBaixo; 
				r_AreaI.left += iMargemLateral; 
				r_AreaI.right -= iMargemLateral;
				r_AreaI.bottom = r_AreaI.top + iDimNatural;
					
				FrameLayout.LayoutParams layParamsTntAtual=LayoutUtil.NovoFrameLayout(r_AreaI);
				mText_VelTntAtual_DasImgs.setLayoutParams(layParamsTntAtual);

				mText_VelTntAtual_DasImgs.setTextScaleX(1.1f);

				// A horizontal gap of 0 lets the number use the whole width of the circle area.
				float FTextSize=mText_VelTntAtual_DasImgs.calcRefitTextSize("vel", "99", layParamsTntAtual.width, layParamsTntAtual.height, fFolgaTextVertical, 0, 1000);									
				
				mText_VelTntAtual_DasImgs.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize);
									
				mText_VelTntAtual_DasImgs.setTextColor(Color.BLACK);
				}
				
//======================================================================
				
				{						
				Rect r_AreaProximo=new Rect(r_ImgProximoTrecho);
				
				FrameLayout.LayoutParams paramsLinImgProx=LayoutUtil.NovoFrameLayout(r_AreaProximo);
				
				img_TipoVelProximoTrecho.setLayoutParams(paramsLinImgProx);
				
				// The padding is 10% of the shorter side on every edge, e.g. 10 px for a 100x100
				// area.
				int iMargemPadraoImg=(int)( Math.min(r_AreaProximo.width(), r_AreaProximo.height()) * 0.1f);
				
				img_TipoVelProximoTrecho.setPadding(iMargemPadraoImg, iMargemPadraoImg, iMargemPadraoImg, iMargemPadraoImg);
	
				//======================================================================
				int iDimNatural=(int)(r_AreaProximo.width() * 0.3);

				int iMargemCimaBaixo=(r_AreaProximo.height() - iDimNatural) / 2;
				int iMargemLateral=r_AreaProximo.width() / 6;
				
				r_AreaProximo.top += iMargemCimaBaixo; 
				r_AreaProximo.left += iMargemLateral; 
				r_AreaProximo.right -= iMargemLateral;
				r_AreaProximo.bottom = r_AreaProximo.top + iDimNatural;
			
				FrameLayout.LayoutParams layParamsProximoTnt=LayoutUtil.NovoFrameLayout(r_AreaProximo);
				
				mText_VelTntProximo_DasImgs.setLayoutParams(layParamsProximoTnt);
	
				float FTextSize2=mText_VelTntProximo_DasImgs.calcRefitTextSize("velprox", "99", layParamsProximoTnt.width, layParamsProximoTnt.height, fFolgaTextVertical, 0, 1000);									
				mText_VelTntProximo_DasImgs.setTextSize(TypedValue.COMPLEX_UNIT_PX, FTextSize2);
				
				mText_VelTntProximo_DasImgs.setTextColor(Color.BLACK);
		
				Rect rZerarComp = new Rect();
				{

				// Quadrado centralizado no topo, com 40% da altura
				int iZerar_No_Comparado_Size=(int)(rRelativo.height() * 0.4f);

				// The square is centred horizontally at the top. With a height of 100 and a width
				// of 300, the size is 40, giving 130..170 by 0..40. Integer halving drops a pixel
				// on odd sizes.
				rZerarComp.top=rRelativo.top;

				rZerarComp.left=rRelativo.centerX() - (iZerar_No_Comparado_Size / 2);					
				rZerarComp.right=rRelativo.centerX() + (iZerar_No_Comparado_Size / 2);

				rZerarComp.bottom = rRelativo.top+iZerar_No_Comparado_Size;
				
				{
				final FrameLayout.LayoutParams lparamsImgZerarNoComp=LayoutUtil.NovoFrameLayout(rZerarComp);
				img_Zerar_No_Comparado.setLayoutParams(lparamsImgZerarNoComp);
				}

				}
			
			if (!Model.getPreferences().getOpModoTrabalho().isbTemImagemZeramento())
			{
				img_Zerar_No_Comparado.setVisibility(View.GONE); 
				}
			
			final FrameLayout.LayoutParams lparamsBorda=LayoutUtil.NovoFrameLayout(rRelativo);			

			mView_BordaImgVelsx.setLayoutParams(lparamsBorda);
			
			mView_BordaImgVelsx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));						
				}
		
				
			

			mView_BordaImgVelsx.setVisibility(View.VISIBLE);
			img_Zerar_No_Comparado.setVisibility(View.VISIBLE);		
			mText_VelTntProximo_DasImgs.setVisibility(View.VISIBLE);	
			img_TipoVelProximoTrecho.setVisibility(View.VISIBLE);	
			mText_VelTntAtual_DasImgs.setVisibility(View.VISIBLE);							
			img_TipoVelTrc.setVisibility(View.VISIBLE);		
			
			// Only the container follows the rectangle, so hiding it hides every child laid out
			// above.
			mFrame_Container_ImgVels.setVisibility(TelaAux.Visivel(bVisible));
		
	
		}
	}
