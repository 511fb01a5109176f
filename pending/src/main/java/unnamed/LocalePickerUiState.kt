/*
 * Holds the locale picker's list of locale items; initial maps every LocaleOption entry, in
 * declaration order, through LocaleMapper.toLocaleItem.
 */
package unnamed

import java.util.ArrayList

public data class LocalePickerUiState(@JvmField public val locales: ArrayList<LocaleItem>) {
    public companion object {
        @JvmField
        public val initial: LocalePickerUiState =
            LocalePickerUiState(
                LocaleOption.entries.mapTo(ArrayList()) { LocaleMapper.toLocaleItem(it) }
            )
    }
}
