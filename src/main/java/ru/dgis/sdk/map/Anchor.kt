package ru.dgis.sdk.map

/**
 * Both coordinates default to 0.5, which is halfway along each axis.
 */
data class Anchor (
    /**
     * Анкор по Х координате.
     */
    val x: Float = 0.5f,
    /**
     * Анкор по Y координате.
     */
    val y: Float = 0.5f
) {
    companion object
}
