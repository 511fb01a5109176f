package ru.dgis.sdk.directory

import ru.dgis.sdk.WeekTimeInterval

/**
 * Opening hours.
 *
 * @property weekOpeningHours Working hours.
 * @property isOpen24x7 Always open.
 */
data class OpeningHours(
    val weekOpeningHours: List<List<WeekTimeInterval>>,
    val isOpen24x7: Boolean,
) {
    /**
     * Equality compares isOpen24x7 and every nested interval list, element by element.
     */
    companion object
}
