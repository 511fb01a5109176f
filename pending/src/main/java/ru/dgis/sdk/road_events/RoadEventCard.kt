/*
 * Shows one road event as a card with text fields, a photo and a row of action buttons, all built
 * from a RoadEventCardModel. Setting event rebinds the views only while the card is attached;
 * attaching binds the current event and detaching releases its bindings. Every subscription, the
 * model and the layout listener go into closeables, which are closed before each rebind. photoSize
 * carries the photo view's laid-out size into the model.
 */
package ru.dgis.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.dgis.sdk.MutableStatefulChannel
import ru.dgis.sdk.R
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.platform.DirectUiThreadExecutor
import ru.dgis.sdk.ui.setTextAndVisibility

/**
 * Represents a UI component which allows manage the road event card.
 */
class RoadEventCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Current road event.
     */
    var event: RoadEvent? = null
        set(value) {
            // An equal event skips rebinding, so the existing subscriptions and buttons are kept.
            if (field == value) {
                return
            }

            field = value
            // While detached, the value is only stored, and onAttachedToWindow binds it later.
            if (isAttachedToWindow) {
                attachToEvent(value)
            }
        }

    /**
     * The callback will be invoked when action process on the road event.
     * Optional.
     */
    var onActionCompleted: ((RoadEventAction, ActionResult) -> Unit)? = null

    /**
     * The callback will be invoked when removing process of current road event.
     * Optional.
     */
    var onRemoveCompleted: ((ActionResult) -> Unit)? = null

    /**
     * Shared with every model created here and updated from the photo view's layout changes.
     */
    private val photoSize = MutableStatefulChannel(ScreenSize())
    /**
     * Holds everything that must be released on rebind or detach: the model, the channel
     * connections and the layout listener.
     */
    private val closeables = ArrayList<AutoCloseable>()

    private val nameView: TextView
    private val descriptionView: TextView
    private val lanesView: TextView
    private val scheduleView: TextView
    private val timestampAndUserView: TextView
    private val photoView: ImageView
    private val actionsView: ViewGroup

    init {
        inflate(context, R.layout.dgis_road_event_card, this)

        nameView = findViewById(R.id.dgisRoadEventCardName)
        descriptionView = findViewById(R.id.dgisRoadEventCardDescription)
        lanesView = findViewById(R.id.dgisRoadEventCardLanes)
        scheduleView = findViewById(R.id.dgisRoadEventCardSchedule)
        timestampAndUserView = findViewById(R.id.dgisRoadEventCardTimestampAndUser)
        photoView = findViewById(R.id.dgisRoadEventPhoto)
        actionsView = findViewById(R.id.dgisRoadEventCardActions)
    }

    private fun attachToEvent(event: RoadEvent?) {
        // Releases the previous event's bindings first, so its callbacks can no longer update
        // views now showing another event.
        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()

        actionsView.removeAllViews()
        // Stays hidden unless at least one action button is added below.
        actionsView.visibility = View.GONE

        // A null event clears every text view and the photo, leaving an empty card.
        if (event == null) {
            nameView.setTextAndVisibility(null)
            descriptionView.setTextAndVisibility(null)
            lanesView.setTextAndVisibility(null)
            scheduleView.setTextAndVisibility(null)
            timestampAndUserView.setTextAndVisibility(null)
            photoView.setImageBitmap(null)
            return
        }

        val model = RoadEventCardModel(event, photoSize, context)
        // The model itself is closed together with its subscriptions.
        closeables.add(model)

        nameView.setTextAndVisibility(model.name)
        descriptionView.setTextAndVisibility(model.description)
        lanesView.setTextAndVisibility(model.lanes)
        scheduleView.setTextAndVisibility(model.schedule)
        // Creation time and author are joined into one line with the default ", " separator.
        timestampAndUserView.setTextAndVisibility(
            listOf(model.creationTime, model.author).joinToString()
        )
        // Photo updates are delivered through DirectUiThreadExecutor because they touch the view.
        closeables.add(
            model.photoChannel.connect(DirectUiThreadExecutor) { photoView.setImageBitmap(it) }
        )

        // The callback is read at delivery time, so replacing onActionCompleted after binding
        // takes effect without a rebind.
        closeables.add(
            model.actionCompletedChannel.connect { onActionCompleted?.invoke(it.first, it.second) }
        )

        closeables.add(
            model.removeCompletedChannel.connect { onRemoveCompleted?.invoke(it) }
        )

        if (model.actions.isNotEmpty()) {
            model.actions.forEach { actionModel ->
                val actionView = RoadEventActionButton(actionModel, context)
                // Inside a LinearLayout, weight 1 on every button splits the row equally, for
                // example two buttons each take half.
                actionsView.addView(
                    actionView,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                    )
                )
            }
            actionsView.visibility = View.VISIBLE
        }

        // Each layout pass publishes the photo's size, for example left 0, right 300, top 0,
        // bottom 200 gives 300 by 200.
        val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            photoSize.value = ScreenSize(right - left, bottom - top)
        }
        photoView.addOnLayoutChangeListener(layoutListener)
        // Wrapping the removal as an AutoCloseable means rebinding does not stack listeners on the
        // photo view.
        closeables.add(AutoCloseable { photoView.removeOnLayoutChangeListener(layoutListener) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the subscriptions dropped on detach for the event that is still stored.
        attachToEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the bindings are released; event is kept so a later attach can bind it again.
        for (closeable in closeables) {
            closeable.close()
        }
        closeables.clear()
    }
}
