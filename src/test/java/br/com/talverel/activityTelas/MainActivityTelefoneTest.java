package br.com.talverel.activityTelas;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import br.com.talverel.VwTotLib.AutoSizeTextView;

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: each touch lands on its control, and each
 * control of the screens it opens has a size, lies on the screen and shows its word whole.
 */
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTelefoneTest extends MainActivityTestBase {

    @Test
    public void caminhoDoInicioPorToque() {
        inicia();
        toca("Ok");                       // the licence notice of the start
        toca("MENU AUX");
        toca("Hora de Largada");
        toca("Ok");                       // its tip
        confere(janelas().get(janelas().size() - 1));
        toca("CANCELAR");
        toca("MENU NAV");
        toca("Configuração");
        toca("BLUETOOTH E BOTOES P2");
        confere(janelas().get(janelas().size() - 1));
    }

    /** The windows shown, bottom first: a dialog above the activity's popups, a popup above the window it hangs on. */
    private static List<View> janelas() {
        List<View> vs = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        List<View> ordem = new ArrayList<>();
        for (int tipo : new int[] { WindowManager.LayoutParams.TYPE_BASE_APPLICATION, WindowManager.LayoutParams.TYPE_APPLICATION })
            for (View v : vs)
                if (((WindowManager.LayoutParams) v.getLayoutParams()).type == tipo) {
                    ordem.add(v);
                    for (View p : vs)
                        if (((WindowManager.LayoutParams) p.getLayoutParams()).token == v.getWindowToken() && p != v) ordem.add(p);
                }
        return ordem;
    }

    /** The last-drawn visible view under the screen point. */
    private static View sob(View v, int x, int y) {
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        if (v.getVisibility() != View.VISIBLE || x < l[0] || y < l[1] || x >= l[0] + v.getWidth() || y >= l[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View r = sob(((ViewGroup) v).getChildAt(i), x, y);
                if (r != null) return r;
            }
        return v;
    }

    private static boolean dentro(View filho, View pai) {
        for (View p = filho; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            if (p == pai) return true;
        return false;
    }

    /** Touches the middle of the topmost control that reads texto, in the topmost window under that point. */
    private static void toca(String texto) {
        List<View> js = janelas();
        View alvo = null;
        for (int i = js.size() - 1; i >= 0 && alvo == null; i--) alvo = MainActivityConfigTest.texto(js.get(i), texto);
        assertNotNull(texto + " is not shown", alvo);
        int[] l = new int[2];
        alvo.getLocationOnScreen(l);
        int x = l[0] + alvo.getWidth() / 2, y = l[1] + alvo.getHeight() / 2;
        for (int i = js.size() - 1; i >= 0; i--) {
            View topo = sob(js.get(i), x, y);
            if (topo == null) continue;
            assertTrue(texto + ": the touch lands on " + topo, dentro(topo, alvo) || dentro(alvo, topo));
            int[] lj = new int[2];
            js.get(i).getLocationOnScreen(lj);
            long t = SystemClock.uptimeMillis();
            js.get(i).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - lj[0], y - lj[1], 0));
            js.get(i).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - lj[0], y - lj[1], 0));
            espera(300);
            return;
        }
    }

    /** Each control with a word, an image or a touch: not 0 px, on the screen (or in a list that scrolls), its word whole. */
    private static void confere(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean rola = false;
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent())
            rola |= p.getParent() instanceof ScrollView || p.getParent() instanceof AbsListView;
        CharSequence palavra = !(v instanceof TextView) ? "" : ((TextView) v).length() > 0 ? ((TextView) v).getText() : ((TextView) v).getHint();
        String texto = palavra == null ? "" : palavra.toString();
        boolean imagem = v instanceof ImageView && ((ImageView) v).getDrawable() != null;
        if (!texto.isEmpty() || imagem || v.hasOnClickListeners()) {
            int[] l = new int[2];
            v.getLocationOnScreen(l);
            View raiz = v.getRootView();
            String nome = v + " \"" + texto + "\"";
            assertTrue(nome + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(nome + " is off the screen", rola || l[0] >= 0 && l[1] >= 0
                    && l[0] + v.getWidth() <= raiz.getWidth() && l[1] + v.getHeight() <= raiz.getHeight());
            assertTrue(nome + " has no word", !texto.isEmpty() || imagem || v instanceof ViewGroup);
            if (v instanceof AutoSizeTextView)
                for (String linha : texto.split("\n"))
                    assertTrue(nome + " is cut", ((TextView) v).getPaint().measureText(linha) <= v.getWidth());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) confere(((ViewGroup) v).getChildAt(i));
    }
}
