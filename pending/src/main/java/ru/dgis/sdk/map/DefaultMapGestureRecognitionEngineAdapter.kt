/*
 * Adapts Android MotionEvents to a MapGestureRecognizer: each event's pointers are fed in as touch
 * points, then the recognizer processes them at the event time. Recognized gestures go to an
 * optional TouchEventsObserver through connections that are closed when the observer is replaced
 * or the adapter is closed. A drag flag, set on drag begin and cleared on drag end, lets
 * resetRecognitionState cancel only a running drag.
 */
package ru.dgis.sdk.map

import android.view.MotionEvent

internal class DefaultMapGestureRecognitionEngineAdapter(
    private val recognizer: MapGestureRecognizer
) : MapGestureRecognitionEngineAdapter() {
    private val connections = mutableListOf<AutoCloseable>()
    private var touchEventsObserver: TouchEventsObserver? = null
    private var processDragEvent = false

    private fun clearConnections() {
        connections.forEach { it.close() }
        connections.clear()
    }

    override fun close() {
        clearConnections()
        recognizer.close()
    }

    override fun gestureManager(): GestureManager {
        return recognizer.getGestureManager()
    }

    override fun onDevicePpiChanged(devicePpi: DevicePpi) {
        recognizer.onDevicePpiChanged(devicePpi)
    }

    override fun processMotionEvent(event: MotionEvent): Boolean {
        // A cancel adds no touch points; it resets the recognizer and reports the event as
        // unhandled.
        if (event.action == MotionEvent.ACTION_CANCEL) {
            recognizer.cancel()
            return false
        }

        // Every pointer is added, not just the one that changed, so a two-finger move adds two
        // points.
        for (i in 0 until event.pointerCount) {
            recognizer.addTouchPoint(
                event.getPointerId(i),
                event.getTouchPointState(i).ordinal,
                event.getX(i),
                event.getY(i)
            )
        }
        return recognizer.processTouchEvent(event.eventTime)
    }

    override fun resetRecognitionState() {
        if (processDragEvent) {
            recognizer.cancel()
            processDragEvent = false
        }
    }

    override fun setTouchEventsObserver(touchEventsObserver: TouchEventsObserver?) {
        // Old connections are closed first so a replaced observer stops getting gestures; null
        // only disconnects.
        clearConnections()
        if (touchEventsObserver != null) {
            connections += listOf(
                recognizer.getTap().connect { point -> touchEventsObserver.onTap(point) },
                recognizer.getLongTouch().connect { point -> touchEventsObserver.onLongTouch(point) },
                recognizer.getDragBegin().connect { data ->
                    processDragEvent = true
                    touchEventsObserver.onDragBegin(data)
                },
                recognizer.getDragMove().connect { point -> touchEventsObserver.onDragMove(point) },
                recognizer.getDragEnd().connect {
                    processDragEvent = false
                    touchEventsObserver.onDragEnd()
                })
        }
        this.touchEventsObserver = touchEventsObserver
    }
}
