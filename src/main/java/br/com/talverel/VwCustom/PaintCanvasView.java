/*
 * Freehand drawing surface: while a finger moves, the stroke is built in path and drawn live over
 * an off-screen bitmap in onDraw, and when the finger lifts it is written into that bitmap. One of
 * three pre-built pens (fine, medium, marker) is the current paintPen. The colour setters recolour
 * all three pens together, and setReducaoPercentual rescales their widths from the base widths
 * computed in init. setRectLimiteToque can restrict touches to a rectangle. The view starts hidden
 * and transparent, the bitmap exists only after the first onSizeChanged, and getBitmap returns the
 * drawing cache that init enables.
 */
package br.com.talverel.VwCustom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import br.com.talverel.cteIniFile.EnumPaintCor;
import br.com.talverel.cteIniFile.EnumPaintPen;
import br.com.talverel.libgps.R;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.RectUtil;

public class PaintCanvasView extends View {

  /**
   * Minimum movement in pixels, on either axis, for a MOVE event to extend the stroke.
   */
  private static final float TOUCH_TOLERANCE = 1;
  private       String		mStrNome;

  private final Context mContext;

  private float  miReducaoPercentual = 1;
  /**
   * Base pen widths in pixels at 100%, taken from the x value of the millimetre conversion; they
   * are kept so each reduction scales from the originals instead of compounding.
   */
  private int miEspessura_Fina_100PorCento   ;
  private int miEspessura_Media_100PorCento  ;
  private int miEspessura_Marcador_100PorCento       ;

  /**
   * Set only in touchMove, once a move passes the tolerance; only clean clears it.
   */
  private boolean bAlgoDesenhado;

  // Quando ligado, so aceita toques dentro de RectLimiteToque
  private boolean bTrataLimites;
  private Rect    RectLimiteToque = new Rect(0, 0, 0, 0);
  /**
   * Holds every committed stroke; canvas draws into it, and onSizeChanged replaces it with a blank
   * one.
   */
  private Bitmap bitmap;

  /**
   * Stroke in progress, between DOWN and UP.
   */
  private Path path;

  private Canvas canvas;
  private Paint bitmapPaint;

  private Paint canetaFina;
  private Paint canetaMedia;
  private Paint canetaMarcador;
  /**
   * Pen for both the live path and the commit in touchUp. Once a pen is selected this is the same
   * object as that pen, so later colour or width changes alter the next strokes, while strokes
   * already in bitmap keep their look.
   */
  private Paint paintPen;

  /**
   * Last accepted touch point; touchMove measures against it and touchUp ends the stroke there.
   */
  private float x;
  private float y;

  /**
   * Recomputed on every event in onTouchEvent.
   */
  private boolean bPontoValido  ;       // Ponto do toque esta dentro dos limites?
  private boolean bFora_Atual   ;


  public PaintCanvasView(Context context) {
    super(context);
    mContext = context;
    init();
  }

