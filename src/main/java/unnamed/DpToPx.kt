package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** dp to px by the system display metrics, truncated (the form that callers import as unnamed.dpToPx). */
fun Int.dpToPx(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
