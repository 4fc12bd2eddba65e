/*
 * Builds each row of a list of TRegAutoW records as a grid of text boxes whose positions are
 * computed in pixels from the parent's width. getView inflates or reuses the row layout and splits
 * the width among columns by fixed weights. It computes one Rect per field, applies each Rect as
 * frame layout params, and sets up text sizing through FormataVtf. It then fills the texts and
 * picks colors and visibility from the record. The Rect, view and weight fields keep no per-row
 * data: each call to getView rewrites them before use.
 */
package br.com.talverel.hodom.AutoW.TelaELista;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import br.com.talverel.VwTotLib.DrawUtils;
import br.com.talverel.VwTotLib.TRegBordaCfg;
import br.com.talverel.VwTotLib.AutoSizeTextView;
import br.com.talverel.appTotemBase.calculos.Busca;
import br.com.talverel.appTotemBase.calculos.EnumCasasDecimais;
import br.com.talverel.appTotemBase.calculos.FormataNavTotem;
import br.com.talverel.appTotemBase.calculos.TCalculoUtils;
import br.com.talverel.appTotemBase.calculos.TRegTrcKm;
import br.com.talverel.hodom.AutoW.EnumTipoPtoFisico;
import br.com.talverel.hodom.AutoW.TRegAutoW;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libgps.R;
import br.com.talverel.packConst.EnumKmFormat;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.packUtilsTotem.StringUtilTotem;
import br.com.talverel.pakLayout.LayoutUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.ArrayList;

public class ListaWAdapter extends ArrayAdapter<TRegAutoW> {

    /**
     * Pixels per weight unit, recomputed in getView from the parent's width and the sum of the
     * weights.
     */
    float fUnidade;

    private View mViewFundo;

    /**
     * Scratch rectangles, one per field, overwritten on every getView call before they are applied
     * to that row's views.
     */
    private Rect RectFundoEstreito = new Rect();
    private Rect RectKmAparente = new Rect();
    private Rect RectTrcAparente = new Rect();
    private Rect RectCorrecaoAplicadaAbsoluto = new Rect();
    private Rect RectTipoCorrecaox = new Rect();
    private Rect RectPontoExato = new Rect();
    private Rect RectAfer_Sugerido = new Rect();
    private Rect RectMPorKmSugerido = new Rect();
    private Rect RectBotaoImage = new Rect();
    private Rect RectStatus = new Rect();
    private Rect RectBase = new Rect();

    /**
     * Row height, set to 1.1 times the 10 mm pixel count, so 100 px per 10 mm gives 110 px.
     */
    int iAlturaLinha;

    /**
     * Horizontal pixel count of 10 mm, taken from the x component returned by
     * PxDpUtil.convertMMToPx.
     */
    int iPx10mm;
    /**
     * Gap between columns and vertical margin of the row, set to 10% of iPx10mm.
     */
    int iFolga;

    private TRegBordaCfg mRegBordaCfg;   // Copia e usa pra fundo do texto

    private final Context mContext;


    // A View para cada item da lista
    private AutoSizeTextView mText_KmAparente;
    private AutoSizeTextView mText_TrcAparente;
    private AutoSizeTextView mText_CorrecaoAplicadaAbsoluto;
    private AutoSizeTextView mText_TipoCorrecaox;
    private AutoSizeTextView mText_PontoExato;
    private AutoSizeTextView mText_Afer_Sugerido;
    private AutoSizeTextView mText_MPorKmSugerido;
    private ImageView mImg_BotaoImage;
    private AutoSizeTextView mText_Status;

    float fPeso_Acumulado;
    float fPeso_CorrecaoAplicadaAbsoluto;
    float fPeso_TipoCorrecao;
    float fPeso_Afer_Sugerido;
    float fPeso_MPorKmSugerido;
    float fPeso_BotaoImage;
    float fPeso_Status;

    int iLarguraTotal;

