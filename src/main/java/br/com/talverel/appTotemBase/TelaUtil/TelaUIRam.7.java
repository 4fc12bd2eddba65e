package br.com.talverel.appTotemBase.TelaUtil;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.EnumTipoEstadoBlue;
import br.com.talverel.VwTotLib.ImgStatusPiscante;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.TRegProgBarCfg;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.Vav;
import br.com.talverel.VwTotLib.Vpb;
import br.com.talverel.VwTotLib.Vsq;
import br.com.talverel.VwTotLib.Vtf;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrigemHodom;
import br.com.talverel.libfonts.libFont;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

////////////////////////////////////////////////////////////////////////////////
public class TelaUIRam  {

	    public int iCor_FundoShape;
	    public int iCor_FundoTela;
	    public int iCor_OutrosTextos;

	   public ImageView img_Raster_Transfer;

	    public FrameLayout mFrame_Container_Combo_RegressivoComBarra;
	    public ProgressBar mProgressBar_ComboRegressivoComBarraDroid;
	    public Vpb mProgressBar_ComboRegressivoComBarrax;
	    public Vav mAnima_Combo_RegressivoComBarra;
	    public Vtf mText_Combo_RegressivoComBarra;

	    public ImgStatusPiscante img_Combo_Marcacao;

	    public View mView_Combo_Borda_Animacao;

	    public FrameLayout mFrame_Container_GPSStatus;
	    public Vtf mText_GPSStatus;
	    public ImgStatusPiscante mView_BordaGPSStatus;
	    public Vsq mVw_GPSSinal;

	    public Vtf mText_VelTntAtual_SohTexto;

	    private Context mContext;

	    private boolean bTemLegenda;
	    private int iLegendaFolga;
	    private int iLegendaTextSize;
	    private int iLegendaCorClara;
	    private int iLegendaCorEscura;

	    public float fFolgaTextHorizontal;
	    public float fFolgaTextVertical;

