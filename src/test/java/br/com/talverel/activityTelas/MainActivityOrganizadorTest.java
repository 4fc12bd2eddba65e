package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.cteIniFile.EnumOrgMenuConfiguravel;
import br.com.talverel.packBean.EnumOrigemBotaoClick;
import br.com.talverel.packFile.ConstFilePathExt;

/**
 * The organiser's functions of its lists and the fields of its book's rows (issue 18): refused without
 * the organiser's token, and past it (state set from the test) each acts on the organiser book.
 */
public class MainActivityOrganizadorTest extends MainActivityTestBase {

    private static final byte[] VOZ = new byte[20];

    private File rbl;

    @Before
    public void antes() {
        inicia();
    }

    /** Rows A 0 m (section, 36 km/h), B 500, C 1000 (section, 48 km/h), D 1500 (conference 1400). */
    private void abreLivroAbcd() {
        String[] nomes = { "A", "B", "C", "D" };
        ContentValues[] linhas = new ContentValues[4];
        for (int i = 0; i < 4; i++) {
            linhas[i] = linhaOrg(500 * i, i % 2 == 0, i == 2 ? 480 : 360);
            linhas[i].put("RBE_NOME_REF", nomes[i]);
        }
        linhas[3].put("RBE_CONF_HODOM_APARENTE_DECIMAL", 1400.0);
        abre(criaLivroOrg("org.rbl", linhas));
    }

    /** Rows A 0 m, B 500 (with a voice note), C 1000; the section kind left at the table's default. */
    private void abreLivroComVoz() {
        Arrays.fill(VOZ, (byte) 7);
        ContentValues[] linhas = new ContentValues[3];
        for (int i = 0; i < 3; i++) {
            linhas[i] = linhaOrg(500 * i, i == 0, 360);
            linhas[i].remove("RBE_TRC_TIPO");
        }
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
        abreLivroAbcd();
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
        abreLivroAbcd();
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
        abreLivroAbcd();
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
        abreLivroAbcd();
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
        View linha = linha(1);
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
        assertEquals(999998, conferencia(1), 0);
    }

    @Test
    public void passandoDoTokenIconesTocamAVozEMostramAFoto() throws Exception {
        abreLivroComVoz();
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
