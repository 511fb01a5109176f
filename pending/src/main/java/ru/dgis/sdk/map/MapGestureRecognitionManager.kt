/*
 * Keeps one gesture recognition engine per attached map and lets callers swap between the default
 * recognizer and a custom engine. attachToMap stores the map, subscribes to device PPI changes,
 * then runs the current initializer. The initializer closes any previous engine, builds the new
 * adapter and gives it the current PPI. Switching engines stores a new initializer, and it is
 * applied at once only while a map is attached. detachFromMap drops the map, closes the PPI
 * subscription and closes the engine.
 */
package ru.dgis.sdk.map

class MapGestureRecognitionManager {
    private var map: Map? = null
    private var connection: AutoCloseable? = null

    var touchEventsObserver: TouchEventsObserver? = null
        /**
         * SDK передает события, которые приходят в MapView для дальнейшего анализа стороннему коду.
         */
        set(value) {
            field = value
            // With no engine yet, only the field is stored; the default initializer passes it on
            // when it builds the engine.
            with(gestureRecognitionEngine) {
                this?.resetRecognitionState()
                this?.setTouchEventsObserver(value)
            }
        }

    var gestureRecognitionEngine: MapGestureRecognitionEngineAdapter? = null
        private set

    /**
     * По умолчанию устанавливается [DefaultMapGestureRecognitionEngineAdapter]
     */
    private var gestureRecognitionEngineInitializer: (Map) -> Unit = makeDefaultEngineInitializer()

    ///
    /// Private methods
    ///

    private fun closeEngine() {
        this.gestureRecognitionEngine?.close()
        this.gestureRecognitionEngine = null
    }

    private fun initializeGestureRecognitionEngine() {
        // Does nothing while detached; the stored initializer then runs on the next attachToMap.
        map?.let { gestureRecognitionEngineInitializer(it) }
    }

    ///
    /// Engine initialization
    ///

    private fun makeCustomEngineInitializer(customGestureRecognitionEngine: MapGestureRecognitionEngine): (Map) -> Unit =
        { map ->
            closeEngine()
            gestureRecognitionEngine = CustomGestureRecognitionEngineAdapter(
                MapEventProcessor(map),
                customGestureRecognitionEngine
            ).also {
                // Reads the current PPI so the new engine does not have to wait for the next
                // channel update.
                map.camera.use { camera -> it.onDevicePpiChanged(camera.devicePpi) }
            }
        }

    private fun makeDefaultEngineInitializer(): (Map) -> Unit = { map ->
        closeEngine()
        gestureRecognitionEngine = DefaultMapGestureRecognitionEngineAdapter(
            MapGestureRecognizer(
                map
            )
        ).also {
            it.setTouchEventsObserver(touchEventsObserver)
            map.camera.use { camera -> it.onDevicePpiChanged(camera.devicePpi) }
        }
    }

    ///
    /// Public methods
    ///

    fun attachToMap(map: Map) {
        this.map = map
        // The callback looks up gestureRecognitionEngine on each update, so it reaches whichever
        // engine is current after a swap.
        this.connection = map.camera.use { camera ->
            camera.devicePpiChannel.connect { devicePpi ->
                gestureRecognitionEngine?.onDevicePpiChanged(devicePpi)
            }
        }

        initializeGestureRecognitionEngine()
    }

    fun detachFromMap() {
        this.map = null
        connection?.close()

        closeEngine()
    }

    /**
     * Returns null while no engine exists, for example before attach or after detach.
     */
    fun getGestureManager() = gestureRecognitionEngine?.gestureManager()

    fun useCustomGestureRecognitionEngine(customGestureRecognitionEngine: MapGestureRecognitionEngine) {
        this.gestureRecognitionEngineInitializer =
            makeCustomEngineInitializer(customGestureRecognitionEngine)
        initializeGestureRecognitionEngine()
    }

    fun useDefaultGestureRecognitionEngine() {
        this.gestureRecognitionEngineInitializer = makeDefaultEngineInitializer()
        initializeGestureRecognitionEngine()
    }
}
