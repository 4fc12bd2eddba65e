package br.com.talverel.appTotemBase.constante;

/**
 * Identifies who opened the shared number editor, so its answer goes back to the right caller.
 * The id handed to the editor is getIdx().
 */
public enum EnumEditorOuEdiWaitID {
	CTE_EDITOR_USADO_EM_AFER_UTILS,
	CTE_EDITOR_HMS,
	CTE_EDITOR_IR_REF;

	public int getIdx() {
		return this.ordinal();
	}
}
