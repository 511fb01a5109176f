@file:JvmName("MapGlobal")

package ru.dgis.sdk.map

import ru.dgis.sdk.Context
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.Latitude
import ru.dgis.sdk.geometry.Geometry

/**
 * Расчитать позицию камеры максимальным приближением для геометрии
 * 
 * @param camera Камера
 * @param geometry Геометрия
 * @param screenArea Зона
 * @param tilt Наклон
 * @param bearing Направление камеры в градусах
 * @param size Размер
 * @return Позиция камеры
 */
external fun calcPosition(
    camera: BaseCamera,
    geometry: Geometry,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null,
): CameraPosition

/**
 * Расчитать позицию камеры максимальным приближением для списка объектов
 * 
 * @param camera Камера
 * @param objects Массив объектов
 * @param screenArea Зона
 * @param tilt Наклон
 * @param bearing Направление камеры в градусах
 * @param size Размер
 * @return Позиция камеры
 */
external fun calcPosition(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    screenArea: Padding? = null,
    tilt: Tilt? = null,
    bearing: Bearing? = null,
    size: ScreenSize? = null,
): CameraPosition

/**
 * Создать TMS источник растровых изображений
 * 
 * @param context Ядро
 * @param sublayerName Имя подслоя
 * @param urlTemplate Шаблон URL
 * @return Источник
 */
external fun createRasterTileDataSource(
    context: Context,
    sublayerName: String,
    urlTemplate: String,
): Source

/**
 * Создать контроллер геопозиции
 * 
 * @return Контроллер
 */
external fun createRawMyLocationController(): MyLocationController

/**
 * Создать контроллер геопозиции со сглаживанием
 * 
 * @return Контроллер
 */
external fun createSmoothMyLocationController(): MyLocationController

/**
 * Создать зависимость дальности от угла наклона
 * 
 * @param points Точки зависимости
 * @return Зависимость
 */
external fun createZoomToTiltRelation(
    points: kotlin.collections.Map<StyleZoom, Tilt>,
): ZoomToTiltRelation

/**
 * Создает изображение с использованием переданного загрузчика
 * 
 * @param context Актуальный контекст ядра
 * @param loader Загрузчик изображений
 */
@JvmName("\$createImage")
external fun createImage(context: Context, loader: ImageLoader): Image

/**
 * Разобрать данные в формате GeoJSON
 * 
 * @param geoJsonData Данные GeoJSON
 * @return Объекты карты
 */
external fun parseGeoJson(geoJsonData: String): List<GeometryMapObject>

/**
 * Разобрать файл в формате GeoJSON
 * 
 * @param fsPath Путь к файлу
 * @return Объекты карты
 */
external fun parseGeoJsonFile(fsPath: String): List<GeometryMapObject>

/**
 * Перевод z координаты из системы удаления точек в систему стилей с учётом широты
 * 
 * @param projectionZ z в системе удаления точек
 * @param latitude Широта
 * @return z в drawing style
 */
external fun projectionZToStyleZ(projectionZ: Zoom, latitude: Latitude): StyleZoom

/**
 * Перевод z координаты из системы стилей в систему удаления точек с учётом широты
 * 
 * @param styleZ z в системе стилей
 * @param latitude Широта
 * @return z в points removal projection
 */
external fun styleZToProjectionZ(styleZ: StyleZoom, latitude: Latitude): Zoom

/**
 * Подогнать уровень приближения до ограничений (границ, min, max), сдвинуть камеру пропорционально
 * 
 * @param camera Камера
 * @param objects Массив объектов
 * @param size Размер
 * @return Позиция камеры
 */
external fun zoomOutToFit(
    camera: BaseCamera,
    objects: List<SimpleMapObject>,
    size: ScreenSize? = null,
): CameraPosition

/**
 * Подогнать уровень приближения до ограничений (границ, min, max), сдвинуть камеру пропорционально
 * 
 * @param camera Камера
 * @param geometry Геометрия
 * @param size Размер
 * @return Позиция камеры
 */
external fun zoomOutToFit(
    camera: BaseCamera,
    geometry: Geometry,
    size: ScreenSize? = null,
): CameraPosition
