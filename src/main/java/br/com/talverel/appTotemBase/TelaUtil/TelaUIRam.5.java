package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.ImgBitmapPiscante;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vrc;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.VwTotLib.Vzt;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;
import java.util.Locale;

public class TelaUIRam
{
	private Context mContext;
	private Resources mResouces;

	public Vrc TNavGraficox;
	public Vtf mText_KmFinal;
	public FrameButton mFrame_Container_tools_sobe_desce_isolado;

	public View mViewFundoGrupo_B;
	public View mViewFundoGrupo_C;

	public Vtf mText_TmpRegrProxTrcx;
	public Vtf mText_TmpRegrProxRef;

	public ImageView btn_MenosKm;
	public ImageView btn_MaisKm;
	public ImageView btn_ZerarKm_Click;
	public ImageView btn_ZerarKm_Long;

	// Imagem da bateria do dispositivo
	public ImgBitmapPiscante img_Alarme_Bateria_Droid;

	public Vtf   mText_SelfRallyStatus;

	public Vtf   mText_SelfRallyBtaoCheckin;

	public ImgBitmapPiscante img_Alarme_Energia_BlueBox;
	public ImgBitmapPiscante img_Alarme_SelfRallyOff;
	public ImgBitmapPiscante img_Botao_Help;

	// Seta GPS
	public ImageView img_GpsSeta_Ponteiro;

	/**
	 * Conta em "rotacao acumulada" para nunca passar de +/-180 entre quadros.
	 */
	private float fGpsSeta_RotacaoAplicada = 0f;
	/**
	 * Last normalized target, in 0..360, from which the next delta is taken.
	 */
	private float fGpsSeta_AnguloAnterior = 0f;
	/**
	 * Cleared on the first call to Refresh_GpsSeta_Angulo and never set again in this class.
	 */
	private boolean bGpsSeta_PrimeiraLeitura = true;

	/**
	 * Aplica o azimute (com sinal invertido) na rotacao da seta,
	 * pelo menor angulo desde a leitura anterior, com offset de +90 graus.
	 */
	public void Refresh_GpsSeta_Angulo(float fAzimutGraus)
	{
		// Java's % keeps the sign of the dividend, so the result lies in (-360, 360), and the next
		// line folds negatives into 0..360. Example: azimuth 90 gives -90, then 270.
		float fAlvo = (-fAzimutGraus) % 360f;
		if (fAlvo < 0f) fAlvo += 360f;

		// The first reading sets the rotation absolutely, since there is no earlier angle to take
		// a shortest delta from.
		if (bGpsSeta_PrimeiraLeitura)
		{
			bGpsSeta_PrimeiraLeitura = false;
			fGpsSeta_AnguloAnterior = fAlvo;
			fGpsSeta_RotacaoAplicada = fAlvo;
			// Cancels any running view animation so it cannot overwrite the rotation set directly
			// below.
			img_GpsSeta_Ponteiro.animate().cancel();
			img_GpsSeta_Ponteiro.setRotation(fGpsSeta_RotacaoAplicada + 90f);
			return;
		}

		// Calcula delta minimo (-180 .. +180) entre angulo alvo e ultimo
		float fDelta = (fAlvo - fGpsSeta_AnguloAnterior);
		while (fDelta >  180f) fDelta -= 360f;
		while (fDelta < -180f) fDelta += 360f;

		// The previous angle keeps the normalized 0..360 target, not the accumulated rotation, so
		// the next delta is measured within the same range.
		fGpsSeta_AnguloAnterior = fAlvo;
		// Accumulating the folded delta lets the rotation grow past 360 or below 0 instead of
		// jumping back. Example: previous 350 and target 10 give a raw delta of -340, folded to
		// +20, so the arrow turns 20 degrees forward rather than 340 back.
		fGpsSeta_RotacaoAplicada += fDelta;

		float fRotacaoVisivel = fGpsSeta_RotacaoAplicada + 90f;
		img_GpsSeta_Ponteiro.animate().cancel();
		img_GpsSeta_Ponteiro.setRotation(fRotacaoVisivel);
	}

