/*
 * Converts ScheduleResponse into ScheduleModel, renaming the short day keys to full day names.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.ScheduleModel

fun ScheduleResponse.toModel(): ScheduleModel {
    return ScheduleModel(
        monday = mon,
        tuesday = tue,
        wednesday = wed,
        thursday = thu,
        friday = fri,
        saturday = sat,
        sunday = sun,
    )
}
