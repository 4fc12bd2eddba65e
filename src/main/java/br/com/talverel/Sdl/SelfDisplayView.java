/*
 * Overlay view that shows and edits the rectangle of one selected field. A touch down is only
 * recorded and passed to the OnSelfDisplayListener. The selection arrives through
 * RespostaFromOnTouchDown, which copies the field's rectangle into RectObjeto and stores how far
 * the grabbed corner lies from the finger. Each later move, snapped to the grid when enabled,
 * shifts RectObjeto or moves one corner; VerificaRectObjetoRecalcRect then enforces minimum size
 * and view bounds, rebuilds the handles and redraws, and the listener gets the new rectangle.
 * Lifting the finger stops editing but keeps the selection until NadaSelecionado_Invalidate clears
 * it.
 */
package br.com.talverel.Sdl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.pakLayout.RectUtil;


public class SelfDisplayView extends View {
    /**
     * Value returned by getiIndexCampoSelectedx when no field is selected.
     */
    public static final int CTE_NADA_SELECIONADOx = -1;

    private boolean bGridAtivado   = true;

    private OnSelfDisplayListener listenerExterno = null;

    // Regulagem, cores, tamanho mínimo, etc
    private TRegSelfDisplayCfg RegCfg;

    // No view, a areazinha marcada para detectar click.
    private TRegRectAuxSelfDisplay RegRectAux;

    private final Paint paintObjeto = new Paint();
    private final Paint paintEscala = new Paint();
    private final Paint paintFolgaEmVolta = new Paint();


    // Onde esta, x,y, tamanho
    private Rect RectObjeto;

    // Permite mover ou escalar o objeto selecionado
    private boolean canMove;

    private DashPathEffect TracejadoLeve;

    // Posições iniciais, permitem detectar para onde houve o deslocamento
    private int   downX;
    private int   downY;
    private int   iAux;
    /**
     * Offset from the finger to the grabbed corner, taken at selection time. Each move position
     * adds it, so the corner keeps its distance from the finger instead of jumping onto it.
     */
    private int   iDeltaEscalaX;
    private int   iDeltaEscalaY;

    /**
     * Holds the current selection and the grabbed zone. The view copies into this one instance and
     * hands it to the listener's onTouchDown.
     */
    private TRegClickCampo RegClick_CampoSelected;

    public SelfDisplayView(Context context) {
        super(context);
        init();
    }

    public SelfDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelfDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Sets defaults that hold until setRegCfg is called: a default configuration, a magenta 30 px
     * border, yellow handle outlines and a dashed blue slack outline. It ends with nothing
     * selected.
     */
    private void init() {
        RegCfg = new TRegSelfDisplayCfg();

        paintObjeto.setColor(Color.MAGENTA);
        paintObjeto.setStyle(Paint.Style.STROKE);
        paintObjeto.setStrokeWidth(30);

        paintEscala.setColor(Color.YELLOW);
        paintEscala.setStyle(Paint.Style.STROKE);
        paintEscala.setStrokeWidth(5);
        TracejadoLeve = new DashPathEffect(new float[] { 5, 10 }, 0);

        paintFolgaEmVolta.setColor(Color.BLUE);
        paintFolgaEmVolta.setStyle(Paint.Style.STROKE);
        paintFolgaEmVolta.setStrokeWidth(5);
        paintFolgaEmVolta.setPathEffect(TracejadoLeve);

        RegRectAux = new TRegRectAuxSelfDisplay();

        RectObjeto = new Rect(0,0,0,0);

        RegClick_CampoSelected = new TRegClickCampo();

        NadaSelecionado_Invalidate();
    }

    public boolean isbGridAtivado() {
        return bGridAtivado;
    }

    public void setbGridAtivado(boolean bGridAtivado) {
        this.bGridAtivado = bGridAtivado;
    }

    public EnumCampos getOpCampoSelected_Pode_Ser_Null() {
        return RegClick_CampoSelected.getOpCampoSelected_Pode_Ser_Null();
    }

    public boolean isTemAlgoSelected() {
        return getOpCampoSelected_Pode_Ser_Null() != null;
    }

    /**
     * Applies the new border colour and thickness to the paint at once. The other values are read
     * on each use, but the handle rectangles change only at the next VerificaRectObjetoRecalcRect.
     */
    public void setRegCfg(TRegSelfDisplayCfg pReg) {
        this.RegCfg = pReg;
        paintObjeto.setColor(RegCfg.getiCorBorda());
        paintObjeto.setStrokeWidth(RegCfg.getiEspessuraBorda());
    }

