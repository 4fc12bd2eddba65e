/*
 * Holds the fixed colour sets offered by the colour dialog. Each constant pairs an array of eight
 * ARGB ints with a flag saying whether the set carries transparency, and both are read back
 * through the two getters.
 */
package br.com.talverel.colorpicker.builder;

/** Paleta mostrada no dialogo de cor (cores ARGB) e se ela tem transparencia. */
public enum EnumPaletaDialogoCor {
    CTE_PALETA_SOLIDA_CORES_CLARAS(false, new int[]{
            0xFFFFFFFF, 0xFFFFFF00, 0xFF80FF80, 0xFF80FFFF, 0xFF80C0FF, 0xFFFF80C0, 0xFFFFC040, 0xFFC0C0C0}),
    CTE_PALETA_SOLIDA_CORES_ESCURAS(false, new int[]{
            0xFF000000, 0xFF404040, 0xFF000080, 0xFF006000, 0xFF800000, 0xFF600080, 0xFF804000, 0xFF004060}),
    CTE_PALETA_SOLIDA_CORES_FUNDO_REF(false, new int[]{
            0xFFFFFFFF, 0xFFFFFFC0, 0xFFC0FFC0, 0xFFC0FFFF, 0xFFC0E0FF, 0xFFFFC0E0, 0xFFFFE0C0, 0xFFE0E0E0}),
    CTE_PALETA_MISTA_CORES_CLARAS(false, new int[]{
            0xFFFFFFFF, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0080FF, 0xFFFF00FF, 0xFFFF8000, 0xFFFF0000}),
    CTE_PALETA_MISTA_CORES_TODAS(false, new int[]{
            0xFFFFFFFF, 0xFFFFFF00, 0xFF00FF00, 0xFF0000FF, 0xFFFF0000, 0xFF808080, 0xFF404040, 0xFF000000}),
    /**
     * Only this constant sets the flag true; the other five pass false.
     */
    CTE_PALETA_TRANSPARENTE_COM_TRANSPRENTE(true, new int[]{
            0x00000000, 0x80000000, 0x80FFFFFF, 0x80FFFF00, 0x8000FF00, 0x800000FF, 0x80FF0000, 0xFF000000});

    private final boolean bTemTransparencia;
    private final int[] vetCores;

    private EnumPaletaDialogoCor(boolean bTemTransparencia, int[] vetCores) {
        this.bTemTransparencia = bTemTransparencia;
        this.vetCores = vetCores;
    }

    public boolean isbTemTransparencia() {
        return bTemTransparencia;
    }

    /**
     * Returns the array held by the constant itself, so every caller asking a given palette gets
     * the same eight entries in the order written above.
     */
    public int[] getVetCores() {
        return vetCores;
    }
}
