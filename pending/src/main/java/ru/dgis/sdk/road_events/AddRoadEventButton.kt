/*
 * Inflates a button holding one text view and, once bound to a card model, sends its clicks to the
 * model's send handler and dims or brightens the text as the model's can-send channel reports.
 */
package ru.dgis.sdk.road_events

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import ru.dgis.sdk.R
import ru.dgis.sdk.platform.DirectUiThreadExecutor

/**
 * Button for adding a road event
 */
public class AddRoadEventButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AddRoadEventControl(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.dgis_add_road_event_button, this)
    }

    /**
     * Declared after the init block on purpose: initializers run in declaration order, so the text
     * view can be found only once inflation has run.
     */
    private val view: TextView = findViewById(R.id.dgisAddRoadEventButton)

    override fun attachToModel(model: AddRoadEventCardModel) {
        view.setOnClickListener {
            model.onSendClicked()
        }

        closeables.add(AutoCloseable { view.setOnClickListener(null) })

        closeables.add(
            model.canSendChannel.connect(DirectUiThreadExecutor) { canSend ->
                view.setTextColor(
                    context.getColor(
                        if (canSend)
                            R.color.dgis_on_secondary
                        else
                            R.color.dgis_on_secondary_dimmed
                    )
                )
            }
        )
    }
}
