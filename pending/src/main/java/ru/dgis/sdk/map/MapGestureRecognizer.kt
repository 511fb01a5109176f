package ru.dgis.sdk.map

import ru.dgis.sdk.Channel
import ru.dgis.sdk.NativeObject

/**
 * Распознаватель пользовательских жестов
 *
 * Используется для получения событий жестов.
 */
class MapGestureRecognizer internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Creates a recognizer bound to the given map; the native side returns the pointer.
     */
    constructor(map: Map) : this(
        _constructor(map = map)
    )

    /**
     * Обработчик долгого нажатия
     */
    val longTouch: Channel<ScreenPoint>
        get() = _longTouch()

    /**
     * Обработчик одиночного нажатия
     */
    val tap: Channel<ScreenPoint>
        get() = _tap()

    /**
     * Начало перемещения
     */
    val dragBegin: Channel<DragBeginData>
        get() = _dragBegin()

    /**
     * Перемещение карты
     */
    val dragMove: Channel<ScreenPoint>
        get() = _dragMove()

    /**
     * Завершение перемещения карты
     */
    val dragEnd: Channel<Unit>
        get() = _dragEnd()

    /**
     * Манипулятор жестов
     */
    val gestureManager: GestureManager?
        get() = _gestureManager()

    /**
     * Обработать событие жеста
     * 
     * @param timestamp Временная метка события
     */
    external fun processTouchEvent(timestamp: Long): Boolean

    /**
     * Добавить точку касания для обработки
     * 
     * @param id Уникальный идентификатор точки
     * @param state Состояние точки
     * @param x Координата X
     * @param y Координата Y
     */
    external fun addTouchPoint(id: Int, state: Int, x: Float, y: Float)

    /**
     * Отменить распознавание
     */
    external fun cancel()

    /**
     * Обработать изменение PPI устройства
     */
    external fun onDevicePpiChanged(devicePpi: DevicePpi)

    /**
     * These back the public properties; each property read makes a new native call, and nothing is
     * cached on the Kotlin side.
     */
    private external fun _longTouch(): Channel<ScreenPoint>

    private external fun _tap(): Channel<ScreenPoint>

    private external fun _dragBegin(): Channel<DragBeginData>

    private external fun _dragMove(): Channel<ScreenPoint>

    private external fun _dragEnd(): Channel<Unit>

    /**
     * Can return null, which is why gestureManager is nullable.
     */
    private external fun _gestureManager(): GestureManager?

    companion object {
        // JvmStatic lets the native side bind this as a static method; the returned Long becomes
        // nativePtr.
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
