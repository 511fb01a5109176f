/*
 * Checks a bonus-history entry: its UTC timestamp, with or without milliseconds, becomes a day,
 * month-name and year string, a date written any other way gives an empty string, and a change
 * amount of -2.6 comes back as -3.
 */
package com.dorsaza.tanuki.profile

import com.dorsaza.tanuki.core.model.BonusesHistoryItemModel
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

/** A history entry's date: the server's times with and without milliseconds, and none for a time it can't read. */
class BonusesHistoryItemTest {

    @Test
    fun readsBothTimeFormatsAndNothingElse() {
        val locale = Locale.getDefault()
        val zone = TimeZone.getDefault()
        // Pinned so the month name comes out in English and 23:15Z stays on the 5th; the finally
        // block restores the old defaults for later tests.
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals("05 March 2024", BonusesHistoryItemModel(dateTimeUtc = "2024-03-05T10:15:30.123Z").getDateString())
            assertEquals("05 March 2024", BonusesHistoryItemModel(dateTimeUtc = "2024-03-05T23:15:30Z").getDateString())
            assertEquals("", BonusesHistoryItemModel(dateTimeUtc = "05.03.2024").getDateString())
            assertEquals(-3, BonusesHistoryItemModel(changeAmount = -2.6).getRoundedAmount())
        } finally {
            Locale.setDefault(locale)
            TimeZone.setDefault(zone)
        }
    }
}
