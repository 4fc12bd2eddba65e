/*
 * Builds a temporary organiser database of six rows under Robolectric, loads it into the RAM road
 * book through RBEDBManager, and checks the derived sections, the error scan, single-field updates
 * and the block edits of DBOperacaoUtils. inicia rebuilds the file before each test. carrega must
 * run again after any write for LibERoadFacade's lists to match the rows. The listener appends
 * 'q', 'r' or the delta to avisos, so a test can assert which callbacks ran.
 */
package br.com.talverel.CronoDb;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import br.com.talverel.OrgDbRamErro.ErroRBController;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.editorrotinas.EditorUtils;
import br.com.talverel.libLog.Lg;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.liberoad.EnumModeloArquivo;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.packFile.ConstFilePathExt;
import br.com.talverel.roadBook.markEstatico.ListaAcumuladoUtil;

/**
 * The organiser's book (.rbl): sections from its rows, the odometer-went-back check, and the
 * edits of DBOperacaoUtils. Rows: 0 (V 36 km/h), 500, 1000 (D 1 min, zeroes), 300, 200, 900.
 */
@RunWith(RobolectricTestRunner.class)
public class RBEDBManagerTest {

    @Rule public TemporaryFolder pasta = new TemporaryFolder();
    private Activity act;
    private RBEDBManager rbe;
    private final StringBuilder avisos = new StringBuilder();
    private DBOperacaoUtils oper;

    @Before
    public void inicia() throws Exception {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        Lg.Init(false, false, false, false, false, "teste");
        ConstFilePathExt.Init(act);
        Model.init_VerboseAvisoLeConfigFromHD(act, "T");
        Dlgs.Init(act);
        File f = new File(pasta.getRoot(), "org.rbl");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        db.execSQL(RBEDBManager.CTE_SQL_CREATE_RBE);
        // Rows 0 and 2 start sections and row 2 also zeroes the odometer. Rows 0-1 are type 0 with
        // average 360 (36 km/h in tenths); rows 2-5 are type 1 with time 6000, and row 2 has HP
        // 10000. Order ids are 10 to 60.
        int[] hodom = { 0, 500, 1000, 300, 200, 900 };
        for (int i = 0; i < hodom.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("RBE_ORDER_ID", 10 * (i + 1));
            cv.put("RBE_HODOMETRO", hodom[i]);
            cv.put("RBE_EH_INICIO_TRC", (i == 0 || i == 2) ? 1 : 0);
            cv.put("RBE_ZERA_HODOM", i == 2 ? 1 : 0);
            cv.put("RBE_TRC_TIPO", i < 2 ? 0 : 1);
            cv.put("RBE_TRC_VEL_MEDIA_1_CASA", i < 2 ? 360 : 0);
            cv.put("RBE_TRC_TNT_TDL_CENT", i < 2 ? 0 : 6000);
            cv.put("RBE_HP_CENT", i == 2 ? 10000 : 0);
            db.insert("RBE", null, cv);
        }
        db.close();
        rbe = new RBEDBManager(f.getPath());
        carrega();
        oper = new DBOperacaoUtils(act, new OnDBOperacaoUtilsListener() {
            @Override public void onRequery_ComRefresh() { avisos.append('q'); }
            // The recalculation callback reloads the RAM book, so hodom() afterwards reads the
            // rows as they were rewritten.
            @Override public void onRecalculaPlanilha_ComRequery_ComRefresh() { avisos.append('r'); carrega(); }
            @Override public void onCorrigirHodomSePuder(int iDelta) { avisos.append(iDelta); }
        });
    }

    /**
     * Order matters: first the book is reset as an organiser file, then the rows are loaded into
     * RAM, then accumulated distances are computed from them.
     */
    private void carrega() {
        LibERoadFacade.NovoRoadBook(EnumModeloArquivo.CTE_ARQUIVO_DE_ROAD_BOOK_ORGANIZADOR, "org.rbl", "org");
        rbe.CarregaRoadBookEmRam();
        ListaAcumuladoUtil.CalculaDadosRefEmRam();
    }

    private int hodom(int iLinha) {
        // Finds the row by the database id of the RAM reference at iLinha, so it is valid only
        // after carrega has loaded the current rows.
        Cursor c = rbe.getCursorFromIDBanco(LibERoadFacade.getRegRef(iLinha).getlIDBanco());
        int i = c.getInt(c.getColumnIndex("RBE_HODOMETRO"));
        c.close();
        return i;
    }

