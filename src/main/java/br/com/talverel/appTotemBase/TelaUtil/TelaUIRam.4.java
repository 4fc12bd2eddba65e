package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwCustom.ScrollDisabledListView;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.bloqTela.ArrowUnlockView;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.libLog.Lg;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;
import java.util.Locale;

public class TelaUIRam
{
    private Resources mResouces;

    public int     iCor_OutrosTextos;

    private int iVelInst_FaixaAplicada = -1;

    // Quadros GpsSeta
    private boolean bGpsSeta_PrimeiraLeitura     = true;

    // Listviews
    public ListView                    listViewLibOrg;
    public ScrollDisabledListView      listViewRoadBook;

    private Context     mContext;
    private OnTelaUIRamListener listenerExterno;
    private int iFolgaEntreBordas;

    // Ajustes de fonte
    public float    fFolgaTextHorizontal;
    public float    fFolgaTextVertical;

    // Velocidade instantanea
    public AutoSizeTextView    mText_VelInst;
    public TextView            mText_VelSimulada_Alerta;

    public AutoSizeTextView    btn_Org_REFx;
    public AutoSizeTextView    btn_Org_PMMx;

    // Bloqueio de tela
    public ArrowUnlockView mView_BloqueioTelax;
    public FrameLayout mFrame_Container_Camera_Preview_Obsoleto;

    public ImageView btn_Org_DispararFoto_Obsoleto ;     // Botão

    public AutoSizeTextView mText_BotaoExitAutoEstouAquix;

    public  FrameLayout     mFrame_Container_GpsSeta;
    public  ImageView       img_GpsSeta_Ponteiro;
    public  AutoSizeTextView           mText_GpsSeta_Linha1;
    public  AutoSizeTextView           mText_GpsSeta_Linha2; // Distancia
    public  ImageView       img_GpsSeta_Circulo;

    // Sem sinal
    public AutoSizeTextView mText_AvisoSemSinal;

    public FrameLayout    mFrame_Container_Producaox;

    public AutoSizeTextView btn_Producao_AutoTeste_Apre_Popupx;
    public AutoSizeTextView btn_Producao_AutoTeste_Abrir_Relogio;

    public  AutoSizeTextView btn_Org_Lap_Conferenciax;

    public FrameButton mFrame_Container_grupo_filtro_tulipa_sentido;
    public FrameButton mFrame_Container_grupo_filtro_tulipa_tipo;

    public  View   mViewFundoGrupo_A;