	    private TRegBordaCfg RegRoundRect_Default;


/*----------------------------------------------------------------------------*/
	    private Typeface Font_BarraRegressiva(String s)
	            {
	    	  return libFont.getFontFromOpConfig(s, Model.getPreferences().getOpFontKmGPS() );
	            }

/*----------------------------------------------------------------------------*/
	    private Typeface Font_Velocidades(String s)
	            {
	    	  return libFont.getFontFromOpConfig(s, Model.getPreferences().getOpFontKmGPS() );
	            }

/*----------------------------------------------------------------------------*/
public void Resize_ComboRegrBarra(Rect RectEncaixe)
            {
            Rect RectInterior ;

            Rect Rect_Texto ;

            Rect RectBarraX ;
            Rect RectBarraDroid ;

            Rect RectMarcacao;
            Rect RectAnima;

            int iAuxEspacamento;

            Rect RectAuxBaixo;
            Rect RectAuxCima;

            // RectEncaixe is copied before its origin is moved to zero, so the caller's rectangle
            // is not altered. The copy gives every child a position relative to the container's
            // own top-left corner.
            boolean bMostravel = ! RectUtil.Vazio_Dummy(RectEncaixe) ;

            mFrame_Container_Combo_RegressivoComBarra.setLayoutParams( LayoutUtil.NovoFrameLayout(RectEncaixe) );

            RectInterior = new Rect(RectEncaixe) ;
            RectUtil.TopLeftZero(RectInterior) ;

            Rect_Texto =  new Rect(RectInterior) ;

            RectBarraX = new Rect(0,0,0,0) ;
            RectBarraDroid = new Rect(0,0,0,0) ;

            RectMarcacao = new Rect(0,0,0,0) ;
            RectAnima = new Rect(0,0,0,0) ;

            RectAuxBaixo = new Rect(0,0,0,0) ;
            RectAuxCima = new Rect(RectInterior) ;

            boolean bBarraEmCima = Model.getPreferences().getOpComboRegrTipoBarra().isbBarraEmCima() ;

            boolean bBarraDroid = Model.getPreferences().getOpComboRegrTipoBarra().isbBarraContinua();
            boolean bBarraX = Model.getPreferences().getOpComboRegrTipoBarra().isbBarraQuadradinho();

            boolean bMarcaEmBaixo = Model.getPreferences().getOpComboRegrTipoMarcacao().isbEmbaixo();
            boolean bMarcaFixa = Model.getPreferences().getOpComboRegrTipoMarcacao().isbFixa();
            boolean bMarcaAnima = Model.getPreferences().getOpComboRegrTipoMarcacao().isbAnimada();

            if( bBarraEmCima)
                {
                if( bMarcaEmBaixo)
                    {
                    // RectAuxBaixo is written here and split again on the next call. Keep this
                    // order, or text and animation are carved from an empty rectangle.
                    RectUtil.DistribuiVerticalPesoCima(RectBarraX, 0.25F, RectAuxBaixo, RectAuxCima, true) ;

                    RectBarraDroid.set(RectBarraX) ;
                    RectUtil.DistribuiVerticalPesoCima(Rect_Texto, 0.60F, RectAnima, RectAuxBaixo, true) ;
                    }
                else
                    {
                    RectUtil.DistribuiVerticalPesoCima(RectBarraX, 0.70F, RectAnima, RectAuxCima, true) ;

                    RectBarraDroid.set(RectBarraX) ;
                    // With the marking on the side, the text takes the same rectangle as both bars
                    // and is drawn over them.
                    Rect_Texto.set(RectBarraX) ;
                    }
                }
            else
                {
                if( bMarcaEmBaixo )
                    {
                    RectUtil.DistribuiVerticalPesoCima(Rect_Texto, 0.7F, RectAnima, RectAuxCima, true) ;

                    RectBarraDroid.set(Rect_Texto) ;
                    RectBarraX.set(Rect_Texto) ;
                    }
                else // !bMarcaEmBaixo
                    {
                    // Bar below with the marking not below: text, both bars and the animation all
                    // overlay the whole interior.
                    Rect_Texto.set(RectAuxCima) ;

                    RectBarraDroid.set(RectAuxCima) ;
                    RectBarraX.set(RectAuxCima) ;
                    RectAnima.set(RectAuxCima) ;
                    }
                }


            // If the animation is not chosen, its rectangle is zeroed. The visibility test below
            // then hides it, and its border view also gets a zero-size layout.
            if( ! bMarcaAnima )
                {
                RectAnima.set(0,0, 0,0) ;
                }

        // Borda comum do combo, da marcação, da animação e da barra
            TRegBordaCfg RegBordaDummy;

            RegBordaDummy = new TRegBordaCfg(RegRoundRect_Default) ;

            mFrame_Container_Combo_RegressivoComBarra.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy ));



        // Marcação fixa ...

            this.img_Combo_Marcacao.setLayoutParams( LayoutUtil.NovoFrameLayout(RectMarcacao) );

            this.img_Combo_Marcacao.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy ));

            // The padding is twice the border line thickness, so the marking's content stays
            // inside the drawn border. For example, a 3 px line gives 6 px on every side.
            iAuxEspacamento = 2*RegRoundRect_Default.getiShapeLineEspessuraPx() ;
            this.img_Combo_Marcacao.setPadding(iAuxEspacamento,iAuxEspacamento,iAuxEspacamento,iAuxEspacamento);



        // Fundos da marcação conforme o estado ...
            {
            TRegBordaCfg Marca_RegBordax ;

            Marca_RegBordax= new TRegBordaCfg(RegRoundRect_Default) ;

            // One config object is reused for all three backgrounds. Each colour is set right
            // before its RectRoundCorner call, so keep each set-and-call pair together and in
            // order.
            Marca_RegBordax.setiCor_FundoShape(iCor_FundoTela);

            this.img_Combo_Marcacao.setDrawFundoOk(
                DrawUtils.RectRoundCorner(Marca_RegBordax ));

            Marca_RegBordax.setiCor_FundoShape( mContext.getResources().getColor( R.color.vermelho_claro ));

            this.img_Combo_Marcacao.setDrawFundoPane(
                DrawUtils.RectRoundCorner(Marca_RegBordax ));

            Marca_RegBordax.setiCor_FundoShape( mContext.getResources().getColor( R.color.laranja_claro ));

            this.img_Combo_Marcacao.setDrawFundoMorto(
                DrawUtils.RectRoundCorner(Marca_RegBordax ));


            // A marking that may blink starts in the PANE state; otherwise it starts in the OK
            // state.
            if( Model.getPreferences().getOpComboRegrTipoMarcacao().isbPodePiscar() )
                {
                this.img_Combo_Marcacao.setOpTipoEstado(EnumTipoEstadoBlue.CTE_ESTADO_PANE);
                }
            else
                {
                this.img_Combo_Marcacao.setOpTipoEstado(EnumTipoEstadoBlue.CTE_ESTADO_OK);
                }

            }


        // Borda da animacao
            mView_Combo_Borda_Animacao.setLayoutParams( LayoutUtil.NovoFrameLayout(RectAnima) );

            if( Model.getPreferences().getOpComboRegrTipoMarcacao().isbAtras() )
                {
                // A marking behind the animation pads by 8% of the animation height, for example
                // 50 px gives 4 px. Otherwise it pads by twice the line thickness.
                iAuxEspacamento = (int)(RectAnima.height()*0.08F) ;
                }
            else
                {
                iAuxEspacamento = 2*RegRoundRect_Default.getiShapeLineEspessuraPx() ;
                }

            mAnima_Combo_RegressivoComBarra.setPadding(iAuxEspacamento ,iAuxEspacamento,iAuxEspacamento,iAuxEspacamento );
            mAnima_Combo_RegressivoComBarra.setLayoutParams( LayoutUtil.NovoFrameLayout(RectAnima) );

            // Every resize stops the animation and clears its background.
            mAnima_Combo_RegressivoComBarra.stopAnimation();
            mAnima_Combo_RegressivoComBarra.setBackgroundColor(0);

            // The animation border is hidden first and shown only when the marking is below. This
            // is the same preference as bMarcaEmBaixo.
            mView_Combo_Borda_Animacao.setVisibility(View.GONE);

            if( Model.getPreferences().getOpComboRegrTipoMarcacao().isbEmbaixo() )
                {
                mView_Combo_Borda_Animacao.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy)) ;

                mView_Combo_Borda_Animacao.setVisibility(View.VISIBLE);
                }


        //// Barra do droid ...
            iAuxEspacamento  = RegRoundRect_Default.getiShapeLineEspessuraPx() ;
            mProgressBar_ComboRegressivoComBarraDroid.setPadding(iAuxEspacamento,iAuxEspacamento, iAuxEspacamento,iAuxEspacamento);

            mProgressBar_ComboRegressivoComBarraDroid.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBarraDroid) );

            // After each resize the bar shows the middle of a 0..100 range.
            mProgressBar_ComboRegressivoComBarraDroid.setMax(100) ;
            mProgressBar_ComboRegressivoComBarraDroid.setProgress( 50 );
            mProgressBar_ComboRegressivoComBarraDroid.setBackgroundColor(0);

            colorProgressBar(mProgressBar_ComboRegressivoComBarraDroid, Model.getPreferences().getiCorComboBarraCorFixa(), 0) ;

            // The bordered background is applied only when the bar is on top; otherwise the
            // transparent background set above stays.
            if( Model.getPreferences().getOpComboRegrTipoBarra().isbBarraEmCima() )
                {
                mProgressBar_ComboRegressivoComBarraDroid.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegBordaDummy ));
                }


            // This inset runs after RectBarraDroid was copied, so only the segmented bar loses
            // twice the line thickness. The visibility test below checks this shrunk rectangle.
            RectUtil.TiraTodosLados(RectBarraX, 2*RegRoundRect_Default.getiShapeLineEspessuraPx() ) ;
            mProgressBar_ComboRegressivoComBarrax.setLayoutParams( LayoutUtil.NovoFrameLayout(RectBarraX) );

            mProgressBar_ComboRegressivoComBarrax.setStrName("Pg Combo") ;

            {
            TRegProgBarCfg TabCfg = new TRegProgBarCfg();

            TabCfg.setiCorFundoShape(iCor_FundoShape);
            TabCfg.setiCorFundoLinhaBorda(
                 mContext.getResources().getColor(R.color.azul_dialog2));

            TabCfg.setiCorElementoShape_Off(iCor_FundoShape);
            TabCfg.setiCorElementoLinhaBorda_Off(
                  mContext.getResources().getColor(R.color.cinza_medio));

            TabCfg.setiCorElementoShape_Ativado(Model.getPreferences().getiCorComboBarraCorFixa());
            TabCfg.setiCorElementoLinhaBorda_Ativado(
                     mContext.getResources().getColor(R.color.cinza_medio));

            TabCfg.setiMetadeFolgaEntreElementosPx(0);
            TabCfg.setiEspessuraLinhaBordaFundoPx(0);
            TabCfg.setiEspessuraLinhasPx(3);
            TabCfg.setiQtdePalitos(10);

            mProgressBar_ComboRegressivoComBarrax.setParametersX(TabCfg) ;
            mProgressBar_ComboRegressivoComBarrax.setPosition_E_Limites(50,0,100, true);
            }


        //// Texto da barra regressiva

            mText_Combo_RegressivoComBarra.setLayoutParams( LayoutUtil.NovoFrameLayout(Rect_Texto) );
            mText_Combo_RegressivoComBarra.setTypeface(Font_BarraRegressiva("ComboKmRegProxRef"));

            mText_Combo_RegressivoComBarra.setTextColor(this.iCor_OutrosTextos);
            mText_Combo_RegressivoComBarra.setTextScaleX(1.2F);
            mText_Combo_RegressivoComBarra.setBackgroundColor(0);

        // Acerto do text, de acordo com a area que estou tomando
            {
            float fAux_TextSize;

            // "199.99" is the sample the size is fitted to. The vertical margin is doubled for
            // this text.
            fAux_TextSize = mText_Combo_RegressivoComBarra.calcRefitTextSize("regrcombo",
                                                    "199.99",
                                                    Rect_Texto.width(), Rect_Texto.height(),
                                                    fFolgaTextVertical*2.0F, fFolgaTextHorizontal, 1000) ;

            mText_Combo_RegressivoComBarra.setTextSize(TypedValue.COMPLEX_UNIT_PX,fAux_TextSize);
            // The text is emptied once the size is fixed; the size was worked out from the sample,
            // not from this text.
            mText_Combo_RegressivoComBarra.setText("");
            mText_Combo_RegressivoComBarra.setAutoSize(true);
            mText_Combo_RegressivoComBarra.setVisibility(View.VISIBLE);
            }


        // Visibilidade conforme as opções e as areas calculadas
            mProgressBar_ComboRegressivoComBarrax.setVisibility(TelaAux.Visivel(bBarraX
                                                    && ! RectUtil.Vazio_Dummy(RectBarraX)));
            mProgressBar_ComboRegressivoComBarraDroid.setVisibility(TelaAux.Visivel(bBarraDroid
                                                    && ! RectUtil.Vazio_Dummy(RectBarraDroid)));

            mAnima_Combo_RegressivoComBarra.setVisibility(TelaAux.Visivel(bMarcaAnima
                                                    && ! RectUtil.Vazio_Dummy(RectAnima)));
            this.img_Combo_Marcacao.setVisibility(TelaAux.Visivel(bMarcaFixa
                                                    && ! RectUtil.Vazio_Dummy(RectMarcacao)));

            // The container is shown only when RectEncaixe is not the empty dummy, but all
            // children are still laid out either way.
            mFrame_Container_Combo_RegressivoComBarra.setVisibility(TelaAux.Visivel(bMostravel));
            }

