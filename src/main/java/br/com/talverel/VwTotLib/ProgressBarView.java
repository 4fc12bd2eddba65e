/*
 * Draws a segmented level bar from a TRegProgBarCfg. A bordered background goes first, then a row
 * of equal-width segments, each painted in its lit or off colors. The setters map a value in the
 * min..max range to the index of the last lit segment. They invalidate only when the limits or
 * that index change, or when a redraw is forced, so a value that moves within one segment does not
 * redraw. setParametersX replaces the whole configuration but leaves the stored index until the
 * next setter recomputes it.
 */
package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import br.com.talverel.pakLayout.RectUtil;

public class ProgressBarView extends View {

    Paint paint = new Paint(); // pequeno truque para reutilizar este paint a cada chamada ao onDraw
    /**
     * iPosition_Atual holds the raw value last given, and iPosition_Indice holds the index of the
     * last lit segment.
     */
    private int iPosition_Atual;
    private int iPosition_Indice;
    private int iPosition_Old;
    private String mStrName = "nome vazio";
    private TRegProgBarCfg RegProgBarCfg;

    /**
     * These rects are allocated once and reused on every onDraw.
     */
    private Rect RectBase;
    private Rect RectTmp;
    private Rect RectElementoTmp;
    private Rect RectElementoComFolga;
    private Rect RectUtilParaElementos;

    public ProgressBarView(Context context){
        super(context);
        Init( context );
    }

    public ProgressBarView(Context context, AttributeSet attrs){
        super(context, attrs);
        Init( context );
    }

    private void ResetEstado(){
        iPosition_Old = iPosition_Atual+1;
    }
    private void Init( Context context ){
        paint.setAntiAlias(true);
        RegProgBarCfg = new TRegProgBarCfg();

        // An index of -1 leaves every segment off until a position is set.
        iPosition_Indice = -1;

        RectBase = new Rect();
        RectTmp = new Rect();
        RectElementoTmp = new Rect();
        RectElementoComFolga = new Rect();
        RectUtilParaElementos = new Rect();

        ResetEstado();
    }

    public void setPosition_E_Limites(int CentPosition, int iCentMinimo, int iCentMaximo, boolean bForcaRedraw){
        // Both updates run before the test, so both are applied even when only one of them
        // changed.
        boolean bTrocouLimites = setLimitesCent_RAM( iCentMinimo, iCentMaximo );
        boolean bTrocouPosicao = setPosition_RAMx( CentPosition );
        if( bTrocouLimites || bTrocouPosicao || bForcaRedraw ){
            invalidate();
            return;
        }
    }
    public void setLimitesCent(int iCentMinimo, int iCentMaximo, boolean bForcaRedraw){
        boolean bTrocouLimites = setLimitesCent_RAM( iCentMinimo, iCentMaximo );
        // Reapplies the current value so the index is recomputed against the new limits.
        boolean bTrocouPosicao = setPosition_RAMx( iPosition_Atual );
        if( bTrocouLimites || bTrocouPosicao || bForcaRedraw ){
            invalidate();
            return;
        }
    }
    public void setPosition( int CentPosition, boolean bForcaRedraw ){
        boolean bTrocouPosicao = setPosition_RAMx( CentPosition );
        if( bForcaRedraw || bTrocouPosicao ){
            invalidate();
            return;
        }
    }

    private boolean setLimitesCent_RAM( int iCentMinimo, int iCentMaximo ){
        int iCentMinimo_Antigo = RegProgBarCfg.getiMinValue();
        int iCentMaximo_Antigo = RegProgBarCfg.getiMaxValue();

        RegProgBarCfg.setiMinValue( iCentMinimo );
        RegProgBarCfg.setiMaxValue( iCentMaximo );

        // Returns true if either bound differs from the stored one.
        if( iCentMinimo_Antigo!=iCentMinimo || iCentMaximo_Antigo!=iCentMaximo ) return true;
        return false;
    }
    private boolean setPosition_RAMx( int CentPosition ){
        boolean bTrocouPosicao = false;
        int intTPosicaoSelecionada = iPosition_Indice;
        iPosition_Atual = CentPosition;

        // indice do ultimo palito aceso para a posicao atual
        int len_IndicesX10 = RegProgBarCfg.getiMaxValue()- RegProgBarCfg.getiMinValue();
        int CmPosition = iPosition_Atual-RegProgBarCfg.getiMinValue();
        // For example, min 0, max 1000, 10 segments and value 450 give 4.5, which truncates to 4,
        // so segments 0–4 are lit. The value 1000 gives 10, which lights them all. The cast
        // truncates toward zero, so a value up to one segment below min still gives 0.
        iPosition_Indice = (int)((RegProgBarCfg.getiQtdePalitos()*1f * CmPosition) / len_IndicesX10);
        // Comparing against the previous index is what stops redraws for moves within a segment.
        if( intTPosicaoSelecionada!=iPosition_Indice ) bTrocouPosicao = true;

        return bTrocouPosicao;
    }

