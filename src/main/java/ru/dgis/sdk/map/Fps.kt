package ru.dgis.sdk.map

/**
 * Частота кадров в секунду.
 *
 * @property value Частота кадров.
 */
public data class Fps(public val value: Int = 0) {
    /**
     * Defaults to 0. Any Int is accepted, including zero and negatives.
     */
    public companion object
}