/*----------------------------------------------------------------------------*/
  public void Resize_GPSStatus(Rect rAux)
            {
            Rect RectInterior ;

            Rect RectConteudo ;

            Rect RectRaster ;
            Rect RectStatus ;
            Rect Ret_Txt_GPS ;
            Rect RectSinal ;

            int iAux_Pix;
            int iAux_PixTxt;
            int iAux_Direita;
            boolean bMostravel = ! RectUtil.Vazio_Dummy(rAux) ;

            mFrame_Container_GPSStatus.setLayoutParams( LayoutUtil.NovoFrameLayout(rAux) );

            RectInterior = new Rect(rAux) ;
            RectUtil.TopLeftZero(RectInterior) ;

        // Ele não fica grudando na base
            RectUtil.TiraBaixo(RectInterior,  (int)(RegRoundRect_Default.getiShapeLineEspessuraPx()/2 + 1) ) ;

            RectConteudo = new Rect(RectInterior) ;

            // The 10% margin is taken from the height left after the border inset, so swapping the
            // two calls changes it. For example, height 40 with a 2 px line leaves 36, and
            // (int)3.6 = 3.
            RectUtil.TiraTodosLados(RectConteudo, RegRoundRect_Default.getiShapeLineEspessuraPx()) ;
            RectUtil.TiraTodosLados(RectConteudo, (int)(RectConteudo.height()*0.10F)) ;

            // The status width is capped at 3.5 times the content height and centred. For example,
            // height 20 and width 100 give 70 px, with 15 px left on each side. If the cap is not
            // smaller than the width, the full width is used with no shift.
            iAux_Pix = (int)(RectConteudo.height()*3.5F) ;
            if (iAux_Pix < RectConteudo.width())
                {
                iAux_Pix = RectConteudo.width() - iAux_Pix ;
                iAux_Direita = iAux_Pix / 2 ;

                iAux_Pix = RectConteudo.width() - iAux_Pix ;
                }
            else
                {
                iAux_Pix = RectConteudo.width() ;
                iAux_Direita = 0 ;
                }


            RectStatus = new Rect(RectConteudo) ;
            RectStatus.right = RectStatus.left + iAux_Pix ;

            RectUtil.RectDesloca_Direita(RectStatus, iAux_Direita);

        // Area de texto do GPS, com a area da imagem do raster ...
            iAux_PixTxt = (int)(RectStatus.width()*0.40F);

            Ret_Txt_GPS = new Rect(RectStatus);
            Ret_Txt_GPS.right = Ret_Txt_GPS.left + iAux_PixTxt ;
            Ret_Txt_GPS.top = Ret_Txt_GPS.bottom - (int)(iAux_PixTxt*0.60F) ;

            // The raster image sits in the same column as the text, from the content top down to
            // the text top.
            RectRaster = new Rect(Ret_Txt_GPS) ;
            RectRaster.top = RectConteudo.top ;
            RectRaster.bottom = Ret_Txt_GPS.top ;

            RectUtil.Enquadra(RectRaster) ;
            img_Raster_Transfer.setLayoutParams( LayoutUtil.NovoFrameLayout(RectRaster) );

            // The raster is hidden on every resize, whatever its rectangle.
            img_Raster_Transfer.setVisibility(View.GONE);

            RectSinal = new Rect(RectStatus);
            // The signal area starts after the text, plus a gap of 7% of the status width. For
            // example, 70 gives (int)4.9 = 4.
            RectSinal.left = Ret_Txt_GPS.right + (int)( (iAux_Pix)*0.07F) ;

            mView_BordaGPSStatus.setLayoutParams( LayoutUtil.NovoFrameLayout(RectInterior) );

            {
             TRegBordaCfg RegDummy = new TRegBordaCfg (RegRoundRect_Default) ;

             // The same config object is reused for all five state backgrounds. The colour set
             // right before each RectRoundCorner call is the one that background gets.
             mView_BordaGPSStatus.setbEnquadra(false);

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.vermelho_claro ));
             mView_BordaGPSStatus.setDrawFundoPane(
                DrawUtils.RectRoundCorner(RegDummy ));

             RegDummy.setiCor_FundoShape(iCor_FundoTela);
             mView_BordaGPSStatus.setDrawFundoOk(
                    DrawUtils.RectRoundCorner(RegDummy));

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.cinza_pastel ));
             mView_BordaGPSStatus.setDrawFundoMorto(
                    DrawUtils.RectRoundCorner(RegDummy ));

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.amarelo ));
             mView_BordaGPSStatus.setDrawFundoPesquisando(
                    DrawUtils.RectRoundCorner(RegDummy ));

             RegDummy.setiCor_FundoShape( mContext.getResources().getColor( R.color.laranja_claro ));
             mView_BordaGPSStatus.setDrawFundoOff(
                    DrawUtils.RectRoundCorner(RegDummy ));
             }


            FrameLayout.LayoutParams v1_n1;
            v1_n1 =  LayoutUtil.NovoFrameLayout(RectSinal) ;

            mVw_GPSSinal.setLayoutParams(v1_n1);

            mVw_GPSSinal.setParameters(0,0, iCor_OutrosTextos) ;


            v1_n1 =  LayoutUtil.NovoFrameLayout(Ret_Txt_GPS) ;

            mText_GPSStatus.setLayoutParams(v1_n1);

            float fAux_TextSize;
            int iAux_Altura;

            iAux_Altura = Ret_Txt_GPS.height();
            // The label size is fitted to the sample "GPS" with no margins.
            fAux_TextSize = mText_GPSStatus.calcRefitTextSize("StatusGPS",
                                "GPS", Ret_Txt_GPS.width(), iAux_Altura, 0.0F, 0.0F,1000) ;

            mText_GPSStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX,fAux_TextSize);
            mText_GPSStatus.setText("");
            mText_GPSStatus.setAutoSize(true);
            // This colour is replaced below by medium grey, so the label starts grey.
            mText_GPSStatus.setTextColor(iCor_OutrosTextos);

            mText_GPSStatus.setText("GPS");
            mText_GPSStatus.setTextColor(
                mContext.getResources().getColor( R.color.cinza_medio ));


            mText_GPSStatus.setVisibility(View.VISIBLE) ;
            mVw_GPSSinal.setVisibility(View.VISIBLE) ;
            mView_BordaGPSStatus.setVisibility(View.VISIBLE) ;

            mFrame_Container_GPSStatus.setVisibility(TelaAux.Visivel(bMostravel));
            }