    private static void confirma() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void trechosDasLinhasEHodometroQueVoltou() {
        // Two sections: rows 0-1 run from 0 to 1000 at speed 360, and the second starts at the
        // zeroing row.
        assertEquals(2, LibERoadFacade.getListaRegTrcSize());
        assertEquals(0, LibERoadFacade.getRegTrc(0).getKi());
        assertEquals(1000, LibERoadFacade.getRegTrc(0).getKf());
        assertEquals(360, LibERoadFacade.getRegTrc(0).getVel_Vez10());
        // the displacement section starts zeroed
        assertEquals(0, LibERoadFacade.getRegTrc(1).getKi());
        assertEquals(6000, LibERoadFacade.getRegTrc(1).getTmp());
        assertEquals(10000, LibERoadFacade.getRegTrc(1).getHP());
        // References number their section from 1: row 4 reads 2, while getRegTrc uses index 1 for
        // the same section.
        assertEquals(2, LibERoadFacade.getRegRef(4).getlTrc());
        // Row 3 accumulates 1000 from the first section plus 300 after the zeroing, giving 1300.
        assertEquals(1300, LibERoadFacade.getRegRef(3).getiKmAcumulado());

        ErroRBController erros = new ErroRBController(act);
        erros.VerificaErros();
        // Only row 4 is flagged: 200 is below row 3's 300 in the same section. Row 3's 300 follows
        // the zeroing at 1000, so it is not flagged.
        assertEquals("[4]", erros.listRBErro_RefIndice.toString());
    }

    @Test
    public void updateGravaSoOsCamposAtribuidos() {
        TRegRBE reg = new TRegRBE();
        reg.iHODOM = 555;
        // One assigned field gives one changed row. An update carrying no assigned field returns
        // 0, as the last assertion shows.
        assertEquals(1, rbe.update(LibERoadFacade.getRegRef(1).getlIDBanco(), reg));
        carrega();
        assertEquals(555, hodom(1));
        // Fields not assigned keep their stored values: the apparent km reads 999998 and the first
        // section stays type 0.
        assertEquals(999998, LibERoadFacade.getRegRef(1).getdRBE_CONF_KM_APARENTE_DECIMALx(), 0);
        assertEquals(0, LibERoadFacade.getRegTrc(0).getTipo());
        assertEquals(0, rbe.update(LibERoadFacade.getRegRef(1).getlIDBanco(), new TRegRBE()));
    }

    @Test
    public void zeramentoDesceOBlocoAteOProximoEAbortaSeFicarNegativo() {
        // zeroing on 300: the 200 below would become -100
        EditorUtils.Init_Captura(act, act.getResources().getDisplayMetrics());
        RBECustomCursorAdapter lista = new RBECustomCursorAdapter(act, rbe.fetch(), 0, EditorUtils.RegRoundRect_Default, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        // Returns 0 and writes nothing, because lowering 200 by 300 would give -100, so row 4
        // keeps 200.
        assertEquals(0, oper.CriarZeramentoNaPlanilha(lista, rbe, 3));
        assertEquals(200, hodom(4));

        // zeroing on 500: down to the next zeroing (1000 becomes 500), after the OK
        assertEquals(-500, oper.CriarZeramentoNaPlanilha(lista, rbe, 1));
        assertEquals(1000, hodom(2));
        confirma();
        assertEquals("r", avisos.toString());
        assertTrue(LibERoadFacade.getRegRef(1).isbZeramento());
        // After confirming, only the rows below the new zeroing, down to the next zeroing, drop by
        // 500: row 2 goes from 1000 to 500. Row 1 keeps 500 and row 3 keeps 300.
        assertEquals(500, hodom(1));
        assertEquals(500, hodom(2));
        assertEquals(300, hodom(3));
    }

    @Test
    public void copiaOTrechoParaBaixoEApagaOBloco() {
        TRegRBE novo = new TRegRBE();
        novo.iTipoTrc = 0;
        novo.iVelMedia_1Casa = 500;
        novo.iTdl_Tnt_Cent = 0;
        // the rows after the section's start, up to the next start
        assertEquals(1, oper.CopiaDadosParaBaixoSePrecisar(rbe, new TRegRBE(), novo, 0));
        Cursor c = rbe.getCursorFromIDBanco(LibERoadFacade.getRegRef(1).getlIDBanco());
        assertEquals(500, c.getInt(c.getColumnIndex("RBE_TRC_VEL_MEDIA_1_CASA")));
        c.close();

        Cursor todas = rbe.fetch();
        // Rows 3 to 4 are deleted with both ends included, giving 2. After the reload, four rows
        // remain and row 3 is the former row 5 with 900.
        assertEquals(2, oper.ApagarBloco(rbe, todas, 3, 4));
        todas.close();
        carrega();
        assertEquals(4, LibERoadFacade.getListaRegRefSize());
        assertEquals(900, hodom(3));
    }
}
