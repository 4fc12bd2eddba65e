/*
 * Opens one modal dialog that waits for a single physical key press and reports it, with the
 * function chosen from EnumTeclaControleRoadBook, to a listener the caller supplies. abrir builds
 * the dialog and keeps the function, the listener and the info label in static fields that every
 * method shares. Three key listeners (dialog, layout and Cancel button) all pass their events to
 * trataKeyEventCaptura. The first new ACTION_DOWN that is not BACK is named, shown, sent to
 * onTeclaAprendida, and then the dialog closes; BACK or the Cancel button call onCancelado
 * instead. fechar clears everything and also runs at the start of abrir, so at most one capture is
 * active at a time.
 */
package br.com.talverel.appTotemBase.config;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.talverel.libLog.Lg;
import br.com.talverel.packAndroidScreen.ScreenMetricsUtil;

/**
 * Dialog que captura a tecla física do controle Bluetooth associada a uma
 * função (MAIS/MENOS/AUX/AUX2/AUX3). A primeira tecla pressionada é repassada
 * ao listener com keyCode, scanCode e nome; BACK ou CANCELAR cancelam.
 */
public class DialogAprendeTeclaControle {

    /**
     * Static state shared by all methods and describing the single current dialog; fechar sets all
     * four fields to null together.
     */
    private static Dialog dialogAtual = null;
    /**
     * Non-null only while a capture is in progress, and estaCapturando requires it, so clearing it
     * alone is enough to stop capturing.
     */
    private static EnumTeclaControleRoadBook funcCapturando = null;
    private static OnTeclaAprendidaListener listenerAtual = null;
    private static TextView txtInfo = null;

    /**
     * A capture that ends through a key or the Cancel button calls exactly one of these methods. A
     * dialog closed by an outside fechar, or replaced by another abrir, calls neither.
     */
    public interface OnTeclaAprendidaListener {
        void onTeclaAprendida(EnumTeclaControleRoadBook func, int keyCode, int scanCode, String nomeTecla);
        void onCancelado();
    }

    /**
     * Any Throwable from the logger is swallowed, so debug logging can never interrupt key
     * handling or building the dialog.
     */
    private static void HidDbg(String msg) {
        try { Lg.LoggerCONTROL(true, 1, 2, "HID_TECLA_DBG", msg); } catch (Throwable ignored) {}
    }

