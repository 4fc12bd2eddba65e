/*
 * Runs an auto-hiding soft menu button: each show request restarts a timer thread, and when the
 * timer fires the button is hidden through the listener and the timer is paused. The class also
 * computes the button's square area at a chosen screen corner or edge midpoint and applies it to
 * an ImageView. stopDestroy must be called when the owning screen goes away so the timer thread
 * ends.
 */
package br.com.talverel.appTotemBase.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import br.com.talverel.cteIniFile.EnumSoftMenuPosicao;
import br.com.talverel.libTimer.OnTimerListener;
import br.com.talverel.libTimer.TimerThreadTotem;
import br.com.talverel.packUtilsTotem.PxDpUtil;
import br.com.talverel.pakLayout.LayoutUtil;

public class TSoftMenuButton
{

    Rect RectMenuButton;
    private TimerThreadTotem mTimerSoftMenu;
    private final OnSoftMenuListener listenerExterno;

    public TSoftMenuButton( Context     ctx ,
                            OnSoftMenuListener listenerExterno )
    {
        this.listenerExterno   = listenerExterno;

        if( mTimerSoftMenu != null )
        {
            mTimerSoftMenu.stopDestroy();
            mTimerSoftMenu = null;
        }

        // The timer's callback hides the button and its errors are ignored; the thread starts
        // right away, so timing runs from construction.
        mTimerSoftMenu = new TimerThreadTotem(
                false,
                "mTimerSMSTxStatus",
                1000,
                5 * 1000,
                false,
                new OnTimerListener()
                {
                    @Override
                    public void onTimer()
                    {
                        OcultaBotaoEPausaTimer();
                    }

                    @Override
                    public void onError( String msg )
                    {

                    }
                }
        );

        new Thread(mTimerSoftMenu).start();
    }

    /**
     * Pauses the timer before notifying, so the hide fires once per show rather than repeating.
     */
    private void OcultaBotaoEPausaTimer()
    {
        mTimerSoftMenu.PauseCntLoopTimer();
        listenerExterno.onSoftMenu_Hide();
    }

    /** Ends the timer thread when the hosting screen is destroyed. */
    public void stopDestroy()
    {
        mTimerSoftMenu.stopDestroy();
    }

    public void ClickNoMenuSuspenso()
    {
        // Ciente q o menu foi clicado pra ele sumir
        OcultaBotaoEPausaTimer();
    }

    /**
     * Only true restarts the countdown and shows the button; false does nothing and leaves any
     * running countdown as it is.
     */
    public void ClicouAlgo( boolean isExibir )
    {
        if( isExibir )
        {
            mTimerSoftMenu.restartTimer();
            listenerExterno.onSoftMenu_Show();
        }
    }

    /**
     * The side is 10 mm converted to pixels. Example: on a 1080x1920 display with a 100 px side,
     * CTE_SOFT_MENU_BAIXO_DIR_MEIO gives top 960-50=910 and the rect (980,910,1080,1010). Any
     * position not listed returns an empty rect (0,0,0,0).
     */
    public Rect CalculaRect( Context ctx , DisplayMetrics pDM ,
                   EnumSoftMenuPosicao posicao )
    {
        float pButtonTamanhoMM = 10;
        Point p		 = PxDpUtil.convertMMToPx(pButtonTamanhoMM, ctx);
        final int RATIO = p.x; //px

        Rect vRet = new Rect(0 , 0 , 0 , 0);

        switch( posicao )
        {
            case CTE_SOFT_MENU_CIMA_ESQx:
                vRet.set( 0 , 0 , RATIO , RATIO );
                break;
            case CTE_SOFT_MENU_BAIXO_ESQ:
                vRet.set( 0 , pDM.heightPixels-RATIO , RATIO , pDM.heightPixels );
                break;
            case CTE_SOFT_MENU_CIMA_DIR:
                vRet.set( pDM.widthPixels-RATIO , 0 , pDM.widthPixels , RATIO );
                break;
            case CTE_SOFT_MENU_BAIXO_DIRx:
                vRet.set( pDM.widthPixels-RATIO , pDM.heightPixels-RATIO , pDM.widthPixels , pDM.heightPixels );
                break;
            case CTE_SOFT_MENU_BAIXO_DIR_MEIO:
                int vMeioPosicao = ((pDM.heightPixels / 2)-( RATIO / 2 ) );
                vRet.set( pDM.widthPixels-RATIO   , vMeioPosicao ,
                          pDM.widthPixels         , RATIO + vMeioPosicao );
                break;
            case CTE_SOFT_MENU_BAIXO_ESQ_MEIO:
                vMeioPosicao = ((pDM.heightPixels / 2)-( RATIO / 2 ) );
                vRet.set( 0 , vMeioPosicao , RATIO + 0 , RATIO + vMeioPosicao );
                break;
        }

        return vRet;
    }

    /**
     * Sets the view's layout from the rect, with vertical padding of 10% of its height on each
     * side (100 px high gives 10 px top and bottom). bringToFront keeps it above sibling views.
     */
    public void Resize_BotaoMenu_bringToFront( ImageView pImgBtn ,  Rect rct )
    {
        pImgBtn.setLayoutParams( LayoutUtil.NovoFrameLayout(rct) );

        // ----------------------------
        // PADDING PROPORCIONAL ( 10% da altura )
        // ----------------------------
        int paddingPx = (int) (rct.height() * 0.10);

        pImgBtn.setPadding(0, paddingPx, 0, paddingPx);

        pImgBtn.bringToFront();
        pImgBtn.invalidate();
    }

}
