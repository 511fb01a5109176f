/*
 * Turns one road event action into a button model. The action type fixes either an icon or a text
 * name. The count and highlight are derived from the action's info channel. Each click toggles the
 * action state in the given coroutine scope and sends the result to the shared completion channel.
 */
package ru.dgis.sdk.road_events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dgis.sdk.MutableChannel
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.await
import ru.dgis.sdk.map

internal class RoadEventActionButtonModelImpl(
    private val action: RoadEventAction,
    private val coroutineScope: CoroutineScope,
    private val actionCompletedChannel: MutableChannel<Pair<RoadEventAction, ActionResult>>,
) : RoadEventActionButtonModel {
    private val type = action.type

    /**
     * LIKE and DISLIKE get icons, while CONFIRMATION and DISPROOF get none, which makes name below
     * non-null for them.
     */
    override val icon: RoadEventActionButtonModel.Icon? = when (type) {
        RoadEventActionType.LIKE -> RoadEventActionButtonModel.Icon.Like
        RoadEventActionType.DISLIKE -> RoadEventActionButtonModel.Icon.Dislike
        RoadEventActionType.CONFIRMATION -> null
        RoadEventActionType.DISPROOF -> null
    }

    /**
     * The text label is used only for icon-less types, so exactly one of icon and name is set.
     */
    override val name: String? = if (icon == null) action.name else null

    // A zero count is hidden
    override val countChannel: StatefulChannel<Int?> =
        action.infoChannel.map { it.count?.let { count -> if (count != 0) count else null } }

    override val highlightChannel: StatefulChannel<RoadEventActionButtonModel.Highlight?> =
        action.infoChannel.map {
            // Any state other than SET yields no highlight, whatever the type.
            if (it.state != RoadEventActionState.SET) {
                return@map null
            }

            when (type) {
                RoadEventActionType.LIKE -> RoadEventActionButtonModel.Highlight.Positive
                RoadEventActionType.DISLIKE -> RoadEventActionButtonModel.Highlight.Negative
                RoadEventActionType.CONFIRMATION -> RoadEventActionButtonModel.Highlight.Positive
                RoadEventActionType.DISPROOF -> RoadEventActionButtonModel.Highlight.Negative
            }
        }

    override fun onClicked() {
        coroutineScope.launch {
            // The state is read at click time: SET resets and NOT_SET sets, so each click toggles
            // the action.
            val future = when (action.info.state) {
                RoadEventActionState.SET -> action.reset()
                RoadEventActionState.NOT_SET -> action.set()
            }
            val result = future.await()
            // Pairing the result with its action lets listeners of the shared channel tell which
            // action finished.
            actionCompletedChannel.send(Pair(action, result))
        }
    }
}
