/*
 * Android view whose zoom-in and zoom-out buttons report their press state to a ZoomControlModel
 * for the attached map. attachToMap creates the model, then wires each button so the model's
 * enabled channel drives the view and touch events set pressed state. detachFromMap undoes this by
 * removing the listeners and closing the subscriptions and the model.
 */
package ru.dgis.sdk.map

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageButton
import ru.dgis.sdk.R

/**
 * Zoom control class
 * The `ZoomControl` class is used to display a zoom control that allows the user to change the map zoom.
 * @param context Application context.
 */
class ZoomControl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MapControl(context, attrs, defStyle) {

    private var model: ZoomControlModel? = null
    /**
     * Holds the subscriptions made in attachButton; detachFromMap closes and clears them, so a
     * later attach starts with an empty list.
     */
    private val closeables = mutableListOf<AutoCloseable>()

    init {
        inflate(context, R.layout.dgis_zoom_control, this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachButton(id: Int, button: ZoomControlButton) {
        val model = this.model!!
        val view = findViewById<ImageButton>(id)
        closeables += model.isEnabled(button).connect {
            view.isEnabled = it
            // Android does not call touch listeners on a disabled view, so a held button is
            // released here instead of waiting for ACTION_UP.
            if (!it) model.setPressed(button, false)
        }
        view.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> model.setPressed(button, true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> model.setPressed(button, false)
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling
            // still runs.
            false
        }
    }

    override fun attachToMap(map: Map) {
        model = ZoomControlModel(map)
        attachButton(R.id.dgis_zoom_in, ZoomControlButton.ZOOM_IN)
        attachButton(R.id.dgis_zoom_out, ZoomControlButton.ZOOM_OUT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun detachFromMap(map: Map) {
        findViewById<ImageButton>(R.id.dgis_zoom_in).setOnTouchListener(null)
        findViewById<ImageButton>(R.id.dgis_zoom_out).setOnTouchListener(null)

        for (closeable in closeables) closeable.close()
        closeables.clear()

        model?.close()
    }
}
