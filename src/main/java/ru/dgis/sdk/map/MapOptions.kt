package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import ru.dgis.sdk.DGis
import ru.dgis.sdk.File
import ru.dgis.sdk.R
import ru.dgis.sdk.coordinates.Bearing
import ru.dgis.sdk.coordinates.GeoPoint

/**
 * Параметры [Map].
 */
class MapOptions {
    /**
     * Позиция камеры.
     *
     * При инициализации карты в ней будет установлена камера с заданным положением.
     */
    var position: CameraPosition = CameraPosition(GeoPoint(0.0, 0.0), Zoom(0f))

    /** Путь до файла с переопределёнными стилями. */
    var styleFile: File? = null

    /** Источники данных, которые используются при рендеринге. */
    var sources: List<Source>? = null

    /** Размер шрифта, установленный в файле [styleFile], умножается на это значение. */
    var fontIconSizeMultiplier: Float? = null

    /**
     * Инсеты, используемые виджетом [Copyright].
     *
     * Они необходимы если копирайт-вью частично перекрывается другим UI (например, панелью навигации) и
     * его необходимо сместить.
     *
     * См. [Copyright].
     */
    var copyrightInsetsSides: Int? = null

    val mapAttributes: MutableMap<String, AttributeValue> = mutableMapOf()

    /**
     * Вид [Map] : [MapRenderMode.SURFACE] или [MapRenderMode.TEXTURE].
     */
    var renderMode: MapRenderMode = MapRenderMode.SURFACE
        set(value) {
            // Switching to TEXTURE fills in a 60 fps cap only when maxFps is still null, so an
            // explicit cap is kept. Setting maxFps after renderMode overrides this default;
            // setting it back to null leaves TEXTURE uncapped.
            if (value == MapRenderMode.TEXTURE && maxFps == null) {
                maxFps = Fps(60)
            }
            field = value
        }

    /**
     * Максимальное значение частоты кадров.
     */
    var maxFps: Fps? = null

    /**
     * Максимальное значение частоты кадров в режиме энергосбережения.
     */
    var powerSavingMaxFps: Fps? = null

    var lightTheme: String = "day"

    var darkTheme: String = "night"

    /**
     * Задать значение темы для светлого и тёмного режима.
     * @param theme Название темы, используется и для светлого, и для тёмного режима.
     */
    fun setTheme(theme: String) {
        setTheme(theme, theme)
    }

    /**
     * Задать значение темы для светлого и тёмного режима.
     * @param light Название светлой темы.
     * @param dark Название тёмной темы.
     */
    fun setTheme(light: String, dark: String) {
        lightTheme = light
        darkTheme = dark
    }

    companion object {
        @JvmStatic
        fun fromAttributes(context: Context, attrs: AttributeSet): MapOptions {
            val mapOptions = MapOptions()
            val defaultPosition = mapOptions.position
            // Each camera value passes through Float because TypedArray has no double getter.
            // Coordinates therefore keep only float precision, about seven significant digits.
            context.theme.obtainStyledAttributes(attrs, R.styleable.DGisMapView, 0, 0).apply {
                val position = CameraPosition(
                    GeoPoint(
                        getFloat(R.styleable.DGisMapView_dgis_cameraTargetLat, defaultPosition.point.latitude.value.toFloat()).toDouble(),
                        getFloat(R.styleable.DGisMapView_dgis_cameraTargetLng, defaultPosition.point.longitude.value.toFloat()).toDouble(),
                    ),
                    Zoom(getFloat(R.styleable.DGisMapView_dgis_cameraZoom, defaultPosition.zoom.value)),
                    Tilt(getFloat(R.styleable.DGisMapView_dgis_cameraTilt, defaultPosition.tilt.value)),
                    Bearing(getFloat(R.styleable.DGisMapView_dgis_cameraBearing, defaultPosition.bearing.value.toFloat()).toDouble())
                )
                mapOptions.position = position

                // These are set only when the attribute is present, so an absent one stays null
                // instead of becoming the 1.0 or 0 fallback.
                if (hasValue(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier)) {
                    mapOptions.fontIconSizeMultiplier = getFloat(R.styleable.DGisMapView_dgis_fontIconSizeMultiplier, 1.0f)
                }
                if (hasValue(R.styleable.DGisMapView_dgis_copyrightInsetsSides)) {
                    mapOptions.copyrightInsetsSides = getInt(R.styleable.DGisMapView_dgis_copyrightInsetsSides, 0)
                }
                getString(R.styleable.DGisMapView_dgis_styleAsset)?.let { stylePath ->
                    mapOptions.styleFile = File.fromAsset(DGis.context(), stylePath)
                }

                // Order matters here. dgis_theme sets both themes, and then dgis_lightTheme and
                // dgis_darkTheme override one each. Reversing the order would let dgis_theme
                // overwrite them.
                getString(R.styleable.DGisMapView_dgis_theme)?.let {
                    mapOptions.setTheme(it)
                }
                getString(R.styleable.DGisMapView_dgis_lightTheme)?.let {
                    mapOptions.lightTheme = it
                }
                getString(R.styleable.DGisMapView_dgis_darkTheme)?.let {
                    mapOptions.darkTheme = it
                }

                // This is assigned last, through the setter, so TEXTURE from XML also gets the 60
                // fps default. The XML value is used as an index into MapRenderMode values.
                mapOptions.renderMode = getEnum(R.styleable.DGisMapView_dgis_renderMode, mapOptions.renderMode)
            }.recycle()

            return mapOptions
        }
    }
}
