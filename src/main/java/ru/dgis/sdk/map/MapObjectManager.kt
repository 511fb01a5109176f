package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

/**
 * Менеджер объектов карты
 *
 * Отвечает за добавление, отображение и удаление объектов на карте.
 */
class MapObjectManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * A null layerId is passed through to native code unchanged.
     */
    constructor(map: Map, layerId: String? = null) : this(
        _constructor(map = map, layerId = layerId)
    )

    /**
     * Видимость объектов
     */
    var isVisible: Boolean
        get() = _isVisible()
        set(visible) {
            // Visibility is stored on the native side; the getter reads it back through a native
            // call.
            _setVisible(visible = visible)
        }

    /**
     * Добавить непространственный объект
     * 
     * @param item Объект 
     */
    external fun addObject(item: SimpleMapObject)

    /**
     * Добавить непространственные объекты
     * 
     * @param objects Объекты
     */
    external fun addObjects(objects: List<SimpleMapObject>)

    /**
     * Расчёт объектов для отображения
     * 
     * @param position Позиция камеры относительно карты
     */
    external fun clusteringObjects(position: CameraPosition): List<MapObject>

    /**
     * Удалить все пользовательские объекты
     */
    external fun removeAll()

    /**
     * Удалить и добавить непространственные объекты
     * 
     * @param objectsToRemove Объекты для удаления 
     * @param objectsToAdd Объекты для добавления
     */
    external fun removeAndAddObjects(
        objectsToRemove: List<SimpleMapObject>,
        objectsToAdd: List<SimpleMapObject>,
    )

    /**
     * Удалить непространственный объект
     * 
     * @param item Объект 
     */
    external fun removeObject(item: SimpleMapObject)

    /**
     * Удалить непространственные объекты
     * 
     * @param objects Объекты
     */
    external fun removeObjects(objects: List<SimpleMapObject>)

    /**
     * These back isVisible; no value is kept on the Kotlin side.
     */
    private external fun _isVisible(): Boolean

    private external fun _setVisible(visible: Boolean)

    /**
     * The plain constructor takes no clustering settings, so a clustering manager must come from
     * withClustering.
     */
    companion object {
        // JvmStatic lets the native side bind this as a static method; the returned Long becomes
        // nativePtr.
        @JvmStatic
        private external fun _constructor(map: Map, layerId: String?): Long

        /**
         * Создать менеджер кластеризации
         * 
         * @param map Карта
         * @param logicalPixel Радиус, в котором объекты группируются в кластер.
         * @param maxZoom Пока масштаб меньше maxZoom, объекты попадают в кластеры.
         * @param clusterRenderer Провайдер изображения кластера.
         * @param layerId Идентификатор слоя объектов
         * @return Менеджер объектов
         */
        @JvmStatic
        external fun withClustering(
            map: Map,
            logicalPixel: LogicalPixel,
            maxZoom: Zoom,
            clusterRenderer: SimpleClusterRenderer,
            layerId: String? = null,
        ): MapObjectManager
    }
}
