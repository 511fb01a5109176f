/*
 * Emits an AutoPromoEvent built from the three values into _autoPromoEvent.
 */
package unnamed

suspend fun Di.emit(value: Int?, first: Int, second: Int) {
    _autoPromoEvent.emit(AutoPromoEvent(value, first, second))
}
