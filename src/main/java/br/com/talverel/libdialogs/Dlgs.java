/*
 * Builds the app's modal AlertDialogs and toasts in code, without layout files. Each dialog body
 * is a padded TextView from TextoCor, or a vertical LinearLayout that holds one. Each dialog is
 * non-cancelable, so it closes only through its buttons, and those clicks reach an optional
 * listener. The overloads without a Context use the static mContext stored by Init; if Init was
 * never called they only write the message to logcat. Dialogs are shown at once and nothing is
 * returned, so a result reaches the caller only through the listener callbacks.
 */
package br.com.talverel.libdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Dialogos e toasts simples do app: erro, aviso, mensagem, sim/nao, digitacao de texto e a dica
 * com "nao mostrar novamente". As formas sem Context usam o Context dado em Init.
 */
public class Dlgs {

    private static final String TAG = "Dlgs";

    /**
     * Shared by every overload that takes no Context; it is null until Init runs, and each later
     * Init call replaces it.
     */
    private static Context mContext;

    /** Context (a Activity principal) das formas sem Context. */
    public static void Init(Context context) {
        mContext = context;
    }

    // ---------------------------------------------------------------------------------------
    public static void ToastLong(Context context, String strMsg) {
        // Shows at once. Toast needs a thread with a Looper, which is normally the UI thread.
        Toast.makeText(context, strMsg, Toast.LENGTH_LONG).show();
    }

    public static void ToastLong(String strMsg) {
        // Without Init the message only goes to logcat at info level under the Dlgs tag, and
        // nothing appears on screen.
        if (mContext == null) { Log.i(TAG, strMsg); return; }
        ToastLong(mContext, strMsg);
    }

