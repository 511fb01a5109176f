/*
 * Implements CustomFollowController as a source that supplies nothing: it ignores the notifier and
 * any requests, reports an empty set of available values, and returns null for every reading;
 * being open, subclasses override only what they provide.
 */
package ru.dgis.sdk.map

import java.util.EnumSet

import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Пустое следование.
 */
public open class EmptyFollowController : CustomFollowController {
    /**
     * The notifier is not stored, so this class itself never signals new values.
     */
    override fun setNewValuesNotifier(notifier: NewValuesNotifier?) {}

    override fun requestValues(values: EnumSet<FollowValue>) {}

    override fun availableValues(): EnumSet<FollowValue> = EnumSet.noneOf(FollowValue::class.java)

    override fun coordinates(): GeoPoint? = null

    override fun satelliteBearing(): Bearing? = null

    override fun magneticBearing(): Bearing? = null

    override fun tilt(): Tilt? = null

    override fun zoom(): Zoom? = null

    override fun accuracy(): Double? = null
}
