package br.com.talverel.packAndroidScreen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Insets;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public class ScreenMetricsUtil
{

  /**
   * If dm is null nothing happens. Otherwise dm ends up as the resource metrics, with width and
   * height replaced by the usable area when it is positive.
   */
  public static void PreencheVidroUtil(Context context, DisplayMetrics dm)
  {
    if (dm == null) return;

    // Base “clássica”
    dm.setTo(context.getResources().getDisplayMetrics());

    // Sobrescreve com a área útil, se válida
    Point p = getVidroUtil(context);

    if (p.x > 0 && p.y > 0)
    {
      dm.widthPixels  = p.x;
      dm.heightPixels = p.y;
    }
  }

  public static DisplayMetrics getDisplayMetricsVidroUtil(Context ctx)
  {
    DisplayMetrics dm = new DisplayMetrics();
    PreencheVidroUtil(ctx, dm);
    return dm;
  }


  /**
   * Área útil real (width/height) = total - barras do sistema - cutout (entalhe).
   * ATENÇÃO: isso retorna APENAS TAMANHO (não considera o offset Y se a barra estiver no topo).
   */
  public static Point getVidroUtil(Context ctx)
  {
    // Sources are tried in order: window metrics minus insets (needs an Activity and API 30+),
    // then default display metrics, then resources. Only the first source subtracts bars and
    // cutout.
    Point out = new Point(0, 0);

    Activity a = getActivity(ctx);
    if (a != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
      try
      {
        WindowMetrics wm = a.getWindowManager().getCurrentWindowMetrics();

        // Insets reais: barra de status/navegação + cutout (entalhe)
        Insets in = wm.getWindowInsets().getInsets(
            WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());

        int w = wm.getBounds().width()  - in.left - in.right;
        int h = wm.getBounds().height() - in.top  - in.bottom;

        // If the insets leave no positive area, the code falls through to the next source.
        if (w > 0 && h > 0)
        {
          out.set(w, h);
          return out;
        }
      }
      catch (Exception ignored) {}
    }

    // Sem Activity ou API < 30: tenta pegar o tamanho com WindowManager
    try
    {
      WindowManager wmCompat = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
      if (wmCompat != null)
      {
        DisplayMetrics dm = new DisplayMetrics();

        wmCompat.getDefaultDisplay().getMetrics(dm);

        int w = dm.widthPixels;
        int h = dm.heightPixels;

        if (w > 0 && h > 0)
        {
          out.set(w, h);
          return out;
        }
      }
    }
    catch (Exception ignored) {}

    // Fallback final: resources (se tudo acima falhar)
    DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
    // This can still be 0x0; callers such as PreencheVidroUtil check for it.
    out.set(dm.widthPixels, dm.heightPixels);
    return out;
  }

  public static int getLarguraVidroUtil(Context ctx)
  {
    return getVidroUtil(ctx).x;
  }

  public static int getAlturaVidroUtil(Context ctx)
  {
    return getVidroUtil(ctx).y;
  }

  public static int getAlturaBarraNavegacao(Context ctx)
  {
     int insets[] = getInsetsLTRB(ctx);
     // Index 3 is the bottom inset, which includes the cutout. It is 0 with no Activity or below
     // API 30.
     return insets[3];
  }

  public static int getAlturaBarraStatus(Context ctx)
  {
    int insets[] = getInsetsLTRB(ctx);
    return insets[1];
  }


  /**
   * Deslocamento do topo da ÁREA ÚTIL em relação ao topo do display.
   * Normalmente = altura do cutout/insets do topo.
   */
  public static int getOffsetTopoVidroUtil(Context ctx)
  {
    int insets[] = getInsetsLTRB(ctx);
    // Same value as getAlturaBarraStatus: the top inset, with the cutout included.
    return insets[1];
  }

  /** Útil para ajustes visuais: metade da diferença (topo vs base). */
  public static int getOffsetCentroVidroUtil(Context ctx)
  {
    int insets[] = getInsetsLTRB(ctx);
    // Example: top 80, bottom 40 gives 20. Integer division truncates toward zero.
    return (insets[1] - insets[3]) / 2;
  }

  private static int[] getInsetsLTRB(Context ctx)
  {
    // Stays all zeros with no Activity, below API 30, or on failure.
    int insets[] = {0,0,0,0};

    Activity a = getActivity(ctx);

    if (a != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
      try
      {
        WindowMetrics wm = a.getWindowManager().getCurrentWindowMetrics();
        Insets in = wm.getWindowInsets().getInsets(
            WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());

        insets[0] = in.left;
        insets[1] = in.top;
        insets[2] = in.right;
        insets[3] = in.bottom;
      }
      catch (Exception ignored) {}
    }

    return insets;
  }

  private static Activity getActivity(Context ctx)
  {
    Context c = ctx;
    // Walks the ContextWrapper chain down to an Activity. An application context gives null.
    while (c instanceof ContextWrapper)
    {
      if (c instanceof Activity) return (Activity) c;
      c = ((ContextWrapper) c).getBaseContext();
    }
    return null;
  }
}
