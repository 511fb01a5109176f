/*
 * Checks rules of the map SDK types. A stateful channel gives a new subscriber its current value
 * at once, then only values that differ from it, and stops after its connection is closed.
 * Geographic helpers move a point 1000 m at bearing 90 and measure about the same distance and
 * bearing back. A rectangle contains a point inside its corners and excludes one outside them.
 */
package ru.dgis.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint
import ru.dgis.sdk.coordinates.GeoRect
import ru.dgis.sdk.coordinates.bearing
import ru.dgis.sdk.coordinates.distance
import ru.dgis.sdk.coordinates.move
import ru.dgis.sdk.map.Meter

class MapSdkRulesTest {
    @Test
    fun statefulChannelGivesCurrentValueAndOnlyChanges() {
        val channel = MutableStatefulChannelImpl("a")
        val seen = mutableListOf<String>()
        val connection = channel.connect(DirectExecutor) { seen += it }
        // Setting the value it already holds ("a") delivers nothing, so "a" appears only once,
        // from connect.
        channel.value = "a"
        channel.value = "b"
        connection.close()
        channel.value = "c"
        assertEquals(listOf("a", "b"), seen)
    }

    @Test
    fun pointsMoveAndMeasureOnTheGlobe() {
        val moscow = GeoPoint(55.7558, 37.6173)
        val moved = moscow.move(Bearing(90.0), Meter(1000f))
        // Allows 1 m of error on the 1000 m move.
        assertEquals(1000.0, moscow.distance(moved).value.toDouble(), 1.0)
        assertEquals(90.0, moscow.bearing(moved).value, 0.1)
        val rect = GeoRect(GeoPoint(55.0, 37.0), GeoPoint(56.0, 38.0))
        assertEquals(true, rect.contains(moscow))
        // Latitude 59.93 lies above the rectangle's upper bound of 56, so this point is outside.
        assertEquals(false, rect.contains(GeoPoint(59.93, 30.31)))
    }
}