    public String getStrName() {
        return mStrName;
    }
    public void setStrName(String strName) {
        this.mStrName = strName;
    }
    public void setParametersX( TRegProgBarCfg newRegProgBarCfg){
        this.RegProgBarCfg = newRegProgBarCfg;
        invalidate();
    }


    /**
     * Fills WorkRect with iCorFundo, then paints a copy in iCorForte on top, after
     * RectUtil.TiraTodosLados adjusts that copy by iThickness. Any part the second fill leaves
     * uncovered keeps iCorFundo. The copy goes in RectTmp, so the caller's rect is left unchanged.
     */
    private void DrawRectComBorda(Canvas canvas, Rect WorkRect, int iThickness, int iCorForte, int iCorFundo){
        //Fill
        paint.setStyle(Paint.Style.FILL);
        paint.setColor( iCorFundo );
        paint.setStrokeWidth(0);
        canvas.drawRect(WorkRect, paint);

        //Border
        RectTmp.set( WorkRect );
        RectUtil.TiraTodosLados( RectTmp, iThickness );
        paint.setStyle(Paint.Style.FILL);
        paint.setColor( iCorForte );
        paint.setStrokeWidth( 0 );
        canvas.drawRect(RectTmp, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();

        RectBase.set( 0,0, canvasWidth,canvasHeight );
        int iMetadeFolgaPx         = RegProgBarCfg.getiMetadeFolgaEntreElementosPx();
        int iEspessuraLinhasPx     = RegProgBarCfg.getiEspessuraLinhasPx();
        int iThickness = RegProgBarCfg.getiEspessuraLinhaBordaFundoPx();

        RectUtil.TiraTodosLados( RectBase,0);

        // desenha o fundo
        DrawRectComBorda( canvas,  RectBase, iThickness,
                                    RegProgBarCfg.getiCorFundoShape(),
                                    RegProgBarCfg.getiCorFundoLinhaBorda() );

        RectUtilParaElementos.set( RectBase );
        // Segments are laid out inside the background rect after the same border-thickness
        // adjustment.
        RectUtil.TiraTodosLados( RectUtilParaElementos,iThickness);

        // The segment width is an integer division. For example, 205 px across 10 segments gives
        // 20 each, and the last 5 px hold no segment.
        int iLenElemento = RectUtilParaElementos.width() / RegProgBarCfg.getiQtdePalitos();
        RectElementoComFolga.set( RectUtilParaElementos ); RectElementoComFolga.right = RectElementoComFolga.left + iLenElemento;

        for( int i=0; i<RegProgBarCfg.getiQtdePalitos(); i++){

            RectElementoTmp.set( RectElementoComFolga );
            // Each segment is taken from a copy of its slot, adjusted by iMetadeFolgaPx, so the
            // slot itself keeps stepping by exactly iLenElemento.
            RectUtil.TiraTodosLados( RectElementoTmp, iMetadeFolgaPx);

            int iCorForte, iCorFundo;
            // Lit means i is no greater than the index. An index of -1 lights none, and any index
            // at or above the count lights all.
            if( iPosition_Indice >= i ){
                iCorForte = RegProgBarCfg.getiCorElementoShape_Ativado();
                iCorFundo = RegProgBarCfg.getiCorElementoLinhaBorda_Ativado();
            }
            else{
                iCorForte = RegProgBarCfg.getiCorElementoShape_Off();
                iCorFundo = RegProgBarCfg.getiCorElementoLinhaBorda_Off();
            }
            DrawRectComBorda( canvas, RectElementoTmp, iEspessuraLinhasPx,
                                        iCorForte, iCorFundo );

            RectUtil.RectDesloca_Direita( RectElementoComFolga, iLenElemento );
        } // for

    }

}