    public void setListener(OnSelfDisplayListener listener) {
        this.listenerExterno = listener;
    }

    public void preper() {
        NadaSelecionado_Invalidate();
    }

    /**
     * Clears the selection and the move flag, so onDraw draws nothing. RectObjeto and the handle
     * rectangles keep their old values.
     */
    public void NadaSelecionado_Invalidate() {
        canMove = false;
        RegClick_CampoSelected.setOpCampoSelected(null);
        RegClick_CampoSelected.setOpTipoClickCampo(EnumTipoClickCampo.CTE_CLICK_NONE);
        invalidate();
    }


    /**
     * Rect_Opcional must be non-null, because Rect.set reads it. The rectangle is corrected to
     * minimum size and view bounds first, so the offsets are measured from the corrected corners.
     * downX and downY must already hold this touch, which ACTION_DOWN stores before calling the
     * listener. Example: grabbing the lower-right handle of right 300, bottom 200 at (290, 195)
     * gives offsets 10 and 5. CTE_CLICK_NO_OBJETO keeps the offsets at 0, and CTE_CLICK_NONE
     * disables moving.
     */
    public void RespostaFromOnTouchDown(Rect Rect_Opcional, TRegClickCampo RegClickCampo) {

        RegClick_CampoSelected.setOpCampoSelected(RegClickCampo.getOpCampoSelected_Pode_Ser_Null());
        RegClick_CampoSelected.setOpTipoClickCampo(RegClickCampo.getOpTipoClickCampo());

        // Copia do objeto original
        RectObjeto.set(Rect_Opcional);

        VerificaRectObjetoRecalcRect();

        canMove = true;
        iDeltaEscalaX = 0;
        iDeltaEscalaY = 0;

        switch (RegClick_CampoSelected.getOpTipoClickCampo()) {
            case CTE_CLICK_NONE:                canMove = false;                       break;
            case CTE_CLICK_PARA_ESCALA_DIR_BAIXO: iDeltaEscalaX = RectObjeto.right - downX;  iDeltaEscalaY = RectObjeto.bottom - downY;        break;
            case CTE_CLICK_PARA_ESCALA_ESQ_BAIXO: iDeltaEscalaX = RectObjeto.left - downX;   iDeltaEscalaY = RectObjeto.bottom - downY;        break;
            case CTE_CLICK_PARA_ESCALA_DIR_CIMA:  iDeltaEscalaX = RectObjeto.right - downX;  iDeltaEscalaY = RectObjeto.top - downY;           break;
            case CTE_CLICK_PARA_ESCALA_ESQ_CIMA:  iDeltaEscalaX = RectObjeto.left - downX;   iDeltaEscalaY = RectObjeto.top - downY;           break;
        }
    }

    /**
     * Enforces the minimum size by growing right and bottom, then slides the rectangle back inside
     * the view without resizing it. If it is wider than the view, the right edge wins; if taller,
     * the top wins. The bounds are getWidth() and getHeight(), the view's own size, which match
     * its touch coordinates wherever the view sits in its parent.
     */
    private void VerificaRectObjetoRecalcRect() {

        // Minimum size is applied before the bounds. An edge dragged past the opposite edge leaves
        // a negative width, which becomes the minimum by growing right: left 250, right 200 and
        // minimum 100 give right 350.
        if ( RectObjeto.width()  < RegCfg.getiPxMinimoLargura() )  { RectObjeto.right  = RectObjeto.left + RegCfg.getiPxMinimoLargura(); }
        if ( RectObjeto.height() < RegCfg.getiPxMinimoAltura() )   { RectObjeto.bottom = RectObjeto.top  + RegCfg.getiPxMinimoAltura();  }

        if ( RectObjeto.left  < 0 )               { int w = RectObjeto.width();  RectObjeto.left = 0;               RectObjeto.right = RectObjeto.left + w;  }
        if ( RectObjeto.right  > getWidth() )     { int w = RectObjeto.width();  RectObjeto.right  = getWidth();    RectObjeto.left  = RectObjeto.right - w; }
        if ( RectObjeto.bottom > getHeight() )    { int h = RectObjeto.height(); RectObjeto.bottom = getHeight();   RectObjeto.top   = RectObjeto.bottom - h; }
        if ( RectObjeto.top    < 0 )              { int h = RectObjeto.height(); RectObjeto.top    = 0;             RectObjeto.bottom  = RectObjeto.top + h; }

        // Border, slack and handle rectangles are rebuilt after every correction, so drawing and
        // the next hit test match the corrected rectangle.
        SelfDisplayCalc.CalcRectObjetoParaRectAuxSelfDisplay(RectObjeto, RegRectAux, RegCfg);

        invalidate();

    }

