/*
 * Classifies the current display as landscape or portrait from its width and height. Both rotation
 * branches apply the same test, so the result depends only on the size: 1080 wide by 2340 high
 * gives portrait, and a square display also gives portrait.
 */
package br.com.talverel.packAndroidScreen;

import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;

public class UtilOrientation
{
  public static final int reverseLandscape = 8;
  public static final int reversePortait = 9;


  public static int OrientacaoAtual(Display mDisplay)
  {
    final int rotation = mDisplay.getRotation();
    Point size = new Point();
    size.set(mDisplay.getWidth(), mDisplay.getHeight());
    if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)) 
    {
      if (size.x > size.y)
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
      else 
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    } 
    else 
    {
      if (size.x > size.y)
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
      else
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
  }
  
}