  public PaintCanvasView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init();
  }
  
  private void init() {
	mStrNome = "x-x"; // Dummy

    // Needed by getBitmap, which returns getDrawingCache.
    this.setDrawingCacheEnabled(true); // Habilitar cache do Android
    this.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);


    path = new Path();
    // Until setPaintPen or SetCorPen runs, paintPen is this plain Paint, not one of the three
    // pens.
    paintPen = new Paint();

    bAlgoDesenhado = false;

    bTrataLimites = false; // Dummy, usuario deve setar
    
    miReducaoPercentual = (float)1.0;

    // Base widths are 1 mm, 2 mm and 3.5 mm for the fine, medium and marker pens.
    miEspessura_Fina_100PorCento       = PxDpUtil.convertMMToPx(1,mContext).x;
    canetaFina = new Paint();
    canetaFina.setAntiAlias(true);
    canetaFina.setDither(true);
    canetaFina.setColor(mContext.getResources().getColor(R.color.paint_cor_dummy));
    canetaFina.setStyle(Paint.Style.STROKE);
    canetaFina.setStrokeJoin(Paint.Join.ROUND);
    canetaFina.setStrokeCap(Paint.Cap.ROUND);
    canetaFina.setStrokeWidth(miEspessura_Fina_100PorCento);

    miEspessura_Media_100PorCento       = PxDpUtil.convertMMToPx(2,mContext).x;
    canetaMedia = new Paint();
    canetaMedia.setAntiAlias(true);
    canetaMedia.setDither(true);
    canetaMedia.setColor(mContext.getResources().getColor(R.color.paint_cor_dummy));
    canetaMedia.setStyle(Paint.Style.STROKE);
    canetaMedia.setStrokeJoin(Paint.Join.ROUND);
    canetaMedia.setStrokeCap(Paint.Cap.ROUND);
    canetaMedia.setStrokeWidth(miEspessura_Media_100PorCento);

    miEspessura_Marcador_100PorCento = PxDpUtil.convertMMToPx((float) 3.5,mContext).x;

    canetaMarcador = new Paint();
    canetaMarcador.setAntiAlias(true);
    canetaMarcador.setDither(true);
    canetaMarcador.setColor(mContext.getResources().getColor(R.color.paint_cor_dummy));
    canetaMarcador.setStyle(Paint.Style.STROKE);
    // The marker uses mitred joins and square caps, so its strokes end flat, unlike the two round
    // pens.
    canetaMarcador.setStrokeJoin(Paint.Join.MITER);
    canetaMarcador.setStrokeCap(Paint.Cap.SQUARE);
    canetaMarcador.setStrokeWidth(miEspessura_Marcador_100PorCento);

    this.setBackgroundColor(Color.TRANSPARENT);
    // Hidden at start; callers must make it visible.
    this.setVisibility(View.GONE);
  }
  
  //---------------------------------------------------------
  // GETTERS/SETTERS
  //---------------------------------------------------------
  public  Rect getRectLimiteToque() {
    return RectLimiteToque;
  }
  /**
   * The caller's Rect object is kept, not copied, so later changes to it also move the limit.
   */
  public  void setRectLimiteToque(Rect pRect) {
    RectLimiteToque = pRect;

    // So trata limites se o retangulo nao for vazio
    bTrataLimites = !RectUtil.Vazio_Dummy(RectLimiteToque);
  }

  /**
   * Any value other than the three listed falls back to the medium pen; a null argument throws
   * NullPointerException on equals.
   */
  private Paint getPenFromEnumPaintPen(EnumPaintPen eTipoPaint) {
    if (eTipoPaint.equals(EnumPaintPen.PAINT_PEN_MARCADORx))
    	return this.canetaMarcador;
    
    if (eTipoPaint.equals(EnumPaintPen.PAINT_PEN_CANETA_MEDIAx))
    	return this.canetaMedia;

    if (eTipoPaint.equals(EnumPaintPen.PAINT_PEN_CANETA_FINAx))
    	return this.canetaFina;
    
    return( this.canetaMedia );
  }

  //---------------------------------------------------
  // Modificar espessura das linhas
  //---------------------------------------------------
  public void setEspessuraCanetaFinax(int ipEspessura) {
    this.canetaFina.setStrokeWidth(ipEspessura);
    setPaintPen(EnumPaintPen.PAINT_PEN_CANETA_FINAx);
  }
  public void setEspessuraCanetaMediax(int ipEspessura) {
    this.canetaMedia.setStrokeWidth(ipEspessura);
    setPaintPen(EnumPaintPen.PAINT_PEN_CANETA_MEDIAx);
  }

  //---------------------------------------------------
  // REDUCAO PERCENTUAL
  //---------------------------------------------------
  // Aplica o fator sobre as espessuras originais (100%) de cada caneta
  public   void setReducaoPercentual(float pfReducaoPercentual) {
    canetaFina   .setStrokeWidth(miEspessura_Fina_100PorCento  *pfReducaoPercentual);
    canetaMedia  .setStrokeWidth(miEspessura_Media_100PorCento *pfReducaoPercentual);
    canetaMarcador       .setStrokeWidth(miEspessura_Marcador_100PorCento      *pfReducaoPercentual);
  }
  
  //---------------------------------------------------
  // Cor das canetas a partir do enum
  //---------------------------------------------------
  public void setColorPaintPenFromEnumCor(EnumPaintCor eCorPaint) {
    if (eCorPaint.equals(EnumPaintCor.PAINT_COR_AMARELO)) {
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.paint_amarelo_caneta));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.paint_amarelo_marcador));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.paint_amarelo_caneta));
    }
    else if (eCorPaint.equals(EnumPaintCor.PAINT_COR_VERDE)) {
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.paint_verde_caneta));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.paint_verde_marcador));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.paint_verde_caneta));
    }
    else if (eCorPaint.equals(EnumPaintCor.PAINT_COR_VERMELHO))  {
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.paint_vermelho_caneta));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.paint_vermelho_marcador));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.paint_vermelho_caneta));
    }
    else if (eCorPaint.equals(EnumPaintCor.PAINT_COR_AZUL))   {
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.paint_azul_caneta));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.paint_azul_marcador));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.paint_azul_caneta));
    }
    else if (eCorPaint.equals(EnumPaintCor.PAINT_COR_PRETO))   {
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.preto));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.preto));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.preto));
    }
    else if (eCorPaint.equals(EnumPaintCor.PAINT_COR_BRANCO))   {
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.branco));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.branco));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.branco));
    }
    else {
      // Verde como padrao
      this.canetaMedia.setColor(mContext.getResources().getColor(R.color.paint_verde_caneta));
      this.canetaMarcador.setColor(mContext.getResources().getColor(R.color.paint_verde_marcador));
      this.canetaFina.setColor(mContext.getResources().getColor(R.color.paint_verde_caneta));
    }
  }

  
  //---------------------------------------------------
  // Cor e caneta de uma vez
  //---------------------------------------------------
	public void SetCorPen(EnumPaintCor eCorPaint, 
							EnumPaintPen eTipoPaint) {

		// Unlike setPaintPen, a pen value with no match falls back to the medium pen here.
		setColorPaintPenFromEnumCor(eCorPaint);
		
	paintPen = getPenFromEnumPaintPen(eTipoPaint);

	}
  
  //---------------------------------------------------
  // Traduzir o enum
  //---------------------------------------------------
  public void setPaintPen(EnumPaintPen ePaintPen) {
    // An enum value with no case leaves the current pen unchanged; a null argument throws
    // NullPointerException.
    switch (ePaintPen) {
      case PAINT_PEN_CANETA_FINAx:  paintPen = canetaFina; break;
      case PAINT_PEN_CANETA_MEDIAx: paintPen = canetaMedia; break;
      case PAINT_PEN_MARCADORx:     paintPen = canetaMarcador; break;
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // A new blank bitmap replaces the old one, so strokes committed before a resize are not
    // carried over.
    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(bitmap);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    
    // Before the first onSizeChanged there is no bitmap, so nothing is drawn.
    if (bitmap != null) {
    	
        canvas.drawColor(0x00ffffff); // Branco totalmente transparente
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // Draws the unfinished stroke on top, so the user sees it before it is committed.
        canvas.drawPath(path, paintPen);
    }
  }

  private void touchStart(float x, float y) {
    path.reset();
    // Starting a stroke discards any path left over, for example from a gesture that never got its
    // UP.
    path.moveTo(x, y);
    this.x = x;
    this.y = y;
  }

  private void touchMove(float x, float y) {
    float dx = Math.abs(x - this.x);
    float dy = Math.abs(y - this.y);

    // Ignora movimentos menores que a tolerancia
    if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
        bAlgoDesenhado = true;
        // Curves toward the midpoint, using the previous point as control, which smooths the line.
        // Example: last (10,10) and new (20,14) give quadTo(10,10,15,12), and the kept point
        // becomes (20,14).
        path.quadTo(this.x, this.y, (x + this.x) / 2, (y + this.y) / 2);
        this.x = x;
        this.y = y;
    }
  }

  private void touchUp() {
      // Ends at the last accepted point, not at the UP event's own coordinates, closing the gap
      // left by the midpoint curve.
      path.lineTo(x, y);
      // Grava o traco no bitmap
      canvas.drawPath(path, paintPen);
      
      // kill this so we don't double draw
      path.reset();
  }
  
  //-------------------------------------------------
  // Limpar o desenho
  //-------------------------------------------------
  public void clean() {

	  Canvas canvas2 = canvas;
	  if (canvas2 == null) { // Nem chegou a criar a tela
		  return;
	  }
	  // CLEAR mode makes every pixel of the bitmap fully transparent.
	  canvas2.drawColor(0, PorterDuff.Mode.CLEAR); // Limpar o bitmap
	  // Dropping the cache makes the next getBitmap render the cleared view.
	  this.destroyDrawingCache();
	  bAlgoDesenhado = false;

	  path.reset();

	  // Solicitar ATUALIZAR a tela do usuario
	  invalidate();
	
}

  public Bitmap getBitmap() {
      // Returns the view's drawing cache, a render of the view as onDraw draws it: the committed
      // bitmap plus any stroke in progress.
      return( this.getDrawingCache() );
  }
  
  public boolean isbAlgoDesenhado() {
    return( bAlgoDesenhado );
}

  //-----------------------------------------------------------------------------
  // Sempre consome o evento
  //-----------------------------------------------------------------------------
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

      // Returning true whatever super returned makes the parent treat every event as consumed.
      super.dispatchTouchEvent(ev);
      return true;

  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Locals: touchMove compares the new point with the last one kept in the fields.
    float x = event.getX();
    float y = event.getY();

    int iActionAux = event.getActionMasked();
    // Se nao estiver fora dos limites, esta valido
    bPontoValido = true;


    // Outside RectLimiteToque every action is dropped, except a finger lifting after a stroke was
    // started, so touchUp still writes that stroke into the bitmap.
    if (bTrataLimites) {
      // Rect.contains excludes the right and bottom edges: with limits (0,0,100,100), a touch at
      // (100,50) is outside.
      bFora_Atual = RectLimiteToque.contains((int)x, (int)y)  == false;
      if (bFora_Atual && !(iActionAux == MotionEvent.ACTION_UP && !path.isEmpty()))
        bPontoValido = false;
    }

    if (bPontoValido) {
      // Uses getAction without masking. CANCEL and any other action match no case, so the path is
      // neither committed nor reset until the next DOWN.
      switch (event.getAction()) {

        case MotionEvent.ACTION_DOWN:
          touchStart(x, y);
          invalidate();
          break;

        case MotionEvent.ACTION_MOVE:
          touchMove(x, y);
          invalidate();
          break;

        case MotionEvent.ACTION_UP:
          touchUp();
          invalidate();
          break;
      }
    }

    // Dropped and ignored events are consumed too, so later events of the gesture keep arriving
    // here.
    return true;
  }



}
