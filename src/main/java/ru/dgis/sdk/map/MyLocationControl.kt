package ru.dgis.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import ru.dgis.sdk.R
import unnamed.ColorResources

/**
 * Represents a button for quick navigation to the current location.
 *
 * @constructor
 * @param context context for accessing the configuration of the current device
 * @param attrs see [View.attrs] for more information
 * @param defStyle see [View.defStyle] for more information
 */
public class MyLocationControl @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MapControl(context, attrs, defStyle) {
    /**
     * Holds the model and every channel subscription made in attachToMap, so detachFromMap can
     * close them together.
     */
    private val closeables = ArrayList<AutoCloseable>()

    init {
        inflate(context, R.layout.dgis_my_location_control, this)
    }

    override fun attachToMap(map: Map) {
        val model = MyLocationControlModel(map)
        closeables.add(model)

        // The button comes from the layout inflated in init, so that inflation must run before any
        // attach.
        val button = findViewById<ImageButton>(R.id.dgis_my_location)
        closeables.add(model.isEnabledChannel.connect { isEnabledNow ->
            button.isEnabled = isEnabledNow
        })

        // OFF and FOLLOW_POSITION share an icon and differ only in tint; FOLLOW_DIRECTION
        // changes both.
        closeables.add(model.followStateChannel.connect { followState ->
            button.setImageResource(when (followState) {
                CameraFollowState.OFF,
                CameraFollowState.FOLLOW_POSITION -> R.drawable.dgis_my_location
                CameraFollowState.FOLLOW_DIRECTION -> R.drawable.dgis_follow_direction
            })
            button.imageTintList = ColorResources.getColorStateList(context, when (followState) {
                CameraFollowState.OFF -> R.color.dgis_map_control_foreground
                CameraFollowState.FOLLOW_POSITION,
                CameraFollowState.FOLLOW_DIRECTION -> R.color.dgis_secondary
            })
        })

        // The click goes to the model, which owns the camera transition to the current location.
        button.setOnClickListener {
            model.onClicked()
        }
    }

    override fun detachFromMap(map: Map) {
        // The listener is removed before the model is closed, so a late click cannot reach a
        // closed model.
        findViewById<ImageButton>(R.id.dgis_my_location).setOnClickListener(null)

        closeables.forEach { it.close() }
        // The list is emptied so that a later attach starts with only its own closeables.
        closeables.clear()
    }
}
