/*
 * A map button whose image turns against the map bearing and fades out when the bearing is zero.
 * Tapping it calls the model's onClicked. The model and its bearing subscription exist only
 * between attachToMap and detachFromMap.
 */
package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton

import ru.dgis.sdk.R
import ru.dgis.sdk.ui.FadeAnimator

/**
 * Кнопка компаса.
 */
open class CompassControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    layoutRes: Int = R.layout.dgis_compass_control
) : MapControl(context, attrs, defStyle) {
    private val closeables: MutableList<AutoCloseable> = mutableListOf()
    private val control: View
    private val fadeAnimator: FadeAnimator

    init {
        inflate(context, layoutRes, this)
        // The layout's first child must be an ImageButton, or this cast throws.
        control = getChildAt(0) as ImageButton

        if (!isInEditMode) {
            // The button starts hidden, so it shows only after a nonzero bearing arrives. In edit
            // mode it stays visible for the preview.
            control.setVisibility(View.INVISIBLE)
        }

        fadeAnimator = FadeAnimator(control)
    }

    override fun attachToMap(map: Map) {
        val model = CompassControlModel(map)
        control.setOnClickListener { model.onClicked() }
        closeables.add(model)

        closeables.add(
            model.bearingChannel.connect { bearing ->
                control.rotation = -(bearing).value.toFloat()
                // Any nonzero bearing, even 0.1, shows the button. Exactly 0.0 fades it out.
                fadeAnimator.setVisible(bearing.value != 0.0)
            }
        )
    }

    override fun detachFromMap(map: Map) {
        control.setOnClickListener(null)
        closeables.forEach { it.close() }
        closeables.clear()
    }
}
