/*
 * Holds a nullable schedule string per weekday, defaulting to empty, and is Parcelable for passing
 * between Android components.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleModel(
    val monday: String? = "",
    val tuesday: String? = "",
    val wednesday: String? = "",
    val thursday: String? = "",
    val friday: String? = "",
    val saturday: String? = "",
    val sunday: String? = ""
) : Parcelable
