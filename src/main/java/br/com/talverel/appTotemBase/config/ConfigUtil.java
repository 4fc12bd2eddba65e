/*
 * Styles the rows of a settings screen built from LinearLayouts, TextViews and divider Views. The
 * constructor reads colours, text sizes and pixel spacings once, from resources and from dp
 * conversions. Each Format method then applies those stored values to the views it is given. The
 * level (EnumConfigNivel) chooses the text margins and colours, while the type of the next item
 * (EnumTipoProximoItem) decides whether a divider shows and sets its indent and colour. Every
 * method edits the view's current layout params as LinearLayout.LayoutParams, so the views must
 * already carry that type of params.
 */
package br.com.talverel.appTotemBase.config;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.constante.EnumConfigNivel;
import br.com.talverel.packUtilsTotem.PxDpUtil;

public class ConfigUtil {

	private Context 	mContext;
	private int 		mCor_Teste;
	private float		mTextSize_GrupoTitulo;
	private int			mFolga_top_bottom_Padding_Linearlayout_Grupo;
	private int 		mGrupoTitulo_LeftMargin;
	private int 		mGrupoTitulo_TopMargin;
	private int 		mCor_GrupoTituloTexto;
	private int 		mCor_Fundo_Grupo;
	/**
	 * Right margin of 8dp, in pixels, shared by the group header, the summary text and the image,
	 * and subtracted when the title width is worked out.
	 */
	private int			iPxMargemDir;
	private int 		mCor_LinhaDivisoria_Nivel_0;
	private int 		mCor_LinhaDivisoria_Nivel_1;
	private int 		mCor_TituloTexto_Nivel_0;
	private int 		mCor_TituloTexto_Nivel_1;
	private int 		mCor_SummaryTexto_Nivel_0;
	private int 		mCor_SummaryTexto_Nivel_1;
	private int 		mCor_Fundo;
	private int 		mCor_Fundo_UltimoAlterado;
	/**
	 * Left indents for the text of each level, 23dp for level 1 and 7dp for level 0. FormatLinha
	 * reuses them as the divider's left margin so the line starts where the text starts.
	 */
	private int 		mText_LeftMargin_Nivel_1;
	private int 		mText_LeftMargin_Nivel_0;
	private int 		mMargem_LinhaDivisoria_Right;
	private int 		mMargem_LinhaDivisoria_Top_Bottom;
	private float		mTextSize_Titulo;
	private float		mTextSize_Summary;
	private int 		mText_FolgaTituloSummary;
	private int			mFolga_top_bottom_Linearlayout;


	public ConfigUtil(Context pContext)
	{
		mContext = pContext;
		
		// getDimensionPixelSize already returns pixels, which is why every text size is later
		// applied with COMPLEX_UNIT_PX, so that no further scaling is added.
		mTextSize_GrupoTitulo			   = mContext.getResources().getDimensionPixelSize( R.dimen.TextSize_GrupoTitulo );
		mFolga_top_bottom_Padding_Linearlayout_Grupo = (int) PxDpUtil.convertDpToPixel(2, pContext);

		int colorFundoGrupo  = mContext.getResources().getColor( R.color.amarelo_soft_4 );
		mCor_LinhaDivisoria_Nivel_0   	   = mContext.getResources().getColor(R.color.cinza_escuro);
		mCor_LinhaDivisoria_Nivel_1		   = mContext.getResources().getColor(R.color.cinza_escuro);
		mTextSize_Titulo  = mContext.getResources().getDimensionPixelSize( R.dimen.text_size_config_titulo_dip );
		mTextSize_Summary = mContext.getResources().getDimensionPixelSize( R.dimen.text_size_config_summary_dip );
		
		mCor_Fundo_Grupo			   = colorFundoGrupo;
		mCor_GrupoTituloTexto          = mContext.getResources().getColor( R.color.preto );
		mGrupoTitulo_LeftMargin 	   = mContext.getResources().getDimensionPixelSize( R.dimen.GrupoTitulo_LeftMargin );
		mGrupoTitulo_TopMargin  	   = mContext.getResources().getDimensionPixelSize( R.dimen.folga_cima_baixo_linha_divisoria );
		
		mCor_Teste = mContext.getResources().getColor( R.color.rosa_escuro );

		mText_LeftMargin_Nivel_1 = (int) PxDpUtil.convertDpToPixel(23, mContext);
		mText_LeftMargin_Nivel_0 = (int) PxDpUtil.convertDpToPixel(7, mContext);

		mMargem_LinhaDivisoria_Top_Bottom = (int) PxDpUtil.convertDpToPixel(2, mContext);
		mMargem_LinhaDivisoria_Right      = (int) PxDpUtil.convertDpToPixel(5, mContext);

		mCor_TituloTexto_Nivel_0 = mContext.getResources().getColor( R.color.branco );
		mCor_TituloTexto_Nivel_1 = mContext.getResources().getColor( R.color.cinza_claro );

		mCor_SummaryTexto_Nivel_0 = mContext.getResources().getColor( R.color.cinza_pastel);
		mCor_SummaryTexto_Nivel_1 = mContext.getResources().getColor( R.color.amarelo_soft_3);

		mText_FolgaTituloSummary = (int) PxDpUtil.convertDpToPixel(3, mContext);

		mCor_Fundo  				  = mContext.getResources().getColor( R.color.preto );
		mCor_Fundo_UltimoAlterado  	  = mContext.getResources().getColor( R.color.cinza_bem_escuro);
		mFolga_top_bottom_Linearlayout= mContext.getResources().getDimensionPixelSize( R.dimen.config_folga_top_bottom_linearlayout);

		iPxMargemDir = (int) PxDpUtil.convertDpToPixel(8, mContext);
	}// ConfigUtil
	