/*----------------------------------------------------------------------------*/
 public void Resize_Status_Blue_GPS(TRegTelaRects ParaTodasTelas, Rect rAux, EnumOrigemHodom opOrigem)
            {
            // This only fills the status rectangles in ParaTodasTelas; a zero rectangle marks a
            // slot that gets no area. In DroidPiloto mode, and for the simulator, the whole area
            // goes to Blue_B.
            Rect Rect_This ;

            RectUtil.Vazio_Dummy(rAux) ;

            Rect_This = new Rect(0,0, 0,0) ;

            // This returns before the switch, so the origin is ignored in this mode.
            if( Model.getPreferences().getOpModoTrabalho().isbEhDroidPiloto())
                {
                ParaTodasTelas.RectStatus_GPS_Statusx.set(Rect_This);
                ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(rAux)  ;
                ParaTodasTelas.RectStatus_Blue_Ax.set(Rect_This)  ;
                return ;
                }


            if( Model.getPreferences().getOpModoTrabalho().isbEhDroidPiloto())
                {
                Resize_GPSStatus(Rect_This);
                ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(Rect_This)  ;
                ParaTodasTelas.RectStatus_Blue_Ax.set(rAux)  ;
                return ;
                }


            switch (opOrigem)
                {
             case opHodom_FROM_SIMULADOR:
                     {
                     ParaTodasTelas.RectStatus_GPS_Statusx.set(Rect_This);
                     ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(rAux)  ;
                     ParaTodasTelas.RectStatus_Blue_Ax.set(Rect_This)  ;
                     }
                     break ;

            case opHodom_FROM_ANTENA_GPS_DO_ANDROID:
                    {
                    Rect RectAux_B;
                    Rect RectAux_C;

                    RectAux_B = new Rect(rAux)  ;
                    RectAux_C = new Rect(rAux)  ;

                    // Android GPS splits the area in two with a 0.02 spacing factor: Blue_B and
                    // GPS, with no Blue_A.
                    RectUtil.DistribuiHorizontal(RectAux_B, RectAux_C, rAux, 0.02F) ;


                    ParaTodasTelas.RectStatus_GPS_Statusx.set(RectAux_C);
                    ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(RectAux_B)  ;
                    ParaTodasTelas.RectStatus_Blue_Ax.set(Rect_This)  ;
                    }

                break ;

            case opHodom_FROM_HODOM_INTERNO_NANO_BOX_GPS:
            case opHodom_FROM_TRUXx:
                    {
                    Rect RectAux_B;
                    Rect RectAux_C;
                    Rect RectAux_Ax;

                    RectAux_B = new Rect(rAux)  ;
                    RectAux_C = new Rect(rAux)  ;
                    RectAux_Ax = new Rect(rAux)  ;

                    // The internal hodometer and TRUXx split the area in three: Blue_B, GPS and
                    // Blue_A.
                    RectUtil.DistribuiHorizontalTres(RectAux_B, RectAux_C, RectAux_Ax, rAux, 0.02F) ;


                    ParaTodasTelas.RectStatus_GPS_Statusx.set(RectAux_C);
                    ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(RectAux_B)  ;
                    ParaTodasTelas.RectStatus_Blue_Ax.set(RectAux_Ax)  ;
                    }

                break ;

            // Aqui potencialmente duas BLUE

            case opHodom_FROM_NANO_BOX_SNS_A:
            case opHodom_FROM_NANO_BOX_SNS_B:
                    {
                    Rect RectAux_B;
                    Rect RectAux_Ax;

                    RectAux_B = new Rect(rAux) ;
                    RectAux_Ax = new Rect(rAux) ;

                    // SNS A and SNS B give two Bluetooth slots and no GPS status. Origins not
                    // listed set no rectangle, so those fields keep their previous values.
                    RectUtil.DistribuiHorizontal(RectAux_B, RectAux_Ax, rAux, 0.02F) ;

                    ParaTodasTelas.RectStatus_GPS_Statusx.set(Rect_This);
                    ParaTodasTelas.RectStatus_Blue_B_SensorBlue_EvoLink.set(RectAux_B)  ;
                    ParaTodasTelas.RectStatus_Blue_Ax.set(RectAux_Ax)  ;
                    }

                }

          }

