package br.com.talverel.pakLayout;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Static helpers for laying out screens with Rects.
 * Tira* and RectDesloca_* change the Rect passed in. Distribui* write their results into the
 * output Rects (set), so an output may be the same object as the base. fFolga is the gap between
 * two neighbour pieces as a fraction of the base's width; peso is the fraction of the usable space
 * (base less the gaps) given to the piece it names. bSobraNoUltimo true: the last piece reaches the
 * base's edge and takes the pixels lost in the integer division; false: all pieces have the same size.
 */
public class RectUtil {

    /** true when the rect is null or has no area (a layout hides a view by leaving its rect at 0,0,0,0) */
    public static boolean Vazio_Dummy(Rect r) {
        return (r == null) || (r.width() <= 0) || (r.height() <= 0);
    }

    public static String ToString(Rect r) {
        if (r == null) return "(null)";
        return "(" + r.left + "," + r.top + "," + r.right + "," + r.bottom + " w=" + r.width() + " h=" + r.height() + ")";
    }

    // ---------------- Tira: corta px de um ou mais lados (px negativo aumenta)

    public static void TiraTodosLados(Rect r, int px) { r.inset(px, px); }

    public static void TiraDirEsq(Rect r, int px) { r.left += px; r.right -= px; }

    public static void TiraCimaBaixo(Rect r, int px) { r.top += px; r.bottom -= px; }

    public static void TiraCima(Rect r, int px) { r.top += px; }

    public static void TiraBaixo(Rect r, int px) { r.bottom -= px; }

    public static void TiraEsq(Rect r, int px) { r.left += px; }

    public static void TiraDir(Rect r, int px) { r.right -= px; }

    // ---------------- Desloca: move o rect sem mudar o tamanho

    public static void RectDesloca_Baixo(Rect r, int px) { r.offset(0, px); }

    public static void RectDesloca_Cima(Rect r, int px) { r.offset(0, -px); }

    public static void RectDesloca_Direita(Rect r, int px) { r.offset(px, 0); }

    public static void RectDesloca_Esquerda(Rect r, int px) { r.offset(-px, 0); }

    public static void RectDesloca_Baixo(RectF r, float px) { r.offset(0, px); }

    public static void RectDesloca_Cima(RectF r, float px) { r.offset(0, -px); }

    public static void RectDesloca_Direita(RectF r, float px) { r.offset(px, 0); }

    public static void RectDesloca_Esquerda(RectF r, float px) { r.offset(-px, 0); }

    /** move o rect para a origem (0,0), mantendo largura e altura */
    public static void TopLeftZero(Rect r) { r.offsetTo(0, 0); }

    /** novo rect que cobre os dois */
    public static Rect JuntaRect(Rect a, Rect b) {
        Rect rRet = new Rect(a);
        rRet.union(b);
        return rRet;
    }

    /** vira o maior quadrado centrado dentro do rect */
    public static void Enquadra(Rect r) {
        int iLado = Math.min(r.width(), r.height());
        int iLeft = r.left + (r.width() - iLado) / 2;
        int iTop = r.top + (r.height() - iLado) / 2;
        r.set(iLeft, iTop, iLeft + iLado, iTop + iLado);
    }

    /** diminui largura e altura na fracao fPerc (0.20f = 20% menor), mantendo o centro */
    public static void ReduzPercentual(Rect r, float fPerc) {
        TiraDirEsq(r, (int) (r.width() * fPerc / 2));
        TiraCimaBaixo(r, (int) (r.height() * fPerc / 2));
    }

    // ---------------- Centraliza: move r (mesmo tamanho) para o centro de rBase

    public static void CentralizaHorizontal(Rect r, Rect rBase) {
        r.offsetTo(rBase.left + (rBase.width() - r.width()) / 2, r.top);
    }

    public static void CentralizaVertical(Rect r, Rect rBase) {
        r.offsetTo(r.left, rBase.top + (rBase.height() - r.height()) / 2);
    }

    public static void CentralizaVertical_E_Horizontal(Rect r, Rect rBase) {
        CentralizaHorizontal(r, rBase);
        CentralizaVertical(r, rBase);
    }

    // ---------------- Distribui

    /** corta [iIni, iFim) em pedacos com os pesos dados; devolve n+1 limites (inicio e fim de cada pedaco) */
    private static int[] Corta(int iIni, int iFim, float[] pesos, float fFolga, boolean bSobraNoUltimo) {
        int n = pesos.length;
        int iFolga = (int) ((iFim - iIni) * fFolga);
        int iUtil = (iFim - iIni) - iFolga * (n - 1);
        int[] aRet = new int[2 * n];
        int iPos = iIni;
        for (int i = 0; i < n; i++) {
            aRet[2 * i] = iPos;
            iPos += (int) (iUtil * pesos[i]);
            if (bSobraNoUltimo && (i == n - 1)) iPos = iFim;
            aRet[2 * i + 1] = iPos;
            iPos += iFolga;
        }
        return aRet;
    }

