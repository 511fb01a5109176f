/*
 * Turns a colour resource id into its colour state list through ContextCompat, as one static call
 * for Java callers.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

/** Colour state lists from colour resources. */
object ColorResources {
    @JvmStatic
    fun getColorStateList(context: Context, colorRes: Int): ColorStateList? =
        ContextCompat.getColorStateList(context, colorRes)
}
