package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.EnumTNavEstado;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumCorFundoNavegador;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

/**
 * Holds the screen's color scheme, spacings and border configs, and lays out the TNav, simulator,
 * microphone and PC views. The public view fields must be set before any Resize_ method is called.
 */
public class TelaUIRam {

	private Context mContext;
	private Resources mResouces;
	private OnTelaUIRamListener listenerExterno;

	public int iCor_Xoxo;
	public int iCor_FundoTela;
	public int iCor_FundoShape;
    public int iCor_BordaShape;
    public int iCor_OutrosTextos;
    public int iCor_GPS_Pane;
    
    public int iCor_LetraBotoesCustom;

	public int Grid_HorizontalSpacing;
	public int Grid_VerticalSpacing;

	public int Grid_Folga_Top;
	public int Grid_Folga_Bottom;
	public int Grid_FolgaDirEsqInterna;
	private int iFolgaEntreBordas;

	private final Resources mResource;

	private int mIShapeLineEspessuraPx;
	private int mIShapeCornerRadiusPx;

	private int mIFolgaEntreBordasTmp;

	private boolean bTemLegenda;
	private int iLegendaFolga;
	private int iLegendaTextSize;
	private int iLegendaCorClara;
	private int iLegendaCorEscura;
    public float fFolgaTextHorizontal;
    public float fFolgaTextVertical;

	public TRegBordaCfg RegRoundRect_Adiantado;
	public TRegBordaCfg RegRoundRect_Zerado;
	public TRegBordaCfg RegRoundRect_Atrasadox;
	public TRegBordaCfg RegRoundRect_SombraEstouAqui;
	private TRegBordaCfg RegRoundRect_Default;
	public  TRegBordaCfg RegRoundRect_Temp;
	public  TRegBordaCfg RegRoundRect_FundoPretoSempre;
	private TRegBordaCfg RegRoundCircle_Default;
	public  TRegBordaCfg RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM           ;

	public ImageView 			btn_VelSimulador;
	public Vtf 	btn_Org_PC;
	public ImageView 			img_BotMicrofoneOrgx;

	public Vtf 	mText_TNav;
	
