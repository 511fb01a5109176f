/*
 * Holds the state of a card for reporting a road event and sends the report. The UI writes the
 * selected type, lanes and description into stateful channels through the onEventTypeClicked,
 * onLaneClicked and onDescriptionEntered methods. Derived channels tell the UI whether lanes can
 * be chosen and whether sending is allowed. In init the model subscribes to the camera's size,
 * padding and position point, recomputing the on-screen marker point whenever one changes.
 * onSendClicked passes the camera position and current selections to the road event manager and
 * publishes the awaited result on resultChannel, while close() cancels pending sends and releases
 * the camera and subscriptions.
 */
package ru.dgis.sdk.road_events

import java.util.EnumSet

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.dgis.sdk.Channel
import ru.dgis.sdk.MutableChannel
import ru.dgis.sdk.MutableStatefulChannel
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.await
import ru.dgis.sdk.map
import ru.dgis.sdk.mapChannels
import ru.dgis.sdk.map.CameraPositionPoint
import ru.dgis.sdk.map.Map
import ru.dgis.sdk.map.Padding
import ru.dgis.sdk.map.ScreenPoint
import ru.dgis.sdk.platform.DirectUiThreadExecutor

class AddRoadEventCardModel(
    private val roadEventManager: RoadEventManager,
    private val map: Map
) : AutoCloseable {
    private val _eventTypeChannel = MutableStatefulChannel(RoadEventType.ACCIDENT)
    val eventTypeChannel: StatefulChannel<RoadEventType> = _eventTypeChannel

    private val _lanesChannel: MutableStatefulChannel<EnumSet<Lane>> =
        MutableStatefulChannel(EnumSet.noneOf(Lane::class.java))
    val lanesChannel: StatefulChannel<EnumSet<Lane>> = _lanesChannel

    /**
     * True only for ACCIDENT, ROAD_WORKS and OTHER; every other type yields false.
     */
    val canSelectLanesChannel = map(eventTypeChannel) {
        when (it) {
            RoadEventType.ACCIDENT -> true
            RoadEventType.ROAD_WORKS -> true
            RoadEventType.OTHER -> true
            else -> false
        }
    }

    private val _descriptionChannel = MutableStatefulChannel("")
    val descriptionChannel: StatefulChannel<String> = _descriptionChannel

    private val _markerPositionChannel = MutableStatefulChannel(ScreenPoint(0f, 0f))

    /**
     *  Позиция маркера указывающего на место расположения места события
     *  Маркер не отображается при старте
     */
    val markerPositionChannel: StatefulChannel<ScreenPoint> = _markerPositionChannel

    /**
     * COMMENT, OTHER and ROAD_RESTRICTION need a non-empty description before sending, while any
     * other type may be sent with an empty one.
     */
    val canSendChannel: StatefulChannel<Boolean> =
        mapChannels(
            eventTypeChannel,
            descriptionChannel
        ) { type, description ->
            when (type) {
                RoadEventType.COMMENT -> description.isNotEmpty()
                RoadEventType.OTHER -> description.isNotEmpty()
                RoadEventType.ROAD_RESTRICTION -> description.isNotEmpty()
                else -> true
            }
        }

    private val _resultChannel = MutableChannel<AddEventResult>()
    val resultChannel: Channel<AddEventResult> = _resultChannel

    private val coroutineScope = MainScope()
    private val closeables = mutableListOf<AutoCloseable>()

    /**
     * The camera is kept in closeables so close() releases it; each listener reads the other two
     * values straight from the camera, so the marker reflects the latest size, padding and point
     * whichever of them changes.
     */
    init {
        val camera = map.camera
        closeables.add(camera)

        with(camera) {
            closeables.add(
                sizeChannel.connect(DirectUiThreadExecutor) { size ->
                    updateMarkerPosition(size, positionPoint, padding)
                }
            )
            closeables.add(
                paddingChannel.connect(DirectUiThreadExecutor) { padding ->
                    updateMarkerPosition(size, positionPoint, padding)
                }
            )
            closeables.add(
                positionPointChannel.connect(DirectUiThreadExecutor) { positionPoint ->
                    updateMarkerPosition(size, positionPoint, padding)
                }
            )
        }
    }

    override fun close() {
        // Cancelling first stops a pending send from publishing a result after the camera and
        // subscriptions are released.
        coroutineScope.cancel()
        closeables.forEach { closeable -> closeable.close() }
        closeables.clear()
    }

    fun onDescriptionEntered(description: String) {
        _descriptionChannel.value = description
    }

    fun onEventTypeClicked(type: RoadEventType) {
        _eventTypeChannel.value = type
    }

    fun onLaneClicked(lane: Lane) {
        val channel = _lanesChannel
        // Works on a copy so the set held by the channel is not changed in place; the modified
        // copy is assigned as the new value.
        val lanes = channel.value.clone()
        if (lanes.contains(lane)) {
            lanes.remove(lane)
        } else {
            lanes.add(lane)
        }
        channel.value = lanes
    }

    fun onSendClicked() {
        coroutineScope.launch {
            // The camera object obtained here is closed right after the position point is read;
            // the selections are read after that, when the coroutine runs.
            val position = map.camera.use { it.position.point }

            _resultChannel.send(
                roadEventManager.sendEvent(
                    eventTypeChannel.value,
                    position,
                    lanesChannel.value,
                    descriptionChannel.value
                ).await()
            )
        }
    }

    private fun updateMarkerPosition(size: ScreenSize, positionPoint: CameraPositionPoint, padding: Padding) {
        // Linear interpolation between the edges of the visible area
        fun interpolate(from: Float, to: Float, ratio: Float): Float = (to - from) * ratio + from

        // positionPoint is used as a ratio across the area inside the padding: with width 1000,
        // left and right padding 100 and x 0.5, x = (900 - 100) * 0.5 + 100 = 500.
        _markerPositionChannel.value = ScreenPoint(
            x = interpolate(padding.left.toFloat(), (size.width - padding.right).toFloat(), positionPoint.x),
            y = interpolate(padding.top.toFloat(), (size.height - padding.bottom).toFloat(), positionPoint.y)
        )
    }
}
