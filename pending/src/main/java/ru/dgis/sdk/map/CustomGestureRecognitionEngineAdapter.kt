/*
 * Connects a caller-supplied MapGestureRecognitionEngine to the map. At construction it gives the
 * engine a sender that passes each Event it produces to the MapEventProcessor. Every adapter
 * method then forwards its call to the engine unchanged.
 */
package ru.dgis.sdk.map

import android.view.MotionEvent

/**
 * Адаптер для пользовательской реализации распознавателя жестов.
 */
class CustomGestureRecognitionEngineAdapter(
    private val mapEventProcessor: MapEventProcessor,
    private val gestureRecognitionEngine: MapGestureRecognitionEngine
) : MapGestureRecognitionEngineAdapter() {

    init {
        // The sender is registered only once, here. close() closes the engine but does not remove
        // this sender.
        gestureRecognitionEngine.setMapEventSender(object : MapEventSender {
            override fun sendEvent(event: Event) {
                mapEventProcessor.processEvent(event)
            }
        })
    }

    override fun close() {
        gestureRecognitionEngine.close()
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) {
        gestureRecognitionEngine.onDevicePpiChanged(devicePpi)
    }

    override fun processMotionEvent(event: MotionEvent): Boolean {
        return gestureRecognitionEngine.processMotionEvent(event)
    }

    override fun resetRecognitionState() {
        gestureRecognitionEngine.resetRecognitionState()
    }
}
