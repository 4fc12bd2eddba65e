package br.com.talverel.appTotemBase.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import br.com.talverel.activityTelas.MainActivity;
import br.com.talverel.appTotemBase.inifile.ModelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The floating soft-menu button. */
@RunWith(RobolectricTestRunner.class)
public class TSoftMenuButtonTest {

    @Test
    public void toqueMostraOBotaoEOTimerEsconde() throws Exception {
        MainActivity act = ModelTest.inicia();
        View botao = act.mImgSoftMenu;
        assertEquals(View.GONE, botao.getVisibility());
        // the default corner: top left
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) botao.getLayoutParams();
        assertEquals(0, lp.leftMargin);
        assertTrue(lp.width > 0);

        act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
        assertEquals(View.VISIBLE, botao.getVisibility());

        // the timer thread hides it 5 s later, through the UI thread
        long lFim = System.currentTimeMillis() + 10000;
        while (botao.getVisibility() == View.VISIBLE && System.currentTimeMillis() < lFim) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, botao.getVisibility());
    }
}
