/*
 * Holds the editor layout type and its strip; the Rect instance is fixed, and the setter copies
 * coordinates into it.
 */
package br.com.talverel.editorrotinas;

import android.graphics.Rect;

import br.com.talverel.libEditorGenerico.EnumTipoLayoutEditor;

/** Result of EditorUtils.getTipoTelaConfirmacao: the editor layout and the strip it goes in. */
public class TRegLayoutWaitRect
{
  private EnumTipoLayoutEditor opTipoTela;
  private final Rect RectEditorWait = new Rect ();

  public EnumTipoLayoutEditor getOpTipoTela ()
  {
    return opTipoTela;
  }

  public void setOpTipoTela (EnumTipoLayoutEditor opTipoTela)
  {
    this.opTipoTela = opTipoTela;
  }

  public Rect getRectEditorWait ()
  {
    return RectEditorWait;
  }

  public void setRectEditorWait (Rect RectEditorWait)
  {
    // Because Rect.set copies the bounds, a reference already taken from getRectEditorWait sees
    // the new values.
    this.RectEditorWait.set (RectEditorWait);
  }
}
