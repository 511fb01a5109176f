/*
 * Shows the marker image for the event being added, swapping its picture with the selected type
 * and moving it to the card model's marker position. Subscriptions go into the base class's
 * closeables, so detaching closes them.
 */
package ru.dgis.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import ru.dgis.sdk.R
import ru.dgis.sdk.platform.DirectUiThreadExecutor

class AddRoadEventMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AddRoadEventControl(context, attrs, defStyle) {

    private val imageView: ImageView

    init {
        inflate(context, R.layout.dgis_add_road_event_marker, this)
        imageView = findViewById(R.id.dgisAddRoadEventMarker)
        // Hidden until the first marker position arrives.
        imageView.visibility = INVISIBLE
    }

    override fun attachToModel(model: AddRoadEventCardModel) {
        closeables.add(
            model.eventTypeChannel.connect(DirectUiThreadExecutor) {
                imageView.setImageResource(it.toMarkerImage())
            }
        )

        closeables.add(
            model.markerPositionChannel.connect {
                // Puts the image's bottom centre on the point. A 40x60 image at (200, 300) is
                // offset to (180, 240).
                translationX = it.x - 0.5f * imageView.width
                // The whole control is moved, not only the image; before the first layout the
                // image size is zero, so the offset is the point itself.
                translationY = it.y - imageView.height
                imageView.visibility = VISIBLE
            }
        )
    }

    override fun detachFromModel() {
        super.detachFromModel()

        // After a later attach, the marker stays hidden until a position arrives again.
        imageView.visibility = INVISIBLE
    }
}
