package br.com.talverel.VwTotLib;

/** Sentido em que a imagem da AnimationComboView atravessa a view. */
public enum EnumAnimationView {
    TO_TOP,
    TO_BOTTOM,
    TO_RIGHT,
    TO_LEFT
}
