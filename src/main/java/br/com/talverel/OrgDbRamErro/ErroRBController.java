/*
 * Flags stored references whose partial value before the reference is negative, then reports them
 * in an error dialog when asked. VerificaErros walks every reference held by LibERoadFacade and
 * sets its error op to odometer-regressed or OK. It also records the indices of the flagged ones
 * in listRBErro_RefIndice. MostraSePrecisar only reads that list, so it reflects the most recent
 * VerificaErros call.
 */
package br.com.talverel.OrgDbRamErro;

import android.content.Context;

import br.com.talverel.CronoDb.DBAppTotemUtils;
import br.com.talverel.CronoDb.RBECustomCursorAdapter;
import br.com.talverel.appTotemBase.inifile.Model;
import br.com.talverel.libdialogs.Dlgs;
import br.com.talverel.liberoad.EnumTipoRBErro;
import br.com.talverel.liberoad.LibERoadFacade;

import java.util.ArrayList;
import java.util.List;

public class ErroRBController {

    private final Context mContext;
    /**
     * Indices into the facade's reference list, refilled on each VerificaErros call; index 0 is
     * the first reference.
     */
    public List<Integer> listRBErro_RefIndice;

    public ErroRBController(Context contexto) {
        mContext = contexto;
        listRBErro_RefIndice = new ArrayList<>();
    }

    /**
     * Marca as referencias em RAM (depois de ListaAcumuladoUtil.CalculaDadosRefEmRam) cujo
     * hodometro regrediu sem zeramento, e guarda seus indices na lista.
     */
    public void VerificaErros() {
        // Cleared first so repeated checks don't pile up duplicate indices from earlier runs.
        listRBErro_RefIndice.clear();
        for (int i = 0; i < LibERoadFacade.getListaRegRefSize(); i++) {
            // A negative partial counts as a regression; zero and positive values are marked OK,
            // which also clears any earlier error mark.
            if (LibERoadFacade.getRegRef(i).getiParcialAntParaEstaRef() < 0) {
                LibERoadFacade.getRegRef(i).getRegErroRB().setOpErro(EnumTipoRBErro.CTE_RBERRO_HODOM_REGREDIU);
                listRBErro_RefIndice.add(i);
            } else
                LibERoadFacade.getRegRef(i).getRegErroRB().setOpErro(EnumTipoRBErro.CTE_RBERRO_NONE_OK);
        }
    }

    public void MostraSePrecisar(RBECustomCursorAdapter rbARem) throws Throwable {
        String StrMsg = "";

        // Nothing is shown when the preference is off or no errors were found, though the list
        // stays filled for other readers.
        if (    Model.getPreferences().isbMostraDialogErrosConferencia() &&
                (listRBErro_RefIndice.size() > 0)
            ) {
            StrMsg = "Erros encontrados (" + listRBErro_RefIndice.size() + ")";
            int iCnt=0;
            for (int i : listRBErro_RefIndice) {
                iCnt++;
                // Lines are shown 1-based, so index 4 appears as Lin=5, followed by the adapter's
                // data for that row and the error text.
                StrMsg +=   "\n(" + iCnt + ") " +
                            "Lin=" + (i + 1) +
                            " " + DBAppTotemUtils.strDadosObjeto(rbARem, i) +
                            " (" + LibERoadFacade.getRegRef(i).getRegErroRB().ToStringTotem()
                            + ")";
                // The check comes after the append, so the seventh entry is still added and then
                // "Mais..." ends the message; at most seven errors are listed.
                if (iCnt > 6) {
                    StrMsg +=   "\nMais...";
                    break;
                }
            }

            // Mesagem de erro.
            Dlgs.ShowErro(StrMsg);
        }
    }
}
