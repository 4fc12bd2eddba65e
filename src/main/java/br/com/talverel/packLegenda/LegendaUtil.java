/*
 * Positions a form field, its text and an optional caption inside a frame, then styles them.
 * AjustaCampoLegendaNoFrame copies the item rect into three rects and reshapes them in a first
 * switch on the caption style. If the field is visible, it then applies them as layout params,
 * backgrounds, fonts and refitted text sizes, with a second switch on the same style.
 * CalcRectLegenda supplies the caption rect for the overlapping bottom style and
 * CalcLegendaTextSize its text size; the other styles size the caption text with
 * calcRefitTextSize.
 */
package br.com.talverel.packLegenda;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TelaAux;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

public class LegendaUtil
{
    /**
     * Both switches cover the same styles: the first decides where frame, text and caption sit,
     * the second sizes the caption text for that geometry. When bCampoVisivel is false only the
     * visibility of the three views changes, apart from the caption background the bordered styles
     * set in the first switch.
     */
    static public void AjustaCampoLegendaNoFrame
    (
        Context                 ctx,
        boolean                 bCampoVisivel,
        Rect                    rectDoItemWeb,
        View                    frameLayout,
        AutoSizeTextView                     frameTexto,         //Texto principal do campo
        TRegVwTfCfg             frmVwCfg,
        AutoSizeTextView                     legendaTexto,       //Texto visível caso tenha legenda
        int                     iCorTextoLegenda,
        String                  strLegenda,
        boolean                 bCampoComLegenda,   //Indica se a legenda deve ser exibida
        TRegAjusteLegenda       frmCfg
    )
    {
        // Three copies of the item rect, so each area can be cut down on its own without changing
        // the caller's rect; frame and text start as the whole item.
        Rect rectFrame   = new Rect(rectDoItemWeb);
        Rect rectTexto   = new Rect(rectDoItemWeb);
        Rect RectLegenda = new Rect(rectDoItemWeb);

        //Fator que define o tamanho da área de legenda em relação ao rect onde está o campo que tem legenda
        int iAreaLegendaPx = (int) (frmCfg.getfPesoPercLegenda() * rectTexto.height());

        // iAreaLegendaPx is the caption height as a share of the item height: weight 0.25 on a 200
        // px rect gives 50 px. The bordered styles may replace it.
        switch (frmCfg.getOpLegendaEstilo())
        {
            case CTE_LEGENDA_SEM_LEGENDA:
            {
                //A propriedade visibilidade continua como estava antes, mas o Rect é ZERO para não aparecer
                RectLegenda.set(0, 0, 0, 0);            //Para não ficar visível de acordo com o layout (WYSWYG)
            }
            break;

            case CTE_LEGENDA_EMBAIXO_ENCAVALADA:
            {
                // The caption sits over the bottom of the text area; rectTexto is left whole, so
                // the two overlap.
                RectLegenda = CalcRectLegenda(ctx, frmCfg, rectTexto);
            }
            break;

            case CTE_LEGENDA_EMBAIXO_EXCLUSIVA:
            {
                // The caption takes a strip of iAreaLegendaPx at the bottom, then is offset by the
                // editor border thickness plus 3 dp.
                RectLegenda.top = RectLegenda.bottom - iAreaLegendaPx; //Retangulo exclusivo da legenda
                RectUtil.RectDesloca_Cima
                (
                    RectLegenda,
                    frmCfg.getRegBordaEditor().getiShapeLineEspessuraPx() + (int)PxDpUtil.convertDpToPixel(3, ctx)
                );

                // Set after the offset, so the text ends exactly where the caption begins and the
                // two do not overlap.
                rectTexto.bottom = RectLegenda.top;
            }
            break;

            case CTE_LEGENDA_EMCIMA_EXCLUSIVA:
            {
                // Mirror of the bottom case: a strip at the top, offset by border thickness plus 3
                // dp, with the text starting at the caption's bottom.
                RectLegenda.bottom = RectLegenda.top + iAreaLegendaPx; //Retangulo exclusivo da legenda
                RectUtil.RectDesloca_Baixo
                (
                    RectLegenda,
                    frmCfg.getRegBordaEditor().getiShapeLineEspessuraPx() + (int)PxDpUtil.convertDpToPixel(3, ctx)
                );
                rectTexto.top = RectLegenda.bottom;
            }
            break;

            case CTE_LEGENDA_EMCIMA_COM_BORDA:
            case CTE_LEGENDA_EMBAIXO_COM_BORDA:
            {
                // TiraDirEsq is given 20% of the caption width, e.g. 100 px for a 500 px item,
                // making the caption narrower than the frame.
                RectUtil.TiraDirEsq(RectLegenda, (int) (RectLegenda.width() * 0.2f));

                // With the rectangular option, a caption rect taller than 0.3 of its width sets
                // the caption height to 30% of that width. At 300 px wide and 200 px tall the
                // ratio is 0.67, so iAreaLegendaPx becomes 90 px. The ratio uses the full item
                // height, because the caption height is cut only afterwards.
                if (frmCfg.isbFormatoRetangularSimpatico())
                {
                    float fTeste = RectLegenda.height() * 1.0f / (RectLegenda.width() * 1.0f);
                    if (fTeste > 0.3f)
                        iAreaLegendaPx = (int) (RectLegenda.width() * 0.3f);
                }

                if (frmCfg.getOpLegendaEstilo() == EnumLegendaEstilo.CTE_LEGENDA_EMCIMA_COM_BORDA)
                {
                    RectLegenda.bottom = RectLegenda.top + iAreaLegendaPx;
                    // The frame's top edge moves to the caption's vertical centre, so the frame
                    // border runs through the middle of the caption, and the text starts below it.
                    rectFrame.top = RectLegenda.centerY();
                    rectTexto.top = RectLegenda.bottom;
                }
                else
                {
                    RectLegenda.top = RectLegenda.bottom - iAreaLegendaPx;
                    // Same for the bottom edge: the frame ends at the caption centre and the text
                    // ends at the caption top.
                    rectFrame.bottom = RectLegenda.centerY();
                    rectTexto.bottom = RectLegenda.top;
                }

                // Corners at 40% of caption height. In the visible path this background is
                // replaced by one with the configured radius, so it remains only for a hidden
                // field.
                int radiusBorda = (int) (RectLegenda.height() * 0.4f);

                legendaTexto.setBackgroundDrawable
                (
                    DrawUtils.RectRoundCorner
                    (
                        frmCfg.getRegBordaLegenda().getiCor_FundoShape(),
                        frmCfg.getRegBordaLegenda().getiCor_BordaShape(),
                        frmCfg.getRegBordaLegenda().getiShapeLineEspessuraPx(),
                        radiusBorda
                    )
                );
            }
            break;
        }

        // A hidden field only gets its three views hidden; the rects computed above are not
        // applied.
        if (bCampoVisivel == false) //Se o campo não está visível, não precisa seguir
        {
            legendaTexto.setVisibility(TelaAux.Visivel(false));
            frameTexto.setVisibility(TelaAux.Visivel(false));
            frameLayout.setVisibility(TelaAux.Visivel(false));
        }
        else //O campo está visível, define tudo normalmente
        {
            frameLayout.setLayoutParams(LayoutUtil.NovoFrameLayout(rectFrame));
            frameLayout.setVisibility(View.VISIBLE);

            frameLayout.setBackgroundDrawable(
                    DrawUtils.RectRoundCorner
                            (
                                    frmCfg.getRegBordaEditor().getiCor_FundoShape(),
                                    frmCfg.getRegBordaEditor().getiCor_BordaShape(),
                                    frmCfg.getRegBordaEditor().getiShapeLineEspessuraPx(),
                                    frmCfg.getRegBordaEditor().getiShapeCornerRadiusPx()
                            ));

            // These params also give the width and height that calcRefitTextSize fits the main
            // text into, so the text size follows rectTexto.
            FrameLayout.LayoutParams params = LayoutUtil.NovoFrameLayout(rectTexto);
            frameTexto.setLayoutParams(params);
            frameTexto.setVisibility(View.VISIBLE);


            // Without a configured font the view keeps its current typeface.
            if (frmVwCfg.getTextFont() != null)
                frameTexto.setTypeface(frmVwCfg.getTextFont());

            frameTexto.setTextColor        (frmVwCfg.getiTextColor());
            frameTexto.setTextScaleX       (frmVwCfg.getfTextScale());


            // Bold is applied on top of the typeface just set, so it must come after the font
            // step.
            if(frmVwCfg.isbBold())
                frameTexto.setTypeface(frameTexto.getTypeface(), Typeface.BOLD);


            float fValReCalc = frameTexto.calcRefitTextSize
            (
                frmVwCfg.getStrIDAux(),
                frmVwCfg.getTextBase(),
                params.width,
                params.height,
                frmVwCfg.getVertMargemPerc(),
                frmVwCfg.getHoriMargemPerc(),
                frmVwCfg.getTextSizeMaximoPx()
            );
            frameTexto.setTextSize(TypedValue.COMPLEX_UNIT_PX, fValReCalc);

            // The text is emptied after sizing; only size, style and the auto-size flag are set
            // here.
            frameTexto.setText("");
            frameTexto.setAutoSize(frmVwCfg.isbAutoSize());



            //Tratativa da legenda
            legendaTexto.setLayoutParams(LayoutUtil.NovoFrameLayout(RectLegenda));
            // Caption glyphs are stretched horizontally by 30% in every style.
            legendaTexto.setTextScaleX(1.3f);

            // Reset so that SEM_LEGENDA ends with a caption size of 0 px.
            fValReCalc = 0.0f;

            switch (frmCfg.getOpLegendaEstilo())
            {
                case CTE_LEGENDA_SEM_LEGENDA:
                {
                    // Only the local copy changes; it makes the caption hidden at the visibility
                    // step below.
                    bCampoComLegenda = false;
                }
                break;

                case CTE_LEGENDA_EMBAIXO_ENCAVALADA:
                {
                    // 90% of the caption height, e.g. 40 px gives 36 px.
                    fValReCalc = CalcLegendaTextSize(RectLegenda);
                }
                break;

                case CTE_LEGENDA_EMBAIXO_EXCLUSIVA:
                case CTE_LEGENDA_EMCIMA_EXCLUSIVA:
                {
                    // Fits the caption text into its rect with 20% vertical and horizontal margins
                    // and a 1000 px ceiling, in the same argument order as the main text call.
                    fValReCalc = legendaTexto.calcRefitTextSize
                                 (
                                    "DummyLegenda",
                                    strLegenda,
                                    RectLegenda.width(),
                                    RectLegenda.height(),
                                    0.2f,
                                    0.2f,
                                    1000
                                 );
                }
                break;

                case CTE_LEGENDA_EMCIMA_COM_BORDA:
                case CTE_LEGENDA_EMBAIXO_COM_BORDA:
                {
                    // Bordered captions use a 50% vertical margin instead of 20%, so the text is
                    // smaller relative to the caption height.
                    fValReCalc = legendaTexto.calcRefitTextSize
                                 (
                                    "DummyLegenda",
                                    strLegenda,
                                    RectLegenda.width(),
                                    RectLegenda.height(),
                                    0.5f,
                                    0.2f,
                                    1000
                                 );

                    // Replaces the 40%-radius background from the first switch with the configured
                    // corner radius.
                    legendaTexto.setBackgroundDrawable
                    (
                        DrawUtils.RectRoundCorner
                        (
                            frmCfg.getRegBordaLegenda().getiCor_FundoShape(),
                            frmCfg.getRegBordaLegenda().getiCor_BordaShape(),
                            frmCfg.getRegBordaLegenda().getiShapeLineEspessuraPx(),
                            frmCfg.getRegBordaLegenda().getiShapeCornerRadiusPx()
                        )
                    );
                }
                break;
            }

            legendaTexto.setTextSize (TypedValue.COMPLEX_UNIT_PX, fValReCalc);
            legendaTexto.setTextColor(iCorTextoLegenda);
            legendaTexto.setText(strLegenda);


            // bCampoVisivel is true here, so frame and text are shown, and the caption only while
            // bCampoComLegenda is still set.
            legendaTexto.setVisibility(TelaAux.Visivel(bCampoVisivel && bCampoComLegenda));
            frameTexto.setVisibility(TelaAux.Visivel(bCampoVisivel));
            frameLayout.setVisibility(TelaAux.Visivel(bCampoVisivel));
        }
    }