	public int getCorFundo_Default()
	{
		return mCor_Fundo;
	}// getCorFundo_Default

	public int getCorFundo_UltimoAlterado()
	{
		return mCor_Fundo_UltimoAlterado;
	}// getCorFundo_UltimoAlterado

	/**
	 * Gives a group header its background colour and fills the parent. Its top margin comes from
	 * the divider spacing dimension, its right margin is the shared 8dp, and it gets 2dp of
	 * padding at the top and bottom.
	 */
	public void FormatGrupoLinearLayout(LinearLayout plnLyCabecGrupo)
	{
		plnLyCabecGrupo.setBackgroundColor(mCor_Fundo_Grupo);
		
		LayoutParams par = (LinearLayout.LayoutParams) plnLyCabecGrupo.getLayoutParams();
		
		par.height = LayoutParams.MATCH_PARENT;
		par.width  = LayoutParams.MATCH_PARENT;
		par.setMargins(0, mGrupoTitulo_TopMargin, iPxMargemDir, 0);

		// The params object is changed in place and then set back, so the view requests a new
		// layout with the new values.
		plnLyCabecGrupo.setLayoutParams(par);
		plnLyCabecGrupo.setPadding(0,mFolga_top_bottom_Padding_Linearlayout_Grupo,0,mFolga_top_bottom_Padding_Linearlayout_Grupo);

	}// FormatGrupoLinearLayout
	
	public void FormatGrupoTextTitulo(TextView txvCabecGrupoTitulo)
	{
		txvCabecGrupoTitulo.setTextColor(mCor_GrupoTituloTexto);
		txvCabecGrupoTitulo.setTextSize( TypedValue.COMPLEX_UNIT_PX, mTextSize_GrupoTitulo );
		txvCabecGrupoTitulo.setTypeface(null,  Typeface.BOLD);
		// A scale of 1.3 draws the group title wider than the 1.1 used for item titles and
		// summaries.
		txvCabecGrupoTitulo.setTextScaleX( 1.3f );
		
		LayoutParams par = (LinearLayout.LayoutParams) txvCabecGrupoTitulo.getLayoutParams();

		par.setMargins(mGrupoTitulo_LeftMargin, 0, 0, 0);
		txvCabecGrupoTitulo.setLayoutParams(par);

	}// FormatGrupoTextTitulo
	
	public void FormatLinha(View viLinhaDivisoria, EnumConfigNivel enuNivel, EnumTipoProximoItem enuTipoReal) 
	{
		this.FormatLinha(viLinhaDivisoria, enuNivel, enuTipoReal, false);
	}// FormatLinha
		
