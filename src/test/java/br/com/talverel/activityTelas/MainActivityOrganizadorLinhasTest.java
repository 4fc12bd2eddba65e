package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * The fields of the organiser book's rows (issue 18): refused without the organiser's token, and
 * past it (state set from the test). Rows A 0 m, B 500 (with a voice note), C 1000.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityOrganizadorLinhasTest {

    private static final byte[] VOZ = new byte[20];

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;
    private File rbl;

    @Before
    public void inicia() {
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        rbl = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "linhas.rbl");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(rbl, null);
        db.execSQL(RBEDBManager.CTE_SQL_CREATE_RBE);
        Arrays.fill(VOZ, (byte) 7);
        for (int i = 0; i < 3; i++) {
            ContentValues cv = new ContentValues();
            cv.put("RBE_ORDER_ID", i + 1);
            cv.put("RBE_HODOMETRO", 500 * i);
            cv.put("RBE_EH_INICIO_TRC", i == 0 ? 1 : 0);
            cv.put("RBE_TRC_VEL_MEDIA_1_CASA", 360);
            if (i == 1) cv.put("RBE_MSG_VOZ", VOZ);
            db.insert("RBE", null, cv);
        }
        db.close();
        assertTrue(act.AbreRoadBook(rbl.getPath()));
        espera(150);
    }

    @After
    public void fecha() {
        ctrl.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    private static void espera(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static PopupWindow ultimo() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void semTokenOsCamposDaLinhaPedemOTokenENaoMexem() {
        ListView lista = act.UiVw.listViewRoadBook;
        View linha = lista.getAdapter().getView(1, null, lista);
        PopupWindow antes = ultimo();
        // the settings' default functions: each field asks for the token (the audio and photo icons too)
        int[] cliques = { R.id.idRBE_Frame_Container_Fundo_Tulipa, R.id.idNav_ViewParaClick_ColEsq_ParteCima,
                R.id.idNav_ViewParaClick_ColEsq_ParteBaixo, R.id.idNav_ViewParaClick_ColDir_ParteCima,
                R.id.idRBE_CONF_HODOM_DECIMAL, R.id.idRBE_CONF_ERRO_HODOM_DECIMAL, R.id.idRBE_Icone_MSG_VOZ, R.id.idRBE_Icone_FOTO };
        int[] longos = { R.id.idRBE_Frame_Container_Fundo_Tulipa, R.id.idNav_ViewParaClick_ColEsq_ParteBaixo,
                R.id.idNav_ViewParaClick_ColDir_ParteCima, R.id.idRBE_CONF_HODOM_DECIMAL };
        for (int k = 0; k < cliques.length + longos.length; k++) {
            int iDialogos = ShadowDialog.getShownDialogs().size();
            if (k < cliques.length) linha.findViewById(cliques[k]).performClick();
            else assertTrue(linha.findViewById(longos[k - cliques.length]).performLongClick());
            espera(50);
            assertEquals("campo " + k, iDialogos + 1, ShadowDialog.getShownDialogs().size());
        }
        // functions with no routine (the automatic sequence, erasing the conference), or none chosen: nothing asked
        Model.getPreferences().setOpFuncaoOrgTulipaClick(EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_SEM_FUNCAO);
        int iDialogos = ShadowDialog.getShownDialogs().size();
        linha.findViewById(R.id.idRBE_Frame_Container_Fundo_Tulipa).performClick();
        assertTrue(linha.findViewById(R.id.idNav_ViewParaClick_ColEsq_ParteCima).performLongClick());
        assertTrue(linha.findViewById(R.id.idRBE_CONF_ERRO_HODOM_DECIMAL).performLongClick());
        assertTrue(linha.findViewById(R.id.idRBE_ImgMenuPopup).performLongClick());
        espera(50);
        assertEquals(iDialogos, ShadowDialog.getShownDialogs().size());
        assertSame(antes, ultimo());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(rbl.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT RBE_CONF_HODOM_APARENTE_DECIMAL FROM RBE WHERE RBE_ORDER_ID = 2", null);
        c.moveToFirst();
        assertEquals(999998, c.getDouble(0), 0);
        c.close();
        db.close();
    }

    @Test
    public void passandoDoTokenIconesTocamAVozEMostramAFoto() throws Exception {
        Method m = MainActivity.class.getDeclaredMethod("OrgVozFotoDaLinha", boolean.class, int.class);
        m.setAccessible(true);
        m.invoke(act, false, 1);
        espera(50);
        File[] tocados = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA).listFiles((d, n) -> n.startsWith("VozRecTmp_"));
        assertEquals(1, tocados.length);
        assertArrayEquals(VOZ, Files.readAllBytes(tocados[0].toPath()));

        m.invoke(act, true, 1);
        espera(50);
        assertTrue(ultimo().isShowing());
        assertNotNull(ultimo().getContentView().findViewById(R.id.idPopFoto_Foto));
    }
}
