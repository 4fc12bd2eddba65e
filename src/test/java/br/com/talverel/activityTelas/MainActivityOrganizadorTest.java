/*
 * Drives MainActivity's organiser functions against small SQLite road books built per test, and
 * reads the results back from the RBE table. The refusal tests go through ExecutaFuncao or row
 * clicks and count the dialogs Robolectric has seen, expecting one new dialog per action, no new
 * popup and an unchanged book. The other tests call the private FuncaoOrg_RoadBook or
 * OrgVozFotoDaLinha by reflection, so they act beyond the token check. abre must run first in each
 * test because it sets rbl, the file that conferencia and linhas reopen read-only. Odometer moves
 * go through hodom or mHodomControl before the function that captures them.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.provider.MediaStore;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import br.com.talverel.CronoDb.DBAppTotemUtils;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.cteIniFile.EnumOrgPassoTela;
import br.com.talverel.cteIniFile.EnumOrgPmmMaisQualVel;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * The organiser's functions of its lists and the fields of its book's rows, and REF+, PC+,
 * PMM+, the automatic sequence of screens, erasing a conference and the photo: refused
 * without the organiser's token, and past it (state set from the test) each acts on the organiser book.
 */
public class MainActivityOrganizadorTest extends MainActivityTestBase {

    /**
     * Twenty bytes shared by every test in the class. abreLivroComVoz fills them with 7 before
     * storing them on row 1, and the playback test compares the played file against this same
     * array.
     */
    private static final byte[] VOZ = new byte[20];

    /**
     * The book opened last by abre. conferencia and linhas open this path anew on each call, so
     * they see only what MainActivity has written to the file.
     */
    private File rbl;

    @Before
    public void antes() {
        inicia();
    }

    /** Rows A 0 m (section, 36 km/h), B 500, C 1000 (section, 48 km/h), D 1500 (conference 1400). */
    private void abreLivroAbcd() {
        // Trace of the loop: i = 0 gives 0 m, section start, 360; i = 1 gives 500, no start, 360;
        // i = 2 gives 1000, start, 480; i = 3 gives 1500, no start, 360. Averages keep one decimal
        // place, so 360 and 480 are the 36 and 48 km/h of the comment above.
        String[] nomes = { "A", "B", "C", "D" };
        ContentValues[] linhas = new ContentValues[4];
        for (int i = 0; i < 4; i++) {
            linhas[i] = linhaOrg(500 * i, i % 2 == 0, i == 2 ? 480 : 360);
            linhas[i].put("RBE_NOME_REF", nomes[i]);
        }
        // Only D gets a conference value. The other rows keep the value that the tests later read
        // as 999998.
        linhas[3].put("RBE_CONF_HODOM_APARENTE_DECIMAL", 1400.0);
        abre(criaLivroOrg("org.rbl", linhas));
    }

    /** Rows A 0 m, B 500 (with a voice note), C 1000; the section kind left at the table's default. */
    private void abreLivroComVoz() {
        // Refilling on each call leaves VOZ as twenty 7s whichever test runs first.
        Arrays.fill(VOZ, (byte) 7);
        ContentValues[] linhas = new ContentValues[3];
        for (int i = 0; i < 3; i++) {
            linhas[i] = linhaOrg(500 * i, i == 0, 360);
            linhas[i].remove("RBE_TRC_TIPO");
        }
        // Only row 1 carries the blob, so rows 0 and 2 have no voice note.
        linhas[1].put("RBE_MSG_VOZ", VOZ);
        abre(criaLivroOrg("linhas.rbl", linhas));
    }

    private void abre(File livro) {
        rbl = livro;
        assertTrue(act.AbreRoadBook(rbl.getPath()));
        espera(150);
    }

    /** What MainActivity runs once the token let the function pass. */
    private void passouDoToken(EnumFuncaoID op, int iIndRef) throws Exception {
        // getDeclaredMethod looks only at methods declared by MainActivity itself, and
        // setAccessible lifts Java's access check on the method. An exception thrown inside
        // arrives wrapped in InvocationTargetException. iIndRef is the row index handed to the
        // function.
        Method m = MainActivity.class.getDeclaredMethod("FuncaoOrg_RoadBook", EnumFuncaoID.class, int.class);
        m.setAccessible(true);
        m.invoke(act, op, iIndRef);
        espera(50);
    }