    private static void Horizontal(Rect[] saida, float[] pesos, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        int iTop = rBase.top, iBottom = rBase.bottom;
        int[] a = Corta(rBase.left, rBase.right, pesos, fFolga, bSobraNoUltimo);
        for (int i = 0; i < saida.length; i++) saida[i].set(a[2 * i], iTop, a[2 * i + 1], iBottom);
    }

    private static void Vertical(Rect[] saida, float[] pesos, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        int iLeft = rBase.left, iRight = rBase.right;
        int[] a = Corta(rBase.top, rBase.bottom, pesos, fFolga, bSobraNoUltimo);
        for (int i = 0; i < saida.length; i++) saida[i].set(iLeft, a[2 * i], iRight, a[2 * i + 1]);
    }

    private static float[] Iguais(int n) {
        float[] f = new float[n];
        for (int i = 0; i < n; i++) f[i] = 1.0f / n;
        return f;
    }

    public static void DistribuiHorizontal(Rect rEsq, Rect rDir, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        Horizontal(new Rect[]{rEsq, rDir}, Iguais(2), rBase, fFolga, bSobraNoUltimo);
    }

    public static void DistribuiHorizontal(Rect rEsq, Rect rDir, Rect rBase, float fFolga) {
        DistribuiHorizontal(rEsq, rDir, rBase, fFolga, true);
    }

    public static void DistribuiHorizontalPesoEsq(Rect rEsq, float fPesoEsq, Rect rDir, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        Horizontal(new Rect[]{rEsq, rDir}, new float[]{fPesoEsq, 1.0f - fPesoEsq}, rBase, fFolga, bSobraNoUltimo);
    }

    public static void DistribuiHorizontalPesoEsq(Rect rEsq, float fPesoEsq, Rect rDir, Rect rBase, float fFolga) {
        DistribuiHorizontalPesoEsq(rEsq, fPesoEsq, rDir, rBase, fFolga, true);
    }

    public static void DistribuiHorizontalTres(Rect rA, Rect rB, Rect rC, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        Horizontal(new Rect[]{rA, rB, rC}, Iguais(3), rBase, fFolga, bSobraNoUltimo);
    }

    public static void DistribuiHorizontalTres(Rect rA, Rect rB, Rect rC, Rect rBase, float fFolga) {
        DistribuiHorizontalTres(rA, rB, rC, rBase, fFolga, true);
    }

    /** o do meio fica com fPesoMeio; os dos lados dividem o resto igualmente */
    public static void DistribuiHorizontalTresPesoMeio(Rect rEsq, Rect rMeio, float fPesoMeio, Rect rDir, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        float fLado = (1.0f - fPesoMeio) / 2;
        Horizontal(new Rect[]{rEsq, rMeio, rDir}, new float[]{fLado, fPesoMeio, fLado}, rBase, fFolga, bSobraNoUltimo);
    }

    public static void DistribuiHorizontalQuatro(Rect rA, Rect rB, Rect rC, Rect rD, Rect rBase, float fFolga, boolean bSobraNoUltimo) {
        Horizontal(new Rect[]{rA, rB, rC, rD}, Iguais(4), rBase, fFolga, bSobraNoUltimo);
    }

    public static void DistribuiVerticalPesoCima(Rect rCima, float fPesoCima, Rect rBaixo, Rect rBase, boolean bSobraNoUltimo) {
        Vertical(new Rect[]{rCima, rBaixo}, new float[]{fPesoCima, 1.0f - fPesoCima}, rBase, 0, bSobraNoUltimo);
    }

    /** o do meio fica com fPesoMeio; o de cima e o de baixo dividem o resto igualmente */
    public static void DistribuiVerticalTresPesoMeio(Rect rCima, Rect rMeio, float fPesoMeio, Rect rBaixo, Rect rBase, boolean bSobraNoUltimo) {
        float fLado = (1.0f - fPesoMeio) / 2;
        Vertical(new Rect[]{rCima, rMeio, rBaixo}, new float[]{fLado, fPesoMeio, fLado}, rBase, 0, bSobraNoUltimo);
    }

    public static void DistribuiVerticalQuatro(Rect rA, Rect rB, Rect rC, Rect rD, Rect rBase) {
        Vertical(new Rect[]{rA, rB, rC, rD}, Iguais(4), rBase, 0, true);
    }

    /** limpa a lista e poe nela iQtde rects de cima para baixo */
    public static void DistribuiVertical_N(ArrayList<Rect> lista, int iQtde, Rect rBase, boolean bSobraNoUltimo) {
        lista.clear();
        Rect[] saida = new Rect[iQtde];
        for (int i = 0; i < iQtde; i++) lista.add(saida[i] = new Rect());
        Vertical(saida, Iguais(iQtde), rBase, 0, bSobraNoUltimo);
    }

    /** limpa a lista e poe nela iQtde rects da esquerda para a direita */
    public static void DistribuiHorizontal_N(ArrayList<Rect> lista, int iQtde, Rect rBase, boolean bSobraNoUltimo) {
        lista.clear();
        Rect[] saida = new Rect[iQtde];
        for (int i = 0; i < iQtde; i++) lista.add(saida[i] = new Rect());
        Horizontal(saida, Iguais(iQtde), rBase, 0, bSobraNoUltimo);
    }
}
