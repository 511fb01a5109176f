package ru.dgis.sdk.map

/**
 * Режим следования за наклоном камеры.
 *
 * @property value Целочисленное представление состояния.
 */
public enum class FollowTilt(public val value: Int) {
    /**
     * Самостоятельное управление камерой.
     */
    OFF(0),

    /**
     * Следование включено.
     */
    ON(1);

    /**
     * Explicit integers, not ordinals: OFF is 0 and ON is 1.
     */
    public companion object
}
