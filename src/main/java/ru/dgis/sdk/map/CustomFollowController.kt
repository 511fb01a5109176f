package ru.dgis.sdk.map

import java.util.EnumSet

import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Интерфейс, с помощью которого можно создать кастомный следовальщик.
 */
interface CustomFollowController {

    /**
     * Список типов данных, который следовальщик может предоставлять по требованию.
     */
    fun availableValues(): EnumSet<FollowValue>

    /**
     * Слушатель, который вызывается при поступлении новых данных.
     */
    fun setNewValuesNotifier(notifier: NewValuesNotifier?)

    /**
     * Функция, которая вызывается для получения данных.
     *
     * @param values Набор запрошенных данных.
     */
    fun requestValues(values: EnumSet<FollowValue>)

    /**
     * Координата для следования карты.
     */
    fun coordinates(): GeoPoint?

    /**
     * Значение магнитометра для следования карты.
     */
    fun magneticBearing(): Bearing?

    /**
     * Значение гироскопа для следования карты.
     */
    fun satelliteBearing(): Bearing?

    /**
     * Данные об углу наклона.
     */
    fun tilt(): Tilt?

    /**
     * Значение zoom для следования карты.
     */
    fun zoom(): Zoom?

    /**
     * Значение погрешности для следования карты.
     */
    fun accuracy(): Double?
}
