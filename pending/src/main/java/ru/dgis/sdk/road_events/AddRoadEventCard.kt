/*
 * Maps each road event type to its drawable icon and to its localized display name; both are
 * exhaustive whens over the enum, so adding a type stops compilation until both mappings cover it.
 */
package ru.dgis.sdk.road_events

import android.content.Context
import ru.dgis.sdk.R

internal fun RoadEventType.toIcon(): Int =
    when (this) {
        RoadEventType.ACCIDENT -> R.drawable.dgis_ic_road_event_type_accident
        RoadEventType.ROAD_WORKS -> R.drawable.dgis_ic_road_event_type_works
        RoadEventType.CAMERA -> R.drawable.dgis_ic_road_event_type_camera
        RoadEventType.COMMENT -> R.drawable.dgis_ic_road_event_type_comment
        RoadEventType.ROAD_RESTRICTION -> R.drawable.dgis_ic_road_event_type_restriction
        RoadEventType.OTHER -> R.drawable.dgis_ic_road_event_type_other
    }

/**
 * Returns the resolved string rather than a resource id, so it needs a Context, unlike toIcon,
 * which hands back an id for the caller to resolve.
 */
internal fun RoadEventType.toUiString(context: Context) =
    when (this) {
        RoadEventType.ACCIDENT -> context.getString(R.string.dgis_road_event_type_accident)
        RoadEventType.ROAD_WORKS -> context.getString(R.string.dgis_road_event_type_works)
        RoadEventType.CAMERA -> context.getString(R.string.dgis_road_event_type_camera)
        RoadEventType.COMMENT -> context.getString(R.string.dgis_road_event_type_comment)
        RoadEventType.ROAD_RESTRICTION -> context.getString(R.string.dgis_road_event_type_restriction)
        RoadEventType.OTHER -> context.getString(R.string.dgis_road_event_type_other)
    }