	/**
	 * Colors start with the white-background scheme; call Seta_CoresDefault again to switch.
	 */
	public TelaUIRam(Context context, Resources resources, int iShapeCornerRadiusPx, int iShapeLineEspessuraPx, int iFolgaEntreBordas, 
			OnTelaUIRamListener		ListenerExterno)
	{
		mContext 		= context;
		mResouces 		= resources;
		listenerExterno = ListenerExterno;
		
		// dp values are truncated to whole pixels.
		Grid_HorizontalSpacing = (int) PxDpUtil.convertDpToPixel(3F, mContext);
		Grid_VerticalSpacing = (int) PxDpUtil.convertDpToPixel(3F, mContext);

		Grid_Folga_Top = (int) PxDpUtil.convertDpToPixel(5F, mContext);
		Grid_Folga_Bottom = (int) PxDpUtil.convertDpToPixel(5F, mContext);
		Grid_FolgaDirEsqInterna = (int) PxDpUtil.convertDpToPixel(6F, mContext);
		
		this.iFolgaEntreBordas = iFolgaEntreBordas;

		mResource = resources;

		mIShapeLineEspessuraPx = iShapeLineEspessuraPx;
		mIShapeCornerRadiusPx = iShapeCornerRadiusPx;
		mIFolgaEntreBordasTmp = iFolgaEntreBordas;

		bTemLegenda = false;
		iLegendaFolga = EditorUtils.iLegendaFolga;
		iLegendaTextSize = EditorUtils.iLegendaTextSize;

		iLegendaCorClara = resources.getColor(R.color.branco_gelo);
		iLegendaCorEscura = resources.getColor(R.color.preto);

		fFolgaTextHorizontal = .1f;
		fFolgaTextVertical 	 = .2f;

		// The constructor argument is overwritten here with the EditorUtils value. Only
		// mIFolgaEntreBordasTmp keeps the value that was passed in.
		this.iFolgaEntreBordas = EditorUtils.iFolgaEntreBordas;

		RegRoundRect_Adiantado = new TRegBordaCfg();
		RegRoundRect_Adiantado.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_Adiantado.setiShapeLineEspessuraPx(iShapeLineEspessuraPx);
		RegRoundRect_Adiantado.setiCor_FundoShape(resources.getColor(R.color.laranja));

		RegRoundRect_Zerado = new TRegBordaCfg();
		RegRoundRect_Zerado.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_Zerado.setiShapeLineEspessuraPx(iShapeLineEspessuraPx);
		RegRoundRect_Zerado.setiCor_FundoShape(Color.YELLOW);

		RegRoundRect_Atrasadox = new TRegBordaCfg();
		RegRoundRect_Atrasadox.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		RegRoundRect_Atrasadox.setiShapeLineEspessuraPx(iShapeLineEspessuraPx);
		RegRoundRect_Atrasadox.setiCor_FundoShape(Color.GREEN);

		RegRoundRect_SombraEstouAqui = new TRegBordaCfg();
		RegRoundRect_SombraEstouAqui.setiShapeCornerRadiusPx(iShapeCornerRadiusPx);
		// The shadow border is drawn at double the normal thickness.
		RegRoundRect_SombraEstouAqui.setiShapeLineEspessuraPx(iShapeLineEspessuraPx*2);
		RegRoundRect_SombraEstouAqui.setiCor_BordaShape(resources.getColor(R.color.vermelho_escuro));
		RegRoundRect_SombraEstouAqui.setiCor_FundoShape(resources.getColor(R.color.sombra_amarela_transparencia_alta));

		RegRoundRect_Default = new TRegBordaCfg(EditorUtils.RegRoundRect_Default);
		RegRoundRect_Default.setiCor_BordaShape(Color.YELLOW);
		
		RegRoundRect_Temp = new TRegBordaCfg();
		
		RegRoundRect_FundoPretoSempre = new TRegBordaCfg();
		RegRoundRect_FundoPretoSempre.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);		
		RegRoundRect_FundoPretoSempre.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);				
		
		RegRoundCircle_Default = new TRegBordaCfg(EditorUtils.RegRoundRect_Default);
		RegRoundCircle_Default.setiCor_BordaShape(Color.BLACK);
		RegRoundCircle_Default.setiShapeLineEspessuraPx((int) PxDpUtil.convertDpToPixel(2F, mContext));
		RegRoundCircle_Default.setiCor_FundoShape(resources.getColor(R.color.azul_claro_medio));
		// This radius is far larger than normal view sizes, so the rounded corners meet and the
		// shape draws as a circle or pill.
		RegRoundCircle_Default.setiShapeCornerRadiusPx(1000);
		
		RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM = new TRegBordaCfg(RegRoundRect_Default);
		RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM.setiCor_FundoShape(Color.YELLOW);
		RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM.setiCor_BordaShape(Color.BLACK);

		// This must run last. It writes into RegRoundRect_Default and RegRoundRect_Temp, so both
		// must already exist. RegRoundRect_Editor_Fundo_Amarelo_Deu_MKM was built from
		// RegRoundRect_Default before this call changed its colors, corner and thickness.
		Seta_CoresDefault(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO);
	}

	/**
	 * Call this after the color preferences change, then repaint with Seta_CorFundo_* so views use
	 * the new fill colors.
	 */
	public void RectsAdiantadoAtrasado_UpdateCores()
	{
		RegRoundRect_Adiantado.setiCor_FundoShape(Model.getPreferences().getiCorAdiantado_ParaFundo_Selecionada());
		RegRoundRect_Zerado.  setiCor_FundoShape(Model.getPreferences().getiCorZerado_ParaFundo_Selecionada());
		RegRoundRect_Atrasadox.setiCor_FundoShape(Model.getPreferences().getiCorAtrasado_ParaFundo_Selecionada());
	}

	
	/**
	 * Corrections above 0.5 give laranja_claro and below -0.5 give verde_claro_medio. Values from
	 * -0.5 to 0.5 give amarelo_1. Example: 0.6 is orange, 0.3 is yellow.
	 */
	public int getiColorCorrecaoAplicadaAbsoluto(double dCorrecao)
	{
		if (TCalculoUtils.Double_A_Maior_B(dCorrecao, 	0.5d))
			return mContext.getResources().getColor(R.color.laranja_claro);

		if (TCalculoUtils.Double_A_Menor_B(dCorrecao, -0.5d))
			return mContext.getResources().getColor(R.color.verde_claro_medio);
		
		return mContext.getResources().getColor(R.color.amarelo_1);
	}
	

	public boolean isbTemLegenda() {
		return bTemLegenda;
	}

	public void setbTemLegenda(boolean bTemLegenda) {
		this.bTemLegenda = bTemLegenda;
	}

	/**
	 * A white navigator background needs dark foreground colors. Any other option returns the
	 * light color.
	 */
	public int GetCorClaraEscura(int iCorClara, int iCorEscura)
	{
		if (Model.getPreferences().getOpCorFundoNavegador().equals(EnumCorFundoNavegador.CTE_COR_FUNDO_NAVEG_BRANCO))
			return iCorEscura;

		return iCorClara;
	}

	/**
	 * The default branch keeps the previous color fields, but RegRoundRect_Default and
	 * RegRoundRect_Temp are still refreshed from them. These shape configs are shared, so every
	 * later RectRoundCorner call built from them sees the new values.
	 */
	public void Seta_CoresDefault(EnumCorFundoNavegador OpCorFundoNavegador)
	{
		switch(OpCorFundoNavegador)
		{
		case CTE_COR_FUNDO_NAVEG_BRANCO:
			iCor_FundoTela = mResouces.getColor(R.color.cinza_pastel);
			iCor_FundoShape = mResouces.getColor(R.color.branco);
			iCor_BordaShape = mResouces.getColor(R.color.cinza_medio);
			iCor_OutrosTextos = mResouces.getColor(R.color.preto);
			iCor_Xoxo = mResouces.getColor(R.color.cinza_bem_escuro);
			iCor_GPS_Pane = mResouces.getColor(R.color.azul_bem_escuro);
			iCor_LetraBotoesCustom = mResouces.getColor(R.color.preto);

			break;

		case CTE_COR_FUNDO_NAVEG_PRETO:
			iCor_FundoTela = mResouces.getColor(R.color.preto);
			iCor_FundoShape = mResouces.getColor(R.color.preto);
			iCor_BordaShape = mResouces.getColor(R.color.cinza_escuro);
			iCor_OutrosTextos = mResouces.getColor(R.color.branco);
			iCor_Xoxo = mResouces.getColor(R.color.branco);
			iCor_GPS_Pane = mResouces.getColor(R.color.azul_bem_escuro);
			iCor_LetraBotoesCustom = mResouces.getColor(R.color.preto);

			break;

		default:
			break;
		}

		RegRoundRect_Default.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);		
		RegRoundRect_Default.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		RegRoundRect_Default.setiCor_FundoShape(iCor_FundoShape);
		RegRoundRect_Default.setiCor_BordaShape(iCor_BordaShape);
		
		RegRoundRect_Temp.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);		
		RegRoundRect_Temp.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		RegRoundRect_Temp.setiCor_FundoShape(iCor_FundoShape);
		RegRoundRect_Temp.setiCor_BordaShape(iCor_BordaShape);
	}

	/**
	 * Sets both the state background and black text. States other than these three leave the view
	 * untouched.
	 */
	public void Seta_CorFundo_Para_TextView_CorTNavVariavel(Vtf AutoSizeTxtView, EnumTNavEstado TNavEstado)
	{
		switch (TNavEstado)
		{
		case CTE_TNAV_ADIANTADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Adiantado));
			AutoSizeTxtView.setTextColor(Color.BLACK);				
			break;

		case CTE_TNAV_ATRASADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Atrasadox));
			AutoSizeTxtView.setTextColor(Color.BLACK);				
			break;

		case CTE_TNAV_ZERADO_CENTRAL:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Zerado));
			AutoSizeTxtView.setTextColor(Color.BLACK);				
			break;

		default:
			break;
		}
	}

	/**
	 * Text color follows the per-state preference pair, picked light or dark by the background
	 * option. Other states leave the text color unchanged.
	 */
	public void Seta_CorTexto_CorTNavVariavel(Vtf AutoSizeTxtView, EnumTNavEstado TNavEstado)
	{
		//seta cor do texto
		switch (TNavEstado)
		{
		case CTE_TNAV_ADIANTADO:
			AutoSizeTxtView.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorAdiantado_CorClara(), Model.getPreferences().getiCorAdiantado_CorEscura()));				
			break;
		case CTE_TNAV_ATRASADO:
			AutoSizeTxtView.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorAtrasado_CorClara(), Model.getPreferences().getiCorAtrasado_CorEscura()));				
			break;
		case CTE_TNAV_ZERADO_CENTRAL:
			AutoSizeTxtView.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorZerado_CorClara(), Model.getPreferences().getiCorZerado_CorEscura()));				
			break;
		default:
			break;
		}
	}

	/**
	 * Background only; the text color is not touched.
	 */
	public void Seta_CorFundo_CorTNavVariavel(Vtf AutoSizeTxtView, EnumTNavEstado TNavEstado)
	{
		//seta fundo

		switch (TNavEstado)
		{
		case CTE_TNAV_ADIANTADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Adiantado));
			break;
		case CTE_TNAV_ATRASADO:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Atrasadox));
			break;
		case CTE_TNAV_ZERADO_CENTRAL:
			AutoSizeTxtView.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Zerado));
			break;
		default:
			break;
		}
	}

	/**
	 * mText_TNav must be assigned before this is called. An empty or dummy RectPlace hides the
	 * view, but its layout and text setup still run.
	 */
	public void Resize_TNav(Rect RectPlace)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(RectPlace);

		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(RectPlace);
		mText_TNav.setLayoutParams(FrLayParam);

		//Seta cor fundo
    	mText_TNav.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
    	mText_TNav.setTextColor(iCor_OutrosTextos);

		mText_TNav.setTextScaleX(1.2f);

		{
    		mText_TNav.setLegendaText("TNAV");
    		mText_TNav.setbTemLegenda(bTemLegenda);
    		mText_TNav.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
    		mText_TNav.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		}

    	// The font size is fitted to the 19-character sample. That sample is wider than the
    	// 13-character placeholder set just after.
    	float fTextSize = mText_TNav.calcRefitTextSize("Tnav", "xxxxxxxxxxxxxxxxxxx", FrLayParam.width, FrLayParam.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);
    	mText_TNav.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
    	mText_TNav.setText("xxxxxxxxxxxxx");
    	
    	mText_TNav.setAutoSize(true);
    	mText_TNav.setbConfereSizePx(true);

    	mText_TNav.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_BotaoSimulador(boolean bVisivelx, Rect RectPlace)
	{
		RectUtil.Vazio_Dummy(RectPlace);
		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(RectPlace);
		btn_VelSimulador.setLayoutParams(FrLayParam);

		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_VelSimulador, RectPlace, true);
	}

	/**
	 * Padding comes from the original RectPlace, while the layout uses the adjusted copy rTmp. The
	 * copy leaves the caller's Rect unchanged. Example: a 200x100 px rect gives 10 dp plus 10 px
	 * on every side.
	 */
	public void Resize_Org_BotMicrofoneOrg(Rect RectPlace)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(RectPlace);

		Rect rTmp = new Rect(RectPlace);
		RectUtil.Enquadra(rTmp);
		
		int i;
		//Padding - em relacao ao Rect original
		{
			i = (int) PxDpUtil.convertDpToPixel(10F, mContext);
			i += (int) (Math.min(RectPlace.width(), RectPlace.height())*.1f);
			img_BotMicrofoneOrgx.setPadding(i,i,i,i);
		}

		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(rTmp);
		img_BotMicrofoneOrgx.setLayoutParams(FrLayParam);

		// Visibility is decided from the original RectPlace, not from rTmp.
		img_BotMicrofoneOrgx.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_Org_BotaoPC(Rect RectPlace)
	{

		// An empty or dummy rect hides the button after its layout and text are set.
		boolean bVisivel = !RectUtil.Vazio_Dummy(RectPlace);

		FrameLayout.LayoutParams FrLayParam = LayoutUtil.NovoFrameLayout(RectPlace);
		btn_Org_PC.setLayoutParams(FrLayParam);
		
		BtnUtil.AjustaTextoBotao(btn_Org_PC, "PC+", RectPlace, Color.BLACK );

		btn_Org_PC.setVisibility(TelaAux.Visivel(bVisivel));
	}




}
