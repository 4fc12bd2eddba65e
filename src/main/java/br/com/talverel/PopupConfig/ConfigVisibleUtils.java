package br.com.talverel.PopupConfig;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import br.com.talverel.appTotemBase.config.EnumGrupoModoTrabalho;
import br.com.talverel.appTotemBase.config.TRegItemCfg;
import br.com.talverel.appTotemBase.inifile.PreferencesBean;

/**
 * Visibility of a page's registered rows: each row belongs to a working-mode group and may depend
 * on a parent row. The page calls, in this order: Tudo_Visivel, its dependents, Gone_Por_ModoTRabalho,
 * MenusTipoTela.
 */
public class ConfigVisibleUtils
{
    private final List<TRegItemCfg> mListGONE_HodomGPS;
    private final PreferencesBean   configBeanTemp;

    public ConfigVisibleUtils(List<TRegItemCfg> pListGONE_HodomGPS, PreferencesBean pConfigBeanTemp)
    {
        mListGONE_HodomGPS = pListGONE_HodomGPS;
        configBeanTemp     = pConfigBeanTemp;
    }

    // pLinearPai null (name "null") when the row has no parent
    public void Lista_HodomGPS_Add(LinearLayout pEsteLinear, String strNome, EnumGrupoModoTrabalho opGrupo,
                                   LinearLayout pLinearPai, String strNomePai)
    {
        mListGONE_HodomGPS.add(new TRegItemCfg(pEsteLinear, strNome, opGrupo, pLinearPai, strNomePai));
    }

    public void Lista_HodomGPS_Tudo_Visivel()
    {
        for (TRegItemCfg item : mListGONE_HodomGPS)
            item.getEsteLinearLayout().setVisibility(View.VISIBLE);
    }

    // Rows registered under pLinearPai follow it: shown when bPodeDependente, else GONE.
    // The parent is matched by the view itself; the name is only a label.
    public void Lista_Atualiza_Dependentes(LinearLayout pLinearPai, String strNomePai, boolean bPodeDependente)
    {
        for (TRegItemCfg item : mListGONE_HodomGPS)
        {
            if (item.getLinearPai() == null || item.getLinearPai() != pLinearPai)
                continue;
            item.getEsteLinearLayout().setVisibility(bPodeDependente ? View.VISIBLE : View.GONE);
        }
    }

    // A row stays only when its group's modes share a bit with the current working mode.
    public void Lista_HodomGPS_Gone_Por_ModoTRabalho()
    {
        long lMaskModoAtual = configBeanTemp.getOpModoTrabalho().getlMaskBit();

        for (TRegItemCfg item : mListGONE_HodomGPS)
        {
            if ((item.getTipoLinear().getlBitModosAtivos() & lMaskModoAtual) > 0)
                continue;
            item.getEsteLinearLayout().setVisibility(View.GONE);
        }
    }

    // No row depends on the screen type yet; every page's own version of this pass is empty too.
    public void Lista_Atualiza_Visibility_MenusTipoTela()
    {
    }
}
