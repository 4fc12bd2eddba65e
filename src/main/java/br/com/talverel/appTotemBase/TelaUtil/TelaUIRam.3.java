package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import br.com.talverel.VwTotLib.ImgStatusPiscante;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.appTotemBase.util.FlavorUtils;
import br.com.talverel.libBotaoSlice.BtnUtil;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

/**
 * Holds the views of the RBD opening screen and lays them out. It never creates views: every
 * public view field must be assigned before Resize_AberturaRBD runs, because each one is
 * dereferenced there.
 */
public class TelaUIRam {

    /**
     * Read by the dp-to-pixel conversion in Resize_AberturaRBD, so it must be set before that
     * call.
     */
    private Context mContext ;

    public FrameLayout  mFrame_Container_AberturaRBD ;

    public ImageView mImage_AberturaRBD_LogoHora_Esquerdo ;
    public ImageView mImage_AberturaRBD_LogoHora_Direito ;
    public ImageView mImage_AberturaRBD_LogoSertoes ;
    public ImageView mImage_AberturaRBD_LogoTotemx ;
    public ImageView mImage_AberturaRBD_LogoLargada_Esquerdo ;
    public ImageView mImage_AberturaRBD_LogoLargada_Direito ;


    public Vtf vtf_AberturaRBD_Categoria ;
    public Vtf vtf_AberturaRBD_Cmp ;
    public Vtf vtf_AberturaRBD_HoraAbreRBD ;

    public TextView        mtext_AberturaRBD_Mensagem_Falta ;
    public Vtf vtf_Calculo_Size_Letra ;
    public Vtf vtf_AberturaRBD_Dia_Da_Prova ;
    public Vtf vtf_AberturaRBD_HoraDoDia_Relogio ;
    public Vtf vtf_AberturaRBD_Botao_Atualizar ;
    public Vtf vtf_AberturaRBD_Botao_Menu ;
    public Vtf vtf_AberturaRBD_BotaoListasAppsProibidos ;
    public Vtf vtf_AberturaRBD_Versao_ArquivoPlanilha ;
    public Vtf vtf_AberturaRBD_nanoBoxNSx ;
    public Vtf vtf_AberturaRBD_HoraLargada ;
    public Vtf vtf_AberturaRBD_VersaoArqAbertura ;

    public View vw_AberturaRBD_divisor_horadia_cmp ;
    public View vw_AberturaRBD_divisor_cmp_texto_falta ;
    public View vw_AberturaRBD_divisor_texto_falta_largada ;
    public View vw_AberturaRBD_divisor_largada_logo ;
    public View vw_AberturaRBD_divisor_acima_versao_planilha ;
    public View vw_AberturaRBD_divisor_texto_para_dados_extras_NanoBoxID ;

    public ImgStatusPiscante imgIconStatusNET ;



    private      int   iLegendaFolga ;
    private      int   iLegendaTextSize ;
    /**
     * Every calcRefitTextSize call in Resize_AberturaRBD reads these two gaps, so set them before
     * resizing or the fitted fonts ignore them.
     */
    public       float fFolgaTextHorizontal ;
    public       float fFolgaTextVertical ;



