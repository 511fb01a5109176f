package ru.dgis.sdk.map

import ru.dgis.sdk.ScreenSize

/**
 * Параметры генерации изображения
 */
internal data class StaticMapOptionsInternal(
    /**
     * Размер генерируемого окна
     */
    val size: ScreenSize,
    /**
     * DPI/PPI устройства, на котором будет отображаться результирующее изображение
     */
    val ppi: DevicePpi,
    /**
     * Параметры камеры: положение, угол и зум.
     */
    val cameraPosition: CameraPosition,
) {
    /**
     * As a data class, equality and copy cover size, ppi and cameraPosition.
     */
    companion object
}
