package ru.dgis.sdk

/** Размер экрана. */
public data class ScreenSize(
    /** Ширина экрана. */
    val width: Int = 0,
    /** Высота экрана. */
    val height: Int = 0,
) {

    /**
     * The empty companion lets extension functions be declared on this type.
     */
    public companion object
}