    /**
     * Places every child in container-local coordinates derived from RectPai_NaoAlterado, then
     * shows or hides the container according to bMostrando. It also writes sample or placeholder
     * text into most fields, so real values must be written after each call, not before.
     */
    public void Resize_AberturaRBD (final Rect RectPai_NaoAlterado, final boolean bMostrando )
    {
        // Work on a copy so the caller's rect is left as it was.
        Rect RectBloco = new Rect( RectPai_NaoAlterado ) ;
        // The container takes parent coordinates, and it must get them before the zeroing below.
        // After that, all child rects are relative to the container's own top-left corner.
        mFrame_Container_AberturaRBD.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBloco ) ) ;

        // Then use relative coordinates ahead
        RectUtil.TopLeftZero( RectBloco ) ;

        // Leave some margins
        Rect RectBlocoComMargem = new Rect( RectBloco ) ;
        // The cast truncates. For example, 4 dp at density 2.0 gives 8 px.
        int iTamMargem = (int) PxDpUtil.convertDpToPixel( 4, mContext ) ;
        RectUtil.TiraTodosLados( RectBlocoComMargem, iTamMargem ) ;

        // This is where we will place the divisors later.
        ArrayList<Rect> aListaRects = new ArrayList<>() ;

        // Separate in vertical into many rows
        RectUtil.DistribuiVertical_N( aListaRects, 32, RectBlocoComMargem, false );

        // Put together what is needed
        Rect RectRelogio         = RectUtil.JuntaRect( aListaRects.get(0), aListaRects.get( 2) ) ;
        // The 32 rows are shared out as clock 3, divider 1, number/category 2, divider 1, FALTA 8,
        // divider 1, nano data 2, divider 1, start 3, divider 1, status 2, divider 1, footer 6.
        // That adds up to 32 with no gaps. If you change the row count or any slice, re-check
        // every index here, since all must stay below the count. With 640 px of usable height each
        // row is 20 px, so FALTA gets 160 px.
        Rect RectDivisorHoraCmp  =                     aListaRects.get(3) ;
        Rect RectCmp_E_Cat       = RectUtil.JuntaRect( aListaRects.get(4), aListaRects.get( 5) ) ;
        Rect RectDivisorCmpFalta =                     aListaRects.get(6) ;
        Rect RectFalta           = RectUtil.JuntaRect( aListaRects.get(7), aListaRects.get(14) ) ;
        Rect RectDivisorFaltaLar =                     aListaRects.get(15) ;
        Rect RectDadosNANOE      = RectUtil.JuntaRect( aListaRects.get(16), aListaRects.get(17) ) ;
        Rect RectDivisorNANO     =                     aListaRects.get(18) ;
        Rect RectLargada         = RectUtil.JuntaRect( aListaRects.get(19), aListaRects.get(21) ) ;
        Rect RectDivisorLargAPP  =                     aListaRects.get(22) ;
        Rect RectStatusDiaBotoes = RectUtil.JuntaRect( aListaRects.get(23), aListaRects.get(24) ) ;
        Rect RectDivisorAplsAbreCat =                  aListaRects.get(25) ;
        Rect RectRodape          = RectUtil.JuntaRect( aListaRects.get(26), aListaRects.get(31) ) ;

        // -----------------------------------------------------------------------------------------
        // Split the new rects into even smaller ones (horizontally)
        // -----------------------------------------------------------------------------------------
        float fPropEsqDir = 0.7f ;

        Rect RectLogoHoraEsq = new Rect() ;
        Rect RectHoraRelogio = new Rect() ;
        Rect RectLogoHoraDir = new Rect() ;
        // fPropEsqDir is passed as the weight next to the middle rect, so the clock sits between
        // the two logos. The 10% side trim below it is, for example, 50 px on a 500 px clock rect.
        RectUtil.DistribuiHorizontalTresPesoMeio( RectLogoHoraEsq, RectHoraRelogio, fPropEsqDir, RectLogoHoraDir, RectRelogio, 0.00f, true ) ;
        // Apply a margin to the text
        RectUtil.TiraDirEsq( RectHoraRelogio, (int) (RectHoraRelogio.width()*0.10f) ) ;

        Rect RectCmp       = new Rect() ;
        Rect RectHoraAbre  = new Rect() ;
        Rect RectCategoria = new Rect() ;
        // Left to right, the order is open time, number (middle, weight 0.50), category. This row
        // is the only three-way split here that passes a non-zero 0.03 argument.
        RectUtil.DistribuiHorizontalTresPesoMeio( RectHoraAbre, RectCmp, 0.50f, RectCategoria, RectCmp_E_Cat, 0.03f, true ) ;

        Rect RectNanoBox            = new Rect() ;
        Rect RectVersaoArqAbertura  = new Rect() ;
        Rect RectBotaoAtualizar     = new Rect() ;
        // Left to right, the order is nano box id, opening-file version (middle, weight 0.33),
        // update button.
        RectUtil.DistribuiHorizontalTresPesoMeio( RectNanoBox, RectVersaoArqAbertura, 0.33f, RectBotaoAtualizar, RectDadosNANOE, 0.00f, true ) ;
        RectUtil.TiraDirEsq( RectVersaoArqAbertura, (int) (RectVersaoArqAbertura.width() *0.10f) ) ;     // Margin

        Rect RectLogoLarEsq = new Rect() ;
        Rect RectLarHora    = new Rect() ;
        Rect RectLogoLarDir = new Rect() ;
        RectUtil.DistribuiHorizontalTresPesoMeio( RectLogoLarEsq, RectLarHora, 0.70f, RectLogoLarDir, RectLargada, 0.00f, true ) ;
        // This margin is also used to trim RectVersaoArqPlanilha below, so changing it moves both
        // rects.
        int iTamMargem_LarHora = (int) (RectLarHora.width() *0.10f) ;
        RectUtil.TiraDirEsq( RectLarHora, iTamMargem_LarHora ) ;

        Rect RectDiaProva             = new Rect() ;
        Rect RectVersaoArqPlanilha    = new Rect() ;
        Rect RectIconeStatusNet       = new Rect() ;
        Rect RectBotao_AberturaMENU   = new Rect() ;

            Rect RectDiaProva_E_ArqVersão = new Rect() ;
            // The status row splits into day, a middle block (weight 0.7) and the network icon.
            // The middle block is then split again into the spreadsheet version and the menu
            // button.
            RectUtil.DistribuiHorizontalTresPesoMeio( RectDiaProva, RectDiaProva_E_ArqVersão, 0.7f, RectIconeStatusNet, RectStatusDiaBotoes, 0.00f , true ) ;
            RectUtil.DistribuiHorizontalPesoEsq( RectVersaoArqPlanilha,  0.54f, RectBotao_AberturaMENU, RectDiaProva_E_ArqVersão, 0.00f, true ) ;
                int iTamMargem_RotuloDir = (int) ( RectVersaoArqPlanilha.width() *0.10f) ;
            RectUtil.TiraDirEsq( RectVersaoArqPlanilha, iTamMargem_LarHora ) ;

            // Botao Menu
            RectUtil.TiraDirEsq( RectBotao_AberturaMENU, (int)(RectBotao_AberturaMENU.width()*0.05f) ) ;


        Rect RectLogoSertoes = new Rect() ;
        Rect RectLogoTotemx  = new Rect() ;
        // The footer is split into the two logos. The Totemx logo is then shrunk by 20%, so it
        // looks smaller than its slot.
        RectUtil.DistribuiHorizontal( RectLogoSertoes, RectLogoTotemx, RectRodape, 0.10f, true ) ;
        RectUtil.ReduzPercentual( RectLogoTotemx, 0.20f ) ;





        // -----------------------------------------------------------------------------------------
        // Time for the logos to take what is theirs
        // -----------------------------------------------------------------------------------------
        // Left logo to the left of the hour
        mImage_AberturaRBD_LogoHora_Esquerdo.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoHoraEsq ) ) ;

        // The hour, between the two logos
        vtf_AberturaRBD_HoraDoDia_Relogio.setLayoutParams( LayoutUtil.NovoFrameLayout( RectHoraRelogio ) ) ;

        // Right logo to the right of the hour
        mImage_AberturaRBD_LogoHora_Direito.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoHoraDir ) );

            // The font is fitted once to a full-length date-time sample, capped at 1000. Real
            // clock text of the same length fits that size.
            float fSize = vtf_AberturaRBD_HoraDoDia_Relogio.calcRefitTextSize( "AbreDia", "19/08/2026 00:00:00",
                                                                               RectHoraRelogio.width(), RectHoraRelogio.height(),
                                                                               fFolgaTextVertical, fFolgaTextHorizontal, 1000 ) ;
            vtf_AberturaRBD_HoraDoDia_Relogio.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setText( "19/08/2026 12:34:56" ) ;
        // This is the only field here with auto size turned on. All the others are fixed to their
        // fitted size.
        vtf_AberturaRBD_HoraDoDia_Relogio.setAutoSize( true ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setLegendaText( "HORA DO DIA ( TRUX )" ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setbTemLegenda( true ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_HoraDoDia_Relogio.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;



        // -----------------------------------------------------------------------------------------
        // Dividers
        // -----------------------------------------------------------------------------------------
        int iTamDividerHorizontal = (int) (RectDivisorHoraCmp.height() *0.35f) ;
        // Both values come from the first divider row and are applied to all six dividers. This
        // only works because every divider is exactly one row tall. For example, a 20 px row gives
        // a 7 px trim amount, and a 1000 px width gives 50 px.
        int iTamDividerVerticalEsq = (int) (RectDivisorHoraCmp.width() *0.05f) ;

        RectUtil.TiraCimaBaixo( RectDivisorHoraCmp,   iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorCmpFalta,  iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorFaltaLar,  iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorNANO,      iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorLargAPP,   iTamDividerHorizontal ) ;
        RectUtil.TiraCimaBaixo( RectDivisorAplsAbreCat,   iTamDividerHorizontal ) ;

        RectUtil.TiraDirEsq( RectDivisorHoraCmp,  iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorCmpFalta, iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorFaltaLar, iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorNANO,     iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorLargAPP,  iTamDividerVerticalEsq ) ;
        RectUtil.TiraDirEsq( RectDivisorAplsAbreCat,  iTamDividerVerticalEsq ) ;

        vw_AberturaRBD_divisor_horadia_cmp.setLayoutParams(    LayoutUtil.NovoFrameLayout( RectDivisorHoraCmp ) ) ;

        vw_AberturaRBD_divisor_cmp_texto_falta.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDivisorCmpFalta ) ) ;
        vw_AberturaRBD_divisor_texto_falta_largada.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDivisorFaltaLar ) ) ;

        vw_AberturaRBD_divisor_texto_para_dados_extras_NanoBoxID.setLayoutParams(LayoutUtil.NovoFrameLayout(RectDivisorNANO));

        vw_AberturaRBD_divisor_largada_logo.setLayoutParams(   LayoutUtil.NovoFrameLayout( RectDivisorLargAPP ) ) ;
        vw_AberturaRBD_divisor_acima_versao_planilha.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDivisorAplsAbreCat ) ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for Cmp
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Cmp.setLayoutParams( LayoutUtil.NovoFrameLayout( RectCmp ) ) ;
            // The font is fitted to this three-digit sample. With auto size off, a longer real
            // value is not refitted.
            String sMaiorNomeCmp = "999" ;
            fSize = vtf_AberturaRBD_Cmp.calcRefitTextSize( "AbreCmp", sMaiorNomeCmp,
                                                                 RectCmp.width(), RectCmp.height(),
                                                                 fFolgaTextVertical, fFolgaTextHorizontal, 1000 ) ;
            vtf_AberturaRBD_Cmp.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_Cmp.setText( sMaiorNomeCmp ) ;
        vtf_AberturaRBD_Cmp.setAutoSize( false ) ;
        vtf_AberturaRBD_Cmp.setLegendaText( "NUM" ) ;
        vtf_AberturaRBD_Cmp.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Cmp.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Cmp.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Cmp.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for category
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Categoria.setLayoutParams( LayoutUtil.NovoFrameLayout( RectCategoria ) ) ;
            // The fit uses "XXX", but the text shown is a different placeholder. The slot is sized
            // for three wide letters.
            String sMaiorNomeCat = "XXX" ;
            fSize = vtf_AberturaRBD_Categoria.calcRefitTextSize("AbreCt", sMaiorNomeCat,
                                                                            RectCategoria.width(), RectCategoria.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_Categoria.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;

        vtf_AberturaRBD_Categoria.setText( "XHY" ) ;
        vtf_AberturaRBD_Categoria.setAutoSize( false ) ;
        vtf_AberturaRBD_Categoria.setLegendaText( "CAT" ) ;
        vtf_AberturaRBD_Categoria.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Categoria.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Categoria.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Categoria.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;



        //----------------------------------------------------------------------------------------
        // Version of the opening file
        // -----------------------------------------------------------------------------------------


        vtf_AberturaRBD_VersaoArqAbertura.setLayoutParams( LayoutUtil.NovoFrameLayout( RectVersaoArqAbertura ) ) ;
            // Sized for a two-digit version.
            String sMaiorVersao = "10" ;
            fSize = vtf_AberturaRBD_VersaoArqAbertura.calcRefitTextSize("AbreVerX", sMaiorVersao,
                                                                            RectVersaoArqAbertura.width(), RectVersaoArqAbertura.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_VersaoArqAbertura.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;

        vtf_AberturaRBD_VersaoArqAbertura.setText( "XHY" ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setAutoSize( false ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setLegendaText( "VERSAO DESTE" ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setbTemLegenda( true ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_VersaoArqAbertura.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for NanoBoxID
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_nanoBoxNSx.setLayoutParams( LayoutUtil.NovoFrameLayout( RectNanoBox ) ) ;
            // Sized for a four-digit id.
            String sMaiorNanoBox = "6999" ;
            fSize = vtf_AberturaRBD_nanoBoxNSx.calcRefitTextSize("Abrenano", sMaiorNanoBox,
                                                                            RectNanoBox.width(), RectNanoBox.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_nanoBoxNSx.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_nanoBoxNSx.setText( "XHY" ) ;
        vtf_AberturaRBD_nanoBoxNSx.setAutoSize( false ) ;
        // Only the legend differs by flavor. Size and placement stay the same.
        if ( FlavorUtils.isSoftNavTotem_ParaSomente_Trux() == true )
            vtf_AberturaRBD_nanoBoxNSx.setLegendaText( "TRUX NS" );
        else
            vtf_AberturaRBD_nanoBoxNSx.setLegendaText( "NANO BOX" ) ;

        vtf_AberturaRBD_nanoBoxNSx.setbTemLegenda( true ) ;
        vtf_AberturaRBD_nanoBoxNSx.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_nanoBoxNSx.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_nanoBoxNSx.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // vtf_AberturaRBD_Botao_Atualizar
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Botao_Atualizar.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBotaoAtualizar ) ) ;

        // Opaque white (alpha FF). It is used again for the menu button.
        int             Cor_Branca      = 0xFFFFFFFF ;
        String          sTextoAtualizarBtn  = "ATUALIZAR" ;
        BtnUtil.AjustaTextoBotao( vtf_AberturaRBD_Botao_Atualizar, sTextoAtualizarBtn, RectBotaoAtualizar, Cor_Branca ) ;


        //----------------------------------------------------------------------------------------
        // vtf_AberturaRBD_BotaoListasAppsProibidos
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_BotaoListasAppsProibidos.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLarHora ) ) ;
        // The string variable is reused for this button's label. This button is given RectLarHora,
        // the same slot the start-time field takes below, so both are laid out in one place.
        sTextoAtualizarBtn  = "LISTA APPS" ;
        BtnUtil.AjustaTextoBotao( vtf_AberturaRBD_BotaoListasAppsProibidos, sTextoAtualizarBtn, RectLarHora, Color.YELLOW ) ;


        //----------------------------------------------------------------------------------------
        // Calculate size for vtf_AberturaRBD_HoraAbreRBD
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_HoraAbreRBD.setLayoutParams( LayoutUtil.NovoFrameLayout( RectHoraAbre ) ) ;
        // This sample is both the fitting reference and the text shown until real data arrives.
        String sMaiorHoraAbreRBD = "99/99/2000 11:45:23" ;
            fSize = vtf_AberturaRBD_HoraAbreRBD.calcRefitTextSize("AbreAbre", sMaiorHoraAbreRBD,
                                                                            RectHoraAbre.width(), RectHoraAbre.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_HoraAbreRBD.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_HoraAbreRBD.setText( sMaiorHoraAbreRBD ) ;
        vtf_AberturaRBD_HoraAbreRBD.setAutoSize( false ) ;
        vtf_AberturaRBD_HoraAbreRBD.setLegendaText( "ABRE RBD" ) ;
        vtf_AberturaRBD_HoraAbreRBD.setbTemLegenda( true ) ;
        vtf_AberturaRBD_HoraAbreRBD.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_HoraAbreRBD.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_HoraAbreRBD.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;


        //----------------------------------------------------------------------------------------
        // Logo de largada
        // -----------------------------------------------------------------------------------------
        mImage_AberturaRBD_LogoLargada_Esquerdo.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoLarEsq ) );

        //----------------------------------------------------------------------------------------
        // vtf_AberturaRBD_HoraLargada
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_HoraLargada.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLarHora ) ) ;
            // The font is fitted to this sample within RectLarHora, which is already narrowed by
            // iTamMargem_LarHora.
            String sMaiorHoraLargada = "99/99/2013 00:00:00" ;
            fSize = vtf_AberturaRBD_HoraLargada.calcRefitTextSize("AbreLarg", sMaiorHoraLargada,
                                                                            RectLarHora.width(), RectLarHora.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_HoraLargada.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_HoraLargada.setText( sMaiorHoraAbreRBD ) ;
        vtf_AberturaRBD_HoraLargada.setAutoSize( false ) ;
        vtf_AberturaRBD_HoraLargada.setLegendaText( "LARGADA" ) ;
        vtf_AberturaRBD_HoraLargada.setbTemLegenda( true ) ;
        vtf_AberturaRBD_HoraLargada.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_HoraLargada.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_HoraLargada.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        // Status - icone de status do sistemas
        imgIconStatusNET.setLayoutParams( LayoutUtil.NovoFrameLayout( RectIconeStatusNet ) ) ;

        // Botao de "abrir menu"
        vtf_AberturaRBD_Botao_Menu.setLayoutParams( LayoutUtil.NovoFrameLayout( RectBotao_AberturaMENU ) ) ;
        // Uses the same white as the update button.
        BtnUtil.AjustaTextoBotao( vtf_AberturaRBD_Botao_Menu, "Menu", RectBotao_AberturaMENU, Cor_Branca ) ;


        //----------------------------------------------------------------------------------------
        // Calculate size for vtf_AberturaRBD_Versao_ArquivoPlanilha
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLayoutParams( LayoutUtil.NovoFrameLayout( RectVersaoArqPlanilha ) ) ;
        // Sized for a two-digit spreadsheet version.
        String sMaiorVersaoRBD  = "00" ;
        fSize = vtf_AberturaRBD_Versao_ArquivoPlanilha.calcRefitTextSize("AbreLarg", sMaiorVersaoRBD,
                                                                            RectVersaoArqPlanilha.width(), RectVersaoArqPlanilha.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_Versao_ArquivoPlanilha.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setText( sMaiorVersaoRBD ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setAutoSize( false ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLegendaText( "VER RBD" ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Versao_ArquivoPlanilha.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;

        //----------------------------------------------------------------------------------------
        // Calculate size for Dia da Prova
        // -----------------------------------------------------------------------------------------
        vtf_AberturaRBD_Dia_Da_Prova.setLayoutParams( LayoutUtil.NovoFrameLayout( RectDiaProva ) ) ;
            // Sized for a two-digit day.
            String sMaiorDiaProva = "00" ;
            fSize = vtf_AberturaRBD_Dia_Da_Prova.calcRefitTextSize("AbreLarg", sMaiorDiaProva,
                                                                            RectDiaProva.width(), RectDiaProva.height(),
                                                                            fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
            vtf_AberturaRBD_Dia_Da_Prova.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setText( sMaiorDiaProva ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setAutoSize( false ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setLegendaText( "DIA" ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setbTemLegenda( true ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setbForcaMostrarLegenda( true ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setLegendaColor( Color.BLACK ) ;
        vtf_AberturaRBD_Dia_Da_Prova.setLegendaFolgaAndSize( iLegendaFolga, iLegendaTextSize ) ;


        mImage_AberturaRBD_LogoLargada_Direito.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoLarDir ) ) ;

        //----------------------------------------------------------------------------------------
        // The FALTA message
        // -----------------------------------------------------------------------------------------
        mtext_AberturaRBD_Mensagem_Falta.setLayoutParams( LayoutUtil.NovoFrameLayout( RectFalta ) ) ;

        // A helper view used only to measure the text size
        vtf_Calculo_Size_Letra.setVisibility( View.VISIBLE ) ;
        // mtext_AberturaRBD_Mensagem_Falta is a plain TextView, so a Vtf is given the same rect
        // just to compute the font. The computed size is then copied to the TextView. The helper
        // is made visible only for this measurement.
        vtf_Calculo_Size_Letra.setLayoutParams( LayoutUtil.NovoFrameLayout( RectFalta ) ) ;
        String sMaiorMsgFalta = "xxxxxx Faltam 23 min xxxxxxxx" ;
        fSize = vtf_Calculo_Size_Letra.calcRefitTextSize("AbreFalta", sMaiorMsgFalta,
                                                 RectFalta.width(), RectFalta.height(),
                fFolgaTextVertical, fFolgaTextHorizontal, 1000) ;
        // The size is in raw pixels, matching what calcRefitTextSize returns for RectFalta.
        mtext_AberturaRBD_Mensagem_Falta.setTextSize( TypedValue.COMPLEX_UNIT_PX, fSize ) ;

        // --------------------------------------------
        mImage_AberturaRBD_LogoTotemx.setLayoutParams(  LayoutUtil.NovoFrameLayout( RectLogoTotemx  ) ) ;
        mImage_AberturaRBD_LogoSertoes.setLayoutParams( LayoutUtil.NovoFrameLayout( RectLogoSertoes ) ) ;
        // The measuring helper is hidden again, so it never stays on screen after a resize.
        vtf_Calculo_Size_Letra.setVisibility( View.GONE ) ;


        // -----------------------------------------------------------------------------------------
        // After adjusting and resizing, show or hide the container
        // -----------------------------------------------------------------------------------------
        mFrame_Container_AberturaRBD.setVisibility( TelaAux.Visivel( bMostrando ) ) ;
        // The message text is written after the container's visibility is set. Its font size was
        // already applied above.
        mtext_AberturaRBD_Mensagem_Falta.setText( "xxx" ) ;
    }


}
