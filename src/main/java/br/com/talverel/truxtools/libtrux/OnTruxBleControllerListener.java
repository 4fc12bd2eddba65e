package br.com.talverel.truxtools.libtrux;

/**
 * Interface pública para comunicar a library com o Activity.
 * O Activity deve implementar esta interface para receber os dados BLE.
 */
public interface OnTruxBleControllerListener {


    // Status curto
    void onStatus(String msg);

    // Status detalhado de máquina de estados (BLE)
    public enum EnumEstadoBle
    {
         STS_BLE_DESCONECTADO            // Desconectado
        ,STS_BLE_SCANEANDO               // Procurando o Trux via Scan BLE
        ,STS_BLE_CONECTANDO              // Conectando BLE
        ,STS_BLE_DESCOBRINDO_SERVICOS    // Descobrindo serviços
        ,STS_BLE_CONECTADO_NAVGPS        // Trux em modo GPS
        ,STS_BLE_CONECTADO_WORK          // Trux em modo Trabalho
        ,STS_BLE_DOWNLOAD_PREPARANDO     // Preparando download
        ,STS_BLE_DOWNLOAD_EM_ANDAMENTO   // Download em andamento
        ,STS_BLE_DOWNLOAD_FINALIZADO
        ,STS_BLE_TRUX_NAO_ENCONTRADO
        ,STS_BLE_ERRO
    }

    /**
     * This callback is abstract, as are the others up to onTruxNavGpsRaw. An implementer may leave
     * out only the callbacks declared default below.
     */
    public void onEstadoBle(EnumEstadoBle estado, String msg);

    // Progresso simples (percentual)
    void onTruxProgressPorcentagem(int atual, int max);

    /**
     * Reports nsVal together with the hardware operating mode, typed by
     * TTruxBleController.EnumModoOperacao.
     */
    void onTruxNsDetectado(int nsVal, TTruxBleController.EnumModoOperacao modoHard);

    void onLogRaw(String text);

    // Limpar log
    void onClearLog();

    // Sessão finalizada
    void onFinish(TTruxBleSession sessao);

    // Bluetooth desligado, precisa ligar
    void onTruxBleBluetoothDesligadoPrecisaLigar(int motivo, String mensagemCurta);

    // Download vai iniciar
    void onTruxDownloadVaiIniciar();

    /**
     * Still abstract, so every implementer must provide a body for it.
     */
    void onTruxMsgDialogPacket_NAO_EXISTE_MAIS(TTruxMsgDialogPacket msgDialogPkt);


    // ---------------- Integração NAV-GPS ---------------
    void onTruxNavGpsPacket(TTruxNavGpsPacket p);
    /**
     * Raw bytes of a NavGPS message, delivered through a separate callback from the parsed packet
     * above.
     */
    void onTruxNavGpsRaw(byte[] data);


    // ==================================================================================================================
    // ---------------- Estado da tela BLE ----------------------------------------------------------------------------
    // ==================================================================================================================
    public enum EnumPontoTelaBle
    {
         /**
          * These points mirror EnumEstadoBle, but there is no point for the disconnected state.
          * Their order also differs (WORK before NAVGPS), so ordinals cannot be mapped one-to-one
          * between the two enums.
          */
         PONTO_SCAN_INICIADO                // Scan BLE iniciado
        ,PONTO_TRUX_NAO_ENCONTRADO          // Scan BLE encerrado sem encontrar o Trux
        ,PONTO_CONECTANDO                   // Conectando o GATT
        ,PONTO_DESCOBRINDO_SERVICOS         // Conectado, descobrindo serviços
        ,PONTO_CONECTADO_WORK               // Trux conectado, modo trabalho
        ,PONTO_CONECTADO_NAVGPS             // Trux conectado, modo NavGPS
        ,PONTO_DOWNLOAD_PREPARANDO          // Preparando download
        ,PONTO_DOWNLOAD_ANDAMENTO           // Download em andamento
        ,PONTO_DOWNLOAD_FINALIZADO          // Download encerrado
        ,PONTO_ERRO                         // Erro
    }
    /**
     * idMsg and textoLog accompany the screen point.
     */
    public void onPontoTelaBle(EnumPontoTelaBle idPonto, int idMsg, String textoLog);


    // Mensagens de Chat
    default void onTruxChatMensagemRecebida(TTruxChatPacket pkt)  { }
    /**
     * seq ties each success or failure report to the chat message it concerns. The default bodies
     * are empty, so events an implementer does not override are dropped silently.
     */
    default void onTruxChatMensagemEnviadaOk(int seq)             { }
    default void onTruxChatMensagemFalhou(int seq, String erro)   { }

    // Status dos Check-Box de upload
    default void onUploadGpsCheckBoxStatus(boolean ativado) { }
    /**
     * Receives the new state of the corresponding upload check box.
     */
    default void onUploadEventosCheckBoxStatus(boolean ativado) { }

    // Movimento Básico
    default void onTruxNavGpsMovimento(TTruxNavMovimento mov) { }

    // Layout da rota
    default void onTruxNavGpsLayout(TTruxNavLayout info) { }

    // Status do NavGPS
    default void onTruxNavGpsStatus(TTruxNavStatus st) { }

    // Tentando reconectar BLE
    default void onTruxBleTentandoReconectar(int tentativa, String motivo) { }

} //public interface OnTruxBleControllerListener
