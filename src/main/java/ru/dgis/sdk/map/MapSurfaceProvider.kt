package ru.dgis.sdk.map

import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.ScreenSize

/**
 * Интерфейс для создания и уничтожения [Surface].
 */
class MapSurfaceProvider internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Returns the provider for the given map. Its surface calls only send commands to the native
     * side. destroySurface and destroySurfaceAsync both tear down the surface, but only the async
     * variant returns a Future to wait on.
     */
    companion object {
        @JvmStatic
        external fun get(map: Map): MapSurfaceProvider
    }

    /**
     * Отправить команду на создание Surface карты платформозависимым методом
     * и привязку к ней нативной отрисовки карты.
     *
     * @param envAndSurface Пара из JNIEnv и surface карты
     * @param size Начальный размер surface
     */
    external fun setSurface(envAndSurface: Any?, size: ScreenSize)

    /**
     * Отправить команду на создание Surface карты платформозависимым методом
     * и привязку к ней нативной отрисовки карты.
     *
     * @param size Размер surface
     */
    external fun setOffscreenSurface(size: ScreenSize)

    /**
     * Отправить команду на изменение размера surface карты.
     *
     * @param size Размер surface
     */
    external fun resizeSurface(size: ScreenSize)

    /**
     * Уничтожение Surface карты.
     */
    external fun destroySurface()

    /**
     * Отложенное уничтожение Surface карты.
     */
    external fun destroySurfaceAsync(): Future<Unit>

    /**
     * Перевод карты в фоновый или активный режим.
     */
    external fun setActive(active: Boolean)
}
