package ru.dgis.sdk.map

/**
 * Режим следования за пеленгом
 *
 * @property value Целочисленное представление состояния.
 */
public enum class FollowBearing(public val value: Int) {
    /**
     * Самостоятельное управление камерой.
     */
    OFF(0),

    /**
     * Следование за пеленгом от GPS-модуля устройства.
     */
    SATELLITE(1),

    /**
     * Следование за пеленгом от компаса устройства.
     */
    MAGNETIC(2);


    /**
     * Codes are given explicitly, so reordering entries keeps each value, but renumbering changes
     * it.
     */
    public companion object
}
