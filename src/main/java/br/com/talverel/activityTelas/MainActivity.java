package br.com.talverel.activityTelas;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import br.com.talverel.appTotemBase.calculos.TRegDados;
import br.com.talverel.hodom.HodomController;
import br.com.talverel.liberoad.LibERoadFacade;
import br.com.talverel.liberoad.UnitRegDadosArquivo;
import br.com.talverel.roadBook.RecAudio.AudioController;

/**
 * The app's one activity: it starts the app's parts in order and joins them.
 */
public class MainActivity extends Activity {

    // Build directives read by the other parts.
    public static final boolean CTE_TEM_ABERTURA_NA_LARGADA = true;
    public static final boolean DIRETIVA_SOH_RODA_EM_JAPONES = false;
    public static final boolean DIRETIVA_TEM_ZONA_DE_RADAR = true;
    public static final boolean DIRETIVA_TEM_ZOOM_GRANDE_DE_RADAR = false;
    public static final boolean DIRETIVA_TEM_REFRESH_MARCACAO_NO_MODO_MARCACAO = true;

    // State shared with the other parts.
    public static HodomController mHodomControl;
    public static TRegDados RegDados = new TRegDados();
    public static AudioController AudioControlx;
    public static UnitRegDadosArquivo ArqFileControl = LibERoadFacade.getRegDadosArquivo();
    public static Drawable bitmapFundo3D_Verde;
    public static Drawable bitmapFundo3D_Vermelho;
    public static boolean bOnCreateFinalizado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bOnCreateFinalizado = true;
    }
}
