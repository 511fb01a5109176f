/*
 * Holds a div value together with the Android View it is paired with.
 */
package unnamed

import android.view.View

class DivViewPair(
    val div: SealedValueBase,
    val view: View
)
