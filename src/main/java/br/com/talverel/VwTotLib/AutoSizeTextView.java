/*
 * Custom TextView that picks a font size by binary search so the text fits a box, then draws the
 * text itself, centred at a computed baseline. It can also draw an optional caption line above the
 * text and a blinking block cursor after it. calcRefitTextSize stores the box, margins and maximum
 * size, splits the padded box into a caption strip and a main area, searches for the size in
 * CalcTextSizeIdeal and sets both baselines through RecalculaYBaseLine; onDraw then reads those
 * shared rects and baselines. Text changes, caption setters and setTypeface all rerun the fit from
 * the stored values. A background timer posts messages to a Handler bound to the thread that built
 * the view, which flips the cursor flag and invalidates.
 */
package br.com.talverel.VwTotLib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;
import br.com.talverel.packBean.TRegCfgLegenda;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.RectUtil;

import java.util.Calendar;

public class AutoSizeTextView extends TextView {

    /**
     * Drives the cursor blink; CriaTimer stops and replaces it, so only the latest timer posts
     * ticks.
     */
    private TimerThreadTotem mTimerCursor;
    /**
     * Flipped on every timer tick; onDraw draws the cursor only while it is true.
     */
    private boolean bCursorLigadox=false;
    /**
     * Pixel width of the cursor and its gap after the text; init replaces both with 2 mm and 1 mm
     * conversions, so the 20s remain only if init throws before reaching them.
     */
    private int iLarguraCursor=20;
    private int iFolgaCursor=20;
    private Rect mRectTextoOnDraw = new Rect(0, 0, 0, 0);
    private String mStr;

    /**
     * Default upper bound, in px, for the font-size search in the four-argument overload.
     */
    public static final int CTE_TEXT_MAX_SIZE_DEFAULT=1000;

    // *** atributos de configuracao ***
    private boolean autoSize;
    private int mColor_TextoPrincipal;
    private float mMinTextSize;
    private Resources mResource;

    /**
     * Last size applied by the same-length check in VerificaNecessitaAutoSize; starting at -1
     * makes the 5% threshold negative (-0.05), so the first check always applies the new size.
     */
    private float fSize_Old_Verifica=-1;
    private float fSize_New_OnVerifica;

    private float mMaxTextSize;  // igual ao inicial
    /**
     * The binary search stops once its min..max range is narrower than this many px.
     */
    private float mPrecision;    // modo de preciso

    // margens aplicadas nas dimensoes disponiveis. Antes de comecar o preenchimento do texto
    private float fSvVertMargemPerc;
    private float fSvHoriMargemPerc;
    /**
     * Upper bound of the search, saved with the margins so setter-triggered refits reuse it.
     */
    private int iSvTextSizeMaximoPx;

    /**
     * Caption paint, centred to match the width/2 x used in onDraw; its yellow bold-italic default
     * is overridden by setRegCgfLegenda and setLegendaColor.
     */
    private Paint mPaintLegendaTemp = null;

    private float LOCAL_textWidth; // comprimento em px
    private float LOCAL_textHeight; // altura em px

    // *** outros controles ***
    private static final int DEFAULT_MIN_TEXT_SIZE = 8;
    private static final float PRECISION = 0.5f;

    /**
     * False when init or RecalculaYBaseLine throws; while false, fitting returns 0 and onDraw
     * draws nothing.
     */
    private boolean bRamInicializado =false;
    /**
     * Enables the 5% hysteresis path for same-length text replacements.
     */
    private boolean bConfereSizePx=false;

    private Rect mRectTextNoOnDraw=new Rect(0,0,0,0);

    /**
     * Whole box from the last explicit fit or from setLayoutParams; private refits read it and
     * return 0 when it is flagged by RectUtil.Vazio_Dummy.
     */
    private Rect mRectBoxTotal= new Rect(0,0,0,0);
    /**
     * Bounds of the text at the last measured size; its height is what RecalculaYBaseLine centres
     * vertically.
     */
    private Rect mRectBoundsTextBase= new Rect(0,0,0,0);
    private Rect mRectBoxMenosPadding = new Rect(0,0,0,0);

    private Rect mRect_TextLegenda= new Rect(0,0,0,0);
    private Rect mRect_TextPrincipal= new Rect(0,0,0,0);
    private Rect rectCursor= new Rect(0,0,0,0);

    private String mStrTextBase="";
    /**
     * Baseline y of the main text, -1 until the first fit.
     */
    private int mTextoPrincipal_YpsilonBaseLine=-1;
    private int mTextoPrincipal_YpsilonBaseLine_Old=-1;