    /**
     * Passes resource id 0 to ArrayAdapter because getView inflates its own row layout and never
     * uses the superclass inflation.
     */
    public ListaWAdapter(Context context, ArrayList<TRegAutoW> users, TRegBordaCfg RegBordaCfg) {
        super(context, 0, users);

        // copia o procedimento e usa fundo escurecido (cor preenche)
        mRegBordaCfg = new TRegBordaCfg(RegBordaCfg);  // Copia e usa pra fundo do texto
        // The adapter's own TRegBordaCfg gets the dark blue fill, and FormataVtf uses it for the
        // boxed fields (correction and m/km).
        mRegBordaCfg.setiCor_FundoShape(context.getResources().getColor(R.color.azul_bem_escuro));

        this.mContext = context;

        Point RegPxPx10mm;
        RegPxPx10mm = PxDpUtil.convertMMToPx(10, context);
        iPx10mm = (int)(RegPxPx10mm.x);

        // Example: with iPx10mm = 100 px, iFolga = (int)(100 * 0.10) = 10 px.
        iFolga = (int)(iPx10mm * 0.10F);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        TRegAutoW item = getItem(position);

        // Recycled rows arrive with their old texts, colors and visibility, so every later step
        // that changes these sets them on both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(br.com.talverel.appTotemBase.R.layout.row_list_auto_w, parent, false);
        }

        Lg.LoggerCONTROL(true, 0, 2, "LIST_VIEW_RRR", "i=" + position + " Largura = " + parent.getWidth());

