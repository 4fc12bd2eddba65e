/*
 * Draws a slide-to-unlock bar: a rounded track with a movable circle holding the arrow bitmap on
 * the left and a fixed circle holding the padlock bitmap at the right end. onLayout and
 * onSizeChanged rebuild the geometry that onDraw reads. onTouchEvent grabs the arrow on
 * ACTION_DOWN, moves it on ACTION_MOVE and reports to UnlockListener. Once the arrow reaches the
 * padlock it calls OnDesbloqueado at most once per touch session; otherwise it calls OnMoveSeta
 * after moves of more than 10 px. On release, backArrow runs a background thread that steps the
 * arrow back to 0 and redraws through the Activity's UI thread. The view starts GONE, so its owner
 * must make it visible.
 */
package br.com.talverel.appTotemBase.bloqTela;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import br.com.talverel.appTotemBase.R;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.RectUtil;

public class ArrowUnlockView extends View
{
	private Bitmap arrow;
	private Bitmap bmpCadeado;

	/**
	 * Both paints are static, so every instance shares them; onDraw sets style, color and stroke
	 * width again before each shape because the previous shape left them changed.
	 */
	private static final Paint PAINT_VOID  = new Paint();
	private static final Paint PAINT_COLOR = new Paint();
	private RectF RectBaseFloat;
	private RectF RectInternoUtilFloat;
	private Rect  RectBase;
	private Rect  RectInternoUtil;
	private Rect  RectArrowBitmap,RectCadeadoBitmap;
	private Rect  RectArrowDraw  ,RectCadeadoDraw;

	private String textAction = "";
	private String textPositionX = "";
	private String textPositionY = "";
	private String textLOG = "";

	/**
	 * Left edge of the arrow circle in view pixels, before the border offset; 0 is the rest
	 * position. Both onTouchEvent on the UI thread and the thread started by backArrow write it.
	 */
	private int arrowX;
	/**
	 * Value of arrowX when OnMoveSeta last fired.
	 */
	private int arrowXOld;
	private int halfHeight;
	/**
	 * Volatile because the backArrow thread reads it on every step and stops as soon as a new
	 * ACTION_DOWN grabs the arrow.
	 */
	private volatile boolean arrowTouched = false;

	private Context context;
	private UnlockListener unlockListener;

	private int iCorFundo;
	private int iCorHilight;

	int iPxEspessuraBordaExterna;
	int iPxEspessuraLinhaExterna;

	/**
	 * Pixels the arrow moves back on each 10 ms step of backArrow.
	 */
	int iPxPassoRetornoSeta;

	/**
	 * Counts ACTION_DOWN events; iSessaoUltimoEnvio holds the session that last sent
	 * OnDesbloqueado, so the two being equal means this drag already unlocked.
	 */
	private int iSessaoAtual;
	private int iSessaoUltimoEnvio;

	/**
	 * All three constructors run the same setup: initPaints, then initResources.
	 */
	public ArrowUnlockView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		this.context = context;

