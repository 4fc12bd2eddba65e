package br.com.talverel.VwTotLib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * View de posicionamento do veículo em relação às placas.
 * **Totalmente programática**: não depende de XML, drawables PNG nem fontes.
 *
 * - Desenha linha do chão com 2 placas: no início da pista e na borda do raio externo.
 * - Mostra um veículo desenhado via Path; se um Bitmap for fornecido, ele substitui o ícone.
 * - Cor do traço configurável via setParameters.
 */
public class VehiclePositionView extends View {
    // ==== Faixas de distância ====
    public static final int CTE_ZT_DIST_APROXIMACAO_EXTERNA_DESACELERACAO = 1;
    public static final int CTE_ZT_DIST_FAIXA_LONGE = 2;
    public static final int CTE_ZT_DIST_FAIXA_DENTRO_RAIO_EXTERNO_ANTES_FOTO = 3;
    public static final int CTE_ZT_DIST_FAIXA_DENTRO_RAIO_INTERNO_DEPOIS = 4;
    public static final int CTE_ZT_DIST_FAIXA_INDEFINIDA = 0;

    // ==== Defaults usados quando não há configuração válida ====
    private static final int CTE_RINT_DEFAULT_METROS = 10;
    private static final int CTE_REXT_DEFAULT_METROS = 100;

    // ==== Geometria/estilo (proporções relativas à altura da view) ====
    private static final float CTE_GROUND_Y_REL   = 0.80f;   // linha do chão
    private static final float CTE_POLE_HEIGHT_REL= 0.30f;   // altura do poste
    private static final float CTE_SIGN_RADIUS_REL= 0.13f;   // raio da placa circular
    private static final float CTE_CAR_LARG_REL   = 0.20f;   // largura do veículo (relativa à largura da view)
    private static final float CTE_CAR_ASPECTO     = 1.9f;   // largura ~= 1.9x a altura (fallback)
    private static final float CTE_CAR_ALT_MAX_REL = 0.45f;  // altura máxima do veículo (relativa à view)

    // ==== Margens para evitar clipping (em mm → px) ====
    private static final float CTE_MARGEM_ESQ_MM = 2f;   // margem p/ iniciar no centro do sinal OK
    private static final float CTE_MARGEM_DIR_MM = 3f;   // margem p/ não cortar a posição do veículo

    // ==== Configuráveis ====
    private int mIRExtMetros      = CTE_REXT_DEFAULT_METROS;               // raio externo (FOTO)
    private int mIRIntMetros      = CTE_RINT_DEFAULT_METROS;               // raio interno (OK)
    private int mIFaixaDist       = CTE_ZT_DIST_FAIXA_INDEFINIDA;          // faixa atual
    private int mIDistLRFim       = 0;                                     // distância até a borda da faixa (m)
    private int mICorTraco        = 0xFF000000;                            // cor do traço/placas
    private float mFMargemEsqPx   = 0f;
    private float mFMargemDirPx   = 0f;

    // ==== Paints ====
    private final Paint mPaintTraco = new Paint(Paint.ANTI_ALIAS_FLAG);  // traço do chão/placas
    private final Paint mPaintCheio = new Paint(Paint.ANTI_ALIAS_FLAG);  // preenchimento do carro
    private final Path  mPathCarro  = new Path();

    // Opcional: se setado, desenha bitmap do carro (em vez do ícone vetorial)
    private Bitmap mBmpCarro = null;
    private final Paint mPaintBmp = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mRectCarro = new RectF();

    public VehiclePositionView(Context ctx) { super(ctx); init(); }
    public VehiclePositionView(Context ctx, AttributeSet attrs) { super(ctx, attrs); init(); }
    public VehiclePositionView(Context ctx, AttributeSet attrs, int defStyle) { super(ctx, attrs, defStyle); init(); }

    /**
     * Every constructor calls this, and margins need the display metrics, so they are converted
     * here rather than in field initialisers.
     */
    private void init() {
        mPaintTraco.setStyle(Paint.Style.STROKE);
        mPaintCheio.setStyle(Paint.Style.FILL);

        // Margens em px para não cortar ponto inicial/final
        mFMargemEsqPx = mmParaPx(CTE_MARGEM_ESQ_MM);
        mFMargemDirPx = mmParaPx(CTE_MARGEM_DIR_MM);
    }

