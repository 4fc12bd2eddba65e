package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import java.util.concurrent.TimeUnit;

import br.com.talverel.CronoDb.RBEDBManager;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * The organiser's functions of its lists (issue 18): refused without the organiser's token, and
 * past it (state set from the test) each acts on the organiser book. Rows: A 0 m (section, 36
 * km/h), B 500, C 1000 (section, 48 km/h), D 1500 (conference 1400).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MainActivityOrganizadorTest {

    private ActivityController<MainActivity> ctrl;
    private MainActivity act;
    private File rbl;

    @Before
    public void inicia() {
        ctrl = Robolectric.buildActivity(MainActivity.class).setup();
        act = ctrl.get();
        rbl = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_SEM_BARRA, "org.rbl");
        rbl.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(rbl, null);
        db.execSQL(RBEDBManager.CTE_SQL_CREATE_RBE);
        String[] nomes = { "A", "B", "C", "D" };
        for (int i = 0; i < 4; i++) {
            ContentValues cv = new ContentValues();
            cv.put("RBE_ORDER_ID", i + 1);
            cv.put("RBE_HODOMETRO", 500 * i);
            cv.put("RBE_EH_INICIO_TRC", i % 2 == 0 ? 1 : 0);
            cv.put("RBE_TRC_TIPO", 0);
            cv.put("RBE_TRC_VEL_MEDIA_1_CASA", i == 2 ? 480 : 360);
            cv.put("RBE_NOME_REF", nomes[i]);
            if (i == 3) cv.put("RBE_CONF_HODOM_APARENTE_DECIMAL", 1400.0);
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

    /** What MainActivity runs once the token let the function pass. */
    private void passouDoToken(EnumFuncaoID op, int iIndRef) throws Exception {
        Method m = MainActivity.class.getDeclaredMethod("FuncaoOrg_RoadBook", EnumFuncaoID.class, int.class);
        m.setAccessible(true);
        m.invoke(act, op, iIndRef);
        espera(50);
    }

    private double conferencia(int iLinha) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(rbl.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT RBE_CONF_HODOM_APARENTE_DECIMAL FROM RBE WHERE RBE_ORDER_ID = ?", new String[] { "" + (iLinha + 1) });
        c.moveToFirst();
        double d = c.getDouble(0);
        c.close();
        db.close();
        return d;
    }

    private static String nomeNoEditor() {
        return ((TextView) ultimo().getContentView().findViewById(R.id.idPopTulipa_EditNomeRef)).getText().toString();
    }

    @Test
    public void semTokenCadaFuncaoPedeOTokenENaoMexe() {
        EnumFuncaoID[] ops = { EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR, EnumFuncaoID.CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO };
        PopupWindow antes = ultimo();
        for (EnumFuncaoID op : ops) {
            int iDialogos = ShadowDialog.getShownDialogs().size();
            act.ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
            espera(50);
            assertEquals("" + op, iDialogos + 1, ShadowDialog.getShownDialogs().size());   // the token's notice
        }
        assertSame(antes, ultimo());
        assertEquals(999998, conferencia(0), 0);
        assertEquals(1400, conferencia(3), 0);
    }

    @Test
    public void mediaDoTrechoAbreOEditorNosDadosDaLinhaOuDoTrechoAnterior() throws Exception {
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC, 1);
        assertTrue(ultimo().isShowing());
        assertTrue(ultimo().getContentView().findViewById(R.id.idPopTulipa_EditVel_TNT_TDL).isShown());
        assertEquals("B", nomeNoEditor());
        ultimo().dismiss();

        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR, 2);
        assertEquals("A", nomeNoEditor());
        ultimo().dismiss();

        PopupWindow antes = ultimo();
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR, 0);   // none before
        assertSame(antes, ultimo());
    }

    @Test
    public void zerarMediaMedidaMedeDoHodometroDeAgora() throws Exception {
        MainActivity.mHodomControl.setaTodosRegHodomInt(2000);
        espera(150);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA, 0);
        // 1000 m in 6 minutes (the clock moved on by its correction) later, the screen shows 10 km/h
        MainActivity.mHodomControl.setaTodosRegHodomInt(3000);
        Model.getPreferences().setlDeltaRelogioCent(Model.getPreferences().getlDeltaRelogioCent() + 36000);
        espera(150);
        assertEquals("10", act.UiVw.mText_VelMediaMedida.getText().toString());
        MainActivity.mHodomControl.setaTodosRegHodomInt(1000);     // below the new start: no average
        espera(150);
        assertEquals("...", act.UiVw.mText_VelMediaMedida.getText().toString());
    }

    @Test
    public void recapturaDaConferenciaDiretaOuPerguntando() throws Exception {
        MainActivity.RegDados.getRegTrcKmAparente().setiKmAparente(1520);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO, 3);
        assertEquals(1400, conferencia(3), 0);      // asks before overwriting
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        espera(50);
        assertEquals(1520, conferencia(3), 0);

        int iDialogos = ShadowDialog.getShownDialogs().size();
        MainActivity.RegDados.getRegTrcKmAparente().setiKmAparente(1530);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO, 3);
        assertEquals(1530, conferencia(3), 0);
        assertEquals(iDialogos, ShadowDialog.getShownDialogs().size());
    }
}
