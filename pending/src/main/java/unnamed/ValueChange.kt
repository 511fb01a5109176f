/*
 * Screen event that carries a newly changed value as a string.
 */
package unnamed

data class ValueChange(val newValue: String) : ScreenEvent()
