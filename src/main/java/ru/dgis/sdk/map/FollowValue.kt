package ru.dgis.sdk.map

/**
 * Значения, которые может предоставить контроллер следования.
 *
 * @property value Битовый флаг значения.
 */
public enum class FollowValue(public val value: Int) {
    /**
     * Координаты
     */
    COORDINATES(1),

    /**
     * Пеленг с GPS
     */
    SATELLITE_BEARING(2),

    /**
     * Пеленг с компаса
     */
    MAGNETIC_BEARING(4),

    /**
     * Наклон камеры
     */
    TILT(8),

    /**
     * Зум камеры
     */
    ZOOM(16),

    /**
     * Погрешность следуемой позиции
     */
    ACCURACY(32);

    /**
     * Each value is a distinct power of two, so a set packs into one bitmask, e.g. COORDINATES and
     * TILT give 1 | 8 = 9.
     */
    public companion object
}
