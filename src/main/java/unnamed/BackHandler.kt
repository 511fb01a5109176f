package unnamed

import androidx.annotation.LayoutRes

/** The bottom sheets of the basket, brand and profile flows; see DialogWrapper. */
open class BackHandler(@LayoutRes layoutId: Int = 0) : DialogWrapper(layoutId) {
    /** How far the sheet's content is scrolled (ScrollChangeHandler keeps it). */
    var scrollPosition: Int = 0
}
