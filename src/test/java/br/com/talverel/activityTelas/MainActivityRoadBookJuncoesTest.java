/*
 * Checks where opening a road book meets the list, the statistics popup and the organiser's
 * recorder. Books are written per test: organiser .rbl files from linhaOrg, random bytes, a
 * database without the RBE table, and .tot text books. Each is opened by iniciaCom or
 * AbreRoadBook, and refusals are found by searching every shown dialog for the read-failure text.
 * Results are read from the adapter, the row views' layout params and child order, the statistics
 * fields, the RBE table reopened read-only, and LibERoadFacade's row count.
 */
package br.com.talverel.activityTelas;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import br.com.talverel.CronoDb.ListaRoadBookAdapter;
import br.com.talverel.CronoDb.RBECustomCursorAdapter;
import br.com.talverel.appTotemBase.Popups.EnumFuncaoID;
import br.com.talverel.appTotemBase.R;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packFile.ConstFilePathExt;

/** Road book joins: the organiser's book (refusal, row width, voice note) and the statistics' neutrals. */
public class MainActivityRoadBookJuncoesTest extends MainActivityTestBase {

    /** An organiser book (.rbl) of two rows: "Largada" at 0 (36 km/h) and "Ponte" at 1.500. */
    private static File livroOrg(String nome) {
        ContentValues largada = linhaOrg(0, true, 360), ponte = linhaOrg(1500, false, 360);
        largada.put("RBE_NOME_REF", "Largada");
        ponte.put("RBE_NOME_REF", "Ponte");
        return criaLivroOrg(nome, largada, ponte);
    }

    /** One of the app's message boxes shows this text. */
    private static boolean mensagem(String strTexto) {
        ArrayList<View> vs = new ArrayList<>();
        // getShownDialogs keeps every dialog shown during the test, and findViewsWithText matches
        // views whose text contains the string, ignoring case. A message from earlier in the test
        // therefore also counts.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            d.getWindow().getDecorView().findViewsWithText(vs, strTexto, View.FIND_VIEWS_WITH_TEXT);
        return !vs.isEmpty();
    }

    @Test
    public void livroDoOrganizadorDanificadoEhRecusadoEFicaComoEstava() throws Exception {
        iniciaCom(livroOrg("bom.rbl"));
        // An organiser book is listed through the cursor adapter.
        assertTrue(act.UiVw.listViewRoadBook.getAdapter() instanceof RBECustomCursorAdapter);

        // 3000 arbitrary bytes named .rbl, opened as the file picker opens it
        File ruim = totem("danificado.rbl");
        byte[] lixo = new byte[3000];
        // Seed 17 gives the same 3000 bytes on every run.
        new Random(17).nextBytes(lixo);
        Files.write(ruim.toPath(), lixo);
        assertFalse(act.AbreRoadBook(ruim.getPath()));
        espera(50);
        // The refused file is left byte for byte as it was.
        assertArrayEquals(lixo, Files.readAllBytes(ruim.toPath()));
        assertTrue(mensagem("Falha na leitura do road book"));
        // the organiser's list is gone with its book
        assertTrue(act.UiVw.listViewRoadBook.getAdapter() instanceof ListaRoadBookAdapter);
        assertEquals(0, act.UiVw.listViewRoadBook.getAdapter().getCount());
    }

