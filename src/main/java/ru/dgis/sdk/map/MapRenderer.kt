package ru.dgis.sdk.map

import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject
import ru.dgis.sdk.StatefulChannel

/**
 * Wraps a native renderer. Every property read goes to the native side, so values are never cached
 * here.
 */
class MapRenderer internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    companion object {
        @JvmStatic
        external fun create(map: Map): MapRenderer
    }

    /** Ожидает завершения загрузки карты. */
    external fun waitForLoading(): Future<Boolean>

    /**
     * Возвращает частоту кадров.
     */
    val fps: Fps
        get() = _fps()

    /**
     * Канал изменения частоты кадров.
     */
    val fpsChannel: StatefulChannel<Fps>
        get() = _fpsChannel()

    /**
     * Устанавливает ограничение рендеринга по частоте кадров.
     *
     * @param maxFps Максимальное значение частоты кадров, либо null если ограничение не нужно.
     * @param powerSavingMaxFps Максимальное значение частоты кадров в режиме энергосбережения, либо null если
     * ограничение не нужно.
     */
    external fun setMaxFps(maxFps: Fps?, powerSavingMaxFps: Fps?)

    /**
     * Возвращает текущее максимальное значение частоты кадров.
     */
    val maxFps: Fps?
        get() = _maxFps()

    /**
     * Возвращает максимальное значение частоты кадров в режиме энергосбережения.
     */
    val powerSavingMaxFps: Fps?
        get() = _powerSavingMaxFps()

    /**
     * Получить изображение отрисованного окна. Получение изображения происходит асинхронно.
     * @param copyrightAlign Выравнивание копирайта и логотипа на изображении.
     */
    external fun takeSnapshot(copyrightAlign: Alignment): Future<ImageData>

    /**
     * Ожидает выполнения рендеринга как минимум одного кадра.
     */
    external fun waitForRendering(): Future<Boolean>

    /**
     * The public fps and fpsChannel properties delegate to these entry points on each access.
     */
    private external fun _fps(): Fps
    private external fun _fpsChannel(): StatefulChannel<Fps>

    /**
     * Null here means no frame-rate limit, the same meaning null has in setMaxFps.
     */
    private external fun _maxFps(): Fps?
    private external fun _powerSavingMaxFps(): Fps?
}