    /**
     * Returns 90% of the rect height rounded to the nearest pixel: 45 px gives 40.5, which rounds
     * to 41.
     */
    static public int CalcLegendaTextSize(Rect RectLegenda)
    {
        int iFundoReferencia = RectLegenda.height();

        double fTxSize = 1.0f * iFundoReferencia * 0.9;
        return (int)Math.round(fTxSize);
    }


    /**
     * For the overlapping bottom style, keeps the text width and places a strip of height
     * round(weight × text height) that ends above the text bottom by the border thickness plus 3
     * dp. Example: bottom 300, height 200, weight 0.2, border 2 px and 3 dp of 6 px give bottom
     * 292 and top 252. Any other style returns an empty rect.
     */
    static private Rect CalcRectLegenda
    (
        Context ctx,
        TRegAjusteLegenda frmCfg,
        Rect rectTexto
    )
    {
        Rect rectResolvido = new Rect(rectTexto);

        switch (frmCfg.getOpLegendaEstilo())
        {
            case CTE_LEGENDA_EMBAIXO_ENCAVALADA:
            {
                int iAreaLegenda = Math.round(frmCfg.getfPesoPercLegendaEncavalada() * rectTexto.height());

                rectResolvido.bottom = rectTexto.bottom;
                rectResolvido.bottom -= frmCfg.getRegBordaEditor().getiShapeLineEspessuraPx();
                rectResolvido.bottom -= (int)PxDpUtil.convertDpToPixel(3, ctx);
                rectResolvido.top = rectResolvido.bottom - iAreaLegenda;
            }
            break;


            default:
            {
                rectResolvido.set(0, 0, 0, 0);         //Para não ficar visível, como no WYSYWG
            }
            break;
        }

        return rectResolvido;
    }
}