	/**
	 * Hides the divider and returns at once when the next item is a group header, leaving its
	 * margins and colour as they were. Otherwise a level 0 row always gets the 7dp indent. A
	 * deeper row gets the 23dp indent only when the next item is opProx_Nivel_1, and 7dp in every
	 * other case.
	 */
	public void FormatLinha(View viLinhaDivisoria, EnumConfigNivel enuNivel, EnumTipoProximoItem enuTipoReal, boolean oMeioCima	) 
	{
		int iNivel = 0;
		
		if(enuTipoReal != EnumTipoProximoItem.opProx_Grupo_Cabec)
		{
			viLinhaDivisoria.setVisibility(View.VISIBLE);
		}
		else
		{
			viLinhaDivisoria.setVisibility(View.GONE);
			return;
		}// else
		
		// iNivel != 0 usa a margem esquerda do nivel 0
		if(enuNivel == EnumConfigNivel.opCfgNivel_0) 
		{
			iNivel = 1;
		}// if nivel 0
		else 
		{
			switch(enuTipoReal)
			{
			case opProx_Nivel_1:
				iNivel = 0;
				break;
			default:
				iNivel = 1;
				break;								
			}// switch
		}// else nivel 
		////////////////////////////////////////////////linha////////////////////////////////
		LayoutParams params_linha = (LinearLayout.LayoutParams) viLinhaDivisoria.getLayoutParams();
		
		// When oMeioCima is true, the top and bottom margins are halved and the int cast rounds
		// down. For example, a 3 px margin becomes 1.5 and then 1.
		float iFatorMargemDivisor = 1;

		if(oMeioCima==true)
		{
			iFatorMargemDivisor = 0.5f;
		}// iFatorMargemDivisor
		
		if(iNivel != 0) 
		{
			params_linha.setMargins(mText_LeftMargin_Nivel_0, 
									(int) (mMargem_LinhaDivisoria_Top_Bottom * iFatorMargemDivisor), 
									mMargem_LinhaDivisoria_Right, 
									(int) (mMargem_LinhaDivisoria_Top_Bottom * iFatorMargemDivisor));
		}// if
		else 
		{
			params_linha.setMargins(mText_LeftMargin_Nivel_1, 
									(int) (mMargem_LinhaDivisoria_Top_Bottom * iFatorMargemDivisor), 
									mMargem_LinhaDivisoria_Right, 
									(int) (mMargem_LinhaDivisoria_Top_Bottom * iFatorMargemDivisor));
		}// else 
		
		viLinhaDivisoria.setLayoutParams(params_linha);

		/////////////////////////////////fim linha//////////////////////////////////////
		switch(enuTipoReal)
		{
		case opProx_Nivel_1:
			viLinhaDivisoria.setBackgroundColor(mCor_LinhaDivisoria_Nivel_1);
			break;

		default:
			viLinhaDivisoria.setBackgroundColor(mCor_LinhaDivisoria_Nivel_0);
			break;
		}// switch

	}// FormatLinha
	
	/**
	 * Same as the full overload, with oMeioCima false, which gives full divider margins and full
	 * summary padding.
	 */
	public void FormatLinearLayoutR2(LinearLayout plnLyTitulo, LinearLayout plnLySummary, 
										   View viLinhaDivisoria, EnumConfigNivel enuNivel, 
										   EnumTipoProximoItem enuTipoReal) 
	{
		this.FormatLinearLayoutR2(plnLyTitulo, plnLySummary, viLinhaDivisoria, enuNivel, enuTipoReal, false);
	}
	
	/**
	 * Lays out a title-and-summary row. It formats the divider first, then paints both containers
	 * with the default background and sets the summary's vertical padding.
	 */
	public void FormatLinearLayoutR2(LinearLayout plnLyTitulo, LinearLayout plnLySummary, 
										   View viLinhaDivisoria, EnumConfigNivel enuNivel, 
										   EnumTipoProximoItem enuTipoReal, boolean oMeioCima) 
												   
	{
		int iFatorPerf;
		this.FormatLinha(viLinhaDivisoria, enuNivel, enuTipoReal, oMeioCima);
		
		plnLyTitulo.setBackgroundColor(mCor_Fundo);
		plnLySummary.setBackgroundColor(mCor_Fundo);
		
		// Half-height mode removes the summary padding altogether. Otherwise the padding uses the
		// same dimension that FormatLayoutImagem gives the title container.
		if(oMeioCima ==true)
		{
			iFatorPerf = 0;
			
			plnLySummary.setPadding(0, iFatorPerf, 0, iFatorPerf);
		} // oMeioCima
		else
		{
			iFatorPerf = this.mFolga_top_bottom_Linearlayout;
			plnLySummary.setPadding(0, iFatorPerf, 0, iFatorPerf);
		}// else
	}// FormatLinearLayoutR2
	
