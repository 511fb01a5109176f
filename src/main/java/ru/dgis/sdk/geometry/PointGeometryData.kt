package ru.dgis.sdk.geometry

import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Точка, хранящаяся в геометрии.
 */
class PointGeometryData private constructor(
    val value: Any?,
    // 0 — GeoPoint, 1 — GeoPointWithElevation
    private val index: Byte
) {
    /**
     * Точка в геометрии, точка не имеет высоты
     */
    constructor(geoPoint: GeoPoint) : this(geoPoint, 0)

    /**
     * Точка в геометрии, точка имеет высоту
     */
    constructor(geoPointWithElevation: GeoPointWithElevation) : this(geoPointWithElevation, 1)

    /**
     * Хелпер для вызова одного из методов в зависимости от варианта типа
     * @param geoPoint лямбда, которая будет использована в случае если тип является [GeoPoint]
     * @param geoPointWithElevation лямбда, которая будет использована в случае если тип является [GeoPointWithElevation]
     */
    fun <T> match(
        geoPoint: (GeoPoint) -> T, geoPointWithElevation: (GeoPointWithElevation) -> T
    ): T {
        // Only the two public constructors set index, so it is always 0 or 1 and each cast matches
        // value.
        return when (index) {
            0.toByte() -> geoPoint(value as GeoPoint)
            1.toByte() -> geoPointWithElevation(value as GeoPointWithElevation)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    val isGeoPoint: Boolean
        get() = index == 0.toByte()

    /**
     * Returns null for the other variant instead of throwing, unlike a direct cast.
     */
    val asGeoPoint: GeoPoint?
        get() = if (index == 0.toByte()) value as GeoPoint? else null

    val isGeoPointWithElevation: Boolean
        get() = index == 1.toByte()

    val asGeoPointWithElevation: GeoPointWithElevation?
        get() = if (index == 1.toByte()) value as GeoPointWithElevation? else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointGeometryData) return false
        // Index is compared too, so a GeoPoint variant never equals an elevation variant.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Index times 31 plus the value's hash; for example, index 1 with value hash 5 gives 36.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Prints only the wrapped value, not which variant holds it.
        return "PointGeometryData($value)"
    }

    companion object
}