/*----------------------------------------------------------------------------*/
    public void Resize_VelTntAtual_SohTexto(Rect rAux)
            {
            // The size is fitted to the two-digit sample "99", and the legend is labelled "MEDIA".
            float fAux_TextSize;
            FrameLayout.LayoutParams v1_n1;

            boolean bMostravel = ! RectUtil.Vazio_Dummy(rAux) ;

            v1_n1 =  LayoutUtil.NovoFrameLayout(rAux) ;

            mText_VelTntAtual_SohTexto.setLayoutParams(v1_n1);

            mText_VelTntAtual_SohTexto.setBackgroundDrawable(DrawUtils.RectRoundCorner(RegRoundRect_Default ));

            mText_VelTntAtual_SohTexto.setLegendaText("MEDIA");

            // The legend settings come from this object's private fields, not from the preferences
            // read below.
            mText_VelTntAtual_SohTexto.setbTemLegenda( bTemLegenda );
            mText_VelTntAtual_SohTexto.setLegendaColor(GetCorClaraEscura(iLegendaCorClara, iLegendaCorEscura));
            mText_VelTntAtual_SohTexto.setLegendaFolgaAndSize(iLegendaFolga,iLegendaTextSize);

            fAux_TextSize = mText_VelTntAtual_SohTexto.calcRefitTextSize(
                            "vel prox",
                            "99",
                            v1_n1.width, v1_n1.height, fFolgaTextVertical,fFolgaTextHorizontal,1000);

            mText_VelTntAtual_SohTexto.setTextSize(TypedValue.COMPLEX_UNIT_PX,fAux_TextSize);

            mText_VelTntAtual_SohTexto.setTextColor(GetCorClaraEscura(Model.getPreferences().getiCorVelTrcAtual_CorClara(), Model.getPreferences().getiCorVelTrcAtual_CorEscura()) );

            // Only the visibility depends on rAux being empty; layout and text size are set either
            // way.
            mText_VelTntAtual_SohTexto.setVisibility(TelaAux.Visivel(bMostravel));
            }

/*----------------------------------------------------------------------------*/

}
