package ru.dgis.sdk.geometry

/**
 * Поддерживаемые типы геометрий
 */
public enum class GeometryKind(public val value: Int) {
    /**
     * Точка (PointGeometry)
     */
    POINT(0),
    /**
     * Полилиния (PolylineGeometry)
     */
    POLYLINE(1),
    /**
     * Полигон (PolygonGeometry)
     */
    POLYGON(2),
    /**
     * Мультигеометрия (ComplexGeometry)
     */
    COMPLEX(3);

    /**
     * Codes come from value, not ordinal, so reordering entries keeps them unchanged.
     */
    companion object
}
