package br.com.talverel;

import java.io.File;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * All test classes share one process and one Robolectric sandbox, so the app's files and statics
 * outlive a test (the folders stay the first test's: ConstFilePathExt.Init runs once). Before each
 * test this gives back what the app finds at its first start: none of its files (settings, logs),
 * no book open.
 * Robolectric finds it through META-INF/services.
 */
public class InicioLimpoPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA != null)    // else nothing was written yet
            apaga(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA));
        LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_NENHUM, "", "");
    }

    private static void apaga(File f) {
        File[] filhos = f.listFiles();
        if (filhos != null) for (File c : filhos) apaga(c);
        f.delete();
    }
}
