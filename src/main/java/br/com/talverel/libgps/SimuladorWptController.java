/*
 * Holds a fixed list of eight named demo waypoints and hands them out one at a time in a repeating
 * cycle. The constructor fills the list; each getWpt_Inc_Indice call returns the point at the
 * cursor and then advances it, wrapping to the start after the last one, and ResetProcesso moves
 * the cursor back to the first point.
 */
package br.com.talverel.libgps;

import java.util.ArrayList;

public class SimuladorWptController
{

    private ArrayList<TRegWptComNome> mListWptDemo;
    /**
     * Position of the next waypoint to return, kept within 0..size-1 by incIndice.
     */
    private int  iIndice;

    public SimuladorWptController()
    {

        mListWptDemo  = new ArrayList<TRegWptComNome> ();
        iIndice = 0;
        CriaLista();
    }


    public void ResetProcesso( )
    {
        iIndice = 0;
    }

    private void incIndice()
    {
        iIndice++;
        // Wraps to 0 at the end, so with eight points the cursor runs 0 to 7 and then starts
        // again.
        if (iIndice >= mListWptDemo.size())
            iIndice = 0;
    }

    public TRegWptComNome getWpt_Inc_Indice()
    {
        // The index is saved before advancing, so calls return positions 0, 1, ... 7, 0, ... and
        // the first call after a reset returns the first point.
        int iIndiceAux = iIndice;
        incIndice();
        return mListWptDemo.get(iIndiceAux);
    }


    /**
     * The points lie around latitude -23.53, longitude -46.20, near SimuladorGPSHard's start
     * point, each roughly in the direction its description names, from north clockwise to
     * north-west. iIndice equals the list position, which SimuladorGPSHard copies into the
     * altitude of each fix.
     */
    private  void  CriaLista()
    {
        TRegWptComNome alTRegWptComNome;

        // **Rumo 0 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 0\u00BA cima norte";
        alTRegWptComNome.dLat_Y = -23.490697;
        alTRegWptComNome.dLon_X = -46.20278;
        alTRegWptComNome.iIndice = 0;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 45 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 45 graus";
        alTRegWptComNome.dLat_Y = -23.489975;
        alTRegWptComNome.dLon_X = -46.162995;
        alTRegWptComNome.iIndice = 1;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 90 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 90\u00BA direita";
        alTRegWptComNome.dLat_Y = -23.524397;
        alTRegWptComNome.dLon_X = -46.136697;
        alTRegWptComNome.iIndice = 2;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 120 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 120 graus";
        alTRegWptComNome.dLat_Y = -23.558294;
        alTRegWptComNome.dLon_X = -46.158837;
        alTRegWptComNome.iIndice = 3;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 180 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 180 \u00BA baixo";
        alTRegWptComNome.dLat_Y = -23.569214;
        alTRegWptComNome.dLon_X = -46.199071;
        alTRegWptComNome.iIndice = 4;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 225 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 225\u00BA esquerda baixo";
        alTRegWptComNome.dLat_Y = -23.561797;
        alTRegWptComNome.dLon_X = -46.241553;
        alTRegWptComNome.iIndice = 5;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 270 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 270 \u00BA esquerda";
        alTRegWptComNome.dLat_Y = -23.528518;
        alTRegWptComNome.dLon_X = -46.257062;
        alTRegWptComNome.iIndice = 6;
        mListWptDemo.add(alTRegWptComNome);


        // **Rumo 315 graus
        alTRegWptComNome = new TRegWptComNome();
        alTRegWptComNome.strWptDescricao = "rumo 315 \u00BA esquerda cima";
        alTRegWptComNome.dLat_Y = -23.498839;
        alTRegWptComNome.dLon_X = -46.242114;
        alTRegWptComNome.iIndice = 7;
        mListWptDemo.add(alTRegWptComNome);
    }

}