    /**
     * Clamps to 0..getWidth() inclusive, the same right bound that VerificaRectObjetoRecalcRect
     * uses.
     */
    private int limitaX(int x) {
        if (x < 0)                x = 0;
        else if (x > getWidth())  x = getWidth();
        return x;
    }

    private int limitaY(int y) {
        if (y < 0)                y = 0;
        else if (y > getHeight()) y = getHeight();
        return y;
    }

    /**
     * Uses floor, so negative values snap away from zero. With a 20 px grid, 57 gives 40 and -5
     * gives -20, where plain integer division would give 0.
     */
    private int Ajusta_Ao_Grid(int pPx) {
        iAux = (int) Math.floor( (pPx * 1.0) / RegCfg.getiGridPx() );
        return(iAux * RegCfg.getiGridPx());
    }

    /**
     * Handles only single-pointer events and consumes down, move and up. Events with more
     * pointers, and any other action, go to View's default handling. Coordinates are truncated to
     * int.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1)
        {
            int action = event.getAction();
            int x_move = (int) event.getX();
            int y_move = (int) event.getY();

            if ( MotionEvent.ACTION_DOWN == action ) {
                // Stored before the listener runs, so a RespostaFromOnTouchDown called from
                // onTouchDown measures its offsets from this touch.
                downX = x_move;
                downY = y_move;
                if ( listenerExterno != null) {
                    listenerExterno.onTouchDown(x_move, y_move, RegCfg, RegClick_CampoSelected);
                }
                return true;
            }

            if ( MotionEvent.ACTION_MOVE == action ) {
                // Only move positions are snapped; the stored down position stays raw.
                if ( bGridAtivado ) {
                    x_move = Ajusta_Ao_Grid(x_move);
                    y_move = Ajusta_Ao_Grid(y_move);
                }

                if ( isTemAlgoSelected() && canMove ) {
                    boolean notificarCallBack = true;
                    if (RegClick_CampoSelected.getOpTipoClickCampo().equals(EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_DIR_BAIXO) ) {
                        // The grabbed corner's two edges follow the finger plus the stored offset,
                        // each clamped to the view, while the opposite edges stay where they are.
                        RectObjeto.bottom = limitaY( iDeltaEscalaY + y_move );
                        RectObjeto.right  = limitaX( iDeltaEscalaX + x_move );
                        VerificaRectObjetoRecalcRect();
                    }
                    else if (RegClick_CampoSelected.getOpTipoClickCampo().equals(EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_DIR_CIMA) ) {
                        RectObjeto.top = limitaY( iDeltaEscalaY + y_move );
                        RectObjeto.right = limitaX( iDeltaEscalaX + x_move );
                        VerificaRectObjetoRecalcRect();
                    }
                    else if (RegClick_CampoSelected.getOpTipoClickCampo().equals(EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_ESQ_BAIXO) ) {
                        RectObjeto.bottom = limitaY( iDeltaEscalaY + y_move );
                        RectObjeto.left = limitaX( iDeltaEscalaX + x_move );
                        VerificaRectObjetoRecalcRect();
                    }
                    else if (RegClick_CampoSelected.getOpTipoClickCampo().equals(EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_ESQ_CIMA) ) {
                        RectObjeto.top = limitaY( iDeltaEscalaY + y_move );
                        RectObjeto.left = limitaX( iDeltaEscalaX + x_move );
                        VerificaRectObjetoRecalcRect();
                    }
                    else if (RegClick_CampoSelected.getOpTipoClickCampo().equals(EnumTipoClickCampo.CTE_CLICK_NO_OBJETO) )
                    {
                        // Whole-object drag by the change since the last event (x_move - downX),
                        // passed to RectUtil. downX and downY advance below, so each move applies
                        // only its own step.
                        int delta_x_calc = (downX - x_move) * -1;
                        int delta_y_calc = (downY - y_move) * -1;
                        RectUtil.RectDesloca_Direita(RectObjeto , delta_x_calc);
                        RectUtil.RectDesloca_Baixo(RectObjeto , delta_y_calc  );
                        VerificaRectObjetoRecalcRect();
                    }
                    else {
                        // A selected field with an unrecognised zone changes nothing and skips the
                        // listener.
                        notificarCallBack = false;
                    }

                    downX = x_move;
                    downY = y_move;

                    if (notificarCallBack) {
                        if ( listenerExterno != null) {
                            // The listener receives RectObjeto itself, the instance this view
                            // keeps editing.
                            listenerExterno.OnMoveOuZoomCampo(RectObjeto, RegClick_CampoSelected);
                        }
                    }
                }
                return true;
            }

            if ( MotionEvent.ACTION_UP == action ) {
                // Stops editing, but the selection and its drawing remain.
                canMove = false;
                return true;
            }

        }

        return super.onTouchEvent(event);
    }


    /**
     * Returns the selected field's enum index, or -1 when nothing is selected.
     */
    public int getiIndexCampoSelectedx() {
        if ( isTemAlgoSelected() ) {
            return RegClick_CampoSelected.getOpCampoSelected_Pode_Ser_Null().getIdx();
        }
        else {
            return CTE_NADA_SELECIONADOx;
        }
    }



