package ru.dgis.sdk.map

/**
 * Режим следования за зумом камеры.
 *
 * @property value Целочисленное представление состояния.
 */
public enum class FollowZoom(public val value: Int) {
    /**
     * Самостоятельное управление камерой.
     */
    OFF(0),

    /**
     * Следование включено.
     */
    ON(1);

    /**
     * Same scheme as FollowTilt: OFF is 0 and ON is 1.
     */
    public companion object
}
