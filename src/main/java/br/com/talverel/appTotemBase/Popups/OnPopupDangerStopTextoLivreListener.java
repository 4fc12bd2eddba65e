package br.com.talverel.appTotemBase.Popups;

/**
 * Cancel and send both carry the originating thread id; onDismiss carries none.
 */
public interface OnPopupDangerStopTextoLivreListener {
    // Callback quando o utilizador cancela a opção.
    void onDangerStopTextoLivreCancelado(long lThreadIDOrigem);

    // Callback para informar o pop-up fechou.
    void onDismiss();

    // Callback com os dados pedidos (resposta ao Danger Stop).
    void onDangerStopTextoLivreEnviado(long lThreadIDOrigem, String strTextoLivre);
}