	// Quadro de relargada ZRT: cena do carro + textos VEL INST, CRONO, DIST FZR e aviso de "passou"
	public FrameLayout mFrame_Container_ZrtRelargada;

	public Vzt  mVw_ZrtCena;

	public Vtf  mText_Zrt_AvisoPassou;
	public Vtf  mText_Zrt_VelInst;
	public Vtf  mText_Zrt_Crono;
	public Vtf  mText_Zrt_DistFZR;

	// Bitmap do carro, decodificado sob demanda e reaproveitado.
	private android.graphics.Bitmap   mBmpCarroZrt      = null;
	// Indica se o CRONO esta com o fundo de GO aplicado.
	private boolean   mbZrtFundoGO      = false;

	// Raios (em metros) da Zona de Reset; se <= 0 o resize usa os defaults.
	private int   mIRaioExtWptFzrMetros = 0;
	/**
	 * Both radii are written only by Refresh_ZrtRelargada_Quadro when the external radius is
	 * positive, so a later resize reuses the last valid values.
	 */
	private int   mIRaioIntWptFzrMetros = 0;

	// Sub ajustes = para minimizar repeticoes no codigo no codigo
	public int	iCor_OutrosTextos;
	private boolean bTemLegenda;
	private int iLegendaCorClara;
	private int iLegendaCorEscura;
	public float fFolgaTextVertical;
	public float fFolgaTextHorizontal;
	private int iLegendaFolga;
	private int iLegendaTextSize;
	
	private int iFolgaEntreBordas;

	public TRegBordaCfg RegRoundRect_Temp;
	private TRegBordaCfg RegRoundRect_Default;
	private int mIShapeLineEspessuraPx;
	private int mIShapeCornerRadiusPx;

