package ru.dgis.sdk.map

import java.util.EnumSet

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Нативная реализация [CustomFollowController].
 */
internal class CustomFollowControllerImpl(nativePtr: Long) : NativeObject(nativePtr), CustomFollowController {
    /**
     * Список типов данных, который следовальщик может предоставлять по требованию.
     */
    override external fun availableValues(): EnumSet<FollowValue>

    /**
     * Слушатель, который вызывается при поступлении новых данных.
     */
    override external fun setNewValuesNotifier(notifier: NewValuesNotifier?)

    /**
     * Функция, которая вызывается для получения данных.
     *
     * @param values Набор запрошенных данных.
     */
    override external fun requestValues(values: EnumSet<FollowValue>)

    /**
     * Координата для следования карты.
     */
    override external fun coordinates(): GeoPoint?

    /**
     * Значение магнитометра для следования карты.
     */
    override external fun magneticBearing(): Bearing?

    /**
     * Значение гироскопа для следования карты.
     */
    override external fun satelliteBearing(): Bearing?

    /**
     * Данные об углу наклона.
     */
    override external fun tilt(): Tilt?

    /**
     * Значение zoom для следования карты.
     */
    override external fun zoom(): Zoom?

    /**
     * Значение погрешности для следования карты.
     */
    override external fun accuracy(): Double?

    companion object
}