    public static void ToastShort(Context context, String strMsg) {
        Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastShort(String strMsg) {
        // Falls back to logcat the same way as ToastLong when Init was not called.
        if (mContext == null) { Log.i(TAG, strMsg); return; }
        ToastShort(mContext, strMsg);
    }

    // ---------------------------------------------------------------------------------------
    public static void ShowErro(Context context, String strMsg, OnOkDialogListener listener) {
        // The error dialog has a fixed title and a light red background, rgb(255,160,160); with a
        // null listener, Ok just closes it.
        ShowMessageTituloCor(context, "Erro", strMsg, Color.rgb(255, 160, 160), listener);
    }

    public static void ShowErro(String strMsg) {
        // This form passes a null listener, so the caller is never told when Ok is pressed.
        if (mContext == null) { Log.i(TAG, strMsg); return; }
        ShowErro(mContext, strMsg, null);
    }

    public static void ShowAviso(Context context, String strMsg, OnOkDialogListener listener) {
        // Same as ShowErro but with a yellow-orange background, rgb(255,220,120).
        ShowMessageTituloCor(context, "Aviso", strMsg, Color.rgb(255, 220, 120), listener);
    }

    public static void ShowMessage(Context context, String strMsg, OnOkDialogListener listener) {
        // The empty title makes ShowMessageTituloCor skip setTitle, so the dialog shows no title.
        ShowMessageTituloCor(context, "", strMsg, Color.WHITE, listener);
    }

    public static void ShowMessage(String strMsg) {
        if (mContext == null) { Log.i(TAG, strMsg); return; }
        ShowMessage(mContext, strMsg, null);
    }

    public static void ShowMessageCor(Context context, String strMsg, int iCor, OnOkDialogListener listener) {
        // iCor is an ARGB color int, passed unchanged to setBackgroundColor.
        ShowMessageTituloCor(context, "", strMsg, iCor, listener);
    }

    /** Mensagem sobre fundo iCor, com um botao Ok. */
    public static void ShowMessageTituloCor(Context context, String strTitulo, String strMsg, int iCor,
                                            final OnOkDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog untitled instead of showing a blank title line.
        if (strTitulo != null && strTitulo.length() > 0) builder.setTitle(strTitulo);
        builder.setView(TextoCor(context, strMsg, iCor));
        // The back key and touches outside do not close the dialog, so pressing the button is the
        // only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed; the button still dismisses the dialog.
                if (listener != null) listener.onOk();
            }
        });
        // show() returns at once, so the calling code goes on before the user answers.
        builder.show();
    }

    // ---------------------------------------------------------------------------------------
    /** Pergunta sim/nao; sem texto para o "nao" (null ou vazio) so ha o botao "sim". */
    public static void DlgSimNaoColor(Context context, String strTitulo, String strMsg, String strSim, String strNao,
                                      int iCor, final OnOkCancelDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (strTitulo != null && strTitulo.length() > 0) builder.setTitle(strTitulo);
        builder.setView(TextoCor(context, strMsg, iCor));
        builder.setCancelable(false);
        // strSim is used as given, and the positive button is always added.
        builder.setPositiveButton(strSim, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onOk();
            }
        });
        // When strNao is null or empty there is no negative button, so onCancel can never be
        // called.
        if (strNao != null && strNao.length() > 0) {
            builder.setNegativeButton(strNao, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onCancel();
                }
            });
        }
        builder.show();
    }

    // ---------------------------------------------------------------------------------------
    public static void EditTextPrompt(Context context, String strTitulo, OnOkCancelStringDialogListener listener) {
        // Starts with an empty field.
        EditTextPrompt(context, strTitulo, "", listener);
    }

    /** Pede um texto, comecando com strTextoInicial. */
    public static void EditTextPrompt(Context context, String strTitulo, String strTextoInicial,
                                      final OnOkCancelStringDialogListener listener) {
        final EditText edit = new EditText(context);
        // Single-line input, so Enter does not insert a newline.
        edit.setSingleLine(true);
        // A null initial text leaves the field empty.
        if (strTextoInicial != null) edit.setText(strTextoInicial);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(strTitulo);
        builder.setView(edit);
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // The text is read when Ok is clicked, so it holds what the user typed; it may be
                // an empty string.
                if (listener != null) listener.onOk(edit.getText().toString());
            }
        });
        // Unlike in DlgSimNaoColor, the Cancelar button is always present here.
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onCancel();
            }
        });
        builder.show();
    }

    // ---------------------------------------------------------------------------------------
    /**
     * Dica com imagem opcional (bmp com iTamImagemPx de lado) e, com bTemCheck, a caixa "Nao
     * mostrar novamente", cujo estado vai ao listener. Sem texto de cancelar so ha o Ok.
     */
    public static void DlgNaoMostrar(Context context, String strTitulo, String strMsg, String strOk, String strCancelar,
                                     boolean bTemCheck, Bitmap bmp, int iTamImagemPx, int iCor,
                                     final OnOkCancelBoolResultDialogListener listener) {
        LinearLayout linear = new LinearLayout(context);
        linear.setOrientation(LinearLayout.VERTICAL);

        if (bmp != null) {
            ImageView img = new ImageView(context);
            img.setImageBitmap(bmp);
            img.setAdjustViewBounds(true);
            // The image is laid out in a square box of iTamImagemPx by iTamImagemPx pixels.
            linear.addView(img, new LinearLayout.LayoutParams(iTamImagemPx, iTamImagemPx));
        }

        linear.addView(TextoCor(context, strMsg, iCor));

        // The CheckBox is created even when bTemCheck is false, so both callbacks always have a
        // state to read; if it is never added it stays unchecked and they receive false.
        final CheckBox check = new CheckBox(context);
        check.setText("Não mostrar novamente");
        if (bTemCheck) linear.addView(check);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (strTitulo != null && strTitulo.length() > 0) builder.setTitle(strTitulo);
        builder.setView(linear);
        builder.setCancelable(false);
        builder.setPositiveButton(strOk, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // The checked state is read at click time, not when the dialog is built.
                if (listener != null) listener.onOk(check.isChecked());
            }
        });
        // Same rule as in DlgSimNaoColor: without a cancel text there is no cancel button and
        // onCancel is never called.
        if (strCancelar != null && strCancelar.length() > 0) {
            builder.setNegativeButton(strCancelar, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onCancel(check.isChecked());
                }
            });
        }
        builder.show();
    }

    // ---------------------------------------------------------------------------------------
    private static TextView TextoCor(Context context, String strMsg, int iCor) {
        TextView text = new TextView(context);
        // Converts 16dp to pixels; for example, density 2.0 gives 32 px of padding on every side.
        int iPad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(iPad, iPad, iPad, iPad);
        text.setBackgroundColor(iCor);
        // The text is black whatever iCor is.
        text.setTextColor(Color.BLACK);
        text.setText(strMsg);
        return text;
    }
}
