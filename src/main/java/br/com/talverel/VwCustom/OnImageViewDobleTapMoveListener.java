/*
 * Callback interface whose only method signals a double tap, with no arguments.
 */
package br.com.talverel.VwCustom;

public interface OnImageViewDobleTapMoveListener {
    void onDoubleTap();
}
