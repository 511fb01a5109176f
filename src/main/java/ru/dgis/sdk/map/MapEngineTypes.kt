package ru.dgis.sdk.map

import ru.dgis.sdk.Duration
import ru.dgis.sdk.NativeObject

/** Gives the camera's position at each moment of a move. */
interface CameraMoveController {
    fun position(time: Duration): CameraPosition

    fun animationTime(): Duration
}

/** A map object made from a geometry (GeoJSON), as clusters and the GeoJSON parser hand them out. */
class GeometryMapObject internal constructor(nativePtr: Long) : SimpleMapObject(nativePtr)

/** Smooths the "my location" marker's moves; made by createRaw/SmoothMyLocationController. */
class MyLocationController internal constructor(nativePtr: Long) : NativeObject(nativePtr)

/** The time source of a follow controller. */
interface FollowControllerClock

/** Draws a cluster of markers. */
interface SimpleClusterRenderer {
    fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions
}

/** A polyline's colour gradient: a palette and, per segment, the index of its colour. */
data class GradientPolylineOptions(val colors: List<Color>, val colorIndices: List<Int>)