    private float mmParaPx(float mm) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, getResources().getDisplayMetrics());
    }

    // ================== API pública ==================

    /** Define parâmetros principais e cor do traço. */
    public void setParameters(int iRaioExternoMetros, int iRaioInternoMetros, int iCorTraco) {
        if (iRaioExternoMetros <= 0) iRaioExternoMetros = CTE_REXT_DEFAULT_METROS;
        if (iRaioInternoMetros <= 0) iRaioInternoMetros = CTE_RINT_DEFAULT_METROS;

        // Radii are normalised before comparing, so repeated invalid values do not trigger a
        // redraw.
        boolean mudou = (iRaioExternoMetros != mIRExtMetros)
                || (iRaioInternoMetros != mIRIntMetros)
                || (iCorTraco != mICorTraco);

        mIRExtMetros = iRaioExternoMetros;
        mIRIntMetros = iRaioInternoMetros;
        mICorTraco   = iCorTraco;

        if (mudou) invalidate();
    }

    /**
     * (Opcional) Usa um bitmap do ícone para o carro. Se não for chamado, desenhamos a forma vetorial.
     * espelhar = true para espelhar o ícone horizontalmente.
     */
    public void setBitmapCarro(Bitmap bmp, boolean espelhar) {
        mBmpCarro = bmp; mBEspelhaCarro = espelhar; invalidate();
    }
    private boolean mBEspelhaCarro = false;

    /** Atualiza posição do veículo (faixa + distância até a borda da faixa). */
    public void setPosicao(int iFaixaDist, int iDistFim) {
        // Identical updates return early to avoid needless redraws.
        if (iFaixaDist == mIFaixaDist && iDistFim == mIDistLRFim) return;
        mIFaixaDist = iFaixaDist;
        mIDistLRFim = iDistFim;
        invalidate();
    }

    // ================== Render ==================

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both dimensions must be positive; a view that has not been laid out yet draws nothing.
        final float w = getWidth();
        final float h = getHeight();
        if (w <= 0 || h <= 0) return;

        // Linha do chão
        final float ground = h * CTE_GROUND_Y_REL;
        final float polar  = h * CTE_POLE_HEIGHT_REL;
        final float raioSign = h * CTE_SIGN_RADIUS_REL;

        // Espessura base:
        // 2.5% da altura, com um mínimo de 1px para não zerar quando h é pequeno
        float stroke = Math.max(1f, h * 0.025f);

        // Ponto inicial (após margem esquerda) e final (antes da margem direita)
        final float xIni = mFMargemEsqPx + raioSign;
        // Half the stroke is subtracted so the end marker, centred on xFim, is not clipped at the
        // right edge.
        final float xFim = w - mFMargemDirPx - stroke / 2f;

        // This also guarantees pxPorMetro > 0 below.
        if (xFim <= xIni) return; // área insuficiente

        // Cores e estilos
        mPaintTraco.setColor(mICorTraco);
        mPaintTraco.setStrokeWidth(stroke);
        mPaintCheio.setColor(mICorTraco);

        // Esquema métrico da pista
        final int iR2e = mIRExtMetros + mIRIntMetros;           // extensão total (m)
        // setParameters keeps both radii positive, so iR2e >= 2. Example: 100 m external + 10 m
        // internal = 110 m over 220 px gives 2 px per metre.
        final float pxPorMetro = (xFim - xIni) / (float) iR2e;    // escala

        // ---- Desenho dos elementos fixos ----
        // Linha do chão (largura toda da view)
        canvas.drawLine(0f, ground, w, ground, mPaintTraco);

        // Placa OK (em xIni)
        desenhaPlaca(canvas, xIni, ground, polar, raioSign);
        // Placa FOTO (na borda do raio externo)
        desenhaPlaca(canvas, xIni + mIRExtMetros * pxPorMetro, ground, polar, raioSign);

        // Marca fixa do fim da área útil
        canvas.drawLine(xFim, ground, xFim, ground - polar, mPaintTraco);

        // ---- Veículo ----
        float aspecto = getAspectoCarro();
        float carroLarg = w * CTE_CAR_LARG_REL;
        // Width comes from the view width and height from the aspect ratio; if height is capped,
        // width is recomputed so the icon is not distorted.
        float carroAlt  = carroLarg / aspecto;

        // Limita a altura máxima do carro em relação à view
        float max = h * CTE_CAR_ALT_MAX_REL;
        if (carroAlt > max) {
            carroAlt = max;
            carroLarg = carroAlt * aspecto;
        }

        int iPosVeic = getIPosicaoEmMetros();
        // Bands 3 and 4 can yield values outside 0..iR2e when the distance exceeds a radius, so
        // the position is clamped here.
        if (iPosVeic < 0) iPosVeic = 0;
        if (iPosVeic > iR2e) iPosVeic = iR2e;

        // The car's right edge is placed at the position. Example: xIni=40, 2 px/m, 50 m puts the
        // right edge at x=140 and the left edge at 140 - carroLarg. At 0 m the car sits entirely
        // left of the OK sign.
        float xVeic = xIni + iPosVeic * pxPorMetro - carroLarg;
        desenhaCarro(canvas, xVeic, ground, carroLarg, carroAlt);
    }

    /** Converte faixa+distância em posição linear (metros) ao longo da pista. */
    private int getIPosicaoEmMetros() {
        switch (mIFaixaDist) {
            case CTE_ZT_DIST_FAIXA_DENTRO_RAIO_EXTERNO_ANTES_FOTO:
                // Antes do disparo → cresce até o raio externo
                return mIRExtMetros - mIDistLRFim;
            case CTE_ZT_DIST_FAIXA_DENTRO_RAIO_INTERNO_DEPOIS:
                // Depois do disparo → continua até o raio interno
                return mIRExtMetros + mIDistLRFim;
            case CTE_ZT_DIST_APROXIMACAO_EXTERNA_DESACELERACAO:
            case CTE_ZT_DIST_FAIXA_LONGE:
            default:
                // Approach, far and undefined bands all park the car at the start.
                return 0;
        }
    }

    private void desenhaPlaca(Canvas c, float xPoste, float ground, float alcPoste, float raio) {
        final float y = ground - alcPoste;

        // poste
        c.drawLine(xPoste, ground, xPoste, y, mPaintTraco);

        // placa
        c.drawCircle(xPoste, y - raio, raio, mPaintTraco);
    }

    private float getAspectoCarro() {
        // A height of zero would divide by zero, so the vector aspect is used instead.
        if (mBmpCarro != null && mBmpCarro.getHeight() > 0) {
            return (float) mBmpCarro.getWidth() / (float) mBmpCarro.getHeight();
        }
        return CTE_CAR_ASPECTO;
    }

    private void desenhaCarro(Canvas c, float x, float ground, float larg, float alt) {
        if (mBmpCarro != null) {
            mRectCarro.set(x, ground - alt, x + larg, ground);
            if (mBEspelhaCarro) {
                // save/restore keeps the mirror from affecting later drawing.
                c.save();
                // Scaling by -1 around the rectangle's centre mirrors the bitmap in place, without
                // moving it.
                c.scale(-1f, 1f, mRectCarro.centerX(), mRectCarro.centerY());
                c.drawBitmap(mBmpCarro, null, mRectCarro, mPaintBmp);
                c.restore();
            } else {
                c.drawBitmap(mBmpCarro, null, mRectCarro, mPaintBmp);
            }
            return;
        }

        // fallback: ícone vetorial simples
        float base = ground - alt;
        float rodaR = alt * 0.20f;
        // The cabin line sits above the wheel centres. The roof (base) is the top of the
        // rectangle.
        float yCabine = ground - rodaR - alt * 0.42f;

        mPathCarro.reset();
        mPathCarro.moveTo(x, ground - rodaR);
        mPathCarro.lineTo(x, yCabine);
        mPathCarro.lineTo(x + larg * 0.16f, yCabine);
        mPathCarro.lineTo(x + larg * 0.30f, base);
        mPathCarro.lineTo(x + larg * 0.62f, base);
        mPathCarro.lineTo(x + larg * 0.68f, yCabine);
        mPathCarro.lineTo(x + larg, yCabine);
        mPathCarro.lineTo(x + larg, ground - rodaR);
        mPathCarro.close();

        c.drawPath(mPathCarro, mPaintCheio);
        c.drawCircle(x + larg * 0.24f, ground - rodaR, rodaR, mPaintCheio);
        c.drawCircle(x + larg * 0.78f, ground - rodaR, rodaR, mPaintCheio);
    }
}
