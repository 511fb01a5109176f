/*
 * Supplies item content to a composer. Kind 0 draws the BonusesHistoryItem at the given index of
 * the target list, and any other kind forwards to a wrapped RI lambda. Each branch first fills
 * missing change bits from the composer, then either skips through U() or renders, and always
 * returns Unit.
 */
package unnamed

import com.dorsaza.tanuki.core.model.BonusesHistoryItemModel

// Composable item content; kind selects between a bonuses history row and a wrapped lambda
class ItemRenderer(val target: Any, val kind: Int) : xw0 {

    override fun c(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (o1 as Number).toInt()
                val composer = o2 as wJ
                var changed = (o3 as Number).toInt()
                // When the 0x30 bits are unset, d(index) decides between 32 and 16. For example, a
                // caller passing 0x80 with d false gets 0x90, which masks to 144, so U() runs if
                // D() is true.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as DJ).d(index)) 32 else 16)
                }
                if ((changed and 0x91) == 144 && (composer as DJ).D()) {
                    composer.U()
                } else {
                    BonusesHistoryItem((target as List<*>)[index] as BonusesHistoryItemModel, composer, 0)
                }
            }
            else -> {
                val scope = o as yT0
                val composer = o2 as wJ
                var changed = (o3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as DJ).f(scope)) 4 else 2)
                }
                // shouldRender is false only when the masked bits equal 130. For example, changed
                // 0x82 gives 0x82 and 130, so R decides whether to render or call U().
                val shouldRender = (changed and 0x83) != 130
                val impl = composer as DJ
                if (impl.R(changed and 1, shouldRender)) {
                    (target as RI).invoke(scope, impl, changed and 0xe)
                } else {
                    impl.U()
                }
            }
        }
        return Unit
    }
}