        mViewFundo = (View) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_Fundo);

        // Lookup view for data population
        mText_KmAparente = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_KmAparente);
        mText_TrcAparente = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_TrcAparente);
        mText_CorrecaoAplicadaAbsoluto = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_CorrecaoAplicadaAbsoluto);
        mText_TipoCorrecaox = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_TipoCorrecaox);
        mText_PontoExato = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_PontoExato);
        mText_Afer_Sugerido = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_Afer_Sugerido);
        mText_MPorKmSugerido = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_MPorKmSugerido);
        mText_Status = (AutoSizeTextView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_Status);

        mImg_BotaoImage = (ImageView) convertView.findViewById(br.com.talverel.appTotemBase.R.id.idRowAuto_BotaoImage);

        // Pesos
        fPeso_Acumulado =  14;
        fPeso_CorrecaoAplicadaAbsoluto =  10;
        fPeso_TipoCorrecao =  12;  // Amarelinho e Amostral (Fixo e Rastro)
        fPeso_Afer_Sugerido =  11; // W ou Fator
        fPeso_MPorKmSugerido = 15;  // m/km
        fPeso_BotaoImage =   0;

        iLarguraTotal = parent.getWidth();

        // Before the list is laid out the parent reports width 0, and the row is returned as
        // inflated or recycled with no sizing or data, which also avoids a width of zero feeding
        // the layout math.
        if (iLarguraTotal == 0)
            return convertView;

        // Weights sum to 14+10+12+11+15+0 = 62, so a 1080 px parent with iFolga 10 gives (1080 -
        // 40) / 62 ≈ 16.77 px per unit and a Km column of (int)(14 * 16.77) = 234 px.
        fUnidade =
                (iLarguraTotal - iFolga*4) /
                                (fPeso_Acumulado + fPeso_CorrecaoAplicadaAbsoluto + fPeso_TipoCorrecao
                                    +fPeso_Afer_Sugerido + fPeso_MPorKmSugerido + fPeso_BotaoImage);

        iAlturaLinha = (int)(1.1F * (float)iPx10mm);

        // Inner padding for the stacked boxes, 6% of 10 mm, so 100 px gives 6 px.
        int iEspacoDentroBox = (int)(0.06F * iPx10mm);

        // RectBase starts as the full row; RectFundoEstreito copies it before both get the same
        // TiraCimaBaixo call with iFolga, so the two end with identical bounds.
        RectBase.set(0, 0, iLarguraTotal, iAlturaLinha);

        RectFundoEstreito.set(RectBase);
        RectUtil.TiraCimaBaixo(RectFundoEstreito, iFolga);

        RectUtil.TiraCimaBaixo(RectBase, iFolga);

        // ====== Coluna = Km e TRC
            Rect RectUnico = new Rect();
            // The first column starts at the row's left edge with no leading gap and is 14 units
            // wide.
            RectUnico.set(RectFundoEstreito);
            RectUnico.right = RectUnico.left + (int) (fPeso_Acumulado * fUnidade);

            // RectUnico is split vertically between RectTrcAparente and RectKmAparente with weight
            // 0.50 for the first, so the stretch label sits above the km value.
            RectUtil.DistribuiVerticalPesoCima(
                  RectTrcAparente, 0.50F
                , RectKmAparente
                , RectUnico, true);

            // Padding is taken after the split so the two boxes keep a small space between them
            // and the column edges.
            RectUtil.TiraTodosLados(RectTrcAparente, iEspacoDentroBox);
            RectUtil.TiraTodosLados(RectKmAparente, iEspacoDentroBox);

        RectCorrecaoAplicadaAbsoluto.set(RectBase);
        // Each next column starts iFolga past the right edge of the one before, so columns are
        // laid left to right in this order and a change of order must move these chains.
        RectCorrecaoAplicadaAbsoluto.left = RectUnico.right + iFolga;
        RectCorrecaoAplicadaAbsoluto.right = RectCorrecaoAplicadaAbsoluto.left + (int)(fPeso_CorrecaoAplicadaAbsoluto * fUnidade);

        RectUnico = new Rect();  // Não dele mesmo senão muda
        RectUnico.set(RectFundoEstreito);
        RectUnico.left = RectCorrecaoAplicadaAbsoluto.right + iFolga;
        RectUnico.right = RectUnico.left + (int)(fPeso_TipoCorrecao * fUnidade);

        // Same split as the first column, but 0.60 gives the correction type the larger share
        // above the exact-point box.
        RectUtil.DistribuiVerticalPesoCima(
                  RectTipoCorrecaox
                , 0.60F  // Maior p topo (Mais em cima)
                , RectPontoExato
                , RectUnico, true);

        RectAfer_Sugerido.set(RectFundoEstreito);
        RectAfer_Sugerido.left = RectUnico.right + iFolga;
        RectAfer_Sugerido.right = RectAfer_Sugerido.left + (int)(fPeso_Afer_Sugerido * fUnidade);

        RectMPorKmSugerido.set(RectBase);
        RectMPorKmSugerido.left = RectAfer_Sugerido.right + iFolga;
        RectMPorKmSugerido.right = RectMPorKmSugerido.left + (int)(fPeso_MPorKmSugerido * fUnidade);

        // Status ocupa o lugar de Afer_Sugerido e MPorKmSugerido
        RectStatus.set(RectFundoEstreito);
        // Status spans from the left of Afer_Sugerido to the right of MPorKmSugerido; later
        // visibility shows either Status or that pair, never both in one row.
        RectStatus.left = RectAfer_Sugerido.left;
        RectStatus.right = RectMPorKmSugerido.right;

        RectBotaoImage.set(RectBase);
        RectBotaoImage.left = RectMPorKmSugerido.right + iFolga;
        // With fPeso_BotaoImage = 0 this Rect has zero width, and the image view is set to GONE
        // further down.
        RectBotaoImage.right = RectBotaoImage.left + (int)(fPeso_BotaoImage * fUnidade);

        // Ajusta os tamanhos

        mViewFundo.setLayoutParams(LayoutUtil.NovoFrameLayout(RectFundoEstreito));

        // FormataVtf assigns these same Rects again for the text views, so the two places must
        // stay in step if a Rect changes.
        mText_TrcAparente.setLayoutParams(LayoutUtil.NovoFrameLayout(RectTrcAparente));
        mText_KmAparente.setLayoutParams(LayoutUtil.NovoFrameLayout(RectKmAparente));
        mText_CorrecaoAplicadaAbsoluto.setLayoutParams(LayoutUtil.NovoFrameLayout(RectCorrecaoAplicadaAbsoluto));
        mText_TipoCorrecaox.setLayoutParams(LayoutUtil.NovoFrameLayout(RectTipoCorrecaox));
        mText_PontoExato.setLayoutParams(LayoutUtil.NovoFrameLayout(RectPontoExato));
        mText_Afer_Sugerido.setLayoutParams(LayoutUtil.NovoFrameLayout(RectAfer_Sugerido));
        mText_MPorKmSugerido.setLayoutParams(LayoutUtil.NovoFrameLayout(RectMPorKmSugerido));
        mText_Status.setLayoutParams(LayoutUtil.NovoFrameLayout(RectStatus));
        mImg_BotaoImage.setLayoutParams(LayoutUtil.NovoFrameLayout(RectBotaoImage));


        // Ajusta tamanhos de texto
        float fMenorSugestao = 999999;

        // Every call passes empty legend and reference text, so each box gets auto-size and
        // FormataVtf's computed size only feeds these minimums.
        float  fKmDistAcoes = FormataVtf(mText_TrcAparente, RectTrcAparente,              "", "", Color.BLACK, null);


            float fKmApar = FormataVtf(mText_KmAparente, RectKmAparente, "", "", Color.BLACK, null);

        // Smaller of the two fitted sizes in the Km/TRC column.
        float fKmDist = Math.min(Math.min(fMenorSugestao, fKmDistAcoes), fKmApar);

        // White text over the rounded dark-blue background built from mRegBordaCfg.
        FormataVtf(mText_CorrecaoAplicadaAbsoluto, RectCorrecaoAplicadaAbsoluto, "", "", Color.WHITE, mRegBordaCfg);

        float fTipo = FormataVtf(mText_TipoCorrecaox, RectTipoCorrecaox, "", "", Color.BLACK, null);

        FormataVtf(mText_PontoExato, RectPontoExato, "", "", Color.BLACK, null);

        float fASugerido = FormataVtf(mText_Afer_Sugerido, RectAfer_Sugerido, "", "", Color.BLACK, null);

        fMenorSugestao = Math.min(fKmDist, fTipo);
        fMenorSugestao = Math.min(fMenorSugestao, fASugerido);

        FormataVtf(mText_MPorKmSugerido, RectMPorKmSugerido, "", "", Color.WHITE, mRegBordaCfg);

        FormataVtf(mText_Status, RectStatus, "", "", Color.BLACK, null);


        // --------Coloca as informações
            mText_TipoCorrecaox.setBackgroundColor(Color.GREEN);
            mText_PontoExato.setBackgroundColor(Color.YELLOW);

            // Converts the record's exact-over-measured distance ratio to signed metres per
            // kilometre with one decimal and the "m/km" unit.
            String strW_Ok
                = FormataNavTotem.strMPorKmComSinal_TrataNDx(
                TCalculoUtils.PorcContinuoToMPorKmComSinal(item.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getdRazaoDExata_Por_DMedida()),
                EnumCasasDecimais.CTE_HUMA_CASA, "m/km");

            // Formats the suggested calibration value as W or as a factor, depending on the
            // calibration type of the capture's odometer source.
            String strWFactor_Ok
                = FormataNavTotem.strW_Ou_Fator(
                    item.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getdAFER_Novo_Ou_Sugerido(),
                    item.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().getOpOrigemHodom().getOpTipoAfericao() );

            String strCorrecaoComUnidade
                = FormataNavTotem.StrCorrecaoAbsolutaEmMetrosAplicada_TrataMAX(
                            item.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getdCorrecaoAplicadaMetroAbsolutoDecimal()
                        , ""
                        , EnumCasasDecimais.CTE_HUMA_CASA);


             // The accumulated odometer is truncated before the lookup that returns the apparent
             // stretch index and km.
             TRegTrcKm objTrcEKmApar
                = Busca.BuscaTrcEKmAparenteFromAcumulado_ComSugestaoIndRef(
                    (TCalculoUtils.TruncaHodometro(
                           item.getRegLogCorrecao().getRegPtoFisicoBotECapt().getRegCapture().getdHodomAcumulado()))
                       ,0);

            // Stretch index is zero-based, so index 0 shows "T1".
            mText_TrcAparente.setText("T" + (objTrcEKmApar.getiIndTrcAparente()+1));
            mText_KmAparente.setText(FormataNavTotem.strHodom(objTrcEKmApar.getiKmAparente(), EnumKmFormat.op2Casas_10m));


        mText_CorrecaoAplicadaAbsoluto.setText(
                strCorrecaoComUnidade
        );

        mText_TipoCorrecaox.setText(item.getRegLogCorrecao().getOpTipoKmCorrecao().getStrItemAbreviado());

        mText_Afer_Sugerido.setText(strWFactor_Ok);

        mText_MPorKmSugerido.setText(strW_Ok);
        mText_Status.setText(item.getRegLogCorrecao().getRegErroKmTodos().getRegDadosCalc().getRegAferCalc().getOpTipoPerna().getStrItemAbreviado());

        // Verifica se é ponto exato  EnumTipoPtoFisico
        boolean bEhDeSincro =
                item.getRegLogCorrecao().getOpTipoKmCorrecao
                       ().getOpTipoPtoFisico().equals(EnumTipoPtoFisico.CTE_PTO_FISICO_EXATO);

        if (bEhDeSincro) {
            mText_TipoCorrecaox.setBackgroundColor(Color.GREEN);
            mText_PontoExato.setText("EXATO");
            mText_PontoExato.setBackgroundColor(Color.YELLOW);
            mText_PontoExato.setVisibility(View.VISIBLE);
        }
        else {
            mText_TipoCorrecaox.setBackgroundColor(mContext.getResources().getColor(R.color.cinza_claro));
            mText_PontoExato.setBackgroundColor(mContext.getResources().getColor(R.color.cinza_claro));
            mText_PontoExato.setText("");
            mText_PontoExato.setVisibility(View.VISIBLE);
        }


        // Hidden on every row, matching its zero width.
        mImg_BotaoImage.setVisibility(View.GONE);

        // ----Status

        boolean bTemWSugerido
                =
        item.getOpTipoPerna().isbTemWSugerido();

        // With a suggested W the row shows the calibration and m/km boxes; otherwise the status
        // text takes their shared area.
        if (bTemWSugerido) {
            mText_MPorKmSugerido.setVisibility(View.VISIBLE);
            mText_Afer_Sugerido.setVisibility(View.VISIBLE);
            mText_Status.setVisibility(View.GONE);
        }
        else {
            mText_MPorKmSugerido.setVisibility(View.GONE);
            mText_Afer_Sugerido.setVisibility(View.GONE);
            mText_Status.setVisibility(View.VISIBLE);
        }


        bTemWSugerido
                =
                item.getOpTipoPerna().isbTemWSugerido();

        // Row background is soft yellow when a suggested W exists and medium red when not, using
        // the same flag as the visibility switch above.
        if (bTemWSugerido) {
            mViewFundo.setBackgroundColor(mContext.getResources().getColor(R.color.amarelo_soft_1));
        }
        else {
            mViewFundo.setBackgroundColor(mContext.getResources().getColor(R.color.vermelho_medio));
        }

        // Return the completed view to render on screen
        return convertView;
    }

    /**
     * Sets up one AutoSizeTextView for its Rect and returns the text size computed for it, or 0
     * without touching the view when RectUtil.Vazio_Dummy reports the Rect empty, and that 0 pulls
     * down the caller's minimums. The legend is turned on only for a non-empty strLegenda.
     */
    private float FormataVtf(AutoSizeTextView vtf, Rect RectInternoNovo,
                             String strLegenda, String strFunction,
                             int iTipoLetra, TRegBordaCfg RegBordaCfg) {
        if (RectUtil.Vazio_Dummy(RectInternoNovo))
            return 0F;

        boolean bTemLegenda = (!(StringUtilTotem.StringVazia(strLegenda)));

        // strFunction is the reference text used only to fit the size; the view's shown text is
        // cleared below.
        String strToShow = strFunction;

        vtf.setbTemLegenda(bTemLegenda);
        vtf.setLegendaColor(Color.WHITE);
        vtf.setLegendaText(strLegenda);
        vtf.setLegendaFolgaAndSize(8, 30);

        vtf.setTextColor(iTipoLetra);
        vtf.setTextScaleX(1.2F);

        vtf.setLayoutParams(LayoutUtil.NovoFrameLayout(RectInternoNovo));

        // The fit uses the Rect's width and height in pixels, and the result is applied in
        // COMPLEX_UNIT_PX to match.
        float fNovoTamanho =
                vtf.calcRefitTextSize("", strToShow
                        , RectInternoNovo.width(), RectInternoNovo.height()
                        , 0, 0.1F, 1000);

        vtf.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fNovoTamanho);
        // Sem texto de referência, deixa o ajuste automático
        if (StringUtilTotem.StringVazia(strToShow)) {
            vtf.setAutoSize(true);
        }
        else
            vtf.setAutoSize(false);

        // Text is left empty here; getView sets the real content after all boxes are sized.
        vtf.setText("");

        // Only boxes given a border config get the rounded background; others keep whatever
        // background the caller sets.
        if (RegBordaCfg != null) {
            vtf.setBackgroundDrawable
                 (DrawUtils.RectRoundCorner(RegBordaCfg));
        }

        return fNovoTamanho;
    }

}