	/**
	 * Monta o quadro de relargada ZRT: cena em cima e tres textos embaixo.
	 */
	public void Resize_ZrtRelargada(android.graphics.Rect TRect_In)
	{
		RectUtil.Vazio_Dummy(TRect_In);

		mFrame_Container_ZrtRelargada.setLayoutParams(LayoutUtil.NovoFrameLayout(TRect_In));
        mFrame_Container_ZrtRelargada.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));

        // Copies TRect_In so it stays untouched, then moves the copy to the origin, since the
        // child rects are placed inside mFrame_Container_ZrtRelargada.
        Rect TRectInt = new Rect(TRect_In);
		RectUtil.TopLeftZero(TRectInt);
		// Removes 2 * iFolgaEntreBordas from every side.
		RectUtil.TiraTodosLados(TRectInt, 2 * iFolgaEntreBordas);

		Rect TRectAVC = new Rect();
		Rect TRectTdo = new Rect();
		// The upper 0.55 weight goes to the scene (TRectAVC) and the rest holds the texts.
		RectUtil.DistribuiVerticalPesoCima(TRectAVC, 0.55f, TRectTdo,  TRectInt, true);

		// Tres celulas de dados embaixo (VEL INST | CRONO | DIST FZR), folga horizontal de 3%.
		Rect TRectTHor1 = new Rect();
		Rect TRectTHor2 = new Rect();
		Rect TRectTHor3 = new Rect();
		RectUtil.DistribuiHorizontalTres(TRectTHor1, TRectTHor2, TRectTHor3,
		                                 TRectTdo, 0.03f, true);

		mVw_ZrtCena.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectAVC));
		// Raios externo e interno; sem valores validos usa 100m/10m.
		int iRaioExtEffective = (mIRaioExtWptFzrMetros > 0) ? mIRaioExtWptFzrMetros : 100;
		// Each radius falls back on its own, so a stored external radius can be paired with the
		// default internal 10.
		int iRaioIntEffective = (mIRaioIntWptFzrMetros > 0) ? mIRaioIntWptFzrMetros : 10;
		mVw_ZrtCena.setParameters(iRaioExtEffective, iRaioIntEffective, iCor_OutrosTextos);
		// Carrega a imagem do carro (cacheada).
		if (mBmpCarroZrt == null)
		{
			// Decoded once and kept for later resizes. Nothing in this class resets it.
			mBmpCarroZrt = android.graphics.BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.zrt_carro_rally);
		}
		mVw_ZrtCena.setBitmapCarro(mBmpCarroZrt, false);

		// VEL INST a esquerda
		Resize_Texto_Comum(TRectTHor1, mText_Zrt_VelInst, "VEL INST", "199", true);
		mText_Zrt_VelInst.setTextScaleX(1.1f);

		// CRONO no centro, sem legenda e com fundo transparente
		mText_Zrt_Crono.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectTHor2));
		mText_Zrt_Crono.setBackgroundColor(Color.TRANSPARENT);
		mText_Zrt_Crono.setbTemLegenda(false);
		mText_Zrt_Crono.setTextColor(iCor_OutrosTextos);
		mText_Zrt_Crono.setTextScaleX(1.1f);
		// Sized from the sample "00:00", the MM:SS form produced by getStrZrtCrono. The text
		// itself starts empty.
		float fZrtCronoSize = mText_Zrt_Crono.calcRefitTextSize("zrtcrono", "00:00", TRectTHor2.width(),
		                                                         TRectTHor2.height(), fFolgaTextVertical,
		                                                         fFolgaTextHorizontal, 1000);
		mText_Zrt_Crono.setTextSize(TypedValue.COMPLEX_UNIT_PX, fZrtCronoSize);
		mText_Zrt_Crono.setText("");
		mText_Zrt_Crono.setAutoSize(true);

		// DIST FZR a direita
		Resize_Texto_Comum(TRectTHor3, mText_Zrt_DistFZR, "DIST FZR", "999m", true);
		mText_Zrt_DistFZR.setTextScaleX(1.2f);

		// Aviso de "passou" ocupa toda a area dos textos; comeca escondido.
		mText_Zrt_AvisoPassou.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectTdo));
		BtnUtil.AjustaTextoBotao(mText_Zrt_AvisoPassou, "VOLTE UM POUCO", TRectTdo, Color.YELLOW);
		mText_Zrt_AvisoPassou.setAutoSize(true);
		// Stays hidden until Refresh_ZrtRelargada_Quadro shows it for position 4 outside GO.
		mText_Zrt_AvisoPassou.setVisibility(View.GONE);

		mVw_ZrtCena.setVisibility(View.VISIBLE);
		mText_Zrt_VelInst.setVisibility(View.VISIBLE);
		mText_Zrt_Crono.setVisibility(View.VISIBLE);
		mText_Zrt_DistFZR.setVisibility(View.VISIBLE);
	}

	/**
	 * Per-frame update. It does nothing when bZrtAtivo is false, so values from an inactive mode
	 * never reach the views.
	 */
	public void Refresh_ZrtRelargada_Quadro(int iPosicaoMovel,
	                                        int iTimerState,
	                                        int iDistFinalMetros,
	                                        int iTempoRelargadaMs,
	                                        int iVelPzaNaGravMovel,
	                                        int iRaioExtMetros,
	                                        int iRaioIntMetros,
	                                        boolean bZrtAtivo)
	{
		// So atualiza quando o modo ZRT esta ativo.
		if (!bZrtAtivo) return;

		// Empurra os raios para o renderer somente quando validos.
		if (iRaioExtMetros > 0)
		{
			mIRaioExtWptFzrMetros = iRaioExtMetros;
			// Only the external radius is checked. The internal one is stored and passed even when
			// zero or negative, and Resize_ZrtRelargada then falls back to 10 for it.
			mIRaioIntWptFzrMetros = iRaioIntMetros;
			mVw_ZrtCena.setParameters(iRaioExtMetros, iRaioIntMetros, iCor_OutrosTextos);
		}
		mVw_ZrtCena.setPosicao(iPosicaoMovel, iDistFinalMetros);

		// Timer state 4 counts as GO, and position 4 below counts as the "passed" case. Both codes
		// come from the caller.
		boolean bGo    = (iTimerState   == 4);
		// O aviso de "passou" so aparece fora do estado GO.
		boolean bAvisa = (iPosicaoMovel == 4) && !bGo;

		mText_Zrt_AvisoPassou.setVisibility(TelaAux.Visivel(bAvisa));

		// Enquanto o aviso esta ativo, VEL INST e DIST FZR ficam escondidos.
		mText_Zrt_VelInst.setVisibility(TelaAux.Visivel(!bAvisa));
		// VEL INST and DIST FZR are hidden together while the warning, which covers the whole text
		// area TRectTdo, is shown.
		mText_Zrt_DistFZR.setVisibility(TelaAux.Visivel(!bAvisa));

		if (!bAvisa)
		{
		    // The texts are written only while visible, so hidden views keep their last values.
		    mText_Zrt_VelInst.setText(String.valueOf(iVelPzaNaGravMovel));
		    mText_Zrt_DistFZR.setText(String.valueOf(iDistFinalMetros) + "m");
		}

		// CRONO: troca o fundo so na transicao de/para GO.
        mText_Zrt_Crono.setText((bGo) ? "GO" : getStrZrtCrono(iTempoRelargadaMs));

        // mbZrtFundoGO makes the drawable get built only when entering GO, not on every frame.
        if (bGo && !mbZrtFundoGO)
        {
            // CRONO entrando em GO: fundo verde com borda preta e texto preto
            float density = mText_Zrt_Crono.getResources().getDisplayMetrics().density;
            // The 2.5dp stroke and the 8dp corners are converted to pixels. At density 2.0 that
            // gives 5px and 16px.
            int strokePx = Math.round(2.5f * density);
            int iCorFundoFacilLeitura = Color.BLACK;  //legibilidade fonte

            android.graphics.drawable.GradientDrawable goBg = new android.graphics.drawable.GradientDrawable();
            goBg.setColor(0xFF00DD00);           //Verde
            goBg.setCornerRadius(8f * density);
            goBg.setStroke(strokePx, iCorFundoFacilLeitura);
            mText_Zrt_Crono.setBackground(goBg);
            mText_Zrt_Crono.setTextColor(Color.BLACK);
            mbZrtFundoGO = true;

        }
        else if (!bGo && mbZrtFundoGO)
        {
            // ======= CRONO saindo de GO =======
            // Limpar drawable -> textview volta a ser transparente.
            mText_Zrt_Crono.setBackground(null);
            // Restores the colour set by Resize_ZrtRelargada, which matches the transparent
            // background.
            mText_Zrt_Crono.setTextColor(iCor_OutrosTextos);
            mbZrtFundoGO = false;
        }
	}

	/**
	 * Formata o tempo decorrido: "0s" se <= 0, "MM:SS" abaixo de 1h, "HhMM" a partir de 1h.
	 */
	private String getStrZrtCrono(int iTmpMillis)
	{
		// Zero or negative time shows "0s". A time from 1 to 999 ms shows "00:00".
		if (iTmpMillis <= 0) return "0s";
		int totSeg = iTmpMillis / 1000;
		// Below one hour the minutes stay in 0..59. Example: 65000 ms gives "01:05". Locale.US
		// keeps ASCII digits whatever the device locale is.
		if (iTmpMillis < 3600000)
			return String.format(Locale.US, "%02d:%02d", totSeg / 60, totSeg % 60);
		// From one hour on, the seconds are dropped. Example: 3725000 ms is 3725 s, which gives
		// "1h02".
		int horas = totSeg / 3600;
		int minutos = (totSeg % 3600) / 60;
		return String.format(Locale.US, "%dh%02d", horas, minutos);
	}

	// Grupos
	public void Resize_GrupoDashB(Rect TRectIn)
	{
		// The layout params are applied even for an empty rect; only the visibility depends on it.
		// Each call reads the group B colour from the preferences again, so a colour change shows
		// on the next resize.
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		// *********************************************************************
		// Desenha o retangulo arredondado de fundo B
		// *********************************************************************
		// Define o Draw Retangulo Arredondado
		TRegBordaCfg TRetRoundLocal = new TRegBordaCfg();
		// Parte Redonda
		TRetRoundLocal.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);

		// Altura da linha do desenho do Retangulo Arredondado
		TRetRoundLocal.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		// Cores de Fundo Arredondado do quadro inteiro
		TRetRoundLocal.setiCor_FundoShape(Model.getPreferences().getiColorGrupoB());

		mViewFundoGrupo_B.setLayoutParams(TRect_LayoutFrameLocal);
		mViewFundoGrupo_B.setBackgroundDrawable(DrawUtils.RectRoundCorner(TRetRoundLocal));
		mViewFundoGrupo_B.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_GrupoDashC(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		// *********************************************************************
		// Desenha o retangulo arredondado de fundo C
		// *********************************************************************
		// Define o Draw Retangulo Arredondado
		TRegBordaCfg TRetRoundLocal = new TRegBordaCfg();
		// Parte Redonda
		TRetRoundLocal.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);

		// Altura da linha do desenho do Retangulo Arredondado
		TRetRoundLocal.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
		// Cores de Fundo Arredondado do quadro inteiro
		TRetRoundLocal.setiCor_FundoShape(Model.getPreferences().getiColorGrupoC());

		mViewFundoGrupo_C.setLayoutParams(TRect_LayoutFrameLocal);
		mViewFundoGrupo_C.setBackgroundDrawable(DrawUtils.RectRoundCorner(TRetRoundLocal));
		mViewFundoGrupo_C.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_KmDoFimTrecho(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		mText_KmFinal.setLayoutParams(TRect_LayoutFrameLocal);
		mText_KmFinal.setLegendaText("Km Final Trc");
		mText_KmFinal.setbTemLegenda(bTemLegenda);
		mText_KmFinal.setLegendaColor(GetCorClaraEscura(iLegendaCorClara , iLegendaCorEscura));
		mText_KmFinal.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		mText_KmFinal.setTextScaleX(1.2f);
		// Sized from the sample "88.88", and the text starts empty.
		float iTam = mText_KmFinal.calcRefitTextSize("km final", "88.88", TRect_LayoutFrameLocal.width, TRect_LayoutFrameLocal.height,
				fFolgaTextVertical, fFolgaTextHorizontal, 1000);

		mText_KmFinal.setText("");
		mText_KmFinal.setTextColor(iCor_OutrosTextos);
		mText_KmFinal.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTam);

		mText_KmFinal.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_KmFinal.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_TmpRegressivoProxRef(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		mText_TmpRegrProxRef.setLayoutParams(TRect_LayoutFrameLocal);
		mText_TmpRegrProxRef.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_TmpRegrProxRef.setLegendaText("Tmp Prox Ref");
		mText_TmpRegrProxRef.setbTemLegenda(bTemLegenda);
		mText_TmpRegrProxRef.setLegendaColor(GetCorClaraEscura(iLegendaCorClara , iLegendaCorEscura));
		mText_TmpRegrProxRef.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		float iVTam = mText_TmpRegrProxRef.calcRefitTextSize("tmpregref", "88:88", TRect_LayoutFrameLocal.width, TRect_LayoutFrameLocal.height,
				fFolgaTextVertical, fFolgaTextHorizontal, 1000);
		mText_TmpRegrProxRef.setTextSize(TypedValue.COMPLEX_UNIT_PX, iVTam);

		mText_TmpRegrProxRef.setTextColor(iCor_OutrosTextos);
		mText_TmpRegrProxRef.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_TmpRegressivoFimTrechox(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		mText_TmpRegrProxTrcx.setLayoutParams(TRect_LayoutFrameLocal);
		mText_TmpRegrProxTrcx.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default));
		mText_TmpRegrProxTrcx.setLegendaText("Tmp Prox Trc");
		mText_TmpRegrProxTrcx.setbTemLegenda(bTemLegenda);
		mText_TmpRegrProxTrcx.setLegendaColor(GetCorClaraEscura(iLegendaCorClara , iLegendaCorEscura));
		mText_TmpRegrProxTrcx.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);
		float iVTam = mText_TmpRegrProxTrcx.calcRefitTextSize("tmpregress", "88:88", TRect_LayoutFrameLocal.width, TRect_LayoutFrameLocal.height,
				fFolgaTextVertical, fFolgaTextHorizontal, 1000);
		mText_TmpRegrProxTrcx.setTextSize(TypedValue.COMPLEX_UNIT_PX, iVTam);
		mText_TmpRegrProxTrcx.setTextColor(iCor_OutrosTextos);
		mText_TmpRegrProxTrcx.setVisibility(TelaAux.Visivel(bVisivel));
	}	

	// *********************************************************************
	/**
	 * Ajusta o Grafico de Sinal
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_TNavGraficox(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		if (bVisivel)
		{
			TNavGraficox.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));

			// The line thickness is 5% of the frame width, truncated; 200px gives 10. Layout and
			// parameters are set only for a non-empty rect, and otherwise only the visibility
			// changes.
			int iEspessuraLinha = (int) (0.05f * TRectIn.width());
			TNavGraficox.setParameters(iEspessuraLinha, mResouces.getColor(R.color.cinza_escuro), mResouces.getColor(R.color.branco),
					Color.GREEN , Color.RED , mResouces.getColor(R.color.amarelo_1));
		}

		TNavGraficox.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Resize_Alarme_Bateria_Droidx(Rect TRectIn)
	{
		img_Alarme_Bateria_Droid.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));
		// Only the layout is set here, and the image starts hidden.
		img_Alarme_Bateria_Droid.setVisibility(View.GONE);
	}

	public FrameLayout mFrame_Container_SelfRallyAlarme;

	public void Resize_Alarme_SelfRallyAtivado(Rect TRectIn)
	{
		//#1 Frame-Fundo que serve de base
		TRegBordaCfg RegRoundRect_SelfRallyAlarme = new TRegBordaCfg(RegRoundRect_Default);
		// Works on a copy so that the orange fill does not change RegRoundRect_Default.
		RegRoundRect_SelfRallyAlarme.setiCor_FundoShape(mResouces.getColor(R.color.laranja));
		mFrame_Container_SelfRallyAlarme.setBackground(DrawUtils.RectRoundCorner(RegRoundRect_SelfRallyAlarme));  //Tinta sempre igual fixo

		mFrame_Container_SelfRallyAlarme.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));

		Rect TRectInx = new Rect(TRectIn);
		RectUtil.TopLeftZero(TRectInx);
		// The margin is 3% of the width, truncated, and is removed from all four sides; 300px
		// gives 9px. The image cell gets the same margin again below.
		int iSobraLinear = (int) (TRectInx.width() * 0.03f);
		RectUtil.TiraTodosLados(TRectInx, iSobraLinear);

		Rect TRectTextStatus = new Rect();
		Rect TRectImagemOff = new Rect();
		Rect TRectBtnCheckin = new Rect();

		//Distribui os objetos
		RectUtil.DistribuiVerticalTresPesoMeio(TRectTextStatus, TRectImagemOff, 0.7f,
		                                       TRectBtnCheckin, TRectInx, true);

		//#2 Texto Instrutivo
		RegRoundRect_Temp = new TRegBordaCfg(RegRoundRect_Default);
		// RegRoundRect_Temp is a public field. It is replaced here by a fresh copy of the default
		// with a black fill.
		RegRoundRect_Temp.setiCor_FundoShape(Color.BLACK);

		mText_SelfRallyStatus.setBackground(DrawUtils.RectRoundCorner(RegRoundRect_Temp));  //Tinta sempre igual fixo
		mText_SelfRallyStatus.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectTextStatus));
		mText_SelfRallyStatus.calcRefitTextSize("self sts", "xxx", TRectTextStatus.width(), TRectTextStatus.height(),
				0.2f, 0.2f, 1000);
		mText_SelfRallyStatus.setAutoSize(true);
		mText_SelfRallyStatus.setText("xxyyzz");  //Apenas para inicializacao

		//#3 Imagens & Botao
		RectUtil.TiraTodosLados(TRectImagemOff, iSobraLinear);
		RectUtil.Enquadra(TRectImagemOff);
		img_Alarme_SelfRallyOff.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectImagemOff));

		mText_SelfRallyBtaoCheckin.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectBtnCheckin));
		BtnUtil.AjustaTextoBotao(mText_SelfRallyBtaoCheckin, "WEB CHECKIN", TRectBtnCheckin, Color.BLACK);

		mText_SelfRallyStatus.setVisibility(View.VISIBLE);
		mText_SelfRallyBtaoCheckin.setVisibility(View.VISIBLE);
		img_Alarme_SelfRallyOff.setVisibility(View.VISIBLE);
		// The children are made visible but the container starts GONE, so toggling the container
		// alone shows or hides the whole alarm.
		mFrame_Container_SelfRallyAlarme.setVisibility(View.GONE); // o alarme comeca escondido

	}

	public void Resize_Alarme_Energia_BlueBox(Rect TRectIn)
	{
		img_Alarme_Energia_BlueBox.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));
		img_Alarme_Energia_BlueBox.setVisibility(View.GONE);
	}

	public void Resize_Botao_Help(Rect TRectIn)
	{
		// Unlike the other resize methods, this one leaves the visibility untouched.
		img_Botao_Help.setLayoutParams(LayoutUtil.NovoFrameLayout(TRectIn));
	}

	// Refresh Botoes

	// *********************************************************************
	/**
	 * Resize botao mais.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotMais(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_MaisKm.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_MaisKm, TRectIn, true);
		btn_MaisKm.setVisibility(TelaAux.Visivel(bVisivel));
	}

	// *********************************************************************
	/**
	 * Resize botao zerar click.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotZerarKm_Click(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_ZerarKm_Click.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_ZerarKm_Click, TRectIn, true);
		btn_ZerarKm_Click.setVisibility(TelaAux.Visivel(bVisivel));
	}
	
	// *********************************************************************
	/**
	 * Resize botao zerar long.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotZerarKm_Long(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_ZerarKm_Long.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_ZerarKm_Long, TRectIn, true);
		btn_ZerarKm_Long.setVisibility(TelaAux.Visivel(bVisivel));
	}
	
	// *********************************************************************
	/**
	 * Resize botao menos.
	 *
	 * @param TRectIn Retangulo do quadro: pode ser vazio
	 */
	// *********************************************************************
	public void Resize_BotMenos(Rect TRectIn)
	{
		boolean bVisivel = !RectUtil.Vazio_Dummy(TRectIn);
		FrameLayout.LayoutParams TRect_LayoutFrameLocal = LayoutUtil.NovoFrameLayout(TRectIn);

		btn_MenosKm.setLayoutParams(TRect_LayoutFrameLocal);
		BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_MenosKm, TRectIn, true);
		btn_MenosKm.setVisibility(TelaAux.Visivel(bVisivel));
	}

	public void Refresh_Visivel_Ou_Nao_Frame_Botoes_Isolados()
	{
		// Reads the preference on each call, so a changed preference takes effect only when this
		// runs.
		mFrame_Container_tools_sobe_desce_isolado.setVisibility(TelaAux.Visivel(Model.getPreferences().isbMostraBotaoIsoladoSobeDesce()));
	}

}