    // *************************************************************************************
    // Botões de produção: relogio em cima, auto teste embaixo
    public void Resize_Producaox(Rect rDesiredRect)
    {
        mFrame_Container_Producaox.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));

        // Children sit inside the container, so they use a copy moved to origin 0,0. rDesiredRect
        // itself is in parent coordinates.
        Rect rBase = new Rect(rDesiredRect);
        RectUtil.TopLeftZero(rBase);
        // Margin is a tenth of the height. For 200 px: 20 px inset on all sides, leaving 160 px.
        int iFolga = rBase.height() / 10;
        RectUtil.TiraDirEsq(rBase, iFolga);
        RectUtil.TiraCimaBaixo(rBase, iFolga);

        Rect rRelogio   = new Rect(rBase);
        Rect rAutoTeste = new Rect(rBase);
        // Weight 0.5 gives equal halves, e.g. 80 px each from 160 px.
        RectUtil.DistribuiVerticalPesoCima(rRelogio, 0.5F, rAutoTeste, rBase, true);

        // Each button loses half the margin on its inner side, so the gap between them equals
        // iFolga (20 px in the example).
        int iMeiaFolga = iFolga / 2;
        RectUtil.TiraBaixo(rRelogio, iMeiaFolga);
        RectUtil.TiraCima(rAutoTeste, iMeiaFolga);

        btn_Producao_AutoTeste_Abrir_Relogio.setLayoutParams(LayoutUtil.NovoFrameLayout(rRelogio));
        BtnUtil.AjustaTextoBotao(btn_Producao_AutoTeste_Abrir_Relogio, "RELOGIO", rRelogio, Color.BLACK);

        btn_Producao_AutoTeste_Apre_Popupx.setLayoutParams(LayoutUtil.NovoFrameLayout(rAutoTeste));
        BtnUtil.AjustaTextoBotao(btn_Producao_AutoTeste_Apre_Popupx, "AUTO TESTE", rAutoTeste, Color.BLACK);

        // Visibility here depends only on the flavor, not on whether rDesiredRect is empty.
        mFrame_Container_Producaox.setVisibility(TelaAux.Visivel(FlavorUtils.isSoftProducao()));
    }

    // *************************************************************************************
    public void Resize_Org_Filtro_Sentido(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        FrameLayout.LayoutParams lParams  =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        // Pré aplica
        mFrame_Container_grupo_filtro_tulipa_sentido.setLayoutParams(lParams);
        Drawable DrawSolto = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        Drawable DrawApert = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);

        mFrame_Container_grupo_filtro_tulipa_sentido.setDrawSoltoApertado(DrawSolto, DrawApert);

        mFrame_Container_grupo_filtro_tulipa_sentido.setRect(rDesiredRect, true, 0.05F, 0.16F);


        mFrame_Container_grupo_filtro_tulipa_sentido.setVisibility(TelaAux.Visivel(bVisivel));

    }

    public void Resize_Org_Filtro_Tipo(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        FrameLayout.LayoutParams lParams  =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        // Pré aplica
        mFrame_Container_grupo_filtro_tulipa_tipo.setLayoutParams(lParams);
        Drawable DrawSolto = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        Drawable DrawApert = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);

        mFrame_Container_grupo_filtro_tulipa_tipo.setDrawSoltoApertado(DrawSolto, DrawApert);
        mFrame_Container_grupo_filtro_tulipa_tipo.setRect(rDesiredRect, true, 0.05F, 0.16F);

        mFrame_Container_grupo_filtro_tulipa_tipo.setVisibility(TelaAux.Visivel(bVisivel));

    }

    private TRegBordaCfg RegRoundRect_Default;

    // *************************************************************************************
    private boolean bTemLegenda;
    private int     iLegendaFolga;
    private int     iLegendaTextSize;
    private int     iLegendaCorClara;
    private int     iLegendaCorEscura;
    public void Resize_VelInstantanea(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        FrameLayout.LayoutParams lParams = LayoutUtil.NovoFrameLayout(rDesiredRect);

        mText_VelInst.setLayoutParams(lParams);
        mText_VelSimulada_Alerta.setLayoutParams( LayoutUtil.NovoFrameLayout(rDesiredRect) );

        // Starts from the default background. Refresh_VelInst_CorFaixa replaces it per band.
        mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(RegRoundRect_Default));

        mText_VelInst.setLegendaText("VEL");
        mText_VelInst.setbTemLegenda(bTemLegenda);
        mText_VelInst.setLegendaColor(GetCorClaraEscura(iLegendaCorClara,iLegendaCorEscura));
        mText_VelInst.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        mText_VelInst.setTypeface(Font_Velocidades("VelInst"));
        // Colors are read from preferences only here, so a preference change takes effect on the
        // next resize.
        mText_VelInst.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorVelInst_CorClara(), Model.getPreferences().getiCorVelInst_CorEscura()));
        mText_VelInst.setTextScaleX((float)1.1);
        // Size is fitted once, on the sample "199", so three digits fill the box.
        // setAutoSize(false) below keeps the size fixed while values change.
        float fTextSize = mText_VelInst.calcRefitTextSize("VelGPS", "199", lParams.width, lParams.height, fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        mText_VelInst.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize);
        // Empty until the first speed value is set.
        mText_VelInst.setText("");

        mText_VelInst.setAutoSize(false);

        mText_VelInst.setVisibility(TelaAux.Visivel(bVisivel));
        // The resize has just put back the default background and the preference text color, so
        // the band cache is cleared. Without this, a refresh with the band shown before the resize
        // would return early and leave the default colors in place.
        iVelInst_FaixaAplicada = -1;
    }

    // ============================================================================
    // Cor da velocidade instantanea conforme a faixa; só reaplica quando a faixa muda
    public void Refresh_VelInst_CorFaixa(int iFaixaIndex)
    {
        // Compares against the last band painted, so repeated calls with the same band touch
        // nothing. Resize_VelInstantanea sets the cache to -1 so the next band is always
        // repainted. Passing -1 right after a resize matches the cache and does nothing.
        if (iFaixaIndex == iVelInst_FaixaAplicada ) return;
        iVelInst_FaixaAplicada = iFaixaIndex;

        // Changes the fill color on a new TRegBordaCfg built from RegRoundRect_Default, not on
        // RegRoundRect_Default itself.
        TRegBordaCfg Reg_RCT = new TRegBordaCfg(RegRoundRect_Default);

        switch (iFaixaIndex)
        {
            // Bands 1 and 2 share the green fill. Any index outside 1..4, including 0, falls to
            // the default branch.
            case 1:
            case 2:     // Verde
                Reg_RCT.setiCor_FundoShape(mResouces.getColor(R.color.verde_claro_medio));
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
                mText_VelInst.setTextColor(Color.BLACK);
                break;

            case 3:     // Amarelo
                Reg_RCT.setiCor_FundoShape(mResouces.getColor(R.color.amarelo_2));
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
                mText_VelInst.setTextColor(Color.BLACK);
                break;

            case 4:     // VERMELHO
                Reg_RCT.setiCor_FundoShape(mResouces.getColor(R.color.vermelho_claro));
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
                mText_VelInst.setTextColor(Color.BLACK);
                break;

            // Default branch: iCor_OutrosTextos for the text and the default fill color, taken
            // from RegRoundRect_Default.
            default:
                mText_VelInst.setTextColor(iCor_OutrosTextos);
                mText_VelInst.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT) );
        }
        Lg.LoggerCONTROL(true, 3,2,"kkkRX_RD_TRUX","VELINST cor aplicada faixa="+iFaixaIndex);
    }

    // ===========================================================================================
    public void Resize_BloqueioDeTela(boolean bTelaBloqueada, Rect rDesiredRect)
    {
        // An empty rect always hides the view, whatever the caller asked.
        bTelaBloqueada =                    (!RectUtil.Vazio_Dummy(rDesiredRect)) ? bTelaBloqueada : false;

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        mView_BloqueioTelax.setLayoutParams(lParams);
        mView_BloqueioTelax.setVisibility(TelaAux.Visivel(bTelaBloqueada));
    }

    // ===========================================================================================
    public void Resize_KitAvisoSemSinal(boolean bMostrar, Rect rDesiredRect)
    {
        // An empty rect forces the warning hidden even when bMostrar is true.
        bMostrar = (!RectUtil.Vazio_Dummy(rDesiredRect)) ? bMostrar : false;

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);

        mText_AvisoSemSinal.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(mText_AvisoSemSinal, "SEM SINAL BLUETOOTH", rDesiredRect, Color.YELLOW);
        mText_AvisoSemSinal.setAutoSize(true);
        mText_AvisoSemSinal.setVisibility(TelaAux.Visivel(bMostrar));
    }

    // ===========================================================================================
    // Botão de saida no canto inferior direito (10mm x 14mm)
    public void Resize_BotaoSairEstouAqui(boolean bMostrar, Rect rDesiredRect)
    {
        bMostrar = (!RectUtil.Vazio_Dummy(rDesiredRect)) ? bMostrar : false;

        // Height and width both take the x component of the mm-to-px conversion.
        int iAlturaPx  = PxDpUtil.convertMMToPx(10.0F, mContext).x;
        int iLarguraPx = PxDpUtil.convertMMToPx(14.0F, mContext).x;

        // Button is anchored to the bottom-right corner of rDesiredRect. If the rect is smaller
        // than 14 x 10 mm, the button extends past its top or left edge.
        Rect rBotao = new Rect(rDesiredRect);
        rBotao.top  = rBotao.bottom - iAlturaPx;
        rBotao.left = rBotao.right - iLarguraPx;

        mText_BotaoExitAutoEstouAquix.setLayoutParams(LayoutUtil.NovoFrameLayout(rBotao));
        // The text size is fitted to the label "SAIR (30s)", while the text shown starts as "xx".
        BtnUtil.AjustaTextoBotao(mText_BotaoExitAutoEstouAquix, "SAIR (30s)", rBotao, Color.YELLOW);
        mText_BotaoExitAutoEstouAquix.setAutoSize(true);
        mText_BotaoExitAutoEstouAquix.setText("xx");
        mText_BotaoExitAutoEstouAquix.setVisibility(TelaAux.Visivel(bMostrar));
    }

    // ===========================================================================================
    public void Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        listViewRoadBook.setLayoutParams(lParams);
        // No final
        listenerExterno.onResizeListRBE(rDesiredRect);
        listViewRoadBook.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_List_Lib_Tulipax(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        listViewLibOrg.setLayoutParams(lParams);
        // No final
        listenerExterno.onResizeListLibOrg(rDesiredRect);
        listViewLibOrg.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_BotDisparaFoto(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        btn_Org_DispararFoto_Obsoleto.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));
        BtnUtil.AjustaImageViewBotaoSlice(mContext, btn_Org_DispararFoto_Obsoleto, rDesiredRect, true);
        btn_Org_DispararFoto_Obsoleto.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_FrameContainer_CameraPreview_Obsoleto(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        FrameLayout.LayoutParams lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        mFrame_Container_Camera_Preview_Obsoleto.setLayoutParams(lParams);
        mFrame_Container_Camera_Preview_Obsoleto.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_BotaoREFx(Rect rDesiredRect)
    {
        FrameLayout.LayoutParams lParams;

        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        this.btn_Org_REFx.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(btn_Org_REFx, "REF+",  rDesiredRect, Color.BLACK);
        btn_Org_REFx.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_BotaoPMMx(Rect rDesiredRect)
    {
        FrameLayout.LayoutParams lParams;
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        this.btn_Org_PMMx.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(btn_Org_PMMx, "PMM+",  rDesiredRect, Color.BLACK);
        btn_Org_PMMx.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_Org_Botao_LapConferenciax(Rect rDesiredRect)
    {
        FrameLayout.LayoutParams lParams;
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        lParams =  LayoutUtil.NovoFrameLayout(rDesiredRect);
        this.btn_Org_Lap_Conferenciax.setLayoutParams(lParams);
        BtnUtil.AjustaTextoBotao(btn_Org_Lap_Conferenciax, "LAP CONF",  rDesiredRect, Color.BLACK);
        btn_Org_Lap_Conferenciax.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    // Seta do GPS com duas linhas de texto
    public void Resize_GpsSeta(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);

        mFrame_Container_GpsSeta.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));
        mFrame_Container_GpsSeta.setBackgroundColor(mContext.getResources().getColor(R.color.branco_gelo));

        // Determina internas
        Rect rBase = new Rect(rDesiredRect);
        RectUtil.TopLeftZero(rBase);
        // Shrinks the base by twice iFolgaEntreBordas before the arrow and text split.
        RectUtil.TiraTodosLados(rBase, iFolgaEntreBordas * 2);

        // Portrait when narrower than tall. A square base counts as landscape, so the arrow goes
        // to the left and the texts to the right.
        boolean bEmPe = (rBase.width() < rBase.height());

        Rect rSobra;

        // Quadros Texto = Metade inferior OU direita
        Rect rTextos_DropMenorQue  =  new Rect();
        Rect rSeta                 =  new Rect();

        // Cima (ou esquerda): Seta
        // Baixo (ou direita): Texto 2 linhas
        if ( bEmPe )
        {
            // Em pe
            RectUtil.DistribuiVerticalPesoCima(rSeta, (float)0.62, rTextos_DropMenorQue, rBase, true);
           } else
           {
               // Deitado
               RectUtil.DistribuiHorizontalPesoEsq(rSeta,(float) 0.62, rTextos_DropMenorQue, rBase, (float)0.0, true);
            }

        // Determina as 2 linhas dos textos: a 1 sobre a 2
        Rect rLinha1 = new Rect();
        Rect rLinha2 = new Rect();

        RectUtil.DistribuiVerticalPesoCima(rLinha1, (float)0.50, rLinha2, rTextos_DropMenorQue, true);

        // Seta enquadrada e centralizada no seu quadro
        rSobra = new Rect(rSeta);
        RectUtil.Enquadra(rSobra);
        RectUtil.CentralizaVertical_E_Horizontal(rSobra, rSeta);

        img_GpsSeta_Ponteiro.setLayoutParams(LayoutUtil.NovoFrameLayout(rSobra));
        // The pointer gets a small 2% padding, the circle about one sixth per side, so the circle
        // draws smaller. A 300 px box gives 6 px and 50 px.
        int iPad = (int)(rSobra.width() * 0.02F);
        img_GpsSeta_Ponteiro.setPadding(iPad, iPad, iPad, iPad);
        img_GpsSeta_Ponteiro.setBackgroundColor(Color.TRANSPARENT);

        img_GpsSeta_Circulo.setLayoutParams(LayoutUtil.NovoFrameLayout(rSobra));
        iPad = (int)(rSobra.width() * 0.1667F);
        img_GpsSeta_Circulo.setPadding(iPad, iPad, iPad, iPad);
        img_GpsSeta_Circulo.setBackgroundColor(Color.TRANSPARENT);

        mText_GpsSeta_Linha1.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinha1));
        mText_GpsSeta_Linha2.setLayoutParams(LayoutUtil.NovoFrameLayout(rLinha2));

        float fTextSize1 = mText_GpsSeta_Linha1.calcRefitTextSize("gpsseta1", "FTE-9999", rLinha1.width(), rLinha1.height(), fFolgaTextVertical, fFolgaTextHorizontal, 1000);
        float fTextSize2 = mText_GpsSeta_Linha2.calcRefitTextSize("gpsseta2", "199.9Km", rLinha2.width(), rLinha2.height(), fFolgaTextVertical, fFolgaTextHorizontal, 1000);

        // Both lines get the smaller of the two fitted sizes so they render at the same height.
        // The samples are the widest strings expected, and "199.9Km" matches the Km format of
        // getStrGpsSeta_Distancia.
        fTextSize1 = Math.min(fTextSize1, fTextSize2);

        mText_GpsSeta_Linha1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize1);
        mText_GpsSeta_Linha2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fTextSize1);

        // Geral dos textos
        mText_GpsSeta_Linha1.setTextScaleX((float)1.2);
        mText_GpsSeta_Linha2.setTextScaleX((float)1.2);
        mText_GpsSeta_Linha1.setTextColor(Color.BLACK);
        mText_GpsSeta_Linha2.setTextColor(Color.BLACK);
        mText_GpsSeta_Linha1.setBackgroundColor(mResouces.getColor(R.color.cinza_pastel));
        mText_GpsSeta_Linha2.setBackgroundColor(mResouces.getColor(R.color.paint_amarelo_marcador));
        mText_GpsSeta_Linha1.setText("");
        mText_GpsSeta_Linha2.setText("");

        mText_GpsSeta_Linha1.setbTemLegenda(false);
        mText_GpsSeta_Linha1.setLegendaColor(GetCorClaraEscura(iLegendaCorClara,iLegendaCorEscura));

        mText_GpsSeta_Linha1.setLegendaFolgaAndSize(iLegendaFolga, iLegendaTextSize);

        mText_GpsSeta_Linha2.setbTemLegenda(false);
        // The resize always shows the pointer. The circle keeps its current visibility until
        // Refresh_GpsSeta_Quadro runs.
        img_GpsSeta_Ponteiro.setVisibility(View.VISIBLE);
        mText_GpsSeta_Linha1.setVisibility(View.VISIBLE);
        mText_GpsSeta_Linha2.setVisibility(View.VISIBLE);

        // Stops any running pointer animation and flags the next angle as a first reading, so the
        // new layout does not continue an animation started on the old one.
        img_GpsSeta_Ponteiro.animate().cancel();
        bGpsSeta_PrimeiraLeitura = true;

        mFrame_Container_GpsSeta.setVisibility(TelaAux.Visivel(bVisivel));
    }

    // ===========================================================================================
    public void Resize_GrupoDashA(Rect rDesiredRect)
    {
        boolean bVisivel = !RectUtil.Vazio_Dummy(rDesiredRect);
        mViewFundoGrupo_A.setLayoutParams(LayoutUtil.NovoFrameLayout(rDesiredRect));

        TRegBordaCfg Reg_RCT = new TRegBordaCfg();

        Reg_RCT.setiShapeCornerRadiusPx(mIShapeCornerRadiusPx);
        Reg_RCT.setiShapeLineEspessuraPx(mIShapeLineEspessuraPx);
        // The group color is read from preferences at resize time only. Corner radius and line
        // thickness come from mIShapeCornerRadiusPx and mIShapeLineEspessuraPx.
        Reg_RCT.setiCor_FundoShape(Model.getPreferences().getiColorGrupoA());

        mViewFundoGrupo_A.setBackgroundDrawable( DrawUtils.RectRoundCorner(Reg_RCT));
        mViewFundoGrupo_A.setVisibility(TelaAux.Visivel(bVisivel));
    }

    private int   mIShapeCornerRadiusPx;
    private int   mIShapeLineEspessuraPx;

    // =======================================================================================================================================
    private String getStrGpsSeta_Distancia(int iLongeIntMetros)
    {
        String sReturn;

        if (iLongeIntMetros < 0)
        {
            // Sem GPS
            sReturn = "";
        } else
        {
            // Above 999 the value is shown in Km with one decimal, at or below in whole metres:
            // 999 gives "999m", 1000 gives "1.0Km", 12345 gives "12.3Km". Locale.US keeps the dot
            // as decimal separator on any device locale. Zero gives "0m".
            sReturn = (iLongeIntMetros > 999) ?
                    String.format(Locale.US, "%.1fKm", (float) iLongeIntMetros / 1000) :
                    String.valueOf(iLongeIntMetros) + "m";
        }
        return sReturn;
    }

    // ======================================================================================================================
    public void Refresh_GpsSeta_Quadro(int Angulo_NaoAplicar, boolean GpsSeta_SemSinalAngulo, int dDistConsideradaRuim, String strGpsCampo1AExibir)
    {
        // 1) Seta gps fica: Ponteiro ou circulo
        img_GpsSeta_Ponteiro.setVisibility(!GpsSeta_SemSinalAngulo ? View.VISIBLE : View.GONE);
        img_GpsSeta_Circulo.setVisibility(!GpsSeta_SemSinalAngulo ? View.GONE : View.VISIBLE);

        // 2) Angulação só com sinal
        if (!GpsSeta_SemSinalAngulo)
        {
            // Com sinal: aplica a angulação
            Refresh_GpsSeta_Angulo( Angulo_NaoAplicar);
        } else
        {
            // Sem sinal: Reseta e volta pra default
            img_GpsSeta_Ponteiro.animate().cancel();
            bGpsSeta_PrimeiraLeitura = true;
        }

        // 3) Textos
        Refresh_GpsSeta_Textos(
                strGpsCampo1AExibir,
                getStrGpsSeta_Distancia(dDistConsideradaRuim)
        );
        Refresh_GpsSeta_Textos(
                strGpsCampo1AExibir,
                getStrGpsSeta_Distancia(dDistConsideradaRuim)
        );
    }

    // ======================================================================================================================
    public void Refresh_GpsSeta_Textos(String sTop, String sBottom)
    {
        // Null becomes an empty string, so a missing value clears the line instead of leaving old
        // text.
        mText_GpsSeta_Linha1.setText((sTop != null) ? sTop : "");
        mText_GpsSeta_Linha2.setText((sBottom != null) ? sBottom : "");
    }
}
