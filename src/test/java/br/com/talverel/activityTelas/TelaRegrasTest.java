/*
 * Checks the rules that the screen editor, the layout helpers and the drawing pad enforce, without
 * starting an activity. Field clicks come from SelfDisplayCalc. The editor's drag and resize
 * limits come from feeding SelfDisplayView touch events. The rect helpers get fixed inputs with
 * their results traced in numbers. The pad's stroke is read back from a shadow bitmap's drawing
 * description.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import br.com.talverel.Sdl.EnumTipoClickCampo;
import br.com.talverel.Sdl.SelfDisplayCalc;
import br.com.talverel.Sdl.TRegClickCampo;
import br.com.talverel.Sdl.TRegCampo;
import br.com.talverel.Sdl.TRegSelfDisplayCfg;
import br.com.talverel.Sdl.SelfDisplayView;
import br.com.talverel.SelfDisplay.EnumCampos;
import br.com.talverel.VwCustom.PaintCanvasView;
import br.com.talverel.pakLayout.RectUtil;

/** Rules the screen's jobs rest on: field hit priority, the editor's limits, rect helpers. */
@RunWith(RobolectricTestRunner.class)
public class TelaRegrasTest {

    private static String clique(List<TRegCampo> lista, int x, int y, EnumCampos selecionado) {
        // The same list is passed for both list arguments, so this returns the field hit and the
        // kind of click.
        TRegClickCampo c = SelfDisplayCalc.ProcuraClickNoCampos(lista, lista, x, y, new TRegSelfDisplayCfg(), selecionado);
        return c.getOpCampoSelected_Pode_Ser_Null() + " " + c.getOpTipoClickCampo();
    }

    @Test
    public void cliqueNoEditorDeTelaSegueAPrioridade() {
        List<TRegCampo> lista = new ArrayList<>();
        // One field per enum value, each at its own list index with an empty rect, so only the two
        // rects set below can be hit.
        for (EnumCampos c : EnumCampos.values())
            lista.add(new TRegCampo(c, null, new Rect(), c.getiOrdemZx()));
        lista.get(EnumCampos.CTE_CAMPO_HODOMETRO.getIdx()).getRectAplicacao().set(100, 100, 300, 200);
        // The fields are 20 px apart: the hodometer ends at x 300 and TNAV starts at x 320.
        lista.get(EnumCampos.CTE_CAMPO_TNAV.getIdx()).getRectAplicacao().set(320, 100, 500, 200);

        // handle of the selected field first (outside its body)
        assertEquals("CTE_CAMPO_HODOMETRO CTE_CLICK_PARA_ESCALA_DIR_BAIXO", clique(lista, 310, 210, EnumCampos.CTE_CAMPO_HODOMETRO));
        // the selected field's margin beats another body; unselected, the body beats the margin
        assertEquals("CTE_CAMPO_HODOMETRO CTE_CLICK_NO_OBJETO", clique(lista, 325, 150, EnumCampos.CTE_CAMPO_HODOMETRO));
        // At x 325 the click is inside TNAV's body and 25 px right of the hodometer, within its
        // margin.
        assertEquals("CTE_CAMPO_TNAV CTE_CLICK_NO_OBJETO", clique(lista, 325, 150, null));
        // a margin alone grabs its field
        assertEquals("CTE_CAMPO_HODOMETRO CTE_CLICK_NO_OBJETO", clique(lista, 150, 80, null));
        // Far from both fields: nothing is hit, and the selected field is reported as null.
        assertEquals("null CTE_CLICK_NONE", clique(lista, 700, 500, null));
    }