    private int mTextoLegenda_YpsilonBaseLine=-1;
    /**
     * Set by the first fit call; from then on onDraw stops delegating to TextView and draws the
     * text itself.
     */
    private boolean bRealizouCalcFit=false;

    private boolean bPodeMostrarLegenda=false;
    boolean bPrimeira = true;
    private float LOCAL_fNewSize;
    private float LOCAL_textOffset;
    private int LOCAL_iFolgaYpsolonCima;
    private int LOCAL_iAlturaDisponivel;
    private TRegCfgLegenda RegCgfLegenda;

    //-------------------------------------------------------------------------------------------------------------------
    public AutoSizeTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        try {
            String SZ_AutoSize = attrs.getAttributeValue(null,"autoSize");
            if (SZ_AutoSize!=null) {
                autoSize = Boolean.parseBoolean(SZ_AutoSize);
            }
        }  catch ( Exception E) {
        }

        init(context);
    }

    public AutoSizeTextView(Context context) {
        super(context);
        init(context);
    }

    //-------------------------------------------------------------------------------------------------------------------
    private void init(Context context) {

        try {
            // System resources carry the system display metrics, not the app's context; they are
            // only used for px conversions here.
            mResource= Resources.getSystem();
            RegCgfLegenda=new TRegCfgLegenda();

            mRectBoxTotal = new Rect(0, 0, 0, 0);
            mRectBoundsTextBase = new Rect(0, 0, 0, 0);
            mRectBoxMenosPadding = new Rect(0, 0, 0, 0);

            mRect_TextLegenda = new Rect(0, 0, 0, 0);
            mRect_TextPrincipal = new Rect(0, 0, 0, 0);
            rectCursor = new Rect(0, 0, 0, 0);

            mMinTextSize = DEFAULT_MIN_TEXT_SIZE;
            // Whatever size TextView applied from XML or its defaults at construction.
            mMaxTextSize = getTextSize();
            mPrecision = PRECISION;

            mColor_TextoPrincipal = getTextColors().getDefaultColor();

            ForcaAtributosPaintPrincipalx();

            mPaintLegendaTemp=new Paint();
            mPaintLegendaTemp.setTextAlign(Paint.Align.CENTER);
            mPaintLegendaTemp.setColor(0xFFFFFF00);
            mPaintLegendaTemp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));

            bConfereSizePx=false;

            // PxDpUtil.convertMMToPx returns a point whose x component is used as the horizontal
            // pixel count.
            iLarguraCursor= PxDpUtil.convertMMToPx(2, context).x;
            iFolgaCursor= PxDpUtil.convertMMToPx(1, context).x;

            // Set last, so any exception above leaves the view marked uninitialised.
            bRamInicializado=true;

        } catch (Exception E) {
            bRamInicializado=false;
        }

    }

    //-------------------------------------------------------------------------------------------------------------------
    public void Cursor_Enable_CriaTimer(){
        CriaTimer();
    }

    /**
     * Stops the timer but keeps the reference, so Cursor_Visivel later reuses this same object
     * instead of creating a new one.
     */
    public void Cursor_Disable_DestroyTimer(){

        try {
            if (mTimerCursor != null) {
                mTimerCursor.stopDestroy();
            }
            Cursor_Gone();
        } catch (Exception E) {
        }
    }

    /**
     * Creates the timer on first use, then restarts it so the blinking resumes.
     */
    public void Cursor_Visivel(){
        try {
            if ( mTimerCursor == null) {
                CriaTimer();
            }
            mTimerCursor.restartTimer();
        } catch (Exception E) {
        }
    }

    /**
     * Clearing the flag and invalidating makes sure a cursor drawn in the "on" phase does not stay
     * on screen while paused.
     */
    public void Cursor_Gone(){

        try {
            if (mTimerCursor!=null) {
                mTimerCursor.PauseCntLoopTimer();
            }
            bCursorLigadox=false;
            invalidate();
        } catch (Exception E) {
        }
    }

    /**
     * Stops any previous timer before creating a new one, so two threads never post blink ticks at
     * the same time.
     */
    private void CriaTimer() {
        if (mTimerCursor != null) {
            mTimerCursor.stopDestroy();
            mTimerCursor = null;
        }

        Calendar RefleteTempoAgora= Calendar.getInstance();

        String txt = "nome" + "_" + RefleteTempoAgora.get(Calendar.MINUTE)+"_"+RefleteTempoAgora.get(Calendar.SECOND);

        // onTimer runs on the timer thread, so it only posts a message; the flag flip and
        // invalidate happen in the Handler, on the thread that created the view.
        mTimerCursor = new TimerThreadTotem(false, "timer cursor", 300, PASSO_BASE_TIMER, true, new OnTimerListener() {
            @Override
            public void onTimer() {
                Message  msgTimer = mTimerClockHandler.obtainMessage();
                msgTimer.sendToTarget();
            } // end ontimer

            @Override
            public void onError(String strError) {

            }
        });
        Thread threadClockTimer = new Thread(mTimerCursor);
        threadClockTimer.start();
    }

    private static final int PASSO_BASE_TIMER = 300;
    @SuppressLint("HandlerLeak")
    private final Handler mTimerClockHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            // faz o piscar

            bCursorLigadox ^= true;
            invalidate();
        }
    };

    //-------------------------------------------------------------------------------------------------------------------
    public float getMinTextSize() {
        return mMinTextSize;
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setMinTextSize(int minTextSize) {
        this.mMinTextSize = minTextSize;
    }

    public float getMaxTextSize() {
        return mMaxTextSize;
    }

    public void setMaxTextSize(int maxTextSize) { mMaxTextSize = maxTextSize;  }

    public float getPrecision() {
        return mPrecision;
    }

    public void setPrecision(float precision) {
        this.mPrecision = precision;
    }

    //-------------------------------------------------------------------------------------------------------------------
    /** Recalcula o tamanho da fonte com margens de 20% e tamanho maximo padrao */
    public float calcRefitTextSize(String text, int width, int height) {
        return calcRefitTextSize("int",text,width,height,0.2f,0.2f,CTE_TEXT_MAX_SIZE_DEFAULT);
    }

    //-------------------------------------------------------------------------------------------------------------------
    /** Recalcula o tamanho da fonte */
    public float calcRefitTextSize(String idString, String text, int width, int height, float fSvMargemVerticalPerc, int maxTextSize) {
        return calcRefitTextSize(idString,text,width,height,fSvMargemVerticalPerc,0.0f,maxTextSize);
    }

    //-------------------------------------------------------------------------------------------------------------------
    public void RecalcTextSize(String idString) {
        float fNewSize = calcRefitTextSize(idString);
        if (fNewSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fNewSize);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    private float calcRefitTextSize(String idString){
        try {
            if (RectUtil.Vazio_Dummy(mRectBoxTotal)) {
                return 0;
            }

            return calcRefitTextSize(idString,mStrTextBase, mRectBoxTotal.width(), mRectBoxTotal.height(),fSvVertMargemPerc, fSvHoriMargemPerc, iSvTextSizeMaximoPx);
        } catch (Exception E) {
            return 0;
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    private float calcRefitTextSize(String idString,String str){
        try {
            if (RectUtil.Vazio_Dummy(mRectBoxTotal)) {
                return 0;
            }
            return calcRefitTextSize(idString,str, mRectBoxTotal.width(), mRectBoxTotal.height(), fSvVertMargemPerc, fSvHoriMargemPerc, iSvTextSizeMaximoPx);
        } catch (Exception E) {
            return 0;
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    /** Recalcula o tamanho da fonte */
    public float calcRefitTextSize(String idString, String strTextBase, int LarguraTotal, int AlturaTotal, float fMargemVerticalPerc, float fMargemHorizontalPerc, int FontSizeMaximoPx) {
        float fNewSizeTexto;

        if (bRamInicializado==false) {
            return 0;
        }

        try {
            // A null text throws here, is caught, and the method returns 0.
            mStrTextBase=new String(strTextBase);
            mRectBoxTotal.set(0,0,LarguraTotal,AlturaTotal);

            fSvVertMargemPerc=fMargemVerticalPerc;
            fSvHoriMargemPerc=fMargemHorizontalPerc;
            iSvTextSizeMaximoPx=FontSizeMaximoPx;

            ForcaAtributosPaintPrincipalx();

            bRealizouCalcFit = true;
            bPodeMostrarLegenda = false;

            if (LarguraTotal <= 0) {
                return 0;
            }

            // tira o padding da dimensao total
            mRectBoxMenosPadding.set(mRectBoxTotal);
            RectUtil.TiraCima(mRectBoxMenosPadding,getPaddingTop());
            RectUtil.TiraBaixo(mRectBoxMenosPadding,getPaddingBottom());
            RectUtil.TiraEsq(mRectBoxMenosPadding,getPaddingLeft());
            RectUtil.TiraDir(mRectBoxMenosPadding,getPaddingRight());

            //%%%%%%# prepara parte da legenda
            bPodeMostrarLegenda = false;
            if (RegCgfLegenda.isbTemLegenda()) {
                // The caption is shown only when the total height exceeds 2.5 times (gap + caption
                // size), unless forcing is on; e.g. gap 10 and size 30 need more than 100 px, so a
                // 90 px box shows it only when forced.
                if (AlturaTotal > (RegCgfLegenda.getiLegendaFolgaVertical() + RegCgfLegenda.getiLegendaTextSize()) * 2.5) {
                    bPodeMostrarLegenda = true;
                }
                else if (RegCgfLegenda.isbForcaMostrarLegenda()) {
                    bPodeMostrarLegenda = true;
                }
            }

            if (bPodeMostrarLegenda) {
                // *** pega espaco da legenda (primeira/superior)
                mRect_TextLegenda.set(mRectBoxMenosPadding);
                // Top is the absolute gap from the view's top, not from the padded top, and the
                // strip is exactly one caption size tall.
                mRect_TextLegenda.top=RegCgfLegenda.getiLegendaFolgaVertical();
                mRect_TextLegenda.bottom=mRect_TextLegenda.top+RegCgfLegenda.getiLegendaTextSize();
            } else {
                mRect_TextLegenda.set(0,0,0,0);
            }

            // *** o resto vai pro principal... (segunda/inferior/centro/central)
            mRect_TextPrincipal.set(mRectBoxMenosPadding);
            // The main area starts where the caption ends; with no caption it keeps the padded top.
            if (bPodeMostrarLegenda) {
                mRect_TextPrincipal.top=mRect_TextLegenda.bottom;
            }

            // *** Area restante para o principal
            int iTiraMargemVertical=(int)((float)(mRect_TextPrincipal.height())*(fSvVertMargemPerc));  // metade num e noutro lado
            int iTiraMargemHorizontal=(int)((float)(mRect_TextPrincipal.width())*(fSvHoriMargemPerc));  // metade num e noutro lado

            RectUtil.TiraCimaBaixo(mRect_TextPrincipal,iTiraMargemVertical/2);
            RectUtil.TiraDirEsq(mRect_TextPrincipal,iTiraMargemHorizontal/2);

            // Searches from 0 up to the saved maximum; it leaves the paint at the last size it
            // measured, not necessarily at the returned one.
            fNewSizeTexto=CalcTextSizeIdeal(mResource, mStrTextBase, mRect_TextPrincipal.width(), mRect_TextPrincipal.height(),0,iSvTextSizeMaximoPx);

        } catch (Exception E) {
            return 0;
        }

        // Applied after the try, so the error paths above still return 0 rather than the minimum.
        if (fNewSizeTexto<mMinTextSize) {
            fNewSizeTexto=mMinTextSize;
        }

        // mRectBoundsTextBase holds the bounds from the last size measured in the search, which
        // can differ slightly from the size returned.
        RecalculaYBaseLine("calcRefitTextSize", mRectBoundsTextBase.height());

        return fNewSizeTexto;
    }

    //-------------------------------------------------------------------------------------------------------------------
    private void RecalcRectBoundsTextbase_And_SetSize(float fNewTamanhoPx){
        try {
            getPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fNewTamanhoPx, mResource.getDisplayMetrics()));
            getPaint().getTextBounds(mStrTextBase, 0, mStrTextBase.length(), mRectBoundsTextBase);
        } catch (Exception E) {
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    private void RecalculaYBaseLine(String name, int iAlturaTextoApoisMedido) {
        try {
            LOCAL_iAlturaDisponivel = mRect_TextPrincipal.height();
            LOCAL_iFolgaYpsolonCima = (LOCAL_iAlturaDisponivel - iAlturaTextoApoisMedido) / 2;

            mTextoPrincipal_YpsilonBaseLine = mRect_TextPrincipal.top + LOCAL_iFolgaYpsolonCima + iAlturaTextoApoisMedido;

            LOCAL_textHeight = mPaintLegendaTemp.descent() - mPaintLegendaTemp.ascent();
            LOCAL_textOffset = (LOCAL_textHeight / 2) - mPaintLegendaTemp.descent();

            mTextoLegenda_YpsilonBaseLine = (int) (RegCgfLegenda.getiLegendaFolgaVertical() + ((LOCAL_textHeight / 2) + LOCAL_textOffset));
        } catch (Exception E) {
            bRamInicializado=false;
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    private float CalcTextSizeIdeal(Resources resources, String text, float viewWidth, float viewHeight, float fSizeMinimo, float fSizeMaximoPx) {

        float proposedSize = (fSizeMaximoPx + fSizeMinimo) / 2f;

        try {
            // mede o texto, colocando o tamanho de fonte proposto
            getPaint().setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, proposedSize, resources.getDisplayMetrics()));
            getPaint().getTextBounds(text, 0, text.length(), mRectBoundsTextBase);

            // Width uses the advance from measureText, while height uses the tight glyph bounds
            // from getTextBounds.
            LOCAL_textWidth = getPaint().measureText(text); // comprimento em px
            LOCAL_textHeight = mRectBoundsTextBase.height(); // altura em px

            // busca binaria entre o tamanho minimo e o maximo
            if ((fSizeMaximoPx - fSizeMinimo) < mPrecision) {
                return fSizeMinimo;
            }
            else if (LOCAL_textWidth > viewWidth || LOCAL_textHeight > viewHeight) {
                return CalcTextSizeIdeal(resources, text,viewWidth,viewHeight, fSizeMinimo, proposedSize);
            }
            else if (LOCAL_textWidth < viewWidth && LOCAL_textHeight < viewHeight) {
                return CalcTextSizeIdeal(resources, text,viewWidth,viewHeight, proposedSize, fSizeMaximoPx);
            } else {
                return proposedSize;
            }

        } catch (Exception E) {
            return 0;
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    private void VerificaNecessitaAutoSize(CharSequence text, int start, int lengthAfter){
        try {
            if (autoSize) {

                // comprimento diferente, recalcula normalmente
                if (lengthAfter != start) {
                    float fNewSize = calcRefitTextSize("autosize",(String) text);
                    if (fNewSize > 0) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, fNewSize);
                    }
                    return;
                }

                if (bConfereSizePx) {

                    mTextoPrincipal_YpsilonBaseLine_Old = mTextoPrincipal_YpsilonBaseLine;

                    fSize_New_OnVerifica = calcRefitTextSize("autosize",(String) text);
                    // E.g. old size 40 has a 2 px threshold: 41 keeps 40, while 43 is applied and
                    // becomes the new reference.
                    if (Math.abs(fSize_New_OnVerifica - fSize_Old_Verifica) > (fSize_Old_Verifica * 0.05f)) // maior que 5%
                    {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, fSize_New_OnVerifica);
                        fSize_Old_Verifica = fSize_New_OnVerifica;
                    } else {
                        // This call goes through the overridden setTextSize(float), which
                        // recomputes the baseline, so the saved baseline is restored on the next
                        // line.
                        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, fSize_Old_Verifica, mResource.getDisplayMetrics()));
                        mTextoPrincipal_YpsilonBaseLine = mTextoPrincipal_YpsilonBaseLine_Old;
                    }
                }

            } // end autosize
        } catch (Exception E) {
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    public boolean isbTemLegenda() {
        return RegCgfLegenda.isbTemLegenda();
    }

    /**
     * The caption setters refresh the stored rects, caption flag and baselines; the returned size
     * is not applied to TextView here.
     */
    public void setbTemLegenda(boolean mbTemLegenda) {
        this.RegCgfLegenda.setbTemLegenda(mbTemLegenda);
        calcRefitTextSize("SetLegenda");
        invalidate();
    }

    public void setbForcaMostrarLegenda(boolean bForcaMostrarLegenda) {
        this.RegCgfLegenda.setbForcaMostrarLegenda(bForcaMostrarLegenda);
        calcRefitTextSize("setbForcaMostrarLegenda");
        invalidate();
    }

    public void setLegendaText(String strLegendaText) {
        this.RegCgfLegenda.setStrLegendaTexto(strLegendaText);
        calcRefitTextSize("SetLegendaText");
        invalidate();
    }

    /**
     * Only the colour changes, so no refit is needed.
     */
    public void setLegendaColor( int iColor) {
        mPaintLegendaTemp.setColor(iColor);
        invalidate();
    }

    //-------------------------------------------------------------------------------------------------------------------
    public TRegCfgLegenda getRegCgfLegenda() {
        return RegCgfLegenda;
    }

    /**
     * Copies the caption size and colour into the caption paint, because drawing and the baseline
     * metrics use that paint, not the config object.
     */
    public void setRegCgfLegenda(TRegCfgLegenda RegCgfLegenda) {
        this.RegCgfLegenda = RegCgfLegenda;

        mPaintLegendaTemp.setTextSize( RegCgfLegenda.getiLegendaTextSize());
        mPaintLegendaTemp.setColor(RegCgfLegenda.getiLegendaTextColor());

        calcRefitTextSize("SetFolga");
        invalidate();
    }

    //-------------------------------------------------------------------------------------------------------------------
    public void setLegendaFolgaAndSize(int iFolgaTopo, int iTextoLegendaSize){
        this.RegCgfLegenda.setiLegendaFolgaVertical(iFolgaTopo);
        this.RegCgfLegenda.setiLegendaTextSize(iTextoLegendaSize);

        mPaintLegendaTemp.setTextSize(iTextoLegendaSize);

        calcRefitTextSize("SetFolga");
       invalidate();
    }

    //-------------------------------------------------------------------------------------------------------------------
    public void setbConfereSizePx(boolean bHabDes) {
        bConfereSizePx = bHabDes;
    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    public void setPaintFlags(int flags) {
        super.setPaintFlags(flags);
    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        mRectBoxTotal.set(0,0,layoutParams.width,layoutParams.height);
    }

    //-------------------------------------------------------------------------------------------------------------------
    public boolean isViewCriada(){
        try {

            if (getPaint() == null) return false;
            if (getPaint().getTypeface() == null) return false;
            if (bRamInicializado==false) return false;

            return true;

        } catch (Exception E) {
            return false;
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    public void setTypeface(Typeface tf) {
            super.setTypeface(tf);
            // TextView's constructor can call setTypeface before this class's fields and init are
            // set, so this guard keeps the refit from running then.
            if (isViewCriada()==false) return;

            LOCAL_fNewSize = calcRefitTextSize("setTypeFace",getText().toString());

            if (LOCAL_fNewSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, LOCAL_fNewSize);
            }
    }

    //-------------------------------------------------------------------------------------------------------------------
    public void ForcaAtributosPaintPrincipalx(){
        try {
            getPaint().setTextAlign(Paint.Align.CENTER);
            getPaint().setColor(mColor_TextoPrincipal);
        } catch (Exception E) {
        }
    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        VerificaNecessitaAutoSize(text,before,after);
        super.onTextChanged(text, start, before, after);
    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);

        try {
            if (bRealizouCalcFit) {
                RecalcRectBoundsTextbase_And_SetSize(size);
                RecalculaYBaseLine("setTextSize", mRectBoundsTextBase.height());
            }
        } catch (Exception E) {
        }

    }

    //-------------------------------------------------------------------------------------------------------------------
    @Override
    public void  setTextColor(int color) {

        super.setTextColor(color);

        mColor_TextoPrincipal=color;

        getPaint().setColor(mColor_TextoPrincipal);
    }

    //-------------------------------------------------------------------------------------------------------------------
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (!bRamInicializado) return;

        try {
            // legenda na parte superior
            if (bPodeMostrarLegenda) {
               canvas.drawText(RegCgfLegenda.getStrLegendaTexto(), (this.getWidth() / 2), mTextoLegenda_YpsilonBaseLine, mPaintLegendaTemp);
            }

            if (bRealizouCalcFit==false) {
                super.onDraw(canvas);
                return;
            }

            // desenha o principal
            canvas.drawText(getText().toString(), this.getWidth() / 2, mTextoPrincipal_YpsilonBaseLine, getPaint());

            if (bCursorLigadox) {
                mStr = getText().toString();
                mRectTextNoOnDraw.set(mRect_TextPrincipal);

                // RectUtil.TiraDirEsq is given half the width the text leaves free (300 px area,
                // 200 px text: 50), so the copy's right edge marks where the centred text ends.
                RectUtil.TiraDirEsq(mRectTextNoOnDraw,(int) ((mRect_TextPrincipal.width()-getPaint().measureText(mStr))/2));

                // The cursor spans the main area's full height, starts iFolgaCursor past the text
                // and is drawn with the text paint, so it takes the text colour.
                rectCursor.set(mRect_TextPrincipal);
                rectCursor.left=mRectTextNoOnDraw.right+iFolgaCursor;
                rectCursor.right=rectCursor.left+iLarguraCursor;

                canvas.drawRect(rectCursor,getPaint());
            }

        }  catch ( Exception E) {
        }
    }

}
