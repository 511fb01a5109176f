/*
 * Keeps listener state for one text view. Detaching unregisters the pre-draw listener and nulls
 * it, so a second call does nothing.
 */
package unnamed

class TextViewPreDrawController(val textView: ExtendedTextView) {

    var tracker: AttachStateListener? = null
    var preDrawListener: PreDrawHandler? = null
    var lineBreaker: TextLineHelper? = null
    var wasDrawn: Boolean = false

    fun detachPreDrawListener() {
        preDrawListener?.let { textView.viewTreeObserver.removeOnPreDrawListener(it) }
        preDrawListener = null
    }

}