    /**
     * True only when a dialog exists, is on screen and has a target function. After fechar or the
     * onDismiss reset, at least one of these fails, so the key handlers let events through. An
     * exception counts as not capturing.
     */
    public static boolean estaCapturando() {
        try {
            return dialogAtual != null && dialogAtual.isShowing() && funcCapturando != null;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void abrir(final Activity act,
                             final EnumTeclaControleRoadBook func,
                             final OnTeclaAprendidaListener listener) {
        try {
            HidDbg("DialogAprendeTeclaControle.abrir INICIO func=" + func
                    + " activityNull=" + (act == null)
                    + " listenerNull=" + (listener == null));

            // Closes any earlier capture first, without calling its listener, so the statics
            // describe only the new dialog. This also happens when act or func is null, and the
            // method then returns with nothing open.
            fechar();

            if (act == null) {
                HidDbg("DialogAprendeTeclaControle.abrir CANCELADO activity null");
                return;
            }

            if (func == null) {
                HidDbg("DialogAprendeTeclaControle.abrir CANCELADO func null");
                return;
            }

            funcCapturando = func;
            // A null listener is accepted: the capture still ends on a key press, but nothing is
            // told about it.
            listenerAtual = listener;

            dialogAtual = new Dialog(act);
            dialogAtual.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogAtual.setCancelable(true);
            // Touches outside the dialog are ignored, so a stray tap cannot end the capture
            // without a callback.
            dialogAtual.setCanceledOnTouchOutside(false);

            dialogAtual.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    HidDbg("DialogAprendeTeclaControle.dialogAtual.onKey"
                            + " tecla=" + HidKeyNameBonito(event)
                            + " / keyCode=" + keyCode
                            + " / scan=" + (event != null ? event.getScanCode() : -1)
                            + " / repeat=" + (event != null ? event.getRepeatCount() : -1)
                            + " / action=" + (event != null ? HidActionName(event.getAction()) : "NULL")
                            + " / estaCapturando=" + estaCapturando()
                    );

                    // Dialog.dispatchKeyEvent asks this listener before the views. Every event is
                    // therefore consumed here while capturing, and the view listeners below only
                    // see events this one returned false for, when no capture is active.
                    return trataKeyEventCaptura(event);
                }
            });

            LinearLayout lay = new LinearLayout(act);
            lay.setOrientation(LinearLayout.VERTICAL);
            lay.setPadding(40, 40, 40, 40);
            lay.setBackgroundColor(Color.rgb(20, 20, 20));

            /*
             * Além do dialogAtual.setOnKeyListener(...), o LinearLayout
             * também é focável e trata as teclas recebidas.
             */
            lay.setFocusable(true);
            lay.setFocusableInTouchMode(true);

            lay.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    HidDbg("DialogAprendeTeclaControle.lay.onKey"
                            + " tecla=" + HidKeyNameBonito(event)
                            + " / keyCode=" + keyCode
                            + " / scan=" + (event != null ? event.getScanCode() : -1)
                            + " / repeat=" + (event != null ? event.getRepeatCount() : -1)
                            + " / action=" + (event != null ? HidActionName(event.getAction()) : "NULL")
                            + " / estaCapturando=" + estaCapturando()
                    );

                    return trataKeyEventCaptura(event);
                }
            });

            TextView titulo = new TextView(act);
            titulo.setText("CONFIGURAR TECLA " + func.name());
            titulo.setTextColor(Color.YELLOW);
            titulo.setTextSize(24);
            titulo.setGravity(Gravity.CENTER);

            // Kept in a static field so trataKeyEventCaptura can replace this text with the
            // captured key's name and codes.
            txtInfo = new TextView(act);
            txtInfo.setText("Aperte agora o botão físico do controle Bluetooth\n\nFunção: " + func.name());
            txtInfo.setTextColor(Color.WHITE);
            txtInfo.setTextSize(20);
            txtInfo.setGravity(Gravity.CENTER);
            txtInfo.setPadding(0, 35, 0, 35);

            Button btnCancelar = new Button(act);
            btnCancelar.setText("CANCELAR");

            /*
             * O botão Cancelar não recebe foco.
             */
            btnCancelar.setFocusable(false);
            btnCancelar.setFocusableInTouchMode(false);

            btnCancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HidDbg("DialogAprendeTeclaControle.btnCancelar.onClick");
                    // The listener is notified before fechar, because fechar sets listenerAtual to
                    // null.
                    try {
                        if (listenerAtual != null) {
                            listenerAtual.onCancelado();
                        }
                    } catch (Throwable t) {
                        HidDbg("DialogAprendeTeclaControle.btnCancelar ERRO " + t.toString());
                    }
                    fechar();
                }
            });

            /*
             * Também trata o próprio botão Cancelar, caso ele receba foco.
             */
            btnCancelar.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    HidDbg("DialogAprendeTeclaControle.btnCancelar.onKey"
                            + " tecla=" + HidKeyNameBonito(event)
                            + " / keyCode=" + keyCode
                            + " / scan=" + (event != null ? event.getScanCode() : -1)
                            + " / repeat=" + (event != null ? event.getRepeatCount() : -1)
                            + " / action=" + (event != null ? HidActionName(event.getAction()) : "NULL")
                            + " / estaCapturando=" + estaCapturando()
                    );

                    return trataKeyEventCaptura(event);
                }
            });

            lay.addView(titulo);
            lay.addView(txtInfo);
            lay.addView(btnCancelar);

            dialogAtual.setContentView(lay);

            dialogAtual.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A late onDismiss from an older dialog must not clear the state of a newer
                    // one that abrir installed. When the current dialog is dismissed some other
                    // way, dialogAtual still points to it, but isShowing is false, so
                    // estaCapturando is false.
                    if (dialog != dialogAtual) return;
                    HidDbg("DialogAprendeTeclaControle.onDismiss ZERANDO CAPTURA");
                    funcCapturando = null;
                    listenerAtual = null;
                    txtInfo = null;
                }
            });

            dialogAtual.show();

            HidDbg("DialogAprendeTeclaControle.abrir DEPOIS show"
                    + " dialogNull=" + (dialogAtual == null)
                    + " isShowing=" + (dialogAtual != null && dialogAtual.isShowing())
                    + " funcCapturando=" + funcCapturando
                    + " estaCapturando=" + estaCapturando()
            );

            Window w = dialogAtual.getWindow();
            if (w != null) {
                // The size is set after show(). For example, a display 1280 pixels wide gives a
                // width of 1088, and the height wraps the content.
                DisplayMetrics dm = ScreenMetricsUtil.getDisplayMetricsVidroUtil(act);
                int largura = (int) (dm.widthPixels * 0.85f);
                int altura = ViewGroup.LayoutParams.WRAP_CONTENT;
                w.setLayout(largura, altura);
            }

            /*
             * Pede foco para o layout depois que o dialog está na tela.
             */
            lay.requestFocus();

            HidDbg("DialogAprendeTeclaControle.abrir FIM estaCapturando=" + estaCapturando());

        } catch (Throwable t) {
            HidDbg("DialogAprendeTeclaControle.abrir ERRO " + t.toString());
            t.printStackTrace();
            // A failure at any step closes whatever was partly set up, so no half-built capture
            // stays active.
            fechar();
        }
    }

    /**
     * Método central da captura.
     * Usado pelo dialogAtual.onKey, pelo lay.onKey e pelo btnCancelar.onKey.
     */
    public static boolean trataKeyEventCaptura(KeyEvent event) {
        // Returns false only when no capture is active, which lets the event continue normally.
        // Every other path, including errors, returns true, so no key reaches other handlers while
        // the dialog waits.
        try {

            HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura ENTROU"
                    + " tecla=" + HidKeyNameBonito(event)
                    + " / eventNull=" + (event == null)
                    + " / estaCapturando=" + estaCapturando()
            );

            if (!estaCapturando()) {
                HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura NAO ESTA CAPTURANDO");
                return false;
            }

            if (event == null) {
                HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura event NULL");
                // A null event is consumed without ending the capture.
                return true;
            }

            // Only ACTION_DOWN can be captured. The UP and MULTIPLE events of any key are also
            // consumed, so keys do nothing else while capturing.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura IGNORA action="
                        + HidActionName(event.getAction()));

                /*
                 * Consome o evento mesmo ignorando-o.
                 */
                return true;
            }

            int repeat = event.getRepeatCount();

            // Holding a key sends more ACTION_DOWN events with repeat counts 1, 2 and so on. Only
            // the first press, with count 0, is used and the rest are swallowed.
            if (repeat > 0) {
                HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura IGNORA repeat=" + repeat);
                return true;
            }

            int keyCode = event.getKeyCode();
            int scanCode = event.getScanCode();

            // BACK is never learned as a function key. Its first DOWN calls onCancelado and then
            // fechar, so any later event for it finds no capture and returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura BACK - cancela aprendizado");
                try {
                    if (listenerAtual != null) {
                        listenerAtual.onCancelado();
                    }
                } catch (Throwable ignored) {}

                fechar();
                return true;
            }

            String nomeTecla = montaNomeTecla(event);

            Lg.LoggerCONTROL(true, 3, 2, "HID_TECLA_DBG",
                    "DialogAprendeTeclaControle CAPTUROU"
                            + " nome=" + nomeTecla
                            + " / bonito=" + HidKeyNameBonito(event)
                            + " / keyCode=" + keyCode
                            + " / scanCode=" + scanCode
                            + " / func=" + funcCapturando
            );

            // The captured name and codes are written into the label before the callback runs.
            if (txtInfo != null) {
                txtInfo.setText("TECLA CAPTURADA\n\n"
                        + nomeTecla
                        + "\n\nkeyCode=" + keyCode
                        + "\nscanCode=" + scanCode);
            }

            EnumTeclaControleRoadBook capturado = funcCapturando;
            OnTeclaAprendidaListener listener = listenerAtual;

            HidDbg("DialogAprendeTeclaControle vai chamar listener listenerNull="
                    + (listener == null) + " func=" + capturado);

            if (listener != null) {
                listener.onTeclaAprendida(capturado, keyCode, scanCode, nomeTecla);
            }

            // fechar runs after the callback, so during onTeclaAprendida the dialog is still on
            // screen and estaCapturando is still true.
            fechar();
            return true;

        } catch (Throwable t) {
            HidDbg("DialogAprendeTeclaControle.trataKeyEventCaptura ERRO " + t.toString());
        }

        // Reached only after an exception was caught; the event is still reported as consumed.
        return true;
    }

    /**
     * Produces the name passed to onTeclaAprendida and shown in txtInfo. It has its own fallbacks
     * for a null event and for any exception.
     */
    private static String montaNomeTecla(KeyEvent event) {
        try {
            if (event == null) return "KEYCODE_NULL";

            // Mostra "ESCAPE", "ENTER", "BACK" etc. em vez de "KEYCODE_ESCAPE", "KEYCODE_ENTER".
            return HidKeyNameBonito(event);
        } catch (Throwable t) {
            return "KEYCODE_DESCONHECIDO";
        }
    }

    private static String HidKeyNameBonito(KeyEvent event) {
        try {
            if (event == null) return "NULL";

            int keyCode = event.getKeyCode();

            // Fixed short names for common remote and media keys; MEDIA_NEXT and MEDIA_PREVIOUS
            // are reported as TRACK_NEXT and TRACK_PREVIOUS. These keys never get a character
            // suffix, so SPACE is just "SPACE".
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: return "BACK";
                case KeyEvent.KEYCODE_ESCAPE: return "ESCAPE";
                case KeyEvent.KEYCODE_ENTER: return "ENTER";
                case KeyEvent.KEYCODE_TAB: return "TAB";
                case KeyEvent.KEYCODE_SPACE: return "SPACE";

                case KeyEvent.KEYCODE_DPAD_UP: return "DPAD_UP";
                case KeyEvent.KEYCODE_DPAD_DOWN: return "DPAD_DOWN";
                case KeyEvent.KEYCODE_DPAD_LEFT: return "DPAD_LEFT";
                case KeyEvent.KEYCODE_DPAD_RIGHT: return "DPAD_RIGHT";
                case KeyEvent.KEYCODE_DPAD_CENTER: return "DPAD_CENTER";

                case KeyEvent.KEYCODE_VOLUME_UP: return "VOLUME_UP";
                case KeyEvent.KEYCODE_VOLUME_DOWN: return "VOLUME_DOWN";
                case KeyEvent.KEYCODE_VOLUME_MUTE: return "VOLUME_MUTE";

                case KeyEvent.KEYCODE_MEDIA_PLAY: return "MEDIA_PLAY";
                case KeyEvent.KEYCODE_MEDIA_PAUSE: return "MEDIA_PAUSE";
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: return "MEDIA_PLAY_PAUSE";
                case KeyEvent.KEYCODE_MEDIA_STOP: return "MEDIA_STOP";
                case KeyEvent.KEYCODE_MEDIA_NEXT: return "TRACK_NEXT";
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS: return "TRACK_PREVIOUS";

                default:
                    break;
            }

            // Other keys use the platform's constant name with the KEYCODE_ prefix removed, so
            // KEYCODE_A becomes "A". If the lookup gives null, the name becomes "KEY_" followed by
            // the number.
            String base = KeyEvent.keyCodeToString(keyCode);
            if (base == null) return "KEY_" + keyCode;

            if (base.startsWith("KEYCODE_")) base = base.substring("KEYCODE_".length());

            int unicode = event.getUnicodeChar();
            // getUnicodeChar is 0 for keys without a character, and results with the
            // combining-accent flag set are negative, so both are skipped. For example, the A key
            // without shift gives "A / 'a'".
            if (unicode > 0) {
                return base + " / '" + ((char) unicode) + "'";
            }

            return base;

        } catch (Throwable t) {
            return "KEY_ERRO";
        }
    }

    /**
     * Used only for log text; unknown actions appear as "ACTION_" followed by the number.
     */
    private static String HidActionName(int action) {
        try {
            switch (action) {
                case KeyEvent.ACTION_DOWN: return "DOWN";
                case KeyEvent.ACTION_UP: return "UP";
                case KeyEvent.ACTION_MULTIPLE: return "MULTIPLE";
                default: return "ACTION_" + action;
            }
        } catch (Throwable t) {
            return "ACTION_ERRO";
        }
    }

    /**
     * Can be called when nothing is open: the dismiss is skipped and the fields stay null. It
     * never calls either listener method, so any path that must report a cancel calls onCancelado
     * first, as the Cancel button and BACK paths do.
     */
    public static void fechar() {
        try {
            HidDbg("DialogAprendeTeclaControle.fechar INICIO"
                    + " dialogNull=" + (dialogAtual == null)
                    + " isShowing=" + (dialogAtual != null && dialogAtual.isShowing())
            );
        } catch (Throwable ignored) {}

        try {
            // Exceptions from dismiss are swallowed so the fields below are still cleared.
            if (dialogAtual != null && dialogAtual.isShowing()) {
                dialogAtual.dismiss();
            }
        } catch (Throwable t) {
            // ignora
        }

        // These are cleared after dismiss(). Its onDismiss runs later and only resets the state of
        // the dialog that is still current, so all four are cleared in this step.
        dialogAtual = null;
        funcCapturando = null;
        listenerAtual = null;
        txtInfo = null;

        HidDbg("DialogAprendeTeclaControle.fechar FIM");
    }
}
