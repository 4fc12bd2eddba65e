package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import br.com.talverel.VwCustom.FrameButton;
import br.com.talverel.VwCustom.ScrollDisabledListView;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.cteIniFile.EnumMarkRBSize;
import br.com.talverel.cteIniFile.EnumMarkToolsPosition;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

/**
 * Holds the marking-mode tools, status labels and buttons, and positions them from rectangles.
 * Every method dereferences these fields, so they must be non-null before any resize call.
 */
public class TelaUIRam {
    public  int         iCor_LetraBotoesCustom ;

    public  TextView mText_BlueStatus_Ax ;
    public  TextView mText_BlueStatus_C_DroidB ;
    public  TextView mText_BlueStatus_B ;

    public Vtf mText_Audio_Texto_Gravando ;

    public FrameLayout mFrame_Container_EditorPaintMaoLivre ;
    public View mFundoGeral_LayerIsolamento_Marcacao ;

    public FrameLayout  mFrame_DashBoard_Geral_TollsMarcacao;

    public FrameButton mFrame_Container_tools_sobe_desce_encapsulado ;
    public FrameButton mFrame_Container_tools_sobe_desce_isolado ;

    public FrameButton mFrame_Container_tools_zona_de_radar ;
    public FrameButton mFrame_Container_tools_caneta_espessura ;
    public FrameButton mFrame_Container_tools_marcacao_outrosx ;
    public FrameButton mFrame_Container_tools_voz_gravar ;
    public FrameButton mFrame_Container_tools_voz_direcaox ;
    public FrameButton mFrame_Container_tools_caneta_cor ;

    public  ScrollDisabledListView listViewRoadBook;

    public Vtf btn_Esc_Km_Regressivo;
    public Vtf btn_Lap_Comum ;
    public ImageView btn_Lap_MKM ;
    public ImageView btn_Funcoes ;

    public TRegBordaCfg RegRoundRect_FundoPretoSempre ;

    private Context  mContext ;

    private  TRegBordaCfg    RegRoundCircle_Default ;

