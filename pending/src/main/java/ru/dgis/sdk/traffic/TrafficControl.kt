/*
 * A map control that shows traffic state and lets the user toggle it. The constructor inflates the
 * layout, hides it and forwards button clicks to the model. attachToMap creates a
 * TrafficControlModel for the map and subscribes update to its stateChannel. It keeps both in
 * closeables so detachFromMap can close them and drop the model. Each state redraws the button
 * tints, score circle, score text and loading spinner from its status and score.
 */
package ru.dgis.sdk.traffic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageButton
import android.widget.TextView

import ru.dgis.sdk.R
import ru.dgis.sdk.map.Map
import ru.dgis.sdk.map.MapControl

import unnamed.ColorResources

class TrafficControl : MapControl {
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating into this view first lets the findViewById lookups below and in update find
        // the layout's children.
        inflate(context, R.layout.dgis_traffic_control, this)

        val button = findViewById<ImageButton>(R.id.dgisTrafficControlButton)
        // The model is null before attach and after detach, so clicks in those periods do nothing.
        button.setOnClickListener {
            model?.onClicked()
        }

        val root = findViewById<View>(R.id.dgisTrafficControl)
        // The control stays invisible until update receives a status other than HIDDEN.
        root.visibility = View.INVISIBLE
    }

    /**
     * Holds the model and its state subscription, so that detach can release both together.
     */
    private val closeables = mutableListOf<AutoCloseable>()
    private var model: TrafficControlModel? = null

    override fun attachToMap(map: Map) {
        val model = TrafficControlModel(map)
        closeables.add(model)
        // connect returns an AutoCloseable subscription, which is kept so that detach stops update
        // calls.
        closeables.add(model.stateChannel.connect(::update))
        this.model = model
    }

    override fun detachFromMap(map: Map) {
        // Clearing after closing lets a later attachToMap start with an empty list.
        closeables.forEach { it.close() }
        closeables.clear()
        this.model = null
    }

    private fun update(state: TrafficControlState) {
        val root = findViewById<View>(R.id.dgisTrafficControl)
        // The spinner animation is cleared as well, so it does not keep running while the control
        // is hidden.
        if (state.status == TrafficControlStatus.HIDDEN) {
            root.visibility = View.INVISIBLE
            root.findViewById<View>(R.id.dgisTrafficControlLoadingIndicator).clearAnimation()
            return
        }
        root.visibility = View.VISIBLE

        val isMainActionActive = state.status == TrafficControlStatus.ENABLED

        val button = findViewById<ImageButton>(R.id.dgisTrafficControlButton)
        // The background takes a traffic colour only when the status is DISABLED and there is a
        // score. For example, DISABLED with score 5 uses 5.toTrafficColor(), while ENABLED with
        // score 5 keeps the normal background.
        val buttonBgColor = when {
            state.status != TrafficControlStatus.DISABLED -> R.color.dgis_map_control_background_normal
            state.score != null -> state.score.toTrafficColor()
            else -> R.color.dgis_map_control_background_normal
        }
        button.backgroundTintList = ColorResources.getColorStateList(button.context, buttonBgColor)

        // The icon turns blue only when the status is ENABLED and there is no score. With a score
        // present, the circle and text carry the colour instead.
        val buttonFgColor = when {
            isMainActionActive && state.score == null -> R.color.dgis_blue
            else -> R.color.dgis_map_control_foreground_normal
        }
        button.imageTintList = ColorResources.getColorStateList(button.context, buttonFgColor)

        val circle = findViewById<View>(R.id.dgisTrafficControlCircle)
        // The circle and text appear only when there is a score. They are coloured when ENABLED
        // and neutral otherwise.
        if (state.score == null) {
            circle.visibility = View.GONE
        } else {
            circle.visibility = View.VISIBLE
            val circleBgColor = when {
                isMainActionActive -> state.score.toTrafficColor()
                else -> R.color.dgis_map_control_background_normal
            }
            circle.backgroundTintList = ColorResources.getColorStateList(circle.context, circleBgColor)
        }

        val text = findViewById<TextView>(R.id.dgisTrafficControlText)
        if (state.score == null) {
            text.visibility = View.GONE
        } else {
            text.visibility = View.VISIBLE
            text.text = state.score.toString()
            val textColor =
                when {
                    isMainActionActive -> android.R.color.white
                    else -> R.color.dgis_map_control_foreground_normal
                }
            // getColor turns the resource id into a colour value. The text is white on the
            // coloured circle when the status is ENABLED.
            text.setTextColor(text.context.getColor(textColor))
        }

        val loadingIndicator = findViewById<View>(R.id.dgisTrafficControlLoadingIndicator)
        // Every LOADING update starts a new rotation from 0°. It turns once every 2500 ms about
        // the indicator's centre and repeats without end.
        if (state.status == TrafficControlStatus.LOADING) {
            loadingIndicator.visibility = View.VISIBLE
            val anim = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).also {
                it.duration = 2500
                it.repeatCount = Animation.INFINITE
                it.interpolator = LinearInterpolator()
            }
            loadingIndicator.startAnimation(anim)
        } else {
            loadingIndicator.visibility = View.GONE
            loadingIndicator.clearAnimation()
        }
    }
}
