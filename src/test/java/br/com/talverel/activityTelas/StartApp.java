/*
 * Works as a launcher rather than a check: it copies files given on the command line into the
 * app's storage, starts MainActivity on a simulated 1280x800 screen with native graphics, and runs
 * it for a time set on the command line. Afterwards it saves what the window shows and prints the
 * app's debug log.
 */
package br.com.talverel.activityTelas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Properties;

import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * The start command (not a test: surefire's default includes leave it out). It puts the files of
 * -Dstart.files (comma-separated) into the app's folders (.ini: the settings file the app reads;
 * .lyt: ConfigTela; anything else: a road book in the Totem folder, opened at start), starts
 * MainActivity in Robolectric, runs its looper and timers for -Dstart.seconds, then writes the
 * window to start.png in the build folder and prints the app's file log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The path constants used below are filled by this call, so it must come before any
        // destination is built.
        ConstFilePathExt.Init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // An unset property splits into a single empty name, which the check below skips.
        for (String nome : System.getProperty("start.files", "").split(",")) {
            if (nome.trim().isEmpty())
                continue;
            File origem = new File(nome.trim());
            File destino;
            if (origem.getName().endsWith(ConstFilePathExt.EXTENSAO_INI))
                destino = new File(Model.getINIFILE_PATH_NOME_Extensao_INI_From_Flavor());
            else if (origem.getName().endsWith(ConstFilePathExt.EXTENSAO_LYT))
                destino = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_CONFIG_TELA_SEM_BARRA, origem.getName());
            else {
                destino = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, origem.getName());
                // Only road books set the intent's data; when several are given, the last one is
                // the one opened at start.
                intent.setData(Uri.fromFile(destino));
            }
            // The Totem and layout folders may not exist yet on a fresh start.
            destino.getParentFile().mkdirs();
            Files.copy(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Wall-clock seconds, 5 by default; each round runs 100 ms of looper time and sleeps 100
        // ms so the app's own threads keep pace.
        long lFim = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("start.seconds", "5"));
        while (System.currentTimeMillis() < lFim) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // Runs whatever is already due, so the drawing below shows the latest state.
        ShadowLooper.idleMainLooper();

        View raiz = activity.getWindow().getDecorView();
        // The decor view has its laid-out size here, from the screen qualifiers set on the class.
        Bitmap bmp = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bmp));
        Properties p = new Properties();
        p.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        // The Android build writes this properties file for tests, and the image is placed in the
        // folder of the resource APK it names.
        File png = new File(new File(p.getProperty("android_resource_apk")).getParentFile(), "start.png");
        try (FileOutputStream os = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }

        System.out.println("==== start.png: " + png.getAbsolutePath());
        File log = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_DEBUG_SEM_BARRA, "debug_Totem" + ConstFilePathExt.EXTENSAO_LOG);
        System.out.println("==== log " + log.getAbsolutePath() + ":");
        if (log.exists())
            System.out.println(new String(Files.readAllBytes(log.toPath()), "UTF-8"));
        activity.finish();
    }
}
