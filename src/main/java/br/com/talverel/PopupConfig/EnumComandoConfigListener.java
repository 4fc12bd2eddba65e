package br.com.talverel.PopupConfig;

/**
 * Commands the config pages hand to the outside listener (OnPopupConfigGenericoListener.OnComando).
 * bFechaTodosPopus marks the commands after which every config page must close first: the main page
 * dismisses itself (and so saves) before forwarding them.
 */
public enum EnumComandoConfigListener
{
    // Bluetooth device chosen: the Object is the TRegBlueID (name, address) picked in the list
    CTE_CMD_ESCOLHEU_BLUE_A_PILOTO_A_NO_MAIN        (false),
    CTE_CMD_ESCOLHEU_BLUE_B_SENSOR_BLUE             (false),
    CTE_CMD_ESCOLHEU_BLUE_C_PILOTO_B_NO_MAIN        (false),
    CTE_CMD_FINALIZA_SELETOR_IMPRESSORA_BLUETOOTH_I (false),
    CTE_CMD_RESTARTA_BLUE_DEVICES                   (false),

    // Scenario / example config: the Object is an EnumCenarioPadrao, a file path or null
    CTE_CMD_MUDAR_CENARIO                                   (true),
    CTE_CMD_IMPORTAR_CONFIG_EXEMPLO                         (true),
    CTE_CMD_SALVAR_CONFIG_COMO_EXEMPLO_FECHAR_TODAS_CONFIG  (true),
    CTE_CMD_APAGAR_SENHA_SELF_RALLY                         (true);

    private final boolean bFechaTodosPopus;

    EnumComandoConfigListener(boolean bFechaTodosPopus)
    {
        this.bFechaTodosPopus = bFechaTodosPopus;
    }

    public boolean isbFechaTodosPopus()
    {
        return bFechaTodosPopus;
    }
}