    private double conferencia(int iLinha) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(rbl.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // RBE_ORDER_ID counts from 1 while the tests count rows from 0, so row 3 (D) is looked up
        // as "4".
        Cursor c = db.rawQuery("SELECT RBE_CONF_HODOM_APARENTE_DECIMAL FROM RBE WHERE RBE_ORDER_ID = ?", new String[] { "" + (iLinha + 1) });
        c.moveToFirst();
        double d = c.getDouble(0);
        c.close();
        db.close();
        return d;
    }

    /** The book's rows in order: odometer, kind, made here (-1), section start, section kind and average. */
    private String linhas() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(rbl.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT RBE_HODOMETRO, RBE_TIPO_REGISTRO, RBE_REF_WIN_ID, RBE_EH_INICIO_TRC, RBE_TRC_TIPO,"
                + " RBE_TRC_VEL_MEDIA_1_CASA FROM RBE ORDER BY RBE_ORDER_ID", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext())
            for (int i = 0; i < 6; i++) sb.append(c.getInt(i)).append(i < 5 ? " " : "; ");
        c.close();
        db.close();
        return sb.toString().trim();
    }

    private static String nomeNoEditor() {
        // Reads the name field of the newest popup, so the tulip editor must be the last popup
        // opened. On any other popup findViewById returns null and the call fails.
        return ((TextView) ultimo().getContentView().findViewById(R.id.idPopTulipa_EditNomeRef)).getText().toString();
    }

    @Test
    public void semTokenCadaFuncaoPedeOTokenENaoMexe() {
        abreLivroAbcd();
        EnumFuncaoID[] ops = { EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR, EnumFuncaoID.CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_HODOM_CONFERENCIA_CAPTURADO,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO,
                EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_COM_CONFIRMACAO };
        // Kept so the test can show afterwards that no function opened a popup of its own.
        PopupWindow antes = ultimo();
        for (EnumFuncaoID op : ops) {
            // Counted before each call, because getShownDialogs keeps every dialog shown so far in
            // the test.
            int iDialogos = ShadowDialog.getShownDialogs().size();
            act.ExecutaFuncao(op, EnumOrigemBotaoClick.CTE_ORIGEM_CLICK_VIDRO);
            espera(50);
            assertEquals("" + op, iDialogos + 1, ShadowDialog.getShownDialogs().size());   // the token's notice
        }
        assertSame(antes, ultimo());
        // Row 0 still has no conference and D still holds 1400, so neither recapture wrote to the
        // book.
        assertEquals(999998, conferencia(0), 0);
        assertEquals(1400, conferencia(3), 0);
    }

    @Test
    public void mediaDoTrechoAbreOEditorNosDadosDaLinhaOuDoTrechoAnterior() throws Exception {
        abreLivroAbcd();
        // Row 1 is B, which starts no section, and the editor opens on B's own data.
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC, 1);
        assertTrue(ultimo().isShowing());
        assertTrue(ultimo().getContentView().findViewById(R.id.idPopTulipa_EditVel_TNT_TDL).isShown());
        assertEquals("B", nomeNoEditor());
        ultimo().dismiss();

        // For row 2 (C, a section start) the previous section is the one A starts, so the editor
        // shows A.
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR, 2);
        assertEquals("A", nomeNoEditor());
        ultimo().dismiss();

        PopupWindow antes = ultimo();
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC_ANTERIOR, 0);   // none before
        assertSame(antes, ultimo());
    }

    /** The section's average confirmed unchanged in the full editor keeps its decimal (62.5 km/h stays 625). */
    @Test
    public void mediaConfirmadaSemMudarGuardaADecimal() throws Exception {
        // A single row at 0 m that starts a section averaging 62.5 km/h.
        abre(criaLivroOrg("vel.rbl", linhaOrg(0, true, 625)));
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ABRIR_EDITOR_MEDIA_DO_TRC, 0);   // the full editor on the data
        PopupWindow editor = ultimo();
        // Clicking the speed field opens the number editor over the tulip editor. That is why the
        // tulip editor is kept in its own variable.
        editor.getContentView().findViewById(R.id.idPopTulipa_EditVel_TNT_TDL).performClick();
        ultimo().getContentView().findViewById(R.id.idEditorNum_btn_Enter_Ok).performClick();   // shows 62: OK as is
        editor.getContentView().findViewById(R.id.idPopTulipa_Botao_OK).performClick();
        espera(50);
        // Read back: odometer 0, kind 1, made in the book (0), section start 1, section kind 0,
        // and the average still 625 rather than a value rebuilt from the 62 on screen.
        assertEquals("0 1 0 1 0 625;", linhas());
    }

    @Test
    public void zerarMediaMedidaMedeDoHodometroDeAgora() throws Exception {
        abreLivroAbcd();
        // All odometer registers are at 2000 m before the reset, so the measured average starts
        // from there.
        MainActivity.mHodomControl.setaTodosRegHodomInt(2000);
        espera(150);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_ZERA_MEDIA_MEDIDA, 0);
        // 1000 m in 6 minutes (the clock moved on by its correction) later, the screen shows 10 km/h
        MainActivity.mHodomControl.setaTodosRegHodomInt(3000);
        // 36000 hundredths of a second are 360 s. 1 km in 0.1 h gives the 10 km/h read below.
        Model.getPreferences().setlDeltaRelogioCent(Model.getPreferences().getlDeltaRelogioCent() + 36000);
        espera(150);
        assertEquals("10", act.UiVw.mText_VelMediaMedida.getText().toString());
        MainActivity.mHodomControl.setaTodosRegHodomInt(1000);     // below the new start: no average
        espera(150);
        assertEquals("...", act.UiVw.mText_VelMediaMedida.getText().toString());
    }

    @Test
    public void recapturaDaConferenciaDiretaOuPerguntando() throws Exception {
        abreLivroAbcd();
        // The apparent odometer that the recapture copies into the row.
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

    @Test
    public void semTokenOsCamposDaLinhaPedemOTokenENaoMexem() {
        abreLivroComVoz();
        // Row 1 is B, the row with the voice note, so its audio icon is there to click.
        View linha = linha(1);
        PopupWindow antes = ultimo();
        // the settings' default functions: each field asks for the token (the audio and photo icons too)
        int[] cliques = { R.id.idRBE_Frame_Container_Fundo_Tulipa, R.id.idNav_ViewParaClick_ColEsq_ParteCima,
                R.id.idNav_ViewParaClick_ColEsq_ParteBaixo, R.id.idNav_ViewParaClick_ColDir_ParteCima,
                R.id.idRBE_CONF_HODOM_DECIMAL, R.id.idRBE_CONF_ERRO_HODOM_DECIMAL, R.id.idRBE_Icone_MSG_VOZ, R.id.idRBE_Icone_FOTO };
        int[] longos = { R.id.idRBE_Frame_Container_Fundo_Tulipa, R.id.idNav_ViewParaClick_ColEsq_ParteBaixo,
                R.id.idNav_ViewParaClick_ColDir_ParteCima, R.id.idRBE_CONF_HODOM_DECIMAL, R.id.idNav_ViewParaClick_ColEsq_ParteCima,
                R.id.idRBE_CONF_ERRO_HODOM_DECIMAL, R.id.idRBE_ImgMenuPopup };
        // One loop covers both lists. Indices below cliques.length are plain clicks, and the rest
        // are long clicks at k - cliques.length. performLongClick returns true only when a
        // listener consumed the click.
        for (int k = 0; k < cliques.length + longos.length; k++) {
            int iDialogos = ShadowDialog.getShownDialogs().size();
            if (k < cliques.length) linha.findViewById(cliques[k]).performClick();
            else assertTrue(linha.findViewById(longos[k - cliques.length]).performLongClick());
            espera(50);
            assertEquals("campo " + k, iDialogos + 1, ShadowDialog.getShownDialogs().size());
        }
        // no function chosen: nothing asked
        Model.getPreferences().setOpFuncaoOrgTulipaClick(EnumOrgMenuConfiguravel.CTE_MENU_ITEM_ORG_SEM_FUNCAO);
        int iDialogos = ShadowDialog.getShownDialogs().size();
        linha.findViewById(R.id.idRBE_Frame_Container_Fundo_Tulipa).performClick();
        espera(50);
        assertEquals(iDialogos, ShadowDialog.getShownDialogs().size());
        assertSame(antes, ultimo());
        // B still has no conference, so no field wrote to the book.
        assertEquals(999998, conferencia(1), 0);
    }

    @Test
    public void passandoDoTokenIconesTocamAVozEMostramAFoto() throws Exception {
        abreLivroComVoz();
        // The boolean picks the photo (true) or the voice note (false) of the given row, as the
        // two calls below use it.
        Method m = MainActivity.class.getDeclaredMethod("OrgVozFotoDaLinha", boolean.class, int.class);
        m.setAccessible(true);
        m.invoke(act, false, 1);
        espera(50);
        // Playback leaves a file whose name starts with VozRecTmp_ in the audio folder. Exactly
        // one such file is expected, holding the bytes of VOZ.
        File[] tocados = new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA).listFiles((d, n) -> n.startsWith("VozRecTmp_"));
        assertEquals(1, tocados.length);
        assertArrayEquals(VOZ, Files.readAllBytes(tocados[0].toPath()));

        m.invoke(act, true, 1);
        espera(50);
        // Row 1 has no photo, so this checks only that the photo popup opens and holds its image
        // view, not that an image shows.
        assertTrue(ultimo().isShowing());
        assertNotNull(ultimo().getContentView().findViewById(R.id.idPopFoto_Foto));
    }

    @Test
    public void refPcPmmCriamALinhaNoHodometroNaOrdem() throws Exception {
        abreLivroAbcd();
        // Captures are made at 700, 1200, 200 and 1700 m, out of odometer order, and the rows must
        // still end up sorted by odometer.
        hodom(700);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CRIA_REF, 0);          // in A's section
        hodom(1200);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PC, 0);        // in C's
        hodom(200);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PMM, 0);       // a section "a definir", handed down to B and the REF
        Model.getPreferences().setOpOrgPmmMaisQualVel(EnumOrgPmmMaisQualVel.CTE_ORG_PMM_QUAL_MEDIA_ANTERIOR);
        hodom(1700);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CAPTURA_PMM, 0);       // C's typed 48 km/h again
        // Eight rows by odometer. The PMM at 200 starts a section of kind 4 with no average, so B
        // and the REF at 700 now carry kind 4. The PC at 1200 has kind 2 and inherits C's 480, and
        // the PMM at 1700 starts a section with 480. Rows made here carry -1 in the third place.
        assertEquals("0 1 0 1 0 360; 200 1 -1 1 4 0; 500 1 0 0 4 0; 700 1 -1 0 4 0; 1000 1 0 1 0 480; 1200 2 -1 0 0 480; "
                + "1500 1 0 0 0 360; 1700 1 -1 1 0 480;", linhas());
        // Row 3 is the REF at 700, and its idRBE_HP_CENT field shows INSERIDO.
        assertEquals("INSERIDO", texto(linha(3), R.id.idRBE_HP_CENT));
        assertEquals(8, act.UiVw.listViewRoadBook.getAdapter().getCount());
    }

    /** A row made without a GPS fix stores no point; one made after the NanoBox GPS sends a fix stores it. */
    @Test
    public void refSemFixNaoGuardaPontoComFixGuarda() throws Exception {
        abreLivroAbcd();
        hodom(700);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CRIA_REF, 0);
        Location fix = new Location("gps");
        fix.setLatitude(-23.5);
        fix.setLongitude(-46.6);
        fix.setAccuracy(3);
        MainActivity.mHodomControl.getGpsTotem().onLocationChangedFromGpsNanoBox(fix);
        hodom(1200);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CRIA_REF, 0);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(rbl.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Only rows made here have RBE_REF_WIN_ID -1, so the first is the REF at 700 and the
        // second is the one at 1200.
        Cursor c = db.rawQuery("SELECT RBE_WPT_LATITUDE, RBE_WPT_LONGITUDE FROM RBE WHERE RBE_REF_WIN_ID = -1 ORDER BY RBE_ORDER_ID", null);
        c.moveToFirst();
        // The stored pair must not count as a valid waypoint.
        assertFalse(DBAppTotemUtils.isWPTValido(c.getDouble(0), c.getDouble(1)));
        c.moveToNext();
        assertEquals(-23.5, c.getDouble(0), 1e-9);
        assertEquals(-46.6, c.getDouble(1), 1e-9);
        c.close();
        db.close();
    }

    @Test
    public void sequenciaAbreAsTelasDosPassosUmaAposAOutra() throws Exception {
        abreLivroAbcd();
        // Step 2 is set to no screen, so the sequence goes straight from step 1 to step 3.
        Model.getPreferences().setOpTelaPasso02(EnumOrgPassoTela.CTE_TELA_ITEM_SEM_FUNCAO);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_INICAR_SEQUENCIA_AUTO, 3);
        PopupWindow tulipas = ultimo();      // step 1, the tulip selector; step 2 has none
        tulipas.getContentView().findViewById(R.id.idPopSelectTulipa_Continua).performClick();
        espera(50);
        assertFalse(tulipas.isShowing());
        assertEquals("C", nomeNoEditor());   // step 3: the average of the section before D's
        ultimo().getContentView().findViewById(R.id.idPopTulipa_Botao_Continua).performClick();
        espera(50);
        assertFalse(ultimo().isShowing());   // steps 4 and 5: none

        // on, a REF+ opens them on its row; ESC ends them
        Model.getPreferences().setbSequenciaTelaAutoOrganizadorAtivada(true);
        hodom(1600);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_CRIA_REF, 0);
        tulipas = ultimo();
        assertTrue(tulipas.isShowing());
        tulipas.getContentView().findViewById(R.id.idPopSelectTulipa_Botao_Cancelar).performClick();
        espera(50);
        // Cancel opens no further step, so the newest popup is still the tulip selector.
        assertSame(tulipas, ultimo());
    }

    @Test
    public void apagaConferenciaDiretoOuPerguntando() throws Exception {
        abreLivroAbcd();
        // The direct erase of D's conference shows no dialog, and the file holds 999998 at once.
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_DIRETO, 3);
        assertEquals(999998, conferencia(3), 0);
        // The facade's in-memory row 3 is cleared too, not only the file.
        assertFalse(DBAppTotemUtils.isConferenciaValida(LibERoadFacade.getRegRef(3).getdRBE_CONF_KM_APARENTE_DECIMALx()));

        // A recapture to 1520 first gives the confirmed erase something to remove.
        MainActivity.RegDados.getRegTrcKmAparente().setiKmAparente(1520);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_RECAPTURA_HODOM_CONFERENCIA_DIRETO, 3);
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_APAGA_HODOM_CONFERENCIA_COM_CONFIRMACAO, 3);
        assertEquals(1520, conferencia(3), 0);       // asks first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        espera(50);
        assertEquals(999998, conferencia(3), 0);
    }

    @Test
    public void fotoDaCameraFicaNaLinha() throws Exception {
        abreLivroAbcd();
        passouDoToken(EnumFuncaoID.CTE_FUNCAO_ID_ORG_TIRAR_FOTO, 1);
        // The function must have asked for an image capture with a result.
        // getNextStartedActivityForResult returns null if nothing was started, and the next line
        // then fails.
        ShadowActivity.IntentForResult pedido = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pedido.intent.getAction());
        // the host's camera answers with its picture
        shadowOf(act).receiveResult(pedido.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        espera(50);
        Method m = MainActivity.class.getDeclaredMethod("OrgVozFotoDaLinha", boolean.class, int.class);
        m.setAccessible(true);
        m.invoke(act, true, 1);
        assertTrue(ultimo().getContentView().findViewById(R.id.idPopFoto_Foto).isShown());
        m.invoke(act, true, 2);              // the row beside has none
        assertFalse(ultimo().getContentView().findViewById(R.id.idPopFoto_Foto).isShown());
    }
}
