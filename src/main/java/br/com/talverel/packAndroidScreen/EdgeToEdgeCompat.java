/*
 * Makes an activity draw under the system bars while keeping its content clear of them, and
 * reports the remaining usable width and height to a callback. Aplica hides the status bar and
 * paints the window background black. On API 30 and above it also pads the content view by the
 * system-bar and cutout insets each time insets are applied. It reports through Avisa after each
 * padding change and once more from a posted call. Below API 30 only the status-bar hiding and the
 * black background apply, and no size is reported.
 */
package br.com.talverel.packAndroidScreen;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class EdgeToEdgeCompat
{
  public interface OnVidroUtilChangedListener
  {
    void onVidroUtilChanged(int parLarguraVidroUtil, int parAlturaVidroUtil);
  }

  public static void Aplica(Activity activity, OnVidroUtilChangedListener parListener)
  {
    if (activity == null) return;

    EscondeBarraStatus(activity);


    //Para nao ficar fora do Preto da Janela, com o Safe
    try
    {
      Window w = activity.getWindow();
      w.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    }
    catch (Exception ignored) {}

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
      final View content = activity.findViewById(android.R.id.content);
      if (content == null) return;


      content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener()
      {
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets)
        {
          try
          {
            Insets in = insets.getInsets(
                WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout()
            );

            // Avisa subtracts this padding from the view size, so it sees only the area left
            // inside the bars and the cutout.
            v.setPadding(in.left, in.top, in.right, in.bottom);


              Avisa(v, parListener);
          }
          catch (Exception ignored)
          {
          }


          // The insets are returned without being consumed, so child views still receive them.
          return insets;
        }
      });

      // Força aplicação e captura tamanho final após o layout estabilizar
      content.requestApplyInsets();
      // Before the first layout the view measures 0 by 0 and Avisa reports nothing, so this posted
      // call gives a later chance to report once the view has a size.
      content.post(new Runnable()
      {
        @Override
        public void run()
        {

          Avisa(content, parListener);


        }
      });
    }
  }

  private static void Avisa(View v, OnVidroUtilChangedListener parListener)
  {
    if (v == null || parListener == null) return;

    int larg = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
    int alt  = v.getHeight() - v.getPaddingTop() - v.getPaddingBottom();

    // A view that is not yet laid out, or is padded down to nothing, produces no callback.
    if( larg > 0  &&  alt > 0 )
    {
      parListener.onVidroUtilChanged(larg, alt);
    }
  }

  public static void EscondeBarraStatus(Activity activity)
  {
    if (activity == null) return;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
      try
      {
        WindowInsetsController controller = activity.getWindow().getInsetsController();

        if (controller != null)
        {
          controller.hide(WindowInsets.Type.statusBars());
          controller.setSystemBarsBehavior(
              WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                                          );

        }
      }
      catch (Exception ignored)
      {
      }
    }
  }







}