    @Test
    public void bancoSemATabelaDoOrganizadorEhRecusadoSemCriarNada() {
        File outro = totem("outro.rbl");
        // Deleting first keeps a file from an earlier run from bringing its own tables.
        outro.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outro, null);
        db.execSQL("CREATE TABLE X (a INTEGER)");
        db.close();
        iniciaCom(outro);
        assertTrue(mensagem("Falha na leitura do road book"));
        db = SQLiteDatabase.openDatabase(outro.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] { "RBE" });
        // Opening must not add the RBE table to the foreign database.
        assertEquals(0, c.getCount());
        c.close();
        db.close();
    }

    @Test
    public void linhasDoOrganizadorNaLarguraDaLista() {
        iniciaCom(livroOrg("largura.rbl"));
        int iLargura = act.UiVw.listViewRoadBook.getLayoutParams().width;
        assertTrue("" + iLargura, iLargura > 300);
        View linha = linha(1);
        assertEquals("Ponte", texto(linha, R.id.idRBE_NOME_REF));
        int iLinha = linha.findViewById(R.id.idNav_ViewFundoTotal).getLayoutParams().width;
        // The row's background is at most the list's width and less than 20 px short of it.
        assertTrue(iLinha + " de " + iLargura, iLinha > iLargura - 20 && iLinha <= iLargura);
        // the name and the km are drawn over their columns' click areas, not under them
        android.view.ViewGroup g = (android.view.ViewGroup) linha;
        // A higher child index is drawn later, so the text lies on top of the click area.
        assertTrue(g.indexOfChild(linha.findViewById(R.id.idRBE_NOME_REF)) > g.indexOfChild(linha.findViewById(R.id.idNav_ViewParaClick_ColDir_ParteCima)));
        assertTrue(g.indexOfChild(linha.findViewById(R.id.idRBE_HodomO)) > g.indexOfChild(linha.findViewById(R.id.idNav_ViewParaClick_ColEsq_ParteCima)));

        // the layout editor gives the road book another place: the rows follow its width
        act.UiVw.Resize_ListRBE_RoadBook_ORG_OU_COMPETIDOR(new Rect(0, 0, 640, 600));
        iLinha = linha(1).findViewById(R.id.idNav_ViewFundoTotal).getLayoutParams().width;
        assertTrue("" + iLinha, iLinha > 620 && iLinha <= 640);
    }

    @Test
    public void listaDoCompetidorNaLarguraDaListaDesdeOInicio() throws Exception {
        File tot = totem("largura.tot");
        try (FileWriter w = new FileWriter(tot)) { w.write("1 V 0.000 1.000 36.0 00:00:00:00\n"); }
        iniciaCom(tot);
        ListView lista = act.UiVw.listViewRoadBook;
        assertTrue(lista.getLayoutParams().width > 300);
        // The competitor adapter's pixel width equals the list's width from the first load.
        assertEquals(lista.getLayoutParams().width, ((ListaRoadBookAdapter) lista.getAdapter()).getMiLarguraPixel());
    }

    @Test
    public void estatisticaMostraOProximoNeutroEOPrincipal() throws Exception {
        // a 10-minute neutral at 5.000 and a 2-minute one at 6.000
        File tot = totem("neutros.tot");
        try (FileWriter w = new FileWriter(tot)) {
            // The last field follows the schedule. At 36 km/h, 5 km take 500 s, so the first
            // neutral is reached at 00:08:20 and its 10 minutes end at 00:18:20. One more km takes
            // 100 s, to 00:20:00. The 2-minute neutral ends at 00:22:00, and the last km ends at
            // 00:23:40.
            w.write("1 V 0.000 5.000 36.0 00:00:00:00\n2 N 5.000 5.000 00:10:00 00:08:20:00\n3 V 5.000 6.000 36.0 00:18:20:00\n"
                    + "4 N 6.000 6.000 00:02:00 00:20:00:00\n5 V 6.000 7.000 36.0 00:22:00:00\n6 N 7.000 7.000 00:00:00 00:23:40:00\n");
        }
        iniciaCom(tot);
        largada(60);
        espera(150);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ESTATISTICA);
        View est = ultimo().getContentView();
        assertEquals("00:10:00", texto(est, R.id.idPopEstat_Text_Prox_Neutro_Tempo));
        assertEquals("5.000", texto(est, R.id.idPopEstat_Text_Prox_Neutro_Daqui_Dist));
        assertEquals("0h:07", texto(est, R.id.idPopEstat_Text_Prox_Neutro_Daqui_Tempo));
        assertEquals("00:10:00", texto(est, R.id.idPopEstat_Text_Neutro_Principal_Tempo));
        assertEquals("5.000", texto(est, R.id.idPopEstat_Text_Neutro_Principal_Daqui_Dist));
        assertEquals("0h:07", texto(est, R.id.idPopEstat_Text_Neutro_Principal_Daqui_Tempo));

        // past the first neutral (section 3): only the ones still ahead count
        hodom(5500);
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ESTATISTICA);
        est = ultimo().getContentView();
        assertEquals("00:02:00", texto(est, R.id.idPopEstat_Text_Prox_Neutro_Tempo));
        assertEquals("0.500", texto(est, R.id.idPopEstat_Text_Prox_Neutro_Daqui_Dist));
        assertEquals("00:02:00", texto(est, R.id.idPopEstat_Text_Neutro_Principal_Tempo));
    }

    @Test
    public void vozDoOrganizadorVaiParaALinhaDoLivro() throws Exception {
        iniciaCom(livroOrg("voz.rbl"));
        // the organiser's token gate stays: without it the microphone doesn't start
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ORG_MICROFONE_ORG);
        assertFalse(act.mAudioOrg.isbGravando());

        // behind the gate: a note recorded on row 1 (the recorder's file stands for the microphone)
        act.mAudioOrg.startRecordingIndex(1);
        assertTrue(act.mAudioOrg.isbGravando());
        Thread.sleep(1100);
        byte[] som = new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
        Files.write(new File(ConstFilePathExt.PATH_ROOT_ARQUIVOS_TOTEM_AUDIO_SEM_BARRA, "tempOrg.3gp").toPath(), som);
        // With recording on, the same function stops it and stores the bytes written above as the
        // note, as the checks below show.
        funcao(EnumFuncaoID.CTE_FUNCAO_ID_ORG_MICROFONE_ORG);
        assertFalse(act.mAudioOrg.isbGravando());

        SQLiteDatabase db = SQLiteDatabase.openDatabase(totem("voz.rbl").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT RBE_MSG_VOZ FROM RBE ORDER BY RBE_ORDER_ID", null);
        c.moveToFirst();
        // Row 0 keeps a null blob.
        assertNull(c.getBlob(0));
        c.moveToNext();
        assertArrayEquals(som, c.getBlob(0));
        c.close();
        db.close();
        // the list shows the note's icon on that row only
        assertEquals(View.VISIBLE, linha(1).findViewById(R.id.idRBE_Icone_MSG_VOZ).getVisibility());
        assertEquals(View.GONE, linha(0).findViewById(R.id.idRBE_Icone_MSG_VOZ).getVisibility());
    }

    @Test
    public void oLivroDoExemploDoReadmeAbreEORb6EhRecusado() throws Exception {
        // the start example's book kind, with the example book of that kind
        String strReadme = new String(Files.readAllBytes(new File("README.md").toPath()), "UTF-8");
        // The lazy \S*? stops at the first book.<ext> in the start.files value, and group 1 keeps
        // the extension with its dot.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-Dstart\\.files=\\S*?book(\\.\\w+)").matcher(strReadme);
        assertTrue(m.find());
        File livro = totem("book" + m.group(1));
        // The example with the same extension is copied over any earlier copy.
        Files.copy(new File("src/test/resources/roadbook/exemplo" + m.group(1)).toPath(), livro.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        iniciaCom(livro);
        assertTrue(LibERoadFacade.getListaRegRefSize() > 0);
        // Closed before the second start.
        fecha();

        // as the README says, a .rb6 has no reader
        File rb6 = totem("book.rb6");
        // The content does not matter to the check, which expects the read-failure message and no
        // rows loaded.
        Files.write(rb6.toPath(), new byte[] { 1, 2, 3 });
        iniciaCom(rb6);
        assertTrue(mensagem("Falha na leitura do road book"));
        assertEquals(0, LibERoadFacade.getListaRegRefSize());
    }
}