    /**
     * Draws only while a field is selected: the border rectangle, the dashed slack, four handle
     * outlines of radius width()/2, then the grabbed handle filled with the configured colour. The
     * handle paint is reset to a yellow outline each frame because the previous frame left it in
     * fill mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if ( isTemAlgoSelected() ) {
            canvas.drawRect(RegRectAux.getRectObjetoMenosMeiaEspessura(), paintObjeto);
            canvas.drawRect(RegRectAux.getRectFolgaEmVoltaObjeto(), paintFolgaEmVolta);

            paintEscala.setColor(Color.YELLOW);
            paintEscala.setStyle(Paint.Style.STROKE);

            canvas.drawCircle(RegRectAux.getRectEscalaDirBaixo().centerX(), RegRectAux.getRectEscalaDirBaixo().centerY(),
                    RegRectAux.getRectEscalaDirBaixo().width() / 2, paintEscala);

            canvas.drawCircle(RegRectAux.getRectEscalaDirCima().centerX(), RegRectAux.getRectEscalaDirCima().centerY(),
                    RegRectAux.getRectEscalaDirCima().width() / 2, paintEscala);

            canvas.drawCircle(RegRectAux.getRectEscalaEsqBaixo().centerX(), RegRectAux.getRectEscalaEsqBaixo().centerY(),
                    RegRectAux.getRectEscalaEsqBaixo().width() / 2, paintEscala);

            canvas.drawCircle(RegRectAux.getRectEscalaEsqCima().centerX(), RegRectAux.getRectEscalaEsqCima().centerY(),
                    RegRectAux.getRectEscalaEsqCima().width() / 2, paintEscala);

            paintEscala.setStyle(Paint.Style.FILL);
            paintEscala.setColor(RegCfg.getiCorFundoEscala());

            switch (RegClick_CampoSelected.getOpTipoClickCampo()) {

                case CTE_CLICK_PARA_ESCALA_DIR_BAIXO:
                    canvas.drawCircle(RegRectAux.getRectEscalaDirBaixo().centerX(), RegRectAux.getRectEscalaDirBaixo().centerY(), RegRectAux.getRectEscalaDirBaixo().width() / 2, paintEscala);
                    break;
                case CTE_CLICK_PARA_ESCALA_ESQ_BAIXO:
                    canvas.drawCircle(RegRectAux.getRectEscalaEsqBaixo().centerX(), RegRectAux.getRectEscalaEsqBaixo().centerY(), RegRectAux.getRectEscalaEsqBaixo().width() / 2, paintEscala);
                    break;
                case CTE_CLICK_PARA_ESCALA_DIR_CIMA:
                    canvas.drawCircle(RegRectAux.getRectEscalaDirCima().centerX(), RegRectAux.getRectEscalaDirCima().centerY(), RegRectAux.getRectEscalaDirCima().width() / 2, paintEscala);
                    break;
                case CTE_CLICK_PARA_ESCALA_ESQ_CIMA:
                    canvas.drawCircle(RegRectAux.getRectEscalaEsqCima().centerX(), RegRectAux.getRectEscalaEsqCima().centerY(), RegRectAux.getRectEscalaEsqCima().width() / 2, paintEscala);
                    break;
            }
        }
    }
}
