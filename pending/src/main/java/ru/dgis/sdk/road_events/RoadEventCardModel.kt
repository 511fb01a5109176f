/*
 * Turns one road event into display-ready text and a photo stream for a card, and owns the
 * resources behind the card's action buttons. The event's fields are formatted once at
 * construction. It then creates either a single remove button or one button per available action,
 * and subscribes to the photo size channel so that each new size restarts photo loading. Photo
 * loads and button actions share one main-thread coroutine scope. close() cancels that scope and
 * then closes every collected closeable, so the model should be closed when the card is discarded.
 */
package ru.dgis.sdk.road_events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.DateUtils
import java.util.EnumSet
import java.util.Locale
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dgis.sdk.Channel
import ru.dgis.sdk.DGis
import ru.dgis.sdk.Logger
import ru.dgis.sdk.MutableChannel
import ru.dgis.sdk.MutableStatefulChannel
import ru.dgis.sdk.R
import ru.dgis.sdk.ScreenSize
import ru.dgis.sdk.StatefulChannel
import ru.dgis.sdk.TimePoint
import ru.dgis.sdk.await
import ru.dgis.sdk.http.downloadData

class RoadEventCardModel(
    event: RoadEvent,
    photoSize: StatefulChannel<ScreenSize>,
    context: Context
) : AutoCloseable {

    private var photoLoadingJob: Job? = null

    val name: String = event.name
    /**
     * An empty description is mapped to null, the same as a missing one.
     */
    val description: String? = event.description.ifEmpty { null }
    val lanes: String? = toUiString(event.lanes, context)
    val schedule: String? = event.schedule?.let { toUiString(it, context) }
    val creationTime: String? = event.timestamp?.let { toUiString(it, context) }
    /**
     * An empty author name is likewise reported as null.
     */
    val author: String? = toUiString(event.author).ifEmpty { null }

    private val _photoChannel: MutableStatefulChannel<Bitmap?> = MutableStatefulChannel(null)
    val photoChannel: StatefulChannel<Bitmap?> get() = _photoChannel

    private val _actionCompletedChannel = MutableChannel<Pair<RoadEventAction, ActionResult>>()
    val actionCompletedChannel: Channel<Pair<RoadEventAction, ActionResult>> get() = _actionCompletedChannel


    private val _removeCompletedChannel = MutableChannel<ActionResult>()
    val removeCompletedChannel: Channel<ActionResult> get() = _removeCompletedChannel

    private val closeables = mutableListOf<AutoCloseable>()
    private val coroutineScope = MainScope()

    val actions: List<RoadEventActionButtonModel>

    /**
     * If the event has a remover, only the remove button is offered and availableActions are
     * ignored. The remover, or each action, is added to closeables so close() releases it.
     */
    init {
        val remover = event.remover
        if (remover != null) {
            closeables.add(remover)
            actions = listOf(
                RemoveRoadEventActionButtonModel(context, remover, coroutineScope, _removeCompletedChannel)
            )
        } else {
            actions = event.availableActions.map {
                closeables.add(it)
                RoadEventActionButtonModelImpl(it, coroutineScope, _actionCompletedChannel)
            }
        }

        // The subscription returned by connect is kept in closeables, and each size it delivers
        // calls loadPhoto.
        closeables.add(photoSize.connect { loadPhoto(event, it) })
    }

    private fun loadPhoto(event: RoadEvent, size: ScreenSize) {
        // Cancelling the previous job stops an earlier, slower download from overwriting the photo
        // for a newer size.
        photoLoadingJob?.cancel()
        photoLoadingJob = coroutineScope.launch {
            try {
                // A null URL (non-positive size or no photos) leaves the current photo unchanged.
                val url = event.getPreviewUrl(size) ?: return@launch
                _photoChannel.value = url.loadBitmap()
            } catch (e: Throwable) {
                Logger.w("Failed to load RoadEvent photo:", e)
            }
        }
    }

    override fun close() {
        // The scope is cancelled first, so pending photo loads and action coroutines stop before
        // the objects they use are closed.
        coroutineScope.cancel()
        closeables.forEach { it.close() }
        // Clearing the list means a second close() closes nothing again.
        closeables.clear()
    }
}

internal suspend fun RoadEvent.getPreviewUrl(size: ScreenSize): String? {
    if (size.width <= 0 || size.height <= 0) {
        return null
    }

    // Only the first photo of the event is used for the preview.
    val photo = photos().await().firstOrNull() ?: return null
    return photo.previewUrl(size)
}

internal suspend fun String.loadBitmap(): Bitmap {
    // A download failure is rethrown wrapped, with the URL in the message.
    val dataBytes = try {
        downloadData(DGis.context(), this).await()
    }
    catch (t: Throwable) {
        throw RuntimeException("Failed to load bitmap '${this}'", t)
    }

    // Decoding runs on the Default dispatcher off the main thread, and a null result from
    // decodeByteArray is turned into an exception.
    return withContext(Dispatchers.Default) {
        BitmapFactory.decodeByteArray(dataBytes, 0, dataBytes.size)
            ?: throw RuntimeException("Failed to decode bitmap '${this@loadBitmap}'")
    }
}

private fun toUiString(lanes: EnumSet<Lane>, context: Context): String? =
    if (lanes.isEmpty()) {
        null
    }
    else {
        // EnumSet iterates in declaration order and only the first label is capitalized, so
        // {RIGHT, LEFT} becomes the capitalized left-lane label, then ", " and the right-lane
        // label.
        lanes.mapIndexed { i, lane ->
            context.getString(
                when (lane) {
                    Lane.LEFT -> R.string.dgis_route_event_left_lane
                    Lane.CENTER -> R.string.dgis_route_event_middle_lane
                    Lane.RIGHT -> R.string.dgis_route_event_right_lane
                }
            ).run { if (i == 0) capitalize(Locale.ROOT) else this }
        }.joinToString()
    }

private fun toUiString(point: TimePoint, context: Context): String {
    val creationTime = point.timeFromEpoch.inMilliseconds
    val now = System.currentTimeMillis()
    val delta = now - creationTime

    // A delta of up to 4 minutes, including a negative delta from a future timestamp, shows the
    // "just now" string. For example, 10 minutes goes to the next branch and 25 hours goes to the
    // date branch.
    if (delta <= 4.minutes.inWholeMilliseconds) {
        return context.getString(R.string.dgis_just_now)
    }
    else if (delta <= 24.hours.inWholeMilliseconds) {
        // The relative span is rounded to whole minutes.
        return DateUtils.getRelativeTimeSpanString(creationTime, now, 1.minutes.inWholeMilliseconds).toString()
    }
    else {
        // Events older than a day show the date only, with any trailing dots trimmed.
        return DateUtils.formatDateTime(context, creationTime, DateUtils.FORMAT_SHOW_DATE).trimEnd('.')
    }
}

internal fun toUiString(authorInfo: AuthorInfo): String =
    authorInfo.name
