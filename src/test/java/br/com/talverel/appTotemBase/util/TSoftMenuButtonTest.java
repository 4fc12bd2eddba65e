package br.com.talverel.appTotemBase.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import br.com.talverel.activityTelas.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The floating soft-menu button and its timer thread. */
@RunWith(RobolectricTestRunner.class)
public class TSoftMenuButtonTest {

    @Test
    public void toqueMostraOBotaoEOTimerEsconde() throws Exception {
        ActivityController<MainActivity> ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity act = ctrl.get();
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

        // once the screen is destroyed its timer thread has ended: a button shown after stays shown
        ctrl.pause().stop().destroy();
        act.mSoftMenu.ClicouAlgo(true);
        Thread.sleep(6500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, botao.getVisibility());
    }
}
