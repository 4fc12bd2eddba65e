package br.com.talverel.appTotemBase.PopupFileDialog;

/**
 * How PopupFileSelect browses: start folder, extension filter (null shows every file), whether a
 * folder may be chosen and whether a file outside the Totem folder is copied into it first.
 */
public class TRegDialogFileSelect {
    public String strStartPath = null;
    public int iSelectionMode = 1;
    public boolean bForcaCopiarArquivoParaPastaTotem = false;
    public boolean bCanSelectDir = false;
    public String[] vetFormatFilter = null;
}
