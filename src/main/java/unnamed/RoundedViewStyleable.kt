/*
 * Gathers the app's R.styleable arrays as fields of one object; @JvmField makes each a plain
 * static field, read from Java as RoundedViewStyleable.progressButton without a getter.
 */
package unnamed

import com.dorsaza.tanuki.R

/** The attribute arrays that the custom views read their XML attributes with. */
object RoundedViewStyleable {
    /**
     * Each field refers to the very array that R.styleable holds, so attribute indexes into it
     * stay the generated ones.
     */
    @JvmField val CustomChatDialogRequest: IntArray = R.styleable.CustomChatDialogRequest
    @JvmField val CustomChatMenu: IntArray = R.styleable.CustomChatMenu
    @JvmField val loyaltyTextViewAttrs: IntArray = R.styleable.loyaltyTextViewAttrs
    @JvmField val headerBottomSheetAttrs: IntArray = R.styleable.headerBottomSheetAttrs
    @JvmField val itemCardAttrs: IntArray = R.styleable.itemCardAttrs
    @JvmField val progressButton: IntArray = R.styleable.progressButton
    @JvmField val tooltipCloud: IntArray = R.styleable.tooltipCloud
    @JvmField val sendTipsButton: IntArray = R.styleable.sendTipsButton
    @JvmField val customRadioButton: IntArray = R.styleable.customRadioButton
    @JvmField val deliveryHintCloud: IntArray = R.styleable.deliveryHintCloud
    @JvmField val ingredientView: IntArray = R.styleable.ingredientView
    @JvmField val changeBarView: IntArray = R.styleable.changeBarView
    @JvmField val tarotCardAttrs: IntArray = R.styleable.tarotCardAttrs
}
