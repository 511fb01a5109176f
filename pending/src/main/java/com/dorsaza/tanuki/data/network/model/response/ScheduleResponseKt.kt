package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ScheduleModel

/**
 * Copies each day as is, nulls included, with no defaulting.
 */
fun ScheduleResponse.toModel(): ScheduleModel {
    return ScheduleModel(
        mon = mon,
        tue = tue,
        wed = wed,
        thu = thu,
        fri = fri,
        sat = sat,
        sun = sun,
    )
}
