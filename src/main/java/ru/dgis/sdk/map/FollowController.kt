package ru.dgis.sdk.map

import java.util.EnumSet

import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.TimePoint
import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Wraps a native follow controller. Every property calls native code on each read, so reading
 * coordinates then zoom may reflect different updates.
 */
public open class FollowController(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Возможные значения следования.
     *
     * @property availableValues Вернет перечисление возможных значений, по которым можно получить информацию.
     */
    public val availableValues: EnumSet<FollowValue> get() = _availableValues()

    /**
     * Канал времени следующего таймстемпа.
     *
     * @property nextTimestampChannel Канал времени следующего таймстемпа.
     */
    public val nextTimestampChannel: StatefulChannel<TimePoint> get() = _nextTimestampChannel()

    /**
     * Следующий таймстемп следования.
     *
     * @property nextTimestamp Следующий таймстемп.
     */
    public val nextTimestamp: TimePoint? get() = _nextTimestamp()

    /**
     * Текущие координаты следуемой точки.
     *
     * @property coordinates Текущие координаты.
     */
    public val coordinates: GeoPoint? get() = _coordinates()

    /**
     * Текущий пеленг, определенный GPS-модулем устройства.
     *
     * @property satelliteBearing Текущий пеленг.
     */
    public val satelliteBearing: Bearing? get() = _satelliteBearing()

    /**
     * Текущий пеленг, определенный компасом устройства.
     *
     * @property magneticBearing Текущий пеленг.
     */
    public val magneticBearing: Bearing? get() = _magneticBearing()

    /**
     * Текущий наклон камеры.
     *
     * @property tilt Текущий наклон камеры.
     */
    public val tilt: Tilt? get() = _tilt()

    /**
     * Текущий зум камеры.
     *
     * @property zoom Текущий зум камеры.
     */
    public val zoom: Zoom? get() = _zoom()

    /**
     * Текущая точность следуемой точки.
     *
     * @property accuracy Текущая точность.
     */
    public val accuracy: Double? get() = _accuracy()

    /**
     * Запросит значения для обновления.
     *
     * @param values Значения для обновления.
     */
    public external fun requestValues(values: EnumSet<FollowValue>)

    /**
     * Обновит значения.
     */
    public external fun updateValues()

    /**
     * Задаст клок сервиса следования.
     *
     * @param clock Клок.
     */
    public external fun setClock(clock: FollowControllerClock?)

    /**
     * Задаст пороги изменения значений.
     *
     * @param shiftMeters Пороговое расстояние трансляции.
     * @param rotation Пороговый угол поворота трансляции.
     */
    public external fun setThresholds(shiftMeters: Double, rotation: Double)

    /**
     * An EnumSet, so callers can check contains(FollowValue.ZOOM) before relying on the nullable
     * zoom getter.
     */
    private external fun _availableValues(): EnumSet<FollowValue>
    /**
     * Declared non-null, so a channel is always returned even when nextTimestamp is null.
     */
    private external fun _nextTimestampChannel(): StatefulChannel<TimePoint>
    /**
     * Nullable. Callers must handle null rather than assume a next timestamp exists.
     */
    private external fun _nextTimestamp(): TimePoint?
    private external fun _coordinates(): GeoPoint?
    private external fun _satelliteBearing(): Bearing?
    private external fun _magneticBearing(): Bearing?
    private external fun _tilt(): Tilt?
    private external fun _zoom(): Zoom?
    private external fun _accuracy(): Double?

    public companion object
}