    @Test
    public void editorDeTelaMantemOCampoNoVidroENoTamanhoMinimo() {
        SelfDisplayView vsd = new SelfDisplayView(RuntimeEnvironment.getApplication());
        // The field must stay inside this 1000x500 area.
        vsd.layout(0, 0, 1000, 500);
        TRegClickCampo click = new TRegClickCampo();
        click.setOpCampoSelected(EnumCampos.CTE_CAMPO_HODOMETRO);
        click.setOpTipoClickCampo(EnumTipoClickCampo.CTE_CLICK_NO_OBJETO);
        final Rect[] ultimo = new Rect[1];
        vsd.setListener(new br.com.talverel.Sdl.OnSelfDisplayListener() {
            @Override public void onTouchDown(int x, int y, TRegSelfDisplayCfg c, TRegClickCampo s) { }
            @Override public void OnMoveOuZoomCampo(Rect r, TRegClickCampo c) { ultimo[0] = new Rect(r); }
        });
        long t = SystemClock.uptimeMillis();
        // A down 50 px right and 50 px below the field's top-left corner.
        vsd.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 850, 450, 0));
        vsd.RespostaFromOnTouchDown(new Rect(800, 400, 900, 480), click);
        vsd.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 990, 495, 0));
        // The drag is 140 px right and 45 px down, so the rect would move to 940,445,1040,525; it
        // is pushed back until its right and bottom edges meet the view's.
        assertEquals(new Rect(900, 420, 1000, 500), ultimo[0]);

        click.setOpTipoClickCampo(EnumTipoClickCampo.CTE_CLICK_PARA_ESCALA_DIR_BAIXO);
        vsd.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 500, 0));
        vsd.RespostaFromOnTouchDown(new Rect(900, 420, 1000, 500), click);
        vsd.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // Dragging the bottom-right handle to 0,0 shrinks the rect until it reaches 40x40,
        // anchored at its top-left.
        assertEquals(new Rect(900, 420, 940, 460), ultimo[0]);
    }

    @Test
    public void retangulosDistribuidosECentralizados() {
        Rect a = new Rect(), b = new Rect(), c = new Rect();
        RectUtil.DistribuiHorizontalTres(a, b, c, new Rect(0, 10, 100, 20), 0.02f);
        // With a gap of 2% of the 100 px width, two gaps take 4 px and the remaining 96 px are
        // split into three 32 px rects.
        assertEquals("[0 32 34 66 68 100]", "[" + a.left + " " + a.right + " " + b.left + " " + b.right + " " + c.left + " " + c.right + "]");

        Rect r = new Rect(0, 0, 1280, 800);
        RectUtil.ReduzPercentual(r, 0.5f);
        RectUtil.CentralizaVertical_E_Horizontal(r, new Rect(0, 0, 1280, 800));
        // Halving 1280x800 gives 640x400, centred by 320 px on x and 200 px on y.
        assertEquals(new Rect(320, 200, 960, 600), r);
        RectUtil.Enquadra(r);
        // Enquadra turns the rect into a 400x400 square, keeping its centre: the 240 px taken off
        // the width are split 120 on each side.
        assertEquals(new Rect(440, 200, 840, 600), r);
    }

    /** The drawing pad keeps a stroke started inside its touch limit and lifted outside it, past the next touch. */
    @Test
    public void tracoSoltoForaDoLimiteFicaNoDesenho() {
        // A pad 200x200 whose touches only count inside its top-left 100x100.
        PaintCanvasView pad = new PaintCanvasView(RuntimeEnvironment.getApplication());
        pad.layout(0, 0, 200, 200);
        pad.setRectLimiteToque(new Rect(0, 0, 100, 100));
        long t = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 60, 0));
        // The lift is outside the limit; the check below still finds the point at 60,60 drawn
        // after the next down.
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 150, 0));
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 10, 0));   // next stroke, inside
        // the pad drawn into a bitmap: its description lists the points of each stroke drawn
        Bitmap tela = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(tela));
        String desenho = shadowOf(tela).getDescription();
        // The description holds the points of every stroke drawn, so the move point of the first
        // stroke shows up in it.
        assertTrue(desenho, desenho.contains("Point(60.0,60.0,"));
    }
}