		initPaints();
		initResources();
	}

	public ArrowUnlockView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;

		initPaints();
		initResources();
	}

	public ArrowUnlockView(Context context)
	{
		super(context);

		this.context = context;

		initPaints();
		initResources();
	}

	// #######################################################

	public void setUnlockListener(UnlockListener unlockListener)
	{
		this.unlockListener = unlockListener;
	}

	// #######################################################

	public void setColorFundo(int iCorFundo)
	{
		this.iCorFundo = iCorFundo;
	}

	public void setColorFrenteCirculo(int iCorHilight)
	{
		this.iCorHilight = iCorHilight;
	}

	// #######################################################


	private void initResources()
	{
		// ALPHA_8 keeps only the alpha channel of each image, so drawing it with a Paint colors it
		// with that paint's color, which is black for PAINT_VOID. With inScaled false, the bitmap
		// keeps its resource pixel size whatever the screen density.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		options.inScaled = false;
		options.inPurgeable = true;
		options.inDither = true;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ALPHA_8;

		arrow = BitmapFactory.decodeResource(context.getResources(),    R.drawable.bloqueio_seta_1px,options);
		halfHeight = arrow.getHeight() / 2;
		// The source rect covers the whole bitmap, so drawBitmap scales the full image into
		// whatever destination square onDraw computes.
		RectArrowBitmap = new Rect(0, 0, arrow.getWidth(), arrow.getHeight());
		arrowX = 0;
		arrowXOld = 0;

		bmpCadeado = (BitmapFactory.decodeResource(context.getResources(), R.drawable.bloqueio_cadeado_1px,options));
		RectCadeadoBitmap = new Rect(0,0,bmpCadeado.getWidth(),bmpCadeado.getHeight());

		setBackgroundColor(Color.TRANSPARENT);
		// The owner must make the view visible; until then it neither draws nor receives touches.
		setVisibility(View.GONE);
	}

	// #######################################################

	private void initPaints()
	{
		iSessaoAtual     = 0;
		// The value -1 differs from every session number, because iSessaoAtual starts at 0 and
		// only grows, so the first drag can unlock.
		iSessaoUltimoEnvio   = -1;// jamais

		RectArrowDraw = new Rect(0,0,0,0);
		RectCadeadoDraw = new Rect(0,0,0,0);

		RectBase = new Rect(0,0,0,0);
		RectBaseFloat     = new RectF(0,0,0,0);

		RectInternoUtil   = new Rect(0,0,0,0);
		RectInternoUtilFloat   = new RectF(0,0,0,0);

		iCorFundo   = Color.DKGRAY;
		iCorHilight = Color.LTGRAY;
	}

	// #######################################################

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		RecalculaDimensoesAoMudarSizeOuLayout();
	}

	// #######################################################

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		RecalculaDimensoesAoMudarSizeOuLayout();
	}

	// #######################################################


	private void RecalculaDimensoesAoMudarSizeOuLayout()
	{
		// Example: a width of 600 gives a 20 px step, so an arrow at 400 takes 20 steps of 10 ms
		// to return.
		iPxPassoRetornoSeta = getWidth() / 30;// passo do retorno da seta: 1/30 da largura


		RectBase.set(0,0,getWidth(),getHeight());

		// A new RectF is built on each recalculation; onDraw reads this float copy for the rounded
		// track.
		RectBaseFloat = new RectF(RectBase);

		// Line and border thicknesses come from millimeters, so they stay physically constant
		// across screen densities.
		iPxEspessuraLinhaExterna = PxDpUtil.convertMMToPx(1,context).x;
		iPxEspessuraBordaExterna = PxDpUtil.convertMMToPx(2,context).x;

		RectInternoUtil.set(RectBase);
		// RectInternoUtil starts as the full bounds and goes through RectUtil.TiraTodosLados with
		// the border thickness; its height becomes the diameter of both circles.
		RectUtil.TiraTodosLados(RectInternoUtil, iPxEspessuraBordaExterna);
		RectInternoUtilFloat = new RectF(RectInternoUtil);


		// Cadeado fixo na ponta direita
		RectCadeadoDraw.set(getWidth()-(RectInternoUtil.height()),0,getWidth(),RectInternoUtil.height());
		// Before these shifts, the padlock square is as tall as RectInternoUtil and flush with the
		// right edge; for example, width 600 and inner height 80 give (520,0,600,80).
		RectUtil.RectDesloca_Esquerda(RectCadeadoDraw,  iPxEspessuraBordaExterna);
		RectUtil.RectDesloca_Baixo(RectCadeadoDraw,   iPxEspessuraBordaExterna);


	}

	// #######################################################

	@Override protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Desenha parte arredondada

		PAINT_COLOR.setStyle(Paint.Style.FILL);
		PAINT_COLOR.setColor(iCorFundo);
		PAINT_COLOR.setStrokeWidth(0);
		// For a rect with top 0, centerY equals half the height, so using it as the corner radius
		// makes both ends of the track full semicircles.
		canvas.drawRoundRect(RectBaseFloat,RectBaseFloat.centerY(),RectBaseFloat.centerY(),PAINT_COLOR);

		PAINT_COLOR.setStyle(Paint.Style.STROKE);
		PAINT_COLOR.setColor(iCorHilight);
		PAINT_COLOR.setStrokeWidth(iPxEspessuraLinhaExterna);
		canvas.drawRoundRect(RectInternoUtilFloat,RectInternoUtilFloat.centerY(),RectInternoUtilFloat.centerY(),PAINT_COLOR);





		// ################################## Desenha a seta de movimento onde a seta deve estar
		RectArrowDraw.set(arrowX,0,arrowX+RectInternoUtil.height(),RectInternoUtil.height());
		// The arrow square is rebuilt from arrowX on every frame, so moving the arrow only needs
		// arrowX changed plus an invalidate.
		RectUtil.RectDesloca_Direita(RectArrowDraw,  iPxEspessuraBordaExterna);
		RectUtil.RectDesloca_Baixo(RectArrowDraw,   iPxEspessuraBordaExterna);


		// Preenche de novo para nivelar na borda

		PAINT_COLOR.setStyle(Paint.Style.FILL);
		PAINT_COLOR.setColor(iCorHilight);
		PAINT_COLOR.setStrokeWidth(0);
		// Fill then stroke with the same color, so the circle's edge matches the outline line
		// width used on the track.
		canvas.drawCircle(RectArrowDraw.exactCenterX(),RectArrowDraw.exactCenterY(), RectArrowDraw.height()/2 , PAINT_COLOR);

		PAINT_COLOR.setStyle(Paint.Style.STROKE);
		PAINT_COLOR.setColor(iCorHilight);
		PAINT_COLOR.setStrokeWidth(iPxEspessuraLinhaExterna);
		canvas.drawCircle(RectArrowDraw.exactCenterX(),RectArrowDraw.exactCenterY(), RectArrowDraw.height()/2 , PAINT_COLOR);

		// The bitmap is scaled into the same square as the circle, so it sits centered inside it.
		canvas.drawBitmap(arrow,RectArrowBitmap,RectArrowDraw, PAINT_VOID);

		PAINT_COLOR.setStyle(Paint.Style.FILL);
		PAINT_COLOR.setColor(iCorHilight);
		PAINT_COLOR.setStrokeWidth(0);
		canvas.drawCircle(RectCadeadoDraw.exactCenterX(),RectCadeadoDraw.exactCenterY(), RectCadeadoDraw.height()/2 , PAINT_COLOR);

		PAINT_COLOR.setStyle(Paint.Style.STROKE);
		PAINT_COLOR.setColor(iCorHilight);
		PAINT_COLOR.setStrokeWidth(iPxEspessuraLinhaExterna);
		canvas.drawCircle(RectCadeadoDraw.exactCenterX(),RectCadeadoDraw.exactCenterY(), RectCadeadoDraw.height()/2 , PAINT_COLOR);

		canvas.drawBitmap(bmpCadeado,RectCadeadoBitmap,RectCadeadoDraw, PAINT_VOID);
		// ######################################################
	}

	// #################################################################################

	@SuppressLint({"DrawAllocation", "ClickableViewAccessibility"})
	@Override public boolean onTouchEvent(MotionEvent event)
	{
		// The method always returns true, consuming every event, so after any ACTION_DOWN the view
		// keeps receiving MOVE and UP even if the arrow was not grabbed.
		super.onTouchEvent(event);

		int x, y;

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				textAction = "DOWN";

				touchedOnArrow(event);

				// Every ACTION_DOWN starts a new session, including one that misses the arrow.
				iSessaoAtual++;// nova sessão de toque

				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				textAction = "UP";
				// The flag is cleared before backArrow starts its thread, whose loop runs only
				// while the flag is false.
				arrowTouched = false;
				backArrow();

				break;

			case MotionEvent.ACTION_MOVE:
				x = (int)event.getX();
				y = (int)event.getY();

				textPositionX = "x: " + x;
				textPositionY = "y: " + y;

				if (arrowTouched)
				{
					// Example: finger at x=300 with an 80 px arrow square gives arrowX=260,
					// keeping the finger at the circle's center; the width comes from the last
					// drawn frame.
					arrowX = x-RectArrowDraw.width()/2;  // pega o centro da seta

					// While the arrow overlaps the padlock, OnMoveSeta is not reported, only the
					// unlock.
					if (checkUnlockColision())
					{
						// Avisa o desbloqueio só uma vez por sessão de toque
						if (unlockListener!=null)
						{
							// Example: in session 3 the first collision sends and stores 3; later
							// moves in the same drag send nothing until the next ACTION_DOWN makes
							// it 4.
							if (iSessaoAtual != iSessaoUltimoEnvio)
							{
								unlockListener.OnDesbloqueado();
								iSessaoUltimoEnvio = iSessaoAtual;
							}
						}
					}
					else
					{
						// arrowXOld is updated only when OnMoveSeta is called, so slow drags add
						// up until they pass 10 px.
						int iDif = arrowX - arrowXOld;
						// Example: arrowXOld is 0 and the arrow moves to 6, then to 12; the move
						// to 12 fires and arrowXOld becomes 12.
						if (Math.abs(iDif)>10)
						{
							if (unlockListener!=null)
							{
								unlockListener.OnMoveSeta();
							}

							arrowXOld = arrowX;
						}
					}
				}

				// The view redraws on every move, grabbed or not.
				invalidate();
				break;
		}

		return true;
	}

	// #######################################################

	private void touchedOnArrow(MotionEvent event)
	{
		int x = (int) event.getX();
		if (x > 0 && x < RectArrowDraw.width() + iPxEspessuraLinhaExterna)
		{
			arrowTouched = true;
			textAction = "arrowTouched";
		}
	}

	// #######################################################

	private void backArrow()
	{
		// Each release starts its own thread; its loop ends early once arrowTouched is true again.
		Thread thread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				int timeInMillis = 10;

				// Anda para a esquerda até zerar x, então "acerta" posição
				for (int i = arrowX; i > 0 && !arrowTouched; i = i - iPxPassoRetornoSeta)
				{
					// Example: arrowX 95 with step 20 gives 95, 75, 55, 35 and 15; the next value,
					// -5, ends the loop.
					arrowX = i;
					invalidateUI();
					sleep(timeInMillis);
				}

				// The loop stops before reaching or passing 0, so the rest position is set here,
				// unless the arrow was grabbed again.
				if (!arrowTouched)
				{
					arrowX = 0;
					invalidateUI();
				}
			}
		});
		thread.start();
	}

	// #######################################################


	private void sleep(long milis)
	{
		try
		{
			// An interrupt only prints the trace, and the loop carries on with its next step.
			Thread.sleep(milis);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	// #######################################################

	private void invalidateUI()
	{
		((Activity) context).runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// invalidate is posted to the UI thread because backArrow calls this from its own
				// thread; the cast requires the view's context to be an Activity.
				invalidate();
			}
		});
	}

	// #######################################################

	private boolean checkUnlockColision()
	{
		if ((arrowX > (RectCadeadoDraw.left - iPxEspessuraBordaExterna - iPxEspessuraLinhaExterna)) && (arrowX < getWidth()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// #######################################################
}
