/*
 * Holds one bonus balance change and turns it into display text for a history list. The date text
 * comes from parsing dateTimeUtc as UTC against two ISO-style patterns and reformatting it as day,
 * month name and year in the device locale. The comment, the signed amount and the colour all
 * depend on whether changeAmount is above zero. The Composable helpers must run inside a
 * composition because they read string resources and the app theme.
 */
package com.dorsaza.tanuki.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dorsaza.tanuki.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber
import unnamed.DpUtils
import unnamed.ItemModel
import unnamed.LocalAppTheme

data class BonusesHistoryItemModel(
    val changeAmount: Double = 0.0,
    val expirationDateTimeUtc: String = "",
    val comment: String = "",
    val dateTimeUtc: String = ""
) : ItemModel, Parcelable, FastRepeatData{

    fun getDateString(): String {
        // The pattern with milliseconds is tried first, and X accepts a zone written as Z or as an
        // offset.
        val possibleFormats = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX"
        )

        var parsedDate: Date? = null

        for (format in possibleFormats) {
            try {
                val inputFormat = SimpleDateFormat(format, Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }
                parsedDate = inputFormat.parse(dateTimeUtc)
                if (parsedDate != null) break
            } catch (e: Exception) {
                // A failed pattern is logged and the loop tries the next one; if neither matches,
                // the result is an empty string.
                Timber.e(e)
            }
        }

        return if (parsedDate != null) {
            val outputFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            outputFormat.format(parsedDate)
        } else {
            ""
        }
    }

    @Composable
    fun getFinalComment(): String {
        return if (comment.isEmpty()) {
            // Zero counts as a removal, so a changeAmount of 0.0 picks the remove-bonuses text.
            if (changeAmount > 0) {
                stringResource(id = R.string.per_area_menu_add_bonuses)
            } else {
                stringResource(id = R.string.per_area_menu_remove_bonuses)
            }
        } else {
            comment
        }
    }

    @Composable
    fun getAmountString(): String {
        // Only positive amounts get a "+" prefix; zero and negative amounts print the rounded
        // value as it is.
        return if (changeAmount > 0) {
            "+${getRoundedAmount()}"
        } else {
            getRoundedAmount().toString()
        }
    }

    @Composable
    fun getAmountColor(): Color {
        return if (changeAmount > 0) {
            LocalAppTheme.current.colors.success
        } else {
            LocalAppTheme.current.colors.destructive
        }
    }

    fun getRoundedAmount() = DpUtils.roundToInt(changeAmount)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusesHistoryItemModel> = Creator()
    }

    class Creator : Parcelable.Creator<BonusesHistoryItemModel> {
        override fun createFromParcel(parcel: Parcel): BonusesHistoryItemModel {
            // Fields are read in the same order that writeToParcel writes them, and the two must
            // stay in step.
            return BonusesHistoryItemModel(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BonusesHistoryItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(changeAmount)
        dest.writeString(expirationDateTimeUtc)
        dest.writeString(comment)
        dest.writeString(dateTimeUtc)
    }
}
