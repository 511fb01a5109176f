/*
 * Wraps a native multi-geometry built from a geometry list; elements reads its parts back
 * natively.
 */
package ru.dgis.sdk.geometry

class ComplexGeometry internal constructor(nativePtr: Long) : Geometry(nativePtr) {
    constructor(geometries: List<Geometry>) : this(_constructor(geometries))

    /**
     * @return Полигоны и линии, хранящиеся в мультигеометрии
     */
    val elements: List<Geometry>
        get() = _elements()

    companion object {
        @JvmStatic
        private external fun _constructor(geometries: List<Geometry>): Long
    }

    /**
     * Runs on every elements access; nothing is cached on the Kotlin side.
     */
    private external fun _elements(): List<Geometry>
}