    /**
     * Splits the container into road book and tools areas according to the tools position, then
     * restacks the views and hands the areas to the resize methods. An unlisted position leaves
     * both rects empty, which hides the dashboard.
     */
    public void Ativa_e_Resize_Modo_Marcacao(DisplayMetrics dm,
            EnumMarkToolsPosition MarkToolPosition, EnumMarkRBSize MarkRbSize,
            Rect rect_boundscontainer)
    {
        Rect    Rect_Botoes ;
        Rect    Rect_RBE ;
        Rect    Rect_Editor_FrameGeral ;

        // Largura dos botoes padrao
        int  toolsButtonwidth    = PxDpUtil.convertMMToPx(16, mContext).x ;
        int  toolsContainerWidth  = (int) (2 * toolsButtonwidth) ;

        Rect_Botoes = new Rect() ;
        Rect_RBE = new Rect() ;
        Rect_Editor_FrameGeral = new Rect(0, 0, 0, 0);

        Rect rect_ToolsAuxiliaresPadrao = new Rect( rect_boundscontainer );

        // Separacao entre as toolsButtons
        int iMargem = PxDpUtil.convertMMToPx(3, mContext).x ;

        // Nova area do checklist, recalculo por causa da paramentricidade do container.
        int iCheckListAltura = PxDpUtil.convertMMToPx(9, mContext).x ;

        Rect rect_CheckList = new Rect( rect_boundscontainer );

        // The top is set at two thirds of the container height. With height 900 the strip starts
        // at 600 and is 9 mm tall before being raised by half its height.
        rect_CheckList.top = rect_boundscontainer.height() * 2 / 3;
        rect_CheckList.bottom = rect_CheckList.top + iCheckListAltura ;
        RectUtil.RectDesloca_Cima( rect_CheckList, iCheckListAltura / 2 ); // Colocado em cima do BarToolsButtons
        RectUtil.TiraDirEsq( rect_CheckList, iMargem );

        switch ( MarkToolPosition )
        {
            case CTE_TOOLS_EM_DIREITA:
                // The road book gets weight 0.8 × getfPorcRB() and the buttons get the rest. With
                // getfPorcRB() of 0.75, that is 0.6 for the road book and 0.4 for the buttons.
                RectUtil.DistribuiHorizontalPesoEsq(Rect_RBE, 0.8f * MarkRbSize.getfPorcRB(),
                        Rect_Botoes, rect_boundscontainer,
                        0.0f, true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                // The auxiliary strip is one 16 mm button high and two buttons wide, sitting in
                // the bottom-left corner of the container.
                rect_ToolsAuxiliaresPadrao.top = rect_ToolsAuxiliaresPadrao.bottom - toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.right = rect_ToolsAuxiliaresPadrao.left + toolsContainerWidth ;

                break;

            case CTE_TOOLS_EM_ESQUERDA:
                // The buttons come first here, so they get the complement, 1 − 0.8 × getfPorcRB().
                // With 0.75 the buttons still get 0.4 and the road book 0.6, so this is the same
                // split mirrored.
                RectUtil.DistribuiHorizontalPesoEsq(Rect_Botoes, 1.0f - (0.8f * MarkRbSize.getfPorcRB()),
                        Rect_RBE, rect_boundscontainer,
                        0.0f, true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                rect_ToolsAuxiliaresPadrao.top = rect_ToolsAuxiliaresPadrao.bottom - toolsButtonwidth ;
                // With the buttons on the left, the auxiliary strip moves to the bottom-right
                // corner.
                rect_ToolsAuxiliaresPadrao.left = rect_ToolsAuxiliaresPadrao.right - toolsContainerWidth ;

                break;

            case CTE_TOOLS_EM_CIMA:
                // A vertical split with a fixed 0.2 weight for the buttons on top. Here the road
                // book size option acts only through the width trim below.
                RectUtil.DistribuiVerticalPesoCima(Rect_Botoes, 1.0f - 0.8f,
                        Rect_RBE, rect_boundscontainer,
                        true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                // Width taken off the editor frame is width × (1 − getfPorcRB()). With width 1000
                // and 0.75 that is 250, and half of it, 125, is passed.
                int iDesltra = (int) (Rect_RBE.width() * (1.0f - MarkRbSize.getfPorcRB()) );
                RectUtil.TiraDirEsq( Rect_Editor_FrameGeral, iDesltra / 2 );

                rect_ToolsAuxiliaresPadrao.top    = rect_ToolsAuxiliaresPadrao.bottom - toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.right = rect_ToolsAuxiliaresPadrao.left + toolsContainerWidth ;

                break;

            case CTE_TOOLS_EM_BAIXO:
                RectUtil.DistribuiVerticalPesoCima(Rect_RBE, 0.8f,
                        Rect_Botoes, rect_boundscontainer,
                        true);

                Rect_Editor_FrameGeral.set( Rect_RBE );

                // iDesltra was declared in the CIMA case. A switch body is one scope, so the name
                // is visible here but not yet assigned, and it must be assigned before it is read.
                iDesltra = (int) (Rect_RBE.width() * (1.0f - MarkRbSize.getfPorcRB()) );
                RectUtil.TiraDirEsq(Rect_Editor_FrameGeral, iDesltra / 2);

                // With the buttons at the bottom, the auxiliary strip goes to the top-left corner.
                rect_ToolsAuxiliaresPadrao.bottom    = rect_ToolsAuxiliaresPadrao.top + toolsButtonwidth ;
                rect_ToolsAuxiliaresPadrao.right = rect_ToolsAuxiliaresPadrao.left + toolsContainerWidth ;

                break;

            default:
                break;
        }

        // Usado para zerar Nvel Z da Tela geral, sempre em baixo das layersXoes
        mFundoGeral_LayerIsolamento_Marcacao.bringToFront( );
        mFundoGeral_LayerIsolamento_Marcacao.invalidate( );
        // Each bringToFront call puts its view on top of its siblings, so the call order is the
        // final stacking: the isolation layer lowest, then the road book list, then the freehand
        // editor, then the tools dashboard. Swapping these calls changes which view covers which.
        listViewRoadBook.bringToFront();
        listViewRoadBook.invalidate();
        mFrame_Container_EditorPaintMaoLivre.bringToFront();
        mFrame_Container_EditorPaintMaoLivre.invalidate();

        // Na frente para ter visibilidade
        mFrame_DashBoard_Geral_TollsMarcacao.bringToFront();
        mFrame_DashBoard_Geral_TollsMarcacao.invalidate();

        // Ajusta layouts
        Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR( Rect_Editor_FrameGeral );

        Resize_DashBoardBoardModoMarcacaoFrameExternoxx(true,
                Rect_Botoes, rect_ToolsAuxiliaresPadrao,
                rect_CheckList) ;
    }

    /**
     * Positions the tools dashboard and the isolated up/down button, then lays out the buttons
     * inside the dashboard.
     */
    public void   Resize_DashBoardBoardModoMarcacaoFrameExternoxx(boolean bVisivel,
            Rect  rect_FrameEditorExterno, Rect rect_ToolsAuxiliaresPadrao,
            Rect mRectTextoGravarAudio )
    {
        // The dashboard is hidden both when the caller asks and when the editor rect is empty, so
        // passing an empty rect is enough to hide it.
        bVisivel = bVisivel && ( ! RectUtil.Vazio_Dummy(rect_FrameEditorExterno ) );

        mFrame_DashBoard_Geral_TollsMarcacao.setLayoutParams( LayoutUtil.NovoFrameLayout(rect_FrameEditorExterno) );
        mFrame_DashBoard_Geral_TollsMarcacao.setVisibility( TelaAux.Visivel( bVisivel ) );

        // This zeroes the caller's rect in place, so the isolated up/down button below is hidden
        // too and the caller also sees the zeroed rect.
        if (!bVisivel )
            rect_ToolsAuxiliaresPadrao.set(0,0,0,0);

        // Previne uma captura XXXX, bug visual
        mFrame_Container_tools_sobe_desce_isolado.setVisibility(TelaAux.Visivel( ! RectUtil.Vazio_Dummy(rect_ToolsAuxiliaresPadrao) ) );

        mFrame_Container_tools_sobe_desce_isolado.setLayoutParams(
                LayoutUtil.NovoFrameLayout(rect_ToolsAuxiliaresPadrao) );

        // Texto grande 'Gravando Audio'
        Resize_BotoesInternos_DashBoard( rect_FrameEditorExterno,
                rect_ToolsAuxiliaresPadrao,
                mRectTextoGravarAudio ) ;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    //
    // Posiciona e configura os botoes internos do dashboard de marcacao
    //
    ///////////////////////////////////////////////////////////////////////////////////////
    private void Resize_BotoesInternos_DashBoard( Rect rect_FrameDashBoard,
            Rect rect_BotoesAuxiliaresCima,
            Rect mRectTextoGravarAudio )
    {
        // Lays out the marking buttons inside the dashboard in coordinates relative to it, plus
        // the recording label and the isolated up/down button.
        Rect rectconteiner = new Rect(rect_FrameDashBoard);

        boolean bFlipHorizontal ;
        // A container taller than wide stacks the groups top to bottom, otherwise left to right.
        bFlipHorizontal = (rectconteiner.width() < rectconteiner.height() ) ;

         // Deixa no espaco relativo ao container
        RectUtil.TopLeftZero( rectconteiner );

        Rect rect01 = new Rect( rectconteiner ) ;
        Rect rect02 = new Rect( rectconteiner ) ;
        Rect rect03 = new Rect( rectconteiner ) ;
        Rect rect04 = new Rect( rectconteiner ) ;
        Rect rect05 = new Rect( rectconteiner ) ;
        Rect rect06 = new Rect( rectconteiner ) ;
        Rect rect07 = new Rect( rectconteiner ) ;
        Rect rect08 = new Rect( rectconteiner ) ;
        Rect rect09 = new Rect( rectconteiner ) ;
        Rect rect10 = new Rect(rectconteiner);
        Rect rect11 = new Rect( rectconteiner ) ;
        Rect rect12 = new Rect( rectconteiner ) ;
        Rect rect13 = new Rect( rectconteiner ) ;
        Rect rect14 = new Rect( rectconteiner ) ;

        Rect rect_Espessura_Caneta_andCor = new Rect( rectconteiner );
        Rect rect_ZonaRadar = new Rect(rectconteiner) ;
        Rect rect_CapturaVoz_GravaVoz = new Rect( rectconteiner );
        Rect rect_CapuraVoz_Direita = new Rect( rectconteiner );

        Rect rect_SobeDesceIsolado = new Rect( 0,0, 0,0 );

        if (bFlipHorizontal )
        {
            ArrayList<Rect> rect_VertVetor = new ArrayList<>();

            // Slice layout: 0–4 are the pen group, 5–8 the voice group, 9 the radar and 10–14 the
            // right-hand voice group. Without the radar there are 14 slices and the right group
            // takes 9–13. Every index must stay below the slice count, or get() throws.
            if ( MainActivity.DIRETIVA_TEM_ZONA_DE_RADAR)
            {
                RectUtil.DistribuiVertical_N(rect_VertVetor, 15, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get(4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get(8) )  ) ;
                rect_ZonaRadar               = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(9), rect_VertVetor.get(9) )  ) ;
                rect_CapuraVoz_Direita       = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(10), rect_VertVetor.get(14) )  ) ;
            }
            else
            {
                RectUtil.DistribuiVertical_N(rect_VertVetor, 14, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get( 4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get(8) )  ) ;
                rect_ZonaRadar               = new Rect(0,0,0,0) ;
                rect_CapuraVoz_Direita       = new Rect( RectUtil.JuntaRect(rect_VertVetor.get(9), rect_VertVetor.get(13)) );
            }

            // Each group is split into two side by side. rect09 and rect11 swap groups between the
            // orientations: here rect11 pairs with rect08, in the other branch rect09 does.
            RectUtil.DistribuiHorizontal(rect11, rect08, rect_Espessura_Caneta_andCor, 0, true );
            RectUtil.DistribuiHorizontal( rect09, rect05, rect_CapturaVoz_GravaVoz, 0, true );

            rect07.set(rect_ZonaRadar);

            RectUtil.DistribuiHorizontal( rect06, rect10, rect_CapuraVoz_Direita, 0, true );

        }
        else
        {
            ArrayList<Rect> rect_VertVetor = new ArrayList<>();

            if ( MainActivity.DIRETIVA_TEM_ZONA_DE_RADAR)
            {
                RectUtil.DistribuiHorizontal_N(rect_VertVetor, 15, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get(4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get( 8) )  ) ;
                rect_ZonaRadar    = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(9), rect_VertVetor.get( 9) )  ) ;
                rect_CapuraVoz_Direita          = new Rect( RectUtil.JuntaRect(rect_VertVetor.get(10), rect_VertVetor.get(14)) );
            }
            else
            {
                RectUtil.DistribuiHorizontal_N(rect_VertVetor, 14, rectconteiner, false);
                rect_Espessura_Caneta_andCor = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(0), rect_VertVetor.get(4) )  ) ;
                rect_CapturaVoz_GravaVoz     = new Rect( RectUtil.JuntaRect( rect_VertVetor.get(5), rect_VertVetor.get(8 ) )  ) ;
                rect_ZonaRadar   = new Rect(0, 0, 0, 0) ;
                rect_CapuraVoz_Direita          = new Rect( RectUtil.JuntaRect(rect_VertVetor.get(9), rect_VertVetor.get(13)) ) ;
            }

            // Each group is split top and bottom at half height. Here rect09 pairs with rect08 and
            // rect11 with rect05.
            RectUtil.DistribuiVerticalPesoCima( rect09, 0.5f, rect08, rect_Espessura_Caneta_andCor, true );
            RectUtil.DistribuiVerticalPesoCima( rect11, 0.5f, rect05, rect_CapturaVoz_GravaVoz, true );

            rect07.set(rect_ZonaRadar);

            RectUtil.DistribuiVerticalPesoCima( rect06, 0.5f, rect10, rect_CapuraVoz_Direita, true );

        }

        // Texto grande 'GRAVANDO VOZ...'
        mText_Audio_Texto_Gravando.setLayoutParams( LayoutUtil.NovoFrameLayout(mRectTextoGravarAudio) ) ;
        // The label starts hidden, but its size and background are still fitted to the rect here.
        mText_Audio_Texto_Gravando.setVisibility(View.GONE);

        float fDpTextLabelEnvioTexto = mText_Audio_Texto_Gravando.calcRefitTextSize(
                "grav", "xxxxx" , mRectTextoGravarAudio.width(),
                mRectTextoGravarAudio.height() , 0.2f, 0.2f, 1000);

        mText_Audio_Texto_Gravando.setTextSize( TypedValue.COMPLEX_UNIT_PX, fDpTextLabelEnvioTexto) ;

        mText_Audio_Texto_Gravando.setText("");
        mText_Audio_Texto_Gravando.setAutoSize(true);
        mText_Audio_Texto_Gravando.setText("GRAVANDO VOZ...");

        // Fundo arredondado azul escuro
        TRegBordaCfg RegRoundRect_Temp = new TRegBordaCfg( RegRoundCircle_Default );
        RegRoundRect_Temp.setiCor_FundoShape( mContext.getResources().getColor(R.color.azul_bem_escuro));
        // A radius just under half the height gives rounded ends. With a height of 80 the radius
        // is 39.
        RegRoundRect_Temp.setiShapeCornerRadiusPx( (mRectTextoGravarAudio.height() / 2 ) - 1 );

        GradientDrawable Grad_BackRectRoundRect = DrawUtils.RectRoundCorner(RegRoundRect_Temp);

        mText_Audio_Texto_Gravando.setBackgroundDrawable(Grad_BackRectRoundRect) ;
        mText_Audio_Texto_Gravando.setTextColor(mContext.getResources().getColor(R.color.branco_gelo));

        ///////////////////////////////////////////////
        ///////////////////////////////////////////////
        // Propriedades dos botoes
        ///////////////////////////////////////////////
        ///////////////////////////////////////////////

        // Posicionando os botoes na tela
        mFrame_Container_tools_caneta_espessura.setLayoutParams( LayoutUtil.NovoFrameLayout( rect09 ) );
        mFrame_Container_tools_marcacao_outrosx.setLayoutParams( LayoutUtil.NovoFrameLayout( rect08 ));

        mFrame_Container_tools_zona_de_radar.setLayoutParams( LayoutUtil.NovoFrameLayout( rect07 ) );

        mFrame_Container_tools_voz_gravar.setLayoutParams( LayoutUtil.NovoFrameLayout( rect05 ) );
        mFrame_Container_tools_voz_direcaox.setLayoutParams( LayoutUtil.NovoFrameLayout( rect06 ) );
        mFrame_Container_tools_caneta_cor.setLayoutParams( LayoutUtil.NovoFrameLayout( rect10 ) );

        mFrame_Container_tools_sobe_desce_encapsulado.setLayoutParams( LayoutUtil.NovoFrameLayout( rect11 ) );
        mFrame_Container_tools_sobe_desce_isolado.setLayoutParams( LayoutUtil.NovoFrameLayout( rect_BotoesAuxiliaresCima ) );

        TRegBordaCfg    PadrtRegTool ;

        // Fundo cinza do botao
        PadrtRegTool = new TRegBordaCfg( RegRoundCircle_Default );
        PadrtRegTool.setiCor_FundoShape( Color.GRAY );

        Drawable dwFundo_1 ;
        Drawable dwFundo_2 ;
        Drawable dwBorda_1 ;

        GradientDrawable Grad_BackRoundRectTool = DrawUtils.RectRoundCorner( PadrtRegTool );

        // 2 dp in pixels, shared as the last setRect argument of every button. At density 2.0 that
        // is 4 px.
        int iTamPadrao = (int) PxDpUtil.convertDpToPixel(2, mContext);

        ////////////////////////////////////////////////
        // Insere a espessura caneta
        dwFundo_1 =  Grad_BackRoundRectTool ;
        dwBorda_1 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_caneta_espessura.setDrawSoltoApertado(dwFundo_1, dwBorda_1 );

        mFrame_Container_tools_caneta_espessura.setRect(
                rect09, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_caneta_espessura.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere a cor caneta
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_claro);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_caneta_cor.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_caneta_cor.setRect(
                rect10, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_caneta_cor.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere a marcao outras
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_marcacao_outrosx.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_marcacao_outrosx.setRect(
                rect08, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_marcacao_outrosx.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere a zona de radar
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_zona_de_radar.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_zona_de_radar.setRect(
                rect07, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_zona_de_radar.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o LabelVoz-Gravar Voz
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_laranja_escuro);
        dwFundo_2 = null ;
        mFrame_Container_tools_voz_gravar.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_voz_gravar.setRect(
                rect05, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_voz_gravar.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o Label de voz na direita de captura
        PadrtRegTool = new TRegBordaCfg( RegRoundCircle_Default );
        PadrtRegTool.setiCor_FundoShape( Color.GRAY );

        dwFundo_1 = DrawUtils.RectRoundCorner(PadrtRegTool);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_voz_direcaox.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_voz_direcaox.setRect(
                rect06, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_voz_direcaox.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o Label encapsulando o aumento de qtd. pontos e atualizacao da tela
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_cinza_medio);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_branco_gelo);
        mFrame_Container_tools_sobe_desce_encapsulado.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_sobe_desce_encapsulado.setRect(
                rect11, true, 0.03f, 0.19f,
                (int) iTamPadrao);

        mFrame_Container_tools_sobe_desce_encapsulado.InitCorFundo( );


        ////////////////////////////////////////////////
        // Insere o sobe/desce isolado
        dwFundo_1 = mContext.getResources().getDrawable(R.drawable.border_circle_preto_solto);
        dwFundo_2 = mContext.getResources().getDrawable(R.drawable.border_circle_preto_apertado);
        mFrame_Container_tools_sobe_desce_isolado.setDrawSoltoApertado(dwFundo_1, dwFundo_2);

        mFrame_Container_tools_sobe_desce_isolado.setRect(
                rect_BotoesAuxiliaresCima, true, 0.1f, 0.15f,
                (int) iTamPadrao);

        mFrame_Container_tools_sobe_desce_isolado.InitCorFundo( );


        // Zona de radar sempre oculta
        mFrame_Container_tools_zona_de_radar.setVisibility(View.GONE);

    }

    public void Resize_BotaoEscKmRegressivox(boolean visible, Rect newarea)
    {
        // Shown only when the caller asks and the area is non-empty. Layout and text are applied
        // either way.
        visible = visible && (! RectUtil.Vazio_Dummy(newarea) );

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);
        btn_Esc_Km_Regressivo.setLayoutParams(FrameBotao);
        BtnUtil.AjustaTextoBotao(
                btn_Esc_Km_Regressivo,"ESC REGR", newarea, iCor_LetraBotoesCustom);

        btn_Esc_Km_Regressivo.setVisibility(TelaAux.Visivel(visible));
    }


    public void Resize_BotaoLap_Comum(Rect newarea)
    {
        // Visibility follows the area alone: an empty area hides the button, but its layout and
        // text are still set.
        boolean visible = !RectUtil.Vazio_Dummy(newarea) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout( newarea );

        btn_Lap_Comum.setLayoutParams(FrameBotao);

        BtnUtil.AjustaTextoBotao(
                btn_Lap_Comum,"LAP", newarea, iCor_LetraBotoesCustom);

        btn_Lap_Comum.setVisibility( TelaAux.Visivel(visible) );
    }

    public void Resize_BotaoLap_MKM(Rect newarea)
    {
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        btn_Lap_MKM.setLayoutParams(FrameBotao);

        BtnUtil.AjustaImageViewBotaoSlice(
                mContext, btn_Lap_MKM,
                newarea,true );

        btn_Lap_MKM.setVisibility(TelaAux.Visivel( visible) );
    }

    public void Resize_Botao2ndF(Rect newarea)
    {
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout( newarea);

        btn_Funcoes.setLayoutParams( FrameBotao );

        // Vertical padding is 10% of the height on each side. With height 120 that is 12 px top
        // and bottom, leaving 96 for the image.
        int iPadding = (int) ( newarea.height() * 0.10d );

        btn_Funcoes.setPadding(0, iPadding, 0, iPadding);

        btn_Funcoes.setVisibility( TelaAux.Visivel( visible)) ;
    }

    public void Resize_BlueStatus_Ax(Rect newarea)
    {
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        mText_BlueStatus_Ax.setLayoutParams(FrameBotao);

        // Fundo preto sempre
        mText_BlueStatus_Ax.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(  RegRoundRect_FundoPretoSempre ) );

        // The visibility set from the area on the next line is the one that takes effect.
        mText_BlueStatus_Ax.setVisibility(View.VISIBLE );

        mText_BlueStatus_Ax.setVisibility( TelaAux.Visivel(visible) );
    }
    public void Resize_BlueStatus_C_Droid_B(Rect newarea)
    {
        boolean visible = !RectUtil.Vazio_Dummy(newarea) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        mText_BlueStatus_C_DroidB.setLayoutParams(FrameBotao);

        // Fundo preto sempre
        mText_BlueStatus_C_DroidB.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(  RegRoundRect_FundoPretoSempre ) );

        mText_BlueStatus_C_DroidB.setVisibility(View.VISIBLE );

        mText_BlueStatus_C_DroidB.setVisibility( TelaAux.Visivel(visible) );
    }

    public void Resize_BlueStatus_B(Rect newarea)
    {
        boolean visible = ! RectUtil.Vazio_Dummy(newarea ) ;

        FrameLayout.LayoutParams FrameBotao = LayoutUtil.NovoFrameLayout(newarea);

        mText_BlueStatus_B.setLayoutParams( FrameBotao );

        // Fundo preto sempre
        mText_BlueStatus_B.setBackgroundDrawable(
                DrawUtils.RectRoundCorner(  RegRoundRect_FundoPretoSempre ) );

        mText_BlueStatus_B.setVisibility(View.VISIBLE );

        mText_BlueStatus_B.setVisibility( TelaAux.Visivel(visible) );
    }

    ///////////////////////////////////////////////////////////////////////////////////////
   // Call setProgressDrawable(Drawable) and send it a LayerDrawable instead.
    ///////////////////////////////////////////////////////////////////////////////////////
    public void colorProgressBar(ProgressBar progressBar, int progressColor,
                                 int backgroundColor){
        // The bar's current progress drawable must be a LayerDrawable, or this cast throws. Only
        // layers carrying the background and progress ids get replaced.
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        // Mutating first keeps the layer changes from reaching other bars that share this
        // drawable's constant state.
        layerDrawable.mutate( );
        float density = progressBar.getContext().getResources().getDisplayMetrics().densityDpi;
        // Corner radius is 4 dp in pixels. At densityDpi 320 that gives 8 px.
        float round = 4f * (density / 160f);
        float roundedCorners[] = new float[]{round, round, round, round, round, round, round, round};
        RoundRectShape roundRectShape = new RoundRectShape(roundedCorners, null, null);

        ShapeDrawable shapeDrawableBackground = new ShapeDrawable(roundRectShape);
        shapeDrawableBackground.getPaint().setColor(backgroundColor);
        layerDrawable.setDrawableByLayerId(android.R.id.background, shapeDrawableBackground);

        roundRectShape = new RoundRectShape(roundedCorners, null, null);
        ShapeDrawable shapeDrawableProgress = new ShapeDrawable(roundRectShape);
        shapeDrawableProgress.getPaint().setColor(progressColor);
        // The progress shape is clipped from the left, so the ProgressBar level (0–10000) shows
        // that fraction of the fill.
        ClipDrawable clipProgress = new ClipDrawable(shapeDrawableProgress, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipProgress);
        progressBar.setProgressDrawable(layerDrawable);
    }


}
