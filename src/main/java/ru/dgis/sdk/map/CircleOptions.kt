package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Параметры круга.
 * @param position Координаты центра.
 * @param radius Радиус круга в метрах.
 * @param color Цвет заполнения.
 * Значение по умолчанию: [Color].
 * @param strokeWidth Толщина границы.
 * Значение по умолчанию: 0.
 * @param strokeColor Цвет границы.
 * Значение по умолчанию: [Color].
 * @param visible Признак видимости на карте.
 * Значение по умолчанию - круг отображается на карте (`visible == true`).
 * @param userData Произвольные данные, связанные с объектом.
 * Значение по умолчанию: null.
 */
data class CircleOptions(
    val position: GeoPoint,
    val radius: Meter,

    val color: Color = Color(),
    val strokeWidth: LogicalPixel = LogicalPixel(0f),
    val strokeColor: Color = Color(),
    val visible: Boolean = true,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val levelId: LevelId? = null
) {
    /**
     * As a data class, equality and copy() cover every field, userData included; the empty
     * companion lets extensions be called as CircleOptions.name().
     */
    companion object
}