	/**
	 * The level sets the left indent, the colour and a 3dp bottom margin that keeps the title
	 * apart from the summary below it. For any other level, the margins and colour stay as they
	 * were, but the size and bold face are still applied.
	 */
	public void FormatTitulo(TextView txv, EnumConfigNivel nivel ) 
	{
		LayoutParams par = (LinearLayout.LayoutParams) txv.getLayoutParams();
		switch(nivel)
		{
		case opCfgNivel_0:
			par.setMargins(mText_LeftMargin_Nivel_0, 0, 0, mText_FolgaTituloSummary);
			
			txv.setTextColor( mCor_TituloTexto_Nivel_0);
			txv.setTextScaleX( 1.1f );
			break;
		case opCfgNivel_1:
			par.setMargins(mText_LeftMargin_Nivel_1, 0, 0, mText_FolgaTituloSummary);
			
			txv.setTextColor( mCor_TituloTexto_Nivel_1);
			txv.setTextScaleX( 1.1f );
			break;
		default:
			break;
		}// switch
		
		txv.setLayoutParams(par);
		
		txv.setTextSize( TypedValue.COMPLEX_UNIT_PX, mTextSize_Titulo);
		
		txv.setTypeface(null,  Typeface.BOLD);
		
	}// FormatTitulo
	
	/**
	 * Matches FormatTitulo's indents, adds the shared 8dp right margin so long text wraps before
	 * the edge, and uses the summary size with a normal face. For any other level, only the 1.1
	 * scale is applied before the common steps.
	 */
	public void FormatSummary(Context context, TextView txv, EnumConfigNivel nivel ) 
	{
		LayoutParams par = (LinearLayout.LayoutParams) txv.getLayoutParams();
		switch(nivel)
		{
		case opCfgNivel_0:
			par.setMargins(mText_LeftMargin_Nivel_0, 0, iPxMargemDir, 0);
			
			txv.setTextColor( mCor_SummaryTexto_Nivel_0);
			txv.setTextScaleX( 1.1f );
			break;
		case opCfgNivel_1:
			par.setMargins(mText_LeftMargin_Nivel_1, 0, iPxMargemDir, 0);
			
			txv.setTextColor( mCor_SummaryTexto_Nivel_1);
			txv.setTextScaleX( 1.1f );
			break;
		default:
			txv.setTextScaleX( 1.1f );
			break;
		}// switch
		
		txv.setLayoutParams(par);
		
		txv.setTextSize( TypedValue.COMPLEX_UNIT_PX, mTextSize_Summary);
					
		txv.setTypeface(null,  Typeface.NORMAL);		
	}// FormatSummary
	
	
	// Imagem a direita do titulo; o titulo ocupa a largura da tela que sobra
	public void FormatLayoutImagem(Context context,
								final DisplayMetrics metrics, 
								final LinearLayout plnLyTudo,
								final LinearLayout plnLyItem,  
								final LinearLayout plnLyTitulo,
								int LARGURA_IMAGEM,
								float F_HEIGHTxWIDTH,
								View view_imagem,
								View view_divisor,
								EnumConfigNivel enuNivel,
								EnumTipoProximoItem enuProx) 
	{
		int iFolgaEsq = ((int) PxDpUtil.convertDpToPixel(20, context));
		int iFolgaTop = ((int) PxDpUtil.convertDpToPixel(5,  context));
		
		int iLarguraTitulo = 0;
		
		// The title gets whatever width remains after the image, a 20dp left gap and the 8dp right
		// margin. For example, on a 1080 px screen with a 200 px image and gaps of 40 px and 16
		// px, the title is 824 px wide.
		iLarguraTitulo = metrics.widthPixels - LARGURA_IMAGEM - iFolgaEsq - iPxMargemDir;
		
		LayoutParams par = (LinearLayout.LayoutParams) view_imagem.getLayoutParams();
		
		// The image height is its width times the given ratio, rounded down. For example, a ratio
		// of 0.75 on a 200 px image gives 150 px.
		par.height = (int) (F_HEIGHTxWIDTH * LARGURA_IMAGEM);
		par.width  = LARGURA_IMAGEM;
		
		par.setMargins(iFolgaEsq, iFolgaTop, iPxMargemDir, 0);

		view_imagem.setLayoutParams(par);
		
		// This uses the three-argument overload, so the divider under an image row always gets
		// full, unhalved vertical margins.
		this.FormatLinha(view_divisor, enuNivel, enuProx);
		
		plnLyTudo.setBackgroundColor(mCor_Fundo);
		plnLyItem.setBackgroundColor(mCor_Fundo);
		
		LayoutParams par_titulo = (LinearLayout.LayoutParams) plnLyTitulo.getLayoutParams();
		
		// The title container keeps the computed fixed width but wraps its height, so the row
		// grows with the title text.
		par_titulo.height = LayoutParams.WRAP_CONTENT;
		par_titulo.width  = iLarguraTitulo;

		plnLyTitulo.setLayoutParams(par_titulo);
		plnLyTitulo.setPadding(0,mFolga_top_bottom_Linearlayout,0,mFolga_top_bottom_Linearlayout);
	}// FormatLayoutImagem
}// classe
