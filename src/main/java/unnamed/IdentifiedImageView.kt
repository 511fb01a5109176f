/*
 * ImageView that receives a freshly generated view id when it is constructed.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView

internal class IdentifiedImageView(context: Context) :
    ImageView(context) {

    init {
        id = View.generateViewId()
    }
}
